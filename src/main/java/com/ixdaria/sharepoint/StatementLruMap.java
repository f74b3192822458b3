package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Built in access order, so the eldest entry is the one least recently used.
 */
class StatementLruMap extends LinkedHashMap
{
	final CachedStatementPool owner;

	StatementLruMap( CachedStatementPool out )
	{
		super(16, 0.75f, true);
		owner = out;
	}

	@Override
	protected boolean removeEldestEntry( final Map.Entry eldest )
	{
		boolean remove = false;
		// Keeps at most 128 statements. The evicted statement is closed, and the entry is removed
		// even if closing fails.
		if( size() > 128 )
		{
			remove = true;
			try
			{
				SqlStatement sqlStatement = (SqlStatement)eldest.getValue();
				sqlStatement.close(false);
			}
			catch( Throwable t )
			{
				t.printStackTrace();
			}
		}
		return remove;
	}
}
