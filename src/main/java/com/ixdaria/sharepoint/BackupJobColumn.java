/*
 * Describes the backupJob table as an ordered list of columns, each with a name, a numeric JDBC
 * type code and its SQL type text. From that one list it builds the CREATE TABLE statement and a
 * comma-separated list of column names, and it copies a row from a ResultSet into a
 * PreparedStatement's parameters. Declaration order is the shared contract: bindRow fills
 * parameter 1 from JOB, parameter 2 from BACKUP_JOB_TYPE and so on. The insert built around
 * getColumnNameList must therefore list columns in the same order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Enum to represent columns in backupJob table
 */
public enum BackupJobColumn
{
   JOB("backup_by_job", 2, "INTEGER NOT NULL UNIQUE"),
   BACKUP_JOB_TYPE("backup_job_type", 1, "INTEGER"),
   PRODUCT_TYPE("product_type", 1, "INTEGER"),
   CLIENT_VER("client_ver", 4, "TEXT"),
   MAX_BLOCK_SEQ("max_block_seq", 1, "INTEGER NOT NULL"),
   DELETED_BY_JOB("deleted_by_job", 2, "INTEGER NOT NULL");

   private final String columnName;
   private final int typeCode;    // 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean
   private final String sqlType;  // SQL type for create table

   // Returns a copy of all values.
   public static BackupJobColumn[] copyValues() {
      return values().clone();
   }

   BackupJobColumn(String columnName, int typeCode, String sqlType) {
      this.columnName = columnName;
      this.typeCode = typeCode;
      this.sqlType = sqlType;
   }

   public String getColumnName() {
      return columnName;
   }

   public String toColumnDefinition() {
      return columnName + " " + sqlType;
   }

   /**
    * Reads this column by name from rs and binds it at the given 1-based index with the setter
    * that matches typeCode; a code outside 0..5 binds nothing. For the int, long, short and
    * boolean codes, JDBC getters turn SQL NULL into 0 or false, so such NULLs are copied as those
    * values.
    */
   public PreparedStatement bindColumn(PreparedStatement ps, ResultSet rs, int lParameterIndex)
      throws SQLException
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
      BackupJobColumn[] jobColumn = BackupJobColumn.copyValues();

      String[] columnName = new String[jobColumn.length];
      for(int i = 0; i < columnName.length; i++) {
         columnName[i] = jobColumn[i].getColumnName();
      }
      return columnName;
   }

   public static String[] getColumnDefinitions() {
      BackupJobColumn[] jobColumn = BackupJobColumn.copyValues();

      String[] columnDefinition = new String[jobColumn.length];
      for(int i = 0; i < columnDefinition.length; i++) {
         columnDefinition[i] = jobColumn[i].toColumnDefinition();
      }
      return columnDefinition;
   }

   /**
    * Yields, for example, CREATE TABLE IF NOT EXISTS backupJob (backup_by_job INTEGER NOT NULL
    * UNIQUE, backup_job_type INTEGER, ...); with the definitions in declaration order.
    */
   public static String createTableSql() {
      String sql = "CREATE TABLE IF NOT EXISTS backupJob (";
      sql += StringUtil.join(getColumnDefinitions(), ", ");
      sql += "); ";
      return sql;
   }

   public static PreparedStatement bindRow(PreparedStatement ps, ResultSet rs) throws SQLException
   {
      int parameterIndex = 1;

      BackupJobColumn[] columnNames = BackupJobColumn.copyValues();
      for (BackupJobColumn col : columnNames) {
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
