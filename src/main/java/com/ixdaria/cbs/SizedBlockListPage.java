/*
 * Record list page whose subclass picks the page type; any nonzero type forces 24-byte records.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public abstract class SizedBlockListPage extends BlockListPage
{
    protected SizedBlockListPage( PSTFileBase pstFile, byte signature, byte pageType, byte entryBytes)
    {
        super( pstFile, signature, pageType, entryBytes);
    }
}
