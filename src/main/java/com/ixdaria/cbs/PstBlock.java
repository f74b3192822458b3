/*
 * Base for fixed 512-byte PST pages. A subclass builds the page body in buildBytes, and writeTo
 * stores that body at a file offset, then the trailer bytes that PstBlockTrailer derives from the
 * same offset and body. The trailer holds the page type and the block id, taken either from the
 * file's getNodeIndex() or from an id passed in.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.PSTWritable;
import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import com.ixdaria.afc.microsoft.pst.ndb.PlainBlockId;

public abstract class PstBlock extends PSTWritable
{
    protected PstBlockTrailer header;

    protected PstBlock(PSTFileBase file, byte nodeType)
    {
        header = new PstBlockTrailer(this, nodeType, file.getNodeIndex());
    }

    protected PstBlock(byte nodeType, PlainBlockId bid)
    {
        header = new PstBlockTrailer(this, nodeType, bid);
    }

    /** The id of this block under the name BTree uses. */
    public BlockId getBlockId() { return getBlock(); }

    public BlockId getBlock()
    {
        return header.getBlockId();
    }

    protected abstract byte[] buildBytes();

    @Override
    public int getSize()
    {
        // The size is reported as 512 regardless of the length buildBytes returns.
        return 512;
    }

    @Override
    public void writeTo(PSTFileBase file, long offset) throws IOException
    {
        byte buffer[] = buildBytes();
        file.writeBytes(offset, buffer);
        // The trailer is built from the same offset and body, and is written right after the
        // body's last byte.
        file.writeBytes(offset + (long)buffer.length, header.getDataBytes(offset, buffer, buffer.length));
    }
}
