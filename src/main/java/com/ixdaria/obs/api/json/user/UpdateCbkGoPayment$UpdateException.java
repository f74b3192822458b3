/*
 * Reports a failed payment update as a checked exception that carries an error code, user ID,
 * invoice ID and message. The static options pair each code with its default text, and getMessage
 * puts all four values on one line.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.LocationOption;

class UpdateCbkGoPayment$UpdateException extends Exception {
	static String defaultCode = "ERR-00000";

	static LocationOption userNotFound = new LocationOption("ERR-00001", "User not found");

	static LocationOption invoiceNotFound = new LocationOption("ERR-00002", "Invoice not found");

	static LocationOption parseResponseError = new LocationOption("ERR-00003", "Fail to parse response");

	static LocationOption parsePackageInfoError = new LocationOption("ERR-00004", "Fail to parse package info");

	static LocationOption getPackageInfoError = new LocationOption("ERR-00005", "Fail to get package info");

	static LocationOption getSettingsError = new LocationOption("ERR-00006", "Fail to get settings");

	private String errorCode;

	private String userId;

	private String invoiceId;

	private String message;

	UpdateCbkGoPayment$UpdateException(LocationOption option, String userId, String invoiceId) {
		this(option.getCode(), userId, invoiceId, option.getMessage());
	}

	/**
	 * Appends the detail after the option's own message, so parsePackageInfoError with detail "bad
	 * JSON" gives the message "Fail to parse package info (bad JSON)".
	 */
	private UpdateCbkGoPayment$UpdateException(LocationOption option, String userId, String invoiceId,
			String detailMsg) {
		this(option.getCode(), userId, invoiceId, option.getMessage() + " (" + detailMsg + ")");
	}

	private UpdateCbkGoPayment$UpdateException(String errorCode, String userId, String invoiceId, String message) {
		this.errorCode = errorCode;
		this.userId = userId;
		this.invoiceId = invoiceId;
		this.message = message;
	}

	/**
	 * Built from the fields here rather than from Throwable's own message, which the constructors
	 * never set. With errorCode ERR-00001, userId u1, invoiceId i9 and message "User not found",
	 * it yields "[ERR-00001] UserId = 'u1', InvoiceId = 'i9', Message = 'User not found'".
	 */
	@Override
	public String getMessage() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append(this.errorCode);
		builder.append("] ");
		builder.append("UserId = '");
		builder.append(this.userId);
		builder.append("', ");
		builder.append("InvoiceId = '");
		builder.append(this.invoiceId);
		builder.append("', ");
		builder.append("Message = '");
		builder.append(this.message);
		builder.append("'");
		return builder.toString();
	}
}
