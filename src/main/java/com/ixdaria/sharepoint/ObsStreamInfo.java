/*
 * Abstract named stream source: subclasses open the stream and say whether it can resume, and
 * openAtOffset reaches an offset by reading from the start and discarding bytes.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

public abstract class ObsStreamInfo
{
	protected String name;

	protected ObsStreamInfo(String name) 
	{
		this.name = name;
	}

	protected abstract InputStream openStream(long minRequiredBytes) throws ServiceException, BackupException2;

	protected InputStream openAtOffset(long startOffset) throws ServiceException, IOException
	{
		InputStream retVal = openStream(0);
		try {
			if (startOffset > 0) 
			{
				long seekedBytes = 0;
				byte[] buff = new byte[64 * 1024];
				for (long remBytes = startOffset; remBytes > 0; remBytes -= seekedBytes) 
				{
					// Reads at most 64 KiB at a time, so offset 100000 takes 65536 then 34464
					// bytes; an early end throws and the stream is closed.
					seekedBytes = retVal.read(buff, 0, (int) Math.min(remBytes, buff.length));
					if (seekedBytes < 0)
						throw new IOException("Fail to seek stream to target offset "+startOffset+", current pos=" + (startOffset-remBytes) );
				}
			}
			return retVal;
			
		} catch (IOException e)	{
			retVal.close();
			throw e;
		}
	}

	protected abstract boolean canResume();
}
