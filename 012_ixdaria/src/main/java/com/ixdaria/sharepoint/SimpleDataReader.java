/*
 * Streams one byte array through read with no item mode, so unlike the other readers here it needs
 * no state guard. getContext returns the given context.
 */
package com.ixdaria.sharepoint;

public class SimpleDataReader extends FtsInput
{
    private DefaultPstContext source;

    private ByteArraySource block;

    public SimpleDataReader(DefaultPstContext source, byte[] data)
    {
        this.source = source;
        block = new ByteArraySource(source, data);
    }

    @Override
    public int read(byte[] b, int off, int len)
    {
        return block.read(b, off, len);
    }

    @Override
    public FtsContext getContext()
    {
        return source;
    }
}
