/*
 * Builds and caches the UPDATE that writes a restore drill result and checksums to one chunk or
 * wholeFileData row. The two Boolean arguments pick one of four variants, each built once under
 * the write lock and then served from its slot under the read lock.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.SQLException;

class UpdateChunkRestoreDrillStatus extends CachedStatementBase
{
    public UpdateChunkRestoreDrillStatus()
    {
        super(4);
    }

    @Override
    public PreparedStatementPool getStatement(Object... params) throws SQLException
    {
        if (params.length != 2)
        {
            throw new SQLException("[CachedStatement.UpdateChunkRestoreDrillStatus.getPreparedStatement] Must have exactly 2 parameters");
        }

        // Each argument must be a Boolean: null fails on unboxing with NullPointerException, and
        // any other type fails with ClassCastException.
        boolean isWholeFileData = (Boolean) params[0]; // whole_file_data, else chunk
        boolean hasActualChecksum = (Boolean) params[1]; //has actual_checksum or not

        int isWfdHash = isWholeFileData ? 2 : 0;
        int hasActualChecksumHash = hasActualChecksum ? 1 : 0;

        // The whole-file flag is bit 2 and the checksum flag is bit 1, e.g. whole-file data with
        // actual checksums uses slot 3 and a chunk without them uses slot 0.
        int hashIndex = isWfdHash | hasActualChecksumHash;

        readLock.lock();

        try
        {
            if (statements[hashIndex] != null)
            {
                return statements[hashIndex];
            }
        }
        finally
        {
            readLock.unlock();
        }

        writeLock.lock();

        try
        {
            if (statements[hashIndex] != null)
            {
                return statements[hashIndex];
            }

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ");
            sb.append(isWholeFileData ? "wholeFileData" : "chunk");
            sb.append(" SET restore_drill_status = ?");
            sb.append(", restore_drill_status_reason = ?");
            sb.append(", restore_drill_job = ?");
            sb.append(", checksum_type = ?");
            sb.append(", checksum = ?");
            // The variant without actual checksums has 8 placeholders and the one with them has
            // 10, the id always last. The callers' bind order must follow this column order.
            sb.append(hasActualChecksum ? ", actual_checksum = ?" : "");
            sb.append(", raw_checksum_type = ?");
            sb.append(", raw_checksum = ?");
            sb.append(hasActualChecksum ? ", actual_raw_checksum = ?" : "");
            sb.append(" WHERE id = ?");

            statements[hashIndex] = new PreparedStatementPool(sb.toString());
            return statements[hashIndex];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}
