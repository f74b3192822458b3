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

	/**
	 * The restoredBlock table (the ids of the blocks a restore has already fetched), as
	 * InsertRestoredBlockStatement and GetRestoredBlockStatement use it: the block id alone.
	 */
	static enum RESTORED_BLOCK_COLUMNS_IN_DB
	{
		ID("id", "INTEGER PRIMARY KEY");

		private final String sColumnName;
		private final String sSqlType;

		RESTORED_BLOCK_COLUMNS_IN_DB(String sColumnName, String sSqlType)
		{
			this.sColumnName = sColumnName;
			this.sSqlType = sSqlType;
		}

		@Override
		public String toString()
		{
			return sColumnName;
		}

		/** "name TYPE" per column, in declaration order (the column list of CREATE TABLE). */
		public static String[] getColumnNamesWithSQLType()
		{
			RESTORED_BLOCK_COLUMNS_IN_DB[] cols = values();
			String[] defs = new String[cols.length];
			for (int i = 0; i < cols.length; i++)
				defs[i] = cols[i].sColumnName + " " + cols[i].sSqlType;
			return defs;
		}
	}

	/**
	 * The v2Data table: the v2 data blocks a restore drill records, in the column order of the
	 * sqlite BlockDB's insertV2DataSql (after the generated id) and ListRestoreDrillV2DataStatement's
	 * reads.
	 */
	static enum V2_DATA_COLUMNS_ORDER_IN_DB
	{
		ID("id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		BACKUP_BY_JOB("backup_by_job", "INTEGER NOT NULL"),
		BLOCK_SEQ("block_seq", "INTEGER NOT NULL"),
		CHUNK_NO("chunk_no", "INTEGER NOT NULL"),
		OFFSET("offset", "INTEGER NOT NULL"),
		LENGTH("length", "INTEGER NOT NULL"),
		DEST_ID("dest_id", "INTEGER"),
		SHRINK_COUNT("shrink_count", "INTEGER"),
		CHECKSUM("checksum", "BLOB"),
		RAW_CHECKSUM("raw_checksum", "BLOB");

		private final String sColumnName;
		private final String sCreateTableType;

		V2_DATA_COLUMNS_ORDER_IN_DB(String sColumnName, String sCreateTableType)
		{
			this.sColumnName = sColumnName;
			this.sCreateTableType = sCreateTableType;
		}

		@Override
		public String toString()
		{
			return sColumnName;
		}

		public static String getCreateV2DataTableSQL()
		{
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS v2Data (");
			V2_DATA_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
				sb.append(i > 0 ? ", " : "").append(cols[i].sColumnName).append(" ").append(cols[i].sCreateTableType);
			return sb.append("); ").toString();
		}
	}

	/**
	 * The dir select list (EntryColumnName, in its order) for a query without the permission
	 * join: the permission text is selected as an empty string, so every column keeps the
	 * position the readers take it from.
	 */
	static final class DIR_NO_PERMISSION_COLUMNS
	{
		private final String sSelect;

		private DIR_NO_PERMISSION_COLUMNS(String sSelect)
		{
			this.sSelect = sSelect;
		}

		public static DIR_NO_PERMISSION_COLUMNS[] values()
		{
			com.ixdaria.sharepoint.EntryColumnName[] cols = com.ixdaria.sharepoint.EntryColumnName.values();
			DIR_NO_PERMISSION_COLUMNS[] out = new DIR_NO_PERMISSION_COLUMNS[cols.length];
			for (int i = 0; i < cols.length; i++)
				out[i] = new DIR_NO_PERMISSION_COLUMNS(cols[i] == com.ixdaria.sharepoint.EntryColumnName.PERMISSION ? "'' AS permission" : cols[i].toString());
			return out;
		}

		@Override
		public String toString()
		{
			return sSelect;
		}
	}

	/**
	 * The file select list (QualifiedColumn, in its order) for a query without the permission
	 * join, the permission text selected as an empty string as in DIR_NO_PERMISSION_COLUMNS.
	 */
	static final class FILE_NO_PERMISSION_COLUMNS
	{
		private final String sSelect;

		private FILE_NO_PERMISSION_COLUMNS(String sSelect)
		{
			this.sSelect = sSelect;
		}

		public static FILE_NO_PERMISSION_COLUMNS[] values()
		{
			com.ixdaria.sharepoint.QualifiedColumn[] cols = com.ixdaria.sharepoint.QualifiedColumn.values();
			FILE_NO_PERMISSION_COLUMNS[] out = new FILE_NO_PERMISSION_COLUMNS[cols.length];
			for (int i = 0; i < cols.length; i++)
				out[i] = new FILE_NO_PERMISSION_COLUMNS(cols[i] == com.ixdaria.sharepoint.QualifiedColumn.PERMISSION ? "'' AS permission" : cols[i].toString());
			return out;
		}

		@Override
		public String toString()
		{
			return sSelect;
		}
	}
}
