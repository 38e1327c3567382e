/*
 * Pings a list of free nodes in the background and hands the list, sorted by packet loss and then
 * delay, to a FreeNodesView on the main thread. It also listens on the RxBus for BusEvents,
 * reloading the cached configuration on code 103 and calling goBack on 106. Both the bus
 * subscription and each ping run go into the inherited composite, so detach ends them; detachView
 * only clears the view and comparator, which the callbacks check before sorting.
 */
package com.zalvidex.proxy.mvp.presenter;

import android.util.Log;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.mvp.FreeNodesContract;
import com.zalvidex.proxy.mvp.view.FreeNodesView;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.ConfigCache;
import com.zalvidex.proxy.util.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FreeNodesPresenter extends BasePresenter implements FreeNodesContract {


    private final String TAG = FreeNodesPresenter.class.getSimpleName();
    private FreeNodesView view;
    /**
     * Cleared by detachView, together with the view; pings that end later sort nothing.
     */
    private Comparator<FreeNodesModel> comparator = (t1, t2) -> FreeNodesPresenter.compareNodes(t1, t2);

    public FreeNodesPresenter(FreeNodesView v) {
        this.view = v;
        // Subscribing in the constructor means bus events reach this presenter from creation until
        // detach.
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Events are observed on the main thread; a bus error is reported to Analytics and, under
        // Rx rules, terminates this subscription, so no further events arrive.
        Subscription eventSubscription = RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busEvent -> {
                    handleEvent(busEvent);
                }, throwable -> {
                    reportError(throwable);
                });
        addSubscription(eventSubscription);
    }

    /**
     * Only codes 103 and 106 are handled; any other code is ignored.
     */
    private void handleEvent(BusEvent busEvent) {
        switch (busEvent.code) {
            case 103:
                ConfigureOnlineModel config = ConfigCache.getConfig();
                showConfigure(config);
                break;
            case 106:
                // Code 106 asks the view to detach itself, if one is still attached.
                if (view != null) {
                    view.goBack();
                }
                break;
        }
    }

    /**
     * Sends the throwable's message under "value" in an Error_FreeNodes event; the "" + turns a
     * null message into the text "null". Catching Throwable keeps a reporting failure from
     * escaping into the Rx error callback.
     */
    static void reportError(Throwable throwable) {
        try {
            if (throwable != null) {
                HashMap<String, String> missed = new HashMap<String, String>();
                missed.put("value", "" + throwable.getMessage());
                Analytics.logEvent("Error_FreeNodes", missed);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public void showConfigure(ConfigureOnlineModel configure) {

    }

    /**
     * The values emitted by the pings are ignored; the caller's nodeList itself is sorted in place
     * and passed to onNodesLoaded. An empty list completes at once and delivers the empty list.
     */
    public void showSortedNodes(final ArrayList<FreeNodesModel> nodeList) {

        // The 2-second timeout applies to each gap between ping results, so if any one ping takes
        // longer the stream fails with a timeout and onError still sorts and shows the list.
        Subscription sortedNodes = Observable.from(nodeList)
                .flatMap(new Func1<FreeNodesModel, Observable<FreeNodesModel>>() {
                    @Override
                    public Observable<FreeNodesModel> call(FreeNodesModel model) {
                        return pingNodeObservable(model);
                    }

                    // The inner observable has no scheduler of its own, so each ping runs
                    // synchronously on the io thread chosen below, one node after another.
                    private Observable<FreeNodesModel> pingNodeObservable(final FreeNodesModel model) {
                        return Observable.create(new Observable.OnSubscribe<FreeNodesModel>() {

                            @Override
                            public void call(Subscriber<? super FreeNodesModel> subscriber) {
                                ping(subscriber);
                            }

                            private void ping(Subscriber<? super FreeNodesModel> subscriber) {
                                // Skips the ping if the run was already cancelled, for instance by
                                // detach or by the timeout.
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(SystemUtils.pingNode(model, 1));
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                })
                .timeout(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Sorting happens on the main thread after all pings finish, while a view
                        // and its comparator are still attached.
                        if (FreeNodesPresenter.this.view!=null){
                            Collections.sort(nodeList, comparator);
                            FreeNodesPresenter.this.view.onNodesLoaded(nodeList);
                        }
                        Log.e(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout or ping failure falls back to the same sort-and-show as
                        // completion, so an attached view gets the list either way.
                        Log.e(TAG, "onError  " + e.getMessage());
                        if (FreeNodesPresenter.this.view!=null){
                            Collections.sort(nodeList, comparator);
                            FreeNodesPresenter.this.view.onNodesLoaded(nodeList);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                });
        addSubscription(sortedNodes);
    }

    /**
     * Ascending by packet loss, ties broken by ascending delay. Example: (loss 0, delay 120)
     * against (loss 0, delay 80) returns 40, so the delay-80 node comes first; (loss 10, delay 20)
     * sorts after (loss 0, delay 500) because loss is compared first.
     */
    static int compareNodes(FreeNodesModel t1, FreeNodesModel t2) {
        if (t1.getPacketLoss() != t2.getPacketLoss())
            return t1.getPacketLoss() - t2.getPacketLoss();
        else
            return t1.getPacketetDely() - t2.getPacketetDely();

    }

    @Override
    public void detachView() {
        view = null;
        comparator = null;
    }
}
