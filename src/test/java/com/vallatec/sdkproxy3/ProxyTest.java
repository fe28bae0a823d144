/*
 * Exercises the BaseProxy statics on a started game screen while the 360 SDK is stubbed. Each
 * request returns a code at once. SDK screens are checked through the game screen's next started
 * activity. Answers to the game are checked through the Unity log, where the UnityPlayer stub
 * writes object.method(data). Every test starts from a fresh launch with the log cleared.
 */
package com.vallatec.sdkproxy3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 3 to 12: the BaseProxy statics as the game calls them, on the game screen and Proxy. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest
{
	private BusyActivity game;

	@Before
	public void launch() throws Exception
	{
		game = Game.start().get();
		// Clearing after the launch drops the start-up Matrix and Unity lines that the assertions
		// would otherwise count.
		ShadowLog.clear();
	}

	/** The SDK screen that the last request opened. */
	private Intent screen()
	{
		// Takes the opened activity off the queue, so a later call sees the next one or null.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void assertNothingOpensOrIsSent()
	{
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(Game.logs("Unity").isEmpty());
	}

	private static String unpaid(int functionCode)
	{
		// unpaid(257) gives {"function_code":257,"error_code":-1}. That is the answer the Matrix
		// stub gives for any screen, so nothing is signed in or paid.
		return "{\"function_code\":" + functionCode + ",\"error_code\":-1}";
	}

	@Test
	public void createAnswersByClassAndEveryRequestWaitsForAProxy() throws Exception
	{
		// Returns 1 because Game.start already created the proxy. newProcess then clears it, so
		// the failing cases start with none.
		assertEquals(1, BaseProxy.Create("com.vallatec.sdkproxy3.Proxy"));
		Game.newProcess();
		// Gives -2 for a class name that does not load and -3 for a class that loads but is not a
		// proxy. Neither leaves a proxy behind.
		assertEquals(-2, BaseProxy.Create("com.vallatec.sdkproxy3.NoSuchProxy"));
		assertEquals(-3, BaseProxy.Create("java.lang.Object"));
		// With no proxy every request returns 2 and does nothing, as assertNothingOpensOrIsSent
		// confirms at the end.
		for (int code : new int[] { BaseProxy.Init(""), BaseProxy.Login(""), BaseProxy.Logout(""), BaseProxy.Pay("{}"),
				BaseProxy.Exit(""), BaseProxy.ExtraMethod("{\"type\":\"roleData\"}") })
			assertEquals(2, code);
		// Returns 0 once the first proxy of this process is made.
		assertEquals(0, BaseProxy.Create("com.vallatec.sdkproxy3.Proxy"));
		assertNothingOpensOrIsSent();
	}

	@Test
	public void initCallsBackWhenTheSdkIsReady()
	{
		assertEquals(0, BaseProxy.Init(""));
		assertEquals(Arrays.asList("_SDKProxy3.CallbackInit()"), Game.logs("Unity"));
	}

	@Test
	public void loginOpensTheLoginScreenAndPassesItsAnswerOn()
	{
		assertEquals(0, BaseProxy.Login(""));
		Bundle extras = screen().getExtras();
		assertEquals(257, extras.getInt("function_code"));
		assertTrue(extras.getBoolean("screen_orientation"));
		assertFalse(extras.getBoolean("login_show_close_icon"));
		assertFalse(extras.getBoolean("support_offline"));
		assertTrue(extras.getBoolean("show_autologin_switch"));
		assertTrue(extras.getBoolean("hide_wellcom"));
		assertFalse(extras.getBoolean("autologin_noui"));
		assertTrue(extras.getBoolean("show_dlg_on_failed_autologin"));
		// The SDK's answer is passed on unchanged as the argument of CallbackLogin.
		assertEquals(Arrays.asList("_SDKProxy3.CallbackLogin(" + unpaid(257) + ")"), Game.logs("Unity"));
	}

	@Test
	public void payMapsTheOrderOntoThePayScreen() throws Exception
	{
		JSONObject order = new JSONObject().put("qhUserId", "q1").put("amount", "600").put("prodName", "gems")
				.put("prodId", "p6").put("payCallback", "cb").put("appName", "tt").put("userName", "hero")
				.put("userId", "u9").put("orderId", "o42").put("serverId", "s3").put("serverName", "east")
				.put("userLevel", 12).put("userDiamond", 80).put("userUnion", "guild");
		assertEquals(0, BaseProxy.Pay(order.toString()));
		Bundle extras = screen().getExtras();
		assertEquals(1025, extras.getInt("function_code"));
		// userName fills both app_user_name and ROLE_NAME, and userId fills both app_user_id and
		// ROLE_ID.
		String[][] strings = { { "qihoo_user_id", "q1" }, { "amount", "600" }, { "product_name", "gems" },
				{ "product_id", "p6" }, { "notify_uri", "cb" }, { "app_name", "tt" }, { "app_user_name", "hero" },
				{ "ROLE_NAME", "hero" }, { "app_user_id", "u9" }, { "ROLE_ID", "u9" }, { "app_order_id", "o42" },
				{ "SERVER_ID", "s3" }, { "SERVER_NAME", "east" }, { "ROLE_USERPARTY", "guild" } };
		for (String[] pair : strings)
			assertEquals(pair[0], pair[1], extras.getString(pair[0]));
		// userLevel and userDiamond arrive as ints, not strings.
		assertEquals(12, extras.getInt("ROLE_GRADE"));
		assertEquals(80, extras.getInt("ROLE_BALANCE"));
		assertEquals(Arrays.asList("_SDKProxy3.CallbackPay(" + unpaid(1025) + ")"), Game.logs("Unity"));
	}

	@Test
	public void payWithMalformedJsonOpensNothing()
	{
		// Input that is not JSON still returns 0, but it opens no screen and sends no callback.
		assertEquals(0, BaseProxy.Pay(""));
		assertNothingOpensOrIsSent();
	}

	@Test
	public void exitOpensTheExitScreenAndPassesItsAnswerOn()
	{
		assertEquals(0, BaseProxy.Exit(""));
		assertEquals(2050, screen().getIntExtra("function_code", 0));
		assertEquals(Arrays.asList("_SDKProxy3.CallbackExit(" + unpaid(2050) + ")"), Game.logs("Unity"));
	}

	@Test
	public void logoutDoesNothingMore()
	{
		assertEquals(0, BaseProxy.Logout(""));
		assertNothingOpensOrIsSent();
	}

	@Test
	public void roleDataReachesMatrixStatsAndOtherTypesDoNot()
	{
		assertEquals(0, BaseProxy.ExtraMethod("{\"type\":\"other\",\"serverId\":\"5\"}"));
		assertTrue(Game.logs("Matrix").isEmpty());

		// The Matrix stub logs the map's toString, so each key=value pair is searched for in that
		// line. professionid and balance have no source field and come out as 0.
		BaseProxy.ExtraMethod("{\"type\":\"roleData\",\"env\":\"live\",\"serverId\":\"5\",\"serverName\":\"east\",\"userId\":\"u9\","
				+ "\"userName\":\"hero\",\"userLevel\":12,\"unionName\":\"guild\",\"jobId\":\"j1\",\"jobName\":\"chief\"}");
		String stat = Game.logs("Matrix").get(0);
		assertTrue(stat.startsWith("statEventInfo: {"));
		for (String entry : new String[] { "type=live", "zoneid=5", "zonename=east", "roleid=u9", "rolename=hero",
				"rolelevel=12", "partyname=guild", "partyroleid=j1", "partyrolename=chief", "professionid=0", "balance=0" })
			assertTrue(entry, stat.contains(entry));
	}

	@Test
	public void switchingAccountRestartsTheGame()
	{
		BaseProxy.Init("");
		// Plays the SDK raising 258 on the callback that Matrix kept from setActivity.
		Matrix.callBack.execute(game, 258, "");

		assertEquals(258, screen().getIntExtra("function_code", 0));
		assertEquals("账号切换成功，游戏将在2秒后重新启动", ShadowToast.getTextOfLatestToast());
		ShadowActivity screen = shadowOf(game);
		// The game screen finishes with RESULT_FIRST_USER and REBOOT-FLAG, the result that makes
		// the launcher start it again.
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_FIRST_USER, screen.getResultCode());
		assertTrue(screen.getResultIntent().getBooleanExtra("REBOOT-FLAG", false));
		assertTrue(Game.logs("Matrix").get(0).startsWith("destroy: "));

		ShadowActivity shell = shadowOf(Game.shell.get());
		// Hands that result to the launcher as Android would, which closes the loop that
		// LaunchTest checks from the launcher's side.
		shell.receiveResult(game.getIntent(), screen.getResultCode(), screen.getResultIntent());
		assertEquals(BusyActivity.class.getName(), shell.getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void metaDataReadsIntsByNameAndStopsAtAnEmptyName()
	{
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData.putInt("iAppId", 360);
		// Names starting with i are read as ints: iAppId gives 360 and the missing iNone gives 0,
		// while the missing NONE is left out. The empty name ends the scan, so iAppId2 is never
		// looked up.
		assertEquals("{\"BUSY-ACTIVITY\":\"com.vallatec.sdkproxy3.BusyActivity\",\"iAppId\":360,\"iNone\":0}",
				BaseProxy.GetMetaData(new String[] { "BUSY-ACTIVITY", "iAppId", "NONE", "iNone", "", "iAppId2" }));
	}

	@Test
	public void toastShowsTheMessageCentred()
	{
		BaseProxy.ShowToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
	}
}
