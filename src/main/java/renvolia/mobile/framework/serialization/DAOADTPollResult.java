/*
 * Carries a server reply's message text and its numeric error code as public fields.
 */
package renvolia.mobile.framework.serialization;

public class DAOADTPollResult {
	public String Message;
	public int ErrorCode;
}
