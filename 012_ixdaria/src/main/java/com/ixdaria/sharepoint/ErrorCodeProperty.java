/*
 * Carries an error code as a 32-bit integer by reusing Integer32Property and reporting
 * PtypErrorCode as its type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class ErrorCodeProperty extends Integer32Property
{
	public ErrorCodeProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public ErrorCodeProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public ErrorCodeProperty createErrorCode(FtsContext context, byte[] bytes)
	{
		return new ErrorCodeProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypErrorCode;
	}

	/**
	 * Routing create to createErrorCode means any caller of create on this instance, including the
	 * inherited parse path, gets an ErrorCodeProperty.
	 */
	@Override
	public Integer32Property create(FtsContext context, byte[] bytes)
	{
		return createErrorCode(context, bytes);
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return createErrorCode(context, bytes);
	}
}
