/*
 * RxJava Action1 tied to one MainActivity: each item it receives is cast to BusEvent and passed to
 * handleEvent, so a non-BusEvent item throws ClassCastException.
 */
package com.zalvidex.proxy.ui;

import com.zalvidex.proxy.bus.BusEvent;

import rx.functions.Action1;

final class MainEventSubscriber implements Action1 {
  private final MainActivity activity;

  private MainEventSubscriber(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MainActivity activity) {
    return new MainEventSubscriber(activity);
  }

  @Override public void call(Object item) {
    BusEvent event = (BusEvent) item;
    activity.handleEvent(event);
  }
}
