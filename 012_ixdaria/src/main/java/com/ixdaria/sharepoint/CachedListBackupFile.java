package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.concurrent.ExecutorService;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class CachedListBackupFile implements BackupEntry {
	volatile BackupFile backupFile = null;
	/**
	 * Equality and ordering depend only on this key. Two entries with the same key count as equal
	 * even when their file IDs differ.
	 */
	private long sortKey; // Key used by compareTo
	public int indexKey;
	public long fileId;
	public boolean isDir;

	private boolean started = false; // True if the loader is started
	boolean finished = false; // True if the loader is finished
	final Object lock = new Object(); // Synchronize lock

	public CachedListBackupFile() {
	}

	public CachedListBackupFile(long sortKey, String indexKey, long fileId, boolean isDir) {
		super();
		this.sortKey = sortKey;
		this.indexKey = BoundedQueue.toIndexKeyId(indexKey);
		this.fileId = fileId;
		this.isDir = isDir;
	}

	/**
	 * Starts loading the backup file in the background
	 *
	 * @param backupFileReader reader used to load the backup file
	 * @param pool             executor that runs the loading
	 */
	public void startLoad(CloudBasic backupFileReader, ExecutorService pool) {
		this.started = true; // Indicate the loader is started
		pool.execute(new BackupFileLoader(this, backupFileReader));
	}

	/**
	 * Get the cached backup file of this entry, waiting for the background loading if it was started
	 *
	 * @param loader reader used to load the backup file if no background loading was started
	 */
	public BackupFile getBackupFile(CloudBasic loader) throws BackupFileException {
		// Once an entry has been loaded, the cached result is returned without any locking.
		if (this.backupFile != null)
			return this.backupFile;

		if (!this.started) // No background loading, so load the file now
		{
			this.backupFile = loader.readBackupFile(BoundedQueue.toIndexKeyString(indexKey), this.fileId, this.isDir,
					true);
			return backupFile;
		}
		// Wait until the backup file is finished loading
		synchronized (lock) {
			try {
				while (!finished)
					lock.wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new BackupFileException("Interrupted while loading backup file of file ID = " + this.fileId);
			}
			if (this.backupFile == null)
				throw new BackupFileException("Cannot get backup file of file ID = " + this.fileId);
			return backupFile;
		}
	}

	@Override
	public int compareTo(Object other) {
		if (this == other)
			return 0;
		if (!(other instanceof CachedListBackupFile))
			throw new RuntimeException("[CachedListBackupFile.compareTo] other is not of CachedListBackupFile type!");

		CachedListBackupFile site = (CachedListBackupFile) other;
		return Long.compare(sortKey, site.sortKey);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CachedListBackupFile && compareTo(other) == 0;
	}

	/**
	 * A clone takes back only the key fields, not any backupFile that has already been loaded.
	 */
	@Override
	public Object clone() {
		return new CachedListBackupFile(sortKey, BoundedQueue.toIndexKeyString(indexKey), fileId, isDir);
	}

	@Override
	public String toString() {
		return "[CachedListBackupFile] [lFileID=" + fileId + "] [bIsDir=" + isDir + "] [sIndexKey="
				+ BoundedQueue.toIndexKeyString(indexKey) + "]";
	}

}
