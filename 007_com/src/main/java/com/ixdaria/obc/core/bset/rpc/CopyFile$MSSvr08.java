/*
 * CopyFile specialised for one backup target; it adds nothing beyond choosing the service path
 * from which the copy stub URI is built.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for Windows Server 2008 backup target.
 */
public class CopyFile$MSSvr08 extends CopyFile
{
    public CopyFile$MSSvr08(String address, String ownerName, String backupSetType,
                    String backupSetName, int port,
                    com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The path comes from ServicePaths.getMsSvr08Path(); the rest matches the parent's URI
        // format.
        return ServicePaths.getMsSvr08Path() + "CopyFile." + RpcConstants.STUB_TAG + getSuffix();
    }
}
