/*
 * Builds and caches the SQL that lists every row of the dir table joined to its parent dirPath
 * row, in one of two forms chosen by a single Boolean: with the permission join and its columns,
 * or without them. Each form is built once, stored in its own slot of the inherited statements
 * array, and returned from that slot on later calls.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;

/**
 * This class represents the invocation of a prepared statement for getAllFromDirTable
 *
 * To use:
 *  getPreparedStatement(withPermission) returns the formatted statement
 *
 *
 */
class GetAllFromDirTableStatement extends CachedStatement
{
    public GetAllFromDirTableStatement()
    {
        // Two slots, matching the two index values used below: 0 for the form without permission,
        // 1 for the form with it.
        super(2);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        if(parameter.length != 1)
        {
            throw new SQLException("[CachedStatement.getAllFromDirTable.getPreparedStatement] Must have exactly 1 parameters");
        }
        // A null argument fails here with a NullPointerException on unboxing; a non-Boolean fails
        // with a ClassCastException.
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

        // The read lock is released before this lock is taken, so another thread may have filled
        // the slot in between; the check below covers that.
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
                // The column list comes from StringUtil.merge over the DIR_COLUMNS values, with
                // the bounds 1 and length - 1 passed as given.
                sql += StringUtil.merge(BackupDBConstant.DIR_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_COLUMNS.values().length - 1);
                // Inner joins leave out any dir row whose permission_id or parent_id has no
                // matching row.
                sql += " FROM dir" +
                        " INNER JOIN permission ON dir.permission_id = permission.id" +
                        " INNER JOIN dirPath ON dir.parent_id = dirPath.id";
            }
            else
            {
                sql += StringUtil.merge(BackupDBConstant.DIR_NO_PERMISSION_COLUMNS.values(), ",", 1, BackupDBConstant.DIR_NO_PERMISSION_COLUMNS.values().length - 1);
                sql += " FROM dir" +
                        " INNER JOIN dirPath ON dir.parent_id = dirPath.id";
            }

            // Both forms sort on the DIR_COLUMNS backup-in-job column, even the one built from the
            // no-permission column set.
            sql += " ORDER BY " + BackupDBConstant.DIR_COLUMNS.BACKUP_IN_JOB + " ASC";

            statements[index] = new SqlStatement(sql);

            return statements[index];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}
