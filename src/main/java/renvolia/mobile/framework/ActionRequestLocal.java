package renvolia.mobile.framework;

public class ActionRequestLocal {
	static String currentLeadId;

	// the lead that lead capture surveys relate their votes to
	public static String GetCurrentLeadID() {
		return currentLeadId;
	}

	public static void SetCurrentLeadID(String leadId) {
		currentLeadId = leadId;
	}
}
