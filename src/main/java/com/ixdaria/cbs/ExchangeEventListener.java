/*
 * Callbacks an ExchangeEventSource makes when an object is created, deleted or reports progress,
 * each getting a ModelObject that pairs the source with the object.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

public abstract interface ExchangeEventListener extends EventListener
{
	public abstract void onCreated(EventModel.ModelObject<Object> object);

	public abstract void onDeleted(EventModel.ModelObject<Object> object);

	/**
	 * cur and total carry the done and total values given to fireProgress, unchanged.
	 */
	public abstract void onProgress(EventModel.ModelObject<Object> object, String path, long cur, long total);
}
