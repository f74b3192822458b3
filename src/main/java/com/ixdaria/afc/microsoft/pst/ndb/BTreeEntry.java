/*
 * Holds the fields of one B-tree entry and writes them out in a fixed order through writeTo. The
 * setters must supply the node, child, left and right block references before writeTo is called.
 */
package com.ixdaria.afc.microsoft.pst.ndb;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;

/**
 * class used to build a Node BTree or a Block BTree
 */
class BTreeEntry {
  private int count = 0;

  BlockOffset nodeBlock;
  private BlockOffset childBlock;
  private long nodeOffset = 0L;
  private long byteCount = 0L;
  private BlockRefPair leftBlock;
  private BlockRefPair rightBlock;
  private byte flags;
  private byte reserved = 0;
  private short padding = 0;

  /**
   * Flags always start at 0x02 whatever argument is passed. Count, node offset, byte count,
   * reserved and padding stay zero unless set.
   */
  public BTreeEntry(NodeIndex nodeIndex) {
    flags = 0x02;
  }

  /**
   * Write order here is the entry's byte layout. nodeBlock, childBlock, leftBlock and rightBlock
   * are dereferenced, so an unset one throws NullPointerException.
   */
  public void writeTo(PstVariableByteArray buffer) {
    buffer.write(count);
    nodeBlock.writeTo(buffer);
    childBlock.writeTo(buffer);
    buffer.write(nodeOffset);
    buffer.write(byteCount);
    leftBlock.writeTo(buffer);
    rightBlock.writeTo(buffer);
    buffer.write(flags);
    buffer.write(reserved);
    buffer.write(padding);
  }

  void setNodeOffset(long nodeOffset) {
    this.nodeOffset = nodeOffset;
  }

  void setBlocks(BlockRefPair left, BlockRefPair right) {
    // A null argument keeps the earlier value for that side, so one side can be updated alone.
    if (left != null) {
      leftBlock = left;
    }
    if (right != null) {
      rightBlock = right;
    }
  }

  void setNodeBlocks(BlockOffset nodeBlock, BlockOffset childBlock) {
    this.nodeBlock = nodeBlock;
    this.childBlock = childBlock;
  }
}
