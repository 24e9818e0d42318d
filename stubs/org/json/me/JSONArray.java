/*
 * Stand-in for the org.json.me library, which no registry serves: the members the app calls,
 * handed on to Android's org.json.
 */
package org.json.me;

public class JSONArray {
	final org.json.JSONArray json;

	JSONArray(org.json.JSONArray json) {
		this.json = json;
	}

	public int length() {
		return json.length();
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		try {
			return new JSONObject(json.getJSONObject(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
