/*
 * Keeps a queue of pending transfer items and a cache of values for one named transfer. enqueue
 * adds items, findFile searches them by path, and finishTransfers renames the queued RenameFile
 * items and then waits for the mirror's tasks. reset empties the queue and the current failure but
 * leaves the cache.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.cloud.CloudStorage;

public class TransferFileController
{
	/**
	 * True only when the system property is set to "true", ignoring case.
	 */
	public final static boolean debugEnabled = Boolean.toString(true).equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.cloudManager.TransferFileController.debug"));

	private final String name;
	private final Map cachedValues = new ConcurrentHashMap();
	private final ConcurrentLinkedQueue pendingItems = new ConcurrentLinkedQueue();
	FailureRecord currentFailure = null;
	
	TransferListener2 listener = null;
	
	public TransferFileController(String name) {
		this.name = name;
	}
	
	protected void finishTransfers(MirrorConfig mirror, ConcurrencyManager concurrencyManager) 
	throws InterruptedException
	{
		// With an empty queue this returns before waiting for the mirror's tasks.
		if (pendingItems.isEmpty()) {
			return;
        }
		
		try {
			Throwable renameError = null;
			// Every item is tried even after a failure; only the first error is kept and rethrown,
			// with checked exceptions other than InterruptedException wrapped in a
			// RuntimeException. Items stay queued until reset.
			for (Iterator it = pendingItems.iterator(); it.hasNext();) {
				try {
					TransferItem item = (TransferItem) it.next();
					if (item instanceof RenameFile) {
						((RenameFile)item).rename();
                    }
				} catch (Throwable e) {
					if (renameError == null) {
						renameError = e;
					}
				}
			}
			if (renameError instanceof InterruptedException) {
				throw (InterruptedException) renameError;
			}
			if (renameError instanceof RuntimeException) {
				throw (RuntimeException) renameError;
			}
			if (renameError instanceof Error) {
				throw (Error) renameError;
			}
			if (renameError != null) {
				throw new RuntimeException(renameError);
			}
		}
		finally {
			// Runs whether or not a rename failed.
			mirror.waitForTasksToComplete(concurrencyManager);
		}
	}
	
	protected void enqueue(CloudStorage cloudManager, String parentPath, FileAttribute source, FileAttribute target) {
		if (target==null) {
			return;
        }
		TransferItem item = null;
		
		// A source means a renamed download; without one the item is a plain update of the target.
		if (source!=null) { // downloading renamed file... source cannot be null
			item = new RenameDownloadedFile(cloudManager, parentPath, source, target);
		} else { // just an update
			item = new TransferItem(cloudManager, parentPath, target);
		}
		this.pendingItems.add(item);
	}
	
	public FileAttribute findFile(String path) {
		// Returns the first queued file whose path equals the argument, or null if none does.
		for (Iterator it = pendingItems.iterator();it.hasNext();) {
			TransferItem item = (TransferItem) it.next();
			if (item.file.getPath().equals(path)) {
				return item.file;
            }
		}
		return null;
	}

	protected String getName() 
	{
		return "CloudStorage.TransferFileController";
	}
	
	public void reset()
	{
		if (debugEnabled) {
			System.out.println("------------------");
			System.out.println("[" + getName() + ".reset] " + name);
        }
		currentFailure = null;
		this.pendingItems.clear();
	}

	/**
	 * The default returns true for every file.
	 */
	protected boolean checkTransfer(CloudStorage cloudManager, String path, FileAttribute file, MirrorConfig mirror)
	{
		return true;
	}

	
	public void cacheValue(String key, CacheEntry3 value)
	{
		cachedValues.put(key, value);
	}

	protected CacheEntry3 getCache(String key)
	{
		return (CacheEntry3)cachedValues.get(key);
	}

	public void setListener(TransferListener2 listener)
	{
		this.listener = listener;
	}
}
