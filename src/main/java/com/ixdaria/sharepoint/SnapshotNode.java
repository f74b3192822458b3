/*
 * One node's entry for the node tree: a main key, data and sub block ids, and an extra block.
 * LeafBlock stores the first three. HeapSink reads totalSize when it keeps entries in memory.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class SnapshotNode
{
    private NodeId mainBlock;
    private PstOffsetField dataBid;
    private PstOffsetField subBid;
    private NodeId extraBlock;

    public SnapshotNode(NodeId mainBlock, NodeId extraBlock)
    {
        // Data and sub ids start as null; the setters can fill them in later, and LeafEntry2
        // writes a null id as 0.
        this(mainBlock, null, null, extraBlock);
    }

    public SnapshotNode(NodeId mainBlock, PstOffsetField dataBid, PstOffsetField subBid, NodeId extraBlock)
    {
        this.mainBlock = mainBlock;
        this.dataBid = dataBid;
        this.subBid = subBid;
        this.extraBlock = extraBlock;
    }

    public NodeId getMainBlock()
    {
        return mainBlock;
    }

    public PstOffsetField getDataBid()
    {
        return dataBid;
    }

    public PstOffsetField getSubBid()
    {
        return subBid;
    }

    public NodeId getExtraBlock()
    {
        return extraBlock;
    }

    public void setDataBid(PstOffsetField dataBid)
    {
        this.dataBid = dataBid;
    }

    public void setSubBid(PstOffsetField subBid)
    {
        this.subBid = subBid;
    }

    public long totalSize()
    {
        // Null ids count as 0; mainBlock must not be null.
        return mainBlock.getSize() +
               (dataBid != null ? dataBid.getSize() : 0L) +
               (subBid != null ? subBid.getSize() : 0L) +
               (extraBlock != null ? extraBlock.getSize() : 0L);
    }
}
