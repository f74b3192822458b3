package com.ixdaria.cbs;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This is an {@link InputStream} that passes the source data through while writing the block signature of its data
 * to an output stream.
 */
public class SignatureInputStream extends FilterInputStream
{
    private boolean needsHeader = true;

    private DataOutputStream output;

    private int blockSize;

    private int remainingInBlock;

    private long fileOffset;

    private RollingHash rollingChecksum;

    private MessageDigest digest;

    private FallbackChecksum fallbackChecksum;

    /**
     * Construct the SignatureInputStream with custom start position and counting parameters.
     *
     * @param in                  InputStream to read from
     * @param output              DataOutputStream to write signature
     * @param blockSize           the block size
     * @param remainingBytes      the number of bytes still missing from the current block
     * @param startFileOffset     the starting offset in the file that checksum calculation should take into account
     * @param rollingChecksumCalc the checksum calculator for {@link RollingHash} computation
     */
    public SignatureInputStream(InputStream in, DataOutputStream output, int blockSize, int remainingBytes,
            long startFileOffset, RollingHash rollingChecksumCalc)
    {
        super(in);
        this.output = output;
        this.blockSize = blockSize;
        this.remainingInBlock = remainingBytes;
        this.fileOffset = startFileOffset;
        this.rollingChecksum = rollingChecksumCalc;

        try
        {
            // When MD5 is unavailable, FallbackChecksum takes its place for every block; exactly
            // one of digest and fallbackChecksum is non-null.
            digest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException ex)
        {
            fallbackChecksum = new FallbackChecksum();
        }
    }

    /**
     * Construct the SignatureInputStream starting at offset 0 with a {@link RollingChecksum} of the given block size.
     *
     * @param in        InputStream to read from
     * @param output    DataOutputStream to write signature
     * @param blockSize the block size
     */
    public SignatureInputStream(InputStream in, DataOutputStream output, int blockSize)
    {
        this(in, output, blockSize, blockSize, 0, //
                new RollingChecksum(blockSize));
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        int y = super.read(b, off, len);

        if (needsHeader)
        {
            // The empty header pair goes out on the first read even when that read returns EOF, so
            // an empty input still yields a header; it is written before the null check on output.
            ChecksumPair.EMPTY.writeTo(output);

            needsHeader = false;
        }

        if (output == null)
        {
            return y;
        }

        // EOF, close the last signature block if any
        if (y == -1)
        {
            // When the block counter is still full, either no bytes arrived since the last
            // written signature or the stream was empty, so no trailing signature is written.
            if (blockSize == remainingInBlock)
            {
                // remainingInBlock is still the full blockSize => no signature for this final block
                return -1;
            }

            long checksum = rollingChecksum.value();

            // allocate the digest buffer, filled either by MD5 or by the fallback checksum
            byte[] digest = new byte[ChecksumPair.LENGTH];
            if (this.digest != null)
            {
                // put the computed MD5 into the byte array
                digest = this.digest.digest();
            }
            else
            {
                fallbackChecksum.fillDigest(digest, 0);
            }

            // The final partial block records its real length, e.g. blockSize 4096 with 1096 bytes
            // still missing gives length 3000.
            new LongChecksumPair(checksum, digest, fileOffset, blockSize - remainingInBlock).writeTo(output);
            remainingInBlock = blockSize;

            return -1;
        }

        int cnt = y;
        int curByteOff = off;

        while (true)
        {
            if (cnt <= 0)
            {
                break;
            }

            // A read may span several block boundaries; each pass closes one block and the loop
            // continues with the leftover bytes.
            if (remainingInBlock <= cnt)
            {
                if (digest != null)
                {
                    digest.update(b, curByteOff, remainingInBlock);
                }
                else
                {
                    fallbackChecksum.update(b, curByteOff, remainingInBlock);
                }

                rollingChecksum.updateRange(b, curByteOff, remainingInBlock);

                long checksum = rollingChecksum.value();
                // The rolling checksum and the digest are reset after each full block so the next
                // block's signature covers only its own bytes.
                rollingChecksum.reset();

                byte[] md5 = new byte[ChecksumPair.LENGTH];
                if (digest != null)
                {
                    md5 = digest.digest();

                    digest.reset();
                }
                else
                {
                    fallbackChecksum.fillDigest(md5, 0);
                    fallbackChecksum.reset();
                }

                new LongChecksumPair(checksum, md5, fileOffset, blockSize).writeTo(output);

                fileOffset += blockSize;
                curByteOff += remainingInBlock;
                cnt -= remainingInBlock;
                // After a block closes, the counter returns to a full blockSize; e.g. 4096 with
                // 100 missing and a 5000-byte read closes one block at 100 and leaves 4900 bytes,
                // which closes one more block and leaves 804 bytes in progress.
                remainingInBlock = blockSize;
            }
            else
            {
                if (digest != null)
                {
                    digest.update(b, curByteOff, cnt);
                }
                else
                {
                    fallbackChecksum.update(b, curByteOff, cnt);
                }

                rollingChecksum.updateRange(b, curByteOff, cnt);

                remainingInBlock -= cnt;
                break;
            }
        }

        return y;
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public int read() throws IOException
    {
        byte[] data = new byte[1];

        if (read(data, 0, 1) == -1)
        {
            return -1;
        }

        // The mask maps signed bytes to 0 to 255 so that -1 stays reserved for EOF.
        return ((int) data[0]) & 0xFF;
    }

    @Override
    public void close() throws IOException
    {
        super.close();
    }
}
