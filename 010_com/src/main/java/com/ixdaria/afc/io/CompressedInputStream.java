package com.ixdaria.afc.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class CompressedInputStream extends CheckedInputStream2
{

    /**
     * Number of bytes read from the inner GZIPInputStream.
     */
    private long bytesRead = 0;

    /**
     * Enhanced GZIPInputStream with the checksum embedded.
     */
    private GzipCheckedInputStream innerStream;

    /**
     * Constructor that accepts a path as parameter.
     * @param sPath Path for file to read.
     * @param lSize Expected number of bytes of the stream prior to compression.
     * @param bRaw <code>true</code> to open the file without enabling the backup privilege.
     */
    public CompressedInputStream(String sPath, long lSize, boolean bRaw)
    {
        this(
            BackupInputStream.openStream(sPath, !bRaw),
            lSize,
            "GzipDefaultCompression"
        );
    }

    /**
     * Constructor with InputStream as parameter.
     * @param inp Uncompressed input stream.
     * @param lSize Expected number of bytes of the stream prior to compression.
     * @param sCompressAlgorithm Compression algorithm name.
     */
    public CompressedInputStream(InputStream inp, long lSize, String sCompressAlgorithm)
    {
        if ("".equals(sCompressAlgorithm))
            throw new IllegalArgumentException("Compression algorithm (sCompressAlgorithm) cannot be equal to Crypto.NO_COMPRESSION.");

        expectedSize = lSize;

        // Wrap in a 64 KiB buffer only when the stream is not already one of the known buffered
        // types, so reads are not buffered twice.
        if (!(inp instanceof BufferedInputStream) && !(inp instanceof AlignedBufferedInputStream) && !(inp instanceof BufferedStreamFactory))
            inp = new BufferedInputStream(inp, 0x10000);
        // Only the name "GzipBestSpeedCompression" sets the flag; any other non-empty name, the
        // default included, passes false.
        innerStream = new GzipCheckedInputStream(inp, new CRC32(), "GzipBestSpeedCompression".equals(sCompressAlgorithm));
    }

    public int read(byte[] abByte, int iOffset, int iLength) throws IOException
    {
        int iCount;

        iCount = innerStream.read(abByte, iOffset, iLength);
        // The -1 returned at end of stream is not added to the count.
        if (iCount != -1)
            bytesRead += iCount;

        return iCount;
    }

    @Override
    public int read(byte[] abBuffer) throws IOException
    {
        // Goes through the three-argument read so the byte count stays up to date.
        return read(abBuffer, 0, abBuffer.length);
    }

    @Override
    public long getChecksum()
    {
        return innerStream.getChecksum().getValue();
    }

    @Override
    public void close() throws IOException
    {
        innerStream.close();
    }

    /**
     * Return the number of uncompressed bytes read by this input stream so
     * far.
     * @return The number of uncompressed bytes read.
     */
    @Override
    public long getBytesRead()
    {
        return bytesRead;
    }

    /**
     * @return the number of bytes counted by the inner stream.
     */
    @Override
    public long getCompressedBytes()
    {
        // Comes from the inner stream's own counter, kept apart from getBytesRead().
        return innerStream.getCount();
    }
    
} // End of public class CompressedInputStream
