/*
 * Builds an UPDATE that records restore-drill status, reason, job and checksums on a chunk or
 * whole-file data row by id. Two flags choose the table and whether the actual checksum columns
 * are also written, giving four cached statements.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class UpdateChunkRestoreDrillStatusStatement extends StatementCache
{
   public UpdateChunkRestoreDrillStatusStatement()
   {
      super(4);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 2)
      {
         throw new SQLException("[CachedStatement.UpdateChunkRestoreDrillStatus.getPreparedStatement] Must have exactly 2 parameters");
      }

      boolean isWholeFileData = (Boolean) objs[0];
      boolean isNeedActualChecksum = (Boolean) objs[1];

      // Example: the chunk table with actual checksums gives idx 1; whole-file data without them
      // gives 2.
      int idx = (isWholeFileData ? 1 : 0) << 1; // bit position start from {b2,b1} this is left most bit, b2 position is whole file

      idx = idx | (isNeedActualChecksum ? 1 : 0);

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

         // Placeholders in order: status, reason, job, checksum_type, checksum, actual_checksum if
         // needed, raw_checksum_type, raw_checksum, actual_raw_checksum if needed, then id; that
         // is ten values with actual checksums and eight without.
         String sql = "UPDATE " + (isWholeFileData ? "wholeFileData" : "chunk") + " SET restore_drill_status = ?, restore_drill_status_reason = ?, restore_drill_job = ?, checksum_type = ?, checksum = ?" + (isNeedActualChecksum ? ", actual_checksum = ?" : "") + ", raw_checksum_type = ?, raw_checksum = ?" +
                      (isNeedActualChecksum ? ", actual_raw_checksum = ?" : "");

         sql += " WHERE id = ?";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
