package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.StringUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockDB extends AbstractBlockStore implements BlockStore2, CatalogSettings {
    /**
     * Read once when the class loads. Only "true", in any letter case, enables it; a missing or
     * other value leaves it false.
     */
    public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));

    public static Map instanceMap = new HashMap();

    public static Map referenceMap = new HashMap();

    /**
     * The placeholder count comes from copyValues().length and must equal the number of names in
     * getColumnNameList(), or the insert fails.
     */
    static final String INSERT_ADV_RET_ROW_SQL = "INSERT INTO advRetRunRecord (" + RunRecordColumn.getColumnNameList()
            + ") VALUES(" + getPlaceholders(RunRecordColumn.copyValues().length) + ")";

    static final String SELECT_INFO_COLUMNS_SQL = new StringBuilder().append("SELECT ").append(InfoColumn2.getNameList())
            .append(" FROM ").append("info").toString();

    static final String SELECT_PERMISSION_COLUMNS_SQL = new StringBuilder().append("SELECT ")
            .append(PermissionColumn.getNameList()).append(" FROM ").append("permission").toString();

    public static final String RECYCLE_BIN_ALL_SQL = new StringBuilder().append("SELECT ")
            .append(RecycleBinColumn.getNameList()).append(" FROM ").append("recycleBin").toString();

    /**
     * Sorting by parent_path in descending order puts a longer path before any path that is its
     * prefix. Deeper entries therefore come before their ancestors.
     */
    public static final String RECYCLE_BIN_EXPIRED_SQL = new StringBuilder().append("SELECT ")
            .append(RecycleBinColumn.getNameList()).append(" FROM ").append("recycleBin").append(" WHERE ")
            .append("destination_id").append(" = ? AND ").append("deleted_by_job_time").append(" <= ? ORDER BY ")
            .append("parent_path").append(" ").append("DESC").toString();

    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.join(V2_DATA_COLUMNS, ",")
            + ") VALUES(" + getPlaceholders(V2_DATA_COLUMNS.length) + ")";

    private final AbstractStatementPool[] statements;

    /**
     * An LRU cache of at most 100 permission key to id mappings. It saves a lookup on each update
     * when keys repeat.
     */
    private Cache permissionIdCache = new LruCache(100);

    static final String DB_NAME;

    private static final String blockDbName;

    static final String blockDbTable;

    private void removeInfo(String paramString) throws SQLException {
        int i = 1;
        // Statements are indexed by SqlStatement3 ordinal, so the array order must follow the enum
        // order.
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.RemoveInfo.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            preparedStatement.setString(i++, paramString);
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public String getAdvRetRunRecord(String paramString) throws SQLException {
        ResultSet resultSet;
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.GetAdvRetRunRecord.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setString(i++, paramString);
            resultSet = preparedStatement.executeQuery();
            try {
                // Only the first matching row is read. Any exception while reading gives null,
                // which saveAdvRetRunRecord treats as "not present".
                if (resultSet.next())
                    return resultSet.getString("run_record");
            } catch (Exception exception) {
                return null;
            } finally {
                resultSet.close();
            }
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        return null;
    }

    public synchronized void saveAdvRetRunRecord(String paramString1, String paramString2) throws SQLException {
        // This is check-then-act: a missing record (or a read error, which also yields null) leads
        // to an insert, otherwise to an update. It is synchronized so two callers on this instance
        // cannot both insert the same key.
        if (getAdvRetRunRecord(paramString1) == null) {
            insertAdvRetRunRecord(paramString1, paramString2);
        } else {
            updateAdvRetRunRecord(paramString1, paramString2);
        }
    }

    private synchronized void insertAdvRetRunRecord(String paramString1, String paramString2) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.InsertAdvRetRunRecord.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setString(i++, paramString1);
            preparedStatement.setString(i++, paramString2);
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        // Marks the store modified only after the insert has run and the statement has been
        // released.
        markModified();
    }

    private void updateAdvRetRunRecord(String paramString1, String paramString2) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateAdvRetRunRecord.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            // The order is reversed from the insert: the record value is bound first and the key
            // last, because the key sits in the WHERE part.
            preparedStatement.setString(i++, paramString2);
            preparedStatement.setString(i++, paramString1);
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateEntry(BackupFile paramBackupFile) throws SQLException {
        // Dispatches on entry type. Passing true makes the permission id be resolved from the
        // permission key rather than taken from the entry.
        if (BackupFile.isDirectory(paramBackupFile.getType())) {
            updateDirAttributes(paramBackupFile, true);
        } else {
            updateFileAttributes(paramBackupFile, true);
        }
    }

    /**
     * The first entry identifies the existing row and the second supplies the new values. Passing
     * true resolves the permission id from the second entry's key.
     */
    public void updateEntryFrom(BackupFile paramBackupFile1, BackupFile paramBackupFile2) throws SQLException {
        if (BackupFile.isDirectory(paramBackupFile1.getType())) {
            updateDir(paramBackupFile1, paramBackupFile2, true);
        } else {
            updateFile(paramBackupFile1, paramBackupFile2, true);
        }
    }

    public void updateChangeTime(BackupFile paramBackupFile) throws SQLException {
        if (BackupFile.isDirectory(paramBackupFile.getType())) {
            updateDirChangeTime(paramBackupFile);
        } else {
            updateFileChangeTime(paramBackupFile);
        }
        // Marked once here for both branches, since the two helpers do not mark the store modified
        // themselves.
        markModified();
    }

    private void updateDirChangeTime(BackupFile paramBackupFile) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateDirChangeTime.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setLong(i++, paramBackupFile.getChangeTime());
            preparedStatement.setLong(i++, paramBackupFile.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    private void updateFileChangeTime(BackupFile paramBackupFile) throws SQLException {
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateFileChangeTime.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setLong(i++, paramBackupFile.getChangeTime());
            preparedStatement.setLong(i++, paramBackupFile.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public void updateFileRestoreDrillStatus(BackupFile paramBackupFile) throws SQLException {
        // Only TimestampedEntry can supply a min value. For other entries it stays null, and the
        // shorter statement variant is used.
        Long long_ = null;
        if (paramBackupFile instanceof TimestampedEntry)
            long_ = ((TimestampedEntry) paramBackupFile).getMinValue();
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateFileRestoreDrillStatus
                .ordinal()].prepare(new Object[] { Boolean.valueOf((long_ != null)) });
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            // Enum ordinals are stored. Reordering the enum constants would change the meaning of
            // values already in the database.
            preparedStatement.setInt(i++, paramBackupFile.getRestoreDrillStatus().ordinal());
            preparedStatement.setInt(i++, paramBackupFile.getRestoreDrillResult().ordinal());
            preparedStatement.setLong(i++, paramBackupFile.getRestoreDrillTime());
            preparedStatement.setLong(i++, paramBackupFile.getFileSize());
            // Bound only in the variant chosen above. Without it every later index shifts by one,
            // so this condition must stay in step with the flag passed to prepare.
            if (long_ != null)
                preparedStatement.setLong(i++, long_.longValue());
            preparedStatement.setLong(i++, paramBackupFile.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateMovedDir(BackupFile paramBackupFile1, BackupFile paramBackupFile2) throws SQLException {
        // The new parent id comes from the destination path. The row itself is found by the source
        // entry's row id.
        Integer integer = Integer.valueOf(getParentId(paramBackupFile2.getFullPath()));
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateMovedDir.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            // The row is keyed by the source entry's row id, while every new value is taken from
            // the destination entry.
            int i = 1;
            preparedStatement.setLong(i++, integer.intValue());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setString(i++, paramBackupFile2.getName());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setLong(i++, paramBackupFile1.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public void updateMovedFile(BackupFile paramBackupFile1, BackupFile paramBackupFile2) throws SQLException {
        // The same pattern as updateMovedDir: the parent and location come from the destination,
        // and the row is keyed by the source row id.
        Integer integer = Integer.valueOf(getParentId(paramBackupFile2.getFullPath()));
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateMovedFile.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setLong(i++, integer.intValue());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setString(i++, paramBackupFile2.getName());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setLong(i++, paramBackupFile1.getRowId());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
    }

    public void updateDir(BackupFile paramBackupFile1, BackupFile paramBackupFile2, boolean paramBoolean)
            throws SQLException {
        Integer integer = Integer.valueOf(-1);
        if (paramBoolean) {
            String str = "";
            if (isSupported())
                str = paramBackupFile2.getPermissionKey();
            // Permission ids are cached by permission key. When isSupported() is false the key is
            // always "", so every entry shares the single permission row stored under "".
            integer = (Integer) this.permissionIdCache.get(str);
            if (integer == null) {
                integer = Integer.valueOf(findPermissionId(str));
                if (integer.intValue() == -1)
                    integer = Integer.valueOf(insertPermission(str));
                this.permissionIdCache.put(str, integer);
            }
        } else {
            integer = Integer.valueOf(paramBackupFile1.getPermissionId());
        }
        // -1 here means either the caller passed an entry whose permission id is -1, or both
        // findPermissionId and insertPermission returned -1. The row is not written in either
        // case.
        if (integer.intValue() == -1)
            throw new SQLException(
                    "[BlockDB.updateDir] Permission \"" + paramBackupFile1.getFullPath() + "\" cannot be found");
        String str1 = paramBackupFile2.getExtendedAttributes();
        // If the conversion throws, the exception is swallowed and the unconverted attributes are
        // written as they are.
        if (paramBackupFile2.isEncoded() || paramBackupFile2.isLegacyEncoded())
            try {
                str1 = StringCodec.convert(str1);
            } catch (Throwable throwable) {
            }
        EntryAcl entryAcl = paramBackupFile2.getAcl();
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateDir.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setShort(i++, paramBackupFile2.getVersion());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setByte(i++, paramBackupFile2.getType());
            preparedStatement.setLong(i++, paramBackupFile2.getLastModified());
            preparedStatement.setBoolean(i++, paramBackupFile2.isReadOnly());
            preparedStatement.setString(i++, paramBackupFile2.getOwner());
            preparedStatement.setString(i++, paramBackupFile2.getGroup());
            preparedStatement.setInt(i++, integer.intValue());
            preparedStatement.setString(i++, paramBackupFile2.getExtType());
            preparedStatement.setLong(i++, paramBackupFile2.getUserId());
            preparedStatement.setLong(i++, paramBackupFile2.getGroupId());
            preparedStatement.setLong(i++, paramBackupFile2.getMode());
            preparedStatement.setString(i++, paramBackupFile2.getLinkTarget());
            preparedStatement.setBoolean(i++, paramBackupFile2.isLink());
            preparedStatement.setLong(i++, paramBackupFile2.getInode());
            preparedStatement.setBoolean(i++, paramBackupFile2.isHardLink());
            preparedStatement.setString(i++, str1);
            preparedStatement.setString(i++, paramBackupFile2.getAclString());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setByte(i++, paramBackupFile2.getOsType());
            preparedStatement.setString(i++, paramBackupFile2.getOsName());
            preparedStatement.setString(i++, paramBackupFile2.getOsVersion());
            preparedStatement.setByte(i++, paramBackupFile2.getFileSystemType());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setLong(i++, paramBackupFile2.getDeviceId());
            preparedStatement.setString(i++, paramBackupFile2.getFileSystemName());
            preparedStatement.setString(i++, paramBackupFile2.getSecurityDescriptor());
            preparedStatement.setBoolean(i++, paramBackupFile2.isInherited());
            preparedStatement.setBoolean(i++, paramBackupFile2.isProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getPrimary());
            preparedStatement.setBoolean(i++, paramBackupFile2.isAuditProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getSecondary());
            preparedStatement.setLong(i++, paramBackupFile2.getAttributeFlags());
            preparedStatement.setString(i++, paramBackupFile2.getStreamNames());
            // When permissions are supported the key is stored through the permission id bound
            // earlier, so this column gets "". Otherwise the raw key is kept inline here.
            preparedStatement.setString(i++, isSupported() ? "" : paramBackupFile2.getPermissionKey());
            preparedStatement.setString(i++, paramBackupFile2.getCloudId());
            preparedStatement.setString(i++, paramBackupFile2.getCloudVersion());
            preparedStatement.setString(i++, paramBackupFile2.getCloudEtag());
            preparedStatement.setString(i++, paramBackupFile2.getCloudPath());
            preparedStatement.setLong(i++, paramBackupFile2.getChangeTime());
            // The values bound above come from the second entry. The WHERE part is built from the
            // first entry's backup time, parent id, name and sequence, so the row is found by its
            // old identity.
            preparedStatement.setLong(i++, paramBackupFile1.getBackupTime());
            // A parent id of -1 means it is not yet known, so it is looked up from the full path
            // before binding.
            int j = paramBackupFile1.getParentId();
            if (j == -1)
                j = getParentId(paramBackupFile1.getFullPath());
            preparedStatement.setInt(i++, j);
            preparedStatement.setString(i++, paramBackupFile1.getName());
            preparedStatement.setLong(i++, paramBackupFile1.getSequence());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateFile(BackupFile paramBackupFile1, BackupFile paramBackupFile2, boolean paramBoolean)
            throws SQLException {
        // The old entry's row is matched by parent id, normalized path, backup time, sequence and
        // type. These are bound last and in this order.
        String str = normalizePath(paramBackupFile1.getFullPath());
        // -1 means the parent id is not known yet; it is then resolved from the full path.
        Integer integer = paramBackupFile1.getParentId();
        if (integer.intValue() == -1)
            integer = Integer.valueOf(getParentId(paramBackupFile1.getFullPath()));
        Integer integer1 = Integer.valueOf(-1);
        if (paramBoolean) {
            String str1 = "";
            if (isSupported())
                str1 = paramBackupFile2.getPermissionKey();
            integer1 = (Integer) this.permissionIdCache.get(str1);
            if (integer1 == null) {
                integer1 = Integer.valueOf(findPermissionId(str1));
                if (integer1.intValue() == -1)
                    integer1 = Integer.valueOf(insertPermission(str1));
                this.permissionIdCache.put(str1, integer1);
            }
        } else {
            integer1 = Integer.valueOf(paramBackupFile1.getPermissionId());
        }
        if (integer1.intValue() == -1)
            throw new SQLException(
                    "[BlockDB.updateFile] Permission of \"" + paramBackupFile1.getFullPath() + "\" cannot be found");
        String str2 = paramBackupFile2.getExtendedAttributes();
        if (paramBackupFile2.isEncoded() || paramBackupFile2.isLegacyEncoded())
            try {
                str2 = StringCodec.convert(str2);
            } catch (Throwable throwable) {
            }
        List list = paramBackupFile2.getBlockList();
        byte[] arrayOfByte1 = BackupFile.encodeBlockList(list);
        List list1 = paramBackupFile2.getChunkList();
        byte[] arrayOfByte2 = new byte[list1.size() * 5];
        if (list1.size() > 0) {
            int j = 0;
            // pack both values of each chunk entry one after another
            for (LongPair longPair : (List<LongPair>) list1) {
                // put returns the next write offset, so both values of each entry are packed back
                // to back.
                j = ByteArrayUtil.put(longPair.getFirst(), arrayOfByte2, j);
                j = ByteArrayUtil.put(longPair.getSecond(), arrayOfByte2, j);
            }
        }
        EntryAcl entryAcl = paramBackupFile2.getAcl();
        String str3 = paramBackupFile2.getHashValue();
        boolean bool = (str3 != null && !str3.isEmpty()) ? true : false;
        // The variant is chosen by whether a hash value is present. Only the true variant has the
        // hash placeholder, and the optional binding further down must test the same flag.
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateFile.ordinal()]
                .prepare(new Boolean(bool));
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setShort(i++, paramBackupFile2.getVersion());
            preparedStatement.setLong(i++, paramBackupFile2.getBackupTime());
            preparedStatement.setLong(i++, paramBackupFile2.getLastModified());
            preparedStatement.setLong(i++, paramBackupFile2.getFileSize());
            preparedStatement.setLong(i++, paramBackupFile2.getCompressedSize());
            preparedStatement.setBoolean(i++, paramBackupFile2.isReadOnly());
            preparedStatement.setString(i++, paramBackupFile2.getOwner());
            preparedStatement.setString(i++, paramBackupFile2.getGroup());
            preparedStatement.setLong(i++, paramBackupFile2.getCreationTime());
            preparedStatement.setLong(i++, paramBackupFile2.getLastAccessTime());
            preparedStatement.setInt(i++, paramBackupFile2.getFragmentCount());
            preparedStatement.setInt(i++, paramBackupFile2.getBlockCount());
            preparedStatement.setLong(i++, paramBackupFile2.getChecksum());
            preparedStatement.setString(i++, paramBackupFile2.getStreamInfo());
            preparedStatement.setString(i++, paramBackupFile2.getSecurityInfo());
            preparedStatement.setString(i++, paramBackupFile2.getOwnerSid());
            preparedStatement.setString(i++, paramBackupFile2.getGroupSid());
            preparedStatement.setString(i++, paramBackupFile2.getDacl());
            preparedStatement.setString(i++, paramBackupFile2.getSacl());
            preparedStatement.setString(i++, paramBackupFile2.getShortPathName());
            preparedStatement.setString(i++, paramBackupFile2.getReparseData());
            preparedStatement.setString(i++, paramBackupFile2.getObjectId());
            preparedStatement.setInt(i++, integer1.intValue());
            preparedStatement.setString(i++, paramBackupFile2.getExtType());
            preparedStatement.setLong(i++, paramBackupFile2.getExtSize());
            preparedStatement.setString(i++, paramBackupFile2.getExtInfo());
            preparedStatement.setLong(i++, paramBackupFile2.getUserId());
            preparedStatement.setLong(i++, paramBackupFile2.getGroupId());
            preparedStatement.setLong(i++, paramBackupFile2.getMode());
            preparedStatement.setString(i++, paramBackupFile2.getLinkTarget());
            preparedStatement.setBoolean(i++, paramBackupFile2.isLink());
            preparedStatement.setLong(i++, paramBackupFile2.getInode());
            preparedStatement.setBoolean(i++, paramBackupFile2.isHardLink());
            preparedStatement.setString(i++, str2);
            preparedStatement.setString(i++, paramBackupFile2.getAclString());
            preparedStatement.setString(i++, paramBackupFile2.getParentPath());
            preparedStatement.setByte(i++, paramBackupFile2.getOsType());
            preparedStatement.setString(i++, paramBackupFile2.getOsName());
            preparedStatement.setString(i++, paramBackupFile2.getOsVersion());
            preparedStatement.setByte(i++, paramBackupFile2.getFileSystemType());
            preparedStatement.setString(i++, paramBackupFile2.getLocation());
            preparedStatement.setLong(i++, paramBackupFile2.getDeviceId());
            preparedStatement.setString(i++, paramBackupFile2.getFileSystemName());
            // The entry count is stored next to the encoded block list, so a reader knows how many
            // entries the bytes hold.
            preparedStatement.setInt(i++, list.size());
            preparedStatement.setBytes(i++, arrayOfByte1);
            preparedStatement.setInt(i++, paramBackupFile2.getBlockSize());
            preparedStatement.setInt(i++, paramBackupFile2.getLastBlockSize());
            preparedStatement.setInt(i++, paramBackupFile2.getCompressionType());
            preparedStatement.setInt(i++, paramBackupFile2.getEncryptionType());
            // The chunk count is stored alongside the packed bytes for the same reason.
            preparedStatement.setInt(i++, list1.size());
            preparedStatement.setBytes(i++, arrayOfByte2);
            preparedStatement.setString(i++, paramBackupFile2.getSecurityDescriptor());
            preparedStatement.setBoolean(i++, paramBackupFile2.isInherited());
            preparedStatement.setBoolean(i++, paramBackupFile2.isProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getPrimary());
            preparedStatement.setBoolean(i++, paramBackupFile2.isAuditProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getSecondary());
            preparedStatement.setLong(i++, paramBackupFile2.getDeltaBase());
            preparedStatement.setLong(i++, paramBackupFile2.getAttributeFlags());
            preparedStatement.setString(i++, paramBackupFile2.getStreamNames());
            preparedStatement.setString(i++, isSupported() ? "" : paramBackupFile2.getPermissionKey());
            preparedStatement.setString(i++, paramBackupFile2.getCloudId());
            preparedStatement.setString(i++, paramBackupFile2.getCloudVersion());
            preparedStatement.setString(i++, paramBackupFile2.getCloudEtag());
            preparedStatement.setString(i++, paramBackupFile2.getCloudPath());
            preparedStatement.setLong(i++, paramBackupFile2.getChangeTime());
            if (paramBackupFile2.getDeltaParentId() == null) {
                // 4 is java.sql.Types.INTEGER. A missing delta parent is stored as SQL NULL, not
                // as a number.
                preparedStatement.setNull(i++, 4);
            } else {
                preparedStatement.setLong(i++, paramBackupFile2.getDeltaParentId().longValue());
            }
            preparedStatement.setLong(i++, paramBackupFile2.getDeltaChainSize());
            preparedStatement.setBoolean(i++, paramBackupFile2.isDeltaFile());
            // Matches the flag given to prepare. Binding the hash unconditionally would push the
            // restore-drill and key parameters onto the wrong placeholders.
            if (bool)
                preparedStatement.setString(i++, paramBackupFile2.getHashValue());
            preparedStatement.setInt(i++, paramBackupFile2.getRestoreDrillStatus().ordinal());
            preparedStatement.setInt(i++, paramBackupFile2.getRestoreDrillResult().ordinal());
            preparedStatement.setLong(i++, paramBackupFile2.getRestoreDrillTime());
            preparedStatement.setInt(i++, integer.intValue());
            preparedStatement.setString(i++, str);
            preparedStatement.setLong(i++, paramBackupFile1.getBackupTime());
            preparedStatement.setLong(i++, paramBackupFile1.getSequence());
            preparedStatement.setByte(i++, paramBackupFile1.getType());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }

    public void updateDirAttributes(BackupFile paramBackupFile, boolean paramBoolean) throws SQLException {
        // Unlike updateDir, this method does not reject -1. Whatever id is resolved is written as
        // it is.
        Integer integer = Integer.valueOf(-1);
        if (paramBoolean) {
            String str = "";
            if (isSupported())
                str = paramBackupFile.getPermissionKey();
            integer = (Integer) this.permissionIdCache.get(str);
            if (integer == null) {
                integer = Integer.valueOf(findPermissionId(str));
                if (integer.intValue() == -1) {
                    // Unlike updateDir, the return value of insertPermission is not used. The id
                    // is read back with a second lookup before it is cached.
                    insertPermission(str);
                    integer = Integer.valueOf(findPermissionId(str));
                }
                this.permissionIdCache.put(str, integer);
            }
        } else {
            integer = Integer.valueOf(paramBackupFile.getPermissionId());
        }
        String str1 = paramBackupFile.getExtendedAttributes();
        if (paramBackupFile.isEncoded() || paramBackupFile.isLegacyEncoded())
            try {
                str1 = StringCodec.convert(str1);
            } catch (Throwable throwable) {
            }
        EntryAcl entryAcl = paramBackupFile.getAcl();
        SqlStatement sqlStatement1 = this.statements[SqlStatement3.UpdateDirAttributes.ordinal()].prepare(new Object[0]);
        PreparedStatement preparedStatement = sqlStatement1.getStatement(connection);
        try {
            int i = 1;
            preparedStatement.setShort(i++, paramBackupFile.getVersion());
            preparedStatement.setByte(i++, paramBackupFile.getType());
            preparedStatement.setLong(i++, paramBackupFile.getLastModified());
            preparedStatement.setBoolean(i++, paramBackupFile.isReadOnly());
            preparedStatement.setString(i++, paramBackupFile.getOwner());
            preparedStatement.setString(i++, paramBackupFile.getGroup());
            preparedStatement.setString(i++, paramBackupFile.getStreamInfo());
            preparedStatement.setString(i++, paramBackupFile.getSecurityInfo());
            preparedStatement.setString(i++, paramBackupFile.getOwnerSid());
            preparedStatement.setString(i++, paramBackupFile.getGroupSid());
            preparedStatement.setString(i++, paramBackupFile.getDacl());
            preparedStatement.setString(i++, paramBackupFile.getSacl());
            preparedStatement.setString(i++, paramBackupFile.getShortPathName());
            preparedStatement.setString(i++, paramBackupFile.getReparseData());
            preparedStatement.setString(i++, paramBackupFile.getObjectId());
            preparedStatement.setInt(i++, integer.intValue());
            preparedStatement.setString(i++, paramBackupFile.getExtType());
            preparedStatement.setLong(i++, paramBackupFile.getUserId());
            preparedStatement.setLong(i++, paramBackupFile.getGroupId());
            preparedStatement.setLong(i++, paramBackupFile.getMode());
            preparedStatement.setString(i++, paramBackupFile.getLinkTarget());
            preparedStatement.setBoolean(i++, paramBackupFile.isLink());
            preparedStatement.setLong(i++, paramBackupFile.getInode());
            preparedStatement.setBoolean(i++, paramBackupFile.isHardLink());
            preparedStatement.setString(i++, str1);
            preparedStatement.setString(i++, paramBackupFile.getAclString());
            preparedStatement.setString(i++, paramBackupFile.getParentPath());
            preparedStatement.setByte(i++, paramBackupFile.getOsType());
            preparedStatement.setString(i++, paramBackupFile.getOsName());
            preparedStatement.setString(i++, paramBackupFile.getOsVersion());
            preparedStatement.setByte(i++, paramBackupFile.getFileSystemType());
            preparedStatement.setString(i++, paramBackupFile.getLocation());
            preparedStatement.setLong(i++, paramBackupFile.getDeviceId());
            preparedStatement.setString(i++, paramBackupFile.getFileSystemName());
            preparedStatement.setString(i++, paramBackupFile.getSecurityDescriptor());
            preparedStatement.setBoolean(i++, paramBackupFile.isInherited());
            preparedStatement.setBoolean(i++, paramBackupFile.isProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getPrimary());
            preparedStatement.setBoolean(i++, paramBackupFile.isAuditProtected());
            preparedStatement.setString(i++, (entryAcl == null) ? "" : entryAcl.getSecondary());
            preparedStatement.setLong(i++, paramBackupFile.getAttributeFlags());
            preparedStatement.setString(i++, paramBackupFile.getStreamNames());
            preparedStatement.setString(i++, isSupported() ? "" : paramBackupFile.getPermissionKey());
            preparedStatement.setString(i++, paramBackupFile.getCloudId());
            preparedStatement.setString(i++, paramBackupFile.getCloudVersion());
            preparedStatement.setString(i++, paramBackupFile.getCloudEtag());
            preparedStatement.setString(i++, paramBackupFile.getCloudPath());
            preparedStatement.setLong(i++, paramBackupFile.getChangeTime());
            // The row is matched by parent id, name, backup time and sequence, all taken from the
            // same entry whose values are written.
            int j = paramBackupFile.getParentId();
            if (j == -1)
                j = getParentId(paramBackupFile.getFullPath());
            preparedStatement.setInt(i++, j);
            preparedStatement.setString(i++, paramBackupFile.getName());
            preparedStatement.setLong(i++, paramBackupFile.getBackupTime());
            preparedStatement.setLong(i++, paramBackupFile.getSequence());
            preparedStatement.executeUpdate();
        } finally {
            sqlStatement1.release(preparedStatement);
        }
        markModified();
    }
}
