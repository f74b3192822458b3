package com.ixdaria.sharepoint;

public class NumericNamedPropertyValue extends NamedPropertyValue
{
	public NumericNamedPropertyValue(NumericNamedProperty namedProperty, PropertyValue value)
	{
		super(namedProperty, value);
	}

	@Override
	public PropertyTag getTag()
	{
		return super.getNamedProperty();
	}
}
