/*
 * A numbered chunk of cached bytes stored as a row of a temporary table. Rows sort by ascending
 * iSeq, both through SortKeys and through compareSeq. The array is kept by reference as given.
 * compareTo casts its argument, so comparing with any other type throws ClassCastException.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key = "iSeq", order = TemporaryTable$SortOrder.ASCEND)
public class CachedInputStream$ByteArrayBlock implements TableRow
{
    @PersistedField
    private int iSeq = 0;

    @PersistedField
    private byte[] abBlock;

    public CachedInputStream$ByteArrayBlock()
    {
    }

    public CachedInputStream$ByteArrayBlock(int iSeq, byte[] abBlock)
    {
        this.iSeq = iSeq;
        this.abBlock = abBlock;
    }

    public int compareSeq(CachedInputStream$ByteArrayBlock byteArrayBlock)
    {
        if (iSeq < byteArrayBlock.iSeq)
        {
            return -1;
        }
        else if (iSeq > byteArrayBlock.iSeq)
        {
            return 1;
        }
        return 0;
    }

    public byte[] getBlock()
    {
        return abBlock;
    }

    @Override
    public int compareTo(Object o)
    {
        return compareSeq((CachedInputStream$ByteArrayBlock)o);
    }
}
