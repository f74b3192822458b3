package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.LimitedCache;
import com.ixdaria.afc.bfs.BackupBlockInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.V6DataLocation;
import com.ixdaria.afc.bfs.v6.LinkTargetConverter;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant {

   /**
    * The flag is on only when the system property is set to "true", in any case. It is read once,
    * when the class loads.
    */
   public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

   public static Map<String, String> settings = new HashMap<>();

   private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

   static final String selectBackupJobSql = "SELECT " + BackupDBConstant.BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM backupJob";

   private static final String[] fileIdColumns = {"v3_fileID", "v2_fileID"};

   public static final String selectAllRecycleBinSql = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin";

   /**
    * A path sorts after its own prefix, so descending order lists an entry under /a/b before one
    * under /a.
    */
   public static final String recycleBinByDestinationQuery = "SELECT " + BackupDBConstant.RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM recycleBin"
                                                             + " WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";

   private final StatementTemplate[] statements;
   private Cache<String, Integer> permissionIdCache = new LimitedCache<>(100);
   private String productName = null;
   static final String staticSql;

   public String getRunRecord(String zipfile) throws SQLException {
      int index = 1;
      PreparedStatementPool psp = statements[SQLStatement.GetAdvRetRunRecord.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         ps.setString(index++, zipfile);
         ResultSet rs = ps.executeQuery();
         try {
            // Any failure while reading the row is reported as no record. saveRunRecord then takes
            // the insert path.
            return rs.next() ? rs.getString("run_record") : null;
         } catch (Exception e) {
            // a record that cannot be read is treated as missing
         } finally {
            rs.close();
         }
         return null;
      } finally {
         psp.release(ps);
      }
   }

   public synchronized void saveRunRecord(String zipfile,
                                          String content) throws SQLException {
      // This is a check-then-write pair. The method is synchronized so that two callers on this
      // instance cannot both see no record and both insert.
      if (getRunRecord(zipfile) == null) {
         insertRunRecord(zipfile, content);
      } else {
         updateRunRecord(zipfile, content);
      }
   }

   private synchronized void insertRunRecord(String zipfile,
                                             String content) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.InsertAdvRetRunRecord.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setString(index++, zipfile);
         ps.setString(index++, content);

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
      markDirty();
   }

   /**
    * This method is not synchronized itself. In the code shown it is reached only through the
    * synchronized saveRunRecord.
    */
   private void updateRunRecord(String zipfile,
                                String content) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.UpdateAdvRetRunRecord.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         // Content comes first here because the file key belongs to the WHERE clause. In the
         // insert the key is bound first.
         ps.setString(index++, content);
         ps.setString(index++, zipfile);

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
      markDirty();
   }

   /**
    * The record type chosen by the type code decides which table is written.
    */
   public void updateBackupFile(BackupFile file) throws SQLException {
      if (BackupFile.isDir(file.getTypeCode())) {
         insertDirectory(file, true);
      } else {
         insertFile(file, true);
      }
   }

   public void updateBackupFileWithSource(BackupFile file,
                                          BackupFile source) throws SQLException {
      if (BackupFile.isDir(file.getTypeCode())) {
         updateDir(file, source, true);
      } else {
         updateFile(file, source, true);
      }
   }

   /**
    * Both branches share a single markDirty call after the update.
    */
   public void updateChangeTime(BackupFile file) throws SQLException {
      if (BackupFile.isDir(file.getTypeCode())) {
         updateDirChangeTime(file);
      } else {
         updateFileChangeTime(file);
      }
      markDirty();
   }

   /**
    * The change time is bound first and the file ID last, matching the SET part and then the WHERE
    * part.
    */
   private void updateDirChangeTime(BackupFile file) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.UpdateDirChangeTime.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, file.getChangeTime());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   private void updateFileChangeTime(BackupFile file) throws SQLException {
      PreparedStatementPool psp = statements[SQLStatement.UpdateFileChangeTime.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, file.getChangeTime());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   /**
    * Updates the restore drill status of a file; for a restore drill file its v2 data ID is written as well.
    * @param file
    * @throws SQLException
    */
   public void updateRestoreDrillStatus(BackupFile file) throws SQLException {
      Long v2DataFileID = null;
      if (file instanceof BackupFile.RestoreDrill) {
         v2DataFileID = ((BackupFile.RestoreDrill) file).getV2DataID();
      }
      // With a v2 data ID the pool hands out a variant with one extra parameter before the file
      // ID. That is why the bind below is conditional and why the file ID stays last.
      PreparedStatementPool psp = statements[SQLStatement.UpdateFileRestoreDrillStatus.ordinal()].getPool(v2DataFileID != null);
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         // Enum ordinals are stored as they are, so reordering the status or reason constants
         // changes the meaning of existing rows.
         ps.setInt(index++, file.getRestoreDrillStatus().ordinal());
         ps.setInt(index++, file.getRestoreDrillStatusReason().ordinal());
         ps.setLong(index++, file.getRestoreDrillJob());

         // The checksum is rewritten along with the restore drill status.
         ps.setLong(index++, file.getChecksum());

         if (v2DataFileID != null) {
            ps.setLong(index++, v2DataFileID);
         }
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
      markDirty();
   }

   public void updateMovedDir(BackupFile file,
                              BackupFile source) throws SQLException {
      // The parent is resolved from the source's path, which places the row under its new
      // location. The row itself is selected by the file's ID.
      Integer parentID = getParentId(source.getFullPath());
      PreparedStatementPool psp = statements[SQLStatement.UpdateMovedDir.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, parentID);
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setString(index++, source.getCanonicalPath());
         ps.setString(index++, source.getName());
         ps.setString(index++, source.getExistAfter());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   public void updateMovedFile(BackupFile file,
                               BackupFile source) throws SQLException {
      // The parent is resolved from the source's path, not from the file being moved.
      Integer parentID = getParentId(source.getFullPath());
      PreparedStatementPool psp = statements[SQLStatement.UpdateMovedFile.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);
      try {
         int index = 1;
         ps.setLong(index++, parentID);
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setString(index++, source.getCanonicalPath());
         ps.setString(index++, source.getName());
         ps.setString(index++, source.getExistAfter());
         ps.setLong(index++, file.getFileID());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }
   }

   public void updateDir(BackupFile file,
                         BackupFile source,
                         boolean getParent) throws SQLException {
      Integer permissionID = -1;

      if (getParent) {
         // Outside v3 format the lookup key stays the empty string, so every row shares one
         // permission ID. The actual text goes into the row's own permission column instead.
         String permStr = "";

         // for v3 backup set, write permission to permission table
         if (isV3Format()) {
            permStr = source.getFilePermission();
         }

         // permission id cache checking
         permissionID = permissionIdCache.get(permStr);

         if (permissionID == null) {
            // permission id not found, search for exactly the same string
            permissionID = findPermissionId(permStr);

            if (permissionID == -1) {
               // not found, insert permission string into perm table
               permissionID = insertPermission(permStr);
            }

            permissionIdCache.put(permStr, permissionID);
         }
      } else {
         permissionID = file.getPermissionID();
      }

      // -1 means no permission ID was found. The update fails here, before any statement is
      // acquired.
      if (permissionID == -1) {
         throw new SQLException("[BlockDB.updateDir] Permission \"" + file.getFullPath() + "\" cannot be found");
      }

      String v2Target = source.getTarget();
      // If link target conversion throws, the unconverted target from source is written instead.
      if (source.isLinkFile() || source.isLinkChecksumFile()) {
         try {
            v2Target = LinkTargetConverter.convert(v2Target);
         } catch (Throwable t) {
         }
      }

      V6DataLocation v6DataLocationInLegacyArchive = source.getV6DataNotInHashedDir();

      PreparedStatementPool psp = statements[SQLStatement.UpdateDir.ordinal()].getPool();
      PreparedStatement ps = psp.acquire(connection);

      try {
         int index = 1;
         // set values
         ps.setShort(index++, source.getVersion());
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setByte(index++, source.getTypeCode());
         ps.setLong(index++, source.getLongLastModified());
         ps.setBoolean(index++, source.isCompleted());
         ps.setString(index++, source.getClientVersion());
         ps.setString(index++, source.getHashedName());
         ps.setInt(index++, permissionID);
         ps.setString(index++, source.getExtType());
         ps.setLong(index++, source.getLastBFSFileCheck());
         ps.setLong(index++, source.getLastIntegrityCheck());
         ps.setLong(index++, source.getBackupStartTime());
         ps.setString(index++, source.getHashedPath());
         ps.setBoolean(index++, source.getCdp());
         ps.setLong(index++, source.getLastCrcCheck());
         ps.setBoolean(index++, source.isLogicallyDeleted());
         ps.setString(index++, v2Target);
         ps.setString(index++, source.getReverseLink());
         ps.setString(index++, source.getExistAfter());
         ps.setByte(index++, source.getFileSystemObjectType());
         ps.setString(index++, source.getFileSystemObjectTargetPath());
         ps.setString(index++, source.getFileSystemObjectTargetCanonicalPath());
         ps.setByte(index++, source.getFileSystemObjectTargetType());
         ps.setString(index++, source.getCanonicalPath());
         ps.setLong(index++, source.getLongNextByJob());
         ps.setString(index++, source.getDisplayName());
         ps.setString(index++, source.getQuotaInfo());
         ps.setBoolean(index++, source.isV6Migrated());
         ps.setBoolean(index++, source.isV6DataInV7Format());
         // When there is no legacy data location, empty strings are written for both the primary
         // and the secondary location.
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getPrimaryLocation());
         ps.setBoolean(index++, source.isInMigrateDummyJob());
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getSecondaryLocation());
         ps.setLong(index++, source.getLongLatestBackupJob());
         ps.setString(index++, source.getIndexLink());
         // The permission text is stored inline only outside v3 format. In v3 format it lives in
         // the permission table and is referenced by the ID bound earlier.
         ps.setString(index++, isV3Format() ? "" : source.getFilePermission());
         ps.setString(index++, source.getSiteID());
         ps.setString(index++, source.getListID());
         ps.setString(index++, source.getItemID());
         ps.setString(index++, source.getChangeToken());
         ps.setLong(index++, source.getChangeTime());

         // From here on the values come from file, not source, and fill the WHERE clause that
         // finds the existing row. The SET values above all come from source, so the two groups
         // must not be swapped.
         ps.setLong(index++, file.getLongInBackupJob());
         Integer parentDirID = file.getIndexParentDirID();
         // -1 means the parent directory ID is not known on the file, so it is resolved from the
         // full path.
         if (parentDirID == -1) {
            parentDirID = getParentId(file.getFullPath());
         }
         ps.setInt(index++, parentDirID);
         ps.setString(index++, file.getName());
         ps.setLong(index++, file.getLongBackupJob());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }

      markDirty();
   }

   public void updateFile(BackupFile file,
                          BackupFile source,
                          boolean getParent) throws SQLException {
      // The stored name is taken from the last part of the full path, and it is what the WHERE
      // clause matches on below.
      String name = getFileName(file.getFullPath());
      Integer parentID = file.getIndexParentDirID();
      // -1 means the parent ID is not known on the file, so it is looked up by path before any
      // statement is acquired.
      if (parentID == -1) {
         parentID = getParentId(file.getFullPath());
      }
      Integer permissionID = -1;

      if (getParent) {
         String permStr = "";

         // for v3 backup set, write permission to permission table
         if (isV3Format()) {
            permStr = source.getFilePermission();
         }

         // permission id cache checking
         permissionID = permissionIdCache.get(permStr);

         if (permissionID == null) {
            // permission id not found, search for exactly the same string
            permissionID = findPermissionId(permStr);

            if (permissionID == -1) {
               // not found, insert permission string into perm table
               permissionID = insertPermission(permStr);
            }

            permissionIdCache.put(permStr, permissionID);
         }
      } else {
         permissionID = file.getPermissionID();
      }

      if (permissionID == -1) {
         throw new SQLException("[BlockDB.updateFile] Permission of \"" + file.getFullPath() + "\" cannot be found");
      }

      String v2Target = source.getTarget();
      if (source.isLinkFile() || source.isLinkChecksumFile()) {
         try {
            v2Target = LinkTargetConverter.convert(v2Target);
         } catch (Throwable t) {
         }
      }

      List chunkInfos = source.getChunks();
      byte[] chunkListBytes = BackupFile.writeChunkInfo(chunkInfos);

      List<BackupBlockInfo> backupBlockInfos = source.getBackupBlockInfos();
      // The buffer holds 5 bytes per block entry, and the loop writes a block sequence and then a
      // block type for each one, so those two writes must together take exactly 5 bytes. For
      // example, 3 entries give a 15-byte array. An empty list still binds a zero-length array.
      byte[] backupBlockListBytes = new byte[backupBlockInfos.size() * 5];
      if (backupBlockInfos.size() > 0) {
         int inBufOffset = 0;
         for (BackupBlockInfo backupBlockInfo : backupBlockInfos) {
            inBufOffset = NumberUtil.write(backupBlockInfo.getBlockSeq(), backupBlockListBytes, inBufOffset);
            inBufOffset = NumberUtil.write(backupBlockInfo.getBlockType(), backupBlockListBytes, inBufOffset);
         }
      }

      V6DataLocation v6DataLocationInLegacyArchive = source.getV6DataNotInHashedDir();
      String preview = source.getPreview();
      boolean hasPreview = preview != null && !preview.isEmpty();

      String siteId = source.getSiteID();
      // The site ID column is dropped only when productName equals this value and the site ID is
      // null or empty. For any other product the column is always bound, even when its value is
      // null.
      boolean hasSiteId = !"Google Workspace".equals(productName) || (siteId != null && !siteId.isEmpty());

      // The pool returns the statement variant that matches these two flags. The binds further
      // down skip the preview and site ID values under the same flags, so every later parameter
      // position depends on the flags and the binds agreeing.
      PreparedStatementPool psp = statements[SQLStatement.UpdateFile.ordinal()].getPool(hasPreview, hasSiteId);
      PreparedStatement ps = psp.acquire(connection);

      try {
         int index = 1;
         ps.setShort(index++, source.getVersion());
         ps.setLong(index++, source.getLongInBackupJob());
         ps.setLong(index++, source.getLongLastModified());
         ps.setLong(index++, source.getChecksum());
         ps.setLong(index++, source.getLongCrypto());
         ps.setBoolean(index++, source.isCompleted());
         ps.setString(index++, source.getClientVersion());
         ps.setString(index++, source.getHashedName());
         ps.setLong(index++, source.getFileSize());
         ps.setLong(index++, source.getOriginalFileSize());
         ps.setInt(index++, source.getNumOfDeltaMade());
         ps.setInt(index++, source.getDeltaBlockSize());
         ps.setLong(index++, source.getLongFullBackupJob());
         ps.setString(index++, source.getExMailId());
         ps.setString(index++, source.getExMailFrom());
         ps.setString(index++, source.getExMailTo());
         ps.setString(index++, source.getExMailSubject());
         ps.setString(index++, source.getExMailReceivedDate());
         ps.setString(index++, source.getExMailSentDate());
         ps.setString(index++, source.getExMailCCs());
         ps.setString(index++, source.getExMailBCCs());
         ps.setString(index++, source.getExMailClass());

         ps.setInt(index++, permissionID);
         ps.setString(index++, source.getExtType());
         ps.setLong(index++, source.getActualOrgFileSizeLong());
         ps.setString(index++, source.getEncryptKey());
         ps.setLong(index++, source.getLastBFSFileCheck());
         ps.setLong(index++, source.getLastIntegrityCheck());
         ps.setLong(index++, source.getBackupStartTime());
         ps.setString(index++, source.getHashedPath());
         ps.setBoolean(index++, source.getCdp());
         ps.setLong(index++, source.getLastCrcCheck());
         ps.setBoolean(index++, source.isLogicallyDeleted());
         ps.setString(index++, v2Target);
         ps.setString(index++, source.getReverseLink());
         ps.setString(index++, source.getExistAfter());
         ps.setByte(index++, source.getFileSystemObjectType());
         ps.setString(index++, source.getFileSystemObjectTargetPath());
         ps.setString(index++, source.getFileSystemObjectTargetCanonicalPath());
         ps.setByte(index++, source.getFileSystemObjectTargetType());
         ps.setString(index++, source.getCanonicalPath());
         ps.setLong(index++, source.getLongNextByJob());
         ps.setString(index++, source.getDisplayName());
         // The chunk count is bound next to the serialized chunk bytes, so both describe the same
         // list.
         ps.setInt(index++, chunkInfos.size());
         ps.setBytes(index++, chunkListBytes);
         ps.setInt(index++, source.getBlockSeq());
         ps.setInt(index++, source.getBlockStart());
         ps.setInt(index++, source.getBlockLength());
         ps.setInt(index++, source.getNumOfDeletedSharedBlocks());
         // The count and the packed bytes come from the same list and must stay in step.
         ps.setInt(index++, backupBlockInfos.size());
         ps.setBytes(index++, backupBlockListBytes);
         ps.setString(index++, source.getQuotaInfo());
         ps.setBoolean(index++, source.isV6Migrated());
         ps.setBoolean(index++, source.isV6DataInV7Format());
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getPrimaryLocation());
         ps.setBoolean(index++, source.isInMigrateDummyJob());
         ps.setString(index++, v6DataLocationInLegacyArchive == null ? "" : v6DataLocationInLegacyArchive.getSecondaryLocation());
         ps.setLong(index++, source.getRawFileChecksumValue());
         ps.setLong(index++, source.getLongLatestBackupJob());
         ps.setString(index++, source.getIndexLink());
         ps.setString(index++, isV3Format() ? "" : source.getFilePermission());
         if (hasSiteId) {
            ps.setString(index++, source.getSiteID());
         }
         ps.setString(index++, source.getListID());
         ps.setString(index++, source.getItemID());
         ps.setString(index++, source.getChangeToken());
         ps.setLong(index++, source.getChangeTime());
         // need to set null because setLong(index++, null) always throws a NULL pointer
         if (source.getDataID() == null) {
            ps.setNull(index++, Types.INTEGER);
         } else {
            ps.setLong(index++, source.getDataID());
         }
         ps.setLong(index++, source.getActualCompressedFileSize());
         ps.setBoolean(index++, source.isIFDv3Migrated());
         if (hasPreview) {
            ps.setString(index++, source.getPreview());
         }

         // These are stored as ordinals as well; the same constraint on enum order applies here.
         ps.setInt(index++, source.getRestoreDrillStatus().ordinal());
         ps.setInt(index++, source.getRestoreDrillStatusReason().ordinal());
         ps.setLong(index++, source.getRestoreDrillJob());

         ps.setInt(index++, parentID);
         ps.setString(index++, name);
         ps.setLong(index++, file.getLongInBackupJob());
         ps.setLong(index++, file.getLongBackupJob());
         ps.setByte(index++, file.getTypeCode());

         ps.executeUpdate();
      } finally {
         psp.release(ps);
      }

      markDirty();
   }
}
