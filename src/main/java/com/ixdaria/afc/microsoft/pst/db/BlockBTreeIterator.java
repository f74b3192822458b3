/*
 * Turns each row of a block B-tree query into a PstBtreeRecord for iteration through the
 * ObjectIterator and ResultSetIterator chain. Both readEntry and readRow delegate to readBlock, so
 * the typed nextEntry path and the plain next path build the same record from the same row.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.pst.ndb.BlockId;
import com.ixdaria.afc.microsoft.pst.ndb.BlockOffset;
import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PstBtreeRecord;
import com.ixdaria.cbs.PstIndexRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BlockBTreeIterator extends ObjectIterator<PstBtreeRecord>
{
  protected BlockBTreeIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected PstBtreeRecord readBlock(ResultSet resultSet) throws SQLException
  {
    // Columns are fetched by BlockBTreeDB.COLUMNS ordinal used as the JDBC index; the BYTE_INDEX
    // long becomes the BlockOffset and the CB short is passed as the record's second argument.
    long bid = resultSet.getLong(BlockBTreeDB.COLUMNS.BID.ordinal());
    long cb = resultSet.getLong(BlockBTreeDB.COLUMNS.BYTE_INDEX.ordinal());
    short offset = resultSet.getShort(BlockBTreeDB.COLUMNS.CB.ordinal());
    
    return new PstBtreeRecord(new BlockRefPair(new BlockId(bid), new BlockOffset(cb)), offset);
  }

  @Override
  protected PstBtreeRecord readEntry(ResultSet resultSet) throws SQLException
  {
    return readBlock(resultSet);
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    return readBlock(resultSet);
  }
}
