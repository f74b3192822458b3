/*
 * Model listener that sends debug, group and hash events to the log manager as info, warning and
 * error entries, tagged for RestoreSet.createRemoteBDB. Log and load events produce no output.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.LogManager2;

class RestoreSet$1 extends DefaultModelListener
{
	final LogManager2 logManager;

	/**
	 * The RestoreSet argument is not kept; only the log manager is stored.
	 */
	RestoreSet$1(RestoreSet restoreSet, LogManager2 logManager)
	{
		this.logManager = logManager;
	}

	@Override
	public void onLogEvent(EventModel.ModelObject event)
	{
	}

	@Override
	public void onLoadEvent(EventModel.ModelObject event)
	{
	}

	@Override
	public void onDebugEvent(EventModel.ModelObject event)
	{
		logManager.logInfo("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
	}

	@Override
	public void onGroupEvent(EventModel.ModelObject event)
	{
		logManager.logWarn("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
	}

	@Override
	public void onHashEvent(EventModel.ModelObject event)
	{
		logManager.logError("[RestoreSet.createRemoteBDB]", "Restore", event.toString());
	}
}
