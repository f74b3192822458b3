package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map of prepared statements that closes and evicts the eldest entry once it holds more than 128 entries.
 */
class LruStatementMap extends LinkedHashMap<Long, PreparedStatementPool> 
{
	/**
	 * The owner is kept but not used by the eviction logic.
	 */
	final LruStatementCache owner;

	LruStatementMap(LruStatementCache owner)
	{
		super(16, 0.75f, true);
		this.owner = owner;
	}
	
	@Override
	protected boolean removeEldestEntry(Map.Entry<Long, PreparedStatementPool> eldest)
	{
		// With access order, the least recently used key is the one evicted when the 129th entry is
		// added.
		if (size() > 128)
		{
			// The eviction proceeds even if close fails, so the map never grows beyond 128
			// entries.
			try	{ eldest.getValue().close(false); } catch (Throwable t) { t.printStackTrace(); }
			return true;
		} else
		{
			return false;
		}
	}
}
