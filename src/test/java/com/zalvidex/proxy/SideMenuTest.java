package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.zalvidex.proxy.bus.BusEvent;
import com.zalvidex.proxy.bus.RxBus;
import com.zalvidex.proxy.core.vpn.session.SessionManager;
import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.proxy.ui.PerAppProxyActivity;
import com.zalvidex.proxy.ui.SettingsActivity;
import com.zalvidex.proxy.ui.ShareActivity;
import com.zalvidex.proxy.util.Preferences;
import com.zalvidex.standin.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Per-app proxy, settings and share: the per-app choice is kept, shown on the main screen and
 * uploaded; the settings are stored and announced; a share reaches the platform's app, or reports
 * that it is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Test
    public void aChosenAppIsKeptShownOnMainAndUploaded() throws Exception {
        ApiServer api = StandIn.api();
        StandIn.phoneApps();
        MainActivity main = StandIn.main();
        StandIn.waitFor(() -> main.txtCountry.getText().length() > 0, 15000);
        ActivityController<PerAppProxyActivity> screen = Robolectric.buildActivity(PerAppProxyActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycle_view);
        StandIn.waitFor(() -> list.getAdapter() != null
                && screen.get().findViewById(R.id.fragment_radar_load).getVisibility() == View.GONE, 10000);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        screen.pause().stop();
        StandIn.waitFor(() -> api.received.stream().anyMatch(r -> r.get("path").equals("collectUserApps")), 10000);
        String uploaded = api.received.stream().filter(r -> r.get("path").equals("collectUserApps")).findFirst().get().get("lists");
        String chosen = SessionManager.getInstance().getProxiedApps().get(0);
        assertTrue(uploaded, uploaded.contains(chosen));
        assertEquals(main.getString(R.string.on), main.per_app_proxy_state.getText().toString());
        SessionManager.getInstance().reset();
        assertEquals(List.of(chosen), SessionManager.getInstance().getProxiedApps());
    }

    @Test
    public void settingsAreStoredAndAnnounced() throws Exception {
        StandIn.api();
        List<Integer> events = new CopyOnWriteArrayList<>();
        RxBus.getInstance().toObservable(BusEvent.class).subscribe(event -> events.add(event.code));
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // ButterKnife takes one click per frame: the main looper runs after each tap.
        settings.findViewById(R.id.connect_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.notification_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Preferences.getBoolean("turbo_vpn_switch", false));
        assertFalse(Preferences.getBoolean("notification_switch", true));
        assertFalse(((CompoundButton) settings.findViewById(R.id.notification_switch)).isChecked());
        assertTrue(events.contains(112) && !events.contains(111));
        settings.findViewById(R.id.notification_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains(111));
    }

    @Test
    public void aShareReachesThePlatformsAppOrReportsItMissing() throws Exception {
        StandIn.phoneApps();
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.twitter_panel).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.whatsapp_panel).getVisibility());
        share.findViewById(R.id.twitter_share).performClick();
        Intent sent = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals("com.twitter.android", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://link.example/share"));
        shadowOf(share).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(share.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.facebook_share).performClick();
        assertEquals(share.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.more_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
    }
}
