/*
 * Android helpers: decode image bytes into a Bitmap, format a date with a pattern in the US
 * locale, and compare two dates as -1, 0 or 1.
 */
package renvolia.mobile.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceUtil {
	/**
	 * Null when the bytes are not a decodable image.
	 */
	public Bitmap getBitmap(byte[] bytes) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public String getDateTimeString(String format, Date date) {
		return new SimpleDateFormat(format, Locale.US).format(date);
	}

	// 1 when a is later than b, 0 when equal, -1 when earlier
	public int CompareDates(Date a, Date b) {
		return Integer.signum(a.compareTo(b));
	}
}
