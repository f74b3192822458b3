/*
 * Forwards all six constructor arguments to DeletedFile and changes only the path on which the
 * deleted-file stub URI is built.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for SystemState backup target.
 */
public class DeletedFile$SystemState extends DeletedFile
{
    public DeletedFile$SystemState(String address, String ownerName, String backupSetType,
                       String backupSetName, int port,
                       com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Uses ServicePaths.getSystemStatePath() in place of the default path, keeping
        // RpcConstants.SEPARATOR.
        return ServicePaths.getSystemStatePath() + "DeletedFile." + RpcConstants.SEPARATOR +
               getSuffix();
    }
}
