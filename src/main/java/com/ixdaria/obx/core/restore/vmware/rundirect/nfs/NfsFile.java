/*
 * Base for file nodes: subclasses supply read and close, while delete and move close the node,
 * change its local file and re-link it under a directory.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;

import java.io.File;
import java.io.IOException;

public abstract class NfsFile extends NfsFileNode
{
	protected NfsReadBuffer buffer;

	public NfsFile(NfsManager server, RandomAccessFactory localFile, NfsFileSystemStat fileSystem, long fileId, String name, long size, NfsDefaults defaults, File file)
	{
		super(server, localFile, fileSystem, fileId, name, size, false, defaults, file);
	}

	public abstract int read(String name, long offset, byte[] buffer, int start, int length)
			throws IOException;

	public abstract void close()
			throws IOException;

	public NfsReadBuffer getBuffer()
	{
		if (this.buffer == null)
		{
			this.buffer = new NfsReadBuffer();
		}
		return this.buffer;
	}

	public void delete(NfsDirectory owner)
			throws IOException
	{
		close();
		FileUtil.delete(this.file);
		owner.removeChild(this);
	}

	/**
	 * The node already at the target is deleted first. This node then keeps its file id but takes
	 * the target's path and name, and re-adding it counts its size again.
	 */
	public void move(NfsDirectory from, NfsDirectory to, NfsFile newFile)
			throws IOException
	{
		newFile.delete(to);
		close();
		from.removeChild(this);
		FileUtil.renameTo(this.file, newFile.file);
		this.file = newFile.file;
		this.fileName = newFile.fileName;
		to.addChild(this);
	}
}
