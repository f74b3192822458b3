/*
 * Describes the columns of the permission table and builds SQL from them: the CREATE TABLE
 * statement, a comma-separated name list, and binding of one ResultSet row onto a
 * PreparedStatement. Declaration order fixes the column order in the generated SQL and the 1-based
 * parameter positions in copyRow. Each column's type code picks the JDBC getter and setter used to
 * copy it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public enum PermissionColumn
{
   /**
    * Both columns use type code 4, so copyRow reads and binds each of them as a string.
    */
   ID("id", 4, "INTEGER PRIMARY KEY AUTOINCREMENT"),
   PERMISSION("permission", 4, "TEXT NOT NULL UNIQUE");

   private final String name;
   private final int type;
   private final String definition;

   /**
    * Changes to the returned array do not affect other callers.
    */
   public static PermissionColumn[] getValues() {
        return values().clone();
    }

   private PermissionColumn(String name, int type, String definition)
   {
      this.name = name;
      this.type = type;
      this.definition = definition;
   }

   public String getName()
   {
      return this.name;
   }

   public String getNameAndDefinition()
   {
      return this.name + " " + this.definition;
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
      PermissionColumn[] columns = getValues();
      String[] result = new String[columns.length];

      for(int i = 0; i < result.length; i++)
      {
         result[i] = columns[i].getName();
      }

      return result;
   }

   public static String[] getNameAndDefinitions()
   {
      PermissionColumn[] columns = getValues();
      String[] result = new String[columns.length];

      for(int i = 0; i < result.length; i++)
      {
         result[i] = columns[i].getNameAndDefinition();
      }

      return result;
   }

   /**
    * Produces CREATE TABLE IF NOT EXISTS permission (id INTEGER PRIMARY KEY AUTOINCREMENT,
    * permission TEXT NOT NULL UNIQUE); with a trailing space, and running it on an existing table
    * does nothing.
    */
   public static String getCreateTableSql()
   {
      String sql = "CREATE TABLE IF NOT EXISTS permission (";
      sql += StringUtil.join((Object[]) getNameAndDefinitions(), ", ");
      sql += "); ";

      return sql;
   }

   public static PreparedStatement copyRow(PreparedStatement aStmt, ResultSet aRs) throws SQLException
   {
      PreparedStatement stmt = aStmt;
      // JDBC parameters are 1-based: id binds to 1 and permission to 2.
      int j = 1;

      PermissionColumn[] columns = getValues();
      for(PermissionColumn column : columns)
      {
         stmt = column.bindColumn(stmt, aRs, j);
         j++;
      }

      return stmt;
   }

   /**
    * Get name list for Permission table with ',' separator
    *
    * @return String
    */
   public static String getNameList()
   {
      String[] columns = PermissionColumn.getNames();
      // Joins with a bare comma, giving id,permission.
      return StringUtil.join(columns, ",", 0, columns.length);
   }

}
