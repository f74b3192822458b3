/*
 * Captures the CloudFileInfo from a received event into the context; a later received event
 * replaces the earlier value.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;

class CloudManager$6 extends CloudEventAdapter
{
	final CloudOpContext context;

	CloudManager$6(CloudManager _this, CloudOpContext context)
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
