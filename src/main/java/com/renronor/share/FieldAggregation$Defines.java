/*
 * Lists the field aggregation names as lower-case wire strings, including "plaintext" for
 * PLAIN_TEXT and "none" for NONE, plus UNKNOWN.
 */
package com.renronor.share;

public enum FieldAggregation$Defines {
	AVERAGE("average"),
	COUNT("count"),
	FIRST("first"),
	LAST("last"),
	MAX("max"),
	MERGE("merge"),
	MIN("min"),
	PLAIN_TEXT("plaintext"),
	SUM("sum"),
	NONE("none"),
	
	UNKNOWN("Unknown");

	final String value;

	private FieldAggregation$Defines(String value) {
		this.value = value;
	}
};
