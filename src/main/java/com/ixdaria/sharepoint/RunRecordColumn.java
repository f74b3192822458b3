/*
 * Defines the advRetRunRecord table, which pairs a job text with a run record text. One ordered
 * column list drives the CREATE TABLE text, the comma-joined name list and the parameter indexes
 * used when a row is copied from a ResultSet into a PreparedStatement.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Enum to represent columns in advRetRunRecord table
 */
public enum RunRecordColumn
{
   /**
    * UNIQUE on job allows at most one row for each job value.
    */
   JOB("job", 4, "TEXT NOT NULL UNIQUE"),
   RUN_RECORD("run_record", 4, "TEXT NOT NULL");

   private final String columnName;
   private final int typeCode;    // 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean
   private final String sqlType;

   // Returns a copy of all values.
   public static RunRecordColumn[] copyValues() {
      return values().clone();
   }

   RunRecordColumn(String columnName, int typeCode, String sqlType) {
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
    * Both constants use code 4, so each is read with getString and bound with setString, and a SQL
    * NULL stays null. The other branches take effect only if a column with a different code is
    * added.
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
      RunRecordColumn[] recordColumn = RunRecordColumn.copyValues();

      String[] columnName = new String[recordColumn.length];
      for(int i = 0; i < columnName.length; i++) {
         columnName[i] = recordColumn[i].getColumnName();
      }
      return columnName;
   }

   public static String[] getColumnDefinitions() {
      RunRecordColumn[] recordColumn = RunRecordColumn.copyValues();

      String[] columnDefinition = new String[recordColumn.length];
      for(int i=0; i<columnDefinition.length; i++) {
         columnDefinition[i] = recordColumn[i].toColumnDefinition();
      }
      return columnDefinition;
   }

   public static String createTableSql() {
      // Produces CREATE TABLE IF NOT EXISTS advRetRunRecord (job TEXT NOT NULL UNIQUE, run_record
      // TEXT NOT NULL); with a trailing space.
      String sql = "CREATE TABLE IF NOT EXISTS advRetRunRecord (";
      sql += StringUtil.join(getColumnDefinitions(), ", ");
      sql += "); ";
      return sql;
   }

   /**
    * Binds job to parameter 1 and run_record to parameter 2, so the target insert must name the
    * columns in that order, as getColumnNameList gives them.
    */
   public static PreparedStatement bindRow(PreparedStatement ps, ResultSet rs) throws SQLException
   {
      int parameterIndex = 1;

      RunRecordColumn[] columnNames = RunRecordColumn.copyValues();
      for (RunRecordColumn col : columnNames) {
         ps = col.bindColumn(ps, rs, parameterIndex);
         parameterIndex ++;
      }
      return ps;
   }

   public static String getColumnNameList() {
      String[] columnName = getColumnNames();
      return StringUtil.joinRange(columnName, ",", 0, columnName.length);
   }
}
