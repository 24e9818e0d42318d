/*
 * Wraps one column's string value, the entries of DAOInstanceData.DataList.
 */
package renvolia.mobile.framework.serialization;

public class DAOPropertyData {
	public String Value;

	public DAOPropertyData(String value) {
		Value = value;
	}
}
