/*
 * Creates streaming restore tasks for file items, giving each a distinct temporary file name from
 * a shared counter.
 */
package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public class TempFileRestoreFactory
{
    private final AtomicLong fileCounter = new AtomicLong(0);

    private String nextTempFileName()
    {
        // The counter yields names 0.atmp, 1.atmp and so on, and getAndIncrement keeps them
        // distinct across threads.
        return fileCounter.getAndIncrement() + ".atmp";
    }

    public DownloadTask createRestore(FileRestoreOption option, RestoreFile mbff, Consumer<InputStream> consumerStream)
    {
        if (!mbff.isFile())
            return null;
        return new StreamRestoreFile(option, mbff, nextTempFileName(), consumerStream);
    }
}
