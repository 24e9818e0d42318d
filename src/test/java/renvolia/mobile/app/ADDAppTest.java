/*
 * Stores a two-question poll for object type 23009 and instance 11, launches the app on it, and
 * expects the first question only: its options, a Next button, no Submit, and a running Activity.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ADDAppTest extends AppTestBase {
	@Test
	public void startShowsTheStoredPollsFirstQuestion() {
		storePoll(poll(11, 1, 1, FUTURE, question(101, "Favourite colour?", 1, 1, 1, 23009, 11, "1:Red", "2:Blue"),
				question(102, "Comments?", 3, 1, 0, 23009, 11)), 11);
		launch(23009, 11, null);
		assertNotNull(find("Favourite colour?"));
		assertNotNull(find("Red"));
		assertNotNull(find("Blue"));
		assertNotNull(find("Next"));
		assertNull(find("Submit"));
		assertFalse(app.isFinishing());
	}
}
