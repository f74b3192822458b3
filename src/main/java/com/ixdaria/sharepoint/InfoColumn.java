/*
 * Column labels whose toString returns the lower-case label given to each constant.
 */
package com.ixdaria.sharepoint;

public enum InfoColumn
{
	NONE("none"),
	KEY("key"),
	VALUE("value");

	private final String label;
	private InfoColumn(String label) { this.label = label; }
	@Override
	public String toString() { return label; }
}
