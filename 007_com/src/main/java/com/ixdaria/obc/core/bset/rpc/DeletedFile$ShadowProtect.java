/*
 * Leaves DeletedFile's constructor and behaviour intact and overrides only getStubURI, so
 * deleted-file requests for this backup set type use a dedicated service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for ShadowProtect backup target.
 */
public class DeletedFile$ShadowProtect extends DeletedFile
{
    public DeletedFile$ShadowProtect(String address, String ownerName, String backupSetType,
                         String backupSetName, int port,
                         com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Same tail as the parent URI, prefixed by getShadowProtectPath().
        return ServicePaths.getShadowProtectPath() + "DeletedFile." + RpcConstants.SEPARATOR +
               getSuffix();
    }
}
