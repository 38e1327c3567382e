/*
 * Adapts a MainActivity to Runnable: each run calls connectIfPreferred on that activity, on
 * whatever thread invokes run.
 */
package com.zalvidex.proxy.ui;

final class ConnectIfPreferredRunnable implements Runnable {
  private final MainActivity activity;

  private ConnectIfPreferredRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new ConnectIfPreferredRunnable(activity);
  }

  @Override public void run() {
    activity.connectIfPreferred();
  }
}
