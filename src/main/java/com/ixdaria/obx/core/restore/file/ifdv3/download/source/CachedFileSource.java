/*
 * Extends SourceInputStream with an optional CloudOptions meter that counts each positive read,
 * and with a skip that moves the position counter without reading. openCachedFile serves a temp
 * file registered in a TempFileStore as a local stream, removing it from the store on close.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.download.TempFileStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CachedFileSource extends SourceInputStream
{
    private CloudOptions meter;

    public CachedFileSource(InputStream stream, CloudOptions meter)
    {
        super(stream);
        this.meter = meter;
    }

    public CachedFileSource(InputStream stream, String name, long checkSum, File cacheFile, TempFileStore monitor, CloudOptions meter) throws FileNotFoundException
    {
        super(stream, name, checkSum, cacheFile, monitor);
        this.meter = meter;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        int read = super.read(b, off, len);

        if (read > 0)
        {
            if (meter != null)
            {
                meter.addReadBytes(read);
            }
        }

        return read;
    }

    @Override
    public long skip(long n)
    {
        // Returns n for any n and adds only positive n to bytesRead. No bytes are taken from the
        // wrapped stream, so a seek by position difference always reports success.
        if (n > 0)
        {
            this.bytesRead += n;
        }
        return n;
    }

    public static PositionalStream openCachedFile(final String name, File tempFile, final TempFileStore monitor)
    {
        // Returns null when there is no store or addFile refuses the file. The returned stream
        // calls deleteFile on close even if closing the file fails, and its skip only moves the
        // position.
        if (monitor != null && monitor.addFile(name, tempFile))
        {
            return new LocalFileStream(tempFile.getAbsolutePath(), null)
            {
                @Override
                public void close()
                {
                    try
                    {
                        super.close();
                    }
                    finally
                    {
                        monitor.deleteFile(name);
                    }
                }

                @Override
                public long skip(long amount)
                {
                    if (amount > 0)
                    {
                        this.position += amount;
                    }
                    return amount;
                }
            };
        }
        return null;
    }
}
