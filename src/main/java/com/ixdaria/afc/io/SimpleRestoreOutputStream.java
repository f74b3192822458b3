package com.ixdaria.afc.io;

/**
 * The RestoreOutputStream that RestoreOutputStream.open returns: the base behaviour, with no
 * extra processing of the data written.
 */
public class SimpleRestoreOutputStream extends RestoreOutputStream
{
    public SimpleRestoreOutputStream(String pFilePath, int flags, boolean pNoSystemCache, long pPreExtendSize, int pBufferSize, boolean pSparseMode,
            boolean pAsyncFlush, boolean pInheritPermission, boolean pInheritOwner, boolean pAutoCommitMode)
    {
        super(pFilePath, flags, pNoSystemCache, pPreExtendSize, pBufferSize, pSparseMode, pAsyncFlush, pInheritPermission, pInheritOwner,
              pAutoCommitMode);
    }
}
