/*
 * Holds the app's shared string constants: image file names, barcode-scan keys, dialog button
 * labels, storage keys, action labels and user-facing messages, grouped into nested classes so
 * callers write ConstantString.Group.NAME. Nothing here runs logic or holds state beyond class
 * initialization; Misc.PUSH_NOTIF_KEY is the only value built from another class. The top-level
 * fields are public static but not final, so any code can reassign them at runtime and every
 * reader then sees the new value. The static final String fields are compile-time constants that
 * javac copies into each class that uses them, so changing one means recompiling its callers as
 * well.
 */
package renvolia.mobile.framework;

public class ConstantString {

	/**
	 * Not final, so this is not inlined into callers; a reassignment made at runtime is seen by
	 * every later read.
	 */
	public static String IMG_CAM_DISABLED = "images/camdisabled.jpg";

	/**
	 * Holds only the opening of an HTML closing tag, so any text that contains at least one
	 * closing tag of any element contains this string.
	 */
	public static String STR_HTML_TAG = "</";

	/**
	 * A single non-ASCII character. How it is encoded as bytes depends on the source and runtime
	 * encodings, so writing it through a non-Unicode charset can turn it into a different byte or
	 * a replacement character.
	 */
	public static String STR_URL_DELIMETER = "±";

	public static String STR_APP_TITLE = "";

	public static String STR_DEFAULT_ADCLICKURL = "";

	public static String STR_DEFAULT_HDRCLICKURL = "http://www2.acme.example";

	/**
	 * Ends with the url= query parameter, so it only forms a full address once a document address
	 * is appended. Any & or # inside that appended address would split into extra parameters or a
	 * fragment unless it is percent-encoded first.
	 */
	public static String STR_GOOGLE_DOCS_VIEW_URL = "http://docs.google.com/gview?embedded=true&url=";

	/**
	 * An Android application package name; Android matches package names exactly, so even a change
	 * of case makes it name a different package.
	 */
	public static String STR_ZXING_PACKAGE = "com.google.zxing.client.android";

	/**
	 * A non-static inner class, yet its fields are still reached as ConstantString.Images.X
	 * without an instance, because static final String fields with constant initializers are
	 * compile-time constants. Before Java 16, an inner class may declare no other kind of static
	 * member, so adding a non-constant static field here would not compile at those language
	 * levels.
	 */
	public class Images {
		public static final String ADVANCED_SEARCH = "searchdark.png";
		
		public static final String SYNC_IN_PROGRESS = "syncing.png";

		public static final String RENVOLIA_LOGO = "bravuralogo.png";

		public static final String RENVOLIA_USER = "user1.jpg"; 

		public static final String BULLET = "bullet.png";

		public static final String SYNC_IMAGE = "update.png";
		
		public static final String SYNC_DARK_IMAGE = "updatedark.png";

		public static final String DEFAULT_AD = "sponsor.png";

		public static final String DEFAULT_AD2 = "samplesponsor2.png";

		public static final String MSCAN = "mscan.png";

		public static final String HEADER_IMAGE = "header.png";
		
		/**
		 * Each value is a bare file name without a directory. Code that loads these names decides
		 * where the file is looked up.
		 */
		public static final String NOTIFY_IMAGE = "notification.png";

		public static final String SEARCH_ICON = "search.png";

		public static final String PROFILE = "profile.png";   

		public static final String INFO = "info.png";

		public static final String SCHEDULE = "schedule.png";

		public static final String MYMEETING = "mymeeting.png";

		public static final String MAP = "map.png";
		
		public static final String EXHIBITS = "exhibits.png";

		public static final String WHITE = "white.png"; 

		public static final String MESSAGE = "message.png";

		public static final String HOME_IMAGE = "addhome.png";
		
		public static final String HOME_DARK_IMAGE = "addhomedark.png";
		
		public static final String SIDE_MENU_DARK_IMAGE = "sidemenudark.png";

		public static final String EXHIBITORS = "exhibitors.png";

		public static final String ATTENDEES = "attendees.png";  

		public static final String RENVOLIA_SPLASH = "splash.png";

		public static final String APPT = "appointments.png";

		public static final String APPTBYME = "apptsbyme.png";

		public static final String APPTFORME = "apptsforme.png";

		public static final String LEADS = "leads.png";

		public static final String SURVEY = "survey.png";

		public static final String MENU1 = "menu1.png";

		public static final String MENU2 = "menu2.png";

		public static final String MENU3 = "menu3.png";

		public static final String MENU4 = "menu4.png";

		public static final String MENU5 = "menu5.png";

		public static final String MENU6 = "menu6.png";

		public static final String SCAN = "scan.png";

		public static final String MENU6_1 = "menu6_1.png";

		public static final String MENU6_2 = "menu6_2.png";

		public static final String MENU6_3 = "menu6_3.png";

		public static final String MENU6_4 = "menu6_4.png";

		public static final String MENU1_1 = "menu1_1.png";

		public static final String MENU1_2 = "menu1_2.png";

		public static final String MENU1_3 = "menu1_3.png";

		public static final String MENU1_4 = "menu1_4.png";

		public static final String AGENDA = "agenda.png";

		/**
		 * The extension is upper case, unlike most names here; lookups on case-sensitive file
		 * systems or asset stores need the exact case.
		 */
		public static final String APP_ICON = "app_icon.PNG";	  
		
		public static final String APP_ICON_TRANSPARENT = "app_icon_transparent.PNG";	  

		public static final String POLL = "poll.png";

		public static final String POLLS = "polls.png";

		public static final String TWITTER = "twitter.png";

		public static final String MESSAGES = "messages.jpg";

		public static final String ANNOUNCEMENTS1 = "announcements1.jpg";

		/**
		 * Unlike the names around it, this value has no file extension, so it is passed on as the
		 * bare name.
		 */
		public static final String PULLTOREFRESH = "ic_pulltorefresh_arrow";

		public static final String ANNOUNCEMENTS = "announcements.png";

		public static final String REJECTEDAPPTS = "rejectedappts.png";

		public static final String CANCELLEDAPPTS = "cancelledappts.png"; 

		public static final String SCHEDULEDAPPTS = "scheduledappts.png";  

		public static final String MYSTUFFS = "mystuffs.png";

		/**
		 * Holds the same file name as SEARCH_ICON, so changing one of them leaves the other
		 * pointing at the old file.
		 */
		public static final String SEARCH = "search.png";   

		/**
		 * Lower-case constant names such as this one and menuitem_background_unselected are used
		 * exactly as written; renaming them breaks every reference.
		 */
		public static final String welcome_image = "welcome_image.png";

		public static final String menuitem_background_unselected = "list_selector_background_disabled.png";
		
		public static final String GENERAL = "general.png";

		public static final String PROGRAM = "program.png";

		public static final String RESSHOWCASE = "resshowcase.png";

	}

	/**
	 * A static nested class, so unlike Images it could also hold non-constant static members.
	 */
	public static class CameraCode {

		/**
		 * A literal prefix including the colon; prefix checks such as startsWith are
		 * case-sensitive and match it only in exactly this form.
		 */
		public static final String EMAILDELIM = "EMAIL:";

		public static final String QRCODE = "QR_CODE";

		public static final String QRCODEMODE = "QR_CODE_MODE";

		/**
		 * Ends with the l= query parameter, so what follows it in a scanned string is that
		 * parameter's value.
		 */
		public static final String EXHIBITORDELIM = "ResolveExhibitor.aspx?l=";

		/**
		 * These key names are matched by exact string equality wherever they are used, so their
		 * spelling and case must not change.
		 */
		public static final String SCANRESULT = "SCAN_RESULT";

		public static final String SCANRESULTFORMAT = "SCAN_RESULT_FORMAT";

		public static final String SCANMODE = "SCAN_MODE";

	}

	/**
	 * Button and confirmation labels. OK is the upper-case form, and CANCEL has the same text as
	 * Message.CANCEL and PredefAction.STR_ACTION_CANCEL while staying a separate constant.
	 */
	public static class ConfirmationString {

		public static final String OK = "OK";

		public static final String CONTINUE = "Continue";

		public static final String CANCEL = "Cancel";

		public static final String YES = "Yes";

		public static final String NO = "No";

	}

	public static class Misc {
		/**
		 * Built by concatenating ConfigStrings.STR_URL with _PNKey, so the key differs for each
		 * configured URL. Whether it becomes a compile-time constant depends on STR_URL: if that
		 * field is a static final String constant, the result is folded at compile time and
		 * inlined into callers. Otherwise it is computed once when Misc is initialized, and later
		 * changes to STR_URL do not change it.
		 */
		public static final String PUSH_NOTIF_KEY = ConfigStrings.STR_URL
				+ "_PNKey";
		
		/**
		 * Not final, unlike PUSH_NOTIF_KEY and TO_BE_DOWNLOADED, so this field and the others
		 * without final can be reassigned at runtime.
		 */
		public static String Reset_PN_COUNT = "ResetPNCount";
		
		public static final String TO_BE_DOWNLOADED = "To be downloaded";
		
		public static String PN_EVS = "evsdict";
		
		public static String PN_REGID = "PNRegId";
		
		/**
		 * A literal token with a # on each side; it is matched character for character, including
		 * the spaces and case.
		 */
		public static String AUTHOR_SURVEY_KEY = "#Presenter Name#";
		
		public static String SELECTED_PN = "SELECTED_PN";
		
		public static String ACTIVITY_WALL_NOTIFICATION = "AWN";

	}

	/**
	 * Another non-static inner class holding only compile-time String constants, reached as
	 * ConstantString.Message.NAME without an instance.
	 */
	public class Message {

		public static final String MESSAGE_EXTERNAL_STORAGE_PERMISSION_NOT_GRANTED = "This app requires permission to access the External storage for this function. Please grant access by navigating to Settings>App>Permissions.";
		
		public static final String MESSAGE_FLOORPLAN_DOWNLOAD = "The map is being downloaded for first time use, please try again after a few moments. Thank you.";
		
		public static final String MESSAGE_DEVICE_NOT_AUTHORIZED_FOR_PURCHASE = "Your device is not authorized to make purchases.";
		
		public static final String MESSAGE_THANKYOU_FOR_PURCHASE = "Thank you for your purchase. You may now select 'View the Dogs' to view your pet.";
		
		public static final String MESSAGE_BEFORE_STORAGE_PERMISSION = "This app installs on your device\u2019s storage to install. It will therefore prompt you for access to storage. Please allow access. We do not access other files on your storage, such as photos and media.";
		
		/**
		 * \n\n puts a blank line between the two sentences when the text is shown.
		 */
		public static final String MESSAGE_SYNC_INTERRUPTION = "The sync may not have completed due to weak or no internet connection.\n\nOnce you're connected, you can manually sync again by going to My Profile > Settings.";
		
		public static final String MESSAGE_APP_LAUNCH_PERMISSION_NOT_GRANTED = "This permission is required for the app to function. Please restart the app and select Allow to use the app.";
		
		public static final String MESSAGE_ERROR_LEAD_INVALID_NAME = "Please enter a valid Name.";

		public static final String MESSAGE_READ_PHONE_STATE_PERMISSION_NOT_GRANTED = "This app requires permission to access the Phone for this function. Please grant access by navigating to Settings>App>Permissions.";

		public static final String MESSAGE_CAMERA_PERMISSION_NOT_GRANTED = "This app requires permission to access the Camera for this function. Please grant access by navigating to Settings>App>Permissions.";
		
		/**
		 * Has exactly the same text as MESSAGE_CAMERA_PERMISSION_NOT_GRANTED; changing one does
		 * not change the other.
		 */
		public static final String MESSAGE_CAMERA_PERMISSION_DESCRIPTION = "This app requires permission to access the Camera for this function. Please grant access by navigating to Settings>App>Permissions.";

		public static final String MESSAGE_PRESENTER_ADDED_TO_SCHEDULE = "Presenter added to your schedule.";

		public static final String MESSAGE_PRESENTER_REMOVED_FROM_SCHEDULE = "Presenter removed from your schedule.";

		public static final String MESSAGE_PRESENTER_ADDED_TO_FAV = "Presenter added to your favorites.";

		public static final String MESSAGE_PRESENTER_REMOVED_FROM_FAV = "Presenter removed from your favorites.";

		public static final String MESSAGE_PRESENTER_FAV_NOTES_SAVED = "Notes saved successfully.";

		public static final String MESSAGE_ERROR_LEAD_INVALID_ATTENDEE = "Invalid Attendee.";

		public static final String MESSAGE_CAL_SYNC_ENABLED = "Calendar sync enabled.";

		public static final String MESSAGE_CAL_SYNC_DISABLED = "Calendar sync disabled.";

		/**
		 * The text includes a support email address, so any change to the support contact means
		 * editing this string and MESSAGE_FAILED_TO_DOWNLOAD_DB.
		 */
		public static final String MESSAGE_LEAD_NO_PENDING_LICENCE = "Sorry! We could not set you up as a leads user, most likely the maximum number of LEADS licenses purchased for your booth have all been used. Please contact your exhibitor/booth's primary contact to change or re-assign leads users or to purchase additional licenses. If you think you still have licenses or have any additional questions, email us at support@acme.example and provide the event name, booth number and a phone number where we can reach you. TIP: Tap on the menu on the top right, Select Sync App Data, Sync Now, OK and see if that resolves the issue before you contact us.";

		public static final String MESSAGE_ARCHIVE_MSG = "Message is archived.";

		public static final String MESSAGE_SYNC_NO_NETWORK = "Unable to perform sync. Please try again once you're connected to the internet.";

		public static final String MESSAGE_FAILED_TO_DOWNLOAD_DB = "There was an error getting the latest data due to network connectivity. We recommend you re-load the app again. If problem persists, please contact support@acme.example.\n\nYou can continue to use the app without the latest data.";

		public static final String INVALIDUSER = "Invalid user.";

		public static final String RESETSUCCESSFUL = "Reset Successful.";

		/**
		 * Ends with a colon and a single trailing space removed, so text appended directly follows
		 * the colon with no space.
		 */
		public static final String URLSETSUCCESSFUL = "Now your URL is :";

		public static final String STR_UNIQUEPROPERTYFAILURE = "Unique field.";

		public static final String STR_PATTERNPROPERTYFAILURE = "Pattern failure.";

		public static final String STR_OUTOFRANGEPROPERTYFAILURE = "Out of range.";

		public static final String STR_OUTOFENUMPROPERTYFAILURE = "Invalid selection.";

		public static final String STR_NEWPASSWORDVALUEFAILURE = "New password should be different from old password.";

		public static final String STR_PROPERTYSIZEFAILURE = "Exceeds the length.";

		public static final String STR_PASSWORDMISMATCHFAILURE = "Passwords do not match.";

		public static final String STR_MANDATORYPROPERTYFAILURE = "Mandatory field.";

		public static final String STR_FORMATPROPERTYFAILURE = "Format failure.";

		public static final String REMOVEFROMSCHEDULE = "Event removed from your schedule.";

		public static final String STR_SAVED = "Saved.";

		public static final String ADDTOSCHEDULE = "Event added to your schedule.";

		public static final String ADDATTENDEETOSCHEDULE = "Attendee added to My Contacts.";

		public static final String REMOVEATTENDEEFROMSCHEDULE = "Attendee removed from My Contacts.";

		/**
		 * The angle-bracket tokens stay literal in this string; if a reader should see real names,
		 * the code that uses these messages must replace them before showing them.
		 */
		public static final String REMOVEEXHIBITORFROMSCHEDULE = "<STRID_OBJ_EXHIBITOR_NAME> removed from your <STRID_OBJ_TODO_NAME>.";

		public static final String ADDEXHIBITORTOSCHEDULE = "<STRID_OBJ_EXHIBITOR_NAME> added to your <STRID_OBJ_TODO_NAME>.";

		public static final String REMOVEEXHIBITORPRODUCTFROMSCHEDULE = "Product removed from your <STRID_OBJ_TODO_NAME>.";

		public static final String ADDEXHIBITORPRODUCTSTOSCHEDULE = "Product added to your <STRID_OBJ_TODO_NAME>.";

		/**
		 * The same token appears in all the to-do messages from here to REMOVETODOFROMSCHEDULE, so
		 * they all need the same replacement step.
		 */
		public static final String ADDTODOTOSCHEDULE = "Item added to your <STRID_OBJ_TODO_NAME>.";

		public static final String REMOVETODOFROMSCHEDULE = "Item removed from your <STRID_OBJ_TODO_NAME>.";

		public static final String STR_NODATA = "No data to save.";

		public static final String STR_NOMESSAGECOMPOSED = "No data to send.";

		public static final String STR_MESSAGECOMPOSED = "Email composed.";

		public static final String PROPERTYERROR = "Following Field(s) are invalid.";

		public static final String LOGOUT_CONFIRMATION = "You will now be logged out. All data created on your device will be erased. Select Continue to logout.";

		public static final String LOGOUT_CANNOT_LOGOUT = "Some data in your device is not synced to the server. Please try again later.";

		/**
		 * SAVEMYSCHEDULENOTES, SAVEBRIDGEAPPOINTMENTNOTES and SAVENOTES are separate constants;
		 * the bridge variant has no final period while the other two are identical.
		 */
		public static final String SAVEMYSCHEDULENOTES = "Saved Successfully.";

		public static final String SAVEBRIDGEAPPOINTMENTNOTES = "Saved Successfully";

		public static final String SAVENOTES = "Saved Successfully.";

		public static final String REQUIRED = "Required";

		/**
		 * \n splits this message into two lines when shown.
		 */
		public static final String IDCOLUMNMISSING = "Unable to perform this action.\nYou have not selected any row OR the selected row does not have an ID associated with it.";

		public static final String INVALIDDATA = "Data is not valid.";

		public static final String CANCEL = "Cancel";

		public static final String INVALIDLOOKUP = "Please enter a valid name.";
		
		public static final String INVALIDLEADID = "Please enter a valid Registration ID.";

		public static final String INVALIDBOOTHNUMBER = "Please enter a valid Booth number.";
		
		public static final String INVALIDSTOPID = "Invalid stop.";

		public static final String SAVEDISCARDCHANGES = "Changes made.";

		public static final String DISCARDCHANGES = "Discard";

		public static final String INVALIDLOGINDETAILS = "Sorry, unrecognized username or password.";

		public static final String NO_CONNECTION = "Unable to connect to the server. Please try again when there is network coverage.";

		public static final String SDCARD_NEEDED_FOR_DB = "Could not open Database. Please check if SDCard is present. Exiting application...";

		public static final String SDCARD_TRY_AGAIN = "Please insert the SDCard and try again.";

		public static final String LAYOUT_LOAD_FAILED = "Could not load the screen.";

		public static final String UPDATING_CONTENT = "Updating application content.";

		public static final String DOWNLOADING_CONTENT = "The app is updating latest information. Please do not close out of the app while this is in progress.";

		public static final String SYNC_CONFIRMATION = "You have chosen to synchronize your device with the latest information on the server. This may take several moments, do you want to continue?";

		public static final String SYNC_REQUIRED = "Please click on refresh icon to synchronize your device.";

		public static final String SAVEBEFOREACTION = "Please click save before performing this action.";

		public static final String CREATEBEFOREACTION = "Please create the instance before performing this action.";

		/**
		 * A java.util.Formatter pattern with seven %s slots: five before the marker line, one
		 * between the marker and the first ***, and one between the two *** pairs. String.format
		 * with this pattern needs at least seven arguments or it throws
		 * MissingFormatArgumentException; extra arguments are ignored. The text between the ***
		 * markers is what follows the marker line.
		 */
		public static final String CALENDAR_OBJECTINFO = "%s%s%s%s%s---Do not modify anything below---%s***%s***";

		public static final String FILE_DOWNLOADED = "File Downloaded to ";

		public static final String EMPTY_EMAIL_FIELD = "Please provide email address";

		public static final String SHOW_SESSIONS_OF_SAME_TRACK = "Would you like to see more sessions similar to this?";

		public static final String STR_ADD_COMMENT = "Please add a comment before you proceed.";

		public static final String STR_AUTOSYNCDISABLED = "Periodic sync disabled.";

		public static final String STR_AUTOSYNCENABLED = "Periodic sync enabled.";

		/**
		 * Long user-facing text; apart from \n in some neighbours, these messages carry no
		 * formatting codes and are shown as written.
		 */
		public static final String STR_BARCODE_SCAN_ERROR = "Error encountered during the scan. Please check the code you are scanning or install the Barcode Scanner Application or use the Lookup Exhibitor function.";

		public static final String STR_CHANGE_PASSWORD_FAILED = "Failed to change password.";

		public static final String STR_CHANGE_PASSWORD_SUCCESS = "Password changed successfully.";

		public static final String STR_CHOOSE_RESPONSE = "Please select a response before you proceed.";

		/**
		 * The limit of 500 appears only in the message text; nothing in this class enforces a
		 * length.
		 */
		public static final String STR_COMMENT_LENGTH_ERROR = "Comment should not exceed 500 character.";

		/**
		 * Has no trailing space or punctuation, so whatever is appended must supply its own
		 * leading space and question mark.
		 */
		public static final String STR_CONFIRMATION = "Are you sure you want to";

		public static final String STR_CONFIRM_DISCARD = "This action will ignore all the changes made. Do you want to continue?";

		public static final String STR_ERROR_AGENDACHECK = "Agenda record check failed.";

		public static final String STR_ERROR_EXHIBITORBOOTHCHECK = "Exhibitor record check failed.";

		public static final String STR_ERROR_INVALIDMASTER = "Invalid master layout.";

		public static final String STR_ERROR_LEADATTENDEECHECK = "Attendee record check failed.";

		public static final String STR_ERROR_LEADCHECK = "Lead record check failed.";

		public static final String STR_ERROR_LEADCREATION = "Lead creation failed.";

		public static final String STR_ERROR_NO_INTERNET = "Please check your internet connection and try again.";

		/**
		 * Has the same text as STR_ERROR_LEADATTENDEECHECK, so a reader cannot tell the two
		 * failures apart from the message alone.
		 */
		public static final String STR_ERROR_STOPATTENDEECHECK = "Attendee record check failed.";

		public static final String STR_ERROR_STOPCHECK = "Stop record check failed.";

		public static final String STR_ERROR_STOPCREATION = "Stop scan failed.";

		public static final String STR_FEEDBACK_ERROR = "Your feedback couldn't be submitted now. Please try again later.";

		public static final String STR_FILESAVED = "File saved in Acme folder.";

		public static final String STR_GENERALERROR = "An error occured.";

		public static final String STR_IMAGE_LOAD_FAILED = "Could not get the bytecodes for the image.";

		public static final String STR_INSTANCEDATAINVALID = "Invalid instance data.";

		public static final String STR_INSTANCE_CREATED = "Item created successfully.";

		public static final String STR_INSTANCE_SAVED = "Saved successfully.";

		public static final String STR_INVALID_QRCODE = "Unable to retrieve information. Please check the code you are scanning.";

		public static final String STR_LIVEPOLL_VOTED = "You have already responded to this question. Thank you for your vote!";

		public static final String STR_LOADING = "Loading...";

		public static final String STR_LOAD_DATA_FAILED = "Failed to load data.";

		public static final String STR_LOGIN_FAILED = "Login failed.";

		public static final String STR_MAPSDLG_TITLE = "Map Options";

		public static final String STR_MAPS_EXPLANATION = "Select 'Direction' to get driving directions.\nSelect 'Location' to view the point of interest on the map.";

		public static final String STR_MORE = "Show more...";

		public static final String STR_NORECORDSFOUND = "No exhibitor found.";

		public static final String STR_NO_INFO = "No information available.";

		public static final String STR_NO_MORE_DATA = "No more data.";

		public static final String STR_NO_ROW_SELECTED = "Please select at least one record.";

		public static final String STR_OFFLINE_MODE = "Please disable offline mode and try again.";

		/**
		 * Starts with \n, so when appended to another message it moves to its own line.
		 */
		public static final String STR_RELAUNCH_APPLICATION = "\nPlease open the application again.";

		public static final String STR_REQUIRED_FIELDS = "Following fields are required:";

		public static final String STR_SAVE_FAILED = "Save failed.";

		public static final String STR_SESSION_TICKETED_MSG = "Attendee does not have a valid ticket for this session.";

		public static final String STR_SETTINGSDLG_TITLE = "App Data Synch";

		public static final String STR_SETTINGS_EXPLANATION = "The app synchronizes automatically. Typically you do not need to manually sync.\nSelect 'Sync Now' to synchronize server data with your device.";

		public static final String STR_STOP_INSEQUENCE = "You cannot complete this stop until all previous stops are completed.";

		public static final String STR_SYNC_CONFIRMATION_AT_LAUNCH = "Some data in the server is not synchronized with your device. This may take a few moments. You can choose to synchronize later by tapping on the icon on the top right.";

		public static final String STR_THANK_FOR_FEEDBACK = "Thank you for your feedback.";

		public static final String STR_UNABLE_TO_CHECKIN_MSG = "Attendees are not allowed to check in for concurrent sessions.";

		public static final String STR_UPLOADED = "Uploaded.";

		public static final String STR_WAIT = "please wait...";

		public static final String STR_WORKING_CONNECTED = "You are now working connected.";

		public static final String STR_WORKING_OFFLINE = "You are now working offline.";

	}

	/**
	 * Store names used as keys; two stores with the same string would share the same key, so each
	 * value here must stay distinct.
	 */
	public static class StoreKey {
		public static final String Layout = "layoutstore";

		public static final String Image = "imagestore";

		public static final String FilterResult = "filterresstore";

		public static final String Advt = "advtstore";

		public static final String Credential = "credentialstore";

		public static final String VersionInfo = "versionstore";
	}

	/**
	 * Item key names inside a store. Unlike StoreKey values, these use mixed case, and string keys
	 * match only with the same case.
	 */
	public static class StoreItemKey {
		public static final String Password = "Password";

		public static final String UserName = "UserName";

		public static final String LoginStatus = "LoginStatus";
	}

	/**
	 * Action labels, also a non-static inner class of compile-time constants; the label text
	 * itself is what callers compare or display, so changing a label changes that value everywhere
	 * it is inlined.
	 */
	public class PredefAction {
		public static final String STR_ACTION_RESETPWD = "Reset Password";

		public static final String STR_ACTION_CHANGEPWD = "Change Password";

		public static final String STR_ACTION_EMAILMEMYPASSWORD = "Email Me My Password";

		public static final String STR_ACTION_NEW = "New";

		public static final String STR_ACTION_LOGIN = "Sign In";

		public static final String STR_ACTION_OPEN = "Open";

		public static final String STR_ACTION_SAVE = "Save";

		public static final String STR_ACTION_DELETE = "Delete";

		public static final String STR_ACTION_CANCEL = "Cancel";

		public static final String STR_ACTION_ZENDESKCHAT = "Acme Support";
	}

}
