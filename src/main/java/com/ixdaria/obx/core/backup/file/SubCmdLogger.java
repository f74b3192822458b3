/*
 * Writes sub-command scheduling messages as hidden info events on the command's backup event,
 * tagged with the command's hash code.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;

/**
 * A simple logger used by SubCmdPool.
 */
public class SubCmdLogger
{
	AbstractBreakDownableMainCmd command;

	SubCmdLogger(AbstractBreakDownableMainCmd command)
	{
		this.command = command;
	}

	final void log(String message)
	{
		// Messages are dropped when the command has no backup event.
		if (command.backupEvent != null)
			command.backupEvent.fireHideInfoEvent("[BRM-" + command.hashCode() + "] " + message);
	}
}
