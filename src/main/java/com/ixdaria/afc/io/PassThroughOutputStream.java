package com.ixdaria.afc.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p> Description:
 * passes all writes, including whole arrays, directly to the target stream.
 * </p>
 *
 */
public class PassThroughOutputStream
    extends FilterOutputStream
{

    public PassThroughOutputStream(OutputStream target)
    {
        super(target);
    }

    /**
     * @param b int
     * @throws IOException
     */
    @Override
    public void write(int b) throws IOException
    {
        out.write(b);
    }

    @Override
    public void write(byte[] buffer) throws IOException
    {
        // Array writes are forwarded in one call, while FilterOutputStream's default would write
        // them byte by byte.
        out.write(buffer);
    }

    @Override
    public void write(byte[] b, int off, int nr) throws IOException
    {
        // The range is forwarded unchanged to the target stream.
        out.write(b, off, nr);
    }
}
