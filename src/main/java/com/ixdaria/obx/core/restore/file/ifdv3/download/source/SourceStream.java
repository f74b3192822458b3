package com.ixdaria.obx.core.restore.file.ifdv3.download.source;

import java.io.IOException;

/**
 * InputStream wrapper for source read with additional functionality
 */
public interface SourceStream {
    public int read(byte[] b, int off, int len) throws IOException;
    /**
     * Unlike InputStream, skip and close declare no checked exceptions.
     */
    public long skip(long n);
    public long getPosition();
    public void close();
}
