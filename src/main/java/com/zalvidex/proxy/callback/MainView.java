package com.zalvidex.proxy.callback;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.IPConfigureModel;

/**
 * <p>MainView.java</p>
 */

public interface MainView extends BaseCallback{

    /**
     * configure error
     */
    void onConfigureError();

    /**
     * 请求在线配置
     * @param configureOnlineModel
     */
    void onOnlineConfigure(ConfigureOnlineModel configureOnlineModel);

    /**
     * 请求ip配置
     * @param ipConfigureModel
     */
    void onIpConfigure(IPConfigureModel ipConfigureModel);

    /**
     * ping结束回调
     * @param canConnect
     */
    void onPingResult(boolean canConnect);

    /**
     * 配置开启
     */
    void onConfigureStart();

    /**
     * 保存服务器相关信息
     * @param configureOnlineModel
     */
    void onConfigureSaved(ConfigureOnlineModel configureOnlineModel);

    /**
     * 连接结果
     * @param success
     */
    void onConnectResult(boolean success);

    /**
     * 超时
     */
    void onTimeout();

    /**
     * 重试
     */
    void onRetry();

    /**
     * 最终结果
     */
    void onComplete();


}
