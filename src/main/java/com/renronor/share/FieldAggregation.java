/*
 * Holds a field aggregation as a kind plus optional raw text. getText prefers the raw text, and
 * equals compares only the resolved text.
 */
package com.renronor.share;

import java.io.Serializable;

/**
 * The FieldAggregation entity
 */
public class FieldAggregation implements Serializable {
	private FieldAggregation$Defines kind;

	private String text;

	public String getText() {
		return text != null ? text : kind.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FieldAggregation) {
			FieldAggregation another = (FieldAggregation) obj;
			return this.getText().equals(another.getText());
		}

		return false;
	}
}
