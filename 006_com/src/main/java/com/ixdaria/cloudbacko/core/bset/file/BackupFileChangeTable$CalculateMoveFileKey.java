/*
 * A B+tree key that matches files by name, last-modified time and size, with a checksum of the
 * full path as the final tie-breaker. getBytes writes the four fields in a fixed order, and
 * parseBytes reads them back in that same order. compareTo checks name, then time, then size, then
 * checksum. If either key has setIgnoreHashCode(true), the checksum is skipped, so the same file
 * at two different paths compares equal. equals is defined through compareTo, so it follows the
 * same rule.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.db.bdb.BytesParsable;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.BytesUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.ByteBuffer2;
import com.ixdaria.cloudbacko.core.profile.BackupFileLocal;

public class BackupFileChangeTable$CalculateMoveFileKey
    implements IBptree$IKey, BytesParsable
{
    /**
     * When true on either of two keys being compared, the comparison stops after file size. It is
     * not written by getBytes, so a parsed key starts with it off.
     */
    private boolean ignoreHashCode = false;

    private String fileName;
    private long lastModified;
    private long fileSize;
    /**
     * A checksum of the full path, compared last; it is separate from Object.hashCode.
     */
    private int hashCode;

    public BackupFileChangeTable$CalculateMoveFileKey()
    {
    }

    public BackupFileChangeTable$CalculateMoveFileKey(BackupFileLocal bf)
    {
        // The checksum comes from the full path and is narrowed to int. The same name, time and
        // size at two paths therefore usually give different keys unless the checksum is ignored.
        this(bf.getName(),
             bf.getLongLastModified(),
             bf.getActualOrgFileSizeLong(),
             (int) BackupFileChangeTable.computeCrc(bf.getFullPath()));
    }

    /**
     * Used by copy(). It copies the four compared fields but not ignoreHashCode, so a copy starts
     * with the flag off.
     */
    private BackupFileChangeTable$CalculateMoveFileKey(BackupFileChangeTable$CalculateMoveFileKey key)
    {
        this(key.fileName, key.lastModified, key.fileSize, key.hashCode);
    }

    public BackupFileChangeTable$CalculateMoveFileKey(String fileName,
                                                      long lastModified,
                                                      long fileSize,
                                                      int hashCode)
    {
        this.fileName = fileName;
        this.lastModified = lastModified;
        this.fileSize = fileSize;
        this.hashCode = hashCode;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public BackupFileChangeTable$CalculateMoveFileKey copy()
    {
        return new BackupFileChangeTable$CalculateMoveFileKey(this);
    }

    /**
     * Layout: name string, 8-byte time, 4-byte size (or a -1 marker followed by an 8-byte size),
     * then a 4-byte checksum.
     */
    public ByteBuffer2 getBytes()
    {
        ByteBuffer2 bb = new ByteBuffer2();
        bb.putString(fileName);
        bb.putLong(lastModified);
        // sizes beyond the int range are written as -1 followed by the long value
        if (fileSize > Integer.MAX_VALUE)
        { // + 2147483647
            // For example, 3,000,000,000 bytes takes 12 bytes here (int -1, then the long) instead
            // of 4.
            bb.putInt(-1);
            bb.putLong(fileSize);
        }
        else
        {
            bb.putInt((int) fileSize);
        }
        bb.putInt(hashCode);
        return bb;
    }

    public int parseBytes(byte[] bytes, int offset, int iLen)
    {
        try
        {
            StringBuffer sb = new StringBuffer(1024);
            // readString returns the position just after the name, and each fixed-width field then
            // advances i from there.
            int i = StringUtil.readString(bytes, offset, true, "UTF8", sb);
            fileName = sb.toString();
            lastModified = BytesUtil.readLong(bytes, i, true);
            i += 8;

            fileSize = BytesUtil.readInt(bytes, i, true);
            i += 4;
            // -1 is the marker written by getBytes for large sizes; the real size follows as 8
            // bytes.
            if (fileSize == -1)
            {
                fileSize = BytesUtil.readLong(bytes, i, true);
                i += 8;
            }

            hashCode = BytesUtil.readInt(bytes, i, true);
            i += 4;
            // The returned offset is just past the checksum, ready for the next record.
            return i;
        }
        catch (Exception ex)
        {
            // Any failure while reading is rethrown unchecked, not only encoding errors.
            throw new RuntimeException("[BackupFileKeyMove.parseBytes] UnsupportedEncodingException=" + ex.getMessage());
        }
    }

    public void setIgnoreHashCode(boolean flag)
    {
        ignoreHashCode = flag;
    }

    /**
     * A cast failure from another type returns false. Otherwise the result follows compareTo,
     * including the ignoreHashCode rule.
     */
    public boolean equals(Object obj)
    {
        try
        {
            if (compareTo((BackupFileChangeTable$CalculateMoveFileKey) obj) == 0)
            {
                return true;
            }
            return false;
        }
        catch (ClassCastException e)
        {
            return false;
        }
    }

    /**
     * Keys equal in name, time and size but with checksums 5 and 9 compare to 0 if either key has
     * the flag set; otherwise the result is -1.
     */
    public int compareTo(BackupFileChangeTable$CalculateMoveFileKey b)
    {
        return compareTo(b, (ignoreHashCode) || (b.ignoreHashCode));
    }

    /**
     * The first differing field decides the result. Name ordering is delegated to
     * compareWithSentinels, and any argument that is not a key of this type throws.
     */
    public int compareTo(Object x, boolean ignoreSignatureKey)
    {
        int i;
        if (!(x instanceof BackupFileChangeTable$CalculateMoveFileKey))
        {
            throw new RuntimeException("[BackupFileKeyMove.compareTo] other is not of BackupFileKeyMove type!");
        }
        BackupFileChangeTable$CalculateMoveFileKey other = (BackupFileChangeTable$CalculateMoveFileKey) x;
        if ((i = BackupFileChangeTable.compareWithSentinels(fileName, other.fileName)) != 0)
        {
            return i;
        }
        if (lastModified > other.lastModified)
        {
            return 1;
        }
        if (lastModified < other.lastModified)
        {
            return -1;
        }
        if (fileSize > other.fileSize)
        {
            return 1;
        }
        if (fileSize < other.fileSize)
        {
            return -1;
        }
        if (ignoreSignatureKey)
        {
            return 0;
        }
        if (hashCode > other.hashCode)
        {
            return 1;
        }
        if (hashCode < other.hashCode)
        {
            return -1;
        }
        return 0;
    }

    public String toString()
    {
        return "CalculateMoveFileKey{" + "bIgnoreHashCode=" + ignoreHashCode + ", sFileName='" + fileName + '\'' + ", lLastModified=" + lastModified + ", lFileSize=" + fileSize + ", iHashCode=" + hashCode + '}';
    }

    /**
     * The generic entry point casts and then applies the same flag-aware comparison.
     */
    public int compareTo(Object obj)
    {
        return compareTo((BackupFileChangeTable$CalculateMoveFileKey) obj);
    }
}
