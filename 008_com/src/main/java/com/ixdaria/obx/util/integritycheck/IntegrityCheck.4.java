package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.cloud.BackupFileCloudList;
import com.ixdaria.afc.bfs.cloud.CloudBackupException;
import com.ixdaria.afc.bfs.cloud.CloudBasicDestination;
import com.ixdaria.afc.bfs.cloud.CloudFileDeleteHandler;
import com.ixdaria.afc.bfs.cloud.CloudFileEntry;
import com.ixdaria.afc.bfs.cloud.CloudFileIterator;
import com.ixdaria.afc.bfs.cloud.CloudFileLister;
import com.ixdaria.afc.bfs.cloud.CloudInterruptException;
import com.ixdaria.afc.bfs.cloud.CloudListException;
import com.ixdaria.afc.bfs.cloud.ChunkBlockSeqCalculator;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.util.CauseUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.message.CoreMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDBIndexMigration;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrityCheck {
    private com.ixdaria.afc.adt.SortableList<ChunkResult> chunkResultCache = null;
    private Map<String, String> fileNameMap = new HashMap<String, String>();
    com.ixdaria.afc.adt.SortableList<BakFileInfo> blockList = new com.ixdaria.afc.adt.SortableList<BakFileInfo>(new BakFileInfo());
    private long startTime = System.currentTimeMillis();;
    CloudBasicSetting backupContext;
    private boolean physicalCheckFlag;
    private boolean shrinkPending;
    private IntegrityCheckOption checkSettings;
    RemoteBDB$Cloud remoteCloud;
    ProgressNotifier event;
	/**
	 * Each flag is read once when the class loads and is on only for the value "true", in any
	 * letter case. Any other value or an unset property leaves it off.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));
	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));
	public static final boolean fixMissingV2FileIDEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));

	/**
	 * System property: when set, backup files whose BAK file can be listed but not downloaded
	 * during the CRC check are removed instead of only being reported.
	 */
	public static final boolean markCorruptedIfFileNotExist = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));
	
	private static double noTransferCostRatio;
    
    static boolean skipDelete;

	private com.ixdaria.afc.db.tmp.TemporaryTableFactory deletedInfoTable = null;
	private TemporaryTable<DeletedBackupFile> deletedFileTable = null;

    private ArrayList<String> blockPaths = new ArrayList<String>();
    
    private boolean restorableCheckOk;    
	private java.util.TreeMap<String, Integer> blockSeqByJob = null;

	static final java.util.Comparator<BakFileInfo> bakFileComparator;
	private static final Comparator<ChunkResult> chunkResultComparator;
	private static final String fixedText;
    
    private String getIndexKeyFromBAKFile(final BakFileInfo bfi) {
    	final int ref = bfi.getIndexKeyIndex();
    	// An index key index outside blockPaths, negative or too large, yields null. Callers treat
    	// null as 
    	if (ref < 0 || ref >= blockPaths.size()) return null;
    	
		return blockPaths.get(ref);
	}
    
    public boolean isBAKFileRelatedToThisIndexKey(final BakFileInfo bfi, String indexKey) {
    	final String key = getIndexKeyFromBAKFile(bfi);
    	if (key == null) return false;
    	
    	// A null index key is matched as 
    	if (indexKey == null) indexKey = "";
    	return indexKey.equals(key);
    }
    
    public RemoteBDB$Cloud getRemoteBDBRelatedToBAKFile(final BakFileInfo bfi) {
    	final String key = getIndexKeyFromBAKFile(bfi);
    	if (key == null) return null;
    	
    	// The key 
    	// child indexes and gives null if no child has it.
    	if ("".equals(key)) return remoteCloud;
    	
    	final RemoteBDB$Cloud child = (RemoteBDB$Cloud)remoteCloud.getAllChildList().get(key);
    	if (child == null) return null;
    	
    	return child;    	
    }
    
    /**
     * Deletes the physical BAK file on the destination.
     */
    private boolean deletePhysicalFile(final BackupJobInfo jobInfo, final DestToCloudMapping dest2Cloud, final RemoteBDB$Cloud cloud, final DestinationResult result, final BakFileInfo bfi, final boolean skipMessage, final boolean justDeductSize, final boolean isConverting) throws CloudBackupException,
            CloudAccessException {
        // A BAK file already marked deleted is not touched again, and it adds nothing to the
        // deleted counters.
        if (bfi.isDeleted()) return false;
        
        final CloudBasicDestination cloudBasic = cloud.getCloudBasic();
        // The short file name format applies only when the stored sequence number equals the
        // default computed from the block and file numbers.
        final boolean defaultFormat = bfi.seqNo == ChunkBlockSeqCalculator.getDefaultSeq(bfi.blockNo, bfi.fileNo, true);
        final String filename = cloudBasic.getBakFileName(bfi.backupJob, "", "F", bfi.backupJob, bfi.fileNo, bfi.blockNo, defaultFormat, bfi.version);
        final CloudStorage spi = dest2Cloud.getCloudAccess(bfi.destIdx);
        String msg;
        
        if (!skipMessage) {
	        // Delete the file directly
	        msg = CoreMessages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", jobInfo.getLocale(), new Object[] { filename });
	
	        event.fireInfoEvent(msg);
	        event.writeLog(msg);
        }
        final boolean deleted = deleteFile(spi, filename, isConverting, cloud.isMultipleHostBackupSet() && !cloud.isChild(), cloud.getIndexKeyForRecycleBin());
        // The index DB entry is dropped whether or not the physical delete succeeded. It is kept
        // only while converting, and only a positive entry id is deleted.
        if (!isConverting && cloudBasic.isIndexDbEnabled()) {
        	final long bfiSize = cloudBasic.getBakFileEntryId(BackupFile.encodeBackupJob(bfi.backupJob), bfi.blockNo, bfi.fileNo);
        	if (bfiSize > 0) cloudBasic.deleteBakFileEntry(bfiSize);
		}
        // With justDeductSize, or with a null result, the delete still happens but the deleted
        // size and file count are not updated here.
        if (!justDeductSize && deleted && result != null) {
        	addDeletedSize(result, bfi.size);
        	result.countDeletedFile();
        }

        return deleted;
    }

    final short getDestIdx(final RemoteBDB$Cloud cloud, final long backoffSize) {
    	return cloud.getDest2Cloud().getDestIndex(backoffSize);
    }

	/**
	 * Fixes missing v2 file IDs in the v2 v3 migrate table when asked to, or when enabled by system property.
	 */
	private void fixMissingV2FileIDInV2V3MigrateTable(final BackupJobInfo jobInfo, final RemoteBDB$Cloud cloud, final BackupFileCloudList fileList, final boolean dryrun, final boolean shouldRun) throws CloudBackupException {
		// This runs when the caller asks for it or when the system property enables it, whichever
		// holds.
		if (!shouldRun && !fixMissingV2FileIDEnabled) return;

		fixMissingV2FileIDInV2V3MigrateTable(jobInfo, cloud, this, event, fileList, dryrun);
	}

	/**
	 * Fixes missing v2 file IDs in the v2 v3 migrate table. A v3 backup file whose v2 backup file
	 * is already gone is removed.
	 */
	public static void fixMissingV2FileIDInV2V3MigrateTable(final BackupJobInfo jobInfo, final RemoteBDB$Cloud cloud, final IntegrityCheck check, final GeneralEvent event, final BackupFileCloudList fileList, final boolean dryrun) throws CloudBackupException {
		if (cloud == null) return;

		final CloudBasicDestination cbd = cloud.getCloudBasic();

		final CloudFileIterator ite = cbd.listMissingV2FileIds(); // v3 backup files without a v2 file ID
		if (ite == null) return;

		final String partiallyBackedUp = cloud.isChild() ? " (subindex: " + cloud.getIndexKey() + ")" : "";
		try {
			while (ite.hasNext()) {
				// The check instance may be null when this is called statically. Then there are no
				// interrupt checks, and v3 files are deleted through the destination directly.
				if (check != null) check.checkInterrupt();
				final CloudFileEntry ent = ite.nextEntry();

				// A v2 file ID of zero or below means the v2 backup file is gone, so the matching
				// v3 backup file is removed instead of getting a v2 ID.
				if (ent.getV2FileId() <= 0) { // v2 backup file deleted
					// Remove v3 backup file
					final BackupFile bf = cbd.getBackupFile((String)null, ent.getV3FileId(), false);
					final String reason = "v2 backup file is already removed. Remove v3 backup file too.";
					event.fireHideInfoEvent(reason + " " + bf.toString());
					if (check != null) {
						check.removeBackupFile(jobInfo, bf, fileList, dryrun, cloud, true, reason);
					}
					else {
						cbd.deleteBackupFile(bf, fileList, true, false);
					}
					continue;
				}

				event.fireHideInfoEvent("Add missing v2 file ID " + ent.getV2FileId() + " for v3 file ID " + ent.getV3FileId() + partiallyBackedUp);

				cbd.addV2FileId(ent.getV2FileId(), ent.getV3FileId());
			}
		}
		finally {
			// The iterator is closed even when an interrupt or a delete failure ends the loop.
			ite.close();
		}
	}

	/**
	 * Fixes incorrect v2 chunk offsets, when enabled by system property.
	 *
	 * @param cloud
	 * @throws CloudListException
	 * @throws CloudInterruptException
	 */
	private void fixIncorrectV2Chunks(final RemoteBDB$Cloud cloud) throws CloudListException, CloudInterruptException {
		if (!fixIncorrectV2ChunkOffset) return;
		if (cloud == null) return;

		final CloudBasicDestination cbd = cloud.getCloudBasic();

		final CloudFileLister fix = cbd.listIncorrectV2Chunks();
		if (fix == null) return;

		final String partiallyBackedUp = cloud.isChild() ? " (subindex: " + cloud.getIndexKey() + ")" : "";

		while (fix.hasNext()) {
			// Checking between entries lets a cancelled integrity check stop partway through a
			// long list of fixes.
			checkInterrupt();
			final CloudFileDeleteHandler ent = fix.nextChunk();
			final String msg = "Fix incorrect v2 chunk offset" + partiallyBackedUp + ": " + ent.toString();
			event.fireHideInfoEvent(msg);

			cbd.fixV2ChunkOffset(ent.getChunkId(), ent.getOffset());
		}
	}

	/**
	 * Deletes unreferenced entries of the index.
	 *
	 * @param cloud
	 * @throws CloudListException
	 * @throws CloudInterruptException
	 */
	private void deleteUnreferencedEntries(final RemoteBDB$Cloud cloud) throws CloudListException, CloudInterruptException {
		checkInterrupt();

		if (cloud == null) return;

		final CloudBasicDestination cbd = cloud.getCloudBasic();
		final String partiallyBackedUp = cloud.isChild() ? " (subindex: " + cloud.getIndexKey() + ")" : "";

		event.fireHideInfoEvent("Start checking unreferenced entries" + partiallyBackedUp);
		cbd.deleteUnreferencedEntries();
		event.fireHideInfoEvent("End checking unreferenced entries" + partiallyBackedUp);
	}

	private void checkIntegrity(final BackupJobInfo jobInfo, final File indexFile, final BackupFileCloudList fileList, final RemoteBDBIndexMigration cloudMigration, final DestinationResult result) throws IOException {
		long minLogOffset = -1L;
		if (checkSettings.getOptions().isProgressive()) {
			// Get the interval value from Server
			final User user = jobInfo.getUserProfile();
			final ServerSettings settings = (user != null) ? user.getServerSettings() : null;
			// The interval is in days. With no server settings it defaults to 60 days. A server
			// with progressive checking disabled gives -1, which leaves minLogOffset at -1.
			int interval = (settings == null) ? 60 : (settings.isProgressiveDICEnabled() ? settings.getProgressiveDICInterval() : -1);
			if (interval >= 0) // progressive backup check enabled
				minLogOffset = startTime - interval * 86400000L;
		}

		checkIntegrityByIndexes(jobInfo, "", indexFile, minLogOffset, fileList, false, remoteCloud, cloudMigration, result);
	}

	private List<String> getBackupJobToCheck(final boolean migrating) {
		final List<String> ret;

		// All backup jobs are checked, in BACKUP_JOB_ORDER, only while migrating and only when not
		// limited to the current job. Every other case checks 
		if (migrating && !checkSettings.getOptions().isCheckCurrentBackupJobOnly()) {
			// check all
			ret = backupContext.getBackupJobList();
			ret.sort(IConstant.BACKUP_JOB_ORDER);
		}
		else {
			// check current backup job only
			ret = new ArrayList<String>(1);
			ret.add("Current");
		}

		return ret;
	}

	/**
	 * Checks the integrity of the backup set and of each of its child indexes.<br>
	 * 
	 * @param path Local path represents last index key
	 * @param indexFile Index backup file
	 * @param mostRecentLogOffset Progressive backup check setting
	 * @param cloud Remote backup setting
	 * @param cloudMigration RemoteBDB under IFDv3 migration
	 * @throws IOException IO error
	 */
	private void checkIntegrityByIndexes(final BackupJobInfo jobInfo, final String path, final File indexFile, final long mostRecentLogOffset, final BackupFileCloudList fileList, final boolean checkAll, final RemoteBDB$Cloud cloud, final RemoteBDBIndexMigration cloudMigration, final DestinationResult result) throws IOException {
		final boolean migrating = cloudMigration != null;
		// The CRC check is switched off while migrating, and a warning is given first if it had
		// been requested. The replaced checkSettings stays in the field for the rest of this
		// instance.
		if (migrating) {
			if (checkSettings.isCheckCrc()) {
				final String conflict = CoreMessages.getMessage("INT_CHECK_SKIP_CRC");
				event.fireWarnEvent(conflict);
			}
			checkSettings = new IntegrityCheckOption(checkSettings.getOptions(), checkSettings.isByBackup(), false, checkSettings.isUseCache(), true);
		}

		final List<String> childList = new ArrayList<String>();
		childList.addAll(cloud.getAllChildIndexKeys());
		// The top-level index 
		// child keys.
		if (!childList.contains(""))
			childList.add("");

		// sort the index keys
		java.util.Collections.sort(childList, com.ixdaria.afc.bfs.BackupFileSorter.INDEX_KEY_ORDER);

		final Map<String, RemoteBDBIndexMigration> childMigrationList = (migrating)? cloudMigration.getAllChildList() : null;

		for (final String indexKey : childList) {
			checkInterrupt();

			final boolean isChild = (indexKey != null && !"".equals(indexKey));
			// This local stays false unless the whole try block completes. So an exception leads
			// to destroy being called with false.
			boolean restorableCheckOk = false;

			final RemoteBDB$Cloud childCloud;
			RemoteBDBIndexMigration childCloudMigration = null;
			if (isChild) {
				childCloud = cloud.findChild(indexKey, cloud.getBackupSetEvent(), true, checkSettings.isUseCache(), cloud.isSkipDownload(), false);
				if (migrating) {
					childCloudMigration = (RemoteBDBIndexMigration) cloudMigration.findChild(indexKey, cloudMigration.getBackupSetEvent(), true, checkSettings.isUseCache(), cloudMigration.isSkipDownload());
				}
			}
			else {
				childCloud = cloud;
				if (migrating) {
					childCloudMigration = cloudMigration;
				}
			}

			final IConstant.BackupJobType type = checkSettings.isByBackup() ? IConstant.BackupJobType.BACKUP : IConstant.BackupJobType.INTEGRITY_CHECK;
			
			// The job is recorded and the status set to INCOMPLETE before any work. The finally
			// block sets COMPLETED however the work ends.
			if (childCloud.getCloudBasic().isIndexDbEnabled()) {
				childCloud.insertBackupJob(cloud.getBackupJob(), type, jobInfo.getProductType(), jobInfo.getSoftwareVersion(), false);
				childCloud.getCloudBasic().setStatus(Status.INCOMPLETE.getValue());
			}

			if (childCloudMigration != null && childCloudMigration.getCloudBasic().isIndexDbEnabled()) {
				childCloudMigration.insertBackupJob(cloud.getBackupJob(), type, jobInfo.getProductType(), jobInfo.getSoftwareVersion(), false);
			}

			// result of the current child backup set
			final AbstractDestination destination = cloud.getDestination();
			
			final DestinationResult destResult = new DestinationResult(destination.getID(), destination.getName());

			// A fresh deleted-file table is made for each index key and dropped again in the
			// finally block.
			if (deletedInfoTable != null && childCloud.getCloudBasic().isIndexDbEnabled() && checkSettings.getOptions().isCheckBackupFileIntegrity())
				deletedFileTable = deletedInfoTable.createTable(DeletedBackupFile.class, 0);
			
			try {
				if (!migrating) {
					fixMissingBackupJobs(childCloud);
					// A purge of invalid IFDv3 files forces the v2 file-ID fix even when its
					// system property is off. Here migrating is always false, so these fixes are
					// never dry runs.
					final long numOfPurgedIfdV3Files = deleteInvalidIFDv3MigratedFiles(childCloud);
					fixIncorrectV2Chunks(childCloud);

					// Fixes v2-v3 migrate table to have v2 file ID
					fixMissingV2FileIDInV2V3MigrateTable(jobInfo, childCloud, fileList, migrating, numOfPurgedIfdV3Files > 0);

					// Removes unreferenced entries
					deleteUnreferencedEntries(childCloud);
					if (checkSettings.isCheckCrc()) {
						try {
							// Any non-IO failure of the CRC check is wrapped so that only
							// IOException leaves this method.
							checkRestorable(jobInfo, destination.getID(), childCloud, indexFile, fileList, childCloudMigration != null);
						}
						catch (Throwable t) {
							if (t instanceof IOException) {
								throw (IOException) t;
							}
							else {
								throw new IOException("Fail to verify CRC", t);
							}
						}
					}

					if (chunkResultCache != null && childCloud.getCloudBasic().isIndexDbEnabled()) {
						try {
							boolean chunkAdded = false;

							// list all v2 chunks.
							BackupFileCursor bfc = childCloud.getCloudBasic().listV2Chunks();
							int subIndexKey = getSubIndexKey(bfc.getIndexKey());
							try {
								while (bfc.hasNext()) {
									final ResultSet rs = bfc.nextRow();
									// Column 1 of each row goes into the cache. Plain v2 chunks
									// are flagged false and bundle chunks true. The cache is
									// re-sorted only if an add reported a change.
									chunkAdded |= chunkResultCache.add(new ChunkResult(rs.getLong(1), subIndexKey, false, -1));
								};
							} finally {
								bfc.close();
							}

							// list all v2 (pseudo-)bundle chunks
							bfc = childCloud.getCloudBasic().listV2BundleChunks();
							subIndexKey = getSubIndexKey(bfc.getIndexKey());
							try {
								while (bfc.hasNext()) {
									final ResultSet rs = bfc.nextRow();
									chunkAdded |= chunkResultCache.add(new ChunkResult(rs.getLong(1), subIndexKey, true, -1));
								}
							} finally {
								bfc.close();
							}

							if (chunkAdded) chunkResultCache.sort(chunkResultComparator);
						} catch (Throwable t) {
							throw new IOException("Failed to pre-cached chunk to BytesBlockList. Error=" + ErrorUtil.getMessage(t));
						}
					}
				} // not migrating

				final List<String> filtered = getBackupJobToCheck(migrating);

				for (final String bj : filtered) {
					checkInterrupt();
					checkIntegrity(jobInfo, bj, path, indexFile, mostRecentLogOffset, fileList, checkAll, childCloud, childCloudMigration, destResult);
				}

				if (checkSettings.getOptions().isCheckBackupFileIntegrity()) {
					if (!migrating) childCloud.getCloudBasic().setFlag("1100", false);

					// The !migrating test in the loop condition skips the whole pass while
					// migrating.
					for (int i = 0; !migrating && i < blockList.size(); ++i) {
						final BakFileInfo bfi = blockList.getAt(i);
						if (bfi.isSkipped()) continue;

						// check if it is related
						final String bfiKey = getIndexKeyFromBAKFile(bfi);
						// A BAK file whose index key cannot be resolved is not skipped here, so it
						// is processed for every index key.
						if (bfiKey != null && !bfiKey.equals(indexKey)) continue;

						final long bakTime = childCloud.getCloudBasic().getBakFileEntryId(BackupFile.encodeBackupJob(bfi.backupJob), bfi.blockNo, bfi.fileNo);
						// Only BAK files that have an index DB entry are processed.
						if (bakTime <= 0) continue;

						// setBlockSeqFilesReferenced may change the referenced flag. It is
						// restored so that only the other changes are written back by setAt.
						final boolean originalState = bfi.referenced;
						setBlockSeqFilesReferenced(bfi, 0, bfi.shared, indexKey);
						bfi.referenced = originalState;
						blockList.setAt(i, bfi);
					}

					handleMultipleReferencedSharedBlock(jobInfo, childCloud, fileList);
					// Shrinking is skipped while migrating or while a shrink is already pending.
					if (!migrating && !shrinkPending) {
						// Check if any shrink is required to reduce the physical file size on the destination
						runShrinkBlock(jobInfo, childCloud, destResult);
					}

					if (deletedFileTable != null) deleteAllBackupFile(deletedFileTable, fileList);

					if (checkSettings.getOptions().isCheckPhysicalBlockFile()) {
						runCheckPhysicalBlockFile(jobInfo, childCloud, destResult, false, false, physicalCheckFlag);
					}
				} // check data
				restorableCheckOk = this.restorableCheckOk;
			} finally {
				if (childCloud != null) {
					if (childCloud.getCloudBasic().isIndexDbEnabled()) {
						childCloud.getCloudBasic().setStatus(Status.COMPLETED.getValue());
					}
					// For the pending index key, the result is collected only when the child is
					// destroyed later, through the post-destroy action.
					if (!migrating && cloud.pendingIndexKey != null && indexKey.equals(cloud.pendingIndexKey)) { // destroy in post migration
						addChangesToResult(destResult, fileList, childCloud);
						childCloud.setPostDestroyAction(new Runnable() {
							@Override public void run() {
								addRecycleBinStatToResult(destResult, childCloud);
								result.addResult(destResult);
								showResult(isChild ? destResult : result, indexKey);
							}
						});
					}
					else { // destroy now
						addChangesToResult(destResult, fileList, childCloud);
						// A child is destroyed and reported at once. The top-level set is reported
						// only through the post-destroy action below, which does nothing for a
						// child.
						if (isChild) {
							childCloud.destroy(true, restorableCheckOk, true, false, false, checkSettings.isUploadIndex());
							addRecycleBinStatToResult(destResult, childCloud);
							result.addResult(destResult);
							showResult(isChild ? destResult : result, indexKey);
						}

						childCloud.setPostDestroyAction(new Runnable() {
							@Override public void run() {
								if (!isChild) {
									addRecycleBinStatToResult(destResult, childCloud);
									result.addResult(destResult);
									showResult(isChild ? destResult : result, indexKey);
								}
							}
						});
					}

					if (deletedFileTable != null) deletedFileTable = null;
				}
			}
		}
	}

	private void checkRestorable(final BackupJobInfo jobInfo, final String destinationId, final RemoteBDB$Cloud cloud, final File indexFile, final BackupFileCloudList fileList, final boolean dryrun) throws Throwable {
		final IntegrityRestoreCheck integrityCheck = new IntegrityRestoreCheck(event, deletedInfoTable, jobInfo, destinationId, cloud, indexFile, debugEnabled) {
			private IntegrityRestoreCheck.CachedBackupFile bf_tmp;

			protected void verified(final boolean crcOf1st, final BackupFile bf) {
				bf_tmp = new IntegrityRestoreCheck.CachedBackupFile(bf, null);
			}

			protected void failed(final Throwable problem, final BackupFile bf, final boolean crcOf1st) {
				bf_tmp = new IntegrityRestoreCheck.CachedBackupFile(bf, problem);
			}
		};

		try {
			integrityCheck.check();

			checkInterrupt();

			final com.ixdaria.afc.db.tmp.TemporaryTableIterator ite = integrityCheck.getFailedFiles();
			try {
				while (ite.hasNext()) {
					final IntegrityRestoreCheck.CachedBackupFile cache = (IntegrityRestoreCheck.CachedBackupFile)ite.next();

					// With the system property off, some failures are only warned about. These are
					// failures whose cause is a CloudException and whose path equals a listed BAK
					// file in blockList. Every other failure removes the backup file.
					if (!markCorruptedIfFileNotExist) {
						final Throwable fault = cache.fault;
						if (fault instanceof com.ixdaria.obx.core.restore.file.ifdv3.cache.IfdV3CacheFault) {
							if (CauseUtil.hasCause(fault.getCause(), CloudException.class)) {
								// see if this file is referenced in BakFileInfo
								final com.ixdaria.obx.core.restore.file.ifdv3.cache.IfdV3CachedFile item = ((com.ixdaria.obx.core.restore.file.ifdv3.cache.IfdV3CacheFault)fault).getCachedFile();
								final String path = item.getPath();
								final String file = FileUtil.split(FileUtil.getName(path), ".")[1];
								byte fat = 0;
								try {
									// The number comes from characters 1 and 2 of the second
									// dot-separated part of the file name, read in base 10. It
									// stays 0 if they do not parse.
									fat = Byte.parseByte(file.substring(1, 3), 10);
								}
								catch (NumberFormatException nfe) {
									// do nothing
								}
								
								// Fields not known from the cached file are set to -1 and take no
								// part in this lookup.
								final BakFileInfo bfi = new BakFileInfo(
									BackupFile.decodeBackupJob(item.getBackupJob()), item.getBlockNo(), -1, getDestIdx(remoteCloud, item.getDestinationId()), item.getFileNo(),
									(short)-1, fat
								);

								final int found = blockList.search(bfi, bakFileComparator);
								if (found >= 0) {
									final BakFileInfo curr = blockList.getAt(found);
									if (path.equals(curr.getFilePath(backupContext.getBasePath()))) {
										// a missing BAK file, not worth removing backup files
										// just show a warning
										event.fireWarnEvent("BAK file \"" + path + "\" can be listed but cannot be downloaded from destination. Error=" + ErrorUtil.getFullMessage(fault, true));
										continue;
									}
								}
							}
						}
					}

					final BackupFile bf = cache.bf;
					// The file is added to fileList before removal, and then dropped from the
					// cache so it is handled once.
					fileList.addFile(bf);
					removeBackupFile(jobInfo, bf, fileList, dryrun, remoteCloud, false, "CRC Check Fail");
					integrityCheck.removeFromCache(bf);
				}
			}
			finally {
				ite.close();
			}
		}
		finally {
			// The restore check is cleaned up even when the check or the removal loop throws.
			integrityCheck.cleanup();
		}
	}

	/**
	 * Checks whether the directory has no existing parent chain, caching known paths in the temporary table.
	 * @param jobInfo
	 * @param cb
	 * @param cloudPath
	 * @param addToTable
	 * @param temporaryTable
	 * @return
	 * @throws CloudListException
	 */
	private boolean isDanglingDirectory(final BackupJobInfo jobInfo, final CloudBasicSetting cb, final long destId, final String cloudPath, final String fileName, final boolean addToTable, final boolean recursiveCall, final TemporaryTable<PathInfo> temporaryTable) throws CloudListException {
		// An empty path, or having no deleted-info table, always counts as not dangling.
		if (cloudPath == null || "".equals(cloudPath)) return false;
		if (deletedInfoTable == null) return false;
		String currPath = cloudPath;

		if (fileName != null) {
			currPath += fileName;
		}
		else {
			// The temporary table stores the paths with a trailing separator.
			currPath += FileUtil.getFileSeparatorString(currPath);
		}
		final PathInfo target = new PathInfo(currPath);

		TemporaryTable<PathInfo> coreTable = null;
		if (temporaryTable != null)	{
			coreTable = temporaryTable;
		}
		else	{
			coreTable = getTemporaryTable(destId);
		}

		// try to get item from cache directly
		final PathInfo result = coreTable.findNext(target);
		final String entry = (result != null) ? result.getPath() : null;

		if (entry != null) {
			if (entry.startsWith(currPath)) {
				return false;
			}
		}

	    // A path is not dangling only if it is in the index and its parent chain is not dangling,
	    // with a null parent ending the chain. Only the outermost call with addToTable caches the
	    // result.
	    if (cb.findPathId(destId, cloudPath) >= 0) {
	        final String parentPath = FileUtil.getParent(cloudPath);
	        if (parentPath == null) {
	        	return false;
	        }

	        if (!isDanglingDirectory(jobInfo, cb, destId, parentPath, fileName, false, true, coreTable)) {
	        	if (addToTable)	{
	        		coreTable.add(target);
	        	}
	        	return false;
	        }
	    }

	    return true;
	}

}
