/*
 * Base for single-valued stream properties. A constructor gets a reader from the EndianCodec,
 * built from a BinaryReader or from raw bytes, and requires it to be a ByteReader. Chunk reads,
 * codec lookup and size then delegate to that reader.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.StreamPropertyValue;

import java.io.IOException;

public abstract class SingleValue<I extends PropertyValue<?>> extends StreamPropertyValue<I>
{
	private ByteReader reader;

	protected SingleValue(EndianCodec codec, BinaryReader reader) throws IOException
	{
		// Only ByteReader is required here, unlike MultiValue, because no method in this class
		// casts to StreamProvider.
		CodecProvider dr = codec.readProperty(reader, this);

		if(!(dr instanceof ByteReader))
		{
			throw new RuntimeException("[PvalVarSingle] DataReader.Var is expected");
		}

		this.reader = (ByteReader) dr;
	}

	protected SingleValue(EndianCodec codec, byte[] data)
	{
		CodecProvider dr = codec.wrapBytes(data, this);

		if(!(dr instanceof ByteReader))
		{
			throw new RuntimeException("[PvalVarSingle] DataReader.Var is expected");
		}

		this.reader = (ByteReader) dr;
	}

	@Override
	public int readChunk(byte[] b, int off, int length) throws IOException
	{
		return reader.read(b, off, length);
	}

	@Override
	protected EndianCodec getCodec()
	{
		return reader.getCodec();
	}

	@Override
	public int getSize() throws IOException
	{
		// A reader that is not a CountSource yields size 0 rather than an error.
		if(reader instanceof CountSource)
		{
			return ((CountSource) reader).count();
		}

		return 0;
	}
}
