/*
 * Lazily builds and caches up to four UPDATE statements for the file table, one per combination of
 * the preview and site id flags. Statements are created under double-checked locking with the
 * inherited read-write lock, and each one stays in its array slot until closeAll clears it.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.backup.cmd.PreparedStatementPool;

import java.sql.SQLException;

class UpdateFileAttributesStatementCache extends StatementCache
{
	public UpdateFileAttributesStatementCache()
	{
		super(4);
	}

	@Override
	public PreparedStatementPool getPreparedStatement(Object... arg) throws SQLException
	{
		// Both arguments are unboxed from Boolean, so a null element fails with
		// NullPointerException.
		if (arg.length != 2)
			throw new SQLException("[CachedStatement.UpdateFileAttributes.getPreparedStatement] Must have exactly 2 parameters");

		boolean hasPreview = (Boolean)arg[0];
		boolean hasSiteId = (Boolean)arg[1];

		// Preview sets bit 1 and site id sets bit 0, giving slots 0 to 3. For example, preview
		// true with site id false selects slot 2.
		int index = (hasPreview ? 1 : 0) << 1 |
		            (hasSiteId  ? 1 : 0);   // encode parameters into statement index
		// The read lock lets concurrent callers share a statement that already exists.
		readLock.lock();
		try
		{
			if (statements[index] != null)
				return statements[index]; // statement exist, return it!
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try
		{
			// Rechecked because another thread may have created the statement between the release
			// of the read lock and the acquisition of the write lock.
			if (statements[index] != null)
				return statements[index]; // statement exist, return it!
			//else create new prepared statement

			String prepStm =
				"UPDATE file" +
				" SET " +
				"ver = ?, " +
				"last_modified = ?, " +
				"checksum = ?, " +
				"crypto = ?, " +
				"completed = ?, " +
				"client_ver = ?, " +
				"hash_name = ?, " +
				"file_size = ?, " +
				"original_file_size = ?, " +
				"num_of_delta_made = ?, " +
				"delta_block_size = ?, " +
				"full_backup_job = ?, " +
				"mail_id = ?, " +
				"mail_from = ?, " +
				"mail_to = ?, " +
				"mail_subject = ?, " +
				"mail_received_date = ?, " +
				"mail_sent_date = ?, " +
				"mail_ccs = ?, " +
				"mail_bccs = ?, " +
				"mail_class = ?, " +
				"permission_id = ?, " +
				"ext_type = ?, " +
				"actual_original_size = ?, " +
				"encrypt_key = ?, " +
				"last_bfs_file_check = ?, " +
				"last_integrity_check = ?, " +
				"backup_start_time = ?, " +
				"hashed_path = ?, " +
				"cdp = ?, " +
				"last_crc_check = ?, " +
				"logically_deleted = ?, " +
				"written_target = ?, " +
				"reverse_link = ?, " +
				"exist_after = ?, " +
				"file_system_object_type = ?, " +
				"file_system_object_target_path = ?, " +
				"file_system_object_target_canonical_path = ?, " +
				"file_system_object_target_type = ?, " +
				"canonical_path = ?, " +
				"next_by_job = ?, "+
				"display_name = ?, " +
				"chunk_size = ?, " +
				"chunk_info = ?, " +
				"block_seq = ?, " +
				"block_start = ?, " +
				"block_length = ?, " +
				"num_of_deleted_shared_blocks = ?, " +
				"shared_block_info_size = ?, " +
				"shared_block_info = ?, " +
				"quota_info = ?, " +
				"v6_migrated = ?, " +
				"v6_data_in_v7_format = ?, " +
				"path_of_v6_data_not_in_hashed_dir = ?, " +
				"in_migrate_dummy_job = ?, " +
				"in_job_of_v6_data_not_in_hashed_dir = ?, " +
				"raw_file_checksum_value = ?, " +
				"latest_backupJob = ?, " +
				"index_link = ?, " +
				"ext_properties = ?" +
				(hasSiteId? ", site_id = ?" : "") +
				", list_id = ?, " + 
				 "item_id = ?, " +
				 "change_token  = ?, " +
				 "change_time = ?, " +
				 "data_id = ?, " +
				 "actual_compressed_file_size = ?, " +
				 "ifdv3_migrated = ?" +
				(hasPreview? ", preview = ?" : "") +
				", rs_drill_status = ?" +
				", rs_drill_status_reason = ?" +
				", rs_drill_job = ?" +
				" WHERE " +
				"parent_id = ? AND " +
				"name =? AND " +
				"backup_in_job = ? AND " +
				"backup_by_job = ? AND " +
				"type = ?";
			
			// Callers must bind values in the exact SET order, followed by the five WHERE keys.
			// Unlike UpdateFileStatementCache, this SET list omits backup_in_job. ext_properties
			// is placeholder 60, so when site_id is included it becomes 61 and every later
			// position shifts by one. The total runs from 75 placeholders with neither flag to 77
			// with both.
			statements[index] = new PreparedStatementPool(prepStm);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}
}
