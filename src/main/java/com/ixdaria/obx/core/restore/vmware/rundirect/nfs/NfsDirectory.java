/*
 * A directory node that owns its child nodes and keeps three shared records in step with them: the
 * server's fileById map and the file system stat's used disk space and used file slot counters.
 * addChild registers a node and adds its size and one slot. releaseChild undoes this, recursing
 * into subdirectories and closing files; removeChild and clearChildren both go through it.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.io.ReadableSource;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class NfsDirectory extends NfsFileNode
{
	protected final List<NfsFileNode> children = new LinkedList<NfsFileNode>();

	public NfsDirectory(NfsManager server, RandomAccessFactory localFile, NfsFileSystemStat fileSystem, long fileId, String name, NfsDefaults defaults, File file)
	{
		super(server, localFile, fileSystem, fileId, name, 0, true, defaults, file);
	}

	public List<NfsFileNode> getChildren()
	{
		return this.children;
	}

	public void clearChildren()
	{
		for (NfsFileNode next: this.children)
		{
			releaseChild(next);
		}
		this.children.clear();
	}

	public void removeChild(NfsFileNode child)
	{
		this.children.remove(child);
		releaseChild(child);
	}

	/**
	 * A stream file closes its wrapped source before its local handle. Close failures are printed
	 * and swallowed, so the id is still unmapped and the counters still reduced. The size
	 * subtracted is the current one, so a node added at 100 bytes and grown to 300 subtracts 300.
	 */
	private void releaseChild(NfsFileNode next)
	{
		this.server.fileById.remove(Long.valueOf(next.getFileId()));
		if (next instanceof NfsDirectory)
		{
			NfsDirectory nextDir = (NfsDirectory) next;
			nextDir.clearChildren();
		}
		else if (next instanceof NfsFile)
		{
			if (next instanceof NfsStreamFile)
			{
				try
				{
					NfsStreamFile nsf = (NfsStreamFile) next;
					nsf.closeWrapped();
				}
				catch (Throwable ex)
				{
					ex.printStackTrace();
				}
			}
			try
			{
				NfsFile nf = (NfsFile) next;
				nf.close();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace();
			}
		}
		this.fileSystem.usedDiskSpace -= next.getFileSize();
		NfsFileSystemStat fileSystemStat = this.fileSystem;
		fileSystemStat.usedFileSlots -= 1L;
	}

	public void addChild(NfsFileNode child)
	{
		this.server.fileById.put(Long.valueOf(child.getFileId()), child);
		this.children.add(child);
		this.fileSystem.usedDiskSpace += child.getFileSize();
		NfsFileSystemStat fileSystemStat = this.fileSystem;
		fileSystemStat.usedFileSlots += 1L;
	}

	/**
	 * Ids come from the server's shared counter, so every node created here gets a new, increasing
	 * id.
	 */
	public NfsDirectory createDirectory(File file, NfsDefaults defaults)
	{
		if (!file.isDirectory()) return null;
		NfsDirectory next = new NfsDirectory(this.server, this.localFile, this.fileSystem, this.server.nextFileId.getAndIncrement(), file.getName(), defaults, file);
		addChild(next);
		return next;
	}

	/**
	 * The node size is taken from head's length when a head is given, and from the local file
	 * otherwise.
	 */
	public NfsFile createFile(ReadableSource head, File file, NfsDefaults defaults) throws IOException
	{
		if (file.isDirectory()) return null;
		NfsStreamFile next = new NfsStreamFile(this.server, this.localFile, this.fileSystem, this.server.nextFileId.getAndIncrement(), file.getName(), (head != null) ? head.getLength() : file.length(),
				defaults, file, head);
		addChild(next);
		return next;
	}

	public NfsFile createRandomAccessFile(File file, NfsDefaults defaults)
	{
		if (file.isDirectory()) return null;
		NfsRandomAccessFile next = new NfsRandomAccessFile(this.server, this.localFile, this.fileSystem, this.server.nextFileId.getAndIncrement(), file.getName(), file.length(), defaults, file);
		addChild(next);
		return next;
	}
}
