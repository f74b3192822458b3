package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

public class DeletedFile extends FileOperation
{
    public DeletedFile(String address, String ownerName, String backupSetClass,
                       String backupSetName, int port,
                       com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetClass, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The stub URI is the default service path, then "DeletedFile.", the stub separator and
        // getSuffix().
        return ServicePaths.getDefaultPath() + "DeletedFile." +
                RpcConstants.SEPARATOR + getSuffix();
    }
}
