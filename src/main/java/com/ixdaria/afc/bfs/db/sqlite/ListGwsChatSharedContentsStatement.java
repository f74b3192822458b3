/*
 * Builds time-range listings over the directory or file base query from BlockDB, filtered by
 * parent path and optionally by job and sorted by last_modified. The two boolean arguments select
 * one of four cached statements, each built once under the write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class ListGwsChatSharedContentsStatement extends StatementCache
{
   public ListGwsChatSharedContentsStatement()
   {
      super(4);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 2)
      {
         throw new SQLException("[CachedStatement.ListGwsChatSharedContents.getPreparedStatement] Must have exactly 2 parameters");
      }

      boolean isDir = ((Boolean) objs[0]);
      boolean hasJobId = ((Boolean) objs[1]);

      // Example: isDir true and hasJobId false give binary 10, idx 2; a file listing with a job
      // gives 1.
      int idx = 0x00; // bit position start from {b2,b1} this is left most bit
      idx = (idx << 1) | (isDir ? 1 : 0);
      idx = (idx << 1) | (hasJobId ? 1 : 0); // bit position end at {b2,b1}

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

         String sql = null;
         String sqlif = "";
         // This alias prefixes every column added below, so it has to name the table selected by
         // the chosen BlockDB query.
         if (isDir == true)
         {
            sql = BlockDB.dirSelectQuery;
            sqlif = "dir";
         }
         else
         {
            sql = BlockDB.fileSelectQuery;
            sqlif = "file";
         }

         sql += " WHERE dirPath.path = ?";

         // Placeholders: path; with a job, the job id three times (backup_by_job at most the job,
         // backup_in_job equal to or above it); then the earliest and latest last_modified, both
         // inclusive.
         if (hasJobId == true)
         {
            sql += " AND " + sqlif + ".backup_by_job <= ?";

            sql += " AND (" + sqlif + ".backup_in_job > ?";
            sql += " OR " + sqlif + ".backup_in_job = ?)";
         }

         sql += " AND " + sqlif + ".last_modified >= ?";
         sql += " AND " + sqlif + ".last_modified <= ?";

         sql += " ORDER BY " + sqlif + ".last_modified ASC";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
