/*
 * Wraps a friendly date format code as a known kind or an unrecognised raw string. fromValue
 * parses incoming text and `of` builds from a kind. Equality compares only the resolved text, and
 * matches also requires the same kind.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The DateTimeFieldFriendlyFormat entity
 */
public class DateTimeFieldFriendlyFormat implements Serializable {
	private DateTimeFieldFriendlyFormat(DateTimeFieldFriendlyFormat$Defines aKind) {
		this(aKind, null);
	}

	private DateTimeFieldFriendlyFormat(DateTimeFieldFriendlyFormat$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private DateTimeFieldFriendlyFormat$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DateTimeFieldFriendlyFormat) {
			DateTimeFieldFriendlyFormat another = (DateTimeFieldFriendlyFormat) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}

	public boolean matches(DateTimeFieldFriendlyFormat$Defines defines) {
		// An UNKNOWN built from "9" holds raw text "9". It fails matches(UNKNOWN) because "9"
		// differs from that kind's code "Unknown".
		return kind.ordinal() == defines.ordinal() && this.getText().equals(defines.value);
	}

	public static DateTimeFieldFriendlyFormat of(DateTimeFieldFriendlyFormat$Defines defines) {
		return new DateTimeFieldFriendlyFormat(defines);
	}

	public static DateTimeFieldFriendlyFormat fromValue(String value) {
		for (DateTimeFieldFriendlyFormat$Defines d : DateTimeFieldFriendlyFormat$Defines.values()) {
			if (d.ordinal() == DateTimeFieldFriendlyFormat$Defines.UNKNOWN.ordinal()) {
				continue;
			}

			// The known kinds are tried in declaration order with exact equality, so "2" resolves
			// to RELATIVE and "0" resolves to NONE.
			if (d.value.equals(value)) {
				return new DateTimeFieldFriendlyFormat(d);
			}
		}

		return new DateTimeFieldFriendlyFormat(DateTimeFieldFriendlyFormat$Defines.UNKNOWN, value);
	}
}
