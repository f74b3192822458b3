package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.common.util.VersionUtil;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB2 extends SQLiteDB implements DbResource, DbListener
{
    /**
     * Read once at class load. It is true only when the property equals "true", ignoring case.
     */
    public static final boolean FIX_MISSING_JOBS_WHEN_OPEN_INDEX = "true"
            .equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map instanceMap = new HashMap<>();
    public static Map stateMap = new HashMap<>();

    // Time of 1970-01-02 00:00:00, used to mark the dummy backup job
    private static final long EPOCH_TIME = BackupFile2.parseBackupJob("1970-01-02-00-00-00");

    static final String SELECT_INFO_SQL = "SELECT " + InfoColumn.selectColumns() + " FROM info";
    static final String SELECT_PERMISSION_SQL = "SELECT " + PermissionColumn.selectColumns() + " FROM permission";
    static final String UPDATE_DIR_CHANGE_TIME_SQL = "UPDATE dir SET change_time = ? WHERE " + DirTable.ID + " = ? ";
    static final String UPDATE_FILE_CHANGE_TIME_SQL = "UPDATE file SET change_time = ?  WHERE " + FileTable.ID + " = ? ";
    public static final String SELECT_RECYCLE_BIN_ENTRY_SQL = "SELECT " + RecycleBinColumn.selectColumns()
            + " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";
    /**
     * With descending parent_path, a longer path sorts before its own prefix. For example, "/a/b"
     * comes before "/a".
     */
    public static final String SELECT_EXPIRED_RECYCLE_BIN_SQL = "SELECT " + RecycleBinColumn.selectColumns()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time <= ? ORDER BY parent_path DESC";
    public static final String SELECT_EXPIRED_DISABLED_RECYCLE_BIN_SQL = "SELECT " + RecycleBinColumn.selectColumns()
            + " FROM recycleBin WHERE destination_id = ? AND deleted_by_job_time + (delete_delay_day_when_recycle_bin_disabled * 86400000) <= ? ORDER BY parent_path DESC";
    /**
     * The enum ordinal is written into the SQL, so reordering FileSystemObjectType changes which
     * rows are counted.
     */
    public static final String COUNT_RECYCLE_BIN_FILES_SQL = "SELECT COUNT(*) AS file_count FROM recycleBin WHERE file_system_object_type = "
            + FileSystemObjectType.FILE.ordinal();
    /**
     * The placeholder count equals the column count, so the column list and the bound values must
     * stay the same length.
     */
    public static final String INSERT_V2_DATA_SQL = "INSERT INTO v2Data (" + StringUtil.join((Object[]) BlockDB2.V2_DATA_COLUMNS, ",") + ") VALUES("
            + placeholders(BlockDB2.V2_DATA_COLUMNS.length) + ")";

    private final StatementTemplate[] statements;
    private String basePath = null;
    private String basePath2 = null;
    private String cachedName = null;
    private String destinationType = null;
    private boolean closed = false;
    private boolean stateFlag = false;
    protected static final String STATIC_TEXT;
    static final String SHARED_TEXT;

    public void updateFileData(FileChunk chunk) throws SQLException
    {
        // The resolved block id must be positive before the row is updated. Otherwise a
        // RuntimeException is thrown and nothing is written.
        Long blockID = this.resolveBlockId(chunk);
        chunk.setBlockID(blockID);
        if (chunk.getBlockID() <= 0L)
        {
            throw new RuntimeException("No valid block found before update wholeFileTable entry");
        }

        final int S_INDEX = StatementId.UpdateFileData.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        int index = 0;
        try
        {
            // The bind order (block id, offset, chunk id) must match the placeholders of the
            // UpdateFileData template.
            stmt.setLong(++index, blockID.longValue());
            stmt.setLong(++index, chunk.getOffset());
            stmt.setLong(++index, chunk.getChunkID());

            stmt.executeUpdate();
            // Committing is left to commitIfDue, so this update may stay uncommitted until a later
            // call.
            this.commitIfDue();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    // Remove wholeFile Table entries.
    public void deleteFileData(long chunkID) throws SQLException
    {
        final int S_INDEX = StatementId.DeleteFileData.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        int index = 0;
        try
        {
            stmt.setLong(++index, chunkID);
            stmt.executeUpdate();
            this.commitIfDue();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public FileChunk getFirstFileData(byte[] chunkCrc, byte flag, int blockSequence, String encryptionKey) throws SQLException
    {
        final int S_INDEX = StatementId.GetFirstFileData.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        ResultSet rs = null;
        int index = 0;
        try
        {
            stmt.setBytes(++index, chunkCrc);
            stmt.setByte(++index, flag);
            stmt.setInt(++index, blockSequence);

            rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    // Only the first matching row is returned, and null when none matches. The
                    // encryption key is not bound to the query; it is passed only to
                    // FileChunk.fromResultSet.
                    return FileChunk.fromResultSet(rs, true, basePath, encryptionKey, true);
                }
                else
                {
                    return null;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            throw e;
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public FileChunk getFirstFileDataById(String service, String list, long itemID, String encryptionKey) throws SQLException
    {
        final int S_INDEX = StatementId.GetFirstFileDataByID.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        ResultSet rs = null;
        int index = 0;
        try
        {
            stmt.setLong(++index, itemID);

            rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    return FileChunk.fromResultSet(rs, true, basePath, encryptionKey, true);
                }
                else
                {
                    return null;
                }
            }
            finally
            {
                rs.close();
            }
        }
        catch (SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            throw e;
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    private boolean isSupported()
    {
        return true;
    }

    // Guesses the path separator ("\\" or "/") used by the given path.
    public static String pathSeparatorOf(String name)
    {
        if (name == null || "".equals(name))
        {
            return null;
        }
        StringBuffer buffer = new StringBuffer(2);
        if (name.length() > 2 && name.charAt(1) == ':' && name.charAt(2) == '\\' || name.startsWith("\\\\"))
        {
            buffer.append('\\');
        }
        else if (name.charAt(0) == '/')
        {
            buffer.append('/');
        }
        else if (name.indexOf(":\\") != -1 || name.endsWith(":"))
        {
            buffer.append('\\');
        }
        else if (name.indexOf('\\') != -1)
        {
            buffer.append('\\');
        }
        else if (name.indexOf('/') != -1)
        {
            buffer.append('/');
        }
        else
        {
            return null;
        }

        return buffer.toString();
    }

    @SneakyThrows
    public void checkIndexVersion()
    {
        // Raises IndexVersionException naming the cached and supported versions. An index at
        // "1100" is let through here unless the destination type is "Office 365 Exchange Online".
        if (VersionUtil.compare("1460", this.cachedName) < 0)
        {
            if (cachedName.equals("1100") && !"Office 365 Exchange Online".equals(destinationType))
            {
                return;
            }
            throw new IndexVersionException("Current index version \"" + this.cachedName + "\" is not compatible to supported version \"1460\"",
                                            this.cachedName,
                                            "1460");
        }
    }

    // 32 MB when true, otherwise 256 MB.
    public static long cacheSizeBytes(boolean forIndex)
    {
        // 33554432 is 32 × 1,048,576 and 268435456 is 256 × 1,048,576.
        return forIndex ? 33554432L : 268435456L;
    }

    @SneakyThrows
    private String getTableSql(String tableName)
    {
        final String SQL = "SELECT sql FROM sqlite_master WHERE name = ?";
        // Create the statement.
        PreparedStatement stmt = conn.prepareStatement(SQL);
        try
        {
            // Bind the parameters.
            stmt.setString(1, tableName);

            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    return rs.getString(1);
                }
                else
                {
                    return null;
                }
            }
            catch (Exception e)
            {
                return null;
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            stmt.close();
        }
    }

    @SneakyThrows
    private void renameTable(String fromName, String toName)
    {
        // Table names cannot be bound as JDBC parameters, so they are joined into the SQL text.
        final String SQL = "ALTER TABLE " + fromName + " RENAME TO " + toName;
        // Create the statement.
        Statement stmt = conn.createStatement();
        try
        {
            // Execute the statement.
            stmt.executeUpdate(SQL);
        }
        finally
        {
            stmt.close();
        }
    }

    @SneakyThrows
    private synchronized void copyTableRows(String fromName, String toName)
    {
        // SELECT * inserts by position, so both tables need the same columns in the same order.
        final String SQL = "INSERT INTO " + toName + " SELECT * FROM " + fromName;
        // Create the statement.
        Statement stmt = conn.createStatement();
        try
        {
            // Execute the statement.
            stmt.executeUpdate(SQL);
        }
        finally
        {
            stmt.close();
        }
    }

    @SneakyThrows
    private void dropTable(String tableName)
    {
        final String SQL = "DROP TABLE IF EXISTS " + tableName;
        // Create the statement.
        Statement stmt = conn.createStatement();
        try
        {
            // Execute the statement.
            stmt.executeUpdate(SQL);
        }
        finally
        {
            stmt.close();
        }
    }

    public BackupJobInfoIterator getBackupJobInfo(long backupJobID) throws SQLException
    {
        // The dummy job is recognised only by its time being exactly EPOCH_TIME. It uses a query
        // that takes just one boolean parameter, while other jobs bind the job id and then false.
        final boolean isDummyJob = EPOCH_TIME == backupJobID;

        final int S_INDEX = isDummyJob ? StatementId.GetDummyBackupJobInfo.ordinal() : StatementId.GetBackupJobInfo.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            if (isDummyJob)
            {
                stmt.setBoolean(++index, true);
            }
            else
            {
                stmt.setLong(++index, backupJobID);
                stmt.setBoolean(++index, false);
            }

            // Get the value for the result set.
            ResultSet rs = stmt.executeQuery();

            // Get the iterator for the result set.
            return new BackupJobInfoIterator(rs, stmt, ps);
        }
        catch (SQLException e)
        {
            // The statement goes back to the pool only on failure, because on success the iterator
            // owns it.
            ps.release(stmt);
            throw e;
        }
    }

    @SneakyThrows
    private void checkBackupFileVersion()
    {
        String value = getInfoValue(InfoKey.BF_VER.toString());
        if (value != null && !"".equals(value))
        {
            // A stored value newer than 10150 is refused, an older one is overwritten with 10150,
            // and a missing or empty one is inserted. 10150 fits in a short (maximum 32767), so
            // the cast keeps the value.
            int bfVerInDB = Integer.parseInt(value);
            int bfVerToBeUsed = 10150;
            if (bfVerInDB != bfVerToBeUsed)
            {
                if (bfVerInDB > bfVerToBeUsed)
                {
                    String message = "Backup File version " + value + " is not supported, Please update backup client to the latest version";
                    throw new BackupFileVersionException(message, value, String.valueOf(10150));
                }
                else if (bfVerInDB < bfVerToBeUsed)
                {
                    updateInfo(InfoKey.BF_VER.toString(), Short.toString((short) 10150));
                }
            }
        }
        else
        {
            insertInfo(InfoKey.BF_VER.toString(), Short.toString((short) 10150));
        }
    }

    @SneakyThrows
    private void checkDestinationPool(BlockDbListener db)
    {
        String id = db.getDestinationPoolId();
        // An empty pool id skips the check. Otherwise the first id seen is recorded, and a later,
        // different id is refused.
        if ("".equals(id))
        {
            return;
        }
        String current = getInfoValue(InfoKey.POOLED_DESTINATION_ID.toString());
        if (current == null || "".equals(current))
        {
            insertInfo(InfoKey.POOLED_DESTINATION_ID.toString(), id);
        }
        else if (!current.equals(id))
        {
            String message =
                           "New destination pool \"" + id + "\" has been created but using backup data from deleted destination pool \"" + current + "\", please remove the remaining data in the destination pool.";
            throw new DestinationPoolException(message, id, current);
        }

    }

    @SneakyThrows
    public void upgradeSchema(BlockDbListener db)
    {
        // An index already at 1460 needs no change.
        if (cachedName.equals("1460"))
        {
            return;
        }
        int firstSupported = Integer.parseInt("1100");
        int current = Integer.parseInt(cachedName);
        // Indexes from 1300 up to 1305 cannot be upgraded in place and are refused before any SQL
        // is built.
        if (current >= Integer.parseInt("1300") && current < Integer.parseInt("1306")) throw new IndexVersionException("Data needs to be reuploaded.", cachedName, "1460");
        String updateSql = "";
        // Every step below appends to a single script, and each step runs only for indexes older
        // than its threshold, so an old index gets all later steps in turn. For example, an index
        // at 1400 gets the 1401, 1402, 1431, 1440, 1450 and 1460 steps, plus the 1430 step when
        // closed is set.
        if (current < firstSupported)
        {
            updateSql += "ALTER TABLE dir ADD COLUMN site_id TEXT;";
            updateSql += "ALTER TABLE dir ADD COLUMN list_id TEXT;";
            updateSql += "ALTER TABLE dir ADD COLUMN item_id TEXT;";
            updateSql += "ALTER TABLE dir ADD COLUMN change_token TEXT;";
            updateSql += "ALTER TABLE file ADD COLUMN site_id TEXT;";
            updateSql += "ALTER TABLE file ADD COLUMN list_id TEXT;";
            updateSql += "ALTER TABLE file ADD COLUMN item_id TEXT;";
        }

        int version1200 = Integer.parseInt("1200");
        if (current < version1200)
        {
            updateSql += "ALTER TABLE file ADD COLUMN change_token TEXT;";
        }

        if (current < Integer.parseInt("1110"))
        {
            updateSql += "ALTER TABLE dir ADD COLUMN " + DirColumn.CHANGE_TIME.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.CHANGE_TIME.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1300"))
        {
            updateSql += backupJobInsertSql(db.getDbMessage(), true) + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.DATA_ID.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.ACTUAL_COMPRESSED_FILE_SIZE.getDefinition() + ";";
        }
        if (current < Integer.parseInt("1307"))
        {
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.IFDV3_MIGRATED.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1400"))
        {
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.PREVIEW.getDefinition() + ";";
        }

        // Indexes at or below 1200 skip the blockFile, chunk and wholeFileData steps gated on
        // version1200.
        if (current < Integer.parseInt("1401") && current > version1200)
        {
            updateSql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.SHRINK_COUNT.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1402") && current > version1200)
        {
            updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.COMPLETED.getDefinition() + ";";
            updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.COMPLETED.getDefinition() + ";";

            updateSql += "UPDATE chunk SET " + ChunkColumn.COMPLETED.getColumnName() + " = 1;";
            updateSql += "UPDATE wholeFileData SET " + WholeFileDataColumn.COMPLETED.getColumnName() + " = 1;";
        }

        boolean deletedJobCompleted = false;
        Integer.parseInt("1410");

        if (current < Integer.parseInt("1450") && current > version1200)
        {
            updateSql += "UPDATE backupJob SET " + BackupJobColumn.DELETED_BY_JOB.getColumnName() + " = -1;";
            deletedJobCompleted = true;
        }

        if (current < Integer.parseInt("1430") && this.closed)
        {
            updateSql += "ALTER TABLE recycleBin ADD COLUMN " + RecycleBinColumn.DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED.getDefinition() + ";";
        }

        if (current < Integer.parseInt("1431"))
        {
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
            updateSql += "ALTER TABLE file ADD COLUMN " + FileColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
            if (current >= version1200)
            {
                updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
                updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
                updateSql += "ALTER TABLE chunk ADD COLUMN " + ChunkColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
                updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS.getDefinition() + ";";
                updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_STATUS_REASON.getDefinition() + ";";
                updateSql += "ALTER TABLE wholeFileData ADD COLUMN " + WholeFileDataColumn.RESTORE_DRILL_JOB.getDefinition() + ";";
            }
        }

        if (current < Integer.parseInt("1440"))
        {
            updateSql += "UPDATE " + (replaceOnConflict ? "OR REPLACE " : "OR ROLLBACK ") + "file SET " + FileColumn.BACKUP_IN_JOB.getColumnName() + " = 0 WHERE " + FileColumn.ID.getColumnName() + " IN (";
            updateSql += " SELECT file." + FileColumn.ID.getColumnName() + " FROM file INNER JOIN dirPath ON dirPath." + DirPathColumn.ID.getColumnName() + " = file." + FileColumn.PARENT_ID.getColumnName();
            updateSql += " WHERE dirPath." + DirPathColumn.PATH.getColumnName() + " = '' AND file." + FileColumn.NAME.getColumnName() + " LIKE '$%' AND file." + FileColumn.CRYPTO.getColumnName() + " = -1);";
        }

        if (current < Integer.parseInt("1460") && current >= version1200)
        {
            updateSql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.CRC.getDefinition() + ";";
            updateSql += "ALTER TABLE blockFile ADD COLUMN " + BlockFileColumn.VALIDATION_CHECKSUM.getDefinition() + ";";
        }

        if ("".equals(updateSql)) return;

        Statement stmt = conn.createStatement();
        try
        {
            // The whole script runs in one executeUpdate call. If it throws, the version in info
            // stays unchanged and nothing here is committed.
            stmt.executeUpdate(updateSql);
        }
        finally
        {
            stmt.close();
        }

        // The marker is stored as "false" only when this run reset every deleted_by_job value to
        // -1.
        if (deletedJobCompleted)
        {
            this.getOrCreateInfo("deleted_job_reset_completed", Boolean.toString(false));
        }
        // version has been updated. update info table
        this.updateInfo(InfoKey.INDEX_VERSION.toString(), "1460");
        this.commitChanges(true);
    }

    public String getBasePath2()
    {
        return this.basePath2;
    }

    public BackupFileIterator getSharePointEntry(long parentID, String siteID, String listID, String itemID) throws SQLException
    {
        BackupFileIterator iterator = null;
        final int S_INDEX1 = StatementId.GetSharePointDir.ordinal();
        final PooledStatement ps1 = this.statements[S_INDEX1].getStatement(new Object[0]);
        PreparedStatement stmt1 = ps1.prepare(conn);
        ResultSet rs = null;
        try
        {
            int index = 0;
            stmt1.setString(++index, siteID);
            stmt1.setString(++index, listID);
            stmt1.setString(++index, itemID);
            stmt1.setLong(++index, parentID);

            rs = stmt1.executeQuery();

            iterator = new BackupFileIterator(this.basePath2, rs, stmt1, true, ps1, this);
        }
        catch (SQLException e)
        {
            if (rs != null) rs.close();
            ps1.release(stmt1);
            throw e;
        }

        // A directory match wins. Only when the directory query gives no row is that iterator
        // closed, which returns its statement, and the file query tried.
        try
        {
            if (iterator.hasNext())
            {
                return iterator;
            }
        }
        catch (Exception ex)
        {
            iterator.close();
            throw new SQLException(ex);
        }
        iterator.close();

        final int S_INDEX2 = StatementId.GetSharePointFile.ordinal();
        final PooledStatement ps2 = this.statements[S_INDEX2].getStatement(new Object[0]);
        PreparedStatement stmt2 = ps2.prepare(conn);
        try
        {
            int index = 0;
            stmt2.setString(++index, siteID);
            stmt2.setString(++index, listID);
            stmt2.setString(++index, itemID);
            stmt2.setLong(++index, parentID);

            rs = stmt2.executeQuery();

            // The returned iterator owns stmt2 and its pool entry, and the caller must close it.
            return new BackupFileIterator(this.basePath2, rs, stmt2, false, ps2, this);
        }
        catch (SQLException e)
        {
            if (rs != null) rs.close();
            ps2.release(stmt2);
            throw e;
        }
    }

    @SneakyThrows
    public long getDirRowId(long destinationID, String absolutePath)
    {
        // Returns the directory row id, or -1 when no row matches. A null normalized name is
        // thrown as an undeclared checked Exception through @SneakyThrows.
        int parentPath = getParentId(absolutePath);
        String sName = normalizeName(absolutePath);

        if (sName == null)
        {
            throw new Exception("[BlockDB.getDirRowID] sName == null");
        }

        final int S_INDEX = StatementId.GetDirRowID.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            // parent directory
            stmt.setInt(++index, parentPath);
            // file name
            stmt.setString(++index, sName);
            // destination
            stmt.setLong(++index, destinationID);

            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    return rs.getLong(1);
                }
                else
                {
                    return -1;
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public int getMaxBlockSequence(long blockId) throws SQLException
    {
        return getMaxBlockSequence(blockId, false);
    }

    public int getMaxBlockSequence(long blockId, boolean complete) throws SQLException
    {
        final int S_INDEX = StatementId.GetMaxBlockSequence.ordinal();
        PooledStatement ps = statements[S_INDEX].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            stmt.setLong(++index, blockId);

            ResultSet rs = stmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    // A JDBC getInt on SQL NULL gives 0, so a row with no stored value returns 0
                    // and never falls back.
                    return rs.getInt(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            ps.release(stmt);
        }

        // With no row, -1 is returned unless complete is set, in which case the value is
        // recomputed and stored.
        if (!complete)
        {
            return -1;
        }
        // No stored value: work it out from the file and block tables.
        return findMaxBlockSequence(blockId);
    }

    public int findMaxBlockSequence(long blockId) throws SQLException
    {
        int maxSequence = -1;

        final int S_INDEX = StatementId.GetMaxBlockSequenceFromFileAndBlockTable.ordinal();
        PooledStatement ps = statements[S_INDEX].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            stmt.setLong(++index, blockId);
            // The query uses the block id in two places, so it is bound twice.
            stmt.setLong(++index, blockId);

            ResultSet rs = stmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    maxSequence = rs.getInt(1);
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            ps.release(stmt);
        }

        // A result of -1 means no rows matched, and nothing is stored in that case.
        if (maxSequence >= 0)
        {
            ensureMaxBlockSequence(blockId, maxSequence);
        }

        return maxSequence;
    }

    public void updateMaxBlockSequence(long blockId, int sequence) throws SQLException
    {
        final int S_INDEX = StatementId.UpdateMaxBlockSequence.ordinal();
        PooledStatement ps = statements[S_INDEX].getStatement(new Object[0]);
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            stmt.setInt(++index, sequence);
            stmt.setLong(++index, blockId);

            stmt.executeUpdate();
        }
        finally
        {
            ps.release(stmt);
        }
    }

    /**
     * The stored maximum is only ever raised, never lowered, and a negative sequence is ignored.
     * Because the method is synchronized, the read and the update cannot interleave with other
     * synchronized methods on this instance.
     */
    public synchronized void ensureMaxBlockSequence(long blockId, int sequence) throws SQLException
    {
        if (sequence < 0)
        {
            return;
        }
        else if (getMaxBlockSequence(blockId) < sequence)
        {
            updateMaxBlockSequence(blockId, sequence);
        }
    }

    public List getExistingJobs(BackupType type) throws SQLException
    {
        java.util.List jobs = new LinkedList();

        final int S_INDEX = type != null ? StatementId.GetExistingJobsByType.ordinal() : StatementId.GetExistingJobs.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;
            if (type != null)
            {
                stmt.setInt(++index, type.getValue());
            }

            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
                DeletedJobRecord record = new DeletedJobRecord(rs.getLong(1), rs.getLong(2), rs.getInt(3));
                jobs.add(record);
            }
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }

        return jobs;
    }

    public long getDeletedByJob(long jobID) throws SQLException
    {
        final int S_INDEX = StatementId.GetDeletedByJob.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            stmt.setLong(++index, jobID);
            // Execute the statement.
            ResultSet rs = stmt.executeQuery();
            try
            {
                // Get the value for the result set.
                if (rs.next())
                {
                    long deletedBy = rs.getLong("deleted_by_job");
                    return deletedBy;
                }
                else
                {
                    // -1 is returned both when the job has no row and when reading the column
                    // fails.
                    return -1;
                }
            }
            catch (Exception e)
            {
                return -1;
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
    }

    public synchronized void insertDeletedByJob(long jobID, BackupType type, final DbMessage message, JobState status) throws SQLException
    {
        final int S_INDEX = StatementId.InsertDeletedByJob.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            stmt.setLong(++index, jobID);
            // A new job starts with -1 in the two fields bound after its id. The commit check runs
            // after the statement has gone back to the pool.
            stmt.setInt(++index, -1);
            stmt.setLong(++index, -1);
            stmt.setInt(++index, type.getValue());
            stmt.setInt(++index, message.getValue());
            stmt.setString(++index, status.getValue());

            // Execute the statement.
            stmt.executeUpdate();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
        this.commitIfDue();
    }

    public void updateDeletedByJob(long chunkID, long deletedByJob) throws SQLException
    {
        final int S_INDEX = StatementId.UpdateDeletedByJob.ordinal();
        final PooledStatement ps = this.statements[S_INDEX].getStatement(new Object[0]);

        // Get a statement from the pool.
        PreparedStatement stmt = ps.prepare(conn);
        try
        {
            int index = 0;

            stmt.setLong(++index, chunkID);
            stmt.setLong(++index, deletedByJob);

            // Execute the statement.
            stmt.executeUpdate();
        }
        finally
        {
            // Return the statement to the pool.
            ps.release(stmt);
        }
        this.commitIfDue();
    }
}
