/*
 * Fills ConfMenuItem rows, launches the app and checks ConfMenuItemMgr's menus, its attendee
 * targeting and its icon fetching. The test expects menu 1 to list its visible items in ascending
 * item order and to leave out a row marked "0". It also expects keys to match regardless of case,
 * an unknown menu to give null, and each icon URL to be requested just once, with a later
 * ImageMgr.getImage call still getting the bytes.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import renvolia.mobile.framework.Application;
import renvolia.mobile.framework.ConfMenuItemMgr;
import renvolia.mobile.framework.Cookie;
import renvolia.mobile.framework.ImageMgr;
import renvolia.mobile.framework.Response;
import renvolia.mobile.framework.serialization.DAOConfMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ConfMenuItemMgrTest extends AppTestBase {
	void item(int menu, String key, int order, String icon, String visible, String target) {
		// Values by position: a constant 1, menu, key, order, "<key> label", icon, 'data',
		// visibility and target.
		db.execSQL("INSERT INTO ConfMenuItem VALUES (1, ?, ?, ?, ?, ?, 'data', ?, ?)", new Object[] { menu, key, order, key + " label", icon, visible, target });
	}

	@Test
	public void menusHoldTheirVisibleItemsInOrderAndEachIconIsFetchedOnce() throws Exception {
		String icon = serve("/icon.png", new byte[] { 1, 2, 3 });
		// agenda and maps share one icon URL; agenda's null visibility still shows, as maps' "1"
		// does.
		item(1, "agenda", 2, icon, null, null);
		item(1, "maps", 1, icon, "1", null);
		item(1, "hidden", 0, null, "0", null);
		item(2, "polls", 5, serve("/polls.png", new byte[] { 4 }), null, "Id = 7");
		launch(23009, 11, null);
		ConfMenuItemMgr menus = Application.getTheApp().getConfMenuItemMgr();

		List<String> keys = new ArrayList<String>();
		for (DAOConfMenuItem item : menus.getMenuItems(1))
			keys.add(item.getMenuItemKey());
		// maps (order 1) comes before agenda (order 2), and hidden is left out.
		assertEquals(List.of("maps", "agenda"), keys);
		assertEquals("polls label", menus.getMenuItems(2).get(0).Label);
		assertNull(menus.getMenuItems(3));
		// "AGENDA" finds agenda, so key lookup ignores case.
		assertEquals("agenda label", menus.getMenuItem(1, "AGENDA").Label);
		assertNull(menus.getMenuItem(1, "hidden"));
		// Lookup is per menu: agenda exists in menu 1 only.
		assertNull(menus.getMenuItem(2, "agenda"));

		final Response[] reply = new Response[1];
		// Asks for the already fetched icon again; the reply holds its bytes and the hit count
		// below stays 1.
		ImageMgr.getImage(new Cookie("GET_IMAGE", EVENT), icon, (context, response) -> reply[0] = response);
		waitFor(() -> reply[0] != null);
		assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) reply[0].getRetObject());
		assertEquals(1, (int) hits.get("/icon.png"));
		assertEquals(1, (int) hits.get("/polls.png"));
	}

	@Test
	public void targetsMatchTheSignedInAttendee() {
		launch(23009, 11, null);
		// The target is a condition on the signed-in attendee's row: attendee 7 passes "Id = 7",
		// fails "Id > 7", and gets false rather than an exception for an unknown column.
		assertTrue(ConfMenuItemMgr.isQualifiedAttendeeForMenu("Id = 7", EVENT));
		assertFalse(ConfMenuItemMgr.isQualifiedAttendeeForMenu("Id > 7", EVENT));
		assertFalse(ConfMenuItemMgr.isQualifiedAttendeeForMenu("NoSuchColumn = 1", EVENT));
	}
}
