// Written for this build (in no file): the listener of a cloud file delete's events, by the names
// the v10 backup set delete panel (JBSetDeleteProgressPanel) implements. It is a CloudEventListener,
// so it is added to a CloudEvent: the delete commands (cbs.DeleteAllFilesCmd / DeleteBackupFilesCmd)
// report the step they are on as I events and a file they could not delete as J events.
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.ani.event.EventModel;

public abstract class CloudFileListener extends CloudEventAdapter
{
	/** A file (path as the data) is being deleted. */
	public abstract void onDeleting(LogEvent le);

	/** A file could not be deleted; the data is the path or reason. */
	public abstract void onDeleteError(LogEvent le);

	@Override
	public void onEventI(EventModel.ModelObject<?> model)
	{
		onDeleting(new LogEvent<Object>(model.getSource(), model.getObject()));
	}

	@Override
	public void onEventJ(EventModel.ModelObject<?> model)
	{
		onDeleteError(new LogEvent<Object>(model.getSource(), model.getObject()));
	}
}
