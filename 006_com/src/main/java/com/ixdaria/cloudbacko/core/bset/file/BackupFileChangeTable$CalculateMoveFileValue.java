/*
 * The value stored under a move key is a list of directory indexes, plus the tree key and row id
 * held only in memory. write and parseBytes handle just the index list, using a short count and
 * short entries with an int escape for large indexes. Every constructor copies the incoming list.
 * copy therefore gets its own list but shares the key and RowID references.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.db.bdb.BytesParsable;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.db.bdb.RowID;
import com.ixdaria.afc.util.BytesUtil;
import com.ixdaria.cloudbacko.ByteBuffer2;

import java.util.ArrayList;

public class BackupFileChangeTable$CalculateMoveFileValue
    implements IBptree$IValue, BytesParsable
{

    /**
     * Never null after construction or parsing; a null argument becomes an empty list.
     */
    private ArrayList<Integer> dirIndexes;
    private IBptree$IKey key;
    private RowID rowId;

    public BackupFileChangeTable$CalculateMoveFileValue()
    {
        this((ArrayList<Integer>) null);
    }

    public BackupFileChangeTable$CalculateMoveFileValue(ArrayList<Integer> alDirIdx)
    {
        this(alDirIdx, null, null);
    }

    public BackupFileChangeTable$CalculateMoveFileValue(ArrayList<Integer> alDirIdx,
                                                        IBptree$IKey ikey,
                                                        RowID rowid)
    {
        if (alDirIdx == null)
        {
            dirIndexes = new ArrayList<Integer>();
        }
        else
        {
            // A fresh copy, so later changes to the caller's list do not reach this value.
            dirIndexes = new ArrayList<Integer>(alDirIdx);
        }
        key = ikey;
        rowId = rowid;
    }

    private BackupFileChangeTable$CalculateMoveFileValue(BackupFileChangeTable$CalculateMoveFileValue v)
    {
        this(v.dirIndexes, v.key, v.rowId);
    }

    /**
     * Returns bb.length(), which also counts anything already in the buffer. For example, [5,
     * 40000] adds a count of 2, short 5, short -1 and int 40000, which is 10 bytes.
     */
    public int write(ByteBuffer2 bb)
    {
        bb.putShort((short) dirIndexes.size());
        for (int i = 0; i < dirIndexes.size(); i++)
        {
            int dirIdx = dirIndexes.get(i);
            // indexes beyond the short range are written as -1 followed by the int value
            if (dirIdx > Short.MAX_VALUE)
            {//+32767
                bb.putShort((short) -1);
                bb.putInt(dirIdx);
            }
            else
            {
                bb.putShort((short) dirIdx);
            }
        }
        return bb.length();
    }

    /**
     * Reads write's layout from offset and returns the offset just past it. key and rowId are left
     * unchanged.
     */
    public int parseBytes(byte[] bytes, int offset, int iLen)
    {
        int i = offset;
        short dirIdxCount = BytesUtil.readShort(bytes, i, true);
        int k = 2;

        dirIndexes = new ArrayList<Integer>(dirIdxCount);
        for (int j = 0; j < dirIdxCount; j++)
        {
            int dirIndex = (int) BytesUtil.readShort(bytes, i + k, true);
            k += 2;
            // -1 is the escape marker; the real index follows as 4 bytes.
            if (dirIndex == -1)
            {
                dirIndex = BytesUtil.readInt(bytes, i + k, true);
                k += 4;
            }
            dirIndexes.add(new Integer(dirIndex));
        }

        return i + k;
    }

    /**
     * Returns the live list, so changes made by a caller affect this value.
     */
    public ArrayList<Integer> getDirIdx()
    {
        return dirIndexes;
    }

    public RowID getRowID()
    {
        return rowId;
    }

    public void setRowID(RowID r)
    {
        rowId = r;
    }

    public IBptree$IKey getKey()
    {
        return key;
    }

    public void setKey(IBptree$IKey ikey)
    {
        key = ikey;
    }

    public Object copy()
    {
        return new BackupFileChangeTable$CalculateMoveFileValue(this);
    }

    public String toString()
    {
        return "CalculateMoveFileValue{" + "alDirIdx=" + dirIndexes + ", ikey=" + key + ", rowid=" + rowId + '}';
    }
}
