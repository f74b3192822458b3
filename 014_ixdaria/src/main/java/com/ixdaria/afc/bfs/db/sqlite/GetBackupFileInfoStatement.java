/*
 * Builds and caches the SQL that reads one file row by id together with its directory path,
 * optionally narrowed by a StatementFilter. Calls take (fileId, filter): the id is only checked
 * for presence, and the query takes it through its single placeholder. Without a filter the
 * statement lives in slot 0 of the inherited statements array. With a filter it is kept in the
 * inherited filter cache under filter.getKey(). Lookups run under the read lock; on a miss the
 * method takes the write lock, checks again and builds.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;

/**
 * This class represents the invocation of a prepared statement for getBackupFileInfo
 *
 */
class GetBackupFileInfoStatement extends CachedFilteredStatement
{
    public GetBackupFileInfoStatement()
    {
        super(2);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        final int expectedNumberOfParameters = 2;
        if(parameter.length != expectedNumberOfParameters)
        {
            throw new SQLException("[CachedStatement.GetBackupFileInfo.getPreparedStatement] Must have exactly " + expectedNumberOfParameters + " parameters");
        }
        // The cast throws a ClassCastException when the first argument is not a Long; a null
        // passes the cast and is rejected here.
        if((Long) parameter[0] == null)
        {
            throw new SQLException("[CachedStatement.GetBackupFileInfo.getPreparedStatement] FileID not defined");
        }
        StatementFilter filter = null;
        // Any other second argument, null included, is treated as no filter and selects the
        // unfiltered statement in slot 0.
        if (parameter[1] instanceof StatementFilter)
        {
            filter = (StatementFilter) parameter[1];
        }
        // the unfiltered statement is always cached at index 0
        int index = 0;

        readLock.lock();
        try
        {
            if (filter != null)
            {
                // Filtered statements are looked up by filter.getKey() alone, so two filters with
                // the same key share one cached statement.
                SqlStatement statement = getFilteredStatement(filter.getKey());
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

        // The read lock is already released here, so another thread may have built the statement
        // in between; both branches below check again before building.
        writeLock.lock(); // upgrade to writeLock
        try
        {
            // in case it was just been created by another Thread
            if (filter != null)
            {
                SqlStatement statement = getFilteredStatement(filter.getKey());
                if (statement != null)
                {
                    return statement;
                }
            }
            else
            {
                if (statements[index] != null)
                {
                    return statements[index];
                }
            }

            // Before any filter text, the only placeholder is the file id compared in the WHERE.
            String sql = "SELECT "
                    + BackupDBConstant.FILE_COLUMNS.VER + ","
                    + BackupDBConstant.FILE_COLUMNS.TYPE + ","
                    + BackupDBConstant.FILE_COLUMNS.BACKUP_BY_JOB + ","
                    + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.PATH + ","
                    + BackupDBConstant.FILE_COLUMNS.NAME + ","
                    + BackupDBConstant.FILE_COLUMNS.ORIGINAL_FILE_SIZE + ","
                    + BackupDBConstant.FILE_COLUMNS.EXT_TYPE + ","
                    + BackupDBConstant.FILE_COLUMNS.ACTUAL_ORIGINAL_SIZE + ","
                    + BackupDBConstant.FILE_COLUMNS.BACKUP_IN_JOB + ","
                    + BackupDBConstant.FILE_COLUMNS.CANONICAL_PATH + ","
                    + BackupDBConstant.FILE_COLUMNS.INDEX_LINK
                    + " FROM " + "file"
                    + " INNER JOIN " + "dirPath"
                    + " ON " + "dirPath" + "." + BackupDBConstant.DIR_PATH_COLUMNS_ORDER_IN_DB.ID
                    + " = " + "file" + "." + BackupDBConstant.FILE_COLUMNS.PARENT_ID
                    + " WHERE " + BackupDBConstant.FILE_COLUMNS.ID + " = ?";
            if (filter != null)
            {
                // buildWhere gets no table alias map and true as its second argument; its text is
                // appended after the id condition.
                sql += filter.buildWhere(null, true);
            }

            SqlStatement statement = new SqlStatement(sql);

            if (filter != null)
            {
                // A filtered statement is returned directly from here and is never stored in the
                // slot array.
                putFilteredStatement(filter.getKey(), statement);
                return statement;
            }
            else
            {
                statements[index] = statement;
            }

            return statements[index];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}
