package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.Map;

/**
 * This class represents a special type of {@link AbstractStatementPool} object with a built-in cache of statements.
 *
 */
public abstract class CachedStatementPool extends AbstractStatementPool {
    /**
     * The cache of statements, keyed by a long.
     */
    final private Map cache = new StatementLruMap(this);

    /**
     * Constructor mainly for setting the statements up before use.
     */
    protected CachedStatementPool(int size) {
        super(size);
    }

    /**
     * Closes and removes all currently cached statements.
     */
    @Override
    protected void clearEntries() {
        // All cache access locks on the map itself, so clearing cannot overlap a get or put.
        synchronized (cache) {
            Iterator iter = cache.values().iterator();
            while (iter.hasNext()) {
                SqlStatement stmt = (SqlStatement) iter.next();
                // Cached statements are closed before being dropped, so clearing the map leaves
                // nothing open.
                stmt.close();
            }
            cache.clear();
        }
    }

    /**
     * The function used to retrieve an assigned statement.
     */
    protected SqlStatement getStatement(long key) {
        synchronized (cache) {
            return (SqlStatement) cache.get(key);
        }
    }

    /**
     * The function used to assign a statement into the current cache.
     */
    protected void putStatement(long key, SqlStatement value) {
        synchronized (cache) {
            // Whether an older entry is evicted is up to StatementLruMap.
            cache.put(key, value);
        }
    }

}
