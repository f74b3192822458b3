/*
 * Adds a map of pooled statements keyed by a long, alongside the inherited array. It is backed by
 * LruStatementMap, which closes and drops the least recently used entry once more than 128 are
 * held.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.util.Map;

/**
 * Statement cache with an additional bounded map of statements keyed by number.
 */
public abstract class LruStatementCache extends StatementCache
{
	private final Map<Long, PreparedStatementPool> statementMap;

	protected LruStatementCache(int maxIndex)
	{
		super(maxIndex);
		statementMap = new LruStatementMap(this);
	}

	/**
	 * The map is locked by its own monitor because getStatement and putStatement guard it only
	 * that way and do not take the read-write lock.
	 */
	@Override
	protected void onCloseAll() // inside write lock when closeAll
	{
		synchronized (statementMap)
		{
			for(PreparedStatementPool stm: statementMap.values())
			{
				stm.close();
			}
			statementMap.clear();
		}
		
	}
	
	/**
	 * Even a lookup must hold the map's monitor, because get on an access-ordered LinkedHashMap
	 * reorders entries. Returns null when the key is absent.
	 */
	protected PreparedStatementPool getStatement(long key)
	{
		PreparedStatementPool stm;
		synchronized(statementMap)
		{
			stm = statementMap.get(key);
		}
		return stm;
	}
	
	protected void putStatement(long key, PreparedStatementPool stm)
	{
		synchronized(statementMap)
		{
			statementMap.put(key, stm);
		}
	}
}
