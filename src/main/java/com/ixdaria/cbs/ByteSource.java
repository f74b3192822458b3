/*
 * An abstract source offering chunked reads into a caller's array and a read-everything call.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public abstract class ByteSource
{
    public abstract int read(byte[] data, int position, int size) throws IOException;

    public abstract byte[] readAll() throws IOException;
}
