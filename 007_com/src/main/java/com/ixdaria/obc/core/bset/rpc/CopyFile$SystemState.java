/*
 * Forwards all six constructor arguments to CopyFile and changes only the path on which the copy
 * stub URI is built.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for SystemState backup target.
 */
public class CopyFile$SystemState extends CopyFile
{
    public CopyFile$SystemState(String address, String ownerName, String backupSetType,
                       String backupSetName, int port,
                       com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Uses ServicePaths.getSystemStatePath() in place of the default path; the stub tag and
        // suffix are unchanged.
        return ServicePaths.getSystemStatePath() + "CopyFile." + RpcConstants.STUB_TAG +
               getSuffix();
    }
}
