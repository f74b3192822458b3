// Stand-in for the bundled EWS library's ExtendedProperty: one extended property value of an item, members taken from its callers.
package com.ixdaria.sharepoint;

/**
 * An extended property of an item as the response gives it: its path and its value.
 */
public class ExtendedProperty
{
	private final FieldPath path;
	private final String value;

	public ExtendedProperty(FieldPath path, String value)
	{
		this.path = path;
		this.value = value;
	}

	public FieldPath getPath()
	{
		return path;
	}

	public String getValue()
	{
		return value;
	}
}
