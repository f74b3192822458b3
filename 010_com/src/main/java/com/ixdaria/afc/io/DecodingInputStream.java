/*
 * Reads a stream on the counted path. The source is buffered, passed through a CRC32 layer (a gzip
 * one unless the compression name is empty) and then through CipherInput, and callers receive the
 * cipher's output. The byte counts on both sides and the CRC are exposed for checking.
 */
package com.ixdaria.afc.io;

import com.ixdaria.cbs.CipherInput;
import com.ixdaria.cbs.CryptoCipher;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class DecodingInputStream extends CheckedInputStream2
{
	private long bytesRead = 0;
	private InputStream source = null;
	private CipherInput cipherStream;
	private boolean noCompression = false;
	private CRC32 crc = null;
	
	public DecodingInputStream(InputStream in, CryptoCipher cipher, long len , final String compression)
	{
		try 
		{
			length = len;
			
			if (!(in instanceof BufferedInputStream) && !(in instanceof AlignedBufferedInputStream) && !(in instanceof BufferedStreamFactory))
			{
				in = new BufferedInputStream(in, 64 * 1024);
			}
			
			// An empty name means no gzip layer; it also decides which cast getCompressedBytes
			// makes.
			noCompression = "".equals(compression);
			
			crc = new CRC32();
			if(noCompression)
			{
				source = new CheckedCountInputStream(in, crc);
			}
			else
			{
				source = new GzipCheckedInputStream(in, crc, "GzipBestSpeedCompression".equals(compression));
			}
			cipherStream = new CipherInput(source, cipher);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Any setup failure is rethrown unchecked, since the constructor declares no
			// exceptions.
			throw new RuntimeException(e);
		}
	}
	
	public int read(byte[] b, int off, int len) throws IOException
	{
		int numRead = cipherStream.read(b, off, len);
		// End of stream (-1) is not added, so bytesRead equals the bytes handed to callers.
		if (numRead != -1)
			bytesRead += numRead;

		return numRead;
	}
	
	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}
	
	@Override
	public void close() throws IOException
	{
		cipherStream.close();		
	}

	@Override
	public long getBytesRead() 
	{
		return bytesRead;
	}

	@Override
	public long getChecksum() 
	{
		return crc.getValue();
	}
	
	@Override
	public long getCompressedBytes() 
	{
		if(noCompression)
		{
			return ((CheckedCountInputStream)source).getCount();
		}
		else
		{
			return ((GzipCheckedInputStream)source).getCompressedCount();
		}
	}
}
