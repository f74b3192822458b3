/*
 * Opens a file read-write, creating it if absent, and blocks until it holds an exclusive
 * whole-file lock, kept until releaseLock; callers still close it.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

class LockedRandomAccessFile extends RandomAccessFile
{
	protected FileLock fileLock = null;

	public LockedRandomAccessFile(File file) throws IOException
	{
		super(file, "rw");
		fileLock = getChannel().lock();
	}

	public void releaseLock()
	{
		if(fileLock == null)
		{
			return;
		}

		try
		{
			fileLock.release();
		}
		catch(Throwable t)
		{
		}
	}
}
