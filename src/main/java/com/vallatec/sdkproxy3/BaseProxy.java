/*
 * Static bridge between Unity script code and one SDK implementation: Create instantiates a
 * subclass by class name and keeps it as the single process-wide instance. Each request entry
 * point then hands its string argument to that instance on the UI thread of the current Unity
 * activity. Subclasses answer through the protected Callback methods, which message the Unity
 * object _SDKProxy3, and they receive host-activity lifecycle events through the Busy forwarders.
 */
package com.vallatec.sdkproxy3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BaseProxy {
	/**
	 * Set at most once by Create and never cleared, so the first instance stays in use for the
	 * life of the process.
	 */
	private static BaseProxy _proxy;

	/**
	 * Returns 0 when the instance is created and 1 if one already exists, in which case the
	 * existing one is kept. Returns -2 if the class is not found, -3 if it is not a BaseProxy
	 * subclass, and -1 for any other failure, such as a missing no-argument constructor.
	 */
	public static final int Create(String name) {
		int code = 0;
		if (_proxy != null) {
			code = 1;
		} else {
			try {
				Class<?> clz = Class.forName(name);
				Object obj = clz.newInstance();
				if (obj instanceof BaseProxy) {
					_proxy = (BaseProxy) obj;
				} else {
					code = -3;
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				code = -2;
			} catch (Throwable t) {
				t.printStackTrace();
				code = -1;
			}
		}
		return code;
	}

	/**
	 * Returns 2 when Create has not succeeded, otherwise 0 at once, before _Init has run. The
	 * subclass's own return value therefore never reaches the caller, and results come back only
	 * through CallbackInit. Exit, Login, Logout, Pay and ExtraMethod follow the same pattern.
	 */
	public static final int Init(final String data) {
		int code = 0;
		if (_proxy == null) {
			code = 2;
		} else {
			GetActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_proxy._Init(data);
				}
			});
		}
		return code;
	}

	public static final int Exit(final String data) {
		int code = 0;
		if (_proxy == null) {
			code = 2;
		} else {
			GetActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_proxy._Exit(data);
				}
			});
		}
		return code;

	}

	public static final int Login(final String data) {
		int code = 0;
		if (_proxy == null) {
			code = 2;
		} else {
			GetActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_proxy._Login(data);
				}
			});
		}
		return code;
	}

	public static final int Logout(final String data) {
		int code = 0;
		if (_proxy == null) {
			code = 2;
		} else {
			GetActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_proxy._Logout(data);
				}
			});
		}
		return code;
	}

	public static final int Pay(final String data) {
		int code = 0;
		if (_proxy == null) {
			code = 2;
		} else {
			GetActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_proxy._Pay(data);
				}
			});
		}
		return code;

	}
	
	public static final int ExtraMethod(final String data)
	{
		int code = 0;
		if (_proxy == null)
		{
			code = 2;
		}
		else
		{
			GetActivity().runOnUiThread(new Runnable() {

				@Override
				public void run()
				{
						_proxy._ExtraMethod(data);						
				}
			});

		}
		return code;
	}

	/**
	 * Each Callback method below sends its own name as the Unity method name, with the payload
	 * passed through unchanged.
	 */
	private final static void _Callback(String name, String data) {
		UnityPlayer.UnitySendMessage("_SDKProxy3", name, data);
	}

	protected final static void CallbackInit(String e) {
		_Callback("CallbackInit", e);
	}

	protected final static void CallbackExit(String e) {
		_Callback("CallbackExit", e);
	}

	protected final static void CallbackLogin(String e) {
		_Callback("CallbackLogin", e);
	}

	protected final static void CallbackLogout(String e) {
		_Callback("CallbackLogout", e);
	}

	protected final static void CallbackPay(String e) {
		_Callback("CallbackPay", e);
	}
	
	protected final static void CallbackExtra(String e)
	{
		_Callback("CallbackExtra",e);
	}

	/**
	 * The abstract handlers run on the UI thread, posted there by the matching static entry point.
	 */
	protected abstract int _Init(String data);

	protected abstract int _Exit(String data);

	protected abstract int _Login(String data);

	protected abstract int _Logout(String data);

	protected abstract int _Pay(String data);
	
	/**
	 * Default does nothing and returns 0, so overriding it is optional.
	 */
	protected int _ExtraMethod(String data)
	{
		return 0;
	}

	protected void _onBusyCreate(Bundle state) {
	}

	protected void _onBusyStart() {
	}

	protected void _onBusyResume() {
	}

	protected void _onBusyPause() {
	}

	protected void _onBusyStop() {
	}

	protected void _onBusyDestroy() {
	}

	protected void _onBusyRestart() {
	}

	protected void _onBusyNewIntent(Intent intent) {
	}

	protected void _onBusyResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Each Busy forwarder is skipped when no instance exists, so lifecycle events that arrive
	 * before a successful Create are lost.
	 */
	public static final void BusyCreate(Bundle state) {
		if (_proxy != null)
			_proxy._onBusyCreate(state);
	}

	public static final void BusyDestroy() {
		if (_proxy != null)
			_proxy._onBusyDestroy();
	}

	public static final void BusyStart() {
		if (_proxy != null)
			_proxy._onBusyStart();
	}

	public static final void BusyResume() {
		if (_proxy != null)
			_proxy._onBusyResume();
	}

	public static final void BusyPause() {
		if (_proxy != null)
			_proxy._onBusyPause();
	}

	public static final void BusyStop() {
		if (_proxy != null)
			_proxy._onBusyStop();
	}

	public static final void BusyRestart() {
		if (_proxy != null)
			_proxy._onBusyRestart();
	}

	public static final void BusyNewIntent(Intent intent) {
		if (_proxy != null)
			_proxy._onBusyNewIntent(intent);
	}
	

	public static final void BusyResult(int requestCode, int resultCode,
			Intent data) {
		if (_proxy != null)
			_proxy._onBusyResult(requestCode, resultCode, data);
	}

	protected final static Activity GetActivity() {
		return UnityPlayer.currentActivity;
	}
	
	/**
	 * Getters swallow every exception and return a default, and Put returns false instead of
	 * throwing.
	 */
	protected final static class WrappedJSON {
		JSONObject	_json;

		public WrappedJSON(JSONObject j) {
			_json = j;
		}

		public WrappedJSON() {
			_json = new JSONObject();
		}

		/**
		 * Returns null when tokenizing throws a JSONException, so callers test for null before
		 * reading fields.
		 */
		public static WrappedJSON Parse(String str) {
			WrappedJSON wrapped = null;
			try {
				JSONTokener tokener = new JSONTokener(str);
				JSONObject object = (JSONObject) tokener.nextValue();
				wrapped = new WrappedJSON(object);
			} catch (JSONException e) {
			}
			return wrapped;
		}

		/**
		 * Builds an object with err and, when data is non-null, data; for example QuickCreate(0,
		 * "ok") gives {"err":0,"data":"ok"}.
		 */
		public static String QuickCreate(int err, String data) {
			WrappedJSON wrapped = new WrappedJSON();
			wrapped.Put("err", err);
			if (data != null)
				wrapped.Put("data", data);

			return wrapped.toString();
		}

		/**
		 * A missing key or a value that cannot be read as an int gives 0.
		 */
		public int GetInt(String key) {
			int value = 0;
			try {
				value = _json.getInt(key);
			} catch (Throwable t) {
			}
			return value;
		}

		public String GetString(String key) {
			String value = "";
			try {
				value = _json.getString(key);
			} catch (Throwable t) {
			}
			return value;
		}

		public boolean Put(String key, int value) {
			boolean r = false;
			try {
				_json.put(key, value);
				r = true;
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return r;
		}

		public boolean Put(String key, String value) {
			boolean r = false;
			try {
				_json.put(key, value);
				r = true;
			} catch (Throwable t) {
				t.printStackTrace();
			}
			return r;
		}

		@Override
		public String toString() {
			return (_json == null ? "" : _json.toString());
		}

		public JSONObject getRawObject() {
			return _json;
		}
	}

	/**
	 * Posts to the UI thread and casts the current Unity activity to BusyActivity, so it works
	 * only while that activity is the current one.
	 */
	public final static void RestartApplication() {
		GetActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BusyActivity activity = (BusyActivity) GetActivity();
				activity.RestartActivity();
			}
		});
	}

	/**
	 * Bundle.getInt yields 0 for an absent integer key, while string keys are added only when a
	 * value exists. For names {"iLevel","channel"} with iLevel=3 and no channel, the result is
	 * {"iLevel":3}. An exception stops the loop, but the keys already added are still returned.
	 */
	public final static String GetMetaData(String[] names) {
		WrappedJSON wrap = new WrappedJSON();
		try {
			Context ctx = GetActivity();
			ApplicationInfo appInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// 以 'i' 开头的键按整数读取，其余按字符串读取
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				if (name.charAt(0) == 'i') {
					wrap.Put(name, bundle.getInt(name));
				} else {
					String value = bundle.getString(name);
					if (value != null) {
						wrap.Put(name, value);
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return wrap.toString();
	}

	public final static void ShowToast(String message) {
		Toast toast = Toast.makeText(BaseProxy.GetActivity()
				.getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
