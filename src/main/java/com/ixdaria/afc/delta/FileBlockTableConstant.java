package com.ixdaria.afc.delta;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Schema of the blockFile table of the SQLite backup index (one row per block file at the
 * destination). Written from its callers because no file in the tree holds it: the sqlite BlockDB
 * creates, copies and reads the table through BLOCK_COLUMNS_ORDER_IN_DB, and inserts rows in this
 * column order (its InsertBlock statement binds backup_by_job .. validation_checksum as below:
 * longs, ints and booleans, a nullable number for crc and a nullable text for the validation
 * checksum). The chunk, fileChunkMap and wholeFileData tables are the built ChunkColumn,
 * FileChunkMapColumn and WholeFileDataColumn.
 */
public interface FileBlockTableConstant
{
	/**
	 * Declaration order is the column order of the created table and of the copy binding.
	 * SHRINK_COUNT, CRC and VALIDATION_CHECKSUM are also added to older tables by ALTER TABLE, so
	 * their definitions take no NOT NULL without a default.
	 */
	static enum BLOCK_COLUMNS_ORDER_IN_DB
	{
		ID("id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
		BACKUP_BY_JOB("backup_by_job", "INTEGER NOT NULL"),
		BLOCK_SEQ("block_seq", "INTEGER NOT NULL"),
		CHUNK_NO("chunk_no", "INTEGER NOT NULL"),
		BLOCK_ENCRYPT("block_encrypt", "BOOLEAN"),
		DEST_ID("dest_id", "INTEGER"),
		FILE_SIZE("file_size", "INTEGER"),
		ORIGINAL_FILE_SIZE("original_file_size", "INTEGER"),
		SHARED_BLOCK("shared_block", "BOOLEAN"),
		SHRINK_COUNT("shrink_count", "INTEGER NOT NULL DEFAULT 0"),
		CRC("crc", "INTEGER"),
		VALIDATION_CHECKSUM("validation_checksum", "TEXT");

		private final String sColumnName;
		private final String sCreateTableType;

		BLOCK_COLUMNS_ORDER_IN_DB(String sColumnName, String sCreateTableType)
		{
			this.sColumnName = sColumnName;
			this.sCreateTableType = sCreateTableType;
		}

		public String getColumnName()
		{
			return sColumnName;
		}

		public String getColumnDefinition()
		{
			return sColumnName + " " + sCreateTableType;
		}

		@Override
		public String toString()
		{
			return sColumnName;
		}

		/** The column names in declaration order, comma separated (the select and insert lists of the table). */
		public static String getColumnList()
		{
			StringBuilder sb = new StringBuilder();
			for (BLOCK_COLUMNS_ORDER_IN_DB col : values())
				sb.append(sb.length() > 0 ? ", " : "").append(col.getColumnName());
			return sb.toString();
		}

		public static String getCreateBlockTableSQL()
		{
			StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS blockFile (");
			BLOCK_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
			{
				if (i > 0)
					sb.append(", ");
				sb.append(cols[i].getColumnDefinition());
			}
			return sb.append("); ").toString();
		}

		/**
		 * Binds the row at the cursor of rs (read by column name) to an insert of every column in
		 * declaration order, keeping SQL NULLs.
		 */
		public static PreparedStatement setPreparedStatementInsertBlockFile(PreparedStatement ps, ResultSet rs) throws SQLException
		{
			BLOCK_COLUMNS_ORDER_IN_DB[] cols = values();
			for (int i = 0; i < cols.length; i++)
				ps.setObject(i + 1, rs.getObject(cols[i].getColumnName()));
			return ps;
		}
	}
}
