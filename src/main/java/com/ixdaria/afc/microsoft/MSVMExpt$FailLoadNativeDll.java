package com.ixdaria.afc.microsoft;

/**
 * Raised when the Hyper-V native library may not be loaded (written from its callers in
 * MSHyperVMgr and RunDirectRedirector).
 */
public class MSVMExpt$FailLoadNativeDll extends MSVMExpt
{
    public MSVMExpt$FailLoadNativeDll(String msg)
    {
        super(msg);
    }
}
