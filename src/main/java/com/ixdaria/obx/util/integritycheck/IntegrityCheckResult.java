// The result of one integrity check run (the total, or one destination through DestinationResult), written for this build, in no file.
package com.ixdaria.obx.util.integritycheck;

/**
 * Written from IntegrityCheck's calls: the physical files of the current ("Current") and of the
 * other backup jobs, counted into the FileStatistics fields of the same role (as
 * FileStatistics.addFile counts them), the block file tallies of the listing, the data of unknown files, the destination total, the
 * index entries removed while listing the destination, the area sizes and counts it reads from the index, the
 * non-block and dummy block data sizes it works out while listing the destination, the index
 * entries it removed, the shared block sizes of the physical block check and the shrink block
 * sizes. It extends IntegrityStats (CfsManager.runIntegrityCheck hands runCheck's result on as
 * one), whose deleted size/count and recycle bin fields the check fills too.
 */
public class IntegrityCheckResult extends IntegrityStats
{
	/** Data and retention area sizes and file counts, as read from the index (or fixed by the check). */
	public long dataAreaCompressedSize = 0;
	public long dataAreaUncompressedSize = 0;
	public long dataAreaFileCount = 0;
	public long retentionAreaCompressedSize = 0;
	public long retentionAreaUncompressedSize = 0;
	public long retentionAreaFileCount = 0;

	/** Set once a migrated index was committed: the area sizes above were recalculated. */
	private boolean dataAreaSizeUpdated = false;
	private boolean retentionAreaSizeUpdated = false;

	/** Index entries removed by the check (from the destination's list of index changes). */
	private long removedFileCount = 0, removedFileSize = 0;
	private long removedRetentionFileCount = 0, removedRetentionFileSize = 0;
	private long removedIndexEntryCount = 0, removedIndexEntrySize = 0;

	/** Non-block data of the data area and of the retention area (the rest), and the dummy block data. */
	private long dataAreaNonBlockDataSize = 0;
	private long retentionAreaNonBlockDataSize = 0;
	private long blockDataDummySize = 0;

	/** Shared block sizes counted by the physical block check. */
	private long sharedBlockSize = 0;
	private long sharedBlockDataSize = 0;

	/** Block file sizes before and after shrinking. */
	private long shrinkBlockSizeBefore = 0;
	private long shrinkBlockSizeAfter = 0;

	/** Size of the files found outside any backup job folder. */
	private long unknownFileSize = 0;

	/** Index entries removed while listing the destination (entries with no block), and their original size. */
	private long removedCount = 0;
	private long removedSize = 0;
	/** Entries the check found corrupted (or undecryptable) and removed, with their sizes. */
	private long corruptedDataCount = 0, corruptedDataSize = 0;
	/** Entries whose data failed the checksum (CRC) check, with their sizes. */
	private long incorrectChecksumCount = 0, incorrectChecksumSize = 0;
	/** Broken index entries (unreadable, dangling, in the wrong sub-index, with a zero compressed size) and index scans that failed. */
	private long brokenIndexCount = 0, brokenIndexSize = 0;
	/** Block files of this destination's listing (the run's own totals count every listing). */
	private long blockDataTotalCount = 0, blockDataTotalSize = 0;
	/** The data of the counted entries that is not held as deduplicated data. */
	private long nonDedupDataSize = 0;
	/** BAK files made smaller by shrink block, and the bytes saved. */
	private long savedBakFileCount = 0, savedBakFileSize = 0;

	public IntegrityCheckResult(String destinationId, String destinationName)
	{
		super(destinationId, destinationName);
	}

	public void setDataAreaSize(long size) { dataAreaCompressedSize = size; }
	public void setRetentionAreaSize(long size) { retentionAreaCompressedSize = size; }
	public void setDataAreaFileCount(long count) { dataAreaFileCount = count; }
	public void setRetentionAreaFileCount(long count) { retentionAreaFileCount = count; }

	public boolean isDataAreaSizeUpdated() { return dataAreaSizeUpdated; }
	public void setDataAreaSizeUpdated(boolean updated) { dataAreaSizeUpdated = updated; }
	public boolean isRetentionAreaSizeUpdated() { return retentionAreaSizeUpdated; }
	public void setRetentionAreaSizeUpdated(boolean updated) { retentionAreaSizeUpdated = updated; }

	public long getRemovedFileCount() { return removedFileCount; }
	public void setRemovedFileCount(long count) { removedFileCount = count; }
	public long getRemovedFileSize() { return removedFileSize; }
	public void setRemovedFileSize(long size) { removedFileSize = size; }
	public long getRemovedRetentionFileCount() { return removedRetentionFileCount; }
	public void setRemovedRetentionFileCount(long count) { removedRetentionFileCount = count; }
	public long getRemovedRetentionFileSize() { return removedRetentionFileSize; }
	public void setRemovedRetentionFileSize(long size) { removedRetentionFileSize = size; }
	public long getRemovedIndexEntryCount() { return removedIndexEntryCount; }
	public void setRemovedIndexEntryCount(long count) { removedIndexEntryCount = count; }
	public long getRemovedIndexEntrySize() { return removedIndexEntrySize; }
	public void setRemovedIndexEntrySize(long size) { removedIndexEntrySize = size; }

	public long getDataAreaNonBlockDataSize() { return dataAreaNonBlockDataSize; }
	public void setDataAreaNonBlockDataSize(long size) { dataAreaNonBlockDataSize = size; }
	public long getRetentionAreaNonBlockDataSize() { return retentionAreaNonBlockDataSize; }
	public void setRetentionAreaNonBlockDataSize(long size) { retentionAreaNonBlockDataSize = size; }

	/** The non-block data left over after the data area's share: the retention area's non-block data. */
	public void setRemainingNonBlockDataSize(long size) { retentionAreaNonBlockDataSize = size; }

	public long getBlockDataDummySize() { return blockDataDummySize; }
	public void setBlockDataDummySize(long size) { blockDataDummySize = size; }

	/** The dummy block data size as first worked out (block data not in either area); the check may fix it later. */
	public void setInitialDummySize(long size) { blockDataDummySize = size; }

	public long getSharedBlockSize() { return sharedBlockSize; }
	public void setSharedBlockSize(long size) { sharedBlockSize = size; }
	public void addSharedBlockSize(long size) { sharedBlockSize += size; }
	public long getSharedBlockDataSize() { return sharedBlockDataSize; }
	public void addSharedBlockDataSize(long size) { sharedBlockDataSize += size; }

	/** One block file shrunk from sizeBefore to sizeAfter. */
	public void addShrinkResult(long sizeBefore, long sizeAfter)
	{
		shrinkBlockSizeBefore += sizeBefore;
		shrinkBlockSizeAfter += sizeAfter;
	}

	public long getShrinkBlockSizeBefore() { return shrinkBlockSizeBefore; }
	public long getShrinkBlockSizeAfter() { return shrinkBlockSizeAfter; }

	/** A physical file the check deleted (its size goes through addDeletedSize). */
	public void countDeletedFile() { incrementCount(); }

	public void addCurrentFileCount(long count) { currentPhysicalFileCount += count; }
	public void addCurrentFileSize(long size) { currentFileSize += size; }
	public void addCurrentOriginalFileSize(long size) { currentOriginalSize += size; }
	public void addOldFileCount(long count) { otherPhysicalFileCount += count; }
	public void addOldFileSize(long size) { otherFileSize += size; }
	public void addOldOriginalFileSize(long size) { otherOriginalSize += size; }

	/** Block file tallies of the destination listing (base = in-job "Current" files, job = files of past jobs), kept apart from the index entry tallies above. */
	private final BlockStats blockStats = new BlockStats();

	public void addBlockStats(BlockStats stats)
	{
		blockStats.addBaseFileCount(stats.getBaseFileCount());
		blockStats.addBaseFileSize(stats.getBaseFileSize());
		blockStats.addBaseOriginalSize(stats.getBaseOriginalSize());
		blockStats.addJobFileCount(stats.getJobFileCount());
		blockStats.addJobFileSize(stats.getJobFileSize());
		blockStats.addJobOriginalSize(stats.getJobOriginalSize());
	}

	public BlockStats getBlockStats() { return blockStats; }

	/** The index entries counted (addFileStat is called for each entry the check keeps): current plus other jobs. */
	public long getIndexItemCount() { return currentPhysicalFileCount + otherPhysicalFileCount; }
	public long getIndexItemSize() { return currentFileSize + otherFileSize; }

	public void addTotalSize(long size) { totalSize += size; }

	public long getUnknownFileSize() { return unknownFileSize; }
	public void addUnknownFileSize(long size) { unknownFileSize += size; }

	public long getRemovedCount() { return removedCount; }
	public void setRemovedCount(long count) { removedCount = count; }
	public long getRemovedSize() { return removedSize; }
	public void setRemovedSize(long size) { removedSize = size; }

	public void addCorruptedData(long size) { corruptedDataCount++; corruptedDataSize += size; }
	public long getCorruptedDataCount() { return corruptedDataCount; }
	public long getCorruptedDataSize() { return corruptedDataSize; }
	public void addIncorrectChecksum(long size) { incorrectChecksumCount++; incorrectChecksumSize += size; }
	public long getIncorrectChecksumCount() { return incorrectChecksumCount; }
	public long getIncorrectChecksumSize() { return incorrectChecksumSize; }
	public void addBrokenIndex(long size) { brokenIndexCount++; brokenIndexSize += size; }
	public long getBrokenIndexCount() { return brokenIndexCount; }
	public long getBrokenIndexSize() { return brokenIndexSize; }
	public void addBlockDataTotal(long size) { blockDataTotalCount++; blockDataTotalSize += size; }
	public long getBlockDataTotalCount() { return blockDataTotalCount; }
	public long getBlockDataTotalSize() { return blockDataTotalSize; }
	public void addNonDedupDataSize(long size) { nonDedupDataSize += size; }
	public long getNonDedupDataSize() { return nonDedupDataSize; }
	/** One BAK file shrunk, saving savedSize bytes. */
	public void addSavedBakFile(long savedSize) { savedBakFileCount++; savedBakFileSize += savedSize; }
	public long getSavedBakFileCount() { return savedBakFileCount; }
	public long getSavedBakFileSize() { return savedBakFileSize; }
	/** The share of the shrunk BAK files' size (before shrinking) that was saved, 0 when none was shrunk. */
	public double getSavedBakFileRatio() { return shrinkBlockSizeBefore > 0 ? (double) savedBakFileSize / shrinkBlockSizeBefore : 0.0; }
	/** Changes made to the index while listing: entries removed plus files deleted. */
	public long getModifiedCount() { return removedCount + getCount(); }

	/** Index entries removed by the check count as index changes too. */
	@Override
	public boolean hasIndexChanges()
	{
		return super.hasIndexChanges() || removedIndexEntryCount != 0 || removedCount != 0;
	}

	/** Adds one destination's result into this total. */
	public void addResult(IntegrityCheckResult r)
	{
		merge(r);
		dataAreaCompressedSize += r.dataAreaCompressedSize;
		dataAreaUncompressedSize += r.dataAreaUncompressedSize;
		dataAreaFileCount += r.dataAreaFileCount;
		retentionAreaCompressedSize += r.retentionAreaCompressedSize;
		retentionAreaUncompressedSize += r.retentionAreaUncompressedSize;
		retentionAreaFileCount += r.retentionAreaFileCount;
		dataAreaSizeUpdated |= r.dataAreaSizeUpdated;
		retentionAreaSizeUpdated |= r.retentionAreaSizeUpdated;
		removedFileCount += r.removedFileCount;
		removedFileSize += r.removedFileSize;
		removedRetentionFileCount += r.removedRetentionFileCount;
		removedRetentionFileSize += r.removedRetentionFileSize;
		removedIndexEntryCount += r.removedIndexEntryCount;
		removedIndexEntrySize += r.removedIndexEntrySize;
		dataAreaNonBlockDataSize += r.dataAreaNonBlockDataSize;
		retentionAreaNonBlockDataSize += r.retentionAreaNonBlockDataSize;
		blockDataDummySize += r.blockDataDummySize;
		sharedBlockSize += r.sharedBlockSize;
		sharedBlockDataSize += r.sharedBlockDataSize;
		shrinkBlockSizeBefore += r.shrinkBlockSizeBefore;
		shrinkBlockSizeAfter += r.shrinkBlockSizeAfter;
		unknownFileSize += r.unknownFileSize;
		addBlockStats(r.blockStats);
		removedCount += r.removedCount;
		removedSize += r.removedSize;
		corruptedDataCount += r.corruptedDataCount;
		corruptedDataSize += r.corruptedDataSize;
		incorrectChecksumCount += r.incorrectChecksumCount;
		incorrectChecksumSize += r.incorrectChecksumSize;
		brokenIndexCount += r.brokenIndexCount;
		brokenIndexSize += r.brokenIndexSize;
		blockDataTotalCount += r.blockDataTotalCount;
		blockDataTotalSize += r.blockDataTotalSize;
		nonDedupDataSize += r.nonDedupDataSize;
		savedBakFileCount += r.savedBakFileCount;
		savedBakFileSize += r.savedBakFileSize;
		totalSize += r.totalSize;
	}
}
