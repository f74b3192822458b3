/*
 * Gives server code access to a user's backup sets on disk. Most public methods open the set's
 * BackupSetBfs through openBackupSet, openBackupSetAtJob or openBackupSetInternal, make one call
 * on it, and release it in a finally block, so each open is paired with a release. Stream and
 * iterator methods differ: on success they hand the still-open set, together with this manager, to
 * the returned BfsFileInputStream or BackupFileIterator, and release it themselves only on
 * failure. Upload methods record byte counts with the database manager next to each write.
 * Statistics methods rebuild a set's data, retention, total-backup and total-restore figures from
 * the rebuilt file system, the backup job table and the restore logs, and the CRC check keeps
 * per-manager state in two fields.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIncompleteException;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.BackupFileUpdateException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.afc.bfs.openbfs.BaseBSetValidator; // BackupSetValidator: the validator role (every openbfs validator extends it)
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.bfs.BackupFileSearchResult;
import com.ixdaria.afc.bfs.RebuildIndexException;
import com.ixdaria.afc.bfs.rps.ReplicationJob;
import com.ixdaria.afc.bfs.openbfs.AccessManager;
import com.ixdaria.afc.bfs.cloud.CloudFileSearcher; // openbfs BackupFileSearcher (in no file) -> the built searcher of one role (ShowBackupFileForm)
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.bfs.openbfs.BlockRequest;
import com.ixdaria.afc.bfs.openbfs.ExMailMapiBSetValidator;
import com.ixdaria.afc.bfs.openbfs.LotusDominoBSetValidator;
import com.ixdaria.afc.bfs.openbfs.LotusNotesBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSExchangeBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSSQLBSetValidator;
import com.ixdaria.afc.bfs.openbfs.VmBSetValidator; // MsVmBSetValidator: the Hyper-V VM validator
import com.ixdaria.afc.bfs.openbfs.MySQLBSetValidator;
import com.ixdaria.afc.bfs.openbfs.OracleBSetValidator;
import com.ixdaria.afc.bfs.basic.BackupFileLink;
import com.ixdaria.afc.bfs.basic.BackupFileLinks;
import com.ixdaria.afc.bfs.openbfs.ShadowProtectBSetValidator;
import com.ixdaria.afc.bfs.openbfs.StandardBSetValidator;
import com.ixdaria.afc.bfs.openbfs.SystemStateBSetValidator;
import com.ixdaria.afc.bfs.openbfs.VMwareBSetValidator;
import com.ixdaria.afc.bfs.openbfs.WindowsSystemBackupBSetValidator; // WinServer2008BSetValidator: its doc names this type
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.bdb.BlockFileCorruptedException;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.cbs.AbstractLogger;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.FileInfo2;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FileTableException;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.RecordException;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreLogManager;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.VerificationSettings;
import com.ixdaria.cbs.WaitException;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cop.opn.OpnApiDeleteBackupData;
import com.ixdaria.obs.core.cop.opn.OpnRebuild;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobStatsReader; // BackupJobReportBuilder (in no file): the reader of a job's summed backup-log figures (same user, set, job, cdp arguments)
import com.ixdaria.obs.core.dbs.BackupJobRow;
import com.ixdaria.obs.core.dbs.BlockDBException;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obs.core.job.RemoveMigratedV6DataJob;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Extends AccessManager, which supplies getBFS, releaseBFS and releaseBFSForJob; this class
 * overrides newBFS to build a BackupSetBfs and releaseBFSExt to drop the job name while the set is
 * still open elsewhere.
 */
public class BackupFileManager extends AccessManager implements BfsConstants {

	/**
	 * Holds entries of the form user+setId+level, added by runCrcCheck when a level-0 check hits a
	 * RecordException, so the level part is always 0; nothing in this class clears the list.
	 */
	private ArrayList<String> crcFailures = new ArrayList<>();
	/**
	 * Holds the set currently inside doCrc in runCrcCheck; it is set just before doCrc and reset
	 * to null in that method's finally block.
	 */
	private BackupSetBfs crcSession = null;

	/**
	 * The file-system mode flag comes from the server configuration, the same flag newBFS passes
	 * to each BackupSetBfs it builds.
	 */
	public BackupFileManager(ReplicationJob rpsJob) {
		super(rpsJob, ServerConfig.getInstance().isV442FileSystem());
	}

	public BackupFileCursor listFiles(String sHome, String sBackupSetId, String sBackupJob) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			BackupFileCursor iter = bfs.listJobFiles(sBackupJob, "");
			ArrayList<BackupFile> vtmp = new ArrayList(16);
			while (iter.hasNext()) {
				vtmp.add(iter.nextFile());
			}
			// The job's cursor is drained into a list before the finally releases the set, so the
			// returned cursor walks an in-memory copy and needs no open set.
			return new BackupFileCursor(vtmp.iterator(), null);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	/**
	 * Saves the figures of a set's rebuild (the partial ones of a rebuild a running backup
	 * stopped, BackupSetBfs.rebuildBFS) to the set's destination statistics, data and retention
	 * areas, as a finished rebuild does (updateStatistics with totals).
	 */
	public static void saveRebuildStatistics(User user, String sBackupSetId, BackupStats stats) {
		// A fresh BackupStats as totalStats makes updateStatistics take its non-null branch, so
		// both the data and the retention area are written, and the figures are then copied into
		// that throwaway object.
		ServerConfig.getBfsManager().updateStatistics(user, user.getBackupSet(sBackupSetId), sBackupSetId, new BackupStats(), stats, true);
	}

	/**
	 * This is the name of the job folder that holds the live copy of the files, as opposed to the
	 * dated job folders; listJobsExceptCurrent, getOldestJobDate and the retention methods filter
	 * out the same literal.
	 */
	public static String getCurrentJob() {
		return "Current";
	}

	@Override
	@SneakyThrows(com.ixdaria.afc.bfs.cloud.BackupFileException.class) // BackupSetBfs's ctor declares it; the base form (AccessManager.newBFS) cannot
	protected BackupFileSystem newBFS(String fsrcRoot, String fwsRootExt, String obsUserHome, String obsBackupSetID, com.ixdaria.cbs.GeneralEvent logger) throws RebuildIndexException, BlockFileCorruptedException, ConcurrentAccessException {
		// The set's file system is built with the server's file-system flag and its replication
		// sender factory.
		return new BackupSetBfs(fsrcRoot, fwsRootExt, obsUserHome, ServerConfig.getInstance().isV442FileSystem(), ServerConfig.getRpsSenderFactory(), obsBackupSetID, logger);
	}

	@SneakyThrows
	public InputStream getIndexStream(String sUserHome, String sBackupSetId, String sBackupJob) {
		File fsUserHome = new File(sUserHome);
		File fsrcFiles = new File(fsUserHome, "files");
		File fsrcBackupSetId = new File(fsrcFiles, sBackupSetId);

		// The index is read from <home>/files/<setId>/index.bdb. The missing-index check applies
		// only once the Current job folder exists there, so a set that has never run a backup goes
		// on to openBackupSetAtJob instead of failing.
		File fsrcBackupJob = new File(fsrcBackupSetId, getCurrentJob());
		if (fsrcBackupJob.exists()) {
			// only throw exception if there is a backup job exists
			File fsrcIndex = new File(fsrcBackupSetId, "index.bdb");
			if (!fsrcIndex.exists()) {
				throw new RebuildIndexException("REBUILD_INDEX");
			}
		}
		// Even when the index file is present, the opened set can still report that it needs a
		// rebuild, which raises the same REBUILD_INDEX error.
		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);
		try {
			if (bfs.needsRebuild()) {
				throw new RebuildIndexException("REBUILD_INDEX");
			}
			// On success the set is not released here; it goes into the returned stream along with
			// this manager. Only a failure below releases it before rethrowing, and checked
			// exceptions pass through via SneakyThrows.
			return new BfsFileInputStream(this, bfs, bfs.openStream("index", false));
		} catch (Exception e) {
			releaseBFS(bfs);
			throw e;
		}
	}

	@SneakyThrows
	public InputStream getRIndexStream(String sUserHome, String sBackupSetId, String sBackupJob) {
		File fsUserHome = new File(sUserHome);
		File fsrcFiles = new File(fsUserHome, "files");
		File fsrcBackupSetId = new File(fsrcFiles, sBackupSetId);

		// Unlike getIndexStream, this method requires the r-index file whether or not a Current
		// job folder exists.
		File fsrcIndex = new File(fsrcBackupSetId, "r-index.bdb");
		if (!fsrcIndex.exists()) {
			throw new RebuildIndexException("REBUILD_INDEX");
		}

		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);
		try {
			if (bfs.needsRebuild()) {
				throw new RebuildIndexException("REBUILD_INDEX");
			}

			// The open set is handed to the stream in the same way as in getIndexStream.
			return new BfsFileInputStream(this, bfs, bfs.openStream("r-index", false));
		} catch (Exception e) {
			releaseBFS(bfs);
			throw e;
		}
	}

	public List<String> listBackupSets(String sUserHome) {
		return BackupSetBfs.listBackupSets(ServerConfig.getLfsManager(), sUserHome);
	}

	public List<String> listBackupJobs(String sUserHome, String sBackupSetId) {
		return BackupSetBfs.listBackupJobs(ServerConfig.getLfsManager(), sUserHome, sBackupSetId);
	}

	/**
	 * The backup jobs of the set whose names start with the prefix (BackupJobReminderReport passes the
	 * yyyy-MM-dd-HH prefix of a scheduled start to find the jobs that ran in that hour), as an array.
	 */
	public String[] listBackupJobs(String sUserHome, String sBackupSetId, String sPrefix) {
		List<String> jobs = new java.util.ArrayList<String>();
		for (String sJob : listBackupJobs(sUserHome, sBackupSetId)) {
			// A null prefix keeps every job. Matching is a plain prefix test on the job name, so a
			// prefix made of the first 13 characters of a yyyy-MM-dd-HH-mm-ss name selects every
			// job started in that hour.
			if (sPrefix == null || sJob.startsWith(sPrefix)) {
				jobs.add(sJob);
			}
		}
		return jobs.toArray(new String[jobs.size()]);
	}

	public List<String> listJobsExceptCurrent(String sUserHome, String sBackupSetId) {
		List<String> vbackupJobs = BackupSetBfs.listBackupJobs(ServerConfig.getLfsManager(), sUserHome, sBackupSetId);
		// Only the first element equal to Current is removed; the rest keeps the order
		// listBackupJobs returned.
		vbackupJobs.remove("Current");
		return vbackupJobs;
	}

	public String getLastBackupJob(String sUserHome, String sBackupSetId) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			String sBackupJob = bfs.getLastBackupJob();
			return sBackupJob;
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void updateBackupFile(String sUserHome, String sBackupSetId, BackupFile bfile) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// The entry is written into the job that the file itself reports (getInBackupJob), not
			// into a job the caller chooses.
			bfs.updateIndexEntry(bfile.getInBackupJob(), bfile);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void markFileStatus(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, BackupFileSet fset, String fullBackupJob) {
		// This overload defaults isCdpRun to true.
		markFileStatus(sUserHome, sBackupSetId, sBackupJob, sFullPath, sType, fset, fullBackupJob, true);
	}

	public void markFileStatus(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, BackupFileSet fset, String fullBackupJob,
			boolean isCdpRun) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			if ("F".equals(sType)) {
				bfs.removeFromBfs(sBackupJob, sFullPath, "C", fullBackupJob, fset, false, isCdpRun);
			} else if ("D".equals(sType) || "I".equals(sType)) {
				bfs.removeFromBfs(sBackupJob, sFullPath, "CD", fullBackupJob, fset, false, isCdpRun);
			}
			// This removal runs for every type, after any counterpart removal.
			bfs.removeFromBfs(sBackupJob, sFullPath, sType, fullBackupJob, fset, false, isCdpRun);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public boolean deleteTempFile(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, String fullBackupJob, BlockRequest dataBlock) {
		boolean result = false;
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);

		try {
			BackupFile file = bfs.getBackupFile(sBackupJob, sFullPath, sType, fullBackupJob);
			// A missing entry returns false without touching the disk.
			if (file == null) {
				return false;
			}

			// The temporary file sits beside the stored file, with .tmp appended to its absolute
			// path.
			String content = file.getFile().getAbsolutePath();
			content += ".tmp";
			File delFile = new File(content);

			if (FileUtil.exists(delFile)) {
				// The block's open file handle is closed first so the delete does not meet a file
				// the write path still holds. The result stays false when the temporary file is
				// absent or the delete fails.
				bfs.closeBraf(dataBlock);

				result = FileUtil.delete(delFile);
			}
		} finally {
			releaseBFS(bfs);
		}

		return result;
	}

	public void resetFileStatus(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, BackupFileSet fset, String fullBackupJob, boolean isCdpRun) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// This mirrors markFileStatus: a C entry clears F, and a CD entry clears both D and I,
			// before the given type itself is removed.
			if ("C".equals(sType)) {
				bfs.removeFromBfs(sBackupJob, sFullPath, "F", fullBackupJob, fset, false, isCdpRun);
			} else if ("CD".equals(sType)) {
				bfs.removeFromBfs(sBackupJob, sFullPath, "D", fullBackupJob, fset, false, isCdpRun);
				bfs.removeFromBfs(sBackupJob, sFullPath, "I", fullBackupJob, fset, false, isCdpRun);
			}
			bfs.removeFromBfs(sBackupJob, sFullPath, sType, fullBackupJob, fset, false, isCdpRun);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public long writeBackupData(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fset, boolean isCbs, String sBackupJobCloudName,
			String fullBackupJob, boolean isCdpRun) throws ObcRequest.BlockBeingProcessed, ObcRequest.BlockProcessed, IOException {
		// A zero or negative size is normalised to 0 with checksum "0" before the block is
		// recorded or written.
		if (dataBlock.getDataSize() <= 0) {
			dataBlock.setDataSize(0);
			dataBlock.setChecksum("0");
		}
		byte[] abData = dataBlock.getData();
		// The recorded upload length is the length of the data array, or 0 when there is none, not
		// getDataSize.
		long lLength = (abData == null) ? 0 : abData.length;
		// The upload is recorded before the set is opened, so it counts even if the overwrite
		// check or the append then throws.
		ServerConfig.getDbsManager().recordUpload(sCloudUserName, sBackupJob, lLength, sBackupJobCloudName);
		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);

		try {
			// writeDataBlock (in no file) -> the set's new-file overwrite check against the full backup job, then its block append
			// (BackupSetBfs.checkOverwrite: a skip throws, 0 = placeholder folder repaired, -1 = go on; append writes the block)
			long lSkip = bfs.checkOverwrite(dataBlock, fset, fullBackupJob);
			return lSkip >= 0 ? lSkip : bfs.append(dataBlock, fset, isCbs, isCdpRun);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public long writeBackupData(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fset, boolean isCbs, String sBackupJobCloudName,
			boolean isCdpRun) throws ObcRequest.BlockBeingProcessed, ObcRequest.BlockProcessed, IOException {
		// Passing a null BackupFile routes to the overload that records through recordFileUpload
		// and appends without the overwrite check against a full backup job.
		return writeBackupData(sCloudUserName, sUserHome, sBackupSetId, sBackupJob, dataBlock, fset, isCbs, sBackupJobCloudName, (BackupFile) null, isCdpRun);
	}

	public long writeBackupData(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fileSet, boolean isCbs, String sBackupJobCloudName,
			BackupFile backupFile, boolean isCdpRun) throws ObcRequest.BlockBeingProcessed, ObcRequest.BlockProcessed, IOException {
		if (dataBlock.getDataSize() <= 0) {
			dataBlock.setDataSize(0);
			dataBlock.setChecksum("0");
		}
		byte[] abData = dataBlock.getData();
		long lLength = (abData == null) ? 0 : abData.length;
		// The same size normalisation and length rule as the other writeBackupData apply, but the
		// upload is recorded as a file upload.
		ServerConfig.getDbsManager().recordFileUpload(sCloudUserName, sBackupJob, lLength, sBackupJobCloudName);
		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);

		try {
			return bfs.append(dataBlock, fileSet, isCbs, isCdpRun); // writeDataBlockForFile (in no file) -> the set's block append (the request names the file)
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public long writeBackupDataByJob(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fset, String sBackupJobCloudName, boolean isCbs,
			boolean isCdpRun) {
		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);

		try {
			// The recorded length is whatever handleMove returns, and it is recorded only after
			// handleMove succeeds; an exception leaves nothing recorded.
			long lLength = bfs.handleMove(dataBlock, fset, isCbs, isCdpRun); // prepareAppend (in no file) -> the set's moved-file request (CdpMovedFileRqt's 9-argument call)
			ServerConfig.getDbsManager().recordAppendUpload(sCloudUserName, sBackupJob, lLength, sBackupJobCloudName);
			return lLength;
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void writeBackupDataSync(String sUserHome, String sBackupSetId, String sBackupJob, String sBackupJobCloudName, BlockRequest dataBlock, BackupFileSet fset, String sWebLoginUser, boolean isCbs,
			boolean isCdpRun) throws IOException {
		// This delegates with isSync false and with no session or request.
		writeBackupDataWeb(sUserHome, sBackupSetId, sBackupJob, sBackupJobCloudName, dataBlock, fset, false, null, null, sWebLoginUser, isCbs, isCdpRun);
	}

	public void writeBackupDataWeb(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fset, boolean isSync, HttpSession session,
			HttpServletRequest request, String sBackupJobCloudName, boolean isCbs, boolean isCdpRun) throws IOException {
		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);

		try {
			bfs.handleDelete(dataBlock, fset, isSync, session, request, isCbs, isCdpRun); // the request handler that takes the web session (its directory-tree remover needs it)
		} finally {
			releaseBFS(bfs);
		} // finally

		// Stats are computed from the file set after the set is released. The recorded web upload
		// is the file set's otherFileSize, not the block's length, and nothing is recorded if
		// handleDelete throws.
		BackupStats stats = fset.computeStats();
		ServerConfig.getDbsManager().recordWebUpload(sCloudUserName, sBackupJob, stats.otherFileSize, sBackupJobCloudName);
	}

	public void appendBackupData(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fileSet, boolean isSync, boolean isCdpRun) {

		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);
		try {
			bfs.handleUpdateAttributes(dataBlock, fileSet, isSync, isCdpRun); // createBlockFile (in no file) -> the set's attribute update (UpdatePermissionRqt)
		} finally {
			releaseBFS(bfs);
		}
	}

	public void appendBackupDataToSet(String sUserHome, String sBackupSetId, String sBackupJobCloudName, BlockRequest dataBlock, BackupFileSet fileSet, boolean isSync, boolean isCdpRun) {

		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJobCloudName);
		try {
			bfs.handleUpdateLink(dataBlock, fileSet, isSync, isCdpRun); // writeBlockFile (in no file) -> the set's header (link target) update (UpdateHeaderRqt)
		} finally {
			releaseBFS(bfs);
		}
	}

	public long writeBackupDataWithSize(String sCloudUserName, String sUserHome, String sBackupSetId, String sBackupJob, BlockRequest dataBlock, BackupFileSet fset, String sBackupJobCloudName,
			boolean isCdpRun) {
		byte[] abData = dataBlock.getData();
		long lLength = (abData == null) ? 0 : abData.length;
		// The length is taken from the data array as in writeBackupData and recorded before the
		// copy is attempted, so a failed copy still counts.
		ServerConfig.getDbsManager().recordSizedUpload(sCloudUserName, sBackupJob, lLength, sBackupJobCloudName);
		BackupSetBfs bfs = openBackupSetAtJob(sUserHome, sBackupSetId, sBackupJob);

		try {
			return bfs.handleCopy(dataBlock, fset, isCdpRun); // appendFields (in no file) -> the set's copied-file request (CopyFileRqt)
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void writeReport(User user, String sUserHome, String sBackupSetId, String sBackupJob, Writer writer, boolean isSearchCurrentJob, boolean trackLatest, boolean trackAll, boolean isFileOnly,
			boolean fillData, boolean computeStats, String sBackupJobCloudName, boolean v5) {
		// This overload defaults listPerm to true and isCdpRun to false; with listPerm true,
		// writeBackupReportFull leaves the destination statistics unchanged.
		writeBackupReportFull(user, sUserHome, sBackupSetId, sBackupJob, writer, isSearchCurrentJob, trackLatest, trackAll, isFileOnly, fillData, computeStats, sBackupJobCloudName, v5, true, false);
	}

	public void writeBackupReportFull(User user, String sUserHome, String sBackupSetId, String sBackupJob, Writer writer, boolean isSearchCurrentJob, boolean trackLatest, boolean trackAll, boolean isFileOnly,
			boolean fillData, boolean computeStats, String sBackupJobCloudName, boolean v5, boolean listPerm, boolean isCdpRun) {
		File backupSetDir = BackupSetBasic.getBackupSetDir(sUserHome, sBackupSetId, sBackupJob);
		// The folder BackupSetBasic gives for this set and job is created first, so a report can
		// be written for a job that has no folder yet.
		ServerConfig.getLfsManager().makeDirectories(backupSetDir.getPath());
		BackupSetBfs bfs = openBackupSetInternal(sUserHome, sBackupSetId, sBackupJob, false);
		BackupFileSetHandler handler = null;
		try {
			BackupSet backupSet = user.getBackupSet(sBackupSetId);
			// getDestinationLabel (in no file) -> the name of the set's destination (the built DestinationUtil.getDestination)
			AbstractDestination labelDest = backupSet != null ? DestinationUtil.getDestination(backupSet.getDestinationSettings()) : null;
			// An unknown set or a set without a destination gives the handler an empty destination
			// name.
			String destName = labelDest != null ? labelDest.getName() : "";
			handler = new BackupFileSetHandler(user, sBackupSetId, sBackupJob, true, fillData, bfs, sBackupJobCloudName, v5, destName);
			// The handler supplies the validator that is passed into startBackupJob and then
			// flushed and finished below.
			BaseBSetValidator validator = handler.getSearcher();
			try {
				BackupStats stats = new BackupStats();

				// startBackupJob fills stats as it walks the job; those figures feed
				// updateStatistics.
				bfs.startBackupJob(writer, isSearchCurrentJob, trackLatest, trackAll, isFileOnly, validator, computeStats, sBackupJobCloudName, listPerm, stats, isCdpRun);
				if (!listPerm) {
					// With a null totalStats, computeStats chooses the area written: true writes
					// the data area and false the retention area.
					updateStatistics(user, backupSet, sBackupSetId, null, stats, computeStats);
				}
				validator.flushMessages(); // prepare (in no file) -> send the validator's queued messages
				// The validator is finished only after the flush, and only when startBackupJob
				// returned normally; on failure the inner finally still logs the handler's
				// messages.
				validator.finish(user.getLongLoginName(), sBackupSetId);
				handler.markUserUpdated();
				bfs.logMessage("[startBackup]", false);
			} finally {
				handler.logMessage(user.getLongLoginName(), sBackupSetId);
			}
		} finally {
			// The set is released with no job name, and the handler logs again after the release
			// if it was created.
			releaseBFSForJob(bfs, null, false);
			if (handler != null) {
				handler.logMessage(user.getLongLoginName(), sBackupSetId);
			}
		}
	}

	public void purgeBackupJob(String sUserHome, String sBackupSetId, String sBackupJob) {
		// The set is opened with no job, and the deleted job's name goes to releaseBFSForJob
		// instead.
		BackupSetBfs bfs = openBackupSetInternal(sUserHome, sBackupSetId, (String) null, false);

		try {
			bfs.deleteJobDir(sBackupJob);
		} finally {
			releaseBFSForJob(bfs, sBackupJob, false);
		} // finally
	}

	public void finishBackupJob(String sUserHome, String sBackupSetId, String sBackupJob) {
		BackupSetBfs bfs = openBackupSetInternal(sUserHome, sBackupSetId, sBackupJob, false);

		try {
			bfs.beginBackup();
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	@Override
	public void releaseBFSExt(BackupFileSystem bfs, String sJob, boolean isForceClose, boolean isInvalidate) {
		// still opened elsewhere: release without a job
		if (bfs instanceof BackupSetBfs && ((BackupSetBfs) bfs).getOpenCount() > 0) {
			super.releaseBFSExt((BackupSetBfs) bfs, null, isForceClose, isInvalidate);
			return;
		}

		// Every other case, including a file system that is not a BackupSetBfs, passes the job
		// name through unchanged.
		super.releaseBFSExt(bfs, sJob, isForceClose, isInvalidate);
	}

	public void writeBackupReportFiltered(User user, String sUserHome, String sBackupSetId, String sBackupJob, Writer writer, List<String> paths, List<String> pathsContainsSet, BackupFileFilter filter,
			boolean isSearchCurrentJob, boolean trackLatest, boolean trackAll, boolean isFileOnly, boolean fillData, File selectedFileList, String sBackupJobCloudName, boolean v5, boolean listPerm)
			throws IOException {
		BackupSetBfs bfs = openBackupSetInternal(user.getHomeDir(), sUserHome, sBackupJobCloudName, false);
		try {
			BackupJobFileSearcher fileSearcher = new BackupJobFileSearcher(user, bfs, sUserHome, sBackupSetId, sBackupJob, writer, paths, pathsContainsSet, filter, isSearchCurrentJob, trackLatest, trackAll,
					isFileOnly, fillData, selectedFileList, v5, listPerm);
			// The searcher writes its matches to the writer before run returns; the set is then
			// released with no job.
			fileSearcher.run();
		} finally {
			releaseBFSForJob(bfs, null, false);
		} // finally
	}

	public void closeJobSession(String sUserHome, String sBackupSetId, String sBackupJob) {
		// The set is opened and at once released with the job name, so the only effect is the
		// job-specific release.
		BackupSetBfs bfs = openBackupSetInternal(sUserHome, sBackupSetId, (String) null, false);
		releaseBFSForJob(bfs, sBackupJob, false);
	}

	public BackupFile getLinkToFullFile(String sUserHome, String sBackupSetId, String sFullPath, String sBackupJob) throws BackupFileIncompleteException, BackupFileNotFoundException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			BackupFile bfile = bfs.getLinkToFull(sBackupJob, sFullPath);
			// A missing entry and an incomplete entry raise different exceptions, so callers can
			// tell them apart.
			if (bfile == null) {
				throw new BackupFileNotFoundException("[BfsManager.GetLink2FullFile] File '" + sFullPath + "' in Job ='" + sBackupJob + "' Type='LD' does not exists!");
			}
			if (!bfile.isCompleted()) {
				throw new BackupFileIncompleteException("[BfsManager.GetLink2FullFile] File '" + sFullPath + "' in Job ='" + sBackupJob + "' Type='LD' does not complete!");
			}
			return bfile;
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFile getBackupFileAt(String sHome, String sBackupSetId, String sFullPath) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.findFileByPath(sFullPath);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	@SneakyThrows
	public BackupFile getBackupFile(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, String fullBackupJob) throws BackupFileNotFoundException {

		// A null job is rejected up front with InvalidTargetException, thrown unchecked through
		// SneakyThrows. Otherwise the tolerant lookup runs with isRestoreJobNewBackupFile set to
		// false.
		if (sBackupJob == null) {
			throw new InvalidTargetException("[BfsManager.getBacukpFile]Backup Job is null");
		}
		return getBackupFile(sUserHome, sBackupSetId, sBackupJob, sFullPath, sType, fullBackupJob, false);
	}

	public BackupFile getBackupFile(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, String fullBackupJob, boolean isRestoreJobNewBackupFile)
			throws BackupFileIncompleteException, BackupFileNotFoundException {
		// This overload defaults tolerant to true.
		return getBackupFileChecked(sUserHome, sBackupSetId, sBackupJob, sFullPath, sType, fullBackupJob, isRestoreJobNewBackupFile, true);
	}

	public BackupFile getBackupFileChecked(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, String fullBackupJob, boolean isRestoreJobNewBackupFile, boolean tolerant)
			throws BackupFileIncompleteException, BackupFileNotFoundException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			BackupFile bfile = bfs.getBackupFile(sBackupJob, sFullPath, sType, fullBackupJob);
			// In strict mode the entry must come from fullBackupJob. When the entry found belongs
			// to another full job, a link entry at the same path is tried instead (LC for C or CD,
			// LD for other types) and is taken only if its job matches.
			if (!tolerant) {
				// file could be in different backup job
				if (bfile != null && !bfile.getBackupJob().equals(fullBackupJob)) {
					if ("C".equals(sType) || "CD".equals(sType)) {
						// sType is overwritten here, so the strict-mode error message names the
						// link type that was tried.
						sType = "LC";
					} else {
						sType = "LD";
					}

					BackupFile tmp = bfs.getBackupFile(sBackupJob, sFullPath, sType, fullBackupJob);
					if (tmp != null && tmp.getBackupJob().equals(fullBackupJob)) {
						bfile = tmp;
					}
				}

				// In strict mode an incomplete entry is reported as not found rather than
				// incomplete.
				if (bfile == null || !bfile.isCompleted()) {
					throw new BackupFileNotFoundException("[BfsManager.GetBackupFile] File '" + sFullPath + "' in Job ='" + sBackupJob + "' FullBackupJob='" + fullBackupJob + "' Type='" + sType
							+ "' does not exists!");
				}
			}
			// This point is reached with a null entry only in tolerant mode, since strict mode
			// throws above for a null.
			if (bfile == null) {
				// look through the link files of the given backup job
				if ("F".equals(sType) || "D".equals(sType) || "I".equals(sType)) {
					for (BackupFile test : bfs.listLinkFiles(sBackupJob, sFullPath, "LD", false)) {
						if (test.isChecksumPairFile()) {
							continue;
						}
						if (test.isLinkChecksumFile()) {
							continue;
						}

						if (sType.equals(test.getType())) {
							// The match rule is the same for both branches. The entry must be in
							// sBackupJob, and its full job must equal fullBackupJob unless
							// isRestoreJobNewBackupFile lifts that check. An entry whose type
							// matches exactly is taken as it is.
							if ( (isRestoreJobNewBackupFile || fullBackupJob.equals(test.getBackupJob())) && sBackupJob.equals(test.getInBackupJob())) {
								bfile = test;
								break;
							}
						} else if (test.isLinkFile()) {
							if ( (isRestoreJobNewBackupFile || fullBackupJob.equals(test.getBackupJob())) && sBackupJob.equals(test.getInBackupJob())) {
								// A matching link entry is followed to its target path through
								// getBackupFileAt, which opens the set a second time while this
								// call still holds it open.
								bfile = getBackupFileAt(sUserHome, sBackupSetId, test.getTarget());
								break;
							}
						}
					}
				}

				if (bfile == null) {
					throw new BackupFileNotFoundException("[BfsManager.GetBackupFile] File '" + sFullPath + "' in Job ='" + sBackupJob + "' FullBackupJob='" + fullBackupJob + "' Type='" + sType
							+ "' does not exists!");
				}
			}

			// In tolerant mode an incomplete entry raises BackupFileIncompleteException instead of
			// not-found.
			if (!bfile.isCompleted()) {
				throw new BackupFileIncompleteException("[BfsManager.GetBackupFile] File '" + sFullPath + "' in Job ='" + sBackupJob + "' FullBackupJob='" + fullBackupJob + "' Type='" + sType
						+ "' does not complete!");
			}
			return bfile;
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFile getChecksumFile(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sOrderNo, String fullBackupJob) throws IOException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			BackupFile checksum = bfs.getChecksumBackupFile(sBackupJob, sFullPath, sOrderNo, fullBackupJob);
			// A missing and an incomplete checksum entry both raise an IOException naming the set,
			// job, path and order number.
			if (checksum == null || !checksum.isCompleted()) {
				throw new IOException("[BfsManager.GetChkSumFile] UserHome='" + sUserHome + "' BackupSet='" + bfs.getBackupSetName() + " (" + sBackupSetId + ")' Job='" + sBackupJob + "' Path='"
						+ sFullPath + "' Order='" + sOrderNo + "' does not exists!");
			}
			return checksum;
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public List<BackupFile> listBackupFiles(String sHome, String sBackupSetId, String sBackupJob, String sFullPath) {
		// This overload uses an empty filter.
		return listBackupFiles(sHome, sBackupSetId, sBackupJob, sFullPath, new BackupFileFilter());
	}

	public List<BackupFile> listBackupFiles(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listPointInTime(sBackupJob, sFullPath, filter);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BlockDB2 openBackupFileCursor(String sHome, String sBackupSetId, String sBackupJob, String sFullPath) {
		return openBackupFileCursor(sHome, sBackupSetId, sBackupJob, sFullPath, new BackupFileFilter(), "");
	}

	public BlockDB2 openBackupFileCursor(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter, String fullBackupJob) {
		return openBackupFileCursor(sHome, sBackupSetId, sBackupJob, sFullPath, filter, fullBackupJob, false);
	}

	public BlockDB2 openBackupFileCursor(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter, String fullBackupJob, boolean isExactPath) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			// Results go into a BlockDB2 that the caller owns; the set is released before the
			// caller reads it.
			return bfs.listPointInTimeToBdb(sBackupJob, sFullPath, filter, fullBackupJob, isExactPath);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFileIterator openFileStream(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter bffFilter, String fullBackupJob) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			// As with getIndexStream, the set stays open inside the returned iterator on success
			// and is released here only on failure.
			return new BackupFileIterator(this, bfs, bfs.listPointInTime(sBackupJob, sFullPath, bffFilter).iterator()); // openFileStreamFor (in no file) -> the set's folder listing as of the job (obm55 StartRestore walks a folder after a job)
		} catch (Exception e) {
			releaseBFS(bfs);
			throw e;
		}
	}

	public BackupFileIterator openFileStreamAll(String sHome, String sBackupSetId, String sBackupJob, BackupFileFilter bffFilter, String fullBackupJob, String sFullPath) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			// This lists every version (mode ALL) for the path, and the iterator keeps the set
			// open in the same way as openFileStream.
			return new BackupFileIterator(this, bfs, bfs.listAllVersions(sBackupJob, bffFilter, sFullPath, fullBackupJob, "ALL"));
		} catch (Exception e) {
			releaseBFS(bfs);
			throw e;
		}
	}

	public BlockDB2 openFileCursor(String sHome, String sBackupSetId, String sBackupJob, BackupFileFilter bffFilter, String fullBackupJob, String sFullPath, boolean isListPerm) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listAllToBdb(sBackupJob, bffFilter, sFullPath, isListPerm, fullBackupJob);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFileSearchResult listFilesPaged(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter, long pageNo, long pageSize, String fullBackupJob,
			boolean isListPerm) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listFiles(sFullPath, filter, pageNo, pageSize, "", true, sBackupJob, sBackupJob, true, true); // BackupSetBfs.listFilesPaged (in no file) -> the BFS page of the children of the path in the job
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public List<BackupFile> listFilesUnder(String sHome, String sBackupSetId, String sBackupJob) {
		return listFilesUnder(sHome, sBackupSetId, sBackupJob, new BackupFileFilter());
	}

	public List<BackupFile> listFilesUnder(String sHome, String sBackupSetId, String sBackupJob, BackupFileFilter filter) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listAllFiles(sBackupJob, filter); // listFiles(path, filter) -> the set's every-version listing under a folder (obm55 ListBackupFile passes the folder)
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFileSearchResult getFileList(String sHome, String sBackupSetId, String sBackupJob, String sFullPath) {
		// This asks for page 0 with page size -1, no permission listing, and empty full-job and
		// time-zone arguments.
		return listBackupFilesPaged(sHome, sBackupSetId, sBackupJob, new BackupFileFilter(), 0, -1, sFullPath, false);
	}

	public BackupFileSearchResult getFileListWithChecksum(String sHome, String sBackupSetId, String sBackupJob, String sFullPath) {
		// This works like getFileList but also asks listVersions for checksum entries.
		return listBackupFilesPaged(sHome, sBackupSetId, sBackupJob, new BackupFileFilter(), 0, -1, sFullPath, false, "", "", true);
	}

	public BackupFileSearchResult listBackupFilesPaged(String sHome, String sBackupSetId, String sBackupJob, BackupFileFilter filter, long pageNo, long pageSize, String sFullPath, boolean isListPerm) {
		return listBackupFilesPaged(sHome, sBackupSetId, sBackupJob, filter, pageNo, pageSize, sFullPath, isListPerm, "", "");
	}

	public BackupFileSearchResult listBackupFilesPaged(String sHome, String sBackupSetId, String sBackupJob, BackupFileFilter filter, long pageNo, long pageSize, String sFullPath, boolean isListPerm,
			String fullBackupJob, String timezone) {
		return listBackupFilesPaged(sHome, sBackupSetId, sBackupJob, filter, pageNo, pageSize, sFullPath, isListPerm, fullBackupJob, timezone, false);
	}

	public BackupFileSearchResult listBackupFilesPaged(String sHome, String sBackupSetId, String sBackupJob, BackupFileFilter filter, long pageNo, long pageSize, String sFullPath, boolean isListPerm,
			String fullBackupJob, String timezone, boolean withChecksum) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listVersions(sBackupJob, filter, pageNo, pageSize, sFullPath, isListPerm, fullBackupJob, timezone, withChecksum);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BlockDB2 openPathCursor(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter, String fullBackupJob, boolean isExactPath) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listJobToBdb(sBackupJob, sFullPath, filter, fullBackupJob, isExactPath);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFileSearchResult getPathFileList(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter, String fullBackupJob) {
		// This asks for page 0 with page size -1 and no permission listing.
		return listPathFilesPaged(sHome, sBackupSetId, sBackupJob, sFullPath, filter, 0, -1, fullBackupJob, false);
	}

	public BackupFileSearchResult listPathFilesPaged(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter, long pageNo, long pageSize, String fullBackupJob,
			boolean isListPerm) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			return bfs.listFiles(FileUtil.getParent(sFullPath), filter, pageNo, pageSize, sFullPath, false, sBackupJob, sBackupJob, true, true); // BackupSetBfs.listPathFilesPaged (in no file) -> the BFS page of the entries at the path in the job
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupFileCursor getBackupFileIterator(String sHome, String sBackupSetId, String sBackupJob, String sFullPath) {
		return getBackupFileIterator(sHome, sBackupSetId, sBackupJob, sFullPath, new BackupFileFilter());
	}

	public BackupFileCursor getBackupFileIterator(String sHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileFilter filter) {
		// The set is opened at a fixed job name rather than at sBackupJob; the job to walk is
		// passed to iterateJob with mode ALL.
		BackupSetBfs bfs = openBackupSetAtJob(sHome, sBackupSetId, "1970-01-01-00-00-00");
		try {
			// The cursor is returned after the set has been released.
			return bfs.iterateJob(sBackupJob, sFullPath, filter, "ALL");
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public List<String> deleteBackupData(String sUserHome) throws RebuildIndexException, BackupSetException {
		List<String> vbackupSets = listBackupSets(sUserHome);
		// The user is opened by the last folder name of the home path.
		User user = ServerConfig.getDbsManager().openUser(new File(sUserHome).getName(), "");

		for (String sBackupSetId : vbackupSets) {
			BackupSet bset = user.getBackupSet(sBackupSetId);
			// Sets that can be migrated, or whose migration is verified, keep their data; the
			// refusal is logged as a system error and the loop moves on.
			if (bset != null && (MigrationUtil.canBeMigrated(user, bset) || MigrationUtil.isMigrationVerified(user, bset))) {
				String message = "[DeleteBackupData.doUserAction] Failed to delete backup data for Backup Set ID = '" + sBackupSetId + "' has been upgraded to v7";
				ServerConfig.getSystemLogger().logError(message, new DbsException(message), "", "", SystemLog.Type.SystemError);
			} else {
				try {
					// Each delete is bracketed by an operation start and end. The end runs in
					// finally even when deleteBackupSet throws, and that exception then stops the
					// remaining sets.
					ServerConfig.getOperationTxnManager().startOperation(FileUtil.getName(sUserHome), sBackupSetId, OpnApiDeleteBackupData.class.getName(), "API Delete Backup Data Operation");
					deleteBackupSet(user, sBackupSetId, "");
				} finally {
					ServerConfig.getOperationTxnManager().endOperation(FileUtil.getName(sUserHome), sBackupSetId, "API Delete Backup Data Operation");
				}
			}
		}
		// Every set ID found is returned, including the ones skipped as migrated.
		return vbackupSets;
	}

	public void deleteBackupSet(User user, String sBackupSetId, String sEncryptionKey) throws RebuildIndexException, BackupSetException {
		BackupSetBfs bfs = null;

		try {
			// A set that cannot be opened is logged and left null; the migration, removal-mark and
			// statistics steps below still run.
			bfs = openBackupSet(user.getHomeDir(), sBackupSetId);
		} catch (Throwable t) {
			ServerConfig.getSystemLogger().logError("[deleteBackupSet]", t, "", "", SystemLog.Type.SystemError);
		}

		try {
			BackupSet bset = user.getBackupSet(sBackupSetId, sEncryptionKey);
			MigrateV6Data migrator = ServerConfig.getJobManager().getMigrateV6Data();

			if (bset != null && migrator != null) {
				// The steps run in this order: stop any running migration, mark the set removed
				// for the clean-up job, reset the file system, then reset the destination
				// statistics.
				migrator.stopMigration(user, bset);
			}

			RemoveMigratedV6DataJob removeMigratedJob = ServerConfig.getJobManager().getRemoveMigratedV6DataJob();
			if (bset != null && removeMigratedJob != null) {
				removeMigratedJob.markBackupSetRemoved(user, bset);
			}

			if (bfs != null) {
				bfs.resetBackupSet();
			}

			if (bset != null) {
				AbstractDestination dest = DestinationUtil.getDestination(bset.getDestinationSettings());
				if (dest != null) {
					dest.getStatistics().reset();
				}
			}
		} finally {
			if (bfs != null) {
				releaseBFS(bfs);
			}
		} // finally
	}

	public void runCrcCheckAll(String sUserHome, boolean is2ndStage, User user) throws WaitException, IOException {
		FileStorage vfFileSystem = ServerConfig.getLfsManager();
		// Each directory under the backup sets folder is taken as a set whose ID is its folder
		// name; plain files are skipped.
		List<FileInfo2> vbackupSets = vfFileSystem.listFiles(BackupSetBfs.getBackupSetsDir(sUserHome).getPath());
		for (FileInfo2 fi : vbackupSets) {
			String sPath = fi.getPath();
			if (!fi.isDirectory()) {
				continue;
			}

			String sBackupSetId = fi.getName();
			runCrcCheck(sUserHome, sBackupSetId, user, sPath, is2ndStage);
		}
	}

	public void runCrcCheck(String sUserHome, String sBackupSetId, User user, String sPath, boolean is2ndStage) throws WaitException, IOException {
		// The check starts at level 0, where record errors are collected rather than thrown.
		runCrcCheck(sUserHome, sBackupSetId, user, sPath, is2ndStage, 0);
	}

	public void runCrcCheck(String sUserHome, String sBackupSetId, User user, String sPath, boolean is2ndStage, int level) throws WaitException, IOException {
		try {
			// The set is checked only if its verified client version can be updated; any failure
			// returns without checking.
			MigrationUtil.updateVerifiedClientVersion(user, sBackupSetId, null, "CRC Check", SystemLog.Type.RoutineJobError);
		} catch (Exception cve) { // ClientVersionException (in no file) -> what updateVerifiedClientVersion throws (InvalidOperationException, undeclared: @SneakyThrows), so caught as Exception
			return;
		}

		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// A set that opens as null has its folder tree removed instead of being checked.
			if (bfs == null) {
				deleteDirectoryTree(ServerConfig.getLfsManager(), sPath);
				return;
			}
			try {
				BackupFileSet fset = new BackupFileSet();
				// The field points at the set only while doCrc runs; the outer finally clears it.
				crcSession = bfs;
				bfs.doCrc(is2ndStage, fset, level);
				BackupStats stats = fset.computeStats();
				// The statistics stored for the set come from the files doCrc added to the fresh
				// file set, with "0" as the second argument.
				user.updateBackupSetStatistics(sBackupSetId, "0", stats);
			} catch (FileTableException fte) {
				ServerConfig.getSystemLogger().logError("[doCrc]", fte, bfs.getStorageRoot(), "", SystemLog.Type.SystemInfo);
			} catch (RecordException re) {
				// Record errors propagate from nested levels. At level 0 they are noted in
				// crcFailures and the method returns normally, while file-table errors are only
				// logged.
				if (level > 0) {
					throw re;
				} else {
					crcFailures.add(user.getName() + "+" + sBackupSetId + "+" + level);
				}
			}
		} finally {
			crcSession = null;
			releaseBFS(bfs);
		} // finally
	}

	public void runCrcCheckFile(BackupFile bfile, String sUserHome, String sBackupSetId, String sBackupJob, BackupFileSet fset) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// A set that opens as null makes this check a no-op.
			if (bfs == null) {
				return;
			}

			bfs.crcFile(bfile, -1, true, sBackupJob, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public List<String> getCrcFailures() {
		// This returns the live list itself, not a copy.
		return crcFailures;
	}

	/**
	 * When one set ID is chosen, the method returns that set's own rebuilt stats; when the choice
	 * is ALL, it returns totalStats.
	 */
	public BackupStats rebuildUserBFS(String sUserHome, VerificationSettings vSettings, User user) throws IOException {
		BackupStats totalStats = new BackupStats();
		FileStorage vfFileSystem = ServerConfig.getLfsManager();
		File fsRoot = BackupSetBfs.getBackupSetsDir(sUserHome);
		List<FileInfo2> vbackupSets = vfFileSystem.listFiles(fsRoot.getPath());
		BackupStats stats = new BackupStats();

		// With no set folders on disk, each non-mobile set in the user's configuration has its
		// statistics rewritten from an empty BackupStats and its index marked complete.
		if (vbackupSets.size() == 0) {
			for (BackupSet bset : user.getBackupSetList()) {
				if (!bset.isMobileType()) {
					updateStatistics(user, bset, bset.getID(), totalStats, new BackupStats(), true);
				}
			}
		} else {
			for (FileInfo2 fi : vbackupSets) {
				String sPath = fi.getPath();
				if (!fi.isDirectory()) {
					continue;
				}

				String sBackupSetId = fi.getName();
				// When one set is chosen, every other set only has its stored statistics copied
				// into totalStats.
				if (!"ALL".equals(vSettings.getBackupSetId()) && !sBackupSetId.equals(vSettings.getBackupSetId())) {
					getStatisticsOfSet(user, sBackupSetId, totalStats);
					continue;
				}

				BackupSet bset = user.getBackupSet(sBackupSetId);
				if (bset == null) {
					continue;
				}
				// Sets that can be migrated, or whose migration is verified, are not rebuilt
				// unless the debug flag allows it; their stored figures are used instead.
				if (!DebugFlags.isRebuildMigrated && (MigrationUtil.canBeMigrated(user, bset) || MigrationUtil.isMigrationVerified(user, bset))) {
					getStatisticsOfSet(user, sBackupSetId, totalStats);
					continue;
				}

				BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
				try {
					// The operation starts before the null and running-backup checks. The finally
					// ends it and releases the set on those continue paths too, since continue
					// still runs the finally block.
					ServerConfig.getOperationTxnManager().startOperation(user.getLongLoginName(), sBackupSetId, OpnRebuild.class.getName(), "Rebuild Operation");

					if (bfs == null) {
						deleteDirectoryTree(vfFileSystem, sPath);
						continue;
					} else {
						// skip backup sets with a running job
						if (ServerConfig.getBackupMonitor().isBackupRunning(user.getLongLoginName(), bfs.getBackupSetId())) {
							String message = "[BfsManager.rebuildUserBFS] The rebuild is skipped" + " on the running backup set " + bfs.getBackupSetName() + "(" + bfs.getBackupSetId() + ") of user "
									+ user.getName();
							ServerConfig.getSystemLogger().logInfo(message, user.getLongLoginName(), "", SystemLog.Type.RoutineJobInfo);
							getStatisticsOfSet(user, sBackupSetId, totalStats);
							continue;
						}
					}

					// A fresh stats object per rebuilt set means that, with a single chosen set,
					// the returned stats hold only that set's figures.
					stats = new BackupStats();
					// the user is suspended while the rebuild runs
					String userStatus = user.getStatus(false);
					user.setStatus("SUSPENDED");
					try {
						// The status is restored in finally, so a failing rebuild puts the user
						// back as it was and the exception passes on, skipping the statistics
						// update below.
						bfs.rebuildBFS(stats, vSettings);
					} finally {
						user.setStatus(userStatus);
					}
					bfs.logMessage("[rebuildUserBFS]", false);
					// The set is fetched again here rather than reusing bset.
					updateStatistics(user, user.getBackupSet(sBackupSetId), sBackupSetId, totalStats, stats, true);
					// logging to system log for rebuild user backup
					String sLogUserName = user.getName();
					// An owner ID that names a known admin adds that admin's display name in
					// brackets.
					if (user.getOwner().length() > 0) {
						Admin admin = AccountManager.getAdminByID(user.getOwner());
						if (admin != null) {
							sLogUserName += " (" + admin.getDisplayName() + ")";
						}
					}
					// Doubled single quotes are MessageFormat's escape for a literal quote. The
					// sizes and counts logged are those in totalStats after updateStatistics, not
					// the local stats.
					String msgFmt = "User=''{0}'' BackupSet=''{1}'' DataSize={2} DataSize={3} DataFileNo={4} RetentionSize={5} RetentionSize={6} RetentionFileNo={7} Home=''{8}''";
					String message = MessageFormat.format(msgFmt, sLogUserName, bset.getName(), SizeUtil.formatSize(totalStats.dataCompressedSize), SizeUtil.formatSize(totalStats.dataUncompressedSize),
							totalStats.dataFileCount, SizeUtil.formatSize(totalStats.retentionCompressedSize), SizeUtil.formatSize(totalStats.retentionUncompressedSize), totalStats.retentionFileCount,
							sUserHome);
					ServerConfig.getSystemLogger().logInfo(message, user.getName(), "", SystemLog.Type.RoutineJobInfo);
				} finally {
					ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), sBackupSetId, "Rebuild Operation");
					if (bfs != null) {
						releaseBFS(bfs);
					}
				}
			}
		}

		// A single chosen set returns its own stats; if that set was never rebuilt, stats is still
		// the empty object created above.
		if (!"ALL".equals(vSettings.getBackupSetId())) {
			return stats;
		}
		return totalStats;
	}

	/**
	 * Does nothing at all for a null set: no destination write, no index flags and no total.
	 */
	private void updateStatistics(User user, BackupSet bset, String sBackupSetId, BackupStats totalStats, BackupStats stats, boolean isComputeStats) {
		if (bset == null) {
			return;
		}

		AbstractDestination dest = DestinationUtil.getDestination(bset.getDestinationSettings());
		if (dest != null) {
			Statistics dstat = dest.getStatistics();
			// Without a total, only one area is written, the data area when isComputeStats is true
			// and the retention area otherwise; with a total, both areas are written.
			if (null == totalStats) {
				if (isComputeStats) {
					dstat.setStatistics(StatisticsBean.Type.DATA_AREA, stats.dataFileCount, stats.dataCompressedSize, stats.dataUncompressedSize);
				} else {
					dstat.setStatistics(StatisticsBean.Type.RETENTION_AREA, stats.retentionFileCount, stats.retentionCompressedSize, stats.retentionUncompressedSize);
				}
			} else {
				dstat.setStatistics(StatisticsBean.Type.DATA_AREA, stats.dataFileCount, stats.dataCompressedSize, stats.dataUncompressedSize);
				dstat.setStatistics(StatisticsBean.Type.RETENTION_AREA, stats.retentionFileCount, stats.retentionCompressedSize, stats.retentionUncompressedSize);
			}
		}

		IndexSettings statIndex = bset.getIndexSettings();
		// The set's index is marked complete and as containing all files whenever a set is given,
		// even when it has no destination.
		statIndex.setComplete(true);
		statIndex.setContainAll(true);

		if (totalStats != null) {
			// The set's figures are passed to totalStats through its setters.
			totalStats.setDataFileCount(stats.dataFileCount);
			totalStats.setDataSize(stats.dataCompressedSize);
			totalStats.setDataUncompressedSize(stats.dataUncompressedSize);

			totalStats.setRetentionFileCount(stats.retentionFileCount);
			totalStats.setRetentionSize(stats.retentionCompressedSize);
			totalStats.setRetentionUncompressedSize(stats.retentionUncompressedSize);
		}

		try {
			// When the destination's totals count as empty, rebuildStatistics recomputes them; any
			// failure there is logged under the rebuild tag and never thrown.
			if (isStatisticsEmpty(bset)) {
				rebuildStatistics(user, sBackupSetId);
			}
		} catch (Exception e) {
			ServerConfig.getSystemLogger().logError("[BfsManager.rebuildUserBFS] Unable to rebuild backup set statistics", e, user.getLongLoginName(), "", SystemLog.Type.RoutineJobError);
		}
	}

	/**
	 * Statistics is considered empty if: Backup file count is 0, or Backup size (compressed size) = 0, or Restore file count is 0, or Restore size (compressed size) = 0
	 * 
	 * @param aBackupSet
	 * @return true if statistics is considered empty
	 */
	private boolean isStatisticsEmpty(BackupSet aBackupSet) {
		AbstractDestination aDestination = (aBackupSet == null) ? null : DestinationUtil.getDestination(aBackupSet.getDestinationSettings());
		// With no set or no destination, a fresh Statistics object is checked instead.
		Statistics aStatistics = (aDestination == null) ? new Statistics() : aDestination.getStatistics();

		StatisticsBean aTotalBackupStatistics = aStatistics.getTotalBackup();
		StatisticsBean aTotalRestoreStatistics = aStatistics.getTotalRestore();

		// Any one of the four figures at zero or below counts as empty. For example, a backup
		// total of 10 files and 5 MB with no restores yet is still empty, so the rebuild runs
		// again on each updateStatistics call.
		return (aTotalBackupStatistics.getCompressedSize() <= 0) || (aTotalBackupStatistics.getFileCount() <= 0) || (aTotalRestoreStatistics.getCompressedSize() <= 0) || (aTotalRestoreStatistics.getFileCount() <= 0);
	}

	/**
	 * Rebuild backup and restore statistics from the backup job table and RestoreLog.
	 * 
	 * @param user
	 * @param sBackupSetId
	 * @throws BlockDBException
	 * @throws IOException
	 */
	private void rebuildStatistics(User user, String sBackupSetId) throws BlockDBException, IOException {
		// Backup totals are rebuilt first and restore totals second; an exception in the first
		// skips the second.
		rebuildTotalBackupStatistics(user, sBackupSetId);
		rebuildTotalRestoreStatistics(user, sBackupSetId);
	}

	/**
	 * Rebuild total backup statistics from the backup job table
	 * 
	 * @param user
	 * @param sBackupSetId
	 * @throws BlockDBException
	 */
	private void rebuildTotalBackupStatistics(User user, String sBackupSetId) throws BlockDBException {
		BackupJobStatsReader reportBuilder = new BackupJobStatsReader();
		long lCompressedSize = 0;
		long lTotalFileCount = 0;
		long lUncompressedSize = 0;

		// check if db\BackupSet or db\CdpBackupSet exists. If not, reset to zero
		File db = new File(user.getHomeDir(), "db");
		File backupsetDir = new File(db, "BackupSet");
		File cdpbackupsetDir = new File(db, "CdpBackupSet");
		// With neither job database folder present, the total backup is zeroed and the job table
		// is never opened.
		if (!backupsetDir.exists() && !cdpbackupsetDir.exists()) {
			BackupSet aBackupSet = user.getBackupSet(sBackupSetId);
			AbstractDestination tmpDestination = (aBackupSet == null) ? null : DestinationUtil.getDestination(aBackupSet.getDestinationSettings());
			if (null != tmpDestination) {
				tmpDestination.getStatistics().setStatistics(StatisticsBean.Type.TOTAL_BACKUP, 0, 0, 0);
			}
			return;
		}

		try {
			BlockDB2 table = ServerConfig.getDbsManager().openBackupJobTable(user, sBackupSetId, false);
			try {
				for (Iterator it = table.iterateAll(); it.hasNext();) {
					BackupJobRow row = (BackupJobRow) it.next();
					String backupJob = row.getBackupJob();
					// Rows with an empty job name, or made by a customized retention policy, are
					// left out of the totals.
					if ("".equals(backupJob) || row.getCustomizedRetentionPolicyJob()) {
						continue;
					}

					// cdp jobs are looked up by the job name of the day
					if (row.getCdp()) {
						// A CDP row is read under its day job: the name's first ten characters,
						// the date part, followed by -00-00-00.
						backupJob = backupJob.substring(0, 10) + "-00-00-00";
					}

					try {
						BackupJobStats stats = reportBuilder.read(user, sBackupSetId, backupJob, row.getCdp());

						// Each link, delta and checksum entry adds a fixed 1536 bytes on top of
						// the stored data and checksum sizes. For example, 2 links, 1 delta and 3
						// checksums add 6 * 1536 = 9216 bytes. The same allowance goes into the
						// uncompressed total.
						// Storage figures -> the built job log figures: stored data = new + updated files
						// (totalXxx / totalUnzipXxx), links = new link files, deltas = updated files; the log
						// keeps no checksum entries, so none are counted.
						long linkCount = stats.newLinkFileCount;
						long deltaCount = stats.updatedFileCount;
						lCompressedSize += stats.totalNewFilesSize + stats.totalUpdatedFilesSize + 1536 * (linkCount + deltaCount);
						lUncompressedSize += stats.totalUnzipNewFilesSize + stats.totalUnzipUpdatedFilesSize + 1536 * (linkCount + deltaCount);
						// The file count adds new files, links and deltas; for example, 4 new
						// files, 2 new links and 1 updated file count as 7.
						lTotalFileCount += (stats.newFileCount + linkCount + deltaCount);

					} catch (IOException ioe) {
						ioe.printStackTrace();
						// A read failure ends the rebuild. It is wrapped here, and again by the
						// outer catch as a BlockDBException, after the table has been closed.
						throw new DbsException("[BfsManager.updateBackupSetTotalUpload] " + ioe.getMessage(), ioe);
					}
				}

				// update the total backup upload statistics
				BackupSet aBackupSet = user.getBackupSet(sBackupSetId);
				if (aBackupSet == null) {
					// An unknown set leaves the computed totals unsaved.
					return;
				}
				AbstractDestination tmpDestination = DestinationUtil.getDestination(aBackupSet.getDestinationSettings());
				if (null != tmpDestination) {
					tmpDestination.getStatistics().setStatistics(StatisticsBean.Type.TOTAL_BACKUP, lTotalFileCount, lCompressedSize, lUncompressedSize);
				}

			} finally {
				table.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new BlockDBException(e.getMessage(), e);
		}
	}

	/**
	 * Rebuild total restore statistics from RestoreLog
	 * 
	 * @param user
	 * @param sBackupSetId
	 * @throws IOException
	 */
	private void rebuildTotalRestoreStatistics(User user, String sBackupSetId) throws IOException {
		DbsManager dbs = ServerConfig.getDbsManager();
		RestoreLogManager aRestoreLogManager = ServerConfig.getInstance().getRestoreLogManager(); // dbs.getRestoreLogManager -> the ServerConfig one
		RestoreReport aRestoreReport = null;
		long lCompressedSize = 0;
		long lTotalFileCount = 0;
		String[] saLogFileNames;
		boolean isCurrentBackupSetRestored = false;

		// check if db\RestoreLog exists. If not, reset to zero
		File db = new File(user.getHomeDir(), "db");
		File restroelogDir = new File(db, "RestoreLog");
		// With no restore log folder, the restore total is zeroed, again only if the set and its
		// destination exist.
		if (!restroelogDir.exists()) {
			BackupSet aBackupSet = user.getBackupSet(sBackupSetId);
			if (aBackupSet == null) {
				return;
			}
			AbstractDestination tmpDestination = DestinationUtil.getDestination(aBackupSet.getDestinationSettings());
			if (null != tmpDestination) {
				tmpDestination.getStatistics().setStatistics(StatisticsBean.Type.TOTAL_RESTORE, 0, 0, 0);
			}
			return;
		}

		saLogFileNames = aRestoreLogManager.listRestoreLogs(user.getHomeDir()); // listRestoreLogNames -> RestoreLogManager.listRestoreLogs: the job names loadRestoreReport takes

		for (String sLogFileName : saLogFileNames) {
			try {
				aRestoreReport = new RestoreReport();
				aRestoreLogManager.loadRestoreReport(user, sLogFileName, aRestoreReport);
				boolean isLogOfBackupSet = false;
				// Each start and end entry is taken off the report's loaded count, so the count
				// left covers only the other entries; for example, a count of 12 with one start
				// and one end entry becomes 10.
				for (RestoreLogEntry aRestoreLogEntry : aRestoreReport.entries) {
					// A log counts for this set when any one of its entries names the set ID.
					if (sBackupSetId.equals(aRestoreLogEntry.getBackupSetId())) {
						isCurrentBackupSetRestored = true;
						isLogOfBackupSet = true;
					}

					if ("start".equals(aRestoreLogEntry.getType())) {
						aRestoreReport.count -= 1;
					} else if ("end".equals(aRestoreLogEntry.getType())) {
						aRestoreReport.count -= 1;
					}
				}

				// Bytes and counts are summed over the restore logs with an entry naming this set.
				// If none names it, the set's restore totals are set to zero.
				if (isLogOfBackupSet) {
					lCompressedSize += aRestoreReport.bytes;
					lTotalFileCount += aRestoreReport.count;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure loading a log stops the scan and is rethrown as an IOException that
				// carries only the message.
				throw new IOException(e.getMessage());
			}
		}

		// update the total restore statistics
		BackupSet aBackupSet = user.getBackupSet(sBackupSetId);
		if (aBackupSet == null) {
			return;
		}
		AbstractDestination tmpDestination = DestinationUtil.getDestination(aBackupSet.getDestinationSettings());
		if (null != tmpDestination) {
			StatisticsBean tmpStatistics = tmpDestination.getStatistics().getTotalRestore();

			// isCurrentBackupSetRestored is true exactly when some log named the set, so the else
			// branch writes zeros.
			if (isCurrentBackupSetRestored) {
				tmpStatistics.setFileCount(lTotalFileCount);
				tmpStatistics.setCompressedSize(lCompressedSize);
			} else {
				tmpStatistics.setFileCount(0);
				tmpStatistics.setCompressedSize(0);
			}
		}
	}

	private static void deleteDirectoryTree(FileStorage fs, String url) throws IOException {
		// Paths that are not directories are ignored.
		if (!fs.isDirectory(url)) {
			return;
		}

		// If the storage removes the folder in one call, deleteDirectory still runs on it.
		// Otherwise subfolders are walked depth first and the folder itself is deleted last.
		if (fs.removeFile(url)) {
			deleteDirectory(fs, url);
			return;
		}

		for (FileInfo2 fi : fs.listFiles(url)) {
			String sPath = url + File.separator + fi.getName();
			if (fi.isDirectory()) {
				deleteDirectoryTree(fs, sPath);
			} else {
				deleteDirectory(fs, url);
			}
		}
		deleteDirectory(fs, url);
	}

	public void removeOldJobs(String sHome, String sBackupSetId, int maxJobs, BackupFileSet fset) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			bfs.removeOldJobs(maxJobs, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void removeOldJobsInZone(String sHome, String sBackupSetId, TimeZone desZone, int maxJobs, BackupFileSet fset) {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			bfs.removeOldJobsInZone(desZone, maxJobs, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void exportJobs(String sHome, String sBackupSetId, TimeZone desZone, List<String> vsource, File esTarget, BackupFileSet fset) throws IOException {
		BackupSetBfs bfs = openBackupSet(sHome, sBackupSetId);

		try {
			bfs.exportJobs(desZone, vsource, esTarget, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	@SneakyThrows(com.ixdaria.cbs.FileSystemException.class) // the storage's delete declares it (cbs.FileStorage); the callers take it as unchecked
	private static final void deleteDirectory(FileStorage fs, String url) {
		// With the delete debug flag on, each delete is logged with the thread name and path
		// before it runs.
		if (DebugFlags.isDelDebug) {
			String sThreadName = Thread.currentThread().getName();
			ServerConfig.getSystemLogger().logInfo(" [Thread] " + sThreadName + "[BfsManager][delDebug] Path='" + url + "'", "", "", SystemLog.Type.SystemInfo);
		}
		fs.delete(url);
	}

	public void writeFileInfo(String sUserHome, String sBackupSetId, String sJobCloudName, String sFullPath, Writer writer, boolean isSearchCurrentJob, boolean trackLatest, boolean isFileOnly,
			boolean trackMultiVersion, String sEncoding) throws IOException {

		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.writeFileInfo(sJobCloudName, sFullPath, writer, isSearchCurrentJob, trackLatest, isFileOnly, trackMultiVersion, sEncoding);
		} finally {
			releaseBFS(bfs);
		}
	}

	public void writeFileInfo(String sUserHome, String sBackupSetId, BackupFile file, Writer writer, boolean trackLatest, boolean trackMultiVersion, boolean isFileOnly, boolean onlyDir)
			throws IOException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.writeBackupFileInfo(file, writer, trackLatest, trackMultiVersion, isFileOnly, onlyDir);
		} finally {
			releaseBFS(bfs);
		}
	}

	public void writeFileListToWriter(User user, String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sTimestamp, Writer writer) throws IOException {
		File sFileName = BackupSetBfs.getIndexDir(sUserHome, sBackupSetId);

		// The set is found by parsing the index file path back into home and set ID, and the
		// entries are written with a fresh empty list.
		BackupSetBfs bfs = getBfsForFile(new File(sFileName, "index.bdb"));
		try {
			bfs.writeFileListEntries(sBackupJob, sFullPath, sTimestamp, new ArrayList<BackupFile>(), writer);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public boolean isSearchable(CloudFileSearcher bfsearcher, Locale locale) {
		return bfsearcher.search(locale);
	}

	public void purgePath(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, BackupFileSet fset) throws IOException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);

		try {
			bfs.purgePath(sBackupJob, sFullPath, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public BackupSetBfs getBfsForFile(File file) throws IOException {
		String sFullpath = file.getAbsolutePath();
		String userhome = "";
		String backupsetId = "";
		// The path is parsed from its end using successive separator positions, and each missing
		// separator raises an IOException.
		int iLastSeparator = sFullpath.lastIndexOf(File.separator);
		if (iLastSeparator == -1) {
			throw new IOException("[Bfs.listBackupFiles] iLastSeparator==-1");
		}
		int i2LastSeparator = sFullpath.lastIndexOf(File.separator, iLastSeparator - 1);
		if (i2LastSeparator == -1) {
			throw new IOException("[Bfs.listBackupFiles] i2LastSeparator==-1");
		}
		File f = file.getParentFile();
		// Three layouts are told apart by the parent folder name: root, a four-character name
		// beginning with 0x, or anything else.
		if (f.getName().equals("root") || (f.getName().indexOf("0x") == 0 && f.getName().length() == 4)) {
			String st = sFullpath.substring(i2LastSeparator + 1, iLastSeparator);
			int i3LastSeparator = sFullpath.lastIndexOf(File.separator, i2LastSeparator - 1);
			if (i3LastSeparator == -1) {
				throw new IOException("[Bfs.listBackupFiles] i3LastSeparator==-1");
			}
			int i4LastSeparator = sFullpath.lastIndexOf(File.separator, i3LastSeparator - 1);
			if (i4LastSeparator == -1) {
				throw new IOException("[Bfs.listBackupFiles] i4LastSeparator==-1");
			}
			int i5LastSeparator = sFullpath.lastIndexOf(File.separator, i4LastSeparator - 1);
			if (i5LastSeparator == -1) {
				throw new IOException("[Bfs.listBackupFiles] i5LastSeparator==-1");
			}
			// With a root parent, the set is the second folder above root and the home is the path
			// before the third; for example, /u/files/S/J/root/x gives set S and home /u.
			if ("root".equals(st)) {
				backupsetId = sFullpath.substring(i4LastSeparator + 1, i3LastSeparator);
				userhome = sFullpath.substring(0, i5LastSeparator);
			} else {
				// With a 0x parent, the set is the fifth folder above it and the home is the path
				// before the sixth; for example, /u/files/S/a/b/c/d/<0x folder>/x gives set S and
				// home /u.
				int i6LastSeparator = sFullpath.lastIndexOf(File.separator, i5LastSeparator - 1);
				if (i6LastSeparator == -1) {
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				}
				int i7LastSeparator = sFullpath.lastIndexOf(File.separator, i6LastSeparator - 1);
				if (i7LastSeparator == -1) {
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				}
				int i8LastSeparator = sFullpath.lastIndexOf(File.separator, i7LastSeparator - 1);
				if (i8LastSeparator == -1) {
					throw new IOException("[Bfs.listBackupFiles] i6LastSeparator==-1");
				}
				backupsetId = sFullpath.substring(i7LastSeparator + 1, i6LastSeparator);
				userhome = sFullpath.substring(0, i8LastSeparator);
			}
		} else {
			// Any other parent is itself the set, and the home is the path before the grandparent
			// folder; for example, /u/files/S/index.bdb gives set S and home /u, the layout
			// getIndexStream reads.
			backupsetId = sFullpath.substring(i2LastSeparator + 1, iLastSeparator);
			int i3LastSeparator = sFullpath.lastIndexOf(File.separator, i2LastSeparator - 1);
			if (i3LastSeparator == -1) {
				throw new IOException("[Bfs.listBackupFiles] i3LastSeparator==-1");
			}
			userhome = sFullpath.substring(0, i3LastSeparator);
		}
		return openBackupSet(userhome, backupsetId);
	}

	public void updateBackupFileEntry(String sUserHome, String sBackupSetId, BackupFile file) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.saveIndexEntry(file);
		} finally {
			releaseBFS(bfs);
		}
	}

	// Private methods

	private BackupSetBfs openBackupSet(String sUserHome, String sId) {
		// This opens the set without positioning it at a job.
		return openBackupSetInternal(sUserHome, sId, null, false);
	}

	private BackupSetBfs openBackupSetAtJob(String sUserHome, String sId, String sJob) {
		return openBackupSetInternal(sUserHome, sId, sJob, false);
	}

	@SneakyThrows
	private BackupSetBfs openBackupSetInternal(String sUserHome, String sId, String sJob, boolean useRawSocket) {
		// Every open in this class uses read-write mode, and every caller passes useRawSocket as
		// false.
		String sFsMode = "rw";
		String sUserName = FileUtil.getName(sUserHome);
		String backupSetName = "";

		// the backup set name is looked up for display
		try {
			// The user is looked up by the last folder of the home path, only to get the set's
			// display name; a lookup failure surfaces as InvalidTargetException.
			User user = ServerConfig.getDbsManager().getUser(new File(sUserHome).getName(), ""); // openUser -> getUser: the same lookup, declaring the UserNotFoundException (a DbsException) the catch below handles
			try {
				if (user != null) {
					BackupSet bs = user.getBackupSet(sId);
					if (bs != null) {
						backupSetName = bs.getName();
					}
				}
			} catch (Exception e) {
				// A failed set-name lookup is logged, and the set is then opened with an empty
				// display name.
				ServerConfig.getSystemLogger().logError("[BfsManager.getBackupSet] Cannot get backup set name.", e, user.getLongLoginName(), "", SystemLog.Type.SystemError);
			}
			File fsrcFiles = new File(user.getHomeDir(), "files");
			File fsrcBackupSetId = new File(fsrcFiles, sId);

			return (BackupSetBfs) getBFS(sUserHome, sId, backupSetName, sFsMode, ServerConfig.getJobEventSource(), sJob, useRawSocket, ServerConfig.getCorruptedIndexNotifier()); // getPolicyEventSource (the user log) -> the server's corrupted-index notifier getBFS takes
		} catch (DbsException e) {
			throw new InvalidTargetException("[BfsManager.getBackupSet][DbsException] Failed to login for sUserHome='" + sUserHome + "'", e);
		}

	}

	// picks the validator matching the backup set type
	public static BaseBSetValidator createValidator(User user, String sBackupSetId, String sBackupJob, boolean isFillData, BackupSetBasic bfs, boolean isV5) {
		BackupSet bset = user.getBackupSet(sBackupSetId);
		BaseBSetValidator validator;
		// The first type test that matches wins, and a set of none of the listed types gets the
		// standard validator.
		if (bset.isOracleDBType()) {
			validator = new OracleBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isMSSQLType()) {
			validator = new MSSQLBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, null, "", isV5);
		} else if (bset.isMySQLType()) {
			validator = new MySQLBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isMSExchangeType()) {
			validator = new MSExchangeBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(),
					bset.getApplicationVersion(), bfs, null, "", isV5);
		} else if (bset.isLotusDominoType()) {
			validator = new LotusDominoBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isLotusNotesType()) {
			validator = new LotusNotesBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isExMailMapiType()) {
			validator = new ExMailMapiBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isSystemStateType()) {
			validator = new SystemStateBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isShadowProtectBareMetalType()) {
			validator = new ShadowProtectBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isWinServer2008BareMetalType()) {
			validator = new WindowsSystemBackupBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else if (bset.isMsVmType()) {
			validator = new VmBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, null, "", isV5);
		} else if (bset.isVMwareType()) {
			validator = new VMwareBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, "", isV5);
		} else {
			validator = new StandardBSetValidator(bset.getName(), sBackupSetId, sBackupJob, isFillData, ServerConfig.getValidatorContext(), bfs, null, "", isV5);
		}
		return validator;
	}

	public void updateBackupFileStatus(String sUserHome, String sBackupSetId, BackupFile bfile, boolean keepContent) throws BackupFileUpdateException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// The entry is updated in the file's own job; keepContent is the only flag the caller
			// chooses.
			bfs.updateBackupFileStatus(bfile.getInBackupJob(), bfile, false, false, true, true, keepContent);
		} finally {
			releaseBFS(bfs);
		}
	}

	public void processLinkList(String sUserHome, String sBackupSetID, String sLinkList, BackupFileSet fset) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetID);
		try {
			// Each link in the parsed list is resolved and linked into fset. Links whose target is
			// missing or incomplete are skipped, while any other error ends the loop and is
			// thrown.
			for (BackupFileLink link : BackupFileLinks.parse(sLinkList)) {
				try {
					BackupFile tmp = bfs.resolveLink(link);
					bfs.linkBackupFile(tmp.getInBackupJob(), tmp, fset, false, false);
				} catch (BackupFileNotFoundException | BackupFileIncompleteException e) {
					// links whose target is missing or incomplete are skipped
				}
			}
		} finally {
			releaseBFS(bfs);
		}
	}

	public void processLinkList(String sUserHome, String sBackupSetID, String sLinkList, BackupFile org, BackupFileSet fset) throws BackupFileUpdateException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetID);
		try {
			for (BackupFileLink link : BackupFileLinks.parse(sLinkList)) {
				try {
					BackupFile tmp = bfs.resolveLink(link);
					// The path org is linked under is computed before linking; a link entry from
					// org to the resolved target is then written with the target's permission,
					// type and existence data.
					String sFullPath = bfs.toLinkPath(org.getInBackupJob(), org.getBackupJob(), org.getFullPath(), org.getType());
					bfs.linkBackupFile(tmp.getInBackupJob(), tmp, fset, false, false);
					bfs.writeLinkEntry(org, tmp.getInBackupJob(), tmp.getBackupJob(), tmp.getFullPath(), tmp.getFilePermission(), tmp.getExtType(), sFullPath, tmp.getExistAfter(), fset);
				} catch (BackupFileNotFoundException | BackupFileIncompleteException e) {
					// links whose target is missing or incomplete are skipped
				}
			}
		} finally {
			releaseBFS(bfs);
		}
	}

	// Finds the full backup file behind the given file of the current job
	@SneakyThrows
	public BackupFile getFullBackupFile(String sUserHome, String sBackupSetId, String sFullPath, String fullBackupJob, String sType) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);

		try {
			// The lookup always starts in the Current job, whatever job the caller has in mind.
			BackupFile bfile = bfs.getBackupFile("Current", sFullPath, sType, fullBackupJob);
			String destBackupJob = "Current";
			String destFullPath = sFullPath;
			if (bfile == null || !bfile.isCompleted()) {
				throw new IOException("[BfsManager.GetFullBackupFile] UserHome='" + sUserHome + "' BackupSet='" + bfs.getBackupSetName() + " (" + sBackupSetId + ")' Backup By Job='" + fullBackupJob
						+ "' Path='" + sFullPath + "' Type='" + sType + "' does not exists!");
			}

			// A link entry redirects the search to the path its target encodes. The parsed job and
			// full job are used only in the error message below.
			if (bfile.isLinkFile()) {
				BackupLink link = BackupLink.parseLink(bfile.getTarget());
				destBackupJob = link.getDataHome();
				fullBackupJob = link.getBackupSetId();
				destFullPath = link.getEncodedPath();
			}

			bfile = null;

			// When the path was not redirected, the versions at the path are listed with
			// checksums, and the first full file or link-to-full that is not a checksum entry is
			// taken. A redirected path goes to findFullBackupFile instead.
			if (sFullPath.equals(destFullPath)) {
				List<BackupFile> vfiles = null;
				vfiles = bfs.listVersions(FileUtil.getParent(sFullPath), new BackupFileFilter(), 0, -1, sFullPath, false, "", "", true).getFiles();

				for (BackupFile vfile : vfiles) {
					if (vfile.isChecksumPairFile()) {
						continue;
					}
					if (vfile.isLinkChecksumFile()) {
						continue;
					}

					if (vfile.isFullBackupFile() || vfile.isLink2Full()) {
						bfile = vfile;
						break;
					}
				}
			} else {
				bfile = bfs.findFullBackupFile(destFullPath);
			}

			if (bfile == null || !bfile.isCompleted()) {
				throw new IOException("[BfsManager.GetFullBackupFile] UserHome='" + sUserHome + "' BackupSet='" + bfs.getBackupSetName() + " (" + sBackupSetId + ")' In Backup Job='" + destBackupJob
						+ "' Backup By Job='" + fullBackupJob + "' Path='" + destFullPath + "' does not exists!");
			}

			return bfile;
		} finally {
			releaseBFS(bfs);
		}
	}

	public boolean verifyFileList(User user, String sBackupSetId, String sBackupJob, String sFullPath, ArrayList<BackupFile> vresult, String sNowTimestamp) throws IOException {
		BackupSetBfs bfs = openBackupSet(user.getHomeDir(), sBackupSetId);
		// The handler is built only for its searcher: the timestamp fills the cloud job name
		// argument and "0" fills the destination name. It is unregistered after the set is
		// released.
		BackupFileSetHandler handler = new BackupFileSetHandler(user, sBackupSetId, sBackupJob, false, false, bfs, sNowTimestamp, false, "0");
		try {
			return handler.getSearcher().verify(sBackupJob, sFullPath, vresult);
		} finally {
			releaseBFS(bfs);
			handler.unregister();
		}
	}

	public void deleteBackupFile(String sUserHome, String sBackupSetId, BackupFile bfile) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.deleteIncompleteBackupFile(bfile);
		} finally {
			releaseBFS(bfs);
		}
	}

	public static void extractFiles(BackupFile bfile) {
		BackupSetBfs.extractFiles(bfile, ServerConfig.getRpsSender(), ServerConfig.getLfsManager());
	}

	public void writeFileList(Writer writer, User user, String sBackupSetId, ArrayList<BackupFile> vbfiles) throws IOException {
		BackupSetBfs bfs = openBackupSet(user.getHomeDir(), sBackupSetId);

		try {
			bfs.writeFileList(writer, vbfiles);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	public void updateIndexEntries(String sUserHome, String sBackupSetId, ArrayList<BackupFile> vlist, BackupFile bfile, String sBackupJob, String sFullPath, boolean delete) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.updateIndexEntries(sUserHome, sBackupSetId, vlist, bfile, sBackupJob, sFullPath, delete);
		} finally {
			releaseBFS(bfs);
		}
	}

	public BackupFile getBackupFileAfter(String sUserHome, String sBackupSetId, BackupFile bfile) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			return bfs.getBackupFileAfter(bfile);
		} finally {
			releaseBFS(bfs);
		}
	}

	public void updateFullBackupJob(String sUserHome, String sBackupSetId, String sJob, String sOldJob, String sNewJob) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// Every version the listing returns (mode ALL) is walked. Only delta entries whose
			// full job equals sOldJob are switched to sNewJob and saved, one save per entry.
			Iterator iterator = bfs.listAllVersions(FileUtil.getParent(sJob), new BackupFileFilter(), sJob, "", "ALL");
			while (iterator.hasNext()) {
				BackupFile vfile = (BackupFile) iterator.next();
				if (vfile.isDeltaFile()) {
					if (vfile.getFullBackupJob().equals(sOldJob)) {
						vfile.setFullBackupJob(sNewJob);
						bfs.saveIndexEntry(vfile);
					}
				}
			}
		} finally {
			releaseBFS(bfs);
		}
	}

	/**
	 * DeltaMergeJob, after a merge: the link files a merged-away file's reverse-link list names
	 * are removed (as BackupSetBfs removes the links of a deleted target); links that no longer
	 * resolve are skipped.
	 */
	public void deleteLink(String sUserHome, String sBackupSetId, String reverseLink, BackupFileSet fset) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// A link that no longer resolves is skipped; each resolved link is removed under its
			// own job, path, type and full job.
			for (BackupFileLink link : BackupFileLinks.parse(reverseLink)) {
				BackupFile linkFile;
				try {
					linkFile = bfs.resolveLink(link);
				} catch (BackupFileNotFoundException | BackupFileIncompleteException e) {
					continue;
				}
				bfs.removeBackupFile(linkFile.getInBackupJob(), linkFile.getFullPath(), linkFile.getType(), fset, linkFile.getBackupJob(), false);
			}
		} finally {
			releaseBFS(bfs);
		}
	}

	/**
	 * DeltaMergeJob, after a merge: the link files the old full (or checksum) file's reverse-link
	 * list names are pointed at the merged file, which lists them back in its reverse links;
	 * links that no longer resolve are skipped.
	 */
	public void updateLink(String sUserHome, String sBackupSetId, String reverseLink, BackupFile target, BackupFileSet fset) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			// The target's link path is computed once and written into every resolved link.
			String newTarget = bfs.toLinkPath(target.getInBackupJob(), target.getBackupJob(), target.getFullPath(), target.getType());
			for (BackupFileLink link : BackupFileLinks.parse(reverseLink)) {
				BackupFile linkFile;
				try {
					linkFile = bfs.resolveLink(link);
				} catch (BackupFileNotFoundException | BackupFileIncompleteException e) {
					continue;
				}
				linkFile.setTarget(newTarget);
				bfs.updateHeader(linkFile);
				bfs.saveIndexEntry(linkFile);
				// The reverse link is added to the target object, and the target's header and
				// index entry are saved once after the loop, even when no link resolved.
				target.updateReverseLink(linkFile, linkFile.getInBackupJob(), linkFile.getBackupJob(), linkFile.getFullPath(), linkFile.getType());
				fset.addUpdated(linkFile);
			}
			bfs.updateHeader(target);
			bfs.saveIndexEntry(target);
		} finally {
			releaseBFS(bfs);
		}
	}

	/**
	 * DeltaMergeJob, after a merge renamed a file into place: the storage's cached last-modified
	 * time of the file is set from the file on disk, as BackupFile.writeHeader does after a write.
	 */
	public static void refreshCache(BackupFile bfile) {
		FileStorage lfs = ServerConfig.getLfsManager();
		File file = bfile.getFile();
		// This acts only when the storage caches last-modified times and the file exists in that
		// storage.
		if (file != null && lfs.isLastModifiedCached() && lfs.exists(file.getPath())) {
			lfs.setLastModified(file.getPath(), file.lastModified());
		}
	}

	public boolean hasBackupJobs(String userHome, String backupSetId) throws RebuildIndexException, BackupSetException {
		boolean hasJobs;
		BackupSetBfs bfs = openBackupSet(userHome, backupSetId);
		try {
			hasJobs = bfs.hasBackupJobs();
		} finally {
			releaseBFS(bfs);
		} // finally
		return hasJobs;
	}

	public String getRelativeName(String fullName) {
		// With no separator, lastIndexOf gives -1 and the whole name is returned; for example,
		// a/b/c with / as the separator gives c.
		int lastSp = fullName.lastIndexOf(File.separator);
		return fullName.substring(lastSp + 1);
	}

	public String getGrandParentPath(String fullPath) {
		return (FileUtil.getParent(FileUtil.getParent(fullPath)));
	}

	public static void getStatisticsOfSet(User owner, String sId, BackupStats totalStats) {
		BackupStats stats = new BackupStats();
		BackupSet bset = owner.getBackupSet(sId);
		if (bset == null) {
			return;
		}

		// The set's stored data-area and retention-area figures are copied into totalStats through
		// its setters; an unknown set leaves totalStats untouched.
		StatisticsBean aBackupStatistics = bset.getDataAreaStatistic();
		stats.setDataFileCount(aBackupStatistics.getFileCount());
		stats.setDataSize(aBackupStatistics.getCompressedSize());
		stats.setDataUncompressedSize(aBackupStatistics.getUncompressedSize());

		StatisticsBean aRestoreStatistics = bset.getRetentionAreaStatistic();
		stats.setRetentionFileCount(aRestoreStatistics.getFileCount());
		stats.setRetentionSize(aRestoreStatistics.getCompressedSize());
		stats.setRetentionUncompressedSize(aRestoreStatistics.getUncompressedSize());

		totalStats.setDataFileCount(stats.dataFileCount);
		totalStats.setDataSize(stats.dataCompressedSize);
		totalStats.setDataUncompressedSize(stats.dataUncompressedSize);

		totalStats.setRetentionFileCount(stats.retentionFileCount);
		totalStats.setRetentionSize(stats.retentionCompressedSize);
		totalStats.setRetentionUncompressedSize(stats.retentionUncompressedSize);
	}

	public long getOldestJobDate(String sUserHome, String sBackupSetId) {
		long lOldestDate = 0;
		String sOldestJob = "";
		try {
			for (String sName : listBackupJobs(sUserHome, sBackupSetId)) {
				// Current is skipped, and the smallest name by string order is taken as the
				// oldest, which holds for fixed-width yyyy-MM-dd-HH-mm-ss names.
				if ("Current".equals(sName))
					continue;

				if (sOldestJob.length() == 0 || sName.compareTo(sOldestJob) < 0) {
					sOldestJob = sName;
				}
			}
		} catch (Throwable t) {
			// A listing failure is logged and treated as if there were no jobs.
			ServerConfig.getSystemLogger().logError("[getOldestJobDate]", t, "", "", SystemLog.Type.SystemError);
		}
		// Only a name of four digits followed by five two-digit groups is parsed, and only its
		// first ten characters, so the time of day is dropped. Anything else, including having no
		// jobs, gets the fixed fallback date.
		if (sOldestJob.matches("\\d{4}(-\\d{2}){5}")) {
			lOldestDate = DateUtil.parse(sOldestJob.substring(0, 10), "yyyy-MM-dd").getTime();
		} else {
			lOldestDate = DateUtil.parse("1990-01-01", "yyyy-MM-dd").getTime();
		}

		return lOldestDate;
	}


	// DeltaMergeJob's index edits, on the built BackupFileSystem index calls of the same role:

	/**
	 * Puts the file's entry into its job's index (BackupFileSystem.addToIndex into the file's own
	 * backup job; overwrite replaces an entry there already). A refused add comes out as the
	 * BackupFileException DeltaMergeJob catches.
	 */
	public void addFile(String sUserHome, String sBackupSetId, BackupFile bfile, boolean overwrite) throws com.ixdaria.afc.bfs.cloud.BackupFileException {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.addToIndex(bfile.getInBackupJob(), bfile, overwrite, false, false, false, false);
		} catch (com.ixdaria.afc.bfs.BackupFileAccessException e) {
			throw new com.ixdaria.afc.bfs.cloud.BackupFileException(e.getMessage(), e);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	/** Takes the file's entry out of its job's index (BackupFileSystem.removeFromIndex); its stored data stays. */
	public void removeFile(String sUserHome, String sBackupSetId, BackupFile bfile) {
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.removeFromIndex(bfile.getInBackupJob(), bfile);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	/** Removes the entry of the path and type from the job (same arguments and work as markFileStatus). */
	public void removeFileEntry(String sUserHome, String sBackupSetId, String sBackupJob, String sFullPath, String sType, BackupFileSet fset, String fullBackupJob, boolean isCdpRun) {
		markFileStatus(sUserHome, sBackupSetId, sBackupJob, sFullPath, sType, fset, fullBackupJob, isCdpRun);
	}

	// RetentionPolicyJob's retention clean-up: the retained files of the dated jobs (the retention
	// area, every job but Current) go with the jobs that fall out of the policy (BackupSetBfs.removeRetainedJobs).

	/** The backup jobs of the set (same list as listBackupJobs), the name the advanced policy reads. */
	public List<String> getBackupJobs(String sUserHome, String sBackupSetId) {
		return listBackupJobs(sUserHome, sBackupSetId);
	}

	/**
	 * Keeps the retained files of the last iDays days (day boundaries in the user's zone: from the start
	 * of the day iDays - 1 days before today); the jobs started before that go.
	 */
	public void removeRetainedFilesByDays(String sUserHome, String sBackupSetId, TimeZone zone, int iDays, BackupFileSet fset) {
		// The cutoff is midnight today in the given zone, stepped back iDays - 1 days, with iDays
		// below 1 counted as 1; for example, iDays 3 keeps today and the two days before.
		java.util.Calendar cal = java.util.Calendar.getInstance(zone);
		cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
		cal.set(java.util.Calendar.MINUTE, 0);
		cal.set(java.util.Calendar.SECOND, 0);
		cal.set(java.util.Calendar.MILLISECOND, 0);
		cal.add(java.util.Calendar.DAY_OF_MONTH, -(Math.max(iDays, 1) - 1));
		java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		fmt.setTimeZone(zone);
		// The cutoff has the job-name form, so plain string comparison orders jobs by start time.
		// Current sorts after any name starting with a digit, so it never falls below the cutoff.
		final String cutoff = fmt.format(cal.getTime());
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.removeRetainedJobs(job -> job.compareTo(cutoff) < 0, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	/** Keeps the retained files of the last iJobs jobs (same work as removeOldJobs). */
	public void removeRetainedFilesByJobs(String sUserHome, String sBackupSetId, int iJobs, BackupFileSet fset) {
		// The job list is copied and the removal set computed before the set is opened.
		List<String> jobs = new ArrayList<String>(listBackupJobs(sUserHome, sBackupSetId));
		jobs.remove("Current");
		java.util.Collections.sort(jobs);
		// The oldest size - iJobs dated jobs are removed, with negative iJobs counted as 0. For
		// example, 5 dated jobs and iJobs 2 remove the 3 oldest, and iJobs of 5 or more removes
		// none.
		final java.util.Set<String> removed = new java.util.HashSet<String>(jobs.subList(0, Math.max(0, jobs.size() - Math.max(iJobs, 0))));
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.removeRetainedJobs(removed::contains, fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	/**
	 * Keeps the retained files of the jobs the advanced policy retains (retainedJobs); the other dated
	 * jobs go. The zone and temporary folder take no further part: the list names the jobs already.
	 */
	public void removeRetainedFilesByPolicy(String sUserHome, String sBackupSetId, TimeZone zone, List<String> retainedJobs, File tempDir, BackupFileSet fset) {
		// Any job not named in retainedJobs is passed to removeRetainedJobs for removal, so an
		// empty list offers every job.
		final java.util.Set<String> kept = new java.util.HashSet<String>(retainedJobs);
		BackupSetBfs bfs = openBackupSet(sUserHome, sBackupSetId);
		try {
			bfs.removeRetainedJobs(job -> !kept.contains(job), fset);
		} finally {
			releaseBFS(bfs);
		} // finally
	}

	/** Rewrites the file's index entry with its new reverse link (DeltaMergeJob, after a merge): updateBackupFile's work. */
	public void updateReverseLink(String sUserHome, String sBackupSetId, BackupFile bfile) {
		updateBackupFile(sUserHome, sBackupSetId, bfile);
	}

	/**
	 * Books a file into a statistics file set (DeltaMergeJob.updateStatistics, then computeStats): as a
	 * new file of the Current job when it is in Current, else of another job. The home and backup set
	 * take no further part: the file carries its own sizes.
	 */
	public void addToFileSet(BackupFile bfile, String sUserHome, String sBackupSetId, String sBackupJob, BackupFileSet fset) {
		if (getCurrentJob().equals(sBackupJob)) {
			fset.addCurrentNewFile(bfile);
		} else {
			fset.addOtherNewFile(bfile);
		}
	}
}
