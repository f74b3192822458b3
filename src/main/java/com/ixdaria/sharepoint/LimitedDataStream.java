/*
 * Exposes at most limit bytes of a DataReaderBase as a DataStream. read caps each request at the
 * bytes left, and readAll gathers everything up to the limit into one array.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class LimitedDataStream extends DataStream
{
	private DataReaderBase source;

	private int limit;

	private int remaining;

	public LimitedDataStream(DataReaderBase source, int limit)
	{
		this.source = source;
		this.limit = limit;
		this.remaining = limit;
	}

	@Override
	public int read(byte[] pBuffer, int iOffset, int iCount) throws IOException
	{
		if(this.remaining <= 0)
		{
			return -1;
		}

		// Example: with limit 100 and a request for 65536, only 100 bytes are asked for; if the
		// source returns 60, remaining becomes 40 and the next call asks for 40.
		int iReadCount = this.remaining < iCount ? this.remaining : iCount;
		int iCurCount = this.source.readBytes(pBuffer, iOffset, iReadCount);
		// A -1 or 0 from the source leaves remaining unchanged and is passed back as is.
		if(iCurCount > 0)
		{
			this.remaining -= iCurCount;
		}
		return iCurCount;
	}

	@Override
	public byte[] readAll() throws IOException
	{
		DataWriter pWriter = new DataWriter();

		byte[] pBuffer = new byte[65536];
		while(true)
		{
			int iCount = this.read(pBuffer, 0, pBuffer.length);
			if(iCount == -1)
			{
				break;
			}
			pWriter.write(pBuffer, 0, iCount);
		}

		return pWriter.toByteArray();
	}

}
