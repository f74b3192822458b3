/*
 * Owns one native handle and its stream. close frees the handle through ConfigStore at most once,
 * guarded by synchronization and the closed flag.
 */
package com.ixdaria.autoupdate;

import java.io.InputStream;

public class NativePipe
{
    /**
     * Created when the class loads. On unsupported systems the ConfigStore constructor throws, so
     * this class fails to initialize there.
     */
    private static final ConfigStore windowsUtil = new ConfigStore();

    private volatile boolean closed;

    private InputStream stream;

    private long handle;

    public InputStream getStream()
    {
        return stream;
    }

    public synchronized void close()
    {
        if (closed)
        {
            return;
        }

        windowsUtil.closeHandle(handle);
        // The flag is set only after closeHandle returns. If that call throws, a later close tries
        // again.
        closed = true;
    }
}
