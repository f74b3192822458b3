/*
 * Holds one temporary-table row describing a job entry: its name, sizes, type code, block
 * position, flags, chunk size, parent and job links. Ordering, equality and hashing use only block
 * sequence, block start and the in-job value, which match the table's sort keys. Rows are built
 * either with no arguments, leaving every field at its default, or with every column at once. The
 * getters are read-only and there are no setters. clone() goes through a private copy constructor.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.db.bdb.IBlockFile;
import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;

/**
 * The temporary table sort keys and their ascending order must stay in step with compareTo():
 * block sequence, then block start, then the job it is in.
 */
@TableSpec(columns = {
                 "iBlockSeq",
                 "iBlockStart",
                 "lInJob" }, sortOrders = {
                                   TemporaryTable$SortOrder.ASCEND,
                                   TemporaryTable$SortOrder.ASCEND,
                                   TemporaryTable$SortOrder.ASCEND,
                          })
public class BackupJobInfoIterator$BackupJobInfo implements IBlockFile, Row2<Object>
{
    // This is the third sort key. Together with iBlockSeq and iBlockStart it is the only identity
    // that compareTo, equals and hashCode look at.
    @Column private long lInJob;
    @Column private String sName;
    @Column private long lFileSize;
    @Column private long lOriginalFileSize;
    @Column private byte byTypeCode;
    // This is the primary sort key.
    @Column private int iBlockSeq;
    // This is the secondary sort key, compared only when the block sequences are equal.
    @Column private int iBlockStart;
    @Column private int iBlockLength;
    @Column private boolean bCompleted;
    @Column private boolean bIsV6Migrated;
    @Column private boolean bIsV6DataInV7Format;
    @Column private byte byFileSystemObjectType;
    @Column private String sFileSystemObjectTargetPath;
    @Column private int iChunkSize;
    @Column private int iParentID;
    @Column private long lByJob;
    @Column private long lCrypto;

    // Leaves every field at its Java default: zero for the numbers, false for the flags and null
    // for both Strings.
    public BackupJobInfoIterator$BackupJobInfo()
    {
    }

    // Stores each argument in the field of the same name without any check, so null Strings or
    // negative sizes are kept as given.
    public BackupJobInfoIterator$BackupJobInfo(long lInJob, String sName, long lFileSize, long lOriginalFileSize, byte byTypeCode, int iBlockSeq, int iBlockStart, int iBlockLength, boolean bCompleted, boolean bIsV6Migrated, boolean bIsV6DataInV7Format, byte byFileSystemObjectType,
                         String sFileSystemObjectTargetPath, int iChunkSize, int iParentID, long lByJob, long lCrypto)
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

    // Used by clone(). The String fields are shared with the source object rather than duplicated.
    private BackupJobInfoIterator$BackupJobInfo(BackupJobInfoIterator$BackupJobInfo backupJobInfo)
    {
        this(backupJobInfo.lInJob, backupJobInfo.sName, backupJobInfo.lFileSize, backupJobInfo.lOriginalFileSize, backupJobInfo.byTypeCode, backupJobInfo.iBlockSeq, backupJobInfo.iBlockStart, backupJobInfo.iBlockLength, backupJobInfo.bCompleted, backupJobInfo.bIsV6Migrated,
             backupJobInfo.bIsV6DataInV7Format, backupJobInfo.byFileSystemObjectType, backupJobInfo.sFileSystemObjectTargetPath, backupJobInfo.iChunkSize, backupJobInfo.iParentID, backupJobInfo.lByJob, backupJobInfo.lCrypto);
    }

    public long getInJob()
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

    public boolean isV6DataInV7Format()
    {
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

    // Orders rows by block sequence, then block start, then lInJob. Name, sizes and every other
    // field are ignored, so two rows at the same block position in the same job compare as 0.
    @Override
    public int compareTo(Object other)
    {
        // This identity shortcut returns 0 before the type check, so comparing an object with
        // itself never throws.
        if (this == other)
        {
            return 0;
        }
        // A null or foreign-typed argument throws a RuntimeException rather than returning a
        // result.
        if (!(other instanceof BackupJobInfoIterator$BackupJobInfo))
        {
            throw new RuntimeException("[BackupJobInfo.compareTo] other is not of BackupJobInfo type!");
        }
        BackupJobInfoIterator$BackupJobInfo backupJobInfo = (BackupJobInfoIterator$BackupJobInfo)other;
        // For example, sequence 2 against sequence 3 returns -1 here whatever the block starts
        // are. With both sequences at 3, start 10 against start 4 falls through to the block-start
        // checks and returns 1.
        if (this.getBlockSeq() < backupJobInfo.getBlockSeq())
        {
            return -1;
        }
        if (this.getBlockSeq() > backupJobInfo.getBlockSeq())
        {
            return 1;
        }
        if (this.getBlockStart() < backupJobInfo.getBlockStart())
        {
            return -1;
        }
        if (this.getBlockStart() > backupJobInfo.getBlockStart())
        {
            return 1;
        }
        // Long.compareTo returns a value in the range -1 to 1, so narrowing it to int keeps its
        // sign.
        long v = Long.valueOf(this.getInJob()).compareTo(backupJobInfo.getInJob());
        // For example, with equal sequence and start, lInJob 5 against 9 gives -1, and equal
        // lInJob values give 0.
        return (int)v;
    }

    // Equality follows compareTo(), so it covers only block sequence, block start and lInJob.
    // Comparing against a non-BackupJobInfo object, including null, throws instead of returning
    // false.
    @Override
    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same three fields that equals() compares, so rows that are equal share a hash
        // code. For example, sequence 1, start 2 and lInJob 0 give 31*1+2 = 33, then 31*33+0 =
        // 1023.
        int h = iBlockSeq;
        h = 31 * h + iBlockStart;
        // Folds the high 32 bits of lInJob into the low 32 bits, the same mix that Long.hashCode
        // uses.
        h = 31 * h + (int)(lInJob ^ (lInJob >>> 32));
        return h;
    }

    @Override
    public Object clone()
    {
        // The copy is built through the private constructor, and super.clone() is never called, so
        // no CloneNotSupportedException can arise here.
        return new BackupJobInfoIterator$BackupJobInfo(this);
    }

    @Override
    public String toString()
    {
        // Prints every column, including the file-system object type and target path, which have
        // no getters. A null String prints as "null".
        return "[BackupJobInfo]" + "[lInJob=" + lInJob + "]" + "[sName=" + sName + "]" + "[lFileSize=" + lFileSize + "]" + "[lOriginalFileSize=" + lOriginalFileSize + "]" + "[byTypeCode=" + byTypeCode + "]" + "[iBlockSeq=" + iBlockSeq + "]" + "[iBlockStart=" + iBlockStart +
               "]" + "[iBlockLength=" + iBlockLength + "]" + "[bCompleted=" + bCompleted + "]" + "[bIsV6Migrated=" + bIsV6Migrated + "]" + "[bIsV6DataInV7Format=" + bIsV6DataInV7Format + "]" + "[byFileSystemObjectType=" + byFileSystemObjectType + "]" + "[sFileSystemObjectTargetPath=" +
               sFileSystemObjectTargetPath + "]" + "[iChunkSize=" + iChunkSize + "]" + "[iParentID=" + iParentID + "]" + "[lByJob=" + lByJob + "]" + "[lCrypto=" + lCrypto + "]";
    }

}
