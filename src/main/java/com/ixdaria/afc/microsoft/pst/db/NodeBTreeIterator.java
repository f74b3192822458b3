/*
 * Reads one NodeBTreeDB result row into a PstNodeRecord. readNode takes the node id, the data and
 * sub-node block ids and the parent node id by column ordinal, and readEntry and readRow both
 * delegate to it, so either path through ObjectIterator builds the same record. The constructor
 * passes the result set, statement and pool on to ObjectIterator.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PstIndexRecord;
import com.ixdaria.cbs.PstNodeRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Turns NodeBTreeDB rows into PstNodeRecord values.
 */
public class NodeBTreeIterator extends ObjectIterator<PstNodeRecord>
{
  protected NodeBTreeIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected PstNodeRecord readNode(ResultSet resultSet) throws SQLException
  {
    // Columns are read by ordinal, so NodeBTreeDB.COLUMNS must keep ID at ordinal 0 and the rest
    // in select order.
    int nid = resultSet.getInt(NodeBTreeDB.COLUMNS.NID.ordinal());
    long bidData = resultSet.getLong(NodeBTreeDB.COLUMNS.BID_DATA.ordinal());
    long bidSub = resultSet.getLong(NodeBTreeDB.COLUMNS.BID_SUB.ordinal());
    int nidParent = resultSet.getInt(NodeBTreeDB.COLUMNS.NID_PARENT.ordinal());
    
    // Both node ids are wrapped as NodeId, while the two raw block ids go through
    // BlockIdBase.create rather than a fixed BlockId type.
    return new PstNodeRecord(new NodeId(nid), BlockIdBase.create(bidData), BlockIdBase.create(bidSub),
      new NodeId(nidParent));
  }

  @Override
  protected PstNodeRecord readEntry(ResultSet resultSet) throws SQLException
  {
    return readNode(resultSet);
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    // This returns the same PstNodeRecord as readEntry, typed only as Object.
    return readNode(resultSet);
  }
}
