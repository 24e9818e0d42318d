/*
 * Starts the app as one poll screen. onCreate reads the launch Intent's extras, opens the event's
 * store, signs the attendee in, sets the current lead and initialises the menu and ad managers. It
 * then builds a PollView over an empty layout and loads the requested instance. The order matters:
 * the Application constructor sets the static instance that getTheLM relies on, and the store must
 * be open before any query runs.
 */
package renvolia.mobile.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import renvolia.mobile.framework.ActionRequestLocal;
import renvolia.mobile.framework.Application;
import renvolia.mobile.framework.Cookie;
import renvolia.mobile.framework.StoreMgr;
import renvolia.mobile.framework.serialization.DAOADTComposite;
import renvolia.mobile.framework.serialization.DAOLSCell;
import renvolia.mobile.framework.serialization.DAOLayout;
import renvolia.mobile.framework.ui.Layout;
import renvolia.mobile.framework.ui.LayoutCell;
import renvolia.mobile.framework.ui.PollView;

/**
 * The launcher Activity. Its Intent's extras stand in for the sign-in and for the screens that
 * open a poll: eventId, attendeeId, objectType, cdValues (a Bundle of Strings), instanceId and
 * leadId.
 */
public class ADDApp extends Activity {
	/**
	 * Set in onCreate and replaced by each new Activity; null before the first one is created.
	 */
	static ADDApp _theApp;

	/**
	 * Returns a new Handler on the main looper each call, so posted Runnables run on the UI
	 * thread; CommMgr delivers its replies this way.
	 */
	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}

	public static ADDApp getTheApp() {
		return _theApp;
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_theApp = this;
		Intent intent = getIntent();
		// A missing extra gives 0, so an Intent without eventId opens event0.db.
		int eventId = intent.getIntExtra("eventId", 0);
		StoreMgr.open(this, eventId);
		Application app = new Application(this);
		app.signIn(eventId, intent.getIntExtra("attendeeId", 0));
		ActionRequestLocal.SetCurrentLeadID(intent.getStringExtra("leadId"));
		app.getConfMenuItemMgr().init(eventId);
		app.getAdMgr().Init(eventId);

		DAOADTComposite composite = new DAOADTComposite();
		composite.ObjectType = intent.getIntExtra("objectType", 0);
		Bundle cdValues = intent.getBundleExtra("cdValues");
		// A missing bundle leaves CDValues empty.
		if (cdValues != null)
			for (String key : cdValues.keySet())
				composite.CDValues.put(key, cdValues.getString(key));
		Layout layout = new Layout(this, eventId, new DAOLayout());
		PollView pollView = new PollView(layout, new LayoutCell(layout, new DAOLSCell()), composite);
		// The layout is shown first; the view then renders and loads the instance under a Cookie
		// named Load for the event.
		Application.getTheLM().show(layout);
		pollView.Render(null);
		pollView.Load(new Cookie("Load", eventId), intent.getIntExtra("instanceId", 0));
	}
}
