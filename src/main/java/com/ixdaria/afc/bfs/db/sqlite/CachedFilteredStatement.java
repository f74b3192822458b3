package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.util.HashMap;
import java.util.Map;

/**
 * A CachedStatement that also keeps the statements built with a StatementFilter, one per
 * filter key. Callers hold the read lock to get and the write lock to put.
 */
abstract class CachedFilteredStatement extends CachedStatement
{
	private final Map<String, SqlStatement> filteredStatements = new HashMap<String, SqlStatement>();

	protected CachedFilteredStatement(int size)
	{
		super(size);
	}

	protected SqlStatement getFilteredStatement(String key)
	{
		return filteredStatements.get(key);
	}

	protected void putFilteredStatement(String key, SqlStatement statement)
	{
		filteredStatements.put(key, statement);
	}

	@Override
	public void clearCache()
	{
		writeLock.lock();
		try
		{
			filteredStatements.clear();
			super.clearCache();
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
