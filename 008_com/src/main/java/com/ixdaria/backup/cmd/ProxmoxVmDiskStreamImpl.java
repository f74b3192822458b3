/*
 * Works like the Proxmox disk stream, except that each block given to processBlock goes to
 * processBlockDirect with the same reference id, offset and size.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.delta.DeltaProcessException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ProxmoxVmDiskStreamImpl extends ProxmoxVmDiskStream
{
    public ProxmoxVmDiskStreamImpl(DeltaConfig pConfig, DeltaEvent pEvent, String pFileName, long pFileSize, String pDetectFileName, File pDetectFile, InputStream pStream, InputStream pAllocationStream, int pDeltaBuffSize, long pEHeadSize, boolean pIsZeroOutVDiskSwapFile, boolean pIsZeroOutVDiskUnallocatedCluster, boolean pEnableStreamMode, boolean pForceFullDelta, DeltaUtil pDeltaUtil, String pServerType, String pVmName, String pVmPartSize) throws IOException
    {
        super(pConfig, pEvent, pFileName, pFileSize, pDetectFileName, pDetectFile, pStream, pAllocationStream, pDeltaBuffSize, pEHeadSize, pIsZeroOutVDiskSwapFile, pIsZeroOutVDiskUnallocatedCluster, pEnableStreamMode, pForceFullDelta, pDeltaUtil, pServerType, pVmName, pVmPartSize);
    }

    /**
     * Java dispatches overridden methods virtually even while a superclass constructor is running,
     * so a processBlock call made from the inherited initialize() already reaches this override.
     */
    @Override
    protected void processBlock(int pRefId, long pOffSet, int pSize) throws DeltaProcessException
    {
        processBlockDirect(pRefId, pOffSet, pSize);
    }
}
