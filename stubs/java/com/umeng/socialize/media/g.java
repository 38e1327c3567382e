/*
 * Stand-in for the Umeng social SDK's UMImage (under the obfuscated name the app uses): an image
 * by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class g {
    final String url;

    public g(Context context, String url) {
        this.url = url;
    }
}
