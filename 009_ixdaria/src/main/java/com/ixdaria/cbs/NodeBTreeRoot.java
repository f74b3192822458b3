/*
 * B-tree page built with fixed 0x81 and 0x20, taking no level.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstFile;

public class NodeBTreeRoot extends BTreePage {

  public NodeBTreeRoot(PstFile pstFile) {
    super(pstFile, (byte) 0x81, (byte) 0x20);
  }

}
