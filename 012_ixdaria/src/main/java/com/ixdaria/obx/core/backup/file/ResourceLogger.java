/*
 * Sends per-main-command debug lines through that command's logger, prefixed with its hash code,
 * and drops them when the command has no logger.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.MainCommand;

public class ResourceLogger
{
	MainCommand mainCmd;
	
	ResourceLogger(MainCommand mainCmd)
	{
		this.mainCmd = mainCmd;
	}

	final void log(String message)
    {
		if(mainCmd.getLogger() != null)
		{
			mainCmd.getLogger().logDebug("[BRM-" + mainCmd.hashCode() + "] " + message);
		}
    }
}
