/*
 * Passes 24 as the record length, so records are 24 bytes whatever page type is given.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public class SizedRecordListPage extends SizedBlockListPage
{
    public SizedRecordListPage( PSTFileBase pstFile, byte pageType)
    {
        super( pstFile, (byte) -128, pageType, (byte) 24);
    }
}
