/*
 * Holds one block of bytes for VddkDataOutputStream, starting at a sector-aligned disk offset and
 * filled forward from there. Its array comes from a shared buffer pool on the first copy and must
 * be handed back with release.
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.afc.io.ObcsBackupInputStream;
import com.ixdaria.afc.vmware.VmwareException;
import java.util.Arrays;

class WriteCache
{
    byte[] data = null;
    int fill;
    long baseOffset;
    private int capacity;

    WriteCache(VddkDataOutputStream owner, int capacity, long offset)
    {
        super();
        this.capacity = (int) owner.vddkLib.floorToSector((long) capacity);
        this.baseOffset = owner.vddkLib.alignToSector(offset);
        // A start inside a sector leaves fill at its distance from the aligned base, so the bytes
        // before it are written as zeros.
        this.fill = (int) (offset - this.baseOffset);
    }

    final long endOffset()
    {
        return baseOffset + fill;
    }

    final boolean isFull()
    {
        return fill == capacity;
    }

    final boolean seekWithin(long position) throws VmwareException
    {
        // Only forward moves are allowed; a target inside the block moves fill and leaves a zero
        // gap, and a target past it returns false so the caller flushes.
        if (position == endOffset()) {
            return true;
        } else if (position < endOffset()) {
            throw new VmwareException("Seek (" + position + ") prior to current position (" + endOffset() + ") is not support.");
        } else if (position >= baseOffset && position < (baseOffset + capacity)) {
            this.fill = (int) (position - baseOffset);
            return true;
        }
        return false;
    }

    final int copyIn(byte[] buffer, int offset, int length)
    {
        if (data == null) {
            data = ObcsBackupInputStream.bufferPool.allocate(capacity);
            Arrays.fill(data, (byte) 0);
        }

        // Example: capacity 4096, fill 4000, length 200 copies 96, and the block is then full.
        int count = ((fill + length >= capacity) ? (capacity - fill) : length);

        System.arraycopy(buffer, offset, data, fill, count);
        fill += count;
        return count;
    }

    final void release()
    {
        if (data == null) {
            return;
        }

        ObcsBackupInputStream.bufferPool.release(data);
        data = null;
    }
}
