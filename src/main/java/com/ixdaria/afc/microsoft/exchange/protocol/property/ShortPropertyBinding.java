/*
 * Binds a value to a ShortPropertyTag, and getShortTag casts the stored tag back, since the
 * constructor accepts only that type.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public class ShortPropertyBinding
		extends PropertyBinding
{
	public ShortPropertyBinding(ShortPropertyTag tag, PropertyValue<?> value)
	{
		super(tag, value);
	}

	public ShortPropertyTag getShortTag()
	{
		return (ShortPropertyTag)tag;
	}
	
	@Override
	public PropertyTag getTag()
	{
		return getShortTag();
	}

}
