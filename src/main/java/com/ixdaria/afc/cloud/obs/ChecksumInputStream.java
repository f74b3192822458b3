/*
 * Sits between the upload pipe and the rate-limited stream. It updates the shared CRC32 only while
 * the task's checksumEnabled is set, and finishes it on the read that returns -1, so the 8-byte
 * trailer the task appends is filled before that trailer is read. With random error debug on, it
 * also injects SocketExceptions.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.restclient.NonClosingInputStream;
import com.ixdaria.afc.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.zip.CRC32;

/**
 * Feeds every byte read into the shared CRC. At end of input it publishes the CRC to the task's
 * trailer buffer and crc32.
 */
class ChecksumInputStream
    extends NonClosingInputStream
{
    private int errorInterval = 2000;

    private int readCount = 0;

    final CRC32 crc;

    final ResumableUploadTask task;

    ChecksumInputStream(ResumableUploadTask task, InputStream input, CRC32 crc)
    {
        super(input);

        this.task = task;
        this.crc = crc;
    }

    @Override
    public int read(byte[] buf, int ofs, int len)
        throws IOException
    {
        if (ResumableUploadTask.randomErrorDebug)
        {
            ++readCount;

            // Counts calls, not bytes: every 2000th call to this method throws, whatever length
            // was asked for.
            if (readCount % errorInterval == 0)
            {
                throw new SocketException("[Debug] RandomError");
            }
        }

        int byteCount = super.read(buf, ofs, len);

        if (byteCount != -1)
        {
            if (task.checksumEnabled)
                crc.update(buf, ofs, byteCount);
        }
        else
        {
            if (task.checksumEnabled)
            {
                long checksum = crc.getValue();

                ByteUtil.writeLongN(checksum, task.checksumBuffer, 0, 8);

                task.crc32 = Long.toString(checksum);
            }
        }

        return byteCount;
    }
}
