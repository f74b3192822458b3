package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public class IntegrityChecker
{
	public final static boolean debugEnabled = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));

	public final static boolean checkMigrateIssue = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));

	public final static boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));

	public final static boolean shrinkBlockDisabled = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));

	public final static String shrinkBlockRatio =
		System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");

	public final static boolean shrinkBlockDecryptCheck = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));

	public final static boolean fixIncorrectV2ChunkOffset =
		"true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));

	public final static boolean fixMissingV2FileIdInMigrateTable =
		"true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));

	public final static String daysToKeepIndex =
		System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");

	public final static String keepIndexCount =
		System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");

	public final static boolean skipVacuum =
		"true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));

	private final static Pattern shortBlockFilePattern =
		Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private final static Pattern backupFileNamePattern =
		Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private final static Pattern datePattern = Pattern.compile(
		"[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");

	final static Pattern digitsPattern = Pattern.compile("\\d+");

	private BlockList bytesBlockList = null;
	private Map cachedMap = null;

	private final static Comparator dateComparator;

	final static Comparator dataChunkComparator;

	private final static Comparator entryOrder;

	private final static Comparator chunkComparator;

	private static double defaultThreshold;

	private long startTime = System.currentTimeMillis();

	private int entryCount = 0;
	private JobSettings backupSetting;
	com.ixdaria.obx.core.backup.file.BackupFile backupFile;

	volatile boolean aborted = false;
	JobLog logger;

	public BlockList blockList = new BlockList(new TripleIntRecord());

	public static int checkedCount = 0;
	public static long processedCount = 0;
	public static int keepCount = 0;

	private static boolean skipPhysicalCheck = false, flagSeven = false;

	private BackupDestination destinationConfig = null;

	/** ID of the active DIC temporary table */
	private long activeTempTableId = -1;

	/** DIC temporary table to clean up after the check */
	private TemporaryTable cachedIndexFile = null;

	private TreeMap pathMap = null;

	private boolean aborted2 = false;

	/**
	 * Checks one index, or with targetIndex a rebuild walk of one path, and removes entries that
	 * fail the checks. With checkPhysicalFiles, it also deletes stored files that no entry
	 * references. It throws IOException on abort-related or storage failures.
	 */
	private void checkIntegrity(BackupFolder folder, String backupJob, String path, File workDir, long timestamp,
			BackupChangeSet changeSet, boolean checkPhysicalFiles,
			com.ixdaria.obx.core.backup.file.BackupFile currentIndex,
			com.ixdaria.obx.core.backup.file.TargetIndex targetIndex, CheckStatistics statistics)
		throws IOException
	{
		String logTag = "[IntegrityCheck.checkIntegrity]";
		checkAborted();
		BackupIndex index = currentIndex.getIndex();
		BackupSet backupSet = currentIndex.getBackupSet();
		BackupIndex mainIndex = (currentIndex.isSubIndex() ? currentIndex.getMainIndex() : currentIndex).getIndex();
		// Newer Exchange format requires that the main index supports entry checks and that the
		// index version is at least "1". Obsolete raw and history files are only pruned for that
		// format.
		boolean newExchangeFormat = "Office 365 Exchange Online".equals(backupSet.getType())
				&& mainIndex.supportsEntryCheck()
				&& com.ixdaria.ani.util.VersionUtil.compare(index.getVersion(), "1") >= 0;
		String rootPath = index.getRootPath();
		boolean rebuilding = targetIndex != null;
		String separator = "/";
		String dataPath = null;
		int physicalCount = 0;
		PhysicalFileList physicalFiles = null;
		if (checkPhysicalFiles)
		{
			// The physical file list is loaded only when needed. Whenever checkPhysicalFiles is
			// true it is non-null, and the code below relies on that.
			dataPath = index.getDataPath(backupJob, path, "T", "-1", 0, -1, true, (byte)0);
			physicalFiles = loadPhysicalFiles(dataPath, workDir);
		}
		AtomicLong totalCount = new AtomicLong(0L);
		long processed = 0L;
		boolean migratedSet = isMigratedBackupSet(currentIndex.getBackupSetConfig());
		try
		{
			IndexIterator entries;
			if (targetIndex != null)
			{
				// During a rebuild, only the direct children of the given path are iterated, and
				// directories recurse through checkIntegrity below. Otherwise the whole index is
				// iterated once, and totalCount is filled in so progress can be reported against
				// it.
				entries = index.iterateEntries(backupJob, path, new EntryFilter(), false, backupSetting.isReadOnlyMode());
				entries.setRecursive(false);
			}
			else
			{
				entries = index.iterateAll(-1L, totalCount);
				reportProgress(0L, totalCount.get(), logger);
			}
			boolean countUpdate = false;
			String checkedUpTo = null;
			try
			{
				String displayPath = StringUtil.abbreviate(path, 3, 2);
				logger.showMessage(Messages.bundle.getMessage("INT_CHECK_PROCESSING_JOB", folder.getLocale(),
						new Object[] {backupJob, displayPath}));
				while (true)
				{
					try
					{
						if (aborted)
						{
							break;
						}
						if (!entries.hasNext())
						{
							if (checkedUpTo == null)
							{
								checkedUpTo = "ALL";
							}
							break;
						}
					}
					catch (Exception e)
					{
						String message = "[IntegrityCheck.checkIntegrity] "
								+ Messages.bundle.getMessage("INT_CHECK_IDX_CORRUPTED", folder.getLocale());
						if (!"".equals(path))
						{
							message = message + Messages.bundle.getMessage("INT_CHECK_REMOVE_PATH_FROM_INDEX", path);
						}
						String errorMessage = message + " (" + e.getMessage() + ")";
						logger.logInfo(errorMessage);
						break;
					}
					checkAborted();
					boolean removed = false;
					IndexRecord record = entries.nextEntry();
					// Progress is reported once every 4096 live entries (when the low 12 bits of
					// the count are zero), so the progress log stays small on large indexes.
					// Removed entries are not counted.
					if (!record.isRemoved() && ((processed += 1L) & 0xfffL) == 0L)
					{
						if (entries.hasNext())
						{
							reportProgress(processed, totalCount.get(), logger);
						}
						else
						{
							reportProgress(totalCount.get(), totalCount.get(), logger);
						}
					}
					Exception error = record.getError();
					if (error != null)
					{
						handleEntryError(folder, record, changeSet, rebuilding, currentIndex, countUpdate, error);
					}
					if (record.isSkipped())
					{
						continue;
					}
					try
					{
						if (record.isRemoved())
						{
							continue;
						}
						if (checkMigrateIssue && migratedSet && record.isDataFile() && record.isMigratedFromV6())
						{
							if (!record.isMigrated())
							{
								String reason = "Index contains entry which is not migrated: " + record.toString();
								logger.logDetail(reason);
								removed = true;
								removeFileWithReason(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										reason);
								continue;
							}
							List chunks = record.getChunks();
							com.ixdaria.afc.io.StreamSettings settings = new com.ixdaria.afc.io.StreamSettings();
							settings.load(record.getCryptoSettings());
							// A migrated entry whose size is exactly 33554432 bytes and which has
							// only one chunk is treated as holding only its first chunk. It is
							// exempt only when it is compressed and its stored size differs from
							// its original size.
							if (33554432L == record.getSize() && chunks != null && chunks.size() == 1
									&& (!settings.isCompressed() || record.getSize() != record.getOriginalSize()))
							{
								removed = true;
								String reason = "Index contains 1st chunk only";
								logger.logDetail(reason + ": info = " + record.toString());
								removeCorruptedFile(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										reason);
								// Removals are committed in batches of 1024 (low 10 bits zero),
								// which limits how much uncommitted work builds up in the index.
								if ((++entryCount & 0x3ff) == 0)
								{
									index.commit();
								}
								continue;
							}
						}
						changeSet.add(record);
						if (targetIndex == null && index.supportsEntryCheck())
						{
							if (currentIndex.isSubIndex())
							{
								com.ixdaria.obx.core.backup.file.BackupFile expectedIndex =
									backupFile.resolveSubIndex((BackupEntry)record);
								// An entry is removed only when its expected index is itself a sub
								// index and is a different object. A directory in the wrong sub
								// index is still descended into, so its children get checked too.
								if (expectedIndex.isSubIndex() && currentIndex != expectedIndex)
								{
									String reason = "this backup entry located in wrong subindex. Current=\""
											+ currentIndex.getDisplayName() + "\", Expected=\""
											+ expectedIndex.getDisplayName() + "\"";
									removed = true;
									removeCorruptedFile(folder, record, changeSet, rebuilding, currentIndex,
											countUpdate, reason);
									if (!record.isDir())
									{
										continue;
									}
								}
							}
							if (record.isCompressed() && !record.isSizeUnchecked() && record.hasCompressedSize()
									&& record.getCompressedSize() == 0)
							{
								String reason = "this backup entry has invalid zero compressed size.";
								removed = true;
								removeCorruptedFile(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										reason);
								continue;
							}
							try
							{
								if (isDanglingEntry(folder, index, record.getBackupTime(), record.getEntryId(),
										rootPath, true, record.isDir(), null))
								{
									removed = true;
									removeDanglingFile(folder, record, changeSet, rebuilding, currentIndex,
											countUpdate);
									// A dangling directory is also not skipped, because its
									// children still need their own checks and removal.
									if (!record.isDir())
									{
										continue;
									}
								}
							}
							catch (Throwable e)
							{
								throw new IOException("Failed to check dangling backup entry: " + record.toString(),
										e);
							}
						}
						if (record.isDir())
						{
							if (targetIndex != null)
							{
								// If the directory cannot be moved to the target index, its sub
								// index is resolved first, before recursing into its children.
								if (!transferEntry(changeSet, targetIndex, record))
								{
									currentIndex.resolveSubIndex((BackupEntry)record);
								}
								checkIntegrity(folder, backupJob, record.getPath(), workDir, timestamp, changeSet,
										checkPhysicalFiles, currentIndex, targetIndex, statistics);
							}
							// an Exchange meta folder needs its metadata file
							if ("Office 365 Exchange Online".equals(backupSet.getType()) && targetIndex == null
									&& 0L == record.getBackupTime()
									&& ExchangeFolderType.META_FOLDER.name().equals(record.getExtType()))
							{
								String metadataPath = record.getPath() + "/" + ExchangeFileType.METADATA
										.getFileName(ExchangeFolderType.fromValue(record.getExtInfo()));
								IndexRecord metadata = index.findEntry(record.getJobName(), metadataPath,
										EntryType.FILE);
								// This lookup never runs as written, because the enclosing
								// condition requires a backup time of 0.
								if (metadata == null && record.getBackupTime() != 0L)
								{
									metadata = index.findEntryBefore(
											IndexRecord.formatJobName(record.getBackupTime() - 1L), metadataPath,
											false, true);
								}
								// Flagging the meta folder here sends it through commitRemoval in
								// the finally block, even though no remove call is made for it.
								if (metadata == null || isMetadataInvalid(folder, currentIndex, metadata))
								{
									removed = true;
								}
							}
							// When the data check is off, entries are only counted in the
							// statistics. No chunk, size or link check is done.
							if (!backupSetting.getCheckLevel().isDataCheckEnabled())
							{
								addEntryStatistics(statistics, index, record);
							}
							continue;
						}
						if (!backupSetting.getCheckLevel().isDataCheckEnabled())
						{
							addEntryStatistics(statistics, index, record);
							continue;
						}
						ArrayList chunkFiles = new ArrayList<>(128);
						CheckResult result = checkBackupFile(folder, record, physicalFiles, chunkFiles, currentIndex,
								targetIndex);
						if (record.isLink())
						{
							boolean strict = true;
							boolean valid = false;
							try
							{
								valid = index.isValidLink(record, strict);
							}
							catch (CbfsException e)
							{
								if (debugEnabled)
								{
									System.out.println("[IntegrityCheck.checkIntegrity] Backup File Link \""
											+ record.getPath() + "\" is NOT Valid. Error=[CbfsException]"
											+ e.getMessage());
								}
							}
							if (!valid)
							{
								removed = true;
								removeFileWithReason(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										"Invalid Link, bf = " + record.toString());
							}
							continue;
						}
						if (targetIndex != null && record.isTemp())
						{
							removed = true;
							removeFileWithReason(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
									"Temp File. bf = " + record.toString());
							continue;
						}
						if (!record.isDataFile())
						{
							continue;
						}
						// a checksum file is left over when the file it belongs to is gone
						if (record.isChecksumFile() && CheckStatus.EXISTS_IN_DEST == result.getStatus())
						{
							String jobName = record.getJobName();
							String recordPath = record.getPath();
							String fileId = record.getFileId();
							IndexRecord sourceRecord;
							if (record.isFullChecksum())
							{
								sourceRecord = index.findEntryByType(jobName, recordPath, IndexRecord.typeOf((byte)2),
										fileId);
							}
							else
							{
								sourceRecord = index.findEntryByType(jobName, recordPath, IndexRecord.typeOf((byte)5),
										fileId);
								if (sourceRecord == null)
								{
									sourceRecord = index.findEntryByType(jobName, recordPath,
											IndexRecord.typeOf((byte)4), fileId);
								}
							}
							if (sourceRecord == null)
							{
								if (debugEnabled)
								{
									System.out.println(
											"[IntegrityCheck.checkIntegrity] Removing left-over checksum file \""
											+ record.toString() + "\".");
								}
								result = new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST,
										"Left-over checksum file");
							}
						}
						CheckStatus status = result.getStatus();
						// Removal goes through the most specific handler for the status.
						// Incomplete files are separated from other failures only after every
						// named status has been handled.
						if (CheckStatus.isFailure(status))
						{
							removed = true;
							if (CheckStatus.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK == status)
							{
								removeInvalidSizeFile(folder, record, changeSet, rebuilding, currentIndex,
										countUpdate);
								continue;
							}
							if (CheckStatus.CRC_CHECK_FAIL == status)
							{
								removeCrcFailedFile(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										result.getMessage());
								continue;
							}
							if (CheckStatus.DECRYPT_FAIL == status)
							{
								removeDecryptFailedFile(folder, record, changeSet, rebuilding, currentIndex,
										countUpdate, result.getMessage());
								continue;
							}
							if (CheckStatus.CORRUPTED == status)
							{
								removeCorruptedFile(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										result.getMessage());
								continue;
							}
							if (!record.isComplete())
							{
								removeIncompleteFile(folder, record, changeSet, rebuilding, currentIndex,
										countUpdate);
								continue;
							}
							removeFileWithReason(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
									result.getMessage());
							continue;
						}
						if (record.isLinkTarget())
						{
							boolean strict = true;
							boolean valid = false;
							try
							{
								valid = index.isValidLinkTarget(record, strict);
							}
							catch (CbfsException e)
							{
								if (debugEnabled)
								{
									System.out.println("[IntegrityCheck.checkIntegrity] Backup File LinkTarget \""
											+ record.getPath() + "\" is NOT Valid. Error=[CbfsException]"
											+ e.getMessage());
								}
							}
							if (!valid)
							{
								removed = true;
								removeFileWithReason(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										"Invalid link target. bf = " + record.toString());
								continue;
							}
						}
						if ("Office 365 Exchange Online".equals(backupSet.getType()) && newExchangeFormat)
						{
							String extType = record.getExtType();
							if (ExchangeFileType.RAW_FILE.name().equals(extType)
									|| ExchangeFileType.HISTORY_FILE.name().equals(extType))
							{
								record.getPath();
								if (ExchangeFolderType.isObsoletePath(record.getPath()))
								{
									removed = true;
									removeDanglingFile(folder, record, changeSet, rebuilding, currentIndex,
											countUpdate);
									continue;
								}
							}
						}
						if (record.isDeltaConfig() || record.isDeltaFile())
						{
							String oldCrypto = record.getCryptoSettings();
							// Delta config and delta files are forced to this fixed crypto
							// setting. The change is committed right away, one entry at a time.
							if (!"562949953429505".equals(oldCrypto))
							{
								record.setCryptoSettings("562949953429505");
								index.updateEntry(record);
								index.commit();
								logger.logDetail("Update crypto for delta config file. old=" + oldCrypto + ", new="
										+ record.getCryptoSettings() + ", " + record.toString());
							}
						}
						long totalChunkSize = 0L;
						for (PhysicalFile chunk : (ArrayList<PhysicalFile>)chunkFiles)
						{
							totalChunkSize += chunk.getSize();
						}
						// Sizes are compared against the sum of the physical chunk sizes. For
						// example, chunks of 100 and 50 bytes match a recorded size of 150 bytes.
						boolean sizeMatched = record.isSizeUnchecked() || skipPhysicalCheck
								|| record.getSize() == totalChunkSize;
						// a run-direct virtual disk file may match with its original size
						if (!sizeMatched && currentIndex.getBackupSetConfig().isRunDirectEnabled()
								&& MSVMManager.isVirtualDiskFile(record.getPath()) && record.isRunDirectFile())
						{
							long originalSize = record.getOriginalSize();
							sizeMatched = originalSize == totalChunkSize;
							if (sizeMatched)
							{
								record.setSize(originalSize);
								index.updateEntry(record);
								index.commit();
							}
						}
						// Quick check skips the size repair and the marking of referenced chunks.
						// In that mode no chunk is marked, so any later orphan sweep would treat
						// every chunk as unreferenced.
						if (!backupSetting.isQuickCheck())
						{
							if (!sizeMatched)
							{
								String message = "[IntegrityCheck.checkIntegrity] File Size of \"" + record.getPath()
										+ "\" is NOT correct.";
								if (debugEnabled)
								{
									System.out.println(message);
								}
								logger.logDetail(message);
								// Whether or not the repair removed the entry, the file is not
								// counted as checked and its chunks are not marked as referenced.
								if (index.repairFileSize(folder, record, 0L, true, record.getJobName(), changeSet,
										System.currentTimeMillis(), index.getJobTime(), logger, true, true, true,
										targetIndex != null))
								{
									removed = true;
								}
								continue;
							}
							if (debugEnabled)
							{
								System.out.println("[IntegrityCheck.checkIntegrity] File Size of \"" + record.getPath()
										+ "\" is correct.");
							}
							addEntryStatistics(statistics, index, record);
							if (checkPhysicalFiles)
							{
								for (PhysicalFile chunk : (ArrayList<PhysicalFile>)chunkFiles)
								{
									// Chunks without a file key cannot be matched to a physical
									// file and are ignored. Marks are flushed every 1024 chunks.
									if (chunk.getFileKey() == null)
									{
										continue;
									}
									physicalFiles.markReferenced(chunk.getFileKey());
									physicalCount++;
									if ((physicalCount & 0x3ff) == 0)
									{
										physicalFiles.flush();
									}
								}
							}
						}
					}
					finally
					{
						// This finally block runs for every entry that was not skipped, including
						// entries left early through "continue". A removal flagged anywhere above
						// is committed here, and entries are kept in step with the target index
						// even on early exits.
						if (removed)
						{
							commitRemoval(backupSet, folder, record, currentIndex, countUpdate);
						}
						else if (!record.isRemoved() && !record.isDir() && !record.isTemp() && record.isComplete()
								&& !record.isSizeUnchecked())
						{
							// Any fully checked, complete, live file sets the marker to "-1". This
							// takes precedence over the "ALL" set when iteration ends, because
							// "ALL" is only set while the marker is still null.
							checkedUpTo = "-1";
						}
						// During a rebuild, each non-directory entry either goes to the target
						// index or is removed there as well, so the target never keeps an entry
						// whose backup files were deleted.
						if (targetIndex != null && !record.isDir())
						{
							if (removed)
							{
								logSkippedEntry(changeSet, record,
										"Backup files has already been deleted. bf=" + record);
								commitTargetRemoval(backupSet, folder, record, targetIndex, countUpdate);
							}
							else
							{
								transferEntry(changeSet, targetIndex, record);
							}
						}
					}
				}
			}
			finally
			{
				entries.close();
				// The temporary table is released before the marker is written and before physical
				// orphans are removed. A cleanup failure is rethrown as an IOException, and that
				// replaces any exception already propagating.
				if (activeTempTableId >= 0L)
				{
					try
					{
						cachedIndexFile.cleanUp();
						activeTempTableId = -1L;
					}
					catch (Throwable e)
					{
						throw new IOException("Failed to clean up DIC temporary table. Reason = "
								+ ExceptionUtil.describe(e, true));
					}
				}
				// The marker is written even after an abort or an exception, but only if at least
				// one entry qualified or iteration reached the end.
				if (checkedUpTo != null)
				{
					if (targetIndex != null)
					{
						targetIndex.getIndex().setCheckedUpTo(checkedUpTo);
					}
					else
					{
						currentIndex.getIndex().setCheckedUpTo(checkedUpTo);
					}
				}
			}
			checkAborted();
			// remove physical files and folders that are not referenced by the index
			if (checkPhysicalFiles)
			{
				DestinationStorageSet destinations = currentIndex.getDestinations();
				Iterator fileIterator = physicalFiles.iterator();
				while (fileIterator.hasNext())
				{
					checkAborted();
					PhysicalFile physicalFile = (PhysicalFile)fileIterator.next();
					DestinationStorage storage = destinations.getStorage(physicalFile.getDestinationId());
					if (storage.isReadOnly())
					{
						continue;
					}
					String fullPath = dataPath + separator + physicalFile.getPath();
					if (physicalFile.isDirectory())
					{
						String message = Messages.bundle.getMessage("INT_CHECK_REMOVE_DIR_NOT_IN_INDEX",
								folder.getLocale(), new Object[] {fullPath});
						logger.logInfo(message);
						logger.showMessage(message);
						addRemovedSize(statistics,
								removeDirectory(storage, fullPath, currentIndex.getSubIndexName()));
						continue;
					}
					if (FileNamePatterns.ignoredFilePattern.matcher(fullPath).matches())
					{
						continue;
					}
					String message = Messages.bundle.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX",
							folder.getLocale(), new Object[] {fullPath});
					logger.logInfo(message);
					logger.showMessage(message);
					if (removeFile(storage, fullPath, currentIndex.getSubIndexName()))
					{
						// Removed size and count are added only when the delete succeeds. For a
						// directory, whatever size removeDirectory returns is added, and the count
						// is not changed.
						addRemovedSize(statistics, physicalFile.getSize());
						statistics.incrementRemovedCount();
					}
				}
			}
			// Vacuum never runs during a rebuild or in read-only mode. In PDIC mode it also
			// honours the skipVacuum property.
			if (!rebuilding && !backupSetting.isReadOnlyMode() && backupSetting.getCheckLevel().isVacuumEnabled()
					&& (!backupSetting.isPdicMode() || !skipVacuum))
			{
				String vacuumMessage = currentIndex.getSubIndexName() == null
						? Messages.bundle.getMessage("INT_CHECK_VACUUM_INDEX", folder.getLocale())
						: Messages.bundle.getMessage("INT_CHECK_VACUUM_SUBINDEX", folder.getLocale(),
								new Object[] {currentIndex.getSubIndexName()});
				logger.logInfo(vacuumMessage);
				logger.showMessage(vacuumMessage);
				currentIndex.vacuum();
				String message = Messages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER",
						folder.getLocale(), new Object[] {vacuumMessage,
							Messages.bundle.getMessage("BS_COMPLETE", folder.getLocale())});
				logger.logInfo(message);
				logger.showMessage(message);
			}
		}
		finally
		{
			// The physical file list is closed on every path, including aborts, because it was
			// opened before the outer try.
			if (checkPhysicalFiles)
			{
				physicalFiles.close();
			}
		}
	}

}
