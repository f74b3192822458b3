/*
 * Abstract table base that adds a row count and a typed iterate method returning an ObjectIterator
 * over PstIndexRecord entries; subclasses supply both iterate and dropTable.
 */
package com.ixdaria.afc.microsoft.pst.db;

import com.ixdaria.cbs.PstIndexRecord;

import java.sql.SQLException;

public abstract class CountedTableDB<E extends PstIndexRecord, I extends ObjectIterator<E>>
  extends TableDB
{
  protected long count = 0L;

  protected CountedTableDB(PstDatabase database, String tableName) throws SQLException
  {
    super(database, tableName);
  }

  public abstract I iterate();

  @Override
  protected abstract void dropTable() throws SQLException;

  public long getCount()
  {
    return count;
  }
}
