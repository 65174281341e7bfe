/*
 * Holds one shared static GoogleAnalyticsTracker. getInstance creates it on the first call and
 * starts its session with the account id and interval; later calls return the same tracker and
 * ignore any interval they pass. The event, page-view and session methods do nothing until
 * getInstance has run, because each checks isStart and sTracker first. getPackageNameAndVersion
 * builds a label from the app's package data.
 */
package com.velsania.ugly.meter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class TrackerHelper {

	public static final int SUCCESSED = 0;
	public static final int FAILED = 1;

	public enum Categroy {
		Unknown,
		Activte,
		Show_Ads,
		Click_Ads
	}

	public enum Action {
		Unknown,
		Activte,
		Display,
		Clicked
	}

	/**
	 * 10 × 1000 = 10000, passed unchanged to startNewSession.
	 */
	public final static int DEFAULT_INTERVAL = 10 * 1000;

	private final static String ACCOUNT_ID = "UA-XXXXXXXX-X";

	static GoogleAnalyticsTracker sTracker;

	/**
	 * Set true once the session starts; the tracking methods check it before using the tracker.
	 */
	public static boolean isStart = false;

	public static GoogleAnalyticsTracker getInstance(Context context) {
		return getInstance(context, DEFAULT_INTERVAL);
	}

	public static GoogleAnalyticsTracker getInstance(Context context, int interval) {
		if (sTracker == null) {
			sTracker = GoogleAnalyticsTracker.getInstance();
			sTracker.startNewSession(ACCOUNT_ID, interval, context);
			isStart = true;
		}

		return sTracker;
	}

	public static void trackEvent(Categroy category, Action action, String label, int value) {
		if (isStart && sTracker != null) {
			// Enum constant names become the category and action strings, e.g. Show_Ads is sent as
			// "Show_Ads".
			sTracker.trackEvent(category.toString(), action.toString(), label, value);
		}
	}

	public static void trackPageView( String json ){
		if (isStart && sTracker != null) {
			sTracker.trackPageView(json);
		}
	}

	public static void disPatch() {
		if (isStart && sTracker != null) {
			// The session is stopped before queued data is dispatched. sTracker and isStart are
			// left as they are, so later calls still reach the same tracker.
			sTracker.stopSession();
			sTracker.dispatch();
		}
	}

	public static void stop() {
		if (isStart && sTracker != null) {
			sTracker.stopSession();
		}
	}

	/**
	 * Joins the package name, versionName and versionCode with '-'. It returns "Unknown" for a
	 * null context or if any step throws.
	 */
	public static String getPackageNameAndVersion(Context context) {
		if (context == null) {
			return "Unknown";
		}

		String packageNameAndVersion = "Unknown";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_UNINSTALLED_PACKAGES);

			StringBuffer sb = new StringBuffer();
			sb.append(context.getPackageName());
			sb.append("-");
			sb.append(packageInfo.versionName);
			sb.append("-");
			sb.append(packageInfo.versionCode);

			packageNameAndVersion = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return packageNameAndVersion;
	}
}
