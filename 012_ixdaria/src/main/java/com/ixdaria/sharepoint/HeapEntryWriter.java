/*
 * Base for writers that feed property values into a heap node and a sink; subclasses supply
 * process() and handle(). distribute() turns one tagged value into a heap item for every writer.
 * Byte values and short streams go inline as data items. Long streams are spooled into per-writer
 * pending blocks, stored as a new node through the sink and referenced by its id. finishAndGet()
 * runs process() and then closes the sink.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.sql.SQLException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public abstract class HeapEntryWriter
{
    protected HeapContext context;
    protected HeapOnNode heapNode;
    private HeapSink sink;
    /**
     * Null between properties; it is created by the first spooled page and cleared again by
     * takePending.
     */
    private PendingBlocks pending = null;

    protected HeapEntryWriter( HeapContext context, HeapOnNode heapNode, HeapSink sink )
    {
        this.context = context;
        this.heapNode = heapNode;
        this.sink = sink;
    }

    public abstract void process()
        throws EntryFullException, IOException, SQLException;

    protected abstract void handle( HeapItem heapEntry, int blockIndex )
        throws IOException, SQLException;

    private void addBytes( byte[] bytes, int offset, int length )
        throws EntryFullException
    {
        if ( length > 8176 ) throw new RuntimeException( "Invalid data size. " );

        // Append all
        HeapBlock block = new HeapBlock( this.context, bytes, offset, length );
        // Created lazily, so isEmpty can tell whether any page was spooled for the current
        // property.
        if ( this.pending == null )
        {
            // First sub-node
            this.pending = new PendingBlocks( this.context );
        }
        this.pending.add( block );
    }

    private boolean isEmpty()
    {
        return this.pending == null;
    }

    private PstOffsetField takePending()
        throws EntryFullException
    {
        PstOffsetField field;
        // Without pending pages the field is an offset of zero; either way the list is then
        // cleared, so the next property starts empty.
        if ( this.pending != null )
        {
            // Link sub-nodes
            field = this.pending.build();
        }
        else
        {
            // Empty pending
            field = PstOffsetField.create( 0 );
        }

        // Reset pending entries
        this.pending = null;

        return field;
    }

    public void store( SnapshotNode snapshot )
        throws IOException, SQLException
    {
        this.sink.write( snapshot );
    }

    public PstOffsetField finish()
        throws EntryFullException, IOException, SQLException
    {
        // Finishes the heap node, not the sink; finishAndGet is the call that finishes the sink.
        return this.heapNode.finish();
    }

    public PstOffsetField finishAndGet()
        throws EntryFullException, IOException, SQLException
    {
        process();

        // process() runs before sink.finish(), so whatever process() writes reaches the sink
        // before the final offset is taken.
        return this.sink.finish();
    }

    public static void distribute( TaggedPropertyValue tpv, int blockIndex, HeapEntryWriter[] writers )
        throws EntryFullException, IOException, SQLException
    {
        PropertyValue value = tpv.getValue();

        // Each writer gets its own item, built from the bytes that its own heap node produces for
        // the value.
        if ( value instanceof ByteValue )
        {
            for ( HeapEntryWriter writer : writers )
            {
                HeapItem heapEntry = new DataHeapItem( tpv.getTag2(),
                    new ByteSlice( writer.heapNode.getBytes( (ByteValue) value ) ) );
                writer.handle( heapEntry, blockIndex );
            }
        }
        else if ( value instanceof StreamValue )
        {
            byte[] page = new byte[8176];
            int count = ( (StreamValue) value ).read( page );
            // The first read decides the route: a 3000-byte stream stays inline as one data item,
            // while a first read of 4000 bytes starts spooling.
            if ( count > 3580 )
            {
                while ( count > 0 )
                {
                    for ( HeapEntryWriter writer : writers )
                    {
                        // Every writer gets the same page array, and a fresh array is allocated
                        // for each page, so the next read does not overwrite spooled pages.
                        writer.addBytes( page, 0, count );
                    }
                    page = new byte[8176];
                    count = ( (StreamValue) value ).read( page );
                }

                for ( HeapEntryWriter writer : writers )
                {
                    if ( !writer.isEmpty() )
                    {

                        // Create a new LTP node
                        SnapshotNode snapshot = new SnapshotNode(
                            writer.context.allocateId( NidType.NID_TYPE_LTP ), null );
                        snapshot.setData( writer.takePending() );
                        writer.store( snapshot );
                        NodeId ltp = snapshot.getId();

                        // The heap item carries only the new node's id; the data itself lives in
                        // the stored node.
                        HeapItem heapEntry = new LtpHeapItem( tpv.getTag2(), ltp );
                        writer.handle( heapEntry, blockIndex );
                    }
                }
            }
            else
            {
                for ( HeapEntryWriter writer : writers )
                {
                    HeapItem heapEntry = new DataHeapItem( tpv.getTag2(), new ByteSlice( page, 0,
                        count < 0 ? 0 : count ) );
                    writer.handle( heapEntry, blockIndex );
                }
            }
        }
    }
}
