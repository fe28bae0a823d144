/*
 * Replays an Android cold start under Robolectric. It clears BaseProxy's static proxy as a new
 * process would, builds the manifest's launcher activity, then builds the activity that the
 * launcher started for result from that intent. The launcher is kept in shell so tests can hand it
 * the game screen's result.
 */
package com.vallatec.sdkproxy3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as Android does: the manifest's launcher activity, then the activity that it starts
 * for result, in a process of its own (so with no proxy yet).
 */
public final class Game
{
	public static ActivityController<? extends Activity> shell;

	/** A new game process holds no proxy yet. */
	public static void newProcess() throws Exception
	{
		// _proxy is a static field, so set(null, null) clears it for the whole class through
		// reflection.
		Field proxy = BaseProxy.class.getDeclaredField("_proxy");
		proxy.setAccessible(true);
		proxy.set(null, null);
	}

	@SuppressWarnings("unchecked")
	public static ActivityController<BusyActivity> start() throws Exception
	{
		newProcess();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create, start and resume; during it the launcher starts the game screen for
		// result.
		shell = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
		Intent busy = shadowOf(shell.get()).getNextStartedActivityForResult().intent;
		// Cleared so that tests reading started activities see only what their own calls open.
		shadowOf(shell.get()).clearNextStartedActivities();
		return Robolectric.buildActivity((Class<BusyActivity>) Class.forName(busy.getComponent().getClassName()), busy).setup();
	}

	/** What was logged under tag, oldest first. */
	public static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
}
