/*
 * Negative error codes banded by hundreds (-1xx, -2xx, -3xx), with -1 as the general case; none
 * are final, so all are reassignable.
 */
package renvolia.mobile.framework;

public class Error {
    public static int ERROR_HTTPERROR = -101;
    public static int ERROR_GENERAL = -1;
    public static int ERROR_INVALIDRESPONSE = -102;

    public static int ERROR_INVALIDMASTER = -201;

    public static int ERROR_NOURL = -301;
    public static int ERROR_NOIMAGEBYTECODES = -302;

	public static int ERROR_NO_CONNECTION = -303;
}
