/*
 * Joins its layout's cell list on construction; a Composite built on the cell sets _composite,
 * which getComposite returns.
 */
package renvolia.mobile.framework.ui;

import renvolia.mobile.framework.serialization.DAOLSCell;

public class LayoutCell {
	public DAOLSCell _daoLSCell;
	Composite _composite;

	public LayoutCell(Layout layout, DAOLSCell daoLSCell) {
		_daoLSCell = daoLSCell;
		layout.getLayoutCells().addElement(this);
	}

	public Composite getComposite() {
		return _composite;
	}
}
