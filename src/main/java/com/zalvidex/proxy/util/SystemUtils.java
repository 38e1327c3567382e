package com.zalvidex.proxy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.bean.FreeNodesModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtils {
    private static final Pattern PING_LOSS = Pattern.compile("([\\d.]+)% packet loss");
    private static final Pattern PING_AVG = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * A random id made on first use and kept for the life of the install.
     */
    public static String getInstallId() {
        String id = Preferences.getString("install_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Preferences.putString("install_id", id);
        }
        return id;
    }

    /**
     * Pings the node's ip count times and stores its packet loss (percent) and average delay
     * (ms); a node that cannot be pinged gets 100% loss and 10000 ms.
     */
    public static FreeNodesModel pingNode(FreeNodesModel node, int count) {
        int loss = 100;
        int delay = 10000;
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W", "1", node.getIp())
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = PING_LOSS.matcher(line);
                if (m.find()) {
                    loss = (int) Float.parseFloat(m.group(1));
                }
                m = PING_AVG.matcher(line);
                if (m.find()) {
                    delay = Math.round(Float.parseFloat(m.group(1)));
                }
            }
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        node.setPacketLoss(loss);
        node.setPacketetDely(delay);
        return node;
    }

    /**
     * True when the time stored under key lies more than the given minutes in the past.
     */
    public static boolean isTimeExpired(String key, int minutes) {
        return System.currentTimeMillis() - Preferences.get(key, 0L) > minutes * 60 * 1000L;
    }

    public static File saveBitmapAsJpeg(Bitmap bitmap) throws IOException {
        File file = new File(MyApplication.getInstance().getCacheDirPath(),
                "feedback_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openMarketDetails(String packageName, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void clearInputMethodViews(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
