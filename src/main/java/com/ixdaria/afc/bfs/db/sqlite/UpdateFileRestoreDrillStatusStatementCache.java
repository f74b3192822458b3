/*
 * Caches two UPDATE statements that set the restore drill status, reason, job and checksum of one
 * file row chosen by id. The second statement also sets v2_data_id. Creation uses double-checked
 * locking with the inherited read-write lock.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.sharepoint.QualifiedColumn;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class UpdateFileRestoreDrillStatusStatementCache extends StatementCache {
    public UpdateFileRestoreDrillStatusStatementCache() {
        super(2);
    }

    @Override
    public PreparedStatementPool getPreparedStatement(Object... arg) throws SQLException {
        if (arg.length != 1)
            throw new SQLException("[CachedStatement.UpdateFileRestoreDrillStatus.getPreparedStatement] Must have exactly 1 parameters");

        boolean hasDataID = (Boolean) arg[0];

        // A true flag selects slot 1, which adds v2_data_id as the fifth placeholder and moves the
        // id from parameter 5 to 6.
        int index = hasDataID ? 1 : 0;
        readLock.lock();
        try {
            if (statements[index] != null)
                return statements[index]; // statement exist, return it!
        } finally {
            readLock.unlock();
        }

        writeLock.lock();
        try {
            // Rechecked under the write lock because another caller may have built the statement
            // since the read lock was released.
            if (statements[index] != null)
                return statements[index]; // statement exist, return it!
            //else create new prepared statement
            String prepStm =
                    "UPDATE file" +
                    " SET rs_drill_status = ? " + ", " +
                    "rs_drill_status_reason = ? " + ", " +
                    "rs_drill_job = ? " + ", " +
                    "checksum = ?" +
                    (hasDataID ? " , v2_data_id = ?" : "") +
                    " WHERE " + QualifiedColumn.ID + " = ? ";

            statements[index] = new PreparedStatementPool(prepStm);
            return statements[index];
        } finally {
            writeLock.unlock();
        }
    }
}
