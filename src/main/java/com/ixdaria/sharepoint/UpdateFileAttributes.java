/*
 * Builds and caches the UPDATE that rewrites a file row's attribute columns for the row matched by
 * parent, name, backup_in_job, backup_by_job and type. Unlike the full file update, it does not
 * set backup_in_job, so the row stays in its job. The two Boolean arguments, preview and site id,
 * pick one of four variants. Each variant is built once under the write lock and then served from
 * its slot under the read lock.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import java.sql.SQLException;

class UpdateFileAttributes extends CachedStatementBase
{

    public UpdateFileAttributes()
    {
        // Four slots, one for each combination of the two flags.
        super(4);
    }

    @Override
    public PreparedStatementPool getStatement(Object... params) throws SQLException
    {
        if (params.length != 2)
        {
            throw new SQLException("[CachedStatement.UpdateFileAttributes.getPreparedStatement] Must have exactly 2 parameters");
        }

        // A null or non-Boolean argument fails with NullPointerException or ClassCastException.
        boolean isPreview = (Boolean) params[0]; // with column preview or not
        boolean hasSiteId = (Boolean) params[1]; //has site id or not

        int isPreviewHash = isPreview ? 2 : 0;
        int hasSiteIdHash = hasSiteId ? 1 : 0;

        // Preview is bit 2 and site id is bit 1, e.g. both flags set use slot 3.
        int hashIndex = isPreviewHash | hasSiteIdHash;

        readLock.lock();

        try
        {
            // Fast path; the write-locked branch checks again because another thread may have
            // built this variant in between.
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
            sb.append("UPDATE file");
            sb.append(" SET ver = ?");
            sb.append(", last_modified = ?");
            sb.append(", checksum = ?");
            sb.append(", crypto = ?");
            sb.append(", completed = ?");
            sb.append(", client_ver = ?");
            sb.append(", hash_name = ?");
            sb.append(", file_size = ?");
            sb.append(", original_file_size = ?");
            sb.append(", num_of_delta_made = ?");
            sb.append(", delta_block_size = ?");
            sb.append(", full_backup_job = ?");
            sb.append(", mail_id = ?");
            sb.append(", mail_from = ?");
            sb.append(", mail_to = ?");
            sb.append(", mail_subject = ?");
            sb.append(", mail_received_date = ?");
            sb.append(", mail_sent_date = ?");
            sb.append(", mail_ccs = ?");
            sb.append(", mail_bccs = ?");
            sb.append(", mail_class = ?");
            sb.append(", permission_id = ?");
            sb.append(", ext_type = ?");
            sb.append(", actual_original_size = ?");
            sb.append(", encrypt_key = ?");
            sb.append(", last_bfs_file_check = ?");
            sb.append(", last_integrity_check = ?");
            sb.append(", backup_start_time = ?");
            sb.append(", hashed_path = ?");
            sb.append(", cdp = ?");
            sb.append(", last_crc_check = ?");
            sb.append(", logically_deleted = ?");
            sb.append(", written_target = ?");
            sb.append(", reverse_link = ?");
            sb.append(", exist_after = ?");
            sb.append(", file_system_object_type = ?");
            sb.append(", file_system_object_target_path = ?");
            sb.append(", file_system_object_target_canonical_path = ?");
            sb.append(", file_system_object_target_type = ?");
            sb.append(", canonical_path = ?");
            sb.append(", next_by_job = ?");
            sb.append(", display_name = ?");
            sb.append(", chunk_size = ?");
            sb.append(", chunk_info = ?");
            sb.append(", block_seq = ?");
            sb.append(", block_start = ?");
            sb.append(", block_length = ?");
            sb.append(", num_of_deleted_shared_blocks = ?");
            sb.append(", shared_block_info_size = ?");
            sb.append(", shared_block_info = ?");
            sb.append(", quota_info = ?");
            sb.append(", v6_migrated = ?");
            sb.append(", v6_data_in_v7_format = ?");
            sb.append(", path_of_v6_data_not_in_hashed_dir = ?");
            sb.append(", in_migrate_dummy_job = ?");
            sb.append(", in_job_of_v6_data_not_in_hashed_dir = ?");
            sb.append(", raw_file_checksum_value = ?");
            sb.append(", latest_backupJob = ?");
            sb.append(", index_link = ?");
            sb.append(", ext_properties = ?");
            // With site_id, every later placeholder shifts by one: site_id is the 61st value, and
            // list_id moves from 61st to 62nd.
            sb.append(hasSiteId ? ", site_id = ?" : "");
            sb.append(", list_id = ?");
            sb.append(", item_id = ?");
            sb.append(", change_token  = ?");
            sb.append(", change_time = ?");
            sb.append(", data_id = ?");
            sb.append(", actual_compressed_file_size = ?");
            sb.append(", ifdv3_migrated = ?");
            // Preview is the 68th value without site_id and the 69th with it.
            sb.append(isPreview ? ", preview = ?" : "");
            sb.append(", rs_drill_status = ?");
            sb.append(", rs_drill_status_reason = ?");
            sb.append(", rs_drill_job = ?");
            // The SET list has 70 placeholders without either optional column, so these five WHERE
            // values are the 71st to 75th; with both flags there are 77 in all.
            sb.append(" WHERE parent_id = ? AND name =? AND backup_in_job = ? AND backup_by_job = ? AND type = ?");

            statements[hashIndex] = new PreparedStatementPool(sb.toString());
            return statements[hashIndex];
        }
        finally
        {
            writeLock.unlock();
        }
    }
}
