/*
 * Three key modes; toString returns each mode's lowercase label.
 */
package com.ixdaria.aua;

public enum KeyMode
{
	NONE("none"),
	KEY("key"),
	VALUE("value");

	private final String label;

	KeyMode(String label)
	{
		this.label = label;
	}

	public String toString()
	{
		return label;
	}
}
