package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

/**
 * Data tree page whose entries reference data blocks.
*/

public class LeafPage extends NodePage
{
    /**
     * Level 1 data tree page whose entries are data block ids with sizes.
     */
    protected LeafPage( PSTFileBase pstFile)
    {
        super( pstFile, (byte) 1);
    }
}
