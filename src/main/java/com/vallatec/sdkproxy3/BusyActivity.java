/*
 * Unity player activity that creates the proxy from the fixed class name
 * com.vallatec.sdkproxy3.Proxy in onCreate. It then forwards each lifecycle event, new intent and
 * activity result to the proxy after the superclass call. Any nonzero creation code ends the
 * process with status 2, including 1 for an instance that already exists.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class BusyActivity extends UnityPlayerActivity
{

	/**
	 * Sets REBOOT-FLAG on the result returned to the launching activity and finishes. It then runs
	 * destroy handling directly, which includes the proxy's, and kills its own process.
	 */
	public final void RestartActivity()
	{
		// 重启Application
		Intent result = new Intent();
		result.putExtra("REBOOT-FLAG", true);
		setResult(Activity.RESULT_FIRST_USER, result);
		finish();

		onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d("Proxy","create");
		super.onCreate(savedInstanceState);

		if (BaseProxy.Create("com.vallatec.sdkproxy3.Proxy") != 0)
		{
			// 代理创建失败，直接退出进程
			System.exit(2);
		}

		BaseProxy.BusyCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		Log.d("Proxy","start");
		super.onStart();
		BaseProxy.BusyStart();
	}

	@Override
	protected void onResume()
	{
		Log.d("Proxy","resume");
		super.onResume();
		BaseProxy.BusyResume();
	}

	@Override
	protected void onPause()
	{
		Log.d("Proxy","pause");
		super.onPause();
		BaseProxy.BusyPause();
	}

	@Override
	protected void onStop()
	{
		Log.d("Proxy","stop");
		super.onStop();
		BaseProxy.BusyStop();
	}

	@Override
	protected void onDestroy()
	{
		Log.d("Proxy","destroy");
		super.onDestroy();
		BaseProxy.BusyDestroy();
	}

	@Override
	protected void onRestart()
	{
		Log.d("Proxy","restart");
		super.onRestart();
		BaseProxy.BusyRestart();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.d("Proxy","newIntent");
		super.onNewIntent(intent);
		BaseProxy.BusyNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("Proxy","result");
		super.onActivityResult(requestCode, resultCode, data);
		BaseProxy.BusyResult(requestCode, resultCode, data);
	}

}
