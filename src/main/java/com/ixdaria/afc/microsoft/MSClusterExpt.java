package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;

/**
 * Exceptions for MS cluster handling (written from its callers in MSClusterManager,
 * MSHyperVMgr and RestoreHyperVCmd).
 */
public class MSClusterExpt extends VSSDatabaseExpt
{
    public MSClusterExpt(String msg)
    {
        super(msg);
    }

    public MSClusterExpt(String msg, Throwable t)
    {
        super(msg, t);
    }
}
