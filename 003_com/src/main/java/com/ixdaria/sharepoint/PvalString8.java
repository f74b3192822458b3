/*
 * Holds a PtypString8 value as the raw bytes from readRawString8; unlike PvalString, no charset
 * decoding happens here.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

/**
 * String value of type PtypString8.
 */
public class PvalString8 extends PvalVarSingle 
{
	public PvalString8(DataReader reader, DataReaderBase stream) throws IOException
	{
		this(reader, stream.readRawString8());
	}
	
	public PvalString8(DataReader reader,byte[] pData) 
	{
		super(reader, pData);
	}
	
	@Override 
	protected PropertyType getType()
    {
    	return PropertyType.PtypString8;
    }
}
