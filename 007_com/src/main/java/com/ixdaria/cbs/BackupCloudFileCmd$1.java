package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.ani.event.EventModel;

class BackupCloudFileCmd$1 extends CloudEventAdapter
{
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
		DisplayItem item = new DisplayItem();
		item.name = message;
		item.description = "";
		item.index = -1;
		this.cmd.backupReporter.fireLogBackup(item);
		this.cmd.backupReporter.fireLogInfoIfChanged(message);
	}
	
	@Override
	public void doWarn(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		DisplayItem item = new DisplayItem();
		item.name = message;
		item.description = "";
		item.index = -1;
		this.cmd.backupReporter.fireLogBackup(item);
		this.cmd.backupReporter.fireLogWarn(message);
	}
	
	@Override
	public void doError(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		DisplayItem item = new DisplayItem();
		item.name = message;
		item.description = "";
		item.index = -1;
		this.cmd.backupReporter.fireLogBackup(item);
		this.cmd.backupReporter.fireLogError(message);
	}
	
	@Override
	public void doHideInfo(EventModel.ModelObject<?> object)
	{
		if (object == null)
		{
			return;
		}
		String message = object.toString();
		DisplayItem item = new DisplayItem();
		item.name = message;
		item.description = "";
		item.index = -1;
		this.cmd.backupReporter.fireLogBackup(item);
		this.cmd.backupReporter.fireRawEvent(message);
	}
}
