package com.zalvidex.proxy.util;

import java.util.Locale;

/**
 * Country names from ISO codes.
 */
public class CountryUtils {

    /**
     * "jp" gives "Japan" in an English locale; an empty code gives "".
     */
    public static String getDisplayName(String abbr) {
        if (abbr == null) {
            return "";
        }
        return new Locale("", abbr).getDisplayCountry();
    }
}
