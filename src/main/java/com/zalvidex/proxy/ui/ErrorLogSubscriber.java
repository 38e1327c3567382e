/*
 * A single shared RxJava Action1 that casts each received item to Throwable and passes it to
 * MainActivity.logThrowable for logging.
 */
package com.zalvidex.proxy.ui;

import rx.functions.Action1;

final class ErrorLogSubscriber implements Action1 {
  private static final ErrorLogSubscriber INSTANCE = new ErrorLogSubscriber();

  private ErrorLogSubscriber() {
  }


  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object item) {
    Throwable e = (Throwable) item;
    MainActivity.logThrowable(e);
  }
}
