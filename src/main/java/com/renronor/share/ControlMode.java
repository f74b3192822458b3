/*
 * Holds a control mode as a kind plus optional raw text. getText prefers the raw text and falls
 * back to the kind's code, and equals and hashCode compare only that resolved text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The ControlMode entity
 */
public class ControlMode implements Serializable {
	private ControlMode$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ControlMode) {
			ControlMode another = (ControlMode) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}

	@Override
	public int hashCode() {
		return getText().hashCode();
	}
}
