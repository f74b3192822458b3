/*
 * Carries a sub-chunk sequence number, the id of the file it comes from and a count, all fixed at
 * construction. An IOException can be recorded later with setException.
 */
package com.ixdaria.backup.cmd;

import java.io.IOException;

/**
 * <pre>
 * SubChunkContainer, used to hold a sub chunk sequence and its source file id
 * </pre>
 */

public class SubChunkContainer
{
    private int seq;

    private long fromFileId;

    private int count;

    private IOException exception = null;

    public SubChunkContainer(int seq, long fromFileId, int count)
    {
        this.seq = seq;
        this.fromFileId = fromFileId;
        this.count = count;
    }

    public int getSeq()
    {
        return seq;
    }

    public long getFromFileId()
    {
        return fromFileId;
    }

    public int getCount()
    {
        return count;
    }

    public IOException getException()
    {
        return exception;
    }

    public void setException(IOException e)
    {
        exception = e;
    }

    /**
     * Shows only the sequence number and the file id; the count and any exception are left out.
     */
    @Override
    public String toString()
    {
        return "[ProcessUseSubChunksContainer] iChunkSeq=" + seq + " lFromFileID=" + fromFileId;
    }
}
