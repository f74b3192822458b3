/*
 * Statement map capped at 128 entries; each insert beyond that closes and evicts the least
 * recently used statement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.util.LinkedHashMap;
import java.util.Map;

class LruMap2 extends LinkedHashMap
{
	final StatementLruCache owner;
		
	LruMap2(StatementLruCache owner)
	{
		// Passing true selects access order, so each get moves its entry to the end and the eldest
		// entry is the least recently used.
		super(16, 0.75f, true);
		
		this.owner = owner;
	}
	
	/**
	 * @See java.util.LinkedHashMap.removeEldestEntry(Map.Entry)
	 */
	@Override
	protected boolean removeEldestEntry(Map.Entry eldest)
	{
		if (size() > 128)
		{
			// Close the statement
			try
			{
				((PreparedStatementPool)eldest.getValue()).close(false);
			}
			catch (Throwable t)
			{
				t.printStackTrace();					
			}
			
			return true;
		}
		return false;
	}
}
