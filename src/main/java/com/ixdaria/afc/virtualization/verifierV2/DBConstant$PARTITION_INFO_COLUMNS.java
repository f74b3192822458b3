/*
 * Describes the per-partition summary table of the version-2 verify database. It holds an id, the
 * partition number and path, the two job columns, and counters for folders, folder links, files,
 * total file size, and new, updated and deleted files. Each constant carries its column name, type
 * code and SQL type. The static helpers build the CREATE TABLE statement and the column name list
 * in declaration order.
 */
package com.ixdaria.afc.virtualization.verifierV2;

import com.ixdaria.ani.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DBConstant$PARTITION_INFO_COLUMNS
{
	/**
	 * Every counter column uses type code 2 and is copied as a long, while partition_number uses
	 * code 1 and is copied as an int.
	 */
	ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"),
	PARTITION_NUMBER("partition_number", 1, "INTEGER NOT NULL"),
	PARTITION_PATH("partition_path", 4, "TEXT"),
	BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL"),
	BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL"),
	PARTITION_FOLDERS("partition_folders", 2, "INTEGER"),
	PARTITION_FOLDER_LINKS("partition_folder_links", 2, "INTEGER"),
	PARTITION_FILES("partition_files", 2, "INTEGER"),
	PARTITION_FILES_SIZE("partition_files_size", 2, "INTEGER"),
	PARTITION_NEW_FILES("partition_new_files", 2, "INTEGER"),
	PARTITION_UPDATE_FILES("partition_update_files", 2, "INTEGER"),
	PARTITION_DELETE_FILES("partition_delete_files", 2, "INTEGER"),;

	/**
	 * Format
	 * <column_name> <column_type>
	 * e.g. id INTEGER PRIMARY KEY
	 */
	private final String sColumnName;
	private final int iType;
	private final String sCreateTableType;
	/**
	 * Null for all twelve constants, so no definition gets a DEFAULT clause.
	 */
	private final String sDefaultValueString;

	/**
	 * Returns the column name rather than the constant name, so a constant placed into SQL text
	 * yields "partition_files" instead of "PARTITION_FILES".
	 */
	@Override
	public String toString()
	{
		return sColumnName;
	}

	DBConstant$PARTITION_INFO_COLUMNS(String sColumnName, int iType, String sCreateTableType)
	{
		this(sColumnName, iType, sCreateTableType, null);
	}

	DBConstant$PARTITION_INFO_COLUMNS(String sColumnName, int iType, String sCreateTableType, String sDefaultValueString)
	{
		this.sColumnName = sColumnName;
		this.iType = iType;
		this.sCreateTableType = sCreateTableType;
		this.sDefaultValueString = sDefaultValueString;
	}

	public String getColumnName()
	{
		return sColumnName;
	}

	public String getColumnDefinition()
	{
		if (sDefaultValueString == null)
			return sColumnName + " " + sCreateTableType;
		else
			return sColumnName + " " + sCreateTableType + " DEFAULT " + sDefaultValueString;
	}

	/**
	 * Joins the twelve definitions with ", ", from "id INTEGER PRIMARY KEY AUTOINCREMENT" through
	 * "partition_delete_files INTEGER", inside a CREATE TABLE IF NOT EXISTS for sTable.
	 */
	public static String getCreateTableSQL(final String sTable)
	{
		String createSQL = "CREATE TABLE IF NOT EXISTS " + sTable + " (";
		createSQL += StringUtil.merge(getColumnNamesWithSQLType(), ", ");
		createSQL += "); ";
		return createSQL;
	}

	public static String[] getColumnNamesWithSQLType()
	{
		final DBConstant$PARTITION_INFO_COLUMNS[] colList = values();
		final String[] col = new String[colList.length];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = colList[i].getColumnDefinition();
		}
		return col;
	}

	/**
	 * Copies one column by name from rs into parameter index. Codes outside 0 to 5 bind nothing
	 * and leave the parameter unset.
	 */
	public PreparedStatement setPreparedStatement(PreparedStatement ps, ResultSet rs, int index) throws SQLException
	{
		if (iType == 0)
			ps.setBytes(index, rs.getBytes(sColumnName));
		else if (iType == 1)
			ps.setInt(index, rs.getInt(sColumnName));
		else if (iType == 2)
			ps.setLong(index, rs.getLong(sColumnName));
		else if (iType == 3)
			ps.setShort(index, rs.getShort(sColumnName));
		else if (iType == 4)
			ps.setString(index, rs.getString(sColumnName));
		else if (iType == 5)
			ps.setBoolean(index, rs.getBoolean(sColumnName));
		return ps;
	}

	/**
	 * Returns the twelve names in declaration order, so a column list built from them lines up
	 * with the table's definitions.
	 */
	public static String[] getColumnNames()
	{
		final DBConstant$PARTITION_INFO_COLUMNS[] colList = values();
		final String[] col = new String[colList.length];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = colList[i].getColumnName();
		}
		return col;
	}
}
