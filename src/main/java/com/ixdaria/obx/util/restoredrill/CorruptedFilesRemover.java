/*
 * Applies the verdicts of a restore drill to a backup set's index. It finds the newest completed
 * drill job after the last handled one and copies that job's CSV of file and chunk verdicts into
 * the working folder. File rows are applied while the CSV is read. Chunk rows are saved to a
 * temporary table and replayed afterwards: a validate-only pass over unverifiable chunks, then a
 * marking pass that passes each chunk's status to every file that owns its block. Retaining legacy
 * files adds to statsDelta, which is then applied to the profile statistics before the job is
 * recorded as handled and marked treated.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.DirIdResultSet;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.StringRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;

/**
 * Subclasses can fill in handleUnverifiableFile and onChunkStatusChanged, which do nothing here.
 * They can also use the protected state, which is set during removeCorruptedData.
 */
public class CorruptedFilesRemover implements IRestoreDrillConstants {
	protected final RemoteBDB$Cloud remoteCloud;
	protected final AbstractCommandInfo commandInfo;
	protected final BackupSet backupSet;
	protected final AbstractDestination destination;
	protected final CloudBackupFileSystem cloudBasic;
	protected final BackupSetEventDispatcher backupSetEvent;
	protected final CloudErrorChecker obsManager;
	/**
	 * Latched by forceFullBackup, so the last database full backup time is reset and the warning
	 * fired at most once per instance.
	 */
	protected boolean fullBackupForced;
	protected final String label;

	/**
	 * Encoded form of the drill job id, stamped onto every file and block row this run rewrites.
	 */
	protected long restoreDrillJobId;

	protected TemporaryTableManager tempDb;
	protected TemporaryTable<StringRow> processedPaths;

	/**
	 * Filled by retainBackupFile for each legacy file marked, then applied once by
	 * updateStatistics.
	 */
	protected final FileStatistics statsDelta = new FileStatistics();

	public CorruptedFilesRemover(RemoteBDB$Cloud rmtcld, String label) {
		if (rmtcld == null)
			throw new IllegalArgumentException("[CorruptedFileRemover.<init>] rmtcld is null");

		this.remoteCloud = rmtcld;
		commandInfo = rmtcld.getCommandInfo();

		backupSet = rmtcld.getBackupSet();
		destination = rmtcld.getDestination();
		cloudBasic = rmtcld.getCloudBasic();
		backupSetEvent = rmtcld.getBackupSetEvent();

		// Any failure to get the OBS storage leaves the manager null. That is accepted in client
		// mode but rejected in server mode, which needs it for the job query, the CSV stream, the
		// temp storage and the statistics push.
		CloudErrorChecker manager;
		try {
			manager = (CloudErrorChecker) commandInfo.getObsStorage();
		} catch (Throwable e) {
			manager = null;
		}

		if (commandInfo.isServerMode() && manager == null) {
			throw new IllegalArgumentException("[CorruptedFileRemover.<init>] Cannot get expected ObsManager");
		}

		obsManager = manager;
		this.label = label;
	}

	/**
	 * Nothing happens when no action-required job is found. Otherwise the start and finished
	 * messages bracket the work, and the finished message fires even when processing throws.
	 */
	@SneakyThrows
	public void removeCorruptedData() {
		// The normalized index key is both the entry name sent in the job query and the base name
		// of the CSV.
		String entryName = RestoreDrillManager.normalizeIndex(remoteCloud.getDisplayIndexKey());

		GetActionRequiredRestoreDrillJobResult actReqJob = getActionRequiredJob(entryName);
		if (actReqJob == null) {
			return;
		}

		restoreDrillJobId = BackupFile.encodeBackupJob(actReqJob.getJobId());

		backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_REMOVE_CORRUPTED_DATA_START", commandInfo.getLocale(), new Object[] { actReqJob.getJobId() }) + " (" + remoteCloud.getDisplayIndexKey() + ")");

		try {
			// Local copy of the drill CSV. The inner finally deletes it on every exit.
			File csv = new File(remoteCloud.getWorkingDir(), entryName + ".csv");

			downloadCsv(actReqJob, csv);

			// Server mode borrows the OBS temp storage. Client mode opens a per-set SQLite file,
			// and only that one is closed in the finally below.
			if (commandInfo.isServerMode() && obsManager != null) {
				tempDb = obsManager.getTempStorage();
			} else {
				tempDb = TempDatabase.open(new File(commandInfo.getTempDir(), backupSet.getID() + "-CorruptedFilesRemover-sqlite.tmp"));
			}

			TemporaryTable<FileIdentifier$IFDv3Chunk> chunks = null;
			FileIdentifierReader reader = null;

			processedPaths = tempDb.createTable(StringRow.class);

			try {
				chunks = tempDb.createTable(FileIdentifier$IFDv3Chunk.class);

				reader = new FileIdentifierReader(csv);
				FileIdentifier fid;

				// A stop request ends the read early. The chunk passes then stop at their first
				// check, and the return below skips recording and marking the job.
				while ((fid = reader.readNext()) != null) {
					if (backupSetEvent.isStopRequested())
						break;

					Status fidStatus = fid.getStatus();

					// Only action-required and VALID verdicts are applied. Any other status is
					// logged at debug level and skipped.
					if (!Status.isActionRequired(fidStatus) && Status.VALID != fidStatus) {
						backupSetEvent.fireDebugEvent("fid with unexpected status. fid=" + fid);
						continue;
					}

					// File verdicts are applied at once. Chunks are only stored, so both chunk
					// passes run after every file row has been handled.
					if (fid instanceof FileIdentifierFile) {
						// 01. Process file entries
						applyFileStatus((FileIdentifierFile) fid);
					} else if (fid instanceof FileIdentifier$IFDv3Chunk) {
						// 02. Save IFD chunks to db file
						chunks.insert((FileIdentifier$IFDv3Chunk) fid);
					} else {
						backupSetEvent.fireDebugEvent("Invalid FileIdentifier: " + fid);
					}
				}

				// 03. Process IFD chunks
				processChunks(chunks);
				// On a stop, the job is neither recorded as last handled nor marked treated, and
				// statistics are not pushed, so a later run can pick the same job again.
				if (backupSetEvent.isStopRequested())
					return;

				// Recording the job id moves the tearline that getActionRequiredJob compares
				// against.
				cloudBasic.setLastHandledActionRequiredRestoreDrillJob(actReqJob.getJobId());

				// 05. Prune backup data size off client statistics
				updateStatistics(statsDelta);

				// 06. Mark remote drill job as treated,
				commandInfo.markRestoreDrillJobTreated(backupSet.getID(), destination.getID(), AbstractRestoreDrillJobManager.parseJobId(actReqJob.getJobId()), label);
			} finally {
				// Both tables are dropped and the reader closed before the temp database is
				// closed. The temp database is closed only when it is not the shared OBS storage.
				processedPaths.drop();

				if (chunks != null)
					chunks.drop();

				if (reader != null)
					reader.close();

				if (tempDb != null && (obsManager == null || obsManager.getTempStorage() != tempDb))
					tempDb.closeAll();

				FileUtil.delete(csv);
			}
		} finally {
			backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_REMOVE_CORRUPTED_DATA_FINISHED", commandInfo.getLocale(), new Object[] { actReqJob.getJobId() }) + " (" + remoteCloud.getDisplayIndexKey() + ")");
		}
	}

	/**
	 * Applies one file verdict if the index still holds the same file version. VALID writes
	 * status, reason, job and checksum directly. INVALID and UNVERIFIABLE go through
	 * markFileStatus, which may retain the file and mark its hard links.
	 */
	private void applyFileStatus(FileIdentifierFile fidFile) {
		BackupFile bf = cloudBasic.getBackupFileById(remoteCloud.getIndexKey(), fidFile.getFileID(), false);
		// Skips files that are gone, already marked action-required, or rewritten by a different
		// backup job since the drill read them.
		if (bf == null || Status.isActionRequired(bf.getRestoreDrillStatus()) || bf.getLongBackupJob() != fidFile.getLongBackupJob())
			return;

		if (fidFile.getStatus() == Status.UNVERIFIABLE) {
			this.backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_PROCESS_UNVERIFIABLE_FILE", commandInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob(), describeReason(fidFile.getStatusReason()) }));
		} else if (fidFile.getStatus() == Status.INVALID) {
			this.backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_PROCESS_INVALID_FILE", commandInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob(), describeReason(fidFile.getStatusReason()) }));
		}

		// The hook runs before the row is marked, while bf still holds its previous drill status.
		if (fidFile.getStatus() == Status.UNVERIFIABLE)
			handleUnverifiableFile(fidFile, bf);

		if (fidFile.getStatus() == Status.VALID) {
			bf.setRestoreDrillStatus(Status.VALID);
			bf.setRestoreDrillStatusReason(fidFile.getStatusReason());
			bf.setRestoreDrillJob(restoreDrillJobId);
			byte[] checksum = fidFile.getChecksum();
			// When the drill recorded no checksum, the maximum int value is stored instead of a
			// decoded value.
			bf.setChecksum(checksum != null ? ByteUtil.readInt(checksum) : 2147483647L);
			cloudBasic.updateFileInfo(bf);
		} else {
			markFileStatus(bf, fidFile.getStatus(), fidFile.getStatusReason());
		}
	}

	protected void handleUnverifiableFile(FileIdentifierFile fidFile, BackupFile bf) {
	}

	/**
	 * Unverifiable chunks are visited twice. The first pass only logs them and calls the hook. The
	 * second pass, over every stored chunk, writes statuses and marks owner files.
	 */
	private void processChunks(TemporaryTable<FileIdentifier$IFDv3Chunk> chunks) {
		// Validate unverifiable chunks
		RowIterator ri = chunks.listRange(
				new FileIdentifier$IFDv3Chunk(Status.UNVERIFIABLE, null, false, 0, 0, null, null),
				new FileIdentifier$IFDv3Chunk(Status.UNVERIFIABLE, null, true, Long.MAX_VALUE, Long.MAX_VALUE, null, null)
		);

		try {
			while (ri.hasNext()) {
				if (backupSetEvent.isStopRequested())
					break;

				processChunk(chunks, (FileIdentifier$IFDv3Chunk) ri.next(), true);
			}
		} finally {
			// The iterator is refreshed even when the loop breaks on a stop or throws.
			ri.refresh();
		}

		// Mark all chunks
		ri = chunks.list();
		try {
			while (ri.hasNext()) {
				if (backupSetEvent.isStopRequested())
					break;

				processChunk(chunks, (FileIdentifier$IFDv3Chunk) ri.next(), false);
			}
		} finally {
			ri.refresh();
		}
	}

	/**
	 * Writes VALID straight onto the block row. For other statuses it checks that the block still
	 * exists, still matches the drill's checksum and needs an update. Then it either only reports
	 * (validate pass) or marks every owner file before stamping the block.
	 */
	private void processChunk(TemporaryTable<FileIdentifier$IFDv3Chunk> chunks, FileIdentifier$IFDv3Chunk chunk, boolean validateOnly) {
		Status status = chunk.getStatus();
		StatusReason statusReason = chunk.getStatusReason();

		// The chunk's index row (block, offset, length, checksums), by the id the drill recorded
		BlockInfo br = cloudBasic.getChunkRecord(chunk.getChunkId(), chunk.isFullFileChecksum());

		// VALID chunks are written straight through, whatever the row's current status.
		if (status == Status.VALID) {
			if (br != null) {
				br.setRestoreDrillStatus(Status.VALID);
				br.setRestoreDrillStatusReason(statusReason);
				br.setRestoreDrillJob(restoreDrillJobId);
				cloudBasic.updateChunkBlock(br, chunk.isFullFileChecksum());
			}
			return;
		}

		// The checksum compare (of the plain data checksum the drill recorded, when it recorded
		// one) skips chunks rewritten since the drill ran. isUpdateRequired skips blocks whose
		// current status would not change.
		if (br == null || !Status.isUpdateRequired(br.getRestoreDrillStatus(), status) || (chunk.getChecksum() != null && !Arrays.equals(br.getRawChecksum(), chunk.getChecksum())))
			return; // Block removed or changed. Skip it.

		// The validate pass writes no rows. INVALID chunks are left entirely to the second pass.
		if (validateOnly) {
			if (status == Status.UNVERIFIABLE) {
				backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_VALIDATE_UNVERIFIABLE_CHUNK", commandInfo.getLocale(), new Object[] { br.describe(), describeReason(statusReason) }));

				onChunkStatusChanged(chunks, chunk, br);
			}

			return;
		}

		backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage(chunk.getStatus() == Status.INVALID ? "RESTORE_DRILL_PROCESS_INVALID_CHUNK" : "RESTORE_DRILL_PROCESS_UNVERIFIABLE_CHUNK", commandInfo.getLocale(), new Object[] { br.describe(), describeReason(statusReason) }));

		// Every file that references this block inherits the chunk's status.
		BackupFileCursor owners = cloudBasic.listBlockOwners(br, chunk.isFullFileChecksum());
		try {
			while (owners.hasNext()) {
				markFileStatus(owners.nextFile(), status, statusReason);
			}
		} finally {
			owners.refresh();
		}

		br.setRestoreDrillStatus(status);
		br.setRestoreDrillStatusReason(statusReason);
		br.setRestoreDrillJob(restoreDrillJobId);
		cloudBasic.updateChunkBlock(br, chunk.isFullFileChecksum());

		backupSetEvent.fireDebugEvent("Marked chunk \"block=" + br.getBlockPath() + ", offset=" + br.getOffset() + ", length=" + br.getLength() + "\" as " + status);
	}

	protected void onChunkStatusChanged(TemporaryTable<FileIdentifier$IFDv3Chunk> chunks, FileIdentifier$IFDv3Chunk chunk, BlockInfo br) {
	}

	/**
	 * Marks a file and, for non-IFDv3 files, every hard link, by recursion. VALID never reaches
	 * the write, because the status must be action-required and must differ enough for
	 * isUpdateRequired.
	 */
	@SneakyThrows
	private void markFileStatus(BackupFile bf, Status status, StatusReason statusReason) {
		if (bf == null || !Status.isActionRequired(status) || !Status.isUpdateRequired(bf.getRestoreDrillStatus(), status))
			return;

		// For non-IFDv3 files, mark the linked files as well
		if (!bf.isIFDv3()) {
			// Hard-linked files share content, so each link is marked through the same rules by
			// recursion.
			// the linked rows are the file's IFD index keys (008 twin RestoreDrillCorruptedFileRemover: getIfdIndexKeys)
			com.ixdaria.afc.bfs.ResultSetIterator hardLinks = cloudBasic.getIfdIndexKeys(bf, bf.getFileID(), false);
			try {
				while (hardLinks.hasNext()) {
					// A link id of -1 is a row with no linked file and is skipped.
					long hardLinkId = hardLinks.nextRow().getLong(1);
					if (hardLinkId == -1)
						continue;

					BackupFile linkedFile = cloudBasic.getBackupFileById(bf.getIndexKey(), hardLinkId, false);
					markFileStatus(linkedFile, status, statusReason);
				}
			} finally {
				hardLinks.close();
			}
		}

		// A file with in-backup-job 0 is legacy. It is first retained into the current backup job
		// (adding to statsDelta), its folder's change token is reset, and a full database backup
		// is forced. The retained copy is then the row marked. Other files are marked in place.
		boolean isLegacy = bf.getLongInBackupJob() == 0;

		List<BackupFile> files;
		if (isLegacy) {
			files = Collections.singletonList(cloudBasic.retainBackupFile(bf, remoteCloud.getBackupJob(), statsDelta));
			for (BackupFile rdfb : files)
				resetChangeToken(rdfb);
			forceFullBackup();
		} else {
			files = Collections.singletonList(bf);
		}

		for (BackupFile rdfb : files) {
			rdfb.setRestoreDrillStatus(status);
			rdfb.setRestoreDrillStatusReason(statusReason);
			rdfb.setRestoreDrillJob(restoreDrillJobId);
			cloudBasic.updateFileInfo(rdfb);

			String msg = "Marked " + rdfb.getFullPath() + "[" + rdfb.getType() + "] (InJob:" + rdfb.getInBackupJob() + ") as " + status;
			if (isLegacy) {
				msg = "Retained and " + msg;
			}
			this.backupSetEvent.fireDebugEvent(msg);
		}
	}

	/**
	 * Returns the newest action-required job after the tearline. The server is queried when the
	 * drill does not run on the client. Otherwise the local drill folder is scanned, and the
	 * result carries a local CSV path.
	 */
	private GetActionRequiredRestoreDrillJobResult getActionRequiredJob(String entryName) {
		String tearline = cloudBasic.getLastHandledActionRequiredRestoreDrillJob();

		if (!RestoreDrillManager.isRunOnClientFor(backupSet, destination)) {
			GetActionRequiredRestoreDrillJobResult job = obsManager.getActionRequiredRestoreDrillJob(entryName, tearline, backupSet.getID(), destination.getID());
			return job;
		} else {
			File remoteFolder = commandInfo.getRootFile();
			File backupSetDir = new File(remoteFolder, RestoreDrillManager.getDrillPath(backupSet.getID(), destination.getID()));

			File[] jobs = backupSetDir.listFiles();
			if (jobs == null)
				return null;

			// Newest job folders first
			Arrays.sort(jobs, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					return StringUtil.compareTo(f2.getName(), f1.getName());
				}
			});

			for (File jobDir : jobs) {
				if (jobDir.isFile())
					continue;

				String jobId = jobDir.getName();

				// Every folder after this one sorts no higher. For example, with tearline B and
				// folders C, B, A, only C is examined.
				if (StringUtil.compareTo(tearline, jobId) >= 0)
					break;

				// A job qualifies only with a completed marker for INVALID_DETECTED,
				// UNVERIFIABLE_DETECTED or SUCCESS. Folders still in progress are skipped.
				if (!RestoreDrillManager.hasCompletedMarker(remoteFolder, backupSet.getID(), destination.getID(), jobId, EndStatus.INVALID_DETECTED) &&
						!RestoreDrillManager.hasCompletedMarker(remoteFolder, backupSet.getID(), destination.getID(), jobId, EndStatus.UNVERIFIABLE_DETECTED) &&
						!RestoreDrillManager.hasCompletedMarker(remoteFolder, backupSet.getID(), destination.getID(), jobId, EndStatus.SUCCESS))
					continue;

				File csv = new File(jobDir, entryName + ".csv");
				if (!FileUtil.exists(csv))
					continue; // Folder available but no any artifact

				return new GetActionRequiredRestoreDrillJobResult(jobId, csv.getAbsolutePath());
			}

			return null;
		}
	}

	/**
	 * Copies the CSV from the local drill folder or an OBS stream into the target file, matching
	 * the source choice in getActionRequiredJob. Errors raised while closing the streams are
	 * swallowed.
	 */
	@SneakyThrows
	private void downloadCsv(GetActionRequiredRestoreDrillJobResult result, File csv) {
		InputStream in = null;
		OutputStream out = null;
		try {
			if (RestoreDrillManager.isRunOnClientFor(backupSet, destination)) {
				in = new FileInputStream(result.getCsvPath());
			} else {
				in = obsManager.openStream(result.getCsvPath());
			}
			out = new FileOutputStream(csv);
			IOUtils.copy(in, out);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Adds the collected deltas to the data and retention areas and subtracts the dedupe sizes.
	 * Server mode sends the same numbers to OBS, with zero for the last two deltas. Client mode
	 * saves the destination settings to the profile.
	 */
	@SneakyThrows
	private void updateStatistics(FileStatistics stats) {
		String errorPrefix = "[CorruptedFilesRemover.updateStatistics] ";

		Statistics cs = null;

		try {
			// Any failure along the user, set and destination chain leaves cs null, which becomes
			// the IOException below.
			cs = commandInfo.getUser().getBackupSet(backupSet.getID()).getDestination(destination.getID()).getStatistics();
		} catch (Throwable e) {
		}

		if (cs == null) {
			throw new IOException(errorPrefix + "Unable to get Statistics from profile");
		}

		StatisticsBean sb;

		sb = cs.getDataArea();
		sb.accumulateFileCount(stats.dataFileCount);
		sb.accumulateCompressedSize(stats.dataCompressedSize);
		sb.accumulateUncompressedSize(stats.dataUncompressedSize);

		sb = cs.getRetentionArea();
		sb.accumulateFileCount(stats.retentionFileCount);
		sb.accumulateCompressedSize(stats.retentionCompressedSize);
		sb.accumulateUncompressedSize(stats.retentionUncompressedSize);

		StatisticsBean.DedupeSaving ds = cs.getDedupeSaving();
		// The dedupe sizes are negated here and in the OBS call, so both sides remove the same
		// amounts.
		ds.accumulateDataSize(-stats.getDedupeDataSize());
		ds.accumulateOriginalSize(-stats.getDedupeOriginalSize());

		if (commandInfo.isServerMode() && obsManager != null) {
			// the OBS updateStatisticsDifference endpoint (ObsStorageService.updateJobStatus: set, destination, operation, data/retention/dedupe/recycle-bin deltas)
			obsManager.updateStatisticsDifference(backupSet.getID(), destination.getID(), remoteCloud.getOperation(), stats.dataFileCount, stats.dataCompressedSize, stats.dataUncompressedSize, stats.retentionFileCount, stats.retentionCompressedSize, stats.retentionUncompressedSize, -stats.getDedupeDataSize(), -stats.getDedupeOriginalSize(), 0, 0);
		} else {
			try {
				commandInfo.writeDestinationSettings3(backupSet.getID(), destination.getID(), false, false, false, true, true, false, false, false);
			} catch (Throwable t) {
				throw new IOException(errorPrefix + "Unable to update statistics to profile");
			}
		}
	}

	/**
	 * Resets the change token of the folder that the given file belongs to.
	 *
	 * @param rdfb {@link BackupFile}
	 */
	private void resetChangeToken(BackupFile rdfb) {
		// Does nothing when no restore path applies to the set type, when the path is already in
		// processedPaths, or when no DIR row exists in Current.
		String path = resolveRestorePath(rdfb);
		if (path == null)
			return;

		StringRow key = new StringRow(path);
		if (this.processedPaths.find(key) != null)
			return;

		BackupFile dir = cloudBasic.findBackupFile("Current", path, IConstant.BackupFileType.DIR, null);
		if (dir == null)
			return;

		// A non-empty token is cleared. For Google Workspace an empty token falls back to clearing
		// the stale marker. The row is written and logged only when one of these changed it.
		if (dir.getChangeToken() != null && !dir.getChangeToken().isEmpty()) {
			dir.setChangeToken("");
		} else if (!"Google Workspace".equals(this.backupSet.getType()) || !GoogleWorkspaceBackupMgr.clearStaleMarker(dir)) {
			return;
		}

		cloudBasic.updateFileInfo(dir);

		backupSetEvent.fireInfoEvent(ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_RESET_CHANGE_TOKEN", commandInfo.getLocale(), new Object[] { path }));
	}

	/**
	 * Maps a file to the folder whose change token governs it. SharePoint paths use the first
	 * site, list or item location that parses. Mailbox and EWS paths use the folder itself or its
	 * parent. Channel and chat messages keep 6 and 4 leading slash-separated segments. Other types
	 * give null.
	 */
	private String resolveRestorePath(BackupFile rdfb) {
		String backupSetType = this.backupSet.getType();
		String fileFullPath = rdfb.getFullPath();

		if ("Office 365 Exchange Online".equals(backupSetType)) {
			if (Office365BackupMgr.isSharePointPath(fileFullPath)) {
				LocationOption option = SharePointBaseManager.parseSiteLocation(fileFullPath);
				if (option == null) {
					option = SharePointBaseManager.parseListLocation(fileFullPath);
				}
				if (option == null) {
					option = SharePointBaseManager.parseItemLocation(fileFullPath);
				}
				return option != null ? option.getPath() : null;
			} else if (Office365BackupMgr.isUserOutlookSubtreePath(fileFullPath) || Office365BackupMgr.isUserArchiveSubtreePath(fileFullPath)) {
				return rdfb.isDir() ? fileFullPath : FileUtil.getParent(fileFullPath);
			} else if (Office365BackupMgr.isGroupChannelMessagesPath(fileFullPath)) {
				return StringUtil.merge(StringUtil.split(fileFullPath, "/"), "/", 6);
			} else if (Office365BackupMgr.isChatMessagesPath(fileFullPath)) {
				return StringUtil.merge(StringUtil.split(fileFullPath, "/"), "/", 4);
			}
		} else if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(this.backupSet.getExchangeServerMailMode())) {
			return rdfb.isDir() ? fileFullPath : FileUtil.getParent(fileFullPath);
		} else if ("Google Workspace".equals(backupSetType)) {
			return GoogleWorkspaceBackupMgr.getRemotePath(rdfb);
		}

		return null;
	}

	/**
	 * Forces the next database backup to be full only for sets that support several database
	 * backup types. The -1 clears the recorded last full backup time.
	 */
	private void forceFullBackup() {
		if (this.fullBackupForced)
			return;

		if (!this.backupSet.isSupportMultipleDatabaseBackupTypes())
			return;

		this.cloudBasic.setLastDatabaseFullBackupTime(-1L);
		this.backupSetEvent.fireWarnEvent(ObxMessages.MESSAGES.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP", this.commandInfo.getLocale()));
		this.fullBackupForced = true;
	}

	/**
	 * Turns a pending stop request into a BackupSetIndexClosedException with an empty message.
	 */
	protected void throwIfCancelled() throws BackupSetIndexClosedException {
		if (this.backupSetEvent.isStopRequested())
			throw new BackupSetIndexClosedException("");
	}

	/**
	 * A null or UNKNOWN reason shows as "-". Any other reason named X is looked up under the key
	 * RESTORE_DRILL_REASON_X in the command's locale.
	 */
	private String describeReason(StatusReason statusReason) {
		if (statusReason == null || statusReason == StatusReason.UNKNOWN)
			return "-";

		return ObxMessages.MESSAGES.getMessage("RESTORE_DRILL_REASON_" + statusReason.name(), commandInfo.getLocale());
	}
}
