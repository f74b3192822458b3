/*
 * UpdatedFile variant whose RPC stub URI uses the MAPI mail prefix; every constructor argument
 * passes unchanged to the superclass.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdatedFile$MAPIMail extends UpdatedFile
{
    public UpdatedFile$MAPIMail(String fileName, String absolutePathName, String owner, String id, int fileType, AgentContext agentCtx)
    {
        super(fileName, absolutePathName, owner, id, fileType, agentCtx);
    }
    
    public String getStubURI()
    {
        // The prefix comes from the AgentContext singleton, so the stored agentCtx plays no part
        // here.
        return AgentContext.getInstance().getMapiMailPrefix() + "UpdatedFile." + RpcConstants.DELIMITER + getId();
    }
}
