/*
 * A model listener that logs each load event through the owner's storage context, tagged with a
 * fixed label and the owner's job type.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DefaultModelListener;

class RemoteBDB$Cloud$9 extends DefaultModelListener
{
	final RemoteBDB$Cloud cloud;
	
	RemoteBDB$Cloud$9( RemoteBDB$Cloud remoteBDB$Cloud )
	{
		this.cloud = remoteBDB$Cloud;
		super();
	}
	
	@Override
	public void onLoadEvent( EventModel.ModelObject o )
	{
		this.cloud.commandInfo.getStorageContext().log( "RemoteBDBCloud.runOneTimeFixes", this.cloud.jobType, o.toString() );
	}
	
}
