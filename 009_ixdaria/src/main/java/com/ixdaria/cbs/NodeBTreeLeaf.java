/*
 * Leveled B-tree page built with 0x81, the caller's level and 0x20.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstFile;

public class NodeBTreeLeaf extends LeveledBTreePage {

  public NodeBTreeLeaf(PstFile pstFile, byte level) {
    super(pstFile, (byte) 0x81, level, (byte) 0x20);
  }

}
