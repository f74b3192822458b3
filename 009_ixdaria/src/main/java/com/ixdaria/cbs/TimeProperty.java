/*
 * Time-typed property that stores a long value scaled by 10000 relative to ExchangeDateTime.
 * getDateTime divides by 10000 to rebuild the date, and formatValue prints it. The fromBytes,
 * newValue and newProperty factories all create a fresh instance from bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;

public class TimeProperty extends ExchangeProperty
{

	//##############################################################################

	public TimeProperty( PropertyContext context, ByteSource2 aSource )
			throws IOException
	{

		super( context, aSource );

	}

	//##############################################################################

	public TimeProperty( PropertyContext context, byte[] Bytes )
	{
		super( context, Bytes );
	}

	//##############################################################################

	public TimeProperty( PropertyContext context, DateTimeValue exDateTime )
	{
		// ExchangeDateTime values are scaled by 10000 before they are stored
		this( context,
		      exDateTime instanceof ExchangeDateTime ? exDateTime.getTime() * 10000L : exDateTime
		              .getTime() );
	}

	//##############################################################################

	public TimeProperty( PropertyContext context, long timestamp )
	{
		// The stored value is used as given; callers passing an ExchangeDateTime time must already
		// have multiplied it by 10000.
		super( context, timestamp );
	}

	//##############################################################################

	public ExchangeDateTime getDateTime( )
	{
		// Integer division drops the remainder: a stored 420007 gives 42, and an ExchangeDateTime
		// time of 42 stored as 420000 returns 42 exactly.
		return ExchangeDateTime.create( getContext(),
		                                getLongValue() / 10000L );
	}

	//##############################################################################

	@Override
	protected String formatValue( )
	{
		// Text comes from the rebuilt ExchangeDateTime, so precision below the 10000 scale does
		// not show.
		return getDateTime().toString();
	}

	//##############################################################################

	public TimeProperty fromBytes( PropertyContext context, byte[] bytes )
	{
		// Returns a new instance and leaves this one unchanged.
		return new TimeProperty( context,
		                         bytes );
	}

	//##############################################################################

	@Override
	public com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue newValue( PropertyContext context, byte[] bytes )
	{
		// Both factory overrides route to fromBytes, so any change to parsing needs to be made in
		// one place only.
		return fromBytes( context,
		                  bytes );
	}

	//##############################################################################

	@Override
	protected PropertyType getPropertyType( )
	{
		// Tells the base class to treat the value as PtypTime.
		return PropertyType.PtypTime;
	}

	//##############################################################################

	@Override
	public ExchangeProperty newProperty( PropertyContext context, byte[] bytes )
	{
		return fromBytes( context,
		                  bytes );
	}
}
