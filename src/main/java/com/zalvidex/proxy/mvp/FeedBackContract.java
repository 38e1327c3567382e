/*
 * Feedback presenter operations: compress picked image paths into files, then submit files with a
 * FeedBackModel; detachView is separate from inherited detach.
 */
package com.zalvidex.proxy.mvp;

import android.content.Context;

import com.zalvidex.proxy.bean.FeedBackModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface FeedBackContract extends BaseContract {
    /**
     * Results come back through the view's onFilesReady.
     */
    void compressImages(List<String> imageList, Context context);

    void submitFeedback(ArrayList<File> compressedImages, FeedBackModel model);

    void detachView();
}
