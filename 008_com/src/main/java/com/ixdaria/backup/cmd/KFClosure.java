/*
 * Adapts log callbacks to a backup context. Debug messages go to standard output only while
 * change-block-tracking debugging is on. Info and error messages are both fired as info events on
 * the context's event source.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.LogListenerAdapter;
import com.ixdaria.afc.microsoft.ChangeBlockTracking;

class KFClosure extends LogListenerAdapter
{
	final BackupContext backupContext;

	KFClosure(BackupContext backupContext)
	{
		this.backupContext = backupContext;
	}

	@Override
	public void doDebug(LogMessage2 message)
	{
		if(ChangeBlockTracking.DEBUG)
		{
			System.out.println(message.toString());
		}
	}

	@Override
	public void doInfo(LogMessage2 message)
	{
		backupContext.eventSource.fireInfoEvent(message.toString());
	}

	@Override
	public void doError(LogMessage2 message)
	{
		backupContext.eventSource.fireInfoEvent(message.toString());
	}
}
