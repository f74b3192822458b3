package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Written for this build from its one caller (DecryptInputStream, which passes the wrapped stream
 * to this constructor): an input stream that reads through the stream it wraps.
 */
public class StreamWrapper extends FilterInputStream
{
    public StreamWrapper(InputStream inputStream)
    {
        super(inputStream);
    }
}
