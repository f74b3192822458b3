/*
 * Declares how a chunk source attaches to or reads an input stream, finishes, and reports its
 * header and whether it is complete.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

public interface DeltaChunkSource
{
    public void finish() throws DeltaException, IOException;

    public void readFrom(InputStream input) throws DeltaException, IOException;

    public void attach(InputStream input);

    public ChunkHeader getHeader();
    
    public boolean isComplete();
}
