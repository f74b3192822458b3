/*
 * Node index entry holding a node id, its data and subnode block ids, a second node id, and flags.
 * serialize writes these in that order and substitutes ids built from 0 for any null field. getKey
 * returns the node's encoded id.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class PstNodeRecord extends PstIndexRecord
{
    private NodeId node;
    private BlockId dataBlock;
    private BlockId subNodeBlock;
    private NodeId subNode;
    private int flags = 0;

    public PstNodeRecord(NodeId node, BlockId data, BlockId subn, NodeId parent)
    {
        this.node = node;
        this.dataBlock = data;
        this.subNodeBlock = subn;
        // The constructor's parent argument is stored here and is what getSubNode returns.
        this.subNode = parent;
    }

    public NodeId getNode()
    {
        return node;
    }
    
    public BlockId getDataBlock()
    {
        return dataBlock;
    }
    
    public BlockId getSubNodeBlock()
    {
        return subNodeBlock;
    }

    public NodeId getSubNode()
    {
        return subNode;
    }

    @Override
    public byte[] serialize()
    {
        PstVariableByteArray arr = new PstVariableByteArray();
        // node must be non-null: both serialize and getKey call encode on it without a check.
        arr.write((long) node.encode());
        arr.write(dataBlock != null ? dataBlock.getValue() : BlockIdBase.create(0L).getValue());
        arr.write(subNodeBlock != null ? subNodeBlock.getValue() : BlockIdBase.create(0L).getValue());
        arr.write(subNode != null ? subNode.encode() : new NodeId(0).encode());
        arr.write(flags);
        return arr.toByteArray();
    }

    @Override
    public long getKey()
    {
        // Matches the first field serialize writes, so a record's key and its leading bytes come
        // from the same id.
        return node.encode();
    }
}
