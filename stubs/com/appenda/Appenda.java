/*
 * Stand-in for the Appenda ad network's SDK, which no registry serves. An ad service is not
 * rebuilt here: this only keeps the app's calls working and logs them; no ad is fetched or shown.
 */
package com.appenda;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Appenda {

	public static final int DISPLAY_INTERSTITIAL = 1;

	private static final String TAG = "Appenda";

	private final int mPubId;
	private final int mAppId;

	public Appenda(int pubId, int appId, String arg0, String arg1, Context context, Activity activity) {
		mPubId = pubId;
		mAppId = appId;
		Log.i(TAG, "banner set up for publisher " + pubId + ", app " + appId);
	}

	public void callFunction(int function) {
		Log.i(TAG, "function " + function + " for publisher " + mPubId + ", app " + mAppId);
	}
}
