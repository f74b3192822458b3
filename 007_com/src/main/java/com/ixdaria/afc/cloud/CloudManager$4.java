/*
 * Listener that stores the CloudFileInfo from a received event in the operation's context; an
 * event carrying any other object fails the cast.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;

class CloudManager$4 extends CloudEventAdapter
{
	final CloudOpContext context;

	CloudManager$4(CloudManager _this, CloudOpContext context)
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
