package com.ixdaria.afc.db.tmp.cache;

// A cache row that no tier of a TemporaryCacheTable/MemoryCache would take when it had to leave memory (007 TemporaryCacheTable.swapOut, MemoryCache.swapOut defaults); written for this build, in no file.
public class CacheSwapOutException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CacheSwapOutException(String row)
    {
        super("Cannot swap out row: " + row);
    }
}
