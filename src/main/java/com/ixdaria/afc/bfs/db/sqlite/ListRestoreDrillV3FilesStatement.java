/*
 * Builds a single statement, kept in slot 0, that lists files with their permission and dirPath
 * columns and a per-file restore-drill status. The status is merged from the file's whole-file
 * data and from an aggregate over its chunks, and only rows whose merged status equals the last
 * bound value are returned.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.QualifiedColumn;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class ListRestoreDrillV3FilesStatement extends StatementCache
{
   public ListRestoreDrillV3FilesStatement()
   {
      super(1);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      if (objs.length != 0)
      {
         throw new SQLException("[CachedStatement.ListRestoreDrillV3Files.getPreparedStatement] Must have exactly 0 parameters");
      }

      int idx = 0x00; // bit position start from {b1} this is left most bit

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

         String chunkTableAlias = "c_final";
         String sql = "SELECT ";
         // Columns before RESTORE_DRILL_STATUS come from the qualified names, then the three
         // computed columns take the place of the drill status, reason and job columns, then come
         // the columns after RESTORE_DRILL_JOB, so readers keep the QualifiedColumn positions.
         sql += StringUtil.merge(QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.RESTORE_DRILL_STATUS.ordinal() - 1);
         // Whole-file status counts only when its job equals the bound job; otherwise the chunk
         // aggregate is used, and 0 when neither exists.
         sql += ", COALESCE(CASE WHEN d.restore_drill_status IS NOT NULL AND d.restore_drill_job = ? THEN d.restore_drill_status ELSE NULL END, " + chunkTableAlias + ".restore_drill_status, 0) as f_status, COALESCE(d.restore_drill_status_reason, " + chunkTableAlias + ".restore_drill_status_reason) as f_status_reason, COALESCE(d.restore_drill_job, " + chunkTableAlias + ".restore_drill_job) as f_job"; // rearrange order by status, status_reason, job

         if (QualifiedColumn.values().length > QualifiedColumn.RESTORE_DRILL_JOB.ordinal() + 1)
         {
            sql += ", " + StringUtil.merge(QualifiedColumn.values(), ",", QualifiedColumn.RESTORE_DRILL_JOB.ordinal() + 1, QualifiedColumn.values().length - 1);
         }

         sql += ", " + chunkTableAlias + ".chunk_id";
         sql += ", NULL";
         // dest_id is reported only when whole-file data exists; otherwise this column is NULL.
         sql += ", CASE WHEN d.id IS NOT NULL THEN b.dest_id ELSE NULL END";
         sql += " FROM file";
         sql += " LEFT JOIN wholeFileData d ON d.id = file.data_id";
         // This CASE holds one placeholder and appears three times in the subquery, so together
         // with the one above and f_status the statement takes five values: job, job, job, job,
         // status. A chunk from another job counts as 0.
         String aggregatedStatusSubQuery = "CASE WHEN c.restore_drill_job = ? THEN c.restore_drill_status ELSE 0 END";
         // Per file, if any chunk's status reaches UNVERIFIABLE the highest status wins, otherwise
         // the lowest; chunks at or below UNKNOWN are dropped before grouping.
         sql += " LEFT JOIN (SELECT m.file_id AS file_id, m.chunk_id AS chunk_id," + " CASE WHEN max(" + aggregatedStatusSubQuery + ") >= " + IRestoreDrillConstants.Status.UNVERIFIABLE.ordinal() + " THEN max(" + aggregatedStatusSubQuery + ") ELSE min(" + aggregatedStatusSubQuery + ") END AS restore_drill_status," + " c.restore_drill_status_reason AS restore_drill_status_reason, c.restore_drill_job AS restore_drill_job, c.block_id AS block_id" + " FROM fileChunkMap m" + " INNER JOIN chunk c ON c.id = m.chunk_id" + " WHERE restore_drill_status > " +
                  IRestoreDrillConstants.Status.UNKNOWN.ordinal() + " GROUP BY m.file_id) " + chunkTableAlias + " ON " + chunkTableAlias + ".file_id = file.id";
         // The inner join keeps only files whose whole-file data or chunk aggregate points at a
         // blockFile row.
         sql += " INNER JOIN blockFile b ON";
         sql += " (b.id = d.block_id OR b.id = " + chunkTableAlias + ".block_id)";
         sql += " INNER JOIN permission ON file.permission_id = permission.id";
         sql += " INNER JOIN dirPath ON file.parent_id = dirPath.id";
         sql += " WHERE f_status = ?";

         statements[idx] = new PreparedStatementPool(sql);
         return statements[idx];
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
