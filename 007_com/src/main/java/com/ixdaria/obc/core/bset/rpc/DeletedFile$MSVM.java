/*
 * Keeps all DeletedFile behaviour and constructor arguments, overriding only getStubURI so it
 * starts from this target's service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for MSVM backup target.
 */
public class DeletedFile$MSVM extends DeletedFile
{
    public DeletedFile$MSVM(String address, String ownerName, String backupSetType,
                String backupSetName, int port,
                com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Built as getMsVmPath(), "DeletedFile.", RpcConstants.SEPARATOR, then getSuffix(), in the
        // same order as the parent.
        return ServicePaths.getMsVmPath() + "DeletedFile." + RpcConstants.SEPARATOR +
               getSuffix();
    }
}
