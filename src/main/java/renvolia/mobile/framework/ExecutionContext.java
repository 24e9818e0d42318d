/*
 * Wraps a call's cookie so that a listener's Notify can recover it.
 */
package renvolia.mobile.framework;

public class ExecutionContext {
	final Object cookie;

	public ExecutionContext(Object cookie) {
		this.cookie = cookie;
	}

	public Object getCookie() {
		return cookie;
	}
}
