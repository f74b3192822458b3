package com.ixdaria.afc.virtualization.verifier;

/**
 * Columns of a file row as read back by DatabaseBackupFileIterator (ported from the twin
 * verifierV2 DBConstant.FILE_COLUMNS of 008). The reader takes ordinal() as the JDBC column
 * index, so NONE holds index 0 and the others follow the select order; toString gives the
 * lower-case column name for SQL text.
 */
public enum DBConstant$FILE_COLUMNS
{
	NONE("none"),
	PARTITION_NUMBER("partition_number"),
	PATH("path"),
	BACKUP_IN_JOB("backup_in_job"),
	BACKUP_BY_JOB("backup_by_job"),
	LAST_MODIFIED("last_modified"),
	FILE_SIZE("file_size"),
	CHECKSUM("checksum"),
	PARTITION_PATH("partition_path");

	private final String value;

	private DBConstant$FILE_COLUMNS(String s)
	{
		value = s;
	}

	public String toString()
	{
		return this.value;
	}
}
