package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

/**
 * Maintains ongoing count of bytes returned.
 */
public class CheckedCountInputStream extends CheckedInputStream
{

    /**
     * Counts the bytes returned to callers, which are the same bytes CheckedInputStream feeds to
     * the checksum.
     */
    protected long count = 0;


    /**
     * Creates a CheckedCountInputStream for the given uncompressed InputStream.
     *
     * @param inputStream BackupInputStream, FileInputStream, etc...
     * @param checksum Checksum to calculate against the data.
     */
    public CheckedCountInputStream(final InputStream inputStream, final Checksum checksum)
    {
        super(inputStream, checksum);
    }


    /**
     * @return the total count of bytes returned.
     */
    public long getCount()
    {
        return count;
    }


    /**
     * Reads a byte.
     * Will block until the byte is read or the end-of-file
     * is reached.
     * @exception IOException Read error.
     */
    public int read() throws IOException
    {
        final int bytesRead = super.read();
        // The -1 at end of stream is not counted.
        if (bytesRead != -1)
        {
            count++;
        }
        return bytesRead;
    }


    /**
     * Reads into the given buffer.
     *
     * @param abByte Buffer to write data to.
     * @param iOff Offset at which to start writing data in the buffer.
     * @param iLen Maximum amount of data to write.
     * @return Total number of bytes read. -1 at the end of file.
     * @exception IOException Read error.
     */
    public int read(byte[] abByte, int iOff, int iLen) throws IOException
    {
        final int bytesRead = super.read(abByte, iOff, iLen);
        // Adds the count only for real reads, so the counter and the checksum cover the same
        // bytes.
        if (bytesRead != -1)
        {
            count += bytesRead;
        }
        return bytesRead;
    }

}
