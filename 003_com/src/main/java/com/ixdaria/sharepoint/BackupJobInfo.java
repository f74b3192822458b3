/*
 * Holds one job record of job, name, size, block, chunk and other values, set only through the
 * constructors because the class has no setters. Ordering, equality and hashing all use the same
 * three values: block sequence, then block start, then job id. The remaining fields only appear in
 * getters and toString. clone copies every field through a private copy constructor.
 */
package com.ixdaria.sharepoint;

public class BackupJobInfo implements Settings, SortKey
{
	private long lInJob;
	private String sName;
	private long lFileSize;
	private long lOriginalFileSize;
	private byte byTypeCode;
	/**
	 * Together with lInJob, this field and iBlockStart form the whole sort and equality key; with
	 * no setters, the key of an instance never changes after construction.
	 */
	private int iBlockSeq;
	private int iBlockStart;
	private int iBlockLength;
	private boolean bCompleted;
	private boolean bIsV6Migrated;
	private boolean bIsV6DataInV7Format;
	private byte byFileSystemObjectType;
	private String sFileSystemObjectTargetPath;
	private int iChunkSize;
	private int iParentID;
	private long lByJob;
	private long lCrypto;

	/**
	 * Leaves every field at its Java default (0, false or null), so the instance sorts as block
	 * sequence 0, block start 0 and job id 0.
	 */
	public BackupJobInfo()
	{

	}

	/**
	 * Stores each argument unchanged, with no range or null checks; a null name or target path
	 * shows as null in toString.
	 */
	public BackupJobInfo
	(
		long lInJob,
		String sName,
		long lFileSize,
		long lOriginalFileSize,
		byte byTypeCode,
		int iBlockSeq,
		int iBlockStart,
		int iBlockLength,
		boolean bCompleted,
		boolean bIsV6Migrated,
		boolean bIsV6DataInV7Format,
		byte byFileSystemObjectType,
		String sFileSystemObjectTargetPath,
		int iChunkSize,
		int iParentID,
		long lByJob,
		long lCrypto
	)
	{
		this.lInJob = lInJob;
		this.sName = sName;
		this.lFileSize = lFileSize;
		this.lOriginalFileSize = lOriginalFileSize;
		this.byTypeCode = byTypeCode;
		this.iBlockSeq = iBlockSeq;
		this.iBlockStart = iBlockStart;
		this.iBlockLength = iBlockLength;
		this.bCompleted = bCompleted;
		this.bIsV6Migrated = bIsV6Migrated;
		this.bIsV6DataInV7Format = bIsV6DataInV7Format;
		this.byFileSystemObjectType = byFileSystemObjectType;
		this.sFileSystemObjectTargetPath = sFileSystemObjectTargetPath;
		this.iChunkSize = iChunkSize;
		this.iParentID = iParentID;
		this.lByJob = lByJob;
		this.lCrypto = lCrypto;
	}

	/**
	 * Copies field by field through the full constructor; both String fields share references with
	 * the source, which is harmless because String is immutable.
	 */
	private BackupJobInfo(BackupJobInfo biOther) {
		this(biOther.lInJob, biOther.sName, biOther.lFileSize, biOther.lOriginalFileSize,
			biOther.byTypeCode, biOther.iBlockSeq, biOther.iBlockStart, biOther.iBlockLength,
			biOther.bCompleted, biOther.bIsV6Migrated, biOther.bIsV6DataInV7Format,
			biOther.byFileSystemObjectType,
			biOther.sFileSystemObjectTargetPath, biOther.iChunkSize, biOther.iParentID,
			biOther.lByJob, biOther.lCrypto);
	}

	public long getJobId()
	{
		return lInJob;
	}

	public String getName()
	{
		return sName;
	}

	public long getFileSize()
	{
		return lFileSize;
	}
	
	public long getOriginalFileSize()
	{
		return lOriginalFileSize;
	}   

	public byte getTypeCode()
	{
		return byTypeCode;
	}

	public int getBlockSeq()
	{
		return iBlockSeq;
	}

	public int getBlockStart()
	{
		return iBlockStart;
	}

	public int getBlockLength()
	{
		return iBlockLength;
	}

	public boolean isCompleted()
	{
		return bCompleted;
	}

	public boolean isV6Migrated()
	{
		return bIsV6Migrated;
	}
	
	public boolean isV6DataInV7Format() {
		return bIsV6DataInV7Format;
	}

	public int getChunkSize()
	{
		return iChunkSize;
	}

	public int getParentId()
	{
		return iParentID;
	}

	public long getByJob()
	{
		return lByJob;
	}

	public long getCrypto()
	{
		return lCrypto;
	}

	// orders by block sequence, then block start, then job id
	@Override
	public int compareTo(Object o) {
		// Same instance returns 0 before the type check runs.
		if (this == o) return 0;
		if (!(o instanceof BackupJobInfo)) {
			throw new RuntimeException("[BackupJobInfo.compareTo] other is not of BackupJobInfo type!");
		}
		BackupJobInfo other = (BackupJobInfo) o;
		// Uses explicit < and > rather than subtraction, so values near the int limits cannot
		// overflow into the wrong sign. Example: seq 1 against seq 2 gives -1 whatever the starts
		// are; with equal seq 3 and equal start 0, job ids 10 and 4 give a positive result.
		if (this.getBlockSeq() < other.getBlockSeq()) return -1;
		if (this.getBlockSeq() > other.getBlockSeq()) return 1;
		if (this.getBlockStart() < other.getBlockStart()) return -1;
		if (this.getBlockStart() > other.getBlockStart()) return 1;
		return Long.valueOf(this.getJobId()).compareTo(other.getJobId());
	}

	@Override
	public boolean equals(Object o) {
		// Two records that differ only in name, sizes or flags count as equal, because compareTo
		// looks at nothing else.
		return (this.compareTo(o) == 0);
	}

	/**
	 * Uses the same fields as equals: block sequence, block start and job id.
	 */
	@Override
	public int hashCode() {
		// Example: seq 2, start 5 and job id 7 give iHash 31*2+5 = 67, then 31*67+7 = 2084. The
		// shift and XOR fold the high 32 bits of the job id into the low ones.
		int iHash = 31 * iBlockSeq + iBlockStart;
		return 31 * iHash + (int) (lInJob ^ (lInJob >>> 32));
	}

	@Override
	public Object clone() {
		// Avoids Object.clone, so no Cloneable check or CloneNotSupportedException is involved.
		return new BackupJobInfo(this);
	}

	public String toString()
	{
		// Lists every field as [name=value] in declaration order.
		String sListItemProperties = "[BackupJobInfo]" + 
		                             "[lInJob=" + lInJob + "]" +
		                             "[sName=" + sName + "]" +
		                             "[lFileSize=" + lFileSize + "]" +
		                             "[lOriginalFileSize=" + lOriginalFileSize + "]" +
		                             "[byTypeCode=" + byTypeCode + "]" + 
		                             "[iBlockSeq=" + iBlockSeq + "]" +
		                             "[iBlockStart=" + iBlockStart + "]" + 
		                             "[iBlockLength=" + iBlockLength + "]" + 
		                             "[bCompleted=" + bCompleted + "]" + 
		                             "[bIsV6Migrated=" + bIsV6Migrated + "]" + 
		                             "[bIsV6DataInV7Format=" + bIsV6DataInV7Format + "]" + 
		                             "[byFileSystemObjectType=" + byFileSystemObjectType + "]" + 
		                             "[sFileSystemObjectTargetPath=" + sFileSystemObjectTargetPath + "]" +
		                             "[iChunkSize=" + iChunkSize + "]" + 
		                             "[iParentID=" + iParentID + "]" + 
		                             "[lByJob=" + lByJob + "]" + 
		                             "[lCrypto=" + lCrypto + "]"; 
		return sListItemProperties;
	}
}
