/*
 * Reads a local file through a RandomAccessFileHandle while tracking its own position and
 * reporting each positive read count to an optional progress listener.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.IOException;

public class LocalFileStream implements PositionedStream
{
    protected long position = 0;
    private ProgressListener2 progressListener;
    private RandomAccessFileHandle file = null;

    public LocalFileStream(String filePath, ProgressListener2 progressListener) throws IOException
    {
        file = new RandomAccessFileHandle(new File(filePath), "r");
        this.progressListener = progressListener;
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException
    {
        int count = file.read(b, off, len);
        if (count > 0)
        {
            position += count;

            if (progressListener != null)
                progressListener.onBytesRead(count);
        }
        return count;
    }

    @Override
    public long skip(long n)
    {
        if (n > 0)
            position = position + n;

        file.seek(position);

        return n;
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    @Override
    public void close() throws IOException
    {
        file.close();
    }
}
