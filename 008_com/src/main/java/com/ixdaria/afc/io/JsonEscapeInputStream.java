package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonEscapeInputStream extends FilterInputStream
{
	private byte[] buffer;
	private int bufferCount = 0;
	private int bufferPos = 0;

	public JsonEscapeInputStream(InputStream in)
	{
		super(in);
		// The pooled buffer goes back to the pool in close; a stream that is never closed keeps
		// it.
		buffer = ByteArrayPools.DEFAULT.borrow(40960);
	}

	public int read() throws IOException
	{
		byte[] data = new byte[ 1 ];
		if (read(data, 0, 1) == -1)
		{
			return -1;
		}
		else
		{
			return data[ 0 ] & 0xFF;
		}
	}

	/**
	 * Reads some bytes from the underlying stream and delivers the escaped version.
	 * @param b the buffer into which the data is read.
	 * @param off the start offset of the data.
	 * @param len the maximum number of bytes read.
	 * @return the total number of bytes read into the buffer.
	 * @exception IOException
	 */
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (b == null) 
		{
		    throw new NullPointerException();
		}
		else if (off < 0 || len < 0 || len > b.length - off) 
		{
		    throw new IndexOutOfBoundsException();
		}
		else if (len == 0) 
		{
		    return 0;
		}
		
		if (bufferCount == -1) return -1; // end of stream was already reached

		// Escaped data left from an earlier fill is used up before the underlying stream is read
		// again.
		if (bufferCount == 0)
		{
			fillBuffer();
			// A fill that reads zero bytes leaves the count at 0 and returns 0, not -1.
			if (bufferCount == -1) return -1; // end of stream is reached
		}

		int bytesCopy = Math.min(len, bufferCount);
		System.arraycopy(buffer, bufferPos, b, off, bytesCopy);
		bufferCount -= bytesCopy;
		bufferPos += bytesCopy;
		return bytesCopy;
	}

	private void fillBuffer() throws IOException
	{
		bufferCount = 0;
		bufferPos = 0;
		
		byte[] data = ByteArrayPools.DEFAULT.borrow(8192);

		int count;
		try
		{
			// each byte escapes to at most 6 bytes
			count = in.read(data, 0, Math.min(data.length, buffer.length / 6));
			if (count == -1)
			{
				bufferCount = -1;
				return;
			}

			for (int i = 0; i < count; i++)
			{
				escapeByte(data[i]);
			}
		}
		finally
		{
			ByteArrayPools.DEFAULT.release(data);
		}
	}

	private void escapeByte(byte b)
	{
		switch(b)
		{
			case '"':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = '\"';
				break;
				
			case '\\':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = '\\';
				break;
				
			// The forward slash is escaped even though JSON does not require it.
			case '/':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = '/';
				break;

			case '\b':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = 'b';
				break;

			case '\f':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = 'f';
				break;

			case '\n':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = 'n';
				break;

			case '\r':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = 'r';
				break;

			case '\t':
				buffer[bufferCount++] = '\\';
				buffer[bufferCount++] = 't';
				break;

			default:

				// escape control characters (0x00 to 0x1F) as a Unicode
				if (b >= 0 && b <= 0x1F)
				{
					buffer[bufferCount++] = '\\';
					buffer[bufferCount++] = 'u';
					
					String hex = Integer.toHexString(b);
					int len = hex.length();
					int prefix = 4 - len;
					for (int i = 0; i < 4; i++)
					{
						if (i < prefix)
						{
							buffer[bufferCount++] = '0';
						}
						else
						{
							buffer[bufferCount++] = (byte)hex.charAt(i - prefix);
						}
					}
				}
				else
				{
					buffer[bufferCount++] = b;
				}
		}
	}

	public synchronized void close() throws IOException
	{
		ByteArrayPools.DEFAULT.release(buffer);
		buffer = null;
		super.close();
	}

	public long skip(long len)
	{
		throw new RuntimeException("[JsonEscapeInputStream.skip] skip not supported");
	}

	public int available() throws IOException
	{
		// Counts escaped bytes left in the buffer plus raw bytes not yet read, which can expand
		// once escaped.
		return bufferCount + in.available();
	}

	public synchronized void mark(int readlimit)
	{
		throw new RuntimeException("[JsonEscapeInputStream.mark] mark not supported");
	}

	public synchronized void reset()
	{
		throw new RuntimeException("[JsonEscapeInputStream.reset] reset not supported");
	}

	public boolean markSupported()
	{
		return false;
	}
}
