/*
 * Carries a failure through the chunk queue so the reader can tell it apart from data or zero
 * chunks.
 */
package com.ixdaria.sharepoint;

/** Chunk signal carrying an error */
public class ErrorChunk extends ChunkItem
{
    private Throwable error;

    public ErrorChunk(Throwable error)
    {
        this.error = error;
    }

    public Throwable getError()
    {
        return error;
    }
}
