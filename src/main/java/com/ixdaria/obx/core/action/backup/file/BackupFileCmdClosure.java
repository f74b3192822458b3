/*
 * Cloud listener that passes a backup command's cloud-layer messages on to that command. Progress
 * values are added to the active count in the command's stats tracker, and each log level goes to
 * the matching backupEvent method.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.backup.cmd.LogMessage2;

class BackupFileCmdClosure extends CloudListener
{
	final BackupFileCmd cmd;

	BackupFileCmdClosure(BackupFileCmd owner)
	{
		cmd = owner;
	}

	@Override
	public void doProgress(LogMessage2 lm)
	{
		// A progress message must carry an Integer value: any other type throws ClassCastException
		// here, and a null value throws NullPointerException.
		int iNodeNumber = ((Integer) lm.getValue()).intValue();

		cmd.statsTracker.addActiveCount(iNodeNumber);
	}

	@Override
	public void doDebug(LogMessage2 lm)
	{
		// Each log method below drops the message while the command has no backupEvent.
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireLogDebugEvent(lm);
		}
	}

	@Override
	public void doHideInfo(LogMessage2 lm)
	{
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireLogHideInfoEvent(lm);
		}
	}

	@Override
	public void doInfo(LogMessage2 lm)
	{
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireLogInfoEvent(lm);
		}
	}

	@Override
	public void doWarn(LogMessage2 lm)
	{
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireLogWarnEvent(lm);
		}
	}

	@Override
	public void doError(LogMessage2 lm)
	{
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireLogErrorEvent(lm);
		}
	}

	@Override
	public void doSystemInfo(LogMessage2 lm)
	{
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireSystemInfoEvent(lm);
		}
	}

	@Override
	public void doSystemError(LogMessage2 lm)
	{
		if (cmd.backupEvent != null)
		{
			cmd.backupEvent.fireSystemErrorEvent(lm);
		}
	}
}
