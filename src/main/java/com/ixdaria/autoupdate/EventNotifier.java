package com.ixdaria.autoupdate;

/**
 * Fire events to listeners
 * 
 */
public class EventNotifier extends EventSource {
	
	/**
	 * Notify all of the listeners
	 * 
	 * @param objRtnValue the object to be broadcast to listeners
	 */
	public void notifyListeners(java.util.ArrayList objRtnValue) {
		
		/* Fire an event to all listeners */
		ValueEvent event = new ValueEvent(this, objRtnValue);
		
		/* Get a list of all listeners registered. */
		Object[] listListeners;
		synchronized (listeners) {
			listListeners = getListeners().toArray();
		}
		
		// Listeners are snapshotted into an array first, so changes to the registrations during a
		// callback do not disturb this loop.
		for (int i = 0; listListeners != null && i < listListeners.length; i++) {
			((ChannelListener)listListeners[i]).onEvent(event);
		}
	}
}
