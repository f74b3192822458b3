/*
 * Checks one backup set's index against the block files on its destinations and repairs both
 * sides. runCheck lists the v6 data files and the block files of every destination into sorted
 * record lists (backupFileRecords, blockList). checkIntegrityByIndexes then walks the top-level
 * index and each child index, resolving every entry to its block files by binary search and
 * removing entries whose data is missing, corrupt or unreadable. Afterwards
 * runCheckPhysicalBlockFile deletes listed block files unless they are flagged and not marked for
 * deletion, and runShrinkBlock may rewrite sparsely used ones. The lists are sorted once and
 * searched many times, so the comparators must match the order the lists were sorted in.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.RecordList;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.BackupSetIndexMetadataList;
import com.ixdaria.obx.core.backup.file.JobInfo;
import com.ixdaria.obx.core.backup.file.IndexMetadata;
import com.ixdaria.sharepoint.CompareDestResult;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.bfs.BackupJobInfoIterator$BackupJobInfo;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.InterruptException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.Dest2Cloud;
import com.ixdaria.afc.cloud.AbstractFileAttributeWithParentPath;
import com.ixdaria.afc.cloud.CloudStorageException;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BdbStorageException;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.cloud.BackupFileCloudList;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.ChunkIncorrectResult;
import com.ixdaria.afc.bfs.cloud.FileIDMissingResult;
import com.ixdaria.afc.bfs.cloud.FileIDMissingResultIterator;
import com.ixdaria.afc.bfs.cloud.ChunkIncorrectResultIterator;
import com.ixdaria.afc.bfs.cloud.InterruptException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudAccessException;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.obx.core.message.CoreMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDBIndexMigration;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.V6DataPath;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.obx.core.message.Messages;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.bfs.BackupJobInfoIterator;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.MergedBackupJobInfoIterator;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.afc.bfs.cloud.InterruptException;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointPathUtil;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.afc.bfs.ChunkBlockIterator;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.SubchunkResultSet;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.ShrinkFileInfoList;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.backup.cmd.DeltaUtil;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ShrinkFileInfoList$Item;
import com.ixdaria.afc.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.DataTransformer;
import com.ixdaria.afc.cloud.CloudRequestContext;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.io.IoUtil;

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
import java.util.Collections;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicLong;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * Class to check backup dataset integrity.
 */
@SuppressWarnings({"Duplicates", "deprecation", "deprecation"})
public class IntegrityCheck
{
	// Read once from the system property; any value other than "true" (case ignored), including an
	// unset property, leaves it false. When on, it prints parse errors of the other properties and
	// extra hidden-info lines, and it makes Mode.writesResult return false.
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.debug"));
	/** The name the integrity check callers (IntegrityCheckManager, BackupFileCmd) read. */
	public static final boolean DEBUG = debugEnabled;
	
	// Enables, in checkIntegrity, the per-entry checks of v6-migrated entries on destinations
	// where mustNotV6Data holds: unmigrated entries and entries holding only their first chunk are
	// removed.
	public static final boolean checkMigrateIssue = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.checkMigrateIssue"));
	
	public static final boolean skipPhysicalFilesCheck = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.skipPhysicalFilesCheck"));
	
	// When true, isRunShrinkBlock returns false before any other test, so neither runShrinkBlock
	// nor updateMaxBlockSeq does anything.
	public static final boolean shrinkBlockDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.disable"));
	
	// Raw text of the ratio property; the static block parses it and, only if it lies in [0, 1],
	// uses it for both thresholds noTransferCostRatio and shrinkBlockRatio2.
	public static final String shrinkBlockRatio = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.ratio");
	
	// Passed to each ShrinkFileInfoList that runShrinkBlock builds, as its raw-data checksum flag.
	public static final boolean decryptCheckEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.shrinkBlock.decryptCheck.enable"));
	
	// Gates fixIncorrectV2Chunks, which returns at once while this is false.
	public static final boolean fixIncorrectV2ChunkOffset = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixIncorrectV2ChunkOffset"));
	
	// Makes the private fixMissingV2FileIDInV2V3MigrateTable run even when its caller's shouldRun
	// is false.
	public static final boolean fixMissingV2FileIDEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.fixMissingV2FileIDInMigrateTable"));
	
	// Parsed by the static block into daysToKeepIndex and bytesProcessed; unset or unparsable text
	// keeps the default of 90 days.
	public static final String daysToKeepIndexProperty = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.daysToKeepIndex");
	
	// Parsed by the static block into activeCheckCount; unset or unparsable text keeps the default
	// of 90.
	public static final String keepIndexCountProperty = System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.keepIndexCount");
	
	// True when debugging or when its own property is "true"; adds the shrink decision lines and
	// the full per-chunk log in runShrinkBlock and postShrinkBlock.
	public static final boolean showShrinkInfo = debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.showShrinkInfo"));
	
	// In PDIC mode this skips the index vacuum at the end of checkIntegrity; it has no effect in
	// other modes.
	public static final boolean pdicSkipVacuum = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.pdic.skipVacuum"));
	
	// When false (the default), checkRestorable keeps a backup file whose CRC failure came from a
	// block file that is listed in blockList but could not be downloaded, and only warns about it.
	public static final boolean markCorruptedIfFileNotExist = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.util.integritycheck.IntegrityCheck.crc.markCorruptedIfFileNotExist"));
	
	// Matches 6 hex digits, an optional underscore with 6 more hex digits, then ".bak" or ".b"
	// with two decimal digits, such as "00002a_000003.b03"; listAllFilesInDestination reads the
	// block seq, chunk seq and chunk number from the fixed positions this form guarantees.
	private static final Pattern shortBlockNamePattern = Pattern.compile("[a-fA-F0-9]{6}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	
	// The same form with 8 hex digits before the optional underscore part, such as "0000002a.bak"
	// or "0000002a_000003.b05".
	private static final Pattern backupFileNamePattern = Pattern.compile("[a-fA-F0-9]{8}(_[a-fA-F0-9]{6}){0,1}\\.b(ak|\\d{2})");
	
	// Matches a backup job folder name of the form yyyy-MM-dd-HH-mm-ss with each field
	// range-checked; such names also sort chronologically as plain strings.
	private static final Pattern timestampPattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");
	
	// Directories at the second level of a listing must match this all-digit pattern to be
	// descended into.
	static final Pattern digitsPattern = Pattern.compile("\\d+");
	
	// Shrink threshold for destination types whose IConstant$Cloud reports no transfer cost; a
	// block file whose referenced fraction is above it is not shrunk.
	private static double noTransferCostRatio = 0.5;
	
	// Shrink threshold for every other destination type; isIncludedInShrinkBlock picks one of the
	// two.
	private static double shrinkBlockRatio2 = 0.3;
	
	// Table store of per-chunk check results, created by runCheck only when indexCheckEnabled is
	// false; otherwise chunkResultCache plays this role, and processNewData consults whichever
	// exists.
	private TemporaryTable<IntegrityCheck$ChunkResult> chunkResultTable = null;
	
	// In-memory per-chunk results, kept sorted by chunkResultComparator for binary search; an
	// entry with a negative iResult was pre-listed by checkIntegrityByIndexes and has no result
	// yet.
	private RecordList<IntegrityCheck$ChunkResult> chunkResultCache = null;
	
	// Failure reasons of chunkResultCache entries, keyed by their position in that list.
	private Map<Integer, String> chunkResultMessages = null;
	
	// For each index folder name, the greatest (by string order) parent path seen holding an index
	// metadata file; cleared at the start of each public listing.
	private Map<String, String> fileNameMap = new HashMap<String, String>();
	
	/**
	 * The order blockList is kept in and searched by: one physical block file is (backup job,
	 * block seq, chunk no, block group, shrink count) on a destination. The destination index
	 * comes last, so blockOrderComparator (the same keys without it) can search a list sorted by
	 * this one.
	 */
	static final Comparator<BlockSeqFileInfo> bakFileComparator = new Comparator<BlockSeqFileInfo>()
	{
		public int compare(BlockSeqFileInfo o1, BlockSeqFileInfo o2)
		{
			int result = blockOrderComparator.compare(o1, o2);
			// Copies of one block file on two destinations differ only here, so a search with
			// bakFileComparator needs the exact destIndex while blockOrderComparator finds the
			// file on any destination.
			return result != 0 ? result : Short.compare(o1.destIndex, o2.destIndex);
		}
	};
	
	/** A block file whatever destination holds it (bakFileComparator without the destination). */
	private static final Comparator<BlockSeqFileInfo> blockOrderComparator = new Comparator<BlockSeqFileInfo>()
	{
		public int compare(BlockSeqFileInfo o1, BlockSeqFileInfo o2)
		{
			int result = blockIndexComparator.compare(o1, o2);
			if (result == 0)
			{
				result = Integer.compare(o1.chunkNo, o2.chunkNo);
			}
			if (result == 0)
			{
				result = Short.compare(o1.blockGroup, o2.blockGroup);
			}
			return result != 0 ? result : Byte.compare(o1.shrinkCount, o2.shrinkCount);
		}
	};
	
	/** Orders by backup job first, then by block sequence number. */
	private static final Comparator<BlockSeqFileInfo> blockIndexComparator = new Comparator<BlockSeqFileInfo>()
	{
		public int compare(BlockSeqFileInfo o1, BlockSeqFileInfo o2)
		{
			// A null job sorts as the empty string, before every named job, instead of throwing.
			String job1 = o1.backupJob == null ? "" : o1.backupJob;
			String job2 = o2.backupJob == null ? "" : o2.backupJob;
			int result = job1.compareTo(job2);
			return result != 0 ? result : Integer.compare(o1.blockSeq, o2.blockSeq);
		}
	};
	
	/**
	 * The order of the V6 file records (sorted, then binary-searched): in-job, folder hash, file
	 * type descending, by-job, file-name hash, size.
	 */
	static final Comparator<V6BackupFileRecord> chunkInfoComparator = new Comparator<V6BackupFileRecord>()
	{
		public int compare(V6BackupFileRecord o1, V6BackupFileRecord o2)
		{
			int result = Long.compare(o1.inJobId, o2.inJobId);
			if (result == 0)
			{
				result = Integer.compare(o1.dirHash, o2.dirHash);
			}
			if (result == 0)
			{
				result = Byte.compare(o2.type, o1.type);
			}
			if (result == 0)
			{
				result = Long.compare(o1.byJobId, o2.byJobId);
			}
			if (result == 0)
			{
				result = Integer.compare(o1.fileHash, o2.fileHash);
			}
			return result != 0 ? result : Long.compare(o1.fileSize, o2.fileSize);
		}
	};
	
	/**
	 * Path entries (block seq, start, end) by block, then start, then end: handleMultipleReferencedSharedBlock
	 * finds overlapping ranges of one block between consecutive entries.
	 */
	private static final Comparator<IndexRecord> pathEntryComparator = new Comparator<IndexRecord>()
	{
		public int compare(IndexRecord o1, IndexRecord o2)
		{
			int result = Integer.compare(o1.first, o2.first);
			if (result == 0)
			{
				result = Integer.compare(o1.second, o2.second);
			}
			return result != 0 ? result : Integer.compare(o1.third, o2.third);
		}
	};
	
	// Delegates to IntegrityCheck$ChunkResult.compareTo; sorting and binary searching
	// chunkResultCache must both use this same order.
	private static final Comparator<IntegrityCheck$ChunkResult> chunkResultComparator = new Comparator<IntegrityCheck$ChunkResult>()
	{
		public int compare(IntegrityCheck$ChunkResult o1, IntegrityCheck$ChunkResult o2)
		{
			return o1.compareTo(o2);
		}
	};
	
	// Fixed list of exception message texts raised by decompression, decryption and short-read
	// failures of stored data.
	private static final List<String> gzipErrorMessages = Arrays.asList("Not in GZIP format", "invalid code lengths set", "invalid block type", "Corrupt GZIP trailer", "invalid stored block lengths",
			"invalid distance too far back", "too many length or distance symbols", "invalid distance code", "invalid literal/length code", "invalid literal/lengths set",
			"Unexpected end of ZLIB input stream", "invalid bit length repeat", "pad block corrupted", "Encrypted data should be corrupted. Parsed target size", "last block incomplete in decryption",
			"Cannot read fully.");
	
	// Every block file found on every destination, one record per file and destination.
	// listAllFilesInDestination fills it and sorts it with bakFileComparator in its finally block;
	// every later binarySearch and search relies on that order, and postShrinkBlock re-sorts after
	// appending a new file.
	RecordList<BlockSeqFileInfo> blockList = new RecordList<BlockSeqFileInfo>(new BlockSeqFileInfo());
	
	// Copies of blockList entries gathered by handleMultipleReferencedSharedBlock, sorted with
	// bakFileComparator so it can search them.
	private RecordList<BlockSeqFileInfo> pendingFileEntryQueue = new RecordList<BlockSeqFileInfo>(new BlockSeqFileInfo());
	
	// v6 data files listed by listAllV6BackupFiles, sorted by chunkInfoComparator once listing
	// ends so exists can binary-search them; a found record is flagged referenced.
	RecordList<V6BackupFileRecord> backupFileRecords = new RecordList<V6BackupFileRecord>(new V6BackupFileRecord());
	
	// Construction time: progressive mode subtracts its interval from it, and migrated entries get
	// it as their last integrity check time.
	private long startTime = System.currentTimeMillis();
	
	// Running count of removed entries; each time its low ten bits become zero (every 1024th
	// removal) the index in use is saved or flushed.
	private int removedFileCount = 0;
	
	// Days back from this run's job time within which index folders are always kept by the
	// retention pass; older folders are kept only while activeCheckCount allows.
	public static int daysToKeepIndex = 90;
	
	// daysToKeepIndex in milliseconds (days × 86400000); the static block recomputes it whenever
	// it changes daysToKeepIndex, e.g. 90 days give 7776000000.
	public static long bytesProcessed = daysToKeepIndex * 86400000L;
	
	// Per-key limit on how many older index folders updateIndividualCount keeps counting (default
	// 90).
	public static int activeCheckCount = 90;
	
	// Top-level index of the set being checked; listing deletes entries from it and saves it every
	// 1024 removals and once more at the end.
	CloudBackupFileSystem backupContext;
	
	// Passed as the deletedPhysicalFile argument of runCheckPhysicalBlockFile, which hands it to
	// deletePhysicalFile as isConverting.
	private boolean physicalCheckFlag;
	
	// When true, checkIntegrityByIndexes does not run the shrink step for any index.
	private boolean shrinkPending;
	
	private boolean extraFlag;
	
	// When true, deleteAllBackupFile, deleteFile and the immediate branch of removeBackupFile skip
	// their deletions, and the listing keeps index entries whose block is missing; the results
	// still count them as removed.
	static boolean skipDelete = false;
	
	// Directory that receives the temporary databases (DICsqlite.tmp, SubIndexInfosqlite.tmp) and
	// the BlockDB tables of checkIntegrity.
	private File tempDir;
	
	// When true, size checks are skipped: chunks count as present without searching blockList, and
	// runCheckPhysicalBlockFile returns at once.
	private static boolean ignoreSizeMismatch = false;
	
	// The retention pass at the end of listing runs only while this is false and the mode deletes
	// left-overs.
	private static boolean emptyFolderCheckDone = false;
	
	private static boolean subIndexCheckDisabled = false;
	
	// In browse mode this makes the cached listing bypass its cache, as the FileListOption of the
	// cached listing shows.
	private static boolean dataCheckFailed = false;
	
	// Gates deleting the original block file after a successful shrink.
	private static boolean blockCheckEnabled = true;
	
	// When false, runCheck keeps chunk results in a temporary table instead of memory.
	private static boolean indexCheckEnabled = true;
	
	// Options of this run; checkIntegrityByIndexes replaces it with a copy that has CRC checking
	// off when migrating.
	private IntegrityCheckOption checkSettings;
	
	// Top-level index with its destinations; child indexes, the recycle-bin key and the
	// destination registry are all reached through it.
	RemoteBDB$Cloud remoteCloud;
	
	// Set by stopIntegrityCheck, possibly from another thread, hence volatile; checkInterrupt
	// throws InterruptException once it is true, and the entry loop of checkIntegrity ends.
	volatile boolean interrupted = false;
	
	DefaultLogModel event;
	
	// Ranges (blockList index, start, end) of block bytes used by entries, added by
	// markUsedSegmentSingleProcess only while migrating; handleMultipleReferencedSharedBlock sorts
	// them to find overlaps.
	public RecordList<IndexRecord> pathEntryQueue = new RecordList<IndexRecord>(new IndexRecord());
	
	// Job-folder contexts keyed by job name in reverse string order, so with yyyy-MM-dd-HH-mm-ss
	// names the newest folder comes first; the retention pass depends on that order.
	private Map<String, BrowseContext> browseContextByKey = new TreeMap<String, BrowseContext>(Collections.<String>reverseOrder());
	
	// Scanner of the destination being listed; browse mode uses it as the context for paths
	// outside job folders, and the retention pass asks it for its excluded size.
	private FolderScanner currentFolderScanner = null;
	
	// Temporary sub-index database, open only while listing every subfolder of a sub-index backup
	// set and closed in that listing's finally block.
	private TempDatabase subIndexInfoTable = null;
	
	// Temporary database opened by runCheck; it holds the chunk result, path and deleted-file
	// tables and is closed when runCheck ends.
	private TempDatabase deletedInfoTable = null;
	
	// Key (the destination id passed to isDanglingDirectory) that the current pathInfoTable was
	// created for, or -1 when there is none.
	private long cachedTableId = -1L;
	
	// Cache of directory paths already proven to have an existing parent chain, used by
	// isDanglingDirectory.
	private TemporaryTable<IntegrityCheck$PathInfo> pathInfoTable = null;
	
	// Queue of file IDs whose removal is deferred, created per index in checkIntegrityByIndexes
	// and drained by deleteAllBackupFile after that index's entries are walked.
	private TemporaryTable<IntegrityCheck$DeletedBackupFile> deletedFileTable = null;
	
	// Interned index keys: getSubIndexKey maps a key to its position here, and BlockSeqFileInfo
	// and table records store the position instead of the string. The empty string denotes the
	// top-level index.
	private ArrayList<String> blockPaths = new ArrayList<String>();
	
	// When not null, postShrinkBlock records the block seq of each new file per job here, and
	// updateMaxBlockSeq writes each pair to backupContext.
	private TreeMap<String, Integer> blockSeqByJob = null;
	
	// alternatives matching the paths of block files and sub-index files
	private static final String blockPathRegex = StringUtil.merge(new String[] { "(^.*/blocks/[^/]*$)", "(^.*/blocks/" + timestampPattern + "/[^/]*$)",
			"(^.*/blocks/" + timestampPattern + "/" + digitsPattern + "/[^/]*$)", "(^.*/blocks/subindex/.*$)",
			"(^.*/blocks/" + timestampPattern + "/" + "subindex" + "/.*$)" }, "|");
	
	// Holds the time in milliseconds of the last progress line printed by logProgress;
	// runShrinkBlock sets it to 0 so its first line is not throttled.
	private long blockDataSize = 0;
	
	// Total bytes of all files listed on all destinations; the retention pass subtracts folders it
	// does not keep.
	private long destTotalSize = 0;
	
	// Bytes of block files listed; capped at destTotalSize after listing.
	private long blockDataTotalSize = 0;
	
	private int blockDataTotalCount = 0;
	
	// Set when runCheck migrates an old-format index; listing then also handles files matching the
	// destination's file filter, and isRunShrinkBlock returns false.
	private boolean forceRecheck = false;
    
    // Read after each index's checks and passed to destroy when a child index is closed.
    private boolean restorableCheckOk;

    // One minute in milliseconds: unforced progress lines are printed at most this often.
    private final static long refreshProgressInterval = 1 * 60000;
	
	// Parses the optional properties; a parse failure keeps the defaults and prints only when
	// debugging. For example ratio "0.2" sets both thresholds to 0.2, while "1.5" lies outside [0,
	// 1] and is ignored.
	static
	{
		if (shrinkBlockRatio != null)
		{
			try
			{
				double parseDouble = Double.parseDouble(shrinkBlockRatio);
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
				// For example 30 days give 30 × 86400000 = 2592000000; the long literal keeps the
				// product from overflowing int.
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
	public IntegrityCheck(CloudBackupFileSystem backupContext, String bfsRoot, File tmpDir, IntegrityCheckOption settings, boolean physicalFlag, boolean shrinkFlag, boolean extraFlag, RemoteBDB$Cloud cloud,
			DefaultLogModel event)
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
	
	// Counts one more index folder for each non-null key of ctx and reports whether any count
	// changed. A new key starts at 1; when isOldIndex is false a key already at activeCheckCount
	// is left alone, while when true (the caller passes it for folders inside the days window)
	// counting goes past the limit. Example with the limit 90: keys a at 90 and b unseen,
	// isOldIndex false, leave a at 90, set b to 1 and return true.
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
	public DestinationResult listAllFilesInDestination(AbstractCommandInfo job, String browsePath, boolean browseAllSubFolder, DestinationResult result)
			throws InterruptException, CloudException
	{
		// empty file name references
		fileNameMap.clear();
		// clear old results
		browseContextByKey.clear();
		// Totals restart from zero on each call, so a second listing does not add to the first.
		destTotalSize = 0;
		blockDataTotalSize = 0;
		blockDataTotalCount = 0;
		
		CloudManagerRegistry dest2Cloud = remoteCloud.getDest2Cloud();
		
		// Listing all subfolders of a sub-index set first opens every child index and a temporary
		// sub-index table for the scanners.
		if (browseAllSubFolder && remoteCloud.getBackupSet().isSubIndexType())
		{
			remoteCloud.openAllChild(checkSettings.getChildOption());
			subIndexInfoTable = TempDatabase.open(new File(tempDir, "SubIndexInfosqlite.tmp"));
		}
		
		try
		{
			// Destination indexes are tried from 0 upward; getCloudManager throwing
			// IndexOutOfBoundsException marks the end, so the loop has no bound of its own and the
			// retention pass runs in that catch.
			for (short i = 0;; i++)
			{
				checkInterrupt();
				CloudStorage cac;
				try
				{
					cac = dest2Cloud.getCloudManager(i);
				}
				catch (IndexOutOfBoundsException ex)
				{
					// all destinations have been listed
					if (emptyFolderCheckDone == false && checkSettings.getSetting().isCheckEmptyFolderAndIndexFileOutOfRetentionPeriod())
					{
						// The cutoff is this run's job time minus bytesProcessed, re-encoded with
						// encodeBackupJob so it compares with encoded folder names.
						long encryptedCurrentDate = BackupFile.encodeBackupJob(DateUtil.format(DateUtil.parse(remoteCloud.getBackupJob(), "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), TimeZone.getDefault())
								.getTime() - IntegrityCheck.bytesProcessed));
						int indexMax = Math.max(daysToKeepIndex, activeCheckCount);
						// Sized for the larger of the two limits, since at most about that many
						// folders are kept.
						HashSet<String> newHashSet = new HashSet<String>(indexMax * 2);
						Map<String, Long> indexFileCountByBackupJob = new HashMap<String, Long>();
						// Newest folders come first, so updateIndividualCount fills each key's
						// quota with recent folders. Folders newer than the cutoff are always
						// kept; older ones are kept only while they still raise some key's count.
						Iterator<Map.Entry<String, BrowseContext>> iterator = browseContextByKey.entrySet().iterator();
						while (iterator.hasNext())
						{
							Map.Entry<String, BrowseContext> entry = iterator.next();
							String createDate = entry.getKey();
							long encryptedCreateDate = BackupFile.encodeBackupJob(createDate);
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
						// Only when some folders were dropped: job names listed in the metadata of
						// kept folders are kept too, and every other folder's total size comes off
						// destTotalSize.
						if (browseContextByKey.size() > newHashSet.size())
						{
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
									// An index.metadata.cgz file is read as a plist and always
									// reloaded.
									if (FileUtil.getName(fullPath).equals("index.metadata.cgz"))
									{
										isPlistFile = true;
										forceReload = true;
									}
									CloudStorage ca = mapEntry.getValue();
									BackupSetIndexMetadataList meta = null;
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
										for (List<IndexMetadata> blockLists : meta.groupByKey().values())
										{
											for (IndexMetadata entries : blockLists)
											{
												for (JobInfo e : entries.getJobInfos())
												{
													keepBlocksBackupJob.add(e.getBackupJob());
												}
											}
										}
									}
								}
							}
							for (Map.Entry<String, BrowseContext> entry : browseContextByKey.entrySet())
							{
								String createDate = entry.getKey();
								BrowseContext oldCtx = entry.getValue();
								// A folder whose job name is referenced by kept metadata still
								// counts towards the destination size.
								if (keepBlocksBackupJob.contains(createDate))
								{
									continue;
								}
								long timeDiff = oldCtx.getTotalSize();
								destTotalSize = destTotalSize - timeDiff;
							}
						}
						// For a single-host set on a single destination, the size the scanner
						// excluded is also taken off.
						if (remoteCloud.getBackupSet().isMultipleHostBackupSet() == false && remoteCloud.getDest2Cloud().isSingleDestination())
						{
							long pathSize = currentFolderScanner.getExcludedSize(remoteCloud);
							destTotalSize = destTotalSize - pathSize;
						}
					}
					break;
				}
				
				// The sub-index check follows the backup set's sub-index setting (the same for every
				// destination) and can be turned off for all of them by subIndexCheckDisabled.
				boolean checkSubIndex = !subIndexCheckDisabled && backupContext.isSubIndexEnabled();
				
				// Each destination gets its own scanner, which becomes currentFolderScanner for
				// browse-mode paths.
				currentFolderScanner = new FolderScanner(cac, browsePath, "", browseAllSubFolder, remoteCloud, backupContext, subIndexInfoTable, event);
				destTotalSize += listAllFilesInDestination(job, cac, browseAllSubFolder, browsePath, currentFolderScanner, event, i, 1, false, checkSubIndex, result);
			}
			// Without full subfolder listing only the non-block share is reconciled: the recorded
			// data-area non-block size is capped at the listed non-block size and the rest is
			// reported as remaining. Example: destination 100, block 70 gives non-block 30; a
			// recorded 40 becomes 30 and remaining is 0.
			if (!browseAllSubFolder)
			{
				if (blockDataTotalSize > destTotalSize)
				{
					blockDataTotalSize = destTotalSize;
				}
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
				// The dummy size is the block bytes that neither area accounts for, e.g. block
				// 100, data 60 and retention 30 give 10; negative values are reported as 0.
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
				// The caps keep each size within its parent: block within destination, data within
				// block, data plus retention within block, and likewise for the non-block sizes;
				// every adjustment is logged.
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
				if (result.dataAreaCompressedSize + result.retentionAreaCompressedSize > blockDataTotalSize)
				{
					result.retentionAreaCompressedSize = blockDataTotalSize - result.dataAreaCompressedSize;
					event.fireHideInfoEvent("Fix retention area compressed size = " + result.retentionAreaCompressedSize);
				}
				// Recomputed after the caps so dummy, data and retention add up to the block
				// total.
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
			// Sorting runs even when listing throws, establishing the bakFileComparator order that
			// every later search of blockList relies on.
			if (blockList != null)
			{
				blockList.sort(bakFileComparator);
			}
			if (subIndexInfoTable != null)
			{
				subIndexInfoTable.closeAll();
			}
			// Saves removals made since the last 1024-boundary save.
			if (result.getModifiedCount() > 0)
			{
				backupContext.save();
			}
		}
	}

	// Lists one folder of one destination and recurses into job, numbered and sub-index folders,
	// returning the bytes of the files listed. Block file names are parsed into blockList. In a
	// top-level listing at the third level the folder's index entries are walked in step with its
	// block files, so an entry whose block is missing is removed from the index and a block no
	// entry reaches goes to the recycle bin. Per-block statistics reach result once index and
	// physical keys meet.
	private long listAllFilesInDestination(
	                                       AbstractCommandInfo        jobInfo,
	                                       CloudStorage         accessContext,
	                                       boolean                    isTop,
	                                       String                     path,
	                                       BrowseContext              browseContext,
	                                       DefaultLogModel           notifier,
	                                       short                      jobSeq,
	                                       int                        level,
	                                       boolean                    inDirectIndex,
	                                       boolean                    browseMode,
	                                       DestinationResult          result)
		throws InterruptException, CloudException
	{
		checkInterrupt();

		boolean immediate = false;
		// isTop forces browse mode off; immediate keeps isTop for the index walk at the third
		// level.
		if ((immediate = isTop))
		{
			browseMode = false;
		}

		String byJob = (browseContext != null? browseContext.getByJob(): null);
		long total = 0;
		RowIterator li = null;
		boolean mustNotV6Data = mustNotV6Data(remoteCloud.getDestination());

		if (accessContext instanceof AbstractCachedCloudManager)
		{
			// In browse mode the listing is narrowed by blockPathRegex (the option's name pattern).
			// The cache may answer except when browsing after a data check has failed.
			li = ((AbstractCachedCloudManager)accessContext).listWithOptions(path, false, false, true, false, "", new FileListOption(false, (!browseMode || !dataCheckFailed), (browseMode? blockPathRegex: null)));
		}
		else
		{
			// Other storage types list just this folder, with no name pattern and no cache bypass.
			li = accessContext.listFiles(path, false, false, false, "", new FileListOption(false, true, null));
		}

		// A null listing counts as an empty folder of size 0.
		if (li == null)
		{
			return total;
		}

		// Keys have the form byJob_blockSeq. The physical values follow the block file being
		// summed, the index values the block the current entries belong to, and the pending copies
		// hold the previous index block until its files have been matched.
		String indexBlockSeqKey = "";
		String physicalBlockSeqKey = "";
		String indexKey = "";
		long physicalBlockSize = 0;
		long indexFileSize = 0;

		String indexBlockSeqKeyPending = "";
		long indexFileSizePending = 0;

		BlockStats blockStatsPending = new BlockStats();
		BlockStats blockStats = new BlockStats();

		RowIterator indexFileInfo = null;

		try
		{
			BackupJobInfoIterator$BackupJobInfo bfi = null;
			// Only top-level listings at the third level get an index iterator, so only they
			// reconcile entries against block files.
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

						// A job-id third element switches to that job's context, or to the current
						// scanner inside a sub-index folder; any other path uses the scanner with
						// no byJob, so its block files are not parsed.
						if(folderNameOrJobID != null && timestampPattern.matcher(folderNameOrJobID).matches()) //is job id
						{
							String path2 = e0 + (backupSet != null? (accessContext.getSeparator() + backupSet): "");
							String path3 = path2 + (folderNameOrJobID != null? (accessContext.getSeparator() + folderNameOrJobID): "");
							browseContext = (isInSubIndexDir? currentFolderScanner: BrowseContext.create(accessContext, path3, folderNameOrJobID, isTop, remoteCloud, backupContext, subIndexInfoTable, notifier, browseContextByKey));
							byJob = (browseContext != null? browseContext.getByJob(): null);
						}
						else
						{
							browseContext = currentFolderScanner;
							byJob = null;
						}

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
							notifier.fireLog(Messages.getMessage("BS_LOCAL_BROWSING_DIR", jobInfo.getLocale(), new Object[]{currentPath}));

							if(!browseMode) //skip in browse mode
							{
								// A sub-index folder keeps the parent context; a job folder gets a
								// fresh context, which is finished, and may remove files, even
								// when the recursion throws.
								BrowseContext subContext = (isSubIndexDir ? browseContext : BrowseContext.create(accessContext, currentPath, name, isTop, remoteCloud, backupContext, subIndexInfoTable, notifier, browseContextByKey));
								try
								{
									// The recursion goes one level deeper and marks sub-index
									// descendants through inDirectIndex.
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
							notifier.fireLog(Messages.getMessage("BS_LOCAL_BROWSING_DIR", jobInfo.getLocale(), new Object[]{currentPath}));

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
								notifier.fireLog(Messages.getMessage("BS_LOCAL_BROWSING_DIR", jobInfo.getLocale(), new Object[]{currentPath}));

								if(!browseMode) //skip in browse mode
								{
									long size = listAllFilesInDestination(jobInfo, accessContext, isTop, currentPath, browseContext, notifier, jobSeq, level + 1, inDirectIndex, browseMode, result);
									total += size;
								}
							}
						}
						else if (byJob != null && browseContext != null && !(browseContext instanceof FolderScanner))
						{
							// Level-4 files under sub-index folders register index and metadata
							// files with the job context, as second-level files do in the finally
							// block.
							if(inDirectIndex && level == 4)
							{
								if(RemoteBDB$Cloud.isIndexMetadataFile(FileUtil.getName(currentPath)))
								{
									// keep the greatest path seen for each folder name
									String filePath = FileUtil.getParent(currentPath);
									String key = FileUtil.getName(filePath);
									String existPath = fileNameMap.get(key);
									// Keeps the greatest parent path per folder name by string
									// order; for key k, "x/b/k" replaces an earlier "x/a/k" but
									// not the reverse.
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
								// Same parsing with an 8-digit seq: "0000002a_000003.b05" gives
								// seq 0x2a = 42, chunk seq 3 from characters 9 to 15 and chunkNum
								// 5; a ".bak" name keeps chunkNum 0 because "ak" fails parseByte.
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
								// Other files skip the rest of the body, but the finally block
								// still counts their size.
								continue;
							}

							String fileNamePath = FileUtil.getParent(currentPath);

							// files matching the filter are only counted
							if (!forceRecheck && accessContext.matchesFileFilter(fileNamePath, name, currentFile))
							{
								continue;
							}

							// inJob is the numeric name of the block file's parent folder; a
							// non-numeric folder name throws NumberFormatException out of the
							// listing.
							if (blockList != null)
							{
								short inJob = Short.parseShort(FileUtil.getName(fileNamePath));
								BlockSeqFileInfo newInfo = new BlockSeqFileInfo(byJob, blockSeq, (int)currentFileSize, jobSeq, chunkSeq, inJob, chunkNum);
								blockList.add(newInfo);
							}

							String blockKey = getBlockKey(byJob, blockSeq);
							// Physical sizes are summed per block key; when the key changes the
							// previous sum is dropped, after being compared with the pending index
							// size when debugging.
							if (indexFileInfo != null)
							{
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

											// Directories, links, record entries without a block
											// and incomplete entries own no block file and are
											// passed over.
											if (BackupFile.isDir(bfi.getTypeCode()) || BackupFile.isLink(bfi.getTypeCode())
												|| (BackupFile.isRecord(bfi.getName()) && bfi.getBlockSeq() < 0) || !bfi.isCompleted())
											{

												bfi = null;
												continue;
											}

											// The context may decide the entry is not compared
											// with this block file; the walk then stops for this
											// file.
											if(browseContext.shouldSkipEntry(blockSeq, bfi))
											{
												bfi = null;
												break;
											}
											
											// Where mustNotV6Data holds, a v7-format entry is
											// removed if it is unmigrated, or if it holds only its
											// first chunk: a file size of exactly 0x2000000 with
											// one chunk, unless it is encrypted and its original
											// size equals its file size.
											if (mustNotV6Data && bfi.isV6DataInV7Format())
											{						
												CryptoSettings crypto = new CryptoSettings();										
												crypto.applyFlags(Long.toString(bfi.getCrypto()));
												boolean invalid = false;
												if(!bfi.isV6Migrated()) 
												{											
													notifier.fireHideInfoEvent("Index contains entry which is not migrated: " + bfi.toString());
													invalid = true;
												}											
												else if (0x2000000L == bfi.getFileSize() && bfi.getChunkSize() == 1 && (!crypto.isEncrypted() || bfi.getFileSize() != bfi.getOriginalFileSize()))
												{
													notifier.fireHideInfoEvent("Index contains 1st chunk only: info = " + bfi.toString());
													invalid = true;
												}
												if(invalid)
												{
													String backupSetName = BackupFile.decodeBackupJob(bfi.getInJob());
													String backupSetDecryptionKey = BackupFile.decodeBackupJob(bfi.getByJob());
													notifier.fireHideInfoEvent(Messages.getMessage(
														"INT_CHECK_REMOVE_CORRUPTED_FILE",
														jobInfo.getLocale(), new Object[]{
														bfi.getName(),
														BackupFile.getType(bfi.getTypeCode()),
														backupSetName,
														backupSetDecryptionKey}));
													backupContext.deleteBackupFile(bfi.getParentId(), bfi.getName(), backupSetName, backupSetDecryptionKey, bfi.getTypeCode());
													++removedFileCount;
													// Mask 0x3ff saves on every 1024th removal.
													if ((removedFileCount & 0x3ff) == 0)
													{
														backupContext.save();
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
													"Adding file name = \"" + bfi.getName() + "\", "
														+ "file size = " + bfi.getFileSize() + ", "
														+ "original file size = " + currentOriginalFileSize + ", "
														+ "inJob = " + bfi.getInJob() + ", "
														+ "type code = " + bfi.getTypeCode() + ", "
														+ "block start = " + bfi.getBlockStart() + ", "
														+ "block length = " + addr + ", "
														+ "block seq = " + blkSeq + ", "
														+ "byJob = " + byJob);
											}
											// When the entries move to a new block key, the
											// finished block's size and statistics become pending
											// and fresh counters start; the first entry only
											// resets them.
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

											// Entries with inJob 0 count as base files, the others
											// as job files.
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

									// Entry seq 40 against file seq 42 removes the entry; 42
									// against 42 matches; 45 against 42 leaves the entry for a
									// later file.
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
											// With skipDelete the entry stays in the index but is
											// still reported and counted as removed.
											if (!skipDelete)
											{
												backupContext.deleteBackupFile(bfi.getParentId(), bfi.getName(), BackupFile.decodeBackupJob(bfi.getInJob()), byJob, bfi.getTypeCode());
												++removedFileCount;
												if ((removedFileCount & 0x3ff) == 0)
												{
													backupContext.save();
												}
											}

											result.setRemovedSize(result.getRemovedSize() + bfi.getOriginalFileSize());
											result.setRemovedCount(result.getRemovedCount() + 1);
											String message = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[]{bfi.getName(), BackupFile.getType(bfi.getTypeCode()), BackupFile.decodeBackupJob(bfi.getInJob()), byJob});
											notifier.fireHideInfoEvent(message + "Block seq = " + bfi.getBlockSeq());
											bfi = null;
											continue;
										}
									}

									// A block file whose key never matched an index entry is
									// unreferenced and is moved to the recycle bin; its size then
									// counts as 0 and the physical sum restarts.
									if (!blockKey.equals(indexKey))
									{
										if (accessContext.isReadOnly())
										{
											continue;
										}

										String filePath = currentPath;
										String message = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", jobInfo.getLocale(), new Object[]{filePath});
										notifier.fireInfoEvent(message);
										notifier.fireLog(message);

										if (!skipDelete)
										{
											RecycleBin$Option opt = new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, remoteCloud.getIndexKey());
											accessContext.deleteFile(opt, filePath);
											currentFileSize = 0;
											physicalBlockSeqKey = "";
											physicalBlockSize = 0;
										}

										break;
									}
									// On the last listed file an entry the context reports as
									// missing is removed as well, since no later block file will
									// reach it.
									if (bfi != null && !li.hasNext() && browseContext.isMissingFromDestination(blockSeq, bfi))
									{
										backupContext.deleteBackupFile(bfi.getParentId(), bfi.getName(), BackupFile.decodeBackupJob(bfi.getInJob()), byJob, bfi.getTypeCode());
										++removedFileCount;
										if ((removedFileCount & 0x3ff) == 0)
										{
											backupContext.save();
										}
										result.setRemovedSize(result.getRemovedSize() + bfi.getOriginalFileSize());
										result.setRemovedCount(result.getRemovedCount() + 1);
										String message = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[]{bfi.getName(), BackupFile.getType(bfi.getTypeCode()), BackupFile.decodeBackupJob(bfi.getInJob()), byJob});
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
					// Runs for every listed entry, also after continue: files add their size to
					// total and are reported, and a scanner records index, metadata and other
					// tracked files.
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
						
						// Non-block files with no context count as unknown; at the second level
						// they register index and metadata files with the job context.
						if (!blockFile)
						{
							if (browseContext == null)
							{
								result.addUnknownFileSize(currentFileSize);
							}

							if(level == 2 && browseContext != null)
							{
								if(BrowseContext.isIndexFile(name))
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
							// Block files feed the instance totals, the result and the context's
							// block size.
							blockDataTotalSize += currentFileSize;
							blockDataTotalCount++;
							result.addBlockDataTotal(currentFileSize);
							browseContext.addBlockSize(currentFileSize);
						}
					}
				}
			}
		}
		finally
		{
			// Closes the listing and adds any statistics still held whose keys matched by the end.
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

	// Builds the key that pairs index entries with block files, such as "j_42" for job "j" and seq
	// 42; string concatenation turns a null path into "null_42".
	private String getBlockKey(String path, long blockSeq)
	{
		// For example, path 
		return path + "_" + Long.toString(blockSeq);
	}

	// Joins the parent path and the entry name with the storage separator. In recursive mode the
	// parent comes from the attribute itself, which must then carry a parent path or a
	// RuntimeException is thrown.
	private String getCloudPath(CloudStorage accessContext, FileAttribute fa, String parentPath, boolean recursive)
	{
		String name = fa.getName();
		String path = parentPath;

		if (recursive)
		{
			if (fa instanceof AbstractFileAttributeWithParentPath == false)
			{
				throw new RuntimeException("[IntegrityCheck.getCloudPath] FileAttribute must be " +
						"AbstractFileAttributeWithParentPath to support recursive listing");
			}

			path = (((AbstractFileAttributeWithParentPath) fa).getParentPath());
		}

		if (path.length() > 0 && path.startsWith(accessContext.getSeparator()))
		{
			// A leading separator is removed, so with 
			// 
			path = StringUtil.lTrim(path, accessContext.getSeparator());
		}

		StringBuffer cloudPath = new StringBuffer(path);
		cloudPath.append(accessContext.getSeparator()).append(name);

		return cloudPath.toString();
	}

	// Runs the whole check for remoteCloud's destination: an old-format index is migrated into a
	// new one while it is checked, the destinations are listed, every index is checked, and on
	// success the migration is committed. The finally block drops every temporary table; a
	// migration left pending, since postMigrateIndex returns null only after committing, is
	// destroyed and reported as failed.
	public IntegrityCheckResult runCheck(AbstractCommandInfo jobInfo) throws Exception
	{
		AbstractDestination dest = remoteCloud.getDestination();
		DestinationResult result = new DestinationResult(dest.getID(), dest.getName());

		RemoteBDBIndexMigration migrateCloudBDB = null;
		if (!backupContext.isNewIndex())
		{
			migrateCloudBDB = remoteCloud.createMigrateCloudBDB();

			String msg = Messages.getMessage("INDEX_MIGRATION_START", jobInfo.getLocale());
			event.fireInfoEvent(msg);

			// Migration forces a full recheck, which turns shrinking off and makes listing handle
			// filtered files too.
			forceRecheck = true;
		}

		deletedInfoTable = TempDatabase.open(new File(tempDir, "DICsqlite" + ".tmp"));
		try
		{
			if (deletedInfoTable != null)
			{
				if (!indexCheckEnabled)
				{
					// use table to prevent OOM.
					chunkResultTable = deletedInfoTable.createTable(IntegrityCheck$ChunkResult.class, 0);
				}
			}

			// Without the table, results are kept in a sorted in-memory list plus a message map.
			if (chunkResultTable == null)
			{
				chunkResultCache = new RecordList<>(new IntegrityCheck$ChunkResult());
				chunkResultMessages = new HashMap<>();
			}

			BackupFileCloudList oChunk = new BackupFileCloudList();

			checkInterrupt();

			// Multi-host sets open every child, recycle-bin children included, before listing,
			// unless migrating.
			if (!forceRecheck && remoteCloud.getBackupSet().isMultipleHostBackupSet())
			{
				remoteCloud.openAllChildContainsRecycleBin(checkSettings.getOpenChildOption());
			}

			String pathList = backupContext.getStoragePath();
			// v6 files are listed first so exists can search backupFileRecords.
			if (checkSettings.getSettings().isCheckBackupFileIntegrity())
			{
				listAllV6BackupFiles(jobInfo, pathList);
			}

			checkInterrupt();

			pathList = backupContext.getRemotePath();
			if (checkSettings.getSettings().isCheckBackupFileIntegrity())
			{
				// Listing fills and sorts blockList, which the searches of checkIntegrity require.
				listAllBlockSeqFiles(jobInfo, pathList, result);
			}

			// listener registered on the backup context while the integrity is checked
			IAction onCreate = new IAction()
			{
				@Override
				public void call(Object arg)
				{
				}
			};

			checkInterrupt();

			// The listener is removed in finally even if the check throws.
			backupContext.addListener(onCreate);
			try
			{
				checkIntegrity(jobInfo, tempDir, oChunk, migrateCloudBDB, result);
			}
			finally
			{
				backupContext.removeListener(onCreate);
			}

			if (forceRecheck)
			{
				migrateCloudBDB = postMigrateIndex(jobInfo, migrateCloudBDB, remoteCloud, result);
			}
		}
		finally
		{
			if (migrateCloudBDB != null)
			{
				// discard the incomplete migration
				event.fireHideInfoEvent("Clean up incomplete migrated index");
				migrateCloudBDB.destroy(false);

				migrateCloudBDB.clearIndexCachePath();
				migrateCloudBDB = null;
				String msg = "[IntegrityCheck.runCheck] " + Messages.getMessage("INDEX_MIGRATION_FAILED");
				event.fireErrorEvent(msg);
			}

			if (cachedTableId >= 0)
			{
				pathInfoTable.drop();
				cachedTableId = -1;
			}

			if (chunkResultTable != null)
			{
				chunkResultTable.drop();
			}

			if (chunkResultCache != null)
			{
				chunkResultCache.clear();
				chunkResultMessages.clear();
			}

			if (deletedFileTable != null)
			{
				deletedFileTable.drop();
			}

			if (deletedInfoTable != null)
			{
				deletedInfoTable.closeAll();
				deletedInfoTable = null;
			}
		}

		return result;
	}

	// Commits the migrated index in place of remoteCloudBDB and returns null, so runCheck's
	// cleanup sees nothing pending; both area sizes are then marked updated.
	private RemoteBDBIndexMigration postMigrateIndex(AbstractCommandInfo jobInfo, RemoteBDBIndexMigration migrateCloudBDB,
								RemoteBDB$Cloud remoteCloudBDB,
								IntegrityCheckResult result) throws BackupSetIndexException, BackupSetIndexClosedException,
			InterruptException, BdbException, BdbStorageException
	{
		String msg = Messages.getMessage("INDEX_MIGRATION_FINISHED", jobInfo.getLocale());
		event.fireInfoEvent(msg);

		migrateCloudBDB.commit(remoteCloudBDB, true);
		migrateCloudBDB = null;

		result.setDataAreaSizeUpdated(true);
		result.setRetentionAreaSizeUpdated(true);

		return migrateCloudBDB;
	}

	// Copies the removal counters gathered in oChunk into result; for a new-format index the area
	// sizes and counts are read from the index too, without recalculating file sizes.
	private void addChangesToResult(IntegrityCheckResult result, BackupFileCloudList oChunk,
									RemoteBDB$Cloud cloudBDB) throws BackupSetIndexException
	{
		result.setRemovedFileCount(oChunk.getRemovedFileCount());
		result.setRemovedFileSize(oChunk.getRemovedFileSize());
		result.setRemovedRetentionFileCount(oChunk.getRemovedRetentionFileCount());
		result.setRemovedRetentionFileSize(oChunk.getRemovedRetentionFileSize());
		result.setRemovedIndexEntryCount(oChunk.getRemovedIndexEntryCount());
		result.setRemovedIndexEntrySize(oChunk.getRemovedIndexEntrySize());

		boolean calculateFileSize = false;
		CloudBackupFileSystem cloudBasic = cloudBDB.getCloudBasic();
		if (cloudBasic != null && cloudBasic.isNewIndex())
		{
			result.setDataAreaSize(cloudBasic.getDataAreaSize(calculateFileSize));
			result.setRetentionAreaSize(cloudBasic.getRetentionAreaSize(calculateFileSize));
			result.setDataAreaFileCount(cloudBasic.getDataAreaFileCount(calculateFileSize));
			result.setRetentionAreaFileCount(cloudBasic.getRetentionAreaFileCount(calculateFileSize));
		}
	}

	// Recycle-bin figures are copied only when the index reports them; null leaves the result's
	// values unchanged.
	final void addRecycleBinStatToResult(IntegrityCheckResult result, RemoteBDB$Cloud remoteCloudBDB)
	{
		Long recycleBinFileSize = remoteCloudBDB.getRecycleBinSize();
		Long fileCount = remoteCloudBDB.getRecycleBinFileCount();

		if (recycleBinFileSize != null)
		{
			result.setRecycleBinSize(recycleBinFileSize);
		}

		if (fileCount != null)
		{
			result.setRecycleBinFileCount(fileCount);
		}
	}

	// Prints the result lines: a non-empty destName is a per-index summary written as hidden info,
	// an empty one the total written as visible info. Destination and block totals of the instance
	// appear only in the total, checksum lines only when checksum checking is on, and per-index
	// block totals come from the result.
	final void showResult(IntegrityCheckResult integrityCheckResult, String destName)
	{
		boolean isDestination = destName != null && !"".equals(destName);
		String unitName = "[" + (isDestination ? destName : Messages.getMessage("TOTAL")) + "] ";

		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_ITEM_IN_IDX_SIZE", getDisplaySize(integrityCheckResult.getIndexItemSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_ITEM_IN_IDX_COUNT", integrityCheckResult.getIndexItemCount()), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_CORRUPTED_SIZE", getDisplaySize(integrityCheckResult.getCorruptedDataSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_CORRUPTED_COUNT", integrityCheckResult.getCorruptedDataCount()), isDestination);

		if (checkSettings.isCheckChecksum())
		{
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_SIZE", getDisplaySize(integrityCheckResult.getIncorrectChecksumSize())), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_CHECKSUM_INCORRECT_COUNT", integrityCheckResult.getIncorrectChecksumCount()), isDestination);
		}

		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_IDX_BROKEN_SIZE", getDisplaySize(integrityCheckResult.getBrokenIndexSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_IDX_BROKEN_COUNT", integrityCheckResult.getBrokenIndexCount()), isDestination);

		if(!isDestination){
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DEST_TOTAL_SIZE",
					getDisplaySize(destTotalSize)), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE",
					getDisplaySize(blockDataTotalSize)), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT",
					blockDataTotalCount), isDestination);
		} else {
			// the block files are not unique, the statistic must reference to integrityCheckResult
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_SIZE", getDisplaySize(integrityCheckResult.getBlockDataTotalSize())), isDestination);
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DATA_TOTAL_COUNT", integrityCheckResult.getBlockDataTotalCount()), isDestination);
		}
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_COMPRESSED_SIZE", getDisplaySize(integrityCheckResult.dataAreaCompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_UNCOMPRESSED_SIZE", getDisplaySize(integrityCheckResult.dataAreaUncompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_FILE_COUNT", integrityCheckResult.dataAreaFileCount), isDestination);
		if(!isDestination) {
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_AREA_NON_BLOCK_SIZE", getDisplaySize(integrityCheckResult.getDataAreaNonBlockDataSize())), isDestination);
		}
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_COMPRESSED_SIZE", getDisplaySize(integrityCheckResult.retentionAreaCompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_UNCOMPRESSED_SIZE", getDisplaySize(integrityCheckResult.retentionAreaUncompressedSize)), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_FILE_COUNT", integrityCheckResult.retentionAreaFileCount), isDestination);

		if(!isDestination) {
			logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RET_AREA_NON_BLOCK_SIZE", getDisplaySize(integrityCheckResult.getRetentionAreaNonBlockDataSize())), isDestination);
		}

		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BLOCK_DUMMY_SIZE", getDisplaySize(integrityCheckResult.getBlockDataDummySize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_SIZE_DEDUPLICATION", getDisplaySize(integrityCheckResult.getDedupeDataSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_DATA_SIZE_NO_DEDUPLICATION", getDisplaySize(integrityCheckResult.getNonDedupDataSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RECYCLE_BIN_SIZE", getDisplaySize(integrityCheckResult.getRecycleBinSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_RECYCLE_BIN_FILE_COUNT", integrityCheckResult.getRecycleBinFileCount()), isDestination);

		logInfoMessage(unitName + Messages.getMessage("SHRINK_BLOCK_SAVED_SIZE", remoteCloud.getDestination().getName(),
				getDisplaySize(integrityCheckResult.getShrinkBlockSizeBefore()) + " => " + getDisplaySize(integrityCheckResult.getShrinkBlockSizeAfter())), isDestination);

		// The ratio is shown as a percentage with two decimals, for example 0.1234 becomes
		// 
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_BAK_FILES_SAVED", String.format("%.2f", integrityCheckResult.getSavedBakFileRatio() * 100.0),
				getDisplaySize(integrityCheckResult.getSavedBakFileSize())), isDestination);
		logInfoMessage(unitName + Messages.getMessage("INT_CHECK_TOTAL_BAK_FILES_SAVED", integrityCheckResult.getSavedBakFileCount()), isDestination);
	}

	private void logInfoMessage(String msg, boolean isHide)
	{
		if (isHide)
		{
			event.fireHideInfoEvent(msg);
		}
		else
		{
			event.fireInfoEvent(msg);
		}
	}

	// Finds blocks whose used ranges overlap, meaning two entries claim the same bytes, removes
	// every entry stored in such a block and marks its file for deletion. After sorting, an
	// overlap shows as an entry starting before the previous entry of the same block ends: (5, 0,
	// 100) then (5, 80, 150) flags block 5, and lastBlockSeq makes each block appear once.
	private void handleMultipleReferencedSharedBlock(AbstractCommandInfo jobInfo,
													 RemoteBDB$Cloud remoteCloudBDB,
													 BackupFileCloudList oChunk) throws CloudException
	{
		int lastBlockSeq = -1;
		int blockSeq;
		BlockSeqFileInfo fileEntry;
		IndexRecord pathEntry;

		if (pathEntryQueue.size() <= 0)
		{
			return;
		}

		pathEntryQueue.sort(pathEntryComparator);
		ArrayList<Integer> blockSeqList = new ArrayList<Integer>();
		Iterator<IndexRecord> iterator = pathEntryQueue.iterator();
		IndexRecord lastPathEntry = null;
		while (iterator.hasNext())
		{
			pathEntry = iterator.next();
			if (lastPathEntry != null)
			{
				if (pathEntry.first != lastBlockSeq && lastPathEntry.first == pathEntry.first
						&& lastPathEntry.third > pathEntry.second)
				{
					// block file is referenced more than once
					blockSeq = pathEntry.first;
					blockSeqList.add(blockSeq);
					lastBlockSeq = blockSeq;
				}
			}
			lastPathEntry = pathEntry;
		}

		CloudBackupFileSystem cloudBasic = remoteCloudBDB.getCloudBasic();
		if (blockSeqList.size() <= 0)
		{
			return;
		}

		if (!cloudBasic.isNewIndex())
		{
			return;
		}

		if (cloudBasic.isNewIndex())
		{
			for (Integer integer : blockSeqList)
			{
				blockSeq = integer;
				fileEntry = blockList.get(blockSeq);
				BackupFileCursor result = cloudBasic.getBackupFilesDB(fileEntry.backupJob, fileEntry.blockSeq);
				try
				{
					while (result.hasNext())
					{
						checkInterrupt();

						BackupFile backupFile = result.nextFile();
						removeInvalidReferencedBackupFile(jobInfo, backupFile, oChunk, false, remoteCloudBDB, false);
					}
				}
				finally
				{
					result.close();
				}

				// The block is marked only when physical block checking is on;
				// runCheckPhysicalBlockFile then deletes it.
				if (checkSettings.getSettings().isCheckPhysicalBlockFile())
				{
					// update the .bak file info to delete physical block.
					if (!fileEntry.isMarkedForDelete())
					{
						fileEntry.setMarkedForDelete(true);
						blockList.set(blockSeq, fileEntry);
					}
				}
			}
		}
		else
		{
			BlockSeqFileInfo oldFileEntry, newFileEntry;
			for (Integer integer : blockSeqList)
			{
				blockSeq = integer;
				oldFileEntry = blockList.get(blockSeq);
				pendingFileEntryQueue.add(oldFileEntry);
			}
			pendingFileEntryQueue.sort(bakFileComparator);

			BackupFileCursor result = cloudBasic.listFiles();
			try
			{
				while (result.hasNext())
				{
					BackupFile backupFile = result.nextFile();
					List<ChunkInfo> chunks = backupFile.getChunks();
					// Only single-chunk entries are compared with the queued block files.
					if (chunks.size() != 1)
					{
						// skip this one
						continue;
					}

					ChunkInfo chunk = chunks.get(0);
					long blockOffset = chunk.getOffset();
					int length = chunk.getLength();
					short destIdx = getDestIdx(remoteCloudBDB, blockOffset);
					byte flags = chunk.getFlags();
					int maxFileBakIdx = CloudFileSystem.getHashDirNumber(backupFile.getBlockSeq(), 0, backupFile.isNewBlockGroup()); // NOTE: here will only view as one block, so offset form 0

					// new file entry
					newFileEntry = new BlockSeqFileInfo(backupFile.getBackupJob(), backupFile.getBlockSeq(),
							length, destIdx, 0,
							(short) maxFileBakIdx, flags);

					// A hit in the queue means the entry lives in a block found to be referenced
					// more than once.
					int idx = pendingFileEntryQueue.binarySearch(newFileEntry, bakFileComparator);
					if (idx >= 0)
					{
						removeInvalidReferencedBackupFile(jobInfo, backupFile, oChunk, false, remoteCloudBDB, true);

						if (checkSettings.getSettings().isCheckPhysicalBlockFile())
						{
							// update the .bak file info to delete physical block.
							oldFileEntry = pendingFileEntryQueue.get(idx);
							if (!oldFileEntry.isMarkedForDelete())
							{
								try
								{
									oldFileEntry.setMarkedForDelete(true);
									pendingFileEntryQueue.set(idx, oldFileEntry);

									idx = blockList.binarySearch(newFileEntry, bakFileComparator);
									oldFileEntry = blockList.get(idx);
									if (!oldFileEntry.isMarkedForDelete())
									{
										oldFileEntry.setMarkedForDelete(true);
										blockList.set(idx, oldFileEntry);
									}
								}
								catch (Throwable t)
								{
									// do nothing
								}
							}
						}
					}
				}
			}
			finally
			{
				result.close();
			}
		}
	}

	// Writes the highest block seq of each job recorded by shrinking back to the index, when
	// shrinking may run and the map exists.
	public void updateMaxBlockSeq(AbstractCommandInfo jobInfo) throws BackupSetIndexException
	{
		if (!isRunShrinkBlock(jobInfo))
		{
			return;
		}

		if (blockSeqByJob == null)
		{
			return;
		}

		for (Map.Entry<String, Integer> entry : blockSeqByJob.entrySet())
		{
			backupContext.setMaxSeq(entry.getKey(), entry.getValue());
		}
	}

	// Drains the deferred-removal table: each row holds a file ID and the blockPaths position of
	// its index, "" being the top-level index. The entry is deleted into the recycle bin, taken
	// out of oChunk and counted, with a flush every 1024 removals. Rows whose key or child index
	// is unknown, or whose entry is gone, are passed over.
	public void deleteAllBackupFile(TemporaryTable<IntegrityCheck$DeletedBackupFile> table,
									BackupFileCloudList oChunk) throws IOException
	{
		if (skipDelete)
		{

				return;

		}

		if (table == null)
		{
			return;
		}

		try
		{
			Iterator iterator = table.openIterator(); // list() under the name that declares its SQLException
			while (iterator.hasNext())
			{
				checkInterrupt();

				IntegrityCheck$DeletedBackupFile info = (IntegrityCheck$DeletedBackupFile) iterator.next();

				String dbfDir = blockPaths.get(info.getSubIndexKey());
				if (dbfDir == null)
				{
					continue;
				}

				CloudBackupFileSystem cloudBasic = null;
				if ("".equals(dbfDir))
				{
					// backup context
					cloudBasic = backupContext;
				}
				else
				{
					// remote cloud
					RemoteBDB$Cloud cloud = remoteCloud.getAllChildList().get(dbfDir);
					if (cloud == null)
					{
						continue;
					}

					cloudBasic = cloud.getCloudBasic();
				}

				// The table keeps the file ID: the entry is looked up by it, deleted from the index,
				// and taken out of the list of walked entries (which counts it).
				BackupFile deletedBf = cloudBasic.getBackupFileById((String) null, info.getFileID(), false);
				if (deletedBf != null && cloudBasic.deleteFile(deletedBf, new FileStatistics(), true, false, new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, dbfDir)))
				{
					oChunk.remove(deletedBf);
					removedFileCount++;

					if ((removedFileCount & 0x3ff) == 0) // flush every 1024 files
					{
						cloudBasic.flush();
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw new IOException("Failed to list FileID from temp table. Reason=" + ExceptionUtil.getMessage(e, true));
		}
	}

	// Walks blockList and deletes each block file that is not flagged, or is flagged but marked
	// for deletion; flagged files in use only add their used and file sizes to the shared-block
	// totals. With no index given, each file uses its own index; otherwise files of other keys are
	// skipped, unless the file has no known key, is not flagged and the index is not a child, when
	// the top-level index takes over.
	public void runCheckPhysicalBlockFile(AbstractCommandInfo jobInfo,
										  RemoteBDB$Cloud remoteCloudBDB,
										  IntegrityCheckResult result,
										  boolean quiet, boolean removeSharedBlock,
										  boolean deletedPhysicalFile) throws CloudException, CloudStorageException
	{
		if (ignoreSizeMismatch)
		{
			return;
		}

		if (!checkSettings.getSettings().isCheckPhysicalBlockFile())
		{
			return;
		}

		AbstractDestination dest = remoteCloudBDB.getDestination();
		if (dest.isImmutable())
		{
			// The destination id selects the storage to test; a missing or read-only one means
			// nothing can be deleted, so the step is skipped with a warning.
			CloudStorage queryRes = remoteCloudBDB.getDest2Cloud()
					.getCloudManager(Long.parseLong(dest.getID()));
			if (queryRes == null || queryRes.isReadOnly())
			{
				BackupSet set = remoteCloudBDB.getBackupSet();
				String info = IntegrityCheckManager.getBackupSetDisplayName(set) + " - " + IntegrityCheckManager.getDestinationDisplayName(dest);
				String msg = Messages.getMessage("DESTINATION_IS_IMMUTABLE", jobInfo.getLocale());
				event.fireWarnEvent("IntegrityCheck.runCheckPhysicalBlockFile",
						Messages.getMessage("INT_CHECK_SKIPPED_PHYSICAL_BLOCK", info, msg));
				return;
			}
		}

		boolean tempCloud = remoteCloudBDB == null;
		CloudBackupFileSystem cloudBasic = null;
		try
		{
			if (result != null)
			{
				// The shared-block size is recomputed from zero on each call.
				result.setSharedBlockSize(0);
			}

			Iterator<BlockSeqFileInfo> entryIterator = blockList.iterator();
			BlockSeqFileInfo fileEntry;
			while (entryIterator.hasNext())
			{
				fileEntry = entryIterator.next();
				checkInterrupt();

				if (tempCloud)
				{
					// need to find out the right RemoteBDB first

					remoteCloudBDB = getRemoteBDBRelatedToBAKFile(fileEntry);
					if (remoteCloudBDB == null)
					{
						remoteCloudBDB = remoteCloud;
					}
				}
				else
				{
					if (!isBAKFileRelatedToThisIndexKey(fileEntry, remoteCloudBDB.getIndexKey()))
					{
						// it's not the bak file related to this index

						boolean shouldSkip = false;
						if (remoteCloudBDB.isChild() || fileEntry.flagged || getIndexKeyFromBAKFile(fileEntry) != null)
						{
							shouldSkip = true; // current remote cloudBasic is not right

						}
						else
						{
							remoteCloudBDB = remoteCloud;
						}

						if (shouldSkip)
						{
							// try to move ahead
							continue;
						}
					}
				}

				CloudManagerRegistry sdCloud = remoteCloudBDB.getDest2Cloud();
				cloudBasic = remoteCloudBDB.getCloudBasic();

				if (fileEntry.flagged && !fileEntry.isMarkedForDelete())
				{
					// shared block
					// NOTE: shared block size(only count one physical file once)
					int offset = fileEntry.usedCount;
					if (!quiet && offset > 0)
					{
						event.fireHideInfoEvent("Shared block data (size=" + offset + ") is included in backup data. "
								+ fileEntry.toString());
					}
					if (result != null)
					{
						result.addSharedBlockSize(offset);
						result.addSharedBlockDataSize(fileEntry.fileSize);
					}
				}
				else
				{
					deletePhysicalFile(jobInfo, sdCloud, remoteCloudBDB, result,
							fileEntry, quiet, removeSharedBlock,
							deletedPhysicalFile);
				}
			}
		}
		finally
		{
			// Only the last index used in the loop is flushed.
			if (cloudBasic != null)
			{
				// temp cloudBasic
				cloudBasic.flush();
			}
		}
	}
    
    // Turns the blockPaths position stored in a block file record back into its index key string.
    private String getIndexKeyFromBAKFile(final BlockSeqFileInfo bfi) {
    	final int ref = bfi.getSubIndex();
    	// An index key index outside blockPaths, negative or too large, yields null. Callers treat
    	// null as 
    	if (ref < 0 || ref >= blockPaths.size()) return null;
    	
		return blockPaths.get(ref);
	}
    
    // True only when the file's key is known and equals indexKey, with null indexKey standing for
    // the top-level key "".
    public boolean isBAKFileRelatedToThisIndexKey(final BlockSeqFileInfo bfi, String indexKey) {
    	final String key = getIndexKeyFromBAKFile(bfi);
    	if (key == null) return false;
    	
    	// A null index key is matched as 
    	if (indexKey == null) indexKey = "";
    	return indexKey.equals(key);
    }
    
    // Finds the index a block file belongs to: the top level for "", the child with that key
    // otherwise, and null for an unknown position or child.
    public RemoteBDB$Cloud getRemoteBDBRelatedToBAKFile(final BlockSeqFileInfo bfi) {
    	final String key = getIndexKeyFromBAKFile(bfi);
    	if (key == null) return null;
    	
    	// The key 
    	// child indexes and gives null if no child has it.
    	if ("".equals(key)) return remoteCloud;
    	
    	final RemoteBDB$Cloud child = remoteCloud.getAllChildList().get(key);
    	if (child == null) return null;
    	
    	return child;    	
    }
    
    /**
     * Deletes the physical BAK file on the destination.
     */
    private boolean deletePhysicalFile(final AbstractCommandInfo jobInfo, final CloudManagerRegistry dest2Cloud, final RemoteBDB$Cloud cloud, final IntegrityCheckResult result, final BlockSeqFileInfo bfi, final boolean skipMessage, final boolean justDeductSize, final boolean isConverting) throws CloudException,
            CloudAccessException {
        // A file already marked deleted returns false without touching storage.
        if (bfi.isDeleted()) return false;
        
        final CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        // The physical path is built from job, chunk, seq, whether the block group equals the
        // default hash-dir number for that seq and chunk, and the shrink count.
        final boolean defaultFormat = bfi.blockGroup == CloudFileSystem.getHashDirNumber(bfi.blockSeq, bfi.chunkNo, true);
        final String filename = cloudBasic.getPhysicalFilePath(bfi.backupJob, "", "F", bfi.backupJob, bfi.chunkNo, bfi.blockSeq, defaultFormat, bfi.shrinkCount);
        final CloudStorage spi = dest2Cloud.getCloudManager(bfi.destIndex);
        String msg;
        
        if (!skipMessage) {
	        // Delete the file directly
	        msg = CoreMessages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", jobInfo.getLocale(), new Object[] { filename });
	
	        event.fireInfoEvent(msg);
	        event.fireLog(msg);
        }
        // Deletion moves the file to the recycle bin under the index's recycle-bin key;
        // isConverting travels as the blob-file flag, with which deleteFile reports success
        // without deleting.
        final boolean deleted = deleteFile(spi, filename, isConverting, cloud.isMultipleHostBackupSet() && !cloud.isChild(), cloud.getIndexKeyForRecycleBin());
        // For a database index, outside conversion, the block-table row is removed too, found by
        // encoded job, seq and chunk and deleted by its positive block ID.
        if (!isConverting && cloudBasic.isIndexInDatabase()) {
        	final BlockRecord bfiEntry = cloudBasic.getBlockFile(BackupFile.encodeBackupJob(bfi.backupJob), bfi.blockSeq, bfi.chunkNo);
        	final long bfiSize = bfiEntry != null ? bfiEntry.getBlockID() : -1L;
        	if (bfiSize > 0) cloudBasic.deleteBlock(bfiSize);
		}
        // justDeductSize leaves the deleted size and count untouched.
        if (!justDeductSize && deleted && result != null) {
        	addDeletedSize(result, bfi.fileSize);
        	result.countDeletedFile();
        }

        return deleted;
    }

    final short getDestIdx(final RemoteBDB$Cloud cloud, final long backoffSize) {
    	return (short) cloud.getDest2Cloud().getDestIdx(backoffSize);
    }

	/**
	 * Fixes missing v2 file IDs in the v2 v3 migrate table when asked to, or when enabled by system property.
	 */
	private void fixMissingV2FileIDInV2V3MigrateTable(final AbstractCommandInfo jobInfo, final RemoteBDB$Cloud cloud, final BackupFileCloudList fileList, final boolean dryrun, final boolean shouldRun) throws CloudException {
		if (!shouldRun && !fixMissingV2FileIDEnabled) return;

		fixMissingV2FileIDInV2V3MigrateTable(jobInfo, cloud, this, event, fileList, dryrun);
	}

	/**
	 * Fixes missing v2 file IDs in the v2 v3 migrate table. A v3 backup file whose v2 backup file
	 * is already gone is removed.
	 */
	public static void fixMissingV2FileIDInV2V3MigrateTable(final AbstractCommandInfo jobInfo, final RemoteBDB$Cloud cloud, final IntegrityCheck check, final DefaultLogModel event, final BackupFileCloudList fileList, final boolean dryrun) throws CloudException {
		if (cloud == null) return;

		final CloudBackupFileSystem cbd = cloud.getCloudBasic();

		final FileIDMissingResultIterator ite = cbd.getChunkStats(); // v3 backup files without a v2 file ID
		if (ite == null) return;

		final String partiallyBackedUp = cloud.isChild() ? " (subindex: " + cloud.getIndexKey() + ")" : "";
		try {
			while (ite.hasNext()) {
				if (check != null) check.checkInterrupt();
				final FileIDMissingResult ent = ite.fetchNext();

				// A non-positive match means the v2 file is gone, so the v3 entry is removed,
				// through the check when one is given, instead of being mapped.
				if (ent.matchedFileId <= 0) { // v2 backup file deleted
					// Remove v3 backup file
					final BackupFile bf = cbd.getBackupFileByID((String)null, ent.fileId, false);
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

				event.fireHideInfoEvent("Add missing v2 file ID " + ent.matchedFileId + " for v3 file ID " + ent.fileId + partiallyBackedUp);

				// Otherwise the missing v2-to-v3 row is inserted with the matched ID.
				cbd.insertV2V3MigrateTable(ent.matchedFileId, ent.fileId);
			}
		}
		finally {
			// The iterator is refreshed in finally, after success or failure.
			ite.refresh();
		}
	}

	/**
	 * Fixes incorrect v2 chunk offsets, when enabled by system property.
	 *
	 * @param cloud
	 * @throws BackupSetIndexException
	 * @throws InterruptException
	 */
	private void fixIncorrectV2Chunks(final RemoteBDB$Cloud cloud) throws BackupSetIndexException, InterruptException {
		if (!fixIncorrectV2ChunkOffset) return;
		if (cloud == null) return;

		final CloudBackupFileSystem cbd = cloud.getCloudBasic();

		final ChunkIncorrectResultIterator fix = cbd.getChunkIndex();
		if (fix == null) return;

		final String partiallyBackedUp = cloud.isChild() ? " (subindex: " + cloud.getIndexKey() + ")" : "";

		while (fix.hasNext()) {
			checkInterrupt();
			final ChunkIncorrectResult ent = fix.fetchNext();
			final String msg = "Fix incorrect v2 chunk offset" + partiallyBackedUp + ": " + ent.toString();
			event.fireHideInfoEvent(msg);

			// Each reported chunk gets the mapOffset the iterator computed for it.
			cbd.setChunkOffset(ent.chunkId, ent.mapOffset);
		}
	}

	/**
	 * Deletes unreferenced entries of the index.
	 *
	 * @param cloud
	 * @throws BackupSetIndexException
	 * @throws InterruptException
	 */
	private void deleteUnreferencedEntries(final RemoteBDB$Cloud cloud) throws BackupSetIndexException, InterruptException {
		checkInterrupt();

		if (cloud == null) return;

		final CloudBackupFileSystem cbd = cloud.getCloudBasic();
		final String partiallyBackedUp = cloud.isChild() ? " (subindex: " + cloud.getIndexKey() + ")" : "";

		event.fireHideInfoEvent("Start checking unreferenced entries" + partiallyBackedUp);
		// Removal of unreferenced data is left entirely to the index, bracketed by hidden start
		// and end lines.
		cbd.deleteUnreferencedData();
		event.fireHideInfoEvent("End checking unreferenced entries" + partiallyBackedUp);
	}

	// Chooses the oldest log time to check: in progressive mode the server's interval in days (60
	// when the user has no server settings, -1 when the server disables it) is subtracted from
	// startTime; otherwise -1 means no limit. Example: interval 7 gives startTime − 7 × 86400000.
	private void checkIntegrity(final AbstractCommandInfo jobInfo, final File indexFile, final BackupFileCloudList fileList, final RemoteBDBIndexMigration cloudMigration, final DestinationResult result) throws IOException {
		long minLogOffset = -1L;
		if (checkSettings.getOptions().isProgressive()) {
			// Get the interval value from Server
			final User user = jobInfo.getUser();
			final ServerSettings settings = (user != null) ? user.getServerSettings() : null;
			int interval = (settings == null) ? 60 : (settings.isProgressiveDICEnabled() ? settings.getProgressiveDICInterval() : -1);
			if (interval >= 0) // progressive backup check enabled
				minLogOffset = startTime - interval * 86400000L;
		}

		checkIntegrityByIndexes(jobInfo, "", indexFile, minLogOffset, fileList, false, remoteCloud, cloudMigration, result);
	}

	private List<String> getBackupJobToCheck(final boolean migrating) {
		final List<String> ret;

		// All backup jobs are checked, latest job first, only while migrating and only when not
		// limited to the current job. Every other case checks 
		if (migrating && !checkSettings.getOptions().isCheckCurrentBackupJobOnly()) {
			// check all
			ret = backupContext.listBackupJobNames();
			ret.sort(Collections.<String>reverseOrder());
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
	private void checkIntegrityByIndexes(final AbstractCommandInfo jobInfo, final String path, final File indexFile, final long mostRecentLogOffset, final BackupFileCloudList fileList, final boolean checkAll, final RemoteBDB$Cloud cloud, final RemoteBDBIndexMigration cloudMigration, final DestinationResult result) throws IOException {
		final boolean migrating = cloudMigration != null;
		if (migrating) {
			if (checkSettings.isCrcEnabled()) {
				final String conflict = CoreMessages.getMessage("INT_CHECK_SKIP_CRC");
				event.fireWarnEvent(conflict);
			}
			// The copy has CRC checking off; the warning above tells the user that a requested CRC
			// check is skipped during migration.
			checkSettings = new IntegrityCheckOption(checkSettings.getOptions(), checkSettings.isByBackup(), false, checkSettings.isUseCache(), true);
		}

		// The keys are the child index keys plus "" for the top level, sorted by
		// BfsConstants.stringOrder, and each is checked in turn.
		final List<String> childList = new ArrayList<String>();
		childList.addAll(cloud.getAllChildIndexKeys());
		// The top-level index 
		// child keys.
		if (!childList.contains(""))
			childList.add("");

		// sort the index keys
		java.util.Collections.sort(childList, com.ixdaria.afc.bfs.BfsConstants.stringOrder);

		final Map<String, RemoteBDB$Cloud> childMigrationList = (migrating)? cloudMigration.getAllChildList() : null;

		for (final String indexKey : childList) {
			checkInterrupt();

			final boolean isChild = (indexKey != null && !"".equals(indexKey));
			boolean restorableCheckOk = false;

			final RemoteBDB$Cloud childCloud;
			RemoteBDBIndexMigration childCloudMigration = null;
			if (isChild) {
				// A child is opened through the parent, and through the migration too when
				// migrating.
				childCloud = cloud.findChild(indexKey, cloud.getBackupSetEvent(), true, checkSettings.isUseCache(), cloud.isSkipDownload(), false);
				if (migrating) {
					childCloudMigration = (RemoteBDBIndexMigration) cloudMigration.findChild(indexKey, cloudMigration.getBackupSetEvent(), true, checkSettings.isUseCache(), cloudMigration.isSkipDownload(), true);
				}
			}
			else {
				childCloud = cloud;
				if (migrating) {
					childCloudMigration = cloudMigration;
				}
			}

			final IConstant.BackupJobType type = checkSettings.isByBackup() ? IConstant.BackupJobType.BACKUP : IConstant.BackupJobType.INTEGRITY_CHECK;
			
			// A database index records this run as a job of type BACKUP or INTEGRITY_CHECK and is
			// marked INCOMPLETE until the finally block marks it COMPLETED.
			if (childCloud.getCloudBasic().isIndexInDatabase()) {
				childCloud.insertBackupJob(cloud.getBackupJob(), type, jobInfo.getProductType(), jobInfo.getVersion(), false);
				childCloud.getCloudBasic().setCheckStatus(Status.INCOMPLETE.getValue());
			}

			if (childCloudMigration != null && childCloudMigration.getCloudBasic().isIndexInDatabase()) {
				childCloudMigration.insertBackupJob(cloud.getBackupJob(), type, jobInfo.getProductType(), jobInfo.getVersion(), false);
			}

			// result of the current child backup set
			final AbstractDestination destination = cloud.getDestination();
			
			final DestinationResult destResult = new DestinationResult(destination.getID(), destination.getName());

			// Deferred removals need a database index and content checking; otherwise removals
			// happen immediately.
			if (deletedInfoTable != null && childCloud.getCloudBasic().isIndexInDatabase() && checkSettings.getOptions().isCheckBackupFileIntegrity())
				deletedFileTable = deletedInfoTable.createTable(IntegrityCheck$DeletedBackupFile.class, 0);
			
			try {
				// The repair steps run only when not migrating, in this order: missing jobs,
				// invalid IFDv3 migrations, v2 chunk offsets, missing v2 file IDs (forced when
				// migrations were purged), unreferenced entries, then the CRC check.
				if (!migrating) {
					fixMissingBackupJobs(childCloud);
					final long numOfPurgedIfdV3Files = deleteInvalidIFDv3MigratedFiles(childCloud);
					fixIncorrectV2Chunks(childCloud);

					// Fixes v2-v3 migrate table to have v2 file ID
					fixMissingV2FileIDInV2V3MigrateTable(jobInfo, childCloud, fileList, migrating, numOfPurgedIfdV3Files > 0);

					// Removes unreferenced entries
					deleteUnreferencedEntries(childCloud);
					if (checkSettings.isCrcEnabled()) {
						try {
							checkRestorable(jobInfo, destination.getID(), childCloud, indexFile, fileList, childCloudMigration != null);
						}
						catch (Throwable t) {
							// Non-IO failures of the CRC check are wrapped so the method only
							// throws IOException.
							if (t instanceof IOException) {
								throw (IOException) t;
							}
							else {
								throw new IOException("Fail to verify CRC", t);
							}
						}
					}

					// Every v2 chunk and bundle chunk is pre-loaded with iResult -1, meaning no
					// result yet, so processNewData usually finds a chunk by binary search and
					// only updates it.
					if (chunkResultCache != null && childCloud.getCloudBasic().isIndexInDatabase()) {
						try {
							boolean chunkAdded = false;

							// list all v2 chunks.
							ResultSetIterator bfc = childCloud.getCloudBasic().listV2Chunks();
							int subIndexKey = getSubIndexKey(bfc.getIndexKey());
							try {
								while (bfc.hasNext()) {
									final ResultSet rs = bfc.nextRow();
									chunkAdded |= chunkResultCache.add(new IntegrityCheck$ChunkResult(rs.getLong(1), subIndexKey, false, -1));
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
									chunkAdded |= chunkResultCache.add(new IntegrityCheck$ChunkResult(rs.getLong(1), subIndexKey, true, -1));
								}
							} finally {
								bfc.close();
							}

							// Sorting is needed only when something was added.
							if (chunkAdded) chunkResultCache.sort(chunkResultComparator);
						} catch (Throwable t) {
							throw new IOException("Failed to pre-cached chunk to BytesBlockList. Error=" + ExceptionUtil.getMessage(t));
						}
					}
				} // not migrating

				final List<String> filtered = getBackupJobToCheck(migrating);

				for (final String bj : filtered) {
					checkInterrupt();
					checkIntegrity(jobInfo, bj, path, indexFile, mostRecentLogOffset, fileList, checkAll, childCloud, childCloudMigration, destResult);
				}

				if (checkSettings.getOptions().isCheckBackupFileIntegrity()) {
					if (!migrating) childCloud.getCloudBasic().setLatestIndexBugfixVersion("1100", false);

					// Block files of this index that have a block-table row go through
					// setBlockSeqFilesReferenced with zero bytes and their own flagged state; the
					// referenced flag is restored afterwards, so only markReferenced's other
					// effects remain.
					for (int i = 0; !migrating && i < blockList.size(); ++i) {
						final BlockSeqFileInfo bfi = blockList.getAt(i);
						if (bfi.isDeleted()) continue;

						// check if it is related
						final String bfiKey = getIndexKeyFromBAKFile(bfi);
						// A file with an unknown key is treated as belonging to every index.
						if (bfiKey != null && !bfiKey.equals(indexKey)) continue;

						final BlockRecord bakEntry = childCloud.getCloudBasic().getBlockFile(BackupFile.encodeBackupJob(bfi.backupJob), bfi.blockSeq, bfi.chunkNo);
						final long bakTime = bakEntry != null ? bakEntry.getBlockID() : -1L;
						if (bakTime <= 0) continue;

						final boolean originalState = bfi.referenced;
						setBlockSeqFilesReferenced(bfi, 0, bfi.flagged, indexKey);
						bfi.referenced = originalState;
						blockList.setAt(i, bfi);
					}

					// Then, in order: overlapping shared blocks, shrinking, deferred removals, and
					// the physical block file step.
					handleMultipleReferencedSharedBlock(jobInfo, childCloud, fileList);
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
					if (childCloud.getCloudBasic().isIndexInDatabase()) {
						childCloud.getCloudBasic().setCheckStatus(Status.COMPLETED.getValue());
					}
					// The index whose destruction waits for post-migration adds and shows its
					// result in its post-destroy action; otherwise a child is destroyed and
					// reported now, while the top level is reported by its post-destroy action.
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

	// Runs the restore (CRC) check over the index; the anonymous subclass records each verified or
	// failed file. Every file the check leaves in its cache is then removed from the index, except
	// that, while markCorruptedIfFileNotExist is false, a stream read failure caused by a cloud
	// error on a block file blockList holds at the same path only raises a warning.
	private void checkRestorable(final AbstractCommandInfo jobInfo, final String destinationId, final RemoteBDB$Cloud cloud, final File indexFile, final BackupFileCloudList fileList, final boolean dryrun) throws Throwable {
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
			integrityCheck.runCheck();

			checkInterrupt();

			final com.ixdaria.afc.db.tmp.RowIterator<IntegrityRestoreCheck.CachedBackupFile> ite = integrityCheck.cachedFiles();
			try {
				while (ite.hasNext()) {
					final IntegrityRestoreCheck.CachedBackupFile cache = ite.next();

					if (!markCorruptedIfFileNotExist) {
						final Throwable fault = cache.fault;
						if (fault instanceof com.ixdaria.obx.core.restore.file.ifdv3.cache.StreamReadException) {
							if (ExceptionUtil.hasCause(fault.getCause(), CloudException.class)) {
								// see if this file is referenced in BlockSeqFileInfo
								final com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreFileChunkInfo item = ((com.ixdaria.obx.core.restore.file.ifdv3.cache.StreamReadException)fault).getDetails();
								final String path = item.getBakFilePath();
								// The chunk number is the two digits after the first dot's letter,
								// e.g. ".b07" gives 7; ".bak" fails parsing and keeps 0.
								final String file = FileUtil.split(FileUtil.getName(path), ".")[1];
								byte fat = 0;
								try {
									fat = Byte.parseByte(file.substring(1, 3), 10);
								}
								catch (NumberFormatException nfe) {
									// do nothing
								}
								
								final BlockSeqFileInfo bfi = new BlockSeqFileInfo(
									BackupFile.decodeBackupJob(item.getBackupByJob()), item.getBlockSeq(), -1, getDestIdx(remoteCloud, item.getDestId()), item.getChunkNo(),
									(short)-1, fat
								);

								final int found = blockList.search(bfi, bakFileComparator);
								if (found >= 0) {
									final BlockSeqFileInfo curr = blockList.getAt(found);
									if (path.equals(curr.buildFileName(backupContext.getRemotePath()))) {
										// a missing BAK file, not worth removing backup files
										// just show a warning
										event.fireWarnEvent("BAK file \"" + path + "\" can be listed but cannot be downloaded from destination. Error=" + ExceptionUtil.toFullMessage(fault, true));
										continue;
									}
								}
							}
						}
					}

					final BackupFile bf = cache.bf;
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
	 * @throws BackupSetIndexException
	 */
	private boolean isDanglingDirectory(final AbstractCommandInfo jobInfo, final CloudBackupFileSystem cb, final long destId, final String cloudPath, final String fileName, final boolean addToTable, final boolean recursiveCall, final TemporaryTable<IntegrityCheck$PathInfo> temporaryTable) throws BackupSetIndexException {
		// Empty paths, and runs without the temporary database, never count as dangling.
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
		final IntegrityCheck$PathInfo target = new IntegrityCheck$PathInfo(currPath);

		// A recursive call passes its table down; the first call takes the table kept for destId,
		// which is recreated when destId changes.
		TemporaryTable<IntegrityCheck$PathInfo> coreTable = null;
		if (temporaryTable != null)	{
			coreTable = temporaryTable;
		}
		else	{
			coreTable = getTemporaryTable(destId);
		}

		// try to get item from cache directly
		final IntegrityCheck$PathInfo result = coreTable.findByKey(target);
		final String entry = (result != null) ? result.getSPath() : null;

		// A cached entry starting with the current path shows the chain was verified before.
		if (entry != null) {
			if (entry.startsWith(currPath)) {
				return false;
			}
		}

	    // A path with a directory row is not dangling when its parent is not; a path with no
	    // parent ends the recursion as not dangling. Only the starting call inserts into the
	    // cache, since recursive calls pass addToTable false.
	    if (cb.getDirRowId(destId, cloudPath) >= 0) {
	        final String parentPath = FileUtil.getParent(cloudPath);
	        if (parentPath == null) {
	        	return false;
	        }

	        if (!isDanglingDirectory(jobInfo, cb, destId, parentPath, fileName, false, true, coreTable)) {
	        	if (addToTable)	{
	        		coreTable.insert(target);
	        	}
	        	return false;
	        }
	    }

	    // A missing row anywhere up the chain makes every level below it dangling.
	    return true;
	}

	// Checks every entry of one index, or while migrating one folder of one job with recursion
	// into directories, and removes entries that fail. Each entry is screened for init errors,
	// migrate issues, a wrong sub-index, zero shared size and dangling parents; then exists
	// resolves its block files and the result selects the removal message and counter. Kept
	// entries add to the statistics and, while migrating, are copied into the new index; the final
	// check status is written to the index.
	private void checkIntegrity(AbstractCommandInfo bi, String inBackupJob, String path, File destDir, long crcFileSize, BackupFileCloudList bfl, boolean isDataRemoved, RemoteBDB$Cloud cloud, RemoteBDBIndexMigration migrate, DestinationResult destResult) throws IOException {
		String funcNm 	 = "[IntegrityCheck.checkIntegrity]";

		checkInterrupt();

		CloudBackupFileSystem cs = cloud.getCloudBasic();
		BackupSet backupset = cloud.getBackupSet();

		CloudBackupFileSystem parentcs = cs;

		if(cloud.isChild()) {
			parentcs = cloud.getParent().getCloudBasic();
		}

		int ifCheckAllMailFolder = 0;
		// The all-mail-folder check applies only to Office 365 Exchange Online sets with sub-index
		// enabled on the parent and an index version of at least 
		if("Office 365 Exchange Online".equals(backupset.getType()) && (parentcs.isSubIndexEnabled()) && VersionUtil.isAtLeast(cs.getIndexVersion(), "1")){
			ifCheckAllMailFolder = 1;
		}

		String remoteDir = cs.getRemotePath();

		boolean hasIndexKey = migrate != null;

		String fileSeperator = "/", idxFile = null;

		int deletedBlock = 0;
		BlockDB blockDb = null;
		// With isDataRemoved the remote files of the index folder are listed into a temporary
		// BlockDB; files matched by entries are deleted from it, and what remains afterwards is
		// deleted from the destination.
		if(isDataRemoved) {
			idxFile    = cs.getPhysicalFilePath(inBackupJob, path, "T", "-1", 0, -1, true, (byte)0);

			blockDb = listRemoteFiles(idxFile, destDir);
		}

		AtomicLong processCount = new AtomicLong(0);

		long processedEntries = 0;

		boolean mustNotV6Data = mustNotV6Data(cloud.getDestination());
		try {
			BackupFileCursor bfi;
			// Migration walks one folder of one job; otherwise the whole file and directory table
			// is read, with processCount supplying the total for progress lines.
			if(migrate != null) {
				bfi = cs.findFiles(inBackupJob, path, new BackupFileFilter(), false, checkSettings.isReadOnlyMode());

				bfi.setFiltered(false);
			}
			else{
				bfi = cs.listWholeFileAndDirTable(-1, processCount);

				logProgress(0, processCount.get(), event);
			}

            boolean isSPCodeFixed = false;

			String status = null;
			try {
				String displayPath = StringUtil.shortenPath(path, 3, 2);

				event.fireLog(Messages.getMessage("INT_CHECK_PROCESSING_JOB", bi.getLocale(), new Object[]{inBackupJob, displayPath}));

				// The loop ends when the cursor is exhausted, giving status "ALL" unless a kept
				// file already set "-1", or when it throws, which counts a broken index and stops
				// the walk.
				while(!interrupted) {
					try{
						if(!bfi.hasNext()) {
							if(status == null) {
								status = "ALL";
							}

							break;
						}
					}
					catch(Exception ex) {
						String errMsg = funcNm + " " + Messages.getMessage("INT_CHECK_IDX_CORRUPTED", bi.getLocale());
						if(!"".equals(path)) {
							errMsg = errMsg + Messages.getMessage("INT_CHECK_REMOVE_PATH_FROM_INDEX", path);
						}

						errMsg = errMsg + " (" + ex.getMessage() + ")";

						destResult.addBrokenIndex(0);
						event.fireInfoEvent(errMsg);
						break;
					}

					checkInterrupt();

					boolean isRemoved = false;
					BackupFile bf = bfi.nextFile();

					// Progress is logged every 4096 non-record entries (low 12 bits zero); the
					// last of those reports the total as done.
					if(!bf.isRecord() && ((++processedEntries & 0xFFF) == 0)) {
						if(bfi.hasNext()) {
							logProgress(processedEntries, processCount.get(), event);
						}
						else{
							logProgress(processCount.get(), processCount.get(), event);
						}
					}

					// An entry whose init failed is removed, and the checks below still run on it.
					Exception iEx = bf.getInitException();
					if(iEx != null) {
						destResult.addBrokenIndex(bf.getFileSize());
						removeBackupFileWithInitExpt(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, iEx);
					}

					if(bf.isBlockCatalog()) {
						continue;
					}

					try{
						if(bf.isRecord()) {
							continue;
						}

						// These checks apply only with checkMigrateIssue on a destination that
						// must not hold v6 data, and match those of the listing walk.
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

							crypto.applyFlags(bf.getCrypto());

							if((33554432L == bf.getFileSize())
							   && (chunks != null) && (chunks.size() == 1)
							   && (!crypto.isEncrypted() || (bf.getFileSize() != bf.getOriginalFileSize()))) {
								isRemoved = true;

								String adjective = "Index contains 1st chunk only";
								event.fireHideInfoEvent(adjective + ": info = " + bf.toString());

								destResult.addCorruptedData(bf.getFileSize());
								removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, adjective);

								if((++removedFileCount & 0x3FF) == 0) {
									cs.flush();
								}

								continue;
							}
						}

						// The entry joins bfl before the remaining checks; removals pass the same
						// list to the index.
						bfl.add(bf);

						// These screens run only on sub-index-enabled indexes outside migration:
						// an entry must sit in its closest child, a shared non-IFDv3 file needs a
						// non-zero block length, and its parent chain must exist. A failing
						// directory is not skipped, so its subtree is still walked.
						if((migrate == null) && cs.isSubIndexEnabled()) {
							if(cloud.isChild()) {
								RemoteBDB$Cloud rightCloud = remoteCloud.findClosestChild(bf);

								if((rightCloud.isChild()) && (cloud != rightCloud)) {
									String adjective = "this backup entry located in wrong subindex. Current=\"" + cloud.getIndexDir() +
                                            "\", Expected=\"" + rightCloud.getIndexDir() + "\"";

									isRemoved = true;

									destResult.addBrokenIndex(bf.getFileSize());
									removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, adjective);

									if(!bf.isDir()) {
										continue;
									}
								}
							}

							if(bf.isFile() && !bf.isIFDv3() && bf.isSharedBlock() && (bf.getBlockLength() == 0)) {
								String adjective = "this backup entry has invalid zero compressed size.";

								isRemoved = true;

								destResult.addBrokenIndex(bf.getFileSize());
								removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, adjective);

								continue;
							}

							try{
								if(isDanglingDirectory(bi, cs, bf.getLongInBackupJob(), bf.getParent(), remoteDir, true, bf.isDir(), null)) {
									isRemoved = true;

									destResult.addBrokenIndex(bf.getFileSize());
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

						// Directories own no data: while migrating they are migrated and recursed
						// into, and Exchange metadata folders of the base job are checked for
						// their metadata file.
						if(bf.isDir()) {
							if(migrate != null) {
								if(!migrateBackupFile(bfl, migrate, bf)) {
									cloud.findClosestChild(bf);
								}

								checkIntegrity(bi, inBackupJob, bf.getFullPath(), destDir, crcFileSize, bfl, isDataRemoved, cloud, migrate, destResult);
							}

							if("Office 365 Exchange Online".equals(backupset.getType())
							   && (migrate == null) && (0 == bf.getLongInBackupJob())
							   && Constant.FolderType.META_FOLDER.name().equals(bf.getExtType())) {
								String metaPath = bf.getFullPath() + "/" + Constant.FileType.METADATA.getNameWithPrefix(Constant.FolderType.removePrefix(bf.getName()));
								BackupFile metaFile = cs.findFile(bf.getInBackupJob(), metaPath, BackupFile::isFullBackupFile);

								if((metaFile == null) && (bf.getLongInBackupJob() != 0)) {
									metaFile = cs.findFile(BackupFile.decodeBackupJob(bf.getLongInBackupJob() - 1), metaPath, null); // any entry at the path in the job before (findBackupFile's role on this index)
								}

								// A missing metadata file, or one lacking dependencies, marks the
								// folder removed, which triggers handleBackupEntryDeleted in the
								// finally block.
								boolean isDiarectoryIsecure = (metaFile == null) || checkSharePointDependencies(bi, cloud, metaFile);

								if(isDiarectoryIsecure) {
									isRemoved = true;
								}
							}

							if(!checkSettings.getSettings().isCheckBackupFileIntegrity()) {
								addFileStat(destResult, cs, bf);
							}

							continue;
						}

						if(!checkSettings.getSettings().isCheckBackupFileIntegrity()) {
							addFileStat(destResult, cs, bf);

							continue;
						}

						// This local list shadows the field and collects the block files exists
						// found for this entry, to sum their sizes and drop them from blockDb.
						ArrayList<IntegrityCheck$FileBean> blockList = new ArrayList<IntegrityCheck$FileBean>(128);
						CheckResult cResult      = exists(bi, bf, blockDb, blockList, cloud, migrate);
						// Links are judged only by link validity, whatever exists returned.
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

						// A checksum file found on the destination still needs its data file in
						// the same job: a full checksum pairs with type code 2, others with 5 or
						// else 4; without one it is treated as missing.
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
						// A missing result picks the removal by its kind: invalid v6 shared size,
						// CRC failure (checksum counter), decrypt failure or corruption (corrupted
						// counter), incomplete upload, or plain missing data.
						if(CompareDestResult.isNotExistsInDest(compRet)) {
							isRemoved = true;

							if(CompareDestResult.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK == compRet) {
								removeInvalidSizeV6MigratedSharedBlock(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);
							}
							else if(CompareDestResult.CRC_CHECK_FAIL == compRet) {
								destResult.addIncorrectChecksum(bf.getFileSize());
								removeCrcCheckFailedFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getMessage());
							}
							else if(CompareDestResult.DECRYPT_FAIL == compRet) {
								destResult.addCorruptedData(bf.getFileSize());
								removeDecryptFailedFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getMessage());
							}
							else if(CompareDestResult.CORRUPTED == compRet) {
								destResult.addCorruptedData(bf.getFileSize());
								removeCorruptedBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getMessage());
							}
							else{
								if(!bf.isCompleted()) {
									removeIncompleteBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);
								}
								else{
									removeBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed, cResult.getMessage());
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

						// With the all-mail-folder check on, raw and history files under an
						// all-files folder path are removed as dangling.
						if("Office 365 Exchange Online".equals(backupset.getType()) && ifCheckAllMailFolder != 0) {
							String fileExtType = bf.getExtType();

							if(Constant.FileType.RAW_FILE.name().equals(fileExtType) || Constant.FileType.HISTORY_FILE.name().equals(fileExtType)) {
								bf.getFullPath();
								if(Constant.FolderType.isAllFilesFolderPath(bf.getFullPath())) {
									isRemoved = true;

									destResult.addBrokenIndex(bf.getFileSize());
									removeDanglingBackupFile(bi, bf, bfl, hasIndexKey, cloud, isSPCodeFixed);

									continue;
								}
							}
						}

						// Delta config files are set to one fixed crypto value; any change is
						// written and flushed at once.
						if( bf.isDeltaConfigFile() ||
								bf.isLinkDeltaConfigFile()) {
							String crypto = bf.getCrypto();
							if(!"562949953429505".equals(crypto)) {
								bf.setCrypto("562949953429505");
								cs.updateFileInfo(bf);
								cs.flush();
								event.fireHideInfoEvent("Update crypto for delta config file. old=" + crypto + ", new=" + bf.getCrypto() + ", " + bf.toString());
							}
						}

						// Sum of the file sizes exists collected, compared with the entry's size;
						// IFDv3 entries and ignoreSizeMismatch skip the comparison.
						long totalFileSize = 0;
						for(IntegrityCheck$FileBean fb : blockList) { // Compute total block file size
							totalFileSize += fb.getSize();
						}

						boolean sizeCorrect = bf.isIFDv3() || ignoreSizeMismatch || (bf.getFileSize() == totalFileSize);

						// For a full-backup virtual disk on a run-direct destination, a total
						// equal to the original size is accepted and written back as the file
						// size.
						if((sizeCorrect == false) && cloud.getDestination().isRunDirectEnabled()  &&
                                MSVMManager.isVirtualDiskFile(bf.getFullPath()) &&
								bf.isFullBackupFile()) {
							long originalSize = bf.getOriginalFileSize();

							sizeCorrect = originalSize == totalFileSize;

							if(sizeCorrect) {
								bf.setFileSize(originalSize);
								cs.updateFileInfo(bf);
								cs.flush();
							}
						}

						// A wrong size removes the entry through removeInvalidBackupFile; a
						// correct one adds statistics and, with isDataRemoved, deletes the entry's
						// files from blockDb so they are not left-overs, committing every 1024
						// deletions.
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
									for(IntegrityCheck$FileBean fb : blockList) {
										if(fb.getKey() == null) {
											continue;
										}

										blockDb.delete(fb.getKey());

										deletedBlock++;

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

                        // While migrating, a removed file is dropped from bfl and its deletion
                        // handled against the migration; a kept file is copied into the new index.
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

				// The dangling-path cache is cleared after each walk so the next index starts
				// empty.
				if(cachedTableId >= 0) {
						try {
							pathInfoTable.clear();

							cachedTableId = -1;
						}
						catch(Throwable t) {
							throw new IOException("Failed to clean up DIC temporary table. Reason = " + ExceptionUtil.toMessage(t, true));
						}
				}

				if(status != null) {
					if (migrate != null) {
						migrate.getCloudBasic().setCheckStatus(status);
					}
					else {
						cloud.getCloudBasic().setCheckStatus(status);
					}
				}
			}

			checkInterrupt();

			// Whatever blockDb still holds matched no entry: on destinations that are not
			// excluded, folders are deleted as trees and files, index files aside, one by one,
			// adding their sizes to the deleted total.
			if(isDataRemoved) {
				CloudManagerRegistry dest2Cloud = cloud.getDest2Cloud();

				for(Iterator itr = blockDb.iterator(); itr.hasNext();) {
					checkInterrupt();

					IntegrityCheck$FileBean fb = (IntegrityCheck$FileBean) itr.next();

					CloudStorage accessContext = dest2Cloud.getCloudManager(fb.getDest2CloudIdx());
					if(accessContext.isExcluded()) {
						continue;
					}

					String rmFile = idxFile + fileSeperator + fb.getName();

					if(fb.isDir()) {
						String m = Messages.getMessage("INT_CHECK_REMOVE_DIR_NOT_IN_INDEX", bi.getLocale(), new Object[]{ rmFile });

                        event.fireInfoEvent(m);

                        event.fireLog(m);

						addDeletedSize(destResult, deleteTree(accessContext, rmFile, cloud.getIndexKey()));
                    }
                    else {
						if (BrowseContext.isIndexFile(fb.getName())) {
							continue;
						}

						String m = Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_INDEX", bi.getLocale(), new Object[]{rmFile});

                        event.fireInfoEvent(m);

                        event.fireLog(m);

                        if (deleteFile(accessContext, rmFile, cloud.getIndexKey())) {
							addDeletedSize(destResult, fb.getSize());

							destResult.countDeletedFile();
						}
                    }
                }
            }

			// The index is vacuumed only outside migration, when not read-only, when the mode
			// updates the index, and not in PDIC mode with pdicSkipVacuum set.
			if(!hasIndexKey && !checkSettings.isReadOnlyMode() && checkSettings.getSettings().isVacuumIndex() && (!checkSettings.isPdicMode() || !pdicSkipVacuum)) {
				// vacuum index
				String mm = cloud.getIndexKey() == null? Messages.getMessage("INT_CHECK_VACUUM_INDEX", bi.getLocale()) : Messages.getMessage("INT_CHECK_VACUUM_SUBINDEX", bi.getLocale(), new Object[]{ cloud.getIndexKey() });

				event.fireInfoEvent(mm);

                event.fireLog(mm);

				// syncIndex vacuums the index database (BackupSetIndexDB.createBlockFile, tagged vacuumIndex).
				cloud.getCloudBasic().syncIndex();

				mm = Messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", bi.getLocale(), new Object[]{ mm, Messages.getMessage("BS_COMPLETE", bi.getLocale()) });

                event.fireInfoEvent(mm);

                event.fireLog(mm);
            }
        }
		finally {
			// The temporary table is deleted even when the walk fails.
			if(isDataRemoved) {
				blockDb.deleteTable();
			}
		}
	}

	// True for a non-local destination that is not awaiting v6 index migration and whose data
	// migration status is VERIFIED; on such destinations entries must not point at unmigrated v6
	// data.
	private boolean mustNotV6Data(AbstractDestination dest)
	{
		return !(dest instanceof LocalDestination) && !dest.isV6Index2Migrate() && AbstractDestination.DataMigrationStatus.VERIFIED.getValue().equals(dest.getDataMigrationStatus());

	}

	// Copies one entry into the migration index, stamped with startTime. An entry whose stored key
	// disagrees with its own data is instead dropped from remoteBb and reported, and true is
	// returned. IO failures are logged and rethrown.
	private boolean migrateBackupFile(BackupFileCloudList remoteBb, RemoteBDBIndexMigration remoteBdb, BackupFile bf) throws IOException
	{
		try
		{
			if (isBackupFileKeyMatchesWithBackupFile(bf))
			{
				BackupFileKey bfKey = (BackupFileKey) bf.getKey();
				BackupFileKey kBfKey = new BackupFileKey(bf);
				skipMigrateBackupFile(remoteBb, bf, "BackupFileKey and searched backup file does not match. BackupFileKey=" + bfKey + ", bf searched key=" + kBfKey + ", bf=" + bf.toString());
				return true;
			}

			String msg = "Migrating index entry. Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + " to database";
			event.fireHideInfoEvent(msg);
			bf.setLastIntegrityCheck(startTime);
			return remoteBdb.migrate(bf);
		}
		catch (IOException e)
		{
			String msg = "[IntegrityCheck.migrateBackupFile] Failed to migrate index entry (Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + ") to database. Error=" + ExceptionUtil.getMessage(e, true);
			event.fireErrorEvent(msg);
			throw e;
		}
	}

	// A true result means the stored key disagrees with a key rebuilt from the entry: a different
	// directory hash or, for files, a different name.
	public boolean isBackupFileKeyMatchesWithBackupFile(BackupFile bf)
	{
		BackupFileKey newKey = new BackupFileKey(bf);
		return bf.getKey() != null && ((BackupFileKey) bf.getKey()).getDirHash() != newKey.getDirHash()
				|| bf.isFile() && !((BackupFileKey) bf.getKey()).getFileName().equals(bf.getName());
	}

	private void skipMigrateBackupFile(BackupFileCloudList remoteBb, BackupFile bf, String reason)
	{
		// Taking the entry out of the list keeps it out of the migration.
		remoteBb.remove(bf);
		String msg = "Skip migrating deleted index entry Job=" + bf.getBackupJob() + " Path=" + bf.getFullPath() + " Type=" + bf.getType() + " to database. Reason=" + reason;
		event.fireHideInfoEvent(msg);
	}

	/**
	 * Check if the given backup file is an In-File Delta V3 backup file for In-File Delta V3-enabled service only.
	 *
	 * @param bf
	 *            The backup file.
	 * @return true <br>
	 *         if the backup file is an In-File Delta V3 backup file for In-File Delta V3-enabled service. Otherwise false.
	 */
	private boolean isInfileDeltaV3BackupFile(BackupFile bf)
	{
		return remoteCloud.getCloudBasic().isInFileDeltaV3Enabled() && bf.isIFDv3();
	}

	/**
	 * Check if a given backup file exists in a given directory.
	 *
	 * @param bf
	 *            The backup file.
	 * @param bdbRemoteFiles
	 *            Bdb to hold the index info.
	 * @param existingSeqFiles
	 *            The files to be returned for further checking.
	 */
	private CheckResult exists(AbstractCommandInfo backupJobInfo, BackupFile bf, BlockDB bdbRemoteFiles, ArrayList<IntegrityCheck$FileBean> existingSeqFiles, RemoteBDB$Cloud remoteCloud, RemoteBDBIndexMigration remoteBdb) throws CloudException
	{
		CheckResult result = null;
		CloudBackupFileSystem cloudBasic = remoteCloud.getCloudBasic();

		// directory
		if (bf.isDir())
		{
			// check if the directory exists in bdb
			if (bdbRemoteFiles == null)
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "bdbRemoteFiles is null. bf = " + bf.toString());

			String fileName = FileUtil.getName(cloudBasic.formatPath(bf, 0));
			IntegrityCheck$FileKey keyStart = new IntegrityCheck$FileKey(Long.MIN_VALUE, fileName);
			IntegrityCheck$FileKey keyEnd = new IntegrityCheck$FileKey(Long.MAX_VALUE, fileName);
			boolean bFound = false;
			for (Iterator itr = bdbRemoteFiles.list(keyStart, keyEnd, true); itr.hasNext();)
			{
				IntegrityCheck$FileBean fb = (IntegrityCheck$FileBean) itr.next();
				if (!fb.isDir()) // the remote entry of the directory's name must be a directory (FileBean has no exists flag)
					continue;

				bFound = true;
				if (existingSeqFiles != null)
					existingSeqFiles.add(fb);
			}
			return bFound ? new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "") : new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file does not exist in bdbRemoteFiles. bf = " + bf.toString());
		}

		// file

		if (!bf.hasPhysicalFileCfs())
		{
			return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file does not have physical file. bf = " + bf.toString());
		}

		CloudManagerRegistry dest2Cloud = remoteCloud.getDest2Cloud();

		// Migrated v6 data not in v7 format is looked up in backupFileRecords; v6 data outside
		// hashed folders uses its own path and job.
		if (bf.isV6Migrated() && !bf.isV6DataInV7Format())
		{
			long foid = bf.getLongInBackupJob();
			String ipath = bf.getFullPath();

			V6DataPath v6Location = bf.getV6DataNotInHashedDir();
			if (v6Location != null)
			{
				ipath = v6Location.getPath();
				foid = BackupFile.encodeBackupJob(v6Location.getInBackupJob());
			}

			long codaRef = bf.getLongBackupJob();
			byte fileType = bf.getTypeCode();
			long fileSize = -1;
			short file_destid = 0;
			// The hashes (the v6 path CRC32, as the hashed v6 folders are named) are cast to int,
			// so only their low 32 bits take part in the search.
			int ppathid = (int) com.ixdaria.afc.bfs.basic.BackupSet.getCrc(FileUtil.getParent(ipath));
			int pathid = (int) com.ixdaria.afc.bfs.basic.BackupSet.getCrc(ipath);

			// Create a record to store file info
			V6BackupFileRecord cfs = new V6BackupFileRecord(foid, codaRef, ppathid, pathid, fileType, fileSize, file_destid);

			// Use binary search to find the file record.
			int i = backupFileRecords.binarySearch(cfs, chunkInfoComparator);

			// Cannot find physical data
			if (i < 0)
			{
				String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND") + " " + cfs.toString() + ", " + bf.toString();

				if (bf.isFile())
					event.fireHideInfoEvent(msg);
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
			}

			// get the file record
			V6BackupFileRecord cfsFound = backupFileRecords.getItem(i);

			// it's marked as deleted
			if (cfsFound.isDeleted())
			{
				String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED") + " " + cfs.toString() + ", " + bf.toString();
				if (bf.isFile())
					event.fireHideInfoEvent(msg);
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
			}

			// existed
			cfsFound.setReferenced(true);
			backupFileRecords.setItem(i, cfsFound);
			existingSeqFiles.add(new IntegrityCheck$FileBean("", cfsFound.dirHash, false, 0));
			result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
			return result;
		}
		else
		{
			// Non-v6 files must be complete; IFDv3 files on an IFDv3-enabled index go to
			// processNewData, others to processOldData.
			if (!bf.isCompleted())
			{
				String msg = "Backup file is not completed." + bf.toString();
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
			}

			result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");

			if (isInfileDeltaV3BackupFile(bf))
			{
				result = processNewData(backupJobInfo, bf, existingSeqFiles, remoteBdb, cloudBasic, dest2Cloud);
			}
			else
			{
				result = processOldData(backupJobInfo, bf, bdbRemoteFiles, existingSeqFiles, remoteBdb, cloudBasic, dest2Cloud);
			}

			return result;
		}
	}

	// Resolves an IFDv3 entry to its chunks and each chunk to a listed block file, reusing results
	// already computed for a chunk. A shared-block entry has one chunk, repaired first if
	// shrinking left it naming another seq; other entries have a chain of chunks that must be
	// consecutive and sum to the original size. Each new chunk result is stored in the table or
	// sorted cache in the finally block, so a later entry sharing the chunk gets the same answer.
	private CheckResult processNewData(AbstractCommandInfo backupJobInfo, BackupFile bf, ArrayList<IntegrityCheck$FileBean> existingSeqFiles, RemoteBDBIndexMigration remoteBdb, CloudBackupFileSystem cloudBasic, CloudManagerRegistry dest2Cloud) throws CloudStorageException, InterruptException
	{
		CheckResult result;
		if (!bf.isBlockData())
			return new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Not block data. bf=" + bf.toString());

		CheckResult fixResult = null;

		// Get the potential physical file.
		BackupFile opf = cloudBasic.getIFDv2BackupFileFromV2Chunk(bf, false);

		List ppfChunkList = opf != null ? opf.getChunks() : null;

		// must not be empty
		Iterator itrChunks = null;

		if (bf.isSharedBlock())
		{
			if (bf.getDataID() == null)
			{
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "No data ID for In-File Delta v3 backup file. bf=" + bf.toString());
			}
			FileChunk chunkInfo = cloudBasic.getChunk(bf.getInBackupJob(), bf.getFullPath(), bf, false);
			// Firstly, check cache to see if we have checked the presence of chunk before

			IntegrityCheck$ChunkResult chunkRes = null;
			try
			{
				if (this.chunkResultTable != null)
					chunkRes = this.chunkResultTable.find(new IntegrityCheck$ChunkResult(chunkInfo.getChunkID(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0));
				else if (this.chunkResultCache != null)
				{
					int jj = this.chunkResultCache.binarySearch(new IntegrityCheck$ChunkResult(chunkInfo.getChunkID(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0), chunkResultComparator);
					if (jj >= 0)
					{
						chunkRes = this.chunkResultCache.getItem(jj);
						// a negative iResult means no result has been recorded yet
						if (chunkRes.iResult < 0)
						{
							chunkRes = null;
						}
						else if (CompareDestResult.isNotExistsInDest(chunkRes.getResult()))
							chunkRes.setReason(this.chunkResultMessages.get(jj));
					}
				}
			}
			catch (Exception e1) // find() raises its SQLException undeclared (@SneakyThrows)
			{
			}

			//Check fail in shrink block
			if (chunkRes == null || !CompareDestResult.isNotExistsInDest(chunkRes.getResult()))
			{
				String msgChunk = chunkInfo.toString();
				fixResult = fixBackupFileCorruptedByShrinkBlock(bf, chunkInfo.toRecord(), cloudBasic, dest2Cloud);
				// Fixed. Reset chunkInfo since it is changed.
				if (fixResult != null && !CompareDestResult.isNotExistsInDest(fixResult.getResult()))
				{
					chunkInfo = cloudBasic.getChunk(bf.getInBackupJob(), bf.getFullPath(), bf, bf.isSharedBlock());
					String msg = "The backup file is created incorrectly by shrink block. Fix to refer to correct BAK file. Before=" + msgChunk + " After=" + chunkInfo.toString();
					event.fireHideInfoEvent(msg);
				}
			}
			ArrayList tempList = new ArrayList();
			tempList.add(chunkInfo);
			itrChunks = tempList.iterator();
		}
		else
		{
			itrChunks = cloudBasic.getFileChunks(bf.getInBackupJob(), bf.getFullPath(), bf.getLongBackupJob(), false, null, true);
			if (!itrChunks.hasNext())
				return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Empty file chunks. bf=" + bf.toString());
		}

		FileChunk lastChunk = null;
		long totalChunkSize = 0;
		try
		{
			while (itrChunks.hasNext())
			{
				checkInterrupt();
				FileChunk chunkInfo = (FileChunk) itrChunks.next();
				if (chunkInfo == null)
				{
					return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Corresponding chunk data cannot be found in index. bf=" + bf.toString());
				}

				totalChunkSize += chunkInfo.getOriginalLength();

				// Each chunk must start where the previous one ends.
				if (lastChunk != null)
				{
					// Example: a chunk at offset 0 with original length 100 must be followed by
					// one at offset 100.
					long chunkOfs = chunkInfo.getOffset();
					long checkpointOfs = lastChunk.getOffset() + lastChunk.getOriginalLength();

					if (chunkOfs != checkpointOfs)
					{
						String msg = "The chunks are not consecutive. current chunk offset=" + chunkOfs + ", last chunk offset + original length" + checkpointOfs;
						event.fireHideInfoEvent(msg);
						result = new CheckResult(this, CompareDestResult.CORRUPTED, msg);
						return result;
					}
				}
				lastChunk = chunkInfo;
				IntegrityCheck$ChunkResult chunkRes = null;
				// Firstly, check cache to see if we have checked the presence of chunk before
				try
				{
					if (this.chunkResultTable != null)
						chunkRes = this.chunkResultTable.find(new IntegrityCheck$ChunkResult(chunkInfo.getChunkID(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0));
					if (chunkRes == null && this.chunkResultCache != null)
					{
						int i1 = this.chunkResultCache.binarySearch(new IntegrityCheck$ChunkResult(chunkInfo.getChunkID(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), 0), chunkResultComparator);
						if (i1 >= 0)
						{
							chunkRes = this.chunkResultCache.getItem(i1);
							// a negative iResult means no result has been recorded yet
							if (chunkRes.iResult < 0)
							{
								chunkRes = null;
							}
							else if (CompareDestResult.isNotExistsInDest(chunkRes.getResult()))
								chunkRes.setReason(this.chunkResultMessages.get(i1));
						}
					}
				}
				catch (Exception e1) // find() raises its SQLException undeclared (@SneakyThrows)
				{
				}

				if (chunkRes != null)
				{
					// This chunk has been checked before; reuse the result.
					CompareDestResult chunkResult = chunkRes.getResult();
					if (CompareDestResult.EXISTS_IN_DEST != chunkResult)
					{
						String msg = chunkRes.getReason();
						event.fireHideInfoEvent(msg);
						return result = new CheckResult(this, chunkResult, msg);
					}
					continue;
				}

				// Starts as missing; each exit below sets the final value before the finally block
				// stores it.
				chunkRes = new IntegrityCheck$ChunkResult(chunkInfo.getChunkID(), getSubIndexKey(bf.getIndexKey()), bf.isSharedBlock(), CompareDestResult.NOT_EXISTS_IN_DEST.ordinal());

				try
				{
					// Dummy chunks have no block file and always count as present.
					if (chunkInfo.isDummyType())
					{
						chunkRes.iResult = CompareDestResult.EXISTS_IN_DEST.ordinal();
						continue;
					}

					if (fixResult != null)
					{
						CompareDestResult cmpt = fixResult.getResult();
						if (CompareDestResult.isNotExistsInDest(cmpt))
						{
							chunkRes.iResult = cmpt.ordinal();
							chunkRes.setReason(fixResult.getMessage());
							return result = fixResult;
						}
					}

					// The search key uses the chunk's job, seq, destination, number, hash-dir
					// group and shrink count; size is not compared by bakFileComparator.
					int chunkSize = (int) chunkInfo.getBAKFileSize();
					short sDestId = getDestIdx(remoteCloud, chunkInfo.getDestID());

					BlockSeqFileInfo ntest = new BlockSeqFileInfo(BackupFile.decodeBackupJob(chunkInfo.getBackupByJob()), chunkInfo.getBlockSeq(), chunkSize, sDestId, chunkInfo.getChunkNo(), (short) CloudFileSystem.getHashDirNumber(chunkInfo.getBlockSeq(), chunkInfo.getChunkNo(), chunkInfo.isSharedBlock()), chunkInfo.getShrinkCount());
					if (ignoreSizeMismatch)
					{
						chunkRes.iResult = CompareDestResult.EXISTS_IN_DEST.ordinal();
						continue;
					}
					int i1 = blockList.binarySearch(ntest, bakFileComparator);
					if (i1 < 0)
					{
						String msg = Messages.getMessage("INT_CHECK_PHYSICAL_FILE_OF_CHUNK_NOT_FOUND", chunkInfo.getBakFilePath()) + " " + chunkInfo.toString();
						event.fireHideInfoEvent(msg);
						chunkRes.iResult = CompareDestResult.NOT_EXISTS_IN_DEST.ordinal();
						chunkRes.setReason(msg);
						return result = new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, msg);
					}

					BlockSeqFileInfo existingBak = blockList.getItem(i1);
					result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
					if (chunkInfo.isSharedBlock())
					{
						// A size mismatch of a shared block is only logged here; checkSharedBlock
						// then checks the range and the size again.
						if (existingBak.fileSize != chunkSize)
						{
							// Chunk size and physical file size do not match.
							String msg = Messages.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", chunkSize, existingBak.fileSize) + " " + bf.toString();
							event.fireHideInfoEvent(msg);

						}
						result = checkSharedBlock((int) chunkInfo.getOffset(), chunkInfo.getLength(), existingBak, i1, backupJobInfo, bf, existingSeqFiles, (int) chunkInfo.getBAKFileSize(), sDestId, remoteBdb, chunkInfo.toRecord());
						CompareDestResult chunkResult = result.getResult();
						if (CompareDestResult.EXISTS_IN_DEST != chunkResult)
						{
							chunkRes.iResult = chunkResult.ordinal();
							chunkRes.setReason(result.getMessage());
							return result;
						}

					}
					else
					{

						// Non-shared chunks of entries below version 10141 are treated as
						// corrupted.
						if (10141 > bf.getVersion())
						{
							String msg = "IFDv2 chunk is corrupted since backup file version is " + bf.getVersion();
							chunkRes.iResult = CompareDestResult.CORRUPTED.ordinal();
							chunkRes.setReason(msg);
							return result = new CheckResult(this, CompareDestResult.CORRUPTED, msg);
						}

						// Verify the physical size against the original chunk info.
						if (ppfChunkList != null)
						{
							// existingBak.chunkNo must be a valid index into the physical
							// file's chunk list.
							ChunkInfo chunk = (ChunkInfo) ppfChunkList.get(existingBak.chunkNo);
							if (chunk != null && existingBak.fileSize != chunk.getLength())
							{
								String msg = "Chunk size not match. original=" + chunk.getLength() + ", physical=" + existingBak.fileSize + ", " + bf.toString();
								event.fireHideInfoEvent(msg);
							}
						}
					}
					chunkRes.iResult = CompareDestResult.EXISTS_IN_DEST.ordinal();
				}
				finally
				{

					try
					{
						if (this.chunkResultTable != null)
							this.chunkResultTable.insertRow(chunkRes);
					}
					catch (SQLException e)
					{
					}
					// An existing cache entry is replaced in place; a new one is appended and the
					// list re-sorted to keep binary search valid.
					if (this.chunkResultCache != null)
					{
						int jj = this.chunkResultCache.binarySearch(chunkRes, chunkResultComparator);
						if (jj >= 0)
							this.chunkResultCache.setItem(jj, chunkRes);
						else
						{
							this.chunkResultCache.add(chunkRes);
							this.chunkResultCache.sort(chunkResultComparator);
							jj = this.chunkResultCache.size() - 1;
						}
						if (chunkRes.getReason() != null)
							this.chunkResultMessages.put(jj, chunkRes.getReason());
					}
				}
			}
		}
		finally
		{
			if (itrChunks instanceof AutoCloseableResource)
			{
				AutoCloseableResource iterator = (AutoCloseableResource) itrChunks;
				iterator.close();
			}
		}

		// Example: chunks of 100 and 50 must match an original size of 150, or the entry is
		// corrupted.
		if (totalChunkSize != bf.getOriginalFileSize())
		{
			String msg = "Total chunk size not match with original file size. Total Chunk Size=" + totalChunkSize + ", original file size="
					+ bf.getOriginalFileSize();
			return result = new CheckResult(this, CompareDestResult.CORRUPTED, msg);
		}

		// Update the referenced state of every BAK file in this block sequence.
		if (!bf.isSharedBlock() && blockList.size() > 0)
		{
			BlockSeqFileInfo ntest;
			int i = 0;
			while (true)
			{
				ntest = new BlockSeqFileInfo(bf.getBackupJob(), bf.getBlockSeq(), 0, (short) 0, i, (short) 0, (byte) 0);
				int i1 = blockList.binarySearch(ntest, bakFileComparator);
				if (i1 < 0)
				{
					break;
				}
				else
				{

					BlockSeqFileInfo existingBak = blockList.getItem(i1);
					if (!existingBak.isReferenced())
					{
						setBlockSeqFilesReferenced(existingBak, existingBak.fileSize, false, bf.getIndexKey());
						blockList.setItem(i1, existingBak);
					}
				}
				i++;
			}
		}

		// add the missing IFD v3 backup file ID map to v2 file ID
		if (bf.isIFDv3() && opf != null)
		{
			// A negative reference means no v2-to-v3 row exists yet.
			long v2FileId = cloudBasic.getIFDv2Reference(bf, true);
			if (v2FileId < 0L)
			{
				// IFD v3 backup file ID map to v2 file ID does not exists
				String msg = "Add missing v2 file ID " + opf.getFileID() + " for v3 file ID " + bf.getFileID();
				event.fireHideInfoEvent(msg);
				cloudBasic.insertV2V3MigrateTable(opf.getFileID(), bf.getFileID());
			}
		}

		return result = new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
	}
	
	// Handles a shared-block entry of version 10140 or later whose chunk row names another block
	// seq than the entry, as an earlier shrink can leave it: it finds the block file of the
	// entry's seq, repoints the chunk row to that seq at the entry's start with the file's size,
	// and gives a chunkless entry one chunk on that file's destination. Returns null when the case
	// does not apply, and CORRUPTED when the file or its block-table row is gone.
	private CheckResult fixBackupFileCorruptedByShrinkBlock(BackupFile bf, BlockInfo bi,
			CloudBackupFileSystem dest, CloudManagerRegistry destToCloudMapping)
			throws CloudStorageException, InterruptException {
		if (bi.isSharedBlock() && bf.isSharedBlock()
				&& (bf.getVersion() >= 10140) && (bf.getBlockSeq() != bi.getBlockSeq())) {
			boolean bChunkExists = (bf.getChunks() != null && bf.getChunks()
					.size() > 0);
			short destID = 0;
			byte chunkCodec = 0;
			if (bChunkExists) {
				ChunkInfo bChunk = (ChunkInfo)bf.getChunks().get(0);
				destID = (short) destToCloudMapping.getDestIdx(bChunk.getDestId());
				chunkCodec = bChunk.getCodec();
			}
			
			String backupJob = BackupFile.decodeBackupJob(bi.getBackupByJob());
			BlockSeqFileInfo bakFile = new BlockSeqFileInfo(backupJob, bf.getBlockSeq(), 0, destID, bi.getChunkNo(),
					(short)(CloudFileSystem.getHashDirNumber(bi.getBlockSeq(), bi.getChunkNo(), bi.isSharedBlock())), chunkCodec);
			int index;
			// Without a chunk the destination is unknown, so the search ignores it and the
			// destination is taken from the file found.
			if (bChunkExists) {
				index = blockList.search(bakFile, bakFileComparator);
			} else {
				index = blockList.search(bakFile, blockOrderComparator);
			}

			if (index < 0) {
				String msg = "The backup file is created incorrectly by shrink block. "
						+ "Fix failed since original BAK files are removed already. "
						+ "BackupJob="
						+ backupJob
						+ " ExpectedBlockSeq="
						+ bf.getBlockSeq() + " ActualBlockSeq=" + bi.getBlockSeq();
				event.fireHideInfoEvent(msg);
				CheckResult r = new CheckResult(this,
						CompareDestResult.CORRUPTED, msg);
				return r;
			}

			bakFile = blockList.get(index);

			if (!bChunkExists) {
				destID = bakFile.destIndex;
			}

			long refSId = dest.getBlockRefId(bi.getBackupByJob(), bf.getBlockSeq(),
					bi.getChunkNo());
			if (refSId == -1) {
				String msg = "The backup file is created incorrectly by shrink block. "
						+ "The block file cannot be referenced by the block table. "
						+ "BackupJob="
						+ bi.getBackupByJob()
						+ " BlockSeq="
						+ bf.getBlockSeq()
						+ " chunkNo=" + bi.getChunkNo();
				event.fireHideInfoEvent(msg);
				CheckResult r = new CheckResult(this,
						CompareDestResult.CORRUPTED, msg);
				return r;
			}

			int chunkSize = bakFile.fileSize;
			bi.setBlock(bi.getBackupByJob(), bf.getBlockSeq(), 0, chunkSize,
					chunkSize, bi.getAttributes(), true, true);
			bi.setBlockRefId(refSId);
			bi.setBlockStart(bf.getBlockStart());
			dest.updateBlock(bi);
			if (!bChunkExists) {
				long chunkId = destToCloudMapping.getDestinationId(destID);
				ArrayList<ChunkInfo> alChunks = new ArrayList<ChunkInfo>(1);
				ChunkInfo chunk = new ChunkInfo(chunkId, chunkSize, chunkCodec);
				alChunks.add(chunk);
				bf.setChunks(alChunks);
				dest.updateFileInfo(bf);
			}
			return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
		}
		return null;
	}

	// Hex dump of data[offset, offset + length) in upper-case pairs, e.g. bytes 0x0a and 0xff give
	// "0AFF"; null gives "null" and a short array gives "length<end".
	private static String getByteArray(byte[] data, int offset, int length) {
		if (data == null) {
			return "null";
		} else {
			if (data.length < offset + length) {
				return data.length + "<" + (offset + length);
			} else {
				StringBuffer sb = new StringBuffer();
				for (int i = offset; i < offset + length; i++) {
					sb.append(String.format("%02X", data[i] & 0xFF));
				}

				return sb.toString();
			}
		}
	}

	// Reads and discards up to toSkip bytes through buffer; end of stream stops early without
	// error.
	private void skipData(InputStream in, long toSkip, byte[] buffer)
			throws IOException {
		while (toSkip > 0) {
			int max = (int) Math.min(toSkip, (long) buffer.length);
			int size = in.read(buffer, 0, max);
			if (size < 0) {
				return;
			}
			toSkip -= size;
		}
	}

	// Resolves an entry that is not IFDv3. For block data each chunk's destination ID is mapped to
	// a registry index and its file is found in blockList by bakFileComparator; a missing, deleted
	// or wrongly sized file makes the entry missing, and a shared entry is judged by its range.
	// Non-shared chunks are marked referenced only after all are found. Non-block entries without
	// chunks are supported only while migrating, by a name lookup in crcTable.
	private CheckResult processOldData(AbstractCommandInfo jobInfo,
			BackupFile bf, BlockDB crcTable, ArrayList<IntegrityCheck$FileBean> filesInDest, RemoteBDBIndexMigration migration,
			CloudBackupFileSystem s, CloudManagerRegistry destToCloudMapping)
			throws CloudException {
		List<ChunkInfo> alChunks = bf.getChunks();
		if (bf.isBlockData()) {
			if (alChunks.isEmpty()) {
				return new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file is having empty alChunks. bf=" + bf.toString());
			}

			String backupJob;
			if (bf.isInMigrateDummyJob()) {
				backupJob = "1970-01-02-00-00-00";
			} else {
				try {
					backupJob = bf.getBackupJob();
				} catch (Throwable t) {
					return new CheckResult(this, CompareDestResult.NOT_EXISTS_IN_DEST, "Backup file is with invalid backup job. bf=" + bf.toString());
				}
			}
			int blockSeq = bf.getBlockSeq();
			int[] indexes = new int[alChunks.size()];
			for (int ii = 0; ii < alChunks.size(); ii++) {
				checkInterrupt();
				ChunkInfo chunk = alChunks.get(ii);
				long destID = chunk.getDestId();
				int len = chunk.getLength();
				byte chunkCodec = chunk.getCodec();
				short destIndex = 0;
				// With several destinations, the chunk's destination ID (0 meaning the current
				// one) is turned into a registry index by scanning until it matches; running off
				// the end makes the entry missing.
				if (!destToCloudMapping.isSingleDestination()) {
					if (destID == 0) {
						destID = destToCloudMapping.getCurrentDestID();
					}
					for (int jj = 0;; jj++) {
						try {
							if (destToCloudMapping.getDestinationId(jj) == destID) {
								destIndex = (short) jj;
								break;
							}
						} catch (IndexOutOfBoundsException e) {
							return new CheckResult(
									this,
									CompareDestResult.NOT_EXISTS_IN_DEST,
									Messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND")
											+ " "
											+ "destID="
											+ destID
											+ ", chunk=" + ii + ", bf = " + bf.toString());
						}
					}
				}

				// ignoreSizeMismatch accepts the entry after its first chunk without any search.
				if (ignoreSizeMismatch) {
					filesInDest.add(new IntegrityCheck$FileBean("", bf.getBlockLength(), false, destIndex));
					return new CheckResult(this,
							CompareDestResult.EXISTS_IN_DEST, "");
				}

				BlockSeqFileInfo bakFile = new BlockSeqFileInfo(backupJob, blockSeq, len, destIndex, ii, (short)CloudFileSystem.getHashDirNumber(blockSeq, ii, bf.isNewBlockGroup()), chunkCodec);
				int index = blockList.search(bakFile, bakFileComparator);

				if (index < 0) {
					// Old physical data is not found
					String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_NOT_FOUND")
							+ " " + bakFile.toString() + ", " + bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				}

				bakFile = blockList.get(index);

				// A v6-migrated shared entry in v7 format whose block file is exactly 0x2000000
				// bytes marks that file for deletion and reports the invalid-size result.
				if (bf.isSharedBlock() && bf.isV6Migrated() && bf.isV6DataInV7Format() && (bakFile.fileSize == 0x2000000l)) { // v6 migrated data
					bakFile.setMarkedForDelete(true);					
					blockList.set(index, bakFile);
					
					return new CheckResult(this, CompareDestResult.IN_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK, "");
				}
				if (bakFile.isDeleted()) {
					// Old physical data is marked deleted.
					String msg = Messages.getMessage("INT_CHECK_PYHSICAL_DATA_MARK_DELETED")
							+ " " + bakFile.toString() + ", " + bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				}
				if (bf.isSharedBlock()) {
					return checkSharedBlock(bf.getBlockStart(), bf.getBlockLength(), bakFile, index, jobInfo, bf, filesInDest, len, destIndex, migration, null);
				} else if (bakFile.fileSize != len) {
					// The dumped file is not in expected size.
					String msg = Messages.getMessage("INT_CHECK_BAK_FILE_SIZE_NOT_MATCH", len, bakFile.fileSize) + " " +
							bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				} else {
					markUsedSegmentSingleProcess(index, bakFile, 0, bakFile.fileSize, jobInfo.getLocale(), migration);
					
					filesInDest.add(new IntegrityCheck$FileBean("", len, false, destIndex));
					indexes[ii] = index;
				}
			}

			for (int index : indexes) {
				checkInterrupt();
				BlockSeqFileInfo bakFile = blockList.get(index);
				if (bakFile != null) {
					this.setBlockSeqFilesReferenced(bakFile, bakFile.fileSize, false, bf.getIndexKey());
					blockList.set(index, bakFile);
				}
			}

			// All Files are found.
			return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
		} else {
			boolean isFileExistInDestination = true;
			boolean bMigrated = (migration != null);
			if (alChunks == null || alChunks.size() == 0) {
				// The physical name is looked up on the single destination, or on the current one
				// when there are several.
				if (bMigrated && crcTable != null) {
					String remotePath = FileUtil.getName(s.getPhysicalFilePath(bf, 0));
					long destID = 0;
					if (destToCloudMapping.isSingleDestination()) {
						destID = destToCloudMapping.getDestinationId(0);
					} else {
						destID = destToCloudMapping.getCurrentDestID();
					}

					IntegrityCheck$FileKey key = new IntegrityCheck$FileKey(destID, remotePath);
					IntegrityCheck$FileBean fb = (IntegrityCheck$FileBean) crcTable.getFirst(key);
					isFileExistInDestination = (fb != null);
					if (isFileExistInDestination) {
						filesInDest.add(fb);
					}
				} else {
					// Pre-1.4.0.0 migrated files
					String msg = "[IntegrityCheck.exists] Pre-1.4.0.0 migrated files are not supported. " + bf.toString();
					event.fireHideInfoEvent(msg);
					return new CheckResult(this,
							CompareDestResult.NOT_EXISTS_IN_DEST, msg);
				}
			}

			// All Files are found.
			if (isFileExistInDestination) {
				return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST,
						"");
			} else {
				return new CheckResult(this,
						CompareDestResult.NOT_EXISTS_IN_DEST,
						"Not all chunk exist. bf=" + bf.toString());
			}

		}
	}

	// The range [blockOffset, blockOffset + blockLen) must fit in the block file: a 1000-byte file
	// holds offset 900 with length 100 but not 101. A fitting range records its use and marks the
	// file referenced; the file size must still equal the expected size passed as chunkNo, or the
	// entry is corrupted. A range past the end makes the entry missing.
	private CheckResult checkSharedBlock(int blockOffset, int blockLen,
			BlockSeqFileInfo bakFile, int index, AbstractCommandInfo jobInfo, BackupFile bf, ArrayList<IntegrityCheck$FileBean> filesInDest,
			int chunkNo, short destID, RemoteBDBIndexMigration migration, BlockInfo bi) {
		if (bakFile.fileSize >= (blockOffset + blockLen)) {
			if (bf.isSharedBlock()) {
				markUsedSegmentSingleProcess(index, bakFile, blockOffset, blockLen, jobInfo.getLocale(), migration);
			}
			this.setBlockSeqFilesReferenced(bakFile, blockLen, bf.isSharedBlock(), bf.getIndexKey());		
			blockList.set(index, bakFile);
			filesInDest.add(new IntegrityCheck$FileBean("", blockLen, false, destID));

			if (bakFile.fileSize != chunkNo) {
				String msg = "The backup file is created incorrectly by shrink block. "
						+ "The data is corrupted when shrink block is generated from v8 shared block. "
						+ "bak size on dest = "
						+ bakFile.fileSize
						+ " bak size marked in index = "
						+ chunkNo
						+ " bf=" + bf.toString();
				event.fireHideInfoEvent(msg);
				CheckResult r = new CheckResult(this,
						CompareDestResult.CORRUPTED, msg);
				return r;
			}
			return new CheckResult(this, CompareDestResult.EXISTS_IN_DEST, "");
		}
		String bak = (bi != null? bi.getBlockPath() : bakFile.buildFileName(""));

		String msg = Messages.getMessage("INT_CHECK_CHUNK_NOT_FOUND", blockOffset, blockLen, bak);

		msg += Messages.getMessage("MS365_SIZE_HEADER") + "=" + bakFile.fileSize;

		if (bi != null) {
			msg += " " + bi.toString();
		}
		event.fireHideInfoEvent(msg);
		return new CheckResult(this,
				CompareDestResult.NOT_EXISTS_IN_DEST, msg);
	}

	// Reads until totalLen bytes are in or the stream ends; returns the count read, a short count
	// at end of stream, or -1 when nothing was read.
	private static int readFully(InputStream is, byte[] b, int off, int totalLen) throws IOException {

		int len = totalLen;
		int totalBytes = 0;


		while (len > 0) {
			// Wait until data is available
			int n = is.read(b, off, len);

			if (n < 0) {
				if (totalBytes > 0) {
					return totalBytes;
				} else {
					// EOF is reached
					return -1;
				}
			}

			off += n;
			len -= n;
			totalBytes += n;
		}
		
		return totalBytes;
	}

	// These wrappers only build the localized reason, adding detailedReason through
	// MSG_WITH_REASON when it is non-empty, and pass it to the common removeBackupFile.
	private void removeCrcCheckFailedFile(AbstractCommandInfo jobInfo, BackupFile bf, 
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles, 
			detailedReason != null && !"".equals(detailedReason) ? 
			Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[]{Messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob()}), detailedReason}) :
			Messages.getMessage("INT_CHECK_REMOVE_FILE_CRC_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob()}), isInBackupJobAmended, fb, 
			delFileImmediately);
	}

	private void removeDecryptFailedFile(AbstractCommandInfo jobInfo, BackupFile bf, 
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {
		
		removeBackupFile(jobInfo, bf, alBackupFiles, 
			detailedReason != null && !"".equals(detailedReason) ? 
			Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[]{Messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob()}), detailedReason}) :
			Messages.getMessage("INT_CHECK_REMOVE_FILE_DECRYPT_FAILED", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getBackupJob()}), isInBackupJobAmended, fb, 
			delFileImmediately);
	}

	// The message key depends on the detail: INT_CHECK_REMOVE_FILE_NOT_IN_DEST with one,
	// INT_CHECK_REMOVE_FILE without.
	private void removeBackupFile(AbstractCommandInfo jobInfo, BackupFile bf, 
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {
				
		removeBackupFile(jobInfo, bf, alBackupFiles, 
			detailedReason != null && !"".equals(detailedReason) ? 
			Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[]{Messages.getMessage("INT_CHECK_REMOVE_FILE_NOT_IN_DEST", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob()}), detailedReason}) :
			Messages.getMessage("INT_CHECK_REMOVE_FILE", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob()}), isInBackupJobAmended, fb, 
			delFileImmediately);
	}

	private void removeInvalidReferencedBackupFile(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
			Messages.getMessage("INT_CHECK_REMOVE_MULTI_REFERENCED_FILE", jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob() }), isInBackupJobAmended, fb,
			delFileImmediately);
	}

	private void removeCorruptedBackupFile(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, String detailedReason) throws CloudException {

		String reason = Messages.getMessage("INT_CHECK_REMOVE_CORRUPTED_FILE",
				jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob() });

		if (detailedReason != null && !"".equals(detailedReason)) {
			reason = Messages.getMessage("MSG_WITH_REASON", jobInfo.getLocale(), new Object[] { reason, detailedReason });
		}

		removeBackupFile(jobInfo, bf, alBackupFiles, reason,
				isInBackupJobAmended, fb, delFileImmediately);
	}

	private void removeDanglingBackupFile(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_DANGLING_FILE",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob() }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeInvalidSizeV6MigratedSharedBlock(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		// The message names the size 0x2000000 as formatted by SizeUtil.
		String blockSize = SizeUtil.format(0x2000000l, 0);
		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_INVALID_SIZE_V6_MIGRATED_SHARED_BLOCK",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob(), blockSize }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeBackupFileWithInitExpt(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately, Exception expt) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_BACKUP_FILE_WITH_INIT_EXCEPTION",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob(), expt.getMessage() }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	private void removeIncompleteBackupFile(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, boolean isInBackupJobAmended,
			RemoteBDB$Cloud fb, boolean delFileImmediately) throws CloudException {

		removeBackupFile(jobInfo, bf, alBackupFiles,
				Messages.getMessage("INT_CHECK_REMOVE_INCOMPLETE_BACKUP_FILE",
						jobInfo.getLocale(), new Object[] { bf.getFullPath(), bf.getType(), bf.getInBackupJob(), bf.getBackupJob() }), isInBackupJobAmended, fb,
				delFileImmediately);
	}

	// Logs the reason, then removes the entry unless isInBackupJobAmended is set; the callers pass
	// hasIndexKey there, which is true while migrating. A non-directory entry is queued in
	// deletedFileTable when the table exists and removal is not immediate, for
	// deleteAllBackupFile; otherwise it is deleted now, with a flush every 1024 removals, unless
	// skipDelete is set.
	private void removeBackupFile(AbstractCommandInfo jobInfo, BackupFile bf,
			BackupFileCloudList alBackupFiles, String reason,
			boolean isInBackupJobAmended, RemoteBDB$Cloud fb, 
			boolean delFileImmediately) throws CloudException {

		checkInterrupt();
		CloudBackupFileSystem dest = fb.getCloudBasic();

		String full_path = bf.getFullPath();
		bf.getType();

		String inBackupJob = bf.getInBackupJob();
		event.fireInfoEvent(reason);
		event.fireLog(reason);
		event.fireHideInfoEvent(bf.toString());

		if (isInBackupJobAmended) {
			return;
		}

		if (!delFileImmediately && deletedFileTable != null && !bf.isDir()) {
			try {
				String indexKey = fb.getIndexKey();
				if (indexKey == null) {
					 indexKey = "";
				}
				int subIndexKey = this.getSubIndexKey(indexKey);
				deletedFileTable.insert(new IntegrityCheck$DeletedBackupFile(bf.getFileID(), subIndexKey));
			} catch (Exception e) { // insert() raises its SQLException undeclared (@SneakyThrows)
				throw new CloudException("Failed to insert deleted backup file. Reason=" + ExceptionUtil.getMessage(e, true));
			}
		} else {
			if (skipDelete) {
				return;
			}

			dest.deleteBackupFile(bf, alBackupFiles, true, delFileImmediately);
			removedFileCount++;
			// flush the destination after every 1024 removed files
			if ((removedFileCount & 0x3FF) == 0) {
				dest.flush();
			}
		}
	}
	
	// Only sets the flag; work stops at the next checkInterrupt.
	public void stopIntegrityCheck() {
		this.interrupted = true;
	}

    // Creates a BlockDB table under outputDir with the given name, key and value classes and fixed
    // tuning values.
    private BlockDB getTmpBdbFiles(String threadId, File outputDir, Class keyClass, Class valueClass) {
        return new BlockDB(null, // we dont have any home folder here
                           outputDir, threadId,
                           keyClass,
                           valueClass,
                           false,
                           true,
                           "rw",
                           128,
                           16,
                           (short) 256,
                           12,
                           (byte) 0x07,
                           32,
                           1,
                           5000,
                           500
                             );
    }

    private void listAllBlockSeqFiles(AbstractCommandInfo backupJobInfo, String destPath, DestinationResult result) throws InterruptException, CloudException {
        listAllFilesInDestination(backupJobInfo, destPath, false, result);
    }

    // Lists destPath on every destination into a new temporary BlockDB keyed by (destination ID,
    // name), committing every 1024 rows and once at the end. Any failure deletes the table before
    // the error is rethrown, so the caller owns the table only on success.
    private BlockDB listRemoteFiles(String destPath,
                                    File outputDir) throws InterruptException, CloudException, BlockDBException {
        BlockDB tmpBdbFiles = getTmpBdbFiles("tmpRemoteFiles" + System.currentTimeMillis() + destPath.hashCode(),
                                             outputDir,
                                             IntegrityCheck$FileKey.class,
                                             IntegrityCheck$FileBean.class);

        try {
            int count = 0;

            CloudManagerRegistry cloudMapping = remoteCloud.getDest2Cloud();

            for (short i = 0; ; i++) {
                checkInterrupt();

                CloudStorage cloud;
                try {
                    cloud = cloudMapping.getCloudManager(i);
                } catch (IndexOutOfBoundsException ignored) {
                    tmpBdbFiles.commit();
                    break;
                }
                long cloudDestId = cloudMapping.getDestinationId(i);

                RowIterator files = cloud.list(destPath); // listChildren under the name that declares its CloudException
                if (files == null) {
                    continue;
                }

                try {
                    while (files.hasNext()) {
                        checkInterrupt();

                        FileAttribute file = (FileAttribute)files.next();
                        String name = file.getName();
                        boolean isDir = file.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                        IntegrityCheck$FileBean fileBean = new IntegrityCheck$FileBean(name, file.getSize(), isDir, i);
                        IntegrityCheck$FileKey keyBean = new IntegrityCheck$FileKey(cloudDestId, name);
                        tmpBdbFiles.insert(keyBean, fileBean);
                        if ((++count & 0x3FF) == 0) { // every 1024 records
                            tmpBdbFiles.commit();
                        }
                    } //end while
                } finally {
                    files.close();
                }
            }
            return tmpBdbFiles;
        } catch (CloudException ex) {
            tmpBdbFiles.deleteTable();
            throw ex;
        } catch (InterruptException ex) {
            tmpBdbFiles.deleteTable();
            throw ex;
        } catch (Exception ex) { // BlockDBException, raised undeclared by the table insert/commit
            tmpBdbFiles.deleteTable();
            throw ex;
        } catch (Throwable ex) {
            tmpBdbFiles.deleteTable();
            throw new RuntimeException(ex);
        }
    }

    // Entries of the "Current" job count as current data, others as old. A current IFDv3 entry
    // counts its physical files instead, adding each to the current totals and taking it off the
    // old ones; an old IFDv3 entry adds only to the count. Non-dedup size is max(0, size − dedupe
    // size), e.g. 100 and 30 give 70.
    public void addFileStat(DestinationResult result, CloudBackupFileSystem dest,
                            BackupFile file) throws BackupFileException {
        long fileSize = file.getFileSize();
        if ("Current".equals(file.getInBackupJob())) {
            result.addCurrentFileCount(1);
            if (!file.isIFDv3()) {
                result.addCurrentFileSize(fileSize);
                result.addCurrentOriginalFileSize(file.getOriginalFileSize());
                result.addNonDedupDataSize(Math.max(0, fileSize - file.getDedupeDataSize()));
            } else {
                Collection<BackupFile> bfs = dest.listPhysicalFilesOfIFDv3(file);
                if (bfs != null) {
                    for (BackupFile chunkInfo : bfs) {
                        result.addCurrentFileSize(chunkInfo.getFileSize());
                        result.addCurrentOriginalFileSize(chunkInfo.getOriginalFileSize());

                        result.addCurrentFileCount(1);

                        result.addOldFileSize(-chunkInfo.getFileSize());
                        result.addOldOriginalFileSize(-chunkInfo.getOriginalFileSize());
                        result.addOldFileCount(-1);
                    }
                }
            }
        } else {
            result.addOldFileCount(1);
            if (!file.isIFDv3()) {
                result.addOldFileSize(fileSize);
                result.addOldOriginalFileSize(file.getOriginalFileSize());
                result.addNonDedupDataSize(Math.max(0, fileSize - file.getDedupeDataSize()));
            }
        }
    }

    public void addTotalSize(DestinationResult result, long size) {
        result.addTotalSize(size);
    }

    public void addDeletedSize(IntegrityCheckResult result, long size) {
        result.addDeletedSize(size);
    }

    public void checkInterrupt() throws InterruptException {
        if (interrupted) {
            throw new InterruptException("");
        }
    }

    // A file with no stored index key (negative) takes the interned key of currentDestInfo.
    private void setBlockSeqFilesReferenced(BlockSeqFileInfo bakFileInfo, int seq, boolean bUsed,
                                            String currentDestInfo) {
        if (bakFileInfo == null) {
            return;
        }
        int subIndexKey = bakFileInfo.getSubIndex();
        if (subIndexKey < 0) {
            subIndexKey = getSubIndexKey(currentDestInfo);
        }
        bakFileInfo.markReferenced(seq, bUsed, subIndexKey);
    }

    // Interns a key into blockPaths and returns its position, appending new keys; null maps to -1.
    // Example: "" then "a" give 0 and 1, and "a" again gives 1. The lookup is linear in the number
    // of keys.
    private int getSubIndexKey(String currentDestInfo) {
        if (currentDestInfo == null) {
            return -1;
        }

        {
            int keyIndex = blockPaths.indexOf(currentDestInfo);
            if (keyIndex >= 0) {
                return keyIndex;
            }
        }

        blockPaths.add(currentDestInfo);
        return blockPaths.size() - 1; // index of last element
    }

    private void logProgress(long progressCount, long total, DefaultLogModel event) {
        logProgress(Messages.getMessage("INT_CHECK_ITERATING"), progressCount, total, event);
    }

    private void logProgress(String prefix, long progressCount, long total, DefaultLogModel event) {
        logProgress(prefix, progressCount, total, event, progressCount <= 1 || progressCount == total);
    }

    // Prints "prefix n / total (p%)" with a truncated integer percentage, at most once per
    // refreshProgressInterval unless forced; the shorter forms force the first step (0 or 1) and
    // the last. A total of 0 or less prints nothing.
    private void logProgress(String prefix, long progressCount, long total, DefaultLogModel event, boolean force) {
        if (total <= 0) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (!force && curTime - blockDataSize < refreshProgressInterval) {
            return;
        }
        // Integer percentage, truncated: 250 of 1000 prints 
        String output = prefix + " " + progressCount + " / " + total + " (" + (progressCount * 100 / total) + "%)";
        event.fireInfoEvent(output);
        event.fireLog(output);
        blockDataSize = curTime;
    }

    // Adds backup jobs the index lacks, unless the BlockDB switch turns this off, with hidden
    // start and end lines; each job the index reports is forwarded as an info event.
    public void fixMissingBackupJobs(RemoteBDB$Cloud remoteCloud) throws BackupFileException {
        if (com.ixdaria.afc.bfs.db.sqlite.BlockDB.FIX_MISSING_BACKUP_JOBS_DISABLED) {
            return;
        }

        // The fix (BlockDB.syncMissingJobs) reports each job it adds as a hidden-info event of a
        // cbs.GeneralEvent; its text is forwarded as an info event.
        com.ixdaria.cbs.GeneralEvent evt = new com.ixdaria.cbs.GeneralEvent();
        evt.addListener(new com.ixdaria.cbs.GeneralEventListener() {
            // What the fix reports (each job it adds, by its id) arrives as the event's object and
            // is forwarded as an info event, as text.
            public void doHideInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo) {
                event.fireInfoEvent(String.valueOf(mo.getObject()));
            }
        });

        String postFix = this.remoteCloud.isChild() ? " (subindex: " + this.remoteCloud.getIndexKey() + ")" : "";
        event.fireHideInfoEvent("Start fixing missing backup jobs" + postFix);
        remoteCloud.getCloudBasic().fixMissingBackupJobs(evt);
        event.fireHideInfoEvent("End fixing missing backup jobs" + postFix);
    }

    // Records that bytes [start, start + length) of the blockList entry at index are used, only
    // while migrating; handleMultipleReferencedSharedBlock looks for overlaps among these.
    private void markUsedSegmentSingleProcess(int index, BlockSeqFileInfo chunk, int start, int length, Locale locale, RemoteBDBIndexMigration indexMigration) {
        if (indexMigration == null) {
            return;
        }

        pathEntryQueue.add(new IndexRecord(index, start, start + length));
    }

    // Collects v6 data files from every destination: object storage (CloudErrorChecker) is listed
    // with one call, local disks recursively, and other storage types are passed over. The
    // destination index serves as each record's subIndexKey, and the records are sorted once at
    // the end for binary search.
    private void listAllV6BackupFiles(AbstractCommandInfo backupJobInfo, String destPath) throws InterruptException {
        String preMsg = "[IntegrityCheck.listAllV6BackupFiles] ";

        CloudManagerRegistry dest2Cloud = remoteCloud.getDest2Cloud();

        for (short iCloud = 0; ; iCloud++) {
            checkInterrupt();

            CloudStorage cloudContext;
            try {
                cloudContext = dest2Cloud.getCloudManager(iCloud);
            } catch (IndexOutOfBoundsException ignored) {
                break;
            }

            if (cloudContext instanceof com.ixdaria.afc.cloud.obs.CloudErrorChecker) {
                com.ixdaria.afc.cloud.obs.CloudErrorChecker obsCloud = (com.ixdaria.afc.cloud.obs.CloudErrorChecker)cloudContext;

                short subIndexKey = iCloud;
                String dirToShowOnGUI = "";
                RowIterator files = obsCloud.listWithOptions(destPath, false, false, false, false, "", new FileListOption(false, true, null));

                if (files == null) {
                    continue;
                }

                try {
                    while (files.hasNext()) {
                        checkInterrupt();

                        FileAttribute fa = (FileAttribute)files.next();
                        String sPathPrefix = destPath;
                        String sName = fa.getName();
                        FileSystemObjectType fsoType = fa.getFileSystemObjectType();
                        long lastModified = fa.getLastModified();
                        long lFileSize = fa.getSize();
                        int crc = fa.getCrc();
                        boolean isgzip = fa.isGzip();
                        boolean isencrypt = fa.isEncrypt();

                        // A file that fails to parse is logged and skipped, so one bad name does
                        // not stop the listing.
                        try {
                            if (fsoType != FileSystemObjectType.FILE) {
                                continue;
                            }

                            if (!dirToShowOnGUI.equals(sPathPrefix)) {
                                dirToShowOnGUI = sPathPrefix;
                                String displayDirectory = Messages.getMessage("BS_LOCAL_BROWSING_DIR",
                                                                              backupJobInfo.getLocale(),
                                                                              new Object[]{sPathPrefix});

                                event.fireLog(displayDirectory); // to show directory of current folder
                            }

                            addV6BackupFiles(sPathPrefix, sName, lFileSize, subIndexKey);
                        } catch (Throwable t) {
                            String logMessage = MessageFormat.format("{0}Failed to process file. sPathPrefix={1}, sName={2}, fsoType={3}, lastModified={4}, lFileSize={5}, crc={6}, gzip={7}, encrypt={8}, error=[{9}]{10}",
                                                                     preMsg, sPathPrefix, sName, fsoType, lastModified, lFileSize, crc, isgzip, isencrypt, t.getClass().getSimpleName(), t.getMessage());
                            event.fireErrorEvent(logMessage);
                            event.fireLog(logMessage);
                        }
                    }
                } finally {
                    files.close();
                }

            } else if (cloudContext instanceof com.ixdaria.afc.cloud.local.LocalDiskManager) {
                listAllV6BackupFiles(backupJobInfo, destPath, cloudContext, iCloud);
            }
        }

        if (this.backupFileRecords != null) {
            this.backupFileRecords.sort(chunkInfoComparator);
        }
    }

    // Depth-first walk over subfolders, joining names with "/".
    private void listAllV6BackupFiles(AbstractCommandInfo backupJobInfo, String destPath, CloudStorage cloudContext,
                                      short subIndexKey) throws InterruptException {
        checkInterrupt();

        RowIterator files;
        if (cloudContext instanceof AbstractCachedCloudManager) {
            files = ((AbstractCachedCloudManager)cloudContext).listFiles(destPath, false, false, false, "", new FileListOption(false, true, null));
        } else {
            files = cloudContext.listChildren(destPath);
        }
        if (files == null) {
            return;
        }

        try {
            while (files.hasNext()) {
                checkInterrupt();

                FileAttribute fa = (FileAttribute)files.next();
                boolean isDir = fa.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                if (isDir) {
                    String newPath = destPath + "/" + fa.getName();
                    String displayDirectory = Messages.getMessage("BS_LOCAL_BROWSING_DIR", backupJobInfo.getLocale(),
                                                                  new Object[]{newPath});
                    event.fireLog(displayDirectory); // to show directory of current folder
                    listAllV6BackupFiles(backupJobInfo, newPath, cloudContext, subIndexKey);
                } else {
                    addV6BackupFiles(destPath, fa.getName(), fa.getSize(), subIndexKey);
                }
            }
        } finally {
            files.close();
        }
    }

    // Turns one v6 data file into a record: the folder path must match DATE_ROOT_PATTERN, element
    // 3 is passed through, and elements 4 to 7 form a 32-bit folder id, or -1 when element 4 is
    // "root". The name gives the block seq, suffix and a type from its extension; ".att" files are
    // ignored.
    private void addV6BackupFiles(String sPathPrefix, String sFile, long lFileSize, short subIndexKey) {
        String preMsg = "[IntegrityCheck.addV6BackupFiles] ";
        if (sFile.endsWith(".att")) {
            // don't bother with att file
            return;
        }

        if (!BfsConstants.DATE_ROOT_PATTERN.matcher(sPathPrefix).matches()) {
            return;
        }
        // 4-7: hex code as '0xXX', or 'root' at 4
        String[] paths = StringUtil.split(sPathPrefix, "/");
        String sPathPrefix2 = paths[3];
        int pathId;
        try {
            // The four bytes are packed high to low: 0x01/0x02/0x03/0x04 gives 0x01020304 =
            // 16909060, and 
            pathId = "root".equals(paths[4]) ? -1 :
                     (parseHexCode(paths[4]) << 24) | (parseHexCode(paths[5]) << 16) | (parseHexCode(paths[6]) << 8) |
                             parseHexCode(paths[7]);

        } catch (NumberFormatException e) {
            String msg =
                    preMsg + Messages.getMessage("INT_CHECK_FAILED_TO_BACKUP_FILE", sPathPrefix, sFile, lFileSize, subIndexKey, "[NumberFormatException] " + e.getMessage());
            event.fireErrorEvent(msg);
            event.fireLog(msg);
            return;
        }

        // The block sequence is the text before the first dot, and the suffix is the text between
        // the first and second dots. 
        // 12, no suffix, type 2. The parsed long is narrowed to int.
        String suffix = "";
        int blockSeq;
        int index1;
        if ((index1 = sFile.indexOf(".")) != -1) {
            blockSeq = (int)Long.parseLong(sFile.substring(0, index1));

            int index2;
            if ((index2 = sFile.indexOf(".", index1 + 1)) != -1) {
                suffix = sFile.substring(index1 + 1, index2);
            }
        } else {
            blockSeq = (int)Long.parseLong(sFile);
        }

        byte type;
        if (sFile.endsWith(".del")) {
            type = 4;
        } else if (sFile.endsWith(".chk")) {
            type = 1;
        } else if (sFile.endsWith(".lch")) {
            type = 6;
        } else if (sFile.endsWith(".lda")) {
            type = 7;
        } else if (sFile.endsWith(".tmp")) {
            type = 8;
        } else {
            type = 2;
        }

        V6BackupFileRecord br
                = new V6BackupFileRecord(sPathPrefix2, suffix, pathId, blockSeq, type, lFileSize, subIndexKey);
        if (backupFileRecords != null) {
            backupFileRecords.add(br);
        }

    }

    // Accepts exactly "0x" plus two characters, e.g. "0x1f" gives 31; a wrong form throws
    // IllegalArgumentException and bad hex digits throw NumberFormatException.
    private int parseHexCode(String hexCode) {
        // format: 0xAB
        if (hexCode.startsWith("0x") && hexCode.length() == 4) {
            return Integer.parseInt(hexCode.substring(2), 16);
        }

        throw new IllegalArgumentException();
    }

    private boolean deleteFile(CloudStorage cloud, String destPath,
                               String currentDest) throws CloudException {
        return deleteFile(cloud, destPath, false, false, currentDest);
    }

    // Read-only mode and the blob-file flag report success without touching storage, skipDelete
    // reports failure, and otherwise the file moves to the recycle bin under currentDest and the
    // storage's answer is returned.
    private boolean deleteFile(
            CloudStorage cloud, String destPath, boolean isIFDBlobFile, boolean isIFDBlobDeltaDir,
            String currentDest) throws CloudException {
        if (checkSettings.getSetting().isReadOnly() || isIFDBlobFile) {
            return true;
        }

        // deleted files are moved to the recycle bin
        if (!skipDelete) {
            return cloud.deleteFile(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, currentDest), destPath);
        } else {
            return false;
        }
    }

    private boolean isListItemMetaData(Constant.MetaDataType metaDataType) {
        return Constant.MetaDataType.LIST_FOLDER_ITEM.equals(metaDataType) || Constant.MetaDataType.LIST_FILE_ITEM
                .equals(metaDataType);
    }

    // Read-only mode deletes nothing and returns 0; otherwise the tree moves to the recycle bin
    // and the size returned becomes part of the deleted total.
    private long deleteTree(CloudStorage cloud, String dir, String currentDest) throws CloudException {
        if (checkSettings.getSetting().isReadOnly()) {
            return 0;
        }
        // deleted files are moved to the recycle bin
        return cloud.deleteTree(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, currentDest), dir);
    }

    // True when the file lacks some dependency, which marks its folder as removed.
    @SuppressWarnings({"OverlyLongLambda", "OverlyLongMethod"})
    private boolean checkSharePointDependencies(AbstractCommandInfo backupJobInfo,
                                                RemoteBDB$Cloud remoteCloud,
                                                BackupFile bf) throws IOException {
        return !new FileLevelDependencies(bf, bf, remoteCloud).hasAllDependencies();
    }

    private boolean isSharePointPath(String path) {
        return Office365SharePointOnlineBackupMgr.isSiteCollectionsPath(path)
                || Office365BackupMgr.isPersonalSitePath(path)
                || Office365BackupMgr.isGroupSitePath(path) || Office365BackupMgr.isPrivateChannelSitePath(path);
    }

    // Clears the change token of the folder that holds a removed entry's state. SharePoint paths
    // take the list id, else the site id, else the site-collection id, each with its own message;
    // other paths use the parent folder. The folder is looked up as a directory in the entry's
    // job, and only a non-empty token is cleared and saved.
    private void resetOffice365AndEWSChangeToken(AbstractCommandInfo backupJobInfo,
                                                 BackupFile backupFile,
                                                 RemoteBDB$Cloud remoteCloud,
                                                 boolean createBackupFileForOfflinePhysicalFile) {
        CloudBackupFileSystem dest = remoteCloud.getCloudBasic();

        String fromServerSideDirectory = backupFile.getFullPath();

        String fromServerSideProductViewId = null;
        String messageKey;

        // the full path of the cloud folder will be different from list or site level
        if (isSharePointPath(fromServerSideDirectory)) {
            BackupSetTypeOption listIdOption = SharePointPathUtil.getListId(
                    fromServerSideDirectory);
            if (listIdOption != null) {
                fromServerSideProductViewId = listIdOption.getValue();
            }

            messageKey = "INT_CHECK_RESET_LIST_CHANGETOKEN";
            if (fromServerSideProductViewId == null) {
                BackupSetTypeOption siteIdOption = SharePointPathUtil.getSiteId(
                        fromServerSideDirectory);
                if (siteIdOption != null) {
                    fromServerSideProductViewId = siteIdOption.getValue();
                }

                messageKey = "INT_CHECK_RESET_SITE_CHANGETOKEN";
                if (fromServerSideProductViewId == null) {
                    BackupSetTypeOption collectionIdOption = SharePointPathUtil.getSiteCollectionId(
                            fromServerSideDirectory);
                    if (collectionIdOption != null) {
                        fromServerSideProductViewId = collectionIdOption.getValue();
                    }
                    messageKey = "INT_CHECK_RESET_SITE_COLLECTION_CHANGETOKEN";
                }
            }
        } else {
            fromServerSideProductViewId = FileUtil.getParent(fromServerSideDirectory);
            messageKey = "INT_CHECK_RESET_FOLDER_CHANGETOKEN";
        }

        if (fromServerSideProductViewId != null) {
            String backupInJob = backupFile.getInBackupJob();

            BackupFile bf = dest
                    .lookupFile(backupInJob, fromServerSideProductViewId, BackupFileType.DIR, null, false, false, false);

            // the path record may have been deleted
            if (bf != null) {
                String displayDir = "";
                // Only a non-empty token is cleared. A second call finds 
                // the commit and the message.
                boolean isResetChangeToken = !"".equals(bf.getChangeToken());
                if (isResetChangeToken) {
                    displayDir = fromServerSideProductViewId + " (InJob:" + backupInJob + ")";
                    String forceUpdateTokenDir = Messages.getMessage(messageKey, backupJobInfo.getLocale(), new Object[]{displayDir});
                    event.fireInfoEvent(forceUpdateTokenDir); // to show directory of current folder

                    bf.setChangeToken("");
                    dest.updateFileInfo(bf);
                    dest.save();
                }
            }
        }
    }

    // After an entry is removed, EWS sets clear a change token; multi-database sets with a
    // base-job entry clear the last full backup time when it is set, which forces a full database
    // backup.
    private void handleBackupEntryDeleted(BackupSet bs, AbstractCommandInfo backupJobInfo, BackupFile backupFile,
                                          RemoteBDB$Cloud remoteCloud, boolean createBackupFileForOfflinePhysicalFile) throws BackupFileException {
        if (bs.isEWSType()) {
            resetOffice365AndEWSChangeToken(backupJobInfo, backupFile, remoteCloud,
                                            createBackupFileForOfflinePhysicalFile);
        } else if (
                bs.isSupportMultipleDatabaseBackupTypes() &&
                        backupFile.getLongInBackupJob() == 0 &&
                        remoteCloud.getCloudBasic().getLastDatabaseFullBackupTime() != -1) {

            // force the next database backup to run as a full backup
            remoteCloud.getCloudBasic().setLastDatabaseFullBackupTime(-1);
            event.fireInfoEvent(Messages.getMessage("DELETED_BACKUP_FILE_FORCE_FULL_DATABASE_BACKUP",
                                                    backupJobInfo.getLocale()));
        }
    }

    // Keeps one path table per key: the same key returns the cached table, a different key drops
    // it and creates a new one in deletedInfoTable.
    private TemporaryTable<IntegrityCheck$PathInfo> getTemporaryTable(long createTime) {
        if (createTime == this.cachedTableId) {
            return this.pathInfoTable;
        } else {
            if (this.pathInfoTable != null) {
                this.pathInfoTable.drop();
            }

            this.pathInfoTable = this.deletedInfoTable.createTable(IntegrityCheck$PathInfo.class, 0);

            this.cachedTableId = createTime;
            return this.pathInfoTable;
        }
    }

    static RowIterator<BackupJobInfoIterator$BackupJobInfo> getBackupJobInfo(String baseDir,
                                                                                    RemoteBDB$Cloud cloud,
                                                                                    CloudBackupFileSystem bs,
                                                                                    TempDatabase tablesOnTmpDir) throws BackupFileException {
        // combine the backup jobs of all subindexes
        Map childList = cloud.getAllChildList();
        if (childList.isEmpty()) {
            return bs.getBackupJobInfo(baseDir);
        } else {
            // Each child's job info is added to one merged iterator backed by tablesOnTmpDir.
            MergedBackupJobInfoIterator tmpBackupJobInfo = new MergedBackupJobInfoIterator(tablesOnTmpDir);
            for (Object o : childList.entrySet()) {
                Map.Entry entry = (Map.Entry)o;
                RemoteBDB$Cloud remoteCloud = (RemoteBDB$Cloud)entry.getValue();
                tmpBackupJobInfo.add(remoteCloud.getCloudBasic().getBackupJobInfo(baseDir));
            }
            return tmpBackupJobInfo;
        }
    }

    // Fraction of the block file still referenced, empty divided by usedBlock; callers pass used
    // bytes and file size, so 300000 of 2000000 gives 0.15.
    public double calculateReferenceBlockRatio(int empty, int usedBlock) {
        return (double)empty / (double)usedBlock;
    }

    // With the default thresholds 0.5 and 0.3, a ratio of 0.15 qualifies on every destination type
    // and 0.4 only on no-transfer-cost types.
    public boolean isIncludedInShrinkBlock(double refBlockRatio) {
        IConstant$Cloud enumCloud = IConstant$Cloud.parse(remoteCloud.getDestination().getType());
        double threshold
                = enumCloud != null && enumCloud.isNoTransferCost() ? noTransferCostRatio : shrinkBlockRatio2;
        // a ratio of 0 is never included in the shrink block
        return refBlockRatio > 0 && refBlockRatio <= threshold;
    }

	// Shrinking runs unless turned off by property, blocked by migration or off for the set; an
	// immutable destination still allows it when its storage reports itself not immutable,
	// otherwise the skip is logged.
	@lombok.SneakyThrows // CloudStorage.isImmutable declares CloudException; callers of this check take none
	public boolean isRunShrinkBlock(AbstractCommandInfo pBackupJobInfo)
	{
		// check if this feature is disabled
		if(shrinkBlockDisabled)
		{
			return false; // the feature is disabled by the system argument setting, do not do shrink block check.
		}

		if(forceRecheck || !backupContext.isShrinkBlockEnabled())
			return false;

		AbstractDestination dest = remoteCloud.getDestination();
		if(!dest.isImmutable())
			return true;

		CloudStorage cloudAccess = remoteCloud.getDest2Cloud().getCloudManager(Long.parseLong(dest.getID()));
		if(cloudAccess != null && !cloudAccess.isImmutable())
			return true;

		BackupSet backupSet = remoteCloud.getBackupSet();
		String backupSetDisplayName = IntegrityCheckManager.getBackupSetDisplayName(backupSet) + " - " + IntegrityCheckManager.getDestinationDisplayName(dest);
		String immutableError = Messages.getMessage("DESTINATION_IS_IMMUTABLE", pBackupJobInfo.getLocale());
		event.logInfo("IntegrityCheck.isRunShrinkBlock", Messages.getMessage("INT_CHECK_SKIPPED_SHRINK_BLOCK", backupSetDisplayName, immutableError));
		return false;
	}

	// Shrinks for the top-level index and then for each child.
	public void runShrinkBlock(AbstractCommandInfo pBackupJobInfo, DestinationResult pDestinationResult) throws InterruptException
	{
		// include itself
		runShrinkBlock(pBackupJobInfo, remoteCloud, pDestinationResult);

		// include all child remoteCloud(s)
		for(Map.Entry<String, RemoteBDB$Cloud> entry : remoteCloud.getAllChildList().entrySet())
		{
			checkInterrupt();
			runShrinkBlock(pBackupJobInfo, entry.getValue(), pDestinationResult);
		}
	}

	// Shrinks sparsely used block files of pCloud's index. A candidate must be neither deleted nor
	// shrunk, at least 1048576 bytes, below shrink count 99 and within the referenced-ratio
	// threshold; it gets the next free shrink count, its live chunks are gathered into a
	// ShrinkFileInfoList, the new file is written and the index repointed. A failure on one file
	// is logged and the next file is tried.
	public void runShrinkBlock(AbstractCommandInfo pBackupJobInfo, RemoteBDB$Cloud pCloud, DestinationResult pDestinationResult)
	{
		if(!isRunShrinkBlock(pBackupJobInfo))
			return;

		final boolean debug = debugEnabled;
		final String pKey = pCloud.getCloudBasic().getCloudKey();
		// A copy of blockList is iterated because postShrinkBlock appends to and re-sorts
		// blockList.
		final RecordList<BlockSeqFileInfo> blockToShrinkList = new RecordList<BlockSeqFileInfo>(new BlockSeqFileInfo());
		for(Iterator<BlockSeqFileInfo> itr = this.blockList.iterator(); itr.hasNext();)
		{
			BlockSeqFileInfo bakFile = itr.next();
			blockToShrinkList.add(bakFile);
		}

		final String progressMsg = Messages.getMessage("INT_CHECK_SEARCH_BLOCK_FILES");
		final String skipMsg = "Shrink block will NOT be generated for this block file.";
		final boolean noPreLoadSearch = pCloud == null;
		long total = blockToShrinkList.size();
		long count = 0;
		blockDataSize = 0;
		logProgress(progressMsg, 0, total, event);
		try
		{
			for(BlockSeqFileInfo bakFile : blockToShrinkList)
			{
				// increase the progress
				if(((++count) & 0xFFF) == 0)
				{
					logProgress(progressMsg, count, total, event);
				}

				checkInterrupt();
				ShrinkFileInfoList fileList = null;
				try
				{
					if(bakFile.isDeleted() || bakFile.isShrunk())
						continue;

					// Files of the job name processOldData substitutes for migrate-dummy-job
					// entries are never shrunk.
					if("1970-01-02-00-00-00".equals(bakFile.backupJob))
						continue;

					if(noPreLoadSearch)
					{
						// look up the related cloud for each block file
						pCloud = getRemoteBDBRelatedToBAKFile(bakFile);
						if(pCloud == null)
							continue;
					}
					else if(!isBAKFileRelatedToThisIndexKey(bakFile, pCloud.getIndexKey()))
						continue;

					CloudManagerRegistry dest2Cloud = pCloud.getDest2Cloud();
					CloudBackupFileSystem cloud = pCloud.getCloudBasic();
					final String bakPath = bakFile.getPath("", dest2Cloud);

					if(bakFile.shrinkCount >= 99)
					{
						// shrink count limit reached
						if(debug)
							event.fireHideInfoEvent(skipMsg + " Path=" + bakPath + " Reason=Current shrink count " + bakFile.shrinkCount + " exceeded maximum shrink count " + 99);
						continue;
					}

					// skip if file size < 1MB
					if(bakFile.fileSize < 1048576L)
					{
						if(debug)
							event.fireHideInfoEvent(skipMsg + " Path=" + bakPath + " Reason=Block file size " + ByteSizeFormat.format((long)bakFile.fileSize) + " < minimal file size " + ByteSizeFormat.format(1048576L));
						continue;
					}

					// Example: 300000 used bytes of a 2000000-byte file gives 15.00% in the
					// message.
					double refRatio = calculateReferenceBlockRatio(bakFile.usedCount, bakFile.fileSize);
					final String ratioMsg = "Block file " + bakPath + " has " + String.format("%.2f", refRatio * 100) + "% (" + bakFile.usedCount + "/" + bakFile.fileSize + ") of data being referenced.";
					if(!isIncludedInShrinkBlock(refRatio))
					{
						if(debug)
						{
							event.fireHideInfoEvent(ratioMsg);
							event.fireHideInfoEvent(skipMsg);
						}
						continue;
					}
					event.fireHideInfoEvent(ratioMsg);
					if(showShrinkInfo)
						event.fireHideInfoEvent("Shrink block will be generated for this block file.");

					// original cloud path of the block file
					String origCloudPath = blockPaths.get(bakFile.getSubIndex());
					if(origCloudPath == null)
						continue;

					// block group of the block file
					short newMaxBlkNo = (short)CloudFileSystem.getHashDirNumber(bakFile.blockSeq, bakFile.chunkNo, true);
					// find the next unused shrink count for the new block file
					int newShrinkCount = 1;
					byte newNumL;
					// Tries shrink counts old+1, old+2 and on, up to 99, until no listed file on
					// any destination has that key; old 2 with a file already at 3 gives 4.
					while(true)
					{
						checkInterrupt();
						newNumL = (byte)(bakFile.shrinkCount + newShrinkCount);
						if(newNumL > 99)
							break;

						BlockSeqFileInfo tmpKey = new BlockSeqFileInfo(bakFile.backupJob, // backup job
															 bakFile.blockSeq, // block seq
															 bakFile.fileSize, // file size
															 bakFile.destIndex, // destination index
															 bakFile.chunkNo, // chunk no
															 newMaxBlkNo, // block group
															 newNumL); // num of shrinks done on this block (blockseq)
						int idx = blockList.search(tmpKey, blockOrderComparator);
						if(idx < 0)
						{
							// there is no existing block with this key, we can use this new blockseq for our new block file
							break;
						}
						newShrinkCount++;
					}
					if(newNumL > 99)
					{
						// no new block seq available
						event.fireHideInfoEvent(skipMsg + " Reason=Next shrink count of " + bakFile.shrinkCount + " exceeded maximum shrink count " + 99);
					}
					else
					{
						checkInterrupt();
						long initialPos = 0;
						initialPos = cloud.getInitialPosition(BackupFile.encodeBackupJob(bakFile.backupJob), //
							bakFile.blockSeq,                   //
							bakFile.chunkNo);

						// Shared files gather group info unless their initial position is 0; for
						// non-shared files the first block record decides, and a non-shrinkable
						// one stops the gathering.
						boolean isShared = bakFile.flagged;
						boolean isGroupInfoShrinkable = !isShared || initialPos > 0;
						fileList = new ShrinkFileInfoList(pKey,                      //
							bakFile.backupJob,           //
							bakFile.blockSeq,            //
							bakFile.chunkNo,             //
							isShared,                    //
							bakFile.shrinkCount,         // old shrink sequence
							newNumL,                     // new shrink sequence
							initialPos,                  //
							isGroupInfoShrinkable,       // Indicate if group info is shrinkable
							decryptCheckEnabled,         // Flag to indicate if need raw data checksum checking
							null,                        //
							null,                        //
							pCloud.getBackupSet().getPlainTextEncryptionKey(), // Backup set encryption key
							origCloudPath);
						ChunkBlockIterator bakFileIter = cloud.getChunks(null, //
							BackupFile.encodeBackupJob(bakFile.backupJob), //
							bakFile.blockSeq,                    //
							bakFile.chunkNo,                     //
							isShared,                            //
							isGroupInfoShrinkable,               //
							false);
						try
						{
							while(bakFileIter.hasNext())
							{
								checkInterrupt();
								BlockInfo bakFileObj = bakFileIter.nextRecord();
								if(!isShared)
								{
									isGroupInfoShrinkable = bakFileObj.isGroupInfoShrinkable();

									if(!isGroupInfoShrinkable)
									{
										// a non-shared block without shrinkable group info cannot be shrunk
										break;
									}
								}
								SubchunkResultSet blockIter = cloud.getFileChunks(null, bakFileObj, false);
								try
								{
									while(blockIter.hasNext())
									{
										checkInterrupt();
										FileChunk chunkFile = blockIter.nextChunk();
										BackupFile chunk = cloud.getBackupFileById((String)null, chunkFile.getFileID(), false);
										SegmentInfo chunkInfo = chunkFile.toChunkRecord();
										fileList.addItem(chunkInfo, bakFileObj, chunk, getDestIdx(pCloud, chunkFile.getDestID()));
									}
								}
								finally
								{
									blockIter.close();
								}
							}
						}
						finally
						{
							bakFileIter.close();
						}

						if(!isShared && !isGroupInfoShrinkable)
						{
							event.fireHideInfoEvent(skipMsg + " Reason=IFDv2 non-shared block cannot be shrunk");
							continue; // unsupported file
						}
						else if(fileList.getSize() <= 0)
						{
							event.fireHideInfoEvent(skipMsg + " Reason=No known chunk in block file");
							continue; // unknown file
						}
						else
						{
							// The live size gathered must equal usedCount and not exceed the file
							// size; usedCount 300000 gathered from a 2000000-byte file saves
							// 1700000.
							long fileSizeDiff = bakFile.fileSize - fileList.getFileSize();

							// check for consistency between historical and unpacked data.
							if(fileList.getFileSize() != bakFile.usedCount || fileSizeDiff < 0)
							{
								event.fireHideInfoEvent(skipMsg + " Reason=Shrink block file size unexpected. Expected=" + bakFile.usedCount + " Actual=" + fileList.getFileSize() + " Original=" + bakFile.fileSize);
								continue;
							}

							if(showShrinkInfo && event != null)
							{
								for(String line : fileList.getFullLog())
									event.fireHideInfoEvent(line);
							}

							// The copy taken before shrinking keeps the expected checksums that
							// postShrinkBlock compares with the written chunks.
							ShrinkFileInfoList fileList2 = fileList.clone();

							// do the shrink now!
							shrinkBlock(fileList, dest2Cloud);

							// do post shrink processing
							postShrinkBlock(pCloud, pBackupJobInfo, pDestinationResult, fileList, fileList2, bakFile, dest2Cloud);

							// The result records the size before and after for the saved-size
							// summary.
							pDestinationResult.addShrinkResult(bakFile.fileSize, fileList.getFileSize());
						}
					}
				}
				catch (Throwable pe)
				{
					event.fireHideInfoEvent("Failed to generate shrink block. Error = " + ExceptionUtil.describe(pe, true));
				}
				finally
				{
					if(fileList != null)
					{
						fileList.clear();
					}
				}
			}
		}
		catch (Throwable pe)
		{
			event.fireHideInfoEvent("Failed to generate shrink block. Error = " + ExceptionUtil.describe(pe, true));
		}
	}

	// Verifies every written chunk against the copy taken before shrinking (raw checksum and
	// length for encrypted uncompressed data, stored checksum otherwise) and throws on any
	// mismatch before the index changes. It then inserts the new block-table row once, repoints
	// chunks and index entries to the new file, registers it in blockList, deletes the old file
	// and reports the saving; 2000000 bytes shrunk to 300000 save 1700000, 85%.
	private void postShrinkBlock(RemoteBDB$Cloud pCloud, AbstractCommandInfo pBackupJobInfo, DestinationResult pDestinationResult, ShrinkFileInfoList pFileList, ShrinkFileInfoList pFileList2, BlockSeqFileInfo pOldBakKey,
		CloudManagerRegistry pDest2Cloud) throws IOException
	{
		// An old file no longer in blockList ends the step with no changes.
		int idx = blockList.search(pOldBakKey, bakFileComparator);
		if(idx < 0)
			return;

		// Check if all chunks handled in shrink block destination side have
		// correct checksum
		for(ShrinkFileInfoList$Item chunk : pFileList.getList())
		{
			int chunkID = chunk.getID();
			String path = chunk.getOldCloudPath();
			String info = " Path=" + path + " Offset=" + chunk.getOldOffset() + " Length=" + chunk.getLength();

			if(!chunk.isValid())
			{
				throw new IOException("Chunk checksum is not included in shrink block." + info);
			}

			ShrinkFileInfoList$Item anotherChunk = pFileList2.getList().get(chunkID);
			CryptoSettings crypto = new CryptoSettings();
			crypto.applyFlags(Long.toString(chunk.getCrypto()));
			if(crypto.isEncrypted() && crypto.isNoCompression())
			{
				// Check raw data for encrypted non-compressed files
				if(!DeltaUtil.isChecksumMatch(chunk.getRawChecksumInstance(), anotherChunk.getRawChecksumInstance()))
				{
					throw new IOException("Chunk raw checksum incorrect. Expected=" + anotherChunk.getRawChecksumInstance() + " Actual=" + chunk.getRawChecksumInstance() + info);
				}
				else if(chunk.getRawLength() != anotherChunk.getRawLength())
				{
					throw new IOException("Chunk raw length incorrect. Expected=" + anotherChunk.getRawLength() + " Actual=" + chunk.getRawLength() + info);
				}
			}
			else
			{
				// Check processed (compressed/encrypted) file
				if(!DeltaUtil.isChecksumMatch(chunk.getChecksumInstance(), anotherChunk.getChecksumInstance()))
				{
					throw new IOException("Chunk checksum incorrect. Expected=" + anotherChunk.getChecksumInstance() + " Actual=" + chunk.getChecksumInstance() + info);
				}
			}
		}

		if(showShrinkInfo)
			event.fireHideInfoEvent("All chunks in block file shrunk has correct checksum. Path=" + pFileList.getCloudPath());

		CloudBackupFileSystem cIter = pCloud.getCloudBasic();
		String pBlocksHome = pFileList.getBlocksHome();
		Long pCRCValue = pFileList.getCRC();
		String pSHA256Value = pFileList.getValidationChecksum();

		boolean entryInsertedToBlockFileTable = false;
		for(ShrinkFileInfoList$Item chunk : pFileList.getList())
		{
			if(pFileList.isExistsInBlockFileTable())
			{
				FileChunk bakFileObj = chunk.getNewFileChunk(pBlocksHome);

				if(!entryInsertedToBlockFileTable)
				{
					cIter.insertBlockFile(bakFileObj.getBackupByJob(), //
						bakFileObj.getBlockSeq(),      //
						bakFileObj.getChunkNo(),       //
						bakFileObj.getDestID(),        //
						bakFileObj.getBAKFileSize(),     //
						bakFileObj.getShrinkCount(),   //
						CloudFileSystem.getHashDirNumber(bakFileObj.getBlockSeq(), bakFileObj.getChunkNo(), bakFileObj.isSharedBlock()),    //
						pBlocksHome,    //
						bakFileObj.getCreateTime(),    //
						pCRCValue,                     //
						pSHA256Value,                  //
						null);
					entryInsertedToBlockFileTable = true;
					// Once the new row exists the list can no longer be reverted.
					pFileList.bIsRevertable = false;
				}

				// append this bakFileObj to the new file
				if(pFileList.getIsSharedBlock())
				{
					cIter.addFileChunk(bakFileObj);
				}
				else
				{
					cIter.setChunkOffset(bakFileObj.getChunkID(), bakFileObj.getOffset());
				}
			}

			// update the index files pointing to these block files
			ArrayList<ChunkInfo> chunks = new ArrayList<ChunkInfo>(1);
			// Every entry of the chunk gets the same single chunk on the new file, at its new
			// offset.
			chunks.add(new ChunkInfo(pFileList.getDestID(), pFileList.getFileSize(), pFileList.getShrinkCount()));
			List<BackupFile> idxFileArray = pFileList.getBackupFiles(chunk);
			for(BackupFile file : idxFileArray)
			{
				file.setBlockSeq(pFileList.getBlockSeq());
				file.setBlockStart(chunk.getNewOffset());
				file.setChunks(chunks);
				file.resetSharedBlockInfos();
				cIter.updateFileInfo(file);
			}
		}
		pFileList.bIsRevertable = false;
		if(blockSeqByJob != null)
		{
			blockSeqByJob.put(pFileList.getBackupByJob(), pFileList.getBlockSeq());
		}
		BlockSeqFileInfo newBakKey = new BlockSeqFileInfo(pFileList.getBackupByJob(),     // backup job
			pFileList.getBlockSeq(),         // block seq
			pFileList.getFileSize(),         // file size
			pFileList.getDestIdx(),          // destination index
			pFileList.getChunkNo(),          // chunk no
			pFileList.getBlockGroup(),       // block group
			pFileList.getShrinkCount());  // num of shrinks done on this block (blockseq)
		// use the new block info for display purpose
		String newPath = newBakKey.getPath("", pDest2Cloud);

		// register and save result to backup set
		setBlockSeqFilesReferenced(newBakKey, pFileList.getFileSize(), pFileList.getIsSharedBlock(), pFileList.getSubIndexKey());
		// register the new shrunk file into the internal list
		this.blockList.add(newBakKey);
		// Re-sorting keeps blockList valid for binary search.
		this.blockList.sort(bakFileComparator);

		// mark the key as corresponding block file been shrunk
		String oldPathStr = "";
		String oldPath = pOldBakKey.getPath("", pDest2Cloud);
		oldPathStr = oldPathStr + (!oldPathStr.isEmpty() ? ", " : "") + oldPath;
		// The old key is marked shrunk so it is not shrunk again, and marked deleted only if
		// deletePhysicalFile removed it.
		pOldBakKey.setShrunk(true);

		if(blockCheckEnabled)
		{
			// delete original block file
			try
			{
				String msg;
				if(showShrinkInfo)
				{
					msg = "Delete shared block at path=\"" + oldPathStr + "\" for new block created at path=\"" + newPath + "\"";
					event.fireHideInfoEvent(msg);
				}
				if(deletePhysicalFile(pBackupJobInfo, pDest2Cloud, pCloud, pDestinationResult, pOldBakKey, true, false, false))
				{
					// only mark deleted when it exists
					pOldBakKey.setDeleted(true);
				}
			}
			catch (CloudException pe)
			{
				String msg = "Failed to delete old shared block at path=\"" + oldPathStr + "\"";
				event.fireHideInfoEvent(msg);
			}
		}

		blockList.replace(idx, pOldBakKey);

		// Calculation of statistics.
		int totalSaved = pOldBakKey.fileSize - newBakKey.fileSize;
		// Example: 2000000 bytes shrunk to 300000 give 1700000 saved, 85.0 percent; a zero-size
		// file gives 0.
		double totalSavedPercentage = pOldBakKey.fileSize > 0 ? totalSaved * 100.0 / pOldBakKey.fileSize : 0;
		pDestinationResult.addSavedBakFile(totalSaved);

		// print output for shrink block information
		String msg = Messages.getMessage("SHRINK_BLOCK_SUCCESS", pBackupJobInfo.getLocale(), new Object[] { oldPathStr, newPath, getDisplaySize(pOldBakKey.fileSize), getDisplaySize(newBakKey.fileSize), getDisplaySize(totalSaved), totalSavedPercentage });
		event.fireInfoEvent(msg);
		event.fireLog(msg);
	}

	// Writes the shrunk file to the first destination that accepts it, after checking the target
	// path exists on none. Destinations are tried from index 0, storing each one's index and ID (0
	// for a single destination) in pFileList; a single destination rethrows its failure, while
	// several keep the last failure and report it once the registry is exhausted. Returns the
	// index used.
	public static short shrinkBlock(ShrinkFileInfoList pFileList, CloudManagerRegistry pDest2Cloud) throws IOException
	{
		Throwable tr = null;
		CloudStorage cxt = null;
		String expectedPath = pFileList.getCloudPath();
		// the target path must not exist on any destination yet
		int idx = 0;
		for(; ; idx++)
		{
			try
			{
				cxt = pDest2Cloud.getCloudManager((short)idx);
			}
			catch (java.lang.IndexOutOfBoundsException e)
			{
				break;
			}

			if(cxt.exists(expectedPath))
			{
				throw new IOException("Failed to shrink block" + " because target path \"" + expectedPath + "\"" + " exists on destination \"" + cxt.getAccessInfo().getCloudName() + "\" already");
			}
		}

		// try the destinations in turn until one succeeds
		for(int cnt = 0; ; cnt++)
		{
			try
			{
				cxt = pDest2Cloud.getCloudManager((short)cnt);
			}
			catch (java.lang.IndexOutOfBoundsException e)
			{
				if(tr != null)
					throw new IOException("No CloudManager found for shrink block. LastErr=" + ExceptionUtil.describe(tr, true));
			}

			try
			{
				pFileList.setDestIdx((short)cnt);
				if(pDest2Cloud.isSingleDestination())
				{
					pFileList.setDestID(0);
				}
				else
				{
					pFileList.setDestID(pDest2Cloud.getDestinationId((short)cnt));
				}
				shrinkBlock(pFileList, new CloudDestinationAdapter(pDest2Cloud), cxt);
				return (short)cnt;
			}
			catch (Throwable t)
			{
				if(pDest2Cloud.isSingleDestination())
				{
					throw t;
				}
				tr = t;
			}
		}
	}
	
	// Writes the shrunk file. Object storage builds it server-side from the list's JSON and
	// returns checksums, which are copied into the list, and the new file is cached with an old
	// block's attributes; an IO failure invalidates the parent folder's cache. Other storage
	// streams ShrinkFileInputStream into the new path, computing a CRC32 and a validation
	// checksum, built from the CRC when the storage gave none. A temporary database next to the
	// temp store lives only for the call.
	public static void shrinkBlock(ShrinkFileInfoList list, CloudDestinations context, CloudStorage cloudAccess) throws IOException
	{
		File destDir = context.getTempStoreFile().getParentFile();
		File dbFile = new File(destDir, "DICsqlite.tmp");
		TempDatabase db = null;
		try
		{
			db = TempDatabase.create(dbFile);
		}
		catch (SQLException e1)
		{
			throw new IOException("Cannot create temp store " + dbFile.getAbsolutePath());
		}
		String encryptKey = list.getEncryptKey();
		new DataTransformer(encryptKey);
		// Copy buffer of 65536 bytes for the streaming branch.
		byte buf[] = new byte[65536];

		try
		{
			if (cloudAccess instanceof CloudErrorChecker)
			{
				CloudErrorChecker obsAccess = (CloudErrorChecker) cloudAccess;
				String metaData = list.toJSONString();
				InputStream is = null;
				
				try
				{
					is = obsAccess.shrinkBlockFile(metaData, list.getBlocksHome(), 33554432, 67108864, new TreeMap());
					String oldCloudPath = null;
					ShrinkFileInfoList newInfo = ShrinkFileInfoList.parse(is);
					
					list.setCRC(newInfo.getCRC());
					list.setValidationChecksum(newInfo.getValidationChecksum());
					
					for (ShrinkFileInfoList$Item item : newInfo.getList())
					{
					    if (item.isValid())
					    {
					    	list.updateOutputChecksum(
					    			item.getID(),
					    			item.getChecksumInstance(),
					    			item.getRawChecksumInstance(),
					    			item.getRawLength());
			                if (oldCloudPath == null)
			                	oldCloudPath = item.getOldCloudPath();
					    }
					}

					// Register the shrunk file in the cache using the attributes of an old block
					if (oldCloudPath != null)
					{
						CloudCache cache = cloudAccess.getFileCache();
						String cloudPath = list.getCloudPath();
						
						// The new file's cache entry copies an old block's attributes with the new
						// name and size.
						FileAttribute fa = cache.getAttribute(oldCloudPath).copy();
						fa.setName(FileUtil.getName(cloudPath));
						fa.setSize(list.getFileSize());
						cache.saveFile(FileUtil.getParent(cloudPath), fa);
					}
				}
				catch (IOException e)
				{
					cloudAccess.getFileCache().invalidate(FileUtil.getParent(list.getCloudPath()));
					throw e;
				}
			}
			else
			{
				String cloudPath = list.getCloudPath();
	
				if (cloudAccess.exists(cloudPath))
					throw new IOException("Failed to shrink block because target path \"" + cloudPath + "\" exists on destination \"" + cloudAccess.getAccessInfo().getCloudName() + "\" already");
				
				CRC32 crc = new CRC32();
				CloudRequestContext dataChecksumCapture = new CloudRequestContext();
				
				cloudAccess.putCacheEntry(cloudPath, dataChecksumCapture);
				OutputStream os = cloudAccess.openOutputStream(cloudPath);	
				try
				{
					InputStream is = ShrinkFileInputStream.open(list, context);
					InputStream quot = new com.ixdaria.afc.io.CrcInputStream(is, crc);
					try
					{
						while (true)
						{
							// IoUtil.readFully returns a negative count at end of stream.
							int r = IoUtil.readFully(quot, buf, 0, buf.length);
							if (r < 0)
								break;
							os.write(buf, 0, r);
						}
					}
					finally
					{
						quot.close();
						// The CRC covers every byte read, so it is final once the stream is
						// closed.
						list.setCRC(crc.getValue());
					}
				}
				finally
				{
					os.close();
					// The cache entry registered before writing captured the storage's checksum
					// parts; it is removed after the stream is closed.
					cloudAccess.removeCacheEntry(cloudPath);
					
					String dataChecksum = dataChecksumCapture.toJson();
					
					// Generate data checksum if it is not available but is required
					if (dataChecksum == null 
					 && list.isGenerateValidationChecksum())
					{
						// The fallback checksum is the CRC32 as one part spanning the whole file
						// size.
						dataChecksumCapture.addPart(1, Long.toString(list.getCRC()), IConstant$ChecksumType.CRC32, list.getFileSize());
						dataChecksum = dataChecksumCapture.toJson();
					}
					
					list.setValidationChecksum(dataChecksum);
				}
			}
		}
		finally
		{
			if (db != null)
			{
				// Close connection and delete tmp file.
				try
				{
					db.close(true);
				}
				catch (SQLException e)
				{
					throw new IOException("Cannot close temp store " + dbFile.getAbsolutePath());
				}
			}
		}
	}

	// Builds one stream over the old segments of every chunk, in list order.
	private static com.ixdaria.afc.cloud.ConcatenatedStream getConcatenatedStream(DataTransformer cipherContext, CloudDestinations context, ShrinkFileInfoList list, boolean doDecryption, TempDatabase db)
	{
		List<ShrinkFileInfoList$Item> infoList = list.getList();
		
		// A collection storing old segment info list for merging segment into one file.
		List segmentInfoList = new ArrayList();
		
		for (ShrinkFileInfoList$Item info : infoList)
		{
			segmentInfoList.add(info.getOldSegmentInfo());
		}
		
		Iterator it = segmentInfoList.iterator();
		
		return com.ixdaria.afc.cloud.ConcatenatedStream.createDefault(
				context,
				list.getBlocksHome(),
				cipherContext,
				it, 
				doDecryption,
				db,
				33554432,
				67108864);
	}
	
	private static boolean isValidChunk(DataTransformer cipherContext, ShrinkFileInfoList$Item info, byte[] data, int offset, int length)
	{
		// Both the stored data and its raw form must match their checksums
	    return isValidData(info.getChecksumInstance(), data, offset, length) 
    	    && isValidRawData(cipherContext, info.getRawChecksumInstance(), info.getCrypto(), data, offset, length);
	}
	
	private static boolean isValidData(ChunkChecksum chunkChecksum, byte[] data, int offset, int length)
	{
		return DeltaUtil.isChecksumMatch(data, offset, length, chunkChecksum);
	}
	
	// rawBlockSize holds crypto flags, applied as the crypto string; when the transformer accepts
	// them the data is decoded into a pooled buffer first. A decode error counts as invalid, and
	// the borrowed buffer is always released.
	private static boolean isValidRawData(DataTransformer cipherContext, ChunkChecksum chunkChecksum, long rawBlockSize, byte[] data, int offset, int length)
	{
		CryptoSettings crypto = new CryptoSettings();
		
		crypto.setCryptoString(Long.toString(rawBlockSize));
		
		byte tempBuffer[] = com.ixdaria.afc.io.BufferPool.borrow(67108864);
		
		try
		{
			// Decode into the temporary buffer when needed, otherwise check the data as given
			if (cipherContext.isValid(crypto))
			{
				length = cipherContext.transform(
						crypto, 
						data, 
						offset, 
						length,
						tempBuffer, 
						0, 
						false);
				data   = tempBuffer;
			}
			
			return DeltaUtil.isChecksumMatch(data, 0, length, chunkChecksum);
		}
		catch (IOException e)
		{
			return false;
		}
		finally
		{
			// Return the buffer to the pool
			com.ixdaria.afc.io.BufferPool.release(tempBuffer);
		}
	}

	// The byte count followed by SizeUtil's one-decimal form in parentheses.
	public static String getDisplaySize(int len)
	{
		return len + " (" + SizeUtil.formatSize(len, 1) + ")";
	}
	
	public static String getDisplaySize(long len)
	{
		return len + " (" + SizeUtil.formatSize(len, 1) + ")";
	}

    public long deleteInvalidIFDv3MigratedFiles(RemoteBDB$Cloud index) throws com.ixdaria.afc.bfs.cloud.BfsCloudException
    {
    	return deleteInvalidIFDv3MigratedFiles(index, this.event);
    }

    /**
     * To delete invalid IFDv3 migrated file record(s)/file(s)
     * 
     * @param index Index whose invalid migrations are removed
     * @param event Event listener
     * @return Number of removed migrations
     * @throws com.ixdaria.afc.bfs.cloud.BfsCloudException is thrown if error occurred. 
     */
    public static long deleteInvalidIFDv3MigratedFiles(RemoteBDB$Cloud index, GeneralEvent event) throws com.ixdaria.afc.bfs.cloud.BfsCloudException
    {
    	if (index == null)
    		return 0;
    	
    	String logMessage = index.isChild() ? (" (subindex: " + index.getIndexKey() + ")") : "";
    	CloudBackupFileSystem cloud = index.getCloudBasic();
    	
    	ResultSetIterator it = cloud.listInvalidIFDv3Migrations();
    	long totalInvalidMigratedRecord = 0;
    	
    	event.fireHideInfoEvent("Start removing invalid migration" + logMessage);
    	
    	try
    	{
    		while (it.hasNext())
    		{
    			ResultSet rs = it.nextResultSet();
    			
    			try
    			{
    				// Columns 1 to 9 describe the migration row; only the first, its ID, is used
    				// for deletion, the rest for the log line.
    				final long lastUID            = rs.getLong(1);
    				final long relinkUID          = rs.getLong(2);
    				final String refPath          = rs.getString(3);
    				final long refBackupJobID     = rs.getLong(4);
    				final String relinkedPath     = rs.getString(5);
    				final long relinkedJobID      = rs.getLong(6);
    				final boolean v6Migrated      = rs.getBoolean(7);
    				final boolean v6MigratedToV7  = rs.getBoolean(8);
    				final boolean inartiumConvert = rs.getBoolean(9);
    				
    				final String refInfo       = refPath + "(id" + lastUID + ",uploadJob=" + BackupFile.decodeBackupJob(refBackupJobID) + ")";
    				final String relinkedInfo  = relinkedPath + "(id" + relinkUID + ",uploadJob=" + BackupFile.decodeBackupJob(relinkedJobID) + ",v6mig=" + v6Migrated + ",v6migV7Data=" + v6MigratedToV7 + ",inMigDummyJob=" + inartiumConvert + ")";
    				
    				event.fireHideInfoEvent("Removing invalid migration \"" + refInfo +  "\" to \"" + relinkedInfo + "\"" + logMessage);
    				
    				cloud.deleteFromV2V3MigrateTable(lastUID);
    				totalInvalidMigratedRecord++;
    			}
    			catch (SQLException e)
    			{
    				throw new com.ixdaria.afc.bfs.cloud.BfsCloudException("Cannot list invalid IFDv3 migration. Error=" + ExceptionUtil.describe(e));
    			}
    		}
    	}
    	finally
    	{
    		it.close();
    	}
    	
    	event.fireHideInfoEvent("End removing invalid migration" + logMessage + " total removed migration=" + totalInvalidMigratedRecord);
    	
    	return totalInvalidMigratedRecord;
    }


	// Each constant sets eight flags in the order of the column header; the is* accessors give the
	// names the check reads. TEST is the only mode that checks content, and no mode allows repair,
	// so isReadOnly is true for all five.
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

		public boolean writesResult()
		{
			// Debugging turns off result writing for every mode.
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

		// The names the check and IntegrityCheckManager read, each on the flag of its role.
		/** Backup files listed in the index are checked (the content check). */
		public boolean isCheckBackupFileIntegrity()
		{
			return checksContent();
		}

		/** The data folders are scanned for physical block files. */
		public boolean isCheckPhysicalBlockFile()
		{
			return scansFolders();
		}

		/** Empty folders and index files past retention are left-overs to delete. */
		public boolean isCheckEmptyFolderAndIndexFileOutOfRetentionPeriod()
		{
			return deletesLeftovers();
		}

		/** The index is vacuumed only by modes that update it. */
		public boolean isVacuumIndex()
		{
			return updatesIndex();
		}

		/** The destination statistics are checked and saved with the result. */
		public boolean isCheckStatistics()
		{
			return writesResult();
		}

		/** Nothing is repaired (deleted, fixed or saved back). */
		public boolean isReadOnly()
		{
			return !allowsRepair();
		}

		/** QUICK differs from FULL only in checking the recent jobs progressively. */
		public boolean isProgressive()
		{
			return this == QUICK;
		}

		/** QUICK (the check a backup runs) limits itself to the current backup job. */
		public boolean isCheckCurrentBackupJobOnly()
		{
			return this == QUICK;
		}
	}
}
