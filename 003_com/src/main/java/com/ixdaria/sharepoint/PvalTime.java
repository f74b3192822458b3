/*
 * Reads a fixed-width PtypTime value and presents it as a DateTime2.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class PvalTime extends FixedWidthValue
{
	public PvalTime(DataReader reader, DataReaderBase stream) throws IOException
	{
		super(reader, stream);
	}
	
	public DateTime2 getDateTime()
	{				
		// The value counts 100-nanosecond ticks since 1601, so dividing by 10000 gives
		// milliseconds; 15000 ticks become 1 ms and the remainder is dropped.
		return DateTime2.fromFileTime(getDataReader(), getLongValue()/10000);
	}
	
	@Override
	protected String toValString() 
	{
		return getDateTime().toString();
	}
	
	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypTime;
	}
}
