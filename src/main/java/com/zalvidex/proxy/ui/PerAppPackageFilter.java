/*
 * RxJava Func1 that maps a PackageManager to whatever PerAppProxyActivity.queryAppList returns for
 * it, so a stream carrying the manager can be mapped into that activity's app list.
 */
package com.zalvidex.proxy.ui;

import android.content.pm.PackageManager;

import rx.functions.Func1;

final class PerAppPackageFilter implements Func1 {
  private final PerAppProxyActivity activity;

  private PerAppPackageFilter(PerAppProxyActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(PerAppProxyActivity activity) {
    return new PerAppPackageFilter(activity);
  }

  @Override public Object call(Object item) {
    PackageManager manager = (PackageManager) item;
    return activity.queryAppList(manager);
  }
}
