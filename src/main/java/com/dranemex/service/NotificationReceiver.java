/*
 * Turns an incoming broadcast that carries title, message and request-code extras into a system
 * notification which opens the app's launch activity when tapped. It reads the app's own icon from
 * its ApplicationInfo, uses that resource as the small icon and decodes it into the large icon
 * bitmap, registers a channel with id "default", and posts the notification under the request
 * code. The channel is created and the notification posted only when running on Android 8.0 (API
 * 26) or later; on earlier versions nothing is posted.
 */
package com.dranemex.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String message = intent.getStringExtra("MESSAGE");
        String title = intent.getStringExtra("TITLE");
        // Falls back to 0 when the extra is absent; this value becomes the notification id, so two
        // broadcasts with the same code replace each other's notification instead of stacking.
        int requestCode = intent.getIntExtra("REQUEST_CODE", 0);

        // 创建点击通知后启动的 Intent
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 动态获取包名下的资源
        ApplicationInfo applicationInfo = null;
        // If the package's own info cannot be found, the method returns before anything is posted.
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // 使用 applicationInfo.icon 来获取应用程序图标资源ID
        int iconResId = applicationInfo.icon;
        // The same resource id feeds both the small icon (as a resource) and the large icon (as
        // this decoded bitmap).
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), iconResId);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every broadcast; when a channel with this id already exists, the system
            // keeps its importance and the user's settings rather than resetting them.
            NotificationChannel channel = new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Default Notification");
            channel.enableVibration(true); // 启用振动
            channel.canShowBadge();
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); // 锁屏时隐藏通知内容
            channel.setShowBadge(true);//显示角标
            notificationManager.createNotificationChannel(channel);

            // FLAG_ONE_SHOT lets this PendingIntent be sent only once; it uses request code 0 like
            // the one built above.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT);

            // The channel id passed here must match the one registered above, or the notification
            // has no channel to post to.
            Notification notification = new Notification.Builder(context, "default")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true) // 点击后自动取消通知
                    .setContentIntent(contentIntent) // 设置通知栏点击意图
                    .setSmallIcon(iconResId)
                    .setLargeIcon(largeIcon)
                    .build();
            notificationManager.notify(requestCode, notification);
        }
    }
}
