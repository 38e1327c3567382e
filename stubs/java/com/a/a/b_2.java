/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, here under the obfuscated name
 * the app calls), which is not served by any registry: a kit object with no behaviour.
 */
package com.a.a;

public class b_2 {
}
