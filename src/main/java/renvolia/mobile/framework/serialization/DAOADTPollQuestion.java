/*
 * A poll question read from JSON, with its options; clone gives a shallow copy.
 */
package renvolia.mobile.framework.serialization;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

public class DAOADTPollQuestion implements Cloneable {
	public int Id;
	public String Text;
	// 2 has a comment field, 3 is a comment only
	public int Type;
	// 1 single choice, 2 multiple choice
	public int SelectionType;
	public int IsMandatory;
	public int Order;
	public int ObjectType;
	public int InstanceId;
	/**
	 * Starts empty, so a question whose JSON has no Options gets an empty array instead of null.
	 */
	public DAOADTPollOption[] Options = new DAOADTPollOption[0];

	public void fromJSON(JSONObject json) throws JSONException {
		Id = json.getInt("Id");
		Text = json.getString("Text");
		Type = json.getInt("Type");
		SelectionType = json.getInt("SelectionType");
		IsMandatory = json.getInt("IsMandatory");
		Order = json.getInt("Order");
		ObjectType = json.getInt("ObjectType");
		InstanceId = json.getInt("InstanceId");
		// Options is the only optional key; all the others must be present.
		if (json.has("Options")) {
			JSONArray options = json.getJSONArray("Options");
			Options = new DAOADTPollOption[options.length()];
			for (int i = 0; i < Options.length; i++) {
				Options[i] = new DAOADTPollOption();
				Options[i].fromJSON(options.getJSONObject(i));
			}
		}
	}

	@Override
	public DAOADTPollQuestion clone() {
		try {
			// The clone shares the Options array with the original, so changing an element of one
			// changes the other.
			return (DAOADTPollQuestion) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
}
