package com.ixdaria.afc.db.tmp.cache;

// A row held in a MemoryCache with its counted size and state (007/008 MemoryCache, TemporaryCacheTable and the restore cache tables); written for this build, in no file.
public class CacheEntry<T>
{
    public final T value;
    public final long size;
    public CacheEntry$STATUS status;

    public CacheEntry(T value, long size, CacheEntry$STATUS status)
    {
        this.value = value;
        this.size = size;
        this.status = status;
    }

    public T getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return String.valueOf(value) + " [" + status + ", " + size + "]";
    }
}
