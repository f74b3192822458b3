// Written for this build (in no file): the listener a destination list (DestinationListController)
// sets on the backup set's destination callback, by the hooks it implements: a destination was
// added (the event's data is the new AbstractDestination), the selected one was changed, or the
// whole list must be loaded again from the destination settings. Same three notices as the 006
// JBSetDestinationPanel's list listener (onItemAdded / onItemRemoved refresh / onReload).
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.DestinationEvent;

interface DestinationListListener
{
	/** A destination was added; event.getData() is the new destination. */
	void onAdded(DestinationEvent event);

	/** The selected destination was changed (its status is shown again). */
	void onUpdated();

	/** The destination settings changed as a whole; the list is filled again. */
	void onReload();
}
