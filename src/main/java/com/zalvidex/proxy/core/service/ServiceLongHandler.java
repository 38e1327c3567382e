package com.zalvidex.proxy.core.service;

import rx.functions.Action1;

/**
 * This is an Rx callback that forwards each Long emission to the service's per-second tick. A
 * non-Long value throws ClassCastException.
 */
final class ServiceLongHandler implements Action1 {
    private final LocalVpnService service;

    private ServiceLongHandler(LocalVpnService service) {
        this.service = service;
    }

    public static Action1 create(LocalVpnService service) {
        return new ServiceLongHandler(service);
    }

    @Override
    public void call(Object value) {
        // Each value is passed to the service instance this handler was created with.
        LocalVpnService.onTick(this.service, (Long) value);
    }
}
