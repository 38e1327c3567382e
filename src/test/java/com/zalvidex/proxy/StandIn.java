package com.zalvidex.proxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvidex.proxy.api.NodeManager;
import com.zalvidex.standin.ApiServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in API server for the tests, one per Robolectric sandbox, at the zalvidex.api URL that
 * the build sets (ApiClient keeps the first base URL it reads), and a wait that lets the app's threads and main looper run and its clock pass.
 */
public final class StandIn {
    private static ApiServer api;

    public static synchronized ApiServer api() throws IOException {
        if (api == null) {
            api = new ApiServer(java.net.URI.create(System.getProperty("zalvidex.api")).getPort());
        }
        // Statics outlive a Robolectric test: a request an earlier test left in flight never answers
        // here, while a new app process starts with none.
        NodeManager.getInstance().fetchingConfig = false;
        NodeManager.getInstance().updatingNodes = false;
        return api;
    }

    public static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met within " + ms + " ms", condition.getAsBoolean());
    }
}
