/*
 * Click listener tied to one adapter and one node; each click calls the adapter's onNodeClick with
 * that node and the clicked view. Instances come only from create, since the constructor is
 * private.
 */
package com.zalvidex.proxy.adapter;

import android.view.View;

import com.zalvidex.proxy.bean.FreeNodesModel;

final class NodeClickListener implements View.OnClickListener {

    private final FreeNodesAdapter adapter;
    private final FreeNodesModel model;

    private NodeClickListener(FreeNodesAdapter adapter,FreeNodesModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static View.OnClickListener create(FreeNodesAdapter adapter,FreeNodesModel model) {
        return new NodeClickListener(adapter,model);
    }

    @Override
    public void onClick(View v) {
        adapter.onNodeClick(model,v);
    }
}
