/*
 * Builds and caches the SQL that lists the files whose whole data is stored in one IFDv3 block,
 * joining wholeFileData to the file that points at it, its directory path and the blockFile row.
 * Arguments are (withBackupInJob, filter): withBackupInJob adds job bounds on the file, and a
 * StatementFilter adds its own conditions. Unfiltered statements sit in slot 0 or 1 of the
 * inherited statements array. Filtered ones go in the inherited filter cache under the slot
 * number, a colon and filter.getKey(). Lookups run under the read lock, and a miss is built under
 * the write lock after a second check.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the invocation of a prepared statement for getIFDv3SharedBlockFilesByBlockID
 *
 * To use:
 *  1) getPreparedStatement(withBackupInJob, filter) returns the formatted statement for block_id
 *
 *
 */
class GetIFDv3SharedBlockFilesByBlockIdStatement extends CachedFilteredStatement
{
    public GetIFDv3SharedBlockFilesByBlockIdStatement()
    {
        super(2);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        final int expectedNumberOfParameters = 2;
        if(parameter.length != expectedNumberOfParameters)
        {
            throw new SQLException("[CachedStatement.GetIFDv3SharedBlockFilesByBlockID.getPreparedStatement] Must have exactly " + expectedNumberOfParameters + " parameters");
        }
        // A null first argument fails on unboxing; a non-Boolean fails with a ClassCastException.
        boolean withBackupInJob = (Boolean) parameter[0];

        StatementFilter filter = null;
        // Any second argument that is not a StatementFilter, null included, means no filter.
        if (parameter[1] instanceof StatementFilter)
        {
            filter = (StatementFilter) parameter[1];
        }

        // noFilter (0), withBackupInJob (1)
        int index = withBackupInJob ? 1 : 0;
        // The slot prefix keeps the two variants of one filter apart in the shared cache: slot 1
        // with filter key K gives "1:K".
        String filterKey = filter != null ? index + ":" + filter.getKey() : null;

        readLock.lock();
        try
        {
            if (filter != null)
            {
                SqlStatement statement = getFilteredStatement(filterKey);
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

        // The read lock was released above, so another thread may have stored the statement
        // meanwhile; the lookups are repeated before building.
        writeLock.lock(); // upgrade to writeLock
        try
        {
            if (filter != null)
            {
                SqlStatement statement = getFilteredStatement(filterKey);
                if (statement != null)
                {
                    return statement;
                }
            }
            else if (statements[index] != null)
            {
                return statements[index];
            }

            // Placeholders in order are the block id, then, with withBackupInJob, the
            // backup_by_job upper bound and the backup_in_job bound. Files are joined through
            // f2.data_id, so a file that no wholeFileData row matches is not listed.
            String sql = "SELECT f2.id AS file_id,"
                    + " d2.id,"
                    + " b.backup_by_job,"
                    + " b.block_seq,"
                    + " d2.offset,"
                    + " d2.length,"
                    + " d2.original_length,"
                    + " d2.raw_checksum,"
                    + " d2.raw_checksum_type,"
                    + " d2.checksum,"
                    + " d2.checksum_type,"
                    + " d2.crypto,"
                    + " b.dest_id,"
                    + " b.file_size,"
                    + " b.original_file_size,"
                    + " b.id AS block_id,"
                    + " b.shrink_count,"
                    + " d2.restore_drill_status,"
                    + " d2.restore_drill_status_reason,"
                    + " d2.restore_drill_job,"
                    + " dp2.path AS dir_path,"
                    + " f2.name AS file_name,"
                    + " f2.type AS file_type,"
                    + " f2.backup_by_job,"
                    + " f2.ext_type,"
                    + " f2.in_migrate_dummy_job"
                    + " FROM wholeFileData d2"
                    + " INNER JOIN file f2 ON f2.data_id = d2.id"
                    + " INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id"
                    + " INNER JOIN blockFile b ON b.id= d2.block_id"
                    + " WHERE d2.block_id=?";
            if (withBackupInJob)
            {
                // Example: with both bounds 5, a file with backup_by_job 4 and backup_in_job 0 or
                // 6 is kept, and one with backup_by_job 6 or backup_in_job 3 is dropped.
                sql = sql + " AND f2.backup_by_job<=?" + " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
            }
            if (filter != null)
            {
                // buildWhere receives a map from table names to this query's aliases, including r
                // for restoredBlock.
                Map<String, String> tables = new HashMap<String, String>();
                tables.put("wholeFileData", "d2");
                tables.put("file", "f2");
                tables.put("dirPath", "dp2");
                tables.put("blockFile", "b");
                tables.put("restoredBlock", "r");
                sql += filter.buildWhere(tables, withBackupInJob);
            }
            // Rows come out in ascending d2.offset order.
            sql += " ORDER BY d2.offset ASC";

            SqlStatement statement = new SqlStatement(sql);

            if (filter != null)
            {
                // Stored under the slot-prefixed key so that the lookups above find it on later
                // calls.
                putFilteredStatement(filterKey, statement);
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
