/*
 * Stand-in for the analytics service, which is not rebuilt here: each logged event and its
 * bundle is written to the Android log under the tag FirebaseAnalytics.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class FirebaseAnalytics {
	public static class Param {
		public static final String CONTENT_TYPE = "content_type";
		public static final String CONTENT_ID = "content_id";
		public static final String GROUP_ID = "group_id";
		public static final String ACLID = "aclid";
	}

	public static class Event {
		public static final String SELECT_CONTENT = "select_content";
	}

	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder line = new StringBuilder(name);
		for (String key : new TreeSet<String>(params.keySet()))
			line.append(' ').append(key).append('=').append(params.get(key));
		Log.i("FirebaseAnalytics", line.toString());
	}
}
