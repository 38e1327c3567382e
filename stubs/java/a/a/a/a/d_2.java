/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric, here under the obfuscated name the app
 * calls), which is not served by any registry. Crash reporting is not rebuilt: with() only keeps
 * the kits it is handed.
 */
package a.a.a.a;

import android.content.Context;

public class d_2 {
    private static Object[] kits = new Object[0];

    public static void a(Context context, Object... kits) {
        d_2.kits = kits;
    }
}
