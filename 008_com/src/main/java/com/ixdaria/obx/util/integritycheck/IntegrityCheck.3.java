package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.Chunk;
import com.ixdaria.afc.bfs.cloud.BakFileUtil;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudIndexException;
import com.ixdaria.afc.bfs.cloud.CloudInterruptedException;
import com.ixdaria.afc.bfs.cloud.CloudStateException;
import com.ixdaria.afc.bfs.cloud.Dest2Cloud;
import com.ixdaria.afc.bfs.cloud.ICloudBasic;
import com.ixdaria.afc.bfs.cloud.IndexChanges;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbReadException;
import com.ixdaria.afc.db.bdb.BdbWriteException;
import com.ixdaria.afc.db.tmp.TemporaryDatabase;
import com.ixdaria.afc.db.tmp.TemporaryDatabaseFactory;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.CloudBasic;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.TaskEventHandler;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.CoreMessages.Messages;
import com.ixdaria.obx.core.backup.file.MigrateCloudBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class IntegrityCheck
{
	/**
	 * Read once when the class loads. Only the value "true", in any case, disables block
	 * shrinking.
	 */
	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));

	/**
	 * Matches eight hex digits, optionally followed by an underscore and six hex digits, then
	 * ".bak" or ".b" and two digits, for example "0000001a.bak" or "0000001a_00000f.b01".
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private TemporaryTable<ChunkResult> chunkResultTable = null;
	private RecordList<ChunkResult> chunkResultCache = null;
	private Map<Integer, String> chunkResultMessages = null;

	private Map<String, String> fileNameMap = new HashMap<String, String>();

	static final Comparator<BakFileInfo> bakFileComparator;

	private static final Comparator<PathEntry> pathEntryComparator;

	// the block list of all .bak files for current backup set
	RecordList<BakFileInfo> blockList = new RecordList(new BakFileInfo());

	// the pending list for the duplicated file entries which have to move to blockList
	private RecordList<BakFileInfo> pendingFileEntryQueue = new RecordList(new BakFileInfo());

	// the list of all location which referenced to same block
	public RecordList<PathEntry> pathEntryQueue = new RecordList<PathEntry>(new PathEntry());

	// the number of removed file from backup destination
	private int removedFileCount = 0;

	// backup context for destination
	CloudBasic backupContext;

	// temporary directory
	private File tempDir;

	private IntegrityCheckOption checkSettings;

	RemoteBDB$Cloud remoteCloud;

	TaskEventHandler event;

	static boolean skipDelete = false;

	private static boolean ignoreSizeMismatch = false;

	private static boolean indexCheckEnabled;

	private String getBlockKey(String path, long blockSeq)
	{
		// For example, path 
		return path + "_" + Long.toString(blockSeq);
	}

	private TemporaryDatabase deletedInfoTable = null;

	/**
	 * -1 means no cached path info table exists.
	 */
	private long cachedTableId = -1;

	private TemporaryTable<PathInfo> pathInfoTable = null;

	private TemporaryTable<DeletedBackupFile> deletedFileTable = null;

	/**
	 * In recursive mode the parent path comes from the attribute, which must be an
	 * AbstractFileAttributeWithParentPath. Otherwise the parentPath argument is used and must not
	 * be null.
	 */
	private String getCloudPath(CloudStorage accessContext, FileAttribute fa, String parentPath, boolean recursive)
	{
		String name = fa.getName();
		String path = parentPath;

		if (recursive)
		{
			if (fa instanceof AbstractFileAttributeWithParentPath == false)
			{
				throw new RuntimeException("[IntegrityCheck.getCloudPath] FileAttribute must be " +
						"AbstractFileAttributeWithParentPath to support recursive listing");
			}

			path = (((AbstractFileAttributeWithParentPath) fa).getParentPath());
		}

		if (path.length() > 0 && path.startsWith(accessContext.getSeparator()))
		{
			// A leading separator is removed, so with 
			// 
			path = StringUtil.lTrim(path, accessContext.getSeparator());
		}

		StringBuffer cloudPath = new StringBuffer(path);
		cloudPath.append(accessContext.getSeparator()).append(name);

		return cloudPath.toString();
	}

	private ArrayList<String> blockPaths = new ArrayList<String>();

	/**
	 * Sorted by job key. It holds the maximum block sequence written back to the backup context
	 * per job.
	 */
	private TreeMap<String, Integer> blockSeqByJob = null;

	private long destTotalSize = 0L;

	private long blockDataTotalSize = 0L;

	private int blockDataTotalCount = 0;

	// set when the index is migrated during this check
	private boolean forceRecheck = false;

	public IntegrityCheckResult runCheck(BackupJobInfo jobInfo) throws Exception
	{
		AbstractDestination dest = remoteCloud.getDestination();
		IntegrityCheckResult result = new IntegrityCheckResult(dest.getID(), dest.getName());

		MigrateCloudBDB migrateCloudBDB = null;
		if (!backupContext.isNewIndexFormat())
		{
			migrateCloudBDB = remoteCloud.createMigrateCloudBDB();

			String msg = Messages.getMessage("INDEX_MIGRATION_START", jobInfo.getLocale());
			event.fireInfoEvent(msg);

			forceRecheck = true;
		}

		// The temporary database lives in tempDir and is closed in the finally block below.
		deletedInfoTable = TemporaryDatabaseFactory.open(new File(tempDir, "DICsqlite" + ".tmp"));
		try
		{
			if (deletedInfoTable != null)
			{
				// With index checking enabled, no chunk result table is created even when the
				// temporary database opened, so the in-memory cache below is used.
				if (!indexCheckEnabled)
				{
					// use table to prevent OOM.
					chunkResultTable = deletedInfoTable.createTable(ChunkResult.class, 0);
				}
			}

			// This also covers the case where the temporary database could not be opened.
			if (chunkResultTable == null)
			{
				chunkResultCache = new RecordList<>(new ChunkResult());
				chunkResultMessages = new HashMap<>();
			}

			IndexChanges oChunk = new IndexChanges();

			checkInterrupt();

			// Child clouds of a multiple-host set are not opened while the index is being
			// migrated.
			if (!forceRecheck && remoteCloud.getBackupSet().isMultipleHostBackupSet())
			{
				remoteCloud.openAllChildContainsRecycleBin(checkSettings.getOpenChildOption());
			}

			String pathList = backupContext.getBackupFilePath();
			if (checkSettings.getSettings().isCheckBackupFileIntegrity())
			{
				listAllV6BackupFiles(jobInfo, pathList);
			}

			checkInterrupt();

			pathList = backupContext.getBlockSeqPath();
			if (checkSettings.getSettings().isCheckBackupFileIntegrity())
			{
				listAllBlockSeqFiles(jobInfo, pathList, result);
			}

			// listener registered on the backup context while the integrity is checked
			IAction onCreate = new IAction()
			{
				@Override
				public void call(Object arg)
				{
				}
			};

			checkInterrupt();

			// The listener is registered only for checkIntegrity and is always removed, even if
			// the check throws.
			backupContext.addListener(onCreate);
			try
			{
				checkIntegrity(jobInfo, tempDir, oChunk, migrateCloudBDB, result);
			}
			finally
			{
				backupContext.removeListener(onCreate);
			}

			if (forceRecheck)
			{
				// postMigrateIndex returns null once the commit succeeds, which stops the finally
				// block from destroying the index. If the commit throws, the variable keeps its
				// old value and the migration is discarded.
				migrateCloudBDB = postMigrateIndex(jobInfo, migrateCloudBDB, remoteCloud, result);
			}
		}
		finally
		{
			// This is still non-null only when the migration was started but never committed, so
			// an exception anywhere in the check discards the migrated index and reports the
			// migration as failed.
			if (migrateCloudBDB != null)
			{
				// discard the incomplete migration
				event.fireHideInfoEvent("Clean up incomplete migrated index");
				migrateCloudBDB.destroy(false);

				migrateCloudBDB.clearIndexCachePath();
				migrateCloudBDB = null;
				String msg = "[IntegrityCheck.runCheck] " + Messages.getMessage("INDEX_MIGRATION_FAILED");
				event.fireErrorEvent(msg);
			}

			// A cachedTableId of -1 means no path info table was created.
			if (cachedTableId >= 0)
			{
				pathInfoTable.drop();
				cachedTableId = -1;
			}

			if (chunkResultTable != null)
			{
				chunkResultTable.drop();
			}

			if (chunkResultCache != null)
			{
				chunkResultCache.clear();
				// chunkResultMessages is created together with chunkResultCache, so it is non-null
				// whenever the cache is.
				chunkResultMessages.clear();
			}

			if (deletedFileTable != null)
			{
				deletedFileTable.drop();
			}

			if (deletedInfoTable != null)
			{
				deletedInfoTable.close();
				deletedInfoTable = null;
			}
		}

		return result;
	}

	private MigrateCloudBDB postMigrateIndex(BackupJobInfo jobInfo, MigrateCloudBDB migrateCloudBDB,
								RemoteBDB$Cloud remoteCloudBDB,
								IntegrityCheckResult result) throws CloudIndexException, CloudStateException,
			CloudInterruptedException, BdbException, BdbReadException, BdbWriteException
	{
		String msg = Messages.getMessage("INDEX_MIGRATION_FINISHED", jobInfo.getLocale());
		event.fireInfoEvent(msg);

		// The commit happens before the size flags are set, so a failed commit leaves the result
		// unchanged.
		migrateCloudBDB.commit(remoteCloudBDB, true);
		migrateCloudBDB = null;

		result.setDataAreaSizeUpdated(true);
		result.setRetentionAreaSizeUpdated(true);

		return migrateCloudBDB;
	}

	private void addChangesToResult(IntegrityCheckResult result, IndexChanges oChunk,
									RemoteBDB$Cloud cloudBDB) throws CloudIndexException
	{
		result.setRemovedFileCount(oChunk.getRemovedFileCount());
		result.setRemovedFileSize(oChunk.getRemovedFileSize());
		result.setRemovedRetentionFileCount(oChunk.getRemovedRetentionFileCount());
		result.setRemovedRetentionFileSize(oChunk.getRemovedRetentionFileSize());
		result.setRemovedIndexEntryCount(oChunk.getRemovedIndexEntryCount());
		result.setRemovedIndexEntrySize(oChunk.getRemovedIndexEntrySize());

		boolean calculateFileSize = false;
		CloudBasic cloudBasic = cloudBDB.getCloudBasic();
		// Area sizes and counts are filled in only for the new index format; otherwise the result
		// keeps its previous values.
		if (cloudBasic != null && cloudBasic.isNewIndexFormat())
		{
			result.setDataAreaSize(cloudBasic.getDataAreaSize(calculateFileSize));
			result.setRetentionAreaSize(cloudBasic.getRetentionAreaSize(calculateFileSize));
			result.setDataAreaFileCount(cloudBasic.getDataAreaFileCount(calculateFileSize));
			result.setRetentionAreaFileCount(cloudBasic.getRetentionAreaFileCount(calculateFileSize));
		}
	}

	final void addRecycleBinStatToResult(IntegrityCheckResult result, RemoteBDB$Cloud remoteCloudBDB)
	{
		Long recycleBinFileSize = remoteCloudBDB.getRecycleBinSize();
		Long fileCount = remoteCloudBDB.getRecycleBinFileCount();

		// A null statistic leaves the corresponding result field untouched.
		if (recycleBinFileSize != null)
		{
			result.setRecycleBinSize(recycleBinFileSize);
		}

		if (fileCount != null)
		{
			result.setRecycleBinFileCount(fileCount);
		}
	}

	final void showResult(IntegrityCheckResult integrityCheckResult, String destName)
	{
		// A null or empty name selects the total row. Per-destination lines are sent as hidden
		// info and total lines as visible info.
		boolean isDestination = destName != null && !"".equals(destName);
		String unitName = "[" + (isDestination ? destName : Messages.getMessage("TOTAL")) + "] ";

		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_ITEM_IN_IDX_SIZE", getDisplaySize(integrityCheckResult.getIndexItemSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_ITEM_IN_IDX_COUNT", integrityCheckResult.getIndexItemCount()), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_CORRUPTED_SIZE", getDisplaySize(integrityCheckResult.getCorruptedDataSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_CORRUPTED_COUNT", integrityCheckResult.getCorruptedDataCount()), isDestination);

		if (checkSettings.isCheckChecksum())
		{
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_SIZE", getDisplaySize(integrityCheckResult.getIncorrectChecksumSize())), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_COUNT", integrityCheckResult.getIncorrectChecksumCount()), isDestination);
		}

		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_IDX_BROKEN_SIZE", getDisplaySize(integrityCheckResult.getBrokenIndexSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_IDX_BROKEN_COUNT", integrityCheckResult.getBrokenIndexCount()), isDestination);

		if(!isDestination){
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DEST_TOTAL_SIZE",
					getDisplaySize(destTotalSize)), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE",
					getDisplaySize(blockDataTotalSize)), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT",
					blockDataTotalCount), isDestination);
		} else {
			// the block files are not unique, the statistic must reference to integrityCheckResult
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE", getDisplaySize(integrityCheckResult.getBlockDataTotalSize())), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT", integrityCheckResult.getBlockDataTotalCount()), isDestination);
		}
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_COMPRESSED_SIZE", getDisplaySize(integrityCheckResult.dataAreaCompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_UNCOMPRESSED_SIZE", getDisplaySize(integrityCheckResult.dataAreaUncompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_FILE_COUNT", integrityCheckResult.dataAreaFileCount), isDestination);
		if(!isDestination) {
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_NON_BLOCK_SIZE", getDisplaySize(integrityCheckResult.getDataAreaNonBlockSize())), isDestination);
		}
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_COMPRESSED_SIZE", getDisplaySize(integrityCheckResult.retentionAreaCompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_UNCOMPRESSED_SIZE", getDisplaySize(integrityCheckResult.retentionAreaUncompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_FILE_COUNT", integrityCheckResult.retentionAreaFileCount), isDestination);

		if(!isDestination) {
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_NON_BLOCK_SIZE", getDisplaySize(integrityCheckResult.getRetentionAreaNonBlockSize())), isDestination);
		}

		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DUMMY_SIZE", getDisplaySize(integrityCheckResult.getDummyBlockSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_SIZE_DEDUPLICATION", getDisplaySize(integrityCheckResult.getDedupDataSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_SIZE_NO_DEDUPLICATION", getDisplaySize(integrityCheckResult.getNonDedupDataSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RECYCLE_BIN_SIZE", getDisplaySize(integrityCheckResult.getRecycleBinSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RECYCLE_BIN_FILE_COUNT", integrityCheckResult.getRecycleBinFileCount()), isDestination);

		logInfoMessage(unitName + Messages.getMessage("SHRINK_BLOCK_SAVED_SIZE", remoteCloud.getDestination().getName(),
				getDisplaySize(integrityCheckResult.getShrinkBlockSizeBefore()) + " => " + getDisplaySize(integrityCheckResult.getShrinkBlockSizeAfter())), isDestination);

		// The ratio is shown as a percentage with two decimals, for example 0.1234 becomes
		// 
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BAK_FILES_SAVED", String.format("%.2f", integrityCheckResult.getSavedBakFileRatio() * 100.0),
				getDisplaySize(integrityCheckResult.getSavedBakFileSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_TOTAL_BAK_FILES_SAVED", integrityCheckResult.getSavedBakFileCount()), isDestination);
	}

	private void logInfoMessage(String msg, boolean isHide)
	{
		if (isHide)
		{
			event.fireHideInfoEvent(msg);
		}
		else
		{
			event.fireInfoEvent(msg);
		}
	}

	private void handleMultipleReferencedSharedBlock(BackupJobInfo jobInfo,
													 RemoteBDB$Cloud remoteCloudBDB,
													 IndexChanges oChunk) throws CloudException
	{
		int lastBlockSeq = -1;
		int blockSeq;
		BakFileInfo fileEntry;
		PathEntry pathEntry;

		// With fewer than two path entries no overlap is possible. An empty queue returns at once.
		if (pathEntryQueue.size() <= 0)
		{
			return;
		}

		pathEntryQueue.sort(pathEntryComparator);
		ArrayList<Integer> blockSeqList = new ArrayList<Integer>();
		Iterator<PathEntry> iterator = pathEntryQueue.iterator();
		PathEntry lastPathEntry = null;
		while (iterator.hasNext())
		{
			pathEntry = iterator.next();
			if (lastPathEntry != null)
			{
				// Two consecutive sorted entries overlap when both are in the same block and the
				// earlier one ends past the later one's start. For example, [0,100) and [50,150)
				// in block 3 overlap because 100 > 50. Touching ranges such as [0,100) and
				// [100,200) do not. lastBlockSeq keeps a block from being listed twice when
				// several consecutive pairs overlap.
				if (pathEntry.blockSeq != lastBlockSeq && lastPathEntry.blockSeq == pathEntry.blockSeq
						&& lastPathEntry.endOffset > pathEntry.startOffset)
				{
					// block file is referenced more than once
					blockSeq = pathEntry.blockSeq;
					blockSeqList.add(blockSeq);
					lastBlockSeq = blockSeq;
				}
			}
			lastPathEntry = pathEntry;
		}

		ICloudBasic cloudBasic = remoteCloudBDB.getCloudBasic();
		if (blockSeqList.size() <= 0)
		{
			return;
		}

		if (!cloudBasic.isNewIndexFormat())
		{
			return;
		}

		if (cloudBasic.isNewIndexFormat())
		{
			for (Integer integer : blockSeqList)
			{
				blockSeq = integer;
				// The block sequence is used directly as the position in blockList, so blockList
				// must hold the entry for sequence N at index N.
				fileEntry = blockList.get(blockSeq);
				BackupFileIterator result = cloudBasic.listBackupFiles(fileEntry.backupJob, fileEntry.blockSeq);
				try
				{
					while (result.hasNext())
					{
						checkInterrupt();

						BackupFile backupFile = result.nextFile();
						// Every backup file in an overlapping block is removed as an invalid
						// reference, not just the overlapping ones.
						removeInvalidReferencedBackupFile(jobInfo, backupFile, oChunk, false, remoteCloudBDB, false);
					}
				}
				finally
				{
					result.close();
				}

				if (checkSettings.getSettings().isCheckPhysicalBlockFile())
				{
					// update the .bak file info to delete physical block.
					if (!fileEntry.isMarkedForDelete())
					{
						// Marking the entry lets runCheckPhysicalBlockFile send it to
						// deletePhysicalFile instead of counting it as a live shared block.
						fileEntry.setMarkedForDelete(true);
						blockList.set(blockSeq, fileEntry);
					}
				}
			}
		}
		else
		{
			BakFileInfo oldFileEntry, newFileEntry;
			for (Integer integer : blockSeqList)
			{
				blockSeq = integer;
				oldFileEntry = blockList.get(blockSeq);
				pendingFileEntryQueue.add(oldFileEntry);
			}
			pendingFileEntryQueue.sort(bakFileComparator);

			BackupFileIterator result = cloudBasic.listAllBackupFiles();
			try
			{
				while (result.hasNext())
				{
					BackupFile backupFile = result.nextFile();
					List<Chunk> chunks = backupFile.getChunks();
					if (chunks.size() != 1)
					{
						// skip this one
						continue;
					}

					Chunk chunk = (Chunk) chunks.get(0);
					long blockOffset = chunk.getOffset();
					int length = chunk.getLength();
					short destIdx = getDestIdx(remoteCloudBDB, blockOffset);
					byte flags = chunk.getFlags();
					int maxFileBakIdx = BakFileUtil.getMaxBakIndex(backupFile.getBlockSeq(), 0, backupFile.isNewBlockGroup()); // NOTE: here will only view as one block, so offset form 0

					// new file entry
					newFileEntry = new BakFileInfo(backupFile.getBackupJob(), backupFile.getBlockSeq(),
							length, destIdx, 0,
							(short) maxFileBakIdx, flags);

					int idx = pendingFileEntryQueue.binarySearch(newFileEntry, bakFileComparator);
					if (idx >= 0)
					{
						removeInvalidReferencedBackupFile(jobInfo, backupFile, oChunk, false, remoteCloudBDB, true);

						if (checkSettings.getSettings().isCheckPhysicalBlockFile())
						{
							// update the .bak file info to delete physical block.
							oldFileEntry = pendingFileEntryQueue.get(idx);
							if (!oldFileEntry.isMarkedForDelete())
							{
								try
								{
									oldFileEntry.setMarkedForDelete(true);
									pendingFileEntryQueue.set(idx, oldFileEntry);

									idx = blockList.binarySearch(newFileEntry, bakFileComparator);
									oldFileEntry = blockList.get(idx);
									if (!oldFileEntry.isMarkedForDelete())
									{
										oldFileEntry.setMarkedForDelete(true);
										blockList.set(idx, oldFileEntry);
									}
								}
								catch (Throwable t)
								{
									// do nothing
								}
							}
						}
					}
				}
			}
			finally
			{
				result.close();
			}
		}
	}

	public void updateMaxBlockSeq(BackupJobInfo jobInfo) throws CloudIndexException
	{
		// Nothing is written unless shrink block runs and sequences were collected.
		if (!isRunShrinkBlock(jobInfo))
		{
			return;
		}

		if (blockSeqByJob == null)
		{
			return;
		}

		for (Map.Entry<String, Integer> entry : blockSeqByJob.entrySet())
		{
			backupContext.setMaxBlockSeq(entry.getKey(), entry.getValue());
		}
	}

	public void deleteAllBackupFile(TemporaryTable<DeletedBackupFile> table,
									IndexChanges oChunk) throws IOException
	{
		// skipDelete is static, so it suppresses deletion for every instance in the process.
		if (skipDelete)
		{

				return;

		}

		// A null table means nothing was recorded for deletion.
		if (table == null)
		{
			return;
		}

		try
		{
			Iterator iterator = table.listAll();
			while (iterator.hasNext())
			{
				checkInterrupt();

				DeletedBackupFile info = (DeletedBackupFile) iterator.next();

				// pathIndex selects an entry of blockPaths. An empty string means the backup
				// context itself, and any other value names a child cloud. A null path or an
				// unknown child is skipped without deleting.
				String dbfDir = blockPaths.get(info.getPathIndex());
				if (dbfDir == null)
				{
					continue;
				}

				ICloudBasic cloudBasic = null;
				if ("".equals(dbfDir))
				{
					// backup context
					cloudBasic = backupContext;
				}
				else
				{
					// remote cloud
					RemoteBDB$Cloud cloud = (RemoteBDB$Cloud) remoteCloud.getAllChildList().get(dbfDir);
					if (cloud == null)
					{
						continue;
					}

					cloudBasic = cloud.getCloudBasic();
				}

				byte[] id = cloudBasic.getFileId((String) null, info.getFilePath(), false);
				if (cloudBasic.deleteFile(id, oChunk, true, false))
				{
					removedFileCount++;

					// removedFileCount is an instance field, so the 1024 boundary counts across
					// calls. Only successful deletes count, and files after the last multiple of
					// 1024 are not flushed here.
					if ((removedFileCount & 0x3ff) == 0) // flush every 1024 files
					{
						cloudBasic.flush();
					}
				}
			}
		}
		catch (SQLException e)
		{
			// The SQL failure from listing the temp table is rethrown as an IOException carrying
			// the error message.
			throw new IOException("Failed to list FileID from temp table. Reason=" + ErrorUtil.getMessage(e, true));
		}
	}

	public void runCheckPhysicalBlockFile(BackupJobInfo jobInfo,
										  RemoteBDB$Cloud remoteCloudBDB,
										  IntegrityCheckResult result,
										  boolean quiet, boolean removeSharedBlock,
										  boolean deletedPhysicalFile) throws CloudException, CloudStorageException
	{
		// The whole physical block check is skipped when size mismatches are ignored.
		if (ignoreSizeMismatch)
		{
			return;
		}

		if (!checkSettings.getSettings().isCheckPhysicalBlockFile())
		{
			return;
		}

		AbstractDestination dest = remoteCloudBDB.getDestination();
		if (dest.isImmutable())
		{
			CloudStorage queryRes = remoteCloudBDB.getDest2Cloud()
					.getAccessContext(Long.parseLong(dest.getID()));
			// An immutable destination is only skipped when no access context is found or the
			// context is read-only. A writable context still runs the physical block check.
			if (queryRes == null || queryRes.isReadOnly())
			{
				BackupSet set = remoteCloudBDB.getBackupSet();
				String info = IntegrityCheckManager.getBackupSetDisplayName(set) + " - " + IntegrityCheckManager.getDestinationDisplayName(dest);
				String msg = Messages.getMessage("DESTINATION_IS_IMMUTABLE", jobInfo.getLocale());
				event.fireWarningEvent("IntegrityCheck.runCheckPhysicalBlockFile",
						Messages.getMessage("INT_CHECK_SKIPPED_PHYSICAL_BLOCK", info, msg));
				return;
			}
		}

		boolean tempCloud = remoteCloudBDB == null;
		ICloudBasic cloudBasic = null;
		try
		{
			if (result != null)
			{
				// The shared size is reset before it is accumulated, so running this again on the
				// same result does not double it.
				result.setSharedBlockSize(0);
			}

			Iterator<BakFileInfo> entryIterator = blockList.iterator();
			BakFileInfo fileEntry;
			while (entryIterator.hasNext())
			{
				fileEntry = entryIterator.next();
				checkInterrupt();

				if (tempCloud)
				{
					// need to find out the right RemoteBDB first

					remoteCloudBDB = getRemoteBDBRelatedToBAKFile(fileEntry);
					if (remoteCloudBDB == null)
					{
						remoteCloudBDB = remoteCloud;
					}
				}
				else
				{
					// Entries that belong to another index are skipped when this cloud is a child,
					// when the block is shared, or when the owning index key can be read.
					// Otherwise the top-level remoteCloud is used, and it stays in use for all
					// later entries of the loop.
					if (!isBAKFileRelatedToThisIndexKey(fileEntry, remoteCloudBDB.getIndexKey()))
					{
						// it's not the bak file related to this index

						boolean shouldSkip = false;
						if (remoteCloudBDB.isChild() || fileEntry.isSharedBlock() || getIndexKeyFromBAKFile(fileEntry) != null)
						{
							shouldSkip = true; // current remote cloudBasic is not right

						}
						else
						{
							remoteCloudBDB = remoteCloud;
						}

						if (shouldSkip)
						{
							// try to move ahead
							continue;
						}
					}
				}

				Dest2Cloud sdCloud = remoteCloudBDB.getDest2Cloud();
				cloudBasic = remoteCloudBDB.getCloudBasic();

				// A shared block is counted and kept only while it is not marked for delete.
				// getSharedBlockSize is added once per entry, and the full entry size goes to the
				// shared block data size.
				if (fileEntry.isSharedBlock() && !fileEntry.isMarkedForDelete())
				{
					// shared block
					// NOTE: shared block size(only count one physical file once)
					int offset = fileEntry.getSharedBlockSize();
					if (!quiet && offset > 0)
					{
						event.fireHideInfoEvent("Shared block data (size=" + offset + ") is included in backup data. "
								+ fileEntry.toString());
					}
					if (result != null)
					{
						result.addSharedBlockSize(offset);
						result.addSharedBlockDataSize(fileEntry.size);
					}
				}
				else
				{
					deletePhysicalFile(jobInfo, sdCloud, remoteCloudBDB, result,
							fileEntry, quiet, removeSharedBlock,
							deletedPhysicalFile);
				}
			}
		}
		finally
		{
			// Only the cloud basic used for the last processed entry is flushed here.
			if (cloudBasic != null)
			{
				// temp cloudBasic
				cloudBasic.flush();
			}
		}
	}

}
