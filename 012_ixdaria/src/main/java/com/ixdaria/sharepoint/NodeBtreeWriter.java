package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * NodeBtreeWriter writes the node B-tree index to the PST file.
 */
public class NodeBtreeWriter extends PstBtreeWriter {
  protected NodeBtreeWriter(final NodeTable table) {
    super(table);
  }

  /**
   * Each B-tree page holds 15 entries.
   */
  @Override
  protected int getEntriesPerPage() {
    return 15;
  }

  @Override
  protected EntryBlock createPage(final HeapContext context, final byte index) {
    return (index == 0) ? new LargeEntryBlock(context) : new BranchEntryBlock(context, index);
  }

  /**
   * Stores a node entry in the node table for later write-out.
   *
   * @param n the snapshot node to store
   * @throws SQLException on database errors
   */
  protected void storeNode(final SnapshotNode n) throws SQLException {
    ((NodeTable) this.tree).insert(new ExtentEntry(n.getNid(), n.getData(), n.getSubnodes(), n.getParent()));
  }
}
