/*
 * Application subclass that keeps a static reference to itself from onCreate, so that InitACRAData
 * can later configure ACRA crash reporting with a report URI supplied by the caller. The reference
 * is cleared after the first configuration, so later calls do nothing, and so does any call made
 * before onCreate. IsMainProcess reports whether this process's name ends in ":main".
 */
package com.vallatec.sdkproxy3;

import android.app.ActivityManager;
import android.app.Application;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "")
public class BaseApp extends Application
{
	private static Application		sCurrentApplication	= null;
	
	static public void InitACRAData(String url)
	{
		if (sCurrentApplication != null)
		{

			ACRAConfiguration conf = ACRA.getNewDefaultConfig(sCurrentApplication);

			conf.setFormKey("ACRA_FORM_KEY_PLACEHOLDER");

			conf.setCustomReportContent(new ReportField[] { ReportField.REPORT_ID, ReportField.APP_VERSION_NAME, ReportField.PACKAGE_NAME, ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION, ReportField.PRODUCT, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.STACK_TRACE, ReportField.LOGCAT, ReportField.DEVICE_ID, ReportField.USER_IP });

			conf.setFormUri(url);

			ACRA.setConfig(conf);

			ACRA.init(sCurrentApplication);

			sCurrentApplication = null;
		}
	}

	@Override
	public void onCreate()
	{
		sCurrentApplication = this;

		super.onCreate();

	}

	
	
	public boolean IsMainProcess()
	{
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses())
		{
			if (process.pid == pid)
			{
				// If no running-process entry matches this pid, the result is false.
				return process.processName.endsWith(":main");
			}
		}
		return false;
	}
	
	
	
	
}
