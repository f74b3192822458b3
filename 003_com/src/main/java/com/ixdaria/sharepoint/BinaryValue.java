/*
 * Binary property value that the variable-length single-value base reads, reporting PtypBinary as
 * its type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class BinaryValue extends PvalVarSingle
{
	public BinaryValue(DataReader source, DataReaderBase r) throws java.io.IOException
	{
		super(source, r);
	}

	/**
	 * The text comes from the data reader held by the base class.
	 */
	public String toText()
	{
		return getDataReader().readText();
	}

	@Override
	protected PropertyType getPropertyType()
	{
		return PropertyType.PtypBinary;
	}
}
