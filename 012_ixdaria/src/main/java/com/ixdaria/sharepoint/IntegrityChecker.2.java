package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.FileUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Walks a backup destination folder by folder and matches the physical block files against the
 * backup set index. It removes index entries whose block is gone and deletes block files that no
 * index entry refers to. Most behaviour switches are JVM system properties named
 * "...IntegrityCheck.<option>".
 */
public class IntegrityChecker {
	/**
	 * Every switch below is read once, when the class loads. A property value only takes effect if
	 * it is set before the class is first used.
	 */
	public static final boolean debugEnabled = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));
	public static final boolean checkMigrateIssue = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
	public static final boolean skipPhysicalFilesCheck = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	public static final boolean shrinkBlockDisabled = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
	public static final String shrinkBlockRatio = System
			.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");
	public static final boolean shrinkBlockDecryptCheck = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));
	public static final boolean fixIncorrectV2ChunkOffset = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));
	public static final boolean fixMissingV2FileIdInMigrateTable = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));
	public static final String daysToKeepIndex = System
			.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");
	public static final String keepIndexCount = System
			.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");
	public static final boolean showShrinkInfo = debugEnabled || "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));
	public static final boolean skipVacuum = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));
	public static final boolean markCorruptedIfFileNotExist = "true".equalsIgnoreCase(
			System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));

	private static final Pattern shortBlockFilePattern = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	private static final Pattern datePattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");
	final static Pattern digitsPattern = Pattern.compile("\\d+");

	private TemporaryTable cachedIndex = null;
	private BlockList bytesBlockList = null;
	private Map cachedMap = null;
	private Map latestChildNames = new HashMap<>();
	static final Comparator dataChunkComparator;
	private static final Comparator entryOrder;
	BlockList blockIndex = new BlockList(new BlockFile2());
	private int entryCount = 0;
	FileLookup backupSet;
	com.ixdaria.obx.core.backup.file.BackupFile backupFile;
	public BlockList duplicateBlocks = new BlockList(new DuplicateBlock());
	private Map blockMap = new TreeMap<>(Comparators.PATH_ORDER);
	private FolderIndexCleaner cacheHandle = null;
	public static int checkedCount;
	public static long processedCount;
	static boolean dryRun;
	private static boolean metaFileFlag;
	private BackupDestination destinationConfig = null;
	private static final String defaultPassword;
	private long blockDataSize = 0L;
	private int blockDataTotalCount = 0;
	private boolean checkAllBlocks = false;

	/**
	 * Recursively lists path and returns the total size of the non-directory entries found beneath
	 * it. level is the depth below the block root: 1 is a dated job folder, 2 a numbered folder,
	 * and deeper levels hold block files. When blockMetaFileExist is set, one listing returns
	 * whole paths and level, parent and decoded are worked out again for each entry.
	 */
	private long checkBrowsedPath(BackupFolder destination, CloudManager cloudManager, boolean isFullCheck, String path, BackupJobFolder parent,
			JobLog jobLog, short jobId, int level, boolean decoded, boolean blockMetaFileExist, IntegrityStats stats) throws IntegrityCheckException, BackupException {
		checkAborted();

		// A full check must see the real folder tree, so the flat metadata listing is turned off.
		if (isFullCheck)
			blockMetaFileExist = false;

		String jobName = (parent != null) ? parent.getJobName() : null;
		boolean checkMigratedEntries = hasV6MigratedData(backupFile.getBackupSet());
		long size = 0L;

		CacheIterator i;
		if (cloudManager instanceof AbstractObsStorage) {
			// The default password is passed only with the metadata listing. The last filter flag
			// is false only when metadata exists and metaFileFlag is set.
			i = ((AbstractObsStorage) cloudManager).listObjects(path, false, false, true, false, "",
					new ItemFilter3(false, true, blockMetaFileExist, blockMetaFileExist ? defaultPassword : null, !blockMetaFileExist || !metaFileFlag));
		} else {
			i = cloudManager.listFiles(path, false, false, false, "", new ItemFilter3(false, true));
		}

		if (i == null) {
			return size;
		}

		String matchedBlockPath = "";
		String jobBlockPathFromIndex = "";
		long jobData = 0L;
		SizeStatistics jobStatsFromIndex = new SizeStatistics();

		String datBlockPath = "";
		long datData = 0L;
		SizeStatistics datStats = new SizeStatistics();

		String jobBlockPathPhysical = "";
		long jobDataPhysical = 0L;

		CacheIterator jobCache = null;
		try {
			BackupJobInfo file = null;
			// The index iterator is opened only for a full check at block-file depth. Without it,
			// blocks are only collected and nothing is removed.
			if ((isFullCheck) && (level == 3) && (parent != null)) {
				jobCache = parent.getIndexIterator();
			}

			while (i.hasNext()) {
				checkAborted();

				FileAttribute attr = (FileAttribute) i.next();
				boolean isDir = attr.getType() == FileType.DIRECTORY;
				long fileSize = attr.getSize();
				long fileLastModified = attr.getModifiedTime();
				boolean found = false;
				String browsedName = attr.getPath();
				boolean subIndex = "subindex".equals(browsedName);
				String browsedPath = resolvedPath(cloudManager, attr, path, blockMetaFileExist);

				if (blockMetaFileExist) {
					String[] paths = browsedPath.split(cloudManager.getSeparator());
					if (paths != null) {
						String blockPath = paths[0];
						String pathFor_yyyy_mm = (paths.length > 1) ? paths[1] : null;
						String pathFor_yyyy_mm_dd = (paths.length > 2) ? paths[2] : null;
						String pathFor_yyyy_mm_dd_hh = (paths.length > 3) ? paths[3] : null;

						boolean pathFor_yyyy_mm_dd_is_subIndex = "subindex".equals(pathFor_yyyy_mm_dd);
						boolean pathFor_yyyy_mm_dd_hh_is_subIndex = "subindex".equals(pathFor_yyyy_mm_dd_hh);

						subIndex = pathFor_yyyy_mm_dd_is_subIndex || pathFor_yyyy_mm_dd_hh_is_subIndex;

						// A path counts as decoded when a "subindex" segment has at least one more
						// segment below it. For example, root/yyyy/subindex/x has 4 parts, so
						// decoded is true.
						decoded = ((pathFor_yyyy_mm_dd_is_subIndex) && (paths.length > 3))
								|| ((pathFor_yyyy_mm_dd_hh_is_subIndex) && (paths.length > 4));

						if ((pathFor_yyyy_mm_dd != null) && (datePattern.matcher(pathFor_yyyy_mm_dd).matches())) {
							String partialPath = blockPath
									+ ((pathFor_yyyy_mm != null) ? cloudManager.getSeparator() + pathFor_yyyy_mm : "");
							String datedPath = partialPath
									+ ((pathFor_yyyy_mm_dd != null) ? cloudManager.getSeparator() + pathFor_yyyy_mm_dd : "");

							// Entries under a subindex folder belong to the shared index cleaner,
							// not to a job folder.
							parent = pathFor_yyyy_mm_dd_is_subIndex ? cacheHandle
									: BackupJobFolder.getOrCreate(cloudManager, datedPath, pathFor_yyyy_mm_dd,
											isFullCheck, backupFile, backupSet, destinationConfig,
											jobLog, blockMap);

							jobName = parent != null ? parent.getJobName() : null;
						} else {
							parent = cacheHandle;
							jobName = null;
						}

						level = 0;
						// Depth comes from the segment count. For example, root/a/b/c gives 4 − 2
						// = 2, and paths with 2 or fewer segments are level 0.
						if (paths.length > 2)
							level = paths.length - 2;
					}
				}
				try {
					if (level == 1) { // job folder named by date and time
						if (isDir && (decoded || datePattern.matcher(browsedName).matches() || subIndex)) {
							String copied_path_name = browsedPath;
							jobLog.logMessage(Messages.INSTANCE.getMessage("BS_LOCAL_BROWSING_DIR", destination.getLocale(),
									new Object[] { copied_path_name }));
							if (!blockMetaFileExist) {
								BackupJobFolder jobFolder = subIndex ? parent
										: BackupJobFolder.getOrCreate(cloudManager, copied_path_name, browsedName,
												isFullCheck, backupFile, backupSet, destinationConfig,
												jobLog, blockMap);
								try {
									long childSize = checkBrowsedPath(destination, cloudManager, isFullCheck, copied_path_name, jobFolder,
											jobLog, jobId, level + 1, decoded || subIndex, blockMetaFileExist, stats);
									size += childSize;
									jobLog.logDetail(Messages.INSTANCE.getMessage("INT_CHECK_BROWSED_PATH_SIZE", copied_path_name,
											Long.valueOf(childSize)));
								} finally {
									// Unlisted entries are removed even if the recursive walk
									// throws, so the job folder always finishes its pass.
									if (jobFolder != null)
										jobFolder.removeUnlisted(destination, jobLog, stats, backupSet, entryCount);
								}
							} else {
								jobLog.logDetail(Messages.INSTANCE.getMessage("INT_CHECK_BROWSED_PATH", copied_path_name));
							}
						}
					} else if (level == 2) { // numbered folder
						if (isDir && (decoded || digitsPattern.matcher(browsedName).matches() || subIndex)) {
							String copied_path_dd = browsedPath;
							jobLog.logMessage(Messages.INSTANCE.getMessage("BS_LOCAL_BROWSING_DIR", destination.getLocale(),
									new Object[] { copied_path_dd }));
							if (!blockMetaFileExist) {
								long childSize = checkBrowsedPath(destination, cloudManager, isFullCheck, copied_path_dd, parent, jobLog,
										jobId, level + 1, decoded || subIndex, blockMetaFileExist, stats);
								size += childSize;
								jobLog.logDetail(Messages.INSTANCE.getMessage("INT_CHECK_BROWSED_PATH_SIZE", copied_path_dd,
										Long.valueOf(childSize)));
							} else {
								jobLog.logDetail(Messages.INSTANCE.getMessage("INT_CHECK_BROWSED_PATH", copied_path_dd));
							}
						}
					} else if (isDir) {
						if (decoded) {
							String copied_path_name = browsedPath;
							jobLog.logMessage(Messages.INSTANCE.getMessage("BS_LOCAL_BROWSING_DIR", destination.getLocale(),
									new Object[] { copied_path_name }));
							if (!blockMetaFileExist)
								size += checkBrowsedPath(destination, cloudManager, isFullCheck, copied_path_name, parent,
										jobLog, jobId, level + 1, decoded, blockMetaFileExist, stats);
						}
					} else if (jobName != null && parent != null && !(parent instanceof FolderIndexCleaner)) {
						if (decoded && level == 4) {
							if (com.ixdaria.obx.core.backup.file.BackupFile.isIndexFileName(FileUtil.getName(browsedPath))) {
								String filePath = FileUtil.getParent(browsedPath);
								String dirName = FileUtil.getName(filePath);

								String fileName = (String) latestChildNames.get(dirName);
								// Keeps, for each directory name, the greatest parent path by
								// string order, which is the latest one for date-named folders.
								if (fileName == null || filePath.compareTo(fileName) > 0) {
									latestChildNames.put(dirName, filePath);
								}

								parent.registerPath(cloudManager, browsedPath);
							}

							if (BackupJobFolder.isSkipped(browsedName))
								parent.addFileEntry(cloudManager, browsedPath, attr);
							else if ((!parent.hasRemainingFiles)
									&& (!BackupJobFolder.isIndex(browsedName))) {
								parent.hasRemainingFiles = true;
							}
							if (BackupJobFolder.isKeep(browsedName)) {
								parent.addKeptPath(browsedPath);
							}
						}
						blockCheck: {
							int sub = 0;
							int blkSeq;
							byte idx;
							if (shortBlockFilePattern.matcher(browsedName).matches()) {
								// A short block name has a 6 hex digit sequence and an optional
								// "_" plus 6 hex digit sub number. For example,
								// "00001a_000002.b03" gives blkSeq 26, sub 2 and idx 3.
								blkSeq = Integer.parseInt(browsedName.substring(0, 6), 16);
								if (browsedName.indexOf('_') != -1) {
									sub = Integer.parseInt(browsedName.substring(7, 13), 16);
								}
								String extension = FileUtil.split(browsedName, ".")[1];
								try {
									// For ".bak", "ak" is not a number, so idx falls back to 0.
									idx = Byte.parseByte(extension.substring(1, 3), 10);
								} catch (NumberFormatException e) {
									idx = 0;
								}
								found = true;
							} else if (backupFileNamePattern.matcher(browsedName).matches()) {
								// The long form uses 8 hex digits for the sequence, so the sub
								// number starts at offset 9.
								blkSeq = Integer.parseInt(browsedName.substring(0, 8), 16);
								if (browsedName.indexOf('_') != -1) {
									sub = Integer.parseInt(browsedName.substring(9, 15), 16);
								}
								String extension = FileUtil.split(browsedName, ".")[1];
								try {
									idx = Byte.parseByte(extension.substring(1, 3), 10);
								} catch (NumberFormatException e) {
									idx = 0;
								}
								found = true;
							} else {
								break blockCheck;
							}

							String filePath = FileUtil.getParent(browsedPath);
							if (checkAllBlocks || !cloudManager.isSkippedBlock(filePath, browsedName, attr)) {
								if (blockIndex != null) {
									// The block's parent folder name must parse as a short. Any
									// other name throws NumberFormatException.
									short version = Short.parseShort(FileUtil.getName(filePath));
									BlockFile2 blockFile = new BlockFile2(jobName, blkSeq, (int) fileSize,
											jobId, sub, version, idx);
									blockIndex.add(blockFile);
								}
								String blockPath = jobBlockPath(jobName, blkSeq);
								if (jobCache != null) {
									if (!blockPath.equals(jobBlockPathPhysical)) {
										if ((debugEnabled) && jobBlockPathFromIndex.length() > 0
												&& jobBlockPathFromIndex.equals(jobBlockPathPhysical)
												&& jobDataPhysical != jobData) {
											jobLog.logWarning("Size mismatch. byJob = "
													+ jobName
													+ ", physical block seq = "
													+ jobBlockPathPhysical
													+ ", physical block size = "
													+ jobDataPhysical + ", index block seq = "
													+ jobBlockPathFromIndex
													+ ", index file size = "
													+ jobData);
										}
										jobDataPhysical = 0L;
									}
									jobBlockPathPhysical = blockPath;

									jobDataPhysical += fileSize;
									// Merge walk: index entries and physical blocks are both taken
									// in ascending block sequence. Each pass pulls at most one
									// usable index entry and pairs it with the current block. The
									// loop relies on that order.
									while (true) {
										checkAborted();
										if ((file == null) && (jobCache.hasNext())) {
											file = (BackupJobInfo) jobCache.next();

											// Special and link entries, placeholders without a
											// block (sequence < 0) and incomplete entries own no
											// block data, so they are skipped.
											if ((BackupFile.isSpecialType(file.getTypeCode()))
													|| (BackupFile.isLinkType(file.getTypeCode()))
													|| ((BackupFile.isPlaceholderName(file.getName()))
															&& (file.getBlockSeq() < 0))
													|| (!file.isCompleted())) {
												file = null;
												continue;
											}
											// Index entries before this block, as the job folder
											// judges it, end the pairing for this block. The entry
											// is not removed.
											if (parent.skipIfBefore(blkSeq, file)) {
												file = null;
												break;
											}
											if ((checkMigratedEntries) && (file.isV6Migrated())) {
												KeyProvider kp = new KeyProvider();
												kp.setValue(Long.toString(file.getCrypto()));
												boolean reportError = false;
												if (!file.isV6DataInV7Format()) {
													jobLog.logWarning("Index contains entry which is not migrated: "
															+ file.toString());
													reportError = true;
												} else if ((33554432L == file.getFileSize())
														&& (file.getChunkSize() == 1)
														&& (!kp.isValid() || file.getFileSize() != file.getOriginalFileSize())) {
													jobLog.logWarning("Index contains 1st chunk only: info = "
															+ file.toString());
													reportError = true;
												}
												if (reportError) {
													String inJob = BackupFile.formatJobId(file.getInJobId());
													String byJob = BackupFile.formatJobId(file.getByJob());
													jobLog.logWarning(Messages.INSTANCE
															.getMessage(
																	"INT_CHECK_REMOVE_CORRUPTED_FILE",
																	destination.getLocale(),
																	new Object[] {
																			file.getName(),
																			BackupFile.typeCodeName(
																					file.getTypeCode()),
																			inJob,
																			byJob }));
													backupSet.removeFile(file.getParentId(), file.getName(), inJob,
															byJob, file.getTypeCode());
													// Removals are committed in batches. The mask 0x3FF
													// commits on every 1024th removal, counted across
													// the whole check through entryCount.
													if ((++entryCount & 0x3FF) == 0)
														backupSet.commit();
													stats.setRemovedFileSize(stats.getRemovedFileSize() + file.getOriginalFileSize());
													stats.setRemovedFileCount(stats.getRemovedFileCount() + 1L);
													file = null;
													continue;
												}

											}
											file.getBlockSeq();
											file.getBlockLength();
											long fileSize1 = file.getFileSize();
											long originalFileSize = file.getOriginalFileSize();
											if (debugEnabled) {
												jobLog.logWarning("Adding file name = \""
														+ file.getName()
														+ "\", file size = "
														+ file.getFileSize()
														+ ", original file size = "
														+ file.getOriginalFileSize()
														+ ", inJob = "
														+ file.getInJobId()
														+ ", type code = "
														+ file.getTypeCode()
														+ ", block start = "
														+ file.getBlockStart()
														+ ", block length = "
														+ file.getBlockLength()
														+ ", block seq = "
														+ file.getBlockSeq()
														+ ", byJob = " + jobName);
											}

											// When the index moves to another block, the finished
											// block's totals move into the "from index" slot. They
											// wait there until a physical block with that path is
											// matched.
											if ((datBlockPath.length() > 0) && (!datBlockPath
													.equals(jobBlockPath(jobName, file.getBlockSeq())))) {
												if ((debugEnabled) && (jobBlockPathFromIndex.length() > 0)) {
													jobLog.logWarning("Uncounted index statistics. block seq = "
															+ jobBlockPathFromIndex
															+ ", "
															+ jobStatsFromIndex.toString());
												}

												jobBlockPathFromIndex = datBlockPath;
												jobData = datData;

												jobStatsFromIndex = datStats;

												datData = 0L;
												datStats = new SizeStatistics();
											} else if (datBlockPath.length() <= 0) {
												datData = 0L;
												datStats = new SizeStatistics();
											}

											datBlockPath = jobBlockPath(jobName, file.getBlockSeq());
											datData += fileSize1;

											// An inJobId of 0 is counted as data of this job. Any
											// other value is counted as retained data.
											if (0L == file.getInJobId()) {
												datStats.addDataFile(1L);
												datStats.addDataCompressed(fileSize1);
												datStats.addDataUncompressed(originalFileSize);
											} else {
												datStats.addRetainFile(1L);
												datStats.addRetainCompressed(fileSize1);
												datStats.addRetainUncompressed(originalFileSize);
											}
										}

										// An index entry whose sequence is below the current
										// physical block has no block file of its own, because the
										// listing has already passed it.
										if ((file != null) && (blkSeq >= file.getBlockSeq())) {
											if (blkSeq == file.getBlockSeq()) { // 检测文件在数据表和物理文件里都存在
												matchedBlockPath = jobBlockPath(jobName,
														file.getBlockSeq());
												file = null;
												continue;
											}

											// 检测文件在数据表里但是没在物理文件里
											if (!dryRun) {
												backupSet.removeFile(file.getParentId(), file.getName(), BackupFile.formatJobId(file.getInJobId()), jobName, file.getTypeCode());
												if ((++entryCount & 0x3FF) == 0) {
													backupSet.commit();
												}
											}
											stats.setRemovedFileSize(stats.getRemovedFileSize() + file.getOriginalFileSize());
											stats.setRemovedFileCount(stats.getRemovedFileCount() + 1L);
											String message = Messages.INSTANCE.getMessage(
													"INT_CHECK_REMOVE_FILE_NOT_IN_DEST",
													destination.getLocale(),
													new Object[] {
															file.getName(),
															BackupFile.typeCodeName(
																	file.getTypeCode()),
															BackupFile.formatJobId(
																	file.getInJobId()),
															jobName });
											jobLog.logWarning(message + "Block seq = "
													+ file.getBlockSeq());
											file = null;
											continue;
										}

										// 检测物理文件在数据表里不存在
										if (!blockPath.equals(matchedBlockPath)) {
											// Block files are not deleted on remote storage.
											// Pairing goes on with the next index entry.
											if (cloudManager.isRemote())
												continue;
											String filepath = browsedPath;
											String message = Messages.INSTANCE.getMessage(
													"INT_CHECK_REMOVE_FILE_NOT_IN_INDEX",
													destination.getLocale(), new Object[] { filepath });
											jobLog.logDetail(message);
											jobLog.logMessage(message);
											if (!dryRun) {
												DeleteContext deleteContext = new DeleteContext(DeleteMode.RECYCLE, backupFile.getRecycleTarget());
												cloudManager.delete(deleteContext, filepath);
												// A deleted file no longer counts toward the
												// returned size. The physical running totals also
												// restart.
												fileSize = 0L;
												jobBlockPathPhysical = "";
												jobDataPhysical = 0L;
											}
											break;
										}

										// The last listed entry still has a matching index entry
										// that the job folder reports, and this entry is removed
										// too.
										if ((file != null) && (!i.hasNext())
												&& (parent.matchesIndex(blkSeq, file))) {
											backupSet.removeFile(file.getParentId(), file.getName(),
													BackupFile.formatJobId(file.getInJobId()), jobName,
													file.getTypeCode());
											if ((++entryCount & 0x3FF) == 0) {
												backupSet.commit();
											}
											stats.setRemovedFileSize(stats.getRemovedFileSize() + file.getOriginalFileSize());
											stats.setRemovedFileCount(stats.getRemovedFileCount() + 1L);
											String message = Messages.INSTANCE
													.getMessage(
															"INT_CHECK_REMOVE_FILE_NOT_IN_DEST",
															destination.getLocale(),
															new Object[] {
																	file.getName(),
																	BackupFile.typeCodeName(
																			file.getTypeCode()),
																	BackupFile.formatJobId(
																			file.getInJobId()),
																	jobName });

											jobLog.logWarning(message + ", Block seq = " + file.getBlockSeq());
											break;
										}
										// Statistics for a block are added once, when its physical
										// path has been matched. The slot is then cleared so that
										// they are not added twice.
										if (jobBlockPathFromIndex.length() > 0 && matchedBlockPath.equals(jobBlockPathFromIndex)) {
											stats.addIndexStatistics(jobStatsFromIndex);
											jobBlockPathFromIndex = "";
											break;
										}
										if (datBlockPath.length() > 0 && matchedBlockPath.equals(datBlockPath)) {
											stats.addIndexStatistics(datStats);
											datBlockPath = "";
										}
										break;
									}
								}
							}
						}
					}
				} finally {
					// This block runs even when the check above throws, so every listed file is
					// logged and counted in size.
					if (!isDir) {
						size += fileSize;

						String fp = browsedPath;
						String strFileSize = (fileLastModified > 0L)
								? Messages.INSTANCE.getMessage(
										"INT_CHECK_BROWSED_PATH_SIZE_LAST_MODIFIED",
										fp, Long.valueOf(fileSize), Long.valueOf(fileLastModified))
								: Messages.INSTANCE.getMessage(
										"INT_CHECK_BROWSED_PATH_SIZE",
										fp, Long.valueOf(fileSize));

						jobLog.logDetail(strFileSize);

						// In the index cleaner, index files are registered, and other expired
						// files are deleted.
						if ((parent instanceof FolderIndexCleaner)) {
							FolderIndexCleaner cleaner = (FolderIndexCleaner) parent;

							if (com.ixdaria.obx.core.backup.file.BackupFile.isIndexFileName(browsedName)) {
								cleaner.registerPath(cloudManager, fp);
							} else if (cleaner.isExpired(fp)) {
								cleaner.deleteFile(cloudManager, fp, attr);
							}
							if (BackupJobFolder.isSkipped(browsedName)) {
								cleaner.addIndexEntry(cloudManager, fp, attr);
							}
						}

						// Files that are not block files at level 2 are job-folder bookkeeping,
						// such as finished markers, indexes and kept paths. Files outside any job
						// count as unmanaged.
						if (!found) {
							if (parent == null) {
								stats.addUnmanagedSize(fileSize);
							}
							if ((level == 2) && (parent != null)) {
								if (IndexNameUtil.isFinishedIndex(browsedName, false)) {
									parent.markFinished();
								}

								if (com.ixdaria.obx.core.backup.file.BackupFile.isIndexFileName(browsedName)) {
									parent.registerPath(cloudManager, fp);
								}
								if (BackupJobFolder.isSkipped(browsedName)) {
									parent.addFileEntry(cloudManager, fp, attr);
								} else if ((!parent.hasRemainingFiles)
										&& (!BackupJobFolder.isIndex(browsedName))) {
									parent.hasRemainingFiles = true;
								}
								if (BackupJobFolder.isKeep(browsedName)) {
									parent.addKeptPath(browsedPath);
								}
							}
						} else {
							blockDataSize += fileSize;
							blockDataTotalCount += 1;
							parent.addFile(fileSize);
						}
					}
				}
			}
		} finally {
			// The listing is always closed. Totals still pending are counted only if their block
			// path was matched.
			i.close();

			if (debugEnabled && (datBlockPath.length() > 0) && (!datBlockPath.equals(jobBlockPathPhysical))
					&& (jobDataPhysical != datData)) {
				jobLog.logWarning("Size mismatch. byJob = " + jobName + ", physical block seq = "
						+ jobBlockPathPhysical + ", physical block size = " + jobDataPhysical
						+ ", index block seq = " + datBlockPath + ", index file size = " + datData);
			}

			if (jobBlockPathFromIndex.length() > 0) {
				if (matchedBlockPath.equals(jobBlockPathFromIndex)) {
					stats.addIndexStatistics(jobStatsFromIndex);
				} else if (debugEnabled) {
					jobLog.logWarning("Uncounted index statistics. block seq = " + jobBlockPathFromIndex + ", "
							+ jobStatsFromIndex.toString());
				}
			}
			if (datBlockPath.length() > 0) {
				if (matchedBlockPath.equals(datBlockPath)) {
					stats.addIndexStatistics(datStats);
				} else if (debugEnabled) {
					jobLog.logWarning("Uncounted index statistics. block seq = " + datBlockPath + ", "
							+ datStats.toString());
				}
			}
		}
		if (debugEnabled) {
			jobLog.logWarning("All files in \"" + path + "\", total size = " + size);
		}

		return size;
	}
}
