/*
 * Turns a broadcast carrying "title", "text" and "id" extras into a status-bar notification that
 * opens the app's launch activity when tapped. The app's own icon is used as the small icon, and
 * nothing is posted if that icon or a launch intent cannot be found.
 */
package com.vallatec.tiantian;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {

        String text = intent.getStringExtra("text");

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        // Stays 0 if the package lookup fails, which the check below treats as having no icon.
        int iconResourceID = 0;
        try {
            iconResourceID = pm.getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent startIntent = pm.getLaunchIntentForPackage(packageName);
        if (startIntent != null && iconResourceID != 0) {
            startIntent.setPackage(null);
            // NEW_TASK is needed to start an activity from outside an activity;
            // RESET_TASK_IF_NEEDED brings an existing app task forward.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, startIntent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(text)
                    .setTicker(text)
                    .setSmallIcon(iconResourceID)
                    .setAutoCancel(true).setContentIntent(contentIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing "id" defaults to 0, and posting under an id already shown replaces that
            // notification.
            notificationManager.notify(intent.getIntExtra("id",0), builder.build());
        }
    }

}
