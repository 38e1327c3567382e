/*
 * Shows the node list from the cached configuration in a pull-to-refresh list and hands it to
 * FreeNodesPresenter for re-sorting. onCreate reads the config, fills the adapter and creates the
 * presenter. Each refresh sets every node's delay and loss fields to 10000 and passes the list to
 * the presenter. New lists come back through the FreeNodesView callback onNodesLoaded, which
 * stores them in both the adapter and the config and stops the spinner. Closing the screen plays a
 * slide transition.
 */
package com.zalvidex.proxy.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.adapter.FreeNodesAdapter;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.mvp.presenter.FreeNodesPresenter;
import com.zalvidex.proxy.mvp.view.FreeNodesView;
import com.zalvidex.proxy.util.ConfigCache;

import java.util.ArrayList;

public class FreeNodesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FreeNodesView {

    public static final String TAG = FreeNodesActivity.class.getSimpleName();
    private FreeNodesPresenter presenter;
    private FreeNodesAdapter adapter;
    /**
     * Read once in onCreate; onRefresh reads its node list and onNodesLoaded writes each new list
     * back into it.
     */
    private ConfigureOnlineModel configure;

    @BindView(R.id.rcv_free_node)
    RecyclerView rcvFreeNode;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_refresh)
    ImageView imgRefresh;
    private RotateAnimation startAnimation;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout swipLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_nodes);
        ButterKnife.bind(this);
        // The order matters: setupList fills the adapter from configure, so the config has to be
        // read first. The presenter is created before any focus change can start onRefresh.
        loadConfigure();
        setupList();
        presenter = new FreeNodesPresenter(this);
    }

    private void loadConfigure() {
        configure = ConfigCache.getConfig();
    }

    private void setupList() {
        // List setup and the adapter are created only once, but the node list is pushed on every
        // call. With no config or no list, the adapter stays as it was created.
        if (adapter == null) {
            adapter = new FreeNodesAdapter(this);
            rcvFreeNode.setLayoutManager(new LinearLayoutManager(this));
            rcvFreeNode.setItemAnimator(new DefaultItemAnimator());
            rcvFreeNode.setAdapter(adapter);
        }

        if (configure != null && configure.getNodeLists() != null) {
            adapter.setNodes(configure.getNodeLists());
        }
        swipLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (presenter != null) {
                // Both detach calls go to the presenter. Any exception from them is printed rather
                // than thrown, after super.onDestroy has already run.
                presenter.detach();
                presenter.detachView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with a slide-out transition instead of the default back handling; the close
        // icon and goBack both end up here.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onNodesLoaded(ArrayList<FreeNodesModel> nodes) {
        // A null result keeps the current list but still stops the spinner, so a failed load
        // cannot leave the refresh running. A non-null list replaces both the adapter contents and
        // the config's list, so the next refresh works on that list.
        if (nodes != null) {
            adapter.setNodes(nodes);
            configure.setNodeLists(nodes);
        }
        swipLayout.setRefreshing(false);
    }

    @OnClick({R.id.img_close, R.id.img_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_refresh:
                // Taps are ignored while a refresh runs. The spinner is switched on here by hand
                // because setRefreshing does not call the refresh listener.
                if (!swipLayout.isRefreshing()) {
                    swipLayout.setRefreshing(true);
                    onRefresh();
                }
                break;
            case R.id.img_close:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Runs from a swipe, the refresh icon and regained focus; without a config or a node list
     * the screen stays empty and the refresh ends at once.
     */
    @Override
    public void onRefresh() {
        if (configure == null || configure.getNodeLists() == null) {
            swipLayout.setRefreshing(false);
            return;
        }
        // clear delney time
        for (FreeNodesModel nodesModel : configure.getNodeLists()) {
            // Every node gets 10000 in both fields, so values from an earlier pass are replaced
            // before the list reaches the presenter.
            nodesModel.setPacketetDely(10000);
            nodesModel.setPacketLoss(10000);
        }
        presenter.showSortedNodes(configure.getNodeLists());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A refresh starts each time the window gains focus, including first display and return
        // from another screen or dialog, unless one is already running. Losing focus does nothing.
        if (!swipLayout.isRefreshing() && hasFocus) {
            swipLayout.setRefreshing(true);
            onRefresh();
        }
    }

    private void startRefreshAnimation() {
        // Turns the refresh icon from 0 to 360 degrees about its own centre (0.5 of its width and
        // height). It rotates at constant speed, repeats without end, and each turn takes 500 ms.
        startAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        startAnimation.setInterpolator(lin);
        startAnimation.setRepeatCount(Animation.INFINITE);// 设置重复次数
        startAnimation.setFillEnabled(true);
        startAnimation.setFillAfter(true);
        startAnimation.setFillBefore(false);
        // 动画持续时间
        startAnimation.setDuration(500);
        imgRefresh.startAnimation(startAnimation);
    }
}
