/*
 * Base for a single table kept on a PstDatabase: the constructor cleans the name and creates the
 * table unless the database is temporary, and close forces a commit and then drops the table.
 */
package com.ixdaria.afc.microsoft.pst.db;

import java.sql.SQLException;

public abstract class TableDB
{
  protected PstDatabase database;

  protected final String tableName;

  protected TableDB(PstDatabase database, String tableName) throws SQLException
  {
    this.database = database;
    this.tableName = toSqlName(tableName);

    if (!database.isTemporary())
    {
      // Runs inside this constructor, before subclass field initializers, so createTable
      // implementations may use only database and tableName.
      createTable();
    }
  }

  public void close() throws SQLException
  {
    database.commitIfDue(true);
    dropTable();
  }

  protected String toSqlName(String expression)
  {
    // Strips the listed characters, so "Inbox (2)" becomes "Inbox2"; "+-/" inside the brackets is
    // a range that also removes ',' and '.'.
    return expression.replaceAll("[()+-/*\";=&|#><^'{}% ]", "");
  }

  protected abstract void createTable() throws SQLException;

  protected abstract void dropTable() throws SQLException;
}
