package com.garsafen.mobile.api;

/**
 * An enumeration of possible result codes and messages of a transaction.
 * <br><br>
 * Any code value less than 200 is a success.
 */
@Deprecated
public enum Result {
	/** code is 0 */
	Cancelled(0, "Transaction Cancelled by User"),
	/** code is 100 */
	OK(100, "Success!"),
	/** code is 200 */
	NetworkError(200, "Network Error"),
	/** code is 201 */
	AirplaneMode(201, "Network Error. Is airplane mode turned on?"),
	/** code is 202 */
	TransactionFailed(202, "Transaction Failed"),
	/** code is 203 */
	InvalidArguments(203, "Invalid Arguments"),
	/** code is 204 */
	NoService(204, "Phone has no service"),
	/** code is 205 */
	SimError(205, "Phone is offline"),
	/** code is 206 */
	InvalidPhoneNumber(206, "Phone does not have a valid number"),
	/** code is 207 */
	SmsTimeout(207, "Did not recieve SMS from Boku Server"),
	/** code is 208 */
	PrepareCallFailure(208, "Prepare Call failed"),
	/** code is 209 */
	PurchaseCallFailure(209, "Purchase call failed"),
	/** code is 210 */
	VerifyCallTimeout(210, "Transaction timed out"),
	/** code is 211 */
	HttpTimeout(211, "Timeout communicating with Boku servers"),
    /** code is 212 */
    InvalidResponseSignature(212, "Invalid response signature");

	private int code;
	private String message;

	Result(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getMessage() {
		return this.message;
	}
	
	/**
	 * result must not be null. Cancelled (0) and OK (100) are not errors; every code from 200 up
	 * is.
	 */
	public static boolean isError(Result result) {
		return isError(result.getCode());
	}
	
	/**
	 * Only the threshold matters, so codes outside the enum are accepted. For example,
	 * isError(150) and isError(-1) are false, and isError(299) is true.
	 */
	public static boolean isError(int code) {
		return code >= 200;
	}
}
