/*
 * Callbacks matching CacheEventDispatcher's six fire methods. Each one receives a ModelObject
 * holding the dispatcher as source and the object passed to the fire call.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.ani.event.EventModel;

import java.util.EventListener;

public interface CacheListener extends EventListener
{
	public void onAdded(EventModel.ModelObject<?> model);
	public void onRemoved(EventModel.ModelObject<?> model);
	public void onUpdated(EventModel.ModelObject<?> model);
	public void onMoved(EventModel.ModelObject<?> model);
	public void onCleared(EventModel.ModelObject<?> model);
	public void onChanged(EventModel.ModelObject<?> model);
}
