/*
 * Reads restored VHD data through a DeltaFileMerger and answers isCancelled from the interrupt
 * state of the owning file's restore task.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.microsoft.DeltaFileMerger;
import com.ixdaria.afc.microsoft.RestoreVHDFileInputStream;

import java.io.IOException;

class VhdInputStream extends RestoreVHDFileInputStream
{
    final VhdRestoreFile owner;
    
    VhdInputStream(VhdRestoreFile owner, DeltaFileMerger merger) throws IOException { super(merger); this.owner = owner; }
    
    @Override
    protected boolean isCancelled()
    {
        return owner.restoreContext.context.isInterrupted();
    }
}
