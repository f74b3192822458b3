package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

/**
 * This class wraps the backup set configuration.
 */
public class BackupSetConfig implements DeltaConstants
{

   private String backupSetId;

   private String backupSetName;

   private long creationTime;

   private String enabledFlag = "Y";

   private ArrayList fileSelections;

   private ArrayList fileExclusions;

   private ArrayList sourceItems;

   private ArrayList mailItems;

   private ArrayList siteItems;

   private ArrayList systemItems;

   private ArrayList fileGroups;

   private DateSchedule destination;

   private OperationResult retention;

   private ArrayList pendingFiles;

   private ArrayList ignoredFiles;

   private ArrayList failedFiles;

   private ArchivePolicy sourceSettings;

   private ScheduleSetting systemSetting;

   private ArrayList deletedItems;

   private LocalCopySettings schedule;

   private String backupType = "FILE";

   private String sourcePath = "";

   private String targetPath = "";

   private String tempPath = "";

   private String logPath = "";

   private String excludePattern = "";

   private String includePattern = "";

   private int timeoutSeconds = 60;

   private String filter = "";

   private boolean enabled = false;

   private boolean skipUnchanged = true;

   private long sequenceLimit = 26214400L;

   private int maxRetries = -1;

   private int threadCount = 100;

   private int bufferSize = 50;

   private String alias = "";

   private String tag = "";

   private String remark = "";

   private long lastBackupTime = -1;

   private long nextRunTime = -1;

   private boolean compressed = true;

   private boolean verify = false;

   private boolean includeHidden = false;

   private boolean followLinks = false;

   private long totalBytes = 0L;

   private int minFileSize = 0;

   private int minFileSizeUnit = 0;

   private String pattern = "";

   private int retryDelay = 7;

   private boolean encrypted = false;

   private String encryptionKeyHint = "";

   private WeekdayValues scheduleState = new WeekdayValues();

   private MonthlyRule statistics = new MonthlyRule();

   private String status = "I";

   private long totalSent = 0L;

   private long totalFiles = 0L;

   private long totalFolders = 0L;

   private long totalErrors = 0L;

   private long totalWarnings = 0L;

   private long totalSkipped = 0L;

   private long totalDeleted = 0L;

   private long totalUpdated = 0L;

   private long totalNew = 0L;

   private long totalRetried = 0L;

   private String lastRunMessage = "";

   private boolean paused = false;

   private String lastError = "";

   private String lastWarning = "";

   private boolean running = false;

   private boolean readOnly = false;

   private int priority = 60;

   private int retryCount = 10;

   private ArrayList includeList = new ArrayList();

   private ArrayList excludeList = new ArrayList();

   private String compressionMethod = "all-volume";

   private boolean encryptionEnabled = true;

   private String userName = null;

   private String domain = null;

   private String passwordHint = null;

   private String remoteHost = "";

   private Progress progress;

   private boolean selected = false;

   private long startOffset = 0L;

   private boolean dirty = false;

   private long chunkSize = 131072L;

   private boolean stopped = false;

   private int timeout = 60;

   private boolean locked = false;

   private EncryptionSettings encryptionSettings = new EncryptionSettings();

   private String backupScope = "";

   private String serverAlias = "";

   public long sequence = -1L;

   private String sourceVersion = "";

   private boolean autoRetry = true;

   private boolean autoVerify = true;

   private boolean autoSkip = true;

   private String reportLevel = "0";

   private String compressionType = "GzipBestSpeedCompression";

   private String compressionLevel = "";

   private ArrayList<DeletionRecord> deletionRecords = new ArrayList<DeletionRecord>();

   private boolean useTempFile = true;

   private long tempFileLimit = -1;

   private boolean checkSum = true;

   /**
    * Default constructor to create a new backup set context
    */
   public BackupSetConfig()
   {
      this("");
   }

   /**
    * Constructor to create a new backup set context with the given name
    * @param backupSetName the backup set name
    */
   public BackupSetConfig(String backupSetName)
   {
      // Every list and settings object is created fresh here, so two default-built configs never
      // share a mutable list.
      this(backupSetName, 262144L,
      "", new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(),
         new ArrayList(), new ArrayList(), new DateSchedule(), new OperationResult(), new ArrayList(),
         new ArrayList(), new ArrayList(), new ArchivePolicy(), new ScheduleSetting(), new ArrayList());
   }

   /**
    * Constructor to create a new backup set context using previous values
    * 
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    */
   public BackupSetConfig(String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems)
   {
      // The ID is the current time in milliseconds as a string. Two sets built in the same
      // millisecond get the same ID and so compare equal.
      this(Long.toString(System.currentTimeMillis()), backupSetName, creationTime, enabledFlag, fileSelections,
           fileExclusions, sourceItems, mailItems, siteItems, systemItems, fileGroups, destination, retention,
           pendingFiles, ignoredFiles, failedFiles, sourceSettings, systemSetting, deletedItems, "", "", "", "",
           "", "");
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern)
   {
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, "", 60, new LocalCopySettings(), "");
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter)
   {
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, includePattern, timeoutSeconds, schedule, filter, false);
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled)
   {
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, includePattern, timeoutSeconds, schedule, filter, enabled, "", "", "");
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
   * @param alias the set alias
   * @param tag the set identification tag
   * @param remark the set remark
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled, String alias, String tag, String remark)
   {
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, includePattern, timeoutSeconds, schedule, filter, enabled, alias, tag, remark, -1,
           true, 26214400L, -1, 100, 50);
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
   * @param alias the set alias
   * @param tag the set identification tag
   * @param remark the set remark
   * @param lastBackupTime the time of the last backup
   * @param skipUnchanged indicates if unchanged files are skipped
   * @param sequenceLimit the sequence limit
   * @param maxRetries the maximum number of retries
   * @param threadCount the number of threads
   * @param bufferSize the buffer size
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled, String alias, String tag, String remark, long lastBackupTime,
                          boolean skipUnchanged, long sequenceLimit, int maxRetries, int threadCount, int bufferSize)
   {
      // This path sets minFileSizeUnit to 1, while a bare field starts at 0. Code that builds
      // through here and code that relies on the field default can differ on that unit.
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, includePattern, timeoutSeconds, schedule, filter, enabled, alias, tag, remark,
           lastBackupTime, skipUnchanged, sequenceLimit, maxRetries, threadCount, bufferSize, true, false, false,
           false, 0L, 1, 0, "", 7, false, "", "");
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
   * @param alias the set alias
   * @param tag the set identification tag
   * @param remark the set remark
   * @param lastBackupTime the time of the last backup
   * @param skipUnchanged indicates if unchanged files are skipped
   * @param sequenceLimit the sequence limit
   * @param maxRetries the maximum number of retries
   * @param threadCount the number of threads
   * @param bufferSize the buffer size
   * @param compressed indicates if compression is used
   * @param verify indicates if backed up files are verified
   * @param includeHidden indicates if hidden files are included
   * @param followLinks indicates if symbolic links are followed
   * @param totalBytes the total bytes
   * @param minFileSize the minimum file size
   * @param minFileSizeUnit the unit of the minimum file size
   * @param pattern the file pattern match to use
   * @param retryDelay the delay before retrying
   * @param encrypted indicates if this backup set is encrypted
   * @param encryptionKeyHint the encryption key hint
   * @param lastRunMessage the last run message
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled, String alias, String tag, String remark, long lastBackupTime,
                          boolean skipUnchanged, long sequenceLimit, int maxRetries, int threadCount, int bufferSize,
                          boolean compressed, boolean verify, boolean includeHidden, boolean followLinks,
                          long totalBytes, int minFileSize, int minFileSizeUnit, String pattern, int retryDelay,
                          boolean encrypted, String encryptionKeyHint, String lastRunMessage)
   {
      // This path starts the status as "D", while the field default is "I". The schedule state and
      // statistics objects are created new here instead of being passed in.
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, includePattern, timeoutSeconds, schedule, filter, enabled, alias, tag, remark,
           lastBackupTime, skipUnchanged, sequenceLimit, maxRetries, threadCount, bufferSize, compressed, verify,
           includeHidden, followLinks, totalBytes, minFileSize, minFileSizeUnit, pattern, retryDelay, encrypted,
           encryptionKeyHint, new WeekdayValues(), new MonthlyRule(), "D", 0L, 0L, 0L, 0L, 0L, 0L, lastRunMessage);
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
   * @param alias the set alias
   * @param tag the set identification tag
   * @param remark the set remark
   * @param lastBackupTime the time of the last backup
   * @param skipUnchanged indicates if unchanged files are skipped
   * @param sequenceLimit the sequence limit
   * @param maxRetries the maximum number of retries
   * @param threadCount the number of threads
   * @param bufferSize the buffer size
   * @param compressed indicates if compression is used
   * @param verify indicates if backed up files are verified
   * @param includeHidden indicates if hidden files are included
   * @param followLinks indicates if symbolic links are followed
   * @param totalBytes the total bytes
   * @param minFileSize the minimum file size
   * @param minFileSizeUnit the unit of the minimum file size
   * @param pattern the file pattern match to use
   * @param retryDelay the delay before retrying
   * @param encrypted indicates if this backup set is encrypted
   * @param encryptionKeyHint the encryption key hint
   * @param scheduleState the schedule state
   * @param statistics the statistics
   * @param status the current backup status
   * @param totalSent the total sent
   * @param totalFiles the total number of files
   * @param totalFolders the total number of folders
   * @param totalErrors the total number of errors
   * @param totalWarnings the total number of warnings
   * @param totalSkipped the total number of skipped files
   * @param lastRunMessage the last run message
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled, String alias, String tag, String remark, long lastBackupTime,
                          boolean skipUnchanged, long sequenceLimit, int maxRetries, int threadCount, int bufferSize,
                          boolean compressed, boolean verify, boolean includeHidden, boolean followLinks,
                          long totalBytes, int minFileSize, int minFileSizeUnit, String pattern, int retryDelay,
                          boolean encrypted, String encryptionKeyHint, WeekdayValues scheduleState,
                          MonthlyRule statistics, String status, long totalSent, long totalFiles, long totalFolders,
                          long totalErrors, long totalWarnings, long totalSkipped, String lastRunMessage)
   {
      // Besides the trailing defaults, this path passes 0 for totalDeleted, totalUpdated, totalNew
      // and totalRetried. It also passes an empty compression level.
      this(backupSetId, backupSetName, creationTime, enabledFlag, fileSelections, fileExclusions, sourceItems,
           mailItems, siteItems, systemItems, fileGroups, destination, retention, pendingFiles, ignoredFiles,
           failedFiles, sourceSettings, systemSetting, deletedItems, backupType, sourcePath, targetPath, tempPath,
           logPath, excludePattern, includePattern, timeoutSeconds, schedule, filter, enabled, alias, tag, remark,
           lastBackupTime, skipUnchanged, sequenceLimit, maxRetries, threadCount, bufferSize, compressed, verify,
           includeHidden, followLinks, totalBytes, minFileSize, minFileSizeUnit, pattern, retryDelay, encrypted,
           encryptionKeyHint, scheduleState, statistics, status, totalSent, totalFiles, totalFolders, totalErrors,
           totalWarnings, totalSkipped, lastRunMessage, true, false, 60, 10,
           new ArrayList(), new ArrayList(), "", true, "", 0L, 0L, 0L, 0L, new EncryptionSettings(), "",
           new ArrayList<DeletionRecord>(), true, -1L, true);
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
   * @param alias the set alias
   * @param tag the set identification tag
   * @param remark the set remark
   * @param lastBackupTime the time of the last backup
   * @param skipUnchanged indicates if unchanged files are skipped
   * @param sequenceLimit the sequence limit
   * @param maxRetries the maximum number of retries
   * @param threadCount the number of threads
   * @param bufferSize the buffer size
   * @param compressed indicates if compression is used
   * @param verify indicates if backed up files are verified
   * @param includeHidden indicates if hidden files are included
   * @param followLinks indicates if symbolic links are followed
   * @param totalBytes the total bytes
   * @param minFileSize the minimum file size
   * @param minFileSizeUnit the unit of the minimum file size
   * @param pattern the file pattern match to use
   * @param retryDelay the delay before retrying
   * @param encrypted indicates if this backup set is encrypted
   * @param encryptionKeyHint the encryption key hint
   * @param scheduleState the schedule state
   * @param statistics the statistics
   * @param status the current backup status
   * @param totalSent the total sent
   * @param totalFiles the total number of files
   * @param totalFolders the total number of folders
   * @param totalErrors the total number of errors
   * @param totalWarnings the total number of warnings
   * @param totalSkipped the total number of skipped files
   * @param lastRunMessage the last run message
   * @param running indicates if the backup is running
   * @param readOnly indicates if the config is read-only
   * @param priority sets the priority level of the backup set
   * @param retryCount the retry count
   * @param includeList the inclusion pattern list to use
   * @param excludeList the exclusion pattern list to use
   * @param compressionMethod the compression method
   * @param encryptionEnabled indicates if encryption is enabled or not
   * @param remoteHost the remote host
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled, String alias, String tag, String remark, long lastBackupTime,
                          boolean skipUnchanged, long sequenceLimit, int maxRetries, int threadCount, int bufferSize,
                          boolean compressed, boolean verify, boolean includeHidden, boolean followLinks,
                          long totalBytes, int minFileSize, int minFileSizeUnit, String pattern, int retryDelay,
                          boolean encrypted, String encryptionKeyHint, WeekdayValues scheduleState,
                          MonthlyRule statistics, String status, long totalSent, long totalFiles, long totalFolders,
                          long totalErrors, long totalWarnings, long totalSkipped, String lastRunMessage, boolean running,
                          boolean readOnly, int priority, int retryCount, ArrayList includeList, ArrayList excludeList,
                          String compressionMethod, boolean encryptionEnabled, String remoteHost, long totalDeleted,
                          long totalUpdated, long totalNew, long totalRetried, EncryptionSettings encryptionSettings,
                          String compressionLevel, ArrayList<DeletionRecord> deletionRecords, boolean useTempFile,
                          long tempFileLimit, boolean checkSum)
   {
      // The lists and settings objects are stored by reference, so the caller and this config
      // share them. autoRetry, autoSkip, autoVerify and compressionType are always forced to fixed
      // values here. reportLevel, serverAlias, sourceVersion and backupScope keep their field
      // defaults.
      this.backupSetId = backupSetId;
      this.backupSetName = backupSetName;
      this.creationTime = creationTime;
      this.enabledFlag = enabledFlag;
      this.fileSelections = fileSelections;
      this.fileExclusions = fileExclusions;
      this.sourceItems = sourceItems;
      this.mailItems = mailItems;
      this.siteItems = siteItems;
      this.systemItems = systemItems;
      this.fileGroups = fileGroups;
      this.destination = destination;
      this.retention = retention;
      this.pendingFiles = pendingFiles;
      this.ignoredFiles = ignoredFiles;
      this.failedFiles = failedFiles;
      this.sourceSettings = sourceSettings;
      this.systemSetting = systemSetting;
      this.deletedItems = deletedItems;
      this.backupType = backupType;
      this.sourcePath = sourcePath;
      this.targetPath = targetPath;
      this.tempPath = tempPath;
      this.logPath = logPath;
      this.excludePattern = excludePattern;
      this.includePattern = includePattern;
      this.timeoutSeconds = timeoutSeconds;
      this.schedule = schedule;
      this.filter = filter;
      this.enabled = enabled;
      this.alias = alias;
      this.tag = tag;
      this.remark = remark;
      this.lastBackupTime = lastBackupTime;
      this.skipUnchanged = skipUnchanged;
      this.sequenceLimit = sequenceLimit;
      this.maxRetries = maxRetries;
      this.threadCount = threadCount;
      this.bufferSize = bufferSize;
      this.compressed = compressed;
      this.verify = verify;
      this.includeHidden = includeHidden;
      this.followLinks = followLinks;
      this.totalBytes = totalBytes;
      this.minFileSize = minFileSize;
      this.minFileSizeUnit = minFileSizeUnit;
      this.pattern = pattern;
      this.retryDelay = retryDelay;
      this.encrypted = encrypted;
      this.encryptionKeyHint = encryptionKeyHint;
      this.scheduleState = scheduleState;
      this.statistics = statistics;
      this.status = status;
      this.totalSent = totalSent;
      this.totalFiles = totalFiles;
      this.totalFolders = totalFolders;
      this.totalErrors = totalErrors;
      this.totalWarnings = totalWarnings;
      this.totalSkipped = totalSkipped;
      this.lastRunMessage = lastRunMessage;
      this.running = running;
      this.readOnly = readOnly;
      this.priority = priority;
      this.retryCount = retryCount;
      this.includeList = includeList;
      this.excludeList = excludeList;
      this.compressionMethod = compressionMethod;
      this.encryptionEnabled = encryptionEnabled;
      this.remoteHost = remoteHost;
      this.totalDeleted = totalDeleted;
      this.totalUpdated = totalUpdated;
      this.totalNew = totalNew;
      this.totalRetried = totalRetried;
      // Progress is always created new, so the live part of every getTotal* count starts from
      // whatever a new Progress reports.
      progress = new Progress();
      this.encryptionSettings = encryptionSettings;
      autoRetry = true;
      autoSkip = true;
      autoVerify = true;
      compressionType = "GzipBestSpeedCompression";
      this.compressionLevel = compressionLevel;
      this.deletionRecords = deletionRecords;
      this.useTempFile = useTempFile;
      this.tempFileLimit = tempFileLimit;
      this.checkSum = checkSum;
   }

   /**
    * Constructor to create a new backup set context (full) - use with care
    * 
    * @param backupSetId the backup set id
    * @param backupSetName the backup set name
    * @param creationTime the creation time
    * @param enabledFlag the backup set enabled flag
    * @param fileSelections the current included files and directories
    * @param fileExclusions the current excluded files and directories
    * @param sourceItems the current source items
    * @param mailItems the current mail items
    * @param siteItems the current site items
    * @param systemItems the system items
    * @param fileGroups the group definitions
    * @param destination the destination settings
    * @param retention the retention settings
    * @param pendingFiles the list of pending files
    * @param ignoredFiles the list of ignored files
    * @param failedFiles the list of failed files
    * @param sourceSettings the current default source settings
    * @param systemSetting the system items settings
    * @param deletedItems the list of deleted items
    * @param backupType the backup type
    * @param sourcePath the default source path
    * @param targetPath the default target path
    * @param tempPath the temporary work path to use
    * @param logPath the default log directory to use
   * @param excludePattern default file exclusion pattern to use
   * @param includePattern default file inclusion pattern to use
   * @param timeoutSeconds the timeout value
   * @param schedule the local copy schedule settings
   * @param filter the generic filter of files
   * @param enabled indicates if the set is enabled
   * @param alias the set alias
   * @param tag the set identification tag
   * @param remark the set remark
   * @param lastBackupTime the time of the last backup
   * @param skipUnchanged indicates if unchanged files are skipped
   * @param sequenceLimit the sequence limit
   * @param maxRetries the maximum number of retries
   * @param threadCount the number of threads
   * @param bufferSize the buffer size
   * @param compressed indicates if compression is used
   * @param verify indicates if backed up files are verified
   * @param includeHidden indicates if hidden files are included
   * @param followLinks indicates if symbolic links are followed
   * @param totalBytes the total bytes
   * @param minFileSize the minimum file size
   * @param minFileSizeUnit the unit of the minimum file size
   * @param pattern the file pattern match to use
   * @param retryDelay the delay before retrying
   * @param encrypted indicates if this backup set is encrypted
   * @param encryptionKeyHint the encryption key hint
   * @param scheduleState the schedule state
   * @param statistics the statistics
   * @param status the current backup status
   * @param totalSent the total sent
   * @param totalFiles the total number of files
   * @param totalFolders the total number of folders
   * @param totalErrors the total number of errors
   * @param totalWarnings the total number of warnings
   * @param totalSkipped the total number of skipped files
   * @param lastRunMessage the last run message
   * @param running indicates if the backup is running
   * @param readOnly indicates if the config is read-only
   * @param priority sets the priority level of the backup set
   * @param retryCount the retry count
   * @param includeList the inclusion pattern list to use
   * @param excludeList the exclusion pattern list to use
   * @param compressionMethod the compression method
   * @param encryptionEnabled indicates if encryption is enabled or not
   * @param remoteHost the remote host
    */
   public BackupSetConfig(String backupSetId, String backupSetName, long creationTime, String enabledFlag,
                          ArrayList fileSelections, ArrayList fileExclusions, ArrayList sourceItems,
                          ArrayList mailItems, ArrayList siteItems, ArrayList systemItems, ArrayList fileGroups,
                          DateSchedule destination, OperationResult retention, ArrayList pendingFiles,
                          ArrayList ignoredFiles, ArrayList failedFiles, ArchivePolicy sourceSettings,
                          ScheduleSetting systemSetting, ArrayList deletedItems, String backupType,
                          String sourcePath, String targetPath, String tempPath, String logPath, String excludePattern,
                          String includePattern, int timeoutSeconds, LocalCopySettings schedule, String filter,
                          boolean enabled, String alias, String tag, String remark, long lastBackupTime,
                          boolean skipUnchanged, long sequenceLimit, int maxRetries, int threadCount, int bufferSize,
                          boolean compressed, boolean verify, boolean includeHidden, boolean followLinks,
                          long totalBytes, int minFileSize, int minFileSizeUnit, String pattern, int retryDelay,
                          boolean encrypted, String encryptionKeyHint, WeekdayValues scheduleState,
                          MonthlyRule statistics, String status, long totalSent, long totalFiles, long totalFolders,
                          long totalErrors, long totalWarnings, long totalSkipped, String lastRunMessage, boolean running,
                          boolean readOnly, int priority, int retryCount, ArrayList includeList, ArrayList excludeList,
                          String compressionMethod, boolean encryptionEnabled, String remoteHost, long totalDeleted,
                          long totalUpdated, long totalNew, long totalRetried, EncryptionSettings encryptionSettings,
                          boolean autoRetry, boolean autoSkip, boolean autoVerify, String compressionType,
                          String compressionLevel, ArrayList<DeletionRecord> deletionRecords, boolean useTempFile,
                          long tempFileLimit, boolean checkSum)
   {
      // Same as the constructor above, except that the auto flags and the compression type come
      // from the caller instead of being fixed.
      this.backupSetId = backupSetId;
      this.backupSetName = backupSetName;
      this.creationTime = creationTime;
      this.enabledFlag = enabledFlag;
      this.fileSelections = fileSelections;
      this.fileExclusions = fileExclusions;
      this.sourceItems = sourceItems;
      this.mailItems = mailItems;
      this.siteItems = siteItems;
      this.systemItems = systemItems;
      this.fileGroups = fileGroups;
      this.destination = destination;
      this.retention = retention;
      this.pendingFiles = pendingFiles;
      this.ignoredFiles = ignoredFiles;
      this.failedFiles = failedFiles;
      this.sourceSettings = sourceSettings;
      this.systemSetting = systemSetting;
      this.deletedItems = deletedItems;
      this.backupType = backupType;
      this.sourcePath = sourcePath;
      this.targetPath = targetPath;
      this.tempPath = tempPath;
      this.logPath = logPath;
      this.excludePattern = excludePattern;
      this.includePattern = includePattern;
      this.timeoutSeconds = timeoutSeconds;
      this.schedule = schedule;
      this.filter = filter;
      this.enabled = enabled;
      this.alias = alias;
      this.tag = tag;
      this.remark = remark;
      this.lastBackupTime = lastBackupTime;
      this.skipUnchanged = skipUnchanged;
      this.sequenceLimit = sequenceLimit;
      this.maxRetries = maxRetries;
      this.threadCount = threadCount;
      this.bufferSize = bufferSize;
      this.compressed = compressed;
      this.verify = verify;
      this.includeHidden = includeHidden;
      this.followLinks = followLinks;
      this.totalBytes = totalBytes;
      this.minFileSize = minFileSize;
      this.minFileSizeUnit = minFileSizeUnit;
      this.pattern = pattern;
      this.retryDelay = retryDelay;
      this.encrypted = encrypted;
      this.encryptionKeyHint = encryptionKeyHint;
      this.scheduleState = scheduleState;
      this.statistics = statistics;
      this.status = status;
      this.totalSent = totalSent;
      this.totalFiles = totalFiles;
      this.totalFolders = totalFolders;
      this.totalErrors = totalErrors;
      this.totalWarnings = totalWarnings;
      this.totalSkipped = totalSkipped;
      this.lastRunMessage = lastRunMessage;
      this.running = running;
      this.readOnly = readOnly;
      this.priority = priority;
      this.retryCount = retryCount;
      this.includeList = includeList;
      this.excludeList = excludeList;
      this.compressionMethod = compressionMethod;
      this.encryptionEnabled = encryptionEnabled;
      this.remoteHost = remoteHost;
      this.totalDeleted = totalDeleted;
      this.totalUpdated = totalUpdated;
      this.totalNew = totalNew;
      this.totalRetried = totalRetried;
      progress = new Progress();
      this.encryptionSettings = encryptionSettings;
      this.autoRetry = autoRetry;
      this.autoSkip = autoSkip;
      this.autoVerify = autoVerify;
      this.compressionType = compressionType;
      this.compressionLevel = compressionLevel;
      this.deletionRecords = deletionRecords;
      this.useTempFile = useTempFile;
      this.tempFileLimit = tempFileLimit;
      this.checkSum = checkSum;
   }

   public String getBackupSetId()
   {
      return backupSetId;
   }

   public String getBackupSetName()
   {
      return backupSetName;
   }

   public long getCreationTime()
   {
      return creationTime;
   }

   public String getEnabledFlag()
   {
      return enabledFlag;
   }

   public ArrayList getFileSelections()
   {
      return fileSelections;
   }

   public ArrayList getFileExclusions()
   {
      return fileExclusions;
   }

   public ArrayList getFileGroups()
   {
      return fileGroups;
   }

   public DateSchedule getDestination()
   {
      return destination;
   }

   public OperationResult getRetention()
   {
      return retention;
   }

   public ArrayList getPendingFiles()
   {
      return pendingFiles;
   }

   public ArchivePolicy getSourceSettings()
   {
      return sourceSettings;
   }

   public ArrayList getSourceItems()
   {
      return sourceItems;
   }

   public ArrayList getMailItems()
   {
      return mailItems;
   }

   public ArrayList getSiteItems()
   {
      return siteItems;
   }

   public long getLastBackupTime()
   {
      return lastBackupTime;
   }

   public void recordLastBackup(long lastBackupTime, String logSource)
   {
      this.lastBackupTime = lastBackupTime;

      // The log entry is written only when this debug flag is on. The time is always stored
      // whatever the flag.
      if (DebugFlags2.backupJobReminderReportDebug)
      {
         final String DEBUG_TAG = "[Debug:BackupJobReminderReport] ";

         String msgx = "";
         msgx += DEBUG_TAG + " Last Backup Updated. Backup Set ID = " + this.backupSetId;
         msgx += ", Backup Set Name = " + this.backupSetName;
         msgx += ", Last Backup Run = " + Long.toString(lastBackupTime);
         msgx += ", Date = " + new java.util.Date(lastBackupTime).toString();

         ServerContext.getInstance().writeSystemLog(msgx, logSource, "",
            com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemInfo);
      }
   }

   public void setNextRunTime(long nextRunTime)
   {
      this.nextRunTime = nextRunTime;
   }

   public String getAlias()
   {
      return alias;
   }

   public String getTag()
   {
      return tag;
   }

   public String getRemark()
   {
      return remark;
   }

   public String getBackupType()
   {
      // A null or empty type reads as "FILE", so callers never get an empty type from this method.
      if (backupType == null || "".equals(backupType))
         return "FILE";
      return backupType;
   }

   public void setSourcePath(String sourcePath)
   {
      this.sourcePath = sourcePath;
   }

   public String getSourcePath()
   {
      return sourcePath;
   }

   public void setTargetPath(String targetPath)
   {
      this.targetPath = targetPath;
   }

   public String getTargetPath()
   {
      return targetPath;
   }

   public String getTempPath()
   {
      return tempPath;
   }

   public void setLogPath(String logPath)
   {
      this.logPath = logPath;
   }

   public String getLogPath()
   {
      return logPath;
   }

   public void setExcludePattern(String excludePattern)
   {
      this.excludePattern = excludePattern;
   }

   public String getExcludePattern()
   {
      return excludePattern;
   }

   public void setIncludePattern(String includePattern)
   {
      this.includePattern = includePattern;
   }

   public String getIncludePattern()
   {
      return includePattern;
   }

   public int getTimeoutSeconds()
   {
      return timeoutSeconds;
   }

   public void setFilter(String filter)
   {
      this.filter = filter;
   }

   public String getFilter()
   {
      // Null reads as "", so callers can use the result without a null check.
      if (filter == null)
         return "";
      return filter;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   /**
    * @return the systemItems
    */
   public ArrayList getDeletedFileList()
   {
      return systemItems;
   }

   public ArrayList getDeletedItems()
   {
      return deletedItems;
   }

   public ScheduleSetting getSystemSetting()
   {
      return systemSetting;
   }

   public LocalCopySettings getSchedule()
   {
      return schedule;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (!(obj instanceof BackupSetConfig))
         return false;

      BackupSetConfig bsc = (BackupSetConfig) obj;

      // If either side has a null server alias, only the IDs are compared. Otherwise both the ID
      // and the alias must match. The alias field starts as "", so it is only null when set that
      // way. A null backupSetId on this object throws a NullPointerException.
      if (this.serverAlias == null || bsc.getServerAlias() == null)
      {
         return this.backupSetId.equals(bsc.getBackupSetId());
      }
      else
      {
         return this.backupSetId.equals(bsc.getBackupSetId()) && this.serverAlias.equals(bsc.getServerAlias());
      }
   }

   @Override
   public int hashCode()
   {
      // Only the ID is used, since equals may ignore the server alias.
      return backupSetId == null ? 0 : backupSetId.hashCode();
   }

   public ArrayList getIgnoredFiles()
   {
      return ignoredFiles;
   }

   public ArrayList getFailedFiles()
   {
      return failedFiles;
   }

   /**
    * Copies the backup set settings from the given source and relinks the lists
    * @param bc the source backup set settings
    */
   public void copyFrom(BackupSetConfig bc)
   {
      // backupSetId, serverAlias, backupScope and lastBackupTime are not copied, so this object
      // keeps its identity and its last-run time. The stored totals and the credential fields also
      // stay as they were.
      this.backupSetName = bc.backupSetName;
      this.creationTime = bc.creationTime;
      this.enabledFlag = bc.enabledFlag;
      // Selections, exclusions, groups and the file-state lists are shallow copies, so the two
      // configs can add or remove entries independently but share the entries themselves.
      this.fileSelections = new ArrayList(bc.fileSelections);
      this.fileExclusions = new ArrayList(bc.fileExclusions);
      this.sourceItems = mergeItemTimes(bc.sourceItems, this.sourceItems);
      this.mailItems = mergeItemTimes(bc.mailItems, this.mailItems);
      this.siteItems = mergeItemTimes(bc.siteItems, this.siteItems);
      this.systemItems = mergeItemTimes(bc.systemItems, this.systemItems);
      this.fileGroups = new ArrayList(bc.fileGroups);
      // Settings objects are shared, not copied, so changing one after the copy changes both
      // configs.
      this.destination = bc.destination;
      this.retention = bc.retention;
      this.pendingFiles = new ArrayList(bc.pendingFiles);
      this.ignoredFiles = new ArrayList(bc.ignoredFiles);
      this.failedFiles = new ArrayList(bc.failedFiles);
      this.sourceSettings = bc.sourceSettings;
      this.systemSetting = bc.systemSetting;
      this.deletedItems = new ArrayList(bc.deletedItems);
      this.backupType = bc.backupType;
      this.sourcePath = bc.sourcePath;
      this.targetPath = bc.targetPath;
      this.tempPath = bc.tempPath;
      this.logPath = bc.logPath;
      this.excludePattern = bc.excludePattern;
      this.includePattern = bc.includePattern;
      this.timeoutSeconds = bc.timeoutSeconds;
      this.schedule = bc.schedule;
      this.filter = bc.filter;
      this.enabled = bc.enabled;
      this.alias = bc.alias;
      this.tag = bc.tag;
      this.remark = bc.remark;
      this.skipUnchanged = bc.skipUnchanged;
      this.sequenceLimit = bc.sequenceLimit;
      this.maxRetries = bc.maxRetries;
      this.threadCount = bc.threadCount;
      this.bufferSize = bc.bufferSize;
      this.compressed = bc.compressed;
      this.verify = bc.verify;
      this.includeHidden = bc.includeHidden;
      this.followLinks = bc.followLinks;
      this.totalBytes = bc.totalBytes;
      this.minFileSize = bc.minFileSize;
      this.minFileSizeUnit = bc.minFileSizeUnit;
      this.pattern = bc.pattern;
      this.retryDelay = bc.retryDelay;
      this.encrypted = bc.encrypted;
      this.encryptionKeyHint = bc.encryptionKeyHint;
      this.scheduleState = bc.scheduleState;
      this.statistics = bc.statistics;
      this.status = bc.status;
      this.running = bc.running;
      this.readOnly = bc.readOnly;
      this.priority = bc.priority;
      this.retryCount = bc.retryCount;
      // Unlike copyFromWithRoot, the include and exclude lists are shared here.
      this.includeList = bc.includeList;
      this.excludeList = bc.excludeList;
      this.compressionMethod = bc.compressionMethod;
      this.encryptionEnabled = bc.encryptionEnabled;
      this.remoteHost = bc.remoteHost;
      this.sourceVersion = bc.sourceVersion;
      this.autoRetry = bc.autoRetry;
      this.autoVerify = bc.autoVerify;
      this.autoSkip = bc.autoSkip;
      this.reportLevel = bc.reportLevel;
      this.compressionType = bc.compressionType;
   }

   /**
    * Copies the backup set settings from the given source and with respect to the backup source of the
    * source backup set and relinks the lists
    * @param bc the source backup set settings
    * @param join true if the run message should be copied
    * @param root the backup scope to use for an enforced set without one
    */
   public void copyFromWithRoot(BackupSetConfig bc, boolean join, String root)
   {
      // Like copyFrom, but it also copies the credentials, flags and scope under the rules below.
      // backupSetId, lastBackupTime, the stored totals and tempFileLimit are kept from this
      // object.
      this.backupSetName = bc.backupSetName;
      this.creationTime = bc.creationTime;
      this.enabledFlag = bc.enabledFlag;
      this.fileSelections = new ArrayList(bc.fileSelections);
      this.fileExclusions = new ArrayList(bc.fileExclusions);
      this.sourceItems = mergeItemTimes(bc.sourceItems, this.sourceItems);
      this.mailItems = mergeItemTimes(bc.mailItems, this.mailItems);
      this.siteItems = mergeItemTimes(bc.siteItems, this.siteItems);
      this.systemItems = mergeItemTimes(bc.systemItems, this.systemItems);
      this.fileGroups = new ArrayList(bc.fileGroups);
      this.destination = bc.destination;
      this.retention = bc.retention;
      this.pendingFiles = new ArrayList(bc.pendingFiles);
      this.ignoredFiles = new ArrayList(bc.ignoredFiles);
      this.failedFiles = new ArrayList(bc.failedFiles);
      this.sourceSettings = bc.sourceSettings;
      this.systemSetting = bc.systemSetting;
      this.deletedItems = new ArrayList(bc.deletedItems);
      this.backupType = bc.backupType;
      this.sourcePath = bc.sourcePath;
      this.targetPath = bc.targetPath;
      this.tempPath = bc.tempPath;
      this.logPath = bc.logPath;
      this.excludePattern = bc.excludePattern;
      this.includePattern = bc.includePattern;
      this.timeoutSeconds = bc.timeoutSeconds;
      this.schedule = bc.schedule;
      this.filter = bc.filter;
      this.enabled = bc.enabled;
      this.alias = bc.alias;
      this.tag = bc.tag;
      this.remark = bc.remark;
      this.skipUnchanged = bc.skipUnchanged;
      this.sequenceLimit = bc.sequenceLimit;
      this.maxRetries = bc.maxRetries;
      this.threadCount = bc.threadCount;
      this.bufferSize = bc.bufferSize;
      this.compressed = bc.compressed;
      this.verify = bc.verify;
      this.includeHidden = bc.includeHidden;
      this.followLinks = bc.followLinks;
      this.totalBytes = bc.totalBytes;
      this.minFileSize = bc.minFileSize;
      this.minFileSizeUnit = bc.minFileSizeUnit;
      this.pattern = bc.pattern;
      this.retryDelay = bc.retryDelay;
      this.encrypted = bc.encrypted;
      this.encryptionKeyHint = bc.encryptionKeyHint;
      this.scheduleState = bc.scheduleState;
      this.statistics = bc.statistics;
      this.status = bc.status;
      // "?" in the source means keep this object's value; this rule applies to the run message and
      // the credential fields below. The run message is copied only when join is true.
      if (join && !"?".equals(bc.lastRunMessage))
         this.lastRunMessage = bc.lastRunMessage;
      this.running = bc.running;
      this.readOnly = bc.readOnly;
      this.priority = bc.priority;
      this.retryCount = bc.retryCount;
      this.includeList = new ArrayList(bc.includeList);
      this.excludeList = new ArrayList(bc.excludeList);
      this.compressionMethod = bc.compressionMethod;
      this.encryptionEnabled = bc.encryptionEnabled;
      this.remoteHost = bc.remoteHost;
      // A null or "?" credential in the source leaves this object's value in place.
      if (bc.userName != null && !"?".equals(bc.userName))
         this.userName = bc.userName;
      if (bc.domain != null && !"?".equals(bc.domain))
         this.domain = bc.domain;
      if (bc.passwordHint != null && !"?".equals(bc.passwordHint))
         this.passwordHint = bc.passwordHint;
      this.selected = bc.selected;
      this.startOffset = bc.startOffset;
      this.dirty = bc.dirty;
      this.chunkSize = bc.chunkSize;
      this.stopped = bc.stopped;
      this.timeout = bc.timeout;
      this.locked = bc.locked;
      this.encryptionSettings = bc.encryptionSettings;
      // Reads this object's current scope before it is overwritten. An enforced set whose own
      // scope is empty takes root; in every other case the scope comes from the source. Moving
      // this after the scope assignment would change the result.
      if (DefaultBackupSetPolicy.isEnforcement(this.backupSetId) && "".equals(this.backupScope))
         this.backupScope = root;
      else
         this.backupScope = bc.backupScope;
      this.serverAlias = bc.serverAlias;
      this.sourceVersion = bc.sourceVersion;
      this.autoRetry = bc.autoRetry;
      this.autoSkip = bc.autoSkip;
      this.autoVerify = bc.autoVerify;
      // An empty or null report level in the source keeps the current level.
      if (bc.reportLevel != null && bc.reportLevel.length() > 0)
         this.reportLevel = bc.reportLevel;
      this.compressionType = bc.compressionType;
      this.compressionLevel = bc.compressionLevel;
      // The deletion records list is shared with the source, not copied.
      this.deletionRecords = bc.deletionRecords;
      this.useTempFile = bc.useTempFile;
      this.checkSum = bc.checkSum;
   }

   /*
    * Checks if new and old items and prevents them from resetting the item time each time
    */
   private ArrayList mergeItemTimes(ArrayList items, ArrayList master)
   {
      // first, get the new list and check to see if existing
      for (AbstractFileEntry ix: (ArrayList<AbstractFileEntry>) items)
      {
         boolean newEntry = true;
         for (AbstractFileEntry mx: (ArrayList<AbstractFileEntry>) master)
         {
            // Entries of another kind are never compared, so a matching entry of a different kind
            // does not carry its time over.
            if (!mx.getKind().equals(ix.getKind()))
               continue;

            if (mx.equals(ix))
            {
               ix.setLastModified(mx.getLastModified()); // keep old list time
            }
            else
            {
               continue; // keep searching the master list
            }
            // Only an equal same-kind master entry ends the search.
            newEntry = false;
            break; // exit the master loop
         }

         if (newEntry)
         {
            ix.setLastModified(System.currentTimeMillis()); // update modified time for this new item
         }
      }
      // Returns a new list, so later adds or removes on the source's list do not show up here; the
      // entries themselves are shared.
      return new ArrayList(items);
   }

   /**
     * Sets the target sequence file size in bytes.
     * 
     * @param sequenceLimit the target sequence size
     */
   public void setSequenceLimit(long sequenceLimit)
   {
      this.sequenceLimit = sequenceLimit;
   }

   public long getSequenceLimit()
   {
      return sequenceLimit;
   }

   public void setSkipUnchanged(boolean skipUnchanged)
   {
      this.skipUnchanged = skipUnchanged;
   }

   public boolean isSkipUnchanged()
   {
      return skipUnchanged;
   }

   public void setMaxRetries(int maxRetries)
   {
      this.maxRetries = maxRetries;
   }

   public int getMaxRetries()
   {
      return maxRetries;
   }

   public void setThreadCount(int threadCount)
   {
      this.threadCount = threadCount;
   }

   public int getThreadCount()
   {
      return threadCount;
   }

   public void setBufferSize(int bufferSize)
   {
      this.bufferSize = bufferSize;
   }

   public int getBufferSize()
   {
      return bufferSize;
   }

   public boolean isCompressed()
   {
      return compressed;
   }

   public boolean isIncludeHidden()
   {
      return includeHidden;
   }

   public boolean isFollowLinks()
   {
      return followLinks;
   }

   public int getMinFileSize()
   {
      return minFileSize;
   }

   public int getMinFileSizeUnit()
   {
      return minFileSizeUnit;
   }

   public String getPattern()
   {
      return pattern;
   }

   public int getRetryDelay()
   {
      return retryDelay;
   }

   public void setTotalBytes(long totalBytes)
   {
      this.totalBytes = totalBytes;
   }

   public long getTotalBytes()
   {
      return totalBytes;
   }

   public boolean isVerify()
   {
      return verify;
   }

   public boolean isEncrypted()
   {
      return encrypted;
   }

   public String getEncryptionKeyHint()
   {
      return encryptionKeyHint;
   }

   public WeekdayValues getScheduleState()
   {
      return scheduleState;
   }

   public MonthlyRule getStatistics()
   {
      return statistics;
   }

   public void setStatus(String status)
   {
      this.status = status;
   }

   public String getStatus()
   {
      return status;
   }

   /**
    * Total = stored total plus the live count of the current progress. For example, a stored 100
    * and a live 5 gives 105. The same rule holds for each getTotal* below.
    */
   public long getTotalSent()
   {
      return totalSent + progress.getSent();
   }

   public long getTotalFiles()
   {
      return totalFiles + progress.getFiles();
   }

   public long getTotalFolders()
   {
      return totalFolders + progress.getFolders();
   }

   public long getTotalErrors()
   {
      return totalErrors + progress.getErrors();
   }

   public long getTotalWarnings()
   {
      return totalWarnings + progress.getWarnings();
   }

   public long getTotalSkipped()
   {
      return totalSkipped + progress.getSkipped();
   }

   public long getTotalDeleted()
   {
      return totalDeleted + progress.getDeleted();
   }

   public long getTotalUpdated()
   {
      return totalUpdated + progress.getUpdated();
   }

   public long getTotalNew()
   {
      return totalNew + progress.getNew();
   }

   public long getTotalRetried()
   {
      return totalRetried + progress.getRetried();
   }

   public String getLastRunMessage()
   {
      return lastRunMessage;
   }

   public boolean isRunning()
   {
      return running;
   }

   public boolean isPaused()
   {
      return paused;
   }

   public void setPaused(boolean paused)
   {
      this.paused = paused;
   }

   public void setLastError(String lastError)
   {
      this.lastError = lastError;
   }

   public String getLastError()
   {
      return lastError;
   }

   public void setLastWarning(String lastWarning)
   {
      this.lastWarning = lastWarning;
   }

   public String getLastWarning()
   {
      return lastWarning;
   }

   public boolean isReadOnly()
   {
      return readOnly;
   }

   public int getPriority()
   {
      return priority;
   }

   public int getRetryCount()
   {
      return retryCount;
   }

   public ArrayList getIncludeList()
   {
      return includeList;
   }

   public ArrayList getExcludeList()
   {
      return excludeList;
   }

   public String getCompressionMethod()
   {
      return compressionMethod;
   }

   public boolean isEncryptionEnabled()
   {
      return encryptionEnabled;
   }

   public void setPasswordHint(String passwordHint)
   {
      this.passwordHint = passwordHint;
   }

   public String getPasswordHint()
   {
      return passwordHint;
   }

   public void setUserName(String userName)
   {
      this.userName = userName;
   }

   public String getUserName()
   {
      return userName;
   }

   public void setDomain(String domain)
   {
      this.domain = domain;
   }

   public String getDomain()
   {
      return domain;
   }

   public String getRemoteHost()
   {
      return remoteHost;
   }

   /**
     * @return the selected
     */
   public boolean isSelected()
   {
      return selected;
   }

   /**
     * @param selected the selected to set
     */
   public void setSelected(boolean selected)
   {
      this.selected = selected;
   }

   /**
     * @return the startOffset
     */
   public long getStartOffset()
   {
      return startOffset;
   }

   /**
     * @param startOffset the startOffset to set
     */
   public void setStartOffset(long startOffset)
   {
      this.startOffset = startOffset;
   }

   /**
     * @return the dirty
     */
   public boolean isDirty()
   {
      return dirty;
   }

   /**
     * @param dirty the dirty to set
     */
   public void setDirty(boolean dirty)
   {
      this.dirty = dirty;
   }

   /**
     * @return the chunkSize
     */
   public long getChunkSize()
   {
      return chunkSize;
   }

   /**
     * @param chunkSize the chunkSize to set
     */
   public void setChunkSize(long chunkSize)
   {
      this.chunkSize = chunkSize;
   }

   /**
     * @return the stopped
     */
   public boolean isStopped()
   {
      return stopped;
   }

   /**
     * @param stopped the stopped to set
     */
   public void setStopped(boolean stopped)
   {
      this.stopped = stopped;
   }

   /**
     * @return the timeout
     */
   public int getTimeout()
   {
      return timeout;
   }

   /**
     * @param timeout the timeout to set
     */
   public void setTimeout(int timeout)
   {
      this.timeout = timeout;
   }

   /**
     * @return the locked
     */
   public boolean isLocked()
   {
      return locked;
   }

   /**
     * @param locked the locked to set
     */
   public void setLocked(boolean locked)
   {
      this.locked = locked;
   }

   /**
     * @return the encryption
     */
   public EncryptionSettings getEncryption()
   {
      return encryptionSettings;
   }

   /**
     * @return the backupScope
     */
   public String getBackupScope()
   {
      return backupScope;
   }

   /**
     * @param backupScope the backupScope to set
     */
   public void setBackupScope(String backupScope)
   {
      this.backupScope = backupScope;
   }

   /**
     * @return the serverAlias
     */
   public String getServerAlias()
   {
      return serverAlias;
   }

   /**
     * @param serverAlias the serverAlias to set
     */
   public void setServerAlias(String serverAlias)
   {
      this.serverAlias = serverAlias;
   }

   /**
     * @param sequence the sequence to set
     */
   public void setSequence(long sequence)
   {
      this.sequence = sequence;
   }

   /**
     * @return the sequence
     */
   public long getSequence()
   {
      return sequence;
   }

   /**
     * @return the sourceVersion
     */
   public String getSourceVersion()
   {
      return sourceVersion;
   }

   /**
     * @param sourceVersion the sourceVersion to set
     */
   public void setSourceVersion(String sourceVersion)
   {
      this.sourceVersion = sourceVersion;
   }

   public boolean isAutoRetry()
   {
      return autoRetry;
   }

   public void setAutoRetry(boolean autoRetry)
   {
      this.autoRetry = autoRetry;
   }

   public boolean isAutoVerify()
   {
      return autoVerify;
   }

   public void setAutoVerify(boolean autoVerify)
   {
      this.autoVerify = autoVerify;
   }

   public boolean isAutoSkip()
   {
      return autoSkip;
   }

   public void setAutoSkip(boolean autoSkip)
   {
      this.autoSkip = autoSkip;
   }

   public String getReportLevel()
   {
      return reportLevel;
   }

   public void setReportLevel(String reportLevel)
   {
      this.reportLevel = reportLevel;
   }

   public String getCompressionType()
   {
      return compressionType;
   }

   public void setCompressionType(String compressionType)
   {
      this.compressionType = compressionType;
   }

   /*****************************************************************************************
    start of convenience methods
    *****************************************************************************************/

   /**
    *  Checks whether there are any selections in the set
    * @return true if there are
    */
   public boolean hasSelections()
   {
      // Only the source, mail, site and system item lists are counted; file selections are not. A
      // null list throws a NullPointerException.
      return sourceItems.size() > 0 || mailItems.size() > 0 || siteItems.size() > 0
         || systemItems.size() > 0;
   }

   /**
    * Splits a comma separated list into a parts array
    * @param s the input string
    * @return the split into parts
    */
   public static String[] splitList(String s)
   {
      // Splits on commas only; the result depends on StringUtil.split.
      return StringUtil.split(s, ",");
   }

   public boolean isExchangeServer()
   {
      // True only when the type string matches exactly and the source version passes the DAG
      // check.
      return "Microsoft Exchange Server".equals(backupType) && MsExchangeHelper.isDagVersion(sourceVersion);
   }

   public boolean isExchangeMail()
   {
      // Same rule as isExchangeServer, but for the MAPI mail type string.
      return "Microsoft Exchange Mail (MAPI)".equals(backupType) && MsExchangeHelper.isDagVersion(sourceVersion);
   }

   public boolean isMicrosoftService()
   {
      // Depends only on the source version, not on the backup type.
      return HyperVServerTypes.isFailoverCluster(sourceVersion);
   }

   /**
    * @return the compression level
    */
   public String getCompressionLevel()
   {
      return compressionLevel;
   }

   public long getTotalLastBackup()
   {
      return totalFolders;
   }

   /**
    * Set is any backup of Exchange product
    * @return true or false
    */
   public boolean isExchangeBackup()
   {
      return isExchangeServer() || isExchangeMail();
   }

   /**
    * Set is any Exchange backup or Microsoft service backup
    * @return true or false
    */
   public boolean isMicrosoftBackup()
   {
      // True for either Exchange type or a failover-cluster source version.
      return isExchangeBackup() || isMicrosoftService();
   }

   public boolean isUseTempFile()
   {
      return useTempFile;
   }

   public long getTempFileLimit()
   {
      return tempFileLimit;
   }

   public boolean isCheckSum()
   {
      return checkSum;
   }
}
