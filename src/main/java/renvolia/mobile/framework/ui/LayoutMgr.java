/*
 * Keeps a stack of layouts for one Activity: show pushes a layout and makes its container the
 * content view, and goBack pops it and shows the layout beneath.
 */
package renvolia.mobile.framework.ui;

import android.app.Activity;

import java.util.Vector;

public class LayoutMgr {
	final Activity _activity;
	final Vector<Layout> _layouts = new Vector<Layout>();

	public LayoutMgr(Activity activity) {
		_activity = activity;
	}

	public void show(Layout layout) {
		_layouts.addElement(layout);
		_activity.setContentView(layout.getContainer());
		layout.getContainer().redrawHeader();
	}

	public Layout getActiveLayout() {
		// lastElement throws NoSuchElementException once goBack has emptied the stack.
		return _layouts.lastElement();
	}

	// closes the active layout; the last one closes the Activity
	public void goBack(boolean refresh) {
		if (!_layouts.isEmpty())
			_layouts.removeElementAt(_layouts.size() - 1);
		if (_layouts.isEmpty())
			_activity.finish();
		else
			_activity.setContentView(getActiveLayout().getContainer());
	}
}
