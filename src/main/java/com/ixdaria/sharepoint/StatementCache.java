package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base for holders of lazily built, reusable SQL statements, each guarded by a read/write lock.
 */
public abstract class StatementCache implements CacheMarker
{
	// @formatter:off
	protected final ReentrantReadWriteLock
							lock = new ReentrantReadWriteLock();

			/**
			 * Subclasses must take writeLock before writing to statements.
			 */
			protected final Lock	readLock = lock.readLock()
			, writeLock = lock.writeLock();
	// @formatter:on

	protected final SqlStatement[] statements;


	public StatementCache()
	{
		this(1);
	}


	/**
	 *
	 * @param _capability is the number of statements that can be cached.
	 */
	public StatementCache(int _capability)
	{
		// Each subclass chooses its own slot indexes, which must be smaller than this capacity.
		statements = new SqlStatement[_capability];
	}


	/**
	 * @return the statement, ready to be executed
	 */
	public abstract SqlStatement prepare(Object... _objects) throws SQLException;


	/*
	 * Closes and drops any statements it holds
	 */
	public void clear()
	{
		// The write lock keeps prepare() from handing out a statement while it is being closed.
		writeLock.lock();
		try
		{
			int end = statements.length;
			for(int i = 0; i < end; i++)
			{
				SqlStatement ss = statements[i];
				if(ss != null)
				{
					ss.close();
				}
				// A slot left at null is rebuilt on the next prepare() call.
				statements[i] = null;
			}

		}
		finally
		{
			writeLock.unlock();
		}
	}

}
