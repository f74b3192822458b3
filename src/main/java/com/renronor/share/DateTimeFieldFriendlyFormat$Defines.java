/*
 * Lists the known friendly date format codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum DateTimeFieldFriendlyFormat$Defines {
	DISABLED("1"),
	RELATIVE("2"),
	NONE("0"),

	UNKNOWN("Unknown");

	final String value;

	private DateTimeFieldFriendlyFormat$Defines(String value) {
		this.value = value;
	}
};
