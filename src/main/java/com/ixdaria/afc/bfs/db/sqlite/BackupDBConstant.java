package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

/**
 * The flags are read once, when the class is initialised. Changing the system property later has
 * no effect.
 */
public interface BackupDBConstant extends IRestoreDrillConstants
{
	static final boolean indexedByDisabled = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.indexedBy.disabled"));
	
	static final boolean migrateToDataAreaForced = "true".equalsIgnoreCase(System.getProperty("afc.sqlite.record.migrate2dataarea.force"));

	/**
	 * The v2v3Migrate table: for each file migrated from the v2 to the v3 index layout, its new
	 * (v3) file id and its old (v2) one. Written from the sqlite BlockDB, which creates, copies and
	 * selects it through this enum and inserts (v3_fileID, v2_fileID) pairs read back with getLong.
	 * Declaration order is the column order of the created table and of the copy binding.
	 */
	static enum V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB
	{
		V3_FILE_ID("v3_fileID", "INTEGER NOT NULL"),
		V2_FILE_ID("v2_fileID", "INTEGER NOT NULL");

		private final String sColumnName;
		private final String sCreateTableType;

		V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB(String sColumnName, String sCreateTableType)
		{
			this.sColumnName = sColumnName;
			this.sCreateTableType = sCreateTableType;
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

		public static String getMergedColNames()
		{
			StringBuilder sb = new StringBuilder();
			for (V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB c : values())
			{
				if (sb.length() > 0)
					sb.append(",");
				sb.append(c.sColumnName);
			}
			return sb.toString();
		}

		public static String getCreateV2V3MigrateTableSQL()
		{
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS v2v3Migrate (");
			V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
			{
				if (i > 0)
					sb.append(", ");
				sb.append(cols[i].sColumnName).append(" ").append(cols[i].sCreateTableType);
			}
			return sb.append("); ").toString();
		}

		/**
		 * Binds the row at the cursor of rs (read by column name) to an insert built from
		 * getMergedColNames, in declaration order.
		 */
		public static java.sql.PreparedStatement setPreparedStatementV2V3Migrate(java.sql.PreparedStatement ps, java.sql.ResultSet rs) throws java.sql.SQLException
		{
			V2_V3_MIGRATE_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
				ps.setLong(i + 1, rs.getLong(cols[i].sColumnName));
			return ps;
		}
	}
}
