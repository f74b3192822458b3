/*
 * Wraps a date/time field format as a known kind or an unrecognised raw string. fromValue parses
 * text, `of` builds from a kind, and matches tests for a kind. Equality compares only the resolved
 * text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The DateTimeFieldFormatType entity
 */
public class DateTimeFieldFormatType implements Serializable {
	private DateTimeFieldFormatType(DateTimeFieldFormatType$Defines aKind) {
		this(aKind, null);
	}

	private DateTimeFieldFormatType(DateTimeFieldFormatType$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private DateTimeFieldFormatType$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DateTimeFieldFormatType) {
			DateTimeFieldFormatType another = (DateTimeFieldFormatType) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}

	public boolean matches(DateTimeFieldFormatType$Defines defines) {
		// Both the kind and the text must agree. Built by fromValue("none"), the instance is NONE
		// with no raw text, so matches(NONE) compares "none" with "none" and returns true.
		return kind.ordinal() == defines.ordinal() && this.getText().equals(defines.value);
	}

	public static DateTimeFieldFormatType of(DateTimeFieldFormatType$Defines defines) {
		return new DateTimeFieldFormatType(defines);
	}

	public static DateTimeFieldFormatType fromValue(String value) {
		for (DateTimeFieldFormatType$Defines d : DateTimeFieldFormatType$Defines.values()) {
			if (d.ordinal() == DateTimeFieldFormatType$Defines.UNKNOWN.ordinal()) {
				continue;
			}

			// The comparison is case-sensitive: "None" finds no kind and becomes UNKNOWN with text
			// "None".
			if (d.value.equals(value)) {
				return new DateTimeFieldFormatType(d);
			}
		}

		return new DateTimeFieldFormatType(DateTimeFieldFormatType$Defines.UNKNOWN, value);
	}
}
