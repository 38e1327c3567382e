/*
 * Connects the main screen to configuration and VPN state. Bus events arriving on the main thread
 * are routed by code to MainView callbacks, while configuration fetch, node refresh and server
 * sync are delegated to the NodeManager singleton, whose returned subscriptions go into the
 * inherited composite. refreshConfigure either syncs at once or sets waitingForConfig, in which
 * case a later code 119 event syncs with the cached configuration. NodeManager's fetchingConfig
 * and updatingNodes flags are shared state read here and reset in onDestroy.
 */
package com.zalvidex.proxy.mvp.presenter;

import com.google.gson.Gson;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bean.IPConfigureModel;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.mvp.MainContract;
import com.zalvidex.proxy.mvp.view.MainView;
import com.zalvidex.proxy.api.NodeManager;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.ConfigCache;
import com.zalvidex.proxy.util.Preferences;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BasePresenter implements MainContract {
    private final String TAG = MainPresenter.class.getSimpleName();
    /**
     * Set by refreshConfigure when a sync has to wait; the 119 handler reads it without clearing
     * it, so each later 119 syncs again until refreshConfigure takes the direct-sync branch or
     * onDestroy runs.
     */
    private boolean waitingForConfig;
    private MainView view;
    /**
     * The bus subscription is kept apart from the composite: detach does not end it, only
     * cancelRequest does.
     */
    private Subscription subscription;
    /**
     * Serializes the updated configuration for Preferences in the 106 handler.
     */
    private Gson gson = new Gson();

    public MainPresenter(MainView view) {
        this.view = view;
        subscribeEvents();
    }

    private void subscribeEvents() {
        subscription = RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busEvent -> {
                    handleEvent(busEvent);
                }, throwable -> {
                    reportError(throwable);
                });
    }

    /**
     * Each branch casts event.data to the type its code carries, so a mismatched payload throws
     * ClassCastException. Unknown codes are ignored, and every branch except 119 needs an attached
     * view.
     */
    private void handleEvent(BusEvent event) {
        switch (event.code) {
            case 114:
                if (view != null) {
                    ConfigureOnlineModel configure = (ConfigureOnlineModel) event.data;
                    view.onOnlineConfigReceived(configure);
                }
                break;
            case 119:
                // Acts only if refreshConfigure chose to wait earlier; it syncs with ConfigCache's
                // configuration and needs no attached view.
                if (waitingForConfig) {
                    ConfigureOnlineModel configure = ConfigCache.getConfig();
                    syncConfigure(configure);
                }
                break;
            case 118:
                if (view != null) {
                    ConfigureOnlineModel configure = (ConfigureOnlineModel) event.data;
                    view.onAreaConfigReceived(configure);
                }
                break;
            // Codes 107, 120 and 115 all return the view to its idle state.
            case 107:
                if (view != null) {
                    view.onServiceIdle();
                }
                break;
            case 120:
                if (view != null) {
                    view.onServiceIdle();
                }
                break;
            case 115:
                if (view != null) {
                    view.onServiceIdle();
                }
                break;
            case 116:
                if (view != null) {
                    view.showUpdateDialog(true);
                }
                break;
            case 117:
                if (view != null) {
                    view.showUpdateDialog(false);
                }
                break;
            case 108:
                if (view != null) {
                    view.onVpnConnected();
                }
                break;
            case 109:
                if (view != null) {
                    view.onVpnDisconnected(true);
                }
                break;

            case 110:
                if (view != null) {
                    view.onDisconnectRequested();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("value", "NET_ERROR");
                    Analytics.logEvent("Vpn-AutoDisconnectNew", map);
                }
                break;
            case 106:
                // The node is cast before the checks, so a payload of another type fails even with
                // no view. With a cached config and an attached view, the node's area,
                // abbreviation, flag URL and id overwrite the config's area fields, the result is
                // saved as JSON under "UpdateDetailData", and the view shows it and starts an
                // auto-connect.
                FreeNodesModel current = (FreeNodesModel) event.data;
                ConfigureOnlineModel main = ConfigCache.getConfig();
                if (main != null && view != null) {
                    main.setAreaName(current.getArea());
                    main.setAreaAbbr(current.getAbbr());
                    main.setAreaFlagURl(current.getFlagUrl());
                    main.setAreaID(current.getId());
                    Preferences.putString("UpdateDetailData", gson.toJson(main));
                    view.onAreaConfigReceived(main);
                    view.onAutoConnectRequested();
                }
                break;
            case 122:
                if (view != null) {
                    IPConfigureModel configure = (IPConfigureModel) event.data;
                    view.onIpConfigReceived(configure);
                }
                break;
        }
    }


    /**
     * Same reporting as in FreeNodesPresenter but under the Error_MainPreRxBux event, and the
     * stack trace is also printed.
     */
    private static void reportError(Throwable throwable) {
        try {
            if (throwable != null) {
                HashMap<String, String> missed = new HashMap<String, String>();
                missed.put("value", "" + throwable.getMessage());
                Analytics.logEvent("Error_MainPreRxBux", missed);
                throwable.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * The cache only while it is under 30 minutes old; otherwise null forces a fetch.
     */
    public ConfigureOnlineModel getCachedConfigure() {
        return NodeManager.getInstance().getCachedConfig();
    }

    public void fetchConfigure() {
        // NodeManager may return null, in which case there is nothing to track.
        Subscription configSubscription = NodeManager.getInstance().fetchConfig(true);
        if (configSubscription != null) {
            addSubscription(configSubscription);
        }
    }

    @Override
    public void uploadConfigure(ConfigureOnlineModel configure) {
        // Passes the configuration to NodeManager.refreshNodes and tracks the returned
        // subscription, if any, so detach cancels it.
        Subscription updateDetailSubscription = NodeManager.getInstance().refreshNodes(configure);
        if (updateDetailSubscription != null) {
            addSubscription(updateDetailSubscription);
        }
    }

    @Override
    public void syncConfigure(ConfigureOnlineModel configure) {
        Subscription syncConfigSubscription = NodeManager.getInstance().fetchServer(configure);
        if (syncConfigSubscription != null) {
            addSubscription(syncConfigSubscription);
        }
    }

    /**
     * Ends only the bus subscription; requests held in the composite are left for detach.
     */
    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    /**
     * Cancels tracked requests, stops waiting, and clears NodeManager's shared flags so a later
     * refreshConfigure does not take a waiting branch because of a flag left set here.
     */
    public void onDestroy() {
        detach();
        waitingForConfig = false;
        NodeManager.getInstance().fetchingConfig = false;
        NodeManager.getInstance().updatingNodes = false;
    }

    /**
     * Drops the view without cancelling anything; handler branches that check view then skip,
     * while refreshConfigure still needs a view since it calls onVpnConnecting unchecked.
     */
    public void clearView() {
        view = null;
    }

    /**
     * The branches are tried in order: a fetch already running means wait for it, no usable cache
     * means wait and start a fetch, nodes being updated means wait, and otherwise sync now.
     * Example: with a cache present and neither flag set, waitingForConfig becomes false and
     * syncConfigure runs at once; with no cache it becomes true and the sync waits for a 119
     * event.
     */
    public void refreshConfigure() {
        view.onVpnConnecting();
        ConfigureOnlineModel configure = getCachedConfigure();
        if (NodeManager.getInstance().fetchingConfig) {
            waitingForConfig = true;
//             服务器没响应就一直等
        } else if (configure == null) {
            waitingForConfig = true;
            fetchConfigure();
        } else if (NodeManager.getInstance().updatingNodes) {
            waitingForConfig = true;
        } else if (configure != null) {
            waitingForConfig = false;
            syncConfigure(configure);
        }
    }
}
