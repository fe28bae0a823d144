// Stand-in for Flurry analytics (the served versions lack init(Context, String)): each call logs
// what it was given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent
{
	/**
	 * Only logs, whereas the real Flurry agent records analytics for its service.
	 */
	public static void init(Context context, String apiKey)
	{
		Log.d("Flurry", "init: " + apiKey);
	}

	public static void onStartSession(Context context)
	{
		Log.d("Flurry", "onStartSession: " + context);
	}

	public static void onEndSession(Context context)
	{
		Log.d("Flurry", "onEndSession: " + context);
	}

	public static void logEvent(String eventId)
	{
		Log.d("Flurry", "logEvent: " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters)
	{
		Log.d("Flurry", "logEvent: " + eventId + " " + parameters);
	}
}
