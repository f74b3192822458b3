package com.ixdaria.afc.io;

/**
 * The three switches a client stream is built with, in the order BaseCacheStream takes them: the
 * cache switch, the alternate cache switch and the sequential switch. All are off unless given.
 */
public class StreamOptions
{
    private final boolean cache;
    private final boolean altCache;
    private final boolean sequential;

    public StreamOptions()
    {
        this(false, false, false);
    }

    public StreamOptions(boolean cache, boolean altCache, boolean sequential)
    {
        this.cache = cache;
        this.altCache = altCache;
        this.sequential = sequential;
    }

    /** The options with every switch off. */
    public static StreamOptions create()
    {
        return new StreamOptions();
    }

    public boolean isCacheEnabled()
    {
        return cache;
    }

    /** The name SizedInputStream uses for {@link #isCacheEnabled()}. */
    public boolean isCacheOptionSet()
    {
        return cache;
    }

    public boolean isAltCacheOptionSet()
    {
        return altCache;
    }

    /** The names the disk streams and SizedInputStream use for {@link #isAltCacheOptionSet()}. */
    public boolean isSurfaceTest()
    {
        return altCache;
    }

    public boolean getCacheSetting()
    {
        return altCache;
    }

    public boolean isSequential()
    {
        return sequential;
    }
}
