/*
 * Property value read as a byte stream through readChunk, which subclasses implement. readAll
 * fills a buffer from repeated chunks, and toBytes drains every chunk into one array.
 * asInputStream exposes the same reads as an InputStream.
 */
package com.ixdaria.afc.microsoft.exchange.protocol.property;

import com.ixdaria.cbs.CodecBuffer;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamPropertyValue<I extends PropertyValue<?>>
		extends PropertyValue<I>
{
	// Fills the buffer as far as possible; returns -1 if nothing could be read
	public int readAll(byte[] buffer) throws IOException
	{
		int pos = 0;
		while ( pos < buffer.length )
		{
			int n = readChunk(buffer, pos, buffer.length - pos);
			// A negative chunk count ends the loop early, while a zero count keeps it looping.
			if ( n < 0 )
				break;
			pos += n;
		}
		return pos != 0 ? pos : -1;
	}
	
	public abstract int readChunk(byte[] buffer, int offset, int length) throws IOException;

	@Override
	public byte[] toBytes() throws IOException
	{
		CodecBuffer buffer = new CodecBuffer(getCodec());
		byte[] bytes = new byte[65536];
		while ( true )
		{
			// Reads 64 KiB blocks until readAll returns -1. A short block is still written and the
			// loop asks again.
			int n = readAll(bytes);
			if ( n == -1 )
				break;
			buffer.write(bytes, 0, n);
		}
		return buffer.toBytes();
	}
	
	public InputStream asInputStream()
	{
		final byte[] buffer = new byte[1];
		
		return new InputStream()
		{
			@Override
			public int read() throws IOException
			{
				// InputStream.read(byte[]) goes through read(buffer, 0, 1) and so through
				// readChunk. Masking with 0xFF turns the byte -1 into 255, so it is not taken as
				// end of stream.
				if ( read(buffer) == -1 )
					return -1;
				return ((int)buffer[0]) & 0xFF;
			}
			
			@Override
			public int read(byte[] buffer, int offset, int length) throws IOException
			{
				return readChunk(buffer, offset, length);
			}
			
			@Override
			public void close() throws IOException
			{
				super.close();
			}
		};
	}

}
