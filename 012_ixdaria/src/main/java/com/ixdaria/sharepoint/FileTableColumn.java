/*
 * Each constant describes one column of a file table as a column name, an integer flag value and
 * an SQL type clause. createTableSql joins the definitions of all constants, in declaration order,
 * into one CREATE TABLE IF NOT EXISTS statement, so adding or reordering constants changes the
 * table layout.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.TextUtil;

/*
 * This enum is for constructing a file table for entering data onto the database
 */
public enum FileTableColumn
{
	// @formatter:off
	ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT")
	,BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL")
	,BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL")
	,LAST_MODIFIED("last_modified", 2, "INTEGER")
	,CHECKSUM("checksum", 2, "INTEGER")
	,FILE_SIZE("file_size", 2, "INTEGER")
	,PATH("path", 4, "TEXT")
	,PARTITION_NUMBER("partition_number", 1, "INTEGER NOT NULL")
	;
	// @formatter:on

	public static FileTableColumn[] copyValues()
	{
		return (FileTableColumn[])values().clone();
	}


	public static String[] allColumnDefinitions()
	{
		FileTableColumn[] options = copyValues();
		int end = options.length;
		String[] rtn = new String[end];

		for(int i = 0; i < rtn.length; i++)
		{
			rtn[i] = options[i].toColumnDefinition();
		}

		return rtn;
	}


	public static String createTableSql(String tableName)
	{
		// For table name files the text begins CREATE TABLE IF NOT EXISTS files (id INTEGER
		// PRIMARY KEY AUTOINCREMENT, backup_in_job INTEGER NOT NULL, and ends with
		// partition_number INTEGER NOT NULL); after the ", " separator.
		String statement = "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (" + TextUtil.join(allColumnDefinitions(), ", ")
				+ "); ";

		return statement;
	}


	private final String columnName;
	private final int flags;
	private final String sqlType;
	private final String defaultValue;


	FileTableColumn(String _theName, int _flags, String _sqlType)
	{
		this(_theName, _flags, _sqlType, null);
	}


	FileTableColumn(String _theName, int _flags, String _sqlType, String _defaultValue)
	{
		columnName = _theName;
		flags = _flags;
		sqlType = _sqlType;
		defaultValue = _defaultValue;
	}


	/*
	 * Used by allColumnDefinitions()
	 */
	public String toColumnDefinition()
	{
		String rtn = "";
		// Every constant above uses the three-argument constructor, so defaultValue is null for
		// each of them and no DEFAULT clause is appended.
		if(defaultValue == null)
		{
			rtn = columnName
					+ " " + sqlType;
		}
		else
		{
			rtn = columnName
					+ " " + sqlType
					+ " DEFAULT " + defaultValue;
		}
		return rtn;
	}
}
