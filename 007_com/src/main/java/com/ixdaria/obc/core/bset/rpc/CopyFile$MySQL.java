/*
 * CopyFile subclass that only redirects the stub URI; construction and every other inherited
 * behaviour are the parent's.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for MySQL backup target.
 */
public class CopyFile$MySQL extends CopyFile
{
    public CopyFile$MySQL(String address, String ownerName, String backupSetType,
                 String backupSetName, int port,
                 com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // Differs from CopyFile's URI only in using ServicePaths.getMySqlPath() as the prefix.
        return ServicePaths.getMySqlPath() + "CopyFile." + RpcConstants.STUB_TAG + getSuffix();
    }
}
