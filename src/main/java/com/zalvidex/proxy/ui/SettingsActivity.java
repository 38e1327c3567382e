/*
 * Settings screen with two switches backed by Preferences: auto-connect (default off) and
 * notifications (default on). onCreate binds the views with ButterKnife, loads the stored values
 * into the switches, then attaches listeners that save each change, log it to Analytics and, for
 * notifications, post bus event 111 when turned on or 112 when turned off. Tapping a panel row
 * flips the stored value and its switch, while the back view and the back button both finish the
 * screen with a slide transition. onDestroy releases the ButterKnife bindings.
 */
package com.zalvidex.proxy.ui;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.config.SkyBaseToolbarActivity;
import com.zalvidex.proxy.config.SwitchKeys;
import com.zalvidex.proxy.util.Analytics;
import com.zalvidex.proxy.util.Preferences;
import com.zalvidex.proxy.util.SystemUtils;

import java.util.HashMap;

public class SettingsActivity extends SkyBaseToolbarActivity {

    @BindView(R.id.connect_when_turbo_vpn_starts_switch)
    SwitchCompat connect_when_turbo_vpn_starts_switch;

    @BindView(R.id.notification_switch)
    SwitchCompat notification_switch;

    @BindView(R.id.versionName)
    TextView versionName;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView: the binding looks the views up in the window's view tree and
        // throws if a required one is missing.
        unbinder = ButterKnife.bind(this);

        boolean currentConnectWhenTurboVpnStarts = Preferences.getBoolean(SwitchKeys.TURBO_VPN_SWITCH_KEY, false);
        // The saved state is applied before any listener is attached, so restoring it neither
        // writes Preferences again nor logs an Analytics event.
        connect_when_turbo_vpn_starts_switch.setChecked(currentConnectWhenTurboVpnStarts);

        boolean currentNotification = Preferences.getBoolean(SwitchKeys.NOTIFICATION_SWITCH_KEY, true);
        notification_switch.setChecked(currentNotification);
        connect_when_turbo_vpn_starts_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Preferences.putBoolean(SwitchKeys.TURBO_VPN_SWITCH_KEY, isChecked);

            HashMap<String, String> param = new HashMap<>();
            // Analytics receives the new state as "on" or "off" under the key "value".
            param.put("value", isChecked ? "on" : "off");

            Analytics.logEvent("Sidebar-Settings-AutoConnect", param);
        });
        notification_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Preferences.putBoolean(SwitchKeys.NOTIFICATION_SWITCH_KEY, isChecked);

            // The bus event reflects the state just chosen: switching on posts 111, switching off
            // posts 112.
            if (isChecked) {
                RxBus.getInstance().post(new BusEvent(111));
            } else {
                RxBus.getInstance().post(new BusEvent(112));
            }

            HashMap<String, String> param = new HashMap<>();
            param.put("value", isChecked ? "on" : "off");

            Analytics.logEvent("Sidebar-Settings-Notification", param);
        });

        // The label shows the localized "version" string, a space, then the version name that
        // SystemUtils reports for this app.
        versionName.setText(getString(R.string.version) + " " + SystemUtils.getAppVersionName(SettingsActivity.this));
    }

    @OnClick({R.id.backView, R.id.connect_panel, R.id.notification_panel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                // Called right after finish so the closing screen uses the slide animations
                // instead of the default transition.
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case R.id.connect_panel:
                boolean currentConnectWhenTurboVpnStarts = Preferences.getBoolean(SwitchKeys.TURBO_VPN_SWITCH_KEY, false);
                // A tap on the row toggles the stored value: stored false becomes true. setChecked
                // then changes the switch state, which fires its listener, so the new value is
                // saved again there and also logged to Analytics.
                Preferences.putBoolean(SwitchKeys.TURBO_VPN_SWITCH_KEY, !currentConnectWhenTurboVpnStarts);
                connect_when_turbo_vpn_starts_switch.setChecked(!currentConnectWhenTurboVpnStarts);
                break;
            case R.id.notification_panel:
                boolean currentNotification = Preferences.getBoolean(SwitchKeys.NOTIFICATION_SWITCH_KEY, true);
                Preferences.putBoolean(SwitchKeys.NOTIFICATION_SWITCH_KEY, !currentNotification);
                notification_switch.setChecked(!currentNotification);

                // currentNotification is the state before the tap, so false here means
                // notifications were just turned on and 111 is posted; true means they were turned
                // off and 112 is posted.
                if (!currentNotification) {
                    RxBus.getInstance().post(new BusEvent(111));
                } else {
                    RxBus.getInstance().post(new BusEvent(112));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if the bindings were already cleared; the catch only
        // prints it so teardown continues.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
