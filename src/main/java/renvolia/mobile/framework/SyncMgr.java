/*
 * Uploads the event's stored QnResult rows and logs the outcome.
 */
package renvolia.mobile.framework;

import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOPropertyData;

public class SyncMgr implements INotify {
	/**
	 * The column order here is the order of the values in each uploaded row.
	 */
	static String QNRESULTSELECT = "SELECT cid, cIdLocal, cPoll, cQuestion, cOption, cOptionData, cRelObj, cRelID, cResponse, cIsDeleted, cObjectType, cInstanceId FROM QnResult";

	// Sends the event's stored QnResult rows to the server, which keeps them by cid.
	public void DoForwardSync(int eventId) {
		// The query has no WHERE, so every row is sent each time, including rows flagged in
		// cIsDeleted.
		DAOInstanceData rows = StoreMgr.FilterResultStore.GetRowsForRawSQL(QNRESULTSELECT, null, eventId);
		String[][] data = new String[rows.RecordList.size()][];
		for (int i = 0; i < data.length; i++) {
			DAOInstanceData row = (DAOInstanceData) rows.RecordList.elementAt(i);
			data[i] = new String[row.DataList.size()];
			for (int k = 0; k < data[i].length; k++)
				data[i][k] = ((DAOPropertyData) row.DataList.elementAt(k)).Value;
		}
		// The params are the event id as text and a String[][] of rows, which CommMgr sends as
		// nested arrays.
		CommMgr.execute(true, new Cookie("CU_FORWARD_SYNC", eventId), "CU_FORWARD_SYNC", this, new Object[] { Integer.toString(eventId), data });
	}

	@Override
	public void Notify(ExecutionContext context, Response response) {
		// The outcome only goes to the log; on success the reply object is logged as the synced
		// row count.
		if (response.getError().getErrorCode() != 0)
			Trace.WriteError("SyncMgr.DoForwardSync", response.getError().getErrorMsg());
		else
			Trace.WriteInfo("SyncMgr.DoForwardSync", response.getRetObject() + " rows synced");
	}
}
