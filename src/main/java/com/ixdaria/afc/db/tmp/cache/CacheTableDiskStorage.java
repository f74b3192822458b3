package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import lombok.SneakyThrows;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;

/**
 * Written for this build (no copy has it): the disk tier of a TemporaryCacheTable, with only the
 * members the table calls. Rows live in a table of the table's TempDatabase (SQLite temp store,
 * keyed by the row class's TableSpec); with a CacheBooster the bulky part of each row goes to a
 * second table of booster rows, linked by the int booster id the booster sets on the row, and is
 * put back on read. The row's @CacheSize field counts against the disk usage monitor when size is
 * enabled; its @CacheLastAccess field holds the swap time when timestamps are enabled (as
 * MemoryCache reads the row's @CacheSize field).
 */
public class CacheTableDiskStorage<T extends Row2<T>, B extends Row2<B>>
{
    protected final String logPrefix;
    protected final TempDatabase storage;
    protected final TemporaryTable<T> rows;
    protected final TemporaryTable<B> boosterRows;
    protected final CacheBooster<B, T> booster;
    protected final UsageMonitor<T> usageMonitor;
    protected final Logger2 logger;
    protected final Lock accessLock;
    protected final Lock updateLock;

    private Field sizeField = null;
    private Field timestampField = null;
    private final AtomicInteger lastBoosterId = new AtomicInteger(0);

    private final OperationCounter insertCount = new OperationCounter();
    private final OperationCounter getCount = new OperationCounter();
    private final OperationCounter deleteCount = new OperationCounter();
    private final OperationCounter swapOutCount = new OperationCounter();

    @SuppressWarnings("unchecked")
    protected CacheTableDiskStorage(String name, TempDatabase storage, Class<T> rowClass, boolean isSizeEnabled, boolean isTimestampEnabled,
            UsageMonitor<T> monitor, Logger2 logger, Lock accessLock, Lock updateLock, CacheBooster<B, T> booster)
    {
        this.logPrefix = "[DskCc@" + name + "-" + this.hashCode() + "] ";
        if (monitor == null)
        {
            throw new RuntimeException(this.logPrefix + "usageMonitor is NULL");
        }
        this.storage = storage;
        this.usageMonitor = monitor;
        this.logger = (logger != null) ? logger : new CacheConfig();
        this.accessLock = accessLock;
        this.updateLock = updateLock;
        this.booster = booster;

        for (Field rowField : FieldScanner.scan(rowClass))
        {
            if (isSizeEnabled && CacheAnnotations.isCacheSize(rowField) && long.class.equals(rowField.getType()))
            {
                rowField.setAccessible(true);
                this.sizeField = rowField;
            }
            if (isTimestampEnabled && CacheAnnotations.isCacheLastAccess(rowField) && long.class.equals(rowField.getType()))
            {
                rowField.setAccessible(true);
                this.timestampField = rowField;
            }
        }

        this.rows = storage.createTable(rowClass);
        this.boosterRows = (booster != null) ? storage.createTable(booster.getBoosterClass()) : null;
    }

    /** The table's hook (TemporaryCacheTable.isCacheable through TemporaryCacheTable$1): false keeps the row off the disk. */
    protected boolean isCacheable(T row)
    {
        return true;
    }

    /** A row the disk tier does not keep (not cacheable, or over the disk usage limit); the table's $1 hands it to the table's swapOut. */
    @SneakyThrows
    protected void swapOut(T row, long timestamp)
    {
        throw new CacheSwapOutException(row.toString());
    }

    @SneakyThrows
    private long sizeOf(T row)
    {
        return (this.sizeField != null) ? this.sizeField.getLong(row) : 0L;
    }

    @SneakyThrows
    private void setTimestamp(T row, long timestamp)
    {
        if (this.timestampField != null)
        {
            this.timestampField.setLong(row, timestamp);
        }
    }

    /** The swap time kept on the row (its @CacheLastAccess field); 0 when timestamps are off. */
    @SneakyThrows
    public long getTimestamp(T row)
    {
        return (this.timestampField != null) ? this.timestampField.getLong(row) : 0L;
    }

    /** A memory entry swapped to disk (TemporaryCacheTable.trySwapOut), stamped with the given time. */
    public void store(CacheEntry<T> entry, long timestamp)
    {
        put(entry.getValue(), timestamp);
    }

    /** Writes the row (replacing a stored row of the same key), its booster part to the booster table. */
    public void put(T row, long timestamp)
    {
        if (!isCacheable(row))
        {
            swapOutCount.add();
            swapOut(row, timestamp);
            return;
        }

        this.updateLock.lock();
        try
        {
            removeRow(row);

            setTimestamp(row, timestamp);
            if (this.booster != null)
            {
                this.booster.setBoosterId(row, this.lastBoosterId.incrementAndGet());
                this.boosterRows.insert(this.booster.toBoosterRow(row));
            }
            this.rows.insert(row);
            this.insertCount.add();
            this.usageMonitor.add(sizeOf(row), row, this.logPrefix + "insert");
        }
        finally
        {
            this.updateLock.unlock();
        }

        if ((this.usageMonitor instanceof ThresholdUsageMonitor) && ((ThresholdUsageMonitor<?>) this.usageMonitor).isLimitExceeded(false))
        {
            // Over the disk limit: the row just written leaves the disk tier again and goes on to the table's swap-out.
            T removed = remove(row);
            if (removed != null)
            {
                swapOutCount.add();
                swapOut(removed, timestamp);
            }
        }
    }

    /** Replaces a stored row; false when the old row is not on disk. */
    public boolean replace(T oldRow, T newRow, long timestamp)
    {
        if (remove(oldRow) == null)
        {
            return false;
        }
        put(newRow, timestamp);
        return true;
    }

    /** The stored row of the key, its booster part put back; null when not on disk. */
    public T get(T key)
    {
        this.accessLock.lock();
        try
        {
            this.getCount.addRequest();
            T found = this.rows.find(key);
            if (found == null)
            {
                return null;
            }
            if (this.booster != null)
            {
                B part = this.boosterRows.find(this.booster.toBoosterRow(found));
                if (part != null)
                {
                    this.booster.fromBoosterRow(part, found);
                }
            }
            this.getCount.addHit();
            return found;
        }
        finally
        {
            this.accessLock.unlock();
        }
    }

    /** Removes the stored row of the key (and its booster part); the removed row, or null when none was on disk. */
    public T remove(T key)
    {
        this.updateLock.lock();
        try
        {
            return removeRow(key);
        }
        finally
        {
            this.updateLock.unlock();
        }
    }

    private T removeRow(T key)
    {
        T found = this.rows.find(key);
        if (found == null)
        {
            return null;
        }
        if (this.booster != null)
        {
            this.boosterRows.delete(this.booster.toBoosterRow(found));
        }
        this.rows.delete(found);
        this.deleteCount.add();
        this.usageMonitor.subtract(sizeOf(found), found, this.logPrefix + "remove");
        return found;
    }

    /** Empties the rows; the booster rows too when isBoosterCleared. */
    public void clear(boolean isBoosterCleared)
    {
        this.updateLock.lock();
        try
        {
            this.rows.clear();
            if (this.boosterRows != null && isBoosterCleared)
            {
                this.boosterRows.clear();
            }
            this.usageMonitor.resetUsage();
        }
        finally
        {
            this.updateLock.unlock();
        }
    }

    /** Drops the tables (the table closes the TempDatabase after this). */
    public void destroy()
    {
        try
        {
            this.rows.drop();
        }
        finally
        {
            if (this.boosterRows != null)
            {
                this.boosterRows.drop();
            }
            this.usageMonitor.resetUsage();
        }
    }

    /** The usage and operation counts, as MemoryCache.logSummary logs its own. */
    public void logSummary()
    {
        if (!this.logger.isSummaryEnabled())
        {
            return;
        }
        String prefix = "Summary > ";
        this.usageMonitor.logUsage(prefix);
        this.logger.log(this.logPrefix + prefix + "Count Insert  : " + this.insertCount.toString());
        this.logger.log(this.logPrefix + prefix + "Count Get     : " + this.getCount.toString());
        this.logger.log(this.logPrefix + prefix + "Count Delete  : " + this.deleteCount.toString());
        this.logger.log(this.logPrefix + prefix + "Count SwapOut : " + this.swapOutCount.toString());
    }
}
