/*
 * Narrows CopyFile to one target type by forwarding every constructor argument to the parent and
 * overriding only the stub URI.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for Domino backup target.
 */
public class CopyFile$Domino extends CopyFile
{
    public CopyFile$Domino(String address, String ownerName, String backupSetType,
                  String backupSetName, int port,
                  com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Only the base path changes, to ServicePaths.getDominoPath(); the stub name, tag and
        // suffix match CopyFile.
        return ServicePaths.getDominoPath() + "CopyFile." +
               RpcConstants.STUB_TAG + getSuffix();
    }
}
