/*
 * Binds a value to a StringNamedProperty and returns that named property as its tag.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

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
