/*
 * Holds a draft visibility value as a kind plus optional raw text. getText prefers the raw text,
 * and equals compares only the resolved text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The DraftVisibilityType entity
 */
public class DraftVisibilityType implements Serializable {
	private DraftVisibilityType$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DraftVisibilityType) {
			DraftVisibilityType another = (DraftVisibilityType) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}
}
