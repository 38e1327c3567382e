package com.zalvidex.proxy.callback;

import com.zalvidex.proxy.bean.FreeNodesModel;

import java.util.ArrayList;

/**
 * <p>FreeNodesView.java</p>
 * 免费节点加载结果回调。
 */

public interface FreeNodesView extends BaseCallback {

    /**
     * 免费节点加载成功
     *
     * @param nodes：加载成功的免费节点
     */
    void onFreeNodesLoaded(ArrayList<FreeNodesModel> nodes);

    /**
     * 免费节点加载失败，调用当前方法
     */
    void onFreeNodesFailed();
}
