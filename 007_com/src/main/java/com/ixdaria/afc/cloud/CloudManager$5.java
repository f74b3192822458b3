/*
 * Event listener for a single operation that writes the received event's CloudFileInfo into the
 * shared context's fileInfo field.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel.ModelObject;

class CloudManager$5 extends CloudEventAdapter
{
	final CloudOpContext context;

	CloudManager$5(CloudManager _this, CloudOpContext context)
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
