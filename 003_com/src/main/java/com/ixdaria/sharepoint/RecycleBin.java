package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.aua.CloudManager;

/**
 * Marks files and directories as recycled in the index and later deletes them permanently from the destination.
 * 
 * <h2>Recycle</h2>
 * <p>
 * A file or directory is marked for recycle.
 * </p>
 * 
 * <h2>Clean up</h2>
 * <p>
 * Deletes the recycled files and directories of the job which were recycled before a limit:
 * <ul>
 * 		<li>If recycling is enabled, the limit is the recycle period before the cutoff.</li>
 * 		<li>If recycling is disabled and clean up when disabled is set, or the recycled state is skipped, all recycled entries are deleted.</li>
 * 		<li>Otherwise, the limit is the cutoff.</li>
 * </ul>
 * </p>
 */
public abstract class RecycleBin
{
	/** System property for debug log */
	public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.RecycleBin.debug"));
	
	/** System property for clean up when recycle is disabled */
	public static final boolean cleanUpWhenDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.RecycleBin.cleanUpWhenDisabled"));
	
	/** Destination */
	private final CloudManager dest;
	
	/** Job log */
	private final BackupTimestamp logger;
	
	/** Timestamp used for recycling and clean up */
	private final long cutoff;
	
	/** Backup job id which the recycle action belongs */
	private final long jobId;
	
	/** Whether recycling is enabled */
	private final boolean enabled;
	
	/** Recycle period in days */
	private final int period;
	
	/** Delay time in days */
	private final int delay;
	
	/** The total size of recycled files in bytes */
	private AtomicLong recycledBytes = new AtomicLong();
	
	/** The total number of recycled files */
	private AtomicLong recycledFiles = new AtomicLong();
	
	/**
	 * The first recycle call is always logged. After that, calls are logged only when debug is
	 * set.
	 */
	private boolean logOnce = true;
	
	/**
	 * cutoff is in milliseconds, since cleanUp subtracts period days as period * 86400000.
	 */
	public RecycleBin(CloudManager dest, BackupTimestamp logger, long cutoff, long jobId, boolean enabled, int period, int delay)
	{
		this.dest = dest;
		this.logger = logger;
		this.cutoff = cutoff;
		this.jobId = jobId;
		this.enabled = enabled;
		this.period = period;
		this.delay = delay;
	}
	
	/**
	 * Get cloud file system
	 * 
	 * @param keyId The key id
	 * @return cloud file system
	 */
	protected abstract CloudFileSystem getIndex(String keyId);
	
	/**
	 * Mark a file or directory for recycle.
	 * 
	 * @param del Delete options holding the key id of the file system
	 * @param dirname Directory name
	 * @param filename File or directory name
	 * @param fattr File or directory attribute
	 * @return true if the entry is handled by the recycle bin
	 */
	public boolean recycle(DeleteOptions del, String dirname, String filename, FileAttribute fattr)
	{
		// kind is passed as the ItemKind ordinal, and fattr must not be null.
		return recycle(del, dirname, filename, fattr.getType().ordinal(), fattr.getSize());
	}
	
	/**
	 * Mark a file or directory for recycle.
	 * 
	 * @param del Delete options holding the key id of the file system
	 * @param dirname Directory name
	 * @param filename File or directory name
	 * @param kind Ordinal of the {@link ItemKind}
	 * @param length File size in byte
	 * @return true if the entry is handled by the recycle bin
	 */
	public synchronized boolean recycle(DeleteOptions del, String dirname, String filename, int kind, long length)
	{
		// Harm collateral prevention
		if (del.isRecycleSkipped())
			return false;
		
		// Get file system according to key id
		CloudFileSystem bfs = getIndex(del.getKeyId());
		// Only a database index keeps recycle records. Returning false leaves the entry for the
		// caller to handle.
		if (!bfs.isDatabaseIndex())
		{
			return false;
		}
		
		// Determine the recycle mode
		RecycleMode recycleReason = recycleMode();
		// Log the decision
		if (logOnce && logger != null)
		{
			// Keeps logging on for later calls only in debug mode.
			logOnce = debug;
			String reason = " (enabled=" + enabled + ", immutable=" + dest.isDeleteDisabled() + ", period=" + period + ", delay=" + delay + ")";
			if (RecycleMode.NOT_RECYCLE == recycleReason)
			{
				logger.logMessage("Skip not to recycle \"" + filename + "\" in \"" + dirname + "\"" + " because no criteria match" + reason);
			}
			else
			{
				// The stack of a new Exception shows which caller triggered the recycle. It is
				// built only in debug mode.
				String stacktrace = debug ? " stack: " + ErrorFormatter.formatStackTrace(new Exception(), true) : "";
				logger.logMessage("Recycle \"" + filename + "\" in \"" + dirname + "\"." + " IndexKey=\"" + bfs.getRetentionId() + "\"" + " Reason=" + recycleReason.toString() + reason + stacktrace);
			}
		}
		
		// Skip not to recycle
		if (RecycleMode.NOT_RECYCLE == recycleReason)
			return false;
		
		// Recycle file or link, check required files statistics
		boolean recycleWithFileSize = FileType2.FILE.ordinal() == kind;
		// File size is unknown for some non file type entry
		if (!recycleWithFileSize || length < 0)
			length = 0;
		
		// Recycle the selected files or directories
		RecycledFile rf = new RecycledFile(jobId, dirname, filename, kind, cutoff, length, delay);
		// Non-file kinds and negative (unknown) lengths are counted as 0 bytes. A false return
		// means the entry was already recorded, so the counters are not bumped twice.
		if (bfs.addRecycled(rf))
		{
			if (logger != null)
				logger.logMessage("Recycled: " + rf);
			// Update recycled bytes.
			recycledBytes.addAndGet(length);
			// Update recycled files.
			if (recycleWithFileSize)
				recycledFiles.incrementAndGet();
		}
		else if (logger != null)
			logger.logMessage("Already recycled before: " + rf);
		// True even for an entry recycled before, because the recycle bin still holds it.
		return true;
	}
	
	/**
	 * Determine the recycle mode from the destination and the recycle settings.
	 * 
	 * @return the recycle mode
	 */
	public RecycleMode recycleMode()
	{
		// Order matters. An immutable destination wins over every setting. Disabled recycling
		// picks DELAY when delay > 0 and FORCE otherwise. Only when enabled does period decide,
		// and period <= 0 means NOT_RECYCLE.
		if (dest.isDeleteDisabled())
			return RecycleMode.RECYCLE_IMMUTABLE_DEST;
		else if (!enabled)
		{
			// Recycle disabled, with or without delay
			if (delay > 0)
				return RecycleMode.RECYCLE_DELAY;
			else
				return RecycleMode.RECYCLE_FORCE;
		}
		else if (period > 0)
			return RecycleMode.RECYCLE_NORMAL;
		else
			return RecycleMode.NOT_RECYCLE;
	}
	
	/**
	 * Reset file or directory from recycled status.
	 * 
	 * @param dirname Directory name
	 * @param filename File or directory name
	 * @param fattr File or directory attribute
	 * @return true if the recovering successful. otherwise false. e.g. the file or directory has never been recycled.
	 * @throws BackupFileException If failed to update index or storage.
	 */
	public boolean recover(String dirname, String filename, FileAttribute fattr) throws BackupFileException
	{
		return recover(dirname, filename, fattr.getType().ordinal());
	}
	
	/**
	 * Reset file or directory from recycled status.
	 * 
	 * @param dirname Directory name
	 * @param filename File or directory name
	 * @param kind Ordinal of the {@link ItemKind}
	 * @return true if the recovering successful. otherwise false. e.g. the file or directory has never been recycled.
	 * @throws BackupFileException If failed to update index or storage.
	 */
	public synchronized boolean recover(String dirname, String filename, int kind) throws BackupFileException
	{
		// Get the source
		CloudFileSystem bfs = getIndex(null);
		// Without a database index there are no recycle records to recover from.
		if (!bfs.isDatabaseIndex())
			return false;
		
		// Try to recover the file. If cannot recover, return false.
		if (bfs.recoverRecycled(jobId, dirname, filename, kind, true) != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Remove all recycled files and directories recycled before the limit.
	 * 
	 * @param keyId	Key id of file system
	 * @param skipRecycledState remove all recycled entries regardless of the recycle time
	 * @return the recycle result that indicate the size of total deleted files and directories and numbers indicate the total number of files.
	 * @throws BackupFileException If failed to delete storage.
	 * @throws CacheException If failed to update index.
	 */
	public synchronized RecycleResult cleanUp(String keyId, boolean skipRecycledState) throws BackupFileException, CacheException
	{
		// Get file system according to key id
		CloudFileSystem bfs = getIndex(keyId);
		if (!bfs.isDatabaseIndex())
			return new RecycleResult(0, 0);
		// Example: enabled, cutoff 1,000,000,000,000 and period 30 give 1,000,000,000,000 -
		// 2,592,000,000 = 997,408,000,000.
		long recycledLimit = cutoff;
		if (!skipRecycledState)
		{
			// The long literal keeps the product in long. An int product would overflow beyond 24
			// days (25 * 86400000 > 2^31 - 1). For disabled recycling with cleanUpWhenDisabled,
			// and for skipRecycledState, the limit moves far past cutoff so that every recycled
			// entry of the job is selected. Otherwise disabled recycling uses cutoff itself.
			if (enabled)
				recycledLimit -= period * 86400000L;
			else if (cleanUpWhenDisabled)
				recycledLimit += 185542587100800000L;
		}
		else
			recycledLimit += 185542587100800000L;
		// Snapshots taken before deleting. The locals shadow the fields, which are reached through
		// this.
		long recycledBytes = this.recycledBytes.get();
		long recycledFiles = this.recycledFiles.get();
		
		RecycleBinRecordIterator iterator = bfs.getRecycledBefore(jobId, recycledLimit);
		// The iterator holds a result set, so the finally closes it even when a delete throws.
		try
		{
			while (iterator.hasNext())
			{
				// Get the next file
				RecycledFile rf = iterator.nextRecord();
				
				String dirname = rf.getDirName();
				String filename = rf.getFileName();
				int kind = rf.getKind();
				long length = rf.getLength();
				
				ItemKind itemKind = ItemKind.fromOrdinal(kind);
				// Storage is deleted before the index record is removed. A delete that throws
				// leaves the record in place for a later clean up.
				dest.delete(new DeleteOptions(DeleteMode.PERMANENT, keyId), dirname, filename, itemKind);
				final String msg = "Deleted from recycle bin: " + rf;
				PathInfo pathInfo = new PathInfo();
				pathInfo.name = msg;
				pathInfo.description = "";
				pathInfo.index = -1;
				logger.reportDeletion(pathInfo);
				logger.logDeletion(msg);
				bfs.removeRecycled(jobId, dirname, filename, kind);
				// Update recycled bytes.
				this.recycledBytes.addAndGet(-length);
				// Only files are counted, as in recycle().
				if (itemKind.isFile())
					this.recycledFiles.decrementAndGet();
			}
		}
		finally
		{
			// Free the resource
			iterator.close();
		}
		// Example: 500 bytes before and 200 after report 300 bytes cleaned.
		return new RecycleResult(recycledBytes - this.recycledBytes.get(), recycledFiles - this.recycledFiles.get());
	}
	
	/**
	 * Reset recycled bytes to zero and return the old value.
	 * 
	 * @return recycled bytes
	 */
	public long drainBytes()
	{
		// Atomic read-and-reset, so an addition made between the read and the reset is not lost.
		return recycledBytes.getAndSet(0);
	}
	
	/**
	 * Reset recycled files to zero and return the old value.
	 * 
	 * @return recycled files
	 */
	public long drainFiles()
	{
		return recycledFiles.getAndSet(0);
	}
	
	/**
	 * @see #drainBytes()
	 */
	public long getRecycledBytes()
	{
		return recycledBytes.get();
	}

	/**
	 * @see #drainFiles()
	 */
	public long getRecycledFiles()
	{
		return recycledFiles.get();
	}
}
