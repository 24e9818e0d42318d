/*
 * Writes to the Android log with the caller's name as the tag; a null message is logged as "null".
 */
package renvolia.mobile.framework;

import android.util.Log;

public class Trace {
	public static void WriteInfo(String where, String msg) {
		Log.i(where, String.valueOf(msg));
	}

	public static void WriteError(String where, String msg) {
		Log.e(where, String.valueOf(msg));
	}
}
