/*
 * Compresses picked images in the background and posts user feedback, with or without those
 * images, through ApiClient, reporting results to a FeedBackView on the main thread.
 * compressImages decodes each path and re-saves it as a file, handing the list to the view's
 * onFilesReady; that list has the same File type that submitFeedback takes. submitFeedback signs
 * the request with a hash and chooses a plain or a multipart call. Every request goes into the
 * inherited composite so detach can cancel it, while detachView only drops the view, after which
 * late callbacks are skipped.
 */
package com.zalvidex.proxy.mvp.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.zalvidex.proxy.bean.FeedBackModel;
import com.zalvidex.proxy.mvp.FeedBackContract;
import com.zalvidex.proxy.callback.FeedBackView;
import com.zalvidex.proxy.api.ApiClient;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.DebugLog;
import com.zalvidex.proxy.util.HashUtils;
import com.zalvidex.proxy.util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter implements FeedBackContract {
    private final String TAG = FeedBackPresenter.class.getSimpleName();
    private FeedBackView view;
    private Gson gson = new Gson();

    public FeedBackPresenter(FeedBackView feedBackView) {
        this.view = feedBackView;
    }


    /**
     * A null model is logged to Analytics and nothing is sent. compressedImages must not be null
     * since it is iterated directly; an empty list selects the plain sendFeedback call, one or
     * more files the multipart uploadFeedback call.
     */
    public void submitFeedback(final ArrayList<File> compressedImages, FeedBackModel model) {
        if (model == null) {
            Analytics.logEvent("Error_FeedBackActivity_FeedBackModel_null");
            return;
        }
        long timeStamp = model.getTimestamp();
        String url = "feedback";
        // The hash covers the token, install id, timestamp and the literal path "feedback",
        // concatenated in that order; changing the order or the path string changes the hash that
        // is sent.
        String hash = HashUtils.hash(model.getToken() + SystemUtils.getInstallId() + timeStamp + url);
        List<MultipartBody.Part> images = new ArrayList<>();
        for (File imageFile : compressedImages) {
            // Each file becomes a form part named "images[]" carrying the file's name and an
            // image/png body.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), imageFile);
            images.add(MultipartBody.Part.createFormData("images[]", imageFile.getName(), body));
        }

        Subscription subscription;
        // With no image parts the plain form request is used; otherwise the same fields plus the
        // image parts go through uploadFeedback.
        if (images == null || images.size() == 0) {
            // The request runs on the io scheduler and its callbacks on the main thread, so view
            // methods are always called on the UI thread.
            subscription = ApiClient.getInstance().getService().sendFeedback(
                    model.getUid(),
                    model.getTimestamp(),
                    hash,
                    model.getContent(),
                    model.getEmail(),
                    model.getProblemType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any network or server error reaches the view as onFeedbackFailed, if
                            // a view is still attached.
                            Log.e(TAG, "onError: " + e.getMessage());
                            if (FeedBackPresenter.this.view != null) {
                                FeedBackPresenter.this.view.onFeedbackFailed();
                            }
                        }

                        // Success is reported before the body is read; response.string() consumes
                        // the body, and an IOException there is only printed, so it cannot turn a
                        // reported success into a failure.
                        protected void handleResponse(ResponseBody response) {
                            if (FeedBackPresenter.this.view != null) {
                                view.onFeedbackSuccess();
                            }
                            try {
                                Log.e(TAG, "onNext: " + response.string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Same scheduling and callbacks as the branch above, with the image parts appended to
            // the fields.
            subscription = ApiClient.getInstance().getService().uploadFeedback(
                    model.getUid(), model.getTimestamp(),
                    hash, model.getContent(),
                    model.getEmail(),
                    model.getProblemType(), images)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: " + e.getMessage());
                            if (FeedBackPresenter.this.view != null) {
                                FeedBackPresenter.this.view.onFeedbackFailed();
                            }
                        }

                        protected void handleResponse(ResponseBody response) {
                            if (FeedBackPresenter.this.view != null) {
                                FeedBackPresenter.this.view.onFeedbackSuccess();
                            }
                            try {
                                Log.e(TAG, "onNext: " + response.string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Tracking the request in the composite lets detach cancel it in flight; the callbacks
        // still check view because detachView may have cleared it first.
        addSubscription(subscription);

    }

    /**
     * A view must be attached when this is called, because onLoading is invoked without a null
     * check.
     */
    public void compressImages(final List<String> imagePaths, Context context) {
        view.onLoading();
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<File>>() {
            @Override
            public void call(Subscriber<? super ArrayList<File>> subscriber) {
                compressInBackground(subscriber);
            }

            // Runs on the io thread. Each path is decoded with BitmapFactory and re-saved through
            // SystemUtils.saveBitmapAsJpeg; a path whose decode or save throws is printed and
            // skipped, so three paths with the second failing yield a list of two files. A null
            // imagePaths gives an empty list.
            private void compressInBackground(Subscriber<? super ArrayList<File>> subscriber) {
                ArrayList<File> compressedImages = new ArrayList<File>();
                for (int index = 0; imagePaths != null && index < imagePaths.size(); index++) {
                    try {
                        DebugLog.log("Compress", "path:" + imagePaths.get(index));
                        File bitmapFile = SystemUtils
                                .saveBitmapAsJpeg(BitmapFactory
                                        .decodeFile(imagePaths.get(index)));
                        compressedImages.add(bitmapFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The whole list is emitted once and the stream then completes, so onFilesReady
                // runs a single time per call.
                subscriber.onNext(compressedImages);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<File>>() {
                    @Override
                    public void onNext(ArrayList<File> compressedImages) {
                        handleCompressed(compressedImages);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures outside the per-path try reach here; the view then gets
                        // null instead of a list and has to handle that argument.
                        Log.e(TAG, "onError: " + e.getMessage());
                        e.printStackTrace();
                        if (FeedBackPresenter.this.view != null) {
                            FeedBackPresenter.this.view.onFilesReady(null);
                        }
                    }

                    protected void handleCompressed(ArrayList<File> compressedImages) {
                        if (FeedBackPresenter.this.view != null) {
                            FeedBackPresenter.this.view.onFilesReady(compressedImages);
                        }
                    }
                });
        addSubscription(subscription);

    }

    @Override
    public void detachView() {
        view = null;
        gson = null;
    }

}
