/*
 * Tag and value pair whose getter returns the tag as the narrower PropertyTag type.
 */
package com.ixdaria.sharepoint;

public class PropertyRow extends PropertyPair
{
	public PropertyRow(PropertyTag tag, PropValue value)
	{
		super(tag, value);
	}

	public PropertyTag getTag()
	{
		return (PropertyTag)tag;
	}
}
