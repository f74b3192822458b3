/*
 * Stores each node index entry's node id, block id, sub-block id and parent id as a record in the
 * shared database. BTree later writes these records using leaf pages of 15 records, a PstNodeBlock
 * at level 0 and a PstTypedBlock above it.
 */
package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.pst.db.NodeBTreeDB;
import com.ixdaria.afc.microsoft.pst.db.NodeBTreeIterator;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.BlockListPage;
import com.ixdaria.cbs.PstNodeBlock;
import com.ixdaria.cbs.PstNodeRecord;
import com.ixdaria.cbs.PstTypedBlock;

public class NodeBTree
    extends BTree<NodeBTreeDB, PstNodeRecord, NodeBTreeIterator>
{

  protected NodeBTree( NodeBTreeDB db )
  {
    super( db );
  }

  @Override
  protected int getMaxEntries()
  {
    return 15;
  }

  @Override
  protected BlockListPage createLevelNode( PSTFileBase pst, byte level )
  {
    return level == 0 ? new PstNodeBlock( pst ) : new PstTypedBlock( pst, level );
  }

  protected void addEntry( NodeIndexEntry entry )
  {
    db.insert( new PstNodeRecord( entry.getNodeId(),
                                  entry.getBlockId(),
                                  entry.getSubBlockId(),
                                  entry.getParentNid() ) );
  }

}
