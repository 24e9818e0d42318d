/*
 * Pairs a call's result object with its ErrorObject; error code 0 means the result is valid.
 */
package renvolia.mobile.framework;

public class Response {
	final Object retObject;
	final ErrorObject error;

	public Response(Object retObject, ErrorObject error) {
		this.retObject = retObject;
		this.error = error;
	}

	public Object getRetObject() {
		return retObject;
	}

	public ErrorObject getError() {
		return error;
	}
}
