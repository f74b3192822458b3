/*
 * Runs lvdisplay with no arguments under the command name "lvdisplay"; this class defines no
 * parsing of its output.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class LvDisplayCommand extends DiskInfoCommand
{
	public LvDisplayCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "lvdisplay";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape("lvdisplay") };
	}
}
