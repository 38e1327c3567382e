package com.zalvidex.proxy.ui;

/**
 * When run, calls MainActivity.showFiveStarDialogSafely; it keeps the activity reachable until it
 * runs.
 */
final class MainRunnableB implements Runnable {
  private final MainActivity activity;

  private MainRunnableB(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainRunnableB(activity);
  }

  @Override public void run() {
    activity.showFiveStarDialogSafely();
  }
}
