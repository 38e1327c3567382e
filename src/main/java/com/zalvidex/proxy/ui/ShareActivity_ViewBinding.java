/*
 * Binds ShareActivity's annotated view fields and its click handler to a view tree, then undoes
 * it. The constructor finds each view by id and fails if one is missing or of the wrong type; the
 * four share rows are stored both in the activity's fields and here as plain Views, the back view
 * only here, and the three panels only in the activity. Each clickable view gets a
 * DebouncingOnClickListener forwarding to the activity's onClick. unbind works once: it nulls the
 * activity's fields and this object's references and detaches the listeners, and a second call
 * throws IllegalStateException.
 */
package com.zalvidex.proxy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvidex.proxy.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View facebookShare;

  private View twitterShare;

  private View whatsappShare;

  private View moreShare;

  private View backView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // One lookup serves both the field and the click listener: castView checks the type for the
    // activity's field, while the untyped View is kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.facebook_share, "field 'facebook_share' and method 'onClick'");
    target.facebook_share = Utils.castView(view, R.id.facebook_share, "field 'facebook_share'", LinearLayout.class);
    facebookShare = view;
    // Debounced so a rapid repeat tap does not start a second share through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_share, "field 'twitter_share' and method 'onClick'");
    target.twitter_share = Utils.castView(view, R.id.twitter_share, "field 'twitter_share'", LinearLayout.class);
    twitterShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp_share, "field 'whatsapp_share' and method 'onClick'");
    target.whatsapp_share = Utils.castView(view, R.id.whatsapp_share, "field 'whatsapp_share'", LinearLayout.class);
    whatsappShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_share, "field 'more_share' and method 'onClick'");
    target.more_share = Utils.castView(view, R.id.more_share, "field 'more_share'", LinearLayout.class);
    moreShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The panels are bound as fields only, with no click listener, so unbind just nulls them;
    // ShareActivity hides them in onCreate.
    target.facebook_panel = Utils.findRequiredViewAsType(source, R.id.facebook_panel, "field 'facebook_panel'", RelativeLayout.class);
    target.twitter_panel = Utils.findRequiredViewAsType(source, R.id.twitter_panel, "field 'twitter_panel'", RelativeLayout.class);
    target.whatsapp_panel = Utils.findRequiredViewAsType(source, R.id.whatsapp_panel, "field 'whatsapp_panel'", RelativeLayout.class);
    // The activity has no backView field, so this view is kept only here for removing its
    // listener.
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
    ShareActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views it no longer
    // owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    target.toolbar_title = null;
    target.facebook_share = null;
    target.twitter_share = null;
    target.whatsapp_share = null;
    target.more_share = null;
    target.facebook_panel = null;
    target.twitter_panel = null;
    target.whatsapp_panel = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so the views
    // no longer reach it through them.
    facebookShare.setOnClickListener(null);
    facebookShare = null;
    twitterShare.setOnClickListener(null);
    twitterShare = null;
    whatsappShare.setOnClickListener(null);
    whatsappShare = null;
    moreShare.setOnClickListener(null);
    moreShare = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
