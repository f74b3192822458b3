package com.ixdaria.sharepoint;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * OpenDirectUtils - open direct utilities class.
 * 
 */
public class OpenDirectUtils
{

    /** flag to turn on verbose debug */
    public final static boolean debugEnabled = "true".equalsIgnoreCase(System
            .getProperty("com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils.debug"));

    /** flag to turn off vfs */
    public final static boolean vfsDisabled = "true".equalsIgnoreCase(System
            .getProperty("com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils.disable.vfs"));

    /** flag to show all vmdisks */
    public final static boolean showAllVmDisks = "true".equalsIgnoreCase(System
            .getProperty("com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils.vmdisk.showall"));

    /** flag to show hidden vmdisks */
    public final static boolean showHiddenVmDisks = "true".equalsIgnoreCase(System
            .getProperty("com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectUtils.vmdisk.showhide"));

    /**
     * Get an error message.
     * 
     * @param err error
     * @param showDetail true if need detailed error message
     * @return a error message
     */
    public static String getErrorMessage(Throwable err, boolean showDetail)
    {
        if (showDetail)
        {
            // Detailed form goes through ExceptionUtil; otherwise only the throwable's own message
            // is used.
            return ExceptionUtil.toDetailedMessage(err, true);
        }
        return err.getMessage();
    }

    /**
     * Append an error message.
     * 
     * @param msg original message
     * @param err error
     * @param showDetail true if need detailed error message
     * @return appended message
     */
    public static String appendError(String msg, Throwable err, boolean showDetail)
    {
        if (err != null)
        {
            String error = getErrorMessage(err, showDetail);
            // A null or empty message leaves msg unchanged, avoiding a trailing "()".
            if (error != null && !"".equals(error))
            {
                return msg + " (" + error + ")";
            }
        }
        return msg;
    }

    /**
     * Create a platform verifier.
     * 
     * @param backupSetType backup set type
     * @return StatusItem platform verifier
     */
    public static StatusItem createPlatformVerifier(String backupSetType)
    {
        // The title depends on the set type; support is taken from the system-wide flag.
        return new PlatformVerifier(OpenDirectTitles.getTitleForType(backupSetType),
                SystemInfo.OPEN_DIRECT_SUPPORTED);
    }
}
