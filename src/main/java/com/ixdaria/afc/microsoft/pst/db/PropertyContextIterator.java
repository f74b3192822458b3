/*
 * Rebuilds PropertyEntry objects from rows of a property context query, each holding a property
 * id, a type code, value bytes and a flag saying whether the value holds a node id.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyTag;
import com.ixdaria.afc.microsoft.pst.PstUtils;
import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import com.ixdaria.cbs.ByteSlice;
import com.ixdaria.cbs.DataEntry;
import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PropertyEntry;
import com.ixdaria.cbs.SubnodeEntry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PropertyContextIterator extends ResultSetIterator
{
  protected PropertyContextIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected PropertyEntry readProperty(ResultSet resultSet) throws SQLException
  {
    short propertyId = resultSet.getShort(PropertyContextDB.COLUMNS.PROP_ID.ordinal());
    short propertyType = resultSet.getShort(PropertyContextDB.COLUMNS.PROP_TYPE.ordinal());
    byte[] value = resultSet.getBytes(PropertyContextDB.COLUMNS.VALUE.ordinal());
    boolean isNid = resultSet.getBoolean(PropertyContextDB.COLUMNS.IS_NID.ordinal());
    // The stored short code is turned back into a PropertyType and paired with the id to make the
    // tag used by either kind of entry.
    PropertyType type = PropertyType.parse(propertyType);
    ShortPropertyTag property = new ShortPropertyTag(propertyId, type);
    
    // When IS_NID is set, the int at offset 0 of the value is read with PstUtils.bufferFactory and
    // wrapped in a SubnodeEntry; otherwise the raw bytes become the DataEntry payload.
    if (isNid)
    {
      int nid = PstUtils.bufferFactory.readInt(value, 0);
      return new SubnodeEntry(property, new NodeId(nid));
    }
    else
    {
      return new DataEntry(property, new ByteSlice(value));
    }
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    return readProperty(resultSet);
  }
}
