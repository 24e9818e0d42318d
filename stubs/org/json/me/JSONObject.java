/*
 * Stand-in for the org.json.me library, which no registry serves: the members the app calls,
 * handed on to Android's org.json.
 */
package org.json.me;

/**
 * Wraps an Android org.json object, rewrapping nested objects and arrays from get and rethrowing
 * org.json errors as this package's JSONException.
 */
public class JSONObject {
	final org.json.JSONObject json;

	JSONObject(org.json.JSONObject json) {
		this.json = json;
	}

	public JSONObject(String source) throws JSONException {
		try {
			json = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public boolean isNull(String key) {
		return json.isNull(key);
	}

	public boolean has(String key) {
		return json.has(key);
	}

	public Object get(String key) throws JSONException {
		try {
			Object value = json.get(key);
			if (value instanceof org.json.JSONObject)
				return new JSONObject((org.json.JSONObject) value);
			if (value instanceof org.json.JSONArray)
				return new JSONArray((org.json.JSONArray) value);
			return value;
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public String getString(String key) throws JSONException {
		return get(key).toString();
	}

	public int getInt(String key) throws JSONException {
		try {
			return json.getInt(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		Object value = get(key);
		if (value instanceof JSONArray)
			return (JSONArray) value;
		throw new JSONException(key + " is not an array");
	}
}
