/*
 * Adapts the backup logger interface onto a TiberoBackupCmd. Info messages go to its message log
 * as non-highlighted entries and warnings go to its detail log. Both are also echoed to standard
 * output when TiberoUtil.debug is set.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupLogger;
import com.ixdaria.sharepoint.LogLevel2;
import com.ixdaria.sharepoint.TiberoUtil;

class BackupCmdLogger extends BackupLogger
{
	final TiberoBackupCmd owner;
	
	BackupCmdLogger(TiberoBackupCmd owner)
	{
		this.owner = owner;
	}
	
	@Override
	public int getLevel()
	{
		return 0;
	}

	@Override
	public void logInfo(String message)
	{
		owner.logMessage(message, false);
		if(TiberoUtil.debug)
		{
			System.out.println("[Info]" + message);
		}
	}

	@Override
	public void logWarning(String message)
	{
		owner.logLine(message, false);
		if(TiberoUtil.debug)
		{
			System.out.println("[DBug]" + message);
		}
	}

	@Override
	public boolean isEnabled(LogLevel2 level)
	{
		return isAtLeast(level, LogLevel2.NORMAL);
	}

}
