/*
 * Serves a list of fixed-size property values in one of two modes. read gives a single byte
 * stream: the item count, then each item's bytes in order. open hands out the items one at a time.
 * Both modes share one item cursor, so the first call to read or open locks the reader into that
 * mode, and a call to the other then throws.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class FixedArrayDataReader extends FtsInput implements ValueSource
{
    private ReadState state = ReadState.Undefined;

    private DefaultPstContext source;

    private List items;

    private int itemSize;

    private int itemTotal;

    private int itemsRemaining;

    private ByteSource currentReader;

    public FixedArrayDataReader(DefaultPstContext source, List items, int itemSize)
    {
        this.source = source;
        this.items = items;
        this.itemSize = itemSize;

        itemTotal = items.size();
        itemsRemaining = itemTotal;

        // The binary stream starts with the item count as encoded by the context. Item bytes
        // follow once these count bytes run out.
        currentReader = new ByteArraySource(source, source.toBytes(itemTotal));
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        if (state == ReadState.Item)
            throw new RuntimeException("[DataReaderFixMultiple.Array.readValueBytes] Data already consumed in item base");

        state = ReadState.Binary;

        if (currentReader != null)
        {
            int available = currentReader.read(b, off, len);
            if (available >= 0)
                return available;

            currentReader = null;
        }

        currentReader = nextItemReader();
        if (currentReader == null)
            return -1;

        // Retries on the new reader. Each exhausted reader moves one item on, so the recursion
        // depth is at most the number of items.
        return read(b, off, len);
    }

    @Override
    public FtsContext getContext()
    {
        return source;
    }

    @Override
    public ByteSource open() throws IOException
    {
        if (state == ReadState.Binary)
            throw new RuntimeException("[DataReaderFixMultiple.Array.getNextItem] Data already consumed in binary base");

        state = ReadState.Item;
        return nextItemReader();
    }

    private ByteSource nextItemReader() throws IOException
    {
        if (itemsRemaining <= 0)
            return null;

        // The index size − remaining walks the items in order: with 3 items, remaining values 3,
        // 2, 1 give indexes 0, 1, 2.
        PropertyValue item = (PropertyValue) items.get(items.size() - itemsRemaining);
        itemsRemaining--;

        byte[] data = item.getBytes();
        // Every item must be exactly itemSize bytes; a mismatch stops reading with an IOException.
        if (data.length != itemSize)
            throw new IOException("Un-expected item size (" + data.length + ", " + itemSize + ")");

        return new ByteArraySource(source, data);
    }
}
