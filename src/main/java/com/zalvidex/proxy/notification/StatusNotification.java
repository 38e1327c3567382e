/*
 * Shows an ongoing notification drawn from a custom RemoteViews layout with a title and download
 * and upload speeds, opening MainActivity when tapped. Creating the shared instance registers a
 * click receiver right away. showNotification builds and posts the notification, and
 * updateNotification rewrites its text views and posts it again using the fields showNotification
 * set. When the receiver gets the click action it starts MainActivity, then collapses the status
 * bar through reflection.
 */
package com.zalvidex.proxy.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.ui.MainActivity;

import java.lang.reflect.Method;

public class StatusNotification {
    private static final String MY_BROADCAST = "local_notification_clicked";
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    private ClickReceiver receiver;

    // 单例
    static volatile StatusNotification instance = null;

    /**
     * Double-checked locking on the volatile field; only the first construction runs, so only the
     * first context is kept and one receiver registered.
     */
    public static StatusNotification getInstance(Context context) {
        if (instance == null) {
            synchronized (StatusNotification.class) {
                if (instance == null) {
                    instance = new StatusNotification(context);
                }
            }
        }
        return instance;
    }

    /**
     * 将例中需要注册的广播注册
     *
     * @param context
     */
    public StatusNotification(Context context) {
        this.context = context;
        receiver = new ClickReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MY_BROADCAST);
        context.registerReceiver(receiver, intentFilter);

    }

    /**
     * 显示本地通知
     */
    public void showNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the legacy Notification fields directly: icon, contentView and contentIntent are
        // assigned instead of going through a builder.
        notification = new Notification();
        notification.icon = R.mipmap.icon_vpn;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_item);
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_HIGH_PRIORITY;
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(MY_BROADCAST);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        notification.contentView = remoteViews;
        notification.contentIntent = pi;
        // Id 0 is shared with updateNotification, so each update replaces this notification.
        notificationManager.notify(0, notification);
    }

    public void updateNotification(String title, String upSpeed, String downSpeed) {
        // Needs showNotification first, since remoteViews, notification and notificationManager
        // are only set there. Speeds are pasted in as given: "12kb/s" and "3kb/s" give "<download
        // label>:12kb/s  <upload label>:3kb/s".
        remoteViews.setTextViewText(R.id.tv_cpu_local_push_title, title);

        String content = context.getResources().getString(R.string.download)+
                ":"+downSpeed+"  "+context.getResources().getString(R.string.upload)+":"+upSpeed;
        remoteViews.setTextViewText(R.id.tv_cpu_local_push_detail, content);

        remoteViews.setTextViewText(R.id.tv_cpu_local_push_title, title);
        notification.contentView = remoteViews;
        notificationManager.notify(0, notification);
    }

    /**
     * 通过反射收起状态栏
     * @param context
     */
    public void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse ;
            // The statusbar service method is found by name: collapse up to Jelly Bean,
            // collapsePanels after. Any lookup or invoke failure is printed and ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterReceiver(){
        try {
            // Throws when the receiver is no longer registered, e.g. on a second call; the catch
            // absorbs it.
            context.unregisterReceiver(receiver);
        }catch (Throwable e){
            e.getMessage();
        }
    }

    /**
     * 接收到通知栏点击事件的广播接收器
     */
    class ClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // MainActivity starts only for the click action, in a new task because this is a
            // receiver context; the status bar collapses for any broadcast received.
            if (intent.getAction().equals(MY_BROADCAST)) {
                Intent i = new Intent(context, MainActivity.class);
                //关键的一步，设置启动模式
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
            collapseStatusBar(context);
        }
    }
}
