/*
 * Page trailer for PstBlock that writes the type byte and then a second byte. It signs the page
 * with PageTrailer.computeSig from the type, the page's file offset and the block id, so the
 * signature changes with where the page is written.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import com.ixdaria.afc.microsoft.pst.ndb.BlockOffset;
import com.ixdaria.afc.microsoft.pst.ndb.PageTrailer;

public class PstBlockTrailer extends PageTrailer
{
    private byte type;

    private byte cycleCount;

    protected PstBlockTrailer(PstBlock block, byte ptype, BlockId block_id)
    {
        super(block_id);
        type = ptype;
        // The second byte starts equal to the type, e.g. 0x81 for both.
        cycleCount = type;
    }

    @Override
    protected short getSignature(long offset)
        throws IOException
    {
        return PageTrailer.computeSig(type, new BlockOffset(offset), blockId);
    }

    @Override
    public void writeContents(PstVariableByteArray b)
    {
        b.write(type);
        b.write(cycleCount);
    }
}
