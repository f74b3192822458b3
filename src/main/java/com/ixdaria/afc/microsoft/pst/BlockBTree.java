/*
 * Records every block written to the file in the block B-tree, with its offset and data length.
 * Extra references to blocks are counted in memory and added to each block's record when the tree
 * is written. Leaf pages hold 20 records.
 */
package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.pst.db.BlockBTreeDB;
import com.ixdaria.afc.microsoft.pst.db.BlockBTreeIterator;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.BlockOffset;
import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;
import com.ixdaria.cbs.BlockItem;
import com.ixdaria.cbs.BlockListPage;
import com.ixdaria.cbs.PstBtreeRecord;
import com.ixdaria.cbs.RecordListPage;
import com.ixdaria.cbs.SizedRecordListPage;

import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

public class BlockBTree
    extends BTree<BlockBTreeDB, PstBtreeRecord, BlockBTreeIterator>
{

  /**
   * Maps a block id to its counted references. Two incrementRefCount calls for one id store 2, and
   * prepareEntry then calls addEntries(2) on that block's record, so counting must happen before
   * writeTree.
   */
  private Map<Long, Integer> map = new TreeMap<Long, Integer>();

  protected BlockBTree( BlockBTreeDB db )
  {
    super( db );
  }

  @Override
  protected int getMaxEntries()
  {
    return 20;
  }

  @Override
  protected BlockListPage createLevelNode( PSTFileBase pst, byte level )
  {
    return level == 0 ? new RecordListPage( pst ) : new SizedRecordListPage( pst, level );
  }

  protected void writeBlock( BlockItem value, long writeOffset )
      throws SQLException
  {
    // PSTFile.writeObject calls this for each BlockItem it writes. The data length is narrowed to
    // a short.
    BlockIdBase ref = value.getBlock();
    addBlockEntry( ref, writeOffset, (short) value.getDataLength() );
  }

  protected void addBlockEntry( BlockIdBase ref, long writeOffset, short blockSize )
      throws SQLException
  {
    BlockOffset offset = new BlockOffset( writeOffset );
    BlockRefPair pair = new BlockRefPair( ref, offset );
    this.db.insert( new PstBtreeRecord( pair, blockSize ) );
  }

  @Override
  protected PstBtreeRecord prepareEntry( PstBtreeRecord entry )
  {
    // A block with no counted references passes through unchanged.
    Long blockId = entry.getBlock().getBlockId().getId();
    Integer count = this.map.get( blockId );
    if ( count != null )
    {
      entry.addEntries( count );
    }
    return entry;
  }

  public void incrementRefCount( Long blockId )
  {
    // The first call for an id stores 1, and each later call adds 1.
    Integer count = this.map.get( blockId );
    if ( count == null )
    {
      count = 1;
    }
    else
    {
      count++;
    }
    this.map.put( blockId, count );
  }

}
