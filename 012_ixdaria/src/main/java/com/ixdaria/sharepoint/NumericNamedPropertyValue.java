/*
 * Binds a value to a NumericNamedProperty; getTag returns that named property through the parent's
 * cast.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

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
