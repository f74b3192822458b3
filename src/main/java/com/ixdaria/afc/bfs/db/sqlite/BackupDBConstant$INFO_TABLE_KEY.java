/*
 * Names the keys used in an info table; each constant holds the lowercase key text that toString
 * returns, so a constant can stand wherever the key string is concatenated or bound.
 */
package com.ixdaria.afc.bfs.db.sqlite;

public enum BackupDBConstant$INFO_TABLE_KEY
{
	INDEX_VERSION("index_version"),
	SEPARATOR("separator"),
	BS_TYPE("backup_set_type"),
	BF_VER("backup_file_ver"),
	POOLED_DESTINATION_ID("pooled_destination_id"),
	LAST_BACKUP_JOB_ATTRIBUTES("last_backup_job_attributes"),
	LAST_SUCCESSFUL_BACKUP_JOB_ATTRIBUTES("last_successful_backup_job_attributes"),
	RESTORE_DRILL_PREPARED("restore_drill_prepared"),
	SUPPORT_RUNDIRECT_AND_OPENDIRECT_JOB("support_rundirect_opendirect_job"),
	INTEGRITY_CHECK_STATUS("integrity_check_status");
	
	private final String value;
	
	private BackupDBConstant$INFO_TABLE_KEY(final String value)
	{
		this.value = value;
	}
	
	/**
	 * Returns the stored key, not the constant name: BS_TYPE gives backup_set_type.
	 */
	@Override
	public String toString()
	{
		return value;
	}
}
