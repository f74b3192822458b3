/*
 * Builds and caches the SELECT that fetches file rows with their dirPath, first chunk id and
 * whole-file block id, shaped by twelve positional arguments. Ten boolean choices are packed into
 * a slot index, so each shape of SQL is generated once and reused. When a FilterParams is given,
 * the statement is stored and found by the filter's id through getStatement and putStatement
 * instead. Lookups try under the read lock first and take the write lock, rechecking, only to
 * build a missing statement.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.QualifiedColumn;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class GetFileItemStatement extends LruStatementCache
{
   public GetFileItemStatement()
   {
      super(2048);
   }

   @Override
   public PreparedStatementPool getPreparedStatement(Object... objs) throws SQLException
   {
      // Arguments by position: 0 needPermission, 1 excludeJobItem, 2 exact path, 3 exact job, 4
      // lower bound, 5 upper bound, 6 exact type, 7 by id, 8 index name, 9 job id as Long, 10 use
      // display name, 11 optional FilterParams; the flags and job id are unboxed, so a null in
      // those positions throws.
      if (objs.length != 12)
      {
         throw new SQLException("[CachedStatement.GetItemFile.getPreparedStatement] Must have exactly " + 12 + " parameters");
      }

      boolean byId = (Boolean) objs[7];

      // A lookup by id joins permission and takes the single-item branch, so it forces both of
      // these flags on.
      boolean needPermission = byId || ((Boolean) objs[0]);
      boolean excludeJobItem = byId || ((Boolean) objs[1]);
      boolean isExactPath = (Boolean) objs[2];
      boolean isExactJob = (Boolean) objs[3];
      boolean lowerBound = (Boolean) objs[4];
      boolean upperBound = (Boolean) objs[5];
      boolean isExactType = (Boolean) objs[6];
      String sqlIndex = (String) objs[8];
      long jobId = (Long) objs[9];
      // Job id -1 means no job, and -3 (noLatest) means a job query that adds no job clauses;
      // since -3 is not -1, it also sets hasJobId.
      boolean hasJobId = !byId && jobId != -1;
      boolean noLatest = !byId && -3 == jobId;
      boolean isUsingDisplayName = (Boolean) objs[10];
      FilterParams filter = objs[11] instanceof FilterParams ? (FilterParams) objs[11] : null;

      // Example: by id with every other flag false gives bits 1100000100, idx 772; needPermission
      // is worth 512 and isUsingDisplayName 1, so idx stays within 0..1023. By id and noLatest
      // share the bit worth 4 but differ in the hasJobId bit.
      int idx = 0x00; // bit position start from b10, the left most bit
      idx = (idx << 1) | (needPermission ? 1 : 0);
      idx = (idx << 1) | (excludeJobItem ? 1 : 0);
      idx = (idx << 1) | (isExactPath ? 1 : 0);
      idx = (idx << 1) | (isExactJob ? 1 : 0);
      idx = (idx << 1) | (lowerBound ? 1 : 0);
      idx = (idx << 1) | (upperBound ? 1 : 0);
      idx = (idx << 1) | (isExactType ? 1 : 0);
      idx = (idx << 1) | (byId || noLatest ? 1 : 0);
      idx = (idx << 1) | (hasJobId ? 1 : 0);
      idx = (idx << 1) | (isUsingDisplayName ? 1 : 0); // bit position end at b1

      readLock.lock();
      try
      {
         // A filtered statement is found by the filter id alone, not by idx.
         if (null != filter)
         {
            PreparedStatementPool ret = getStatement(filter.getFilterId());
            if (ret != null)
               return ret;
         }
         else if (statements[idx] != null)
            return statements[idx];
      }
      finally
      {
         readLock.unlock();
      }

      writeLock.lock();
      try
      {
         // Rechecked under the write lock since another thread may have built the same statement
         // after the read lock was released.
         if (null != filter)
         {
            PreparedStatementPool ret = getStatement(filter.getFilterId());
            if (ret != null)
               return ret;
         }
         else if (statements[idx] != null)
            return statements[idx];

         String sql = "SELECT ";

         // With needPermission the QualifiedColumn list is selected and permission is
         // inner-joined, so a file without a matching permission row yields no result; otherwise
         // FILE_NO_PERMISSION_COLUMNS is used and permission is not joined.
         if (needPermission)
         {
            QualifiedColumn allColumn[] = QualifiedColumn.values();
            sql += StringUtil.merge(allColumn, ",", 1, allColumn.length - 1);
            sql += ", fileChunkMap.chunk_id";
            sql += ", wholeFileData.block_id";
            sql += " FROM file";

            // the index hint is left out when index hints are switched off or the lookup is by id
            if (!BackupDBConstant.indexedByDisabled && !byId && null != sqlIndex)
            {
               sql += " INDEXED BY " + sqlIndex;
            }

            sql += " INNER JOIN permission ON file.permission_id = permission.id";
            sql += " INNER JOIN dirPath ON file.parent_id = dirPath.id";
         }
         else
         {
            BackupDBConstant.FILE_NO_PERMISSION_COLUMNS nPColumn[] = BackupDBConstant.FILE_NO_PERMISSION_COLUMNS.values();
            sql += StringUtil.merge(nPColumn, ",", 1, nPColumn.length - 1);
            sql += ", fileChunkMap.chunk_id";
            sql += ", wholeFileData.block_id";
            sql += " FROM file";

            if (!BackupDBConstant.indexedByDisabled && !byId && null != sqlIndex)
            {
               sql += " INDEXED BY " + sqlIndex;
            }

            sql += " INNER JOIN dirPath ON file.parent_id = dirPath.id";
         }

         sql += " LEFT JOIN wholeFileData ON file.data_id = wholeFileData.id";

         // Restricting the join to chunk 0, sub-chunk 0 takes the first chunk entry, so a chunked
         // file is not joined once for every chunk.
         sql += " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";

         // Placeholders here: by id, only the file id; with no job id, backup_in_job, path, name,
         // backup_by_job, type; with a job id other than -3, path, name, the job id three times,
         // type; with -3, path, name, type. Any filter clause follows, and no ORDER BY is added.
         if (excludeJobItem)
         // only single job item, directory
         {
            if (byId)
            {
               sql += " WHERE file.id = ?";
            }
            else
            {
               if (!hasJobId)
               {
                  sql += " WHERE backup_in_job";

                  if (lowerBound)
                  {
                     sql += " >= ?";
                  }
                  else
                  {
                     sql += "= ?";
                  }

                  sql += " AND dirPath.path = ?";
               }
               else
               {
                  sql += " WHERE dirPath.path = ?";
               }

               sql += " AND file.name = ?";

               if (hasJobId)
               {
                  if (noLatest)
                  {
                     // do nothing
                  }
                  else
                  {
                     sql += " AND (file.backup_in_job = ?";
                     sql += " OR file.backup_in_job > ?)";
                     sql += " AND file.backup_by_job <= ?";
                  }
               }
               else
               {
                  sql += " AND file.backup_by_job = ?";
               }

               sql += " AND file.type = ?";
            }

            if (null != filter)
            {
               sql += filter.buildWhereClause(null, true);
            }
         }
         else
         {
            // Placeholders follow the written order: backup_in_job unless a job id is given, path,
            // name (one value, or two for a range), the job values (three for a job id, none for
            // -3, otherwise one or two), type (one or two), then any filter clause.
            if (!hasJobId)
            {
               sql += " WHERE backup_in_job";

               if (lowerBound)
               {
                  sql += " >= ?";
               }
               else
               {
                  sql += "= ?";
               }

               sql += " AND dirPath.path = ?";
            }
            else
            {
               sql += " WHERE dirPath.path = ?";
            }

            if (isExactPath)
            {
               sql += " AND file.name = ?";
            }
            else
            {
               // upperBound is shared, so it makes the name, job and type ranges inclusive at the
               // top together.
               sql += " AND file.name >= ?";
               sql += " AND file.name <";

               if (upperBound)
               {
                  sql += "= ?";
               }
               else
               {
                  sql += " ?";
               }
            }

            // A job id keeps rows with backup_by_job at or before the job and backup_in_job equal
            // to or after it; -3 adds no job condition.
            if (hasJobId)
            {
               if (noLatest)
               {
                  // do nothing
               }
               else
               {
                  sql += " AND (file.backup_in_job = ?";
                  sql += " OR file.backup_in_job > ?)";
                  sql += " AND file.backup_by_job <= ?";
               }
            }
            else
            {
               if (isExactJob)
               {
                  sql += " AND file.backup_by_job = ?";
               }
               else
               {
                  sql += " AND file.backup_by_job >= ?";
                  sql += " AND  file.backup_by_job <";

                  if (upperBound)
                  {
                     sql += "= ?";
                  }
                  else
                  {
                     sql += " ?";
                  }
               }
            }

            if (isExactType)
            {
               sql += " AND file.type = ?";
            }
            else
            {
               sql += " AND file.type >= ?";
               sql += " AND file.type <";

               if (upperBound)
               {
                  sql += "= ?";
               }
               else
               {
                  sql += " ?";
               }
            }

            if (null != filter)
            {
               sql += filter.buildWhereClause(null, true);
            }

            sql += " ORDER BY ";

            // With an exact path the WHERE clause fixes path and name, so they are left out of the
            // ordering; rows then sort by backup_in_job ascending and newest backup_by_job first.
            if (hasJobId)
            {
               if (!isExactPath)
               {
                  sql += "dirPath.path ASC";
                  sql += ", ";
                  sql += "file." + (isUsingDisplayName ? "display_name" : "name") + " ASC";
                  sql += ", ";
               }

               sql += "file.backup_in_job ASC";
               sql += ", ";
               sql += "file.backup_by_job DESC";
            }
            else
            {
               sql += "file.backup_in_job ASC, " + "file." + (isUsingDisplayName ? "display_name" : "name") + " ASC, " + "backup_by_job DESC, " + "file.type ASC";
            }
         }

         // Built once per idx or filter id; later calls with the same key return this same pool.
         PreparedStatementPool ps = new PreparedStatementPool(sql);
         if (null != filter)
         {
            putStatement(filter.getFilterId(), ps);
            return ps;
         }
         else
         {
            statements[idx] = ps;
            return statements[idx];
         }
      }
      finally
      {
         writeLock.unlock();
      }
   }
}
