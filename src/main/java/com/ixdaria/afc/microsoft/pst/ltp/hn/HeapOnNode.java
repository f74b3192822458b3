/*
 * Builds a heap on a node page by page. Entries go into a B-tree storage and get slots in a
 * per-page block index, and each finished page is serialized and handed to the node reader.
 * attach() must run first, because it sets the storage, opens page 0 with a heap header and
 * allocates the header entry. Sorted records enter through addEntry, which builds the tree
 * bottom-up by pushing full pages of records one level up as heap records. finish() flushes those
 * levels, writes the last page and returns the reader's flush result.
 */
package com.ixdaria.afc.microsoft.pst.ltp.hn;

import com.ixdaria.afc.microsoft.exchange.protocol.property.ByteArrayPropertyValue;
import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.AbstractNodeReader;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.cbs.BTreeOnHeap;
import com.ixdaria.cbs.BTreePage;
import com.ixdaria.cbs.ByteDataBlock;
import com.ixdaria.cbs.ByteSlice;
import com.ixdaria.cbs.DataBlockWriter;
import com.ixdaria.cbs.HeapIdRecord;
import com.ixdaria.cbs.SortableRecord;
import com.ixdaria.sharepoint.BlockHeader;
import com.ixdaria.sharepoint.BlockIndex;
import com.ixdaria.sharepoint.ModifiablePageHeader;
import com.ixdaria.sharepoint.PageHeader;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Maintains a HN, which will update a store instance.
 *
 */
public abstract class HeapOnNode<H extends BTreeOnHeap> extends AbstractNodeReader
{
    /** The PST file the heap pages are written to (the name the table/property writers use). */
    protected PSTFileBase pstFile;

    /**
     * Passed to HeapHeader on the first page and written there as its second trailer byte.
     */
    private byte type;
    /**
     * The page number that allocate() puts in every HeapId; it starts at 0 and only grows.
     */
    private short pageNumber;

    private PageHeader header = null;
    protected H storage = null;
    private BlockIndex blockIndex = null;

    protected HeapOnNode( PSTFileBase pstFile, byte type )
    {
        super( pstFile );
        this.pstFile = pstFile;
        this.type = type;
        pageNumber = 0;
    }

    protected HeapId allocateDefault()
    {
        ByteSlice data = this.storage.createHeaderEntry();
        return allocate( data );
    }

    protected void attach(H store)
    {
        // The storage must be set before startPage, which clears it.
        this.storage = store;

        // Start first page
        HeapHeader header = new HeapHeader( this.type );
        startPage( header );

        // Link store
        HeapId headerHandle = allocateDefault();
        // The header holds the id of the storage's header entry; as the first allocation, it is
        // slot 0 of page 0.
        header.setHeader( headerHandle );
    }

    private void advancePage()
    {
        if ( header == null ) throw new RuntimeException( "[HeapOnNode.nextPage] HNHeader is NULL" );
        pageNumber += 1;

        // Start new page; page 8 and every 128th page after it gets a plain block header
        PageHeader newHeader;
        // Subtraction binds before the mask, so pages 8, 136 and 264 match, while page 7 gives
        // 0x7F and does not.
        if ( ( pageNumber - 8 & 0x7F ) == 0x0 )
        {
            newHeader = new BlockHeader();
        }
        else
        {
            // Each later header is built from the previous one and carries its fill-level array
            // and modifier forward.
            newHeader = new ModifiablePageHeader( this.pstFile, header );
        }
        startPage( newHeader );
    }

    private void startPage( PageHeader header )
    {
        this.header = header;
        this.storage.clear();
        // The block index starts with the header size as its first offset, so data begins right
        // after the header.
        this.blockIndex = new BlockIndex( (short) header.size() );
    }

    @Override
    protected boolean isPageValid( long dataSize )
    {
        int alignedSize = alignedSize();
        int totalSize = totalSize( alignedSize );
        int sizeWithHeader = withHeaderSize( totalSize );

        // Example: a header of 8 and 101 stored bytes align to 110, three offsets add 10 and the
        // trailer adds 16, giving 136, so up to 8040 more bytes fit.
        return sizeWithHeader + dataSize <= 8176;
    }

    public HeapId allocate( ByteSlice data )
    {
        int dataLen = data.getLength();
        if ( dataLen < 0 ) throw new RuntimeException( "[HeapOnNode.allocate] bytes size less then zero." );
        // Lengths above 3580 throw, so larger values cannot be allocated here.
        if ( dataLen > 3580 )
            throw new RuntimeException( "[HeapOnNode.allocate] bytes size exceeds maximum " + 0xDFC + "." );

        // Storage keeps the bytes while the block index records where they end; the third
        // allocation on page 2 gives slot 2, which HeapId stores as offset 3 with block 2.
        storage.addEntry( data );

        // Create new block
        short index = this.blockIndex.allocate( (short) dataLen );

        // Return HID
        return new HeapId( index, this.pageNumber );
    }

    protected int sizeOf( ByteSlice data )
    {
        // Every allocation costs its stored size plus one 2-byte block index entry.
        return this.storage.sizeOf( data ) + this.blockIndex.entrySize();
    }

    private int blockSizeWith( int index, byte[] bytes )
    {
        return ( index > 0 ? this.blockIndex.entrySize() : 0 ) + bytes.length;
    }

    private int alignedSize()
    {
        int dataSize = this.header.size() + this.storage.getTotalSize();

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

    private ByteDataBlock popDataBlock( List pages, boolean last )
        throws IOException
    {
        if ( this.header == null ) throw new RuntimeException( "[HeapOnNode.popDataBlock] HNHeader is NULL" );

        // Sizes are computed before writing because the header records the aligned size and, from
        // the total, the fill level.
        int alignedSize = alignedSize();
        int totalSize = totalSize( alignedSize );
        int sizeWithHeader = withHeaderSize( totalSize );

        // Create page content
        PstVariableByteArray wb = new PstVariableByteArray();

        // Write header
        this.header.write( wb, (short) alignedSize, sizeWithHeader, pages, last );

        // Write data
        this.storage.writeEntries( wb, pages );

        // Write padding
        wb.zeroFill( alignedSize - wb.size() );

        // Write block index
        this.blockIndex.write( wb );

        // Close the page
        if ( wb.size() != totalSize ) throw new RuntimeException( "[HeapOnNode.popDataBlock] Un-expected block size" );
        // Non-last pages are padded to the full 8176 bytes; the last page keeps its exact size.
        if ( !last ) wb.zeroFill( 8176 - wb.size() );

        // Prepare next page
        advancePage();

        // The buffer is taken after advancePage, which works because storage was cleared only
        // after writeEntries had copied its bytes into wb.
        byte[] pageAll = wb.toByteArray();
        return new ByteDataBlock( this.pstFile, pageAll );
    }

    @Override
    protected void load()
        throws IOException
    {
        // Filled by header.write and writeEntries with block writers; each is then given the new
        // block's handle and length.
        List pages = new LinkedList();

        // Write new page
        ByteDataBlock heapBlock = popDataBlock( pages, false );

        // Link new page
        long pageHandle = this.reader.add( heapBlock );
        for ( Iterator iterator = pages.iterator(); iterator.hasNext(); )
        {
            DataBlockWriter pageModifier = (DataBlockWriter) iterator.next();
            pageModifier.setBlockRange( pageHandle, heapBlock.getDataLength() );
        }
    }

    public BlockIdBase finish()
        throws PSTEntryFullException, IOException
    {
        // Pending tree levels are flushed first, so their pages and the root id land in this page
        // or earlier ones.
        flushAll();

        List pages = new LinkedList();

        // Write new page
        ByteDataBlock heapBlock = popDataBlock( pages, true );

        // Link new page
        long pageHandle = this.reader.add( heapBlock );
        for ( Iterator iterator = pages.iterator(); iterator.hasNext(); )
        {
            DataBlockWriter pageModifier = (DataBlockWriter) iterator.next();
            pageModifier.setBlockRange( pageHandle, heapBlock.getDataLength() );
        }

        // Return handle
        return this.reader.flush();
    }

    public byte[] encodeProperty( ByteArrayPropertyValue<?> bytes )
    {
        return storage.encodeValue( bytes );
    }

    protected void addEntry( SortableRecord value )
        throws PSTEntryFullException, IOException
    {
        // Records enter at level 0; higher levels fill only through overflow.
        writeValueAt( value, 0 );
    }

    private void writeValueAt( SortableRecord value, int index )
        throws PSTEntryFullException, IOException
    {
        Map pending = this.storage.getLeaves();
        // Levels are keyed by Integer index, and a missing level gets an empty page on first use.
        BTreePage pendingValue = (BTreePage) pending.get( Integer.valueOf( index ) );
        if ( pendingValue == null )
        {
            pendingValue = new BTreePage();
            pending.put( Integer.valueOf( index ), pendingValue );
        }

        // Pend current value
        try
        {
            pendingValue.addRecord( value );
        }
        catch ( PSTEntryFullException e )
        {
            // Example: when level 0's page is full, its bytes go to the heap, a record pointing at
            // them enters level 1, and level 0 restarts with just the new value.
            byte[] bytes = pendingValue.toBytes();

            // Force flush if page full
            if ( !isPageValid( blockSizeWith( index, bytes ) ) ) load();

            // Add the value output stream
            HeapId handle = allocate( new ByteSlice( bytes ) );

            // Write value stream to store
            SortableRecord valueNew = this.storage.createHeapRecord( handle, pendingValue );
            // The recursion climbs one level per overflow, so the tree grows upward only as lower
            // levels fill.
            writeValueAt( valueNew, index + 1 );

            // Replace with a new pending value
            pendingValue = new BTreePage();
            pending.put( Integer.valueOf( index ), pendingValue );
            pendingValue.addRecord( value );
        }
    }

    private void flushAll()
        throws PSTEntryFullException, IOException
    {
        HeapId oid = null;
        Map pending = this.storage.getLeaves();
        BTreePage pv = null;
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
                HeapIdRecord valueNew = this.storage.createHeapRecord( oid, pv );
                // A page allocated at level n is linked into level n+1 only when the next entry
                // visited has that index.
                if ( !isPageValid( valueNew.getSize() ) ) load();
                writeValueAt( valueNew, index.intValue() );

                // Reset
                oid = null;
                oindex = -1;
                pv = null;
            }

            BTreePage value = (BTreePage) e.getValue();
            if ( value == null ) continue;
            byte[] bytes = value.toBytes();

            // Write this value stream
            oid = null;
            // An empty page is not allocated, so oid stays null and no record is linked above it.
            if ( bytes.length != 0 )
            {

                // Force flush if page full
                if ( !isPageValid( blockSizeWith( index.intValue(), bytes ) ) )
                    load();

                // Add the value output stream
                oid = allocate( new ByteSlice( bytes ) );
            }
            pv = value;
            // Remembered so the next level can link this page; after the loop, oid is the last
            // level's page id, or null if that page was empty, and it becomes the header's root.
            oindex = index.intValue();
        }

        // Link
        this.storage.updateHeader( this.pstFile, oid );
    }

/**
 * Heap header for the first page: after the base header it writes a fixed signature byte, the byte
 * passed to its constructor, and either the 4-byte heap id or four zeros, hence six extra bytes.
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
    
    // Null until attach allocates the header entry; size() is the same before and after.
    setHeader((HeapId)null);
  }
  
  protected void setHeader(HeapId header)
  {
    this.header = header;
  }
  
  @Override
  protected void writeTrailer(PstVariableByteArray wb)
  {
    wb.write(this.signature);
    wb.write(this.fillLevel);
    if (this.header != null) {
      wb.write(this.header.encode());
    } else {
      wb.zeroFill(4);
    }
  }
  
  @Override
  public int size()
  {
    return super.size() + 6;
  }
}
}
