package renvolia.mobile.app;

import renvolia.mobile.framework.composite.IDevComposite;
import renvolia.mobile.framework.ui.Composite;
import renvolia.mobile.framework.ui.LayoutContainer;

public class DeviceFactory {
	final DeviceUtil _util = new DeviceUtil();

	public DeviceUtil GetUtil() {
		return _util;
	}

	// the Android view of a composite: the poll view for a PollView
	public IDevComposite createDevComposite(Composite composite, LayoutContainer container) {
		return new DevPollView(composite, container);
	}
}
