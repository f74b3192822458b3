/*
 * Builds and caches the SQL that lists every chunk stored in one IFDv3 block, each joined to its
 * file-chunk mapping, file, directory path and blockFile row. Arguments are (withBackupInJob,
 * filter): withBackupInJob adds a job range on the file rows, and a StatementFilter adds its own
 * conditions. Unfiltered statements sit in slot 0 or 1 of the inherited statements array. Filtered
 * ones sit in the inherited filter cache under a key that begins with that slot number. Lookups
 * run under the read lock; on a miss the write lock is taken, the cache is checked again, and the
 * statement is built and stored.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the invocation of a prepared statement for getIFDv3ChunkBlockFilesByBlockID
 *
 * To use:
 *  1) getPreparedStatement(withBackupInJob, filter) returns the formatted statement for block_id
 *
 *
 */
class GetIFDv3ChunkBlockFilesByBlockIdStatement extends CachedFilteredStatement
{
    public GetIFDv3ChunkBlockFilesByBlockIdStatement()
    {
        super(2);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        final int expectedNumberOfParameters = 2;
        if(parameter.length != expectedNumberOfParameters)
        {
            throw new SQLException("[CachedStatement.GetIFDv3ChunkBlockFilesByBlockID.getPreparedStatement] Must have exactly " + expectedNumberOfParameters + " parameters");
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
        // Prefixing the slot keeps the two variants of one filter apart in the shared cache.
        // Example: slot 1 with filter key K gives "1:K", and slot 0 gives "0:K".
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

        // The read lock was released above, so another thread may have stored the statement in
        // between; the checks below repeat the lookups.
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
            // backup_by_job upper bound and the backup_in_job bound; filter text comes after them.
            // The select list holds a literal -1 column, and through the join both m2.chunk_id and
            // c2.id AS chunk_id carry the same value.
            String sql = "SELECT m2.file_chunk_num,"
                        + " m2.file_id,"
                        + " m2.chunk_id,"
                        + " b.backup_by_job,"
                        + " b.block_seq,"
                        + " b.chunk_no,"
                        + " c2.offset,"
                        + " c2.length,"
                        + " c2.original_length,"
                        + " b.block_encrypt,"
                        + " c2.type,"
                        + " -1,"
                        + " c2.raw_checksum,"
                        + " c2.raw_checksum_type,"
                        + " c2.checksum,"
                        + " c2.checksum_type,"
                        + " m2.sub_chunk_seq,"
                        + " m2.offset AS file_offset,"
                        + " c2.crypto,"
                        + " b.dest_id,"
                        + " b.file_size,"
                        + " b.original_file_size,"
                        + " b.id AS block_id,"
                        + " b.shrink_count,"
                        + " c2.restore_drill_status,"
                        + " c2.restore_drill_status_reason,"
                        + " c2.restore_drill_job,"
                        + " dp2.path AS dir_path,"
                        + " f2.name AS file_name,"
                        + " f2.type AS file_type,"
                        + " f2.backup_by_job,"
                        + " f2.ext_type,"
                        + " c2.id AS chunk_id,"
                        + " f2.in_migrate_dummy_job"
                        + " FROM chunk c2"
                        + " INNER JOIN fileChunkMap m2"
                        + " ON m2.chunk_id = c2.id"
                        + " INNER JOIN file f2"
                        + " ON f2.id = m2.file_id"
                        + " INNER JOIN dirPath dp2"
                        + " ON dp2.id = f2.parent_id"
                        + " INNER JOIN blockFile b"
                        + " ON b.id = c2.block_id"
                        + " WHERE c2.block_id=?";
            if (withBackupInJob) // backupInJob
            {
                // Keeps files with backup_by_job at or below the first bound whose backup_in_job
                // is 0 or above the second. Example: with both bounds 5, a file with by_job 4 and
                // in_job 0 or 6 is kept, and one with by_job 6 or in_job 3 is dropped.
                sql += " AND f2.backup_by_job<=?" + " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
            }
            if (filter != null)
            {
                // buildWhere receives a map from table names to the aliases used in this query.
                Map<String, String> tables = new HashMap<String, String>();
                tables.put("chunk", "c2");
                tables.put("fileChunkMap", "m2");
                tables.put("file", "f2");
                tables.put("dirPath", "dp2");
                tables.put("blockFile", "b");
                sql += filter.buildWhere(tables, withBackupInJob);
            }
            // Rows are sorted by block id, then chunk offset, then file id, so a chunk mapped to
            // several files lists those files in id order.
            sql += " ORDER BY";
            sql += " b.id ASC,";
            sql += " c2.offset ASC,"
                    + " f2.id ASC";

            SqlStatement statement = new SqlStatement(sql);

            if (filter != null)
            {
                // Stored under the slot-prefixed key so that the lookups above find it.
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
