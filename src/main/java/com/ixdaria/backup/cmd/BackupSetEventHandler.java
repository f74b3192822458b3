package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.ani.event.EventModel.ModelObject;

/**
 * Passes the info, warning and error lines of a cloud run (the IPC threads' task logger, BackupCmd.createEventHandler)
 * to the job log of one destination's backup-set event, the way the 007 BackupCloudFileCmd listener does.
 * Subclasses (ErrorDowngradeListener) change the level of a line before it is passed on.
 */
public class BackupSetEventHandler extends CloudEventAdapter
{
	protected final BackupSetEvent backupSetEvent;

	public BackupSetEventHandler(BackupSetEvent event)
	{
		this.backupSetEvent = event;
	}

	@Override
	public void doInfo(ModelObject<?> mo)
	{
		if (mo != null) doInfo(new LogMessage2<Object>(mo.getSource(), mo.getObject()));
	}

	@Override
	public void doWarn(ModelObject<?> mo)
	{
		if (mo != null) doWarn(new LogMessage2<Object>(mo.getSource(), mo.getObject()));
	}

	@Override
	public void doError(ModelObject<?> mo)
	{
		if (mo != null) doError(new LogMessage2<Object>(mo.getSource(), mo.getObject()));
	}

	public void doInfo(LogMessage2 message)
	{
		if (backupSetEvent != null && message != null) backupSetEvent.fireLogInfoEvent(message.getMessage());
	}

	public void doWarn(LogMessage2 message)
	{
		if (backupSetEvent != null && message != null) backupSetEvent.fireLogWarnEvent(message.getMessage());
	}

	public void doError(LogMessage2 message)
	{
		if (backupSetEvent != null && message != null) backupSetEvent.fireLogErrorEvent(message.getMessage());
	}
}
