package com.ixdaria.afc.microsoft;

/**
 * Raised by MSHyperVMgr when the Hyper-V server feature is not installed (written from its callers).
 */
public class MSVMExpt$hyperVNotInstalled extends MSVMExpt
{
    public MSVMExpt$hyperVNotInstalled()
    {
        super("Hyper-V is not installed");
    }
}
