/*
 * Lists v2Data blocks checked by a restore drill, either for one file or for all files, with their
 * location, checksum and drill status columns. The single Long argument selects one of two cached
 * statements by whether it is null; its value is never written into the SQL.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class ListRestoreDrillV2DataStatement extends StatementCache
{
   public ListRestoreDrillV2DataStatement()
   {
      super(2);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 1)
      {
         throw new SQLException("[CachedStatement.ListRestoreDrillV2Data.getPreparedStatement] Must have exactly 1 parameters");
      }

      Long fileId = (Long) objs[0];

      int isFileId = (null == fileId) ? 0 : 1;
      int idx = isFileId; // b1 position is file id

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

         // CRC32 type codes and NULLs fill the checksum-type and actual-checksum positions next to
         // checksum and raw_checksum. shared_block is 1 when the owning file's v2_data_id is set.
         String sql = "SELECT d.id, CASE WHEN " + ((null != fileId) ? "f" : "f_shared") + ".v2_data_id IS NOT NULL THEN 1 ELSE 0 END shared_block, d.backup_by_job, d.block_seq, d.chunk_no, d.offset, d.length, d.dest_id, d.shrink_count, " + ChecksumTypes.CRC32.getTypeCode() + ", NULL, d.checksum, " + ChecksumTypes.CRC32.getTypeCode()
                      + ", NULL, d.raw_checksum";

         if (null != fileId)
         {
            sql += ", f.rs_drill_status AS rd_status, f.rs_drill_status_reason";
         }
         else
         {
            // Without a file id, a block can belong to a file directly (f_shared) or through
            // fileV2DataMap (f_chunked); COALESCE prefers the direct owner's status and reason.
            sql += ", COALESCE(f_shared.rs_drill_status, f_chunked.rs_drill_status) AS rd_status, COALESCE(f_shared.rs_drill_status_reason, f_chunked.rs_drill_status_reason)";
         }

         if (null != fileId)
         {
            sql += " FROM file f LEFT JOIN fileV2DataMap m ON m.file_id = f.id INNER JOIN v2Data d ON (d.id = f.v2_data_id OR d.id = m.data_id)";
         }
         else
         {
            sql += " FROM v2Data d LEFT JOIN fileV2DataMap m ON m.data_id = d.id LEFT JOIN file f_shared ON f_shared.v2_data_id = d.id LEFT JOIN file f_chunked ON f_chunked.id = m.file_id";
         }

         // Placeholders: with a file id, the file id, drill job and status; without one, drill job
         // and status. rd_status in the WHERE clause is the result alias, which SQLite accepts.
         if (null != fileId)
         {
            sql += " WHERE f.id = ? AND f.rs_drill_job = ?";
         }
         else
         {
            // The IS NOT NULL test drops v2Data rows that no file references in either way.
            sql += " WHERE (f_shared.id IS NOT NULL OR f_chunked.id IS NOT NULL) AND COALESCE(f_shared.rs_drill_job, f_chunked.rs_drill_job) = ?";
         }

         sql += " AND rd_status = ? ORDER BY d.id";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
