/*
 * Holds an author's object type, instance id and name, none changeable after construction.
 */
package renvolia.mobile.framework.ui;

public class Author {
	public final int objectType;
	public final int instanceId;
	public final String name;

	public Author(int objectType, int instanceId, String name) {
		this.objectType = objectType;
		this.instanceId = instanceId;
		this.name = name;
	}
}
