/*
 * Pairs a way to open a ByteSource with the EndianCodec for its bytes.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public interface StreamProvider
{
    public ByteSource openStream() throws IOException;

    public EndianCodec getCodec();
}
