/*
 * Gives every CacheListener callback an empty body, so a subclass overrides only the events it
 * needs and the rest are ignored.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.ani.event.EventModel;

public abstract class CacheListenerAdapter implements CacheListener
{
	@Override
	public void onAdded(EventModel.ModelObject<?> model) {}
	@Override
	public void onRemoved(EventModel.ModelObject<?> model) {}
	@Override
	public void onUpdated(EventModel.ModelObject<?> model) {}
	@Override
	public void onMoved(EventModel.ModelObject<?> model) {}
	@Override
	public void onCleared(EventModel.ModelObject<?> model) {}
	@Override
	public void onChanged(EventModel.ModelObject<?> model) {}
}
