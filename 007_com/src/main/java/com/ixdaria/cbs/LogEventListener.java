/*
 * Forwards event-model log callbacks to a BackupSetEventDispatcher, choosing one dispatcher method
 * per callback. Errors and interrupts become error reports, warnings become warnings, and
 * info-type callbacks go through fireLogInfoIfChanged. Progress is wrapped in a DisplayItem for
 * fireLogBackup, and hidden info goes to fireRawEvent. Every callback does nothing when the
 * dispatcher is null, so a listener built without one is silent.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

public class LogEventListener extends LogEventAdapter
{
	protected BackupSetEventDispatcher logger;
	
	protected LogEventListener(BackupSetEventDispatcher logger)
	{
		this.logger = logger;
	}
	
	@Override
	public void doError(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireLogError(object.toString());
		}
	}
	
	@Override
	public void doWarn(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireLogWarn(object.toString());
		}
	}
	
	@Override
	public void onStart(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireLogInfoIfChanged(object.toString());
		}
	}
	
	@Override
	public void onEnd(EventModel.ModelObject object)
	{
		if (this.logger == null)
		{
			return;
		}
		// The cast assumes onEnd is only given LogEventObject instances; any other ModelObject
		// throws ClassCastException here. The label decides the outcome: "WARN" logs a warning,
		// "ERROR" reports the run as interrupted by error, and anything else, a null label
		// included, goes out as info.
		LogEventObject logObject = (LogEventObject) object;
		if ("WARN".equals(logObject.getLabel()))
		{
			this.logger.fireLogWarn(object.toString());
		}
		else if ("ERROR".equals(logObject.getLabel()))
		{
			this.logger.fireInterruptedByError(object.toString());
		}
		else
		{
			this.logger.fireLogInfoIfChanged(object.toString());
		}
	}
	
	@Override
	public void onDetailInfo(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireLogInfoIfChanged(object.toString());
		}
	}
	
	@Override
	public void onLogProgress(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			// Progress text travels as the item's name, with an empty description and index -1,
			// rather than as a plain log line.
			DisplayItem item = new DisplayItem();
			item.name = object.toString();
			item.description = "";
			item.index = -1;
			this.logger.fireLogBackup(item);
		}
	}
	
	@Override
	public void doInfo(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireLogInfoIfChanged(object.toString());
		}
	}
	
	@Override
	public void onInterrupt(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireInterruptedByError(object.toString());
		}
	}
	
	@Override
	public void doHideInfo(EventModel.ModelObject object)
	{
		if (this.logger != null)
		{
			this.logger.fireRawEvent(object.toString());
		}
	}
}
