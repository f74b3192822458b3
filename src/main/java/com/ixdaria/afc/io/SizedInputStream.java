/*
 * Thin BaseCacheStream subclass. Its constructor turns StreamOptions into the cache flag, on when
 * either cache option is set, and getLength reads the length under the object's lock.
 */
package com.ixdaria.afc.io;

import java.io.InputStream;

public class SizedInputStream extends BaseCacheStream
{
    public SizedInputStream(InputStream base, long maxUseMemByteSize)
    {
        this(base, maxUseMemByteSize, new StreamOptions());
    }

    public SizedInputStream(InputStream base, long maxUseMemByteSize, StreamOptions options)
    {
        super(base, maxUseMemByteSize, (options.isCacheOptionSet() || options.isAltCacheOptionSet()), options.getCacheSetting(), false);
    }

    @Override
    public synchronized long getLength()
    {
        return getLengthInternal();
    }
}
