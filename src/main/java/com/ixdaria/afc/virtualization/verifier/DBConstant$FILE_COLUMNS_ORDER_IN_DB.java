/*
 * The declaration order of these constants defines the file table. It sets the column order of the
 * CREATE TABLE text and of the name lists, and it gives the 1-based bind order used when a
 * ResultSet row is copied into an insert statement. Reordering or adding a constant therefore
 * changes the table layout and every positional bind that relies on it.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.ani.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum DBConstant$FILE_COLUMNS_ORDER_IN_DB
{
	/**
	 * The type code picks the setter in setPreparedStatement: 0 is bytes, 1 int, 2 long, 3 short,
	 * 4 String and 5 boolean.
	 */
	ID("id", 1 /* INTEGER */, "INTEGER PRIMARY KEY AUTOINCREMENT"),
	BACKUP_IN_JOB("backup_in_job", 2 /* LONG */, "INTEGER NOT NULL"),
	BACKUP_BY_JOB("backup_by_job", 2 /* LONG */, "INTEGER NOT NULL"),
	LAST_MODIFIED("last_modified", 2 /* LONG */, "INTEGER"),
	CHECKSUM("checksum", 2 /* LONG */, "INTEGER"),
	FILE_SIZE("file_size", 2 /* LONG */, "INTEGER"),
	PATH("path", 4 /* STRING */, "TEXT"),
	PARTITION_NUMBER("partition_number", 1 /* INTEGER */, "INTEGER NOT NULL");

	private final String sColumnName;

	private final int iType; // Type code used to bind the column value

	private final String sCreateTableType; // Table definition

	/**
	 * Every constant here uses the three-argument constructor, so this is null and
	 * getColumnDefinition emits no DEFAULT clause.
	 */
	private final String sDefaultValueString; // Default value in table definition

	private DBConstant$FILE_COLUMNS_ORDER_IN_DB(final String sName, final int iType, final String sCreateTableType)
	{
		this(sName, iType, sCreateTableType, null);
	}

	private DBConstant$FILE_COLUMNS_ORDER_IN_DB(final String sColumnName, final int iType, final String sCreateTableType, final String sDefaultValueString)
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

	/**
	 * For example, CHECKSUM yields "checksum INTEGER" and ID yields "id INTEGER PRIMARY KEY
	 * AUTOINCREMENT".
	 */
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

	public int getType()
	{
		try
		{
			return iType;

		}
		finally
		{
			// Do nothing

		}
	}

	/**
	 * Reads this column by name from rs and binds it at index with the setter matching the type
	 * code. A code outside 0 to 5 binds nothing and returns ps unchanged.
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

	public static String[] getColumnNames()
	{
		try
		{
			final DBConstant$FILE_COLUMNS_ORDER_IN_DB[] colValues = DBConstant$FILE_COLUMNS_ORDER_IN_DB.values();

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

	public static String[] getColumnNamesWithSQLType()
	{
		try
		{
			final DBConstant$FILE_COLUMNS_ORDER_IN_DB[] colValues = DBConstant$FILE_COLUMNS_ORDER_IN_DB.values();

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
	 * For the table "file" this gives "CREATE TABLE IF NOT EXISTS file (" followed by the eight
	 * column definitions joined with ", " and then "); ". IF NOT EXISTS lets it run on a database
	 * that already has the table.
	 */
	public static String getCreateFileTableSQL(final String tableName)
	{
		try
		{
			String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (";

			sql = sql + StringUtil.merge(DBConstant$FILE_COLUMNS_ORDER_IN_DB.getColumnNamesWithSQLType(), ", ");

			sql = sql + "); ";

			return sql;

		}
		finally
		{
			// Do nothing
		}
	}
	
	/**
	 * Binds all eight columns, ID included, at indexes 1 to 8 in declaration order. The target
	 * statement must therefore list the same columns in that order, and rs must contain every
	 * column name.
	 */
	public static PreparedStatement setPreparedStatementInsertFile(PreparedStatement ps, ResultSet rs) throws SQLException
	{
		try
		{
			// JDBC parameter indexes start at 1.
			int index = 1;

			final DBConstant$FILE_COLUMNS_ORDER_IN_DB filesTabelColumnValues[] = DBConstant$FILE_COLUMNS_ORDER_IN_DB.values();

			for (DBConstant$FILE_COLUMNS_ORDER_IN_DB fcOrder : filesTabelColumnValues)
			{
				ps = fcOrder.setPreparedStatement(ps, rs, index);

				index++;
			}

			return ps;

		}
		finally
		{
			// Do nothing
		}
	}

	/**
	 * The names are joined with a bare comma, so the result has no spaces, for example
	 * "id,backup_in_job,...".
	 */
	public static String getMergedColNames()
	{
		try
		{
			final String[] colNames = DBConstant$FILE_COLUMNS_ORDER_IN_DB.getColumnNames();

			return StringUtil.merge(colNames, ",", 0, colNames.length);

		}
		finally
		{
			// Do nothing
		}
	}
}
