/*
 * Gives each test a fresh event database from StoreMgr.open holding attendee 7, an EventServer on
 * a free port whose URL becomes ConfigStrings.STR_URL, and, when asked, a loopback HttpServer for
 * image files. The question and poll helpers build JSON strings for storePoll, and launch starts
 * ADDApp with the event, attendee and target as Intent extras. Background replies reach the main
 * looper, which Robolectric runs only when idled, so waitFor sleeps and idles until its condition
 * holds or about five seconds pass. The find, screen, click, rows and toast helpers then read the
 * outcome.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import eventserver.EventServer;
import renvolia.mobile.framework.CommMgr;
import renvolia.mobile.framework.ConfigStrings;
import renvolia.mobile.framework.Cookie;
import renvolia.mobile.framework.Response;
import renvolia.mobile.framework.StoreMgr;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

// Prepares an event store and the server stand-in, launches ADDApp and reads its screen.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The ids that each test's store, server calls and Intent share.
	 */
	static final int EVENT = 5;
	static final int ATTENDEE = 7;
	/**
	 * A poll end time in the "/Date(milliseconds)/" form that the poll JSON uses.
	 */
	static final String FUTURE = "/Date(4102444800000)/";
	SQLiteDatabase db;
	EventServer server;
	ADDApp app;
	HttpServer files;
	/**
	 * Request counts per served path, updated on the HttpServer's threads and read by the test
	 * thread.
	 */
	final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();

	@Before
	public void openStore() throws Exception {
		// Opens the database for event 5 in Robolectric's application context; the Attendee row
		// with Id 7 is what targets such as "Id = 7" are checked against.
		db = StoreMgr.open(RuntimeEnvironment.getApplication(), EVENT);
		db.execSQL("INSERT INTO Attendee (Id) VALUES (?)", new Object[] { ATTENDEE });
		// Port 0 picks a free port, and url() gives the address the app then calls.
		server = EventServer.start(0);
		ConfigStrings.STR_URL = server.url();
	}

	@After
	public void stopServer() throws InterruptedException {
		// the worker's earlier requests are answered first: a server stopped under a request may never answer it
		call("CU_NO_SUCH_METHOD");
		server.stop();
		// Only tests that called serve have a file server to stop.
		if (files != null)
			files.stop(0);
	}

	// serves the bytes at the path on this machine, counting the requests; gives its URL
	String serve(final String path, final byte[] bytes) throws Exception {
		if (files == null) {
			// Created on the first serve call, on the loopback address and a free port; later
			// calls add contexts to the same server.
			files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			files.start();
		}
		files.createContext(path, exchange -> {
			// merge starts a path's count at 1 and adds 1 for each later hit.
			hits.merge(path, 1, Integer::sum);
			// Sends the exact content length followed by the bytes; closing the body ends the
			// exchange.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		return "http://127.0.0.1:" + files.getAddress().getPort() + path;
	}

	// a URL on this machine where nothing listens
	static String closedUrl() throws Exception {
		// Binding port 0 takes a free port, and closing the socket on return leaves nothing
		// listening there, so calls to the URL cannot connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort() + "/web";
		}
	}

	// a call to the server; its reply, on the main thread, comes after those of all earlier calls
	static Response call(String method, Object... params) throws InterruptedException {
		// A one-element array lets the lambda hand the reply back to this method.
		final Response[] reply = new Response[1];
		// The method name serves as both the Cookie's name and the call; the callback also checks
		// that it runs on the main thread.
		CommMgr.execute(true, new Cookie(method, EVENT), method, (context, response) -> {
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			reply[0] = response;
		}, params);
		// A call that never replies fails this wait after about five seconds.
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	// how many answers the server holds for the attendee
	static int stored(int objectType, int instanceId) throws InterruptedException {
		// Sends the object type, instance and ATTENDEE as strings and casts the reply's object to
		// Integer.
		return (Integer) call("CU_POLL_RESULT", "" + objectType, "" + instanceId, "" + ATTENDEE).getRetObject();
	}

	void config(int id, String value) {
		// Writes a GlobalConfig row positionally as (id, value), e.g. (2814, "1").
		db.execSQL("INSERT OR REPLACE INTO GlobalConfig VALUES (?, ?)", new Object[] { id, value });
	}

	// options as "id:text"
	static String question(int id, String text, int type, int selection, int mandatory, int objectType, int instanceId, String... options) {
		// json starts as "[", so a length above 1 means an option is already in and a comma is
		// needed.
		StringBuilder json = new StringBuilder("[");
		for (String option : options)
			json.append(json.length() > 1 ? "," : "").append(String.format("{\"Id\":%s,\"Text\":\"%s\"}", option.split(":")[0], option.split(":")[1]));
		// Text goes into the JSON as given, so it must hold no quotes; Order is id % 10, e.g. 1
		// for question 101, and the closing bracket of Options comes from the format.
		return String.format("{\"Id\":%d,\"Text\":\"%s\",\"Type\":%d,\"SelectionType\":%d,\"IsMandatory\":%d,\"Order\":%d,\"ObjectType\":%d,\"InstanceId\":%d,\"Options\":%s]}",
				id, text, type, selection, mandatory, id % 10, objectType, instanceId, json);
	}

	static String poll(int id, int type, int resultType, String endTime, String... questions) {
		// The name is "Poll <id>" and QnrId is id + 1000, e.g. 1011 for poll 11, the cPoll value
		// that PollViewTest reads back.
		return String.format("{\"Id\":%d,\"Name\":\"Poll %d\",\"QnrId\":%d,\"Type\":%d,\"VoteType\":1,\"ResultType\":%d,\"EndTime\":\"%s\",\"Questions\":[%s]}",
				id, id, id + 1000, type, resultType, endTime, String.join(",", questions));
	}

	void storePoll(String json, int id) {
		// Every test poll is stored with AllowEditResponse and ResultType '1'; the JSON carries
		// its own ResultType.
		db.execSQL("INSERT INTO Poll (Id, Json, AllowEditResponse, ResultType) VALUES (?, ?, '1', '1')", new Object[] { id, json });
	}

	ADDApp launch(int objectType, int instanceId, Bundle cdValues) {
		// The lead id "900" shows up as cRelID in PollViewTest for object type 12000074; cdValues
		// may be null.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADDApp.class).putExtra("eventId", EVENT).putExtra("attendeeId", ATTENDEE)
				.putExtra("objectType", objectType).putExtra("instanceId", instanceId).putExtra("leadId", "900").putExtra("cdValues", cdValues);
		// setup() takes the Activity through creation to resumed and visible, and idle then runs
		// the main-thread work it queued.
		app = Robolectric.buildActivity(ADDApp.class, intent).setup().get();
		idle();
		return app;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// runs the main looper until the replies of the background work have come
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of a 10 ms sleep and a looper idle; the final assert fails the test on
		// timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	View find(String text) {
		return find(app.getWindow().getDecorView(), text);
	}

	// the shown comment field
	EditText comment() {
		// Null text makes find return the first shown EditText in view order.
		return (EditText) find(app.getWindow().getDecorView(), null);
	}

	// a shown TextView with the text, or with null the shown EditText
	static View find(View view, String text) {
		// Searches depth-first in child order, so the first match wins; views that are not shown
		// are skipped, and with null text only EditTexts, themselves TextViews, match.
		if (view instanceof TextView && view.isShown() && (text == null ? view instanceof EditText : text.equals(((TextView) view).getText().toString())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	// the texts of all shown TextViews
	String screen() {
		return screen(app.getWindow().getDecorView());
	}

	static String screen(View view) {
		// Each shown TextView's text ends with a newline, in depth-first order, which is why tests
		// match strings like "Red: 0\n  Blue: 1".
		String text = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text += screen(((ViewGroup) view).getChildAt(i));
		return text;
	}

	void click(String text) {
		View view = find(text);
		// Fails with the text as its message when no shown view has it.
		assertTrue(text, view != null);
		view.performClick();
		// Idles so the work the click queued finishes before the next step.
		idle();
	}

	// each row's columns joined by |
	List<String> rows(String sql) {
		List<String> rows = new ArrayList<String>();
		// getString reads every column as text; a NULL column gives null, which String.join writes
		// as "null", not as an empty field.
		try (android.database.Cursor cursor = db.rawQuery(sql, null)) {
			while (cursor.moveToNext()) {
				List<String> columns = new ArrayList<String>();
				for (int i = 0; i < cursor.getColumnCount(); i++)
					columns.add(cursor.getString(i));
				rows.add(String.join("|", columns));
			}
		}
		return rows;
	}

	static String toast() {
		// The text of the latest toast shown, or null if none was.
		return ShadowToast.getTextOfLatestToast();
	}
}
