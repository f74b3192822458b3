package com.ixdaria.sharepoint;

/** Chunk data signal */
public abstract class ChunkItem extends AbstractRestoreHandler
{
    /**
     * Only subclasses such as ErrorChunk and ZeroChunk2 create instances.
     */
    protected ChunkItem()
    {
    }
}
