/*
 * UpdatedFile variant whose RPC stub URI uses the MS SQL prefix; every constructor argument passes
 * unchanged to the superclass.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdatedFile$MSSQL extends UpdatedFile
{
    public UpdatedFile$MSSQL(String fileName, String absolutePathName, String owner, String id, int fileType, AgentContext agentCtx)
    {
        super(fileName, absolutePathName, owner, id, fileType, agentCtx);
    }
    
    public String getStubURI()
    {
        // The URI is the prefix, "UpdatedFile.", the delimiter, then the id returned by getId().
        return AgentContext.getInstance().getMsSqlPrefix() + "UpdatedFile." + RpcConstants.DELIMITER + getId();
    }
}
