/*
 * Maps a page customisation status code to a kind, or keeps the raw string under UNKNOWN. getText
 * returns the raw text when present and the kind's code otherwise. Equality compares only that
 * text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
* The DenyAddAndCustomizePagesStatus entity
*/
public class DenyAddAndCustomizePagesStatus implements Serializable {
	public DenyAddAndCustomizePagesStatus() {
	}

	private DenyAddAndCustomizePagesStatus(DenyAddAndCustomizePagesStatus$Defines aKind) {
		this(aKind, null);
	}

	private DenyAddAndCustomizePagesStatus(DenyAddAndCustomizePagesStatus$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private DenyAddAndCustomizePagesStatus$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.getValue();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DenyAddAndCustomizePagesStatus) {
			DenyAddAndCustomizePagesStatus another = (DenyAddAndCustomizePagesStatus) obj;
			return this.getText().equals(another.getText());
		}
		return false;
	}

	public boolean matches(DenyAddAndCustomizePagesStatus$Defines defines) {
		// fromValue("0") gives UNKNOWN holding "0", and since UNKNOWN's own code is also "0",
		// matches(UNKNOWN) returns true. fromValue("5") gives UNKNOWN holding "5", which does not
		// match.
		return kind.ordinal() == defines.ordinal() && this.getText().equals(defines.getValue());
	}

	public static DenyAddAndCustomizePagesStatus fromValue(String value) {
		for (DenyAddAndCustomizePagesStatus$Defines d : DenyAddAndCustomizePagesStatus$Defines.values()) {
			// UNKNOWN is skipped, so "0" is never resolved through the loop. It always ends up in
			// the UNKNOWN fallback below with its text kept.
			if (d.ordinal() == DenyAddAndCustomizePagesStatus$Defines.UNKNOWN.ordinal()) {
				continue;
			}

			if (d.getValue().equals(value)) {
				return new DenyAddAndCustomizePagesStatus(d);
			}
		}
		return new DenyAddAndCustomizePagesStatus(DenyAddAndCustomizePagesStatus$Defines.UNKNOWN, value);
	}
}
