package com.zalvidex.proxy.mvp.view;

import com.zalvidex.proxy.bean.FreeNodesModel;

import java.util.ArrayList;

/**
 * What FreeNodesPresenter drives on the server list.
 */
public interface FreeNodesView {
    void goBack();

    void onNodesLoaded(ArrayList<FreeNodesModel> nodes);
}
