// Written for this build: the integrity check's one-callback listener of the backup context (in no file). It joins the
// chunk-reference cache's listener (afc.bfs.cloud.CacheListener, which AbstractCloudFileSystem.addListener takes):
// every cache event is handed to call with its model.
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.cloud.CacheListener;
import com.ixdaria.ani.event.EventModel;

/**
 * A listener of the chunk-reference cache that handles every kind of event the same way.
 */
public interface IAction extends CacheListener
{
	/** Called with the event's model for each added, removed, updated, moved, cleared or changed entry. */
	public void call(Object arg);

	@Override
	default void onAdded(EventModel.ModelObject<?> model) { call(model); }

	@Override
	default void onRemoved(EventModel.ModelObject<?> model) { call(model); }

	@Override
	default void onUpdated(EventModel.ModelObject<?> model) { call(model); }

	@Override
	default void onMoved(EventModel.ModelObject<?> model) { call(model); }

	@Override
	default void onCleared(EventModel.ModelObject<?> model) { call(model); }

	@Override
	default void onChanged(EventModel.ModelObject<?> model) { call(model); }
}
