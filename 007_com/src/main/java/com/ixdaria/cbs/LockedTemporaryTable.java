/*
 * Wraps a TemporaryTable in a read-write lock so that lookups and listings can run together, while
 * inserts, updates and the drop each run alone. The hasData flag lets get and list answer without
 * touching the table until the first insert. After a successful drop, the destroyed flag makes
 * every later operation throw IllegalStateException.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockedTemporaryTable<R extends Row2>
{
	private TemporaryTable<R> table;

	private String tableName;

	/**
	 * Set by add and never cleared, so once any row is inserted, get and list always go to the
	 * table.
	 */
	private volatile boolean hasData;
	
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();

	private final ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();

	private volatile boolean destroyed;

	protected LockedTemporaryTable(TempDatabase p_store, Class<R> p_rowType, String p_tableName)
	{
		hasData = false;
		destroyed = false;
		
		table = new TemporaryTable<R>(p_store, p_rowType, true, 32);
		tableName = p_tableName;
	}

	/**
	 * If drop throws, the error is only logged and destroyed stays false, so the table remains
	 * usable.
	 */
	protected void dropTable(IRestoreUtils p_restoreUtils)
	{
		writeLock.lock();
		try
		{
			table.drop();
			destroyed = true;
		}
		catch (Throwable err)
		{
			p_restoreUtils.logError("Fail to drop table '" + tableName + "'", err);
		}
		finally
		{
			writeLock.unlock();
		}
	}

	private void checkNotDestroyed(String p_action)
	{
		if (destroyed)
		{
			throw new IllegalStateException("Table '" + tableName + "' has been destroyed. Failed to " + p_action);
		}
	}

	protected R get(R p_record)
	{
		readLock.lock();
		try
		{
			checkNotDestroyed("get " + p_record);
			if (!hasData)
			{
				return null;
			}
			return table.find(p_record);
		}
		finally
		{
			readLock.unlock();
		}
	}

	protected void add(R p_record)
	{
		writeLock.lock();
		try
		{
			checkNotDestroyed("add " + p_record);
			table.insert(p_record);
			hasData = true;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * The write lock is reentrant, so each nested add takes it again on the same thread and the
	 * whole array goes in without other writers interleaving. An empty array inserts nothing and
	 * leaves hasData unchanged.
	 */
	protected void addAll(R[] p_records)
	{
		writeLock.lock();
		try
		{
			checkNotDestroyed("add " + Arrays.toString(p_records));
			for (R r : p_records)
			{
				add(r);
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}

	protected void update(R p_record)
	{
		writeLock.lock();
		try
		{
			checkNotDestroyed("update " + p_record);

			// Update does not set hasData, so updating before any add still leaves get returning
			// null and list returning the empty iterator.
			table.update(p_record, p_record);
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
			if (!hasData)
			{
				// Returns the table's empty iterator rather than null, so callers can loop without
				// a null check.
				return table.getEmptyIterator();
			}
			return table.list();
		}
		finally
		{
			readLock.unlock();
		}
	}
}
