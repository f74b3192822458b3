package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TempDatabase;

import java.util.concurrent.locks.Lock;

/**
 * The disk tier TemporaryCacheTable builds (its anonymous class in the compiled form): the tier's
 * hooks go to the table, as its memory tier's do: the table's isCacheable decides what the disk
 * keeps, and a row the disk does not keep goes to the table's swapOut (FILE).
 */
class TemporaryCacheTable$1<T extends Row2<T>, B extends Row2<B>> extends CacheTableDiskStorage<T, B>
{
    final TemporaryCacheTable<T, B> table;

    TemporaryCacheTable$1(TemporaryCacheTable<T, B> table, String name, TempDatabase storage, Class<T> rowClass, boolean isSizeEnabled, boolean isTimestampEnabled,
            UsageMonitor<T> monitor, Logger2 logger, Lock accessLock, Lock updateLock, CacheBooster<B, T> booster)
    {
        super(name, storage, rowClass, isSizeEnabled, isTimestampEnabled, monitor, logger, accessLock, updateLock, booster);
        this.table = table;
    }

    @Override
    protected boolean isCacheable(T row)
    {
        return table.isCacheable(row);
    }

    @Override
    protected void swapOut(T row, long timestamp)
    {
        table.swapOut(row, timestamp, TemporaryCacheTable$SWAPPER.FILE, false, false);
    }
}
