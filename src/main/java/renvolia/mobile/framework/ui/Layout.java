/*
 * Ties an event id and its DAOLayout to a newly built LayoutContainer, and keeps the LayoutCells,
 * which append themselves to getLayoutCells when constructed. LayoutMgr shows the container, and
 * Composites render into it.
 */
package renvolia.mobile.framework.ui;

import android.content.Context;

import renvolia.mobile.framework.Application;
import renvolia.mobile.framework.serialization.DAOLayout;

import java.util.Vector;

public class Layout {
	final int _eventId;
	final DAOLayout _daoLayout;
	final LayoutContainer _container;
	final Vector _layoutCells = new Vector();

	public Layout(Context context, int eventId, DAOLayout daoLayout) {
		_eventId = eventId;
		_daoLayout = daoLayout;
		_container = new LayoutContainer(context);
	}

	public int getEventId() {
		return _eventId;
	}

	public LayoutContainer getContainer() {
		return _container;
	}

	/**
	 * Returns the live Vector, not a copy; LayoutCell's constructor appends to it.
	 */
	public Vector getLayoutCells() {
		return _layoutCells;
	}

	public DAOLayout getDAOLayout() {
		return _daoLayout;
	}

	// action 36, a submitted poll, closes the layout
	public void Notify(int actionId, int ordinal, Object data, String value1, String value2, String value3) {
		// The layout manager's goBack pops the active layout, and it finishes the Activity when no
		// layout remains.
		if (actionId == 36)
			Application.getTheLM().goBack(true);
	}
}
