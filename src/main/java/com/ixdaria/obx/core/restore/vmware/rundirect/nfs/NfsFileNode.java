/*
 * Base node that fills the NFS attribute record from the file system stat and the defaults, with
 * type NF3DIR for directories and NF3REG otherwise, and keeps the local File it serves. Its size
 * setter also updates the shared used disk space counter.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.vmware.nfs.NfsVFSFileATTR;
import com.ixdaria.afc.vmware.nfs.INfsVFSConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;

import java.io.File;

public abstract class NfsFileNode extends NfsVFSFileATTR
{
	protected final NfsManager server;
	protected final RandomAccessFactory localFile;
	protected final NfsFileSystemStat fileSystem;
	protected File file;

	public NfsFileNode(NfsManager server, RandomAccessFactory localFile, NfsFileSystemStat fileSystem, long fileId, String name, long size, boolean isDir, NfsDefaults defaults, File file)
	{
		super(fileSystem.getFileSystemId(), fileId, name, size, fileSystem.getMaxFileSize(), (isDir) ? INfsVFSConstants.Type.NF3DIR.getValue() : INfsVFSConstants.Type.NF3REG.getValue(), defaults.mode,
				defaults.accessTimeSec, defaults.accessTimeNanoSec, defaults.createTimeSec, defaults.createTimeNanoSec, defaults.lastModifiedTimeSec,
				defaults.lastModifiedTimeNanoSec, defaults.uid, defaults.gid);
		this.server = server;
		this.localFile = localFile;
		this.fileSystem = fileSystem;
		this.file = file;
	}

	public File getFile()
	{
		return this.file;
	}

	/**
	 * Swaps the old size for the new one in the used total; for example, going from 100 to 250
	 * raises used space by 150.
	 */
	public void setSize(long size)
	{
		this.fileSystem.usedDiskSpace -= this.fileSize;
		this.fileSystem.usedDiskSpace += size;
		this.fileSize = size;
	}

	public void setTimes(long accessTimeSec, long accessTimeNanoSec)
	{
		this.accessTimeSec = accessTimeSec;
		this.accessTimeNanoSec = accessTimeNanoSec;
	}

	/**
	 * Sets the last modified time in seconds and nanoseconds.
	 */
	public void setAllocation(long lastModifiedTimeSec, long lastModifiedTimeNanoSec)
	{
		this.lastModifiedTimeSec = lastModifiedTimeSec;
		this.lastModifiedTimeNanoSec = lastModifiedTimeNanoSec;
	}
}
