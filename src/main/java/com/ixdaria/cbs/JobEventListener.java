/*
 * Forwards each event kind from a dispatcher to the matching logging method on the log model it
 * was given. A notify event is also treated as a cancellation request for the owning space free-up
 * manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

class JobEventListener extends DefaultModelListener
{
	final DefaultLogModel log;
	final SpaceFreeUpManager owner;

	JobEventListener(SpaceFreeUpManager owner, DefaultLogModel log)
	{
		super();
		this.owner = owner;
		this.log = log;
	}

	@Override
	public void onLoadEvent(EventModel.ModelObject event)
	{
		log.logLoadEvent(event);
	}

	@Override
	public void onDebugEvent(EventModel.ModelObject event)
	{
		log.logDebugEvent(event);
	}

	@Override
	public void onGroupEvent(EventModel.ModelObject event)
	{
		log.logGroupEvent(event);
	}

	@Override
	public void onHashEvent(EventModel.ModelObject event)
	{
		log.logHashEvent(event);
	}

	@Override
	public void onMergeEvent(EventModel.ModelObject event)
	{
		log.logMergeEvent(event);
	}

	@Override
	public void onNotifyEvent(EventModel.ModelObject event)
	{
		log.logNotifyEvent(event);
		// The notify event is logged before cancel, so it is recorded before the manager sets its
		// cancelled flag and stops its current retention runner and delta merge job.
		owner.cancel();
	}
}
