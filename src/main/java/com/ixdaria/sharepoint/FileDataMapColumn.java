package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Columns of the fileV2DataMap table, in declaration order; that order fixes the column order in
 * createTableSql.
 */
public enum FileDataMapColumn
{
   /**
    * size is stored but never read within this enum.
    */
   FILE_ID("file_id", 2, "INTEGER NOT NULL"),
   DATA_ID("data_id", 2, "INTEGER NOT NULL");

   public static FileDataMapColumn[] copyValues()
   {
      return values().clone();
   }

   private final String name;
   private final int size;
   private final String type;

   private FileDataMapColumn(String name, int size, String type)
   {
      this.name = name;
      this.size = size;
      this.type = type;
   }

   public String toColumnDef()
   {
      return name + " " + type;
   }

   public static String[] toColumnDefs()
   {
      FileDataMapColumn[] values = copyValues();
      String[] columnDefs = new String[values.length];
      for (int i = 0; i < columnDefs.length; i++) {
         columnDefs[i] = values[i].toColumnDef();
      }
      return columnDefs;
   }

   /**
    * Create SQL statement for creating the file to v2 data map table.
    *
    * @return SQL statement for creating the file to v2 data map table
    */
   public static String createTableSql()
   {
      // Both foreign keys name the file and v2Data tables directly, so those tables must exist
      // with an id column for the constraints to resolve.
      String sql = "CREATE TABLE IF NOT EXISTS fileV2DataMap (" + StringUtil.join(toColumnDefs(), ", ");
      sql += ", FOREIGN KEY(file_id) REFERENCES file(id)";
      sql += ", FOREIGN KEY(data_id) REFERENCES v2Data(id)";
      sql += ");";

      return sql;
   }
}
