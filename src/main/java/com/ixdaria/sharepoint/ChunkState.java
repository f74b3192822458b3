package com.ixdaria.sharepoint;

/** Chunk states */
enum ChunkState
{
    NEW,
    DIRTY,
    CORRUPTED,
    ZERO;

    /** A copy of values(), as VerifyStatus.copyValues gives (VerifyConstants keeps one). */
    public static ChunkState[] copyValues()
    {
        return ChunkState.values().clone();
    }
}
