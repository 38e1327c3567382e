package com.zalvidex.proxy.callback;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>FeedBackView</p>
 * 反馈页面UI逻辑回调抽象接口。
 */

public interface FeedBackView extends BaseCallback {
    /**
     * 文件压缩完成
     * @param compressFiles
     */
    void onFilesReady(ArrayList<File> compressFiles);

    /**
     * 反馈报错
     */
    void onFeedbackFailed();

    /**
     * 反馈成功
     */
    void onFeedbackSuccess();

    /**
     * 反馈结束
     */
    void onDone();

    /**
     * 反馈文件压缩时取消压缩
     */
    void onCancel();

    /**
     * 正在压缩反馈内容中的文件
     */
    void onLoading();


}
