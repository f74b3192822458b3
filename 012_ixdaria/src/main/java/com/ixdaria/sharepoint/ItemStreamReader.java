package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Data reader wrapping a single item.
 */
public class ItemStreamReader extends FtsStreamInput {

    /** The context used to decode the stream contents. */
    private LittleEndianContext source;
    /** Reader limited to the bytes of the item. */
    private LimitedByteSource itemReader;

    /**
     * Reads the item's length prefix immediately, so constructing this advances the given reader
     * by four bytes.
     */
    public ItemStreamReader(LittleEndianContext source, DataReader items)
            throws IOException {

        this.source     = source;

        // The item length is read first, followed by the item bytes.
        this.itemReader = new LimitedByteSource(items, items.readInt());

    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {

        // Reads stop at the item boundary, leaving the following data in the source reader unread.
        return this.itemReader.read(buffer, offset, count);

    }

    @Override
    public PstContext getContext() {

        return source;

    }


}
