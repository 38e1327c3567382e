/*
 * Stand-in for the Umeng social SDK's ShareAction, which is not served by any registry. share()
 * sends the text (or the link's text) to the platform's own app with an Android send intent; a
 * platform whose app is missing is reported to the listener as an error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    SHARE_MEDIA platform;
    UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.text = web.toText();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(platform.packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new Throwable(platform + " is not installed"));
            return;
        }
        listener.onStart(platform);
        UMShareAPI.get(activity).pending = this;
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
    }
}
