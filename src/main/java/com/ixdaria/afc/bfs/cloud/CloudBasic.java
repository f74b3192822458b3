// Written for this build: the concrete cloud file system of one backup set index (in no file); a thin subclass of AbstractCloudFileSystem (same 15-argument constructor, RemoteBDB$Cloud$1 returns it as one) with the members its callers and CloudBackupFileSystem use, mapped onto the AbstractCloudFileSystem/BackupSetIndexDB members that do the work.
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupJobRef;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.JobInfo;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.bfs.db.sqlite.BackupSetIndexDB;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.cbs.CorruptedIndexEvent;
import com.ixdaria.cbs.GeneralEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import lombok.SneakyThrows;

public class CloudBasic extends AbstractCloudFileSystem
{
	/** The destinations (cloud managers by destination ID) the blocks are written to. */
	protected CloudManagerRegistry destinations;

	/** Receives the info and error events of this file system. */
	protected GeneralEvent generalEvent;

	/**
	 * The next block sequence. It starts at the super constructor's counter, so a host sequence
	 * given there stays in the top byte.
	 */
	protected int nextSeq;

	/**
	 * Orders in-backup job names. Job names are timestamps written largest unit first, so their
	 * natural order is their time order; "Current" sorts after them.
	 */
	protected Comparator<String> jobComparator = Comparator.naturalOrder();

	/** The prefix of an encoded sub-index name (BackupFileNames.NODE_NAME_PREFIX, this build's own form). */
	public static final String INDEX_NAME_PREFIX = com.ixdaria.obx.core.backup.file.BackupFileNames.NODE_NAME_PREFIX;

	/** What an encoded sub-index name looks like (BackupFileNames.NODE_NAME_REGEX). */
	public static final String INDEX_NAME_REGEX = com.ixdaria.obx.core.backup.file.BackupFileNames.NODE_NAME_REGEX;

	/** The file-name form of a sub-index name: BackupFileNames.toNodeName, the one place of this build's own form. */
	public static String encodeIndexName(String sIndexName, boolean bWithPrefix)
	{
		return com.ixdaria.obx.core.backup.file.BackupFileNames.toNodeName(sIndexName, bWithPrefix);
	}

	public CloudBasic(String dataHome, String backupSetID, String backupSetName, boolean readOnly, File chunkDirFile, String cachePath, GeneralEvent generalEvent,
			CloudManagerRegistry cmr, CorruptedIndexEvent iee, int cqs, boolean bDirectConn, boolean exclusiveMode, boolean synchronizedCache, DatabaseConfig dbConfig,
			boolean closeOnIdle) throws BackupSetIndexError
	{
		super(dataHome, backupSetID, backupSetName, readOnly, chunkDirFile, cachePath, generalEvent, cmr, iee, cqs, bDirectConn, exclusiveMode, synchronizedCache, dbConfig, closeOnIdle);

		this.destinations = cmr;
		this.generalEvent = generalEvent;
		this.nextSeq = this.blockSeqCounter;
	}

	//////////////////////////////////////////////////////////////////////////
	// Index reads CloudBackupFileSystem routes per sub-index (bProductionIndex);
	// each is the AbstractCloudFileSystem member of the same argument and
	// return types. A plain index answers them itself, whatever the flag.
	//////////////////////////////////////////////////////////////////////////

	/** Lists the files of a job under a path (AbstractCloudFileSystem.findFiles, same arguments). */
	protected BackupFileCursor listFiles(String backupJob, String encodedPath, BackupFileFilter filter, boolean exactMatch, boolean fileOnly, boolean includeDir,
		boolean includeFiles, boolean skipExistenceChecking, long limit)
	{
		return findFiles(backupJob, encodedPath, filter, exactMatch, fileOnly, includeDir, includeFiles, skipExistenceChecking, limit);
	}

	/** The chunk record of a file version (getFileData). */
	public FileChunk getChunk(String backupJob, String encodedPath, BackupFile fileInfo, boolean bProductionIndex)
	{
		return getFileData(backupJob, encodedPath, fileInfo, bProductionIndex);
	}

	/** The sub-chunks of a file in a range (getFileChunksInRange). */
	public SubchunkResultSet readChunk(String backupJob, String encodedPath, long seq, boolean bCompressed, Boolean bUseMemory, int iChunk, int iBlockSize, boolean bProductionIndex)
	{
		return getFileChunksInRange(backupJob, encodedPath, seq, bCompressed, bUseMemory, iChunk, iBlockSize, bProductionIndex);
	}

	/** The sub-chunks that refer to a found chunk (getFileChunks). */
	public SubchunkResultSet readDelta(String backupJob, DeltaBase bcr, boolean bProductionIndex) throws BackupSetIndexException
	{
		return getFileChunks(backupJob, bcr, bProductionIndex);
	}

	/** The chunk blocks of a file (getChunks). */
	public ChunkBlockIterator getBlock(String backupJob, long uiSeq, int iBlock, int iBlockSize, boolean bReadMetaData, boolean bCompressed, boolean bProductionIndex)
		throws BackupSetIndexException
	{
		return getChunks(backupJob, uiSeq, iBlock, iBlockSize, bReadMetaData, bCompressed, bProductionIndex);
	}

	/** A file version by its file ID (findBackupFileByID). */
	public BackupFile findFile(String backupJob, long uiRefSeq, boolean bCompressed, boolean bProductionIndex)
	{
		return findBackupFileByID(backupJob, uiRefSeq, bCompressed, bProductionIndex);
	}

	/** The files stored in the same blocks as a file (getBackupFilesByBlockSeqDB). */
	public BackupFileCursor listFileBlocks(BackupFile backupFile, boolean bProductionIndex)
	{
		return getBackupFilesByBlockSeqDB(backupFile, bProductionIndex);
	}

	/** The file and folder rows written since a job (listWholeFileAndDirTable). */
	public BackupFileCursor listFilesSince(long uiSeq, AtomicLong countSkip)
	{
		return listWholeFileAndDirTable(uiSeq, countSkip);
	}

	/** The entries that refer to a file's blocks (getReferencingIFDv3). */
	public com.ixdaria.afc.bfs.ResultSetIterator getBlockInfo(BackupFile backupFile, long blockSeq, boolean bProductionIndex) throws BackupSetIndexException
	{
		return getReferencingIFDv3(backupFile, blockSeq, bProductionIndex);
	}

	/** Records the product in the backup job table (migrateBackupJobTable). */
	public void setProductType(IConstant.ProductType productType, boolean bOldVersion, boolean bProductionIndex) throws BackupSetIndexException
	{
		migrateBackupJobTable(productType, bOldVersion, bProductionIndex);
	}

	/** Marks a folder's entries deleted by a job (updateDeletedByJob). */
	public void updateRecord(String backupJob, String encodedPath, boolean bProductionIndex) throws BackupSetIndexException
	{
		updateDeletedByJob(backupJob, encodedPath, bProductionIndex);
	}

	/** The files backed up in a job (getBackupFilesByJobDB); PolicyExecutor lists a job's files with it before removing them. */
	@SneakyThrows
	public BackupFileCursor listFilesIn(String backupJob, boolean bProductionIndex)
	{
		return getBackupFilesByJobDB(backupJob);
	}

	/**
	 * Stores the jobs to keep, each mapped to the job it links to (BackupSetIndexDB.insertKeepJob,
	 * same map type); PolicyExecutor calls it initKeepJobs.
	 */
	public synchronized void setConfig(Map<String, String> config, boolean bProductionIndex) throws BackupSetIndexException
	{
		((BackupSetIndexDB) backend).insertKeepJob(config);
	}

	/** PolicyExecutor's name for setConfig (the keep-job map before a retention run). */
	public void initKeepJobs(Map<String, String> keepJobs, boolean bProductionIndex) throws BackupSetIndexException
	{
		setConfig(keepJobs, bProductionIndex);
	}

	/**
	 * Marks each backup job that falls in no keep-job range as deleted by the given job
	 * (BackupSetIndexDB.updateDeletedByJobNotInKeepJobs); PolicyExecutor calls it after a keep-job
	 * run, with the job it ran as.
	 */
	public void updateDeletedByJobNotInKeepJobs(long lDeletedByJob, boolean bProductionIndex) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw unsupported("updateDeletedByJobNotInKeepJobs");
		}
		((BackupSetIndexDB) backend).updateDeletedByJobNotInKeepJobs(lDeletedByJob);
	}

	/**
	 * The restore-drill file rows of a drill job in the given data status
	 * (BackupSetIndexDB.listRestoreDrillFiles; bIfdv3 picks the IFDv3 file table), as the drill
	 * job report lists them.
	 */
	public com.ixdaria.afc.bfs.restoreDrill.RestoreDrillBackupFileIterator getFileIterator(long lRestoreDrillJob, com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status status, boolean bIfdv3) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw unsupported("getFileIterator");
		}
		return ((BackupSetIndexDB) backend).listRestoreDrillFiles(lRestoreDrillJob, status, bIfdv3);
	}

	/**
	 * The restore-drill index (IFDv2) data rows of a drill job in the given data status
	 * (BackupSetIndexDB.listRestoreDrillIFDv2Data; lockTTL null = rows are not locked).
	 */
	public com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator getIndexIterator(long lRestoreDrillJob, com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status status, Long lockTTL) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw unsupported("getIndexIterator");
		}
		return ((BackupSetIndexDB) backend).listRestoreDrillIFDv2Data(lRestoreDrillJob, status, lockTTL);
	}

	/**
	 * The restore-drill chunk (IFDv3) data rows of a drill job in the given data status
	 * (BackupSetIndexDB.listRestoreDrillIFDv3Data; bChunk as there; lockTTL null = not locked).
	 */
	public com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataIterator getChunkIterator(long lRestoreDrillJob, boolean bChunk, com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status status, Long lockTTL) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw unsupported("getChunkIterator");
		}
		return ((BackupSetIndexDB) backend).listRestoreDrillIFDv3Data(lRestoreDrillJob, bChunk, status, lockTTL);
	}

	/**
	 * PolicyExecutor's isIFDv3Fixed: the index still has its deleted-by-job reset pending
	 * (BackupSetIndexDB.isDeletedByJobResetIncompleted), so the retention run records its jobs
	 * under the fixed epoch job until setDeletedByJobResetAsCompleted. An index that is not
	 * SQLite keeps no such column and has no reset pending.
	 */
	public boolean isIFDv3Fixed() throws BackupSetIndexException
	{
		return isSqlite() && ((BackupSetIndexDB) backend).isDeletedByJobResetIncompleted();
	}

	/**
	 * PolicyExecutor's removal of a file version with its data: deleteFile, the data going to the
	 * recycle bin under this index's database name, as PolicyExecutor recycles its settings files.
	 */
	public boolean removeFileWithStats(BackupFile backupFile, FileStatistics aFileStat, boolean bVersionCleanup, boolean bProductionIndex) throws BackupSetIndexError
	{
		return deleteFile(backupFile, aFileStat, bVersionCleanup, bProductionIndex, new RecycleBin$Option(com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode.RECYCLE, getDatabaseName()));
	}

	/**
	 * The recycle-bin record of a file (BackupSetIndexDB.getRecycledFile: destination or job id,
	 * folder, name, file system object type), the getRecycledFile of the other CloudFileSystem
	 * copies; null when there is none. CloudBackupFileSystem asks its sub-indexes too when this
	 * index has none.
	 */
	public com.ixdaria.afc.bfs.db.sqlite.RecycledFileRecord findRecord(long lId, String sPath, String sName, int iType, boolean bProductionIndex) throws BackupSetIndexException
	{
		if (!isSqlite())
		{
			throw unsupported("findRecord");
		}
		return ((BackupSetIndexDB) backend).getRecycledFile(lId, sPath, sName, iType);
	}

	/**
	 * The entries of a backup job under a folder (findFiles with the job, path and filter, the
	 * 5-argument form the 008 CloudFileSystem calls listBackupFiles); PolicyExecutor lists a
	 * folder's children with it. CloudBackupFileSystem routes it to the sub-index of the path.
	 */
	public BackupFileCursor listChildFiles(String backupJob, String fullPath, BackupFileFilter filter, boolean bProductionIndex, boolean resume)
	{
		return findFiles(backupJob, fullPath, filter, false, resume);
	}

	/** Logs the state of a block being filled (logBlockState). */
	protected void logMessage(String sMessage, boolean bLogException, int iNullCount, int bChunkHasBeenRead, int iChunkDirMatch, String sStack)
	{
		logBlockState(sMessage, bLogException, iNullCount, bChunkHasBeenRead, iChunkDirMatch, sStack);
	}

	/////////////////////////////
	// One index: no children  //
	/////////////////////////////

	/**
	 * The basic that holds the given job and path. A plain index holds all of them; subclasses
	 * with child indexes route to the child.
	 */
	public CloudBasic findBasic(String inBackupJob, String fullPath)
	{
		return this;
	}

	/** The basic that holds the given job; this one for a plain index. */
	public CloudBasic getBasicByJob(String backupJob)
	{
		return this;
	}

	/** The basic of the given index key; this one for a plain index. */
	public CloudBasic getBasicByIndexKey(String sIndexKey, boolean bProductionIndex)
	{
		return this;
	}

	/** The basic that holds the given path of the backup set; this one for a plain index. */
	public CloudBasic selectBasic(String sBackupSetId, String sFullPath, boolean bProductionIndex)
	{
		return this;
	}

	/**
	 * The sub-index names of a multiple-host set (PdfReportGenerator's restore drill report lists them):
	 * this basic is a plain index, as getBasicByIndexKey answers, so it has none.
	 */
	public java.util.List<String> getSubIndices()
	{
		return new java.util.ArrayList<String>();
	}

	/**
	 * A sub-index path as a report shows it (FileListRowIterator): '/'-separated; with bWithRoot it
	 * starts with '/', otherwise without.
	 */
	public static String getDisplayPath(String sPath, boolean bWithRoot)
	{
		String path = sPath == null ? "" : sPath.replace('\\', '/');
		while (path.startsWith("/"))
			path = path.substring(1);
		return bWithRoot ? "/" + path : path;
	}

	/**
	 * Opens the index again when it was closed (PdfReportGenerator reads a single-host set's restore drill
	 * rows through it): reloadIndex, as a closed backend is reopened there.
	 */
	public void ensureIndexLoaded()
	{
		if (backend.isClosed())
		{
			reloadIndex(false);
		}
	}

	/** A plain index is no subindex, so there is nothing to check against a parent. */
	public void validateSubindex(BackupFile backupFile) throws BackupSetIndexError
	{
	}

	/**
	 * Hands a backup's statistics to this index: starts the monitor (chunkIndex) that runs the
	 * pending shared-block streams once they go idle and adds their files to those statistics, as
	 * the 008 CloudFileSystem.startBackgroundWorker does (008 CloudRequestGenerator calls it so,
	 * the 007 RequestGenerator's setContext, the 003 setTaskContext). A call while the monitor runs
	 * is ignored, so an index has one monitor.
	 */
	public synchronized void setStatistics(CloudFileStatistics statistics)
	{
		if (chunkIndex != null)
		{
			return;
		}
		chunkIndex = new ShareBlockMonitor(this, database, statistics);
		chunkIndex.start();
	}

	/**
	 * Ends the shared blocks still queued for more files (RequestGenerator.executeCloudRequest at the
	 * end of a backup, after setStatistics; 003 twin flushSharedBlocks, 008 SharedBlockSubCmd.flushChunks):
	 * unlike a ShareBlockMonitor pass, a block still marked active is not left for later. Each block is
	 * checked against its pending files and uploaded (flushBuffer); writers waiting for a block are woken.
	 * Written for the 007 RequestGenerator call (in no copy of CloudBasic).
	 */
	public synchronized void runTasks() throws IOException
	{
		SharedBlockOutputStream stream;
		while ((stream = pendingTasks.poll()) != null)
		{
			try
			{
				runTask(stream, null);
			}
			catch (IOException | RuntimeException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw new IOException("[CloudBasic.runTasks] " + e.getMessage(), e);
			}
		}
		notifyAll();
	}

	/**
	 * Called by RequestGenerator once every 4096 tasks (003 twin: the same call on its CloudBasic):
	 * writes the index's rows held so far out to its block file (syncIndex), so a long backup does not
	 * keep everything in one pending write. Written for the 007 RequestGenerator call.
	 */
	public void yieldConnection() throws BackupSetIndexClosedException
	{
		syncIndex();
	}

	////////////////////
	// Block sequence //
	////////////////////

	/** Returns the current block sequence and raises it by one. */
	public synchronized int nextBlockSeq()
	{
		return nextSeq++;
	}

	/** The block sequence that nextBlockSeq returns next. */
	public int getNextSeq()
	{
		return nextSeq;
	}

	/////////////////////////
	// Identity and access //
	/////////////////////////

	/** The ID of the backup set of this index. */
	public String getBackupSetID()
	{
		return backend.getBackupSetId();
	}

	/** The key this file system is known by in caches: its storage ID. */
	public String getCloudKey()
	{
		return getStorageId();
	}

	/** The first destination's ID, or 0 when there are no destinations (as CloudBasic$1 records it). */
	public long getDestinationID()
	{
		return destinations.isEmpty() ? 0L : destinations.getOffset(0);
	}

	/** The cloud manager of the destination with the given ID. */
	public CloudStorage<?, ?> getCloudManager(long destID)
	{
		return getAccessInfo(destID);
	}

	/** True once this file system is closed or its job is interrupted. */
	public boolean isStopped()
	{
		return isClosed() || (generalEvent != null && generalEvent.isInterrupted());
	}

	/** True when a shared-block index runs beside this file system. */
	public boolean useSharedBlockIndex()
	{
		return chunkIndex != null;
	}

	///////////
	// Files //
	///////////

	/** The in-backup jobs of this index. */
	public List<String> getInBackupJobs()
	{
		return listBackupJobNames();
	}

	/** The physical path of the given chunk of a file, as shown in messages. */
	public String formatPath(BackupFile backupFile, int iChunkNo)
	{
		return getPhysicalFilePath(backupFile, iChunkNo);
	}

	/** The delta (incremental) file at the path backed up by the given full backup job. */
	public BackupFile getIncrementalBackupFile(String inBackupJob, String fullPath, String fullBackupJob)
	{
		return getBackupFileByJob(inBackupJob, fullPath, fullBackupJob);
	}

	/** The file a link points to. */
	public BackupFile resolveLink(BackupLink link)
	{
		return getTargetBackupFile(link);
	}

	/**
	 * The record that holds the block of the given file (the "$" block file in "Current"), where
	 * its shared-block slices are marked.
	 */
	public BackupFile getFileInfo(BackupFile backupFile, boolean bProductionIndex)
	{
		return findCurrentFile(backupFile, false);
	}

	/**
	 * Writes the changed record of a file back to the index. In ACFS the names run the other way
	 * round: removeIndexEntry(job, bf) is the row update (backend.updateBackupFile, insert when the
	 * row is new) and updateIndexFile the removal (addIndexEntry -> backend.deleteBackupFile; 007
	 * CloudFileSystem calls it under "remove from index").
	 */
	public void updateFileInfo(BackupFile fileInfo)
	{
		removeIndexEntry(fileInfo.getInBackupJob(), fileInfo);
	}

	/** Removes the record of a file from the index (ACFS updateIndexFile, see updateFileInfo). */
	@SneakyThrows // updateIndexFile declares KeyNotFoundException as the 007 CloudFileSystem twin; these callers take none
	public void deleteFileInfo(String inBackupJob, BackupFile fileInfo)
	{
		updateIndexFile(inBackupJob, fileInfo);
	}

	/** Moves the sub-chunks of a chunk from one file to another. */
	public void migrateSubChunks(int iChunkSeq, long lFromFileID, long lToFileID, int iSubChunkCount) throws BackupSetIndexException
	{
		migrateSubchunks(iChunkSeq, lFromFileID, lToFileID, iSubChunkCount);
	}

	////////////////
	// Statistics //
	////////////////

	/** Total size of the files in the recycle bin of this index. */
	public long getRecycledFileSize(boolean bProductionIndex) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getRecycleBinSize();
	}

	/** Number of files in the recycle bin of this index. */
	public long getRecycledFileCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getRecycleBinFileCount();
	}

	/** Stored size of the deduplicated data in this index. */
	public long getDedupeDataSize(boolean useBlock) throws BackupSetIndexException
	{
		return getDedupSize(useBlock);
	}

	/** Original (before deduplication) size of the deduplicated data in this index. */
	public long getDedupeOriginalSize(boolean useBlock) throws BackupSetIndexException
	{
		return getTotalDedupSize(useBlock);
	}

	///////////
	// Index //
	///////////

	/** Iterates every backup file of this index. */
	public BackupFileCursor iterateAll()
	{
		return listFiles();
	}

	/** Writes what the index holds in memory out to its block file. */
	@SneakyThrows
	public void flush()
	{
		syncIndex();
	}

	/** Clears the caches and closes the index without flushing it. */
	public void clearCache(boolean bProductionIndex)
	{
		clearIndex(false);
	}

	/** Flushes and closes the index and clears the caches. */
	public void resetCache(boolean bProductionIndex)
	{
		resetIndex();
	}

	/**
	 * Sizes the chunk buffer queue (the 003 copy of CloudBackupFileSystem names the same base
	 * call configureBuffers).
	 */
	public void logSettings(int iChunkBufferQueueSize, boolean bDirectConnection)
	{
		setQueueSize(iChunkBufferQueueSize, bDirectConnection);
	}

	/** The highest block sequence used by the given job. */
	public int getMaxBlockSeq(String backupJob) throws BackupSetIndexException
	{
		return ((BackupSetIndexDB) backend).getMaxBlockSeq(backupJob);
	}

	/** Raises the stored highest block sequence of the job to iSeq when it is lower. */
	public void setMaxSeq(String backupJob, int iSeq) throws BackupSetIndexException
	{
		checkAndUpdateMaxBlockSeq(backupJob, iSeq);
	}

	/**
	 * Restore copy of one stored file (written from CloudBackupFileSystem.copyFile's parameters, in no copy):
	 * the file's data, read from tmpCacheStream (the open data stream of the file; null: the file's own
	 * stream, getInputStream) in pieces of iBlockSize bytes, with rCancelChecker run before each piece (it
	 * throws to stop), are written to a temporary file of tmpFileManager named after sTmpFile; the complete
	 * copy is then moved to sCacheFile and counted as copied in cc. A copy that fails or is stopped leaves no
	 * temporary file; an existing cache file is replaced. For a restore copy (bIsRestore) sRestoreAudit, when
	 * given, is reported with the file as its audit note. The production-index routing is the caller's
	 * (CloudBackupFileSystem); a link (bIsLink) is copied through its stream, and getInputStream follows links.
	 */
	@SneakyThrows
	public void copyFile(String sBackupSetId, String sCurInBackupJob, BackupFile fileInfo, com.ixdaria.afc.io.BaseCacheStream tmpCacheStream, String sCacheFile, String sTmpFile,
	                     com.ixdaria.cbs.TempFileManager tmpFileManager, FileStatistics cc, boolean bProductionIndex, boolean bIsLink, boolean bIsRestore, int iBlockSize, String sRestoreAudit,
	                     Runnable rCancelChecker)
	{
		File target = new File(sCacheFile);
		com.ixdaria.cbs.TempFileManager manager = tmpFileManager != null ? tmpFileManager : new com.ixdaria.cbs.TempFileManager(target.getAbsoluteFile().getParentFile());
		File tmp = manager.createTempFile(sTmpFile != null ? new File(sTmpFile).getName() : fileInfo.getName());
		boolean bDone = false;
		java.io.InputStream in = tmpCacheStream != null ? tmpCacheStream : getInputStream(fileInfo);
		try
		{
			long lCopied = 0L;
			try (java.io.OutputStream out = new java.io.FileOutputStream(tmp))
			{
				byte[] buf = new byte[iBlockSize > 0 ? iBlockSize : 65536];
				while (true)
				{
					if (rCancelChecker != null)
					{
						rCancelChecker.run();
					}
					int n = in.read(buf, 0, buf.length);
					if (n < 0)
					{
						break;
					}
					out.write(buf, 0, n);
					lCopied += n;
				}
			}
			File parent = target.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs())
			{
				throw new IOException("[CloudBasic.copyFile] Cannot create folder " + parent);
			}
			java.nio.file.Files.move(tmp.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			manager.release(tmp);
			bDone = true;
			if (cc != null)
			{
				synchronized (cc)
				{
					cc.copiedFileCount++;
					cc.copiedFileSize += lCopied;
				}
			}
			if (bIsRestore && sRestoreAudit != null && !"".equals(sRestoreAudit) && generalEvent != null)
			{
				generalEvent.fireInfoEvent("[CloudBasic.copyFile] " + sRestoreAudit + " set=" + sBackupSetId + " job=" + sCurInBackupJob + " file=" + fileInfo.getFullPath());
			}
		}
		finally
		{
			if (tmpCacheStream == null)
			{
				in.close();
			}
			if (!bDone)
			{
				manager.delete(tmp);
			}
		}
	}

	/** Writes the record of a file in the given in-backup job (ACFS removeIndexEntry, see updateFileInfo). */
	public void updateFile(String inBackupJob, BackupFile fileInfo, boolean bProductionIndex)
	{
		removeIndexEntry(inBackupJob, fileInfo);
	}

	/** Removes the record of a file from the index (ACFS updateIndexFile, see updateFileInfo). */
	@SneakyThrows // as deleteFileInfo
	public void removeFile(BackupFile fileInfo, boolean bProductionIndex)
	{
		updateIndexFile(fileInfo.getInBackupJob(), fileInfo);
	}

	/** Deletes the objects at the path from the destination of the cloud manager. */
	protected void deleteObjects(CloudStorage cm, String chunkPath, RecycleBin$Option option)
	{
		deleteFromCloud(cm, chunkPath, option);
	}

	/** True once the index is marked as migrated (the Dropbox Business migration of its destination). */
	public boolean isIndexMigrated()
	{
		return ((BackupSetIndexDB) backend).isDropboxBusinessMigrationCompleted();
	}

	/** Marks the index as migrated (the Dropbox Business migration of its destination). */
	public void setIndexMigrated()
	{
		((BackupSetIndexDB) backend).setDropboxBusinessMigrationAsCompleted();
	}

	/**
	 * The Microsoft 365 force-migrate version of the index (BackupSetIndexDB.getM365ForceMigrateVersion):
	 * AbstractCommandInfo.migrateIndex reruns the V3 migration while it is below "1", and BlockDB sets it
	 * to "1" when it opens a chunked Exchange Online index.
	 */
	public String getForceMigrateVersion()
	{
		return ((BackupSetIndexDB) backend).getM365ForceMigrateVersion();
	}

	/**
	 * The last action-required restore drill job whose corrupted data was handled (written from the
	 * 007 CloudFileSystem form: BackupSetIndexDB.getLastHandledActionRequiredRestoreDrillJob).
	 */
	public String getLastHandledActionRequiredRestoreDrillJob()
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBasic.getLastHandledActionRequiredRestoreDrillJob] unsupported method");
		}

		return ((BackupSetIndexDB) backend).getLastHandledActionRequiredRestoreDrillJob();
	}

	/** Stores the last handled action-required restore drill job (as the 007 CloudFileSystem form). */
	public void setLastHandledActionRequiredRestoreDrillJob(String jobName)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBasic.setLastHandledActionRequiredRestoreDrillJob] unsupported method");
		}

		((BackupSetIndexDB) backend).setLastHandledActionRequiredRestoreDrillJob(jobName);
	}

	/** The time of the last full database backup (BackupSetIndexDB.getLastDatabaseFullBackupTime), the getter of the setter below. */
	public long getLastDatabaseFullBackupTime()
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBasic.getLastDatabaseFullBackupTime] unsupported method");
		}

		return ((BackupSetIndexDB) backend).getLastDatabaseFullBackupTime();
	}

	/** Stores the time of the last full database backup; -1 forces the next one (as the 007 CloudFileSystem form). */
	public void setLastDatabaseFullBackupTime(long time)
	{
		if (!isSqlite())
		{
			throw new RuntimeException("[CloudBasic.setLastDatabaseFullBackupTime] unsupported method");
		}

		((BackupSetIndexDB) backend).setLastDatabaseFullBackupTime(time);
	}

	/**
	 * Sets the Microsoft 365 force-migrate version (BackupSetIndexDB.setM365ForceMigrateVersion);
	 * MigrateOffice365ExchangeOnlineIndex sets "1" once an index is migrated, so migrateIndex does not
	 * rerun the V3 migration.
	 */
	public void setForceMigrateVersion(String version)
	{
		((BackupSetIndexDB) backend).setM365ForceMigrateVersion(version);
	}

	/**
	 * True when the index is the SQLite database index (isSqlite); callers refuse an index that is
	 * not yet there with REQUEST_INDEX_MIGRATE_TO_DATABASE.
	 */
	public boolean isIndexInDatabase() { return isSqlite(); }

	/** The name RestoreDrillManager uses for isIndexInDatabase (same message on false). */
	public boolean isDatabaseIndex() { return isSqlite(); }

	/** The name IntegrityCheckManager uses: the index has the new format (the SQLite database index). */
	public boolean isNewIndex() { return isSqlite(); }

	/** Commits the index. */
	public void save()
	{
		((BackupSetIndexDB) backend).commitIndex();
	}

	/**
	 * Looks up the block of a processed unit (compressed units: only the data range) and returns
	 * the lookup result the unit keeps as its output.
	 */
	public DeltaBase writeBlock(byte[] data, int iOffset, int iLength) throws BackupSetIndexException
	{
		return readChunk(data, iOffset, iLength);
	}

	/**
	 * Looks up the block of a processed unit with the file path, position and last flag
	 * (uncompressed units) and returns the lookup result the unit keeps as its output.
	 */
	public DeltaBase writeBlock(byte[] data, int iOffset, int iLength, String sFullPath, long lPosition, boolean bLast) throws BackupSetIndexException
	{
		return writeChunk(data, iOffset, iLength, sFullPath, lPosition, bLast);
	}

	/**
	 * Deletes a file version: its index record and, for block data, its chunks (with the recycle
	 * bin option). False when the record was not removed or the data is still referenced.
	 */
	public boolean deleteFile(BackupFile backupFile, FileStatistics aFileStat, boolean bVersionCleanup, boolean bProductionIndex, RecycleBin$Option option) throws BackupSetIndexError
	{
		return deleteBackupAndPhysicalFile2(backupFile, aFileStat, bVersionCleanup, false, option);
	}

	//////////////////////////////////////////////////////////////////////////
	// The production-index forms CloudBackupFileSystem overrides: with the
	// flag set it routes to the sub-index that holds the path (or adds up its
	// sub-indexes), with it clear it asks this index through super. A plain
	// index answers for itself; where this index keeps no such record (no form
	// of the index in any part does), the call is refused, not answered.
	//////////////////////////////////////////////////////////////////////////

	private UnsupportedOperationException unsupported(String sTag)
	{
		return new UnsupportedOperationException("[CloudBasic." + sTag + "] unsupported method: this index keeps no such record");
	}

	private com.ixdaria.afc.bfs.db.sqlite.BlockDB blockDb(String sTag)
	{
		if (!isSqlite())
		{
			throw unsupported(sTag);
		}
		return ((BackupSetIndexDB) backend).getBlockDb();
	}

	/** The number of file rows of this index (the SQLite index's file table). */
	public long getFileCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		try
		{
			return blockDb("getFileCount").getFileCount();
		}
		catch (java.sql.SQLException e)
		{
			throw new BackupSetIndexException("[CloudBackupFileIndex.getFileCount] " + e.getMessage(), e);
		}
	}

	/** A folder entry of a job by path (findBackupFile, same arguments: in-backup job, path, type, backup job and the three search switches). */
	public BackupFile lookupFile(String inBackupJob, String path, IConstant.BackupFileType type, String backupJob, boolean searchInheritedExcl, boolean searchOnlyDir,
			boolean orderByPath)
	{
		return findBackupFile(inBackupJob, path, type, backupJob, searchInheritedExcl, searchOnlyDir, orderByPath);
	}

	protected boolean isDeletable(BackupFile backupFile, BackupFile fileInfo)
	{
		throw unsupported("isDeletable");
	}

	public boolean checkFile(String inBackupJob, BackupFile fileInfo, boolean bProductionIndex)
	{
		throw unsupported("checkFile");
	}

	public List<BackupFile> listFileRefs(BackupFile backupFile, FileStatistics aFileStat, String sFileEncodedPath, String sBackupSetId, boolean bDeleteLinkedFile)
	{
		throw unsupported("listFileRefs");
	}

	public void addBlockInfo(String inBackupJob, BackupFile file, long uiSeq)
	{
		throw unsupported("addBlockInfo");
	}

	public long getChunkCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("getChunkCount");
	}

	public long getSharedBlockCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("getSharedBlockCount");
	}

	public long getFreeSpace(boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("getFreeSpace");
	}

	public long getUsedSpace(boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("getUsedSpace");
	}

	public long getBlockCount(boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("getBlockCount");
	}

	public long getFileSize(BackupFile backupFile, boolean bProductionIndex)
	{
		throw unsupported("getFileSize");
	}

	public BackupFile getLatestFile(BackupFile backupFile, boolean bProductionIndex)
	{
		throw unsupported("getLatestFile");
	}

	public void removeDir(String encodedDir, boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("removeDir");
	}

	public synchronized void setLimit(long limit, boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("setLimit");
	}

	public DirIdResultSet listStats(boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("listStats");
	}

	public DirIdResultSet getStats(String sPath, String sPath2, boolean bIncludeFile, boolean bIncludeFolder, boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("getStats");
	}

	public boolean checkFileIn(BackupFile queryFile, String sLogChunkId, boolean bProductionIndex) throws BackupSetIndexException
	{
		throw unsupported("checkFileIn");
	}

	public BackupFile findBackupFile(String sBackupSetId, String sEncodedChunkPath, boolean bLinkedPath, boolean bLinkedFileInfo, boolean bProductionIndex)
	{
		throw unsupported("findBackupFile");
	}

	/** The jobs of the type the index records (its backupJob table); one entry a job, so each has version 0. */
	public List listJobs(IConstant.BackupJobType type, boolean bProductionIndex)
	{
		List<JobInfo> jobs = new ArrayList<JobInfo>();
		for (BackupJobRef job : getExistingJobs(type, true))
		{
			jobs.add(new JobInfo(job.getName(), 0L));
		}
		return jobs;
	}
}
