/*
 * Implements every CloudEventListener callback, E through W, as an empty method on top of
 * GeneralEventListenerAdapter. A listener can extend it and override only the events it handles,
 * and any event without an override is silently ignored.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEventListenerAdapter;

public class CloudEventAdapter extends GeneralEventListenerAdapter implements CloudEventListener
{
	
	@Override
	public void onEventE(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventF(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventG(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventH(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventI(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventJ(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventK(EventModel.ModelObject<?> model)
	{}
	
	public void onInterrupt(EventModel.ModelObject<?> model)
	{}
	
	/**
	 * Empty hooks for the info, error and completed events that the v7 server jobs' listeners
	 * (DeleteBackupDataListener, DeleteBackupDataJob2, 009 DeleteJob) override.
	 */
	public void onInfo(EventModel.ModelObject<?> model)
	{}
	
	public void onError(EventModel.ModelObject<?> model)
	{}
	
	public void onCompleted(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventL(EventModel.ModelObject<?> model)
	{}
	
	/**
	 * onEventM receives the byte counts that CloudEvent.updateProgress fires, so leaving it empty
	 * drops progress updates.
	 */
	@Override
	public void onEventM(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventN(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventO(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventP(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventQ(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventR(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventS(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventT(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventU(EventModel.ModelObject<?> model)
	{}
	
	@Override
	public void onEventV(EventModel.ModelObject<?> model)
	{}
	
	/**
	 * Any callback added to CloudEventListener needs an empty body here too, or this class stops
	 * compiling.
	 */
	@Override
	public void onEventW(EventModel.ModelObject<?> model)
	{}
}
