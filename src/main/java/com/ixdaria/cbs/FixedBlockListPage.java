/*
 * Record list page with page type 0, so the given entry size sets the record length.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public abstract class FixedBlockListPage extends BlockListPage
{
    protected FixedBlockListPage( PSTFileBase pstFile, byte signature, byte entryBytes)
    {
        super( pstFile, signature, (byte) 0, entryBytes);
    }
}
