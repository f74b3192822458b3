/*
 * Base for cached record entries. AbstractRecordCache.preFlush reads isDirty and getLastAccessTime
 * to decide whether to write, evict or keep an entry.
 */
package com.ixdaria.cbs;

public abstract class AbstractCacheEntry
    implements RecordEntry
{
    protected String key;
    protected long lastRun;
    protected LogEventBroadcaster owner;
    
    public abstract boolean isDirty();
    public abstract long getLastAccessTime();
    public abstract void setDirty(boolean isDirty);
    
    public void setOwner(LogEventBroadcaster owner) 
    {
        this.owner = owner;
    }
}
