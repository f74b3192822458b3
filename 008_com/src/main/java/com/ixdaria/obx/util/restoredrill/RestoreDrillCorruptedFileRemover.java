/*
 * Applies the results of a finished restore drill to the backup file database, marking files and
 * chunks found invalid or unverifiable. removeCorruptedFiles finds the next unhandled drill job,
 * copies that job's per-index CSV into the working directory and reads its records. File records
 * are applied as they are read. Chunk records are buffered in a temporary table and applied
 * afterwards in two passes. Marking a file can retain it under the retention policy, reset change
 * tokens and force one full database backup. Only a run that is not interrupted records the job as
 * handled and pushes the accumulated statistics, so subclasses can rely on the onUnverifiableFile
 * and onUnverifiableChunk hooks running again on a later run.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.StringRow;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.util.restoredrill.management.AbstractRestoreDrillJobManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

public class RestoreDrillCorruptedFileRemover implements IRestoreDrillConstants
{
	protected final RemoteBDB$Cloud remoteCloud;

	protected final AbstractCommandInfo profile;

	protected final BackupSet backupSet;

	protected final AbstractDestination destination;

	protected final CloudBackupFileSystem backupFileDb;

	protected final BackupSetEvent event;

	protected final ObsManagerImpl obsManager;

	/**
	 * Set by forceFullDatabaseBackup so the reset and its notice happen at most once per instance.
	 */
	protected boolean fullDatabaseBackupForced;

	protected final String sessionId;

	/**
	 * Encoded form of the current job id, set before any record is read and stamped on every file
	 * and block this run marks.
	 */
	protected long restoreDrillJobId;

	/**
	 * Either the OBS manager's shared temp storage (server mode) or a private SQLite file; the
	 * cleanup in removeCorruptedFiles closes only the private one.
	 */
	protected TemporaryTableManager tempDatabase;

	/**
	 * Looked up by resetChangeToken; a path already present as a row is skipped there.
	 */
	protected TemporaryTable<StringRow> stringTable;

	/**
	 * Handed to retainBackupFiles while files are marked, then added to the destination statistics
	 * by updateStatistics.
	 */
	protected final FileStatistics statistics = new FileStatistics();

	public RestoreDrillCorruptedFileRemover(RemoteBDB$Cloud rmtcld, String sessionId)
	{
		if (rmtcld == null)
			throw new IllegalArgumentException("[CorruptedFileRemover.<init>] rmtcld is null");

		this.remoteCloud = rmtcld;
		this.profile = rmtcld.getCommandInfo();
		this.backupSet = rmtcld.getBackupSet();
		this.destination = rmtcld.getDestination();
		this.backupFileDb = rmtcld.getCloudBasic();
		this.event = rmtcld.getEvent();

		// A failing or wrong-typed storage lookup is swallowed, leaving the manager null; that is
		// accepted outside server mode, where obsManager stays null and the local code paths are
		// used.
		ObsManagerImpl obsMgr = null;
		try
		{
			obsMgr = (ObsManagerImpl) profile.getObsStorage();
		}
		catch (Throwable t)
		{
		}

		if (profile.isServerMode() && obsMgr == null)
			throw new IllegalArgumentException("[CorruptedFileRemover.<init>] Cannot get expected ObsManager");

		this.obsManager = obsMgr;

		this.sessionId = sessionId;
	}

	public void removeCorruptedFiles() throws IOException, SQLException
	{
		// The normalized key names both the CSV inside the drill directory and the local copy, so
		// both must use the same form.
		String indexNameSafe = RestoreDrillManager.normalizeIndex(remoteCloud.getDisplayIndexKey());
		GetActionRequiredRestoreDrillJobResult job = getActionRequiredJob(indexNameSafe);

		// No pending job means no start or finish log is written.
		if (job == null)
			return;

		restoreDrillJobId = BackupFile.encodeBackupJob(job.getJobId());

		event.fireLogInfoEvent(
				ObxResources.resources.getMessage("RESTORE_DRILL_REMOVE_CORRUPTED_DATA_START", profile.getLocale(), new Object[] { job.getJobId() }) + " (" + remoteCloud.getDisplayIndexKey() + ")");
		// The outer finally logs completion even when copying or processing fails.
		try
		{
			File localFile = new File(remoteCloud.getWorkingDir(), indexNameSafe + ".csv");
			copyCsvFile(job, localFile);

			// Server mode reuses the OBS manager's temp storage; otherwise a SQLite file named
			// after the backup set is opened in the temp directory.
			if (profile.isServerMode() && obsManager != null)
			{
				tempDatabase = obsManager.getTempStorage();
			}
			else
			{
				tempDatabase = TempDatabase.open(new File(profile.getTempDir(), backupSet.getID() + "-CorruptedFilesRemover-sqlite.tmp"));
			}

			TemporaryTable<FileIdentifier$IFDv3Chunk> chunkTable = null;
			FileIdentifierReader reader = null;

			// Created before the inner try so the finally block can always drop it.
			this.stringTable = tempDatabase.createTable(StringRow.class);
			try
			{
				chunkTable = tempDatabase.createTable(FileIdentifier$IFDv3Chunk.class);

				reader = new FileIdentifierReader(localFile);
				FileIdentifier fid;
				// An interrupt stops reading and leaves the job unrecorded, so the CSV is
				// processed again next time.
				while ((fid = reader.readNext()) != null && !event.isInterrupted())
				{
					Status status = fid.getStatus();

					// Only action-required and VALID results are applied; anything else is logged
					// hidden and skipped.
					if (!Status.isActionRequired(status) && Status.VALID != status)
					{
						event.fireLogHideInfoEvent("fid with unexpected status. fid=" + fid);

						continue;
					}

					// Files are applied at once, while chunks are held until the whole CSV is read
					// because processChunks needs range queries over all of them.
					if (fid instanceof FileIdentifierFile)
					{
						processFileIdentifier((FileIdentifierFile) fid);
					}
					else if (fid instanceof FileIdentifier$IFDv3Chunk)
					{
						FileIdentifier$IFDv3Chunk chunk = (FileIdentifier$IFDv3Chunk) fid;
						chunkTable.insert(chunk);
					}
					else
					{
						event.fireLogHideInfoEvent("Invalid FileIdentifier: " + fid);
					}
				}

				processChunks(chunkTable);

				// Returning here skips recording the job, but the inner finally still drops the
				// tables, closes the reader and deletes the local CSV.
				if (event.isInterrupted())
					return;

				// Stored as the lower bound for getActionRequiredJob, so this job is not picked
				// again.
				backupFileDb.setLastHandledActionRequiredRestoreDrillJob(job.getJobId());

				updateStatistics(statistics);
				profile.updateRestoreDrillJob(backupSet.getID(), destination.getID(), AbstractRestoreDrillJobManager.parseJobId(job.getJobId()), sessionId);
			}
			finally
			{
				stringTable.drop();
				if (chunkTable != null)
					chunkTable.drop();
				if (reader != null)
					reader.close();
				if (tempDatabase != null)
				{
					// Closing is limited to the private SQLite database, so shared OBS storage
					// stays open for its owner.
					if (obsManager == null || obsManager.getTempStorage() != tempDatabase)
						tempDatabase.closeAll();
				}

				FileUtil.delete(localFile);
			}
		}
		finally
		{
			event.fireLogInfoEvent(ObxResources.resources.getMessage("RESTORE_DRILL_REMOVE_CORRUPTED_DATA_FINISHED", profile.getLocale(), new Object[] { job.getJobId() }) + " ("
					+ remoteCloud.getDisplayIndexKey() + ")");
		}
	}

	@SneakyThrows // the hooks' JobInterruptedException/CloudException pass through undeclared
	private void processFileIdentifier(FileIdentifierFile fid) throws ChunkedStreamException, SQLException
	{
		// A missing file, one already marked action-required, or one whose backup job differs from
		// the CSV record is left unchanged.
		BackupFile file = backupFileDb.getBackupFileById(remoteCloud.getIndexKey(), fid.getFileID(), false);

		if (file == null || Status.isActionRequired(file.getRestoreDrillStatus()) || file.getLongBackupJob() != fid.getLongBackupJob())
		{
			return;
		}

		if (fid.getStatus() == Status.UNVERIFIABLE)
			event.fireLogInfoEvent(ObxResources.resources.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_FILE", profile.getLocale(),
					new Object[] { file.getFullPath(), file.getType(), file.getBackupJob(), getReasonText(fid.getStatusReason()) }));
		else if (fid.getStatus() == Status.INVALID)
			event.fireLogInfoEvent(ObxResources.resources.getMessage("RESTORE_DRILL_PROCESS_INVALID_FILE", profile.getLocale(),
					new Object[] { file.getFullPath(), file.getType(), file.getBackupJob(), getReasonText(fid.getStatusReason()) }));

		// The hook runs before the status is written, so a subclass sees the file in its previous
		// state.
		if (fid.getStatus() == Status.UNVERIFIABLE)
		{
			onUnverifiableFile(fid, file);
		}

		if (fid.getStatus() == Status.VALID)
		{
			file.setRestoreDrillStatus(Status.VALID);
			file.setRestoreDrillStatusReason(fid.getStatusReason());
			file.setRestoreDrillJob(restoreDrillJobId);

			byte[] checksum = fid.getChecksum();
			// A checksum byte array from the CSV is converted to a long; when there is none, the
			// constant 2147483647L is stored.
			file.setChecksum(checksum != null ? ByteUtil.toLong(checksum) : 2147483647L);

			backupFileDb.updateFileInfo(file);
		}
		else
		{
			// Statuses reaching here are INVALID or UNVERIFIABLE, because the read loop only
			// admits action-required results and VALID.
			markFileStatus(file, fid.getStatus(), fid.getStatusReason());
		}
	}

	/**
	 * Called for a file whose validation result is 'unverifiable', before its status is marked.
	 * Does nothing by default; to be overridden by sub-classes.
	 */
	protected void onUnverifiableFile(FileIdentifierFile fid, BackupFile file) throws JobInterruptedException
	{

	}

	/**
	 * Two passes run over the buffered chunks: the first only logs unverifiable chunks and calls
	 * the hook, and the second marks blocks and files. Every unverifiable chunk therefore reaches
	 * the hook before anything is marked.
	 */
	private void processChunks(TemporaryTable<FileIdentifier$IFDv3Chunk> chunkTable) throws ChunkedStreamException, SQLException
	{
		RowIterator<FileIdentifier$IFDv3Chunk> i;

		// First pass: only the unverifiable chunks are validated
		i = chunkTable.listRange(
				new FileIdentifier$IFDv3Chunk(Status.UNVERIFIABLE, null, false, 0L, 0L, null, null),
				new FileIdentifier$IFDv3Chunk(Status.UNVERIFIABLE, null, true, Long.MAX_VALUE, Long.MAX_VALUE, null, null));

		try
		{
			while (i.hasNext() && !event.isInterrupted())
			{
				processChunk(chunkTable, i.next(), true);
			}
		}
		finally
		{
			i.close();
		}

		// The second pass walks every chunk, VALID ones included, with validateOnly false.
		i = chunkTable.list();
		try
		{
			while (i.hasNext() && !event.isInterrupted())
			{
				processChunk(chunkTable, i.next(), false);
			}
		}
		finally
		{
			i.close();
		}
	}

	@SneakyThrows // the hooks' JobInterruptedException/CloudException pass through undeclared
	private void processChunk(TemporaryTable<FileIdentifier$IFDv3Chunk> chunkTable, FileIdentifier$IFDv3Chunk chunk, boolean validateOnly) throws ChunkedStreamException, SQLException
	{
		Status status = chunk.getStatus();
		StatusReason reason = chunk.getStatusReason();

		// A VALID chunk is written straight to the chunk status, without looking up its block or
		// any file.
		if (status == Status.VALID)
		{
			backupFileDb.updateChunkStatus(chunk.getIndexKey(), chunk.getFileID(), Status.VALID, reason, restoreDrillJobId, chunk.getOffset(), chunk.getLength(), null, null);

			return;
		}

		BlockInfo block = backupFileDb.getBlock(chunk.getIndexKey(), chunk.getFileID());
		if (block == null)
			return;

		// Nothing is done when the block's stored status already makes this result unnecessary,
		// for example a block that is already marked.
		if (!Status.isUpdateRequired(block.getRestoreDrillStatus(), status))
			return;

		// The block was rewritten by a different backup job than the one the drill checked, so the
		// result no longer applies.
		if (block.getBackupByJob() != chunk.getLongBackupJob())
			return;

		// During the first pass, only unverifiable chunks log and reach the hook; nothing is
		// written.
		if (validateOnly)
		{
			if (status == Status.UNVERIFIABLE)
			{
				event.fireLogInfoEvent(ObxResources.resources.getMessage("RESTORE_DRILL_VALIDATE_UNVERIFIABLE_CHUNK", profile.getLocale(), new Object[] { block.describe(),
						getReasonText(reason) }));
				onUnverifiableChunk(chunkTable, chunk, block);
			}
			return;
		}

		event.fireLogInfoEvent(ObxResources.resources.getMessage(chunk.getStatus() == Status.INVALID ? "RESTORE_DRILL_PROCESS_INVALID_CHUNK" : "RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK",
				profile.getLocale(), new Object[] { block.describe(), getReasonText(reason) }));

		long indexKey = block.getIndexKey();

		// Every backup file that references this chunk is marked with the chunk's status and
		// reason.
		BackupFileCursor cursor = backupFileDb.getBackupFilesByChunk(indexKey, chunk.getFileID(), true, true);
		try
		{
			while (cursor.hasNext())
			{
				markFileStatus(cursor.nextBackupFile(), status, reason);
			}
		}
		finally
		{
			cursor.close();
		}

		// The block is stamped only after its files, so a failure part way leaves the block
		// unmarked for a later run.
		block.setRestoreDrillStatus(status);
		block.setRestoreDrillStatusReason(reason);
		block.setRestoreDrillJob(restoreDrillJobId);
		backupFileDb.updateBlock(block);

		event.fireLogHideInfoEvent(
				"Marked chunk \"block=" + block.getBlockPath() + ", offset=" + block.getOffset() + ", length=" + block.getLength() + "\" as " + status);
	}

	/**
	 * Called for each unverifiable chunk during the validation pass.
	 * Does nothing by default; to be overridden by sub-classes.
	 */
	protected void onUnverifiableChunk(TemporaryTable<FileIdentifier$IFDv3Chunk> chunkTable, FileIdentifier$IFDv3Chunk chunk, BlockInfo block) throws CloudException, JobInterruptedException
	{

	}

	@SneakyThrows // the hooks' JobInterruptedException/CloudException pass through undeclared
	private void markFileStatus(BackupFile file, Status status, StatusReason reason) throws ChunkedStreamException, SQLException
	{
		// Stops on a null file, a status that needs no action, or a file whose current status
		// needs no update. Recursion through IFD entries uses the same guard.
		if (file == null || !Status.isActionRequired(status) || !Status.isUpdateRequired(file.getRestoreDrillStatus(), status))
			return;

		// Files not in IFDv3 format have IFD entries stored under other index keys; each entry
		// other than -1 is looked up and marked recursively first.
		if (!file.isIFDv3())
		{
			ResultSetIterator i = backupFileDb.getIfdIndexKeys(file, file.getFileID(), false);
			try
			{
				while (i.hasNext())
				{
					ResultSet rs = i.nextResultSet();
					long indexKey = rs.getLong(1);

					if (indexKey != -1L)
					{
						BackupFile ifd = backupFileDb.getBackupFile(file.getIndexKey(), indexKey, false, false);
						markFileStatus(ifd, status, reason);
					}
				}
			}
			finally
			{
				i.close();
			}
		}

		List<BackupFile> list;

		// When the file's in-backup-job value is zero, the file goes through retainBackupFiles
		// with the retention policy, and the returned copies are marked instead of the file alone.
		// Each returned copy also has its change token reset, and a full database backup is
		// forced.
		boolean inJobRetained = file.getLongInBackupJob() == 0;
		if (inJobRetained)
		{
			list = backupFileDb.retainBackupFiles(file, statistics, remoteCloud.getRetentionPolicy(), "", false);
			for (BackupFile f : list)
			{
				resetChangeToken(f);
			}
			forceFullDatabaseBackup();
		}
		else
		{
			list = Collections.singletonList(file);
		}

		// Each file in the list gets the status, reason and job, and is written back one at a
		// time.
		for (BackupFile f : list)
		{
			f.setRestoreDrillStatus(status);
			f.setRestoreDrillStatusReason(reason);
			f.setRestoreDrillJob(restoreDrillJobId);
			backupFileDb.updateFileInfo(f);

			String msg = "Marked " + f.getFullPath() + "[" + f.getType() + "] (InJob:" + f.getInBackupJob() + ") as " + status;
			if (inJobRetained)
			{
				msg = "Retained and " + msg;
			}
			event.fireLogHideInfoEvent(msg);
		}
	}

	private GetActionRequiredRestoreDrillJobResult getActionRequiredJob(String indexNameSafe) throws CloudException, com.ixdaria.afc.cloud.CloudException
	{
		String lastRemoved = backupFileDb.getLastHandledActionRequiredRestoreDrillJob();
		// When the drill does not run on the client, the OBS manager picks the job, given the last
		// handled id.
		if (!RestoreDrillManager.isRunOnClientFor(backupSet, destination))
		{
			return obsManager.getActionRequiredRestoreDrillJob(indexNameSafe, lastRemoved, backupSet.getID(), destination.getID());
		}

		File dataAreaRoot = profile.getRootFile();
		File[] children = new File(dataAreaRoot, RestoreDrillManager.getDrillPath(backupSet.getID(), destination.getID())).listFiles();

		// listFiles returns null when the drill directory is missing, meaning there is no job.
		if (children == null)
			return null;

		// Sorting job directory names in descending order puts the highest name first.
		Arrays.sort(children, new Comparator<File>()
		{
			@Override
			public int compare(File f1, File f2)
			{
				return f2.getName().compareTo(f1.getName());
			}
		});

		for (File child : children)
		{
			if (child.isFile())
				continue;

			String jobId = child.getName();
			// The names descend, so once a name is at or below the last handled id, every later
			// one is too. For example, with last handled "B" and directories C, B, A, only C is
			// considered before returning null.
			if (StringUtil.compareTo(lastRemoved, jobId) >= 0)
				return null;

			// A job counts only if it finished with one of these three end markers; unfinished
			// jobs are passed over.
			if (!RestoreDrillManager.hasCompletedMarker(dataAreaRoot, backupSet.getID(), destination.getID(), jobId, EndStatus.INVALID_DETECTED)
					&& !RestoreDrillManager.hasCompletedMarker(dataAreaRoot, backupSet.getID(), destination.getID(), jobId, EndStatus.UNVERIFIABLE_DETECTED)
					&& !RestoreDrillManager.hasCompletedMarker(dataAreaRoot, backupSet.getID(), destination.getID(), jobId, EndStatus.SUCCESS))
				continue;

			// The job must also have a CSV for this index, otherwise the next older job is tried.
			File csvFile = new File(child, indexNameSafe + ".csv");
			if (!FileUtil.exists(csvFile))
				continue;

			GetActionRequiredRestoreDrillJobResult job = new GetActionRequiredRestoreDrillJobResult(jobId, csvFile.getAbsolutePath());

			return job;
		}

		return null;
	}

	@SneakyThrows
	private void copyCsvFile(GetActionRequiredRestoreDrillJobResult job, File localFile)
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			// The CSV is read from the local path on the client and from OBS storage otherwise,
			// matching how getActionRequiredJob located it.
			if (RestoreDrillManager.isRunOnClientFor(backupSet, destination))
			{
				in = new FileInputStream(job.getCsvPath());
			}
			else
			{
				in = obsManager.getInputStream(job.getCsvPath());
			}
			out = new FileOutputStream(localFile);

			IOUtils.copy(in, out);
		}
		finally
		{
			// Close errors on either stream are ignored; copy errors still propagate through
			// SneakyThrows.
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}
			}

			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	private void updateStatistics(FileStatistics item) throws IOException
	{
		String prefix = "[CorruptedFilesRemover.updateStatistics] ";

		Statistics stat = null;
		try
		{
			// Any failure along the profile lookup chain leaves stat null and turns into the
			// IOException below.
			stat = profile.getUser().getBackupSet(backupSet.getID()).getDestination(destination.getID()).getStatistics();
		}
		catch (Throwable t)
		{
		}

		if (stat == null)
		{
			throw new IOException(prefix + "Unable to get Statistics from profile");
		}

		StatisticsBean data = stat.getDataArea();
		data.accumulateFileCount(item.dataFileCount);
		data.accumulateCompressedSize(item.dataCompressedSize);
		data.accumulateUncompressedSize(item.dataUncompressedSize);

		StatisticsBean ra = stat.getRetentionArea();
		ra.accumulateFileCount(item.retentionFileCount);
		ra.accumulateCompressedSize(item.retentionCompressedSize);
		ra.accumulateUncompressedSize(item.retentionUncompressedSize);

		StatisticsBean.DedupeSaving dedupeSaving = stat.getDedupeSaving();
		// Dedupe savings are subtracted, not added, both here and in the OBS call below.
		dedupeSaving.accumulateDataSize(-item.getDedupeDataSize());
		dedupeSaving.accumulateOriginalSize(-item.getDedupeOriginalSize());

		// In server mode the OBS manager receives the same deltas; otherwise the destination
		// settings, including statistics, are written back to the profile.
		if (profile.isServerMode() && obsManager != null)
		{
			obsManager.accumulateStatistics(backupSet.getID(), destination.getID(), remoteCloud.getOperation(), item.dataFileCount, item.dataCompressedSize, item.dataUncompressedSize,
					item.retentionFileCount, item.retentionCompressedSize, item.retentionUncompressedSize, -item.getDedupeDataSize(), -item.getDedupeOriginalSize(), 0L, 0L);
		}
		else

		{

			try
			{
				profile.writeDestinationSettings3(backupSet.getID(), destination.getID(), false, false, false, true, true, false, false, false);
			}
			catch (Throwable t)
			{
				throw new IOException(prefix + "Unable to update statistics to profile");
			}
		}
	}

	/**
	 * Works out which directory's change token governs a file, for Office 365, Exchange mail in
	 * EWS mode and Google Workspace sets; any other set type or unmatched path gives null.
	 */
	private String getAffectedPath(BackupFile file)
	{
		String backupSetType = backupSet.getType();
		String fullPath = file.getFullPath();

		if ("Office 365 Exchange Online".equals(backupSetType))
		{
			if (Office365BackupMgr.isSharePointPath(fullPath))
			{
				// The three SharePoint parsers are tried in order, and null results if none
				// recognises the path.
				OptionItem selOpt = SharePointBaseManager.parseOptionItem(fullPath);
				if (selOpt == null)
					selOpt = SharePointBaseManager.parseAlternateOptionItem(fullPath);
				if (selOpt == null)
					selOpt = SharePointBaseManager.parseFallbackOptionItem(fullPath);

				return selOpt != null ? selOpt.getValue() : null;
			}
			else if (Office365BackupMgr.isUserOutlookPath(fullPath) || Office365BackupMgr.isUserArchivePath(fullPath))
			{
				return file.isDir() ? fullPath : FileUtil.getParent(fullPath);
			}
			else if (Office365BackupMgr.isGroupChannelMessagesPath(fullPath))
			{
				// Channel and chat message paths are cut down with StringUtil.merge, using 6 and 4
				// segments respectively.
				return StringUtil.merge(StringUtil.split(fullPath, "/"), "/", 6);
			}
			else if (Office365BackupMgr.isChatMessagesPath(fullPath))
			{
				return StringUtil.merge(StringUtil.split(fullPath, "/"), "/", 4);
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(backupSet.getExchangeServerMailMode()))
		{
			return file.isDir() ? fullPath : FileUtil.getParent(fullPath);
		}
		else if ("Google Workspace".equals(backupSetType))
		{
			return GoogleWorkspaceBackupMgr.getRemotePath(file);
		}

		return null;
	}

	private void resetChangeToken(BackupFile file)
	{
		// Nothing is done for paths getAffectedPath cannot map, paths already present in
		// stringTable, or paths with no matching directory under "Current".
		String affectedPath = getAffectedPath(file);
		if (affectedPath == null)
			return;

		StringRow row = new StringRow(affectedPath);
		if (stringTable.find(row) != null)
			return;

		BackupFile dirFile = backupFileDb.findFile("Current", affectedPath, BackupFile::isDir);
		if (dirFile == null)
			return;

		boolean updateFile = false;

		// A non-empty token is replaced with an empty one. The Google Workspace stale-marker check
		// runs only when the token is already empty.
		if (dirFile.getChangeToken() != null && !dirFile.getChangeToken().isEmpty())
		{
			dirFile.setChangeToken("");
			updateFile = true;
		}
		else if ("Google Workspace".equals(backupSet.getType()) && GoogleWorkspaceBackupMgr.clearStaleMarker(dirFile))
		{
			updateFile = true;
		}

		if (!updateFile)
			return;

		// The directory is written and logged only when one of the two changes above happened.
		backupFileDb.updateFileInfo(dirFile);

		event.fireLogInfoEvent(ObxResources.resources.getMessage("RESTORE_DRILL_RESET_CHANGE_TOKEN", profile.getLocale(), new Object[] { affectedPath }));
	}

	private void forceFullDatabaseBackup() throws CloudException
	{
		if (fullDatabaseBackupForced)
			return;

		if (!backupSet.isSupportMultipleDatabaseBackupTypes())
			return;

		// Sets the last full database backup time to -1. Backup sets that do not support multiple
		// database backup types are left alone.
		backupFileDb.setLastDatabaseFullBackupTime(-1);

		event.fireInfoEvent(ObxResources.resources.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP", profile.getLocale()));

		fullDatabaseBackupForced = true;
	}

	/**
	 * Lets subclass hooks abort with JobInterruptedException; SneakyThrows on the callers passes
	 * it through.
	 */
	protected void checkInterrupted() throws JobInterruptedException
	{
		if (event.isInterrupted())
		{
			throw new JobInterruptedException("");
		}
	}

	private String getReasonText(StatusReason status)
	{
		// A null or UNKNOWN reason shows "-"; any other reason is looked up under
		// "RESTORE_DRILL_REASON_" plus its enum name.
		return status == null || status == StatusReason.UNKNOWN ? "-"
				: ObxResources.resources.getMessage("RESTORE_DRILL_REASON_" + status.name(), profile.getLocale());
	}
}
