/*
 * Listener that keeps the context's fileInfo current: both received and updated events overwrite
 * it with the event's CloudFileInfo, so the latest event wins.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;

class CloudManager$2 extends CloudEventAdapter
{
	final CloudOpContext context;
	
	CloudManager$2(CloudManager _this, CloudOpContext context)
	{
		super();
		
		this.context = context;
	}
	
	@Override
	public void onObjectReceived(final ModelObject<?> e)
	{
		this.context.fileInfo = (CloudFileInfo) e.getObject();
	} 
	
	@Override
	public void onObjectUpdated(final ModelObject<?> e)
	{
		this.context.fileInfo = (CloudFileInfo) e.getObject();
	}
	
}
