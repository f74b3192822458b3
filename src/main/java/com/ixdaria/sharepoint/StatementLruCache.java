package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.util.Collection;
import java.util.Map;

/**
 * LRU cache of statements keyed by job id.
 * <p>
 * Cached statements are closed when they are evicted or when the cache is closed.
 */
public abstract class StatementLruCache extends CachedStatementBase
{
	/** Statements keyed by job id */
	private final Map cache = new LruMap2(this);
	
	/**
	 * index is passed unchanged to CachedStatementBase; this class adds a per-job cache on top of
	 * it.
	 */
	protected StatementLruCache(int index)
	{
		super(index);
	}
	
	/**
	 * @see CachedStatementBase#onClosed()
	 */
	@Override
	protected void onClosed()
	{
		// Holds the cache lock so no statement is looked up or added while the cached ones are
		// closed and cleared.
		synchronized(cache)
		{
			// Close all statements in the cache
			for (PreparedStatementPool statement : (Collection<PreparedStatementPool>) cache.values())
				statement.close();
			// Clear all
			cache.clear();
		};
	}
	
	/**
	 * Safely find statement
	 * 
	 * @param inJobId							Job Id
	 * @return										Get the statement
	 */
	protected PreparedStatementPool getStatement(long inJobId)
	{
		synchronized (cache)
		{
			// Returns null when no statement is cached for the job.
			return (PreparedStatementPool)cache.get(inJobId);
		}
	}
	
	/**
	 * Safely set statement
	 * 
	 * @param inJobId							Job Id
	 * @param statement						The new statement to cache
	 */
	protected void putStatement(long inJobId, PreparedStatementPool statement)
	{
		synchronized (cache)
		{
			// Adding past the size limit makes LruMap2 close and drop the eldest entry.
			cache.put(inJobId, statement);
		}
	}
}
