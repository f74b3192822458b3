/*
 * DeletedFile subclass for one backup target; its only override builds the stub URI on a
 * target-specific service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for VMware backup target.
 */
public class DeletedFile$VMware extends DeletedFile
{
    public DeletedFile$VMware(String address, String ownerName, String backupSetType,
                  String backupSetName, int port,
                  com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The format matches DeletedFile: getVmwarePath(), "DeletedFile.", the separator, then the
        // suffix.
        return ServicePaths.getVmwarePath() + "DeletedFile." + RpcConstants.SEPARATOR +
               getSuffix();
    }
}
