/*
 * Tables for finding installed SQL Server client tools. SQL_VERSIONS maps version keys to product
 * names. SQL_CLIENT_PATHS maps registry value paths to the same keys, and sqlVersionNames gives a
 * short label for each path. All three are public, mutable static arrays.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cbs.NameValue;

/**
 * A container utility to hold the Microsoft SQL Server version names and its corresponding
 * SQLPath key
 */
public class SqlServerVersions
{
   public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));

   /**
    * Keys are the numbers used in the registry paths below. For example, "110" appears in
    * SQL_CLIENT_PATHS and names SQL Server 2012.
    */
   public static NameValue[] SQL_VERSIONS = {
      new NameValue("7","Microsoft SQL Server 7"),
      new NameValue("80","Microsoft SQL Server 2000"),
      new NameValue("90","Microsoft SQL Server 2005"),
      new NameValue("100","Microsoft SQL Server 2008"),
      new NameValue("110","Microsoft SQL Server 2012"),
      new NameValue("120","Microsoft SQL Server 2014"),
      new NameValue("130","Microsoft SQL Server 2016")
   };

   /**
    * Ordered from newest to oldest. For each version from 80 to 130 the native key comes first,
    * then the Wow6432Node key used by 32-bit software on 64-bit Windows. Version 7 has a single
    * entry under a different key layout.
    */
   public static NameValue[] SQL_CLIENT_PATHS = {
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80"),
      new NameValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\MSSQLServer\\Setup\\SQLPath", "7")
   };

   /**
    * Lines up index by index with SQL_CLIENT_PATHS, 13 entries each. Index 0 "2016" matches the
    * native 130 path, index 1 "2016 (32-bit)" matches the Wow6432Node 130 path, and index 12 "7"
    * matches the version 7 path.
    */
   public static String[] sqlVersionNames = {
      "2016", "2016 (32-bit)",
      "2014", "2014 (32-bit)",
      "2012", "2012 (32-bit)",
      "2008", "2008 (32-bit)",
      "2005", "2005 (32-bit)",
      "2000", "2000 (32-bit)",
      "7"
   };

   /**
    * Static state that is shared by every caller in the JVM.
    */
   private static boolean initialized = false;
   public static String lastMessage = "";
   public static SqlServerVersions instance = null;
}
