/*
 * Defines the dir table as an ordered list of columns, each with a name, a numeric JDBC type code,
 * its SQL type text and an optional default. The same list produces the CREATE TABLE statement,
 * the comma-joined column names and the parameter bindings used to copy one row from a ResultSet
 * into a PreparedStatement. Declaration order fixes both the table's column order and the
 * parameter index that each column gets in bindRow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * dir table definitions.
 */
public enum DirColumn
{
   /**
    * The auto-increment key is part of the list as well, so bindRow copies the source row's id
    * into parameter 1 instead of leaving the id to be generated.
    */
   ID("id", 1, "INTEGER PRIMARY KEY AUTOINCREMENT"),

   BACKUP_IN_JOB("backup_in_job", 2, "INTEGER NOT NULL"),

   NAME("name", 4, "TEXT NOT NULL"),

   BACKUP_BY_JOB("backup_by_job", 2, "INTEGER NOT NULL"),

   PARENT_ID("parent_id", 1, "INTEGER NOT NULL"),

   VER("ver", 3, "INTEGER"),

   TYPE("type", 1, "INTEGER"),

   LAST_MODIFIED("last_modified", 2, "INTEGER"),

   COMPLETED("completed", 5, "BOOLEAN"),

   CLIENT_VER("client_ver", 4, "TEXT"),

   HASH_NAME("hash_name", 4, "TEXT"),

   MAIL_ID("mail_id", 4, "TEXT"),
   MAIL_FROM("mail_from", 4, "TEXT"),
   MAIL_TO("mail_to", 4, "TEXT"),
   MAIL_SUBJECT("mail_subject", 4, "TEXT"),
   MAIL_RECEIVED_DATE("mail_received_date", 4, "TEXT"),
   MAIL_SENT_DATE("mail_sent_date", 4, "TEXT"),
   MAIL_CCS("mail_ccs", 4, "TEXT"),
   MAIL_BCCS("mail_bccs", 4, "TEXT"),
   MAIL_CLASS("mail_class", 4, "TEXT"),

   PERMISSION_ID("permission_id", 1, "INTEGER"),

   EXT_TYPE("ext_type", 4, "TEXT"),

   LAST_BFS_FILE_CHECK("last_bfs_file_check", 2, "INTEGER"),

   LAST_INTEGRITY_CHECK("last_integrity_check", 2,  "INTEGER"),

   BACKUP_START_TIME("backup_start_time", 2, "INTEGER"),

   HASHED_PATH("hashed_path", 4, "TEXT"),

   /**
    * Declared INTEGER in SQL but read with getBoolean and bound with setBoolean because its type
    * code is 5; the same holds for the other INTEGER columns that have code 5.
    */
   CDP("cdp", 5, "INTEGER"),

   LAST_CRC_CHECK("last_crc_check", 2, "INTEGER"),

   LOGICALLY_DELETED("logically_deleted", 5, "INTEGER"),

   WRITTEN_TARGET("written_target", 4, "TEXT"),

   REVERSE_LINK("reverse_link", 4, "TEXT"),

   EXIST_AFTER("exist_after", 4, "TEXT"),

   FILE_SYSTEM_OBJECT_TYPE("file_system_object_type", 1, "INTEGER"),

   FILE_SYSTEM_OBJECT_TARGET_PATH("file_system_object_target_path", 4, "TEXT"),

   FILE_SYSTEM_OBJECT_TARGET_CANONICAL_PATH("file_system_object_target_canonical_path", 4, "TEXT"),

   FILE_SYSTEM_OBJECT_TARGET_TYPE("file_system_object_target_type", 1, "INTEGER"),

   CANONICAL_PATH("canonical_path", 4, "TEXT"),

   NEXT_BY_JOB("next_by_job", 2, "INTEGER"),

   DISPLAY_NAME("display_name", 4, "TEXT"),

   QUOTA_INFO("quota_info", 4, "TEXT"),

   V6_MIGRATED("v6_migrated", 5, "INTEGER"),

   V6_DATA_IN_V7_FORMAT("v6_data_in_v7_format", 5, "INTEGER"),
   
   PATH_OF_V6_DATA_NOT_IN_HASHED_DIR("path_of_v6_data_not_in_hashed_dir", 4, "TEXT"),
   
   IN_MIGRATE_DUMMY_JOB("in_migrate_dummy_job", 5, "INTEGER"),
   
   IN_JOB_OF_V6_DATA_NOT_IN_HASHED_DIR("in_job_of_v6_data_not_in_hashed_dir", 4, "TEXT"),

   LATEST_BACKUPJOB("latest_backupJob", 2, "INTEGER"),

   INDEX_LINK("index_link", 4, "TEXT"),

   EXT_PROPERTIES("ext_properties", 4, "TEXT"),

   SITE_ID("site_id", 4, "TEXT"), LIST_ID("list_id", 4, "TEXT"), ITEM_ID("item_id", 4, "TEXT"),

   CHANGE_TOKEN("change_token", 4, "TEXT"),

   /**
    * The only column built with the four-argument constructor, so its definition becomes
    * change_time INTEGER DEFAULT 0.
    */
   CHANGE_TIME("change_time", 2, "INTEGER", Long.toString(0));

   private final String columnName;
   private final int typeCode;    // 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean
   private final String sqlType;
   private final String defaultValue;
   
   // Returns a copy of all values.
   public static DirColumn[] copyValues() {
      return DirColumn.values().clone();
   }

   DirColumn(String columnName, int typeCode, String sqlType) {
      this(columnName, typeCode, sqlType, null);
   }

   DirColumn(String columnName, int typeCode, String sqlType, String defaultValue) {
      this.columnName = columnName;
      this.typeCode = typeCode;
      this.sqlType = sqlType;
      this.defaultValue = defaultValue;
   }

   public String getColumnName() {
      return columnName;
   }

   public String toColumnDefinition() {
      // Appends a DEFAULT clause only when a default was given; every other column yields just its
      // name and type, for example name TEXT NOT NULL.
      return defaultValue == null ? columnName + " " + sqlType : columnName + " " + sqlType + " DEFAULT " + defaultValue;
   }

   /**
    * Fetches this column by name from rs and binds it at the 1-based index with the setter for its
    * type code; an unlisted code binds nothing. Numeric and boolean getters give 0 or false for
    * SQL NULL, so such NULLs are copied as those values.
    */
   public PreparedStatement bindColumn(PreparedStatement ps, ResultSet rs, int lParameterIndex) throws SQLException
   {
      if (typeCode == 0) {
         ps.setBytes(lParameterIndex, rs.getBytes(columnName));
      } else if (typeCode == 1) {
         ps.setInt(lParameterIndex, rs.getInt(columnName));
      } else if (typeCode == 2) {
         ps.setLong(lParameterIndex, rs.getLong(columnName));
      } else if (typeCode == 3) {
         ps.setShort(lParameterIndex, rs.getShort(columnName));
      } else if (typeCode == 4) {
         ps.setString(lParameterIndex, rs.getString(columnName));
      } else if (typeCode == 5) {
         ps.setBoolean(lParameterIndex, rs.getBoolean(columnName));
      }
      return ps;
   }


   public static String[] getColumnNames() {
      DirColumn[] dirColumn = DirColumn.copyValues();

      String[] columnName = new String[dirColumn.length];
      for(int i = 0; i < columnName.length; i++) {
         columnName[i] = dirColumn[i].getColumnName();
      }
      return columnName;
   }


   public static String[] getColumnDefinitions() {
      DirColumn[] dirColumn = DirColumn.copyValues();

      String[] columnDefinition = new String[dirColumn.length];
      for(int i=0; i<columnDefinition.length; i++) {
         columnDefinition[i] = dirColumn[i].toColumnDefinition();
      }
      return columnDefinition;
   }


   public static String createTableSql() {
      String sql = "CREATE TABLE IF NOT EXISTS dir (";
      sql += StringUtil.join(getColumnDefinitions(), ", ");
      // The foreign key clauses come after all column definitions. They declare parent_id as
      // referencing dirPath(id) and permission_id as referencing permission(id).
      sql += ", FOREIGN KEY (parent_id) REFERENCES dirPath(id), FOREIGN KEY (permission_id) REFERENCES permission(id));";
      return sql;
   }

   /**
    * Binds every column in declaration order starting at index 1, so ID lands at parameter 1 and
    * CHANGE_TIME last. The insert's placeholders must follow the order that getColumnNameList
    * gives.
    */
   public static PreparedStatement bindRow(PreparedStatement ps, ResultSet rs) throws SQLException
   {
      int parameterIndex = 1;

      DirColumn[] columnNames = DirColumn.copyValues();
      for (DirColumn col : columnNames) {
         ps = col.bindColumn(ps, rs, parameterIndex);
         parameterIndex++;
      }

      return ps;
   }


   public static String getColumnNameList() {
      String[] columnName = getColumnNames();
      return StringUtil.joinRange(columnName, ",", 0, columnName.length);
   }

}
