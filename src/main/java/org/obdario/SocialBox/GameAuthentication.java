/*
 * Keeps one lazily created instance whose constructor loads the "ga" native library, and remembers
 * the last non-null Activity passed to getInstance, returning null until some call has supplied
 * one.
 */
package org.obdario.SocialBox;

import android.app.Activity;

public class GameAuthentication {
	static private GameAuthentication sInstance = null;
	static private Activity sActivity = null;

	static public GameAuthentication getInstance() {
		return getInstance(null);
	}

	static public GameAuthentication getInstance(Activity ac) {
		if (ac != null) {
			sActivity = ac;
		}

		if (sInstance == null) {
			sInstance = new GameAuthentication();
		}

		// The instance already exists here, so the library is loaded even on a call that returns
		// null.
		if (sActivity == null) {
			return null;
		}

		return sInstance;
	}

	// Native methods implemented by the 'ga' native library.
	public native String A(String secret, int deviceCode, String serverAddr, int retryCount);
	public native String Z(String secret, int deviceCode, String serverAddr, int retryCount);

	private GameAuthentication() {
		System.loadLibrary("ga");
	}
}
