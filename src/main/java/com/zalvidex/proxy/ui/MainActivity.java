/*
 * Main screen of a VPN client: a single check box connects and disconnects, while a plane, a
 * progress bar and cloud layers animate to show the state. Ticking the box asks the presenter to
 * refresh its configuration. onIpConfigReceived then builds a proxy URL, gets the system VPN
 * consent if it is needed, and starts LocalVpnService. Service callbacks (onVpnConnecting,
 * onVpnConnected, onVpnDisconnected) feed a shared connected flag, a background ProgressThread and
 * a main-thread Handler that grow the bar and wait for the connection with a timeout. The side
 * drawer stores the chosen screen in pendingIntent and starts it only after the drawer has closed.
 */
package com.zalvidex.proxy.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.R;
import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.bean.IPConfigureModel;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.config.BaseActivity;
import com.zalvidex.proxy.config.PerAppProxySettings;
import com.zalvidex.proxy.config.SwitchKeys;
import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.core.vpn.session.SessionManager;
import com.zalvidex.proxy.dialog.FIveStartDialogFragment;
import com.zalvidex.proxy.dialog.UpdateDialogFragment;
import com.zalvidex.proxy.mvp.presenter.MainPresenter;
import com.zalvidex.proxy.mvp.view.MainView;
import com.zalvidex.proxy.notification.NotificationController;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.CountryUtils;
import com.zalvidex.proxy.util.Preferences;
import com.zalvidex.proxy.util.SystemUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the check box listener, as a status listener registered with LocalVpnService, and as the
 * MainView that MainPresenter reports to. All three roles funnel into the same fields, such as
 * connected, progressRunning and planeLifted.
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, LocalVpnService.VpnStatusListener, MainView {
    /**
     * Connect switch. Its checked state is set both by taps and by code (onVpnConnected,
     * onVpnDisconnected, onStart, resetConnectionUi). Each programmatic setChecked re-enters
     * onCheckedChanged, which relies on comparing against LocalVpnService.isRunning() to tell a
     * real request from a sync.
     */
    @BindView(R.id.cb_vpn)
    public CheckBox cbVpn;

    @BindView(R.id.rl_cloud_top_static)
    public RelativeLayout rlCloudTopStatic;

    @BindView(R.id.tv_connect_state)
    public TextView tvConnectState;
    @BindView(R.id.lin_switch)
    public LinearLayout linSwitch;
    @BindView(R.id.rl_move)
    public RelativeLayout rlMove;
    @BindView(R.id.iv_plane)
    public ImageView ivPlane;
    @BindView(R.id.iv_open_menu)
    public ImageView imgMenu;

    @BindView(R.id.img_country)
    public ImageView imgCountry;
    @BindView(R.id.txt_country)
    public TextView txtCountry;
    @BindView(R.id.img_right)
    public ImageView imgRight;

    @BindView(R.id.ll_select_country)
    public LinearLayout llSelectCountry;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.rel_five_start)
    public RelativeLayout relRateUs;
    @BindView(R.id.rel_help_us)
    public RelativeLayout relHelpUs;
    @BindView(R.id.rel_tell_friends)
    public RelativeLayout relTellFriends;
    @BindView(R.id.rel_settings)
    public RelativeLayout relSettings;

    /**
     * Container that receives LocalVpnService.chronometerView, which is moved here from any
     * previous parent in startConnectAnimation and detached again in onDestroy.
     */
    @BindView(R.id.chronometer)
    public FrameLayout chronometer;

    /**
     * Bar whose width is driven in pixels from 0 up to progressMaxWidth while a connection is
     * being set up.
     */
    @BindView(R.id.result_progressbg)
    public ImageView mResultProgressbg;
    /**
     * Red dots shown on the menu button and the per-app row until the per-app screen has been
     * opened once; onResume keeps their visibility in line with PerAppProxySettings.
     */
    @BindView(R.id.menu_red_point_state)
    public ImageView menu_red_point_state;
    @BindView(R.id.per_app_proxy_red_point)
    public RelativeLayout per_app_proxy_red_point;

    /**
     * The three cloud views slide from left to right across the full screen width, each at its own
     * speed, while connected.
     */
    @BindView(R.id.cloud_top_static_1)
    public ImageView cloudTopStatic1;
    @BindView(R.id.cloud_top_static_2)
    public ImageView cloudTopStatic2;
    @BindView(R.id.cloud_top_static_3)
    public ImageView cloudTopStatic3;
    /**
     * Per-app proxy row; onCreate shows it only on Lollipop and later and hides it on older
     * releases.
     */
    @BindView(R.id.per_app_proxy_panel)
    public LinearLayout perAppProxyRl;
    @BindView(R.id.per_app_proxy_state)
    public TextView per_app_proxy_state;
    /**
     * Background cloud images that sway left by 30dp and back while connected.
     */
    @BindView(R.id.cloud_bg_1)
    public ImageView cloudBg1;
    @BindView(R.id.cloud_bg_2)
    public ImageView cloudBg2;
    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code used for the VPN consent screen; onActivityResult handles only results that
     * carry it and passes all others to the superclass.
     */
    private final static int REQUEST_VPN_PERMISSION = 1985;
    /**
     * Proxy URL assembled in onIpConfigReceived. Until then it is empty, and connectVpn rejects an
     * empty value through isValidUrl and unchecks the box.
     */
    private String serverUrl = "";
    MainPresenter connectPresenter;
    /**
     * Layout params of the progress bar, captured in setupProgressBar. The handler reuses this
     * object to write each new width, so setupProgressBar must run before any progress message
     * arrives.
     */
    ViewGroup.LayoutParams progressLayoutParams;
    /**
     * Shared run flag for ProgressThread and the handler. Clearing it ends the thread's loop, and
     * the handler then ignores every message it receives.
     */
    boolean progressRunning = true;
    /**
     * True once startConnectAnimation has lifted the plane. stopPlaneAnimation reads it to decide
     * between a 2 s descent and an instant reset, and clears it.
     */
    boolean planeLifted = false;
    /**
     * Current bar width in pixels. ProgressThread writes it and the handler reads it when a 256
     * message is handled.
     */
    int progressWidth = 0;
    private int progressMaxWidth = 0;
    /**
     * Time of the last back press that showed the exit hint, used by onKeyDown's two-second
     * double-press rule.
     */
    private long lastBackPressTime;
    /**
     * Set by onVpnConnected and cleared by onVpnConnecting and onVpnDisconnected. The handler
     * checks it each time a 257 message arrives to decide whether to finish or keep waiting.
     */
    boolean connected = false;
    /**
     * Number of 500 ms waits taken after the bar reached its end; ProgressThread resets it to 0 at
     * the start of each run.
     */
    int timeoutCount = 0;
    /**
     * Set by onAutoConnectRequested before it ticks the box, so onCheckedChanged logs an automatic
     * connect and onStart skips its UI refresh. onStop clears it.
     */
    private boolean autoConnect = false;
    /**
     * Screen chosen in the side menu, started by the drawer listener once the drawer has fully
     * closed and then cleared.
     */
    private Intent pendingIntent;
    /**
     * Set when the connect wait times out, so a consent result that arrives later does not start
     * the VPN. onIpConfigReceived and onActivityResult clear it.
     */
    boolean connectAborted = false;
    /**
     * Screen Y of the middle cloud, saved in preferences as airPositionY. It is subtracted when
     * working out how far the plane rises.
     */
    private int airOffset = 0;

    /**
     * Bound to the looper of the thread that builds the activity, so ProgressThread can hand UI
     * work to it. Message 256 applies progressWidth to the bar. Message 257 means the bar has
     * reached its end or a timeout tick is due.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progressRunning) {
                // ProgressThread sends one of these roughly every 20 ms, so the bar grows in small
                // steps.
                if (msg.what == 256) {
                    progressLayoutParams.width = progressWidth;
                    mResultProgressbg.setLayoutParams(progressLayoutParams);
                }
                if (msg.what == 257) {

                    // On connection the bar is finished only once; clearing progressRunning makes
                    // any later 256 or 257 messages no-ops.
                    if (connected) {
                        progressRunning = false;
                        finishProgressAnimation();
                    } else {
                        // Up to 20 retries, each 500 ms apart. Starting from timeoutCount 0, the
                        // 20th tick raises it to 20 and the next 257 takes the abort branch, about
                        // 10 s after the bar filled.
                        if (timeoutCount < 20) {
                            // Here this is the handler subclass, so tickTimeout is its own method;
                            // the delay runs on a fresh Handler of the current thread.
                            new Handler().postDelayed(this::tickTimeout, 500L);
                        } else {
                            // Marks the attempt as aborted, sends the plane back (which resets the
                            // UI when that animation ends) and releases the presenter's work.
                            connectAborted = true;
                            stopPlaneAnimation();
                            if (connectPresenter != null) {
                                connectPresenter.onDestroy();
                            }
                            Analytics.logEvent("Dev-ConnectTimeOut");
                        }
                    }
                }
            }
        }

        // Runs 500 ms after a 257 with no connection. It checks progressRunning again because a
        // disconnect or reset may have stopped progress in the meantime, and then counts the tick
        // and sends another 257.
        final void tickTimeout() {
            if (progressRunning) {
                timeoutCount++;
                System.out.println("timeOut = [" + timeoutCount + "]");
                if (handler != null) {
                    handler.sendEmptyMessage(257);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be bound before listeners and the presenter use them, and
        // the presenter must exist before the box listener can call refreshConfigure.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);

        // Registering first lets service callbacks reach this screen for the whole time it exists;
        // onDestroy removes it.
        LocalVpnService.addStatusListener(this);
        connectPresenter = new MainPresenter(this);
        cbVpn.setOnCheckedChangeListener(this);

        // A configuration fetch is only made when no VPN session is already up.
        if (!LocalVpnService.isRunning()) {
            connectPresenter.fetchConfigure();
        }

        // Must come before any progress run, since it fills progressLayoutParams and
        // progressMaxWidth, which the handler and ProgressThread read.
        setupProgressBar();
        setupDrawerListener();

        subscribeEvents();
        // Waits 500 ms before trying the preferred auto connect, giving the presenter and layout
        // time to be ready.
        handler.postDelayed(this::connectIfPreferred, 500L);
        Analytics.logEvent("Dev-version_" + SystemUtils.getAppVersionName(this));
        // Called only for its side effect of creating the session manager singleton early.
        SessionManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The label says on when at least one app is chosen for per-app proxying and off
            // otherwise; handleEvent refreshes it on event 115.
            if (!PerAppProxySettings.hasNoProxiedApps()) {
                this.per_app_proxy_state.setText(R.string.on);
            } else {
                this.per_app_proxy_state.setText(R.string.off);
            }
            this.perAppProxyRl.setVisibility(View.VISIBLE);
        } else {
            this.perAppProxyRl.setVisibility(View.GONE);
        }
    }

    /**
     * Connects on launch only when the user's switch preference is on, no session is running and a
     * network is present. It stamps the start time just as a manual connect does.
     */
    final void connectIfPreferred() {
        if (
                Preferences.get(SwitchKeys.TURBO_VPN_SWITCH_KEY, false) && !LocalVpnService.isRunning()
                        && SystemUtils.isNetworkConnected(this)
                        ) {
            Preferences.put("connectedTime", System.currentTimeMillis());
            connectPresenter.refreshConfigure();
        }
    }

    /**
     * Bus events are observed on the main thread, because handleEvent touches views and
     * notifications; errors only print a stack trace.
     */
    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEvent, MainActivity::logThrowable));
    }

    /**
     * Code 111 shows the notification only while the VPN runs, 112 cancels it, 114 resets the
     * session manager and 115 refreshes the per-app label. Any other code is ignored here.
     */
    void handleEvent(BusEvent event) {
        switch (event.code) {
            case 111:
                if (LocalVpnService.isRunning()) {
                    NotificationController.getInstance(MyApplication.getApp()).showNotification();
                }
                break;
            case 112:
                NotificationController.getInstance(MyApplication.getApp()).cancelNotification();
                break;

            case 114:
                SessionManager.getInstance().reset();
                break;
            case 115:
                if (!PerAppProxySettings.hasNoProxiedApps()) {
                    per_app_proxy_state.setText(R.string.on);
                } else {
                    per_app_proxy_state.setText(R.string.off);
                }
                break;
        }
    }

    /**
     * Error sink for the bus subscription; a null throwable is skipped.
     */
    static void logThrowable(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the composite lazily on first use, so onDestroy must null-check it before
     * unsubscribing.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Holds every bus subscription so they can all be unsubscribed together in onDestroy.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (LocalVpnService.isRunning() != isChecked) {
            if (isChecked) {
                // Without a network the box is unchecked again. That re-enters this method with
                // isChecked false while the service is not running, so only the icon code runs.
                if (SystemUtils.isNetworkConnected(this)) {
                    Preferences.put("connectedTime", System.currentTimeMillis());
                    connectPresenter.refreshConfigure();
                } else {
                    cbVpn.setChecked(false);
                    Toast.makeText(this, getResources().getString(R.string.open_net_tip), Toast.LENGTH_SHORT).show();
                }
                // The connect event is logged even when the attempt was turned back for lack of
                // network.
                if (autoConnect) {
                    Analytics.logEvent("Vpn-AutoConnect");
                } else {
                    Analytics.logEvent("Vpn-ManualConnect");
                }
            } else {
                // Unchecking while connected sends the plane down; when that animation ends,
                // resetConnectionUi restores the idle screen and clears the service's running
                // flag.
                stopPlaneAnimation();
                imgRight.setBackgroundResource(R.mipmap.arrows_right);
            }
        }

        // The lock or arrow icon follows the box in every case, including when no state change was
        // made or the box was unchecked again above.
        if (cbVpn.isChecked()) {
            imgRight.setBackgroundResource(R.mipmap.lock);
        } else {
            imgRight.setBackgroundResource(R.mipmap.arrows_right);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped during an auto connect, because onCheckedChanged is already driving the UI and a
        // reset here would undo it.
        if (!autoConnect) {

            // Restores the last chosen server country from preferences; nothing is shown until a
            // flag URL has been saved.
            if (!TextUtils.isEmpty(Preferences.get("CurrentAreaFlagURl", ""))) {
                llSelectCountry.setVisibility(View.VISIBLE);
                Glide.with(this).load(Preferences.get("CurrentAreaFlagURl", "")).into(this.imgCountry);
                this.txtCountry.setText(CountryUtils.getDisplayName(Preferences.get("CurrentAreaAbbrName", "")));
            }

            boolean running = LocalVpnService.isRunning();
            if (running) {
                // A duration of 0 snaps the plane straight to its raised position, since the
                // session is already running.
                startConnectAnimation(0);
                startCloudAnimations();
                startPlaneFlyAnimation();
                tvConnectState.setText(getString(R.string.connected_time));
            } else {
                if (planeBobAnimator != null) {
                    planeBobAnimator.end();
                }
                if (cloudBg2Animator != null) {
                    // The background cloud animators are ended together; ending them fires their
                    // end listeners so the views settle.
                    cloudBg1Animator.end();
                    cloudBg2Animator.end();
                }
                stopPlaneAnimation();
                rlCloudTopStatic.setVisibility(View.VISIBLE);
                rlMove.setVisibility(View.GONE);
                tvConnectState.setText(getString(R.string.tap_to_connect));
                NotificationController.getInstance(MyApplication.getApp()).updateNotification(MyApplication.getApp()
                        .getResources().getString(R.string.unconnected), "0.00KB/s", "0.00KB/s", false);
            }

            // Syncs the box to the service. Because the value equals isRunning(), onCheckedChanged
            // changes only the lock or arrow icon.
            cbVpn.setChecked(LocalVpnService.isRunning());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The visibility checks avoid setting a value the view already has.
            if (!PerAppProxySettings.isRedPointTipShown()) {
                if (menu_red_point_state.getVisibility() != View.VISIBLE) {
                    menu_red_point_state.setVisibility(View.VISIBLE);
                }
                if (per_app_proxy_red_point.getVisibility() != View.VISIBLE) {
                    per_app_proxy_red_point.setVisibility(View.VISIBLE);
                }
            } else {
                if (menu_red_point_state.getVisibility() != View.GONE) {
                    menu_red_point_state.setVisibility(View.GONE);
                }
                if (per_app_proxy_red_point.getVisibility() != View.GONE) {
                    per_app_proxy_red_point.setVisibility(View.GONE);
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void logMessage(String info) {
        // Log output only; nothing is shown on screen.
        Log.i(TAG, info);
    }

    @Override
    public void logMessageWithFlag(String info, Boolean screenFlag) {
        // The screen flag is ignored, so both logging calls behave the same.
        logMessage(info);
    }

    private void connectVpn() {
        // An unusable URL unchecks the box. That re-enters onCheckedChanged with the service
        // stopped, so only the icon changes.
        if (!isValidUrl(serverUrl)) {
            Analytics.logEvent("Error_URL_Invalid");
            cbVpn.setChecked(false);
        } else {
            logMessage("starting...");
            // The URL is handed over through a static field that the service reads when it starts.
            LocalVpnService.proxyUrl = serverUrl;
            LocalVpnService.start(MyApplication.getApp());
        }
    }

    boolean isValidUrl(String url) {
        try {
            if (url == null || url.isEmpty())
                return false;
            if (url.startsWith("ss://")) {
                return true;
            }

            Uri uri = Uri.parse(url);
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                return uri.getHost() != null;
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // The map carries ok or cancel as its value and is logged once per consent result.
        HashMap<String, String> status = new HashMap<>();
        if (request == REQUEST_VPN_PERMISSION) {
            if (result == RESULT_OK) {
                // Does not connect if the connect timed out while the consent screen was open. The
                // flag is cleared when the screen opens and again here, so the next attempt starts
                // fresh.
                if (!connectAborted) {
                    connectVpn();
                }
                connectAborted = false;
                status.put("value", "ok");
            } else {
                // Refusing consent unchecks the box, stops the progress run and sends the plane
                // back so the idle UI is restored.
                cbVpn.setChecked(false);
                logMessage("canceled.");
                status.put("value", "cancel");
                progressRunning = false;
                stopPlaneAnimation();
                Toast.makeText(this, getResources().getString(R.string.authority_error_tip), Toast.LENGTH_SHORT).show();
            }
            Analytics.logEvent("Dev-AuthorityStatus", status);
        } else {
            super.onActivityResult(request, result, data);
        }
    }

    private UpdateDialogFragment updateDialog;
    private FIveStartDialogFragment fiveStarDialog;

    @Override
    public void showUpdateDialog(boolean isForceUpdate) {
        // The dialog cannot be dismissed by back or outside taps, so one of the two callbacks
        // always closes it.
        updateDialog = new UpdateDialogFragment();
        updateDialog.setCancelable(false);
        updateDialog.setListener(new UpdateDialogFragment.UpdateCallback() {
            @Override
            public void onConfirm() {
                SystemUtils.openMarketDetails(getPackageName(), MainActivity.this);
                updateDialog.dismiss();
                Analytics.logEvent("Tips-Update-Success");
            }

            @Override
            public void onCancel() {
                // On a forced update, declining closes the screen unless a VPN session is running,
                // in which case the dialog simply closes.
                if (isForceUpdate) {
                    if (!LocalVpnService.isRunning()) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.update_firset), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                updateDialog.dismiss();
                Analytics.logEvent("Tips-Update-Success");
            }
        });
        updateDialog.show(getFragmentManager(), "dialog");
        HashMap<String, String> status = new HashMap<>();
        status.put("value", "Show");
        Analytics.logEvent("VPN_UpdateStatus", status);
        Analytics.logEvent("Tips-Update-Show");
    }

    private void showFiveStarDialog() {
        // Non-cancelable rate dialog; both buttons dismiss it, remove the fragment and drop the
        // reference.
        fiveStarDialog = new FIveStartDialogFragment();
        fiveStarDialog.setCancelable(false);
        fiveStarDialog.setListener(new FIveStartDialogFragment.FIveStartCallback() {
            @Override
            public void onConfirm() {
                fiveStarDialog.dismiss();
                try {
                    SystemUtils.openMarketDetails(getPackageName(), MainActivity.this);
                    Analytics.logEvent("DV-five-Star");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    // commitAllowingStateLoss lets the removal go through even if the activity
                    // state has already been saved.
                    getFragmentManager().beginTransaction().remove(fiveStarDialog).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fiveStarDialog = null;
            }

            @Override
            public void onCancel() {
                fiveStarDialog.dismiss();
                Analytics.logEvent("DV-five-Star");
                try {
                    getFragmentManager().beginTransaction().remove(fiveStarDialog).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fiveStarDialog = null;
            }
        });
        fiveStarDialog.show(getFragmentManager(), "fivedialog");
        Analytics.logEvent("DV-five-Star");
    }

    @Override
    public void onServiceIdle() {

    }

    @Override
    public void onDisconnectRequested() {
        // Reports a disconnect the user did not trigger from this screen, so it is logged as
        // automatic.
        onVpnDisconnected(false);
    }

    @Override
    public void onIpConfigReceived(IPConfigureModel config) {
        serverUrl = "ss://" + config.getMethod() + ":" + config.getPasswd() + "@" + config.getIp() + ":" + config.getPort();
        Preferences.put("CurrentIP", this.serverUrl);
        // A null intent means consent was already given, so the service starts at once; otherwise
        // the system consent screen opens and onActivityResult continues.
        Intent intent = LocalVpnService.prepare(this);
        if (intent == null) {
            connectVpn();
        } else {
            // Clears any earlier timeout mark, so that this attempt's consent result is allowed to
            // connect.
            connectAborted = false;
            startActivityForResult(intent, REQUEST_VPN_PERMISSION);
        }
    }

    @Override
    public void onOnlineConfigReceived(ConfigureOnlineModel onlineModel) {
        // Every node is given delay and loss values of 10000 before the list is uploaded to the
        // presenter.
        for (FreeNodesModel freeNodesModel : onlineModel.getNodeLists()) {
            freeNodesModel.setPacketetDely(10000);
            freeNodesModel.setPacketLoss(10000);
        }
        connectPresenter.uploadConfigure(onlineModel);
        // Event 103 is posted on the shared bus for other listeners; handleEvent here has no case
        // for it.
        RxBus.getInstance().post(new BusEvent(103));
        Preferences.put("CurrentAreaFlagURl", onlineModel.getAreaFlagURl());
        Preferences.put("CurrentAreaName", onlineModel.getAreaName());
        Preferences.put("CurrentAreaAbbrName", onlineModel.getAreaAbbr());
        // An ISO code of cn, compared without regard to case, opens the non-cancelable refusal
        // dialog, whose button closes the screen.
        if (!TextUtils.isEmpty(onlineModel.getIsoCode()) && "cn".equalsIgnoreCase(onlineModel.getIsoCode())) {
            showRefusePolicyDialog();
        }
        HashMap<String, String> status = new HashMap<>();
        status.put("value", "BaseOnlineSucc");
        Analytics.logEvent("QuestBaseOnline", status);
    }

    @Override
    public void onAreaConfigReceived(ConfigureOnlineModel onlineModel) {
        // Shows and fills the country row with the new area and saves it under the same keys that
        // onStart reads back.
        if (llSelectCountry.getVisibility() != View.VISIBLE) {
            llSelectCountry.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(onlineModel.getAreaFlagURl()).into(this.imgCountry);
        this.txtCountry.setText(CountryUtils.getDisplayName(onlineModel.getAreaAbbr()));
        Preferences.put("CurrentAreaFlagURl", onlineModel.getAreaFlagURl());
        Preferences.put("CurrentAreaName", onlineModel.getAreaName());
        Preferences.put("CurrentAreaAbbrName", onlineModel.getAreaAbbr());
    }

    @Override
    public void onVpnConnecting() {
        // Clears connected before the progress run, so the handler waits for onVpnConnected
        // instead of finishing at once.
        connected = false;
        // Starts a new progress thread for each call; the thread resets its own counters.
        new ProgressThread().start();
        linSwitch.setVisibility(View.GONE);
        rlMove.setVisibility(View.VISIBLE);
        startPlaneFlyAnimation();
        tvConnectState.setText(getString(R.string.Connecting));
        // The notification is on by default and shown only if that preference has not been turned
        // off.
        if (Preferences.get(SwitchKeys.NOTIFICATION_SWITCH_KEY, true)) {
            NotificationController.getInstance(MyApplication.getApp()).showNotification();
        }
    }

    @Override
    public void onVpnConnected() {
        // The handler reads this at the next 257 message and then finishes the bar and lifts the
        // plane.
        connected = true;

        // The box is synced to the service; onCheckedChanged sees no mismatch and only shows the
        // lock icon.
        cbVpn.setChecked(true);
        Analytics.logEvent("Vpn-Connected");
    }

    @Override
    public void onVpnDisconnected(boolean byUser) {
        connected = false;

        cbVpn.setChecked(false);
        // The notification text is reset to its idle values and the notification is then
        // cancelled.
        NotificationController.getInstance(MyApplication.getApp()).updateNotification(getResources().getString(R.string.unconnected), "0KB/s", "0KB/s", false);
        NotificationController.getInstance(MyApplication.getApp()).cancelNotification();
        if (!byUser) {
            Analytics.logEvent("Vpn-AutoDisconnect");
        } else {
            Analytics.logEvent("Vpn-ManualDisconnect");
        }
    }

    /**
     * Snaps the bar to full width, hides the plane's moving layer and raises the plane over 2 s
     * while the clouds start.
     */
    final void finishProgressAnimation() {
        progressLayoutParams.width = progressMaxWidth;
        mResultProgressbg.setLayoutParams(progressLayoutParams);
        rlMove.setVisibility(View.GONE);
        startConnectAnimation(2000);
        startCloudAnimations();
    }

    /**
     * Fills the bar by progressMaxWidth/150 pixels every 20 ms up to 30 px short of full, then
     * sends 257. For example, 368 px gives an integer step of 2 and a stop at 338, about 169 steps
     * or 3.4 s.
     */
    class ProgressThread extends Thread {
        @Override
        public void run() {
            // Resets the shared counters so each connect attempt starts from an empty bar and a
            // zero timeout count.
            progressWidth = 0;
            progressRunning = true;
            timeoutCount = 0;
            // Stops early as soon as progressRunning is cleared, for example by a reset or a
            // refused consent.
            while (progressWidth < progressMaxWidth - 30 && progressRunning) {
                SystemClock.sleep(20);
                progressWidth += progressMaxWidth / 150;
                handler.sendEmptyMessage(256);
            }
            // 257 is sent only if the run was not stopped; the handler then either finishes or
            // begins the timeout ticks.
            if (progressRunning) {
                handler.sendEmptyMessage(257);
            }
        }
    }

    /**
     * Puts the screen back in its idle state when the plane's return animation ends. It does
     * nothing once the activity is destroyed, and any exception here is caught and printed.
     */
    private void resetConnectionUi() {
        try {
            if (!isActivityDestroyed()) {
                cbVpn.setChecked(false);
                rlMove.setVisibility(View.GONE);
                linSwitch.setVisibility(View.VISIBLE);
                tvConnectState.setText(getString(R.string.tap_to_connect));
                chronometer.setVisibility(View.GONE);
                // Clearing progressRunning ends any running ProgressThread loop and makes the
                // handler drop pending messages.
                progressRunning = false;
                progressWidth = 0;
                handler.sendEmptyMessage(256);
                // Clears the service's running flag so later isRunning() checks match the idle UI.
                LocalVpnService.setRunning(false);
                rlCloudTopStatic.setVisibility(View.VISIBLE);
                ivPlane.setImageResource(R.mipmap.plane_00000);
                cancelCloudAnimations();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoConnectRequested() {
        // The flag must be set before the box is checked so onCheckedChanged logs an automatic
        // connect.
        this.autoConnect = true;
        cbVpn.setChecked(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the auto-connect flag and cancels the animators while the screen is hidden;
        // onStart rebuilds them if the service is still running.
        this.autoConnect = false;
        cancelCloudAnimations();
        cancelPlaneAnimations();
    }

    @Override
    protected void onDestroy() {
        // Every release step is wrapped so one failure cannot skip super.onDestroy.
        try {
            fiveStarDialog = null;
            LocalVpnService.removeStatusListener(this);
            if (connectPresenter != null) {
                connectPresenter.onDestroy();
                // Stops presenter work, cancels its request and drops its view reference, so no
                // callbacks reach this destroyed screen.
                connectPresenter.cancelRequest();
                connectPresenter.clearView();
            }
            endCloudAnimations();
            if (updateDialog != null) {
                updateDialog.dismiss();
                updateDialog = null;
            }
            if (subscriptions != null) {
                subscriptions.unsubscribe();
            }

            if (cbVpn != null) {
                // The listener is removed before the reference is dropped so no late setChecked
                // runs onCheckedChanged.
                cbVpn.setOnCheckedChangeListener(null);
                cbVpn = null;
            }
            if (chronometer != null) {
                // Detaches the service-owned chronometer view so it can be attached to a later
                // instance of this screen.
                chronometer.removeAllViews();
                chronometer = null;
            }
            SystemUtils.clearInputMethodViews(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the drawer when leaving keeps it shut when the screen comes back.
        this.drawerLayout.closeDrawers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press shows a hint and records the time; a second within 2000 ms goes
            // through to onBackPressed. Back is always consumed here.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                Toast.makeText(this, getResources().getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startPlaneFlyAnimation() {
        if (!isActivityDestroyed()) {
            this.ivPlane.setImageResource(R.drawable.plan);
            // The plan drawable is cast to AnimationDrawable and looped for as long as it is
            // shown.
            AnimationDrawable planeAnimation = (AnimationDrawable) this.ivPlane.getDrawable();
            planeAnimation.setOneShot(false);
            planeAnimation.start();
        }
    }

    private void startConnectAnimation(int duration) {
        if (!isActivityDestroyed()) {
            planeLifted = true;
            // The box is disabled while the plane rises and enabled again when the animation ends
            // or is cancelled, which blocks toggling mid-lift.
            cbVpn.setEnabled(false);
            tvConnectState.setText(getString(R.string.connected_time));
            chronometer.setVisibility(View.VISIBLE);
            if (LocalVpnService.chronometerView != null) {
                // The chronometer view belongs to the service and can still be attached to an
                // older container, so it is detached first; a view cannot have two parents.
                FrameLayout frameLayout = (FrameLayout) LocalVpnService.chronometerView.getParent();
                if (frameLayout != null) {
                    frameLayout.removeView(LocalVpnService.chronometerView);
                }
            }
            chronometer.addView(LocalVpnService.chronometerView);
            linSwitch.setVisibility(View.VISIBLE);

            int[] location = new int[2];
            cloudTopStatic2.getLocationOnScreen(location);
            int locationY = location[1];
            // A Y of 0 means the cloud has not been laid out yet, so the stored value is kept
            // instead.
            if (locationY != 0) {
                Preferences.put("airPositionY", locationY);
            }

            int savedY = Preferences.get("airPositionY", 0);
            if (savedY != 0) {
                this.airOffset = savedY;
            }

            // Rise in pixels. For example a 1920 px screen, 318dp equal to 954 px and an offset of
            // 500 give a rise of 466 px.
            planeTravelDistance = SystemUtils.getScreenHeight(this) - SystemUtils.dpToPx(this, 318) - airOffset;
            planeAnimator = ObjectAnimator.ofFloat(ivPlane, "translationY", 0, -planeTravelDistance);
            planeAnimator.setInterpolator(new LinearInterpolator());
            planeAnimator.setDuration(duration);
            planeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once raised, the plane bobs 10dp above and below its height, reversing every
                    // 3 s with no end. It starts only if the box is still checked.
                    planeBobAnimator = ObjectAnimator.ofFloat(ivPlane,
                            "translationY",
                            -planeTravelDistance,
                            -planeTravelDistance - SystemUtils.dpToPx(MainActivity.this, 10.0f),
                            -planeTravelDistance + SystemUtils.dpToPx(MainActivity.this, 10.0f));
                    planeBobAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    planeBobAnimator.setRepeatCount(-1);
                    planeBobAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    planeBobAnimator.setDuration(3000);
                    if (cbVpn.isChecked()) {
                        planeBobAnimator.start();
                    }
                    cbVpn.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cbVpn.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            planeAnimator.start();
        }
    }

    /**
     * Kept so stopPlaneAnimation can move the plane down from the same height.
     */
    private int planeTravelDistance;
    private ObjectAnimator planeAnimator;
    /**
     * Created only after the rise ends; null while the plane is grounded or after a stop.
     */
    private ObjectAnimator planeBobAnimator;

    /**
     * Cancels the rise and the bob, then animates the plane back to rest. The end listener calls
     * resetConnectionUi, so stopping always ends with the idle screen.
     */
    final void stopPlaneAnimation() {
        if (planeAnimator != null) {
            planeAnimator.cancel();
        }
        if (planeBobAnimator != null) {
            planeBobAnimator.cancel();

            planeBobAnimator = null;
        }
        if (ivPlane != null) {
            ivPlane.clearAnimation();
            ObjectAnimator moveToStartAnimator;
            if (planeLifted) {
                planeLifted = false;
                // From the raised height back to 0 over 2 s, using the distance saved at the last
                // rise.
                moveToStartAnimator = ObjectAnimator.ofFloat(ivPlane, "translationY", -planeTravelDistance, 0);
                moveToStartAnimator.setDuration(2000);
            } else {
                // When the plane was never raised, a zero-length animation is used so
                // resetConnectionUi still runs through the same end callback.
                moveToStartAnimator = ObjectAnimator.ofFloat(ivPlane, "translationY", 0, 0);
                moveToStartAnimator.setDuration(0);
            }
            moveToStartAnimator.setInterpolator(new LinearInterpolator());
            moveToStartAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    resetConnectionUi();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            moveToStartAnimator.start();
        }
    }

    private void setupProgressBar() {
        // The bar is 184dp wide and centred with a left margin of (screen width minus bar
        // width)/2. For example 1080 px and 368 px give 356 px. It sits 90dp from the bottom.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        progressMaxWidth = SystemUtils.dpToPx(this, 184);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mResultProgressbg.getLayoutParams();
        params.setMargins((screenWidth - progressMaxWidth) / 2, 0, 0, SystemUtils.dpToPx(MainActivity.this, 90));
        mResultProgressbg.setLayoutParams(params);
        progressLayoutParams = mResultProgressbg.getLayoutParams();
    }

    /**
     * The three cloud layers cross the screen in 6000, 5500 and 5000 ms, so they drift apart.
     */
    private void startCloudAnimations() {
        startCloudLayer1Animation(6000);
        startCloudLayer2Animation(5500);
        startCloudLayer3Animation(5000);
        startCloudBgAnimations();
    }

    private int screenWidth;

    /**
     * Stops the plane where it is, with no return and no UI reset, unlike stopPlaneAnimation.
     */
    private void cancelPlaneAnimations() {
        if (planeAnimator != null) {
            planeAnimator.cancel();
        }
        if (planeBobAnimator != null) {
            planeBobAnimator.cancel();

            planeBobAnimator = null;
        }
        ivPlane.clearAnimation();
    }

    /**
     * Cancelling keeps the saved offsets, so a later start resumes each cloud from where it
     * stopped.
     */
    private void cancelCloudAnimations() {
        if (cloudLayer1Animator != null) {
            cloudLayer1Animator.cancel();
            cloudLayer1AlphaAnimator.cancel();
            cloudTopStatic1.clearAnimation();
            cloudLayer1Animator = null;
            cloudLayer1AlphaAnimator = null;
        }

        if (cloudLayer2Animator != null) {
            cloudLayer2Animator.cancel();
            cloudLayer2AlphaAnimator.cancel();
            cloudTopStatic2.clearAnimation();
            cloudLayer2Animator = null;
            cloudLayer2AlphaAnimator = null;
        }

        if (cloudLayer3Animator != null) {
            cloudLayer3Animator.cancel();
            cloudLayer3AlphaAnimator.cancel();
            cloudTopStatic3.clearAnimation();
            cloudLayer3Animator = null;
            cloudLayer3AlphaAnimator = null;
        }
        if (cloudBg1 != null && cloudBg1Animator != null) {
            cloudBg1Animator.cancel();
            cloudBg1.clearAnimation();
            cloudBg1Animator = null;
        }

        if (cloudBg2 != null && cloudBg2Animator != null) {
            cloudBg2Animator.cancel();
            cloudBg2.clearAnimation();
            cloudBg2Animator = null;
        }
    }

    /**
     * Ending jumps to the final values and the offsets go back to 0, so a later start begins from
     * the left edge.
     */
    private void endCloudAnimations() {
        if (cloudLayer1Animator != null) {
            cloudLayer1Animator.end();
            cloudLayer1AlphaAnimator.end();
            cloudTopStatic1.clearAnimation();
            cloudLayer1Offset = 0f;
            cloudLayer1Animator = null;
            cloudLayer1AlphaAnimator = null;
        }

        if (cloudLayer2Animator != null) {
            cloudLayer2Animator.end();
            cloudLayer2AlphaAnimator.end();
            cloudTopStatic2.clearAnimation();
            cloudLayer2Offset = 0f;
            cloudLayer2Animator = null;
            cloudLayer2AlphaAnimator = null;
        }

        if (cloudLayer3Animator != null) {
            cloudLayer3Animator.end();
            cloudLayer3AlphaAnimator.end();
            cloudTopStatic3.clearAnimation();
            cloudLayer3Offset = 0f;
            cloudLayer3Animator = null;
            cloudLayer3AlphaAnimator = null;
        }
        if (cloudBg1 != null && cloudBg1Animator != null) {
            cloudBg1Animator.end();
            cloudBg1.clearAnimation();
            cloudBg1Offset = 0f;
            cloudBg1Animator = null;

        }

        if (cloudBg2 != null && cloudBg2Animator != null) {
            cloudBg2Animator.end();
            cloudBg2.clearAnimation();
            cloudBg2Offset = 0f;
            cloudBg2Animator = null;
        }
    }

    private ObjectAnimator cloudBg1Animator;
    /**
     * Last translationX of the first background cloud, updated every frame, so a restart resumes
     * from there.
     */
    private float cloudBg1Offset = 0f;

    private ObjectAnimator cloudBg2Animator;
    private float cloudBg2Offset = 0f;

    private void startCloudBgAnimations() {
        // The first cycle runs from the saved offset to -30dp. Each repeat resets the range to 0
        // to -30dp, reversing every 2000 ms (2500 ms for the second cloud).
        cloudBg1Animator = ObjectAnimator.ofFloat(cloudBg1, "translationX", cloudBg1Offset, -SystemUtils.dpToPx(this, 30));
        cloudBg1Animator.setRepeatCount(ValueAnimator.INFINITE);
        cloudBg1Animator.setInterpolator(new LinearInterpolator());
        cloudBg1Animator.setDuration(2000);
        cloudBg1Animator.setRepeatMode(ValueAnimator.REVERSE);

        cloudBg1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudBg1Offset = (float) animation.getAnimatedValue();
            }
        });

        cloudBg1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (cloudBg1Animator != null) {
                    cloudBg1Animator.setFloatValues(0, -SystemUtils.dpToPx(MainActivity.this, 30));
                }
            }
        });

        cloudBg2Animator = ObjectAnimator.ofFloat(cloudBg2, "translationX", cloudBg2Offset, -SystemUtils.dpToPx(this, 30));
        cloudBg2Animator.setRepeatCount(ValueAnimator.INFINITE);
        cloudBg2Animator.setInterpolator(new LinearInterpolator());
        cloudBg2Animator.setDuration(2500);
        cloudBg2Animator.setRepeatMode(ValueAnimator.REVERSE);
        cloudBg2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudBg2Offset = (float) animation.getAnimatedValue();
            }
        });
        cloudBg2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (cloudBg2Animator != null) {
                    cloudBg2Animator.setFloatValues(0, -SystemUtils.dpToPx(MainActivity.this, 30));
                }
            }
        });
        cloudBg2Animator.start();
        cloudBg1Animator.start();
    }

    private ObjectAnimator cloudLayer1Animator;
    private ObjectAnimator cloudLayer1AlphaAnimator;
    /**
     * Last translationX of the first cloud layer; the first pass after a start continues from this
     * value.
     */
    float cloudLayer1Offset = 0f;

    private void startCloudLayer1Animation(int duration) {
        // The first pass goes from the saved offset to the right edge. The repeat listener then
        // restarts each pass from fully off the left side.
        cloudLayer1Animator = ObjectAnimator.ofFloat(cloudTopStatic1, "TranslationX", cloudLayer1Offset, this.screenWidth);
        cloudLayer1Animator.setRepeatCount(ValueAnimator.INFINITE);
        cloudLayer1Animator.setDuration(duration);
        cloudLayer1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudLayer1Offset = (float) animation.getAnimatedValue();
            }
        });
        cloudLayer1Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (cloudLayer1Animator != null && cloudTopStatic1 != null && cloudLayer1AlphaAnimator != null) {
                    // Starts the cloud at minus its right edge so it enters from off screen. For
                    // example, with a right edge of 300 and a width of 1080, it moves from -300 to
                    // 1080.
                    cloudLayer1Animator.setFloatValues(-cloudTopStatic1.getRight(), screenWidth);
                    cloudLayer1AlphaAnimator.setFloatValues(0.1f, 1.0f, 0.1f);
                }
            }
        });
        // The alpha animator shares the duration so it stays in step with the movement. It fades
        // 1.0 to 0.1 on the first pass and 0.1 to 1.0 and back on each later pass.
        cloudLayer1AlphaAnimator = ObjectAnimator.ofFloat(cloudTopStatic1, "alpha", 1.0f, 0.1f);
        cloudLayer1AlphaAnimator.setDuration(duration);
        cloudLayer1AlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cloudLayer1AlphaAnimator.start();
        cloudLayer1Animator.start();
    }

    private ObjectAnimator cloudLayer2Animator;
    private ObjectAnimator cloudLayer2AlphaAnimator;
    float cloudLayer2Offset = 0f;

    /**
     * Same scheme as layer 1, for the second cloud view and its own duration.
     */
    private void startCloudLayer2Animation(int duration) {
        cloudLayer2Animator = ObjectAnimator.ofFloat(cloudTopStatic2, "TranslationX", cloudLayer2Offset, this.screenWidth);
        cloudLayer2Animator.setRepeatCount(ValueAnimator.INFINITE);
        cloudLayer2Animator.setDuration(duration);
        cloudLayer2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudLayer2Offset = (float) animation.getAnimatedValue();
            }
        });

        cloudLayer2Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (cloudLayer2Animator != null && cloudTopStatic2 != null && cloudLayer2AlphaAnimator != null) {
                    cloudLayer2Animator.setFloatValues(-cloudTopStatic2.getRight(), screenWidth);
                    cloudLayer2AlphaAnimator.setFloatValues(0.1f, 1.0f, 0.1f);
                }
            }
        });
        cloudLayer2AlphaAnimator = ObjectAnimator.ofFloat(cloudTopStatic2, "alpha", 1.0f, 0.1f);
        cloudLayer2AlphaAnimator.setDuration(duration);
        cloudLayer2AlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cloudLayer2AlphaAnimator.start();
        cloudLayer2Animator.start();
    }

    private ObjectAnimator cloudLayer3Animator;
    private ObjectAnimator cloudLayer3AlphaAnimator;
    float cloudLayer3Offset = 0f;

    /**
     * Same scheme as layer 1, for the third cloud view.
     */
    private void startCloudLayer3Animation(int duration) {
        cloudLayer3Animator = ObjectAnimator.ofFloat(cloudTopStatic3, "TranslationX", cloudLayer3Offset, this.screenWidth);
        cloudLayer3Animator.setRepeatCount(ValueAnimator.INFINITE);
        cloudLayer3Animator.setDuration(duration);
        cloudLayer3Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cloudLayer3Offset = (float) animation.getAnimatedValue();
            }
        });

        cloudLayer3Animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (cloudLayer3Animator != null && cloudTopStatic3 != null && cloudLayer3AlphaAnimator != null) {
                    cloudLayer3Animator.setFloatValues(-cloudTopStatic3.getRight(), screenWidth);
                    cloudLayer3AlphaAnimator.setFloatValues(0.1f, 1.0f, 0.1f);
                }
            }
        });
        cloudLayer3AlphaAnimator = ObjectAnimator.ofFloat(cloudTopStatic3, "alpha", 1.0f, 0.1f);
        cloudLayer3AlphaAnimator.setDuration(duration);
        cloudLayer3AlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cloudLayer3AlphaAnimator.start();
        cloudLayer3Animator.start();
    }

    private void showRefusePolicyDialog() {
        // Non-cancelable notice; its only button logs an event and closes the screen.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(getResources().getString(R.string.prompt))
                .setMessage(getResources().getString(R.string.refuse_service))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("Error_Policy_refuse");
                        finish();
                    }
                }).setCancelable(false).show();
        Analytics.logEvent("Dev-PolicyRefuse");
    }

    @OnClick({R.id.iv_open_menu,
            R.id.rel_help_us, R.id.rel_five_start, R.id.rel_tell_friends, R.id.rel_settings, R.id.ll_select_country,
            R.id.per_app_proxy_panel})
    public void onClick(View view) {
        // Menu rows that open screens only store pendingIntent and close the drawer; the drawer
        // listener starts them afterwards.
        switch (view.getId()) {
            case R.id.iv_open_menu:
                this.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_select_country:
                // The server list opens only while the box is unchecked; otherwise a hint asks the
                // user to turn the VPN off first.
                if (!cbVpn.isChecked()) {
                    startActivity(new Intent(MainActivity.this, FreeNodesActivity.class));
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    Analytics.logEvent("Vpn-ServerLocation");
                } else {
                    Toast.makeText(MyApplication.getApp(),
                            getResources().getString(R.string.please_close_vpn),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.per_app_proxy_panel:
                if (!cbVpn.isChecked()) {
                    // Marks the red dot as seen, so the next onResume hides both dots.
                    PerAppProxySettings.setRedPointTipShown(true);
                    pendingIntent = new Intent(MainActivity.this, PerAppProxyActivity.class);
                    this.drawerLayout.closeDrawers();
                    Analytics.logEvent("Sidebar-PerApps-Show");
                } else {
                    Toast.makeText(MyApplication.getApp(), getResources().getString(R.string.please_close_vpn), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rel_help_us:
                pendingIntent = new Intent(MainActivity.this, FeedBackActivity.class);
                this.drawerLayout.closeDrawers();
                Analytics.logEvent("Sidebar-Feedback-Show");
                break;
            case R.id.rel_five_start:
                this.drawerLayout.closeDrawers();
                // The rate dialog is shown 150 ms later, after the drawer has begun closing.
                handler.postDelayed(this::showFiveStarDialogSafely, 150L);
                Analytics.logEvent("Sidebar-Rateus");
                break;
            case R.id.rel_tell_friends:
                pendingIntent = new Intent(MainActivity.this, ShareActivity.class);
                this.drawerLayout.closeDrawers();
                Analytics.logEvent("Sidebar-Share-Show");
                break;
            case R.id.rel_settings:
                pendingIntent = new Intent(MainActivity.this, SettingsActivity.class);
                this.drawerLayout.closeDrawers();
                break;
        }
    }

    /**
     * Any exception while showing the rate dialog is printed instead of being thrown to the
     * handler.
     */
    final void showFiveStarDialogSafely() {
        try {
            showFiveStarDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupDrawerListener() {
        // Starts the activity picked from the side menu once the drawer has closed
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Analytics.logEvent("Sidebar-Show");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    // Cleared so that the next close of the drawer does not start the same screen
                    // again.
                    pendingIntent = null;
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }
}
