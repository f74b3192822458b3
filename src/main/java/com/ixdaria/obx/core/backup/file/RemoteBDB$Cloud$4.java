/*
 * A general event listener that passes each debug event's object, unchanged, as a raw event to the
 * owner's backupSetEvent.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListenerAdapter;

class RemoteBDB$Cloud$4 extends GeneralEventListenerAdapter
{
	final RemoteBDB$Cloud cloud;
	
	RemoteBDB$Cloud$4( RemoteBDB$Cloud remoteBDB$Cloud )
	{
		this.cloud = remoteBDB$Cloud;
		super();
	}
	
	@Override
	public void doDebug( EventModel.ModelObject o )
	{
		this.cloud.backupSetEvent.fireRawEvent( o.getObject() );
	}
	
}
