package com.zalvidex.proxy.api;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogAdapter implements HttpLoggingInterceptor.Logger {
    private static final HttpLogAdapter INSTANCE = new HttpLogAdapter();
    private HttpLogAdapter() {
    }
    public static HttpLoggingInterceptor.Logger getInstance() {
        return INSTANCE;
    }
    @Override
    public void log(String message) {
        ApiClient.log(message);
    }
}
