/*
 * Base for multi-valued property values. Each constructor asks the EndianCodec for a reader, built
 * from a BinaryReader, a list of values or raw bytes. It keeps the reader only if it is both a
 * ByteReader and a StreamProvider. Chunk reads, codec lookup, value listing and size all delegate
 * to that one reader.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public abstract class MultiValue<I extends SingleValue<?>, M extends MultiPropertyValue<?, ?>>
	extends MultiPropertyValue<I, M>
{
	private ByteReader reader;

	public MultiValue(EndianCodec codec, BinaryReader reader) throws IOException
	{
		// The codec receives this instance along with the source; a reader of the wrong kind fails
		// construction with a RuntimeException.
		CodecProvider dr = codec.readProperty(reader, this);

		if(!(dr instanceof ByteReader))
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.Var is expected");
		}

		// This second check is needed because getValues later casts the same reader to
		// StreamProvider.
		if(!(dr instanceof StreamProvider))
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.IMultiple is expected");
		}

		this.reader = (ByteReader) dr;
	}

	public MultiValue(EndianCodec codec, List<I> values)
	{
		CodecProvider dr = codec.wrapList(values, this);

		if(!(dr instanceof ByteReader))
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.Var is expected");
		}

		if(!(dr instanceof StreamProvider))
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.IMultiple is expected");
		}

		this.reader = (ByteReader) dr;
	}

	public MultiValue(EndianCodec codec, byte[] data)
	{
		CodecProvider dr = codec.wrapBytes(data, this);

		if(!(dr instanceof ByteReader))
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.Var is expected");
		}

		if(!(dr instanceof StreamProvider))
		{
			throw new RuntimeException("[PvalVarMultiple] DataReader.IMultiple is expected");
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
	public List<I> getValues() throws IOException
	{
		// The cast cannot fail, because each constructor already rejected readers that are not
		// StreamProvider.
		return readValues((StreamProvider) reader);
	}

	@Override
	public int getSize() throws IOException
	{
		// A reader that is not a CountSource reports size 0, so zero can mean either empty or not
		// counted.
		if(reader instanceof CountSource)
		{
			return ((CountSource) reader).count();
		}

		return 0;
	}
}
