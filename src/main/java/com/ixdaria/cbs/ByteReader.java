/*
 * An abstract byte source that also supplies an EndianCodec through CodecProvider.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public abstract class ByteReader extends CodecProvider
{
    public abstract int read(byte[] data, int position, int size) throws IOException;
}
