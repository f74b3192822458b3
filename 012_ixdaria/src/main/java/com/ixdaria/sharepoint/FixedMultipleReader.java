/*
 * Reads a count-prefixed run of equal-width items from a DataReader in one of two exclusive modes.
 * read() streams the count bytes followed by the item bytes, while open() hands out one
 * length-limited source per item. The first call fixes the mode, and after that the other entry
 * point throws.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class FixedMultipleReader extends FtsStreamInput implements ValueSource {

	/**
	 * Undefined until the first read() or open(); after that it stays Binary or Item for the
	 * reader's whole life.
	 */
	private DataReadState state = DataReadState.Undefined;
    DefaultPstContext format;
    private DataReader source;
    private int itemSize;
    private int total;
    private int remaining;

    private ByteSource reader;

    public FixedMultipleReader( DefaultPstContext format, DataReader source, int itemSize )
            throws IOException {
        this.format = format;
        this.source = source;
        this.itemSize = itemSize;
        this.total = source.readInt();
        this.remaining = this.total;
        // Re-encodes the count just read, so binary consumers see it first, ahead of the item
        // bytes.
        this.reader = new ByteArraySource( format, format.toBytes( this.total ) );
    }

    @Override
    public int read( byte[] b, int off, int len )
            throws IOException {
        if ( this.state == DataReadState.Item ) {
            throw new RuntimeException(
                    "[DataReaderFixMultiple.Stream.readValueBytes] Data already consumed in item base" );
        }

        this.state = DataReadState.Binary;

        if ( this.reader != null ) {
            int r = this.reader.read( b, off, len );
            if ( r >= 0 ) {
                return r;
            }
            this.reader = null;
        }

        // When the current source ends, the next item becomes the source and the read retries, so
        // -1 comes only after the last item; three 8-byte items yield the count bytes, then 24
        // item bytes, then -1.
        this.reader = nextItem();
        if ( this.reader == null ) {
            return -1;
        }
        return read( b, off, len );
    }

    @Override
    public FtsContext getContext() {
        return this.format;
    }

    @Override
    public ByteSource open() {
        if ( this.state == DataReadState.Binary ) {
            throw new RuntimeException(
                    "[DataReaderFixMultiple.Stream.getNextItem] Data already consumed in binary base" );
        }
        this.state = DataReadState.Item;
        return nextItem();
    }

    /**
     * Every item source wraps the same DataReader, so items come out strictly in stream order.
     */
    private ByteSource nextItem() {
        if ( this.remaining <= 0 ) {
            return null;
        }

        this.remaining -= 1;
        return new LimitedByteSource( this.source, this.itemSize );
    }
}
