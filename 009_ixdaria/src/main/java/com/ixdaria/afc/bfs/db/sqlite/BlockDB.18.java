package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileIterator;
import com.ixdaria.afc.bfs.BackupFileListing;
import com.ixdaria.afc.bfs.BlockStore;
import com.ixdaria.afc.bfs.db.sqlite.filter.FileFilter;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillDataResult;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillFileResult;
import com.ixdaria.afc.bfs.restoreDrill.RestoreDrillV2Record;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatTimeFormatter;
import com.ixdaria.afc.db.sqlite.DBConstant;
import com.ixdaria.afc.db.sqlite.SQLiteDatabase;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.PreparedStatementPool;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

public class BlockDB extends SQLiteDatabase implements BlockStore, BackupDBConstant
{
    /**
     * This is false unless the system property is set to "true" in any case.
     */
    public static final boolean fixMissingJobsWhenOpenIndex = "true".equalsIgnoreCase(System.getProperty("afc.db.sqlite.BlockDB.fixMissingJobsWhenOpenIndex"));
    public static Map<String, String> settings = new HashMap<>();
    private static final long epochBackupJob = BackupFile.encodeBackupJob("1970-01-02-00-00-00");

    // Searches for files by block seq within a job range
    static final String SELECT_FILE_BY_BLOCK_SEQ_SQL = SELECT_FILE_BY_JOB_SQL +
                                                       " AND file.block_seq = ?";

    /**
     * The column list and the placeholder count come from the same array, so they always agree in
     * length.
     */
    static final String insertFileSql = "INSERT INTO file (" + StringUtil.merge(FILE_INSERT_COLUMNS, ",") + ")" +
                                        " VALUES(" + buildPlaceholders(FILE_INSERT_COLUMNS.length) + ")";

    static final String SELECT_RUN_RECORD_BY_JOB_SQL = "SELECT " + ADV_RET_RUN_RECORD_COLUMNS.RUN_RECORD + " FROM advRetRunRecord WHERE " + ADV_RET_RUN_RECORD_COLUMNS.JOB + " = ?";

    /**
     * The statement to insert into Permission table.
     */
    static final String insertPermissionSql = "INSERT INTO permission (" + PERMISSION_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
                                              " VALUES(" + buildPlaceholders(PERMISSION_COLUMNS_ORDER_IN_DB.values().length) + ")";

    /**
     * The statement to insert into DirPath table.
     */
    static final String INSERT_DIR_PATH_SQL = "INSERT INTO dirPath (" + DIR_PATH_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
                                              " VALUES(" + buildPlaceholders(DIR_PATH_COLUMNS_ORDER_IN_DB.values().length) + ")";

    /**
     * The statement to insert into Dir table on ordered columns.
     */
    static final String INSERT_DIR_ORDERED_SQL = "INSERT INTO dir (" + DIR_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
                                                 " VALUES(" + buildPlaceholders(DIR_COLUMNS_ORDER_IN_DB.values().length) + ")";

    /**
     * The statement to insert into File table on ordered columns.
     */
    static final String INSERT_FILE_ORDERED_SQL = "INSERT INTO file (" + FILE_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
                                                  " VALUES(" + buildPlaceholders(FILE_COLUMNS_ORDER_IN_DB.values().length) + ")";

    /**
     * The statement to insert into advRetRunRecord table on ordered columns.
     */
    static final String INSERT_RUN_RECORD_ORDERED_SQL = "INSERT INTO advRetRunRecord (" + ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.getMergedColNames() + ")" +
                                                 " VALUES(" + buildPlaceholders(ADV_RET_RUN_RECORD_COLUMNS_ORDER_IN_DB.values().length) + ")";

    static final String SELECT_INFO_SQL = "SELECT " + DBConstant.INFO_COLUMNS_ORDER_IN_DB.getMergedColNames() +
                                          " FROM info";

    static final String selectBackupJobSql = "SELECT " + BACKUP_JOB_COLUMNS_ORDER_IN_DB.getMergedColNames() +
                                             " FROM backupJob";

    /**
     * Indexed by SQLStatement ordinal, so the array order must follow the enum's declaration
     * order.
     */
    private final StatementTemplate[] statements;

    private String backupJobKey = null;
    private String basePath = null;

    private final FileFilter fileFilter = new FileFilter();
    private final IndexHints indexHintFlags = new IndexHints();

    /**
     * Inserts one restore drill V2 data row and, when fileId is given, maps that file to it,
     * returning the generated row id. The two inserts are committed separately, so the data row
     * stays committed even if the map insert later fails. The parameter order must match the
     * column order of the InsertV2Data statement.
     */
    public synchronized long insertRestoreDrillV2Data(RestoreDrillV2Record rec, Long fileId) throws SQLException
    {
        long result = -1;

        SQLStatement sqlStatement = SQLStatement.InsertV2Data;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int col = 1;
            ps.setLong(col++, rec.getBackupJob());
            ps.setInt(col++, rec.getType());
            ps.setInt(col++, rec.getStatus());
            ps.setLong(col++, rec.getOffset());
            ps.setLong(col++, rec.getSize());
            ps.setLong(col++, rec.getBlockSeq());
            ps.setInt(col++, rec.getVersion());
            ps.setBytes(col++, rec.getKey());
            ps.setBytes(col++, rec.getMac());

            // Update database
            ps.executeUpdate();
            ResultSet rs = ps.getGeneratedKeys();

            try
            {
                if (rs.next())
                {
                    result = rs.getLong(1);
                }

                // No generated key row means the id is unknown, and the mapping below would need
                // it, so this fails instead of returning -1.
                if (result == -1)
                {
                    throw new RuntimeException("ID generated for generated V2 data unknown");
                }
            }
            finally
            {
                rs.close();
            }
        }
        finally
        {
            pool.release(ps);
        }
        // Committing here makes the data row durable before the optional mapping step.
        commit();

        // With a null fileId, only the data row is written and no map row is created.
        if (fileId == null)
        {
            return result;
        }

        sqlStatement = SQLStatement.InsertFileV2DataMap;
        statementTemplate = statements[sqlStatement.ordinal()];

        pool = statementTemplate.getPool();
        ps = pool.borrow(connection);
        try
        {
            int col = 1;
            ps.setLong(col++, fileId);
            ps.setLong(col++, result);

            // Update database
            ps.executeUpdate();
        }
        finally
        {
            pool.release(ps);
        }
        commit();

        return result;
    }

    /**
     * Returns a result that holds the ResultSet, statement and pool; the caller must close it to
     * return the statement to the pool. The statement is released here only when the query fails.
     */
    public RestoreDrillFileResult listRestoreDrillFiles(long jobId, IRestoreDrillConstants.Status status, boolean isHeaderV3) throws SQLException
    {
        // A null status is treated as UNKNOWN, so the query always has a status to bind.
        if (status == null)
        {
            status = IRestoreDrillConstants.Status.UNKNOWN;
        }

        SQLStatement sqlStatement;
        if (isHeaderV3)
        {
            sqlStatement = SQLStatement.ListRestoreDrillV3Files;
        }
        else
        {
            sqlStatement = SQLStatement.ListRestoreDrillV2Files;
        }
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        int col = 1;
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);

        ResultSet rs = null;
        try
        {
            ps.setLong(col++, jobId);

            // The V3 statement takes the job id four times, and all four must be bound before the
            // status.
            if (isHeaderV3)
            {
                ps.setLong(col++, jobId);
                ps.setLong(col++, jobId);
                ps.setLong(col++, jobId);
            }

            // The status is bound by enum ordinal, so reordering Status constants changes which
            // rows match.
            ps.setInt(col++, status.ordinal());

            rs = ps.executeQuery();

            return new RestoreDrillFileResult(rs, ps, pool, basePath, this);
        }
        catch(SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.release(ps);
            throw e;
        }
    }

    public RestoreDrillDataResult listRestoreDrillV2Data(long jobId, IRestoreDrillConstants.Status status, Long id) throws SQLException
    {
        if (status == null)
        {
            status = IRestoreDrillConstants.Status.UNKNOWN;
        }

        SQLStatement sqlStatement = SQLStatement.ListRestoreDrillV2Data;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        int col = 1;
        // The pool is chosen by whether id is null, because the statement with an id filter has
        // one more parameter.
        PreparedStatementPool pool = statementTemplate.getPool(id);
        PreparedStatement ps = pool.borrow(connection);

        ResultSet rs = null;
        try
        {
            // In the V2 query the id parameter comes first; in V3 it comes after the status.
            if (id != null)
            {
                ps.setLong(col++, id);
            }

            ps.setLong(col++, jobId);
            ps.setInt(col++, status.ordinal());

            rs = ps.executeQuery();

            return new RestoreDrillDataResult(rs, ps, pool, false);
        }
        catch(SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.release(ps);
            throw e;
        }
    }

    public RestoreDrillDataResult listRestoreDrillV3Data(long jobId, boolean isFileHeader, IRestoreDrillConstants.Status status, Long id) throws SQLException
    {
        if (status == null)
        {
            status = IRestoreDrillConstants.Status.UNKNOWN;
        }

        SQLStatement sqlStatement = SQLStatement.ListRestoreDrillV3Data;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        int col = 1;
        // The pool depends on both the header kind and whether an id is present, so each variant
        // keeps its own prepared statements.
        PreparedStatementPool pool = statementTemplate.getPool(isFileHeader, id);
        PreparedStatement ps = pool.borrow(connection);

        ResultSet rs = null;
        try
        {
            ps.setLong(col++, jobId);
            ps.setInt(col++, status.ordinal());

            if (id != null)
            {
                ps.setLong(col++, id);
            }

            rs = ps.executeQuery();

            return new RestoreDrillDataResult(rs, ps, pool, true);
        }
        catch(SQLException e)
        {
            if (rs != null)
            {
                rs.close();
            }
            pool.release(ps);
            throw e;
        }
    }

    /**
     * Builds a DISTINCT select over the qualified file columns, starting after the first one, plus
     * any extra columns. A null or empty fileColumns adds nothing. The inner joins drop files that
     * have no matching permission or parent dirPath row.
     */
    public static String buildDistinctFileQuery(String... fileColumns)
    {
        String fileExtraCols = "";
        if (fileColumns != null && fileColumns.length > 0)
        {
            fileExtraCols = "," + StringUtil.merge(fileColumns, ",");
        }

        String sql = "SELECT DISTINCT " + StringUtil.merge(FILE_COLUMNS.getColumnNameInString(true), ",", 1, FILE_COLUMNS.getColumnNameInString(true).length - 1) + fileExtraCols +
                     " FROM file INNER JOIN permission ON file.permission_id = permission.id INNER JOIN dirPath ON file.parent_id = dirPath.id";
        return sql;
    }

    /**
     * A run record counts as present when the oldest job client version name is neither null nor
     * empty.
     */
    public boolean hasAdvRetRunRecord()
    {
        String record = getOldestJobClientVersionName();
        if (record == null || "".equals(record))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * The returned listing owns the pooled statement; it is released here only when the query
     * throws.
     */
    public BackupFileListing listAllChunkIds() throws SQLException
    {
        StatementTemplate statementTemplate = statements[SQLStatement.ListAllChunkID.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();

            return new BackupFileListing(rs, ps, pool, backupJobKey);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    public BackupFileListing listAllDataIds() throws SQLException
    {
        StatementTemplate statementTemplate = statements[SQLStatement.ListAllDataID.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();

            return new BackupFileListing(rs, ps, pool, backupJobKey);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    protected FileFilter getFileFilter()
    {
        return fileFilter;
    }

    public BackupFileListing listInvalidIfdV3Migrations() throws SQLException
    {
        StatementTemplate statementTemplate = statements[SQLStatement.GetInvalidIFDV3Migrations.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);
        try
        {
            ResultSet rs = ps.executeQuery();
            return new BackupFileListing(rs, ps, pool, backupJobKey);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    /**
     * A non-empty processTimestamp selects the point-in-time variant and must parse as a long,
     * otherwise NumberFormatException is thrown. fromTime and toTime are epoch milliseconds that
     * are formatted to chat timestamp strings before binding.
     */
    public BackupFileIterator listGwsChatMessages(String spaceId, String processTimestamp, int pageSize, int maxResultSize,long fromTime,long toTime) throws SQLException
    {
        boolean isInRange = processTimestamp != null && !processTimestamp.isEmpty();
        SQLStatement sqlStatement = isInRange ? SQLStatement.ListGwsChatMessagesWithSizeLimitByPointInTime : SQLStatement.ListGwsChatMessagesWithSizeLimit;
        StatementTemplate statementTemplate = statements[sqlStatement.ordinal()];

        PreparedStatementPool pool = statementTemplate.getPool();
        PreparedStatement ps = pool.borrow(connection);

        String startDt = ChatTimeFormatter.TIMESTAMP_FORMATTER.format(Instant.ofEpochMilli(fromTime));
        String endDt = ChatTimeFormatter.TIMESTAMP_FORMATTER.format(Instant.ofEpochMilli(toTime));

        try
        {
            int col = 1;
            ps.setString(col++, spaceId);
            if (isInRange)
            {
                // The same timestamp fills two parameters, followed by a literal 0, in the order
                // the point-in-time statement expects.
                long ts = Long.parseLong(processTimestamp);
                ps.setLong(col++, ts);
                ps.setLong(col++, ts);
                ps.setLong(col++, 0L);
            }

            ps.setString(col++, startDt);
            ps.setString(col++, endDt);
            // A non-positive maxResultSize is bound as -1, for example 0 becomes -1.
            ps.setInt(col++, maxResultSize > 0 ? maxResultSize : -1);
            ps.setInt(col++, pageSize);

            ResultSet rs = ps.executeQuery();

            return new BackupFileIterator(basePath, rs, ps, true, pool, this);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    public BackupFileIterator listGwsChatSharedContents(String parentPath, String threadId, long fromTime, long toTime) throws SQLException
    {
        // The match on a parent folder named "Shared Files" ignores case. It picks the statement
        // variant and is also passed to the iterator.
        boolean isSharedGroupPath = "Shared Files".equalsIgnoreCase(FileUtil.getName(parentPath));
        // A non-empty threadId must parse as a long; it adds three parameters ahead of the time
        // range.
        boolean isInRange = threadId != null && !"".equals(threadId);

        StatementTemplate statementTemplate = statements[SQLStatement.ListGwsChatSharedContents.ordinal()];
        PreparedStatementPool pool = statementTemplate.getPool(isSharedGroupPath, isInRange);

        PreparedStatement ps = pool.borrow(connection);
        try
        {
            int col = 1;

            ps.setString(col++, parentPath);

            if(isInRange)
            {
                long ts = Long.parseLong(threadId);
                ps.setLong(col++, ts);
                ps.setLong(col++, ts);
                ps.setLong(col++, 0L);
            }

            // Here the time range is bound as raw epoch millisecond longs, not as formatted
            // strings like the chat message query.
            ps.setLong(col++, fromTime);
            ps.setLong(col++, toTime);

            ResultSet rs = ps.executeQuery();

            return new BackupFileIterator(basePath, rs, ps, isSharedGroupPath, pool, this);
        }
        catch(SQLException e)
        {
            pool.release(ps);
            throw e;
        }
    }

    public IndexHints getQueryHelper()
    {
        return indexHintFlags;
    }

}
