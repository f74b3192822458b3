/*
 * Wraps a text direction as a known kind or an unrecognised raw string. fromValue parses text and
 * `of` builds from a kind. Equality compares the resolved text only.
 */
package com.renronor.share;

import java.io.Serializable;

/**
* The Direction entity
*/
public class Direction implements Serializable {
	public Direction() {
	}

	private Direction(Direction$Defines aKind) {
		this(aKind, null);
	}

	private Direction(Direction$Defines aKind, String aText) {
		kind = aKind;
		text = aText;
	}

	private Direction$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Direction) {
			Direction another = (Direction) obj;
			return this.getText().equals(another.getText());
		}
		return false;
	}

	public boolean matches(Direction$Defines defines) {
		return kind.ordinal() == defines.ordinal() && this.getText().equals(defines.value);
	}
	public static Direction of(Direction$Defines defines) {
		return new Direction(defines);
	}
	public static Direction fromValue(String value) {
		for (Direction$Defines d : Direction$Defines.values()) {
			if (d.ordinal() == Direction$Defines.UNKNOWN.ordinal()) {
				continue;
			}
			// The comparison is case-sensitive: "rtl" gives RIGHT_TO_LEFT, but "RTL" gives UNKNOWN
			// with text "RTL", which does not equal the RIGHT_TO_LEFT instance.
			if (d.value.equals(value)) {
				return new Direction(d);
			}
		}
		return new Direction(Direction$Defines.UNKNOWN, value);
	}
}
