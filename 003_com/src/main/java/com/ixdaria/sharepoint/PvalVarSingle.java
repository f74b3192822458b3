/*
 * Backs a single-valued property with a DataVarStream, built from a DataReaderBase or from bytes
 * already in hand; readBytes, getDataReader and getCount all forward to that stream.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class PvalVarSingle extends ByteSource
{
	private DataVarStream reader;
	
	protected PvalVarSingle(DataReader reader, DataReaderBase stream) throws IOException 
	{
		// this is passed before subclass constructors have run, so subclass fields are still unset
		// when the factory sees it.
		DataVar var = reader.createVarFromReader(stream, this);
		if((var instanceof DataVarStream) == false)
		{
			throw new RuntimeException("[PvalVarSingle] DataReader.Var is expected");
		}
		this.reader = (DataVarStream)var;
	}
	
	protected PvalVarSingle(DataReader reader, byte[] data)
	{
		DataVar var = reader.createVarFromBytes(data, this);
		// Both paths throw a RuntimeException when the factory returns anything other than a
		// DataVarStream.
		if((var instanceof DataVarStream) == false)
		{
			throw new RuntimeException("[PvalVarSingle] DataReader.Var is expected");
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
		// An IntReader such as ByteCountingVar may consume the stream to produce the count;
		// otherwise the count is 0.
		if(this.reader instanceof IntReader)
		{
			return ((IntReader)this.reader).readInt();
		}
		return 0;
	}	
}
