/*
 * Presenter operations for the free node list: ping and sort nodes, show a configuration, and drop
 * the view.
 */
package com.zalvidex.proxy.mvp;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;

import java.util.ArrayList;

public interface FreeNodesContract extends BaseContract {
    void showSortedNodes(ArrayList<FreeNodesModel> nodes);

    void showConfigure(ConfigureOnlineModel configure);

    void detachView();
}
