/*
 * Wraps a temporary table in a read-write lock, so lookups and listing can run together while
 * inserts, updates and drop run alone. A ready flag stays false until the first insert, so get and
 * list answer without touching the table while it is empty. After a successful drop, every call
 * throws IllegalStateException.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockedTemporaryTable<R extends TableRow>
{
	private TemporaryTable<R> table;
	private String tableName;

	private volatile boolean ready = false;
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
	private final ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
	private volatile boolean destroyed = false;

	protected LockedTemporaryTable(final TempDatabase store, final Class<R> rowType, final String tableName)
	{
		this.table = new TemporaryTable<R>(store, rowType, true, 32);
		this.tableName = tableName;
	}

	protected void drop(IRestoreUtils utils)
	{
		writeLock.lock();
		try
		{
			this.table.drop();
			// Set only when the drop succeeds; a failed drop is logged and the table stays usable.
			destroyed = true;
		}
		catch (Throwable t)
		{
			utils.logError("Fail to drop table '" + tableName + "'", t);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	private void checkNotDestroyed(String operation)
	{
		if (destroyed)
		{
			throw new IllegalStateException("Table '" + tableName + "' has been destroyed. Failed to " + operation);
		}
	}

	protected R get(R row)
	{
		readLock.lock();
		try
		{
			checkNotDestroyed("get " + row);

			// Before any insert, this returns null without a table lookup.
			return !ready ? null : table.find(row);
		}
		finally
		{
			readLock.unlock();
		}
	}

	protected void add(R row)
	{
		writeLock.lock();
		try
		{
			checkNotDestroyed("add " + row);

	    	table.insert(row);
			ready = true;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	protected void addAll(R[] rows)
	{
		writeLock.lock();
		try
		{
			checkNotDestroyed("add " + Arrays.toString(rows));

			for (R row : rows)
			{
				// add takes the reentrant write lock again, so the whole array goes in under one
				// hold and no reader sees a partial batch.
				add(row);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	protected void update(R row)
	{
		writeLock.lock();
		try
		{
			checkNotDestroyed("update " + row);

			table.update(row, row);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	protected RowIterator<R> list()
	{
		readLock.lock();
		try
		{
			checkNotDestroyed("list");

			// Before the first insert, listing returns the table's empty iterator.
			return ! ready ? table.emptyIterator() : table.listRows();
		}
		finally
		{
			readLock.unlock();
		}
	}
}
