package com.zalvidex.proxy.callback;

/**
 * <p>LogView.java</p>
 */

public interface LogView extends BaseCallback {

}
