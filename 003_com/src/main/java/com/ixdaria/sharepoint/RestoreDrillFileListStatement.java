/*
 * Builds once and caches one SQL query that lists files with a restore drill status, reason and
 * job. It prefers the whole-file data row's status when that row belongs to the requested job, and
 * otherwise uses a per-file aggregate over the file's chunks; the result is filtered by a status
 * parameter. getStatement takes no arguments and fills the only slot using the base class read and
 * write locks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.StringUtil;

import java.sql.SQLException;

class RestoreDrillFileListStatement extends CachedStatementBase
{
    public RestoreDrillFileListStatement()
    {
        super(1);
    }

    @Override
    public PreparedStatementPool getStatement(Object... params) throws SQLException
    {
        // The query has a fixed shape, so any argument is refused.
        if (params.length != 0)
        {
            throw new SQLException("[CachedStatement.ListRestoreDrillV3Files.getPreparedStatement] Must have exactly 0 parameters");
        }

        int hashIndex = 0;

        readLock.lock();

        try
        {
            // Fast path under the read lock. The check is repeated under the write lock because
            // another thread may build the statement between the two locks.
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

            String innerAlias = "c_final";

            sb.append("SELECT ");
            // The leading columns come from the qualified-name list up to the restore drill
            // columns. Those columns are replaced below by the computed f_status, f_status_reason
            // and f_job.
            sb.append(StringUtil.join(QualifiedColumn.getQualifiedNames(true), ",", 1, QualifiedColumn.RESTORE_DRILL_STATUS.ordinal() - 1));
            sb.append(", COALESCE(");
            // There are five placeholders in all, bound in order: this job id, the job id three
            // times in the chunk subquery, and the status in the final WHERE. The whole-file
            // status counts only for the requested job; otherwise COALESCE falls to the chunk
            // aggregate, then to 0.
            sb.append("CASE WHEN d.restore_drill_status IS NOT NULL AND d.restore_drill_job = ? THEN d.restore_drill_status ELSE NULL END");
            sb.append(", ");
            sb.append(innerAlias).append(".restore_drill_status");
            sb.append(", 0) as f_status");
            sb.append(", COALESCE(d.restore_drill_status_reason, ");
            sb.append(innerAlias).append(".restore_drill_status_reason");
            sb.append(") as f_status_reason");
            sb.append(", COALESCE(d.restore_drill_job, ");
            sb.append(innerAlias).append(".restore_drill_job");
            sb.append(") as f_job");

            // Columns listed after RESTORE_DRILL_JOB are appended only when the qualified-name
            // list goes past it.
            if (QualifiedColumn.getQualifiedNames(false).length > QualifiedColumn.RESTORE_DRILL_JOB.ordinal() + 1)
            {
                sb.append(", ");
                sb.append(StringUtil.join(QualifiedColumn.getQualifiedNames(false), ",", QualifiedColumn.RESTORE_DRILL_JOB.ordinal() + 1, QualifiedColumn.getQualifiedNames(false).length - 1));
            }

            sb.append(", ").append(innerAlias).append(".chunk_id");
            sb.append(", ").append("NULL");
            // The destination id is returned only for files backed by whole-file data.
            sb.append(", CASE WHEN d.id IS NOT NULL THEN b.dest_id ELSE NULL END");

            sb.append(" FROM file");
            sb.append(" LEFT JOIN wholeFileData d ON d.id = file.data_id");

            String restoreDrillStatusSelect = "CASE WHEN c.restore_drill_job = ? THEN c.restore_drill_status ELSE 0 END";
            sb.append(" LEFT JOIN (");
            sb.append("SELECT m.file_id AS file_id,");
            sb.append(" m.chunk_id AS chunk_id,");
            // Chunks of another job count as 0. If the highest status of a file's chunks is at or
            // above UNVERIFIABLE, that highest value is used; otherwise the lowest is used, so a
            // single low chunk sets the file's status.
            sb.append(" CASE WHEN max(").append(restoreDrillStatusSelect).append(") >= ").append(RestoreDrillStatus.UNVERIFIABLE.ordinal());
            sb.append(" THEN max(").append(restoreDrillStatusSelect).append(")");
            sb.append(" ELSE min(").append(restoreDrillStatusSelect).append(")");
            sb.append(" END AS restore_drill_status,");
            sb.append(" c.restore_drill_status_reason AS restore_drill_status_reason,");
            sb.append(" c.restore_drill_job AS restore_drill_job,");
            sb.append(" c.block_id AS block_id");
            sb.append(" FROM fileChunkMap m");
            sb.append(" INNER JOIN chunk c ON c.id = m.chunk_id");
            // Chunks at or below UNKNOWN are left out before grouping. Reason, job and block_id
            // are not aggregated, so each comes from one of the file's chunks.
            sb.append(" WHERE restore_drill_status > ").append(RestoreDrillStatus.UNKNOWN.ordinal());
            sb.append(" GROUP BY m.file_id");
            sb.append(") ").append(innerAlias).append(" ON ").append(innerAlias).append(".file_id = file.id");

            // The block file can match either the whole-file data block or the chunk block; a file
            // with neither has no match and drops out of the result.
            sb.append(" INNER JOIN blockFile b ON (b.id = d.block_id OR b.id = ").append(innerAlias).append(".block_id)");
            sb.append(" INNER JOIN permission ON file.permission_id = permission.id");
            sb.append(" INNER JOIN dirPath ON file.parent_id = dirPath.id");
            sb.append(" WHERE f_status = ?");

            statements[hashIndex] = new PreparedStatementPool(sb.toString());

            return statements[hashIndex];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}
