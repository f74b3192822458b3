/*
 * Lists the known draft visibility codes with their wire strings, plus UNKNOWN.
 */
package com.renronor.share;

public enum DraftVisibilityType$Defines {
	READER("0"),
	AUTHOR("1"),
	APPROVER("2"),
	NONE("-1"),
	
	UNKNOWN("Unknown");

	final String value;

	private DraftVisibilityType$Defines(String value) {
		this.value = value;
	}
};
