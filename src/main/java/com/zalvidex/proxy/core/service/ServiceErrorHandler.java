/*
 * Shared Rx error callback that hands each throwable it receives to LocalVpnService.onError; a
 * value that is not a Throwable fails the cast.
 */
package com.zalvidex.proxy.core.service;

import rx.functions.Action1;

final class ServiceErrorHandler implements Action1 {
    private static final ServiceErrorHandler INSTANCE = new ServiceErrorHandler();

    private ServiceErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        LocalVpnService.onError((Throwable) throwable);
    }
}
