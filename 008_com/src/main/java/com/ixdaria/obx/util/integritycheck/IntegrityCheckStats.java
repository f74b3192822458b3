/*
 * Accumulates the counters and outcome flags of an integrity check between a named source and
 * target, on top of the error and warning tallies inherited from BackupItem. Checkers raise byte
 * totals with add methods or overwrite them with setters, and record per-file sizes through
 * addFile. copyFrom takes outcome flags and messages from an IntegrityCheckResult. Separate stats
 * objects are combined by merge, which sums every counter and ANDs the four flags.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.cloud.BackupItem;
import com.ixdaria.cbs.CfsManager;

public class IntegrityCheckStats extends BackupItem
{
	private String sourceName, targetName;
	/**
	 * All byte totals are plain long sums; totalSize and matchedSize change only through addFile
	 * and merge, and their difference is the unmatched size.
	 */
	private long checkedCount = 0, processedBytes = 0, deletedBytes = 0, skippedBytes = 0, unchangedBytes = 0, missingBytes = 0, corruptBytes = 0, mismatchBytes = 0, orphanBytes = 0, extraBytes = 0, totalSize = 0, matchedSize = 0;
	private int deletedCount = 0, fileCount = 0;
	/**
	 * All four flags start false, and merge combines them with AND, so an aggregate created empty
	 * stays false unless its flags are set before merging.
	 */
	private boolean verified = false, complete = false, intact = false, valid = false;
	public CfsManager context;

	public IntegrityCheckStats(String sourceName, String targetName)
	{
		this.sourceName = sourceName;
		this.targetName = targetName;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public String getTargetName()
	{
		return targetName;
	}

	public long getCheckedCount()
	{
		return checkedCount;
	}

	public void incrementCheckedCount()
	{
		checkedCount++;
	}

	public long getProcessedBytes()
	{
		return processedBytes;
	}

	public void addProcessedBytes(long processedBytes)
	{
		this.processedBytes += processedBytes;
	}

	public long getDeletedBytes()
	{
		return deletedBytes;
	}

	public int getDeletedCount()
	{
		return deletedCount;
	}

	public void addDeleted(long deletedBytes)
	{
		this.deletedBytes += deletedBytes;
		deletedCount++;
	}

	public long getSkippedBytes()
	{
		return skippedBytes;
	}

	public void setSkippedBytes(long skippedBytes)
	{
		this.skippedBytes = skippedBytes;
	}

	public void addSkippedBytes(long skippedBytes)
	{
		this.skippedBytes += skippedBytes;
	}

	public long getUnchangedBytes()
	{
		return unchangedBytes;
	}

	public void setUnchangedBytes(long unchangedCount)
	{
		this.unchangedBytes = unchangedCount;
	}

	public void addUnchangedBytes(long unchangedBytes)
	{
		this.unchangedBytes += unchangedBytes;
	}

	public long getMissingBytes()
	{
		return missingBytes;
	}

	public void setMissingBytes(long missingBytes)
	{
		this.missingBytes = missingBytes;
	}

	public void addMissingBytes(long missingBytes)
	{
		this.missingBytes += missingBytes;
	}

	public long getCorruptBytes()
	{
		return corruptBytes;
	}

	public void setCorruptBytes(long corruptBytes)
	{
		this.corruptBytes = corruptBytes;
	}

	public long getMismatchBytes()
	{
		return mismatchBytes;
	}

	public void setMismatchBytes(long mismatchBytes)
	{
		this.mismatchBytes = mismatchBytes;
	}

	public long getOrphanBytes()
	{
		return orphanBytes;
	}

	public void setOrphanBytes(long orphanBytes)
	{
		this.orphanBytes = orphanBytes;
	}

	public long getExtraBytes()
	{
		return extraBytes;
	}

	public void setExtraBytes(long extraBytes)
	{
		this.extraBytes = extraBytes;
	}

	/**
	 * Bytes of the added files that did not match; for example addFile(100, 60) then addFile(50,
	 * 50) gives 150 - 110 = 40.
	 */
	public long getUnmatchedSize()
	{
		return totalSize - matchedSize;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public long getMatchedSize()
	{
		return matchedSize;
	}

	public int getFileCount()
	{
		return fileCount;
	}

	/**
	 * Returns 0 when nothing is unmatched or no bytes were added, which also avoids dividing by
	 * zero; with the numbers above the ratio is 40 / 150, about 0.267.
	 */
	public double getUnmatchedRatio()
	{
		if (getUnmatchedSize() == 0 || getTotalSize() == 0)
			return 0;
		return (double)getUnmatchedSize() / getTotalSize();
	}

	/**
	 * Adds one file's total and matched sizes and counts the file, so fileCount tracks the number
	 * of addFile calls plus merged counts.
	 */
	public void addFile(long totalSize, long matchedSize)
	{
		this.totalSize += totalSize;
		this.matchedSize += matchedSize;
		fileCount++;
	}

	public boolean isVerified()
	{
		return verified;
	}

	public void setVerified(boolean verified)
	{
		this.verified = verified;
	}

	public void setComplete(boolean complete)
	{
		this.complete = complete;
	}

	public boolean isIntact()
	{
		return intact;
	}

	public void setIntact(boolean intact)
	{
		this.intact = intact;
	}

	public boolean isValid()
	{
		return valid;
	}

	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	/**
	 * True if any error or warning is recorded, any item was checked, or the verified flag is set.
	 */
	public boolean hasProblems()
	{
		return getErrorCount() != 0 || getWarningCount() != 0 || getCheckedCount() != 0 || isVerified();
	}

	/**
	 * Overwrites all four flags through their setters and passes the result's error and warning
	 * lists to setErrors and setWarnings.
	 */
	public void copyFrom(IntegrityCheckResult source)
	{
		setVerified(source.verified);
		setComplete(source.complete);
		setIntact(source.intact);
		setValid(source.valid);
		setErrors(source.errors);
		setWarnings(source.warnings);
	}

	/**
	 * Calls BackupItem.merge first for the inherited state, then adds every counter of stats into
	 * this object.
	 */
	public void merge(IntegrityCheckStats stats)
	{
		super.merge(stats);

		checkedCount += stats.checkedCount;
		processedBytes += stats.processedBytes;
		deletedBytes += stats.deletedBytes;
		deletedCount += stats.deletedCount;
		skippedBytes += stats.skippedBytes;
		unchangedBytes += stats.unchangedBytes;
		missingBytes += stats.missingBytes;
		corruptBytes += stats.corruptBytes;
		mismatchBytes += stats.mismatchBytes;
		orphanBytes += stats.orphanBytes;
		extraBytes += stats.extraBytes;
		totalSize += stats.totalSize;
		matchedSize += stats.matchedSize;
		fileCount += stats.fileCount;

		// Because the flags combine with AND, one incomplete, non-intact, unverified or invalid
		// part makes the merged result the same.
		complete &= stats.complete;
		intact &= stats.intact;
		verified &= stats.verified;
		valid &= stats.valid;
	}
}
