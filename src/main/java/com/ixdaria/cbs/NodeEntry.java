package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

/**
    Ordinary Node (Node BTree Leaf Page) Entry
*/

public class NodeEntry extends PageEntry
{

    private BlockIdBase dataBlockId;
    private BlockIdBase subNodeBlockId;

    /**
     * Absent ids are stored as block id 0 rather than null, so every entry serialises to the same
     * size.
     */
    protected NodeEntry( NodeId nodeId, BlockIdBase dataBlockId, BlockIdBase subNodeBlockId)
    {
        super( nodeId);

        // If dataBlockId == null, keep dataBlock value as 0.
        this.dataBlockId = dataBlockId != null ? dataBlockId : BlockIdBase.create( 0L);
        // If subNodeBlockId == null, keep subNodeBlockId value as 0.
        this.subNodeBlockId = subNodeBlockId != null ? subNodeBlockId : BlockIdBase.create( 0L);
    }

    @Override
    protected void writeTo( PstVariableByteArray vbar)
    {
        super.writeTo( vbar);
        vbar.writeLong( dataBlockId.getValue());
        vbar.writeLong( subNodeBlockId.getValue());
    }
}
