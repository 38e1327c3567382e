/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric), which is not served by any registry. Crash
 * reporting is not rebuilt: with() only keeps the kits it is handed.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Object[] kits = new Object[0];

    public static void with(Context context, Object... kits) {
        Fabric.kits = kits;
    }
}
