/*
 * Describes the partition table's two columns. It builds that table's CREATE TABLE text and its
 * name lists, and it copies a ResultSet row into a prepared statement by column name. Declaration
 * order sets both the column order in the table and the 1-based bind order.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.ani.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DBConstant$PARTITION_COLUMNS
{
	/**
	 * The id has no AUTOINCREMENT, so callers supply it; FileDB.insertPartition binds the
	 * partition number here.
	 */
	ID("id", 1 /* INTEGER */, "INTEGER PRIMARY KEY"),
	PARTITION_PATH("partition_path", 4 /* STRING */, "TEXT");
	
	private final String sColumnName;

	private final int iType; // Type code used to bind the column value

	private final String sCreateTableType; // Table definition

	/**
	 * Both constants use the three-argument constructor, so this is always null and no DEFAULT is
	 * generated.
	 */
	private final String sDefaultValueString; // Default value in table definition

	private DBConstant$PARTITION_COLUMNS(final String sName, final int iType, final String sCreateTableType)
	{
		this(sName, iType, sCreateTableType, null);
	}

	private DBConstant$PARTITION_COLUMNS(final String sColumnName, final int iType, final String sCreateTableType, final String sDefaultValueString)
	{
		this.sColumnName = sColumnName;
		this.iType = iType;
		this.sCreateTableType = sCreateTableType;
		this.sDefaultValueString = sDefaultValueString;

	}

	public String getColumnName()
	{
		try
		{
			return sColumnName;

		}
		finally
		{
			// Do nothing
		}
	}

	public String getColumnDefinition()
	{
		try
		{
			if (sDefaultValueString == null)
			{
				// No default value
				return sColumnName + " " + sCreateTableType;
			}
			else
			{
				// got default value
				return sColumnName + " " + sCreateTableType + " DEFAULT " + sDefaultValueString;
			}
		}
		finally
		{
			// Do nothing
		}
	}
	
	/**
	 * For "partition" this yields "CREATE TABLE IF NOT EXISTS partition (id INTEGER PRIMARY KEY,
	 * partition_path TEXT); ".
	 */
	public static String getCreateTableSQL(final String tableName)
	{
		try
		{
			String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (";

			sql = sql + StringUtil.merge(DBConstant$PARTITION_COLUMNS.getColumnNamesWithSQLType(), ", ");

			sql = sql + "); ";

			return sql;

		}
		finally
		{
			// Do nothing
		}
	}
	
	public static String[] getColumnNamesWithSQLType()
	{
		try
		{
			final DBConstant$PARTITION_COLUMNS[] colValues = DBConstant$PARTITION_COLUMNS.values();

			final String[] asColumnDef = new String[colValues.length];

			for (int i = 0; i < asColumnDef.length; i++)
			{
				asColumnDef[i] = colValues[i].getColumnDefinition();
			}

			return asColumnDef;

		}
		finally
		{
			// Do nothing
		}
	}
	
	/**
	 * Same dispatch as the file columns: it reads by column name from rs and binds at index. An
	 * unknown type code binds nothing.
	 */
	public PreparedStatement setPreparedStatement(PreparedStatement ps, ResultSet rs, int index) throws SQLException
	{
		try
		{
			if (iType == 0 /* byte[] */)
			{
				try
				{
					ps.setBytes(index, rs.getBytes(sColumnName));

				}
				finally
				{
					// Do nothing

				}
			}
			else if (iType == 1 /* int */)
			{
				try
				{
					ps.setInt(index, rs.getInt(sColumnName));

				}
				finally
				{
					// Do nothing

				}
			}
			else if (iType == 2 /* long */)
			{
				try
				{
					ps.setLong(index, rs.getLong(sColumnName));

				}
				finally
				{
					// Do nothing

				}
			}
			else if (iType == 3 /* short */)
			{
				try
				{
					ps.setShort(index, rs.getShort(sColumnName));

				}
				finally
				{
					// Do nothing

				}
			}
			else if (iType == 4 /* String */)
			{
				try
				{
					ps.setString(index, rs.getString(sColumnName));

				}
				finally
				{
					// Do nothing

				}
			}
			else if (iType == 5 /* boolean */)
			{
				try
				{
					ps.setBoolean(index, rs.getBoolean(sColumnName));

				}
				finally
				{
					// Do nothing
				}
			}

			return ps;

		}
		finally
		{
			// Do nothing
		}
	}
	
	/**
	 * Returns names in declaration order, so index 0 is always "id".
	 */
	public static String[] getColumnNames()
	{
		try
		{
			final DBConstant$PARTITION_COLUMNS[] colValues = DBConstant$PARTITION_COLUMNS.values();

			final String[] asColumnNames = new String[colValues.length];

			for (int i = 0; i < asColumnNames.length; i++)
			{
				asColumnNames[i] = colValues[i].getColumnName();
			}

			return asColumnNames;

		}
		finally
		{
			// Do nothing
		}
	}

}
