package com.zalvidex.proxy.ui;

import rx.d.c_2;

/**
 * Holds no state, so one shared instance serves all callers; each item must be a Throwable.
 */
final class ErrorLogSubscriber implements c_2 {
  private static final ErrorLogSubscriber INSTANCE = new ErrorLogSubscriber();

  private ErrorLogSubscriber() {
  }


  public static c_2 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object p) {
    Throwable e = (Throwable) p;
    MainActivity.logThrowable(e);
  }
}
