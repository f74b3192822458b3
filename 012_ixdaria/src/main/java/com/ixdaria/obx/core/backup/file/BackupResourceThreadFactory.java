/*
 * Builds the approval executor's threads: each is a daemon in the manager's static thread group,
 * named BackupResourceManager- plus a counter starting at 1, so the pool never keeps the JVM
 * alive.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class BackupResourceThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadCount;
	final BackupResourceManager manager;
    
	BackupResourceThreadFactory(BackupResourceManager brm)
    {
		manager = brm;
        threadCount = new AtomicInteger(1);
    }

    public Thread newThread(final Runnable r)
    {
        // A stack size of 0 leaves the platform default in place.
        Thread th = new Thread(BackupResourceManager.threadGroup, r, "BackupResourceManager-" + threadCount.getAndIncrement(), 0);
        th.setDaemon(true);
        return th;
    }
    
}
