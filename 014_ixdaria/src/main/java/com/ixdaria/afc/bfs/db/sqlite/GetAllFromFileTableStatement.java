/*
 * Builds and caches the SQL that lists every file row with its directory path and the id of its
 * first chunk, in a form with or without the permission join. The Boolean argument picks slot 1
 * (with permission) or slot 0 (without) of the inherited statements array. The first call for a
 * slot builds the string under the write lock, and later calls return the stored statement under
 * the read lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;

/**
 * This class represents the invocation of a prepared statement for getAllFromFileTable
 *
 * To use:
 *  getPreparedStatement(withPermission) returns the formatted statement
 *
 *
 */
class GetAllFromFileTableStatement extends CachedStatement
{
    public GetAllFromFileTableStatement()
    {
        super(2);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        if(parameter.length != 1)
        {
            throw new SQLException("[CachedStatement.getAllFromFileTable.getPreparedStatement] Must have exactly 1 parameters");
        }
        // A null argument fails here on unboxing; a non-Boolean fails with a ClassCastException.
        boolean withPermission = (Boolean) parameter[0];
        int index = withPermission ? 1 : 0;

        readLock.lock();
        try
        {
            if (statements[index] != null)
            {
                return statements[index];
            }
        }
        finally
        {
            readLock.unlock();
        }

        // The read lock was already released, so another thread may have built this slot
        // meanwhile; the check below returns its statement instead of building a second one.
        writeLock.lock(); // upgrade to writeLock
        try
        {
            if (statements[index] != null) // in case it was just been created by another Thread
            {
                return statements[index];
            }

            String sql = "SELECT ";

            if (withPermission)
            {
                sql += StringUtil.merge(BackupDBConstant.FILE_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_COLUMNS.values().length - 1);
                // The chunk id is appended after the merged column list in both forms, so it is
                // always the last selected column.
                sql += ", fileChunkMap.chunk_id";
                sql += " FROM file" +
                        " INNER JOIN permission ON file.permission_id = permission.id" +
                        " INNER JOIN dirPath ON file.parent_id = dirPath.id";
            }
            else
            {
                sql += StringUtil.merge(BackupDBConstant.FILE_NO_PERMISSION_COLUMNS.values(), ",", 1, BackupDBConstant.FILE_NO_PERMISSION_COLUMNS.values().length - 1);
                sql += ", fileChunkMap.chunk_id";
                sql += " FROM file" +
                        " INNER JOIN dirPath ON file.parent_id = dirPath.id";
            }

            // The chunk conditions sit in the LEFT JOIN's ON clause rather than in a WHERE, so
            // files with no mapping row numbered 0 with sub-sequence 0 are still returned, with a
            // null chunk_id.
            sql += " LEFT JOIN fileChunkMap ON file.id = fileChunkMap.file_id AND fileChunkMap.file_chunk_num = 0 AND fileChunkMap.sub_chunk_seq = 0";
            sql += " ORDER BY " + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + " ASC";

            statements[index] = new SqlStatement(sql);

            return statements[index];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}
