/*
 * Id and date helpers.
 */
package renvolia.mobile.framework;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utilities {
	static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)");

	// "/Date(1700000000000+0100)/" gives "1700000000000"
	public static String jsonStringToDateTicks(String json) {
		Matcher m = DATE.matcher(json);
		return m.find() ? m.group(1) : null;
	}

	public static String getId(int eventId) {
		return UUID.randomUUID().toString();
	}

	// unique in the event's store, also after a restart
	public static int getNumericId(int eventId) {
		// Each call inserts a row into NumericId and returns its rowid.
		return (int) StoreMgr.getStore(eventId).compileStatement("INSERT INTO NumericId DEFAULT VALUES").executeInsert();
	}
}
