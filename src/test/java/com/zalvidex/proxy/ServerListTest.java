package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.zalvidex.proxy.bean.ConfigureOnlineModel;
import com.google.gson.Gson;
import com.zalvidex.proxy.bean.FreeNodesModel;
import com.zalvidex.proxy.mvp.presenter.FreeNodesPresenter;
import com.zalvidex.proxy.ui.FreeNodesActivity;
import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.proxy.util.CountryUtils;
import com.zalvidex.standin.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The server list shows every node, a refresh pings and sorts them again, and picking one takes the
 * main screen to that country and connects to it (event 106).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    @Test
    public void refreshSortsTheNodesAndAPickConnectsToIt() throws Exception {
        ApiServer api = StandIn.api();
        MainActivity main = StandIn.main();
        StandIn.waitFor(() -> main.txtCountry.getText().length() > 0, 15000);
        FreeNodesActivity list = Robolectric.setupActivity(FreeNodesActivity.class);
        RecyclerView rows = list.findViewById(R.id.rcv_free_node);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 3, 5000);

        SwipeRefreshLayout swipe = list.findViewById(R.id.id_swipe_ly);
        StandIn.waitFor(() -> !swipe.isRefreshing(), 10000);
        list.findViewById(R.id.img_refresh).performClick();
        assertTrue(swipe.isRefreshing());
        StandIn.waitFor(() -> !swipe.isRefreshing(), 10000);
        List<FreeNodesModel> nodes = ((ConfigureOnlineModel) ReflectionHelpers.getField(list, "configure")).getNodeLists();
        for (int i = 1; i < nodes.size(); i++) {
            assertTrue(nodes.get(i).getPacketetDely() < 10000);
            assertTrue(nodes.get(i - 1).getPacketetDely() <= nodes.get(i).getPacketetDely());
        }

        String shown = main.txtCountry.getText().toString();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        int pick = CountryUtils.getDisplayName(nodes.get(0).getAbbr()).equals(shown) ? 1 : 0;
        rows.getChildAt(pick).findViewById(R.id.rel_root).performClick();
        StandIn.waitFor(() -> list.isFinishing() && shadowOf(main).peekNextStartedActivityForResult() != null, 15000);
        assertNotEquals(shown, main.txtCountry.getText().toString());
        assertEquals(CountryUtils.getDisplayName(nodes.get(pick).getAbbr()), main.txtCountry.getText().toString());
        assertEquals(nodes.get(pick).getAbbr(), api.received.stream().filter(r -> r.get("path").equals("getServer"))
                .reduce((first, second) -> second).get().get("abbr"));
    }

    /**
     * With no cached config the list stays empty and a refresh ends at once; pings that end after
     * the presenter let its view go sort and show nothing, and crash nothing.
     */
    @Test
    public void anEmptyCacheAndADetachedPresenterLeaveTheListQuiet() throws Exception {
        FreeNodesActivity list = Robolectric.setupActivity(FreeNodesActivity.class);
        list.findViewById(R.id.img_refresh).performClick();
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.id_swipe_ly)).isRefreshing());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rcv_free_node)).getAdapter().getItemCount());

        ArrayList<FreeNodesModel> nodes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            nodes.add(new Gson().fromJson("{\"ip\":\"127.0.0.1\"}", FreeNodesModel.class));
        }
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            FreeNodesPresenter presenter = new FreeNodesPresenter(list);
            presenter.showSortedNodes(nodes);
            presenter.detachView();
            Thread.sleep(2500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.isEmpty());
    }
}
