/*
 * Reads a single byte array through a ByteArraySource and hands out its bytes unchanged. It
 * reports the PST buffer factory as its codec. Unlike the multi-value readers, it has no item mode
 * and no mode lock.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstBufferFactory;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.EndianCodec;

public class SingleByteBlockReader extends ByteReader {

    private PstBufferFactory source;
    private ByteArraySource block;

    public SingleByteBlockReader(PstBufferFactory source, byte[] block) {
        this.source = source;
        this.block = new ByteArraySource(source, block);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return block.read(buffer, offset, count);
    }

    @Override
    public EndianCodec getCodec() {
        return source;
    }
}
