/*
 * Cancels the owning watcher when any of the seven overridden delta events fires. Each handler
 * routes to one synchronized method.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.DeltaEventAdapter;

class ThreadEventListener extends DeltaEventAdapter {
	final HotUploadWatcher owner;

	ThreadEventListener(HotUploadWatcher owner) {
		this.owner = owner;
	}

	private synchronized void notifyOwner() {
		// The cancelled flag is set before the source is cancelled, and the source cancel is
		// skipped while the owner has no file source.
		owner.cancelled = true;
		if (owner.fileSource != null) {
			owner.fileSource.cancel();
		}
	}

	@Override
	public void onEventG(AppEvent event) {
		notifyOwner();
	}

	@Override
	public void onEventJ(AppEvent event) {
		notifyOwner();
	}

	@Override
	public void onEventH(AppEvent event) {
		notifyOwner();
	}

	@Override
	public void onEventI(AppEvent event) {
		notifyOwner();
	}

	@Override
	public void onEventY(AppEvent event) {
		notifyOwner();
	}

	@Override
	public void onEventZ(AppEvent event) {
		notifyOwner();
	}

	@Override
	public void onEventUpperK(AppEvent event) {
		notifyOwner();
	}
}
