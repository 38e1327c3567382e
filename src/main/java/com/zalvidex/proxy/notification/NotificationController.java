/*
 * Keeps one ongoing status-bar notification that shows a title with download and upload speeds,
 * built through NotificationCompat. showNotification must run first: it creates the builder,
 * manager and notification that updateNotification reuses, and registers a receiver that starts
 * SplashActivity on a broadcast carrying the click action. cancelNotification removes the
 * notification, unregisters the receiver and clears that state, so later updates do nothing until
 * showNotification runs again. One shared instance comes from getInstance.
 */
package com.zalvidex.proxy.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;

import com.zalvidex.proxy.R;
import com.zalvidex.proxy.ui.SplashActivity;

public class NotificationController {
    /**
     * Every notify and cancel uses this id, so each update replaces the one notification instead
     * of adding another.
     */
    private static final int NOTIFICATION_ID = 0x01;
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private ClickReceiver receiver;
    private NotificationCompat.Builder builder;

    // 单例
    static volatile NotificationController instance = null;

    /**
     * Double-checked locking on the volatile field yields one instance; only the first caller's
     * context is kept.
     */
    public static NotificationController getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationController.class) {
                if (instance == null) {
                    instance = new NotificationController(context);
                }
            }
        }
        return instance;
    }

    public NotificationController(Context context) {
        this.context = context;
    }

    /**
     * 显示本地通知
     */
    public void showNotification() {
        // Listens for the same action string that the content intent carries. Each call registers
        // a new receiver in place of the one before.
        unregisterReceiver();
        receiver = new ClickReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("local_notification_clicked");
        context.registerReceiver(receiver, intentFilter);

        // Tapping opens SplashActivity directly; SINGLE_TOP reuses it when it is already on top.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("local_notification_clicked");
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);//点击

        // Both speeds start at zero until the first update, e.g. "<download label>:0kb/s  <upload
        // label>:0kb/s".
        String content = context.getResources().getString(R.string.download)+
                ":0kb/s  "+context.getResources().getString(R.string.upload)+":0kb/s";

        builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.vpn_unconnect)
                .setContentTitle(context.getResources().getString(R.string.Connecting))
                .setContentText(content)
                .setContentIntent(pi)
                .setColor(Color.WHITE);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = builder.build();
        // Flags go on the built object, so they are set again after every build.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_HIGH_PRIORITY;// 不能被滑动删除
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    public void updateNotification(String title, String upSpeed, String downSpeed, boolean isConnected) {
        try {
            // No-op before showNotification has set all three fields, or after cancelNotification
            // cleared them.
            if (builder != null && notificationManager != null && notification != null) {
                String content = context.getResources().getString(R.string.download)+
                        ":"+downSpeed+"  "+context.getResources().getString(R.string.upload)+":"+upSpeed;


                builder.setContentTitle(title)
                        .setContentText(content);
                // Connect icon when connected, unconnect icon otherwise.
                if (isConnected) {
                    builder.setSmallIcon(R.mipmap.vpn_connect);
                } else {
                    builder.setSmallIcon(R.mipmap.vpn_unconnect);
                }
                notification = builder.build();
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_HIGH_PRIORITY;// 不能被滑动删除
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }catch (Throwable e){
            e.getMessage();
        }
    }


    /**
     * 删除通知
     */
    public  void cancelNotification() {
        try {
            // Cancels only when a notification was shown; the receiver is unregistered either way.
            if(builder!=null && notificationManager!=null && notification!=null){
                notificationManager.cancel(NOTIFICATION_ID);
            }
            unregisterReceiver();

            // With these null, updateNotification does nothing until the next showNotification.
            builder=null;
            notificationManager=null;
            notification=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void unregisterReceiver(){
        try {
            // The field is kept after unregistering, so a repeat call throws for an unregistered
            // receiver and the catch absorbs it.
            if(context!=null && receiver!=null){
                context.unregisterReceiver(receiver);
            }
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
            // NEW_TASK is needed because the start comes from a receiver's context, not an
            // activity.
            if (intent.getAction().equals("local_notification_clicked")) {
                Intent i = new Intent(context, SplashActivity.class);
                //关键的一步，设置启动模式
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
}
