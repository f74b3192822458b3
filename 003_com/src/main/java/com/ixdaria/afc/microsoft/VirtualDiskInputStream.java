/*
 * Streams a virtual disk file's bytes through SizedInputStream, capped at the disk's size. When an
 * output stream is given, the first maxOffset bytes pass straight through, and then a ChunkReader
 * with a WindowChecksum takes over reading and also writes to that output stream. Without an
 * output stream, every read goes straight to the file.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.sharepoint.ChunkReader;
import com.ixdaria.sharepoint.WindowChecksum;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VirtualDiskInputStream extends SizedInputStream
{
    private ChunkReader chunkReader = null;
    private long maxOffset = 0; // maximum number of bytes to read directly
    private int chunkSize = 0; // block size to read at a time
    private long bytesRead; // number of bytes read so far
    private DataOutputStream outStream;

    public VirtualDiskInputStream(VirtualDisk2 vhd, DataOutputStream os, long maxUsedBlockSize, int blockSize) throws FileNotFoundException
    {
        this(vhd, os, maxUsedBlockSize, blockSize, new StreamOptions(false, false, true));
    }

    public VirtualDiskInputStream(VirtualDisk2 vhd, DataOutputStream os, long maxUsedBlockSize, int blockSize, StreamOptions options) throws FileNotFoundException
    {
        // Opens the file at the disk's path; a missing file raises FileNotFoundException here.
        super(new FileInputStream(vhd.getPath()), vhd.getSize(), options.isSequential(), options.isBuffered(), options.isDirect());
        this.maxOffset = maxUsedBlockSize;
        this.chunkSize = blockSize;
        this.bytesRead = 0;
        this.outStream = os;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        int c = -1;
        if (outStream != null)
        {
            // The ChunkReader is created once, on the first read at or past maxOffset, and then
            // serves every later read.
            if (chunkReader != null)
            {
                c = chunkReader.read(buffer, offset, length);
            }
            else if (bytesRead < maxOffset)
            {
                // Clamps the read so that it stops exactly at maxOffset. For example, bytesRead
                // 90, maxOffset 100 and length 32 read at most 10 bytes.
                if (bytesRead + length > maxOffset)
                {
                    length = (int) (maxOffset - bytesRead);
                }
                c = source.read(buffer, offset, length);
            }
            else
            {
                // here, bytesRead has reached maxOffset
                chunkReader = new ChunkReader(source, outStream, chunkSize, chunkSize, maxOffset, new WindowChecksum(chunkSize), false);
                c = chunkReader.read(buffer, offset, length);
            }
        }
        else
        {
            c = source.read(buffer, offset, length);
        }
        if (c != -1)
        {
            // Counts bytes from either path, so bytesRead keeps rising past maxOffset once the
            // ChunkReader is reading.
            bytesRead += c;
        }

        return c;
    }

    @Override
    public void close() throws IOException
    {
        // After the switch to the ChunkReader, closing goes to the ChunkReader instead of
        // super.close().
        if (chunkReader != null)
        {
            chunkReader.close();
        }
        else
        {
            super.close();
        }
    }
}
