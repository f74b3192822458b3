package com.ixdaria.sharepoint;

public class StringNamedPropertyValue extends NamedPropertyValue
{
	public StringNamedPropertyValue(StringNamedProperty namedProperty, PropertyValue value)
	{
		super(namedProperty, value);
	}

	@Override
	public PropertyTag getTag()
	{
		return super.getNamedProperty();
	}
}
