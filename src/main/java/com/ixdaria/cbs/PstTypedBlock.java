/*
 * SizedBlockListPage for a file, built with 0x81, the caller's type byte and 0x20.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public class PstTypedBlock extends SizedBlockListPage
{
    public PstTypedBlock(PSTFileBase file, byte type)
    {
        super(file, (byte)0x81 ,type,(byte)0x20);
    }
}
