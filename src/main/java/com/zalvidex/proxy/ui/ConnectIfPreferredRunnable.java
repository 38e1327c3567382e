package com.zalvidex.proxy.ui;

/**
 * When run, calls MainActivity.connectIfPreferred; it holds a strong reference to the activity
 * until then.
 */
final class MainRunnableC implements Runnable {
  private final MainActivity activity;

  private MainRunnableC(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainRunnableC(activity);
  }

  @Override public void run() {
    activity.connectIfPreferred();
  }
}
