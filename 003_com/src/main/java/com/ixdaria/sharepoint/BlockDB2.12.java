package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener {
   /**
    * Both flags are read once when the class loads. Changing the system property later has no
    * effect.
    */
   private static final boolean debugRebuild = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
   public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
   public static Map cache = new HashMap();
   private final StatementPool[] statements;
   private String basePath = null;
   private String basePath2 = null;
   public String autoIndexName = "sqlite_autoindex_dir_1";
   private boolean closed = false;
   private long lastCommitTime = 0L;
   /**
    * The placeholder count is always derived from the column array, so the two cannot drift apart.
    * Binds must still follow the array order.
    */
   static final String dirInsertSql = "INSERT INTO dir (" + StringUtil.join((Object[])BlockDB2.dirColumns, ",") + ") VALUES(" + placeholders(BlockDB2.dirColumns.length) + ")";
   static final String fileInsertSql = "INSERT INTO file (" + StringUtil.join((Object[])BlockDB2.fileColumns, ",") + ") VALUES(" + placeholders(BlockDB2.fileColumns.length) + ")";
   static final String infoSelectValueSql = "SELECT " + KeyPart.VALUE + " FROM info WHERE " + KeyPart.KEY + " = ?";
   private static final String[] infoColumns = new String[]{KeyPart.KEY.toString(), KeyPart.VALUE.toString()};
   static final String selectPermissionSql = "SELECT " + PermissionColumn.columnList() + " FROM permission";
   private static final String[] v2v3MigrateColumns = new String[]{"v3_fileID", "v2_fileID"};
   static final String insertV2v3MigrateColumnsSql = "INSERT INTO v2v3Migrate (" + StringUtil.join((Object[])v2v3MigrateColumns, ",") + ") VALUES(" + placeholders(v2v3MigrateColumns.length) + ")";
   public static final String selectRecycleBinByPathSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
   public static final String selectRecycleBinBeforeSql = "SELECT " + RecycleBinColumn.columnList() + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
   /**
    * The FILE ordinal is embedded as a literal. Reordering ItemKind would change which rows count
    * as files.
    */
   public static final String countRecycleBinFilesSql = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = " + ItemKind.FILE.ordinal();
   static final String fileBackupSql;
   static final String STATIC_TABLE_NAME;
   public static final String selectChunkIdsByBlockSql;
   public static final String SELECT_WHOLE_FILE_FILES_SQL;
   public static final String updateFileTypeSql;
   private final StatementCache flags = new StatementCache();
   private boolean closed2 = false;
   public static final String insertKeepJobSql;

   public DatabaseBackupFileIterator listChannelMessages(String siteID, String pointInTime, int pageSize, int maxFilesCount, long endDate, long startDate) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      // The point-in-time variant takes three more parameters after siteID, so every later index
      // shifts by three. Binding order must match the statement text chosen here.
      PooledStatement pooledStatement = usePointInTime ? this.statements[StatementId.ListChannelMessagesWithSizeLimitByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListChannelMessagesWithSizeLimit.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      // dates are stored as their distance from a fixed far-future time
      String end = Long.toString(32503680000000L - endDate);
      String start = Long.toString(32503680000000L - startDate);

      DatabaseBackupFileIterator fileIterator;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            // The time is bound twice, followed by a literal 0. The count and order must stay in
            // step with the ByPointInTime statement, or every later parameter lands in the wrong
            // slot.
            statement.setLong(idx++, 0L);
         }

         // start is bound before end even though its value is the larger one after the subtraction
         // above.
         statement.setString(idx++, start);
         statement.setString(idx++, end);
         // A zero or negative maxFilesCount is always sent as -1, so callers need not pick one
         // sentinel value.
         statement.setInt(idx++, maxFilesCount > 0 ? maxFilesCount : -1);
         statement.setInt(idx++, pageSize);
         ResultSet resultSet = statement.executeQuery();
         // On success the returned iterator takes over the statement, result set and pooled
         // statement. The caller must dispose it, and this method releases the statement only on
         // failure.
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, true, pooledStatement, this);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public DatabaseBackupFileIterator listChannelReplyMessages(String siteID, String pointInTime, long endDate, long startDate) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      PooledStatement pooledStatement = usePointInTime ? this.statements[StatementId.ListChannelReplyMessagesByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListChannelReplyMessages.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      String end = Long.toString(32503680000000L - endDate);
      String start = Long.toString(32503680000000L - startDate);

      DatabaseBackupFileIterator fileIterator;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            statement.setLong(idx++, 0L);
         }

         statement.setString(idx++, start);
         statement.setString(idx++, end);
         ResultSet resultSet = statement.executeQuery();
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, true, pooledStatement, this);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public DatabaseBackupFileIterator listTeamsMessageHostedContents(String siteID, String pointInTime) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      PooledStatement pooledStatement = usePointInTime ? this.statements[StatementId.ListTeamsMessageHostedContentsByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListTeamsMessageHostedContents.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      DatabaseBackupFileIterator fileIterator;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            statement.setLong(idx++, 0L);
         }

         ResultSet resultSet = statement.executeQuery();
         // Unlike the message listings, this one has no date range, so only siteID and the
         // optional point-in-time values are bound.
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, false, pooledStatement, this);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public List listTeamsMessageAttachments(String siteID, String pointInTime, long endDate, long startDate) throws SQLException {
      boolean usePointInTime = pointInTime != null && !"".equals(pointInTime);
      PooledStatement pooledStatement = usePointInTime ? this.statements[StatementId.ListTeamsMessageAttachmentsByPointInTime.ordinal()].getStatement() : this.statements[StatementId.ListTeamsMessageAttachments.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      String end = Long.toString(32503680000000L - endDate);
      String start = Long.toString(32503680000000L - startDate);
      ResultSet resultSet = null;
      DatabaseBackupFileIterator fileIter = null;

      LinkedList attachments;
      try {
         int idx = 1;
         statement.setString(idx++, siteID);
         if (usePointInTime) {
            long time = Long.parseLong(pointInTime);
            statement.setLong(idx++, time);
            statement.setLong(idx++, time);
            statement.setLong(idx++, 0L);
         }

         statement.setString(idx++, start);
         statement.setString(idx++, end);
         resultSet = statement.executeQuery();
         fileIter = new DatabaseBackupFileIterator(this.basePath2, resultSet, statement, false, pooledStatement, this);
         LinkedList infoList = new LinkedList();

         while(fileIter.hasNext()) {
            BackupFile backupFile = fileIter.takeNext();
            ParticipantNode info = new ParticipantNode(backupFile);
            // This reads the extra column from the raw result set. It relies on the cursor still
            // sitting on the row that takeNext just returned.
            info.setMessageLastDateModified(resultSet.getString(MessageColumn.MESSAGE_LAST_DATE_MODIFIED.ordinal()));
            infoList.add(info);
         }

         // The whole list is built before returning, so the iterator is not needed afterwards. The
         // finally block disposes it on both the success and failure paths.
         attachments = infoList;
      } catch (SQLException e) {
         // On a query or bind failure the result set is closed first, and the statement is
         // released even if that close throws.
         try {
            if (resultSet != null) {
               resultSet.close();
            }
         } finally {
            pooledStatement.release(statement);
         }

         throw e;
      } finally {
         if (fileIter != null) {
            fileIter.dispose();
         }

      }

      return attachments;
   }

   public ArrayList getIndexLinks() throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetBackupSetIndexLinks.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      ArrayList<String> out = new ArrayList();

      try {
         ResultSet resultSet = statement.executeQuery();

         try {
            while(resultSet.next()) {
               String id = resultSet.getString(1);
               // The "ROOT" id and empty ids are never returned, so callers only see real link
               // ids.
               if (!"ROOT".equals(id) && !"".equals(id)) {
                  out.add(id);
               }
            }
         } catch (SQLException ignored) {
         } finally {
            resultSet.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      return out;
   }

   /**
    * Parameters are bound file id first, then part, widened to long.
    */
   public FileChunkIterator getSubchunks(int part, long fileId) throws SQLException {
      ResultSet f = null;
      int i = 1;
      PooledStatement pooledStatement = this.statements[StatementId.GetSubchunksByFileID.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      FileChunkIterator chunkIterator;
      try {
         statement.setLong(i++, fileId);
         statement.setLong(i++, (long)part);
         f = statement.executeQuery();
         chunkIterator = new FileChunkIterator(f, statement, pooledStatement, false, this.basePath, "", true);
      } catch (SQLException e) {
         try {
            if (f != null) {
               f.close();
            }
         } finally {
            pooledStatement.release(statement);
         }

         throw e;
      }

      return chunkIterator;
   }

   /**
    * On success the iterator owns the statement and result set. On failure both are closed or
    * released here before rethrowing.
    */
   public DatabaseBackupFileIterator getBackupFilesWithChunkByBlock(long bkupJobTimeMs, int blockSeq, int blockSubSeq) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetBackupFilesWithChunkByBlock.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;
      ResultSet f = null;

      DatabaseBackupFileIterator fileIterator;
      try {
         statement.setLong(idx++, bkupJobTimeMs);
         statement.setInt(idx++, blockSeq);
         statement.setInt(idx++, blockSubSeq);
         f = statement.executeQuery();
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, f, statement, false, pooledStatement, this);
      } catch (SQLException e) {
         if (f != null) {
            f.close();
         }

         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   public DatabaseBackupFileIterator getBackupFilesWithSharedBlockByBlock(long bkupJobTimeMs, int blockSeq) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetBackupFilesWithSharedBlockByBlock.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;
      ResultSet f = null;

      DatabaseBackupFileIterator fileIterator;
      try {
         statement.setLong(idx++, bkupJobTimeMs);
         statement.setInt(idx++, blockSeq);
         // Shared blocks are looked up with sub-sequence 0, whatever sub-sequence the caller is
         // working on.
         statement.setInt(idx++, 0);
         f = statement.executeQuery();
         fileIterator = new DatabaseBackupFileIterator(this.basePath2, f, statement, false, pooledStatement, this);
      } catch (SQLException e) {
         if (f != null) {
            f.close();
         }

         pooledStatement.release(statement);
         throw e;
      }

      return fileIterator;
   }

   /**
    * This combines two queries over one block: files with chunks in it come first, then files
    * sharing the block. Both iterators are opened right away, so both hold pooled statements until
    * the composite is disposed.
    */
   public DatabaseBackupFileIterator listBackupFilesByBlock(long bkupJobTimeMs, int blockSeq, int blockSubSeq) throws SQLException {
      ArrayList<DatabaseBackupFileIterator> results = new ArrayList(2);
      results.add(this.getBackupFilesWithChunkByBlock(bkupJobTimeMs, blockSeq, blockSubSeq));
      results.add(this.getBackupFilesWithSharedBlockByBlock(bkupJobTimeMs, blockSeq));
      return new CompositeResultSet(results, this.basePath2);
   }

   /**
    * The flags choose a statement variant, and at least one of current or retained must be
    * requested. Otherwise no variant exists and the query would match nothing.
    */
   public DatabaseBackupFileIterator getBackupFilesWithIFDv3DataByID(long dataId, boolean bSort, boolean bIncludeCurrent, boolean bIncludeRetained) throws SQLException {
      if (!bIncludeCurrent && !bIncludeRetained) {
         throw new IllegalArgumentException("At least one of bIncludeCurrent and bIncludeRetained must be true");
      } else {
         PooledStatement pooledStatement = this.statements[StatementId.GetBackupFilesWithIFDv3DataByID.ordinal()].getStatement(bSort, bIncludeCurrent, bIncludeRetained);
         PreparedStatement statement = pooledStatement.prepare(this.connection);
         int idx = 1;
         ResultSet f = null;

         DatabaseBackupFileIterator fileIterator;
         try {
            statement.setLong(idx++, dataId);
            f = statement.executeQuery();
            fileIterator = new DatabaseBackupFileIterator(this.basePath2, f, statement, false, pooledStatement, this);
         } catch (SQLException e) {
            if (f != null) {
               f.close();
            }

            pooledStatement.release(statement);
            throw e;
         }

         return fileIterator;
      }
   }

   /**
    * SneakyThrows lets the SQLException escape without a throws clause. Callers can therefore get
    * a checked exception they did not declare.
    */
   @SneakyThrows
   private void createRecycleBinTable() {
      PooledStatement pooledStatement = this.statements[StatementId.CreateRecycleBinTable.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * The insert is followed by commitIfDue, so several inserts may share one commit depending on
    * the last commit time.
    */
   public synchronized void insertRecycledFile(long destinationId, String parentPath, String name, int fileSystemObjectType, long deletedByJob, long size, int time) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.InsertRecycledFile.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, destinationId);
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setInt(idx++, fileSystemObjectType);
         statement.setLong(idx++, deletedByJob);
         statement.setLong(idx++, size);
         statement.setInt(idx++, time);
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

      this.commitIfDue();
   }

   public synchronized void deleteRecycledFile(long destinationId, String parentPath, String name, int fileSystemObjectType) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.DeleteRecycledFile.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, destinationId);
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setInt(idx++, fileSystemObjectType);
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

   }

   /**
    * This returns null when no row matches the four-part key of destination, parent path, name and
    * object type.
    */
   public RecycledFile getRecycledFile(long destinationId, String parentPath, String name, int fileSystemObjectType) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetRecycledFile.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, destinationId);
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setInt(idx++, fileSystemObjectType);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               RecycledFile recycledFile = RecycledFile.fromResultSet(result);
               return recycledFile;
            }
         } finally {
            result.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      return null;
   }

   /**
    * The returned iterator owns the statement. The statement is released here only when the query
    * itself fails.
    */
   public RecycleBinRecordIterator getAllRecycledFiles() throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetAllRecycledFiles.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      RecycleBinRecordIterator recordIterator;
      try {
         ResultSet result = statement.executeQuery();
         recordIterator = new RecycleBinRecordIterator(result, statement, pooledStatement);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return recordIterator;
   }

   /**
    * The destination id is bound before the earliest time. Rows are selected by both.
    */
   public RecycleBinRecordIterator getExpiredRecycledFiles(long destinationID, long earliestTime) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      RecycleBinRecordIterator recordIterator;
      try {
         int idx = 1;
         statement.setLong(idx++, destinationID);
         statement.setLong(idx++, earliestTime);
         ResultSet result = statement.executeQuery();
         recordIterator = new RecycleBinRecordIterator(result, statement, pooledStatement);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return recordIterator;
   }

   /**
    * A result with no row is treated as an error rather than as size 0.
    */
   public long getRecycledBinSize() throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetRecycledBinSize.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         ResultSet scopeIdentity = statement.executeQuery();

         try {
            if (scopeIdentity.next()) {
               long lResult = scopeIdentity.getLong(1);
               return lResult;
            }
         } finally {
            scopeIdentity.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      throw new SQLException("Failed to get recycle bin size");
   }

   /**
    * As with the size, an empty result throws rather than returning 0.
    */
   public long getRecycledBinFileCount() throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetRecycledBinFileCount.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         ResultSet scopeIdentity = statement.executeQuery();

         try {
            if (scopeIdentity.next()) {
               long lResult = scopeIdentity.getLong(1);
               return lResult;
            }
         } finally {
            scopeIdentity.close();
         }
      } finally {
         pooledStatement.release(statement);
      }

      throw new SQLException("Failed to get recycle bin file count");
   }

   /**
    * This reads every recycle bin row from this database and writes it into src. The connection
    * being rebuilt is the argument, not this instance.
    */
   private void recoverRecycleBin(BlockDB2 src, Logger3 logger) throws SQLException {
      String tabName = "recycleBin";
      long size = -1L;

      // The table size only feeds progress reports, so failing to read it is ignored and -1 is
      // passed on.
      try {
         size = this.getTableSize("recycleBin");
      } catch (Throwable ignored) {
      }

      long cnt = 0L;
      // The first notification is sent with -1 before any row is copied, so listeners can tell
      // that the copy has started.
      this.notifyProgress(tabName, -1L, size, logger, true);
      PooledStatement pooledStatement = this.statements[StatementId.RebuildRecoverRecycleBin.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         ResultSet result = statement.executeQuery();

         try {
            while(result.next()) {
               // A failure on one row is logged and skipped, so one bad row does not stop the rest
               // of the table from being copied.
               try {
                  src.insertRecycleBinRow(result);
                  if (debugRebuild) {
                     logger.log("Insert recycleBin, destination_id = " + result.getLong(1) + ", parent_path = " + result.getString(2) + ", name = " + result.getString(3) + ", file_system_object_type = " + result.getInt(4) + ", deleted_by_job = " + result.getLong(5) + ", size = " + result.getLong(6) + ", time = " + result.getLong(7));
                  }

                  ++cnt;
                  // 131071 is 2^17 - 1, so a throttled progress report is sent once every 131072
                  // rows, for example at rows 131072 and 262144.
                  if ((cnt & 131071L) == 0L) {
                     this.throttledNotify(tabName, cnt, size, logger);
                  }
               } catch (Throwable e) {
                  logger.log("[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + result.getLong(1) + ", parent_path = " + result.getString(2) + ", name = " + result.getString(3) + ", file_system_object_type = " + result.getInt(4) + ", deleted_by_job = " + result.getLong(5) + ", size = " + result.getLong(6) + ", time = " + result.getLong(7) + " to " + tabName + " table. Reason = " + e.getMessage());
               }
            }
         } catch (Throwable e) {
            logger.log("[BlockDB.recoverRecycleBin] Fail to list " + tabName + " table. Reason = " + e.getMessage());
         } finally {
            result.close();
         }
      } finally {
         pooledStatement.release(statement);
         // The final progress report always carries the real copied count, even after an error.
         this.notifyProgress(tabName, cnt, size, logger, true);
      }

   }

   /**
    * This is synchronized on the target database because recoverRecycleBin calls it on src. Each
    * row is committed when a commit is due, so long copies are not held in one transaction.
    */
   private synchronized void insertRecycleBinRow(ResultSet result) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.RebuildInsertRecycleBin.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         // bindInsert returns the statement to execute, and that same reference is released in the
         // finally block.
         statement = RecycleBinColumn.bindInsert(statement, result);
         statement.executeUpdate();
         this.commitIfDue();
      } finally {
         pooledStatement.release(statement);
      }

   }

   public synchronized void updateChunkCompleted(long chunkID, boolean isWholeFile, boolean bCompleted) throws SQLException {
      int statementIdx = isWholeFile ? StatementId.UpdateWholeFileDataCompleted.ordinal() : StatementId.UpdateChunkCompleted.ordinal();
      PooledStatement pooledStatement = this.statements[statementIdx].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setInt(idx++, bCompleted ? 1 : 0);
         statement.setLong(idx++, chunkID);
         statement.executeUpdate();
         // The completed flag is passed on to commitChanges, so marking a chunk complete and
         // clearing it can be committed differently.
         this.commitChanges(bCompleted);
      } finally {
         pooledStatement.release(statement);
      }

   }

   public synchronized void fixV3SharePointFileType() throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.FixV3SharePointFileType.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

      this.commitIfDue();
   }

   /**
    * Parameters are path, name, job time, then last job time. A missing row throws, so callers
    * never get a default size.
    */
   public long getBackupFileDedupeOriginalSize(String parentPath, String name, long bkupJobTime, long lastBkupJobTime) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetBackupFileDedupeOriginalSize.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setString(idx++, parentPath);
         statement.setString(idx++, name);
         statement.setLong(idx++, bkupJobTime);
         statement.setLong(idx++, lastBkupJobTime);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               long size = result.getLong(1);
               return size;
            }
         } finally {
            result.close();
         }

         throw new SQLException("Cannot get backup file dedupe original size.");
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * This returns null when no chunk has the id. The other arguments are passed unchanged into the
    * ChunkBlock built from the row.
    */
   private ChunkBlock getChunkByChunkID(long chunkId, boolean isWholeFile, String datsetBasePath, String backupJobTimeMs, boolean storeBasePathAsStringSize) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetChunkByChunkID.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setLong(idx++, chunkId);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               ChunkBlock chunkBlock = new ChunkBlock(result, isWholeFile, datsetBasePath, backupJobTimeMs, storeBasePathAsStringSize);
               return chunkBlock;
            }
         } finally {
            result.close();
         }

         return null;
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * Whole-file data is always built with this database's base path, an empty job time and the
    * whole-file flag set.
    */
   private ChunkBlock getWholeFileDataByID(long dataId) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.GetWholeFileDataByID.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);
      int idx = 1;

      try {
         statement.setLong(idx++, dataId);
         ResultSet result = statement.executeQuery();

         try {
            if (result.next()) {
               ChunkBlock chunkBlock = new ChunkBlock(result, true, this.basePath, "", true);
               return chunkBlock;
            }
         } finally {
            result.close();
         }

         return null;
      } finally {
         pooledStatement.release(statement);
      }
   }

   @SneakyThrows
   private void createKeepJobTable() {
      PooledStatement pooledStatement = this.statements[StatementId.CreateKeepJobTable.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }
   }

   /**
    * All existing keep jobs are deleted before any new ones are inserted. If one entry fails
    * validation, the earlier entries stay inserted and the rest are skipped. Each key is the start
    * job and each value is the end job.
    */
   public synchronized void replaceKeepJobs(Map keepJobMap) throws SQLException {
      this.deleteKeepJobs();
      Iterator iterator = keepJobMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         long start = BackupFile.parseBackupJob((String)entry.getKey());
         long end = BackupFile.parseBackupJob((String)entry.getValue());
         this.insertKeepJob(start, end);
      }

   }

   public synchronized void insertKeepJob(long start, long end) throws SQLException {
      // Both bounds must be positive and end must be strictly after start. Equal values are
      // rejected, and so is an empty range.
      if (start > 0L && end > 0L && end > start) {
         PooledStatement pooledStatement = this.statements[StatementId.InsertKeepJob.ordinal()].getStatement();
         PreparedStatement statement = pooledStatement.prepare(this.connection);

         try {
            int idx = 1;
            statement.setLong(idx++, start);
            statement.setLong(idx++, end);
            statement.executeUpdate();
         } finally {
            pooledStatement.release(statement);
         }

         this.commitIfDue();
      } else {
         throw new IllegalArgumentException("[BlockDB.insertKeepJob] invalid keep job. lStart=" + start + " lEnd=" + end);
      }
   }

   /**
    * This removes every keep job row and does not commit by itself.
    */
   public synchronized void deleteKeepJobs() throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.DeleteKeepJob.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

   }

   public synchronized void updateDeletedByJobNotInKeepJobs(long deletedByJob) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.UpdateDeletedByJobNotInKeepJobs.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      try {
         int idx = 1;
         statement.setLong(idx++, deletedByJob);
         statement.executeUpdate();
      } finally {
         pooledStatement.release(statement);
      }

   }

   /**
    * The iterator owns the statement on success. dbName is handed to it unchanged.
    */
   public ResultSetIterator listFileIDsNotInKeepJobs(String dbName) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.ListFileIDsNotInKeepJobs.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      ResultSetIterator idIterator;
      try {
         ResultSet resultSet = statement.executeQuery();
         idIterator = new ResultSetIterator(resultSet, statement, pooledStatement, dbName);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return idIterator;
   }

   public ResultSetIterator listDirIDsNotInKeepJobs(String dbName) throws SQLException {
      PooledStatement pooledStatement = this.statements[StatementId.ListDirIDsNotInKeepJobs.ordinal()].getStatement();
      PreparedStatement statement = pooledStatement.prepare(this.connection);

      ResultSetIterator idIterator;
      try {
         ResultSet resultSet = statement.executeQuery();
         idIterator = new ResultSetIterator(resultSet, statement, pooledStatement, dbName);
      } catch (SQLException e) {
         pooledStatement.release(statement);
         throw e;
      }

      return idIterator;
   }

   static {
      // These statements are built once at class load. The file column list comes from
      // buildFileSelectSql, so any change there alters the columns every caller reads.
      selectChunkIdsByBlockSql = buildFileSelectSql(new String[]{"m.chunk_id"}) + " INNER JOIN " + "fileChunkMap" + " m ON m." + "file_id" + " = " + "file" + "." + "id" + " INNER JOIN chunk c ON c.id = m.chunk_id INNER JOIN blockFile blk ON blk.id = c.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
      SELECT_WHOLE_FILE_FILES_SQL = buildFileSelectSql(new String[]{"NULL"}) + " INNER JOIN " + "wholeFileData" + " d ON d." + "id" + " = " + "file" + "." + "data_id" + " INNER JOIN blockFile blk ON blk.id = d.block_id WHERE blk.backup_by_job = ? AND blk.block_seq = ? AND blk.chunk_no = ?";
      // Matching is by enum constant name. Renaming METADATA, RAW_FILE or HISTORY_FILE would stop
      // rows stored under the old names from being matched.
      updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('" + ExtType.METADATA.name() + "', '" + ExtType.RAW_FILE.name() + "', '" + ExtType.HISTORY_FILE.name() + "')";
      // The placeholder count follows the keep job column list, so adding a column needs a
      // matching bind in insertKeepJob.
      insertKeepJobSql = "INSERT INTO " + "keepJob" + " (" + KeepJobColumn.columnList() + ") VALUES(" + placeholders(KeepJobColumn.columns().length) + ")";
   }
}
