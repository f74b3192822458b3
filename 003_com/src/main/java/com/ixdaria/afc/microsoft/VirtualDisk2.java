package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public abstract class VirtualDisk2 implements MSVMResource
{

    /**
     * 2 MiB, i.e. 2,097,152 bytes.
     */
    public static int MAX_BLOCK_SIZE = 2 * 1024 * 1024;

    public static int TYPE_FIXED = 2;
    public static int TYPE_DYNAMIC = 3;
    public static int TYPE_DIFFERENCING = 4;
    public static int TYPE_CHILD = 7;

    protected String path; // full path of the disk file

    protected int type;

    protected long size;
    protected long usedBytes = 0; // used size of disk file

    protected SeekableStream parentStream;
    protected SeekableStream dataStream;

    protected long lastOffset = 0;

    public VirtualDisk2(String vhdFile, long size, SeekableStream dataStream, SeekableStream parentStream)
    {

        this.path = vhdFile;
        this.size = size;

        this.dataStream = dataStream;
        this.parentStream = parentStream;
    }

    public int getType()
    {
        return type;
    }

    @Override
    public String getPath()
    {
        return path;
    }

    public long getSize()
    {
        return size;
    }

    public static VirtualDisk2 openDisk(String vhdFile, long size, SeekableStream aes, SeekableStream parent) throws IOException
    {
        // Chosen by a case-insensitive "vhdx" suffix, so ".avhdx" opens as VHDX, while ".avhd" and
        // any other name open as VHD.
        if (vhdFile.toUpperCase().endsWith(("vhdx").toUpperCase()))
        { return VhdxDisk.open(vhdFile, size, aes, parent); }

        return VhdDisk.open(vhdFile, size, aes, parent);
    }

    public static VirtualDisk2 openDiskByPath(String mountPoint, String vhdFile, long size, SeekableStream aes, SeekableStream parent) throws IOException
    {
        if (vhdFile.toUpperCase().endsWith(("vhdx").toUpperCase()))
        { return VhdxDisk.open(vhdFile, size, aes, parent); }

        return VhdDisk.open(vhdFile, size, aes, parent);
    }

    public long getUsedBytes()
    {
        return usedBytes;
    }

    public abstract int getBlockSize();

    public abstract byte[] getHeader() throws UnsupportedEncodingException;

    public abstract DiskBlock getBlock(long offset) throws IOException;

    public abstract byte[] getFooter();

    public abstract int getBlockCount();

    public abstract ArrayList getExtents();

    /**
     * Only TYPE_DIFFERENCING (4) counts; TYPE_CHILD (7) does not.
     */
    public boolean isDifferencing()
    {
        return (TYPE_DIFFERENCING == getType());
    }

    protected abstract boolean isSparse();

    /**
     * Check if the specified block is allocated
     *
     * @param block DiskBlock instance
     * @return true if the block is allocated; otherwise return false
     */
    protected abstract boolean isAllocated(DiskBlock block);

    /**
     * Find allocated ranges that overlap the specified range
     *
     * @param offset the offset of the starting range
     * @param size the range size
     * @param callback the call back method
     * @throws IOException
     */
    public void visitRanges(long offset, long size, RangeCallback callback) throws IOException
    {
        if (null == callback) return;

        // A non-sparse disk reports the whole request as one range whose file offset equals the
        // disk offset, with no block.
        if (!isSparse())
        {
            callback.onRange(offset, offset, size, null);
            return;
        }

        DiskBlock block = null;
        long sz = size; // update the request size
        long pos = offset; // update the request start offset
        while (sz > 0)
        {
            block = getBlock(pos);
            // A missing block advances by a whole block size; sz may drop below zero, which ends
            // the loop.
            if (block == null)
            {
                long blockSize = getBlockSize();
                sz -= blockSize;
                pos += blockSize;
                continue;
            }
            long rlen;

            if (isAllocated(block))
            {
                // Data follows the block bitmap in the file: file offset 1,048,576 with a 512-byte
                // bitmap starts data at 1,049,088. At or past getSize() the walk stops.
                long dpos = block.getFileOffset() + block.getBitmapSize(); // start scanning file from position
                if (dpos >= getSize()) return;
                dpos += pos % getBlockSize(); // position of the request within the block
                long len = block.getEndOffset() - dpos;

                // The range is clipped to what is left of the request.
                rlen = Math.min(len, sz);
                callback.onRange(pos, dpos, rlen, block);
            }
            else
            {
                rlen = getBlockSize() - (pos % getBlockSize());
            }

            sz -= rlen; // update the request size
            pos += rlen; // update the request start offset
        }
    }
}
