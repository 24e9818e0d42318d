package renvolia.mobile.framework.composite;

import renvolia.mobile.framework.ui.LayoutContainer;

// The Android view of a composite.
public interface IDevComposite {
	void createActionPanel(LayoutContainer container);

	// a button that calls the composite's notifyAction(String.valueOf(actionId))
	void addActionBottom(String text, String icon, int actionId, int position, Object data);

	void redrawActions();
}
