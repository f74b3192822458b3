/*
 * Packs fixed-width rows into an 8176-byte buffer, where each row stores one value per column at
 * that column's offset plus an existence bit array in its last bytes. When a row no longer fits,
 * the buffer is flushed as a full-length block into the inherited block list and zeroed.
 * finishBlock adds the last block, trimmed to the bytes used, and builds the result. Subclasses
 * decide each column's value through computeSize.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class FixedRowBlock extends HeapNodeBase
{
    private List rows;
    private int rowSize;

    private byte[] data;
    private int used;
    private int rowCount;

    protected FixedRowBlock( HeapContext context, List rows, int rowSize )
    {
        super( context );
        this.rows = rows;
        this.rowSize = rowSize;
        this.data = new byte[8176];
        reset();
    }

    private void reset()
    {
        // Zeroing matters because absent columns are skipped, so their slots and bits must already
        // read as zero.
        Arrays.fill( this.data, (byte) 0 );
        this.used = 0;
        this.rowCount = 0;
    }

    @Override
    protected boolean canFit( long payloadSize )
    {
        // With a 24-byte row, 340 rows fit in 8160 bytes; the 341st would need 8184 and triggers a
        // flush.
        return this.used + payloadSize <= 8176;
    }

    protected List getRows()
    {
        return this.rows;
    }

    public boolean isEmpty()
    {
        return this.rowCount == 0;
    }

    abstract protected long computeSize( HeapItem element );

    public void addRow( Map elements )
        throws EntryFullException, IOException
    {
        // A row never straddles two blocks: the buffer is flushed first if the row would overflow
        // it.
        if ( !canFit( this.rowSize ) ) flush();

        // Write row data
        BitReversingBuffer bits = new BitReversingBuffer( this.rows.size(), false );
        for ( Iterator it = this.rows.iterator(); it.hasNext(); )
        {
            RowColumn column = (RowColumn) it.next();
            HeapItem element = (HeapItem) elements.get( column.getTag() );
            if ( element == null ) // Null fill
                continue;

            // Write value
            long size = computeSize( element );
            byte[] bytes = Formats.DEFAULT_CONTEXT.toBytes( size );
            // Only the first column-width bytes of the encoded number are copied, so the column
            // width bounds what is stored.
            System.arraycopy( bytes, 0, this.data, this.used + column.getOffset(), column.getWidth() );

            // Write existence bit
            bits.write( column.getBitIndex() );
        }

        // Write the existence bit array at the end of the row
        byte[] rowBits = bits.toByteArray();
        // The bit array occupies the row's tail: with a 24-byte row and a 1-byte array, it lands
        // at byte 23 of the row.
        System.arraycopy( rowBits, 0, this.data, this.used + ( this.rowSize - rowBits.length ),
            rowBits.length );

        this.rowCount += 1;
        this.used += this.rowSize;
    }

    public int getCount()
    {
        return this.rowCount;
    }

    private HeapBlock toBlock( boolean finalRow )
    {
        // Return current buffer
        return new HeapBlock( this.context, this.data, 0, finalRow ? this.used : this.data.length );
    }

    @Override
    protected void flush()
        throws EntryFullException
    {
        this.dataBlocks.add( toBlock( false ) );
        reset();
    }

    public PstOffsetField finishBlock()
        throws EntryFullException
    {
        this.dataBlocks.add( toBlock( true ) );
        return this.dataBlocks.build();
    }
}
