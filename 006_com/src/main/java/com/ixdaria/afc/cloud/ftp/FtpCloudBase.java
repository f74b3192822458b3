/*
 * Marks the storage as closed and releases its close lock after the base shutdown, even when that
 * shutdown throws; the volatile flag lets other threads see the change.
 */
package com.ixdaria.afc.cloud.ftp;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.util.CloseLock;

public abstract class FtpCloudBase extends CloudStorage
{
    protected volatile boolean closed;
    private CloseLock lock;

    @Override
    public void shutdown()
    {
        try
        {
            super.shutdown();
        }
        finally
        {
            closed = true;
            if (lock != null)
                lock.release();
        }
    }
}
