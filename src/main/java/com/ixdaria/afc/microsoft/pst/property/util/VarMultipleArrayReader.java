/*
 * Serializes a list of variable-length property values as one stream: the item count, one offset
 * per item, then all value bytes back to back. openStream instead returns each value alone,
 * without the header or offsets. Mode locking works as in the other multi-value readers. On the
 * read path each value is buffered in offsets while its offset entry is emitted, and the buffer is
 * sent last.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.CodecBuffer;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;
import java.util.List;

public class VarMultipleArrayReader extends ByteReader implements StreamProvider {

    private DataReaderVarMultiple.Mode mode = DataReaderVarMultiple.Mode.Undefined;

    private PstBufferFactory source;
    private List<? extends PropertyValue<?>> items;
    private int itemCount;
    private int remaining;
    private ByteSource current;
    private CodecBuffer offsets;

    public VarMultipleArrayReader(PstBufferFactory source, List<? extends PropertyValue<?>> items) {
        this.source = source;
        this.items = items;
        this.itemCount = items.size();
        this.remaining = itemCount;
        this.current = new ByteArraySource(source, source.encodeInt(itemCount)); // Array Header
        this.offsets = new CodecBuffer(source);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (mode == DataReaderVarMultiple.Mode.Item) {
            throw new RuntimeException("[DataReaderVarMultiple.Array.readValueBytes] Data already consumed in item base");
        }
        else {
            mode = DataReaderVarMultiple.Mode.Binary;
        }

        if (current != null) {
            int size = current.read(buffer, offset, count);
            if (size >= 0) {
                return size;
            }
            else {
                current = null;
            }
        }

        // A null offsets buffer means the value bytes have already been queued, so the only thing
        // left is end of stream.
        if (offsets == null) {
            return -1;
        }

        ByteSource item = nextItem();
        if (item != null) {
            // Write Item Offset
            int headerSize = 4 + (itemCount << 2); // Array Header + Item Offsets
            // offsets.size() is the length of the value bytes buffered so far. With value lengths
            // 5 and 7 and a 12-byte header, the offsets come out as 12 and 17.
            int position = headerSize + offsets.size();
            // The offset is read like the header, within count
            current = new ByteArraySource(source, source.encodeInt(position));
            // Read Item and append to offsets
            // remaining array data will be written in following method calls
            byte[] bytes = item.readAll(); // Item Value
            // The position is computed before appending, so each offset points to the start of its
            // own value.
            offsets.append(bytes);
            return read(buffer, offset, count);
        }
        else {
            // When the items run out, the buffered values become the last source. Clearing offsets
            // makes the next exhausted read return -1. An empty list yields just the count header.
            current = new ByteArraySource(source, offsets.toByteArray());
            offsets = null;
            return read(buffer, offset, count);
        }
    }

    @Override
    public EndianCodec getCodec() {
        return source;
    }

    @Override
    public ByteSource openStream() throws IOException {
        if (mode == DataReaderVarMultiple.Mode.Binary) {
            throw new RuntimeException("[DataReaderVarMultiple.Array.getNextItem] Data already consumed in binary base");
        }
        else {
            mode = DataReaderVarMultiple.Mode.Item;
        }
        return nextItem();
    }

    private ByteSource nextItem() throws IOException {
        if (remaining <= 0) {
            return null;
        }

        PropertyValue item = items.get(items.size() - remaining);
        remaining--;
        return new ByteArraySource(source, item.toBytes());
    }
}
