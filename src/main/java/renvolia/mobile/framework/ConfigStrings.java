/*
 * Public static settings for the push sender id, the event admin URL and the base web URL.
 */
package renvolia.mobile.framework;

public class ConfigStrings {
	
	public static String STR_SENDERID_PN = "YOUR_SENDER_ID";
	public static String STR_EVENT_ADMIN_URL = "https://appadmin.example";		// URL of the Event Administrator
	public static String STR_URL="https://app.example/bee/web";

}
