package com.zalvidex.proxy;

/**
 * Loads the native library when the class is first used; getZalviDexKey is implemented there.
 */
public class ZalviDexKeyStore {
    static {
        System.loadLibrary("native-lib");
    }

    public static native String getZalviDexKey();

}
