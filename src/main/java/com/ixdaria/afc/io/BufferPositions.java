package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Where the usable part of a buffer starts. Writes that bypass the system cache need memory
 * aligned to a sector; in a direct buffer that is the first sector-aligned byte, in a heap buffer
 * (copied by the JVM before a native write) it is the start.
 */
public final class BufferPositions implements RestoreOutputConstants
{
    private BufferPositions() {}

    /**
     * Reads until iLen bytes are in abBuf from iOff or the stream ends (007 KeepAliveInputStream
     * fills its cache blocks this way): the count read, or -1 when the stream ended before any
     * byte. Unlike IoUtil.readFully, a read failure is thrown as the IOException it is.
     */
    public static int readFully(InputStream in, byte[] abBuf, int iOff, int iLen) throws IOException
    {
        int iTotal = 0;
        while (iTotal < iLen)
        {
            int iRead = in.read(abBuf, iOff + iTotal, iLen - iTotal);
            if (iRead < 0)
            {
                return iTotal == 0 ? -1 : iTotal;
            }
            iTotal += iRead;
        }
        return iTotal;
    }

    /**
     * @return the index of the first sector-aligned byte of a direct buffer, or 0 for a heap
     *         buffer
     */
    public static int getStartPosition(ByteBuffer bb)
    {
        if (bb == null || !bb.isDirect()) return 0;
        int misalignment = bb.alignmentOffset(0, SECTOR_SIZE);
        return misalignment == 0 ? 0 : SECTOR_SIZE - misalignment;
    }
}
