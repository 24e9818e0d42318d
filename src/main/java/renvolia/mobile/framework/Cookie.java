/*
 * Carries a call's method name, two optional context values and its event id from the request to
 * the listener, which gets it back through ExecutionContext.getCookie.
 */
package renvolia.mobile.framework;

public class Cookie {
	final String method;
	final String context1;
	final Object context2;
	final int eventId;

	public Cookie(String method, int eventId) {
		// Both context values stay null.
		this(method, null, null, eventId);
	}

	public Cookie(String method, String context1, Object context2, int eventId) {
		this.method = method;
		this.context1 = context1;
		this.context2 = context2;
		this.eventId = eventId;
	}

	public String getMethod() {
		return method;
	}

	public String getContext1() {
		return context1;
	}

	public Object getContext2() {
		return context2;
	}
}
