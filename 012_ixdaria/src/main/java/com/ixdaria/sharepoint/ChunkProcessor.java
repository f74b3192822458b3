package com.ixdaria.sharepoint;

public abstract interface ChunkProcessor {

    /**
     * Contract for one chunk step; the meaning of the result is set by the implementors.
     */
    int process(BackupFileReader fp, long index, long offset, boolean len);

}
