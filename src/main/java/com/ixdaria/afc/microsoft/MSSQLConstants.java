/*
 * Shared constants for SQL Server backup: system database names, version codes with product names,
 * registry paths tied to version codes, version labels and connection codes. Classes that
 * implement the interface, such as MSSQLBackupManager, use them unqualified; the version code is
 * what links versionNames and registryPaths.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.CbtLogEntry;

import java.util.ArrayList;

public interface MSSQLConstants
{
    /**
     * Holds master, model, msdb and tempdb in that order, as added by MSSQLConstants$1.
     */
    final static ArrayList systemDatabaseNames = new MSSQLConstants$1();

    /**
     * Runs oldest to newest; each entry maps a version code to a product name, e.g. "110" to SQL
     * Server 2012.
     */
    public static final CbtLogEntry[] versionNames = {
            // first part is the version code, 2nd part is the version name
            new CbtLogEntry("7",    "Microsoft SQL Server 7"),
            new CbtLogEntry("80",   "Microsoft SQL Server 2000"),
            new CbtLogEntry("90",   "Microsoft SQL Server 2005"),
            new CbtLogEntry("100",  "Microsoft SQL Server 2008"),
            new CbtLogEntry("110",  "Microsoft SQL Server 2012"),
            new CbtLogEntry("120",  "Microsoft SQL Server 2014"),
            new CbtLogEntry("130",  "Microsoft SQL Server 2016"),
            new CbtLogEntry("140",  "Microsoft SQL Server 2017"),
            new CbtLogEntry("150",  "Microsoft SQL Server 2019")
    };

    /**
     * Runs newest to oldest, here with the path first and the code second, the reverse of
     * versionNames. Each version from 2000 on has a native path and a Wow6432Node path mapped to
     * the same code, and version 7 has one path under a different key, 17 entries in all.
     */
    public static final CbtLogEntry[] registryPaths = {
            // 2019
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\150\\Tools\\ClientSetup\\SQLPath", "150"),

            // 2017
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\140\\Tools\\ClientSetup\\SQLPath", "140"),

            // 2016
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\130\\Tools\\ClientSetup\\SQLPath", "130"),

            // 2014
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\120\\Tools\\ClientSetup\\SQLPath", "120"),

            // 2012
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\110\\Tools\\ClientSetup\\SQLPath", "110"),

            // 2008
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\100\\Tools\\ClientSetup\\SQLPath", "100"),

            // 2005
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\90\\Tools\\ClientSetup\\SQLPath", "90"),

            // 2000
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80"),
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\Microsoft\\Microsoft SQL Server\\80\\Tools\\ClientSetup\\SQLPath", "80"),

            // 7
            new CbtLogEntry("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\MSSQLServer\\Setup\\SQLPath", "7")
    };

    /**
     * Follows the same newest-first order and pairing as registryPaths, a plain and a "(32-bit)"
     * label per version plus one for 7, so both hold 17 items and index i matches
     * registryPaths[i]; e.g. index 1, "2019 (32-bit)", sits beside the Wow6432Node path for code
     * 150.
     */
    public static final String[] versionLabels = {
            // 2019
            "2019", "2019 (32-bit)",

            // 2017
            "2017", "2017 (32-bit)",

            // 2016
            "2016", "2016 (32-bit)",

            // 2014
            "2014", "2014 (32-bit)",

            // 2012
            "2012", "2012 (32-bit)",

            // 2008
            "2008", "2008 (32-bit)",

            // 2005
            "2005", "2005 (32-bit)",

            // 2000
            "2000", "2000 (32-bit)",

            // 7
            "7"
    };

    /**
     * MSSQLBackupManager passes "0", the code listed here for VSS, to SQLServerMgr.getInstance and
     * reset.
     */
    public static final CbtLogEntry[] connectionTypes = {
            new CbtLogEntry("0",    "VSS"),
            new CbtLogEntry("1",    "ODBC")
    };
}
