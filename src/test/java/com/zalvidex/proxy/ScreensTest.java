package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalvidex.proxy.album.LocalAlbumActivity;
import com.zalvidex.proxy.album.LocalAlbumDetailActivity;
import com.zalvidex.proxy.ui.FeedBackActivity;
import com.zalvidex.proxy.ui.FreeNodesActivity;
import com.zalvidex.proxy.ui.MainActivity;
import com.zalvidex.proxy.ui.PerAppProxyActivity;
import com.zalvidex.proxy.ui.SettingsActivity;
import com.zalvidex.proxy.ui.ShareActivity;
import com.zalvidex.proxy.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every screen and dialog opens: each layout inflates and every view its screen binds is found.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static final String CONFIG = "{\"token\":\"t\",\"uid\":7,\"timestamp\":1,\"area_abbr\":\"jp\","
            + "\"node_lists\":[{\"id\":1,\"area\":\"Japan\",\"abbr\":\"jp\",\"ip\":\"127.0.0.1\"}]}";

    @Test
    public void everyScreenAndDialogOpens() {
        Preferences.putString("UpdateDetailData", CONFIG);
        Class<?>[] screens = {FreeNodesActivity.class, FeedBackActivity.class, PerAppProxyActivity.class,
                SettingsActivity.class, ShareActivity.class, LocalAlbumActivity.class};
        for (Class<?> screen : screens) {
            assertNotNull(Robolectric.setupActivity(screen.asSubclass(Activity.class)).getWindow().getDecorView());
        }
        Intent folder = new Intent().putExtra("local_folder_name", "Camera");
        Robolectric.buildActivity(LocalAlbumDetailActivity.class, folder).setup();

        MainActivity main = StandIn.main();
        main.showUpdateDialog(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.update_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        main.findViewById(R.id.rel_five_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(main.getString(R.string.rate_us_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
