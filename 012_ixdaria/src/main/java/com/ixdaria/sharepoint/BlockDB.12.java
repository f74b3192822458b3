package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import lombok.SneakyThrows;

/**
 * Block index store backed by pooled prepared statements; every method acquires a statement from
 * its pool slot and must release it, either directly or by handing it to a returned iterator or
 * result set.
 */
public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {

  private static final boolean rebuildDebug =
      "true"
          .equalsIgnoreCase(
              System.getProperty("afc.db.sqlite.BlockDB.rebuild.debug"));
  public static final boolean fixMissingJobsWhenOpenIndex =
      "true"
          .equalsIgnoreCase(
              System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

  public static Map fileCache = new HashMap();

  static final String INSERT_FILE_SQL =
      "INSERT INTO file ("
          + StringUtil.join((Object[]) BlockDB.FILE_COLUMNS, ",")
          + ") VALUES("
          + placeholders(BlockDB.FILE_COLUMNS.length)
          + ")";
  static final String INFO_VALUE_QUERY =
      "SELECT " + InfoColumn.VALUE + " FROM info WHERE " + InfoColumn.KEY + " = ?";

  private static final String[] INFO_COLUMN_NAMES =
      new String[] {InfoColumn.KEY.toString(), InfoColumn.VALUE.toString()};

  static final String INSERT_INFO_SQL =
      "INSERT INTO info ("
          + StringUtil.join((Object[]) BlockDB.INFO_COLUMN_NAMES, ",")
          + ") VALUES("
          + placeholders(BlockDB.INFO_COLUMN_NAMES.length)
          + ")";
  static final String UPDATE_INFO_SQL =
      "UPDATE info SET " + InfoColumn.VALUE + " = ? WHERE " + InfoColumn.KEY + " = ?";
  static final String DELETE_INFO_SQL = "DELETE FROM info WHERE " + InfoColumn.KEY + " = ?";

  private static final String ORDER_BY_BLOCK_SEQ =
      " ORDER BY " + QualifiedColumn.BLOCK_SEQ + " ASC";
  static final String FILE_BY_JOB_AND_MIGRATE_SQL =
      BlockDB.FILE_SUMMARY_COLUMNS_SQL
          + " WHERE "
          + QualifiedColumn.BACKUP_BY_JOB
          + " = ? AND "
          + QualifiedColumn.IN_MIGRATE_DUMMY_JOB
          + " = ?"
          + BlockDB.ORDER_BY_BLOCK_SEQ;
  static final String FILE_BY_MIGRATE_SQL =
      BlockDB.FILE_SUMMARY_COLUMNS_SQL
          + " WHERE "
          + QualifiedColumn.IN_MIGRATE_DUMMY_JOB
          + " = ?"
          + BlockDB.ORDER_BY_BLOCK_SEQ;

  static final String NON_EMPTY_FILE_COUNT_SQL =
      "SELECT COUNT(*) AS total FROM file WHERE " + QualifiedColumn.FILE_SIZE + " > " + 0;

  public static final String RECYCLE_BIN_LOOKUP_SQL =
      "SELECT "
          + RecycleBinColumn.getJoinedNames()
          + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ?"
          + " AND file_system_object_type = ?";
  public static final String RECYCLE_BIN_EXPIRED_SQL =
      "SELECT "
          + RecycleBinColumn.getJoinedNames()
          + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ?"
          + " ORDER BY parent_path DESC";

  public static final String COUNT_FILES_SQL =
      "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
          + FileSystemObjectType.FILE.ordinal();

  public static final String updateFileTypeSql =
      "UPDATE file SET type = "
          + BackupFile.typeValue("F")
          + " WHERE ext_type IN ('"
          + ExtendedFileType.METADATA.name()
          + "', '"
          + ExtendedFileType.RAW_FILE.name()
          + "', '"
          + ExtendedFileType.HISTORY_FILE.name()
          + "')";
  public static final String insertKeepJobSql =
      "INSERT INTO keepJob ("
          + KeepJobColumn.getJoinedNames()
          + ") VALUES("
          + placeholders(KeepJobColumn.copyValues().length)
          + ")";

  private final AbstractStatementPool[] statements;

  private String rootPath = null;
  private String dbName = null;

  private long lastFlushTime = 0L;

  private final AtomicLong nextId;

  private boolean closed = false;

  static final String initSqlA;
  static final String DB_NAME;

  static final String recycleBinTable;

  static final String SQL_SUFFIX_V2;

  public BackupResultSet listTeamsMessageHostedContents(String sParentPath, String sPointInTimeUPI)
      throws SQLException {
    boolean bRet = false;
    BackupResultSet rsbj;
    // Null or empty means no point in time, which selects the plain listing statement and binds
    // only the parent path.
    boolean useUPI = !"".equals(sPointInTimeUPI) && sPointInTimeUPI != null;
    SqlStatement s;
    if (useUPI) {
      s =
          statements[SqlStatement3.ListTeamsMessageHostedContentsByPointInTime.ordinal()]
              .acquire();
    } else {
      s =
          statements[SqlStatement3.ListTeamsMessageHostedContents.ordinal()].acquire();
    }
    PreparedStatement ps = s.prepare(connection);
    try {
      int i = 1;
      ps.setString(i++, sParentPath);
      if (useUPI) {
        // A non-numeric point-in-time value throws NumberFormatException here, which the catch
        // below does not handle, so the acquired statement is not released on that path.
        long sn = Long.parseLong(sPointInTimeUPI);
        // The point-in-time statement takes the parsed value twice followed by a literal 0; the
        // placeholder order must match the statement text exactly.
        ps.setLong(i++, sn);
        ps.setLong(i++, sn);
        ps.setLong(i++, 0L);
      }
      ResultSet rs = ps.executeQuery();

      // On success the returned result set owns the statement and releases it when it is disposed;
      // the caller must dispose it.
      rsbj = new BackupResultSet(dbName, rs, ps, bRet, s, this);
      return rsbj;
    } catch (SQLException ex) {
      s.release(ps);
      throw ex; // rethrow the SQL Exception
    }
  }

  public List listTeamsMessageAttachments(
      final String sParentPath,
      final String sStateToken,
      final long stateTokenSeq,
      final long pointInTime)
      throws SQLException {

    boolean bRet = false;
    BackupResultSet rsbj;
    // Point-in-time filtering is keyed off the state token, not the pointInTime argument;
    // pointInTime only feeds the range bound below.
    boolean useUPI = !"".equals(sStateToken) && sStateToken != null;
    SqlStatement s;
    if (useUPI) {
      s =
          statements[SqlStatement3.ListTeamsMessageAttachmentsByPointInTime.ordinal()]
              .acquire();
    } else {
      s =
          statements[SqlStatement3.ListTeamsMessageAttachments.ordinal()].acquire();
    }
    PreparedStatement ps = s.prepare(connection);
    // the range bounds are stored as the distance to a fixed upper time value
    final String endRange = Long.toString(32503680000000L - pointInTime);
    // A larger sequence gives a smaller stored distance, so startRange and endRange are reversed
    // relative to time. For example, 32503680000000 - 32503679999000 gives "1000".
    final String startRange = Long.toString(32503680000000L - stateTokenSeq);
    ResultSet rs = null;
    BackupResultSet rsb = null;

    try {
      int i = 1;
      ps.setString(i++, sParentPath);
      if (useUPI) {
        long sn = Long.parseLong(sStateToken);
        ps.setLong(i++, sn);
        ps.setLong(i++, sn);
        ps.setLong(i++, 0L);
      }

      // The bounds are bound as strings, so they compare as text in the query and not as numbers.
      ps.setString(i++, endRange);
      ps.setString(i++, startRange);

      rs = ps.executeQuery();
      rsb = new BackupResultSet(dbName, rs, ps, bRet, s, this);
      final List list = new LinkedList();

      // Save the LastDateModified in Message FileNode
      while (rsb.hasNext()) {
        BackupFile file = rsb.nextFile();
        FileNode fn = new FileNode(file);

        // Reads a column of the current row by the enum ordinal, so the ordinal must line up with
        // the column position the query selects.
        String lastDateModified =
            rs.getString(ValueKeyWithPrefix.MESSAGE_LAST_DATE_MODIFIED.ordinal());

        fn.setLastDateModified(lastDateModified);

        list.add(fn);
      }

      return list;

    } catch (SQLException ex) {
      /* close rs first*/
      try {
        if (rs != null) rs.close();
      } finally {
        // make sure the statement is released even if closing the result set fails
        s.release(ps);
      }

      throw ex; // rethrow the SQL Exception
    } finally {
      // The list is fully built before returning, so the result set is disposed on every path,
      // success included.
      if (rsb != null) rsb.dispose();
    }
  }

  public ArrayList getBackupSetIndexLinks() throws SQLException {

    // get all the backup set IDs
    SqlStatement s =
        statements[SqlStatement3.GetBackupSetIndexLinks.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    ArrayList backupSetIDs = new ArrayList();

    try {
      ResultSet rs = ps.executeQuery();

      try {
        while (rs.next()) {
          // copy the next key into our memory variable
          String id = rs.getString(1);
          // The ROOT entry and empty ids are skipped and never counted as backup set links.
          if (!"ROOT".equals(id) && !"".equals(id)) backupSetIDs.add(id);
        }

      } catch (SQLException e) {
        // errors while reading are ignored
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }

    return backupSetIDs;
  }

  public FileChunkIterator getSubchunksByFileId(int subchunkID, long oid)
      throws SQLException {
    boolean bRet = false;
    ResultSet rs = null;

    SqlStatement s =
        statements[SqlStatement3.GetSubchunksByFileID.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      int index = 1;
      ps.setLong(index++, oid);
      ps.setLong(index++, subchunkID);

      rs = ps.executeQuery();
      // Return the result without name pattern
      return new FileChunkIterator(rs, ps, s, bRet, rootPath, "", true);

    } catch (SQLException ex) {
      try {
        if (rs != null) rs.close();
      } finally {
        s.release(ps);
      }
      throw ex; // rethrow the SQL Exception
    }
  }

  public BackupResultSet getBackupFilesWithChunkByBlock(long chunkid, int subchunkheaderid, int jobid)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetBackupFilesWithChunkByBlock.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;
    ResultSet rs = null;

    try {
      ps.setLong(i++, chunkid);
      ps.setInt(i++, subchunkheaderid);
      ps.setInt(i++, jobid);

      rs = ps.executeQuery();
      return new BackupResultSet(dbName, rs, ps, false, s, this);

    } catch (SQLException e) {
      if (rs != null) {
        rs.close();
      }
      s.release(ps);
      throw e;
    }
  }

  public BackupResultSet getBackupFilesWithSharedBlockByBlock(long chunkID, int jobid)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetBackupFilesWithSharedBlockByBlock.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;
    ResultSet rs = null;

    try {
      ps.setLong(i++, chunkID);
      ps.setInt(i++, jobid);
      // The trailing literal 0 fills the third placeholder of the shared-block statement.
      ps.setInt(i++, 0);

      rs = ps.executeQuery();
      return new BackupResultSet(dbName, rs, ps, false, s, this);

    } catch (SQLException e) {
      if (rs != null) {
        rs.close();
      }
      s.release(ps);
      throw e;
    }
  }

  public BackupResultSet getBackupFilesByBlock(
      long chunkid, int subchunkHeaderId, int jobid)
      throws SQLException {
    // Combines chunk-owned and shared-block matches into one sequence; both result sets stay open
    // until the range list is disposed.
    List l = new ArrayList(2);
    l.add(getBackupFilesWithChunkByBlock(chunkid, subchunkHeaderId, jobid));
    l.add(getBackupFilesWithSharedBlockByBlock(chunkid, jobid));

    return new BackupRangeList(l, dbName);
  }

  public BackupResultSet getBackupFilesWithIfdV3DataById(
      long chunkid,
      boolean orderById,
      boolean includeCurrent,
      boolean includePointInTime)
      throws SQLException {

    // At least one set must be requested, or the query could match nothing.
    if (!includeCurrent && !includePointInTime) {
      throw new IllegalArgumentException(
          "At least one of bIncludeCurrent and bIncludeRetained must be true");
    }

    SqlStatement s =
        statements[SqlStatement3.GetBackupFilesWithIFDv3DataByID.ordinal()]
            .acquire(
                Boolean.valueOf(orderById),
                Boolean.valueOf(includeCurrent),
                Boolean.valueOf(includePointInTime));
    PreparedStatement ps = s.prepare(connection);

    int i = 1;
    ResultSet rs = null;

    try {
      ps.setLong(i++, chunkid);

      rs = ps.executeQuery();
      return new BackupResultSet(dbName, rs, ps, false, s, this);

    } catch (SQLException e) {
      if (rs != null) {
        rs.close();
      }
      s.release(ps);
      throw e;
    }
  }

  @SneakyThrows
  private void createRecycleBinTable() {
    SqlStatement s =
        statements[SqlStatement3.CreateRecycleBinTable.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();

    } finally {
      s.release(ps);
    }
  }

  public synchronized void insertRecycledFile(
      long destId,
      String sParentPath,
      String sName,
      int fileType,
      long modTime,
      long size,
      int deletedByJob)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.InsertRecycledFile.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;
      ps.setLong(i++, destId);
      ps.setString(i++, sParentPath);
      ps.setString(i++, sName);
      ps.setInt(i++, fileType);
      ps.setLong(i++, modTime);
      ps.setLong(i++, size);
      ps.setInt(i++, deletedByJob);

      ps.executeUpdate();
    } finally {
      s.release(ps);
    }

    // Only inserts mark the store modified; the delete below does not.
    markModified();
  }

  public synchronized void deleteRecycledFile(long destId, String sParentPath, String sName, int fileType)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.DeleteRecycledFile.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;
      ps.setLong(i++, destId);
      ps.setString(i++, sParentPath);
      ps.setString(i++, sName);
      ps.setInt(i++, fileType);

      ps.executeUpdate();
    } finally {
      s.release(ps);
    }
  }

  public RecycleRecord getRecycledFile(long destId, String sParentPath, String sName, int fileType)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetRecycledFile.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    RecycleRecord rr = null;

    try {
      int i = 1;
      ps.setLong(i++, destId);
      ps.setString(i++, sParentPath);
      ps.setString(i++, sName);
      ps.setInt(i++, fileType);

      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          rr = RecycleRecord.fromResultSet(rs);
        }
      } finally {
        rs.close();
      }

    } finally {
      s.release(ps);
    }

    return rr;
  }

  public RecycleRecordIterator getAllRecycledFiles() throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetAllRecycledFiles.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    try {
      ResultSet rs = ps.executeQuery();
      return new RecycleRecordIterator(rs, ps, s);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  public RecycleRecordIterator getOutOfRetentionRecycledFiles(long destId, long deleteBeforeDate)
      throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.GetDestinationOutOfRetentionPeriodRecycledFiles.ordinal()]
            .acquire();
    PreparedStatement ps = s.prepare(connection);
    int i = 1;
    try {
      ps.setLong(i++, destId);
      ps.setLong(i++, deleteBeforeDate);
      ResultSet rs = ps.executeQuery();
      return new RecycleRecordIterator(rs, ps, s);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  public long getRecycleBinSize() throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetRecycledBinSize.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    try {
      ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) {
          return rs.getLong(1);
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }

    // Reached only when the aggregate query returns no row.
    throw new SQLException("Failed to get recycle bin size");
  }

  public long getRecycleBinFileCount() throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetRecycledBinFileCount.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    try {
      ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) {
          return rs.getLong(1);
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }

    throw new SQLException("Failed to get recycle bin file count");
  }

  private void recoverRecycleBin(
      final BlockDB bdb, final BackupSession sfo) throws SQLException {
    final String table = "recycleBin";

    long rowCount = 0;
    // Stays at -1 when the count fails, so progress is reported against an unknown total.
    long lastRowCount = -1;
    try {
      // Get the last rows count back when it starts to rebuild
      lastRowCount = getRowCount(table);
    } catch (Throwable t) {
    }
    reportRebuildProgress(table, -1, lastRowCount, sfo, true);

    SqlStatement s =
        statements[SqlStatement3.RebuildRecoverRecycleBin.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ResultSet rs = ps.executeQuery();
      try {
        while (rs.next()) {
          try {
            // destination_id, parent_path, name, file_system_object_type,
            // deleted_by_job, size, time
            bdb.insertRecycleBinRow(rs);

            if (rebuildDebug) {
              sfo.log("Insert recycleBin, destination_id = " + rs.getLong(1) + ", parent_path = " + rs
                      .getString(2) + ", name = " + rs.getString(3) + ", file_system_object_type = " + rs
                      .getInt(4) + ", deleted_by_job = " + rs.getLong(5) + ", size = " + rs.getLong(6) + ", time = " + rs
                      .getLong(7));
            }

            rowCount++;

            // Reports progress every 131072 rows; the mask keeps the check cheap.
            if ((rowCount & 0x1ffffL) == 0) {
              reportRebuildProgress(table, rowCount, lastRowCount, sfo);
            }
          } catch (Throwable t) {
            sfo.log(
                    "[BlockDB.recoverRecycleBin] Fail to insert: destination_id = " + rs
                            .getLong(1) + ", parent_path = " + rs
                            .getString(2) + ", name = " + rs
                            .getString(3) + ", file_system_object_type = " + rs
                            .getInt(4) + ", deleted_by_job = " + rs
                            .getLong(5) + ", size = " + rs
                            .getLong(6) + ", time = " + rs.getLong(7) + " to recycleBin table. Reason = " + t
                            .getMessage());
          }
        }
      } catch (Throwable t) {
        sfo.log(
                "[BlockDB.recoverRecycleBin] Fail to list recycleBin table. Reason = " + t
                        .getMessage());
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
      // The final progress report runs even when listing fails part way through.
      reportRebuildProgress(table, rowCount, lastRowCount, sfo, true);
    }
  }

  private synchronized void insertRecycleBinRow(ResultSet rs) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.RebuildInsertRecycleBin.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      // Keeps the statement copyRow returns so the instance that gets released is the one that was
      // executed.
      ps = RecycleBinColumn.copyRow(ps, rs);

      ps.executeUpdate();
      markModified();
    } finally {
      s.release(ps);
    }
  }

  private synchronized void updateChunkCompleted(
      long chunkid, boolean wholeFileData, boolean completed)
      throws SQLException {
    int statementNumber;
    if (wholeFileData) {
      statementNumber = SqlStatement3.UpdateWholeFileDataCompleted.ordinal();
    } else {
      statementNumber = SqlStatement3.UpdateChunkCompleted.ordinal();
    }
    SqlStatement s = statements[statementNumber].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;

    try {
      // The completed flag is stored as 1 or 0.
      ps.setInt(i++, completed ? 1 : 0);
      ps.setLong(i++, chunkid);
      ps.executeUpdate();
      // Runs only after a successful update, so the callback never sees an update that failed.
      onCompletedUpdate(completed);
    } finally {
      s.release(ps);
    }
  }

  public synchronized void fixV3SharePointFileType() throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.FixV3SharePointFileType.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();
    } finally {
      s.release(ps);
    }

    markModified();
  }

  public long getBackupFileDedupeOriginalSize(String sPathEsc, String sLeaf, long lID, long lJobID)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetBackupFileDedupeOriginalSize.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);
    int i = 1;

    try {
      ps.setString(i++, sPathEsc);
      ps.setString(i++, sLeaf);
      ps.setLong(i++, lID);
      ps.setLong(i++, lJobID);

      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          return rs.getLong(1);
        }
      } finally {
        rs.close();
      }

      // Thrown when no matching row exists; the statement is still released by the finally below.
      throw new SQLException("Cannot get backup file dedupe original size.");
    } finally {
      s.release(ps);
    }
  }

  private BlockFileInfo getChunkByChunkId(
      long chunkid, boolean desc, String rootPath, String blscRoot, boolean isDedup)
      throws SQLException {

    SqlStatement s =
        statements[SqlStatement3.GetChunkByChunkID.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;

    try {
      ps.setLong(i++, chunkid);
      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          return new BlockFileInfo(rs, desc, rootPath, blscRoot, isDedup);
        } else {
          return null;
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }
  }

  private BlockFileInfo getWholeFileDataById(long chunkid) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.GetWholeFileDataByID.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    int i = 1;

    try {
      ps.setLong(i++, chunkid);
      ResultSet rs = ps.executeQuery();

      try {
        if (rs.next()) {
          // Whole-file data is always read in descending mode, marked as dedup, with no block
          // root.
          return new BlockFileInfo(rs, true, rootPath, "", true);
        } else {
          return null;
        }
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }
  }

  @SneakyThrows
  private void createKeepJobTable() {
    SqlStatement s =
        statements[SqlStatement3.CreateKeepJobTable.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();

    } finally {
      s.release(ps);
    }
  }

  public synchronized void setKeepJobs(final Map keepJobs) throws SQLException {
    // Replaces the whole table: existing keep jobs are removed first, so an empty map clears all
    // of them. There is no transaction here, so a failed insert leaves the set partly written.
    deleteKeepJobs();
    for (Map.Entry entry : (Set<Map.Entry>) keepJobs.entrySet()) {
      final long lStart = BackupFile.toJobId((String) entry.getKey());
      final long lEnd = BackupFile.toJobId((String) entry.getValue());
      insertKeepJob(lStart, lEnd);
    }
  }

  public synchronized void insertKeepJob(long start, long end) throws SQLException {
    // Both ids must be positive and end strictly after start; equal ids are rejected.
    if (start <= 0 || end <= 0 || end <= start) {
      throw new IllegalArgumentException(
          "[BlockDB.insertKeepJob] invalid keep job. lStart="
              + start
              + " lEnd="
              + end);
    }

    final SqlStatement s =
        statements[SqlStatement3.InsertKeepJob.ordinal()].acquire();
    final PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;

      ps.setLong(i++, start);
      ps.setLong(i++, end);
      ps.executeUpdate();
    } finally {
      s.release(ps);
    }

    markModified();
  }

  public synchronized void deleteKeepJobs() throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.DeleteKeepJob.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      ps.executeUpdate();

    } finally {
      s.release(ps);
    }
  }

  /**
   * updates the DeletedByJob values of the entries whose job is not in the keepJob table.
   */
  public synchronized void updateDeletedByJobNotInKeepJobs(long newID)
      throws SQLException {
    final SqlStatement s =
        statements[SqlStatement3.UpdateDeletedByJobNotInKeepJobs.ordinal()].acquire();
    final PreparedStatement ps = s.prepare(connection);

    try {
      int i = 1;
      ps.setLong(i++, newID);
      ps.executeUpdate();
    } finally {
      s.release(ps);
    }
  }

  public ResultSetIterator listFileIdsNotInKeepJobs(String sPrefix) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.ListFileIDsNotInKeepJobs.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      final ResultSet rs = ps.executeQuery();
      return new ResultSetIterator(rs, ps, s, sPrefix);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  public ResultSetIterator listDirIdsNotInKeepJobs(String sPrefix) throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.ListDirIDsNotInKeepJobs.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      final ResultSet rs = ps.executeQuery();
      return new ResultSetIterator(rs, ps, s, sPrefix);
    } catch (SQLException ex) {
      s.release(ps);
      throw ex;
    }
  }

  /**
   * checks to see if the deleted job values still need resetting.
   *
   * @return true if the stored reset flag is "false".
   */
  public boolean isDeletedJobResetRequired() {
    String value = getInfoValue(("deleted_job_reset_completed"));
    // Only the exact string "false" requires a reset; a missing key counts as not required.
    boolean v = Boolean.FALSE.toString().equals(value);
    return v;
  }

  public synchronized void setDeletedJobResetCompleted() {
    // Uses update only, so if the key row does not exist nothing is stored.
    updateInfoValue("deleted_job_reset_completed", Boolean.TRUE.toString());
  }

  /**
   * Check if the migration for Dropbox business backup set is completed or not
   *
   * @return true if the database for Dropbox business backup set migration is completed
   */
  public boolean isDropboxBusinessMigrationCompleted() {
    String value = getInfoValue("dropbox_business_migration_completed");
    return Boolean.TRUE.toString().equals(value);
  }

  /** Set the mark to show the migration period is over */
  public synchronized void setDropboxBusinessMigrationCompleted() {
    String key = "dropbox_business_migration_completed";
    String value = getInfoValue(key);

    // A null value means the key row is missing, so it is inserted; otherwise the existing row is
    // updated.
    if (value == null) insertInfoValue(key, Boolean.TRUE.toString());
    else updateInfoValue(key, Boolean.TRUE.toString());
  }

  public long getLatestJobClientVersion() throws SQLException {
    SqlStatement s =
        statements[SqlStatement3.GetLatestJobClientVersion.ordinal()].acquire();
    PreparedStatement ps = s.prepare(connection);

    try {
      final ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) return rs.getLong(1);

        // An empty job table yields 0.
        return 0L;
      } finally {
        rs.close();
      }
    } finally {
      s.release(ps);
    }
  }

  public long getSupportRunDirectAndOpenDirectJob() {
    String value = getInfoValue("support_rundirect_opendirect_job");
    // -1 means the value is unset or could not be parsed.
    long jobID = -1;
    if (value != null) {
      try {
        jobID = Long.parseLong(value);
      } catch (NumberFormatException nfe) {
        System.out.println(
            "[BlockDB.getSupportRunDirectAndOpenDirectJob] "
                + "Failed to parse support_rundirect_opendirect_job. Value="
                + value);
      }
    }

    return jobID;
  }

  public void setSupportRunDirectAndOpenDirectJob(long jobID) {
    final String key = "support_rundirect_opendirect_job";
    if (getInfoValue(key) == null) {
      insertInfoValue(key, String.valueOf(jobID));
    } else {
      updateInfoValue(key, String.valueOf(jobID));
    }
  }

}
