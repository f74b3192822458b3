package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Recycle bin logic for a backup set.
 * 
 * - this class records recycled files in the native index database and purges them from the destination when they
 * leave the retention period
 */
public abstract class RecycleBin
{
	/**
	 * Enables logging of every recycle decision, with stack traces.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.RecycleBin.debug"));
	/**
	 * When retention is off, this makes purgeRecycled delete every recycled record instead of
	 * none.
	 */
	public static final boolean CLEANUP_WHEN_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.RecycleBin.cleanUpWhenDisabled"));

	private final CloudStorage destination;
	private final BackupSetEvent event;
	private final long currentTime; // reference time for the recycle bin lifecycle
	private final long jobId;

	// with retention period
	private final boolean retentionEnabled;
	private final int retentionDays;
	private final int delayDays;

	/**
	 * Number of bytes recycled since last taken.
	 */
	private AtomicLong recycledBytes = new AtomicLong();

	/**
	 * Number of files recycled since last taken.
	 */
	private AtomicLong recycledFiles = new AtomicLong();

	/**
	 * When true, the next recycle decision is logged.
	 */
	private boolean firstLog = true;

	public RecycleBin(CloudStorage destination, BackupSetEvent event, long currentTime, long jobId,
			boolean retentionEnabled, int retentionDays, int delayDays)
	{
		this.destination = destination;
		this.event = event;
		this.currentTime = currentTime;
		this.jobId = jobId;

		this.retentionEnabled = retentionEnabled;
		this.retentionDays = retentionDays;
		this.delayDays = delayDays;
	}

	/**
	 * Opens the index database for an index key.
	 *
	 * @param indexKey index key, may be null
	 * @return index database instance
	 */
	protected abstract CloudFileSystem openIndex(String indexKey);

	/**
	 * Records a file as recycled in the native index database. Nothing is performed if the index is not SQLite based.
	 */
	public boolean recycleFile(RecycleBin$Option option, String workingDir, String filename, FileAttribute attr)
			throws CloudException
	{
		return recycleFileInternal(option, workingDir, filename, attr.getFileSystemObjectType().ordinal(), attr.getSize());
	}

	/**
	 * Inserts row in native index database recycled file table to mark the status of moving to recycle bin.
	 *
	 * @param option recycle bin option
	 * @param workingDir working directory
	 * @param filename name of file or if it is file system object which is not a file, name of the object
	 * @param fileSystemObjectType type of file system object
	 * @param size original file size
	 * @return false if the file is not recycled
	 */
	public synchronized boolean recycleFileInternal(RecycleBin$Option option, String workingDir, String filename, int fileSystemObjectType, long size)
			throws CloudException
	{
		// Skipped options are never recorded and never counted.
		if (option.isSkip())
		{
			return false;
		}

		CloudFileSystem index = openIndex(option.getIndexKey());
		if (!index.isSqliteBackend())
			return false;

		RecycleBin$RecycleStatus status = getRecycleStatus();

		// log the recycle decision once, or every time in debug mode
		if (firstLog && event != null)
		{
			// After the first log, firstLog stays true only in debug mode, so without debug only
			// one decision per instance is logged.
			firstLog = DEBUG;

			String msg = " (enabled=" + retentionEnabled + ", immutable=" + destination.isImmutable() + ", period=" + retentionDays + ", delay=" + delayDays + ")";
			if (RecycleBin$RecycleStatus.NOT_RECYCLE == status)
			{
				String log = "Skip not to recycle \"" + filename + "\" in \"" + workingDir + "\" because no criteria match" + msg;
				event.fireLogHideInfoEvent(log);
			} else
			{
				String stack = DEBUG ? " stack: " + ExceptionFormatter.getStackTrace(new Exception(), true) : "";
				String log = "Recycle \"" + filename + "\" in \"" + workingDir +
						"\". IndexKey=\"" + index.getDbFileName() + "\"" + " Reason=" + status.toString() + msg + stack;
				event.fireLogHideInfoEvent(log);
			}
		}

		if (RecycleBin$RecycleStatus.NOT_RECYCLE == status)
		{
			return false;
		}

		// Only regular files add to the byte count; other objects and negative sizes count as 0
		// bytes.
		boolean isFile = fileSystemObjectType == FileSystemObjectType.FILE.ordinal();
		if (!isFile || size < 0)
		{
			size = 0;
		}

		RecycledFileRecord record = new RecycledFileRecord(
				this.jobId, workingDir, filename, fileSystemObjectType, this.currentTime, size, this.delayDays);
		// A false result means the record already existed. The method still returns true, but the
		// counters are left alone so the same file is not counted twice.
		if (index.insertRecycledFile(record))
		{
			if (event != null)
				event.fireLogHideInfoEvent("Recycled: " + record);
			recycledBytes.addAndGet(size);
			if (isFile)
			{
				recycledFiles.incrementAndGet();
			}
			return true;
		}

		if (event != null)
			event.fireLogHideInfoEvent("Already recycled before: " + record);
		return true;
	}

	/**
	 * Returns how files of this backup set are recycled.
	 *
	 * @return recycle status
	 */
	public RecycleBin$RecycleStatus getRecycleStatus()
			throws CloudException
	{
		// Precedence: an immutable destination overrides every retention setting, then the
		// disabled-retention delay, then a positive retention period.
		if (destination.isImmutable())
			return RecycleBin$RecycleStatus.RECYCLE_IMMUTABLE_DEST;

		if (!retentionEnabled)
		{
			if (this.delayDays > 0)
				return RecycleBin$RecycleStatus.RECYCLE_DELAY;
			return RecycleBin$RecycleStatus.RECYCLE_FORCE;
		}

		// With retention enabled but 0 or fewer days, nothing is recycled.
		if (retentionDays > 0)
		{
			return RecycleBin$RecycleStatus.RECYCLE_NORMAL;
		}
		return RecycleBin$RecycleStatus.NOT_RECYCLE;
	}

	/**
	 * Tells if a file is in recycle bin.
	 * 
	 * @param workingDir working directory
	 * @param filename name of the file
	 * @param attribute attribute of the file
	 * @return true if the file is in recycle bin
	 */
	public boolean hasRecycledFile(String workingDir, String filename, FileAttribute attribute)
			throws CloudException
	{
		return hasRecycledFileType(workingDir, filename, attribute.getFileSystemObjectType().ordinal());
	}

	/**
	 * Tells if a file is in recycle bin.
	 * 
	 * @param workingDir working directory
	 * @param filename name of the file
	 * @param fileSystemObjectType type of file system object
	 * @return true if the file is in recycle bin
	 */
	public synchronized boolean hasRecycledFileType(String workingDir, String filename, int fileSystemObjectType)
			throws CloudException
	{
		CloudFileSystem index = openIndex(null);
		if (!index.isSqliteBackend())
			return false;

		RecycledFileRecord record = index.getRecycledFile(this.jobId, workingDir, filename, fileSystemObjectType, true);
		return record != null;
	}

	/**
	 * Cleans up out-of-retention-period recycled files.
	 */
	public synchronized RecycleDelta purgeRecycled(String indexKey, boolean ignoreRetention) throws CloudException
	{
		CloudFileSystem index = openIndex(indexKey);
		if (!index.isSqliteBackend())
			return new RecycleDelta(0, 0);

		// Files recycled after removeTime will be preserved.
		long removeTime = currentTime;
		// Records recycled before removeTime are purged. For example, 30 retention days gives
		// removeTime = currentTime - 2,592,000,000 ms.
		if (!ignoreRetention)
		{
			// With retention disabled and no cleanup flag, removeTime stays at currentTime.
			if (retentionEnabled)
			{
				removeTime -= retentionDays * 24L * 60 * 60 * 1000;
			} else if (CLEANUP_WHEN_DISABLED)
			{
				// Moves removeTime roughly 5.9 million years ahead so every record qualifies; the
				// long multiplication keeps the product from overflowing int.
				removeTime += Integer.MAX_VALUE * 24L * 60 * 60 * 1000;
			}
		} else
		{
			removeTime += Integer.MAX_VALUE * 24L * 60 * 60 * 1000;
		}

		// Snapshots are taken so the returned delta covers only this purge, even if the counters
		// go negative after a take.
		long origRecycledBytes = this.recycledBytes.get();
		long oldRecycledFiles = this.recycledFiles.get();
		RecycleBinRecordIterator iterator =
				index.getDestinationOutOfRetentionPeriodRecycledFiles(this.jobId, removeTime);
		try
		{
			while (iterator.hasNext())
			{
				RecycledFileRecord record = iterator.nextRecord();
				String workingDir = record.getWorkingDir();
				String filename = record.getFilename();
				int fileSystemObjectType = record.getFileSystemObjectType();
				long size = record.getSize();
				FileSystemObjectType type = FileSystemObjectType.getInstance(
						fileSystemObjectType);
				// The file is removed from the destination before its index row, so a failure here
				// leaves the record to be retried on a later purge.
				destination.delete(
						new RecycleBin$Option(RecycleBin$Option$Mode.PERMANENT, indexKey),
						workingDir, filename, type);

				String msg = "Deleted from recycle bin: " + record;
				LogEvent logEvent = new LogEvent();
				logEvent.message = msg;
				logEvent.detail = "";
				logEvent.code = -1;
				this.event.fireLogBackupEvent(logEvent);
				this.event.fireLogInfoEvent(msg);
				index.deleteRecycledFile(jobId, workingDir, filename, fileSystemObjectType);
				this.recycledBytes.addAndGet(-size);
				if (type.isFile())
				{
					this.recycledFiles.decrementAndGet();
				}
			}
		} finally
		{
			// Releases the result set and statement even when a delete throws.
			iterator.close();
		}

		return new RecycleDelta(
				origRecycledBytes - this.recycledBytes.get(),
				oldRecycledFiles - this.recycledFiles.get());
	}

	/**
	 * Gets and resets number of bytes recycled.
	 *
	 * @return bytes recycled
	 */
	public long takeRecycledBytes()
	{
		// The read and the reset happen atomically, so no concurrent increment is lost between
		// them.
		return this.recycledBytes.getAndSet(0);
	}

	/**
	 * Gets and resets number of files recycled.
	 *
	 * @return files recycled
	 */
	public long takeRecycledFiles()
	{
		return this.recycledFiles.getAndSet(0);
	}

	public long getRecycledBytes()
	{
		return this.recycledBytes.get();
	}

	public long getRecycledFiles()
	{
		return this.recycledFiles.get();
	}

}
