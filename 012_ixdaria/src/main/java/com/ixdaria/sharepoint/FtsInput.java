package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Abstract base class for stream properties
 */
public abstract class FtsInput extends FtsValue {
    /**
     * Reads up to len bytes into buf at off; -1 marks the end.
     */
    public abstract int read(byte[] buf, int off, int len) throws IOException;
}
