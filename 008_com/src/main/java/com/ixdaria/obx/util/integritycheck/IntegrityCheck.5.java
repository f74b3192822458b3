package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileCloudList;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.ErrorUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.lang.Messages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDBIndexMigration;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * Class to check backup dataset integrity.
 */
public class IntegrityCheck {
	/**
	 * Each flag is read once when the class loads and is on only when its system property equals
	 * "true", in any case; any other value or an unset property leaves it off.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug")),
			 						      checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue")),
								          skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck")),
								          shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable")),
								          pdicSkipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum")),
								          markCorruptedIfFileNotExist = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));

	private static final Pattern timestampPattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");

	static final Pattern digitsPattern = Pattern.compile("\\d+");

	private Map<String, String> fileNameMap = new HashMap<String, String>();

	private static final Comparator<BakFileInfo> blockIndexComparator;

	private int removedFileCount = 0;

	private IntegrityCheckOption checkSettings;

	RemoteBDB$Cloud remoteCloud;

	volatile boolean interrupted = false;

	ProgressNotifier event;

	public static int activeCheckCount = 0;

	static boolean skipDelete = false;

	private static boolean ignoreSizeMismatch = false;

    private com.ixdaria.afc.db.tmp.TemporaryTableManager subIndexInfoTable = null;

    private long cachedTableId = -1;

	private TemporaryTable<PathInfo> pathInfoTable = null;

	private TreeMap<String,Integer> blockSeqByJob = null;

	private void checkIntegrity(BackupJobInfo bi, String inBackupJob, String path, File destDir, long crcFileSize, BackupFileCloudList bfl, boolean isDataRemoved, RemoteBDB$Cloud cloud, RemoteBDBIndexMigration migrate, DestinationResult destResult) throws IOException {
		String funcNm 	 = "[IntegrityCheck.checkIntegrity]";

		checkInterrupt();

		CloudBasicSetting cs = cloud.getCloudBasic();
		BackupSet backupset = cloud.getBackupSet();

		CloudBasicSetting parentcs = cs;

		// For a child cloud, the sub-index setting is taken from the parent, while the index
		// version below still comes from this cloud.
		if(cloud.isChild()) {
			parentcs = cloud.getParent().getCloudBasic();
		}

		int ifCheckAllMailFolder = 0;
		// The all-mail-folder check applies only to Office 365 Exchange Online sets with sub-index
		// enabled on the parent and an index version of at least 
		if("Office 365 Exchange Online".equals(backupset.getType()) && (parentcs.isSubIndexEnabled()) && VersionUtil.compare( cs.getIndexVersion(), "1") >= 0){
			ifCheckAllMailFolder = 1;
		}

		String remoteDir = cs.getRemoteDir();

		boolean hasIndexKey = migrate != null;

		String fileSeperator = "/", idxFile = null;

		int deletedBlock = 0;
		BlockDB blockDb = null;
		if(isDataRemoved) {
			// With data removal on, blockDb starts as a listing of the remote files under this
			// path. Blocks of files that pass the size check are struck from it. Whatever remains
			// after the scan is deleted from the destination as not in the index.
			idxFile    = cs.getRemotePath(inBackupJob, path, "T", "-1", 0, -1, true, (byte)0);

			blockDb = listRemoteFiles(idxFile, destDir);
		}

		AtomicLong processCount = new AtomicLong(0);

		long processedEntries = 0;

		boolean mustNotV6Data = mustNotV6Data(cloud.getDestination());
		try {
			BackupFileIterator bfi;
			if(migrate != null) {
				bfi = cs.listBackupFiles(inBackupJob, path, new BackupFileFilter(), false, checkSettings.isReadOnlyMode());

				bfi.setFiltered(false);
			}
			else{
				// processCount is handed to the listing and then serves as the total for progress
				// reports.
				bfi = cs.listAllBackupFiles(-1, processCount);

				logProgress(0, processCount.get(), event);
			}

            boolean isSPCodeFixed = false;

			String status = null;
			try {
				String displayPath = StringUtil.shortenPath(path, 3, 2);

				event.logMessage(Messages.getMessage("INT_CHECK_PROCESSING_JOB", bi.getLocale(), new Object[]{inBackupJob, displayPath}));

				while(!interrupted) {
					try{
						// A failure while advancing the iterator is treated as a corrupted index
						// and ends the scan. status stays null, so the stored check status is left
						// unchanged.
						if(!bfi.hasNext()) {
							if(status == null) {
								status = "ALL";
							}

							break;
						}
					}
					catch(Exception ex) {
						String errMsg = funcNm + " " + Messages.getMessage("INT_CHECK_IDX_CORRUPTED", bi.getLocale());
						// With an empty path, the message about removing the path from the index
						// is left out.
						if(!"".equals(path)) {
							errMsg = errMsg + Messages.getMessage("INT_CHECK_REMOVE_PATH_FROM_INDEX", path);
						}

						errMsg = errMsg + " (" + ex.getMessage() + ")";

						event.fireInfoEvent(errMsg);
						break;
					}

					checkInterrupt();

					boolean isRemoved = false;
					BackupFile bf = bfi.nextFile();

					// Progress is logged once every 4096 non-record entries (4096, 8192, ...). The
					// last report uses the full total.
					if(!bf.isRecord() && ((++processedEntries & 0xFFF) == 0)) {
						if(bfi.hasNext()) {
							logProgress(processedEntries, processCount.get(), event);
						}
						else{
							logProgress(processCount.get(), processCount.get(), event);
						}
					}

					Exception iEx = bf.getInitException();
					if(iEx != null) {
						// No continue follows this removal, so the entry still goes through the
						// checks below.
						removeBackupFileWithInitExpt(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, iEx);
					}

					// Block catalogs are skipped before the try, so the finally block never runs
					// for them.
					if(bf.isBlockCatalog()) {
						continue;
					}

					try{
						if(bf.isRecord()) {
							continue;
						}

						if(checkMigrateIssue && mustNotV6Data && bf.hasPhysicalFileCfs() && bf.isV6Migrated()) {
							if(!bf.isV6DataInV7Format()) {
								String message = "Index contains entry which is not migrated: " + bf.toString();

								event.fireHideInfoEvent(message);

								isRemoved = true;

								removeBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, message);

								continue;
							}

							List chunks  = bf.getChunks();
							CryptoSettings crypto = new CryptoSettings();

							crypto.setValue(bf.getCrypto());

							// 33554432 is 32 × 1024 × 1024. A migrated entry of exactly that size
							// with a single chunk, either unencrypted or with a size that differs
							// from its original size, is treated as holding only its first chunk.
							if((33554432L == bf.getFileSize())
							   && (chunks != null) && (chunks.size() == 1)
							   && (!crypto.isEnabled() || (bf.getFileSize() != bf.getOriginalFileSize()))) {
								isRemoved = true;

								String adjective = "Index contains 1st chunk only";
								event.fireHideInfoEvent(adjective + ": info = " + bf.toString());

								removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, adjective);

								// removedFileCount is an instance field, so it counts across
								// recursive calls. The index is flushed after every 1024 removals.
								if((++removedFileCount & 0x3FF) == 0) {
									cs.flush();
								}

								continue;
							}
						}

						// The entry is added to bfl before the checks below, and each remover is
						// passed bfl.
						bfl.add(bf);

						if((migrate == null) && cs.isSubIndexEnabled()) {
							if(cloud.isChild()) {
								// The closest child is looked up from the root cloud. If it is a
								// different child, the entry sits in the wrong sub-index.
								RemoteBDB$Cloud rightCloud = remoteCloud.findClosestChild(bf);

								if((rightCloud.isChild()) && (cloud != rightCloud)) {
									String adjective = "this backup entry located in wrong subindex. Current=\"" + cloud.getIndexDir() +
                                            "\", Expected=\"" + rightCloud.getIndexDir() + "\"";

									isRemoved = true;

									removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, adjective);

									// A directory is removed but still processed further, so its
									// subtree is handled.
									if(!bf.isDir()) {
										continue;
									}
								}
							}

							if(bf.isFile() && !bf.isIFDv3() && bf.isSharedBlock() && (bf.getBlockLength() == 0)) {
								String adjective = "this backup entry has invalid zero compressed size.";

								isRemoved = true;

								removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, adjective);

								continue;
							}

							try{
								// Any failure here is rethrown as an IOException and stops the
								// whole check.
								if(isDanglingDirectory(bi, cs, bf.getLongInBackupJob(), bf.getParent(), remoteDir, true, bf.isDir(), null)) {
									isRemoved = true;

									removeDanglingBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);

									if(!bf.isDir()) {
										continue;
									}
								}
							}
							catch(Throwable ex) {
								throw new IOException("Failed to check dangling backup entry: " + bf.toString(), ex);
							}
						}

						if(bf.isDir()) {
							if(migrate != null) {
								if(!migrateBackupFile(bfl, migrate, bf)) {
									cloud.findClosestChild(bf);
								}

								// In migrate mode, each directory is walked recursively with the
								// same cloud and migrate target.
								checkIntegrity(bi, inBackupJob, bf.getFullPath(), destDir, crcFileSize, bfl, isDataRemoved, cloud, migrate, destResult);
							}

							if("Office 365 Exchange Online".equals(backupset.getType())
							   && (migrate == null) && (0 == bf.getLongInBackupJob())
							   && Constant.FolderType.META_FOLDER.name().equals(bf.getExtType())) {
								String metaPath = bf.getFullPath() + "/" + Constant.FileType.METADATA.getNameWithPrefix(Constant.FolderType.removePrefix(bf.getName()));
								BackupFile metaFile = cs.getBackupFile(bf.getInBackupJob(), metaPath, IConstant.BackupFileType.FILE);

								if((metaFile == null) && (bf.getLongInBackupJob() != 0)) {
									metaFile = cs.findBackupFile(BackupFile.decodeBackupJob(bf.getLongInBackupJob() - 1), metaPath, false, true);
								}

								// A missing meta file or a failed dependency check only sets
								// isRemoved. The finally block then runs handleBackupEntryDeleted
								// for this directory.
								boolean isDiarectoryIsecure = (metaFile == null) || checkSharePointDependencies(bi, cloud, metaFile);

								if(isDiarectoryIsecure) {
									isRemoved = true;
								}
							}

							// With file integrity checking off, directories and files only add to
							// the statistics.
							if(!checkSettings.getSettings().isCheckBackupFileIntegrity()) {
								addFileStat(destResult, cs, bf);
							}

							continue;
						}

						if(!checkSettings.getSettings().isCheckBackupFileIntegrity()) {
							addFileStat(destResult, cs, bf);

							continue;
						}

						ArrayList<FileBean> blockList = new ArrayList<FileBean>(128);
						// exists also fills blockList with the file's blocks, which are used later
						// by the size check and the block deletion.
						CheckResult cResult      = exists(bi, bf, blockDb, blockList, cloud, migrate);
						if(bf.isLink()) {
							boolean chkLinkTarget = true;
							boolean IfValidLink = false;

							try {
								IfValidLink = cs.isValidLink(bf, chkLinkTarget);

							}
							catch (com.ixdaria.afc.bfs.cloud.CbfsException ex) {
								if (debugEnabled) {
									System.out.println("[IntegrityCheck.checkIntegrity] Backup File Link \"" + bf.getFullPath() + "\" is NOT Valid. Error=[CbfsException]" + ex.getMessage());
								}
							}

							if(!IfValidLink) {
								isRemoved = true;

								removeBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, "Invalid Link, bf = " + bf.toString());
							}

							continue;
						}
						else{
							if((migrate != null) && bf.isTmpFile()) {
								isRemoved = true;

								removeBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, "Temp File. bf = " + bf.toString());

								continue;
							}
						}

						if(!bf.hasPhysicalFileCfs()) {
							continue;
						}

						// For a checksum pair file whose data exists, its paired file is looked up
						// by type: 2 for a full checksum file, otherwise 5 and then 4. If none is
						// found, the result is replaced so the file is removed below as left over.
						if(bf.isChecksumPairFile() && (CompareDestResult.EXISTS_IN_DEST == cResult.getResult())) {
							String bijx = bf.getInBackupJob();
							String fPth = bf.getFullPath();
							String bjbf = bf.getBackupJob();
							BackupFile sumF = null;

							if(bf.isFullChecksumFile()){
								sumF = cs.getBackupFileByJob(bijx, fPth, BackupFile.getType((byte)2), bjbf);
							}else{
								sumF = cs.getBackupFileByJob(bijx, fPth, BackupFile.getType((byte)5), bjbf);

								if((sumF == null)){
									sumF = cs.getBackupFileByJob(bijx, fPth, BackupFile.getType((byte)4), bjbf);
								}
							}

							if((sumF == null)) {
								/**
								 * Left over checksum file
								 */
								if(debugEnabled) {
									System.out.println(funcNm + " Removing left-over checksum file \"" + bf.toString() + "\".");
								}

								String msg = "Left-over checksum file";

								cResult = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
							}
						}

						CompareDestResult compRet = cResult.getResult();
						// Every failed result removes the entry through the remover that matches
						// its reason, then moves on to the next entry.
						if(CompareDestResult.isFailed(compRet)) {
							isRemoved = true;

							if(CompareDestResult.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK == compRet) {
								removeInvalidSizeV6MigratedSharedBlock(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);
							}
							else if(CompareDestResult.CRC_CHECK_FAIL == compRet) {
								removeCrcCheckFailedFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getInfo());
							}
							else if(CompareDestResult.DECRYPT_FAIL == compRet) {
								removeDecryptFailedFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getInfo());
							}
							else if(CompareDestResult.CORRUPTED == compRet) {
								removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getInfo());
							}
							else{
								if(!bf.isCompleted()) {
									removeIncompleteBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);
								}
								else{
									removeBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getInfo());
								}
							}

							continue;
						}

						if(bf.isLinkTarget()) {
							boolean chkLinkTarget = true;
							boolean IfValidLink = false;

							try {
								IfValidLink = cs.isValidLinkTarget(bf, chkLinkTarget);

							}
							catch (com.ixdaria.afc.bfs.cloud.CbfsException ex) {
								if (debugEnabled) {
									System.out.println("[IntegrityCheck.checkIntegrity] Backup File LinkTarget"
											+ " \"" + bf.getFullPath() + "\" is NOT Valid. Error=[CbfsException]" + ex.getMessage());
								}
							}

							if(IfValidLink == false) {
								isRemoved = true;

								removeBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, "Invalid link target. bf = " + bf.toString());

								continue;
							}
						}

						if("Office 365 Exchange Online".equals(backupset.getType()) && ifCheckAllMailFolder != 0) {
							String fileExtType = bf.getExtType();

							if(Constant.FileType.RAW_FILE.name().equals(fileExtType) || Constant.FileType.HISTORY_FILE.name().equals(fileExtType)) {
								bf.getFullPath();
								// Raw and history files that lie under the all-files folder are
								// removed as dangling.
								if(Constant.FolderType.isAllFilesFolderPath(bf.getFullPath())) {
									isRemoved = true;

									removeDanglingBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);

									continue;
								}
							}
						}

						// Delta config files are forced to a fixed crypto value. Each change is
						// written and flushed at once.
						if( bf.isDeltaConfigFile() ||
								bf.isLinkDeltaConfigFile()) {
							String crypto = bf.getCrypto();
							if(!"562949953429505".equals(crypto)) {
								bf.setCrypto("562949953429505");
								cs.updateBackupFile(bf);
								cs.flush();
								event.fireHideInfoEvent("Update crypto for delta config file. old=" + crypto + ", new=" + bf.getCrypto() + ", " + bf.toString());
							}
						}

						long totalFileSize = 0;
						for(FileBean fb : blockList) { // Compute total block file size
							totalFileSize += fb.getSize();
						}

						// The stored file size must equal the sum of the block sizes; blocks of 10
						// and 20 bytes need a file size of 30. IFDv3 entries and
						// ignoreSizeMismatch skip this comparison.
						boolean sizeCorrect = bf.isIFDv3() || ignoreSizeMismatch || (bf.getFileSize() == totalFileSize);

						// For full backups of Run Direct virtual disks, the original size may
						// match instead. In that case the stored size is rewritten to the original
						// size.
						if((sizeCorrect == false) && cloud.getDestination().isRunDirectEnabled()  &&
                                MSVMManager.isVirtualDiskFile(bf.getFullPath()) &&
								bf.isFullBackupFile()) {
							long originalSize = bf.getOriginalFileSize();

							sizeCorrect = originalSize == totalFileSize;

							if(sizeCorrect) {
								bf.setFileSize(originalSize);
								cs.updateBackupFile(bf);
								cs.flush();
							}
						}

						// This file's blocks are struck from blockDb only when the size check runs
						// and passes.
						if(!checkSettings.isSkipFileSizeCheck()) {
							if(sizeCorrect == false) {
								String message = funcNm + " File Size of \"" + bf.getFullPath() + "\" is NOT correct.";
								if(debugEnabled) {
									System.out.println(message);
								}

								event.fireHideInfoEvent(message);

								if(cs.removeInvalidBackupFile(bi, bf, 0, true, bf.getInBackupJob(), bfl, System.currentTimeMillis(), cs.getProgress(), event, true, true, true, migrate != null)) {
									isRemoved = true;
								}
							}
							else{
								if(debugEnabled) {
									System.out.println(funcNm + " File Size of \"" + bf.getFullPath() + "\" is correct.");
								}

								addFileStat(destResult, cs, bf);

								if(isDataRemoved) {
									for(FileBean fb : blockList) {
										if(fb.getKey() == null) {
											continue;
										}

										blockDb.delete(fb.getKey());

										deletedBlock++;

										// blockDb is committed after every 1024 deletions.
										if((deletedBlock & 0x3FF) == 0) {
											blockDb.commit();
										}
									}
								}
							}
						}
					}
					finally {
						// status becomes 
						// file is kept. It becomes 
						// no such file.
						if(isRemoved) {
							handleBackupEntryDeleted(backupset, bi, bf, cloud, isSPCodeFixed);
						}
						else if(!bf.isRecord() && !bf.isDir() && !bf.isTmpFile() && bf.isCompleted()
								&& !bf.isIFDv3()) {
							status = "-1";
						}

                        // In migrate mode, each non-directory entry is either skipped as deleted
                        // or copied to the migration target. Directories were migrated above.
                        if((migrate != null) && !bf.isDir()) {
                            if(isRemoved) {
                                skipMigrateBackupFile(bfl, bf, "Backup files has already been deleted. bf=" + bf);
                                handleBackupEntryDeleted(backupset, bi, bf, migrate, isSPCodeFixed);
                            }
                            else {
                                migrateBackupFile(bfl, migrate, bf);
                            }
                        }
					}
				}

			}
			finally {
                bfi.close();

				// The temporary path table is cleared only if a table id is cached. The id is then
				// reset to -1.
				if(cachedTableId >= 0) {
						try {
							pathInfoTable.clear();

							cachedTableId = -1;
						}
						catch(Throwable t) {
							throw new IOException("Failed to clean up DIC temporary table. Reason = " + ErrorUtil.toMessage(t, true));
						}
				}

				if(status != null) {
					// The status is written to the migration target's cloud when migrating,
					// otherwise to this cloud.
					if (migrate != null) {
						migrate.getCloudBasic().setCheckStatus(status);
					}
					else {
						cloud.getCloudBasic().setCheckStatus(status);
					}
				}
			}

			checkInterrupt();

			if(isDataRemoved) {
				DestToCloudMapping dest2Cloud = cloud.getDest2Cloud();

				for(Iterator itr = blockDb.iterator(); itr.hasNext();) {
					checkInterrupt();

					FileBean fb = (FileBean) itr.next();

					CloudStorage accessContext = dest2Cloud.getAccessContext(fb.getDest2CloudIdx());
					// Files on excluded destinations are kept.
					if(accessContext.isExcluded()) {
						continue;
					}

					String rmFile = idxFile + fileSeperator + fb.getName();

					if(fb.isDir()) {
						String m = Messages.getMessage("INT_CHECK_REMOVE_DIR_NOT_IN_INDEX", bi.getLocale(), new Object[]{ rmFile });

                        event.fireInfoEvent(m);

                        event.logMessage(m);

						addDeletedSize(destResult, deleteTree(accessContext, rmFile, cloud.getIndexKey()));
                    }
                    else {
						// Remote files matching the index file pattern are never deleted here.
						if (IConstant.IDX_FILE_PATTERN.matcher(rmFile).matches()) {
							continue;
						}

						String m = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", bi.getLocale(), new Object[]{rmFile});

                        event.fireInfoEvent(m);

                        event.logMessage(m);

                        if (deleteFile(accessContext, rmFile, cloud.getIndexKey())) {
							addDeletedSize(destResult, fb.getSize());

							destResult.addDeletedFile();
						}
                    }
                }
            }

			// The index is vacuumed only outside migration and read-only mode, when vacuum is
			// enabled, and not in PDIC mode with pdicSkipVacuum set.
			if(!hasIndexKey && !checkSettings.isReadOnlyMode() && checkSettings.getSettings().isVacuumIndex() && (!checkSettings.isPdicMode() || !pdicSkipVacuum)) {
				// vacuum index
				String mm = cloud.getIndexKey() == null? Messages.getMessage("INT_CHECK_VACUUM_INDEX", bi.getLocale()) : Messages.getMessage("INT_CHECK_VACUUM_SUBINDEX", bi.getLocale(), new Object[]{ cloud.getIndexKey() });

				event.fireInfoEvent(mm);

                event.logMessage(mm);

				cloud.vacuumIndex();

				mm = Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", bi.getLocale(), new Object[]{ mm, Messages.getMessage("BS_COMPLETE", bi.getLocale()) });

                event.fireInfoEvent(mm);

                event.logMessage(mm);
            }
        }
		finally {
			if(isDataRemoved) {
				// The temporary block table is dropped even when the check fails.
				blockDb.deleteTable();
			}
		}
	}
}
