/*
 * Binds SettingsActivity's annotated view fields and its click handler to a view tree, and clears
 * them again. The constructor looks up each required view by id, failing if one is missing or of
 * the wrong type, and keeps the three clickable views here so their listeners can be removed
 * later. Their clicks go through DebouncingOnClickListener to the activity's onClick, which
 * dispatches on the view id. unbind may run once only: it nulls the activity's fields and this
 * object's references and detaches the listeners.
 */
package com.zalvidex.proxy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvidex.proxy.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View connectPanel;

  private View notificationPanel;

  private View backView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.connect_when_turbo_vpn_starts_switch = Utils.findRequiredViewAsType(source, R.id.connect_when_turbo_vpn_starts_switch, "field 'connect_when_turbo_vpn_starts_switch'", SwitchCompat.class);
    target.notification_switch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notification_switch'", SwitchCompat.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    // These three views only receive the click handler and have no activity field, so the binding
    // itself keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.connect_panel, "method 'onClick'");
    connectPanel = view;
    // A debouncing listener drops a rapid repeat tap instead of passing it to onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_panel, "method 'onClick'");
    notificationPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching views it no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    target.toolbar_title = null;
    target.connect_when_turbo_vpn_starts_switch = null;
    target.notification_switch = null;
    target.versionName = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so the views
    // no longer reach it through them.
    connectPanel.setOnClickListener(null);
    connectPanel = null;
    notificationPanel.setOnClickListener(null);
    notificationPanel = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
