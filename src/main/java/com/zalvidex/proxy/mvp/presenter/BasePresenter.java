package com.zalvidex.proxy.mvp.presenter;

import com.zalvidex.proxy.mvp.BaseContract;

import rx.k.b_2;
import rx.o;

/**
 * Collects Rx subscriptions so detach can cancel them all together.
 */
public class BasePresenter implements BaseContract {
    private b_2 subscriptions;

    /**
     * The container is created lazily, so a presenter that never subscribes allocates nothing.
     */
    protected void addSubscription(o subscription) {
        if (subscriptions == null) {
            subscriptions = new b_2();
        }
        subscriptions.a(subscription);
    }

    @Override
    public void detach() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }
}
