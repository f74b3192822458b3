/*
 * Sets the dirty flag on one shared BackupState whenever an event is received or updated; this
 * listener only sets the flag and never clears it.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.DeltaEventAdapter;

class DirtyFlagListener extends DeltaEventAdapter {
	final BackupState target;

	DirtyFlagListener(BackupState target) { this.target = target; }

	@Override
	public void onEventReceived(AppEvent event) {
		target.dirty = true;
	}

	@Override
	public void onEventUpdated(AppEvent event) {
		target.dirty = true;
	}
}
