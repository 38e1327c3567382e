/*
 * Rx callback bound to one LocalVpnService that casts each received value to BusEvent and passes
 * it, with that service, to LocalVpnService.onBusEvent; any other type throws ClassCastException.
 */
package com.zalvidex.proxy.core.service;

import com.zalvidex.proxy.bus.BusEvent;

import rx.functions.Action1;

final class ServiceStatsHandler implements Action1 {
    private final LocalVpnService service;

    private ServiceStatsHandler(LocalVpnService service) {
        this.service = service;
    }

    public static Action1 create(LocalVpnService service) {
        return new ServiceStatsHandler(service);
    }

    @Override
    public void call(Object event) {
        LocalVpnService.onBusEvent(this.service, (BusEvent) event);
    }
}
