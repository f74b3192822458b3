/*
 * Pairs a PropertyTag2 with a value; getTag2 casts the stored tag back, relying on the constructor
 * taking a PropertyTag2.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class TaggedPropertyValue extends PropertyEntry
{
	public TaggedPropertyValue(PropertyTag2 tag, PropertyValue value)
	{
		super(tag, value);
	}

	public PropertyTag2 getTag2()
	{
		return (PropertyTag2)this.tag;
	}

	@Override
	public PropertyTag getTag()
	{
		return getTag2();
	}
}
