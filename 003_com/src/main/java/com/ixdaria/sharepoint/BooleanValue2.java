/*
 * Fixed-width boolean property value. The reading constructor takes one boolean from the reader
 * and passes it to the direct constructor.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class BooleanValue2 extends PropFixedValue
{
	private boolean value;

	public BooleanValue2(DataReader source, DataReaderBase r) throws java.io.IOException
	{
		this(source, r.readBoolean());
	}

	public BooleanValue2(DataReader source, boolean value)
	{
		super(source);
		this.value = value;
	}

	@Override
	protected String formatValue()
	{
		// Renders the value as the lowercase words true or false.
		return value ? "true" : "false";
	}

	@Override
	protected PropertyType getPropertyType()
	{
		return PropertyType.PtypBoolean;
	}
}
