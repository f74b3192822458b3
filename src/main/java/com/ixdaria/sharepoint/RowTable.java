/*
 * Binds a row class to its predefined insert, update, delete and select queries and forwards each
 * operation to the matching query with a caller-supplied Connection. Updates pass both a where-row
 * and a set-row, while deletes and single selects pass only the where-row. query returns a
 * RowIterator2 that the caller must close.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Table holding the predefined queries for a row class
 */
public class RowTable
implements SqliteSettings
{

   /**
    * Used to create a row instance for each result row.
    */
   protected Class rowClass;

   // Pre-compiled queries
   protected PredefinedSql insertQuery;
   /**
    * Updates go through executeUpdateBoth, with one row for matching and one for the new values.
    */
   protected PredefinedSql updateQuery;
   protected PredefinedSql deleteQuery;

   // Select queries
   protected PredefinedSqlUpdate[] selectQueries;

   /**
    * The constructor sets none of the fields, so the queries and the row class must be assigned
    * before the table is used.
    */
   public RowTable()
   {
   }

   public Class getRowClass()
   {
      return rowClass;
   }

   public int insert(Connection con, RecordRow row)
   {
      return this.insertQuery.executeUpdate(con, row);
   }

   public int update(Connection con, RecordRow whereRow,
            RecordRow setRow)
   {
      return runUpdate(con, this.updateQuery, whereRow, setRow);
   }

   public int runUpdate(Connection con, PredefinedSql q, RecordRow whereRow,
            RecordRow setRow)
   {
      return q.executeUpdateBoth(con, whereRow, setRow);
   }

   public int delete(Connection con, RecordRow row)
   {
      return runDelete(con, this.deleteQuery, row);
   }

   public int runDelete(Connection con, PredefinedSql q, RecordRow whereRow)
   {
      return q.executeUpdate(con, whereRow);
   }

   public RecordRow selectByIndex(Connection con, int index, RecordRow whereRow)
   throws SQLException
   {
      // index selects one of selectQueries; a value outside the array throws
      // ArrayIndexOutOfBoundsException.
      return selectOne(con, this.selectQueries[index], whereRow);
   }

   public RecordRow selectOne(Connection con, PredefinedSql q,
            RecordRow whereRow)
   throws SQLException
   {
      return q.queryOne(con, whereRow);
   }

   public RowIterator2 query(Connection con, PredefinedSqlUpdate q,
            RecordRow whereRow)
   throws SQLException
   {
      // null is passed as the first argument, so no connection pool is handed to the iterator.
      return q.queryIterator(null, con, whereRow);
   }
}
