package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupContext;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.ResultSetIterator;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.Status;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants.StatusReason;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;

public class BlockDB extends SqliteDatabase implements BackupContext, BackupDBConstant
{
    public static Map<String, String> nameMap = new HashMap<String, String>();

    private final StatementTemplate[] statements;

    public String dirAutoIndexName = "sqlite_autoindex_dir_1";

    public String fileAutoIndexName = "sqlite_autoindex_file_1";

    public String dirAutoIndexAltName = "sqlite_autoindex_dir_1";

    public ResultSetIterator listDirIDsPIT(String dirName, String backupJob, String jobName) throws SQLException
    {
        // A negative value means the job string could not be encoded. The method fails fast rather
        // than running the query with a negative time.
        long jobTime = BackupFile.encodeBackupJob(backupJob);
        if (jobTime < 0)
        {
            throw new RuntimeException("[BlockDB.listDirIDsPIT] Fail to get dir with right after job = " + backupJob);
        }

        // The statement is not released on success: the returned iterator holds it and the pool
        // and must return it when closed. It is released here only when binding or the query
        // throws, since no iterator exists yet to own it.
        PreparedStatementPool stmts = statements[SQLStatement.ListDirIDsPIT.ordinal()].getPreparedStatement();
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            stmt.setString(idx++, dirName);
            // jobTime is bound twice because the list query uses it in two placeholders. Any edit
            // that changes the placeholder order in ListDirIDsPIT must keep these bindings in
            // step.
            stmt.setLong(idx++, jobTime);
            stmt.setLong(idx++, jobTime);

            ResultSet rs = stmt.executeQuery();
            return new ResultSetIterator(rs, stmt, stmts, jobName);
        }
        catch (SQLException se)
        {
            stmts.release(stmt);
            throw se;
        }
    }

    protected static final String dirSelectQuery;

    static final String dirListQuery = "SELECT " + StringUtil.merge(dirColumns, ",", 1, dirColumns.length - 1) + " FROM dir INNER JOIN permission ON dir.permission_id = permission.id INNER JOIN dirPath" +
                                       dirPathIndexHint + " ON dir.parent_id = dirPath.id ORDER BY dirPath.path ASC, dir.name ASC";

    static final String advRetRunRecordQuery = "SELECT " + ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " FROM advRetRunRecord WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

    static final String selectFileSql = "SELECT " + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + " FROM file";

    public static final String recycleBinByDestinationQuery = "SELECT " + RECYCLE_BIN_COLUMNS_ORDER_IN_DB.getMergedColNames() +
                                                              " FROM recycleBin WHERE destination_id = ? AND parent_path = ? AND name = ? AND file_system_object_type = ?";

    public static final String updateFileTypeSql = "UPDATE file SET type = " + BackupFile.getTypeCode("F") + " WHERE ext_type IN ('" +
                                                   FileType.METADATA.name() + "', '" + FileType.RAW_FILE.name() + "', '" +
                                                   FileType.HISTORY_FILE.name() + "')";

    public static final String insertKeepJobSql = "INSERT INTO keepJob (" + BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() + ") VALUES(" +
                                                  buildPlaceholders(BackupDBConstant.KEEP_JOB_COLUMNS_ORDER_IN_DB.values().length) + ")";

    public static final String insertV2DataSql = "INSERT INTO v2Data (" + StringUtil.merge(v2DataColumns, ",") + ") VALUES(" + buildPlaceholders(v2DataColumns.length) + ")";

    public synchronized void attachDatabase(String schema, String filePath) throws SQLException
    {
        // Statements come from a pool, so every statement taken here must be released in finally,
        // or the pool loses one for each call.
        PreparedStatementPool stmts = statements[SQLStatement.AttachDatabase.ordinal()].getPreparedStatement();
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            stmt.setString(idx++, schema);
            stmt.setString(idx++, filePath);

            stmt.execute();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeIndexLink(String schema) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.RemoveIndexLink.ordinal()].getPreparedStatement();
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            stmt.setString(idx++, schema);
            stmt.executeUpdate();
            markDirty();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    /**
     * Returns the maximum id from the table, or 0 if it's empty
     *
     * @param tableName
     * @return max id
     */
    @SneakyThrows
    public long getMaxId(String tableName)
    {
        // The table name is concatenated into the SQL rather than bound, because placeholders
        // cannot name tables. Callers must pass a real table name. When the table has no rows, the
        // method returns 0, so new ids built as max + offset start at 1.
        String sql = "SELECT id FROM '" + tableName + "' ORDER BY id DESC LIMIT 1";
        PreparedStatement preparedStatement = connection.prepareStatement(sql);

        try
        {
            ResultSet resultSet = preparedStatement.executeQuery();
            try
            {
                if (resultSet.next())
                {
                    return resultSet.getLong(1);
                }
            }
            finally
            {
                resultSet.close();
            }
        }
        finally
        {
            preparedStatement.close();
        }
        return 0;
    }

    /**
     * Copies the rows of a table in the given schema into the same table of the main database,
     * adding the offsets to the id and the referenced columns
     */
    @SneakyThrows
    public synchronized void copyTableWithMerge(String oldSchema, String tableName,
                                                List<String> columns, long idOffset,
                                                Map<String, String> colToRefTableMap,
                                                Map<String, Long> refColsOffsetMap,
                                                Map<String, List<List<String>>> refColsCondMap,
                                                List<List<String>> uniqueCond)
    {
        // The id column is taken out of the column loop and written first as final_id. The INSERT
        // has no column list, so the SELECT order must match the table's column order with id
        // first.
        boolean hasIdCol = columns.contains("id");

        // An empty column list would build a bare "SELECT FROM", so the method returns without
        // copying anything.
        if (columns.isEmpty())
        {
            return;
        }

        String newAlias = oldSchema + "_" + tableName;
        StringBuilder sb = new StringBuilder("INSERT OR IGNORE INTO main." + tableName);
        sb.append(" SELECT ");

        if (hasIdCol)
        {
            sb.append(newAlias + ".id");

            // The offset moves copied ids past those already in main. For example, if main's max
            // id is 500 and the offset is 500, a source id of 7 becomes 507. An offset of 0 or
            // less leaves ids as they are.
            if (idOffset > 0)
            {
                sb.append(" + " + idOffset); // add offset to id
            }
            sb.append(" AS final_id, ");
        }

        for (String col : columns)
        {
            if ("id".equalsIgnoreCase(col))
            {
                continue;
            }
            // Each column is handled one of three ways. A column with no entry in refColsCondMap
            // is copied as is. A column with an empty condition list takes the id matched by the
            // LEFT JOIN built below. Any other column takes the first non-null of the joined id
            // and one subquery per condition list.
            List<List<String>> colCond = refColsCondMap.get(col);
            if (colCond == null)
            {
                sb.append(newAlias + "." + col);
            }
            else if (colCond.isEmpty())
            {
                // This alias is created by the LEFT JOIN loop further down. The column therefore
                // also needs an entry in colToRefTableMap, or the alias does not exist.
                sb.append("main_" + colToRefTableMap.get(col) + "_on_" + col + ".id"); // replace with existing id in destination db

            }
            else
            {
                String refTable = colToRefTableMap.get(col);
                sb.append("COALESCE(");

                sb.append("main_" + refTable + "_on_" + col + ".id, ");

                for (List<String> cond: colCond)
                {
                    // Each subquery looks for a row in main's referenced table whose condition
                    // columns equal those of the source row being referenced. This lets a
                    // reference map onto a row that already exists in main under a different id.
                    sb.append("(SELECT main_" + refTable + ".id");
                    sb.append(" FROM main." + refTable + " AS main_" + refTable);
                    sb.append(" INNER JOIN " + oldSchema + "." + refTable + " AS " + oldSchema + "_" + refTable + " ON " +
                              newAlias + "." + col + " = " + oldSchema + "_" + refTable + ".id");
                    sb.append(" WHERE ");

                    for (String colCondStr: cond)
                    {
                        sb.append("main_" + refTable + "." + colCondStr + " = " + oldSchema + "_" + refTable + "." + colCondStr + " AND ");
                    }

                    // This trims the trailing " AND " after the last condition. A condition list
                    // must not be empty, or the trim would cut into the WHERE keyword.
                    sb.setLength(sb.length() - " AND ".length());
                    sb.append("), ");
                }

                // This trims the trailing ", " after the last COALESCE argument. COALESCE
                // therefore always gets at least the join id and one subquery.
                sb.setLength(sb.length() - ", ".length());
                sb.append(")");
            }
            sb.append(" AS final_" + col + ", ");
        }

        // This trims the trailing ", " after the last projected column. It relies on at least one
        // column having been appended, either id or another column.
        sb.setLength(sb.length() - ", ".length());
        sb.append(" FROM " + oldSchema + "." + tableName + " AS " + newAlias);

        for (Map.Entry<String, String> entry : colToRefTableMap.entrySet())
        {
            String refCol = entry.getKey();
            String refTable = entry.getValue();
            sb.append(" LEFT JOIN main." + refTable + " AS main_" + refTable + "_on_" + refCol + " ON " + newAlias + "." + refCol);
            // Every key in colToRefTableMap needs an entry in refColsOffsetMap. A missing entry
            // unboxes null and throws.
            long refColOffset = refColsOffsetMap.get(refCol);
            if (refColOffset > 0)
            {
                // The join compares the source reference with the offset added. It then matches
                // the row that was copied earlier with the same offset, so referenced tables must
                // be merged before the tables that point to them.
                sb.append(" + " + refColOffset);
            }
            sb.append(" = main_" + refTable + "_on_" + refCol + ".id");
        }

        // Each condition list adds a NOT EXISTS check against main on the final_ column values, so
        // that rows that would duplicate an existing entry are skipped. INSERT OR IGNORE also
        // drops rows that break a constraint.
        if (!uniqueCond.isEmpty())
        {
            String mainAlias = "main_" + tableName; // make an alias for the destination table

            sb.append(" WHERE ");

            for (List<String> cond: uniqueCond)
            {
                sb.append("NOT EXISTS (");
                sb.append("SELECT 1 FROM main." + tableName + " AS " + mainAlias + " WHERE ");
                for (String colCondStr: cond)
                {
                    // The comparison uses the final_ aliases of the SELECT, so every condition
                    // column must also be one of the copied columns.
                    sb.append(mainAlias + "." + colCondStr + " = " + "final_" + colCondStr + " AND ");
                }

                sb.setLength(sb.length() - " AND ".length());
                sb.append(") AND ");
            }
            // This removes the " AND " left after the last NOT EXISTS block.
            sb.setLength(sb.length() - " AND ".length());
        }

        PreparedStatement ps = connection.prepareStatement(sb.toString());
        try
        {
            ps.executeUpdate();
        }
        finally
        {
            ps.close();
        }
    }

    public String getLastHandledActionRequiredRestoreDrillJob()
    {
        String key = "last_handled_action_required_restore_drill_job";
        String value = getProperty(key);

        return value;
    }

    public void setLastHandledActionRequiredRestoreDrillJob(String job)
    {
        String key = "last_handled_action_required_restore_drill_job";
        // The property is inserted when the key is missing and updated when it exists. This keeps
        // a single row per key.
        String value = getProperty(key);

        if (value == null)
        {
            insertProperty(key, job);
        }
        else
        {
            updateProperty(key, job);
        }
    }

    public long getLastDatabaseFullBackupTime()
    {
        String key = "last_database_full_backup_time";
        String value = getProperty(key);
        // The method returns -1 when the property is missing or is not a valid number.
        long time = -1;
        if (value != null)
        {
            try
            {
                time = Long.parseLong(value);
            }
            catch (NumberFormatException nfe)
            {

            }
        }
        return time;
    }

    public void setLastDatabaseFullBackupTime(long time)
    {
        String key = "last_database_full_backup_time";
        String value = getProperty(key);

        if (value == null)
        {
            insertProperty(key, String.valueOf(time));
        }
        else
        {
            updateProperty(key, String.valueOf(time));
        }
    }

    /**
     * @param header file header id
     * @param whole is whole file
     * @return
     * @throws SQLException
     */
    public BlockInfo getFile(long header, boolean whole) throws SQLException
    {
        // A whole file is looked up by its data id. Otherwise, the header is treated as a chunk
        // id.
        return whole ? getWholeFileDataByID(header) : getChunkByChunkID(header, false, null, "", true);
    }

    public synchronized void updateChunkRestoreDrillStatus(long id, boolean isWholeFile, Status status, StatusReason reason, long restoredSize, ChunkChecksum sha1, ChunkChecksum md5, ChunkChecksum desChecksum, ChunkChecksum additionalMD5) throws SQLException
    {
        // The extra checksum columns are bound only when at least one of the two values is given.
        // The statement variant is chosen to match, so the placeholder count matches the bindings.
        boolean enableDesMd5Columns = desChecksum != null || additionalMD5 != null;

        PreparedStatementPool stmts = statements[SQLStatement.UpdateChunkRestoreDrillStatus.ordinal()].getPreparedStatement(isWholeFile, enableDesMd5Columns);
        PreparedStatement stmt = stmts.get(connection);
        int idx = 1;
        try
        {
            // default status and reason
            if (status == null)
            {
                status = Status.UNKNOWN;
            }

            if (reason == null)
            {
                reason = StatusReason.UNKNOWN;
            }

            // set status, reason and restored size
            stmt.setInt(idx++, status.ordinal());
            stmt.setInt(idx++, reason.ordinal());
            stmt.setLong(idx++, restoredSize);

            // sha1 and md5 must not be null. Unlike status and reason, they get no default.
            stmt.setInt(idx++, sha1.getType().ordinal());
            stmt.setBytes(idx++, sha1.getChecksum());

            if (enableDesMd5Columns)
            {
                // The first extra column is bound between sha1 and md5. This order must follow the
                // placeholders of the chosen statement variant.
                stmt.setBytes(idx++, desChecksum != null ? desChecksum.getChecksum() : null);
            }

            stmt.setInt(idx++, md5.getType().ordinal());
            stmt.setBytes(idx++, md5.getChecksum());

            if (enableDesMd5Columns)
            {
                stmt.setBytes(idx++, additionalMD5 != null ? additionalMD5.getChecksum() : null);
            }

            // file ID
            stmt.setLong(idx++, id);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }

        // The database is marked dirty only after the update succeeded and the statement was
        // released. A failed update throws before reaching this line.
        markDirty();
    }

    public void createRestoredBlockTable(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.CreateRestoredBlockTable.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void insertRestoredBlock(String token, long blockID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.InsertRestoredBlock.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;
            stmt.setLong(idx++, blockID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void clearRestoredBlockTable(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.ClearRestoredBlockTable.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    private String getRestoredBlock(String token, long blockID) throws SQLException
    {
        String result = null;
        int idx = 1;
        PreparedStatementPool stmts = statements[SQLStatement.GetRestoredBlock.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.setLong(idx++, blockID);
            ResultSet rs = stmt.executeQuery();
            try
            {
                if (rs.next())
                {
                    // Any failure while reading the row is swallowed, so a read error counts as
                    // "not restored".
                    result = rs.getString("id");
                }
            }
            catch (Exception e)
            {

            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            stmts.release(stmt);
        }
        return result;

    }

    public boolean hasRestoredBlock(String token, long blockID) throws SQLException
    {
        return getRestoredBlock(token, blockID) != null;
    }

    public void createSelectedFileTables(String token) throws SQLException
    {
        // The tables and indexes are created first, then cleared. A token reused from an earlier
        // run therefore starts with empty tables.
        SQLStatement[] statementArray = new SQLStatement[] {SQLStatement.CreateSelectedFileIDTable,
                                                            SQLStatement.CreateSelectedFileBlockMapTable,
                                                            SQLStatement.CreateSelectedFileBlockMapIndex,
                                                            SQLStatement.CreateSelectedFileBlockMapBlockIDIndex,
                                                            SQLStatement.ClearSelectedFileIDTable,
                                                            SQLStatement.ClearSelectedFileBlockMapTable}; // end of statementArray

        for (SQLStatement s : statementArray)
        {
            PreparedStatementPool stmts = statements[s.ordinal()].getPreparedStatement(token);
            try
            {
                PreparedStatement ps = stmts.get(connection);
                try
                {
                    ps.executeUpdate();
                }
                finally
                {
                    stmts.release(ps);
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public synchronized void insertSelectedFileID(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.InsertSelectedFileID.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void buildSelectedFileBlockMap(String token) throws SQLException
    {
        // Insert all records for non-null block list
        PreparedStatementPool stmts = statements[SQLStatement.BuildSelectedFileReferencedBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }

        // Insert one record for all null block list
        PreparedStatementPool stmts2 = statements[SQLStatement.BuildSelectedFileNullBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt2 = stmts2.get(connection);
        try
        {
            stmt2.executeUpdate();
        }
        finally
        {
            stmts2.release(stmt2);
        }
    }

    public synchronized Long getNextFileIDWithLeastBlocksToDownload(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.GetNextFileIDWithLeastBlocksToDownload.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            ResultSet rs = stmt.executeQuery();
            try
            {
                // The method returns null when no file is left, or when reading the row fails.
                Long fileID = rs.next() ? rs.getLong(1) : null;
                return fileID;
            }
            catch (Exception e)
            {

            }
            finally
            {
                rs.close();
            }
            return null;
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeRelatedFileBlockMapEntries(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.RemoveRelatedFileBlockMapEntries.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            // fileID is bound twice because the delete statement uses two placeholders.
            stmt.setLong(idx++, fileID);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    //Dependency B&R
    public void createDepcyTables(String token) throws SQLException
    {
        // The creates run before the clears, and the index statements follow their tables. The
        // final three statements empty any rows left over under this token.
        SQLStatement[] statementArray = new SQLStatement[] {SQLStatement.CreateDepcySelectedFileIDTable,
                                                            SQLStatement.CreateDepcyFileBlockageMapTable,
                                                            SQLStatement.CreateDepcySelectedFileBlockMapTable,
                                                            SQLStatement.CreateDepcySelectedFileIDIndex,
                                                            SQLStatement.CreateDepcySelectedFileIDFileIDIndex,
                                                            SQLStatement.CreateDepcyFileBlockageMapIndex,
                                                            SQLStatement.CreateDepcyFileBlockageMapBlockedByGroupIDIndex,
                                                            SQLStatement.CreateDepcySelectedFileBlockMapIndex,
                                                            SQLStatement.CreateDepcySelectedFileBlockMapBlockIDIndex,
                                                            SQLStatement.ClearDepcyFileBlockageMapTable,
                                                            SQLStatement.ClearDepcySelectedFileBlockMapTable,
                                                            SQLStatement.ClearDepcySelectedFileIDTable}; // end of statementArray

        for (SQLStatement s : statementArray)
        {
            PreparedStatementPool stmts = statements[s.ordinal()].getPreparedStatement(token);
            try
            {
                PreparedStatement ps = stmts.get(connection);
                try
                {
                    ps.executeUpdate();
                }
                finally
                {
                    stmts.release(ps);
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    public synchronized void insertDepcySelectedFileID(String token, long fileID, long groupID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.InsertDepcySelectedFileID.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            stmt.setLong(idx++, groupID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void insertDepcyFileBlockage(String token, long fileID, long blockedByGroupID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.InsertDepcyFileBlockage.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            stmt.setLong(idx++, blockedByGroupID);
            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void buildDepcySelectedFileBlockMap(String token) throws SQLException
    {
        // Insert all records for chunked-block type block list
        PreparedStatementPool stmtsChunkedBlkList = statements[SQLStatement.BuildDepcySelectedFileReferencedChunkedBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmtChunkedBlkList = stmtsChunkedBlkList.get(connection);
        try
        {
            stmtChunkedBlkList.executeUpdate();
        }
        finally
        {
            stmtsChunkedBlkList.release(stmtChunkedBlkList);
        }

        // Insert all records for shared block type block list
        PreparedStatementPool stmtsSharedBlkList = statements[SQLStatement.BuildDepcySelectedFileReferencedSharedBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmtSharedBlkList = stmtsSharedBlkList.get(connection);
        try
        {
            stmtSharedBlkList.executeUpdate();
        }
        finally
        {
            stmtsSharedBlkList.release(stmtSharedBlkList);
        }

        // Insert one record for all null block list type block list
        PreparedStatementPool stmts2 = statements[SQLStatement.BuildDepcySelectedFileNullBlockMap.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt2 = stmts2.get(connection);
        try
        {
            stmt2.executeUpdate();
        }
        finally
        {
            stmts2.release(stmt2);
        }
    }

    public synchronized List<Long> getNextDepcyGroupFileIDsWithLeastBlocksToDownload(String token) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.GetNextDepcyGroupFileIDsWithLeastBlocksToDownload.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            ResultSet rs = stmt.executeQuery();
            try
            {
                List<Long> fileIDs = new LinkedList<Long>();

                while (rs.next())
                {
                    // The first column of the first row is added once, and the second column of
                    // every row is added after it. The list therefore starts with that first value
                    // and then holds the rest, in result order. An empty result gives an empty
                    // list, and a read error gives null.
                    if (fileIDs.isEmpty())
                    {
                        fileIDs.add(rs.getLong(1));
                    }

                    fileIDs.add(rs.getLong(2));
                }

                return fileIDs;
            }
            catch (Exception e)
            {

            }
            finally
            {
                rs.close();
            }
            return null;
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeRelatedDepcyFileBlockMapEntries(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.RemoveRelatedDepcyFileBlockMapEntries.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);
            // fileID is bound to both placeholders of the delete statement.
            stmt.setLong(idx++, fileID);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }

    public synchronized void removeRelatedDepcyFileBlockageEntries(String token, long fileID) throws SQLException
    {
        PreparedStatementPool stmts = statements[SQLStatement.RemoveRelatedDepcyFileBlockageEntries.ordinal()].getPreparedStatement(token);
        PreparedStatement stmt = stmts.get(connection);
        try
        {
            int idx = 1;

            stmt.setLong(idx++, fileID);

            stmt.executeUpdate();
        }
        finally
        {
            stmts.release(stmt);
        }
    }
}
