/*
 * Holds one byte array that is either streamed raw through read or cut into fixed-size blocks
 * handed out by open. Once one mode is used, the other throws.
 */
package com.ixdaria.sharepoint;

public class FixedByteBlockDataReader extends FtsInput implements ValueSource
{
    private ReadState state = ReadState.Undefined;

    private DefaultPstContext source;

    private ByteArraySource block;

    private int blockSize;

    public FixedByteBlockDataReader(DefaultPstContext source, byte[] data, int blockSize)
    {
        this.source = source;
        this.block = new ByteArraySource(source, data);
        this.blockSize = blockSize;
    }

    @Override
    public int read(byte[] b, int off, int len)
    {
        if (state == ReadState.Item)
            throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.readValueBytes] Data already consumed in item base");

        state = ReadState.Binary;
        return block.read(b, off, len);
    }

    @Override
    public FtsContext getContext()
    {
        return source;
    }

    @Override
    public ByteSource open()
    {
        if (state == ReadState.Binary)
            throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.getNextItem] Data already consumed in binary base");

        state = ReadState.Item;

        byte[] copy = new byte[blockSize];
        int offset = 0;

        // Loops until a full block is gathered. With 10 bytes and blockSize 4, two calls return
        // blocks; the third gets 2 bytes, hits the end and returns null, so a trailing partial
        // block is dropped. With blockSize 0 every call returns an empty source and never null.
        while (offset < blockSize)
        {
            int available = block.read(copy, offset, blockSize - offset);
            if (available < 0)
                return null;

            offset += available;
        }

        return new ByteArraySource(source, copy);
    }
}
