/*
 * An abstract CodecProvider subclass that adds no members and leaves getCodec to its subclasses.
 */
package com.ixdaria.cbs;

public abstract class DefaultCodecProvider extends CodecProvider
{
}
