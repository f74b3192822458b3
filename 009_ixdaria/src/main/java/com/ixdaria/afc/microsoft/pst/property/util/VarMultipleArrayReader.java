package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyItem;
import com.ixdaria.afc.microsoft.pst.PstFileContext;
import com.ixdaria.cbs.ByteBufferInputStream;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EmailListBuilder;
import com.ixdaria.cbs.ItemReader;
import com.ixdaria.cbs.PropertyContext;
import com.ixdaria.cbs.ValueReader;

import java.io.IOException;
import java.util.List;

/**
 * Var multiple is a 2-d block, but with <code>item array</code> as input, meaning all raw bytes
 * are ready
 * 
 * 
 * 
 */
public class VarMultipleArrayReader
    extends ValueReader
    implements ItemReader
{

    /**
     * The mode
     */
    private DataReaderVarMultiple$Mode mode = DataReaderVarMultiple$Mode.Undefined;

    /**
     * The data context
     */
    private PstFileContext pst;

    /**
     * The list of items (with raw bytes)
     */
    private List<? extends PropertyItem> items;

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
     * The buffer for item offset
     */
    private EmailListBuilder offsetBuffer;

    /**
     * Constructor for var-multiple reader
     *
     * @param   pst
     *              the interface for data handling
     * @param   items
     *              the list of items (with raw bytes)
     */
    public VarMultipleArrayReader(PstFileContext pst, List<? extends PropertyItem> items)
    {
        this.pst = pst;
        this.items = items;
        this.itemCount = items.size();
        this.remaining = this.itemCount;

        // The binary layout is the item count first, then one offset int per item, then all item
        // bytes concatenated.
        this.current = new ByteBufferInputStream(pst, pst.encodeInt(this.itemCount));
        // This buffer gathers item bytes while the offsets are being emitted. Its current length
        // gives the next item's offset.
        this.offsetBuffer = new EmailListBuilder(pst);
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
        if (this.mode == DataReaderVarMultiple$Mode.Item)
        {
            throw new RuntimeException("[DataReaderVarMultiple.Array.readValueBytes] Data already consumed in item base");
        }
        this.mode = DataReaderVarMultiple$Mode.Binary;

        if (this.current != null)
        {
            int redLen = this.current.read(dst, offset, len);
            if (redLen >= 0)
            {
                return redLen;
            }
            this.current = null;
        }
        
        // A null buffer means the concatenated item bytes have already been handed over, so the
        // stream has ended.
        if (this.offsetBuffer == null)
        {
            return -1;
        }
        
        ByteSource newItem = nextItem();
        if (newItem != null)
        {
            // Each call in this phase encodes one offset int and reads it like the count, within len.
            // For example, 3 items of 5, 2 and 7 bytes get offsets 16, 21
            // and 23.
            this.current = new ByteBufferInputStream(this.pst, this.pst.encodeInt(4 + (this.itemCount << 2) + this.offsetBuffer.length()));
            // The item is appended after its offset is computed, so each offset points to that
            // item's first byte.
            this.offsetBuffer.append(newItem.readBytes());
            return read(dst, offset, len);
        }
        // After the last offset, the stream switches to the gathered item bytes. Clearing the
        // buffer makes the next exhaustion return -1.
        this.current = new ByteBufferInputStream(this.pst, this.offsetBuffer.toByteArray());
        this.offsetBuffer = null;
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
        if (this.mode == DataReaderVarMultiple$Mode.Binary)
        {
            throw new RuntimeException("[DataReaderVarMultiple.Array.getNextItem] Data already consumed in binary base");
        }
        this.mode = DataReaderVarMultiple$Mode.Item;
        // Item mode returns only the raw items, without the count or the offsets.
        return nextItem();
    }

    /**
     * Method to extract the next item
     * 
     * @return the input stream of the next item or null if all items are handled
     * @throws IOException
     *             In case of reading error
     */
    private ByteSource nextItem()
        throws IOException
    {
        if (this.remaining <= 0)
        {
            return null;
        }

        // Items are taken in list order, counted down through remaining.
        PropertyItem item = this.items.get(this.items.size() - this.remaining);
        this.remaining--;
        return new ByteBufferInputStream(this.pst, item.getBytes());
    }

}
