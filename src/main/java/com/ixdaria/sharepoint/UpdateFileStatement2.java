/*
 * Builds and caches two UPDATE statements for a file row that differ only in a preview column. The
 * first caller for each variant builds the SQL under the write lock, and later callers get the
 * shared SqlStatement through the read lock. The SET list also writes backup_in_job, while the
 * WHERE clause matches on the current backup_in_job together with parent_id, name, backup_by_job
 * and type.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

/**
 * Cached UPDATE statements of the file table, with or without the preview column.
 */
class UpdateFileStatement2 extends AbstractStatementPool
{
	public UpdateFileStatement2()
	{
		super(2);
	}
	
	@Override
	public SqlStatement prepare(final Object... parameters) throws SQLException
	{
		// Exactly one parameter is required, and it must be a Boolean or the cast below fails.
		if( parameters.length != 1 )
		{
			throw new SQLException("[CachedStatement.UpdateFile.getPreparedStatement] Must have exactly 1 parameters");
		}
	
		int i = 0;
		final boolean isPreview = ((Boolean) parameters[i++]).booleanValue(); // 1st param

		// Slot 1 holds the preview variant, and slot 0 the plain one.
		final int index = (isPreview ? 1 : 0);
		
		readLock.lock();
		try {
			if( statements[index] != null )
				return statements[index];
		}
		finally
		{
			readLock.unlock();
		}

		writeLock.lock();
		try {
			// The slot is checked again here because another thread may have built it after the
			// read lock was released.
			if( statements[index] != null )
				return statements[index];

			// Bind order: ver, then the new backup_in_job as the 2nd value, then the rest through
			// ifdv3_migrated for 69 SET values, then the optional preview, the three drill columns
			// and the five WHERE keys: 77 placeholders without preview, 78 with it.
			String sql = "UPDATE " + "file" + " SET " +
					"ver" + " = ?, " +
					"backup_in_job" + " = ?, " +
					"last_modified" + " = ?, " +
					"checksum" + " = ?, " +
					"crypto" + " = ?, " +
					"completed" + " = ?, " +
					"client_ver" + " = ?, " +
					"hash_name" + " = ?, " +
					"file_size" + " = ?, " +
					"original_file_size" + " = ?, " +
					"num_of_delta_made" + " = ?, " +
					"delta_block_size" + " = ?, " +
					"full_backup_job" + " = ?, " +
					"mail_id" + " = ?, " +
					"mail_from" + " = ?, " +
					"mail_to" + " = ?, " +
					"mail_subject" + " = ?, " +
					"mail_received_date" + " = ?, " +
					"mail_sent_date" + " = ?, " +
					"mail_ccs" + " = ?, " +
					"mail_bccs" + " = ?, " +
					"mail_class" + " = ?, " +
					"permission_id" + " = ?, " +
					"ext_type" + " = ?, " +
					"actual_original_size" + " = ?, " +
					"encrypt_key" + " = ?, " +
					"last_bfs_file_check" + " = ?, " +
					"last_integrity_check" + " = ?, " +
					"backup_start_time" + " = ?, " +
					"hashed_path" + " = ?, " +
					"cdp" + " = ?, " +
					"last_crc_check" + " = ?, " +
					"logically_deleted" + " = ?, " +
					"written_target" + " = ?, " +
					"reverse_link" + " = ?, " +
					"exist_after" + " = ?, " +
					"file_system_object_type" + " = ?, " +
					"file_system_object_target_path" + " = ?, " +
					"file_system_object_target_canonical_path" + " = ?, " +
					"file_system_object_target_type" + " = ?, " +
					"canonical_path" + " = ?, " +
					"next_by_job" + " = ?, " +
					"display_name" + " = ?, " +
					"chunk_size" + " = ?, " +
					"chunk_info" + " = ?, " +
					"block_seq" + " = ?, " +
					"block_start" + " = ?, " +
					"block_length" + " = ?, " +
					"num_of_deleted_shared_blocks" + " = ?, " +
					"shared_block_info_size" + " = ?, " +
					"shared_block_info" + " = ?, " +
					"quota_info" + " = ?, " +
					"v6_migrated" + " = ?, " +
					"v6_data_in_v7_format" + " = ?, " +
					"path_of_v6_data_not_in_hashed_dir" + " = ?, " +
					"in_migrate_dummy_job" + " = ?, " +
					"in_job_of_v6_data_not_in_hashed_dir" + " = ?, " +
					"raw_file_checksum_value" + " = ?, " +
					"latest_backupJob" + " = ?, " +
					"index_link" + " = ?, " +
					"ext_properties" + " =?, " +

					"site_id" + " = ?, " +
					"list_id" + " = ?, " +
					"item_id" + " = ?, " +
					"change_token" + " = ?, " +
					"change_time" + " = ?, " +

					"data_id" + " = ?, " +
					"actual_compressed_file_size" + " = ?, " +
					"ifdv3_migrated" + " = ?";

			// With preview, its value is the 70th placeholder and everything after it moves up
			// one, so the WHERE backup_in_job, the second one in the statement, is the 75th value
			// without preview and the 76th with it.
			if (isPreview) {
				sql += ", " + "preview" + " = ?";
			}
			
			sql += ", " + 
					"rs_drill_status" + " = ?, " +
					"rs_drill_status_reason" + " = ?, " +
					"rs_drill_job" + " = ?" +
					" WHERE " + "parent_id" + " = ? AND " +
					"name" + " =? AND " +
					"backup_in_job" + " = ? AND " +
					"backup_by_job" + " = ? AND " +
					"type" + " = ?";

			statements[index] = new SqlStatement(sql);

			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}

	}

}
