/*
 * Describes the column layouts of three SQLite tables (file records, partitions and partition
 * statistics) as enums whose declaration order fixes the column order. Each column enum builds its
 * own CREATE TABLE IF NOT EXISTS statement from per-constant column definitions. Each can also
 * copy one row from a ResultSet into a PreparedStatement by column name, choosing the JDBC setter
 * from a numeric type code. FILE_COLUMNS is a separate list of column-name strings used through
 * toString. Create statements, column lists and parameter binding all walk values(), so reordering
 * or adding constants changes all three together.
 */
package com.ixdaria.afc.virtualization.verifierV2;

import com.ixdaria.ani.util.StringUtil2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface DBConstant
{
	/**
	 * Each constant's toString gives the lowercase column name; NONE and PARTITION_PATH have no
	 * counterpart in FILE_COLUMNS_ORDER_IN_DB.
	 */
	public enum FILE_COLUMNS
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

		private FILE_COLUMNS(String s)
		{
			value = s;
		}

		public String toString()
		{
			return this.value;
		}

	}

	// column names in the database
	public enum FILE_COLUMNS_ORDER_IN_DB
	{

		/**
		 * The second argument is the type code read by setPreparedStatement (1 int, 2 long, 4
		 * string here), and the third is the SQL type text for CREATE TABLE. Ordinal order is both
		 * the column order of the created table and the insert parameter order.
		 */
		ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"),
		BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL"),
		BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL"),
		LAST_MODIFIED("last_modified", 2, "INTEGER"),
		CHECKSUM("checksum", 2, "INTEGER"),
		FILE_SIZE("file_size", 2, "INTEGER"),
		PATH("path", 4, "TEXT"),
		PARTITION_NUMBER("partition_number", 1, "INTEGER NOT NULL");

		private final String sColumnName;
		private final int iType;
		private final String sCreateTableType;
		/**
		 * Null for every constant declared here, since all use the three-argument constructor, so
		 * no DEFAULT clause is emitted.
		 */
		private final String sDefaultValueString;

		private FILE_COLUMNS_ORDER_IN_DB(String sColumnName, int iType, String sCreateTableType)
		{
			this(sColumnName, iType, sCreateTableType, null);
		}

		private FILE_COLUMNS_ORDER_IN_DB(String sColumnName, int iType, String sCreateTableType, String sDefaultValueString)
		{
			this.sColumnName = sColumnName;
			this.iType = iType;
			this.sCreateTableType = sCreateTableType;
			this.sDefaultValueString = sDefaultValueString;
		}

		public String getColumnName()
		{
			return this.sColumnName;
		}

		/**
		 * Example: CHECKSUM yields "checksum INTEGER"; with a non-null default d it would yield
		 * "checksum INTEGER DEFAULT d".
		 */
		public String getColumnDefinition()
		{
			if (sDefaultValueString == null)
			{
				return sColumnName + " " + sCreateTableType;
			}
			else
			{
				return sColumnName + " " + sCreateTableType + " DEFAULT " + sDefaultValueString;
			}
		}

		public int getType()
		{
			return iType;
		}

		/**
		 * Reads this column from the current row of resultSet by name and binds it at iIndex with
		 * the setter matching iType: 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean. Any
		 * other code binds nothing and leaves that parameter unset. For int, long and short, JDBC
		 * reads SQL NULL as 0, so NULL is not carried over; strings and bytes keep null. Returns
		 * the same statement.
		 */
		public PreparedStatement setPreparedStatement(PreparedStatement statement, ResultSet resultSet, int iIndex) throws SQLException
		{
			if (iType == 0)
			{
				statement.setBytes(iIndex, resultSet.getBytes(sColumnName));
			}
			else if (iType == 1)
			{
				statement.setInt(iIndex, resultSet.getInt(sColumnName));
			}
			else if (iType == 2)
			{
				statement.setLong(iIndex, resultSet.getLong(sColumnName));
			}
			else if (iType == 3)
			{
				statement.setShort(iIndex, resultSet.getShort(sColumnName));
			}
			else if (iType == 4)
			{
				statement.setString(iIndex, resultSet.getString(sColumnName));
			}
			else if (iType == 5)
			{
				statement.setBoolean(iIndex, resultSet.getBoolean(sColumnName));
			}
			return statement;
		}

		public static String[] getColumnNames()
		{
			FILE_COLUMNS_ORDER_IN_DB[] dbColumns = FILE_COLUMNS_ORDER_IN_DB.values();
			String[] sResult = new String[dbColumns.length];
			for (int i = 0; i < sResult.length; i++)
			{
				sResult[i] = dbColumns[i].getColumnName();
			}
			return sResult;
		}

		public static String[] getColumnNamesWithSQLType()
		{
			FILE_COLUMNS_ORDER_IN_DB[] dbColumns = FILE_COLUMNS_ORDER_IN_DB.values();
			String[] sResult = new String[dbColumns.length];
			for (int i = 0; i < sResult.length; i++)
			{
				sResult[i] = dbColumns[i].getColumnDefinition();
			}
			return sResult;
		}

		/**
		 * Builds, for example, "CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY
		 * AUTOINCREMENT, backup_in_job INTEGER NOT NULL, ..., partition_number INTEGER NOT NULL);
		 * ", with tableName inserted exactly as given.
		 */
		public static String getCreateFileTableSQL(String tableName)
		{
			String sPrefix = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
			String sSql = sPrefix + StringUtil2.merge(getColumnNamesWithSQLType(), ", ");
			return sSql + "); ";
		}

		/**
		 * Binds all eight columns, id included, from the current row of resultSet at indexes 1 to
		 * 8 in declaration order. The statement's placeholders must follow that same column order,
		 * such as the order getMergedColNames gives, and resultSet must already be positioned on a
		 * row.
		 */
		public static PreparedStatement setPreparedStatementInsertFile(PreparedStatement statement, ResultSet resultSet) throws SQLException
		{
			int i = 1; // preparedStatement index start from 1 instead of 0
			for (FILE_COLUMNS_ORDER_IN_DB e : FILE_COLUMNS_ORDER_IN_DB.values())
			{
				statement = e.setPreparedStatement(statement, resultSet, i++);
			}
			return statement;
		}

		/**
		 * Passes the full range, 0 to length, of column names with a "," separator to
		 * StringUtil2.merge, in declaration order starting with id.
		 */
		public static String getMergedColNames()
		{
			String[] columnNames = FILE_COLUMNS_ORDER_IN_DB.getColumnNames();
			return StringUtil2.merge(columnNames, ",", 0, columnNames.length);
		}

	}

	/**
	 * Partition table layout: id here is INTEGER PRIMARY KEY without AUTOINCREMENT, and
	 * partition_path is bound as a string (type code 4).
	 */
	public enum PARTITION_COLUMNS
	{

		ID("id", 1, "INTEGER PRIMARY KEY"),
		PARTITION_PATH("partition_path", 4, "TEXT");

		private final String sColumnName;
		private final int iType;
		private final String sCreateTableType;
		private final String sDefaultValueString;

		private PARTITION_COLUMNS(String sColumnName, int iType, String sCreateTableType)
		{
			this(sColumnName, iType, sCreateTableType, null);
		}

		private PARTITION_COLUMNS(String sColumnName, int iType, String sCreateTableType, String sDefaultValueString)
		{
			this.sColumnName = sColumnName;
			this.iType = iType;
			this.sCreateTableType = sCreateTableType;
			this.sDefaultValueString = sDefaultValueString;
		}

		public String getColumnName()
		{
			return this.sColumnName;
		}

		public String getColumnDefinition()
		{
			if (sDefaultValueString == null)
			{
				return sColumnName + " " + sCreateTableType;
			}
			else
			{
				return sColumnName + " " + sCreateTableType + " DEFAULT " + sDefaultValueString;
			}
		}

		/**
		 * Example: for table p this returns "CREATE TABLE IF NOT EXISTS p (id INTEGER PRIMARY KEY,
		 * partition_path TEXT); ".
		 */
		public static String getCreateTableSQL(String tableName)
		{
			String sPrefix = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
			String sSql = sPrefix + StringUtil2.merge(getColumnNamesWithSQLType(), ", ");
			return sSql + "); ";
		}

		public static String[] getColumnNamesWithSQLType()
		{
			PARTITION_COLUMNS[] columns = PARTITION_COLUMNS.values();
			String[] sResult = new String[columns.length];
			for (int i = 0; i < sResult.length; i++)
			{
				sResult[i] = columns[i].getColumnDefinition();
			}
			return sResult;
		}

		/**
		 * Same binding rule as the file column enum: codes 0 to 5 pick the setter, other codes
		 * bind nothing, and numeric NULLs arrive as 0.
		 */
		public PreparedStatement setPreparedStatement(PreparedStatement statement, ResultSet resultSet, int iIndex) throws SQLException
		{
			if (iType == 0)
			{
				statement.setBytes(iIndex, resultSet.getBytes(sColumnName));
			}
			else if (iType == 1)
			{
				statement.setInt(iIndex, resultSet.getInt(sColumnName));
			}
			else if (iType == 2)
			{
				statement.setLong(iIndex, resultSet.getLong(sColumnName));
			}
			else if (iType == 3)
			{
				statement.setShort(iIndex, resultSet.getShort(sColumnName));
			}
			else if (iType == 4)
			{
				statement.setString(iIndex, resultSet.getString(sColumnName));
			}
			else if (iType == 5)
			{
				statement.setBoolean(iIndex, resultSet.getBoolean(sColumnName));
			}
			return statement;
		}

		public static String[] getColumnNames()
		{
			PARTITION_COLUMNS[] columns = PARTITION_COLUMNS.values();
			String[] sResult = new String[columns.length];
			for (int i = 0; i < sResult.length; i++)
			{
				sResult[i] = columns[i].getColumnName();
			}

			return sResult;
		}

	}

	/**
	 * Per-partition statistics table; every count and size column is bound as a long (type code
	 * 2), while id and partition_number use int.
	 */
	public enum PARTITION_INFO_COLUMNS
	{

		ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"),
		PARTITION_NUMBER("partition_number", 1, "INTEGER NOT NULL"),
		PARTITION_PATH("partition_path", 4, "TEXT"),
		BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL"),
		BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL"),
		PARTITION_FOLDERS("partition_folders", 2, "INTEGER"), // folder count
		PARTITION_FOLDER_LINKS("partition_folder_links", 2, "INTEGER"), // folder links count
		PARTITION_FILES("partition_files", 2, "INTEGER"), // file count
		PARTITION_FILES_SIZE("partition_files_size", 2, "INTEGER"),
		PARTITION_NEW_FILES("partition_new_files", 2, "INTEGER"),
		PARTITION_UPDATE_FILES("partition_update_files", 2, "INTEGER"),
		PARTITION_DELETE_FILES("partition_delete_files", 2, "INTEGER");

		private final String sColumnName;
		private final int iType;
		private final String sCreateTableType;
		private final String sDefaultValueString;

		private PARTITION_INFO_COLUMNS(String sColumnName, int iType, String sCreateTableType)
		{
			this(sColumnName, iType, sCreateTableType, null);
		}

		private PARTITION_INFO_COLUMNS(String sColumnName, int iType, String sCreateTableType, String sDefaultValueString)
		{
			this.sColumnName = sColumnName;
			this.iType = iType;
			this.sCreateTableType = sCreateTableType;
			this.sDefaultValueString = sDefaultValueString;
		}

		public String getColumnName()
		{
			return this.sColumnName;
		}

		public String getColumnDefinition()
		{
			if (sDefaultValueString == null)
			{
				return sColumnName + " " + sCreateTableType;
			}
			else
			{
				return sColumnName + " " + sCreateTableType + " DEFAULT " + sDefaultValueString;
			}
		}

		/**
		 * Emits twelve column definitions in declaration order, from "id INTEGER PRIMARY KEY
		 * AUTOINCREMENT" to "partition_delete_files INTEGER".
		 */
		public static String getCreateTableSQL(String tableName)
		{
			String sPrefix = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
			String sSql = sPrefix + StringUtil2.merge(getColumnNamesWithSQLType(), ", ");
			return sSql + "); ";
		}

		public static String[] getColumnNamesWithSQLType()
		{
			PARTITION_INFO_COLUMNS[] columns = PARTITION_INFO_COLUMNS.values();
			String[] sResult = new String[columns.length];
			for (int i = 0; i < sResult.length; i++)
			{
				sResult[i] = columns[i].getColumnDefinition();
			}
			return sResult;
		}

		/**
		 * Same type-code dispatch; codes outside 0 to 5 bind nothing.
		 */
		public PreparedStatement setPreparedStatement(PreparedStatement statement, ResultSet resultSet, int iIndex) throws SQLException
		{
			if (iType == 0)
			{
				statement.setBytes(iIndex, resultSet.getBytes(sColumnName));
			}
			else if (iType == 1)
			{
				statement.setInt(iIndex, resultSet.getInt(sColumnName));
			}
			else if (iType == 2)
			{
				statement.setLong(iIndex, resultSet.getLong(sColumnName));
			}
			else if (iType == 3)
			{
				statement.setShort(iIndex, resultSet.getShort(sColumnName));
			}
			else if (iType == 4)
			{
				statement.setString(iIndex, resultSet.getString(sColumnName));
			}
			else if (iType == 5)
			{
				statement.setBoolean(iIndex, resultSet.getBoolean(sColumnName));
			}
			return statement;
		}

		public static String[] getColumnNames()
		{
			PARTITION_INFO_COLUMNS[] columns = PARTITION_INFO_COLUMNS.values();
			String[] sResult = new String[columns.length];
			for (int i = 0; i < sResult.length; i++)
			{
				sResult[i] = columns[i].getColumnName();
			}
			return sResult;
		}

		/**
		 * Unlike the other two column enums, toString gives the bare column name, so concatenating
		 * a constant into a string yields its column name.
		 */
		@Override
		public String toString()
		{
			return sColumnName;
		}

	}

}
