package com.zalvidex.proxy.bus;

/**
 * An app-wide event: a code and an optional payload.
 */
public class BusEvent {
    public int code;
    public Object data;

    public BusEvent(int code) {
        this.code = code;
    }

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
