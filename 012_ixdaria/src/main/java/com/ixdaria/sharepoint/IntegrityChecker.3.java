package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Class with methods to perform backup set integrity check.
 * 
 */
public class IntegrityChecker
{
	/** An internal flag used to test index migration checking. */
	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
	/** Skips the check on physical files. */
	public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));

	/**
	 * An internal flag used to fix missing V2 FileIDs in the migrate table.
	 */
	public static final boolean fixMissingV2FileIdInMigrateTable = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));

	/**
	 * When CBT_DISABLED is true, shrink info is always shown, whatever the property says.
	 */
	public static final boolean showShrinkInfo = CBT_DISABLED || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));

	private String buildKey(String destinationId, long blockOffset)
	{
		// The key joins the destination id and the block offset with an underscore. For example,
		// "12" and 4096 give "12_4096".
		return destinationId + "_" + Long.toString(blockOffset);
	}

	private String resolveCloudPath(CloudManager cloudManager, FileAttribute2 fileAttrs, String filePath, boolean includeFileName)
	{
		String fileName = fileAttrs.getName();
		String tempPath = filePath;
		if (includeFileName)
		{
			// get path stored as attributes of the file
			if (!(fileAttrs instanceof AbstractFileEntry))
			{
				// Only AbstractFileEntry carries a parent path, so recursive listing cannot build
				// a path from any other attribute type.
				throw new RuntimeException("[IntegrityCheck.getCloudPath] FileAttribute must be AbstractFileAttributeWithParentPath to support recursive listing");
			}

			tempPath = ((AbstractFileEntry) fileAttrs).getParentPath();
		}

		// A leading separator is stripped so the cloud path is relative. For example, with
		// separator "/", parent "/a/b" and name "x" give "a/b/x". An empty parent gives "/x".
		if (tempPath.length() > 0 && tempPath.startsWith(cloudManager.getPathSeparator()))
		{
			tempPath = StringUtil.removeLeading(tempPath, cloudManager.getPathSeparator());
		}
		String cloudPath = tempPath + cloudManager.getPathSeparator() + fileName;
		return cloudPath;
	}

	/**
	 * Matches 8 hex digits, an optional underscore with 6 more hex digits, and an extension of
	 * ".bak" or ".b" followed by two digits. For example, "0a1b2c3d.bak" and "0a1b2c3d_00ff00.b01"
	 * both match.
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	private static double defaultThreshold;

	private TemporaryTable cachedIndex = null;
	private BlockList bytesBlockList = null;
	private Map cachedMap = null;
	static final Comparator blockComparator;
	private static final Comparator entryOrder;
	BlockList blockIndex = new BlockList(new BlockFile2());
	private BlockList pendingBlocks = new BlockList(new BlockFile2());
	private int entryCount = 0;
	JobLog logger;
	FileLookup backupSet;
	private File tempDir;
	private JobSettings backupSetting;
	com.ixdaria.obx.core.backup.file.BackupFile backupFile;
	public BlockList duplicateBlocks = new BlockList(new TripleIntRecord());
	public static long processedCount = 0;

	static boolean skipFileIdCheck;
	private static boolean skipPhysicalCheck;
	private static boolean disableSqliteCache;

	private TempDatabase tempIndexDb = null;
	private long activeTempTableId = -1L;
	private TemporaryTable cachedIndexFile = null;
	private TemporaryTable deletedFileLog = null;
	private ArrayList blockKeys = new ArrayList();
	private TreeMap pathMap = null;
	private long destinationTotalSize = 0L;
	private long blockDataSize = 0L;
	private int blockDataTotalCount = 0;

	public IntegrityStats runCheck(BackupFolder backupFolder) throws com.ixdaria.obx.core.backup.file.FileBackupException, IOException, InterruptedException, InvalidAlgorithmParameterException
	{
		AbstractDestination destination = backupFile.getDestination();
		IntegrityStats indexStats = new IntegrityStats(destination.getID(), destination.getName());
		com.ixdaria.obx.core.backup.file.CloudBackupIndex backupIndex = null;
		if (!backupSet.isEnabled())
		{
			backupIndex = backupFile.startMigration();
			String message = Messages2.messages.getMessage("INDEX_MIGRATION_START", backupFolder.getName());
			logger.info(message);
			// Marks that this run is migrating the index. It later makes runCheck call
			// finishMigration, and it skips the multi-host setup at 127.
			aborted2 = true;
		}
		tempIndexDb = CacheFileFactory.create(new File(tempDir, "DICsqlite.tmp"));

		try
		{
			// The SQLite-backed table is used only when the cache file could be created and the
			// cache is not disabled. Otherwise the in-memory block list and map at 120 take its
			// place.
			if (tempIndexDb != null && !disableSqliteCache) // use sqlite cache
			{
				cachedIndex = tempIndexDb.getTable(TempIndexRecord.class, 0);
			}

			if (cachedIndex == null)
			{
				bytesBlockList = new BlockList(new TempIndexRecord());
				cachedMap = new HashMap();
			}
			BackupChangeSet changeSet = new BackupChangeSet();
			checkAborted();
			if (!aborted2 && backupFile.getBackupSet().isMultipleHostBackupSet())
			{
				backupFile.setHostInfo(backupSetting.getHostInfo());
			}
			String backupPath = backupSet.getFolderPath();
			if (backupSetting.getSettings().isFileListingEnabled())
			{
				listAllV6BackupFiles(backupFolder, backupPath);
			}
			checkAborted();
			String dicPath = backupSet.getPathPrefix();
			if (backupSetting.getSettings().isFileListingEnabled())
			{
				appendFileEntry(backupFolder, dicPath, indexStats);
			}
			IntegrityListener listener = new IntegrityListener(this);
			checkAborted();
			// The listener must see every file processed by checkFileWithDicCutoff. It is removed
			// in the inner finally so it never outlives this check, even if the check throws.
			backupSet.addListener(listener);
			try
			{
				checkFileWithDicCutoff(backupFolder, tempDir, changeSet, backupIndex, indexStats);
			}
			finally
			{
				backupSet.removeListener(listener);
			}
			if (aborted2)
			{
				backupIndex = finishMigration(backupFolder, backupIndex, backupFile, indexStats);
			}
		}
		finally
		{
			// backupIndex is still non-null here only if finishMigration never ran, for example
			// after an exception or abort. The half-migrated index is closed and the failure is
			// logged. On success finishMigration returns null, so this block is skipped.
			if (backupIndex != null)
			{
				logger.warn("Clean up incomplete migrated index");
				backupIndex.setIncomplete(false);
				backupIndex.close();
				backupIndex = null;
				String message = Messages2.messages.getMessage("INDEX_MIGRATION_FAILED");
				String f = "[IntegrityCheck.runCheck] " + message;
				logger.error(f);
			}
			// A non-negative id means a temp index table is still active. It is dropped, and the
			// id reset to -1, so a later run does not reuse it.
			if (activeTempTableId >= 0)
			{
				cachedIndexFile.drop();
				activeTempTableId = -1;
			}
			if (cachedIndex != null)
			{
				cachedIndex.drop();
			}
			// Only the in-memory fallback allocates bytesBlockList, so cachedMap is non-null
			// whenever this branch runs.
			if (bytesBlockList != null)
			{
				bytesBlockList.clear();
				cachedMap.clear();
			}
			if (deletedFileLog != null)
			{
				deletedFileLog.drop();
			}
			if (tempIndexDb != null)
			{
				tempIndexDb.close();
				tempIndexDb = null;
			}
		}

		return indexStats;
	}

	private com.ixdaria.obx.core.backup.file.CloudBackupIndex finishMigration(BackupFolder backupFolder, com.ixdaria.obx.core.backup.file.CloudBackupIndex backupIndex, com.ixdaria.obx.core.backup.file.BackupFile backupFile, IntegrityStats indexStats)
					throws IndexMigrationException, IndexStateException, IndexAccessException, BackupException, BackupTaskException, IntegrityCheckException
	{
		String message;
		message = Messages2.messages.getMessage("INDEX_MIGRATION_FINISHED", backupFolder.getName());
		logger.info(message);
		// The index is migrated into the backup file before the local reference is cleared. The
		// null return value tells runCheck's finally block that the migration completed.
		backupIndex.migrateTo(backupFile, true);
		backupIndex = null;
		indexStats.setMigrated(true);
		indexStats.setIndexUpgraded(true);
		return backupIndex;
	}

	private void fillStatsFromCounters(IntegrityStats indexStats, BackupChangeSet changeSet, com.ixdaria.obx.core.backup.file.BackupFile bakFile) throws BackupException
	{
		// The counts are taken with byFileCount false. A missing or disabled reader leaves the
		// regular and special counts and sizes unset.
		boolean byFileCount = false;
		indexStats.setAddedCount(changeSet.getAddedCount());
		indexStats.setRemovedCount(changeSet.getRemovedCount());
		indexStats.setRetainedCount(changeSet.getRetainedCount());
		indexStats.setChangedCount(changeSet.getChangedCount());
		indexStats.setPendingCount(changeSet.getPendingCount());
		indexStats.setQueuedCount(changeSet.getQueuedCount());

		FileLookup backupReader = bakFile.getFileLookup();
		if (backupReader != null && backupReader.isEnabled())
		{
			indexStats.setRegularCount(backupReader.getRegularCount(byFileCount));
			indexStats.setSpecialCount(backupReader.getSpecialCount(byFileCount));
			indexStats.setRegularSize(backupReader.getRegularSize(byFileCount));
			indexStats.setSpecialSize(backupReader.getSpecialSize(byFileCount));
		}
	}

	private void copyFileTimes(IntegrityStats indexStats, com.ixdaria.obx.core.backup.file.BackupFile bakFile)
	{
		Long startTime = bakFile.getStartTime();
		Long endTime = bakFile.getEndTime();
		// A null start or end time leaves the corresponding value in the stats unchanged.
		if (startTime != null)
		{
			indexStats.setStartTime(startTime.longValue());
		}
		if (endTime != null)
		{
			indexStats.setEndTime(endTime.longValue());
		}
	}

	private void logSummary(IntegrityStats stats, String shareId)
	{
		// A null or empty shareId labels the lines as the total. Total lines are logged at info
		// level, and per-share lines at warn level through logMessage.
		String path = "[" + (shareId != null && !"".equals(shareId) ? shareId : Messages2.messages.getMessage("TOTAL")) + "] ";
		boolean isShare = shareId != null && !"".equals(shareId);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_ITEM_IN_IDX_SIZE", formatCount(stats.getIndexItemSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_ITEM_IN_IDX_COUNT", Long.valueOf(stats.getIndexItemCount())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_CORRUPTED_SIZE", formatCount(stats.getCorruptedSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_CORRUPTED_COUNT", Long.valueOf(stats.getCorruptedCount())), isShare);
		if (backupSetting.isChecksumCheck())
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_SIZE", formatCount(stats.getChecksumSize())), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_COUNT", Long.valueOf(stats.getChecksumCount())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_IDX_BROKEN_SIZE", formatCount(stats.getBrokenSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_IDX_BROKEN_COUNT", Long.valueOf(stats.getBrokenCount())), isShare);
		// Destination-wide sizes and counts come from the checker's own totals. Per-share lines at
		// 268 take them from the share's stats instead.
		if (!isShare)
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_DEST_TOTAL_SIZE", formatCount(destinationTotalSize)), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE", formatCount(blockDataSize)), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT", Integer.valueOf(blockDataTotalCount)), isShare);
		}
		else
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE", formatCount(stats.getBlockDataSize())), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT", Integer.valueOf(stats.getBlockDataCount())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_COMPRESSED_SIZE", formatCount(stats.dataCompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_UNCOMPRESSED_SIZE", formatCount(stats.dataUncompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_FILE_COUNT", Long.valueOf(stats.dataFileCount)), isShare);
		if (!isShare)
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_NON_BLOCK_SIZE", formatCount(stats.getNonBlockSize())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_COMPRESSED_SIZE", formatCount(stats.retCompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_UNCOMPRESSED_SIZE", formatCount(stats.retUncompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_FILE_COUNT", Long.valueOf(stats.retFileCount)), isShare);
		if (!isShare)
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_NON_BLOCK_SIZE", formatCount(stats.getRetNonBlockSize())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DUMMY_SIZE", formatCount(stats.getDummySize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_SIZE_DEDUPLICATION", formatCount(stats.getDedupSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_SIZE_NO_DEDUPLICATION", formatCount(stats.getNoDedupSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RECYCLE_BIN_SIZE", formatCount(stats.getRecycleSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RECYCLE_BIN_FILE_COUNT", Long.valueOf(stats.getRecycleCount())), isShare);
		logMessage(path + Messages2.messages.getMessage("SHRINK_BLOCK_SAVED_SIZE", backupFile.getDestination().getName(), formatCount(stats.getShrinkSavedFrom()) + " => " + formatCount(stats.getShrinkSavedTo())),
			isShare);
		// The ratio is a fraction, so it is scaled to a percent with two decimals. For example,
		// 0.1234 is shown as "12.34".
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_BAK_FILES_SAVED", String.format("%.2f", Double.valueOf(stats.getBakSavedRatio() * 100.0)), formatCount(stats.getBakSavedSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_TOTAL_BAK_FILES_SAVED", Integer.valueOf(stats.getTotalBakSaved())), isShare);
	}

	private void logMessage(String msg, boolean isError)
	{
		if (isError) logger.warn(msg);
		else
			logger.info(msg);
	}

	private void checkDuplicateBlocks(BackupFolder backupFolder, com.ixdaria.obx.core.backup.file.BackupFile bakFile, BackupChangeSet changeSet) throws BackupFileException
	{
		int id;

		id = -1;
		int size;
		size = duplicateBlocks.size();

		// No duplicate records means nothing to scan.
		if (size <= 0)
		{
			return;
		}
		// Sorting by entryOrder puts records with the same id next to each other, ordered by
		// range. The loop then only needs to compare each record with the one before it.
		duplicateBlocks.sort(entryOrder);
		ArrayList filteredList = new ArrayList();
		TripleIntRecord entry = null;
		for (TripleIntRecord duplicateBlock : (Iterable<TripleIntRecord>) duplicateBlocks)
		{
			if (entry != null)
			{
				// A duplicate is two adjacent records with the same id where the earlier range
				// ends after the later one starts. For example, ranges 0-100 and 50-150 with id 7
				// overlap. Tracking the last added id keeps each id in filteredList only once,
				// however many overlaps it has.
				if (entry != null && duplicateBlock.id != id && entry.id == duplicateBlock.id && entry.end > duplicateBlock.start) // same id with an overlapping range
				{
					filteredList.add(Integer.valueOf(duplicateBlock.id));
					id = duplicateBlock.id;
				}
			}
			entry = duplicateBlock;
		}
		BackupFileReader backupReader = bakFile.getFileLookup();
		if (filteredList.size() <= 0)
		{
			return;
		}
		if (!backupReader.isEnabled())
		{
			return;
		}
		if (backupReader.isEnabled()) // check the backup set index
		{
			for (Iterator iterator = filteredList.iterator(); iterator.hasNext();)
			{
				int blockNumber = ((Integer) iterator.next()).intValue();
				BlockFile2 bb = (BlockFile2) blockIndex.get(blockNumber);
				FileIterator2 fileList = backupReader.listFilesInBlock(bb.fileId, bb.blockId);
				try
				{
					while (fileList.hasNext())
					{
						checkAborted();
						removeMultiReferencedFile(backupFolder, fileList.nextFile(), changeSet, false, bakFile, false);
					}
				}
				finally
				{
					fileList.close();
				}
				// A block is marked once so cleanup treats it as handled. Re-marking an already
				// marked block is skipped to avoid a needless write.
				if (backupSetting.getSettings().isCleanUpEnabled() && !bb.isMarked())
				{
					bb.setMarked(true);
					blockIndex.set(blockNumber, bb);
				}
			}
			return;
		}
		for (Iterator iterator = filteredList.iterator(); iterator.hasNext();)
		{
			int blockNumber = ((Integer) iterator.next()).intValue();
			BlockFile2 bb = (BlockFile2) blockIndex.get(blockNumber);
			pendingBlocks.add(bb);
		}
		pendingBlocks.sort(blockComparator);
		FileIterator2 dataIt = backupReader.listAllFiles();
		try
		{
			while (dataIt.hasNext()) // search the physical block files
			{
				BackupFileEntry blockFile = dataIt.nextFile();
				List chunks = blockFile.getChunks();
				// Only entries stored as exactly one chunk can be matched against a single block
				// record. Multi-chunk entries are skipped.
				if (chunks.size() != 1) continue;
				ChunkInfo ci = (ChunkInfo) chunks.get(0);
				long vol = ci.getOffset();
				int siz = ci.getLength();
				short fl = getBlockFlags(bakFile, vol);
				byte nextByte = ci.getFlags();
				int sh1 = 0;
				short sh2 = (short) ChunkPathBuilder.computeChecksum(blockFile.getBlockId(), sh1, blockFile.isLegacyPath());
				BlockFile2 chunk = new BlockFile2(blockFile.getFileId(), blockFile.getBlockId(), siz, fl, sh1, sh2, nextByte);
				// find relies on pendingBlocks being sorted with the same blockComparator, as done
				// at 372.
				int key = pendingBlocks.find(chunk, blockComparator);
				if (key >= 0)
				{
					removeMultiReferencedFile(backupFolder, blockFile, changeSet, false, bakFile, true);
					if (backupSetting.getSettings().isCleanUpEnabled())
					{
						BlockFile2 bb = (BlockFile2) pendingBlocks.get(key);
						if (!bb.isMarked())
						{
							try
							{
								bb.setMarked(true);
								pendingBlocks.set(key, bb);
								// The matching record in blockIndex is marked as well, so later
								// passes over blockIndex see the block as handled. Any failure
								// while marking is ignored, and the scan continues.
								int indexKey = blockIndex.find(chunk, blockComparator);
								BlockFile2 indexed = (BlockFile2) blockIndex.get(indexKey);
								if (!indexed.isMarked())
								{
									indexed.setMarked(true);
									blockIndex.set(indexKey, indexed);
								}
							}
							catch (Throwable e)
							{
							}
						}
					}
				}
			}
		}
		finally
		{
			dataIt.close();
		}

		return;
	}

	public void applyPendingCounts(BackupFolder backupFolder) throws BackupException
	{
		if (!canRunShrinkBlock(backupFolder))
		{
			return;
		}
		// With no collected path counts, there are no folder file counts to write back.
		if (pathMap == null)
		{
			return;
		}
		for (Iterator iter = pathMap.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry e = (Map.Entry) iter.next();
			String folder_path;
			int count;
			folder_path = (String) e.getKey();
			count = ((Integer) e.getValue()).intValue();
			backupSet.setFileCount(folder_path, count);
		}
		return;
	}

	public void listFileIds(TemporaryTable backupFiles, BackupChangeSet changeSet) throws IOException
	{

		if (skipFileIdCheck)
		{
			return;
		}
		if (backupFiles == null) return;

		try
		{
			// keeps the SQLException handler below valid for the compiler
			if (false)
			{
				throw (SQLException) null;
			}
			for (Iterator iter = backupFiles.listAll(); iter.hasNext();)
			{
				checkAborted();
				TempRow rs = (TempRow) iter.next();
				// The row index selects the destination key recorded for this file. A null key
				// means the row has no owner and is skipped.
				String rm = (String) blockKeys.get(rs.getIndex());
				if (rm == null) continue;
				BackupFileReader backupSet1 = null;
				if ("".equals(rm))
				{
					backupSet1 = backupSet;
				}
				else
				{
					com.ixdaria.obx.core.backup.file.BackupFile sr = (com.ixdaria.obx.core.backup.file.BackupFile) backupFile.getFileMap().get(rm);
					// A key that names no backup file in the file map is skipped rather than
					// failing the whole listing.
					if (sr == null) continue;
					backupSet1 = sr.getFileLookup();
				}
				String path = (String) null;
				path = backupSet1.resolvePath(path, rs.getFileId(), false);
				boolean existed = true;
				if (backupSet1.applyToChangeSet(path, changeSet, existed, false))
				{
					++entryCount;
					// The mask 0x3FF keeps the low 10 bits, so the reader is flushed once per 1024
					// applied entries. For example, it flushes at entries 1024, 2048 and so on.
					if ((entryCount & 0x3FF) == 0) // segment flush
					{
						backupSet1.flush();
					}
				}
			}
		}
		catch (SQLException sqle)
		{
			throw new IOException("Failed to list FileID from temp table. Reason=" + ExceptionUtil.format(sqle, true));
		}
		return;
	}

	public void checkPhysicalBlocks(BackupFolder backupFolder, com.ixdaria.obx.core.backup.file.BackupFile bakFile, IntegrityStats indexStats, boolean canRecycleFile, boolean forProcessedFolder,
					boolean foldersChecked)
					throws BackupFileException
	{
		if (skipPhysicalCheck)
		{
			return;
		}
		if (!backupSetting.getSettings().isCleanUpEnabled())
		{
			return;
		}
		AbstractDestination destination = bakFile.getDestination();
		// On an immutable destination whose cloud manager is missing or retired, the physical
		// block check is reported as skipped and nothing is removed.
		if (destination.isImmutable())
		{
			DestCloudMap channels = bakFile.getCloudMap();
			CloudManager sm = channels.getManagerById(Long.parseLong(destination.getID()));
			if (sm == null || sm.isRetired())
			{
				BackupSet backupSet2;
				backupSet2 = bakFile.getBackupSet();
				String destinationId = IntegrityCheckManager.describeBackupSet(backupSet2) + " - " + IntegrityCheckManager.describeDestination(destination);
				String message = Messages2.messages.getMessage("DESTINATION_IS_IMMUTABLE", backupFolder.getName());
				logger.report("IntegrityCheck.runCheckPhysicalBlockFile", Messages2.messages.getMessage("INT_CHECK_SKIPPED_PHYSICAL_BLOCK", destinationId, message));
				return;
			}
		}

		// without a backup file, each block is routed to the backup file it belongs to
		boolean routeBlock = bakFile == null;
		BackupFileReader reader = null;
		try
		{
			if (indexStats != null)
			{
				indexStats.setDedupSize(0L);
			}
			for (Iterator it = blockIndex.iterator(); it.hasNext();)
			{
				checkAborted();
				BlockFile2 bf = (BlockFile2) it.next();
				if (routeBlock)
				{
					bakFile = findBlockBackupFile(bf);
					if (bakFile == null) bakFile = backupFile;
				}
				else if (!isBlockInDestination(bf, bakFile.getFolderName()))
				{
					int pbflg = 0;
					// A block outside this folder is still checked against the main backupFile,
					// but only when the file is writable, the block is not shared and the block
					// has no destination key at all. Every other foreign block is skipped.
					if (!bakFile.isReadOnly() && !bf.isShared() && getBlockDestinationId(bf) == null)
					{
						bakFile = backupFile;
						pbflg = 1;
					}
					if (pbflg == 0) continue;
				}
				DestCloudMap cloudMap = bakFile.getCloudMap();
				reader = bakFile.getFileLookup();
				// Shared blocks that are not yet marked are only counted toward the shared and
				// block-data sizes. They are never passed to checkPhysicalBlockFile, so their
				// files are not recycled here.
				if (bf.isShared() && !bf.isMarked())
				{
					int ds = bf.getSharedSize();
					if (!canRecycleFile && ds > 0)
					{
						logger.warn("Shared block data (size=" + ds + ") is included in backup data. " + bf.toString());
					}
					if (indexStats != null)
					{
						indexStats.addSharedSize(ds);
						indexStats.addBlockDataSize(bf.size);
					}
				}
				else
				{
					checkPhysicalBlockFile(backupFolder, cloudMap, bakFile, indexStats, bf, canRecycleFile, forProcessedFolder, foldersChecked);
				}
			}
		}
		finally
		{
			// Only the reader of the last processed block is flushed here.
			if (reader != null)
			{
				reader.flush();
			}
		}
		return;
	}

	private String getBlockDestinationId(BlockFile2 block)
	{
		int idx = block.getDestinationId();
		// An out-of-range destination index yields null, which callers treat as having no
		// destination.
		if (idx >= 0 && idx < blockKeys.size())
		{
			return (String) blockKeys.get(idx);
		}
		return null;
	}

	public boolean isBlockInDestination(BlockFile2 block, String folderName)
	{
		String rk = getBlockDestinationId(block);
		if (rk == null)
		{
			return false;
		}
		// A null folder name is compared as the main folder's key.
		if (folderName == null)
		{
			folderName = "";
		}
		return folderName.equals(rk);
	}

	public com.ixdaria.obx.core.backup.file.BackupFile findBlockBackupFile(BlockFile2 block)
	{
		String rk = getBlockDestinationId(block);
		if (rk == null)
		{
			return null;
		}
		// The key stored for the main folder resolves to the main backupFile, not to an entry in
		// the file map.
		if ("".equals(rk))
		{
			return backupFile;
		}
		com.ixdaria.obx.core.backup.file.BackupFile sr = (com.ixdaria.obx.core.backup.file.BackupFile) backupFile.getFileMap().get(rk);
		if (sr == null)
		{
			return null;
		}
		return sr;
	}

	private boolean checkPhysicalBlockFile(BackupFolder backupFolder, DestCloudMap cloudMap, com.ixdaria.obx.core.backup.file.BackupFile bakFile, IntegrityStats indexStats, BlockFile2 block,
					boolean canRecycleFile, boolean forProcessedFolder, boolean foldersChecked)
					throws BackupFileException
	{
		boolean removed = false;
		// Blocks already deleted are skipped and count as not removed.
		if (block.isDeleted()) return false;
		BackupFileReader backupReader = bakFile.getFileLookup();
		// The path style is chosen by checking whether the stored path checksum equals the legacy
		// computation for this block. The path built at 639 depends on that choice.
		boolean legacyChecksum = block.pathChecksum == ChunkPathBuilder.computeChecksum(block.blockId, block.subIndex, true);
		String blockPath = backupReader.buildPath(block.fileId, "", "F", block.fileId, block.subIndex, block.blockId, legacyChecksum, block.flags);
		CloudManager sm = cloudMap.lookupManager(block.destinationKey);
		if (!canRecycleFile)
		{
			String message = Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", backupFolder.getName(), new Object[] { blockPath });
			logger.info(message);
			logger.debug(message);
		}
		removed = recycleFileIfAllowed(sm, blockPath, foldersChecked, bakFile.isRecycleBinEnabled() && !bakFile.isReadOnly(), bakFile.getCompressionType());
		if (!foldersChecked)
		{
			if (backupReader.isEnabled())
			{
				// The data size is truncated only when folders were not checked and the computed
				// size is positive. A size of zero or less leaves the reader untouched.
				long vsz = backupReader.computeDataSize(BackupFileEntry.fromName(block.fileId), block.blockId, block.subIndex);
				if (vsz > 0)
				{
					backupReader.truncate(vsz);
				}
			}
		}
		// Removal statistics are recorded only for folders not yet processed, and only when the
		// file was actually recycled.
		if (!forProcessedFolder)
		{
			if (removed && indexStats != null)
			{
				setCount(indexStats, block.size);
				indexStats.increment();
			}
		}
		return removed;
	}

	private short getBlockFlags(com.ixdaria.obx.core.backup.file.BackupFile bakFile, long offset)
	{
		DestCloudMap cloudMap = bakFile.getCloudMap();
		return cloudMap.getDestinationKey(offset);
	}

	private boolean aborted2 = false;

	private void checkV2FileIdsIfNeeded(BackupFolder backupFolder, com.ixdaria.obx.core.backup.file.BackupFile bakFile, BackupChangeSet changeSet, boolean hostSpecificFilePaths, boolean migrationFinished)
					throws BackupFileException
	{
		// V2 FileIDs are checked only after a finished migration, or when the fix flag is set by
		// its system property.
		if (!migrationFinished && !fixMissingV2FileIdInMigrateTable) return;
		checkV2FileIds(backupFolder, bakFile, this, logger, changeSet, hostSpecificFilePaths);
	}

}
