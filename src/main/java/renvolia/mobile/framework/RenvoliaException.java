/*
 * Logs an exception under the tag RenvoliaException, with its message and stack trace.
 */
package renvolia.mobile.framework;

import android.util.Log;

public class RenvoliaException {
	public static void InnerException(Exception e) {
		Log.e("RenvoliaException", String.valueOf(e.getMessage()), e);
	}
}
