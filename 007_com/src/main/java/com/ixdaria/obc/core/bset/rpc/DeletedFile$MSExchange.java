/*
 * Reuses DeletedFile as is, apart from where its stub lives, so deleted-file operations for this
 * backup set type reach their own service path.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;

/**
 * The folder for MS Exchange backup target.
 */
public class DeletedFile$MSExchange extends DeletedFile
{
    public DeletedFile$MSExchange(String address, String ownerName, String backupSetType,
                      String backupSetName, int port,
                      com.ixdaria.core.ProjectInfo projectInfo)
    {
        super(address, ownerName, backupSetType, backupSetName,
                port, projectInfo);
    }

    @Override
    public String getStubURI()
    {
        // The prefix comes from ServicePaths.getMsExchangePath(); the rest follows the parent.
        return ServicePaths.getMsExchangePath() + "DeletedFile." +
               RpcConstants.SEPARATOR + getSuffix();
    }
}
