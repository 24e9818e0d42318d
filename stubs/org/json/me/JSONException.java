/*
 * Stand-in for the org.json.me library, which no registry serves: the members the app calls,
 * handed on to Android's org.json.
 */
package org.json.me;

public class JSONException extends Exception {
	public JSONException(String message) {
		super(message);
	}
}
