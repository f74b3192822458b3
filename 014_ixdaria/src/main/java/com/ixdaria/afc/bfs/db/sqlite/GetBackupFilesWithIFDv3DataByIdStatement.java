/*
 * Builds and caches six SQL variants that select files by a data or chunk id, chosen by three
 * Boolean flags. withChunk chooses between joining wholeFileData and matching d.id, or joining
 * fileChunkMap and chunk and matching c.id. The two job flags add a condition on
 * file.backup_in_job only when exactly one of them is set. Each variant is stored in its own slot
 * of the inherited statements array and built once under the write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.vmwarerestore.SqlStatement;

import java.sql.SQLException;

/**
 * This class represents the invocation of a prepared statement for getBackupFilesWithIFDv3DataByID
 *
 * To use:
 * 	getPreparedStatement(withChunk, withBackupByJob, withBackupInJob) returns the formatted statement
 *
 *
 */
class GetBackupFilesWithIFDv3DataByIdStatement extends CachedStatement
{

    public GetBackupFilesWithIFDv3DataByIdStatement()
    {
        super(6);
    }

    @Override
    public SqlStatement getPreparedStatement(Object... parameter) throws SQLException
    {
        final int expectedNumberOfParameters = 3;
        if(parameter.length != expectedNumberOfParameters)
        {
            throw new SQLException("[CachedStatement.GetBackupFilesWithIFDv3DataByID.getPreparedStatement] Must have exactly " + expectedNumberOfParameters + " parameters");
        }

        boolean withChunk = (Boolean) parameter[0];
        boolean withBackupByJob = (Boolean) parameter[1];
        boolean withBackupInJob = (Boolean) parameter[2];
        // Setting both job flags, or neither, adds no job condition. Example: withChunk false,
        // withBackupByJob true, withBackupInJob false gives slot 3 + 1 = 4.
        boolean backupByJobFilter = withBackupByJob && !withBackupInJob;
        boolean backupInJobFilter = withBackupInJob && !withBackupByJob;
        int index = 0;
        if (withChunk)
        {
            index = index + 0; // start at 0 if withChunk
        }
        else
        {
            index = index + 3;
        }
        // noFilter (0), backupByJob (1 or 4), backupInJob (2, 5)
        if (backupByJobFilter)
        {
            index = index + 1;
        }
        else if(backupInJobFilter)
        {
            index = index + 2;
        }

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

        // The read lock was released above, so another thread may have filled this slot meanwhile;
        // the check below returns its statement.
        writeLock.lock(); // upgrade to writeLock
        try
        {
            if (statements[index] != null) // in case it was just been created by another Thread
            {
                return statements[index];
            }

            // The extra selected column is a literal NULL in the wholeFileData form and the mapped
            // chunk id in the chunk form.
            String sql = BlockDB.buildSelectFilesSql(new String[] {(withChunk ? "NULL" : "m.chunk_id")});
            if (withChunk)
            {
                sql = sql + " INNER JOIN wholeFileData d ON d.id = file.data_id WHERE d.id = ?";
            }
            else
            {
                sql = sql + " INNER JOIN fileChunkMap m ON m.file_id = file.id INNER JOIN chunk c ON c.id = m.chunk_id WHERE c.id = ?";
            }

            if (backupByJobFilter || backupInJobFilter)
            {
                // The value 0 is written into the SQL text: backup-by-job alone keeps rows with
                // backup_in_job = 0, and backup-in-job alone keeps rows with backup_in_job != 0.
                sql = sql + " AND file.backup_in_job" + (backupByJobFilter ? " = " : " != ") + 0L;
            }

            final SqlStatement statement = new SqlStatement(sql);
            statements[index] = statement;

            return statements[index];
        }
        finally
        {
            writeLock.unlock();
        }
    }


}
