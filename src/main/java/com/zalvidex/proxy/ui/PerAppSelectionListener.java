/*
 * Adapts PerAppProxyActivity to AppListAdapter.AppStateListener: each state change the adapter
 * reports, with its list position, uid, package name and selected flag, is passed unchanged to the
 * activity's updateAppSelection.
 */
package com.zalvidex.proxy.ui;

import com.zalvidex.proxy.ui.adapter.AppListAdapter;

final class PerAppSelectionListener implements AppListAdapter.AppStateListener {
  private final PerAppProxyActivity activity;

  private PerAppSelectionListener(PerAppProxyActivity activity) {
    this.activity = activity;
  }

  public static AppListAdapter.AppStateListener create(PerAppProxyActivity activity) {
    return new PerAppSelectionListener(activity);
  }

  @Override public void onAppStateChanged(int position, int uid, String packageName, boolean isSelected) {
    activity.updateAppSelection(position, uid, packageName, isSelected);
  }
}
