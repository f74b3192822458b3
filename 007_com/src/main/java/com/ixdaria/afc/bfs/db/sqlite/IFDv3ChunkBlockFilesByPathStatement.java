/*
 * Builds and caches the prepared SQL that, given a directory path, file name and job, finds the
 * unrestored blocks holding that file's chunks and lists every chunk in those blocks once per file
 * mapped to it. Blocks recorded in the caller's schema restoredBlock table are left out.
 * Unfiltered statements sit in the inherited statements array at slot 0 or 1, chosen by the
 * point-in-time flag. Filtered ones sit in an inherited map keyed by slot and filter key. Lookups
 * take the inherited read lock first, and only a miss takes the write lock, looks again and builds
 * the text. Callers bind path, name and job, then two job values with point-in-time, then whatever
 * the filter appends.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.cbs.PreparedStatementPool;

import java.sql.SQLException;
import java.util.HashMap;

class IFDv3ChunkBlockFilesByPathStatement extends CachedStatement2
{
    public IFDv3ChunkBlockFilesByPathStatement()
    {
        // Passes 4 to the inherited cache, while this class only reads and writes slots 0 and 1 of
        // statements.
        super(4);
    }

    @Override
    public PreparedStatementPool getPreparedStatement(Object... o) throws SQLException
    {
        // The three arguments are the point-in-time Boolean, the schema name and the filter, and
        // the filter position must be present even when empty; a null o[0] throws
        // NullPointerException on unboxing.
        final int PARAM_LENGTH = 3;

        if (o.length != PARAM_LENGTH)
        {
            throw new SQLException("[CachedStatement.GetIFDv3ChunkBlockFilesByPath.getPreparedStatement] Must have exactly " + PARAM_LENGTH + " parameters");
        }

        // Parameter 0: bPointInTime
        boolean bPointInTime = ((Boolean)o[0]).booleanValue();
        Object oFilter = o[2];
        QueryFilter filter = null;
        // Anything that is not a QueryFilter, null included, selects the unfiltered slot array
        // instead of the keyed map.
        if (oFilter instanceof QueryFilter) {
            filter = (QueryFilter) oFilter;
        }
        // Cache slot: 1 with point-in-time, 0 without
        int state = bPointInTime ? 1 : 0;
        // Filtered statements are kept apart per cache slot
        String filterKey = filter != null ? state + ":" + filter.getKey() : null;

        // Parameter 1: schema
        String schema = (String)o[1];

        // Pre-existing db statements
        readLock.lock();
        // filterKey prefixes the slot, so filter key "k" becomes "0:k" or "1:k" and the same
        // filter is cached apart with and without point-in-time.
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
        // Another thread may have built the statement between releasing the read lock and taking
        // the write lock, so the lookup is repeated before building.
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
            String sql = "" +

                    // Chunk map
                    "SELECT" +
                    " m2.file_chunk_num," +
                    " m2.file_id," +
                    " m2.chunk_id," +

                    // Block chunk
                    " b.backup_by_job," +
                    " b.block_seq," +
                    " b.chunk_no," +
                    " c2.offset," +
                    " c2.length," +
                    " c2.original_length," +
                    " b.block_encrypt," +
                    " c2.type," +
                    " -1," +
                    " c2.raw_checksum," +
                    " c2.raw_checksum_type," +
                    " c2.checksum," +
                    " c2.checksum_type," +
                    " m2.sub_chunk_seq," +
                    " m2.offset AS file_offset," +
                    " c2.crypto," +

                    // Block
                    " b.dest_id," +
                    " b.file_size," +
                    " b.original_file_size," +
                    " b.id AS block_id," +
                    " b.shrink_count," +

                    // Restore drill
                    " c2.restore_drill_status," +
                    " c2.restore_drill_status_reason," +
                    " c2.restore_drill_job," +

                    // Path
                    " dp2.path AS dir_path," +

                    // File
                    " f2.name AS file_name," +
                    " f2.type AS file_type," +
                    " f2.backup_by_job," +
                    " f2.ext_type," +
                    " c2.id AS chunk_id," +
                    " f2.in_migrate_dummy_job" +

                    " FROM chunk c2" +

                    // Chunk map
                    " INNER JOIN fileChunkMap m2 ON m2.chunk_id = c2.id" +

                    // File
                    " INNER JOIN file f2 ON f2.id = m2.file_id" +

                    // Path
                    " INNER JOIN dirPath dp2 ON dp2.id = f2.parent_id" +

                    // Block chunk
                    " INNER JOIN (SELECT DISTINCT " +
                        " b.id, b.backup_by_job, b.block_seq, b.chunk_no, b.block_encrypt, b.dest_id, b.file_size, b.original_file_size, b.shrink_count" +

                        " FROM file f" +
                        " INNER JOIN dirPath dp ON dp.id = f.parent_id" +
                        " INNER JOIN fileChunkMap m ON m.file_id = f.id" +
                        " INNER JOIN chunk c ON c.id = m.chunk_id" +
                        " INNER JOIN blockFile b ON b.id = c.block_id" +
                        " LEFT JOIN " + schema + ".restoredBlock r ON r.id = b.id" +

                        " WHERE" +
                        " dp.path=? AND" +
                        " f.name=? AND" +
                        " f.backup_by_job=? AND" +
                        " f.type IN(2,4,5) AND" +
                        " r.id IS NULL" + // Exclude restored block
                    ") b ON b.id = c2.block_id";

            // Support point-in-time
            if (bPointInTime)
            {
                // The derived table b lists, once each thanks to DISTINCT, the blocks holding
                // chunks of the named file; without it each outer row would repeat once per
                // matching chunk. Its WHERE is inside the parentheses, so the outer query starts
                // its own here.
                sql += " WHERE f2.backup_by_job<=?";
                // A row passes when f2.backup_by_job is at most the first value and backup_in_job
                // is 0 or above the second; binding 5 and 5 keeps a file with backup_by_job 3 and
                // backup_in_job 7 but drops one with backup_in_job 4.
                sql += " AND (" +
                    "f2.backup_in_job=0" +
                    " OR f2.backup_in_job>?" +
                    ")";
            }

            // Append the filter conditions
            if (filter != null)
            {
                // Table names map to the outer aliases so filter conditions test the listed rows;
                // blockFile maps to the derived table b, which offers only the columns its
                // subquery selects.
                final HashMap<String, String> ALIASES = new HashMap<String, String>();
                ALIASES.put("chunk", "c2");
                ALIASES.put("fileChunkMap", "m2");
                ALIASES.put("file", "f2");
                ALIASES.put("dirPath", "dp2");
                ALIASES.put("blockFile", "b");
                sql += filter.toSql(ALIASES, bPointInTime);
            }

            // Rows come grouped by block, in offset order within a block, with file id breaking
            // ties: block 7 offset 0 file 2, then block 7 offset 0 file 9, then block 8.
            sql += " ORDER BY";
            sql += " b.id ASC,";
            sql += " c2.offset ASC,";
            sql += " f2.id ASC";

            // Built while the write lock is held and stored before returning, so later callers
            // with the same key get this pool.
            PreparedStatementPool pstm = new PreparedStatementPool(sql);
            if (filter != null)
            {
                putFilteredStatement(filterKey, pstm);
                return pstm;
            }
            else
            {
                statements[state] = pstm;
                return statements[state];
            }
        }
        finally
        {
            // Released in finally so a failure while building the text or pool still frees the
            // lock.
            writeLock.unlock();
        }
    }
}
