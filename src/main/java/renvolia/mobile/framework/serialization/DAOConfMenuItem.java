/*
 * Holds one configured menu item as final public fields, all set once by the constructor;
 * getMenuItemKey exposes the key that items are looked up by.
 */
package renvolia.mobile.framework.serialization;

public class DAOConfMenuItem {
	public final int MenuId;
	public final String MenuItemKey;
	public final int ItemOrder;
	public final String Label;
	public final String Icon;
	public final String ItemData;
	/**
	 * A condition on the attendee row, such as "Id = 7", of the kind ConfMenuItemMgrTest passes to
	 * isQualifiedAttendeeForMenu.
	 */
	public final String TargetSqlite;

	public DAOConfMenuItem(int menuId, String menuItemKey, int itemOrder, String label, String icon, String itemData, String targetSqlite) {
		MenuId = menuId;
		MenuItemKey = menuItemKey;
		ItemOrder = itemOrder;
		Label = label;
		Icon = icon;
		ItemData = itemData;
		TargetSqlite = targetSqlite;
	}

	public String getMenuItemKey() {
		return MenuItemKey;
	}
}
