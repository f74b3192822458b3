/*
 * Turns each row of the SubNodeTreeDB select into a NodeIndexEntry holding the node id, the data
 * and subnode block ids and the parent node id.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry;
import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SubNodeTreeIterator extends ResultSetIterator
{
  protected SubNodeTreeIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected NodeIndexEntry readSubNode(ResultSet resultSet) throws SQLException
  {
    // Columns are read by SubNodeTreeDB.COLUMNS ordinal, which matches the JDBC index because the
    // select lists the columns from ordinal 1 in enum order; block ids, including stored zeros,
    // are rebuilt through BlockIdBase.create.
    int nid = resultSet.getInt(SubNodeTreeDB.COLUMNS.NID.ordinal());
    long bidData = resultSet.getLong(SubNodeTreeDB.COLUMNS.BID_DATA.ordinal());
    long bidSub = resultSet.getLong(SubNodeTreeDB.COLUMNS.BID_SUB.ordinal());
    int nidParent = resultSet.getInt(SubNodeTreeDB.COLUMNS.NID_PARENT.ordinal());
    
    return new NodeIndexEntry(new NodeId(nid), BlockIdBase.create(bidData), BlockIdBase.create(bidSub),
      new NodeId(nidParent));
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    return readSubNode(resultSet);
  }
}
