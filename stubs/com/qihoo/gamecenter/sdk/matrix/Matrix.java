// Stand-in for the 360 game SDK (sign-in, payment and stats; not rebuilt here). No account or
// payment service is here: each screen request opens the screen it is given and is answered at
// once with a non-zero error_code, so nothing is signed in and nothing is paid. Other calls log
// what they were given.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.Map;

public class Matrix
{
	/** Kept from setActivity: the SDK raises its own codes on it later (258, switch account). */
	public static CPCallBackMgr.MatrixCallBack callBack;

	private static void log(String call, Object value)
	{
		Log.d("Matrix", call + ": " + value);
	}

	public static void initInApplication(Context context)
	{
		log("initInApplication", context);
	}

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack matrixCallBack, boolean flag)
	{
		callBack = matrixCallBack;
		matrixCallBack.execute(activity, 2091, "");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback)
	{
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback)
	{
		context.startActivity(intent);
		// Answers before the screen is used, always with error_code -1, whereas the real SDK
		// answers once its screen closes with the user's outcome.
		callback.onFinished("{\"function_code\":" + intent.getIntExtra("function_code", 0) + ",\"error_code\":-1}");
	}

	public static void statEventInfo(Context context, Map<String, Object> event)
	{
		log("statEventInfo", event);
	}

	public static void onStart(Context context)
	{
		log("onStart", context);
	}

	public static void onResume(Context context)
	{
		log("onResume", context);
	}

	public static void onPause(Context context)
	{
		log("onPause", context);
	}

	public static void onStop(Context context)
	{
		log("onStop", context);
	}

	public static void onRestart(Context context)
	{
		log("onRestart", context);
	}

	public static void destroy(Context context)
	{
		log("destroy", context);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		log("onActivityResult", requestCode + " " + resultCode + " " + data);
	}

	public static void onNewIntent(Activity activity, Intent intent)
	{
		log("onNewIntent", intent);
	}
}
