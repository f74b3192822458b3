/*
 * Declares one callback for each fireEventX method of CloudEvent, E through W, on top of the
 * GeneralEventListener callbacks. Each receives a ModelObject holding the firing CloudEvent and
 * the data passed to the fire method.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListener;

public interface CloudEventListener extends GeneralEventListener
{
	/**
	 * Callbacks run on the firing thread while CloudEvent holds R_LOCK.
	 */
	public void onEventE(EventModel.ModelObject<?> model);
	
	public void onEventF(EventModel.ModelObject<?> model);
	
	public void onEventG(EventModel.ModelObject<?> model);
	
	public void onEventH(EventModel.ModelObject<?> model);
	
	public void onEventI(EventModel.ModelObject<?> model);
	
	public void onEventJ(EventModel.ModelObject<?> model);
	
	public void onEventK(EventModel.ModelObject<?> model);
	
	public void onEventL(EventModel.ModelObject<?> model);
	
	/**
	 * Called by CloudEvent.fireEventM, which updateProgress uses with a boxed int byte count.
	 */
	public void onEventM(EventModel.ModelObject<?> model);
	
	public void onEventN(EventModel.ModelObject<?> model);
	
	public void onEventO(EventModel.ModelObject<?> model);
	
	public void onEventP(EventModel.ModelObject<?> model);
	
	public void onEventQ(EventModel.ModelObject<?> model);
	
	public void onEventR(EventModel.ModelObject<?> model);
	
	public void onEventS(EventModel.ModelObject<?> model);
	
	public void onEventT(EventModel.ModelObject<?> model);
	
	public void onEventU(EventModel.ModelObject<?> model);
	
	public void onEventV(EventModel.ModelObject<?> model);
	
	public void onEventW(EventModel.ModelObject<?> model);
}
