/*
 * Supplies one PreparedStatementPool for SQL text fixed at construction. It is created on first
 * request, kept in slot 0 of the inherited statements array, and returned on every later call; the
 * call arguments are ignored.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

public class FixedSqlStatement extends StatementCache
{
   private final String sqlText;

   private final boolean generatedKey;

   public FixedSqlStatement(String sqlText)
   {
      this(sqlText, false);
   }

   public FixedSqlStatement(String sqlText, boolean generatedKey)
   {
      super();

      this.sqlText = sqlText;
      this.generatedKey = generatedKey;
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs)
   {
      int idx = 0;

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
         // Checked again under the write lock because another thread may have filled slot 0
         // between the read unlock and this lock; skipping the check would replace a pool already
         // handed out.
         if (statements[idx] != null)
            return statements[idx];

         statements[idx] = new PreparedStatementPool(sqlText, generatedKey);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
