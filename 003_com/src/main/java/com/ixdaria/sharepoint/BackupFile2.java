/*
 * Holds the metadata of one backed-up entry (directory, file, link or message, picked by its type
 * code) and moves it between three forms: a versioned binary record (write and parse2), a
 * key/value attribute header stored beside a data file (save and loadAttributes), and in-memory
 * copies (copy constructor, copyFrom, copyRemainingFrom). Backup jobs are kept as 14-digit longs
 * with a few zero or negative sentinels, and formatBackupJob and parseBackupJob turn them to and
 * from dashed names such as "Current". The storage location is held both as a File and as rootDir,
 * relativePath and fileName, which resolveFile and setFile derive from each other. Chunk and block
 * lists are synchronized lists that iterating code locks, and completedChunks must stay in step
 * with the completed flags in chunkInfos.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.io.DestinationConfig;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;

import java.io.DataOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.zip.CRC32;

import lombok.SneakyThrows;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;

/**
 * Row type for the index: the key, sort and path contracts it implements are served by comparer,
 * newReader and the path getters further down.
 */
public class BackupFile2 extends SimpleRow implements KeyedBlockRef, SortKey, DeltaConstants, FilterListContract, PathEntry,
		BackupFileKey, SchemaColumns, Serializable
{
	/**
	 * Shared comparator behind hashCode, equals, compareWith and compareTo, so two objects are
	 * equal here when it orders them as 0, not when all their fields match.
	 */
	public static final BackupFileComparator comparer = new BackupFileComparator();
	public static final BackupFileComparator lenientComparer = new BackupFileComparator(false);
	private static final SecureRandom random = new SecureRandom();
	public static final Comparator pathComparator = new PathComparator();
	public static final Comparator jobComparator = new JobComparator();
	/**
	 * Used by setChunkFlag to binary-search chunkInfos for a block index.
	 */
	public static final Comparator blockComparator = new BlockInfoSearchComparator();

	/**
	 * Used by addChunkInfo to re-sort chunkInfos after every insert.
	 */
	private static final Comparator chunkComparator = new BlockInfoSortComparator();

	/**
	 * Per instance, so save writes the value loaded for this file.
	 */
	private transient String clientVersion = "400";

	// Attributes
	private FileSystem fileSystem;
	/**
	 * May be null; getFile rebuilds it from rootDir, relativePath and fileName whenever rootDir is
	 * non-empty, and save and loadAttributes do nothing while it stays null.
	 */
	private File file = null;
	/**
	 * Full client-side path; resolveFile derives relativePath from its parent and getDisplayPath
	 * falls back to its last name.
	 */
	protected String clientPath = "";
	private EmailInfo emailInfo = null;
	/**
	 * Index into BACKUP_FILE_TYPES; 0 is a directory, and the is* methods below test other codes
	 * such as 2 (partial), 1 and 3 (archive), 4 and 5 (link) and 8 to 12 (message).
	 */
	protected byte type = 0;
	/**
	 * Job as a 14-digit number or a sentinel (0 Current, -1 none, -2 Dummy, -3 ALL); getJob
	 * formats it through formatBackupJob.
	 */
	protected long backupJob = 0L;
	/**
	 * -1 means unknown; getLastTime and getLastTimeString report it as 0.
	 */
	private long lastBackupTime = -1L;
	private long checksum = -1L;
	/**
	 * The default equals the 1536 that FileHeader3 is given and that isChecksumCorrect skips, so
	 * getDataSize of a fresh object is 0.
	 */
	private long size = 1536L;
	private long originalSize = -1L;
	private long extSize = 0L;
	private long actualOrgSize = 0L;
	/**
	 * -1 means unset; getCryptoString reports it as "0" and isSystemEntry requires it.
	 */
	private long crypto = -1L;
	private long extraTime = 0L;
	private String extraTag = "";
	private long extraNumber = 0L;
	private boolean complete = false;
	private boolean checkFlag = true;

	private int dno = -1;
	private int dbz = -1;

	/**
	 * In-backup job, same encoding as backupJob; newReader passes this raw value as the key
	 * reader's first argument.
	 */
	private long inBackupJob = 0L;
	private long fullBackupJob = -1L;

	/**
	 * A separate code space from type: setOriginalType maps names to these codes and
	 * getOriginalType maps them back, throwing for any code it does not list.
	 */
	private byte originalType = 0;

	private String extType = "";

	private String encryptKey = "";

	private long fileLength;

	private long lastIntegrityCheck;
	private long backupByJob;
	private String filePermit = "";
	private String previewText = "";
	private boolean cdp;
	private long lastCrc;
	private boolean modified = false;
	private long lastRpsCrc;
	private boolean overwriteFlag = false;

	// directory attribute
	private String rootDir = "", relativePath = "", fileName = "";

	private String target = "";
	private String reverseLink = "";
	private String existAfter = "";

	private File cacheFile = null;

	/**
	 * -1 when unknown; parse2 sets 0 for directories before possibly reading the stored value.
	 */
	private byte fileSystemObjectType = -1;
	private String fsoTargetPath = "";
	private String fsoCanonicalPath = "";
	private byte fsoTargetType = -1;
	private String sequenceHint = "";

	/**
	 * Same job encoding as backupJob; -1 means none.
	 */
	private long nextByJob = -1L;
	private String edn = "";

	/**
	 * Chunk2 entries wrapped so single calls are synchronized; iteration and multi-step work must
	 * hold the list's own lock, as write does.
	 */
	private List chunks = Collections.synchronizedList(new ArrayList(16));

	/**
	 * Volatile block position; a blockSeqNo above -1 means the entry has a block (hasBlockIndex).
	 */
	private volatile int blockSeqNo = -1;
	private volatile int blockOffset = -1;
	private volatile int blockLength = -1;
	/**
	 * Number of chunkInfos entries flagged completed; setChunkFlag, addChunkInfo and
	 * resetChunkInfos keep it in step with the flags.
	 */
	private volatile int completedChunks = 0;
	/**
	 * BlockInfo entries, kept sorted by addChunkInfo so setChunkFlag can binary-search them.
	 */
	private List chunkInfos = Collections.synchronizedList(new ArrayList(128));
	private String note = "";
	private boolean v6Migrated = false;
	private boolean v6DataInV7Format = false;
	private String ownerName = "";
	private boolean ownerActive = false;
	private String ownerSid = "";
	// version is used to determine what attributes parse and save to disk.
	private short version = 10150;
	private long fromJob = -1L;
	private long serverJob = -1L;
	private String indexLink = "";
	/**
	 * Cached display path; null or empty falls back to the client path's name, and setClientPath
	 * and setSequenceHint clear it together with cachedCode.
	 */
	private String canonicalPath = null;
	private int cachedCode = -1;
	private int cachedSeq = -1;

	private long chunkSize = -1;

	private String attributeOne = "";

	private String attributeTwo = "";

	private String attributeThree = "";

	private String attributeFour = "";

	private boolean flagged = false;

	private long lastUpdateTime = 0L;

	/**
	 * null means no deleted job; write stores null as -1 and parse2 turns -1 back into null.
	 */
	private Long deletedJob = null;

	private long sessionTime = 0L;

	private long sizeAdjust = 0L;

	private long sizeUnused = 0L;
	// In-memory properties.
	private boolean dirty = false;
	private boolean pending = false;
	/**
	 * Receives a reverse-link validation failure from the internal constructor instead of throwing
	 * it.
	 */
	private Exception lastError = null;

	private String hashValue = null;

	/**
	 * null encoded as -1 in the record, the same way as deletedJob.
	 */
	private Long deletedBy = null;

	private Long restoreJob = null;

	/**
	 * setFileType and setFileCategory replace null with UNKNOWN, so through the setters these stay
	 * non-null.
	 */
	private BackupFileType fileType = BackupFileType.UNKNOWN;

	private FileCategory fileCategory = FileCategory.UNKNOWN;

	private long sizeHint = 0;

	private long pendingBytes = 0L;

	// {{ Constructor
	public BackupFile2()
	{
	}

	/**
	 * Copies through the superclass copy constructor and then copyFrom, so the chunk lists and
	 * email info of the new object are fresh copies.
	 */
	public BackupFile2(BackupFile2 that)
	{
		super(that);
		copyFrom(that);
	}

	/**
	 * Loads attributes from the header beside the given stored file, then derives the in-backup
	 * job from the directory layout; the version must be in 5500 to 10150 or setVersion throws
	 * before anything is read.
	 */
	public BackupFile2(File file, FileSystem fs, short version) throws IOException
	{
		fileSystem = fs;
		this.file = file;
		setVersion(version);

		// Read Attributes
		loadAttributes();

		// Example: for .../Current/0x0a/0x1b/f the loop climbs past 0x1b and 0x0a so parentName
		// becomes "Current" and inBackupJob 0; for .../X/root/f the directory above root, X, is
		// used.
		File dir = file.getParentFile();
		String parentName = "";
		if (dir.getName().equals("root"))
		{
			parentName = dir.getParentFile().getName();
		}
		else
		{
			// Only names of exactly four characters that start with 0x count as levels, so 0x1 or
			// 0x123 stops the climb.
			while (dir.getName().startsWith("0x") && dir.getName().length() == 4)
			{
				dir = dir.getParentFile();
			}
			parentName = dir.getName();
		}

		// An empty name leaves inBackupJob at its default 0; a name that is not a job makes
		// parseBackupJob throw RuntimeException.
		if (parentName.length() > 0)
		{
			setInBackupJob(parentName);
		}
	}

	/**
	 * Delegates with empty extra attributes and empty preview text.
	 */
	public BackupFile2(FileSystem fs, short version, String sType, String sBackupJob, String sClientPath, String sLastBackupTime,
			long lChecksum, String sCrypto, boolean bComplete, long lFileSize, long lOriginalSize, String sInBackupJob, int iDno, int iDbz,
			String sFullBackupJob, String sEmailId, String sEmailFrom, String sEmailTo, String sEmailSubject, String sMsgReceivedDate,
			String sMsgSentDate, String sEmailCc, String sEmailBcc, String sMsgClass, String sFilePermit, String sExtType, String sActualOrgSize,
			String sEncryptKey, long fileLength, long lastIntegrityCheck, long backupByJob, boolean isCdp, long lastCrc, String sEDN)
	{
		this(fs, version, sType, sBackupJob, sClientPath, sLastBackupTime, lChecksum, sCrypto, bComplete, lFileSize, lOriginalSize, sInBackupJob,
				iDno, iDbz, sFullBackupJob, sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
				sMsgClass, sFilePermit, sExtType, sActualOrgSize, sEncryptKey, fileLength, lastIntegrityCheck, backupByJob, isCdp, lastCrc, sEDN,
				"", "", "", "", "");
	}

	/**
	 * Same as the next constructor, with no file system.
	 */
	public BackupFile2(short version, String sType, String sBackupJob, String sClientPath, String sLastBackupTime, long lChecksum, String sCrypto,
			boolean bComplete, long lFileSize, long lOriginalSize, String sInBackupJob, int iDno, int iDbz, String sFullBackupJob,
			String sEmailId, String sEmailFrom, String sEmailTo, String sEmailSubject, String sMsgReceivedDate, String sMsgSentDate,
			String sEmailCc, String sEmailBcc, String sMsgClass, String sFilePermit, String sExtType, String sActualOrgSize, String sEncryptKey,
			long fileLength, long lastIntegrityCheck, long backupByJob, boolean isCdp, long lastCrc, String sEDN, String attributeOne,
			String attributeTwo, String attributeThree, String attributeFour, String previewText)
	{
		this(null, version, sType, sBackupJob, sClientPath, sLastBackupTime, lChecksum, sCrypto, bComplete, lFileSize, lOriginalSize, sInBackupJob,
				iDno, iDbz, sFullBackupJob, sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
				sMsgClass, sFilePermit, sExtType, sActualOrgSize, sEncryptKey, fileLength, lastIntegrityCheck, backupByJob, isCdp, lastCrc, sEDN,
				attributeOne, attributeTwo, attributeThree, attributeFour, previewText);
	}

	/**
	 * Supplies -1 for fromJob and an empty server job name, which setServerJob turns into -1.
	 */
	public BackupFile2(FileSystem fs, short version, String sType, String sBackupJob, String sClientPath, String sLastBackupTime, long lChecksum,
			String sCrypto, boolean bComplete, long lFileSize, long lOriginalSize, String sInBackupJob, int iDno, int iDbz, String sFullBackupJob,
			String sEmailId, String sEmailFrom, String sEmailTo, String sEmailSubject, String sMsgReceivedDate, String sMsgSentDate,
			String sEmailCc, String sEmailBcc, String sMsgClass, String sFilePermit, String sExtType, String sActualOrgSize, String sEncryptKey,
			long fileLength, long lastIntegrityCheck, long backupByJob, boolean isCdp, long lastCrc, String sEDN, String attributeOne,
			String attributeTwo, String attributeThree, String attributeFour, String previewText)
	{
		this(fs, version, sType, sBackupJob, sClientPath, sLastBackupTime, lChecksum, sCrypto, bComplete, lFileSize, lOriginalSize, sInBackupJob,
				iDno, iDbz, sFullBackupJob, sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
				sMsgClass, sFilePermit, sExtType, sActualOrgSize, sEncryptKey, fileLength, lastIntegrityCheck, backupByJob, isCdp, lastCrc, sEDN,
				-1L, "", attributeOne, attributeTwo, attributeThree, attributeFour, previewText);
	}

	/**
	 * Fills defaults for the link, path and FSO fields: empty strings, a null cache file, -1 type
	 * codes, checkFlag true and next-by-job "-1".
	 */
	public BackupFile2(FileSystem fs, short version, String sType, String sBackupJob, String sClientPath, String sLastBackupTime, long lChecksum,
			String sCrypto, boolean bComplete, long lFileSize, long lOriginalSize, String sInBackupJob, int iDno, int iDbz, String sFullBackupJob,
			String sEmailId, String sEmailFrom, String sEmailTo, String sEmailSubject, String sMsgReceivedDate, String sMsgSentDate,
			String sEmailCc, String sEmailBcc, String sMsgClass, String sFilePermit, String sExtType, String sActualOrgSize, String sEncryptKey,
			long fileLength, long lastIntegrityCheck, long backupByJob, boolean isCdp, long lastCrc, String sEDN, long fromJob, String serverJob,
			String attributeOne, String attributeTwo, String attributeThree, String attributeFour, String previewText)
	{
		this(fs, version, sType, sBackupJob, sClientPath, sLastBackupTime, lChecksum, sCrypto, bComplete, lFileSize, lOriginalSize, sInBackupJob,
				iDno, iDbz, sFullBackupJob, sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
				sMsgClass, sFilePermit, sExtType, sActualOrgSize, sEncryptKey, fileLength, lastIntegrityCheck, backupByJob, isCdp, lastCrc, sEDN,
				"", 0L, true, false, 0L, false, "", "", "", "", null, (byte) -1, "", "", (byte) -1, "", "-1", fromJob, serverJob, attributeOne,
				attributeTwo, attributeThree, attributeFour, previewText);
	}

	/**
	 * Most fields go through their setters, so string inputs are parsed: empty or unparsable time
	 * and crypto text become -1, and job names go through parseBackupJob, which throws
	 * RuntimeException for text that is not a job.
	 */
	public BackupFile2(FileSystem fs, short version, String sType, String sBackupJob, String sClientPath, String sLastBackupTime,
			long lChecksum, String sCrypto, boolean bComplete, long lFileSize, long lOriginalSize, String sInBackupJob, int iDno, int iDbz,
			String sFullBackupJob, String sEmailId, String sEmailFrom, String sEmailTo, String sEmailSubject, String sMsgReceivedDate,
			String sMsgSentDate, String sEmailCc, String sEmailBcc, String sMsgClass, String sFilePermit, String sExtType, String sActualOrgSize,
			String sEncryptKey, long fileLength, long lastIntegrityCheck, long backupByJob, boolean isCdp, long lastCrc, String sEDN,
			String extraTag, long extraNumber, boolean checkFlag, boolean modified, long rpsCrc, boolean overwriteFlag, String rootDir,
			String relativePath, String fileName, String existAfter, File cacheFile, byte fsoType, String fsoTargetPath,
			String fsoCanonicalPath, byte fsoTargetType, String sequenceHint, String nextByJob, long fromJob, String serverJob,
			String attributeOne, String attributeTwo, String attributeThree, String attributeFour, String previewText)
	{
		this.fileSystem = fs;
		setVersion(version);
		setTypeByName(sType);
		setJob(sBackupJob);

		this.clientPath = sClientPath;

		setLastTimeString(sLastBackupTime);

		this.checksum = lChecksum;

		setCrypto(sCrypto);

		this.complete = bComplete;

		this.size = lFileSize;

		this.originalSize = lOriginalSize;

		setInBackupJob(sInBackupJob);

		this.dno = iDno;
		this.dbz = iDbz;

		setFullBackupJob(sFullBackupJob);

		// Derived from the parsed type name; a name with no original-type mapping leaves
		// originalType at -1.
		setOriginalType(getTypeName());

		// Email info exists only when an email id is given; the other email arguments are dropped
		// otherwise.
		if (!(sEmailId == null || "".equals(sEmailId)))
		{
			emailInfo = new EmailInfo(sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
					sMsgClass);
		}
		else
		{
			emailInfo = null;
		}

		this.previewText = previewText;
		this.filePermit = sFilePermit;
		setExtType(sExtType);
		// Empty or unparsable actual size becomes -1, which getActualOrgSize reports as 0.
		setActualOrgSizeString(sActualOrgSize);

		this.encryptKey = sEncryptKey;

		this.fileLength = fileLength;

		this.lastIntegrityCheck = lastIntegrityCheck;

		this.backupByJob = backupByJob;

		this.cdp = isCdp;

		this.lastCrc = lastCrc;

		setEdn(sEDN);

		setExtraTag(extraTag);
		setExtraNumber(extraNumber);
		setCheckFlag(checkFlag);

		setModified(modified);

		setLastRpsCrc(rpsCrc);

		setOverwriteFlag(overwriteFlag);

		setRootDir(rootDir);

		setRelativePath(relativePath);

		setFileName(fileName);

		setExistAfter(existAfter);

		setCacheFile(cacheFile);

		setFileSystemObjectType(fsoType);
		setFsoTargetPath(fsoTargetPath);
		setFsoCanonicalPath(fsoCanonicalPath);
		setFsoTargetType(fsoTargetType);

		setSequenceHint(sequenceHint);

		setNextByJob(nextByJob);

		setFromJob(fromJob);
		setServerJob(serverJob);

		// Null extra attributes and preview become empty strings, replacing the raw previewText
		// assigned earlier, so later write calls see non-null values.
		setAttributeOne(attributeOne != null ? attributeOne : "");
		setAttributeTwo(attributeTwo != null ? attributeTwo : "");
		setAttributeThree(attributeThree != null ? attributeThree : "");
		setAttributeFour(attributeFour != null ? attributeFour : "");
		setPreviewText(previewText != null ? previewText : "");
		// extSize starts equal to the actual original size with -1 mapped to 0; for example an
		// sActualOrgSize of "" gives extSize 0.
		setExtSize(getActualOrgSize());
	}

	/**
	 * Internal constructor that takes every stored field as is.
	 */
	public BackupFile2(short version, byte type, long backupJob, String sClientPath, long lastBackupTime, long checksum, long crypto,
			boolean complete, String fileName, long lFileSize, long lOriginalSize, int dno, int dbz, long fullBackupJob, String sEmailId,
			String sEmailFrom, String sEmailTo, String sEmailSubject, String sMsgReceivedDate, String sMsgSentDate, String sEmailCc, String sEmailBcc,
			String sMsgClass, String filePermit, String extType, long lActualOrgSize, String encryptKey, long fileLength,
			long lastIntegrityCheck, long backupByJob, long inBackupJob, String relativePath, boolean cdp, long lastCrc, boolean modified,
			String target, String reverseLink, String existAfter, byte fsoType, String fsoTargetPath, byte fsoTargetType, String fsoCanonicalPath,
			String sequenceHint, long nextByJob, String edn, ArrayList chunks, int blockSeqNo, int blockOffset, int blockLength, int completedChunks,
			ArrayList chunkInfos, String note, boolean bV6Migrated, boolean bV6DataInV7Format, String ownerName, boolean ownerActive,
			String ownerSid, long fromJob, long serverJob, String indexLink, int cachedCode, String canonicalPath, int cachedSeq, long chunkSize,
			String attributeOne, String attributeTwo, String attributeThree, String attributeFour, long lastUpdateTime, long sessionTime,
			long extSize, boolean pending, Long deletedJob, String previewText, Long deletedBy, Long restoreJob, BackupFileType fileType,
			FileCategory fileCategory, long sizeHint)
	{
		// The version is checked first, so an out-of-range value throws before any field is set.
		setVersion(version);
		this.type = type;
		this.backupJob = backupJob;
		this.clientPath = sClientPath;
		this.lastBackupTime = lastBackupTime;
		this.checksum = checksum;
		this.crypto = crypto;
		this.complete = complete;
		this.fileName = fileName;
		this.size = lFileSize;
		this.originalSize = lOriginalSize;
		this.dno = dno;
		this.dbz = dbz;
		this.fullBackupJob = fullBackupJob;
		// The raw type code is copied as is rather than mapped through setOriginalType;
		// getOriginalType names only the codes it lists.
		this.originalType = type;
		this.filePermit = filePermit;
		this.extType = extType;
		this.actualOrgSize = lActualOrgSize;
		this.encryptKey = encryptKey;
		this.fileLength = fileLength;
		this.lastIntegrityCheck = lastIntegrityCheck;
		this.backupByJob = backupByJob;
		// Values of 10000000000000 or more, or negative ones, reset to 0; for example
		// 123456789012345 becomes 0.
		if (this.backupByJob >= 10000000000000L || this.backupByJob < 0)
		{
			this.backupByJob = 0;
		}
		this.inBackupJob = inBackupJob;
		// Separators become the platform's before the Current check below, which splits on them.
		this.relativePath = normalizeSeparators(relativePath);
		this.cdp = cdp;
		this.lastCrc = lastCrc;
		this.modified = modified;
		// Correct the in-backup-job name of a "Current" directory from its relative path
		if (this.relativePath != null && this.relativePath.length() > 0 && this.isDir()
				&& !this.relativePath.startsWith(this.getInBackupJob()) && this.getInBackupJob().equals("Current")
				&& this.getJob().equals("Current"))
		{
			// Looks for the platform separator first and then the other kind, so a path saved on
			// another platform still splits; an index of 0 or -1 leaves inBackupJob unchanged.
			// Example: relativePath 1234-56-78-90-12-34/sub sets inBackupJob to 12345678901234.
			int index = relativePath.indexOf(File.separator);
			if (index < 0)
			{
				if (File.separator.equals("\\"))
					index = relativePath.indexOf("/");
				else
					index = relativePath.indexOf("\\");
			}
			if (index > 0)
			{
				this.setInBackupJob(relativePath.substring(0, index));
			}
		}
		this.target = target;
		try
		{
			// A reverse link that fails validation is not stored: the field keeps its previous
			// value and the error goes to lastError.
			setReverseLink(reverseLink);
		}
		catch (BackupException e)
		{
			lastError = e;
		}
		this.existAfter = existAfter;
		this.fileSystemObjectType = fsoType;
		this.fsoTargetPath = fsoTargetPath;
		this.fsoTargetType = fsoTargetType;
		this.fsoCanonicalPath = fsoCanonicalPath;
		this.sequenceHint = sequenceHint;
		this.nextByJob = nextByJob;
		this.edn = edn;
		// A passed list is wrapped, not copied, so the wrapper is a view over the caller's list;
		// null keeps the empty default list.
		if (chunks != null)
			this.chunks = Collections.synchronizedList(chunks);
		this.blockSeqNo = blockSeqNo;
		this.blockOffset = blockOffset;
		this.blockLength = blockLength;
		this.completedChunks = completedChunks;
		if (chunkInfos != null)
			this.chunkInfos = Collections.synchronizedList(chunkInfos);
		// setNote maps null to an empty string.
		setNote(note);
		this.v6Migrated = bV6Migrated;
		this.v6DataInV7Format = bV6DataInV7Format;
		this.ownerName = ownerName;
		this.ownerActive = ownerActive;
		this.ownerSid = ownerSid;
		this.fromJob = fromJob;

		this.serverJob = serverJob;

		this.indexLink = indexLink;

		if (!(sEmailId == null || "".equals(sEmailId)))
		{
			emailInfo = new EmailInfo(sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
					sMsgClass);
		}
		else
		{
			emailInfo = null;
		}

		this.cachedCode = cachedCode;
		this.canonicalPath = canonicalPath;
		this.cachedSeq = cachedSeq;

		this.chunkSize = chunkSize;

		this.attributeOne = attributeOne != null ? attributeOne : "";
		this.attributeTwo = attributeTwo != null ? attributeTwo : "";
		this.attributeThree = attributeThree != null ? attributeThree : "";
		this.attributeFour = attributeFour != null ? attributeFour : "";

		this.lastUpdateTime = lastUpdateTime;
		this.deletedJob = deletedJob;
		this.sessionTime = sessionTime;
		this.extSize = extSize;
		this.pending = pending;
		this.previewText = previewText;
		this.deletedBy = deletedBy;
		this.restoreJob = restoreJob;
		this.fileType = fileType;
		this.fileCategory = fileCategory;
		this.sizeHint = sizeHint;
	}

	/**
	 * Copies identity and path fields itself, applies the Current correction using the source's
	 * job values, then hands the rest to copyRemainingFrom; fields assigned in neither method keep
	 * this object's current values.
	 */
	public void copyFrom(BackupFile2 that)
	{
		this.file = that.file;
		this.fileName = that.fileName;
		this.relativePath = that.relativePath;
		this.clientPath = that.clientPath;
		this.type = that.type;
		this.backupJob = that.backupJob;
		this.inBackupJob = that.inBackupJob;
		this.fullBackupJob = that.fullBackupJob;
		// Correct the in-backup-job name of a "Current" directory from its relative path
		if (this.relativePath != null && this.relativePath.length() > 0 && this.isDir()
				&& !this.relativePath.startsWith(that.getInBackupJob()) && that.getInBackupJob().equals("Current")
				&& that.getJob().equals("Current"))
		{
			// Same split as in the internal constructor; only a first segment of at least one
			// character moves into inBackupJob.
			int index = this.relativePath.indexOf(File.separator);
			if (index < 0)
			{
				if (File.separator.equals("\\"))
					index = this.relativePath.indexOf("/");
				else
					index = this.relativePath.indexOf("\\");
			}
			if (index > 0)
			{
				int end = index;
				String folderName = this.relativePath.substring(0, end);
				this.setInBackupJob(folderName);
			}
		}
		this.target = that.target;
		this.reverseLink = that.reverseLink;
		this.cacheFile = that.cacheFile;
		this.ownerName = that.ownerName;
		this.ownerSid = that.ownerSid;
		this.cachedCode = that.cachedCode;
		this.chunkSize = that.chunkSize;
		this.canonicalPath = that.canonicalPath;
		this.deletedBy = that.deletedBy;

		copyRemainingFrom(that);

	}

	/**
	 * Copies everything except the identity and path fields. Email info and both chunk lists
	 * become new objects, so adding to or removing from the copy's lists does not reach the
	 * source, though the Chunk2 and BlockInfo elements themselves are shared.
	 */
	public void copyRemainingFrom(BackupFile2 that)
	{
		this.rootDir = that.rootDir;
		this.fileSystem = that.fileSystem;
		this.emailInfo = that.emailInfo == null ? null : new EmailInfo(that.emailInfo);
		this.lastBackupTime = that.lastBackupTime;
		this.checksum = that.checksum;
		this.originalSize = that.originalSize;
		this.crypto = that.crypto;
		this.clientVersion = that.clientVersion;
		this.extraTime = that.extraTime;
		this.extraTag = that.extraTag;
		this.extraNumber = that.extraNumber;
		this.complete = that.complete;
		this.checkFlag = that.checkFlag;
		this.size = that.size;
		this.dno = that.dno;
		this.dbz = that.dbz;
		this.actualOrgSize = that.actualOrgSize;
		this.originalType = that.originalType;
		this.extType = that.extType;
		this.encryptKey = that.encryptKey;
		this.fileLength = that.fileLength;
		this.lastIntegrityCheck = that.lastIntegrityCheck;
		this.backupByJob = that.backupByJob;
		// Same backupByJob range rule as the constructors.
		if (this.backupByJob >= 10000000000000L || this.backupByJob < 0)
		{
			this.backupByJob = 0;
		}
		this.filePermit = that.filePermit;
		this.previewText = that.previewText;
		this.cdp = that.cdp;
		this.lastCrc = that.lastCrc;
		this.overwriteFlag = that.overwriteFlag;
		this.existAfter = that.existAfter;
		this.fileSystemObjectType = that.fileSystemObjectType;
		this.fsoTargetPath = that.fsoTargetPath;
		this.fsoTargetType = that.fsoTargetType;
		this.fsoCanonicalPath = that.fsoCanonicalPath;
		this.sequenceHint = that.sequenceHint;
		this.nextByJob = that.nextByJob;
		this.edn = that.edn;
		this.chunks = Collections.synchronizedList(new ArrayList(that.chunks));
		this.blockSeqNo = that.blockSeqNo;
		this.blockOffset = that.blockOffset;
		this.blockLength = that.blockLength;
		this.completedChunks = that.completedChunks;
		this.chunkInfos = Collections.synchronizedList(new ArrayList(that.chunkInfos));
		this.note = that.note;
		this.v6Migrated = that.v6Migrated;
		this.v6DataInV7Format = that.v6DataInV7Format;
		this.ownerActive = that.ownerActive;

		// Assigned directly, without setVersion's range check.
		this.version = that.version;

		this.fromJob = that.fromJob;
		this.serverJob = that.serverJob;

		this.indexLink = that.indexLink;

		this.cachedSeq = that.cachedSeq;

		this.attributeOne = that.attributeOne;
		this.attributeTwo = that.attributeTwo;
		this.attributeThree = that.attributeThree;
		this.attributeFour = that.attributeFour;
		this.flagged = that.flagged;
		this.lastUpdateTime = that.lastUpdateTime;
		this.deletedJob = that.getDeletedJob();
		this.sessionTime = that.getSessionTime();
		this.extSize = that.getExtSize();
		this.sizeAdjust = that.getSizeAdjust();
		this.sizeUnused = that.getSizeUnused();
		this.dirty = that.isDirty();
		this.pending = that.isPending();
		this.hashValue = that.getHashValue();
		this.restoreJob = that.restoreJob;
		this.fileType = that.fileType;
		this.fileCategory = that.fileCategory;
		this.sizeHint = that.sizeHint;

	}

	/**
	 * Builds a bare key object: only clientPath, backupJob and type are set. "T" gives the
	 * directory code 0 and any other name code 1; the job 19700100999999 is one below the smallest
	 * number parseBackupJob accepts.
	 */
	public static BackupFile2 create(String clientPath, String jobName)
	{
		BackupFile2 backupFile = new BackupFile2();
		backupFile.clientPath = clientPath;
		backupFile.backupJob = 19700100999999L;
		if ("T".equals(jobName))
		{
			backupFile.type = 0;
		}
		else
		{
			backupFile.type = 1;
		}
		return backupFile;
	}

	/**
	 * Create a BackupFile object with the largest possible backup job.
	 * 
	 * @param clientPath
	 * @param jobName
	 * @return a BackupFile object
	 */
	public static BackupFile2 createLatest(String clientPath, String jobName)
	{
		return BackupFile2.createWithJob(clientPath, jobName, Long.MAX_VALUE);
	}

	/**
	 * Like create, but any name other than "T" gives code 5 instead of 1, and the job is the
	 * caller's value.
	 */
	public static BackupFile2 createWithJob(String clientPath, String jobName, long backupJob)
	{
		BackupFile2 backupFile = new BackupFile2();
		backupFile.clientPath = clientPath;
		backupFile.backupJob = backupJob;
		if ("T".equals(jobName))
		{
			backupFile.type = 0;
		}
		else
		{
			backupFile.type = 5;
		}
		return backupFile;
	}

	/**
	 * Create a new key reader for this object.
	 */
	public BackupFileKeyReader newReader()
	{
		// Keyed by the raw in-backup job value, not its formatted name.
		return new BackupFileKeyReader(this.getInBackupJobValue(), this);
	}

	// }}

	// {{ BpTree Interface
	// Write variable length data into the data writer.
	// Returns the written length if success, otherwise throws exception.
	@Override
	public int write(DataWriter dw) throws BpTreeException
	{
		// Field order here must match parse2: at version 10150 every version gate in parse2 except
		// the exact-10080 one is passed, so each field below is read back in this order. A new
		// field has to be appended here and read there under a new version gate.
		try
		{
			// Version goes first so parse2 can check it before reading anything else.
			dw.write(version);
			dw.write(this.type);
			dw.write(this.backupJob);
			dw.write(this.clientPath);
			dw.write(this.lastBackupTime);
			dw.write(this.checksum);
			dw.write(this.crypto);
			dw.write(this.complete);
			// Client version slot: always the literal "400"; parse2 reads it and drops it.
			dw.write("400");
			dw.write(this.fileName);
			dw.write(this.size);
			dw.write(this.originalSize);
			dw.write(this.dno);
			dw.write(this.dbz);
			// size is written a second time; parse2 reads both and keeps the second.
			dw.write(this.size);
			dw.write(this.fullBackupJob);

			// Email Information
			dw.write(emailInfo == null ? "" : emailInfo.id);
			dw.write(emailInfo == null ? "" : emailInfo.from);
			dw.write(emailInfo == null ? "" : emailInfo.to);
			dw.write(emailInfo == null ? "" : emailInfo.subject);
			dw.write(emailInfo == null ? "" : emailInfo.receivedDate);
			dw.write(emailInfo == null ? "" : emailInfo.sentDate);

			dw.write(this.filePermit);

			dw.write(extType);
			dw.write(this.actualOrgSize);

			dw.write(encryptKey);

			dw.write(this.fileLength);

			dw.write(this.lastIntegrityCheck);

			dw.write(this.backupByJob);
			dw.write(this.inBackupJob);
			dw.write(this.relativePath);
			dw.write(this.cdp);
			dw.write(this.lastCrc);
			dw.write(this.modified);

			// For types 6 and 7 the target is normalized before writing; the field itself is not
			// changed.
			String actualTarget = this.target;

			if (this.isSpecialJobType() || this.isSpecialMode())
			{
				actualTarget = LinkReference.normalize(this.target);
			}

			dw.write(actualTarget);
			dw.write(this.getReverseLink());
			dw.write(this.getExistAfter());

			// Byte codes are widened to short here and narrowed back to byte by parse2.
			dw.write((short) fileSystemObjectType);
			dw.write(fsoTargetPath);

			dw.write((short) fsoTargetType);
			dw.write(this.fsoCanonicalPath);

			dw.write(this.sequenceHint);

			dw.write(nextByJob);

			dw.write(edn);

			// Taking the reference once means a concurrent setChunks cannot change which list is
			// locked and written; holding the lock keeps the written count and the encoded entries
			// consistent.
			List copy = chunks;
			synchronized (copy)
			{
				dw.write(copy.size());
				byte[] buff = BackupFile2.encodeChunks(copy);
				// An empty list writes only the count 0, and parse2 reads no chunk bytes when the
				// count is 0.
				if (buff.length > 0)
				{
					dw.write(buff);
				}
			}

			dw.write(blockSeqNo);
			dw.write(blockOffset);
			dw.write(blockLength);
			dw.write(completedChunks);

			copy = chunkInfos;
			synchronized (copy)
			{
				// Each BlockInfo is written as its completed flag followed by its index, the pair
				// parse2 reads back.
				dw.write(copy.size());

				Iterator iter = copy.iterator();
				while (iter.hasNext())
				{
					BlockInfo binfo = (BlockInfo) iter.next();
					dw.write(binfo.isCompleted());
					dw.write(binfo.getIndex());
				}
			}

			dw.write(note);
			dw.write(this.v6Migrated);
			dw.write(this.v6DataInV7Format);
			dw.write(ownerName);
			dw.write(ownerActive);
			dw.write(ownerSid);

			dw.write(fromJob);
			dw.write(serverJob);

			dw.write(indexLink);

			// These three email fields sit after indexLink because parse2 reads them under its
			// later 10090 and 10110 gates.
			dw.write(emailInfo == null ? "" : emailInfo.msgClass);
			dw.write(emailInfo == null ? "" : emailInfo.cc);
			dw.write(emailInfo == null ? "" : emailInfo.bcc);

			if (this.previewText != null)
			{
				dw.write(this.previewText);
			}
			else
			{
				dw.write(""); // Write "" by default
			}
			dw.write(this.extSize);

			dw.write(this.chunkSize);

			dw.write((boolean) this.flagged);

			// -1 stands for no deleted job
			dw.write(this.deletedJob == null ? -1L : this.deletedJob);
			dw.write(sessionTime);

			dw.write(extraTime);

			dw.write(extraTag);

			dw.write(extraNumber);

			dw.write(checkFlag);

			dw.write(lastRpsCrc);

			dw.write(overwriteFlag);

			dw.write(rootDir);

			dw.write(canonicalPath);
			dw.write(cachedCode);
			dw.write(cachedSeq);

			dw.write(attributeOne);
			dw.write(attributeTwo);
			dw.write(attributeThree);
			dw.write(attributeFour);

			dw.write(lastUpdateTime);

			dw.write(pending);
			// Null deletedBy and restoreJob are written as -1, like deletedJob.
			dw.write(deletedBy == null ? -1L : deletedBy);
			dw.write(restoreJob == null ? -1L : restoreJob);
			return dw.getLength();
		}
		catch (BackupException bfe)
		{
			// Only BackupException is wrapped here; other exceptions from the writer pass through
			// unchanged.
			String errMsg = "[BackupFile.write] Unexpected BfsException";
			throw new BpTreeException(errMsg, bfe);
		}
	}

	/**
	 * Reads count chunk entries starting at offset, appends them to infoList and returns the
	 * number of bytes consumed; a null or empty buffer or a null list returns 0 and adds nothing.
	 */
	public static int parseChunks(byte[] buff, int offset, int count, List infoList)
	{
		if (buff == null || buff.length <= 0 || infoList == null)
		{
			return 0;
		}

		int iIdx = offset;
		boolean iChk = false;

		for (int i = 0; i < count; i++)
		{
			// The first long is either the format marker or, in the older layout, the first
			// chunk's CRC.
			long crc = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			if (i == 0)
			{
				// a leading marker tells that every chunk carries a shrink count byte
				if (-6067004223159161907L == crc)
				{
					// After the marker comes one flag byte; a value of 1 or more means each entry
					// has a trailing shrink-count byte. The real first CRC follows the flag.
					iChk = buff[iIdx++] >= 1;
					crc = LongByteConverter.toLong(buff, iIdx, true);
					iIdx += 8;
				}
			}

			int seq = LongByteConverter.toInt(buff, iIdx, true);
			iIdx += 4;

			byte nSerial = 0;

			// Entries take 12 bytes without the shrink byte and 13 with it. Example: two entries
			// after the marker consume 8 + 1 + 2 * 13 = 35 bytes, while two old-layout entries
			// consume 24.
			if (iChk)
			{
				nSerial = buff[iIdx++];
			}

			Chunk2 info = new Chunk2(crc, seq, nSerial);
			infoList.add(info);
		}

		return iIdx - offset;
	}

	/**
	 * Always emits the marker and a flag of 1, so every entry carries its shrink count in the
	 * layout parseChunks reads. Example: three chunks give 3 * 13 + 8 + 1 = 48 bytes; an empty
	 * list gives an empty array with no marker.
	 */
	public static byte[] encodeChunks(List infoList)
	{
		int size = infoList.size();
		if (size <= 0)
			return new byte[0];
		int offset = 0;
		// Sized exactly: 8-byte CRC, 4-byte sequence and 1 shrink byte per chunk, plus the 9-byte
		// marker and flag.
		byte[] prevBuff = new byte[size * 13 + 8 + 1];
		offset = LongByteConverter.putLong(-6067004223159161907L, prevBuff, offset);
		offset = LongByteConverter.putByte((byte) 1, prevBuff, offset);

		// Iterates without locking; write calls this while holding the list's lock.
		Iterator iter = infoList.iterator();
		while (iter.hasNext())
		{
			Chunk2 info = (Chunk2) iter.next();
			offset = LongByteConverter.putLong(info.getCrc(), prevBuff, offset);
			offset = LongByteConverter.putInt(info.getSeq(), prevBuff, offset);
			offset = LongByteConverter.putByte(info.getShrinkCount(), prevBuff, offset);
		}
		return prevBuff;
	}

	/**
	 * Parse file specific attributes from the bytes array with the specified start offset and length.
	 * 
	 * @return the end index of this parse operation if success, otherwise throws exception
	 */
	@Override
	@SneakyThrows
	public int parse2(byte[] buff, int offset, int length)
	{
		// Reused for every string; each readString call returns the index just past the string it
		// read.
		StringBuffer strBuff = new StringBuffer(1024);
		int iIdx = offset;
		try
		{
			// The version is read first and checked before any other field, since it decides which
			// later fields exist.
			this.version = LongByteConverter.toShort(buff, iIdx, true);
			if (this.version < 5500 || this.version > 10150)
			{
				String errMsg = "Version " + this.version + " not supported";
				throw new BpTreeException(errMsg);
			}
			iIdx += 2;

			this.type = buff[iIdx++];

			this.backupJob = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			this.clientPath = strBuff.toString();
			this.lastBackupTime = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			this.checksum = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			this.crypto = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			this.complete = LongByteConverter.toBoolean(buff, iIdx++);
			// client version, not kept
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			this.fileName = strBuff.toString();
			// size is read twice, in the same order write emits it; the second value wins.
			this.size = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			this.originalSize = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			this.dno = LongByteConverter.toInt(buff, iIdx, true);
			iIdx += 4;
			this.dbz = LongByteConverter.toInt(buff, iIdx, true);
			iIdx += 4;

			this.size = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			this.fullBackupJob = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			// The original type is set from the type name here and again after the path fields.
			this.setOriginalType(getTypeName());

			String sEmailId;
			String sEmailFrom;
			String sEmailTo;
			String sEmailSubject;
			String sMsgReceivedDate;
			String sMsgSentDate;
			String sEmailCc;
			String sEmailBcc;
			String sMsgClass;
			sEmailId = "";
			sEmailFrom = "";
			sEmailTo = "";
			sEmailSubject = "";
			sMsgReceivedDate = "";
			sMsgSentDate = "";
			sEmailCc = "";
			sEmailBcc = "";
			sMsgClass = "";

			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			sEmailId = strBuff.toString();
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			sEmailFrom = strBuff.toString();
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			sEmailTo = strBuff.toString();
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			sEmailSubject = strBuff.toString();
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			sMsgReceivedDate = strBuff.toString();
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			sMsgSentDate = strBuff.toString();

			// Only records of exactly version 10080 carry the message class at this position; from
			// 10090 it is read further on.
			if (this.version == 10080)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				sMsgClass = strBuff.toString();
			}
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			setFilePermit(strBuff.toString());
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			this.extType = strBuff.toString();
			this.actualOrgSize = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			this.encryptKey = strBuff.toString();

			this.fileLength = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			this.lastIntegrityCheck = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			this.backupByJob = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;
			this.inBackupJob = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
			// Separators are normalized before the Current check below splits on them.
			this.relativePath = normalizeSeparators(strBuff.toString());
			this.cdp = LongByteConverter.toBoolean(buff, iIdx++);
			this.lastCrc = LongByteConverter.toLong(buff, iIdx, true);
			iIdx += 8;

			this.modified = LongByteConverter.toBoolean(buff, iIdx++);

			this.setOriginalType(getTypeName());

			// Only a value >= year 10000 or < zero is corrected.
			if (this.backupByJob >= 10000000000000L || this.backupByJob < 0)
			{
				this.backupByJob = 0;
			}

			// Correct the in-backup-job name of a "Current" directory from its relative path
			if (this.relativePath != null && this.relativePath.length() > 0 && this.isDir()
					&& !this.relativePath.startsWith(this.getInBackupJob()) && this.getInBackupJob().equals("Current")
					&& this.getJob().equals("Current"))
			{
				int index = this.relativePath.indexOf(File.separator);
				if (index < 0)
				{
					if (File.separator.equals("\\"))
						index = this.relativePath.indexOf("/");
					else
						index = this.relativePath.indexOf("\\");
				}
				if (index > 0)
				{
					int end = index;
					String folderName = this.relativePath.substring(0, end);
					this.setInBackupJob(folderName);
				}
			}

			// Each gated block below reads only fields present in that version; all of them
			// advance the same running index, so a later gate's offsets depend on every earlier
			// gate having been read.
			if (this.version >= 5540)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.setTarget(strBuff.toString());
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.setReverseLink(strBuff.toString());
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.setExistAfter(strBuff.toString());
			}

			// Directories get file system object type 0 by default; version 6001 and later replace
			// it with the stored value.
			if (this.isDir())
			{
				this.fileSystemObjectType = 0;
			}

			// From 6001 the FSO fields follow: type as a short, target path, target type as a
			// short, then canonical path.
			if (this.version >= 6001)
			{
				this.fileSystemObjectType = (byte) LongByteConverter.toShort(buff, iIdx, true);
				iIdx += 2;
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.setFsoTargetPath(strBuff.toString());
				this.fsoTargetType = (byte) LongByteConverter.toShort(buff, iIdx, true);
				iIdx += 2;

				// A failure reading the canonical path leaves it empty instead of failing the
				// whole parse.
				try
				{
					iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
					this.setFsoCanonicalPath(strBuff.toString());
				}
				catch (Exception e)
				{
					this.setFsoCanonicalPath("");
				}
			}
			if (this.version >= 6002)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.setSequenceHint(strBuff.toString());
			}

			// The 8-byte next-by-job value exists from 6210; older records keep the field's
			// current value.
			if (this.version >= 6210)
			{
				this.nextByJob = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
			}

			// EDN exists from 6801; older records keep the field's current value.
			if (this.version >= 6801)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.edn = strBuff.toString();
			}

			if (this.version >= 10000)
			{
				int size2 = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;
				// A count of 0 or less reads no chunk bytes and keeps the existing chunks list.
				if (size2 > 0)
				{
					ArrayList list = new ArrayList(size2);
					// parseChunks returns the bytes it consumed, which move the index forward.
					iIdx += parseChunks(buff, iIdx, size2, list);
					this.chunks = Collections.synchronizedList(list);
				}
			}

			// From 10010 the block position and completed count are taken as stored;
			// completedChunks is not recomputed from the flags read right after it.
			if (this.version >= 10010)
			{
				this.blockSeqNo = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;
				this.blockOffset = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;
				this.blockLength = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;
				this.completedChunks = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;

				int chunkinfo = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;

				if (chunkinfo > 0)
				{
					int nIdx = 0;

					ArrayList list = new ArrayList(chunkinfo);
					for (int i = 0; i < chunkinfo; i++)
					{
						// Checked before each entry so a bad count stops at the end of the record
						// rather than reading further.
						if (iIdx > offset + length)
						{
							String errMsg = "[BackupFile.parse]" + " iIdx=" + iIdx + " > " + "iLength+iOffset=" + (length + offset);
							throw new BpTreeException(errMsg);
						}

						boolean flag = LongByteConverter.toBoolean(buff, iIdx);
						iIdx++;
						nIdx = LongByteConverter.toInt(buff, iIdx, true);
						iIdx += 4;
						list.add(new BlockInfo(flag, nIdx));
					}
					this.chunkInfos = Collections.synchronizedList(list);
				}
			}

			// From here on each gated field gets a default when the record is older, so values
			// left by an earlier parse into the same object are cleared.
			if (this.version >= 10020)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.setNote(strBuff.toString());
			}
			else
			{
				this.setNote("");
			}

			if (this.version >= 10030)
			{
				this.v6Migrated = LongByteConverter.toBoolean(buff, iIdx++);
			}
			else
			{
				this.v6Migrated = false;
			}

			if (this.version >= 10040)
			{
				this.v6DataInV7Format = LongByteConverter.toBoolean(buff, iIdx++);
			}
			else
			{
				this.v6DataInV7Format = false;
			}
			// owner related information
			if (this.version >= 10040)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				ownerName = strBuff.toString();
			}
			else
			{
				this.ownerName = "";
			}
			if (this.version >= 10041)
			{
				this.ownerActive = LongByteConverter.toBoolean(buff, iIdx++);
			}
			else
			{
				this.ownerActive = false;
			}
			if (this.version >= 10042)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.ownerSid = strBuff.toString();
			}
			else
			{
				this.ownerSid = "";
			}

			if (this.version >= 10060)
			{
				this.fromJob = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
			}
			else
			{
				this.fromJob = -1L;
			}
			if (this.version >= 10070)
			{
				this.serverJob = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
			}
			else
			{
				this.serverJob = -1L;
			}

			if (this.version >= 10080)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.indexLink = strBuff.toString();
			}
			else
			{
				this.indexLink = "";
			}

			if (this.version >= 10090)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				sMsgClass = strBuff.toString();
			}

			if (this.version >= 10110)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				sEmailCc = strBuff.toString();
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				sEmailBcc = strBuff.toString();
			}
			else
			{
				sEmailCc = "";
				sEmailBcc = "";
			}

			// Email info is built only once all its parts are read, and only for a non-empty id.
			if (!(sEmailId == null || "".equals(sEmailId)))
			{
				emailInfo = new EmailInfo(sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
						sMsgClass);
			}
			else
			{
				emailInfo = null;
			}

			// Version 10140 added this whole group at once; it is either read completely or
			// defaulted completely.
			if (this.version >= 10140)
			{
				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.previewText = strBuff.toString();

				this.extSize = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
				this.chunkSize = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;

				this.flagged = LongByteConverter.toBoolean(buff, iIdx++);
				this.deletedJob = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;

				// -1 is the stored form of no deleted job.
				if (this.deletedJob == -1L)
				{
					this.deletedJob = null;
				}

				this.sessionTime = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;

				this.extraTime = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.extraTag = strBuff.toString();

				this.extraNumber = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;

				this.checkFlag = LongByteConverter.toBoolean(buff, iIdx++);

				this.lastRpsCrc = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;

				this.overwriteFlag = LongByteConverter.toBoolean(buff, iIdx++);

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.rootDir = strBuff.toString();

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.canonicalPath = strBuff.toString();
				this.cachedCode = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;
				this.cachedSeq = LongByteConverter.toInt(buff, iIdx, true);
				iIdx += 4;

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.attributeOne = strBuff.toString();

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.attributeTwo = strBuff.toString();

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.attributeThree = strBuff.toString();

				iIdx = StringUtil.readString(buff, iIdx, true, "UTF8", strBuff);
				this.attributeFour = strBuff.toString();

				this.lastUpdateTime = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
			}
			else
			{
				// Records before 10140 get these defaults: empty strings, -1 for chunkSize,
				// lastRpsCrc and the cached values, checkFlag true, and null for the deleted job
				// and canonical path.
				this.previewText = "";
				this.extSize = 0L;
				this.chunkSize = -1L;
				this.flagged = false;
				this.deletedJob = null;
				this.sessionTime = 0L;
				this.extraTime = 0L;
				this.extraTag = "";
				this.extraNumber = 0L;
				this.checkFlag = true;
				this.lastRpsCrc = -1L;
				this.overwriteFlag = false;
				this.rootDir = "";
				this.canonicalPath = null;
				this.cachedCode = -1;
				this.cachedSeq = -1;
				this.attributeOne = "";
				this.attributeTwo = "";
				this.attributeThree = "";
				this.attributeFour = "";
				this.lastUpdateTime = 0L;
			}

			// pending, deletedBy and restoreJob each have their own later gate, matching their
			// place at the end of write.
			if (this.version >= 10141)
			{
				this.pending = LongByteConverter.toBoolean(buff, iIdx++);
			}
			else
			{
				this.pending = false;
			}

			if (this.version >= 10144)
			{
				this.deletedBy = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
				if (this.deletedBy == -1L)
				{
					this.deletedBy = null;
				}
			}
			else
			{
				this.deletedBy = null;
			}
			if (this.version >= 10146)
			{
				this.restoreJob = LongByteConverter.toLong(buff, iIdx, true);
				iIdx += 8;
				if (this.restoreJob == -1L)
				{
					this.restoreJob = null;
				}
			}
			else
			{
				this.restoreJob = null;
			}

			// Final bound check: reading past offset + length throws even if every field parsed.
			if (iIdx > length + offset)
			{
				String errMsg = "[BackupFile.parse]" + " iIdx=" + iIdx + " > " + "iLength+iOffset=" + (length + offset);
				throw new BpTreeException(errMsg);
			}

			return iIdx;
		}
		catch (Exception e)
		{
			// Every failure, including the version and bound errors thrown above, is wrapped again
			// as BpTreeException with its message; @SneakyThrows lets it leave without a throws
			// clause.
			String errMsg = "[BackupFile.parse]" + " Error='" + e.getMessage() + "'";
			throw new BpTreeException(errMsg, e);
		}
	}

	// }}

	public BackupFile2 duplicate()
	{
		return copyObject();
	}

	public BackupFile2 copyObject()
	{
		return new BackupFile2(this);
	}

	public final String getFullBackupJob()
	{
		return formatBackupJob(this.fullBackupJob);
	}

	public final void setFullBackupJob(String job)
	{
		// Null or empty names become -1; other names must parse as jobs or a RuntimeException is
		// thrown.
		this.fullBackupJob = parseBackupJob(job);
	}

	@Override
	public final String getInBackupJob()
	{
		return formatBackupJob(this.inBackupJob);
	}

	public final long getInBackupJobValue()
	{
		return this.inBackupJob;
	}

	public final void setInBackupJob(String job)
	{
		this.inBackupJob = parseBackupJob(job);
	}

	public String getEncodedClientPath()
	{
		return encodeClientPath(clientPath);
	}

	public static final String encodeClientPath(String clientpath)
	{
		// The result is PathUtil.getParent of the given path.
		return PathUtil.getParent(clientpath);
	}

	@Override
	public final String getDisplayPath()
	{
		// A cached canonical path wins; otherwise the last name of clientPath is shown.
		if (canonicalPath != null && !"".equals(canonicalPath))
			return canonicalPath;

		return PathUtil.getName(clientPath);
	}

	public final String getPathSeparator(String clientCode)
	{
		// The five client codes listed here always use a backslash; any other code takes the
		// separator PathUtil finds in clientPath.
		if (clientCode.equals("Microsoft Exchange Server"))
		{
			return "\\";
		}
		else if (clientCode.equals("Microsoft SQL Server"))
		{
			return "\\";
		}
		else if (clientCode.equals("Microsoft Exchange Mail"))
		{
			return "\\";
		}
		else if (clientCode.equals("MySQL"))
		{
			return "\\";
		}
		else if (clientCode.equals("MariaDB"))
		{
			return "\\";
		}
		else
		{
			return PathUtil.getSeparator(clientPath);
		}
	}

	public long getDataSize()
	{
		// Size minus the first 1536 bytes; the default size 1536 gives 0 and 4096 gives 2560.
		return this.size - 1536L;
	}

	public long getFileSize()
	{
		return this.size;
	}

	public long getSizeInBlocks()
	{
		// Shifting by 8 divides by 256 rounding down: 1536 gives 6 and 1000 gives 3, while a size
		// of -1 gives -1.
		return size >> 8;
	}

	public void setFileSize(long size)
	{
		this.size = size;
	}

	public String getLastTimeString()
	{
		// -1 (unknown) is shown as "0".
		if (this.lastBackupTime == -1L)
		{
			return "0";
		}
		else
		{
			return Long.toString(this.lastBackupTime);
		}
	}

	public long getLastTime()
	{
		if (this.lastBackupTime == -1L)
		{
			return Long.parseLong("0");
		}
		else
		{
			return this.lastBackupTime;
		}
	}

	/**
	 * Empty or unparsable text stores -1; null lands there too, since Long.parseLong throws
	 * NumberFormatException for it.
	 */
	public void setLastTimeString(String value)
	{
		if ("".equals(value))
		{
			this.lastBackupTime = -1L;
		}
		else
		{
			try
			{
				this.lastBackupTime = Long.parseLong(value);
			}
			catch (NumberFormatException nfe)
			{
				this.lastBackupTime = -1L;
			}
		}
	}

	public void setLastTime(long time)
	{
		this.lastBackupTime = time;
	}

	public long getChecksum()
	{
		return this.checksum;
	}

	public void setChecksum(long chksum)
	{
		this.checksum = chksum;
	}

	@Override
	public long getOriginalSize()
	{
		return this.originalSize;
	}

	public void setOriginalSize(long orignalSize)
	{
		this.originalSize = orignalSize;
	}

	public void setTypeByName(String name)
	{
		// First match wins; a name not in the table, null included, leaves type unchanged.
		for (byte i = 0; i < BACKUP_FILE_TYPES.length; i++)
		{
			if (BACKUP_FILE_TYPES[i].equals(name))
			{
				type = i;
				break;
			}
		}
	}

	public static byte typeCodeOf(String name)
	{
		// Unlike setTypeByName, an unknown name gives 0, the directory code.
		for (byte i = 0; i < BACKUP_FILE_TYPES.length; i++)
		{
			if (BACKUP_FILE_TYPES[i].equals(name))
				return i;
		}
		return 0;
	}

	public final String getTypeName()
	{
		return typeName(this.type);
	}

	@Override
	public final byte getType()
	{
		return type;
	}

	public static final String typeName(byte type)
	{
		// Codes outside the table throw, for example any negative byte.
		if (type < 0 || type >= BACKUP_FILE_TYPES.length)
		{
			String errMsg = "[BackupFile.getType]" + " Incorrect backup file type" + " Type='" + type + "'";
			throw new RuntimeException(errMsg);
		}

		return BACKUP_FILE_TYPES[type];
	}

	@Override
	public boolean isFile()
	{
		// Any non-zero code, including link and message codes, counts as a file.
		return 0 != this.type;
	}

	public boolean isPartialFile()
	{
		return 2 == this.type;
	}

	public boolean isArchiveType()
	{
		return isArchiveTypeCode(type);
	}

	public static boolean isArchiveTypeCode(byte type)
	{
		// Codes 1 and 3 count as archive types; resolveFile renames .chk to .lch for them.
		return 1 == type || 3 == type;
	}

	public boolean isNormalFile()
	{
		return 1 == this.type;
	}

	public boolean isVolumeType()
	{
		return 3 == this.type;
	}

	public boolean isLinkType()
	{
		// Codes 4 and 5 are link types; resolveFile renames .del to .lda for them and
		// needsVerification skips them.
		return 4 == this.type || 5 == this.type;
	}

	public boolean isLink5()
	{
		return 5 == this.type;
	}

	@Override
	public boolean isDir()
	{
		return 0 == this.type;
	}

	/**
	 * @return false if it is in the "Current" backup job or is a directory inside the "Current" directory
	 */
	public boolean isRestorable()
	{
		// Entries whose in-backup job is Current are not restorable, nor are directories whose
		// relative path starts with Current; everything else is.
		if (!"Current".equals(getInBackupJob()))
		{
			if (this.isDir() && this.getRelativePath() != null && this.getRelativePath().startsWith("Current"))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public String getJob()
	{
		return formatBackupJob(backupJob);
	}

	public void setJob(String job)
	{
		backupJob = parseBackupJob(job);
	}

	@Override
	public long getBackupJob()
	{
		return backupJob;
	}

	public long getFullBackupJobValue()
	{
		return fullBackupJob;
	}

	@Override
	public String getClientPath()
	{
		return clientPath;
	}

	public void setClientPath(String clientPath)
	{
		// An unchanged path keeps the cached code and canonical path; a change clears both so
		// getDisplayPath stops returning the old value.
		if (StringUtil.isEqual(this.clientPath, clientPath))
		{
			return;
		}
		this.clientPath = clientPath;
		this.cachedCode = -1;
		this.canonicalPath = null;
	}

	public String getCryptoString()
	{
		if (crypto == -1L)
			return "0";
		return Long.toString(crypto);
	}

	public void setCrypto(String crypto)
	{
		// Same parsing rule as setLastTimeString: empty, null or unparsable text stores -1.
		if ("".equals(crypto))
		{
			this.crypto = -1L;
		}
		else
		{
			try
			{
				this.crypto = Long.parseLong(crypto);
			}
			catch (NumberFormatException nfe)
			{
				this.crypto = -1L;
			}
		}
	}

	public long getCryptoValue()
	{
		return crypto;
	}

	public void setExtraTag(String extraTag)
	{
		this.extraTag = extraTag;
	}

	public long getExtraNumber()
	{
		return extraNumber;
	}

	public void setExtraNumber(long extraNumber)
	{
		this.extraNumber = extraNumber;
	}

	@Override
	public boolean isValid()
	{
		// Validity is the complete flag.
		return this.complete;
	}

	public void setComplete(boolean valid)
	{
		this.complete = valid;
	}

	public long getFileLength()
	{
		return fileLength;
	}

	public void setFileLength(long leng)
	{
		this.fileLength = leng;
	}

	public long getLastIntegrityCheck()
	{
		return lastIntegrityCheck;
	}

	public void setLastIntegrityCheck(long time)
	{
		this.lastIntegrityCheck = time;
	}

	public String getClientVersion()
	{
		// Always the literal "400", not the clientVersion field that loadAttributes reads and save
		// writes.
		return "400";
	}

	public File getAttFile(File file)
	{
		// a *.tmp data file keeps its attributes in *.att.tmp
		String fileName = file.getAbsolutePath();
		// Example: x.dat gives x.dat.att, and x.tmp gives x.att.tmp by cutting at the last .tmp.
		String attFileName = fileName + ".att";
		if (fileName.endsWith(".tmp"))
			attFileName = fileName.substring(0, fileName.lastIndexOf(".tmp")) + ".att.tmp";
		return new File(attFileName);
	}

	public void loadAttributes() throws IOException
	{
		// getFile may first rebuild file from rootDir, relativePath and fileName; with no file
		// there is nothing to read.
		if (getFile() == null)
		{
			return;
		}

		File attFile = getAttFile(file);
		// Header handler for the data file and its attribute file, given the same 1536 size as in
		// save.
		FileHeader3 fh3 = new FileHeader3(file, attFile, 1536, fileSystem);
		// The header is read once here, before any readAttribute call.
		fh3.readHeader();

		// Type
		String tmp = fh3.readAttribute("TYPE");
		// A missing or unknown TYPE keeps the current type code.
		setTypeByName(tmp);

		// ClientPath
		tmp = fh3.readAttribute("FULLPATH");
		clientPath = tmp;

		// Job
		tmp = fh3.readAttribute("JOB");
		backupJob = parseBackupJob(tmp);

		// Last
		tmp = fh3.readAttribute("LAST");
		setLastTimeString(tmp);

		// Checksum
		tmp = fh3.readAttribute("CHKSUM");
		try
		{
			// A missing, empty or unparsable checksum becomes -1.
			this.checksum = (tmp == null || "".equals(tmp)) ? -1L : Long.parseLong(tmp);
		}
		catch (NumberFormatException nfe)
		{
			this.checksum = -1L;
		}

		// Crypto
		tmp = fh3.readAttribute("CRYPTO");
		setCrypto(tmp);

		// Complete
		tmp = fh3.readAttribute("COMPLETE");
		// Only the exact text "T" means complete.
		this.complete = "T".equals(tmp);

		// Client Version
		tmp = fh3.readAttribute("CLIENT");
		clientVersion = tmp;

		// Size
		tmp = fh3.readAttribute("SIZE");
		try
		{
			this.size = (tmp == null || "".equals(tmp)) ? -1L : Long.parseLong(tmp);
		}
		catch (NumberFormatException nfe)
		{
			this.size = -1L;
		}

		// Original size
		tmp = fh3.readAttribute("OSIZE");
		try
		{
			// A missing OSIZE gives -1; an empty one fails to parse and also gives -1.
			this.originalSize = tmp == null ? -1L : Long.parseLong(tmp);
		}
		catch (NumberFormatException nfe)
		{
			this.originalSize = -1L;
		}

		// Dno
		tmp = fh3.readAttribute("DNO");
		// DNO and DBZ use Integer.parseInt without a catch, so unparsable text throws
		// NumberFormatException out of this method.
		this.dno = (tmp == null || "".equals(tmp)) ? -1 : Integer.parseInt(tmp);

		// DBZ
		tmp = fh3.readAttribute("DBZ");
		this.dbz = (tmp == null || "".equals(tmp)) ? -1 : Integer.parseInt(tmp);

		// FullBackupJob
		tmp = fh3.readAttribute("FBJ");
		// A missing FBJ gives -1; an empty one also gives -1 through parseBackupJob.
		if (tmp == null)
		{
			fullBackupJob = -1;
		}
		else
		{
			setFullBackupJob(tmp);
		}

		// set when the type has to be recomputed from the file name
		boolean dltOrigin = false;

		// originalType
		String orgType = fh3.readAttribute("ORGTYPE");
		// A missing ORGTYPE sets -1; an empty one leaves originalType as it was.
		if (orgType == null)
		{
			originalType = -1;
		}
		else
		{
			if (!"".equals(orgType))
			{
				setOriginalType(orgType);

				// The type is recomputed from the file name when the original type is T with a
				// positive checksum, or when the extension is .lda or .lch without a matching LD
				// or LC original type; the recompute waits until the end because it reads
				// checksum, sizes and FSO fields loaded below.
				if ("T".equals(orgType) && getChecksum() > 0)
				{
					dltOrigin = true;
				}

				else if (!"LD".equals(orgType) && !"LC".equals(orgType) && (".lda".equals(getExtension()) || ".lch".equals(getExtension())))
				{
					dltOrigin = true;
				}

				else if ("ATT".equals(fh3.readAttribute("TYPE")))
				{
					// Only when TYPE is "ATT" is the type itself replaced by the original type
					// name.
					setTypeByName(orgType);
				}
			}
		}

		// email
		String sEmailId;
		String sEmailFrom;
		String sEmailTo;
		String sEmailSubject;

		String sMsgReceivedDate;
		String sMsgSentDate;

		String sEmailCc;
		String sEmailBcc;
		String sMsgClass;

		sEmailId = fh3.readAttribute("EMID");
		// Email info is created whenever EMID is present at all, even when it is empty.
		if (sEmailId == null)
		{
			emailInfo = null;
		}
		else
		{
			sEmailFrom = fh3.readAttribute("EMFROM");
			sEmailTo = fh3.readAttribute("EMTO");
			sEmailSubject = fh3.readAttribute("EMSUB");
			sMsgReceivedDate = fh3.readAttribute("MRDATE");
			sMsgSentDate = fh3.readAttribute("MSDATE");

			sEmailCc = fh3.readAttribute("EMCC");
			sEmailBcc = fh3.readAttribute("EMBCC");
			sMsgClass = fh3.readAttribute("MCLASS");
			emailInfo = new EmailInfo(sEmailId, sEmailFrom, sEmailTo, sEmailSubject, sMsgReceivedDate, sMsgSentDate, sEmailCc, sEmailBcc,
					sMsgClass);
		}

		// file permission
		tmp = fh3.readAttribute("FPERMIT");
		if (tmp == null)
		{
			this.filePermit = "";
		}
		else
		{
			this.filePermit = tmp;
		}

		// extType
		tmp = fh3.readAttribute("ETYPE");
		// A missing ETYPE leaves extType as it was.
		if (tmp == null)
		{
			String defaultExtType = "";
		}
		else
		{
			setExtType(tmp);
		}

		// actual file size
		tmp = fh3.readAttribute("AOSIZE");
		if (tmp == null)
		{
			// A missing AOSIZE gives 0, while an empty one gives -1 through
			// setActualOrgSizeString; both read as 0 through getActualOrgSize.
			this.actualOrgSize = 0;
		}
		else
		{
			this.setActualOrgSizeString(tmp);
		}

		// encryption Key
		this.encryptKey = fh3.readAttribute("ENCRYPT_KEY");
		if (this.encryptKey == null)
		{
			this.encryptKey = "";
		}

		// Is CDP
		String strIsCdp = fh3.readAttribute("CDP");
		this.cdp = "T".equals(strIsCdp);

		String strLastCrc = fh3.readAttribute("LAST_CRC");
		if (strLastCrc == null)
		{
			this.lastCrc = -1;
		}
		else
		{
			// Long.parseLong is not caught here or for LAST_RPS_CRC below; unparsable text throws
			// NumberFormatException.
			this.setLastCrc(Long.parseLong(strLastCrc));
		}

		strLastCrc = fh3.readAttribute("LAST_RPS_CRC");
		if (strLastCrc == null)
		{
			this.lastRpsCrc = -1;
		}
		else
		{
			this.setLastRpsCrc(Long.parseLong(strLastCrc));
		}

		// setTarget validates links only for types 6 and 7, so it depends on the type set from
		// TYPE above.
		String target = fh3.readAttribute("TARGET");
		if (target == null)
		{
			this.setTarget("");
		}
		else
		{
			this.setTarget(target);
		}

		String reverseLink = fh3.readAttribute("REVERSE_LINK");
		if (reverseLink == null)
		{
			this.setReverseLink("");
		}
		else
		{
			this.setReverseLink(reverseLink);
		}

		String existAfter = fh3.readAttribute("EXIST_AFTER");
		if (existAfter == null)
		{
			this.setExistAfter("");
		}
		else
		{
			this.setExistAfter(existAfter);
		}

		String s = fh3.readAttribute("FILE_SYSTEM_OBJECT_TYPE");
		if (s == null)
		{
			this.setFileSystemObjectType((byte) -1);
		}
		else
		{
			this.setFileSystemObjectType(Byte.parseByte(s));
		}

		s = fh3.readAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH");
		if (s == null)
		{
			this.setFsoTargetPath("");
		}
		else
		{
			this.setFsoTargetPath(s);
		}

		s = fh3.readAttribute("FILE_SYSTEM_OBJECT_TARGET_TYPE");
		if (s == null)
		{
			this.setFsoTargetType((byte) -1);
		}
		else
		{
			this.setFsoTargetType(Byte.parseByte(s));
		}

		s = fh3.readAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH");
		if (s == null)
		{
			this.setFsoCanonicalPath("");
		}
		else
		{
			this.setFsoCanonicalPath(s);
		}

		s = fh3.readAttribute("NEXT_BY_JOB");
		if (s == null)
			this.nextByJob = -1;
		else
			this.setNextByJob(s);

		String edn = fh3.readAttribute("EDN");
		this.setEdn(edn);

		// Runs after every other attribute, since computeTypeFromName reads checksum, sizes and
		// the FSO fields.
		if (dltOrigin)
		{
			computeTypeFromName();
		}

		// A complete full file without checksum, original size and target is stored as type T
		if ("F".equals(orgType) && getChecksum() == -1 && getOriginalSize() == 0 && "".equals(getTarget())
				&& getFullBackupJob().equals(getJob()) && this.isValid())
		{
			this.setTypeByName("T");
			this.setOriginalType("T");
		}

		// A missing preview becomes empty.
		previewText = fh3.readAttribute("PREVIEW");
		if (previewText == null)
		{
			previewText = "";
		}

	}

	public String getExtension()
	{
		// Text from the last dot on; a name with no dot or only a leading dot gives "", so a.b.lda
		// gives .lda and .lda gives "".
		String ext = "";
		String name = getFile().getName();
		int i = name.lastIndexOf('.');
		if (i > 0)
		{
			ext = name.substring(i);
		}
		return ext;
	}

	/**
	 * Picks a type name from the file's extension and, for .chk and .chk.tmp, from whether a
	 * sibling file exists, then sets both type and original type to it; "T" stands when nothing
	 * matches.
	 */
	private void computeTypeFromName()
	{
		String bfType = "T";
		String fileName = getFile().getName();

		int i = fileName.lastIndexOf('.');
		if (i > 0)
		{
			String ext = fileName.substring(i);
			if (".lch".equals(ext))
			{
				bfType = "LC";
			}
			else if (".lda".equals(ext))
			{
				bfType = "LD";
			}
			else if (".chk".equals(ext))
			{
				// a.chk becomes CD when a.del exists in the same directory, otherwise C.
				File delFile = new File(getFile().getParentFile(), fileName.substring(0, i) + ".del");
				if (delFile.exists())
				{
					bfType = "CD";
				}
				else
				{
					bfType = "C";
				}
			}
			else if (".del".equals(ext))
			{
				bfType = "I";
			}
			else if (".tmp".equals(ext))
			{
				// x.tmp with no inner dot is FT; x.del.tmp is IT; x.chk.tmp is CDT when x.chk
				// exists beside it, otherwise CT; any other inner extension keeps T.
				String filenameNoExt = fileName.substring(0, i);
				int j = filenameNoExt.lastIndexOf(".");
				if (j == -1)
				{
					bfType = "FT";
				}
				else
				{
					String extn = filenameNoExt.substring(j);
					if (".del".equals(extn))
					{
						bfType = "IT";
					}
					else if (".chk".equals(extn))
					{
						File chkFile = new File(getFile().getParentFile(), fileName.substring(0, j) + ".chk");
						if (chkFile.exists())
						{
							bfType = "CDT";
						}
						else
						{
							bfType = "CT";
						}
					}
				}
			}
		}
		else if (isValid() && getOriginalSize() <= 0 && getChecksum() <= 0)
		{
			// No extension, or only a leading dot: a complete entry with no original size and no
			// positive checksum stays T unless a test here picks F.
			if (isSpecialBackup() && getFsoTargetType() != 0)
			{
				bfType = "F";
			}
			else if ("T".equals(getOriginalType()) && getChecksum() > 0)
			{
				bfType = "F";
			}
		}
		else
		{
			// Any other extensionless entry, for example one with original size 100, is F.
			bfType = "F";
		}

		setTypeByName(bfType);
		this.setOriginalType(bfType);
	}

	public final int getDno()
	{
		return dno;
	}

	public final void setDno(int dno)
	{
		this.dno = dno;
	}

	public final int getDbz()
	{
		return dbz;
	}

	public final void setDbz(int dbz)
	{
		this.dbz = dbz;
	}

	public void save(boolean enableCompression, DataOutput raf) throws IOException
	{
		// Writes the attribute header that loadAttributes reads, under the same keys; only
		// attribute fields are saved, not chunks or the block position.
		if (getFile() == null)
		{
			return;
		}

		File attFile = getAttFile(file);
		FileHeader3 fh3 = new FileHeader3(file, attFile, 1536, fileSystem);

		// Client Path;
		fh3.writeAttribute("FULLPATH", clientPath);

		// Type
		String sType = getTypeName();
		fh3.writeAttribute("TYPE", sType);

		// Backup Complete or not
		fh3.writeAttribute("COMPLETE", this.complete ? "T" : "F");

		// backup job
		fh3.writeAttribute("JOB", getJob());

		// client version
		fh3.writeAttribute("CLIENT", clientVersion);

		String tmp = getLastTimeString();
		fh3.writeAttribute("LAST", tmp);

		// Checksum
		fh3.writeAttribute("CHKSUM", Long.toString(checksum));

		// Crypto
		fh3.writeAttribute("CRYPTO", getCryptoString());

		// Size and original size
		fh3.writeAttribute("SIZE", this.size);
		fh3.writeAttribute("OSIZE", this.originalSize);

		// Dno
		fh3.writeAttribute("DNO", this.dno);

		// DBZ
		fh3.writeAttribute("DBZ", this.dbz);

		// FullBackupJob
		tmp = formatBackupJob(this.fullBackupJob);
		fh3.writeAttribute("FBJ", tmp);

		// OriginalType
		sType = getOriginalType();
		fh3.writeAttribute("ORGTYPE", sType);

		// email
		fh3.writeAttribute("EMID", emailInfo == null ? "" : emailInfo.id);
		fh3.writeAttribute("EMFROM", emailInfo == null ? "" : emailInfo.from);
		fh3.writeAttribute("EMTO", emailInfo == null ? "" : emailInfo.to);
		fh3.writeAttribute("EMSUB", emailInfo == null ? "" : emailInfo.subject);
		fh3.writeAttribute("MRDATE", emailInfo == null ? "" : emailInfo.receivedDate);
		fh3.writeAttribute("MSDATE", emailInfo == null ? "" : emailInfo.sentDate);

		fh3.writeAttribute("EMCC", emailInfo == null ? "" : emailInfo.cc);
		fh3.writeAttribute("EMBCC", emailInfo == null ? "" : emailInfo.bcc);
		fh3.writeAttribute("MCLASS", emailInfo == null ? "" : emailInfo.msgClass);

		fh3.writeAttribute("PREVIEW", this.getPreviewText());

		// FPERMIT
		fh3.writeAttribute("FPERMIT", this.getFilePermit());

		// extType
		fh3.writeAttribute("ETYPE", this.getExtType());

		// Actual OrgSizeString
		fh3.writeAttribute("AOSIZE", this.getActualOrgSizeString());

		// encryptKey
		fh3.writeAttribute("ENCRYPT_KEY", encryptKey);

		// cdp
		fh3.writeAttribute("CDP", this.cdp ? "T" : "F");

		// last crc
		fh3.writeAttribute("LAST_CRC", this.lastCrc);

		// last Rps CRC
		fh3.writeAttribute("LAST_RPS_CRC", this.lastRpsCrc);

		// Target normalized for types 6 and 7 as in write; the field keeps its value.
		String target = this.target;
		if (this.isSpecialJobType() || this.isSpecialMode())
		{
			target = LinkReference.normalize(this.target);
		}
		// target and reverse link information for links
		fh3.writeAttribute("TARGET", target);
		fh3.writeAttribute("REVERSE_LINK", LinkReferenceList.encode(reverseLink));
		fh3.writeAttribute("EXIST_AFTER", this.existAfter);

		fh3.writeAttribute("FILE_SYSTEM_OBJECT_TYPE", Byte.toString(fileSystemObjectType));
		fh3.writeAttribute("FILE_SYSTEM_OBJECT_TARGET_TYPE", Byte.toString(fsoTargetType));
		fh3.writeAttribute("FILE_SYSTEM_OBJECT_TARGET_PATH", fsoTargetPath);
		fh3.writeAttribute("FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH", fsoCanonicalPath);

		fh3.writeAttribute("NEXT_BY_JOB", this.getNextByJob());

		fh3.writeAttribute("EDN", edn);

		// The file flag gets the compression choice before the header is written.
		if (fileSystem != null)
			fileSystem.setFileFlag(file.getPath(), enableCompression);

		fh3.writeHeader(enableCompression, raf);
		// After an uncompressed write on an enabled file system, the local file's last-modified
		// time is copied to the file system entry.
		if (fileSystem != null && fileSystem.isEnabled() && !enableCompression)
			fileSystem.setLastModified(file.getPath(), file.lastModified());
	}

	public String getPreviewText()
	{
		return previewText;
	}

	public void setPreviewText(String previewText)
	{
		this.previewText = previewText;
	}

	public File getFile()
	{
		return resolveFile(false);
	}

	/**
	 * Resolve RootDir/RelativePath/FileName if not ready and return the resolved File. Most callers should use getFile().
	 */
	public File resolveFile(boolean changeToDiffFileName)
	{
		// an empty client path falls back to "root"
		if (this.relativePath == null || this.relativePath.length() == 0)
		{
			// The relative path is filled from the client path's parent only while it is empty;
			// later calls reuse it, and a path with no parent gives root.
			String ename = PathUtil.getParent(getClientPath());
			if (ename == null || "".equals(ename))
			{
				this.relativePath = "root";
			}
			else
			{
				this.relativePath = StoragePathUtil.toRelativePath(ename);
			}
		}
		// Without a root directory the existing file field is returned unchanged, possibly null.
		if (this.rootDir != null && this.relativePath != null && this.rootDir.length() > 0)
		{
			String tmpFile = rootDir + File.separator + this.relativePath + File.separator + this.fileName;
			// The rename swaps the first segment of relativePath for the in-backup job name and
			// changes relativePath and fileName in place, so a second call with true rewrites the
			// already rewritten names. Example: Current/0x01 with in-backup job
			// 1234-56-78-90-12-34 becomes 1234-56-78-90-12-34/0x01.
			if (changeToDiffFileName)
			{
				// change file path and name to the in-backup-job path and name
				this.relativePath = this.getInBackupJob() + File.separator
						+ this.relativePath.substring(this.relativePath.indexOf(File.separator, 0));
				tmpFile = rootDir + File.separator + this.relativePath + File.separator + this.fileName;
				if (isArchiveType())
				{
					// replace .chk with .lch
					String changeFileName = StringUtil.replace(new File(tmpFile).getName(), ".chk", ".lch");
					// change name to be current job
					int firstDotIndex = changeFileName.indexOf('.', 0);
					int secondDotIndex = -1;
					if (firstDotIndex > 0)
					{
						secondDotIndex = changeFileName.indexOf('.', firstDotIndex + 1);
					}
					// Example: a.old.chk becomes a.<job>.lch, the text between the first two dots
					// replaced by getJob(); names with fewer than two dots get only the extension
					// swap.
					if (firstDotIndex > 0 && secondDotIndex > 0)
					{
						changeFileName = changeFileName.substring(0, firstDotIndex) + "." + this.getJob()
								+ changeFileName.substring(secondDotIndex);
					}
					tmpFile = rootDir + File.separator + this.relativePath + File.separator + changeFileName;
					this.fileName = changeFileName;
				}
				else if (isPartialFile())
				{
					// Partial files keep their name and get .<job>.lda appended.
					tmpFile = tmpFile + "." + this.getJob() + ".lda";
					this.fileName = this.fileName + "." + this.getJob() + ".lda";
				}
				else if (isLinkType())
				{
					// replace .del with .lda
					String changeFileName = StringUtil.replace(new File(tmpFile).getName(), ".del", ".lda");
					// change name to be current job
					int firstDotIndex = changeFileName.indexOf('.', 0);
					int secondDotIndex = -1;
					if (firstDotIndex > 0)
					{
						secondDotIndex = changeFileName.indexOf('.', firstDotIndex + 1);
					}
					if (firstDotIndex > 0 && secondDotIndex > 0)
					{
						changeFileName = changeFileName.substring(0, firstDotIndex) + "." + this.getJob()
								+ changeFileName.substring(secondDotIndex);
					}
					tmpFile = rootDir + File.separator + this.relativePath + File.separator + changeFileName;
					this.fileName = changeFileName;
				}
			}
			// The rebuilt path replaces file on every call that has a root directory, even without
			// renaming.
			this.file = new File(tmpFile);
		}

		return this.file;
	}

	/**
	 * Set rootDir, relativePath and fileName according to the file object.
	 */
	public void setFile(File file)
	{
		// Splits a stored data file's path into rootDir, relativePath and fileName, the reverse of
		// what resolveFile builds.
		this.rootDir = "";
		this.relativePath = "";
		this.fileName = file.getName();

		int count = 3; // hex folder levels above the last one
		Stack stack = new Stack();

		String path = file.getParent();
		File parentFile = file.getParentFile();
		String parentName = parentFile == null ? "" : parentFile.getName();

		String folder = "";

		String hexRss = "";

		// Matches a parent path ending in four 0xNN levels or in root, with either separator kind.
		if (path.matches(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}"))
		{
			// Example: /d/s/Job/root/f gives relativePath Job/root and rootDir /d/s.
			if (parentName.equals("root"))
			{
				hexRss = parentName;
				stack.push(hexRss);
				folder = PathUtil.getName(PathUtil.getParent(path));
			}
			else if (parentName.startsWith("0x"))
			{
				hexRss = parentName;
				stack.push(hexRss);

				// Example: /d/s/Job/0x01/0x02/0x03/0x04/f pushes 0x04 up to 0x01, pops them back
				// in path order, and gives relativePath Job/0x01/0x02/0x03/0x04 and rootDir /d/s.
				for (int i = 0; i < count; i++)
				{
					path = PathUtil.getParent(path);
					hexRss = PathUtil.getName(path);
					stack.push(hexRss);
				}

				folder = PathUtil.getName(PathUtil.getParent(path));
			}
		}
		else
		{
			// Outside that layout, parents named with one to eight hex digits are climbed, so
			// plain words such as cafe count as levels; the first other name becomes the folder.
			while (parentName.matches("^[0-9A-Fa-f]{1,8}$"))
			{
				folder = parentName;
				stack.push(folder);
				path = PathUtil.getParent(path);
				parentName = PathUtil.getName(path);
			}
			folder = parentName;
		}
		// The stack reverses the climb so levels appear top-down after the folder.
		while (!stack.isEmpty())
		{
			String nextPart = (String) stack.pop();
			this.relativePath = this.relativePath + File.separator + nextPart;
		}

		this.relativePath = folder + this.relativePath;

		// rootDir is the text before the relative path, without its separator; if the relative
		// path is not found after position 0, rootDir stays empty.
		int dataFolderIndex = file.getPath().indexOf(this.relativePath);
		if (dataFolderIndex > 0)
		{
			this.rootDir = file.getPath().substring(0, dataFolderIndex - 1);
		}
		this.file = file;
	}

	public boolean isChecksumCorrect(Logger3 logger, String sLogFile) throws BackupException
	{
		// Directories are refused before any I/O; for files, the CRC32 of everything after the
		// first 1536 bytes is compared with the stored checksum.
		if (!isFile())
		{
			String msg = "Checking CRC on non-file object is invalid";
			throw new BackupException(msg);
		}
		if (file == null)
		{
			getFile(); // resolves the file field
		}
		CRC32 cs = new CRC32();

		try
		{
			InputStream in = null;
			// Reads through the file system when one is set, otherwise straight from disk.
			if (fileSystem != null)
				in = fileSystem.getInputStream(file.getAbsolutePath());
			else
				in = new FileInputStream(file.getAbsoluteFile());
			try
			{
				skipBytes(in, 1536);
				byte[] buffer = new byte[65536];
				int len;

				while ((len = in.read(buffer)) != -1)
				{
					cs.update(buffer, 0, len);
				}
			}
			finally
			{
				// Closed in finally so a failed read still releases the stream.
				in.close();
			}
			return cs.getValue() == checksum;
		}
		catch (Exception e)
		{
			String msg = "[BackupFile.isChecksumCorrect]" + " Path=" + file.getAbsolutePath();
			BackupException be = new BackupException(msg, e);
			logger.log(new ExceptionEvent(be, sLogFile));
			return false;
		}
	}

	private void skipBytes(InputStream in, final int size) throws IOException
	{
		// keep skipping until the whole size has been skipped
		int skipTot = 0;
		int skipBy = 0;
		do
		{
			// skip may return fewer bytes than asked; the loop retries with what remains and
			// throws once a call skips nothing before the total is reached.
			skipBy = (int) in.skip((size - skipTot));
			skipTot += skipBy;
			if (skipTot == size)
			{
				return;
			}
		}
		while (skipBy != 0 && skipBy != -1);
		String msg = "Error skipping size '" + Integer.toString(size) + "'";
		throw new IOException(msg);
	}

	public void setEmailId(String emailId)
	{
		// Setters create the email info on first use; the getters below return "" when it or the
		// field is null.
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.id = emailId;
	}

	public String getEmailId()
	{
		if (emailInfo != null && emailInfo.id != null)
		{
			return emailInfo.id;
		}
		else
		{
			return "";
		}
	}

	public void setEmailFrom(String emailFrom)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.from = emailFrom;
	}

	@Override
	public String getEmailFrom()
	{
		if (emailInfo != null && emailInfo.from != null)
		{
			return emailInfo.from;
		}
		else
		{
			return "";
		}
	}

	public void setEmailTo(String emailTo)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.to = emailTo;
	}

	@Override
	public String getEmailTo()
	{
		if (emailInfo != null && emailInfo.to != null)
		{
			return emailInfo.to;
		}
		else
		{
			return "";
		}
	}

	public void setEmailSubject(String emailSubject)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.subject = emailSubject;
	}

	@Override
	public String getEmailSubject()
	{
		if (emailInfo != null && emailInfo.subject != null)
		{
			return emailInfo.subject;
		}
		else
		{
			return "";
		}
	}

	public void setMsgReceivedDate(String msgReceivedDate)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.receivedDate = msgReceivedDate;
	}

	@Override
	public String getMsgReceivedDate()
	{
		if (emailInfo != null && emailInfo.receivedDate != null)
		{
			return emailInfo.receivedDate;
		}
		else
		{
			return "";
		}
	}

	public void setMsgSentDate(String msgSentDate)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.sentDate = msgSentDate;
	}

	@Override
	public String getMsgSentDate()
	{
		if (emailInfo != null && emailInfo.sentDate != null)
		{
			return emailInfo.sentDate;
		}
		else
		{
			return "";
		}
	}

	public void setEmailCc(String emailCc)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.cc = emailCc;
	}

	@Override
	public String getEmailCc()
	{
		if (emailInfo != null && emailInfo.cc != null)
		{
			return emailInfo.cc;
		}
		else
		{
			return "";
		}
	}

	public void setEmailBcc(String emailBcc)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.bcc = emailBcc;
	}

	@Override
	public String getEmailBcc()
	{
		if (emailInfo != null && emailInfo.bcc != null)
		{
			return emailInfo.bcc;
		}
		else
		{
			return "";
		}
	}

	public void setMsgClass(String msgClass)
	{
		if (emailInfo == null)
		{
			emailInfo = new EmailInfo();
		}
		emailInfo.msgClass = msgClass;
	}

	public String getMsgClass()
	{
		if (emailInfo != null && emailInfo.msgClass != null)
		{
			return emailInfo.msgClass;
		}
		else
		{
			return "";
		}
	}

	public void setExtType(String extType)
	{
		this.extType = extType == null ? "" : extType;
	}

	@Override
	public String getExtType()
	{
		return this.extType;
	}

	public void setOriginalType(String sType)
	{
		if ("T".equals(sType))
		{
			originalType = 0;
		}
		else if ("F".equals(sType))
		{
			originalType = 2;
		}
		else if ("D".equals(sType))
		{
			originalType = 4;
		}
		else if ("I".equals(sType))
		{
			originalType = 5;
		}

		else if ("C".equals(sType))
		{
			originalType = 1;
		}
		else if ("CD".equals(sType))
		{
			originalType = 3;
		}
		else if ("FT".equals(sType))
		{
			originalType = 2;
		}
		else if ("LD".equals(sType))
		{
			originalType = 7;
		}
		else if ("LC".equals(sType))
		{
			originalType = 6;
		}
		else if ("DT".equals(sType))
		{
			originalType = 4;
		}
		else if ("IT".equals(sType))
		{
			originalType = 5;
		}
		else if ("CT".equals(sType))
		{
			originalType = 1;
		}
		else if ("CDT".equals(sType))
		{
			originalType = 3;
		}
		else if ("DC".equals(sType))
		{
			originalType = 13;
		}
		else if ("LDC".equals(sType))
		{
			originalType = 14;
		}
		else
		{
			originalType = -1;
		}

	}

	public String getOriginalType()
	{
		// Reverse of setOriginalType, so a temporary name comes back as its base, e.g. FT reads
		// back as F; -1 gives "" and any unlisted code throws RuntimeException.
		if (originalType == -1)
		{
			return "";
		}
		else if (originalType == 0)
		{
			return "T";
		}
		else if (originalType == 2)
		{
			return "F";
		}
		else if (originalType == 4)
		{
			return "D";
		}
		else if (originalType == 5)
		{
			return "I";
		}
		else if (originalType == 1)
		{
			return "C";
		}
		else if (originalType == 3)
		{
			return "CD";
		}
		else if (originalType == 7)
		{
			return "LD";
		}
		else if (originalType == 6)
		{
			return "LC";
		}
		else if (originalType == 13)
		{
			return "DC";
		}
		else if (originalType == 14)
		{
			return "LDC";
		}
		else
		{
			String errMsg = "[BackupFile.getOriginalType]" + " Incorrect backup file type for" + " ClientPath='" + clientPath + "'"
					+ " Type='" + type + "'";
			throw new RuntimeException(errMsg);
		}
	}

	public void setActualOrgSize(long actualOrgSize)
	{
		this.actualOrgSize = actualOrgSize;
	}

	public void setActualOrgSizeString(String actualOrgSizeString)
	{
		// Null, empty or unparsable text stores -1.
		if (actualOrgSizeString == null || "".equals(actualOrgSizeString))
		{
			this.actualOrgSize = -1L;
		}
		else
		{
			try
			{
				this.actualOrgSize = Long.parseLong(actualOrgSizeString);
			}
			catch (NumberFormatException nfe)
			{
				this.actualOrgSize = -1L;
			}
		}
	}

	public String getActualOrgSizeString()
	{
		// -1 is shown as "0".
		if (this.actualOrgSize == -1L)
		{
			return "0";
		}
		else
		{
			return Long.toString(this.actualOrgSize);
		}
	}

	@Override
	public long getActualOrgSize()
	{
		if (this.actualOrgSize == -1L)
		{
			return 0L;
		}
		else
		{
			return this.actualOrgSize;
		}
	}

	public void setFilePermit(String value)
	{
		this.filePermit = value;
	}

	public String getFilePermit()
	{
		return this.filePermit;
	}

	public void setEncryptKey(String value)
	{
		this.encryptKey = value;
	}

	public String getEncryptKeyValue()
	{
		return this.encryptKey;
	}

	public void setOverwriteFlag(boolean flag)
	{
		this.overwriteFlag = flag;
	}

	public File getAttFileObject()
	{
		// Uses the file field directly, without resolving it through getFile.
		return getAttFile(this.file);
	}

	public void setCheckFlag(boolean flag)
	{
		this.checkFlag = flag;
	}

	public boolean isCheckFlag()
	{
		return this.checkFlag;
	}

	@Override
	public int hashCode()
	{
		// Hash and equality both come from comparer, so they agree with compareWith; equals
		// accepts any BackupFileKey, not only this class.
		return comparer.hash(this);
	}

	@Override
	public boolean equals(Object o1)
	{
		if (o1 == null)
			return false;

		if (!(o1 instanceof BackupFileKey))
			return false;

		return (comparer.compare(this, (BackupFileKey) o1) == 0);
	}

	@Override
	public String toString()
	{
		// With no transcoder, the server path part falls back to the local file path for
		// v6-migrated entries.
		return describe(null);
	}

	public String describe(PathTranscoder objTranscode)
	{
		// The server path and v6 flags are added only for v6-migrated entries.
		String retval = "[BackupFile]" + "[Version=" + this.version + "]";

		String tmp = getIndexLink();
		if (!"".equals(tmp))
		{
			retval = retval + "[IndexLink=" + tmp + "]";
		}

		retval = retval + "[ClientPath=" + this.clientPath + "]";
		retval = retval + "[Type=" + this.getTypeName() + "]";
		retval = retval + "[ExtType=" + this.getExtType() + "]";
		retval = retval + "[FullBackupJob=" + this.getFullBackupJob() + "]";
		retval = retval + "[BackupByJob=" + this.getBackupByJobName() + "]";
		retval = retval + "[InBackupJob=" + this.getInBackupJob() + "]";
		retval = retval + "[ExistAfter=" + this.getExistAfter() + "]";
		retval = retval + "[FileSystemObjectType=" + this.getFileSystemObjectType() + "]";
		if (this.v6Migrated)
		{
			retval = retval + "[ServerPath=" + getServerPath(objTranscode) + "]";
			retval = retval + "[bV6DataInV7Format=" + this.v6DataInV7Format + "]";
			retval = retval + "[bV6Migrated=" + this.v6Migrated + "]";
		}
		// Labelled ChunkSize but shows the number of entries in chunks.
		retval = retval + "[ChunkSize=" + chunks.size() + "]";
		retval = retval + "[BlockSeqNo=" + this.getBlockSeqNo() + "]";
		retval = retval + "[BlockOffset=" + this.getBlockOffset() + "]";
		retval = retval + "[BlockLength=" + this.getBlockLength() + "]";
		retval = retval + "[ActualOrgFileSize=" + this.getActualOrgSizeString() + "]";
		retval = retval + "[FileSize=" + this.getFileSize() + "]";
		retval = retval + "[OriginalFileSize=" + this.getOriginalSize() + "]";
		retval = retval + "[LastIntegrityCheck=" + this.getLastIntegrityCheck() + "]";
		retval = retval + "[Completed=" + this.isValid() + "]";

		return retval;
	}

	/**
	 * @param objTranscode
	 * @return the server path of this backup file, or the local file path if no transcoder is given or it fails.
	 */
	public String getServerPath(PathTranscoder objTranscode)
	{
		// IFDv3 entries pass their fields one by one and others pass the whole object; a
		// BackupFileException from either falls through to the local path.
		if (objTranscode != null)
		{
			try
			{
				if (this.isIfdV3())
				{
					return objTranscode.toServerPath(this.getInBackupJob(), this.getClientPath(), this.getTypeName(), this.getJob(), 0,
							this.getBlockSeqNo(), this.isV6Migrated(), this.isOwnerActive(), this.isLegacyEncodable(), (byte) 0);
				}
				else
					return objTranscode.toServerPath(this, 0);
			}
			catch (BackupFileException be)
			{
				// fall back to the default value.
			}
		}
		// Fallback: the resolved file, or relativePath and fileName joined by a backslash when no
		// file can be built.
		getFile();
		return file != null ? file.toString() : relativePath + "\\" + fileName;
	}

	// backup job tools
	public static String formatBackupJob(long jobNum)
	{
		// Sentinels first: -1, -2, 0 and -3 map to names; other values below 19700101000000 throw
		// RuntimeException.
		if (jobNum == -1L)
		{
			return "-1";
		}
		else if (jobNum == -2L)
		{
			return "Dummy";
		}
		else if (jobNum == 0L)
		{
			return "Current";
		}
		else if (jobNum == -3L)
		{
			return "ALL";
		}
		else if (jobNum < 19700101000000L)
		{
			throw new RuntimeException("[BackupFile.decodeBackupJob]" + Long.toString(jobNum) + " is not a valid backup job");
		}
		else
		{
			// Splits the decimal digits into 4-2-2-2-2-2 groups: 12345678901234 gives
			// 1234-56-78-90-12-34. Digits past the fourteenth are dropped, so Long.MAX_VALUE gives
			// 9223-37-20-36-85-47.
			String jobStr = Long.toString(jobNum);
			return jobStr.substring(0, 4) + "-" + jobStr.substring(4, 6) + "-" + jobStr.substring(6, 8) + "-" + jobStr.substring(8, 10) + "-"
					+ jobStr.substring(10, 12) + "-" + jobStr.substring(12, 14);
		}
	}

	/**
	 * Reverse of formatBackupJob: null or empty gives -1, names map to their sentinels, and other
	 * text has its dashes removed and must parse to at least 19700101000000; 1234-56-78-90-12-34
	 * gives 12345678901234, while abc or 123 throw RuntimeException.
	 */
	public static long parseBackupJob(String jobName)
	{
		if (jobName == null || "".equals(jobName))
		{
			return -1L;
		}
		else if ("Dummy".equals(jobName))
		{
			return -2L;
		}
		else if ("-1".equals(jobName))
		{
			return -1L;
		}
		else if ("Current".equals(jobName))
		{
			return 0L;
		}
		else if ("ALL".equals(jobName))
		{
			return -3L;
		}
		else
		{
			String jobNumStr = StringUtil.replace(jobName, "-", "");
			try
			{
				long ret = Long.parseLong(jobNumStr);
				if (ret < 19700101000000L)
				{
					throw new RuntimeException(Long.toString(ret) + " is not a valid backup job");
				}
				return ret;
			}
			catch (NumberFormatException nfe)
			{
				throw new RuntimeException("[BackupFile.encodeBackupJob]" + " '" + jobName + "' is not a valid backup job");
			}
		}
	}

	/**
	 * No range check here, unlike the constructors and parse2, which reset out-of-range values to
	 * 0.
	 */
	public void setBackupByJob(long job)
	{
		this.backupByJob = job;
	}

	public long getBackupByJob()
	{
		return this.backupByJob;
	}

	public void setCdp(boolean cdp)
	{
		this.cdp = cdp;
	}

	public boolean isCdp()
	{
		return cdp;
	}

	public void setLastCrc(long lastCrc)
	{
		this.lastCrc = lastCrc;
	}

	public long getLastCrc()
	{
		return lastCrc;
	}

	public void setLastRpsCrc(long rpsCrc)
	{
		this.lastRpsCrc = rpsCrc;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;

	}

	public boolean isModified()
	{
		return this.modified;
	}

	public void setTargetFrom(LinkReference lnk)
	{
		this.target = lnk.toLinkString();
	}

	public void setTarget(String target) throws BackupException
	{
		// Link validation only applies to types 6 and 7; null or empty targets are stored without
		// a check.
		if (target != null && !"".equals(target) && (isSpecialJobType() || isSpecialMode()))
		{
			// Check the target is a valid link
			LinkReference.validate(target);
		}
		this.target = target;
	}

	public String getTarget()
	{
		return this.target;
	}

	public void setReverseLink(String reverseLink) throws BackupException
	{
		// Every link in the list is validated before any is stored, so one bad link leaves the old
		// value in place.
		if (reverseLink != null && !"".equals(reverseLink))
		{
			// Split out each link and check it is valid
			ArrayList links = LinkReferenceList.parse(reverseLink);

			Iterator lnkIter = links.iterator();
			while (lnkIter.hasNext())
			{
				LinkReference lnkTarget = (LinkReference) lnkIter.next();
				LinkReference.validate(lnkTarget.toLinkString());
			}
		}
		this.reverseLink = reverseLink;
	}

	public void setReverseLinkList(ArrayList reverseLinks)
	{
		this.reverseLink = LinkReferenceList.join(reverseLinks);
	}

	public void addReverseLink(LinkReference newReverseLink) throws BackupException
	{
		// Split out each Link into the list
		ArrayList links = LinkReferenceList.parse(this.reverseLink);
		links.add(newReverseLink);
		this.reverseLink = LinkReferenceList.join(links, newReverseLink.getLinkName());
	}

	public void addReverseLinkFor(BackupFile2 bf, String lnkName, String vme, String target, String targetType) throws BackupException
	{
		// Create new LinkReference Object
		LinkReference newLnkRef = new LinkReference(lnkName, vme, target, targetType, false);

		// Split out each Link into the list
		ArrayList links = LinkReferenceList.parse(LinkReferenceList.remove(this.reverseLink, bf));
		// Any existing link for bf is removed first, so calling again for the same file replaces
		// its entry rather than adding a second one.
		links.add(newLnkRef);
		this.reverseLink = LinkReferenceList.join(links, newLnkRef.getLinkName());
	}

	public String getReverseLink()
	{
		return this.reverseLink;
	}

	public void setExistAfter(String existAfter)
	{
		this.existAfter = existAfter;
	}

	public String getExistAfter()
	{
		return this.existAfter;
	}

	public void setCacheFile(File file)
	{
		this.cacheFile = file;
	}

	public String getRootDir()
	{
		return rootDir;
	}

	public void setRelativePath(String relativePath)
	{
		this.relativePath = relativePath;
	}

	public String getRelativePath()
	{
		return relativePath;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileSystemObjectType(byte fileSystemObjectType)
	{
		this.fileSystemObjectType = fileSystemObjectType;
	}

	public byte getFileSystemObjectType()
	{
		return this.fileSystemObjectType;
	}

	public void setFsoTargetPath(String fsoTargetPath)
	{
		this.fsoTargetPath = fsoTargetPath;
	}

	public String getFsoTargetPath()
	{
		return fsoTargetPath;
	}

	public void setFsoCanonicalPath(String fsoCanonicalPath)
	{
		this.fsoCanonicalPath = fsoCanonicalPath;
	}

	public String getFsoPath()
	{
		// The canonical path wins when non-empty; otherwise the target path, which may be empty.
		if ((this.fsoCanonicalPath != null) && (this.fsoCanonicalPath.length() > 0))
		{
			return this.fsoCanonicalPath;
		}
		return this.fsoTargetPath;
	}

	public void setFsoTargetType(byte fsoTargetType)
	{
		this.fsoTargetType = fsoTargetType;
	}

	public byte getFsoTargetType()
	{
		return fsoTargetType;
	}

	public String getSequenceHint()
	{
		return this.sequenceHint;
	}

	public void setSequenceHint(String sequenceHint)
	{
		// Like setClientPath, a real change clears cachedCode and canonicalPath.
		if (StringUtil.isEqual(this.sequenceHint, sequenceHint))
		{
			return;
		}
		this.sequenceHint = sequenceHint;

		this.cachedCode = -1;
		this.canonicalPath = null;
	}

	public void setEdn(String edn)
	{
		this.edn = edn == null ? "" : edn;
	}

	@Override
	public String getEdn()
	{
		return this.edn;
	}

	public String getBackupByJobName()
	{
		// Falls back to a readable message when the job cannot be formatted, so describe does not
		// fail on this field.
		try
		{
			return getJob();
		}
		catch (Throwable e)
		{
			return "Invalid backup job:" + Long.toString(backupJob);
		}
	}

	/**
	 * @return true if current object is legacy format.
	 */
	public boolean isLegacyEncodable()
	{
		// Requires version 10140 or later and no local block reference as isLocalOnly defines it.
		return !this.isLocalOnly() && this.version >= 10140;
	}

	public void setRootDir(String rootDir)
	{
		this.rootDir = rootDir;
	}

	public boolean isSpecialJobType()
	{
		return 7 == this.type;
	}

	public boolean isSpecialMode()
	{
		return isSpecialModeType(this.type);
	}

	public static boolean isSpecialModeType(byte type)
	{
		// Code 6; write, save and setTarget treat it and code 7 alike for link targets.
		return 6 == type;
	}

	public boolean isLinkDeltaChainType()
	{
		return 14 == this.type;
	}

	public boolean isCompressedType()
	{
		// True for codes 7, 6 and 14, the same set as isCompressedTypeCode.
		return isSpecialJobType() || isSpecialMode() || isLinkDeltaChainType();
	}

	public static boolean isCompressedTypeCode(byte type)
	{
		return (7 == type || 6 == type || 14 == type);
	}

	public boolean hasReverseLink()
	{
		// Only the empty string means none, so a null value counts as having a reverse link.
		return !"".equals(reverseLink);
	}

	// The last characters of the target name its original type.
	public boolean isTargetFull()
	{
		// Tests only the last character of target; the checksum tests below apply the same idea to
		// type 6.
		if (isSpecialJobType())
		{
			return "F".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isTargetDeltaOrIncremental()
	{
		if (isSpecialJobType())
		{
			return "D".equals(target.substring(target.length() - 1)) || "I".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isTargetDelta()
	{
		if (isSpecialJobType())
		{
			return "D".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isTargetIncremental()
	{
		if (isSpecialJobType())
		{
			return "I".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isTargetChecksum()
	{
		// A target ending in CD ends with D, so this is false for it; isTargetChecksumDelta tests
		// the last two characters.
		if (isSpecialMode())
		{
			return "C".equals(target.substring(target.length() - 1));
		}
		return false;
	}

	public boolean isTargetChecksumDelta()
	{
		if (isSpecialMode())
		{
			return "CD".equals(target.substring(target.length() - 2));
		}
		return false;
	}

	public boolean isSpecialBackup()
	{
		return isSpecialBackupType(this.type, this.fileSystemObjectType, this.fsoTargetPath);
	}

	/**
	 * @param type file object type code
	 * @param pId file system object type code
	 * @param path
	 * @return false for normal type codes and for volume names
	 */
	public static boolean isSpecialBackupType(byte type, byte pId, String path)
	{
		// False when pId is 0, 2, -1 or 19, or when a directory's path is a volume name; true
		// otherwise.
		if (!isNormalTypeCode(pId))
		{
			return false;
		}
		if (isVolumeName(type, path))
		{
			return false;
		}
		return true;
	}

	public static boolean isNormalTypeCode(byte pId)
	{
		return (0 != pId && 2 != pId && (-1 != pId) && (19 != pId));
	}

	public static boolean isVolumeName(byte type, String path)
	{
		// Directories only; the cheap startsWith test runs before the pattern match.
		return type == 0 && path.startsWith("Volume") && VOLUME_NAME_PATTERN.matcher(path).matches();
	}

	public boolean isFsoVolumeFirst()
	{
		return (this.isSpecialBackup() && 0 == this.fsoTargetType);
	}

	public boolean isFsoVolumeOther()
	{
		return isNonVolumeType(this.type, this.fileSystemObjectType, this.fsoTargetPath);
	}

	public static boolean isNonVolumeType(byte type, byte fileSystemObjectType, String path)
	{
		// True for non-directory codes other than 6, 7 and 14 that are not special backups.
		return 0 != type && 6 != type && 7 != type && 14 != type && !isSpecialBackupType(type, fileSystemObjectType, path);
	}

	/**
	 * Set the file system used to access flat or virtual files.
	 */
	public void setFileAccessor(FileSystem fs)
	{
		this.fileSystem = fs;
	}

	private static String normalizeSeparators(String relativePath)
	{
		// Converts both separator kinds to the platform one, e.g. a/b becomes a\b where the
		// separator is a backslash; null stays null.
		if (relativePath == null)
		{
			return null;
		}
		else
		{
			if (File.separator.equals("\\"))
			{
				return StringUtil.replace(relativePath, "/", "\\");
			}
			else
			{
				return StringUtil.replace(relativePath, "\\", "/");
			}
		}
	}

	public String getNextByJob()
	{
		// Formatted like other jobs; -1 gives "-1".
		return formatBackupJob(nextByJob);
	}

	public void setNextByJob(String jobStr)
	{
		nextByJob = parseBackupJob(jobStr);
	}

	public boolean isMessageType()
	{
		// Codes 8 through 12 are message types.
		return 8 == this.type || 11 == this.type || 12 == this.type || 9 == this.type || 10 == this.type;
	}

	public boolean hasExistAfterLimit()
	{
		// Any value other than the sentinel, including an empty string, counts as a limit.
		return !"9999-01-01-00-00-00".equals(getExistAfter());
	}

	public List getChunks()
	{
		return this.chunks;
	}

	public void setChunks(List chunks)
	{
		// Stores the list as given; unlike parse2 and the constructors it does not wrap it, and
		// write still locks on whatever list is stored.
		this.chunks = chunks;
	}

	public int getBlockSeqNo()
	{
		return this.blockSeqNo;
	}

	public void setBlockSeqNo(int block)
	{
		this.blockSeqNo = block;
	}

	public int getBlockOffset()
	{
		return this.blockOffset;
	}

	public void setBlockOffset(int offset)
	{
		this.blockOffset = offset;
	}

	public int getBlockLength()
	{
		return this.blockLength;
	}

	public void setBlockLength(int length)
	{
		this.blockLength = length;
	}

	public List getChunkInfos()
	{
		return this.chunkInfos;
	}

	public void setChunkInfos(List chunkInfos)
	{
		this.chunkInfos = chunkInfos;
	}

	public boolean isSystemEntry()
	{
		// System entries have a client path starting with $ and no crypto value (-1).
		return isSystemData(clientPath) && -1L == crypto;
	}

	public static boolean isSystemData(final String clientPath)
	{
		return clientPath.startsWith("$");
	}

	public boolean isSystemData()
	{
		// The $JOB_ATTRIBUTES entry is a system entry but not system data.
		return isSystemEntry() && !isJobAttributes();
	}

	public boolean isJobAttributes()
	{
		return this.clientPath.equals("$JOB_ATTRIBUTES");
	}

	public boolean hasBlock()
	{
		return hasBlockIndex(blockSeqNo);
	}

	public static boolean hasBlockIndex(final int blockSeqNo)
	{
		// Any index above -1, including 0, counts as a block.
		return blockSeqNo > -1;
	}

	public boolean isLocalOnly()
	{
		return needsBlockFetch(blockSeqNo, blockLength, deletedJob);
	}

	public static boolean needsBlockFetch(int blockSeqNo, int blockLength, Long deletedJob)
	{
		// True when a block index exists and either a block length is set or the deleted job is
		// positive.
		return (-1 != blockLength || isPositive(deletedJob)) && hasBlockIndex(blockSeqNo);
	}

	public void setChunkFlag(int blockSeq, boolean close)
	{
		// Probe carrying only the block number to search for.
		BlockInfo bi1 = new BlockInfo(blockSeq);

		synchronized (chunkInfos)
		{
			// Binary search over the whole list needs chunkInfos sorted, which addChunkInfo keeps
			// after each insert; a block that is not found is ignored.
			int index = SearchUtil.binarySearch(bi1, chunkInfos, 0, chunkInfos.size() - 1, BackupFile2.blockComparator);
			if (index < 0)
			{
				return;
			}

			BlockInfo bi2 = (BlockInfo) chunkInfos.get(index);
			boolean wasCompleted = bi2.isCompleted();
			bi2.setCompleted(close);
			// The counter changes only on a real transition, so setting the same flag twice does
			// not count twice.
			if (close && !wasCompleted)
			{
				this.completedChunks++;
			}
			else if (!close && wasCompleted)
			{
				this.completedChunks--;
			}
		}
	}

	/**
	 * @return true if all chunks are flagged as completed
	 */
	public boolean allChunksDone()
	{
		// An empty list with a zero counter counts as done.
		return this.completedChunks == this.chunkInfos.size();
	}

	public String getNote()
	{
		if (note == null)
		{
			return "";
		}
		return note;
	}

	public void setNote(String note)
	{
		this.note = note == null ? "" : note;
	}

	public boolean isV6Migrated()
	{
		return this.v6Migrated;
	}

	public void setV6Migrated(boolean v6Migrated)
	{
		this.v6Migrated = v6Migrated;
	}

	public boolean isV6DataInV7Format()
	{
		return this.v6DataInV7Format;
	}

	public void setV6DataInV7Format(boolean v6DataInV7Format)
	{
		this.v6DataInV7Format = v6DataInV7Format;
	}

	public boolean isOwnerActive()
	{
		return ownerActive;
	}

	public void setOwnerActive(boolean ownerActive)
	{
		this.ownerActive = ownerActive;
	}

	public Owner getOwner()
	{
		// No owner without a name; a SID alone does not make one.
		if (ownerName == null || "".equals(ownerName))
			return null;
		else
			return new Owner(ownerName, ownerSid);
	}

	public void setOwner(String ownerName, String ownerSid)
	{
		this.ownerName = ownerName;
		this.ownerSid = ownerSid;
	}

	public short getVersion()
	{
		return this.version;
	}

	public void setVersion(short version)
	{
		// Accepts 5500 to 10150 inclusive, the same range parse2 enforces.
		if (version >= 5500 && version <= 10150)
		{
			this.version = version;
			return;
		}
		else
		{
			String errMsg = "Version " + version + " not supported";
			throw new RuntimeException(errMsg);
		}
	}

	public long getFromJobValue()
	{
		return this.fromJob;
	}

	public void setFromJob(long fromJob)
	{
		this.fromJob = fromJob;
	}

	public boolean isVssDatabase()
	{
		return (VSSDatabaseManager.EXT_TYPE_DATABASE.equals(this.extType) || VSSDatabaseManager.EXT_TYPE_DATABASE_LOG.equals(this.extType));

	}

	public boolean isType13()
	{
		return isType13Code(this.type);
	}

	public static boolean isType13Code(byte type)
	{
		return 13 == type;
	}

	public final String getServerJob()
	{
		return formatBackupJob(this.serverJob);
	}

	public final void setServerJob(String value)
	{
		// An empty value ends as -1 either way, since parseBackupJob also maps "" to -1.
		if ("".equals(value))
			this.serverJob = -1;
		this.serverJob = parseBackupJob(value);
	}

	@Override
	public final String getIndexLink()
	{
		return indexLink;
	}

	public final void setIndexLink(String indexLink)
	{
		this.indexLink = indexLink;
	}

	public final boolean isTeamsChatRoom()
	{
		return TeamsItemType.TEAMS_CHAT_ROOM.name().equals(this.getExtType());
	}

	public final boolean isChatMessage()
	{
		return TeamsItemType.CHAT_MESSAGE.name().equals(this.getExtType());
	}

	public final boolean isMessages()
	{
		return TeamsItemType.MESSAGES.name().equals(this.getExtType());
	}

	public final boolean isHostedContent()
	{
		return TeamsItemType.HOSTED_CONTENT.name().equals(this.getExtType());
	}

	public final boolean isMessageFiles()
	{
		return TeamsItemType.MESSAGE_FILES.name().equals(this.getExtType());
	}

	public final boolean isMessageFile()
	{
		return TeamsItemType.MESSAGE_FILE.name().equals(this.getExtType());
	}

	public final boolean isFlagged()
	{
		return flagged;
	}

	public final void setFlagged(boolean flagged)
	{
		this.flagged = flagged;
	}

	/**
	 * @param frn
	 * @return the encoded name with "/" replaced by "_", usable as a file name
	 */
	public static String toSafeFileName(String frn)
	{
		if (frn == null)
		{
			return null;
		}
		// Base64 text may contain /, and replacing it with _ keeps the result a single path name.
		String base64fn = StringUtil.toBase64(frn);
		return StringUtil.replace(base64fn, "/", "_");
	}

	public List resetChunkInfos()
	{
		try
		{
			// The finally block zeroes the counter as the new empty list is returned, keeping
			// allChunksDone consistent.
			this.chunkInfos = Collections.synchronizedList(new ArrayList(128));
			return this.chunkInfos;
		}
		finally
		{
			this.completedChunks = 0;
		}
	}

	public BlockInfo getChunkInfo(int block)
	{
		// Linear scan under the list's lock; returns the first entry with the block index, or
		// null.
		synchronized (chunkInfos)
		{
			Iterator iter = chunkInfos.iterator();
			while (iter.hasNext())
			{
				BlockInfo cinfo = (BlockInfo) iter.next();
				if (cinfo.getIndex() == block)
				{
					return cinfo;
				}
			}
		}
		return null;
	}

	public void addChunkInfo(BlockInfo info)
	{
		// Recreates the list if setChunkInfos stored null.
		if (chunkInfos == null)
		{
			resetChunkInfos();
		}
		synchronized (chunkInfos)
		{
			chunkInfos.add(info);
			// Re-sorts on every insert so setChunkFlag's binary search stays valid; a completed
			// entry raises the counter at once.
			Collections.sort(chunkInfos, BackupFile2.chunkComparator);
			if (info.isCompleted())
			{
				this.completedChunks++;
			}
		}
	}

	@Override
	public String getStringValue()
	{
		return getClientPath();
	}

	public static boolean isDirType(byte type)
	{
		return 0 == type;
	}

	public int getPendingBytesCount()
	{
		// Returns the completed chunk count, not the pendingBytes field.
		return completedChunks;
	}

	public long getNextByJobValue()
	{
		return nextByJob;
	}

	public long getServerJobValue()
	{
		return serverJob;
	}

	public long getCryptoRaw()
	{
		return crypto;
	}

	public int getCachedCode()
	{
		return cachedCode;
	}

	public void setCachedCode(int cachedCode)
	{
		this.cachedCode = cachedCode;
	}

	public int getCachedSeq()
	{
		return cachedSeq;
	}

	public void setCachedSeq(int cachedSeq)
	{
		this.cachedSeq = cachedSeq;
	}

	public long getChunkSize()
	{
		return chunkSize;
	}

	public void setChunkSize(long chunkSize)
	{
		this.chunkSize = chunkSize;
	}

	public String getAttributeOne()
	{
		return attributeOne;
	}

	public void setAttributeOne(String attributeOne)
	{
		this.attributeOne = attributeOne;
	}

	@Override
	public String getAttributeTwo()
	{
		return attributeTwo;
	}

	public void setAttributeTwo(String attributeTwo)
	{
		this.attributeTwo = attributeTwo;
	}

	@Override
	public String getAttributeThree()
	{
		return attributeThree;
	}

	public void setAttributeThree(String attributeThree)
	{
		this.attributeThree = attributeThree;
	}

	public String getAttributeFour()
	{
		return attributeFour;
	}

	public void setAttributeFour(String attributeFour)
	{
		this.attributeFour = attributeFour;
	}

	public void setLastUpdateTime(long lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public void setDeletedJob(Long deletedJob)
	{
		this.deletedJob = deletedJob;
	}

	public Long getDeletedJob()
	{
		return deletedJob;
	}

	public void setSessionTime(long sessionTime)
	{
		this.sessionTime = sessionTime;
	}

	public long getSessionTime()
	{
		return sessionTime;
	}

	public void setExtSize(long extSize)
	{
		this.extSize = extSize;
	}

	public long getExtSize()
	{
		return extSize;
	}

	@Override
	public boolean isIfdV3()
	{
		// Before 10140 never; from 10146 always; in between, a complete file counts only with a
		// deleted or restore job, while directories and incomplete files always count.
		if (this.version < 10140)
		{
			return false;
		}
		else
		{
			if (this.version < 10146 && isFile() && isValid())
			{
				return deletedJob != null || restoreJob != null;
			}
			return true;
		}
	}

	public static boolean isPositive(Long deletedJob)
	{
		// Null, zero and negative values are not positive.
		return deletedJob != null && deletedJob > 0;
	}

	public boolean hasDeletedJob()
	{
		return isPositive(this.deletedJob);
	}

	public Long getDeletedBy()
	{
		return deletedBy;
	}

	public void setDeletedBy(Long deletedBy)
	{
		this.deletedBy = deletedBy;
	}

	public BackupFileType getFileType()
	{
		return fileType;
	}

	public void setFileType(BackupFileType fileType)
	{
		if (fileType == null)
		{
			fileType = BackupFileType.UNKNOWN;
		}
		this.fileType = fileType;
	}

	public FileCategory getFileCategory()
	{
		return fileCategory;
	}

	public void setFileCategory(FileCategory fileCategory)
	{
		if (fileCategory == null)
		{
			fileCategory = FileCategory.UNKNOWN;
		}
		this.fileCategory = fileCategory;
	}

	public long getSizeHint()
	{
		return sizeHint;
	}

	public void setSizeHint(long sizeHint)
	{
		this.sizeHint = sizeHint;
	}

	/**
	 * @param that
	 * @return the result of {@link #comparer}
	 * @see #lenientComparer
	 */
	public int compareWith(BackupFile2 that)
	{
		return comparer.compare(this, that);
	}

	public Exception getLastError()
	{
		return this.lastError;
	}

	@Override
	public boolean isDirectoryEntry()
	{
		return this.isDir();
	}

	/**
	 * @return the sizeAdjust
	 */
	public long getSizeAdjust()
	{
		return this.sizeAdjust;
	}

	/**
	 * @param sizeAdjust the sizeAdjust to set
	 */
	public void setSizeAdjust(long sizeAdjust)
	{
		this.sizeAdjust = sizeAdjust;
	}

	public long getSizeUnused()
	{
		return sizeUnused;
	}

	public void setSizeUnused(long sizeUnused)
	{
		this.sizeUnused = sizeUnused;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public String getHashValue()
	{
		return hashValue;
	}

	public void setHashValue(final String hashValue)
	{
		this.hashValue = hashValue;
	}

	public boolean isPending()
	{
		return pending;
	}

	public void setPending(boolean pending)
	{
		this.pending = pending;
	}

	// Size estimate: four thirds of the given size plus 1 MB.
	public static long estimateBufferSize(long size)
	{
		// Example: 3145728 gives 4194304 + 1048576 = 5242880; the multiplication comes first, so
		// sizes above Long.MAX_VALUE / 4 overflow.
		return size * 4L / 3L + 1048576L;
	}

	public static int compareByDisplayPath(BackupFile2 first, BackupFile2 second)
	{
		String firstPath = first.getDisplayPath();
		// An empty display path falls back to the full client path; the comparison is plain
		// case-sensitive String order.
		if (first.getDisplayPath().length() == 0)
		{
			firstPath = first.getClientPath();
		}
		String secondPath = second.getDisplayPath();
		if (second.getDisplayPath().length() == 0)
		{
			secondPath = second.getClientPath();
		}
		return firstPath.compareTo(secondPath);
	}

	public byte getShrinkCount(int index)
	{
		// Not available for IFDv3 entries; v6-migrated data not in v7 format has no shrink counts
		// and gives 0.
		if (isIfdV3())
		{
			throw new RuntimeException("Shrink count can only be acquired by chunk in IFDv3 data");
		}
		if (isV6Migrated() && !isV6DataInV7Format())
		{
			return 0;
		}
		// index must be a valid position in chunks, or the list throws.
		return ((Chunk2) chunks.get(index)).getShrinkCount();
	}

	@Override
	public String getPath()
	{
		return getClientPath();
	}

	@Override
	public long size()
	{
		// Reports the actual original size, with -1 read as 0, not the stored size field.
		return getActualOrgSize();
	}

	@Override
	public long lastModified()
	{
		// The last backup time, 0 when unknown.
		return getLastTime();
	}

	public long getPendingBytes()
	{
		return pendingBytes;
	}

	public void setPendingBytes(long pendingBytes)
	{
		this.pendingBytes = pendingBytes;
	}

	public static boolean isVerifiable(BackupFile2 backupFile, String clientCode, String mode, DestinationConfig destination)
	{
		// With no destination, only the FILE client code is verifiable.
		if (destination == null)
		{
			return "FILE".equals(clientCode);
		}
		// The listed client codes are not verifiable, and the MAPI mail code only in EWS mode; a
		// block destination can further turn verification off.
		boolean verifiable = !"Office 365 Exchange Online".equals(clientCode)
				&& (!"Microsoft Exchange Mail (MAPI)".equals(clientCode) || !"EWS".equals(mode)) && !"MySQL".equals(clientCode)
				&& !"MariaDB".equals(clientCode) && !"ProxmoxVE".equals(clientCode) && !"PostgreSQL".equals(clientCode);
		if (destination instanceof BlockDestinationConfig)
		{
			verifiable &= ((BlockDestinationConfig) destination).isVerifyEnabled();
		}
		return verifiable;
	}

	public static boolean needsVerification(BackupFile2 backupFile, String clientCode, String mode, String destinationType,
			DestinationConfig destination, boolean force)
	{
		// Only complete, non-link entries that are not v6-migrated qualify. Example: version
		// 10142, not forced, to the provider type checked below gives true even when isVerifiable
		// would say false.
		if (!backupFile.isV6Migrated() && backupFile.isValid() && !backupFile.isLinkType())
		{
			boolean result = false;
			if (force || backupFile.getVersion() < 10140)
			{
				result |= isVerifiable(backupFile, clientCode, mode, destination);
			}
			if (backupFile.getVersion() < 10145)
			{
				result |= StorageProviderType.Backblaze.name().equals(destinationType);
			}
			return result;
		}
		return false;
	}

	public static boolean isActualSizeLarger(BackupFile2 backupFile)
	{
		// An unknown actual size (-1) counts as 0.
		return backupFile.getActualOrgSize() > backupFile.getOriginalSize();
	}

	@Override
	public SimpleRow copyRow()
	{
		return copyObject();
	}

	@Override
	public Object clone()
	{
		// Goes through duplicate and the copy constructor rather than Object.clone, so the chunk
		// lists are copied.
		return duplicate();
	}

	@Override
	public IndexEntry copy()
	{
		return copyObject();
	}

	@Override
	public IndexKey getKey2()
	{
		// A fresh key reader is built by newReader on each call.
		return newReader();
	}

	@Override
	public int compareTo(Object arg0)
	{
		// Casts, so comparing with anything other than a BackupFile2 throws ClassCastException.
		return compareWith((BackupFile2) arg0);
	}

}
