/*
 * Wraps an Edm type name as a known kind or an unrecognised raw string. Equality compares only the
 * resolved text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The EdmType entity
 */
public class EdmType implements Serializable {
	private EdmType(EdmType$Defines aKind) {
		this(aKind, null);
	}

	private EdmType(EdmType$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private EdmType$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof EdmType) {
			EdmType another = (EdmType) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}

	public static EdmType of(EdmType$Defines defines) {
		return new EdmType(defines);
	}

	public static EdmType fromValue(String value) {
		for (EdmType$Defines d : EdmType$Defines.values()) {
			if (d.ordinal() == EdmType$Defines.UNKNOWN.ordinal()) {
				continue;
			}
			// The match is exact: "Edm.Int32" gives INT_32, while "edm.int32" gives UNKNOWN
			// holding the original string.
			if (d.value.equals(value)) {
				return new EdmType(d);
			}
		}
		return new EdmType(EdmType$Defines.UNKNOWN, value);
	}
}
