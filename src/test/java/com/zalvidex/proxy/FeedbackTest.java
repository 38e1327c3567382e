package com.zalvidex.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.zalvidex.proxy.album.LocalAlbumActivity;
import com.zalvidex.proxy.album.LocalAlbumDetailActivity;
import com.zalvidex.proxy.ui.FeedBackActivity;
import com.zalvidex.proxy.util.ConfigCache;
import com.zalvidex.standin.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/**
 * Feedback is sent as text, or multipart with images picked from the album; bad input is refused
 * with its hint (a description is cut at 1000 characters as it is typed), and a server that is down
 * gives the failure hint, after which a second send still carries the images.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private ApiServer api;
    private FeedBackActivity feedback;

    @Before
    public void open() throws Exception {
        api = StandIn.api();
        api.received.clear();
        StandIn.phoneImages();
        StandIn.main();
        StandIn.waitFor(() -> ConfigCache.getConfig() != null, 15000);
        feedback = Robolectric.setupActivity(FeedBackActivity.class);
    }

    private void send(String description, String email) {
        ((EditText) feedback.findViewById(R.id.problem_description)).setText(description);
        ((EditText) feedback.findViewById(R.id.email)).setText(email);
        feedback.findViewById(R.id.send_problem_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendToADownServer(String description) throws Exception {
        System.setProperty("zalvidex.down", "true");
        try {
            send(description, "");
            StandIn.waitFor(() -> feedback.getString(R.string.feedback_fail_msg).equals(ShadowToast.getTextOfLatestToast()), 15000);
        } finally {
            System.clearProperty("zalvidex.down");
        }
    }

    private Map<String, String> sentOnSuccess(boolean backKey) throws Exception {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.backView) != null, 15000);
        Dialog success = ShadowDialog.getLatestDialog();
        if (backKey) {
            success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            success.findViewById(R.id.backView).performClick();
        }
        assertFalse(success.isShowing());
        assertTrue(feedback.isFinishing());
        return api.received.stream().filter(r -> r.get("path").equals("feedback")).reduce((a, b) -> b).get();
    }

    @Test
    public void textFeedbackIsSentAndTheSuccessDialogClosesTheScreen() throws Exception {
        send("The connection drops", "me@example.org");
        Map<String, String> sent = sentOnSuccess(true);
        assertEquals("The connection drops", sent.get("content"));
        assertEquals("me@example.org", sent.get("email"));
    }

    @Test
    public void twoImagesPickedFromTheAlbumAreSentMultipart() throws Exception {
        RecyclerView images = feedback.findViewById(R.id.recycle_view);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 300);
        images.getChildAt(0).findViewById(R.id.add_image_bt).performClick();
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());

        Activity folder = Robolectric.buildActivity(LocalAlbumDetailActivity.class,
                new Intent().putExtra("local_folder_name", "Camera")).setup().get();
        GridView grid = folder.findViewById(R.id.album_grid);
        for (int position = 0; position < 4; position++) {
            grid.performItemClick(null, position, position);
        }
        assertEquals(feedback.getString(R.string.select_image_max_count), ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 2, 2);
        folder.findViewById(R.id.album_finish).performClick();
        assertTrue(folder.isFinishing());
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, null);
        assertEquals(3, images.getAdapter().getItemCount());

        sendToADownServer("Screens of the error");
        assertEquals(3, images.getAdapter().getItemCount());
        send("Screens of the error", "");
        String[] files = sentOnSuccess(false).get("files").split(",");
        assertEquals(2, files.length);
        for (String file : files) {
            assertTrue(new File("target/api-received", file).length() > 0);
        }
    }

    @Test
    public void badInputIsRefusedAndAServerThatIsDownFails() throws Exception {
        send("", "");
        assertEquals(feedback.getString(R.string.description_do_not_empty), ShadowToast.getTextOfLatestToast());
        EditText description = feedback.findViewById(R.id.problem_description);
        description.setText("x".repeat(1001));
        assertEquals(feedback.getString(R.string.description_do_not_exceed), ShadowToast.getTextOfLatestToast());
        assertEquals(1000, description.length());
        send("The connection drops", "me@example");
        assertEquals(feedback.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        assertTrue(api.received.stream().noneMatch(r -> r.get("path").equals("feedback")));
        sendToADownServer("The connection drops");
    }
}
