/*
 * Serves a list of fixed-size property values in one of two modes. read gives one byte stream: a
 * count header, then each value's bytes in list order. openStream returns one value at a time
 * without the header. The first call of either kind fixes the mode, and calling the other
 * afterwards throws. Both paths consume the shared remaining counter through nextItem, which
 * requires every value to encode to exactly itemSize bytes.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;
import java.util.List;

public class FixMultipleArrayReader extends ByteReader implements StreamProvider {

    private DataReaderFixMultiple.Mode mode = DataReaderFixMultiple.Mode.Undefined;

    private PstBufferFactory source;
    private List<? extends PropertyValue> items;
    private int itemSize;
    private int itemCount;
    private int remaining;
    private ByteSource current;

    public FixMultipleArrayReader(PstBufferFactory source, List<? extends PropertyValue<?>> items, int itemSize) {
        this.source = source;
        this.items = items;
        this.itemSize = itemSize;
        this.itemCount = items.size();
        this.remaining = itemCount;
        // This header holds the item count in the source codec's encoding. Only the read path
        // emits it.
        this.current = new ByteArraySource(source, source.encodeInt(itemCount)); // Array Header
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (mode == DataReaderFixMultiple.Mode.Item) {
            throw new RuntimeException("[DataReaderFixMultiple.Array.readValueBytes] Data already consumed in item base");
        }
        else {
            mode = DataReaderFixMultiple.Mode.Binary;
        }

        // Each call reads from at most one source, so the header and item boundaries can return
        // short counts.
        if (current != null) {
            int size = current.read(buffer, offset, count);
            if (size >= 0) {
                return size;
            }
            else {
                current = null;
            }
        }

        // When current is exhausted, the next item takes its place and the call recurses. Once the
        // header and all items are used up, the result is -1. For example, two 8-byte values give
        // 4 header bytes, then 8, then 8, then -1.
        current = nextItem();

        if (current == null) {
            return -1;
        }
        else {
            return read(buffer, offset, count);
        }
    }

    @Override
    public EndianCodec getCodec() {
        return source;
    }


    @Override
    public ByteSource openStream() throws IOException {
        if (mode == DataReaderFixMultiple.Mode.Binary) {
            throw new RuntimeException("[DataReaderFixMultiple.Array.getNextItem] Data already consumed in binary base");
        }
        else {
            mode = DataReaderFixMultiple.Mode.Item;
        }
        return nextItem();
    }

    private ByteSource nextItem() throws IOException {
        if (remaining <= 0) {
            return null;
        }

        // Items are taken in list order: with 3 items, remaining 3, 2 and 1 select indexes 0, 1
        // and 2.
        PropertyValue item = items.get(items.size() - remaining);
        remaining--;

        byte[] bytes = item.toBytes();
        // A value of the wrong length throws IOException rather than being padded or cut.
        if (bytes.length != itemSize) {
            throw new IOException("Un-expected item size (" + bytes.length + ", " + itemSize + ")");
        }

        return new ByteArraySource(source, bytes);
    }
}
