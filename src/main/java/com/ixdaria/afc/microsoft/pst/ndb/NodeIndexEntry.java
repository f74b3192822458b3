/*
 * Pairs a node id with its data block id, sub-block id and parent node id. The block ids can be
 * filled in later through the setters. getSize adds up the sizes of whichever parts are set.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

public class NodeIndexEntry {

  private NodeId nodeId;
  private BlockIdBase blockId;
  private BlockIdBase subBlockId;
  private NodeId parentNid;

  public NodeIndexEntry(NodeId nodeId, NodeId parentNid) {
    // No block ids are set yet, so getSize counts only the two node ids: 4 + 4 = 8.
    this(nodeId, null, null, parentNid);
  }

  public NodeIndexEntry(NodeId nodeId, BlockIdBase blockId, BlockIdBase subBlockId, NodeId parentNid) {
    this.nodeId = nodeId;
    this.blockId = blockId;
    this.subBlockId = subBlockId;
    this.parentNid = parentNid;
  }

  public NodeId getNodeId() {
    return nodeId;
  }

  public BlockIdBase getBlockId() {
    return blockId;
  }

  public BlockIdBase getSubBlockId() {
    return subBlockId;
  }

  public NodeId getParentNid() {
    return parentNid;
  }

  public void setBlockId(BlockIdBase blockId) {
    this.blockId = blockId;
  }

  public void setSubBlockId(BlockIdBase subBlockId) {
    this.subBlockId = subBlockId;
  }

  public long getSize() {
    // A null block id, sub-block id or parent adds nothing, but nodeId must be non-null. With
    // every part set, the size is 4 + 8 + 8 + 4 = 24.
    return nodeId.getSize() + (blockId != null ? blockId.getSize() : 0) + (subBlockId != null ? subBlockId.getSize() : 0) + (parentNid != null ? parentNid.getSize() : 0);
  }
}
