package com.ixdaria.afc.microsoft;

/**
 * Raised when the Hyper-V native library cannot be loaded from the library path (written from its
 * callers in MSHyperVMgr and RunDirectRedirector).
 */
public class MSVMExpt$UnableToLoadLibrary extends MSVMExpt
{
    public MSVMExpt$UnableToLoadLibrary(String msg)
    {
        super(msg);
    }

    public MSVMExpt$UnableToLoadLibrary(String msg, Throwable t)
    {
        super(msg, t);
    }
}
