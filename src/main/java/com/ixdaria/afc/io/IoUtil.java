package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stream helpers for callers that hold no checked IOException (CacheBuffer.fillFrom,
 * PostgresDumpInputStream).
 */
public final class IoUtil
{
	private IoUtil()
	{
	}

	/**
	 * Reads until iLen bytes are in abBuf from iOff or the stream ends. Gives the count read, or -1
	 * when the stream ended before any byte. A read failure is thrown as UncheckedIOException.
	 */
	public static int readFully(InputStream in, byte[] abBuf, int iOff, int iLen)
	{
		int iTotal = 0;
		try
		{
			while (iTotal < iLen)
			{
				int iRead = in.read(abBuf, iOff + iTotal, iLen - iTotal);
				if (iRead < 0)
				{
					return iTotal == 0 ? -1 : iTotal;
				}
				iTotal += iRead;
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return iTotal;
	}

	/**
	 * Reads from the file pointer of raf until iLen bytes are in abBuf from iOff or the file ends
	 * (008 BufferedRandomAccessFileV2.readFully). Gives the count read, fewer than iLen at end of file.
	 */
	public static int readAll(RandomAccessBase raf, byte[] abBuf, int iOff, int iLen) throws IOException
	{
		int iTotal = 0;
		while (iTotal < iLen)
		{
			int iRead = raf.read(abBuf, iOff + iTotal, iLen - iTotal);
			if (iRead < 0)
			{
				break;
			}
			iTotal += iRead;
		}
		return iTotal;
	}
}
