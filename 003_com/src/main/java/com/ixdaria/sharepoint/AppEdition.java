/*
 * Base class for product editions. The createEdition factory maps an edition token to a concrete
 * subclass, and each subclass supplies its default color, full name, supported backup set types
 * and feature limits through the abstract methods. Shared constants give relative log and config
 * paths, fixed browser locations, the platform line separator and the storage destinations as
 * key/label pairs. getColor and supportsType are built on the abstract hooks, so subclasses only
 * return data.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.common.util.VersionUtil;
import com.ixdaria.obx.cxp.cloud.FlaggedOption;

import java.awt.Color;
import java.io.File;

public abstract class AppEdition extends BaseEntity2 {
    /**
     * These are relative paths joined with File.separator, so ACTIVITY_LOG_FILE is
     * "log\activity.log" on Windows and "log/activity.log" elsewhere.
     */
    public static final String ACTIVITY_LOG_FILE = "log" + File.separator + "activity.log";
    public static final String ERROR_LOG_FILE = "log" + File.separator + "error.log";
    public static final String CONFIG_FILE = "config" + File.separator + "config.sys";
    public static final String TIMETABLE_FILE = "config" + File.separator + "timetable.sys";
    public static final String[] BROWSER_PATHS = {
        "C:\\Program Files\\Plus!\\Microsoft Internet\\Iexplore.exe",
        "C:\\Program Files\\Internet Explorer\\Iexplore.exe",
        "C:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe"
    };
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    
    /**
     * Each entry pairs an AccountContext constant name, used as the key, with a display label.
     * BaseEdition copies all 18 entries after one leading entry to build ALL_DESTINATIONS.
     */
    protected static final ApplicationType[] STORAGE_DESTINATIONS =
        new ApplicationType[] {
            new ApplicationType(AccountContext.Local.name(), "Local / Mapped Drive / Removable Drive"),
            new ApplicationType(AccountContext.Aliyun.name(), "Aliyun"),
            new ApplicationType(AccountContext.CTYun.name(), "CTYun"),
            new ApplicationType(AccountContext.CloudDrive.name(), "Amazon Cloud Drive"),
            new ApplicationType(AccountContext.S3.name(), "Amazon S3"),
            new ApplicationType(AccountContext.AWSCompatible.name(), "AWS S3 Compatible Cloud Storage"),
            new ApplicationType(AccountContext.Wasabi.name(), "Wasabi"),
            new ApplicationType(AccountContext.Backblaze.name(), "Backblaze"),
            new ApplicationType(AccountContext.GCS.name(), "Google Cloud Storage"),
            new ApplicationType(AccountContext.GDrive.name(), "Google Drive"),
            new ApplicationType(AccountContext.Azure.name(), "Microsoft Azure"),
            new ApplicationType(AccountContext.OneDrive.name(), "OneDrive"),
            new ApplicationType(AccountContext.OneDrive4Biz.name(), "OneDrive for Business"),
            new ApplicationType(AccountContext.Rackspace.name(), "Rackspace"),
            new ApplicationType(AccountContext.OpenStack.name(), "OpenStack"),
            new ApplicationType(AccountContext.Dropbox.name(), "Dropbox"),
            new ApplicationType(AccountContext.FTP.name(), "FTP"),
            new ApplicationType(AccountContext.SFTP.name(), "SFTP")
        };
    /**
     * When this is non-null, getColor returns it instead of getDefaultColor. Null means the
     * edition's default color is used.
     */
    protected Color customColor = null;

    /**
     * Construct an instance of AppEdition specified by the input token.
     * 
     * @param token Unique token of edition.
     * @return AppEdition instance for edition token.
     */
    public static AppEdition createEdition(String token) {
        // Matching is exact and case sensitive, so null, "OBM" or any unlisted token falls through
        // to HomeEditionProduct.
        if ("obm".equals(token)) {
            return new ObmEdition();
        }
        else if ("acb".equals(token)) {
            return new AcbEdition();
        }
        else if ("cbp".equals(token)) {
            return new ProProduct();
        }
        else if ("cbl".equals(token)) {
            return new LiteProduct();
        }
        else if ("cbf".equals(token)) {
            return new FreeEditionProduct();
        }
        else {
            return new HomeEditionProduct();
        }
    }

    protected abstract Color getDefaultColor();

    public Color getColor() {
        return customColor != null ? customColor : getDefaultColor();
    }

    public abstract String getFullName();

    public abstract FlaggedOption[] getSupportedTypes();

    public boolean supportsType(String typeName) {
        // The name is trimmed before comparison, so " File " matches a type named "File". A null
        // or blank name gives false without calling getSupportedTypes.
        if ((typeName == null) || ("".equals((typeName = typeName.trim())))) {
            return false;
        }
        final FlaggedOption types[] = getSupportedTypes();
        // A null or empty array from the subclass means no type is supported. Otherwise the first
        // exact, case-sensitive name match returns true.
        if ((types != null) && (types.length > 0)) {
            for (final FlaggedOption type: types) {
                if (typeName.equals(type.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOsSupported() {
        // Non-Mac systems always pass. A Mac passes only when VersionUtil reports osVersion as at
        // least "10.7.3".
        return (!SystemInfo.isMac || VersionUtil.isVersionAtLeast(SystemInfo.osVersion, "10.7.3"));
    }

    public abstract boolean isCloudEnabled();

    public abstract boolean isMultiUser();

    public abstract int getMaxBackupSets();

    public abstract boolean supportsSchedule();

    public abstract boolean supportsRestore();
}
