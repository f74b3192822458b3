/*
 * Serializes one 16-byte index entry: the node id that PageEntry writes as 8 bytes, then the
 * 8-byte value of the referenced block id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class BlockIndexEntry extends PageEntry
{
    private BlockIdBase blockRef;
    
    protected BlockIndexEntry( NodeId nodeId, BlockIdBase blockRef)
    {
        super( nodeId);
        
        this.nodeId = nodeId;
        this.blockRef = blockRef;
    }
    
    @Override
    protected void writeTo( PstVariableByteArray vbar)
    {
        super.writeTo( vbar);
        vbar.writeLong( blockRef.getValue());
    }
}
