package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.cbs.CfsManager;

/**
 * Job-level statistics for an integrity check. Adds deletion counts, per-category sizes and
 * source/destination pair totals to the file counts and sizes kept by FileStatistics.
 */
public class IntegrityStats extends FileStatistics
{
	public CfsManager settings;

	/**	Job name */
	private String jobName = null;

	/** Job ID */
	private String jobId = null;

	/** Count of files deleted. */
	private long count = 0;

	/** Original total size in bytes of deleted files. */
	private long size = 0;

	/** Total length of the files deleted. */
	private long totalLength = 0;

	/**	Total count of items to delete. */
	private int itemCount = 0;

	/** Deleted file total size. */
	private long deletedSize = 0;

	/** Skipped file total size. */
	private long skippedSize = 0;

	/** Failed to verify file total size. */
	private long failedSize = 0;

	/** Verified file total size. */
	private long verifiedSize = 0;

	/** Missing file total size. */
	private long missingSize = 0;

	/** Orphan file total size. */
	private long orphanSize = 0;

	/** Missing index file total size. */
	private long indexSize = 0;

	/** Total size discrepancy between source and destination. */
	private long sourceTotal = 0;
	private long destTotal = 0;
	private int pairCount = 0;

	/** If errors occurred. */
	private boolean hasErrors = false;

	/** If the operation is completed or not. */
	private boolean complete = false;

	/** If the operation is skipped or not. */
	private boolean skipped = false;

	/** If the operation is verified or not. */
	private boolean verified = false;

	/** Size and file count of the destination's recycle bin, as the check read them from the index. */
	private long recycleBinSize = 0;
	private long recycleBinFileCount = 0;

	/** If the destination statistics kept in the profile were found not to match the check's. */
	private boolean statisticsIncorrect = false;

	/** If the index holding this result was saved (the manager sets it after saving the destination's index). */
	private boolean saved = false;

	public IntegrityStats(String jobName, String jobId)
	{
		this.jobName = jobName;
		this.jobId = jobId;
	}

	public String getJobName()
	{
		return jobName;
	}

	public String getJobId()
	{
		return jobId;
	}

	/** Every caller builds these stats as (destination ID, destination name). */
	public String getDestinationId()
	{
		return jobName;
	}

	public String getDestinationName()
	{
		return jobId;
	}

	/**
	 * @return Count of files deleted.
	 */
	public long getCount()
	{
		return count;
	}

	/**
	 * Increment count of files deleted.
	 */
	public void incrementCount()
	{
		count++;
	}

	/**
	 * @return Original total size in bytes of deleted files.
	 */
	public long getSize()
	{
		return size;
	}

	/**
	 * Add size of file deleted.
	 */
	public void addSize(long size)
	{
		this.size += size;
	}
	/**
	 * Total length of items queued for deletion through addItem. It is kept apart from size, which
	 * only grows through addSize.
	 */
	public long getTotalLength()
	{
		return totalLength;
	}

	/**
	 * @return Total count of items to delete.
	 */
	public int getItemCount()
	{
		return itemCount;
	}

	/**
	 * Add item to delete.
	 * 
	 * @param length Length of the item.
	 */
	public void addItem(long length)
	{
		// Length and item count always move together, so a single call records one queued item.
		this.totalLength += length;
		this.itemCount++;
	}

	/**
	 * @return Deleted file total size.
	 */
	public long getDeletedSize()
	{
		return deletedSize;
	}

	/**
	 * @param deletedSize Deleted file total size.
	 */
	public void setDeletedSize(long deletedSize)
	{
		this.deletedSize = deletedSize;
	}

	/**
	 * Add deleted file total size.
	 * 
	 * @param deletedSize Deleted file total size to add.
	 */
	public void addDeletedSize(long deletedSize)
	{
		this.deletedSize += deletedSize;
	}

	/**
	 * @return Skipped file total size.
	 */
	public long getSkippedSize()
	{
		return skippedSize;
	}

	/**
	 * @param skippedSize Skipped file total size.
	 */
	public void setSkippedSize(long skippedSize)
	{
		this.skippedSize = skippedSize;
	}

	/**
	 * Add skipped file total size.
	 * 
	 * @param skippedSize Skipped file total size to add.
	 */
	public void addSkippedSize(long skippedSize)
	{
		this.skippedSize += skippedSize;
	}

	/**
	 * @return Failed to verify file total size.
	 */
	public long getFailedSize()
	{
		return failedSize;
	}

	/**
	 * @param failedSize Failed to verify file total size.
	 */
	public void setFailedSize(long failedSize)
	{
		this.failedSize = failedSize;
	}

	/**
	 * Add failed file total size.
	 * 
	 * @param failedSize Failed file total size to add.
	 */
	public void addFailedSize(long failedSize)
	{
		this.failedSize += failedSize;
	}

	/**
	 * @return Verified file total size.
	 */
	public long getVerifiedSize()
	{
		return verifiedSize;
	}

	/**
	 * @param verifiedSize Verified file total size.
	 */
	public void setVerifiedSize(long verifiedSize)
	{
		this.verifiedSize = verifiedSize;
	}

	/**
	 * @return Missing file total size.
	 */
	public long getMissingSize()
	{
		return missingSize;
	}

	/**
	 * @param missingSize Missing file total size.
	 */
	public void setMissingSize(long missingSize)
	{
		this.missingSize = missingSize;
	}

	/**
	 * @return Orphan file total size.
	 */
	public long getOrphanSize()
	{
		return orphanSize;
	}

	/**
	 * @param orphanSize Orphan file total size.
	 */
	public void setOrphanSize(long orphanSize)
	{
		this.orphanSize = orphanSize;
	}

	/**
	 * @return Missing index total size.
	 */
	public long getIndexSize()
	{
		return indexSize;
	}

	/**
	 * @param indexSize Missing index total size.
	 */
	public void setIndexSize(long indexSize)
	{
		this.indexSize = indexSize;
	}

	/**
	 * Return the difference in total size of all file pairs compared.
	 * 
	 * @return Total size difference in bytes.
	 */
	public long getSizeDifference()
	{
		// Positive when the source holds more bytes than the destination, negative when it holds
		// fewer.
		return sourceTotal - destTotal;
	}

	public long getSourceTotal()
	{
		return sourceTotal;
	}

	public long getDestTotal()
	{
		return destTotal;
	}

	/**
	 * @return Number of file pairs compared.
	 */
	public int getPairCount()
	{
		return pairCount;
	}

	/**
	 * Return the difference ratio of size.
	 * 
	 * @return Difference ratio of size, or 0 if the size difference or the source total is 0.
	 */
	public double getRatio()
	{
		// A zero source total would make the division give infinity or NaN, so it returns 0
		// instead. Example: source 1000, destination 900 gives 100 / 1000 = 0.1. Destination 1100
		// gives -0.1.
		if (getSizeDifference() != 0 && getSourceTotal() != 0)
		{
			return (double)getSizeDifference() / (double)getSourceTotal();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Add comparison result of a pair of matching source and destination files (does not necessarily
	 * mean they are identical). This helps calculate the total size difference overall.
	 * 
	 * @param sourceSize Length in bytes in the source.
	 * @param destSize Length in bytes in the destination.
	 */
	public void addPair(long sourceSize, long destSize)
	{
		// Both totals and the pair count grow on every call, even when the two sizes are equal.
		sourceTotal += sourceSize;
		destTotal += destSize;
		pairCount++;
	}

	/**
	 * @return If errors occurred.
	 */
	public boolean hasErrors()
	{
		return hasErrors;
	}

	/**
	 * @param hasErrors If errors occurred.
	 */
	public void setHasErrors(boolean hasErrors)
	{
		this.hasErrors = hasErrors;
	}

	/**
	 * @param complete If the operation is completed or not.
	 */
	public void setComplete(boolean complete)
	{
		this.complete = complete;
	}

	public boolean isSkipped()
	{
		return skipped;
	}

	/**
	 * @param skipped If the operation is skipped or not.
	 */
	public void setSkipped(boolean skipped)
	{
		this.skipped = skipped;
	}

	public boolean isVerified()
	{
		return verified;
	}

	/**
	 * @param verified If the operation is verified or not.
	 */
	public void setVerified(boolean verified)
	{
		this.verified = verified;
	}

	public long getRecycleBinSize()
	{
		return recycleBinSize;
	}

	public void setRecycleBinSize(long recycleBinSize)
	{
		this.recycleBinSize = recycleBinSize;
	}

	public long getRecycleBinFileCount()
	{
		return recycleBinFileCount;
	}

	public void setRecycleBinFileCount(long recycleBinFileCount)
	{
		this.recycleBinFileCount = recycleBinFileCount;
	}

	public boolean isStatisticsIncorrect()
	{
		return statisticsIncorrect;
	}

	public void setStatisticsIncorrect(boolean statisticsIncorrect)
	{
		this.statisticsIncorrect = statisticsIncorrect;
	}

	public boolean isSaved()
	{
		return saved;
	}

	public void setSaved(boolean saved)
	{
		this.saved = saved;
	}

	/**
	 * Check whether the check changed the index: entries removed (the normal and unverified files
	 * counted on removal) or files deleted. Unlike hasChanges, errors alone are no index change.
	 */
	public boolean hasIndexChanges()
	{
		return getNormalFileCount() != 0 || getUnverifiedFileCount() != 0 || getCount() != 0;
	}

	/**
	 * Check whether this job recorded any change.
	 * 
	 * @return <b>true</b> if any normal or unverified file, deleted file or error is recorded.
	 */
	public boolean hasChanges()
	{
		// Counts deleted files through getCount, not their size. A job whose only activity is
		// skipped or verified sizes reports no change.
		boolean hadChanges = false;

		if (getNormalFileCount() != 0
			|| getUnverifiedFileCount() != 0
			|| getCount() != 0
			|| hasErrors())
		{
			hadChanges = true;
		}

		return hadChanges;
	}

	/**
	 * A saved state of an IntegrityStats (what copyFrom applies back): its flags, its file counts (all, normal,
	 * unverified) and its file sizes (all, normal and unverified original sizes, dedupe data size), in the order
	 * setFileCounts and setFileSizes take them.
	 */
	public static class IntegrityState
	{
		public final boolean hasErrors;
		public final boolean complete;
		public final boolean skipped;
		public final boolean verified;
		public final long[] fileCounts;
		public final long[] fileSizes;

		public IntegrityState(IntegrityStats stats)
		{
			this.hasErrors = stats.hasErrors;
			this.complete = stats.complete;
			this.skipped = stats.skipped;
			this.verified = stats.verified;
			this.fileCounts = new long[] { stats.getFileCount(), stats.getNormalFileCount(), stats.getUnverifiedFileCount() };
			this.fileSizes = new long[] { stats.getFileOriginalSize(), stats.getNormalOriginalSize(), stats.getUnverifiedOriginalSize(), stats.getDedupeDataSize() };
		}
	}

	/** The current flags, file counts and sizes, to be put back later by copyFrom. */
	public IntegrityState getState()
	{
		return new IntegrityState(this);
	}

	/** Sets the file counts in IntegrityState order: all, normal, unverified. */
	public void setFileCounts(long[] counts)
	{
		setFileCount(counts[0]);
		setNormalFileCount(counts[1]);
		setUnverifiedFileCount(counts[2]);
	}

	/** Sets the file sizes in IntegrityState order: all, normal and unverified original sizes, dedupe data size. */
	public void setFileSizes(long[] sizes)
	{
		setFileOriginalSize(sizes[0]);
		setNormalOriginalSize(sizes[1]);
		setUnverifiedOriginalSize(sizes[2]);
		setDedupeDataSize(sizes[3]);
	}

	/**
	 * Apply the flags and statistics held by the given state to this instance.
	 * 
	 * @param src The state to copy from.
	 */
	public void copyFrom(IntegrityState src)
	{
		// Replaces this instance's flags, file counts and file sizes with those held by src. The
		// deletion and pair counters are left as they are.
		setHasErrors(src.hasErrors);
		setComplete(src.complete);
		setSkipped(src.skipped);
		setVerified(src.verified);
		setFileCounts(src.fileCounts);
		setFileSizes(src.fileSizes);
	}

	/**
	 * Superclass statistics are merged first through addStatistics. Every counter, size and pair
	 * total of st is then added to this instance.
	 */
	public void merge(IntegrityStats st)
	{
		super.merge(st);

		// Deleted file count and size are summed as they are, with no check for overflow.
		this.count += st.count;
		this.size += st.size;

		this.totalLength += st.totalLength;
		this.itemCount += st.itemCount;

		this.deletedSize += st.deletedSize;
		this.skippedSize += st.skippedSize;
		this.failedSize += st.failedSize;
		this.verifiedSize += st.verifiedSize;
		this.missingSize += st.missingSize;
		this.orphanSize += st.orphanSize;
		this.indexSize += st.indexSize;

		this.sourceTotal += st.sourceTotal;
		this.destTotal += st.destTotal;
		this.pairCount += st.pairCount;
		this.recycleBinSize += st.recycleBinSize;
		this.recycleBinFileCount += st.recycleBinFileCount;

		this.complete &= st.complete;
		this.skipped &= st.skipped;
		this.hasErrors &= st.hasErrors;
		this.verified &= st.verified;
	}
}
