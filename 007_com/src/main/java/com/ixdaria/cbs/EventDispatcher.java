/*
 * Keeps listeners of type L and passes each fired event to every registered listener in turn,
 * wrapped with this dispatcher as its source.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.AbstractEvent;
import com.ixdaria.ani.event.EventModel;

/**
 * <p/>
 * Dispatches an event to all of the registered listeners.
 */
public class EventDispatcher<L extends LogListener> extends AbstractEvent<L>
{

  	public void addTypedListener(L listener)
  	{
    	// Null listeners are dropped without being registered.
    	if (listener == null)
    	{
    		return;
    	}
    	super.addListener(listener);
  	}
  	
  	public void fireEvent(Object event)
  	{        
        EventModel.ModelObject<Object> eventObject = new EventModel.ModelObject<Object>(this, event);
        for (LogListener listener : llListeners)
        {
            listener.onEvent(eventObject);
        }
  	}
  	
    @Override
    public void addListener(java.util.EventListener listener)
    {
    	// The cast is checked only against the erasure, LogListener, so a LogListener of any other
    	// subtype is accepted.
    	addTypedListener((L)listener);
    }

}
