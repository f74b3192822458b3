package com.ixdaria.afc.db.tmp.cache;

/**
 * Logger and debug switches of the cache tables (TemporaryCacheTable, MemoryCache) and their usage
 * monitors. The default one is CacheConfig, which reads the switches below from system
 * properties; an owner such as the restore chunk cache routes them to its own flags.
 * <p>
 * The cache code asks isTraceEnabled, isSwapLogEnabled, isUsageDetailEnabled and
 * isSummaryEnabled; these follow the data, swap, index and log switches of the implementation.
 */
public interface Logger2 {
    public static final boolean memoryDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.debug.memory"));

    public static final boolean cacheDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.debug"));

    public static final boolean hashCheckDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.debug.hashCheck"));

    public static final boolean diskSwapOutDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.debug.diskSwapOut"));

    boolean isMemoryDebug();

    void log(String msg);

    default boolean isCacheDebug() {
        return cacheDebug;
    }

    default boolean isHashCheckDebug() {
        return hashCheckDebug;
    }

    default boolean isCommitDebug() {
        return hashCheckDebug;
    }

    default boolean isDiskSwapOutDebug() {
        return diskSwapOutDebug;
    }

    default boolean isLogEnabled() {
        return isCacheDebug();
    }

    default boolean isDataDebug() {
        return isCacheDebug();
    }

    default boolean isBakDebug() {
        return isDataDebug();
    }

    default boolean isSwapDebug() {
        return isDiskSwapOutDebug();
    }

    default boolean isIndexDebug() {
        return isMemoryDebug();
    }

    default boolean isStorageDebug() {
        return isDiskSwapOutDebug();
    }

    /** Per-row trace of inserts, updates, gets and usage changes. */
    default boolean isTraceEnabled() {
        return isDataDebug();
    }

    default boolean isSwapLogEnabled() {
        return isSwapDebug();
    }

    /** Per-entry usage lines and the calculated usage in the summary. */
    default boolean isUsageDetailEnabled() {
        return isIndexDebug();
    }

    default boolean isSummaryEnabled() {
        return isLogEnabled();
    }
}
