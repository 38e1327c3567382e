package com.zalvidex.proxy.callback;

/**
 * 所有 View 回调接口的父接口
 */

public interface BaseCallback {

}
