/*
 * CopyFile variant whose state and setup come wholly from the parent; it only points copy calls at
 * a different service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for MAPI mail backup target.
 */
public class CopyFile$MAPIMail extends CopyFile
{
    public CopyFile$MAPIMail(String address, String ownerName, String backupSetType,
                    String backupSetName, int port,
                    com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Built like CopyFile's URI, with ServicePaths.getMapiMailPath() replacing the default
        // path.
        return ServicePaths.getMapiMailPath() + "CopyFile." +
                RpcConstants.STUB_TAG + getSuffix();
    }
}
