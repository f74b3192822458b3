package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

public class CopyFile extends FileOperation
{
    public CopyFile(String address, String ownerName, String backupSetClass,
                    String backupSetName, int port,
                    com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetClass, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The stub URI is the default service path, then "CopyFile.", the stub tag and
        // getSuffix().
        return ServicePaths.getDefaultPath() + "CopyFile." +
                RpcConstants.STUB_TAG + getSuffix();
    }
}
