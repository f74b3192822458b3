/*
 * Serves a node backed by a local file that the RandomAccessFactory opens read-write on the first
 * read, write or length change. Writes and length changes pass a SizeListener that calls setSize,
 * so the node size and the file system's used space follow the file. close hands the handle back
 * to the factory, and a later access reopens it.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.io.SizeListener;
import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;

import java.io.File;
import java.io.IOException;

public class NfsRandomAccessFile extends NfsFile
{
	private RandomAccessIO stream = null;
	/**
	 * Created with the first handle and kept across later reopenings.
	 */
	private SizeListener listener = null;

	public NfsRandomAccessFile(NfsManager server, RandomAccessFactory localFile, NfsFileSystemStat fileSystem, long fileId, String name, long size, NfsDefaults defaults, File file)
	{
		super(server, localFile, fileSystem, fileId, name, size, defaults, file);
	}

	/**
	 * Synchronized so concurrent callers share one handle; without a factory it throws instead of
	 * opening anything.
	 */
	private RandomAccessIO openHandle()
			throws IOException
	{
		synchronized (this)
		{
			if (this.stream == null)
			{
				if (this.localFile == null)
				{
					throw new IOException("No parent");
				}
				this.stream = this.localFile.open(this.file, "rw");
				if (this.listener == null)
				{
					this.listener = new SizeListener()
					{
						@Override
						public void sizeChanged(long newSize)
						{
							NfsRandomAccessFile.this.setSize(newSize);
						}
					};
				}
			}
			return this.stream;
		}
	}

	@Override
	public int read(String fileId, long pos, byte[] buffer, int startPos, int size)
			throws IOException
	{
		return openHandle().read(fileId, pos, buffer, startPos, size);
	}

	public void write(String fileId, long pos, byte[] buffer, int startPos, int size)
			throws IOException
	{
		openHandle().write(fileId, pos, buffer, startPos, size, this.listener);
	}

	public void setLength(String fileId, long length)
			throws IOException
	{
		openHandle().setLength(fileId, length, this.listener);
	}

	@Override
	public void close()
			throws IOException
	{
		synchronized (this)
		{
			if (this.stream != null)
			{
				if (this.localFile != null)
				{
					this.localFile.close(this.file, this.stream);
				}
				else
				{
					this.stream.close();
				}
				this.stream = null;
			}
		}
	}
}
