/*
 * Builds and caches the prepared SQL that lists every whole-file-data record stored in one block,
 * with its file, directory path and block columns, ordered by offset. Unfiltered statements sit in
 * the inherited statements array at slot 0 or 1, chosen by the point-in-time flag, and filtered
 * ones in an inherited map keyed by slot and filter key. Lookups run under the inherited read
 * lock, and a miss takes the write lock, looks again and builds. Callers bind the block id first,
 * then two job values with point-in-time.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;

class IFDv3SharedBlockFilesByBlockIdStatement extends CachedStatement2
{
    public IFDv3SharedBlockFilesByBlockIdStatement()
    {
        super(2);
    }

    @Override
    public PreparedStatementPool getPreparedStatement(Object... o) throws SQLException
    {
        // The two arguments are the point-in-time Boolean and the filter; no schema is taken, and
        // the query joins no restoredBlock table.
        final int PARAM_LENGTH = 2;

        if (o.length != PARAM_LENGTH) 
        {
            throw new SQLException("[CachedStatement.GetIFDv3SharedBlockFilesByBlockID.getPreparedStatement] Must have exactly " + PARAM_LENGTH + " parameters"); 
        }

        // Parameter 0: bPointInTime
        boolean bPointInTime = ((Boolean)o[0]).booleanValue();
        Object oFilter = o[1];
        QueryFilter filter = null;
        // Anything that is not a QueryFilter, null included, selects the unfiltered slot.
        if (oFilter instanceof QueryFilter) {
            filter = (QueryFilter) oFilter;
        }
        // Cache slot: 1 with point-in-time, 0 without
        int state = bPointInTime ? 1 : 0;
        // Filtered statements are kept apart per cache slot
        String filterKey = filter != null ? state + ":" + filter.getKey() : null;

        // Pre-existing db statements
        readLock.lock();
        // filterKey prefixes the slot, so filter key "k" is cached as "0:k" and "1:k" separately.
        try
        {
            // Fetch with query filter
            if (filter != null)
            {
                PreparedStatementPool pstm = getFilteredStatement(filterKey);
                if (pstm != null) return pstm;
            }
            // Fetch statements without query filter
            else if (statements[state] != null)
            {
                return statements[state];
            }
        }
        finally
        {
            readLock.unlock();
        }

        // Creating non-existing statements
        writeLock.lock();
        // The statement may have been built by another thread while no lock was held, so the
        // lookup is repeated first.
        try
        {
            // If pre-existing statements get created by other threads, return immediately
            if (filter != null)
            {
                PreparedStatementPool pstm = getFilteredStatement(filterKey);
                if (pstm != null) return pstm;
            }
            else if (statements[state] != null)
            {
                return statements[state];
            }

            // Create a new statement and cache it
            String sql =
                    "SELECT" +

                    // File
                    " f2.id AS file_id," +

                    // Whole file data
                    " d2.id," +

                    // Block
                    " b.backup_by_job," +
                    " b.block_seq," +
                    " d2.offset," +
                    " d2.length," +
                    " d2.original_length," +
                    " d2.raw_checksum," +
                    " d2.raw_checksum_type," +
                    " d2.checksum," +
                    " d2.checksum_type," +
                    " d2.crypto," +

                    // Block
                    " b.dest_id," +
                    " b.file_size," +
                    " b.original_file_size," +
                    " b.id AS block_id," +
                    " b.shrink_count," +

                    // Restore drill
                    " d2.restore_drill_status," +
                    " d2.restore_drill_status_reason," +
                    " d2.restore_drill_job," +

                    // Path
                    " dp2.path AS dir_path," +

                    // File
                    " f2.name AS file_name," +
                    " f2.type AS file_type," +
                    " f2.backup_by_job," +
                    " f2.ext_type," +
                    " f2.in_migrate_dummy_job" +

                    " FROM wholeFileData d2" +

                    // File
                    " INNER JOIN file f2 ON f2.data_id = d2.id" +

                    // Path 
                    " INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id" +

                    // Block
                    " INNER JOIN blockFile b ON b.id= d2.block_id" +

                    " WHERE d2.block_id=?";

            // Support point-in-time
            if (bPointInTime)
            {
                // The base query already ends in a WHERE on the block id, so point-in-time joins
                // with AND; binding 5 and 5 keeps a file with backup_by_job 3 and backup_in_job 0
                // or 7, and drops one with backup_in_job 4.
                sql += " AND f2.backup_by_job<=?";
                sql += " AND (" +
                    "f2.backup_in_job=0" +
                    " OR f2.backup_in_job>?" +
                    ")";
            }

            if (filter != null)
            {
                // Table names map to the aliases in this query so filter conditions refer to the
                // listed rows.
                final HashMap<String, String> ALIASES = new HashMap<String, String>();
                ALIASES.put("wholeFileData", "d2");
                ALIASES.put("file", "f2");
                ALIASES.put("dirPath", "dp2");
                ALIASES.put("blockFile", "b");
                ALIASES.put("restoredBlock", "r");
                sql += filter.toSql(ALIASES, bPointInTime);
            }

            // A single block is read, so offset alone puts its records in stored order.
            sql += " ORDER BY d2.offset ASC";

            // Built and stored under the write lock, so later callers with this key get this pool.
            PreparedStatementPool pstm = new PreparedStatementPool(sql);
            if (filter != null) {
                putFilteredStatement(filterKey, pstm);
                return pstm;
            }
            else {
                statements[state] = pstm;
                return statements[state];
            }
        }
        finally
        {
            // Released in finally so a failure while building still frees the lock.
            writeLock.unlock();
        }
    }
}
