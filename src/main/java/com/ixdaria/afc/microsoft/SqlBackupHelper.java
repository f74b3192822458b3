/*
 * Static helpers for SQL Server backups: classifying upload paths by depth, testing for database
 * paths and .mdf files, null checks used by InstanceNameDescComparator, and shared objects created
 * at class load. The file opener is built only where WindowsFileOpener reports support.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.WindowsFileOpener;
import com.ixdaria.cbs.BackupManagerBase;

import java.util.ArrayList;
import java.util.Comparator;

public class SqlBackupHelper
    extends BackupManagerBase
{

    /**
     * Shared comparator that orders FlaggedLabelPair keys in descending order.
     */
    public static final Comparator instanceNameDescComparator = new InstanceNameDescComparator();

    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.MSSQLBackupManager.debug"));

    // Static
    private static SqlBackupHelper instance = null;

    public static final ArrayList<String> systemDatabaseNames = new SystemDatabaseNames();

    public static WindowsFileOpener sqlHelper = null;

    /**
     * Any Throwable while building the opener is printed and swallowed, leaving sqlHelper null so
     * that class initialization still succeeds.
     */
    static
    {
        sqlHelper = null;
        try
        {
            if (WindowsFileOpener.IS_SUPPORTED)
            {
                sqlHelper = new WindowsFileOpener();
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Throws a RuntimeException naming the method and the argument that was null, checking o1
     * first.
     */
    public static void checkNotNull(Object o1, Object o2, String sMethodName)
    {
        if (o1 == null)
        {
            throw new RuntimeException("[" + sMethodName + "] o1 is null");
        }
        if (o2 == null)
        {
            throw new RuntimeException("[" + sMethodName + "] o2 is null");
        }
    }

    /**
     * Examples: 'INST1' gives INSTANCE_TYPE, 'INST1\System Databases' gives
     * SQL_SYS_DATABASE_FOLDER_TYPE, and 'INST1\Sales' and 'INST1\System Databases\master' give
     * DATABASE_TYPE; deeper paths, or root not selected, give an empty string.
     */
    public static String getSqlUploadType(String sUploadPath, boolean bIsRootSelected)
    {
        String sUploadType = "";
        if (!bIsRootSelected)
        {
            return sUploadType;
        }

        String[] saPieces = StringUtil.split(sUploadPath, "\\");

        if (saPieces.length == -1)
        {
            return sUploadType;
        }
        switch (saPieces.length)
        {
            case 1:
                sUploadType = "INSTANCE_TYPE";
                break;

            case 2:
                if (saPieces[1].equals("System Databases"))
                {
                    sUploadType = "SQL_SYS_DATABASE_FOLDER_TYPE";
                }
                else
                    sUploadType = "DATABASE_TYPE";
                break;

            case 3:
                sUploadType = "DATABASE_TYPE";
                break;

            default:
                break;
        }
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSSQLBackupManager.getMSQLUploadType]" + " sUploadPath='"
                          + sUploadPath + "'" + " return Type=" + sUploadType;
            System.out.println(sMsg);
        }

        return sUploadType;

    }

    public static boolean isDatabaseType(String sUploadType)
    {
        return "DATABASE_TYPE".equals(sUploadType);
    }

    /**
     * Treats the root as selected, so only the path depth and its second piece decide the result.
     */
    public static boolean isDatabaseUploadPath(String sUploadPath)
    {
        return isDatabaseType(getSqlUploadType(sUploadPath, true));
    }

    /**
     * Null or empty names give false; the extension test ignores case.
     */
    public static boolean isMdfFile(String sMdfFileName)
    {
        if (sMdfFileName == null || "".equals(sMdfFileName))
        {
            return false;
        }

        return sMdfFileName.toLowerCase().endsWith(".mdf");
    }

}
