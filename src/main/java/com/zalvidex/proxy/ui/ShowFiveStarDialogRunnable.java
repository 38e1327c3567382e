/*
 * Adapts a MainActivity to Runnable: each run calls showFiveStarDialogSafely on that activity, on
 * whatever thread invokes run.
 */
package com.zalvidex.proxy.ui;

final class ShowFiveStarDialogRunnable implements Runnable {
  private final MainActivity activity;

  private ShowFiveStarDialogRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new ShowFiveStarDialogRunnable(activity);
  }

  @Override public void run() {
    activity.showFiveStarDialogSafely();
  }
}
