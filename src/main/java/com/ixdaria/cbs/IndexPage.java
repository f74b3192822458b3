package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

/**
 * Data tree page whose entries reference leaf pages.
*/

public class IndexPage extends NodePage
{
    /**
     * Level 2 page whose entries are leaf pages, each sized by its leaf's total.
     */
    protected IndexPage( PSTFileBase pstFile)
    {
        super( pstFile, (byte) 2);
    }
}
