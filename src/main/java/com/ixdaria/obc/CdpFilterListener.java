// Written for this build: the listener of a CdpFilterEvent; members taken from the events its callers fire.
package com.ixdaria.obc;

import java.util.EventListener;

public interface CdpFilterListener extends EventListener
{
	/** A new CDP filter was confirmed in the filter dialog. */
	void filterAdded(BackupFilter filter);

	/** An existing CDP filter was changed in the filter dialog. */
	void filterEdited(BackupFilter filter);
}
