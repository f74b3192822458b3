/*
 * CopyFile subclass for one backup target; its only override builds the stub URI on a
 * target-specific service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for VMware backup target.
 */
public class CopyFile$VMware extends CopyFile
{
    public CopyFile$VMware(String address, String ownerName, String backupSetType,
                  String backupSetName, int port,
                  com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The format matches CopyFile: getVmwarePath(), "CopyFile.", the stub tag, then the
        // suffix.
        return ServicePaths.getVmwarePath() + "CopyFile." + RpcConstants.STUB_TAG + getSuffix();
    }
}
