/*
 * An answer option of a poll question, read from its JSON Id and Text.
 */
package renvolia.mobile.framework.serialization;

import org.json.me.JSONException;
import org.json.me.JSONObject;

public class DAOADTPollOption {
	public int Id;
	public String Text;

	public void fromJSON(JSONObject json) throws JSONException {
		Id = json.getInt("Id");
		Text = json.getString("Text");
	}
}
