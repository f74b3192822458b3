package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.ReplicateScheduler;

public class CopyTask
{
	private volatile long bytesCopied = 0L;	

	private CloudStorage<? extends FileAttribute, ?> source;
	private CloudStorage<? extends FileAttribute, ?> destination;
	private PathFilter filter;

	/**
	 * Source and destination must not be null; the StorageException2 carries the argument name. The
	 * filter is stored without a check.
	 */
	public CopyTask(CloudStorage<? extends FileAttribute, ?> cmSrc, CloudStorage<? extends FileAttribute, ?> cmDest, PathFilter filter) throws StorageException2 {
		if(cmSrc == null) {
			throw new StorageException2("cmSrc");
		}
		if(cmDest == null) {
			throw new StorageException2("cmDest");
		}
		this.source = cmSrc;
		this.destination = cmDest;
		this.filter = filter;
	}
	
	public CloudStorage<? extends FileAttribute, ?> getSource() { return this.source; }	

	public CloudStorage<? extends FileAttribute, ?> getDestination() { return this.destination; }
	
	public boolean isIncluded(String sName, boolean blnIsDir) {
		return isIncludedWith(sName, blnIsDir, filter);
	}

	public static boolean isIncludedWith(String sName, boolean blnIsDir, PathFilter filter) {
		// A null name is never included. An object type the filter does not apply to always
		// passes. Otherwise the name must match include and must not match exclude, so exclude
		// wins when both match.
		if(sName == null)
			return false;
		else if(blnIsDir && !filter.applyToDirectories) // Skip filter checking if applyToDirectories is false and the object to be filtered is a directory
			return true;
		else if(!blnIsDir && !filter.applyToFiles) // Skip filter checking if applyToFiles is false and the object to be filtered is a file
			return true;
		else if(!filter.matchesInclude(sName))
			return false;
		else if(filter.matchesExclude(sName))
			return false;
		else
			return true;
	}
	
	public long getBytesCopied() { return bytesCopied; }
	
	/**
	 * Synchronized so concurrent additions are not lost. The volatile field lets getBytesCopied
	 * read without taking the lock.
	 */
	public synchronized void addBytesCopied(long iLen)
	{
		bytesCopied += iLen;
	}
	
	/**
	 * Ends the session once the controller has finished its pending items: waits for the tasks
	 * still running in the scheduler.
	 */
	public void finishSession(ReplicateScheduler srs) throws InterruptedException
	{
		waitForTasks(srs);
	}

	public void waitForTasks(ReplicateScheduler srs) throws InterruptedException
	{
		// Poll periodically until no pending task is left
		final int SLEEP_TIME = 5000;
		// Holding the scheduler's monitor is required to call wait. Each wait ends on notify or
		// after 5 seconds, then the pending count is checked again.
		synchronized(srs) {
			while(srs.getPendingCount() > 0) {
				String sMsg = "[MirrorConfig.waitForTasks2Complete] Waiting for file transfer to complete ...";
				if(IConstant.debug) source.logDebug("CopyTask.waitForTasks", sMsg);
				srs.wait(SLEEP_TIME);
			}
		}
	}
}
