/*
 * Lists the known choice format codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum ChoiceFormatType$Defines {
	DROPDOWN("0"),
	RADIO_BUTTONS("1"),
	NONE("-1"),
	
	UNKNOWN("Unknown");

	final String value;

	private ChoiceFormatType$Defines(String value) {
		this.value = value;
	}
};
