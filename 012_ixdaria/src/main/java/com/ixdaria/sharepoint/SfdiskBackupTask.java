/*
 * Disk-information command that dumps one disk's partition table with `sfdisk -d` under a name
 * derived from the disk. The device is prepared before the command runs. load returns the parsed
 * result only when the disk has at least one PhysicalPartition2; otherwise it returns an empty
 * list.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

public class SfdiskBackupTask extends DiskInfoCommand
{
	private final Disk disk;

	public SfdiskBackupTask(LvmLogger log, File out, Disk disk)
	{
		super(log, out);
		this.disk = disk;
	}

	@Override
	public String getCommandName()
	{
		return "sfdisk_" + disk.getName();
	}

	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.resolveCommand("sfdisk"), "-d",
			disk.getDevicePath() };
	}

	@Override
	protected void prepare()
	{
		prepareDevice(disk.getDevicePath(), logger);
	}

	@Override
	public LvmNameList load()
	{
		if (hasSpecialPartition(disk))
		{
			return super.load();
		}
		else
		{
			return new LvmNameList(new LinkedList());
		}
	}

	public static boolean hasSpecialPartition(Disk d)
	{
		for (Iterator iter = d.getPartitions().iterator(); iter.hasNext(); )
		{
			Partition p = (Partition)iter.next();
			if (p instanceof PhysicalPartition2)
			{
				return true;
			}
		}
		return false;
	}

}
