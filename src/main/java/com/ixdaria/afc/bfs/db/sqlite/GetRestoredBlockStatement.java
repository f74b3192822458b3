/*
 * Builds, on first call, a query that looks up one block id in the restoredBlock table of the
 * schema named by the single argument, then returns that same pool from slot 0 on every later
 * call.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class GetRestoredBlockStatement extends StatementCache
{
   public GetRestoredBlockStatement()
   {
      super(2);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 1)
      {
         throw new SQLException("[CachedStatement.GetRestoredBlock.getPreparedStatement] Must have exactly 1 parameters");
      }

      int idx = 0;
      String tableSpace = (String) objs[0];

      readLock.lock();
      try
      {
         if (statements[idx] != null)
            return statements[idx];
      }
      finally
      {
         readLock.unlock();
      }

      writeLock.lock();
      try
      {
         if (statements[idx] != null)
            return statements[idx];

         // The prefix names the table as schema.restoredBlock, the SQLite form for a table in an
         // attached database; the one placeholder is the block id, and a row is returned only when
         // that id is present.
         String sql = "SELECT id FROM " + tableSpace + ".restoredBlock WHERE ID=?";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
