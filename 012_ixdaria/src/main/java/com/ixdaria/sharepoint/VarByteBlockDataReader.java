/*
 * Holds a byte block laid out as a count, an offset table and item data. It either streams the
 * block raw through read or cuts it into items through open, and first use of either mode makes
 * the other throw. The first open parses the header once, turning the offsets into item sizes;
 * later calls reuse itemCount and itemSizes.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class VarByteBlockDataReader extends FtsInput implements ValueSource
{
    private VarReadState state = VarReadState.Undefined;

    private DefaultPstContext source;

    private ByteArraySource block;

    /**
     * -1 marks the header as not yet parsed.
     */
    private int itemCount = -1;

    private int itemsRemaining = -1;

    private List itemSizes = null;

    public VarByteBlockDataReader(DefaultPstContext source, byte[] data)
    {
        this.source = source;
        this.block = new ByteArraySource(source, data);
    }

    @Override
    public int read(byte[] b, int off, int len)
    {
        if (state == VarReadState.Item)
            throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.readValueBytes] Data already consumed in item base");

        state = VarReadState.Binary;
        return block.read(b, off, len);
    }

    @Override
    public FtsContext getContext()
    {
        return source;
    }

    @Override
    public ByteSource open() throws IOException
    {
        if (state == VarReadState.Binary)
            throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.getNextItem] Data already consumed in binary base");

        state = VarReadState.Item;

        byte[] lenBytes = new byte[4];

        if (itemCount == -1)
        {
            // read item count
            int readLen = block.read(lenBytes, 0, lenBytes.length);
            if (readLen != lenBytes.length)
                throw new IOException("Un-expected item count (" + readLen + ", " + lenBytes.length + ")");

            itemCount = source.readInt(lenBytes, 0);
            itemsRemaining = itemCount;
            itemSizes = new LinkedList();

            int lastOffset = -1;
            // Each size is the difference between consecutive offsets, so offsets 12 and 15 give a
            // first size of 3. The last item's size cannot come from the table and is worked out
            // after the loop.
            for (int i = 0; i < itemCount; i++)
            {
                readLen = block.read(lenBytes, 0, lenBytes.length);
                if (readLen != lenBytes.length)
                    throw new IOException("Un-expected item len (" + readLen + ", " + lenBytes.length + ")");

                int offset = source.readInt(lenBytes, 0);
                if (lastOffset != -1)
                    itemSizes.add(offset - lastOffset);

                lastOffset = offset;
            }

            if (lastOffset != -1)
            {
                int left = block.available();
                // Adds the header size back to what is left and subtracts the last offset; with
                // count 2, left 13 and last offset 12 the size is 13.
                int size = left + (itemCount + 1) * 4 - lastOffset;

                itemSizes.add(size);
            }

            // For a non-negative count the list holds exactly that many entries. A negative count
            // leaves the list empty while itemsRemaining is negative, so it fails here.
            if (itemSizes.size() != itemsRemaining)
                throw new IOException("Un-expected item list (" + itemSizes.size() + ", " + itemsRemaining + ")");
        }

        // A count of 0 parses cleanly and returns null straight away.
        if (itemsRemaining <= 0)
            return null;

        // The size is looked up at index itemSizes.size() − itemsRemaining, and that many bytes
        // are read from the block's current position. A block that ends early yields null.
        int itemSize = ((Integer) itemSizes.get(itemSizes.size() - itemsRemaining)).intValue();
        byte[] databytes = new byte[itemSize];
        int readTot = 0;
        while (readTot < itemSize)
        {
            int readLen = block.read(databytes, readTot, itemSize - readTot);
            if (readLen < 0)
                return null;

            readTot += readLen;
        }

        return new ByteArraySource(source, databytes);
    }
}
