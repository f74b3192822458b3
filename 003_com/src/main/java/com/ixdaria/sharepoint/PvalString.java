/*
 * Holds a PtypString value as bytes in the DataReader's charset. The stream constructor reads a
 * String and the String constructor encodes it; the byte constructor builds the backing DataVar
 * through PvalVarSingle and keeps the array for getString to decode.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

/**
 * String value of type PtypString.
 */
public class PvalString extends PvalVarSingle
{
	protected byte[] data = null;
	
	public PvalString(DataReader reader, DataReaderBase stream) throws IOException
	{
		this(reader, stream.readString());
	}
	
	public PvalString(DataReader reader, String pString) throws UnsupportedEncodingException
	{
		this(reader, reader.stringToBytes(pString));
	}
	
	public PvalString(DataReader reader,byte[] pData)
	{
		super(reader, pData);
		// Assigned after the super constructor returns, so the field is still null during that
		// call.
		this.data  = pData;
	}
		
	public String getString() throws UnsupportedEncodingException
	{		
		return getDataReader().bytesToString(data, 0, data.length);	
	}

	@Override
	protected String toValString()
	{
		try
		{
			// Any decoding failure becomes a message string, so toValString never throws.
			return getString();
		}
		catch (Throwable pError)
		{
			return "[PvalString] toValString error!!! Reason=" + pError.getMessage();
		}
	}
	
	@Override
	protected PropertyType getType()
    {
    	return PropertyType.PtypString;
    }

	public PvalString copy()
	{
		try
        {
	        // The new instance receives the same byte array, not a copy of it.
	        return new PvalString(this.getDataReader(), data);
        }
        catch (Throwable pError)
        {
        	throw new RuntimeException(pError.getMessage(), pError);
        }
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
}
