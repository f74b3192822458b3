package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class IntegrityChecker
{
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));

	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));

	public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));

	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));

	public static final String shrinkBlockRatio = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");

	public static final boolean shrinkBlockDecryptCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));

	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));

	public static final boolean fixMissingV2FileIdInMigrateTable = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));

	public static final String daysToKeepIndex = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");

	public static final String keepIndexCount = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");

	public static final boolean showShrinkInfo = IntegrityChecker.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));

	public static final boolean skipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));

	public static final boolean markCorruptedIfFileNotExist = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));

	private static final Pattern shortBlockFilePattern = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	private static final Pattern datePattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");

	static final Pattern digitsPattern = Pattern.compile("\\d+");

	private TemporaryTable cachedIndex = null;

	private BlockIndex2 bytesBlockList = null;
	private Map cachedMap = null;
	private Map latestChildNames = new HashMap();

	static final Comparator blockComparator = new BlockComparator();

	private static double immutableThreshold = 0.5;
	private static double defaultThreshold = 0.3;

	private static final Comparator blockOrder = new BlockOrderComparator();
	private static final Comparator dateComparator = new DateComparator();
	static final Comparator dataChunkComparator = new DataChunkComparator();
	private static final Comparator entryOrder = new EntryOrderComparator();
	private static final Comparator chunkComparator = new ChunkComparator();
	private static final List errorMessages = Arrays.asList(new String[] {
			"Not in GZIP format",
			"invalid code lengths set",
			"invalid block type",
			"Corrupt GZIP trailer",
			"invalid stored block lengths",
			"invalid distance too far back",
			"too many length or distance symbols",
			"invalid distance code",
			"invalid literal/length code",
			"invalid literal/lengths set",
			"Unexpected end of ZLIB input stream",
			"invalid bit length repeat",
			"pad block corrupted",
			"Encrypted data should be corrupted. Parsed target size",
			"last block incomplete in decryption",
			"Cannot read fully.",
	});
	BlockIndex2 blockIndex = new BlockIndex2(new BlockFile2());
	private BlockIndex2 pendingBlocks = new BlockIndex2(new BlockFile2());
	BlockIndex2 backupFiles = new BlockIndex2(new V6BackupFile());
	private long startTime = System.currentTimeMillis();
	private int entryCount = 0;
	FileLookup backupSet;
	private File tempDir;
	private boolean firstPassFlag;
	private boolean secondPassFlag;
	private boolean thirdPassFlag;
	private JobSettings backupSetting;
	com.ixdaria.obx.core.backup.file.BackupFile backupFile;
	volatile boolean aborted = false;
	JobLog logger;
	public BlockIndex2 migratedBlocks = new BlockIndex2(new MigratedBlock());
	private Map blockMap = new TreeMap(Comparators.NAME_ORDER);
	private FolderIndexCleaner cacheHandle = null;
	public static int daysToKeep = 90;
	public static long daysToKeepMillis = daysToKeep * 24L * 60L * 60L * 1000L;
	public static int keepCount = 90;
	static boolean flagOne = false;
	private static boolean skipPhysicalCheck = false;
	private static boolean flagThree = false;
	private static boolean flagFour = false;
	private static boolean flagFive = false;
	private static boolean deleteSharedBlocks = true;
	private static boolean flagSeven = true;
	private BackupDestination destinationConfig = null;
	private BackupDestination tempIndexDb = null;
	private long activeTempTableId = -1;
	private TemporaryTable cachedIndexFile = null;
	private TemporaryTable deletedFileLog = null;
	private ArrayList blockKeys = new ArrayList();
	private TreeMap pathMap = null;
	private static final String blockPathRegex = StringUtil.join(new String[] {
			"(^.*/blocks/[^/]*$)",
			"(^.*/blocks/" + datePattern + "/[^/]*$)",
			"(^.*/blocks/" + datePattern + "/" + digitsPattern + "/[^/]*$)",
			"(^.*/blocks/subindex/.*$)",
			"(^.*/blocks/" + datePattern + "/" + "subindex" + "/.*$)"
	}, "|");

	/**
	 * Reads the optional system-property overrides. A ratio outside 0 to 1, or any value that
	 * fails to parse, leaves the default in place. daysToKeepMillis is recomputed here because its
	 * initializer ran with the default.
	 */
	static
	{
		// Shrink block threshold
		if (shrinkBlockRatio != null)
		{
			try
			{
				double d = Double.parseDouble(shrinkBlockRatio);
				if (d >= 0 && d <= 1)
				{
					immutableThreshold = d;
					defaultThreshold = d;
				}
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled) e.printStackTrace();
			}
		}
		// Index cleanup setting
		if (daysToKeepIndex != null)
		{
			try
			{
				daysToKeep = Integer.parseInt(daysToKeepIndex);
				// Multiplies in long, so large day counts do not overflow int.
				daysToKeepMillis = daysToKeep * 24L * 60L * 60L * 1000L;
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled) e.printStackTrace();
			}
		}

		if (keepIndexCount != null)
		{
			try
			{
				keepCount = Integer.parseInt(keepIndexCount);
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled) e.printStackTrace();
			}
		}

		if (debugEnabled)
		{
			System.out.println("[IntegrityCheck] Shrink file ratio: " + immutableThreshold);
			System.out.println("[IntegrityCheck] Days to keep index: " + daysToKeep);
			System.out.println("[IntegrityCheck] Keep index count: " + keepCount);
		}
	}

	private long dataSize = 0L;
	private long destinationTotalSize = 0L;
	private long blockDataSize = 0L;
	private int blockDataTotalCount = 0;
	private boolean aborted2 = false;

	public IntegrityChecker(FileLookup backupSet, String destName, File workDir, JobSettings backupSetting, boolean firstPassFlag, boolean secondPassFlag, boolean thirdPassFlag, com.ixdaria.obx.core.backup.file.BackupFile backupFile, JobLog logger)
	{
		this.backupSet = backupSet;
		tempDir = new File(workDir, "tmp");
		this.backupSetting = backupSetting;
		this.firstPassFlag = firstPassFlag;
		this.secondPassFlag = secondPassFlag;
		this.thirdPassFlag = thirdPassFlag;
		this.backupFile = backupFile;
		this.logger = logger;
	}

	public IntegrityStats computeSizes(BackupFolder backupFolder, String destName, boolean isShowSizeBreakdown, IntegrityStats result) throws BackupException, IntegrityCheckException, BackupException2
	{
		latestChildNames.clear();
		blockMap.clear();
		destinationTotalSize = 0L;
		blockDataSize = 0L;
		blockDataTotalCount = 0;
		DestCloudMap destCloudMap = backupFile.getDestCloudMap();
		if (isShowSizeBreakdown && backupFile.getBackupSetInfo().isSubIndexType())
		{
			backupFile.setSubIndexConfig(backupSetting.getSubIndexConfig());
			destinationConfig = CacheFileFactory.open(new File(tempDir, "SubIndexInfosqlite.tmp"));
		}
		try
		{
			// Iterates destination indexes until destCloudMap.get throws
			// IndexOutOfBoundsException; that exception is the only exit, and all index-retention
			// pruning and size reconciliation run inside its handler before returning.
			for (short destIndex = 0; ; destIndex++)
			{
				checkAborted();
				CloudManager cloud;
				try
				{
					cloud = destCloudMap.get(destIndex);
				}
				catch (IndexOutOfBoundsException e)
				{
					if (!flagThree && backupSetting.getOptions().isIndexRetentionEnabled())
					{
						// Cutoff is the current job's time minus daysToKeepMillis. With the
						// default of 90 days, a job named 2020-04-01-00-00-00 gives a cutoff 90
						// days earlier, and job folders newer than that are always kept.
						long cutoffTime = BackupJob.parseJobTime(com.ixdaria.afc.util.DateUtil.format(com.ixdaria.afc.util.DateUtil.parse(backupFile.getJobName(), "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), TimeZone.getDefault()).getTime() - daysToKeepMillis));
						// Sizes the kept-job set from the larger of the two retention settings, so
						// neither setting undersizes it.
						int maxKeep = Math.max(daysToKeep, keepCount);
						HashSet keptJobs = new HashSet(maxKeep * 2);
						HashMap pathCounts = new HashMap();
						// blockMap is ordered by Comparators.NAME_ORDER, so the per-path counts
						// grow in job-name order. A job at or before the cutoff is still kept
						// while incrementCounts reports that one of its kept paths is under
						// keepCount.
						for (Iterator entryIter = blockMap.entrySet().iterator(); entryIter.hasNext(); )
						{
							Map.Entry entry = (Map.Entry) entryIter.next();
							String jobName = (String) entry.getKey();
							if (cutoffTime < BackupJob.parseJobTime(jobName))
							{
								incrementCounts(pathCounts, (BackupJobFolder) entry.getValue(), true);
								keptJobs.add(jobName);
							}
							else if (incrementCounts(pathCounts, (BackupJobFolder) entry.getValue(), false))
								keptJobs.add(jobName);
						}

						// Subtract the size of job folders that no kept index refers to
						if (blockMap.size() > keptJobs.size())
						{
							// Starts from the kept jobs, then adds every job that their index
							// metadata still lists, so folders that a kept index depends on are
							// not deleted.
							HashSet referencedJobs = new HashSet(keptJobs);
							for (Iterator jobIter = keptJobs.iterator(); jobIter.hasNext(); )
							{
								String keptJob = (String) jobIter.next();
								BackupJobFolder keptFolder = (BackupJobFolder) blockMap.get(keptJob);
								for (Iterator pathIter = keptFolder.getPaths().entrySet().iterator(); pathIter.hasNext(); )
								{
									Map.Entry pathEntry = (Map.Entry) pathIter.next();
									String path = (String) pathEntry.getKey();
									boolean isMetadataFile = false;
									boolean useMetadataFile = false;
									// A path whose file name is index.metadata.cgz is loaded as a
									// metadata file; other paths are passed with both flags false.
									if (com.ixdaria.afc.util.PathUtil.getFileName(path).equals("index.metadata.cgz"))
									{
										isMetadataFile = true;
										useMetadataFile = true;
									}
									CloudManager pathCloud = (CloudManager) pathEntry.getValue();
									com.ixdaria.obx.core.backup.file.BackupSetIndexMetadata indexMetadata = null;
									// A failure to load one path's metadata is ignored, and that
									// path then adds no referenced jobs. The folder may still be
									// deleted if no other kept index refers to it.
									try
									{
										indexMetadata = backupFile.loadIndexMetadata(pathCloud, path, isMetadataFile, useMetadataFile, keptJob);
									}
									catch (Throwable t)
									{
									}
									if (indexMetadata != null)
										for (Iterator groupIter = indexMetadata.groupByKey().values().iterator(); groupIter.hasNext(); )
										{
											List metadataList = (List) groupIter.next();
											for (Iterator metadataIter = metadataList.iterator(); metadataIter.hasNext(); )
											{
												com.ixdaria.obx.core.backup.file.IndexMetadata metadata = (com.ixdaria.obx.core.backup.file.IndexMetadata) metadataIter.next();
												for (Iterator jobInfoIter = metadata.getJobInfos().iterator(); jobInfoIter.hasNext(); )
												{
													com.ixdaria.obx.core.backup.file.JobInfo jobInfo = (com.ixdaria.obx.core.backup.file.JobInfo) jobInfoIter.next();
													referencedJobs.add(jobInfo.getJobName());
												}
											}
										}
								}
							}

							for (Iterator entryIter = blockMap.entrySet().iterator(); entryIter.hasNext(); )
							{
								Map.Entry entry = (Map.Entry) entryIter.next();
								String jobName = (String) entry.getKey();
								BackupJobFolder jobFolder = (BackupJobFolder) entry.getValue();
								// Only folders referenced by no kept index are deleted, and the
								// freed size is removed from the destination total.
								if (!referencedJobs.contains(jobName))
								{
									long deletedSize = jobFolder.deleteAll();
									destinationTotalSize -= deletedSize;
								}

							}
						}

						// cacheHandle is the cleaner made for the last destination visited before
						// the loop ended.
						if (!backupFile.getBackupSetInfo().isMultipleHostBackupSet() && backupFile.getDestCloudMap().isCleanable())
						{
							long cleanedSize = cacheHandle.cleanFolder(backupFile);
							destinationTotalSize -= cleanedSize;
						}
					}

					if (!isShowSizeBreakdown)
					{
						// Caps block data at the destination total so that the non-block remainder
						// never goes negative.
						if (blockDataSize > destinationTotalSize)
							blockDataSize = destinationTotalSize;
						long nonBlockSize = destinationTotalSize - blockDataSize;
						// The data area's non-block size is clamped to what is available, and the
						// remaining figure is floored at zero.
						if (result.getDataNonBlockSize() > nonBlockSize)
							result.setDataNonBlockSize(nonBlockSize);
						nonBlockSize -= result.getDataNonBlockSize();
						result.setRemainingNonBlockSize(nonBlockSize > 0L ? nonBlockSize : 0L);
					}
					else
					{
						// Remaining block size is the block data not attributed to the data or
						// retention areas. Both remainders are floored at zero.
						long remainingBlockSize = blockDataSize - result.dataCompressedSize - result.retentionCompressedSize;
						long remainingNonBlockSize = destinationTotalSize - result.getDataNonBlockSize() - blockDataSize;
						result.setRemainingNonBlockSize(remainingNonBlockSize > 0L ? remainingNonBlockSize : 0L);
						result.setRemainingBlockSize(remainingBlockSize > 0L ? remainingBlockSize : 0L);

						logger.info("Result total size = " + destinationTotalSize);
						logger.info("Block data total size = " + blockDataSize);
						logger.info("Data area compressed size = " + result.dataCompressedSize);
						logger.info("Data area uncompressed size = " + result.dataUncompressedSize);
						logger.info("Data area file count = " + result.dataFileCount);
						logger.info("Data area non block data size = " + result.getDataNonBlockSize());
						logger.info("Retention area compressed size = " + result.retentionCompressedSize);
						logger.info("Retention area uncompressed size = " + result.retentionUncompressedSize);
						logger.info("Retention area file count = " + result.retentionFileCount);
						logger.info("Retention area non block data size = " + result.getRetentionNonBlockSize());
						logger.info("Block data dummy size = " + result.getBlockDummySize());

						// Checking
						if (blockDataSize > destinationTotalSize)
						{
							blockDataSize = destinationTotalSize;
							logger.info("Fix block data total size = " + blockDataSize);
						}

						if (result.dataCompressedSize > blockDataSize)
						{
							result.dataCompressedSize = blockDataSize;
							logger.info("Fix data area compressed size = " + result.dataCompressedSize);
						}

						if (result.dataCompressedSize + result.retentionCompressedSize > blockDataSize)
						{
							result.retentionCompressedSize = blockDataSize - result.dataCompressedSize;
							logger.info("Fix retention area compressed size = " + result.retentionCompressedSize);
						}

						// Dummy size is recomputed from the clamped figures, so it is zero or more
						// once the clamps above have run.
						long dummySize = blockDataSize - result.dataCompressedSize - result.retentionCompressedSize;
						if (result.getBlockDummySize() != dummySize)
						{
							result.setBlockDummySize(dummySize);
							logger.info("Fix data dummy size = " + result.getBlockDummySize());
						}

						long nonBlockTotal = destinationTotalSize - blockDataSize;
						if (result.getDataNonBlockSize() > nonBlockTotal)
						{
							result.setDataNonBlockSize(nonBlockTotal);
							logger.info("Fix data area non block data size = " + result.getDataNonBlockSize());
						}

						if (result.getDataNonBlockSize() + result.getRetentionNonBlockSize() > nonBlockTotal)
						{
							result.setRetentionNonBlockSize(nonBlockTotal - result.getDataNonBlockSize());
							logger.info("Fix retention area non block data size = " + result.getRetentionNonBlockSize());
						}
					}
					return result;
				}
				// flagFour forces every destination to be treated as disabled, whatever the cloud
				// reports.
				boolean cloudEnabled = !flagFour && cloud.isEnabled();
				cacheHandle = new FolderIndexCleaner(cloud, destName, "", isShowSizeBreakdown, backupFile, backupSet, destinationConfig, logger);
				// Creates a new cleaner for each destination, and adds that destination's browsed
				// size to the running total.
				destinationTotalSize += checkBrowsedPath(backupFolder, cloud, isShowSizeBreakdown, destName, cacheHandle, logger, destIndex, 1, false, cloudEnabled, result);
			}
		}
		finally
		{
			// Always sorts blockIndex with blockComparator, even on abort or exception, so later
			// passes can rely on its order.
			if (blockIndex != null)
				blockIndex.sort(blockComparator);
			if (destinationConfig != null)
				destinationConfig.close();

			// Flushes the backup set only when errors were recorded.
			if (result.getErrorCount() > 0)
				backupSet.flush();
		}
	}

	/**
	 * Counts, for each kept path of the folder, how many jobs hold it, and returns true if any
	 * count was created or raised. With add false, a count stops rising at keepCount. For example,
	 * with keepCount 90 a path already counted 90 times is not raised, and if every path is in
	 * that state the job is not kept by count. A null map or folder returns false. Null paths are
	 * skipped.
	 */
	public boolean incrementCounts(Map map, BackupJobFolder backupJobFolder, boolean add)
	{
		if (map != null && backupJobFolder != null)
		{
			boolean result = false;
			for (Iterator iter = backupJobFolder.getKeptPaths().iterator(); iter.hasNext(); )
			{
				String key = (String) iter.next();
				if (key == null)
					continue;
				{
					Long curVal = (Long)map.get(key);
					if (curVal == null)
					{
						// The first sighting of a path always counts, even when add is false.
						curVal = 1l;
						result = true;
						map.put(key, curVal);
					}
					else if (add || curVal < keepCount)
					{
						curVal++;
						result = true;
						map.put(key, curVal);
					}
				}
			}
			return result;
		}
		else
		{
			return false;
		}
	}

}
