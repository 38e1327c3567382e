package com.zalvidex.proxy.album.util;

import android.text.TextUtils;

public class AlbumUtils {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
