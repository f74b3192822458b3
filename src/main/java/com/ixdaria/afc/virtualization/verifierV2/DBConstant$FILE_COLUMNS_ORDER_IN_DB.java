/*
 * Describes the file table of the version-2 verify database. Each constant holds a column name, a
 * type code that selects how a value is copied from a JDBC result set into a statement, and the
 * SQL type text used in CREATE TABLE. The static helpers build the create statement and the
 * comma-separated column list, and they bind every column of one row to an insert statement. All
 * of them work in declaration order, so the order of the constants is the column order in the
 * table and in any insert built from them.
 */
package com.ixdaria.afc.virtualization.verifierV2;

import com.ixdaria.ani.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DBConstant$FILE_COLUMNS_ORDER_IN_DB
{
	/**
	 * The type codes are 0 bytes, 1 int, 2 long, 3 short, 4 string and 5 boolean. Any other code
	 * makes setPreparedStatement bind nothing.
	 */
	ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"),
	BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL"),
	BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL"),
	LAST_MODIFIED("last_modified", 2, "INTEGER"),
	CHECKSUM("checksum", 2, "INTEGER"),
	FILE_SIZE("file_size", 2, "INTEGER"),
	PATH("path", 4, "TEXT"),
	PARTITION_NUMBER("partition_number", 1, "INTEGER NOT NULL"),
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
	 * Null for every constant here, so no column definition carries a DEFAULT clause.
	 */
	private final String sDefaultValueString;

	DBConstant$FILE_COLUMNS_ORDER_IN_DB(String sColumnName, int iType, String sCreateTableType)
	{
		this(sColumnName, iType, sCreateTableType, null);
	}

	DBConstant$FILE_COLUMNS_ORDER_IN_DB(String sColumnName, int iType, String sCreateTableType, String sDefaultValueString)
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

	/**
	 * For example, PATH yields "path TEXT"; with a default of 0 it would yield "path TEXT DEFAULT
	 * 0".
	 */
	public String getColumnDefinition()
	{
		if (sDefaultValueString == null)
			return sColumnName + " " + sCreateTableType;
		else
			return sColumnName + " " + sCreateTableType + " DEFAULT " + sDefaultValueString;
	}

	public int getType()
	{
		return iType;
	}

	/**
	 * The value is read from rs by column name, not by position, so the source query may list its
	 * columns in any order. index is the 1-based parameter position.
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

	public static String[] getColumnNames()
	{
		final DBConstant$FILE_COLUMNS_ORDER_IN_DB[] colList = values();
		final String[] col = new String[colList.length];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = colList[i].getColumnName();
		}
		return col;
	}

	public static String[] getColumnNamesWithSQLType()
	{
		final DBConstant$FILE_COLUMNS_ORDER_IN_DB[] colList = values();
		final String[] col = new String[colList.length];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = colList[i].getColumnDefinition();
		}
		return col;
	}

	public static String getCreateFileTableSQL(final String sTable)
	{
		// For a table named files this gives "CREATE TABLE IF NOT EXISTS files (id INTEGER PRIMARY
		// KEY AUTOINCREMENT, backup_in_job INTEGER NOT NULL, ..., partition_number INTEGER NOT
		// NULL); ".
		String createSQL = "CREATE TABLE IF NOT EXISTS " + sTable + " (";
		createSQL += StringUtil.merge(getColumnNamesWithSQLType(), ", ");
		createSQL += "); ";
		return createSQL;
	}

	public static PreparedStatement setPreparedStatementInsertFile(PreparedStatement ps, ResultSet rs) throws SQLException
	{
		int index = 1;
		// ID is bound too, at parameter 1, so a copied row keeps its id, and PARTITION_NUMBER
		// lands at parameter 8. The statement therefore needs eight placeholders in this order.
		for (DBConstant$FILE_COLUMNS_ORDER_IN_DB col : values())
		{
			ps = col.setPreparedStatement(ps, rs, index++);
		}
		return ps;
	}
	
	public static String getMergedColNames()
	{
		final String[] col = getColumnNames();
		// Yields
		// "id,backup_in_job,backup_by_job,last_modified,checksum,file_size,path,partition_number",
		// which lines up with the parameter order of setPreparedStatementInsertFile.
		return StringUtil.merge(col, "," , 0 , col.length) ;	
	}
}
