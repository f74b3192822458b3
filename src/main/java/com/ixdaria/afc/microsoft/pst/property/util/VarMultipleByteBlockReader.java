/*
 * Parses an already-serialized block of variable-length values. read passes the block through raw,
 * and openStream splits it into values using the leading count and offset table. The first use
 * fixes the mode, and the other method then throws. The table is read once, on the first
 * openStream call, into a list of sizes that later calls use in order.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class VarMultipleByteBlockReader extends ByteReader implements StreamProvider {

    private DataReaderVarMultiple.Mode mode = DataReaderVarMultiple.Mode.Undefined;

    private PstBufferFactory source;
    private ByteArraySource block;
    private int itemCount = -1;
    private int remaining = -1;
    private List<Integer> itemSizes = null;

    public VarMultipleByteBlockReader(PstBufferFactory source, byte[] block) {
        this.source = source;
        this.block = new ByteArraySource(source, block);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (mode == DataReaderVarMultiple.Mode.Item) {
            throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
        } else {
            mode = DataReaderVarMultiple.Mode.Binary;
        }

        return block.read(buffer, offset, count);
    }

    @Override
    public EndianCodec getCodec() {
        return source;
    }

    @Override
    public ByteSource openStream() throws IOException {
        if (mode == DataReaderVarMultiple.Mode.Binary) {
            throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
        } else {
            mode = DataReaderVarMultiple.Mode.Item;
        }

        byte[] bytes = new byte[4];

        // An itemCount of -1 means the header is not parsed yet, so only the first openStream call
        // reads it.
        if (itemCount == -1) {
            int length = block.read(bytes, 0, bytes.length);
            if (length != bytes.length) {
                throw new IOException("Un-expected item count (" + length + ", " + bytes.length + ")");
            }

            itemCount = source.decodeInt(bytes, 0);
            // Each offset takes 4 bytes, so a count above a quarter of the block size cannot fit.
            // A 20-byte block allows at most 5.
            if (itemCount < 0 || itemCount > (block.size() >> 2)) {
                throw new IOException("Un-expected item count (" + itemCount + ", " + block.size() + ")");
            }
            remaining = itemCount;

            itemSizes = new LinkedList<>();

            // -1 means there is no earlier offset yet. Each size is the gap between consecutive
            // offsets, so offsets 12 and 15 give 3.
            int offset = -1;
            for (int x = 0; x < itemCount; x++) {
                length = block.read(bytes, 0, bytes.length);
                if (length != bytes.length) {
                    throw new IOException("Un-expected item len (" + length + ", " + bytes.length + ")");
                }

                int size = source.decodeInt(bytes, 0);
                if (offset != -1) {
                    itemSizes.add(size - offset);
                }
                offset = size;
            }

            if (offset != -1) {
                // Offsets count from the start of the block, header included, so the last item
                // runs from its offset to the end: with 2 items, a 20-byte block and last offset
                // 15, that is 20 - 15 = 5.
                itemSizes.add(block.size() - offset);
            }

            // Checks that one size was recorded per item. With zero items the list is empty and
            // remaining is 0, so the check passes.
            if (itemSizes.size() != remaining) {
                throw new IOException("Un-expected item list (" + itemSizes.size() + ", " + remaining + ")");
            }
        }

        // Once every item has been handed out, each further call returns null.
        if (remaining <= 0) {
            return null;
        }

        int itemSize = itemSizes.get(itemSizes.size() - remaining);
        remaining--;

        // Offsets that decrease, or that pass the block end, give negative sizes, which are
        // rejected here.
        if (itemSize < 0 || itemSize > block.size()) {
            throw new IOException("Un-expected item size (" + itemSize + ", " + block.size() + ")");
        }

        bytes = new byte[itemSize];

        int offset = 0;
        int length;

        // Values are read in sequence from just after the offset table; the first offset only
        // serves as a base for differences. A block that ends mid-value returns null.
        while (offset < itemSize) {
            length = block.read(bytes, offset, itemSize - offset);
            if (length < 0) {
                return null;
            } else {
                offset += length;
            }
        }

        return new ByteArraySource(source, bytes);
    }
}
