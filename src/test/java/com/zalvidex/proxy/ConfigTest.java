package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.proxy.util.Preferences;
import com.zalvidex.standin.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Config and best node against the stand-in API server: the main screen fetches the config, pings
 * and sorts the nodes, shows the best one's country and reports the delays; a newer version offers
 * an update (its confirm opens the store page), a forced one closes the screen when refused, iso
 * code "cn" refuses the service; failures of the server leave the screen usable.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @After
    public void resetSettings() {
        for (String setting : new String[]{"zalvidex.versionCode", "zalvidex.update", "zalvidex.iso",
                "zalvidex.noData", "zalvidex.down"}) {
            System.clearProperty(setting);
        }
    }

    @Test
    public void mainScreenShowsTheBestNodeAndReportsDelays() throws Exception {
        ApiServer api = StandIn.api();
        MainActivity main = StandIn.main();
        StandIn.waitFor(() -> main.llSelectCountry.getVisibility() == View.VISIBLE
                && api.received.stream().anyMatch(r -> r.get("path").equals("collectDelayLists")), 15000);
        // 127.0.0.1 to .3 all answer ping; the list's order then follows delay, and the shown
        // country is the chosen area.
        assertEquals(com.zalvidex.proxy.util.CountryUtils.getDisplayName(Preferences.get("CurrentAreaAbbrName", "")),
                main.txtCountry.getText().toString());
        assertTrue(main.txtCountry.getText().length() > 0);
        String lists = api.received.stream().filter(r -> r.get("path").equals("collectDelayLists"))
                .findFirst().get().get("lists");
        assertTrue(lists, lists.contains("\"ip\":\"127.0.0.2\"") && lists.contains("\"delay\""));
    }

    private MainActivity mainWithDialog() throws Exception {
        StandIn.api();
        MainActivity main = StandIn.main();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000);
        return main;
    }

    @Test
    public void anOptionalUpdateOpensTheStorePage() throws Exception {
        System.setProperty("zalvidex.versionCode", "11");
        MainActivity main = mainWithDialog();
        assertEquals(main.getString(R.string.update_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.zalvidex.proxy", store.getDataString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRefusedForcedUpdateClosesTheScreen() throws Exception {
        System.setProperty("zalvidex.versionCode", "11");
        System.setProperty("zalvidex.update", "1");
        MainActivity main = mainWithDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(main.getString(R.string.update_firset), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void isoCodeCnRefusesTheService() throws Exception {
        System.setProperty("zalvidex.iso", "CN");
        MainActivity main = mainWithDialog();
        ShadowAlertDialog refusal = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.refuse_service), refusal.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /**
     * A config reply without data, a server that is down and a refused sign: the screen stays,
     * and a tap on the switch ends, after the connect timeout, back at "tap to connect".
     */
    @Test
    public void serverFailuresLeaveTheScreenUsable() throws Exception {
        for (String failure : new String[]{"zalvidex.noData", "zalvidex.down", "sign"}) {
            if (failure.equals("sign")) {
                Preferences.putString("UpdateDetailData", ScreensTest.CONFIG.replace("\"t\"", "\"wrong\""));
                Preferences.putLong("UpdateDetailDataCacheTime", System.currentTimeMillis());
            } else {
                System.setProperty(failure, "true");
            }
            ApiServer api = StandIn.api();
            api.received.clear();
            MainActivity main = StandIn.main();
            main.cbVpn.performClick();
            StandIn.waitFor(() -> main.tvConnectState.getText().toString().equals(main.getString(R.string.tap_to_connect))
                    && !main.cbVpn.isChecked(), 30000);
            assertFalse(failure, main.isFinishing());
            assertNull(failure, shadowOf(main).getNextStartedActivityForResult());
            assertTrue(failure, api.received.isEmpty());
            System.clearProperty(failure);
            if (failure.equals("zalvidex.down")) {
                // That timeout opened no consent screen, so the next attempt's consent connects.
                main.cbVpn.performClick();
                StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 15000);
                shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
                assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            }
        }
    }
}
