/*
 * Reads a count-prefixed list of length-prefixed items in one of two exclusive modes. open()
 * returns one limited source per item. read() rewrites the list as the count, then a table of
 * 4-byte offsets, then all item bytes, buffering the bytes in varIndex while the offsets are
 * emitted.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class VarMultipleReader2 extends FtsStreamInput implements ValueSource {

	private VarDataReadState state = VarDataReadState.Undefined;
    private DefaultPstContext format;
    private DataReader source;
    /**
     * Holds the item count read from the stream, not a per-item size.
     */
    private int itemSize;
    private int remaining;

    private ByteSource reader;
    private ValueWriter varIndex;

    public VarMultipleReader2( DefaultPstContext format, DataReader source )
            throws IOException {
        this.format = format;
        this.source = source;
        this.itemSize = source.readInt();
        this.remaining = this.itemSize;
        this.reader = new ByteArraySource( format, format.toBytes( this.itemSize ) );
        this.varIndex = new ValueWriter( format );
    }

    @Override
    public int read( byte[] b, int off, int len )
            throws IOException {
        if ( this.state == VarDataReadState.Item ) {
            throw new RuntimeException(
                    "[DataReaderVarMultiple.Stream.readValueBytes] Data already consumed in item base" );
        }

        this.state = VarDataReadState.Binary;

        if ( this.reader != null ) {
            int r = this.reader.read( b, off, len );
            if ( r >= 0 ) {
                return r;
            }
            this.reader = null;
        }

        if ( this.varIndex == null ) {
            return -1;
        }

        ByteSource next = nextItem();
        if ( next != null ) {
            // Write current variable length data index
            int index = 4 + ( this.itemSize << 2 ) + this.varIndex.size();
            // Writes the offset at off regardless of len, so the buffer needs room for one int
            // there; writeInt's result is reported as the byte count.
            index = this.format.writeInt( index, b, off );

            // Append next variable length data to index
            this.varIndex.write( next.readAll() );
            return index;
        }

        // Once the items run out, the buffered bytes become the last source; clearing varIndex
        // makes the following exhaustion return -1.
        this.reader = new ByteArraySource( this.format, this.varIndex.toByteArray() );
        this.varIndex = null;
        return read( b, off, len );
    }

    @Override
    public FtsContext getContext() {
        return this.format;
    }

    @Override
    public ByteSource open()
            throws IOException {
        if ( this.state == VarDataReadState.Binary ) {
            throw new RuntimeException(
                    "[DataReaderVarMultiple.Stream.getNextItem] Data already consumed in binary base" );
        }

        this.state = VarDataReadState.Item;
        return nextItem();
    }

    private ByteSource nextItem()
            throws IOException {
        if ( this.remaining <= 0 ) {
            return null;
        }

        this.remaining -= 1;
        return new LimitedByteSource( this.source, this.source.readInt() );
    }
}
