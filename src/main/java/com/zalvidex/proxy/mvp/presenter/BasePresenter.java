/*
 * Holds one lazily created CompositeSubscription that subclasses feed through addSubscription;
 * detach unsubscribes all of them and drops the composite, so a later add starts a new one.
 */
package com.zalvidex.proxy.mvp.presenter;

import com.zalvidex.proxy.mvp.BaseContract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements BaseContract {
    private CompositeSubscription subscriptions;

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }
}
