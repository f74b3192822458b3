/*
 * An abstract source of the EndianCodec that its subclasses encode and decode with.
 */
package com.ixdaria.cbs;

public abstract class CodecProvider
{
    public abstract EndianCodec getCodec();
}
