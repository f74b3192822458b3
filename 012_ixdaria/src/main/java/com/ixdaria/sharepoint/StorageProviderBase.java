/*
 * Abstract base for storage providers. A factory maps a short type code to a concrete provider,
 * and subclasses supply the name, default color, cloud services and capability flags. Shared
 * constants give relative log and config paths, a list of browser executable paths, and a table
 * pairing each cloud enum name with a display label. getColor prefers a custom color over the
 * subclass default, and hasService matches a trimmed name against the labels from
 * getCloudServices().
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.awt.Color;
import java.io.File;

import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.cxp.cloud.CloudAccessInfo;

public abstract class StorageProviderBase extends ServiceConfigBase
{
    /**
     * These paths are relative, and File.separator makes them log\activity.log on Windows and
     * log/activity.log elsewhere; the same holds for the config paths.
     */
    public static final String ACTIVITY_LOG_PATH = "log" + File.separator + "activity.log";
    public static final String ERROR_LOG_PATH = "log" + File.separator + "error.log";

    public static final String CONFIG_PATH = "config" + File.separator + "config.sys";
    public static final String TIMETABLE_PATH = "config" + File.separator + "timetable.sys";
    public static final String BROWSER_PATHS[] = {
        "C:\\Program Files\\Plus!\\Microsoft Internet\\Iexplore.exe",
        "C:\\Program Files\\Internet Explorer\\Iexplore.exe",
        "C:\\Program Files\\Netscape\\Communicator\\Program\\netscape.exe"
    };

    /**
     * Read once when the class loads; by default it is \r\n on Windows and \n on Unix-like
     * systems.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Each key is the enum constant's name(), so it follows the constant's declared name; entries
     * keep the order listed.
     */
    protected static final BackupTypeInfo[] STORAGE_TYPES = new BackupTypeInfo[] {
        new BackupTypeInfo(IConstant$Cloud.Local.name(),            "Local / Mapped Drive / Removable Drive"),
        
        new BackupTypeInfo(IConstant$Cloud.Aliyun.name(),           "Aliyun"),
        new BackupTypeInfo(IConstant$Cloud.CTYun.name(),            "CTYun"),
        new BackupTypeInfo(IConstant$Cloud.CloudDrive.name(),       "Amazon Cloud Drive"),
        new BackupTypeInfo(IConstant$Cloud.S3.name(),               "Amazon S3"),
        new BackupTypeInfo(IConstant$Cloud.AWSCompatible.name(),    "AWS S3 Compatible Cloud Storage"),
        new BackupTypeInfo(IConstant$Cloud.Wasabi.name(),           "Wasabi"),
        new BackupTypeInfo(IConstant$Cloud.Backblaze.name(),        "Backblaze"),
        
        new BackupTypeInfo(IConstant$Cloud.GCS.name(),              "Google Cloud Storage"),
        new BackupTypeInfo(IConstant$Cloud.GDrive.name(),           "Google Drive"),
        new BackupTypeInfo(IConstant$Cloud.Azure.name(),            "Microsoft Azure"),
        new BackupTypeInfo(IConstant$Cloud.OneDrive.name(),         "OneDrive"),
        new BackupTypeInfo(IConstant$Cloud.OneDrive4Biz.name(),     "OneDrive for Business"),
        new BackupTypeInfo(IConstant$Cloud.Rackspace.name(),        "Rackspace"),
        new BackupTypeInfo(IConstant$Cloud.OpenStack.name(),        "OpenStack"),
        new BackupTypeInfo(IConstant$Cloud.Dropbox.name(),          "Dropbox"),
        
        new BackupTypeInfo(IConstant$Cloud.FTP.name(),              "FTP"),
        new BackupTypeInfo(IConstant$Cloud.SFTP.name(),             "SFTP")
    };

    /**
     * Codes are matched case-sensitively with equals. Null, an unknown code or a different case
     * such as "OBM" all fall through to DefaultStorageProvider. Each call creates a new instance.
     */
    public static StorageProviderBase create(String storageType) {
        if ("obm".equals(storageType)) {
            return new ObmStorageProvider();
        } else if ("acb".equals(storageType)) {
            return new AcbStorageProvider();
        } else if ("cbp".equals(storageType)) {
            return new CbpStorageProvider();
        } else if ("cbl".equals(storageType)) {
            return new CblStorageProvider();
        } else if ("cbf".equals(storageType)) {
            return new CbfStorageProvider();
        }
        return new DefaultStorageProvider();
    }

    protected Color customColor = null;

    protected abstract Color getDefaultColor();

    /**
     * customColor starts as null; while it stays null, the subclass default is computed again on
     * each call.
     */
    public Color getColor() {
        Color result = customColor;
        if (result == null) {
            result = getDefaultColor();
        }
        return result;
    }

    public abstract String getName();

    public abstract CloudAccessInfo[] getCloudServices();

    /**
     * Example: "  S3  " is trimmed to "S3" and gives true only if a service label equals "S3"
     * exactly, case included. A null name, a blank name, or a null or empty service array all give
     * false. A null entry in the array would throw NullPointerException at getLabel().
     */
    public boolean hasService(String serviceName) {
        if (serviceName == null) {
            return false;
        }
        serviceName = serviceName.trim();
        if ("".equals(serviceName)) {
            return false;
        }
        boolean result = false;
        CloudAccessInfo cai[] = getCloudServices();
        if (cai != null && cai.length > 0) {
            for (CloudAccessInfo c : cai) {
                if (serviceName.equals(c.getLabel())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Only macOS is checked: versions that VersionUtil.isAtLeast does not rate at least 10.7.3
     * give false, and every other OS gives true.
     */
    public boolean isCompatibleOs() {
        boolean result = true;
        if (SystemInfo.IS_MAC_OS) {
            if (!VersionUtil.isAtLeast(SystemInfo.OS_VERSION, "10.7.3")) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Capability queries that each subclass must answer; none of them is called in this base
     * class.
     */
    public abstract boolean supportsRestore();

    public abstract boolean supportsMirror();

    public abstract boolean supportsVersioning();

    public abstract int getMaxConcurrency();

    public abstract boolean supportsRetry();

    public abstract boolean supportsMultipart();

}
