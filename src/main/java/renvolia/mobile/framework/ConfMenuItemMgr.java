/*
 * Caches conference menu items grouped by menu id. init queries ConfMenuItem ordered by
 * conference, menu and item order, drops hidden items, starts loading each icon, and appends each
 * remaining item to a Vector keyed by its menu id. getMenuItems and getMenuItem read that map
 * under the same static lock. isQualifiedAttendeeForMenu checks a SQL where clause against the
 * current user's attendee row.
 */
package renvolia.mobile.framework;

import renvolia.mobile.framework.serialization.DAOConfMenuItem;
import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOPropertyData;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class ConfMenuItemMgr {	
	/**
	 * init reads these columns by position 0 to 7, so their order must match it.
	 */
	static String CMSELECT="SELECT MenuId, MenuItemKey, ItemOrder, Label, Icon, ItemData, Visible,TargetSqlite from ConfMenuItem ORDER BY ConferenceId, MenuId, ItemOrder";
	/**
	 * The lock is static, so every instance shares it.
	 */
	static Object _Lock = new Object();
	/**
	 * Keys are menu ids formatted with Locale.US, so menu 12 becomes "12". Each Vector keeps the
	 * query order.
	 */
	Hashtable<String, Vector> _mapConfMenuItem = new Hashtable<String,Vector>();

	/**
	 * Returns the cached Vector itself, not a copy, or null for an unknown menu.
	 */
	public Vector<DAOConfMenuItem> getMenuItems(int menuId) {
		String menukey = String.format(Locale.US, "%d",menuId);
		synchronized(_Lock)
		{
			if(_mapConfMenuItem.containsKey(menukey) == true)
				return _mapConfMenuItem.get(menukey);
			return null;
		}
		
	}
	
	// Returns the first item of the menu whose key matches menuKey, ignoring case
	public DAOConfMenuItem getMenuItem(int menuId, String menuKey) {
		int index = 0;
		String menukey = String.format(Locale.US, "%d",menuId);
		Vector arrDaoConfMenuItems;
		synchronized(_Lock)
		{
			if(_mapConfMenuItem.containsKey(menukey) == true){
				arrDaoConfMenuItems = _mapConfMenuItem.get(menukey);
				// Linear scan in item order. Items with a null key are skipped.
				while(index < arrDaoConfMenuItems.size()){
					DAOConfMenuItem daoConfMenuItem = (DAOConfMenuItem)arrDaoConfMenuItems.get(index);
					if(daoConfMenuItem.getMenuItemKey() != null && daoConfMenuItem.getMenuItemKey().equalsIgnoreCase(menuKey))
						return daoConfMenuItem;
					index = index + 1; 
				}
			}
			return null;
		}
	}
	
	public static boolean isQualifiedAttendeeForMenu(String whereClause,int eventId){
		// @Pm1 is bound to the current user id, and the where clause is inserted as given.
		String SQL = "SELECT Id FROM Attendee WHERE Id = @Pm1 AND (" + whereClause + ")";
		boolean retVal=false;
		try{
			String[] attendee ={Integer.toString( Application.getUserId(eventId))};
			DAOInstanceData attobj = StoreMgr.FilterResultStore.GetRowsForRawSQL(SQL,attendee, eventId );
			if (attobj.RecordList== null || attobj.RecordList.size() <= 0)
				return false;
			
			// The result is true only when the first returned id equals the current user id. Any
			// exception goes to the exception helper and leaves the result false.
			retVal= (Integer.parseInt(((DAOPropertyData)((DAOInstanceData)attobj.RecordList.elementAt(0)).DataList.elementAt(0)).Value) == Application.getUserId(eventId))? true : false;
		   
		}catch(Exception ex){
			RenvoliaException.InnerException(ex);
	      }
		return retVal;
	}
	public void init(int eventId)
	{
		try
		{
			// The query runs outside the lock. Only the rebuild of the map is locked.
			DAOInstanceData cmobjs = StoreMgr.FilterResultStore.GetRowsForRawSQL(CMSELECT, null, eventId);
			synchronized(_Lock)
			{
				// The map is cleared before it is refilled, so an exception partway through leaves
				// only the items read so far.
				_mapConfMenuItem.clear();
			
				if(cmobjs.RecordList != null)
				{
					int respondersize = cmobjs.RecordList.size();
					for(int i=0; i < respondersize; i++)
					{
						DAOInstanceData propdataset = (DAOInstanceData)cmobjs.RecordList.elementAt(i);
						int menuid = Integer.parseInt(((DAOPropertyData)propdataset.DataList.elementAt(0)).Value );
						String menuitemkey = ((DAOPropertyData)propdataset.DataList.elementAt(1)).Value;
						int order = Integer.parseInt(((DAOPropertyData)propdataset.DataList.elementAt(2)).Value);
						String label = ((DAOPropertyData)propdataset.DataList.elementAt(3)).Value;
						String icon = ((DAOPropertyData)propdataset.DataList.elementAt(4)).Value;
						String data = ((DAOPropertyData)propdataset.DataList.elementAt(5)).Value;
						String visible = ((DAOPropertyData)propdataset.DataList.elementAt(6)).Value;
						String TargetSqlite=((DAOPropertyData)propdataset.DataList.elementAt(7)).Value;
						
						// Only the exact value "0" hides an item. Values such as "1", "" or null
						// keep it.
						if (confMenuItemVisible(visible) != 1)
						{
							continue;
						}
						
						// Preload the icon; the result is not needed here
						if(icon != null && icon.length() > 0 )
							ImageMgr.getImage(new Cookie("GET_IMAGE", eventId), icon, new INotify(){
								public void Notify(ExecutionContext context, Response response){
								}
							});
						
						DAOConfMenuItem menuItem = new DAOConfMenuItem(menuid, menuitemkey, order, label, icon, data, TargetSqlite);
						
						String menukey = String.format(Locale.US, "%d",menuid);
						Vector menuItems = _mapConfMenuItem.get(menukey);
						if(menuItems == null)
						{
							menuItems = new Vector();
							_mapConfMenuItem.put(menukey, menuItems);
						}
						menuItems.add(menuItem);
					}
				}
			}
			return;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return;
	}
	
	int confMenuItemVisible(String visscript){
		if(visscript != null && visscript.equals("0"))
			return 0;
		
		return 1;
	}
}
