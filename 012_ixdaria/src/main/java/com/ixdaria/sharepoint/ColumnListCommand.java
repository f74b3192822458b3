/*
 * Builds the argument list for column-oriented listing tools: unheaded NAME=value rows in bytes,
 * split by " | " as LvmEntry expects, with subclasses supplying the tool and columns.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public abstract class ColumnListCommand extends DiskInfoCommand
{
	
	public ColumnListCommand(LvmLogger logger, File workDir)
	{
		super(logger, workDir);
	}
	
	protected abstract String getColumns();
	
	protected abstract String getCommandName2();
	
	@Override
	protected String[] getCommandArgs()
	{
		return new String[] { logger.escape(getCommandName2()), "--noheadings", "--nameprefixes", "--units", "b", "--separator", " | ", "-o", getColumns() };
	}
}
