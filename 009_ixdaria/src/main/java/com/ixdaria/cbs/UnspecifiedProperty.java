/*
 * Catch-all property of type PtypUnspecified: stream input is read fully into a byte array and
 * then handled like byte input.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;

public class UnspecifiedProperty extends SingleValueProperty
{

	//##############################################################################

	public UnspecifiedProperty( PropertyContext context, ByteSource2 aSource )
			throws IOException
	{
		// The whole source is loaded into memory first, so the stream constructor of the base
		// class is never used.
		this( context, aSource.readAllBytes() );
	}

	//##############################################################################

	public UnspecifiedProperty( PropertyContext context, byte[] bytes )
	{
		super( context, bytes );
	}

	//##############################################################################

	public UnspecifiedProperty fromBytes( PropertyContext context, byte[] bytes )
	{
		// Returns a new instance and leaves this one unchanged; newValue routes here too.
		return new UnspecifiedProperty( context, bytes );
	}

	//##############################################################################

	@Override
	public com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue newValue( PropertyContext context, byte[] bytes )
	{
		return fromBytes( context, bytes );
	}

	//##############################################################################

	@Override
	protected PropertyType getPropertyType( )
	{
		// Marks the value as PtypUnspecified, so the base class applies no type-specific decoding.
		return PropertyType.PtypUnspecified;
	}
}
