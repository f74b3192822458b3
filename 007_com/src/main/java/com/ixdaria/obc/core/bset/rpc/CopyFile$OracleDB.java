/*
 * Target-specific CopyFile whose single change is the base path of the stub URI; the constructor
 * simply hands its arguments to the parent.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for OracleDB backup target.
 */
public class CopyFile$OracleDB extends CopyFile
{
    public CopyFile$OracleDB(String address, String ownerName, String backupSetType,
                    String backupSetName, int port,
                    com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The prefix comes from ServicePaths.getOracleDbPath(); the tail matches CopyFile.
        return ServicePaths.getOracleDbPath() + "CopyFile." + RpcConstants.STUB_TAG +
               getSuffix();
    }
}
