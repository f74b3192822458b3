/*
 * Lists the known text direction codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum Direction$Defines {
	LEFT_TO_RIGHT("ltr"),
	RIGHT_TO_LEFT("rtl"),
	NONE("none"),
	
	UNKNOWN("Unknown");

	final String value;

	private Direction$Defines(String value) {
		this.value = value;
	}
};
