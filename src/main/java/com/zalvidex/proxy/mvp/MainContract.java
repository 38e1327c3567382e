/*
 * Presenter operations for fetching, uploading, syncing and refreshing the online configuration,
 * plus the inherited detach.
 */
package com.zalvidex.proxy.mvp;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;

public interface MainContract extends BaseContract {
    void fetchConfigure();

    void uploadConfigure(ConfigureOnlineModel configure);

    void syncConfigure(ConfigureOnlineModel configure);

    void refreshConfigure();
}
