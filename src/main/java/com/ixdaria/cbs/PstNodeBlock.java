/*
 * FixedBlockListPage for a file, built with bytes 0x81 and 0x20.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTFileBase;

public class PstNodeBlock extends FixedBlockListPage
{
    public PstNodeBlock(PSTFileBase file)
    {
        super(file, (byte)0x81 ,(byte)0x20);
    }
}
