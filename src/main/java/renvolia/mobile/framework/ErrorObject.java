package renvolia.mobile.framework;

public class ErrorObject {
	final int errorCode;
	final String errorMsg;

	// errorCode 0 is success; the others come from Error
	public ErrorObject(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
