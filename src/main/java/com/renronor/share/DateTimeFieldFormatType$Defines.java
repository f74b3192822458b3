/*
 * Lists the known date/time field format codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum DateTimeFieldFormatType$Defines {
	DATE("0"),
	DATE_TIME("1"),
	NONE("none"),

	UNKNOWN("Unknown");

	final String value;

	private DateTimeFieldFormatType$Defines(String value) {
		this.value = value;
	}
};
