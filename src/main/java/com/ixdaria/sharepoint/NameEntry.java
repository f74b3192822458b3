/*
 * Value object with name, value and kind strings; it has no accessors.
 */
package com.ixdaria.sharepoint;

public class NameEntry
{
	private String value;

	private String name;

	private String kind;

	public NameEntry()
	{
	}

	/**
	 * Parameters arrive in the order name, value, kind, which differs from the field order.
	 */
	public NameEntry(String name, String value, String kind)
	{
		this.value = value;
		this.name = name;
		this.kind = kind;
	}
}
