/*
 * Assigns PerAppProxyActivity's list and progress-wheel fields from its layout and forwards taps
 * on the backView id to the activity's onClick. unbind clears these and may run only once.
 */
package com.zalvidex.proxy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.view.ProgressWheel;

public class PerAppProxyActivity_ViewBinding implements Unbinder {
    private PerAppProxyActivity target;

    private View backViewButton;

    @UiThread
    public PerAppProxyActivity_ViewBinding(PerAppProxyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerAppProxyActivity_ViewBinding
            (final PerAppProxyActivity target, View source) {
        this.target = target;

        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view,
                "field 'recycle_view'", RecyclerView.class);
        target.fragment_radar_load = Utils.findRequiredViewAsType(source, R.id.fragment_radar_load,
                "field 'fragment_radar_load'", ProgressWheel.class);
        // backView has no field in the activity, so only its listener is set. backViewButton keeps
        // the view so unbind can remove that listener. The id is required, so a layout without
        // backView fails here.
        View view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
        backViewButton = view;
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
        PerAppProxyActivity target = this.target;
        // Any call after the first throws; target is cleared before the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
        target.fragment_radar_load = null;

        backViewButton.setOnClickListener(null);
        backViewButton = null;
    }
}
