/*
 * Names each filterable database column as a table and column pair, and turns it into a qualified
 * SQL column reference. Ordinals double as slot indexes in value arrays sized by the last
 * constant.
 */
package com.ixdaria.afc.bfs.db.sqlite.filter;

import java.util.Map;

public enum Constant$TABLE_COLUMN
	{
		FILE_NAME("file", "name"),
		FILE_DISPLAY_NAME("file", "display_name"),
		FILE_LAST_MODIFIED("file", "last_modified"),
		FILE_EXT_TYPE("file", "ext_type"),
		FILE_MAIL_ID("file", "mail_id"),
		FILE_MAIL_SUBJECT("file", "mail_subject"),
		FILE_MAIL_FROM("file", "mail_from"),
		FILE_MAIL_TO("file", "mail_to"),
		FILE_MAIL_CCS("file", "mail_ccs"),
		FILE_MAIL_BCCS("file", "mail_bccs"),
		FILE_MAIL_RECEIVED_DATE("file", "mail_received_date"),
		FILE_MAIL_SENT_DATE("file", "mail_sent_date"),
		FILE_FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH("file", "file_system_object_target_canonical_path"),
		DIR_NAME("dir", "name"),
		DIR_DISPLAY_NAME("dir", "display_name"),
		DIR_LAST_MODIFIED("dir", "last_modified"),
		DIR_EXT_TYPE("dir", "ext_type"),
		DIR_MAIL_FROM("dir", "mail_from"),
		/**
		 * The 18 real columns take ordinals 0 to 17, so COUNT.ordinal() is 18 and any array sized
		 * by it has one slot per column.
		 */
		COUNT("", "")		// ordinal gives the number of columns, keep last
		;
		
		private final String tableName;
		private final String columnName;
		
		private Constant$TABLE_COLUMN(String tableName, String columnName)
			{
				this.tableName = tableName;
				this.columnName = columnName;
			}
		
		/**
		 * Prefixes the column with the table's alias when the map has one, else with the table
		 * name. With aliases {file=f}, FILE_NAME gives f.name and DIR_NAME gives dir.name. A null
		 * map acts as an empty one.
		 */
		protected String qualifiedName(Map<String, String> aliases)
			{
				String alias = null;
				
				if(aliases != null)
					{
						alias = aliases.get(tableName);
					}
				
				if(alias == null)
					{
						alias = tableName;
					}
				
				return alias + "." + columnName;
			}
	}
