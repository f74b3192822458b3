/*
 * Timer task that turns the cumulative byte counters of a caching input stream into per-tick
 * increments and hands them to a read progress listener for one backup file entry.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.obx.core.profile.BackupFileLocal;

class ReadProgressTask extends ActionTimer
{
    private long lastRawReadSize   = 0L;
    private long lastTotalReadSize = 0L;
    private BaseCacheStream readInputStream;
    private ReadProgressListener progresslistener;
    private BackupFileLocal bfl;

    public ReadProgressTask(BaseCacheStream readInputStream, ReadProgressListener progresslistener, BackupFileLocal bfl)
    {
        super(500L);

        this.readInputStream = readInputStream;
        this.progresslistener = progresslistener;
        this.bfl = bfl;
    }

    @Override
    protected void doAction()
    {
        long currentRawReadSize = this.readInputStream.getBytesIn();
        long currentTotalReadSize = this.readInputStream.getBytesOut();

        // Deltas are measured since the previous tick, so bytesIn of 4096 and then 6144 reports
        // 4096 and then 2048 raw bytes; the first tick measures from zero.
        long deltaRawReadSize = currentRawReadSize - this.lastRawReadSize;
        long deltaTotalReadSize = currentTotalReadSize - this.lastTotalReadSize;

        this.progresslistener.updateReadProgress(this.bfl, deltaRawReadSize, deltaTotalReadSize);

        this.lastRawReadSize = currentRawReadSize;
        lastTotalReadSize = currentTotalReadSize;
    }
}
