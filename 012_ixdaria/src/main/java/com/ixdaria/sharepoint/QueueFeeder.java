/*
 * On a background thread, takes each entry from its owner and offers it to the owner's queue in
 * five-second tries until the offer is accepted, the owner stops, or an error is set; any
 * exception is stored in the owner's error field.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.TimeUnit;

class QueueFeeder implements Runnable {
	final BoundedQueue owner;

	QueueFeeder(BoundedQueue target) {
		this.owner = target;
	}

	@Override
	public void run() {
		try {

			while (owner.hasMore()) {
				CachedListBackupFile task = owner.nextEntry();
				while (!owner.isStopped() && owner.error == null) {
					if (owner.queue.offer(task, 5L, TimeUnit.SECONDS))
						break;
				}
			}
		} catch (Exception ex) {
			owner.error = ex;
		}
	}

}
