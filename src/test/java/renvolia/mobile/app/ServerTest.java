package renvolia.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import renvolia.mobile.framework.ConfigStrings;
import renvolia.mobile.framework.Error;


public class ServerTest extends AppTestBase {
	/**
	 * Poll 11 with two mandatory questions, the second with two selectable options, and an
	 * optional last one.
	 */
	void storeThreeQuestions(int type, int resultType) {
		storePoll(poll(11, type, resultType, FUTURE, question(101, "Favourite colour?", 1, 1, 1, 23009, 11, "1:Red", "2:Blue"),
				question(102, "Which sports?", 1, 2, 1, 23009, 11, "3:Golf", "4:Tennis"), question(103, "Last?", 1, 1, 0, 23009, 11, "5:Ok")), 11);
	}

	/**
	 * Answers Blue, Golf and Tennis, and Ok: four options, matching the four answers counted on
	 * the server.
	 */
	void answerAll() {
		click("Blue");
		click("Next");
		click("Golf");
		click("Tennis");
		click("Next");
		click("Ok");
		click("Submit");
	}

	@Test
	public void workConnectedSubmitSendsTheAnswersAndShowsTheResults() throws Exception {
		config(2814, "1");
		storeThreeQuestions(1, 1);
		launch(23009, 11, null);
		answerAll();
		waitFor(() -> screen().contains("Tennis: 1"));
		assertEquals("Thank you for your feedback.", toast());
		// One count per option, each under its question, as screen() joins them.
		assertTrue(screen().contains("Red: 0\n  Blue: 1\nWhich sports?\n  Golf: 1\n  Tennis: 1\nLast?\n  Ok: 1"));
		// The four answers reached the server and none were kept locally.
		assertEquals(4, stored(23009, 11));
		assertEquals(0, rows("SELECT * FROM QnResult").size());
		assertFalse(app.isFinishing());
	}

	@Test
	public void savedResponsesResumeAtTheLastAnsweredQuestion() throws Exception {
		config(2988, "1");
		storeThreeQuestions(2, 1);
		launch(23009, 11, null);
		waitFor(() -> find("Favourite colour?") != null);
		click("Red");
		click("Next");
		click("Tennis");
		click("Next");
		// Each Next saved its page's answer, Red and then Tennis, and no dialog appeared on the
		// first launch.
		assertEquals(2, stored(23009, 11));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		launch(23009, 11, null);
		waitFor(() -> find("Which sports?") != null);
		CompoundButton tennis = (CompoundButton) find("Tennis");
		assertTrue(tennis.isChecked() && !((CompoundButton) find("Golf")).isChecked());
		// The relaunch opened on question 102 with Tennis restored; the dialog counts the stored
		// answers, and its positive button brings up the results.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("2 answers are stored"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen().contains("Red: 1\n  Blue: 0\nWhich sports?\n  Golf: 0\n  Tennis: 1"));
	}

	@Test
	public void offlineSubmitIsForwardSyncedAndItsResultsShown() throws Exception {
		storeThreeQuestions(1, 2);
		launch(23009, 11, null);
		answerAll();
		assertEquals("Thank you for your feedback.", toast());
		waitFor(() -> screen().contains("Blue: 1\nWhich sports?\n  Golf: 1\n  Tennis: 1\nLast?\n  Ok: 1"));
		// Without 2814 the four answers stay in QnResult and the server holds none for the
		// attendee.
		assertEquals(4, rows("SELECT * FROM QnResult").size());
		assertEquals(0, stored(23009, 11));
	}

	@Test
	public void failedCallsComeBackAsErrors() throws Exception {
		// An unknown method gives the HTTP error code, which differs from the general one.
		int httpError = call("CU_NO_SUCH_METHOD").getError().getErrorCode();
		assertEquals(Error.ERROR_HTTPERROR, httpError);
		assertNotEquals(Error.ERROR_GENERAL, httpError);
		assertNotNull(call("CU_POLL_RESULT", "23009", "11", "7").getRetObject());
		// STR_URL becomes .../bad, the served path minus the method name, so the CU_POLL_RESULT
		// call gets "not json" back.
		ConfigStrings.STR_URL = serve("/bad/CU_POLL_RESULT", "not json".getBytes()).replace("/CU_POLL_RESULT", "");
		assertEquals(Error.ERROR_INVALIDRESPONSE, call("CU_POLL_RESULT").getError().getErrorCode());
		ConfigStrings.STR_URL = closedUrl();
		// Nothing listens at closedUrl, which gives the no-connection code.
		assertEquals(Error.ERROR_NO_CONNECTION, call("CU_POLL_RESULT").getError().getErrorCode());
	}
}
