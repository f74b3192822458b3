/*
 * Holds one row describing a file's block placement within a backup job, kept in a temporary table
 * that sorts on iBlockSeq, then iBlockStart, then lInJob, all ascending. compareTo follows the
 * same three-field order, equals is defined as compareTo returning 0, and hashCode mixes exactly
 * those three fields. Sorting, equality and hashing therefore agree, and the other fourteen fields
 * play no part in identity. BackupJobInfoIterator builds instances from query rows, and clone goes
 * through a private copy constructor.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.db.bdb.BlockDBConstants;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(
    fields = {"iBlockSeq", "iBlockStart", "lInJob"},
    orders = {TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND}
)
public class BackupJobInfoIterator$BackupJobInfo implements BlockDBConstants, TableRow<Object>
{
    @PersistedField
    private long lInJob;
    @PersistedField
    private String sName;
    @PersistedField
    private long lFileSize;
    @PersistedField
    private long lOriginalFileSize;
    @PersistedField
    private byte byTypeCode;
    @PersistedField
    private int iBlockSeq;
    @PersistedField
    private int iBlockStart;
    @PersistedField
    private int iBlockLength;
    @PersistedField
    private boolean bCompleted;
    @PersistedField
    private boolean bIsV6Migrated;
    @PersistedField
    private boolean bIsV6DataInV7Format;
    @PersistedField
    private byte byFileSystemObjectType;
    @PersistedField
    private String sFileSystemObjectTargetPath;
    @PersistedField
    private int iChunkSize;
    @PersistedField
    private int iParentID;
    @PersistedField
    private long lByJob;
    @PersistedField
    private long lCrypto;

    // Leaves every field at its Java default: zero for numbers, false for flags and null for
    // strings.
    public BackupJobInfoIterator$BackupJobInfo() {
    }

    // The argument order matches result-set columns 1 to 17 as BackupJobInfoIterator reads them,
    // so a change here must be mirrored there.
    public BackupJobInfoIterator$BackupJobInfo(long lInJob, String sName, long lFileSize, long lOriginalFileSize, byte byTypeCode, int iBlockSeq, int iBlockStart, int iBlockLength, boolean bCompleted, boolean bIsV6Migrated, boolean bIsV6DataInV7Format, byte byFileSystemObjectType, String sFileSystemObjectTargetPath, int iChunkSize, int iParentID, long lByJob, long lCrypto) {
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

    // Copies each field one by one; String references are shared rather than duplicated.
    private BackupJobInfoIterator$BackupJobInfo(BackupJobInfoIterator$BackupJobInfo info) {
        this(info.lInJob, info.sName, info.lFileSize, info.lOriginalFileSize, info.byTypeCode, info.iBlockSeq, info.iBlockStart, info.iBlockLength, info.bCompleted, info.bIsV6Migrated, info.bIsV6DataInV7Format, info.byFileSystemObjectType, info.sFileSystemObjectTargetPath, info.iChunkSize, info.iParentID, info.lByJob, info.lCrypto);
    }

    public long getInJob() {
        return this.lInJob;
    }

    public String getName() {
        return this.sName;
    }

    public long getFileSize() {
        return this.lFileSize;
    }

    public long getOriginalFileSize() {
        return this.lOriginalFileSize;
    }

    public byte getTypeCode() {
        return this.byTypeCode;
    }

    public int getBlockSeq() {
        return this.iBlockSeq;
    }

    public int getBlockStart() {
        return this.iBlockStart;
    }

    public int getBlockLength() {
        return this.iBlockLength;
    }

    public boolean isCompleted() {
        return this.bCompleted;
    }

    public boolean isV6Migrated() {
        return this.bIsV6Migrated;
    }

    public boolean isV6DataInV7Format() {
        return this.bIsV6DataInV7Format;
    }

    public int getChunkSize() {
        return this.iChunkSize;
    }

    public int getParentID() {
        return this.iParentID;
    }

    public long getByJob() {
        return this.lByJob;
    }

    public long getCrypto() {
        return this.lCrypto;
    }

    // A null argument fails the instanceof check and throws RuntimeException, as does an argument
    // of any other type.
    @Override
    public int compareTo(Object o) {
        if(this == o) {
            return 0;
        }

        if(!(o instanceof BackupJobInfoIterator$BackupJobInfo)) {
            throw new RuntimeException("[BackupJobInfo.compareTo] other is not of BackupJobInfo type!");
        }

        BackupJobInfoIterator$BackupJobInfo other = (BackupJobInfoIterator$BackupJobInfo)o;
        // Block sequence decides first, and block start is consulted only on a tie. For example,
        // (seq 1, start 100, job 9) against (seq 1, start 200, job 3) returns -1 because 100 <
        // 200, before lInJob is looked at.
        if(this.getBlockSeq() < other.getBlockSeq()) {
            return -1;
        }

        if(this.getBlockSeq() > other.getBlockSeq()) {
            return 1;
        }

        if(this.getBlockStart() < other.getBlockStart()) {
            return -1;
        }

        if(this.getBlockStart() > other.getBlockStart()) {
            return 1;
        }

        // The final tie-break is on lInJob in ascending numeric order, so 0 comes back only when
        // all three sort fields match.
        return Long.valueOf(this.getInJob()).compareTo(Long.valueOf(other.getInJob()));
    }

    @Override
    public boolean equals(Object o) {
        return this.compareTo(o) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the three sort fields with multiplier 31 and folds lInJob's high and low 32
        // bits together. For example, seq 2, start 5 and lInJob 7 give h = 31*2+5 = 67 and a
        // result of 31*67+7 = 2084.
        int h = 31 * this.iBlockSeq + this.iBlockStart;
        return 31 * h + (int)(this.lInJob ^ (this.lInJob >>> 32));
    }

    @Override
    public Object clone() {
        // Returns a fresh instance built by the copy constructor rather than calling Object.clone.
        return new BackupJobInfoIterator$BackupJobInfo(this);
    }

    @Override
    public String toString() {
        return "[BackupJobInfo][lInJob=" + this.lInJob + "][sName=" + this.sName + "][lFileSize=" + this.lFileSize + "][lOriginalFileSize=" + this.lOriginalFileSize + "][byTypeCode=" + this.byTypeCode + "][iBlockSeq=" + this.iBlockSeq + "][iBlockStart=" + this.iBlockStart + "][iBlockLength=" + this.iBlockLength + "][bCompleted=" + this.bCompleted + "][bIsV6Migrated=" + this.bIsV6Migrated + "][bIsV6DataInV7Format=" + this.bIsV6DataInV7Format + "][byFileSystemObjectType=" + this.byFileSystemObjectType + "][sFileSystemObjectTargetPath=" + this.sFileSystemObjectTargetPath + "][iChunkSize=" + this.iChunkSize + "][iParentID=" + this.iParentID + "][lByJob=" + this.lByJob + "][lCrypto=" + this.lCrypto + "]";
    }

}
