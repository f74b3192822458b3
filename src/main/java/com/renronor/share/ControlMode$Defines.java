/*
 * Lists the known control mode codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum ControlMode$Defines {
	DISPLAY("1"),
	EDIT("2"),
	NEW("3"),

	UNKNOWN("Unknown");

	final String value;

	private ControlMode$Defines(String value) {
		this.value = value;
	}
};
