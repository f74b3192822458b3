/*
 * Carries the metadata of one stored entry within a backup job, identified by a block sequence,
 * block start and in-job id, together with sizes, flags and file-system object details. Fields are
 * set only by the constructors and read through getters. compareTo sorts on the triple of block
 * sequence, block start and in-job id. equals and hashCode use exactly that triple, so two entries
 * that differ only in name or size count as equal.
 */
package com.ixdaria.sharepoint;

public class BackupJobInfo
    implements Settings, SortKey
{
    private long lInJobId;

    private String sName;

    private long lFileSize;

    private long lOriginalFileSize;

    private byte byTypeCode;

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
     * Leaves every field at its Java default: 0, false or null.
     */
    public BackupJobInfo()
    {
    }

    public BackupJobInfo(long lInJobId, String sName, long lFileSize, long lOriginalFileSize, byte byTypeCode, int iBlockSeq, int iBlockStart, int iBlockLength, boolean bCompleted, boolean bIsV6Migrated, boolean bIsV6DataInV7Format, byte byFileSystemObjectType, String sFileSystemObjectTargetPath,int iChunkSize, int iParentID, long lByJob, long lCrypto)
    {
        this.lInJobId = lInJobId;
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
     * Copy constructor used by clone; it passes all seventeen fields of that to the main
     * constructor in the same order.
     */
    private BackupJobInfo(BackupJobInfo that)
    {
        this(that.lInJobId, that.sName, that.lFileSize, that.lOriginalFileSize, that.byTypeCode, that.iBlockSeq, that.iBlockStart, that.iBlockLength, that.bCompleted, that.bIsV6Migrated, that.bIsV6DataInV7Format, that.byFileSystemObjectType, that.sFileSystemObjectTargetPath, that.iChunkSize, that.iParentID, that.lByJob, that.lCrypto);
    }

    public long getInJobId()
    {
        return this.lInJobId;
    }

    public String getName()
    {
        return this.sName;
    }

    public long getFileSize()
    {
        return this.lFileSize;
    }

    public long getOriginalFileSize()
    {
        return this.lOriginalFileSize;
    }

    public byte getTypeCode()
    {
        return this.byTypeCode;
    }

    public int getBlockSeq()
    {
        return this.iBlockSeq;
    }

    public int getBlockStart()
    {
        return this.iBlockStart;
    }

    public int getBlockLength()
    {
        return this.iBlockLength;
    }

    public boolean isCompleted()
    {
        return this.bCompleted;
    }

    public boolean isV6Migrated()
    {
        return this.bIsV6Migrated;
    }

    public boolean isV6DataInV7Format()
    {
        return this.bIsV6DataInV7Format;
    }

    public int getChunkSize() { return this.iChunkSize; }

    public int getParentId()
    {
        return this.iParentID;
    }

    public long getByJob()
    {
        return this.lByJob;
    }

    public long getCrypto()
    {
        return this.lCrypto;
    }

    /**
     * Three-level comparison: block sequence first, then block start, and the in-job id only when
     * both tie. Example: (seq 1, start 10) against (seq 1, start 20) ties on sequence and returns
     * -1 at the start check; (seq 1, start 10, id 4) against (seq 1, start 10, id 9) falls through
     * to the id and returns a negative value.
     */
    public int compareTo(Object other)
    {
        if (this == other)
        {
            return 0;
        }

        // Any other type, null included, throws RuntimeException rather than being ordered.
        if (!(other instanceof BackupJobInfo))
        {
            throw new RuntimeException("[BackupJobInfo.compareTo] other is not of BackupJobInfo type!");
        }
        else
        {
            BackupJobInfo that = (BackupJobInfo) other;

            if (this.getBlockSeq() < that.getBlockSeq())
            {
                return -1;
            }
            else if (this.getBlockSeq() > that.getBlockSeq())
            {
                return 1;
            }
            else
            {
                if (this.getBlockStart() < that.getBlockStart())
                {
                    return -1;
                }
                else if (this.getBlockStart() > that.getBlockStart())
                {
                    return 1;
                }
                else
                {
                    // Long.compareTo returns -1, 0 or 1 for the two ids; apart from the identity
                    // check, this is the only step that can return 0.
                    return new Long(this.getInJobId()).compareTo(that.getInJobId());
                }
            }
        }
    }

    /**
     * Equality means a zero result from compareTo. It therefore depends on block sequence, block
     * start and in-job id only, and throws like compareTo for non-BackupJobInfo arguments.
     */
    public boolean equals(Object other)
    {
        return this.compareTo(other) == 0;
    }

    // Uses the same fields as equals: block sequence, block start and in-job id.
    public int hashCode()
    {
        // Example: iBlockSeq 2 and iBlockStart 5 give 31*2+5 = 67; with lInJobId 7 the high word
        // is 0, so 7^0 = 7 and the result is 31*67+7 = 2084.
        int iHash = 31 * this.iBlockSeq + this.iBlockStart;
        // XOR of the id's high and low 32 bits folds the long into an int, the same way
        // Long.hashCode does.
        return 31 * iHash + (int) (this.lInJobId ^ (this.lInJobId >>> 32));
    }

    public Object clone()
    {
        return new BackupJobInfo(this);
    }

    /**
     * Writes every field in declaration order, each as [name=value]; the in-job id is labelled
     * lInJob.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("[BackupJobInfo]");
        buffer.append("[lInJob=" + this.lInJobId + "]");
        buffer.append("[sName=" + this.sName + "]");
        buffer.append("[lFileSize=" + this.lFileSize + "]");
        buffer.append("[lOriginalFileSize=" + this.lOriginalFileSize + "]");
        buffer.append("[byTypeCode=" + this.byTypeCode + "]");
        buffer.append("[iBlockSeq=" + this.iBlockSeq + "]");
        buffer.append("[iBlockStart=" + this.iBlockStart + "]");
        buffer.append("[iBlockLength=" + this.iBlockLength + "]");
        buffer.append("[bCompleted=" + this.bCompleted + "]");
        buffer.append("[bIsV6Migrated=" + this.bIsV6Migrated + "]");
        buffer.append("[bIsV6DataInV7Format=" + this.bIsV6DataInV7Format + "]");
        buffer.append("[byFileSystemObjectType=" + this.byFileSystemObjectType + "]");
        buffer.append("[sFileSystemObjectTargetPath=" + this.sFileSystemObjectTargetPath + "]");
        buffer.append("[iChunkSize=" + this.iChunkSize + "]");
        buffer.append("[iParentID=" + this.iParentID + "]");
        buffer.append("[lByJob=" + this.lByJob + "]");
        buffer.append("[lCrypto=" + this.lCrypto + "]");

        return buffer.toString();
    }
}
