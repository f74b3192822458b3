/*
 * Holds an event receiver type as a kind plus optional raw text. getText prefers the raw text, and
 * equals compares only the resolved text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The EventReceiverType entity
 */
public class EventReceiverType implements Serializable {
	private EventReceiverType$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof EventReceiverType) {
			EventReceiverType another = (EventReceiverType) obj;
			return this.getText().equals(another.getText());
		}
		return false;
	}
}
