/*
 * Sort key for backup file entries in a B+ tree index. It extends the v6 key with the file type,
 * the directory depth, a hash of the parent directory, the bare file name and the job the entry is
 * listed in. The constructors derive these from a BackupFile. getBytes and parseBytes move the
 * same fields to and from a byte record in one fixed order. compareTo defines the tree order, and
 * equals and hashCode follow it. The path and backup-by-job fields come from the v6 parent, and
 * subclasses change the order by overriding compareTo while reusing the copy constructor.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.UnsupportedEncodingException;

public class BackupFileKey extends com.ixdaria.afc.bfs.v6.BackupFileKey implements IConstant, IBptree$IKey
{
	/**
	 * Looked up in the backupFileTypes table by type code; its ordinal is packed into the stored
	 * key and drives the directories-first rule.
	 */
	protected BackupFileType fileType;
	/**
	 * Not part of the stored bytes, and not used by compareTo, equals or hashCode.
	 */
	protected byte typeCode;
	/**
	 * Depth from getDirLevelInt; getBytes keeps only the low 11 bits.
	 */
	protected short dirLevel;
	/**
	 * Zero unless the key was built with forPartialPath; -1 when the path has no parent.
	 */
	protected long dirHash;
	protected String fileName;
	/**
	 * Encoded job the entry is listed in; the first field compareTo checks.
	 */
	protected long longInBackupJob;
	
	public BackupFileKey()
	{
	}
	
	public BackupFileKey(BackupFile bf)
	{
	    this(bf.getLongInBackupJob(), bf);
	}
	
	public BackupFileKey(String sInJob, BackupFile bf)
	{
		this(sInJob, bf, true);
	}
	
	public BackupFileKey(String sInJob, BackupFile bf, boolean forPartialPath)
	{
	    this(BackupFile.encodeBackupJob(sInJob), bf, forPartialPath);
	}
	
	public BackupFileKey(long lInJob, BackupFile bf)
	{
	    this(lInJob, bf, true);
	}
	
	/**
	 * Every BackupFile-based constructor ends here; the String variants encode the job name first.
	 */
	public BackupFileKey(long lInJob, BackupFile bf, boolean forPartialPath)
	{
		this.fileType = backupFileTypes[bf.getTypeCode()];
		
	    String fullPath = bf.getFullPath();
	    path = fullPath;
	    // A null parent means the path has no directory part, which decides below whether fileName
	    // is the full path or only its last element.
	    String dirPath = FileUtil.getParent(fullPath);
	    this.dirLevel = (short) getDirLevelInt(fullPath);
	    if (forPartialPath) this.dirHash = parentDirHash(fullPath);
	    
	    // without a parent directory the file name is the full path
	    if (dirPath == null) this.fileName = fullPath;
	    else this.fileName = FileUtil.getName(fullPath);
	    
	    this.longInBackupJob = lInJob;
	    // The backup-by job is copied from the file and does not depend on lInJob.
	    this.longBackupJob = bf.getLongBackupJob();
	}

	public BackupFileKey(BackupFileType fileType, short dirLevel, long dirHash, String fileName, long lInJob, long lBackupByJob)
	{
	    this.fileType = fileType;
	    this.dirLevel = dirLevel;
	    this.dirHash = dirHash;
	    this.fileName = fileName;
	    this.longInBackupJob = lInJob;
	    this.longBackupJob = lBackupByJob;
	}
	
	protected BackupFileKey(BackupFileKey k)
	{
	    this(k.fileType, k.dirLevel, k.dirHash, k.fileName, k.longInBackupJob, k.longBackupJob);
	}

	public long getDirHash()
	{
	    return dirHash;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public long getLongBackupInJob()
	{
	    return longInBackupJob;
	}

	@Override
	public ByteStream getBytes()
	{
	    // Record layout: a 2-byte type/level value, an 8-byte dirHash, the name string, then the
	    // in-job and backup-by-job values as 8 bytes each. parseBytes reads the fields in the same
	    // order.
	    ByteStream bs = new ByteStream();
	    // file type in the upper 5 bits, directory level in the lower 11 bits
	    short sh = (short) (fileType.ordinal() << 11 | dirLevel & 0x07FF);
	    bs.write(sh);
	    bs.write(dirHash);
	    bs.write(fileName);
	    bs.write(longInBackupJob);
	    bs.write(longBackupJob);
	    return bs;
	}
	
    public BackupFileType getBackupFileType()
    {
        return fileType;
    }
    
	public void setTypeCode(byte aTypeCode)
	{
		typeCode = aTypeCode;
	}

	@Override
	public int parseBytes(byte[] bb, int offset, int datalen)
	{
	    try
	    {
	        int os = offset;
	        short sh = ByteUtil.getShort(bb, os);
	        os += 2;
	        // The unsigned shift recovers the type ordinal and the mask recovers the level,
	        // reversing the packing in getBytes.
	        fileType = backupFileTypes[sh >>> 11];
	        dirLevel = (short) (sh & 0x07FF);
	        dirHash = ByteUtil.getLong(bb, os);
	        os += 8;
	        StringBuffer sb = new StringBuffer(datalen);
	        // parseString returns the offset just past the string, whose byte length varies with
	        // the name.
	        os = StringUtil.parseString(bb, os, sb);
	        this.fileName = sb.toString();
	        longInBackupJob = ByteUtil.getLong(bb, os);
	        os += 8;
	        longBackupJob = ByteUtil.getLong(bb, os);
	        os += 8;
	        // Returns the offset just after the record, so the caller can continue reading from
	        // there.
	        return os;
	    } catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[BackupFileKey.parseBytes] Encoding 'UTF8' not supported");
		}
	}

    @Override
    public int compareTo(IBptree$IKey anotherKey)
    {
		// A key of any other type makes this one compare greater.
		if (!(anotherKey instanceof BackupFileKey)) return 1;
		BackupFileKey k = (BackupFileKey) anotherKey;

		// Within one in-job value, shallower entries sort first; then directories, parent hash,
		// name, backup-by job and type ordinal follow in turn.
		if (longInBackupJob < k.longInBackupJob) return -1;
        if (longInBackupJob > k.longInBackupJob) return 1;
        
		if (dirLevel < k.dirLevel) return -1 ;
		if (dirLevel > k.dirLevel) return 1;
		
        if (fileType == BackupFileType.DIR && k.fileType != BackupFileType.DIR) return -1;
        if (fileType != BackupFileType.DIR && k.fileType == BackupFileType.DIR) return 1;
		
        if (dirHash < k.dirHash) return -1;
        if (dirHash > k.dirHash) return 1;
        
	    int i = fileName.compareTo(k.fileName);
	    if (i != 0) return i;

	    // the backup job is compared only if both types are checked by backup job
	    byte b1 = (byte) fileType.ordinal();
	    // Example: equal names where only the other key's type is checked by job; isDel2 alone is
	    // true, so this key returns -1 and sorts first.
	    boolean isDel1 = isCheckBackupByJob(b1);
	    byte b2 = (byte) k.fileType.ordinal();
	    boolean isDel2 = isCheckBackupByJob(b2);
        
        if (isDel1 && isDel2)
        {
            if (this.longBackupJob < k.longBackupJob) return -1;
            if (this.longBackupJob > k.longBackupJob) return 1;
        }
        else if (isDel2) return -1; // IBptree$IKey with del Job should after IBptree$IKey with no del Job
        else if (isDel1) return 1;
        
	    // The type ordinal is the last tie-breaker, so different types with otherwise equal fields
	    // still differ.
	    if (b1 < b2) return -1;
	    if (b1 > b2) return 1;
	    // the type code is not part of the key comparison
	    return 0;
   	}

	@Override
	public BackupFileKey copy()
    {
        return clone();
    }

    @Override
    public BackupFileKey clone()
    {
    	return new BackupFileKey(this);
    }

	@Override
	public int hashCode()
	{
		// XORs the same fields compareTo uses, adding the backup-by job only for types checked by
		// job. Two keys equal under this class's compareTo therefore hash alike.
		long lvalue = fileType.ordinal();
		lvalue ^= dirLevel;
		lvalue ^= dirHash;
		lvalue ^= fileName.hashCode();
		lvalue ^= longInBackupJob;
		lvalue ^= isCheckBackupByJob((byte) fileType.ordinal()) ? longBackupJob : 0L;
		// The long is cut to its low 32 bits.
		return (int) lvalue;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality means compareTo returns 0, so a subclass's ordering also becomes its equality.
		if (!(obj instanceof BackupFileKey)) return false;
		return this.compareTo((BackupFileKey) obj) == 0;
	}

	@Override
	public int compareDirPath(com.ixdaria.afc.bfs.v6.BackupFileKey another)
    {
	    // Keys that are not cloud keys fall back to the v6 comparison.
	    if (!(another instanceof BackupFileKey)) return super.compareDirPath(another);
	    boolean isDir = fileType == BackupFileType.DIR;
	    boolean anotherIsDir = ((BackupFileKey) another).fileType == BackupFileType.DIR;
	    return compareDirPath(isDir, fileName, anotherIsDir, ((BackupFileKey) another).fileName);
	}

    /**
     * Only directory status and name are considered: directories first, then plain string order of
     * the names.
     */
    public static int compareDirPath(boolean isDir, String fileName, boolean anotherIsDir, String anotherFileName)
	{
		if (isDir && !anotherIsDir) return -1;
		if (!isDir && anotherIsDir) return 1;

		return fileName.compareTo(anotherFileName);
	}

    private static long parentDirHash(String fullPath)
    {
        String parentPath = FileUtil.getParent(fullPath);
        // -1 marks a path without a parent.
        if (parentPath == null) return -1;
        try {
            // The hash is a long that ByteUtil.toLong builds from the MD5 digest of the parent
            // path's UTF-8 bytes.
            return ByteUtil.toLong(StringUtil.md5(parentPath.getBytes("UTF8")));
        } catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[BackupFileKey.init] Encoding 'UTF8' not supported");
		}
    }

	@Override
	public String toString() {
		return "BackupFileKey{" +
		"bft=" + fileType +
		", shDirLevel=" + dirLevel +
		", lDirHash=" + dirHash +
		", sFileName='" + fileName + '\'' +
		", lInJob=" + longInBackupJob +
		", lBackupByJob=" + longBackupJob +
		'}';
	}
}
