/*
 * Guards one TemporaryTable with a read-write lock. A dirty flag, set by the first insert, lets
 * reads skip the table until then. A destroyed flag makes every later access throw
 * IllegalStateException. Lookups and listing share the read lock, while inserts and drop take the
 * write lock.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存表
 */
public class CacheTable
{

    private TemporaryTable    table;

    private String            tableName;

    private volatile boolean  dirty     = false;

    private final ReentrantReadWriteLock              rwLock  = new ReentrantReadWriteLock();

    private final ReentrantReadWriteLock.ReadLock     readLock;

    private final ReentrantReadWriteLock.WriteLock    writeLock;

    private volatile boolean                          destroyed = false;

    protected CacheTable(CacheFileFactory store, Class<? extends BackupEntry> rowClass, String table)
    {
        readLock  = rwLock.readLock();
        writeLock = rwLock.writeLock();
        this.table = new TemporaryTable(store, rowClass, true, 32);
        this.tableName = table;
    }

    protected void dropTable(PstItemSource logger)
    {
        writeLock.lock();
        try
        {
            table.drop();
            // destroyed is set only when drop succeeds. If drop throws, the error is logged and
            // the table stays usable.
            destroyed = true;
        }
        catch (Throwable t)
        {
            logger.error("Fail to drop table '" + tableName + "'", t);
        }
        finally
        {
            writeLock.unlock();
        }
    }

    private void checkAlive(String action)
    {
        if (destroyed)
        {
            throw new IllegalStateException("Table '" + tableName + "' has been destroyed. Failed to " + action);
        }
    }

    protected BackupEntry getRecord(BackupEntry entry)
    {
        readLock.lock();
        try
        {
            checkAlive("get " + entry);
            // Until a record has been added, lookups return null without querying the table.
            if (!dirty)
            {
                return null;
            }

            return table.findOne(entry);
        }
        finally
        {
            readLock.unlock();
        }
    }

    protected void addRecord(BackupEntry entry)
    {
        writeLock.lock();
        try
        {
            checkAlive("add " + entry);
            table.insert(entry);
            // If the insert throws, dirty keeps its earlier value.
            dirty = true;
        }
        finally
        {
            writeLock.unlock();
        }
    }

    protected void addRecords(BackupEntry[] entries)
    {
        writeLock.lock();
        try
        {
            checkAlive("add " + Arrays.toString(entries));
            for (BackupEntry entry : entries)
            {
                // Calling addRecord while holding the write lock works because
                // ReentrantReadWriteLock lets the owning thread lock it again. Entries go in array
                // order, and a failing entry stops the rest.
                addRecord(entry);
            }
        }
        finally
        {
            writeLock.unlock();
        }
    }

    protected RowCursor listRecords()
    {
        readLock.lock();
        try
        {
            checkAlive("list");
            // Before the first insert, an empty iterator is returned instead of a listing of the
            // table.
            return dirty ? table.listAll() : table.getEmptyIterator();
        }
        finally
        {
            readLock.unlock();
        }
    }

}
