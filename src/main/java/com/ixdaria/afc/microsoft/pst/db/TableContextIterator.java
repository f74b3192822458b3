/*
 * Rebuilds HeapEntry cells from TableContextDB rows, pairing each decoded PropertyEntry with its
 * row index.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.ByteSlice;
import com.ixdaria.cbs.DataEntry;
import com.ixdaria.cbs.HeapEntry;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PropertyEntry;
import com.ixdaria.cbs.SubnodeEntry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TableContextIterator extends ResultSetIterator
{
  protected TableContextIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected HeapEntry readTableRow(ResultSet resultSet) throws SQLException
  {
    // Columns are read by TableContextDB.COLUMNS ordinal, which matches the JDBC index because the
    // select lists columns from ordinal 1 in enum order.
    int rowIndex = resultSet.getInt(TableContextDB.COLUMNS.ROW_ID.ordinal());
    short propertyId = resultSet.getShort(TableContextDB.COLUMNS.PROP_ID.ordinal());
    short propertyType = resultSet.getShort(TableContextDB.COLUMNS.PROP_TYPE.ordinal());
    byte[] value = resultSet.getBytes(TableContextDB.COLUMNS.VALUE.ordinal());
    boolean isNid = resultSet.getBoolean(TableContextDB.COLUMNS.IS_NID.ordinal());
    // The stored short code is turned back into a PropertyType and paired with the id to make the
    // tag.
    PropertyType type = PropertyType.parse(propertyType);
    ShortPropertyTag property = new ShortPropertyTag(propertyId, type);
    
    // A set IS_NID means VALUE holds a node id read as an int at offset 0 into a SubnodeEntry;
    // otherwise the bytes become a DataEntry, so row 3 with plain bytes gives
    // HeapEntry(DataEntry(tag, bytes), 3).
    if (isNid)
    {
      int nid = PstUtils.bufferFactory.readInt(value, 0);
      PropertyEntry entry = new SubnodeEntry(property, new NodeId(nid));
      return new HeapEntry(entry, rowIndex);
    }
    else
    {
      PropertyEntry entry = new DataEntry(property, new ByteSlice(value));
      return new HeapEntry(entry, rowIndex);
    }
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    return readTableRow(resultSet);
  }
}
