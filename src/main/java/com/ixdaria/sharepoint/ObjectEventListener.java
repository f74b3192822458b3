package com.ixdaria.sharepoint;

import java.util.EventListener;

/**
 * Interface to listen to model change events.
 */
public interface ObjectEventListener
	extends EventListener
{
	/**
	 * EventDispatcher calls these from fireBeforeChange, fireAfterChange and fireOnError, holding
	 * its read lock.
	 */
	void onBeforeChange(AppEvent event);

	void onAfterChange(AppEvent event);

	void onError(AppEvent event);
}
