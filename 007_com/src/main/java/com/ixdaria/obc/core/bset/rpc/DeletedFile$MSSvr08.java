/*
 * DeletedFile specialised for one backup target; it adds nothing beyond choosing the service path
 * used to build the stub URI.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for Windows Server 2008 backup target.
 */
public class DeletedFile$MSSvr08 extends DeletedFile
{
    public DeletedFile$MSSvr08(String address, String ownerName, String backupSetType,
                    String backupSetName, int port,
                    com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The path comes from ServicePaths.getMsSvr08Path(); the separator and suffix match
        // DeletedFile.
        return ServicePaths.getMsSvr08Path() + "DeletedFile." + RpcConstants.SEPARATOR +
               getSuffix();
    }
}
