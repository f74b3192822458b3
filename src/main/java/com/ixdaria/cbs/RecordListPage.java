/*
 * Fixed record list page with 24-byte records, so 20 records fit.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public class RecordListPage extends FixedBlockListPage
{
    public RecordListPage( PSTFileBase pstFile)
    {
        super( pstFile, (byte) -128, (byte) 24);
    }
}
