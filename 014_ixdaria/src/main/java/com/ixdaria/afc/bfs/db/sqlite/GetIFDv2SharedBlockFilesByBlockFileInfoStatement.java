/*
 * Builds and caches the SQL that lists the files stored in one IFDv2 block, taking the block
 * details as bound values rather than reading them from a table. Arguments are (withBackupInJob,
 * restoreSchema, filter). The schema name is concatenated into the SQL as the prefix of
 * restoredBlock, and rows whose block id has a restoredBlock match are dropped. Unfiltered
 * statements go in slot 0 or 1 of the inherited statements array, chosen by withBackupInJob.
 * Filtered ones go in the inherited filter cache when withBackupInJob is false and in this class's
 * own map when it is true. Cache reads happen under the read lock and stores under the write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the invocation of a prepared statement for getIFDv2SharedBlockFilesByBlockFileInfo
 *
 * To use:
 *  getPreparedStatement(withBackupInJob, restoreSchema, filter)
 *
 */
class GetIFDv2SharedBlockFilesByBlockFileInfoStatement extends CachedFilteredStatement
{
    /**
     * Holds the filtered statements built with withBackupInJob set, keyed by filter.getKey();
     * keeping them apart from the inherited filter cache lets one filter key have both variants.
     * The HashMap has no locking of its own; the code here only reads it under readLock and writes
     * it under writeLock.
     */
    private final Map<Object, SqlStatement> backupInJobFilteredStatements = new HashMap<Object, SqlStatement>();

    public GetIFDv2SharedBlockFilesByBlockFileInfoStatement()
    {
        super(4);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        final int expectedNumberOfParameters = 3;
        if(parameter.length != expectedNumberOfParameters)
        {
            throw new SQLException("[CachedStatement.GetIFDv2SharedBlockFilesByBlockFileInfo.getPreparedStatement] Must have exactly " + expectedNumberOfParameters + " parameters");
        }

        boolean withBackupInJob = (Boolean) parameter[0];
        StatementFilter filter = null;
        // Any third argument that is not a StatementFilter, null included, means no filter.
        if (parameter[2] instanceof StatementFilter)
        {
            filter = (StatementFilter) parameter[2];
        }

        // parameter index
        int paramIdx = 1;

        // noFilter (0), backupInJob (1)
        int index = (withBackupInJob ? 1 : 0);

        // A non-String second argument throws a ClassCastException here.
        String restoreSchema = (String) parameter[paramIdx++];

        readLock.lock();
        try
        {
            if (filter != null)
            {
                // The withBackupInJob flag picks which cache to search, matching where the
                // statement is stored further down.
                SqlStatement statement = withBackupInJob ? backupInJobFilteredStatements.get(filter.getKey()) : getFilteredStatement(filter.getKey());
                if (statement != null)
                {
                    return statement;
                }
            }
            else if (statements[index] != null)
            {
                return statements[index];
            }
        }
        finally
        {
            readLock.unlock();
        }

        // The read lock is already released, so another thread may have stored the statement
        // meanwhile; the checks below repeat the lookups before building.
        writeLock.lock(); // upgrade to writeLock
        try
        {
            if (filter != null)
            {
                SqlStatement statement = withBackupInJob ? backupInJobFilteredStatements.get(filter.getKey()) : getFilteredStatement(filter.getKey());
                if (statement != null)
                {
                    return statement;
                }
            }
            else if (statements[index] != null)
            {
                return statements[index];
            }

            // Placeholders in order are BlockID, DestID, BAKFileSize and ShrinkCount in the WITH
            // clause, then backup_by_job, block_seq and in_migrate_dummy_job in the WHERE, then
            // the backup_in_job bound when withBackupInJob is set; any filter text follows these.
            String sql = "WITH BlockFileInfo AS ("
                    + "  SELECT ? AS BlockID,"
                    + " ? AS DestID,"
                    + " ? AS BAKFileSize,"
                    + " ? AS ShrinkCount"
                    + " ) SELECT f2.id AS file_id,"
                    + " f2.id,"
                    + " f2.backup_by_job,"
                    + " f2.block_seq,"
                    + " f2.block_start,"
                    + " f2.block_length,"
                    + " f2.actual_original_size,"
                    + " 0,"
                    + " 0,"
                    + " 0,"
                    + " 0,"
                    + " f2.crypto,"
                    + " bbi.DestID,"  // bbi.DestID is from the supplied BlockFileInfo
                    + " bbi.BAKFileSize,"  // bbi.BAKFileSize is from the supplied BlockFileInfo
                    + " 0,"
                    + " bbi.BlockID AS block_id,"  // bbi.BlockID is from the supplied BlockFileInfo
                    + " bbi.ShrinkCount,"  // bbi.ShrinkCount is from the supplied BlockFileInfo
                    + " f2.rs_drill_status,"
                    + " f2.rs_drill_status_reason,"
                    + " f2.rs_drill_job,"
                    + " dp2.path AS dir_path,"
                    + " f2.name AS file_name,"
                    + " f2.type AS file_type,"
                    + " f2.backup_by_job,"
                    + " f2.ext_type,"
                    + " f2.in_migrate_dummy_job,"
                    + " f2.exist_after" +
                    " FROM file f2," +
                    " BlockFileInfo bbi" +
                    " INNER JOIN dirPath dp2" +
                    " ON dp2.id = f2.parent_id" +
                    " LEFT JOIN " + restoreSchema + ".restoredBlock r" +
                    " ON r.id = block_id" +
                    " WHERE f2.backup_by_job=? AND f2.block_seq=? AND f2.block_start>= 0 AND f2.in_migrate_dummy_job= ?" +
                    " AND f2.data_id IS NULL" + // filter file without data link
                    " AND r.id IS NULL"; // keep only blocks not yet restored
            if (withBackupInJob)
            {
                // Keeps files whose backup_in_job is 0 or above the bound. Example: with a bound
                // of 5, values 0 and 7 are kept, and 3 and 5 are dropped.
                sql = sql + " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
            }
            if (filter != null)
            {
                // buildWhere receives a map from table names to the aliases used in this query.
                Map<String, String> tables = new HashMap<String, String>();
                tables.put("file", "f2");
                tables.put("dirPath", "dp2");
                tables.put("blockFile", "b");
                tables.put("restoredBlock", "r");
                sql += filter.buildWhere(tables, withBackupInJob);
            }
            // Rows come out in ascending block_start order.
            sql += " ORDER BY f2.block_start ASC";

            SqlStatement statement = new SqlStatement(sql);

            // Storage follows the lookups above: filtered with withBackupInJob goes to the class
            // map, filtered without it goes to the inherited cache, and unfiltered goes to the
            // slot.
            if (filter != null && withBackupInJob)
            {
                backupInJobFilteredStatements.put(filter.getKey(), statement);
            }
            else if (filter != null)
            {
                putFilteredStatement(filter.getKey(), statement);
            }
            else
            {
                statements[index] = statement;
            }
            return statement;
        }
        finally
        {
            writeLock.unlock();
        }
    }

}
