/*
 * Runs efibootmgr -v against one disk; the command name carries the disk name so each disk gets
 * its own entry, and prepare waits for the disk path first.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class EfiBootMgrDiskCommand extends DiskInfoCommand
{
	private Disk disk;

	public EfiBootMgrDiskCommand(LvmLogger logger, File workDir, Disk disk)
	{
		super(logger, workDir);

		this.disk = disk;
	}

	@Override
	public String getCommandName()
	{
		return "efibootmgr_" + disk.getName();
	}

	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { "efibootmgr", "-d", disk.getName6(), "-v" };
	}

	@Override
	protected void prepare()
	{
		waitForPath(disk.getName6(), logger);
	}
}
