/*
 * Describes the two-column partition table of the version-2 verify database, an id and the
 * partition's path. Each constant uses the same layout of name, type code and SQL type as the file
 * table's constants. getCreateTableSQL turns the definitions into a CREATE TABLE IF NOT EXISTS
 * statement, and setPreparedStatement copies one column from a result set into a statement
 * parameter.
 */
package com.ixdaria.afc.virtualization.verifierV2;

import com.ixdaria.ani.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DBConstant$PARTITION_COLUMNS
{
	/**
	 * Declared without AUTOINCREMENT, unlike the file table's id, and copied as an int (type code
	 * 1).
	 */
	ID("id", 1, "INTEGER PRIMARY KEY"),
	PARTITION_PATH("partition_path", 4, "TEXT"), 
	;

	/**
	 * Format
	 * <column_name> <column_type>
	 * e.g. id INTEGER PRIMARY KEY
	 */
	private final String sColumnName;
	private final int iType;
	private final String sCreateTableType;
	/**
	 * No constant passes a default, so no definition ends in DEFAULT.
	 */
	private final String sDefaultValueString;

	DBConstant$PARTITION_COLUMNS(String sColumnName, int iType, String sCreateTableType)
	{
		this(sColumnName, iType, sCreateTableType, null);
	}

	DBConstant$PARTITION_COLUMNS(String sColumnName, int iType, String sCreateTableType, String sDefaultValueString)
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

	public static String getCreateTableSQL(final String sTable)
	{
		// For a table t the result is "CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY,
		// partition_path TEXT); ", including the trailing space.
		String createSQL = "CREATE TABLE IF NOT EXISTS " + sTable + " (";
		createSQL += StringUtil.merge(getColumnNamesWithSQLType(), ", ");
		createSQL += "); ";
		return createSQL;
	}

	public static String[] getColumnNamesWithSQLType()
	{
		final DBConstant$PARTITION_COLUMNS[] colList = values();
		final String[] col = new String[colList.length];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = colList[i].getColumnDefinition();
		}
		return col;
	}
	
	/**
	 * Looks the value up in rs by column name and binds it at the given 1-based index. Type codes
	 * outside 0 to 5 leave the parameter unset. No helper here binds a whole row, so callers
	 * supply the index for each column.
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
	 * In declaration order: id, then partition_path.
	 */
	public static String[] getColumnNames()
	{
		final DBConstant$PARTITION_COLUMNS[] colList = values();
		final String[] col = new String[colList.length];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = colList[i].getColumnName();
		}
		return col;
	}
	
}
