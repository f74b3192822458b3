/*
 * Builds, on first call, an INSERT of a single block id into restoredBlock in the schema named by
 * the one argument, and returns that same pool from slot 0 on every later call under the inherited
 * read-write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class InsertRestoredBlockStatement extends StatementCache
{
   public InsertRestoredBlockStatement()
   {
      super(2);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 1)
      {
         throw new SQLException("[CachedStatement.InsertRestoredBlock.getPreparedStatement] Must have exactly 1 parameters");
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

         // The schema prefix targets restoredBlock in that database, and the statement has exactly
         // one placeholder, the block id.
         String sql = "INSERT INTO " + tableSpace + ".restoredBlock (id) VALUES(?)";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
