/*
 * Keeps a large, append-only list of fixed-size binary records packed into byte-array blocks
 * instead of one object per element. Each block holds 2^blockShift records of 2^itemShift bytes,
 * where itemShift comes from the template's size(), and a row's block and byte offset are found by
 * shifting and masking. Records are copied out into template copies on read and serialized back on
 * write, and sort() reorders them in place with a heap sort. A sorted flag, set by sort() and
 * cleared by add and set, guards binarySearchItems; inserting or removing at an index is refused.
 */
package com.ixdaria.cbs;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.RandomAccess;

/**
 * List of fixed-size records stored packed in byte array blocks.
 */
public
class BytesBlocksList<T extends BinaryRecord<T>>
    extends AbstractList
    implements RandomAccess
{
    private ArrayList< byte[] > blocks = new ArrayList<byte[]>( 1024 );
    private int itemCount = 0;
    /**
     * Log2 of the number of records per block, so 10 gives 1024 records.
     */
    private int blockShift;
    /**
     * Equals records-per-block minus one, so row & blockMask is the row's position within its
     * block.
     */
    private int blockMask;
    /**
     * Log2 of one record's byte length, as returned by template.size().
     */
    private int itemShift;

    /**
     * These scratch records are reused by heapSort and siftDown so the sort allocates no objects
     * per comparison. Because they are shared, two sorts running at once would overwrite each
     * other's data; heapSort is synchronized.
     */
    private T sinkItem;
    private T childItem;
    private T peerItem;

    private T template;

    private boolean sorted = false;   // whether the list is currently sorted
    private byte[] swapBuffer;

    public
    BytesBlocksList( T template )
    {
        this( template, 10 );    // 1024 items per block
    }

    public
    BytesBlocksList( T template, int blockShift )
    {
        this.blockShift = blockShift;
        this.blockMask = (1 << blockShift) - 1;
        this.template = template;
        this.itemShift = template.size();
        // Holds exactly one record while heapSort swaps two slots.
        this.swapBuffer = new byte[(1 << itemShift)];

        this.sinkItem = template.copy();
        this.childItem = template.copy();
        this.peerItem = template.copy();
    }

    public
    BinaryRecord getTemplate()
    {
        return template;
    }

    public
    boolean addRecord( BinaryRecord item )
    {
        int blockIdx = blockIndex( itemCount );
        int blockOff = blockOffset( itemCount );

        byte[] buf;

        // Rows fill blocks in order, so offset 0 means the previous block is full: with blockShift
        // 10, row 1024 gives block 1, offset 0 and a new array. Each new block has 1 <<
        // (blockShift + itemShift) bytes, for example 16384 bytes for 16-byte records.
        if( blockOff == 0 ) // new block?
        {
            int blockSize = 1 << (blockShift + itemShift);
            buf = new byte[blockSize];
            blocks.add( buf );
        }
        else
        {
            buf = blocks.get( blockIdx );
        }

        // item.write must stay within 1 << itemShift bytes, or it overwrites the next record.
        item.write( buf, blockOff );

        sorted = false;
        itemCount++;

        return true;
    }

    public
    T getItem( int idx )
    {
        // Returns a new copy, so changing it leaves the stored bytes alone until setItem writes it
        // back.
        return getItemInto( idx, template.copy() );
    }

    public
    T getItemInto( int idx, T item )
    {
        // Only the upper bound is checked here; a negative idx shifts to a negative block index
        // and fails inside blocks.get.
        if( idx >= itemCount )
        {
            String comment = "[BytesBlocksList.get] idx("+idx+") >= iTotalItems("+itemCount+")";
            throw new IndexOutOfBoundsException( comment );
        }

        // Worked example with blockShift 10 and itemShift 4: row 1500 gives block 1500 >> 10 = 1
        // and offset (1500 & 1023) << 4 = 476 * 16 = 7616.
        int blockIdx = blockIndex( idx );
        int blockOff = blockOffset( idx );
        byte[] buf = blocks.get( blockIdx );

        item.read( buf, blockOff );
        return item;
    }

    public
    T setItem( int idx, T item )
    {
        return exchangeItem( idx, item, false, false );
    }

    private
    T exchangeItem( int idx, T item, boolean bDontReturnOld, boolean sorted )
    {
        if( idx >= itemCount )
        {
            String comment = "[BytesBlocksList.set] idx(" + idx + ") >= iTotalItems(" + itemCount + ")";
            throw new IndexOutOfBoundsException( comment );
        }

        int blockIdx = blockIndex( idx );
        int blockOff = blockOffset( idx );

        byte[] buf = blocks.get( blockIdx );  // block data

        T oldItem = null;

        // The sort passes bDontReturnOld as true to skip reading and allocating the overwritten
        // record.
        if( !bDontReturnOld )
        {
            oldItem = template.copy();
            oldItem.read( buf, blockOff );
        }

        item.write( buf, blockOff );

        // The caller decides the sorted flag: setItem and siftDown pass false, and sort() sets it
        // back to true after heapSort.
        this.sorted = sorted;
        return oldItem;
    }

    public
    void clear()
    {
        blocks.clear();
        itemCount = 0;
    }

    public
    int size()
    {
        return itemCount;
    }

    public
    void sort( Comparator comp )
    {
        heapSort( comp );
        sorted = true;
    }

    public
    void insertItem( int idx, T item )
    {
        String sMessage = "[BytesBlocksList.retainAll] add(int index, T element) is not supported by BytesBlocksList. "
                          + "Please use other java.util.List instead";

        throw new UnsupportedOperationException( sMessage );
    }

    public
    T removeItem(int idx)
    {
        String sMessage = "[BytesBlocksList.retainAll] remove(int index) is not supported by BytesBlocksList. "
                          + "Please use other java.util.List instead";

        throw new UnsupportedOperationException( sMessage );
    }

    public
    boolean remove( Object object )
    {
        String sMessage = "[BytesBlocksList.remove] remove() is not supported by BytesBlocksList. "
                          + "Please use other java.util.List instead";

        throw new UnsupportedOperationException( sMessage );
    }

    public
    boolean addAll( Collection collection )
    {
        String sMessage = "[BytesBlocksList.addAll] addAll(int index, Collection<? extends T> c) is not supported by BytesBlocksList. "
                          + "Please use other java.util.List instead";

        throw new UnsupportedOperationException( sMessage );
    }

    public
    boolean removeAll( Collection collection )
    {
        String sMessage = "[BytesBlocksList.removeAll] removeAll(Collection<?> c) is not supported by BytesBlocksList. "
                          + "Please use other java.util.List instead";

        throw new UnsupportedOperationException( sMessage );
    }

    public
    boolean retainAll( Collection collection )
    {
        String sMessage = "[BytesBlocksList.retainAll] retainAll(Collection<?> c) is not supported by BytesBlocksList. "
                          + "Please use other java.util.List instead";

        throw new UnsupportedOperationException( sMessage );
    }

    /**
     * Because it could only be called when sorted. Just affirm called after it was sorted.
     *
     */
    public
    int binarySearchItems( T key, int min, int max, Comparator<T> comp )
    {
        if( !sorted )
        {
            String sComment = "[BytesBlocksList.binarySearch] This is not sorted. binarySearch should not be called.";
            throw new UnsupportedOperationException( sComment );
        }

        // The comparator must order records the same way as the one passed to sort(), since the
        // search depends on that ordering.
        return RepBSetList.binarySearch( key, this, min, max, comp );
    }

    private
    int blockIndex( int row )
    {
        return row >> blockShift;
    }

    private
    int blockOffset( int row )
    {
        return (row & blockMask) << itemShift;
    }

    // ***** for heapSort ---------------------------------------------------------------
    private
    synchronized void heapSort( Comparator<T> comp )
    {
        // Builds a max-heap under comp, then repeatedly moves the largest remaining record to the
        // end, which leaves the list in ascending order.
        if( itemCount == 0 )
            return;

        // first rebuild heap
        for( int s = itemCount / 2; s >= 0; s-- )
            siftDown( s, itemCount, comp );

        // move the largest item to the end, then restore the heap
        for( int i = itemCount-1; i > 0; i-- )
        {
            // Slot 0 holds the heap maximum. It is exchanged byte for byte with slot i through
            // swapBuffer, after which only rows below i stay in the heap.
            int blockIdx1 = blockIndex( 0 );
            int blockOff1 = blockOffset( 0 );
            int blockIdx2 = blockIndex( i );
            int blockOff2 = blockOffset( i );

            byte[] buf0 = blocks.get( blockIdx1 );
            byte[] buf2 = blocks.get( blockIdx2 );

            // swap item 0 with item i
            System.arraycopy( buf0, blockOff1, swapBuffer, 0, swapBuffer.length );
            System.arraycopy( buf2, blockOff2, buf0, blockOff1, swapBuffer.length );
            System.arraycopy( swapBuffer, 0, buf2, blockOff2, swapBuffer.length );

            // sift down item 0
            siftDown( 0, i, comp );
        }
    }

    private
    void siftDown( int parent,int max, Comparator<T> comp )
    {
        // The sinking record is read into its own scratch object first, so later writes to its old
        // slot do not change it. Larger children are moved up into the hole, and the record is
        // written once where it stops.
        T sinkItem = getItemInto( parent, this.sinkItem );
        while( (parent*2+1) < max )
        {
            int child = parent * 2 + 1;
            // A right sibling exists only when the left child is not the last row inside max; when
            // it does, the larger of the two is chosen.
            if( child!= max-1 )
            {
                // compare the two child node to select the bigger one
                T childItem = getItemInto( child, this.childItem );
                T peerItem = getItemInto( child+1, this.peerItem );

                if( comp.compare( childItem, peerItem ) < 0 )
                    child++;
            }

            T childItem = getItemInto( child, this.childItem );
            if( comp.compare( sinkItem, childItem ) < 0 )
            {
                // to heave up child node as parent first.
                exchangeItem( parent, childItem, true, false );
                parent = child;
            }
            else
            {
                break;
            }
        }

        // Writes the held record into the final hole, which completes the sift even when the loop
        // exits at once.
        exchangeItem( parent, sinkItem, true, false );
    }
    // *****------------------------------------------------------------------------------

    @Override
    public
    Object remove( int idx )
    {
        // Always throws UnsupportedOperationException through removeItem, as add(int, Object) does
        // through insertItem; records can only be appended, replaced or cleared.
        return removeItem( idx );
    }

    @Override
    public
    void add( int idx, Object element )
    {
        insertItem( idx, (T)element );
    }

    @Override
    public
    Object set( int idx, Object element )
    {
        return setItem( idx, (T)element );
    }

    @Override
    public
    Object get( int idx )
    {
        // Each get returns a fresh copy of the record, never a stored object.
        return getItem( idx );
    }

    public
    boolean add( Object element )
    {
        return addRecord( (T)element );
    }
}
