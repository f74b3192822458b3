package com.ixdaria.obs.api;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.BackupStatusKey;
import com.ixdaria.cbs.ServerXmlConfig; // cbs.ConfigLoader (in no file): the server.xml loader whose getConnectors lists the web connectors = ServerXmlConfig (as system config Index, UpdateBranding, UpdateConfig)
import com.ixdaria.cbs.DestinationManager;
// SysAdmin -> cbs.account.Admin: the admin account ServerContext.getSysAdminManager().getSysAdmin answers
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Status;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean$AppliedScopeBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.MfaAccountStatus;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog; // JobSummaryHelper (in no file) -> BackupJobSummaryLog.toRecordBeans, the v10 job log rows of a cluster job
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord; // BackupJobRowWrapper -> BackupJobLogRecord: what the job summary DB (getBackupJobSummaryLog) returns
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.connector.element.Connector;
import com.ixdaria.connector.element.Connector$Scheme;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.io.Writer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields of its own: every constant is public, static and final, and all but
 * BUFFER_SIZE are Strings, so callers can name request parameters, JSON keys and XML attributes
 * without repeating literals. Behaviour a subclass can change goes through the overridable
 * protected methods, such as isReadOnly, which widens the admin types that authenticate.
 */
public class ApiStructsAction extends StrutsAction
{
    /**
     * Neither API_VERSION nor V6 is read by the methods in this class, so what they mean is set by
     * the code that uses them.
     */
    public static final String API_VERSION = "APIVersion";

    public static final String V6 = "v6";

    public static final String ENABLED = "ENABLED";

    /**
     * Fixed XML reply bodies. REPLY_OK is a bare empty element, while REPLY_ERROR carries the
     * positional placeholder {0}, which has to be replaced by the error text before the reply is
     * written, or the client sees the literal braces.
     */
    public static final String REPLY_OK = "<OK/>";
    public static final String REPLY_ERROR = "<err>{0}</err>";

    /**
     * UTF8 is an alias the Java platform accepts for the UTF-8 charset, so the value works
     * wherever a charset name is expected.
     */
    public static final String CHARACTER_ENCODING = "UTF8";

    /**
     * SysUser and SysPwd are the two credential fields checkSysPwd reads, both as servlet request
     * parameters and as JSON fields. IS_HASHED_PASSWORD_PARAM is not read in this class, because
     * the hashed flag reaches checkSysPwd as a boolean argument instead.
     */
    public static final String SYSTEM_USER_PARAM = "SysUser";
    public static final String SYSTEM_PASSWORD_PARAM = "SysPwd";
    public static final String IS_HASHED_PASSWORD_PARAM = "IsHashedPwd";

    /**
     * Besides naming the request field, this text appears in the null/empty message of
     * getValidLoginName and as the attribute or key name in replySingleUserRebuildStatus, so
     * changing it changes input and output together.
     */
    public static final String LOGIN_NAME_PARAM = "LoginName";
    public static final String USER_TYPE = "UserType";
    /**
     * validatePassword reports an absent or empty password under this name.
     */
    public static final String PASSWORD_NAME_PARAM = "Password";
    public static final String FIRST_NAME_PARAM = "FirstName";
    public static final String LAST_NAME_PARAM = "LastName";
    public static final String DISPLAY_NAME_PARAM = "DisplayName";
    public static final String PASSWORD_HASHED_PARAM = "PasswordHashed";
    public static final String PROFILE_PARAM = "Profile";
    public static final String YEAR_MONTH = "YearMonth";

    public static final String ALIAS_PARAM = "Alias";
    public static final String CONTACT_PARAM = "Contact";
    public static final String CONTACT_LIST_PARAM = "ContactList";
    public static final String LANGUAGE_PARAM = "Language";
    public static final String EMAIL_PARAM = "Email";
    public static final String CITY_PARAN = "City";
    public static final String TIMEZONE_PARAN = "Timezone";
    public static final String STORAGE_REGION_PARAM = "StorageRegion";
    public static final String SEND_WELCOME_MAIL = "SendWelcomeMail";
    public static final String SEND_WELCOME_MAIL_WITH_PW = "SendWelcomeMailWithPW";
    public static final String APPEND_CONTACT_PARAM = "AppendContact";
    public static final String CHANGE_CONTACT_PARAM = "ChangeContact";
    public static final String OLD_CONTACT_PARAM = "OldContact";
    public static final String OLD_EMAIL_PARAM = "OldEmail";
    public static final String NEW_CONTACT_PARAM = "NewContact";
    public static final String NEW_EMAIL_PARAM = "NewEmail";
    public static final String EXTRA_CONTACTS = "ExtraContacts";
    /**
     * Holds the literal text Admin$Type. TYPE and FILTER_TYPE hold the same text, so all three
     * address one key, and editing one of them does not change the others.
     */
    public static final String TYPE_PARAM = "Admin$Type";
    /**
     * Read by getTimeZoneFromRequest. TIMEZONE_PARAN above holds the same text, so either constant
     * addresses the same field.
     */
    public static final String TIMEZONE_PARAM = "Timezone";
    public static final String TIMEZONE_OFFSET_PARAM = "TimezoneOffset";
    public static final String QUOTA_PARAM = "Quota";
    public static final String USER_HOME_PARAM = "UserHome";

    public static final String LAST_SUCCESSFUL_LOGIN_INFO = "LastSuccessfulLoginInfo";
    public static final String SECURITY_SETTINGS = "SecuritySettings";
    public static final String PHONE_LIST = "PhoneList";
    public static final String MOBILE_AUTHENTICATION_SETTINGS = "MobileAuthenticationSettings";
    public static final String MOBILE_BACKUP_SETTINGS = "MobileBackupSettings";
    public static final String AUTH_MOBILE_DEVICES = "MobileDeviceList";

    public static final String REMINDER_ENABLE = "ReminderEnable";
    public static final String DEVICE_LIST = "DeviceList";
    public static final String DEVICE_ID = "DeviceID";
    public static final String DEVICE_NAME = "DeviceName";
    public static final String CREATE_TIME = "CreateTime";
    public static final String LAST_ACCESS_TIME = "LastAccessTime";

    public static final String COUNTRY_CODE = "CountryCode";
    public static final String PHONE_NUMBER = "PhoneNumber";
    public static final String SECRET_KEY = "SecretKey";
    public static final String IS_MANUAL = "IsManual";

    public static final String DATA_PATH = "DataPath";
    /**
     * STATUS_PARAM, JSON_STATUS and STATUS all hold Status. replySingleUserRebuildStatus writes
     * its status under STATUS in both its XML and its JSON form.
     */
    public static final String STATUS_PARAM = "Status";
    public static final String REG_DATE_PARAM = "RegistrationDate";
    public static final String LOGIN_NAME_VALIDATED_PARAM = "LoginNameValidated";
    public static final String OWNER_VALIDATED_PARAM = "OwnerValidated";

    //backup set
    public static final String BACKUP_SETS = "BackupSets";
    public static final String BACKUP_SET = "BackupSet";
    public static final String ID = "ID";
    public static final String BACKUP_SET_ID = "BackupSetID";

    // backup job
    public static final String BACKUP_JOBS = "BackupJobs";
    public static final String BACKUP_JOB = "BackupJob";
    public static final String RESTORE_JOB = "RestoreJob";
    public static final String RESTORE_DRILL_JOB = "RestoreDrillJob";
    public static final String BACKUP_JOB_ID = "BackupJobID";

    // backup files
    public static final String BACKUP_FILE = "BackupFile";
    public static final String BACKUP_DATE_PARAM = "BackupDate";
    public static final String RESTORE_DATE_PARAM = "RestoreDate";
    public static final String FILE_NAME = "FileName";
    public static final String PATH = "Path";
    public static final String ORIGINAL_SIZE = "OriginalFileSize";
    public static final String BACKUPED_BY_JOB = "BackupedByJob";
    public static final String FILE_SIZE = "FileSize";

    // user status
    public static final String ALL = "all";
    public static final String OTHERS = "others";
    public static final String PAID = "paid";
    public static final String TRIAL = "trial";
    public static final String SUSPENDED = "suspended";
    public static final String LOCKED = "locked";
    public static final String INACTIVE = "inactive";

    /**
     * Differs from TIMEZONE_PARAM only in letter case (TimeZone against Timezone), and
     * getTimeZoneFromRequest reads only the Timezone spelling, so the two are separate keys.
     */
    public static final String TIME_ZONE = "TimeZone";

    // Statistics
    public static final String STATISTICS = "Statistics";
    public static final String STORAGE = "Storage";
    public static final String DATE = "Date";
    public static final String DATA_SIZE = "DataSize";
    public static final String DATA_NO = "DataNo";
    public static final String RETAIN_SIZE = "RetainSize";
    public static final String RETAIN_NO = "RetainNo";
    public static final String TOTAL_STORAGE_SIZE = "TotalStorageSize";
    public static final String TOTAL_STORAGE_NO = "TotalStorageNo";
    public static final String UPLOAD_SIZE = "UploadSize";
    public static final String UPLOAD_NO = "UploadNo";
    public static final String RESTORE_SIZE = "RestoreSize";

    public static final String DATA_UNCOMPRESSED = "DataUncompressed";
    public static final String DATA_RAW_UNCOMPRESSED = "DataRawUncompressed";
    public static final String RETAIN_UNCOMPRESSED = "RetainUncompressed";
    public static final String RETAIN_RAW_UNCOMPRESSED = "RetainRawUncompressed";
    public static final String TOTAL_STORAGE_UNCOMPRESSED = "TotalStorageUncompressed";
    public static final String TOTAL_STORAGE_RAW_UNCOMPRESSED = "TotalStorageRawUncompressed";
    public static final String UPLOAD_UNCOMPRESSED = "UploadUncompressed";
    public static final String UPLOAD_RAW_UNCOMPRESSED = "UploadRawUncompressed";

    public static final String RECYCLE_BIN_FILE_NO_PARAM = "RecycleBinFileNo";
    public static final String RECYCLE_BIN_COMPRESSED_PARAM = "RecycleBinCompressed";
    public static final String AVG_RECYCLE_BIN_COMPRESSED = "AvgRecycleBinCompressed";
    public static final String TOTAL_BACKUP_SIZE = "TotalBackupSize";
    public static final String TOTAL_BACKUP_FILE_NO = "TotalBackupFileNo";
    public static final String TOTAL_RESTORE_SIZE = "TotalRestoreSize";
    public static final String TOTAL_RESTORE_FILE_NO = "TotalRestoreFileNo";

    public static final String DEDUPE_ENABLED = "DedupeEnabled";
    public static final String DEDUPE_SAVING = "DedupeSaving";
    public static final String DEDUPE_ORIGINAL_SIZE = "DedupeOriginalSize";

    /**
     * START_TIME and END_TIME carry the epoch-millisecond longs of replySingleUserRebuildStatus.
     * The XML form turns them into decimal text through getAttrib(Object, long).
     */
    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    public static final String JOB_STATUS = "BackupJobStatus";

    // Status
    public static final String TOTAL_ERRORS = "NumOfErrorEntries";
    public static final String TOTAL_WARNINGS = "NumOfWarnEntries";
    public static final String TOTAL_NEW_FILES = "NumOfNewFiles";
    public static final String TOTAL_NEW_DIR_COUNT = "NumOfNewDirCount";
    public static final String TOTAL_NEW_LINK_DIR_COUNT = "NumOfNewLinkDirCount";
    public static final String TOTAL_NEW_LINK_FILE_COUNT = "NumOfNewLinkFileCount";
    public static final String TOTAL_DELETED_DIR_COUNT = "NumOfDeletedDirCount";
    public static final String TOTAL_DELETED_LINK_DIR_COUNT = "NumOfDeletedLinkDirCount";
    public static final String TOTAL_DELETED_LINK_FILE_COUNT = "NumOfDeletedLinkFileCount";
    public static final String TOTAL_UPDATED_FILES = "NumOfUpdatedFiles";
    public static final String TOTAL_UPDATED_PERMISSION = "NumOfUpdatedPermissionFiles";
    public static final String TOTAL_MOVED_FILES = "NumOfMovedFiles";
    public static final String TOTAL_DELETED_FILES = "NumOfDeletedFiles";
    public static final String TOTAL_COPIED_FILES = "NumOfCopiedFiles";

    /**
     * SIZE_UPLOAD holds the same UploadSize text as UPLOAD_SIZE, so the two constants address one
     * key.
     */
    public static final String SIZE_UPLOAD = "UploadSize";
    public static final String SIZE_NEW = "TotalNewFilesSize";
    public static final String SIZE_DEL = "TotalDeletedFilesSize";
    public static final String SIZE_MOV = "TotalMovedFilesSize";
    public static final String SIZE_UPD = "TotalUpdatedFilesSize";
    public static final String SIZE_UPD_PMT = "TotalUpdatedPermissionFileSize";
    public static final String SIZE_CPY = "TotalCopiedSize";

    public static final String UNZIP_SIZE = "UnzipFilesSize";
    public static final String UNZIP_SIZE_NEW = "TotalUnzipNewFilesSize";
    public static final String UNZIP_SIZE_DEL = "TotalUnzipDeletedFilesSize";
    public static final String UNZIP_SIZE_MOV = "TotalUnzipMovedFilesSize";
    public static final String UNZIP_SIZE_UPD = "TotalUnzipUpdatedFilesSize";
    public static final String UNZIP_SIZE_UPD_PMT = "TotalUnzipUpdatedPermissionFilesSize";
    public static final String UNZIP_SIZE_CPY = "TotalUnzipCopiedFilesSize";

    public static final String RATIO_SIZE_NEW = "NewFilesZipRatio";
    public static final String RATIO_SIZE_DEL = "DeletedFilesZipRatio";
    public static final String RATIO_SIZE_MOV = "MovedFilesZipRatio";
    public static final String RATIO_SIZE_UPD = "UpdatedFilesZipRatio";
    public static final String RATIO_SIZE_UPD_PMT = "UpdatedPermissionFilesZipRatio";
    public static final String RATIO_SIZE_CPY = "CopiedFilesZipRatio";
    public static final String RATIO = "Ratio";

    public static final String AVG_DATA_SIZE = "AvgDataSize";
    public static final String AVG_DATA_NO = "AvgDataNo";
    public static final String AVG_RETAIN_SIZE = "AvgRetainSize";
    public static final String AVG_RETAIN_NO = "AvgRetainNo";
    public static final String AVG_TOTAL_STORAGE_SIZE = "AvgTotalStorageSize";
    public static final String AVG_TOTAL_STORAGE_NO = "AvgTotalStorageNo";
    public static final String AVG_UPLOAD_SIZE = "AvgUploadSize";
    public static final String AVG_UPLOAD_NO = "AvgUploadNo";

    public static final String AVG_DATA_UNCOMPRESSED = "AvgDataUncompressed";
    public static final String AVG_RETAIN_UNCOMPRESSED = "AvgRetainUncompressed";
    public static final String AVG_TOTAL_STORAGE_UNCOMPRESSED = "AvgTotalStorageUncompressed";
    public static final String AVG_UPLOAD_UNCOMPRESSED = "AvgUploadUncompressed";
    public static final String AVG_DATA_RAW_UNCOMPRESSED = "AvgDataRawUncompressed";
    public static final String AVG_RETAIN_RAW_UNCOMPRESSED = "AvgRetainRawUncompressed";
    public static final String AVG_TOTAL_STORAGE_RAW_UNCOMPRESSED = "AvgTotalStorageRawUncompressed";
    public static final String AVG_UPLOAD_RAW_UNCOMPRESSED = "AvgUploadRawUncompressed";

    // User authentication info
    public static final String LOGIN_NAME_ATT = "loginName";
    public static final String EXCHANGE_MAILBOX_QUOTA_ATT = "exchangeMailboxQuota";
    // User Configuration
    public static final String ENABLE_MSSQL_ATT = "enableMSSQL";
    public static final String ENABLE_MSEXCHANGE_ATT = "enableMSExchange";
    public static final String ENABLE_ORACLE_ATT = "enableOracle";
    public static final String ENABLE_LOTUS_NOTES_ATT = "enableLotusNotes";
    public static final String ENABLE_LOTUS_DOMINO_ATT = "enableLotusDomino";
    public static final String ENABLE_MYSQL_ATT = "enableMySQL";
    public static final String ENABLE_DELTABLOCK_ATT = "enableDeltaBlock";
    public static final String ENABLE_INFILEDELTA_ATT = "enableInFileDelta";
    public static final String ENABLED_SHADOW_COPY_ATT = "enableShadowCopy";
    public static final String ENABLE_MSEXCHANGE_MAILBOX_ATT = "enableExchangeMailbox";
    public static final String ENABLE_MS_VM_ATT = "enableMsVm";
    public static final String MS_VM_QUOTA_ATT = "msVMQuota";
    public static final String MS_EX_QUOTA_ATT = "msExQuota";
    public static final String ENABLE_VMWARE_ATT = "enableVMware";
    public static final String VMWARE_QUOTA_ATT = "VMwareQuota";

    public static final String MS_VM_SOCKET_QUOTA_ATT = "msVMSocketQuota";
    public static final String VMWARE_SOCKET_QUOTA_ATT = "VMwareSocketQuota";

    public static final String ENABLE_WIN_SYS_STATE_ATT = "enableWinSysState";
    public static final String ENABLE_MOBILE_ATT = "enableMobile";
    public static final String MOBILE_QUOTA_ATT = "mobileQuota";
    public static final String ENABLE_OFFICE365_EX_ONLINE_BKP_ATT = "enableOffice365ExOnlineBkp";
    public static final String OFFICE365_EX_ONLINE_BKP_QUOTA_ATT = "office365ExOnlineBkpQuota";
    public static final String ENABLE_GWS_BKP_ATT = "enableGwsBkp";
    public static final String GWS_BKP_QUOTA_ATT = "GwsBkpQuota";
    public static final String QUOTA_ATT = "quota";
    public static final String TYPE_ATT = "type";
    public static final String CLIENT_TYPE_ATT = "clientType";
    public static final String BANDWIDTH_ATT = "bandwidth";
    public static final String REG_DATE_ATT = "registrationDate";
    // User Status info
    public static final String JSON_STATUS = "Status";
    public static final String STATUS_ATT = "status";
    public static final String CLUSTER_LOCK_ATT = "clusterLock";
    public static final String DATA_MIGRATION_LOCK_ATT = "migrationLock";
    // User statistic info
    public static final String MIN_DATA_SIZE_ATT = "minDataSize";
    public static final String MIN_DATA_FILE_NO_ATT = "minDataFileNo";
    public static final String MIN_RETAIN_SIZE_ATT = "minRetainSize";
    public static final String MIN_RETAIN_FILE_NO_ATT = "minRetainFileNo";
    public static final String MIN_UPLOAD_SIZE_ATT = "minUploadSize";
    public static final String MIN_UPLOAD_FILE_NO_ATT = "minUploadFileNo";
    public static final String MAX_DATA_SIZE_ATT = "maxDataSize";
    public static final String MAX_DATA_FILE_NO_ATT = "maxDataFileNo";
    public static final String MAX_RETAIN_SIZE_ATT = "maxRetainSize";
    public static final String MAX_RETAIN_FILE_NO_ATT = "maxRetainFileNo";
    public static final String MAX_UPLOAD_SIZE_ATT = "maxUploadSize";
    public static final String MAX_UPLOAD_FILE_NO_ATT = "maxUploadFileNo";
    public static final String AVG_DATA_SIZE_ATT = "avgDataSize";
    public static final String AVG_DATA_FILE_NO_ATT = "avgDataFileNo";
    public static final String AVG_RETAIN_SIZE_ATT = "avgRetainSize";
    public static final String AVG_RETAIN_FILE_NO_ATT = "avgRetainFileNo";
    public static final String AVG_UPLOAD_SIZE_ATT = "avgUploadSize";
    public static final String AVG_UPLOAD_FILE_NO_ATT = "avgUploadFileNo";
    public static final String TOTAL_UPLOAD_SIZE_ATT = "totalUploadSize";
    public static final String BANDWIDTH = "Bandwidth";
    public static final String FULL_BACKUP = "FullBackup";
    public static final String BACKUP_INTERVAL_DAY = "BackupIntervalDay";
    public static final String BACKUP_INTERVAL_HOUR = "BackupIntervalHour";
    public static final String LOG_OUT_TYPE = "LogoutType";
    public static final String OFFLINE_NOTIFICATION_DAY = "OfflineNotificiationDay";
    public static final String ENABLED_DELETE_TEMP_FILE = "DeleteTempFile";
    public static final String SQL_SERVER = "SqlServer";
    public static final String DEFAULT_DELTA_TYPE = "DefaultDeltaType";
    // output parameters
    public static final String TOTAL_UNCOMPRESS_FILE_SIZE = "TotalUncompressedDataSize";
    public static final String NO_OF_FILES = "NumberOfFiles";
    public static final String TOTAL_BSET_SIZE = "TotalBackupSetSize";
    public static final String LAST_BACKUP_COMPLETE = "LastBackupCompleted";

    public static final String NOTES = "Notes";

    // BFS
    public static final String IN_BACKUP_JOB = "InBackupJob";
    public static final String LAST_MODIFIED = "LastModified";
    public static final String DIRECTORY = "Directory";

    public static final String BACKUP_SET_NAME = "BackupSetName";
    public static final String ENABLE_MSSQL_PARAM = "EnableMSSQL";
    public static final String ENABLE_MSEXCHANGE_PARAM = "EnableMSExchange";
    public static final String ENABLE_ORACLE_PARAM = "EnableOracle";
    public static final String ENABLE_POSTGRESQL_PARAM = "EnablePostgreSQL";
    public static final String ENABLE_PROXMOX_PARAM = "EnableProxmox";
    public static final String ENABLE_TIBERO_PARAM = "EnableTibero";

    public static final String ENABLE_LOTUS_NOTES_PARAM = "EnableLotusNotes";
    public static final String ENABLE_LOTUS_DOMINO_PARAM = "EnableLotusDomino";
    public static final String ENABLE_MYSQL_PARAM = "EnableMySQL";
    public static final String ENABLE_MARIADB_PARAM = "EnableMariaDB";
    public static final String ENABLE_LINUX_BARE_METAL_PARAM = "EnableLinuxBareMetal";

    public static final String ENABLE_DELTABLOCK_PARAM = "EnableDeltaBlock";
    public static final String ENABLE_INFILEDELTA_PARAM = "EnableInFileDelta";
    public static final String ENABLE_DEDUPLICATION_PARAM = "EnableDeduplication";
    public static final String ENABLE_SHADOW_COPY_PARAM = "EnableShadowCopy";
    public static final String ENABLE_MSEXCHANGE_MAILBOX_PARAM = "EnableExchangeMailbox";
    public static final String ENABLE_NAS_CLIENT_PARAM = "EnableNASClient";
    public static final String ENABLE_NAS_SERVER_PARAM = "EnableNasServer";
    public static final String ENABLE_NAS_CLIENT_PARAM_LOWERCASE = "EnableNasClient";

    public static final String ENABLE_MS_EXCHANGE_MAILBOX_PARAM = "EnableMSExchangeMailbox";
    public static final String ENABLE_REPLICATION_PARAM = "EnableReplication";
    public static final String ENABLE_ACB_CLIENT_PARAM = "AcbClientEnabled";

    public static final String ENABLE_CDP_PARAM = "EnableCDP";
    public static final String ENABLE_SHADOWPROTECT_BARE_METAL_PARAM = "EnableShadowProtectBareMetal";
    public static final String ENABLE_WIN_SERVER_2008_BARE_METAL_PARAM = "EnableWinServer2008BareMetal";

    public static final String ENABLE_DELTA_MERGE = "EnableDeltaMerge";

    public static final String EXCHANGE_MAILBOX_QUOTA = "ExchangeMailboxQuota";

    public static final String ENABLED_OFFLINE_BACKUP = "EnableOfflineBackup";
    public static final String ENABLED_LOGOUT_BACKUP = "EnableLogoutBackup";

    public static final String FILE_UPLOADED_TIME = "FileUploadedTime";

    // Parameters for logs
    public static final String TIME_STAMP = "Timestamp";
    public static final String WARN = "Warn";
    public static final String ERROR = "Error";
    public static final String OK = "OK";
    public static final String INFO = "Info";
    public static final String MESSAGE = "Message";
    public static final String NEW_FILE = "NewFile";
    public static final String UPDATED_FILE = "UpdatedFile";
    public static final String UPDATED_PERMISSION = "UpdatedPermission";
    public static final String DELETED_FILE = "DeletedFile";
    public static final String MOVED_FILE = "MovedFile";
    public static final String NAME = "Name";
    public static final String FROM_FILE = "FromFile";
    public static final String TO_FILE = "ToFile";

    public static final String FILES = "Files";
    public static final String FILE = "File";
    public static final String TYPE = "Admin$Type";

    public static final String SCOPE = "Scope";
    public static final String REGION = "Region";
    public static final String PROJECT = "Project";
    public static final String IS_USE_PROXY = "IsUseProxy";
    public static final String INSTRUCTION_ID = "InstructionID";
    public static final String DETAILS = "Details";
    public static final String SKIP_VERIFY = "SkipVerify";
    public static final String AVAILABLE_OPTIONS = "AvailableOptions";
    public static final String OAUTH_URL = "OAuthUrl";
    // directory / file type codes
    public static final String DIR_TYPE = "D";
    public static final String FILE_DIR = "F";

    public static final String USERS = "Users";
    public static final String USER = "User";
    public static final String DATA_SIZE_PARAM = "DataSize";
    public static final String DATA_FILE_PARAM = "DataFile";
    public static final String RETAIN_SIZE_PARAM = "RetainSize";
    public static final String RETAIN_FILE_PARAM = "RetainFile";
    public static final String UNCOMPRESSED_SIZE_PARAM = "UncompressedSize";
    public static final String UNCOMPRESSED_RETAIN_SIZE_PARAM = "UncompressedRetainSize";
    public static final String NAME_PARAM = "Name";

    // backup set setting - source list file - advance properties
    public static final String TRANSFER_BLOCK_SIZE = "TransferBlockSize";
    public static final String FOLLOW_LINK = "FollowSymbolicLink";

    // backup set setting - source list MSSQL - advance properties
    public static final String ADMIN_USERNAME = "AdminUsername";
    public static final String ADMIN_PASSWORD = "AdminPassword";
    public static final String WORKING_DIR = "WorkingDir";

    public static final String ORACLE_SID = "OracleSID";
    public static final String TNS_PORT = "Port";
    public static final String ORACLE_HOST = "Host";

    public static final String LOG_RETENTION_DAYS = "LogRetentionDays";

    // backup set setting - source list Lotus Domino - advance properties
    public static final String NOTES_INI = "NotesINI";
    public static final String BACKUP_SYSTEM_STATE = "BackupSystemState";

    // backup set settings - advanced properties -LAN
    public static final String LAN_DOMAIN = "LanDomain";
    public static final String LAN_USERNAME = "LanUsername";
    public static final String LAN_PASSWORD = "LanPassword";

    public static final String LAST_BACKUP_RUN = "LastBackupRun";
    public static final String LAST_BACKUP_ACCESS = "LastBackupAccess";

    // backup set setting - source files - advance properties
    public static final String MIN_DELTA_FILE_SIZE = "MinDeltaFileSize";
    public static final String DELTA_BLOCK_SIZE = "DeltaBlockSize";
    public static final String MAX_DELTA_NO = "MaxNumOfDelta";
    public static final String MAX_DELTA_RATIO = "MaxDeltaRatio";

    // backup set setting - source file - de select source file path
    public static final String SELECTED_SOURCE = "SelectedSource";
    public static final String DESELETED_SOURCE = "DeseletedSource";
    public static final String DESELECTED_SOURCE = "DeselectedSource";

    // backup set setting - setting schedule - daily schedule
    public static final String RUN_BACKUP = "RunBackup";
    public static final String RUN = "Run";

    // backup set setting - setting schedule - backup type
    public static final String SHOW_STATUS_ONLY = "ShowStatusOnly";
    public static final String BACKUP_TYPE = "BackupType";
    public static final String FULL = "Full";
    public static final String INCREMENTAL = "Incremental";

    // backup set setting - setting schedule - backup time
    public static final String TIME = "Time";
    public static final String DAILY_SCHEDULE = "DailySchedule";
    public static final String START_HOUR = "Hour";
    public static final String START_MINUTE = "Minute";
    public static final String DURATION = "Duration";
    public static final String DURATION_MINUTES = "DurationMinutes";
    public static final String BACKUP_INTERVAL = "Interval";

    // backup set setting - setting schedule - skip backup
    public static final String ENABLED_SKIP_BACKUP = "EnableSkipBackup";
    public static final String TEMP_DELETE_DATE = "TempDeleteDate";
    public static final String WEEKLY_SCHEDULE = "WeeklySchedule";

    // backup set setting - setting schedule - weekly schedule
    public static final String SUN = "Sun";
    public static final String MON = "Mon";
    public static final String TUE = "Tue";
    public static final String WED = "Wed";
    public static final String THU = "Thu";
    public static final String FRI = "Fri";
    public static final String SAT = "Sat";
    public static final String MONTHLY_SCHEDULE = "MonthSchedule";

    // backup set setting - setting schedule - monthly schedule
    public static final String SCHEDULE_DATE = "Date";
    public static final String OCCURRENCE = "Occurrence";
    public static final String CRITERIA = "Criteria";
    public static final String CUSTOM_SCHEDULE = "CustomSchedule";

    // backup set - filter
    public static final String FILTER = "Filter";
    public static final String TOP_DIR = "TopDir";
    public static final String INCLUDE = "Include";
    public static final String ONLY = "Only";
    public static final String APPLY_DIR = "ApplyToDir";
    public static final String APPLY_FILE = "ApplyToFile";
    public static final String PATTERN = "Pattern";
    public static final String REG_EXP = "RegExp";

    // backup set - retention policy
    public static final String RETENTION_POLICY = "RetentionPolicy";
    public static final String UNIT = "Unit";
    public static final String PERIOD = "Period";
    public static final String RETENTION_SETTING = "RetentionSetting";
    public static final String OVER_LAP_SENSITIVE = "OverlapSensitive";
    public static final String SETTING = "Setting";
    public static final String DAY = "Day";
    public static final String DATE_TYPE = "DateType";
    public static final String NUMBERS_TO_KEEP = "NumOfCopiesToKeep";
    public static final String WEEK = "Week";
    public static final String MONTH = "Month";
    public static final String YEAR = "Year";

    // backup set setting - pre command
    public static final String PRE_COMMAND = "PreBackupCommand";
    public static final String POST_COMMAND = "PostBackupCommand";
    public static final String ALLOWED_IP = "AllowedIP";
    public static final String START_IP = "StartIP";
    public static final String END_IP = "EndIP";
    public static final String NEW_ALLOWED_IP = "NewAllowedIP";

    public static final String EXTRA_LOCAL_BACKUP = "ExtraLocalBackup";
    public static final String ZIP = "Zip";
    public static final String BACKUP_TO = "BackupTo";
    public static final String SKIP_OFFSITE_BACKUP = "SkipOffsiteBackup";
    public static final String SET_LOCAL_COPY_PERMISSION = "SetLocalCopyPermission";

    public static final String DELTA_MONTHLY_SCHEDULE = "DeltaMonthlySchedule";
    public static final String DELTA_WEEKLY_SCHEDULE = "DeltaWeeklySchedule";

    public static final String TOTAL_BSET_RETAIN_UNCOMPRESS = "TotalBSetRetainUncompress";
    public static final String TOTAL_BSET_RETAIN_FILE_NO = "TotalBSetRetainFileNo";
    public static final String TOTAL_BSET_RETAIN_FILE_SIZE = "TotalBsetRetainFileSize";
    public static final String TOTAL_BSET_RESTORE_SIZE = "TotalBsetRestoreSize";
    public static final String TOTAL_BSET_RESTORE_NO = "TotalBsetRestoreNo";

    public static final String SCHEDULE_HOST = "ScheduleHost";
    public static final String SERVER_TIME_ZONE = "ServerTimeZone";

    public static final String BSET_UPLOAD_PERMISSION = "UploadPermission";
    public static final String LAST_UPDATED = "LastUpdated";

    // integrity check setting
    public static final String INTEGRITY_CHECK = "IntegrityCheck";
    public static final String INTEGRITY_CHECK_FREQUENCY = "Frequency";
    public static final String INTEGRITY_CHECK_START_HOUR = "StartHour";
    public static final String INTEGRITY_CHECK_START_MINUTE = "StartMinute";

    // Fast Backup
    public static final String FAST_BACKUP = "FastBackup";
    public static final String FAST_BACKUP_ENABLED = "Enabled";

    public static final String SHARING = "Sharing";
    public static final String SHARING_DIR = "Dir";
    public static final String SHARING_PWD = "Pwd";
    public static final String SHARING_PRIV = "Priv";

    public static final String ARCHIVE = "Archive";
    public static final String ARCHIVE_WEEKLY = "Weekly";
    public static final String ARCHIVE_MONTHLY = "Monthly";
    public static final String ARCHIVE_QUARTERLY = "Quarterly";
    public static final String ARCHIVE_YEARLY = "Yearly";

    /**
     * A date-format pattern with a four-digit year, two-digit month and day, and a 24-hour clock
     * down to seconds, so the hour runs from 00 to 23 with no AM/PM marker.
     */
    public static final String TIMESTAMP_MASK = "yyyy-MM-dd HH:mm:ss";

    // ExcludeGroup
    public static final String CLIENT_TYPE = "ClientType";
    public static final String AD_GROUP = "AdGroup";
    public static final String AD_GROUPS = "AdGroups";

    public static final String COMMA = ",";
    /**
     * BUFFER_SIZE is the only constant in the table that is not a String. Neither it nor COMMA is
     * read by the methods here.
     */
    public static final int BUFFER_SIZE = 512;

    // For RPS
    public static final String MODE_PARAM = "Mode";
    public static final String FILE_PARAM = "File";

    public static final String REPLICATION = "Replication";
    // const for replication mode
    public static final String RPS_MODE_DISABLED = "DISABLED";
    public static final String RPS_MODE_SYNC = "SYNC";
    public static final String RPS_MODE_UNSYNC = "UNSYNC";
    public static final String RPS_MODE_LOGGING = "LOGGING";

    public static final String REPLICATORS = "Replicators";
    public static final String LICSENSE = "License";
    public static final String OBS_VERSION_PARAM = "ObsVersion";
    public static final String ACB_USED_OBM_USERS_PARAM = "AcbUsedObmUsers";
    public static final String ACB = "ACB";
    public static final String OBM = "OBM";
    public static final String MSEXCHANGE = "MSExchange";
    public static final String MSEXCHANGE_QUOTA = "MsExchangeQuota";
    public static final String MSEXCHANGE_MAIL = "MSExchangeMail";
    public static final String MSSQL = "MSSQL";
    public static final String ORACLE = "Oracle";
    public static final String MYSQL = "MySQL";
    public static final String MARIADB = "MariaDB";
    public static final String LINUX_BARE_METAL = "LinuxBareMetal";
    public static final String LOTUS_DOMINO = "LotusDomino";
    public static final String LOTUS_NOTES = "LotusNotes";
    public static final String IN_FILE_DELTA = "InFileDelta";
    public static final String VOLUME_SHADOW_COPY = "VolumeShadowCopy";
    public static final String DELTA_MERGE = "DeltaMerge";
    public static final String ENABLE_PARAM = "Enable";
    public static final String PRODUCT_NAME_PARAM = "ProductName";
    public static final String EXPIRY_DATE_PARAM = "ExpiryDate";
    public static final String SUPPORT_EXPIRY_DATE_PARAM = "SupportExpiryDate";
    public static final String MAX_QUOTA_PARAM = "MaxQuota";
    public static final String USED_PARAM = "Used";
    public static final String AVAILABLE_PARAM = "Available";
    public static final String FALSE = "false";
    public static final String NAS_JRE_CLIENT = "NasJREClient";

    public static final String SHADOW_PROTECT = "ShadowProtect";
    public static final String WIN_2008_SYSTEM = "Win08System";

    public static final String OBM_JVM_ROYALTY = "ClientJVMRoyalty";
    public static final String ADD_ON_MODULE = "AddOnModule";
    public static final String DAG_USED_OBM_USERS_PARAM = "DAGUsedObmUsers";
    public static final String LICENSEE_NAME_PARAM = "LicenseeName";
    public static final String LICENSE_KEY_PARAM = "LicenseKey";
    public static final String LICENSE_TYPE_PARAM = "LicenseType";

    // Report
    public static final String TOTAL_UPDATED_PERMISSION_FILES = "NumOfUpdatedPermissionFiles";
    public static final String SIZE_UPDATED_PERMISSION = "TotalUpdatedPermissionFilesSize";

    public static final String MAILBOX_USAGE_PARAM = "MailboxUsage";

    public static final String DATA_RAW_SIZE = "DataRawSize";
    public static final String RETAIN_RAW_SIZE = "RetainRawSize";
    public static final String TOTAL_STORAGE_RAW_SIZE = "TotalStorageRawSize";
    public static final String UPLOAD_RAW_SIZE = "UploadRawSize";
    public static final String AVG_DATA_RAW_SIZE = "AvgDataRawSize";
    public static final String AVG_RETAIN_RAW_SIZE = "AvgRetainRawSize";
    public static final String AVG_TOTAL_STORAGE_RAW_SIZE = "AvgTotalStorageRawSize";
    public static final String AVG_UPLOAD_RAW_SIZE = "AvgUploadRawSize";

    public static final String CDP_TIME_MARK_INTERVAL = "CdpTimeMarkInterval";
    public static final String CDP_MIN_UPDATE_INTERVAL = "CdpMinUpdateInterval";

    public static final String CDP = "Cdp";
    public static final String CDP_SELECTED_SOURCE = "CdpSelectedSource";
    public static final String CDP_FILTER = "CdpFilter";
    public static final String EXCLUDE_SYSTEM_FILES = "ExcludeSystemFiles";
    public static final String MODULE_ENABLED = "Enabled";

    public static final String DOMAIN_NAME = "DomainName";
    public static final String PDC = "PDC";

    public static final String ENABLE_RETENTION = "EnableRetention";

    public static final String LAST_RUN_VERSION = "LastRunVersion";
    public static final String REPLICATED = "Replicated";

    public static final String OFFLINE_BACKUP_COMPUTER_NAME = "OfflineBackupComputerName";
    public static final String LOGOUT_BACKUP_REMINDER_COMPUTER_NAME = "LogoutBackupReminderComputerName";
    public static final String CDP_COMPUTER_NAME = "CdpComputerName";

    public static final String COMPRESS_TYPE = "CompressType";

    // parameters for supporting suspend paid users
    public static final String SUSPEND_PAID_USER = "SuspendPaidUser";
    public static final String SUSPEND_PAID_USER_DATE = "SuspendPaidUserDate";
    public static final String SUSPEND_PAID_USER_YEAR = "SuspendPaidUserYear";
    public static final String SUSPEND_PAID_USER_MONTH = "SuspendPaidUserMonth";
    public static final String SUSPEND_PAID_USER_DAY = "SuspendPaidUserDay";

    /**
     * Concatenates to yyyy-MM-dd, whose dash matches DATE_SEPARATOR, the split character of
     * validateJobDate. validateDate, by contrast, reads its input as eight digits with no
     * separators.
     */
    public static final String SUSPEND_PAID_USER_DATEMASK = "yyyy" + "-" + "MM" + "-" + "dd";
    public static final String DATE_SEPARATOR = "-";

    public static final String LAST_BACKUP_DATE = "LastBackupDate";
    public static final String USER_HOME = "UserHome";
    public static final String BACKUP_BY_JOB = "BackupByJob";
    public static final String SKIP_EMPTY_BSET = "SkipEmpty";

    // backup set encryption
    public static final String OWNER = "Owner";
    public static final String ENCRYPTING_KEY = "EncryptingKey";
    public static final String KEY_TYPE = "KeyType";
    public static final String ALGORITHM = "Algorithm";
    public static final String MODE = "Mode";
    public static final String LENGTH = "Length";
    public static final String KEY = "Key";
    public static final String ENCRYPTION_TYPE = "EncryptionType";
    public static final String METHOD = "Method";
    public static final String BACKUP_USER_PASSWORD = "BackupUserPassword";
    public static final String KEY_NAME = "KeyName";

    public static final String IS_SYS_FILES = "isSysFiles";

    public static final String OS = "Os";

    public static final String DEDUP_POOL_ID = "DedupPoolId";
    public static final String DEFAULT_BACKUP_SET_OWNER = "DefaultBackupSetOwner";

    public static final String LAST_DELTA_MERGE = "LastDeltaMerge";
    public static final String GLOBAL_FILTER_OWNER = "GlobalFilterOwner";
    public static final String FILTER_TYPE = "Admin$Type";

    // Update user properties Policy Key attributes
    public static final String IDLEBKP_IS_CONSIDER_CPU = "IdlebkpIsConsiderCpu";
    public static final String IDLEBKP_CPU_TSH = "IdlebkpCpuTsh";
    public static final String IDLEBKP_IS_CONSIDER_NWK = "IdlebkpIsConsiderNwk";
    public static final String IDLEBKP_NWK_TSH = "IdlebkpNwkTsh";
    public static final String IDLEBKP_IS_CONSIDER_IPT = "IdlebkpIsConsiderIpt";
    public static final String IDLEBKP_IPT_OBSERVE_FOR_SECOND = "IdlebkpIptObserveForSecond";

    // Month key value
    public static final String JAN = "JAN";
    public static final String FEB = "FEB";
    public static final String MAR = "MAR";
    public static final String APR = "APR";
    public static final String MAY = "MAY";
    public static final String JUN = "JUN";
    public static final String JUL = "JUL";
    public static final String AUG = "AUG";
    public static final String SEP = "SEP";
    public static final String OCT = "OCT";
    public static final String NOV = "NOV";
    public static final String DEC = "DEC";

    public static final String LOGIN_NAME_ONLY = "LoginNameOnly";
    public static final String DUPLICATED = "Duplicated";
    public static final String PROTOCOL = "Protocol";
    public static final String HOST = "Host";
    public static final String PORT = "Port";
    public static final String CLIENT_TYPE_ONLY = "ClientTypeOnly";
    public static final String ROLE_ONLY = "RoleOnly";
    public static final String OWNER_ONLY = "OwnerOnly";
    public static final String SYSTEM_USERS = "SystemUsers";
    public static final String ROLE = "Role";
    public static final String HASHED_PASSWORD = "HashedPwd";
    public static final String CONTACT_NAME = "ContactName";
    public static final String CONTACT_EMAIL = "ContactEmail";

    public static final String HOST_NAME = "HostName";
    public static final String USERNAME = "Username";
    public static final String PASSWORD = "Password";
    public static final String UID = "Uid";

    // SMTP setting
    public static final String ENABLE_SMTP_SETTING = "EnableSmtpSetting";
    public static final String SMTP_SERVER = "SmtpServer";
    public static final String REPORT_SENDER = "ReportSender";

    public static final String INTERFACE_CUSTOMIZATION = "InterfaceCustomization";
    public static final String SUB_USER = "SubUser";

    public static final String MODULE_NAME = "ModuleName";
    public static final String SECTION_NUM_PARAM = "SectionNum";

    // UpdateQuotaType constants
    public static final String UPDATE_QUOTA_TYPE = "UpdateQuota";
    public static final String UPDATE_QUOTA_INC = "inc";
    public static final String UPDATE_QUOTA_DEC = "dec";
    public static final String UPDATE_QUOTA_TO = "to";

    // traffic limit
    public static final String TRAFFIC_LIMIT = "TrafficLimit";
    public static final String ENABLE_TRAFFIC_LIMIT = "EnableTrafficLimit";
    public static final String START_DAY_OF_WEEK = "StartDayOfWeek";
    public static final String START_HOUR_FULL = "StartHour";
    public static final String START_MINUTE_FULL = "StartMinute";
    public static final String END_DAY_OF_WEEK = "EndDayOfWeek";
    public static final String END_HOUR = "EndHour";
    public static final String END_MINUTE = "EndMinute";
    public static final String MAX_TRANSFER = "MaxTransfer";

    // ReportSettingsBean
    public static final String REPORT_SETTING = "ReportSetting";
    public static final String ENABLE = "Enable";
    public static final String BACKUP = "Backup";
    public static final String SUMMARY = "Summary";
    public static final String SUCCESSFUL = "Successful";
    public static final String WARNING = "Warning";
    public static final String NOT_YET_FINISHED = "NotYetFinished";
    public static final String RESTORE = "Restore";
    public static final String ENABLE_REPORT_SETTING = "EnableReportSetting";
    public static final String RECEIVE_BACKUP_REPORT = "ReceiveBackupReport";
    public static final String BACKUP_SUMMARY = "BackupSummary";
    public static final String RECEIVE_SUCCESSFUL_BACKUP_REPORT = "ReceiveSuccessfulBackupReport";
    public static final String SUCCESSFUL_NAME = "SuccessfulName";
    public static final String SUCCESSFUL_EMAIL = "SuccessfulEmail";
    public static final String RECEIVE_ERROR_BACKUP_REPORT = "ReceiveErrorBackupReport";
    public static final String ERRORS_NAME = "ErrorsName";
    public static final String ERRORS_EMAIL = "ErrorsEmail";
    public static final String RECEIVE_WARNING_BACKUP_REPORT = "ReceiveWarningBackupReport";
    public static final String WARNINGS_NAME = "WarningsName";
    public static final String WARNINGS_EMAIL = "WarningsEmail";
    public static final String RECEIVE_NOT_YET_FINISHED_BACKUP_REPORT = "ReceiveNotYetFinishedBackupReport";
    public static final String NOT_YET_FINISHED_NAME = "NotYetFinishedName";
    public static final String NOT_YET_FINISHED_EMAIL = "NotYetFinishedEmail";
    public static final String RECEIVE_RESTORE_REPORT = "ReceiveRestoreReport";
    public static final String RESTORE_REPORT_NAME = "RestoreReportName";
    public static final String RESTORE_REPORT_EMAIL = "RestoreReportEmail";

    // get backup file list
    public static final String RUN_VERSION = "RunVersion";
    public static final String LIST_ALL = "ListAll";
    public static final String FULL_PATH = "FullPath";

    public static final String VERSION = "Version";

    public static final String CHECK_CRC_PARAM = "CheckCrc";
    /**
     * Element name of the self-closing XML reply written by replySingleUserRebuildStatus.
     */
    public static final String SINGLE_USER_REBUILD = "SingleUserRebuild";

    // Shared Quota
    public static final String POLICY_GROUP_ID_PARAM = "PolicyGroupID";
    public static final String USER_GROUP_ID_PARAM = "UserGroupID";
    public static final String USER_GROUP_ID_LIST_PARAM = "UserGroupIDList";
    public static final String POLICY_GROUP_NAME_ONLY_PARAM = "PolicyGroupNameOnly";
    public static final String SHARED_QUOTA_ENABLED = "Enabled";
    public static final String OWNER_PARAM = "Owner";

    public static final String SYSTEM_USER = "system-user";
    public static final String BACKUP_USER = "backup-user";

    public static final String NO_POLICY_GROUPS = "NoPolicyGroups";
    public static final String POLICY_GROUPS = "PolicyGroups";
    public static final String POLICY_GROUP = "PolicyGroup";
    public static final String POLICY_GROUP_ID = "PolicyGroupID";
    public static final String POLICY_GROUP_NAME = "PolicyGroupName";
    public static final String SHARED_QUOTA = "SharedQuota";
    public static final String SHARED_SIZE = "SharedSize";
    public static final String MAX_PERCENTAGE = "MaxPercentage";
    public static final String POLICY_GROUP_ID_LIST = "PolicyGroupIDList";

    public static final String DEFAULT_BACKUP_SETS = "DefaultBackupSets";
    public static final String DEFAULT_ACB_WINDOWS_BACKUP_SET = "DefaultAcbWindowsBackupSet";
    public static final String DEFAULT_ACB_MAC_BACKUP_SET = "DefaultAcbMacBackupSet";

    public static final String ENFORCE_ACB_WINDOWS_BACKUP_SET = "EnforcementAcbWindowsBackupSet";
    public static final String ENFORCE_ACB_MAC_BACKUP_SET = "EnforcementAcbMacBackupSet";
    public static final String DEFAULT_OBM_FILE_WINDOWS_BACKUP_SET = "DefaultObmFileWindowsBackupSet";
    public static final String DEFAULT_OBM_FILE_MAC_BACKUP_SET = "DefaultObmFileMacBackupSet";
    public static final String DEFAULT_OBM_FILE_LINUX_BACKUP_SET = "DefaltObmFileLinuxBackupSet";
    public static final String DEFAULT_OBM_FILE_NETWARE_BACKUP_SET = "DefaultObmFileNetwareBackupSet";
    public static final String DEFAULT_OBM_MSSQL_WINDOWS_BACKUP_SET = "DefaultObmMsSqlWindowsBackupSet";
    public static final String DEFAULT_OBM_MSEXCHANGE_WINDOWS_BACKUP_SET = "DefaultObmMsExchangeWindowsBackupSet";
    public static final String DEFAULT_OBM_ORACLE_WINDOWS_BACKUP_SET = "DefaultObmOracleWindowsBackupSet";
    public static final String DEFAULT_OBM_ORACLE_MAC_BACKUP_SET = "DefaultObmOracleMacBackupSet";
    public static final String DEFAULT_OBM_ORACLE_LINUX_BACKUP_SET = "DefaultObmOracleLinuxBackupSet";
    public static final String DEFAULT_OBM_MYSQL_WINDOWS_BACKUP_SET = "DefaultObmMySqlWindowsBackupSet";
    public static final String DEFAULT_OBM_MYSQL_MAC_BACKUP_SET = "DefaultObmMySqlMacBackupSet";
    public static final String DEFAULT_OBM_MYSQL_LINUX_BACKUP_SET = "DefaultObmMySqlLinuxBackupSet";
    public static final String DEFAULT_OBM_DOMINO_WINDOWS_BACKUP_SET = "DefaultObmDominoWindowsBackupSet";
    public static final String DEFAULT_OBM_DOMINO_LINUX_BACKUP_SET = "DefaultObmDominoLinuxBackupSet";
    public static final String DEFAULT_OBM_NOTES_WINDOWS_BACKUP_SET = "DefaultObmNotesWindowsBackupSet";
    public static final String DEFAULT_OBM_SYSTEM_STATE_WINDOWS_BACKUP_SET = "DefaultObmSystemStateWindowsBackupSet";
    public static final String DEFAULT_OBM_MSEXCHANGE_MAIL_WINDOWS_BACKUP_SET = "DefaultObmMsExchangeMailWindowsBackupSet";
    public static final String DEFAULT_OBM_SHADOW_PROTECT_WINDOWS_BACKUP_SET = "DefaultObmShadowProtectWindowsBackupSet";
    public static final String DEFAULT_OBM_MSWINDOWS_WINDOWS_BACKUP_SET = "DefaultObmMsWindowsWindowsBackupSet";
    public static final String DEFAULT_OBM_VMWARE_WINDOWS_BACKUP_SET = "DefaultObmVMwareWindowsBackupSet";
    public static final String DEFAULT_OBM_VMWARE_MAC_BACKUP_SET = "DefaultObmVMwareMacBackupSet";
    public static final String DEFAULT_OBM_VMWARE_LINUX_BACKUP_SET = "DefaultObmVMwareLinuxBackupSet";
    public static final String DEFAULT_OBM_MSVIRTUALIZATION_WINDOWS_BACKUP_SET = "DefaultObmMSVirtualizationWindowsBackupSet";

    public static final String ENFORCE_OBM_FILE_WINDOWS_BACKUP_SET = "EnforcementObmFileWindowsBackupSet";
    public static final String ENFORCE_OBM_FILE_MAC_BACKUP_SET = "EnforcementObmFileMacBackupSet";
    public static final String ENFORCE_OBM_FILE_LINUX_BACKUP_SET = "EnforcementObmFileLinuxBackupSet";
    public static final String ENFORCE_OBM_FILE_NETWARE_BACKUP_SET = "EnforcementObmNetwareBackupSet";
    public static final String ENFORCE_OBM_MSSQL_WINDOWS_BACKUP_SET = "EnforcementObmMsSqlWindowsBackupSet";
    public static final String ENFORCE_OBM_MSEXCHANGE_WINDOWS_BACKUP_SET = "EnforcementObmMsExchangeWindowsBackupSet";
    public static final String ENFORCE_OBM_ORACLE_WINDOWS_BACKUP_SET = "EnforcementObmOracleWindowsBackupSet";
    public static final String ENFORCE_OBM_ORACLE_MAC_BACKUP_SET = "EnforcementObmOracleMacBackupSet";
    public static final String ENFORCE_OBM_ORACLE_LINUX_BACKUP_SET = "EnforcementObmOracleLinuxBackupSet";
    public static final String ENFORCE_OBM_MYSQL_WINDOWS_BACKUP_SET = "EnforcementObmMySqlWindowsBackupSet";
    public static final String ENFORCE_OBM_MYSQL_MAC_BACKUP_SET = "EnforcementObmMySqlMacBackupSet";
    public static final String ENFORCE_OBM_MYSQL_LINUX_BACKUP_SET = "EnforcementObmMySqlLinuxBackupSet";
    public static final String ENFORCE_OBM_DOMINO_WINDOWS_BACKUP_SET = "EnforcementObmDominoWindowsBackupSet";
    public static final String ENFORCE_OBM_DOMINO_LINUX_BACKUP_SET = "EnforcementObmDominoLinuxBackupSet";
    public static final String ENFORCE_OBM_NOTES_WINDOWS_BACKUP_SET = "EnforcementObmNotesWindowsBackupSet";
    public static final String ENFORCE_OBM_SYSTEM_STATE_WINDOWS_BACKUP_SET = "EnforcementObmSystemStateWindowsBackupSet";
    public static final String ENFORCE_OBM_MSEXCHANGE_MAIL_WINDOWS_BACKUP_SET = "EnforcementObmMsExchangeMailWindowsBackupSet";
    public static final String ENFORCE_OBM_SHADOW_PROTECT_WINDOWS_BACKUP_SET = "EnforcementObmShadowProtectWindowsBackupSet";
    public static final String ENFORCE_OBM_MSWINDOWS_BACKUP_SET = "EnforcementObmMsWindowsBackupSet";
    public static final String ENFORCE_OBM_VMWARE_WINDOWS_BACKUP_SET = "EnforcementObmVMwareWindowsBackupSet";
    public static final String ENFORCE_OBM_VMWARE_MAC_BACKUP_SET = "EnforcementObmVMwareMacBackupSet";
    public static final String ENFORCE_OBM_VMWARE_LINUX_BACKUP_SET = "EnforcementObmVMwareLinuxBackupSet";
    public static final String ENFORCE_OBM_MSVIRTUALIZATION_WINDOWS_BACKUP_SET = "EnforcementObmMSVirtualizationWindowsBackupSet";

    public static final String POLICY_CONTROLS = "PolicyControls";
    public static final String POLICY_CONTROL = "PolicyControl";

    public static final String ENABLE_READ = "EnableRead";
    public static final String ENABLE_WRITE = "EnableWrite";
    public static final String ENABLE_EXECUTE = "EnableExecute";
    public static final String ENABLE_DELETE = "EnableDelete";
    public static final String SHOW_READ = "ShowRead";
    public static final String SHOW_WRITE = "ShowWrite";
    public static final String SHOW_EXECUTE = "ShowExecute";
    public static final String SHOW_DELETE = "ShowDelete";

    public static final String GLOBAL_FILTERS = "GlobalFilters";
    public static final String ACB_FILE_WINDOWS_NORMAL_FILTER = "AcbFileWindowsNormalFilter";
    public static final String ACB_FILE_MAC_NORMAL_FILTER = "AcbFileMacNormalFiler";
    public static final String OBM_FILE_WINDOWS_NORMAL_FILTER = "ObmFileWindowsNormalFilter";
    public static final String OBM_FILE_MAC_NORMAL_FILTER = "ObmFileMacNormalFilter";
    public static final String OBM_FILE_LINUX_NORMAL_FILTER = "ObmFileLinuxNormalFilter";
    public static final String OBM_FILE_NETWARE_NORMAL_FILTER = "ObmFileNetwareNormalFilter";
    public static final String OBM_DOMINO_WINDOWS_NORMAL_FILTER = "ObmDominoWindowsNormalFilter";
    public static final String OBM_DOMINO_LINUX_NORMAL_FILTER = "ObmDominoLinuxNormalFilter";
    public static final String OBM_NOTES_WINDOWS_NORMAL_FILTER = "ObmNotesWindowsNormalFilter";

    public static final String OBM_FILE_WINDOWS_CDP_FILTER = "ObmFileWindowsCdpFilter";
    public static final String OBM_FILE_MAC_CDP_FILTER = "ObmFileMacCdpFilter";
    public static final String OBM_FILE_LINUX_CDP_FILTER = "ObmFileLinuxCdpFilter";
    public static final String OBM_FILE_NETWARE_CDP_FILTER = "ObmFileNetwareCdpFilter";

    public static final String PRIVILEGES = "Privileges";
    public static final String PRIVILEGE = "Privilege";
    public static final String DIV = "div";
    public static final String BACKUP_TYPE_PARAM = "BackupType";
    public static final String CANCEL_BACKUP_PARAM = "CancelBackup";
    public static final String COMPLETE_BACKUP_TYPE = "COMPLETE";
    public static final String INCREMENTAL_BACKUP_TYPE = "INCREMENTAL";
    public static final String COMPLETE_BFS_INDEX = "CompleteBfsIndex";

    public static final String USER_ID_PARAM = "UserID";
    public static final String FILTER_ID = "filID";

    public static final String INDEX_CONTAINS_ALL = "IndexContainsAll";

    public static final String ENABLE_MS_VM_PARAM = "EnableMsVm";
    public static final String MS_VM_QUOTA = "MsVmQuota";
    public static final String USED_MS_VM_QUOTA = "UsedMsVmQuota";
    public static final String REMAIN_MS_VM_QUOTA = "RemainMsVmQuota";
    public static final String MS_VM = "MsVm";

    public static final String MS_VM_SOCKET_QUOTA = "MsVmSocketQuota";
    public static final String REMAIN_MS_VM_SOCKET_QUOTA = "RemainMsVmSocketQuota";
    public static final String USED_MS_VM_SOCKET_QUOTA = "UsedMsVmSocketQuota";

    public static final String ENABLE_VMWARE_PARAM = "EnableVMware";
    public static final String OBSOLETE_VMWARE_QUOTA = "VmwareQuota";
    public static final String VMWARE_QUOTA = "VMwareQuota";
    public static final String USED_VMWARE_QUOTA = "UsedVMwareQuota";
    public static final String REMAIN_VMWARE_QUOTA = "RemainVMwareQuota";
    public static final String VM_QUOTA = "VMQuota";
    public static final String USED_VM_QUOTA = "UsedVMQuota";
    public static final String REMAIN_VM_QUOTA = "RemainVMQuota";

    public static final String VMWARE_SOCKET_QUOTA = "VMwareSocketQuota";
    public static final String REMAIN_VMWARE_SOCKET_QUOTA = "RemainVMwareSocketQuota";
    public static final String USED_VMWARE_SOCKET_QUOTA = "UsedVMwareSocketQuota";
    public static final String HYPERVISOR_SOCKET_QUOTA = "HypervisorSocketQuota";
    public static final String USED_HYPERVISOR_SOCKET_QUOTA = "UsedHypervisorSocketQuota";
    public static final String REMAIN_HYPERVISOR_SOCKET_QUOTA = "RemainHypervisorSocketQuota";

    public static final String NAS_CLIENT_QUOTA = "NasClientQuota";
    public static final String USED_NAS_CLIENT_QUOTA = "UsedNasClientQuota";
    public static final String REMAIN_NAS_CLIENT_QUOTA = "RemainNasClientQuota";
    public static final String QNAP_QUOTA = "QnapQuota";
    public static final String USED_QNAP_QUOTA = "UsedQnapQuota";
    public static final String REMAIN_QNAP_QUOTA = "RemainQnapQuota";
    public static final String NAS_QUOTA = "NasQuota";
    public static final String USED_NAS_QUOTA = "UsedNasQuota";
    public static final String REMAIN_NAS_QUOTA = "RemainNasQuota";

    public static final String MOBILE_QUOTA = "MobileQuota";
    public static final String MOBILE_QUOTA_V2 = "MobileQuotaV2";
    public static final String OFFICE365_MAIL_QUOTA = "Office365MailQuota";
    public static final String USED_OFFICE365_MAIL_QUOTA = "UsedOffice365MailQuota";
    public static final String REMAIN_OFFICE365_MAIL_QUOTA = "RemainOffice365MailQuota";
    public static final String GOOGLE_WORKSPACE_QUOTA = "GoogleWorkspaceQuota";
    public static final String USED_GOOGLE_WORKSPACE_QUOTA = "UsedGoogleWorkspaceQuota";
    public static final String REMAIN_GOOGLE_WORKSPACE_QUOTA = "RemainGoogleWorkspaceQuota";
    public static final String ACB_OFFICE365_MAIL_QUOTA = "AcbOffice365MailQuota";
    public static final String USED_ACB_OFFICE365_MAIL_QUOTA = "UsedAcbOffice365MailQuota";
    public static final String REMAIN_ACB_OFFICE365_MAIL_QUOTA = "RemainAcbOffice365MailQuota";
    public static final String OFFICE365_QUOTA = "Office365Quota";
    public static final String USED_OFFICE365_QUOTA = "UsedOffice365Quota";
    public static final String REMAIN_OFFICE365_QUOTA = "RemainOffice365Quota";
    public static final String VMWARE = "VMWare";

    public static final String BACKUP_JOB_MODE = "BackupJobMode";
    public static final String CDP_CODE = "C";

    public static final String USER_GROUP_NAME_PARAM = "UserGroupName";
    public static final String POLICY_GROUP_NAME_PARAM = "PolicyGroupName";
    public static final String SHOW_LINK = "ShowLink";
    public static final String USER_GROUP = "UserGroup";
    public static final String LOGIN_NAME_LIST_PARAM = "LoginNameList";
    public static final String USER_ID_LIST_PARAM = "UserIdList";
    public static final String USER_GROUP_ONLY_PARAM = "UserGroupOnly";
    public static final String USER_GROUPS = "UserGroups";

    public static final String IMC = "imc";

    public static final String USER_HOMES_TAG = "UserHomes";
    public static final String PATH_TAG = "path";
    public static final String FREE_SPACE_TAG = "free";
    public static final String TOTAL_SPACE_TAG = "total";

    public static final String QPS_TAG = "qps";

    public static final String CURRENT_FILENAME = "CurrentFilename";
    public static final String CURRENT_FILE_COUNT = "CurrentFileCount";
    public static final String TOTAL_FILE_COUNT = "TotalFileCount";
    public static final String UPLOADED_FILE_SIZE = "UploadedFileSize";
    public static final String TOTAL_FILE_SIZE = "TotalFileSize";
    public static final String FILE_UPLOAD_TIME = "FileUploadTime";
    public static final String DISABLED = "DISABLED";
    public static final String WIN_FOLLOW_LINK = "WindowsFollowLink";
    /**
     * The suffix that validateLoginNameNotEndsWithPeriod rejects. For example, a login name
     * backup. fails, while backup.one passes because the full stop is not at the end.
     */
    public static final String FULL_STOP = ".";

    public static final String USER_ID = "UserId";
    public static final String HOSTNAME_PARAM = "Hostname";
    public static final String BACKUP_CLIENT_TYPE = "BACKUP_CLIENT_TYPE";

    // system settings
    public static final String CONFIG = "Config";
    public static final String SYSTEM_SETTING = "SystemSetting";
    public static final String SYSTEM_HOME = "SystemHome";
    public static final String POLICY_HOME = "PolicyHome";
    public static final String SINGLE_LEVEL_ACCESS = "SingleLevelAccess";
    public static final String ENABLE_LOCK_USER = "EnableLockUser";
    // email settings
    public static final String EMAIL_SETTING = "EmailSetting";
    public static final String REPORT_SENDER_NAME = "ReportSenderName";
    public static final String REPORT_SENDER_EMAIL = "ReportSenderEmail";
    public static final String SYSTEM_REPORT_LANGUAGE = "SystemReportLanguage";
    public static final String URL = "Url";
    public static final String AUTH_USER = "AuthUser";
    public static final String AUTH_PWD = "AuthPwd";
    public static final String ADMIN_CONTACT = "AdminContact";
    // proxy settings
    public static final String PROXY_SETTING = "ProxySetting";
    public static final String USE_PROXY = "UseProxy";
    public static final String PROXY_TYPE = "ProxyType";
    public static final String PROXY_HOST = "ProxyHost";
    public static final String PROXY_PORT = "ProxyPort";
    public static final String PROXY_USER_NAME = "ProxyUsername";
    public static final String PROXY_PASSWORD = "ProxyPassword";
    // LDAP authentication settings
    public static final String LDAP_AUTH_SETTING = "LdapAuthSetting";
    public static final String USE_LDAP = "UseLdap";
    public static final String ENABLE_LDAP_DELETE_USER = "EnableLdapDeleteUser";
    public static final String LDAP_DELETE_USER_DAYS = "LdapDeleteUserDays";
    public static final String ENABLE_LDAP_DISABLE_USER = "EnableLdapDisableUser";
    public static final String LDAP_DISABLE_USER_DAYS = "LdapDisableUserDays";
    // RDR settings
    public static final String RDR_SETTING = "RdrSetting";
    public static final String USE_RDR = "UseRdr";
    public static final String RDR_PROTOCOL = "RdrProtocol";
    public static final String RDR_HOST = "RdrHost";
    public static final String RDR_PORT = "RdrPort";
    public static final String RDR_LOGIN_NAME = "RdrLoginName";
    public static final String RDR_PASSWORD = "RdrPassword";
    // FBS settings
    public static final String FBS_SETTING = "FbsSetting";
    public static final String USE_FBS = "UseFbs";
    public static final String FBS_PROTOCOL = "FbsProtocol";
    public static final String FBS_HOST = "FbsHost";
    public static final String FBS_PORT = "FbsPort";
    public static final String FBS_LOGIN_NAME = "FbsLoginName";
    public static final String FBS_PASSWORD = "FbsPassword";
    // event log settings
    public static final String EVENT_LOG_SETTING = "EventLogSetting";
    public static final String USE_EVENT_LOG = "UseEventLog";
    public static final String EVENT_LOG_NAME = "EventLogName";
    // options
    public static final String OPTIONS = "Options";
    public static final String SHOW_HELP = "ShowHelp";
    public static final String SHOW_FAQ = "ShowFAQ";
    public static final String SHOW_RESTORE = "ShowRestore";
    public static final String SHOW_INSTALL = "ShowInstall";
    public static final String ENABLE_COPY_PERMISSION = "EnableCopyPermission";
    public static final String COPY_MOVED_FILES = "CopyMovedFiles";
    public static final String SEND_WELCOME_EMAIL = "SendWelcomeEmail";
    public static final String WELCOME_EMAIL_WITH_PW = "WelcomeEmailWithPW";
    public static final String SHOWN_LANGUAGES = "ShownLanguages";
    public static final String AUTO_USER_HOME = "AutoUserHome";
    public static final String CURRENT_RATIO = "CurrentRatio";
    // free trial settings
    public static final String FREE_TRIAL_SETTING = "FreeTrialSetting";
    public static final String ENABLE_FREE_TRIAL = "EnableFreeTrial";
    public static final String BACKUP_QUOTA_SIZE = "BackupQuotaSize";
    public static final String EXP_TRIAL_STATUS = "ExpTrialStatus";
    public static final String EXP_TRIAL_QUOTA = "ExpTrialQuota";
    public static final String EXP_TRIAL_DAYS = "ExpTrialDays";
    public static final String SUSPEND_TRIAL_STATUS = "SuspendTrialStatus";
    public static final String SUSPEND_TRIAL_DAYS = "SuspendTrialDays";
    public static final String TRIAL_MS_EXCHANGE = "TrialMsExchange";
    public static final String TRIAL_MS_EXCHANGE_QUOTA = "TrialMsExchangeQuota";
    public static final String TRIAL_MS_SQL = "TrialMsSql";
    public static final String TRIAL_MY_SQL = "TrialMySql";
    public static final String TRIAL_ORACLE = "TrialOracle";
    public static final String TRIAL_DOMINO = "TrialDomino";
    public static final String TRIAL_NOTES = "TrialNotes";
    public static final String TRIAL_DELTA_BLOCK = "TrialDeltaBlock";
    public static final String TRIAL_SHADOW_COPY = "TrialShadowCopy";
    public static final String TRIAL_MS_EXCHANGE_MAIL_BOX = "TrialMsExchangeMailbox";
    public static final String TRIAL_EMB_QUOTA = "TrialEMBQuota";
    public static final String TRIAL_DELTA_MERGE = "TrialDeltaMerge";
    public static final String TRIAL_CDP = "TrialCdp";
    public static final String TRIAL_SHADOW_PROTECT_BARE_METAL = "TrialShadowProtectBareMetal";
    public static final String TRIAL_WIN_SERVER_2008_BARE_METAL = "TrialWinServer2008BareMetal";
    public static final String TRIAL_MS_VM = "TrialMsVm";
    public static final String TRIAL_MS_VM_QUOTA = "TrialMsVmQuota";
    public static final String TRIAL_VMWARE = "TrialVMware";
    public static final String TRIAL_VMWARE_QUOTA = "TrialVMwareQuota";
    public static final String ENABLE_REMOVE_USER = "EnableRemoveUser";
    public static final String REMOVE_USER_DAYS = "RemoveUserDays";
    // config recovery settings
    public static final String CONFIG_RECOVERY_SETTING = "ConfigRecoverySetting";
    public static final String CONFIG_RECOVERY_PATH = "ConfigRecoveryPath";
    public static final String CONFIG_RECOVERY_MODE = "ConfigRecoveryMode";
    public static final String RECOVERY_DATE = "RecoveryDate";
    public static final String VM_USERNAME = "VmUsername";
    public static final String VM_PASSWORD = "VmPassword";
    public static final String VM_HOST = "VmHost";
    public static final String VM_PORT = "VmPort";
    public static final String VM_SSH_PORT = "VmSshPort";
    public static final String SERVER = "Server";
    public static final String SELF_CHECK = "SelfCheck";
    public static final String TARGET_HOST = "TargetHost";
    public static final String TARGET_PORT = "TargetPort";
    /**
     * ENABLE_RPS shares the text Enable with ENABLE and ENABLE_PARAM. MODULE_ENABLED,
     * SHARED_QUOTA_ENABLED, FAST_BACKUP_ENABLED and others hold Enabled, and the one extra letter
     * makes that a different key.
     */
    public static final String ENABLE_RPS = "Enable";
    public static final String REP_TO_OTHER_SERVER = "RepToOtherServer";
    // SNMP settings
    public static final String SNMP_SETTING = "SnmpSetting";
    public static final String SNMP_TRAP_RECEIVER = "SnmpTrapReceiver";
    public static final String TRAP_PORT = "TrapPort";
    public static final String COMMUNITY = "Community";
    public static final String ENABLE_SNMP = "EnableSnmp";
    public static final String SNMP_START_IP = "SnmpStartIp";
    public static final String SNMP_END_IP = "SnmpEndIp";
    public static final String HOST_COUNT = "HOST_COUNT";
    public static final String JOB = "JOB";
    public static final String SCHEDULED_HOSTS = "SCHEDULED_HOSTS";
    public static final String RUN_HOSTS = "RUN_HOSTS";
    public static final String JOB_ID = "JobID";
    public static final String SUCCESS_DATABASE = "SuccessDatabase";
    public static final String MISSED_DATABASE = "MissedDatabase";
    public static final String SUCCESS_VIRTUAL_MACHINE = "SuccessVirtualMachine";
    public static final String MISSED_VIRTUAL_MACHINE = "MissedVirtualMachine";
    public static final String SUCCESS_PUBLIC_FOLDER = "SuccessPublicFolder";
    public static final String MISSED_PUBLIC_FOLDER = "MissedPublicFolder";

    public static final String FILE_SIZE_FILTER = "FileSizeFilter";
    public static final String ENABLE_FILE_SIZE_FILTER = "EnableFileSizeFilter";
    public static final String FILE_SIZE_LIMIT = "FileSizeLimit";
    public static final String EXCLUDE_NETWORK_SHARE = "ExcludeNetworkShare";
    public static final String ENABLE_EXCLUDE_NETWORK_SHARE = "EnableExcludeNetworkShare";

    public static final String OFFLINE_SHOW_REMINDER = "OfflineShowReminder";

    public static final String DUMMY_PASSWORD = "DUMMY_PASSWORD";

    public static final String LAST_CDP_BACKUP_RUN = "LastCdpBackupRun";

    public static final String VMWARE_AUTO_ENABLE_CBT = "VmwareAutoEnableCbt";

    public static final String SEARCHBY = "searchBy";
    public static final String SEARCH_STR = "searchStr";

    public static final String ONLINE_PARAM = "Online";
    public static final String LDAP_USER_PARAM = "LdapUser";
    public static final String LDAP_DELETE_USER_PARAM = "LdapDeleteUser";
    public static final String LDAP_DISABLE_USER_PARAM = "LdapDisableUser";
    public static final String LATEST_CLIENT_VERSION_PARAM = "LatestClientVersion";
    public static final String DATA_ATT = "Data";

    /**
     * Name of the JSON field that checkSysPwd compares with RANDOM_UI_STR when the SysUser or
     * SysPwd field is absent.
     */
    public static final String RANDOM_PARAM = "Random";
    /**
     * Drawn once, when the class is initialised: a random long from SecureRandom is turned into
     * bytes by NumberUtil and Base64-encoded. The value stays the same for every request until the
     * class is loaded again. The JSON checkSysPwd returns without any further checks for a request
     * that carries this value in place of credentials.
     */
    public static final String RANDOM_UI_STR = Base64Codec.encode(NumberUtil.longToBytes(new SecureRandom().nextLong()));

    public static final String DEFAULT_USER_PARAM = "DefaultUser";
    public static final String DEFAULT_ACB_USER_PARAM = "DefaultAcbUser";
    public static final String DEFAULT_FILTER_USER_PARAM = "DefaultFilterUser";

    public static final String REMOTE_ADDR_PARAM = "RemoteAddr";
    public static final String REMOVE_PATH_PARAM = "Src";

    public static final String EXPT_TYPE = "ExptType";

    public static final String LOGS = "Logs";
    public static final String LOG_TYPE = "LogType";
    public static final String FROM_OBS = "FromOBS";

    // for Export log
    public static final String EXPORT = "Export";
    public static final String JOB_TYPE = "JobType";
    public static final String LAST_UPDATE = "LastUpdate";
    public static final String ESTIMATED_TIME = "EstimatedTime";
    public static final String PROGRESS = "Progress";
    public static final String PROGRESS_STATUS = "ProgressStatus";
    public static final String RECEIVER = "Receiver";

    // debug key list
    public static final String DEBUG = "Debug";
    public static final String DEBUG_KEY = "DebugKey";
    public static final String IS_DEBUG_BOOLEAN = "IsDebugBoolean";
    public static final String DEBUG_VALUE = "DebugValue";

    public static final String REPLICATED_FILE = "ReplicatedFile";

    public static final String MESSAGES = "Messages";

    public static final String ALLOWED_IP_ON_SERVER = "AllowedIPOnServer";

    public static final String FROM = "From";
    public static final String TO = "To";

    public static final String DESTINATION_ID = "DestinationID";
    public static final String DESTINATION_NAME = "DestinationName";
    public static final String DESTINATION_TYPE = "DestinationType";

    public static final String OVERALL_PERCENT = "OverallPercent";
    public static final String BACKUP_STATUS = "BackupStatus";
    public static final String LAST_MESSAGE = "LastMessage";
    public static final String LAST_UPDATE_TIME = "LastUpdateTime";
    public static final String ESTIMATED_TIME_LEFT = "EstimatedTimeLeft";
    public static final String SIZE_LEFT = "SizeLeft";
    public static final String UPLOADED_SIZE = "UploadedSize";
    public static final String UPLOADED_NUM_OF_DIRS = "UploadedNumOfDirs";
    public static final String UPLOADED_NUM_OF_FILES = "UploadedNumOfFiles";
    public static final String UPLOADED_NUM_OF_LINKS = "UploadedNumOfLinks";
    public static final String ELAPSED_TIME = "ElapsedTime";
    public static final String TRANSFER_RATE = "TransferRate";

    public static final String CURRENT_FILE = "CurrentFile";
    public static final String CURRENT_FILE_PERCENT = "CurrentFilePercent";
    public static final String CURRENT_FILE_TYPE = "CurrentFileType";
    public static final String CURRENT_FILE_OPERATION = "CurrentFileOperation";
    public static final String DELTA_FILE = "DeltaFile";
    public static final String DELTA_FILE_PERCENT = "DeltaFilePercent";
    public static final String DELTA_TYPE = "DeltaType";

    public static final String BKP_STATUS = "BkpStatus";
    public static final String RESTORE_STATUS = "RestoreStatus";
    public static final String REP_STATUS = "RepStatus";
    public static final String REC_STATUS = "RecStatus";
    public static final String PUB_DATE = "PubDate";

    public static final String RED_STATUS = "RedStatus";
    public static final String FROM_IP = "FromIp";
    public static final String COUNT = "Count";
    public static final String RESTORE_DRILL_STATUS = "RestoreDrillStatus";
    public static final String ACTION_COL = "ActionCol";
    public static final String SCHEDULED_TIME = "ScheduledTime";
    public static final String ACTION = "Action";
    public static final String RUN_ON_CLIENT = "RunOnClient";
    public static final String FOOTER = "Footer";
    public static final String LOGO_PATH = "LogoPath";

    public static final String TOTAL_CHUNK_COUNT = "TotalChunkCount";
    public static final String TOTAL_CHUNK_SIZE = "TotalChunkSize";
    public static final String VALID_CHUNK_COUNT = "ValidChunkCount";
    public static final String VALID_CHUNK_SIZE = "ValidChunkSize";
    public static final String CORRUPTED_CHUNK_COUNT = "CorruptedChunkCount";
    public static final String CORRUPTED_CHUNK_SIZE = "CorruptedChunkSize";
    public static final String TO_BE_VERIFIED_CHUNK_COUNT = "ToBeVerifiedChunkCount";
    public static final String TO_BE_VERIFIED_CHUNK_SIZE = "ToBeVerifiedChunkSize";

    public static final String SKIP_UPDATE = "SkipUpdate";

    /**
     * The JSON checkSysPwd reads this flag. When it is true, the one-time passcode step is skipped
     * even for an account whose mobile authentication is enabled.
     */
    public static final String FROM_SERVLET = "FromServlet";
    public static final String RESTORE_RUNNING = "Running";
    public static final String STATUS_MSG = "StatusMsg";
    public static final String QUOTA_USED = "QuotaUsed";
    public static final String FROM_OBC = "FromObc";
    public static final String SUB_ADMIN_HOST = "subAdminHost";

    // authentication of backup users
    public static final String AUTH_LOGIN_NAME_PARAM = "AuthLoginName";
    /**
     * checkBkpUserPwd reads the first two fields from the JSON body. AUTH_ACCESS_TOKEN_PARAM is
     * not read in this class.
     */
    public static final String AUTH_HASHED_PASSWORD_PARAM = "AuthHashedPassword";
    public static final String AUTH_ACCESS_TOKEN_PARAM = "AuthAccessToken";

    public static final String SKIP_DUP_USR_CHECK = "SkipDuplicateUserCheck";

    public static final String FROM_SERVER = "FromServer";

    public static final String REMOVED = "Removed";

    public static final String COMMAND = "Command";

    public static final String IP_PARAM = "IP";

    public static final String ENABLE_MS_WIN_SYS_STATE = "EnableMsWinSysState";

    public static final String IS_SYS_USER = "IsSysUser";
    public static final String EXECUTE_JOB = "ExecuteJob";

    public static final String IS_ENABLE_STOP_BTN = "IsEnableStopBtn";

    public static final String IS_SEND_CONSOLIDATED_REPORT = "IsSendConsolidatedReport";
    public static final String IS_SHOW_REBRANDING_PAGES = "IsShowRebrandingPages";

    public static final String IS_FREE_TRIAL_OFFER_ALLOWED = "IsFreeTrialOfferAllowed";
    public static final String SUBSCRIPTION_SETTINGS = "SubscriptionSettings";

    public static final String AZURE_DEST_LIST = "AzureDestinationList";
    public static final String AZURE_STORAGE_ACCOUNT_NAME = "AzureStorageAccountName";
    public static final String AZURE_CONTAINER = "AzureContainer";
    public static final String CBK_GO_EXPIRY_DATE = "CBKGoExpiryDate";

    public static final String STATUS = "Status";

    public static final String RESTORE_JOB_ID = "RestoreJobID";

    public static final String ENABLE_MOBILE_PARAM = "EnableMobile";
    public static final String ENABLE_MOBILE_V2_PARAM = "EnableMobileV2";
    public static final String ENABLE_OFFICE365_MAIL_PARAM = "EnableOffice365Mail";
    public static final String ENABLE_GWS_PARAM = "EnableGws";
    public static final String ENABLE_ACB_OFFICE365_MAIL_PARAM = "EnableAcbOffice365Mail";
    public static final String ENABLE_GRANULAR_RESTORE_PARAM = "EnableOpenDirect";
    public static final String GRANULAR_RESTORE_QUOTA_PARAM = "OpenDirectQuota";
    public static final String OFFICE365_QUOTA_PARAM = "Office365MailQuota";
    public static final String GWS_QUOTA_PARAM = "GoogleWorkspaceQuota";
    public static final String ENABLE_QNAP_PARAM = "EnableQnap";
    public static final String BACKUP_QUOTA_UNIT_PARAM = "BackupQuotaUnit";
    public static final String BACKUP_QUOTA_PARAM = "BackupQuota";
    public static final String RUN_DIRECT_DEBUG_ACTION = "RunDirectDebugAction";

    public static final String USER_SETTINGS = "UserSettings";

    public static final String BACK_UP_DEST_SETTINGS = "BackupDestinationSettings";

    public static final String SYS_DEST_LIST = "SystemDestinationList";

    public static final String PREEMPTED_VALUES = "PreemptedValues";

    public static final String DEST_SETTINGS_LIST = "DestinationSettingsList";

    public static final String LIST = "List";

    public static final String DEFAULT_VALUES = "DefaultValues";

    public static final String PREEMPTED_BACKUP_SET_SETTINGS = "PreemptedBackupSetSettings";

    public static final String PREEMPTED_BACKUP_SET_LIST = "PreemptedBackupSetList";

    public static final String SOURCE_SHORTCUT_SETTINGS_LIST = "SourceShortcutSettingsList";

    public static final String FILE_SETTINGS_LIST = "FileSettingsList";

    public static final String MOBILE_SETTINGS = "MobileSettings";

    public static final String CUSTOM_DEST_LIST = "CustomDestinationList";

    public static final String CLOUD_SRC_LIST = "CloudSourceList";

    public static final String DESTINATION_LIST = "DestinationList";

    public static final String RUN_DIRECT_ENABLED = "RunDirectEnabled";

    public static final String DESTINATION_SETTINGS = "DestinationSettings";

    /**
     * JSON_ID is Id while ID is ID. They differ only in letter case and so name separate keys.
     */
    public static final String JSON_ID = "Id";

    public static final String BACKUP_MODE = "BackupMode";

    public static final String APPLICATION_SETTINGS = "ApplicationSettings";

    public static final String REPLACE_UNSAFE_XML_CHAR = "ReplaceUnsafeXmlChar";

    public static final String MS_VM_QUOTA_TYPE = "MsVmQuotaType";
    public static final String OBSOLETE_VMWARE_QUOTA_TYPE = "VmwareQuotaType";
    public static final String VMWARE_QUOTA_TYPE = "VMwareQuotaType";

    public static final String REPORT_SETTING_BEAN = "ReportSettingsBean";

    public static final String LOW_DISK_SPACE_REMINDER_THRESHOLD = "LowDiskSpaceReminderThreshold";
    public static final String LOW_DISK_SPACE_ALERT_THRESHOLD = "LowDiskSpaceAlertThreshold";
    public static final String LOW_DESTINATION_SPACE_REMINDER_THRESHOLD = "LowDestinationSpaceReminderThreshold";
    public static final String LOW_DESTINATION_SPACE_ALERT_THRESHOLD = "LowDestinationSpaceAlertThreshold";

    // Email settings
    public static final String SEND_LOW_DISK_SPACE_REMINDER_ALERT_REPORT = "SendLowDiskSpaceReminderAlertReport";
    public static final String SEND_LOW_DESTINATION_SPACE_REMINDER_ALERT_REPORT = "SendLowDestinationSpaceReminderAlertReport";
    public static final String SEND_ADMINISTRATOR_CONSOLIDATED_REPORT = "SendAdministratorConsolidatedReport";
    public static final String CONSOLIDATED_REPORT_SEND_HOUR = "ConsolidatedReportSendHour";
    public static final String CONSOLIDATED_REPORT_SEND_MIN = "ConsolidatedReportSendMin";

    // Quota settings
    public static final String QUOTA_SETTINGS = "QuotaSettings";
    public static final String COMPRESS = "Compress";
    public static final String QUOTA_LIST = "QuotaList";
    public static final String DESTINATION_QUOTA_LIST = "DestinationQuotaList";
    public static final String SHARED_QUOTA_ENABLE = "SharedQuotaEnable";
    public static final String DESTINATION_KEY = "DestinationKey";

    // User quota settings
    public static final String SHARED_QUOTA_SETTINGS = "SharedQuotaSettings";
    public static final String USER_QUOTA_SETTINGS = "UserQuotaSettings";
    public static final String DEFAULT_QUOTA = "DefaultQuota";

    public static final String CLOUD_BACKUP_SOURCE_SETTINGS = "CloudBackupSourceSettings";

    public static final String QUOTA_SETTING_MIGRATED = "QuotaSettingMigrated";

    public static final String TRIAL_QUOTA_LIST = "TrialQuotaList";
    public static final String SHOW = "Show";
    public static final String QUOTA_UNIT = "QuotaUnit";
    public static final String READ_ONLY = "Readonly";
    public static final String IMG_ID = "ImgId";
    public static final String QUOTA_TYPE = "QuotaType";
    public static final String STORAGE_QUOTA = "StorageQuota";
    public static final String TRIAL_QUOTA_TYPE = "TrialQuotaType";
    public static final String TRIAL_STORAGE_QUOTA = "TrialStorageQuota";

    public static final String MODULE_SETTINGS = "ModuleSettings";
    public static final String MSEXMAILBOX_QUOTA = "MSExMailboxQuota";
    public static final String MSEXMAILBOX_ENABLED = "MSExchangeMailboxBackupEnabled";

    public static final String MSHYPERVVM_QUOTA = "MSHyperVVMQuota";
    public static final String MSHYPERVVM_QUOTA_TYPE = "MSHyperVVMQuotaType";
    public static final String MSHYPERVVM_ENABLED = "MSHyperVBackupEnabled";

    public static final String VMWAREVM_QUOTA = "VMwareVMQuota";
    public static final String VMWAREVM_QUOTA_TYPE = "VMwareVMQuotaType";
    public static final String VMWAREVM_ENABLED = "VMwareBackupEnabled";
    public static final String OFFICE365_MAIL_ENABLED = "Office365MailEnabled";
    public static final String MOBILE_ENABLED = "MobileEnabled";

    public static final String OPENDIRECT_QUOTA = "OpenDirectQuota";
    public static final String OPENDIRECT_ENABLED = "OpenDirectEnabled";
    public static final String MOBILE_V2_ENABLED = "MobileV2Enabled";

    // Multi-Factor Authentication (MFA)
    public static final String MFA_SETTINGS = "MfaSettings";
    public static final String SMS_AUTH_AVAILABLE = "SmsAuthAvailable";
    public static final String APP_AUTH_AVAILABLE = "AppAuthAvailable";
    public static final String REQUIRED_FOR_LOGON = "RequiredForLogon";
    /**
     * The JSON checkSysPwd reads this field with optString, so an absent field arrives as an empty
     * string. That empty value then fails the mandatory-parameter check whenever MFA applies.
     */
    public static final String MFA_OTP_PARAM = "OnetimePasscode";

    public static final String ADDRESS_PARAM = "Address";
    public static final String COMPANY_PARAM = "Company";
    public static final String WEBSITE_PARAM = "Website";
    public static final String PHONE1_PARAM = "Phone1";
    public static final String PHONE2_PARAM = "Phone2";

    // quota settings
    public static final String HOST_QUOTA_PARAM = "HostQuota";
    public static final String HOST_QUOTA_ENABLED_PARAM = "HostQuotaEnabled";
    public static final String RUN_DIRECT_QUOTA_PARAM = "RunDirectQuota";
    public static final String RUN_DIRECT_QUOTA_ENABLED_PARAM = "RunDirectQuotaEnabled";

    public static final String ENABLE_AUA_PARAM = "EnableAUA";
    public static final String AUA_ENABLED_PARAM = "Enabled";

    public static final String CHINA_CLIENT_ID = "ChinaClientID";
    public static final String CHINA_URI = "ChinaRedirectURI";
    public static final String CLIENT_ID = "ClientID";
    public static final String REDIRECT_URI = "RedirectURI";

    public static final String WEB_SERVERS = "WebServers";
    public static final String SECURE = "Secure";

    public static final String SCH_BACKUP_INTERVAL = "BackupInterval";

    public static final String CDP_SETTINGS = "CdpSettings";
    public static final String CDP_SETTINGS_V7 = "CdpSettingsV7";
    public static final String CDP_SETTINGS_V6 = "CdpSettingsV6";
    public static final String SCH_SETTINGS_LIST = "ScheduleSettingsList";
    public static final String SCH_SETTINGS = "ScheduleSettings";
    public static final String DAILY_SCH_LIST = "DailyScheduleList";
    public static final String WEEKLY_SCH_LIST = "WeeklyScheduleList";

    public static final String CDP_MIGRATED = "CdpMigrated";
    public static final String SELECTEDSOURCE_LIST = "SelectedSourceList";
    public static final String DESELECTEDSOURCE_LIST = "DeselectedSourceList";
    /**
     * SOURCE holds the same Src text as REMOVE_PATH_PARAM.
     */
    public static final String SOURCE = "Src";
    public static final String FILTER_SETTINGS = "FilterSettings";
    public static final String FILTER_LIST = "FilterList";
    public static final String EMAIL_REPORT_SETTINGS = "EmailReportSettings";
    public static final String BACKUP_REPORT_SETTINGS = "BackupReportSettings";
    public static final String SEND_USER_INTERRUPTED = "SendUserInterrupted";
    public static final String SEND_OK = "SendOK";
    public static final String SEND_TYPE = "SendType";
    public static final String SEND_MODULE_QUOTA = "SendModuleQuota";
    public static final String SEND_WARNINGS = "SendWarnings";
    public static final String SEND_OK_NO_FILES = "SendOKNoFiles";
    public static final String SEND_STORAGE_QUOTA = "SendStorageQuota";
    public static final String SEND_BACKUP_ERRORS = "SendBackupErrors";
    public static final String RECYCLE_BIN_SETTINGS = "RecycleBinSettings";
    public static final String RETENTION_PERIOD = "RetentionPeriod";
    public static final String RECYCLE_BIN_SETTINGS_LIST = "RecycleBinSettingsList";
    public static final String APPLIED_VALUE_SETTINGS = "AppliedValueSettings";
    public static final String APPLIED_MODULE_SETTINGS_LIST = "AppliedModuleSettingsList";
    public static final String RESTORE_INTERVAL = "RestoreInterval";
    public static final String RESTORE_DRILL_SETTINGS_LIST = "RestoreDrillSettingsList";

    public static final String MODULE_USAGE = "ModuleUsage";
    public static final String MODULE_TYPE = "ModuleType";
    public static final String MODULE_HOST_COUNT = "HostCount";
    public static final String MS_EX_MAILBOX = "MSExMailbox";
    public static final String MS_HYPERV_VM = "MSHyperVVM";
    public static final String VMWARE_VM = "VMwareVM";
    public static final String MS365_MAIL = "Office365Mail";
    public static final String GWS = "GoogleWorkspace";

    public static final String MIGRATION_VERSION = "MigrationVersion";
    
    public static final String RETENTION_POLICY_SETTINGS = "RetentionPolicySettings";
    public static final String RETENTION_POLICY_SETTINGS_LIST = "RetentionPolicySettingsList";
    public static final String RETENTION_POLICY_ENABLED = "Enabled";
    public static final String MONTHLY_SCH_LIST = "MonthlyScheduleList";
    public static final String CUSTOM_SCH_LIST = "CustomScheduleList";
    
    public static final String SPACE_FREEUP_ENABLED = "SpaceFreeUpEnabled";

    protected void checkSysPwd(HttpServletRequest request)
    {
        // Treats SysPwd as an unhashed password. It behaves exactly like checkSysPwd(request,
        // false).
        checkSysPwd(request, false);
    }

    protected void checkSysPwd(HttpServletRequest request, boolean hashedPassword)
    {
        // Reads SysUser and SysPwd from the request parameters and passes an empty passcode with
        // isJsonRequest false, so the mobile-authentication branch of the private check is never
        // entered on this path. An absent parameter arrives as null and is rejected there.
        checkSysPwd(request.getParameter(SYSTEM_USER_PARAM), request.getParameter(SYSTEM_PASSWORD_PARAM), hashedPassword, request, "", false, false);
    }

    protected void checkSysPwd(JSONObject json, boolean hashedPassword, HttpServletRequest request)
    {
        // JSON entry point. An absent SysUser or SysPwd does not throw at once; it only sets a
        // flag. A flagged request then has exactly one way through without credentials: a Random
        // field equal to RANDOM_UI_STR. In that case the method returns before the
        // restricted-address, status, passcode and expiry checks. Every other request goes on to
        // the private check, where the null credential is rejected with its own message.
        String sysUser = null;
        String sysPwd = null;
        boolean isAuthFailed = false;
        String otp = null;
        String random = null;
        boolean fromServlet = false;

        try
        {
            sysUser = json.getString(SYSTEM_USER_PARAM);
        }
        catch (JSONException e)
        {
            // getString throws JSONException for an absent key. Here that only sets the flag and
            // leaves sysUser null for the private check to report.
            isAuthFailed = true;
        }

        try
        {
            sysPwd = json.getString(SYSTEM_PASSWORD_PARAM);
        }
        catch (JSONException e)
        {
            isAuthFailed = true;
        }

        otp = json.optString(MFA_OTP_PARAM);

        // requests from the web UI carry the random UI string instead of credentials
        if (isAuthFailed)
        {
            // A null default keeps an absent Random field out of the comparison below.
            random = json.optString(RANDOM_PARAM, null);

            if (random != null)
            {
                // An exact, case-sensitive comparison with the value drawn at class
                // initialisation.
                if (random.equals(RANDOM_UI_STR))
                {
                    return;
                }
            }
        }

        // optBoolean yields false when the field is absent, so by default the passcode step is
        // kept.
        fromServlet = json.optBoolean(FROM_SERVLET);

        // Passing isJsonRequest as true is the precondition for the mobile-authentication check in
        // the private method.
        checkSysPwd(sysUser, sysPwd, hashedPassword, request, otp, true, fromServlet);
    }

    private void checkSysPwd(String sysUser, String sysPwd, boolean isHashedPassword, HttpServletRequest request, String otp, boolean isJsonRequest, boolean fromServlet)
    {
        // Runs the checks in a fixed order and stops at the first failure: remote address,
        // presence of both credentials, authentication and admin type, one-time passcode, account
        // status, then password age. Each failure is a thrown IOException or DbsException that
        // rethrow passes on unchanged, so callers see checked exceptions this signature never
        // declares. Returning normally means every check passed.
        try
        {
            // The address test comes first, so a request from a restricted address gets the same
            // Access denied reply whatever credentials it sends, and the account store is never
            // consulted for it.
            if (Util.isRestrictedIP(Util.getRemoteAddr(request)))
            {
                throw new IOException("[Error] Access denied");
            }

            // These checks test for null, not for empty. An empty name or password goes on to
            // authentication and fails there as an incorrect username/password.
            if (sysUser == null)
            {
                throw new IOException("[Error] Parameter SysUser is null!");
            }

            if (sysPwd == null)
            {
                throw new IOException("[Error] Parameter SysPwd is null!");
            }

            // authAdminRoleUser returns null both for wrong credentials and for an account of a
            // type not allowed here, and both cases get the same message below.
            Admin admin = authAdminRoleUser(sysUser, sysPwd, isHashedPassword);

            if (admin == null)
            {
                throw new DbsException("Incorrect system username/password");
            }
            
            AuthenticationSettingsBean$AppliedScopeBean appliedScopeBean = admin.getMfaAppliedScope();
            // Settings are looked up only for a JSON request whose admin has an MFA applied scope
            // marked as API. A form request, an admin with no applied scope, or a scope without
            // the API flag all leave settings null and skip the passcode.
            MobileAuthenticationSettings settings = !isJsonRequest || appliedScopeBean == null ? null : appliedScopeBean.isApi() ? admin.getMobileAuthenticationSettings() : null;
            // fromServlet bypasses the passcode even when settings are enabled. Settings that
            // exist but are not enabled also skip it.
            if (!fromServlet && settings != null && settings.isEnable())
            {
                // On the JSON path the passcode is an empty string when absent, so it fails here
                // with the null/empty message rather than at verification.
                validateMandatoryParameter(MFA_OTP_PARAM, otp);
                
                try
                {
                    // The cast sits inside the try. Anything that goes wrong here, whether a wrong
                    // code or an admin object that is not an MfaAccountStatus, reaches the caller
                    // as the same Invalid 'OnetimePasscode'! message, and the underlying cause is
                    // dropped.
                    MFAUtils.verifyOtp((MfaAccountStatus) admin, otp);
                }
                catch (Exception e)
                {
                    throw new DbsException("Invalid '" + MFA_OTP_PARAM + "'!");
                }         
            }

            // The status is compared by its text with the name of Admin$Status.ENABLED. Because
            // this runs after the passcode step, an account in another status must still pass the
            // passcode step, when MFA applies, before it is refused here.
            if (!StringUtil.isEqual(admin.getStatus(), Admin$Status.ENABLED.name()))
            {
                throw new DbsException("[Error] System user in " + admin.getStatus() + " status!");
            }

            // The UpdateSysUser endpoint is exempt from the expiry test, which leaves an account
            // whose password has expired a way to set a new one. The match is a prefix test on the
            // servlet path.
            if (!request.getServletPath().startsWith("/api/json/UpdateSysUser.do")) 
            {
                PasswordHistory passwordHistory = admin.getPasswordHistory();
                // An account with no password history gets no expiry check at all. Otherwise, the
                // last-modified time is judged against the server-wide password settings held by
                // DestinationManager.
                if (passwordHistory != null && 
                        PasswordSettings.isPasswordExpired(false, DestinationManager.getInstance().getPasswordSettings(), passwordHistory.getPasswordLastModifiedTime()))
                {
                    throw new DbsException("Your password has expired and must be changed. Please update in web console or by UpdateSysUser API");
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    private Admin authAdminRoleUser(String loginName, String password, boolean isHashedPassword)
    {
        // Authenticates through AccountManager and then filters by type. ADMIN and API_ONLY always
        // pass, API_READ_ONLY passes only when isReadOnly() is true, and every other type yields
        // null exactly as a wrong password would. For example, an API_READ_ONLY account calling an
        // action that keeps the base isReadOnly (false) gets null here.
        Admin admin = AccountManager.authenticate(loginName, password, isHashedPassword);

        if (admin == null || (Admin$Type.ADMIN != admin.getType() && Admin$Type.API_ONLY != admin.getType() && !(isReadOnly() && Admin$Type.API_READ_ONLY == admin.getType())))
        {
            return null;
        }

        return admin;
    }

    protected void writeXMLTag(Object tag, Object value, StringBuffer buffer)
    {
        // Appends <tag>value</tag>, escaping only the value through StringUtil.escapeXML. The tag
        // is written as its toString() text without escaping, so it must already be a legal
        // element name. A null value gives an empty element; for example, tag Name with a null
        // value appends <Name></Name>.
        buffer.append("<");
        buffer.append(tag.toString());
        buffer.append(">");
        if (value != null)
        {
            buffer.append(StringUtil.escapeXML(value.toString()));
        }
        buffer.append("</");
        buffer.append(tag.toString());
        buffer.append(">");
    }

    protected String getAttrib(Object key, int value)
    {
        // The number becomes its decimal text. For example, key Count and value 12 give a leading
        // space followed by Count="12".
        return getAttrib(key, Integer.toString(value));
    }

    protected String getAttrib(Object key, boolean value)
    {
        // Booleans are written as Y or N, the same letters validateBooleanParam accepts on input.
        // For example, key Enabled and true give Enabled="Y".
        return getAttrib(key, value ? "Y" : "N");
    }

    protected String getAttrib(Object key, long number)
    {
        // Long overload used for sizes and epoch times. The value is written in plain decimal,
        // with no grouping separators.
        return getAttrib(key, Long.toString(number));
    }

    protected String getAttrib(Object key, Date date)
    {
        // A date is written as epoch milliseconds through the long overload. A null date is
        // written as "0", so the attribute is still present in the output.
        if (date == null)
        {
            return getAttrib(key, "0");
        }
        else
        {
            return getAttrib(key, date.getTime());
        }
    }

    protected String getAttrib(Object key, Object value)
    {
        // Short form of the three-argument version that leaves characters unreplaced.
        return getAttrib(key, value, false);
    }

    protected String getAttrib(Object key, Object value, boolean isReplaceUnsafeChar)
    {
        // Builds one attribute with a leading space, so results can be appended straight after an
        // element name or another attribute. For example, getAttrib("LoginName", "u1") gives a
        // space followed by LoginName="u1". A null key yields the empty string, so the attribute
        // is dropped; a null value yields key="". The key itself is never escaped.
        if (key == null)
        {
            return "";
        }

        StringBuffer buffer = new StringBuffer(100);

        buffer.append(" ");
        buffer.append(key.toString());
        buffer.append("=");
        buffer.append("\"");
        if (value != null)
        {
            String result = "";

            // The characters that StringUtil.replaceUnsafeCharForXML flags are turned into '?'
            // first, and the escape runs afterwards on what remains, so the inserted question
            // marks pass through the escape untouched.
            if (isReplaceUnsafeChar)
            {
                result = StringUtil.escapeXML(StringUtil.replaceUnsafeCharForXML(value.toString(), '?'));
            }
            else
            {
                result = StringUtil.escapeXML(value.toString());
            }

            buffer.append(result);
        }
        buffer.append("\"");

        return buffer.toString();
    }

    protected void writeJSONKeys(StringBuffer buffer, JSONObject json, HashSet keys, ArrayList<ApiStructsAction$JSONRespPair> jsonKeyList, ArrayList<ApiStructsAction$JSONRespPair> jsonArrayList)
    {
        // Fills the caller's buffer and two lists from one JSON object, passing over keys that
        // Util.isAPISkippedKey names and keys already in the keys set. Each remaining key is first
        // tried as a nested object for jsonKeyList. Only if that lookup throws JSONException is it
        // tried as an array for jsonArrayList, and only if that throws too is its string form
        // appended to buffer as an attribute. The two lists come back to the caller through the
        // arguments.
        JSONObject tmpJson;
        String key;
        Iterator iter = json.keys();
        while (iter.hasNext())
        {
            key = (String) iter.next();
            // A skipped key is dropped from the attributes and from both child lists alike.
            if (Util.isAPISkippedKey(key))
            {
                continue;
            }

            if (!keys.contains(key))
            {
                try
                {
                    if (!keys.contains(key))
                    {
                        tmpJson = json.optJSONObject(key);
                        jsonKeyList.add(new ApiStructsAction$JSONRespPair(tmpJson, key));
                    }
                }
                catch (JSONException err1)
                {
                    try
                    {
                        JSONArray arr = json.getJSONArray(key);
                        jsonArrayList.add(new ApiStructsAction$JSONRespPair(arr, key));
                    }
                    catch (JSONException err2)
                    { // should be parsed Basic Admin$Type, e.g. Integer, String...etc
                        buffer.append(getAttrib(key, json.optString(key)));
                    }
                }
            }
        }

    }

    /**
     * Converts a JSON object into an XML element.
     * @param json
     * @param nodename
     * @return
     */
    protected String getXmlTag(JSONObject json, String nodename)
    {
        // Attributes are appended to the start tag while the keys are scanned, so nested objects
        // and arrays are held back in two lists and written only after the start tag is closed;
        // without that, a child element could land in the middle of the attribute list. The output
        // order is therefore attributes, then all nested objects, then all arrays, whatever the
        // key order in the JSON. A null json gives the empty string, so a null list entry renders
        // as nothing.
        StringBuffer buffer = new StringBuffer();

        ArrayList arrayList;
        ArrayList<ApiStructsAction$JSONRespPair> jsonKeyList = new ArrayList<ApiStructsAction$JSONRespPair>();
        ArrayList<ApiStructsAction$JSONRespPair> jsonArrayList = new ArrayList<ApiStructsAction$JSONRespPair>();
        JSONObject tmpJson;
        JSONArray tmpJsonArray;
        String key;

        if (json != null)
        {
            buffer.append("<" + nodename);
            Iterator iter = json.keys();
            while (iter.hasNext())
            {
                key = (String) iter.next();
                if (Util.isAPISkippedKey(key))
                {
                    continue;
                }

                try
                {
                    tmpJson = json.optJSONObject(key);
                    jsonKeyList.add(new ApiStructsAction$JSONRespPair(tmpJson, key));
                }
                catch (JSONException err1)
                {
                    try
                    {
                        tmpJsonArray = json.optJSONArray(key);
                        jsonArrayList.add(new ApiStructsAction$JSONRespPair(tmpJsonArray, key));
                    }
                    catch (JSONException err2)
                    { // should be parsed Basic Admin$Type, e.g. Integer, String...etc
                        buffer.append(getAttrib(key, json.optString(key)));
                    }
                }
            }

            // The self-closing form is used only when both lists are empty. Any collected entry,
            // even one that renders to nothing, produces an explicit closing tag instead.
            if (jsonArrayList.size() == 0 && jsonKeyList.size() == 0)
            {
                buffer.append("/>");
            }
            else
            {
                buffer.append(">");
                // JsonObject
                arrayList = jsonKeyList;
                for (int i = 0; i < arrayList.size(); i++)
                {
                    tmpJson = ((ApiStructsAction$JSONRespPair) arrayList.get(i)).getJSONObj();
                    key = ((ApiStructsAction$JSONRespPair) arrayList.get(i)).getKey();
                    // The recursion names each child element after its key, so nesting depth in
                    // the output follows nesting depth in the JSON.
                    buffer.append(getXmlTag(tmpJson, key));
                }

                // Json array
                arrayList = jsonArrayList;
                for (int i = 0; i < arrayList.size(); i++)
                {
                    tmpJsonArray = ((ApiStructsAction$JSONRespPair) arrayList.get(i)).getJSONArray();
                    key = ((ApiStructsAction$JSONRespPair) arrayList.get(i)).getKey();
                    // Arrays go to the array overload, which writes one sibling element per item
                    // and no wrapper element for the array itself.
                    buffer.append(getXmlTag(tmpJsonArray, key));
                }

                buffer.append("</" + nodename + ">");
            }
        }

        return buffer.toString();
    }

    /**
     * Writes one XML element per array item, named after the node name without a trailing "s".
     * @param json -> JsonObject array or empty array
     * @param nodename -> What a nodename you want to set for ex. <SharedQuotaSettings>
     * @return
     */
    protected String getXmlTag(JSONArray json, String nodename)
    {
        // For example, nodename BackupSets with two object items yields two BackupSet elements
        // side by side. An empty array yields the empty string. An item that is not an object
        // reaches the object overload as null from optJSONObject and so adds nothing.
        StringBuffer buffer = new StringBuffer();

        // The plural test is a plain suffix check that removes a single s, so any name ending in s
        // loses its last letter. For example, Logs becomes Log and SharedQuotaSettings becomes
        // SharedQuotaSetting, while List is used unchanged.
        if (nodename.endsWith("s"))
        {
            nodename = nodename.substring(0, nodename.length() - 1);
        }

        for (int i = 0; i < json.length(); i++)
        {
            buffer.append(getXmlTag(json.optJSONObject(i), nodename));
        }

        return buffer.toString();
    }

    protected void validateDate(String date)
    {
        // Expects eight digits in YYYYMMDD form: characters 0 to 3 are the year, 4 and 5 the
        // month, and everything from 6 on the day. A null, too-short or non-numeric input fails
        // inside parsing and is reported as a format error. Well-formed numbers are then checked
        // by DateUtil.isValidDate, so a month of 13 passes parsing but fails as not a valid date.
        // Both messages name SuspendPaidUserDate whichever field the caller is checking.
        try
        {
            int year = 0;
            int month = 0;
            int day = 0;

            try
            {
                year = Integer.parseInt(date.substring(0, 4));
                month = Integer.parseInt(date.substring(4, 6));
                // substring(6) takes the rest of the string, so any extra trailing digits are
                // folded into the day and left for isValidDate to judge.
                day = Integer.parseInt(date.substring(6));
            }
            catch (Exception e)
            {
                throw new DbsException("[Error] Parameter SuspendPaidUserDate must be in YYYYMMDD format.");
            }

            if (!DateUtil.isValidDate(year, month, day))
            {
                throw new DbsException("[Error] Parameter SuspendPaidUserDate is not a valid date.");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * validate and get requested owner
     * @param request
     * @param owner
     * @return
     */
    protected Admin validateOwner(HttpServletRequest request, String owner)
    {
        // Looks the owner up by login name.
        return validateOwner(request, owner, true);
    }

    protected Admin validateOwner(HttpServletRequest request, String owner, boolean isLoginName)
    {
        // A null or empty owner selects AccountManager's default admin rather than failing.
        // Otherwise isLoginName chooses between lookup by login name and lookup by name. The
        // account found must be of type ADMIN, RESELLER or USER_ONLY_RESELLER; any other type is
        // refused with its readable label from Index.getSysUserType. On success the resolved admin
        // is returned.
        try
        {
            if (owner == null || "".equals(owner))
            {
                return AccountManager.getDefaultAdmin();
            }
            else
            {
                Admin admin = isLoginName ? AccountManager.getAdmin(owner) : AccountManager.getAdminByName(owner);
                if (admin == null)
                {
                    throw new DbsException("[Error] Parameter Owner '" + owner + "' is not a valid owner.");
                }
                else if (Admin$Type.ADMIN != admin.getType() && Admin$Type.RESELLER != admin.getType() && Admin$Type.USER_ONLY_RESELLER != admin.getType())
                {
                    throw new DbsException("[Error] Parameter Owner '" + owner + "' is not a valid type, " + Index.getSysUserType(request, admin.getType().name()));
                }
                else
                {
                    return admin;
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    protected void replySingleUserRebuildStatus(Writer out, String loginName, String backupSetId, String status, long startTime, long endTime)
    {
        // Writes one self-closing SingleUserRebuild element whose attributes are the login name,
        // the backup set ID, the status and the two times in epoch milliseconds. A null string
        // argument still writes its attribute, with an empty value. A write failure on the Writer
        // is an IOException that is passed on unchanged.
        try
        {
            StringBuffer buffer = new StringBuffer("");

            buffer.append("<").append(SINGLE_USER_REBUILD);
            buffer.append(getAttrib(LOGIN_NAME_PARAM, loginName));
            buffer.append(getAttrib(BACKUP_SET_ID, backupSetId));
            buffer.append(getAttrib(STATUS, status));
            buffer.append(getAttrib(START_TIME, startTime));
            buffer.append(getAttrib(END_TIME, endTime));
            buffer.append("/>");

            out.write(buffer.toString());
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    protected void replySingleUserRebuildStatus(JSONObject json, String loginName, String backupSetId, String status, long startTime, long endTime)
    {
        // JSON counterpart of the XML reply. The same five values go into the caller's object
        // under the same keys, replacing any values already there, and nothing is written to a
        // stream. With org.json, a null string value removes its key instead of storing it.
        json.put(LOGIN_NAME_PARAM, loginName);
        json.put(BACKUP_SET_ID, backupSetId);
        json.put(STATUS, status);
        json.put(START_TIME, startTime);
        json.put(END_TIME, endTime);
    }

    protected static void validateBooleanParam(String paramName, String paramValue)
    {
        // Checks a Y/N flag. Null or empty means leave the setting unchanged and passes; Y and N
        // pass. Anything else is rejected, including lower-case y or n and words such as true.
        try
        {
            if (paramValue == null || "".equals(paramValue))
            {
                // null value is okay, it means no update
            }
            else if ("Y".equals(paramValue) || "N".equals(paramValue))
            {
                // correct value
            }
            else
            {
                throw new DbsException("[Error] Parameter " + paramName + " value must be either Y or N");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }
    
    protected static boolean getBoolean(JSONObject jsonObj, String key, boolean optional, boolean defaultValue)
    {
        // When the key is optional and absent, the default is returned. In every other case the
        // value comes from JSONObject.getBoolean, whose JSONException for an absent or non-boolean
        // value reaches the caller directly because this method has no catch.
        boolean value;
        
        if (optional && !jsonObj.has(key))
        {
            // missing field with optional flag, set value to default value
            value = defaultValue;
        }
        else
        {
            value = jsonObj.getBoolean(key);
        }
        
        return value;
    }
    
    protected static int getPositiveInteger(JSONObject jsonObj, String key, boolean optional, int defaultValue)
    {
        // Returns the default for an absent optional key without checking it, so a default of zero
        // or below passes through; a present value must be above zero. For example, {"Interval":
        // 0} fails with Invalid value. 'Interval' must be a positive integer., while {} with
        // optional true and default 5 returns 5. An absent required key or a non-integer value
        // fails inside getInt.
        int value;

        try
        {
            if(optional && !jsonObj.has(key))
            {
                // missing field with optional flag, set value to default value
                value = defaultValue;
            }
            else
            {            
                value = jsonObj.getInt(key);

                if (value <= 0)
                {
                    throw new DbsException("Invalid value. '" + key + "' must be a positive integer.");
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }

        return value;
    }
    
    protected static String getString(JSONObject jsonObj, String key, boolean optional, String defaultValue, String... typeOptions)
    {
        // Reads a string and, when typeOptions are given, restricts it to them. Each option is
        // compared with StringUtil.isEqual, and on a match the option itself is returned, so the
        // caller receives the option's own text. An absent optional key returns the default
        // without checking it against the options, and with no options any string is accepted. For
        // example, options TOTAL_QUOTA and PER_DESTINATION_QUOTA with value OTHER under key
        // QuotaType give Invalid value. 'QuotaType' must be 'TOTAL_QUOTA' or
        // 'PER_DESTINATION_QUOTA'.
        String value = "";
        
        try
        {
            if(optional && !jsonObj.has(key))
            {
                value = defaultValue;
            }
            else
            {
                value = jsonObj.getString(key);

                if(typeOptions != null && typeOptions.length > 0)
                {
                    boolean isMatch = false;

                    for(String option : typeOptions)
                    {
                        // The loop stops at the first option that matches, so option order matters
                        // only if several options could match the same value.
                        if(StringUtil.isEqual(value, option))
                        {
                            value = option;
                            isMatch = true;
                            break;
                        }

                    }

                    if(!isMatch)
                    {
                        throw new DbsException(getInvalidStringValueMessage(key, typeOptions));
                    }
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
        
        return value;
    }

    protected static String getInvalidStringValueMessage(String key, String... typeOptions)
    {
        // Builds the rejection text for getString by placing the joined option list from
        // getStringOptions between the key and a closing full stop.
        return "Invalid value. '" + key + "' must be " + getStringOptions(typeOptions) + ".";
    }

    public static String getStringOptions(String... typeOptions)
    {
        // Joins the options as quoted items separated by or; for example, A, B and C give 'A' or
        // 'B' or 'C'. A null or empty array gives the empty string, and a null element is written
        // as 'null' by string concatenation.
        String msg = "";

        if(typeOptions == null)
        {
            return msg;
        }

        for(String option : typeOptions)
        {
            msg = !"".equals(msg) ? msg + " or '" + option + "'" : "'" + option + "'";
        }

        return msg;
    }
    
    protected String getValidLoginName(String loginName, boolean isRequired)
    {
        // Same as the three-argument form, with no extra message.
        return getValidLoginName(loginName, isRequired, "");
    }

    protected String getValidLoginName(String loginName, boolean isRequired, String message)
    {
        // When the name is required, three checks run in this order: it must be non-empty, must
        // not end with a full stop, and must not match the user-ID format. The first rule broken
        // decides the message, and message is appended to whichever error is thrown. When not
        // required, null becomes the empty string and any other value is returned without any of
        // these checks.
        if (isRequired)
        {
            validateMandatoryParameter(LOGIN_NAME_PARAM, loginName, message);
            validateLoginNameNotEndsWithPeriod(loginName, message);
            validateLoginNameNotUserIdFormat(loginName, message);
        }
        else
        {
            if (loginName == null)
            {
                loginName = "";
            }
        }

        return loginName;
    }

    protected void validatePassword(String password)
    {
        // Only presence is checked; a non-empty password of any content passes.
        validateMandatoryParameter(PASSWORD_NAME_PARAM, password);
    }

    protected void validateJobDate(String date, String param)
    {
        // Expects year, month and day separated by DATE_SEPARATOR. The mandatory check runs first,
        // so null or empty input gets the null/empty message. After that, fewer than three parts,
        // non-numeric parts, or a date DateUtil rejects all give the same not-in-correct-format
        // message naming param.
        try
        {
            validateMandatoryParameter(param, date);

            // A split limit of 3 keeps any further dashes inside the third part, so input with
            // four dash-separated parts fails when the day is parsed rather than having its tail
            // cut off.
            String[] ary = date.split(DATE_SEPARATOR, 3);
            // Input with no dash or only one dash yields fewer than three parts and stops here.
            if (ary.length < 3)
            {
                throw new DbsException("[Error] Parameter " + param + " is not in correct format!");
            }

            int year = 0;
            int month = 0;
            int day = 0;

            try
            {
                year = Integer.parseInt(ary[0]);
                month = Integer.parseInt(ary[1]);
                day = Integer.parseInt(ary[2]);
            }
            catch (Exception e)
            {
                throw new DbsException("[Error] Parameter " + param + " is not in correct format!");
            }

            if (!DateUtil.isValidDate(year, month, day))
            {
                throw new DbsException("[Error] Parameter " + param + " is not in correct format!");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public static void validateMandatoryParameter(String[] param, JSONObject json)
    {
        // A null key array or a null json means nothing is checked. Otherwise each listed key is
        // checked in turn, and the method throws at the first one whose value is absent or empty,
        // so later keys are not examined. Values come from json.opt, which gives null for an
        // absent key.
        if (param == null || json == null)
        {
            return;
        }

        for (String key : param)
        {
            validateMandatoryParameter(key, json.opt(key));
        }
    }

    protected static void validateMandatoryParameter(String param, Object value)
    {
        validateMandatoryParameter(param, value, "");
    }

    protected static void validateMandatoryParameter(String param, Object value, String message)
    {
        // A null or empty parameter name turns the check off. Otherwise a null value, or a value
        // equal to the empty string, throws getEmptyParamMsg with message added after a space. For
        // example, param Password, a null value and an empty message give [Error] Parameter
        // Password is null/empty!. Only a String can equal the empty string here, so a non-String
        // value never counts as empty.
        try
        {
            if (param != null && !"".equals(param))
            {
                if (value == null || "".equals(value))
                {
                    throw new DbsException(getEmptyParamMsg(param) + ((message == null || "".equals(message)) ? "" : " " + message));
                }
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public static String getEmptyParamMsg(String param)
    {
        // Shared wording for empty parameters; for example, LoginName gives [Error] Parameter
        // LoginName is null/empty!.
        return "[Error] Parameter " + param + " is null/empty!";
    }

    protected void validateLoginNameNotEndsWithPeriod(String loginName, String message)
    {
        // Rejects a login name ending with FULL_STOP, appending message after a space when message
        // is non-empty. loginName must be non-null; getValidLoginName ensures that by running the
        // mandatory check first.
        try
        {
            String errorMsg = "[Error] Invalid login name, end withs \".\"";
            if (loginName.endsWith(FULL_STOP))
            {
                throw new DbsException("".equals(message) ? errorMsg : errorMsg + " " + message);
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    protected void validateLoginNameNotUserIdFormat(String loginName, String message)
    {
        // Returns quietly unless Util.isUserIdFormat accepts the name. A name that does match is
        // refused, with message appended after a space when non-empty.
        try
        {
            if (!Util.isUserIdFormat(loginName))
            {
                return;
            }

            String errorMsg = "[Error] LoginName cannot include \"#\" and UID of system user.";
            throw new DbsException("".equals(message) ? errorMsg : errorMsg + " " + message);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * validateHostnameSameWithOwner<br/>
     * Checks that a non-empty hostname matches the hostname of the given owner, if any.
     * 
     * @param hostname
     * @param admin
     */
    protected static void validateHostnameSameWithOwner(String hostname, Admin admin)
    {
        // An empty hostname or a null owner skips the check. Otherwise the hostname must equal the
        // owner's hostname exactly under case-sensitive String.equals, so a value differing only
        // in letter case is refused.
        try
        {
            if (hostname != null && !"".equals(hostname))
            {
                if (admin != null)
                {
                    if (!hostname.equals(admin.getHostname()))
                    {
                        throw new DbsException("[Error] Hostname '" + hostname + "' must be same as the owner's hostname '" + admin.getHostname() + "'");
                    }
                }

            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * validateDupHostname4ResellerWithoutOwner
     * @param hostname
     */
    protected static void validateDupHostname4ResellerWithoutOwner(String hostname)
    {
        // The inverse of the owner check: a non-empty hostname passes only if
        // AccountManager.getAdminByHostname finds no admin already using it. An empty or null
        // hostname is refused with IllegalArgumentException rather than DbsException.
        try
        {
            if (hostname != null && !"".equals(hostname))
            {
                Admin admin = AccountManager.getAdminByHostname(hostname);

                if (admin != null)
                {
                    throw new DbsException("[Error] Hostname '" + hostname + "' is already used. Please use another hostname");
                }
            }
            else
            {
                // This is an IllegalArgumentException, unlike the duplicate case, so a caller
                // catching only DbsException does not catch it.
                throw new IllegalArgumentException("[Error] Hostname is null or empty");
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * validateConnectorSameWithOwner
     * @param connector
     * @param admin
     */
    protected static void validateConnectorSameWithOwner(String connector, Admin admin)
    {
        // Same shape as validateHostnameSameWithOwner: an empty connector or a null owner skips
        // the check, and otherwise the connector text must equal the owner's connector exactly.
        try
        {
            if (connector != null && !"".equals(connector))
            {
                if (admin != null)
                {
                    if (!connector.equals(admin.getConnector()))
                    {
                        throw new DbsException("[Error] Connector '" + connector + "' must be same as the owner's connector '" + admin.getConnector() + "'");
                    }
                }
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * validateConnectorValidityForReseller
     * @param connector
     */
    protected static void validateConnectorValidityForReseller(String connector)
    {
        // Accepts a connector only if it equals address:port of an HTTPS connector defined in
        // server.xml. For example, a connector with address A and port 443 matches the text A:443
        // and nothing else, neither A:0443 nor A alone. Connectors with other schemes are skipped,
        // and the scheme compares case-insensitively. server.xml is read anew on each call through
        // getConnectorList, and empty input is refused with IllegalArgumentException.
        try
        {
            if (connector != null && !"".equals(connector))
            {
                List<Connector> connectorList = getConnectorList();

                for (Connector conn : connectorList)
                {
                    // Built as address, colon and port with no normalisation, so the caller's text
                    // must use the same notation as the configuration file.
                    String currentConnector = conn.getAddress() + ":" + conn.getPort();

                    if (!Connector$Scheme.HTTPS.name().equalsIgnoreCase(conn.getScheme()))
                    {
                        continue;
                    }

                    // connector found return
                    if (currentConnector.equals(connector))
                    {
                        return;
                    }
                }

                // connector not found
                throw new DbsException("[Error] Invalid IP '" + connector + "' which must be one of the pre-defined connectors with HTTPS protocol");
            }
            else
            {
                throw new IllegalArgumentException("Connector is null or empty");
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    public static List<Connector> getConnectorList()
    {
        // A new loader is created and the file is read on every call, with no caching, so the list
        // reflects the file as it is at that moment and each call pays the cost of parsing it.
        ServerXmlConfig configLoader = new ServerXmlConfig();

        configLoader.loadFile(com.ixdaria.obs.core.ServerConfig.serverXmlFile); // ServerContext.CONNECTOR_CONFIG: Tomcat's conf/server.xml

        List<Connector> connectors = configLoader.getConnectors();

        return connectors;
    }

    /**
     * Validates that the owner is a sub-admin without an owner of its own<br/>
     * and returns the owner's name.
     * @param owner
     * @return
     */
    protected static String validateAPIOwnerField(String owner)
    {
        // Accepts an owner only if it exists, has the RESELLER role by role name, and has no owner
        // of its own. On success it returns the admin's name, which may differ from the login name
        // passed in. An owned sub-admin is refused with a message naming the parent by display
        // name, found through the stored owner ID. A null or empty owner is returned unchanged, so
        // null stays null.
        try
        {
            if (owner != null && !"".equals(owner))
            {
                Admin admin = AccountManager.getAdmin(owner);

                if (admin == null)
                {
                    throw new DbsException("[Error] Invalid owner '" + owner + "'");
                }
                else
                {
                    // check whether the owner is a sub-admin
                    if (!Admin$Type.RESELLER.name().equals(admin.getUsrRole()))
                    {
                        throw new DbsException("[Error] Owner '" + owner + "' is not a sub-admin");
                    }
                    else if (admin.getOwner() != null && !"".equals(admin.getOwner()))
                    {
                        Admin parentAdmin = AccountManager.getAdminByID(admin.getOwner());

                        throw new DbsException("[Error] Owner '" + owner + "' is owned by '" + parentAdmin.getDisplayName() + "', please provide the system user '" + parentAdmin.getDisplayName() + "' as the owner.");
                    }
                    else
                    {
                        // return owner if check passed
                        return admin.getName();
                    }
                }
            }
            else
            {
                return owner;
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    protected boolean validateHostname(String hostname, String ownerHostname)
    {
        // Returns false without any check when ownerHostname is non-empty, and true without any
        // check when the server uses RDR. Otherwise the hostname is valid only if some admin has
        // exactly that hostname; all admins are scanned with no early exit. An exception during
        // the lookup is swallowed and leaves isValid false. A non-empty hostname that is not valid
        // then throws, while a null or empty one simply returns false.
        try
        {
            boolean isValid = false;

            try
            {
                if (ownerHostname != null && !"".equals(ownerHostname))
                {
                    // This return inside the inner try leaves the method directly, so the
                    // invalid-hostname check after the try is never reached for such a call.
                    return false;
                }

                if (ServerContext.getServerConfig().isUseRdr())
                {
                    return true;
                }

                Iterator iter = AccountManager.getAllAdmins().iterator();

                Admin admin = null;

                while (iter.hasNext())
                {
                    admin = (Admin) iter.next();
                    if (hostname.equals(admin.getHostname()))
                    {
                        isValid = true;
                    }
                }
            }
            catch (Exception e)
            {
            }

            if (hostname != null && !"".equals(hostname) && !isValid)
            {
                throw new DbsException("[Error] Invalid hostname, " + hostname);
            }
            return isValid;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    protected boolean isOwnerAllowAccessOther(String parentOwner, String childOwner)
    {
        // An empty parent owner is treated as top level and may access anything. An empty child
        // owner under a non-empty parent is refused. Otherwise the parent admin is looked up and
        // SysAdminManager decides. For example, parent "" with child r1 gives true, and parent r1
        // with child "" gives false. A null argument does not count as empty here and goes on to
        // the lookup.
        if ("".equals(parentOwner))
        {
            return true;
        }
        else if ("".equals(childOwner))
        {
            return false;
        }
        else
        {
            Admin admin = ServerContext.getSysAdminManager().getSysAdmin(parentOwner, false);
            return ServerContext.getSysAdminManager().isAllowedAccess(admin, childOwner);
        }
    }

    /**
     * Returns the time zone given by the "Timezone" field of the request.
     * @param reqJson the request JSON
     * @return the time zone object for the request if available, return null instead
     */
    protected TimeZone getTimeZoneFromRequest(JSONObject reqJson)
    {
        // An absent or empty Timezone field returns null. A value is parsed with
        // DateUtil.parseTimeZone first; when that returns null, TimeZone.getTimeZone is used,
        // which does not throw and gives GMT for an ID it does not recognise. Only an exception
        // from the parsing produces the not-a-valid-timezone error.
        try
        {
            String reqTimeZone = reqJson.optString(TIMEZONE_PARAM, null);

            if (reqTimeZone != null && !"".equals(reqTimeZone))
            {
                try
                {
                    TimeZone timeZone = DateUtil.parseTimeZone(reqTimeZone);

                    return timeZone != null ? timeZone : TimeZone.getTimeZone(reqTimeZone);
                }
                catch (Throwable e)
                {
                    throw new Exception(reqTimeZone + " is not a valid timezone value.");
                }
            }

            return null;
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Returns the status string for the given values.
     * @param heartbeatTime  The backup set's last heartbeat timestamp
     * @param status         The backup set's last backup job status
     * @param isCdpBset      Whether the backup set runs CDP
     * @return The status string
     */
    protected static String getStatus(long heartbeatTime, String status, boolean isCdpBset, String cdpComputer, long cdpLastRun, String hexStatusCdp)
    {
        // Decides the status in order. BS_STOP_INCOMPLETE is returned as is whatever else holds. A
        // CDP set is unfinished when Util.isCdpRunning says so, or when it has neither a heartbeat
        // nor a status. Any other set is unfinished when it lacks a heartbeat or a status. A
        // status equal to BackupStatusKey.OVERRIDABLE_STATUS is replaced by hexStatusCdp when that
        // is non-empty, but only for non-CDP sets, because the branches form one else-if chain.
        // For example, heartbeat 0 with status BS_STOP_INCOMPLETE returns BS_STOP_INCOMPLETE, not
        // BS_BACKUP_NOT_FINISHED.
        boolean isBackupStale = true;

        if ("BS_STOP_INCOMPLETE".equals(status))
        {
            return "BS_STOP_INCOMPLETE";
        }
        else if (isCdpBset)
        {
            isBackupStale = Util.isCdpRunning(isCdpBset, cdpComputer, cdpLastRun, heartbeatTime);

            if (isBackupStale || (heartbeatTime == 0 && (status == null || "".equals(status))))
            {
                return "BS_BACKUP_NOT_FINISHED";
            }
        }
        else if (heartbeatTime == 0 || status == null || "".equals(status))
        {
            return "BS_BACKUP_NOT_FINISHED";
        }
        else if (BackupStatusKey.OVERRIDABLE_STATUS.equals(status))
        {
            // With hexStatusCdp empty, the overridable status itself is returned.
            if (!"".equals(hexStatusCdp))
            {
                return hexStatusCdp;
            }
        }

        return status;
    }

    /**
     * Fills nameList slots 0 to 4 for a cluster backup set and returns freshly computed job stats,
     * or null. The five blanks are appended first, even when the method then returns null, so the
     * list must be empty on entry for indices 0 to 4 to be these slots. Null is returned for a
     * null user, an absent set, a non-cluster set or a failed summary lookup. It is also returned
     * when the stored summary is used, because stats are only built when recomputing from the job
     * log.
     */
    protected static BackupJobStats getDBPFInfo(User user, String backupSetId, String loginName, String namespace, boolean isAllVm, ArrayList<String> nameList)
    {
        // slots: success database, missed database, virtual machine, public folder, missed cluster type
        for (int x = 0; x < 5; x++)
        {
            nameList.add("");
        }

        if (user == null)
        {
            return null;
        }

        BackupSet backupSet = user.getBackupSet(backupSetId);

        if (backupSet == null)
        {
            return null;
        }

        if (backupSet.isCluster())
        {
            BackupJobStats backupJobStats;
            BackupJobLogRecord backupJob;

            try
            {
                // The summary is fetched by backup set, login name, namespace and the user's long
                // login name together.
                backupJob = ServerContext.getDbsManager().getBackupJobSummaryLog(backupSetId, loginName, namespace, user.getLongLoginName());
            }
            catch (Exception e)
            {
                return null;
            }

            backupJobStats = null;

            boolean isOldVersion = backupJob != null && SystemInfo.compareVersionNumber(backupJob.getRunVersion(), "7.0.0.0") < 0;

            // Recomputes when there is no summary at all, or when an old summary lacks host
            // counts. A summary from a recent enough run is used as is, even if its host fields
            // are blank.
            if (backupJob == null || (isOldVersion && ("".equals(backupJob.getTotalHosts()) || "".equals(backupJob.getStartHosts()))))
            {
                try
                {
                    backupJobStats = ServerContext.getDbsManager().getBackupJobStats(user, backupSetId, namespace, isAllVm);

                    Object[] objAry = null;

                    if (backupJobStats.logEntries != null)
                        objAry = BackupJobSummaryLog.toRecordBeans(backupJobStats.logEntries, user.getTimezone(), backupSet).toArray();

                    // Once converted into record beans, the raw entries are cleared, so the
                    // returned stats no longer carry them.
                    backupJobStats.logEntries.clear();

                    ArrayList dbNames = new ArrayList();
                    ArrayList vmNames = new ArrayList();
                    // Util.getFormattedDBPFNames fills dbNames and vmNames from the stats names
                    // and the converted job log. Two entries are then read from each list, so both
                    // must come back with at least two items.
                    Util.getFormattedDBPFNames(backupJobStats.databaseNames, backupJobStats.publicFolderNames, objAry, dbNames, vmNames);

                    nameList.set(0, (String) dbNames.get(0));
                    nameList.set(1, (String) dbNames.get(1));

                    nameList.set(2, (String) vmNames.get(0));
                    nameList.set(3, (String) vmNames.get(1));
                }
                catch (Exception e)
                {
                    nameList.set(0, backupJob.getEndDatabases());
                    nameList.set(1, backupJob.getMissedDatabases());
                    nameList.set(2, backupJob.getEndPublicFolders());
                    nameList.set(3, backupJob.getMissedPublicFolders());
                }
            }
            else
            {
                nameList.set(0, backupJob.getEndDatabases());
                nameList.set(1, backupJob.getMissedDatabases());
                nameList.set(2, backupJob.getEndPublicFolders());
                nameList.set(3, backupJob.getMissedPublicFolders());
            }

            // Slot 4 is set for every cluster set, whichever path filled the other slots, from
            // whether the set shows database or VM names. getDagFinalStatus compares it with
            // MISSED_DB and MISSED_VM.
            nameList.set(4, Util.getMissedClusterType(Util.isShowDBName(backupSet), Util.isShowVMName(backupSet)));

            return backupJobStats;
        }
        else
        {
            return null;
        }
    }

    /**
     * Looks up the backup job summary and returns the final DAG status.
     * @param user
     * @param backupSetId
     * @param isAllVm
     * @return
     */
    protected static String getDagFinalStatus(User user, String backupSetId, String loginName, String namespace, boolean isAllVm, BackupJobStats backupJobStats, ArrayList<String> nameList)
    {
        // Fetches the summary itself and tolerates a failed lookup, which then behaves like having
        // no running job, so the result comes from nameList alone.
        String dagStatus = "";

        BackupJobLogRecord backupJob = null;
        try
        {
            backupJob = ServerContext.getDbsManager().getBackupJobSummaryLog(backupSetId, loginName, namespace, user.getLongLoginName());
        }
        catch (Exception e)
        {
            // a missing summary is allowed
        }

        dagStatus = getDagFinalStatus(user, backupSetId, loginName, namespace, isAllVm, backupJobStats, nameList, backupJob);

        return dagStatus;
    }

    /**
     * Needs a nameList of at least five entries, as filled by getDBPFInfo, because slots 1, 3 and
     * 4 are read. A running cluster job decides first: BS_MISSED_SCHEDULE_HOST when its status
     * says so, otherwise BS_BACKUP_NOT_FINISHED. Otherwise missed databases in slot 1 take
     * precedence over public folders in slot 3, and slot 4 picks between the database and VM
     * results; a slot-4 value other than MISSED_DB or MISSED_VM leaves the result empty. For
     * example, slots "", d2, "", pf, MISSED_VM give BS_VIRTUAL_MACHINE. A null user returns ""
     * before nameList is read.
     */
    protected static String getDagFinalStatus(User user, String backupSetId, String loginName, String namespace, boolean isAllVm, BackupJobStats backupJobStats, ArrayList<String> nameList,
            BackupJobLogRecord backupJob)
    {
        String dagStatus = "";

        if (user == null)
        {
            return dagStatus;
        }

        BackupSet backupSet = user.getBackupSet(backupSetId);

        // DAG status
        if (backupSet != null && backupSet.isCluster() && backupJob != null && backupJob.isRunning())
        {
            dagStatus = backupJob != null && "BS_MISSED_SCHEDULE_HOST".equals(backupJob.getStatus()) ? "BS_MISSED_SCHEDULE_HOST" : "BS_BACKUP_NOT_FINISHED";
        }
        else
        {
            if (!"".equals(nameList.get(1)))
            {
                if ("MISSED_DB".equals(nameList.get(4)))
                    dagStatus = "BS_MISSED_DATABASE";
                else if ("MISSED_VM".equals(nameList.get(4)))
                    dagStatus = "BS_VIRTUAL_MACHINE";
            }
            else if (!"".equals(nameList.get(3)))
            {
                dagStatus = "BS_PUBLIC_FOLDER";
            }
        }

        return dagStatus;
    }

    /**
     * Returns the random UI string.
     * @return The random UI string.
     */
    public static String getRandomUiStr()
    {
        // The value is fixed for the life of the loaded class, so every caller receives the same
        // string that the JSON checkSysPwd accepts in place of credentials.
        return RANDOM_UI_STR;
    }

    public void writeRespStr(StringBuffer buffer, JSONObject json, String key)
    {
        // Copies a field under its own name.
        writeRespStr(buffer, json, key, key);
    }

    public void writeRespStr(StringBuffer buffer, JSONObject reqJson, String reqKey, String key)
    {
        // Copies the value of reqKey out as attribute key, which lets a field be renamed on
        // output. An absent field writes nothing, while a present field is written even when its
        // value is empty.
        String str = null;

        if ((str = reqJson.optString(reqKey, null)) != null)
        {
            buffer.append(getAttrib(key, str));
        }
    }

    /**
     * Output Long Property
     */
    public void writeRespLong(StringBuffer buffer, JSONObject reqJson, String key)
    {
        // The field is written only if getLong succeeds; an absent or non-numeric field leaves the
        // buffer untouched. The value goes out as plain decimal text.
        String output = "";
        try
        {
            output = "" + reqJson.getLong(key);
        }
        catch (JSONException e)
        {
            return;
        }

        buffer.append(getAttrib(key, output));
    }

    protected void checkBkpUserPwd(JSONObject json, String backupSetId)
    {
        // Absent fields are left null here and rejected by the private overload, which names the
        // absent field in its message.
        String loginName = null;
        String hashedPwd = null;

        try
        {
            loginName = json.getString(AUTH_LOGIN_NAME_PARAM);
        }
        catch (JSONException e)
        { // ignore
        }

        try
        {
            hashedPwd = json.getString(AUTH_HASHED_PASSWORD_PARAM);
        }
        catch (JSONException e)
        { // ignore
        }

        checkBkpUserPwd(loginName, hashedPwd, backupSetId);
    }

    private void checkBkpUserPwd(String userName, String hashedPwd, String backupSetId)
    {
        // Both fields must be present before authBkpUser is asked. A wrong password, an unknown
        // user and a backup set the user does not own all produce the one Incorrect backup
        // username/password message.
        try
        {
            if (userName == null)
            {
                throw new DbsException("[Error] Parameter " + AUTH_LOGIN_NAME_PARAM + " is null!");
            }

            if (hashedPwd == null)
            {
                throw new DbsException("[Error] Parameter " + AUTH_HASHED_PASSWORD_PARAM + " is null!");
            }

            if (!authBkpUser(userName, hashedPwd, backupSetId))
            {
                throw new DbsException("Incorrect backup username/password");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Authenticate backup user with backup set id
     * @param userName
     * @param hashedPwd
     * @param backupSetId
     * @return
     */
    private static boolean authBkpUser(String userName, String hashedPwd, String backupSetId)
    {
        // Accepts only when the user owns the given backup set and the supplied hashed password
        // equals the stored password exactly. Any exception, such as a failed lookup or a null
        // argument, makes the answer false instead of propagating, so the caller cannot tell an
        // error from a mismatch.
        boolean isAuthed = false;

        try
        {
            User backupUser = ServerContext.getDbsManager().getUser(userName);
            if (backupUser.getBackupSet(backupSetId) != null && hashedPwd.equals(backupUser.getPassword()))
            {
                isAuthed = true;
            }
        }
        catch (Exception e)
        {}

        return isAuthed;
    }

    /**
     * Returns the given destination ID if not empty, otherwise the backup set's OBS destination ID,
     * falling back to its local destination ID.
     * 
     * @param className
     * @param loginName
     * @param backupSetID
     * @param destinationID
     * @return
     */
    protected static String getDefaultDestinationID(String className, String loginName, String backupSetID, String destinationID)
    {
        // A non-empty given ID is returned without any lookup.
        if (destinationID != null && !"".equals(destinationID))
        {
            return destinationID;
        }

        // Reached only when no ID is given. The user and backup set are looked up, and the set's
        // OBS destination ID is preferred, with its local destination ID used when that is empty.
        // An absent user or set returns the input unchanged, null or empty. Any failure is logged
        // to the system log under API:className, and the method still returns whatever ID it had
        // reached.
        try
        {
            com.ixdaria.obx.cxp.obs.User user = ServerContext.getUserManager().getUser(loginName);

            if (user == null)
            {
                return destinationID;
            }

            BackupSet backupSet = user.getBackupSet(backupSetID);

            if (backupSet == null)
            {
                return destinationID;
            }

            DestinationSettings destinationSettings = backupSet.getDestinationSettings();

            destinationID = DestinationUtil.getObsDestinationId(destinationSettings);

            if (destinationID == null || "".equals(destinationID))
            {
                destinationID = DestinationUtil.getLocalDestinationId(destinationSettings);
            }
        }
        catch (Throwable t)
        {
            ServerContext.getSystemLog().logError("[API:" + className + "]", t, loginName, "", SystemLog.Type.APIServiceError);
        }

        return destinationID;
    }
    
    protected boolean isReadOnly()
    {
        // Hook for subclasses. The base class answers false, so authAdminRoleUser refuses
        // API_READ_ONLY admins unless an action overrides this method to return true.
        return false;
    }
    
    protected String validateQuotaTypeValue(JSONObject reqJson, String key)
    {
        // The field is optional: when absent, PER_DESTINATION_QUOTA is returned; when present, it
        // must be TOTAL_QUOTA or PER_DESTINATION_QUOTA, compared through getString.
        String quotaTypeValue = User$QuotaType.PER_DESTINATION_QUOTA.name();

        String[] quotaTypeValueOptions = 
        {
            User$QuotaType.TOTAL_QUOTA.name(), 
            User$QuotaType.PER_DESTINATION_QUOTA.name() 
        };
        
        quotaTypeValue = getString(reqJson, key, true, quotaTypeValue, quotaTypeValueOptions);

        return quotaTypeValue;
    }
    
    protected long validateTotalQuota(JSONObject reqJson, String key)
    {
        // The field is required. An absent or non-numeric value is reported as Invalid value
        // 'key'. Error: followed by the JSON library's own message, and a value of zero or below
        // then fails in validateTotalQuotaValue. For example, 0 is read without error but refused
        // as not a positive number.
        long totalQuotaValue = 0;

        try
        {
            try
            {
                // getLong throws for an absent key as well, which is what makes this field
                // required.
                totalQuotaValue = reqJson.getLong(key);
            }
            catch (JSONException e)
            {
                // The JSONException is rewrapped as a plain Exception that carries the key, which
                // rethrow then passes on unchanged.
                throw new Exception("Invalid value '" + key + "'. Error: " + e.getMessage());
            }
    
            validateTotalQuotaValue(totalQuotaValue, key);
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }

        return totalQuotaValue;
    }
    
    protected void validateTotalQuotaValue(long totalQuotaValue, String key)
    {
        // Requires a strictly positive value: 1 passes, while 0 and any negative value throw.
        try
        {
            if (totalQuotaValue <= 0)
            {
                throw new Exception("Invalid value '" + key + "'. Error: Must be a positive number.");
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // At run time the cast to T is erased, so the same throwable, checked or not, propagates
        // unchanged. At compile time T is inferred as an unchecked type at each call site, so no
        // throws clause is needed. The method never returns; its RuntimeException return type only
        // lets callers write throw rethrow(t), so the compiler sees that path end.
        throw (T) thrown;
    }
}
