/*
 * Narrows CopyFile to one target type; construction is unchanged and only the stub URI that copy
 * requests are sent to differs.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for OBM CDP backup target.
 */
public class CopyFile$CDPFile extends CopyFile
{
    public CopyFile$CDPFile(String address, String ownerName, String backupSetType,
                   String backupSetName, int port,
                   com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Keeps the default service path but uses the stub name "CdpCopyFile." instead of
        // "CopyFile.".
        return ServicePaths.getDefaultPath() + "CdpCopyFile." +
               RpcConstants.STUB_TAG + getSuffix();
    }
}
