/*
 * Static helpers for SQL Server backups: a comparator that orders instances, classifiers for
 * database file roles, and small code-to-label mappings. Class initialisation also looks up the
 * NetBIOS computer name once on supported systems and keeps it in netBiosName.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.WindowsFileUtil;

import java.util.Comparator;
import java.util.HashMap;

public class MssqlUtils implements MssqlConstants {
    
    public static final boolean debugEnabled =
            "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mssql.debug"));
        
    private static HashMap<String, String> cache = new HashMap<>();
    public static MssqlUtils instance = null;
    public static String defaultName = "";
    public static WindowsFileUtil netBiosHelper = null;
    public static String netBiosName = null;
    
    /**
     * Sorts instance names in descending order, with the default MSSQLSERVER instance always last.
     * For A, MSSQLSERVER and B, the order is B, A, MSSQLSERVER.
     */
    public static final Comparator<SqlInstance> instanceNameDescComparator =
            new Comparator<SqlInstance>() {
                public int compareInstanceNameDesc(SqlInstance o1, SqlInstance o2) {
                    checkNotNull(o1, o2, "cmpInstanceNameDesc");
                    String name1 = o1.getInstanceName();
                    
                    //  If name1 is the default instance, return 1 (0 if name2 is too) so the default
                    //  instance sorts to the end of the list.
                    if ("MSSQLSERVER".equals(name1)) {
                        return "MSSQLSERVER".equals(o2.getInstanceName()) ? 0 : 1;
                    }
                    
                    String name2 = o2.getInstanceName();
                    
                    //  Refer above, if name2 is the default instance, return -1
                    //  so the default instance sorts to the end of the list.
                    if ("MSSQLSERVER".equals(name2)) {
                        return -1;
                    }
                    
                    // The null check on the names comes only after the default-name tests, which
                    // compare safely against null; a null name that reaches this point throws.
                    checkNotNull(name1, name2, "cmpInstanceNameDesc.getInstanceName"); 
                    return name2.compareTo(name1);
                }

                @Override
                public int compare(SqlInstance o1, SqlInstance o2) {
                    return compareInstanceNameDesc(o1, o2);
                }
            };

    static {
        // netBiosName stays null when the platform is unsupported, when the lookup returns null or
        // empty, or when anything throws. A name that is found is stored upper-cased.
        try {
            if(WindowsFileUtil.IS_SUPPORTED) {
                netBiosHelper = new WindowsFileUtil();
                String name = netBiosHelper.getNetBIOSComputerName();
                if(debugEnabled) {
                    System.out.println(DateUtil.getLogTime() + " [MSSQLBackupManager] NetBIOS computer name = \"" + name + "\"");
                }
                netBiosName = (name == null || "".equals(name)) ? null : name.toUpperCase();
            }
        } catch(Throwable th) {
            th.printStackTrace();
        }
    }
    
    private static boolean ready = false;

    /**
     * Throws an unchecked exception naming the method tag and the argument that was null.
     */
    public static void checkNotNull(Object o1, Object o2, String method) {
        if (o1 == null) {
            throw new RuntimeException("[" + method + "] o1 is null");
        }
        if (o2 == null) {
            throw new RuntimeException("[" + method + "] o2 is null");
        }
    }

    /**
     * Get the SQL Server product name for this version number.
     */
    public static String getProductName(String version) {
        String name = "";
        // Looks the version up in sqlVersions and returns its label, or an empty string when it is
        // not found.
        int idx = LocationOption.indexOf(sqlVersions, version);
        if(idx != -1) {
            name = sqlVersions[idx].getLabel();
        }
        return name;
    }

    public static boolean isPrimaryDataFile(String type, String fileName) {
        // The explicit type wins; otherwise the file extension decides, compared
        // case-insensitively, and a null name never matches. The same rule holds for .ndf and .ldf
        // below.
        if ("PRIMARY_DATA_FILES".equals(type)) {
            return true;
        }
        return (fileName != null) && fileName.toLowerCase().endsWith(".mdf");
    }

    public static boolean isSecondaryDataFile(String type, String fileName) {
        if ("SECONDARY_DATA_FILES".equals(type)) {
            return true;
        }
        return (fileName != null) && fileName.toLowerCase().endsWith(".ndf");
    }

    public static boolean isLogFile(String type, String fileName) {
        if ("LOG_FILES".equals(type)) {
            return true;
        }
        return (fileName != null) && fileName.toLowerCase().endsWith(".ldf");
    }

    public static String getBackupMethod(String method) {
        // Only "1" means ODBC; any other value, including null, maps to VSS. Likewise, only "0" is
        // a SQL Server host type.
        return ("1".equals(method) ? "ODBC" : "VSS");
    }

    public static String getInstanceDisplayName(String instance) {
        // Only the empty string becomes "All"; null passes through unchanged.
        return ("".equals(instance) ? "All" : instance);
    }
    
    public static String getHostType(String typeValue) {
        return ("0".equals(typeValue) ? "SQL Server" : "Windows");
    }
}
