package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.adt.BufferPoolImpl;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileSystem;
import com.ixdaria.afc.bfs.BackupFileSystemListener;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.ChunkReference;
import com.ixdaria.afc.bfs.DeleteCallback;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.BlockRecord;
import com.ixdaria.afc.bfs.db.sqlite.Database;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.delta.ChunkLookupResult;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.cbs.GeneralEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import lombok.SneakyThrows;

public abstract class AbstractCloudFileSystem implements BackupFileSystem, BackupFileSystemListener, CloudStorage, com.ixdaria.afc.cloud.IConstant, DeltaConstants
{
	/**
	 * Debug flags are read once at class load. Any case of "true" enables them, and any other
	 * value or an absent property disables them.
	 */
	static final boolean debugEnabled = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.cloud.CloudFileSystem.debug" ) );

	public static final boolean chunkBufferDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.bfs.cloud.CloudFileSystem.chunkBuffer.debug" ) );

	protected static final boolean allowBackupFileSizeReduced = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.CloudFileSystem.allowBackupFileSizeReduced"));

	protected BackupSetIndex backend = null;

	protected CloudManagerRegistry accessList;
	protected GeneralEvent context;
	protected CacheEventDispatcher chunkReferences = new CacheEventDispatcher();

	protected volatile int blockSeqCounter = 0;

	protected final ConcurrentLinkedDeque<CloudTask> pendingTasks = new ConcurrentLinkedDeque<>();
	protected volatile int activeCount = 0;

	protected ArrayList<BackupJobRef> backupJobs = null;

	public static final int blockSize;
	private BufferPool bufferPool = new BufferPoolImpl(maxBuffers);
	/**
	 * Fewer than 4 buffers leaves one spare, otherwise two: 3 gives 2, and 8 gives 6.
	 */
	protected int initialDirDepth = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
	protected int limit = maxBuffers < 4 ? maxBuffers - 1 : maxBuffers - 2;
	/**
	 * Updates are made while holding the bufferPool lock, as in clearChunkPool.
	 */
	private volatile int allocatedBuffers = 0; // must be synchronized with bufferPool for accuracy
	public static final int bufferSize;

	protected Database database;
	
	protected ShareBlockMonitor chunkIndex = null;

	/**
	 * The record and range methods up to storeRecord cast backend without an isSqlite check, so a
	 * backend of any other type fails with ClassCastException.
	 */
	public void removeRecord(String ref64) throws SQLException
	{
		((BackupSetIndexDB) backend).removeRecord(ref64);
	}

	public synchronized void putRecord(String oid, long id) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).putRecord(oid, id);
	}

	public synchronized void deleteRecord(String oid) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).deleteRecord(oid);
	}

	public synchronized Long getRecord(String refId) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getRecord(refId);
	}

	public synchronized void updateRecord(String oid, long id) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).updateRecord(oid, id);
	}

	public void clearRecord(String refId) throws SQLException
	{
		BackupSetIndexDB v2Backend = (BackupSetIndexDB) backend;
		v2Backend.clearRecord(refId);
	}

	public synchronized void addRange(String id, long ref, long end) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).addRange(id, ref, end);
	}

	public synchronized void removeRange(String id, long ref, long end) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).removeRange(id, ref, end);
	}

	public synchronized void clearEntries(String id)
	{
		((BackupSetIndexDB) backend).clearEntries(id);
	}

	public synchronized List<Long> getRecordIds(String oid) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getRecordIds(oid);
	}

	public synchronized void setRecordValue(String id, long value) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).setRecordValue(id, value);
	}

	public synchronized void storeRecord(String oid, long id)
	{
		((BackupSetIndexDB) backend).storeRecord(oid, id);
	}

	/**
	 * Delete the file data
	 *
	 * @param fd
	 */
	public void deleteFileData(FileChunk fd)
	{
		// Every method guarded like this casts backend to BackupSetIndexDB, so a non-SQLite
		// backend gets a RuntimeException here instead of a ClassCastException further down.
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.deleteFileData] unsupported method");
		}
		((BackupSetIndexDB) backend).deleteFileData(fd);
	}

	/**
	 * Get the file data object of the backup file
	 *
	 * @param jobName
	 * @param path
	 * @param fid
	 * @param includeDetails
	 * @return
	 */
	public FileChunk getFileData(String jobName, String path, BackupFile fid, boolean includeDetails)
	{
		// Non-v3 files are built from the in-memory BackupFile and its first chunk reference
		// without a database lookup. The chunk list must not be empty.
		if (!fid.isIFDv3())
		{
			ChunkReference cr = fid.getChunks().get(0);
			long bakDestID = cr.getDestID();
			long bakDestChunkNo = cr.getDestID();

			// The destination registry ID falls back to 0 when accessList is empty.
			return FileChunk.create(fid.getFileID(), 0L, fid.getLongBackupJob(), fid.getBlockSeq(), fid.getBlockStart(), fid.getBlockLength(), (int) fid.getActualOrgFileSizeLong(), null, (byte) 0, null, (byte) 0, fid.getLongCrypto(), accessList.isEmpty() ? 0L : accessList.getId(0),
					bakDestID, bakDestChunkNo, 0L, cr.getType(), IRestoreDrillConstants.Status.UNKNOWN, IRestoreDrillConstants.StatusReason.UNKNOWN, 0L, getDatabaseName(), getRemotePath(), true, false,
					fid.isInMigrateDummyJob());
		}

		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getFileData] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getFileData(jobName, path, fid.getFileID(), getRemotePath());
	}

	/**
	 * Get the total dedup size of this Backup Set from the unique values
	 *
	 * @return total size of all the dedup blockChunk
	 */
	public long getDedupSize(boolean useBlock) throws BackupSetIndexException
	{
		return getChunkDedupSize(true) + getWholeFileDedupSize(true);
	}

	/**
	 * Get the total dedup size of this Backup Set from the accumulated values
	 *
	 * @return total size of all the dedup blockChunk
	 */
	public long getTotalDedupSize(boolean useBlock) throws BackupSetIndexException
	{
		return getChunkDedupSize(false) + getWholeFileDedupSize(false);
	}

	/**
	 * Get the saved size of the Bfs dedup chunks
	 *
	 * @param useBlock true : get the unique value
	 * @return
	 */
	public long getChunkDedupSize(boolean useBlock) throws BackupSetIndexException
	{

		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getChunkDedupSize] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getChunkDedupSize(useBlock);
	}

	/**
	 * Get the total saved size of the dedup whole file data
	 *
	 * @param useData
	 * @return
	 */
	public long getWholeFileDedupSize(boolean useData) throws BackupSetIndexException
	{

		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getWholeFileDataDedupSize] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getWholeFileDedupSize(useData);
	}

	/**
	 * Get the sum of the block file size
	 *
	 * @return total block file size
	 */
	public long getTotalBlockFileSize(boolean useData) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getTotalBlockFileFileSize] unsupported method");
		}

		return ((BackupSetIndexDB) backend).getTotalBlockFileSize();
	}

	/**
	 * Get the sum of the block file original size
	 *
	 * @return total block file original size
	 */
	public long getTotalBlockFileOriginalSize(boolean useData) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getTotalBlockFileOriginalFileSize] unsupported method");
		}

		return ((BackupSetIndexDB) backend).getTotalBlockFileOriginalSize();
	}

	/**
	 * Return the first full backup file (or link to full backup file) at the path
	 *
	 * @param jobName
	 * @param path
	 * @return the matched file, null if none
	 */
	public BackupFile getFullBackupFile(String jobName, String path)
	{
		// Step 1. List out all the files which match the criteria
		// Step 2. Pick up the file by the criteria
		BackupFile matchFile = null;
		BackupFileIterator iter = findFiles2(jobName, path);
		try
		{
			while (iter.hasNext())
			{
				BackupFile fid = iter.nextBackupFile();
				// The first match in iterator order wins. The iterator is refreshed in finally
				// even if iteration throws.
				if (fid.isFullBackupFile() || fid.isLink2Full())
				{
					matchFile = fid;
					break;
				}
			}
		}
		finally
		{
			iter.refresh();
		}
		return matchFile;
	}

	/**
	 * Return the full backup file or delta file at the path backed up by the given job
	 *
	 * @param jobName
	 * @param path
	 * @param bakJob
	 * @return the matched file, null if none
	 */
	public BackupFile getBackupFileByJob(String jobName, String path, String bakJob)
	{
		// Step 1. List out all the files which match the criteria
		// Step 2. Pick up the file by the criteria
		BackupFile matchFile = null;
		BackupFileIterator iter = findFiles2(jobName, path);
		try
		{
			while (iter.hasNext())
			{
				BackupFile fid = iter.nextBackupFile();
				// Only full or delta files whose backup job equals bakJob exactly qualify.
				if ((fid.isFullBackupFile() || fid.isDeltaFile()) && fid.getBackupJob().equals(bakJob))
				{
					matchFile = fid;
					break;
				}
			}
		}
		finally
		{
			iter.refresh();
		}
		return matchFile;
	}

	/**
	 * Return the chunks of the file
	 *
	 * @param jobName
	 * @param builder
	 * @param isPIT
	 * @return
	 * @throws BackupSetIndexException
	 */
	public SubchunkResultSet getFileChunks(String jobName, ChunkLookupResult builder, boolean isPIT) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getFileChunks] unsupported method");
		}
		SubchunkResultSet matchFiles = ((BackupSetIndexDB) backend).getFileChunks(builder, getRemotePath());

		return matchFiles;
	}

	public ChunkBlockIterator getChunks(String jobName, long fileID, int pageNo, int totalCount, boolean useDescOrder, boolean getNewOriginalLength, boolean getAllVersionFiles) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getChunks] unsupported method");
		}
		ChunkBlockIterator matchFiles = ((BackupSetIndexDB) backend).getChunks(fileID, pageNo, totalCount, false, getRemotePath(), useDescOrder, getNewOriginalLength);

		return matchFiles;
	}

	public BackupFile getBackupFileByID(String jobName, long fid, boolean isFullBackup)
	{
		return findBackupFileByID(jobName, fid, false, isFullBackup);
	}

	/**
	 * Load the backup File object by the file id
	 *
	 * @param jobName
	 * @param fid
	 * @param includeCfsPath
	 * @param isFullBackup
	 * @return
	 */
	public BackupFile findBackupFileByID(String jobName, long fid, boolean includeCfsPath, boolean isFullBackup)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getBackupFileByFileID] unsupported method");
		}

		BackupFile matchFile = ((BackupSetIndexDB) backend).getBackupFileByID(fid, includeCfsPath);

		return matchFile;
	}

	public CloudManagerRegistry getConfig()
	{
		return accessList;
	}

	/**
	 * Get the total original size of the chunks of the file id
	 *
	 * @param fid
	 * @return
	 */
	public long getChunkTotalOriginalSize(long fid) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getChunkTotalOriginalSizeByFileID] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getChunkTotalOriginalSize(fid);
	}

	/**
	 * Migrate the backup job table
	 * 
	 * @param backupProduct
	 * @param removeCfsPath
	 * @param flag
	 * @throws BackupSetIndexException
	 */
	public void migrateBackupJobTable(IConstant.ProductType backupProduct, boolean removeCfsPath, boolean flag) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.migrateBackupJobTable] unsupported method");
		}

		((BackupSetIndexDB) backend).migrateBackupJobTable(backupProduct, removeCfsPath);
	}

	/**
	 * Iterator for Backup File
	 *
	 * @param jobName
	 * @param filter
	 * @param isIncludeFile
	 * @param isIncludeChild
	 * @param useBackupSet
	 * @param includeCreationTime
	 * @param isHidden
	 * @return
	 */
	public BackupFileIterator listBackupFiles(String jobName, BackupFileFilter filter, boolean isIncludeFile, boolean isIncludeChild, boolean useBackupSet, boolean includeCreationTime, boolean isHidden)
	{

		// With includeCreationTime the raw iterator is returned. Otherwise it is wrapped in a
		// PendingFileIterator.
		BackupFileIterator objectList = findFiles("-1", jobName, filter, isIncludeFile, isIncludeChild, useBackupSet, isHidden, false);

		if (includeCreationTime)
		{
			return objectList;
		}
		return new PendingFileIterator(this, objectList, null, objectList);
	}

	/**
	 * List the latest backup files done from previous backup
	 *
	 * @return
	 */
	@SneakyThrows
	public BackupFileIterator listLatestBackupFiles(String jobName, String path, BackupFileFilter filter, boolean isIncludeFile, boolean isIncludeChild, boolean isHidden)
	{

		try
		{

			LinkedHashMap<String, BackupFile> lfs = new LinkedHashMap<>();
			String preBkDate = null;
			String prekey = null;
			DirIdResultSet rs = listBackupFileIDsPIT(path, jobName, isIncludeFile, isIncludeChild, isHidden);

			try
			{

				while (rs.hasNext())
				{
					ResultSet crs = rs.nextResultSet();
					if (crs == null)
					{
						continue;
					}
					long fileID = crs.getLong(1);
					boolean isFullBk = crs.getInt(2) == 0;
					String bkDate = crs.getString(3);
					String key = crs.getString(4);
					// Rows come in per key. A later row for the same key is skipped when its date
					// string sorts after the previous row's date, unless that date was "0". For
					// example, dates "2" then "3" keep the first row, while "0" then "3" let the
					// second row replace it. The comparison is on strings, not numbers.
					if (key.equals(prekey) && !"0".equals(preBkDate) && bkDate.compareTo(preBkDate) > 0)
					{
						// avoid unnecessary data
						continue;
					}
					prekey = key;
					preBkDate = bkDate;
					// Putting to a LinkedHashMap again for a key keeps the key's first position
					// and replaces only the value, so the output order is first-seen key order.
					lfs.put(key, findBackupFileByID(rs.getJobName(), fileID, isFullBk, true));
				}
			}
			finally
			{
				// The result set is refreshed in finally so it is released even when a column read
				// throws.
				rs.refresh();
			}

			return new BackupFileIterator(lfs.values().iterator(), null, filter);
		}
		catch (SQLException ex)
		{
			// SQLException is rethrown as BackupSetIndexError. @SneakyThrows lets other checked
			// exceptions escape without a throws clause.
			throw new BackupSetIndexError(ex.getMessage(), ex);
		}
	}

	/**
	 * Fix situation where job refs were missing from database.
	 */
	public boolean fixMissingBackupJobs(GeneralEvent context)
	{
		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudFileSystem.fixMissingBackupJobs] unsupported!");
		}

		// The memory cache is touched only after the database fix reports success.
		if (!((BackupSetIndexDB) backend).fixMissingBackupJobs(context))
		{
			return false;
		}

		// When backupJobs is null nothing is cached. Duplicates are detected with
		// BackupJobRef.equals.
		if (backupJobs != null)
		{
			// fix backup job of memory cache
			for (BackupJobRef aBackupJobRef : getExistingJobs(IConstant.BackupJobType.BACKUP, false))
			{

				if (!backupJobs.contains(aBackupJobRef))
				{
					// update into memory cache
					backupJobs.add(aBackupJobRef);
				}
			}
		}
		return true;
	}

	/**
	 * Returns result set containing invalid IFD v3 migrations
	 */
	public DirIdResultSet getInvalidIFDv3Migrations() throws BackupSetIndexException
	{
		DirIdResultSet obj = null;

		if (!isSqlite())
		{
			throw new UnsupportedOperationException("[CloudFileSystem.getInvalidIFDv3Migrations] unsupported!");
		}

		obj = ((BackupSetIndexDB) backend).getInvalidIFDv3Migrations();

		return obj;
	}

	/***
	 * Return the current block sequence counter
	 *
	 * @return
	 */
	public int getActiveCount()
	{
		return blockSeqCounter;
	}

	/**
	 * Remove file path in database and the file content
	 *
	 * @param file - the file to be removed
	 * @param stat - the file statistics
	 * @param fullDataService
	 * @param isHidden - hidden file flag
	 * @param rbOption - recycle bin option
	 * @throws BackupSetIndexError - backup set index exception handling
	 * @return true : remove successful <br>
	 *         false : removal failed
	 */
	public boolean deleteBackupAndPhysicalFile2(BackupFile file, FileStatistics stat, boolean fullDataService, boolean isHidden, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		if (file.isDir())
		{
			throw new RuntimeException("[CloudFileSystem] Directory should not call deleteBackupAndPhysicalFile()");
		}

		if (file.isBlockData() && file.hasPhysicalFileCfs())
		{
			if (!file.isIFDv3())
			{

				if (!file.isSharedBlock())
				{

					BackupFile cmsFile = file;
					// For a full checksum file, the reference check runs on the type 2 file at the
					// same path and backup job, not on the checksum file itself.
					if (file.isFullChecksumFile()) // full checksum file deletion
					{
						try
						{
							cmsFile = findBackupFile(file.getInBackupJob(), file.getFullPath(), BackupFile.getType((byte) 2), file.getBackupJob());
						}
						catch (InvalidTargetException ex)
						{
							throw new BackupSetIndexError(ex.getMessage(), ex);
						}
					}
					// IFD v2 data still referenced by an IFD v3 file is kept. This returns false
					// before the index entry or any chunk is touched.
					if (cmsFile != null && hasReferencingIFDv3(cmsFile, cmsFile.getFileID(), false))
					{
						if (debugEnabled)
							System.out.println("[CloudFileSystem.deleteBackupAndPhysicalFile] File " + file.getFileID() + " cannot be deleted since this is IFD v2 migrated data and is being referenced");
						return false;
					}
				}

				// The result of addIndexEntry is treated as "row removed". Chunks are deleted only
				// after that succeeds, so a failed removal leaves the data intact.
				boolean isRemove = addIndexEntry(file.getInBackupJob(), file, isHidden);

				// If row removed, remove the attached chunks
				if (isRemove)
				{
					deleteIFDv2FileChunks(file, stat, fullDataService, isHidden, rbOption);
				}

				return isRemove;
			}

			return deleteIFDv3BackupFile(file, stat, fullDataService, rbOption);
		}

		// Non-block data, or block data without a physical CFS file, only has its index entry
		// handled.
		return addIndexEntry(file.getInBackupJob(), file, isHidden);
	}

	protected boolean deleteIFDv3BackupFile(BackupFile file, FileStatistics stat, boolean fullDataService, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		String mesg = "[deleteIFDv3BackupFile]";
		String bf = "bf=[FullPath=" + file.getFullPath() + "][ParentID=" + file.getIndexParentDirID() + "][Name=" + file.getName() + "][InBackupJob=" + file.getInBackupJob() + "][InBackupJob=" + file.getInBackupJob() + "][BackupByJob=" + file.getBackupJob() + "][Type=" + file.getTypeCode() + "]";

		int count = 0;
		boolean isLegacy = false;
		// A file below version 10141 that still has a v2 backup file is legacy. deleteChunks then
		// skips its chunks that support block encryption.
		if (10141 > file.getVersion() && getIFDv2BackupFileFromV2Chunk(file, false) != null)
		{
			isLegacy = true;
		}
		// The migrate table entry is removed first, whether or not the rest of the deletion
		// succeeds.
		deleteFromV2V3MigrateTable(file.getFileID());

		if (!file.isSharedBlock())
		{
			long bfSize = getBackupFileDedupOriginalSize(file);
			DeleteCallback callback = new ChunkDeleteCallback(this, file, bfSize, stat, fullDataService, rbOption, isLegacy, chunkReferences, context);
			try
			{
				// Blocks go through the callback before the file row is deleted. complete() runs
				// only if the row was actually removed, and release() always runs.
				deleteFileBlocks(file.getFileID(), callback);
				chunkReferences.fireRemoved(bf);

				if (debugEnabled)
					System.out.println("Delete File " + file.getFileID());

				boolean isRemove = ((BackupSetIndexDB) backend).deleteBackupFile(file.getFullPath(), file.getIndexParentDirID(), file.getName(), file.getInBackupJob(), file.getBackupJob(), file.getTypeCode());

				if (isRemove)
				{
					chunkReferences.fireUpdated(bf);
					callback.complete();
				}
				return isRemove;
			}
			finally
			{
				callback.release();
			}
		}
		else
		{
			// Chunks are copied into a list and their source is refreshed, so no cursor is open
			// while rows are deleted below.
			Iterator<FileChunk> iter = getChunksForDelete(file);
			try
			{
				// With no chunks there is nothing to clean up beyond the file row.
				if (!iter.hasNext())
				{
					return ((BackupSetIndexDB) backend).deleteBackupFile(file.getFullPath(), file.getIndexParentDirID(), file.getName(), file.getInBackupJob(), file.getBackupJob(), file.getTypeCode());
				}

				if (!file.isSharedBlock())
				{
					deleteFileBlocks(file.getFileID(), (DeleteCallback) null);
					chunkReferences.fireRemoved(bf);
				}

				if (debugEnabled)
					System.out.println("Delete File " + file.getFileID());

				boolean isRemove = ((BackupSetIndexDB) backend).deleteBackupFile(file.getFullPath(), file.getIndexParentDirID(), file.getName(), file.getInBackupJob(), file.getBackupJob(), file.getTypeCode());

				if (isRemove)
				{
					chunkReferences.fireUpdated(bf);

					if (file.isSharedBlock())
					{
						// For a shared block the list holds at most the single FileChunk from
						// getFileData, so only the first element is used.
						deleteBlockData(file, iter.next(), stat, fullDataService, rbOption);
					}
					else
					{
						deleteChunks(file, iter, isLegacy, stat, fullDataService, rbOption);
					}
				}
				return isRemove;
			}
			finally
			{
				if (iter instanceof Refreshable)
				{
					Refreshable ir = (Refreshable) iter;
					ir.refresh();
				}
			}
		}
	}

	private Iterator<FileChunk> getChunksForDelete(BackupFile file)
	{
		ArrayList<FileChunk> lfcs = new ArrayList<>();
		// A null FileChunk is not added, so a shared-block file can yield an empty iterator.
		if (file.isSharedBlock())
		{
			FileChunk fc = getFileData(file.getInBackupJob(), file.getFullPath(), file, file.isSharedBlock());
			if (fc != null)
			{
				lfcs.add(fc);
			}
		}
		else
		{
			Iterator<FileChunk> chks = listFileChunks(file.getIndexKey(), file.getFullPath(), file.getLongBackupJob(), false, null, false);
			try
			{
				while (chks.hasNext())
				{
					lfcs.add(chks.next());
				}
			}
			finally
			{
				if (chks instanceof Refreshable)
				{
					Refreshable ir = (Refreshable) chks;
					ir.refresh();
				}
			}

		}
		return lfcs.iterator();
	}

	/**
	 * A chunk still referenced elsewhere throws ForeignKeyException and marks its block as in use.
	 * A block is deleted only if none of the chunks seen for it were kept.
	 */
	private void deleteChunks(BackupFile file, Iterator<FileChunk> chks, boolean isLegacy, FileStatistics stat, boolean isHidden, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		long actualFileSize = 0, totalBlockSize = 0;
		Map<Long, FileChunk> usedBlockChunks = new HashMap<Long, FileChunk>();
		Map<Long, FileChunk> blockChunks = new HashMap<Long, FileChunk>();

		try
		{
			while (chks.hasNext())
			{
				FileChunk fc = chks.next();
				// Legacy files skip block-encrypt-capable chunks entirely. These count toward
				// neither size nor deletion.
				if (isLegacy && fc.isSupportBlockEncrypt())
					continue;

				// dummy chunks are not counted
				if (!fc.isDummyType())
				{
					// The original size counts every non-dummy chunk visited, deleted or not. The
					// data size counts only deleted ones. For example, chunks of 100 and 50 where
					// the 50 is still referenced give an original size of 150 and a data size of
					// 100.
					actualFileSize += fc.getOriginalLength();
				}

				try
				{
					((BackupSetIndexDB) backend).deleteChunk(fc.getChunkID());
					if (!fc.isDummyType())
					{
						totalBlockSize += fc.getOriginalLength();
					}
					// Only the last chunk seen per block ID is kept. It supplies the path and
					// destination used when the block is removed.
					blockChunks.put(fc.getBlockID(), fc);

					chunkReferences.fireMoved(fc);
				}
				catch (ForeignKeyException ex)
				{
					usedBlockChunks.put(fc.getBlockID(), fc);
					if (debugEnabled)
					{
						System.out.println("Chunk " + fc.getChunkID() + " cannot be deleted since it is still being referenced. Block " + fc.getBlockID() + " will not be deleted too");
					}
				}
			}

			for (Long bid : blockChunks.keySet())
			{
				if (usedBlockChunks.containsKey(bid))
				{
					continue;
				}

				FileChunk fc = blockChunks.get(bid);
				try
				{
					((BackupSetIndexDB) backend).deleteBlock(bid);
					chunkReferences.fireChanged(fc.getBakFilePath());

					// The index row of the block is already gone here. Only chunks supporting
					// block encryption also update stats and remove the physical block.
					if (!fc.isSupportBlockEncrypt())
					{
						continue;
					}
					stat.removeChunk(fc);
					removePhysicalBlock(file, fc, stat, fc.getDestID(), fc.getChunkNo(), isHidden, rbOption);
				}
				catch (ForeignKeyException ex)
				{
					if (debugEnabled)
						System.out.println("Block " + bid + " cannot be deleted since it is still being referenced");
				}
			}

		}
		finally
		{
			// Sizes are written in finally, so a failure part way still records the totals reached
			// so far.
			file.setDedupeDataSize(totalBlockSize);
			file.setDedupeOriginalSize(actualFileSize);
		}
	}

	private void deleteBlockData(BackupFile file, FileChunk dfc, FileStatistics stat, boolean isHidden, RecycleBin$Option rbOption) throws BackupSetIndexError
	{
		long actualFileSize = 0, totalBlockSize = 0;
		try
		{
			// With no data ID both sizes end as 0 through the finally block.
			if (file.getDataID() == null)
			{
				if (debugEnabled)
					System.out.println("Data cannot be deleted since data ID is null");
				return;
			}

			actualFileSize += dfc.getOriginalLength();

			// Data still referenced by another file is left in place. The original size is set,
			// but the data size stays 0.
			if (((BackupSetIndexDB) backend).getDataReferencingFile(file.getInBackupJob(), file.getFullPath(), file.getDataID().longValue(), getRemotePath()) != null)
			{
				if (debugEnabled)
					System.out.println("Data " + file.getDataID() + " cannot be deleted since it is still being referenced");
				return;
			}
			try
			{
				((BackupSetIndexDB) backend).deleteData(file.getDataID().longValue());
				totalBlockSize += dfc.getOriginalLength();

				chunkReferences.fireCleared(dfc);

				// The block is attempted only after its data row was deleted. A block still
				// referenced stays, along with its physical file and stats.
				long bid = dfc.getBlockID();
				try
				{

					((BackupSetIndexDB) backend).deleteBlock(bid);
					chunkReferences.fireChanged(dfc.getBakFilePath());

					stat.removeChunk(dfc);
					removePhysicalBlock(file, dfc, stat, dfc.getDestID(), dfc.getChunkNo(), isHidden, rbOption);
				}
				catch (ForeignKeyException ex)
				{
					if (debugEnabled)
						System.out.println("Block " + bid + " cannot be deleted since it is still being referenced");
				}

			}
			catch (ForeignKeyException ex)
			{
				if (debugEnabled)
					System.out.println("Data " + file.getDataID() + " cannot be deleted since it is still being referenced");
			}

		}
		finally
		{
			file.setDedupeDataSize(totalBlockSize);
			file.setDedupeOriginalSize(actualFileSize);
		}
	}

	/**
	 * Insert the record of the chunk information.
	 *
	 * @param fileID
	 * @param blockSeq
	 * @param chunkNo
	 * @param encType
	 * @param skip
	 * @param length
	 * @param originalLength
	 * @param singleChunk
	 * @param refCount
	 * @param dataID
	 * @param cfsPath
	 * @param v12Only
	 * @throws BackupSetIndexException
	 */
	public void saveChunk(long fileID, int blockSeq, int chunkNo, boolean encType, long skip, long length, long originalLength, boolean singleChunk, byte refCount, Long dataID, String cfsPath, Boolean v12Only) throws BackupSetIndexException
	{
		// Unlike the other index methods, this one is silently a no-op on a non-SQLite backend.
		if (!isSqlite())
			return;
		((BackupSetIndexDB) backend).saveChunk(fileID, blockSeq, chunkNo, encType, skip, length, originalLength, singleChunk, refCount, dataID, cfsPath, v12Only);
	}

	/**
	 * Return the v2 block file size
	 *
	 * @param bakDestID
	 * @param blockSeq
	 * @param chunkNo
	 * @return the size, -1 if the block file cannot be found
	 */
	public long getBlockFileSize(long bakDestID, int blockSeq, int chunkNo)
	{
		BlockRecord getBlock = getBlockFile(bakDestID, blockSeq, chunkNo);
		// A missing block file yields -1, never an exception from this method.
		return getBlock != null ? getBlock.getSize() : -1L;
	}

	/**
	 * Remove the v2 block by Primary Key
	 *
	 * @param bakDestId
	 * @return true : successful removed <br>
	 *         false : block id is still being referenced by others and cannot be deleted
	 */
	public synchronized boolean deleteBlock(long bakDestId)
	{
		// A block still referenced is kept, and false is returned. ForeignKeyException does not
		// propagate.
		boolean isRemoved = false;
		try
		{
			((BackupSetIndexDB) backend).deleteBlock(bakDestId);
			isRemoved = true;
		}
		catch (ForeignKeyException ex)
		{
			// Block is still being reference by others. Cannot be deleted.
			if (debugEnabled)
				System.out.println("Block " + bakDestId + " cannot be deleted since it is still being referenced");
		}
		return isRemoved;
	}

	/**
	 * Retrive the v2 BlockFile entry by Primary Key
	 *
	 * @param fileID
	 * @param blockSeq
	 * @param chunkNo
	 * @return
	 */
	public BlockRecord getBlockFile(long fileID, int blockSeq, int chunkNo)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getBlockFile] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getBlockFile(fileID, blockSeq, chunkNo);
	}

	/**
	 * Remove all the buffer block from the memory.
	 */
	public void clearChunkPool()
	{
		synchronized (bufferPool)
		{
			// The count is reduced by the pool size before clear(), under the same lock, so the
			// two stay consistent.
			allocatedBuffers -= bufferPool.size();
			bufferPool.clear();
		}
	}

	/**
	 * List all the files with incorrect Chunk table
	 *
	 * @return
	 */
	public FileIDMissingResultIterator getChunkStats()
	{
		// Returns null rather than throwing when the backend is not SQLite. getChunkIndex does the
		// same.
		if (!isSqlite())
		{
			return null;
		}
		return ((BackupSetIndexDB) backend).getChunkStats();
	}

	/**
	 * List all the chunks with incorrect index information
	 *
	 * @return
	 */
	public ChunkIncorrectResultIterator getChunkIndex() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			return null;
		}
		return ((BackupSetIndexDB) backend).getChunkIndex();
	}

	/**
	 * Update the offset of the chunk
	 *
	 * @param cid
	 * @param offset
	 */
	public void setChunkOffset(long cid, long offset) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.updateChunkOffset] unsupported method");
		}
		((BackupSetIndexDB) backend).updateChunkOffset(cid, offset);
	}

	/**
	 * Return an iterator with all the unreferenced chunks.
	 *
	 * @return
	 * @throws BackupSetIndexException
	 */
	public ChunkBlockIterator getUnreferencedChunks() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getUnreferencedChunks] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getUnreferencedChunks();
	}

	/**
	 * Return an iterator with all the unreferenced whole file data.
	 *
	 * @return
	 * @throws BackupSetIndexException
	 */
	public ChunkBlockIterator getUnreferencedWholeFileData() throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudFileSystem.getUnreferencedWholeFileData] unsupported method");
		}
		return ((BackupSetIndexDB) backend).getUnreferencedWholeFileData();
	}

}
