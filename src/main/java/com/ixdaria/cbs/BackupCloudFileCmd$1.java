/*
 * Relays cloud events to a BackupCloudFileCmd's backupEvent, one handler each for info, warning,
 * error and hidden-info messages. Each handler sends the message twice: first as a LogEvent with
 * empty detail and code -1 through fireLogBackupEvent, then through the fire method for its level.
 * A null event object is ignored.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.ani.event.EventModel;

class BackupCloudFileCmd$1 extends CloudEventAdapter
{
	/**
	 * The owning command's backupEvent is read at each callback, not captured at construction.
	 */
	final BackupCloudFileCmd cmd;
	
	BackupCloudFileCmd$1(BackupCloudFileCmd cmd)
	{
		this.cmd = cmd;
	}
	
	@Override
	public void doInfo(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		LogEvent item = new LogEvent();
		item.message = message;
		item.detail = "";
		item.code = -1;
		// The LogEvent copy is fired before the level-specific event, so the two arrive at the
		// dispatcher in that order.
		this.cmd.backupEvent.fireLogBackupEvent(item);
		this.cmd.backupEvent.fireLogInfoEvent(message);
	}
	
	@Override
	public void doWarn(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		LogEvent item = new LogEvent();
		item.message = message;
		item.detail = "";
		item.code = -1;
		this.cmd.backupEvent.fireLogBackupEvent(item);
		this.cmd.backupEvent.fireLogWarnEvent(message);
	}
	
	@Override
	public void doError(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		LogEvent item = new LogEvent();
		item.message = message;
		item.detail = "";
		item.code = -1;
		this.cmd.backupEvent.fireLogBackupEvent(item);
		this.cmd.backupEvent.fireLogErrorEvent(message);
	}
	
	@Override
	public void doHideInfo(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		LogEvent item = new LogEvent();
		item.message = message;
		item.detail = "";
		item.code = -1;
		this.cmd.backupEvent.fireLogBackupEvent(item);
		this.cmd.backupEvent.fireLogHideInfoEvent(message);
	}
}
