/*
 * Stand-in for the old Google Analytics for Android tracker, which no registry serves and whose
 * server can't be reached from here. It does the local work: a session that starts and stops,
 * hits queued while it runs, and dispatch() handing the queued hits on to the log and emptying
 * the queue.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";

	private static GoogleAnalyticsTracker sInstance;

	private final List<String> mQueue = new ArrayList<String>();

	private String mAccountId;

	private boolean mSessionStarted;

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (sInstance == null) {
			sInstance = new GoogleAnalyticsTracker();
		}
		return sInstance;
	}

	public synchronized void startNewSession(String accountId, int dispatchPeriod, Context context) {
		mAccountId = accountId;
		mSessionStarted = true;
	}

	public void trackEvent(String category, String action, String label, int value) {
		queue("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void trackPageView(String page) {
		queue("page " + page);
	}

	private synchronized void queue(String hit) {
		if (mSessionStarted) {
			mQueue.add(hit);
		}
	}

	public synchronized void stopSession() {
		mSessionStarted = false;
	}

	public synchronized boolean dispatch() {
		for (String hit : mQueue) {
			Log.i(TAG, mAccountId + " " + hit);
		}
		boolean sent = !mQueue.isEmpty();
		mQueue.clear();
		return sent;
	}
}
