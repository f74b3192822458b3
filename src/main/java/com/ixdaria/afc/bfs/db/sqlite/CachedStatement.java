package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base for lazily built statement slots. A subclass looks a slot up under the read lock and,
 * when it is empty, builds it under the write lock.
 */
abstract class CachedStatement
{
	protected final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	protected final Lock readLock = rwLock.readLock();

	protected final Lock writeLock = rwLock.writeLock();

	protected final SqlStatement[] statements;

	protected CachedStatement(int size)
	{
		statements = new SqlStatement[size];
	}

	public abstract SqlStatement getPreparedStatement(Object... parameter) throws SQLException;

	/**
	 * Empties every slot; they are built again on the next get.
	 */
	public void clearCache()
	{
		writeLock.lock();
		try
		{
			for (int i = 0; i < statements.length; i++)
			{
				statements[i] = null;
			}
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
