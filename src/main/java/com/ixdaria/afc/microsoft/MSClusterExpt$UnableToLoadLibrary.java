package com.ixdaria.afc.microsoft;

/**
 * Raised by MSClusterManager.loadDLL when the cluster native library cannot be loaded (written
 * from its callers).
 */
public class MSClusterExpt$UnableToLoadLibrary extends MSClusterExpt
{
    public MSClusterExpt$UnableToLoadLibrary(String msg, Throwable t)
    {
        super(msg, t);
    }
}
