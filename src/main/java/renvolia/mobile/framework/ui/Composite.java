/*
 * Forms the abstract base of a UI piece that sits in one LayoutCell of a Layout and draws into
 * that layout's shared LayoutContainer. The three-argument constructor links the cell back to this
 * composite, so LayoutCell.getComposite finds it. Subclasses supply loading, resetting, value
 * access and action handling. Render asks the application's device factory for the Android-side
 * IDevComposite and keeps it in _devComposite. Type numbers and CD configuration values are read
 * from the DAOADTComposite.
 */
package renvolia.mobile.framework.ui;

import android.widget.Toast;

import renvolia.mobile.framework.Application;
import renvolia.mobile.framework.Cookie;
import renvolia.mobile.framework.composite.IDevComposite;
import renvolia.mobile.framework.serialization.DAOADTComposite;

import java.util.Vector;

public abstract class Composite {
	public Layout _layout;
	public LayoutCell _layoutCell;
	public DAOADTComposite _daoADTComposite;
	public IDevComposite _devComposite;
	int _instanceId;
	boolean _dirty;

	/**
	 * Leaves every field null; get_container, setStatus and the type getters need _layout or
	 * _daoADTComposite set before use.
	 */
	public Composite() {
	}

	public Composite(Layout layout, LayoutCell layoutCell, DAOADTComposite daoComposite) {
		_layout = layout;
		_layoutCell = layoutCell;
		_daoADTComposite = daoComposite;
		// layoutCell must not be null, and a cell keeps only the last composite built on it.
		layoutCell._composite = this;
	}

	public abstract Composite Clone(Layout layout, LayoutCell layoutCell);

	public abstract void Load(Cookie cookie, int instId);

	public abstract void Reset();

	public abstract void New();

	public abstract void Load2(Cookie cookie, String key);

	public abstract void setValue(String propName, String value);

	public abstract String getValue(String propName);

	public abstract void notifyAction(String action);

	abstract void GTMActionTracking(int actionId);

	// the device factory makes the composite's Android view in the layout's container
	public void Render(Vector vResponses) {
		_devComposite = Application.getTheApp().GetDeviceFactory().createDevComposite(this, get_container());
	}

	/**
	 * Re-rendering creates a new device composite, which replaces the one in _devComposite.
	 */
	public void Refresh(Vector vResponses) {
		Render(vResponses);
	}

	public void setInstanceId(int instanceId) {
		_instanceId = instanceId;
	}

	public int getInstanceId() {
		return _instanceId;
	}

	/**
	 * Both type getters read the DAOADTComposite, so they throw if it was never given.
	 */
	public int getObjectType() {
		return _daoADTComposite.ObjectType;
	}

	public int getCompositeType() {
		return _daoADTComposite.CompositeType;
	}

	public String getCDValue(String key, String defaultValue) {
		String value = _daoADTComposite.CDValues.get(key);
		// The default applies only when the key has no value, e.g. getCDValue("x", "d") gives "d"
		// for a missing "x".
		return value != null ? value : defaultValue;
	}

	// level 1 information, 2 warning, 3 error
	public void setStatus(String msg, int level) {
		// Only level 3 gets the long toast; levels 1, 2 or any other number show the short one.
		Toast.makeText(get_container().getContext(), msg, level == 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public void setDirty(boolean dirty) {
		_dirty = dirty;
	}

	/**
	 * All composites of a layout share this one container.
	 */
	public LayoutContainer get_container() {
		return _layout.getContainer();
	}

	public IDevComposite getDevComposite() {
		return _devComposite;
	}
}
