package com.ixdaria.afc.vssdatabase;

import com.ixdaria.cloud.ItemEvent;

/**
 * An adapter class that implements the methods as per {@link VSSDatabaseListener} interface
 */
public abstract class VSSDatabaseListenerAdapter  implements VSSDatabaseListener {
	
	/**
	 * Both methods do nothing, so a subclass overrides only the event it needs.
	 */
	@Override
	public void onAdded(ItemEvent event) {} 
	
	@Override
	public void onRemoved(ItemEvent event) {}

}
