/*
 * Drives the launch path. It checks the application's start-up call to Matrix and the launcher
 * starting the game screen for result. It checks that the game screen forwards each lifecycle
 * callback to Matrix and how the launcher treats the game's result. It also checks that the
 * application skips Matrix in the ":main" process. Matrix calls are read from what the Matrix stub
 * logs under tag Matrix.
 */
package com.vallatec.sdkproxy3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Jobs 1 and 2; run alone, it is the start: the app, its launcher and the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launchStartsTheGameScreenWhichForwardsItsLifecycleToMatrix() throws Exception
	{
		// The application was created before the test body ran, so its Matrix start-up line is the
		// first one logged.
		assertTrue(Game.logs("Matrix").get(0).startsWith("initInApplication: com.vallatec.sdkproxy3.MainApp"));

		ActivityController<BusyActivity> game = Game.start();
		assertTrue(Game.logs("SDK3").contains("startBusy:com.vallatec.sdkproxy3.BusyActivity"));
		game.newIntent(new Intent("again"));
		shadowOf(game.get()).callOnActivityResult(7, Activity.RESULT_OK, null);
		game.pause().stop().restart().resume().pause().stop().destroy();

		List<String> calls = Game.logs("Matrix");
		// onStart and onResume come from setup() in Game.start; the second onStart follows
		// onRestart.
		String[] expected = { "onStart", "onResume", "onNewIntent: Intent { act=again }", "onActivityResult: 7 -1 null",
				"onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "destroy" };
		// One more than expected because index 0 holds initInApplication, so the lifecycle lines
		// are compared from index 1.
		assertEquals(expected.length + 1, calls.size());
		for (int i = 0; i < expected.length; i++)
			assertTrue(calls.get(i + 1), calls.get(i + 1).startsWith(expected[i]));
	}

	@Test
	public void launcherStartsTheGameAgainOnlyOnRebootFlag()
	{
		BaseActivity launcher = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ShadowActivity shell = shadowOf(launcher);
		ShadowActivity.IntentForResult started = shell.getNextStartedActivityForResult();
		assertEquals(3255467, started.requestCode);
		assertEquals(BusyActivity.class.getName(), started.intent.getComponent().getClassName());

		// A user result carrying REBOOT-FLAG true makes the launcher start the game screen again,
		// with the same request code, and stay open.
		shell.receiveResult(started.intent, Activity.RESULT_FIRST_USER, new Intent().putExtra("REBOOT-FLAG", true));
		assertEquals(3255467, shell.getNextStartedActivityForResult().requestCode);
		assertFalse(launcher.isFinishing());

		// The same result code without the flag finishes the launcher.
		shell.receiveResult(started.intent, Activity.RESULT_FIRST_USER, new Intent());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void appLeavesMatrixToTheGameProcess()
	{
		Application app = RuntimeEnvironment.getApplication();
		// A process named after the package plus ":main", with this pid, makes the app see itself
		// as the game process.
		ActivityManager.RunningAppProcessInfo game = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":main", android.os.Process.myPid(), null);
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(game));
		// Clears the launch-time log so that only this onCreate is checked.
		ShadowLog.clear();
		app.onCreate();
		assertTrue(Game.logs("Matrix").isEmpty());
	}
}
