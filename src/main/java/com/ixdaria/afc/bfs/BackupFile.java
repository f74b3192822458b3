/*
 * Represents one catalog entry of a backup set (a directory, data file, checksum, delta, link or
 * "$" record entry) and converts it between three stored forms. The first is the binary index
 * record (write and parseBytes), which must agree slot for slot and gates later fields on the
 * stored format version. The second is the 1536-byte key/value header in front of the stored file
 * (loadHeader and writeHeader through FileHeader), and the third is one XML element (write to an
 * OutputStream). Job names are held as long codes through encodeBackupJob and decodeBackupJob, and
 * getFile builds the physical file from bSetPath, hashedPath and hashedName, while setFile splits
 * a path back into them. typeCode drives the type predicates and decides which targets are
 * validated, so it must be set before link targets. Shared-block infos stay sorted by start for
 * binary search, and a group of index-only fields at the end travels with copies but is written by
 * none of the three forms.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.afc.bfs.cloud.CbfsException;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.basic.BackupFileLink;
import com.ixdaria.afc.bfs.basic.BackupFileLinks;
import com.ixdaria.afc.bfs.basic.BackupSet;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.db.bdb.BdbException;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValue;
import com.ixdaria.afc.db.bdb2.IBptree$IValue;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.DataSourceInputStream;
import com.ixdaria.afc.io.EncryptedRandomAccessFile;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.FileHeader;
import com.ixdaria.cbs.GeneralEventManager;
import com.ixdaria.cbs.MigrateFileException;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ThrowableMessage;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Stack;
import java.util.zip.CRC32;

/**
 * Mutable and not synchronized. copy() and the copy constructor give a separate entry whose chunk
 * and shared-block lists are new lists over the same element objects.
 */
public class BackupFile<T extends IBptree$IKey> extends IBptree$SimpleValue implements BackupFileSetOwner, IBptree$IValue, DeltaConstants, BackupFileMetadata, com.ixdaria.ani.util.IFilterable, FilterableFile // FilterableFile: it has every FilterEntry member, so its rows go to BackupFileFilter.accepts (BackupFileCursor casts them, CloudFileSearcher)
{
	/**
	 * equals and hashCode both delegate to this comparator, so two entries are equal exactly when
	 * it compares them as 0.
	 */
	public final static FileKeyComparator KEY_COMPARATOR = new FileKeyComparator();

	public final static FileKeyComparator ALT_KEY_COMPARATOR = new FileKeyComparator(false);

	/**
	 * One generator serves both random check times; SecureRandom is thread-safe, so concurrent
	 * callers may share it.
	 */
	private final static SecureRandom random = new SecureRandom();

	// generate a random time between 180 and 243 days.
	public static long getRandomCheckTime()
	{
		// nextInt() & 0x3f keeps the low six bits, 0 to 63 extra days. For example, 10 gives now
		// minus 190 × 86,400,000 ms, a cutoff that doDFSFileChecked-style tests such as
		// doBFSFileChecked or doIntegrityCheck can take.
		return System.currentTimeMillis() - (86400000L * (180 + (random.nextInt() & 0x3f)));
	}

	public static int getRandomCheckCrcTime()
	{
		// Same 180 to 243 spread, returned as a day count instead of a timestamp.
		return 180 + (random.nextInt() & 0x3f);
	}

	/**
	 * The size an Office 365 (or EWS) mail item is uploaded with, for the large-file, shared-block,
	 * delta and stream size tests. The listed item size is the O365 estimate (MailAttribute /
	 * TaskAttribute.getEstimatedSize: a fixed 8192 bytes for the item plus the raw sizes of its file
	 * attachments); the exported item carries the attachments Base64-encoded (4 bytes for every 3),
	 * so the part above the fixed 8192 grows by a third. 0 or less (empty or unknown) is kept.
	 */
	public static long getOffice365ItemEstimatedFileSize(long size)
	{
		// Example: size 11192 leaves 3000 attachment bytes; (3000 + 2) / 3 = 1000, times 4 is
		// 4000, so the result is 12192. The +2 rounds a partial 3-byte group up, so 1 extra byte
		// becomes 4.
		final long itemSize = 8192L;
		// A size of exactly 8192 has no attachment part and comes back unchanged.
		if (size <= itemSize)
		{
			return size;
		}
		long attachments = size - itemSize;
		return itemSize + (attachments + 2) / 3 * 4;
	}

	public final static Comparator pathComparator = new BackupFileClosure();

	/**
	 * Compares two files by name only; the v10 orders (received/sent date, last modified) call it
	 * between their own first and last keys.
	 */
	public static int compareName(BackupFile a, BackupFile b)
	{
		// Case-sensitive String order of the last path components only; entries in different
		// folders with the same name compare as 0.
		return a.getName().compareTo(b.getName());
	}

	public final static Comparator backupJobComparator = new BackupFileClosure2();

	/** The v10 callers' name for backupJobComparator. */
	public final static Comparator cmpBackupFileBackupJob = backupJobComparator;

	public static final Comparator<SharedBlockInfo> blockInfoComparator = new BackupFileClosure3();

	/**
	 * Loaded from and saved to the header's CLIENT key only; the record form writes a fixed value
	 * and getClientVersion ignores this field.
	 */
	private String clientVersion = "400";

	/**
	 * Storage layer for reads, writes, existence checks and deletes; when null, the methods fall
	 * back to plain java.io.File calls.
	 */
	private FileStorage fileCache = null;

	/**
	 * Physical data file; set by setFile or rebuilt by getFile from bSetPath, hashedPath and
	 * hashedName.
	 */
	private File file = null;

	@Column protected String fullPath = "";

	/**
	 * Mail fields, or null when the entry has no mail id. The ex-mail setters create it lazily,
	 * and the getters report "" while it is null.
	 */
	private ExMailInfo exMailInfo = null;

	@Column private String exMailClass = "";

	@Column protected byte typeCode = 0;

	/**
	 * Encoded job (see encodeBackupJob): 0 is Current, -1 none, -2 Dummy, -3 ALL, otherwise the 14
	 * digits yyyyMMddHHmmss.
	 */
	@Column protected long backupJobCode = 0;

	@Column private long lastModified = 0;

	/**
	 * -1 until a checksum is known; isChecksumCorrect compares the CRC32 of the data part with it.
	 */
	@Column private long checksum = -1;

	@Column private long originalFileSize = -1;

	/**
	 * Crypto flags as a number. -1 marks an empty or unparsable string, and getCrypto reports it
	 * as "0".
	 */
	@Column private long crypto = 0;

	@Column private long fullCrypto = 0;

	@Column private String fullType = "";

	@Column private long fullBackupFileSize = 0L;

	@Column private boolean completed = false;

	@Column private boolean inIndex = true;

	// header size (1536) + data size
	@Column private long fileSize = 1536L;

	/**
	 * -1 when the header lacked the value; deltaBlockSize below follows the same rule.
	 */
	@Column private int numOfDeltaMade = -1;

	@Column private int deltaBlockSize = -1;

	@Column private long inBackupJobCode = 0;

	/**
	 * -1 decodes to "-1", the no-job value.
	 */
	@Column private long fullBackupJobCode = -1;

	/**
	 * -1 when unset or unparsable. getActualOrgFileSize and getActualOrgFileSizeLong report that
	 * as 0, and isIncompleteFile treats any value of 0 or less as nothing recorded.
	 */
	@Column private long actualOrgFileSize = 0;

	/**
	 * Kept in step with typeCode by setOriginalType(getType()) in the constructors and the parser;
	 * -1 means none, and getOriginalType then returns "".
	 */
	@Column private byte originalType = 0;

	@Column private String extType = "";

	@Column private String encryptKey = "";

	@Column private long lastBFSFileCheck;

	@Column private long lastIntegrityCheck;

	@Column private long backupStartTime;

	@Column private String filePermission = "";

	@Column private boolean cdp;

	@Column private long lastCrcCheck;

	@Column private boolean logicallyDeleted = false;

	@Column private long lastRPSCrcCheck;

	@Column private boolean latest = false;

	@Column private String bSetPath = "";

	@Column private String hashedPath = "";

	@Column private String hashedName = "";

	/**
	 * For link types, the last one or two characters name the target's type, which isLink2Full
	 * through isLink2DeltaChecksum read.
	 */
	@Column private String target = ""; // Link target

	@Column private String reverseLink = ""; // Reverse link

	@Column private String existAfter = "";

	/**
	 * Not persisted in any form; getTargetBackupFile falls back to getFile() while it is null.
	 */
	private File targetBackupFile = null;

	/**
	 * -1 means no file system object; isFileSystemObject also treats 0, 2 and 19 as not one.
	 */
	@Column private byte fileSystemObjectType = -1;

	@Column private String fileSystemObjectTargetPath = "";

	@Column private String fileSystemObjectTargetCanonicalPath = "";

	@Column private byte fileSystemObjectTargetType = -1;

	@Column private String canonicalPath = "";

	/**
	 * Encoded like backupJobCode; isDeltaDeleted counts any real job here as deleted for deltas.
	 */
	@Column private long nextByJob = -1;

	@Column private String displayName = "";

	/**
	 * Chunk start/length pairs. The parser replaces the list only when the stored count is
	 * positive, so an empty stored list leaves the current list in place.
	 */
	private ArrayList<ChunkInfo> chunks = new ArrayList<ChunkInfo>(16);

	/**
	 * -1 means the entry is not block data (isBlockData); blockSeq set with blockLength still -1
	 * means block data that is not shared (isSharedBlock).
	 */
	@Column private int blockSeq = -1;

	@Column private int blockStart = -1;

	@Column private int blockLength = -1;

	@Column private int sharedBlockDeleteCount = 0; // number of shared blocks marked as deleted

	/**
	 * Kept sorted by start under blockInfoComparator because getSharedBlockInfo and
	 * setBackupBlockDelete binary-search it; insertSharedBlockInfo keeps that order.
	 */
	private ArrayList<SharedBlockInfo> backupBlockInfos = new ArrayList<SharedBlockInfo>(128);

	@Column private String quotaInfo = "";

	@Column private boolean v6Migrated = false;

	@Column private boolean v6DataInV7Format = false;

	@Column private String v6DataNotInHashedDirPath = "";

	@Column private boolean inMigrateDummyJob = false;

	@Column private String v6DataNotInHashedDirName = "";

	/**
	 * Format version of the parsed record, or the one a caller passed; parseBytes gates its later
	 * fields on it.
	 */
	@Column private short version;

	public BackupFile()
	{
		return;
	}

	public BackupFile(final BackupFile old)
	{
		// super(old) copies the base value; copy(old) then takes over the fields this class keeps.
		super(old);

		copy(old);

		return;
	}

	public BackupFile(File file, FileStorage lfs) throws IOException
	{
		// loadHeader reads through file and fileCache, so both must be set before it runs.
		fileCache = lfs;

		this.file = file;

		loadHeader();

		// The in-backup job comes from the storage layout. Under .../job/root/name it is the
		// grandparent directory; under .../job/0xAA/0xBB/0xCC/0xDD/name it is the directory above
		// the four hash levels. Other layouts keep the default code 0, which decodes as Current.
		File parent = file.getParentFile();

		String inBackupJob = "";

		if (parent.getName().equals("root"))
		{
			inBackupJob = parent.getParentFile().getName();
		}
		else if (parent.getName().startsWith("0x") && parent.getName().length() == 4)
		{
			// Four getParentFile steps from the parent climb 0xCC, 0xBB, 0xAA and then reach the
			// job directory.
			inBackupJob = parent.getParentFile().getParentFile().getParentFile().getParentFile().getName();
		}

		// setInBackupJob throws RuntimeException when the directory name is not a job string, and
		// that exception escapes the constructor.
		if (inBackupJob.length() > 0)
			setInBackupJob(inBackupJob);
	}

	/**
	 * Loads the file as (File, FileStorage) does and records the format version the caller reads it
	 * as (007 callers pass 6801 or 10150). Added for this build.
	 */
	public BackupFile(File file, FileStorage lfs, short version) throws IOException
	{
		this(file, lfs);
		this.version = version;
	}

	public BackupFile(String type, String backupJob, String clientPath, String lastModified, long checksum, String crypto, boolean completed, String reserved, long size, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String filePermission, String eType, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName)
	{
		// Passes a null store, so the entry reads and writes its files with plain java.io.
		this(null, type, backupJob, clientPath, lastModified, checksum, crypto, completed, reserved, size, originalFileSize, inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, exMailId, exMailFrom, exMailTo, exMailSubject, exMailRecievedDate, exMailSentDate, filePermission, eType, actualOrgFileSize, encryptKey, lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName);
		return;
	}

	public BackupFile(FileStorage lfs, String type, String backupJob, String clientPath, String lastModified, long checksum, String crypto, boolean completed, String reserved, long size, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String filePermission, String eType, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName)
	{
		// Fills the link, layout and file-system-object slots with their field defaults; "-1" as
		// next-by job encodes to -1.
		this(lfs, type, backupJob, clientPath, lastModified, checksum, crypto, completed, reserved, size, originalFileSize, inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, exMailId, exMailFrom, exMailTo, exMailSubject, exMailRecievedDate, exMailSentDate, filePermission, eType, actualOrgFileSize, encryptKey, lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName, "", 0L, true, false, 0L, false, "", "", "", "", null, (byte)-1, "", "", (byte)-1, "", "-1");
		return;
	}

	public BackupFile(FileStorage lfs, String type, String backupJob, String fullPath, String lastModified, long checksum, String crypto, boolean completed, String reserved, long fileSize, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String filePermission, String eType, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName, String fullType, long fullBackupFileSize, boolean inIndex, boolean logicalDelete, long lastRPSCrcCheck, boolean latest, String bSetPath, String hashedPath, String hashedName, String existAfter, File targetBackupFile, byte fileSystemObjectType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, byte fileSystemObjectTargetType, String canonicalPath, String nextByJob)
	{
		// Fields are set in an order the setters need: setType runs before
		// setOriginalType(getType()) so the two agree. The job setters throw RuntimeException for
		// strings that encodeBackupJob rejects. There is no target slot, so target stays "".
		fileCache = lfs;

		// An unknown type name leaves typeCode at its default 0, the directory code.
		setType(type);

		setBackupJob(backupJob);

		this.fullPath = fullPath;

		// An empty or non-numeric time becomes -1, which getLastModified reports as "0".
		setLastModified(lastModified);

		this.checksum = checksum;

		setCrypto(crypto);

		this.completed = completed;

		this.fileSize = fileSize;

		this.originalFileSize = originalFileSize;

		setInBackupJob(inBackupJob);

		this.numOfDeltaMade = numOfDeltaMade;

		this.deltaBlockSize = deltaBlockSize;

		setFullBackupJob(fullBackupJob);

		setOriginalType(getType());

		// An empty id means no mail, and the other five mail arguments are dropped.
		if (exMailId == null || "".equals(exMailId))
			exMailInfo = null;
		else
			exMailInfo = new ExMailInfo(exMailId, exMailFrom, exMailTo, exMailSubject, exMailRecievedDate, exMailSentDate);

		this.filePermission = filePermission;

		setExtType(eType);

		setActualOrgFileSize(actualOrgFileSize);

		this.encryptKey = encryptKey;

		this.lastBFSFileCheck = lastBFSFileCheck;

		this.lastIntegrityCheck = lastIntegrityCheck;

		this.backupStartTime = backupStartTime;

		this.cdp = cdp;

		this.lastCrcCheck = lastCrcCheck;

		this.displayName = editName;

		setFullType(fullType);

		setFullBackupFileSize(fullBackupFileSize);

		setInIndex(inIndex);

		setLogicallyDeleted(logicalDelete);

		setLastRPSCrcCheck(lastRPSCrcCheck);

		setLatest(latest);

		setBSetPath(bSetPath);

		setHashedPath(hashedPath);

		setHashedName(hashedName);

		setExistAfter(existAfter);

		setTargetBackupFile(targetBackupFile);

		setFileSystemObjectType(fileSystemObjectType);

		setFileSystemObjectTargetPath(fileSystemObjectTargetPath);

		setFileSystemObjectTargetCanonicalPath(fileSystemObjectTargetCanonicalPath);

		setFileSystemObjectTargetType(fileSystemObjectTargetType);

		setCanonicalPath(canonicalPath);

		setNextByJob(nextByJob);

		return;
	}

	/**
	 * The form without a file store that the Office 365 index migration (007 cbs.MigrateOffice365ExchangeOnlineIndex)
	 * builds its synthetic folder, metadata and link entries with. Added for this build; the arguments follow the
	 * 003 twin's BackupFile2(short version, ...): after fullBackupJob the mail id, from, to, subject, received and
	 * sent dates, cc, bcc, message class, file permission and ext type; after editName the SharePoint site, list
	 * and item ids (attributes one to three), a fourth attribute and a preview text. cc, bcc, the fourth attribute
	 * and the preview text have no field in this class and are not stored (the migration passes "" for them).
	 */
	public BackupFile(short version, String type, String backupJob, String fullPath, String lastModified, long checksum, String crypto, boolean completed, long fileSize, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String exMailCc, String exMailBcc, String exMailClass, String filePermission, String extType, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName, String siteID, String listID, String itemID, String attributeFour, String previewText)
	{
		this(null, type, backupJob, fullPath, lastModified, checksum, crypto, completed, "", fileSize, originalFileSize, inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, exMailId, exMailFrom, exMailTo, exMailSubject, exMailRecievedDate, exMailSentDate, filePermission, extType, actualOrgFileSize, encryptKey, lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName);
		this.version = version;
		// Set after the delegated constructor, which has no slot for the message class, site, list
		// or item.
		setExMailClass(exMailClass);
		setSiteID(siteID);
		setListID(listID);
		setItemID(itemID);
	}

	/**
	 * The form above with the file store in front (007 AbstractCloudFileSystem.createJobAttributes builds its
	 * "$JOB_ATTRIBUTES" entry with it): same slots, same fields kept.
	 */
	public BackupFile(FileStorage lfs, short version, String type, String backupJob, String fullPath, String lastModified, long checksum, String crypto, boolean completed, long fileSize, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String exMailId, String exMailFrom, String exMailTo, String exMailSubject, String exMailRecievedDate, String exMailSentDate, String exMailCc, String exMailBcc, String exMailClass, String filePermission, String extType, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName, String siteID, String listID, String itemID, String attributeFour, String previewText)
	{
		this(lfs, type, backupJob, fullPath, lastModified, checksum, crypto, completed, "", fileSize, originalFileSize, inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, exMailId, exMailFrom, exMailTo, exMailSubject, exMailRecievedDate, exMailSentDate, filePermission, extType, actualOrgFileSize, encryptKey, lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName);
		this.version = version;
		setExMailClass(exMailClass);
		setSiteID(siteID);
		setListID(listID);
		setItemID(itemID);
	}

	/**
	 * The v10 constructor with the common defaults, as the v10 cloud file systems call it:
	 * (lfs, version, type, backupJob, fullPath, lastModified, checksum, crypto, completed, size, originalFileSize,
	 * inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, 11 strings, actualOrgFileSize, encryptKey,
	 * lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName). Added for this build:
	 * the arguments follow the v7 order of the constructor below (without its reserved string); the 11 strings
	 * after fullBackupJob (v7 has the six mail fields, filePermission and eType there, v10 three more) are shown
	 * by no caller and are not stored.
	 */
	public BackupFile(FileStorage lfs, short version, String type, String backupJob, String fullPath, String lastModified, long checksum, String crypto, boolean completed, long fileSize, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String unmapped1, String unmapped2, String unmapped3, String unmapped4, String unmapped5, String unmapped6, String unmapped7, String unmapped8, String unmapped9, String unmapped10, String unmapped11, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName)
	{
		this(lfs, version, type, backupJob, fullPath, lastModified, checksum, crypto, completed, fileSize, originalFileSize, inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, unmapped1, unmapped2, unmapped3, unmapped4, unmapped5, unmapped6, unmapped7, unmapped8, unmapped9, unmapped10, unmapped11, actualOrgFileSize, encryptKey, lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName, "", 0L, true, false, 0L, false, "", "", "", "", null, (byte)-1, "", "", (byte)-1, "", "-1", 0L, "", "", "", "", "", "");
	}

	/**
	 * The full v10 constructor (obx.core.profile.BackupFileLocal calls it): the 34 arguments above, then the 17 of
	 * the v7 full constructor (fullType ... nextByJob), then seven v10 values (a time and six strings) that no
	 * caller shows the meaning of in terms of this class; they are not stored. Added for this build.
	 */
	public BackupFile(FileStorage lfs, short version, String type, String backupJob, String fullPath, String lastModified, long checksum, String crypto, boolean completed, long fileSize, long originalFileSize, String inBackupJob, int numOfDeltaMade, int deltaBlockSize, String fullBackupJob, String unmapped1, String unmapped2, String unmapped3, String unmapped4, String unmapped5, String unmapped6, String unmapped7, String unmapped8, String unmapped9, String unmapped10, String unmapped11, String actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime, boolean cdp, long lastCrcCheck, String editName, String fullType, long fullBackupFileSize, boolean inIndex, boolean logicalDelete, long lastRPSCrcCheck, boolean latest, String bSetPath, String hashedPath, String hashedName, String existAfter, File targetBackupFile, byte fileSystemObjectType, String fileSystemObjectTargetPath, String fileSystemObjectTargetCanonicalPath, byte fileSystemObjectTargetType, String canonicalPath, String nextByJob, long unmappedTime, String unmapped12, String unmapped13, String unmapped14, String unmapped15, String unmapped16, String unmapped17)
	{
		// Besides the mail fields, the file permission and ext type also come out as "", because
		// their slots get "" here.
		this(lfs, type, backupJob, fullPath, lastModified, checksum, crypto, completed, "", fileSize, originalFileSize, inBackupJob, numOfDeltaMade, deltaBlockSize, fullBackupJob, "", "", "", "", "", "", "", "", actualOrgFileSize, encryptKey, lastBFSFileCheck, lastIntegrityCheck, backupStartTime, cdp, lastCrcCheck, editName, fullType, fullBackupFileSize, inIndex, logicalDelete, lastRPSCrcCheck, latest, bSetPath, hashedPath, hashedName, existAfter, targetBackupFile, fileSystemObjectType, fileSystemObjectTargetPath, fileSystemObjectTargetCanonicalPath, fileSystemObjectTargetType, canonicalPath, nextByJob);
		this.version = version;
	}


	/**
	 * The restore-tree form (008 RestoreFile). The values this class has no field for (isDir,
	 * lastAccessed, attributes, basicFlags, indexLink, name, listId, itemId, the file system object
	 * type, ifdVersion, selectedSize, encryptedSize, partial, checksumVer and the six trailing
	 * strings) are not kept.
	 */
	public BackupFile(FileStorage lfs, short typeCode, String backupJob, String fullPath, String canonicalPath, String extType, long originalFileSize, String fileType, boolean isDir, long lastModified, long lastAccessed, String filePermission, int attributes, int basicFlags, String indexLink, String inBackupJob, String displayName, String name, String mailId, String mailClass, String mailFrom, String mailTo, String mailReceivedDate, String listId, String itemId, String fileSystemObjectTargetPath, String fileSystemObjectType, String ifdVersion, long actualOrgFileSize, long selectedSize, long encryptedSize, boolean partial, long checksum, String checksumVer, long version, String reserved1, String reserved2, String reserved3, String reserved4, String reserved5, String reserved6)
	{
		fileCache = lfs;
		// The short type code is narrowed to a byte. lastModified and actualOrgFileSize are set
		// directly, so no "" or -1 mapping happens on the way in.
		this.typeCode = (byte) typeCode;
		setBackupJob(backupJob);
		this.fullPath = fullPath;
		setCanonicalPath(canonicalPath);
		setExtType(extType);
		this.originalFileSize = originalFileSize;
		this.lastModified = lastModified;
		this.filePermission = filePermission;
		setInBackupJob(inBackupJob);
		this.displayName = displayName;
		// Subject and sent date have no argument and are stored as "".
		if (mailId != null && !"".equals(mailId))
			exMailInfo = new ExMailInfo(mailId, mailFrom, mailTo, "", mailReceivedDate, "");
		exMailClass = mailClass;
		setFileSystemObjectTargetPath(fileSystemObjectTargetPath);
		this.actualOrgFileSize = actualOrgFileSize;
		this.checksum = checksum;
		this.version = (short) version;
		// getType throws RuntimeException for a typeCode outside TYPE_NAMES, which fails
		// construction.
		setOriginalType(getType());
	}

	/**
	 * The v10 form: a row of the sqlite index's file table (BlockDB.createBackupFile and the
	 * restore-drill subclass pass the columns in the table's order). hashName is the hashed name,
	 * writtenTarget the link target, parentId the index parent dir id, id the file id. The values
	 * this class has no field for (the bare name, the original file size passed a second time, and
	 * the IFDv3 data entry's length and offset) are not kept.
	 */
	public BackupFile(short version, byte typeCode, long backupByJob, String fullPath, long lastModified, long checksum, long crypto,
		boolean completed, String hashName, long fileSize, long originalFileSize, int numOfDeltaMade, int deltaBlockSize,
		long fullBackupJob, String mailId, String mailFrom, String mailTo, String mailSubject, String mailReceivedDate,
		String mailSentDate, String mailCCs, String mailBCCs, String mailClass, String permission, String extType,
		long actualOrgFileSize, String encryptKey, long lastBFSFileCheck, long lastIntegrityCheck, long backupStartTime,
		long backupInJob, String hashedPath, boolean cdp, long lastCrcCheck, boolean logicallyDeleted, String writtenTarget,
		String reverseLink, String existAfter, byte fileSystemObjectType, String fileSystemObjectTargetPath,
		byte fileSystemObjectTargetType, String fileSystemObjectTargetCanonicalPath, String canonicalPath, long nextByJob,
		String displayName, ArrayList<ChunkInfo> chunks, int blockSeq, int blockStart, int blockLength,
		int sharedBlockDeleteCount, List<SharedBlockInfo> sharedBlocks, String quotaInfo, boolean v6Migrated,
		boolean v6DataInV7Format, String v6DataNotInHashedDirPath, boolean inMigrateDummyJob,
		String v6DataNotInHashedDirName, long rawFileChecksumValue, long latestBackupJob, String indexLink, int parentId,
		String name, int permissionId, long id, String siteId, String listId, String itemId, String changeToken,
		long changeTime, long originalFileSizeAgain, long actualCompressedFileSize, boolean ifdv3Migrated, Long dataId,
		String preview, Long dataLength, Long dataOffset, IRestoreDrillConstants.Status restoreDrillStatus,
		IRestoreDrillConstants.StatusReason restoreDrillStatusReason, long restoreDrillJob)
	{
		// Every string column goes through orEmpty, so a row never leaves a null string in the
		// entry; numeric columns are copied as stored, with no -1 mapping.
		this.version = version;
		this.typeCode = typeCode;
		this.backupJobCode = backupByJob;
		this.fullPath = fullPath;
		this.lastModified = lastModified;
		this.checksum = checksum;
		this.crypto = crypto;
		this.completed = completed;
		this.hashedName = orEmpty(hashName);
		this.fileSize = fileSize;
		this.originalFileSize = originalFileSize;
		this.numOfDeltaMade = numOfDeltaMade;
		this.deltaBlockSize = deltaBlockSize;
		this.fullBackupJobCode = fullBackupJob;
		if (mailId != null && !"".equals(mailId))
			exMailInfo = new ExMailInfo(mailId, mailFrom, mailTo, mailSubject, mailReceivedDate, mailSentDate);
		this.exMailCCs = orEmpty(mailCCs);
		this.exMailBCCs = orEmpty(mailBCCs);
		this.exMailClass = orEmpty(mailClass);
		this.filePermission = orEmpty(permission);
		this.extType = orEmpty(extType);
		this.actualOrgFileSize = actualOrgFileSize;
		this.encryptKey = orEmpty(encryptKey);
		this.lastBFSFileCheck = lastBFSFileCheck;
		this.lastIntegrityCheck = lastIntegrityCheck;
		this.backupStartTime = backupStartTime;
		this.inBackupJobCode = backupInJob;
		this.hashedPath = orEmpty(hashedPath);
		this.cdp = cdp;
		this.lastCrcCheck = lastCrcCheck;
		this.logicallyDeleted = logicallyDeleted;
		this.target = orEmpty(writtenTarget);
		this.reverseLink = orEmpty(reverseLink);
		this.existAfter = orEmpty(existAfter);
		this.fileSystemObjectType = fileSystemObjectType;
		this.fileSystemObjectTargetPath = orEmpty(fileSystemObjectTargetPath);
		this.fileSystemObjectTargetType = fileSystemObjectTargetType;
		this.fileSystemObjectTargetCanonicalPath = orEmpty(fileSystemObjectTargetCanonicalPath);
		this.canonicalPath = orEmpty(canonicalPath);
		this.nextByJob = nextByJob;
		this.displayName = orEmpty(displayName);
		// A non-null chunk list is kept by reference, so later changes the caller makes to it show
		// up in this entry; the shared-block list below is copied instead.
		if (chunks != null)
			this.chunks = chunks;
		this.blockSeq = blockSeq;
		this.blockStart = blockStart;
		this.blockLength = blockLength;
		this.sharedBlockDeleteCount = sharedBlockDeleteCount;
		if (sharedBlocks != null)
			this.backupBlockInfos = new ArrayList<SharedBlockInfo>(sharedBlocks);
		this.quotaInfo = orEmpty(quotaInfo);
		this.v6Migrated = v6Migrated;
		this.v6DataInV7Format = v6DataInV7Format;
		this.v6DataNotInHashedDirPath = orEmpty(v6DataNotInHashedDirPath);
		this.inMigrateDummyJob = inMigrateDummyJob;
		this.v6DataNotInHashedDirName = orEmpty(v6DataNotInHashedDirName);
		this.rawFileChecksumValue = rawFileChecksumValue;
		this.latestBackupJobCode = latestBackupJob;
		this.indexLink = orEmpty(indexLink);
		this.indexParentDirID = parentId;
		this.permissionID = permissionId;
		this.fileID = id;
		this.siteID = orEmpty(siteId);
		this.listID = orEmpty(listId);
		this.itemID = orEmpty(itemId);
		this.changeToken = orEmpty(changeToken);
		this.changeTime = changeTime;
		this.actualCompressedFileSize = actualCompressedFileSize;
		this.ifdv3Migrated = ifdv3Migrated;
		this.dataID = dataId;
		this.preview = orEmpty(preview);
		this.restoreDrillStatus = restoreDrillStatus;
		this.restoreDrillStatusReason = restoreDrillStatusReason;
		this.restoreDrillJob = restoreDrillJob;
		setOriginalType(getType());
	}

	private static String orEmpty(String s)
	{
		return s == null ? "" : s;
	}

	public void copy(BackupFile old)
	{
		// Copies identity, layout and link fields, repairs the in-backup job of some directories,
		// then finishes with copyAttributes. typeCode and the job codes must be copied before the
		// repair, because it reads isDir() and this entry's own hashed path.
		file = old.file;

		hashedName = old.hashedName;

		hashedPath = old.hashedPath;

		fullPath = old.fullPath;

		clientVersion = old.clientVersion;

		typeCode = old.typeCode;

		backupJobCode = old.backupJobCode;

		inBackupJobCode = old.inBackupJobCode;

		fullBackupJobCode = old.fullBackupJobCode;

		// A directory still filed under Current whose hashed path starts with another segment
		// takes that segment as its in-backup job. Example: hashed path "Dummy/root" gives the
		// first separator at 5 and in-backup job "Dummy" (code -2).
		if (hashedPath != null && hashedPath.length() > 0 && isDir() && !hashedPath.startsWith(old.getInBackupJob()) && old.getInBackupJob().equals("Current") && old.getBackupJob().equals("Current"))
		{
			// the first segment of the hashed path holds the in-backup job
			int firstSeperator = hashedPath.indexOf(File.separator);

			// Falls back to the other separator so that paths written with either separator still
			// split.
			if (firstSeperator < 0)
				firstSeperator = hashedPath.indexOf(File.separator.equals("\\") ? "/" : "\\");

			// No separator, or one at index 0, leaves the copied job unchanged.
			if (firstSeperator > 0)
			{
				setInBackupJob(hashedPath.substring(0, firstSeperator));
			}
		}

		// Link
		target = old.target;

		reverseLink = old.reverseLink;

		targetBackupFile = old.targetBackupFile;

		v6DataNotInHashedDirPath = old.v6DataNotInHashedDirPath;

		v6DataNotInHashedDirName = old.v6DataNotInHashedDirName;

		copyAttributes(old);

		return;
	}

	public void copyAttributes(BackupFile old)
	{
		// Copies the descriptive fields; identity, layout and link fields are copy's job.
		bSetPath = old.bSetPath;

		fileCache = old.fileCache;

		// ExMailInfo is cloned, so later mail edits on either entry stay apart.
		exMailInfo = old.exMailInfo == null ? null : new ExMailInfo(old.exMailInfo);

		exMailClass = old.exMailClass;

		copyIndexFields(old);

		filePermission = old.filePermission;

		lastModified = old.lastModified;

		checksum = old.checksum;

		originalFileSize = old.originalFileSize;

		crypto = old.crypto;

		fullCrypto = old.fullCrypto;

		fullType = old.fullType;

		fullBackupFileSize = old.fullBackupFileSize;

		completed = old.completed;

		inIndex = old.inIndex;

		fileSize = old.fileSize;

		numOfDeltaMade = old.numOfDeltaMade;

		deltaBlockSize = old.deltaBlockSize;

		actualOrgFileSize = old.actualOrgFileSize;

		originalType = old.originalType;

		extType = old.extType;

		encryptKey = old.encryptKey;

		lastBFSFileCheck = old.lastBFSFileCheck;

		lastIntegrityCheck = old.lastIntegrityCheck;

		backupStartTime = old.backupStartTime;

		filePermission = old.filePermission;

		cdp = old.cdp;

		lastCrcCheck = old.lastCrcCheck;

		latest = old.latest;

		existAfter = old.existAfter;

		fileSystemObjectType = old.fileSystemObjectType;

		fileSystemObjectTargetPath = old.fileSystemObjectTargetPath;

		fileSystemObjectTargetType = old.fileSystemObjectTargetType;

		fileSystemObjectTargetCanonicalPath = old.fileSystemObjectTargetCanonicalPath;

		canonicalPath = old.canonicalPath;

		nextByJob = old.nextByJob;

		displayName = old.displayName;

		// Both lists are new ArrayLists over the same ChunkInfo and SharedBlockInfo objects. A
		// deleted flag set through setBackupBlockDelete on one entry is seen by the other, while
		// the deleted count is not.
		chunks = new ArrayList<ChunkInfo>(old.chunks);

		blockSeq = old.blockSeq;

		blockStart = old.blockStart;

		blockLength = old.blockLength;

		sharedBlockDeleteCount = old.sharedBlockDeleteCount;

		backupBlockInfos = new ArrayList<SharedBlockInfo>(old.backupBlockInfos);

		quotaInfo = old.quotaInfo;

		v6Migrated = old.v6Migrated;

		v6DataInV7Format = old.v6DataInV7Format;

		inMigrateDummyJob = old.inMigrateDummyJob;

		version = old.version;

		return;
	}

	public static BackupFile getPathMin(String clientPath, String type)
	{
		// Key-only bound: 19700100999999 is one below the smallest code encodeBackupJob accepts,
		// so it lies below every real job of the path. Type code 0 is for directories; otherwise
		// 1, the lowest file code.
		BackupFile min = new BackupFile();

		min.fullPath = clientPath;

		min.backupJobCode = 19700100999999L;

		if ("T".equals(type))
			min.typeCode = 0;
		else
			min.typeCode = 1;

		return min;
	}

	/**
	 * The upper bound of a range lookup for the path that stops at the given backup-by job instead
	 * of after every job (BackupSetIndexDB lists a path's entries up to a job with it).
	 */
	public static BackupFile getPathMax(String clientPath, String type, long backupByJob)
	{
		// Reuses the open-ended bound and only lowers the job, so the type codes stay those of
		// getPathMax.
		BackupFile max = getPathMax(clientPath, type);

		max.backupJobCode = backupByJob;

		return max;
	}

	public static BackupFile getPathMax(String clientPath, String type)
	{
		// Pairs with getPathMin: job Long.MAX_VALUE, and for non-directories type code 5 against
		// the minimum's 1.
		BackupFile max = new BackupFile();

		max.fullPath = clientPath;

		max.backupJobCode = Long.MAX_VALUE;

		if ("T".equals(type))
			max.typeCode = 0;
		else
			max.typeCode = 5;

		return max;
	}

	/**
	 * Written as the first short of every record, so a freshly written record carries every field
	 * parseBytes gates on a lower version.
	 */
	private static final short FILEMETA_VERSION = 10050; // version for BackupFile class

	@Override
	public int write(ByteStream outBStream) throws BlockDBException
	{
		try
		{
			// Field order must match parseBytes slot for slot. A new field goes at the end and
			// needs a higher FILEMETA_VERSION plus a matching version test in parseBytes.
			outBStream.writeShort(FILEMETA_VERSION);
			outBStream.writeByte(typeCode);
			outBStream.writeLong(backupJobCode);
			outBStream.writeString(fullPath);
			outBStream.writeLong(lastModified);
			outBStream.writeLong(checksum);
			outBStream.writeLong(crypto);
			outBStream.writeBoolean(completed);
			// A fixed client version is written here, not the clientVersion field. parseBytes
			// reads this slot and discards it.
			outBStream.writeString("400");
			outBStream.writeString(hashedName);
			outBStream.writeLong(fileSize);
			outBStream.writeLong(originalFileSize);
			outBStream.writeInt(numOfDeltaMade);
			outBStream.writeInt(deltaBlockSize);
			// the file size is stored a second time in this slot
			outBStream.writeLong(fileSize);
			outBStream.writeLong(fullBackupJobCode);
			// Six mail strings, all "" when exMailInfo is null; parseBytes treats an empty id as
			// no mail.
			outBStream.writeString(exMailInfo == null ? "" : exMailInfo.id);
			outBStream.writeString(exMailInfo == null ? "" : exMailInfo.from);
			outBStream.writeString(exMailInfo == null ? "" : exMailInfo.to);
			outBStream.writeString(exMailInfo == null ? "" : exMailInfo.subject);
			outBStream.writeString(exMailInfo == null ? "" : exMailInfo.receivedDate);
			outBStream.writeString(exMailInfo == null ? "" : exMailInfo.sentDate);
			outBStream.writeString(filePermission);
			outBStream.writeString(extType);
			outBStream.writeLong(actualOrgFileSize);
			outBStream.writeString(encryptKey);
			outBStream.writeLong(lastBFSFileCheck);
			outBStream.writeLong(lastIntegrityCheck);
			outBStream.writeLong(backupStartTime);
			outBStream.writeLong(inBackupJobCode);
			outBStream.writeString(hashedPath);
			outBStream.writeBoolean(cdp);
			outBStream.writeLong(lastCrcCheck);
			outBStream.writeBoolean(logicallyDeleted);
			String workingTarget = target;
			// Link targets pass through BackupFileLink.toPortablePath; other types write the raw
			// string.
			if (isLinkFile() || isLinkChecksumFile())
				workingTarget = BackupFileLink.toPortablePath(target);
			outBStream.writeString(workingTarget);
			outBStream.writeString(getReverseLink());
			outBStream.writeString(getExistAfter());
			// Object types are written as shorts and narrowed back to bytes by parseBytes, so -1
			// survives the round trip.
			outBStream.writeShort((short)fileSystemObjectType);
			outBStream.writeString(fileSystemObjectTargetPath);
			outBStream.writeShort((short)fileSystemObjectTargetType);
			outBStream.writeString(fileSystemObjectTargetCanonicalPath);
			outBStream.writeString(canonicalPath);
			outBStream.writeLong(nextByJob);
			outBStream.writeString(displayName);
			// Each chunk takes 12 bytes here (start long, length int). The shrink count is not in
			// this form, unlike writeChunkInfo.
			outBStream.writeInt(chunks.size());
			for (ChunkInfo info : chunks)
			{
				outBStream.writeLong(info.start);
				outBStream.writeInt(info.length);
			}
			outBStream.writeInt(blockSeq);
			outBStream.writeInt(blockStart);
			outBStream.writeInt(blockLength);
			outBStream.writeInt(sharedBlockDeleteCount);
			// Each shared block takes 5 bytes: deleted flag, then start.
			outBStream.writeInt(backupBlockInfos.size());
			for (SharedBlockInfo info : backupBlockInfos)
			{
				outBStream.writeBoolean(info.isDeleted());
				outBStream.writeInt(info.getStart());
			}
			outBStream.writeString(quotaInfo);
			outBStream.writeBoolean(v6Migrated);
			outBStream.writeBoolean(v6DataInV7Format);
			outBStream.writeString(v6DataNotInHashedDirPath);
			outBStream.writeBoolean(inMigrateDummyJob);
			outBStream.writeString(v6DataNotInHashedDirName);
			// return total used length
			return outBStream.getLength();
		}
		catch (RuntimeException e)
		{
			// RuntimeExceptions from the stream or from BackupFileLink come out as
			// BlockDBException.
			throw new BlockDBException("[BackupFile.write] Unexpected BfsException", e);
		}
	}

	@Override
	@SneakyThrows
	public int parseBytes(byte[] buf, int iOffset, int iLength)
	{
		// Reads one record written by write from iOffset and returns the index after it. One
		// buffer serves every string, and each result is taken with toString() before the next
		// read. Every failure surfaces as BdbException, which @SneakyThrows lets through without a
		// throws clause.
		StringBuffer strBuf = new StringBuffer(1024);

		int iIdx = iOffset;

		try
		{
			// The stored version replaces any version set by a constructor.
			version = NumberUtil.readShort(buf, iIdx, true);
			iIdx += 2;

			typeCode = buf[iIdx++];

			backupJobCode = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			fullPath = strBuf.toString();

			lastModified = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			checksum = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			crypto = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			// Booleans take one byte, hence iIdx++.
			completed = NumberUtil.readBoolean(buf, iIdx++);

			// client version, not kept
			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);

			hashedName = strBuf.toString();

			fileSize = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			originalFileSize = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			numOfDeltaMade = NumberUtil.readInt(buf, iIdx, true);
			iIdx += 4;

			deltaBlockSize = NumberUtil.readInt(buf, iIdx, true);
			iIdx += 4;

			// Second copy of the file size; it overwrites the value read above.
			fileSize = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			fullBackupJobCode = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			// getType throws for a code outside TYPE_NAMES, and the outer catch turns that into
			// BdbException.
			setOriginalType(getType());

			String emailID = null;
			String emailFrom = null;
			String emailTo = null;
			String emailSubject = null;
			String emailRecievedDate = null;
			String emailSentDate = null;

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			emailID = strBuf.toString();

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			emailFrom = strBuf.toString();

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			emailTo = strBuf.toString();

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			emailSubject = strBuf.toString();

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			emailRecievedDate = strBuf.toString();

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			emailSentDate = strBuf.toString();

			if (emailID == null || "".equals(emailID))
				exMailInfo = null;
			else
				exMailInfo = new ExMailInfo(emailID, emailFrom, emailTo, emailSubject, emailRecievedDate, emailSentDate);

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			setFilePermission(strBuf.toString());

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			extType = strBuf.toString();

			actualOrgFileSize = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			encryptKey = strBuf.toString();

			lastBFSFileCheck = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			lastIntegrityCheck = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			backupStartTime = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			inBackupJobCode = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
			// Stored paths may use either separator; they are converted to this platform's before
			// the repair below splits on File.separator.
			hashedPath = toLocalSeparator(strBuf.toString());

			cdp = NumberUtil.readBoolean(buf, iIdx++);

			lastCrcCheck = NumberUtil.readLong(buf, iIdx, true);
			iIdx += 8;

			logicallyDeleted = NumberUtil.readBoolean(buf, iIdx++);

			setOriginalType(getType());

			// 10000000000000 is the smallest 14-digit number, so a start time with 14 or more
			// digits, or a negative one, drops to 0.
			if (backupStartTime >= 10000000000000L || backupStartTime < 0L)
			{
				backupStartTime = 0L;
			}
			// Same directory repair as in copy; it runs here because the in-backup job has only
			// just been read.
			if (hashedPath != null && hashedPath.length() > 0 && isDir() && !hashedPath.startsWith(getInBackupJob()) && getInBackupJob().equals("Current") && getBackupJob().equals("Current"))
			{
				// the first segment of the hashed path holds the in-backup job
				int firstSeperator = hashedPath.indexOf(File.separator);

				if (firstSeperator < 0)
					firstSeperator = hashedPath.indexOf(File.separator.equals("\\") ? "/" : "\\");

				if (firstSeperator > 0)
					setInBackupJob(hashedPath.substring(0, firstSeperator));
			}

			// fields below are only present from the given format version on
			if (version >= 5540)
			{
				// Without an else, records older than 5540 leave target, reverse link and
				// exist-after as they were before the parse.
				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				setTarget(strBuf.toString());

				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				setReverseLink(strBuf.toString());

				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				setExistAfter(strBuf.toString());
			}

			// Records older than 6001 store no object type, so a directory gets 0 here; from 6001
			// on, the stored value overwrites it.
			if (isDir())
			{
				fileSystemObjectType = 0;
			}

			if (version >= 6001)
			{
				fileSystemObjectType = (byte)NumberUtil.readShort(buf, iIdx, true);
				iIdx += 2;

				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				setFileSystemObjectTargetPath(strBuf.toString());

				fileSystemObjectTargetType = (byte)NumberUtil.readShort(buf, iIdx, true);
				iIdx += 2;
			}

			if (version >= 6001)
			{
				try
				{
					// A failure here is kept in initException and the path set to "", instead of
					// failing the whole record.
					iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
					setFileSystemObjectTargetCanonicalPath(strBuf.toString());
				}
				catch (Exception e)
				{
					setFileSystemObjectTargetCanonicalPath("");
					initException = e;
				}
			}
			if (version >= 6002)
			{
				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				setCanonicalPath(strBuf.toString());
			}

			if (version >= 6210)
			{
				nextByJob = NumberUtil.readLong(buf, iIdx, true);
				iIdx += 8;
			}

			if (version >= 6801)
			{
				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				displayName = strBuf.toString();
			}

			if (version >= 10000)
			{
				int chunkSize = NumberUtil.readInt(buf, iIdx, true);
				iIdx += 4;

				// A stored count of 0 or less keeps the current list object, which for a new entry
				// is the empty default.
				if (chunkSize > 0)
				{
					chunks = new ArrayList<ChunkInfo>(chunkSize);

					for (int i = 0; i < chunkSize; i++)
					{
						long start = NumberUtil.readLong(buf, iIdx, true);
						iIdx += 8;

						int length = NumberUtil.readInt(buf, iIdx, true);
						iIdx += 4;

						ChunkInfo info = new ChunkInfo(start, length);
						chunks.add(info);
					}
				}
			}

			if (version >= 10010)
			{
				blockSeq = NumberUtil.readInt(buf, iIdx, true);
				iIdx += 4;

				blockStart = NumberUtil.readInt(buf, iIdx, true);
				iIdx += 4;

				blockLength = NumberUtil.readInt(buf, iIdx, true);
				iIdx += 4;

				sharedBlockDeleteCount = NumberUtil.readInt(buf, iIdx, true);
				iIdx += 4;

				int backupBlockInfoSize = NumberUtil.readInt(buf, iIdx, true);
				iIdx += 4;

				// Same rule as the chunk list: a count of 0 or less keeps the current list and its
				// deleted flags.
				if (backupBlockInfoSize > 0)
				{
					backupBlockInfos = new ArrayList<SharedBlockInfo>(backupBlockInfoSize);

					for (int i = 0; i < backupBlockInfoSize; i++)
					{
						boolean isDelete = NumberUtil.readBoolean(buf, iIdx);
						iIdx++;

						int bstart = NumberUtil.readInt(buf, iIdx, true);
						iIdx += 4;

						SharedBlockInfo info = new SharedBlockInfo(isDelete, bstart);
						backupBlockInfos.add(info);
					}
				}
			}

			// Older records get explicit defaults from here on, so reusing an object for another
			// parse cannot leave a stale value in these fields.
			if (version >= 10020)
			{
				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				setQuotaInfo(strBuf.toString());
			}
			else
			{
				setQuotaInfo("");
			}

			if (version >= 10030)
			{
				v6Migrated = NumberUtil.readBoolean(buf, iIdx++);
			}
			else
			{
				v6Migrated = false;
			}
			if (version >= 10040)
			{
				v6DataInV7Format = NumberUtil.readBoolean(buf, iIdx++);
			}
			else
			{
				v6DataInV7Format = false;
			}
			if (version >= 10040)
			{
				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				v6DataNotInHashedDirPath = strBuf.toString();
			}
			else
			{
				v6DataNotInHashedDirPath = "";
			}
			if (version >= 10041)
			{
				inMigrateDummyJob = NumberUtil.readBoolean(buf, iIdx++);
			}
			else
			{
				inMigrateDummyJob = false;
			}
			if (version >= 10042)
			{
				iIdx = StringUtil.readString(buf, iIdx, true, "UTF8", strBuf);
				v6DataNotInHashedDirName = strBuf.toString();
			}
			else
			{
				v6DataNotInHashedDirName = "";
			}

			// Checked only after all reads. Example: offset 100 and length 50 accept an end index
			// of 150 and throw at 151.
			if (iIdx > iLength + iOffset)
				throw new BdbException("[BackupFile.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));

			return iIdx;
		}
		catch (Exception e)
		{
			throw new BdbException("[BackupFile.parse] Error='" + e.getMessage() + "'", e);
		}
	}

	/**
	 * The exception the parse of this entry caught and passed over (the unreadable canonical target path, read as
	 * empty); null when the entry was read whole. The data integrity check removes an entry that has one.
	 */
	private transient Exception initException = null;

	public Exception getInitException()
	{
		return initException;
	}

	@Override
	public BackupFile copy()
	{
		// Returns a BackupFile built by the copy constructor, with the same list sharing as
		// copyAttributes.
		return new BackupFile(this);
	}

	public final String getFullBackupJob()
	{
		return decodeBackupJob(fullBackupJobCode);
	}

	public final void setFullBackupJob(String value)
	{
		// Throws RuntimeException for a string that encodeBackupJob rejects; "" or null store -1.
		fullBackupJobCode = encodeBackupJob(value);
	}

	public final String getInBackupJob()
	{
		return decodeBackupJob(inBackupJobCode);
	}

	public final long getLongInBackupJob()
	{
		return inBackupJobCode;
	}

	public final void setInBackupJob(String value)
	{
		// Same encoding rules as setFullBackupJob; "Current" stores 0.
		inBackupJobCode = encodeBackupJob(value);
	}

	/**
	 * Gets the parent path of the client path.
	 */
	public String getParent()
	{
		return getParent(fullPath);
	}

	public static final String getParent(String path)
	{
		return com.ixdaria.afc.util.PlatformFileUtil.getParentPath(path);
	}

	/**
	 * Gets the last element in the pathname
	 */
	public final String getName()
	{
		return com.ixdaria.afc.util.PlatformFileUtil.getLastPathComponent(fullPath);
	}

	/**
	 * Returns the file separator for the given platform, or the one found in the client path.
	 */
	public final String getFileSeparator(String platform)
	{
		// The four named database and mail platforms always get a backslash; any other platform
		// takes the separator found in the client path through PlatformFileUtil.
		if (platform.equals("Microsoft Exchange Server"))
		{
			return "\\";
		}
		else if (platform.equals("Microsoft SQL Server"))
		{
			return "\\";
		}
		else if (platform.equals("Microsoft Exchange Mail"))
		{
			return "\\";
		}
		else if (platform.equals("MySQL"))
		{
			return "\\";
		}
		else
		{
			return new Character(com.ixdaria.afc.util.PlatformFileUtil.getSeparator(fullPath)).toString();
		}
	}

	public long getDataSize()
	{
		// Example: the default fileSize 1536 gives 0, a header with no data.
		return fileSize - 1536L;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public long getGuessChecksumSize()
	{
		// fileSize / 256, rounded down; for example, 1,048,576 gives 4096.
		return fileSize >> 8;
	}

	public void setFileSize(long l)
	{
		fileSize = l;
	}

	/**
	 * Detects a delta/link2delta which has its next by job set.
	 */
	public boolean isDeltaDeleted()
	{
		// Only deltas and links to deltas qualify. A next-by job of -1, Dummy, Current or ALL is a
		// placeholder, and any dated job counts as deleted.
		if (isDeltaFile() || isLink2Delta())
		{
			if (!"-1".equals(getNextByJob()) && !"Dummy".equals(getNextByJob()) && !"Current".equals(getNextByJob()) && !"ALL".equals(getNextByJob()))
			{
				return true;
			}
		}
		return false;
	}

	public String getLastModified()
	{
		// -1 marks an empty or unparsable time and is reported as "0".
		if (lastModified == -1L)
			return "0";
		return Long.toString(lastModified);
	}

	public long getLongLastModified()
	{
		if (lastModified == -1L)
			return Long.parseLong("0");
		return lastModified;
	}

	/** The modified time as a long (007 NewFileTask2, 003 NewFileTask). */
	public void setLongLastModified(long time)
	{
		this.lastModified = time;
	}

	public void setLastModified(String string)
	{
		if ("".equals(string))
		{
			lastModified = -1L;
		}
		else
		{
			try
			{
				lastModified = Long.parseLong(string);
			}
			catch (NumberFormatException ex)
			{
				lastModified = -1L;
			}
		}
	}

	public long getChecksum()
	{
		return checksum;
	}

	public void setChecksum(long i)
	{
		checksum = i;
		return;
	}

	public long getOriginalFileSize()
	{
		return originalFileSize;
	}

	public void setOriginalFileSize(long i)
	{
		originalFileSize = i;
	}

	public void setType(String type)
	{
		// Linear search over TYPE_NAMES; an unknown name leaves typeCode unchanged instead of
		// failing.
		for (byte i = 0; i < TYPE_NAMES.length; i++)
		{
			if (TYPE_NAMES[i].equals(type))
			{
				typeCode = i;
				return;
			}
		}
		return;
	}

	public static byte getTypeCode(String type)
	{
		// Unlike setType, an unknown name gives 0, the directory code.
		for (byte i = 0; i < TYPE_NAMES.length; i++)
		{
			if (TYPE_NAMES[i].equals(type))
			{
				return i;
			}
		}
		return 0;
	}

	public final String getType()
	{
		return getType(typeCode);
	}

	public final byte getTypeCode()
	{
		return typeCode;
	}

	public static final String getType(byte theByte)
	{
		// Codes outside TYPE_NAMES throw RuntimeException; parseBytes and the constructors reach
		// this through getType.
		if (theByte < 0 || theByte >= TYPE_NAMES.length)
			throw new RuntimeException("[BackupFile.getType] Incorrect backup file type Type='" + theByte + "'");
		return TYPE_NAMES[theByte];
	}

	public boolean isFile()
	{
		// Anything but the directory code 0, so links, records and temporary types all count as
		// files.
		return 0 != typeCode;
	}

	public boolean isFullBackupFile()
	{
		return 2 == typeCode;
	}

	public boolean isChecksumPairFile()
	{
		return 1 == typeCode || 3 == typeCode;
	}

	public boolean isFullChecksumFile()
	{
		return 1 == typeCode;
	}

	public boolean isDeltaChecksumFile()
	{
		return 3 == typeCode;
	}

	public boolean isPost50DeltaChecksumFile()
	{
		return 3 == typeCode || 5 == typeCode;
	}

	public boolean isDeltaFile()
	{
		return 4 == typeCode || 5 == typeCode;
	}

	public boolean isDiffDeltaFile()
	{
		return 4 == typeCode;
	}

	public boolean isIncDeltaFile()
	{
		return 5 == typeCode;
	}

	public boolean isDir()
	{
		return 0 == typeCode;
	}

	/** Whether a type code (as getTypeCode returns it) is the directory's. */
	public static boolean isDir(byte typeCode)
	{
		return 0 == typeCode;
	}

	/** A Teams message: type "MSG" (TYPE_NAMES). */
	public boolean isTeamsMessage()
	{
		return 18 == typeCode;
	}

	/** A Teams message's files folder: ext type MESSAGE_FILES. */
	public boolean isTeamsMessageFiles()
	{
		// Compared by enum name against the ext type, so these Office365DummyFolder tests do not
		// depend on typeCode.
		return com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.MESSAGE_FILES.name().equals(getExtType());
	}

	/** A user's Teams chat folder: ext type TEAMS_CHAT (Office365RestoreLocationBuilder: Teams chat information). */
	public boolean isTeamsChat()
	{
		return com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.TEAMS_CHAT.name().equals(getExtType());
	}

	/** A Teams channel's messages folder: ext type MESSAGES. */
	public boolean isTeamsMessages()
	{
		return com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.MESSAGES.name().equals(getExtType());
	}

	/** A file under a Teams message's files folder: ext type MESSAGE_FILE. */
	public boolean isTeamsMessageFile()
	{
		return com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.MESSAGE_FILE.name().equals(getExtType());
	}

	/** A Teams message's hosted content: ext type HOSTED_CONTENT. */
	public boolean isTeamsHostedContent()
	{
		return com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.HOSTED_CONTENT.name().equals(getExtType());
	}

	public boolean isDeleted()
	{
		// An in-backup job other than Current counts as deleted, except for a directory whose
		// hashed path still starts with Current.
		if (!("Current".equals(getInBackupJob())))
		{
			if (isDir() && getHashedPath() != null && getHashedPath().startsWith("Current"))
			{
				return false;
			}
			return true;
		}
		return false;
	}

	public String getBackupJob()
	{
		return decodeBackupJob(backupJobCode);
	}

	public void setBackupJob(String string)
	{
		backupJobCode = encodeBackupJob(string);
	}

	public long getLongBackupJob()
	{
		return backupJobCode;
	}

	public void setLongBackupJob(long string)
	{
		backupJobCode = string;
	}

	public long getLongFullBackupJob()
	{
		return fullBackupJobCode;
	}

	public void setLongFullBackupJob(long string)
	{
		fullBackupJobCode = string;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	/** The path the backup set's source filters match (IFilterable): the full path. */
	public String getPath()
	{
		return getFullPath();
	}

	public void setFullPath(String string)
	{
		fullPath = string;
	}

	public String getCrypto()
	{
		if (crypto == -1L)
			return "0";
		return Long.toString(crypto);
	}

	public void setCrypto(String string)
	{
		if ("".equals(string))
		{
			crypto = -1L;
		}
		else
		{
			try
			{
				crypto = Long.parseLong(string);
			}
			catch (NumberFormatException ex)
			{
				crypto = -1L;
			}
		}
	}

	public String getFullCrypto()
	{
		// Same -1 to "0" convention as getCrypto.
		if (fullCrypto == -1L)
			return "0";
		return Long.toString(fullCrypto);
	}

	public void setFullCrypto(String string)
	{
		if ("".equals(string))
		{
			fullCrypto = -1L;
		}
		else
		{
			try
			{
				fullCrypto = Long.parseLong(string);
			}
			catch (NumberFormatException ex)
			{
				fullCrypto = -1L;
			}
		}
	}

	public String getFullType()
	{
		return fullType;
	}

	public void setFullType(String string)
	{
		fullType = string;
	}

	public long getFullBackupFileSize()
	{
		return fullBackupFileSize;
	}

	public void setFullBackupFileSize(long l)
	{
		fullBackupFileSize = l;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	public void setCompleted(boolean b)
	{
		completed = b;
	}

	public long getLastBFSFileCheck()
	{
		return lastBFSFileCheck;
	}

	public void setLastBFSFileCheck(long l)
	{
		lastBFSFileCheck = l;
	}

	public boolean doBFSFileChecked(long time)
	{
		// True when the last check is older than time. With a cutoff from getRandomCheckTime, that
		// means more than 180 to 243 days ago.
		if (lastBFSFileCheck < time)
		{
			return (true);
		}
		return (false);
	}

	public long getLastIntegrityCheck()
	{
		return lastIntegrityCheck;
	}

	public void setLastIntegrityCheck(long l)
	{
		lastIntegrityCheck = l;
	}

	public boolean doIntegrityCheck(long time)
	{
		if (lastIntegrityCheck < time)
			return (true);
		return (false);
	}

	public String getClientVersion()
	{
		// Always "400", the same fixed value write stores.
		return "400";
	}

	public void setClientVersion(String string)
	{
		// writeHeader reads it when saving.
		clientVersion = string;
	}

	public File getExtFile(File f)
	{
		// Sidecar that FileHeader reads and writes along with the data file. Examples: a.del gives
		// a.del.att, and a.del.tmp gives a.del.att.tmp, so a temporary file's sidecar is temporary
		// too.
		String extPath = f.getAbsolutePath() + ".att";

		if (f.getAbsolutePath().endsWith(".tmp"))
			extPath = f.getAbsolutePath().substring(0, f.getAbsolutePath().lastIndexOf(".tmp")) + ".att" + ".tmp";

		return new File(extPath);
	}

	private final long crc32(String path)
	{
		// null or "" gives -1, never a CRC value, since those lie in 0 to 2^32 - 1.
		if (path == null || "".equals(path))
			return -1L;
		try
		{
			CRC32 crc = new CRC32();

			crc.update(path.getBytes("UTF8"));

			return crc.getValue();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[BackupFile.getHashed]", e);
		}
	}

	/**
	 * Load header
	 *
	 * @throws IOException
	 */
	public void loadHeader() throws IOException
	{
		// Does nothing when getFile() yields no file. Otherwise each field is set from its header
		// key, and a missing key gives the field's no-value default. The type fix-ups run last
		// because inferTypeFromName reads the completed flag, sizes, checksum and object fields
		// set in between.
		if (getFile() == null)
			return;

		File extfile = getExtFile(file);

		FileHeader header = new FileHeader(file, extfile, 1536, fileCache);

		header.load();

		setType(header.getString("TYPE"));

		fullPath = header.getString("FULLPATH");

		backupJobCode = encodeBackupJob(header.getString("JOB"));

		setLastModified(header.getString("LAST"));

		String temp = header.getString("CHKSUM");
		try
		{
			// An absent, empty or non-numeric checksum becomes -1.
			checksum = (temp != null && !"".equals(temp)) ? Long.parseLong(temp) : -1L;
		}
		catch (NumberFormatException ex)
		{
			checksum = -1;
		}

		setCrypto(header.getString("CRYPTO"));

		completed = "T".equals(header.getString("COMPLETE"));

		clientVersion = header.getString("CLIENT");

		temp = header.getString("SIZE");
		try
		{
			fileSize = (temp != null && !"".equals(temp)) ? Long.parseLong(temp) : -1L;
		}
		catch (NumberFormatException ex)
		{
			fileSize = -1L;
		}

		temp = header.getString("OSIZE");
		try
		{
			// Only null maps to -1 directly; an empty string fails to parse and also ends up as
			// -1.
			originalFileSize = (temp != null) ? Long.parseLong(temp) : -1L;
		}
		catch (NumberFormatException ex)
		{
			originalFileSize = -1L;
		}
		temp = header.getString("DNO");
		// DNO and DBZ are parsed without a catch, so a non-numeric value throws
		// NumberFormatException out of loadHeader.
		numOfDeltaMade = (temp != null && !"".equals(temp)) ? Integer.parseInt(temp) : -1;
		temp = header.getString("DBZ");
		deltaBlockSize = (temp != null && !"".equals(temp)) ? Integer.parseInt(temp) : -1;
		temp = header.getString("FBJ");
		if (temp == null)
		{
			fullBackupJobCode = -1L;
		}
		else
		{
			setFullBackupJob(temp);
		}

		boolean processOriginalType = false;

		String orgType = header.getString("ORGTYPE");
		// null (no ORGTYPE key) gives original type -1; "" leaves it as already set.
		if (orgType == null)
		{
			originalType = -1;
		}
		else if ("".equals(orgType))
		{
			// Do nothing
		}
		else
		{
			setOriginalType(orgType);

			// A directory type with a positive checksum, or a name ending in .lda or .lch without
			// a link type, is re-typed from the file name at the end.
			if ("T".equals(orgType) && getChecksum() > 0)
			{
				processOriginalType = true;
			}
			else if (!("LD".equals(orgType) || "LC".equals(orgType)) && (".lda".equals(getExtension()) || ".lch".equals(getExtension())))
			{
				processOriginalType = true;
			}
			else if ("ATT".equals(header.getString("TYPE")))
			{
				// For an ATT header entry, the stored original type becomes the type.
				setType(orgType);
			}
		}

		String exMailId = header.getString("EMID");
		if (exMailId == null)
			exMailInfo = null;
		else
		{
			String exMailFrom = header.getString("EMFROM");
			String exMailTo = header.getString("EMTO");
			String exMailSubject = header.getString("EMSUB");
			String mrDate = header.getString("MRDATE");
			String msDate = header.getString("MSDATE");

			exMailInfo = new ExMailInfo(exMailId, exMailFrom, exMailTo, exMailSubject, mrDate, msDate);
		}

		filePermission = header.getString("FPERMIT");
		if (filePermission == null)
			filePermission = "";

		temp = header.getString("ETYPE");
		if (temp == null)
		{
			String defaultExtType = "";
		}
		else
		{
			setExtType(temp);
		}

		temp = header.getString("AOSIZE");
		if (temp == null)
		{
			actualOrgFileSize = 0;
		}
		else
		{
			setActualOrgFileSize(temp);
		}
		encryptKey = header.getString("ENCRYPT_KEY");
		if (encryptKey == null)
			encryptKey = "";

		cdp = "T".equals(header.getString("CDP"));

		temp = header.getString("LAST_CRC");
		// LAST_CRC and the later numeric keys also parse without a catch, and a non-numeric value
		// throws NumberFormatException.
		if (temp == null)
			lastCrcCheck = -1;
		else
			setLastCrcCheck(Long.parseLong(temp));

		temp = header.getString("LAST_RPS_CRC");
		if (temp == null)
			lastRPSCrcCheck = -1;
		else
			setLastRPSCrcCheck(Long.parseLong(temp));

		temp = header.getString("TARGET");
		if (temp == null)
			setTarget("");
		else
			setTarget(temp);

		temp = header.getString("REVERSE_LINK");
		if (temp == null)
			setReverseLink("");
		else
			setReverseLink(temp);

		temp = header.getString("EXIST_AFTER");
		if (temp == null)
			setExistAfter("");
		else
			setExistAfter(temp);

		temp = header.getString("FILE_SYSTEM_OBJECT_TYPE");
		if (temp == null)
			setFileSystemObjectType((byte)-1);
		else
			setFileSystemObjectType(Byte.parseByte(temp));

		temp = header.getString("FILE_SYSTEM_OBJECT_TARGET_PATH");
		if (temp == null)
			setFileSystemObjectTargetPath("");
		else
			setFileSystemObjectTargetPath(temp);

		temp = header.getString("FILE_SYSTEM_OBJECT_TARGET_TYPE");
		if (temp == null)
			setFileSystemObjectTargetType((byte)-1);
		else
			setFileSystemObjectTargetType(Byte.parseByte(temp));

		temp = header.getString("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH");
		if (temp == null)
			setFileSystemObjectTargetCanonicalPath("");
		else
			setFileSystemObjectTargetCanonicalPath(temp);

		temp = header.getString("NEXT_BY_JOB");
		if (temp == null)
			nextByJob = -1;
		else
			setNextByJob(temp);

		temp = header.getString("EDN");
		// setDisplayName maps a missing EDN to "".
		setDisplayName(temp);
		if (processOriginalType)
		{
			inferTypeFromName();
		}

		// a completed full of zero size without checksum or target in its own full job is a directory
		if ("F".equals(orgType) && getChecksum() == -1 && getOriginalFileSize() == 0 && "".equals(getTarget()) && getFullBackupJob().equals(getBackupJob()) && isCompleted())
		{
			setType("T");
			setOriginalType("T");
		}

		return;
	}

	private String getExtension()
	{
		// Takes the text from the last dot of the stored file's name; a name with no dot, or only
		// a leading one, gives "".
		String extension = "";
		String fileName = this.getFile().getName();
		int sep = fileName.lastIndexOf('.');
		if (sep > 0)
		{
			extension = fileName.substring(sep);
		}
		return extension;
	}

	private void inferTypeFromName()
	{
		// Try to determine the type using the file name
		String fileName = this.getFile().getName();
		String type = "T";

		int sep = fileName.lastIndexOf('.');

		if (sep > 0)
		{
			String extension = fileName.substring(sep);

			if (".lch".equals(extension))
			{
				type = "LC";
			}
			else if (".lda".equals(extension))
			{
				type = "LD";
			}
			else if (".chk".equals(extension))
			{
				File deltaCheckFile = new File(this.getFile().getParentFile(), fileName.substring(0, sep) + ".del");

				if (deltaCheckFile.exists())
				{
					type = "CD";
				}
				else
					type = "C";
			}
			else if (".del".equals(extension))
				type = "I";
			else if (".tmp".equals(extension))
			{
				String temp = fileName.substring(0, sep);

				int lastLevelSep = temp.lastIndexOf(".");
				if (lastLevelSep == -1)
				{
					type = "FT";

				}
				else
				{
					String subExtension = temp.substring(lastLevelSep);

					if (".del".equals(subExtension))
						type = "IT";
					else if (".chk".equals(subExtension))
					{
						File deltaCheckFile = new File(this.getFile().getParentFile(), fileName.substring(0, lastLevelSep) + ".chk");

						if (deltaCheckFile.exists())
						{
							type = "CDT";
						}
						else
							type = "CT";
					}
				}

			}
		}
		else
		{
			// With no extension, an incomplete entry is F. A completed one is F when it has a size
			// or checksum, or when it is an object whose target type is not 0; otherwise T stays.
			if (isCompleted())
			{
				if (getOriginalFileSize() <= 0 && getChecksum() <= 0)
				{
					if (isFileSystemObject() && getFileSystemObjectTargetType() != 0)
					{
						type = "F";
					}
					else if ("T".equals(getOriginalType()) && getChecksum() > 0)
					{
						type = "F";
					}
				}
				else
				{
					type = "F";
				}
			}
			else
				type = "F";
		}
		// Type and original type both get the inferred letter; setType ignores a letter missing
		// from TYPE_NAMES and keeps the old code.
		setType(type);
		setOriginalType(type);

		return;
	}

	/**
	 * @return Returns the numOfDeltaMade.
	 */
	public final int getNumOfDeltaMade()
	{
		return numOfDeltaMade;
	}

	/**
	 * @param numOfDeltaMade
	 *            The numOfDeltaMade to set.
	 */
	public final void setNumOfDeltaMade(int numOfDeltaMade)
	{
		this.numOfDeltaMade = numOfDeltaMade;
	}

	/**
	 * @return Returns the deltaBlockSize.
	 */
	public final int getDeltaBlockSize()
	{
		return deltaBlockSize;
	}

	/**
	 * @param deltaBlockSize
	 *            The deltaBlockSize to set.
	 */
	public final void setDeltaBlockSize(int deltaBlockSize)
	{
		this.deltaBlockSize = deltaBlockSize;
	}

	public byte[] getEmptyHeader()
	{
		// A blank 1536-byte block from FileHeader.createBlock.
		return FileHeader.createBlock(1536);
	}

	public void writeHeader()
	{
		writeHeader(true);
	}

	public void writeHeader(final DataOutput out)
	{
		writeHeader(true, out);
	}

	public void writeHeader(boolean buffer)
	{
		// Buffered by default; false saves unbuffered and refreshes the cached last-modified time
		// afterwards.
		writeHeader(buffer, null);
	}

	public void writeHeader(boolean buffer, final DataOutput out)
	{
		// Writes, from the current fields, every key that loadHeader reads; does nothing without a
		// file. The store is told of the write before save, and after an unbuffered save the
		// cached last-modified time is refreshed from disk.
		if (getFile() == null)
			return;

		File extfile = getExtFile(file);

		FileHeader header = new FileHeader(file, extfile, 1536, fileCache);

		header.set("FULLPATH", fullPath);
		header.set("TYPE", getType());
		header.set("COMPLETE", completed ? "T" : "F");
		header.set("JOB", getBackupJob());
		header.set("CLIENT", clientVersion);
		header.set("LAST", getLastModified());
		header.set("CHKSUM", Long.toString(checksum));
		header.set("CRYPTO", getCrypto());
		header.set("SIZE", fileSize);
		header.set("OSIZE", originalFileSize);
		header.set("DNO", numOfDeltaMade);
		header.set("DBZ", deltaBlockSize);
		// A full-job code of -1 is written as "-1", which loadHeader encodes back to -1.
		header.set("FBJ", decodeBackupJob(fullBackupJobCode));

		header.set("ORGTYPE", getOriginalType());

		header.set("EMID", exMailInfo == null ? "" : exMailInfo.id);
		header.set("EMFROM", exMailInfo == null ? "" : exMailInfo.from);
		header.set("EMTO", exMailInfo == null ? "" : exMailInfo.to);
		header.set("EMSUB", exMailInfo == null ? "" : exMailInfo.subject);
		header.set("MRDATE", exMailInfo == null ? "" : exMailInfo.receivedDate);
		header.set("MSDATE", exMailInfo == null ? "" : exMailInfo.sentDate);

		header.set("FPERMIT", getFilePermission());

		header.set("ETYPE", getExtType());

		header.set("AOSIZE", getActualOrgFileSize());

		header.set("ENCRYPT_KEY", encryptKey);

		header.set("CDP", cdp ? "T" : "F");

		header.set("LAST_CRC", lastCrcCheck);

		header.set("LAST_RPS_CRC", lastRPSCrcCheck);

		String workingTarget = target;
		if (isLinkFile() || isLinkChecksumFile())
			workingTarget = BackupFileLink.toPortablePath(target);
		header.set("TARGET", workingTarget);

		// Reverse links are normalized through BackupFileLinks here; the record form writes them
		// raw.
		header.set("REVERSE_LINK", BackupFileLinks.normalize(reverseLink));

		header.set("EXIST_AFTER", existAfter);

		header.set("FILE_SYSTEM_OBJECT_TYPE", Byte.toString(fileSystemObjectType));
		header.set("FILE_SYSTEM_OBJECT_TARGET_TYPE", Byte.toString(fileSystemObjectTargetType));
		header.set("FILE_SYSTEM_OBJECT_TARGET_PATH", fileSystemObjectTargetPath);
		header.set("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", fileSystemObjectTargetCanonicalPath);

		header.set("NEXT_BY_JOB", getNextByJob());

		header.set("EDN", displayName);

		if (fileCache != null)
			fileCache.beginWrite(file.getPath(), buffer);

		header.save(buffer, out);

		// update the cached last modified time after an unbuffered write
		if (fileCache != null && fileCache.isLastModifiedCached() && !buffer)
			fileCache.setLastModified(file.getPath(), file.lastModified());

		return;
	}

	public InputStream getInputStream() throws IOException
	{
		return getInputStream(false, null);
	}

	public InputStream getInputStream(boolean byPassed) throws IOException
	{
		return getInputStream(byPassed, null);
	}

	/**
	 * Returns the data after the 1536-byte header, and the caller closes it. With bypass crypto
	 * flags and a key, the file opens as an EncryptedRandomAccessFile past the header. Otherwise
	 * the result is a 64 KiB buffered stream with the header skipped.
	 */
	public InputStream getInputStream(boolean byPassed, String key) throws IOException
	{
		// Called for its side effect: it rebuilds file from the layout fields when they are set.
		getFile();

		if (file == null)
			throw new IOException("[BackupFile.getInputStream] BackupFile object is null");

		if (!isFile())
			throw new IOException("[BackupFile.getInputStream] Error getting inputstream. This backup file is not a file.");

		InputStream is = null;

		if (isEncryptedRaf() && key != null)
		{
			CryptoSettings settings = new CryptoSettings();

			settings.applyFlags("" + crypto);

			settings.setPassword(key);

			EncryptedRandomAccessFile raf = new EncryptedRandomAccessFile(file.getPath(), 1536, settings);

			DataSourceInputStream din = new DataSourceInputStream(raf, raf.loadBuffer());

			return din;
		}
		else
		{
			if (fileCache != null)
				is = fileCache.getInputStream(file.getPath());
			else
				is = new FileInputStream(file);

			BufferedInputStream bis = new BufferedInputStream(is, 64 * 1024);

			skipHeader(bis, 1536);

			return bis;
		}
	}

	public File getFile()
	{
		return getFile(false);
	}
	/**
	 * The extension of the stored file's name (".lda", ".lch", ".del", ".chk", ".tmp"), the part
	 * from its last dot; "" for a name without one (a full file or a folder).
	 */
	public String getFileExt()
	{
		// Prefers hashedName; for example, "123.job.del" gives ".del". getFile() may derive
		// hashedPath as a side effect.
		String name = (hashedName != null && hashedName.length() > 0) ? hashedName : (getFile() == null ? "" : getFile().getName());
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot);
	}


	public File getFile(boolean reBakUpJob)
	{
		// An empty hashedPath is first derived and kept: "root" for a top-level client path,
		// otherwise BackupSet.initIndex of its parent. Without bSetPath the current file, possibly
		// null, is returned unchanged.
		if (hashedPath == null || hashedPath.length() == 0)
		{
			String pp = com.ixdaria.afc.util.PlatformFileUtil.getParentPath(getFullPath());
			if (pp == null || "".equals(pp))
				hashedPath = "root";
			else
				hashedPath = BackupSet.initIndex(pp);
		}

		if (bSetPath != null && hashedPath != null && bSetPath.length() > 0)
		{
			String path = bSetPath + File.separator + hashedPath + File.separator + hashedName;

			// Re-roots the hashed path under the in-backup job and renames the file to carry the
			// backup job, storing the new hashedPath and hashedName.
			if (reBakUpJob)
			{
				hashedPath = getInBackupJob() + File.separator + hashedPath.substring(hashedPath.indexOf(File.separator, 0));

				path = bSetPath + File.separator + hashedPath + File.separator + hashedName;

				// Checksum files: .chk becomes .lch, and the part between the first and second dot
				// becomes the backup job; 123.old.chk gives 123.<job>.lch.
				if (isChecksumPairFile())
				{
					String name = new File(path).getName();

					name = StringUtil.StringReplace(name, ".chk", ".lch");

					int sep = name.indexOf('.', 0);

					int sep2 = -1;

					if (sep > 0)
						sep2 = name.indexOf('.', sep + 1);

					if (sep > 0 && sep2 > 0)
					{
						String carry = name.substring(sep2);

						name = name.substring(0, sep) + "." + getBackupJob() + carry;
					}

					path = bSetPath + File.separator + hashedPath + File.separator + name;

					hashedName = name;
				}
				else if (isFullBackupFile())
				{
					// Full files get .<job>.lda appended, so 123 gives 123.<job>.lda.
					path = path + "." + getBackupJob() + ".lda";
					hashedName = hashedName + "." + getBackupJob() + ".lda";
				}
				else if (isDeltaFile())
				{
					// Deltas follow the checksum rule, but .del becomes .lda.
					String name = new File(path).getName();

					name = StringUtil.StringReplace(name, ".del", ".lda");

					int sep = name.indexOf('.', 0);

					int sep2 = -1;

					if (sep > 0)
						sep2 = name.indexOf('.', sep + 1);

					if (sep > 0 && sep2 > 0)
					{
						String carry = name.substring(sep2);

						name = name.substring(0, sep) + "." + getBackupJob() + carry;
					}

					path = bSetPath + File.separator + hashedPath + File.separator + name;

					hashedName = name;
				}
			}

			file = new File(path);
		}

		return file;
	}

	/**
	 * Sets the physical file and derives the backup set path, hashed path and hashed name from it.
	 *
	 * @param file
	 */
	public void setFile(File file)
	{
		// The inverse of getFile. Example: /set/job/0x12/0x34/0x56/0x78/f gives hashedName f,
		// hashedPath job/0x12/0x34/0x56/0x78 and bSetPath /set.
		bSetPath = "";
		hashedPath = "";
		hashedName = file.getName();

		String path = file.getParent();

		File directParent = file.getParentFile();

		String directParentName = directParent == null ? "" : directParent.getName();

		String inDexDirName = "";

		Stack dirs = new Stack();

		if (path.matches(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}"))// root|0x00/0x00/0x00/0x00
		{
			if (directParentName.equals("root"))
			{
				dirs.push(directParentName);

				inDexDirName = com.ixdaria.afc.util.PlatformFileUtil.getLastPathComponent(com.ixdaria.afc.util.PlatformFileUtil.getParentPath(path));
			}
			else if (directParentName.startsWith("0x"))
			{
				// Pushed bottom up (0x78, 0x56, 0x34, 0x12), so popping below restores top-down
				// order.
				dirs.push(directParentName);

				for (int i = 0; i < 3; i++)
				{
					path = com.ixdaria.afc.util.PlatformFileUtil.getParentPath(path);

					dirs.push(com.ixdaria.afc.util.PlatformFileUtil.getLastPathComponent(path));
				}

				inDexDirName = com.ixdaria.afc.util.PlatformFileUtil.getLastPathComponent(com.ixdaria.afc.util.PlatformFileUtil.getParentPath(path));
			}
		}
		else
		{
			// Climbs while the directory name is 1 to 8 hex digits; the first other name is taken
			// as the index directory.
			while (directParentName.matches("^[0-9A-Fa-f]{1,8}$"))
			{
				dirs.push(directParentName);

				path = com.ixdaria.afc.util.PlatformFileUtil.getParentPath(path);

				directParentName = com.ixdaria.afc.util.PlatformFileUtil.getLastPathComponent(path);
			}
			inDexDirName = directParentName;
		}

		hashedPath = inDexDirName;

		// rebuild the hashed path in the original nesting order
		while (!dirs.isEmpty())
		{
			String pathName = (String)dirs.pop();

			hashedPath += File.separator + pathName;
		}

		// The first place the hashed path appears fixes the prefix; bSetPath stays "" when it is
		// not found or starts the path.
		int firstIndex = file.getPath().indexOf(hashedPath);
		if (firstIndex > 0)
		{
			bSetPath = file.getPath().substring(0, firstIndex - 1);
		}

		this.file = file;

		return;
	}

	public boolean isChecksumCorrect(BackupSet bset) throws BfsException
	{
		return isChecksumCorrect(bset.getEventManager(), bset.getSetName());
	}

	/**
	 * @param eventManager
	 * @param key
	 * @return
	 */
	public boolean isChecksumCorrect(GeneralEventManager eventManager, String key) throws BfsException
	{
		// Streams the data after the header through CRC32 and compares the result with checksum.
		// Directories throw BfsException, and read errors are reported to eventManager under key
		// and give false. A checksum of -1 never matches, because CRC32 values are not negative.
		if (!isFile())
		{
			throw new BfsException("Checking CRC on non-file object is invalid");
		}

		if (file == null)
		{
			getFile(); // generating the path again.
		}
		CRC32 crc32 = new CRC32();

		try
		{
			byte[] buf = new byte[65536];

			int bytesRead;

			InputStream an = null;

			if (fileCache != null)
				an = fileCache.getInputStream(file.getAbsolutePath());
			else
				an = new FileInputStream(file.getAbsoluteFile());

			try
			{
				// The header is outside the checksummed data.
				skipHeader(an, 1536);

				while ((bytesRead = an.read(buf)) != -1)
					crc32.update(buf, 0, bytesRead);
			}
			finally
			{
				an.close();
			}

			return crc32.getValue() == checksum;
		}
		catch (Exception e)
		{
			String ass = "[BackupFile.isChecksumCorrect] " + "Path=" + file.getAbsolutePath();

			BfsException ite = new BfsException(ass, e);

			eventManager.fireError(new ThrowableMessage(ite, key));

			return false;
		}
	}

	private void skipHeader(InputStream an, int size) throws IOException
	{
		// Loops because skip may move fewer bytes than asked, e.g. 1024 then 512 to reach 1536. A
		// skip of 0 or -1 before that point throws IOException.
		int numread = 0;

		do
		{
			int read = (int)an.skip(size - numread);

			numread += read;

			if (numread == size)
				break;

			if (read == 0 || read == -1)
			{
				String ass;

				ass = "Error skipping size '" + Integer.toString(size) + "'";

				throw new IOException(ass);
			}
		}
		while (true);
	}

	/*
	 * getter setter for ex mail properties
	 */

	public void setExMailId(String exMailId)
	{
		// Creates ExMailInfo on first use, even for an empty id. After a write and parse round
		// trip, an empty id gives null info again.
		if (exMailInfo == null)
		{
			exMailInfo = new ExMailInfo();
		}
		exMailInfo.id = exMailId;
	}

	public String getExMailClass()
	{
		// null reads as "".
		return exMailClass == null ? "" : exMailClass;
	}

	public void setExMailClass(String exMailClass)
	{
		this.exMailClass = exMailClass;
	}

	public String getExMailId()
	{
		if (exMailInfo == null || exMailInfo.id == null)
		{
			return "";
		}
		else
		{
			return exMailInfo.id;
		}
	}

	public void setExMailFrom(String exMailFrom)
	{
		if (exMailInfo == null)
		{
			exMailInfo = new ExMailInfo();
		}
		exMailInfo.from = exMailFrom;
	}

	public String getExMailFrom()
	{
		if (exMailInfo == null || exMailInfo.from == null)
		{
			return "";
		}
		else
		{
			return exMailInfo.from;
		}
	}

	/**
	 * @param exMailTo
	 */
	public void setExMailTo(String exMailTo)
	{
		if (exMailInfo == null)
		{
			exMailInfo = new ExMailInfo();
		}
		exMailInfo.to = exMailTo;
	}

	public String getExMailTo()
	{
		if (exMailInfo == null || exMailInfo.to == null)
		{
			return "";
		}
		else
		{
			return exMailInfo.to;
		}
	}

	/**
	 * @param exMailSubject
	 */
	public void setExMailSubject(String exMailSubject)
	{
		if (exMailInfo == null)
		{
			exMailInfo = new ExMailInfo();
		}
		exMailInfo.subject = exMailSubject;
	}

	public String getExMailSubject()
	{
		if (exMailInfo == null || exMailInfo.subject == null)
		{
			return "";
		}
		else
		{
			return exMailInfo.subject;
		}
	}

	/**
	 * @param exMailRecievedDate
	 */
	public void setExMailRecievedDate(String exMailRecievedDate)
	{
		if (exMailInfo == null)
		{
			exMailInfo = new ExMailInfo();
		}
		exMailInfo.receivedDate = exMailRecievedDate;
	}

	public String getExMailRecievedDate()
	{
		if (exMailInfo == null || exMailInfo.receivedDate == null)
		{
			return "";
		}
		else
		{
			return exMailInfo.receivedDate;
		}
	}

	/**
	 * @param exMailSentDate
	 */
	public void setExMailSentDate(String exMailSentDate)
	{
		if (exMailInfo == null)
		{
			exMailInfo = new ExMailInfo();
		}
		exMailInfo.sentDate = exMailSentDate;
	}

	public String getExMailSentDate()
	{
		if (exMailInfo == null || exMailInfo.sentDate == null)
		{
			return "";
		}
		else
		{
			return exMailInfo.sentDate;
		}
	}

	public void setExtType(String extType)
	{
		this.extType = extType == null ? "" : extType;
	}

	public String getExtType()
	{
		return extType;
	}

	/**
	 * Convert the type character of BackupFile record to BackupFile's type byte
	 *
	 * @param type
	 *            : "F" as full, "D" as differential delta, "I" as incremental delta
	 */
	public void setOriginalType(String type)
	{
		// Temporary variants map to their final codes: FT to 2, DT to 4, IT to 5, CT to 1 and CDT
		// to 3. Any other letter gives -1.
		if ("T".equals(type))
		{
			originalType = 0;
		}
		else if ("F".equals(type))
		{
			originalType = 2;
		}
		else if ("D".equals(type))
		{
			originalType = 4;
		}
		else if ("I".equals(type))
		{
			originalType = 5;
		}
		else if ("C".equals(type))
		{
			originalType = 1;
		}
		else if ("CD".equals(type))
		{
			originalType = 3;
		}
		else if ("FT".equals(type))
		{
			originalType = 2;
		}
		else if ("LD".equals(type))
		{
			originalType = 7;
		}
		else if ("LC".equals(type))
		{
			originalType = 6;
		}
		else if ("DT".equals(type))
		{
			originalType = 4;
		}
		else if ("IT".equals(type))
		{
			originalType = 5;
		}
		else if ("CT".equals(type))
		{
			originalType = 1;
		}
		else if ("CDT".equals(type))
		{
			originalType = 3;
		}
		else
		{
			originalType = -1;
		}
		return;
	}

	/**
	 * Returns the type character of the original type, or "" if none is set.
	 */
	public String getOriginalType()
	{
		// Temporary letters do not come back, so a code set from FT reads as F; codes with no
		// letter throw RuntimeException.
		if (originalType == -1)
			return "";
		else if (originalType == 0)
			return "T";
		else if (originalType == 2)
			return "F";
		else if (originalType == 4)
			return "D";
		else if (originalType == 5)
			return "I";
		else if (originalType == 1)
			return "C";
		else if (originalType == 3)
			return "CD";
		else if (originalType == 7)
			return "LD";
		else if (originalType == 6)
			return "LC";
		else
		{
			throw new RuntimeException("[BackupFile.getOriginalType] Incorrect backup file type for ClientPath='" + fullPath + "' Type='" + typeCode + "'");
		}
	}

	public void setActualOrgFileSize(String ActualOrgFileSize)
	{
		// Example: "2048" stores 2048, while "" or "n/a" store -1.
		if (ActualOrgFileSize != null && !"".equals(ActualOrgFileSize))
		{
			try
			{
				actualOrgFileSize = Long.parseLong(ActualOrgFileSize);
			}
			catch (NumberFormatException ex)
			{
				actualOrgFileSize = -1;
			}
		}
		else
		{
			actualOrgFileSize = -1;
		}
		return;
	}

	/**
	 * @return actualOrgFileSize as String type
	 */
	public String getActualOrgFileSize()
	{
		if (actualOrgFileSize == -1)
			return "0";
		else
			return Long.toString(actualOrgFileSize);
	}

	/*
	 * @return actualOrgFileSize as long type
	 */
	public long getActualOrgFileSizeLong()
	{
		if (actualOrgFileSize == -1)
			return 0;
		else
			return actualOrgFileSize;
	}

	/** The actual original size as a long (007 NewFileTask2, 003 NewFileTask). */
	public void setActualOrgFileSizeLong(long size)
	{
		this.actualOrgFileSize = size;
	}

	public void setFilePermission(String filePermission)
	{
		this.filePermission = filePermission;
		return;
	}

	public String getFilePermission()
	{
		return filePermission;
	}

	public void setEncryptKey(String encryptKey)
	{
		this.encryptKey = encryptKey;
		return;
	}

	public String getEncryptKey()
	{
		return encryptKey;
	}

	public boolean getLatest()
	{
		return latest;
	}

	public void setLatest(boolean b)
	{
		latest = b;
	}

	public File getExtFile()
	{
		return getExtFile(file);
	}

	@SneakyThrows
	public void delete()
	{
		// Removes the data file and its .att sidecar, through fileCache when one is set; a file
		// that does not exist is skipped without error.
		int refCount = 0;

		getFile();

		boolean isExist = (fileCache != null) ? fileCache.exists(file.getPath()) : file.exists();

		if ((file != null) && isExist)
		{
			if (fileCache != null)
			{
				fileCache.delete(file.getPath());
			}
			else
				file.delete();
		}

		File extFile = getExtFile(file);

		boolean isExistExt = (fileCache != null) ? fileCache.exists(extFile.getPath()) : extFile.exists();
		if ((extFile != null) && isExistExt)
		{
			if (fileCache != null)
			{
				fileCache.delete(extFile.getPath());
			}
			else
				extFile.delete();
		}
		return;
	}

	public void setInIndex(boolean b)
	{
		inIndex = b;
		return;
	}

	public boolean isInIndex()
	{
		return inIndex;
	}

	@Override
	public int hashCode()
	{
		// Changing a key field of an entry held in a hash-based collection moves it to another
		// bucket.
		return KEY_COMPARATOR.hash(this);
	}

	@Override
	public boolean equals(Object obj)
	{
		return KEY_COMPARATOR.compare(this, obj) == 0;
	}

	@Override
	public String toString()
	{
		String result = "[BackupFile]";
		result += "[ClientPath=" + fullPath + "]";
		result += "[Type=" + getType() + "]";
		result += "[BackupByJob=" + getBackupJob() + "]";
		result += "[FileSystemObjectType=" + getFileSystemObjectType() + "]";
		// getFile() may derive hashedPath as a side effect, so printing can change the entry.
		getFile();
		if (file != null)
			result += "[ServerPath=" + file + "]";
		return result;
	}

	/**
	 * Like {@link #toString()}, but shows the physical file path in CFS.
	 *
	 * @param cfs
	 * @return
	 */
	public String toString(CloudFileSystem cfs)
	{
		String result = "[BackupFile]";
		result += "[ClientPath=" + fullPath + "]";
		result += "[Type=" + getType() + "]";
		result += "[BackupByJob=" + getBackupJob() + "]";
		result += "[FileSystemObjectType=" + getFileSystemObjectType() + "]";
		if (cfs != null)
		{
			try
			{
				// A CbfsException leaves the server path out of the text.
				String cfsPath = cfs.getPhysicalFilePath(this, 0);
				result += "[ServerPath=" + cfsPath + "]";
			}
			catch (CbfsException e)
			{
				// no need to write error
			}
		}
		return result;
	}

	/**
	 * Function to decode backup job code and return backup job in string format
	 *
	 * @return
	 */
	public static String decodeBackupJob(long backupJobCode)
	{
		// The inverse of encodeBackupJob: 14 digits yyyyMMddHHmmss come out as
		// yyyy-MM-dd-HH-mm-ss, and the four special codes map to their names. Any other code, such
		// as 5 or -4, throws RuntimeException.
		String backupJob = "";
		if (backupJobCode == -1)
		{
			backupJob = "-1"; // Default value
		}
		else if (backupJobCode == -2)
		{
			backupJob = "Dummy";
		}
		else if (backupJobCode == 0)
		{
			backupJob = "Current";
		}
		else if (backupJobCode == -3)
		{
			backupJob = "ALL";
		}
		else if (backupJobCode >= 19700101000000L)
		{
			String backupJobString = Long.toString(backupJobCode);
			backupJob = backupJobString.substring(0, 4) + "-" + backupJobString.substring(4, 6) + "-" + backupJobString.substring(6, 8) + "-" + backupJobString.substring(8, 10) + "-" + backupJobString.substring(10, 12) + "-"
					        + backupJobString.substring(12, 14);
		}
		else
			throw new RuntimeException("[BackupFile.decodeBackupJob]" + Long.toString(backupJobCode) + " is not a valid backup job");

		return backupJob;
	}

	/**
	 * Function to encode backup job string and return backup job in long format
	 */
	public static long encodeBackupJob(String backupJob)
	{
		// Removes every dash and parses the rest, so the dashed and bare 14-digit forms encode
		// alike. Dummy, Current and ALL map to -2, 0 and -3, and "-1", "" and null map to -1.
		long backupJobCode = -1;
		if (backupJob == null || "".equals(backupJob))
		{
			backupJobCode = -1L; // Default value
		}
		else if ("Dummy".equals(backupJob))
		{
			backupJobCode = -2L;
		}
		else if ("-1".equals(backupJob))
		{
			backupJobCode = -1L;
		}
		else if ("Current".equals(backupJob))
		{
			backupJobCode = 0L;
		}
		else if ("ALL".equals(backupJob))
		{
			backupJobCode = -3;
		}
		else
		{
			try
			{
				String digits = StringUtil.StringReplace(backupJob, "-", "");
				backupJobCode = Long.parseLong(digits);

				// 19700101000000 is the smallest accepted code, the same bound decodeBackupJob
				// uses. This RuntimeException is not a NumberFormatException, so it passes the
				// catch below unchanged.
				if (backupJobCode < 19700101000000L)
					throw new RuntimeException(Long.toString(backupJobCode) + " is not a valid backup job");
			}
			catch (NumberFormatException e)
			{
				throw new RuntimeException("[BackupFile.encodeBackupJob] '" + backupJob + "' is not a valid backup job");
			}
		}

		return backupJobCode;
	}

	public void setBackupStartTime(long time)
	{
		backupStartTime = time;

		return;
	}

	public long getBackupStartTime()
	{
		return backupStartTime;
	}

	public void setCdp(boolean cdp)
	{
		this.cdp = cdp;

		return;
	}

	public boolean getCdp()
	{
		return cdp;
	}

	public void setLastCrcCheck(long lastCrcCheck)
	{
		this.lastCrcCheck = lastCrcCheck;

		return;
	}

	public long getLastCrcCheck()
	{
		return lastCrcCheck;
	}

	public void setLastRPSCrcCheck(long lastRPSCrcCheck)
	{
		this.lastRPSCrcCheck = lastRPSCrcCheck;

		return;
	}

	public long getLastRPSCrcCheck()
	{
		return lastRPSCrcCheck;
	}

	public void setLogicallyDeleted(boolean logicallyDeleted)
	{
		this.logicallyDeleted = logicallyDeleted;

		return;
	}

	public boolean isLogicallyDeleted()
	{
		return this.logicallyDeleted;
	}

	public void setTarget(BackupFileLink target)
	{
		// Stored without the validation the string form applies.
		this.target = target.toLinkString();

		return;
	}

	/**
	 * @param target
	 *            The target to set.
	 */
	public void setTarget(String target)
	{
		// Validation applies only to link types, so typeCode must be set before the target; on a
		// non-link entry the target is stored unchecked.
		if (target != null && !"".equals(target) && (isLinkFile() || isLinkChecksumFile()))
		{
			BackupFileLink.validate(target);
		}

		this.target = target;

		return;
	}

	/**
	 * @return Returns the target.
	 */
	public String getTarget()
	{
		return target;
	}

	/**
	 * @param reverseLink
	 *            The reverseLink to set.
	 */
	public void setReverseLink(String reverseLink)
	{
		// Each entry of the joined list is validated before the string is kept; if validation
		// throws, the field keeps its old value.
		if (reverseLink != null && !"".equals(reverseLink))
		{
			for (BackupFileLink link : BackupFileLinks.parse(reverseLink))
			{
				BackupFileLink.validate(link.toLinkString());
			}
		}
		this.reverseLink = reverseLink;
		return;
	}

	public void setReverseLink(ArrayList<BackupFileLink> reverseLinks)
	{
		this.reverseLink = BackupFileLinks.join(reverseLinks);
		return;
	}

	/**
	 * @param link
	 */
	public void addReverseLink(BackupFileLink link)
	{
		// Parses the current list, appends the link and rejoins it through joinWith with the new
		// link's key.
		ArrayList<BackupFileLink> reverseLinks = BackupFileLinks.parse(this.reverseLink);
		reverseLinks.add(link);
		this.reverseLink = BackupFileLinks.joinWith(reverseLinks, link.getKey());
		return;
	}

	/**
	 * A link to this target has moved (AbstractCloudFileSystem.retainLink): its entry in the
	 * reverse-link list, keyed as createLink adds it (the link's in-job, backup job, path and type),
	 * is pointed at the link's new in-job, backup job, path and type, keeping its flag. A link not
	 * in the list is added, so the list names the link where it now is.
	 */
	public void updateReverseLink(BackupFile oldLink, String inBackupJob, String backupJob, String fullPath, String type)
	{
		// Every entry matching the old key is rewritten, so duplicates all move, and moved ends as
		// the last one rewritten.
		String oldKey = new BackupFileLink(oldLink.getInBackupJob(), oldLink.getBackupJob(), oldLink.getFullPath(), oldLink.getType(), false).getKey();
		ArrayList<BackupFileLink> reverseLinks = BackupFileLinks.parse(this.reverseLink);
		BackupFileLink moved = null;
		for (int i = 0; i < reverseLinks.size(); i++)
		{
			BackupFileLink link = reverseLinks.get(i);
			if (link.getKey().equals(oldKey))
			{
				moved = new BackupFileLink(inBackupJob, backupJob, fullPath, type, link.flagged);
				reverseLinks.set(i, moved);
			}
		}
		if (moved == null)
		{
			moved = new BackupFileLink(inBackupJob, backupJob, fullPath, type, false);
			reverseLinks.add(moved);
		}
		this.reverseLink = BackupFileLinks.joinWith(reverseLinks, moved.getKey());
	}

	/**
	 * @return Returns the reverseLink.
	 */
	public String getReverseLink()
	{
		return reverseLink;
	}

	public void setExistAfter(String existAfterJob)
	{
		this.existAfter = existAfterJob;

		return;
	}

	/**
	 * Returns the job after which this object exists.
	 */
	public String getExistAfter()
	{
		return this.existAfter;
	}

	public void setTargetBackupFile(File file)
	{
		this.targetBackupFile = file;

		return;
	}

	public File getTargetBackupFile()
	{
		// Falls back to getFile(), which may itself be null.
		if (targetBackupFile == null)
		{
			return getFile();
		}
		return targetBackupFile;
	}

	public String getBSetPath()
	{
		return this.bSetPath;
	}

	public void setHashedPath(String hashedPath)
	{
		this.hashedPath = hashedPath;
	}

	public String getHashedPath()
	{
		return this.hashedPath;
	}

	public void setHashedName(String hashedName)
	{
		this.hashedName = hashedName;
	}

	public String getHashedName()
	{
		return this.hashedName;
	}

	public void setFileSystemObjectType(byte type)
	{
		this.fileSystemObjectType = type;
	}

	public byte getFileSystemObjectType()
	{
		return fileSystemObjectType;
	}

	public void setFileSystemObjectTargetPath(String path)
	{
		this.fileSystemObjectTargetPath = path;
	}

	public String getFileSystemObjectTargetPath()
	{
		return fileSystemObjectTargetPath;
	}

	public void setFileSystemObjectTargetCanonicalPath(String path)
	{
		this.fileSystemObjectTargetCanonicalPath = path;
	}

	public String getFileSystemObjectTargetCanonicalPath()
	{
		// Falls back to the plain target path when no canonical path is set.
		if (fileSystemObjectTargetCanonicalPath != null && fileSystemObjectTargetCanonicalPath.length() > 0)
		{
			return fileSystemObjectTargetCanonicalPath;
		}
		else
		{
			return fileSystemObjectTargetPath;
		}
	}

	public void setFileSystemObjectTargetType(byte fileSystemObjectTargeType)
	{
		this.fileSystemObjectTargetType = fileSystemObjectTargeType;
	}

	public byte getFileSystemObjectTargetType()
	{
		return fileSystemObjectTargetType;
	}

	public String getCanonicalPath()
	{
		return canonicalPath;
	}

	public void setCanonicalPath(String canonicalPath)
	{
		this.canonicalPath = canonicalPath;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName == null ? "" : displayName;
	}

	public String getDisplayName()
	{
		return this.displayName;
	}

	public void write(OutputStream out, boolean withAttribute, boolean hasChilden) throws IOException
	{
		// Writes one element to out and then closes it; OutputStreamWriter.close closes out too,
		// so each call needs a fresh stream. A missing hashedName is first generated from the
		// CRC32 of the client path and kept.
		Writer bw = new OutputStreamWriter(out, "UTF-8");

		try
		{
			if (isDir())
				bw.write("<D");
			else
				bw.write("<F");

			bw.write(toXmlAttribute("CLP", getFullPath()));

			if (hashedName == null || hashedName.length() == 0)
			{
				// Example: a D entry for job J gets "<crc>.J.del". Directories and fulls get the
				// bare CRC.
				if ("D".equals(getType()) || "I".equals(getType()))
				{
					hashedName = Long.toString(crc32(getFullPath())) + "." + getBackupJob() + ".del";
				}
				else if ("C".equals(getType()) || "CD".equals(getType()))
				{
					hashedName = Long.toString(crc32(getFullPath())) + "." + getBackupJob() + ".chk";
				}
				else if ("LD".equals(getType()))
				{
					hashedName = Long.toString(crc32(getFullPath())) + "." + getBackupJob() + ".lda";
				}
				else if ("LC".equals(getType()))
				{
					hashedName = Long.toString(crc32(getFullPath())) + "." + getBackupJob() + ".lch";
				}
				else
				{
					hashedName = Long.toString(crc32(getFullPath()));
				}
			}

			bw.write(toXmlAttribute("NAM", hashedName));

			bw.write(toXmlAttribute("TYP", getType()));
			bw.write(toXmlAttribute("BKJ", getBackupJob()));

			if (isDir())
			{
				// For directories, HAS is BackupSet.initIndex of the client path plus the dir
				// name's suffix from its first dot, if any.
				String dirName = "";

				if (getFile() != null)
				{
					dirName = getFile().getName();
				}
				else
				{
					dirName = hashedName;
				}
				if (dirName.indexOf(".") == -1)
				{

					bw.write(toXmlAttribute("HAS", BackupSet.initIndex(getFullPath())));
				}
				else
				{
					String exts = dirName.substring(dirName.indexOf("."), dirName.length());

					bw.write(toXmlAttribute("HAS", BackupSet.initIndex(getFullPath()) + exts));
				}
			}

			if (withAttribute)
			{
				// only output other attributes when necessary
				bw.write(toXmlAttribute("LAM", getLastModified()));
				bw.write(toXmlAttribute("CRC", Long.toString(getChecksum())));
				bw.write(toXmlAttribute("CPT", getCrypto()));
				bw.write(toXmlAttribute("CPD", isCompleted() ? "T" : "F"));
				bw.write(toXmlAttribute("VER", getClientVersion()));
				bw.write(toXmlAttribute("SIZ", Long.toString(getFileSize())));
				bw.write(toXmlAttribute("OFS", Long.toString(getOriginalFileSize())));
				bw.write(toXmlAttribute("NDM", Integer.toString(getNumOfDeltaMade())));
				bw.write(toXmlAttribute("DBS", Integer.toString(getDeltaBlockSize())));
				bw.write(toXmlAttribute("FBJ", getFullBackupJob()));
				bw.write(toXmlAttribute("MID", getExMailId()));
				bw.write(toXmlAttribute("MFM", getExMailFrom()));
				bw.write(toXmlAttribute("MTO", getExMailTo()));
				bw.write(toXmlAttribute("MSJ", getExMailSubject()));
				bw.write(toXmlAttribute("MRD", getExMailRecievedDate()));
				bw.write(toXmlAttribute("MSD", getExMailSentDate()));
				bw.write(toXmlAttribute("PMN", getFilePermission()));
				bw.write(toXmlAttribute("EXT", getExtType()));
				bw.write(toXmlAttribute("AOS", getActualOrgFileSize()));
				bw.write(toXmlAttribute("ECK", getEncryptKey()));
				bw.write(toXmlAttribute("LFC", Long.toString(getLastBFSFileCheck())));
				bw.write(toXmlAttribute("LIC", Long.toString(getLastIntegrityCheck())));
				bw.write(toXmlAttribute("BST", Long.toString(getBackupStartTime())));
				bw.write(toXmlAttribute("IBJ", getInBackupJob()));
				bw.write(toXmlAttribute("CDP", cdp ? "T" : "F"));
				bw.write(toXmlAttribute("LCC", Long.toString(getLastCrcCheck())));
				String workingTarget = target;
				if (isLinkFile() || isLinkChecksumFile())
					workingTarget = BackupFileLink.toPortablePath(target);
				bw.write(toXmlAttribute("TAR", workingTarget));
				bw.write(toXmlAttribute("RL", getReverseLink()));
				bw.write(toXmlAttribute("EA", getExistAfter()));
				bw.write(toXmlAttribute("SLTYP", Integer.toString(getFileSystemObjectType())));
				bw.write(toXmlAttribute("SLTAR", getFileSystemObjectTargetPath()));
				bw.write(toXmlAttribute("SLTARTYP", Integer.toString(getFileSystemObjectTargetType())));
				bw.write(toXmlAttribute("SLTARC", getFileSystemObjectTargetCanonicalPath()));
				bw.write(toXmlAttribute("NBJ", getNextByJob()));
				bw.write(toXmlAttribute("EDN", getDisplayName()));
			}
			// Files, and directories with hasChilden true, end with "/>"; a directory with
			// hasChilden false is left open with ">".
			if (!isDir() || hasChilden)
			{
				bw.write("/>");
			}
			else
			{
				bw.write(">");
			}

		}
		finally
		{
			bw.close();
		}
	}

	/**
	 * @param key
	 * @param value
	 */
	private String toXmlAttribute(Object key, Object value)
	{
		// Values are escaped through StringUtil.escapeXml. A null value gives an empty attribute,
		// and a null key gives no text at all.
		if (key == null)
			return "";

		StringBuffer sb = new StringBuffer(100);

		sb.append(" ");
		sb.append(key.toString());
		sb.append("=\"");
		if (value != null)
		{
			sb.append(StringUtil.escapeXml(value.toString()));
		}
		sb.append("\"");
		return sb.toString();
	}

	public void setBSetPath(String path)
	{
		this.bSetPath = path;
	}

	public boolean isLinkFile()
	{
		return 7 == typeCode;
	}

	public boolean isLinkChecksumFile()
	{
		return 6 == typeCode;
	}

	public boolean isLink()
	{
		return isLinkFile() || isLinkChecksumFile();
	}

	/** The type-code form of isLink (index rows carry only the type code). */
	public static boolean isLink(byte typeCode)
	{
		return 7 == typeCode || 6 == typeCode;
	}

	/** The path form of isRecord: record files have paths starting with "$". */
	public static boolean isRecord(String fullPath)
	{
		return fullPath != null && fullPath.startsWith("$");
	}

	public boolean isLinkTarget()
	{
		return !"".equals(reverseLink);
	}

	public boolean isLink2Full()
	{
		if (isLinkFile())
		{
			return "F".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isLink2Delta()
	{
		if (isLinkFile())
		{
			return "D".equals(target.substring(target.length() - 1)) || "I".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isLink2DiffDelta()
	{
		if (isLinkFile())
		{
			return "D".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isLink2IncDelta()
	{
		if (isLinkFile())
		{
			return "I".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isLink2FullChecksum()
	{
		if (isLinkChecksumFile())
		{
			return "C".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isLink2DeltaChecksum()
	{
		if (isLinkChecksumFile())
		{
			// CD needs the last two characters of the target.
			return "CD".equals(target.substring(target.length() - 2));
		}
		return false;
	}

	/**
	 * The object-type test of {@link #isFileSystemObject()} on a stored type byte alone (no junction
	 * target to check): types 0, 2, -1 and 19 are not file system objects (009 BackupInfoDB.insertFile).
	 */
	public static boolean isFileSystemObject(byte fileSystemObjectType)
	{
		return fileSystemObjectType != 0 && fileSystemObjectType != 2 && fileSystemObjectType != -1
				&& fileSystemObjectType != 19;
	}

	public boolean isFileSystemObject()
	{
		// Besides the excluded codes, a directory whose target is a volume GUID path
		// (isIncorrectJunction) is not counted.
		if (fileSystemObjectType == 0
				|| fileSystemObjectType == 2
				|| fileSystemObjectType == -1
				|| fileSystemObjectType == 19)
		{
			return false;
		}
		if (isIncorrectJunction())
		{
			return false;
		}
		return true;
	}

	public boolean isIncorrectJunction()
	{
		if (this.typeCode == 0 && fileSystemObjectTargetPath.startsWith("Volume") && VOLUME_GUID_PATTERN.matcher(fileSystemObjectTargetPath).matches())
		{
			return true;
		}
		return false;
	}

	public boolean isFileSystemObjectToDir()
	{
		return isFileSystemObject() && fileSystemObjectTargetType == 0;
	}

	public boolean isFileSystemObjectToNonDir()
	{
		return isFileSystemObject() && fileSystemObjectTargetType != 0;
	}

	/**
	 * Whether the stored object type is a Unix named pipe (NativeFile.NIX_NAMED_PIPE_TYPE, the
	 * type FileUtil.setNamedPipe recreates on restore).
	 */
	public boolean isNamedPipe()
	{
		return fileSystemObjectType == com.ixdaria.ani.util.NativeFile.NIX_NAMED_PIPE_TYPE;
	}

	/**
	 * Whether this is an MSSQL partial file: its name carries the GUID suffix that
	 * MssqlBackupManager.getBaseName strips (the base file itself has no suffix).
	 */
	public boolean isMSSQLPartialFile()
	{
		String sName = getName();
		return sName != null && !com.ixdaria.afc.microsoft.MssqlBackupManager.getBaseName(sName).equals(sName);
	}

	public boolean isEncryptedRaf()
	{
		// Rebuilds CryptoSettings from the flags on every call and returns whether they report
		// bypass.
		CryptoSettings cs = new CryptoSettings();
		cs.applyFlags(new Long(crypto).toString());
		return cs.isBypass();
	}

	public boolean hasPhysicalFileCfs()
	{
		// False for directories, both link codes and file system objects.
		return 0 != typeCode && 6 != typeCode && 7 != typeCode && !isFileSystemObject();
	}

	public boolean shouldCheckCRC()
	{
		return isFile() && !isFileSystemObject();
	}

	public void setLFS(FileStorage lfs)
	{
		fileCache = lfs;
	}

	// converts the path to the local file separator
	private static String toLocalSeparator(String strpath)
	{
		// null passes through. Example: on a backslash platform "a/b" becomes "a\b"; elsewhere
		// backslashes become slashes.
		if (strpath == null)
			return null;
		if (File.separator.equals("\\"))
		{
			return StringUtil.StringReplace(strpath, "/", "\\");
		}
		else
		{
			return StringUtil.StringReplace(strpath, "\\", "/");
		}
	}

	public String getNextByJob()
	{
		return decodeBackupJob(nextByJob);
	}

	public void setNextByJob(String nextByJob)
	{
		// Throws RuntimeException for a string that encodeBackupJob rejects; "-1" or "" store -1.
		this.nextByJob = encodeBackupJob(nextByJob);

		return;
	}

	/**
	 * To determine whether a backupfile is belongs to temporary type
	 *
	 * @return true if the backupFile is a temporary
	 */
	public boolean isTmpFile()
	{
		return 8 == typeCode || 11 == typeCode || 12 == typeCode || 9 == typeCode || 10 == typeCode;
	}

	public boolean shouldBeListed()
	{
		// An entry whose existAfter equals the far-future sentinel job is left out of listings; ""
		// and real jobs are listed.
		return !"9999-01-01-00-00-00".equals(getExistAfter());
	}

	public boolean isLinkFileExt()
	{
		String extension = getExtension();
		if (".lda".equals(extension))
		{
			return true;
		}
		return false;
	}

	public boolean isLinkChksumFileExt()
	{
		String extension = getExtension();
		if (".lch".equals(extension))
		{
			return true;
		}
		return false;
	}

	/**
	 * The chunk list as the sqlite index keeps it in the file table's chunk_info column: per chunk
	 * its start (8 bytes) and length (4 bytes), big-endian, as the record form above writes them,
	 * then its block's shrink count (1 byte). A null or empty list gives an empty array.
	 */
	public static byte[] writeChunkInfo(List<ChunkInfo> chunks)
	{
		// Example: two chunks give a 26-byte array.
		int n = chunks == null ? 0 : chunks.size();
		byte[] data = new byte[n * 13];
		int pos = 0;
		for (int i = 0; i < n; i++)
		{
			ChunkInfo info = chunks.get(i);
			pos = com.ixdaria.afc.util.ByteUtil.write(info.start, data, pos);
			pos = com.ixdaria.afc.util.ByteUtil.write(info.length, data, pos);
			pos = com.ixdaria.afc.util.ByteUtil.write(info.shrinkCount, data, pos);
		}
		return data;
	}

	/**
	 * Reads count chunks of the writeChunkInfo form from data at offset into chunks (fewer when
	 * the data ends first; none for null data) and returns the offset after the last one read.
	 */
	public static int parseChunkInfo(byte[] data, int offset, int count, List<ChunkInfo> chunks)
	{
		// Example: 30 bytes of data, offset 0 and count 3 read two chunks (at 0 and 13) and return
		// 26, since 26 + 13 exceeds 30.
		for (int i = 0; data != null && i < count && offset + 13 <= data.length; i++)
		{
			long start = NumberUtil.readLong(data, offset, true);
			int length = NumberUtil.readInt(data, offset + 8, true);
			chunks.add(new ChunkInfo(start, length, data[offset + 12]));
			offset += 13;
		}
		return offset;
	}

	public ArrayList<ChunkInfo> getChunks()
	{
		// Returns the live list, so changes to it reach the next write.
		return chunks;
	}

	/**
	 * @param chunks
	 */
	public void setChunks(ArrayList<ChunkInfo> chunks)
	{
		this.chunks = chunks;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}

	public void setBlockSeq(int blockSeq)
	{
		this.blockSeq = blockSeq;
	}

	public int getBlockStart()
	{
		return blockStart;
	}

	public void setBlockStart(int blockStart)
	{
		this.blockStart = blockStart;
	}

	public int getBlockLength()
	{
		return blockLength;
	}

	public void setBlockLength(int blockLength)
	{
		this.blockLength = blockLength;
	}

	public ArrayList<SharedBlockInfo> getBackupBlockInfos()
	{
		return backupBlockInfos;
	}

	public void setBackupBlockInfos(ArrayList<SharedBlockInfo> backupBlockInfos)
	{
		this.backupBlockInfos = backupBlockInfos;
	}

	/*
	 * Record file has '$' at the start of its path
	 */
	public boolean isRecord()
	{
		return fullPath.startsWith("$");
	}

	/*
	 * Record file other than the job attributes
	 */
	public boolean isBlockCatalog()
	{
		return isRecord() && !isJobAttributes();
	}

	public boolean isJobAttributes()
	{
		return fullPath.equals("$JOB_ATTRIBUTES");
	}

	public boolean isBlockData()
	{
		return blockSeq > -1;
	}

	public boolean isSharedBlock()
	{
		return blockLength != -1 && isBlockData();
	}

	/**
	 * An IFDv3 file whose data sits in a shared block (007/008 PolicyExecutor, 007 RequestGenerator).
	 */
	public boolean isIFDv3SharedBlock()
	{
		return isIFDv3() && isSharedBlock();
	}

	public void setBackupBlockDelete(int start, boolean isDelete)
	{
		// Binary search for existing block start
		int index = RepBSetList.binarySearch(new SharedBlockInfo(start), backupBlockInfos, 0, backupBlockInfos.size() - 1, blockInfoComparator);
		// A block that is not found leaves both the flag and the count as they are.
		if (index < 0)
			return;
		// The found block is flagged, and the deleted count grows by one.
		backupBlockInfos.get(index).setDeleted(isDelete);
		sharedBlockDeleteCount++;
	}

	public boolean isSharedBlocksEmpty()
	{
		// An empty list gives true, since the count then matches 0.
		return sharedBlockDeleteCount == backupBlockInfos.size();
	}

	/** The shared block info of the block starting at start; null when the file lists no such block. */
	public SharedBlockInfo getSharedBlockInfo(int start)
	{
		int index = RepBSetList.binarySearch(new SharedBlockInfo(start), backupBlockInfos, 0, backupBlockInfos.size() - 1, blockInfoComparator);
		return index < 0 ? null : backupBlockInfos.get(index);
	}

	/** Drops every shared block info and the deleted count; returns the new, empty list. */
	public ArrayList<SharedBlockInfo> resetSharedBlockInfos()
	{
		backupBlockInfos = new ArrayList<SharedBlockInfo>();
		sharedBlockDeleteCount = 0;
		return backupBlockInfos;
	}

	/**
	 * Adds a shared block info at its place in start order (the order the lookups search in). A block
	 * already listed stays as it is; null adds nothing.
	 */
	public void insertSharedBlockInfo(SharedBlockInfo info)
	{
		if (info == null)
			return;
		// Example: with starts [10, 30] and a new 20, binarySearch returns -2, so the info goes in
		// at index 1. An info already deleted raises the count.
		int index = java.util.Collections.binarySearch(backupBlockInfos, info, blockInfoComparator);
		if (index >= 0)
			return;
		backupBlockInfos.add(-(index + 1), info);
		if (info.isDeleted())
			sharedBlockDeleteCount++;
	}

	public String getQuotaInfo()
	{
		if (quotaInfo == null)
			return "";
		return quotaInfo;
	}

	/**
	 * @param quotaInfo
	 *            the quotaInfo to set
	 */
	public void setQuotaInfo(String quotaInfo)
	{
		this.quotaInfo = quotaInfo == null ? "" : quotaInfo;
	}

	public boolean isV6Migrated()
	{
		return v6Migrated;
	}

	public void setV6Migrated(boolean v6Migrated)
	{
		this.v6Migrated = v6Migrated;
	}

	/**
	 * To get dir hash by parsing the file path
	 *
	 * @param file
	 *            File object for the current file
	 * @return returns 32 bit integer
	 */
	public static int getDirHash(File file) throws DirHashException
	{
		// Reads the four 0xNN directory names above the file, the top one as the high byte:
		// .../0x12/0x34/0x56/0x78/f gives 0x12345678. A file directly under root gives -1. A
		// parent path that does not match HASHED_DIR_PATTERN throws DirHashException.
		String logPrefix = "[Files2Blocks.getDirHash] ";
		// first determine whether file is under a valid dir
		String parentPath = file.getParent();

		if (!BackupFileSetOwner.HASHED_DIR_PATTERN.matcher(parentPath).matches())
		{
			throw new DirHashException(MessageFormat.format(logPrefix + "Failed to obtain DirHash from path, {0}", file));
		}

		int dirHash = -1;
		try
		{
			File f = file.getParentFile();
			String f1 = f.getName();
			if (!"root".equals(f1))
			{
				f = f.getParentFile();
				String f2 = f.getName();
				f = f.getParentFile();
				String f3 = f.getName();
				f = f.getParentFile();
				String f4 = f.getName();
				int dirHashDir3 = parseHexPart(f4);
				int dirHashDir2 = parseHexPart(f3);
				int dirHashDir1 = parseHexPart(f2);
				int dirHashDir0 = parseHexPart(f1);

				// A top byte of 0x80 or more makes the result negative; for example,
				// 0xFF/0x00/0x00/0x01 gives -16777215.
				dirHash = ((dirHashDir3 << 24) | (dirHashDir2 << 16) | (dirHashDir1 << 8) | dirHashDir0);

			}

		}
		catch (NumberFormatException e)
		{
			throw new DirHashException(MessageFormat.format(logPrefix + "Failed to obtain DirHash from path, {0}", file), e);
		}

		return dirHash;

	}

	/**
	 * To get file hash by parsing the file name
	 *
	 * @param file
	 *            File object for the current file
	 * @return returns 32 bit integer
	 */
	public static int getFileHash(File file) throws MigrateFileException
	{
		String logPrefix = "[Files2Blocks.getFileHash] ";
		String fileName = file.getName();
		try
		{
			// Parses the name up to the first dot as a long and keeps its low 32 bits, so
			// "4294967295.job.del" gives -1. A CRC32 name above Integer.MAX_VALUE therefore comes
			// back negative.
			int fileHash = -1;
			int sep;
			if ((sep = fileName.indexOf(".")) != -1)
				fileHash = (int)Long.parseLong(fileName.substring(0, sep));
			else
				fileHash = (int)Long.parseLong(fileName);
			return fileHash;
		}
		catch (NumberFormatException e)
		{
			throw new MigrateFileException(MessageFormat.format(logPrefix + "Failed to obtain FileHash from path, {0}", file), e);
		}
	}

	private static int parseHexPart(String hexPart)
	{
		// Exactly "0x" plus two characters; the hex parse may still throw NumberFormatException,
		// which getDirHash wraps.
		if (!hexPart.startsWith("0x") || hexPart.length() != 4)
		{
			throw new IllegalArgumentException();
		}
		return Integer.parseInt(hexPart.substring(2), 16);
	}

	/**
	 * To identify whether the backup file has the v6 data in v7 format
	 *
	 * @return boolean v6DataInV7Format
	 */
	public boolean isV6DataInV7Format()
	{
		return v6DataInV7Format;
	}

	/**
	 * To set whether the backup file has the v6 data in v7 format
	 *
	 * @param v6DataInV7Format
	 */
	public void setV6DataInV7Format(boolean v6DataInV7Format)
	{
		this.v6DataInV7Format = v6DataInV7Format;
	}

	/**
	 * Whether the blocks of this file are filed in the new block-group hash folders (the chunk number
	 * moves the folder too: CloudFileSystem.getHashDirNumber). The client writes that layout only
	 * (008 ShrinkFileInfoList.isNewBlockGroup), so a file is in it unless marked otherwise; the index
	 * keeps the bit per block (FileChunk/BlockInfo supportBlockEncrypt, passed as the new-block-group
	 * flag to buildPhysicalPath).
	 */
	private boolean newBlockGroup = true;

	public boolean isNewBlockGroup()
	{
		return newBlockGroup;
	}

	public void setNewBlockGroup(boolean newBlockGroup)
	{
		this.newBlockGroup = newBlockGroup;
	}

	/**
	 * The shrink count of the block file of chunk index (its ChunkInfo's; the v10 form, as the
	 * flattened BackupFile2.getShrinkCount): IFDv3 entries keep it per chunk record and throw;
	 * migrated v6 data not in v7 format has none and reports 0.
	 */
	public byte getShrinkCount(int index)
	{
		if (isIFDv3())
		{
			throw new RuntimeException("Shrink count can only be acquired by chunk in IFDv3 data");
		}
		if (isV6Migrated() && !isV6DataInV7Format())
		{
			return 0;
		}
		// index must lie within chunks, or the call throws IndexOutOfBoundsException.
		return chunks.get(index).getShrinkCount();
	}

	/**
	 * To identify whether the backup file is in dummy job of migration
	 *
	 * @return boolean inMigrateDummyJob
	 */
	public boolean isInMigrateDummyJob()
	{
		return inMigrateDummyJob;
	}

	/**
	 * To set whether the backup file is in dummy job of migration
	 *
	 * @param inMigrateDummyJob
	 */
	public void setInMigrateDummyJob(boolean inMigrateDummyJob)
	{
		this.inMigrateDummyJob = inMigrateDummyJob;
	}

	public V6DataPath getV6DataNotInHashedDir()
	{
		// null when no out-of-tree path is recorded; the name is passed along as stored.
		if (v6DataNotInHashedDirPath == null || "".equals(v6DataNotInHashedDirPath))
		{
			return null;
		}
		else
		{
			return new V6DataPath(v6DataNotInHashedDirPath, v6DataNotInHashedDirName);
		}
	}

	public void setPathOfV6DataNotInHashedDir(String path, String fileName)
	{
		this.v6DataNotInHashedDirPath = path;
		this.v6DataNotInHashedDirName = fileName;
	}

	public short getVersion()
	{
		return version;
	}

	public void setVersion(short version)
	{
		this.version = version;
	}

	// v10 index fields (the file table's columns of the same names); the restore and index code
	// reads them under these names.
	private long fileID = 0;
	/**
	 * null when the entry refers to no block.
	 */
	private Long blockID = null;
	private Long dataID = null; // the IFDv3 data entry the file refers to
	private String indexKey = "";
	private String indexLink = "";
	// -1: not loaded from the index (the index resolves the parent dir and permission ids from the path then)
	private int indexParentDirID = -1;
	private int permissionID = -1;
	private String siteID = "";
	private String listID = "";
	private String itemID = "";
	private String changeToken = "";
	private long changeTime = 0;
	private String exMailCCs = "";
	private String exMailBCCs = "";
	private long rawFileChecksumValue = 0;
	private long latestBackupJobCode = 0;
	private long actualCompressedFileSize = 0;
	private boolean ifdv3Migrated = false;
	private String preview = "";
	private long dedupeDataSize = 0;
	private long dedupeOriginalSize = 0;
	private long zeroDataSize = 0; // the part of the data stored as zero (sparse) chunks
	private boolean dedupSizeUpdated = false; // the dedupe sizes above are final for this job
	private long uploadSize = 0; // bytes uploaded for this file in this job
	private IRestoreDrillConstants.Status restoreDrillStatus = IRestoreDrillConstants.Status.UNKNOWN;
	private IRestoreDrillConstants.StatusReason restoreDrillStatusReason = IRestoreDrillConstants.StatusReason.UNKNOWN;
	private long restoreDrillJob = 0;

	/**
	 * Called from copyAttributes; copies all 27 fields of this group. None of them is in the
	 * record, header or XML forms, so they live only in the object and its copies.
	 */
	private void copyIndexFields(BackupFile old)
	{
		fileID = old.fileID; blockID = old.blockID; dataID = old.dataID; indexKey = old.indexKey; indexLink = old.indexLink;
		indexParentDirID = old.indexParentDirID; permissionID = old.permissionID; siteID = old.siteID; listID = old.listID;
		itemID = old.itemID; changeToken = old.changeToken; changeTime = old.changeTime; exMailCCs = old.exMailCCs;
		exMailBCCs = old.exMailBCCs; rawFileChecksumValue = old.rawFileChecksumValue; latestBackupJobCode = old.latestBackupJobCode;
		actualCompressedFileSize = old.actualCompressedFileSize; ifdv3Migrated = old.ifdv3Migrated; preview = old.preview;
		dedupeDataSize = old.dedupeDataSize; dedupeOriginalSize = old.dedupeOriginalSize;
		zeroDataSize = old.zeroDataSize; dedupSizeUpdated = old.dedupSizeUpdated; uploadSize = old.uploadSize;
		restoreDrillStatus = old.restoreDrillStatus; restoreDrillStatusReason = old.restoreDrillStatusReason; restoreDrillJob = old.restoreDrillJob;
	}

	public long getFileID() { return fileID; }
	public void setFileID(long fileID) { this.fileID = fileID; }
	public Long getBlockID() { return blockID; }
	public void setBlockID(Long blockID) { this.blockID = blockID; }
	public Long getDataID() { return dataID; }
	/** Sets the IFDv3 data entry (its chunk ID) the file refers to (BackupFileTask.backupGwsDoc). */
	public void setDataID(Long dataID) { this.dataID = dataID; }
	/** An IFDv3 file refers to an IFDv3 data entry. */
	public boolean isIFDv3() { return dataID != null; }
	public boolean isIFDv3Migrated() { return ifdv3Migrated; }
	public void setIFDv3Migrated(boolean migrated) { ifdv3Migrated = migrated; }
	/** This file's key in the sqlite index (its in-backup job, type, path and backup job), built afresh from its fields. */
	public IBptree$IKey rebuildKey() { return new com.ixdaria.afc.bfs.cloud.BackupFileKey$Database(getInBackupJob(), this); }
	public String getIndexKey() { return indexKey; }
	public void setIndexKey(String indexKey) { this.indexKey = indexKey; }
	public String getIndexLink() { return indexLink; }
	public void setIndexLink(String indexLink) { this.indexLink = indexLink; }
	public int getIndexParentDirID() { return indexParentDirID; }
	public void setIndexParentDirID(int indexParentDirID) { this.indexParentDirID = indexParentDirID; }
	public int getPermissionID() { return permissionID; }
	public String getSiteID() { return siteID; }
	public void setSiteID(String siteID) { this.siteID = siteID; }
	public String getListID() { return listID; }
	public void setListID(String listID) { this.listID = listID; }
	public String getItemID() { return itemID; }
	public void setItemID(String itemID) { this.itemID = itemID; }
	public String getChangeToken() { return changeToken; }
	public long getChangeTime() { return changeTime; }
	public void setChangeTime(long changeTime) { this.changeTime = changeTime; }
	public String getExMailCCs() { return exMailCCs; }
	public void setExMailCCs(String exMailCCs) { this.exMailCCs = exMailCCs; }
	public String getExMailBCCs() { return exMailBCCs; }
	public void setExMailBCCs(String exMailBCCs) { this.exMailBCCs = exMailBCCs; }
	public String getExMailReceivedDate() { return getExMailRecievedDate(); }
	public void setExMailReceivedDate(String date) { setExMailRecievedDate(date); }
	public String getMailID() { return getExMailId(); }
	public String getMailClass() { return getExMailClass(); }
	public String getMailFrom() { return getExMailFrom(); }
	public String getMailTo() { return getExMailTo(); }
	public String getMailReceivedDate() { return getExMailRecievedDate(); }
	public boolean isDirectory() { return isDir(); }
	public long getRawFileChecksumValue() { return rawFileChecksumValue; }
	public void setRawFileChecksumValue(long value) { rawFileChecksumValue = value; }
	/**
	 * latestBackupJobCode defaults to 0, which decodes as Current.
	 */
	public long getLongLatestBackupJob() { return latestBackupJobCode; }
	public String getLatestBackupJob() { return decodeBackupJob(latestBackupJobCode); }
	public void setLatestBackupJob(String latestBackupJob) { latestBackupJobCode = encodeBackupJob(latestBackupJob); }
	public long getActualCompressedFileSize() { return actualCompressedFileSize; }
	public void setActualCompressedFileSize(long size) { actualCompressedFileSize = size; }
	public String getPreview() { return preview; }
	public void setPreview(String preview) { this.preview = preview; }
	public long getDedupeDataSize() { return dedupeDataSize; }
	public void setDedupeDataSize(long size) { dedupeDataSize = size; }
	public long getDedupeOriginalSize() { return dedupeOriginalSize; }
	public void setDedupeOriginalSize(long size) { dedupeOriginalSize = size; }
	public long getZeroDataSize() { return zeroDataSize; }
	public void setZeroDataSize(long size) { zeroDataSize = size; }
	public boolean isDedupSizeUpdated() { return dedupSizeUpdated; }
	public void setDedupSizeUpdated(boolean updated) { dedupSizeUpdated = updated; }
	public long getUploadSize() { return uploadSize; }
	public void setUploadSize(long size) { uploadSize = size; }
	public IRestoreDrillConstants.Status getRestoreDrillStatus() { return restoreDrillStatus; }
	public void setRestoreDrillStatus(IRestoreDrillConstants.Status status) { restoreDrillStatus = status; }
	public IRestoreDrillConstants.StatusReason getRestoreDrillStatusReason() { return restoreDrillStatusReason; }
	public void setRestoreDrillStatusReason(IRestoreDrillConstants.StatusReason reason) { restoreDrillStatusReason = reason; }
	public long getRestoreDrillJob() { return restoreDrillJob; }
	public void setRestoreDrillJob(long job) { restoreDrillJob = job; }
	public long getLongCrypto() { return crypto; }
	public long getCryptoLong() { return crypto; }
	public long getLongNextByJob() { return nextByJob; }
	public int getNumOfDeletedSharedBlocks() { return sharedBlockDeleteCount; }
	/** A delta config file: type "DC" (TYPE_NAMES). */
	public boolean isDeltaConfigFile() { return 13 == typeCode; }
	/** A link to a delta config file: type "LDC" (TYPE_NAMES). */
	public boolean isLinkDeltaConfigFile() { return 14 == typeCode; }
	/** A Teams group: type "GRP" (TYPE_NAMES). */
	public boolean isTeamsGroup() { return 15 == typeCode; }
	/** A Teams channel: type "CHL" (TYPE_NAMES). */
	public boolean isTeamsChannel() { return 16 == typeCode; }
	/** A Teams chat: type "CHT" (TYPE_NAMES). */
	public boolean isUserTeamsChatRoom() { return 17 == typeCode; }
	public void setChangeToken(String changeToken) { this.changeToken = changeToken; }
	/** Back to the field defaults: no target path, canonical path or target type. */
	public void clearFileSystemObjectTargetSettings() { fileSystemObjectTargetPath = ""; fileSystemObjectTargetCanonicalPath = ""; fileSystemObjectTargetType = -1; }

	/**
	 * Whether bf may be an incomplete backup, so that isIncompleteFile applies to it: a full
	 * (non-delta) IFDv2 data file of a backup set that reads its files from a file system ("FILE")
	 * or from a cloud drive ("Cloud File", with its source type given). For those the backup task
	 * records the source file's size at backup time (the actual original size) beside the size of
	 * the data it stored. Folders, links, checksum and delta files, IFDv3 files and the items of
	 * mail (exchangeMailMode: any mode), database and application sets are not checked. The last
	 * two arguments (null and a flag in both callers, the restore drill and the change check) take
	 * no part in the rule.
	 */
	public static boolean isCheckIncompleteFile(BackupFile bf, String backupSetType, String exchangeMailMode, String cloudFileSourceType, Object source, boolean drill)
	{
		// A null bf, any type other than full (code 2) and IFDv3 entries are never checked.
		if (bf == null || !bf.isFullBackupFile() || bf.isIFDv3())
			return false;
		if ("FILE".equals(backupSetType))
			return true;
		return "Cloud File".equals(backupSetType) && cloudFileSourceType != null && !cloudFileSourceType.isEmpty();
	}

	/**
	 * Whether the data stored for bf is shorter than the source file was when it was backed up:
	 * its original size is below the recorded actual original size (-1: none recorded, never
	 * incomplete).
	 */
	public static boolean isIncompleteFile(BackupFile bf)
	{
		// Example: a recorded size of 1000 with a stored original size of 800 is incomplete; a
		// recorded 0 or -1 never is.
		return bf != null && bf.actualOrgFileSize > 0 && bf.getOriginalFileSize() < bf.actualOrgFileSize;
	}
}
