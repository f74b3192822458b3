package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

/**
 * <p/>
 * Log event handling {@link EventListener}
 */
public interface LogListener extends EventListener 
{
	
    /**
     * Called for each dispatched event
     * 
     * @param logFile <code>EventModel.ModelObject</code>
     */
    public void onEvent(EventModel.ModelObject<?> logFile);
	
}
