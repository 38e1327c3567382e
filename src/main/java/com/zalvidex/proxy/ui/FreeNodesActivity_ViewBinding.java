/*
 * Connects FreeNodesActivity's view fields to the views of its layout and sends taps on the close
 * and refresh icons to the activity's onClick. The constructor looks up every view by id, so it
 * must run after setContentView; a missing id or a wrong view type throws an exception naming the
 * field. unbind reverses all of this and may run only once.
 */
package com.zalvidex.proxy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvidex.proxy.R;

public class FreeNodesActivity_ViewBinding implements Unbinder {
    private FreeNodesActivity target;

    private View imgCloseView;
    private View imgRefreshView;

    /**
     * Uses the window's decor view as the root, so every view in the activity's content can be
     * found.
     */
    @UiThread
    public FreeNodesActivity_ViewBinding(FreeNodesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeNodesActivity_ViewBinding
            (final FreeNodesActivity target, View source) {
        this.target = target;

        target.rcvFreeNode = Utils.findRequiredViewAsType(source, R.id.rcv_free_node,
                "field 'rcvFreeNode'", RecyclerView.class);
        // The view is fetched as a plain View so the listener can be attached, then cast and
        // stored. It is also kept in imgCloseView only so unbind can remove that listener.
        View viewimgClose = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(viewimgClose, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = viewimgClose;
        // The debouncing listener drops repeat taps that arrive in quick succession before they
        // reach onClick; both icons share the same onClick.
        viewimgClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewimgRefresh = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onClick'");
        target.imgRefresh = Utils.castView(viewimgRefresh, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
        imgRefreshView = viewimgRefresh;
        viewimgRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.swipLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'swipLayout'",
                SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeNodesActivity target = this.target;
        // A second call throws. Clearing target first marks the binding as spent before the fields
        // are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvFreeNode = null;
        target.imgClose = null;
        target.imgRefresh = null;
        target.swipLayout = null;

        // Removing the listeners stops a late tap from reaching an activity that has been unbound.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgRefreshView.setOnClickListener(null);
        imgRefreshView = null;
    }
}
