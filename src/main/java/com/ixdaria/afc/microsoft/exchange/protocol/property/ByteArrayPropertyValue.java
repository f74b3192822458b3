/*
 * Abstract value whose subclasses must supply toBytes, redeclared here with no checked exception.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

public abstract class ByteArrayPropertyValue<I extends PropertyValue<?>>
		extends PropertyValue<I>
{

	@Override
	public abstract byte[] toBytes();

}
