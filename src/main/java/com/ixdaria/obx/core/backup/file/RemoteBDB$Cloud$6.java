/*
 * A delta event listener that forwards each debug event's object to the owner's backupSetEvent as
 * a raw event.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.delta.DeltaEventAdapter;
import com.ixdaria.ani.event.EventModel;

class RemoteBDB$Cloud$6 extends DeltaEventAdapter
{
	final RemoteBDB$Cloud cloud;
	
	RemoteBDB$Cloud$6( RemoteBDB$Cloud remoteBDB$Cloud )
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
