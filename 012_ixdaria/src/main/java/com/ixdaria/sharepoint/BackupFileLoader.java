/*
 * Loads an entry's backup file on a pool thread, then marks it finished and wakes threads waiting
 * on its lock, even when loading fails.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

class BackupFileLoader implements Runnable {
	final CachedListBackupFile entry;
	final CloudBasic loader;

	BackupFileLoader(CachedListBackupFile task, CloudBasic loader) {
		this.entry = task;
		this.loader = loader;
	}

	@Override
	public void run() {
		synchronized (entry.lock) {
			try {
				entry.backupFile = this.loader
						.readBackupFile(BoundedQueue.toIndexKeyString(entry.indexKey), entry.fileId, entry.isDir, true);
			} catch (Throwable t) {
				// An error leaves backupFile null, which waiters then report as a failure.
				t.printStackTrace();
			} finally {
				entry.finished = true; // Notify if loading is completed
				entry.lock.notifyAll();
			}
		}
	}

}
