package com.ixdaria.sharepoint;

/*
 * Event listener with an empty event handler
 */
public abstract class EventListenerAdapter extends ListenerBase implements RestoreEventListener {
	/**
	 * Subclasses override only the callbacks they need.
	 */
	@Override
	public void onEvent(BackupEvent event) {
		// noop
	}
}
