/*
 * Holds a key and value pair as a field type, read through getters only.
 */
package com.renronor.share;

public class NamedValue extends FieldType2 {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

}
