/*
 * Maps a customized page status string to a known kind, or keeps the raw string under UNKNOWN.
 * getText resolves to the raw text when present and to the kind's code otherwise. Equality
 * compares only that text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
* The CustomizedPageStatus entity
*/
public class CustomizedPageStatus implements Serializable {
	public CustomizedPageStatus() {
	}

	private CustomizedPageStatus(CustomizedPageStatus$Defines aKind) {
		this(aKind, null);
	}

	private CustomizedPageStatus(CustomizedPageStatus$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private CustomizedPageStatus$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CustomizedPageStatus) {
			CustomizedPageStatus another = (CustomizedPageStatus) obj;
			return this.getText().equals(another.getText());
		}
		return false;
	}
	public static CustomizedPageStatus of(CustomizedPageStatus$Defines defines) {
		return new CustomizedPageStatus(defines);
	}
	/**
	 * The scan skips UNKNOWN and compares strings exactly. "2" gives CUSTOMIZED, while "3" gives
	 * UNKNOWN whose getText returns "3". A null value gives UNKNOWN whose getText returns
	 * "Unknown".
	 */
	public static CustomizedPageStatus fromValue(String value) {
		for (CustomizedPageStatus$Defines d : CustomizedPageStatus$Defines.values()) {
			if (d.ordinal() == CustomizedPageStatus$Defines.UNKNOWN.ordinal()) {
				continue;
			}
			if (d.value.equals(value)) {
				return new CustomizedPageStatus(d);
			}
		}
		return new CustomizedPageStatus(CustomizedPageStatus$Defines.UNKNOWN, value);
	}
}
