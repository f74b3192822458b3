/*
 * Describes the columns of the recycleBin table and builds SQL from them: the CREATE TABLE
 * statement with a composite primary key, a comma-separated name list, and copying of one
 * ResultSet row onto a PreparedStatement. Declaration order fixes the column order in the SQL and
 * the parameter positions 1 to 7 in copyRow. Each column's type code picks the JDBC accessor, so
 * destination_id, deleted_by_job_time and file_size move as long, the object type and delete delay
 * as int, and parent_path and name as string. A column may carry a default value that is appended
 * to its definition.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum RecycleBinColumn
{
   /**
    * Reordering these constants shifts both the table's column order and the positions copyRow
    * binds to.
    */
   DESTINATION_ID("destination_id" ,  2 ,  "INTEGER NOT NULL"),
   PARENT_PATH  ("parent_path"     ,  4 ,  "TEXT NOT NULL"),
   NAME         ("name"            ,  4 ,  "TEXT NOT NULL"),
   FILE_SYSTEM_OBJECT_TYPE ("file_system_object_type"            ,  1 ,  "INTEGER NOT NULL"),
   DELETED_BY_JOB_TIME("deleted_by_job_time"            ,  2 ,  "INTEGER NOT NULL"),
   FILE_SIZE     ("file_size"            ,  2 ,  "INTEGER NOT NULL"),
   /**
    * The only column with a default, rendered as DEFAULT 0, so an insert that omits it stores 0.
    */
   DELETE_DELAY_DAY_WHEN_RECYCLE_BIN_DISABLED("delete_delay_day_when_recycle_bin_disabled"            ,  1 ,  "INTEGER NOT NULL", Long.toString(0));

   private final String name;
   private final int type;
   private final String definition;
   private final String defaultValue;

   public static RecycleBinColumn[] getValues() {
      return values().clone();
   }

   /**
    * Columns declared with three arguments have no default, and their definition is emitted
    * unchanged.
    */
   private RecycleBinColumn(String name, int type, String definition)
   {
      this(name, type, definition, null);
   }

   private RecycleBinColumn(String name, int type, String definition, String defaultValue)
   {
      this.name = name;
      this.type = type;
      this.definition = definition;
      this.defaultValue = defaultValue;
   }

   public String getName()
   {
      return this.name;
   }

   public String getNameAndDefinition()
   {
      // For example, file_size gives file_size INTEGER NOT NULL, while the delay column gets
      // DEFAULT 0 appended.
      if (this.defaultValue == null)
         return this.name + " " + this.definition;
      return this.name + " " + this.definition + " DEFAULT " +  this.defaultValue;
   }

   // Type codes: 0 bytes, 1 int, 2 long, 3 short, 4 string, 5 boolean
   public PreparedStatement bindColumn(PreparedStatement stmt, ResultSet rs, int position) throws SQLException
   {
      // Codes outside 0 to 5 bind nothing, leaving that parameter unset.
      if(this.type ==  0)
         stmt.setBytes(position, rs.getBytes(this.name));
      else if(this.type == 1)
         stmt.setInt(position, rs.getInt(this.name));
      else if(this.type ==2)
         stmt.setLong(position, rs.getLong(this.name));
      else if(this.type ==  3)
         stmt.setShort(position, rs.getShort(this.name));
      else if(this.type == 4)
         stmt.setString(position, rs.getString(this.name));
      else if(this.type == 5)
         stmt.setBoolean(position, rs.getBoolean(this.name));

      return stmt;
   }

   public static String[] getNames()
   {
      RecycleBinColumn[] columns = getValues();
      String[] result = new String[columns.length];

      for(int i = 0; i < result.length; i++)
      {
         result[i] = columns[i].getName();
      }

      return result;
   }

   public static String[] getNameAndDefinitions()
   {
      RecycleBinColumn[] columns = getValues();
      String[] result = new String[columns.length];

      for(int i = 0; i < result.length; i++)
      {
         result[i] = columns[i].getNameAndDefinition();
      }

      return result;
   }

   public static String getCreateTableSql()
   {
      String sql = "CREATE TABLE IF NOT EXISTS recycleBin (";
      sql += StringUtil.join((Object[]) getNameAndDefinitions(), ", ");
      // Rows are keyed by destination, parent path, name and object type together, so the same
      // name may appear once for each object type in a folder on each destination.
      sql += ", PRIMARY KEY (";
      sql += DESTINATION_ID.getName();
      sql += ", " + PARENT_PATH.getName();
      sql += ", " + NAME.getName();
      sql += ", " + FILE_SYSTEM_OBJECT_TYPE.getName();
      sql += ")";
      sql += ");";

      return sql;
   }

   public static PreparedStatement copyRow(PreparedStatement aStmt, ResultSet aRs) throws SQLException
   {
      PreparedStatement stmt = aStmt;
      // Positions follow declaration order: destination_id binds to 1 and the delete delay column
      // to 7.
      int j = 1;

      RecycleBinColumn[] columns = getValues();
      for(RecycleBinColumn column : columns)
      {
         stmt = column.bindColumn(stmt, aRs, j);
         j++;
      }

      return stmt;
   }

   /**
    * Get name list for RecycleBin table with ',' separator
    *
    * @return String
    */
   public static String getNameList()
   {
      String[] columns = RecycleBinColumn.getNames();
      // Joins with a bare comma and no spaces, in declaration order, for use in column lists.
      return StringUtil.join(columns, ",", 0, columns.length);
   }
}
