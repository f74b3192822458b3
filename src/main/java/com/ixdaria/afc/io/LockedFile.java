/*
 * Repurposes close as an unlock. clearCaches takes a fair write lock and remembers the calling
 * thread, and close releases it only when called by that thread; from any other thread it does
 * nothing. release performs the real close of the file, at most once.
 */
package com.ixdaria.afc.io;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockedFile extends BufferedRandomAccessFile
{
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
    private final Lock writeLock = rwLock.writeLock();
    private volatile boolean closed2 = false;
    private volatile Thread lockHolder = null;

    public LockedFile(File file, String mode)
    {
        super(file, mode, 15, -1, 17, true, 0, 0);
    }

    /** Takes the write lock; it is held until close() is called by the same thread */
    public void clearCaches()
    {
        writeLock.lock();
        lockHolder = Thread.currentThread();
    }

    @Override
    public void close()
    {
        Thread _lockHolder = lockHolder;
        if (_lockHolder != Thread.currentThread())
        {
            return;
        }

        lockHolder = null;
        writeLock.unlock();
    }

    @Override
    public void release()
    {
        if (closed2)
        {
            return;
        }
        // Setting closed2 first makes repeated release calls return without closing again.
        closed2 = true;

        super.close();
    }
}
