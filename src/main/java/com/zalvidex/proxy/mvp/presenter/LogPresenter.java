/*
 * Passes a list of strings to NodeManager's uploadUserApps and holds a LogView it never calls; it
 * does not extend BasePresenter, so detach only drops the view.
 */
package com.zalvidex.proxy.mvp.presenter;

import com.zalvidex.proxy.mvp.LogContract;
import com.zalvidex.proxy.callback.LogView;
import com.zalvidex.proxy.api.NodeManager;

import java.util.List;

public class LogPresenter implements LogContract {
    private LogView view;

    public LogPresenter(LogView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void uploadLogs(List<String> list) {
        NodeManager.getInstance().uploadUserApps(list);
    }
}
