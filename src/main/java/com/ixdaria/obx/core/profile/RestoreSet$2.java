/*
 * Cloud event adapter that relays each event level to a backup set dispatcher. Debug events go out
 * as plain events and hidden info as raw events. Info goes through fireLogInfoIfChanged, and
 * warnings and errors go out as log entries.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.BackupSetEventDispatcher;

class RestoreSet$2 extends CloudEventAdapter
{
	final BackupSetEventDispatcher dispatcher;

	/**
	 * The RestoreSet argument is not stored; the adapter holds only the dispatcher.
	 */
	RestoreSet$2(RestoreSet restoreSet, BackupSetEventDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
	}

	@Override
	public void doDebug(EventModel.ModelObject event)
	{
		dispatcher.fireEvent(event);
	}

	@Override
	public void doHideInfo(EventModel.ModelObject event)
	{
		dispatcher.fireRawEvent(event);
	}

	@Override
	public void doInfo(EventModel.ModelObject event)
	{
		dispatcher.fireLogInfoIfChanged(event);
	}

	@Override
	public void doWarn(EventModel.ModelObject event)
	{
		dispatcher.fireLogWarn(event);
	}

	@Override
	public void doError(EventModel.ModelObject event)
	{
		dispatcher.fireLogError(event);
	}
}
