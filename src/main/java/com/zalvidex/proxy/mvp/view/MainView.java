package com.zalvidex.proxy.mvp.view;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.IPConfigureModel;

/**
 * What MainPresenter drives on the main screen.
 */
public interface MainView {
    void showUpdateDialog(boolean isForceUpdate);

    void onServiceIdle();

    void onDisconnectRequested();

    void onIpConfigReceived(IPConfigureModel config);

    void onOnlineConfigReceived(ConfigureOnlineModel onlineModel);

    void onAreaConfigReceived(ConfigureOnlineModel onlineModel);

    void onVpnConnecting();

    void onVpnConnected();

    void onVpnDisconnected(boolean byUser);

    void onAutoConnectRequested();
}
