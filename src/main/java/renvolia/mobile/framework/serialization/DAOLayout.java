/*
 * Holds the layout type number that a Layout keeps as _daoLayout.
 */
package renvolia.mobile.framework.serialization;

public class DAOLayout {
	public int LayoutType;
}
