/*
 * Wraps an already-serialized block of fixed-size values. read exposes it as raw bytes, and
 * openStream hands it out as successive itemSize chunks. The first use fixes the mode, and the
 * other method then throws. Both share one ByteArraySource, so they advance a single read
 * position.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

public class FixMultipleByteBlockReader extends ByteReader implements StreamProvider {

    private DataReaderFixMultiple.Mode mode = DataReaderFixMultiple.Mode.Undefined;

    private PstBufferFactory source;
    private ByteArraySource block;
    private int itemSize;

    public FixMultipleByteBlockReader(PstBufferFactory source, byte[] block, int itemSize) {
        this.source = source;
        this.block = new ByteArraySource(source, block);
        this.itemSize = itemSize;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (mode == DataReaderFixMultiple.Mode.Item) {
            throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
        } else {
            mode = DataReaderFixMultiple.Mode.Binary;
        }

        return block.read(buffer, offset, count);
    }

    @Override
    public EndianCodec getCodec() {
        return source;
    }

    @Override
    public ByteSource openStream() {
        if (mode == DataReaderFixMultiple.Mode.Binary) {
            throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
        } else {
            mode = DataReaderFixMultiple.Mode.Item;
        }

        // Each call allocates exactly itemSize bytes.
        byte[] bytes = new byte[itemSize];

        int offset = 0;
        int length;

        // The loop is needed because one read may return fewer bytes than asked. Reaching the end
        // mid-item, or at the start, returns null and drops any partial bytes. With a 10-byte
        // block and itemSize 4, calls yield two items and then null.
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
