/*
 * Keeps a PtypUnspecified value as the undecoded bytes from readUnspecified, which are read and
 * counted through PvalVarSingle.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

public class PvalUnspecified extends PvalVarSingle 
{		
	public PvalUnspecified(DataReader reader, DataReaderBase stream) throws IOException
	{
		this(reader, stream.readUnspecified());
	}
	
	public PvalUnspecified(DataReader reader,byte[] pData) 
	{
		super(reader, pData);
	}
	
	@Override 
	protected PropertyType getType()
	{
		return PropertyType.PtypUnspecified;
	}
}
