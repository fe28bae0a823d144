/*
 * Checks the Utility and UnityHelper statics against Robolectric's shadows of the system services,
 * with the game screen started before each test. Started activities are read off the game screen's
 * queue, and alarms and notifications off the shadow managers. Flurry and Unity calls are read
 * from what their stubs log. Alarms are fired by hand, so a test controls when each broadcast
 * arrives.
 */
package org.obdario.SocialBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.vallatec.sdkproxy3.BaseActivity;
import com.vallatec.sdkproxy3.BusyActivity;
import com.vallatec.sdkproxy3.Game;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Jobs 14 to 23: the Utility and UnityHelper statics on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	/**
	 * A fresh folder per test holds the image and APK files whose existence the code checks.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BusyActivity game;

	@Before
	public void launch() throws Exception
	{
		game = Game.start().get();
	}

	private Intent started()
	{
		return shadowOf(game).getNextStartedActivity();
	}

	private ShadowAlarmManager alarms()
	{
		return shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
	}

	private ShadowNotificationManager notifications()
	{
		return shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Fires the next alarm as AlarmManager does, and lets its broadcast arrive. */
	private void fire() throws Exception
	{
		alarms().getNextScheduledAlarm().operation.send();
		// Idling the main looper delivers the broadcast that send() queued; without it no
		// notification would be posted yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void restartOpensTheLaunchActivityOnTop()
	{
		Utility.RestartApplication();
		Intent intent = started();
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP means activities above an existing launcher are closed when it is brought
		// back.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void networkCountsOnlyAConnectedActiveNetwork()
	{
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(Utility.DetectNetwork());
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Utility.DetectNetwork());
		connectivity.setActiveNetworkInfo(null);
		// A missing active network counts as offline, as does one that is present but
		// disconnected.
		assertFalse(Utility.DetectNetwork());
	}

	@Test
	public void deviceInfoIsTheCpuInfo() throws Exception
	{
		// Reads the host's own /proc/cpuinfo, since Robolectric runs on the JVM, and compares only
		// its first line, so this needs a host that has that file.
		String cpuinfo = new String(Files.readAllBytes(Paths.get("/proc/cpuinfo")));
		assertTrue(Utility.GetDeviceInfo().startsWith(cpuinfo.substring(0, cpuinfo.indexOf('\n') + 1)));
	}

	@Test
	public void shareSendsTheImageWhenItsFileExists() throws Exception
	{
		// An empty file is enough here.
		File picture = folder.newFile("shot.png");
		Utility.Share("look", picture.getPath(), "subject", "title");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("title", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("look", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));

		// An empty path and a path to a missing file both fall back to a text/plain share with no
		// stream.
		for (String none : new String[] { "", new File(folder.getRoot(), "missing.png").getPath() })
		{
			Utility.Share("look", none, "subject", "title");
			send = started().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("text/plain", send.getType());
			assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void marketFlagsFollowTheStoreAppAndTheTarget()
	{
		Uri market = Uri.parse("market://details?id=com.vallatec.tiantian360");
		// Gives 2 while no app handles the market URI. Registering a store activity for that URI
		// raises the result to 3.
		assertEquals(2, Utility.GetUpgradeFlags());

		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.store";
		store.activityInfo.name = "com.store.Details";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
		assertEquals(3, Utility.GetUpgradeFlags());

		Utility.ViewOnMarket();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(market, intent.getData());
	}

	@Test
	public void installOpensTheInstallerOnlyForAnExistingFile() throws Exception
	{
		// A missing file returns false and starts nothing.
		assertFalse(Utility.InstallPackage(new File(folder.getRoot(), "missing.apk").getPath()));
		assertNull(started());

		File apk = folder.newFile("update.apk");
		assertTrue(Utility.InstallPackage(apk.getPath()));
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(apk), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void notchIsZeroWithoutACutout()
	{
		assertEquals(0, Utility.GetNotchSize());
	}

	@Test
	public void flurryGetsTheSessionAndEventsWithParamsPairedByIndex()
	{
		Utility.FlurryStartSession("KEY");
		Utility.FlurryLogEvent("win");
		Utility.FlurryLogEvent("buy", new String[] { "item", "count" }, new String[] { "sword", "2" });
		Utility.FlurryEndSession();
		// The event's parameters are compared by the map's string form, so the entry order must
		// match a HashMap holding item and count.
		Map<String, String> params = new HashMap<String, String>();
		params.put("item", "sword");
		params.put("count", "2");
		assertEquals(Arrays.asList("init: KEY", "onStartSession: " + game, "logEvent: win", "logEvent: buy " + params,
				"onEndSession: " + game), Game.logs("Flurry"));
	}

	@Test
	public void notificationAlarmPostsItsNotificationWhenItFires() throws Exception
	{
		long before = System.currentTimeMillis();
		Utility.UpdateLocalNotification(7, "Energy", "full", 60);
		// A second update with the same id 7 replaces the first alarm, so one alarm remains, set
		// 120 s ahead. Its time must fall between before + 120000 and now + 120000 ms.
		Utility.UpdateLocalNotification(7, "Energy", "refilled", 120);
		assertEquals(1, alarms().getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(alarm.triggerAtTime >= before + 120000 && alarm.triggerAtTime <= System.currentTimeMillis() + 120000);

		fire();
		Notification shown = notifications().getNotification(7);
		assertEquals("Energy", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("refilled", shown.extras.getString(Notification.EXTRA_TEXT));
		// The notification takes the app's icon.
		assertEquals(game.getApplicationInfo().icon, shown.icon);
	}

	@Test
	public void clearingCancelsEveryAlarmAndEveryNotification() throws Exception
	{
		Utility.UpdateLocalNotification(0, "a", "b", 60);
		Utility.UpdateLocalNotification(5, "c", "d", 60);
		// fire() sends only the next alarm, so just one of the two notifications is posted before
		// clearing.
		fire();
		assertEquals(1, notifications().size());

		Utility.ClearLocalNotifications();
		// Clearing removes both the posted notification and the alarm still pending.
		assertEquals(0, notifications().size());
		assertEquals(0, alarms().getScheduledAlarms().size());
	}

	@Test
	public void broadcastWithoutAnIconPostsNothing() throws Exception
	{
		// With an app icon of 0, the fired broadcast posts nothing.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.icon = 0;
		Utility.UpdateLocalNotification(7, "Energy", "full", 60);
		fire();
		assertEquals(0, notifications().size());
	}

	@Test
	public void unityHelperSendsParamsAsJsonToTheCallbackObject()
	{
		// Before a name is set, messages go to __SocialBoxListener. The map is sent as JSON, so
		// ok=1 goes out as {"ok":1}.
		UnityHelper.SendMessage("OnShare", Collections.<String, Object>singletonMap("ok", 1));
		UnityHelper.SetCallbackObjectName("Listener");
		UnityHelper.SendMessage("OnShare", Collections.<String, Object>singletonMap("ok", 0));
		assertEquals(Arrays.asList("__SocialBoxListener.OnShare({\"ok\":1})", "Listener.OnShare({\"ok\":0})"), Game.logs("Unity"));
	}
}
