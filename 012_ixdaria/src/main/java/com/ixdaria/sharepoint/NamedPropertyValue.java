/*
 * Pairs a NamedProperty with a value, exposing the tag both as a NamedProperty and as a plain
 * PropertyTag.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public abstract class NamedPropertyValue extends PropertyEntry
{
	public NamedPropertyValue(NamedProperty namedProperty, PropertyValue value)
	{
		super(namedProperty, value);
	}

	public NamedProperty getNamedProperty()
	{
		return (NamedProperty)this.tag;
	}

	@Override
	public PropertyTag getTag()
	{
		return getNamedProperty();
	}
}
