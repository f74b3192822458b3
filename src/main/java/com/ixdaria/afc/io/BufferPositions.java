package com.ixdaria.afc.io;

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
