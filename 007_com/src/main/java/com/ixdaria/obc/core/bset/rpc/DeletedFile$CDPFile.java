/*
 * Narrows DeletedFile to one target type, keeping the parent's construction and changing only the
 * stub URI used for deleted-file calls.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for OBM CDP backup target.
 */
public class DeletedFile$CDPFile extends DeletedFile
{
    public DeletedFile$CDPFile(String address, String ownerName, String backupSetType,
                   String backupSetName, int port,
                   com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Uses the default service path with the stub name "CdpDeletedFile.", joined by
        // RpcConstants.SEPARATOR as in DeletedFile rather than by STUB_TAG.
        return ServicePaths.getDefaultPath() + "CdpDeletedFile." +
               RpcConstants.SEPARATOR + getSuffix();
    }
}
