package com.ixdaria.afc.db.tmp.cache;

// State of a row held by MemoryCache (NEW: not yet on disk, UPDATED: changed since read, CACHED: read back from the disk table); written for this build, in no file.
public enum CacheEntry$STATUS
{
    NEW,
    UPDATED,
    CACHED
}
