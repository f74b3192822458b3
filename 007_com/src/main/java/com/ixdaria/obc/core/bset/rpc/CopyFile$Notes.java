/*
 * Binds copy operations for this target to their own service path while inheriting state and
 * construction from CopyFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for Notes backup target.
 */
public class CopyFile$Notes extends CopyFile
{
    public CopyFile$Notes(String address, String ownerName, String backupSetType,
                  String backupSetName, int port,
                  com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The stub name "CopyFile." is kept, so only getNotesPath() distinguishes this URI from
        // the parent's.
        return ServicePaths.getNotesPath() + "CopyFile." +
               RpcConstants.STUB_TAG + getSuffix();
    }
}
