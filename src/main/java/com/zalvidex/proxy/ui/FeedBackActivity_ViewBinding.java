/*
 * Connects FeedBackActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id, throwing if one is missing or has the wrong type, and
 * routes the send and back buttons to onClick through a listener that drops rapid repeat clicks;
 * unbind undoes all of it. The activity keeps this Unbinder from ButterKnife.bind and calls unbind
 * in onDestroy.
 */
package com.zalvidex.proxy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvidex.proxy.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Views kept only so unbind can remove their listeners.
   */
  private View sendProblemApply;

  private View backView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The quoted name goes into the error thrown when the view is missing or has another type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.choose_problem_type = Utils.findRequiredViewAsType(source, R.id.choose_problem_type, "field 'choose_problem_type'", RadioGroup.class);
    target.problem_description = Utils.findRequiredViewAsType(source, R.id.problem_description, "field 'problem_description'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", EditText.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.description_length = Utils.findRequiredViewAsType(source, R.id.description_length, "field 'description_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_problem_apply, "method 'onClick'");
    sendProblemApply = view;
    // Both buttons call the same onClick, which switches on the view id.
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
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.choose_problem_type = null;
    target.problem_description = null;
    target.emailEt = null;
    target.recycle_view = null;
    target.description_length = null;

    sendProblemApply.setOnClickListener(null);
    sendProblemApply = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
