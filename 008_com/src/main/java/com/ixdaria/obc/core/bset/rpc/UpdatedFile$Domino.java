/*
 * UpdatedFile variant whose RPC stub URI uses the Domino prefix; every constructor argument passes
 * unchanged to the superclass.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdatedFile$Domino extends UpdatedFile
{
    public UpdatedFile$Domino(String fileName, String absolutePathName, String owner, String id, int fileType, AgentContext agentCtx)
    {
        super(fileName, absolutePathName, owner, id, fileType, agentCtx);
    }
    
    public String getStubURI()
    {
        // For id "7" this yields the Domino prefix, "UpdatedFile.", the delimiter, then "7".
        return AgentContext.getInstance().getDominoPrefix() + "UpdatedFile." + RpcConstants.DELIMITER + getId();
    }
}
