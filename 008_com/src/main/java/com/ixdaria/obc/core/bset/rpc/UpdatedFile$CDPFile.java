/*
 * UpdatedFile variant whose RPC stub URI uses the default prefix but the name "CdpUpdatedFile."
 * rather than "UpdatedFile.".
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdatedFile$CDPFile extends UpdatedFile
{
    public UpdatedFile$CDPFile(String fileName, String absolutePathName, String owner, String id, int fileType, AgentContext agentCtx)
    {
        super(fileName, absolutePathName, owner, id, fileType, agentCtx);
    }
    
    public String getStubURI()
    {
        // The prefix comes from the AgentContext singleton, not from the agentCtx given to the
        // constructor.
        return AgentContext.getInstance().getDefaultPrefix() + "CdpUpdatedFile." + RpcConstants.DELIMITER + getId();
    }
}
