/*
 * Exercises a live question, object type 10046, stored as JSON in the Question table. An answer
 * with two options is stored both locally in LiveQnResult and on the server, and a later launch
 * shows the voted message in place of the options. A failed submit keeps the screen and asks to
 * retry, an answer already on the server is not stored again, and unreadable JSON ends in a load
 * error.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

import renvolia.mobile.framework.ConfigStrings;
import renvolia.mobile.framework.ConstantString;

import java.util.Arrays;

public class LiveQuestionTest extends AppTestBase {
	@Before
	public void storeQuestion() {
		// Selection type 2, so Yes and Maybe can both be chosen.
		db.execSQL("INSERT INTO Question VALUES (61, ?)", new Object[] { question(61, "Live?", 1, 2, 1, 10046, 61, "1:Yes", "2:No", "3:Maybe") });
	}

	@Test
	public void liveQuestionIsAnsweredOnceAndStoredHereAndOnTheServer() throws Exception {
		launch(10046, 61, null);
		click("Submit");
		assertEquals("Please select a response before you proceed.", toast());
		click("Yes");
		click("Maybe");
		click("Submit");
		waitFor(() -> app.isFinishing());
		assertEquals("Thank you for your vote.", toast());
		// One local row each for Yes (1) and Maybe (3).
		assertEquals(Arrays.asList("61|1", "61|3"), rows("SELECT cQuestion, cOptionOrder FROM LiveQnResult ORDER BY cOptionOrder"));
		assertEquals(2, stored(10046, 61));

		launch(10046, 61, null);
		assertNotNull(find(ConstantString.Message.STR_LIVEPOLL_VOTED));
		assertNull(find("Submit"));
		assertNull(find("Yes"));
	}

	@Test
	public void failedAndRepeatedAnswersAreNotStored() throws Exception {
		// Puts attendee 7's answer, option 2, on the server first, so the app's submit later
		// counts as a repeat.
		call("CU_SUBMIT_LIVE_FEEDBACK", "61", new Integer[] { 2 }, "" + ATTENDEE);
		String url = ConfigStrings.STR_URL;
		launch(10046, 61, null);
		click("Yes");
		// With nothing listening at the URL the submit fails and the Activity stays open.
		ConfigStrings.STR_URL = closedUrl();
		click("Submit");
		waitFor(() -> "Your feedback couldn't be submitted now. Please try again later.".equals(toast()));
		assertFalse(app.isFinishing());

		// Back on the real server, the retry meets the earlier answer: the voted message, no local
		// rows, and still one answer on the server.
		ConfigStrings.STR_URL = url;
		click("Submit");
		waitFor(() -> app.isFinishing());
		assertEquals(ConstantString.Message.STR_LIVEPOLL_VOTED, toast());
		assertEquals(0, rows("SELECT * FROM LiveQnResult").size());
		assertEquals(1, stored(10046, 61));
	}

	@Test
	public void anUnreadableQuestionIsReportedAndNotShown() {
		db.execSQL("INSERT INTO Question VALUES (62, 'not json')");
		launch(10046, 62, null);
		assertEquals("Failed to load the poll.", toast());
		assertNull(find("Submit"));
	}
}
