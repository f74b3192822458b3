package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Maintains a HN, which will update a store instance.
 *
 */
public abstract class HeapOnNode extends HeapNodeBase
{
    private byte type;
    private short pageNumber;

    private PageHeader header = null;
    protected HeapStore store = null;
    private BlockIndex blockIndex = null;

    protected HeapOnNode( HeapContext paramHNContext, byte type )
    {
        super( paramHNContext );
        this.type = type;
        pageNumber = 0;
    }

    protected HeapId allocateDefault()
    {
        ByteSlice data = this.store.getHeaderData();
        return allocate( data );
    }

    /**
     * The header is written at the start of the first page, so the header data is allocated after
     * startPage to land in that page.
     */
    protected void init(HeapStore store)
    {
        this.store = store;

        // Start first page
        HeapHeader header = new HeapHeader( this.type );
        startPage( header );

        // Link store
        HeapId headerHandle = allocateDefault();
        header.setHeader( headerHandle );
    }

    private void advancePage()
    {
        if ( header == null ) throw new RuntimeException( "[HeapOnNode.nextPage] HNHeader is NULL" );
        pageNumber += 1;

        // Start new page; page 8 and every 128th page after it gets a plain block header
        PageHeader newHeader;
        // Page 8 and every 128th page after it get a plain block header, so pages 8, 136, 264
        // carry no fill-level data.
        if ( ( pageNumber - 8 & 0x7F ) == 0x0 )
        {
            newHeader = new BlockHeader();
        }
        else
        {
            newHeader = new ModifiablePageHeader( this.context, header );
        }
        startPage( newHeader );
    }

    private void startPage( PageHeader header )
    {
        this.header = header;
        this.store.newPage();
        // The first block starts just after the page header.
        this.blockIndex = new BlockIndex( (short) header.size() );
    }

    @Override
    protected boolean canFit( long dataSize )
    {
        int alignedSize = alignedSize();
        int totalSize = totalSize( alignedSize );
        int sizeWithHeader = withHeaderSize( totalSize );

        // 8176 is the usable page size; the size includes the block index, alignment padding and
        // the 16-byte trailer.
        return sizeWithHeader + dataSize <= 8176;
    }

    public HeapId allocate( ByteSlice data )
    {
        int dataLen = data.getLength();
        if ( dataLen < 0 ) throw new RuntimeException( "[HeapOnNode.allocate] bytes size less then zero." );
        // 3580 (0xDFC) is the largest single allocation allowed.
        if ( dataLen > 3580 )
            throw new RuntimeException( "[HeapOnNode.allocate] bytes size exceeds maximum " + 0xDFC + "." );

        store.add( data );

        // Create new block
        short index = this.blockIndex.allocate( (short) dataLen );

        // Return HID
        return new HeapId( index, this.pageNumber );
    }

    protected int sizeWithOverhead( ByteSlice data )
    {
        return this.store.sizeOf( data ) + this.blockIndex.entrySize();
    }

    private int blockSizeWith( int index, byte[] bytes )
    {
        // Only entries after the first need a new index slot, since the first slot already exists.
        return ( index > 0 ? this.blockIndex.entrySize() : 0 ) + bytes.length;
    }

    private int alignedSize()
    {
        int dataSize = this.header.size() + this.store.getDataSize();

        // The data area is padded to an even length so the block index after it is two-byte
        // aligned.
        if ( ( dataSize & 0x1 ) > 0 ) dataSize += 1;
        return dataSize;
    }

    private int totalSize( int alignedSize )
    {
        return this.blockIndex.size() + alignedSize;
    }

    private int withHeaderSize( int totalSize )
    {
        // 16 bytes of block trailer
        return totalSize + 16;
    }

    private HeapBlock popDataBlock( List pages, boolean last )
        throws EntryFullException, IOException
    {
        if ( this.header == null ) throw new RuntimeException( "[HeapOnNode.popDataBlock] HNHeader is NULL" );

        int alignedSize = alignedSize();
        int totalSize = totalSize( alignedSize );
        int sizeWithHeader = withHeaderSize( totalSize );

        // Create page content
        VariableByteArray wb = new VariableByteArray();

        // Write header
        this.header.write( wb, (short) alignedSize, sizeWithHeader, pages, last );

        // Write data
        this.store.write( wb, pages );

        // Write padding
        wb.fillZeros( alignedSize - wb.size() );

        // Write block index
        this.blockIndex.write( wb );

        // Close the page
        if ( wb.size() != totalSize ) throw new RuntimeException( "[HeapOnNode.popDataBlock] Un-expected block size" );
        // Every page except the last is padded to the full 8176 bytes.
        if ( !last ) wb.fillZeros( 8176 - wb.size() );

        // Prepare next page
        advancePage();

        byte[] pageAll = wb.toByteArray();
        return new HeapBlock( this.context, pageAll );
    }

    @Override
    protected void flush()
        throws EntryFullException, IOException
    {
        List pages = new LinkedList();

        // Write new page
        HeapBlock heapBlock = popDataBlock( pages, false );

        // Link new page
        long pageHandle = this.dataBlocks.add( heapBlock );
        // Every page modifier collected while writing learns the handle and size of the stored
        // block.
        for ( Iterator iterator = pages.iterator(); iterator.hasNext(); )
        {
            PageModifier pageModifier = (PageModifier) iterator.next();
            pageModifier.link( pageHandle, heapBlock.getSize() );
        }
    }

    public PstOffsetField finish()
        throws EntryFullException, IOException
    {
        // Pending values go out before the final page, because they may still allocate blocks.
        flushAll();

        List pages = new LinkedList();

        // Write new page
        HeapBlock heapBlock = popDataBlock( pages, true );

        // Link new page
        long pageHandle = this.dataBlocks.add( heapBlock );
        for ( Iterator iterator = pages.iterator(); iterator.hasNext(); )
        {
            PageModifier pageModifier = (PageModifier) iterator.next();
            pageModifier.link( pageHandle, heapBlock.getSize() );
        }

        // Return handle
        return this.dataBlocks.build();
    }

    public byte[] getBytes( ByteValue bytes )
    {
        return store.toBytes( bytes );
    }

    protected void writeValue( ValueWriter2 value )
        throws EntryFullException, IOException
    {
        writeValueAt( value, 0 );
    }

    private void writeValueAt( ValueWriter2 value, int index )
        throws EntryFullException, IOException
    {
        // Values pend per level index; when one fills, its bytes are allocated and an entry for
        // them is pushed to level index + 1, and the level starts over.
        Map pending = this.store.getPending();
        PendingValue pendingValue = (PendingValue) pending.get( Integer.valueOf( index ) );
        if ( pendingValue == null )
        {
            pendingValue = new PendingValue();
            pending.put( Integer.valueOf( index ), pendingValue );
        }

        // Pend current value
        try
        {
            pendingValue.add( value );
        }
        catch ( EntryFullException e )
        {
            byte[] bytes = pendingValue.getBytes();

            // Force flush if page full
            if ( !canFit( blockSizeWith( index, bytes ) ) ) flush();

            // Add the value output stream
            HeapId handle = allocate( new ByteSlice( bytes ) );

            // Write value stream to store
            ValueWriter2 valueNew = this.store.createEntry( handle, pendingValue );
            writeValueAt( valueNew, index + 1 );

            // Replace with a new pending value
            pendingValue = new PendingValue();
            pending.put( Integer.valueOf( index ), pendingValue );
            pendingValue.add( value );
        }
    }

    private void flushAll()
        throws EntryFullException, IOException
    {
        HeapId oid = null;
        Map pending = this.store.getPending();
        PendingValue pv = null;
        int oindex = -1;

        // Process each pending entries
        for ( Iterator iterator = pending.entrySet().iterator(); iterator.hasNext(); )
        {
            Map.Entry e = (Map.Entry) iterator.next();
            Integer index = (Integer) e.getKey();

            // Merge previous stream?
            if ( oid != null && pv != null && oindex == index.intValue() - 1 )
            {

                // Append last value stream at the end of this one
                NodeEntry valueNew = this.store.createEntry( oid, pv );
                if ( !canFit( valueNew.size() ) ) flush();
                writeValueAt( valueNew, index.intValue() );

                // Reset
                oid = null;
                oindex = -1;
                pv = null;
            }

            PendingValue value = (PendingValue) e.getValue();
            // Levels with no bytes keep oid null, so the next level does not link them.
            if ( value == null ) continue;
            byte[] bytes = value.getBytes();

            // Write this value stream
            oid = null;
            if ( bytes.length != 0 )
            {

                // Force flush if page full
                if ( !canFit( blockSizeWith( index.intValue(), bytes ) ) )
                    flush();

                // Add the value output stream
                oid = allocate( new ByteSlice( bytes ) );
            }
            pv = value;
            oindex = index.intValue();
        }

        // Link
        this.store.link( this.context, oid );
    }

/**
 * Page header of the first heap page: one signature byte, one fill-level byte and a four-byte heap
 * id, added to the base block header.
 */
static class HeapHeader
  extends BlockHeader
{
  private byte signature = -20;
  
  private byte fillLevel;
  
  private HeapId header;
  
  public HeapHeader(byte fillLevel)
  {
    super((byte)8);
    this.fillLevel = fillLevel;
    
    // The heap id stays null until init() has allocated the first block, and write() puts four
    // zero bytes in its place meanwhile.
    setHeader((HeapId)null);
  }
  
  protected void setHeader(HeapId header)
  {
    this.header = header;
  }
  
  @Override
  protected void write(VariableByteArray wb)
  {
    wb.write(this.signature);
    wb.write(this.fillLevel);
    if (this.header != null) {
      wb.write(this.header.encode());
    } else {
      wb.fillZeros(4);
    }
  }
  
  @Override
  public int size()
  {
    // 6 bytes are the signature, the fill level and the four-byte encoded heap id.
    return super.size() + 6;
  }
}
}
