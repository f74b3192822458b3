/*
 * Serves a list of variable-size property values in one of two modes. read gives one stream laid
 * out as the count, an offset table, then the item data. open hands out the items one at a time.
 * First use of either mode makes the other throw. In stream mode the offsets are emitted while
 * each item's bytes are copied into dataReader, which is then streamed after the last offset.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class VarArrayDataReader extends FtsInput implements ValueSource
{
    private VarReadState state = VarReadState.Undefined;

    private DefaultPstContext source;

    private List items;

    private int itemTotal;

    private int itemsRemaining;

    private ByteSource offsetReader;

    private ValueWriter dataReader;

    public VarArrayDataReader(DefaultPstContext source, List items)
    {
        this.source = source;
        this.items = items;

        itemTotal = items.size();
        itemsRemaining = itemTotal;

        // The count bytes come first; the offset stage starts once they are exhausted.
        offsetReader = new ByteArraySource(source, source.toBytes(itemTotal));
        dataReader = new ValueWriter(source);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        if (state == VarReadState.Item)
            throw new RuntimeException("[DataReaderVarMultiple.Array.readValueBytes] Data already consumed in item base");

        state = VarReadState.Binary;

        if (offsetReader != null)
        {
            int available = offsetReader.read(b, off, len);
            if (available >= 0)
                return available;

            offsetReader = null;
        }

        if (dataReader == null)
            return -1;

        // Each call in this stage returns only one item's offset bytes, even if len is larger, so
        // callers must keep reading. With two items of 3 and 5 bytes, the offsets are 12 (4 + 8 +
        // 0) and 15 (4 + 8 + 3).
        ByteSource reader = nextItemReader();
        if (reader != null)
        {
            // item offset: count field, offset table, then the data written so far
            int used = source.writeInt(4 + (itemTotal << 2) + dataReader.size(), b, off);
            dataReader.write(reader.readAll());
            return used;
        }

        // When the items run out, the gathered data replaces the finished count reader and
        // dataReader is cleared, so the next exhausted read returns -1.
        offsetReader = new ByteArraySource(source, dataReader.getBytes());
        dataReader = null;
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
        if (state == VarReadState.Binary)
            throw new RuntimeException("[DataReaderVarMultiple.Array.getNextItem] Data already consumed in binary base");

        state = VarReadState.Item;
        return nextItemReader();
    }

    private ByteSource nextItemReader() throws IOException
    {
        if (itemsRemaining <= 0)
            return null;

        PropertyValue item = (PropertyValue) items.get(items.size() - itemsRemaining);
        itemsRemaining--;

        return new ByteArraySource(source, item.getBytes());
    }
}
