package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Columns of the keepJob table; START and END together form the primary key, so a duplicate
 * (start, end) pair is rejected.
 */
public enum KeepJobColumn
{
   START("start", 2, "INTEGER NOT NULL"),
   END("end", 2, "INTEGER NOT NULL");

   public static KeepJobColumn[] copyValues()
   {
      return values().clone();
   }

   private final String name;
   private final int size;
   private final String type;

   private KeepJobColumn(String name, int size, String type)
   {
      this.name = name;
      this.size = size;
      this.type = type;
   }
   
   public String getName()
   {
      return name;
   }

   public String toColumnDef()
   {
      return name + " " + type;
   }

   public static String[] getNames()
   {
      KeepJobColumn[] values = copyValues();
      String[] columnDefs = new String[values.length];
      for (int i = 0; i < columnDefs.length; i++) {
         columnDefs[i] = values[i].getName();
      }
      return columnDefs;
   }

   public static String[] toColumnDefs()
   {
      KeepJobColumn[] values = copyValues();
      String[] columnDefs = new String[values.length];
      for (int i = 0; i < columnDefs.length; i++) {
         columnDefs[i] = values[i].toColumnDef();
      }
      return columnDefs;
   }

   /**
    * Create SQL statement for creating keep job table.
    *
    * @return SQL statement for creating keep job table
    */
   public static String createTableSql()
   {
      String sql = "CREATE TABLE IF NOT EXISTS keepJob (" + StringUtil.join(toColumnDefs(), ", ");
      // The key is built from getName, so renaming a column label keeps the key in step with the
      // column list.
      sql += ", PRIMARY KEY (" + START.getName() + ", " + END.getName() + ")";
      sql += ");";

      return sql;
   }
   
   public static String getJoinedNames()
   {
      String[] columns = getNames();
      // Joined with a bare comma and no space, for example "start,end", unlike the ", " used in
      // the table definition.
      return StringUtil.join(columns, ",", 0, columns.length);
   }
}
