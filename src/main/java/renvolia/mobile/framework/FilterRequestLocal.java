/*
 * Runs a filter whose SQL is stored in the event's Filter table.
 */
package renvolia.mobile.framework;

import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOPropertyData;

import java.util.Vector;

public class FilterRequestLocal {
	// Runs the stored SQL of a local filter with the params bound in order.
	public static DAOInstanceData RunFilter(int filterId, Vector params, int eventId) {
		DAOInstanceData filter = StoreMgr.FilterResultStore.GetRowsForRawSQL("SELECT Sql FROM Filter WHERE Id = ?", new String[] { Integer.toString(filterId) }, eventId);
		// The SQL is the first column of the first row, so the filter id must exist.
		String sql = ((DAOPropertyData) ((DAOInstanceData) filter.RecordList.elementAt(0)).DataList.elementAt(0)).Value;
		String[] args = new String[params.size()];
		params.toArray(args);
		// Text starting with SELECT, ignoring case and leading spaces, returns its rows. Any other
		// statement is executed for its effect and gives an empty result.
		if (sql.trim().toUpperCase().startsWith("SELECT"))
			return StoreMgr.FilterResultStore.GetRowsForRawSQL(sql, args, eventId);
		StoreMgr.getStore(eventId).execSQL(sql, args);
		return new DAOInstanceData();
	}
}
