/*
 * Serves a read-only node. Reads go to the wrapped ReadableSource when one is given, and otherwise
 * to the local file, which the factory opens "r" on first read. close only releases that local
 * handle and prints any failure; closeWrapped closes the source separately, and
 * NfsDirectory.releaseChild calls it before close.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.io.ReadableSource;
import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;

import java.io.File;
import java.io.IOException;

public class NfsStreamFile extends NfsFile
{
	private final ReadableSource wrapped;
	private RandomAccessIO openStream = null;

	public NfsStreamFile(NfsManager server, RandomAccessFactory localFile, NfsFileSystemStat fileSystem, long fileId, String name, long size, NfsDefaults defaults, File file, ReadableSource wrapped)
	{
		super(server, localFile, fileSystem, fileId, name, size, defaults, file);
		this.wrapped = wrapped;
	}

	/**
	 * Synchronized so concurrent reads open the file once; with no factory it throws IOException.
	 */
	private RandomAccessIO getStream()
			throws IOException
	{
		synchronized (this)
		{
			if (this.openStream == null)
			{
				if (this.localFile == null)
				{
					throw new IOException("No parent");
				}
				this.openStream = this.localFile.open(this.file, "r");
			}

			return this.openStream;
		}
	}

	@Override
	public int read(String filename, long offset, byte[] buffer, int startPos, int size)
			throws IOException
	{
		return (this.wrapped != null) ? this.wrapped.read(filename, offset, buffer, startPos, size) : getStream().read(filename, offset, buffer, startPos, size);
	}

	@Override
	public void close()
	{
		try
		{
			synchronized (this)
			{
				if (this.openStream != null)
				{
					if (this.localFile != null)
					{
						this.localFile.close(this.file, this.openStream);
					}
					else
					{
						this.openStream.close();
					}
					this.openStream = null;
				}
			}
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Does nothing when no source was wrapped.
	 */
	public void closeWrapped()
			throws IOException
	{
		if (this.wrapped != null)
		{
			this.wrapped.close();
		}
	}
}
