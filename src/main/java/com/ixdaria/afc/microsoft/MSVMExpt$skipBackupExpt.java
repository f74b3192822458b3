package com.ixdaria.afc.microsoft;

/**
 * Raised by RestoreHyperVCmd.prepareVmRestore when the restore of a VM is skipped (written from
 * its callers).
 */
public class MSVMExpt$skipBackupExpt extends MSVMExpt
{
    public MSVMExpt$skipBackupExpt(String msg)
    {
        super(msg);
    }
}
