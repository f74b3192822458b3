/*
 * Puts two layers of buffering under a counting stream and reports each positive read size to an
 * optional callback.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.io.IOException;
import java.io.InputStream;

import com.ixdaria.afc.io.BlockBufferedInputStream;
import com.ixdaria.afc.io.StreamUtil;

/**
 * Buffered stream that reports the bytes read to a callback; skipping only advances the position.
 */
public class MeteredInputStream extends CountingInputStream
{
    /**
     * Block size in KB. It defaults to 256, and a positive integer in the keep-alive minimum-rate
     * setting replaces it when the class loads; a value that does not parse is ignored.
     */
    private static int bufferSizeKb = 256;

    private ProgressListener2 callback;

    static
    {
        if (IRestoreManagerConstants.DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE != null)
        {
            try
            {
                int kb = Integer.parseInt(IRestoreManagerConstants.DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE);
                if (kb > 0)
                {
                    bufferSizeKb = kb;
                }
            }
            catch (NumberFormatException ex)
            {}
        }
    }

    public MeteredInputStream(InputStream in, ProgressListener2 callback)
    {
        super(in);

        int bufferSize = bufferSizeKb * 1024;
        // The block count keeps the total near 64 MB: 256 KB blocks give 256 blocks. A block
        // larger than 64 MB gives 0, which is raised to 1.
        int bufferCount = (64 * 1024 * 1024) / bufferSize;
        this.in = new BlockBufferedInputStream(this.in, 1000L, bufferSize, Math.max(1, bufferCount));

        this.in = StreamUtil.wrapBuffered(this.in, 16384, false);

        this.callback = callback;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        int readSize = super.read(buffer, offset, length);
        if (readSize > 0 && this.callback != null)
        {
            this.callback.onBytesRead(readSize);
        }
        return readSize;
    }

    @Override
    public long skip(long n)
    {
        // Skip never touches the wrapped stream; it only moves the position counter and reports
        // all n bytes as skipped.
        this.position += n;
        return n;
    }
}
