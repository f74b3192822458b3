/*
 * Static helpers that classify Exchange versions, browse paths and backup file names. A version
 * code is either a number such as '14' or a DAG code, which normalizeVersion maps onto a number so
 * that isVersionAtLeast can compare codes as floats. Upload-type queries go to
 * ExchangePsManager.getUploadType for DAG versions unless bypassed, and to
 * getMsExchange2010UploadType otherwise; the path predicates are built on the resulting type
 * strings.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupManagerBase;
import com.ixdaria.cbs.NameValue;

import java.util.regex.Pattern;

public class MsExchangeHelper
    extends BackupManagerBase
    implements com.ixdaria.afc.microsoft.ExchangeVersions
{

    // Class data members
    public static long firstLogNumber = -1;

    public static long lastLogNumber = -1;

    public static long minGeneration = -1;

    public static long maxGeneration = -1;

    /**
     * Enabled when the system property com.ixdaria.afc.msexfull.debug is 'true' in any letter
     * case; ExchangePsManager reads this flag too.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msexfull.debug"));

    // Log file name with a 5-digit hex generation number
    private final static Pattern SHORT_LOG_PATTERN = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{5}.log");

    // Log file name with an 8-digit hex generation number
    private final static Pattern LONG_LOG_PATTERN = Pattern.compile("[a-zA-Z][0-9]{2}[0-9a-fA-F]{8}.log");

    private static MsExchangeHelper instance = null;

    /**
     * Exact, case-sensitive match against the three DAG codes; null gives false.
     */
    public static boolean isDagVersion(String sVersion)
    {
        return "DAG".equals(sVersion) || "DAG13".equals(sVersion) || "DAG16".equals(sVersion);
    }

    public static String getUploadType(String sVersion, String sUploadPath, boolean bIsRootSelected)
    {
        return getUploadTypeWithFlag(sVersion, sUploadPath, bIsRootSelected, false);
    }

    /**
     * With shouldByPassDAG set, DAG versions are classified by the non-DAG path layout instead of
     * the DAG tree.
     */
    public static String getUploadTypeWithFlag(String sVersion, String sUploadPath, boolean bIsRootSelected, boolean shouldByPassDAG)
    {
        if (shouldByPassDAG == false)
        {
            if (isDagVersion(sVersion))
            {
                return ExchangePsManager.getUploadType(sUploadPath, bIsRootSelected, sVersion);
            }
        }
        return getMsExchange2010UploadType(sVersion, sUploadPath, bIsRootSelected);
    }

    /**
     * The non-DAG layout has four levels: root, end point annotation, server, then a database for
     * 2010 and later or a storage group before that; e.g. 'A\B\C\D' with '8' gives
     * STORAGE_GROUP_TYPE and with '14' gives DATABASE_TYPE. Returns an empty string when the root
     * is not selected or the path is deeper.
     */
    public static String getMsExchange2010UploadType(String sVersion, String sUploadPath, boolean bIsRootSelected)
    {
        String sUploadType = "";
        if (!bIsRootSelected)
        {
            return sUploadType;
        }
        String[] saPieces = StringUtil.split(sUploadPath, "\\");
        // A path that yields one piece on backslashes is split again on forward slashes.
        if (saPieces.length == 1)
        {
            saPieces = StringUtil.split(sUploadPath, "/");
            if (saPieces.length == -1)
            {
                return sUploadType;
            }
        }
        switch (saPieces.length)
        {
            case 1:
                sUploadType = "ROOT_TYPE";
                break;

            case 2:
                sUploadType = "END_POINT_ANNOTATION_TYPE";
                break;

            case 3:
                sUploadType = "SERVER_TYPE";
                break;

            case 4:
                if (isVersion2010OrLater(sVersion))
                {
                    sUploadType = "DATABASE_TYPE";
                }
                else
                {
                    sUploadType = "STORAGE_GROUP_TYPE";
                }
                break;

            default:
                break;
        }
        if (DEBUG)
        {
            String sMsg = DateUtil.getCurrentTime() + " [MSExchangeBackupManager.getMSEx2010UploadType]" + " sUploadPath='"
                        + sUploadPath + "'" + " return Type=" + sUploadType;
            System.out.println(sMsg);
        }

        return sUploadType;
    }

    /**
     * Supported means version 8 or later by the numeric comparison.
     */
    public static boolean isVersionSupported(String sVersion)
    {
        return isVersion2007OrLater(sVersion);
    }

    /**
     * Looks the code up in ExchangeVersions.VERSIONS, e.g. 'DAG16' gives the 2016 DAG display
     * name; an index of -1 gives an empty string.
     */
    public static String getVersionName(String sVersion)
    {
        int p = NameValue.indexOfName(ExchangeVersions.VERSIONS, sVersion);
        if (p != -1)
        {
            return ExchangeVersions.VERSIONS[p].getValue();
        }
        else
        {
            return "";
        }
    }

    /**
     * For 2010 and later versions the layout has no storage group level, so this falls back to the
     * database path check.
     */
    public static boolean isStorageGroupPath(String sVersion, String sPath, boolean bIsRootSelected)
    {
        if (isVersion2010OrLater(sVersion))
        {
            return isDatabasePath(sVersion, sPath, bIsRootSelected);
        }
        String sType = getUploadType(sVersion, sPath, bIsRootSelected);
        if (DEBUG)
        {
            System.out.println("[MSExchangeBSetValidator][isLogDir] Path=" + sPath + " Type =" + sType);
        }
        return "STORAGE_GROUP_TYPE".equals(sType);
    }

    public static boolean isDatabasePath(String sVersion, String sPath, boolean bIsRootSelected)
    {
        String sUploadType = getUploadType(sVersion, sPath, bIsRootSelected);
        return isDatabaseType(sUploadType);
    }

    /**
     * STORAGE_GROUP_TYPE counts as a database type too, so a pre-2010 storage group path passes
     * isDatabasePath.
     */
    public static boolean isDatabaseType(String sUploadType)
    {
        return "PUBLIC_FOLDER_DATABASE_TYPE".equals(sUploadType)
               || "MAILBOX_DATABASE_TYPE".equals(sUploadType)
               || "DATABASE_TYPE".equals(sUploadType)
               || "STORAGE_GROUP_TYPE".equals(sUploadType);
    }

    /**
     * Lower-cases the name first, so it must not be null; e.g. 'e0000001.log' matches the
     * five-digit form and 'e0000000001.log' the eight-digit form.
     */
    public static boolean isLogFileName(String sLogFileName)
    {
        sLogFileName = sLogFileName.toLowerCase();
        return SHORT_LOG_PATTERN.matcher(sLogFileName).matches() || LONG_LOG_PATTERN.matcher(sLogFileName).matches();
    }

    /**
     * Non-DAG versions treat only the empty path as a database folder path.
     */
    public static boolean isDatabaseFolderPath(String sVersion, String sPath, boolean bIsRootSelected)
    {
        if (isDagVersion(sVersion))
        {
            return isDatabasePath(sVersion, sPath, bIsRootSelected);
        }
        return "".equals(sPath);
    }

    public static boolean isEdbFile(String sDbFileName)
    {
        return sDbFileName.toLowerCase().endsWith(".edb");
    }

    public static boolean isStmFile(String sStmFileName)
    {
        return sStmFileName.toLowerCase().endsWith(".stm");
    }

    public static boolean isGuidName(String sName)
    {
        return "Guid".equals(sName);
    }

    public static boolean isChkFile(String sName)
    {
        return sName.toLowerCase().endsWith(".chk");
    }

    public static boolean isTmpLogFile(String sName)
    {
        return sName.toLowerCase().endsWith("tmp.log");
    }

    // Maps a DAG version to its numeric Exchange version
    private static String normalizeVersion(String sVersion)
    {
        if ("DAG".equals(sVersion))
        {
            return "14";
        }
        else if ("DAG13".equals(sVersion))
        {
            return "15";
        }
        else if ("DAG16".equals(sVersion))
        {
            return "15.1";
        }
        else
        {
            // Any other code passes through unchanged, so numeric codes are compared as they are.
            return sVersion;
        }
    }

    /**
     * Null or blank on either side gives false; both values are trimmed and compared as floats
     * after normalizing, e.g. 'DAG16' becomes 15.1, which is at least 14. Any non-numeric code
     * other than the DAG codes makes Float.parseFloat throw NumberFormatException.
     */
    private static boolean isVersionAtLeast(String sVersion, String sRequiredVersion)
    {
        if (sVersion == null || "".equals(sVersion = sVersion.trim()))
        {
            return false;
        }
        if (sRequiredVersion == null || "".equals(sRequiredVersion = sRequiredVersion.trim()))
        {
            return false;
        }
        return Float.parseFloat(normalizeVersion(sVersion)) >= Float.parseFloat(sRequiredVersion);
    }

    public static boolean isVersion2007OrLater(String sVersion)
    {
        return isVersionAtLeast(sVersion, "8");
    }

    public static boolean isVersion2010OrLater(String sVersion)
    {
        return isVersionAtLeast(sVersion, "14");
    }

    /**
     * Exact match against DAG13 or DAG16 only; plain DAG and numeric codes such as '15' give
     * false.
     */
    public static boolean isDag13Or16(String sVersion)
    {
        return "DAG13".equals(sVersion) || "DAG16".equals(sVersion);
    }
}
