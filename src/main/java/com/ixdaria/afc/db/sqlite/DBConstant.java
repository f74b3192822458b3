package com.ixdaria.afc.db.sqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Schema of the key/value "info" table of the project's own SQLite index databases. Written from its
 * callers because no file in the tree holds it: InfoTable and the BlockDB copies read and write the
 * table only through INFO_COLUMNS.KEY/VALUE (a text key looked up with "= ?" and a text value read
 * with getString), and create, copy and select it through INFO_COLUMNS_ORDER_IN_DB. The column
 * definitions follow the sibling column enums (lower-case names, SQL type after the name).
 */
public interface DBConstant
{
	static enum INFO_COLUMNS
	{
		KEY("key"),
		VALUE("value");

		private final String sColumnName;

		INFO_COLUMNS(String sColumnName)
		{
			this.sColumnName = sColumnName;
		}

		public String getColumnName()
		{
			return sColumnName;
		}

		@Override
		public String toString()
		{
			return sColumnName;
		}
	}

	/**
	 * Declaration order is the column order of the created table and of the insert binding.
	 */
	static enum INFO_COLUMNS_ORDER_IN_DB
	{
		KEY(INFO_COLUMNS.KEY, "TEXT PRIMARY KEY"),
		VALUE(INFO_COLUMNS.VALUE, "TEXT");

		private final INFO_COLUMNS column;
		private final String sCreateTableType;

		INFO_COLUMNS_ORDER_IN_DB(INFO_COLUMNS column, String sCreateTableType)
		{
			this.column = column;
			this.sCreateTableType = sCreateTableType;
		}

		public String getColumnName()
		{
			return column.getColumnName();
		}

		public String getColumnDefinition()
		{
			return getColumnName() + " " + sCreateTableType;
		}

		@Override
		public String toString()
		{
			return getColumnName();
		}

		public static String getMergedColNames()
		{
			StringBuilder sb = new StringBuilder();
			for (INFO_COLUMNS_ORDER_IN_DB c : values())
			{
				if (sb.length() > 0)
					sb.append(",");
				sb.append(c.getColumnName());
			}
			return sb.toString();
		}

		public static String getCreateInfoTableSQL()
		{
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS info (");
			INFO_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
			{
				if (i > 0)
					sb.append(", ");
				sb.append(cols[i].getColumnDefinition());
			}
			return sb.append("); ").toString();
		}

		/**
		 * Binds the row at the cursor of rs (read by column name) to an insert built from
		 * getMergedColNames, in declaration order.
		 */
		public static PreparedStatement setPreparedStatementInsertInfo(PreparedStatement ps, ResultSet rs) throws SQLException
		{
			INFO_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
				ps.setString(i + 1, rs.getString(cols[i].getColumnName()));
			return ps;
		}
	}
}
