/*
 * Lists the known customized page status codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum CustomizedPageStatus$Defines {
	UNCUSTOMIZED("1"),
	CUSTOMIZED("2"),
	NONE("0"),

	UNKNOWN("Unknown");

	final String value;

	private CustomizedPageStatus$Defines(String value) {
		this.value = value;
	}
};
