/*
 * Gives the server one facade over a pool of per-backup-set file system sessions, for storing,
 * listing, checking, reporting, pruning and rebuilding backup files under a user home. Almost
 * every public method opens a BackupSetBFS session through the private openSessionFor,
 * openBackupSession or openSessionWithFlag helpers, performs one operation on it, and closes it in
 * a finally block. Methods that return a stream or cursor leave the session open and hand it to
 * IndexInputStream or BackupFileCursor, closing it themselves only when setup fails. The rebuild
 * methods walk the backup set directories, add per-set BackupStats into running totals and rewrite
 * per-destination Statistics. They also recompute the upload and restore totals from the job
 * database and the restore logs. The failedRebuilds list and the currentSession field are the only
 * state kept between calls, and checked exceptions raised while opening sessions leave as
 * unchecked throws through sneakyThrow.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BSetValidator;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileList;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.BfsIndexException;
import com.ixdaria.afc.bfs.BfsLookupException;
import com.ixdaria.afc.bfs.BackupFileUpdateException;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.rps.ReplicationSystem;
import com.ixdaria.afc.bfs.basic.BackupFileEntry;
import com.ixdaria.afc.bfs.basic.BackupFileSearcher;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.bfs.basic.BfsFactory;
import com.ixdaria.afc.bfs.basic.BfsIndexParser;
import com.ixdaria.afc.bfs.basic.FileBSetValidator;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.basic.MSExchangeBSetValidator;
import com.ixdaria.afc.bfs.basic.MSSQLBSetValidator;
import com.ixdaria.afc.bfs.basic.MsVmBSetValidator;
import com.ixdaria.afc.bfs.basic.MySQLBSetValidator;
import com.ixdaria.afc.bfs.basic.OracleBSetValidator;
import com.ixdaria.afc.bfs.basic.PlainFileBSetValidator;
import com.ixdaria.afc.bfs.basic.SimpleFileBSetValidator;
import com.ixdaria.afc.bfs.basic.StrictFileBSetValidator;
import com.ixdaria.afc.bfs.basic.SystemStateBSetValidator;
import com.ixdaria.afc.bfs.basic.VMwareBSetValidator;
import com.ixdaria.afc.bfs.basic.WinServer2008BSetValidator;
import com.ixdaria.afc.bfs.basic.iBfsIndex;
import com.ixdaria.afc.db.bdb.BdbCauseException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.BackupJobDetail;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.NamedRange;
import com.ixdaria.cbs.OperationException;
import com.ixdaria.cbs.RebuildRetryException;
import com.ixdaria.cbs.RebuildSetting;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreLogManager;
import com.ixdaria.cbs.RestoreReport2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServiceException;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupData;
import com.ixdaria.obs.core.cop.opn.OpnRebuild;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobManager;
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc.ObcRequest.BlockBeingProcessed;
import com.ixdaria.obs.obc.ObcRequest.BlockProcessed;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

/**
 * Sessions come from the inherited factory, whose createSession override below builds BackupSetBFS
 * objects; that is why every session returned by openSession is cast to BackupSetBFS.
 */
public class BfsManager extends BfsFactory implements BackupFileSetOwner
{
	/**
	 * Holds one string per rebuild that threw RebuildRetryException on its first attempt, built as
	 * user name, backup set ID and failure count joined by "+" (user u1, set S1, count 0 gives
	 * "u1+S1+0"). getFailedRebuilds returns this same list object, so entries added later are
	 * visible to anyone holding it.
	 */
	private ArrayList failedRebuilds = new ArrayList();
	/**
	 * Points at the session being checked only while doCrc runs in rebuildBackupSetAtLevel; the
	 * finally block there puts it back to null, whether doCrc returns or throws.
	 */
	private BackupSetBFS currentSession = null;

	public BfsManager(ReplicationSystem _rps)
	{
		// The v442 file system flag is read from the server configuration here for the factory,
		// and read again in createSession for each new session.
		super(_rps, ServerContext.getServerConfig().isV442FileSystem());
	}

	public BackupFileIterator listFiles(String _sUserHome, String sIndexKey, String _sBackupSetID)
	{
		// sIndexKey goes into the slot where openSessionFor expects the backup set ID, and
		// _sBackupSetID is what the opened session is asked to list.
		BackupSetBFS bfs = openSessionFor(_sUserHome, sIndexKey);
		try
		{
			BackupFileIterator iter = bfs.listFiles(_sBackupSetID);
			// Every file is copied into a list before the finally block closes the session, so the
			// returned iterator walks that in-memory list and not the closed session.
			ArrayList v = new ArrayList(16);
			while (iter.hasNext())
				v.add(iter.nextFile());
			return new BackupFileIterator(v.iterator(), null);
		}
		finally
		{
			close(bfs);
		}
	}

	public static String getCurrentJobName()
	{
		return "Current";
	}

	/**
	 * Called by the inherited factory whenever it needs a fresh session; each session gets the
	 * v442 flag, the shared cache from ServerContext and the event manager it was given.
	 */
	@Override
	protected BackupSetSystem createSession(String userHome, String key, String _sBackupSetName, String _sBackupSetID, GeneralEventManager eventMgr)
			throws BfsIndexException, BdbCauseException, BdbStateException
	{
		return new BackupSetBFS(userHome, key, _sBackupSetName, ServerContext.getServerConfig().isV442FileSystem(), ServerContext.getBfsCache(),
				_sBackupSetID, eventMgr);
	}

	public InputStream openIndexStream(String _sUserHome, String _sIndexKey, String _sJobName)
	{
		try
		{
			// The index lives in <userHome>/files/<indexKey>; a "Current" entry there without
			// index.bdb means the tree exists but its index does not, so the caller is told to
			// rebuild before any session is opened.
			File bfsBackupDir = new File(new File(_sUserHome, "files"), _sIndexKey);
			File curDataIndexFile = new File(bfsBackupDir, "Current");
			File indexFile = new File(bfsBackupDir, "index.bdb");
			if (curDataIndexFile.exists() && !indexFile.exists())
				throw new BfsIndexException("REBUILD_INDEX");

			// The job name is passed as the shadow job of the session, so the stream reads the
			// index as that job sees it.
			BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
			try
			{
				// An index the session itself marks as stale gives the same REBUILD_INDEX signal
				// as a missing index file.
				if (bfs.needsRebuild())
					throw new BfsIndexException("REBUILD_INDEX");

				InputStream in = bfs.openIndexStream("index", false);
				// On success the session is not closed here; it travels with the stream and this
				// manager into IndexInputStream.
				return new IndexInputStream(this, bfs, in);
			}
			catch (Exception ex)
			{
				// Only a failure between opening the session and wrapping the stream closes the
				// session, so the session is released both when the stream is created and when it
				// is not.
				close(bfs);
				throw ex;
			}
		}
		catch (Throwable t)
		{
			// Any throwable, checked ones included, goes back to the caller unchanged even though
			// this method declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Unlike openIndexStream, the only file-level check is that r-index.bdb exists; a missing
	 * "Current" does not matter here.
	 */
	public InputStream openRIndexStream(String _sUserHome, String _sIndexKey, String _sJobName)
	{
		try
		{
			File bfsBackupDir = new File(new File(_sUserHome, "files"), _sIndexKey);
			File curDataRIndexFile = new File(bfsBackupDir, "r-index.bdb");
			if (!curDataRIndexFile.exists())
				throw new BfsIndexException("REBUILD_INDEX");

			BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
			try
			{
				if (bfs.needsRebuild())
					throw new BfsIndexException("REBUILD_INDEX");

				// Reads the "r-index" stream instead of "index"; the session handling around it is
				// the same as in openIndexStream.
				InputStream in = bfs.openIndexStream("r-index", false);
				return new IndexInputStream(this, bfs, in);
			}
			catch (Exception ex)
			{
				close(bfs);
				throw ex;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public Collection listJobsForUser(String _sUserHome)
	{
		// Takes only the user home; deleteBackupSetData treats each returned name as a backup set
		// ID.
		return BackupSetBFS.listJobNames(ServerContext.getFileCache(), _sUserHome);
	}

	public Collection listJobs(String _sUserHome, String _sIndexKey)
	{
		return BackupSetBFS.listJobNamesInPath(ServerContext.getFileCache(), _sUserHome, _sIndexKey);
	}

	public Collection listJobsExceptCurrent(String _sUserHome, String _sIndexKey)
	{
		// Removes "Current" from the collection returned by listJobNamesInPath itself, so only
		// real job names are left.
		Collection list = BackupSetBFS.listJobNamesInPath(ServerContext.getFileCache(), _sUserHome, _sIndexKey);
		list.remove("Current");
		return list;
	}

	public String getLastJobName(String _sUserHome, String _sIndexKey)
	{
		// Opens the session with _sIndexKey in the backup set ID position, as listFiles does.
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			return bfs.getLastJobName();
		}
		finally
		{
			close(bfs);
		}
	}

	/**
	 * Copies the entries under _sPath in job _sShadowPath into the index, descending into every
	 * directory, and then writes "T" shadow entries for _sPath into the jobs that come before
	 * _sShadowPath. Each saved file path, and _sPath once per shadow entry, is appended to files.
	 */
	public void collectBackupFiles(String _sUserHome, String _sIndexKey, String _sPath, BackupFileCollector owner, String _sShadowPath, ArrayList files)
	{
		// The arguments map to user home, backup set ID (_sIndexKey), job (_sShadowPath) and path,
		// so this lists one directory level of the shadow job.
		BlockDb db = listBackupFileIterator(_sUserHome, _sIndexKey, _sShadowPath, _sPath);
		try
		{
			Iterator iter = db.iterateAll();
			while (iter.hasNext())
			{
				BackupFile bf = (BackupFile) iter.next();
				// Directories recurse with their full path, so each sub-directory also runs the
				// shadow-entry loop below for its own path after its files are saved.
				if (bf.isDir())
					collectBackupFiles(_sUserHome, _sIndexKey, bf.getFullPath(), owner, _sShadowPath, files);
				else
				{
					String sInBackupJob = bf.getInBackupJob();
					String sBackupJob = bf.getBackupJob();
					String sType = bf.getType();
					String sPath = bf.getFullPath();
					// Each file is saved under the job it was found in (getInBackupJob), with its
					// own type and its backup job as the shadow job, through saveBackupFile and so
					// with the difference check on.
					saveBackupFile(_sUserHome, _sIndexKey, sInBackupJob, sPath, sType, owner, sBackupJob);
					files.add(sPath);
				}
			}
		}
		finally
		{
			// The BlockDb handed out by listBackupFileIterator is flushed here, even when saving a
			// file throws.
			db.flush();
		}
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			Collection jobs = listJobs(_sUserHome, _sIndexKey);
			// Sorts the collection in place with JOB_NAME_COMPARATOR; the loop below relies on
			// that order to know where to stop.
			Collections.sort((List) jobs, JOB_NAME_COMPARATOR);
			Iterator jobIter = jobs.iterator();
			while (jobIter.hasNext())
			{
				String job = (String) jobIter.next();
				// The first job that compares less than or equal to _sShadowPath ends the whole
				// method; the return still runs the finally block below, which closes the session.
				if (job.compareTo(_sShadowPath) <= 0)
					return;

				// Adds a "T" entry for _sPath into this job, pointing at _sShadowPath, and records
				// the path once per job that gets one.
				bfs.addShadowEntry(job, _sPath, "T", _sShadowPath);
				files.add(_sPath);
			}
		}
		finally
		{
			close(bfs);
		}
	}

	/**
	 * Writes a "T" entry for _sPath into every job of the set, with an empty shadow job, and
	 * appends the path once per job; with three jobs the path ends up in files three times.
	 */
	public void collectJobFiles(String _sUserHome, String _sIndexKey, String _sPath, BackupFileCollector owner, ArrayList files)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			Collection jobs = listJobs(_sUserHome, _sIndexKey);
			Iterator jobIter = jobs.iterator();
			while (jobIter.hasNext())
			{
				String job = (String) jobIter.next();
				bfs.addEntry(job, _sPath, "T", "", owner, true);
				files.add(_sPath);
			}
		}
		finally
		{
			close(bfs);
		}
	}

	public void collectJobFile(String _sUserHome, String _sIndexKey, String _sJobName, String _sPath, BackupFileCollector owner, ArrayList files)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			// Same as collectJobFiles but for the single named job, so the path is added exactly
			// once.
			bfs.addEntry(_sJobName, _sPath, "T", "", owner, true);
			files.add(_sPath);
		}
		finally
		{
			close(bfs);
		}
	}

	public void updateBackupFile(String _sUserHome, String _sIndexKey, BackupFile _bf)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			// The job to update is taken from the file's own getInBackupJob, not passed in
			// separately.
			bfs.updateFile(_bf.getInBackupJob(), _bf);
		}
		finally
		{
			close(bfs);
		}
	}

	public void saveBackupFile(String _sUserHome, String _sIndexKey, String _sJobName, String _sPath, String _sType, BackupFileCollector owner,
			String _sShadowJob)
	{
		// Delegates with the difference check turned on.
		saveBackupFileWithFlag(_sUserHome, _sIndexKey, _sJobName, _sPath, _sType, owner, _sShadowJob, true);
	}

	public void saveBackupFileWithFlag(String _sUserHome, String _sIndexKey, String _sJobName, String _sPath, String _sType, BackupFileCollector owner,
			String _sShadowJob, boolean isDifferenceCheck)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			// Types "F", "D" and "I" first get a companion entry: "C" for "F" and "CD" for "D" or
			// "I". Type "F" thus produces two saveEntry calls, "C" then "F", while "T" produces
			// only one.
			if ("F".equals(_sType))
				bfs.saveEntry(_sJobName, _sPath, "C", _sShadowJob, owner, false, isDifferenceCheck);
			else if ("D".equals(_sType) || "I".equals(_sType))
				bfs.saveEntry(_sJobName, _sPath, "CD", _sShadowJob, owner, false, isDifferenceCheck);

			// The entry with the requested type is always written, and after any companion entry.
			bfs.saveEntry(_sJobName, _sPath, _sType, _sShadowJob, owner, false, isDifferenceCheck);
		}
		finally
		{
			close(bfs);
		}
	}

	public boolean exportBackupFile(String _sUserHome, String _sIndexKey, String _sJobName, String _sPath, String _sType, String _sShadowJob,
			FileHeader _fh)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			// Nothing is exported when the file is missing, and the method then returns false.
			BackupFile bf = bfs.findFile(_sJobName, _sPath, _sType, _sShadowJob);
			if (bf == null)
				return false;

			// A marker file named after the backup file's data file plus ".tmp" is created next to
			// it and exists while the header is exported.
			String sChkSumFilePath = bf.getFile().getAbsolutePath() + ".tmp";
			File chkSumFile = new File(sChkSumFilePath);
			// If the marker cannot be created, the header is not exported and false is returned.
			if (!PlatformFileUtil.createNewFile(chkSumFile))
				return false;

			bfs.exportHeader(_fh);

			// The result is true only when the marker was created, the header written, and the
			// marker deleted again.
			return PlatformFileUtil.delete(chkSumFile);
		}
		finally
		{
			close(bfs);
		}
	}

	/**
	 * Mirror of saveBackupFileWithFlag for the checksum types: "C" first gets an "F" entry, and
	 * "CD" gets both "D" and "I". A "CD" request thus writes three entries, "D", "I" and then
	 * "CD".
	 */
	public void saveChecksumFileWithFlag(String _sUserHome, String _sIndexKey, String _sJobName, String _sPath, String _sType, BackupFileCollector owner,
			String _sShadowJob, boolean isDifferenceCheck)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sIndexKey);
		try
		{
			if ("C".equals(_sType))
				bfs.saveEntry(_sJobName, _sPath, "F", _sShadowJob, owner, false, isDifferenceCheck);
			else if ("CD".equals(_sType))
			{
				bfs.saveEntry(_sJobName, _sPath, "D", _sShadowJob, owner, false, isDifferenceCheck);
				bfs.saveEntry(_sJobName, _sPath, "I", _sShadowJob, owner, false, isDifferenceCheck);
			}

			bfs.saveEntry(_sJobName, _sPath, _sType, _sShadowJob, owner, false, isDifferenceCheck);
		}
		finally
		{
			close(bfs);
		}
	}

	public long writeBackupData(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh, BackupFileCollector owner,
			boolean closeStream, String _sRID, String user, boolean isDifferenceCheck) throws BlockBeingProcessed, BlockProcessed, IOException
	{
		// A zero or negative checksum is stored as 0 with text "0"; a header with checksum -5 is
		// sent on with 0 and "0".
		if (_fh.getChecksum() <= 0)
		{
			_fh.setChecksum(0);
			_fh.setChecksumText("0");
		}
		byte[] nData = _fh.getBytes();
		// Logging uses the length of the header's byte array, 0 when it has none, and is done
		// before the write, so the log records the attempt even if the write then fails.
		long nLength = nData == null ? 0 : nData.length;
		ServerContext.getDbsManager().logWriteData(_sLoginName, _sJobName, nLength, _sRID);
		// The job name becomes the session's shadow job, so the data is written into that job.
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			long nRecordSize = bfs.writeData(_fh, owner, closeStream, user, isDifferenceCheck);
			return nRecordSize;
		}
		finally
		{
			close(bfs);
		}
	}

	public long writeBackupDataWithoutLink(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh,
			BackupFileCollector owner, boolean closeStream, String _sRID, boolean isDifferenceCheck) throws BlockBeingProcessed, BlockProcessed, IOException
	{
		// Delegates with no BackupFile, so no existing entry is linked to the written data.
		return writeBackupDataForFile(_sLoginName, _sUserHome, _sIndexKey, _sJobName, _fh, owner, closeStream, _sRID, (BackupFile) null,
				isDifferenceCheck);
	}

	public long writeBackupDataForFile(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh,
			BackupFileCollector owner, boolean closeStream, String _sRID, BackupFile bf, boolean isDifferenceCheck)
			throws BlockBeingProcessed, BlockProcessed, IOException
	{
		// Same checksum handling as writeBackupData: a value at or below zero becomes 0 with text
		// "0".
		if (_fh.getChecksum() <= 0)
		{
			_fh.setChecksum(0);
			_fh.setChecksumText("0");
		}
		byte[] nData = _fh.getBytes();
		long nLength = nData == null ? 0 : nData.length;
		// Logged through logWriteDataForFile before the write; bf, possibly null, is passed on to
		// writeDataForFile.
		ServerContext.getDbsManager().logWriteDataForFile(_sLoginName, _sJobName, nLength, _sRID);
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			long nRecordSize = bfs.writeDataForFile(_fh, owner, closeStream, bf, isDifferenceCheck);
			return nRecordSize;
		}
		finally
		{
			close(bfs);
		}
	}

	public long appendBackupData(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh, BackupFileCollector owner,
			String _sRID, boolean closeStream, boolean isDifferenceCheck) throws IOException
	{
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			// Here the size is logged after the append, using the size the session returns, so a
			// failed append leaves no log record.
			long nReturenSize = bfs.appendData(_fh, owner, closeStream, isDifferenceCheck);
			ServerContext.getDbsManager().logAppendData(_sLoginName, _sJobName, nReturenSize, _sRID);
			return nReturenSize;
		}
		finally
		{
			close(bfs);
		}
	}

	public void writeBackupDataNoReturn(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh,
			BackupFileCollector owner, String _sRID, boolean closeStream, boolean isDifferenceCheck) throws IOException
	{
		// Passes no HTTP session or request and asks not to close a session, and it discards any
		// result.
		writeBackupDataWithSession(_sLoginName, _sUserHome, _sIndexKey, _sJobName, _fh, owner, closeStream, null, null, _sRID, false,
				isDifferenceCheck);
	}

	public void writeBackupDataWithSession(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh,
			BackupFileCollector owner, boolean closeStream, HttpSession _session, HttpServletRequest _request, String _sRID, boolean closeSession,
			boolean isDifferenceCheck) throws IOException
	{
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			// Writes through the session with the HTTP session and request handed on; closeSession
			// only goes to writeDataWithSession.
			bfs.writeDataWithSession(_fh, owner, closeStream, _session, _request, closeSession, isDifferenceCheck);
		}
		finally
		{
			close(bfs);
		}
		// Logging happens after the session is closed and reads the collector's running totals, so
		// it records retentionCompressedSize as accumulated in owner, not just this write. An
		// exception from the write skips this step.
		BackupStats bft = owner.getTotals();
		ServerContext.getDbsManager().logSessionData(_sLoginName, _sJobName, bft.retentionCompressedSize, _sRID);
	}

	public void checkBackupData(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh, BackupFileCollector owner,
			boolean closeStream, boolean isDifferenceCheck) throws BfsException
	{
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			// Runs the session's data check for the header within the named job; failures surface
			// as BfsException.
			bfs.checkData(_fh, owner, closeStream, isDifferenceCheck);
		}
		finally
		{
			close(bfs);
		}
	}

	public void rebuildBackupData(String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh, BackupFileCollector owner, boolean closeStream,
			boolean isDifferenceCheck) throws BfsException
	{
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			// Rebuilds the data for the header within the named job, with the same session
			// handling as checkBackupData.
			bfs.rebuildData(_fh, owner, closeStream, isDifferenceCheck);
		}
		finally
		{
			close(bfs);
		}
	}

	public long appendBackupDataNoFlag(String _sLoginName, String _sUserHome, String _sIndexKey, String _sJobName, FileHeader _fh,
			BackupFileCollector owner, String _sRID, boolean isDifferenceCheck) throws IOException
	{
		// No checksum adjustment is made here; the header length, 0 when it has no bytes, is
		// logged before the append.
		byte[] nData = _fh.getBytes();
		long nLength = nData == null ? 0 : nData.length;
		ServerContext.getDbsManager().logAppendDataNoFlag(_sLoginName, _sJobName, nLength, _sRID);
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sIndexKey, _sJobName);
		try
		{
			long nReturenSize = bfs.appendDataNoFlag(_fh, owner, isDifferenceCheck);
			return nReturenSize;
		}
		finally
		{
			close(bfs);
		}
	}

	public void writeBackupSetReport(User user, String _sUserHome, String _sBackupSetID, String _sIndexKey, Writer _w, boolean includeChecksum,
			boolean includePermission, boolean includeDetails, boolean includeFileList, boolean calculateStatistics, boolean writeXML, String _sCharSet,
			boolean includeFullPath)
	{
		// The report log file location depends on home, set ID and job; its path is created
		// through the file cache before the session is opened.
		File logFile = BackupSetSystem.getReportLogFile(_sUserHome, _sBackupSetID, _sIndexKey);
		ServerContext.getFileCache().mkdirs(logFile.getPath());

		// The job key is passed as the shadow job, so the report covers the set as that job sees
		// it.
		BackupSetBFS bfs = openSessionWithFlag(_sUserHome, _sBackupSetID, _sIndexKey, false);
		FileValidator validator = null;
		try
		{
			BackupSet backupSet = user.getBackupSet(_sBackupSetID);
			String backupDestination = "";
			if (backupSet != null)
			{
				// The destination name is the name of the set's OBS destination; it stays empty
				// when the user has no such backup set.
				backupDestination = backupSet.getDestinationSettings().getDestination(backupSet.getDestinationSettings().getObsDestinationID()).getName();
			}

			// The validator gets the session, the charset, the full-path flag and the destination
			// name; its backup handler receives the entries the report walks.
			validator = new FileValidator(user, _sBackupSetID, _sIndexKey, true, calculateStatistics, bfs, _sCharSet, includeFullPath, backupDestination);
			BSetValidator backupHandler = validator.getBackupHandler();

			try
			{
				// Order matters here: the report feeds the handler, complete and writeLog finish
				// the handler's log, and finish closes the validator's work before the set is
				// marked modified.
				bfs.writeReport(_w, includeChecksum, includePermission, includeDetails, includeFileList, backupHandler, writeXML, _sCharSet);
				backupHandler.complete();
				backupHandler.writeLog(user.getLongLoginName(), _sBackupSetID);
				validator.finish();
				bfs.markModified("[startBackup]", false);
			}
			finally
			{
				validator.close(user.getLongLoginName(), _sBackupSetID);
			}
		}
		finally
		{
			// closeWithIndex with a null key closes the session without handing a job key to the
			// release.
			closeWithIndex(bfs, null, false);
			if (validator != null)
				validator.close(user.getLongLoginName(), _sBackupSetID);
		}
	}

	public void removeJobIndex(String _sUserHome, String _sBackupSetID, String _sIndexKey)
	{
		// The session is opened without a shadow job; the job to clear is named only in clearJob
		// and in the release that follows.
		BackupSetBFS bfs = openSessionWithFlag(_sUserHome, _sBackupSetID, (String) null, false);
		try
		{
			bfs.clearJob(_sIndexKey);
		}
		finally
		{
			// Passing _sIndexKey on release lets the factory drop that job's index together with
			// the session.
			closeWithIndex(bfs, _sIndexKey, false);
		}
	}

	public void cleanUpBackupSet(String _sUserHome, String _sBackupSetID, String _sIndexKey)
	{
		// Unlike removeJobIndex, the job key is the shadow job of the session and the plain close
		// is used.
		BackupSetBFS bfs = openSessionWithFlag(_sUserHome, _sBackupSetID, _sIndexKey, false);
		try
		{
			bfs.cleanUp();
		}
		finally
		{
			close(bfs);
		}
	}

	/**
	 * Only BackupSetBFS sessions are checked for pending work; any other session type goes to the
	 * factory's release with all arguments unchanged.
	 */
	@Override
	public void releaseSession(BackupSetSystem session, String _sIndexKey, boolean isCleanTmp, boolean isForce)
	{
		// a session still in use elsewhere is released without its index key
		if (session instanceof BackupSetBFS && ((BackupSetBFS) session).getPendingCount() > 0)
			super.releaseSession(session, null, isCleanTmp, isForce);
		else
			super.releaseSession(session, _sIndexKey, isCleanTmp, isForce);
	}

	/**
	 * Builds one UserBackupSearcher over the open session with all the filter, output and
	 * temp-file options, runs it once, and writes its output to _w and the summary path.
	 */
	public void searchUserBackup(User user, String _sUserHome, String _sBackupSetID, String _sIndexKey, Writer _w, List _skipFiles, List includeFiles,
			BackupFileFilter fileFilter, boolean writeChecksum, boolean writePermission, boolean writeFileCount, boolean writeFileSize,
			boolean includeFullPath, File _fSummaryPath, String sCharset, boolean _blgExcludeTempFile, boolean _blgStripTempExt) throws IOException
	{
		// The session is opened on the user home and backup set, with the index key as the
		// shadow job. UserBackupSearcher still receives _sUserHome separately.
		BackupSetBFS bfs = openSessionWithFlag(_sUserHome, _sBackupSetID, _sIndexKey, false);
		try
		{
			UserBackupSearcher searcher = new UserBackupSearcher(user, bfs, _sUserHome, _sBackupSetID, _sIndexKey, _w, _skipFiles, includeFiles, fileFilter,
					writeChecksum, writePermission, writeFileCount, writeFileSize, includeFullPath, _fSummaryPath, _blgExcludeTempFile, _blgStripTempExt);
			searcher.search();
		}
		finally
		{
			closeWithIndex(bfs, null, false);
		}
	}

	public void closeJobIndex(String _sUserHome, String _sBackupSetID, String _sIndexKey)
	{
		// Opens the set without a shadow job only to release it at once with the given job key, so
		// the factory drops that job's index.
		BackupSetBFS bfs = openSessionWithFlag(_sUserHome, _sBackupSetID, (String) null, false);
		closeWithIndex(bfs, _sIndexKey, false);
	}

	public BackupFile getLinkToFullFile(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sFullBackupJob)
			throws BackupFileIncompleteException, BfsIndexException, BfsLookupException, DirHashException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Link-to-full entries are looked up by the full backup job and the index key; a
			// missing one raises DirHashException and an incomplete one
			// BackupFileIncompleteException, both naming the type "LD".
			BackupFile bf = bfs.findLinkToFull(_sFullBackupJob, _sIndexKey);
			if (bf == null)
			{
				throw new DirHashException("[BfsManager.GetLink2FullFile] File '" + _sIndexKey + "' in Job ='" + _sFullBackupJob + "'" + " Type='"
						+ "LD" + "' does not exists!");
			}
			if (!bf.isCompleted())
			{
				throw new BackupFileIncompleteException("[BfsManager.GetLink2FullFile] File '" + _sIndexKey + "' in Job ='" + _sFullBackupJob + "'" + " Type='"
						+ "LD" + "' does not complete!");
			}
			return bf;
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFile getBackupFileByPath(String _sUserHome, String _sBackupSetID, String _sTargetPath)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Resolves an entry by its target path; the result, null included, is returned as is.
			// getBackupFileOrFail uses this to follow link targets.
			BackupFile bf = bfs.getFileByTarget(_sTargetPath);
			return bf;
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFile getBackupFileForJob(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath, String _sType, String _sFullBackupJob)
			throws BfsException
	{
		// A null job key is refused before any session is opened; other values go on with path
		// checking off.
		if (_sIndexKey == null)
		{
			throw new BfsException("[BfsManager.getBacukpFile]Backup Job is null");
		}
		return getBackupFileChecked(_sUserHome, _sBackupSetID, _sIndexKey, _sPath, _sType, _sFullBackupJob, false);
	}

	public BackupFile getBackupFileChecked(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath, String _sType, String _sFullBackupJob,
			boolean isPathChecking) throws BackupFileIncompleteException, BfsIndexException, BfsLookupException, DirHashException
	{
		// Passes true for isGetIncompleteFile, which skips the strict first block of
		// getBackupFileOrFail and allows the link fallback.
		return getBackupFileOrFail(_sUserHome, _sBackupSetID, _sIndexKey, _sPath, _sType, _sFullBackupJob, isPathChecking, true);
	}

	/**
	 * Looks up a file by job, path, type and full backup job, falling back to link entries when
	 * the direct lookup fails, and rejects missing and incomplete results.
	 */
	public BackupFile getBackupFileOrFail(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath, String _sType, String _sFullBackupJob,
			boolean isPathChecking, boolean isGetIncompleteFile) throws BackupFileIncompleteException, BfsIndexException, BfsLookupException, DirHashException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// First lookup: the entry for exactly this job, path, type and full backup job.
			BackupFile bf = bfs.findFile(_sIndexKey, _sPath, _sType, _sFullBackupJob);
			// With isGetIncompleteFile false, a found entry that belongs to another backup job is
			// swapped for a link entry. The result must exist and be complete, so the fallback
			// below is never reached on this path.
			if (!isGetIncompleteFile)
			{
				if (bf != null && !bf.getBackupJob().equals(_sFullBackupJob))
				{
					// Checksum types "C" and "CD" look for an "LC" link and every other type for
					// "LD". _sType is reassigned, so later messages show the link type; for "CD"
					// with backup job J1 instead of J2, the search is for "LC".
					if ("C".equals(_sType) || "CD".equals(_sType))
						_sType = "LC";
					else
						_sType = "LD";
					BackupFile bfLink = bfs.findFile(_sIndexKey, _sPath, _sType, _sFullBackupJob);
					// The link is used only if it really belongs to the requested full backup job;
					// otherwise the first result is kept.
					if (bfLink != null && bfLink.getBackupJob().equals(_sFullBackupJob))
						bf = bfLink;
				}
				if (bf == null || !bf.isCompleted())
				{
					throw new DirHashException("[BfsManager.GetBackupFile] File '" + _sPath + "' in Job ='" + _sIndexKey + "'" + " FullBackupJob='"
							+ _sFullBackupJob + "' Type='" + _sType + "' does not exists!");
				}
			}

			if (bf == null)
			{
				// The fallback is tried only for types "F", "D" and "I"; other types go straight
				// to the not-found error.
				if ("F".equals(_sType) || "D".equals(_sType) || "I".equals(_sType))
				{
					for (BackupFile tempBFLink : (Iterable<BackupFile>) bfs.listLinks(_sIndexKey, _sPath, "LD", false))
					{
						// Checksum pair entries and link checksum entries are never taken as the
						// answer.
						if (tempBFLink.isChecksumPairFile() || tempBFLink.isLinkChecksumFile())
							continue;
						if (_sType.equals(tempBFLink.getType()))
						{
							// Without path checking, a candidate must belong to _sFullBackupJob;
							// with path checking, any backup job is allowed, but the candidate
							// must still sit in job _sIndexKey.
							if (!isPathChecking && !_sFullBackupJob.equals(tempBFLink.getBackupJob()))
								continue;
							if (_sIndexKey.equals(tempBFLink.getInBackupJob()))
							{
								bf = tempBFLink;
								break;
							}
						}
						else if (tempBFLink.isLinkFile())
						{
							// A link entry of another type is not returned itself; its target is
							// resolved through getBackupFileByPath, which opens its own session
							// for that lookup.
							if ((isPathChecking || _sFullBackupJob.equals(tempBFLink.getBackupJob())) && _sIndexKey.equals(tempBFLink.getInBackupJob()))
							{
								bf = getBackupFileByPath(_sUserHome, _sBackupSetID, tempBFLink.getTarget());
								break;
							}
						}
					}
				}
				// Covers both an empty fallback and a link target that resolved to null.
				if (bf == null)
				{
					throw new DirHashException("[BfsManager.GetBackupFile] File '" + _sPath + "' in Job ='" + _sIndexKey + "'" + " FullBackupJob='"
							+ _sFullBackupJob + "' Type='" + _sType + "' does not exists!");
				}
			}
			// Reached by every found entry; an entry that exists but is not finished raises
			// BackupFileIncompleteException instead of DirHashException.
			if (!bf.isCompleted())
			{
				throw new BackupFileIncompleteException("[BfsManager.GetBackupFile] File '" + _sPath + "' in Job ='" + _sIndexKey + "'" + " FullBackupJob='"
						+ _sFullBackupJob + "'" + " Type='" + _sType + "' does not complete!");
			}
			return bf;
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFile getChecksumFile(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sFullBackupJob, String _sPath, String _sOrder)
			throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Looks up the checksum entry by job, full backup job, path and order; a missing or
			// incomplete one is reported as IOException.
			BackupFile bf = bfs.findChecksumFile(_sIndexKey, _sFullBackupJob, _sPath, _sOrder);
			if (bf == null || !bf.isCompleted())
			{
				throw new IOException("[BfsManager.GetChkSumFile] UserHome='" + _sUserHome + "'" + " BackupSet='" + bfs.getBackupSetName() + " ("
						+ _sBackupSetID + ")'" + " Job='" + _sIndexKey + "'" + " Path='" + _sFullBackupJob + "'" + " Order='" + _sPath + "'"
						+ " does not exists!");
			}
			return bf;
		}
		finally
		{
			close(bfs);
		}
	}

	public Collection listBackupFilesWithCollection(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath)
	{
		// Default filter; the real work is in listBackupFilesByFilter.
		return listBackupFilesByFilter(_sUserHome, _sBackupSetID, _sIndexKey, _sPath, new BackupFileFilter());
	}

	public Collection listBackupFilesByFilter(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath, BackupFileFilter _ff)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Returns the session's collection for the job and path; the session is closed before
			// the caller uses it.
			return bfs.listFileCollection(_sIndexKey, _sPath, _ff);
		}
		finally
		{
			close(bfs);
		}
	}

	public BlockDb listBackupFileIterator(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath)
	{
		// Shortcut with a default filter and an empty previous target, so the listing starts from
		// the beginning.
		return iterateBackupFiles(_sUserHome, _sBackupSetID, _sIndexKey, _sPath, new BackupFileFilter(), "");
	}

	public BlockDb iterateBackupFiles(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sTargetFile, BackupFileFilter _ff,
			String _sPrevTargetFile)
	{
		// Missing files are not ignored in this variant.
		return iterateBackupFilesChecked(_sUserHome, _sBackupSetID, _sIndexKey, _sTargetFile, _ff, _sPrevTargetFile, false);
	}

	public BlockDb iterateBackupFilesChecked(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sTargetFile, BackupFileFilter _ff,
			String _sPrevTargetFile, boolean _blgIgnoreMissingFile)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// The returned BlockDb outlives the session closed below; collectBackupFiles, which
			// gets one through listBackupFileIterator, flushes it when done.
			return bfs.openFileDb(_sIndexKey, _sTargetFile, _ff, _sPrevTargetFile, _blgIgnoreMissingFile);
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFileCursor openBackupFileCursor(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath, BackupFileFilter _ff,
			String _sPrevTargetFile)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// On success the session stays open and is owned by the returned cursor together with
			// this manager.
			return new BackupFileCursor(this, bfs, bfs.iterateFilesFrom(_sIndexKey, _sPath, _ff, _sPrevTargetFile));
		}
		catch (Exception ex)
		{
			// The session is closed only when building the cursor fails; the exception then goes
			// on unchanged.
			close(bfs);
			throw ex;
		}
	}

	public BackupFileCursor openBackupFileCursorForPath(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileFilter _ff,
			String _sPrevTargetFile, String _sPath)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Same as openBackupFileCursor but iterates the job's files from _sPath through
			// iterateJobFiles.
			return new BackupFileCursor(this, bfs, bfs.iterateJobFiles(_sIndexKey, _ff, _sPath, _sPrevTargetFile));
		}
		catch (Exception ex)
		{
			close(bfs);
			throw ex;
		}
	}

	public BlockDb openBackupFileCursorFlag(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileFilter _ff, String _sPrevTargetFile,
			String _sPath, boolean _isLatest)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Returns the job database opened with the _isLatest flag; as with
			// iterateBackupFilesChecked, the session is closed before the caller uses it.
			return bfs.openJobDb(_sIndexKey, _ff, _sPath, _isLatest, _sPrevTargetFile);
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFileList listBackupFileRange(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sTargetFile, BackupFileFilter _ff,
			long _nFirst, long _nLast, String _sPrevTargetFile, boolean _blgIgnoreMissingFile)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Passes the first and last positions, the previous target and the ignore-missing flag
			// through to listFileRange unchanged.
			return bfs.listFileRange(_sIndexKey, _sTargetFile, _ff, _nFirst, _nLast, _sPrevTargetFile, _blgIgnoreMissingFile);
		}
		finally
		{
			close(bfs);
		}
	}

	public Collection listBackupFileSet(String _sUserHome, String _sBackupSetID, String _sIndexKey)
	{
		// Default filter; the real work is in listBackupFileSetFiltered.
		return listBackupFileSetFiltered(_sUserHome, _sBackupSetID, _sIndexKey, new BackupFileFilter());
	}

	public Collection listBackupFileSetFiltered(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileFilter _ff)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Lists the whole job's files under the filter; the collection is returned after the
			// session closes.
			return bfs.listJobFileCollection(_sIndexKey, _ff);
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFileList listBackupFileSince(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile)
	{
		// Starts after _sPrevTargetFile with first 0 and last -1, the values getFullBackupFile
		// also passes for a full listing, and empty current and anchor targets.
		return listBackupFileRangeDefault(_sUserHome, _sBackupSetID, _sIndexKey, new BackupFileFilter(), 0, -1, _sPrevTargetFile, false);
	}

	public BackupFileList listBackupFileSinceAll(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile)
	{
		// Same as listBackupFileSince except that the append flag is true.
		return listBackupFileRangeFull(_sUserHome, _sBackupSetID, _sIndexKey, new BackupFileFilter(), 0, -1, _sPrevTargetFile, false, "", "", true);
	}

	public BackupFileList listBackupFileRangeDefault(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileFilter _ff, long _nFirst,
			long _nLast, String _sPrevTargetFile, boolean _blgIgnoreMissingFile)
	{
		// Fills in empty current and anchor target files and goes on to the full variant.
		return listBackupFileRangeWithPaths(_sUserHome, _sBackupSetID, _sIndexKey, _ff, _nFirst, _nLast, _sPrevTargetFile, _blgIgnoreMissingFile, "", "");
	}

	public BackupFileList listBackupFileRangeWithPaths(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileFilter _ff, long _nFirst,
			long _nLast, String _sPrevTargetFile, boolean _blgIgnoreMissingFile, String _sCurrentTargetFile, String _sAnchorTargetFile)
	{
		// Fixes the append flag to false; listBackupFileSinceAll is the only shown caller that
		// passes true.
		return listBackupFileRangeFull(_sUserHome, _sBackupSetID, _sIndexKey, _ff, _nFirst, _nLast, _sPrevTargetFile, _blgIgnoreMissingFile,
				_sCurrentTargetFile, _sAnchorTargetFile, false);
	}

	public BackupFileList listBackupFileRangeFull(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileFilter _ff, long _nFirst,
			long _nLast, String _sPrevTargetFile, boolean _blgIgnoreMissingFile, String _sCurrentTargetFile, String _sAnchorTargetFile, boolean _blgAppend)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Every selector reaches listJobRange unchanged, with the job key first.
			return bfs.listJobRange(_sIndexKey, _ff, _nFirst, _nLast, _sPrevTargetFile, _blgIgnoreMissingFile, _sCurrentTargetFile, _sAnchorTargetFile,
					_blgAppend);
		}
		finally
		{
			close(bfs);
		}
	}

	public BlockDb listBackupFileByJob(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile, BackupFileFilter _ff,
			String _sCurrentTargetFile, boolean isIgnoreMissingFile)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Opens the job's file database from the previous and current target files; the
			// session is closed before the caller uses it.
			return bfs.openJobFileDb(_sIndexKey, _sPrevTargetFile, _ff, _sCurrentTargetFile, isIgnoreMissingFile);
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFileList listBackupFileByJobDefault(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile,
			BackupFileFilter _ff, String _sCurrentTargetFile)
	{
		// Fills in first 0, last -1 and ignore-missing false.
		return listBackupFileByJobRange(_sUserHome, _sBackupSetID, _sIndexKey, _sPrevTargetFile, _ff, 0, -1, _sCurrentTargetFile, false);
	}

	public BackupFileList listBackupFileByJobRange(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile,
			BackupFileFilter _ff, long _nFirst, long _nLast, String _sCurrentTargetFile, boolean _blgIgnoreMissingFile)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// listJobFileRange takes the previous target file first and the job key second, unlike
			// listJobRange.
			return bfs.listJobFileRange(_sPrevTargetFile, _sIndexKey, _ff, _nFirst, _nLast, _sCurrentTargetFile, _blgIgnoreMissingFile);
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFileIterator listBackupFileIteratorDefault(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath)
	{
		// Default filter; the real work is in listBackupFileIteratorWithFilter.
		return listBackupFileIteratorWithFilter(_sUserHome, _sBackupSetID, _sIndexKey, _sPath, new BackupFileFilter());
	}

	public BackupFileIterator listBackupFileIteratorWithFilter(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPath,
			BackupFileFilter _ff)
	{
		// This session is opened with a fixed, timestamp-shaped shadow job name instead of none,
		// unlike most lookups here.
		BackupSetBFS bfs = openBackupSession(_sUserHome, _sBackupSetID, "1970-01-01-00-00-00");
		try
		{
			BackupFileIterator iter = bfs.iterateFiles(_sIndexKey, _sPath, _ff);
			// As in listFiles, all entries are copied into a list so the returned iterator does
			// not depend on the closed session.
			ArrayList v = new ArrayList(16);
			while (iter.hasNext())
				v.add(iter.nextFile());
			return new BackupFileIterator(v.iterator(), null);
		}
		finally
		{
			close(bfs);
		}
	}

	public Collection deleteBackupSetData(String _sUserHome)
	{
		// Every name returned for the user is treated as a backup set ID and deleted with an empty
		// job key.
		Collection vBSIDs = listJobsForUser(_sUserHome);
		Iterator iterator = vBSIDs.iterator();
		while (iterator.hasNext())
		{
			String _sBackupSetID = (String) iterator.next();
			try
			{
				// The operation is registered under the last path part of the user home and the
				// set ID, and the end call in finally unregisters it even when the delete throws.
				// Such a throw still ends the loop for the remaining sets.
				ServerContext.getOperationMonitor().startOperation(PlatformFileUtil.getFileName(_sUserHome), _sBackupSetID,
						OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
				deleteBackupSet(_sUserHome, _sBackupSetID, "");
			}
			finally
			{
				ServerContext.getOperationMonitor().endOperation(PlatformFileUtil.getFileName(_sUserHome), _sBackupSetID,
						"API Delete Backup Data Operation");
			}
		}
		// Returns the same collection of set IDs that was walked, whether or not every delete
		// worked.
		return (vBSIDs);
	}

	public void deleteBackupSet(String _sUserHome, String _sBackupSetID, String _sIndexKey)
	{
		BackupSetBFS bfs = null;
		try
		{
			// A session that cannot be opened is logged and not rethrown, so the statistics reset
			// below still runs without deleting any files.
			bfs = openSessionFor(_sUserHome, _sBackupSetID);
		}
		catch (Throwable ex)
		{
			ServerContext.getSystemLog().logException("[deleteBackupSet]", ex, "", "", SystemLog.Type.SystemError);
		}

		try
		{
			String sUserName = new File(_sUserHome).getName();
			// The user is looked up by the last path part of the home directory.
			User user = ServerContext.getDbsManager().getUser(sUserName, "");

			if (bfs != null)
			{
				// Removes all stored data of the set through the session, only when a session
				// could be opened.
				bfs.deleteAll();
			}

			BackupSet bs = user.getBackupSet(_sBackupSetID, _sIndexKey);

			if (bs != null)
			{
				String backupDestination = "";
				Statistics statistics = null;
				if (bs != null)
				{
					backupDestination = bs.getDestinationSettings().getObsDestinationID();
					// Statistics are reset only when the set has a non-empty OBS destination ID;
					// otherwise nothing is reset.
					if (!"".equals(backupDestination))
					{
						statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
						statistics.reset();
					}
				}
			}
		}
		finally
		{
			if (bfs != null)
			{
				// Closing is guarded because the open above may have failed and left bfs null.
				close(bfs);
			}
		}
	}

	public void updateBackupFileStatus(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileCollector owner)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Removes the job from the set, with changes counted in owner.
			bfs.removeJob(_sIndexKey, owner);
		}
		finally
		{
			close(bfs);
		}
	}

	public void rebuildAllBackupSets(String _sUserHome, boolean _blgRebuildRecentData, User user) throws OperationException, IOException
	{
		// Only directories directly under the user's files directory are rebuilt; the directory
		// name is taken as the set ID and its path is kept for removal if no session opens.
		for (Iterator iter = ServerContext.getFileCache().listFiles(BackupSetBFS.getBackupFilesDir(_sUserHome).getPath()).iterator(); iter.hasNext();)
		{
			NamedRange entry = (NamedRange) iter.next();
			String _sPath = entry.getPath();
			if (entry.isDirectory())
				rebuildBackupSet(_sUserHome, entry.getName(), user, _sPath, _blgRebuildRecentData);
		}
	}

	public void rebuildBackupSet(String _sUserHome, String _sBackupSetID, User user, String _sPath, boolean _blgRebuildRecentData)
			throws OperationException, IOException
	{
		// Starts the rebuild with a failure count of 0, so a RebuildRetryException is queued
		// instead of rethrown.
		rebuildBackupSetAtLevel(_sUserHome, _sBackupSetID, user, _sPath, _blgRebuildRecentData, 0);
	}

	public void rebuildBackupSetAtLevel(String _sUserHome, String _sBackupSetID, User user, String _sPath, boolean _blgRebuildRecentData,
			int _nFailedInARow) throws OperationException, IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// A set whose session cannot be opened is treated as stale, and its whole directory is
			// deleted depth first.
			if (bfs == null)
			{
				deleteRecursive(ServerContext.getFileCache(), _sPath);
				return;
			}

			BackupFileCollector owner = null;

			try
			{
				owner = new BackupFileCollector();
				// currentSession is set just before doCrc and cleared in the finally below.
				currentSession = bfs;
				bfs.doCrc(_blgRebuildRecentData, owner, _nFailedInARow);
				// After a successful check the set's statistics are updated for job "0" from the
				// collector's totals.
				user.updateBackupSetStatistics(_sBackupSetID, "0", owner.getTotals());
			}
			catch (ServiceException ex2)
			{
				// A ServiceException is only logged as system info, and the method returns as if
				// the check had finished.
				ServerContext.getSystemLog().logException("[doCrc]", ex2, bfs.getUserHomePath(), "", SystemLog.Type.SystemInfo);
			}
			catch (RebuildRetryException oe)
			{
				// A retry that fails again is thrown to the caller: with _nFailedInARow 1 it
				// propagates, while with 0 the failure is added to failedRebuilds.
				if (_nFailedInARow > 0)
					throw (oe);
				// queued for another attempt
				failedRebuilds.add(user.getName() + "+" + _sBackupSetID + "+" + _nFailedInARow);
			}
		}
		finally
		{
			currentSession = null;
			close(bfs);
		}
	}

	public void updateBackupFileInSet(BackupFile _bf, String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileCollector owner)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// No session means nothing to check, and the method returns at once.
			if (bfs == null)
				return;
			// Checks the single file against the given job, passing -1 and true through to
			// doCrcFile.
			bfs.doCrcFile(_bf, -1, true, _sIndexKey, owner);
		}
		finally
		{
			close(bfs);
		}
	}

	public ArrayList getFailedRebuilds()
	{
		// Returns the live list, not a copy.
		return failedRebuilds;
	}

	/**
	 * Rebuilds one backup set or, with ID "ALL", every matching set under the user's files
	 * directory. It refreshes each rebuilt set's statistics and returns either the last set's
	 * stats or the sum over all sets.
	 */
	public BackupStats rebuildUserBFS(String _sUserHome, RebuildSetting _rbsJob, User user) throws IOException
	{
		BackupStats bftAll = new BackupStats();
		FileCache fileCache = ServerContext.getFileCache();
		Collection vSets = fileCache.listFiles(BackupSetBFS.getBackupFilesDir(_sUserHome).getPath());

		BackupStats bftCur = new BackupStats();

		// With no set directories at all, every backup set of the user gets statistics from empty
		// stats (all zeros) and is marked complete, and the zeros are added to the totals.
		if (vSets.size() == 0)
		{
			for (Iterator<BackupSet> bsList = user.getBackupSetList().iterator(); bsList.hasNext();)
			{
				BackupSet bs = bsList.next();
				updateSetStatistics(user, bs, bs.getID(), bftAll, new BackupStats());
			}
		}
		else
		{
			for (Iterator iter = vSets.iterator(); iter.hasNext();)
			{
				NamedRange entry = (NamedRange) iter.next();
				String _sPath = entry.getPath();
				if (entry.isDirectory())
				{
					String _sBSID = entry.getName();
					// A directory is processed when the job targets "ALL" or names exactly this
					// set; any other directory only adds the set's stored statistics to the
					// totals.
					if ("ALL".equals(_rbsJob.getBackupSetId()) || _sBSID.equals(_rbsJob.getBackupSetId()))
					{
						BackupSet bs = user.getBackupSet(_sBSID);

						// Only sets that exist and use the V6 index are rebuilt; others are passed
						// over without changing the totals.
						if (bs != null && Util.isV6Index(bs))
						{
							BackupSetBFS bfs = openSessionFor(_sUserHome, _sBSID);
							String status = "";
							try
							{
								// The finally block below ends this operation on every path, the
								// continue statements included, and closes the session when one
								// was opened.
								ServerContext.getOperationMonitor().startOperation(user.getLongLoginName(), _sBSID, OpnRebuild.class.getName(),
										"Rebuild Operation");
								if (bfs == null)
								{
									// A set directory without a usable session is deleted, and the
									// loop moves on.
									deleteRecursive(fileCache, _sPath);
									continue;
								}

								// A set with a running backup is not rebuilt; the skip is logged
								// and its stored statistics are added to the totals instead.
								if (ServerContext.getBackupMonitor().isBackupRunning(user.getLongLoginName(), bfs.getBackupSetId()))
								{
									String skipMessages[] = {
											"[BfsManager.rebuildUserBFS] The rebuild is skipped on the running backup set " + bfs.getBackupSetName() + "("
													+ bfs.getBackupSetId() + ") of user " + user.getName() };

									ServerContext.getSystemLog().logMessage(skipMessages[0], user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);

									fillDataStatistics(user, _sBSID, bftAll);
									continue;
								}

								bftCur = new BackupStats();
								status = user.getStatus(false);
								// The user is marked SUSPENDED during the rebuild, and the earlier
								// status is restored in the finally below even when the rebuild
								// throws.
								user.setStatus("SUSPENDED");

								try
								{
									bfs.rebuild(bftCur, _rbsJob);
								}
								finally
								{
									user.setStatus(status);
								}

								bfs.markModified("[rebuildUserBFS]", false);

								// When the rebuild changed the user profile, the user is reloaded
								// so the statistics below go to the fresh copy. A failed reload is
								// logged and the old copy is kept.
								if (user.profileModified())
								{
									try
									{
										user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
									}
									catch (Exception ex)
									{
										ServerContext.getSystemLog().logException("[login]", ex, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
									}
								}

								// The set is fetched again from the possibly reloaded user before
								// its statistics are written.
								updateSetStatistics(user, user.getBackupSet(_sBSID), _sBSID, bftAll, bftCur);

								String sName = user.getName();
								String sOwner = user.getOwner();
								// Users with an owner are logged as "name (owner display name)"
								// when that admin exists.
								if (sOwner.length() > 0)
								{
									Admin a = CbsServer.getInstance().getAdmin(sOwner);
									if (a != null)
										sName = sName + " (" + a.getDisplayName() + ")";
								}

								String sInfoMessage = "";

								// In MessageFormat, '' gives one literal quote, so the output
								// reads User='name'. The sizes and counts come from bftAll, so
								// each line shows the totals reached so far, not only this set.
								String sMsgFormat = "User=''{0}'' BackupSet=''{1}'' DataSize={2} DataSize={3} DataFileNo={4} RetentionSize={5} RetentionSize={6} RetentionFileNo={7} Home=''{8}''";
								sInfoMessage = MessageFormat.format(sMsgFormat,
										new Object[] { sName, bs.getName(), NumberUtil.formatSize(bftAll.dataCompressedSize),
												NumberUtil.formatSize(bftAll.dataUncompressedSize), new Long(bftAll.dataFileCount),
												NumberUtil.formatSize(bftAll.retentionCompressedSize),
												NumberUtil.formatSize(bftAll.retentionUncompressedSize), new Long(bftAll.retentionFileCount),
												_sUserHome });

								ServerContext.getSystemLog().logMessage(sInfoMessage, user.getName(), "", SystemLog.Type.RoutineJobInfo);
							}
							finally
							{
								ServerContext.getOperationMonitor().endOperation(user.getLongLoginName(), _sBSID, "Rebuild Operation");

								if (bfs != null)
								{
									close(bfs);
								}
							}
						}
					}
					else
					{
						fillDataStatistics(user, _sBSID, bftAll);
					}
				}
			}
		}

		// For a single set the stats of the last rebuilt set are returned, or empty stats if none
		// was rebuilt. For "ALL", the sum is returned, including stored statistics added for
		// skipped sets.
		if (!"ALL".equals(_rbsJob.getBackupSetId()))
		{
			return bftCur;
		}
		return bftAll;
	}

	/**
	 * Writes a rebuilt set's data and retention figures to its OBS destination, marks its index
	 * complete, adds the figures to bftAll and, when the stored totals look empty, recomputes
	 * them.
	 */
	private void updateSetStatistics(User user, BackupSet bs, String _sBSID, BackupStats bftAll, BackupStats bftCur)
	{
		// An unknown set returns before anything is added to bftAll.
		if (bs == null)
			return;

		String backupDestination = "";

		Statistics statistics = new Statistics();
		if (bs != null)
		{
			backupDestination = bs.getDestinationSettings().getObsDestinationID();
			// Without an OBS destination ID, the figures go into a new Statistics object that is
			// not stored anywhere.
			if (!"".equals(backupDestination))
			{
				statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
			}
		}

		if (statistics != null)
		{
			// Both areas are replaced with bftCur's counts and sizes, not added to.
			statistics.setStatistics(StatisticsBean.Type.DATA_AREA, bftCur.dataFileCount, bftCur.dataCompressedSize, bftCur.dataUncompressedSize);
			statistics.setStatistics(StatisticsBean.Type.RETENTION_AREA, bftCur.retentionFileCount, bftCur.retentionCompressedSize,
					bftCur.retentionUncompressedSize);
		}
		if (!"".equals(backupDestination))
		{
			bs.getDestinationSettings().getDestination(backupDestination).setStatistics(statistics);
		}

		IndexSettings enry = bs.getIndexSettings();
		// The index settings are marked complete and as containing everything once statistics are
		// written.
		enry.setComplete(true);
		enry.setContainAll(true);

		// All six figures of bftCur are added to the running total, so totals over several sets
		// are plain sums.
		bftAll.addDataFileCount(bftCur.dataFileCount);
		bftAll.addDataCompressedSize(bftCur.dataCompressedSize);
		bftAll.addDataUncompressedSize(bftCur.dataUncompressedSize);
		bftAll.addRetentionFileCount(bftCur.retentionFileCount);
		bftAll.addRetentionCompressedSize(bftCur.retentionCompressedSize);
		bftAll.addRetentionUncompressedSize(bftCur.retentionUncompressedSize);

		try
		{
			// Recomputes upload and restore totals only when one of them looks empty; failures are
			// logged so the rebuild of the next set goes on.
			if (hasEmptyStatistics(bs))
			{
				updateBackupSetTotals(user, _sBSID);
			}
		}
		catch (Exception ex)
		{
			ServerContext.getSystemLog().logException("[BfsManager.rebuildUserBFS] Unable to rebuild backup set statistics", ex, user.getLongLoginName(),
					"", SystemLog.Type.RoutineJobError);
		}
	}

	/**
	 * Reports whether any upload or restore total of the set's OBS destination is missing. It also
	 * stores the Statistics object back on that destination.
	 */
	private boolean hasEmptyStatistics(BackupSet bs)
	{
		String backupDestination = "";
		Statistics statistics = new Statistics();
		if (bs != null)
		{
			backupDestination = bs.getDestinationSettings().getObsDestinationID();
			if (!"".equals(backupDestination))
			{
				statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
			}
		}

		StatisticsBean totalBackup = statistics.getTotalBackup();
		StatisticsBean totalRestore = statistics.getTotalRestore();

		if (!"".equals(backupDestination))
		{
			bs.getDestinationSettings().getDestination(backupDestination).setStatistics(statistics);
		}
		// True when any of the four figures is zero or less: 10 uploaded files of 5000 bytes with
		// no restores still gives true.
		return totalBackup.getCompressedSize() <= 0 || totalBackup.getFileCount() <= 0 || totalRestore.getCompressedSize() <= 0
				|| totalRestore.getFileCount() <= 0;
	}

	private void updateBackupSetTotals(User user, String _sBSID) throws DbsException, IOException
	{
		// Upload totals are done before restore totals; an exception in the first stops the
		// second.
		updateBackupSetTotalUpload(user, _sBSID);
		updateBackupSetRestore(user, _sBSID);
	}

	private void updateBackupSetTotalUpload(User user, String _sBSID) throws DbsException
	{
		BackupJobManager backupJobManager = new BackupJobManager();
		long nTotalUsage = 0;
		long nTotalFiles = 0;

		// Job data is looked for in <home>/db/BackupSet and <home>/db/CdpBackupSet; with neither
		// present, the total upload is set to zero files and zero bytes.
		File f = new File(user.getHomeDir(), "db");
		File fBS = new File(f, "BackupSet");
		File fCdpBS = new File(f, "CdpBackupSet");

		boolean blgHas_backupset_detaildb = fBS.exists();
		boolean blgHas_customized_cdp_detaildb = fCdpBS.exists();

		if (!blgHas_backupset_detaildb && !blgHas_customized_cdp_detaildb)
		{
			BackupSet bs = user.getBackupSet(_sBSID);

			if (bs == null)
			{
				return;
			}

			String backupDestination = "";
			Statistics statistics = new Statistics();
			if (bs != null)
			{
				backupDestination = bs.getDestinationSettings().getObsDestinationID();
				if (!"".equals(backupDestination))
				{
					statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
				}
			}

			// setStatistics writes the zero counts, not an addition.
			statistics.setStatistics(StatisticsBean.Type.TOTAL_BACKUP, nTotalFiles, 0, nTotalUsage);

			return;
		}

		try
		{
			BlockDb backupJobDataBlock = ServerContext.getDbsManager().openBackupJobDb(user, _sBSID, false);
			try
			{
				Iterator itr = backupJobDataBlock.iterateAll();
				BackupJobDetail bjd;
				while (itr.hasNext())
				{
					BackupJobRow backupJob = (BackupJobRow) itr.next();
					String sBackupJobID = backupJob.getBackupJob();

					// Rows without a job ID and rows of customized retention policy jobs are not
					// counted.
					if ("".equals(sBackupJobID) || backupJob.getCustomizedRetentionPolicyJob())
						continue;
					if (backupJob.getCdp())
						sBackupJobID = sBackupJobID.substring(0, 10) + "-00-00-00"; // start of the given date
					try
					{
						// New, updated and delta sizes are summed, plus 1536 bytes for each
						// deleted file and directory. With 1000, 200 and 50 bytes, 2 deletions and
						// 3 directories, usage grows by 1250 + 5 × 1536 = 8930.
						bjd = backupJobManager.getJobDetail(user, _sBSID, sBackupJobID, backupJob.getCdp());
						nTotalUsage += (bjd.newFileSize + bjd.updatedFileSize + bjd.deltaFileSize);
						for (int i = 0; i < (bjd.deletedFileCount + bjd.dirCount); i++)
							nTotalUsage += 1536L;

						// The file count adds new, updated, delta and deleted files and
						// directories; the example above adds its three file counts plus 5.
						nTotalFiles += (bjd.newFileCount + bjd.updatedFileCount + bjd.deltaFileCount + bjd.deletedFileCount + bjd.dirCount);
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
						// A job detail that cannot be read ends the pass as BackupSetException,
						// which the outer catch wraps again as DbsException.
						throw new BackupSetException("[BfsManager.updateBackupSetTotalUpload] " + ioe.getMessage(), ioe);
					}
				}

				BackupSet bs = user.getBackupSet(_sBSID);

				if (bs == null)
				{
					return;
				}

				String backupDestination = "";
				Statistics statistics = new Statistics();
				if (bs != null)
				{
					backupDestination = bs.getDestinationSettings().getObsDestinationID();
					if (!"".equals(backupDestination))
					{
						statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
					}
				}

				// Unlike the no-database case, the totals go through updateStatistics instead of
				// setStatistics.
				statistics.updateStatistics(StatisticsBean.Type.TOTAL_BACKUP, nTotalFiles, 0, nTotalUsage);

				if (!"".equals(backupDestination))
				{
					bs.getDestinationSettings().getDestination(backupDestination).setStatistics(statistics);
				}

			}
			finally
			{
				// The job database is rolled back in finally, so reading it leaves no pending
				// changes.
				backupJobDataBlock.rollback();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new DbsException(e.getMessage(), e);
		}
	}

	private void updateBackupSetRestore(User user, String _sBSID) throws IOException
	{
		DbsManager dbs = ServerContext.getDbsManager();
		RestoreLogManager rlgMgr = dbs.getRestoreLogManager();
		boolean blgHasRestore = false;
		long nTotalUsage = 0;
		long nTotalFiles = 0;

		// Restore totals come from <home>/db/RestoreLog; without it, the total restore is set to
		// zero.
		File f = new File(user.getHomeDir(), "db");
		f = new File(f, "RestoreLog");

		if (!f.exists())
		{
			BackupSet bs = user.getBackupSet(_sBSID);

			if (bs == null)
			{
				return;
			}

			String backupDestination = "";
			Statistics statistics = new Statistics();
			if (bs != null)
			{
				backupDestination = bs.getDestinationSettings().getObsDestinationID();
				if (!"".equals(backupDestination))
				{
					statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
				}
			}

			if (statistics != null)
			{
				statistics.setStatistics(StatisticsBean.Type.TOTAL_RESTORE, nTotalFiles, 0, nTotalUsage);
			}
			return;
		}

		// Every restore report of the user is read, one per date stamp.
		String[] dateStamps = dbs.listRestoreLogDates(user.getHomeDir());
		for (int i = 0; i < dateStamps.length; i++)
		{
			String sTimeStamp = dateStamps[i];
			try
			{

				RestoreReport2 rpt = new RestoreReport2();
				rlgMgr.loadReport(user, sTimeStamp, rpt);

				RestoreLogEntry m;
				for (Iterator j = rpt.entries.iterator(); j.hasNext();)
				{
					m = (RestoreLogEntry) j.next();

					// One entry with this set ID is enough to mark that the set was restored at
					// least once.
					if (_sBSID.equals(m.getBackupSetId()))
						blgHasRestore = true;
					// Each "start" and "end" entry is counted in fileCount but is not a file, so
					// each removes one: a report with fileCount 12 and one of each counts 10.
					if ("start".equals(m.getType()))
						rpt.fileCount--;
					else if ("end".equals(m.getType()))
					{
						rpt.fileCount--;
					}
				}
				// Sizes and counts are added for every report, not only for entries of this set.
				nTotalUsage = nTotalUsage + rpt.totalSize;
				nTotalFiles = nTotalFiles + rpt.fileCount;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				// Any failure while reading reports ends the pass as IOException carrying only the
				// message.
				throw new IOException(ex.getMessage());
			}
		}

		BackupSet bs = user.getBackupSet(_sBSID);

		if (bs == null)
		{
			return;
		}

		String backupDestination = "";
		Statistics statistics = new Statistics();
		if (bs != null)
		{
			backupDestination = bs.getDestinationSettings().getObsDestinationID();
			if (!"".equals(backupDestination))
			{
				statistics = bs.getDestinationSettings().getDestination(backupDestination).getStatistics();
			}
		}

		StatisticsBean totalRestore = new StatisticsBean();
		if (statistics != null)
		{
			totalRestore = statistics.getTotalRestore();
		}
		// The totals are written into the destination's total-restore bean only when this set
		// appears in some report; otherwise the bean is zeroed.
		if (blgHasRestore)
		{
			totalRestore.setFileCount(nTotalFiles);
			totalRestore.setCompressedSize(nTotalUsage);
		}
		else
		{
			totalRestore.setFileCount(0);
			totalRestore.setCompressedSize(0);
		}
	}

	/**
	 * Deletes a path through the file cache, depth first, so each directory is emptied before it
	 * is deleted itself. A path that does not exist is left alone.
	 */
	private static void deleteRecursive(FileCache fc, String _sPath) throws IOException
	{
		if (!fc.exists(_sPath))
		{
			return;
		}
		if (fc.isFile(_sPath))
		{
			deletePath(fc, _sPath);
			return;
		}
		Iterator iter = fc.listFiles(_sPath).iterator();
		while (iter.hasNext())
		{
			NamedRange entry = (NamedRange) iter.next();
			// Plain files inside a directory are removed one by one through their child path.
			String _sChildPath = _sPath + File.separator + entry.getName();
			if (entry.isDirectory())
			{
				deleteRecursive(fc, _sChildPath);
			}
			else
				deletePath(fc, _sChildPath);
		}

		deletePath(fc, _sPath);
	}

	public void saveBackupFileWithTree(String _sUserHome, String _sBackupSetID, String _sChkSumJob, String _sIndexKey, String _sPath, String _sType,
			BackupFileCollector owner, String _sShadowJob) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Checksum paths are sorted in natural string order before the merge.
			ArrayList checksumPaths = bfs.listChecksumPaths();
			Collections.sort(checksumPaths);
			// Merges checksum files of the given type into the job; mergeBackupFilesWithList is
			// the same without a type.
			bfs.mergeChecksumFilesOfType(checksumPaths, _sChkSumJob, _sIndexKey, _sPath, _sType, owner, _sShadowJob);
			FileCache fc = ServerContext.getFileCache();
			// Afterwards the CRC log directory for the shadow job, under the session's CRC log
			// directory, is created if missing.
			String _sCurrentJobCrcLogPath = new File(bfs.getCrcLogDir().getAbsolutePath(), _sShadowJob).getAbsolutePath();
			_sCurrentJobCrcLogPath = new String(_sCurrentJobCrcLogPath);
			if (!fc.exists(_sCurrentJobCrcLogPath))
				fc.mkdirs(_sCurrentJobCrcLogPath);
		}
		finally
		{
			close(bfs);
		}
	}

	public void mergeBackupFilesWithList(String _sUserHome, String _sBackupSetID, String _sChkSumJob, String _sIndexKey, String _sPath,
			BackupFileCollector owner, String _sShadowJob) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			ArrayList checksumPaths = bfs.listChecksumPaths();
			Collections.sort(checksumPaths);
			// Same merge as saveBackupFileWithTree but with no type given; the CRC log directory
			// for the shadow job is created the same way.
			bfs.mergeChecksumFiles(checksumPaths, _sChkSumJob, _sIndexKey, _sPath, owner, _sShadowJob);
			FileCache fc = ServerContext.getFileCache();
			String _sCurrentJobCrcLogPath = new File(bfs.getCrcLogDir().getAbsolutePath(), _sShadowJob).getAbsolutePath();
			_sCurrentJobCrcLogPath = new String(_sCurrentJobCrcLogPath);
			if (!fc.exists(_sCurrentJobCrcLogPath))
				fc.mkdirs(_sCurrentJobCrcLogPath);
		}
		finally
		{
			close(bfs);
		}
	}

	public void setBackupIndex(String _sUserHome, String _sBackupSetID, int nLastNShadowJob, BackupFileCollector owner)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Passes the count straight to removeOldJobs; the choice of jobs to remove is made
			// there.
			bfs.removeOldJobs(nLastNShadowJob, owner);
		}
		finally
		{
			close(bfs);
		}
	}

	public void setBackupTimeZoneIndex(String _sUserHome, String _sBackupSetID, TimeZone _tz, int nDailyShadowJob, BackupFileCollector owner)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// The time zone and count are handed to removeJobsByTime.
			bfs.removeJobsByTime(_tz, nDailyShadowJob, owner);
		}
		finally
		{
			close(bfs);
		}
	}

	public void setBackupTimeZoneFiles(String _sUserHome, String _sBackupSetID, TimeZone _tz, ArrayList vRetentionPeriodNames, File dDB,
			BackupFileCollector owner) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Removal by custom retention periods, using the given period names and database file.
			bfs.removeJobsByCustomSetting(_tz, vRetentionPeriodNames, dDB, owner);
		}
		finally
		{
			close(bfs);
		}
	}

	private final static void deletePath(FileCache _fc, String _sPath)
	{
		// With BFS debugging on, each deletion is logged with the thread name and path before it
		// happens.
		if (DebugFlags2.bfsDebug)
		{
			String _sThreadName = Thread.currentThread().getName();
			ServerContext.getSystemLog().logMessage(" [Thread] " + _sThreadName + "[BfsManager][delDebug] Path='" + _sPath + "'", "", "",
					SystemLog.Type.SystemInfo);
		}
		_fc.delete(_sPath);
	}

	public void writeBackupFileReport(String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile, Writer _w,
			boolean includeChecksum, boolean includePermission, boolean includeDetails, boolean includeFileList, String _sCharset) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Writes the job's file report starting after the previous target file, with the
			// include flags as given.
			bfs.writeFileReport(_sIndexKey, _sPrevTargetFile, _w, includeChecksum, includePermission, includeDetails, includeFileList, _sCharset);
		}
		finally
		{
			close(bfs);
		}
	}

	public void writeBackupFileEntry(String _sUserHome, String _sBackupSetID, BackupFile bf, Writer _w, boolean includeChecksum, boolean includePermission,
			boolean includeDetails, boolean writeXML) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Writes one entry in text or XML form, depending on writeXML.
			bfs.writeFileEntry(bf, _w, includeChecksum, includePermission, includeDetails, writeXML);
		}
		finally
		{
			close(bfs);
		}
	}

	public void writeIndexReport(User user, String _sUserHome, String _sBackupSetID, String _sIndexKey, String _sPrevTargetFile, String _sCharset, Writer _w)
			throws IOException
	{
		File logFile = BackupSetBFS.getIndexDir(_sUserHome, _sBackupSetID);
		// The session comes from the location of index.bdb in the set's index directory, so home
		// and set ID are recovered by openSessionForFile's path parsing.
		BackupSetBFS bfs = openSessionForFile(new File(logFile, "index.bdb"));
		try
		{
			bfs.writeIndexReport(_sIndexKey, _sPrevTargetFile, _sCharset, new ArrayList(), _w);
		}
		finally
		{
			close(bfs);
		}
	}

	public boolean searchBackupFiles(BackupFileSearcher searcher, Locale locale)
	{
		// Runs the searcher directly; no session is opened here.
		return searcher.search(locale);
	}

	public void updateBackupFileList(String _sUserHome, String _sBackupSetID, String _sJobDirName, String _sPrevTargetFile, BackupFileCollector owner)
			throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Updates the file list of the named job directory from the previous target file on.
			bfs.updateFileList(_sJobDirName, _sPrevTargetFile, owner);
		}
		finally
		{
			close(bfs);
		}
	}

	// derives the user home and the backup set ID from the location of the data file
	public BackupSetBFS openSessionForFile(File dataFile) throws IOException
	{
		String fn = dataFile.getAbsolutePath();
		String _sBackupSetID = "";
		String key = "";

		// The path needs at least two separators, one before the file name and one before its
		// parent, or IOException is raised.
		int iLastSeparator = fn.lastIndexOf(File.separator);
		if (iLastSeparator == -1)
			throw new IOException("[Bfs.listBackupFiles] iLastSeparator==-1");
		int i2LastSeparator = fn.lastIndexOf(File.separator, iLastSeparator - 1);
		if (i2LastSeparator == -1)
			throw new IOException("[Bfs.listBackupFiles] i2LastSeparator==-1");

		File fParent = dataFile.getParentFile();
		// A parent named "root", or a four-character name starting "0x", means the file lies deep
		// in a job tree; any other parent is taken as the set directory.
		if (!fParent.getName().equals("root") && !(fParent.getName().indexOf("0x") == 0 && fParent.getName().length() == 4))
		{
			// Plain case: in "/u/home/files/S1/index.bdb" the set ID is "S1" and the key is
			// everything before the grandparent, "/u/home".
			_sBackupSetID = fn.substring(i2LastSeparator + 1, iLastSeparator);
			int i3LastSeparator = fn.lastIndexOf(File.separator, i2LastSeparator - 1);
			if (i3LastSeparator == -1)
				throw new IOException("[Bfs.listBackupFiles] i3LastSeparator==-1");
			key = fn.substring(0, i3LastSeparator);
		}
		else
		{
			// Deep case: every extra level needs another separator, and a missing one raises
			// IOException.
			String keyId = fn.substring(i2LastSeparator + 1, iLastSeparator);
			int i3LastSeparator = fn.lastIndexOf(File.separator, i2LastSeparator - 1);
			if (i3LastSeparator == -1)
				throw new IOException("[Bfs.listBackupFiles] i3LastSeparator==-1");
			int i4LastSeparator = fn.lastIndexOf(File.separator, i3LastSeparator - 1);
			if (i4LastSeparator == -1)
				throw new IOException("[Bfs.listBackupFiles] i4LastSeparator==-1");
			int i5LastSeparator = fn.lastIndexOf(File.separator, i4LastSeparator - 1);
			if (i5LastSeparator == -1)
				throw new IOException("[Bfs.listBackupFiles] i5LastSeparator==-1");
			if ("root".equals(keyId))
			{
				// Under "root" the set ID is the third directory above the file and the key ends
				// before the fourth: "/u/home/files/S1/J/root/x" gives "S1" and "/u/home".
				_sBackupSetID = fn.substring(i4LastSeparator + 1, i3LastSeparator);
				key = fn.substring(0, i5LastSeparator);
			}
			else
			{
				int i6LastSeparator = fn.lastIndexOf(File.separator, i5LastSeparator - 1);
				if (i6LastSeparator == -1)
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				int i7LastSeparator = fn.lastIndexOf(File.separator, i6LastSeparator - 1);
				if (i7LastSeparator == -1)
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				int i8LastSeparator = fn.lastIndexOf(File.separator, i7LastSeparator - 1);
				if (i8LastSeparator == -1)
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");

				// Under a "0x.." directory, two more levels are skipped:
				// "/u/home/files/S1/a/b/c/d/0xab/x" gives set ID "S1" and key "/u/home".
				_sBackupSetID = fn.substring(i7LastSeparator + 1, i6LastSeparator);
				key = fn.substring(0, i8LastSeparator);
			}
		}

		// The derived key is used as the user home for the session.
		BackupSetBFS bfs = openSessionFor(key, _sBackupSetID);
		return bfs;
	}

	public void updateBackupFileEntry(String _sUserHome, String _sBackupSetID, BackupFile bf)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Saves the entry as given, with no job argument.
			bfs.saveFile(bf);
		}
		finally
		{
			close(bfs);
		}
	}

	private BackupSetBFS openSessionFor(String _sUserHome, String _sBackupSetID)
	{
		// No shadow job and no safe mode; this is the default for lookups.
		return openSessionWithFlag(_sUserHome, _sBackupSetID, (String) null, false);
	}

	private BackupSetBFS openBackupSession(String _sUserHome, String _sBackupSetID, String _sShadowJob)
	{
		// Same as openSessionFor but with a shadow job, used for operations bound to one job.
		return openSessionWithFlag(_sUserHome, _sBackupSetID, _sShadowJob, false);
	}

	private BackupSetBFS openSessionWithFlag(String _sUserHome, String _sBackupSetID, String _sShadowJob, boolean isSafeMode)
	{
		try
		{
			// Every session here is opened read-write.
			String sMode = "rw";
			PlatformFileUtil.getFileName(_sUserHome);
			String _sBackupSetIDName = "";
			try
			{
				// The user is found by the last path part of the home directory, and the set's
				// name is passed to the session; it stays empty when user or set is unknown.
				String _sKeyName = new File(_sUserHome).getName();
				User user = ServerContext.getDbsManager().getUser(_sKeyName, "");
				try
				{
					if (user != null)
					{
						BackupSet backupSet = user.getBackupSet(_sBackupSetID);
						if (backupSet != null)
						{
							_sBackupSetIDName = backupSet.getName();
						}
					}
				}
				catch (Exception ex)
				{
					ServerContext.getSystemLog().logException("[BfsManager.getBackupSet] Cannot get backup set name.", ex, user.getLongLoginName(), "",
							SystemLog.Type.SystemError);
				}
				// A missing user falls back to the given home, so opening goes on.
				File bfsBackupDir = new File(user != null ? user.getHomeDir() : _sUserHome, "files");
				new File(bfsBackupDir, _sBackupSetID);
				// The factory's openSession may reuse a pooled session or create one through
				// createSession; the settings and event manager come from ServerContext.
				BackupSetBFS bfs = (BackupSetBFS) openSession(_sUserHome, _sBackupSetID, _sBackupSetIDName, sMode, ServerContext.getBfsSettings(),
						_sShadowJob, isSafeMode, ServerContext.getEventManager());
				return bfs;
			}
			catch (BackupSetException ex)
			{
				// Only BackupSetException is wrapped, into BfsException naming the home; anything
				// else leaves through the outer catch unchanged.
				throw new BfsException("[BfsManager.getBackupSet][DbsException] Failed to login for " + "sUserHome='" + _sUserHome + "'", ex);
			}
		}
		catch (Throwable t)
		{
			// Any throwable, checked or not, is rethrown without being declared.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Chooses a validator class by the backup set's type; the checks run in a fixed order and the
	 * first match wins, with FileBSetValidator for any set that matches none.
	 */
	public static BSetValidator createBackupHandler(User user, String backupID, String jobdirName, boolean isValidateChecksum, BackupSetSystem bLog,
			boolean notAffectCreateTime)
	{
		BSetValidator backupHandler = null;
		BackupSet bs = user.getBackupSet(backupID);

		// If a set answered true to more than one check, the earlier branch would decide; Oracle
		// is tested first.
		if (bs.isOracleDBType())
			backupHandler = new OracleBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isMSSQLType())
			backupHandler = new MSSQLBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, null, "",
					notAffectCreateTime);
		else if (bs.isMySQLType())
			backupHandler = new MySQLBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isMSExchangeType())
			backupHandler = new MSExchangeBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(),
					bs.getApplicationVersion(), bLog, null, "", notAffectCreateTime);
		else if (bs.isLotusDominoType())
			backupHandler = new SimpleFileBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isLotusNotesType())
			backupHandler = new PlainFileBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isExMailMapiType())
			backupHandler = new StrictFileBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isSystemStateType())
			backupHandler = new SystemStateBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isShadowProtectBareMetalType())
			backupHandler = new BackupFileEntry(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isWinServer2008BareMetalType())
			backupHandler = new WinServer2008BSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else if (bs.isMsVmType())
			backupHandler = new MsVmBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, null, "",
					notAffectCreateTime);
		else if (bs.isVMwareType())
			backupHandler = new VMwareBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, "",
					notAffectCreateTime);
		else
			backupHandler = new FileBSetValidator(bs.getName(), backupID, jobdirName, isValidateChecksum, ServerContext.getBfsLogger(), bLog, null, "",
					notAffectCreateTime);

		return backupHandler;
	}

	/**
	 * Updates the entry in its own job with four fixed flag values, false, false, true and true,
	 * plus the caller's temp flag.
	 */
	public void updateBackupFileFlag(String _sUserHome, String _sBackupSetID, BackupFile bf, boolean blgTemp) throws BackupFileUpdateException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			bfs.updateFileWithFlags(bf.getInBackupJob(), bf, false, false, true, true, blgTemp);
		}
		finally
		{
			close(bfs);
		}
	}

	public void processBackupFiles(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFileCollector owner)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// The key may name several entries; each is resolved and verified in its own job.
			for (iBfsIndex victim : BfsIndexParser.parse(_sIndexKey))
			{
				try
				{
					BackupFile bf = bfs.resolveIndex(victim);

					bfs.verifyFile(bf.getInBackupJob(), bf, owner, false, false);
				}
				catch (DirHashException ignored)
				{
				}
				catch (BackupFileIncompleteException ignored)
				{
				}
			}
		}
		finally
		{
			close(bfs);
		}
	}

	public void processBackupFileWithLink(String _sUserHome, String _sBackupSetID, String _sIndexKey, BackupFile bfLink, BackupFileCollector owner)
			throws BackupFileUpdateException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			for (iBfsIndex vicitm : BfsIndexParser.parse(_sIndexKey))
			{
				try
				{
					BackupFile sourceFile = bfs.resolveIndex(vicitm);

					// The link's target path is worked out from the link's job, backup job, path
					// and type before the source is verified.
					String linkPath = bfs.getTargetPath(bfLink.getInBackupJob(), bfLink.getBackupJob(), bfLink.getFullPath(), bfLink.getType());
					bfs.verifyFile(sourceFile.getInBackupJob(), sourceFile, owner, false, false);
					// The link entry is rewritten to point at the source's job, backup job and
					// path, copying its permission, extra type and exist-after value.
					bfs.createLinkFile(bfLink, sourceFile.getInBackupJob(), sourceFile.getBackupJob(), sourceFile.getFullPath(),
							sourceFile.getFilePermission(), sourceFile.getExtType(), linkPath, sourceFile.getExistAfter(), owner);
				}
				catch (DirHashException ignored)
				{
				}
				catch (BackupFileIncompleteException ignored)
				{
				}
			}
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFile getFullBackupFile(String _sUserHome, String _sBackupSetID, String _sPath, String _sFullBackupJob, String _sType) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			BackupFile bf = null;
			// The file must exist and be complete in the "Current" job; otherwise IOException.
			BackupFile bf2 = bfs.findFile("Current", _sPath, _sType, _sFullBackupJob);
			if (bf2 == null || (!bf2.isCompleted()))
			{
				throw new IOException("[BfsManager.GetFullBackupFile] UserHome='" + _sUserHome + "'" + " BackupSet='" + bfs.getBackupSetName() + " ("
						+ _sBackupSetID + ")'" + " Backup By Job='" + _sFullBackupJob + "'" + " Path='" + _sPath + "'" + " Type='" + _sType + "'"
						+ " does not exists!");
			}
			String _sRealFilePath = _sPath;
			String _sRealJobName = "Current";
			String _sRealBackupJob = _sFullBackupJob;
			// A link in "Current" is followed: its target string is parsed into the job, backup
			// job and path that hold the data.
			if (bf2.isLinkFile())
			{
				iBfsIndex bfsIndex = iBfsIndex.parse(bf2.getTarget());
				_sRealJobName = bfsIndex.getJobName();
				_sRealBackupJob = bfsIndex.getBackupJob();
				_sRealFilePath = bfsIndex.getFilePath();
			}
			// When the path stays the same, the full copy is looked for among the entries of the
			// parent path from _sPath on, with append on. The first full-backup or link-to-full
			// entry wins, and checksum entries are passed over.
			if (_sPath.equals(_sRealFilePath))
			{
				BackupFileList fileIter = bfs.listJobRange(PlatformFileUtil.getParentPath(_sPath), new BackupFileFilter(), 0, -1, _sPath, false, "", "",
						true);
				Iterator iterator = fileIter.getFiles().iterator();
				while (iterator.hasNext())
				{
					BackupFile tempBFFull = (BackupFile) iterator.next();
					if (tempBFFull.isChecksumPairFile() || tempBFFull.isLinkChecksumFile())
						continue;
					if (tempBFFull.isFullBackupFile() || tempBFFull.isLink2Full())
					{
						bf = tempBFFull;
						break;
					}
				}
			}
			else
			{
				// A link to another path is resolved by that path's full backup instead.
				bf = bfs.findFullBackup(_sRealFilePath);
			}
			// The error names the resolved job, backup job and path, which differ from the request
			// when a link was followed.
			if (bf == null || (!bf.isCompleted()))
			{
				throw new IOException("[BfsManager.GetFullBackupFile] UserHome='" + _sUserHome + "'" + " BackupSet='" + bfs.getBackupSetName() + " ("
						+ _sBackupSetID + ")'" + " In Backup Job='" + _sRealJobName + "'" + " Backup By Job='" + _sRealBackupJob + "'" + " Path='"
						+ _sRealFilePath + "'" + " does not exists!");
			}
			return bf;
		}
		finally
		{
			close(bfs);
		}
	}

	public boolean checkBackupFileExists(User user, String _sBackupSetID, String _sIndexKey, String _sPath, ArrayList exFileSet, String _sCharset)
			throws IOException
	{
		boolean status = false;
		BackupSetBFS bfs = openSessionFor(user.getHomeDir(), _sBackupSetID);
		// The validator is built without validation or statistics, and with "0" as the destination
		// name, only to ask its backup handler about the file.
		FileValidator validator = new FileValidator(user, _sBackupSetID, _sIndexKey, false, false, bfs, _sCharset, false, "0");
		try
		{
			status = validator.getBackupHandler().containsFile(_sIndexKey, _sPath, exFileSet);
		}
		finally
		{
			// The session is closed before the validator is released.
			close(bfs);
			validator.release();
		}
		return status;
	}

	public void writeFileList(Writer _w, User user, String _sBackupSetID, ArrayList vblackupJob) throws IOException
	{
		BackupSetBFS bfs = openSessionFor(user.getHomeDir(), _sBackupSetID);
		try
		{
			// Writes the file list for the given backup jobs to _w.
			bfs.writeFileList(_w, vblackupJob);
		}
		finally
		{
			close(bfs);
		}
	}

	public void addBackupFileToList(String _sUserHome, String _sBackupSetID, ArrayList rtTargetRows, BackupFile bf, String _sFullBackupJob, String _sType,
			boolean includeMsExchangeSystemFile)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Adds rows for bf to rtTargetRows; the Exchange system file flag decides whether such
			// files are included.
			bfs.addTargetRows(_sUserHome, _sBackupSetID, rtTargetRows, bf, _sFullBackupJob, _sType, includeMsExchangeSystemFile);
		}
		finally
		{
			close(bfs);
		}
	}

	public BackupFile getBackupFileCopy(String _sUserHome, String _sBackupSetID, BackupFile bf)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Returns the session's counterpart entry for bf; the caller's object is not changed
			// here.
			BackupFile bfCopy = bfs.findCounterpart(bf);
			return bfCopy;
		}
		finally
		{
			close(bfs);
		}
	}

	public void removeBackupFile(String _sUserHome, String _sBackupSetID, BackupFile bf)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Removes the entry through the session of its set.
			bfs.removeFile(bf);
		}
		finally
		{
			close(bfs);
		}
	}

	public static void cleanUpBackupFile(BackupFile bf)
	{
		// Needs no session: the shared file system and file cache from ServerContext are used.
		BackupSetBFS.cleanUpBackupFile(bf, ServerContext.getBfsFileSystem(), ServerContext.getFileCache());
	}

	public void renameDeltaFullJob(String _sUserHome, String _sBackupSetID, String _sPath, String oldShadowJob, String newShadowJob)
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Walks the entries of the parent path from _sPath on and moves delta entries based on
			// oldShadowJob to newShadowJob. Full entries and deltas of other full jobs are left as
			// they are.
			Iterator backupFiles = bfs.iterateJobFiles(PlatformFileUtil.getParentPath(_sPath), new BackupFileFilter(), _sPath, "");
			while (backupFiles.hasNext())
			{
				BackupFile bf = (BackupFile) backupFiles.next();
				if (bf.isDeltaFile())
				{
					if (bf.getFullBackupJob().equals(oldShadowJob))
					{
						bf.setFullBackupJob(newShadowJob);
						// Each changed entry is saved at once, one save per entry.
						bfs.saveFile(bf);
					}
				}
			}
		}
		finally
		{
			close(bfs);
		}
	}

	public boolean hasBackupFiles(String _sUserHome, String _sBackupSetID) throws BfsIndexException, BfsLookupException
	{
		int nStatistics = 0;
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		try
		{
			// Answers from the session's own check; the session is closed before returning.
			boolean b = bfs.hasFiles();
			return b;
		}
		finally
		{
			close(bfs);
		}
	}

	public String getFileName(String _sFilePath)
	{
		// Keeps the text after the last separator, or the whole string when there is none, because
		// lastIndexOf then gives -1: with "/" as separator, "a/b/c.txt" gives "c.txt".
		return _sFilePath.substring(_sFilePath.lastIndexOf(File.separator) + 1);
	}

	public String getParentDirName(String _sFilePath)
	{
		// Applies getParentPath twice, so "/u/h/f.txt" becomes the parent of "/u/h".
		return PlatformFileUtil.getParentPath(PlatformFileUtil.getParentPath(_sFilePath));
	}

	/**
	 * Adds the set's stored data and retention statistics to bftAll; the rebuild uses this for
	 * sets it skips. An unknown set leaves bftAll unchanged.
	 */
	public static void fillDataStatistics(User _user, String _sBackupSetID, BackupStats bftAll)
	{
		BackupStats bftTmp = new BackupStats();

		BackupSet bs = _user.getBackupSet(_sBackupSetID);

		if (bs == null)
		{
			return;
		}
		StatisticsBean dataStat = bs.getDataAreaStatistic();

		bftAll.addDataFileCount(dataStat.getFileCount());
		bftAll.addDataCompressedSize(dataStat.getCompressedSize());
		bftAll.addDataUncompressedSize(dataStat.getUncompressedSize());

		StatisticsBean retentionStat = bs.getRetentionAreaStatistic();

		bftAll.addRetentionFileCount(retentionStat.getFileCount());
		bftAll.addRetentionCompressedSize(retentionStat.getCompressedSize());
		bftAll.addRetentionUncompressedSize(retentionStat.getUncompressedSize());

	}

	/**
	 * Returns true only when the job database opened with empty arguments yields no entry. When
	 * the set has no index, the "Current" tree is checked first and may answer false early.
	 */
	public boolean isBackupSetEmpty(String _sUserHome, String _sBackupSetID) throws BfsIndexException, BfsLookupException
	{
		BackupSetBFS bfs = openSessionFor(_sUserHome, _sBackupSetID);
		BlockDb db = null;
		try
		{
			// Without an index, a "Current" tree with little content sends the method on to check
			// the job database; anything more returns false right away.
			if (!bfs.hasIndex(false))
			{
				if (!isSessionEmpty(bfs))
					return false;
			}
			// The job database is opened with empty job, path and previous target, and the default
			// filter.
			db = bfs.openJobDb("", new BackupFileFilter(), "", false, "");
			boolean b = !db.iterateAll().hasNext();
			return b;
		}
		finally
		{
			if (db != null)
			{
				// The job database is flushed before the session is closed, and only if it was
				// opened.
				db.flush();
			}
			close(bfs);
		}
	}

	/**
	 * Returns false as soon as "Current" has a directory with content or more than two entries;
	 * otherwise true.
	 */
	private boolean isSessionEmpty(BackupSetBFS session) throws BfsIndexException, BfsLookupException
	{
		long empty = 0;
		BackupFileIterator files = session.listDir("Current", "", true, new BackupFileFilter(), true, true, false);
		while (files.hasNext())
		{
			BackupFile bf = (BackupFile) files.nextFile();
			// Counts entries, so a third entry ends the check with false: two empty directories
			// give true, three entries give false.
			empty++;
			if (bf.isDir())
			{
				// Only one level below each directory is looked at; any child makes the set
				// non-empty.
				BackupFileIterator subFiles = session.listDir("Current", bf.getFullPath(), true, new BackupFileFilter(), true, true, false);
				if (subFiles.hasNext())
				{
					return false;
				}
			}
			if (empty > 2)
			{
				return false;
			}
		}
		return true;
	}

	public long getOldestJobDate(String _sUserHome, String _sBackupSetID)
	{
		String _sOldest = "";
		try
		{
			// Picks the smallest job name by string comparison, leaving out "Current". For names
			// of the zero-padded form YYYY-MM-DD-hh-mm-ss, string order is time order.
			Collection vJobIDs = listJobs(_sUserHome, _sBackupSetID);
			Iterator iterator = vJobIDs.iterator();
			while (iterator.hasNext())
			{
				String _sJobID = (String) iterator.next();
				if (!"Current".equals(_sJobID))
				{
					if ((_sOldest.length() == 0) || _sJobID.compareTo(_sOldest) < 0)
						_sOldest = _sJobID;
				}
			}
		}
		catch (Throwable ex)
		{
			// A failure while listing is logged, and the method goes on with whatever oldest name
			// was found, possibly none.
			ServerContext.getSystemLog().logException("[getOldestJobDate]", ex, "", "", SystemLog.Type.SystemError);
		}
		long oldestDate = 0;
		// Only names of four digits followed by five dash-separated two-digit groups are parsed,
		// and only their first ten characters, as yyyy-MM-dd. An empty or other name falls back to
		// a fixed early date.
		if (_sOldest.matches("\\d{4}(-\\d{2}){5}"))
			oldestDate = DateUtil.parse(_sOldest.substring(0, 10), "yyyy-MM-dd").getTime();
		else
			oldestDate = DateUtil.parse("1990-01-01", "yyyy-MM-dd").getTime();
		return oldestDate;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site and the cast is unchecked, so the
		// same throwable is thrown unchanged. Callers write throw sneakyThrow(t) so that their
		// method visibly ends in a throw.
		throw (T) thrown;
	}
}
