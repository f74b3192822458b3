package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Reads from a variable-length sequence of multiple values, either as binary
 * data or item by item.
 */
public class VarMultipleReader extends FtsStreamInput
        implements MultiBuffer {

    /**
     * Starts Undefined so the first call to read or open decides the mode for the rest of the
     * stream.
     */
    private ReadMode mode = ReadMode.Undefined;

    /** The context used to decode the stream contents. */
    private LittleEndianContext source;
    /** The source item reader. */
    private DataReader items;

    /**
     * The item count comes from the first int of the source and is used only to size the initial
     * buffer.
     */
    private int initialCount;
    /**
     * Counts down once per item handed out; at zero or below no further items are produced.
     */
    private int remaining;

    /** The current data source used by the {@link #read(byte[], int, int)} method. */
    private ByteSource current;

    /**
     * Creates a reader over the items of the given reader.
     * 
     * @param source The context of the 'items'.
     * @param items The reader from which item data can be read.
     */
    public VarMultipleReader(LittleEndianContext source, DataReader items)
            throws IOException {

        this.source = source;
        this.items  = items;

        // The number of items is read first.
        this.initialCount = items.readInt();
        this.remaining    = this.initialCount;

        // Starts with a source over the encoded item count, so the first read
        // drains that count before any item is serialized.
        ByteArrayBlock countBlock = new ByteArrayBlock(source);
        countBlock.writeInt(this.initialCount);
        this.current =
                new ByteArraySource(source,
                        countBlock.toBytes());

    }

    /**
     * Reads the values as binary data, each item prefixed with its length.
     */
    @Override
    public int read(byte[] buffer,
            int offset,
            int count)
            throws IOException {

        // Items already taken through open cannot be replayed as bytes, so mixing the two modes
        // fails.
        if (mode == ReadMode.Item)
            throw new RuntimeException("[DataReaderVarMultiple.Stream.readValueBytes] Data already consumed in item base");

        mode = ReadMode.Binary;

        //----------------------------------------------------------------------
        // Continue reading from the current stream.
        //----------------------------------------------------------------------
        if (current != null) {

            // If data was read, return it.
            int read = current.read(buffer, offset, count);
            // Zero is returned as-is; only a negative result means the current source is
            // exhausted.
            if (read >= 0)
                return read;

            // Release the consumed item.
            current = null;

        }

        //----------------------------------------------------------------------  
        // Create a stream from the next item.
        //----------------------------------------------------------------------
        ByteSource next = this.createNextItem();
        // Returns -1 only when no items remain, which signals end of stream.
        if (next == null)
            return -1;

        // Serialize the item as its length followed by its bytes.
        ByteArrayBlock block = new ByteArrayBlock(this.source);
        // The whole item is buffered in memory so its length can be written ahead of it.
        byte[] value = next.readAll();
        block.writeInt(value.length);
        block.writeBytes(value);

        this.current = new ByteArraySource(this.source, block.toBytes());

        // Recurses into the freshly built source; this ends because that source holds at least the
        // 4-byte length prefix.
        return this.read(buffer, offset, count);

    }

    @Override
    public PstContext getContext() {

        return source;

    }

    /**
     * Retrieves the next item from the multiple container.
     */
    @Override
    public ByteSource open()
            throws IOException {

        // Bytes already handed out through read cannot be split back into items.
        if (mode == ReadMode.Binary)
            throw new RuntimeException("[DataReaderVarMultiple.Stream.getNextItem] Data already consumed in binary base");

        mode = ReadMode.Item;

        return createNextItem();

    }

    /**
     * Creates the {@link ByteSource} for the next item, or returns null if no items remain.
     */
    private ByteSource createNextItem()
            throws IOException {

        // If there are no more items, exit
        if (remaining <= 0)
            return null;

        // Decremented before the length is read, so a failed read still uses up one item.
        remaining--;

        // Each item is preceded by its length.
        int len = this.items.readInt();

        // Limits reads to len bytes; the caller must consume the item before the next call reads
        // the next length prefix.
        return new LimitedByteSource(this.items, len);

    }

}
