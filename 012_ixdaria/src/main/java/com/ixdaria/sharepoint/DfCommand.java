/*
 * Runs plain df with no arguments under the name "df" and answers false to the base class's
 * shouldCheckExit hook.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class DfCommand extends DiskInfoCommand
{
	public DfCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	@Override
	public String getCommandName()
	{
		return "df";
	}
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape("df") };
	}
	
	@Override
	protected boolean shouldCheckExit()
	{
		return false;
	}
}
