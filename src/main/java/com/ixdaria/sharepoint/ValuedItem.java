/*
 * Named item paired with a string value and a size, both set at construction and exposed only
 * through getters.
 */
package com.ixdaria.sharepoint;

public class ValuedItem extends NamedItem {
	private String value;
	private long size;

	public ValuedItem(String name, String value, long size) {
		super(name);
		this.value = value;
		this.size = size;
	}

	public String getValue() { return this.value; }

	public long getSize() { return this.size; }
}
