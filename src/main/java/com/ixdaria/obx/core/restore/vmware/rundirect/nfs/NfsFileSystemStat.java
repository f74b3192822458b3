/*
 * Reports free disk space and free file slots as the base values minus the usage counted by the
 * nodes, which change these protected counters directly.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

import com.ixdaria.afc.vmware.nfs.NfsVFSFileSysSTAT;

public class NfsFileSystemStat extends NfsVFSFileSysSTAT
{
	protected long usedDiskSpace = 0L;
	protected long usedFileSlots = 0L;

	public NfsFileSystemStat(long totalDiskSpace, long freeDiskSpace, long freeDiskSpaceAvailableToCaller, long totalFileSlots, long freeFileSlots, long freeFileSlotsAvailableToCaller,
			long maxFileSize, long fileSystemId)
	{
		super(totalDiskSpace, freeDiskSpace, freeDiskSpaceAvailableToCaller, totalFileSlots, freeFileSlots, freeFileSlotsAvailableToCaller, maxFileSize, fileSystemId);
	}

	/**
	 * With base free space of 1000 and 300 bytes used, 700 is reported; the other getters subtract
	 * their counter the same way.
	 */
	@Override
	public long getFreeDiskSpace()
	{
		return super.getFreeDiskSpace() - this.usedDiskSpace;
	}

	@Override
	public long getFreeDiskSpaceAvailableToCaller()
	{
		return super.getFreeDiskSpaceAvailableToCaller() - this.usedDiskSpace;
	}

	@Override
	public long getFreeFileSlots()
	{
		return super.getFreeFileSlots() - this.usedFileSlots;
	}

	@Override
	public long getFreeFileSlotsAvailableToCaller()
	{
		return super.getFreeFileSlotsAvailableToCaller() - this.usedFileSlots;
	}
}
