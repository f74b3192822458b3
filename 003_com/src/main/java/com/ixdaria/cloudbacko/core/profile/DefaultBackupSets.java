/*
 * Builds the default backup set for each module type the product reports and caches them by type
 * name for later lookup. populateBackupSets finds a writable temp directory and probes shadow-copy
 * support once, then calls createBackupSet for each type. createBackupSet sets the type and name,
 * then fills schedules, destinations, encryption, CDP, deduplication, retention, filter, reminder,
 * bandwidth, working-directory and application settings through the static apply and add helpers.
 * Many choices depend on the type string, the running platform and flags from the current edition.
 * The public static helpers can also be called on their own to fill a settings object with the
 * same defaults.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.BackupScheduleFactory;
import com.ixdaria.sharepoint.BackupSetResolver;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BuildFlags;
import com.ixdaria.sharepoint.OracleDbBackupSource;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.sharepoint.TiberoDB;
import com.ixdaria.sharepoint.AccountContext;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSetState;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.ReminderSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Resolver whose cache holds one ready-made default BackupSet per module type, keyed by that
 * type's name.
 */
public class DefaultBackupSets extends BackupSetResolver {
    /**
     * Fills the inherited cache as soon as the parent constructor has stored the project info, so
     * lookups work right after construction.
     */
    public DefaultBackupSets(ProjectInfo projectInfo) {
        super(projectInfo);
        this.initBackupSets();
    }

    private void initBackupSets() {
        populateBackupSets(super.parent, super.backupSetCache);
    }

    /**
     * Clears the map before filling it, so entries from an earlier call are dropped. If there are
     * no module types, or the list is null, the map is left empty. The temp directory and the
     * shadow-copy probe are computed once before the loop and shared by every set, which avoids
     * repeating drive scans and the shadow-copy check for each type. A type name that appears
     * twice overwrites the earlier entry.
     */
    public static void populateBackupSets(ProjectInfo projectInfo, HashMap backupSets) {
        backupSets.clear();
        ApplicationType[] types = ProjectInfo.getModuleTypes();
        if (types != null && types.length != 0) {
            // Stays null, so each set gets no local destination, because addDefaultDestination is
            // called with addLocalDestination false.
            String destinationPath = null;
            String workingDir = findTempDirectory(projectInfo);
            Boolean shadowCopyEnabled = isShadowCopySupported(projectInfo);
            ApplicationType[] typeArray = types;
            int count = types.length;

            for(int i = 0; i < count; ++i) {
                ApplicationType type = typeArray[i];
                String typeName = type.getTypeName();
                BackupSet backupSet = createBackupSet(projectInfo, typeName, destinationPath, workingDir, shadowCopyEnabled);
                backupSets.put(typeName, backupSet);
            }

        }
    }

    /**
     * Returns null for a type that has no cached default set, including null or unknown names.
     */
    @Override
    public BackupSet findBackupSet(String type) {
        return super.backupSetCache.containsKey(type) ? (BackupSet)super.backupSetCache.get(type) : null;
    }

    /**
     * Always true off Windows. On Windows, the version string is parsed only when neither the
     * server flag nor the client flag is set, and the result is true only for versions of at least
     * 6.0 in the NT family.
     */
    private static boolean isWindowsVistaOrLater() {
        boolean supported = true;
        if (SystemInfo.IS_WINDOWS) {
            supported = SystemInfo.IS_WINDOWS_SERVER || SystemInfo.IS_WINDOWS_CLIENT || Float.parseFloat(SystemInfo.OS_VERSION) >= 6.0F && SystemInfo.IS_NT_FAMILY;
        }

        return supported;
    }

    /**
     * Appends "-index" to a non-blank name, for example ("AmazonS3", 2) gives "AmazonS3-2". A null
     * or blank name is returned unchanged without checking the index. An index below 1 is rejected
     * only when the name is non-blank.
     */
    public static String getIndexedName(String name, int index) {
        if (name != null && !"".equals(name.trim())) {
            if (index < 1) {
                throw new IllegalArgumentException("[DefaultBackupSets.getName] Invalid index offset: " + index);
            } else {
                return name + "-" + index;
            }
        } else {
            return name;
        }
    }

    // Picks the drive of the given type and minimum size that has the most free space (Windows only).
    private static String findLogicalDrive(int driveType, long minTotalSpace) {
        if (!SystemInfo.IS_WINDOWS) {
            return null;
        } else {
            RegistryAccess access = ProjectInfo.getRegistryAccess();
            if (access == null) {
                return null;
            } else {
                String[] drives = access.getLogicalDrives();
                // With no drives, or a null list, there is nothing to choose from, so callers get
                // null and fall back to their own defaults.
                if (drives != null && drives.length > 0) {
                    String bestDrive = null;
                    long bestFreeSpace = 0L;
                    String[] driveArray = drives;
                    int count = drives.length;

                    for(int i = 0; i < count; ++i) {
                        String drive = driveArray[i];
                        if (access.getDriveType(drive) == driveType && access.getTotalDiskSpace(drive) >= minTotalSpace) {
                            long freeSpace = access.getFreeDiskSpace(drive);
                            // The first matching drive is taken even if its free space is 0. After
                            // that, only strictly more free space replaces it, so ties keep the
                            // earlier drive. For example, matching drives with 10 and 50 free
                            // yield the second.
                            if (bestDrive == null || freeSpace > bestFreeSpace) {
                                bestDrive = drive;
                                bestFreeSpace = freeSpace;
                            }
                        }
                    }

                    return bestDrive;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Appends the current edition's directory name, so each edition keeps its own folder under the
     * parent.
     */
    private static File resolveSubDir(File parent) {
        return new File(parent, ProjectInfo.getEdition().getDirectoryName());
    }

    /**
     * Creates the directory as a side effect. Any failure, including a Throwable from the create
     * step or the write check, is reported as not writable rather than being passed on.
     */
    private static boolean isWritableDir(File dir) {
        if (dir != null) {
            try {
                FileUtil.createDirectoryOrThrow(dir);
                FileUtil.checkDirectoryWritable(dir);
                return true;
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Maps a type string to the default backup set name. Both Exchange mail variants become
     * "Mailbox". Any unlisted type, such as "Google Workspace" or null, falls back to "BackupSet".
     */
    public static String getTypeShortName(String type) {
        String shortName;
        if ("FILE".equals(type)) {
            shortName = "File";
        } else if ("Cloud File".equals(type)) {
            shortName = "CloudFile";
        } else if ("Linux Bare Metal".equals(type)) {
            shortName = "LinuxBareMetal";
        } else if ("Lotus Domino".equals(type)) {
            shortName = "Domino";
        } else if ("Lotus Notes".equals(type)) {
            shortName = "Note";
        } else if ("Microsoft Exchange Server".equals(type)) {
            shortName = "Exchange";
        } else if (!"Microsoft Exchange Mail".equals(type) && !"Microsoft Exchange Mail (MAPI)".equals(type)) {
            if ("Microsoft SQL Server".equals(type)) {
                shortName = "MSSQL";
            } else if ("Microsoft Windows Virtualization".equals(type)) {
                shortName = "Hyper-V";
            } else if ("Microsoft Windows System Backup".equals(type)) {
                shortName = "WinSys";
            } else if ("MySQL".equals(type)) {
                shortName = "MySQL";
            } else if ("MariaDB".equals(type)) {
                shortName = "MariaDB";
            } else if ("Office 365 Exchange Online".equals(type)) {
                shortName = "Microsoft365";
            } else if ("Oracle Database Server".equals(type)) {
                shortName = "Oracle";
            } else if ("PostgreSQL".equals(type)) {
                shortName = "PostgreSQL";
            } else if ("Tibero Database Server".equals(type)) {
                shortName = "Tibero";
            } else if ("System State".equals(type)) {
                shortName = "SystemState";
            } else if ("VMware Virtualization".equals(type)) {
                shortName = "VMware";
            } else if ("ShadowProtect Bare Metal".equals(type)) {
                shortName = "ShadowProtect";
            } else {
                shortName = "BackupSet";
            }
        } else {
            shortName = "Mailbox";
        }

        return shortName;
    }

    /**
     * Whether default schedules run on this machine depends only on the edition, not on the backup
     * set type.
     */
    private static boolean isLocalScheduleEnabled() {
        return ProjectInfo.getEdition().isScheduleOnThisComputer();
    }

    /**
     * Adds defaults only when the daily, weekly, monthly and custom lists are all empty, so a
     * schedule that already exists is never duplicated or replaced. "Cloud File", "Office 365
     * Exchange Online" and any type not listed get no schedule. Each schedule receives a freshly
     * generated ID.
     */
    public static void addDefaultSchedules(ScheduleSettings settings, String type, String mssqlBackupMode) {
        int scheduleCount = settings.getDailyScheduleList().size() + settings.getWeeklyScheduleList().size() + settings.getMonthlyScheduleList().size() + settings.getCustomScheduleList().size();
        if (scheduleCount <= 0) {
            if ("FILE".equals(type)) {
                settings.addDailySchedule(BackupScheduleFactory.fileDailySchedule(Key.generateID()));
            } else if (!"Cloud File".equals(type) && !"Office 365 Exchange Online".equals(type)) {
                if ("Lotus Domino".equals(type)) {
                    settings.addWeeklySchedule(BackupScheduleFactory.databaseWeeklySchedule(Key.generateID()));
                    settings.addWeeklySchedule(BackupScheduleFactory.logWeeklySchedule(Key.generateID()));
                } else if ("Lotus Notes".equals(type)) {
                    settings.addDailySchedule(BackupScheduleFactory.databaseDailySchedule(Key.generateID()));
                } else if ("Microsoft Exchange Server".equals(type)) {
                    settings.addWeeklySchedule(BackupScheduleFactory.weeklyDatabaseSchedule(Key.generateID()));
                    settings.addWeeklySchedule(BackupScheduleFactory.weeklyLogSchedule(Key.generateID()));
                } else if (!"Microsoft Exchange Mail (MAPI)".equals(type) && !"Microsoft Exchange Mail".equals(type)) {
                    if ("Microsoft SQL Server".equals(type)) {
                        // A mode string of "1" yields two weekly schedules, a default one and a
                        // transaction-log one. Any other value, including null, yields one
                        // combined weekly schedule.
                        if ("1".equals(mssqlBackupMode)) {
                            settings.addWeeklySchedule(BackupScheduleFactory.defaultWeeklySchedule(Key.generateID()));
                            settings.addWeeklySchedule(BackupScheduleFactory.transactionLogWeeklySchedule(Key.generateID()));
                        } else {
                            settings.addWeeklySchedule(BackupScheduleFactory.fullLogWeeklySchedule(Key.generateID()));
                        }
                    } else if ("MySQL".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.databaseDailyAt3(Key.generateID()));
                    } else if ("MariaDB".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.databaseDailyAt3Alt(Key.generateID()));
                    } else if ("Linux Bare Metal".equals(type)) {
                        settings.addWeeklySchedule(BackupScheduleFactory.databaseWeeklyAt21(Key.generateID()));
                    } else if ("Oracle Database Server".equals(type)) {
                        settings.addWeeklySchedule(BackupScheduleFactory.tablespaceWeeklySchedule(Key.generateID()));
                        settings.addWeeklySchedule(BackupScheduleFactory.redoLogWeeklySchedule(Key.generateID()));
                    } else if ("PostgreSQL".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.databaseDailyAt3Extra(Key.generateID()));
                    } else if ("Tibero Database Server".equals(type)) {
                        settings.addWeeklySchedule(BackupScheduleFactory.tiberoTablespaceWeeklySchedule(Key.generateID()));
                        settings.addWeeklySchedule(BackupScheduleFactory.tiberoRedoLogWeeklySchedule(Key.generateID()));
                    } else if ("System State".equals(type)) {
                        settings.addWeeklySchedule(BackupScheduleFactory.plainWeeklySchedule(Key.generateID()));
                    } else if ("ShadowProtect Bare Metal".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.logDailySchedule(Key.generateID()));
                    } else if ("Microsoft Windows System Backup".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.plainDailySchedule(Key.generateID()));
                    } else if ("Microsoft Windows Virtualization".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.plainDailyScheduleAlt(Key.generateID()));
                    } else if ("VMware Virtualization".equals(type)) {
                        settings.addDailySchedule(BackupScheduleFactory.plainDailyScheduleExtra(Key.generateID()));
                    }
                } else {
                    settings.addDailySchedule(BackupScheduleFactory.blankDailySchedule(Key.generateID()));
                }
            }
        }

    }

    /**
     * Looks for a drive of type 2 whose total space is at least 2097152, then returns that drive
     * plus the edition folder. Returns null off Windows or when no drive qualifies.
     */
    private static String getDefaultLocalPath() {
        String drive = findLogicalDrive(2, 2097152L);
        String path;
        if (drive != null && !"".equals(drive)) {
            File dir = resolveSubDir(new File(drive));
            path = dir.getAbsolutePath();
        } else {
            path = null;
        }

        return path;
    }

    /**
     * Turns a destination type code into the base name for a new destination. Most codes map to
     * their own enum name, while some get longer forms, such as S3 to "AmazonS3" and Pooled to
     * "DestinationPool". Null or unknown codes become "Destination".
     */
    public static String getDestinationTypeName(String type) {
        String typeName;
        if (AccountContext.Local.name().equals(type)) {
            typeName = AccountContext.Local.name();
        } else if (AccountContext.Aliyun.name().equals(type)) {
            typeName = AccountContext.Aliyun.name();
        } else if (AccountContext.CTYun.name().equals(type)) {
            typeName = AccountContext.CTYun.name();
        } else if (AccountContext.Backblaze.name().equals(type)) {
            typeName = AccountContext.Backblaze.name();
        } else if (AccountContext.Wasabi.name().equals(type)) {
            typeName = AccountContext.Wasabi.name();
        } else if (AccountContext.CloudDrive.name().equals(type)) {
            typeName = "AmazonCloudDrive";
        } else if (AccountContext.S3.name().equals(type)) {
            typeName = "AmazonS3";
        } else if (AccountContext.AWSCompatible.name().equals(type)) {
            typeName = AccountContext.AWSCompatible.name();
        } else if (AccountContext.GCS.name().equals(type)) {
            typeName = "GoogleCloudStorage";
        } else if (AccountContext.GDrive.name().equals(type)) {
            typeName = "GoogleDrive";
        } else if (AccountContext.Azure.name().equals(type)) {
            typeName = "MicrosoftAzure";
        } else if (AccountContext.OneDrive.name().equals(type)) {
            typeName = AccountContext.OneDrive.name();
        } else if (AccountContext.OneDrive4Biz.name().equals(type)) {
            typeName = "OneDriveForBusiness";
        } else if (AccountContext.Rackspace.name().equals(type)) {
            typeName = AccountContext.Rackspace.name();
        } else if (AccountContext.OpenStack.name().equals(type)) {
            typeName = AccountContext.OpenStack.name();
        } else if (AccountContext.Dropbox.name().equals(type)) {
            typeName = AccountContext.Dropbox.name();
        } else if (AccountContext.FTP.name().equals(type)) {
            typeName = AccountContext.FTP.name();
        } else if (AccountContext.SFTP.name().equals(type)) {
            typeName = AccountContext.SFTP.name();
        } else if (AccountContext.SCP.name().equals(type)) {
            typeName = AccountContext.SCP.name();
        } else if (AccountContext.Pooled.name().equals(type)) {
            typeName = "DestinationPool";
        } else {
            typeName = "Destination";
        }

        return typeName;
    }

    public static String getIndexedDestinationName(String type, int index) {
        return getIndexedName(getDestinationTypeName(type), index);
    }

    /**
     * A local destination is added only when requested and the list is still empty, so this method
     * never adds a second local destination. A missing path falls back to the largest qualifying
     * drive. If that lookup also finds nothing, no destination is added. The concurrency level is
     * set on every call: unbounded when the edition allows concurrent backups and more than one
     * destination exists, otherwise 1, which also covers an empty list.
     */
    public static void addDefaultDestination(DestinationSettings settings, String localPath, boolean addLocalDestination, int index) {
        List destinations = settings.getDestinationList();
        if (addLocalDestination && destinations.isEmpty()) {
            if (localPath == null || "".equals(localPath)) {
                localPath = getDefaultLocalPath();
            }

            if (localPath != null && !"".equals(localPath)) {
                AbstractDestination destination = new LocalDestination();
                // The name is built from the destination's own type code, for example a local
                // destination with index 1 becomes "Local-1".
                destination.setName(getIndexedDestinationName(destination.getType(), index));
                destination.setAccessInfo(new AccessInfo("", localPath));
                destinations.add(destination);
            }
        }

        if (ProjectInfo.getEdition().isConcurrentBackupEnabled() && destinations.size() > 1) {
            settings.setConcurrencyLevel(Integer.MAX_VALUE);
        } else {
            settings.setConcurrencyLevel(1);
        }

        settings.setDestinationList(destinations);
    }

    /**
     * CDP defaults to not running on this computer for every type.
     */
    private static boolean isRunCdpOnThisComputer() {
        return false;
    }

    /**
     * Sets a backup interval of 5 on any CDP settings. File CDP also gets a maximum file size of
     * 4294967296 and excludes system files. Database CDP gets the "DATABASE" backup type. Other
     * subclasses receive only the interval.
     */
    public static void applyDefaultCDPSettings(AbstractCDPSettings settings) {
        settings.setBackupInterval(5);
        if (settings instanceof FileCDPSettings) {
            ((FileCDPSettings)settings).setMaxFileSize(4294967296L);
            ((FileCDPSettings)settings).setExcludeSystemFiles(true);
        } else if (settings instanceof DatabaseCDPSettings) {
            ((DatabaseCDPSettings)settings).setBackupType("DATABASE");
        }

    }

    /**
     * Deduplication is always switched on. VMware and Hyper-V sets use the large block size, and
     * every other type uses the fallback size.
     */
    public static void applyDefaultDeduplication(DeduplicationSettings settings, String type) {
        settings.setEnabled(true);
        boolean isVirtualization = "VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type);
        settings.setBlockSize(isVirtualization ? DeduplicationSettings.largeBlockSize : DeduplicationSettings.fallbackBlockSize);
    }

    /**
     * Simple retention that keeps 30 days.
     */
    public static void applyDefaultRetentionPolicy(RetentionPolicySettings settings) {
        settings.setEnabled(true);
        settings.setType("SIMPLE");
        settings.setPeriod(30);
        settings.setUnit("DAYS");
    }

    public static void applyDefaultFilterSettings(FilterSettings settings) {
        settings.setEnabled(false);
    }

    /**
     * Logout reminders require Windows. The Windows check comes first, which matters because the
     * version helper returns true on other platforms.
     */
    private static boolean isLogoutReminderEnabled() {
        return SystemInfo.IS_WINDOWS && isWindowsVistaOrLater();
    }

    /**
     * Offline reminders follow exactly the same platform rule as logout reminders.
     */
    private static boolean isOfflineReminderEnabled() {
        return isLogoutReminderEnabled();
    }

    /**
     * Remind after 7 days and 1 hour without a backup.
     */
    public static void applyDefaultReminderSettings(ReminderSettings settings) {
        settings.setBackupIntervalDay(7);
        settings.setBackupIntervalHour(1);
    }

    public static void applyDefaultBandwidthControl(BandwidthControlSettings settings) {
        settings.setEnabled(false);
    }

    /**
     * Tries candidates in order and returns the first one that can be created and written. The
     * first is a "Temp" folder plus the edition folder on a Windows drive chosen with type 3 and
     * no size minimum. Next is java.io.tmpdir plus the edition folder, unless temp access is
     * restricted. Then comes "Temp" or "tmp" under the project home, and then under the current
     * directory, with no edition folder for either. If nothing works, it returns an empty string,
     * which applyBackupSetDefaults treats as "not found" and searches again.
     */
    private static String findTempDirectory(ProjectInfo projectInfo) {
        String tempName = SystemInfo.IS_WINDOWS ? "Temp" : "tmp";

        String result;
        // The labeled block lets each successful candidate jump straight to the return, skipping
        // the remaining fallbacks.
        searchDirs: {
            if (SystemInfo.IS_WINDOWS) {
                String drive = findLogicalDrive(3, 0L);
                if (drive != null && !"".equals(drive)) {
                    File driveTempDir = resolveSubDir(new File(drive, tempName));
                    if (isWritableDir(driveTempDir)) {
                        result = driveTempDir.getAbsolutePath();
                        break searchDirs;
                    }
                }
            }

            if (!SystemInfo.IS_TEMP_RESTRICTED) {
                String javaTempPath = System.getProperty("java.io.tmpdir");
                if (javaTempPath != null && !"".equals(javaTempPath)) {
                    File javaTempDir = resolveSubDir(new File(javaTempPath));
                    if (isWritableDir(javaTempDir)) {
                        result = javaTempDir.getAbsolutePath();
                        break searchDirs;
                    }
                }
            }

            // A null projectInfo is tolerated here and simply skips the home-directory candidate.
            File homeDir = projectInfo != null ? projectInfo.getHomeDirectory() : null;
            File candidate;
            if (homeDir != null) {
                candidate = new File(homeDir, tempName);
                if (isWritableDir(candidate)) {
                    result = candidate.getAbsolutePath();
                    break searchDirs;
                }
            }

            candidate = new File(".", tempName);
            if (isWritableDir(candidate)) {
                result = candidate.getAbsolutePath();
            } else {
                result = "";
            }
        }

        return result;
    }

    /**
     * Returns true only when shadow copy is not disabled in the build, the platform supports VSS,
     * the profile enables it, and a live probe succeeds. The probe dereferences projectInfo, so it
     * must be non-null whenever the first two flags pass. Any exception is printed and counted as
     * unsupported.
     */
    private static boolean isShadowCopySupported(ProjectInfo projectInfo) {
        if (!BuildFlags.SHADOW_COPY_DISABLED && SystemInfo.IS_VSS_SUPPORTED && projectInfo.getProfile().isShadowCopyEnabled()) {
            try {
                RegistryAccess access = ProjectInfo.getRegistryAccess();
                if (access == null) {
                    return false;
                }

                // The initialize and uninitialize calls bracket the probe. The finally block runs
                // CoUninitialize even on an early return or an exception.
                access.CoInitializeEx(0);

                try {
                    BackupTimestamp timestamp = new BackupTimestamp();
                    ShadowCopy shadowCopy = new ShadowCopy(projectInfo, timestamp);
                    // If the native library did not load, support is reported false without
                    // calling the probe.
                    if (!ShadowCopy.dllLoaded) {
                        return false;
                    }

                    // Only the absence of an exception counts as success; the probe's result is
                    // not otherwise read.
                    shadowCopy.checkShadowSupport(timestamp, false);
                    return true;
                } finally {
                    access.CoUninitialize();
                }
            } catch (Exception e) {
                System.out.println("isVssSupport : " + e.getMessage());
                return false;
            }
        }

        return false;
    }

    /**
     * An empty or null working directory triggers a fresh search, and a null shadow flag triggers
     * a fresh probe. This lets populateBackupSets pass values computed once, while single callers
     * can pass null. Temp files are kept for Windows System Backup, System State and ShadowProtect
     * sets and deleted for every other type. Each call also installs a new default recycle-bin
     * settings object.
     */
    public static void applyBackupSetDefaults(BackupSet backupSet, String workingDir, Boolean shadowCopyEnabled) {
        // The type must already be set. A null type fails on the equals calls below.
        String type = backupSet.getType();
        if (workingDir == null || "".equals(workingDir)) {
            workingDir = findTempDirectory(backupSet.getProjectInfo());
        }

        if (shadowCopyEnabled == null) {
            shadowCopyEnabled = isShadowCopySupported(backupSet.getProjectInfo());
        }

        backupSet.setWorkingDir(workingDir);
        backupSet.setDeleteTempFile(!type.equals("Microsoft Windows System Backup") && !type.equals("System State") && !type.equals("ShadowProtect Bare Metal"));
        backupSet.setFollowLink(true);
        backupSet.setShadowCopyEnabled(shadowCopyEnabled);
        backupSet.setUploadPermission(true);
        backupSet.setCompressType("SnappyDefaultCompression");
        backupSet.setRecycleBinSettings(new RecycleBinSettings());
    }

    /**
     * Starts from file settings and replaces them per type. "Cloud File" switches to cloud-file
     * settings first and then matches none of the later branches, so it keeps them. Types not
     * listed, such as "FILE", stay on file settings. Both Exchange mail variants get mailbox
     * settings.
     */
    private static AbstractApplicationSettings createApplicationSettings(String type) {
        Object settings = new FileSettings();
        if ("Cloud File".equals(type)) {
            settings = new CloudFileSettings();
        }

        if ("Google Workspace".equals(type)) {
            settings = new GoogleWorkspaceSettings();
        } else if ("Linux Bare Metal".equals(type)) {
            settings = new LinuxBareMetalSettings();
        } else if ("Lotus Notes".equals(type)) {
            settings = new LotusNotesSettings();
        } else if ("Lotus Domino".equals(type)) {
            settings = new LotusDominoSettings();
        } else if ("Microsoft Exchange Server".equals(type)) {
            settings = new MSExchangeSettings();
        } else if (!"Microsoft Exchange Mail".equals(type) && !"Microsoft Exchange Mail (MAPI)".equals(type)) {
            if ("Microsoft SQL Server".equals(type)) {
                settings = new MSSQLSettings();
            } else if ("MySQL".equals(type)) {
                settings = createMySQLSettings();
            } else if ("MariaDB".equals(type)) {
                settings = createMariaDBSettings();
            } else if ("Office 365 Exchange Online".equals(type)) {
                settings = new Office365ExchangeOnlineSettings();
            } else if ("Oracle Database Server".equals(type)) {
                settings = createOracleSettings();
            } else if ("PostgreSQL".equals(type)) {
                settings = createPostgreSQLSettings();
            } else if ("Tibero Database Server".equals(type)) {
                settings = createTiberoSettings();
            } else if ("System State".equals(type)) {
                settings = new MSWindowsSystemStateSettings();
            } else if ("Microsoft Windows System Backup".equals(type)) {
                settings = new MSWindowsSystemSettings();
            } else if ("ShadowProtect Bare Metal".equals(type)) {
                settings = new ShadowProtectSettings();
            } else if ("Microsoft Windows Virtualization".equals(type)) {
                settings = new MSHypervSettings();
            } else if ("VMware Virtualization".equals(type)) {
                settings = new VMwareSettings();
            }
        } else {
            settings = new MSExMailboxSettings();
        }

        return (AbstractApplicationSettings)settings;
    }

    /**
     * Self-hosted MySQL default: user root on localhost port 3306, with empty strings for the
     * other fields.
     */
    private static MySQLSettings createMySQLSettings() {
        return new MySQLSettings("", MySQLSettings.selfHostedType, "root", "", "localhost", "3306", "");
    }

    /**
     * Self-hosted MariaDB default with the same user, host and port as MySQL.
     */
    private static MariaDBSettings createMariaDBSettings() {
        return new MariaDBSettings("", MariaDBSettings.selfHostedType, "root", "", "localhost", "3306", "");
    }

    /**
     * Connection defaults are taken from the Oracle backup source's getters rather than fixed
     * here.
     */
    private static OracleSettings createOracleSettings() {
        OracleSettings settings = new OracleSettings();
        settings.setLoginID(OracleDbBackupSource.getDefaultLoginID());
        settings.setPassword(OracleDbBackupSource.getDefaultPassword());
        settings.setHost(OracleDbBackupSource.getDefaultHost());
        settings.setPort(OracleDbBackupSource.getDefaultPort());
        settings.setSID(OracleDbBackupSource.getDefaultSid());
        return settings;
    }

    /**
     * The home is found first because both the active SID and the port are looked up from it, and
     * the port lookup also needs the SID. Changing this order would pass values that are not set
     * yet.
     */
    private static TiberoSettings createTiberoSettings() {
        TiberoSettings settings = new TiberoSettings();
        String home = TiberoDB.findHome(false);
        settings.setHome(home);
        settings.setLoginID(TiberoDB.getDefaultLoginID());
        settings.setPassword(TiberoDB.getDefaultPassword());
        settings.setHost(TiberoDB.getDefaultHost());
        String sid = TiberoDB.findActiveSid(home);
        settings.setPort(TiberoDB.findPort(home, sid));
        settings.setSID(sid);
        return settings;
    }

    private static PostgreSQLSettings createPostgreSQLSettings() {
        return new PostgreSQLSettings("", PostgreSQLSettings.SELF_HOSTED_TYPE, "postgres", "", "127.0.0.1", "5432", "");
    }

    /**
     * Only Office 365 and Google Workspace sets get preselected sources. All other types keep
     * whatever the new BackupSet starts with.
     */
    private static void applySelectedSources(BackupSet backupSet, String type) {
        if ("Office 365 Exchange Online".equals(type)) {
            backupSet.setSelectedSourceKeyList(getOffice365SelectedSources());
        } else if ("Google Workspace".equals(type)) {
            backupSet.setSelectedSourceKeyList(getGoogleWorkspaceSelectedSources());
        }

    }

    /**
     * Builds one complete default set. The type is set first because the name, schedules, CDP
     * kind, deduplication block size, application settings and selected sources all branch on it.
     * Schedules are added only when the edition runs them on this computer, and the SQL Server
     * mode is read from the set itself. The destination call passes addLocalDestination false, so
     * it only sets the concurrency level. Login as a Windows user is enabled only for SQL Server.
     */
    public static BackupSet createBackupSet(ProjectInfo projectInfo, String type, String destinationPath, String workingDir, Boolean shadowCopyEnabled) {
        BackupSet backupSet = new BackupSet(projectInfo);
        backupSet.setType(type);
        String name = getTypeShortName(type);
        // getTypeShortName never returns null or empty, so in practice the name is always set.
        if (name != null && !"".equals(name)) {
            backupSet.setName(name);
        }

        backupSet.setRunScheduleOnThisComputer(isLocalScheduleEnabled());
        if (backupSet.isRunScheduleOnThisComputer()) {
            String mssqlBackupMode = null;
            if ("Microsoft SQL Server".equals(type)) {
                mssqlBackupMode = backupSet.getMSSQLBackupMode();
            }

            addDefaultSchedules(backupSet.getScheduleSettings(), type, mssqlBackupMode);
        }

        addDefaultDestination(backupSet.getDestinationSettings(), destinationPath, false, 1);
        backupSet.setEncryptionSettings(EncryptionSettings.getDefaultTypeInstance(backupSet.getDefaultEncryptionKeyType()));
        // Only "FILE" gets file CDP settings. Every other type, including "Cloud File", gets
        // database CDP settings.
        AbstractCDPSettings cdpSettings = (AbstractCDPSettings)("FILE".equals(type) ? new FileCDPSettings() : new DatabaseCDPSettings());
        backupSet.setCdpSettings(cdpSettings);
        backupSet.setRunCdpOnThisComputer(isRunCdpOnThisComputer());
        applyDefaultCDPSettings(cdpSettings);
        applyDefaultDeduplication(backupSet.getDeduplicationSettings(), type);
        applyDefaultRetentionPolicy(backupSet.getRetentionPolicySettings());
        applyDefaultFilterSettings(backupSet.getFilterSettings());
        backupSet.setShowLogoutBackupReminderOnThisComputer(isLogoutReminderEnabled());
        backupSet.setShowOfflineBackupReminderOnThisComputer(isOfflineReminderEnabled());
        applyDefaultReminderSettings(backupSet.getReminderSettings());
        applyDefaultBandwidthControl(backupSet.getBandwidthControlSettings());
        applyBackupSetDefaults(backupSet, workingDir, shadowCopyEnabled);
        backupSet.setApplicationSettings(createApplicationSettings(type));
        backupSet.setLoginAsWinUserEnabled("Microsoft SQL Server".equals(type));
        applySelectedSources(backupSet, type);
        return backupSet;
    }

    /**
     * Returns a new list on each call, with the four Office 365 root paths in order, followed by
     * an include entry built from a fresh BackupSetState's source key.
     */
    public static List getOffice365SelectedSources() {
        LinkedList sources = new LinkedList();
        sources.add(new SelectedSource("Office 365/Users"));
        sources.add(new SelectedSource("Office 365/Groups"));
        sources.add(new SelectedSource("Office 365/Site Collections"));
        sources.add(new SelectedSource("Office 365/Public Folders"));
        sources.add(new SelectedSource("Includes:" + (new BackupSetState()).getSourceKey()));
        return sources;
    }

    /**
     * Returns a new list with the users and shared-drives roots, followed by an include entry
     * built from the shortcut settings' source key.
     */
    public static List getGoogleWorkspaceSelectedSources() {
        LinkedList sources = new LinkedList();
        sources.add(new SelectedSource("Google Workspace/Users"));
        sources.add(new SelectedSource("Google Workspace/Shared Drives"));
        sources.add(new SelectedSource("Includes:" + (new GwsShortcutSettings()).getSourceKey()));
        return sources;
    }
}
