/*
 * Callback interface; onEvent receives each ValueEvent that the notifier fires.
 */
package com.ixdaria.autoupdate;

public interface ChannelListener extends java.util.EventListener {
	
	public void onEvent(ValueEvent event);
}
