/*
 * Drives polls through the UI and checks the QnResult rows written on submit and what a later
 * launch restores. In threeQuestions, type 1 shows single choice options, type 2 with selection 2
 * shows several checkable options plus a comment field, and type 3 shows a comment field only.
 * Further tests cover the validation messages, session questions repeated for each author, and
 * which object types load a poll and offer Submit.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

import java.util.Arrays;

public class PollViewTest extends AppTestBase {
	/**
	 * An end time in the past; the 23009 poll with it gets no Submit.
	 */
	static final String PAST = "/Date(1000000000000)/";

	/**
	 * mandatory is applied to all three questions.
	 */
	String threeQuestions(int mandatory) {
		return poll(11, 1, 1, FUTURE, question(101, "Favourite colour?", 1, 1, mandatory, 23009, 11, "1:Red", "2:Blue"),
				question(102, "Which sports?", 2, 2, mandatory, 23009, 11, "3:Golf", "4:Tennis", "5:Polo"),
				question(103, "Anything else?", 3, 1, mandatory, 23009, 11));
	}

	boolean checked(String option) {
		// Options are CompoundButtons; the cast fails if no shown view has the text.
		return ((CompoundButton) find(option)).isChecked();
	}

	@Test
	public void answersGivenChangedAndSubmittedStandInQnResultAndComeBack() {
		storePoll(threeQuestions(1), 11);
		launch(23009, 11, null);
		click("Red");
		click("Next");
		click("Golf");
		click("Tennis");
		comment().setText("nice");
		click("Next");
		comment().setText("done");
		// Going back keeps the third question's "done", as the later Next shows.
		click("Previous");
		assertTrue(checked("Golf") && checked("Tennis"));
		// Tennis is unchecked and Polo checked; Tennis keeps its row, with cIsDeleted 1.
		click("Tennis");
		click("Polo");
		click("Next");
		assertEquals("done", comment().getText().toString());
		click("Submit");

		assertEquals("Thank you for your feedback.", toast());
		assertTrue(app.isFinishing());
		// Red is option 1; question 102's comment is a row with option -1 and cOptionData "nice";
		// question 103's comment uses option 0.
		assertEquals(Arrays.asList("101|1||0", "102|-1|nice|0", "102|3||0", "102|4||1", "102|5||0", "103|0|done|0"),
				rows("SELECT cQuestion, cOption, cOptionData, cIsDeleted FROM QnResult WHERE cRelObj = 23009 AND cRelID = 11 AND cPoll = 1011 ORDER BY cQuestion, cOption"));

		// The relaunch shows the submitted answers, with Tennis unchecked.
		launch(23009, 11, null);
		assertTrue(checked("Red"));
		click("Next");
		assertTrue(checked("Golf") && !checked("Tennis") && checked("Polo"));
		assertEquals("nice", comment().getText().toString());
	}

	@Test
	public void validationKeepsTheQuestionWithItsMessage() {
		storePoll(threeQuestions(1), 11);
		launch(23009, 11, null);
		// An unanswered mandatory question stays on screen with the select message.
		click("Next");
		assertEquals("Please select a response before you proceed.", toast());
		click("Blue");
		click("Next");
		// The unanswered multiple choice question gets the same message.
		click("Next");
		assertEquals("Please select a response before you proceed.", toast());
		click("Golf");
		// 501 characters exceeds the limit, while exactly 500 passes.
		comment().setText("x".repeat(501));
		click("Next");
		assertEquals("Comment should not exceed 500 character.", toast());
		comment().setText("x".repeat(500));
		click("Next");
		// Submit on the empty mandatory comment-only question is refused and the question stays on
		// screen.
		click("Submit");
		assertEquals("Please add a comment before you proceed.", toast());
		assertNotNull(find("Anything else?"));
		assertFalse(app.isFinishing());
	}

	@Test
	public void sessionQuestionsAreCopiedForEachAuthor() {
		db.execSQL("INSERT INTO Agenda VALUES (31, 12, 4102444800)");
		// Session 31 has authors Ann (501) and Bob (502); Cy belongs to session 32 and never
		// appears.
		db.execSQL("INSERT INTO SessionAuthor VALUES (31, 501, 'Ann'), (31, 502, 'Bob'), (32, 503, 'Cy')");
		config(2112, "15");
		// Question 121's "#presenter name#" is replaced with each author's name, giving one page
		// per author before "Overall?".
		storePoll(poll(12, 1, 1, FUTURE, question(121, "Rate #presenter name#", 1, 1, 0, 23003, 31, "1:Good"), question(122, "Overall?", 1, 1, 0, 23003, 31, "2:Fine")), 12);
		launch(23003, 31, null);
		assertNotNull(find("Rate Ann"));
		click("Next");
		assertNotNull(find("Rate Bob"));
		click("Next");
		assertNotNull(find("Overall?"));
		// Each author's unanswered copy is still stored, with option 0, object type 12000134 and
		// the author's id as cInstanceId.
		assertEquals(Arrays.asList("121|0|12000134|501", "121|0|12000134|502"),
				rows("SELECT cQuestion, cOption, cObjectType, cInstanceId FROM QnResult WHERE cRelObj = 23003 AND cRelID = 31 ORDER BY cInstanceId"));
	}

	@Test
	public void eachObjectTypeLoadsItsPollAndOffersSubmitOnlyBeforeItsEnd() {
		config(2112, "15");
		config(2292, "15");
		db.execSQL("INSERT INTO Agenda VALUES (31, 12, 1000000)");
		db.execSQL("INSERT INTO Exhibitor VALUES (41, 13)");
		db.execSQL("INSERT INTO Conference VALUES (1, '/Date(4102444800000)/')");
		db.execSQL("INSERT INTO ConfexPaper VALUES (51, 14, 1000000)");
		// Each case holds the object type, instance id, poll id and 1 if Submit should show; only
		// the 23009 poll gets the PAST end time.
		int[][] cases = { { 23009, 11, 11, 0 }, { 23003, 31, 12, 0 }, { 10062, 41, 13, 1 }, { 12000111, 51, 14, 0 }, { 12000074, 15, 15, 1 } };
		for (int[] c : cases) {
			// The question id is the poll id * 10, e.g. 150 for poll 15.
			storePoll(poll(c[2], 1, 1, c[0] == 23009 ? PAST : FUTURE, question(c[2] * 10, "Question of " + c[0], 1, 1, 1, c[0], c[1], "1:Yes")), c[2]);
			launch(c[0], c[1], null);
			assertNotNull(find("Question of " + c[0]));
			assertEquals(c[0] + " submit", c[3] == 1, find("Submit") != null);
		}
		// The loop leaves the 12000074 poll on screen, so its answer is stored with cRelID 900,
		// the Intent's lead id, not instance 15.
		click("Yes");
		click("Submit");
		assertEquals(Arrays.asList("12000074|900|150|1"), rows("SELECT cRelObj, cRelID, cQuestion, cOption FROM QnResult"));
		// A one-question poll shows no Next.
		assertNull(find("Next"));
	}
}
