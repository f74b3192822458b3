/*
 * Lists chunk or whole-file data rows checked under a restore-drill job, with their block
 * placement, checksums and drill status, optionally limited to one file. The two arguments select
 * one of four cached statements; only whether the file id is null is used.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class ListRestoreDrillV3DataStatement extends StatementCache
{
   public ListRestoreDrillV3DataStatement()
   {
      super(4);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 2)
      {
         throw new SQLException("[CachedStatement.ListRestoreDrillV3Data.getPreparedStatement] Must have exactly 2 parameters");
      }

      boolean isWholeFileData = (Boolean) objs[0];
      Long fileId = (Long) objs[1];

      int isFileId = (null == fileId) ? 0 : 1;
      // Example: whole-file data with no file id gives idx 2; chunk data for one file gives 1.
      int idx = (isWholeFileData ? 1 : 0) << 1; // bit position start from {b2,b1} this is left most bit, b2 position is whole file
      idx = idx | isFileId;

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

         String sql = "SELECT c.id, b.shared_block, b.backup_by_job, b.block_seq, b.chunk_no, c.offset, c.length, b.dest_id, b.shrink_count, c.checksum_type, c.checksum, c.actual_checksum, c.raw_checksum_type, c.raw_checksum, c.actual_raw_checksum, c.restore_drill_status AS rd_status, c.restore_drill_status_reason FROM blockFile AS b INNER JOIN " +
                      ((isWholeFileData) ? "wholeFileData" : "chunk") +
                      " AS c ON " +
                      "c.block_id = b.id";

         // A chunk reaches its file through fileChunkMap, while whole-file data links by
         // file.data_id, so the map join is added only for chunks.
         if (null != fileId)
         {
            if (!isWholeFileData)
            {
               sql += " LEFT JOIN fileChunkMap m ON m.chunk_id = c.id";
            }

            sql += " INNER JOIN file f ON";

            if (isWholeFileData)
            {
               sql += " f.data_id = c.id";
            }
            else
            {
               sql += " f.id = m.file_id";
            }
         }

         // Placeholders: drill job, status, then the file id when one was given; rd_status is the
         // alias of c.restore_drill_status.
         sql += " WHERE c.restore_drill_job = ? AND rd_status = ?";

         if (null != fileId)
         {
            sql += " AND f.id = ?";
         }

         sql += " ORDER BY c.id";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
