package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.IConstant$Cloud;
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

import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import java.sql.ResultSet;
import java.util.Collections;
import com.ixdaria.afc.microsoft.MSVMManager;
import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.obx.core.backup.file.BackupContext;
import com.ixdaria.obx.core.backup.file.BackupFileAccumulator;
import com.ixdaria.obx.cxp.cloud.JobRunStatus;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.afc.util.SizeFormatter;
import java.util.Collection;
import com.ixdaria.afc.util.SizeFormat;
import java.text.MessageFormat;
import java.util.Set;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import com.ixdaria.afc.io.CrcInputStream;
import com.ixdaria.afc.io.StreamUtil;
import com.ixdaria.afc.util.FormatUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
public class IntegrityChecker
{
	/**
	 * Read once at class load and true only when the property equals "true" in any case; it also
	 * turns on showShrinkInfo, stack traces in the static block and the size mismatch warnings of
	 * checkBrowsedPath.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));

	/**
	 * Turns on the checkIntegrity branch that removes V6-migrated data entries which are not
	 * migrated or hold only their first chunk.
	 */
	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));

	public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));

	/**
	 * When set, canRunShrinkBlock returns false, which stops both shrinkBackupFile and
	 * applyPendingCounts.
	 */
	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));

	/**
	 * Raw text only; the static block parses it and uses it for both shrink thresholds when it
	 * lies between 0 and 1.
	 */
	public static final String shrinkBlockRatio = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");

	/**
	 * Passed unchanged to each ShrinkFileInfoList built by shrinkBackupFile.
	 */
	public static final boolean shrinkBlockDecryptCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));

	/**
	 * Gates fixV2ChunkOffsets; without it that method returns at once.
	 */
	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));

	/**
	 * Lets checkV2FileIdsIfNeeded run even when the migration has not finished.
	 */
	public static final boolean fixMissingV2FileIdInMigrateTable = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));

	/**
	 * Parsed by the static block into daysToKeep and daysToKeepMillis; a value that is not an
	 * integer leaves the 90-day default.
	 */
	public static final String daysToKeepIndex = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");

	/**
	 * Parsed by the static block into keepCount, the number of jobs per kept path that the
	 * retention pass still counts.
	 */
	public static final String keepIndexCount = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");

	/**
	 * Controls the extra shrink logging in shrinkBackupFile, shrinkBlock and the per-item log
	 * lines of a ShrinkFileInfoList.
	 */
	public static final boolean showShrinkInfo = IntegrityChecker.debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));

	/**
	 * Only consulted in PDIC mode, where it stops checkIntegrity from vacuuming the index.
	 */
	public static final boolean skipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));

	/**
	 * When false, verifyCrc keeps index entries whose BAK file is listed in blockIndex but fails
	 * to download, logging a warning instead of removing them.
	 */
	public static final boolean markCorruptedIfFileNotExist = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));

	/**
	 * Six hex digits, an optional underscore with six more hex digits, then ".bak" or ".b" with
	 * two digits; for "00001a_000002.b05" checkBrowsedPath reads block seq 26, sub 2 and index 5.
	 */
	private static final Pattern shortBlockFilePattern = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	/**
	 * Same layout as the short form but with eight leading hex digits, so the sub part starts at
	 * offset 9 instead of 7.
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");

	/**
	 * Six hyphen-joined fields: a four-digit year not starting with 0, month 01-12, day 01-31,
	 * hour 00-23, minute and second 00-59; day 31 is accepted for any month.
	 */
	private static final Pattern datePattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");

	/**
	 * Matches the numbered folders that checkBrowsedPath descends into at level 2.
	 */
	static final Pattern digitsPattern = Pattern.compile("\\d+");

	/**
	 * SQLite table of per-chunk CheckEntry results, filled by runCheck when a temp database exists
	 * and caching is not disabled; while it is null the in-memory bytesBlockList and cachedMap
	 * hold the same results.
	 */
	private TemporaryTable cachedIndex = null;

	/**
	 * In-memory CheckEntry list sorted by chunkComparator; it is searched by binary search, so
	 * each add is followed by a sort.
	 */
	private BlockIndex2 bytesBlockList = null;
	/**
	 * Maps a position in bytesBlockList to the error message of the CheckEntry stored there.
	 */
	private Map cachedMap = null;
	/**
	 * For each directory name, the greatest parent path (by string order) in which
	 * checkBrowsedPath saw an index file at level 4.
	 */
	private Map latestChildNames = new HashMap();

	/**
	 * Order of blockIndex; find, indexOf, search and findIndex on blockIndex all rely on the list
	 * being sorted with this comparator.
	 */
	static final Comparator blockComparator = new BlockComparator();

	/**
	 * A block qualifies for shrinking when its referenced ratio is above 0 and at most the
	 * threshold; immutable destinations use this value, others defaultThreshold. With 0.3, a 10 MB
	 * block with 2 MB referenced (ratio 0.2) qualifies, one with 4 MB (0.4) does not.
	 */
	private static double immutableThreshold = 0.5;
	private static double defaultThreshold = 0.3;

	/**
	 * Compares blocks by job, id, part and shrink count; used to find free shrink counts and
	 * blocks without destination flags.
	 */
	private static final Comparator blockOrder = new BlockOrderComparator();
	private static final Comparator dateComparator = new DateComparator();
	static final Comparator dataChunkComparator = new DataChunkComparator();
	private static final Comparator entryOrder = new EntryOrderComparator();
	private static final Comparator chunkComparator = new ChunkComparator();
	/**
	 * Message texts of GZIP, ZLIB and decryption failures, including short reads.
	 */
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
	/**
	 * One BlockFile2 per block file found while listing destinations; entries are changed in place
	 * through set, which keeps their sorted position, while marked, deleted and removed flags
	 * record what later steps did with them.
	 */
	BlockIndex2 blockIndex = new BlockIndex2(new BlockFile2());
	/**
	 * Blocks picked out by checkDuplicateBlocks for a scan of the whole file list, sorted with
	 * blockComparator before it is searched.
	 */
	private BlockIndex2 pendingBlocks = new BlockIndex2(new BlockFile2());
	/**
	 * V6 data chunk files found by listAllV6BackupFiles, sorted by dataChunkComparator once
	 * listing ends and searched for split backup files in checkBackupFileExists.
	 */
	BlockIndex2 backupFiles = new BlockIndex2(new V6BackupFile());
	/**
	 * Set at construction; it is the base of the progressive check cutoff and the last-checked
	 * time stamped on migrated entries.
	 */
	private long startTime = System.currentTimeMillis();
	/**
	 * Count of index changes shared by all removal paths; when its low 10 bits become zero, i.e.
	 * after each 1024 changes, the caller commits or flushes.
	 */
	private int entryCount = 0;
	FileLookup backupSet;
	private File tempDir;
	private boolean firstPassFlag;
	private boolean secondPassFlag;
	private boolean thirdPassFlag;
	private JobSettings backupSetting;
	com.ixdaria.obx.core.backup.file.BackupFile backupFile;
	/**
	 * Written by abort from another thread and read by checkAborted, so it is volatile.
	 */
	volatile boolean aborted = false;
	JobLog logger;
	/**
	 * Blocks of migrated data, one MigratedBlock record each.
	 */
	public BlockIndex2 migratedBlocks = new BlockIndex2(new MigratedBlock());
	/**
	 * Job folder name to BackupJobFolder; NAME_ORDER makes the retention pass in computeSizes go
	 * through jobs in name order.
	 */
	private Map blockMap = new TreeMap(Comparators.NAME_ORDER);
	/**
	 * Cleaner for the destination being listed; computeSizes makes a new one per destination and
	 * checkBrowsedPath uses it as the parent of files outside a dated job folder.
	 */
	private FolderIndexCleaner cacheHandle = null;
	/**
	 * Retention defaults of 90 days and 90 kept indexes; 90 days is 90 x 86400000 = 7776000000 ms.
	 * The long multipliers keep the product from overflowing an int.
	 */
	public static int daysToKeep = 90;
	public static long daysToKeepMillis = daysToKeep * 24L * 60L * 60L * 1000L;
	public static int keepCount = 90;
	/**
	 * Static switches read by the checks: flagThree turns off retention cleanup, flagFour forces
	 * recursive listing off, skipPhysicalCheck treats every chunk as present and skips physical
	 * cleanup.
	 */
	static boolean flagOne = false;
	private static boolean skipPhysicalCheck = false;
	private static boolean flagThree = false;
	private static boolean flagFour = false;
	private static boolean flagFive = false;
	/**
	 * When true, shrinkBlock deletes the source block once the shrunk copy is written.
	 */
	private static boolean deleteSharedBlocks = true;
	private static boolean flagSeven = true;
	/**
	 * SubIndexInfo temp database opened only for a size breakdown of a sub-index backup set;
	 * computeSizes closes it in its finally block.
	 */
	private BackupDestination destinationConfig = null;
	/**
	 * DICsqlite temp database created by runCheck and closed in its finally block; when it is
	 * null, needsPathCheck always answers false.
	 */
	private BackupDestination tempIndexDb = null;
	/**
	 * Id of the table now open in cachedIndexFile, or -1 for none; getIndexFor reopens the table
	 * when a different id is asked for.
	 */
	private long activeTempTableId = -1;
	private TemporaryTable cachedIndexFile = null;
	/**
	 * Set per sub index when repair is enabled and the index is writable; removeFile then records
	 * file ids here and listFileIds replays them after the entry checks.
	 */
	private TemporaryTable deletedFileLog = null;
	/**
	 * Distinct path strings, each at a fixed position; indexOfPath returns or appends the
	 * position, and BlockFile2 and CheckEntry records store that position instead of the path.
	 */
	private ArrayList blockKeys = new ArrayList();
	/**
	 * Folder path to file count; applyPendingCounts writes each pair into the backup set.
	 */
	private TreeMap pathMap = null;
	/**
	 * Alternatives for block paths directly under "blocks", under a dated folder, under a dated
	 * then numbered folder, and under either kind of subindex folder, joined with "|".
	 */
	private static final String blockPathRegex = StringUtil.join(new String[] {
			"(^.*/blocks/[^/]*$)",
			"(^.*/blocks/" + datePattern + "/[^/]*$)",
			"(^.*/blocks/" + datePattern + "/" + digitsPattern + "/[^/]*$)",
			"(^.*/blocks/subindex/.*$)",
			"(^.*/blocks/" + datePattern + "/" + "subindex" + "/.*$)"
	}, "|");

	/**
	 * Runs once at class load: each property is parsed, and a value that fails to parse or, for
	 * the ratio, lies outside 0..1 leaves the default. A ratio of "0.5" sets both thresholds to
	 * 0.5; "1.5" is ignored.
	 */
	static
	{
		// Shrink block threshold
		if (shrinkBlockRatio != null)
		{
			try
			{
				double d = Double.parseDouble(shrinkBlockRatio);
				// Both thresholds take the same value, so the property cannot set immutable and
				// other destinations apart.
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
				// daysToKeepMillis is recomputed here so it stays in step with daysToKeep; a
				// negative count parses and is used as given.
				daysToKeep = Integer.parseInt(daysToKeepIndex);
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

	/**
	 * Running totals of one computeSizes call: destinationTotalSize sums every listed file,
	 * blockDataSize and blockDataTotalCount only files whose names match a block pattern.
	 */
	private long dataSize = 0L;
	private long destinationTotalSize = 0L;
	private long blockDataSize = 0L;
	private int blockDataTotalCount = 0;
	/**
	 * Set by runCheck when the backup set was not enabled and a migration was started; it then
	 * makes runCheck finish the migration and skip the multi-host setup.
	 */
	private boolean aborted2 = false;

	/**
	 * Only stores its arguments; temporary files of later steps go under a "tmp" folder of
	 * workDir.
	 */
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

	/**
	 * Lists each destination of the backup file's cloud map in turn, adding the size found by
	 * checkBrowsedPath, until the map runs out; then it runs the optional retention cleanup,
	 * reconciles the totals into result and returns it.
	 */
	public IntegrityStats computeSizes(AbstractCommandInfo backupFolder, String destName, boolean isShowSizeBreakdown, IntegrityStats result) throws BackupException, IntegrityCheckException, BackupException2
	{
		// Per-call state is cleared so the method can run more than once on one instance.
		latestChildNames.clear();
		blockMap.clear();
		destinationTotalSize = 0L;
		blockDataSize = 0L;
		blockDataTotalCount = 0;
		DestCloudMap destCloudMap = backupFile.getDestCloudMap();
		// A sub-index set needs the sub-index settings and a SubIndexInfo temp database before job
		// folders are created during listing.
		if (isShowSizeBreakdown && backupFile.getBackupSetInfo().isSubIndexType())
		{
			backupFile.setSubIndexConfig(backupSetting.getSubIndexConfig());
			destinationConfig = CacheFileFactory.open(new File(tempDir, "SubIndexInfosqlite.tmp"));
		}
		try
		{
			// The loop has no condition; its only normal exit is the IndexOutOfBoundsException
			// raised past the last destination.
			for (short destIndex = 0; ; destIndex++)
			{
				checkAborted();
				CloudStorage cloud;
				try
				{
					cloud = destCloudMap.get(destIndex);
				}
				catch (IndexOutOfBoundsException e)
				{
					// Retention cleanup only runs when it is enabled and flagThree is off.
					if (!flagThree && backupSetting.getOptions().isIndexRetentionEnabled())
					{
						// The cutoff is this job's start time, parsed from its name, minus
						// daysToKeepMillis; jobs after it are always kept.
						long cutoffTime = BackupJob.parseJobTime(com.ixdaria.afc.util.DateUtil.format(com.ixdaria.afc.util.DateUtil.parse(backupFile.getJobName(), "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), TimeZone.getDefault()).getTime() - daysToKeepMillis));
						// The larger of both limits sizes the set of kept jobs.
						int maxKeep = Math.max(daysToKeep, keepCount);
						HashSet keptJobs = new HashSet(maxKeep * 2);
						HashMap pathCounts = new HashMap();
						// Jobs newer than the cutoff always count their kept paths; an older job
						// is kept only if incrementCounts still finds a path seen fewer than
						// keepCount times.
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
							// Starts from the kept jobs and adds every job named in their index
							// metadata, so a folder an index still refers to survives even when it
							// is past retention.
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
									// A metadata file is loaded as such and its own metadata used;
									// other index paths are loaded with both flags false.
									if (com.ixdaria.afc.util.PathUtil.getFileName(path).equals("index.metadata.cgz"))
									{
										isMetadataFile = true;
										useMetadataFile = true;
									}
									CloudStorage pathCloud = (CloudStorage) pathEntry.getValue();
									com.ixdaria.obx.core.backup.file.BackupSetIndexMetadata indexMetadata = null;
									// A path whose metadata fails to load only adds no references;
									// the failure is not reported.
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

							// Job folders that neither are kept nor are named in kept metadata are
							// deleted, and their bytes taken off the total.
							for (Iterator entryIter = blockMap.entrySet().iterator(); entryIter.hasNext(); )
							{
								Map.Entry entry = (Map.Entry) entryIter.next();
								String jobName = (String) entry.getKey();
								BackupJobFolder jobFolder = (BackupJobFolder) entry.getValue();
								if (!referencedJobs.contains(jobName))
								{
									long deletedSize = jobFolder.deleteAll();
									destinationTotalSize -= deletedSize;
								}

							}
						}

						// Index folder cleaning only runs for single-host sets on a cleanable
						// cloud map, through the cleaner of the last listed destination.
						if (!backupFile.getBackupSetInfo().isMultipleHostBackupSet() && backupFile.getDestCloudMap().isCleanable())
						{
							long cleanedSize = cacheHandle.cleanFolder(backupFile);
							destinationTotalSize -= cleanedSize;
						}
					}

					// Without a breakdown, block size is clamped to the total and the non-block
					// rest split into the data part and what remains. Example: total 100, block 70
					// gives non-block 30; a data non-block size of 40 is cut to 30, leaving 0
					// remaining.
					if (!isShowSizeBreakdown)
					{
						if (blockDataSize > destinationTotalSize)
							blockDataSize = destinationTotalSize;
						long nonBlockSize = destinationTotalSize - blockDataSize;
						if (result.getDataNonBlockSize() > nonBlockSize)
							result.setDataNonBlockSize(nonBlockSize);
						nonBlockSize -= result.getDataNonBlockSize();
						result.setRemainingNonBlockSize(nonBlockSize > 0L ? nonBlockSize : 0L);
					}
					else
					{
						// Remainders are computed from the figures before the checks below clamp
						// them, and are floored at 0.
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

						// Clamps keep the breakdown consistent: data at most block, data plus
						// retention at most block, dummy equal to what is left. Example: block
						// 100, data 80, retention 30 gives retention 20 and dummy 0.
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

						// The dummy size is recomputed instead of trusted, so the three block
						// parts always add up to blockDataSize.
						long dummySize = blockDataSize - result.dataCompressedSize - result.retentionCompressedSize;
						if (result.getBlockDummySize() != dummySize)
						{
							result.setBlockDummySize(dummySize);
							logger.info("Fix data dummy size = " + result.getBlockDummySize());
						}

						// Same clamping for the non-block parts against total minus block size.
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
				// Passed on as blockMetaFileExist: when true the listing is one recursive call
				// whose paths give depth and job folder, instead of one call per folder.
				boolean cloudEnabled = !flagFour && cloud.isEnabled();
				// A new cleaner per destination, so registrations and expiry checks stay with the
				// destination being listed.
				cacheHandle = new FolderIndexCleaner(cloud, destName, "", isShowSizeBreakdown, backupFile, backupSet, destinationConfig, logger);
				// Listing starts at level 1 with the cleaner as parent; the destination position
				// is passed as job id to each block record.
				destinationTotalSize += checkBrowsedPath(backupFolder, cloud, isShowSizeBreakdown, destName, cacheHandle, logger, destIndex, 1, false, cloudEnabled, result);
			}
		}
		finally
		{
			// Sorted here even on failure, because later steps search blockIndex by binary search
			// with blockComparator.
			if (blockIndex != null)
				blockIndex.sort(blockComparator);
			if (destinationConfig != null)
				destinationConfig.close();

			// Pending index changes are flushed only when errors were counted.
			if (result.getErrorCount() > 0)
				backupSet.flush();
		}
	}

	/**
	 * Counts, per kept path of a job folder, how many jobs refer to it and reports whether this
	 * folder counted for any path. A path seen the first time starts at 1; later ones go up when
	 * add is true or the count is still below keepCount. Example with keepCount 90: a path already
	 * at 90 is not raised for an older job, so that job returns false unless another of its paths
	 * counts. A null map or folder gives false.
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
					// Counts are held as Long values in the shared map; the returned flag is true
					// as soon as any path is counted.
					Long curVal = (Long)map.get(key);
					if (curVal == null)
					{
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

	/**
	 * Byte ranges of migrated blocks, keyed by position in blockIndex; checkDuplicateBlocks looks
	 * for overlaps among them.
	 */
	public BlockList duplicateBlocks = new BlockList(new DuplicateBlock());
	/**
	 * Static counters shared by every instance in the process.
	 */
	public static int checkedCount;
	public static long processedCount;
	/**
	 * When true, checkBrowsedPath reports missing and unlisted files but keeps most index entries
	 * and physical files as they are.
	 */
	static boolean dryRun;
	private static boolean metaFileFlag;
	private static final String defaultPassword;
	private boolean checkAllBlocks = false;

	/**
	 * Lists path on one destination and returns the bytes of the files found below it. Level 1
	 * holds job folders named by date or "subindex", level 2 numbered folders and deeper levels
	 * block files; with a full check and level 3, physical block files are merged against the
	 * parent job's index entries, and index entries with no file are removed while files with no
	 * entry are recycled. Block files found are added to blockIndex and to blockDataSize.
	 */
	private long checkBrowsedPath(AbstractCommandInfo destination, CloudStorage cloudManager, boolean isFullCheck, String path, BackupJobFolder parent,
			JobLog jobLog, short jobId, int level, boolean decoded, boolean blockMetaFileExist, IntegrityStats stats) throws IntegrityCheckException, BackupException {
		checkAborted();

		// A full check needs the folder-by-folder walk, because only that walk reaches level 3
		// with a job folder parent and its index iterator.
		if (isFullCheck)
			blockMetaFileExist = false;

		String jobName = (parent != null) ? parent.getJobName() : null;
		// Decides once per call whether V6-migrated index entries get their extra checks during
		// the merge.
		boolean checkMigratedEntries = hasV6MigratedData(backupFile.getBackupSet());
		long size = 0L;

		RowCursor i;
		// Cached managers list the whole tree in one call; when block metadata is used, the
		// default password opens it.
		if (cloudManager instanceof AbstractCachedCloudManager) {
			i = ((AbstractCachedCloudManager) cloudManager).listObjects(path, false, false, true, false, "",
					new FileListOption(false, true, blockMetaFileExist, blockMetaFileExist ? defaultPassword : null, !blockMetaFileExist || !metaFileFlag));
		} else {
			i = cloudManager.listFiles(path, false, false, false, "", new FileListOption(false, true));
		}

		// A destination that lists nothing contributes a size of 0.
		if (i == null) {
			return size;
		}

		// Merge state: matchedBlockPath is the last block path found in both index and
		// destination; the "FromIndex" trio holds the previous index group by block path and its
		// statistics, waiting to be counted once that block is matched.
		String matchedBlockPath = "";
		String jobBlockPathFromIndex = "";
		long jobData = 0L;
		SizeStatistics jobStatsFromIndex = new SizeStatistics();

		// Current index group: block path, summed compressed size and statistics of the index
		// entries read so far for one block seq.
		String datBlockPath = "";
		long datData = 0L;
		SizeStatistics datStats = new SizeStatistics();

		// Current physical group: block path and summed size of the block files listed for one
		// block seq, compared with the index totals in debug mode.
		String jobBlockPathPhysical = "";
		long jobDataPhysical = 0L;

		// Index entries of the parent job, read forward in step with the listing; set only for a
		// full check at level 3.
		RowCursor jobCache = null;
		try {
			BackupJobInfo file = null;
			// The merge reads both sides forward once, like a merge of sorted lists: index entries
			// with a lower block seq than the current file are missing on the destination, and a
			// file whose block path no entry matched is missing from the index.
			if ((isFullCheck) && (level == 3) && (parent != null)) {
				jobCache = parent.getIndexIterator();
			}

			while (i.hasNext()) {
				checkAborted();

				FileAttribute attr = (FileAttribute) i.next();
				boolean isDir = attr.getType() == FileType2.DIRECTORY;
				long fileSize = attr.getSize();
				long fileLastModified = attr.getModifiedTime();
				boolean found = false;
				String browsedName = attr.getPath();
				boolean subIndex = "subindex".equals(browsedName);
				// With blockMetaFileExist the resolved path is relative to the blocks root, so its
				// parts give the depth and job folder below.
				String browsedPath = resolvedPath(cloudManager, attr, path, blockMetaFileExist);

				if (blockMetaFileExist) {
					// Path parts: [0] blocks root, [1] first folder, [2] dated job folder or
					// "subindex", [3] numbered folder or "subindex", then deeper parts.
					String[] paths = browsedPath.split(cloudManager.getSeparator());
					if (paths != null) {
						String blockPath = paths[0];
						String pathFor_yyyy_mm = (paths.length > 1) ? paths[1] : null;
						String pathFor_yyyy_mm_dd = (paths.length > 2) ? paths[2] : null;
						String pathFor_yyyy_mm_dd_hh = (paths.length > 3) ? paths[3] : null;

						// An entry counts as sub-index data when either folder position is
						// "subindex".
						boolean pathFor_yyyy_mm_dd_is_subIndex = "subindex".equals(pathFor_yyyy_mm_dd);
						boolean pathFor_yyyy_mm_dd_hh_is_subIndex = "subindex".equals(pathFor_yyyy_mm_dd_hh);

						subIndex = pathFor_yyyy_mm_dd_is_subIndex || pathFor_yyyy_mm_dd_hh_is_subIndex;

						// Decoded means the entry lies below a subindex folder deep enough to be
						// data, so folder name checks are skipped.
						decoded = ((pathFor_yyyy_mm_dd_is_subIndex) && (paths.length > 3))
								|| ((pathFor_yyyy_mm_dd_hh_is_subIndex) && (paths.length > 4));

						// A dated third part names the job folder, looked up or created in
						// blockMap; a subindex folder at that spot belongs to the cleaner instead.
						if ((pathFor_yyyy_mm_dd != null) && (datePattern.matcher(pathFor_yyyy_mm_dd).matches())) {
							String partialPath = blockPath
									+ ((pathFor_yyyy_mm != null) ? cloudManager.getSeparator() + pathFor_yyyy_mm : "");
							String datedPath = partialPath
									+ ((pathFor_yyyy_mm_dd != null) ? cloudManager.getSeparator() + pathFor_yyyy_mm_dd : "");

							// parent and jobName are replaced per entry, so later entries of the
							// same recursive listing do not inherit them.
							parent = pathFor_yyyy_mm_dd_is_subIndex ? cacheHandle
									: BackupJobFolder.getOrCreate(cloudManager, datedPath, pathFor_yyyy_mm_dd,
											isFullCheck, backupFile, backupSet, destinationConfig,
											jobLog, blockMap);

							jobName = parent != null ? parent.getJobName() : null;
						} else {
							parent = cacheHandle;
							jobName = null;
						}

						// Depth follows from the part count: five parts give level 3, a block file
						// inside a numbered folder of a job.
						level = 0;
						if (paths.length > 2)
							level = paths.length - 2;
					}
				}
				try {
					if (level == 1) { // job folder named by date and time
						// Only directories named by datePattern, or sub-index folders, are
						// followed at this level; other entries fall through to the size
						// accounting.
						if (isDir && (decoded || datePattern.matcher(browsedName).matches() || subIndex)) {
							String copied_path_name = browsedPath;
							jobLog.logMessage(Messages.INSTANCE.getMessage("BS_LOCAL_BROWSING_DIR", destination.getLocale(),
									new Object[] { copied_path_name }));
							// With recursive listing the children are already in the same listing,
							// so only a log line is written here.
							if (!blockMetaFileExist) {
								BackupJobFolder jobFolder = subIndex ? parent
										: BackupJobFolder.getOrCreate(cloudManager, copied_path_name, browsedName,
												isFullCheck, backupFile, backupSet, destinationConfig,
												jobLog, blockMap);
								// Sub-index folders reuse the current parent; a dated folder gets
								// its own BackupJobFolder, shared through blockMap.
								try {
									long childSize = checkBrowsedPath(destination, cloudManager, isFullCheck, copied_path_name, jobFolder,
											jobLog, jobId, level + 1, decoded || subIndex, blockMetaFileExist, stats);
									size += childSize;
									jobLog.logDetail(Messages.INSTANCE.getMessage("INT_CHECK_BROWSED_PATH_SIZE", copied_path_name,
											Long.valueOf(childSize)));
								} finally {
									// Runs even when the child walk fails, so the folder always
									// compares its index against what was listed.
									if (jobFolder != null)
										jobFolder.removeUnlisted(destination, jobLog, stats, backupSet, entryCount);
								}
							} else {
								jobLog.logDetail(Messages.INSTANCE.getMessage("INT_CHECK_BROWSED_PATH", copied_path_name));
							}
						}
					} else if (level == 2) { // numbered folder
						// Only numeric folder names, or decoded or sub-index folders, are followed
						// at level 2.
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
						// Deeper folders are followed only below a subindex folder; plain folders
						// at level 3 or deeper are not listed.
						if (decoded) {
							String copied_path_name = browsedPath;
							jobLog.logMessage(Messages.INSTANCE.getMessage("BS_LOCAL_BROWSING_DIR", destination.getLocale(),
									new Object[] { copied_path_name }));
							if (!blockMetaFileExist)
								size += checkBrowsedPath(destination, cloudManager, isFullCheck, copied_path_name, parent,
										jobLog, jobId, level + 1, decoded, blockMetaFileExist, stats);
						}
					} else if (jobName != null && parent != null && !(parent instanceof FolderIndexCleaner)) {
						// Level 4 below a subindex folder holds index files: each is registered
						// with the job folder and its directory recorded in latestChildNames.
						if (decoded && level == 4) {
							if (com.ixdaria.obx.core.backup.file.BackupFile.isIndexFileName(FileUtil.getName(browsedPath))) {
								String filePath = FileUtil.getParent(browsedPath);
								String dirName = FileUtil.getName(filePath);

								// A greater path by string order replaces the stored one, so each
								// directory name keeps its latest-named parent path.
								String fileName = (String) latestChildNames.get(dirName);
								if (fileName == null || filePath.compareTo(fileName) > 0) {
									latestChildNames.put(dirName, filePath);
								}

								parent.registerPath(cloudManager, browsedPath);
							}

							// Skipped names are kept as file entries of the job folder; any other
							// non-index file marks the folder as holding remaining files.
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
						// A labelled block so that a name matching neither block pattern leaves
						// with a break instead of nesting all the steps below.
						blockCheck: {
							int sub = 0;
							int blkSeq;
							byte idx;
							// Both forms parse block seq and sub as hex and the extension digits
							// as decimal, so ".b05" gives index 5.
							if (shortBlockFilePattern.matcher(browsedName).matches()) {
								// Example: "00001a_000002.b05" gives block seq 26 and sub 2;
								// without an underscore sub stays 0.
								blkSeq = Integer.parseInt(browsedName.substring(0, 6), 16);
								if (browsedName.indexOf('_') != -1) {
									sub = Integer.parseInt(browsedName.substring(7, 13), 16);
								}
								String extension = FileUtil.split(browsedName, ".")[1];
								try {
									// ".bak" yields "ak", which fails to parse, so BAK files get
									// index 0.
									idx = Byte.parseByte(extension.substring(1, 3), 10);
								} catch (NumberFormatException e) {
									idx = 0;
								}
								found = true;
							} else if (backupFileNamePattern.matcher(browsedName).matches()) {
								// Eight-hex-digit form: seq from the first 8 characters, sub from
								// characters 9 to 14.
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

							// Block files sit in a folder whose name is their version, so that
							// name must be numeric.
							String filePath = FileUtil.getParent(browsedPath);
							// cloudManager may ask to skip a block file; checkAllBlocks overrides
							// that.
							if (checkAllBlocks || !cloudManager.isSkippedBlock(filePath, browsedName, attr)) {
								if (blockIndex != null) {
									// The block record keeps job, seq, size, destination position,
									// sub, version and extension index; its position in blockIndex
									// is fixed by the sort in computeSizes.
									short version = Short.parseShort(FileUtil.getName(filePath));
									BlockFile2 blockFile = new BlockFile2(jobName, blkSeq, (int) fileSize,
											jobId, sub, version, idx);
									blockIndex.add(blockFile);
								}
								// All files of one job and block seq share one block path, which
								// groups physical files and index entries for the merge.
								String blockPath = jobBlockPath(jobName, blkSeq);
								// Only a full check at level 3 has index entries to merge with.
								if (jobCache != null) {
									// A new physical block path closes the previous group: in
									// debug mode its size is compared with the index group of the
									// same path, then the total restarts.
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

									// The physical total of the group grows by each listed file,
									// to be compared with the index sizes of the same block.
									jobDataPhysical += fileSize;
									// Each pass either takes the next usable index entry or
									// decides what the current file means; every exit is a break
									// to the next listed file or a continue to the next entry.
									while (true) {
										checkAborted();
										// A new entry is read only when none is pending, so an
										// entry with a higher block seq waits for later files.
										if ((file == null) && (jobCache.hasNext())) {
											file = (BackupJobInfo) jobCache.next();

											// Special and link entries, placeholders without a
											// block and incomplete entries have no block data, so
											// they are dropped from the merge.
											if ((BackupFile.isSpecialType(file.getTypeCode()))
													|| (BackupFile.isLinkType(file.getTypeCode()))
													|| ((BackupFile.isPlaceholderName(file.getName()))
															&& (file.getBlockSeq() < 0))
													|| (!file.isCompleted())) {
												file = null;
												continue;
											}
											// The job folder may say this entry lies before the
											// current block; the entry is dropped and the file
											// left for the next listing step.
											if (parent.skipIfBefore(blkSeq, file)) {
												file = null;
												break;
											}
											// V6-migrated entries are removed when they are not in
											// V7 format, or when an entry of exactly 33554432
											// bytes (32 MiB) has a single chunk with an invalid
											// key or a size differing from its original size.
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
												// The entry is removed from the backup set and added
												// to the removed statistics, and the loop moves to
												// the next entry.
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
													// The low 10 bits become zero once per 1024
													// increments, which paces commits.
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

											// When the entry's block path differs from the current
											// index group, that group moves to the "FromIndex"
											// slot and a new group starts. Example: entries with
											// seq 5, 5, 6 form one group of two entries for seq 5,
											// then a group for seq 6.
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

											// Each entry adds its compressed size to its group;
											// entries with in-job id 0 count as data area, the
											// others as retention area.
											datBlockPath = jobBlockPath(jobName, file.getBlockSeq());
											datData += fileSize1;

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

										// An entry whose block seq is at or below the file's:
										// equal means both sides have the block; lower means the
										// entry's block was never listed, so the entry is dropped.
										if ((file != null) && (blkSeq >= file.getBlockSeq())) {
											if (blkSeq == file.getBlockSeq()) { // 检测文件在数据表和物理文件里都存在
												matchedBlockPath = jobBlockPath(jobName,
														file.getBlockSeq());
												file = null;
												continue;
											}

											// 检测文件在数据表里但是没在物理文件里
											if (!dryRun) {
												// Removal is skipped in a dry run, but the
												// statistics and the warning below still count the
												// entry.
												backupSet.removeFile(file.getParentId(), file.getName(), BackupFile.formatJobId(file.getInJobId()), jobName, file.getTypeCode());
												if ((++entryCount & 0x3FF) == 0) {
													backupSet.commit();
												}
											}
											// Removed size uses the original, uncompressed size of
											// the entry.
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
											// Remote destinations are never deleted from here; the
											// merge goes on with the next entry instead.
											if (cloudManager.isRemote())
												continue;
											String filepath = browsedPath;
											String message = Messages.INSTANCE.getMessage(
													"INT_CHECK_REMOVE_FILE_NOT_IN_INDEX",
													destination.getLocale(), new Object[] { filepath });
											jobLog.logDetail(message);
											jobLog.logMessage(message);
											// Outside a dry run the file goes to the recycle
											// target and its size is zeroed, so the finally block
											// does not count the deleted bytes.
											if (!dryRun) {
												DeleteOptions deleteContext = new DeleteOptions(DeleteMode.RECYCLE, backupFile.getRecycleTarget());
												cloudManager.delete(deleteContext, filepath);
												fileSize = 0L;
												jobBlockPathPhysical = "";
												jobDataPhysical = 0L;
											}
											break;
										}

										// On the last listed file, a pending entry the job folder
										// matches against this block is removed as missing from
										// the destination.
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
										// Index statistics of a group are added only once its
										// block path matched a physical file, so missing blocks
										// never count as stored data.
										if (jobBlockPathFromIndex.length() > 0 && matchedBlockPath.equals(jobBlockPathFromIndex)) {
											stats.addIndexStatistics(jobStatsFromIndex);
											jobBlockPathFromIndex = "";
											break;
										}
										if (datBlockPath.length() > 0 && matchedBlockPath.equals(datBlockPath)) {
											stats.addIndexStatistics(datStats);
											datBlockPath = "";
										}
										// One index entry decision per listed file; the next file
										// resumes with any pending entry.
										break;
									}
								}
							}
						}
					}
				} finally {
					// Runs for every listed file, even when a check above throws, so sizes and
					// folder registrations are always kept.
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

						// Files under the cleaner: index files are registered, expired files
						// deleted, and skipped names kept as index entries.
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

						// Non-block files: with no parent they count as unmanaged; at level 2 they
						// feed the job folder's finished state, index paths and kept paths.
						if (!found) {
							// Files outside any job folder are counted as unmanaged size.
							if (parent == null) {
								stats.addUnmanagedSize(fileSize);
							}
							// Level 2 files of a job folder are its index files; a finished index
							// name marks the job folder finished.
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
							// Block files add to the destination block totals and to their job
							// folder's size, which deleteAll later subtracts.
							blockDataSize += fileSize;
							blockDataTotalCount += 1;
							parent.addFile(fileSize);
						}
					}
				}
			}
		} finally {
			// The listing is closed first; leftover index groups are then counted only if their
			// block path was matched.
			i.close();

			// Debug-only check that the last index group's size equals the physical size of its
			// block.
			if (debugEnabled && (datBlockPath.length() > 0) && (!datBlockPath.equals(jobBlockPathPhysical))
					&& (jobDataPhysical != datData)) {
				jobLog.logWarning("Size mismatch. byJob = " + jobName + ", physical block seq = "
						+ jobBlockPathPhysical + ", physical block size = " + jobDataPhysical
						+ ", index block seq = " + datBlockPath + ", index file size = " + datData);
			}

			// The previous and current groups may both still be waiting when the listing ends, so
			// each is settled here.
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
		// Debug output of the total returned for this path.
		if (debugEnabled) {
			jobLog.logWarning("All files in \"" + path + "\", total size = " + size);
		}

		return size;
	}

	/**
	 * Joins destination id and offset with "_", e.g. "3" and 4096 give "3_4096".
	 */
	private String buildKey(String destinationId, long blockOffset)
	{
		return destinationId + "_" + Long.toString(blockOffset);
	}

	/**
	 * Builds "parent" + separator + name with any leading separator removed. With includeFileName
	 * the parent comes from the entry itself, which must then be an AbstractFileEntry. Example
	 * with "/": parent "/a/b" and name "f" give "a/b/f".
	 */
	private String resolveCloudPath(CloudStorage cloudManager, FileAttribute fileAttrs, String filePath, boolean includeFileName)
	{
		String fileName = fileAttrs.getName();
		String tempPath = filePath;
		if (includeFileName)
		{
			// get path stored as attributes of the file
			if (!(fileAttrs instanceof AbstractFileEntry))
			{
				throw new RuntimeException("[IntegrityCheck.getCloudPath] FileAttribute must be AbstractFileAttributeWithParentPath to support recursive listing");
			}

			// Recursive listings report entries of many folders, so the entry's own parent path
			// replaces filePath.
			tempPath = ((AbstractFileEntry) fileAttrs).getParentPath();
		}

		// Paths are kept relative, so a leading separator is removed.
		if (tempPath.length() > 0 && tempPath.startsWith(cloudManager.getPathSeparator()))
		{
			tempPath = StringUtil.removeLeading(tempPath, cloudManager.getPathSeparator());
		}
		String cloudPath = tempPath + cloudManager.getPathSeparator() + fileName;
		return cloudPath;
	}

	static boolean skipFileIdCheck;
	private static boolean disableSqliteCache;

	/**
	 * Runs the whole check and returns its statistics: it optionally starts a migration, sets up
	 * the chunk cache, lists V6 files and sizes, checks each sub index with a listener attached
	 * and finishes the migration. The finally block drops every temporary table and database,
	 * whatever happened.
	 */
	public IntegrityStats runCheck(AbstractCommandInfo backupFolder) throws com.ixdaria.obx.core.backup.file.FileBackupException, IOException, InterruptedException, InvalidAlgorithmParameterException
	{
		AbstractDestination destination = backupFile.getDestination();
		IntegrityStats indexStats = new IntegrityStats(destination.getID(), destination.getName());
		com.ixdaria.obx.core.backup.file.CloudBackupIndex backupIndex = null;
		// A backup set that is not enabled is migrated during the check; backupIndex holds the
		// index being built.
		if (!backupSet.isEnabled())
		{
			backupIndex = backupFile.startMigration();
			String message = Messages2.messages.getMessage("INDEX_MIGRATION_START", backupFolder.getName());
			logger.info(message);
			aborted2 = true;
		}
		// The temp database lives under the work directory's "tmp" folder.
		tempIndexDb = CacheFileFactory.create(new File(tempDir, "DICsqlite.tmp"));

		try
		{
			// Chunk results go to SQLite unless caching is disabled or the database could not be
			// created.
			if (tempIndexDb != null && !disableSqliteCache) // use sqlite cache
			{
				cachedIndex = tempIndexDb.getTable(TempIndexRecord.class, 0);
			}

			// Without a table, an in-memory list and message map take its place; both later code
			// paths check which one is set.
			if (cachedIndex == null)
			{
				bytesBlockList = new BlockList(new TempIndexRecord());
				cachedMap = new HashMap();
			}
			BackupChangeSet changeSet = new BackupChangeSet();
			checkAborted();
			// Multi-host sets need the host info before entries are read.
			if (!aborted2 && backupFile.getBackupSet().isMultipleHostBackupSet())
			{
				backupFile.setHostInfo(backupSetting.getHostInfo());
			}
			String backupPath = backupSet.getFolderPath();
			// V6 listing must come first so backupFiles is sorted before split entries are looked
			// up.
			if (backupSetting.getSettings().isFileListingEnabled())
			{
				listAllV6BackupFiles(backupFolder, backupPath);
			}
			checkAborted();
			String dicPath = backupSet.getPathPrefix();
			if (backupSetting.getSettings().isFileListingEnabled())
			{
				appendFileEntry(backupFolder, dicPath, indexStats);
			}
			// The listener is attached only for the sub-index checks and removed even when they
			// fail.
			IntegrityListener listener = new IntegrityListener(this);
			checkAborted();
			backupSet.addListener(listener);
			try
			{
				checkFileWithDicCutoff(backupFolder, tempDir, changeSet, backupIndex, indexStats);
			}
			finally
			{
				backupSet.removeListener(listener);
			}
			// finishMigration returns null, which tells the finally block that the migration
			// completed.
			if (aborted2)
			{
				backupIndex = finishMigration(backupFolder, backupIndex, backupFile, indexStats);
			}
		}
		finally
		{
			// A non-null index here means the migration did not complete, so it is closed and the
			// failure logged.
			if (backupIndex != null)
			{
				logger.warn("Clean up incomplete migrated index");
				backupIndex.setIncomplete(false);
				backupIndex.close();
				backupIndex = null;
				String message = Messages2.messages.getMessage("INDEX_MIGRATION_FAILED");
				String f = "[IntegrityCheck.runCheck] " + message;
				logger.error(f);
			}
			// A table opened by getIndexFor is dropped and the id reset to -1.
			if (activeTempTableId >= 0)
			{
				cachedIndexFile.drop();
				activeTempTableId = -1;
			}
			if (cachedIndex != null)
			{
				cachedIndex.drop();
			}
			if (bytesBlockList != null)
			{
				bytesBlockList.clear();
				cachedMap.clear();
			}
			if (deletedFileLog != null)
			{
				deletedFileLog.drop();
			}
			if (tempIndexDb != null)
			{
				tempIndexDb.close();
				tempIndexDb = null;
			}
		}

		return indexStats;
	}

	/**
	 * Migrates the built index into the backup file, marks the statistics as migrated and upgraded
	 * and always returns null, which the caller stores to show success.
	 */
	private com.ixdaria.obx.core.backup.file.CloudBackupIndex finishMigration(AbstractCommandInfo backupFolder, com.ixdaria.obx.core.backup.file.CloudBackupIndex backupIndex, com.ixdaria.obx.core.backup.file.BackupFile backupFile, IntegrityStats indexStats)
					throws IndexMigrationException, IndexStateException, IndexAccessException, BackupException, BackupTaskException, IntegrityCheckException
	{
		String message;
		message = Messages2.messages.getMessage("INDEX_MIGRATION_FINISHED", backupFolder.getName());
		logger.info(message);
		// Must complete before the null is returned; if it throws, runCheck still holds the index
		// and treats the migration as failed.
		backupIndex.migrateTo(backupFile, true);
		backupIndex = null;
		indexStats.setMigrated(true);
		indexStats.setIndexUpgraded(true);
		return backupIndex;
	}

	/**
	 * Copies the change set counters into the statistics and, when the lookup is enabled, the
	 * regular and special counts and sizes.
	 */
	private void fillStatsFromCounters(IntegrityStats indexStats, BackupChangeSet changeSet, com.ixdaria.obx.core.backup.file.BackupFile bakFile) throws BackupException
	{
		// Counts and sizes are asked for with this flag set to false.
		boolean byFileCount = false;
		indexStats.setAddedCount(changeSet.getAddedCount());
		indexStats.setRemovedCount(changeSet.getRemovedCount());
		indexStats.setRetainedCount(changeSet.getRetainedCount());
		indexStats.setChangedCount(changeSet.getChangedCount());
		indexStats.setPendingCount(changeSet.getPendingCount());
		indexStats.setQueuedCount(changeSet.getQueuedCount());

		FileLookup backupReader = bakFile.getFileLookup();
		if (backupReader != null && backupReader.isEnabled())
		{
			indexStats.setRegularCount(backupReader.getRegularCount(byFileCount));
			indexStats.setSpecialCount(backupReader.getSpecialCount(byFileCount));
			indexStats.setRegularSize(backupReader.getRegularSize(byFileCount));
			indexStats.setSpecialSize(backupReader.getSpecialSize(byFileCount));
		}
	}

	/**
	 * Copies start and end times only when the backup file has them, so missing times leave the
	 * statistics unchanged.
	 */
	private void copyFileTimes(IntegrityStats indexStats, com.ixdaria.obx.core.backup.file.BackupFile bakFile)
	{
		Long startTime = bakFile.getStartTime();
		Long endTime = bakFile.getEndTime();
		if (startTime != null)
		{
			indexStats.setStartTime(startTime.longValue());
		}
		if (endTime != null)
		{
			indexStats.setEndTime(endTime.longValue());
		}
	}

	/**
	 * Writes one summary line per statistic, prefixed with the sub-index id or the "TOTAL" label.
	 * Destination totals and non-block sizes are logged only for the total; per sub-index lines
	 * use the block size and count of that sub index.
	 */
	private void logSummary(IntegrityStats stats, String shareId)
	{
		// An empty or null id means the total summary.
		String path = "[" + (shareId != null && !"".equals(shareId) ? shareId : Messages2.messages.getMessage("TOTAL")) + "] ";
		// Sub-index summaries are logged at warning level, totals at info level.
		boolean isShare = shareId != null && !"".equals(shareId);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_ITEM_IN_IDX_SIZE", formatCount(stats.getIndexItemSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_ITEM_IN_IDX_COUNT", Long.valueOf(stats.getIndexItemCount())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_CORRUPTED_SIZE", formatCount(stats.getCorruptedSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_CORRUPTED_COUNT", Long.valueOf(stats.getCorruptedCount())), isShare);
		if (backupSetting.isChecksumCheck())
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_SIZE", formatCount(stats.getChecksumSize())), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_COUNT", Long.valueOf(stats.getChecksumCount())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_IDX_BROKEN_SIZE", formatCount(stats.getBrokenSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_IDX_BROKEN_COUNT", Long.valueOf(stats.getBrokenCount())), isShare);
		if (!isShare)
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_DEST_TOTAL_SIZE", formatCount(destinationTotalSize)), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE", formatCount(blockDataSize)), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT", Integer.valueOf(blockDataTotalCount)), isShare);
		}
		else
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE", formatCount(stats.getBlockDataSize())), isShare);
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT", Integer.valueOf(stats.getBlockDataCount())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_COMPRESSED_SIZE", formatCount(stats.dataCompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_UNCOMPRESSED_SIZE", formatCount(stats.dataUncompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_FILE_COUNT", Long.valueOf(stats.dataFileCount)), isShare);
		if (!isShare)
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_AREA_NON_BLOCK_SIZE", formatCount(stats.getNonBlockSize())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_COMPRESSED_SIZE", formatCount(stats.retCompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_UNCOMPRESSED_SIZE", formatCount(stats.retUncompressedSize)), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_FILE_COUNT", Long.valueOf(stats.retFileCount)), isShare);
		if (!isShare)
		{
			logMessage(path + Messages2.messages.getMessage("INT_CHECK_RET_AREA_NON_BLOCK_SIZE", formatCount(stats.getRetNonBlockSize())), isShare);
		}
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_BLOCK_DUMMY_SIZE", formatCount(stats.getDummySize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_SIZE_DEDUPLICATION", formatCount(stats.getDedupSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_DATA_SIZE_NO_DEDUPLICATION", formatCount(stats.getNoDedupSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RECYCLE_BIN_SIZE", formatCount(stats.getRecycleSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_RECYCLE_BIN_FILE_COUNT", Long.valueOf(stats.getRecycleCount())), isShare);
		logMessage(path + Messages2.messages.getMessage("SHRINK_BLOCK_SAVED_SIZE", backupFile.getDestination().getName(), formatCount(stats.getShrinkSavedFrom()) + " => " + formatCount(stats.getShrinkSavedTo())),
			isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_BAK_FILES_SAVED", String.format("%.2f", Double.valueOf(stats.getBakSavedRatio() * 100.0)), formatCount(stats.getBakSavedSize())), isShare);
		logMessage(path + Messages2.messages.getMessage("INT_CHECK_TOTAL_BAK_FILES_SAVED", Integer.valueOf(stats.getTotalBakSaved())), isShare);
	}

	/**
	 * The flag only picks the log level; nothing else differs.
	 */
	private void logMessage(String msg, boolean isError)
	{
		if (isError) logger.warn(msg);
		else
			logger.info(msg);
	}

	/**
	 * Finds blocks whose migrated ranges overlap and removes the files stored in them. Records are
	 * sorted, and two neighbours with the same block id where the first ends after the second
	 * starts add that id once. Example: (7, 0-100) and (7, 50-150) add 7; (7, 0-100) and (7,
	 * 100-200) do not.
	 */
	private void checkDuplicateBlocks(AbstractCommandInfo backupFolder, com.ixdaria.obx.core.backup.file.BackupFile bakFile, BackupChangeSet changeSet) throws BackupFileException
	{
		int id;

		// id holds the last block added, so a run of overlapping records for one block adds it
		// once.
		id = -1;
		int size;
		size = duplicateBlocks.size();

		if (size <= 0)
		{
			return;
		}
		// Sorting puts records of one block together in start order, which the neighbour test
		// needs.
		duplicateBlocks.sort(entryOrder);
		ArrayList filteredList = new ArrayList();
		TripleIntRecord entry = null;
		for (TripleIntRecord duplicateBlock : (Iterable<TripleIntRecord>) duplicateBlocks)
		{
			if (entry != null)
			{
				if (entry != null && duplicateBlock.id != id && entry.id == duplicateBlock.id && entry.end > duplicateBlock.start) // same id with an overlapping range
				{
					filteredList.add(Integer.valueOf(duplicateBlock.id));
					id = duplicateBlock.id;
				}
			}
			entry = duplicateBlock;
		}
		// The lookup both lists the files of a block and tells whether index lookups are possible.
		CloudBasic backupReader = bakFile.getFileLookup();
		if (filteredList.size() <= 0)
		{
			return;
		}
		if (!backupReader.isEnabled())
		{
			return;
		}
		if (backupReader.isEnabled()) // check the backup set index
		{
			for (Iterator iterator = filteredList.iterator(); iterator.hasNext();)
			{
				int blockNumber = ((Integer) iterator.next()).intValue();
				// The stored number is a position in blockIndex, used to get the block's file and
				// block ids.
				BlockFile2 bb = (BlockFile2) blockIndex.get(blockNumber);
				// Every file of the block is removed, with the aborted flag checked between files.
				FileIterator2 fileList = backupReader.listFilesInBlock(bb.fileId, bb.blockId);
				try
				{
					while (fileList.hasNext())
					{
						checkAborted();
						removeMultiReferencedFile(backupFolder, fileList.nextFile(), changeSet, false, bakFile, false);
					}
				}
				finally
				{
					fileList.close();
				}
				// With cleanup enabled the block is marked so later cleanup treats it as handled.
				if (backupSetting.getSettings().isCleanUpEnabled() && !bb.isMarked())
				{
					bb.setMarked(true);
					blockIndex.set(blockNumber, bb);
				}
			}
			return;
		}
		// Collects the flagged blocks, sorts them and matches them against single-chunk files from
		// the full file list.
		for (Iterator iterator = filteredList.iterator(); iterator.hasNext();)
		{
			int blockNumber = ((Integer) iterator.next()).intValue();
			BlockFile2 bb = (BlockFile2) blockIndex.get(blockNumber);
			pendingBlocks.add(bb);
		}
		// Sorted before find, which searches with the same comparator.
		pendingBlocks.sort(blockComparator);
		FileIterator2 dataIt = backupReader.listAllFiles();
		try
		{
			while (dataIt.hasNext()) // search the physical block files
			{
				BackupFileEntry blockFile = dataIt.nextFile();
				List chunks = blockFile.getChunks();
				if (chunks.size() != 1) continue;
				// Only single-chunk files are matched; their block record is rebuilt from the
				// chunk's offset, length and flags.
				ChunkInfo ci = (ChunkInfo) chunks.get(0);
				long vol = ci.getOffset();
				int siz = ci.getLength();
				short fl = getBlockFlags(bakFile, vol);
				byte nextByte = ci.getFlags();
				int sh1 = 0;
				// The path checksum is computed with sub 0 and the file's legacy-path flag,
				// matching how block records store it.
				short sh2 = (short) ChunkPathBuilder.computeChecksum(blockFile.getBlockId(), sh1, blockFile.isLegacyPath());
				BlockFile2 chunk = new BlockFile2(blockFile.getFileId(), blockFile.getBlockId(), siz, fl, sh1, sh2, nextByte);
				// A hit means the file uses a flagged block; it is removed and, with cleanup
				// enabled, both the pending and the indexed record are marked.
				int key = pendingBlocks.find(chunk, blockComparator);
				if (key >= 0)
				{
					removeMultiReferencedFile(backupFolder, blockFile, changeSet, false, bakFile, true);
					if (backupSetting.getSettings().isCleanUpEnabled())
					{
						BlockFile2 bb = (BlockFile2) pendingBlocks.get(key);
						if (!bb.isMarked())
						{
							try
							{
								bb.setMarked(true);
								pendingBlocks.set(key, bb);
								// Failures while marking the indexed record are ignored, so a
								// missing index entry only leaves it unmarked.
								int indexKey = blockIndex.find(chunk, blockComparator);
								BlockFile2 indexed = (BlockFile2) blockIndex.get(indexKey);
								if (!indexed.isMarked())
								{
									indexed.setMarked(true);
									blockIndex.set(indexKey, indexed);
								}
							}
							catch (Throwable e)
							{
							}
						}
					}
				}
			}
		}
		finally
		{
			dataIt.close();
		}

		return;
	}

	/**
	 * Writes each folder count of pathMap into the backup set, only when shrinking may run and
	 * counts were gathered.
	 */
	public void applyPendingCounts(AbstractCommandInfo backupFolder) throws BackupException
	{
		if (!canRunShrinkBlock(backupFolder))
		{
			return;
		}
		// pathMap stays null unless something filled it.
		if (pathMap == null)
		{
			return;
		}
		for (Iterator iter = pathMap.entrySet().iterator(); iter.hasNext();)
		{
			Map.Entry e = (Map.Entry) iter.next();
			String folder_path;
			int count;
			folder_path = (String) e.getKey();
			count = ((Integer) e.getValue()).intValue();
			backupSet.setFileCount(folder_path, count);
		}
		return;
	}

	/**
	 * Replays removals recorded in the deleted-file log: each row's path index picks the main set
	 * ("") or a child backup file by name, the file id is resolved to a path and applied to the
	 * change set. Rows whose index or child is unknown are skipped.
	 */
	public void listFileIds(TemporaryTable backupFiles, BackupChangeSet changeSet) throws IOException
	{

		// A static switch turns the replay off.
		if (skipFileIdCheck)
		{
			return;
		}
		if (backupFiles == null) return;

		try
		{
			// keeps the SQLException handler below valid for the compiler
			if (false)
			{
				throw (SQLException) null;
			}
			for (Iterator iter = backupFiles.listAll(); iter.hasNext();)
			{
				checkAborted();
				TempRow rs = (TempRow) iter.next();
				// The row's path index must be a valid position in blockKeys; a null entry skips
				// the row.
				String rm = (String) blockKeys.get(rs.getIndex());
				if (rm == null) continue;
				CloudBasic backupSet1 = null;
				// The empty name stands for the main backup set.
				if ("".equals(rm))
				{
					backupSet1 = backupSet;
				}
				else
				{
					com.ixdaria.obx.core.backup.file.BackupFile sr = (com.ixdaria.obx.core.backup.file.BackupFile) backupFile.getFileMap().get(rm);
					if (sr == null) continue;
					backupSet1 = sr.getFileLookup();
				}
				String path = (String) null;
				// The path is resolved from the file id alone, since the row holds no path.
				path = backupSet1.resolvePath(path, rs.getFileId(), false);
				boolean existed = true;
				// Each applied change counts toward entryCount; every 1024 the lookup is flushed.
				if (backupSet1.applyToChangeSet(path, changeSet, existed, false))
				{
					++entryCount;
					if ((entryCount & 0x3FF) == 0) // segment flush
					{
						backupSet1.flush();
					}
				}
			}
		}
		catch (SQLException sqle)
		{
			throw new IOException("Failed to list FileID from temp table. Reason=" + ExceptionUtil.format(sqle, true));
		}
		return;
	}

	/**
	 * Recycles block files of blockIndex that no backup file referenced. It runs only with cleanup
	 * enabled and not on an immutable destination without a usable manager. Shared unmarked blocks
	 * are only counted; the rest go to checkPhysicalBlockFile.
	 */
	public void checkPhysicalBlocks(AbstractCommandInfo backupFolder, com.ixdaria.obx.core.backup.file.BackupFile bakFile, IntegrityStats indexStats, boolean canRecycleFile, boolean forProcessedFolder,
					boolean foldersChecked)
					throws BackupFileException
	{
		// The static switch skips physical cleanup entirely.
		if (skipPhysicalCheck)
		{
			return;
		}
		if (!backupSetting.getSettings().isCleanUpEnabled())
		{
			return;
		}
		AbstractDestination destination = bakFile.getDestination();
		// An immutable destination needs its own, non-retired manager; otherwise the step is
		// reported as skipped.
		if (destination.isImmutable())
		{
			DestCloudMap channels = bakFile.getCloudMap();
			CloudStorage sm = channels.getManagerById(Long.parseLong(destination.getID()));
			if (sm == null || sm.isRetired())
			{
				BackupSet backupSet2;
				backupSet2 = bakFile.getBackupSet();
				String destinationId = IntegrityCheckManager.describeBackupSet(backupSet2) + " - " + IntegrityCheckManager.describeDestination(destination);
				String message = Messages2.messages.getMessage("DESTINATION_IS_IMMUTABLE", backupFolder.getName());
				logger.report("IntegrityCheck.runCheckPhysicalBlockFile", Messages2.messages.getMessage("INT_CHECK_SKIPPED_PHYSICAL_BLOCK", destinationId, message));
				return;
			}
		}

		// without a backup file, each block is routed to the backup file it belongs to
		boolean routeBlock = bakFile == null;
		// reader keeps the last backup file's lookup so the finally block can flush it.
		CloudBasic reader = null;
		try
		{
			if (indexStats != null)
			{
				// Shared sizes are added from zero on each run, so the dedup size is reset first.
				indexStats.setDedupSize(0L);
			}
			for (Iterator it = blockIndex.iterator(); it.hasNext();)
			{
				checkAborted();
				BlockFile2 bf = (BlockFile2) it.next();
				// Each block is routed to the backup file named by its path index, falling back to
				// the main one.
				if (routeBlock)
				{
					bakFile = findBlockBackupFile(bf);
					if (bakFile == null) bakFile = backupFile;
				}
				else if (!isBlockInDestination(bf, bakFile.getFolderName()))
				{
					// A block of another destination is only processed when the file is writable,
					// the block is not shared and it has no known path, in which case it is
					// handled through the main backup file.
					int pbflg = 0;
					if (!bakFile.isReadOnly() && !bf.isShared() && getBlockDestinationId(bf) == null)
					{
						bakFile = backupFile;
						pbflg = 1;
					}
					if (pbflg == 0) continue;
				}
				DestCloudMap cloudMap = bakFile.getCloudMap();
				reader = bakFile.getFileLookup();
				// Unmarked shared blocks are never removed here; their size is counted, and a
				// warning logged when files may not be recycled.
				if (bf.isShared() && !bf.isMarked())
				{
					int ds = bf.getSharedSize();
					if (!canRecycleFile && ds > 0)
					{
						logger.warn("Shared block data (size=" + ds + ") is included in backup data. " + bf.toString());
					}
					if (indexStats != null)
					{
						indexStats.addSharedSize(ds);
						indexStats.addBlockDataSize(bf.size);
					}
				}
				else
				{
					// Blocks that are not shared, or shared but marked, are recycled by
					// checkPhysicalBlockFile.
					checkPhysicalBlockFile(backupFolder, cloudMap, bakFile, indexStats, bf, canRecycleFile, forProcessedFolder, foldersChecked);
				}
			}
		}
		finally
		{
			// Flushed even on failure so pending truncations are written.
			if (reader != null)
			{
				reader.flush();
			}
		}
		return;
	}

	/**
	 * Maps the block's stored path index to its path, or null when the index is out of range.
	 */
	private String getBlockDestinationId(BlockFile2 block)
	{
		int idx = block.getDestinationId();
		if (idx >= 0 && idx < blockKeys.size())
		{
			return (String) blockKeys.get(idx);
		}
		return null;
	}

	/**
	 * True only when the block's path equals folderName; a null folder name means the main backup
	 * file (""), and a block with no path is never in any destination.
	 */
	public boolean isBlockInDestination(BlockFile2 block, String folderName)
	{
		String rk = getBlockDestinationId(block);
		if (rk == null)
		{
			return false;
		}
		if (folderName == null)
		{
			folderName = "";
		}
		return folderName.equals(rk);
	}

	/**
	 * Returns the backup file holding the block: the main one for "", a child by name otherwise,
	 * or null when the path or child is unknown.
	 */
	public com.ixdaria.obx.core.backup.file.BackupFile findBlockBackupFile(BlockFile2 block)
	{
		String rk = getBlockDestinationId(block);
		if (rk == null)
		{
			return null;
		}
		if ("".equals(rk))
		{
			return backupFile;
		}
		com.ixdaria.obx.core.backup.file.BackupFile sr = (com.ixdaria.obx.core.backup.file.BackupFile) backupFile.getFileMap().get(rk);
		if (sr == null)
		{
			return null;
		}
		return sr;
	}

	/**
	 * Recycles one block file and returns whether it was recycled. Deleted blocks are skipped; the
	 * path is rebuilt from the block's ids, and when folders were not checked the lookup's data
	 * size for the block is truncated.
	 */
	private boolean checkPhysicalBlockFile(AbstractCommandInfo backupFolder, DestCloudMap cloudMap, com.ixdaria.obx.core.backup.file.BackupFile bakFile, IntegrityStats indexStats, BlockFile2 block,
					boolean canRecycleFile, boolean forProcessedFolder, boolean foldersChecked)
					throws BackupFileException
	{
		boolean removed = false;
		if (block.isDeleted()) return false;
		CloudBasic backupReader = bakFile.getFileLookup();
		// The stored path checksum tells which path layout the block uses: if it equals the legacy
		// computation, the legacy path is built.
		boolean legacyChecksum = block.pathChecksum == ChunkPathBuilder.computeChecksum(block.blockId, block.subIndex, true);
		String blockPath = backupReader.buildPath(block.fileId, "", "F", block.fileId, block.subIndex, block.blockId, legacyChecksum, block.flags);
		// The manager is chosen by the block's destination key, so multi-destination sets recycle
		// on the right store.
		CloudStorage sm = cloudMap.lookupManager(block.destinationKey);
		// When files may not be recycled, the removal is still logged as a file missing from the
		// index.
		if (!canRecycleFile)
		{
			String message = Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", backupFolder.getName(), new Object[] { blockPath });
			logger.info(message);
			logger.debug(message);
		}
		// foldersChecked passes as force, which makes recycleFileIfAllowed report success without
		// recycling.
		removed = recycleFileIfAllowed(sm, blockPath, foldersChecked, bakFile.isRecycleBinEnabled() && !bakFile.isReadOnly(), bakFile.getCompressionType());
		// A positive data size means the lookup still records data for the block, and it is cut to
		// that size.
		if (!foldersChecked)
		{
			if (backupReader.isEnabled())
			{
				long vsz = backupReader.computeDataSize(BackupFileEntry.fromName(block.fileId), block.blockId, block.subIndex);
				if (vsz > 0)
				{
					backupReader.truncate(vsz);
				}
			}
		}
		// Statistics are updated only outside processed-folder runs and only when the file was
		// recycled.
		if (!forProcessedFolder)
		{
			if (removed && indexStats != null)
			{
				setCount(indexStats, block.size);
				indexStats.increment();
			}
		}
		return removed;
	}

	/**
	 * Reads the destination key stored for the given offset in the cloud map; the name says flags
	 * but the value is that key.
	 */
	private short getBlockFlags(com.ixdaria.obx.core.backup.file.BackupFile bakFile, long offset)
	{
		DestCloudMap cloudMap = bakFile.getCloudMap();
		return cloudMap.getDestinationKey(offset);
	}

	/**
	 * Runs the V2 file id check once migration has finished, or earlier when the property forces
	 * it.
	 */
	private void checkV2FileIdsIfNeeded(AbstractCommandInfo backupFolder, com.ixdaria.obx.core.backup.file.BackupFile bakFile, BackupChangeSet changeSet, boolean hostSpecificFilePaths, boolean migrationFinished)
					throws BackupFileException
	{
		// Both conditions false ends the call with no work.
		if (!migrationFinished && !fixMissingV2FileIdInMigrateTable) return;
		checkV2FileIds(backupFolder, bakFile, this, logger, changeSet, hostSpecificFilePaths);
	}
	private boolean resultFlag;
	private CheckProgress progress = null;
	private boolean processed = false;

	/**
	 * For each V3 file the reader lists as missing its V2 id: a V2 id of 0 or less means the V2
	 * file is gone, so the V3 entry is removed too, otherwise the V2 id is linked. With a checker
	 * the removal goes through its removeNotInDestFile and aborts are honoured; without one the
	 * reader removes the entry directly.
	 */
	public static void checkV2FileIds(AbstractCommandInfo backupFolder, com.ixdaria.obx.core.backup.file.BackupFile indexFile, IntegrityChecker checker, BackupSession log, BackupChangeSet changeSet, boolean isRemoveFile)
	    throws BackupFileException
	{
		if( indexFile == null )
		{
			return;
		}

		// A null index file or a null result list ends the call with no work.
		CloudBasic fileReader = indexFile.getReader();
		FileIdMissingResultIterator result = fileReader.listMissingV2FileIds();

		if( result == null )
		{
			return;
		}
		String subIndexInfo = indexFile.isSubIndex() ? " (subindex: " + indexFile.getSubIndexId() + ")" : "";
		try
		{
			while( result.hasNext() )
			{
				if( checker != null )
					checker.checkAborted();

				FileIdMissingEntry e = result.nextFileId();

				if( e.getV2FileId() <= 0 )
				{
					// Remove the V3 Backup File because we cannot determine the v2 fileId.
					BackupEntry v3File = fileReader.getEntry( (String) null, e.getV3FileId(), false );

					String reason = "v2 backup file is already removed. Remove v3 backup file too.";
					log.info( reason + " " + v3File.toString() );
					// Removal through the checker logs it with its reason and honours the
					// deleted-file log.
					if( checker != null )
					{
						checker.removeNotInDestFile( backupFolder, v3File, changeSet, isRemoveFile, indexFile, true, reason );
					}
					else
					{
						fileReader.removeEntry( v3File, changeSet, true, false );
					}
				}
				else
				{
					// The V2 id is linked in the reader's table; nothing is removed.
					log.info( "Add missing v2 file ID " + e.getV2FileId() + " for v3 file ID " + e.getV3FileId() + subIndexInfo );
					fileReader.addV2FileId( e.getV2FileId(), e.getV3FileId() );
				}
			}
		}
		finally
		{
			result.close();
		}
	}

	/**
	 * Rewrites each V2 chunk offset the reader lists as incorrect with the corrected raw offset,
	 * logging each change; off unless the property is set.
	 */
	private void fixV2ChunkOffsets(com.ixdaria.obx.core.backup.file.BackupFile indexFile)
			throws BackupException, IntegrityCheckException
	{
		if( !fixIncorrectV2ChunkOffset )
		{
			return;
		}

		if( indexFile == null )
		{
			return;
		}

		CloudBasic fileReader = indexFile.getReader();
		// A null result list means nothing to fix.
		ChunkIncorrectResultIterator result = fileReader.listIncorrectV2ChunkOffsets();

		if( result == null )
		{
			return;
		}
		String subIndexInfo = indexFile.isSubIndex() ? " (subindex: " + indexFile.getSubIndexId() + ")" : "";
		while( result.hasNext() )
		{
			checkAborted();
			ChunkRawOffsetRecord e = result.nextChunk();
			String msg = "Fix incorrect v2 chunk offset" + subIndexInfo + ": " + e.toString();
			logger.info( msg );
			fileReader.fixV2ChunkOffset( e.getChunkId(), e.getCorrectRawOffset() );
		}
	}

	/**
	 * Logs start and end around the reader's own unreferenced-entry check; a null index file is
	 * skipped.
	 */
	private void checkUnreferencedEntries( com.ixdaria.obx.core.backup.file.BackupFile indexFile )
	    throws BackupException, IntegrityCheckException
	{
		checkAborted();

		if( indexFile == null )
		{
			return;
		}

		String subIndexInfo = indexFile.isSubIndex() ? " (subindex: " + indexFile.getSubIndexId() + ")" : "";

		logger.info( "Start checking unreferenced entries" + subIndexInfo );

		CloudBasic fileReader = indexFile.getReader();

		fileReader.checkUnreferencedEntries();

		logger.info( "End checking unreferenced entries" + subIndexInfo );
	}

	/**
	 * Starts the sub-index checks with a cutoff time: -1 unless the check is progressive.
	 * Progressive checks use the server's interval in days, 60 when the user has no server
	 * settings, and no cutoff when the server turned progressive checks off. Example: 60 days
	 * gives startTime minus 5184000000 ms.
	 */
	private void checkFileWithDicCutoff( AbstractCommandInfo backupFolder, File indexSetFolder, BackupChangeSet changeSet, com.ixdaria.obx.core.backup.file.CloudBackupIndex shadowIndexFile, IntegrityStats stats )
	    throws IOException
	{
		long dic;
		dic = -1;

		// The interval is -1 when the server disables progressive checks, which leaves dic at -1.
		if( backupSetting.getCheckOptions().isProgressive() )
		{
			User u = backupFolder.getUser();
			ServerSettings ps = u != null ? u.getServerSettings() : null;
			int interval = ps == null ? 60 : ( ps.isProgressiveDICEnabled() ? ps.getProgressiveDICInterval() : -1 );
			if( interval >= 0 )
				dic = startTime - ( ( (long) interval ) * 24l * 3600l * 1000l );
		}

		// The main backup file and an empty path start the walk; removals are not log-only.
		checkSubIndexes( backupFolder, "", indexSetFolder, dic, changeSet, false, backupFile, shadowIndexFile, stats );
	}

	/**
	 * Returns the job names to check: every sub-index name in default order, or just "Current"
	 * when not asked for or when the check covers the current data only.
	 */
	private List listSubIndexes( boolean accessSubIndex )
	    throws BackupException
	{
		List subIndexes;

		// Sorted so jobs are checked in a fixed order.
		if( accessSubIndex && !backupSetting.getCheckOptions().isCurrentOnly() )
		{
			subIndexes = backupSet.listSubIndexNames();
			subIndexes.sort( BfsConstants.defaultComparator );
		}
		else
		{
			// A one-element list holding "Current".
			subIndexes = new ArrayList( 1 );
			subIndexes.add( "Current" );
		}

		return subIndexes;
	}

	/**
	 * Checks the main index ("") and each sub index in SubIndexFolderComparator order. Per index
	 * it opens the index, marks it incomplete, runs fixes, CRC and cache set-up when not
	 * migrating, calls checkIntegrity per job name and runs the repair steps; the finally block
	 * marks it completed and queues its close task.
	 */
	private void checkSubIndexes( AbstractCommandInfo backupFolder, String path, File indexSetFolder, long dic, BackupChangeSet changeSet, boolean isRemoveFile, com.ixdaria.obx.core.backup.file.BackupFile indexFile,
	                              com.ixdaria.obx.core.backup.file.CloudBackupIndex shadowIndexFile, IntegrityStats stats )
	    throws IOException
	{
		// A shadow index means entries are copied into a new index while checked, which limits
		// what may run.
		boolean isMigrating = shadowIndexFile != null;

		if( isMigrating )
		{
			if( backupSetting.isCrcCheck() )
			{
				logger.warn( Messages2.resources.getMessage( "INT_CHECK_SKIP_CRC" ) );
			}

			// While migrating, CRC checking is turned off by replacing the settings.
			backupSetting = new JobSettings( backupSetting.getCheckOptions(), backupSetting.isBackup(), false, backupSetting.isReadOnly(), true );
		}

		List subindexes = new ArrayList();
		subindexes.addAll( indexFile.getSubIndexIds() );

		// The main index is always checked even if the list of sub indexes leaves it out.
		if( !subindexes.contains( "" ) )
		{
			subindexes.add( "" );
		}

		Collections.sort( subindexes, SubIndexFolderComparator.DEFAULT );

		// Shadow sub indexes are opened per id below only when migrating.
		HashMap shadowSubIndexes = isMigrating ? shadowIndexFile.getSubIndexFiles() : null;

		Object subIndexIdPrev = null;
		Object shadowSubIndexIdPrev = null;
		Object shadowSubIndexIdNext = null;

		for( String subIndexId : (List<String>) subindexes )
		{
			checkAborted();

			// An empty or null id means the main index; any other id opens that sub index.
			boolean aSubIndex = subIndexId != null && !"".equals( subIndexId );
			boolean success = false;
			com.ixdaria.obx.core.backup.file.CloudBackupIndex shadowSubIndexFile = null;

			com.ixdaria.obx.core.backup.file.BackupFile indexFile2;

			if( aSubIndex )
			{
				indexFile2 = indexFile.openSubIndex( subIndexId, indexFile.getIndexFolder(), true, backupSetting.isReadOnly(), indexFile.getOptions(), false );

				if( isMigrating )
				{
					shadowSubIndexFile = (com.ixdaria.obx.core.backup.file.CloudBackupIndex) shadowIndexFile.openSubIndex( subIndexId, shadowIndexFile.getIndexFolder(), true, backupSetting.isReadOnly(), shadowIndexFile.getOptions() );
				}
			}
			else
			{
				indexFile2 = indexFile;

				if( isMigrating )
				{
					shadowSubIndexFile = shadowIndexFile;
				}
			}

			// The log category follows the job type: backup or integrity check.
			JobCategory logLevel = backupSetting.isBackup() ? JobCategory.BACKUP : JobCategory.INTEGRITY_CHECK;

			// Writable indexes get a log and an INCOMPLETE status, set back to COMPLETED in the
			// finally block.
			if( indexFile2.getReader().isWritable() )
			{
				indexFile2.startLog( indexFile.getBackupSetId(), logLevel, backupFolder.getLogFolder(), backupFolder.getJobId(), false );
				indexFile2.getReader().setCheckStatus( CheckStatus.INCOMPLETE.getValue() );
			}

			if( shadowSubIndexFile != null && shadowSubIndexFile.getReader().isWritable() )
			{
				shadowSubIndexFile.startLog( indexFile.getBackupSetId(), logLevel, backupFolder.getLogFolder(), backupFolder.getJobId(), false );
			}

			AbstractDestination destination = indexFile.getDestination();
			IntegrityStats statsForIndex = new IntegrityStats( destination.getID(), destination.getName() );

			// With repair enabled, removals are logged to a temp table and replayed later by
			// listFileIds.
			if( tempIndexDb != null && indexFile2.getReader().isWritable() && backupSetting.getCheckOptions().isRepairEnabled() )
			{
				deletedFileLog = tempIndexDb.openTable( DeletedFileEntry.class, 0 );
			}
			try
			{
				if( !isMigrating )
				{
					// Fix order: missing jobs, invalid migrations, chunk offsets, then the dedup
					// check told whether migrations were removed.
					fixMissingBackupJobs( indexFile2 );
					long count = removeInvalidMigrations( indexFile2 );
					fixV2ChunkOffsets( indexFile2 );
					runDedupCheck( backupFolder, indexFile2, changeSet, isMigrating, count > 0 );
					// check unreferenced entries in Backup File database
					checkUnreferencedEntries( indexFile2 );

					// CRC errors are wrapped as IOException; an IOException is rethrown as it is.
					if( backupSetting.isCrcCheck() )
					{
						try
						{
							verifyCrc( backupFolder, destination.getID(), indexFile2, indexSetFolder, changeSet, shadowSubIndexFile != null );
						}
						catch( Throwable t )
						{
							if( t instanceof IOException )
							{
								throw (IOException) t;
							}
							throw new IOException( "Fail to verify CRC", t );
						}
					}

					// The in-memory chunk cache is filled from the reader's primary and secondary
					// chunk lists before entries are checked.
					if( bytesBlockList != null )
					{
						if( indexFile2.getReader().isWritable() )
						{
							try
							{
								boolean needSort = false;

								ResultSetIterator i = indexFile2.getReader().listPrimaryChunks();
								// The query text is stored in blockKeys and its position used as
								// the version field of each cached chunk.
								int version = indexOfPath( i.getQueryText() );

								try
								{
									while( i.hasNext() )
									{
										ResultSet r = i.nextResult();
										// Primary chunks are stored with the delta flag false and
										// code -1, a code that lookups treat as no result yet.
										ChunkRecord block = new ChunkRecord( r.getLong( 1 ), version, false, -1 );
										needSort |= bytesBlockList.add( block );
									}
								}
								finally
								{
									i.close();
								}

								i = indexFile2.getReader().listSecondaryChunks();
								version = indexOfPath( i.getQueryText() );
								try
								{
									while( i.hasNext() )
									{
										ResultSet r = i.nextResult();
										// Secondary chunks use the delta flag true, so they sort
										// apart from primary ones.
										ChunkRecord block = new ChunkRecord( r.getLong( 1 ), version, true, -1 );
										needSort |= bytesBlockList.add( block );
									}
								}
								finally
								{
									i.close();
								}

								// The list is sorted only when an add reported that order may have
								// changed.
								if( needSort )
								{
									bytesBlockList.sort( chunkComparator );
								}
							}
							catch( Throwable t )
							{
								throw new IOException( "Failed to pre-cached chunk to BytesBlockList. Error=" + ExceptionUtil.describe( t ) );
							}
						}
					}
				}

				// Each job name from listSubIndexes is checked against this index with the same
				// statistics.
				Iterator I = listSubIndexes( isMigrating ).iterator();
				while( I.hasNext() )
				{
					checkAborted();
					String oldIdInfo = ( String ) I.next();
					checkIntegrity( backupFolder, oldIdInfo, path, indexSetFolder, dic, changeSet, isRemoveFile, indexFile2, shadowSubIndexFile, statsForIndex );
				}

				// Repair steps only run when repair is enabled.
				if( backupSetting.getCheckOptions().isRepairEnabled() )
				{
					if( !isMigrating )
					{
						// Resets the block index table of the reader before blocks are
						// re-recorded.
						indexFile2.getReader().updateAllBlockIndex( "1100", false );
					}

					if( !isMigrating )
					{
						// Blocks still referenced by this index and owned by it, or owned by no
						// path, are updated again with their size and this sub-index id.
						int i = 0;
						while( i < blockIndex.size() )
						{
							BlockFile2 b = (BlockFile2) blockIndex.get( i );
							if( !b.isRemoved() )
							{
								String destId = getBlockDestinationId( b );

								if( ( destId == null || destId.equals( subIndexId ) ) && indexFile2.getReader().countReferences( BackupEntry.decodeId( b.fileId ), b.offset, b.length ) > 0 )
								{
									// The reloaded flag is saved and restored because
									// updateBlockIndex may change it.
									boolean reloaded = b.reloaded;
									updateBlockIndex( b, 0, b.size, subIndexId );
									b.reloaded = reloaded;
									blockIndex.set( i, b );
								}
							}
							i++;
						}
					}

					// Overlaps in migrated ranges are handled before shrinking, so shrinking sees
					// cleaned blocks.
					checkDuplicateBlocks( backupFolder, indexFile2, changeSet );

					// Shrinking is skipped while migrating and when the second-pass flag is set.
					if( !isMigrating && !secondPassFlag )
					{
						shrinkBackupFile( backupFolder, indexFile2, statsForIndex );
					}

					// Removals deferred during the entry checks are applied now.
					if( deletedFileLog != null )
					{
						listFileIds( deletedFileLog, changeSet );
					}

					// Physical cleanup runs last, after all references were recorded.
					if( backupSetting.getCheckOptions().isPhysicalCheck() )
					{
						checkPhysicalBlocks( backupFolder, indexFile2, statsForIndex, false, false, firstPassFlag );
					}
				}
				success = resultFlag;
			}
			finally
			{
				// Runs even on failure so the index is marked completed and gets a close task.
				if( indexFile2 != null )
				{
					if( indexFile2.getReader().isWritable() )
					{
						indexFile2.getReader().setCheckStatus( CheckStatus.COMPLETED.getValue() );
					}

					// The current sub index defers its log flush to a close task; other indexes
					// end their logs, merge statistics and log a summary now.
					if( !isMigrating && indexFile.currentSubIndexId != null && subIndexId.equals( indexFile.currentSubIndexId ) )
					{
						fillStatsFromCounters( statsForIndex, changeSet, indexFile2 );
						indexFile2.addCloseTask( new SubIndexLogFlushTask( this, statsForIndex, indexFile2, stats, aSubIndex, subIndexId ) );
					}
					else
					{
						// A non-empty id ends the sub-index log, copies file times and adds the
						// statistics to the overall result.
						fillStatsFromCounters( statsForIndex, changeSet, indexFile2 );

						if( aSubIndex )
						{
							indexFile2.endLog( true, success, true, false, false, backupSetting.isKeepLog() );
							copyFileTimes( statsForIndex, indexFile2 );

							stats.merge( statsForIndex );
							logSummary( aSubIndex ? statsForIndex : stats, subIndexId );
						}

						// Every index gets a close task that holds its statistics.
						indexFile2.addCloseTask( new SubIndexCloseTask( this, statsForIndex, indexFile2, stats, aSubIndex, subIndexId ) );
					}

					if( deletedFileLog != null )
					{
						deletedFileLog = null;
					}
				}
			}
		}
	}

	/**
	 * Runs CrcChecker over the index and removes each entry whose CRC failed. A BAK file that
	 * cannot be downloaded and is known by name in blockIndex is only warned about unless
	 * markCorruptedIfFileNotExist is set. The checker is closed in the finally block.
	 */
	private void verifyCrc( AbstractCommandInfo backupFolder, String destinationId, com.ixdaria.obx.core.backup.file.BackupFile indexFile, File indexSetFolder, BackupChangeSet changeSet, boolean isMoving )
	    throws IOException
	{
		// The checker shares this instance, the log, the temp database and the debug flag.
		IntegrityChecker2 crcChecker = new CrcChecker( this, logger, tempIndexDb, backupFolder, destinationId, indexFile, indexSetFolder, debugEnabled );

		try
		{
			crcChecker.run();
			checkAborted();
			// Errors are read only after run returns and the abort flag is checked.
			CloseableIterator i = crcChecker.getOptions();
			try
			{
				while( i.hasNext() )
				{
					CrcError error = (CrcError) i.next();

					// With the property off, download failures of listed BAK files get special
					// handling.
					if( !markCorruptedIfFileNotExist )
					{
						Throwable t = error.cause;
						// Only a BlockAccessException caused by UnsafeDownloadException takes this
						// path.
						if( t instanceof BlockAccessException && com.ixdaria.afc.util.ThrowableUtil.isCausedBy( t.getCause(), UnsafeDownloadException.class ) )
						{
							// A BAK file known to the block index that cannot be downloaded is only reported, not removed
							BakFileInfo info = ( (BlockAccessException) t ).getDetails();
							String name     = info.getName();
							// The extension after the dot gives the block index; ".b07" gives 7,
							// and ".bak" fails to parse and stays 0.
							String suffix   = FileUtil.split( FileUtil.getName( name ), "." )[1];
							byte type = 0;
							try
							{
								type = Byte.parseByte( suffix.substring( 1, 3 ), 10 );
							}
							catch( NumberFormatException e )
							{
								// skip
							}

							// A block record is built from the failure details so it can be found
							// in blockIndex.
							BlockFile2 block = new BlockFile2( BackupEntry.encodeId( info.getFileId() ), info.getOffset(), -1, getBlockFlags( backupFile, info.getType() ), info.getLength(), (short) -1, type );
							int index = blockIndex.search( block, blockComparator );
							// Only a block found in blockIndex whose BAK file name equals the
							// failed name is spared; other failures remove the entry.
							if( index >= 0 && name.equals( ( (BlockFile2) blockIndex.get( index ) ).getBakFileName( backupSet.getId() ) ) )
							{
								logger.warn( "BAK file \"" + name + "\" can be listed but cannot be downloaded from destination. Error=" + ExceptionUtil.describe( t, true ) );
								continue;
							}
						}
					}

					// The entry is added to the change set before removal.
					BackupEntry f2 = error.file;
					changeSet.add( f2 );

					// moving passes as logOnly, so while a shadow index exists the entry is only
					// logged.
					removeNotInDestFile( backupFolder, f2, changeSet, isMoving, backupFile, false, "CRC Check Fail" );
					// The checker forgets the entry so it is not reported again.
					crcChecker.remove( f2 );
				}
			}
			finally
			{
				i.close();
			}

		}
		finally
		{
			crcChecker.close();
		}
	}

	/**
	 * Says whether a directory still needs checking: false for an empty dir, without a temp
	 * database, when the cached table already holds a path starting with it, or when it and its
	 * parents exist in the backup set before the cutoff. Parents are checked recursively; the root
	 * call caches the confirmed path.
	 */
	private boolean needsPathCheck( AbstractCommandInfo backupFolder, FileLookup backupSet, long dic, String dir, String old, boolean isRoot, boolean isParent, TemporaryTable indexTable )
	    throws BackupException
	{
		// Empty or null directories never need checks.
		if( dir == null || "".equals( dir ) )
			return false;

		if( tempIndexDb == null )
			return false;

		// The cached key is dir plus old, or dir with a trailing separator when old is null.
		String fullPath = old != null ? dir + old : dir + FileUtil.getSeparator( dir );
		PathInfo key = new PathInfo( fullPath );

		// The table is fetched once per call chain and passed down to the recursive calls.
		if( indexTable == null )
			indexTable = getIndexFor( dic );

		PathInfo info = (PathInfo) indexTable.findBy( key );
		String path = info != null ? info.getPath() : null;

		// A cached path under the key means this directory was already confirmed.
		if( path != null && path.startsWith( fullPath ) )
			return false;

		// A found directory is confirmed only if its parent is too; the root directory ends the
		// recursion.
		if( backupSet.lookup( dic, dir ) >= 0 )
		{
			dir = FileUtil.getParent( dir );

			if( dir == null ) // root dir
				return false;

			// Only the first call inserts the key, so one entry covers the whole chain.
			if( !needsPathCheck( backupFolder, backupSet, dic, dir, old, false, true, indexTable ) )
			{
				if( isRoot )
					indexTable.insert( key );

				return false;
			}
		}

		// Reached when the directory is missing before the cutoff or a parent needs checking.
		return true;
	}

	/**
	 * Records of three ints used for block lists.
	 */
	public BlockList blockList = new BlockList(new TripleIntRecord());

	/**
	 * Checks each index entry of one job, removing entries whose data is missing, corrupted or
	 * invalid. With a target index it walks the path's entries and copies survivors into the
	 * target, otherwise it iterates the whole index. Afterwards unreferenced physical files are
	 * removed and the index may be vacuumed.
	 */
	private void checkIntegrity(AbstractCommandInfo folder, String backupJob, String path, File workDir, long timestamp,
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
		// Entry checks specific to the newer Exchange Online layout need that set type, entry
		// check support in the main index and index version 1 or later.
		boolean newExchangeFormat = "Office 365 Exchange Online".equals(backupSet.getType())
				&& mainIndex.supportsEntryCheck()
				&& com.ixdaria.ani.util.VersionUtil.compare(index.getVersion(), "1") >= 0;
		String rootPath = index.getRootPath();
		// Copying into a target index means the index is being rebuilt.
		boolean rebuilding = targetIndex != null;
		String separator = "/";
		String dataPath = null;
		int physicalCount = 0;
		PhysicalFileList physicalFiles = null;
		// Physical files of the job are listed only when asked for; each referenced chunk is then
		// marked so the rest can be removed.
		if (checkPhysicalFiles)
		{
			dataPath = index.getDataPath(backupJob, path, "T", "-1", 0, -1, true, (byte)0);
			physicalFiles = loadPhysicalFiles(dataPath, workDir);
		}
		AtomicLong totalCount = new AtomicLong(0L);
		long processed = 0L;
		boolean migratedSet = isMigratedBackupSet(currentIndex.getBackupSetConfig());
		try
		{
			IndexIterator entries;
			// Rebuilding walks one folder level at a time and recurses on directories; otherwise a
			// flat walk reports the total count for progress.
			if (targetIndex != null)
			{
				entries = index.iterateEntries(backupJob, path, new EntryFilter(), false, backupSetting.isReadOnlyMode());
				entries.setRecursive(false);
			}
			else
			{
				entries = index.iterateAll(-1L, totalCount);
				reportProgress(0L, totalCount.get(), logger);
			}
			boolean countUpdate = false;
			// Stays null until the walk ends or a good data entry is seen; the finally block
			// stores it in the index.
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
						// Reaching the end without any counted data entry records "ALL".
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
						// An error while advancing is logged as index corruption and stops the
						// walk for this job.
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
					// Progress is logged once per 4096 entries that are not removed, using the low
					// 12 bits of the count.
					IndexRecord record = entries.nextEntry();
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
					// Entries that failed to load are handled first; skipped entries then stop
					// there.
					Exception error = record.getError();
					if (error != null)
					{
						handleEntryError(folder, record, changeSet, rebuilding, currentIndex, countUpdate, error);
					}
					// Skipped and removed entries take no further checks.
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
						// Extra checks for V6-migrated data entries when the property is on.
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
							// An entry of exactly 33554432 bytes with one chunk counts as holding
							// only its first chunk when its data is not compressed or its sizes
							// differ.
							List chunks = record.getChunks();
							com.ixdaria.afc.io.StreamSettings settings = new com.ixdaria.afc.io.StreamSettings();
							settings.load(record.getCryptoSettings());
							// Such an entry is removed as corrupted, with a commit every 1024
							// changes.
							if (33554432L == record.getSize() && chunks != null && chunks.size() == 1
									&& (!settings.isCompressed() || record.getSize() != record.getOriginalSize()))
							{
								removed = true;
								String reason = "Index contains 1st chunk only";
								logger.logDetail(reason + ": info = " + record.toString());
								removeCorruptedFile(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
										reason);
								if ((++entryCount & 0x3ff) == 0)
								{
									index.commit();
								}
								continue;
							}
						}
						// Entries reaching here are added to the change set before further checks.
						changeSet.add(record);
						// Placement, size and dangling checks run only on a full walk of an index
						// that supports entry checks.
						if (targetIndex == null && index.supportsEntryCheck())
						{
							// An entry in a sub index that another sub index should hold is
							// removed; directories still go on to the directory handling.
							if (currentIndex.isSubIndex())
							{
								com.ixdaria.obx.core.backup.file.BackupFile expectedIndex =
									backupFile.resolveSubIndex((BackupEntry)record);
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
							// A compressed entry whose compressed size is known and checked cannot
							// be zero.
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
								// A dangling entry is removed; directories still continue to the
								// directory checks.
								if (isDanglingEntry(folder, index, record.getBackupTime(), record.getEntryId(),
										rootPath, true, record.isDir(), null))
								{
									removed = true;
									removeDanglingFile(folder, record, changeSet, rebuilding, currentIndex,
											countUpdate);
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
						// Directories are copied and walked when rebuilding, checked for Exchange
						// metadata, and counted when data checks are off; they never reach the
						// data checks.
						if (record.isDir())
						{
							if (targetIndex != null)
							{
								// When the copy does not happen, the entry's sub index is resolved
								// instead.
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
								// If the metadata is missing in the job, an earlier job's copy is
								// looked for.
								if (metadata == null && record.getBackupTime() != 0L)
								{
									metadata = index.findEntryBefore(
											IndexRecord.formatJobName(record.getBackupTime() - 1L), metadataPath,
											false, true);
								}
								// A missing or invalid metadata file marks the meta folder entry
								// as removed.
								if (metadata == null || isMetadataInvalid(folder, currentIndex, metadata))
								{
									removed = true;
								}
							}
							if (!backupSetting.getCheckLevel().isDataCheckEnabled())
							{
								addEntryStatistics(statistics, index, record);
							}
							continue;
						}
						// With data checks off, a file only adds to the statistics.
						if (!backupSetting.getCheckLevel().isDataCheckEnabled())
						{
							addEntryStatistics(statistics, index, record);
							continue;
						}
						// checkBackupFile fills chunkFiles with the physical files found for the
						// entry.
						ArrayList chunkFiles = new ArrayList<>(128);
						CheckResult result = checkBackupFile(folder, record, physicalFiles, chunkFiles, currentIndex,
								targetIndex);
						// Links are judged by the strict link check only; an exception counts as
						// invalid.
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
						// Temporary files are dropped when rebuilding.
						if (targetIndex != null && record.isTemp())
						{
							removed = true;
							removeFileWithReason(folder, record, changeSet, rebuilding, currentIndex, countUpdate,
									"Temp File. bf = " + record.toString());
							continue;
						}
						// Only data files go on to the status and size checks.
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
							// Full checksums look for a source entry of one type; others try two
							// types in order.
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
							// No source entry means the checksum file is left over and is treated
							// as missing from the destination.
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
						// Failure statuses map to different removal messages; an incomplete entry
						// gets its own message, and any other failure the generic one with the
						// result's message.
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
						// A link target that fails the strict check is removed.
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
						// Exchange raw and history files under an obsolete path are removed as
						// dangling.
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
						// Delta config and delta files must carry one fixed crypto setting; a
						// different value is rewritten and committed at once.
						if (record.isDeltaConfig() || record.isDeltaFile())
						{
							String oldCrypto = record.getCryptoSettings();
							if (!"562949953429505".equals(oldCrypto))
							{
								record.setCryptoSettings("562949953429505");
								index.updateEntry(record);
								index.commit();
								logger.logDetail("Update crypto for delta config file. old=" + oldCrypto + ", new="
										+ record.getCryptoSettings() + ", " + record.toString());
							}
						}
						// The entry's size must equal the sum of its physical chunk sizes; 300
						// bytes with chunks of 100 and 200 match.
						long totalChunkSize = 0L;
						for (PhysicalFile chunk : (ArrayList<PhysicalFile>)chunkFiles)
						{
							totalChunkSize += chunk.getSize();
						}
						// Unchecked sizes and a skipped physical check count as matching.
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
						// Quick checks skip size repair, statistics and marking of physical files.
						if (!backupSetting.isQuickCheck())
						{
							// A wrong size goes to repairFileSize, which reports whether the entry
							// was removed.
							if (!sizeMatched)
							{
								String message = "[IntegrityCheck.checkIntegrity] File Size of \"" + record.getPath()
										+ "\" is NOT correct.";
								if (debugEnabled)
								{
									System.out.println(message);
								}
								logger.logDetail(message);
								// The repair is told whether a target index exists.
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
							// Only entries with a correct size add to the statistics.
							addEntryStatistics(statistics, index, record);
							// Each chunk with a file key is marked as referenced; the list is
							// flushed every 1024 marks.
							if (checkPhysicalFiles)
							{
								for (PhysicalFile chunk : (ArrayList<PhysicalFile>)chunkFiles)
								{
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
						// Removals are committed once here; an entry that stayed and is complete
						// sets the checked marker to "-1".
						if (removed)
						{
							commitRemoval(backupSet, folder, record, currentIndex, countUpdate);
						}
						else if (!record.isRemoved() && !record.isDir() && !record.isTemp() && record.isComplete()
								&& !record.isSizeUnchecked())
						{
							checkedUpTo = "-1";
						}
						// When rebuilding, a file is either recorded as removed in the target or
						// copied there.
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
				// The walk is closed, then the path table opened by getIndexFor is cleaned up and
				// its id reset.
				entries.close();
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
				// The marker goes to the target index when rebuilding, else to the current one; a
				// walk that ends with no marker writes nothing.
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
				// Files still unmarked after the walk were not referenced; read-only destinations
				// and ignored names are left alone.
				DestinationStorageSet destinations = currentIndex.getDestinations();
				Iterator fileIterator = physicalFiles.iterator();
				while (fileIterator.hasNext())
				{
					checkAborted();
					PhysicalFile physicalFile = (PhysicalFile)fileIterator.next();
					DestinationStorage storage = destinations.getStorage(physicalFile.getDestinationId());
					// Files on read-only storage are never removed.
					if (storage.isReadOnly())
					{
						continue;
					}
					String fullPath = dataPath + separator + physicalFile.getPath();
					// Unreferenced directories are removed whole and their size added to the
					// removed total.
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
					// Files matching the ignored pattern are never removed.
					if (FileNamePatterns.ignoredFilePattern.matcher(fullPath).matches())
					{
						continue;
					}
					String message = Messages.bundle.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX",
							folder.getLocale(), new Object[] {fullPath});
					logger.logInfo(message);
					logger.showMessage(message);
					// The size and count are added only when removal succeeds.
					if (removeFile(storage, fullPath, currentIndex.getSubIndexName()))
					{
						addRemovedSize(statistics, physicalFile.getSize());
						statistics.incrementRemovedCount();
					}
				}
			}
			// Vacuum runs only outside rebuild and read-only mode, when the check level allows it,
			// and in PDIC mode only when not skipped.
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
			if (checkPhysicalFiles)
			{
				physicalFiles.close();
			}
		}
	}
	/**
	 * Supplies the lookup used by needsFileIdMigration; it must be set before that method runs.
	 */
	BackupContext backupContext;

	/**
	 * Determine whether index should be checked if migration or integrity check is required.
	 * That is, index is not local, migrated and status = verified
	 * 
	 * @param parDest the cloud destination
	 * @return <b>true</b> if index should be checked, otherwise <b>false</b>
	 */
	private boolean needsMigration(AbstractDestination parDest)
	{
		return !(parDest instanceof LocalDestination) && !parDest.isV6Index2Migrate() && JobRunStatus.VERIFIED.getValue().equals(parDest.getDataMigrationStatus());
	}
	/**
	 * Migrate backup file entry into the index database if the specified backup file is valid.
	 * An entry whose key does not match the backup file is skipped instead.
	 * 
	 * @param cs2 the backup change set data
	 * @param bfacc the backup file accumulator to accept files for migration
	 * @param bf the backup file entry
	 * @return <code>true</code> if backup file is accepted successfully or skipped.
	 * @throws IOException if failed to accept backup file for migration
	 */
	private boolean migrateIndexEntry(BackupChangeSet cs2, BackupFileAccumulator bfacc, BackupFile bf) throws IOException
	{
		try
		{
			if (isBackupFileKeyMismatch(bf))
			{
				BackupFileKey key = (BackupFileKey) bf.getKey();
				BackupFileKey bfKey = new BackupFileKey(bf);
				String msg = "BackupFileKey and searched backup file does not match. BackupFileKey=" + key + ", bf searched key=" + bfKey + ", bf=" + bf.toString();
				
				skipDeletedEntry(cs2, bf, msg);
				return true;
			}

			String msg = "Migrating index entry. Job=" + bf.getJob() + " Path=" + bf.getPath() + " Type=" + bf.getType() + " to database";
			logger.info(msg);
			// Every migrated entry gets the same check time, this run's start.
			bf.setLastChecked(startTime);
			return bfacc.acceptFile(bf);
		}
		catch (IOException e)
		{
			String msg = "[IntegrityCheck.migrateBackupFile] Failed to migrate index entry (Job=" + bf.getJob() + " Path=" + bf.getPath() + " Type=" + bf.getType() + ") to database. Error=" + ExceptionUtil.getStackMessages(e, true);
			logger.error(msg);
			throw e;
		}
	}

	/**
	 * Check whether BackupFileKey and searched backup file does not match. Example:
	 * 
	 * <pre>
	 * BackupFileKey key = (BackupFileKey) bf.getKey();
	 * BackupFileKey bfKeySearched = new BackupFileKey(bf);
	 * </pre>
	 * 
	 * @param bf the backup file entry
	 * @return true if the dir hash differs, or if a reported entry's key holds another file name
	 */
	public boolean isBackupFileKeyMismatch(BackupFile bf)
	{
		// The second clause reads the key's file name, so it is only reached for reported entries.
		BackupFileKey bfKeySearched = new BackupFileKey(bf);
		return ((bf.getKey() != null && ((BackupFileKey) bf.getKey()).getDirHash() != bfKeySearched.getDirHash()) || (bf.isReported() && !((BackupFileKey) bf.getKey()).getFileName().equals(bf.getFileName())));
	}
	
	/**
	 * Remove the backup file entry from the backup change set and log why it is not migrated
	 * 
	 * @param cs2 the backup change set data
	 * @param bf the backup file entry to be removed
	 * @param msg the log message
	 */
	private void skipDeletedEntry(BackupChangeSet cs2, BackupFile bf, String msg)
	{
		// The entry leaves the change set first, then the reason is logged.
		cs2.removeEntry(bf);
		msg = "Skip migrating deleted index entry Job=" + bf.getJob() + " Path=" + bf.getPath() + " Type=" + bf.getType() + " to database. Reason=" + msg;
		logger.info(msg);
	}
	
	/**
	 * Check if file ID migration is needed for a backup file entry
	 * 
	 * @param bf the backup file entry
	 * @return true if V3 is enabled and the entry has a V3 file ID, otherwise false
	 */
	private boolean needsFileIdMigration(BackupFile bf)
	{
		// Both the lookup's V3 support and the entry's V3 id are required.
		return backupContext.getLookup().isV3Enabled() && bf.hasV3FileId();
	}
	
	/**
	 * Check the existence of backup file: either physical file or parent fd entry under the cloud destination.
	 * 
	 * @param f The label message
	 * @param bf The backup file entry
	 * @param bdbRemoteFiles The berkeley db for lookup under cloud destination
	 * @param fileNames The collected files found for the backup file
	 * @param reader The context providing the file lookup and destination map
	 * @param dbStatusFile The backup file accumulator
	 * 
	 * @return The check result
	 * @throws BackupFileException Thrown if the check fails
	 */
	private CheckResult checkBackupFileExists(ProgressLabel f, BackupFile bf, ArchiveWriter bdbRemoteFiles, ArrayList fileNames, BackupContext reader, BackupFileAccumulator dbStatusFile) throws BackupFileException
	{
		// Directories are found by path in the remote file store; files are checked through their
		// chunks.
		FileLookup fileStatusIndex = reader.getLookup();
		
		if (bf.isDir())
		{
			// Without a remote store a directory counts as missing.
			if (bdbRemoteFiles == null)
			{				
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "bdbRemoteFiles is null. bf = " + bf.toString());
			}

			String path = FileUtil.normalizePath(fileStatusIndex.getDirPath(bf, 0));
			// The key range spans every destination id for one path, so each destination's copy is
			// visited.
			IntegrityFileKey fileKeyStart = new IntegrityFileKey(Long.MIN_VALUE, path);
			IntegrityFileKey fileKeyEnd = new IntegrityFileKey(Long.MAX_VALUE, path);

			boolean findBackupFile = false;
			// Only entries flagged as existing count; each is added to fileNames when a list is
			// given.
			Iterator iter = bdbRemoteFiles.iterate(fileKeyStart, fileKeyEnd, true);
			while (iter.hasNext())
			{
				FileBean2 fileMetaData = (FileBean2) iter.next();

				if (fileMetaData.exists)
				{
					findBackupFile = true;
					if (fileNames != null)
					{
						fileNames.add(fileMetaData);
					}
				}
			}
			if (findBackupFile)
			{
				return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
			}
			else
			{
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file does not exist in bdbRemoteFiles. bf = " + bf.toString());
			}
		}
		else
		{
			// Entries without a physical file fall through to the missing result.
			if (bf.hasPhysicalFile())
			{
				DestCloudMap destMap = reader.getDestMap();
				// Split files that are not merged are looked up among V6 chunk files by offset,
				// raw length, hashes and type.
				if (bf.isSplit() && !bf.isSplitMerged())
				{
					long offset = bf.getOffset();
					String path = bf.getPath();
					EntryAcl acl = bf.getAcl();
					// An ACL entry supplies the path and offset used for the lookup instead of the
					// file's own.
					if (acl != null)
					{
						path = acl.getPath();
						offset = BackupFile.toOffset(acl.getId());
					}

					long uncompressLen = bf.getRawLength();
					byte fileType = bf.getFileType();
					// Directory and path hashes are truncated to int to match the stored V6
					// records.
					int dirHash = (int) FileHash.hash(FileUtil.getParent(path));
					int pathHash = (int) FileHash.hash(path);
					V6BackupFile search = new V6BackupFile(offset, uncompressLen, dirHash, pathHash, fileType, -1L, (short) 0);
					// backupFiles is sorted by the same comparator when listing ends.
					int index = backupFiles.findIndex(search, IntegrityChecker.dataChunkComparator);
					if (index < 0)
					{
						String msg = Messages2.bundle.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") +
								" " + search.toString() + ", " + bf.toString();
						if (bf.isReported())
						{
							logger.info(msg);
						}
						return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, msg);
					}
					V6BackupFile actSearch = (V6BackupFile) backupFiles.getEntry(index);
					// A chunk marked deleted counts as missing.
					if (actSearch.isDeleted())
					{
						String msg = Messages2.bundle.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED") +
								" " + search.toString() + ", " + bf.toString();
						if (bf.isReported())
						{
							logger.info(msg);
						}
						return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, msg);
					}
					else
					{
						// Referenced chunks are marked and written back so later steps see they
						// are in use.
						actSearch.setReferenced(true);
						backupFiles.setEntry(index, actSearch);
						// The chunk's size is recorded for the size check in checkIntegrity.
						fileNames.add(new FileBean2("", actSearch.fileSize, false, 0));
					}

					return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
				}

				// Incomplete entries count as missing from the destination.
				if (!bf.isCompleted())
				{
					String message = "Backup file is not completed." + bf.toString();
					return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, message);
				}
				CheckResult exists = new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
				// Entries with V3 file ids are checked through block data; others through their
				// chunk list.
				if (needsFileIdMigration(bf))
				{
					exists = checkBlockDataFiles(f, bf, fileNames, dbStatusFile, fileStatusIndex, destMap);
				}
				else
				{
					exists = checkFileExists(f, bf, bdbRemoteFiles, fileNames, dbStatusFile, fileStatusIndex, destMap);
				}
				return exists;
			}
		}
		return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file does not have physical file. bf = " + bf.toString());
	}

	
	/**
	 * Check the existence of block data. Physically it is across multiple block files and logically it consists of LOT table and LOT entries
	 * 
	 * @param f The label message
	 * @param bf The backup file entry
	 * @param fileNames the collected block files
	 * @param dbStatusFile The index accumulator to accept the backup file entry
	 * @param reader The file lookup
	 * @param destMap The destination map
	 * 
	 * @return The check result
	 * @throws BackupException if the check fails
	 * @throws IntegrityCheckException if the check is aborted or fails
	 */
	private CheckResult checkBlockDataFiles(ProgressLabel f, BackupFile bf, ArrayList fileNames, BackupFileAccumulator dbStatusFile, FileLookup reader, DestCloudMap destMap) throws BackupException, IntegrityCheckException
	{
		// Checks the chunks of a block-data entry against blockIndex and the chunk cache. In-file
		// delta entries have one chunk, repaired by fixShrunkBlockEntry when possible; others
		// iterate all chunks, which must follow each other without gaps. Sizes must add up to the
		// file size; found blocks are updated in blockIndex and a missing V2 file id is linked.
		if (!bf.isBlockData())
		{
			return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Not block data. bf=" + bf.toString());
		}
		
		CheckResult checkResult = null;
		Iterator iter;
		// The latest version of the entry supplies chunk sizes for comparison and a V2 file id to
		// link.
		BackupFile backupd = reader.findLatest(bf, false);
		List bakchunks = backupd != null ? backupd.getChunks() : null;
		// In-file delta entries without a data id count as missing.
		if (bf.isInFileDelta())
		{
			if (bf.getDataId() == null)
			{
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "No data ID for In-File Delta v3 backup file. bf=" + bf.toString());
			}
			
			// The block key of the delta chunk, read before any fix.
			BlockKey bnv3 = reader.getBlockKey(bf.getJobId(), bf.getPath(), bf, false);
			CheckEntry entry = null;

			try
			{
				// The SQLite cache is tried first, otherwise the in-memory list; code below 0
				// means no result yet.
				if (cachedIndex != null)
				{
					entry = (CheckEntry) cachedIndex.findOne(new CheckEntry(bnv3.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0));
				}
				else if (bytesBlockList != null)
				{
					int idx = bytesBlockList.findIndex(new CheckEntry(bnv3.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0), chunkComparator);
					if (idx >= 0)
					{
						entry = (CheckEntry) bytesBlockList.getEntry(idx);
						// A cached error gets its message back from cachedMap by list position.
						if (entry.code < 0)
						{
							entry = null;
						}
						else if (CheckStatus.isError(entry.getStatus()))
						{
							entry.setMessage((String) cachedMap.get(new Integer(idx)));
						}
					}
				}
			}
			catch (SQLException e)
			{
			}

			// A cached error skips the shrink fix; the loop below reports it.
			if (entry != null && CheckStatus.isError(entry.getStatus()))
			{
				;
			}
			else
			{
				// The key is printed before and after so the fix can be traced.
				String before = bnv3.toString();
				checkResult = fixShrunkBlockEntry(bf, bnv3, reader, destMap);
				if (checkResult != null && !CheckStatus.isError(checkResult.getStatus()))
				{
					// Reload the block key so the corrected entry is used for verification
					bnv3 = reader.getBlockKey(bf.getJobId(), bf.getPath(), bf, bf.isInFileDelta());
					String msg = "The backup file is created incorrectly by shrink block. Fix to refer to correct BAK file. Before=" + before + " After=" + bnv3.toString();
					logger.info(msg);
				}
			}
			// The single delta key is wrapped so both kinds of entry share one loop.
			List iterList = new ArrayList();
			iterList.add(bnv3);
			iter = iterList.iterator();
		}
		else
		{
			// Non-delta entries must have at least one chunk.
			iter = reader.getChunks(bf.getJobId(), bf.getPath(), bf.getRawLength(), false, null, true);
			if (!iter.hasNext())
			{
				return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Empty file chunks. bf=" + bf.toString());
			}
		}
		
		// Sum of the chunks' original lengths, compared with the file size at the end.
		long totalChunkSize = 0;
		try
		{
			// Holds the previous chunk to check that offsets follow each other.
			BlockKey lastBlockTableEntry = null;
			while (iter.hasNext())
			{
				checkAborted();
				BlockKey current = (BlockKey) iter.next();
				if (current == null)
				{
					return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Corresponding chunk data cannot be found in index. bf=" + bf.toString());
				}

				totalChunkSize += current.getOriginalLength();
				try
				{
					// Each chunk must start where the previous one ended: offset 0 and length 100,
					// then offset 100.
					if (lastBlockTableEntry != null)
					{
						long currentOffset = current.getOffset();
						long lastTotal = lastBlockTableEntry.getOffset() + lastBlockTableEntry.getOriginalLength();
						
						if (currentOffset != lastTotal)
						{
							String msg = "The chunks are not consecutive. current chunk offset=" + currentOffset + ", last chunk offset + original length" + lastTotal;
							logger.info(msg);
							return new CheckResult(this, CheckStatus.CORRUPTED, msg);
						}
					}
					
					// Looked up in the SQLite cache first, then in the in-memory list.
					CheckEntry entry = null;
					try
					{
						if (cachedIndex != null)
						{
							entry = (CheckEntry) cachedIndex.findOne(new CheckEntry(current.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0));
						}
						if (entry == null && bytesBlockList != null)
						{
							int retrieveIdx = bytesBlockList.findIndex(new CheckEntry(current.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), 0), chunkComparator);
							if (retrieveIdx >= 0)
							{
								entry = (CheckEntry) bytesBlockList.getEntry(retrieveIdx);
								if (entry.code < 0)
								{
									entry = null;
								}
								else if (CheckStatus.isError(entry.getStatus()))
								{
									entry.setMessage((String) cachedMap.get(new Integer(retrieveIdx)));
								}
							}
						}
					}
					catch (SQLException e)
					{
					}
					// A cached result answers without touching blockIndex; only EXISTS_IN_DEST
					// lets the loop go on.
					if (entry != null)
					{
						CheckStatus status = entry.getStatus();
						// A cached failure is returned with its stored message.
						if (CheckStatus.EXISTS_IN_DEST != status)
						{
							String msg = entry.getMessage();
							logger.info(msg);
							return new CheckResult(this, status, msg);
						}

						continue;
					}
					// New results start as missing and are stored in the cache by the finally
					// block below.
					entry = new CheckEntry(current.getChunkKey(), indexOfPath(bf.getDestPath()), bf.isInFileDelta(), CheckStatus.NOT_EXISTS_IN_DEST.ordinal());
					
					try
					{
						// Physically linked chunks count as present without a block lookup.
						if (current.isPhysicalLinked())
						{
							entry.code = CheckStatus.EXISTS_IN_DEST.ordinal();
							continue;
						}
						
						// A failed shrink fix is stored as the chunk's result and returned.
						if (checkResult != null)
						{
							CheckStatus status = checkResult.getStatus();
							if (CheckStatus.isError(status))
							{
								entry.code = status.ordinal();
								entry.setMessage(checkResult.getMessage());
								return checkResult;
							}
						}

						// The block record to look for is built from the chunk's job, seq, length,
						// destination flags and path checksum.
						int len = (int) current.getPhysicalLength();
						short flags = getBlockFlags(backupContext, current.getFlags());
						BlockFile2 testInfo = new BlockFile2(BackupFile.normalizeJobName(current
								.getJobName()), current.getBlockSeq(),
								len, flags, current.getChunkNo(), (short) ChunkPathBuilder.computeFlags(current.getBlockSeq(), current.getChunkNo(), current.isDelta()), current.getCompressFlag());
						// With the physical check skipped, a chunk counts as present.
						if (skipPhysicalCheck)
						{
							entry.code = CheckStatus.EXISTS_IN_DEST.ordinal();
							continue;
						}
						// Binary search with blockComparator; a negative result means the block
						// file was not listed.
						int retrieveIdx = blockIndex.findIndex(testInfo, blockComparator);

						if (retrieveIdx < 0)
						{
							String msg = Messages2.bundle.getMessage("INT_CHECK_PHYSICAL_FILE_OF_CHUNK_NOT_FOUND", current.getDestId()) + " " + current.toString();
							logger.info(msg);
							entry.code = CheckStatus.NOT_EXISTS_IN_DEST.ordinal();
							entry.setMessage(msg);
							checkResult = new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, msg);
							return checkResult;
						}
						else
						{
							BlockFile2 targetBf = (BlockFile2) blockIndex.getEntry(retrieveIdx);
							checkResult = new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
							// Delta chunks must lie within the block; a differing length is only
							// logged.
							if (current.isDelta())
							{
								if (targetBf.length != len)
								{
									String msg = Messages2.bundle.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", new Integer(len), new Integer(targetBf.length)) + " " + bf.toString();
									logger.info(msg);
								}
								checkResult = this.checkChunkExists((int) current.getPhysicalOffset(), current.getPhysicalSize(), targetBf, retrieveIdx, f, bf, fileNames, (int) current.getPhysicalLength(), flags, dbStatusFile, current);
								CheckStatus status = checkResult.getStatus();
								if (CheckStatus.EXISTS_IN_DEST != status)
								{
									entry.code = status.ordinal();
									entry.setMessage(checkResult.getMessage());
									return checkResult;
								}
							}
							else
							{
								// Non-delta chunks of backup file versions below 10141 are treated
								// as corrupted.
								if (10141 > bf.getVersion())
								{
									String msg = "IFDv2 chunk is corrupted since backup file version is " + bf.getVersion();
									entry.code = CheckStatus.CORRUPTED.ordinal();
									entry.setMessage(msg);
									checkResult = new CheckResult(this, CheckStatus.CORRUPTED, msg);
									return checkResult;
								}
								
								// A size difference from the latest version's chunk is only
								// logged.
								if (bakchunks != null)
								{									
									ChunkInfo baki = (ChunkInfo) bakchunks.get(targetBf.chunkNo);
									if (baki != null)
									{
										if (targetBf.length != baki.getSize())
										{
											String msg = "Chunk size not match. original=" + baki.getSize() + 
											", physical=" + targetBf.length + ", " + bf.toString();
											logger.info(msg);
										}
									}
								}
							}
						}
						// Reached only after every check passed.
						entry.code = CheckStatus.EXISTS_IN_DEST.ordinal();
					}
					finally
					{
						// The result is cached whatever the outcome, so later entries with the
						// same chunk skip the lookups.
						try
						{
							if (cachedIndex != null)
							{
								cachedIndex.insert(entry);
							}
						}
						catch (SQLException e)
						{
						}
						// An existing cached entry is replaced; a new one is appended and the list
						// resorted.
						if (bytesBlockList != null)
						{
							int retrieveIdx = bytesBlockList.findIndex(entry, chunkComparator);
							if (retrieveIdx >= 0)
							{
								bytesBlockList.setEntry(retrieveIdx, entry);
							}
							else
							{
								// The position stored with the message is the last one, taken
								// after the sort.
								bytesBlockList.add(entry);
								bytesBlockList.sort(chunkComparator);
								retrieveIdx = bytesBlockList.size() - 1;
							}
							// Only results with a message store one in cachedMap.
							if (entry.getMessage() != null)
							{
								cachedMap.put(new Integer(retrieveIdx), entry.getMessage());
							}
						}
					}
				}
				finally
				{
					// Set in finally so the next chunk compares with this one even when this one
					// was answered from the cache.
					lastBlockTableEntry = current;
				}

			}
		}
		finally
		{
			// Chunk iterators that hold resources are closed.
			if (iter instanceof CloseableIterator)
			{
				((CloseableIterator) iter).close();
			}
		}

		// A size mismatch marks the entry as corrupted.
		if (totalChunkSize != bf.getSize())
		{
			String msg = "Total chunk size not match with original file size. Total Chunk Size=" + totalChunkSize + ", original file size=" + bf.getSize();
			return new CheckResult(this, CheckStatus.CORRUPTED, msg);			
		}

		// Non-delta entries update each block of their own block seq, chunk numbers 0, 1, 2 and so
		// on until one is not found.
		if (!bf.isInFileDelta() && blockIndex.size() > 0)
		{
			int ch = 0;
			while (true)
			{
				// Only job, seq and chunk number are set; the search finds the stored record.
				BlockFile2 info = new BlockFile2(bf.getJob(), bf.getBlockSeqNo(), 0, (short) 0, ch, (short) 0, (byte) 0);
				int retrieveIdx = blockIndex.findIndex(info, blockComparator);
				if (retrieveIdx < 0)
				{
					break;
				}
				BlockFile2 target = (BlockFile2) blockIndex.getEntry(retrieveIdx);
				// Deleted blocks are not updated.
				if (!target.isDeleted())
				{
					updateBlockIndex(target, target.length, false, bf.getDestPath());
					blockIndex.setEntry(retrieveIdx, target);
				}
				ch++;
			}
		}
		
		// Link file ID if it does not have one yet
		if (bf.hasV3FileId() && backupd != null && reader.getFileId(bf, true) < 0)
		{
			// Only reached for V3 entries with a latest version and no V2 id yet.
			String msg = "Add missing v2 file ID " + backupd.getFileId() + " for v3 file ID " + bf.getFileId();
			logger.info(msg);
			
			reader.linkFileId(backupd.getFileId(), bf.getFileId());
		}

		// Every check passed.
		return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
	}

	/**
	 * Fix a delta backup file whose chunk refers to another block seq than the backup file's own.
	 * The chunk is pointed back to the block file with the backup file's block seq, which sets physical size and offset.
	 * 
	 * @param bf the backup file under check
	 * @param bnv3 the block key of the backup file's chunk
	 * @param reader the backup file reader
	 * @param destMap the cached cloud destination data
	 * @return the check result, or <code>null</code> if no fix applies
	 * @throws BackupException
	 * @throws IntegrityCheckException
	 */
	private CheckResult fixShrunkBlockEntry(BackupFile bf, BlockKey bnv3, CloudBasic reader, DestCloudMap destMap) throws BackupException, IntegrityCheckException
	{
		// Applies only to delta chunks of in-file delta entries at version 10140 or later whose
		// chunk names another block seq than the entry's own.
		if (bnv3.isDelta() && bf.isInFileDelta() && 
				10140 <= bf.getVersion() &&
				bf.getBlockSeqNo() != bnv3.getBlockSeq())
		{
			// Existing chunk info gives destination position and flags for an exact lookup.
			boolean hasExistkey = bf.getChunks() != null && bf.getChunks().size() > 0;
			short destId = 0;
			byte flags = 0;

			// The first chunk's destination id is converted to a position in the map.
			if (hasExistkey)
			{
				ChunkInfo existkey = (ChunkInfo) bf.getChunks().get(0);
				destId = destMap.getDestIndex(existkey.getDestId());
				flags = existkey.getFlags();
			}

			// The job name is normalized before the block record is built.
			String job = BackupFile.normalizeJobName(bnv3.getJobName());
			BlockFile2 targetBf = new BlockFile2(job, bf.getBlockSeqNo(), 0, destId, bnv3.getChunkNo(), (short) ChunkPathBuilder.computeFlags(bnv3.getBlockSeq(), bnv3.getChunkNo(), bnv3.isDelta()), flags);

			// With chunk info the full blockComparator is used; without it blockOrder finds a
			// block regardless of destination flags.
			int idx = hasExistkey ? blockIndex.findIndex(targetBf, blockComparator) : this.blockIndex.findIndex(targetBf, blockOrder);
			if (idx < 0)
			{
				String msg = "The backup file is created incorrectly by shrink block. Fix failed since original BAK files are removed already. BackupJob=" + job + " ExpectedBlockSeq=" + bf.getBlockSeqNo() + " ActualBlockSeq=" + bnv3.getBlockSeq();
				logger.info(msg);
				return new CheckResult(this, CheckStatus.CORRUPTED, msg);				
			}

			targetBf = (BlockFile2) blockIndex.getEntry(idx);
			
			// Without chunk info the found block supplies the destination position.
			if (!hasExistkey)
			{
				destId = targetBf.destIndex;
			}
			
			// The offset of the entry's own block must exist in the block table; -1 means it does
			// not.
			long offset = reader.getBlockOffset(bnv3.getJobName(), bf.getBlockSeqNo(), bnv3.getChunkNo());
			if (offset == -1)
			{
				String msg = "The backup file is created incorrectly by shrink block. The block file cannot be referenced by the block table. BackupJob=" + bnv3.getJobName() + " BlockSeq=" + bf.getBlockSeqNo() + " chunkNo=" + bnv3.getChunkNo();
				logger.info(msg);
				return new CheckResult(this, CheckStatus.CORRUPTED, msg);				
			}

			// The key is pointed at the entry's own block seq with the block's length as both
			// sizes.
			int length = targetBf.length;
			bnv3.update(bnv3.getJobName(), bf.getBlockSeqNo(), 0, length, length, bnv3.getCompressFlag(), true, true);
			bnv3.setRawOffset(offset);
			bnv3.setChunkSeq(bf.getChunkSeq());

			// The corrected chunk is written back before success is returned.
			reader.writeChunk(bnv3);
			
			// An entry without chunk info gets one chunk describing the found block, and is
			// written back.
			if (!hasExistkey)
			{
				long id = destMap.toDestId(destId);
				List chunks = new ArrayList(1);
				chunks.add(new ChunkInfo(id, length, flags));
				bf.setChunks(chunks);
				reader.writeBackupFile(bf, true);
			}

			return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");				
		}
		
		return null;
	}

    /**
     * When set, removeFile only logs and records, never deleting entries from the index.
     */
    static boolean skipIndexRemoval;

    /**
     * Time of the last progress line, used to throttle logging to once a minute.
     */
    private long lastProgressLogTime = 0L;

    /**
     * Checks that every chunk of an entry is a listed block file. Chunked entries are matched one
     * by one in blockIndex and, when all match, their blocks are updated; unchunked entries are
     * looked up by name in the temp file store. The result says whether the data is present,
     * missing, corrupted or in a migrated shared block of invalid size.
     */
    private CheckResult checkFileExists(AbstractCommandInfo folder,
                                   BackupFile backupFile,
                                   ArchiveWriter tempFiles,
                                   ArrayList<FileEntry> deleteEntries,
                                   com.ixdaria.obx.core.backup.file.CloudBackupIndex cloudBackupIndex,
                                   FileLookup fileLookup,
                                   DestCloudMap destCloudMap)
      throws BackupFileException
    {
        // An unchunked entry with a null chunk list is handled in the else branch.
        List alChunks = backupFile.getChunks();

        // Chunked entries need at least one chunk.
        if (backupFile.isChunked())
        {
            if (alChunks.isEmpty())
            {
                return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file is having empty alChunks. bf=" + backupFile.toString());
            }

            String timestamp;
            // Entries with the epoch flag use a fixed job name; others must have a parseable job,
            // or count as missing.
            if (backupFile.isEpochTimestamp())
            {
                timestamp = "1970-01-02-00-00-00";
            }
            else
            {
                try
                {
                    timestamp = backupFile.getBackupJobTimestamp();
                }
                catch (Throwable ex)
                {
                    return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Backup file is with invalid backup job. bf=" + backupFile.toString());
                }
            }
            // The destination id of the entry is used as the block seq of each chunk record.
            int type = backupFile.getDestinationId();

            // Positions in blockIndex of found chunks, updated once all chunks are found.
            int[] arFoundBlocks = new int[ alChunks.size()];

            for (int i = 0; i < alChunks.size(); i++)
            {
                checkAborted();

                ChunkInfo chunkInfo = (ChunkInfo) alChunks.get(i);
                long destId=chunkInfo.getDestId();
                int chunk = chunkInfo.getLength();
                byte flags = chunkInfo.getFlags();

                // With a non-empty map, the chunk's destination id is looked up to get its
                // position; 0 means the default destination.
                short folderIndex = 0;
                if (!destCloudMap.isEmpty()){
                    if (destId == 0){
                        destId = destCloudMap.getDefaultDestId();
                    }
                    // The loop stops when ids run out, which means the chunk's destination is
                    // unknown.
                    for (int j=0;; j++){
                        try{
                            long id = destCloudMap.getDestIdAt(j);
                            if (id == destId){
                                folderIndex = (short)j;
                                break;
                            }

                        }catch(IndexOutOfBoundsException e){
                            return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, Messages2.messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") + " destID=" + destId + ", chunk=" + i + ", bf = " + backupFile.toString());
                        }
                    }
                }

                // With the physical check skipped, the whole file size is recorded after the first
                // chunk and the entry counts as present.
                if (skipPhysicalCheck){
                    deleteEntries.add(new FileEntry("",backupFile.getSize(), false, folderIndex));
                    return  new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
                }

                // The chunk record uses the job time stamp, seq, length, destination position,
                // chunk number and path key.
                BlockFile2 bf = new BlockFile2(timestamp, type, chunk, folderIndex, i, (short)ChunkPathBuilder.buildChunkKey(type, i, backupFile.getChunkOffset()), flags);

                // A negative position means the block was not listed.
                int blockIndex = this.blockIndex.indexOf(bf, blockComparator);
                if (blockIndex < 0)
                {
                    String errorString = Messages2.messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") + " " + bf.toString() + ", " + backupFile.toString();
                    logger.logWarning(errorString);
                    return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString);
                }
                else
                {
                    BlockFile2 localBlock = (BlockFile2) this.blockIndex.get(blockIndex);
                    // A migrated shared block of exactly 32 MiB with an invalid size is marked and
                    // reported separately.
                    if (backupFile.isMigrated() && backupFile.isSizeInvalid() && backupFile.isSharedBlock() && localBlock.size == 32 * 1024 * 1024)
                    {
                        localBlock.setMarked(true);
                        this.blockIndex.set(blockIndex, localBlock);
                        return new CheckResult(this, CheckStatus.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK, "");
                    }
                    else 
                    {
                        // Blocks marked deleted count as missing.
                        if (localBlock.isDeleted()){
                            String errorString = Messages2.messages.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED") + " " + bf.toString() + ", " + backupFile.toString();
                            logger.logWarning(errorString);
                            return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString);
                        }

                        // Migrated entries are checked by offset within the block and return that
                        // result at once.
                        if (backupFile.isMigrated()){
                            return checkChunkExists(backupFile.getMigratedOffset(), backupFile.getSize(), localBlock, blockIndex, folder, backupFile, deleteEntries, chunk, folderIndex, cloudBackupIndex, null);
                        }else{
                            // Other entries need the block size to equal the chunk length.
                            if (localBlock.size != chunk){
                                String errorString = Messages2.messages.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", chunk, localBlock.size) + " " + backupFile.toString();
                                logger.logWarning(errorString);
                                return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString);
                            }

                            // The block's full range is recorded in the migrated ranges.
                            addMigratedBlock(blockIndex, localBlock, 0, localBlock.size, folder.getLocale(), cloudBackupIndex);

                            // The chunk length is recorded for the size check in checkIntegrity.
                            deleteEntries.add(new FileEntry("", chunk, false, folderIndex));
                        }

                        arFoundBlocks[i] = blockIndex;
                    }
                }
            }

            // Blocks are updated only after every chunk was found, so a missing chunk leaves the
            // others untouched.
            for (int i : arFoundBlocks)
            {
                checkAborted();
                
                BlockFile2 bf2 = (BlockFile2) this.blockIndex.get(i);
                if (bf2 != null)
                {
                    updateBlockIndex(bf2, bf2.size, false, backupFile.getBlockFolder());

                    this.blockIndex.set(i, bf2);
                }
            }

            return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
        }
        else  // Not chunked.
        {
            // Unchunked entries need a cloud index and the temp file store to be checked.
            boolean hasCloudIndex = cloudBackupIndex != null;
            boolean notExist = false;

            // Only entries without chunks are looked up; entries with chunks here count as
            // present.
            if (alChunks == null || alChunks.size() == 0)
            {
                if (hasCloudIndex && tempFiles != null)
                {
                    String fileName = FileUtil.normalizePath(fileLookup.resolveName(backupFile, 0));
                    // An empty map uses position 0; otherwise the default destination id.
                    long dest = destCloudMap.isEmpty() ? destCloudMap.getDestIdAt(0) : destCloudMap.getDefaultDestId();

                    // The file store is keyed by destination id and normalized path.
                    FileEntry entry = (FileEntry) tempFiles.get(new FileKey(dest, fileName));

                    notExist = entry == null;
                    if (!notExist)
                    {
                        deleteEntries.add(entry);
                    }
                }
                else
                {
                    String warning = "[IntegrityCheck.exists] Pre-1.4.0.0 migrated files are not supported. " + backupFile.toString();
                    logger.logWarning(warning);
                    return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, warning);
                }
            }

            // Reached with notExist false, which means the file was found or had chunks.
            if (!notExist)
            {
                return new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
            }
        }

        // Only reached when an unchunked file is missing from the store.
        return new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, "Not all chunk exist. bf=" + backupFile.toString());
    }

    /**
     * Checks that a chunk of chunk bytes at migratedOffset lies inside block bf2, e.g. a 1000-byte
     * block holds offset 600 with 300 bytes but not 500. A fitting chunk records its migrated
     * range, updates the block and adds the chunk size; a block size different from chunkSize
     * still marks the result as corrupted.
     */
    private CheckResult checkChunkExists(int migratedOffset, int chunk, BlockFile2 bf2, int blindex, AbstractCommandInfo folder,
                    BackupFile backupFile, ArrayList tempFiles, int chunkSize, short folderIndex,
                    com.ixdaria.obx.core.backup.file.CloudBackupIndex cloudBackupIndex, BlockKey key)
    {   CheckResult result = null;
        // The chunk must end at or before the block end.
        if (bf2.size >= migratedOffset + chunk)
        {   if (backupFile.isMigrated())
            {   addMigratedBlock(blindex, bf2, migratedOffset, chunk, folder.getLocale(), cloudBackupIndex);
            }

            // The block is updated and written back before the size check, so even a corrupted
            // result leaves it referenced.
            updateBlockIndex(bf2, chunk, backupFile.isMigrated(), backupFile.getBlockFolder());
            this.blockIndex.set(blindex, bf2);

            // The chunk size is recorded for the size check in checkIntegrity.
            tempFiles.add(new FileEntry("", chunk, false, folderIndex));
            // A block size different from the one in the index means the shrink block was built
            // wrongly.
            if (bf2.size != chunkSize){
                String error = "The backup file is created incorrectly by shrink block. The data is corrupted when shrink block is generated from v8 shared block. bak size on dest = " + bf2.size +
                              " bak size marked in index = " + chunkSize + " bf=" + backupFile.toString();
                logger.logWarning(error);
                return new CheckResult(this, CheckStatus.CORRUPTED, error);
            }
            result = new CheckResult(this, CheckStatus.EXISTS_IN_DEST, "");
        }
        else{
            // The missing path comes from the key when given, else from the block record.
            String path = key != null ? key.getPath() : bf2.resolveFileName("");
            String errorString = Messages2.messages.getMessage("INT_CHECK_CHUNK_NOT_FOUND", migratedOffset, chunk, path);
            errorString += Messages2.messages.getMessage("MS365_SIZE_HEADER") + "=" + bf2.size;
            if (key != null){
                errorString += " " + key.toString();
            }
            logger.logWarning(errorString);
            result = (new CheckResult(this, CheckStatus.NOT_EXISTS_IN_DEST, errorString));
        }
        return result;
    }

    /**
     * Removes an entry with a message built from the generic removal text, with the reason
     * appended when it is not empty.
     */
    private void removeFileWithReason(AbstractCommandInfo aFolder, BackupFile aOffender, BackupChangeSet aChanges,
                                      boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex, boolean deleteFromIndex, String aReason)
      throws BackupFileException
    {
        removeFile(aFolder, aOffender, aChanges,
                   (aReason != null && !"".equals(aReason)
                    ? Messages2.messages.getMessage("MSG_WITH_REASON",
                                                    aFolder.getLocale(),
                                                    new Object[]{Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED",
                                                                                               aFolder.getLocale(),
                                                                                               new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()}),
                                                                 aReason})
                    : Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()})),
                   aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    /**
     * Same as removeFileWithReason but uses the decryption-failure text.
     */
    private void removeDecryptFailedFile(AbstractCommandInfo aFolder, BackupFile aOffender, BackupChangeSet aCh,
                            boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex fileReader, boolean deleteFromIndex, String aReason) throws BackupFileException{
        removeFile(aFolder, aOffender, aCh,
                (aReason != null && !"".equals(aReason)
                        ? Messages2.messages.getMessage("MSG_WITH_REASON",
                        aFolder.getLocale(),
                        new Object[]{Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED",
                                aFolder.getLocale(),
                                new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()}),
                                aReason})
                        : Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getJobId()})),
                aLogOnly, fileReader, deleteFromIndex);
    }

    /**
     * Uses the not-in-destination text with the reason; without a reason a plain removal text is
     * used.
     */
    private void removeNotInDestFile(AbstractCommandInfo aFolder, BackupFile aOffender, BackupChangeSet aChanges,
                                     boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex, boolean deleteFromIndex, String aReason)
      throws BackupFileException
    {
        removeFile(aFolder, aOffender, aChanges,
                   (aReason != null && !"".equals(aReason)
                    ? Messages2.messages.getMessage("MSG_WITH_REASON",
                                                    aFolder.getLocale(),
                                                    new Object[]{Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST",
                                                                                               aFolder.getLocale(),
                                                                                               new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()}),
                                                                 aReason})
                    : Messages2.messages.getMessage("INT_CHECK_REMOVE_FILE",
                                                    aFolder.getLocale(),
                                                    new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()})),
                   aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    /**
     * Removal message for files whose block is referenced more than once.
     */
    private void removeMultiReferencedFile(AbstractCommandInfo folder, BackupFile aOffender, BackupChangeSet changes,
                                           boolean logOnly, com.ixdaria.obx.core.backup.file.BackupIndex fileReader,
                                           boolean deleteFromIndex) throws BackupFileException {
        removeFile(folder, aOffender, changes,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_MULTI_REFERENCED_FILE",
                                                    folder.getLocale(),
                                                    new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()}),
                logOnly, fileReader, deleteFromIndex);
    }

    /**
     * The corrupted-file text, with the reason appended only when there is one.
     */
    private void removeCorruptedFile(AbstractCommandInfo aFolder, BackupFile aOffender, BackupChangeSet aChanges,
                                     boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                                     boolean deleteFromIndex, String aReason) throws BackupFileException
    {
        String context = Messages2.messages.getMessage("INT_CHECK_REMOVE_CORRUPTED_FILE", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()});
        if ((aReason != null) && (!"".equals(aReason)))
        {
            context = Messages2.messages.getMessage("MSG_WITH_REASON", aFolder.getLocale(), new Object[]{context, aReason});
        }
        removeFile(aFolder, aOffender, aChanges, context, aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    /**
     * Removal message for dangling entries.
     */
    private void removeDanglingFile(AbstractCommandInfo aFolder, BackupFile aOffender, BackupChangeSet aChanges, boolean aLogOnly, com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex, boolean deleteFromIndex) throws BackupFileException
    {
        removeFile(aFolder, aOffender, aChanges, Messages2.messages.getMessage("INT_CHECK_REMOVE_DANGLING_FILE", aFolder.getLocale(), new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId()}), aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    /**
     * The message includes 33554432 formatted as a size.
     */
    private void removeInvalidSizeFile(AbstractCommandInfo aFolder,
                                       BackupFile aOffender,
                                       BackupChangeSet aChanges,
                                       boolean aLogOnly,
                                       com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                                       boolean deleteFromIndex)
      throws BackupFileException
    {
        String blockSize = SizeFormatter.format(33554432L, 0);
        removeFile(aFolder,
                   aOffender,
                   aChanges,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK",
                                                 aFolder.getLocale(),
                                                 new Object[]{aOffender.getPath(),
                                                              aOffender.getFileName(),
                                                              aOffender.getBackupType(),
                                                              aOffender.getJobId(),
                                                              blockSize}),
                   aLogOnly, cloudBackupIndex, deleteFromIndex);
    }

    /**
     * Message includes the exception's text.
     */
    private void removeInitFailedFile(AbstractCommandInfo aFolder,
                                      BackupFile aOffender,
                                      BackupChangeSet aChanges,
                                      boolean aLogOnly,
                                      com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                                      boolean deleteFromIndex,
                                      Exception e)
      throws BackupFileException
    {
        removeFile(aFolder,
                   aOffender,
                   aChanges,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_BACKUP_FILE_WITH_INIT_EXCEPTION",
                                                 aFolder.getLocale(),
                                                 new Object[]{aOffender.getPath(), aOffender.getFileName(), aOffender.getBackupType(), aOffender.getJobId(), e.getMessage()}),
                   aLogOnly,
                   cloudBackupIndex,
                   deleteFromIndex);
    }

    /**
     * Removal message for incomplete entries.
     */
    private void removeIncompleteFile(AbstractCommandInfo aFolder,
                                      BackupFile offender,
                                      BackupChangeSet aChanges,
                                      boolean logOnly,
                                      com.ixdaria.obx.core.backup.file.BackupIndex fileReader,
                                      boolean deleteFromIndex)
      throws BackupFileException
    {
        removeFile(aFolder,
                   offender,
                   aChanges,
                   Messages2.messages.getMessage("INT_CHECK_REMOVE_INCOMPLETE_BACKUP_FILE",
                                                 aFolder.getLocale(),
                                                 new Object[]{offender.getPath(), offender.getFileName(), offender.getBackupType(), offender.getJobId()}),
                   logOnly,
                   fileReader,
                   deleteFromIndex);
    }

    /**
     * Logs the removal and then, unless log-only: defers it to the deleted-file log when one is
     * open, the entry is not a directory and deleteFromIndex is false; otherwise records it in the
     * index unless skipIndexRemoval is set. Recorded removals flush the reader every 1024 changes.
     */
    private void removeFile(AbstractCommandInfo aFolder,
                            BackupFile aOffender,
                            BackupChangeSet aChanges,
                            String msg,
                            boolean logOnly,
                            com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex,
                            boolean deleteFromIndex)
      throws BackupFileException
    {
        // An abort stops removals before anything is logged.
        checkAborted();

        // The reader of the given index records the removal.
        CloudBasic fileIndexReader = cloudBackupIndex.getFileReader();
        String fileName = aOffender.getFileName();
        String backupType = aOffender.getBackupType();
        String path = aOffender.getPath();

        logger.logError(msg);
        logger.logDetail(msg);
        logger.logWarning(aOffender.toString());

        // Log-only mode leaves index and log untouched.
        if (logOnly)
        {
            return;
        }

        // Deferred removals store the file id and the sub-index path position; the main index uses
        // "".
        if (!deleteFromIndex && this.deletedFileLog != null && !aOffender.isDir())
        {
            String subIndexName = cloudBackupIndex.getSubIndexName();
            if (subIndexName == null)
                subIndexName = "";
            int pathIndex = indexOfPath(subIndexName);

            try
            {
                this.deletedFileLog.insert(new DeletedFileEntry(aOffender.getBackupFileId(), pathIndex));
            }catch(SQLException e){
                throw new BackupFileException("Failed to insert deleted backup file. Reason=" + ExceptionUtil.describe(e, true));
            }
        }
        else
        {
            // Recorded removals count toward entryCount.
            if (!skipIndexRemoval)
            {
                fileIndexReader.recordRemoval(aOffender, aChanges, true, deleteFromIndex);
                entryCount++;
                if ((entryCount & 0x3ff) == 0)
                {
                    fileIndexReader.flush();
                }
            }
        }
    }

    /**
     * Only sets the flag; the next checkAborted call raises the exception.
     */
    public void abort()
    {
        this.aborted = true;
    }

    /**
     * Builds a disk-backed key store in tempDir with fixed settings for the given key and value
     * classes.
     */
    private ArchiveWriter newTempStore(String prefix, File tempDir, Class entryClass, Class elementClass)
    {
        return new ArchiveWriter(null,
                           tempDir,
                           prefix,
                           entryClass,
                           elementClass,
                           false,
                           true,
                           "rw",
                           128,
                           16,
                           (short) 256,
                           12,
                           (byte) 7,
                           32,
                           1,
                           5000,
                           500);
    }

    /**
     * The path is passed to computeSizes as destination name, with no size breakdown.
     */
    private void appendFileEntry(AbstractCommandInfo folder, String path, IntegrityStats stats)
      throws BackupException, IntegrityCheckException, BackupException2
    {
        computeSizes(folder, path, false, stats);
    }

    /**
     * Lists the direct children of remoteSessionBase on every destination into a temp store keyed
     * by destination id and name, flushing every 1024 entries, and returns the store once the
     * destinations run out. On failure the store is closed; known exceptions are rethrown as they
     * are, others wrapped.
     */
    private ArchiveWriter buildRemoteFileIndex(String remoteSessionBase, File tempDir)
      throws BlockDbException, IntegrityCheckException, BackupException2
    {

        // The store name includes the time and the base's hash so runs do not share files.
        ArchiveWriter remoteFileIndex = newTempStore("tmpRemoteFiles" + System.currentTimeMillis() + remoteSessionBase.hashCode(),
                                               tempDir, FileKey.class, FileEntry.class);

        try
        {	
        	int remoteFileCount = 0;
            DestCloudMap destCloudMap = backupFile.getDestCloudMap();

            // The loop ends through the IndexOutOfBoundsException past the last destination.
            for (short i=0; ; i++){
                checkAborted();

                final CloudStorage manager;
                try{
                    manager = destCloudMap.getCloudManager(i);
                }catch(IndexOutOfBoundsException ie){
                    remoteFileIndex.flush();

                    return remoteFileIndex;
                }
                long destId = destCloudMap.getDestIdAt(i);

                // A null listing adds nothing for that destination.
                RowCursor fileList = manager.listChildren(remoteSessionBase);

                if (fileList != null)
                {
                    try
                    {
                        while (fileList.hasNext())
                        {
                            checkAborted();

                            FileAttribute fa = (FileAttribute) fileList.next();

                            // The file name comes from the entry's comment field.
                            String fileName = fa.getComment();
                            boolean isDir = fa.getType() == FileType2.DIRECTORY;

                            FileEntry fe = new FileEntry(fileName, fa.getSize(), isDir, i);
                            remoteFileIndex.put(new FileKey(destId, fileName), fe);

                            remoteFileCount++;

                            // Flushed every 1024 entries to bound memory.
                            if ((remoteFileCount & 0x3ff) == 0)
                            {
                                remoteFileIndex.flush();
                            }
                        }
                    }
                    finally
                    {
                        fileList.release();
                    }
                }
            }
        }
        catch (BackupException2 fe)
        {
            // The store is closed before any exception leaves, so its files are released.
            remoteFileIndex.close();
            throw fe;
        }
        catch (IntegrityCheckException ie)
        {
            remoteFileIndex.close();
            throw ie;
        }
        catch (BlockDbException e)
        {
            remoteFileIndex.close();
            throw e;
        }
        catch (Throwable e)
        {
            remoteFileIndex.close();

            throw new RuntimeException(e);
        }
    }

    /**
     * Adds an entry to "Current" or "other" statistics. Unshared entries add their own size;
     * shared current entries move each related file from "other" to "Current". Example: a shared
     * current entry with two related 100-byte files adds 200 to current and takes 200 from other.
     */
    public void accumulateStats(IntegrityStats stats, CloudBasic backupFileReader, BackupFile bf)
      throws BackupException
    {
        long size = bf.getOriginalSize();

        // The backup type string decides the bucket.
        if ("Current".equals(bf.getBackupType()))
        {
            stats.addCurrentCount(1);
            if (!bf.isShared())
            {
                stats.addCurrentSize(size);
                stats.addCurrentDedupeSize(bf.getDedupeSize());
            }
            else
            {
                // Related files may be null, which adds nothing beyond the count.
                Collection relatedFiles = backupFileReader.getRelatedFiles(bf);
                if (relatedFiles != null)
                {
                    Iterator it = relatedFiles.iterator();
                    while (it.hasNext())
                    {
                        BackupFile realBf = (BackupFile) it.next();
                        size = realBf.getOriginalSize();
                        stats.addCurrentSize(size);
                        stats.addCurrentDedupeSize(realBf.getDedupeSize());
                        stats.addCurrentCount(1);

                        stats.addOtherSize(-size);
                        stats.addOtherDedupeSize(-realBf.getDedupeSize());
                        stats.addOtherCount(-1);
                    }
                }
            }
        }
        else
        {
            // Shared non-current entries add only a count.
            stats.addOtherCount(1);
            if (!bf.isShared())
            {
                stats.addOtherSize(size);
                stats.addOtherDedupeSize(bf.getDedupeSize());
            }
        }
    }

    /**
     * Sets the statistics count to the given value.
     */
    public void setCount(IntegrityStats stats, long currentCount)
    {
        stats.setCount(currentCount);
    }

    /**
     * Raised with an empty message; callers unwind through their finally blocks.
     */
    public void checkAborted() throws IntegrityCheckException
    {
        if (aborted)
        {
            throw new IntegrityCheckException("");
        }
    }

    /**
     * Updates a block with its referenced size and migration flag, using the block's own path
     * index or, when it has none, the position of folder in blockKeys.
     */
    private void updateBlockIndex(BlockFile2 bl, int realCount, boolean migrated, String folder){
        if (bl == null){
            return;
        }
        // A negative path index means none was stored yet.
        int index = bl.getPathIndex();
        if (index < 0){
            index = indexOfPath(folder);
        }
        bl.update(realCount, migrated, index);
    }

    /**
     * @param aPath - file path component of a backup file
     *
     * @return the index of the given path, added to the known paths if not yet there
     */
    private int indexOfPath(String aPath)
    {
        // Linear search, so each lookup costs the list length; e.g. with ["", "sub1"], "sub2" is
        // appended and gets 2.
        if (aPath == null)
            return -1;

        int key = blockKeys.indexOf(aPath);

        if (key >= 0)
            return key;

        blockKeys.add(aPath);

        return blockKeys.size() - 1;
    }

    /**
     * Logs iteration progress with the shared message text.
     */
    private void logIterating(long count, long currentCount, JobLog logger)
    {
        logProgress(Messages2.messages.getMessage("INT_CHECK_ITERATING"), count, currentCount, logger);
    }

    /**
     * Forces a line for the first value (at most 1) and the last; others are throttled.
     */
    private void logProgress(String msg, long value, long last, JobLog log)
    {
        boolean forceLog = value <= 1 || value == last;
        logProgressThrottled(msg, value, last, log, forceLog);
    }

    /**
     * Logs "msg value / last (pct%)" at most once a minute unless forced; a last of 0 or less logs
     * nothing. Example: 50 of 200 gives 25%.
     */
    private void logProgressThrottled(String msg, long value, long last, JobLog log, boolean forceLog)
    {
        if (last <= 0)
            return;

        long curr = System.currentTimeMillis();
        if (!forceLog && (curr - lastProgressLogTime) < 60000)
            return;
        // Integer division truncates the percentage.
        msg = msg + " " + value + " / " + last + " (" + (value * 100 / last) + "%)";
        log.logError(msg);
        log.logDetail(msg);
        lastProgressLogTime = curr;
    }

    /**
     * Runs a session that fixes missing backup jobs, unless the block database already does that
     * when opening the index.
     */
    public void fixMissingBackupJobs(com.ixdaria.obx.core.backup.file.BackupIndex cloudBackupIndex)
      throws BackupException
    {
        if(BlockDB.fixMissingJobsWhenOpenIndex){
            return;
        }
        // The handler does the fixing; this method only logs around the session.
        BackupSession session = new BackupSession();
        session.setHandler(new MissingJobFixer(this));

        String sub = backupFile.hasSubIndex()? " (subindex: " + backupFile.getSubIndexName() + ")" : "";
        logger.logWarning("Start fixing missing backup jobs" + sub);
        CloudBasic fileIndexReader = cloudBackupIndex.getFileReader();
        fileIndexReader.runSession(session);
        logger.logWarning("End fixing missing backup jobs" + sub);
    }

    /**
     * Records the range [position, position+realCount) of block index for overlap checks; needs a
     * cloud index.
     */
    private void addMigratedBlock(int index, BlockFile2 bf2, int position, int realCount, Locale locale, com.ixdaria.obx.core.backup.file.CloudBackupIndex cloudBackupIndex)
    {
        if (cloudBackupIndex == null){
            return;
        }
        // The end is exclusive; e.g. position 100, size 50 gives 100-150.
        duplicateBlocks.add(new MigratedBlock(index, position, position + realCount));
    }

  static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");

  /**
   * Fields kept for state of the index checks.
   */
  private TemporaryTable tempTable = null;

  private Map indexMap = null;

  private Map tableMap = new HashMap<>();

  private boolean completed;

  static boolean skipRecycle;

  private BackupDestination indexDb = null;

  /**
   * When set, canRunShrinkBlock returns false.
   */
  private boolean skipShrinkBlock = false;

  /**
   * List all V6 backup files
   * 
   * @param backupFolder backup folder
   * @param root Root of Backup Contents
   * @throws IntegrityCheckException
   */
  private void listAllV6BackupFiles(AbstractCommandInfo backupFolder, String root) throws IntegrityCheckException {
    String errorMessage1 = "[IntegrityCheck.listAllV6BackupFiles] ";
    DestCloudMap destMap = backupFile.getDestMap();
    // Destinations are visited by position until the map runs out.
    for (short s = 0; ; s++) {
      checkAborted();
      CloudStorage cloudManager;
      try {
        cloudManager = destMap.getByIndex(s);
      } catch (IndexOutOfBoundsException ex) {
        break;
      }
      // Sync managers list the whole folder in one call; local file systems are walked folder by
      // folder.
      if (cloudManager instanceof SyncCloudManager) {
        SyncCloudManager surceLFS = (SyncCloudManager) cloudManager;
        short currentDestID = s;
        String sPathPrefix = null;
        sPathPrefix = "";
        // Files are listed flat under root.
        RowCursor cahe = surceLFS.listFiles(root,
                                                false,
                                                false,
                                                false,
                                                false,
                                                "",
                                                new FileListOption(false, true));
        if (cahe != null) {
          try {
            while (cahe.hasNext()) {
              checkAborted();

              RemoteFile rmtfb = (RemoteFile) cahe.next();

              String sPathPrefix_ = root;
              String sName = rmtfb.getName();
              FileType2 fsoType = rmtfb.getType();
              long lastModified = rmtfb.getLastModified();
              long lFileSize = rmtfb.getSize();
              int crc = rmtfb.getCrc();
              boolean gzip = rmtfb.isGzip();
              boolean encrypt = rmtfb.isEncrypted();

              try {
                // Only plain files are recorded.
                if (fsoType != FileType2.FILE) continue;

                // A log line is shown only when the folder changes.
                if (!sPathPrefix.equals(sPathPrefix_)) {
                  // A new directory. Let update the log info for that.
                  sPathPrefix = sPathPrefix_;
                  String msg = Messages2.instance.getMessage("BS_LOCAL_BROWSING_DIR", backupFolder.getLanguage(), new Object[] { sPathPrefix_ });
                  logger.showMessage(msg);
                }
                // A failure on one file is logged and the next file is processed.
                addV6BackupFile(sPathPrefix_, sName, lFileSize, currentDestID);
              }

              catch (Throwable t) {
                // Skip the file instead of throwing the exception, so that the rest of the files can still be processed.
                String error = MessageFormat.format(
                                                    "[IntegrityCheck.listAllV6BackupFiles] Failed to process file. sPathPrefix={0}, sName={1}, fsoType={2}, lastModified={3}, lFileSize={4}, crc={5}, gzip={6}, encrypt={7}, error=[{8}]{9}",
                                                    sPathPrefix_,
                                                    sName,
                                                    fsoType,
                                                    lastModified,
                                                    lFileSize,
                                                    crc,
                                                    gzip,
                                                    encrypt,
                                                    t.getClass()
                                                        .getSimpleName(),
                                                    t.getMessage());

                logger.logMessage(error);
                logger.showMessage(error);
              }

            }
          } finally {
            cahe.close();
          }
        }
      }

      else if (cloudManager instanceof LocalFileSystem) {
        // Local destinations are walked recursively.
        listV6Directory(backupFolder, root, cloudManager, s);
      }
    }
    // The list is sorted once all files are added, so checkBackupFileExists can search it.
    if (backupFiles != null) {
      backupFiles.sort(dataChunkComparator);
    }
  }

  /**
   * <p>
   * Browse through the destination directory recursively to prepare block file index.
   * </p>
   * 
   * @param backupJob
   * @param remoteDir
   * @param cloudManager
   * @param currentDestID
   * @throws IntegrityCheckException
   */
  private void listV6Directory(AbstractCommandInfo backupJob,
                               String remoteDir,
                               CloudStorage cloudManager,
                               short currentDestID) throws IntegrityCheckException {

    // Lists one folder and recurses into its subfolders, adding each file to backupFiles.
    checkAborted();
    RowCursor cahe;
    // Resumable targets use the options listing; others the plain one.
    if (cloudManager instanceof ResumableTarget) {
      cahe = ((ResumableTarget) cloudManager).listFiles(remoteDir, false, false, false, "", new FileListOption(false, true));
    } else {
      cahe = cloudManager.list(remoteDir);
    }
    if (cahe != null) {
      try {
        while (cahe.hasNext()) {
          checkAborted();

          RemoteFile rmtfb = (RemoteFile) cahe.next();

          boolean isDirectory = rmtfb.getType() == FileType2.DIRECTORY;
          if (isDirectory) {
            // A sub-directory. Let's loop into the directory to look for backup files.
            String subDir = remoteDir + "/" + rmtfb.getName();
            String msg = Messages2.instance.getMessage("BS_LOCAL_BROWSING_DIR", backupJob.getLanguage(), new Object[] { subDir });
            logger.showMessage(msg);
            listV6Directory(backupJob, subDir, cloudManager, currentDestID);
          } else {
            // Files go to addV6BackupFile, which filters by path and name.
            addV6BackupFile(remoteDir, rmtfb.getName(), rmtfb.getSize(), currentDestID);

          }

        }
      } finally {
        cahe.close();
      }
    }

  }

  /**
   * <p>
   * Add a record of a cloud backup file to the list of V6 backup files.
   * </p>
   * 
   * @param sPathPrefix the data_chunk_dir
   * @param sName data_chunk_file
   * @param lFileSize file size
   * @param currentDestID index of the destination
   */
  private void addV6BackupFile(String sPathPrefix, String sName, long lFileSize, short currentDestID) {
    // Records one V6 data chunk file. Attribute files and paths not matching V6_PATH_PATTERN are
    // skipped; path parts give the data set name and a start id, the name gives the base id, sub
    // type and a type from its extension.
    String errorMessage1 = "[IntegrityCheck.addV6BackupFiles] ";
    // Exclude attribute file from list of V6 backup files
    if (sName.endsWith(".att")) return;
    // Exclude wrong path format
    if (!Comparators.V6_PATH_PATTERN.matcher(sPathPrefix)
        .matches()) {
      return;
    }

    // Path part 3 is the data set name; parts 4 to 7 hold four "0x" hex bytes unless part 4 is
    // "root".
    String sDataSetName = null;
    int startID = -1;
    String[] sBakPathSeg = StringUtil.splitByDelimiter(sPathPrefix, "/");
    sDataSetName = sBakPathSeg[3];
    try {
      if (!"root".equals(sBakPathSeg[4])) {
        // Bytes are joined high to low: "0x01", "0x02", "0x03", "0x04" give 0x01020304 = 16909060.
        // A "root" folder leaves -1.
        startID = parseHex(sBakPathSeg[4]) << 24 | parseHex(sBakPathSeg[5]) << 16 | parseHex(sBakPathSeg[6]) << 8
                  | parseHex(sBakPathSeg[7]);
      }
    } catch (NumberFormatException nfe) {
      String errorLabel = "[NumberFormatException] ";
      String debugMsg = errorMessage1 + Messages2.instance.getMessage("INT_CHECK_FAILED_TO_BACKUP_FILE",
                                                                      sPathPrefix,
                                                                      sName,
                                                                      lFileSize,
                                                                      currentDestID,
                                                                      errorLabel + nfe.getMessage());
      logger.logMessage(debugMsg);
      logger.showMessage(debugMsg);
      return;
    }

    // The base id is the number before the first dot, parsed as long then cut to int.
    int endMax = -1;
    int baseID = 0;
    String subType = "";
    // The name starts with the base ID; a sub type may follow between the first and the second dot.
    if ((endMax = sName.indexOf(".")) != -1) {
      baseID = (int) Long.parseLong(sName.substring(0, endMax));

      //Check for SubType data chunk file.
      int subTypeIndex = endMax + 1;
      // A second dot marks a sub type: "123.x.del" gives base 123 and sub type "x".
      if ((endMax = sName.indexOf(".", subTypeIndex)) != -1) {
        subType = sName.substring(subTypeIndex, endMax);
      }
    } else {
      baseID = (int) Long.parseLong(sName);
    }
    // Get FSO Type based on extension.
    int iFSOType;
    if (sName.endsWith(".del")) {
      iFSOType = 4;
    } else if (sName.endsWith(".chk")) {
      iFSOType = 1;
    } else if (sName.endsWith(".lch")) {
      iFSOType = 6;
    } else if (sName.endsWith(".lda")) {
      iFSOType = 7;
    } else if (sName.endsWith(".tmp")) {
      iFSOType = 8;
    } else {
      iFSOType = 2;
    }

    // Create data chunk file object.
    V6BackupFile bkupF = new V6BackupFile(sDataSetName, subType, startID, baseID, (byte) iFSOType, lFileSize, currentDestID);
    //Write existing information to backupFiles
    if (backupFiles != null) {
      // The list is sorted once listing ends.
      backupFiles.add(bkupF);
    }
  }

  /**
   * Accepts only "0x" plus two hex digits, e.g. "0x1f" gives 31; any other length throws
   * IllegalArgumentException.
   */
  private int parseHex(String str) {
    if (str.startsWith("0x") && str.length() == 4) return Integer.parseInt(str.substring(2), 16);
    else throw new IllegalArgumentException();
  }

  /**
   * Recycle a file.
   * 
   * @param dest
   * @param remotePath
   * @param filename
   * @return the file is recycled successfully or not
   */
  private boolean recycleFile(CloudStorage dest, String remotePath, String filename) {
    // Recycles without force, with no new backup file flag.
    return recycleFileIfAllowed(dest, remotePath, false, false, filename);
  }

  /**
   * Returns true without recycling when recycling is disabled or forced; otherwise recycles unless
   * skipRecycle is set, which returns false.
   */
  private boolean recycleFileIfAllowed(CloudStorage dest,
                                       String remotePath,
                                       boolean force,
                                       boolean isNewBackupFile,
                                       String filename) {
    if (backupSetting.getRecycleOption()
        .isDisabled() || force) {
      return true;
    } else {
      if (!skipRecycle) {
        return dest.recycle(new ErrorInfo(ErrorKind.RECYCLE,
                                          filename),
                            remotePath);
      }
    }
    return false;
  }

  /**
   * Recycles and returns the freed size; 0 when recycling is disabled.
   */
  private long recycleFileSize(CloudStorage dest,
                               String remotePath,
                               String filename) {

    if (backupSetting.getRecycleOption()
        .isDisabled()) {
      return 0;
    } else {
      return dest.recycleAndGetSize(new ErrorInfo(ErrorKind.RECYCLE,
                                                  filename),
                                    remotePath);
    }
  }

  /**
   * Only the malformed record is passed to the checker, for both of its record arguments.
   */
  private boolean isUnchanged(AbstractCommandInfo job, com.ixdaria.obx.core.backup.file.BackupFile bkupF, BackupFileRecord malformFile) throws BackupException {
    ChangeChecker change_checker = new ChangeChecker(this, malformFile, malformFile);
    return !change_checker.isChanged();
  }

  /**
   * SharePoint list, site and site collection paths count as special.
   */
  private boolean isSpecialFolder(String fam) {
    return SharePointPath.isListPath(fam) || Office365Util.isSitePath(fam)
           || Office365Util.isSiteCollectionPath(fam);
  }

  /**
   * Clears the change token of the folder holding a malformed file, so the next backup reads it
   * again. Special paths try list, site and site collection tokens in that order; other paths use
   * the parent folder. A found record with a non-empty token is cleared and committed.
   */
  private void resetChangeToken(AbstractCommandInfo job, BackupFileRecord malformFile, com.ixdaria.obx.core.backup.file.BackupFile bkupF, boolean isMalformV2Path) {
    // Reset the change token of file
    CloudBasic bfs = bkupF.getReader();
    String path = malformFile.getPath();
    String DOMAIN;
    String logKey;

    // The first token type found decides the log key.
    if (isSpecialFolder(path)) {
      // List folder
      BackupTypeInfo changeTokenInfo = MetaFolderFactory.getListChangeToken(path);
      DOMAIN = changeTokenInfo != null ? changeTokenInfo.getValue() : null;
      logKey = "INT_CHECK_RESET_LIST_CHANGETOKEN";

      if (DOMAIN == null) {
        // Site folder
        changeTokenInfo = MetaFolderFactory.getSiteChangeToken(path);
        DOMAIN = changeTokenInfo != null ? changeTokenInfo.getValue() : null;
        logKey = "INT_CHECK_RESET_SITE_CHANGETOKEN";

        if (DOMAIN == null) {
          // Site collection
          changeTokenInfo = MetaFolderFactory.getSiteCollectionChangeToken(path);
          DOMAIN = changeTokenInfo != null ? changeTokenInfo.getValue() : null;
          logKey = "INT_CHECK_RESET_SITE_COLLECTION_CHANGETOKEN";
        }
      }
    } else {
      // Folder
      DOMAIN = FileUtil.getParentPath(path);
      logKey = "INT_CHECK_RESET_FOLDER_CHANGETOKEN";
    }

    // No token folder means nothing to reset.
    if (DOMAIN != null) {
      String file_name = malformFile.getJob();

      // Get the change token file
      BackupFileRecord changeTokenFile = bfs.findFile(file_name, DOMAIN, BfsSettingArray.DIR);

      // An empty token means there is nothing to reset.
      if (changeTokenFile != null && !"".equals(changeTokenFile.getChangeToken())) {
        String msgLog = DOMAIN + " (InJob:" + file_name + ")";
        String msgConsole = Messages2.instance.getMessage(logKey, job.getLanguage(), new Object[] { msgLog });

        logger.logWarning(msgConsole);

        // Reset
        changeTokenFile.setChangeToken("");
        bfs.update(changeTokenFile);
        bfs.commit();
      }
    }
  }

  /**
   * EWS sets reset a change token; sets with several database backup types reset the last backup
   * type when the malformed file has size 0.
   */
  private void resetForBackupSet(BackupSet backupSet, AbstractCommandInfo job, BackupFileRecord malformFile, com.ixdaria.obx.core.backup.file.BackupFile bkupF,
                                 boolean isMalformV2Path) throws BackupException {
    if (backupSet.isEWSType()) {
      resetChangeToken(job, malformFile, bkupF, isMalformV2Path);
    } else {
      // A reset last backup type makes the next database backup a full one, which the log warns
      // about.
      if (backupSet.isSupportMultipleDatabaseBackupTypes()) {
        if (malformFile.getFileSize() == 0 && bkupF.getReader()
            .getLastBackupType() != -1) {
          // Reset last backup type
          bkupF.getReader()
              .setLastBackupType(-1);
          // Remind user that last backup type is reset
          logger.logWarning(Messages2.instance.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP", job.getLanguage()));
        }
      }
    }
  }

  /**
   * <p>
   * Return the cached database index. Reopen the index if not in cache.
   * </p>
   * 
   * @param neededTableId ID of the table associated with the database index
   * @return the database index
   */
  private TemporaryTable getIndexFor(long neededTableId) {
    // Only one table is kept open; asking for another id closes the current one.
    if (neededTableId == activeTempTableId) {
      return cachedIndexFile;
    }
    if (cachedIndexFile != null) {
      cachedIndexFile.close();
    }
    cachedIndexFile = tempIndexDb.openTable(PathInfo.class, 0);
    activeTempTableId = neededTableId;
    return cachedIndexFile;
  }

  /**
   * <p>
   * Browse the given path in the backup file and in its child backup files.
   * </p>
   * 
   * @param refPath path to browse
   * @param bkupF backup file
   * @param backupSet lookup used when there are no child backup files
   * @param tempDestination destination for the combined iterator
   * @throws BackupException
   */
  static RowCursor browseFiles(String refPath,
                                   com.ixdaria.obx.core.backup.file.BackupFile bkupF,
                                   FileLookup backupSet,
                                   BackupDestination tempDestination) throws BackupException {

    // Root
    Map bfmap;
    // Without child backup files the set itself is browsed.
    if ((bfmap = bkupF.getChildBackupFiles()).isEmpty()) {
      return backupSet.browse(refPath);
    } else {
      // With children, each child's browse result is added to one batch iterator.
      ResultSetBatchIterator browsers = new ResultSetBatchIterator(tempDestination);
      for (Map.Entry entry : (Set<Map.Entry>) bfmap.entrySet()) {
        CloudBasic bfs = ((com.ixdaria.obx.core.backup.file.BackupFile) entry.getValue()).getReader();
        // Retrieve sub-folders
        browsers.add(bfs.browse(refPath));
      }
      return browsers;
    }

  }

  /**
   * Referenced share of a block, e.g. 300 of 1000 gives 0.3; a size of 0 gives NaN or infinity,
   * which isWithinThreshold rejects.
   */
  public double ratio(int expReferencedSize,
                      int originalSize) {
    return expReferencedSize / (double) originalSize;
  }

  /**
   * Immutable destination types use immutableThreshold, others defaultThreshold; a ratio of 0
   * never qualifies.
   */
  public boolean isWithinThreshold(double ratio) {
    IConstant$Cloud type = IConstant$Cloud.fromType(backupFile.getDestination()
        .getType());
    double threshold = type != null && type.isImmutable() ? immutableThreshold
                                                          : defaultThreshold;
    return ratio > 0 && ratio <= threshold;
  }

  /**
   * Shrinking needs the property off, skipShrinkBlock off, shrink support in the set and, on an
   * immutable destination, its own writable manager; a missing or read-only one is logged as
   * skipped.
   */
  public boolean canRunShrinkBlock(AbstractCommandInfo fam) {

    // shrink block disabled by property
    if (shrinkBlockDisabled) {
      return false;
    }

    if (skipShrinkBlock) {
      return false;
    }

    if (!backupSet.isShrinkSupported()) {
      return false;
    }

    AbstractDestination dest = backupFile.getDestination();

    // no shrink when immutable and its target is missing or read only
    if (dest.isImmutable()) {
      // The manager is looked up by the destination's numeric id.
      CloudStorage target = backupFile.getDestMap()
          .getById(Long.parseLong(dest.getID()));
      if (target == null || target.isReadOnly()) {
        BackupSet bs = backupFile.getBackupSet();
        String destInfo = IntegrityCheckManager.describeBackupSet(bs) + " - " + IntegrityCheckManager.describeDestination(dest);
        String destStatus = Messages2.instance.getMessage("DESTINATION_IS_IMMUTABLE", fam.getLanguage());
        logger.logSkipped("IntegrityCheck.isRunShrinkBlock", Messages2.instance.getMessage("INT_CHECK_SKIPPED_SHRINK_BLOCK", destInfo, destStatus));
        return false;
      }
    }

    return true;
  }

  @SuppressWarnings("rawtypes")
  public void shrinkBackupSet(AbstractCommandInfo job, IntegrityStats stats) throws IntegrityCheckException {
    // The main backup file is shrunk first, then each child with abort checks between them.
    shrinkBackupFile(job, backupFile, stats);

    for (Map.Entry entry : (Set<Map.Entry>) backupFile.getChildBackupFiles()
        .entrySet()) {
      checkAborted();
      shrinkBackupFile(job, (com.ixdaria.obx.core.backup.file.BackupFile) entry.getValue(), stats);
    }
  }

  /**
   * <p>
   * Search through current block file list to create shrink block on-the-fly for those block files
   * meeting shrink block criteria.
   * </p>
   * <p>
   * Shrink block criteria are:
   * <ul>
   * <li>Its shrink count is below the maximum of 99</li>
   * <li>Its size is at least 1 MB</li>
   * <li>Its referenced data ratio is within the threshold</li>
   * </ul>
   * </p>
   * 
   * @param job backup folder
   * @param backupFile backup file to be checked
   * @param stats the statistics for block shrink
   */
  public void shrinkBackupFile(AbstractCommandInfo job, com.ixdaria.obx.core.backup.file.BackupFile backupFile, IntegrityStats stats) {

    // All gates are checked once per call.
    if (!canRunShrinkBlock(job)) {
      return;
    }

    boolean debugShrink = debugEnabled;
    String key = backupFile.getReader()
        .getKey();
    // A copy of blockIndex is iterated, since shrinkBlock adds blocks and resorts the original.
    BlockIndex2 blockFileList = new BlockIndex2(new BlockFile2());

    // work on a copy of the block index
    for (BlockFile2 blk : (Iterable<BlockFile2>) blockIndex) {
      blockFileList.add(blk);
    }

    String progress = Messages2.instance.getMessage("INT_CHECK_SEARCH_BLOCK_FILES");
    String prefix = "Shrink block will NOT be generated for this block file.";
    // A null backup file means each block is routed to its own backup file.
    boolean lookupBackupFile = backupFile == null;
    long totalBlockFiles = blockFileList.size();
    long processedFile = 0;

    // The size total restarts for each call.
    dataSize = 0;
    logProgress(progress, 0L, totalBlockFiles, logger);
    try {
      // Find all current block files to be shrunk.
      for (BlockFile2 blockFile : (Iterable<BlockFile2>) blockFileList) {
        // Progress is logged once every 4096 block files.
        if (((++processedFile) & 0xFFF) == 0) { // update for every 4096 block files
          logProgress(progress, processedFile, totalBlockFiles, logger);
        }

        checkAborted();

        ShrinkFileInfoList shrinkList = null;
        try {
          // Only version 2 blocks that are not shrink results themselves are candidates.
          if (!blockFile.isVersion2() || blockFile.isShrunk()) {
            continue;
          }

          // skip blocks of the 1970-01-02 job
          if ("1970-01-02-00-00-00".equals(blockFile.job)) {
            continue;
          }

          // With routing, blocks of unknown backup files are skipped; otherwise blocks outside
          // this file's destination are.
          if (lookupBackupFile) {
            // no backup file given, so find the one holding this block
            backupFile = findBlockBackupFile(blockFile);
            if (backupFile == null) {
              continue;
            }
          } else {
            // current backup file does not contain this block file
            if (!isBlockInDestination(blockFile, backupFile.getDestinations())) {
              continue;
            }
          }

          // Map and reader of the block's own backup file.
          DestCloudMap destMap = backupFile.getDestMap();
          CloudBasic bfs = backupFile.getReader();
          String path = blockFile.getPath("", destMap);

          // Check shrink count
          if (blockFile.shrinkCount >= 99) {
            // Blocks already shrunk 99 times are skipped.
            if (debugShrink) {
              logger.logDetail(prefix + " Path=" + path + " Reason=Current shrink count " + blockFile.shrinkCount + " exceeded maximum shrink count "
                               + 99);
            }
            continue;
          }

          // Check minimum block size
          if (blockFile.size < 1048576L) {
            // Blocks under 1048576 bytes (1 MiB) are skipped.
            if (debugShrink) {
              logger.logDetail(prefix + " Path=" + path + " Reason=Block file size " + SizeFormat.format((long) blockFile.size) + " < minimal file size "
                               + SizeFormat.format(1048576L));
            }
            continue;
          }

          // Check ratio
          double ratio = ratio(blockFile.referencedSize, blockFile.size);
          // The ratio is logged for each block that passes, and in debug mode also for those that
          // fail.
          String dataRef = "Block file " + path + " has "
                           + String.format("%.2f", ratio * 100) + "% (" + blockFile.referencedSize + "/" + blockFile.size
                           + ") of data being referenced.";
          if (!isWithinThreshold(ratio)) {
            if (debugShrink) {
              logger.logDetail(dataRef);
              logger.logDetail(prefix);
            }
            continue;
          }

          // log info so it's easier to trace why the block is not being shrunk
          logger.logDetail(dataRef);
          if (showShrinkInfo) {
            logger.logDetail("Shrink block will be generated for this block file.");
          }

          // The block's key index must name a path in blockKeys.
          String encryptionKey = (String) blockKeys.get(blockFile.getKeyIndex());
          if (encryptionKey == null) {
            // no block key for this block file
            continue;
          }

          // Look for the next shrink count not yet used in the block index.
          short id = (short) ChunkPathBuilder.toBlockId(blockFile.blockId, blockFile.partId, true);
          // The next shrink count is the first above the current one not yet in blockIndex; with
          // count 3 and blocks for 4 and 5 present, 6 is used.
          int offset = 1;
          byte nextGen;
          while (true) {
            checkAborted();

            // Look for the next available shrink block
            nextGen = (byte) (blockFile.shrinkCount + offset);
            // Above 99 no count is free.
            if (nextGen > 99) {
              break;
            }
            BlockFile2 next = new BlockFile2(blockFile.job, blockFile.blockId, blockFile.size, blockFile.fileId, blockFile.partId, id, nextGen);
            // A negative search result means the count is free.
            int idx = blockIndex.binarySearch(next, blockOrder);
            if (idx < 0) {
              break;
            }
            offset++;
          }
          if (nextGen > 99) {
            logger.logDetail(prefix + " Reason=Next shrink count of " + blockFile.shrinkCount
                             + " exceeded maximum shrink count " + 99);
            continue;
          }

          checkAborted();

          // The block version tells whether a shared block has extended data.
          long ver = bfs.getBlockVersion(BackupFileRecord.toJobId(blockFile.job), blockFile.blockId, blockFile.partId);
          boolean isShared = blockFile.shared;
          // Unshared blocks count as extended until a listed block says otherwise.
          boolean isExt = !isShared || ver > 0;

          //
          // Block file being shrunk. Create the shrink block index
          //
          shrinkList = new ShrinkFileInfoList(key,
                                              blockFile.job, blockFile.blockId, blockFile.partId,
                                              isShared,
                                              blockFile.shrinkCount,
                                              nextGen,
                                              ver,
                                              isExt,
                                              shrinkBlockDecryptCheck,
                                              null,
                                              null,
                                              backupFile.getBackupSet().getPlainTextEncryptionKey(),
                                              encryptionKey);

          // Lists the blocks' chunks and adds each to the shrink list with its file and
          // destination flags.
          UnreferencedChunkList unrefs = bfs.listBlocks(null, BackupFileRecord.toJobId(blockFile.job), blockFile.blockId, blockFile.partId, isShared, isExt, false);
          try {
            while (unrefs.hasNext()) {
              checkAborted();

              BlockFileInfo block = unrefs.nextBlock();
              // An unshared block without extended data stops the listing; it is rejected below.
              if (!isShared) {
                isExt = block.isExtended();
                if (!isExt) {
                  break;
                }
              }

              FileChunkIterator chunks = bfs.listChunks(null, block, false);
              try {
                while (chunks.hasNext()) {
                  checkAborted();

                  BlockKey blockKey = chunks.nextChunk();

                  // determine if referenced block is found in current index
                  BackupFileRecord malform = bfs.getFile(null, blockKey.getFileId(), false);

                  // The segment's path gives the destination flags.
                  SegmentInfo segment = blockKey.getSegment();
                  String targetPath = segment.getPath();
                  int flags = getBlockFlags(backupFile, targetPath);
                  shrinkList.add(segment, block, malform, flags);
                }
              } finally {
                chunks.close();
              }
            }
          } finally {
            unrefs.close();
          }

          // IFDv2 non-shared block cannot be shrunk
          if (!isShared && !isExt) {
            // Only shared or extended blocks can be shrunk.
            logger.logDetail(prefix + " Reason=IFDv2 non-shared block cannot be shrunk");
            continue;
          }

          // no chunks in block file?
          if (shrinkList.getChunkCount() <= 0) {
            // A block with no known chunk is skipped.
            logger.logDetail(prefix + " Reason=No known chunk in block file");
            continue;
          }

          // Data size match here?
          long lostSpace = blockFile.size - shrinkList.getSize();
          if (shrinkList.getSize() != blockFile.referencedSize || lostSpace < 0) {
            logger.logDetail(prefix + " Reason=Shrink block file size unexpected."
                             + " Expected=" + blockFile.referencedSize
                             + " Actual=" + shrinkList.getSize()
                             + " Original=" + blockFile.size);
            continue;
          }

          if (showShrinkInfo && logger != null) {
            for (String entry : (List<String>) shrinkList.getLogs()) {
              logger.logDetail(entry);
            }
          }

          // The shrunk list holds the chunks' new positions.
          ShrinkFileInfoList shrinked = shrinkList.createShrunkList();

          // Writes the shrunk block to the first destination that accepts it.
          findTargetIndex(shrinkList, destMap);

          // Updates index and block records, then removes the old block.
          shrinkBlock(backupFile, job, stats, shrinkList, shrinked, blockFile, destMap);

          // Statistics record old and kept sizes.
          stats.addShrunkBlock(blockFile.size, shrinkList.getSize());

        } catch (Throwable ex) {
          // A failure on one block is logged and the loop goes on with the next.
          logger.logDetail("Failed to generate shrink block. Error = " + ExceptionUtil.describe(ex, true));
        } finally {
          // The shrink list is released whatever happened.
          if (shrinkList != null) {
            shrinkList.release();
          }
        }
      }
    } catch (Throwable ex) {
      // A failure outside the per-block handling ends the pass and is logged.
      logger.logDetail("Failed to generate shrink block. Error = " + ExceptionUtil.describe(ex, true));
    }
  }

	/**
	 * Replaces a shrunk source block in the index: every item is validated against the written
	 * data, block and file rows are written, the new block is added to blockIndex and the source
	 * is marked deleted and optionally removed. Example: 10 MB shrunk to 3 MB saves 7 MB, 70%.
	 */
	private void shrinkBlock(BackupFile backupFile, AbstractCommandInfo backupFolder, IntegrityStats stats, ShrinkFileInfoList sourceInfo, ShrinkFileInfoList targetInfo, BlockFile2 srcBlock, DestCloudMap destMap) throws IOException
	{
		//Lookup block in index
		int srcIndex = blockIndex.indexOf(srcBlock, blockComparator);
		// A block not in blockIndex is left untouched.
		if (srcIndex < 0)
		{
			//srcBlock is not in the index, do nothing
			return;
		}

		//Validate item list
		for (ShrinkFileItem item : (List<ShrinkFileItem>)sourceInfo.getItems())
		{
			// The key and positions are included in error messages.
			String path = item.getKey();
			String pathInfo = " Path=" + path + " Offset=" + item.getOldBlockSeq() + " Length=" + item.getNewOffset();
			// Every item must have been selected into the shrink block.
			if (item.isSelected() == false)
			{
				throw new IOException("Chunk checksum is not included in shrink block." + pathInfo);
			}
			// The written item is looked up by item id.
			ShrinkFileItem targetItem = (ShrinkFileItem)targetInfo.getItems().get(item.getItemId());
			//Validate chunk checksum
			KeyProvider keyProvider = new KeyProvider();
			// A valid key means raw checksum and raw length are compared; otherwise the plain
			// checksum.
			keyProvider.setKeyId(Long.toString(item.getFileOffset()));
			if (keyProvider.isKeyPresent() && keyProvider.isKeyValid())
			{
				//Validate chunk content checksum
				if (Checksums.equal(item.getRawChecksumPair(), targetItem.getRawChecksumPair()) == false)
				{
					throw new IOException("Chunk raw checksum incorrect. Expected=" + targetItem.getRawChecksumPair() + " Actual=" + item.getRawChecksumPair() + pathInfo);
				}
				if (item.getRawLength() != targetItem.getRawLength())
				{
					throw new IOException("Chunk raw length incorrect. Expected=" + targetItem.getRawLength() + " Actual=" + item.getRawLength() + pathInfo);
				}
			}
			else
			{
				//Validate chunk content checksum
				if (Checksums.equal(item.getChecksumPair(), targetItem.getChecksumPair()) == false)
				{
					throw new IOException("Chunk checksum incorrect. Expected=" + targetItem.getChecksumPair() + " Actual=" + item.getChecksumPair() + pathInfo);
				}
			}
		}
		// Logged only when shrink info is shown.
		if (showShrinkInfo)
		{
			logger.info("All chunks in block file shrunk has correct checksum. Path=" + sourceInfo.getFileKey());
		}

		CloudBasic reader = backupFile.getReader();

		//Get source block information
		String blockPath = sourceInfo.getBlocksHome();
		// Data id and extra come from the write step.
		Long dataId = sourceInfo.getDataId();
		String extra = sourceInfo.getExtra();

		//Insert block into database
		boolean blockRowInserted = false;
		// The block row is inserted once, for the first item, when the list has a maximum size.
		for (ShrinkFileItem item : (List<ShrinkFileItem>)sourceInfo.getItems())
		{
			//Add block index entry
			if (sourceInfo.hasMaxSize())
			{
				// Each item becomes a block key under the blocks home.
				BlockKey blockKey = item.toSegmentInfo(blockPath);

				if (blockRowInserted == false)
				{
					reader.addBlockRow(blockKey.getKeyHash(), blockKey.getKeySeq(), blockKey.getKeyOffset(), blockKey.getKeyLength(), blockKey.getKeyDate(),
							blockKey.getKeyOwner(), blockKey.getKeyFlag(), blockKey.getKeyTime(), blockKey.getKeySize(), dataId, extra, null);
					blockRowInserted = true;//Only insert once
					//disable delete shared block flag
					sourceInfo.enabled = false;
				}
				// Items are inserted or removed depending on whether shrinking is allowed.
				if (sourceInfo.isShrinkAllowed())
				{
					reader.insertKey(blockKey);
				}
				else
				{
					reader.removeBlock(blockKey.getIndexKey(), blockKey.getSubIndexKey());
				}
			}
			//Add file index entry
			List chunkInfolist = new ArrayList(1);
			// Each file referencing the item gets one chunk pointing at the new block.
			chunkInfolist.add(new ChunkInfo(sourceInfo.getDestID(), sourceInfo.getFileSize(), sourceInfo.getByShrinkCount()));
			//For each file referencing this chunk, update chunk info
			for (BackupFileEntry bf : (List<BackupFileEntry>)sourceInfo.getChunkList(item))
			{
				//Update block info
				bf.setBlockSeq(sourceInfo.getNewBlockSeq());
				bf.setOffset(item.getOldOffset());
				//Update chunk info
				bf.setChunks(chunkInfolist);
				bf.finish();
				//Insert file index entry
				reader.insertFile(bf, false);
			}
		}
		// Cleared after all items so the shared source is not deleted twice.
		sourceInfo.enabled=false;

		//Update path map
		if (pathMap != null)
		{
			// The job's new block seq is stored for applyPendingCounts.
			pathMap.put(sourceInfo.getBackupByJob(), sourceInfo.getNewBlockSeq());
		}

		//Insert block into block index
		BlockFile2 newBlock = new BlockFile2(sourceInfo.getBackupByJob(), sourceInfo.getNewBlockSeq(), sourceInfo.getFileSize(), sourceInfo.getDestIdx(), sourceInfo.getBlockCount(), sourceInfo.computeDestIdx(), sourceInfo.getByShrinkCount());
		// The path of the new block, for logs.
		String newPath = newBlock.buildPath("", destMap);

		// The new block's size and path index are set before it enters blockIndex.
		updateBlockIndex(newBlock, sourceInfo.getFileSize(), sourceInfo.isShrinkAllowed(), sourceInfo.getSubIndexKey());
		blockIndex.add(newBlock);
		// Sorted again so binary searches find the new block.
		blockIndex.sort(blockComparator);

		// mark the old shared block as deleted
		String oldPaths = "";
		// The old path is logged with the new one.
		String oldPath = srcBlock.buildPath("", destMap);
		oldPaths += oldPaths.isEmpty() ? "" : ", ";
		oldPaths += oldPath;
		// The source is marked deleted in any case.
		srcBlock.markDeleted(true);
		// With deleteSharedBlocks the source is recycled and, on success, marked removed.
		if (deleteSharedBlocks)
		{
			try
			{
				if (showShrinkInfo)
				{
					String deleteMessage = "Delete shared block at path=\"" + oldPaths + "\" for new block created at path=\"" + newPath + "\"";
					logger.info(deleteMessage);
				}
				// Recycled as a file that may be removed, outside a processed-folder run, with
				// folders not checked.
				if (checkPhysicalBlockFile(backupFolder, destMap, backupFile, stats, srcBlock, true, false, false))
				{
					//mark block as removed
					srcBlock.markRemoved(true);
				}
			}
			catch (BackupException e)
			{
				String failMessage = "Failed to delete old shared block at path=\"" + oldPaths + "\"";
				logger.info(failMessage);
			}
		}

		//Update old block in index
		blockIndex.set(srcIndex, srcBlock);

		//Display status
		int saved = srcBlock.size - newBlock.size;
		// A source size of 0 gives 0 percent instead of dividing by zero.
		double percent = (srcBlock.size > 0)? (saved * 100.0)/srcBlock.size: 0.0;
		String message = Messages2.bundle.getMessage("SHRINK_BLOCK_SUCCESS",
				backupFolder.getName(),
				new Object[] {
					oldPaths,
					newPath,
					formatCount(srcBlock.size),
					formatCount(newBlock.size),
					formatCount(saved),
					Double.valueOf(percent)});
		logger.status(message);
		logger.detail(message);
	}

	/**
	 * Check that the shrunk block path does not exist on any destination, then write the shrunk block
	 * to the first destination that accepts it.
	 * @param info Shrink information of the block
	 * @param cloudMap Destinations to check and write to
	 * @return Index of the destination the shrunk block was written to
	 * @throws IOException If the path already exists on a destination, or the block cannot be written to any destination
	 */
	public static short findTargetIndex(ShrinkFileInfoList info, DestCloudMap cloudMap) throws IOException
	{
		// Holds the last write failure for the final error message.
		Throwable lastErr = null;
		CloudStorage cm = null;
		String path = info.getFileKey();
		// First pass checks that the path is absent on each destination.
		for (short destIndex = 0; true; destIndex++)
		{
			try
			{
				// Running past the last destination starts the write pass.
				cm = cloudMap.getCloudManager(destIndex);
			}
			catch (IndexOutOfBoundsException e)
			{
				//All destinations checked, try writing to each in turn
				for (short targetIndex = 0; true; targetIndex++)
				{
					// The write pass tries each destination in turn, returning the first that
					// succeeds.
					try
					{
						cm = cloudMap.getCloudManager(targetIndex);
					}
					catch (IndexOutOfBoundsException e2)
					{
						// With no write error yet the loop continues.
						if (lastErr != null)
						{
							throw new IOException("No CloudStorage found for shrink block. LastErr=" + ExceptionUtil.getStackMessages(lastErr, true));
						}
					}
					try
					{
						// Destination position and id are set before writing; an empty map uses id
						// 0.
						info.setDestIdx(targetIndex);
						// An empty map has no ids, so 0 is stored.
						if (cloudMap.isEmpty())
						{
							info.setDestID(0L);
						}
						else
						{
							info.setDestID(cloudMap.getDestId(targetIndex));
						}
						//Write the shrunk block to this destination
						SegmentSource segments = new RecordListAdapter(cloudMap);
						writeShrunkBlock(info, segments, cm);
						return targetIndex;
					}
					catch (Throwable t)
					{
						// With no destinations there is nothing to fall back to, so the first
						// failure is rethrown unchanged instead of being wrapped as a later "No
						// CloudStorage" error.
						if (cloudMap.isEmpty())
						{
							throw t;//Throw original exception
						}
						//Go to next destination
						lastErr = t;
					}
				}
			}
			//Check if the path exists at the destination
			if (cm.pathExists(path))
			{
				// An existing path on any destination stops the shrink.
				throw new IOException("Failed to shrink block because target path \"" + path + "\" exists on destination \"" + cm.getDestination().getId() + "\" already");
			}
		}
	}

	/**
	 * Read data from segments in ShrinkFileInfo and write to shrink block.
	 * @param info ShrinkFileInfoList containing list of information used to write shrink block file into cloud
	 * @param segmentSource SegmentSource containing directory of cached folder
	 * @param cacheDir Cloud manager used for cloud destination
	 * @throws IOException If there is any IO error
	 */
	public static void writeShrunkBlock(ShrinkFileInfoList info, SegmentSource segmentSource, CloudStorage cacheDir) throws IOException
	{
		// The temp database goes into the first segment's folder.
		File srcCacheDir = segmentSource.getSegment(0).getDirectory();
		// Created before writing and closed in finally.
		File tmpDbFile = new File(srcCacheDir, "DICsqlite.tmp");
		BackupDestination tmpDb;
		try
		{
			// A failure to create it is turned into an IOException.
			tmpDb = CacheFileFactory.create(tmpDbFile);
		}
		catch (SQLException t)
		{
			throw new IOException("Cannot create temp store " + tmpDbFile.getAbsolutePath());
		}
		String keyName = info.getIndexKey();
		new DataTransformer(keyName);
		// Copy buffer of 65536 bytes.
		byte[] buff = new byte[65536];
		try
		{
			// Object storage managers build the shrunk block on the server; other managers stream
			// it here.
			if (cacheDir instanceof ObsManager)
			{
				ObsManager obsBlockDir = (ObsManager)cacheDir;
				String jobName = info.getJobName();

				TreeMap blockList = new TreeMap();

				InputStream is = null;
				try
				{
					//Construct shrunk block at server
					is = obsBlockDir.shrinkBlockFile(jobName, info.getBlocksHome(), 33554432, 67108864, blockList);
					// The first selected item's key names the file whose cache entry is copied.
					String sourceBlockDataId = null;

					//Read the server's shrink result
					ShrinkFileInfoList infoFromServerCall = ShrinkFileInfoList.readFrom(is);
					//Copy new metadata to ShrinkFileInfo
					info.setDataId(infoFromServerCall.getDataId());
					// The server's data id and extra replace the local ones.
					info.setExtra(infoFromServerCall.getExtra());

					// Only selected items carry checksums and raw lengths back.
					for (ShrinkFileItem oSFItem : (List<ShrinkFileItem>)infoFromServerCall.getItems())
					{
						if (!oSFItem.isSelected())
						{
							continue;
						}
						info.updateItem(oSFItem.getItemId(), oSFItem.getChecksumPair(), oSFItem.getRawChecksumPair(), oSFItem.getRawLength());
						if (sourceBlockDataId == null)
						{
							sourceBlockDataId = oSFItem.getKey();
						}
					}

					// A cache entry for the new file is built from the first item's entry, with
					// the new name and size.
					if (sourceBlockDataId != null)
					{
						//Add a cache entry for the new shrunk file, copied from the first item's file
						CloudCache cCache = cacheDir.getCache();
						String destKey = info.getFileKey();
						RemoteFile destFile = cCache.getFile(sourceBlockDataId).copy3();
						String fileNameOnly = FileUtil.getFileName(destKey);
						destFile.setPath(fileNameOnly);
						destFile.setSize(info.getFileSize());
						cCache.putFile(FileUtil.toCacheKey(destKey), destFile);
					}
				}
				catch (IOException e)
				{//Cleanup on exception
					// On failure the new file's cache entry is removed before the error is
					// rethrown.
					CloudCache cCache = cacheDir.getCache();
					cCache.removeFile(FileUtil.toCacheKey(info.getFileKey()));
					throw e;
				}
			}
			else
			{
				// An existing target path stops the write.
				String destKey = info.getFileKey();
				if (cacheDir.pathExists(destKey))
				{
					throw new IOException("Failed to shrink block because target path \"" + destKey + "\" exists on destination \"" + cacheDir.getDestination().getId() + "\" already");
				}
				// The CRC of the written data becomes the block's data id.
				CRC32 checksumer = new CRC32();
				PartListBuilder builder = new PartListBuilder();
				//Collect block file parts, for use by shrunk block file
				cacheDir.collectParts(destKey, builder);
				// Output is opened after parts are collected.
				OutputStream out = cacheDir.openOutput(destKey);
				try
				{
					// shrink input stream -> CRC checksumer -> output stream
					InputStream rawIn = ShrinkFileInputStream.openShrinkFile(info, segmentSource);
					// The checksum is computed while reading, so no second pass is needed.
					rawIn = new CrcInputStream(rawIn, checksumer);
					try
					{
						int len;
						// Copy loop until end of input.
						while ((len = StreamUtil.read(rawIn, buff, 0, buff.length)) >= 0)
						{
							out.write(buff, 0, len);
						}
					}
					finally
					{
						// The checksum is stored even when copying fails.
						rawIn.close();
						long checksum = checksumer.getValue();
						info.setDataId(Long.valueOf(checksum));
					}
				}
				finally
				{
					// Output is closed and the file finished before the part list is read.
					out.close();
					cacheDir.finishFile(destKey);
					// The collected part list becomes the block's extra.
					String extra = builder.toJson();
					// No parts collected: describe the block as a single CRC32 part
					if (extra == null && info.isDirty())
					{
						// With no parts and a dirty list, one CRC32 part of the whole file is
						// described.
						builder.addPart(1, Long.toString(info.getDataId().longValue()), ChecksumAlgorithm.CRC32, info.getFileSize());
						extra = builder.toJson();
					}
					info.setExtra(extra);
				}
			}
		}
		finally
		{
			try
			{
				// The temp store is closed; a failure is turned into an IOException.
				if (tmpDb != null)
				{
					tmpDb.close(true);
				}
			}
			catch (SQLException t)
			{
				throw new IOException("Cannot close temp store " + tmpDbFile.getAbsolutePath());
			}
		}
	}

	/**
	 * Prints the count followed by its formatted form in brackets.
	 */
	public static String formatCount(int count)
	{
		return count + " (" + FormatUtil.format(count, 1) + ")";
	}

	public static String formatCount(long count)
	{
		return count + " (" + FormatUtil.format(count, 1) + ")";
	}

	/**
	 * Remove all migrations listed as invalid by the backup file's reader.
	 * @return Number of invalid migration removed
	 * @throws BackupFileException If the invalid migrations cannot be listed
	 */
	public long removeInvalidMigrations(BackupFile backupFile) throws BackupFileException
	{
		// Uses this checker's log.
		return removeInvalidMigrations(backupFile, logger);
	}

	/**
	 * Remove all migrations listed as invalid by the backup file's reader.
	 * @return Number of invalid migration removed
	 * @throws BackupFileException If the invalid migrations cannot be listed
	 */
	public static long removeInvalidMigrations(BackupFile backupFile, BackupSession logger) throws BackupFileException
	{
		// A null backup file removes nothing and returns 0.
		if (backupFile == null)
		{
			return 0;
		}

		// Sub-index name added to log lines.
		String subIndexMsgPart = backupFile.isSubIndex() ? " (subindex: " + backupFile.getSubIndexName() + ")" : "";

		CloudBasic reader = backupFile.getReader();
		// The reader lists migrations it finds invalid; the iterator is closed in finally.
		ResultSetIterator rsi = reader.listInvalidMigrations();
		long totalRemoved = 0;
		logger.info("Start removing invalid migration" + subIndexMsgPart);

		try
		{
			while (rsi.hasNext())
			{
				ResultSet rs = rsi.nextResult();

				try
				{
					// Columns 1 to 9: source id, target id, names, upload jobs and three target
					// flags.
					long srcId = rs.getLong(1);
					long dstId = rs.getLong(2);
					String srcFileName = rs.getString(3);
					long srcUploadJobId = rs.getLong(4);
					String dstFileName = rs.getString(5);
					long dstUploadJobId = rs.getLong(6);
					boolean isDstVersion6Migrated = rs.getBoolean(7);
					boolean isDstVersion6MigratedV7Data = rs.getBoolean(8);
					boolean isDstInV6MigrateDummyJob = rs.getBoolean(9);

					String src = srcFileName + "(id" + srcId + ",uploadJob=" + BackupFileEntry.formatUploadJob(srcUploadJobId) + ")";
					String dst = dstFileName + "(id" + dstId + ",uploadJob=" + BackupFileEntry.formatUploadJob(dstUploadJobId) + ","
							+ "v6mig=" + isDstVersion6Migrated + ",v6migV7Data=" + isDstVersion6MigratedV7Data + ","
							+ "inMigDummyJob=" + isDstInV6MigrateDummyJob + ")";

					logger.info("Removing invalid migration \"" + src + "\" to \"" + dst + "\"" + subIndexMsgPart);

					// Only the source row is removed.
					reader.removeById(srcId);
					totalRemoved++;
				}
				catch (SQLException e)
				{
					// A column read failure stops the pass with a BackupFileException.
					throw new BackupFileException("Cannot list invalid IFDv3 migration. Error=" + ExceptionUtil.getStackMessages(e));
				}
			}
		}
		finally
		{
			rsi.close();
		}

		// The count is logged and returned.
		logger.info("End removing invalid migration" + subIndexMsgPart + " total removed migration=" + totalRemoved);
		return totalRemoved;
	}
}
