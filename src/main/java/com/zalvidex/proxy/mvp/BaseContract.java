/*
 * Declares detach, the teardown call that all four contracts here inherit.
 */
package com.zalvidex.proxy.mvp;

public interface BaseContract {
    void detach();
}
