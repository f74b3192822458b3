/*
 * Thin CopyFile subclass: the constructor forwards its arguments untouched and the override swaps
 * in a target-specific base path for the stub URI.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for MSSQL backup target.
 */
public class CopyFile$MSSQL extends CopyFile
{
    public CopyFile$MSSQL(String address, String ownerName, String backupSetType,
                 String backupSetName, int port,
                 com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The result is getMsSqlPath() followed by "CopyFile.", the stub tag and the suffix.
        return ServicePaths.getMsSqlPath() + "CopyFile." + RpcConstants.STUB_TAG +
               getSuffix();
    }
}
