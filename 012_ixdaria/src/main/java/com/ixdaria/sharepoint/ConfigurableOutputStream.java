/*
 * Holds a target OutputStream plus an enabled flag passed to OutputStreamBase, which reads the
 * stream through getStream(); wrap() goes through OutputStreamBuilder, whose flag defaults to
 * true.
 */
package com.ixdaria.sharepoint;

import java.io.OutputStream;

public class ConfigurableOutputStream extends OutputStreamBase
{
    private OutputStream stream = null;

    ConfigurableOutputStream(OutputStream _stream, boolean enabled)
    {
        super(enabled);
        stream = _stream;
    }

    @Override
    protected OutputStream getStream()
    {
        return stream;
    }

    public static OutputStreamBuilder newBuilder(OutputStream stream)
    {
        return new OutputStreamBuilder(stream);
    }

    public static ConfigurableOutputStream wrap(OutputStream stream)
    {
        return newBuilder(stream).build();
    }
}
