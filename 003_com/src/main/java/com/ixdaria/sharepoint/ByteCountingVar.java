/*
 * Counts a stream's bytes: readInt calls read in 64 KiB chunks until it returns -1 and sums the
 * lengths, so the stream is consumed afterwards.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class ByteCountingVar extends DataVarStream implements IntReader
{
	@Override
	public int readInt() throws IOException
	{
		int iCount = 0;
		byte[] pBuffer = new byte[65536];
		while(true)
		{
			int iLength = this.read(pBuffer, 0, pBuffer.length);

			if(iLength == -1)
			{
				break;
			}

			iCount += iLength;
		}
		return iCount;
	}
	
}
