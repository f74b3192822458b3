/*
 * Wraps a choice format code, which is either a known kind or an unrecognised raw string.
 * fromValue maps text to a kind and `of` builds directly from a kind. Equality and hashing compare
 * only the resolved text, so two instances with the same code are equal whatever their kind.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The ChoiceFormatType entity
 */
public class ChoiceFormatType implements Serializable {
	private ChoiceFormatType(ChoiceFormatType$Defines aKind) {
		this(aKind, null);
	}

	private ChoiceFormatType(ChoiceFormatType$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private ChoiceFormatType$Defines kind;

	private String text;

	public String getText() {
		// A raw string takes priority when set. Otherwise the kind's code is used, so UNKNOWN
		// built from a null value reads "Unknown".
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ChoiceFormatType) {
			ChoiceFormatType another = (ChoiceFormatType) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}

	@Override
	public int hashCode() {
		return this.getText().hashCode();
	}

	public boolean matches(ChoiceFormatType$Defines defines) {
		// Both the kind and the text must agree. fromValue("7") gives UNKNOWN holding "7", which
		// fails matches(UNKNOWN) because "7" is not "Unknown".
		return kind.ordinal() == defines.ordinal() && this.getText().equals(defines.value);
	}

	public static ChoiceFormatType of(ChoiceFormatType$Defines defines) {
		return new ChoiceFormatType(defines);
	}

	public static ChoiceFormatType fromValue(String value) {
		for (ChoiceFormatType$Defines d : ChoiceFormatType$Defines.values()) {
			if (d.ordinal() == ChoiceFormatType$Defines.UNKNOWN.ordinal()) {
				continue;
			}

			// The match is exact and case-sensitive: "1" gives RADIO_BUTTONS, and any other
			// string, or null, falls through to UNKNOWN.
			if (d.value.equals(value)) {
				return new ChoiceFormatType(d);
			}
		}

		return new ChoiceFormatType(ChoiceFormatType$Defines.UNKNOWN, value);
	}
}
