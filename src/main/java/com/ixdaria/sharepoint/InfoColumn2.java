package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * To hold the columns of the 'info' table.
 *
 */
public enum InfoColumn2
{
	/**
	 * Constant order fixes parameter order in copyRow and name order in getNames; both use SQL
	 * type code 4, copied as strings.
	 */
	KEY("key", 4, "TEXT NOT NULL UNIQUE"),
	VALUE("value", 4, "TEXT NOT NULL");

	private final String strColumn;
	private final String strDefinition;
	private final int iSqlType;

	/**
	 * Each caller gets its own array, so changing it never affects other callers.
	 */
	public static InfoColumn2[] copyValues()
	{
		return InfoColumn2.values().clone();
	}

	private InfoColumn2(String strColumn, int iSqlType, String strDefinition)
	{
		this.strColumn = strColumn;
		this.iSqlType = iSqlType;
		this.strDefinition = strDefinition;
	}

	/**
	 * @return the column name.
	 */
	public String getColumnName()
	{
		return strColumn;
	}

	/**
	 * @return the column name plus the SQLite data type and constraints to be
	 *         used in a DDL statement.
	 */
	public String getColumnDefinition()
	{
		return strColumn + " " + strDefinition;
	}

	/**
	 * Copies the value of this column from the result set into the statement
	 * at the given parameter index.
	 *
	 * @return the statement.
	 */
	public PreparedStatement copyColumn(PreparedStatement pstmt, ResultSet rs, int iColumn) throws SQLException
	{
		// Type codes: 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean. Any other code sets
		// nothing at this index.
		if (iSqlType == 0) pstmt.setBytes(iColumn, rs.getBytes(strColumn));
		else if (iSqlType == 1) pstmt.setInt(iColumn, rs.getInt(strColumn));
		else if (iSqlType == 2) pstmt.setLong(iColumn, rs.getLong(strColumn));
		else if (iSqlType == 3) pstmt.setShort(iColumn, rs.getShort(strColumn));
		else if (iSqlType == 4) pstmt.setString(iColumn, rs.getString(strColumn));
		else if (iSqlType == 5) pstmt.setBoolean(iColumn, rs.getBoolean(strColumn));

		return pstmt;
	}

	/**
	 * @return the column names.
	 */
	public static String[] getNames()
	{
		InfoColumn2[] labels = InfoColumn2.copyValues();

		String[] names = new String[labels.length];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = labels[i].getColumnName();
		}
		return names;
	}

	/**
	 * @return the column definitions.
	 */
	public static String[] getDefinitions()
	{
		InfoColumn2[] labels = InfoColumn2.copyValues();

		String[] definitions = new String[labels.length];
		for (int i = 0; i < definitions.length; i++)
		{
			definitions[i] = labels[i].getColumnDefinition();
		}
		return definitions;
	}

	/**
	 * @return DDL to create the 'info' table suitable for executing in an SQL
	 *         statement.
	 */
	public static String createTableSql()
	{
		// With the two constants this gives "CREATE TABLE IF NOT EXISTS info (key TEXT NOT NULL
		// UNIQUE, value TEXT NOT NULL); ".
		String sb = "CREATE TABLE IF NOT EXISTS info (" + StringUtil.join(getDefinitions(), ", ");

		return sb + "); ";
	}

	/**
	 * Copies every column of the current row of the {@link ResultSet} into the
	 * prepared statement, in column order.
	 *
	 * @return the prepared statement.
	 */
	public static PreparedStatement copyRow(PreparedStatement pstmt, ResultSet rs) throws SQLException
	{
		// JDBC parameter indexes start at 1, so the statement's placeholders must list the columns
		// in constant order: key, then value.
		int i = 1;
		InfoColumn2[] columns = InfoColumn2.copyValues();
		for (InfoColumn2 eColumn : columns)
		{
			pstmt = eColumn.copyColumn(pstmt, rs, i);
			i++;
		}
		return pstmt;
	}

	/**
	 * @return comma separated list of the column names.
	 */
	public static String getJoinedNames()
	{
		String[] names = getNames();
		// Joined with a bare comma, e.g. "key,value".
		return StringUtil.joinRange(names, ",", 0, names.length);
	}
}
