/*
 * Wraps any object in a BackupEvent sourced here and passes it to each listener in list order.
 */
package com.ixdaria.sharepoint;

import java.util.List;

/**
 * general purpose notifier
 */
public class EventNotifier extends BackupSession {
	public void fireEvent(final Object event) {
		final BackupEvent e = new BackupEvent(this, event);

		// Listeners run while the inherited lock is held.
		lock.lock();
		try {
			for (RestoreEventListener listener : (List<RestoreEventListener>) listeners) {
				listener.onEvent(e);
			}
		} finally {
			lock.unlock();
		}
	}
}
