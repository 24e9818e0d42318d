/*
 * Describes the composite to open: its object type and its CD values by name.
 */
package renvolia.mobile.framework.serialization;

import java.util.Hashtable;

public class DAOADTComposite {
	public int ObjectType;
	public int CompositeType;
	public Hashtable<String, String> CDValues = new Hashtable<String, String>();
}
