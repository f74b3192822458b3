package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the per-job counts and sizes of a file backup, by upload type (new, updated, deleted,
 * moved, attribute changed), and the dedupe sizes of the completed files.
 * <p>
 * v10 form of the 10.1.2 BackupStatistics (003 obx/core/backup/file): the counting is carried
 * over from it under the v10 names its callers use. The per-interval progress report
 * (doAction2) is left to subclasses: the 10.1.2 report was written against an event API that has
 * no v10 form.
 */
public abstract class DeltaTracker extends PeriodicAction implements ReadProgressListener
{
	/**
	 * The list is not kept in alphabetical order; the static block sorts it before any lookup.
	 */
	private static final String[] mediaExtensions =
	{
		"aac", "aifc", "avi", "asf", "divx", "gif", "ivf", "jfif", "jpeg", "jpg", "m4v", "mov", "mp3", "mpg",
		"m1v", "mp2", "mp2v", "mpa", "mpe", "mpeg", "mpv2", "qt", "png", "ra", "rm", "rv", "smil", "snd", "ssm",
		"wm", "wma", "wmd", "wmp", "wmv", "wmz",

		"gz", "zip", "bz2", "rar", "3gp", "7z", "ac3", "amr", "flac", "flv", "m4a", "mka", "mkv", "mp4",
		"mts", "ogg", "rmvb", "swf", "vob", "webm", "wim", "xz"
	};

	static
	{
		// isMediaFile uses binarySearch, which only works on a sorted array.
		Arrays.sort(mediaExtensions);
	}

	protected AbstractCommandInfo commandInfo;

	protected BackupSetEventDispatcher event;

	protected BackupSet backupSet;

	protected String remoteHome;

	// bytes of the queued files (addFile)
	private long newBytes = 0;
	private long updatedBytes = 0;

	// counts of the completed files (completeFile)
	private int newFileCount = 0;
	private int newDirectoryCount = 0;
	private int newLinkFileCount = 0;
	private int newLinkDirCount = 0;
	private int updatedFileCount = 0;
	private int deletedFileCount = 0;
	private int deletedDirectoryCount = 0;
	private int deletedLinkFileCount = 0;
	private int deletedLinkDirCount = 0;
	private int movedFileCount = 0;
	private int attributeChangedCount = 0;

	// uploaded sizes (addUploadedSize): compressed and original
	private long newFileCompressedSize = 0;
	private long newFileOriginalSize = 0;
	private long updatedFileCompressedSize = 0;
	private long updatedFileOriginalSize = 0;

	// sizes of the completed files: stored (compressed) and original
	private long deletedFileSize = 0;
	private long deletedFileOriginalSize = 0;
	private long movedFileSize = 0;
	private long movedFileOriginalSize = 0;
	private long attributeChangedSize = 0;
	private long attributeChangedOriginalSize = 0;

	private long dedupeDataSize = 0;
	private long dedupeOriginalSize = 0;

	// zero data found by dedupe, and the files whose dedupe sizes are counted (addDedupeSizes)
	private long zeroDataSize = 0;
	private int countedFileCount = 0;

	// bytes of the files queued for delta generation (addProcessingSize), and of the deltas made
	private long processingSize = 0;
	private long deltaSize = 0;

	private final ArrayList<String> dirPaths = new ArrayList<>(200); // used only by completeFile

	public DeltaTracker(AbstractCommandInfo commandInfo, BackupSetEventDispatcher event, BackupSet backupSet,
			String remoteHome)
	{
		super(500);
		if (event == null)
			throw new RuntimeException("[DeltaTracker.<init>] Backup Set Event cannot be null.");
		this.event = event;

		if (backupSet == null)
			throw new RuntimeException("[DeltaTracker.<init>] Backup Set cannot be null.");
		this.backupSet = backupSet;

		this.commandInfo = commandInfo;
		this.remoteHome = remoteHome;
	}

	/**
	 * For a subclass that reports through an event of its own (the 008 StatsTracker reports on
	 * the BackupSetEvent of its job): the dispatcher event stays null.
	 */
	protected DeltaTracker(AbstractCommandInfo commandInfo, BackupSet backupSet, String remoteHome)
	{
		super(500);
		if (backupSet == null)
			throw new RuntimeException("[DeltaTracker.<init>] Backup Set cannot be null.");
		this.backupSet = backupSet;

		this.commandInfo = commandInfo;
		this.remoteHome = remoteHome;
	}

	/**
	 * Adds the bytes of a queued new or updated file; increment false takes them back out.
	 */
	public synchronized void addFile(BackupFileLocal entry, boolean increment)
	{
		BackupFileLocal$UploadType type = entry.getUploadType();
		int d = increment ? 1 : -1;
		if (type.isNewType())
		{
			// Directories and links carry no bytes.
			if (type == BackupFileLocal$UploadType.NEW_FILE)
				newBytes += d * entry.getFileSize();
		}
		else if (type.isUpdateType())
		{
			// Taking an update back out leaves its bytes in, as in the 10.1.2 form.
			if (increment)
				updatedBytes += entry.getFileSize();
		}
	}

	/**
	 * Counts a finished task's file (10.1.2 BackupStatistics.addEntry, which is updateEntry with
	 * increment true; completeFile is its v10 form). Called by the copy and delete tasks.
	 */
	public void updateStatistics(BackupFileLocal entry)
	{
		completeFile(entry, true);
	}

	/**
	 * Queued-bytes form of 10.1.2 BackupStatistics.recordEntry (addFile is its v10 form):
	 * increment false takes a file back out when its task ends without uploading it.
	 */
	public void updateStatistics(BackupFileLocal entry, boolean increment)
	{
		addFile(entry, increment);
	}

	/**
	 * 10.1.2 BackupStatistics.recordEntryWithSizes: taking an updated file back out with its old
	 * and current size keeps it queued and adds only the change, e.g. oldSize 500 and size 800 add
	 * 300 (GenerateDeltaFileTask passes the size before and after the delta). Every other case is
	 * addFile.
	 */
	public synchronized void updateStatistics(BackupFileLocal entry, boolean increment, long oldSize, long size)
	{
		if (!increment && entry.getUploadType().isUpdateType())
			updatedBytes += size - oldSize;
		else
			addFile(entry, increment);
	}

	/**
	 * Adds to the queued bytes of new or updated files, e.g. when the actual size is known only
	 * after the file was queued.
	 */
	public synchronized void setFileSize(BackupFileLocal$UploadType type, long increment)
	{
		if (type.isNewType())
			newBytes += increment;
		else if (type.isUpdateType())
			updatedBytes += increment;
	}

	/**
	 * Adds the uploaded sizes of a new or updated file; negative sizes take them back out.
	 */
	public synchronized void addUploadedSize(BackupFileLocal backupFile, long compressedSize, long originalSize)
	{
		if (!backupFile.isFile() || backupFile.isFileSystemObject())
			return;

		BackupFileLocal$UploadType type = backupFile.getUploadType();
		if (type.isNewType())
		{
			newFileCompressedSize += compressedSize;
			newFileOriginalSize += originalSize;
		}
		else if (type.isUpdateType())
		{
			updatedFileCompressedSize += compressedSize;
			updatedFileOriginalSize += originalSize;
		}
	}

	/**
	 * Read progress of a large upload (ReadProgressTask): the bytes read since the last report
	 * count as uploaded sizes, as addUploadedSize does for a file uploaded in one go.
	 */
	@Override
	public void updateReadProgress(BackupFileLocal bfl, long rawReadSize, long totalReadSize)
	{
		addUploadedSize(bfl, totalReadSize, rawReadSize);
	}

	/**
	 * Counts a completed file by its upload type; increment false takes it back out.
	 */
	public synchronized void completeFile(BackupFileLocal backupFile, boolean increment)
	{
		// An increment for a tracked directory returns early. A decrement removes the path, so the
		// directory can be counted again later.
		synchronized (dirPaths)
		{
			if (increment)
			{
				if (dirPaths.contains(backupFile.getFullPath()))
					return;
				else if (backupFile.isDir() && !"".equals(backupFile.getIndexLink()))
					dirPaths.add(backupFile.getFullPath());
			}
			else
			{
				if (backupFile.isDir() && !"".equals(backupFile.getIndexLink()))
					dirPaths.remove(backupFile.getFullPath());
			}
		}

		BackupFileLocal$UploadType type = backupFile.getUploadType();
		int d = increment ? 1 : -1;
		if (type.isNewType())
		{
			if (type == BackupFileLocal$UploadType.NEW_LINK_DIRECTORY)
				newLinkDirCount += d;
			else if (type == BackupFileLocal$UploadType.NEW_LINK_FILE)
				newLinkFileCount += d;
			else if (type == BackupFileLocal$UploadType.NEW_DIRECTORY)
				newDirectoryCount += d;
			else
			{
				// Checksum pair and delta config (type 13) files are not counted.
				if (!backupFile.isChecksumPairFile() && !backupFile.isDeltaConfigFile() && isCountedEntry(backupFile))
					newFileCount += d;
				addDedupeSizes(backupFile, d);
			}
		}
		else if (type.isUpdateType())
		{
			if (!backupFile.isChecksumPairFile() && !backupFile.isDeltaConfigFile() && isCountedEntry(backupFile))
				updatedFileCount += d;
			addDedupeSizes(backupFile, d);
		}
		else if (type.isDeleteType())
		{
			if (type == BackupFileLocal$UploadType.DELETE_LINK_DIRECTORY)
				deletedLinkDirCount += d;
			else if (type == BackupFileLocal$UploadType.DELETE_LINK_FILE)
				deletedLinkFileCount += d;
			else if (type == BackupFileLocal$UploadType.DELETE_DIRECTORY)
				deletedDirectoryCount += d;
			else
			{
				if (isCountedEntry(backupFile))
					deletedFileCount += d;
				deletedFileSize += d * backupFile.getFileSize();
				deletedFileOriginalSize += d * backupFile.getOriginalFileSize();
			}
		}
		else if (type.isCopyType())
		{
			addDedupeSizes(backupFile, d);
		}
		else if (type.isMoveType())
		{
			movedFileCount += d;
			movedFileSize += d * backupFile.getFileSize();
			movedFileOriginalSize += d * backupFile.getOriginalFileSize();
			addDedupeSizes(backupFile, d);
		}
		else if (type.isUpdateHeaderType())
		{
			attributeChangedCount += d;
			attributeChangedSize += d * backupFile.getFileSize();
			attributeChangedOriginalSize += d * backupFile.getOriginalFileSize();
			addDedupeSizes(backupFile, d);
		}
	}

	private void addDedupeSizes(BackupFileLocal backupFile, int d)
	{
		dedupeDataSize += d * backupFile.getDedupeDataSize();
		dedupeOriginalSize += d * backupFile.getDedupeOriginalSize();
		zeroDataSize += d * backupFile.getZeroDataSize();
		countedFileCount += d;
	}

	/**
	 * Adds the bytes of a file queued for delta generation; a negative size takes them back out
	 * (delta given up or rolled back).
	 */
	public synchronized void addProcessingSize(long size)
	{
		processingSize += size;
	}

	/**
	 * Adds the size of a generated delta; a negative size takes it back out.
	 */
	public synchronized void addDeltaSize(long size)
	{
		deltaSize += size;
	}

	public synchronized long getProcessingSize()
	{
		return processingSize;
	}

	// Cloud storage usage changed by this job's index operations (addCloudUsage), kept apart from the
	// upload counters above.
	private long cloudUsageFileCount = 0;
	private long cloudUsageSize = 0;
	private long cloudUsageOriginalSize = 0;

	/**
	 * Adds the file count and sizes an index operation reported (RequestGenerator: the backup files
	 * removed from the cloud for a skipped file, as deleteBackupFiles filled them) to the cloud usage
	 * this tracker keeps, current and other jobs together.
	 */
	public synchronized void addCloudUsage(com.ixdaria.afc.bfs.cloud.FileStatistics usage)
	{
		cloudUsageFileCount += usage.getFileCount();
		cloudUsageSize += usage.currentFileSize + usage.otherFileSize;
		cloudUsageOriginalSize += usage.currentOriginalSize + usage.otherOriginalSize;
	}

	public synchronized long getCloudUsageFileCount()
	{
		return cloudUsageFileCount;
	}

	public synchronized long getCloudUsageSize()
	{
		return cloudUsageSize;
	}

	public synchronized long getCloudUsageOriginalSize()
	{
		return cloudUsageOriginalSize;
	}

	public synchronized long getDeltaSize()
	{
		return deltaSize;
	}

	/**
	 * Files whose dedupe sizes are counted in this job (new, updated, copied, moved and
	 * attribute-changed files).
	 */
	public synchronized int getCountedFileCount()
	{
		return countedFileCount;
	}

	/**
	 * Zero data that dedupe found in this job's files.
	 */
	public synchronized long getZeroDataSize()
	{
		return zeroDataSize;
	}

	/**
	 * Stops the periodic report; PeriodicAction.stop() runs the final postStop2 step.
	 */
	public void shutdown()
	{
		stop();
	}

	/**
	 * Reports now instead of at the next interval: ends the periodic sleep, so the subclass's
	 * doAction2 runs at once (007 RequestGenerator calls it when a delta is generated and when an
	 * upload is rolled back).
	 */
	public void refresh()
	{
		sleeper.wakeUp();
	}

	/**
	 * Queued bytes of new and updated files, the base of the progress percentage.
	 */
	protected synchronized long getTotalBytes()
	{
		return newBytes + updatedBytes;
	}

	public int getNewFileCount()
	{
		return newFileCount;
	}

	/**
	 * true returns the compressed (uploaded) size; false the original size.
	 */
	public long getNewFileSize(boolean compressed)
	{
		return compressed ? newFileCompressedSize : newFileOriginalSize;
	}

	public int getNewDirectoryCount()
	{
		return newDirectoryCount;
	}

	public int getNewLinkCount()
	{
		return newLinkFileCount + newLinkDirCount;
	}

	public int getUpdatedFileCount()
	{
		return updatedFileCount;
	}

	public long getUpdatedFileSize(boolean compressed)
	{
		return compressed ? updatedFileCompressedSize : updatedFileOriginalSize;
	}

	public int getAttributeChangedCount()
	{
		return attributeChangedCount;
	}

	public long getAttributeChangedSize(boolean compressed)
	{
		return compressed ? attributeChangedSize : attributeChangedOriginalSize;
	}

	public int getDeletedFileCount()
	{
		return deletedFileCount;
	}

	public long getDeletedFileSize(boolean compressed)
	{
		return compressed ? deletedFileSize : deletedFileOriginalSize;
	}

	public int getDeletedDirectoryCount()
	{
		return deletedDirectoryCount;
	}

	public int getDeletedLinkCount()
	{
		return deletedLinkFileCount + deletedLinkDirCount;
	}

	public int getMovedFileCount()
	{
		return movedFileCount;
	}

	public long getMovedFileSize(boolean compressed)
	{
		return compressed ? movedFileSize : movedFileOriginalSize;
	}

	public long getDedupeDataSize()
	{
		return dedupeDataSize;
	}

	public long getDedupeOriginalSize()
	{
		return dedupeOriginalSize;
	}

	/**
	 * The job's total uploaded size as its progress report holds it (10.1.2 BackupStatistics
	 * getUploadSize reads the progress info's total upload size); the progress is kept by the
	 * subclass that reports it (see doAction2).
	 */
	public abstract long getUploadedSize();

	public static boolean isMediaFile(String fileName)
	{
		if (fileName == null)
			return false;

		// Only the text after the last dot counts, compared in lower case: "a.tar.GZ" matches,
		// while "name." and "name" do not.
		int idx = fileName.lastIndexOf('.');
		if (idx == -1) return false; // no .

		if (idx == fileName.length() - 1) return false; // nothing after .

		String ext = fileName.substring(idx + 1);

		return Arrays.binarySearch(mediaExtensions, ext.toLowerCase()) >= 0;
	}

	/**
	 * Filtering applies only to the "Office 365 Exchange Online" set type. Raw files, and metadata
	 * files whose list type is content type, list fields or list folder item, are not counted.
	 * Every other entry is counted.
	 */
	private boolean isCountedEntry(BackupFileLocal entry)
	{
		if ("Office 365 Exchange Online".equals(backupSet.getType()))
		{
			if (entry.isFile())
			{
				String extType = entry.getExtType();
				if (Constant.FileType.RAW_FILE.name().equals(extType)) return false;

				if (Constant.FileType.METADATA.name().equals(extType))
				{
					Constant.MetaDataType listType =
							Constant.MetaDataType.parseMetaDataTypeByFileName(Constant.FileType.removePrefix(entry.getName()));
					if (Constant.MetaDataType.CONTENT_TYPE.equals(listType)
							|| Constant.MetaDataType.LIST_FIELDS.equals(listType)
							|| Constant.MetaDataType.LIST_FOLDER_ITEM.equals(listType)) return false;
				}
			}
		}

		return true;
	}
}
