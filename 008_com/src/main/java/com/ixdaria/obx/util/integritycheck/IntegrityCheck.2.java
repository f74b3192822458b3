package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupJobInfoIterator$BackupJobInfo;
import com.ixdaria.afc.bfs.PathOrder;
import com.ixdaria.afc.bfs.cloud.CheckInterruptedException;
import com.ixdaria.afc.bfs.cloud.IndexFileName;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListOption;
import com.ixdaria.afc.cloud.cache.CachedAccessContext;
import com.ixdaria.afc.db.tmp.RecordIterator;
import com.ixdaria.afc.db.tmp.TempTable;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.obx.core.BackupJobContext;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.resource.Messages;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class IntegrityCheck
{
	/**
	 * Each switch is on only when its system property is "true", ignoring case. It is read once
	 * when the class loads.
	 */
	public static final boolean debugEnabled                    = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));
	public static final boolean skipPhysicalFilesCheck          = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	public static final boolean shrinkBlockDisabled             = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
	public static final String shrinkBlockRatio                 = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");
	public static final boolean fixIncorrectV2ChunkOffset       = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));
	public static final boolean pdicSkipVacuum                  = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));
	public static final boolean markCorruptedIfFileNotExist     = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist", "false"));

	/**
	 * Block file names beginning with 6 hex digits, for example "00001a.bak" or
	 * "00001a_000002.b03".
	 */
	private static final Pattern shortBlockNamePattern          = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	/**
	 * The same layout with 8 leading hex digits.
	 */
	private static final Pattern backupFileNamePattern          = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	private static final Pattern timestampPattern               = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");
	final static Pattern digitsPattern                          = Pattern.compile("\\d+");

	private RecordList<IntegrityCheck$ChunkResult> chunkResultCache = null;

	private Map<String, String> fileNameMap                     = new HashMap<String, String>();
	RecordList<BakFileInfo> blockList                           = new RecordList<BakFileInfo>(new BakFileInfo());
	private int removedFileCount                                = 0;

	CloudBasicSetting backupContext;
	RemoteBDB$Cloud remoteCloud;
	/**
	 * Contexts are kept in path order using PathOrder.COMPARATOR.
	 */
	private Map<String, BrowseContext> browseContextByKey       = new TreeMap<String, BrowseContext>(PathOrder.COMPARATOR);
	private FolderScanner currentFolderScanner                  = null;
	/**
	 * These are static, so their values are shared by every instance of this class.
	 */
	public static long bytesProcessed;
	public static int activeCheckCount;

	static boolean skipDelete;

	private static boolean dataCheckFailed;

	private TempTable subIndexInfoTable                         = null;
	private TreeMap<String, Integer> blockSeqByJob              = null;
	private static final String blockPathRegex;
	
	private long blockDataTotalSize                             = 0;
	private int blockDataTotalCount                             = 0;

	private boolean forceRecheck                                = false;

	/**
	 * Recursively lists one destination folder and returns the summed size of every non-directory
	 * entry under it. Where an index iterator is present, block files and index entries are walked
	 * together by block sequence. Index entries with no block are removed, and block files with no
	 * index entry are moved to the recycle bin.
	 */
	private long listAllFilesInDestination(
	                                       BackupJobContext           jobInfo,
	                                       CloudStorage         accessContext,
	                                       boolean                    isTop,
	                                       String                     path,
	                                       BrowseContext              browseContext,
	                                       ProgressNotifier           notifier,
	                                       short                      jobSeq,
	                                       int                        level,
	                                       boolean                    inDirectIndex,
	                                       boolean                    browseMode,
	                                       DestinationResult          result)
		throws CheckInterruptedException, CloudException
	{
		checkInterrupt();

		boolean immediate = false;
		// A top-level call always lists in full, so browse mode is turned off here whatever the
		// caller passed.
		if ((immediate = isTop))
		{
			browseMode = false;
		}

		String byJob = (browseContext != null? browseContext.getByJob(): null);
		long total = 0;
		RecordIterator li = null;
		boolean mustNotV6Data = mustNotV6Data(remoteCloud.getDestination());

		if (accessContext instanceof CachedAccessContext)
		{
			// In browse mode the listing is narrowed by blockPathRegex. The last ListOption flag
			// is false only when browsing after a data check has failed.
			li = ((CachedAccessContext)accessContext).listFiles(path, false, false, true, false, "", new ListOption(false, true, browseMode, (browseMode? blockPathRegex: null), (!browseMode || !dataCheckFailed)));
		}
		else
		{
			li = accessContext.listFiles(path, false, false, false, "", new ListOption(false, true));
		}

		// A folder that yields no iterator contributes a size of zero.
		if (li == null)
		{
			return total;
		}

		String indexBlockSeqKey = "";
		String physicalBlockSeqKey = "";
		String indexKey = "";
		long physicalBlockSize = 0;
		long indexFileSize = 0;

		String indexBlockSeqKeyPending = "";
		long indexFileSizePending = 0;

		BlockStats blockStatsPending = new BlockStats();
		BlockStats blockStats = new BlockStats();

		RecordIterator indexFileInfo = null;

		try
		{
			BackupJobInfoIterator$BackupJobInfo bfi = null;
			// The index is only matched against block files at level 3 of a top-level walk.
			// Everywhere else indexFileInfo stays null and files are only counted.
			if(immediate && level == 3 && browseContext != null)
				indexFileInfo = browseContext.getIndexIterator();
			while (li.hasNext())
			{
				checkInterrupt();

				FileAttribute currentFile = (FileAttribute)li.next();
				boolean isDir = (currentFile.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY);
				long currentFileSize = currentFile.getSize();
				long currentFileLastModified = currentFile.getLastModified();

				boolean blockFile = false;
				String name = currentFile.getName();
				boolean isSubIndexDir = "subindex".equals(name);

				String currentPath = getCloudPath(accessContext, currentFile, path, browseMode);

				if(browseMode)
				{
					// In browse mode the context and depth come from the path itself. For example,
					// four elements give level 2, and being under 
					// or four elements sets inDirectIndex. The separator is passed to split as a
					// regular expression.
					String[] pathElms = currentPath.split(accessContext.getSeparator());
					if(pathElms != null)
					{
						String e0 = pathElms[0];
						String backupSet = (pathElms.length > 1 ? pathElms[1] : null);
						String folderNameOrJobID = (pathElms.length > 2 ? pathElms[2] : null);
						String fileName = (pathElms.length > 3 ? pathElms[3] : null);
						boolean isInSubIndexDir = "subindex".equals(folderNameOrJobID);
						boolean isInSubIndexDirIndexFile = "subindex".equals(fileName);
						isSubIndexDir = (isInSubIndexDir || isInSubIndexDirIndexFile);
						inDirectIndex = (isInSubIndexDir && pathElms.length > 3 || isInSubIndexDirIndexFile && pathElms.length > 4);

						// A job ID is six dash-separated numeric fields: year, month, day, hour,
						// minute and second.
						if(folderNameOrJobID != null && timestampPattern.matcher(folderNameOrJobID).matches()) //is job id
						{
							String path2 = e0 + (backupSet != null? (accessContext.getSeparator() + backupSet): "");
							String path3 = path2 + (folderNameOrJobID != null? (accessContext.getSeparator() + folderNameOrJobID): "");
							// Entries inside a subindex folder reuse the current folder scanner
							// instead of creating a new job context.
							browseContext = (isInSubIndexDir? currentFolderScanner: BrowseContext.create(accessContext, path3, folderNameOrJobID, isTop, remoteCloud, backupContext, subIndexInfoTable, notifier, browseContextByKey));
							byJob = (browseContext != null? browseContext.getByJob(): null);
						}
						else
						{
							browseContext = currentFolderScanner;
							byJob = null;
						}

						// Paths with two or fewer elements are treated as level 0.
						level = 0;
						if(pathElms.length > 2)
						{
							level = pathElms.length - 2;
						}
					}
				}

				try
				{
					if (level == 1) // Job ID level
					{
						if (isDir && (inDirectIndex || timestampPattern.matcher(name).matches()|| isSubIndexDir))
						{
							notifier.logProgress(Messages.getMessage("BS_LOCAL_BROWSING_DIR", jobInfo.getLocale(), new Object[]{currentPath}));

							if(!browseMode) //skip in browse mode
							{
								// A subindex folder shares its parent's context, while every other
								// job folder gets its own. finish runs in the finally block even
								// if the recursive listing throws.
								BrowseContext subContext = (isSubIndexDir ? browseContext : BrowseContext.create(accessContext, currentPath, name, isTop, remoteCloud, backupContext, subIndexInfoTable, notifier, browseContextByKey));
								try
								{
									long size = listAllFilesInDestination(jobInfo, accessContext, isTop, currentPath, subContext, notifier, jobSeq, level + 1, inDirectIndex || isSubIndexDir, browseMode, result);
									total += size;
									notifier.fireInfoEvent(Messages.getMessage("INT_CHECK_BROWSED_PATH_SIZE", currentPath, size));
								}
								finally
								{
									if (subContext != null)
									{
										subContext.finish(jobInfo, notifier, result, backupContext, removedFileCount);
									}
								}
							}
							else
							{
								notifier.fireInfoEvent(Messages.getMessage("INT_CHECK_BROWSED_PATH", currentPath));
							}
						}
					}
					else if (level == 2) // Date level
					{
						if (isDir && (inDirectIndex || digitsPattern.matcher(name).matches() || isSubIndexDir))
						{
							notifier.logProgress(Messages.getMessage("BS_LOCAL_BROWSING_DIR", jobInfo.getLocale(), new Object[]{currentPath}));

							if(!browseMode) //skip in browse mode
							{
								long size = listAllFilesInDestination(jobInfo, accessContext, isTop, currentPath, browseContext, notifier, jobSeq, level + 1, inDirectIndex || isSubIndexDir, browseMode, result);
								total += size;
								notifier.fireInfoEvent(Messages.getMessage("INT_CHECK_BROWSED_PATH_SIZE", currentPath, size));
							}
							else
							{
								notifier.fireInfoEvent(Messages.getMessage("INT_CHECK_BROWSED_PATH", currentPath));
							}
						}
					}
					else
					{
						if (isDir)
						{
							if (inDirectIndex)
							{
								notifier.logProgress(Messages.getMessage("BS_LOCAL_BROWSING_DIR", jobInfo.getLocale(), new Object[]{currentPath}));

								if(!browseMode) //skip in browse mode
								{
									long size = listAllFilesInDestination(jobInfo, accessContext, isTop, currentPath, browseContext, notifier, jobSeq, level + 1, inDirectIndex, browseMode, result);
									total += size;
								}
							}
						}
						else if (byJob != null && browseContext != null && !(browseContext instanceof FolderScanner))
						{
							if(inDirectIndex && level == 4)
							{
								if(RemoteBDB$Cloud.isIndexMetadataFile(FileUtil.getName(currentPath)))
								{
									// keep the greatest path seen for each folder name
									String filePath = FileUtil.getParent(currentPath);
									String key = FileUtil.getName(filePath);
									String existPath = fileNameMap.get(key);
									// For each folder name, only the lexically greatest parent
									// path is kept.
									if(existPath == null || filePath.compareTo(existPath) > 0)
									{
										fileNameMap.put(key, filePath);
									}
									
									browseContext.addIndexMetadataFile(accessContext, currentPath);
								}
								if(BrowseContext.isIndexFile(name))
								{
									browseContext.registerIndexFile(accessContext, currentPath, currentFile);
								}
								else if(!browseContext.hasUnexpectedFile)
								{
									if(!BrowseContext.isExpectedFile(name))
									{
										browseContext.hasUnexpectedFile = true;
									}
								}
								if(BrowseContext.isTrackedFile(name))
								{
									browseContext.addTrackedFile(currentPath);
								}
							}

							int blockSeq = 0;
							int chunkSeq = 0;
							byte chunkNum = 0;

							// A short block name is 6 hex digits, an optional 
							// digits for the chunk sequence, then 
							// For example, 
							// chunkNum 3.
							if (shortBlockNamePattern.matcher(name).matches())
							{
								blockSeq = Integer.parseInt(name.substring(0, 6), 16);
								if (name.indexOf('_') != -1)
								{
									chunkSeq = Integer.parseInt(name.substring(7, 13), 16);
								}
								String[] ids = FileUtil.split(name, ".");
								try
								{
									// For 
									// chunkNum stays 0.
									chunkNum = Byte.parseByte(ids[1].substring(1, 3), 10);
								}
								catch (NumberFormatException ignore)
								{}
								blockFile = true;
							}
							else if(backupFileNamePattern.matcher(name).matches())
							{
								// Same layout with 8 hex digits. Parsing into an int means a value
								// of 80000000 hex or more throws NumberFormatException, which is
								// not caught here.
								blockSeq = Integer.parseInt(name.substring(0, 8), 16);
								if (name.indexOf('_') != -1)
								{
									chunkSeq = Integer.parseInt(name.substring(9, 15), 16);
								}
								String[] ids = FileUtil.split(name, ".");
								try
								{
									chunkNum = Byte.parseByte(ids[1].substring(1, 3), 10);
								}
								catch (NumberFormatException ignore)
								{}
								blockFile = true;
							}
							else
							{
								// Names that are not block files skip all index matching, but the
								// finally block still counts their size.
								continue;
							}

							String fileNamePath = FileUtil.getParent(currentPath);

							// files matching the filter are only counted
							if (!forceRecheck && accessContext.matchesFileFilter(fileNamePath, name, currentFile))
							{
								// Filtered files skip matching and the block list unless
								// forceRecheck is set, but they are still counted in the total.
								continue;
							}

							if (blockList != null)
							{
								// The parent folder name must parse as a short, or
								// NumberFormatException is thrown.
								short inJob = Short.parseShort(FileUtil.getName(fileNamePath));
								BakFileInfo newInfo = new BakFileInfo(byJob, blockSeq, (int)currentFileSize, jobSeq, chunkSeq, inJob, chunkNum);
								blockList.add(newInfo);
							}

							String blockKey = getBlockKey(byJob, blockSeq);
							if (indexFileInfo != null)
							{
								// Physical size is summed over all chunk files that share a block
								// key and restarts from zero when the key changes.
								if (!blockKey.equals(physicalBlockSeqKey))
								{
									if (debugEnabled)
									{
										if ((indexBlockSeqKeyPending.length() > 0)
												&& (indexBlockSeqKeyPending.equals(physicalBlockSeqKey))
												&& (physicalBlockSize != indexFileSizePending))
										{
											notifier.fireHideInfoEvent(
												"Size mismatch. "
													+ "byJob = " + byJob + ", "
													+ "physical block seq = " + physicalBlockSeqKey + ", "
													+ "physical block size = " + physicalBlockSize + ", "
													+ "index block seq = " + indexBlockSeqKeyPending + ", "
													+ "index file size = " + indexFileSizePending);
										}
									}
									physicalBlockSize = 0;
								}
								physicalBlockSeqKey = blockKey;
								physicalBlockSize += currentFileSize;

								// walk the index entries in step with the physical block files
								while (true)
								{
									checkInterrupt();
									if (bfi == null)
									{
										if (indexFileInfo.hasNext())
										{
											bfi = (BackupJobInfoIterator$BackupJobInfo)indexFileInfo.next();

											// Directories, links, records without a block and
											// inactive entries have no block file to match, so
											// they are skipped.
											if (BackupFile.isDir(bfi.getTypeCode()) || BackupFile.isLink(bfi.getTypeCode())
												|| (BackupFile.isRecord(bfi.getFileName()) && bfi.getBlockSeq() < 0) || !bfi.isActive())
											{

												bfi = null;
												continue;
											}

											// Leaving the loop with bfi null moves on to the next
											// physical file without matching.
											if(browseContext.shouldSkipEntry(blockSeq, bfi))
											{
												bfi = null;
												break;
											}
											
											if (mustNotV6Data && bfi.isLegacyData())
											{						
												CryptoSettings crypto = new CryptoSettings();										
												crypto.load(Long.toString(bfi.getEncryptionSetting()));
												boolean invalid = false;
												if(!bfi.isMigrated()) 
												{											
													notifier.fireHideInfoEvent("Index contains entry which is not migrated: " + bfi.toString());
													invalid = true;
												}											
												else if (0x2000000L == bfi.getFileSize() && bfi.getChunkCount() == 1 && (!crypto.isEncrypted() || bfi.getFileSize() != bfi.getOriginalFileSize()))
												{
													notifier.fireHideInfoEvent("Index contains 1st chunk only: info = " + bfi.toString());
													invalid = true;
												}
												if(invalid)
												{
													String backupSetName = BackupFile.decodeBackupJob(bfi.getInJob());
													String backupSetDecryptionKey = BackupFile.decodeBackupJob(bfi.getOwnerJob());
													notifier.fireHideInfoEvent(Messages.getMessage(
														"INT_CHECK_REMOVE_CORRUPTED_FILE",
														jobInfo.getLocale(), new Object[]{
														bfi.getFileName(),
														BackupFile.getType(bfi.getTypeCode()),
														backupSetName,
														backupSetDecryptionKey}));
													backupContext.removeEntry(bfi.getRecordId(), bfi.getFileName(), backupSetName, backupSetDecryptionKey, bfi.getTypeCode());
													++removedFileCount;
													// Removals are committed in batches: the mask is
													// zero on every 1024th removal.
													if ((removedFileCount & 0x3ff) == 0)
													{
														backupContext.commit();
													}
													result.setRemovedSize(result.getRemovedSize() + bfi.getOriginalFileSize());
													result.setRemovedCount(result.getRemovedCount() + 1);
													bfi = null;
													continue;
												}
											}

											long blkSeq = bfi.getBlockSeq();
											long addr = bfi.getBlockLength();
											long currentIndexFileSize = bfi.getFileSize();
											long currentOriginalFileSize = bfi.getOriginalFileSize();
											if (debugEnabled)
											{
												notifier.fireHideInfoEvent(
													"Adding file name = \"" + bfi.getFileName() + "\", "
														+ "file size = " + bfi.getFileSize() + ", "
														+ "original file size = " + currentOriginalFileSize + ", "
														+ "inJob = " + bfi.getInJob() + ", "
														+ "type code = " + bfi.getTypeCode() + ", "
														+ "block start = " + bfi.getBlockStart() + ", "
														+ "block length = " + addr + ", "
														+ "block seq = " + blkSeq + ", "
														+ "byJob = " + byJob);
											}
											// When the index moves to a new block key, the current
											// statistics become the single pending slot. Any
											// statistics already pending are overwritten and only
											// logged in debug mode.
											if (indexBlockSeqKey.length() > 0 && !indexBlockSeqKey.equals(getBlockKey(byJob, bfi.getBlockSeq()))
											)
											{
											
												if (debugEnabled
													&& indexBlockSeqKeyPending.length() > 0)
												{
													notifier.fireHideInfoEvent(
														"Uncounted index statistics. "
															+ "block seq = " + indexBlockSeqKeyPending + ", "
															+ blockStatsPending.toString());
												}
												indexBlockSeqKeyPending = indexBlockSeqKey;
												indexFileSizePending = indexFileSize;
												blockStatsPending = blockStats;
												indexFileSize = 0;
												blockStats = new BlockStats();
											}
											else if (indexBlockSeqKey.length() <= 0)
											{
												indexFileSize = 0;
												blockStats = new BlockStats();
											}
											indexBlockSeqKey = getBlockKey(byJob, bfi.getBlockSeq());
											indexFileSize += currentIndexFileSize;

											if (0L == bfi.getInJob())
											{
												blockStats.addBaseFileCount(1L);
												blockStats.addBaseFileSize(currentIndexFileSize);
												blockStats.addBaseOriginalSize(currentOriginalFileSize);
											}
											else
											{
												blockStats.addJobFileCount(1L);
												blockStats.addJobFileSize(currentIndexFileSize);
												blockStats.addJobOriginalSize(currentOriginalFileSize);
											}
										}
									}

									// Both streams are consumed in ascending block sequence. An
									// index entry whose sequence is below the current file's has
									// no block in the destination. An equal sequence is a match,
									// and the loop moves on to the next entry.
									if (bfi != null && blockSeq >= bfi.getBlockSeq())
									{
										if (blockSeq == bfi.getBlockSeq())
										{
											indexKey = getBlockKey(byJob, bfi.getBlockSeq());
											bfi = null;
											continue;
										}
										else // index entry whose block is not in the destination
										{
											// skipDelete only leaves the index entry in place; the
											// removed size and count are still reported.
											if (!skipDelete)
											{
												backupContext.removeEntry(bfi.getRecordId(), bfi.getFileName(), BackupFile.decodeBackupJob(bfi.getInJob()), byJob, bfi.getTypeCode());
												++removedFileCount;
												if ((removedFileCount & 0x3ff) == 0)
												{
													backupContext.commit();
												}
											}

											result.setRemovedSize(result.getRemovedSize() + bfi.getOriginalFileSize());
											result.setRemovedCount(result.getRemovedCount() + 1);
											String message = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[]{bfi.getFileName(), BackupFile.getType(bfi.getTypeCode()), BackupFile.decodeBackupJob(bfi.getInJob()), byJob});
											notifier.fireHideInfoEvent(message + "Block seq = " + bfi.getBlockSeq());
											bfi = null;
											continue;
										}
									}

									// A physical block whose key never matched an index entry is
									// not referenced by the index.
									if (!blockKey.equals(indexKey))
									{
										if (accessContext.isReadOnly())
										{
											continue;
										}

										String filePath = currentPath;
										String message = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", jobInfo.getLocale(), new Object[]{filePath});
										notifier.fireInfoEvent(message);
										notifier.logProgress(message);

										if (!skipDelete)
										{
											// The file goes to the recycle bin rather than being
											// erased. Zeroing the sizes keeps the removed file out
											// of the total and out of the physical block size.
											RecycleBin$Option opt = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, remoteCloud.getIndexKey());
											accessContext.deleteFile(opt, filePath);
											currentFileSize = 0;
											physicalBlockSeqKey = "";
											physicalBlockSize = 0;
										}

										break;
									}
									// On the last listed file, the browse context decides whether
									// the still-held entry has no block left to match.
									if (bfi != null && !li.hasNext() && browseContext.isMissingFromDestination(blockSeq, bfi))
									{
										backupContext.removeEntry(bfi.getRecordId(), bfi.getFileName(), BackupFile.decodeBackupJob(bfi.getInJob()), byJob, bfi.getTypeCode());
										++removedFileCount;
										if ((removedFileCount & 0x3ff) == 0)
										{
											backupContext.commit();
										}
										result.setRemovedSize(result.getRemovedSize() + bfi.getOriginalFileSize());
										result.setRemovedCount(result.getRemovedCount() + 1);
										String message = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[]{bfi.getFileName(), BackupFile.getType(bfi.getTypeCode()), BackupFile.decodeBackupJob(bfi.getInJob()), byJob});
										notifier.fireHideInfoEvent(message + ", Block seq = " + bfi.getBlockSeq());
										break;
									}

									// Count the stats of the matched index block
									if (indexBlockSeqKeyPending.length() > 0 && indexKey.equals(indexBlockSeqKeyPending))
									{
										result.addBlockStats(blockStatsPending);
										indexBlockSeqKeyPending = "";
										break;
									}
									if (indexBlockSeqKey.length() > 0 && indexKey.equals(indexBlockSeqKey))
									{
										result.addBlockStats(blockStats);
										indexBlockSeqKey = "";
									}
									break;
								}
							}
						}
					}
				}
				finally
				{
					// Every non-directory entry reaches this point, including those skipped by
					// continue. Its size is zero if it was deleted above.
					if (!isDir)
					{
						total += currentFileSize;
						notifier.fireInfoEvent(currentFileLastModified > 0? Messages.getMessage("INT_CHECK_BROWSED_PATH_SIZE_LAST_MODIFIED", currentPath, currentFileSize, currentFileLastModified): Messages.getMessage("INT_CHECK_BROWSED_PATH_SIZE", currentPath, currentFileSize));
						
						if(browseContext instanceof FolderScanner)
						{
							FolderScanner fs = (FolderScanner)browseContext;
							if(RemoteBDB$Cloud.isIndexMetadataFile(name))
							{
								fs.addIndexMetadataFile(accessContext, currentPath);
							}
							else if(fs.shouldAddFile(currentPath))
							{
								fs.addFile(accessContext, currentPath, currentFile);
							}
							if(BrowseContext.isIndexFile(name))
							{
								fs.addIndexFile(accessContext, currentPath, currentFile);
							}
						}
						
						if (!blockFile)
						{
							if (browseContext == null)
							{
								// A file outside any job context is counted as unknown data.
								result.addUnknownFileSize(currentFileSize);
							}

							if(level == 2 && browseContext != null)
							{
								if(IndexFileName.matches(name, false))
								{
									browseContext.markIndexFileFound();
								}
								if(RemoteBDB$Cloud.isIndexMetadataFile(name))
								{
									browseContext.addIndexMetadataFile(accessContext, currentPath);
								}
								if(BrowseContext.isIndexFile(name))
								{
									browseContext.registerIndexFile(accessContext, currentPath, currentFile);
								}
								else if(!browseContext.hasUnexpectedFile)
								{
									if(!BrowseContext.isExpectedFile(name))
									{
										browseContext.hasUnexpectedFile = true;
									}
								}
								if(BrowseContext.isTrackedFile(name))
								{
									browseContext.addTrackedFile(currentPath);
								}
							}
						}
						else
						{
							blockDataTotalSize += currentFileSize;
							blockDataTotalCount++;
							// blockFile is only set where browseContext is non-null, so this call
							// always has a context.
							browseContext.addBlockSize(currentFileSize);
						}
					}
				}
			}
		}
		finally
		{
			// After the listing ends, any statistics still held are added only if the last matched
			// index key is theirs. Otherwise they are dropped, with a log in debug mode.
			li.close();

			// Count the block statistics still pending
			if (debugEnabled
				&& indexBlockSeqKey.length() > 0
				&& !indexBlockSeqKey.equals(physicalBlockSeqKey))
			{
				if (physicalBlockSize != indexFileSize)
				{
					notifier.fireHideInfoEvent(
						"Size mismatch. "
							+ "byJob = " + byJob + ", "
							+ "physical block seq = " + physicalBlockSeqKey + ", "
							+ "physical block size = " + physicalBlockSize + ", "
							+ "index block seq = " + indexBlockSeqKey + ", "
							+ "index file size = " + indexFileSize);
				}
			}

			if (indexBlockSeqKeyPending.length() > 0)
			{
				if (indexKey.equals(indexBlockSeqKeyPending))
				{
					result.addBlockStats(blockStatsPending);
					indexBlockSeqKeyPending = "";
				}
				else if (debugEnabled)
				{
					notifier.fireHideInfoEvent(
						"Uncounted index statistics. "
							+ "block seq = " + indexBlockSeqKeyPending + ", "
							+ blockStatsPending.toString());
				}
			}

			if (indexBlockSeqKey.length() > 0)
			{
				if (indexKey.equals(indexBlockSeqKey))
				{
					result.addBlockStats(blockStats);
					indexBlockSeqKey = "";
				}
				else if (debugEnabled)
				{
					notifier.fireHideInfoEvent(
						"Uncounted index statistics. "
							+ "block seq = " + indexBlockSeqKey + ", "
							+ blockStats.toString());
				}
			}
		}

		if (debugEnabled)
		{
			notifier.fireHideInfoEvent("All files in \"" + path + "\", total size = " + total);
		}

		return total;
	}

}
