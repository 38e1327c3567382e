package com.zalvidex.proxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidex.proxy.core.service.LocalVpnService;
import com.zalvidex.proxy.ui.SplashActivity;
import com.zalvidex.standin.ApiServer;
import com.zalvidex.standin.VpnDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's start under Robolectric (not a test: it asserts nothing). It starts the stand-in API
 * server (stubs/server) and launches SplashActivity, and
 * does what Android would: follows the activities the app starts, creates the service it starts
 * (its interface is the VPN device stand-in, stubs/device), advances time, answers the VPN
 * consent and another app's screen with OK, and hands a screen's result back to the one that asked.
 * The phone has three other apps and four photos (StandIn.phoneApps, StandIn.phoneImages). Steps come from -Dsteps, separated by ";": "click:ID", "type:ID=text", "back", "wait:MS"
 * (ID is a view's id name, the app's or the framework's), "item:ID=N" (the Nth item of a list, grid or RecyclerView), "restart" (the app is
 * launched again), "network:off" or "network:on", "fetch:URL" (the phone's browser gets URL through the VPN).
 * After the start and each step it prints the texts on screen, the notification, a new toast and the calls the API server received, and writes
 * target/screens/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {VpnDevice.class, VpnDevice.Service.class,
        AppStart.Requests.class})
public class AppStart {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();
    /** For a screen started for a result: the screen that asked, and its request. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    private ApiServer api;
    private int shot;
    private int toasts;
    private int calls;

    @Test
    public void start() throws Exception {
        api = StandIn.api();
        StandIn.phoneApps();
        StandIn.phoneImages();
        launch();
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            perform(step.trim());
            settle(1500);
            show(step.trim());
        }
    }

    /** Launches the app; a relaunch first closes the screens that are open, as a new process would have none. */
    private void launch() {
        for (Activity screen : stack) {
            close(screen, screen == stack.peek());
        }
        stack.clear();
        callers.clear();
        stack.push(open(SplashActivity.class, null));
        settle(2500);
    }

    /** A new screen on top; the one it covers is paused and stopped, as Android does. */
    private Activity open(Class<? extends Activity> cls, Intent intent) {
        if (!stack.isEmpty()) {
            screens.get(stack.peek()).pause().stop();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** Destroys a screen; the top one is paused and stopped first, the others already are. */
    private void close(Activity activity, boolean top) {
        ActivityController<? extends Activity> screen = screens.remove(activity);
        if (top) {
            screen.pause().stop();
        }
        screen.destroy();
    }

    private void perform(String step) {
        Activity top = stack.peek();
        String[] parts = step.split(":", 2);
        switch (parts[0]) {
            case "back":
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "restart":
                launch();
                break;
            case "network":
                ConnectivityManager network = (ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(network).setActiveNetworkInfo(parts[1].equals("off") ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                break;
            case "wait":
                settle(Long.parseLong(parts[1]));
                break;
            case "type":
                String[] field = parts[1].split("=", 2);
                ((EditText) find(field[0])).setText(field[1]);
                break;
            case "item":
                String[] item = parts[1].split("=", 2);
                View found = find(item[0]);
                int position = Integer.parseInt(item[1]);
                if (found instanceof RecyclerView) {
                    ((RecyclerView) found).findViewHolderForAdapterPosition(position).itemView.performClick();
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) found;
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                        list.getItemIdAtPosition(position));
                break;
            case "fetch":
                fetch(parts[1]);
                break;
            case "click":
                find(parts[1]).performClick();
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A view by id name (the app's or the framework's): in the showing dialog first, then on the top screen. */
    private View find(String name) {
        int id = stack.peek().getResources().getIdentifier(name, "id", stack.peek().getPackageName());
        if (id == 0) {
            id = stack.peek().getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = stack.peek().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + stack.peek().getClass().getSimpleName());
        }
        return view;
    }

    /** Lets ms pass, on the clock and for the app's threads, following started activities. */
    private void settle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
            follow();
        }
    }

    /** A frame: drawing runs the views' scrolling and animations (the drawer settles in computeScroll). */
    private Bitmap draw() {
        View root = stack.peek().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void follow() {
        Activity top = stack.peek();
        Intent next = shadowOf(MyApplication.getApp()).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(top.getPackageName())) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity requester = Requests.requesters.remove(new Intent.FilterComparison(next));
                Activity opened = open(cls, next);
                if (requester != null) {
                    callers.put(opened, new Object[]{requester, next});
                } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && callers.containsKey(top)) {
                    callers.put(opened, callers.remove(top));
                }
                stack.push(opened);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else if (next != null) {
            // Another app's screen, such as the VPN consent: the user accepts.
            System.out.println("  [system] " + next + " -> OK");
            Activity requester = Requests.requesters.remove(new Intent.FilterComparison(next));
            if (requester != null) {
                shadowOf(requester).receiveResult(next, Activity.RESULT_OK, null);
            }
        }
        Intent service = shadowOf(MyApplication.getApp()).getNextStartedService();
        if (service != null) {
            System.out.println("  [system] starts " + service.getComponent().getShortClassName());
            Robolectric.buildService(LocalVpnService.class, service).create().startCommand(0, 1);
        }
        for (Activity screen : new ArrayList<>(stack)) {
            if (screen.isFinishing() && stack.size() > 1) {
                stack.remove(screen);
                close(screen, screen == top);
                // The result goes back to the screen that asked for it.
                Object[] caller = callers.remove(screen);
                if (caller != null) {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                            shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                }
            }
        }
        if (stack.peek() != top) {
            screens.get(stack.peek()).restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void show(String step) throws Exception {
        Activity top = stack.peek();
        System.out.println("== " + step + " -> " + top.getClass().getSimpleName()
                + (top.isFinishing() ? " (finished)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(top.getWindow().getDecorView(), texts);
        System.out.println("  screen: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("  dialog: " + dialogTexts);
        }
        System.out.print(notifications());
        for (; calls < api.received.size(); calls++) {
            Map<String, String> params = new TreeMap<>(api.received.get(calls));
            System.out.println("  server: /" + params.remove("path") + " " + params);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Bitmap bitmap = draw();
        if (bitmap != null) {
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, String.format("%02d-%s.png", shot++, top.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  png: " + png);
        }
    }

    private String notifications() {
        NotificationManager manager = (NotificationManager) stack.peek().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder out = new StringBuilder();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            out.append("  notification: ").append(notification.extras.get(Notification.EXTRA_TITLE))
                    .append(" | ").append(notification.extras.get(Notification.EXTRA_TEXT)).append('\n');
        }
        return out.toString();
    }

    /**
     * The phone's browser fetches url through the VPN interface (StandIn.fetch); the notification
     * is printed at the service's next tick, which counts this traffic.
     */
    private void fetch(String url) {
        try {
            String reply = new String(StandIn.fetch(url), StandardCharsets.ISO_8859_1);
            int body = reply.indexOf("\r\n\r\n") + 4;
            System.out.println("  fetch: " + reply.substring(0, reply.indexOf("\r\n")) + ", " + (reply.length() - body) + " bytes");
        } catch (IOException e) {
            System.out.println("  fetch: nothing answered (" + e.getMessage() + ")");
            return;
        }
        String before = notifications();
        for (int t = 0; t < 1500 && notifications().equals(before); t += 100) {
            settle(100);
        }
        System.out.print(notifications());
    }

    /**
     * Android's record of the screen that started another for a result, which Robolectric keeps in
     * one queue for the whole app: the result goes back to that screen.
     */
    @Implements(Instrumentation.class)
    public static class Requests extends ShadowInstrumentation {
        static final Map<Intent.FilterComparison, Activity> requesters = new HashMap<>();

        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            if (requestCode >= 0) {
                requesters.put(new Intent.FilterComparison(intent), target);
            }
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "(on) " : "(off) ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
