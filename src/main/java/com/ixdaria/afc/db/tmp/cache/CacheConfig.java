/*
 * Adds debug switches for memory, cache, hash checking, commit and disk swap-out on top of
 * ConsoleLogger's output to standard output. The getters return flags that are declared outside
 * this class.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.ConsoleLogger;

public class CacheConfig extends ConsoleLogger implements Logger2 {
    @Override
    public boolean isMemoryDebug() {
        return memoryDebug;
    }

    @Override
    public boolean isCacheDebug() {
        return cacheDebug;
    }

    @Override
    public boolean isHashCheckDebug() {
        return hashCheckDebug;
    }

    @Override
    public boolean isCommitDebug() {
        return hashCheckDebug;
    }

    @Override
    public boolean isDiskSwapOutDebug() {
        return diskSwapOutDebug;
    }
}
