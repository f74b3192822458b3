/*
 * Reads /etc/fstab by running cat on it, reported under the command name "fstab".
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class FstabCommand extends DiskInfoCommand
{
	public FstabCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "fstab";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape("cat"), "/etc/fstab" };
	}
}
