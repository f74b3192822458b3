/*
 * Currency property value. The fixed-width base does all the reading, and this class only reports
 * PtypCurrency as its type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class CurrencyValue extends FixedWidthValue
{
	public CurrencyValue(DataReader source, DataReaderBase r) throws java.io.IOException
	{
		super(source, r);
	}

	@Override
	protected PropertyType getPropertyType()
	{
		return PropertyType.PtypCurrency;
	}
}
