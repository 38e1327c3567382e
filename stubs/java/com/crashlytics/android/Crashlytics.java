/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which is not served by any
 * registry: a kit object with no behaviour.
 */
package com.crashlytics.android;

public class Crashlytics {
}
