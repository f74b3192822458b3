/*
 * Holds one entry of a local backup run: the superclass file metadata plus the upload type,
 * directory depth, directory index path, local and checksum file paths, linked-entry keys, several
 * upload flags and a row id. preInsert sets the three sort keys and a fresh id together, and
 * compareTo orders rows by those same keys. write appends the local fields after the superclass
 * record, and parseBytes reads them back in the same order, so the two must change in step.
 * office365RawDataIs is carried only in memory: write and parseBytes skip it, and both copy paths
 * share the same stream reference.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.RowWithId;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PersistedField;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Rows are ordered ascending by upload type, then level, then directory index list, with lId as
 * the row id; compareTo follows the same order, so changing one without the other makes sorted and
 * compared order disagree.
 */
@SortKeys(keys = {"uptype", "iLevel", "alDirIdx"}, idField = "lId", orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND,
	TemporaryTable$SortOrder.ASCEND})
public class BackupFileLocal extends BackupFile implements RowWithId<BackupFile>
{
	@PersistedField
	private UploadType uptype = UploadType.UNKNOWN; // the upload type of this backup file (see enum for available types)
	// preInsert sets this from the depth of alDirIdx; for delete types it is Integer.MAX_VALUE
	// minus the depth, so deeper entries get smaller values and sort first within that type.
	@PersistedField
	private int iLevel = 0; // the directory level of this backup file
	// Compared element by element in compareTo and is the only field isIdentical looks at.
	@PersistedField
	private ArrayList<Integer> alDirIdx = new ArrayList<Integer>(); // parent directory structure

	@PersistedField
	private String sFilePath = ""; // the path of the actual file on the local file system
	@PersistedField
	private String sChecksumPath = ""; // the full path of the checksum file
	@PersistedField
	private boolean bUploaded = false; // flag to indicate if the file has been uploaded

	@PersistedField
	private String sPrevKey = "ROOT_KEY"; // previous item
	@PersistedField
	private String sNextKey = "ROOT_KEY"; // next item

	@PersistedField
	private boolean bUploadChecksumOnly = false; // flag to indicate if only the checksum would need to be uploaded

	@PersistedField
	private boolean bUploadFullFile = false; // flag to indicate if full file should be uploaded

	@PersistedField
	private boolean bLocalFile = false; // flag to indicate if the backup file is from remote or local

	@PersistedField
	private String sRanges = ""; // list of ranges

	@PersistedField
	private boolean bChecksumGenerated = false; // true if the checksum has been generated

	@PersistedField
	private String sOriginalExMailFrom = "";

	@PersistedField
	private String sRawData = "";

	// Not written by write or read by parseBytes, so it does not survive a round trip through
	// bytes.
	@PersistedField
	private InputStream office365RawDataIs;

	@PersistedField
	private String sChangeType = "";

	@PersistedField
	private boolean bUseSharedBlock = false; // indicate if the file is using block sharing
	
	@PersistedField
	private boolean bRunTaskDirectly = false; // indicate if the task is run immediately

	// Set by preInsert from ID_GENERATOR and written as the last 8 bytes of the record.
	@PersistedField
	private long lId = 0;
	
	// One counter shared by every instance in the JVM; incrementAndGet makes the first id 1 and
	// keeps ids distinct across threads.
	private static final AtomicLong ID_GENERATOR = new AtomicLong(0);
	
	public BackupFileLocal()
	{

	}

	// Copies only the superclass state; every local field keeps its declared default.
	public BackupFileLocal(BackupFile bf)
	{
		super(bf);
	}

	public BackupFileLocal(
		String pRootDir,
		String pParentFullPath,
		String pFileName,
		String pFileHash,
		long pSize,
		String pChecksum,
		boolean pIsDir,
		String pSourceReference,
		long pCreateDate,
		long pLastModify,
		String pOwner,
		int pAttr,
		int pPosixPermission,
		String pGroupName,
		String pUserName,
		String pGroupId,
		String pUserId,
		String pWorldPermission,
		String pOtherExtendedField1,
		String pOtherExtendedField2,
		String pOtherExtendedField3,
		String pOtherExtendedField4,
		String pOtherExtendedField5,
		String pOtherExtendedField6,
		String pOtherExtendedField7,
		String pOtherExtendedField8,
		String pOtherExtendedField9,
		String pOtherExtendedField10,
		String pFilePath,
		String pDelRanges)
	{
		// Fills the remaining arguments with -1 for compress status, encoded status and
		// tempModifyDate, and empty strings for encryption key, temp checksum and prevStructure.
		this(pRootDir,
			pParentFullPath,
			pFileName,
			pFileHash,
			pSize,
			pChecksum,
			pIsDir,
			pSourceReference,
			pCreateDate,
			pLastModify,
			pOwner,
			pAttr,
			pPosixPermission,
			pGroupName,
			pUserName,
			pGroupId,
			pUserId,
			pWorldPermission,
			pOtherExtendedField1,
			pOtherExtendedField2,
			pOtherExtendedField3,
			pOtherExtendedField4,
			pOtherExtendedField5,
			pOtherExtendedField6,
			pOtherExtendedField7,
			pOtherExtendedField8,
			pOtherExtendedField9,
			pOtherExtendedField10,
			pFilePath,
			(byte) -1,
			"",
			"",
			(byte) -1,
			pDelRanges,
			-1, "");
	}

	public BackupFileLocal(
		String pRootDir,
		String pParentFullPath,
		String pFileName,
		String pFileHash,
		long pSize,
		String pChecksum,
		boolean pIsDir,
		String pSourceReference,
		long pCreateDate,
		long pLastModify,
		String pOwner,
		int pAttr,
		int pPosixPermission,
		String pGroupName,
		String pUserName,
		String pGroupId,
		String pUserId,
		String pWorldPermission,
		String pOtherExtendedField1,
		String pOtherExtendedField2,
		String pOtherExtendedField3,
		String pOtherExtendedField4,
		String pOtherExtendedField5,
		String pOtherExtendedField6,
		String pOtherExtendedField7,
		String pOtherExtendedField8,
		String pOtherExtendedField9,
		String pOtherExtendedField10,
		String pFilePath,
		byte pCompressStatus,
		String pEncryptionKey,
		String pTempChecksum,
		byte pEncodedStatus,
		String pDelRanges,
		long tempModifyDate,
		String prevStructure)
	{
		// Passes empty strings for raw data, change type and extended fields 17 to 20 and 22.
		this(pRootDir,
				pParentFullPath,
				pFileName,
				pFileHash,
				pSize,
				pChecksum,
				pIsDir,
				pSourceReference,
				pCreateDate,
				pLastModify,
				pOwner,
				pAttr,
				pPosixPermission,
				pGroupName,
				pUserName,
				pGroupId,
				pUserId,
				pWorldPermission,
				pOtherExtendedField1,
				pOtherExtendedField2,
				pOtherExtendedField3,
				pOtherExtendedField4,
				pOtherExtendedField5,
				pOtherExtendedField6,
				pOtherExtendedField7,
				pOtherExtendedField8,
				pOtherExtendedField9,
				pOtherExtendedField10,
				pFilePath,
				pCompressStatus,
				pEncryptionKey,
				pTempChecksum,
				pEncodedStatus,
				pDelRanges,
				tempModifyDate,
				prevStructure,
				"",
				"",
				"",
				"",
				"",
				"",
				"");
	}

	public BackupFileLocal(
		String pRootDir,
		String pParentFullPath,
		String pFileName,
		String pFileHash,
		long pSize,
		String pChecksum,
		boolean pIsDir,
		String pSourceReference,
		long pCreateDate,
		long pLastModify,
		String pOwner,
		int pAttr,
		int pPosixPermission,
		String pGroupName,
		String pUserName,
		String pGroupId,
		String pUserId,
		String pWorldPermission,
		String pOtherExtendedField1,
		String pOtherExtendedField2,
		String pOtherExtendedField3,
		String pOtherExtendedField4,
		String pOtherExtendedField5,
		String pOtherExtendedField6,
		String pOtherExtendedField7,
		String pOtherExtendedField8,
		String pOtherExtendedField9,
		String pOtherExtendedField10,
		String pFilePath,
		byte pCompressStatus,
		String pEncryptionKey,
		String pTempChecksum,
		byte pEncodedStatus,
		String pDelRanges,
		long tempModifyDate,
		String prevStructure,
		String pOtherExtendedField22)
	{
		// Same as the previous overload, except that extended field 22 is passed through.
		this(pRootDir,
				pParentFullPath,
				pFileName,
				pFileHash,
				pSize,
				pChecksum,
				pIsDir,
				pSourceReference,
				pCreateDate,
				pLastModify,
				pOwner,
				pAttr,
				pPosixPermission,
				pGroupName,
				pUserName,
				pGroupId,
				pUserId,
				pWorldPermission,
				pOtherExtendedField1,
				pOtherExtendedField2,
				pOtherExtendedField3,
				pOtherExtendedField4,
				pOtherExtendedField5,
				pOtherExtendedField6,
				pOtherExtendedField7,
				pOtherExtendedField8,
				pOtherExtendedField9,
				pOtherExtendedField10,
				pFilePath,
				pCompressStatus,
				pEncryptionKey,
				pTempChecksum,
				pEncodedStatus,
				pDelRanges,
				tempModifyDate,
				prevStructure,
				"",
				"",
				"",
				"",
				"",
				"",
				pOtherExtendedField22);
	}

	public BackupFileLocal(
			String pRootDir,
			String pParentFullPath,
			String pFileName,
			String pFileHash,
			long pSize,
			String pChecksum,
			boolean pIsDir,
			String pSourceReference,
			long pCreateDate,
			long pLastModify,
			String pOwner,
			int pAttr,
			int pPosixPermission,
			String pGroupName,
			String pUserName,
			String pGroupId,
			String pUserId,
			String pWorldPermission,
			String pOtherExtendedField1,
			String pOtherExtendedField2,
			String pOtherExtendedField3,
			String pOtherExtendedField4,
			String pOtherExtendedField5,
			String pOtherExtendedField6,
			String pOtherExtendedField7,
			String pOtherExtendedField8,
			String pOtherExtendedField9,
			String pOtherExtendedField10,
			String pFilePath,
			byte pCompressStatus,
			String pEncryptionKey,
			String pTempChecksum,
			byte pEncodedStatus,
			String pDelRanges,
			long tempModifyDate,
			String prevStructure,
			String rawData,
			String pOtherExtendedField17,
			String pOtherExtendedField18,
			String pOtherExtendedField19,
			String pOtherExtendedField20,
			String changeType,
			String pOtherExtendedField22)
	{
		// The superclass receives the fixed values shown here; the two System.currentTimeMillis()
		// calls run one after the other, so the two times can differ by a millisecond.
		super(null,
			(short) 10150,
			pRootDir,
			pParentFullPath,
			pFileName,
			pFileHash,
			pSize,
			pChecksum,
			pIsDir,
			pCreateDate,
			pLastModify,
			pOwner,
			pAttr,
			pPosixPermission,
			pGroupName,
			pUserName,
			pGroupId,
			pUserId,
			pWorldPermission,
			pOtherExtendedField1,
			pOtherExtendedField2,
			pOtherExtendedField3,
			pOtherExtendedField4,
			pOtherExtendedField5,
			pOtherExtendedField6,
			pOtherExtendedField7,
			pOtherExtendedField8,
			pOtherExtendedField9,
			System.currentTimeMillis(),
			System.currentTimeMillis(),
			-1,
			false,
			-1,
			pOtherExtendedField10,
			"",
			0,
			true,
			false,
			0,
			false,
			"",
			"",
			"",
			"",
			null,
			pCompressStatus,
			pEncryptionKey,
			pTempChecksum,
			pEncodedStatus,
			"",
			"-1",
			tempModifyDate,
			prevStructure,
			pOtherExtendedField17,
			pOtherExtendedField18,
			pOtherExtendedField19,
			pOtherExtendedField20,
			pOtherExtendedField22);

		// Only these four local fields come from arguments; the rest keep their declared defaults
		// until preInsert or the setters run.
		sFilePath = pFilePath;
		sRanges = pDelRanges;
		sRawData = rawData;
		sChangeType = changeType;
	}

	// Shallow copy: alDirIdx and office365RawDataIs are the same objects as in bf, so changing the
	// list through one entry shows in the other, and lId is copied, so both report the same id.
	public BackupFileLocal(BackupFileLocal bf)
	{
		super(bf);

		uptype = bf.uptype;
		iLevel = bf.iLevel;

		alDirIdx = bf.alDirIdx;

		sFilePath = bf.sFilePath;
		sChecksumPath = bf.sChecksumPath;
		bUploaded = bf.bUploaded;

		sPrevKey = bf.sPrevKey;
		sNextKey = bf.sNextKey;

		bUploadChecksumOnly = bf.bUploadChecksumOnly;

		bUploadFullFile = bf.bUploadFullFile;

		bLocalFile = bf.bLocalFile;

		sRanges = bf.sRanges;

		bChecksumGenerated = bf.bChecksumGenerated;

		sOriginalExMailFrom = bf.sOriginalExMailFrom;

		sRawData = bf.sRawData;

		office365RawDataIs = bf.office365RawDataIs;

		sChangeType = bf.sChangeType;

		bUseSharedBlock = bf.bUseSharedBlock;

		bRunTaskDirectly = bf.bRunTaskDirectly;

		lId = bf.lId;
	}

	// Throws a RuntimeException for any other BackupFile subclass. Example: same type and level,
	// lists [1,2] and [1,3] give -1 at index 1; [1,2,3] against [1,2] gives 1 when the loop
	// reaches index 2; [1,2] against [1,2,3] ends the loop and gives -1 from the size check.
	@Override
	public int compareTo(BackupFile bf)
	{
		if (this == bf)
		{
			return 0;
		}
		else if (!(bf instanceof BackupFileLocal))
		{
			throw new RuntimeException("[BackupFileLocal.compareTo] other must be of BackupFileLocal");
		}
		else if (uptype.ordinal() < ((BackupFileLocal) bf).uptype.ordinal())
		{
			return -1;
		}
		else if (uptype.ordinal() > ((BackupFileLocal) bf).uptype.ordinal())
		{
			return 1;
		}
		else if (iLevel > ((BackupFileLocal) bf).iLevel)
		{
			return 1;
		}
		else if (iLevel < ((BackupFileLocal) bf).iLevel)
		{
			return -1;
		}
		else if ((alDirIdx == null) || (((BackupFileLocal) bf).alDirIdx == null))
		{
			return -1;
		}

		for (int i = 0; i < alDirIdx.size(); i++)
		{
			// The other list is a proper prefix of this one, so this entry sorts after it.
			if (i == ((BackupFileLocal) bf).alDirIdx.size())
			{
				return 1;
			}

			int me = alDirIdx.get(i);
			int it = ((BackupFileLocal) bf).alDirIdx.get(i);

			if (me < it)
			{
				return -1;
			}

			if (me > it)
			{
				return 1;
			}
		}
		// Every shared index matched, so the shorter list sorts first and equal lists give 0.
		if (alDirIdx.size() < ((BackupFileLocal) bf).alDirIdx.size())
		{
			return -1;
		}
		else
		{
			return 0;
		}
	}

	// Equality here depends only on alDirIdx matching per ListUtil.isSameList; type, level, paths
	// and id are ignored. Null gives false and a non-BackupFileLocal throws.
	@Override
	public boolean isIdentical(BackupFile f)
	{
		if (this == f)
		{
			return true;
		}
		else if (f == null)
		{
			return false;
		}

		if (!(f instanceof BackupFileLocal))
		{
			throw new RuntimeException("[BackupFileLocal.compareTo] other must be of BackupFileLocal");
		}

		if (com.ixdaria.afc.util.ListUtil.isSameList(alDirIdx, ((BackupFileLocal) f).alDirIdx))
		{
			return true;
		}

		return false;
	}

	// A null dirIdx throws NullPointerException at size(). Example: [0,4,2] with a normal type
	// gives level 3; with DELETE_FILE it gives Integer.MAX_VALUE - 3. Each call takes a new id,
	// even for an entry that already has one.
	public void preInsert(UploadType ut, ArrayList<Integer> dirIdx)
	{
		uptype = ut;
		alDirIdx = dirIdx;
		if (UploadType.DELETE_LINK_FILE.equals(ut) || UploadType.DELETE_LINK_DIRECTORY.equals(ut) || UploadType.DELETE_FILE.equals(ut) || UploadType.DELETE_DIRECTORY.equals(ut))
		{
			iLevel = Integer.MAX_VALUE - alDirIdx.size();
		}
		else
		{
			iLevel = alDirIdx.size();
		}
		lId = ID_GENERATOR.incrementAndGet();
	}

	public void setChecksumPath(String chksumPath)
	{
		sChecksumPath = chksumPath;
	}

	public String getChecksumPath()
	{
		return sChecksumPath;
	}

	// Returns null for a null or empty path instead of a File.
	public File getChecksumFile()
	{
		if ((sChecksumPath == null) || "".equals(sChecksumPath))
		{
			return null;
		}
		else
		{
			return new File(sChecksumPath);
		}
	}

	// The superclass writes its record first and these fields follow; any change to this order or
	// to a field's encoding must be made in parseBytes too. The upload type takes a single byte,
	// its ordinal.
	@Override
	public int write(com.ixdaria.afc.adt.ByteStream bs)
		throws BlockDBException
	{
		super.write(bs);
		bs.write(sFilePath);
		bs.write(sChecksumPath);
		bs.write(bUploaded);
		bs.write(sPrevKey);
		bs.write(sNextKey);
		bs.write(bUploadChecksumOnly);
		bs.write((byte) uptype.ordinal());
		bs.write(bUploadFullFile);
		bs.write(bLocalFile);
		bs.write(sRanges);
		bs.write(bChecksumGenerated);
		bs.write(sOriginalExMailFrom);
		bs.write(sRawData);
		bs.write(sChangeType);
		bs.write(bUseSharedBlock);
		bs.write(bRunTaskDirectly);
		bs.write(lId);

		return bs.getDataSize();
	}

	// Reads the superclass record first, then the local fields in the order write emits them,
	// returning the index just past lId. The single StringBuffer is reused for every string field.
	// Any failure, including an array index out of range, is wrapped in a BlockDBException.
	@Override
	public int parseBytes(byte aBytes[], int aOffset, int aLength)
	{
		int iIdx;
		int iOffset;
		int iLength;
		StringBuffer sb;

		iLength = aLength;
		iOffset = aOffset;
		int iMaxLength = 1024;
		iIdx = iOffset;
		sb = new StringBuffer(iMaxLength);

		try
		{
			iIdx = super.parseBytes(aBytes, iIdx, iLength);

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sFilePath = sb.toString();

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sChecksumPath = sb.toString();

			bUploaded = ByteUtil.readBoolean(aBytes, iIdx++);

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sPrevKey = sb.toString();

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sNextKey = sb.toString();

			bUploadChecksumOnly = ByteUtil.readBoolean(aBytes, iIdx++);

			// The byte is used directly as an index into UploadType.VALUES, matching the ordinal
			// byte that write stores.
			uptype = UploadType.VALUES[aBytes[iIdx++]];

			bUploadFullFile = ByteUtil.readBoolean(aBytes, iIdx++);

			bLocalFile = ByteUtil.readBoolean(aBytes, iIdx++);

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sRanges = sb.toString();

			bChecksumGenerated = ByteUtil.readBoolean(aBytes, iIdx++);

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sOriginalExMailFrom = sb.toString();

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sRawData = sb.toString();

			iIdx = StringUtil.parseString(aBytes, iIdx, true, "UTF8", sb);
			sChangeType = sb.toString();

			bUseSharedBlock = ByteUtil.readBoolean(aBytes, iIdx++);

			bRunTaskDirectly = ByteUtil.readBoolean(aBytes, iIdx++);

			lId = ByteUtil.readLong(aBytes, iIdx, true);
			iIdx += 8;

			// Example: aOffset 100 and aLength 50 allow an end index of at most 150; an end index
			// of 151 throws.
			if (iIdx > iLength + iOffset)
			{
				throw new com.ixdaria.afc.db.bdb.BlockDBException("[BackupFileLocal.parse] iIdx=" + iIdx + " > iLength+iOffset=" + (iLength + iOffset));
			}
			else
			{
				return iIdx;
			}
		}
		catch (Exception e)
		{
			com.ixdaria.afc.db.bdb.BlockDBException e11 = new com.ixdaria.afc.db.bdb.BlockDBException("[BackupFileLocal.parse] Error='" + e.getMessage() + "'");
			e11.initCause(e);
			// sneakyThrow lets the checked BlockDBException leave a method that does not declare
			// it, so callers that catch only RuntimeException will not catch it.
			throw sneakyThrow(e11);
		}
	}

	@Override
	public BackupFileLocal clone()
	{
		// Delegates to copy, so the clone shares the directory list and stream like the copy
		// constructor.
		return copy();
	}

	@Override
	public BackupFileLocal copy()
	{
		BackupFileLocal ret = null;
		try
		{
			// never taken; keeps the IOException handler valid
			if (false)
			{
				throw new IOException();
			}
			// The copy constructor throws no IOException, so the handler below never runs.
			ret = new BackupFileLocal(this);
		}
		catch (java.io.IOException e22)
		{
			RuntimeException e2 = new RuntimeException("[BackupFileLocal.clone][IOException] Error='" + e22.getMessage() + "'");
			e2.initCause(e22);
			throw e2;
		}
		return ret;
	}

	@Override
	public File getFile()
	{
		return new File(sFilePath);
	}

	public String getFilePath()
	{
		return sFilePath;
	}

	// Stores the absolute path, so a relative File is resolved against the current working
	// directory at this call.
	@Override
	public void setFile(File f)
	{
		setFilePath(f.getAbsolutePath());
	}

	public void setFilePath(String fp)
	{
		sFilePath = fp;
	}

	public void setUploadChecksumOnly()
	{
		bUploadChecksumOnly = true;
	}

	public boolean isUploadChecksumOnly()
	{
		return bUploadChecksumOnly;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[BackupFileLocal] ");
		sb.append("FullPath=").append(getFullPath()).append(" ");
		sb.append("FilePath=").append(getFilePath()).append(" ");
		sb.append("Type=").append(getType()).append(" ");
		sb.append("ExtType=").append(getExtType()).append(" ");
		sb.append("FileSystemObjectType=").append(getFileSystemObjectType());
		return sb.toString();
	}

	public void setUploaded(boolean flag)
	{
		bUploaded = flag;
	}

	public boolean isUploaded()
	{
		return bUploaded;
	}

	public String getPrevKey()
	{
		return sPrevKey;
	}

	public String getNextKey()
	{
		return sNextKey;
	}

	public void setPrevKey(String pk)
	{
		sPrevKey = pk;
	}

	public void setNextKey(String nk)
	{
		sNextKey = nk;
	}

	public UploadType getUploadType()
	{
		return uptype;
	}

	public void setUploadType(UploadType ut)
	{
		uptype = ut;
	}

	public int getLevel()
	{
		return iLevel;
	}

	public void setLevel(int l)
	{
		iLevel = l;
	}

	public ArrayList<Integer> getDirIdx()
	{
		return alDirIdx;
	}

	public void setDirIdx(ArrayList<Integer> alDirIdx)
	{
		this.alDirIdx = alDirIdx;
	}

	// Overwrites this entry in place with bf's superclass state and every local field, sharing
	// alDirIdx and the stream as the copy constructor does.
	public void copy(BackupFileLocal bf)
	{
		super.copy(bf);

		uptype = bf.uptype;
		iLevel = bf.iLevel;

		alDirIdx = bf.alDirIdx;

		sFilePath = bf.sFilePath;
		sChecksumPath = bf.sChecksumPath;
		bUploaded = bf.bUploaded;

		sPrevKey = bf.sPrevKey;
		sNextKey = bf.sNextKey;

		bUploadChecksumOnly = bf.bUploadChecksumOnly;

		bUploadFullFile = bf.bUploadFullFile;

		bLocalFile = bf.bLocalFile;

		sRanges = bf.sRanges;

		bChecksumGenerated = bf.bChecksumGenerated;

		sOriginalExMailFrom = bf.sOriginalExMailFrom;

		sRawData = bf.sRawData;

		office365RawDataIs = bf.office365RawDataIs;

		sChangeType = bf.sChangeType;

		bUseSharedBlock = bf.bUseSharedBlock;

		bRunTaskDirectly = bf.bRunTaskDirectly;

		lId = bf.lId;
	}

	public static boolean isEFSFile(byte type)
	{
		return 19 == type;
	}

	public boolean isLocalFile()
	{
		return bLocalFile;
	}

	public void setLocalFile(boolean bLocalFile)
	{
		this.bLocalFile = bLocalFile;
	}

	// True only for the eight type codes listed.
	public static boolean isFileSystemObject(byte type)
	{
		return 17 == type ||
			18 == type ||
			50 == type ||
			33 == type ||
			16 == type ||
			49 == type ||
			34 == type ||
			113 == type;
	}

	public String getRanges()
	{
		return sRanges;
	}

	public void setRanges(String ranges)
	{
		sRanges = ranges;
	}

	// Tests run in this order and the first match wins; for example an entry for which both
	// isFileSystemObjectToDir and isDir hold is reported as "LD", not "D".
	public String getStatFileType()
	{
		if (isFileSystemObjectToDir())
		{
			return "LD";
		}
		else if (isFileSystemObject())
		{
			return "LF";
		}
		else if (isDir())
		{
			return "D";
		}
		else if (isChecksumPairFile())
		{
			return "C";
		}
		else if (isDeltaConfigFile())
		{
			return "DC";
		}
		else
		{
			return "F";
		}
	}

	public boolean isChecksumGenerated()
	{
		return bChecksumGenerated;
	}

	public void setChecksumGenerated(boolean b)
	{
		bChecksumGenerated = b;
	}

	public String getOriginalExMailFrom()
	{
		return sOriginalExMailFrom;
	}

	public void setOriginalExMailFrom(String originalExMailFrom)
	{
		this.sOriginalExMailFrom = originalExMailFrom;
	}

	public String getRawData()
	{
		return sRawData;
	}

	public void setRawData(String rawData)
	{
		this.sRawData = rawData;
	}

	public InputStream getOffice365RawDataIs()
	{
		return office365RawDataIs;
	}

	public void setOffice365RawDataIs(InputStream office365RawDataIs)
	{
		this.office365RawDataIs = office365RawDataIs;
	}

	public void setChangeType(String changeType)
	{
		this.sChangeType = changeType;
	}

	public String getChangeType()
	{
		return sChangeType;
	}

	public boolean isUseSharedBlock()
	{
		return bUseSharedBlock;
	}

	public void setUseSharedBlock(boolean bUseSharedBlock)
	{
		this.bUseSharedBlock = bUseSharedBlock;
	}
	
	public boolean isRunTaskDirectly()
	{
		return bRunTaskDirectly;
	}

	public void setRunTaskDirectly(boolean bRunTaskDirectly)
	{
		this.bRunTaskDirectly = bRunTaskDirectly;
	}

	// Returns the row id that the temporary table uses, per the idField of the sort annotation.
	@Override
	public long getId()
	{
		return lId;
	}

	public void setId(long lId)
	{
		this.lId = lId;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at runtime, so the original exception is thrown unchanged; the
		// RuntimeException return type is never produced and only lets callers write throw so the
		// compiler sees the path end.
		throw (T) thrown;
	}

}
