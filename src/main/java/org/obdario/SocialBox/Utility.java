/*
 * Static helpers, called from Unity, that act on UnityPlayer.currentActivity: restarting the app,
 * checking connectivity, wrapping Flurry analytics, reading CPU info, sharing, scheduling local
 * notifications, opening the store or an APK installer, and measuring the display cutout. Each
 * method reads the current activity when called, so it expects Unity to have set it. Local
 * notifications share state through the "LocalNotifications" preferences: UpdateLocalNotification
 * records each id there, and ClearLocalNotifications cancels the alarm of every recorded id before
 * removing the set.
 */
package org.obdario.SocialBox;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;
import com.vallatec.sdkproxy3.BaseApp;
import com.vallatec.tiantian.NotificationReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Utility {
    public static void RestartApplication() {
        Activity ac = UnityPlayer.currentActivity;
        // The launcher intent of this same package is restarted; CLEAR_TOP finishes activities
        // above an existing instance of it instead of stacking another copy.
        Intent intent= ac.getBaseContext().getPackageManager().getLaunchIntentForPackage( ac.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ac.startActivity(intent);
    }

    public static boolean DetectNetwork() {
        // Stays false when the service is unavailable or there is no active, connected network.
        boolean bOk = false;
        Activity ac = UnityPlayer.currentActivity;
        ConnectivityManager conn = (ConnectivityManager)ac.getApplicationContext().getSystemService
                (Context.CONNECTIVITY_SERVICE);

        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {// 当前网络是连接的
                bOk = true;
            }
        }

        return bOk;
    }

    public static void FlurryStartSession(String appKey) {
        Context ac = UnityPlayer.currentActivity;
        // init must run before onStartSession; both take the current activity as context, which
        // FlurryEndSession also uses.
        FlurryAgent.init(ac, appKey);
        FlurryAgent.onStartSession(ac);
    }

    public static void FlurryEndSession() {
        Context ac = UnityPlayer.currentActivity;
        FlurryAgent.onEndSession(ac);
    }

    public static void FlurryLogEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    public static void FlurryLogEvent(String eventName, String[] keys, String[] values) {
        Map<String, String> params = new HashMap<String, String>();

        // Keys and values are paired by index, so values must be at least as long as keys; a
        // repeated key keeps its last value.
        for (int i = 0; i != keys.length; ++i) {
            params.put(keys[i], values[i]);
        }

        FlurryAgent.logEvent(eventName, params);
    }

    public static String GetDeviceInfo() {
        //Get CPU Info
        try
        {
            StringBuffer sb = new StringBuffer();
            InputStream in=new FileInputStream("/proc/cpuinfo");
            BufferedReader br=new BufferedReader(new InputStreamReader(in));

            // Copies the file char by char until -1, so the whole text is returned as is, line
            // breaks included.
            while(true) {
                int c = br.read();

                if (c == -1) {
                    br.close();
                    break;
                }

                sb.append((char)c);
            }
            return sb.toString();
        }
        catch(Exception e)
        {
            // Any failure returns the exception text instead of throwing, so the caller always
            // gets a string.
            return e.toString();
        }
    }

    public static void InitACRAData(String uri) {
        BaseApp.InitACRAData(uri);
    }

    public static void Share(String content, String picFile, String subject, String title) {
        Activity ac = UnityPlayer.currentActivity;
        Intent mIntent = new Intent();
        boolean bTxt = true;
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.putExtra(Intent.EXTRA_TEXT, content);

        // An image is attached only when picFile names an existing regular file; null, empty or
        // missing paths fall back to plain text.
        if (picFile != null && !picFile.equals("")) {
            File file = new File(picFile);
            if (file != null && file.exists() && file.isFile()) {
                mIntent.setType("image/*");
                Uri u = Uri.fromFile(file);
                mIntent.putExtra(Intent.EXTRA_STREAM, u);
                bTxt = false;
            }
        }

        if (bTxt) {
            mIntent.setType("text/plain");
        }

        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser lets the user pick the target app and shows title as its heading.
        ac.startActivity(Intent.createChooser(mIntent, title));
    }

    public static void UpdateLocalNotification(int pushId, String pushTitle, String content, int seconds) {
        Context context = UnityPlayer.currentActivity;
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("id", pushId);
        intent.putExtra("title", pushTitle);
        intent.putExtra("text", content);
        // Using pushId as the request code gives each id its own PendingIntent; calling again with
        // the same id updates the extras, and set() replaces that PendingIntent's earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar now = Calendar.getInstance(); // 设置现在时间
        now.setTimeInMillis(System.currentTimeMillis());
        // For example, seconds = 90 fires one and a half minutes from now; a time already past is
        // delivered at once.
        now.add(Calendar.SECOND, seconds); // seconds 秒后触发
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), pi);
        // The id is kept so that ClearLocalNotifications can cancel its alarm, even after a restart.
        SharedPreferences prefs = context.getSharedPreferences("LocalNotifications", Context.MODE_PRIVATE);
        // Copied into a new set because the set returned by getStringSet must not be changed in
        // place.
        Set<String> ids = new HashSet<String>(prefs.getStringSet("ids", new HashSet<String>()));
        ids.add(String.valueOf(pushId));
        prefs.edit().putStringSet("ids", ids).apply();
    }

    public static void ClearLocalNotifications() {
        Context context = UnityPlayer.currentActivity;
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with no extras matches an alarm scheduled for id 0, since PendingIntent
        // matching ignores extras.
        PendingIntent pi =PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
        SharedPreferences prefs = context.getSharedPreferences("LocalNotifications", Context.MODE_PRIVATE);
        // Each stored id is parsed back to the request code used when scheduling, so the same
        // PendingIntent is found and its alarm cancelled.
        for (String id : prefs.getStringSet("ids", new HashSet<String>())) {
            am.cancel(PendingIntent.getBroadcast(context, Integer.parseInt(id), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // The ids are dropped only after all alarms are cancelled; then notifications already
        // shown by this app are dismissed.
        prefs.edit().remove("ids").apply();
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    private static Intent CreateMarketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the store at this app's own package name.
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        return intent;
    }

    /**
     * Bit flags: 1 when some activity can handle the store intent, 2 when targetSdkVersion is
     * below N (API 24); for example, a store present and target 23 gives 3.
     */
    public static int GetUpgradeFlags() {
        int ret = 0;
        Context context = UnityPlayer.currentActivity;
        Intent intent = CreateMarketIntent(context);
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveInfo.size() > 0) {
            ret |= 1;
        }

        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N) {
            ret |= 2;
        }

        return ret;
    }

    public static void ViewOnMarket() {
        Context context = UnityPlayer.currentActivity;
        Intent intent = CreateMarketIntent(context);
        context.startActivity(intent);
    }

    public static boolean InstallPackage(String filePath) {
        File file = new File(filePath);
        // Returns false only when the file is absent; otherwise the installer is started and true
        // returned without waiting for its outcome.
        if (!file.exists()){
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        UnityPlayer.currentActivity.startActivity(intent);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static int GetNotchSize(){
        try {
            View view = UnityPlayer.currentActivity.getWindow().getDecorView();
            // DisplayCutout is only available from API 28
            if(view==null||Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                return 0;
            }

            // Insets are null while the view is not attached to a window, which leads to 0.
            WindowInsets insets = view.getRootWindowInsets();
            if (insets != null){
                DisplayCutout displayCutout = insets.getDisplayCutout();
                // Gives the top safe inset in pixels; without a cutout getDisplayCutout yields
                // null, and the exception is swallowed below so 0 is returned.
                return displayCutout.getSafeInsetTop();
            }
        }
        catch (Exception e) {
        }

        return 0;
    }
}
