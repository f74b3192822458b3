/*
 * Adds a typed layer over ResultSetIterator: subclasses implement readEntry, readRow routes each
 * row to it, and nextEntry casts what the base next returns to the entry type.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.cbs.PreparedStatementPool;
import com.ixdaria.cbs.PstIndexRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ObjectIterator<E extends PstIndexRecord> extends ResultSetIterator
{
  protected ObjectIterator(ResultSet resultSet, PreparedStatement statement,
    PreparedStatementPool query)
  {
    super(resultSet, statement, query);
  }

  protected abstract E readEntry(ResultSet resultSet) throws SQLException;

  public E nextEntry()
  {
    return (E) super.next();
  }

  /**
   * Routed through nextEntry, which calls super.next, so both methods advance the same cursor and
   * return the same object.
   */
  @Override
  public Object next()
  {
    return nextEntry();
  }

  @Override
  protected Object readRow(ResultSet resultSet) throws SQLException
  {
    return readEntry(resultSet);
  }
}
