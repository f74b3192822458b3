/*
 * RemoteFile whose RPC stub URI joins the default prefix, "UpdatedFile.", the delimiter and the
 * file id; the subclasses shown replace the prefix or, in one case, the name.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.core.RpcConstants;

public class UpdatedFile extends RemoteFile
{
    public UpdatedFile(String fileName, String absolutePathName, String owner, String id, int fileType, AgentContext agentCtx)
    {
        super(fileName, absolutePathName, owner, id, fileType, agentCtx);
    }
    
    @Override
    public String getStubURI()
    {
        // getInstance is static, so the AgentContext singleton is used whatever the agentContext
        // reference holds.
        return agentContext.getInstance().getDefaultPrefix() + "UpdatedFile." + RpcConstants.DELIMITER + getId();
    }
}
