package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileComparators;
import com.ixdaria.afc.bfs.cloud.CheckInterruptedException;
import com.ixdaria.afc.bfs.cloud.DestToCloudMapping;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.TemporaryDatabase;
import com.ixdaria.afc.db.tmp.TemporaryDatabaseFactory;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ProgressNotifier;
import com.ixdaria.cloudbacko.CloudBasicSetting;
import com.ixdaria.obx.core.BackupJobInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.BlockList;
import com.ixdaria.obx.core.backup.file.BlockEntry;
import com.ixdaria.obx.core.backup.file.IndexMetadata;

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

public class IntegrityCheck
{
	/**
	 * Each of these switches is read once, when the class loads, and is on only when its system
	 * property equals "true", ignoring case.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));
	/** The name the integrity check callers (IntegrityCheckManager, BackupFileCmd) read. */
	public static final boolean DEBUG = debugEnabled;
	
	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
	
	public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	
	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
	
	public static final String shrinkBlockRatio = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");
	
	public static final boolean decryptCheckEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));
	
	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));
	
	public static final boolean fixMissingV2FileIDEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));
	
	public static final String daysToKeepIndexProperty = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");
	
	public static final String keepIndexCountProperty = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");
	
	/**
	 * This is also on whenever debug output is enabled.
	 */
	public static final boolean showShrinkInfo = debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));
	
	public static final boolean pdicSkipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));
	
	public static final boolean markCorruptedIfFileNotExist = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));
	
	/**
	 * Six hex digits, an optional "_" with six more, then ".bak" or ".b" and two digits, e.g.
	 * "0a1b2c.bak" or "0a1b2c_3d4e5f.b01".
	 */
	private static final Pattern shortBlockNamePattern = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	
	/**
	 * Same shape as the short block name but with eight leading hex digits.
	 */
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	
	/**
	 * Matches a yyyy-MM-dd-HH-mm-ss folder name with ranges checked per field; the year must be
	 * 1000 to 9999.
	 */
	private static final Pattern timestampPattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");
	
	static final Pattern digitsPattern = Pattern.compile("\\d+");
	
	private static double noTransferCostRatio = 0.5;
	
	private static double shrinkBlockRatio2 = 0.3;
	
	private TemporaryTable<IntegrityCheck$ChunkResult> chunkResultTable = null;
	
	private RecordList<IntegrityCheck$ChunkResult> chunkResultCache = null;
	
	private Map<Integer, String> chunkResultMessages = null;
	
	private Map<String, String> fileNameMap = new HashMap<String, String>();
	
	static final Comparator<BakFileInfo> bakFileComparator = new Comparator<BakFileInfo>()
	{
		public int compare(BakFileInfo o1, BakFileInfo o2)
		{
			return (int)(o1.getBackupJob() - o2.getBackupJob());
		}
	};
	
	private static final Comparator<BakFileInfo> blockOrderComparator = new Comparator<BakFileInfo>()
	{
		public int compare(BakFileInfo o1, BakFileInfo o2)
		{
			String s1 = "";
			String s2 = "";
			if (o1.getPath() != null)
			{
				// A null path compares as 
				s1 = o1.getPath().getBackupJob() + "\\";
			}
			if (o2.getPath() != null)
			{
				s2 = o2.getPath().getBackupJob() + "\\";
			}
			return s1.compareTo(s2);
		}
	};
	
	private static final Comparator<BakFileInfo> blockIndexComparator = new Comparator<BakFileInfo>()
	{
		public int compare(BakFileInfo o1, BakFileInfo o2)
		{
			// Orders by backup job first, then by the path's sequence number; a null path counts
			// as sequence 0.
			if (o1.getBackupJob() != o2.getBackupJob())
			{
				return (int)(o1.getBackupJob() - o2.getBackupJob());
			}
			int idx1 = 0;
			int idx2 = 0;
			if (o1.getPath() != null)
			{
				idx1 = o1.getPath().getSequenceNo();
			}
			if (o2.getPath() != null)
			{
				idx2 = o2.getPath().getSequenceNo();
			}
			return idx1 - idx2;
		}
	};
	
	static final Comparator<BackupFileRecord> chunkInfoComparator = new Comparator<BackupFileRecord>()
	{
		public int compare(BackupFileRecord o1, BackupFileRecord o2)
		{
			String bfPath1 = o1.getBackupFilePath();
			String bfPath2 = o2.getBackupFilePath();
			// Keeps only the folder part, prefixed with 
			// and a name without a backslash becomes 
			bfPath1 = ".\\" + bfPath1.substring(0, bfPath1.lastIndexOf('\\') == -1 ? 0 : bfPath1.lastIndexOf('\\'));
			bfPath2 = ".\\" + bfPath2.substring(0, bfPath2.lastIndexOf('\\') == -1 ? 0 : bfPath2.lastIndexOf('\\'));
			int result = o1.getBackupJob().compareTo(o2.getBackupJob());
			if (result == 0)
			{
				result = bfPath1.compareTo(bfPath2);
				if (result == 0)
				{
					// File type is compared in descending order, unlike the other keys.
					result = o2.getFileType() - o1.getFileType();
					if (result == 0)
					{
						result = (int)(o1.getLastUpdateTime() - o2.getLastUpdateTime());
						if (result == 0)
						{
							// Position and size are compared without subtraction, so large long
							// values cannot wrap around.
							result = o1.getPos() == o2.getPos() ? 0 : (o1.getPos() > o2.getPos() ? 1 : -1);
							if (result == 0)
							{
								return o1.getSize() == o2.getSize() ? 0 : (o1.getSize() > o2.getSize() ? 1 : -1);
							}
							else
							{
								return result;
							}
						}
						else
						{
							return result;
						}
					}
					else
					{
						return result;
					}
				}
				else
				{
					return result;
				}
			}
			else
			{
				return result;
			}
		}
	};
	
	private static final Comparator<PathEntry> pathEntryComparator = new Comparator<PathEntry>()
	{
		public int compare(PathEntry o1, PathEntry o2)
		{
			long job1 = o1.getBackupJob();
			long job2 = o2.getBackupJob();
			// Entries of the same backup job compare equal whatever their paths are.
			int result = job1 == job2 ? 0 : (job1 < job2 ? -1 : 1);
			if (result == 0)
			{
				return 0;
			}
			// When o1.isParent(o2) holds, o1 sorts after o2; otherwise the order falls back to
			// backup job, ascending.
			if (o1.isParent(o2, false))
			{
				return 1;
			}
			if (o2.isParent(o1, false))
			{
				return -1;
			}
			return job1 >= job2 ? 1 : -1;
		}
	};
	
	private static final Comparator<IntegrityCheck$ChunkResult> chunkResultComparator = new Comparator<IntegrityCheck$ChunkResult>()
	{
		public int compare(IntegrityCheck$ChunkResult o1, IntegrityCheck$ChunkResult o2)
		{
			return o1.getKey().compareTo(o2.getKey());
		}
	};
	
	private static final List<String> gzipErrorMessages = Arrays.asList("Not in GZIP format", "invalid code lengths set", "invalid block type", "Corrupt GZIP trailer", "invalid stored block lengths",
			"invalid distance too far back", "too many length or distance symbols", "invalid distance code", "invalid literal/length code", "invalid literal/lengths set",
			"Unexpected end of ZLIB input stream", "invalid bit length repeat", "pad block corrupted", "Encrypted data should be corrupted. Parsed target size", "last block incomplete in decryption",
			"Cannot read fully.");
	
	RecordList<BakFileInfo> bakFileList = new RecordList<BakFileInfo>(new BakFileInfo());
	
	private RecordList<BakFileInfo> otherBakFileList = new RecordList<BakFileInfo>(new BakFileInfo());
	
	RecordList<BackupFileRecord> backupFileRecordList = new RecordList<BackupFileRecord>(new BackupFileRecord());
	
	private long startTime = System.currentTimeMillis();
	
	private int counter = 0;
	
	public static int daysToKeepIndex = 90;
	
	/**
	 * Holds daysToKeepIndex in milliseconds: 90 days × 86,400,000 = 7,776,000,000. It is
	 * subtracted from the backup job time to get the retention cutoff.
	 */
	public static long bytesProcessed = daysToKeepIndex * 86400000L;
	
	public static int activeCheckCount = 90;
	
	CloudBasicSetting backupContext;
	
	private boolean physicalCheckFlag;
	
	private boolean shrinkPending;
	
	private boolean extraFlag;
	
	static boolean skipDelete = false;
	
	private File tempDir;
	
	private static boolean ignoreSizeMismatch = false;
	
	private static boolean emptyFolderCheckDone = false;
	
	private static boolean subIndexCheckDisabled = false;
	
	private static boolean dataCheckFailed = false;
	
	private static boolean blockCheckEnabled = true;
	
	private static boolean indexCheckEnabled = true;
	
	private IntegrityCheckOption checkSettings;
	
	RemoteBDB$Cloud remoteCloud;
	
	/**
	 * Volatile, so an interrupt set from another thread is seen by the checking thread.
	 */
	volatile boolean interrupted = false;
	
	ProgressNotifier event;
	
	public RecordList<PathEntry> pathEntryList = new RecordList<PathEntry>(new PathEntry());
	
	private Map<String, BrowseContext> browseContextByKey = new TreeMap<String, BrowseContext>(BackupFileComparators.BACKUP_JOB_ORDER);
	
	private FolderScanner folderScanner = null;
	
	private TemporaryDatabase subIndexInfoTable = null;
	
	private TemporaryDatabase tempDatabase = null;
	
	private long lastRecordId = -1L;
	
	private TemporaryTable<IntegrityCheck$PathInfo> pathInfoTable = null;
	
	private TemporaryTable<IntegrityCheck$DeletedBackupFile> deletedBackupFileTable = null;
	
	private ArrayList<String> pathList = new ArrayList<String>();
	
	private TreeMap<String, Integer> countByKey = null;
	
	// alternatives matching the paths of block files and sub-index files
	private static final String blockPathRegex = StringUtil.merge(new String[] { "(^.*/blocks/[^/]*$)", "(^.*/blocks/" + timestampPattern + "/[^/]*$)",
			"(^.*/blocks/" + timestampPattern + "/" + digitsPattern + "/[^/]*$)", "(^.*/blocks/subindex/.*$)",
			"(^.*/blocks/" + timestampPattern + "/" + "subindex" + "/.*$)" }, "|");
	
	private long processedSize = 0;
	
	private long destTotalSize = 0;
	
	private long blockDataTotalSize = 0;
	
	private int blockDataTotalCount = 0;
	
	private boolean finished = false;
	
	/**
	 * This runs after the field initializers above, so fields derived from the defaults must be
	 * recomputed here.
	 */
	static
	{
		if (shrinkBlockRatio != null)
		{
			try
			{
				double parseDouble = Double.parseDouble(shrinkBlockRatio);
				// Values outside 0.0 to 1.0, or text that cannot be parsed, keep the defaults of
				// 0.5 and 0.3. A valid value replaces both ratios.
				if (parseDouble >= 0.0 && parseDouble <= 1.0)
				{
					noTransferCostRatio = parseDouble;
					shrinkBlockRatio2 = parseDouble;
				}
			}
			catch (NumberFormatException ex)
			{
				if (debugEnabled)
				{
					ex.printStackTrace();
				}
			}
		}
		if (daysToKeepIndexProperty != null)
		{
			try
			{
				int parseInt = Integer.parseInt(daysToKeepIndexProperty);
				daysToKeepIndex = parseInt;
				// Recomputed because the field initializer used the default of 90 days.
				bytesProcessed = parseInt * 86400000L;
			}
			catch (NumberFormatException ex)
			{
				if (debugEnabled)
				{
					ex.printStackTrace();
				}
			}
		}
		if (keepIndexCountProperty != null)
		{
			try
			{
				activeCheckCount = Integer.parseInt(keepIndexCountProperty);
			}
			catch (NumberFormatException ex)
			{
				if (debugEnabled)
				{
					ex.printStackTrace();
				}
			}
		}
		if (debugEnabled)
		{
			System.out.println("[IntegrityCheck] Shrink file ratio: " + noTransferCostRatio);
			System.out.println("[IntegrityCheck] Days to keep index: " + daysToKeepIndex);
			System.out.println("[IntegrityCheck] Keep index count: " + activeCheckCount);
		}
	}
	
	/**
	 * Constructor of IntegrityCheck.
	 * 
	 * @param backupContext The backup context of the backupset to check.
	 * @param bfsRoot Not used.
	 * @param tmpDir The directory under which the temporary directory of the integrity check is created.
	 * @param settings The options controlling the integrity check process.
	 * @param physicalFlag First check flag.
	 * @param shrinkFlag Second check flag.
	 * @param extraFlag Third check flag.
	 * @param cloud The remote backup destination to check.
	 * @param event Receives the progress and information events of the check.
	 */
	public IntegrityCheck(CloudBasicSetting backupContext, String bfsRoot, File tmpDir, IntegrityCheckOption settings, boolean physicalFlag, boolean shrinkFlag, boolean extraFlag, RemoteBDB$Cloud cloud,
			ProgressNotifier event)
	{
		this.backupContext = backupContext;
		// All temporary files go into a 
		tempDir = new File(tmpDir, "tmp");
		checkSettings = settings;
		this.physicalCheckFlag = physicalFlag;
		shrinkPending = shrinkFlag;
		this.extraFlag = extraFlag;
		remoteCloud = cloud;
		this.event = event;
	}
	
	/**
	 * For each non-null key of the context, a first sighting counts 1. For a current index, a
	 * count that has reached activeCheckCount stops growing. Returns true only if some count
	 * changed. A null map or context returns false.
	 */
	public boolean updateIndividualCount(Map<String, Long> indexFileCountByBackupJob, BrowseContext ctx, boolean isOldIndex)
	{
		if (indexFileCountByBackupJob == null || ctx == null)
		{
			return false;
		}
		boolean updated = false;
		for (String key : ctx.getKeys())
		{
			if (key == null)
			{
				continue;
			}
			Long count = indexFileCountByBackupJob.get(key);
			if (count == null)
			{
				count = 1L;
				updated = true;
			}
			else if (!isOldIndex && count >= IntegrityCheck.activeCheckCount)
			{
				continue;
			}
			else
			{
				count = count + 1;
				updated = true;
			}
			indexFileCountByBackupJob.put(key, count);
		}
		return updated;
	}
	
	/**
	 * Get all files/folders in the specified folder in every destination in the cloud.
	 * 
	 * @param browsePath The folder to be browsed.
	 * @param browseAllSubFolder Indicate if all subfolders are to be fetched.
	 */
	public DestinationResult listAllFilesInDestination(BackupJobInfo job, String browsePath, boolean browseAllSubFolder, DestinationResult result)
			throws CheckInterruptedException, CloudException
	{
		// empty file name references
		fileNameMap.clear();
		// clear old results
		browseContextByKey.clear();
		// These totals accumulate across destinations, so they are reset on every call.
		destTotalSize = 0;
		blockDataTotalSize = 0;
		blockDataTotalCount = 0;
		
		DestToCloudMapping dest2Cloud = remoteCloud.getDest2Cloud();
		
		// The sub-index temporary database is opened only for a full recursive browse of a
		// sub-index type backup set.
		if (browseAllSubFolder && remoteCloud.getBackupSet().isSubIndexType())
		{
			remoteCloud.openAllChild(checkSettings.getChildOption());
			subIndexInfoTable = TemporaryDatabaseFactory.open(new File(tempDir, "SubIndexInfosqlite.tmp"));
		}
		
		try
		{
			// Destinations are visited by index until getCloudAccessContext throws
			// IndexOutOfBoundsException, which ends the loop.
			for (short i = 0;; i++)
			{
				checkInterrupt();
				CloudStorage cac;
				try
				{
					cac = dest2Cloud.getCloudAccessContext(i);
				}
				catch (IndexOutOfBoundsException ex)
				{
					// all destinations have been listed
					if (emptyFolderCheckDone == false && checkSettings.getSetting().isCheckEmptyFolderAndIndexFileOutOfRetentionPeriod())
					{
						// Cutoff is the backup job time minus daysToKeepIndex, encoded so that it
						// can be compared with the encoded folder dates below.
						long encryptedCurrentDate = BackupFile.encodeBackupJob(DateUtil.format(DateUtil.parse(remoteCloud.getBackupJob(), "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), TimeZone.getDefault())
								.getTime() - IntegrityCheck.bytesProcessed));
						int indexMax = Math.max(daysToKeepIndex, activeCheckCount);
						HashSet<String> newHashSet = new HashSet<String>(indexMax * 2);
						Map<String, Long> indexFileCountByBackupJob = new HashMap<String, Long>();
						Iterator<Map.Entry<String, BrowseContext>> iterator = browseContextByKey.entrySet().iterator();
						while (iterator.hasNext())
						{
							Map.Entry<String, BrowseContext> entry = iterator.next();
							String createDate = entry.getKey();
							long encryptedCreateDate = BackupFile.encodeBackupJob(createDate);
							// Folders newer than the cutoff are always kept. Older ones are kept
							// only while some of their keys are still below activeCheckCount.
							if (encryptedCurrentDate < encryptedCreateDate)
							{
								updateIndividualCount(indexFileCountByBackupJob, entry.getValue(), true);
								newHashSet.add(createDate);
							}
							else if (updateIndividualCount(indexFileCountByBackupJob, entry.getValue(), false))
							{
								newHashSet.add(createDate);
							}
						}
						// Trimming happens only when at least one dated folder was not kept.
						if (browseContextByKey.size() > newHashSet.size())
						{
							// Starts from the kept dates, then adds every backup job referenced by
							// block entries in their index metadata. Those folders still hold
							// needed blocks.
							HashSet<String> keepBlocksBackupJob = new HashSet<String>(newHashSet);
							for (String createDate : newHashSet)
							{
								BrowseContext oldCtx = browseContextByKey.get(createDate);
								Map<String, CloudStorage> indexCac = oldCtx.getIndexFiles();
								for (Map.Entry<String, CloudStorage> mapEntry : indexCac.entrySet())
								{
									String fullPath = mapEntry.getKey();
									boolean isPlistFile = false;
									boolean forceReload = false;
									// index.metadata.cgz is downloaded as a plist file and always
									// reloaded.
									if (FileUtil.getName(fullPath).equals("index.metadata.cgz"))
									{
										isPlistFile = true;
										forceReload = true;
									}
									CloudStorage ca = mapEntry.getValue();
									IndexMetadata meta = null;
									try
									{
										meta = remoteCloud.downloadIndexMetadataFile(ca, fullPath, isPlistFile, forceReload, createDate);
									}
									catch (Throwable t)
									{
										// metadata that cannot be downloaded is skipped
									}
									if (meta != null)
									{
										for (List<BlockList> blockLists : meta.getBlockListMap().values())
										{
											for (BlockList entries : blockLists)
											{
												for (BlockEntry e : entries.getEntries())
												{
													keepBlocksBackupJob.add(e.getBackupJob());
												}
											}
										}
									}
								}
							}
							// Sizes of folders that are neither kept nor referenced by a kept
							// index are removed from the destination total.
							for (Map.Entry<String, BrowseContext> entry : browseContextByKey.entrySet())
							{
								String createDate = entry.getKey();
								BrowseContext oldCtx = entry.getValue();
								if (keepBlocksBackupJob.contains(createDate))
								{
									continue;
								}
								long timeDiff = oldCtx.getTotalSize();
								destTotalSize = destTotalSize - timeDiff;
							}
						}
						// The excluded size is subtracted only for a single-host backup set on the
						// default destination. It uses the scanner of the last destination listed.
						if (remoteCloud.getBackupSet().isMultipleHostBackupSet() == false && remoteCloud.getDest2Cloud().isDefaultDestination())
						{
							long pathSize = folderScanner.getExcludedSize(remoteCloud);
							destTotalSize = destTotalSize - pathSize;
						}
					}
					break;
				}
				
				// The sub-index check is decided per destination and can be turned off for all of
				// them by subIndexCheckDisabled.
				boolean checkSubIndex = !subIndexCheckDisabled && cac.isSubIndexEnabled();
				
				folderScanner = new FolderScanner(cac, browsePath, "", browseAllSubFolder, remoteCloud, backupContext, subIndexInfoTable, event);
				destTotalSize += listAllFilesInDestination(job, cac, browseAllSubFolder, browsePath, folderScanner, event, i, 1, false, checkSubIndex, result);
			}
			if (!browseAllSubFolder)
			{
				// Block data can never exceed the destination total, so the non-block size below
				// is never negative.
				if (blockDataTotalSize > destTotalSize)
				{
					blockDataTotalSize = destTotalSize;
				}
				// Example: total 1000 with block data 800 gives non-block 200. A data-area
				// non-block size of 150 leaves 50 remaining.
				long nonBlockDataSize = destTotalSize - blockDataTotalSize;
				if (result.getDataAreaNonBlockDataSize() > nonBlockDataSize)
				{
					result.setDataAreaNonBlockDataSize(nonBlockDataSize);
				}
				long retentionSizeRemain = nonBlockDataSize - result.getDataAreaNonBlockDataSize();
				result.setRemainingNonBlockDataSize(retentionSizeRemain > 0 ? retentionSizeRemain : 0);
			}
			else
			{
				// Dummy size is taken from the values before the clamps below. It becomes the
				// initial dummy size, while the block data dummy size is recomputed after
				// clamping.
				long blockDummySize = blockDataTotalSize - result.dataAreaCompressedSize - result.retentionAreaCompressedSize;
				long retentionSizeRemain = destTotalSize - result.getDataAreaNonBlockDataSize() - blockDataTotalSize;
				result.setRemainingNonBlockDataSize(retentionSizeRemain > 0 ? retentionSizeRemain : 0);
				result.setInitialDummySize(blockDummySize > 0 ? blockDummySize : 0);
				event.fireHideInfoEvent("Result total size = " + destTotalSize);
				event.fireHideInfoEvent("Block data total size = " + blockDataTotalSize);
				event.fireHideInfoEvent("Data area compressed size = " + result.dataAreaCompressedSize);
				event.fireHideInfoEvent("Data area uncompressed size = " + result.dataAreaUncompressedSize);
				event.fireHideInfoEvent("Data area file count = " + result.dataAreaFileCount);
				event.fireHideInfoEvent("Data area non block data size = " + result.getDataAreaNonBlockDataSize());
				event.fireHideInfoEvent("Retention area compressed size = " + result.retentionAreaCompressedSize);
				event.fireHideInfoEvent("Retention area uncompressed size = " + result.retentionAreaUncompressedSize);
				event.fireHideInfoEvent("Retention area file count = " + result.retentionAreaFileCount);
				event.fireHideInfoEvent("Retention area non block data size = " + result.getRetentionAreaNonBlockDataSize());
				event.fireHideInfoEvent("Block data dummy size = " + result.getBlockDataDummySize());
				if (blockDataTotalSize > destTotalSize)
				{
					blockDataTotalSize = destTotalSize;
					event.fireHideInfoEvent("Fix block data total size = " + blockDataTotalSize);
				}
				if (result.dataAreaCompressedSize > blockDataTotalSize)
				{
					result.dataAreaCompressedSize = blockDataTotalSize;
					event.fireHideInfoEvent("Fix data area compressed size = " + result.dataAreaCompressedSize);
				}
				// Data and retention compressed sizes together must fit within the block data
				// total. Only the retention part is reduced.
				if (result.dataAreaCompressedSize + result.retentionAreaCompressedSize > blockDataTotalSize)
				{
					result.retentionAreaCompressedSize = blockDataTotalSize - result.dataAreaCompressedSize;
					event.fireHideInfoEvent("Fix retention area compressed size = " + result.retentionAreaCompressedSize);
				}
				long fixedDummySize = blockDataTotalSize - result.dataAreaCompressedSize - result.retentionAreaCompressedSize;
				if (result.getBlockDataDummySize() != fixedDummySize)
				{
					result.setBlockDataDummySize(fixedDummySize);
					event.fireHideInfoEvent("Fix data dummy size = " + result.getBlockDataDummySize());
				}
				long nonBlockDataSize = destTotalSize - blockDataTotalSize;
				
				if (result.getDataAreaNonBlockDataSize() > nonBlockDataSize)
				{
					result.setDataAreaNonBlockDataSize(nonBlockDataSize);
					event.fireHideInfoEvent("Fix data area non block data size = " + result.getDataAreaNonBlockDataSize());
				}
				// Likewise, the data and retention non-block sizes must fit within the non-block
				// total. Only the retention part is reduced.
				if (result.getDataAreaNonBlockDataSize() + result.getRetentionAreaNonBlockDataSize() > nonBlockDataSize)
				{
					result.setRetentionAreaNonBlockDataSize(nonBlockDataSize - result.getDataAreaNonBlockDataSize());
					event.fireHideInfoEvent("Fix retention area non block data size = " + result.getRetentionAreaNonBlockDataSize());
				}
			}
			return result;
		}
		finally
		{
			// Runs even when listing fails or is interrupted: the list is left sorted by backup
			// job, and the sub-index database is closed.
			if (bakFileList != null)
			{
				bakFileList.sort(bakFileComparator);
			}
			if (subIndexInfoTable != null)
			{
				subIndexInfoTable.close();
			}
			// The backup context is saved only when the result reports modifications.
			if (result.getModifiedCount() > 0)
			{
				backupContext.save();
			}
		}
	}

	/**
	 * Arguments follow the column order in the comment below, so swapping two columns silently changes
	 * what a mode does. FULL and QUICK carry identical flags, and no mode enables index checking or
	 * repair.
	 */
	public enum Mode
	{
		//       <isCheckContent><isCheckIndex><isRepair><isWriteResult><isUpdateIndex><isDelLeftover><isScanFolder><isReportProgress>
		FULL			    	(false,          false,      false,    	  true,         true,     	    true, 	     true,        	 true),
		QUICK			   	(false,          false,      false,   	  true,         true,     	    true, 	     true,        	 true),
		TEST			    	( true,          false,      false,   	  true,         true,    	   false, 	    false,        	 true),
		REBUILD			    	(false,          false,      false,   	 false,        false,   	   false, 	    false,        	false),
		INDEX_MIGRATE			(false,          false,      false,   	 false,        true,    	   false, 	    false, 	    false);

		private boolean checkContent_; 
		private boolean checkIndex_; 
		private boolean allowRepair_; 
		private boolean writeResult_; 
		private boolean updateIndex_; 
		private boolean deleteLeftover_;
		private boolean scanFolder_; 
		private boolean reportProgress_;

		private Mode(boolean _isCheckContent, boolean _isCheckIndex, boolean _isRepair, boolean _isWriteResult, boolean _isUpdateIndex, boolean _isDelLeftover, boolean _isScanFolder, boolean _isReportProgress)
		{
			checkContent_	    		=	_isCheckContent;
			checkIndex_	    		=	_isCheckIndex;
			allowRepair_    			=	_isRepair;
			writeResult_	    		=	_isWriteResult;
			updateIndex_        			=	_isUpdateIndex;
			deleteLeftover_ 		=	_isDelLeftover;
			scanFolder_	    		=	_isScanFolder;
			reportProgress_ 		=	_isReportProgress;
		}

		public boolean checksContent()
		{
			return checkContent_;
		}

		public boolean checksIndex()
		{
			return checkIndex_;
		}

		public boolean allowsRepair()
		{
			return allowRepair_;
		}

		/**
		 * DEBUG turns result writing off for every mode.
		 */
		public boolean writesResult()
		{
			return debugEnabled ? false : writeResult_;
		}

		public boolean updatesIndex()
		{
			return updateIndex_;
		}

		public boolean deletesLeftovers()
		{
			return deleteLeftover_;
		}

		public boolean scansFolders()
		{
			return scanFolder_;
		}

		public boolean reportsProgress()
		{
			return reportProgress_;
		}
	}
}
