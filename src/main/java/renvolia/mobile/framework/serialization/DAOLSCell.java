/*
 * Holds a layout cell's ordinal number as its one field.
 */
package renvolia.mobile.framework.serialization;

public class DAOLSCell {
	public int Ordinal;
}
