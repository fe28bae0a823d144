/*
 * Activity that, on creation, reads a class name from the BUSY-ACTIVITY key of the application's
 * manifest meta-data and starts that activity for a result. When the started activity returns with
 * REBOOT-FLAG set to true, the same class is started again; any other result finishes this
 * activity. If the name is absent or the class cannot be loaded or started, the process exits with
 * status 1.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class BaseActivity extends Activity
{
	private boolean _create = false;
	
	
	private void StartGame(Intent intent)
	{
		try
		{
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String name = appInfo.metaData.getString("BUSY-ACTIVITY");
			Class<?> busy = Class.forName(name);
			Intent busyIntent = new Intent(this, busy);
			
			Log.d("SDK3", "startBusy:" + name);
			startActivityForResult(busyIntent, 3255467);
		}
		catch(Exception e)
		{
			// 打开真正游戏失败
			e.printStackTrace();
			
			// 退出
			System.exit(1);
		}
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        // 尝试启动指定的游戏Activity
        if(_create == false)
        {
        	Log.d("SDK3", "onBaseCreate");
        	
        	// 启动真正的游戏
        	StartGame(this.getIntent());
        	
        	_create = true;	// 设置这个标记
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 根据游戏返回的结果决定接下来干啥
        if(requestCode == 3255467)
        {
        	// Only the request code that StartGame uses is handled here; a missing result Intent
        	// counts as a plain exit.
        	if(data != null && data.getBooleanExtra("REBOOT-FLAG", false))
        	{
        		// 是特定的重启Flag
        		StartGame(null);
        	}
        	else
        	{
        		// 否则直接退出
        		finish();
        	}
        }
    }
	
}
