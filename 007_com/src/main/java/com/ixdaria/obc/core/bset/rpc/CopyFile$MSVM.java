/*
 * Keeps all CopyFile behaviour and constructor arguments, overriding just the stub URI to use this
 * target's service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for MSVM backup target.
 */
public class CopyFile$MSVM extends CopyFile
{
    public CopyFile$MSVM(String address, String ownerName, String backupSetType,
                String backupSetName, int port,
                com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The format is the path, "CopyFile.", RpcConstants.STUB_TAG, then getSuffix().
        return ServicePaths.getMsVmPath() + "CopyFile." + RpcConstants.STUB_TAG + getSuffix();
    }
}
