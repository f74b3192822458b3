package com.ixdaria.sharepoint;

/** Chunk states */
enum ChunkState
{
    NEW,
    DIRTY,
    CORRUPTED,
    ZERO,
}
