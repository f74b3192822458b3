/*
 * A ByteBuilder that takes its answer to isLittleEndian from the EndianCodec passed in, asking the
 * codec on each call.
 */
package com.ixdaria.cbs;

public class CodecBuffer extends com.ixdaria.afc.adt.ByteBuilder
{
    protected EndianCodec codec;

    public CodecBuffer(EndianCodec codec)
    {
        this.codec = codec;
    }

    @Override
    protected boolean isLittleEndian()
    {
        return codec.isLittleEndian();
    }
}
