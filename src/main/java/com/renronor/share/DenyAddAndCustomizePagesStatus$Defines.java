/*
 * Lists page customisation states with their codes. Here UNKNOWN carries the code "0", and the
 * codes are read through getValue.
 */
package com.renronor.share;

public enum DenyAddAndCustomizePagesStatus$Defines {
	ENABLED("2"),
	DISABLED("1"),
	UNKNOWN("0");

	private DenyAddAndCustomizePagesStatus$Defines(String value) {
		this.sValue = value;
	}
	private final String sValue;

	public String getValue() {
		return this.sValue;
	}
};
