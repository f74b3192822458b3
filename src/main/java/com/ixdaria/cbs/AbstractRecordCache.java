/*
 * A record file whose entries are held in a cache. preFlush writes dirty entries and drops them
 * from the cache, and evicts clean entries that have been idle too long without writing them.
 * flushAll runs preFlush, then flush, then postFlush.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.MessageBundle;

public abstract class AbstractRecordCache<S extends AbstractCacheEntry>
    extends AbstractRecordFile<S>
{
    protected AbstractCommandInfo core = null;
    
    protected LogEventBroadcaster logger = null;

    public abstract String getReportName();
    
    protected Cache2<String, S> cache = null;
    
    @Override
    public void preFlush()
    {
        // Locking the cache keeps other users of it out while entries are written and removed.
        synchronized(cache)
        {
            for (CacheEntry2 e : cache.entries())
            {
                String key = (String) e.getKey();
                S node = (S) e.getValue();
                if (node.isDirty())
                {
                    if (com.ixdaria.obx.rpt.DebugFlags.enabled) {
                        logger.fireDebugEvent(this.getReportName() + ".preFlush", MessageBundle.INSTANCE.getMessage("REPORT_REMOVE_REC_AFTER_UPDATE", 
                            core.getLocale(), new Object[] { key }));
                    }
                    write(node);
                    // The dirty flag is cleared after the write and the entry is removed, so each
                    // change is written once.
                    node.setDirty(false);
                    cache.remove(key);
                }
                else if ((System.currentTimeMillis() - node.getLastAccessTime()) > 3*24*60*60*1000)
                {
                    if (com.ixdaria.obx.rpt.DebugFlags.enabled) {
                        logger.fireDebugEvent(this.getReportName() + ".preFlush", MessageBundle.INSTANCE.getMessage("REPORT_REMOVE_REC_AFTER_TIMEOUT", 
                            core.getLocale(), new Object[] { key }));
                    }
                    // Idle means longer than 3*24*60*60*1000 = 259,200,000 ms, three days. That
                    // product still fits in an int.
                    cache.remove(key);
                }
            }
        }
    }
    
    public void flushAll()
    {
        preFlush();
        try
        {
            flush();
        }
        finally
        {
            // postFlush runs even when flush throws.
            postFlush();
        }
    }
}
