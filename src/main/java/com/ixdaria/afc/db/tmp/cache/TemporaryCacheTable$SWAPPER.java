package com.ixdaria.afc.db.tmp.cache;

// Where a TemporaryCacheTable row went when it left memory (007/008 TemporaryCacheTable, 007 ChunkDataTable, 008 LClosure4 swap hooks); written for this build, in no file.
public enum TemporaryCacheTable$SWAPPER
{
    /** Swapped by the memory tier's usage monitor. */
    MEMORY,
    /** Swapped by the disk tier. */
    FILE,
    /** Not taken by any tier (put/update with no room). */
    NO_CACHE
}
