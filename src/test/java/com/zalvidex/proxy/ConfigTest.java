package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.proxy.util.Preferences;
import com.zalvidex.standin.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2 against the stand-in API server: the main screen fetches the config, pings and sorts the
 * nodes, shows the best one's country and reports the delays.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void mainScreenShowsTheBestNodeAndReportsDelays() throws Exception {
        ApiServer api = StandIn.api();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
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
}
