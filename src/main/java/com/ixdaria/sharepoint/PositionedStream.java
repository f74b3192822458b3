/*
 * Reading operations shared by streams that report how far they have read.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public interface PositionedStream
{
    public long getPosition();

    public void close() throws IOException;

    public int read(byte b[], int off, int len) throws IOException;

    public long skip(long n) throws IOException;

}
