/*
 * Base for lazily built, shared prepared-statement pools kept in a fixed array of slots.
 * Subclasses fill slots in getPreparedStatement, guarded by the read/write lock. clearCache
 * empties every slot so the next request rebuilds it.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class CachedStatement implements DBConstant
{
	protected final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	
	protected final Lock readLock = this.rwLock.readLock();
	
	protected final Lock writeLock = this.rwLock.writeLock();
	
	protected final PreparedStatementPool[] pools;
	
	public CachedStatement()
	{
		this(1);
	}
	
	public CachedStatement(final int size)
	{
		this.pools = new PreparedStatementPool[size];
	}
	
	public abstract PreparedStatementPool getPreparedStatement(Object... args) throws SQLException;
	
	public void clearCache()
	{
		// Taking the write lock blocks any getPreparedStatement from handing out a pool while it
		// is being closed. Each slot is set to null, so the next request creates a fresh pool.
		this.writeLock.lock();
		try
		{
			for (int i = 0; i < this.pools.length; i++)
			{
				PreparedStatementPool ps = this.pools[i];
				if (ps != null)
				{
					ps.close();
				}
				this.pools[i] = null;
			}
		}
		finally
		{
			this.writeLock.unlock();
		}
	}

}
