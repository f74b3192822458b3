package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyItem;
import com.ixdaria.afc.microsoft.pst.PstFileContext;
import com.ixdaria.cbs.ByteBufferInputStream;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.ItemReader;
import com.ixdaria.cbs.PropertyContext;
import com.ixdaria.cbs.ValueReader;

import java.io.IOException;
import java.util.List;

/**
 * Fix multiple is a 2-d block, but with <code>item array</code> as input, meaning all raw bytes
 * are ready
 * 
 * 
 *
 */
public class FixMultipleArrayReader
    extends ValueReader
    implements ItemReader
{

    /**
     * The mode
     */
    private DataReaderFixMultiple$Mode mode = DataReaderFixMultiple$Mode.Undefined;

    /**
     * The data context
     */
    private PstFileContext pst;

    /**
     * The list of items (with raw bytes)
     */
    private List<? extends PropertyItem> items;

    /**
     * The item size
     */
    private int itemSize;

    /**
     * The item count
     */
    private int itemCount;

    /**
     * The remaining count
     */
    private int remaining;

    /**
     * The internal input stream
     */
    private ByteSource current;


    /**
     * Constructor for fix-multiple reader
     *
     * @param   pst
     *              the interface for data handling
     * @param   items
     *              the list of items (with raw bytes)
     * @param   itemSize
     *              the size of each item
     */
    public FixMultipleArrayReader(PstFileContext pst, List<? extends PropertyItem> items, int itemSize)
    {
        // The item count is taken from the list once. The list must not change size afterwards,
        // because nextItem indexes it through remaining.
        this.pst = pst;
        this.items = items;
        this.itemSize = itemSize;
        this.itemCount = items.size();
        this.remaining = this.itemCount;

        // In binary mode the stream starts with the item count as an encoded int, followed by each
        // item's bytes back to back.
        this.current = new ByteBufferInputStream(pst, pst.encodeInt(this.itemCount));
    }

    /**
     * Read the content. <br>
     * Once method used, cannot change to item-based method
     * 
     * @param dst
     *            the bytes buffer
     * @param offset
     *            the offset of destination buffer
     * @param len
     *            the number of bytes to be read
     * @return the number of bytes read or -1 if the end of the stream has been
     *         reached
     * @throws IOException
     *             In case of reading error
     * @throws RuntimeException
     *             if item-based method get called
     */
    @Override
    public int read(byte[] dst, int offset, int len)
        throws IOException
    {
        // The first call to read or getNextItem fixes the mode. After that, calling the other one
        // throws.
        if (this.mode == DataReaderFixMultiple$Mode.Item)
        {
            throw new RuntimeException("[DataReaderFixMultiple.Array.readValueBytes] Data already consumed in item base");
        }
        this.mode = DataReaderFixMultiple$Mode.Binary;

        if (this.current != null)
        {
            // A call returns bytes from one source only, either the count prefix or a single item.
            // It never spans two of them, so callers must loop until -1.
            int redLen = this.current.read(dst, offset, len);
            if (redLen >= 0)
            {
                return redLen;
            }
            // The exhausted source is dropped before the next item is fetched.
            this.current = null;
        }

        this.current = nextItem();
        if (this.current == null)
        {
            return -1;
        }
        // The recursion repeats the read against the new item. If itemSize is 0, every item is
        // empty and the call recurses through all remaining items.
        return read(dst, offset, len);
    }

    /**
     * @see com.ixdaria.cbs.ValueReader#getContext()
     */
    @Override
    public PropertyContext getContext()
    {
        return this.pst;
    }

    /**
     * Get the next item.<br>
     * If the reading is <i>string</i> or <i>binary</i>, or the list of items is empty,
     * this method will return <i>null</i>.<br>
     * Once method used, cannot change to binary-based method
     * 
     * @return a input stream of the item
     * @throws IOException
     *             In case of reading error
     * @throws RuntimeException
     *             if binary-based method get called
     */
    @Override
    public ByteSource getNextItem()
        throws IOException
    {
        if (this.mode == DataReaderFixMultiple$Mode.Binary)
        {
            throw new RuntimeException("[DataReaderFixMultiple.Array.getNextItem] Data already consumed in binary base");
        }
        this.mode = DataReaderFixMultiple$Mode.Item;
        // Item mode skips the count prefix completely. The prefix stream set up in the constructor
        // is never read on this path.
        return nextItem();
    }

    /**
     * Method to extract the next item
     * 
     * @return the input stream of the next item or null if all items are handled
     * @throws IOException
     *             In case of reading error or wrong sized item
     */
    private ByteSource nextItem()
        throws IOException
    {
        // This returns null once every item has been handed out, and straight away for an empty
        // list.
        if (this.remaining <= 0)
        {
            return null;

        }

        // Items are taken in list order. With 5 items and remaining 5, index 0 comes first.
        PropertyItem item = this.items.get(this.items.size() - this.remaining);
        this.remaining--;
        byte[] data = item.getBytes();
        // Every item must be exactly itemSize bytes. remaining has already been decremented, so a
        // bad item still counts as consumed when the IOException is thrown.
        if (data.length != this.itemSize)
        {
            throw new IOException("Un-expected item size (" + data.length + ", " + this.itemSize + ")");
        }
        return new ByteBufferInputStream(this.pst, data);
    }

}
