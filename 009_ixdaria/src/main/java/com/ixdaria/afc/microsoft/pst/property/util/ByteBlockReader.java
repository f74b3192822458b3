package com.ixdaria.afc.microsoft.pst.property.util;

import com.ixdaria.afc.microsoft.pst.PstFileContext;
import com.ixdaria.cbs.ByteBufferInputStream;
import com.ixdaria.cbs.PropertyContext;
import com.ixdaria.cbs.ValueReader;

/**
 * Implementation for byte block reader
 * 
 * 
 * 
 */
public class ByteBlockReader
	extends ValueReader
{

    /**
     * The data context
     */
    private PstFileContext pst;
    
    /**
     * The byte block
     */
    private ByteBufferInputStream block;
    
    /**
     * Constructor for byte block reader
     * 
     * @param pst the interface for data handling
     * @param block all rae bytes
     */
    public ByteBlockReader(PstFileContext pst, byte[] block)
    {
        super();
        this.pst = pst;
        // The whole block is wrapped. Unlike the multiple-value readers, this one has no mode and
        // no item access.
        this.block = new ByteBufferInputStream(pst, block);
    }

    /**
     * Read the content.
     * 
     * @param dst
     *            the bytes buffer
     * @param offset
     *            the offset of destination buffer
     * @param len
     *            the number of bytes to be red
     * @return the number of bytes read or -1 if the end of the stream has been
     *         reached
     */
    @Override
    public int read(byte[] dst, int offset, int len)
    {
        // Bytes pass straight through from the block, and -1 marks its end.
        return this.block.read(dst, offset, len);
    }

    /**
     * @see com.ixdaria.cbs.ValueReader#getContext()
     */
    @Override
    public PropertyContext getContext()
    {
        return this.pst;
    }    
}
