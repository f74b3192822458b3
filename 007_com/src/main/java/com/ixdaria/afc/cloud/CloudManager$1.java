/*
 * Event listener for one operation that copies the CloudFileInfo carried by a received event into
 * the shared context for later reading.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;

class CloudManager$1 extends CloudEventAdapter
{
	final CloudOpContext context;

	CloudManager$1(CloudManager _this, CloudOpContext context)
	{
		super();
		
		this.context = context;
	}

	@Override
	public void onObjectReceived(final ModelObject<?> e)
	{
		this.context.fileInfo = (CloudFileInfo) e.getObject();
	} 
}
