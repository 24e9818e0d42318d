/*
 * Checks the Firebase Analytics events logged for a poll load and a poll submit, read from
 * Robolectric's log under the FirebaseAnalytics tag. Setup sets configs 2814 and 2955, the latter
 * mapping action ids 36 and 8 to content types, and stores a poll with a 120-character name.
 * Config 2956 decides whether anything is logged at all.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTest extends AppTestBase {
	/**
	 * Longer than the 99 characters a logged content_id keeps.
	 */
	static final String NAME = "n".repeat(120);

	@Before
	public void storeConnectedPoll() {
		config(2814, "1");
		config(2955, "{\"36\": {\"contenttype\": \"poll submit\"}, \"8\": {\"contenttype\": \"next\"}}");
		storePoll(poll(11, 1, 1, FUTURE, question(101, "Favourite colour?", 1, 1, 1, 23009, 11, "1:Red")).replace("Poll 11", NAME), 11);
	}

	List<String> loggedAfterLoadAndSubmit() throws Exception {
		Bundle cdValues = new Bundle();
		// Supplies "poll view" as the load event's content type.
		cdValues.putString("GTMLoadDetails", "poll view,details");
		launch(23009, 11, cdValues);
		click("Red");
		click("Submit");
		// Waits for the results screen, so the submit event has been logged before the log is
		// read.
		waitFor(() -> screen().contains("Red: 1"));
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
			logged.add(item.msg);
		return logged;
	}

	@Test
	public void pollLoadAndSubmitAreLogged() throws Exception {
		config(2956, "1");
		// The content_id is "11: " plus the name, cut to its first 99 characters: the 4-character
		// prefix and then 95 n's.
		String common = " content_id=" + ("11: " + NAME).substring(0, 99) + " content_type=";
		// aclid and group_id carry the ATTENDEE and EVENT values, 7 and 5.
		assertEquals(List.of("select_content aclid=7" + common + "poll view group_id=5", "select_content aclid=7" + common + "poll submit group_id=5"),
				loggedAfterLoadAndSubmit());
	}

	@Test
	public void nothingIsLoggedWithoutTracking() throws Exception {
		config(2956, "0");
		assertEquals(List.of(), loggedAfterLoadAndSubmit());
	}
}
