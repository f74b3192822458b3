/*
 * Declares the nineteen callbacks, numbered 1 to 19, through which CloudEvent delivers events;
 * CloudEvent.fireEventN calls onEventN on each registered listener.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.Listener;

public abstract interface CloudEventListener extends Listener
{
	/**
	 * Receives the model object that CloudEvent builds from the fired data, with the CloudEvent as
	 * source. An implementation that throws stops delivery to the listeners after it.
	 */
	public abstract void onEvent1(EventModel.ModelObject mo);
	
	public abstract void onEvent2(EventModel.ModelObject mo);
	
	public abstract void onEvent3(EventModel.ModelObject mo);
	
	public abstract void onEvent4(EventModel.ModelObject mo);
	
	public abstract void onEvent5(EventModel.ModelObject mo);
	
	public abstract void onEvent6(EventModel.ModelObject mo);

	public abstract void onEvent7(EventModel.ModelObject mo);
	
	public abstract void onEvent8(EventModel.ModelObject mo);

	public abstract void onEvent9(EventModel.ModelObject mo);

	public abstract void onEvent10(EventModel.ModelObject mo);

	public abstract void onEvent11(EventModel.ModelObject mo);

	public abstract void onEvent12(EventModel.ModelObject mo);

	public abstract void onEvent13(EventModel.ModelObject mo);

	public abstract void onEvent14(EventModel.ModelObject mo);

	public abstract void onEvent15(EventModel.ModelObject mo);

	public abstract void onEvent16(EventModel.ModelObject mo);

	public abstract void onEvent17(EventModel.ModelObject mo);

	public abstract void onEvent18(EventModel.ModelObject mo);

	/**
	 * Any callback added here must also be implemented by CloudEventAdapter, which implements
	 * every callback of this interface.
	 */
	public abstract void onEvent19(EventModel.ModelObject mo);

}
