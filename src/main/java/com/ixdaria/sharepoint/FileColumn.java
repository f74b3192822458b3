/*
 * Maps each file-row column to its database name. toString returns that name, so the statement
 * caches can put constants straight into SQL text.
 */
package com.ixdaria.sharepoint;

public enum FileColumn
{
	// @formatter:off

	NONE("none"),

	PARTITION_NUMBER("partition_number"),


	PATH("path"),
	BACKUP_IN_JOB("backup_in_job"),
	BACKUP_BY_JOB("backup_by_job"),
	LAST_MODIFIED("last_modified"),
	FILE_SIZE("file_size"),
	CHECKSUM("checksum"),

	PARTITION_PATH("partition_path"),

	;
	// @formatter:on

	public static FileColumn[] copyValues()
	{
		return values().clone();
	}


	private final String columnName;


	private FileColumn(String _columnName)
	{
		columnName = _columnName;
	}


	@Override
	public String toString()
	{
		return columnName;
	}

}
