/*
 * A fixed-size byte block tied to a file start position, stored as a temporary-table row and
 * sorted by lFileStartPos. iDataEndIdx marks how far valid data reaches. iWroteLength counts bytes
 * copied in, and that count alone decides isDirty and isFull. All methods except getValidLength
 * and compareTo are synchronized on the instance.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.PersistedField;

import java.io.InputStream;

@SortKeys(key = "lFileStartPos", order = TemporaryTable$SortOrder.ASCEND)
public class CacheBuffer implements TableRow
{
    @PersistedField
    protected long lFileStartPos;

    @PersistedField
    protected byte[] abData;

    @PersistedField
    protected int iDataEndIdx = 0;

    @PersistedField
    protected int iWroteLength = 0;

    public CacheBuffer()
    {
    }

    protected CacheBuffer(long lStartPos, int iSize)
    {
        lFileStartPos = lStartPos;
        abData = new byte[iSize];
    }

    public synchronized int copyOut(int iSrcIdx, int iLen, byte[] abDest, int iDestIdx)
    {
        // The length is capped first by the valid data after iSrcIdx, then by the room in abDest.
        // For example, with 100 valid bytes, iSrcIdx 90 and iLen 50, 10 bytes are copied. iSrcIdx
        // equal to the data length returns 0; only a position past it returns -1.
        iLen = Math.min(getDataLength() - iSrcIdx, iLen);
        if (iLen < 0)
        {
            return -1;
        }
        iLen = Math.min(iLen, abDest.length - iDestIdx);
        System.arraycopy(abData, iSrcIdx, abDest, iDestIdx, iLen);
        return iLen;
    }

    public synchronized int fillFrom(InputStream inStream)
    {
        // Appends after iDataEndIdx up to the block's end; a -1 from IoUtil.readFully is passed on
        // without moving iDataEndIdx.
        int iMoreRead = IoUtil.readFully(inStream, abData, iDataEndIdx, abData.length - iDataEndIdx);
        if (iMoreRead == -1)
        {
            return -1;
        }
        iDataEndIdx += iMoreRead;
        return iMoreRead;
    }

    public synchronized int copyIn(int iDestIdx, byte[] abSrc, int iSrcIdx, int iLen)
    {
        // The copy is clipped to what the source holds and to the room left in the block, and the
        // clipped count is returned.
        int iMoreWrite = Math.min(Math.min(iLen, abSrc.length - iSrcIdx), abData.length - iDestIdx);

        System.arraycopy(abSrc, iSrcIdx, abData, iDestIdx, iMoreWrite);
        // Every copied byte counts, including rewrites of the same range.
        iWroteLength += iMoreWrite;
        // Once iDataEndIdx reaches the block length it stays there; otherwise it grows to the end
        // of the furthest write.
        if (iDataEndIdx != abData.length)
        {
            iDataEndIdx = Math.max(iDataEndIdx, iDestIdx + iMoreWrite);
        }
        return iMoreWrite;
    }

    protected synchronized long getFileStartPos()
    {
        return lFileStartPos;
    }

    protected synchronized boolean isDirty()
    {
        return iWroteLength != 0;
    }

    protected synchronized boolean isFull()
    {
        if (iWroteLength == abData.length)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    protected synchronized int getDataEndIdx()
    {
        return iDataEndIdx;
    }

    protected synchronized int getDataLength()
    {
        return iDataEndIdx;
    }

    /** The number of bytes held, getDataLength (the name 007 KeepAliveInputStream uses). */
    public int getValidLength()
    {
        return getDataLength();
    }

    public synchronized byte[] getData()
    {
        return abData;
    }

    public synchronized int compareStart(CacheBuffer cacheData2)
    {
        // Order depends on the start position only, so two buffers for the same block compare as
        // 0.
        if (this.lFileStartPos < cacheData2.lFileStartPos)
        {
            return -1;
        }
        else if (this.lFileStartPos > cacheData2.lFileStartPos)
        {
            return 1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object o)
    {
        CacheBuffer cacheData2 = (CacheBuffer) o;
        return this.compareStart(cacheData2);
    }
}
