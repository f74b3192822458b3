/*
 * Backs a multi-valued property with a DataVarStream from the reader's factory; byte reads and
 * getDataReader pass straight through to it, and getCount asks it for a count when it can give
 * one.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class PvalVarMultiple extends AbstractByteSource
{
	private DataVarStream reader;
	
	public PvalVarMultiple(DataReader reader, DataReaderBase stream) throws IOException 
	{
		// The factory receives this object as parent before any subclass constructor has run.
		DataVar var = reader.createVarFromReader(stream, this);
		if((var instanceof DataVarStream) == false)
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.Var is expected");
		}
		// The var must be both a DataVarStream and a MultipleVar; failing either check throws a
		// RuntimeException.
		if((var instanceof MultipleVar) == false)
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.IMultiple is expected");
		}
		this.reader = (DataVarStream)var;
	}
	
	@Override
	public int readBytes(byte[] pBuf, int offset, int length) throws IOException
	{
		return this.reader.read(pBuf, offset, length);
	}
		
	@Override
	protected DataReader getDataReader()
	{
		return this.reader.getReader();
	}
	
	@Override
	public int getCount() throws IOException
	{
		// For a ByteCountingVar this reads the stream to its end and returns the byte total; a var
		// that is not an IntReader reports 0.
		if(this.reader instanceof IntReader)
		{
			return ((IntReader)this.reader).readInt();
		}
		return 0;
	}	

}
