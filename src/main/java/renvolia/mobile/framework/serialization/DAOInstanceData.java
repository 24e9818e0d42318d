package renvolia.mobile.framework.serialization;

import java.util.Vector;

public class DAOInstanceData {
	// one DAOInstanceData a row
	public Vector RecordList = new Vector();
	// one DAOPropertyData a column
	public Vector DataList = new Vector();
}
