/*
 * Error-code property value. The ScalarValue base does the reading, and this class only supplies
 * PtypErrorCode as its type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class ErrorCodeValue extends ScalarValue
{
	public ErrorCodeValue(DataReader source, DataReaderBase r) throws java.io.IOException
	{
		super(source, r);
	}

	@Override
	protected PropertyType getPropertyType()
	{
		return PropertyType.PtypErrorCode;
	}
}
