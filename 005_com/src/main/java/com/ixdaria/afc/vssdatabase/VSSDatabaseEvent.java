package com.ixdaria.afc.vssdatabase;

import com.ixdaria.cloud.EventSupport;
import com.ixdaria.cloud.ItemEvent;

import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

/**
 * Fires added and removed events to the registered {@link VSSDatabaseListener} instances.
 */
public class VSSDatabaseEvent extends EventSupport
{
	
  /** 
   * Call callback when a item is added to list of items
   */
	public void fireAdded(Object source) {
		ItemEvent event 			= new ItemEvent(this, source);
		// The listeners are cast to List, so EventSupport must store them as a List.
		for (Iterator it = ((List) listeners).iterator(); it.hasNext();)
		{
			// addListener lets only VSSDatabaseListener instances in, which is what keeps this
			// cast valid.
			VSSDatabaseListener listener 		= (VSSDatabaseListener) it.next();
			listener.onAdded(event);
		}
	}

  /** 
   * Call callback when a item is removed from list of items
   */
	public void fireRemoved(Object source) {
		ItemEvent 				event = new ItemEvent(this, source);
		for (Iterator it = ((List) listeners).iterator(); it.hasNext();)
		{
			VSSDatabaseListener listener 		= (VSSDatabaseListener) it.next();
			listener.onRemoved(event);
		}
	}
	
	/**
	 *  Add listener
	 * 
	 * @param listener
	 *          the listener to be added
	 */
	@Override
	public final void addListener(EventListener listener)
	{
		// A null listener is ignored instead of being rejected.
		if (listener == null) { return; }
		
		if (! (listener instanceof VSSDatabaseListener))
		{
			throw new IllegalArgumentException( "[VSSDatabaseEvent.addListener] Instance of VSSDatabaseEvent.Listener is expected. " + listener.getClass());
		}
		
		super.addListener(listener);
	}
}
