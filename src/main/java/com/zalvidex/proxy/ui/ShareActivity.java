/*
 * Share screen that spreads a fixed promotional text and link through Facebook, Twitter, WhatsApp
 * or the system share path. onCreate binds the views and hides the Facebook, Twitter and WhatsApp
 * rows whose package check fails. The three named platforms go through the UMeng ShareAction with
 * one shared UMShareListener, which shows a loading dialog when a share starts and, on result,
 * error or cancel, dismisses it, shows a toast and logs the outcome to Analytics. The "more" row
 * goes to ShareIntentHelper instead. onActivityResult forwards results to UMShareAPI, and
 * onDestroy releases it, the dialog and the bindings.
 */
package com.zalvidex.proxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.ui.dialog.LoadingDialog;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.ShareIntentHelper;
import com.zalvidex.proxy.util.SystemUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class ShareActivity extends BaseActivity {

    /**
     * Used by the Twitter, WhatsApp and "more" paths; the Facebook path builds its own description
     * and link.
     */
    private final static String shareText = "ZalviDex，an Unlimited & Free VPN.\n" +
            " Unblock Any Website! \n" +
            " https://link.example/share";

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.facebook_share)
    LinearLayout facebook_share;

    @BindView(R.id.twitter_share)
    LinearLayout twitter_share;

    @BindView(R.id.whatsapp_share)
    LinearLayout whatsapp_share;

    @BindView(R.id.more_share)
    LinearLayout more_share;

    @BindView(R.id.facebook_panel)
    RelativeLayout facebook_panel;

    @BindView(R.id.twitter_panel)
    RelativeLayout twitter_panel;

    @BindView(R.id.whatsapp_panel)
    RelativeLayout whatsapp_panel;

    /**
     * Set by shareListener.onStart and reset to null after each dismissal, so the result, error,
     * cancel and destroy paths skip a dialog already dismissed.
     */
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    /**
     * Every UMeng share started here reports through this one listener, so the toasts and
     * analytics events are the same for Facebook, Twitter and WhatsApp.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            loadingDialog = LoadingDialog.show(getSupportFragmentManager(), () -> {
            });
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Dismissal is wrapped so an exception from it is only printed and the toast and
            // analytics below still run.
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Success logs two events, "Sidebar-Share-Success" and "Sidebar-Share" with value
            // "success"; the error and cancel paths log only "Sidebar-Share".
            Toast.makeText(ShareActivity.this, R.string.share_success, Toast.LENGTH_SHORT).show();
            Analytics.logEvent("Sidebar-Share-Success");

            HashMap<String, String> param = new HashMap<>();
            param.put("value", "success");
            Analytics.logEvent("Sidebar-Share", param);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toast.makeText(ShareActivity.this, R.string.share_failed, Toast.LENGTH_SHORT).show();
            // Concatenating with "" turns a null message into the text "null", since Log.e rejects
            // a null message.
            Log.e("onError", "" + t.getMessage());

            HashMap<String, String> param = new HashMap<>();
            param.put("value", "fail");
            Analytics.logEvent("Sidebar-Share", param);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toast.makeText(ShareActivity.this, R.string.cancel_sharing, Toast.LENGTH_SHORT).show();

            HashMap<String, String> param = new HashMap<>();
            param.put("value", "cancel");
            Analytics.logEvent("Sidebar-Share", param);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        unbinder = ButterKnife.bind(this);

        // Each row is hidden when its package check fails; the Facebook row depends on whether
        // com.android.vending is installed.
        if (!SystemUtils.isPackageInstalled(ShareActivity.this, "com.android.vending")) {
            facebook_panel.setVisibility(View.GONE);
        }

        if (!SystemUtils.isPackageInstalled(ShareActivity.this, "com.twitter.android")) {
            twitter_panel.setVisibility(View.GONE);
        }

        if (!SystemUtils.isPackageInstalled(ShareActivity.this, "com.whatsapp")) {
            whatsapp_panel.setVisibility(View.GONE);
        }
    }

    /**
     * Facebook receives a web card with thumbnail, description and title rather than the plain
     * shareText used by the other platforms.
     */
    private void shareFacebook() {
        UMImage image = new UMImage(ShareActivity.this, "http://files.example/images/logo512.png");
        UMWeb web = new UMWeb("https://link.example/share");
        web.setThumb(image);
        web.setDescription("ZalviDex，an Unlimited & Free VPN.\n" +
                " Unblock Any Website!");
        web.setTitle("Sky VPN");

        // The callback is set before share so shareListener receives onStart and the outcome of
        // this share.
        new ShareAction(ShareActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.FACEBOOK)
                .setCallback(shareListener)
                .share();
    }

    private void shareTwitter() {
        new ShareAction(ShareActivity.this).withText(shareText)
                .setPlatform(SHARE_MEDIA.TWITTER)
                .setCallback(shareListener)
                .share();
    }

    private void shareWhatsapp() {
        new ShareAction(ShareActivity.this).withText(shareText)
                .setPlatform(SHARE_MEDIA.WHATSAPP)
                .setCallback(shareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the results of screens opened during a share, which it needs to
        // finish those shares.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three steps share one try block, so an exception from release skips the dialog
        // dismissal and unbind that follow.
        try {
            UMShareAPI.get(this).release();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @OnClick({R.id.facebook_share, R.id.twitter_share, R.id.whatsapp_share, R.id.more_share, R.id.backView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case R.id.facebook_share:
                shareFacebook();
                break;
            case R.id.twitter_share:
                shareTwitter();
                break;
            case R.id.whatsapp_share:
                shareWhatsapp();
                break;
            case R.id.more_share:
                // This path bypasses UMeng and shareListener, so it shows no loading dialog or
                // toast and logs no "Sidebar-Share" event.
                ShareIntentHelper.share(ShareActivity.this, shareText);
                break;
        }
    }
}
