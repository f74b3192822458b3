/*
 * Shields the wrapped stream from close, so it can be handed to code that closes it;
 * closeUnderlying does the real close.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NonClosingInputStream extends FilterInputStream
{
    public NonClosingInputStream(InputStream in)
    {
        super(in);
    }

    @Override
    public void close()
    {
    }

    public void closeUnderlying() throws IOException
    {
        super.close();
    }
}
