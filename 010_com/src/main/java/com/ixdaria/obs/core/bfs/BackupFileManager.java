/*
 * Gives the rest of the server one entry point to the file stores of each user's backup sets.
 * Nearly every public method opens a BackupFileStore through openBackupSet, works on it and gives
 * it back through releaseManager or releaseManagerJob in a finally block. The index-stream and
 * cursor openers instead pass the open store to the object they return. Around that delegation the
 * class records block-write usage with the DBS manager, picks a backup handler by backup set type,
 * and runs CRC checks and rebuilds over all of a user's set folders. It also recomputes total
 * upload and total restore statistics from backup-job rows and restore logs. First-attempt CRC
 * failures collect in the shared failures list, and activeManager holds the store whose CRC check
 * is running.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileAccessException;
import com.ixdaria.afc.bfs.BackupFileConstants;
import com.ixdaria.afc.bfs.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileMissingException;
import com.ixdaria.afc.bfs.BackupFileOperationException;
import com.ixdaria.afc.bfs.BackupFileQueryResult;
import com.ixdaria.afc.bfs.BackupFileUpdateException;
import com.ixdaria.afc.bfs.BackupHandler;
import com.ixdaria.afc.bfs.FileStats;
import com.ixdaria.afc.bfs.RestoreFilter;
import com.ixdaria.afc.bfs.StatsCollector;
import com.ixdaria.afc.bfs.rps.StorageLocation;
import com.ixdaria.afc.bfs.v6.AbstractBackupFileManager;
import com.ixdaria.afc.bfs.v6.BackupBlock;
import com.ixdaria.afc.bfs.v6.BackupFileSearcher;
import com.ixdaria.afc.bfs.v6.BackupFileStoreBase;
import com.ixdaria.afc.bfs.v6.BackupSetStorage;
import com.ixdaria.afc.bfs.v6.DefaultHandler;
import com.ixdaria.afc.bfs.v6.ExMailMapiHandler;
import com.ixdaria.afc.bfs.v6.LinkTarget;
import com.ixdaria.afc.bfs.v6.LinkTargetList;
import com.ixdaria.afc.bfs.v6.LotusDominoHandler;
import com.ixdaria.afc.bfs.v6.LotusNotesHandler;
import com.ixdaria.afc.bfs.v6.MsExchangeHandler;
import com.ixdaria.afc.bfs.v6.MsSqlHandler;
import com.ixdaria.afc.bfs.v6.MsVmHandler;
import com.ixdaria.afc.bfs.v6.MySqlHandler;
import com.ixdaria.afc.bfs.v6.OracleHandler;
import com.ixdaria.afc.bfs.v6.ShadowProtectBareMetalHandler;
import com.ixdaria.afc.bfs.v6.SystemStateHandler;
import com.ixdaria.afc.bfs.v6.VMwareHandler;
import com.ixdaria.afc.bfs.v6.WinServer2008BareMetalHandler;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbIOException;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.AdminManager;
import com.ixdaria.cbs.BackupSetUsage;
import com.ixdaria.cbs.CrcCheckException;
import com.ixdaria.cbs.CrcCheckFailedException;
import com.ixdaria.cbs.CrcCheckInterruptedException;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.DirEntry;
import com.ixdaria.cbs.EventSource;
import com.ixdaria.cbs.FileSystemAccess;
import com.ixdaria.cbs.RebuildRequest;
import com.ixdaria.cbs.RestoreLogManager;
import com.ixdaria.cbs.RestoreLogRecord;
import com.ixdaria.cbs.RestoreLogSummary;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupData;
import com.ixdaria.obs.core.cop.opn.OpnRebuild;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.BackupSetUsageCalculator;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.DbsStatisticsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.SetDeletionListener;
import com.ixdaria.obs.core.job.SetStatisticsListener;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.ObcRequest$BlockBeingProcessed;
import com.ixdaria.obs.obc.ObcRequest$BlockProcessed;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean$Type;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

/**
 * Each store taken from openBackupSet must be handed back exactly once. Methods that return a temp
 * table or query result release the store before returning. IndexInputStream and BackupFileCursor
 * instead receive both this manager and the still-open store.
 */
public class BackupFileManager extends AbstractBackupFileManager implements BackupFileConstants
{
	/**
	 * Holds one "user+set+attempt" string for each CRC check that failed on attempt 0. It lives as
	 * long as this manager, and getFailures returns this list itself rather than a copy.
	 */
	private ArrayList failures;

	/**
	 * Set just before checkCrc runs and reset to null in that method's finally block, so it is
	 * null whenever no CRC check is in progress.
	 */
	private BackupFileStore activeManager = null;

	/**
	 * The server's v442 file-system flag given to the base class here is read again in
	 * createManager, so the manager and every store it creates use the same setting.
	 */
	public BackupFileManager(StorageLocation storage)
	{
		super(storage, ServerContext.getServerConfig().isV442FileSystem());
		failures = new ArrayList();
	}

	/**
	 * Copies every file of the job into memory before the store is released, so the returned
	 * iterator can be used after the store is handed back. Memory use grows with the number of
	 * files in the job.
	 */
	public BackupFileIterator searchFiles(String userHome, String backupSet, String backupJob)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			BackupFileIterator source = manager.listFilesInJob(backupJob);
			// 16 is only the starting capacity; the list grows as the source yields more files.
			ArrayList list = new ArrayList(16);
			while (source.hasNext())
			{
				list.add(source.nextFile());
			}
			// The null second argument means the returned iterator is tied to no store or table.
			return new BackupFileIterator(list.iterator(), null);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * "Current" is also written as a literal in listJobsExcludingCurrent, getFullBackupFile,
	 * hasNoChildren and getOldestJobTime, so a change here must be made there too.
	 */
	public static String getCurrentFolderName()
	{
		return "Current";
	}

	/**
	 * The base class calls this when it needs a new store. The session id and event source pass
	 * straight through, while the file-system flag and bfs config come from the server context.
	 */
	@Override
	protected BackupFileStoreBase createManager(String userHome, String backupSet, String engineType, String sessionId, EventSource eventSource) throws BackupFileException, BdbException, BdbIOException
	{
		return new BackupFileStore(userHome, backupSet, engineType, ServerContext.getServerConfig().isV442FileSystem(), ServerContext.getBfsConfig(), sessionId, eventSource);
	}

	@SneakyThrows
	public InputStream openIndexStream(String userHome, String backupSet, String indexId)
	{
		File setDir = new File(new File(userHome, "files"), backupSet);
		File current = new File(setDir, "Current");
		File forwardIndex = new File(setDir, "index.bdb");
		// A set folder with neither Current nor index.bdb passes this check and goes on to the
		// store.
		if ((current.exists()) && (!forwardIndex.exists()))
		{
			throw new BackupFileException("REBUILD_INDEX");
		}
		// The store is bound to indexId, so the base class opens it for that job rather than for
		// the whole set.
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, indexId);
		try
		{
			if (manager.isRebuildRequired())
			{
				throw new BackupFileException("REBUILD_INDEX");
			}
			// There is no finally here: once the stream is built it owns the store and the opened
			// "index" table, and only the catch below releases the store.
			return new IndexInputStream(this, manager, manager.openIndex("index", false));
		}
		catch (Exception ex)
		{
			releaseManager(manager);
			throw ex;
		}
	}

	/**
	 * Works like openIndexStream but for the reverse index. Here r-index.bdb must exist whether or
	 * not a Current folder does.
	 */
	@SneakyThrows
	public InputStream openReverseIndexStream(String userHome, String backupSet, String indexId)
	{
		File setDir = new File(new File(userHome, "files"), backupSet);
		File reverse = new File(setDir, "r-index.bdb");
		// The file check runs before any store is opened, so a missing reverse index costs no
		// store open or release.
		if (!reverse.exists())
		{
			throw new BackupFileException("REBUILD_INDEX");
		}
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, indexId);
		try
		{
			if (manager.isRebuildRequired())
			{
				throw new BackupFileException("REBUILD_INDEX");
			}
			return new IndexInputStream(this, manager, manager.openIndex("r-index", false));
		}
		catch (Exception ex)
		{
			releaseManager(manager);
			throw ex;
		}
	}

	/**
	 * Returns the backup set folders under the user home, not jobs; deleteAllBackupData iterates
	 * this result as backup set ids.
	 */
	public Collection listJobs(String userHome)
	{
		return BackupFileStore.listBackupSets(ServerContext.getFileSystem(), userHome);
	}

	public Collection listJobsInSet(String userHome, String backupSet)
	{
		return BackupFileStore.listJobs(ServerContext.getFileSystem(), userHome, backupSet);
	}

	/**
	 * Works only if listJobs returns a mutable collection, because remove is called on it
	 * directly.
	 */
	public Collection listJobsExcludingCurrent(String userHome, String backupSet)
	{
		Collection col = BackupFileStore.listJobs(ServerContext.getFileSystem(), userHome, backupSet);
		// If no Current folder is listed, remove changes nothing and every job name is returned.
		col.remove("Current");
		return col;
	}

	/**
	 * The store decides which job counts as latest; this method only brackets the call with open
	 * and release.
	 */
	public String getLatestJob(String userHome, String backupSet)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.getLatestJob();
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Walks the listing of directory collectId as seen in job backupJobFilter, going down into
	 * subdirectories by recursion. Each plain file gets its status changed and its path added to
	 * files. Every call, at every level, then marks collectId with "T" in each job that sorts
	 * after backupJobFilter.
	 */
	public void collectFiles(String userHome, String backupSet, String collectId, StatsCollector stats, String backupJobFilter, ArrayList files)
	{
		// backupJobFilter is the job argument and collectId the path argument of the listing; the
		// temp table is closed in the finally block before a store is opened again for marking.
		BdbTempTable list = openFileIterator(userHome, backupSet, backupJobFilter, collectId);
		try
		{
			Iterator iter = list.iterator();
			while (iter.hasNext())
			{
				BackupFile file = (BackupFile)iter.next();
				if (file.isDir())
				{
					// Recursion passes the directory's full path as the new collectId, so every
					// nested level also runs the job-marking loop below for its own path.
					collectFiles(userHome, backupSet, file.getFullPath(), stats, backupJobFilter, files);
				}
				else
				{
					String inJobName = file.getInBackupJob();
					String fullJobName = file.getBackupJob();
					String type = file.getType();
					String path = file.getFullPath();
					// The file's type goes in as the old type and its full backup job name as the
					// new-type argument, with the file's in-job as the job; updateStatusWithFlag
					// then also touches the companion type record.
					updateStatus(userHome, backupSet, inJobName, path, type, stats, fullJobName);
					files.add(path);
				}
			}
		}
		finally
		{
			list.close();
		}
		// A second store open, made only after the temp table is closed, keeps the listing and the
		// marking from holding both at once.
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			Collection jobs = listJobsInSet(userHome, backupSet);
			// The loop below stops at the first job whose name is not greater than backupJobFilter
			// in String order, so it marks only the jobs that JOB_COMPARATOR places before that
			// point.
			Collections.sort((List)jobs, JOB_COMPARATOR);
			Iterator it = jobs.iterator();
			while (it.hasNext())
			{
				String job = (String)it.next();
				// Uses plain String comparison. For example "Current" compares greater than
				// "2021-05-01-00-00-00" because 'C' sorts after '2', so Current is marked if it
				// comes before the break.
				if (job.compareTo(backupJobFilter) <= 0)
				{
					break;
				}
				// The arguments are: job, path collectId, status "T", and the filter job.
				manager.markFile(job, collectId, "T", backupJobFilter);
				// collectId is added once for each marked job, so files can hold the same path
				// several times.
				files.add(collectId);
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Runs setStatus for jobFilter with status "T" on every job of the set, in whatever order
	 * listJobsInSet returns. jobFilter is added to files once per job, so files ends up with one
	 * copy per job.
	 */
	public void collectJobFiles(String userHome, String backupSet, String jobFilter, StatsCollector stats, ArrayList files)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			Collection jobs = listJobsInSet(userHome, backupSet);
			Iterator it = jobs.iterator();
			while (it.hasNext())
			{
				String job = (String)it.next();
				// Here jobFilter is passed in the path slot of setStatus, with "" as the fourth
				// argument and true as the last.
				manager.setStatus(job, jobFilter, "T", "", stats, true);
				files.add(jobFilter);
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * The one-job form of collectJobFiles: collectId is the job and backupJobFilter the path given
	 * to setStatus.
	 */
	public void collectFile(String userHome, String backupSet, String collectId, String backupJobFilter, StatsCollector stats, ArrayList files)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.setStatus(collectId, backupJobFilter, "T", "", stats, true);
			files.add(backupJobFilter);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * The record is stored under the file's in-backup job, not under its full backup job.
	 */
	public void updateFile(String userHome, String backupSet, BackupFile file)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.updateFile(file.getInBackupJob(), file);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Keeps the index in step by always passing isUpdateIndex = true.
	 */
	public void updateStatus(String userHome, String backupSet, String backupJob, String path, String oldType, StatsCollector stats, String newType)
	{
		updateStatusWithFlag(userHome, backupSet, backupJob, path, oldType, stats, newType, true);
	}

	/**
	 * Besides the record of oldType itself, updates one companion record: "F" also updates "C",
	 * and "D" or "I" also update "CD". For example, oldType "I" updates "CD" and then "I"; any
	 * other type updates only itself.
	 */
	public void updateStatusWithFlag(String userHome, String backupSet, String backupJob, String path, String oldType, StatsCollector stats, String newType, boolean isUpdateIndex)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			// The companion record is updated before the main one, so if the companion update
			// throws, the main record is left unchanged.
			if ("F".equals(oldType))
			{
				manager.updateStatus(backupJob, path, "C", newType, stats, false, isUpdateIndex);
			}
			else if (("D".equals(oldType)) || ("I".equals(oldType)))
			{
				manager.updateStatus(backupJob, path, "CD", newType, stats, false, isUpdateIndex);
			}
			// Runs for every oldType, including types that had no companion branch above.
			manager.updateStatus(backupJob, path, oldType, newType, stats, false, isUpdateIndex);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Returns false when the file record is not found or no ".tmp" file sits next to its data
	 * file. Otherwise commits the block and returns whether the temporary file was deleted.
	 */
	public boolean commitTempFile(String userHome, String backupSet, String backupJob, String path, String type, String backupJobParam, BackupBlock block)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			BackupFile backup = manager.findFile(backupJob, path, type, backupJobParam);
			if (backup == null)
			{
				return false;
			}
			// The temporary file's name is the data file's absolute path plus ".tmp", for example
			// /x/y/data becomes /x/y/data.tmp.
			String tmpFile = backup.getFile().getAbsolutePath() + ".tmp";
			File file = new File(tmpFile);
			if (!LocalFileUtil.exists2(file))
			{
				return false;
			}
			// The block is committed before the temporary file is deleted, so a false return at
			// this point means the commit ran and only the delete failed.
			manager.commitBlock(block);
			return LocalFileUtil.deleteFile(file);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Mirrors updateStatusWithFlag the other way: "C" also updates "F", and "CD" also updates both
	 * "D" and "I", before the record of oldType itself is updated.
	 */
	public void updateStatusAlt(String userHome, String backupSet, String backupJob, String path, String oldType, StatsCollector stats, String newType, boolean isUpdateIndex)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			// Companion updates come first here too, so a failure in any of them skips the update
			// of oldType.
			if ("C".equals(oldType))
			{
				manager.updateStatus(backupJob, path, "F", newType, stats, false, isUpdateIndex);
			}
			else if ("CD".equals(oldType))
			{
				manager.updateStatus(backupJob, path, "D", newType, stats, false, isUpdateIndex);
				manager.updateStatus(backupJob, path, "I", newType, stats, false, isUpdateIndex);
			}
			// Reached for every oldType, including ones with no companion branch.
			manager.updateStatus(backupJob, path, oldType, newType, stats, false, isUpdateIndex);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Records usage before the write, so the payload length is logged even if the write then
	 * throws. This variant calls the store's writeBlock with a user name instead of a BackupFile.
	 */
	public long writeBlockWithoutFile(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, boolean writeIndex, String sessid, String user, boolean isV99)
			throws ObcRequest$BlockBeingProcessed, ObcRequest$BlockProcessed, IOException
	{
		// A zero or negative file size is normalised to 0 in both the numeric and the string
		// field, so the store never sees a negative size from this path.
		if (block.getFileSize() <= 0L)
		{
			block.setFileSize(0L);
			block.setFileSizeString("0");
		}
		byte[] bytes = block.getBytes();
		long blocksize = bytes == null ? 0L : bytes.length;
		// blocksize is the length of the payload array, or 0 when the block carries no bytes.
		ServerContext.getDbsManager().recordBlockWrite(loginName, job, blocksize, sessid);
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			return manager.writeBlock(block, stats, writeIndex, user, isV99);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Same as writeBlockWithFile with no BackupFile supplied.
	 */
	public long writeBlock(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, boolean writeIndex, String sessid, boolean isV99)
			throws ObcRequest$BlockBeingProcessed, ObcRequest$BlockProcessed, IOException
	{
		return writeBlockWithFile(loginName, userHome, backupSet, job, block, stats, writeIndex, sessid, (BackupFile)null, isV99);
	}

	/**
	 * Normalises the size and records usage the same way as writeBlockWithoutFile, then lets the
	 * store write the block against the given file record, which may be null.
	 */
	public long writeBlockWithFile(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, boolean writeIndex, String sessid, BackupFile backupFile, boolean isV99)
			throws ObcRequest$BlockBeingProcessed, ObcRequest$BlockProcessed, IOException
	{
		if (block.getFileSize() <= 0L)
		{
			block.setFileSize(0L);
			block.setFileSizeString("0");
		}
		byte[] bytes = block.getBytes();
		long blocksize = bytes == null ? 0L : bytes.length;
		// Recorded through recordFileBlockWrite, a different counter from the one
		// writeBlockWithoutFile uses.
		ServerContext.getDbsManager().recordFileBlockWrite(loginName, job, blocksize, sessid);
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			return manager.writeBlockForFile(block, stats, writeIndex, backupFile, isV99);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Unlike the other write methods, records usage after the write, using the size the store
	 * returns. A write that throws therefore records nothing.
	 */
	public long writeBlockIncremental(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, String sessid, boolean isIncremental, boolean isV99)
			throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			long blockSize = manager.writeIncrementalBlock(block, stats, isIncremental, isV99);
			// The recorded size is the store's return value, not the length of the block's byte
			// array.
			ServerContext.getDbsManager().recordIncrementalWrite(loginName, job, blockSize, sessid);
			return blockSize;
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Writes through writeBlockWithSession with no data flush and no HTTP session or request.
	 */
	public void writeBlockAndRecord(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, String sessid, boolean writeIndex,
			boolean isV99) throws IOException
	{
		writeBlockWithSession(loginName, userHome, backupSet, job, block, stats, false, null, null, sessid, writeIndex, isV99);
	}

	/**
	 * The usage recorded after the write is the retention compressed size held in the stats
	 * collector, not the block length. If the store write throws, the exception propagates and
	 * nothing is recorded.
	 */
	public void writeBlockWithSession(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, boolean flushData, HttpSession session,
			HttpServletRequest req, String sessid, boolean writeIndex, boolean isV99) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			manager.writeSessionBlock(block, stats, flushData, session, req, writeIndex, isV99);
		}
		finally
		{
			releaseManager(manager);
		}
		// Runs after the store is released, so the usage call does not hold the store open.
		FileStats lastFileStats = stats.getStats();
		ServerContext.getDbsManager().recordSessionWrite(loginName, job, lastFileStats.retentionCompressedSize, sessid);
	}

	/**
	 * Only delegates to a store bound to the job; verification errors come back as
	 * BackupFileOperationException.
	 */
	public void verifyBlock(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, boolean flushData, boolean isV99) throws BackupFileOperationException
	{
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			manager.verifyBlock(block, stats, flushData, isV99);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Same pattern as verifyBlock with no login name; the store's validateBlock does the work.
	 */
	public void validateBlock(String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, boolean flushData, boolean isV99) throws BackupFileOperationException
	{
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			manager.validateBlock(block, stats, flushData, isV99);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Unlike writeBlockWithFile, leaves the file size as it is and records usage through
	 * recordSimpleWrite before the store write.
	 */
	public long writeBlockSimple(String loginName, String userHome, String backupSet, String job, BackupBlock block, StatsCollector stats, String sessid, boolean flushData) throws IOException
	{
		byte[] bytes = block.getBytes();
		long blocksize = bytes == null ? 0L : bytes.length;
		ServerContext.getDbsManager().recordSimpleWrite(loginName, job, blocksize, sessid);
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, job);
		try
		{
			return manager.writeSimpleBlock(block, stats, flushData);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Creates the job folder, opens a store bound to the job and builds a BackupSession. The
	 * session's handler receives the backup list the store writes to writer. The store is then
	 * released with no job name.
	 */
	public void startBackup(User user, String userHome, String backupSet, String backupJob, Writer writer, boolean showFiles, boolean showDirs, boolean showDeleted,
			boolean showChecksum, boolean resume, boolean detailed, String tempDir, boolean checkIntegrity)
	{
		File jobDir = BackupSetStorage.getJobDir(userHome, backupSet, backupJob);
		// The job folder must exist before the store is opened for that job.
		ServerContext.getFileSystem().mkdirs(jobDir.getPath());
		BackupFileStore manager = openBackupSet(userHome, backupSet, backupJob, false);
		BackupSession session = null;
		try
		{
			BackupSet set = user.getBackupSet(backupSet);
			// When the user has no such backup set, or the set has no OBS destination, the session
			// gets "" as the destination name.
			AbstractDestination destination = set != null ? set.getDestinationSettings().getObsDestination() : null;
			String destinationName = destination != null ? destination.getName() : "";
			session = new BackupSession(user, backupSet, backupJob, true, resume, manager, tempDir, checkIntegrity, destinationName);
			BackupHandler handler = session.getHandler();
			try
			{
				// The store writes the list to writer and feeds the handler; finish, commit and
				// complete then run in that order on the same handler and session.
				manager.writeBackupList(writer, showFiles, showDirs, showDeleted, showChecksum, handler, detailed, tempDir);
				handler.finish();
				handler.commit(user.getLongLoginName(), backupSet);
				session.complete();
				// sync runs only if every earlier step succeeded; an exception skips it and goes
				// to the finally blocks.
				manager.sync("[startBackup]", false);
			}
			finally
			{
				session.close(user.getLongLoginName(), backupSet);
			}
		}
		finally
		{
			releaseManagerJob(manager, null, false);
			if (session != null)
			{
				session.close(user.getLongLoginName(), backupSet);
			}
		}
	}

	/**
	 * Opens the set without binding it to a job, but names the deleted job when releasing, so the
	 * base class's per-job release logic runs for it.
	 */
	public void deleteJob(String userHome, String backupSet, String backupJob)
	{
		BackupFileStore manager = openBackupSet(userHome, backupSet, (String)null, false);
		try
		{
			manager.deleteJob(backupJob);
		}
		finally
		{
			// releaseManagerJob is given the job name here, unlike the plain releaseManager used
			// by most methods.
			releaseManagerJob(manager, backupJob, false);
		}
	}

	/**
	 * The store is bound to backupJob before reset is called.
	 */
	public void resetJob(String userHome, String backupSet, String backupJob)
	{
		BackupFileStore manager = openBackupSet(userHome, backupSet, backupJob, false);
		try
		{
			manager.reset();
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * A store with a positive pending count is closed without its job name, so only the job-less
	 * base close runs for it. Any other store, including any that is not a BackupFileStore, is
	 * closed with the job given.
	 */
	@Override
	public void closeManager(BackupFileStoreBase store, String backupJob, boolean flush, boolean force)
	{
		if (store instanceof BackupFileStore)
		{
			BackupFileStore manager = (BackupFileStore)store;
			// a store still in use by other jobs is released without its job
			if (manager.getPendingCount() > 0)
			{
				super.closeManager(manager, null, flush, force);
				return;
			}
		}
		super.closeManager(store, backupJob, flush, force);
	}

	/**
	 * The store is bound to indexJob, while the listing is of backupJob. FileListWriter does the
	 * filtering and writing through the store, and the store is released with no job name
	 * afterwards.
	 */
	public void listRestoreFiles(User user, String backupSet, String backupJob, String path, Writer writer, List includes, List excludes, RestoreFilter filter, boolean recursive,
			boolean showDeleted, boolean showLinks, boolean showChecksum, boolean detailed, File outputFile, String indexJob, boolean resume, boolean checkIntegrity)
	{
		// indexJob and backupJob can differ, so the index opened may belong to a different job
		// from the one listed.
		BackupFileStore manager = openBackupSet(user.getHomeDir(), backupSet, indexJob, false);
		try
		{
			new FileListWriter(user, manager, backupSet, backupJob, path, writer, includes, excludes, filter, recursive, showDeleted, showLinks, showChecksum, detailed,
					outputFile, resume, checkIntegrity).write();
		}
		finally
		{
			releaseManagerJob(manager, null, false);
		}
	}

	/**
	 * Opens the set's store only to release it at once, naming backupJob, so the per-job release
	 * runs with no other work.
	 */
	public void releaseJob(String userHome, String backupSet, String backupJob)
	{
		releaseManagerJob(openBackupSet(userHome, backupSet, (String)null, false), backupJob, false);
	}

	/**
	 * Throws BackupFileMissingException when no link-to-full record exists and
	 * BackupFileIncompleteException when the record is incomplete.
	 */
	public BackupFile getLink2FullFile(String userHome, String backupSet, String path, String backupJob) throws BackupFileIncompleteException, BackupFileException,
			BackupFileAccessException, BackupFileMissingException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			BackupFile backupfile = manager.findLink2FullFile(backupJob, path);
			if (backupfile == null)
			{
				// The messages always report type "LD", the literal this method uses.
				throw new BackupFileMissingException("[BfsManager.GetLink2FullFile] File '" + path + "' in Job ='" + backupJob + "'" + " Type='" + "LD" + "' does not exists!");
			}
			if (!backupfile.isCompleted())
			{
				throw new BackupFileIncompleteException("[BfsManager.GetLink2FullFile] File '" + path + "' in Job ='" + backupJob + "'" + " Type='" + "LD" + "' does not complete!");
			}
			return backupfile;
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public BackupFile getFileByTarget(String userHome, String backupSet, String target)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.getFileByTarget(target);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Rejects a null job before opening any store, then searches with anyFullJob false and version
	 * search switched on.
	 */
	public BackupFile getBackupFile(String userHome, String backupSet, String backupJob, String path, String type, String fullBackupJob) throws BackupFileOperationException
	{
		if (backupJob == null)
		{
			throw new BackupFileOperationException("[BfsManager.getBacukpFile]Backup Job is null");
		}
		return findBackupFile(userHome, backupSet, backupJob, path, type, fullBackupJob, false);
	}

	/**
	 * Always searches versions; anyFullJob decides whether a version's full backup job must equal
	 * fullBackupJob.
	 */
	public BackupFile findBackupFile(String userHome, String backupSet, String backupJob, String path, String type, String fullBackupJob, boolean anyFullJob)
			throws BackupFileIncompleteException, BackupFileException, BackupFileAccessException, BackupFileMissingException
	{
		return lookupBackupFile(userHome, backupSet, backupJob, path, type, fullBackupJob, anyFullJob, true);
	}

	/**
	 * First asks the store for the exact record. Without version search it may switch to a link
	 * record that belongs to fullBackupJob, and it throws when the record is missing or
	 * incomplete. With version search, a missing "F", "D" or "I" record is looked for among the
	 * path's versions. The store is released in the finally block.
	 */
	public BackupFile lookupBackupFile(String userHome, String backupSet, String backupJob, String path, String type, String fullBackupJob, boolean anyFullJob, boolean searchVersions)
			throws BackupFileIncompleteException, BackupFileException, BackupFileAccessException, BackupFileMissingException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			BackupFile backupfile = manager.findFile(backupJob, path, type, fullBackupJob);
			// This branch ends in a throw whenever no completed record is left, so the version
			// search below only runs when searchVersions is true.
			if (!searchVersions)
			{
				if ((backupfile != null) && (!backupfile.getBackupJob().equals(fullBackupJob)))
				{
					// "C" and "CD" switch to a "LC" link and every other type to "LD". Because
					// type is reassigned, the error message shows the link type that was tried.
					if ((!"C".equals(type)) && (!"CD".equals(type)))
					{
						type = "LD";
					}
					else
					{
						type = "LC";
					}
					BackupFile linkfile = manager.findFile(backupJob, path, type, fullBackupJob);
					if ((linkfile != null) && (linkfile.getBackupJob().equals(fullBackupJob)))
					{
						backupfile = linkfile;
					}
				}
				// A missing record and an incomplete one both raise BackupFileMissingException in
				// this branch, unlike the incomplete check at the end of the method.
				if ((backupfile == null) || (!backupfile.isCompleted()))
				{
					throw new BackupFileMissingException("[BfsManager.GetBackupFile] File '" + path + "' in Job ='" + backupJob + "'" + " FullBackupJob='" + fullBackupJob + "' Type='" + type + "' does not exists!");
				}
			}
			// Reached without a record only when searchVersions is true; types other than "F", "D"
			// and "I" go straight to the missing-file exception.
			if (backupfile == null)
			{
				if (("F".equals(type)) || ("D".equals(type)) || ("I".equals(type)))
				{
					// Versions are listed with type "LD"; checksum-pair and link-checksum entries
					// are skipped.
					for (BackupFile version : (Iterable<BackupFile>)manager.listFileVersions(backupJob, path, "LD", false))
					{
						if ((!version.isChecksumPairFile()) && (!version.isLinkChecksumFile()))
						{
							if (type.equals(version.getType()))
							{
								// A version of the wanted type is skipped when its in-job differs
								// from backupJob, or when anyFullJob is false and its full job
								// differs from fullBackupJob. For example, with anyFullJob true,
								// in-job equal to backupJob and full job X, the version is
								// accepted for any X.
								if ((!anyFullJob) && (!fullBackupJob.equals(version.getBackupJob())) || (!backupJob.equals(version.getInBackupJob())))
								{
									continue;
								}
								backupfile = version;
								break;
							}
							// A link version passes the same job rules and is then resolved
							// through its target; if the target is not found, null comes back and
							// the missing-file exception follows.
							if ((version.isLinkFile()) && ((anyFullJob) || (fullBackupJob.equals(version.getBackupJob()))) && (backupJob.equals(version.getInBackupJob())))
							{
								// getFileByTarget opens and releases its own store while this
								// method still holds one on the same set.
								backupfile = getFileByTarget(userHome, backupSet, version.getTarget());
								break;
							}
						}
					}
				}
				if (backupfile == null)
				{
					throw new BackupFileMissingException("[BfsManager.GetBackupFile] File '" + path + "' in Job ='" + backupJob + "'" + " FullBackupJob='" + fullBackupJob + "' Type='" + type + "' does not exists!");
				}
			}
			// Incomplete records raise BackupFileIncompleteException here, whichever path found
			// them.
			if (!backupfile.isCompleted())
			{
				throw new BackupFileIncompleteException("[BfsManager.GetBackupFile] File '" + path + "' in Job ='" + backupJob + "'" + " FullBackupJob='" + fullBackupJob + "' Type='" + type + "' does not complete!");
			}
			return backupfile;
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Throws IOException when the checksum file is missing or incomplete. The message names the
	 * set both by the store's backup set name and by the id passed in.
	 */
	public BackupFile getChecksumFile(String userHome, String backupSet, String backupJob, String path, String order, String fullBackupJob) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			BackupFile backupfile = manager.findChecksumFile(backupJob, path, order, fullBackupJob);
			if ((backupfile == null) || (!backupfile.isCompleted()))
			{
				throw new IOException("[BfsManager.GetChkSumFile] UserHome='" + userHome + "'" + " BackupSet='" + manager.getBackupSetName() + " (" + backupSet + ")'" + " Job='" + backupJob + "'" + " Path='" + path + "'" + " Order='" + order + "'" + " does not exists!");
			}
			return backupfile;
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Lists with a fresh default RestoreFilter.
	 */
	public Collection listFiles(String userHome, String backupSet, String backupJob, String path)
	{
		return listFilesWithFilter(userHome, backupSet, backupJob, path, new RestoreFilter());
	}

	public Collection listFilesWithFilter(String userHome, String backupSet, String backupJob, String path, RestoreFilter filter)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.listFiles(backupJob, path, filter);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Uses a default filter, an empty full backup job and a non-recursive listing. The returned
	 * temp table must be closed by the caller, as collectFiles does.
	 */
	public BdbTempTable openFileIterator(String userHome, String backupSet, String backupJob, String path)
	{
		return openFilteredIterator(userHome, backupSet, backupJob, path, new RestoreFilter(), "");
	}

	public BdbTempTable openFilteredIterator(String userHome, String backupSet, String backupJob, String path, RestoreFilter filter, String fullBackupJob)
	{
		return openFileTable(userHome, backupSet, backupJob, path, filter, fullBackupJob, false);
	}

	public BdbTempTable openFileTable(String userHome, String backupSet, String backupJob, String path, RestoreFilter filter, String fullBackupJob, boolean recursive)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.openFileTable(backupJob, path, filter, fullBackupJob, recursive);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Like openIndexStream, the returned cursor keeps the store; it is released here only when
	 * opening the store's cursor fails.
	 */
	public BackupFileCursor openFileCursor(String userHome, String backupSet, String backupJob, String path, RestoreFilter filter, String fullBackupJob)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			// BackupFileCursor receives this manager together with the store it wraps.
			return new BackupFileCursor(this, manager, manager.openFileCursor(backupJob, path, filter, fullBackupJob));
		}
		catch (Exception ex)
		{
			// The exception is rethrown after the release, so the caller still sees the original
			// failure.
			releaseManager(manager);
			throw ex;
		}
	}

	/**
	 * Note the argument order: the store's iterateFiles takes path, filter, fullPath and then
	 * backupJob, not the order used by this method's parameters.
	 */
	public BackupFileCursor openDirectoryCursor(String userHome, String backupSet, String path, RestoreFilter filter, String backupJob, String fullPath)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return new BackupFileCursor(this, manager, manager.iterateFiles(path, filter, fullPath, backupJob));
		}
		catch (Exception ex)
		{
			releaseManager(manager);
			throw ex;
		}
	}

	/**
	 * Reorders arguments for the store, whose listJobFiles takes path, filter, fullPath, recursive
	 * and then backupJob.
	 */
	public BdbTempTable listJobFiles(String userHome, String backupSet, String path, RestoreFilter filter, String backupJob, String fullPath, boolean recursive)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.listJobFiles(path, filter, fullPath, recursive, backupJob);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * offset and limit pass straight through to the store, so paging rules are the store's.
	 */
	public BackupFileQueryResult queryFiles(String userHome, String backupSet, String backupJob, String path, RestoreFilter filter, long offset, long limit, String fullPath,
			boolean recursive)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.queryFiles(backupJob, path, filter, offset, limit, fullPath, recursive);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public Collection listDirectory(String userHome, String backupSet, String path)
	{
		return listDirectoryWithFilter(userHome, backupSet, path, new RestoreFilter());
	}

	public Collection listDirectoryWithFilter(String userHome, String backupSet, String path, RestoreFilter filter)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.listDirectory(path, filter);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Queries from offset 0 with limit -1, the same pair getFullBackupFile uses when it wants a
	 * whole directory.
	 */
	public BackupFileQueryResult queryDirectory(String userHome, String backupSet, String path, String fullPath)
	{
		return queryDirectoryRange(userHome, backupSet, path, new RestoreFilter(), 0L, -1L, fullPath, false);
	}

	/**
	 * The only wrapper that asks for all versions; it passes an empty from-job and to-job.
	 */
	public BackupFileQueryResult queryDirectoryAll(String userHome, String backupSet, String path, String fullPath)
	{
		return queryDirectoryFull(userHome, backupSet, path, new RestoreFilter(), 0L, -1L, fullPath, false, "", "", true);
	}

	public BackupFileQueryResult queryDirectoryRange(String userHome, String backupSet, String path, RestoreFilter filter, long offset, long limit, String fullPath, boolean recursive)
	{
		return queryDirectoryFiltered(userHome, backupSet, path, filter, offset, limit, fullPath, recursive, "", "");
	}

	public BackupFileQueryResult queryDirectoryFiltered(String userHome, String backupSet, String path, RestoreFilter filter, long offset, long limit, String fullPath, boolean recursive,
			String fromJob, String toJob)
	{
		return queryDirectoryFull(userHome, backupSet, path, filter, offset, limit, fullPath, recursive, fromJob, toJob, false);
	}

	/**
	 * Every queryDirectory wrapper ends here; the shorter ones supply "" for fromJob and toJob and
	 * false for allVersions.
	 */
	public BackupFileQueryResult queryDirectoryFull(String userHome, String backupSet, String path, RestoreFilter filter, long offset, long limit, String fullPath, boolean recursive,
			String fromJob, String toJob, boolean allVersions)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.queryDirectory(path, filter, offset, limit, fullPath, recursive, fromJob, toJob, allVersions);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public BdbTempTable listPathFiles(String userHome, String backupSet, String path, String backupJob, RestoreFilter filter, String fullPath, boolean recursive)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.listFilesInPath(path, backupJob, filter, fullPath, recursive);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public BackupFileQueryResult queryJobFiles(String userHome, String backupSet, String path, String backupJob, RestoreFilter filter, String fullPath)
	{
		return queryJobFilesRange(userHome, backupSet, path, backupJob, filter, 0L, -1L, fullPath, false);
	}

	public BackupFileQueryResult queryJobFilesRange(String userHome, String backupSet, String path, String backupJob, RestoreFilter filter, long offset, long limit, String fullPath,
			boolean recursive)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.queryFilesByJob(backupJob, path, filter, offset, limit, fullPath, recursive);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Uses a default RestoreFilter.
	 */
	public BackupFileIterator iterateFiles(String userHome, String backupSet, String backupJob, String path)
	{
		return iterateFilesWithFilter(userHome, backupSet, backupJob, path, new RestoreFilter());
	}

	public BackupFileIterator iterateFilesWithFilter(String userHome, String backupSet, String backupJob, String path, RestoreFilter filter)
	{
		// The store is bound to the fixed job name 1970-01-01-00-00-00, not to backupJob;
		// backupJob only chooses what the store lists.
		BackupFileStore manager = (BackupFileStore)getManagerForJob(userHome, backupSet, "1970-01-01-00-00-00");
		try
		{
			return manager.listFileIterator(backupJob, path, filter);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Deletes every backup set folder of the user except sets that are migrating or already
	 * migrated, which are logged as system errors and skipped. Each deletion runs between
	 * startOperation and endOperation. The returned collection includes the skipped ids.
	 */
	public Collection deleteAllBackupData(String userHome) throws BackupFileException, BackupFileAccessException
	{
		Collection backupSets = listJobs(userHome);
		for (String backupSetId : (Collection<String>)backupSets)
		{
			// The user is looked up from the last part of userHome on every pass of the loop.
			User user = ServerContext.getDbsManager().getUser(new File(userHome).getName(), "");
			BackupSet backupSet = user.getBackupSet(backupSetId);
			// Migration is checked against the user's home and the server migration config; either
			// state skips the set.
			if ((backupSet != null) && ((backupSet.isMigrating(user.getUserHome(), ServerContext.getMigrationConfig()))
					|| (backupSet.isAfterMigration(user.getUserHome(), ServerContext.getMigrationConfig()))))
			{
				String message = "[DeleteBackupData.doUserAction] Failed to delete backup data for Backup Set ID = '" + backupSetId + "' has been upgraded to v7";
				ServerContext.getSystemLog().logException(message, new DbsException(message), "", "", SystemLog.Type.SystemError);
				continue;
			}
			try
			{
				// endOperation sits in a finally block, so it runs even when deleteBackupSet
				// throws.
				ServerContext.getOperationManager().startOperation(LocalFileUtil.getName(userHome), backupSetId, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
				deleteBackupSet(userHome, backupSetId, "");
			}
			finally
			{
				ServerContext.getOperationManager().endOperation(LocalFileUtil.getName(userHome), backupSetId, "API Delete Backup Data Operation");
			}
		}
		// The caller gets every id that was listed, whether or not it was deleted.
		return backupSets;
	}

	/**
	 * Failing to open the store is logged and swallowed, so the listeners and the statistics reset
	 * still run for a set whose store cannot be opened. The order is: deletion listener,
	 * statistics listener, store data deletion, then resetting the OBS destination statistics.
	 */
	public void deleteBackupSet(String userHome, String backupSetId, String backupSetName) throws BackupFileException, BackupFileAccessException
	{
		BackupFileStore manager = null;
		try
		{
			// manager stays null if the open throws, and every later use checks for that.
			manager = (BackupFileStore)getManager(userHome, backupSetId);
		}
		catch (Throwable t)
		{
			ServerContext.getSystemLog().logException("[deleteBackupSet]", t, "", "", SystemLog.Type.SystemError);
		}
		// Listeners are told about the deletion before the store deletes the data; if a listener
		// throws, the data is left and only the release in the finally block runs.
		try
		{
			User user = ServerContext.getDbsManager().getUser(new File(userHome).getName(), "");
			BackupSet backupSet = user.getBackupSet(backupSetId, backupSetName);
			SetDeletionListener deletionListener = ServerContext.getJobManager().getSetDeletionListener();
			if ((backupSet != null) && (deletionListener != null))
			{
				deletionListener.backupSetDeleted(user, backupSet);
			}
			SetStatisticsListener statisticsListener = ServerContext.getJobManager().getSetStatisticsListener();
			if ((backupSet != null) && (statisticsListener != null))
			{
				statisticsListener.backupSetDeleted(user, backupSet);
			}
			// Store data is deleted only when the open above succeeded.
			if (manager != null)
			{
				manager.deleteBackupSet();
			}
			if (backupSet != null)
			{
				AbstractDestination obsDestination = backupSet.getDestinationSettings().getObsDestination();
				if (obsDestination != null)
				{
					obsDestination.getStatistics().reset();
				}
			}
		}
		finally
		{
			if (manager != null)
			{
				releaseManager(manager);
			}
		}
	}

	/**
	 * Stats from the collector are applied by the store to backupJob.
	 */
	public void updateStatistics(String userHome, String backupSet, String backupJob, StatsCollector stats)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.updateStatistics(backupJob, stats);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Treats every directory under the user's files folder as a backup set id; plain files are
	 * skipped.
	 */
	public void checkUserCrc(String userHome, boolean rerun, User user) throws CrcCheckException, IOException
	{
		for (DirEntry entry : (List<DirEntry>)ServerContext.getFileSystem().list(BackupFileStore.getFilesDir(userHome).getPath()))
		{
			String path = entry.getPath();
			// The entry's full path goes along so a set whose store cannot be opened can have that
			// folder deleted.
			if (!entry.isDirectory())
			{
				continue;
			}
			checkBackupSetCrc(userHome, entry.getName(), user, path, rerun);
		}
	}

	public void checkBackupSetCrc(String userHome, String backupSet, User user, String path, boolean rerun) throws CrcCheckException, IOException
	{
		checkBackupSetCrcWithRetry(userHome, backupSet, user, path, rerun, 0);
	}

	public void checkBackupSetCrcWithRetry(String userHome, String backupSet, User user, String path, boolean rerun, int attempt) throws CrcCheckException, IOException
	{
		BackupSet set = user.getBackupSet(backupSet);
		// A set unknown to the user is not skipped here and goes on to the store open.
		if ((set != null) && (ObcRequest.isRunVersionLater(set.getClientVersion(), "7.0.0.0")))
		{
			ServerContext.getSystemLog().logMessage(Thread.currentThread().getName() + " User = ''" + user.getName() + "'', Backup Set ID = ''" + backupSet + "''"
					+ ", skipped running during data migration.", user.getName(), "", SystemLog.Type.RoutineJobInfo);
			return;
		}
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			// A null store means no store could be opened for the set, and its folder is removed
			// from the file system.
			if (manager == null)
			{
				deleteRecursive(ServerContext.getFileSystem(), path);
				return;
			}
			try
			{
				if (false)
				{
					throw (CrcCheckInterruptedException)null;
				}
				// A fresh collector per check means the stats saved below come from this run
				// alone.
				StatsCollector stats = new StatsCollector();
				activeManager = manager;
				manager.checkCrc(rerun, stats, attempt);
				// Stored with "0" as the second argument; this runs only if checkCrc returns
				// normally.
				user.updateBackupSetStatistics(backupSet, "0", stats.getStats());
			}
			catch (CrcCheckInterruptedException ex)
			{
				ServerContext.getSystemLog().logException("[doCrc]", ex, manager.getLoginName(), "", SystemLog.Type.SystemInfo);
			}
			catch (CrcCheckFailedException ex)
			{
				// Only the first attempt is absorbed; a caller retrying with attempt > 0 gets the
				// exception.
				if (attempt > 0)
				{
					throw ex;
				}
				// For example, user "u1", set "S1" and attempt 0 give "u1+S1+0".
				failures.add(user.getName() + "+" + backupSet + "+" + attempt);
			}
		}
		finally
		{
			activeManager = null;
			releaseManager(manager);
		}
	}

	/**
	 * Does nothing when no store could be opened for the set.
	 */
	public void verifyFile(BackupFile backupfile, String userHome, String backupSet, String backupJob, StatsCollector stats)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			if (manager == null)
			{
				return;
			}
			// -1 and true are passed as given to the store's verifyFile, together with the job and
			// collector.
			manager.verifyFile(backupfile, -1L, true, backupJob, stats);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Returns the live list, so callers see entries added by later CRC checks.
	 */
	public ArrayList getFailures()
	{
		return failures;
	}

	/**
	 * Rebuilds the requested set, or every set when the request id is "ALL". Sets that are not
	 * rebuilt still add their stored statistics to the total. Returns the total for "ALL" and the
	 * last rebuilt set's figures otherwise.
	 */
	public FileStats rebuildUserBFS(String userHome, RebuildRequest request, User user) throws IOException
	{
		FileStats total = new FileStats();
		FileSystemAccess fs = ServerContext.getFileSystem();
		Collection entries = fs.list(BackupFileStore.getFilesDir(userHome).getPath());
		FileStats setStats = new FileStats();
		// With no set folders at all, every non-mobile backup set of the user gets zero figures
		// written through updateRebuildStatistics.
		if (entries.size() == 0)
		{
			for (BackupSet set : user.getBackupSetList())
			{
				if (!set.isMobileType())
				{
					updateRebuildStatistics(user, set, set.getID(), total, new FileStats());
				}
			}
		}
		else
		{
			for (DirEntry entry : (Collection<DirEntry>)entries)
			{
				String path = entry.getPath();
				if (!entry.isDirectory())
				{
					continue;
				}
				String backupSetId = entry.getName();
				// For a set other than the requested one, the stored statistics are only added to
				// total so the log message and the "ALL" result stay complete.
				if ((!"ALL".equals(request.getBackupSetId())) && (!backupSetId.equals(request.getBackupSetId())))
				{
					loadStatistics(user, backupSetId, total);
					continue;
				}
				BackupSet backupSet = user.getBackupSet(backupSetId);
				// Unknown sets and sets that are migrating or migrated fall through to
				// loadStatistics after this block.
				if ((backupSet != null) && (!backupSet.isMigrating(user.getUserHome(), ServerContext.getMigrationConfig()))
						&& (!backupSet.isAfterMigration(user.getUserHome(), ServerContext.getMigrationConfig())))
				{
					BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSetId);
					try
					{
						ServerContext.getOperationManager().startOperation(user.getLongLoginName(), backupSetId, OpnRebuild.class.getName(), "Rebuild Operation");
						// continue inside the try still runs the finally block, so endOperation
						// runs for every set that got this far.
						if (manager == null)
						{
							deleteRecursive(fs, path);
							continue;
						}
						// A set with a backup job running is left alone and counted with its
						// stored statistics.
						if (ServerContext.getRunningJobRegistry().isRunning(user.getLongLoginName(), manager.getBackupSetId()))
						{
							String message = "[BfsManager.rebuildUserBFS] The rebuild is skipped on the running backup set " + manager.getBackupSetName() + "(" + manager.getBackupSetId()
									+ ") of user " + user.getName();
							ServerContext.getSystemLog().logMessage(message, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
							loadStatistics(user, backupSetId, total);
							continue;
						}
						setStats = new FileStats();
						String status = user.getStatus(false);
						// The user is suspended during the rebuild, and the saved status is
						// restored in the finally block even if the rebuild throws.
						user.setStatus("SUSPENDED");
						try
						{
							// Each rebuild writes into a fresh FileStats, so setStats holds only
							// this set's figures.
							manager.rebuild(setStats, request);
						}
						finally
						{
							user.setStatus(status);
						}
						// Runs after the status is restored and only if rebuild returned normally.
						manager.sync("[rebuildUserBFS]", false);
						// Logs in again to get a fresh user object when the profile changed; a
						// failed login is logged and the old object kept.
						if (user.profileModified())
						{
							try
							{
								user = ServerContext.getDbsManager().login(user.getName(), true, user.getOwner());
							}
							catch (Exception ex)
							{
								ServerContext.getSystemLog().logException("[login]", ex, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
							}
						}
						// The set is fetched from the possibly refreshed user, so the statistics
						// are written to the current profile.
						updateRebuildStatistics(user, user.getBackupSet(backupSetId), backupSetId, total, setStats);
						String name = user.getName();
						if (user.getOwner().length() > 0)
						{
							Admin admin = AdminManager.getInstance().getAdmin(user.getOwner());
							if (admin != null)
							{
								name = name + " (" + admin.getDisplayName() + ")";
							}
						}
						// Single quotes are doubled because MessageFormat treats a single quote as
						// an escape; '' prints one quote. The sizes logged are the running totals,
						// not setStats.
						String pattern = "User=''{0}'' BackupSet=''{1}'' DataSize={2} DataSize={3} DataFileNo={4} RetentionSize={5} RetentionSize={6} RetentionFileNo={7} Home=''{8}''";
						String message = MessageFormat.format(pattern, name, backupSet.getName(), ByteUtil.formatSize(total.dataCompressedSize), ByteUtil.formatSize(total.dataUncompressedSize),
								new Long(total.dataFileCount), ByteUtil.formatSize(total.retentionCompressedSize), ByteUtil.formatSize(total.retentionUncompressedSize),
								new Long(total.retentionFileCount), userHome);
						ServerContext.getSystemLog().logMessage(message, user.getName(), "", SystemLog.Type.RoutineJobInfo);
					}
					finally
					{
						ServerContext.getOperationManager().endOperation(user.getLongLoginName(), backupSetId, "Rebuild Operation");
						if (manager != null)
						{
							releaseManager(manager);
						}
					}
					continue;
				}
				loadStatistics(user, backupSetId, total);
			}
		}
		// For a single set, an empty FileStats comes back if that set was skipped, missing or not
		// rebuilt, since setStats changes only before a rebuild.
		if (!"ALL".equals(request.getBackupSetId()))
		{
			return setStats;
		}
		return total;
	}

	/**
	 * Writes setStats into the OBS destination's data and retention areas, marks the index
	 * settings complete and containing all, and adds setStats to total. Then recomputes total
	 * backup and restore figures if any of them are missing. Errors from that recomputation are
	 * logged, not thrown.
	 */
	private void updateRebuildStatistics(User user, BackupSet set, String backupSetId, FileStats total, FileStats setStats)
	{
		// A null set adds nothing to total either.
		if (set == null)
		{
			return;
		}
		AbstractDestination obsDestination = set.getDestinationSettings().getObsDestination();
		if (obsDestination != null)
		{
			Statistics statistics = obsDestination.getStatistics();
			statistics.setStatistics(StatisticsBean$Type.DATA_AREA, setStats.dataFileCount, setStats.dataCompressedSize, setStats.dataUncompressedSize);
			statistics.setStatistics(StatisticsBean$Type.RETENTION_AREA, setStats.retentionFileCount, setStats.retentionCompressedSize, setStats.retentionUncompressedSize);
			obsDestination.setStatistics(statistics);
		}
		IndexSettings indexSettings = set.getIndexSettings();
		// The index settings are marked complete whether or not the set has an OBS destination.
		indexSettings.setComplete(true);
		indexSettings.setContainAll(true);
		total.addDataFileCount(setStats.dataFileCount);
		total.addDataCompressedSize(setStats.dataCompressedSize);
		total.addDataUncompressedSize(setStats.dataUncompressedSize);
		total.addRetentionFileCount(setStats.retentionFileCount);
		total.addRetentionCompressedSize(setStats.retentionCompressedSize);
		total.addRetentionUncompressedSize(setStats.retentionUncompressedSize);
		// Runs after total is updated, so a failure here does not lose the rebuilt figures.
		try
		{
			if (isStatisticsMissing(set))
			{
				rebuildStatistics(user, backupSetId);
			}
		}
		catch (Exception ex)
		{
			ServerContext.getSystemLog().logException("[BfsManager.rebuildUserBFS] Unable to rebuild backup set statistics", ex, user.getLongLoginName(), "",
					SystemLog.Type.RoutineJobError);
		}
	}

	/**
	 * True when any of compressed size and file count of total backup or total restore is zero or
	 * negative. The statistics object is set back onto the destination before returning.
	 */
	private boolean isStatisticsMissing(BackupSet set)
	{
		AbstractDestination destination = set != null ? set.getDestinationSettings().getObsDestination() : null;
		Statistics statistics = destination != null ? destination.getStatistics() : new Statistics();
		StatisticsBean totalBackup = statistics.getTotalBackup();
		StatisticsBean totalRestore = statistics.getTotalRestore();
		if (destination != null)
		{
			destination.setStatistics(statistics);
		}
		// One missing value is enough: a set with backup totals but a zero restore count still
		// triggers a full recomputation of both.
		return (totalBackup.getCompressedSize() <= 0L) || (totalBackup.getFileCount() <= 0L) || (totalRestore.getCompressedSize() <= 0L) || (totalRestore.getFileCount() <= 0L);
	}

	/**
	 * Upload totals are recomputed before restore totals; a failure in the first skips the second.
	 */
	private void rebuildStatistics(User user, String backupSetId) throws DbsStatisticsException, IOException
	{
		updateBackupSetTotalUpload(user, backupSetId);
		updateBackupSetTotalRestore(user, backupSetId);
	}

	/**
	 * Sums the usage of every backup job row of the set into TOTAL_BACKUP. With neither a
	 * BackupSet nor a CdpBackupSet database under the user's db folder, it writes zeros instead.
	 * Any failure during the sum becomes a DbsStatisticsException.
	 */
	private void updateBackupSetTotalUpload(User user, String backupSetId) throws DbsStatisticsException
	{
		BackupSetUsageCalculator calculator = new BackupSetUsageCalculator();
		long totalSize = 0L;
		long totalCount = 0L;
		File dbDir = new File(user.getHomeDir(), "db");
		File backupSetDb = new File(dbDir, "BackupSet");
		File cdpBackupSetDb = new File(dbDir, "CdpBackupSet");
		// The zeros are written without going through setStatistics on the destination, unlike the
		// summed result below.
		if ((!backupSetDb.exists()) && (!cdpBackupSetDb.exists()))
		{
			BackupSet backupSet = user.getBackupSet(backupSetId);
			AbstractDestination destination = backupSet != null ? backupSet.getDestinationSettings().getObsDestination() : null;
			if (destination != null)
			{
				destination.getStatistics().setStatistics(StatisticsBean$Type.TOTAL_BACKUP, 0L, 0L, 0L);
			}
			return;
		}
		try
		{
			BdbTempTable jobs = ServerContext.getDbsManager().listBackupJobs(user, backupSetId, false);
			try
			{
				Iterator iter = jobs.iterator();
				while (iter.hasNext())
				{
					BackupJobRow row = (BackupJobRow)iter.next();
					String backupJob = row.getBackupJob();
					// Rows with an empty job name and customised retention policy jobs add
					// nothing.
					if (("".equals(backupJob)) || (row.getCustomizedRetentionPolicyJob()))
					{
						continue;
					}
					if (row.getCdp())
					{
						// A CDP job keeps its first 10 characters plus "-00-00-00"; for example
						// "2021-03-04-15-30-00" becomes "2021-03-04-00-00-00".
						backupJob = backupJob.substring(0, 10) + "-00-00-00";
					}
					try
					{
						BackupSetUsage usage = calculator.calculate(user, backupSetId, backupJob, row.getCdp());
						// Size is file, delta and checksum bytes, plus 1536 for each link and
						// directory. For example, 2 links and 3 directories add 5 × 1536 = 7680.
						totalSize += usage.fileSize + usage.deltaFileSize + usage.checksumFileSize;
						for (int i = 0; i < usage.linkCount + usage.dirCount; i++)
						{
							totalSize += 1536L;
						}
						// The count adds all five kinds of entries: files, delta files, checksum
						// files, links and directories.
						totalCount += usage.fileCount + usage.deltaFileCount + usage.checksumFileCount + usage.linkCount + usage.dirCount;
					}
					catch (IOException ex)
					{
						ex.printStackTrace();
						throw new DbsException("[BfsManager.updateBackupSetTotalUpload] " + ex.getMessage(), ex);
					}
				}
				BackupSet backupSet = user.getBackupSet(backupSetId);
				if (backupSet == null)
				{
					return;
				}
				AbstractDestination obsDestination = backupSet.getDestinationSettings().getObsDestination();
				if (obsDestination != null)
				{
					Statistics statistics = obsDestination.getStatistics();
					// updateStatistics gets the summed count, 0 and the summed size for
					// TOTAL_BACKUP.
					statistics.updateStatistics(StatisticsBean$Type.TOTAL_BACKUP, totalCount, 0L, totalSize);
					obsDestination.setStatistics(statistics);
				}
			}
			finally
			{
				// The job table is disposed in the finally block whether the sum finishes or
				// throws.
				jobs.dispose();
			}
			return;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new DbsStatisticsException(ex.getMessage(), ex);
		}
	}

	/**
	 * Sums every restore log that has a record for this set into the OBS destination's
	 * TOTAL_RESTORE bean. With no RestoreLog database, it writes zeros instead. A failure loading
	 * any log becomes an IOException, and the logs after it are not read.
	 */
	private void updateBackupSetTotalRestore(User user, String backupSetId) throws IOException
	{
		DbsManager manager = ServerContext.getDbsManager();
		RestoreLogManager restoreLogManager = manager.getRestoreLogManager();
		int found = 0;
		File dbDir = new File(user.getHomeDir(), "db");
		// Without a RestoreLog database the zeros are written with setStatistics, while the summed
		// path below sets fields on the bean directly.
		if (!new File(dbDir, "RestoreLog").exists())
		{
			BackupSet backupSet = user.getBackupSet(backupSetId);
			if (backupSet == null)
			{
				return;
			}
			AbstractDestination obsDestination = backupSet.getDestinationSettings().getObsDestination();
			if (obsDestination != null)
			{
				obsDestination.getStatistics().setStatistics(StatisticsBean$Type.TOTAL_RESTORE, 0L, 0L, 0L);
			}
			return;
		}
		long totalSize = 0L;
		long totalCount = 0L;
		// The logs are listed from the user's home folder, one entry per restore log.
		String[] restoreLogs = manager.listRestoreLogs(user.getHomeDir());
		int index = 0;
		while (index < restoreLogs.length)
		{
			String restoreLog = restoreLogs[index];
			try
			{
				RestoreLogSummary summary = new RestoreLogSummary();
				restoreLogManager.load(user, restoreLog, summary);
				boolean inSet = false;
				// Every record is visited even after a match, because start and end records in any
				// position must be taken off the count.
				for (RestoreLogRecord record : (Vector<RestoreLogRecord>)summary.records)
				{
					if (backupSetId.equals(record.getBackupSetId()))
					{
						// found only decides below whether the summed totals or zeros are written.
						// Sizes and counts are added only from logs with a record naming this
						// set.
						found = 1;
						inSet = true;
					}
					// start and end markers are not restored files
					if ("start".equals(record.getType()))
					{
						summary.fileCount -= 1L;
						continue;
					}
					if ("end".equals(record.getType()))
					{
						summary.fileCount -= 1L;
					}
				}
				// For example, a log with fileCount 12 and one start and one end record adds 10
				// files and its full totalSize.
				if (inSet)
				{
					totalSize += summary.totalSize;
					totalCount += summary.fileCount;
				}
				index++;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				// Only the message goes into the new IOException; the original exception is
				// printed but not chained.
				throw new IOException(ex.getMessage());
			}
		}
		BackupSet backupSet = user.getBackupSet(backupSetId);
		if (backupSet == null)
		{
			return;
		}
		AbstractDestination obsDestination = backupSet.getDestinationSettings().getObsDestination();
		if (obsDestination != null)
		{
			StatisticsBean totalRestore = obsDestination.getStatistics().getTotalRestore();
			// found stays 0 when no log names this set, and then zeros replace any earlier restore
			// totals.
			if (found != 0)
			{
				totalRestore.setFileCount(totalCount);
				totalRestore.setCompressedSize(totalSize);
			}
			else
			{
				totalRestore.setFileCount(0L);
				totalRestore.setCompressedSize(0L);
			}
		}
	}

	/**
	 * Deletes depth-first: files and subfolders first, then the folder itself. A path that does
	 * not exist is a no-op.
	 */
	private static void deleteRecursive(FileSystemAccess fs, String path) throws IOException
	{
		if (!fs.exists(path))
		{
			return;
		}
		if (fs.isFile(path))
		{
			deletePath(fs, path);
			return;
		}
		// Child paths are built with the platform separator, matching how path was given.
		for (DirEntry entry : (List<DirEntry>)fs.list(path))
		{
			String child = path + File.separator + entry.getName();
			if (entry.isDirectory())
			{
				deleteRecursive(fs, child);
				continue;
			}
			deletePath(fs, child);
		}
		// The folder is deleted last, once its children are gone.
		deletePath(fs, path);
	}

	/**
	 * Job folders are sorted in natural String order before the store merges them. The target
	 * job's folder is created afterwards if the merge did not leave one.
	 */
	public void mergeJobs(String userHome, String backupSet, String startJob, String endJob, String retentionJob, String mergeMode, StatsCollector stats, String targetJob) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			ArrayList jobs = manager.listJobDirs();
			// Job names in yyyy-MM-dd-HH-mm-ss form sort by time with plain String order.
			Collections.sort(jobs);
			manager.mergeJobs(jobs, startJob, endJob, retentionJob, mergeMode, stats, targetJob);
			FileSystemAccess fs = ServerContext.getFileSystem();
			String absolutePath = new File(manager.getDirectory().getAbsolutePath(), targetJob).getAbsolutePath();
			// The target folder is created only when missing, so an existing folder is left as it
			// is.
			if (!fs.exists(absolutePath))
			{
				fs.mkdirs(absolutePath);
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Same as mergeJobs without a retention job; the store's mergeIntoJob receives the sorted job
	 * list.
	 */
	public void mergeIntoJob(String userHome, String backupSet, String startJob, String endJob, String mergeMode, StatsCollector stats, String targetJob) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			ArrayList jobs = manager.listJobDirs();
			Collections.sort(jobs);
			manager.mergeIntoJob(jobs, startJob, endJob, mergeMode, stats, targetJob);
			FileSystemAccess fs = ServerContext.getFileSystem();
			String absolutePath = new File(manager.getDirectory().getAbsolutePath(), targetJob).getAbsolutePath();
			if (!fs.exists(absolutePath))
			{
				fs.mkdirs(absolutePath);
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Passes days and stats straight to the store's retention logic.
	 */
	public void applyRetention(String userHome, String backupSet, int days, StatsCollector stats)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.applyRetention(days, stats);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Same as applyRetention, but day boundaries come from the given time zone in the store.
	 */
	public void applyRetentionInZone(String userHome, String backupSet, TimeZone zone, int days, StatsCollector stats)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.applyRetentionInZone(zone, days, stats);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * The policy list and log file pass straight to the store.
	 */
	public void applyRetentionPolicy(String userHome, String backupSet, TimeZone zone, ArrayList policies, File logFile, StatsCollector stats) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.applyRetentionPolicy(zone, policies, logFile, stats);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * When DebugConfig.debugDelete is on, logs each path with the current thread name before
	 * deleting it.
	 */
	private static final void deletePath(FileSystemAccess fs, String path)
	{
		if (DebugConfig.debugDelete)
		{
			String name = Thread.currentThread().getName();
			ServerContext.getSystemLog().logMessage(" [Thread] " + name + "[BfsManager][delDebug] Path='" + path + "'", "", "", SystemLog.Type.SystemInfo);
		}
		fs.delete(path);
	}

	/**
	 * The store writes the listing; the flags pass through unchanged.
	 */
	public void writeFileList(String userHome, String backupSet, String backupJob, String path, Writer writer, boolean showFiles, boolean showDirs, boolean showDeleted,
			boolean showChecksum, String fullBackupJob) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.writeFileList(backupJob, path, writer, showFiles, showDirs, showDeleted, showChecksum, fullBackupJob);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Writes one record with the same display flags as writeFileList.
	 */
	public void writeFile(String userHome, String backupSet, BackupFile backupfile, Writer writer, boolean showFiles, boolean showDirs, boolean showDeleted, boolean showChecksum)
			throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.writeFile(backupfile, writer, showFiles, showDirs, showDeleted, showChecksum);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Builds the path of the set's index.bdb and reopens the store from that path through
	 * getManagerForFile, so the home and set are parsed back from the path.
	 */
	public void exportIndex(User user, String userHome, String backupSet, String jobName, String userPrefix, String curJob, Writer writer) throws IOException
	{
		File baseDir = BackupFileStore.getSetDir(userHome, backupSet);
		File file = new File(baseDir, "index.bdb");
		// For a set folder this takes the first branch of getManagerForFile, which reads the set
		// from the parent folder name.
		BackupFileStore manager = getManagerForFile(file);
		try
		{
			manager.exportIndex(jobName, userPrefix, curJob, new ArrayList(), writer);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Matching is left entirely to the searcher.
	 */
	public boolean searchMatches(BackupFileSearcher searcher, Locale locale)
	{
		return searcher.matches(locale);
	}

	/**
	 * The store updates statistics for backupJob under path.
	 */
	public void updateJobStatistics(String userHome, String backupSet, String backupJob, String path, StatsCollector stats) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.updateJobStatistics(backupJob, path, stats);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Works out the user home and backup set from where file sits, then opens the store for them.
	 * Three layouts are handled, chosen by the name of the file's parent folder. Each step throws
	 * IOException when a needed separator is missing.
	 */
	public BackupFileStore getManagerForFile(File file) throws IOException
	{
		String fileStr = file.getAbsolutePath();
		String backupHome = "";
		String backupSet = "";
		// Separators are searched from the right, so only the last few path elements matter.
		int iLastSeparator = fileStr.lastIndexOf(File.separator);
		if (iLastSeparator == -1)
		{
			throw new IOException("[Bfs.listBackupFiles] iLastSeparator==-1");
		}
		int i2LastSeparator = fileStr.lastIndexOf(File.separator, iLastSeparator - 1);
		if (i2LastSeparator == -1)
		{
			throw new IOException("[Bfs.listBackupFiles] i2LastSeparator==-1");
		}
		// index files below a "root" or "0x.." folder lie deeper in the tree
		File restoredIdx = file.getParentFile();
		// Anything other than "root" or a four-character name starting with "0x" takes the first
		// branch; for example "0x1" has length 3 and takes it.
		if ((!restoredIdx.getName().equals("root")) && ((restoredIdx.getName().indexOf("0x") != 0) || (restoredIdx.getName().length() != 4)))
		{
			// For example /data/u1/files/SET1/index.bdb gives set SET1 and home /data/u1, skipping
			// one folder between them.
			backupSet = fileStr.substring(i2LastSeparator + 1, iLastSeparator);
			int i3LastSeparator = fileStr.lastIndexOf(File.separator, i2LastSeparator - 1);
			if (i3LastSeparator == -1)
			{
				throw new IOException("[Bfs.listBackupFiles] i3LastSeparator==-1");
			}
			backupHome = fileStr.substring(0, i3LastSeparator);
		}
		else
		{
			// For "root" or "0x" parents, the set sits higher up; folderName picks which depth is
			// used.
			String folderName = fileStr.substring(i2LastSeparator + 1, iLastSeparator);
			int i3LastSeparator = fileStr.lastIndexOf(File.separator, i2LastSeparator - 1);
			if (i3LastSeparator == -1)
			{
				throw new IOException("[Bfs.listBackupFiles] i3LastSeparator==-1");
			}
			int i4LastSeparator = fileStr.lastIndexOf(File.separator, i3LastSeparator - 1);
			if (i4LastSeparator == -1)
			{
				throw new IOException("[Bfs.listBackupFiles] i4LastSeparator==-1");
			}
			int i5LastSeparator = fileStr.lastIndexOf(File.separator, i4LastSeparator - 1);
			if (i5LastSeparator == -1)
			{
				throw new IOException("[Bfs.listBackupFiles] i5LastSeparator==-1");
			}
			// For example /data/u1/files/SET1/J/root/idx gives set SET1 and home /data/u1.
			if ("root".equals(folderName))
			{
				backupSet = fileStr.substring(i4LastSeparator + 1, i3LastSeparator);
				backupHome = fileStr.substring(0, i5LastSeparator);
			}
			else
			{
				int i6LastSeparator = fileStr.lastIndexOf(File.separator, i5LastSeparator - 1);
				if (i6LastSeparator == -1)
				{
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				}
				int i7LastSeparator = fileStr.lastIndexOf(File.separator, i6LastSeparator - 1);
				if (i7LastSeparator == -1)
				{
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				}
				int i8LastSeparator = fileStr.lastIndexOf(File.separator, i7LastSeparator - 1);
				if (i8LastSeparator == -1)
				{
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				}
				// For example /data/u1/files/SET1/d1/d2/d3/d4/0xab/idx gives set SET1 (six levels
				// above the file) and home /data/u1.
				backupSet = fileStr.substring(i7LastSeparator + 1, i6LastSeparator);
				backupHome = fileStr.substring(0, i8LastSeparator);
			}
		}
		// The store comes from getManager, so the caller must release it.
		return (BackupFileStore)getManager(backupHome, backupSet);
	}

	/**
	 * The store saves the record as given.
	 */
	public void saveFile(String userHome, String backupSet, BackupFile backupfile)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.saveFile(backupfile);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Opens the store for the whole set in non-exclusive mode.
	 */
	private BackupFileStore getManager(String userHome, String backupSet)
	{
		return openBackupSet(userHome, backupSet, (String)null, false);
	}

	/**
	 * Like getManager, but binds the store to backupJob.
	 */
	private BackupFileStore getManagerForJob(String userHome, String backupSet, String backupJob)
	{
		return openBackupSet(userHome, backupSet, backupJob, false);
	}

	@SneakyThrows
	private BackupFileStore openBackupSet(String userHome, String backupSet, String backupJob, boolean exclusive)
	{
		String mode = "rw";
		LocalFileUtil.getName(userHome);
		String backupSetName = "";
		try
		{
			if (false)
			{
				throw (DbsException)null;
			}
			// The user is found by the last name element of userHome; for example /data/u1 gives
			// "u1".
			User user = ServerContext.getDbsManager().getUser(new File(userHome).getName(), "");
			try
			{
				if (user != null)
				{
					BackupSet set = user.getBackupSet(backupSet);
					if (set != null)
					{
						backupSetName = set.getName();
					}
				}
			}
			catch (Exception ex)
			{
				// A failure to read the name is logged and the store opens with "" as the set
				// name.
				ServerContext.getSystemLog().logException("[BfsManager.getBackupSet] Cannot get backup set name.", ex, user.getLongLoginName(), "", SystemLog.Type.SystemError);
			}
			File filesDir = new File(user.getHomeDir(), "files");
			new File(filesDir, backupSet);
			// The store gets both the set id and its display name, together with the job and
			// exclusive flag.
			return (BackupFileStore)openManager(userHome, backupSet, backupSetName, mode, ServerContext.getStoreConfig(), backupJob, exclusive, ServerContext.getStoreLockConfig());
		}
		catch (DbsException ex)
		{
			// The message names the user home that was being opened.
			throw new BackupFileOperationException("[BfsManager.getBackupSet][DbsException] Failed to login for sUserHome='" + userHome + "'", ex);
		}
	}

	/**
	 * Builds the handler for the first matching set type in the fixed order of the checks below,
	 * with DefaultHandler for everything else. Every handler receives the set name, id, job,
	 * create flag, handler config, storage and isV99.
	 */
	public static BackupHandler createHandler(User user, String backupSetId, String backupJob, boolean create, BackupSetStorage store, boolean isV99)
	{
		BackupSet backupSet = user.getBackupSet(backupSetId);
		BackupHandler handler;
		// The order matters only if a set reports more than one type; the first match wins.
		if (backupSet.isOracleDBType())
		{
			handler = new OracleHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isMSSQLType())
		{
			handler = new MsSqlHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, null, "", isV99);
		}
		else if (backupSet.isMySQLType())
		{
			handler = new MySqlHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isMSExchangeType())
		{
			handler = new MsExchangeHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), backupSet.getApplicationVersion(), store, null, "",
					isV99);
		}
		else if (backupSet.isLotusDominoType())
		{
			handler = new LotusDominoHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isLotusNotesType())
		{
			handler = new LotusNotesHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isExMailMapiType())
		{
			handler = new ExMailMapiHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isSystemStateType())
		{
			handler = new SystemStateHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isShadowProtectBareMetalType())
		{
			handler = new ShadowProtectBareMetalHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isWinServer2008BareMetalType())
		{
			handler = new WinServer2008BareMetalHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else if (backupSet.isMsVmType())
		{
			handler = new MsVmHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, null, "", isV99);
		}
		else if (backupSet.isVMwareType())
		{
			handler = new VMwareHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, "", isV99);
		}
		else
		{
			// Like MsSqlHandler and MsVmHandler, this handler takes an extra null argument before
			// the empty string.
			handler = new DefaultHandler(backupSet.getName(), backupSetId, backupJob, create, ServerContext.getHandlerConfig(), store, null, "", isV99);
		}
		return handler;
	}

	/**
	 * Restores the file's record in its in-backup job; the four flags are passed as fixed values
	 * here.
	 */
	public void restoreFile(String userHome, String backupSet, BackupFile backupfile, boolean isV99) throws BackupFileUpdateException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.restoreFile(backupfile.getInBackupJob(), backupfile, false, false, true, true, isV99);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * backupJob is parsed as a list of link targets, and each target's record is deleted from its
	 * in-backup job. A target that is missing or incomplete is skipped without error, so the rest
	 * are still processed.
	 */
	public void purgeFiles(String userHome, String backupSet, String backupJob, StatsCollector stats)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			// LinkTargetList.parse reads the targets from the string passed as backupJob.
			Iterator iter = LinkTargetList.parse(backupJob).iterator();
			while (iter.hasNext())
			{
				LinkTarget target = (LinkTarget)iter.next();
				try
				{
					if (false)
					{
						throw (BackupFileMissingException)null;
					}
					if (false)
					{
						throw (BackupFileIncompleteException)null;
					}
					// A missing target makes getFile throw, which the empty catch below absorbs.
					BackupFile backup = manager.getFile(target);
					manager.deleteFile(backup.getInBackupJob(), backup, stats, false, false);
				}
				catch (BackupFileMissingException ex)
				{
				}
				catch (BackupFileIncompleteException ex2)
				{
				}
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * For each link target in backupJob, deletes the target's record and relinks origbackup into
	 * that target's job and path. Missing or incomplete targets are skipped.
	 */
	public void updateLinkedFiles(String userHome, String backupSet, String backupJob, BackupFile origbackup, StatsCollector stats) throws BackupFileUpdateException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			Iterator itr = LinkTargetList.parse(backupJob).iterator();
			while (itr.hasNext())
			{
				LinkTarget target = (LinkTarget)itr.next();
				try
				{
					if (false)
					{
						throw (BackupFileMissingException)null;
					}
					if (false)
					{
						throw (BackupFileIncompleteException)null;
					}
					// Resolving the target first means a missing target is skipped before anything
					// is deleted.
					BackupFile newbackup = manager.getFile(target);
					// origbackup's type is read before the delete so it reflects the store's state
					// before this change.
					String oldType = manager.getFileType(origbackup.getInBackupJob(), origbackup.getBackupJob(), origbackup.getFullPath(), origbackup.getType());
					// The old record is removed before relinkFile writes the new link at the same
					// job and path.
					manager.deleteFile(newbackup.getInBackupJob(), newbackup, stats, false, false);
					// The new link keeps the old record's permission, extended type and existAfter
					// value.
					manager.relinkFile(origbackup, newbackup.getInBackupJob(), newbackup.getBackupJob(), newbackup.getFullPath(), newbackup.getFilePermission(), newbackup.getExtType(),
							oldType, newbackup.getExistAfter(), stats);
				}
				catch (BackupFileMissingException ex)
				{
				}
				catch (BackupFileIncompleteException ex2)
				{
				}
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Finds the record of userPath in Current for the given type and full job. If it is a link,
	 * the target's in-job, full job and path are used instead. The full backup file is then
	 * picked: by scanning the directory when the path is unchanged, otherwise from the store.
	 * Missing or incomplete results throw IOException.
	 */
	public BackupFile getFullBackupFile(String userHome, String backupSet, String userPath, String backupJob, String type) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			BackupFile backupfile = null;
			String inBackupJob = "Current";
			String fullBackupJob = backupJob;
			// The search starts in Current, with backupJob as the full backup job.
			BackupFile curBackupfile = manager.findFile(inBackupJob, userPath, type, fullBackupJob);
			if ((curBackupfile == null) || (!curBackupfile.isCompleted()))
			{
				throw new IOException("[BfsManager.GetFullBackupFile] UserHome='" + userHome + "'" + " BackupSet='" + manager.getBackupSetName() + " (" + backupSet + ")'" + " Backup By Job='" + backupJob + "'" + " Path='" + userPath + "'" + " Type='" + type + "'" + " does not exists!");
			}
			String fullBackupPath = userPath;
			// Following a link changes the in-job, full job and path used in the error message and
			// lookup below.
			if (curBackupfile.isLinkFile())
			{
				LinkTarget target = LinkTarget.parse(curBackupfile.getTarget());
				inBackupJob = target.getInBackupJob();
				fullBackupJob = target.getBackupJob();
				fullBackupPath = target.getPath();
			}
			// When the path did not change, every version of that path in its parent folder is
			// scanned, and the first full-backup or link-to-full entry wins, skipping checksum
			// entries.
			if (userPath.equals(fullBackupPath))
			{
				Iterator iter = manager.queryDirectory(LocalFileUtil.getParentPath(userPath), new RestoreFilter(), 0L, -1L, userPath, false, "", "", true).getFiles().iterator();
				while (iter.hasNext())
				{
					BackupFile file = (BackupFile)iter.next();
					if ((file.isChecksumPairFile()) || (file.isLinkChecksumFile()))
					{
						continue;
					}
					if ((file.isFullBackupFile()) || (file.isLink2Full()))
					{
						backupfile = file;
						break;
					}
				}
			}
			else
			{
				// A link to another path goes to the store's own full-backup lookup for that path.
				backupfile = manager.getFullBackupFile(fullBackupPath);
			}
			if ((backupfile == null) || (!backupfile.isCompleted()))
			{
				throw new IOException("[BfsManager.GetFullBackupFile] UserHome='" + userHome + "'" + " BackupSet='" + manager.getBackupSetName() + " (" + backupSet + ")'" + " In Backup Job='" + inBackupJob + "'" + " Backup By Job='" + fullBackupJob + "'" + " Path='" + fullBackupPath + "'" + " does not exists!");
			}
			return backupfile;
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Copies the given files from backupJob into jobName through a handler from a non-creating,
	 * non-resuming BackupSession with destination name "0". The store is released before the
	 * session.
	 */
	public boolean copyFromBackup(User user, String backupSet, String backupJob, String jobName, ArrayList backupfiles, String tempDir) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(user.getHomeDir(), backupSet);
		// The session is built around the same store, which is released in the finally block
		// before session.release.
		BackupSession session = new BackupSession(user, backupSet, backupJob, false, false, manager, tempDir, false, "0");
		try
		{
			BackupHandler handler = session.getHandler();
			return handler.copyFiles(backupJob, jobName, backupfiles);
		}
		finally
		{
			// The store is released before the session, whose release runs last.
			releaseManager(manager);
			session.release();
		}
	}

	public void updateFileRecord(String userHome, String backupSet, BackupFile backupfile)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.updateRecord(backupfile);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Static: deletes the file with the server's delete config and file system, without opening
	 * any store.
	 */
	public static void deleteBackupFile(BackupFile backupfile)
	{
		BackupFileStore.deleteBackupFile(backupfile, ServerContext.getDeleteConfig(), ServerContext.getFileSystem());
	}

	public void exportFileList(Writer writer, User user, String backupSet, ArrayList backupfiles) throws IOException
	{
		BackupFileStore manager = (BackupFileStore)getManager(user.getHomeDir(), backupSet);
		try
		{
			manager.exportFileList(writer, backupfiles);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public void updateFileList(String userHome, String backupSet, ArrayList backupfiles, BackupFile origbackup, String newInBackupJob, String newBackupJob, boolean isModifyIndex)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			manager.updateFileList(userHome, backupSet, backupfiles, origbackup, newInBackupJob, newBackupJob, isModifyIndex);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public BackupFile getNextFile(String userHome, String backupSet, BackupFile backupfile)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.getNextFile(backupfile);
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Goes through every entry of pathName in its parent folder across all jobs. Each delta file
	 * whose full backup job is oldIncrJob is re-pointed to newFullJob and saved; other entries are
	 * left as they are.
	 */
	public void updateFullBackupJob(String userHome, String backupSet, String pathName, String oldIncrJob, String newFullJob)
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			// "" as the job means entries are not limited to one job; pathName limits them to that
			// one path.
			Iterator iter = manager.iterateFiles(LocalFileUtil.getParentPath(pathName), new RestoreFilter(), pathName, "");
			while (iter.hasNext())
			{
				BackupFile backupfile = (BackupFile)iter.next();
				// Each match is saved one at a time, so a failure partway leaves earlier records
				// already re-pointed.
				if ((backupfile.isDeltaFile()) && (backupfile.getFullBackupJob().equals(oldIncrJob)))
				{
					backupfile.setFullBackupJob(newFullJob);
					manager.saveFile(backupfile);
				}
			}
		}
		finally
		{
			releaseManager(manager);
		}
	}

	public boolean hasFiles(String userHome, String backupSet) throws BackupFileException, BackupFileAccessException
	{
		int cnt = 0;
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		try
		{
			return manager.hasFiles();
		}
		finally
		{
			releaseManager(manager);
		}
	}

	/**
	 * Returns the text after the last platform separator. With no separator lastIndexOf gives -1,
	 * so the whole string comes back; for example, with "/" as separator, "a/b/c.txt" gives
	 * "c.txt".
	 */
	public String getFileName(String filename)
	{
		return filename.substring(filename.lastIndexOf(File.separator) + 1);
	}

	/**
	 * Goes up two levels; for example "/a/b/c" gives the parent of "/a/b".
	 */
	public String getParentPath(String parent)
	{
		return LocalFileUtil.getParentPath(LocalFileUtil.getParentPath(parent));
	}

	/**
	 * Adds the set's stored data-area and retention-area figures to stats; for a set the user does
	 * not have, stats is left unchanged.
	 */
	public static void loadStatistics(User user, String backupSet, FileStats stats)
	{
		FileStats backupStats = new FileStats();
		BackupSet set = user.getBackupSet(backupSet);
		if (set == null)
		{
			return;
		}
		StatisticsBean data = set.getDataAreaStatistic();
		stats.addDataFileCount(data.getFileCount());
		stats.addDataCompressedSize(data.getCompressedSize());
		stats.addDataUncompressedSize(data.getUncompressedSize());
		StatisticsBean retention = set.getRetentionAreaStatistic();
		stats.addRetentionFileCount(retention.getFileCount());
		stats.addRetentionCompressedSize(retention.getCompressedSize());
		stats.addRetentionUncompressedSize(retention.getUncompressedSize());
	}

	/**
	 * Looks at the job file listing only when the store has an index or hasNoChildren holds, and
	 * then reports non-empty if the listing has any entry. In every other case it returns true.
	 * The temp table, if opened, is closed before the store is released.
	 */
	public boolean isBackupSetEmpty(String userHome, String backupSet) throws BackupFileException, BackupFileAccessException
	{
		BackupFileStore manager = (BackupFileStore)getManager(userHome, backupSet);
		BdbTempTable tempList = null;
		try
		{
			// hasNoChildren is evaluated only when hasIndex(false) is false.
			if ((manager.hasIndex(false)) || (hasNoChildren(manager)))
			{
				tempList = manager.listJobFiles("", new RestoreFilter(), "", false, "");
				if (tempList.iterator().hasNext())
				{
					return false;
				}
			}
			// Reached when the listing is empty or was not taken.
			return true;
		}
		finally
		{
			if (tempList != null)
			{
				tempList.close();
			}
			releaseManager(manager);
		}
	}

	/**
	 * Walks the top level of Current. Returns false as soon as a directory has any child or a
	 * third entry is seen, and true for at most two entries none of which is a non-empty folder.
	 * For example, two empty top-level folders give true, and three files give false on the third.
	 */
	private boolean hasNoChildren(BackupFileStore manager) throws BackupFileException, BackupFileAccessException
	{
		long cnt = 0L;
		BackupFileIterator iter = manager.listChildren("Current", "", true, new RestoreFilter(), true, true, false);
		while (iter.hasNext())
		{
			BackupFile bfile = iter.nextFile();
			cnt += 1L;
			// A second listing is opened for each top-level folder, but only its first entry is
			// checked.
			if ((bfile.isDir()) && (manager.listChildren("Current", bfile.getFullPath(), true, new RestoreFilter(), true, true, false).hasNext()))
			{
				return false;
			}
			// cnt counts entries seen so far, so the third one ends the walk.
			if (cnt > 2L)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Takes the job name with the smallest String value, leaving out Current. If it matches the
	 * yyyy-MM-dd-HH-mm-ss digit pattern, returns midnight of that date as DateParser reads it;
	 * otherwise returns 1990-01-01. Listing errors are logged and treated as no jobs.
	 */
	public long getOldestJobTime(String userHome, String backupSet)
	{
		long ret = 0L;
		String oldestJobInSet = "";
		try
		{
			Collection coll = listJobsInSet(userHome, backupSet);
			Iterator iter = coll.iterator();
			while (iter.hasNext())
			{
				String j = (String)iter.next();
				// && binds tighter than ||, so Current is always skipped, and any other name is
				// skipped only when a candidate exists and the name is not smaller than it.
				if (("Current".equals(j)) || (oldestJobInSet.length() != 0) && (j.compareTo(oldestJobInSet) >= 0))
					continue;
				oldestJobInSet = j;
			}
		}
		catch (Throwable t)
		{
			ServerContext.getSystemLog().logException("[getOldestJobDate]", t, "", "", SystemLog.Type.SystemError);
		}
		// For example "2021-03-04-15-30-00" matches and only "2021-03-04" is parsed, dropping the
		// time of day.
		if (oldestJobInSet.matches("\\d{4}(-\\d{2}){5}"))
		{
			Date dateJob = DateParser.parse(oldestJobInSet.substring(0, 10), "yyyy-MM-dd");
			ret = dateJob.getTime();
		}
		else
		{
			// An empty set, or one whose oldest name is not in job-date form, gets this fixed
			// date.
			Date dateJob = DateParser.parse("1990-01-01", "yyyy-MM-dd");
			ret = dateJob.getTime();
		}
		return ret;
	}
}
