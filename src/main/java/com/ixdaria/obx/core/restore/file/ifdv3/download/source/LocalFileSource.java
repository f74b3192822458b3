/*
 * Reads a local file as a SourceStream, counting the position and reporting each read's byte count
 * to an optional CloudEvent. The handle comes from a SourceFileStore when one is given, and close
 * hands it back there. Otherwise this class opens the file itself and closes it.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile;

import java.io.File;
import java.io.IOException;

public class LocalFileSource implements SourceStream
{
	// Variables
	private final String path;
	private final CloudEvent connection;
	private final LocalRandomAccessFile handle;
	private final SourceFileStore store;

	protected long position = 0;

	public LocalFileSource(String path, CloudEvent connection, SourceFileStore store) throws IOException
	{
		this.path = path;
		this.connection = connection;
		this.store = store;

		if (this.store != null)
		{
			this.handle = this.store.openFile(path, "r");
		}
		else
		{
			handle = new LocalRandomAccessFile(new File(path), "r");
		}
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		int n = handle.read(b, off, len);
		if (n > 0)
		{
			position += n;
			if (connection != null)
			{
				connection.fireEventM(n);
			}
		}
		return n;
	}

	@Override
	public long skip(long n)
	{
		if (n > 0)
		{
			// Skipping is done by seeking. For example, position 10 and n 5 seek to 15 and return
			// 5.
			position += n;
		}

		// Move the file pointer to the updated file offset
		handle.seek(position);

		return n;
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void close()
	{
		if (store != null)
		{
			// Hand the file back to the store instead of closing it
			store.releaseFile(path, handle);
		}
		else
		{
			handle.close();
		}
	}
}
