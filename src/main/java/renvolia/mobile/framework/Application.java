/*
 * Holds the services shared through static getters: the layout, sync, ad and menu managers, the
 * device factory, and the signed-in attendee per event. The constructor stores itself in _theApp,
 * so the static getters work only after an Application has been built, and a later one replaces
 * it. signIn must run for an event before getUserId is asked for it.
 */
package renvolia.mobile.framework;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import renvolia.mobile.app.DeviceFactory;
import renvolia.mobile.framework.ui.LayoutMgr;

import java.util.Hashtable;

public class Application {
	static Application _theApp;
	final Activity _activity;
	final DeviceFactory _deviceFactory = new DeviceFactory();
	final LayoutMgr _layoutMgr;
	final SyncMgr _syncMgr = new SyncMgr();
	final AdMgr _adMgr = new AdMgr();
	final ConfMenuItemMgr _confMenuItemMgr = new ConfMenuItemMgr();
	final Hashtable<Integer, Integer> _userIds = new Hashtable<Integer, Integer>();

	public Application(Activity activity) {
		_activity = activity;
		_layoutMgr = new LayoutMgr(activity);
		_theApp = this;
	}

	public static Application getTheApp() {
		return _theApp;
	}

	public static LayoutMgr getTheLM() {
		return _theApp._layoutMgr;
	}

	public static SyncMgr getTheVM() {
		return _theApp._syncMgr;
	}

	public static int getUserId(int eventId) {
		return _theApp._userIds.get(eventId);
	}

	public void signIn(int eventId, int attendeeId) {
		_userIds.put(eventId, attendeeId);
	}

	public DeviceFactory GetDeviceFactory() {
		return _deviceFactory;
	}

	public AdMgr getAdMgr() {
		return _adMgr;
	}

	public ConfMenuItemMgr getConfMenuItemMgr() {
		return _confMenuItemMgr;
	}

	/**
	 * Returns a helper whose own isConnected asks ConnectivityManager at the time of that call.
	 */
	public Network isConnected() {
		return new Network();
	}

	public class Network {
		// whether the device has a network
		public boolean isConnected() {
			NetworkInfo info = ((ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// No active network gives false.
			return info != null && info.isConnected();
		}
	}
}
