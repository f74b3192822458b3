package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileStore;
import com.ixdaria.afc.bfs.HashedDirPath;
import com.ixdaria.afc.bfs.openbfs.BackupLink;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BlockDB extends SqliteDatabase implements BackupFileStore, BackupDBConstant {
  /**
   * This is true only when the system property equals "true", ignoring case; any other value or an
   * absent property gives false.
   */
  public static final boolean fixMissingJobsWhenOpenIndex =
      "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
  public static Map<String, String> settings = new HashMap<String, String>();

  private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

  /**
   * One placeholder per recycle-bin column, in the same order as the merged column names.
   */
  static final String insertRecycleBinSql =
      "INSERT INTO recycleBin ("
          + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
          + ") VALUES("
          + buildPlaceholders(RECYCLE_BIN_COLUMNS_ORDER_IN_DB.values().length)
          + ")";

  public static final String selectAllRecycleBinSql =
      "SELECT "
          + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
          + " FROM recycleBin";

  /**
   * Descending parent_path puts any path that extends another, such as "/a/b", before its prefix
   * "/a".
   */
  public static final String SELECT_RECYCLE_BIN_BY_DELETE_TIME_SQL =
      "SELECT "
          + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames()
          + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY"
          + " parent_path DESC";

  /**
   * LIMIT 1 returns at most one id even if several rows match all five keys.
   */
  static final String findFileIdSql =
      "SELECT "
          + FILE_COLUMNS.ID
          + " FROM file WHERE file.parent_id = ? AND file.name = ? AND file.backup_in_job = ? AND"
          + " file.backup_by_job = ? AND file.type = ? LIMIT 1";

  private final StatementTemplate[] statements; // SQL statement lookup table
  /**
   * Keyed by permission string; at most 100 entries are kept.
   */
  private Cache2<String, Integer> permissionIdCache = new BoundedCache<>(100);
  private String backupSetType = null;

  private static final String cachedSql;

  public String getAdvRetRunRecord(String destination_id) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.GetAdvRetRunRecord.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setString(++idx, destination_id);

      // Only errors while reading the result are turned into null; a failing query still throws. A
      // null result makes saveAdvRetRunRecord insert rather than update.
      ResultSet rs = ps.executeQuery();
      try {
        if (rs.next()) return rs.getString("run_record");
        else return null;
      } catch (Exception e) {
        return null;
      } finally {
        rs.close();
      }
    } finally {
      pool.release(ps);
    }
  }

  /**
   * Synchronized so that the existence check and the following insert or update cannot interleave
   * with another save on this instance. Otherwise two callers could both see no record and both
   * insert.
   */
  public synchronized void saveAdvRetRunRecord(String destination_id, String rec)
      throws SQLException {
    if (getAdvRetRunRecord(destination_id) == null) // do insert
    insertAdvRetRunRecord(destination_id, rec);
    else // do update
    updateAdvRetRunRecord(destination_id, rec);
  }

  private synchronized void insertAdvRetRunRecord(String destination_id, String rec)
      throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.InsertAdvRetRunRecord.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setString(++idx, destination_id);
      ps.setString(++idx, rec);
      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  private void updateAdvRetRunRecord(String destination_id, String rec) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateAdvRetRunRecord.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      // The UPDATE binds the record first and the destination id second, the reverse of the
      // insert.
      ps.setString(++idx, rec);
      ps.setString(++idx, destination_id);
      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  public void updateEntry(BackupFile file) throws SQLException {
    if (BackupFile.isDir(file.getTypeCode())) updateDirAttributes(file, true);
    else updateFileAttributes(file, true);
  }

  public void updateEntryWithSource(BackupFile source, BackupFile target) throws SQLException {
    if (BackupFile.isDir(source.getTypeCode())) updateDir(source, target, true);
    else updateFile(source, target, true);
  }

  /**
   * Directories and files live behind different statements; listeners are notified once after
   * either update.
   */
  public void refreshChangeTime(BackupFile file) throws SQLException {
    if (BackupFile.isDir(file.getTypeCode())) updateDirChangeTime(file);
    else updateFileChangeTime(file);
    notifyChanged();
  }

  private void updateDirChangeTime(BackupFile file) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateDirChangeTime.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, file.getChangeTime());
      ps.setLong(++idx, file.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  private void updateFileChangeTime(BackupFile file) throws SQLException {
    int idx = 0;

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateFileChangeTime.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, file.getChangeTime());
      ps.setLong(++idx, file.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  public void updateRestoreDrillStatus(BackupFile file) throws SQLException {
    int idx = 0;
    Long v2DataId = null;
    if (file instanceof BackupFile.RestoreDrill) {
      v2DataId = ((BackupFile.RestoreDrill) file).getV2DataID();
    }

    // A RestoreDrill entry with a v2 data ID uses the statement variant with one extra
    // placeholder. That id is bound just before the file ID, which always comes last as the row
    // key.
    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateFileRestoreDrillStatus.ordinal()]
            .getPool(v2DataId != null);
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setInt(++idx, file.getRestoreDrillStatus().ordinal());
      ps.setInt(++idx, file.getRestoreDrillStatusReason().ordinal());
      ps.setLong(++idx, file.getRestoreDrillJob());
      ps.setLong(++idx, file.getChecksum());
      if (v2DataId != null) {
        ps.setLong(++idx, v2DataId);
      }
      ps.setLong(++idx, file.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  // Points the record of tempMovedDir to the parent directory, backup job, canonical path, name
  // and exist-after value of source.
  public void updateMovedDir(BackupFile tempMovedDir, BackupFile source) throws SQLException {
    int idx = 0;

    // get parentDirId of the source
    Integer parentDirId = getParentDirId(source.getFullPath());

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateMovedDir.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, parentDirId);
      ps.setLong(++idx, source.getLongInBackupJob());
      ps.setString(++idx, source.getCanonicalPath());
      ps.setString(++idx, source.getName());
      ps.setString(++idx, source.getExistAfter());
      ps.setLong(++idx, tempMovedDir.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  // Points the record of tempMovedFile to the parent directory, backup job, canonical path, name
  // and exist-after value of source.
  public void updateMovedFile(BackupFile tempMovedFile, BackupFile source) throws SQLException {
    int idx = 0;

    // get parentDirId of the source
    Integer parentDirId = getParentDirId(source.getFullPath());

    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateMovedFile.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {
      ps.setLong(++idx, parentDirId);
      ps.setLong(++idx, source.getLongInBackupJob());
      ps.setString(++idx, source.getCanonicalPath());
      ps.setString(++idx, source.getName());
      ps.setString(++idx, source.getExistAfter());
      ps.setLong(++idx, tempMovedFile.getFileID());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
  }

  public void updateDir(BackupFile f, BackupFile original, boolean resolvePermission)
      throws SQLException {
    // Same permission resolution as updateFile. The resulting id goes into the row, and -1 aborts
    // the update.
    Integer permId = Integer.valueOf(-1);
    if (resolvePermission) {
      String stringPerm = "";
      if (isSupported()) {
        stringPerm = original.getFilePermission();
      }
      permId = permissionIdCache.get(stringPerm);
      if (permId == null) {
        permId = findPermissionId(stringPerm);
        if (permId == -1) {
          permId = insertPermission(stringPerm);
        }
        permissionIdCache.put(stringPerm, permId);
      }
    } else {
      // use the permission id of the file
      permId = f.getPermissionID();
    }

    if (permId == -1)
      throw new SQLException(
          "[BlockDB.updateDir] Permission \"" + f.getFullPath() + "\" cannot be found");

    int idx = 0;

    String encodeTarget = original.getTarget();
    if (original.isLinkFile() || original.isLinkChecksumFile()) {
      try {
        encodeTarget = BackupLink.toSafeCsv(encodeTarget);
      } catch (Throwable t) {
        ;
      }
    }

    HashedDirPath v6DataNotInHashedDir = original.getV6DataNotInHashedDir();

    // Values come from original, while the row is matched on f's in-job, parent id, name and
    // backup job. These are the last four parameters, in that order.
    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateDir.ordinal()].getPool();
    PreparedStatement ps = pool.prepare(connection);
    try {

      ps.setShort(++idx, original.getVersion());
      ps.setLong(++idx, original.getLongInBackupJob());
      ps.setByte(++idx, original.getTypeCode());
      ps.setLong(++idx, original.getLongLastModified());
      ps.setBoolean(++idx, original.isCompleted());
      ps.setString(++idx, original.getClientVersion());
      ps.setString(++idx, original.getHashedName());
      ps.setInt(++idx, permId.intValue());
      ps.setString(++idx, original.getExtType());
      ps.setLong(++idx, original.getLastBFSFileCheck());
      ps.setLong(++idx, original.getLastIntegrityCheck());
      ps.setLong(++idx, original.getBackupStartTime());
      ps.setString(++idx, original.getHashedPath());
      ps.setBoolean(++idx, original.getCdp());
      ps.setLong(++idx, original.getLastCrcCheck());
      ps.setBoolean(++idx, original.isLogicallyDeleted());
      ps.setString(++idx, encodeTarget);
      ps.setString(++idx, original.getReverseLink());
      ps.setString(++idx, original.getExistAfter());
      ps.setByte(++idx, original.getFileSystemObjectType());
      ps.setString(++idx, original.getFileSystemObjectTargetPath());
      ps.setString(++idx, original.getFileSystemObjectTargetCanonicalPath());
      ps.setByte(++idx, original.getFileSystemObjectTargetType());
      ps.setString(++idx, original.getCanonicalPath());
      ps.setLong(++idx, original.getLongNextByJob());
      ps.setString(++idx, original.getDisplayName());
      ps.setString(++idx, original.getQuotaInfo());
      ps.setBoolean(++idx, original.isV6Migrated());
      ps.setBoolean(++idx, original.isV6DataInV7Format());
      // A null v6DataNotInHashedDir is stored as empty path and hashed-path strings.
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
      ps.setBoolean(++idx, original.isInMigrateDummyJob());
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getHashedPath());
      ps.setLong(++idx, original.getLongLatestBackupJob());
      ps.setString(++idx, original.getIndexLink()); // index link
      ps.setString(++idx, isSupported() ? "" : original.getFilePermission()); // permission string
      ps.setString(++idx, original.getSiteID());
      ps.setString(++idx, original.getListID());
      ps.setString(++idx, original.getItemID());
      ps.setString(++idx, original.getChangeToken());
      ps.setLong(++idx, original.getChangeTime());

      ps.setLong(++idx, f.getLongInBackupJob());
      int indexParentDirID = f.getIndexParentDirID();
      if (indexParentDirID == -1) {
        indexParentDirID = getParentDirId(f.getFullPath());
      }
      ps.setInt(++idx, indexParentDirID);
      ps.setString(++idx, f.getName());
      ps.setLong(++idx, f.getLongBackupJob());

      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }

  public void updateFile(BackupFile f, BackupFile original, boolean resolvePermission)
      throws SQLException {
    String fileName = baseName(f.getFullPath());
    // -1 means the index parent id is not known yet, so it is looked up from the full path.
    Integer parentDirId = f.getIndexParentDirID();
    if (parentDirId == -1) {
      parentDirId = getParentDirId(f.getFullPath());
    }

    // The permission id is resolved through a 100-entry cache, then the permission table, and is
    // inserted into the table when absent. When isSupported() is false, every file shares the id
    // for the empty string and the raw permission text goes into the permission string column
    // instead.
    Integer permId = Integer.valueOf(-1);
    if (resolvePermission) {
      String stringPerm = "";
      if (isSupported()) {
        stringPerm = original.getFilePermission();
      }
      permId = permissionIdCache.get(stringPerm);
      if (permId == null) {
        permId = findPermissionId(stringPerm);
        if (permId == -1) {
          permId = insertPermission(stringPerm);
        }
        permissionIdCache.put(stringPerm, permId);
      }
    } else {
      // use the permission id of the file
      permId = f.getPermissionID();
    }

    // -1 means no permission id. This is reachable when resolvePermission is false and f carries
    // no id, so the update is refused.
    if (permId == -1)
      throw new SQLException(
          "[BlockDB.updateFile] Permission of \"" + f.getFullPath() + "\" cannot be found");
    int idx = 0;

    String encodeTarget = original.getTarget();
    // If CSV encoding of a link target throws, the unencoded target is stored instead.
    if (original.isLinkFile() || original.isLinkChecksumFile()) {
      try {
        encodeTarget = BackupLink.toSafeCsv(encodeTarget);
      } catch (Throwable t) {
        ;
      }
    }

    List chunks = original.getChunks();
    byte[] chunkInfo = BackupFile.writeChunkInfo(chunks);

    List infos = original.getBackupBlockInfos();
    // Each block info takes 5 bytes in blockData, written back to back, with the offset returned
    // by each write feeding the next. For example, 3 infos give a 15-byte array. An empty list
    // gives a zero-length array, and the count bound a few parameters later is then 0.
    byte[] blockData = new byte[infos.size() * 5];
    if (infos.size() > 0) {
      int len = 0;
      for (Iterator i = infos.iterator(); i.hasNext(); ) {
        BackupBlockInfo info = (BackupBlockInfo) i.next();
        len = ByteUtil.write(info.getBlockSeq(), blockData, len);
        len = ByteUtil.write(info.getBlockFlag(), blockData, len);
      }
    }

    HashedDirPath v6DataNotInHashedDir = original.getV6DataNotInHashedDir();

    String preview = original.getPreview();
    boolean previewAvailable = (preview != null && !preview.isEmpty());
    String siteID = original.getSiteID();
    // siteIDAvailable is false only for a "Google Workspace" backup set whose site ID is null or
    // empty. In that case site_id is left out of the update rather than overwritten with an empty
    // value.
    boolean siteIDAvailable = ((!"Google Workspace".equals(backupSetType)) || (siteID != null && !siteID.isEmpty()));

    // The pool variant must match the optional setString calls further down. The preview parameter
    // exists only when previewAvailable is true, and site_id only when siteIDAvailable is true.
    // Otherwise the placeholder positions shift.
    PreparedStatementPool pool =
        statements[BlockDB.SQLStatement.UpdateFile.ordinal()]
            .getPool(previewAvailable, siteIDAvailable);
    PreparedStatement ps = pool.prepare(connection);
    // Parameters are bound by position, so this order must follow the UpdateFile template exactly.
    // The last five values (parent id, name, in-job, backup job, type) identify the row and come
    // from f; everything before them comes from original.
    try {
      ps.setShort(++idx, original.getVersion());
      ps.setLong(++idx, original.getLongInBackupJob());
      ps.setLong(++idx, original.getLongLastModified());
      ps.setLong(++idx, original.getChecksum());
      ps.setLong(++idx, original.getLongCrypto());
      ps.setBoolean(++idx, original.isCompleted());
      ps.setString(++idx, original.getClientVersion());
      ps.setString(++idx, original.getHashedName());
      ps.setLong(++idx, original.getFileSize());
      ps.setLong(++idx, original.getOriginalFileSize());
      ps.setInt(++idx, original.getNumOfDeltaMade());
      ps.setInt(++idx, original.getDeltaBlockSize());
      ps.setLong(++idx, original.getLongFullBackupJob());
      ps.setString(++idx, original.getExMailId());
      ps.setString(++idx, original.getExMailFrom());
      ps.setString(++idx, original.getExMailTo());
      ps.setString(++idx, original.getExMailSubject());
      ps.setString(++idx, original.getExMailReceivedDate());
      ps.setString(++idx, original.getExMailSentDate());
      ps.setString(++idx, original.getExMailCCs());
      ps.setString(++idx, original.getExMailBCCs());
      ps.setString(++idx, original.getExMailClass());
      ps.setInt(++idx, permId.intValue());
      ps.setString(++idx, original.getExtType());
      ps.setLong(++idx, original.getActualOrgFileSizeLong());
      ps.setString(++idx, original.getEncryptKey());
      ps.setLong(++idx, original.getLastBFSFileCheck());
      ps.setLong(++idx, original.getLastIntegrityCheck());
      ps.setLong(++idx, original.getBackupStartTime());
      ps.setString(++idx, original.getHashedPath());
      ps.setBoolean(++idx, original.getCdp());
      ps.setLong(++idx, original.getLastCrcCheck());
      ps.setBoolean(++idx, original.isLogicallyDeleted());
      ps.setString(++idx, encodeTarget);
      ps.setString(++idx, original.getReverseLink());
      ps.setString(++idx, original.getExistAfter());
      ps.setByte(++idx, original.getFileSystemObjectType());
      ps.setString(++idx, original.getFileSystemObjectTargetPath());
      ps.setString(++idx, original.getFileSystemObjectTargetCanonicalPath());
      ps.setByte(++idx, original.getFileSystemObjectTargetType());
      ps.setString(++idx, original.getCanonicalPath());
      ps.setLong(++idx, original.getLongNextByJob());
      ps.setString(++idx, original.getDisplayName());
      ps.setInt(++idx, chunks.size());
      ps.setBytes(++idx, chunkInfo);
      ps.setInt(++idx, original.getBlockSeq());
      ps.setInt(++idx, original.getBlockStart());
      ps.setInt(++idx, original.getBlockLength());
      ps.setInt(++idx, original.getNumOfDeletedSharedBlocks());
      ps.setInt(++idx, infos.size());
      ps.setBytes(++idx, blockData);

      ps.setString(++idx, original.getQuotaInfo());
      ps.setBoolean(++idx, original.isV6Migrated());
      ps.setBoolean(++idx, original.isV6DataInV7Format());
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getPath());
      ps.setBoolean(++idx, original.isInMigrateDummyJob());
      ps.setString(++idx, v6DataNotInHashedDir == null ? "" : v6DataNotInHashedDir.getHashedPath());
      ps.setLong(++idx, original.getRawFileChecksumValue());
      ps.setLong(++idx, original.getLongLatestBackupJob());
      ps.setString(++idx, original.getIndexLink());
      ps.setString(++idx, isSupported() ? "" : original.getFilePermission()); // permission string

      if (siteIDAvailable) {
        ps.setString(++idx, original.getSiteID());
      }

      ps.setString(++idx, original.getListID());
      ps.setString(++idx, original.getItemID());
      ps.setString(++idx, original.getChangeToken());
      ps.setLong(++idx, original.getChangeTime());
      // Only set the value if the data ID exists.
      if (original.getDataID() == null) {
        ps.setNull(++idx, Types.INTEGER);
      } else {
        ps.setLong(++idx, original.getDataID());
      }
      ps.setLong(++idx, original.getActualCompressedFileSize());
      ps.setBoolean(++idx, original.isIFDv3Migrated());

      if (previewAvailable) {
        ps.setString(++idx, original.getPreview());
      }

      // Restore Drill
      ps.setInt(++idx, original.getRestoreDrillStatus().ordinal());
      ps.setInt(++idx, original.getRestoreDrillStatusReason().ordinal());
      ps.setLong(++idx, original.getRestoreDrillJob());

      ps.setInt(++idx, parentDirId);
      ps.setString(++idx, fileName);
      ps.setLong(++idx, f.getLongInBackupJob());
      ps.setLong(++idx, f.getLongBackupJob());
      ps.setByte(++idx, f.getTypeCode());
      ps.executeUpdate();
    } finally {
      pool.release(ps);
    }
    notifyChanged();
  }
}
