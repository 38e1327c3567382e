package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.standin.VpnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Connect and disconnect through the main screen: the switch connects (consent, service, connected
 * state, chronometer, notification with speeds) and disconnects (service stopped, screen and
 * notification reset).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VpnDevice.class, VpnDevice.Service.class})
public class ConnectTest {

    @Test
    public void switchConnectsAndDisconnects() throws Exception {
        StandIn.api();
        MainActivity main = StandIn.main();
        StandIn.waitFor(() -> main.txtCountry.getText().length() > 0, 15000);
        main.cbVpn.performClick();
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 15000);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LocalVpnService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIn.waitFor(() -> main.tvConnectState.getText().toString().equals(main.getString(R.string.connected_time))
                && main.cbVpn.isEnabled() && LocalVpnService.chronometerView.getParent() == main.chronometer
                && shadowOf(notifications).getAllNotifications().size() == 1
                && String.valueOf(shadowOf(notifications).getAllNotifications().get(0).extras
                .get(Notification.EXTRA_TITLE)).equals(main.getString(R.string.connected_time)), 20000);
        String speeds = String.valueOf(shadowOf(notifications).getAllNotifications().get(0).extras.get(Notification.EXTRA_TEXT));
        assertEquals(main.getString(R.string.download) + ":0.00KB/s  " + main.getString(R.string.upload) + ":0.00KB/s", speeds);

        main.cbVpn.performClick();
        StandIn.waitFor(() -> !LocalVpnService.isRunning() && !main.cbVpn.isChecked()
                && main.tvConnectState.getText().toString().equals(main.getString(R.string.tap_to_connect))
                && shadowOf(notifications).getAllNotifications().isEmpty(), 10000);
    }
}
