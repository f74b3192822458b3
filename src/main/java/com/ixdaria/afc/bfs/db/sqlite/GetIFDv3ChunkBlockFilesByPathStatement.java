/*
 * Builds and caches the SQL that finds the not-yet-restored blocks holding one file, identified by
 * directory path, name and backup_by_job, and then lists every chunk in those blocks with its
 * mapping, file, path and block details. Arguments are (withBackupInJob, restoreSchema, filter).
 * Because restoreSchema is written into the SQL, each cached statement is paired with the schema
 * it was built for. Slots 0 and 1 record their schema in schemas, and filtered entries record
 * theirs in filteredSchemas under the same key as the filter cache. A cached statement is returned
 * only when both the slot or key and the schema match; otherwise it is rebuilt and replaces the
 * old entry.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * This class represents the invocation of a prepared statement for getIFDv3ChunkBlockFilesByPath
 *
 * To use:
 *  getPreparedStatement(withBackupInJob, restoreSchema, filter)
 *
 */
class GetIFDv3ChunkBlockFilesByPathStatement extends CachedFilteredStatement
{
    // restore schema each cached statement was built for
    private final String[] schemas = new String[4];
    /**
     * Schema for each filtered statement, keyed by the same slot-prefixed key as the inherited
     * filter cache; it is read under readLock and written under writeLock together with its
     * statement.
     */
    private final Map<Object, String> filteredSchemas = new HashMap<Object, String>();
    /**
     * Only slots 0 and 1 are used; filtered variants go to the filter cache keyed by
     * the slot and filter.getKey().
     */
    public GetIFDv3ChunkBlockFilesByPathStatement()
    {
        super(4);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        final int expectedNumberOfParameters = 3;
        if(parameter.length != expectedNumberOfParameters)
        {
            throw new SQLException("[CachedStatement.GetIFDv3ChunkBlockFilesByPath.getPreparedStatement] Must have exactly " + expectedNumberOfParameters + " parameters");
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
        // The slot prefix separates the two variants of one filter: slot 0 with filter key K gives
        // "0:K", and slot 1 gives "1:K".
        String filterKey = filter != null ? index + ":" + filter.getKey() : null;

        // The schema name is concatenated into the SQL, so a cached statement is only reused
        // when it was built for the same schema.
        String restoreSchema = (String) parameter[paramIdx++];


        readLock.lock();
        try
        {
            if (filter != null)
            {
                SqlStatement statement = getFilteredStatement(filterKey);
                // Objects.equals lets a null schema match a null recorded schema; a different
                // schema falls through to a rebuild.
                if (statement != null && Objects.equals(restoreSchema, filteredSchemas.get(filterKey)))
                {
                    return statement;
                }
            }
            else if (statements[index] != null && Objects.equals(restoreSchema, schemas[index]))
            {
                return statements[index];
            }
        }
        finally
        {
            readLock.unlock();
        }

        // The read lock is already released, so another thread may have built a matching statement
        // in between; the same key-and-schema checks run again here.
        writeLock.lock(); // upgrade to writeLock
        try
        {
            if (filter != null)
            {
                SqlStatement statement = getFilteredStatement(filterKey);
                if (statement != null && Objects.equals(restoreSchema, filteredSchemas.get(filterKey)))
                {
                    return statement;
                }
            }
            else if (statements[index] != null && Objects.equals(restoreSchema, schemas[index]))
            {
                return statements[index];
            }

            // The inner query, aliased b, yields each distinct blockFile row that holds a chunk of
            // the file with the given path, name and backup_by_job, with type 2, 4 or 5, and with
            // no match in restoredBlock. Joining it on c2.block_id then brings in every chunk of
            // those blocks, from any file. Placeholders in order are the path, name and
            // backup_by_job, then the two job bounds when withBackupInJob is set.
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
                    + " INNER JOIN (SELECT DISTINCT  b.id,"
                    + " b.backup_by_job,"
                    + " b.block_seq,"
                    + " b.chunk_no,"
                    + " b.block_encrypt,"
                    + " b.dest_id,"
                    + " b.file_size,"
                    + " b.original_file_size,"
                    + " b.shrink_count"
                    + " FROM file f"
                    + " INNER JOIN dirPath dp"
                    + " ON dp.id = f.parent_id"
                    + " INNER JOIN fileChunkMap m"
                    + " ON m.file_id = f.id"
                    + " INNER JOIN chunk c ON c.id = m.chunk_id"
                    + " INNER JOIN blockFile b ON b.id = c.block_id"
                    + " LEFT JOIN " + restoreSchema + ".restoredBlock r"  // notice that "r" is LEFT JOIN
                    + " ON r.id = b.id"
                    + " WHERE dp.path=?"
                    + " AND f.name=?"
                    + " AND f.backup_by_job=?"
                    + " AND f.type IN(2,4,5)"
                    // criteria of block not restored
                    + " AND r.id IS NULL"
                    + ") b"
                    + " ON b.id = c2.block_id";
            if (withBackupInJob) // backupInJob
            {
                // The query has no outer WHERE until this point, so this clause starts one;
                // without withBackupInJob the query ends at the join, and buildWhere below
                // receives false.
                sql += " WHERE f2.backup_by_job<=?" + " AND (f2.backup_in_job=0 OR f2.backup_in_job>?)";
            }
            if (filter != null)
            {
                // buildWhere receives a map from table names to this query's outer aliases, not
                // the inner f, dp, m and c.
                Map<String, String> tables = new HashMap<String, String>();
                tables.put("chunk", "c2");
                tables.put("fileChunkMap", "m2");
                tables.put("file", "f2");
                tables.put("dirPath", "dp2");
                tables.put("blockFile", "b");
                sql += filter.buildWhere(tables, withBackupInJob);
            }
            // Rows are sorted by block id, then chunk offset, then file id.
            sql += " ORDER BY";
            sql += " b.id ASC,";
            sql += " c2.offset ASC,"
                    + " f2.id ASC";

            SqlStatement statement = new SqlStatement(sql);

            if (filter != null)
            {
                putFilteredStatement(filterKey, statement);
                // The statement and its schema are stored together while the write lock is held,
                // so a reader under the read lock sees either both or neither.
                filteredSchemas.put(filterKey, restoreSchema);
            }
            else
            {
                // Overwriting the slot and schema together means alternating schemas rebuild each
                // time: a call with schema A fills slot 0 for A, a call with B rebuilds slot 0 for
                // B, and the next call with A rebuilds it again.
                statements[index] = statement;
                schemas[index] = restoreSchema;
            }
            return statement;
        }
        finally
        {
            writeLock.unlock();
        }
    }

}
