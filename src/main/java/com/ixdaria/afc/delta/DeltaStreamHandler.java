/*
 * Contract for a handler given input and output streams, finished explicitly, whose result comes
 * back as a ChunkIterator and whose completion isDone reports.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.cbs.ChunkIterator;

import java.io.IOException;
import java.io.InputStream;

public interface DeltaStreamHandler {
    public abstract void setInput(InputStream is);

    public abstract void setOutput(InputStream is);

    public abstract ChunkIterator getResult();

    public abstract void finish() throws DeltaException, IOException;

    public boolean isDone();

}
