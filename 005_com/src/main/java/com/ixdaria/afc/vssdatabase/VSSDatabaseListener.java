package com.ixdaria.afc.vssdatabase;

import com.ixdaria.cloud.ItemEvent;

import java.util.EventListener;

/**
 * Listener interface to be implemented on consumer/client in order to 
 * receive the events fired from {@link VSSDatabaseEvent}
 *
 */
public interface VSSDatabaseListener extends EventListener
{
	
	/**
	 * Process an added item
	 */
	public void onAdded (final ItemEvent event);
	
	/**
	 * Process a removed item
	 */
	public void onRemoved (final ItemEvent event);

}
