/*
 * Listens for state change events and stores each event's payload, cast to HandleType, as the
 * bound controller's currentState; a payload of another type throws ClassCastException.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

class ControllerBinderA extends EventAdapterBase
{
	final TransferFileController controller;

	ControllerBinderA( CloudManager cldmgr, TransferFileController controller )
	{
		this.controller = controller;
	}
	
	@Override
	public void onStateChange( AppEvent evt )
	{
		 ( (TransferFileController)this.controller ).currentState = (HandleType)evt.getPayload();
	}
}
