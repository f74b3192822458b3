/*
 * DeletedFile subclass that forwards its constructor arguments unchanged and overrides only the
 * stub URI to target a specific service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for Domino backup target.
 */
public class DeletedFile$Domino extends DeletedFile
{
    public DeletedFile$Domino(String address, String ownerName, String backupSetType,
                  String backupSetName, int port,
                  com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Like the parent, this URI uses RpcConstants.SEPARATOR, not the STUB_TAG used by the
        // CopyFile classes.
        return ServicePaths.getDominoPath() + "DeletedFile." +
               RpcConstants.SEPARATOR + getSuffix();
    }
}
