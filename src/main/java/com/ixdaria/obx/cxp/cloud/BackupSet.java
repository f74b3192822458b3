/*
 * Holds the configuration of one backup set and answers questions about it. Scalar options live in
 * the value map inherited from the mobile BackupSet, read through typed getters that fall back to
 * defaults when a stored value has the wrong type; nested settings such as sources, filters,
 * commands, schedules, CDP and deduplication are typed sub-keys. On top of that store it decides
 * whether a path is selected or partial by combining effective filters with the selected and
 * deselected path lists. It builds the crypto and input-stream pipeline used to read content for
 * backup, evaluates schedules, and migrates older source-path and settings formats in place.
 * Type-specific accessors check the type string first and replace a mismatched application
 * settings object when writing.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.sharepoint.DropboxBusinessManager;
import com.ixdaria.sharepoint.MigrationHelper;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365ShortcutUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings$ShortcutType;
import java.util.HashSet;
import java.util.Map;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.microsoft.MicrosoftSingleton;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.LotusNotesBase;
import com.ixdaria.cbs.LotusException;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.StartStop;
import com.renronor.exchange.RequestServerVersion;
import java.io.File;
import java.io.IOException;
import java.util.TimeZone;
import java.util.zip.CRC32;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.ani.util.Filterable$Basic;
import com.ixdaria.ani.util.IBackupFilterable;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.cbs.LotusBackupEntry;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.afc.util.SystemAccounts;
import java.io.FileNotFoundException;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.delta.BlockReader;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.CheckedCountInputStream;
import com.ixdaria.afc.io.EfsInputStream;
import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.microsoft.DiskFileStream;
import com.ixdaria.cbs.DeltaFileGenerator;
import com.ixdaria.cbs.ChunkIterator;
import com.ixdaria.cbs.DeltaUtil;
import com.ixdaria.cbs.MsvmFullDeltaGenerator;
import com.ixdaria.cbs.ProxmoxVmDiskSource;
import com.ixdaria.cbs.ProxmoxVmDiskInputStreamV2;
import com.ixdaria.cbs.VddkV2DataSource;
import com.ixdaria.cbs.VMwareVddkDataInputStreamV2;
import com.ixdaria.cbs.CloudFileBackupMgr;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.ContentReader;
import com.ixdaria.obx.core.backup.file.DeltaTracker;
import com.ixdaria.obx.core.backup.file.InFileDeltaV3Util;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365Util;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.Checksum;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.LogEventObject;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.backup.office365.Office365ShortCutManager;
import java.util.Set;
import java.util.stream.Collectors;
import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NoCredentials;
import java.util.Calendar;

/**
 * Jackson writes the concrete class name into a "class" property and puts "type" first, so a set
 * read back from JSON is rebuilt as the same subclass that wrote it.
 */
@JsonPropertyOrder({"type"})
@JsonTypeInfo(
    use = Id.CLASS,
    include = As.PROPERTY,
    property = "class"
)
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	// Property keys in JSON file
	protected final static String BSET_PROP_TRANSFER_SIZE = "transfer-size";

	// Each key below names an entry in the inherited value map; the getter for a renamed key would
	// stop finding values stored under the old key and would fall back to its default.
	protected final static String BSET_PROP_WORKING_DIR = "working-dir";

	protected final static String BSET_PROP_LOG_RETENTION_DAYS = "log-retention-days";

	protected final static String BSET_PROP_LAN_DOMAIN = "lan-domain";

	protected final static String BSET_PROP_LAN_USERNAME = "lan-username";

	protected final static String BSET_PROP_LAN_PASSWORD = "lan-password";

	// Read with a null check in isLoginAsWinUserEnabled, so a set that never stored this key
	// derives the flag from the LAN password instead.
	protected final static String BSET_PROP_LOGIN_AS_WIN_USER_ENABLED = "login-as-win-user-enabled";

	protected final static String BSET_PROP_SHADOW_COPY_ENABLED = "shadow-copy-enabled";

	protected final static String BSET_PROP_FILE_VIEWER_ENABLED = "file-viewer-enabled";

	protected final static String BSET_PROP_LOG_OUT_TYPE = "log-out-type";

	protected final static String BSET_PROP_DELETE_TEMP_FILE = "delete-temp-file";

	protected final static String BSET_PROP_BSET_UPLOAD_PERMISSION = "bset-upload-permission";

	protected final static String BSET_PROP_COMPRESS_TYPE = "compress-type";

	protected final static String BSET_PROP_FOLLOW_LINK = "follow-link";

	// Both a missing and a wrongly typed value read as true in isSettingsMigrated.
	protected final static String BSET_PROP_SETTINGS_MIGRATED = "settings-migrated";

	// An empty value here is what isNewBset treats as a new set, which in turn decides whether
	// migrateInFileDeltaSettings copies the old in-file delta flag.
	protected final static String BSET_PROP_CLIENT_VERSION = "clientVersion";

	protected final static String BSET_PROP_CLIENT_VERSION_VERIFIED = "is-client-version-verified";

	protected final static String BSET_PROP_IS_DELETE = "is-delete";

	// 256 * 1024 = 262144; getTransferSize returns this when the stored value has the wrong type,
	// and the no-argument constructor stores it.
	protected final static long BSET_DEFAULT_TRANSFER_SIZE = 256 * 1024;

	// Returned by getLogRetentionDays when the stored value has the wrong type, and stored by the
	// no-argument constructor.
	protected final static int BSET_DEFAULT_LOG_RETENTION_DAYS = 60;

	// Read once when the class loads; any casing of "true" turns it on. getCrypto reads this
	// static field, not a parameter, so with a non-null command info it clears the key and
	// compression for every set in the process.
	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	// isExcludePaths appends each name to every system root path and compares the result with the
	// checked path ignoring case.
	protected static final String[] PAGEFILE_NAMES = new String[] {"Pagefile.sys"};

	private final Object lock1 = new Object();

	private final Object lock2 = new Object();

	/**
	 * This Module object represents the backup set type of the file backup.
	 */
	public static final BackupSet$Module FILE_MODULE = new BackupSet$Module("FILE", "BSETTYPE_FILE", true, true, true);

	// Built with the same three flags as FILE_MODULE.
	public static final BackupSet$Module cloudFileModule = new BackupSet$Module("Cloud File", "BSETTYPE_CLOUD_FILE", true, true, true);

	/**
	 * This Module object represents the backup set type of Google Workspace.
	 */
	public static final BackupSet$Module googleWorkspaceModule = new BackupSet$Module("Google Workspace", "BSETTYPE_GWS", true, true, true);

	/**
	 * This Module object represents the backup set type of Linux Bare Metal.
	 */
	public static final BackupSet$Module linuxBareMetalModule = new BackupSet$Module("Linux Bare Metal", "BSETTYPE_LINUX_BARE_METAL", false, true, false);

	/**
	 * This Module object represents the backup set type of Lotus Domino.
	 */
	public static final BackupSet$Module lotusDominoModule = new BackupSet$Module("Lotus Domino", "BSETTYPE_LOTUS_DOMINO", true, true, false);

	/**
	 * This Module object represents the backup set type of Lotus Notes.
	 */
	public static final BackupSet$Module lotusNotesModule = new BackupSet$Module("Lotus Notes", "BSETTYPE_LOTUS_NOTES", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft Exchange Server.
	 */
	public static final BackupSet$Module msExchangeServerModule = new BackupSet$Module("Microsoft Exchange Server", "BSETTYPE_MSEX", true, false, false);

	/**
	 * This Module object represents the backup set type of Exchange Mail.
	 */
	public static final BackupSet$Module msExchangeMailModule = new BackupSet$Module("Microsoft Exchange Mail", "BSETTYPE_MSEX_MAIL", true, false, false);

	/**
	 * This Module object represents the backup set type of Exchange Mail (MAPI).
	 */
	public static final BackupSet$Module msExchangeMapiMailModule = new BackupSet$Module("Microsoft Exchange Mail (MAPI)", "BSETTYPE_MSEX_MAPIMAIL", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft SQL Server.
	 */
	public static final BackupSet$Module msSqlServerModule = new BackupSet$Module("Microsoft SQL Server", "BSETTYPE_MSSQL", true, false, false);

	/**
	 * This Module object represents the backup set type of MS Windows System Backup.
	 */
	public static final BackupSet$Module msWindowsSystemBackupModule = new BackupSet$Module("Microsoft Windows System Backup", "BSETTYPE_MSSYSTEM", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft System State.
	 */
	public static final BackupSet$Module systemStateModule = new BackupSet$Module("System State", "BSETTYPE_MSSYSTATE", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft Windows Virtualization.
	 */
	public static final BackupSet$Module msWindowsVirtualizationModule = new BackupSet$Module("Microsoft Windows Virtualization", "BSETTYPE_MSHYPERV", true, false, false);

	/**
	 * This Module object represents the backup set type of MySQL.
	 */
	public static final BackupSet$Module mySqlModule = new BackupSet$Module("MySQL", "BSETTYPE_MYSQL", true, true, true);

	/**
	 * This Module object represents the backup set type of MariaDB.
	 */
	public static final BackupSet$Module mariaDbModule = new BackupSet$Module("MariaDB", "BSETTYPE_MARIADB", true, true, true);

	/**
	 * This Module object represents the backup set type of Office 365 Exchange Online.
	 */
	public static final BackupSet$Module office365ExchangeOnlineModule = new BackupSet$Module("Office 365 Exchange Online", "BSETTYPE_OFFICE365", true, true, true);

	/**
	 * This Module object represents the backup set type of Oracle.
	 */
	public static final BackupSet$Module oracleDatabaseModule = new BackupSet$Module("Oracle Database Server", "BSETTYPE_ORACLE", true, true, false);

	/**
	 * This Module object represents the backup set type of PostgreSQL.
	 */
	public static final BackupSet$Module postgreSqlModule = new BackupSet$Module("PostgreSQL", "BSETTYPE_POSTGRESQL", true, true, true);

	/**
	 * This Module object represents the backup set type of ProxmoxVE.
	 */
	public static final BackupSet$Module proxmoxVeModule = new BackupSet$Module("ProxmoxVE", "BSETTYPE_PROXMOX_VE", true, true, false);

	/**
	 * This Module object represents the backup set type of Tibero.
	 */
	public static final BackupSet$Module teberoDatabaseModule = new BackupSet$Module("Tibero Database Server", "BSETTYPE_TIBERO", true, true, false);

	/**
	 * This Module object represents the backup set type of SharePoint (a Windows server
	 * application module, run modes as msExchangeServerModule / msSqlServerModule).
	 */
	public static final BackupSet$Module MODULE_SHAREPOINT = new BackupSet$Module("SharePoint", "BSETTYPE_SHAREPOINT", true, false, false);

	/**
	 * This Module object represents the backup set type of NAS (a file backup of network
	 * storage, run modes as FILE_MODULE).
	 */
	public static final BackupSet$Module MODULE_NAS = new BackupSet$Module("NAS", "BSETTYPE_NAS", true, true, true);

	/**
	 * This Module object represents the backup set type of ShadowProtect Bare Metal.
	 */
	public static final BackupSet$Module shadowProtectBareMetalModule = new BackupSet$Module("ShadowProtect Bare Metal",
																							 "BSETTYPE_SHADOWPROTECT",
																							 true,
																							 false,
																							 false);

	/**
	 * This Module object represents the backup set type of vmware virtualization.
	 */
	public static final BackupSet$Module vmwareVirtualizationModule = new BackupSet$Module("VMware Virtualization",
																							 "BSETTYPE_VMWARE",
																							 true,
																							 true,
																							 true);

	// Set only by signalResolvingFromDefaultBset and read by isResolvedFromDefaultBset; it is a
	// plain field, so copy(BackupSet) carries it but the value map, JSON and equals do not see it.
	protected boolean overwriteEnabled = false;

	// Plain field outside the value map: toString shows it and copy carries it, but equals does
	// not compare it.
	protected boolean enableBackupEFSFile = true;

	// Caches the data directory that calculateFilStatus reads from the notes.ini path for the two
	// Lotus types; it is computed on first use and never recomputed, so a later change of the
	// notes.ini path on this instance is not picked up.
	protected String backupSetName = null;

	// Filled lazily by getReadOnlySourceList and never cleared in this class, so read-only sources
	// added or removed after the first call are not reflected on this instance.
	protected List<BackupSet$ReadOnlySource> readOnlySources = null;

	// Shared by all instances; it supplies the random middle part of the temporary checksum and
	// delta file names.
	protected final static Random random = new Random();

	// Plain field with a getter and setter only; true unless a caller turns it off.
	private boolean ensureTopDirExistenceInLogin = true;

	// Exposed only through isVerifyBucketLocationInLogin and setVerifyBucketLocationInLogin; true
	// by default.
	private boolean checksumEnabled = true;

	// Class-wide, so every instance shares the one object that getRunDirectCrypto creates under
	// the class lock.
	protected static CryptoSettings crypto = null;

	// Filled by isFiltered on its first call and reused afterwards; setFilterSettings resets it,
	// so a filter list changed any other way keeps the old cached list in isFiltered.
	private List<? extends AbstractFilter> cachedFilters = null;

	// Access info keyed by destination ID; copy gives the target a shallow clone of this map, so
	// both sets share the same IAccessInfo objects.
	private HashMap<String, IAccessInfo> accessInfoCache = new HashMap<String, IAccessInfo>();

	// One reused instance: getIncludeShortcuts resets and refills it on every call, so an object a
	// caller got earlier changes under it on the next call.
	private final BackupSet$Office365ShortcutSettings office365ShortcutSettings = new BackupSet$Office365ShortcutSettings();

	// Null until isAllowEmptyPathSource first runs; after that the answer is fixed for this
	// instance even if the type changes.
	private Boolean allowEmptyPathSourceCache = null;

	// File-name prefix built by nesting three getNameWithPrefix calls around an empty string;
	// isOldOneNoteFormat tests whether a file name starts with it.
	private final static String metadataFileName = FileType.METADATA.getNameWithPrefix(
																					   MetaDataType.PACKER.getNameWithPrefix(
																															  FolderType.LIST_FOLDER_ITEM.getNameWithPrefix(
																																													 "")));

    // Builds a blank "FILE" set with a fresh ID from generateID, the default transfer size and
    // retention days, and new empty settings objects. The null source lists leave no source
    // sub-keys because both source-list setters ignore null, while the null command lists still
    // pass through setPreCommandList and setPostCommandList, which rewrite the command sub-keys
    // with no pre or post entries.
    public BackupSet()
	{
		this(	generateID(),
				"",
				BSET_DEFAULT_TRANSFER_SIZE,
				"FILE",
				"",
				BSET_DEFAULT_LOG_RETENTION_DAYS,
				"",
				"",
				"",
				false,
				"",
				true,
				true,
				"",
				false,
				true,
				true,
				"",
				false,
				new FileSettings(),
				null,
				null,
				new InFileDeltaSettings(),
				new ScheduleSettings(),
				new FilterSettings(),
				new RetentionPolicySettings(),
				null,
				null,
				new ReminderSettings(),
				new RunBackupSettings(),
				new FileCDPSettings(),
				new EncryptionSettings(),
				new DestinationSettings(),
				new BandwidthControlSettings(),
				new DeduplicationSettings(),
				new RecycleBinSettings(),
				new RestoreDrillSettings(),
				false
		);
	}

	public BackupSet(String id, String name, long transferSize, String type, String workingDir,
			int logRetentionDays, String lanDomain, String lanUsername, String lanPassword,
			boolean shadowCopyEnabled, String logoutType, boolean deleteTempFile,
			boolean uploadPermission, String compressType, boolean delete, boolean followLink,
			boolean settingsMigrated, String clientVersion, boolean clientVersionVerified,
			AbstractApplicationSettings settings, List<String> selectedSources,
			List<String> deselectedSources, InFileDeltaSettings inFileDeltaSettings,
			ScheduleSettings scheduleSettings, FilterSettings filterSettings,
			RetentionPolicySettings retentionPolicySettings, List<Command> preCommands,
			List<Command> postCommands, ReminderSettings reminderSettings,
			RunBackupSettings runBackupSettings, AbstractCDPSettings cdpSettings,
			EncryptionSettings encryptionSettings, DestinationSettings destinationSettings,
			BandwidthControlSettings bandwidthControlSettings,
			DeduplicationSettings deduplicationSettings, RecycleBinSettings recycleBinSettings,
			RestoreDrillSettings restoreDrillSettings, boolean fileViewerEnabled)
	{
		// Passes this class's name for the superclass and always a new PreemptedValuesSettings, so
		// this public form cannot take preempted values from the caller.
		this("com.ixdaria.obx.cxp.cloud.BackupSet",
			   id,
			   name,
			   transferSize,
			   type,
			   workingDir,
			   logRetentionDays,
			   lanDomain,
			   lanUsername,
			   lanPassword,
			   shadowCopyEnabled,
			   logoutType,
			   deleteTempFile,
			   uploadPermission,
			   compressType,
			   delete,
			   followLink,
			   settingsMigrated,
			   clientVersion,
			   clientVersionVerified,
			   settings,
			   selectedSources,
			   deselectedSources,
			   inFileDeltaSettings,
			   scheduleSettings,
			   filterSettings,
			   retentionPolicySettings,
			   preCommands,
			   postCommands,
			   reminderSettings,
			   runBackupSettings,
			   cdpSettings,
			   encryptionSettings,
			   destinationSettings,
			   bandwidthControlSettings,
			   new PreemptedValuesSettings(),
			   deduplicationSettings,
			   recycleBinSettings,
			   restoreDrillSettings,
			   fileViewerEnabled
		);
	}

	protected BackupSet(String className, String id, String name, long transferSize, String type,
			String workingDir, int logRetentionDays, String lanDomain, String lanUsername,
			String lanPassword, boolean shadowCopyEnabled, String logoutType,
			boolean deleteTempFile, boolean uploadPermission, String compressType, boolean delete,
			boolean followLink, boolean settingsMigrated, String clientVersion, boolean clientVersionVerified,
			AbstractApplicationSettings settings, List<String> selectedSources,
			List<String> deselectedSources, InFileDeltaSettings inFileDeltaSettings,
			ScheduleSettings scheduleSettings, FilterSettings filterSettings,
			RetentionPolicySettings retentionPolicySettings, List<Command> preCommands,
			List<Command> postCommands, ReminderSettings reminderSettings,
			RunBackupSettings runBackupSettings, AbstractCDPSettings cdpSettings,
			EncryptionSettings encryptionSettings, DestinationSettings destinationSettings,
			BandwidthControlSettings bandwidthControlSettings,
			PreemptedValuesSettings preemptedValuesSettings,
			DeduplicationSettings deduplicationSettings, RecycleBinSettings recycleBinSettings,
			RestoreDrillSettings restoreDrillSettings, boolean fileViewerEnabled)
	{
		// The type reaches the superclass before any setter runs; setCdpSettings below depends on
		// it to reject a CDP settings class that does not fit the type.
		super(className, id, name, type, settings, scheduleSettings, encryptionSettings,
			   destinationSettings, preemptedValuesSettings, "", 0L, 0L, 0L);

		// Every remaining argument is stored through its own setter, so each lands in the value
		// map or as a sub-key exactly as a later setter call would.
		setTransferSize(transferSize);
		setWorkingDir(workingDir);
		setLogRetentionDays(logRetentionDays);
		setLanDomain(lanDomain);
		setLanUsername(lanUsername);
		setLanPassword(lanPassword);
		setShadowCopyEnabled(shadowCopyEnabled);
		setLogoutType(logoutType);
		setDeleteTempFile(deleteTempFile);
		setUploadPermission(uploadPermission);
		setCompressType(compressType);
		setDelete(delete);
		setFollowLink(followLink);
		setSettingsMigrated(settingsMigrated);
		setClientVersion(clientVersion);
		setClientVersionVerified(clientVersionVerified);
		setSelectedSourceList(selectedSources);
		setDeselectedSourceList(deselectedSources);
		setInFileDeltaSettings(inFileDeltaSettings);
		setFilterSettings(filterSettings);
		setRetentionPolicySettings(retentionPolicySettings);
		setPreCommandList(preCommands);
		setPostCommandList(postCommands);
		setReminderSettings(reminderSettings);
		setRunBackupSettings(runBackupSettings);
		// Throws a RuntimeException when the CDP class does not match the type, for example
		// DatabaseCDPSettings given with type "FILE".
		setCdpSettings(cdpSettings);
		setBandwidthControlSettings(bandwidthControlSettings);
		setDeduplicationSettings(deduplicationSettings);
		setRecycleBinSettings(recycleBinSettings);
		setRestoreDrillSettings(restoreDrillSettings);
		setFileViewerEnabled(fileViewerEnabled);
	}

	// Only a wrongly typed stored value falls back to 256 KiB here; what getLongValue gives for a
	// missing key is decided by the superclass.
	public long getTransferSize()
	{
		try {
			return getLongValue(BSET_PROP_TRANSFER_SIZE);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return BSET_DEFAULT_TRANSFER_SIZE;		
		}
	}

	public void setTransferSize(long transferSize)
	{
		updateValue(BSET_PROP_TRANSFER_SIZE, transferSize);
	}

	public String getWorkingDir()
	{
		try {
			return getStringValue(BSET_PROP_WORKING_DIR);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";		
		}
	}

	public void setWorkingDir(String workingDir)
	{
		updateValue(BSET_PROP_WORKING_DIR, workingDir);
	}

	// Same pattern as getTransferSize: a wrongly typed stored value yields the 60-day default.
	public int getLogRetentionDays()
	{
		try {
			return getIntegerValue(BSET_PROP_LOG_RETENTION_DAYS);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return BSET_DEFAULT_LOG_RETENTION_DAYS;		
		}
	}

	public void setLogRetentionDays(int logRetentionDays)
	{
		updateValue(BSET_PROP_LOG_RETENTION_DAYS, logRetentionDays);
	}

    // Returns the stored Value object rather than its number, so callers can see the entry that
    // setLogRetentionDaysReadOnly marks.
    @JsonIgnore
	public Value getLogRetentionDaysValue()
	{
		return getValue(BSET_PROP_LOG_RETENTION_DAYS);
	}

	public void setLogRetentionDaysReadOnly(boolean readOnly)
	{
		updateValueReadOnly(BSET_PROP_LOG_RETENTION_DAYS, readOnly);
    }

	public boolean isLoginAsWinUserEnabled()
	{
		try {
			if (getLoginAsWinUserEnabledValue() == null) // no stored flag: enabled when a LAN password is set
			{
				return !getLanPassword().isEmpty();
			}
			// Once the flag is stored it wins over the password rule above, even when it is false
			// and a LAN password is set.
			return getBooleanValue(BSET_PROP_LOGIN_AS_WIN_USER_ENABLED, false);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setLoginAsWinUserEnabled(boolean enabled)
	{
		updateValue(BSET_PROP_LOGIN_AS_WIN_USER_ENABLED, enabled);
	}

	public Value getLoginAsWinUserEnabledValue()
	{
		return getValue(BSET_PROP_LOGIN_AS_WIN_USER_ENABLED);
	}

	public String getLanDomain()
	{
		try {
			return getStringValue(BSET_PROP_LAN_DOMAIN);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setLanDomain(String lanDomain)
	{
		updateValue(BSET_PROP_LAN_DOMAIN, lanDomain);
	}

	public String getLanUsername()
	{
		try {
			return getStringValue(BSET_PROP_LAN_USERNAME);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";		
		}
	}

	public void setLanUsername(String lanUsername)
	{
		updateValue(BSET_PROP_LAN_USERNAME, lanUsername);
	}

	public String getLanPassword()
	{
		try {
			return getStringValue(BSET_PROP_LAN_PASSWORD);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";		
		}
	}

	public void setLanPassword(String lanPassword)
	{
		updateValue(BSET_PROP_LAN_PASSWORD, lanPassword);
	}

	// A wrongly typed value reads as false here, unlike the delete-temp-file, upload-permission
	// and follow-link flags, which fall back to true.
	public boolean isShadowCopyEnabled()
	{
		try {
			return getBooleanValue(BSET_PROP_SHADOW_COPY_ENABLED);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setShadowCopyEnabled(boolean enabled)
	{
		updateValue(BSET_PROP_SHADOW_COPY_ENABLED, enabled);
	}

    @JsonIgnore
	public Value getShadowCopyEnabledValue()
	{
		return getValue(BSET_PROP_SHADOW_COPY_ENABLED);
	}

	public void setShadowCopyEnabledReadOnly(boolean readOnly)
	{
		updateValueReadOnly(BSET_PROP_SHADOW_COPY_ENABLED, readOnly);
	}

	// An explicit default of false is passed, so a missing flag also reads as false.
	public boolean isFileViewerEnabled()
	{
		try {
			return getBooleanValue(BSET_PROP_FILE_VIEWER_ENABLED, false);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setFileViewerEnabled(boolean enabled)
	{
		updateValue(BSET_PROP_FILE_VIEWER_ENABLED, enabled);
	}

    @JsonIgnore
	public Value getFileViewerEnabledValue()
	{
		return getValue(BSET_PROP_FILE_VIEWER_ENABLED);
	}

	public void setFileViewerEnabledReadOnly(boolean readOnly)
	{
		updateValueReadOnly(BSET_PROP_FILE_VIEWER_ENABLED, readOnly);
	}

	public String getLogoutType()
	{
		try {
			return getStringValue(BSET_PROP_LOG_OUT_TYPE);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setLogoutType(String logoutType)
	{
		updateValue(BSET_PROP_LOG_OUT_TYPE, logoutType);
	}

	// Falls back to true on a wrongly typed value, matching the no-argument constructor, which
	// stores true.
	public boolean isDeleteTempFile()
	{
		try {
			return getBooleanValue(BSET_PROP_DELETE_TEMP_FILE);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return true;		
		}
	}

	public void setDeleteTempFile(boolean deleteTempFile)
	{
		updateValue(BSET_PROP_DELETE_TEMP_FILE, deleteTempFile);
	}

	// Also falls back to true, as the no-argument constructor stores.
	public boolean isUploadPermission()
	{
		try {
			return getBooleanValue(BSET_PROP_BSET_UPLOAD_PERMISSION);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return true;
		}
	}

	public void setUploadPermission(boolean uploadPermission)
	{
		updateValue(BSET_PROP_BSET_UPLOAD_PERMISSION, uploadPermission);
	}

    @JsonIgnore
	public Value getUploadPermissionValue()
	{
		return getValue(BSET_PROP_BSET_UPLOAD_PERMISSION);
	}

	public void setUploadPermissionReadOnly(boolean readOnly)
	{
		updateValueReadOnly(BSET_PROP_BSET_UPLOAD_PERMISSION, readOnly);
	}

	public String getCompressType()
	{
		try {
			return getStringValue(BSET_PROP_COMPRESS_TYPE);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";		
		}
	}

	public void setCompressType(String compressType)
	{
		updateValue(BSET_PROP_COMPRESS_TYPE, compressType);
	}

    @JsonIgnore
	public Value getCompressTypeValue()
	{
		return getValue(BSET_PROP_COMPRESS_TYPE);
	}

	public void setCompressTypeReadOnly(boolean readOnly)
	{
		updateValueReadOnly(BSET_PROP_COMPRESS_TYPE, readOnly);
	}

	public boolean isDelete()
	{
		try {
			return getBooleanValue(BSET_PROP_IS_DELETE);			
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

	public void setDelete(boolean delete)
	{
		updateValue(BSET_PROP_IS_DELETE, delete);
	}

	// Falls back to true, as the no-argument constructor stores.
	public boolean isFollowLink()
	{
		try {
			return getBooleanValue(BSET_PROP_FOLLOW_LINK);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return true;
		}
	}

	public void setFollowLinkReadOnly(boolean readOnly)
	{
		updateValueReadOnly(BSET_PROP_FOLLOW_LINK, readOnly);
	}

	public void setFollowLink(boolean followLink)
	{
		updateValue(BSET_PROP_FOLLOW_LINK, followLink);
	}

    @JsonIgnore
	public Value getFollowLinkValue()
	{
		return getValue(BSET_PROP_FOLLOW_LINK);
	}

	// The default true covers both a missing key and a wrongly typed value.
	public boolean isSettingsMigrated()
	{
		try {
			return getBooleanValue(BSET_PROP_SETTINGS_MIGRATED, true);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return true;		
		}
	}

	public void setSettingsMigrated(boolean settingsMigrated)
	{
		updateValue(BSET_PROP_SETTINGS_MIGRATED, settingsMigrated);
	}

	// Identity here; the single-path add and remove methods for selected and deselected sources
	// pass paths through it, so a subclass can rewrite them. The whole-list setters store paths
	// without calling it.
	protected String migratePath(String path)
	{
		return path;
	}

	// Synchronized with setVerifiedClientVersion so that method's compare-and-store runs under the
	// instance lock; isClientVersionVerified is not synchronized.
	public synchronized String getClientVersion()
	{
		try {
			return getStringValue(BSET_PROP_CLIENT_VERSION);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return "";		
		}
	}

	public synchronized void setClientVersion(String clientVersion)
	{
		updateValue(BSET_PROP_CLIENT_VERSION, clientVersion);
	}

	/**
	 * Stores the given client version and marks it as verified.
	 * 
	 * @param clientVersion the verified client version; ignored if null or empty
	 * @return true if the version is changed to a new version;
	 *         false otherwise.
	 */
    @JsonIgnore
	public synchronized boolean setVerifiedClientVersion(String clientVersion)
	{
		// Example: stored "1.0", given "1.1" stores "1.1", marks it verified and returns true;
		// given "1.0" only marks it verified and returns false; null or "" changes nothing and
		// returns false.
		boolean isNewVersion = false;

		if (clientVersion != null && !"".equals(clientVersion)) {
			isNewVersion = !StringUtil.isEqual(clientVersion, getClientVersion());

			if (isNewVersion) {
				setClientVersion(clientVersion);
			}

			// The verified mark is set even when the version did not change.
			setClientVersionVerified(true);
		}

		return isNewVersion;
	}

    @JsonIgnore
	public boolean isClientVersionVerified()
	{
		try {
			return getBooleanValue(BSET_PROP_CLIENT_VERSION_VERIFIED);
		} catch (SettingException$InvalidValueTypeExpt e) {
			return false;
		}
	}

    @JsonIgnore
	private void setClientVersionVerified(boolean verified)
	{
		updateValue(BSET_PROP_CLIENT_VERSION_VERIFIED, verified);
	}

	/**
	 * Return count of backup source list starting with specified path string.
	 * 
	 * @param path
	 * @return The total number of backup source list that start with the passed path string.
	 */
	public int countSelectedSourceListUnderPath(String path)
	{
		// Plain string prefix test, case-sensitive: path "C:\data" also counts an entry
		// "C:\data2\x". A null path makes startsWith throw.
		List sslkList = getSelectedSourceKeyList();
		int c = 0;

		for (Object aSslkList : sslkList) {
			SelectedSource keySSL = (SelectedSource) aSslkList;
			if (keySSL.getPath().startsWith(path)) {
				c++;
			}
		}

		return c;
	}

	// Builds a new list of path strings in sub-key order; editing it does not change the set,
	// which needs setSelectedSourceList.
	public List<String> getSelectedSourceList()
	{
		List sslkList = getSelectedSourceKeyList();
		ArrayList<String> sslList = new ArrayList<String>(sslkList.size());

		for (Object aSslkList : sslkList) {
			SelectedSource keySSL = (SelectedSource) aSslkList;
			sslList.add(keySSL.getPath());
		}

		return sslList;
	}

	// Replaces every selected source, read-only ones included; null leaves the current list alone
	// and an empty list clears it. Paths are stored as given, without migratePath.
	public void setSelectedSourceList(List<String> selectedSrcList)
	{
		if (selectedSrcList == null)
			return;

		ArrayList<SelectedSource> sslkList = new ArrayList<SelectedSource>(selectedSrcList.size());

		for (String src : selectedSrcList) {
			sslkList.add(new SelectedSource(src));
		}

		setSelectedSourceKeyList(sslkList);
	}

    // The SelectedSource objects come from the inherited sub-key store; the matching methods
    // further down take this list, work on it and write it back with setSelectedSourceKeyList.
    @JsonIgnore
	public List<SelectedSource> getSelectedSourceKeyList()
	{
		return getSubKeys(SelectedSource.class);
	}

	public void setSelectedSourceKeyList(List<SelectedSource> sslkList)
	{
		setSubKeys(sslkList, SelectedSource.class.getName());
	}

	// First entry equal to the path by StringUtil.isEqual, with no case folding; null path gives
	// null.
	public SelectedSource getSelectedSource(String path)
	{
		if (path == null)
			return null;

		List sslkList = getSelectedSourceKeyList();

		for (Object aSslkList : sslkList) {
			SelectedSource keySSL = (SelectedSource) aSslkList;
			if (StringUtil.isEqual(path, keySSL.getPath()))
				return keySSL;
		}

		return null;
	}

	// Passes -1 as the index and leaves its placement to addSubKey; no check is made for an
	// existing equal entry.
	public void addSelectedSource(String path)
	{
		if (path == null)
			return;

		addSelectedSource(-1, path);
	}

	public void addSelectedSource(int index, String path)
	{
		if (path == null)
			return;

		// Stores the path after migratePath, so a subclass's rewrite applies here.
		addSubKey(index, new SelectedSource(migratePath(path)));
	}

	public SelectedSource removeSelectedSource(String path)
	{
		if (path == null)
			return null;

		// Removal matches a key built from the migrated path; the result is the removed key only
		// when it is a SelectedSource, otherwise null.
		IKey key = removeSubKeys(new SelectedSource(migratePath(path)));

		return (key instanceof SelectedSource) ? (SelectedSource) key : null;
	}

	// Mutates the caller's list through its iterator, so the list must support removal; the
	// removed sources come back in their original order.
	public <T extends AbstractSource> List<T> removeChildSource(String parentSource, List<T> srcList, boolean subfolder)
	{
		List<T> list = new LinkedList<T>();

		for (Iterator<T> it = srcList.iterator(); it.hasNext();) {
			T src = it.next();

			// isChildPath accepts the source itself or anything below it, so an entry equal to
			// parentSource is removed too.
			if (isChildPath(parentSource, src.getPath(), subfolder)) {
				it.remove();
				list.add(src);
			}
		}

		return list;
	}

	public List<SelectedSource> removeChildSelectedSource(String parentSource, boolean sub)
	{
		// The boolean handed to isChildPath here turns on ASCII case folding inside fileStartWith.
		boolean subFolder = isLocalFilesBackup() && sub; // only for local filesystem
		List<String> selectedList = getSelectedSourceList();
		List<SelectedSource> list = new ArrayList<SelectedSource>();

		// Loops over a separate snapshot from getSelectedSourceList, so removing stored entries
		// does not disturb the iteration.
		for (String s : selectedList) {
			if (isChildPath(parentSource, s, subFolder)) {
				SelectedSource source = removeSelectedSource(s);
				list.add(source);
			}
		}

		return list;
	}

	public List<String> removeChildrenSelectedSource(String parentSource, boolean sub)
	{
		return getChildrenSelectedSource(parentSource, sub, true);
	}

	public List<String> getChildrenSelectedSource(String parentSource, boolean sub, boolean remove)
	{
		// sub-folders are not matched for Office 365 Exchange Online
		boolean subFolder = !"Office 365 Exchange Online".equals(getType()) && sub;
		// Returns the matching paths whether or not remove is set; with remove true each is also
		// dropped from the stored list. The boolean computed above is passed to isChildPath, where
		// it turns on ASCII case folding.
		List<String> selectedList = getSelectedSourceList();
		List<String> list = new ArrayList<String>();

		for (String s : selectedList) {
			if (isChildPath(parentSource, s, subFolder)) {
				if (remove) {
					removeSelectedSource(s);
				}

				list.add(s);
			}
		}

		return list;
	}

	public List<String> removeChildrenDeselectedSource(String parentSource, boolean sub)
	{
		return getChildrenDeselectedSource(parentSource, sub, true);
	}

	public List<String> getChildrenDeselectedSource(String parentSource, boolean sub, boolean remove)
	{
		// sub-folders are not matched for Office 365 Exchange Online
		boolean subFolder = !"Office 365 Exchange Online".equals(getType()) && sub;
		// Same as getChildrenSelectedSource but over the deselected list; the snapshot keeps
		// removal from disturbing the loop.
		List<String> deselectedList = getDeselectedSourceList();
		List<String> list = new ArrayList<String>();

		for (String s : deselectedList) {
			if (isChildPath(parentSource, s, subFolder)) {
				if (remove) {
					removeDeselectedSource(s);
				}

				list.add(s);
			}
		}

		return list;
	}

	// Removes every SelectedSource sub-key, read-only ones included, unlike selectAll and
	// doUserSelect, which set read-only entries aside and put them back.
	public void removeAllSelectedSources()
	{
		removeSubKeys(SelectedSource.class);
	}

	// Each path goes through addSelectedSource, so null entries are skipped and migratePath
	// applies; duplicates are not filtered.
	public void addSelectedSources(List<String> paths)
	{
		if (paths == null || paths.isEmpty())
			return;

		for (String s : paths) {
			addSelectedSource(s);
		}
	}

	// The shortcut options are kept as one selected path of the form "Includes:<n>"; removing old
	// entries first keeps at most one. Example: setId 5 leaves exactly "Includes:5".
	public void updateIncludeShortcuts(long setId)
	{
		removeIncludeShortcuts();
		addSelectedSource("Includes:" + setId);
	}


	/**
	 * Remove the "include shortcuts" and return them as List of {@link SelectedSource}.
	 * 
	 * @return The list of {@link SelectedSource} that was removed by the method
	 */
	public List<SelectedSource> removeIncludeShortcuts()
	{
		// Every selected path with the "Includes:" prefix is removed, so a list holding several
		// such entries comes back with all of them.
		List<String> sourceList = getSelectedSourceList();
		List<SelectedSource> removeList = new ArrayList<SelectedSource>();

		for (String path : sourceList)
		{
			if (pathIsIncludeShortcuts(path))
			{
				removeList.add(removeSelectedSource(path));
			}
		}

		return removeList;
	}

	@JsonIgnore
	public BackupSet$Office365ShortcutSettings getIncludeShortcuts()
	{
		// Refills the shared instance from the stored "Includes:" value, 0 when there is none, and
		// returns that same instance each call.
		office365ShortcutSettings.reset();
		office365ShortcutSettings.setValue(getIncludesShortcutValue());
		return office365ShortcutSettings;
	}

	@JsonIgnore
	public BackupSet$GwsShortcutSettings getGwsShortcutSettings()
	{
		// Unlike getIncludeShortcuts, returns a new object on every call.
		return new BackupSet$GwsShortcutSettings(getIncludesShortcutValue());
	}

	@JsonIgnore
	private long getIncludesShortcutValue()
	{
		// The first "Includes:" entry wins. Example: "Includes:12" yields 12; a suffix that is not
		// a number makes Long.parseLong throw NumberFormatException.
		List<String> sourceList = getSelectedSourceList();
		for (String path : sourceList)
		{
			if (pathIsIncludeShortcuts(path))
			{
				String value = path.substring("Includes:".length());
				return Long.parseLong(value);
			}
		}
		return 0; // default value
	}

	// Case-sensitive prefix test; a null path throws NullPointerException.
	public static boolean pathIsIncludeShortcuts(String path)
	{
		return path.startsWith("Includes:");
	}

	public boolean hasIncludeShortcuts()
	{
		List<String> sourceList = getSelectedSourceList();
		for (String path : sourceList)
		{
			if (pathIsIncludeShortcuts(path))
			{
				return true;
			}
		}
		return false;
	}

	@JsonIgnore
	public boolean isUserDataIncluded()
	{
		// True when any of the five user-side shortcut kinds is on in the stored "Includes:"
		// value.
		BackupSet$Office365ShortcutSettings includeShortcuts = getIncludeShortcuts();
		return Office365ShortcutUtil.isOutlookIncluded(includeShortcuts) || Office365ShortcutUtil.isOneDriveIncluded(includeShortcuts) || Office365ShortcutUtil.isPersonalSiteIncluded(includeShortcuts) || Office365ShortcutUtil.isUserArchiveIncluded(includeShortcuts) ||
					 Office365ShortcutUtil.isUserTeamsChatIncluded(includeShortcuts);
	}

	@JsonIgnore
	public boolean isGroupDataIncluded()
	{
		// True when group mail, group site or group teams is on in the stored "Includes:" value.
		BackupSet$Office365ShortcutSettings includeShortcuts = getIncludeShortcuts();
		return Office365ShortcutUtil.isGroupMailIncluded(includeShortcuts) || Office365ShortcutUtil.isGroupSiteIncluded(includeShortcuts) || Office365ShortcutUtil.isGroupTeamsIncluded(includeShortcuts);
	}

	/**
	 * Gets a list of deselected paths.
	 * 
	 * @return A list of deselected paths.
	 */
	public List<String> getDeselectedSourceList()
	{
		List<DeselectedSource> keys = getDeselectedSourceKeyList();
		List<String> sourceList = new ArrayList<String>(keys.size());
		for (DeselectedSource key : keys)
		{
			sourceList.add(key.getPath());
		}
		return sourceList;
	}

	/**
	 * Sets the list of deselected paths. If the supplied <code>list</code> is null, the method will
	 * do nothing.
	 * 
	 * @param list
	 *          The list of deselected paths to set.
	 */
	public void setDeselectedSourceList(List<String> list)
	{
		// Null leaves the list alone; an empty list clears it, read-only entries included.
		if (list == null) return;
		ArrayList<DeselectedSource> keys = new ArrayList<DeselectedSource>(list.size());
		for (String s : list)
		{
			keys.add(new DeselectedSource(s));
		}
		setDeselectedSourceKeyList(keys);
	}

	/**
	 * Gets a list of {@link DeselectedSource}.
	 * Avoid using this method unless necessary. Use {@link #getDeselectedSourceList()} instead whenever
	 * possible.
	 * 
	 * @return A list of <code>DeselectedSource</code> objects.
	 */
	@JsonIgnore
	public List<DeselectedSource> getDeselectedSourceKeyList()
	{
		return getSubKeys(DeselectedSource.class);
	}

	/**
	 * Sets the list of {@link DeselectedSource}.
	 * 
	 * @param list
	 *          The list of <code>DeselectedSource</code> objects.
	 */
	public void setDeselectedSourceKeyList(List<DeselectedSource> list)
	{
		// The class name is given as a literal here; it matches DeselectedSource in this package,
		// so renaming or moving that class needs this string changed too.
		setSubKeys(list, "com.ixdaria.obx.cxp.cloud.DeselectedSource");
	}

	/**
	 * Gets the {@link DeselectedSource} with the given path.
	 * 
	 * @param path
	 *          The path of the <code>DeselectedSource</code> to get.
	 * @return The <code>DeselectedSource</code> or null if not found.
	 */
	public DeselectedSource getDeselectedSource(String path)
	{
		// First exact match by StringUtil.isEqual, with no case folding.
		if (path == null) return null;
		List<DeselectedSource> list = getDeselectedSourceKeyList();
		for (DeselectedSource ds : list)
		{
			if (StringUtil.isEqual(path, ds.getPath()))
			{
				return ds;
			}
		}
		return null;
	}

	public void migrateDropboxBusinessSource(DropboxBusinessManager migrationContext)
	{
		// A null manager is rejected at once, before any source is read.
		if (migrationContext == null) throw new IllegalArgumentException("DropboxBusinessManager cannot be null");

		// Each selected and deselected path is resolved through this helper and then passed
		// through migrateCloudFileSourcePath; new key objects are built from the results.
		MigrationHelper pathRemapper = new MigrationHelper(migrationContext);
		List<SelectedSource> selectedSourceKeys = getSelectedSourceKeyList();
		List<SelectedSource> selectedSourceKeysTemp = new ArrayList<SelectedSource>(selectedSourceKeys.size());
		for (SelectedSource ss : selectedSourceKeys)
		{
			String selectedPath = ss.getPath();
			selectedSourceKeysTemp.add(new SelectedSource(migrateCloudFileSourcePath(pathRemapper.resolvePath(ss.getPath()))));
		}

		List<DeselectedSource> deselectedSourceKeys = getDeselectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeysTemp = new ArrayList<DeselectedSource>(deselectedSourceKeys.size());
		for (DeselectedSource ds : deselectedSourceKeys)
		{
			deselectedSourceKeysTemp.add(new DeselectedSource(migrateCloudFileSourcePath(pathRemapper.resolvePath(ds.getPath()))));
		}

		// Both lists are written back whole, so every stored source entry is replaced by one built
		// from its remapped path.
		setSelectedSourceKeyList(selectedSourceKeysTemp);
		setDeselectedSourceKeyList(deselectedSourceKeysTemp);
	}

	/**
	 * Builds a map of Team Site paths to Group Ids.
	 * If the passed manager is null, a new instance is created.
	 * 
	 * @param cloudBackupMgr
	 *          the cloud backup manager
	 * @return a map of Team Site paths to Group Ids
	 */
	private HashMap<String, String> initTeamSitePathToGroupIdMap(Office365BackupMgr cloudBackupMgr)
	{
		// Inverts the manager's map from group ID to node into site path to group ID; if two
		// groups report the same site path, the one iterated last wins.
		HashMap<String, String> siteCollectionMap = new HashMap<String, String>();

		if (cloudBackupMgr == null)
		{
			// With no manager given, one is built with an empty top directory just to read the
			// site collection map.
			cloudBackupMgr = new Office365BackupMgr(this, "");
		}

		Map<String, CloudNode> cloudSubPaths = cloudBackupMgr.getSiteCollectionMap();
		for (Map.Entry<String, CloudNode> entry : cloudSubPaths.entrySet())
		{
			String groupId = entry.getKey();
			String sitePath = entry.getValue().getPath();

			siteCollectionMap.put(sitePath, groupId);
		}

		return siteCollectionMap;
	}

	/**
	 * Migrates the selected and deselected sources of an Office 365 V92 backup set.
	 * 
	 * @param isExcludeAccessDenied
	 *          flag that changes how deselected and group sources are migrated
	 * @return true if the migration is completed, false if the backup set is not an Office 365 one
	 */
	public boolean migrateMS365V92Source(boolean isExcludeAccessDenied)
	{
		// Passes a null manager, so a manager is built only if a "Site Collections" path is
		// actually met during migration.
		return migrateMS365V92Source(null, isExcludeAccessDenied);
	}

	/**
	 * Migrates the selected and deselected sources of an Office 365 V92 backup set.
	 * 
	 * @param cloudBackupMgr
	 *          pass an instance of a {@link Office365BackupMgr} object to avoid the creation of a new
	 *          instance. supply null to force a new instance of Office365BackupMgr to be created
	 *          within this method
	 * @param isExcludeAccessDenied
	 *          flag that changes how deselected and group sources are migrated
	 * @return true if the migration is completed, false if the backup set is not an Office 365 one
	 */
	public boolean migrateMS365V92Source(Office365BackupMgr cloudBackupMgr, boolean isExcludeAccessDenied)
	{
		// Returns false at once for a set whose application settings are not
		// Office365ExchangeOnlineSettings; everything below assumes they are.
		AbstractApplicationSettings as = getApplicationSettings();
		if (!(as instanceof Office365ExchangeOnlineSettings)) return false;
		Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) as;
		// getAccessInfo(String) goes through getDestination, which throws when the destination ID
		// is blank or unknown.
		AppCredentials credentials = (AppCredentials) getAccessInfo(settings.getDestination());
		// The legacy-auth answer selects the branch taken for each source below: with legacy auth,
		// deselected paths and non-user selections are folded up rather than kept as they are.
		boolean isLegacyAuth = Office365Helper.isLegacyAuth(credentials.getUsername(), credentials.getPassword(), credentials.getProxyInfo());

		final String OFFICE365_HEADER = "Office 365";
		final String OFFICE365_GROUPS = "Office 365/Groups";
		final String OFFICE365_USERS = "Office 365/Users";
		final String OFFICE365_PUBLIC_FOLDERS = "Office 365/Public Folders";
		final String OFFICE365_SITE_COLLECTIONS = "Office 365/Site Collections";

		// Shortcut value 0 starts with every kind off; both path collections are sets, so repeated
		// adds collapse, and the final list order follows HashSet iteration.
		BackupSet$Office365ShortcutSettings includeShortcuts = new BackupSet$Office365ShortcutSettings(0);
		HashSet<String> newSelected = new HashSet<String>();
		HashSet<String> deselectList = new HashSet<String>();

		// Built only when the first "Site Collections" path is met, which also defers creating a
		// manager.
		HashMap<String, String> teamSiteMap = null;
		if (!isLegacyAuth)
		{
			// Only with modern auth and access-denied exclusion off does a selected "Office 365"
			// root turn into the Groups node plus the group mail shortcut.
			if (!isExcludeAccessDenied) if (isSelected(new Filterable$BasicDirectory(OFFICE365_HEADER,
					Office365DummyFolder.OFFICE365.name())))
			{
				newSelected.add(OFFICE365_GROUPS);
				includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_MAIL, true);
			}
		}

		// Include Office 365/Users if the mail, OneDrive or personal site option is set or
		// Office 365/Users is fully selected.
		boolean isOffice365UsersFullySelected = isSelected(new Filterable$BasicDirectory(OFFICE365_USERS,
				Office365DummyFolder.USERS.name()));
		boolean isOffice365UsersPartiallySelected = false;
		// Partial selection is checked only when Users is not fully selected; it later stops the
		// public folder and site collection steps from adding the Users node.
		if (!isOffice365UsersFullySelected) isOffice365UsersPartiallySelected = isPartial(OFFICE365_USERS);

		// Each of the three user-data options adds the Users node and its own shortcut; a fully
		// selected Users node turns all three on.
		if (settings.isOutlook() || isOffice365UsersFullySelected)
		{
			newSelected.add(OFFICE365_USERS);
			includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, true);
		}

		if (settings.isOneDrive() || isOffice365UsersFullySelected)
		{
			newSelected.add(OFFICE365_USERS);
			includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, true);
		}

		if (settings.isPersonalSite() || isOffice365UsersFullySelected)
		{
			newSelected.add(OFFICE365_USERS);
			includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, true);
		}

		// Include Office 365/Users if public folders select option is selected or any public folders is
		// selected.
		// - construct Office 365/Users if not partially selected
		// - construct Office 365/Public Folders
		if (settings.isPublicFolders() ||
				isSelected(new Filterable$BasicDirectory(OFFICE365_PUBLIC_FOLDERS, Office365DummyFolder.PUBLIC_FOLDER_STORE.name())))
		{
			// Public folders are stored under their own node, and Users is added unless only part
			// of it was selected.
			if (!isOffice365UsersPartiallySelected) newSelected.add(OFFICE365_USERS);
			// Marking Users as covered keeps the fallback at the end from adding the Users root
			// again.
			isOffice365UsersFullySelected = true; // sync up with isOffice365UsersFullySelected of Users
			newSelected.add(OFFICE365_PUBLIC_FOLDERS);
		}

		// Include Office 365/Users and Office 365/Groups if site collections option is selected or any
		// site collections is selected.
		// - construct Office 365/Site Collections, Office 365/Groups and Office 365/Users if not
		// partially selected
		if (!isExcludeAccessDenied &&
				(settings.isSiteCollections() || isSelected(
						new Filterable$BasicDirectory(OFFICE365_SITE_COLLECTIONS, Office365DummyFolder.SITE_COLLECTIONS.name()))))
		{
			// Skipped entirely when access-denied exclusion is on; otherwise site collections
			// bring in Site Collections, Groups, usually Users, and the group site shortcut.
			newSelected.add(OFFICE365_SITE_COLLECTIONS);
			if (!isOffice365UsersPartiallySelected) newSelected.add(OFFICE365_USERS);
			isOffice365UsersFullySelected = true; // sync up with isOffice365UsersFullySelected of Users
			newSelected.add(OFFICE365_GROUPS);
			includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE, true);
		}

		// Transfer the original selected source list to the setSelected list
		List<AbstractSource> sourceList = new ArrayList<AbstractSource>();
		sourceList.addAll(getDeselectedSourceKeyList()); // process deselected data first as data may be subsequently re-added
		sourceList.addAll(getSelectedSourceKeyList());
		// Example split: "Office 365/Users/u1/OneDrive" has four parts; paths with fewer than
		// three parts are the root or category nodes already handled above.
		for (AbstractSource ss : sourceList)
		{
			String path = ss.getPath();
			boolean isDeselected = ss instanceof DeselectedSource;
			String[] pathSplit = StringUtil.split(path, "/");

			// A deselected category node such as "Office 365/Users" only cancels the same node if
			// the steps above added it.
			if (isDeselected && pathSplit.length < 3)
			{
				if (newSelected.contains(path)) newSelected.remove(path);
				continue;
			}

			// Selected category nodes are dropped here because the options above already decided
			// them.
			if (pathSplit.length < 3) continue;
			// Under modern auth without exclusion, deselections deeper than an item, four parts or
			// more, are discarded.
			if (pathSplit.length > 3 && isDeselected && !isExcludeAccessDenied && !isLegacyAuth)
			{
				continue; // ignore the deselected data
			}

			// id keeps the first three parts; "Office 365/Users/u1/Outlook/Inbox" gives "Office
			// 365/Users/u1".
			String id = pathSplit.length == 3 ? path : StringUtil.merge(pathSplit, "/", 3);
			String selectPath = id;
			// A site collection whose site path belongs to a group is moved under that group,
			// "Office 365/Groups/<group id>"; other sites keep their path.
			if ("Site Collections".equals(pathSplit[1]))
			{
				// map the Site Collections path
				if (teamSiteMap == null) teamSiteMap = initTeamSitePathToGroupIdMap(cloudBackupMgr);

				String parentPath = teamSiteMap.get(selectPath); // map the site path to its group id
				if (parentPath != null)
				{
					selectPath = OFFICE365_GROUPS + "/" + parentPath;
				}
			}

			String parentPath;
			String[] selectPathSplit;
			// Under modern auth without exclusion a deselected item is recorded and skipped; in
			// the other modes it falls through and only turns the matching shortcuts off below.
			if (isDeselected)
			{
				// otherwise a deselected path only updates the shortcuts below
				if (!isExcludeAccessDenied && !isLegacyAuth)
				{
					deselectList.add(selectPath);
					continue;
				}
			}
			else if (!"Users".equals(pathSplit[1]))
			{
				// not user data: select the path itself, or its parent
				parentPath = StringUtil.merge(pathSplit, "/", 2);
				// Modern auth keeps the item itself unless its category node is already selected;
				// legacy auth or exclusion selects the category instead, for example "Office
				// 365/Public Folders" for any public folder item.
				if (!isExcludeAccessDenied && !isLegacyAuth)
				{
					if (!newSelected.contains(parentPath)) newSelected.add(selectPath);
					if (deselectList.contains(selectPath)) deselectList.remove(selectPath);
				}
				else
				{
					if (!newSelected.contains(parentPath)) newSelected.add(parentPath);
					if (deselectList.contains(parentPath)) deselectList.remove(parentPath);
				}
			}
			else // user data: select the user path
			{
				// User items are always kept at the user level, and any pending deselection of the
				// same path is cancelled.
				if (!newSelected.contains(selectPath))
				{
					newSelected.add(selectPath);
				}
				if (deselectList.contains(selectPath)) deselectList.remove(selectPath);
			}

			// Shortcuts are derived from the mapped path, so a site moved under Groups turns on
			// the group site shortcut.
			selectPathSplit = StringUtil.split(selectPath, "/");
			if ("Groups".equals(selectPathSplit[1])) // migrate select path group data to group shortcut
			{
				includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.GROUP_SITE, true);
			}
			else if ("Users".equals(selectPathSplit[1])) // migrate select path user data to user shortcut
			{
				// Any user item counts as covering Users, so the fallback at the end will not add
				// the Users root.
				isOffice365UsersFullySelected = true;

				boolean isRoot = selectPathSplit.length == 3;
				// While a shortcut is off, a user root with a related Outlook subtree, or an item
				// under Outlook, sets it to !isDeselected; once on, only a deselected path of
				// exactly four parts ending in Outlook turns it off. Example: selected "Office
				// 365/Users/u1/Outlook" turns OUTLOOK on.
				if (!includeShortcuts.isEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK))
				{
					if ((isRoot && isRelated(
							new Filterable$BasicDirectory(id + "/Outlook", Office365DummyFolder.OUTLOOK.name()))) ||
							(pathSplit.length > 3 && "Outlook".equals(pathSplit[3])))
					{
						includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, !isDeselected);
					}
				}
				else if (isDeselected && pathSplit.length == 4 && "Outlook".equals(pathSplit[3]))
				{
					includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.OUTLOOK, false);
				}

				// Same rule as Outlook, applied to the OneDrive subtree.
				if (!includeShortcuts.isEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE))
				{
					if ((isRoot && isRelated(
							new Filterable$BasicDirectory(id + "/OneDrive", Office365DummyFolder.ONEDRIVE.name()))) ||
							(pathSplit.length > 3 && "OneDrive".equals(pathSplit[3])))
					{
						includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, !isDeselected);
					}
				}
				else if (isDeselected && pathSplit.length == 4 && "OneDrive".equals(pathSplit[3]))
				{
					includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.ONEDRIVE, false);
				}

				// Same rule again for the Personal Site subtree.
				if (!includeShortcuts.isEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE))
				{
					if ((isRoot && isRelated(
							new Filterable$BasicDirectory(id + "/Personal Site", Office365DummyFolder.PERSONAL_SITE.name()))) ||
							(pathSplit.length > 3 && "Personal Site".equals(pathSplit[3])))
					{
						includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, !isDeselected);
					}
				}
				else if (isDeselected && pathSplit.length == 4 && "Personal Site".equals(pathSplit[3]))
				{
					includeShortcuts.setEnabled(BackupSet$Office365ShortcutSettings$ShortcutType.PERSONAL_SITE, false);
				}
			}
		}

		if (!isOffice365UsersFullySelected) newSelected.add(OFFICE365_USERS); // to keep Users root node

		// Update the selected source list
		setSelectedSourceList(new ArrayList<String>(newSelected));
		// The deselected list is replaced the same way; the "Includes:" entry is added only after
		// both lists are written, because setSelectedSourceList would otherwise erase it.
		setDeselectedSourceList(new ArrayList<String>(deselectList));

		// Update the include shortcut option
		long val = includeShortcuts.getValue();
		// Stores the collected shortcut value as the single "Includes:" selected path.
		updateIncludeShortcuts(val);
		office365ShortcutSettings.setValue(val); // update the cached shortcut settings

		return true;
	}

	/**
	 * Adds a {@link DeselectedSource} given a path.
	 * 
	 * @param path
	 *          The path of the <code>DeselectedSource</code>.
	 */
	public void addDeselectedSource(String path)
	{
		// Null paths are ignored; others go to the indexed form with -1, which leaves placement to
		// addSubKey.
		if (path == null) return;
		addDeselectedSource(-1, path);
	}

	/**
	 * Adds a {@link DeselectedSource} given a path and an index.
	 * 
	 * @param index
	 *          The index of where the new DeselectedSource is to be added.
	 * @param path
	 *          The path of the <code>DeselectedSource</code>.
	 */
	public void addDeselectedSource(int index, String path)
	{
		if (path == null) return;
		// The path passes through migratePath before being stored.
		DeselectedSource key = new DeselectedSource(migratePath(path));
		addSubKey(index, key);
	}

	/**
	 * Removes a {@link DeselectedSource} given a path.
	 * 
	 * @param path
	 *          The path to remove in {@link #getDeselectedSourceKeyList()}.
	 * @return The <code>DeselectedSource</code> that was removed by the method.
	 */
	public DeselectedSource removeDeselectedSource(String path)
	{
		if (path == null) return null;
		// Removal matches a key built from the migrated path, as removeSelectedSource does.
		DeselectedSource key = new DeselectedSource(migratePath(path));
		IKey rKey = removeSubKeys(key);
		return rKey instanceof DeselectedSource ? (DeselectedSource) rKey : null;
	}

	/**
	 * Remove the child deselected source that is part of the parent path
	 * 
	 * @param path
	 *          The parent path
	 * @param isAbsMatch
	 *          true if absolute match is needed
	 * @return The list of <code>DeselectedSource</code> that was removed by the method.
	 */
	public List<DeselectedSource> removeChildDeselectedSource(String path, boolean isAbsMatch)
	{
		// Forced false for "Office 365 Exchange Online"; the value is then passed to isChildPath,
		// where it turns on ASCII case folding.
		isAbsMatch = !"Office 365 Exchange Online".equals(getType()) && isAbsMatch;

		// Iterates a snapshot, so removing stored entries is safe; an entry equal to the given
		// path is removed along with those under it.
		List<String> sourceList = getDeselectedSourceList();
		List<DeselectedSource> removeList = new ArrayList<DeselectedSource>();

		for (String ds : sourceList)
		{
			if (isChildPath(path, ds, isAbsMatch))
			{
				removeList.add(removeDeselectedSource(ds));
			}
		}

		return removeList;
	}

	/**
	 * Adds a {@link DeselectedSource} from a given list.
	 * 
	 * @param pathList
	 *          The list of path to add in {@link #getDeselectedSourceKeyList()}.
	 */
	public void addDeselectedSources(List<String> pathList)
	{
		// Null or empty input is a no-op; each path goes through addDeselectedSource, so null
		// entries are skipped.
		if (pathList == null || pathList.isEmpty()) return;
		for (String path : pathList)
		{
			addDeselectedSource(path);
		}
	}

	/**
	 * Remove all Deselected Sources.
	 */
	public void removeAllDeselectedSources()
	{
		// Removes every deselected entry, read-only ones included.
		removeSubKeys(DeselectedSource.class);
	}

	@Deprecated
	public InFileDeltaSettings getInFileDeltaSettings()
	{
		// With no stored object a new default is returned but not attached, so changes to it are
		// kept only if it is passed back to the setter; the filter, retention, reminder,
		// run-backup, bandwidth and network getters below work the same way.
		List<InFileDeltaSettings> ifdsList = getSubKeys(InFileDeltaSettings.class);
		return !ifdsList.isEmpty() ? ifdsList.get(0) : new InFileDeltaSettings();
	}

	@Deprecated
	public void setInFileDeltaSettings(InFileDeltaSettings ifds)
	{
		// Null removes the stored object; anything else is handed to setSubKey.
		if (ifds == null) removeSubKeys(InFileDeltaSettings.class);
		else
			setSubKey(ifds);
	}

	/**
	 * Gets the {@link FilterSettings}.
	 * 
	 * @return The <code>FilterSettings</code>.
	 */
	public FilterSettings getFilterSettings()
	{
		List<FilterSettings> fsList = getSubKeys(FilterSettings.class);
		return !fsList.isEmpty() ? fsList.get(0) : new FilterSettings();
	}

	/**
	 * Sets the {@link FilterSettings}.
	 * 
	 * @param fs
	 *          The <code>FilterSettings</code> to set in this BackupSet.
	 */
	public void setFilterSettings(FilterSettings fs)
	{
		if (fs == null)
		{
			removeSubKeys(FilterSettings.class);
		}
		else
		{
			setSubKey(fs);
		}

		// Clearing the cache makes the next isFiltered call read the new filter list.
		cachedFilters = null;
	}

	/**
	 * Gets the {@link RetentionPolicySettings}.
	 * 
	 * @return The <code>RetentionPolicySettings</code>.
	 */
	public RetentionPolicySettings getRetentionPolicySettings()
	{
		List<RetentionPolicySettings> rpsList = getSubKeys(RetentionPolicySettings.class);
		return !rpsList.isEmpty() ? rpsList.get(0) : new RetentionPolicySettings();
	}

	/**
	 * Sets the {@link RetentionPolicySettings}.
	 * 
	 * @param rps
	 *          The <code>RetentionPolicySettings</code> to set.
	 */
	public void setRetentionPolicySettings(RetentionPolicySettings rps)
	{
		if (rps == null)
		{
			removeSubKeys(RetentionPolicySettings.class);
		}
		else
		{
			setSubKey(rps);
		}
	}

	/**
	 * Indicates whether the retention policy setting is enabled.
	 * 
	 * @return True if it is enabled, false otherwise.
	 */
	@JsonIgnore
	public boolean isRetentionPolicyEnabled()
	{
		// With nothing stored, the answer comes from a fresh default object.
		RetentionPolicySettings rps = getRetentionPolicySettings();
		return rps.isEnabled();
	}

	/**
	 * Gets All Commands.
	 */
	private List<Command> getCommandList()
	{
		// Pre and post commands share one sub-key list and are told apart only by their type
		// string.
		return getSubKeys(Command.class);
	}

	/**
	 * Gets the pre-command list.
	 */
	public List<Command> getPreCommandList()
	{
		// A new list holding only the "pre" entries, in stored order.
		List<Command> cList = getCommandList();
		LinkedList<Command> comList = new LinkedList<Command>();

		for (Command com : cList)
		{
			if (!"pre".equals(com.getType())) continue;
			comList.add(com);
		}

		return comList;
	}

	/**
	 * Sets the pre-command list.
	 */
	public void setPreCommandList(List<Command> list)
	{
		// The whole input is checked before anything is changed, so one non-pre entry throws and
		// leaves the stored commands untouched.
		if (list != null)
		{ // make sure only valid list is passed in
			Iterator<Command> iterator = list.iterator();
			while (iterator.hasNext())
			{
				Command com = iterator.next();
				if (!"pre".equals(com.getType()))
					throw new RuntimeException("The input parameter must be pre-command only for method setPreCommandList");
			}
		}

		// Get all commands
		List<Command> cList = getCommandList();

		// Remove existing pre-commands
		Iterator<Command> cIter = cList.iterator();
		while (cIter.hasNext())
		{
			Command com = cIter.next();
			// Example: stored [pre A, post B, pre C] with input [pre D] becomes [post B, pre D];
			// post commands keep their order but end up ahead of the new pre commands.
			if (!"pre".equals(com.getType())) continue;
			cIter.remove();
		}

		// Update the command list
		if (list != null) cList.addAll(list);

		setSubKeys(cList, "com.ixdaria.obx.cxp.cloud.Command");
	}

	/**
	 * Gets a specified pre-command.
	 */
	public Command getPreCommand(String id)
	{
		// The ID lookup covers all commands, so an ID that belongs to a post command gives null
		// here.
		Command com = (Command) getSubKeyByID(id, Command.class);
		if (com == null) return null;

		return "pre".equals(com.getType()) ? com : null;
	}

	/**
	 * Adds a pre-command.
	 */
	public void addPreCommand(Command com)
	{
		// Both checks run before delegating, so a null or non-pre command throws rather than being
		// ignored.
		if (com == null || !"pre".equals(com.getType()))
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");

		addPreCommand(-1, com);
	}

	/**
	 * Adds a pre-command specified by an index.
	 */
	public void addPreCommand(int index, Command com)
	{
		if (com == null || !"pre".equals(com.getType()))
			throw new RuntimeException("The input parameter must be pre-command only for method addPreCommand");

		addSubKey(index, com);
	}

	/**
	 * Removes a pre-command specified by a Command instance.
	 */
	public void removePreCommand(Command com)
	{
		if (com == null || !"pre".equals(com.getType()))
			throw new RuntimeException("The input parameter must be pre-command only for method removePreCommand");

		// Removal is by the command object through removeSubKeys, after the type check.
		removeSubKeys(com);
	}

	/**
	 * Removes all commands of the given type, or all commands if the type is null.
	 * 
	 * @param comType
	 *          the command type to remove
	 */
	private synchronized void removeAllCommands(String comType)
	{
		// Edits the inherited subKeys list directly under the instance lock instead of going
		// through setSubKeys; a null type removes every command of either type.
		for (int i = 0; i < subKeys.size(); i++)
		{
			IKey key = subKeys.get(i);

			if (!(key instanceof Command))
			{
				continue;
			}
			if (comType == null || comType.equals(((Command) key).getType()))
			{
				// Stepping the index back keeps it on the element that slid into the removed slot;
				// with [pre, pre, other] both pre entries go.
				subKeys.remove(i--); // remove current and adjust the index
			}
		}
	}

	/**
	 * Removes all pre-commands.
	 */
	public void removeAllPreCommands()
	{
		removeAllCommands("pre");
	}

	/**
	 * Gets the post-command list.
	 */
	public List<Command> getPostCommandList()
	{
		// A new list holding only the "post" entries, in stored order.
		List<Command> cList = getCommandList();
		LinkedList<Command> comList = new LinkedList<Command>();

		for (Command com : cList)
		{
			if (!"post".equals(com.getType())) continue;
			comList.add(com);
		}

		return comList;
	}

	/**
	 * Sets the post-command list.
	 */
	public void setPostCommandList(List<Command> list)
	{
		// Same all-or-nothing check as setPreCommandList, for post commands.
		if (list != null)
		{ // make sure only valid list is passed in
			Iterator<Command> iterator = list.iterator();
			while (iterator.hasNext())
			{
				Command com = iterator.next();
				if (!"post".equals(com.getType()))
					throw new RuntimeException("The input parameter must be post-command only for method setPostCommandList");
			}
		}

		// Get all commands
		List<Command> cList = getCommandList();

		// Remove existing post-commands
		Iterator<Command> cIter = cList.iterator();
		while (cIter.hasNext())
		{
			Command com = cIter.next();
			if (!"post".equals(com.getType())) continue;
			cIter.remove();
		}

		// Update the command list
		if (list != null) cList.addAll(list);

		// The stored list ends with the pre commands in their order followed by the new post
		// commands.
		setSubKeys(cList, "com.ixdaria.obx.cxp.cloud.Command");
	}

	/**
	 * Gets a specified post-command.
	 */
	public Command getPostCommand(String id)
	{
		Command com = (Command) getSubKeyByID(id, Command.class);
		if (com == null) return null;

		return "post".equals(com.getType()) ? com : null;
	}

	/**
	 * Adds a post-command.
	 */
	public void addPostCommand(Command com)
	{
		if (com == null || !"post".equals(com.getType()))
			throw new RuntimeException("The input parameter must be post-command only for method addPostCommand");

		addPostCommand(-1, com);
	}

	/**
	 * Adds a post-command specified by an index.
	 */
	public void addPostCommand(int index, Command com)
	{
		if (com == null || !"post".equals(com.getType()))
			throw new RuntimeException("The input parameter must be post-command only for method addPostCommand");

		addSubKey(index, com);
	}

	/**
	 * Removes a post-command specified by a Command instance.
	 */
	public void removePostCommand(Command com)
	{
		if (com == null || !"post".equals(com.getType()))
			throw new RuntimeException("The input parameter must be post-command only for method removePostCommand");

		removeSubKeys(com);
	}

	/**
	 * Removes all post-commands.
	 */
	public void removeAllPostCommands()
	{
		removeAllCommands("post");
	}

	/**
	 * Removes a pre-command or post-command.
	 * 
	 * @param commandId
	 *          the id of the command
	 * @param commandType
	 *          the type of the command
	 * @return The <code>Command</code> that was removed by the method.
	 */
	public Command removeCommand(String commandId, String commandType)
	{
		// Blank ID or type gives null without touching anything.
		if (commandId == null || "".equals(commandId) || commandType == null || "".equals(commandType)) return null;

		IKey key = getSubKeyByID(commandId, Command.class);
		// The type must match too: asking to remove a pre command's ID with type "post" leaves it
		// in place and returns null.
		if (!(key instanceof Command && StringUtil.isEqual(commandType, ((Command) key).getType()))) return null;
		removeSubKeyByID(commandId, Command.class);
		return (Command) key;
	}

	/**
	 * Gets the {@link ReminderSettings}.
	 * 
	 * @return The <code>ReminderSettings</code> corresponding to this BackupSet.
	 */
	public ReminderSettings getReminderSettings()
	{
		List<ReminderSettings> rsList = getSubKeys(ReminderSettings.class);
		return !rsList.isEmpty() ? rsList.get(0) : new ReminderSettings();
	}

	/**
	 * Sets the {@link ReminderSettings}.
	 * 
	 * @param rs
	 *          The <code>ReminderSettings</code> to set in this BackupSet.
	 */
	public void setReminderSettings(ReminderSettings rs)
	{
		if (rs == null)
		{
			removeSubKeys(ReminderSettings.class);
		}
		else
		{
			setSubKey(rs);
		}
	}

	protected static final String[] SYSTEM_FILE_NAMES = {"Pagefile.sys"};

	// Guards the get-or-create in getRecycleBinSettings so two threads cannot each attach a
	// default; the setter takes the same lock.
	private final Object recycleBinLock = new Object();
	// Same role for the restore drill settings.
	private final Object restoreDrillLock = new Object();

	public RunBackupSettings getRunBackupSettings()
	{
		// Returns a new unattached default when nothing is stored.
		List keyList = getSubKeys(RunBackupSettings.class);
		return !keyList.isEmpty() ? (RunBackupSettings) keyList.get(0) : new RunBackupSettings();
	}

	public void setRunBackupSettings(RunBackupSettings currentRunBackupSettings)
	{
		if (currentRunBackupSettings == null)
			removeSubKeys(RunBackupSettings.class);
		else // currentRunBackupSettings != null
			setSubKey(currentRunBackupSettings);
	}

	/**
	 * A method to get an AbstractCDPSettings object.
	 * 
	 * @return an AbstractCDPSettings object
	 */
	public AbstractCDPSettings getCdpSettings()
	{
		// The CDP class follows the type alone: "FILE" uses FileCDPSettings and every other type,
		// database or not, uses DatabaseCDPSettings. A default is returned unattached when none is
		// stored.
		if ("FILE".equals(getType()))
		{
			List keyList = getSubKeys(FileCDPSettings.class);
			return !keyList.isEmpty() ? (AbstractCDPSettings) keyList.get(0) : new FileCDPSettings();
		}
		else
		{
			List keyList = getSubKeys(DatabaseCDPSettings.class);
			return !keyList.isEmpty() ? (AbstractCDPSettings) keyList.get(0) : new DatabaseCDPSettings();
		}
	}

	/**
	 * A method to set an AbstractCDPSettings object.
	 * 
	 * @param cdpSettings a CDPSettings object
	 */
	public void setCdpSettings(AbstractCDPSettings cdpSettings)
	{
		// Unlike the other setters, null is ignored rather than removing the stored object.
		if (cdpSettings == null)
		{
			return;
		}

		String type = getType();
		// Rejects DatabaseCDPSettings for a "FILE" set and FileCDPSettings for any other type with
		// a RuntimeException.
		if (("FILE".equals(type) && //
				cdpSettings instanceof DatabaseCDPSettings) //
				|| (!"FILE".equals(type) && cdpSettings instanceof FileCDPSettings))
		{
			throw new RuntimeException("Wrong type of CDP settings for " + type + " type backup set.");
		}

		if ("FILE".equals(type))
		{
			// The second argument names the sub-key class by its full name in this package.
			setSubKey(cdpSettings, "com.ixdaria.obx.cxp.cloud.FileCDPSettings");
		}
		else
		{
			setSubKey(cdpSettings, "com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings");
		}
	}

	/**
	 * A method for version migration. It migrates the InFileDeltaSettings to DeduplicationSettings.
	 * 
	 * @param inFileDeltaSettings a InFileDeltaSettings
	 * @param deduplicationSettings a DeduplicationSettings
	 * @return a DeduplicationSettings
	 */
	public DeduplicationSettings migrateInFileDeltaSettings(InFileDeltaSettings inFileDeltaSettings, DeduplicationSettings deduplicationSettings)
	{
		// Works on the given deduplication object or a new one and returns it; it never stores the
		// result in this set itself.
		if (deduplicationSettings == null)
		{
			deduplicationSettings = new DeduplicationSettings();
		}

		// The migrated flag is set whatever happens next.
		deduplicationSettings.setSettingsMigrated(true);

		// Only a set with a stored client version copies the old in-file delta flag; for a new set
		// the deduplication default stays. Example: an existing set with in-file delta on returns
		// deduplication enabled.
		if (inFileDeltaSettings != null && !isNewBset())
		{
			deduplicationSettings.setEnabled(inFileDeltaSettings.isEnabled());
			return deduplicationSettings;
		}

		return deduplicationSettings;
	}

	@JsonIgnore
	private boolean isNewBset()
	{
		// A null or empty client version counts as a new set.
		String clientVer = getClientVersion();
		if (clientVer == null || "".equals(clientVer))
		{
			return true;
		}
		return false;
	}

	public BandwidthControlSettings getBandwidthControlSettings()
	{
		List keyList = getSubKeys(BandwidthControlSettings.class);
		return !keyList.isEmpty() ? (BandwidthControlSettings) keyList.get(0) : new BandwidthControlSettings();
	}

	public void setBandwidthControlSettings(BandwidthControlSettings bandwidthControlSettings)
	{
		if (bandwidthControlSettings == null)
			removeSubKeys(BandwidthControlSettings.class);
		else
			setSubKey(bandwidthControlSettings);
	}

	/** Stored credentials of the network resource the path lies under (003 twin), or null when none apply. */
	public Credentials getNetworkCredentials(String sourcePath)
	{
		NetworkSourceSettings settings = getNetworkSourceSettings();
		NetworkResource resource = settings.findRelatedNetworkResource(sourcePath);
		return resource != null ? settings.getCredentials(resource) : null;
	}

	public NetworkSourceSettings getNetworkSourceSettings()
	{
		// Returns a new unattached default when nothing is stored.
		List keyList = getSubKeys(NetworkSourceSettings.class);
		return !keyList.isEmpty() ? (NetworkSourceSettings) keyList.get(0) : new NetworkSourceSettings();
	}

	public void setNetworkSourceSettings(NetworkSourceSettings networkSourceSettings)
	{
		if (networkSourceSettings == null)
			removeSubKeys(NetworkSourceSettings.class);
		else
			setSubKey(networkSourceSettings);
	}

	public DeduplicationSettings getDeduplicationSettings()
	{
		// Unlike the getters above, a missing object is created, stored and returned, so the first
		// call changes the set's sub-keys.
		List keyList = getSubKeys(DeduplicationSettings.class);
		if (!keyList.isEmpty())
		{
			return (DeduplicationSettings) keyList.get(0);
		}
		else
		{
			DeduplicationSettings s = new DeduplicationSettings();
			String type = getType();
			// The two virtualization types get VIRTUALIZATION_BLOCK_SIZE; every other type gets
			// DEFAULT_BLOCK_SIZE.
			if ("VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type))
			{
				s.setBlockSize(DeduplicationSettings.VIRTUALIZATION_BLOCK_SIZE);
			}
			else
			{
				s.setBlockSize(DeduplicationSettings.DEFAULT_BLOCK_SIZE);
			}
			setDeduplicationSettings(s);
			return s;
		}
	}

	public void setDeduplicationSettings(DeduplicationSettings inFileDeltaSettings)
	{
		if (inFileDeltaSettings == null)
		{
			removeSubKeys(DeduplicationSettings.class);
		}
		else
		{
			setSubKey(inFileDeltaSettings);
		}
	}

	public RecycleBinSettings getRecycleBinSettings()
	{
		// Get-or-create under the lock; the nested setter call takes the same monitor again, which
		// Java allows.
		synchronized (recycleBinLock)
		{
			List keyList = getSubKeys(RecycleBinSettings.class);
			if (!keyList.isEmpty())
			{
				return (RecycleBinSettings) keyList.get(0);
			}
			else
			{
				// The new default is stored before it is returned, so later calls get the same
				// object.
				RecycleBinSettings s = new RecycleBinSettings();
				setRecycleBinSettings(s);
				return s;
			}
		}
	}

	public void setRecycleBinSettings(RecycleBinSettings recycleBinSettings)
	{
		synchronized (recycleBinLock)
		{
			if (recycleBinSettings == null)
				removeSubKeys(RecycleBinSettings.class);
			else
				setSubKey(recycleBinSettings);
		}
	}

	public RestoreDrillSettings getRestoreDrillSettings()
	{
		// Same get-or-create pattern as the recycle bin, under its own lock.
		synchronized (restoreDrillLock)
		{
			List keyList = getSubKeys(RestoreDrillSettings.class);
			if (!keyList.isEmpty())
			{
				return (RestoreDrillSettings) keyList.get(0);
			}
			else
			{
				RestoreDrillSettings s = new RestoreDrillSettings();
				setRestoreDrillSettings(s);
				return s;
			}
		}
	}

	public void setRestoreDrillSettings(RestoreDrillSettings restoreDrillSettings)
	{
		synchronized (restoreDrillLock)
		{
			if (restoreDrillSettings == null)
				removeSubKeys(RestoreDrillSettings.class);
			else
				setSubKey(restoreDrillSettings);
		}
	}

	// Protected so a subclass can compare CDP settings its own way inside equals.
	protected boolean isCdpSettingsEqual(BackupSet target)
	{
		return isEqual(getCdpSettings(), target.getCdpSettings());
	}

	@Override
	public boolean equals(Object obj)
	{
		// Compares field by field through the getters, so defaults stand in for missing values.
		// Calling it can store default deduplication, recycle bin and restore drill settings on
		// both objects. Client version, its verified mark, settings-migrated and the plain fields
		// such as enableBackupEFSFile are not compared.
		if (!(obj instanceof BackupSet))
		{
			return false;
		}

		BackupSet target = (BackupSet) obj;

		if (!StringUtil.isEqual(getID(), target.getID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getName(), target.getName()))
		{
			return false;
		}
		if (getTransferSize() != target.getTransferSize())
		{
			return false;
		}
		if (!StringUtil.isEqual(getType(), target.getType()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getWorkingDir(), target.getWorkingDir()))
		{
			return false;
		}
		if (getLogRetentionDays() != target.getLogRetentionDays())
		{
			return false;
		}
		if (!StringUtil.isEqual(getLanDomain(), target.getLanDomain()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getLanUsername(), target.getLanUsername()))
		{
			return false;
		}
		// The LAN password is compared as stored.
		if (!StringUtil.isEqual(getLanPassword(), target.getLanPassword()))
		{
			return false;
		}
		if (isShadowCopyEnabled() != target.isShadowCopyEnabled())
		{
			return false;
		}
		if (!StringUtil.isEqual(getLogoutType(), target.getLogoutType()))
		{
			return false;
		}
		if (isDeleteTempFile() != target.isDeleteTempFile())
		{
			return false;
		}
		if (isUploadPermission() != target.isUploadPermission())
		{
			return false;
		}
		if (!StringUtil.isEqual(getCompressType(), target.getCompressType()))
		{
			return false;
		}
		if (isDelete() != target.isDelete())
		{
			return false;
		}
		if (isFollowLink() != target.isFollowLink())
		{
			return false;
		}
		if (!isEqual(getApplicationSettings(), target.getApplicationSettings()))
		{
			return false;
		}
		if (!ListUtil.equalsNullable(getSelectedSourceList(), target.getSelectedSourceList()))
		{
			return false;
		}
		if (!ListUtil.equalsNullable(getDeselectedSourceList(), target.getDeselectedSourceList()))
		{
			return false;
		}
		if (!isEqual(getInFileDeltaSettings(), target.getInFileDeltaSettings()))
		{
			return false;
		}
		if (!isEqual(getScheduleSettings(), target.getScheduleSettings()))
		{
			return false;
		}
		if (!isEqual(getFilterSettings(), target.getFilterSettings()))
		{
			return false;
		}
		if (!isEqual(getRetentionPolicySettings(), target.getRetentionPolicySettings()))
		{
			return false;
		}
		if (!ListUtil.equalsNullable(getPreCommandList(), target.getPreCommandList()))
		{
			return false;
		}
		if (!ListUtil.equalsNullable(getPostCommandList(), target.getPostCommandList()))
		{
			return false;
		}
		if (!isEqual(getReminderSettings(), target.getReminderSettings()))
		{
			return false;
		}
		if (!isEqual(getRunBackupSettings(), target.getRunBackupSettings()))
		{
			return false;
		}
		if (!isEqual(getDestinationSettings(), target.getDestinationSettings()))
		{
			return false;
		}
		if (!isEqual(getEncryptionSettings(), target.getEncryptionSettings()))
		{
			return false;
		}
		if (!isEqual(getBandwidthControlSettings(), target.getBandwidthControlSettings()))
		{
			return false;
		}
		if (!isEqual(getPreemptedValuesSettings(), target.getPreemptedValuesSettings()))
		{
			return false;
		}
		if (!isEqual(getDeduplicationSettings(), target.getDeduplicationSettings()))
		{
			return false;
		}
		if (!isEqual(getRecycleBinSettings(), target.getRecycleBinSettings()))
		{
			return false;
		}
		if (!isEqual(getRestoreDrillSettings(), target.getRestoreDrillSettings()))
		{
			return false;
		}
		if (!isCdpSettingsEqual(target))
		{
			return false;
		}
		if (!StringUtil.isEqual(getOwner(), target.getOwner()))
		{
			return false;
		}
		if (isOpenDirectEnabled() != target.isOpenDirectEnabled())
		{
			return false;
		}

		if (isFileViewerEnabled() != target.isFileViewerEnabled())
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// The LAN password is masked. Building the text goes through the same getters as equals,
		// so it can also store default deduplication, recycle bin and restore drill settings.
		return "Backup Set" + //
				": ID = " + getID() + //
				", Name = " + getName() + //
				", Transfer Size = " + getTransferSize() + //
				", Type = " + getType() + //
				", Working Dir = " + getWorkingDir() + //
				", Log Retention Days = " + getLogRetentionDays() + //
				", Lan Domain = " + getLanDomain() + //
				", Lan Username = " + getLanUsername() + //
				", Lan Password = ********" + //
				", Shadow Copy Enabled = " + isShadowCopyEnabled() + //
				", Logout Type = " + getLogoutType() + //
				", Delete Temp File = " + isDeleteTempFile() + //
				", Upload Permission = " + isUploadPermission() + //
				", Compression Type = " + getCompressType() + //
				", Delete = " + isDelete() + //
				", Follow Link = " + isFollowLink() + //
				", Client Version = " + getClientVersion() + //
				", Client Version Verified = " + isClientVersionVerified() + //
				", Resolved From Default Bset = " + isResolvedFromDefaultBset() + //
				", Backup EFS = " + isEnableBackupEFSFile() + //
				", Application Settings = [" + toString(getApplicationSettings()) + //
				"], Selected Source List = [" + ListUtil.listToString(getSelectedSourceList(), 100) + //
				"], Deselected Source List = [" + ListUtil.listToString(getDeselectedSourceList(), 100) + //
				"], In File Delta Settings = [" + toString(getInFileDeltaSettings()) + //
				"], Schedule Settings = [" + toString(getScheduleSettings()) + //
				"], Filter Settings = [" + toString(getFilterSettings()) + //
				"], Retention Policy Settings = [" + toString(getRetentionPolicySettings()) + //
				"], Pre Command List = [" + ListUtil.listToString(getPreCommandList()) + //
				"], Post Command List = [" + ListUtil.listToString(getPostCommandList()) + //
				"], Reminder Settings = [" + toString(getReminderSettings()) + //
				"], Run Backup Settings = [" + toString(getRunBackupSettings()) + //
				"], Cdp Settings = [" + toString(getCdpSettings()) + //
				"], Encryption Settings = [" + toString(getEncryptionSettings()) + //
				"], Destination Settings = [" + toString(getDestinationSettings()) + //
				"], Bandwidth Control Settings = [" + toString(getBandwidthControlSettings()) + //
				"], Preempted Values Settings = [" + toString(getPreemptedValuesSettings()) + //
				"]], Deduplication Settings = [" + toString(getDeduplicationSettings()) + //
				"], Recycle Bin Settings = [" + toString(getRecycleBinSettings()) + //
				"], Restore Drill Settings = [" + toString(getRestoreDrillSettings()) + //
				", File Viewer Enabled = " + isFileViewerEnabled() + //
				", Owner = [" + getOwner() + "]";
	}

	@Override
	public BackupSet clone()
	{
		// Starts from a blank instance made by the no-argument constructor and fills it through
		// the inherited clone(IKey); a subclass that does not override this gets an instance of
		// this class.
		return (BackupSet) clone(new BackupSet());
	}

	@Override
	public BackupSet copy(IKey key)
	{
		// Null copies into a fresh instance through clone; any key that is not a BackupSet is
		// rejected with IllegalArgumentException.
		if (key == null)
		{
			return clone();
		}

		if (!(key instanceof BackupSet))
		{
			throw new IllegalArgumentException("[BackupSet.copy] Incompatible type, BackupSet object is required.");
		}

		return copy((BackupSet) key);
	}

	public BackupSet copy(BackupSet bs)
	{
		// Copies this set into bs and returns bs; a null target falls back to clone.
		if (bs == null)
		{
			return clone();
		}

		// The inherited part is copied first, then the plain fields that the value map does not
		// hold.
		super.copy(bs);

		bs.overwriteEnabled = overwriteEnabled;

		bs.enableBackupEFSFile = enableBackupEFSFile;

		bs.backupSetName = backupSetName;

		// Read-only sources from both sides are merged by ListUtil.mergeClones rather than
		// replaced.
		bs.readOnlySources = ListUtil.mergeClones(readOnlySources, bs.readOnlySources);

		// A shallow clone: the target gets its own map holding the same IAccessInfo objects.
		bs.accessInfoCache = (HashMap<String, IAccessInfo>) accessInfoCache.clone();
		// The target keeps its own shortcut instance and copies a duplicate's contents into it.
		bs.office365ShortcutSettings.copyFrom(office365ShortcutSettings.duplicate());
		return bs;
	}

	@JsonIgnore
	public boolean isCDPSkipSystemFiles()
	{
		// Any CDP settings that are not file CDP settings answer true.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			return ((FileCDPSettings) getCdpSettings()).isExcludeSystemFiles();
		}
		else
		{
			return true;
		}
	}

	public void setCDPSkipSystemFiles(boolean isCDPSkipSystemFiles)
	{
		// Has no effect for CDP settings that are not FileCDPSettings.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			((FileCDPSettings) getCdpSettings()).setExcludeSystemFiles(isCDPSkipSystemFiles);
		}
	}

	public boolean isResolvedFromDefaultBset()
	{
		return overwriteEnabled;
	}

	public void signalResolvingFromDefaultBset()
	{
		overwriteEnabled = true;
	}

	@JsonIgnore
	public boolean isScheduleRunOnOther()
	{
		// Passes "*" as the local name, so the answer is true whenever the schedule host list is
		// "*" or not blank. Example: "" gives false, "pc1" gives true.
		return isEnable(getScheduleSettings().getComputerName(), "*");
	}

	// Checks whether the comma-separated host list matches the given host name ("*" matches all).
	public static boolean isEnable(String hosts, String self)
	{
		// "*" in the host list matches every host, even a null name.
		if ("*".equals(hosts))
		{
			return true;
		}

		// A blank host list or a null name gives false before the name is looked at.
		if (hosts == null || "".equals(hosts.trim()) || self == null)
		{
			return false;
		}

		// A name of "*" matches any non-blank host list.
		if ("*".equals(self))
		{
			return true;
		}

		// Entries are split on commas and compared untrimmed, so a space after a comma becomes
		// part of the host name.
		String[] names = StringUtil.split(hosts, ",");
		for (String name : names)
		{
			// On Windows case is ignored: "pc1,PC2" matches "pc2".
			if (SystemInfo.IS_WINDOWS)
			{
				if (name.equalsIgnoreCase(self))
				{
					return true;
				}
			}
			else
			{
				// Elsewhere the compare is exact, and an entry "localhost" or
				// "localhost.localdomain" matches whatever name is given.
				if (name.equals(self) || name.equals("localhost") || name.equals("localhost.localdomain"))
				{
					return true;
				}
			}
		}

		return false;
	}

	public static boolean isEnable(String hosts)
	{
		// Checks the host list against this machine's name from SystemInfo.
		return isEnable(hosts, SystemInfo.getLocalhostName());
	}

	protected boolean isSpoolingType()
	{
		// True for the nine types listed by their type strings; protected so a subclass can extend
		// the list.
		String type = getType();

		boolean isSpoolingType = "Oracle Database Server".equals(type) ||
				"Lotus Domino".equals(type) ||
				"Lotus Notes".equals(type) ||
				"Microsoft Exchange Server".equals(type) ||
				"Microsoft SQL Server".equals(type) ||
				"MySQL".equals(type) ||
				"MariaDB".equals(type) ||
				"System State".equals(type) ||
				"Microsoft Windows System Backup".equals(type);

		return isSpoolingType;
	}

	@JsonIgnore
	public String getVMwareType()
	{
		// Null unless the application settings are VMwareSettings and their version is found in
		// IConstants.VMWARE_TYPES.
		if (!(getApplicationSettings() instanceof VMwareSettings))
		{
			return null;
		}

		String version = ((VMwareSettings) getApplicationSettings()).getVersion();
		int index = LocationOption.findIndex(IConstants.VMWARE_TYPES, version);
		if (index != -1)
		{
			return IConstants.VMWARE_TYPES[index].getName();
		}

		return null;
	}

	@JsonIgnore
	public int getVMwareTypeOrdinal()
	{
		// -1 stands for both an unknown type name and no VMware type at all.
		String typeName = getVMwareType();
		if (typeName != null)
		{
			try
			{
				return VMHost.Type.getInstance(typeName).ordinal();
			}
			catch (InvalidVMHostTypeException e)
			{
				return -1;
			}
		}

		return -1;
	}

	/**
	 * A method to check that the backup type is valid for the type of this backup set.
	 * 
	 * @param arg Backup Type
	 * @throws java.lang.Exception
	 */
	public void checkValidBackupType(String arg) throws Exception
	{
		// Types not listed accept any backup type, null included. Example: "MySQL" with "LOG"
		// throws, while "Microsoft SQL Server" with "LOG" passes.
		String type = getType();
		boolean isValid = true;

		if ("Microsoft Exchange Server".equals(type))
		{
			isValid = "DATABASE".equals(arg) || "COPY".equals(arg) || "DIFFERENTIAL".equals(arg) || "LOG".equals(arg);
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			isValid = "DATABASE".equals(arg) || "DIFFERENTIAL".equals(arg) || "LOG".equals(arg);
		}
		else if ("Oracle Database Server".equals(type) || "Tibero Database Server".equals(type))
		{
			isValid = "DATABASE".equals(arg) || "LOG".equals(arg);
		}
		else if ("Lotus Domino".equals(type))
		{
			isValid = "DATABASE".equals(arg) || "LOG".equals(arg);
		}
		else if ("Lotus Notes".equals(type))
		{
			isValid = "DATABASE".equals(arg);
		}
		else if ("MySQL".equals(type))
		{
			isValid = "DATABASE".equals(arg);
		}
		else if ("MariaDB".equals(type))
		{
			isValid = "DATABASE".equals(arg);
		}
		else if ("PostgreSQL".equals(type))
		{
			isValid = "DATABASE".equals(arg);
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			isValid = "DATABASE".equals(arg) || "DIFFERENTIAL".equals(arg) || "LOG".equals(arg);
		}
		else if ("Linux Bare Metal".equals(type))
		{
			isValid = "DATABASE".equals(arg);
		}

		if (!isValid)
		{
			throw new Exception("Invalid backup type");
		}
	}

	public boolean useEncryptedRAF()
	{
		// Always false here.
		return false;
	}

	@JsonIgnore
	public boolean is_Move_Copy_Type()
	{
		// True only for "FILE", "Cloud File" and "Microsoft Windows Virtualization".
		String type = getType();
		if ("FILE".equals(type) || "Cloud File".equals(type) || "Microsoft Windows Virtualization".equals(type))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@JsonIgnore
	public boolean isNoSrcSelected()
	{
		// The one-argument form counts any filter as a source.
		return isNoSrcSelected(true);
	}

	public boolean isNoSrcSelected(boolean isSourceOnly)
	{
		// Trace: "System State" never counts as empty; any selected path means not empty; every
		// other type but "FILE" then counts as empty. A "FILE" set needs enabled filters, and with
		// isSourceOnly false only non-global filters count. Example: a "FILE" set with only a
		// global filter gives false for isNoSrcSelected(true) and true for isNoSrcSelected(false).
		String type = getType();
		if ("System State".equals(type))
		{
			return false;
		}

		List<String> selectedSourceList = getSelectedSourceList();
		if (selectedSourceList != null && selectedSourceList.size() > 0)
		{
			return false;
		}

		if (!"FILE".equals(type))
		{
			return true;
		}

		FilterSettings fs = getFilterSettings();
		if (fs == null || !fs.isEnabled())
		{
			return true;
		}

		List<AbstractFilter> filterList = fs.getFilterList();
		if (filterList == null || filterList.size() == 0)
		{
			return true;
		}

		if (isSourceOnly)
		{
			return false;
		}

		for (AbstractFilter filter : filterList)
		{
			if (!GlobalFilterPolicy.isGlobal(filter.getID()))
			{
				return false;
			}
		}

		return true;
	}

	public boolean isEnableBackupEFSFile()
	{
		// Plain field, true by default.
		return enableBackupEFSFile;
	}

	public void setEnableBackupEFSFile(boolean value)
	{
		this.enableBackupEFSFile = value;
	}

	public static boolean isUNCPath(String path)
	{
		// True when FileUtil finds a UNC share part in the path.
		return FileUtil.getUNCSharePath(path) != null;
	}

	public boolean containUNCPath()
	{
		// Returns at the first UNC path found among the working directory, the system backup
		// target, selected sources, filters, local destinations and command working directories.
		if (isUNCPath(getWorkingDir()))
		{
			return true;
		}

		String type = getType();
		if (("Microsoft Windows System Backup".equals(type) ||
				"System State".equals(type)) && isBackupTargetAsUNCPath())
		{
			return true;
		}

		List<String> selList = getSelectedSourceList();

		for (String s : selList)
		{
			if (isUNCPath(s))
			{
				return true;
			}
		}

		// Reads the filter list directly, so filters count here even when filtering is disabled.
		List<AbstractFilter> filterList = getFilterSettings().getFilterList();

		for (AbstractFilter filter : filterList)
		{
			if (isUNCPath(filter.getTopDir()))
			{
				return true;
			}
		}

		List<AbstractDestination> destinationList = getDestinationSettings().getDestinationList();

		for (AbstractDestination destination : destinationList)
		{
			if (destination instanceof LocalDestination && isUNCPath(destination.getTopDir()))
			{
				return true;
			}
		}

		List<Command> commandList = getCommandList();

		for (Command command : commandList)
		{
			if (isUNCPath(command.getWorkingDir()))
			{
				return true;
			}
		}

		return false;
	}

	public boolean isBackupTargetAsUNCPath()
	{
		// Only the two Windows system types have a backup target; for every other type the answer
		// is false.
		String type = getType();
		String backupTarget = null;

		if ("Microsoft Windows System Backup".equals(type))
		{
			AbstractApplicationSettings settings = getApplicationSettings();

			if (settings instanceof MSWindowsSystemSettings)
			{
				backupTarget = ((MSWindowsSystemSettings) settings).getBackupTarget();
			}
		}
		else if ("System State".equals(type))
		{
			AbstractApplicationSettings settings = getApplicationSettings();

			if (settings instanceof MSWindowsSystemStateSettings)
			{
				backupTarget = ((MSWindowsSystemStateSettings) settings).getBackupTarget();
			}
		}

		if (backupTarget != null && isUNCPath(backupTarget))
		{
			return true;
		}

		return false;
	}

  @JsonIgnore
  public boolean isWinAuthenCompulsory()
  {
    // The answer depends on the platform the JVM runs on.
    return isWinAuthenCompulsory(SystemInfo.IS_WINDOWS);
  }

  @JsonIgnore
  protected boolean isWinAuthenCompulsory(boolean isWindows)
  {
    // Off Windows always false. A set that does not run on the client needs both LAN domain and
    // user name to be non-empty; a client-run set needs it when its type needs Windows auth or any
    // UNC path appears.
    if (isWindows)
    {
      if (!isRunOnClient())
      {
        String lanDomain = getLanDomain();
        String username = getLanUsername();
        return lanDomain != null && !"".equals(lanDomain) && username != null && !"".equals(username);
      }
      return isRunWinAuthenBackupSet() || containUNCPath();
    }
    else
    {
      return false;
    }
  }

  public static boolean isDirExist(File dir)
  {
    // Has a side effect: a missing directory is created, and true means it exists afterwards.
    if (FileUtil.exists(dir))
    {
      return true;
    }
    else
    {
      try
      {
        // Any exception from the create or the check gives false.
        FileUtil.mkdirs(dir);
        return FileUtil.exists(dir);
      }
      catch (Exception ex)
      {
        return false;
      }
    }
  }

  @JsonIgnore
  public boolean isMultipleHostBackupSet()
  {
    return isMultipleHostBackupSet(getType(), getApplicationSettings());
  }

  public static boolean isMultipleHostBackupSet(String typeName, AbstractApplicationSettings apps)
  {
    // The && order matters: getExchangeServerMailMode throws for any type but the MAPI mail type,
    // and it is reached only when that type matched. Null settings make the version call throw.
    String version = apps.getVersion();
    return ("Microsoft Exchange Server".equals(typeName) && ExchangeVersionUtil.isDag(version)) ||
      ("Microsoft Exchange Mail (MAPI)".equals(typeName) && MapiExMessageBackupManager.isPublicFolderPathStatic(version) && !"EWS".equals(getExchangeServerMailMode(typeName, apps))) ||
      ("Microsoft Windows Virtualization".equals(typeName) && MicrosoftSingleton.isMultipleHostVersion(version)) ||
      ("ProxmoxVE".equals(typeName) && PveConstant.isClusterAppVersion(version));
  }

  public String getBackupJobName(TimeZone timezone)
  {
    // Formats the current time in the given zone; two calls a moment apart can give different
    // names.
    return DateUtil.formatJobName(System.currentTimeMillis(), timezone);
  }

  public boolean isCdpRun(String machineName)
  {
    // True when this CDP host list names machineName, under isEnable's rules.
    AbstractCDPSettings cdpSettings = getCdpSettings();
    return isEnable(cdpSettings.getComputerName(), machineName);
  }

  public boolean isScheduleRun(String machineName)
  {
    // True when the schedule host list names machineName, under isEnable's rules.
    ScheduleSettings ss = getScheduleSettings();
    return isEnable(ss.getComputerName(), machineName);
  }

  @JsonIgnore
  public boolean isRunWinAuthenBackupSet()
  {
    return isRunWinAuthenBackupSet(SystemInfo.IS_WINDOWS);
  }

  @JsonIgnore
  protected boolean isRunWinAuthenBackupSet(boolean isWindows)
  {
    // Off Windows always false; "FILE" and Hyper-V sets are false on Windows too.
    if (!isWindows)
    {
      return false;
    }

    String type = getType();
    if ("FILE".equals(type))
    {
      return false;
    }
    else if ("Microsoft Exchange Server".equals(type))
    {
      // An Exchange Server set older than 2007, or one whose settings are of another class, falls
      // through to the multiple-host check at the end.
      if (getApplicationSettings() instanceof MSExchangeSettings)
      {
        MSExchangeSettings apps = (MSExchangeSettings) getApplicationSettings();
        if (ExchangeVersionUtil.isExchange2007OrLater(apps.getVersion()))
        {
          return true;
        }
      }
    }
    else if ("Microsoft Exchange Mail (MAPI)".equals(type))
    {
      // The mail set needs Windows auth only in "MAPI" mode.
      return "MAPI".equals(getExchangeServerMailMode());
    }
    else if ("Microsoft SQL Server".equals(type))
    {
      // True only for the auth value "1"; getMSSQLAuth gives "0" when the settings are missing.
      String mssqlAuth = getMSSQLAuth();
      return "1".equals(mssqlAuth);
    }
    else if ("Microsoft Windows Virtualization".equals(type))
    {
      return false;
    }
    else if ("VMware Virtualization".equals(type))
    {
      // -1 from the ordinal lookup means no Windows auth; otherwise the ordinal indexes
      // IConstants.WIN_AUTHEN_REQUIRED.
      int i = getVMwareTypeOrdinal();
      return i != -1 && IConstants.WIN_AUTHEN_REQUIRED[i];
    }
    // Every type not named above is decided by the multiple-host rule.
    return isMultipleHostBackupSet();
  }

  @JsonIgnore
  public String[] getCdpComputerNames()
  {
    // Null when there are no CDP settings or the host list is blank; the whole list is trimmed but
    // its entries are not.
    AbstractCDPSettings cdpSettings = getCdpSettings();
    String computerNames = cdpSettings != null ? cdpSettings.getComputerName() : null;
    if (computerNames == null || "".equals(computerNames = computerNames.trim()))
    {
      return null;
    }
    return StringUtil.split(computerNames, ",");
  }

  @JsonIgnore
  public String[] getScheduleComputerNames()
  {
    ScheduleSettings scheduleSettings = getScheduleSettings();
    String computerNames = scheduleSettings != null ? scheduleSettings.getComputerName() : null;
    if (computerNames == null || "".equals(computerNames = computerNames.trim()))
    {
      return null;
    }
    return StringUtil.split(computerNames, ",");
  }

  public List<StartStop> getNextStartStops(TimeZone timeZone)
  {
    // The four schedule kinds join in the order daily, weekly, monthly, custom, and only when the
    // schedule host list names this machine.
    LinkedList<StartStop> l = new LinkedList<StartStop>();
    ScheduleSettings ss = getScheduleSettings();
    if (ss != null && isEnable(ss.getComputerName()))
    {
      List<DailySchedule> dailySchedules = ss.getDailyScheduleList();
      l.addAll(getNextStartStops(dailySchedules, timeZone));
      List<WeeklySchedule> weeklySchedules = ss.getWeeklyScheduleList();
      l.addAll(getNextStartStops(weeklySchedules, timeZone));
      List<MonthlySchedule> monthlySchedules = ss.getMonthlyScheduleList();
      l.addAll(getNextStartStops(monthlySchedules, timeZone));
      List<CustomSchedule> customSchedules = ss.getCustomScheduleList();
      l.addAll(getNextStartStops(customSchedules, timeZone));
    }
    // The database CDP slot is checked separately and added last; getDbCdpSchedule applies its own
    // host check.
    StartStop startStop = getDbCdpNextStartStop(timeZone);
    if (startStop != null)
    {
      l.add(startStop);
    }
    return l;
  }

  public List<StartStop> getNextStartStops(List<? extends AbstractSchedule> schedules, TimeZone timeZone)
  {
    // Schedules with no next start and stop are skipped; a null list gives an empty one.
    LinkedList<StartStop> l = new LinkedList<StartStop>();
    if (schedules != null)
    {
      for (AbstractSchedule schedule : schedules)
      {
        StartStop startStop = schedule.getNextStartStop(timeZone);
        if (startStop == null)
        {
          continue;
        }
        l.add(startStop);
      }
    }
    return l;
  }

  private StartStop getDbCdpNextStartStop(TimeZone timeZone)
  {
    // Null when there is no database CDP schedule for this machine.
    DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
    if (dbCdpSchedule != null)
    {
      return dbCdpSchedule.getNextStartStop(timeZone);
    }
    return null;
  }

  protected DbCdpSchedule getDbCdpSchedule()
  {
    AbstractCDPSettings cdpSettings = getCdpSettings();
    // Only DatabaseCDPSettings produce a schedule, and only when their host list names this
    // machine.
    if (!(cdpSettings instanceof DatabaseCDPSettings))
    {
      return null;
    }
    DatabaseCDPSettings dbCdpSettings = (DatabaseCDPSettings) cdpSettings;
    if (!isEnable(cdpSettings.getComputerName()))
    {
      return null;
    }
    String transactionLogBackupXX = dbCdpSettings.getBackupType();
    int interval = dbCdpSettings.getBackupInterval();

    // A new schedule object is built on every call from the stored backup type and interval.
    return new DbCdpSchedule(transactionLogBackupXX, interval);
  }

  public StartStop atScheduledTime(TimeZone tz)
  {
    // Includes the database CDP schedule.
    return atScheduledTime(tz, true);
  }

  public StartStop atScheduledTime(TimeZone tz, boolean addDbCdpSchedule)
  {
    // Collects the same schedules as getNextStartStops, optionally adding the database CDP one,
    // and asks each in turn.
    ArrayList<AbstractSchedule> schedules = new ArrayList<AbstractSchedule>();
    ScheduleSettings ss = getScheduleSettings();
    if (ss != null && isEnable(ss.getComputerName()))
    {
      List<DailySchedule> dailySchedules = ss.getDailyScheduleList();
      schedules.addAll(dailySchedules);
      List<WeeklySchedule> weeklySchedules = ss.getWeeklyScheduleList();
      schedules.addAll(weeklySchedules);
      List<MonthlySchedule> monthlySchedules = ss.getMonthlyScheduleList();
      schedules.addAll(monthlySchedules);
      List<CustomSchedule> customSchedules = ss.getCustomScheduleList();
      schedules.addAll(customSchedules);
    }
    if (addDbCdpSchedule)
    {
      DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
      if (dbCdpSchedule != null)
      {
        schedules.add(dbCdpSchedule);
      }
    }
    // Delegates to the private form, which keeps one hit.
    return atScheduledTime(schedules, tz);
  }

  private StartStop atScheduledTime(List<? extends AbstractSchedule> schedules, TimeZone tz)
  {
    if (schedules == null)
    {
      return null;
    }
    // The first hit is kept; a later hit replaces it only when it has the same backup type and
    // compareWith ranks the kept one above it. A hit of another backup type never replaces the
    // first, so a daily DATABASE hit stays even if a LOG hit follows.
    StartStop ss = null;
    for (AbstractSchedule schedule : schedules)
    {
      StartStop temp = schedule.atScheduledTime(tz, this);
      if (temp == null)
      {
        continue;
      }

      if (ss == null)
      {
        ss = temp;
      }
      else if (ss.backupType.equals(temp.backupType) && ss.compareWith(temp) > 0)
      {
        // Only reached for a hit of the same backup type that compareWith puts before the kept
        // one.
        ss = temp;
      }
    }
    return ss;
  }

  public StartStop isScheduledTime(TimeZone tz)
  {
    return isScheduledTime(tz, true);
  }

  public StartStop isScheduledTime(TimeZone tz, boolean addDbCdpSchedule)
  {
    // Same collection as atScheduledTime, but each schedule is asked isScheduledTime.
    ArrayList<AbstractSchedule> schedules = new ArrayList<AbstractSchedule>();
    ScheduleSettings ss = getScheduleSettings();
    if (ss != null && isEnable(ss.getComputerName()))
    {
      List<DailySchedule> dailySchedules = ss.getDailyScheduleList();
      schedules.addAll(dailySchedules);
      List<WeeklySchedule> weeklySchedules = ss.getWeeklyScheduleList();
      schedules.addAll(weeklySchedules);
      List<MonthlySchedule> monthlySchedules = ss.getMonthlyScheduleList();
      schedules.addAll(monthlySchedules);
      List<CustomSchedule> customSchedules = ss.getCustomScheduleList();
      schedules.addAll(customSchedules);
    }

    if (addDbCdpSchedule)
    {
      DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
      if (dbCdpSchedule != null)
      {
        schedules.add(dbCdpSchedule);
      }
    }

    return isScheduledTime(schedules, tz);
  }

  private StartStop isScheduledTime(List<? extends AbstractSchedule> schedules, TimeZone tz)
  {
    if (schedules == null)
    {
      return null;
    }
    StartStop ss = null;
    for (AbstractSchedule schedule : schedules)
    {
      StartStop temp = schedule.isScheduledTime(tz, this);
      if (temp == null)
      {
        continue;
      }
      // Same selection rule as atScheduledTime, folded into one condition.
      if (ss == null || (ss.backupType.equals(temp.backupType) && ss.compareWith(temp) > 0))
      {
        ss = temp;
      }
    }
    return ss;
  }

  public final File getChecksumFile(String filePath, boolean IsLocalBackupDir, String tempPath)
  {
    // The name is "<hex CRC32 of the path bytes>_<random int>_" plus "chk.tmp", or "local_chk.tmp"
    // for a local backup directory; the random int may be negative and add a minus sign.
    String fileExtension = "chk.tmp";
    if (IsLocalBackupDir)
    {
      fileExtension = "local_" + fileExtension;
    }
    File tempDir = new File(tempPath);

    CRC32 crc32 = new CRC32();
    crc32.update(filePath.getBytes());
    // The random part makes every call give a new name even for the same path, so callers must
    // keep the File they get; nothing is created on disk here.
    String checkSumFileName = Long.toString(crc32.getValue(), 16) + "_" + random.nextInt() + "_" + fileExtension;
    return new File(tempDir, checkSumFileName);
  }

  public final File getDeltaFile(String filePath, boolean IsLocalBackupDir, String tempPath)
  {
    // Same naming as getChecksumFile with a "delta.tmp" ending, "local_delta.tmp" for a local
    // backup directory.
    String fileExtension = "delta.tmp";
    if (IsLocalBackupDir)
    {
      fileExtension = "local_" + fileExtension;
    }
    File tempDir = new File(tempPath);

    CRC32 crc32 = new CRC32();
    crc32.update(filePath.getBytes());
    String deltaFileName = Long.toString(crc32.getValue(), 16) + "_" + random.nextInt() + "_" + fileExtension;
    return new File(tempDir, deltaFileName);
  }

  // Returns the text from the second "\\" up to the character before "Microsoft Network", or null
  private String parseLine(String line)
  {
    String seperator = "\\\\";
    int p1 = line.indexOf(seperator);
    int p2 = line.indexOf(seperator, p1 + 1);
    int p3 = line.indexOf("Microsoft Network", p2);
    if (p1 < 0 || p2 <= 0 || p3 <= 0)
    {
      return null;
    }
    return line.substring(p2, p3 - 1);
  }

  @JsonIgnore
  public String getLDLibraryPath() throws IOException
  {
    // Only the two Lotus types resolve a program path; every other type returns "".
    try
    {
      if ("Lotus Domino".equals(getType()))
      {
        return LotusNotesBase.getProgramPath(getLotusDominoNotesIniPath(), true);
      }
      else if ("Lotus Notes".equals(getType()))
      {
        return LotusNotesBase.getProgramPath(getLotusNotesNotesIniPath(), false);
      }
    }
    catch (Exception e)
    {
      // getProgramPath passes the notes.ini reader's LotusException on undeclared.
      if (e instanceof RuntimeException) throw (RuntimeException) e;
      // Checked exceptions reach callers as IOException; runtime exceptions pass through unchanged
      // because of the line above.
      throw new IOException(e);
    }

    return "";
  }

  public static boolean checkWritable(File destinationLocation)
  {
    // Any Throwable, Errors included, is turned into false; the stack trace is printed only with
    // debug logging on.
    try
    {
      FileUtil.checkDirectoryWritable(destinationLocation);
      return true;
    }
    catch (Throwable t)
    {
      if (DebugLog2.debugEnabled)
      {
        t.printStackTrace();
      }
      return false;
    }
  }

  public boolean isDriveExist(String rootDir)
  {
    // Any path starting with "/" is taken to exist without a check.
    if (rootDir.startsWith("/"))
    {
      return true;
    }
    String[] temp = StringUtil.split(rootDir, File.separator);
    if (rootDir.startsWith("\\\\"))
    {
      // A UNC path checks only its share part; indexes 2 and 3 are read as server and share, which
      // counts on the split keeping the two empty tokens before the server name.
      String uncPath = "\\\\" + temp[2] + File.separator + temp[3];
      File driveNumber = new File(uncPath);
      return driveNumber.exists();
    }
    // Otherwise the first token, such as "D:" from "D:\data", is tested.
    File driveNumber = new File(temp[0]);
    return driveNumber.exists();
  }

  @JsonIgnore
  public boolean isEnforcementBackupSet()
  {
    // Decided by DefaultBackupSetPolicy for this set's ID.
    return DefaultBackupSetPolicy.isEnforcement(getID());
  }

  public static boolean isParentPath(String parentPath, String childPath, boolean ignoreCase)
  {
    // True when childPath equals parentPath, or is one of parentPath's ancestors. Example:
    // isParentPath("C:\a\b", "C:\a", false) is true.
    boolean equal = ignoreCase ? parentPath.equalsIgnoreCase(childPath) : parentPath.equals(childPath);
    if (equal)
    {
      return true;
    }
    // The ancestor walk uses File.equals, which follows the platform's own case rule rather than
    // ignoreCase.
    File childParent = new File(parentPath).getParentFile();
    File child = new File(childPath);
    while (childParent != null)
    {
      if (childParent.equals(child))
      {
        return true;
      }
      childParent = childParent.getParentFile();
    }
    return false;
  }

  @JsonIgnore
  public String getApplicationVersion()
  {
    // Null when no application settings are stored.
    AbstractApplicationSettings setting = getApplicationSettings();
    return setting != null ? setting.getVersion() : null;
  }

  public void setApplicationVersion(String version)
  {
    // With no settings stored, a settings class is chosen from the type; both Exchange mail types
    // get MSExMailboxSettings.
    AbstractApplicationSettings apps = getApplicationSettings();
    if (apps == null)
    {
      String type = getType();
      if ("FILE".equals(type))
      {
        apps = new FileSettings();
      }
      else if ("Linux Bare Metal".equals(type))
      {
        apps = new LinuxBareMetalSettings();
      }
      else if ("Lotus Domino".equals(type))
      {
        apps = new LotusDominoSettings();
      }
      else if ("Lotus Notes".equals(type))
      {
        apps = new LotusNotesSettings();
      }
      else if ("Oracle Database Server".equals(type))
      {
        apps = new OracleSettings();
      }
      else if ("Tibero Database Server".equals(type))
      {
        apps = new TiberoSettings();
      }
      else if ("Microsoft Exchange Server".equals(type))
      {
        apps = new MSExchangeSettings();
      }
      else if ("Microsoft Exchange Mail".equals(type))
      {
        apps = new MSExMailboxSettings();
      }
      else if ("Microsoft Exchange Mail (MAPI)".equals(type))
      {
        apps = new MSExMailboxSettings();
      }
      else if ("Microsoft SQL Server".equals(type))
      {
        apps = new MSSQLSettings();
      }
      else if ("Microsoft Windows Virtualization".equals(type))
      {
        apps = new MSHypervSettings();
      }
      else if ("Microsoft Windows System Backup".equals(type))
      {
        apps = new MSWindowsSystemSettings();
      }
      else if ("MySQL".equals(type))
      {
        apps = new MySQLSettings();
      }
      else if ("MariaDB".equals(type))
      {
        apps = new MariaDBSettings();
      }
      else if ("PostgreSQL".equals(type))
      {
        apps = new PostgreSQLSettings();
      }
      else if ("ShadowProtect Bare Metal".equals(type))
      {
        apps = new ShadowProtectSettings();
      }
      else if ("System State".equals(type))
      {
        apps = new MSWindowsSystemStateSettings();
      }
      else if ("VMware Virtualization".equals(type))
      {
        apps = new VMwareSettings();
      }
      else if ("Cloud File".equals(type))
      {
        apps = new CloudFileSettings();
      }
      else if ("Office 365 Exchange Online".equals(type))
      {
        apps = new Office365ExchangeOnlineSettings();
      }
    }
    // For a type with no branch above and no stored settings, apps is still null when this call is
    // made.
    apps.setVersion(version);

    setApplicationSettings(apps);
  }

  @JsonIgnore
  public AbstractDestination getCloudFileDestination()
  {
    // Throws for every other type; returns null when the stored settings are not
    // CloudFileSettings.
    if (!"Cloud File".equals(getType()))
    {
      throw new RuntimeException("Method getCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    return apps instanceof CloudFileSettings ? ((CloudFileSettings) apps).getDestination() : null;
  }

  @JsonIgnore
  public void setCloudFileDestination(AbstractDestination destination)
  {
    if (!"Cloud File".equals(getType()))
    {
      throw new RuntimeException("Method setCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    // A mismatched settings object is replaced by a new CloudFileSettings, discarding what it
    // held.
    if (!(apps instanceof CloudFileSettings))
    {
      apps = new CloudFileSettings();
      setApplicationSettings(apps);
    }
    ((CloudFileSettings) apps).setDestination(destination);
  }

  @JsonIgnore
  public IDropboxConstants.Scope getDropboxSourceScope()
  {
    // Null for types other than "Cloud File" and for destinations that are not DropboxDestination.
    if (!"Cloud File".equals(getType()))
    {
      return null;
    }

    AbstractDestination d = getCloudFileDestination();
    if (!(d instanceof DropboxDestination))
    {
      return null;
    }

    // The destination's scope is mapped by constant name, so both enums must share constant names
    // or valueOf throws.
    return IDropboxConstants.Scope.valueOf(((DropboxDestination) d).getScope().name());
  }

  @JsonIgnore
  public ExchangeServerMailSource getExchangeServerMailSource()
  {
    String typeName = getType();
    AbstractApplicationSettings apps = getApplicationSettings();
    // getExchangeServerMailMode already throws for any type but the MAPI mail type.
    String mode = getExchangeServerMailMode(typeName, apps);
    if (!"EWS".equals(mode))
    {
      throw new RuntimeException("Method getExchangeServerMailSource is not available for \"" + typeName + "\" type with mode \"" + mode + "\" backup set.");
    }

    // Allowed only in "EWS" mode; null when the settings are not MSExMailboxSettings.
    return apps instanceof MSExMailboxSettings ? ((MSExMailboxSettings) apps).getSource() : null;
  }

  @JsonIgnore
  public void setExchangeServerMailSource(ExchangeServerMailSource source)
  {
    String typeName = getType();
    AbstractApplicationSettings apps = getApplicationSettings();
    String mode = getExchangeServerMailMode(typeName, apps);
    if (!"EWS".equals(mode))
    {
      throw new RuntimeException("Method setExchangeServerMailSource is not available for \"" + typeName + "\" type with mode \"" + mode + "\" backup set.");
    }

    if (!(apps instanceof MSExMailboxSettings))
    {
      apps = new MSExMailboxSettings();
      setApplicationSettings(apps);
    }
    ((MSExMailboxSettings) apps).setSource(source);
  }

  @JsonIgnore
  public String getExchangeServerMailMode()
  {
    return getExchangeServerMailMode(getType(), getApplicationSettings());
  }

  private static String getExchangeServerMailMode(String typeName, AbstractApplicationSettings apps)
  {
    // Static so isMultipleHostBackupSet can call it; throws for every type but the MAPI mail type.
    if (!"Microsoft Exchange Mail (MAPI)".equals(typeName))
    {
      throw new RuntimeException("Method getExchangeServerMailMode is not available for \"" + typeName + "\" type backup set.");
    }

    // Null when the settings are of another class, which makes the "EWS" checks in the callers
    // fail.
    return apps instanceof MSExMailboxSettings ? ((MSExMailboxSettings) apps).getMode() : null;
  }

  public static RequestServerVersion getExchangeServerMailRequestServerVersion(String appVersion)
  {
    // 2016 is tested before 2013 because a 2016 version also passes the 2013-or-later test; any
    // older version throws.
    if (ExchangeVersionUtil.isExchange2016OrLater(appVersion))
    {
      return RequestServerVersion.EXCHANGE_2016;
    }
    else if (ExchangeVersionUtil.isExchange2013OrLater(appVersion))
    {
      return RequestServerVersion.EXCHANGE_2013;
    }
    throw new RuntimeException("[" + BackupSet.class.getSimpleName() + ".getExchangeServerMailRequestServerVersion] This application version \"" + appVersion + "\" is not supported.");
  }

  @JsonIgnore
  public GoogleWorkspaceSettings getGoogleWorkspaceSettings()
  {
    // Throws for other types; null when the settings are not GoogleWorkspaceSettings.
    if (!"Google Workspace".equals(getType()))
    {
      throw new RuntimeException("Method getGoogleWorkspaceSettings is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    return apps instanceof GoogleWorkspaceSettings ? (GoogleWorkspaceSettings) apps : null;
  }

  @JsonIgnore
  public GoogleWorkspaceSource getGoogleWorkspaceSource()
  {
    // Null when there are no Google Workspace settings.
    GoogleWorkspaceSettings settings = getGoogleWorkspaceSettings();
    return settings != null ? settings.getSource() : null;
  }

  @JsonIgnore
  public void setGoogleWorkspaceSource(GoogleWorkspaceSource source)
  {
    // A mismatched settings object is replaced by a new GoogleWorkspaceSettings, discarding what
    // it held.
    if (!"Google Workspace".equals(getType()))
    {
      throw new RuntimeException("Method setGoogleWorkspaceSource is not available for \"" + getType() + "\" type backup set.");
    }

    AbstractApplicationSettings apps = getApplicationSettings();
    if (!(apps instanceof GoogleWorkspaceSettings))
    {
      apps = new GoogleWorkspaceSettings();
      setApplicationSettings(apps);
    }
    ((GoogleWorkspaceSettings) apps).setSource(source);
  }
	@JsonIgnore
	public String getLotusDominoNotesIniPath()
	{
		// Every application accessor below has this shape: the type is checked first and a wrong
		// type throws. A getter returns null, or false, 0 or "0", when the stored settings belong
		// to another class; a setter replaces such settings with a fresh object before setting its
		// field.
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method getLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusDominoSettings))
			return null;
		
		return ((LotusDominoSettings) settings).getNotesIniPath();
	}
	
	@JsonIgnore
	public void setLotusDominoNotesIniPath(String notesIniPath)
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method setLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		// Replacing the settings discards every other field the previous object held.
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusDominoSettings))
		{
			settings = new LotusDominoSettings();
			setApplicationSettings(settings);
		}
		
		((LotusDominoSettings) settings).setNotesIniPath(notesIniPath);
	}
	
	@JsonIgnore
	public String getLotusNotesNotesIniPath()
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method getLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusNotesSettings))
			return null;
		
		return ((LotusNotesSettings) settings).getNotesIniPath();
	}
	
	@JsonIgnore
	public void setLotusNotesNotesIniPath(String notesIniPath)
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method setLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof LotusNotesSettings))
		{
			settings = new LotusNotesSettings();
			setApplicationSettings(settings);
		}
		
		((LotusNotesSettings) settings).setNotesIniPath(notesIniPath);
	}

	@JsonIgnore
	public boolean isMSExchangeBackupIncludeSystemState()
	{
		// False when the settings are not MSExchangeSettings.
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method isMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSExchangeSettings))
			return false;

		return ((MSExchangeSettings) settings).isBackupSystemState();
	}

	@JsonIgnore
	public void setMSExchangeBackupIncludeSystemState(boolean backupSystemState)
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSExchangeSettings))
		{
			settings = new MSExchangeSettings();
			setApplicationSettings(settings);
		}

		((MSExchangeSettings) settings).setBackupSystemState(backupSystemState);
	}

	@JsonIgnore
	public String getMSSQLBackupMode()
	{
		// Null when the settings are not MSSQLSettings.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return null;
		
		return ((MSSQLSettings) settings).getBackupMode();
	}
	
	@JsonIgnore
	public void setMSSQLBackupMode(String backupMode)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setBackupMode(backupMode);
	}

	@JsonIgnore
	public String getMSSQLServer()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return null;
		
		return ((MSSQLSettings) settings).getServer();
	}
	
	@JsonIgnore
	public void setMSSQLServer(String server)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setServer(server);
	}

	@JsonIgnore
	public String getMSSQLLoginID()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
			return null;
		
		return ((MSSQLSettings) settings).getLoginID();
	}
	
	@JsonIgnore
	public void setMSSQLLoginID(String loginID)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setLoginID(loginID);
	}

	@JsonIgnore
	public String getMSSQLAuth()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// "0" is returned when the settings are missing or of another class, which
		// isRunWinAuthenBackupSet reads as no Windows auth.
		if (!(settings instanceof MSSQLSettings))
			return "0";
		
		return ((MSSQLSettings) settings).getAuthentication();
	}
	
	@JsonIgnore
	public void setMSSQLAuth(String auth)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setAuthentication(auth);
	}

	@JsonIgnore
	public String getMSSQLPassword()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			return null;
		}
		
		return ((MSSQLSettings) settings).getPassword();
	}
	
	@JsonIgnore
	public void setMSSQLPassword(String password)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof MSSQLSettings))
		{
			settings = new MSSQLSettings();
			setApplicationSettings(settings);
		}
		
		((MSSQLSettings) settings).setPassword(password);
	}

	@JsonIgnore
	public String getMySQLUsername()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// The exact class is required, so MariaDB settings, which the cast in setMysqldumpPath
		// shows to be MySQLSettings too, give null here.
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getUsername();
	}
	
	@JsonIgnore
	public void setMySQLUsername(String username)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLUsername is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			// A MariaDBSettings object is replaced here, because the check requires the exact
			// MySQL class.
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setUsername(username);
	}

	@JsonIgnore
	public String getMariaDBUsername()
	{
		// Same exact-class rule for the MariaDB accessors.
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getUsername();
	}

	@JsonIgnore
	public void setMariaDBUsername(String username)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBUsername is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setUsername(username);
	}

	@JsonIgnore
	public String getMySQLPassword()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getPassword();
	}
	
	@JsonIgnore
	public void setMySQLPassword(String password)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPassword is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setPassword(password);
	}

	@JsonIgnore
	public String getMariaDBPassword()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getPassword();
	}

	@JsonIgnore
	public void setMariaDBPassword(String password)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBPassword is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setPassword(password);
	}

	@JsonIgnore
	public String getMySQLHost()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getHost();
	}
	
	@JsonIgnore
	public void setMySQLHost(String host)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLHost is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setHost(host);
	}

	@JsonIgnore
	public String getMariaDBHost()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getHost();
	}

	@JsonIgnore
	public void setMariaDBHost(String host)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBHost is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setHost(host);
	}

	@JsonIgnore
	public String getMariaDBHostType()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDbHostType is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getHostType();
	}

	@JsonIgnore
	public void setMariaDBHostType(String hostType)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDbHostType is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setHostType(hostType);
	}

	@JsonIgnore
	public String getMySQLPort()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getPort();
	}
	
	@JsonIgnore
	public void setMySQLPort(String port)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLPort is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setPort(port);
	}

	@JsonIgnore
	public String getMariaDBPort()
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method getMariaDBPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			return null;
		}

		return ((MariaDBSettings) settings).getPort();
	}

	@JsonIgnore
	public void setMariaDBPort(String port)
	{
		if (!"MariaDB".equals(getType()))
		{
			throw new RuntimeException("Method setMariaDBPort is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MariaDBSettings.class)
		{
			settings = new MariaDBSettings();
			setApplicationSettings(settings);
		}

		((MariaDBSettings) settings).setPort(port);
	}

	@JsonIgnore
	public String getMysqldumpPath()
	{
		// Allowed for both dump types.
		String type = getType();
		if (!"MySQL".equals(type) && !"MariaDB".equals(type))
		{
			throw new RuntimeException("Method getMysqldumpPath is not available for \"" + type + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// instanceof accepts both settings classes, so one getter serves MySQL and MariaDB.
		if (!(settings instanceof MySQLSettings))
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getMysqldumpPath();
	}
	
	@JsonIgnore
	public void setMysqldumpPath(String mysqldumpPath)
	{
		String type = getType();
		if (!"MySQL".equals(type) && !"MariaDB".equals(type))
		{
			throw new RuntimeException("Method setMysqldumpPath is not available for \"" + type + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();

		// Null when no settings are stored, which never equals either class below and forces a new
		// object.
		Class<?> settingsClass = null;
		if (settings != null)
			settingsClass = settings.getClass();

		// Each type gets its own exact settings class; the cast after the branches works for both
		// because MariaDB settings are MySQLSettings.
		if ("MySQL".equals(type))
		{
			if (settingsClass != MySQLSettings.class)
			{
				settings = new MySQLSettings();
				setApplicationSettings(settings);
			}
		}
		else
		{	// MariaDB
			if (settingsClass != MariaDBSettings.class)
			{
				settings = new MariaDBSettings();
				setApplicationSettings(settings);
			}
		}
		
		((MySQLSettings) settings).setMysqldumpPath(mysqldumpPath);
	}

	@JsonIgnore
	public String getMySQLHostType()
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method getMySQLHostType is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			return null;
		}
		
		return ((MySQLSettings) settings).getHostType();
	}
	
	@JsonIgnore
	public void setMySQLHostType(String hostType)
	{
		if (!"MySQL".equals(getType()))
		{
			throw new RuntimeException("Method setMySQLHostType is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != MySQLSettings.class)
		{
			settings = new MySQLSettings();
			setApplicationSettings(settings);
		}
		
		((MySQLSettings) settings).setHostType(hostType);
	}
	
	@JsonIgnore
	public Office365ExchangeOnlineDestination getOffice365ExchangeOnlineDestination()
	{
		// Throws for other types; null when the settings are not Office365ExchangeOnlineSettings.
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			throw new RuntimeException("Method getOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (!(settings instanceof Office365ExchangeOnlineSettings))
			return null;
		
		return ((Office365ExchangeOnlineSettings) settings).getDestination();
	}
	/* Office 365 Exchange Online - BEGIN */
	@JsonIgnore
	public void setOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination dest)
	{
		// A mismatched settings object is replaced, discarding what it held.
		if(!"Office 365 Exchange Online".equals(this.getType()))
			throw new RuntimeException("Method setOffice365ExchangeOnlineDestination is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof Office365ExchangeOnlineSettings))
		{
			as = new Office365ExchangeOnlineSettings();
			this.setApplicationSettings(as);
		}
		((Office365ExchangeOnlineSettings)as).setDestination(dest);
	}
	/* Office 365 Exchange Online - END */

	/* Oracle - BEGIN */
	@JsonIgnore
	public String getOracleLastArchivedLogName()
	{
		// The Oracle accessors use instanceof, so a subclass of OracleSettings is accepted.
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getLastArchivedLogName():null;
	}

	@JsonIgnore
	public void setOracleLastArchivedLogName(String oracleLastArchivedLog)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setLastArchivedLogName(oracleLastArchivedLog);
	}

	@JsonIgnore
	public String getOracleLoginID()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getLoginID():null;
	}

	@JsonIgnore
	public void setOracleLoginID(String oracleLoginID)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setLoginID(oracleLoginID);
	}

	@JsonIgnore
	public String getOraclePassword()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOraclePassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getPassword():null;
	}

	@JsonIgnore
	public void setOraclePassword(String oraclePassword)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOraclePassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setPassword(oraclePassword);
	}

	@JsonIgnore
	public String getOracleHost()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getHost():null;
	}

	@JsonIgnore
	public void setOracleHost(String host)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setHost(host);
	}

	@JsonIgnore
	public String getOraclePort()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOraclePort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getPort():null;
	}

	@JsonIgnore
	public void setOraclePort(String port)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOraclePort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setPort(port);
	}

	@JsonIgnore
	public String getOracleSID()
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method getOracleSID is not available for \"" + this.getType() + "\" type backup set.");


		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof OracleSettings)?((OracleSettings)as).getSID():null;
	}

	@JsonIgnore
	public void setOracleSID(String SID)
	{
		if(!"Oracle Database Server".equals(this.getType()))
			throw new RuntimeException("Method setOracleSID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof OracleSettings))
		{
			as = new OracleSettings();
			this.setApplicationSettings(as);
		}
		((OracleSettings)as).setSID(SID);
	}
	/* Oracle - END */

	/* PostgreSQL - BEGIN */
	// Most PostgreSQL accessors require the settings to be exactly PostgreSQLSettings, not a subclass
	@JsonIgnore
	public String getPostgreSQLHost()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		// Exact class is required; a subclass of PostgreSQLSettings gives null.
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getHost():null;
	}

	@JsonIgnore
	public void setPostgreSQLHost(String host)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		// A settings object of any other class, subclasses included, is replaced.
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setHost(host);
	}

	@JsonIgnore
	public String getPostgreSQLPort()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getPort():null;
	}

	@JsonIgnore
	public void setPostgreSQLPort(String port)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setPort(port);
	}

	@JsonIgnore
	public String getPostgreSQLUsername()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLUsername is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getUsername():null;
	}

	@JsonIgnore
	public void setPostgreSQLUsername(String username)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLUsername is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setUsername(username);
	}

	@JsonIgnore
	public String getPostgreSQLPassword()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getPassword():null;
	}

	@JsonIgnore
	public void setPostgreSQLPassword(String password)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setPassword(password);
	}

	@JsonIgnore
	public String getPostgreSQLDumpPath()
	{
		String type = this.getType();
		if(!"PostgreSQL".equals(type))
			throw new RuntimeException("Method getPostgreSQLDumpPath is not available for \"" + type + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		// This getter uses instanceof, unlike the other PostgreSQL getters.
		return as instanceof PostgreSQLSettings?((PostgreSQLSettings)as).getPostgreSQLDumpPath():null;
	}

	@JsonIgnore
	public void setPostgreSQLDumpPath(String postgreSQLDumpPath)
	{
		String type = this.getType();
		if(!"PostgreSQL".equals(type))
			throw new RuntimeException("Method setPostgreSQLDumpPath is not available for \"" + type + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		// Exact class is required here too; null settings never match.
		if(!(((as!=null)?as.getClass():null) == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setPostgreSQLDumpPath(postgreSQLDumpPath);
	}

	@JsonIgnore
	public String getPostgreSQLHostType()
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method getPostgreSQLHostType is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as!=null && as.getClass() == PostgreSQLSettings.class)?((PostgreSQLSettings)as).getHostType():null;
	}

	@JsonIgnore
	public void setPostgreSQLHostType(String hostType)
	{
		if(!"PostgreSQL".equals(this.getType()))
			throw new RuntimeException("Method setPostgreSQLHostType is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as!=null && as.getClass() == PostgreSQLSettings.class))
		{
			as = new PostgreSQLSettings();
			this.setApplicationSettings(as);
		}
		((PostgreSQLSettings)as).setHostType(hostType);
	}
	/* PostgreSQL - END */

	@JsonIgnore
	public String getSQLDumpHost()
	{
		// Dispatches on the type to the matching host getter; other types get null rather than an
		// exception.
		return "MySQL".equals(this.getType())
				?this.getMySQLHost()
				:("MariaDB".equals(this.getType())
					?this.getMariaDBHost()
					:("PostgreSQL".equals(this.getType())
						?this.getPostgreSQLHost()
						:null
					)
				);
	}

	@JsonIgnore
	public String getSQLDumpHostType()
	{
		// Same dispatch for the host type; null for other types.
		return "MySQL".equals(this.getType())
				?this.getMySQLHostType()
				:("MariaDB".equals(this.getType())
				?this.getMariaDBHostType()
				:("PostgreSQL".equals(this.getType())
					?this.getPostgreSQLHostType()
					:null
				)
				);
	}

	@JsonIgnore
	public void setSQLDumpHostType(String hostType)
	{
		// A no-op for types other than the three dump types.
		if("MySQL".equals(this.getType()))
			this.setMySQLHostType(hostType);

		if("MariaDB".equals(this.getType()))
			this.setMariaDBHostType(hostType);

		if("PostgreSQL".equals(this.getType()))
			this.setPostgreSQLHostType(hostType);
	}

	@JsonIgnore
	public String getSQLDumpPort()
	{
		// Same dispatch for the port.
		return "MySQL".equals(this.getType())
				?this.getMySQLPort()
				:("MariaDB".equals(this.getType())
					?this.getMariaDBPort()
					:("PostgreSQL".equals(this.getType())
						?this.getPostgreSQLPort()
						:null
					)
				);
	}

	@JsonIgnore
	public String getSQLDumpUsername()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLUsername()
				:("MariaDB".equals(this.getType())
					?this.getMariaDBUsername()
					:("PostgreSQL".equals(this.getType())
						?this.getPostgreSQLUsername()
						:null
					)
				);
	}

	@JsonIgnore
	public String getSQLDumpPassword()
	{
		return "MySQL".equals(this.getType())
				?this.getMySQLPassword()
				:("MariaDB".equals(this.getType())
				?this.getMariaDBPassword()
				:("PostgreSQL".equals(this.getType())
					?this.getPostgreSQLPassword()
					:null
				)
				);
	}

	@JsonIgnore
	public String getSQLDumpPath()
	{
		// MySQL and MariaDB share getMysqldumpPath.
		return "MySQL".equals(this.getType())
				?this.getMysqldumpPath()
				:("MariaDB".equals(this.getType())
				?this.getMysqldumpPath()
				:("PostgreSQL".equals(this.getType())
					?this.getPostgreSQLDumpPath()
					:null
				)
				);
	}

	/* Tibero - BEGIN */
	@JsonIgnore
	public String getTiberoLastArchivedLogName()
	{
		// The Tibero accessors use instanceof, so a subclass of TiberoSettings is accepted.
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getLastArchivedLog():null;
	}

	@JsonIgnore
	public void setTiberoLastArchivedLogName(String tiberoLastArchivedLogName)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoLastArchivedLogName is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setLastArchivedLog(tiberoLastArchivedLogName);
	}

	@JsonIgnore
	public String getTiberoLoginID()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getLoginID():null;
	}

	@JsonIgnore
	public void setTiberoLoginID(String tiberoLoginID)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoLoginID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setLoginID(tiberoLoginID);
	}

	@JsonIgnore
	public String getTiberoPassword()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getPassword():null;
	}

	@JsonIgnore
	public void setTiberoPassword(String tiberoPassword)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoPassword is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setPassword(tiberoPassword);
	}

	@JsonIgnore
	public String getTiberoHost()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getHost():null;
	}

	@JsonIgnore
	public void setTiberoDBHost(String tiberoHost)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoHost is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setHost(tiberoHost);
	}

	@JsonIgnore
	public String getTiberoPort()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getPort():null;
	}

	@JsonIgnore
	public void setTiberoPort(String tiberoPort)
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method setTiberoPort is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		if(!(as instanceof TiberoSettings))
		{
			as = new TiberoSettings();
			this.setApplicationSettings(as);
		}
		((TiberoSettings)as).setPort(tiberoPort);
	}

	@JsonIgnore
	public String getTiberoSID()
	{
		if(!"Tibero Database Server".equals(this.getType()))
			throw new RuntimeException("Method getTiberoSID is not available for \"" + this.getType() + "\" type backup set.");

		AbstractApplicationSettings as = this.getApplicationSettings();
		return (as instanceof TiberoSettings)?((TiberoSettings)as).getSID():null;
	}

    @JsonIgnore
    public void setTiberoSID(String endPointPlatform) {
        // The argument is stored as the SID whatever its name.
        if (!"Tibero Database Server".equals(this.getType())) {
            throw new RuntimeException("Method setTiberoSID is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof TiberoSettings)) {
            TiberoSettings task = new TiberoSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((TiberoSettings) settings).setSID(endPointPlatform);
    }

    @JsonIgnore
    public String getShadowProtectInstallLocation() {
        // Null when the settings are not ShadowProtectSettings.
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method getShadowProtectInstallLocation is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) settings).getInstallLocation() : null;
    }

    @JsonIgnore
    public void setShadowProtectInstallLocation(String installLocation) {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method setShadowProtectInstallLocation is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof ShadowProtectSettings)) {
            ShadowProtectSettings task = new ShadowProtectSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((ShadowProtectSettings) settings).setInstallLocation(installLocation);
    }

    @JsonIgnore
    public int getShadowProtectEncryptionAlgorithm() {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method getShadowProtectEncryptionAlgorithm is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        // 0 when the settings are not ShadowProtectSettings.
        return settings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) settings).getEncryptionAlgorithm() : 0;
    }

    @JsonIgnore
    public void setShadowProtectEncryptionAlgorithm(int encryptionalgo) {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method setShadowProtectEncryptionAlgorithm is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof ShadowProtectSettings)) {
            ShadowProtectSettings task = new ShadowProtectSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((ShadowProtectSettings) settings).setEncryptionAlgorithm(encryptionalgo);
    }

    @JsonIgnore
    public String getShadowProtectEncryptionPassword() {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method getShadowProtectEncryptionPassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) settings).getEncryptionPassword() : null;
    }

    @JsonIgnore
    public void setShadowProtectEncryptionPassword(String encryptionPassword) {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method setShadowProtectEncryptionPassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof ShadowProtectSettings)) {
            ShadowProtectSettings task = new ShadowProtectSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((ShadowProtectSettings) settings).setEncryptionPassword(encryptionPassword);
    }

    @JsonIgnore
    public String getVMwareUsername() {
        // Null when the settings are not VMwareSettings.
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareUsername is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getUsername() : null;
    }

    @JsonIgnore
    public void setVMwareUsername(String username) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareUsername is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setUsername(username);
    }

    @JsonIgnore
    public String getVMwarePassword() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwarePassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getPassword() : null;
    }

    @JsonIgnore
    public void setVMwarePassword(String password) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwarePassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setPassword(password);
    }

    @JsonIgnore
    public String getVMwareHost() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareHost is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getHost() : null;
    }

    @JsonIgnore
    public void setVMwareHost(String host) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareHost is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setHost(host);
    }

    @JsonIgnore
    public String getVMwarePort() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareHost is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getPort() : null;
    }

    @JsonIgnore
    public void setVMwarePort(String port) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwarePort is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setPort(port);
    }

    @JsonIgnore
    public String getVMwareSSHPort() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareSSHPort is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getSSHPort() : null;
    }

    @JsonIgnore
    public void setVMwareSSHPort(String sshPort) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareSSHPort is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setSSHPort(sshPort);
    }

    @JsonIgnore
    public boolean isVMwareAutoEnableCBT() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method isVMwareAutoEnableCBT is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        // False when the settings are not VMwareSettings.
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).isAutoEnableCBT() : false;
    }

    @JsonIgnore
    public void setVMwareAutoEnableCBT(boolean autoEnable) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareAutoEnableCBT is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setAutoEnableCBT(autoEnable);
    }

    public void setOwner(String owner) {
        // Stored in the value map under the key "owner".
        updateValue("owner", owner);
    }

    public String getOwner() {
        // A wrongly typed value reads as "".
        try {
            return getStringValue("owner");
        }
        catch(SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    @JsonIgnore
    public Value getOwnerValue() {
        return getValue("owner");
    }

    public String getDisplayOwner() {
        // "-" stands in for a null or empty owner.
        String ownerName = getOwner();
        if (ownerName == null || "".equals(ownerName)) {
            return "-";
        }
        else {
            return ownerName;
        }
    }

    public String getEffectiveOwner() {
        // A multiple-host set shows every host from the schedule and CDP lists; any other set
        // shows the owner; "-" when nothing is found.
        String strHostList = "";
        if (isMultipleHostBackupSet()) {
            HashMap hostList = getEffectiveOwnerSet();
            if (hostList != null && !hostList.isEmpty()) {
                // The map's values are joined with commas in HashMap iteration order, not in list
                // order.
                strHostList = StringUtil.merge((String[]) hostList.values().toArray(new String[hostList.size()]), ",");
            }
        }
        else { // is single server backup set
            strHostList = getOwner();
        }

        if (strHostList == null || "".equals(strHostList)) {
            return "-";
        }
        else {
            return strHostList;
        }
    }

    protected HashMap<String, String> getEffectiveOwnerSet() {
        // Multiple-host sets take their hosts from the schedule and CDP lists; others take only
        // the owner.
        HashMap<String, String> set = new HashMap();
        if (isMultipleHostBackupSet()) // is multiple server backup
        {
            splitHostListToSet(set, getScheduleHostList());
            splitHostListToSet(set, getCDPHostList());
        }
        else { // is single server backup set
            splitHostListToSet(set, getOwner());
        }
        return set;
    }

    /**
     * Adds the hosts of this backup set to the map, keyed by lower-case host name.
     */
    @Override
    public void addHostListToSet(HashMap<String, String> set, String hostList) {
        // A set running on the server lists only the given host, and a blank one throws.
        if (this.isRunOnServer()) {
            if (hostList == null || "".equals(hostList)) {
                throw new RuntimeException("[BackupSet.addHostListToSet] Unable to obtain CBS host.");
            }
            // The key is lower-cased, so two spellings of one host name collapse into a single
            // entry.
            set.put(hostList.toLowerCase(), hostList);
        }
        else
        {
            // A client-run set adds what the superclass adds, then the owner and the CDP hosts.
            super.addHostListToSet(set, hostList);
            splitHostListToSet(set, getOwner());
            splitHostListToSet(set, getCDPHostList());
        }
    }

    /**
     * The client's form with no server host name (as the 006 copy gives it): the schedule hosts,
     * the owner and the CDP hosts of this set (the not-run-on-server case of the form above).
     */
    public void addHostListToSet(HashMap<String, String> set) {
        // Always takes the client-side route with a null host, whether or not the set runs on the
        // server.
        super.addHostListToSet(set, null);
        splitHostListToSet(set, getOwner());
        splitHostListToSet(set, getCDPHostList());
    }

    protected String getScheduleHostList() {
        // "" when there are no schedule settings; the stored computer name may itself be null.
        ScheduleSettings settings = getScheduleSettings();
        return settings == null ? "" : settings.getComputerName();
    }

    protected String getCDPHostList() {
        // "" when there are no CDP settings.
        AbstractCDPSettings cdpSettings = getCdpSettings();
        return cdpSettings == null ? "" : cdpSettings.getComputerName();
    }

    public void setOpenDirectEnabled(boolean value) {
        updateValue("openDirect-enabled", value);
    }

    public boolean isOpenDirectEnabled() {
        // A getter with a side effect: a missing value is stored as false before false is
        // returned.
        Value value = getValue("openDirect-enabled");
        if (value == null) {
            addValue(new BooleanValue("openDirect-enabled", false));
            return false;
        }
        else if (value instanceof BooleanValue) {
            // A value of any other type reads as false.
            return ((BooleanValue) value).getBoolean();
        }
        else {
            return false;
        }
    }

    @JsonIgnore
    public Value getOpenDirectEnabledValue() {
        return getValue("openDirect-enabled");
    }

    public void setOpenDirectEnabledReadOnly(boolean isReadonly) {
        this.updateValueReadOnly("openDirect-enabled", isReadonly);
    }

    public void setLastUploadLogToServerTime(long lastUploadLogToServerTime) {
        this.updateValue("last-upload-log-to-server-time", lastUploadLogToServerTime);
    }

    public long getLastUploadLogToServerTime() {
        // -1 when the value is missing or wrongly typed.
        try {
            return this.getLongValue("last-upload-log-to-server-time", -1L);
        }
        catch(SettingException$InvalidValueTypeExpt ex) {
            return -1L;
        }
    }

    public boolean isApplicationSupportOpenDirect() {
        return isApplicationSupportOpenDirect(this.getType(), this.getApplicationVersion());
    }

    public static boolean isApplicationSupportOpenDirect(String appType, String appVersion) {
        // True for "FILE", Hyper-V and Proxmox sets, and for VMware when VMHost accepts the
        // version.
        if ("FILE".equals(appType)
            || "Microsoft Windows Virtualization".equals(appType)
            || "ProxmoxVE".equals(appType)
            || ("VMware Virtualization".equals(appType) && ((VMHost.isOpenDirectSupported(appVersion))))) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isOpenDirectNameAsGranularRestore(String appType) {
        // True for the three virtual machine types.
        if ("VMware Virtualization".equals(appType) || "Microsoft Windows Virtualization".equals(appType) || "ProxmoxVE".equals(appType)) {
            return true;
        }
        else {
            return false;
        }
    }

    public int calculateFilStatus(IFilterable pathValueable) {
        // Case is ignored only on Windows, and then only for local file sets.
        return calculateFilStatus(pathValueable, SystemInfo.IS_WINDOWS);
    }

    public int calculateFilStatus(IFilterable pathValueable, boolean isSupportCaseInsensitiveCmp) {
        // Uses the effective filter list, which is empty when filtering is disabled.
        List<? extends AbstractFilter> filterList = this.getEffectiveFilterList();
        return calculateFilStatus(pathValueable, filterList, isSupportCaseInsensitiveCmp);
    }

    public int calculateFilStatus(IFilterable pathValueable, List<? extends AbstractFilter> filterList, boolean isSupportCaseInsensitiveCmp) {

        // The result is the status code of AbstractFilter.getStatus: callers read 0 as taken by
        // the filters, 1 as excluded by them, and anything else as undecided.
        String sPath2Check = pathValueable.getPath();
        // case-insensitive comparison only applies to local file backups
        boolean win = (this.isLocalFilesBackup() && isSupportCaseInsensitiveCmp) ? true : false;
        // Case folding applies only to local file sets, whatever the flag says.
        String oriPath = null;
        if (DebugLog2.debugEnabled) {
            DebugLog2.printDebug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check);
        }
        int filStatus;
        if ("Lotus Domino".equals(this.getType())) {
            // The Domino data-path prefix and leading separators are trimmed so the remainder can
            // be rebased onto the data directory read from notes.ini.
            oriPath = StringUtil.lTrim(StringUtil.lTrim(sPath2Check, LotusBackupEntry.dominoDataPath), File.separator);
            try {
                // Read once and cached in backupSetName.
                if (backupSetName == null)
                    backupSetName = LotusNotesBase.getDataDirectory(getLotusDominoNotesIniPath());
                oriPath = backupSetName + File.separator + oriPath;
            }
            catch(Throwable tr) {
                // When the data directory cannot be read, the trace is printed and the relative
                // remainder is filtered as it is.
                tr.printStackTrace();
            }
            filStatus = AbstractFilter.getStatus(filterList, new Filterable$BasicDirectory(oriPath), win);
        }
        else if ("Lotus Notes".equals(this.getType())) {
            // Notes uses its own data-path prefix and notes.ini in the same way as Domino above.
            oriPath = StringUtil.lTrim(StringUtil.lTrim(sPath2Check, LotusBackupEntry.notesDataPath), File.separator);
            try {
                if (backupSetName == null)
                    backupSetName = LotusNotesBase.getDataDirectory(getLotusNotesNotesIniPath());
                oriPath = backupSetName + File.separator + oriPath;
            }
            catch(Throwable tr) {
                tr.printStackTrace();
            }
            filStatus = AbstractFilter.getStatus(filterList, new Filterable$BasicDirectory(oriPath), win);
        }
        else {
            filStatus = AbstractFilter.getStatus(filterList, pathValueable, win);
            if (DebugLog2.debugEnabled) {
                DebugLog2.printDebug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check + "; Filter.getStatus: " + filStatus);
            }

            // On Windows a page file at a drive root is excluded even when the filters did not
            // exclude it; with root "C:\", "c:\pagefile.sys" gives 1.
            if (filStatus != 1 && isExcludePaths(sPath2Check)) {
                return 1;
            }
        }
        return filStatus;
    }

    public void deselectAll() {
        // Clears both lists, read-only entries included.
        removeAllSelectedSources();
        removeAllDeselectedSources();
    }

    public void deselectAll(IFilterable pathValueable, BackupPathResolver backupPathResolver, boolean isLocalFilesBackup) {
        // Read-only entries are set aside so the toggles cannot change them, and appended to the
        // end of each list afterwards.
        String sPath = pathValueable.getPath();
        List<SelectedSource> selectedSourceList = this.getSelectedSourceKeyList();
        List<SelectedSource> adhocSelectedList = getReadOnlySelectedSourceKeyList(selectedSourceList);
        selectedSourceList.removeAll(adhocSelectedList);

        List<DeselectedSource> deselectedSourceList = this.getDeselectedSourceKeyList();
        List<DeselectedSource> adhocDeselectedList = getReadOnlyDeselectedSourceKeyList(deselectedSourceList);
        deselectedSourceList.removeAll(adhocDeselectedList);

        // Local copies are matched, and only the final lists are written back.
        boolean selected = isSelected(pathValueable, selectedSourceList, deselectedSourceList, isLocalFilesBackup);
        boolean partial = isPartial(sPath, selectedSourceList, deselectedSourceList, isLocalFilesBackup);

        // Each doUserSelect call toggles the item once. One toggle turns a selected item off or
        // clears a partial one; when the item is both, a second check decides whether another
        // toggle is needed.
        if (partial || selected) {
            if (!partial && selected) {
                doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
            }
            else if (partial && !selected) {
                doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
            }
            else if (partial && selected) {
                doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
                selected = isSelected(pathValueable, selectedSourceList, deselectedSourceList, isLocalFilesBackup);
                partial = isPartial(sPath, selectedSourceList, deselectedSourceList, isLocalFilesBackup);
                if (partial && !selected) {
                    doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
                }
            }

        }
        // The read-only entries are appended after the user entries, so their position in the
        // stored list may change.
        selectedSourceList.addAll(adhocSelectedList);
        this.setSelectedSourceKeyList(selectedSourceList);

        deselectedSourceList.addAll(adhocDeselectedList);
        this.setDeselectedSourceKeyList(deselectedSourceList);
    }

    public void doUserSelect(IFilterable pathValueable, BackupPathResolver backupPathResolver, boolean isSelect, boolean isLocalFilesBackup) {
        // Same set-aside of read-only entries as deselectAll, around a single toggle.
        List<SelectedSource> selectedSourceList = this.getSelectedSourceKeyList();
        List<SelectedSource> adhocSelectedList = getReadOnlySelectedSourceKeyList(selectedSourceList);
        selectedSourceList.removeAll(adhocSelectedList);

        List<DeselectedSource> deselectedSourceList = this.getDeselectedSourceKeyList();
        List<DeselectedSource> adhocDeselectedList = getReadOnlyDeselectedSourceKeyList(deselectedSourceList);
        deselectedSourceList.removeAll(adhocDeselectedList);

        // The isSelect argument travels on as doUserSelectItem's refreshCache argument and
        // isLocalFilesBackup as its ignoreCase argument.
        doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, isSelect, isLocalFilesBackup);
        selectedSourceList.addAll(adhocSelectedList);
        this.setSelectedSourceKeyList(selectedSourceList);

        deselectedSourceList.addAll(adhocDeselectedList);
        this.setDeselectedSourceKeyList(deselectedSourceList);
    }

    protected void doUserSelect(IFilterable pathValueable, List<SelectedSource> selectedSourceList, List<DeselectedSource> deselectedSourceList, BackupPathResolver backupPathResolver, boolean isSelect, boolean isLocalFilesBackup) {
        // Roots such as "D:\" on Windows, "\\" and "/" keep their trailing separator; any other
        // path loses one trailing separator.
        String sPath = pathValueable.getPath();
        int iStrip = 0;

        // root paths such as d:\, \\ and / keep their trailing separator
        boolean isSpecialPath = false;
        if (SystemInfo.IS_WINDOWS && sPath.endsWith(":\\")) {
            isSpecialPath = true;
        }
        else if (sPath.equals("\\\\")) {
            isSpecialPath = true;
        }
        else if (sPath.equals("/")) {
            isSpecialPath = true;
        }

        if (!isSpecialPath) {
            if (sPath.endsWith("\\")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("\\"));
                iStrip++;
            }
            else if (sPath.endsWith("/")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("/"));
                iStrip++;
            }
            if (iStrip > 0) {
                if (pathValueable instanceof IBackupFilterable) {
                    // The item is rebuilt with the stripped path, keeping its directory flag and
                    // extension type, and for backup items their size and modified time too.
                    pathValueable = new BackupFilterable(sPath, pathValueable.isDir(), pathValueable.getExtType(), ((IBackupFilterable) pathValueable).size(), ((IBackupFilterable) pathValueable).lastModified());
                }
                else {
                    pathValueable = new Filterable$Basic(sPath, pathValueable.isDir(), pathValueable.getExtType());
                }
            }
        }
        doUserSelectItem(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, isSelect, isLocalFilesBackup);
    }

	private void doUserSelectItem(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList,
			BackupPathResolver pathResolver, boolean refreshCache, boolean ignoreCase)
	{
		// A null or blank path does nothing.
		String path = item.getPath();
		if (path == null || "".equals(path.trim()))
		{
			return;
		}

		// Case folding is only for local file sets.
		ignoreCase = (isLocalFilesBackup() ? ignoreCase : false);

		boolean isOriginallySelected = isSelected(item, selectedList, deselectedList, ignoreCase);
		boolean isOriginallyPartial = isPartial(path, selectedList, deselectedList, ignoreCase);

		// The four cases toggle the item. A selected item is deselected; an unselected item is
		// selected, or, when partial, cleared of entries below it.
		if (isOriginallySelected)
		{
			if (isOriginallyPartial)
			{
				try
				{
					// Selected and partial: the children are made explicit. A child with a
					// deselection loses it and stays unselected; any other child is selected.
					if (pathResolver == null)
					{
						// Without a resolver the children come from the local disk; a path that is
						// not a directory lists nothing.
						File[] files = new File(path).listFiles();

						for (int i = 0; files != null && i < files.length; i++)
						{
							String childPath = files[i].getPath();

							int index = indexOfPath(deselectedList, childPath, ignoreCase);
							if (index != -1)
								deselectedList.remove(index);
							else
								selectedList.add(new SelectedSource(childPath));
						}
					}
					else
					{
						for (String childPath : pathResolver.listPaths(path, "", refreshCache))
						{
							int index = indexOfPath(deselectedList, childPath, ignoreCase);
							if (index != -1)
								deselectedList.remove(index);
							else
								selectedList.add(new SelectedSource(childPath));
						}
					}

					// Example: selected ["/d"], deselected ["/d/x"], children /d/x and /d/y.
					// Afterwards "/d/x" loses its deselection, "/d/y" is selected, and "/d" is
					// removed because it is the item's own entry.
					String selectedBy = this.getSelectedBy(item, selectedList, deselectedList, ignoreCase);
					// If the item was selected only through an ancestor, a deselection of it is
					// added instead.
					if (selectedBy != null && selectedBy.length() == path.length())
						selectedList.remove(indexOfPath(selectedList, selectedBy, ignoreCase));
					else
						deselectedList.add(new DeselectedSource(path));
				}
				catch (Exception e)
				{
					// Listing failures reach the caller unchecked.
					throw new RuntimeException(e);
				}
			}
			else
			{
				// there is no sub item selected
				int index = indexOfPath(selectedList, path, ignoreCase);
				// Selected and not partial: its own entry goes, or, when it was selected through
				// an ancestor, a deselection is added.
				if (index != -1)
					selectedList.remove(index);
				else
					deselectedList.add(new DeselectedSource(path));
			}
		}
		else
		{
			if (isOriginallyPartial)
			{
				// Unselected and partial: every entry at or below the path is dropped from both
				// lists.
				removeChildSrcInSelectedList(path, selectedList, ignoreCase);
				removeChildSrcInDeselectedList(path, deselectedList, ignoreCase);

				// If dropping those entries left the item selected through an ancestor, it is
				// deselected again, so the item ends fully unselected.
				if (isSelected(item, selectedList, deselectedList, ignoreCase))
					deselectedList.add(new DeselectedSource(path));
			}
			else
			{
				// Unselected and not partial: its own deselection goes, or a selection is added.
				int index = indexOfPath(deselectedList, path, ignoreCase);
				if (index != -1)
					deselectedList.remove(index);
				else
					selectedList.add(new SelectedSource(path));
			}
		}
	}

	protected void removeChildSrcInDeselectedList(String srcPath, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		// Case folding applies only to local file sets.
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// Removes entries equal to srcPath or under it; the index steps back after each removal so
		// the next entry is not skipped.
		for (int i = 0; i < deselectedList.size(); i++)
		{
			String path = deselectedList.get(i).getPath();

			if (fileStartWith(path, srcPath, isSkipCheckRoot))
			{
				if (path.length() >= srcPath.length())
				{
					if (!StringUtil.isEqual(srcPath, path, isSkipCheckRoot))
					{
						String parent1 = FileUtil.getParent(srcPath);
						String parent2 = FileUtil.getParent(path);

						// An entry whose parent matches srcPath's parent is kept.
						if (parent1 == null || parent2 == null || !StringUtil.isEqual(parent1, parent2, isSkipCheckRoot))
						{
							deselectedList.remove(i);
							i--;
						}
					}
					else
					{
						deselectedList.remove(i);
						i--;
					}
				}
			}
		}
	}

	protected void removeChildSrcInSelectedList(String srcPath, List<SelectedSource> selectedList, boolean isSkipCheckRoot)
	{
		// Case folding applies only to local file sets.
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		for (int i = 0; i < selectedList.size(); i++)
		{
			String path = selectedList.get(i).getPath();

			// isChildPath also accepts the path itself, so srcPath's own entry is removed too.
			if (isChildPath(srcPath, path, isSkipCheckRoot))
			{
				selectedList.remove(i);
				i--;
			}
		}
	}

	private boolean isChildPath(String srcPath, String path, boolean isSkipCheckRoot)
	{
		// True when path equals srcPath or lies below it. Example: srcPath "Office 365/Users"
		// accepts "Office 365/Users/u1/Outlook" but not "Office 365/Users (Group)/g1", whose
		// ancestors never equal srcPath.
		if (fileStartWith(path, srcPath, isSkipCheckRoot))
		{
			if (path.length() >= srcPath.length())
			{
				if (!StringUtil.isEqual(path, srcPath, isSkipCheckRoot))
				{
					String parent1 = FileUtil.getParent(srcPath);
					String parent2 = FileUtil.getParent(path);

					// paths sharing the same parent are siblings, not children
					if (parent1 != null && parent2 != null && StringUtil.isEqual(parent1, parent2, isSkipCheckRoot))
					{
						return false;
					}
				}

				return true;
			}
		}

		return false;
	}

	public boolean fileStartWith(String path, String src, boolean isSkipCheckRoot)
	{
		// A null on either side, or a src longer than path, gives false.
		if (path == null || src == null || src.length() > path.length())
		{
			return false;
		}

		// With empty-path sources allowed ("Cloud File" only), an empty src prefixes everything.
		if (isAllowEmptyPathSource() && src.length() == 0)
		{
			return true;
		}

		// The prefix compare folds case only for ASCII A to Z when the flag is on; any other
		// difference fails.
		char[] from = path.toCharArray();
		char[] to = src.toCharArray();

		int len1 = path.length();
		int len2 = src.length();

		int i = 0;
		for (; i < len1 && i < len2; i++)
		{
			int fromPath = from[i];
			int toSrc = to[i];

			if (fromPath != toSrc)
			{
				if (isSkipCheckRoot)
				{
					if (((fromPath + 32 == toSrc) && ('A' <= fromPath && fromPath <= 'Z') && ('a' <= toSrc && toSrc <= 'z'))
							|| ((toSrc + 32 == fromPath) && ('A' <= toSrc && toSrc <= 'Z') && ('a' <= fromPath && fromPath <= 'z')))
					{
						continue;
					}
				}

				return false;
			}
		}

		// A matching prefix is not enough: src must equal path or be one of its ancestors.
		// "C:\dat" is a string prefix of "C:\data\a" but gives false here.
		return isParentPath(path, src, isSkipCheckRoot);
	}

	private String getSelectedBy(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		// The boundary check below uses the platform separator.
		char separator = File.separatorChar;

		// Null when the item is not selected at all.
		if (!isSelected(item, selectedList, deselectedList, isSkipCheckRoot))
		{
			return null;
		}

		String path = item.getPath();
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		String longestMatched = null;

		for (SelectedSource source : selectedList)
		{
			String aSrc = source.getPath();

			// An exact entry wins at once.
			if (StringUtil.isEqual(path, aSrc, isSkipCheckRoot))
			{
				return aSrc;
			}

			// Otherwise the longest entry that ends on a separator boundary wins. Example: item
			// "C:\d\x\y" with entries "C:\d" and "C:\d\x" gives "C:\d\x".
			if (fileStartWith(path, aSrc, isSkipCheckRoot))
			{
				if (path.length() >= aSrc.length())
				{
					if (longestMatched == null || longestMatched.length() < aSrc.length())
					{
						if (path.length() == aSrc.length())
						{
							longestMatched = aSrc;
						}
						else if (path.charAt(aSrc.length()) == separator)
						{
							longestMatched = aSrc;
						}
					}
				}
			}
		}
		return longestMatched;
	}

	public static int indexOfPath(List<? extends AbstractSource> srcList, String path)
	{
		// Case is ignored by default only on Windows.
		return indexOfPath(srcList, path, SystemInfo.IS_WINDOWS);
	}

	public static int indexOfPath(List<? extends AbstractSource> srcList, String path, boolean isSkipCheckRoot)
	{
		// First index whose path matches under StringUtil.isEqual; -1 for a null or empty list or
		// no match.
		if (srcList == null || srcList.isEmpty())
		{
			return -1;
		}

		for (int i = 0; i < srcList.size(); i++)
		{
			AbstractSource source = srcList.get(i);

			if (StringUtil.isEqual(path, source.getPath(), isSkipCheckRoot))
			{
				return i;
			}
		}

		return -1;
	}

	public String findLongestMatchedInSrcList(String path, List<? extends AbstractSource> srcList, boolean isSkipCheckRoot)
	{
		// Starting from "" means any matching entry counts.
		return findLongestMatchedInSrcList(path, srcList, "", isSkipCheckRoot);
	}

	public String findLongestMatchedInSrcList(String path, List<? extends AbstractSource> srcList, String longestMatched,
			boolean isSkipCheckRoot)
	{
		// Null or empty paths never match.
		if (path == null || "".equals(path))
		{
			return null;
		}

		boolean found = false;

		if (srcList != null)
		{
			// The result is the longest entry that equals path or one of its ancestors, and it
			// counts only when longer than the starting value. isSelected uses this to let a
			// deselection win only when it is more specific than the selected match.
			if (longestMatched == null)
				longestMatched = "";

			for (AbstractSource source : srcList)
			{
				String aSrc = source.getPath();

				// With empty-path sources allowed, an empty entry matches any path.
				if (isAllowEmptyPathSource() && aSrc.length() == 0)
				{
					longestMatched = aSrc;
					found = true;
				}

				if (fileStartWith(path, aSrc, isSkipCheckRoot))
				{
					if (path.length() >= aSrc.length())
					{
						if (longestMatched.length() < aSrc.length())
						{
							// Walks up with FileUtil.getParent until an ancestor equals the entry.
							// Example: path "C:\d\x\f" with selected "C:\d" and deselected
							// "C:\d\x" finds the deselection, which is longer, so the path is
							// excluded.
							String parent = path;
							while (parent != null)
							{
								if (StringUtil.isEqual(parent, aSrc, isSkipCheckRoot))
								{
									longestMatched = aSrc;
									found = true;
									break;
								}

								parent = FileUtil.getParent(parent);
							}
						}
					}
				}
			}
		}

		if (found)
			return longestMatched;

		return null;
	}

	private boolean isExcludePaths(String path)
	{
		// Page-file exclusion exists only on Windows.
		if (!SystemInfo.IS_WINDOWS)
			return false;

		// Each root path is joined directly to each name, so "C:\" + "Pagefile.sys" is compared
		// with the path ignoring case.
		List<String> roots = SystemAccounts.getRootPaths();
		for (String root : roots)
		{
			for (String name : PAGEFILE_NAMES)
			{
				if ((root + name).equalsIgnoreCase(path))
					return true;
			}
		}

		return false;
	}

	public boolean isPartial(String path)
	{
		// Case is ignored by default only on Windows.
		return this.isPartial(path, SystemInfo.IS_WINDOWS);
	}

	public synchronized boolean isPartial(String path, boolean isSkipCheckRoot)
	{
		// Reads the stored lists and writes the same lists back through the setters after the
		// check, under the instance lock.
		List<SelectedSource> selectedSourceKeyList = getSelectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeyList = getDeselectedSourceKeyList();

		boolean b = this.isPartial(path, selectedSourceKeyList, deselectedSourceKeyList, isSkipCheckRoot);

		setSelectedSourceKeyList(selectedSourceKeyList);
		setDeselectedSourceKeyList(deselectedSourceKeyList);

		return b;
	}

	protected boolean isPartial(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		// Without filters, only the source lists decide.
		return this.isPartial(path, selectedList, deselectedList, null, isSkipCheckRoot);
	}

	public boolean isPartial(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, List<? extends AbstractFilter> filters)
	{
		// Case is ignored by default only on Windows.
		return this.isPartial(path, selectedList, deselectedList, filters, SystemInfo.IS_WINDOWS);
	}

	public boolean isPartial(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, List<? extends AbstractFilter> filters,
			boolean isSkipCheckRoot)
	{
		// Case folding applies only to local file sets.
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// strip a trailing separator unless the path is a root
		boolean isWindowsDriveRoot = SystemInfo.IS_WINDOWS && path.endsWith(":\\");
		boolean isUncRoot = path.equals("\\\\");
		boolean isUnixRoot = path.equals("/");

		// Same trailing-separator rule as doUserSelect: roots keep theirs, other paths lose one.
		String testPath = (isWindowsDriveRoot ? path : (isUncRoot ? path : (!isUnixRoot ? (path.endsWith("\\") ? path.substring(0, path.lastIndexOf("\\")) : (path.endsWith("/") ? path.substring(0, path.lastIndexOf("/")) : path)) : path)));

		if (DebugLog2.debugEnabled)
			DebugLog2.debugFiltered("BackupSet", "isPartial", testPath);

		// An include or "only" filter whose top directory lies strictly below the path makes it
		// partial.
		if (filters != null)
		{
			for (AbstractFilter filter : filters)
			{
				if (!filter.isInclude() && !filter.isOnly())
					continue;

				String parent = FileUtil.getParent(filter.getTopDir());
				while (parent != null)
				{
					if (StringUtil.isEqual(parent, testPath, isSkipCheckRoot))
					{
						if (DebugLog2.debugEnabled)
							DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is partial");
						return true;
					}

					parent = FileUtil.getParent(parent);
				}
			}
		}

		// So does any selected entry strictly below it. Example: selected "C:\d\x" makes "C:\d"
		// partial, but not "C:\d\x" itself, since the entry must be longer.
		if (selectedList != null)
		{
			for (SelectedSource source : selectedList)
			{
				String aSrc = source.getPath();

				if (fileStartWith(aSrc, testPath, isSkipCheckRoot))
				{
					if (aSrc.length() > testPath.length())
					{
						String parent = aSrc;
						while (parent != null)
						{
							DebugLog2.debugFiltered("BackupSet", "isPartial : alselected selected parent", parent);

							if (StringUtil.isEqual(parent, testPath, isSkipCheckRoot))
							{
								if (DebugLog2.debugEnabled)
									DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is partial");
								return true;
							}

							parent = FileUtil.getParent(parent);
						}
					}
				}
			}
		}

		// So does any deselected entry strictly below it.
		if (deselectedList != null)
		{
			for (DeselectedSource source : deselectedList)
			{
				String aSrc = source.getPath();

				if (fileStartWith(aSrc, testPath, isSkipCheckRoot))
				{
					if (aSrc.length() > testPath.length())
					{
						String parent = aSrc;
						while (parent != null)
						{
							if (StringUtil.isEqual(parent, testPath, isSkipCheckRoot))
							{
								if (DebugLog2.debugEnabled)
									DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is partial");
								return true;
							}

							parent = FileUtil.getParent(parent);
						}
					}
				}
			}
		}

		if (DebugLog2.debugEnabled)
			DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is NOT partial");
		return false;
	}

	public boolean isRelated(IFilterable item)
	{
		// Case is ignored by default only on Windows.
		return this.isRelated(item, SystemInfo.IS_WINDOWS);
	}

	public synchronized boolean isRelated(IFilterable item, boolean isSkipCheckRoot)
	{
		// Same read and write-back pattern as the public isPartial.
		List<SelectedSource> selectedSourceKeyList = getSelectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeyList = getDeselectedSourceKeyList();

		boolean b = this.isRelated(item, selectedSourceKeyList, deselectedSourceKeyList, isSkipCheckRoot);

		setSelectedSourceKeyList(selectedSourceKeyList);
		setDeselectedSourceKeyList(deselectedSourceKeyList);

		return b;
	}

	protected boolean isRelated(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		String path = item.getPath();
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// The file named "SystemState.bkf" is never related for "System State" or Exchange Server
		// sets.
		if (StringUtil.isEqual(path, "SystemState.bkf", isSkipCheckRoot))
		{
			if ("System State".equals(this.getType()))
				return false;
			if ("Microsoft Exchange Server".equals(this.getType()))
				return false;
		}

		// Related means partial or selected.
		return (isPartial(path, selectedList, deselectedList, isSkipCheckRoot) || this.isSelected(item, selectedList, deselectedList, isSkipCheckRoot));
	}

	public boolean isFiltered(IFilterable item)
	{
		// Case is ignored by default only on Windows.
		return this.isFiltered(item, SystemInfo.IS_WINDOWS);
	}

	public boolean isFiltered(IFilterable item, boolean isSkipCheckRoot)
	{
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// The filter list is cached on first use and reused until setFilterSettings clears it.
		List<? extends AbstractFilter> filterList = cachedFilters != null ? cachedFilters : getEffectiveFilterList();
		cachedFilters = filterList;

		for (AbstractFilter f : filterList)
		{
			// Each filter is asked in sorted order; the first one that decides wins.
			int filtered = f.getStatus(item, isSkipCheckRoot);

			// Both status 0 and status 1 mean a filter decided, whether it included or excluded
			// the item.
			if (filtered == 0 || filtered == 1)
			{
				return true;
			}
			else if (filtered == 2)
			{
				// Status 2 counts only for directories under an "only" filter.
				if (item.isDir() && f.isOnly())
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isSelected(IFilterable item)
	{
		// Case is ignored by default only on Windows.
		return this.isSelected(item, SystemInfo.IS_WINDOWS);
	}

	/**
	 * The path form the backup source screens call (working directory, Oracle tablespace path):
	 * checked as a FileItem whose directory flag comes from the file system, as the protected
	 * path form below.
	 */
	public boolean isSelected(String path)
	{
		// The directory flag comes from the disk, so a path that does not exist is treated as a
		// file.
		return isSelected(new com.ixdaria.ani.util.FileItem(path, new File(path).isDirectory()));
	}

	public synchronized boolean isSelected(IFilterable item, boolean isSkipCheckRoot)
	{
		// Same read and write-back pattern as isPartial, under the instance lock.
		List<SelectedSource> selectedSourceKeyList = getSelectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeyList = getDeselectedSourceKeyList();

		boolean b = this.isSelected(item, selectedSourceKeyList, deselectedSourceKeyList, isSkipCheckRoot);

		setSelectedSourceKeyList(selectedSourceKeyList);
		setDeselectedSourceKeyList(deselectedSourceKeyList);

		return b;
	}

	/**
	 * The path form the client profile's BackupSet calls (a shortcut or mailbox path): the path is
	 * checked as a FileItem whose directory flag comes from the file system, as the older path form
	 * filtered new File(path).
	 */
	protected boolean isSelected(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		// The directory flag comes from the disk, as in the public path form.
		return isSelected(new com.ixdaria.ani.util.FileItem(path, new File(path).isDirectory()), selectedList, deselectedList, isSkipCheckRoot);
	}

	protected boolean isSelected(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		// The effective filters decide first: 0 selects and 1 rejects without looking at the
		// lists.
		int filtered = calculateFilStatus(item, getEffectiveFilterList(), isSkipCheckRoot);

		if (filtered == 0)
			return true;
		else if (filtered == 1)
			return false;

		// Null filters are passed so the list matching runs without applying the filters a second
		// time.
		return this.isSelected(item, selectedList, deselectedList, null, isSkipCheckRoot);
	}

	public boolean isSelected(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList,
			List<? extends AbstractFilter> filters, boolean isSkipCheckRoot)
	{
		String path = item.getPath();
		// Case folding applies only to local file sets.
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// strip a trailing separator unless the path is a root
		boolean isWindowsDriveRoot = SystemInfo.IS_WINDOWS && path.endsWith(":\\");
		boolean isUncRoot = path.equals("\\\\");
		boolean isUnixRoot = path.equals("/");

		// Same trailing-separator rule as isPartial.
		String testPath = (isWindowsDriveRoot ? path : (isUncRoot ? path : (!isUnixRoot ? (path.endsWith("\\") ? path.substring(0, path.lastIndexOf("\\")) : (path.endsWith("/") ? path.substring(0, path.lastIndexOf("/")) : path)) : path)));

		// The item is rebuilt only when stripping changed the path.
		boolean isPathUpdated = !testPath.equals(path);

		if (isPathUpdated)
		{
			if (item instanceof IBackupFilterable)
				item = new BackupFilterable(testPath, item.isDir(), item.getExtType(), ((IBackupFilterable) item).size(), ((IBackupFilterable) item).lastModified());
			else
				item = new Filterable$Basic(testPath, item.isDir(), item.getExtType());
		}

		int filtered = calculateFilStatus(item, filters, isSkipCheckRoot);

		if (filtered == 0)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is selected");
			return true;
		}
		else if (filtered == 1)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is NOT selected");
			return false;
		}

		boolean isMatchedInIncludes = false;
		boolean isMatchedInExcludes = false;

		// The item is selected when a selected entry covers it and no longer, more specific
		// deselected entry does. Example: selected "C:\d", deselected "C:\d\x": "C:\d\y" is
		// selected, "C:\d\x\f" is not.
		String longestMatchedInSelected = findLongestMatchedInSrcList(testPath, selectedList, isSkipCheckRoot);
		if (longestMatchedInSelected != null)
		{
			isMatchedInIncludes = true;
		}

		// The selected match is the starting value, so only a longer deselection can override it.
		String longestMatchedInDeselected = findLongestMatchedInSrcList(testPath, deselectedList, longestMatchedInSelected, isSkipCheckRoot);
		if (longestMatchedInDeselected != null)
		{
			isMatchedInExcludes = true;
		}

		if (DebugLog2.debugEnabled)
		{
			if (isMatchedInIncludes && !isMatchedInExcludes)
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is selected");
			else
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is NOT selected");
		}

		return (isMatchedInIncludes && !isMatchedInExcludes);
	}

	public void removeDuplicate(List<String> pathList, boolean isSkipCheckRoot)
	{
		// Keeps only the topmost paths, editing the list in place. Example: ["C:\d\x", "C:\d",
		// "C:\d"] becomes ["C:\d"].
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		for (int i = 0; i < pathList.size(); i++)
		{
			String b = pathList.get(i);

			for (int j = i + 1; j < pathList.size(); j++)
			{
				String a = pathList.get(j);

				// Exact duplicates lose the later copy.
				if (StringUtil.isEqual(b, a, isSkipCheckRoot))
				{
					pathList.remove(j);
					j--;
				}
				else if (fileStartWith(b, a, isSkipCheckRoot))
				{
					// The outer path lies below the inner one, so it goes; stepping i back and
					// breaking restarts the scan at the entry that slid into its place.
					pathList.remove(i);
					i--;
					break;
				}
				else if (fileStartWith(a, b, isSkipCheckRoot))
				{
					// The inner path lies below the outer one, so it goes.
					pathList.remove(j);
					j--;
				}
			}
		}
	}

	public List<String> getRootSources(boolean isSkipCheckRoot)
	{
		// Builds the list of top directories to scan: existing selected sources, then include
		// filters' top directories, then removes duplicates and nested paths.
		List<String> rootSources = new LinkedList<String>();

		List<String> srcList = getSelectedSourceList();
		for (String src : srcList)
		{
			File file = new File(src);
			// Selected paths missing on disk are skipped, and a file contributes its parent
			// directory.
			if (!FileUtil.exists(file))
				continue;

			String rootPath = FileUtil.isFile(file) ? file.getParent() : src;

			if (SystemInfo.IS_WINDOWS)
			{
				try
				{
					rootPath = new File(rootPath).getCanonicalPath();
				}
				catch (IOException e)
				{
					// A path that cannot be made canonical stays as it is, after printing the
					// message.
					System.out.println(e.getMessage());
				}
			}

			rootSources.add(rootPath);
		}

		List<? extends AbstractFilter> filterList = getEffectiveFilterList();
		for (AbstractFilter filter : filterList)
		{
			// Only include filters add roots.
			if (!filter.isInclude())
				continue;

			String f = filter.getTopDir();

			try
			{
				// When FileUtil cannot find the actual path, the filter's path is used as written.
				f = FileUtil.getActualPath(f);
			}
			catch (FileNotFoundException e)
			{
				/* do nothing */ }

			List<String> tempSrcList;

			// A filter with an empty top directory stands for every system root.
			if ("".equals(f))
			{
				tempSrcList = SystemAccounts.getRootPaths();
			}
			else
			{
				tempSrcList = new ArrayList<String>(1);
				tempSrcList.add(f);
			}

			for (String src : tempSrcList)
			{
				// A trailing separator is cut except on a root, which has no parent file.
				if (new File(src).getParentFile() != null && src.endsWith(File.separator))
				{
					src = src.substring(0, src.length() - 1);
				}

				// The UNC root "\\" and server-level paths such as "\\srv" are skipped, since they
				// are not shares.
				if (src.startsWith("\\\\")) // skip the UNC root and server-level paths
				{
					if ("\\\\".equals(src) || new File(src).getParent().equals("\\\\"))
						continue;
				}

				File file = new File(src);
				if (SystemInfo.IS_WINDOWS)
				{
					try
					{
						src = file.getCanonicalPath();
					}
					catch (Exception e)
					{
						// When the canonical path fails, the absolute path is used instead.
						src = file.getAbsolutePath();
					}
				}

				rootSources.add(src);
			}
		}

		removeDuplicate(rootSources, isSkipCheckRoot);

		return rootSources;
	}

	/**
	 * This method will do a filter running and select only backup items that are not originally selected.
	 */
	public void selectAll(IFilterable item, BackupPathResolver pathResolver, boolean ignoreCase)
	{
		String path = item.getPath();

		// Read-only entries are set aside as in deselectAll and appended again at the end.
		List<SelectedSource> selectedList = getSelectedSourceKeyList();
		List<SelectedSource> readOnlySelectedList = getReadOnlySelectedSourceKeyList(selectedList);
		selectedList.removeAll(readOnlySelectedList);

		List<DeselectedSource> deselectedList = getDeselectedSourceKeyList();
		List<DeselectedSource> readOnlyDeselectedList = getReadOnlyDeselectedSourceKeyList(deselectedList);
		deselectedList.removeAll(readOnlyDeselectedList);

		// The number of toggles depends on the starting state: an unselected item needs one and a
		// partial unselected item needs two. A partial selected item needs three: its children are
		// expanded, then cleared, then the item is selected. A fully selected item is left alone.
		boolean isSelected = isSelected(item, selectedList, deselectedList, ignoreCase);
		boolean isPartial = isPartial(path, selectedList, deselectedList, ignoreCase);

		if (!isPartial && !isSelected)
		{
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
		}
		else if (isPartial && !isSelected)
		{
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
		}
		else if (isPartial && isSelected)
		{
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
		}

		selectedList.addAll(readOnlySelectedList);
		setSelectedSourceKeyList(selectedList);

		deselectedList.addAll(readOnlyDeselectedList);
		setDeselectedSourceKeyList(deselectedList);
	}

	public String getRelativeTempFolder(AbstractDestination destination, String tempFolderName)
	{
		// Uses the platform separator.
		return this.getRelativeTempFolder(destination, tempFolderName, File.separator);
	}

	/*** GETTER METHODS ***/

	public String getRelativeTempFolder(AbstractDestination destination, String baseFolder, String separator)
	{
		// No destination gives the base folder as is; otherwise "<base><sep><display
		// type>@<destination ID>".
		if (destination == null)
		{
			return baseFolder;
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			sb.append(baseFolder).append(separator);
			sb.append(destination.getDisplayType()).append("@").append(destination.getID());

			if (isMultipleHostBackupSet())
			{
				// Multiple-host sets add the local host name so each host gets its own folder.
				sb.append(separator).append(SystemInfo.getLocalhostName());
			}
			return sb.toString();
		}
	}

	public String getFileViewerIndex(AbstractDestination destination, String baseFolder)
	{
		return getFileViewerIndex(destination, baseFolder, File.separator);
	}

	public String getFileViewerIndex(AbstractDestination destination, String baseFolder, String separator)
	{
		// Same "<base><sep><display type>@<destination ID>" form as the temp folder, without the
		// host part.
		if (destination == null)
		{
			return baseFolder;
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			sb.append(baseFolder).append(separator);
			sb.append(destination.getDisplayType()).append("@").append(destination.getID());
			return sb.toString();
		}
	}

	/**
	 * Return the filter list of this backup set if the filter is enable.
	 * 
	 * @return filter list if the filter is enable, else return an empty list.
	 */
	public List<? extends AbstractFilter> getEffectiveFilterList()
	{
		List<? extends AbstractFilter> list = null;
		FilterSettings filterSettings = getFilterSettings();
		// Empty when filtering is disabled or no settings exist.
		if (filterSettings != null && filterSettings.isEnabled())
		{
			list = filterSettings.getFilterList();
		}
		if (list == null)
		{
			return new LinkedList<>();
		}

		// Sorts the list returned by the settings in place, by the filters' natural order.
		Collections.sort(list);
		return list;
	}

	@JsonIgnore
	public List<M365Filter> getM365FilterList()
	{
		// Null for other types and whenever filtering is disabled.
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return null;
		}

		List<M365Filter> filterList = null;
		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null && filterSettings.isEnabled())
		{
			filterList = filterSettings.getM365FilterList();
		}
		return filterList;
	}

	public void removeM365FilterList()
	{
		// A no-op for types other than "Office 365 Exchange Online".
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return;
		}

		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null)
		{
			filterSettings.removeM365FilterList();
		}
	}

	@JsonIgnore
	public List<GwsFilter> getGwsFilterList()
	{
		// Null for other types and whenever filtering is disabled.
		if (!"Google Workspace".equals(getType()))
		{
			return null;
		}

		List<GwsFilter> filterList = null;
		FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null && filterSettings.isEnabled())
		{
			filterList = filterSettings.getGwsFilterList();
		}
		return filterList;
	}

	public boolean isReadOnly(String rawPath)
	{
		// Case is ignored by default only on Windows.
		return isReadOnly(rawPath, SystemInfo.IS_WINDOWS);
	}

	public boolean isReadOnly(String rawPath, boolean windowsDefaultIsCaseInsensitive)
	{
		// Case folding applies only to local file sets; the first read-only source that applies to
		// the path decides.
		boolean caseInsensitive = isLocalFilesBackup() && windowsDefaultIsCaseInsensitive;
		for (BackupSet$ReadOnlySource d : getReadOnlySourceList())
		{
			if (rawPath != null && d.isApplicable(rawPath, d.getTopDir(), caseInsensitive))
			{
				return true;
			}
		}
		return false;
	}

	@JsonIgnore
	public List<BackupSet$ReadOnlySource> getReadOnlySourceList()
	{
		// Built once and cached in readOnlySources.
		if (readOnlySources != null)
		{
			return readOnlySources;
		}

		// Read-only selected entries come first, then read-only deselected ones.
		List<AbstractSource> sourceKeys = new LinkedList<>();
		sourceKeys.addAll(getReadOnlySelectedSourceKeyList());
		sourceKeys.addAll(getReadOnlyDeselectedSourceKeyList());

		List<BackupSet$ReadOnlySource> sourceList = new ArrayList<BackupSet$ReadOnlySource>(sourceKeys.size());
		for (AbstractSource sourceKey : sourceKeys)
		{
			// Each entry gets a unique filter name from getAvailableFilterName, and its selected
			// or deselected kind is kept as a flag.
			sourceList.add(new BackupSet$ReadOnlySource(this, BackupSet$ReadOnlySource.getAvailableFilterName(sourceList, "BackupSet$ReadOnlySource-"), sourceKey.getPath(),
					sourceKey instanceof SelectedSource));
		}
		return (readOnlySources = sourceList);
	}

	public List<SelectedSource> getReadOnlySelectedSourceKeyList()
	{
		return getReadOnlySelectedSourceKeyList(getSelectedSourceKeyList());
	}

	public static List<SelectedSource> getReadOnlySelectedSourceKeyList(List<SelectedSource> selectedSourceKeyList)
	{
		// A new list of the read-only entries; null input gives an empty list.
		List<SelectedSource> returnObject = new LinkedList<>();
		if (selectedSourceKeyList != null)
		{
			for (SelectedSource selectedSourceKey : selectedSourceKeyList)
			{
				if (selectedSourceKey.isReadOnly())
				{
					returnObject.add(selectedSourceKey);
				}
			}
		}
		return returnObject;
	}

	public List<DeselectedSource> getReadOnlyDeselectedSourceKeyList()
	{
		return getReadOnlyDeselectedSourceKeyList(getDeselectedSourceKeyList());
	}

	public static List<DeselectedSource> getReadOnlyDeselectedSourceKeyList(List<DeselectedSource> deselectedSourceKeyList)
	{
		// Same as the selected form, over deselected entries.
		List<DeselectedSource> returnObject = new LinkedList<>();
		if (deselectedSourceKeyList != null)
		{
			for (DeselectedSource deselectedSourceKey : deselectedSourceKeyList)
			{
				if (deselectedSourceKey.isReadOnly())
				{
					returnObject.add(deselectedSourceKey);
				}
			}
		}
		return returnObject;
	}

	public boolean isNoBackupSourceSelected()
	{
		// Backup source and filter are empty
		if (getSelectedSourceList().isEmpty() && getEffectiveFilterList().isEmpty())
		{
			// Shortcuts not selected and mail application
			if (!hasIncludeShortcuts() && "Office 365 Exchange Online".equals(getType()))
			{
				// With no selected path, hasIncludeShortcuts is false, so an "Office 365 Exchange
				// Online" set is decided by the sources chosen in its application settings.
				AbstractApplicationSettings applicationSetting = getApplicationSettings();
				if (applicationSetting == null || !(applicationSetting instanceof Office365ExchangeOnlineSettings) || !Office365Util
						.hasSelectedSource((Office365ExchangeOnlineSettings) applicationSetting))
				{
					return true;
				}
				else
				{
					return false;
				}
			}

			// Any other type with no selected path and no effective filter counts as having no
			// source.
			return true;
		}
		return false;
	}

	/**
	 * Get backup types supported by this backup setting.
	 */
	public OptionItem[] getBackupTypes()
	{
		// Empty here; a subclass that supports backup types overrides this.
		OptionItem[] types = new OptionItem[0];
		return types;
	}

	/**
	 * Check whether this backup setting supports more than one backup type, one of which is DATABASE.
	 *
	 * @return This value is true if this backup setting support multiple database backup types.
	 */
	@JsonIgnore
	public boolean isSupportMultipleDatabaseBackupTypes()
	{
		OptionItem[] types = getBackupTypes();
		// Needs at least two types, one of them named "DATABASE"; with the empty array above the
		// answer is false.
		if (types != null && types.length > 1)
		{
			for (OptionItem type : types)
			{
				if (type != null && "DATABASE".equals(type.getName()))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Get the timezone of this backup setting instance. Classes derived from this class should override this method.
	 *
	 * @return the timezone of this backup setting
	 */
	@JsonIgnore
	public TimeZone getTimeZone()
	{
		// Return the default timezone of the JVM
		return TimeZone.getDefault();
	}

	// ---------- OPERATION METHODS ----------

	/**
	 * Return backup job name for the time zone of this backup setting
	 */
	public String getBackupJobName()
	{
		// Same as calling getBackupJobName with this set's time zone.
		return BackupSet.this.getBackupJobName(getTimeZone());
	}

	/**
	 * Return delta type of this backup
	 *
	 * @return delta type
	 */
	public String getDeltaType()
	{
		DeduplicationSettings d = getDeduplicationSettings();
		// "I" when deduplication is on and not migrating data, otherwise "F";
		// getDeduplicationSettings may store a default on the first call.
		return (d.isEnabled() && !d.isMigrateData()) ? "I" : "F";
	}

	/**
	 * Get plain text encryption key.
	 *
	 * @return encryption key
	 */
	@JsonIgnore
	/** The encryption settings' key, as the 010 copy of this class gives it (profile.BackupSet's name). */
	public String getEncryptionKey()
	{
		// Returns the settings' stored key as getKey gives it, while getPlainTextEncryptionKey
		// below returns getPlainTextKey.
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		return encryptionSettings != null ? encryptionSettings.getKey() : null;
	}

	public String getPlainTextEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();

		if (encryptionSettings != null)
		{
			// Null when there are no encryption settings.
			return encryptionSettings.getPlainTextKey();
		}

		return null;
	}

	public String getNasEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();

		if (encryptionSettings != null)
		{
			// Null when there are no encryption settings.
			return encryptionSettings.getNasKey();
		}

		return null;
	}

	/**
	 * Get destination object by ID.
	 *
	 * @return destination object
	 */
	public AbstractDestination getDestination(String destinationId)
	{
		// The ID is trimmed before the lookup; a blank or unknown ID throws, so the result is
		// never null.
		if (destinationId == null || "".equals(destinationId = destinationId.trim()))
		{
			throw new RuntimeException("[BackupSet.getDestination] Invalid destination ID: " + destinationId);
		}

		DestinationSettings destinationSettings = getDestinationSettings();
		AbstractDestination destination = (destinationSettings != null) ? destinationSettings.getDestination(destinationId) : null;

		if (destination == null)
		{
			throw new RuntimeException("[BackupSet.getDestination] Destination not found, ID: " + destinationId);
		}

		return destination;
	}

	public ProxySettings getProxySettings()
	{
		// Null here; it is passed on when access info is built.
		return null;
	}

	public IAccessInfo getAccessInfo(String obsDestId)
	{
		// getDestination throws for an unknown ID before the cache is consulted.
		return getAccessInfo(getDestination(obsDestId));
	}

	public IAccessInfo getAccessInfo(AbstractDestination obsDest)
	{
		String obsDestId = obsDest.getID();
		// Cached per destination ID for the life of this object; after changing a destination or
		// key, removeCachedAccessInfo forces a rebuild.
		IAccessInfo accessInfo = accessInfoCache.get(obsDestId);

		// cached
		if (accessInfo != null)
		{
			return accessInfo;
		}

		// not cached
		accessInfo = obsDest.getAccessInfo(getPlainTextEncryptionKey(), getProxySettings());

		// cache the access info
		accessInfoCache.put(obsDestId, accessInfo);

		// A null result is also put in the map, but get returns null for it, so the next call
		// builds it again.
		return accessInfo;
	}

	public void setAccessInfo(AbstractDestination obsDest, IAccessInfo accessInfo)
	{
		String obsDestId = obsDest.getID();

		accessInfoCache.put(obsDestId, accessInfo);
	}

	public IAccessInfo removeCachedAccessInfo(AbstractDestination destination)
	{
		IAccessInfo accessInfo = accessInfoCache.remove(destination.getID());

		return accessInfo;
	}

	/**
	 * @param contentPath
	 * @param size
	 *            content size
	 * @return backup input stream
	 */
	@lombok.SneakyThrows // EfsInputStream.open declares the IOException that EncryptedFileInputStream threw undeclared
	public InputStream getInputStream(String contentPath, boolean skipIfAnyMissingBlock, boolean usePlainFileInputStream, long size,
			ContentReader contentReader, BackupSet$Staging staging, String tempDir)
	{
		// Cloud, Google Workspace and EWS-mode mail content comes from the content reader when one
		// is given; without one these types fall through to the file routes below.
		if (("Cloud File".equals(getType()) || "Office 365 Exchange Online".equals(getType())
				|| ("Microsoft Exchange Mail (MAPI)".equals(getType()) && "EWS".equals(getExchangeServerMailMode())) || "Google Workspace".equals(getType()))
				&& contentReader != null)
		{
			return contentReader.openContent(contentPath, size);
		}
		else if (usePlainFileInputStream)
		{
			// The plain-file route opens the path through EfsInputStream.
			return EfsInputStream.open(contentPath);
		}
		else
		{
			// Every other case opens the local file through BackupInputStream, with Mac resource
			// data only for "FILE" sets on macOS.
			return BackupInputStream.open(contentPath, true, size, false, false, isApplicationSupportBackupMacResourceData(), 65536);
		}
	}

	public boolean isEnsureTopDirExistenceInLogin()
	{
		return ensureTopDirExistenceInLogin;
	}

	public void setEnsureTopDirExistenceInLogin(boolean ensureTopDirExistenceInLogin)
	{
		this.ensureTopDirExistenceInLogin = ensureTopDirExistenceInLogin;
	}

	public boolean isVerifyBucketLocationInLogin()
	{
		// Returns the checksumEnabled field, true unless turned off.
		return checksumEnabled;
	}

	public void setVerifyBucketLocationInLogin(boolean checksumEnabled)
	{
		this.checksumEnabled = checksumEnabled;
	}

	public static Checksum genRawFileChecksum(String filePath) throws IOException
	{
		// Reads the whole file through a CRC32 counting stream and returns its checksum; an empty
		// file gives CRC32 value 0.
		File content = new File(filePath);
		InputStream in = null;
		in = new FileInputStream(content);
		// Use CRC32
		CheckedCountInputStream cin = new CheckedCountInputStream(in, new CRC32());
		int count = 0;
		try
		{
			byte[] buffer = new byte[65536];
			// Reads until the stream reports -1; the data is discarded and only the checksum is
			// kept.
			while (count != -1)
			{
				count = cin.read(buffer);
			}
		}
		finally
		{
			// Both the wrapper and the file stream are closed even when a read fails.
			cin.close();
			in.close();
		}
		return cin.getChecksum();
	}

        /*** COMMON APPLICATION-SPECIFIC METHODS ***/

	public boolean isApplicationSupportRunDirect()
	{
		// True when either the VMware or the Hyper-V rule below holds.
		return isApplicationSupportVMwareRunDirect() || isApplicationSupportHyperVRunDirect();
	}

	public boolean isPlatformSupportVMwareRunDirect()
	{
		return SystemInfo.IS_WINDOWS;
	}

	public boolean isApplicationSupportVMwareRunDirect()
	{
		// VMware run-direct is available only on Windows.
		if(!isPlatformSupportVMwareRunDirect())
		{
			return false;
		}

		// The type must be "VMware Virtualization" and VMHost must accept the version as fully
		// supported.
		return  "VMware Virtualization".equals(getType()) &&
						VMHost.isVSphereFullySupportedName(getApplicationVersion());
	}

	public boolean isApplicationSupportHyperVRunDirect()
	{
		// Hyper-V run-direct needs Windows, the type "Microsoft Windows Virtualization" and
		// MicrosoftSingleton reporting availability.
		return SystemInfo.IS_WINDOWS && "Microsoft Windows Virtualization".equals(getType()) && MicrosoftSingleton.isAvailable();
	}

	public boolean isRunDirectEnabled(AbstractDestination destination)
	{
		return isVMwareRunDirectEnabled(destination) || isHyperVRunDirectEnabled(destination);
	}

	public boolean isVMwareRunDirectEnabled(AbstractDestination destination)
	{
		// Only local and OBS destinations carry the flag; any other destination counts as off.
		boolean isRunDirectEnabled = false;
		if (destination instanceof LocalDestination)
		{
			LocalDestination localDestination = (LocalDestination) destination;
			isRunDirectEnabled = localDestination.isRunDirectEnabled();
		}
		else if (destination instanceof ObsDestination)
		{
			ObsDestination obsDestination = (ObsDestination) destination;
			isRunDirectEnabled = obsDestination.isRunDirectEnabled();
		}
		return isApplicationSupportVMwareRunDirect() && isRunDirectEnabled;
	}

	public boolean isHyperVRunDirectEnabled(AbstractDestination destination)
	{
		// Hyper-V run-direct counts only local destinations.
		return isApplicationSupportHyperVRunDirect() && (destination instanceof LocalDestination) && destination.isRunDirectEnabled();

	}

	/**
	 * Return true if application supports virtual link, i.e. VMware Virtualization with a fully supported version, or supports restore link.
	 *
	 * @return true if application supports virtual link, else return false.
	 */
	@JsonIgnore
	public boolean isSupportVirtualLink()
	{
		// && binds tighter than ||: a fully supported VMware set, or any set that supports restore
		// links.
		return "VMware Virtualization".equals(getType()) && VMHost.isVSphereFullySupportedName(getApplicationVersion()) || isSupportRestoreLink();
	}

	/*** APPLICATION-SPECIFIC METHODS ***/

	/**
	 * Return true if application supports restore link. Currently support file, Microsoft Virtual Machine, O365, Dropbox Business Teams and Google Workspace
	 *
	 * @return true if application supports restore link, else return false.
	 */
	@JsonIgnore
	public boolean isSupportRestoreLink()
	{
		String type = getType();
		// The Dropbox check runs last and gives false for anything but a "Cloud File" set with a
		// Dropbox destination.
		return "FILE".equals(type) || "Microsoft Windows Virtualization".equals(type) || "Office 365 Exchange Online".equals(type) || isDropboxBusinessEntireTeam()
				|| "Google Workspace".equals(type);
	}

	/**
	 * For Dropbox application only.<br>
	 * Return true if restore source is set to entire Dropbox team.
	 *
	 * @return true if restore source is set to entire Dropbox team, else return false.
	 */
	@JsonIgnore
	public boolean isDropboxBusinessEntireTeam()
	{
		// Compares with the whole-team scope; null from getDropboxSourceScope gives false.
		return getDropboxSourceScope() == IDropboxConstants.Scope.ENTIRE_TEAM;
	}

	/**
	 * Check if restore list from root source.
	 *
	 * @return true if the application type is Microsoft Windows Virtualization, or VMware Virtualization with a fully supported version name, else return false.
	 */
	@JsonIgnore
	public boolean isRestoreListFromRoot()
	{
		return isRestoreListFromRoot(getType(), getApplicationVersion());
	}

	public static boolean isRestoreListFromRoot(String applicationType, String applicationVersionName)
	{
		// Hyper-V always lists from the root; VMware does only for a fully supported version.
		return "Microsoft Windows Virtualization".equals(applicationType)
				|| "VMware Virtualization".equals(applicationType) && VMHost.isVSphereFullySupportedName(applicationVersionName);
	}

	public synchronized CryptoSettings getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination destination)
	{
		// A null path skips the media-file check, and size 1 keeps the empty-stream rule in
		// setCryptoCompressAlgorithm from turning compression off.
		return getCrypto(cmdInfo, destination, null, 1);
	}

	private static synchronized CryptoSettings getRunDirectCrypto()
	{
		// Created once for the whole class with no compression and handed to every caller.
		if (crypto != null)
		{
			return crypto;
		}

		crypto = CryptoSettings.createDefault();
		crypto.setCompressAlgorithm(""); // no compression
		return crypto;
	}

	protected synchronized CryptoSettings getCrypto(AbstractCommandInfo cmdInfo)
	{
		// No destination and size 1, as in the two-argument form.
		return getCrypto(cmdInfo, null, null, 1);
	}

	/**
	 * Create a {@link CryptoSettings} instance according to the given info
	 * 
	 * @param cmdInfo
	 *            the command line arguments
	 * @param destination
	 *            the backup destination
	 * @param path
	 *            the content path
	 * @param size
	 *            the content size
	 * @return a {@link CryptoSettings} instance
	 */
	public synchronized CryptoSettings getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination destination, String path, long size)
	{
		// Open-direct and run-direct jobs skip the settings below and share one static CryptoSettings with
		// no compression, so any change a caller makes to it is seen by every such job.
		if (isOpenDirectEnabled() || isRunDirectEnabled(destination))
		{
			return getRunDirectCrypto();
		}

		// Built fresh on every call except in the open-direct and run-direct case above.
		EncryptionSettings setting = getEncryptionSettings();
		CryptoSettings crypto;
		// An empty plain-text key means encryption is off and the default settings are used.
		if (setting == null || "".equals(getPlainTextEncryptionKey()))
		{
			// Encryption settings is null or encryption is disabled.
			crypto = CryptoSettings.createDefault();
		}
		else
		{
			// Create a new CryptoSettings.
			crypto = new CryptoSettings(getPlainTextEncryptionKey(), setting.getAlgorithm(), setting.getMode(), "PKCS7Padding", setting.getKeyLength());
		}

		// Without command info, default Gzip compression applies, subject to the media-file and
		// empty-stream rules.
		if (cmdInfo == null)
		{
			setCryptoCompressAlgorithm(crypto, "GzipDefaultCompression", path, size, getType());
		}
		else if (usePlainFileInputStream)
		{
			// Plain file input stream mode: no encryption key and no compression.
			crypto.setKey("");
			// Under the static plain-file flag both key and compression are cleared.
			crypto.setCompressAlgorithm("");
		}
		else
		{
			String compressType = getCompressType();

			// The stored compression type is used when the command enables compression and the
			// type is not Snappy.
			if (cmdInfo.isCompressionEnabled(this) && !"SnappyDefaultCompression".equals(compressType))
			{
				setCryptoCompressAlgorithm(crypto, compressType, path, size, getType());
			}
			else
			{
				// Otherwise use Snappy for local destination and Gzip best speed for others
				if (destination instanceof LocalDestination)
				{
					// Otherwise a local destination gets Snappy.
					setCryptoCompressAlgorithm(crypto, "SnappyDefaultCompression", path, size, getType());
				}
				else
				{
					// Any other destination gets Gzip best speed, which setCryptoCompressAlgorithm
					// turns into "GzipDefaultCompression".
					setCryptoCompressAlgorithm(crypto, "GzipBestSpeedCompression", path, size, getType());
				}
			}
		}

		return crypto;
	}

	private static void setCryptoCompressAlgorithm(CryptoSettings crypto, String defaultCompressType, String path, long size, String backupSetType)
	{
		// Null crypto is ignored.
		if (crypto == null)
		{
			return;
		}
		else if ("GzipBestSpeedCompression".equals(defaultCompressType))
		{
			// Best speed is never used: it is replaced by the Gzip default here.
			defaultCompressType = "GzipDefaultCompression";
		}

		// MySQL and MariaDB always use the given compression
		if ("MySQL".equals(backupSetType) || "MariaDB".equals(backupSetType))
		{
			// The two MySQL-family types always use the given compression, even for empty content.
			crypto.setCompressAlgorithm(defaultCompressType);
		}
		else
		{

			// disable for the intra file files + when its size is 0 (empty stream)
			boolean isIntraFileFiles = path != null && !"".equals(path) && DeltaTracker.isMediaFile(path);
			// For every other type a media file, or a size of 0 or less, gets "" meaning no
			// compression. Example: size 0 gives "".
			boolean isSizeEmpty = (size <= 0);
			crypto.setCompressAlgorithm((isIntraFileFiles || isSizeEmpty) ? "" : defaultCompressType);
		}
	}

	public BaseCacheStream getUserInputStream(String contentPath, boolean skipIfAnyMissingBlock, boolean usePlainFileInputStream, CryptoSettings crypto, long size,
			boolean input, ContentReader contentReader, BackupSet$Staging staging, String tempDir, AbstractDestination destination, DeltaSettings setting, BackupFile fileInfo,
			boolean isBlockEncryptEnabled, DeltaEventSource source, String srcRootPath) throws IOException
	{
		// This form passes no output stream and a packet size of 0.
		return getUserInputStream(contentPath, skipIfAnyMissingBlock, usePlainFileInputStream, crypto, size, null, 0, input, contentReader, staging, tempDir,
				destination, setting, fileInfo, isBlockEncryptEnabled, source, srcRootPath);
	}

	public BaseCacheStream getUserInputStream(String contentPath, boolean skipIfAnyMissingBlock, boolean usePlainFileInputStream, CryptoSettings crypto, long size,
			DataOutputStream output, int wsPktSize, boolean input, ContentReader contentReader, BackupSet$Staging staging, String tempDir, AbstractDestination destination,
			DeltaSettings setting, BackupFile fileInfo, boolean isBlockEncryptEnabled, DeltaEventSource source, String srcRootPath) throws IOException
	{
		// May return a stream from the content reader, the plain-file route or BackupInputStream,
		// as getInputStream chooses.
		InputStream in = getInputStream(contentPath, skipIfAnyMissingBlock, usePlainFileInputStream, size, contentReader, staging, tempDir);

		// Use the actual size reported by the stream
		if (in instanceof SizedInputStream)
		{
			// The stream's own length replaces the caller's size.
			size = ((SizedInputStream) in).getLength();
		}

		// A null stream gives null instead of a wrapped stream.
		return in != null ? getUserInputStream(crypto, in, setting, fileInfo, contentPath, size, output, wsPktSize, input, isBlockEncryptEnabled, source, srcRootPath)
				: null;
	}

	public BaseCacheStream getUserInputStream(CryptoSettings crypto, InputStream in, DeltaSettings setting, BackupFile fileInfo, String contentPath, long size,
			DataOutputStream output, int wsPktSize, boolean input, boolean isBlockEncryptEnabled, DeltaEventSource source, String srcRootPath) throws IOException
	{
		// The direction is set only when the key or mode is still unset, so a fully configured
		// CryptoSettings keeps whatever direction it already has.
		if (!crypto.isKeySet() || !crypto.isModeSet())
		{
			crypto.setDecrypt(input);
		}

		// Block encryption returns a chunk iterator directly and never wraps the stream in a
		// BlockReader or the CryptoSettings.
		if (isBlockEncryptEnabled)
		{
			return getBlockEncryptedInputStream(crypto, in, fileInfo, contentPath, size, setting, source, srcRootPath);
		}

		if (output != null)
		{
			// With an output stream the input is wrapped in a BlockReader given that stream, the
			// packet size and whether the settings are extended delta settings.
			boolean isExtendedDelta = setting instanceof ExtendedDeltaSettings;
			in = new BlockReader(in, output, wsPktSize, isExtendedDelta);
		}

		boolean useCheckSum = true;
		// Checksums stay on unless DeltaUtil.checksumDisabled is set; the same value fills both
		// checksum flags of StreamOptions.
		useCheckSum = useCheckSum && !DeltaUtil.checksumDisabled;
		// Compression at this layer applies only to delta files that are not IFDv3 (a stream with no
		// file record is not one).
		boolean useCompression = fileInfo != null && !fileInfo.isIFDv3() && fileInfo.isDeltaFile();
		return crypto.wrapInputStream(in, size, new StreamOptions(useCheckSum, useCheckSum, useCompression));
	}

	public ChunkIterator getBlockEncryptedInputStream(CryptoSettings crypto, InputStream in, BackupFile fileInfo, String contentPath, long size, DeltaSettings setting,
			DeltaEventSource source, String srcRootPath) throws IOException
	{
		// Picks a generator by set type and stream class; each returns its getResult as the chunk
		// iterator.
		String type = getType();
		boolean isMsvm = "Microsoft Windows Virtualization".equals(type);
		boolean isV3 = true;
		// "FILE" sets count as cloud-file mode here too, along with the cloud, Office 365 and
		// EWS-mode mail types.
		boolean isCloudFileMode = "FILE".equals(type) || "Cloud File".equals(type) || "Office 365 Exchange Online".equals(type)
				|| ("Microsoft Exchange Mail (MAPI)".equals(type) && "EWS".equals(getExchangeServerMailMode()));
		// One helper serves every branch and carries the file record and crypto settings.
		InFileDeltaV3Util utils = new InFileDeltaV3Util(null, fileInfo, crypto, this);
		// A VMware source must be enabled, and a Proxmox source complete, or a RuntimeException is
		// thrown; fileInfo must be non-null in every branch because its full path is read.
		if ("VMware Virtualization".equals(type) && in instanceof VddkV2DataSource)
		{
			if (!((VddkV2DataSource) in).isEnabled())
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}

			return new VMwareVddkDataInputStreamV2(setting, source, contentPath, size, fileInfo.getFullPath(), null, null, (VddkV2DataSource) in, -1, Long.MAX_VALUE,
					isCloudFileMode, isMsvm, true, isV3, utils, getID(), srcRootPath, getWorkingDir()).getResult();
		}
		else if (isMsvm && in instanceof DiskFileStream)
		{
			// Hyper-V disk streams get their own full delta generator.
			return new MsvmFullDeltaGenerator(setting, source, contentPath, size, fileInfo.getFullPath(), null, null, (DiskFileStream) in, Long.MAX_VALUE, false,
					true, isV3, utils, getID(), srcRootPath, getWorkingDir()).getResult();
		}
		else if ("ProxmoxVE".equals(type) && in instanceof ProxmoxVmDiskSource)
		{
			if (!((ProxmoxVmDiskSource) in).isComplete())
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}

			return new ProxmoxVmDiskInputStreamV2(setting, source, contentPath, ((ProxmoxVmDiskSource) in).getSize(), fileInfo.getFullPath(), null, null, in, -1,
					Long.MAX_VALUE, isCloudFileMode, false, true, isV3, utils, getID(), srcRootPath, getWorkingDir()).getResult();
		}
		else
		{
			// Every other stream goes through the general delta file generator.
			return new DeltaFileGenerator(setting, source, contentPath, size, fileInfo.getFullPath(), null, null, in, -1, Long.MAX_VALUE, isCloudFileMode, false, true,
					isV3, utils).getResult();
		}
	}

	/**
	 * The manager of the set's source application (database, mail server, hypervisor, ...),
	 * which the client's profile.BackupSet gives per type; a set of this class has none.
	 */
	@JsonIgnore
	public BackupApplicationManager getApplicationManager() throws Exception
	{
		return null;
	}

	@JsonIgnore
	public BackupPathResolver getApplicationManager(String topDir)
	{
		// Both flags default to true.
		return getApplicationManager(topDir, true, true);
	}

	public BackupPathResolver getApplicationManager(String topDir, boolean isMonitorMode, boolean isUpdateCache)
	{
		// The resolver class follows the type; the types with no branch get null.
		String type = getType();
		if ("Cloud File".equals(type))
		{
			return new CloudFileBackupMgr<>(this, topDir, isUpdateCache);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return new Office365BackupMgr(this, topDir, isUpdateCache);
		}
		else if ("Google Workspace".equals(type))
		{
			return new GoogleWorkspaceBackupMgr(this, topDir, isUpdateCache);
		}
		else if ("FILE".equals(type))
		{
			// A file set reads the local disk: the cached local manager (the file backup command's snapshot manager).
			return new CachedLocalBackupMgr(this, topDir);
		}
		// Other types have no resolver and get null.
		return null;
	}
	
	public boolean doesPassDeselFilter(IFilterable filterable, final boolean reqLocal)
	{
		String path = filterable.getPath();
		// Case folding applies only to local file sets when reqLocal is set.
		boolean onlyLocal = this.isLocalFilesBackup() && reqLocal;
		
		// The filters decide first: 0 passes and 1 blocks.
		int filStatus = this.calculateFilStatus(filterable, this.getEffectiveFilterList(), onlyLocal);
		if (0 == filStatus)
		{ // Accepted by filter
			return true;
		}
		else if (1 == filStatus)
		{ // Blocked by filter
			return false;
		}

		// Otherwise the item passes when no deselected entry equals it or covers it; the selected
		// list is not consulted.
		return (null == this.findLongestMatchedInSrcList(path, this.getDeselectedSourceKeyList(), onlyLocal));
	}
	
	@JsonIgnore
	public boolean isSupportRunOnServer()
	{
		String type = this.getType();

		// True only for "Cloud File", "Office 365 Exchange Online" and "Google Workspace".
		return "Cloud File".equals(type) || "Office 365 Exchange Online".equals(type) || "Google Workspace".equals(type);
	}

	@JsonIgnore
	public boolean isRunOnClient()
	{
		return !this.isRunOnServer();
	}

	public boolean isRunOnServer()
	{
		// The three server-capable types read the flag from their settings and throw when the
		// settings class does not match; every other type answers false.
		String type = this.getType();

		if ("Cloud File".equals(type))
		{
			AbstractApplicationSettings appSettings = this.getApplicationSettings();

			if (!(appSettings instanceof CloudFileSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Cloud File Settings is not available.");
			
			return ((CloudFileSettings) appSettings).isRunOnServer();
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			AbstractApplicationSettings appSettings = this.getApplicationSettings();
			
			if (!(appSettings instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Microsoft 365 Exchange Online Settings is not available.");
			
			return ((Office365ExchangeOnlineSettings) appSettings).isRunOnServer();
		}
		else if ("Google Workspace".equals(type))
		{
			AbstractApplicationSettings appSettings = this.getApplicationSettings();

			if (!(appSettings instanceof GoogleWorkspaceSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Google Workspace Settings is not available.");
			
			return ((GoogleWorkspaceSettings) appSettings).isRunOnServer();
		}

		return false;
	}

	/**
	 * With strict set, a path of a non-file backup set type is always backup-able; otherwise an empty path or a
	 * file system path is not backup-able.
	 */
	public boolean isPathBackupable(final String path, final boolean strict)
	{
		// Sets that are not local file sets, and platforms without NixUtil support, are always
		// backup-able.
		if (!this.isLocalFilesBackup() || !NixUtil.IS_SUPPORTED)
			return true;

		NixUtil nixUtil = SystemUtil.getNixUtil();
		// For "FILE", or when strict is off, an empty path or one NixUtil calls a file system path
		// is not backup-able. Example: a "FILE" set with path "" gives false.
		if ("FILE".equals(this.getType()) || !strict)
		{
			final boolean backupable = (path != null && !"".equals(path) && !nixUtil.isFileSystemPath(path));

			final boolean liveDebug = DebugLog2.debugEnabled;
			if (liveDebug)
				DebugLog2.debugFiltered("BackupSet", "isPathBackupable", "Path is" + (backupable ? "" : " NOT") + " backup-able: " + path);

			return backupable;
		}

		// Other local types with strict on are always backup-able.
		return true;
	}

	public boolean isLocalFilesBackup()
	{
		// Decides whether path matching may fold case.
		String type = this.getType();

		// VMware depends on its version name.
		if ("VMware Virtualization".equals(type))
		{
			return VMHost.isLocalFilesBackupName(this.getApplicationVersion());
		}
		else if ("Cloud File".equals(type) || "Office 365 Exchange Online".equals(type) || "Google Workspace".equals(type))
		{
			// The three cloud types never count as local file sets.
			return false;
		}
		
		// Every other type counts, database and mail types included.
		return true;
	}
	
	protected String getO365AppendMailboxesPath(String path)
	{
		// Paths outside "Office 365 Exchange Online/..." come back unchanged.
		if (path == null || "".equals(path) || "Office 365 Exchange Online".equals(path) || !path.contains("/") || !path.startsWith("Office 365 Exchange Online/"))
			return path;
		
		String SRCTYPE_O365_MAILBOXES = "Office 365 Exchange Online/Mailboxes";
		String SRCTYPE_O365_PUBLICFOLDERS = "Office 365 Exchange Online/Public Folders";
		// Paths already under Mailboxes or Public Folders are left as they are.
		if (SRCTYPE_O365_MAILBOXES.equals(path) || SRCTYPE_O365_PUBLICFOLDERS.equals(path) || 
				path.startsWith(SRCTYPE_O365_MAILBOXES) || path.startsWith(SRCTYPE_O365_PUBLICFOLDERS))
			return path;

		String[] paths = StringUtil.split(path, "/");
		if (paths != null && paths.length >= 2)
		{ // Append "Mailboxes" to path so that the data path is ready for backup/restore
			// Example: "Office 365 Exchange Online/user1/Inbox" becomes "Office 365 Exchange
			// Online/Mailboxes/user1/Inbox".
			return SRCTYPE_O365_MAILBOXES + path.substring("Office 365 Exchange Online".length());
		}
		
		return path;
	}
	
	public static String getO365RemoveMailboxesPath(String path)
	{
		// The inverse of getO365AppendMailboxesPath; paths outside Mailboxes come back unchanged.
		String SRCTYPE_O365_MAILBOXES = "Office 365 Exchange Online/Mailboxes";
		if (path == null || "".equals(path) || "Office 365 Exchange Online".equals(path) || !path.startsWith(SRCTYPE_O365_MAILBOXES))
			return path;

		// The Mailboxes node itself becomes the root "Office 365 Exchange Online".
		if (SRCTYPE_O365_MAILBOXES.equals(path))
			return "Office 365 Exchange Online";

		// Example: "Office 365 Exchange Online/Mailboxes/user1" becomes "Office 365 Exchange
		// Online/user1".
		return "Office 365 Exchange Online" + path.substring(SRCTYPE_O365_MAILBOXES.length());
	}
	
	/** Converts the selected and deselected source paths from the old Office 365 path format to the current one.
	 */
	public void migrateOffice365Source(final Office365BackupMgr theO365BackupSetMgr)
	{
		// Each old path maps to zero or more new paths, and each list is replaced whole.
		ArrayList<String> newPathList = new ArrayList<String>();
		for (String origPath : this.getSelectedSourceList())
		{
			newPathList.addAll(migrateOffice365SourcePath(origPath, theO365BackupSetMgr, true));
		}
		// Written before the deselected paths are read, so the deselected migration sees the new
		// selected list.
		this.setSelectedSourceList(newPathList);
		
		newPathList = new ArrayList<String>();
		for (String origPath : this.getDeselectedSourceList())
		{
			newPathList.addAll(migrateOffice365SourcePath(origPath, theO365BackupSetMgr, false));
		}
		this.setDeselectedSourceList(newPathList);
	}

	private ArrayList<String> migrateOffice365SourcePath(String origPath, final Office365BackupMgr theO365BackupSetMgr, final boolean isSelected)
	{
		ArrayList<String> newPathList = new ArrayList<String>();
		
		// A null path yields no paths.
		if (origPath == null)
		{
			return newPathList;
		}
		else if ("Office 365".equals(origPath) || origPath.startsWith("Office 365/"))
		{
			// Paths already in the new format are kept, except that an old-format OneNote file
			// name has two prefixes removed.
			if (this.isOldOneNoteFormat(origPath))
			{
				String fileName = FileUtil.getName(origPath);
				
				try
				{
					String origName = Constant.FileType.removePrefix(Constant.FileType.removePrefix(fileName));
					origPath = FileUtil.getParent(origPath) + "/" + origName;
				}
				catch (Exception e)
				{
					// A name that cannot be unprefixed is reported only with DEBUG_MODE on and
					// kept unchanged.
					if (DEBUG_MODE)
						System.out.println("Cannot migrate OneNote file: " + origPath);
				}
			}
			
			newPathList.add(origPath);
		}
		else if (pathIsIncludeShortcuts(origPath))
		{ // Not to override value if the path is "<Include shortcuts for>"
			// The "Includes:" entry is carried over as it is.
			newPathList.add(origPath);
		}
		else
		{
			String SRCTYPE_PUBLICFOLDERS = "Office 365/Public Folders";

			// Blank, root, slash-free and foreign paths are treated as the whole-mailbox root; a
			// deselected root is dropped.
			if ("".equals(origPath) || "Office 365 Exchange Online".equals(origPath) || !origPath.contains("/") || !origPath.startsWith("Office 365 Exchange Online/"))
			{ // It is the all mailboxes root and the all public folders root
				if (isSelected)
				{
					// With the manager enabled, a selected root becomes the Outlook and public
					// folder options in the settings; otherwise it expands to every user's Outlook
					// path plus public folders.
					if (theO365BackupSetMgr.isEnabled())
					{
						// Save a line of data path from Backup Set for <Include shortcuts for>.
						// For example, <Backup Source><Path>Office 365 Exchange Online</Path><Include>true</Include></Backup Source>
						this.setOffice365ShortcutSelected(true, true);
					}
					else
					{ // Revise the data path from Backup Set to non-macro
						for (CloudEntry user : theO365BackupSetMgr.getExchangeMgr().getUsers())
						{
							newPathList.add(user.getPath() + "/Outlook");
						}
						
						newPathList.add(SRCTYPE_PUBLICFOLDERS);
					}
				}
			}
			else
			{
				String SRCTYPE_O365_PUBLICFOLDERS = "Office 365 Exchange Online/Public Folders";
				String SRCTYPE_O365_MAILBOXES = "Office 365 Exchange Online/Mailboxes";

				String SRCTYPE_USERS = "Office 365/Users";
				String PUBLICFOLDERS_NEW = SRCTYPE_PUBLICFOLDERS;

				String[] srcPaths = StringUtil.split(origPath, "/");
				// Public folder paths move under "Office 365"; the bare Public Folders node
				// follows the same options rule as the root.
				if (origPath.startsWith(SRCTYPE_O365_PUBLICFOLDERS))
				{
					if (srcPaths.length == 2)
					{ // i.e. "/Office 365 Exchange Online/Public Folders" or "/Office 365 Exchange Online/Public Folders/"
						if (isSelected)
						{
							if (theO365BackupSetMgr.isEnabled())
							{
								// Save a line of data path from Backup Set for <Include shortcuts for>
								this.setOffice365ShortcutSelected(false, true);
							}
							else
							{ // Revise the data path from Backup Set to non-macro
								newPathList.add(PUBLICFOLDERS_NEW);
							}
						}
					}
					else
					{
						// Example: "Office 365 Exchange Online/Public Folders/pf1" becomes "Office
						// 365/Public Folders/pf1".
						newPathList.add("Office 365" + origPath.substring("Office 365 Exchange Online".length()));
					}
				}
				else if (origPath.startsWith(SRCTYPE_O365_MAILBOXES))
				{
					// The bare Mailboxes node maps to the Outlook option or to every user's
					// Outlook path, like the root.
					if (srcPaths.length == 2)
					{ // i.e. "/Office 365 Exchange Online/Mailboxes" or "/Office 365 Exchange Online/Mailboxes/"
						if (isSelected)
						{
							if (theO365BackupSetMgr.isEnabled())
							{
								// Save a line of data path from Backup Set for <Include shortcuts for>
								this.setOffice365ShortcutSelected(true, false);
							}
							else
							{ // Revise the data path from Backup Set to non-macro
								for (CloudEntry user : theO365BackupSetMgr.getExchangeMgr().getUsers())
								{
									newPathList.add(user.getPath() + "/Outlook");
								}
							}
						}
					}
					else
					{ // i.e. "/Office 365 Exchange Online/Mailboxes/user01"
						String ALL_USERS_NEW = SRCTYPE_USERS + "/" + srcPaths[2]; // "/Office 365/Users/user01/
						String sel_mailbox = ALL_USERS_NEW + "/Outlook";
						// Example: "Office 365 Exchange Online/Mailboxes/user01/Inbox" becomes
						// "Office 365/Users/user01/Outlook/Inbox".
						if (srcPaths.length > 3)
							sel_mailbox += "/" + StringUtil.merge(srcPaths, "/", 3, srcPaths.length - 3);

						newPathList.add(sel_mailbox);
					}
				}
				else
				{
					// i.e. "/Office 365 Exchange Online/user01" or "/Office 365 Exchange Online/user01/Email/Inbox"
					String ALL_USERS_NEW = SRCTYPE_USERS + "/" + srcPaths[1]; // "/Office 365/Users/user01/
					// Example: "Office 365 Exchange Online/user01/Email/Inbox" becomes "Office
					// 365/Users/user01/Outlook/Email/Inbox".
					String sel_mailbox = ALL_USERS_NEW + "/Outlook";
					if (srcPaths.length > 2)
						sel_mailbox += "/" + StringUtil.merge(srcPaths, "/", 2, srcPaths.length - 2);

					newPathList.add(sel_mailbox);
				}
			}
		}

		return newPathList;
	}

	private void setOffice365ShortcutSelected(boolean isEmailSelected, boolean isPublicFolderSelected)
	{
		// Throws when the settings are not Office365ExchangeOnlineSettings.
		AbstractApplicationSettings appSetting = this.getApplicationSettings();
		
		if (!(appSetting instanceof Office365ExchangeOnlineSettings))
			throw new RuntimeException("[BackupSet.setOffice365ShortcutSelected] Wrong type of application settings for office365 type backup set.");
			
		Office365ExchangeOnlineSettings o365Settings = (Office365ExchangeOnlineSettings)appSetting;
		// Only turns options on; a false argument leaves the option as it was.
		if (isEmailSelected)
			o365Settings.setOutlook(true);
		
		if (isPublicFolderSelected)
			o365Settings.setPublicFolders(true);
	}
	
	public boolean isApplicationSupportBackupMacResourceData()
	{
		// True only for "FILE" sets on macOS.
		return SystemInfo.IS_MAC && "FILE".equals(this.getType());
	}

	public String getCloudFileSourceType()
	{
		// Any Throwable, including the wrong-type exception from getCloudFileDestination, gives
		// null.
		try
		{
			AbstractDestination dest = this.getCloudFileDestination();
			return dest != null ? dest.getType() : null;
		}
		catch (Throwable t)
		{
			return null;
		}
	}

	public ArrayList<String> getOffice365BackupSrcShortCutPath(Office365BackupMgr theMgr)
	{
		// A stored "Includes:" value takes precedence over the options in the application
		// settings.
		if (hasIncludeShortcuts())
		{
			return Office365ShortCutManager.getShortcutPaths(this.getIncludeShortcuts(), theMgr);
		}
		else
		{
			// Without one, the settings must be Office365ExchangeOnlineSettings or a
			// RuntimeException is thrown.
			AbstractApplicationSettings appSetting = this.getApplicationSettings();
			
			if (!(appSetting instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.getOffice365BackupSrcShortCutPath] Wrong type of application settings for office365 type backup set.");
			
			Office365ExchangeOnlineSettings o365Settings = (Office365ExchangeOnlineSettings)appSetting;
			return Office365ShortCutManager.getShortCutPaths(o365Settings, theMgr);
		}
	}

	public void reviseSelectedUserGroupsPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		// Rebuilds selections under "Office 365/Users": selected user and group entries are taken
		// out, groups are expanded to their users, then the user listing decides which users are
		// added back.
		ExchangeOnlineManager user_mgr = theO365BackupSetMgr.getExchangeMgr().getExchangeManager();
		CloudOptions cloudEvent = user_mgr.getEventDispatcher();
		
		// Collect the selected user paths, directly or through the selected user groups
		boolean bRootPathIncluded = false;
		Set<String> setUsersPath = new HashSet<String>();
		// The Users root itself only sets a flag; only paths recognised as user paths are
		// collected.
		for(String selPath : removeChildrenSelectedSource("Office 365/Users", false))
		{
			if (Office365BackupMgr.isUsersRootPath(selPath))
			{
				bRootPathIncluded = true;
				continue;
			}
			else if(Office365BackupMgr.isUserPath(selPath))
			{
				setUsersPath.add(selPath);
			}
		}
		for (String selPath : removeChildrenSelectedSource("Office 365/Users (Group)", false))
		{
			if (!Office365BackupMgr.isUserGroupsRootPath(selPath))
			{
				continue;
			}
			
			String group = FileUtil.getName(selPath);
			// A group that no longer exists is logged and skipped; "Ungrouped" is always accepted.
			if (!"Ungrouped".equals(group) && user_mgr.findGroup(group) == null)
			{ // The user group does not exist
				cloudEvent.logError(ObxMessages.MessageBundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", selPath));
				continue;
			}
			
			setUsersPath.addAll(theO365BackupSetMgr.listUserPaths(group));
		}
		
		Set<String> setDeselPath = new HashSet<String>();
		// A deselection is kept only for a user that is not also explicitly selected.
		for(String deselPath : removeChildrenDeselectedSource("Office 365/Users", false))
		{
			if (Office365BackupMgr.isUserPath(deselPath) && !setUsersPath.contains(deselPath))
				setDeselPath.add(deselPath);
		}
		for (String deselPath : removeChildrenDeselectedSource("Office 365/Users (Group)", false))
		{
			if (!Office365BackupMgr.isUserGroupsRootPath(deselPath))
			{
				continue;
			}

			String group = FileUtil.getName(deselPath);
			if (!"Ungrouped".equals(group) && user_mgr.findGroup(group) == null)
			{ // The user group does not exist
				cloudEvent.logError(ObxMessages.MessageBundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", deselPath));
				continue;
			}
			
			// Deselecting a group deselects each of its users, unless that user is explicitly
			// selected.
			for(String path1 : theO365BackupSetMgr.listUserPaths(group))
			{
				if (!setUsersPath.contains(path1))
					setDeselPath.add(path1);
			}
		}
		
		Iterator<? extends CloudNode> filteredIt = theO365BackupSetMgr.listObjects("Office 365/Users", null, null);
		try
		{
			while (filteredIt.hasNext())
			{
				CloudNode node = filteredIt.next();
				String path = node.getPath();
				// Removing the user from the set both tells whether it was explicitly selected and
				// keeps it from being added again at the end.
				boolean needSel = setUsersPath.remove(path);
				
				// Add the child only if the filter does not block it
				int status = this.calculateFilStatus(node);
				// A user is skipped when the filter excludes it (1), when it is explicitly
				// deselected, or when neither the root nor the filter (0) nor an explicit
				// selection covers it.
				if (status == 1 || ((bRootPathIncluded == false) && (status != 0) && (needSel == false)) || setDeselPath.contains(path))
					continue;
				
				this.addSelectedSource(path);
			}
		}
		finally
		{
			// A refreshable iterator is refreshed even when the loop throws.
			if (filteredIt instanceof Refreshable)
			{
				((Refreshable) filteredIt).refresh();
			}
		}

		// Append the remaining selected user paths
		setUsersPath.forEach(this::addSelectedSource);
	}

	public void reviseSelectedGroupsPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		try
		{
			// Skipped when the manager has personal sites enabled, as are the site collection and
			// public folder revisions below.
			if (theO365BackupSetMgr.isPersonalSiteEnabled())
				return;

			String methodName = "[BackupSet.reviseSelectedGroupsPath] ";
			
			try
			{
				// Group nodes are rebuilt first with the shared top-node rule.
				this.reviseM365SelectedTopDataNodesPath(theO365BackupSetMgr, Office365BackupMgr.createGroupsNode(), "GROUPS");

				ExchangeOnlineManager em = theO365BackupSetMgr.getExchangeMgr().getExchangeManager();
				CloudOptions cloudEvent = em.getEventDispatcher();

				// Keep a selected group only if at least one of its users is selected
				Set<String> selectedUsers = getChildrenSelectedSource("Office 365/Users", false, false).stream().map(FileUtil::getName).collect(Collectors.toSet());
				// The rebuilt group entries are taken out again and each is kept only if one of
				// its members or users is selected; user paths are compared by their last segment,
				// which must be the user principal name.
				for (String selectedGroup : removeChildrenSelectedSource("Office 365/Groups", false))
				{
					String groupName = FileUtil.getName(selectedGroup);
					List<com.ixdaria.afc.cloud.microsoft.graph.resource.User> groupMembers = new ArrayList<>();
					groupMembers.addAll(em.getGroupMembers(groupName));
					groupMembers.addAll(em.getGroupUsers(groupName));
					if (groupMembers.stream().map(com.ixdaria.afc.cloud.microsoft.graph.resource.User::getUserPrincipalName).anyMatch(selectedUsers::contains))
					{
						addSelectedSource(selectedGroup);
						continue;
					}
					
					// A group with no selected member is dropped with a warning event instead of
					// an error.
					String errorMsg = ObxMessages.MessageBundle.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_GROUP", selectedGroup);
					cloudEvent.fireWarnEvent(errorMsg);
				}
			}
			catch (Exception e) 
			{ 
				// The message gets the method prefix and the original exception is kept as the
				// cause.
				throw new Exception(methodName + e.getMessage(), e);
			}
		}
		catch (Throwable thrown)
		{ // Rethrow checked exceptions without declaring them
			// Rethrows without wrapping, so checked exceptions reach callers undeclared.
			throw rethrow$(thrown);
		}
	}
	
	public void reviseSelectedSiteCollectionsPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		// Skipped when personal sites are enabled.
		if (theO365BackupSetMgr.isPersonalSiteEnabled())
			return;

		this.reviseM365SelectedTopDataNodesPath(theO365BackupSetMgr, Office365BackupMgr.createSiteCollectionsNode(), "SITE_COLLECTIONS");
	}

	public void reviseSelectedPublicFoldersPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		// Skipped when personal sites are enabled.
		if (theO365BackupSetMgr.isPersonalSiteEnabled())
			return;

		this.reviseM365SelectedTopDataNodesPath(theO365BackupSetMgr, Office365BackupMgr.createPublicFoldersNode(), "PUBLIC_FOLDERS");
	}

	private void reviseM365SelectedTopDataNodesPath(final Office365BackupMgr theO365BackupSetMgr, CloudNode theTopNode, String theFilterType)
	{
		// Same rebuild pattern as the user revision, for one top node and its children.
		String rootPath = theTopNode.getPath();

		// Collect the selected paths under the root node, apart from the root itself
		boolean bRootPathIncluded = false;
		Set<String> selectedPathSet = new HashSet<String>();
		
		// The root itself only sets a flag; everything under it is collected and removed from the
		// stored list.
		for (String selPath : removeChildrenSelectedSource(rootPath, false))
		{
			if (StringUtil.isEqual(selPath, rootPath))
			{
				bRootPathIncluded = true;
				continue;
			}
			else
			{
				selectedPathSet.add(selPath);
			}
		}
		
		Set<String> setDeselPath = new HashSet<String>();
		// A deselection is kept only for a path that is not also explicitly selected.
		for(String deSelPath : removeChildrenDeselectedSource(rootPath, false))
		{
			if (!selectedPathSet.contains(deSelPath))
				setDeselPath.add(deSelPath);
		}

		// With nothing selected under the root, no listing happens unless an include filter
		// targets this type.
		if (!bRootPathIncluded && selectedPathSet.isEmpty())
		{ // does not cover this object type
			List<M365Filter> m365FilterList = this.getM365FilterList();
			if (m365FilterList == null || m365FilterList.stream().noneMatch(filter -> filter.isInclude() && StringUtil.isEqual(filter.getTargetType(), theFilterType)))
				return;
		}

		Iterator<? extends CloudNode> filteredIt;
		if ("Office 365/Site Collections".equals(rootPath))
		{
			// Site collections use the filtered child listing; the other nodes list all children.
			filteredIt = theO365BackupSetMgr.listFilteredChildren(theTopNode);
		}
		else
		{
			filteredIt = theO365BackupSetMgr.listChildren(theTopNode);
		}

		try
		{
			while (filteredIt.hasNext())
			{
				CloudNode node = filteredIt.next();
				String path = node.getPath();
				boolean bRemoved = selectedPathSet.remove(path);

				// Add the child only if the filter does not block it
				int status = calculateFilStatus(node);
				// Same skip rule as for users: excluded by the filter, explicitly deselected, or
				// covered by neither the root, the filter nor an explicit selection.
				if (status == 1 || ((bRootPathIncluded == false) && (status != 0) && (bRemoved == false)) || setDeselPath.contains(path))
					continue;

				this.addSelectedSource(path);
			}
		}
		finally
		{
			if (filteredIt instanceof Refreshable)
			{
				((Refreshable) filteredIt).refresh();
			}
		}

		// Selected paths that the listing did not return are added back at the end.
		selectedPathSet.forEach(this::addSelectedSource);
	}

	public static String getOffice365MigrationPath(String path)
	{
		// Null or empty paths come back unchanged.
		if (path == null || "".equals(path))
			return path;

		final String OFFICE_365_PATH = "Office 365";

		// Paths already in "Office 365" form are returned unchanged.
		if (OFFICE_365_PATH.equals(path) || path.startsWith(OFFICE_365_PATH + "/"))
			return path;

		// The first part is replaced whatever it says; a single-part path becomes "Office 365".
		String[] paths = StringUtil.split(path, "/");
		if (paths.length == 1)
		{ // i.e. "/Office 365 Exchange Online" or "/Office 365 Exchange Online/"
			return OFFICE_365_PATH;
		}

		List<String> lstPathComponent = new ArrayList<String>();
		lstPathComponent.add(OFFICE_365_PATH);
		// Public folder paths keep everything after the first part: "X/Public Folders/pf1" becomes
		// "Office 365/Public Folders/pf1".
		if (paths[1].equals("Public Folders"))
		{
			lstPathComponent.add(paths[1]);
			if (paths.length > 2)
			{
				for (int i = 2; i < paths.length; i++)
					lstPathComponent.add(paths[i]);
			}

			return StringUtil.merge(lstPathComponent.toArray(), "/");
		}

		lstPathComponent.add("Users");
		// "X/Mailboxes/u1/Inbox" becomes "Office 365/Users/u1/Outlook/Inbox"; the bare Mailboxes
		// node becomes "Office 365/Users".
		if (paths[1].equals("Mailboxes"))
		{
			if (paths.length > 2)
				lstPathComponent.add(paths[2]);
			if (paths.length > 3)
			{
				lstPathComponent.add("Outlook");

				for (int i = 3; i < paths.length; i++)
					lstPathComponent.add(paths[i]);
			}
		}
		else
		{
			// "X/u1/Inbox" becomes "Office 365/Users/u1/Outlook/Inbox"; "X/u1" becomes "Office
			// 365/Users/u1".
			lstPathComponent.add(paths[1]);
			if (paths.length > 2)
			{
				lstPathComponent.add("Outlook");

				for (int i = 2; i < paths.length; i++)
					lstPathComponent.add(paths[i]);
			}

		}

		return StringUtil.merge(lstPathComponent.toArray(), "/");
	}

	@JsonIgnore
	public boolean isOffice365AllV3Paths()
	{
		// True when no source uses the old format, OneNote names not counted.
		return !this.isOffice365PathFormatOutdated(false);
	}
	
	public boolean isOffice365PathFormatOutdated(final boolean includeOneNote)
	{
		// Other types are never outdated.
		String type = this.getType();

		if (!"Office 365 Exchange Online".equals(type))
			return false;

		Object theAppSetting = this.getApplicationSettings();
		// An "Office 365 Exchange Online" set whose settings have another class throws.
		if (!(theAppSetting instanceof Office365ExchangeOnlineSettings))
			throw new RuntimeException("[BackupSet.isOffice365PathFormatOutdated] applicationSettings is not instance of Office365ExchangeOnlineSettings for backup set '" + this.getName() + " (" + this.getID() + ")'");

		// Scans every source sub-key, selected and deselected alike.
		for (AbstractSource src : this.getSubKeys(AbstractSource.class))
		{
			if (src == null)
				continue;

			String path = src.getPath();
			if (path == null)
				continue;

			if (path.startsWith("Office 365 Exchange Online"))
				return true;

			if (includeOneNote && isOldOneNoteFormat(path))
			{
				return true;
			}
		}

		return false;
	}

	// Separators of the selected sources per module (getBackupSeparator). This build's own values: the
	// selected sources are kept in this build's own settings form and are both built and split by this
	// code. The file-system modules use the platform's separator, as the tree's Lotus and System State
	// backup classes do (FILE_SEPARATOR = File.separator); the others "/".
	public static final String FILE_BACKUP_SEPARATOR = File.separator;
	public static final String LOTUS_DOMINO_SEPARATOR = File.separator;
	public static final String LOTUS_NOTES_SEPARATOR = File.separator;
	public static final String SYSTEM_STATE_SEPARATOR = File.separator;
	public static final String WINDOWS_SYSTEM_BACKUP_SEPARATOR = "/";
	public static final String MYSQL_SEPARATOR = "/";
	public static final String MARIADB_SEPARATOR = "/";
	public static final String ORACLE_SEPARATOR = "/";
	public static final String POSTGRESQL_SEPARATOR = "/";
	public static final String TIBERO_SEPARATOR = "/";
	public static final String SHADOWPROTECT_SEPARATOR = "/";

	@JsonIgnore
	public String getBackupSeparator()
	{
		// The separator used for this type's source paths; a type with no branch, such as the
		// "NAS" or "SharePoint" module names above, throws.
		String type = this.getType();

		if ("FILE".equals(type))
		{
			return FILE_BACKUP_SEPARATOR;
		}
		else if ("Cloud File".equals(type))
		{
			return "/";
		}
		else if ("Google Workspace".equals(type))
		{
			return "/";
		}
		else if ("Linux Bare Metal".equals(type))
		{
			return "/";
		}
		else if ("Lotus Domino".equals(type))
		{
			return LOTUS_DOMINO_SEPARATOR;
		}
		else if ("Lotus Notes".equals(type))
		{
			return LOTUS_NOTES_SEPARATOR;
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			return "\\";
		}
		else if ("Microsoft Exchange Mail".equals(type))
		{
			return "\\";
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			// The MAPI mail type uses "/" in "EWS" mode and "\" otherwise.
			return "EWS".equals(this.getExchangeServerMailMode()) ? "/" : "\\";
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			return "1".equals(this.getMSSQLBackupMode()) ? "\\" : "\\";
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return "\\";
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			return WINDOWS_SYSTEM_BACKUP_SEPARATOR;
		}
		else if ("MySQL".equals(type))
		{
			return MYSQL_SEPARATOR;
		}
		else if ("MariaDB".equals(type))
		{
			return MARIADB_SEPARATOR;
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return "/";
		}
		else if ("Oracle Database Server".equals(type))
		{
			return ORACLE_SEPARATOR;
		}
		else if ("PostgreSQL".equals(type))
		{
			return POSTGRESQL_SEPARATOR;
		}
		else if ("Tibero Database Server".equals(type))
		{
			return TIBERO_SEPARATOR;
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			return SHADOWPROTECT_SEPARATOR;
		}
		else if ("System State".equals(type))
		{
			return SYSTEM_STATE_SEPARATOR;
		}
		else if ("VMware Virtualization".equals(type))
		{
			return "/";
		}
		else if ("ProxmoxVE".equals(type))
		{
			return "/";
		}

		throw new RuntimeException("[BackupSet.getBackupSeparator] Unclassified backup set type: " + type);
	}

	@JsonIgnore
	public boolean isPreemptedBackupSet()
	{
		// Decided by the leading '-' of the ID.
		return isPreemptedBackupSetID(this.getID());
	}
	// Read from the same system property as usePlainFileInputStream, once at class load.
	public static final boolean USE_PLAIN_FILE_INPUT_STREAM = "true"
		.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	@JsonIgnore
	public static boolean isPreemptedBackupSetID(String sBSetID)
	{
		// Example: "-1234567890123" is preempted; an empty or null ID is not.
		return sBSetID != null && sBSetID.length() >= 1 && sBSetID.charAt(0) == '-';
	}

	// The backup set ID holds the creation time; a preempted ID carries a leading '-'
	@JsonIgnore
	public long getCreationTime()
	{
		String id = getID();
		if (isPreemptedBackupSetID(id))
		{
			id = id.substring(1);
		}
		try
		{
			// Example: "-1234567890123" gives 1234567890123; an ID that is not a number throws a
			// RuntimeException.
			return Long.parseLong(id);
		}
		catch (NumberFormatException nfe)
		{
			throw new RuntimeException("[BackupSet.getCreationTime] Invalid backup set ID: " + id);
		}
	}

	@JsonIgnore
	public DatabaseConfig getBackupSetIndexInfo(AbstractCommandInfo info, String workingDir, String backupSetId)
	{
		String type = getType();
		// The mail mode is given only for the MAPI mail type, "" otherwise; getBackupSeparator
		// throws for unlisted types.
		return new DatabaseConfig(type, "Microsoft Exchange Mail (MAPI)".equals(type) ? getExchangeServerMailMode() : "",
			getBackupSeparator(), isSubIndexType(), workingDir, info.getProductType(), backupSetId);
	}

	public boolean isSubIndexType()
	{
		// Always false here.
		return false;
	}

	public static boolean isSubIndexType(String sType, String sServerMailMode)
	{
		// Always false, whatever the arguments.
		return false;
	}

	public boolean isEWSType()
	{
		String type = getType();
		// The mail mode is asked only for the MAPI mail type, since getExchangeServerMailMode
		// throws for any other.
		return isEWSType(type, "Microsoft Exchange Mail (MAPI)".equals(type) ? getExchangeServerMailMode() : null);
	}

	public static boolean isEWSType(String sType, String sServerMailMode)
	{
		// && binds tighter than ||: Office 365 sets always, MAPI mail sets only in "EWS" mode.
		return "Office 365 Exchange Online".equals(sType) ||
			"Microsoft Exchange Mail (MAPI)".equals(sType) && "EWS".equals(sServerMailMode);
	}

	@JsonIgnore
	public List<NetworkResource> getNetworkResourcePathInUseList()
	{
		// The working directory is always checked.
		List<String> paths = new LinkedList<>();
		paths.add(getWorkingDir());

		// Only "FILE" sets add their selected and deselected sources, every filter's top
		// directory, enabled or not, and the CDP filters.
		if ("FILE".equals(getType()))
		{
			paths.addAll(getSelectedSourceList());
			paths.addAll(getDeselectedSourceList());
			for (AbstractFilter filter: getFilterSettings().getFilterList())
			{
				paths.add(filter.getTopDir());
			}
			paths = getCDPNetworkResourcePathInUseList(paths);
		}

		for (AbstractDestination dest: getDestinationSettings().getDestinationList())
		{
			// Members of a pooled destination are checked one by one.
			if (dest instanceof PooledDestination)
			{
				for (AbstractDestination pooledDest: ((PooledDestination)dest).getDestinationList())
				{
					paths.add(pooledDest.getTopDir());
				}
			}
			else
			{
				paths.add(dest.getTopDir());
			}
		}

		for (Command preCommand: getPreCommandList())
		{
			paths.add(preCommand.getWorkingDir());
		}

		for (Command postCommand: getPostCommandList())
		{
			paths.add(postCommand.getWorkingDir());
		}

		List<NetworkResource> resources = new LinkedList<>();
		// Paths map to network resources, and a resource already in the list by equals is not
		// added twice.
		for (String path: paths)
		{
			NetworkResource resource = getNetworkSourceSettings().findRelatedNetworkResource(path);
			if (resource != null && !resources.contains(resource))
			{
				resources.add(resource);
			}
		}
		return resources;
	}

	protected List<String> getCDPNetworkResourcePathInUseList(List<String> paths)
	{
		// A null list is replaced by a new one; the paths are appended to it.
		if (paths == null)
		{
			paths = new LinkedList<>();
		}

		AbstractCDPSettings cdpSettings = getCdpSettings();
		// Only file CDP settings have filters to add.
		if (cdpSettings instanceof FileCDPSettings)
		{
			for (AbstractFilter filter: ((FileCDPSettings)cdpSettings).getFilterList())
			{
				paths.add(filter.getTopDir());
			}
		}
		return paths;
	}

	public boolean migrateCdpSettingsToPeriodicSchedule()
	{
		// Turns CDP settings into a flagged daily schedule, or removes that schedule when CDP is
		// off. True means the set was changed.
		boolean isSettingsMigrated = false;
		AbstractCDPSettings cdpSettings = getCdpSettings();
		DailySchedule migDailySchedule = null;
		ScheduleSettings schSettings = getScheduleSettings();
		// If several daily schedules carry the migrated flag, the last one wins.
		for (DailySchedule dailySchedule: schSettings.getDailyScheduleList())
		{
			if (dailySchedule.isMigratedFromCdp())
			{
				migDailySchedule = dailySchedule;
			}
		}

		// CDP off or a non-positive interval removes the flagged schedule, if there is one.
		if (!cdpSettings.isEnable() || cdpSettings.getBackupInterval() <= 0)
		{
			// Existing migrated periodic schedule should be removed as CDP is no longer enabled
			if (migDailySchedule != null)
			{
				schSettings.removeDailySchedule(migDailySchedule);
				isSettingsMigrated = true;
			}
		}
		else
		{
			Calendar cal = DateUtil.getCurrentCalendar();

			if (migDailySchedule == null)
			{
				// The new schedule is named after the current time; the name is changed when
				// another schedule already uses it.
				String name = "Periodic Schedule migrated from CDP created on " + cal.getTime().toString();

				Set<String> scheduleNameSet = new HashSet<>();
				for (AbstractSchedule schedule: schSettings.getScheduleList())
				{
					scheduleNameSet.add(schedule.getName());
				}
				if (scheduleNameSet.contains(name))
				{
					name += name + "(" + System.currentTimeMillis() + ")";
				}

				// Something with "migrated=true" does not exists in the ScheduleSettings
				// we need to create a new one.
				if (this instanceof com.ixdaria.obx.cxp.obs.BackupSet)
				{
					migDailySchedule = new com.ixdaria.obx.cxp.obs.DailySchedule();
				}
				else
				{
					migDailySchedule = new DailySchedule();
				}

				// The schedule class follows this object: an obs backup set gets the obs
				// DailySchedule.
				migDailySchedule.setName(name);
				schSettings.addDailySchedule(migDailySchedule);
			}

			// Updates the settings on the daily schedule with the cdp settings
			migDailySchedule.setMigratedFromCdp(true);
			// The schedule repeats at the CDP interval from the current hour and minute.
			migDailySchedule.setBackupInterval(cdpSettings.getBackupInterval());
			migDailySchedule.setTime(new AbstractSchedule.Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
			                                  -1, 0));

			// Copy backup type from cdp settings to schedule
			if (cdpSettings instanceof DatabaseCDPSettings)
			{
				// The backup type comes from database CDP settings, or from obs CDP settings when
				// the schedule is an obs one, which also gets it as its V6 backup type.
				migDailySchedule.setBackupType(((DatabaseCDPSettings)cdpSettings).getBackupType());
			}
			else if (cdpSettings instanceof CdpSettings && migDailySchedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule)
			{
				String backupType = ((CdpSettings)cdpSettings).getBackupType();
				migDailySchedule.setBackupType(backupType);
				((com.ixdaria.obx.cxp.obs.DailySchedule)migDailySchedule).setV6BackupType(backupType);
			}

			// Updates the schedule settings with the daily schedule
			if (!schSettings.isEnable())
			{
				// ScheduleSettings is disabled, we need to remove all the previously saved daily schedules
				// with the new added daileSchedule
				schSettings.removeAllSubKeys();
				// If scheduling was disabled, every existing schedule is replaced by this one and
				// the CDP host list is copied over.
				schSettings.addDailySchedule(migDailySchedule);
				schSettings.setComputerName(cdpSettings.getComputerName());
			}
			// The schedule settings are stored again before the CDP settings are removed, so the
			// interval survives the removal.
			setScheduleSettings(schSettings);

			// Removes the CDP Settings
			this.removeSubKeys(AbstractCDPSettings.class);
			// Every CDP settings sub-key is removed, whatever its class.
			isSettingsMigrated = true;
		}
		return isSettingsMigrated;
	}

	protected static boolean isOldOneNoteFormat(String sPath)
	{
		// Compares the file name with metadataFileName as a case-sensitive prefix.
		return FileUtil.getName(sPath).startsWith(metadataFileName);
	}

	@JsonIgnore
	public List<SelectedSource> getSelectedShortcutKeyList()
	{
		List<SelectedSource> sharedResourceSourceList = new LinkedList<>();
		for (SelectedSource selectedSource: getSelectedSourceKeyList())
		{
			// Case-sensitive test for the "[shortcut]" prefix.
			if (selectedSource.getPath().startsWith("[shortcut]"))
			{
				sharedResourceSourceList.add(selectedSource);
			}
		}
		return sharedResourceSourceList;
	}

	/**
	 * Returns to indicate whether in file delta version3 is supported
	 *
	 * @return true to indicate in file delta v3 is supported
	 */
	public static final boolean isSupportInFileDeltaV3(final String pSetType)
	{
		// True for every type.
		return true;
	}

	/**
	 * Returns to indicate whether ignore corrupted data is supported
	 *
	 * @param pSetType backup set type
	 * @return true to indicate ignore corrupted data is supported
	 */
	public static final boolean isSupportIgnoreCorruptedData(final String pSetType, final String pSvrMailMode)
	{
		// True for every type and mode.
		return true;
	}

	/**
	 * Returns if changed block tracking (CBT) is supported for type.
	 *
	 * @param pSetType backup set type
	 * @return true if changed block tracking (CBT) is supported
	 */
	public static boolean isSupportCBT(final String pSetType)
	{
		// True for the three virtual machine types and "Microsoft SQL Server".
		return "VMware Virtualization".equals(pSetType) ||
			"Microsoft Windows Virtualization".equals(pSetType) ||
			"ProxmoxVE".equals(pSetType) ||
			"Microsoft SQL Server".equals(pSetType);
	}

	/**
	 * Checks if multiple host migration is supported for this backup set.
	 *
	 * @throws Exception if multiple host migration is not supported for this backup set
	 */
	public void checkSupportMultipleHostMigration() throws Exception
	{
		String type = getType();
		String ver = getApplicationVersion();

		// Throws only for a MAPI mail set in a mode other than "EWS" whose version has a public
		// folder path; every other set passes.
		if ("Microsoft Exchange Mail (MAPI)".equals(type) &&
			MapiExMessageBackupManager.isPublicFolderPathStatic(ver) &&
			!"EWS".equals(getExchangeServerMailMode()))
		{
			throw new Exception("This backup set does not support to operate in current backup client version.");
		}
	}

	public void migrateCloudFileSource()
	{
		// A no-op for types other than "Cloud File".
		if (!"Cloud File".equals(getType()))
		{
			return;
		}

		boolean isMigrated = false;
		List<SelectedSource> sSrcList = getSelectedSourceKeyList();
		List<SelectedSource> updSrcList = new ArrayList<>(sSrcList.size());
		for (SelectedSource sSrc : sSrcList)
		{
			// Relative paths get a leading "/"; null from the helper means the path was already
			// absolute and is left alone.
			String path = migrateCloudFileSourcePath(sSrc.getPath());
			if (path != null)
			{
				sSrc.setPath(path);
				isMigrated = true;
			}
			updSrcList.add(sSrc);
		}
		setSelectedSourceKeyList(updSrcList);

		List<DeselectedSource> updDeselectedSrcList = new ArrayList<>();
		for (DeselectedSource dSrc : getDeselectedSourceKeyList())
		{
			String path = migrateCloudFileSourcePath(dSrc.getPath());
			if (path != null)
			{
				dSrc.setPath(path);
				isMigrated = true;
			}
			updDeselectedSrcList.add(dSrc);
		}
		setDeselectedSourceKeyList(updDeselectedSrcList);

		// Nothing else changes when no path needed a prefix.
		if (!isMigrated)
		{
			return;
		}

		// Each selected path is taken out and put back only if the remaining entries or the
		// filters do not already select it. Example: ["a", "/a/b"] becomes ["/a", "/a/b"] and then
		// ["/a"].
		for (SelectedSource sSrc : updSrcList)
		{
			String path = sSrc.getPath();
			if (removeSelectedSource(path) == null)
			{
				continue;
			}

			// The false flag makes this check case-sensitive.
			if (!isSelected(new Filterable$BasicDirectory(path), false))
			{
				addSelectedSource(path);
			}
		}
	}

	private static String migrateCloudFileSourcePath(String path)
	{
		// A null path becomes "", which the caller counts as a change.
		if (path == null)
		{
			return "";
		}

		// Null signals that the path is already absolute.
		if (path.startsWith("/"))
		{
			return null;
		}

		// Example: "docs" becomes "/docs".
		return "/" + path;
	}

	@JsonIgnore
	public String getLastBackupJobID()
	{
		// "" when there are no destinations.
		String lastBackupJobID = "";
		for (AbstractDestination dest: getDestinationSettings().getDestinationList())
		{
			// The latest ID is the greatest by String.compareTo.
			if (dest.getStatistics().getLastBackupJobID().compareTo(lastBackupJobID) > 0)
			{
				lastBackupJobID = dest.getStatistics().getLastBackupJobID();
			}
		}
		return lastBackupJobID;
	}

	/**
	 * Checks whether listing the users or sites of the Microsoft 365 organization is allowed.
	 *
	 * @return true if the flag is set and the destination allows listing all users or all sites, otherwise false.
	 */
	public boolean isListingM365OrganizationAllowed(boolean isGuiMode)
	{
		// getOffice365ExchangeOnlineDestination runs first and throws for other types, even when
		// isGuiMode is false.
		return isListingM365OrganizationAllowed(getOffice365ExchangeOnlineDestination(), isGuiMode);
	}

	/**
	 * Checks whether listing the users or sites of the Microsoft 365 organization is allowed.
	 *
	 * @param destination the Office 365 destination to check
	 * @return true if the flag is set and the destination allows listing all users or all sites, otherwise false.
	 */
	public static boolean isListingM365OrganizationAllowed(Office365ExchangeOnlineDestination destination, boolean isGuiMode)
	{
		// Outside GUI mode listing is never allowed.
		if (!isGuiMode)
		{
			return false;
		}
		// Allowed when either listing status of the destination is ALLOW.
		if (destination != null &&
			(destination.getListAllUsersStatus() == ListAllUsersStatus.ALLOW ||
				destination.getListAllSitesStatus() == ListAllSitesStatus.ALLOW))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@JsonIgnore
	public StatisticsBean getDataAreaStatistic()
	{
		return getDataAreaStatistic(true);
	}

	@JsonIgnore
	public StatisticsBean getDataAreaStatistic(boolean isLocalDest)
	{
		// Sums the data area over every destination, with local ones left out when isLocalDest is
		// false; a missing statistics bean counts as 0.
		long compressedSize = 0;
		long uncompressedSize = 0;
		long fileCount = 0;
		for (AbstractDestination dest: getDestinationSettings().getDestinationList())
		{
			if (dest instanceof LocalDestination && !isLocalDest)
			{
				continue;
			}
			StatisticsBean bean = dest.getStatistics().getDataArea();
			compressedSize += bean == null ? 0 : bean.getCompressedSize();
			uncompressedSize += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}
		return new StatisticsBean(StatisticsBean.Type.DATA_AREA, compressedSize, uncompressedSize, fileCount);
	}

	@JsonIgnore
	public StatisticsBean getRecycleBinStatistic()
	{
		return getRecycleBinStatistic(true);
	}

	@JsonIgnore
	public StatisticsBean getRecycleBinStatistic(boolean isLocalDest)
	{
		// Same summing for the recycle bin area.
		long compressedSize = 0;
		long uncompressedSize = 0;
		long fileCount = 0;
		for (AbstractDestination dest: getDestinationSettings().getDestinationList())
		{
			if (dest instanceof com.ixdaria.obx.cxp.obs.LocalDestination && !isLocalDest)
			{
				continue;
			}
			StatisticsBean bean = dest.getStatistics().getRecycleBin();
			compressedSize += bean == null ? 0 : bean.getCompressedSize();
			uncompressedSize += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}
		return new StatisticsBean(StatisticsBean.Type.RECYCLE_BIN, compressedSize, uncompressedSize, fileCount);
	}

	@JsonIgnore
	public StatisticsBean getRetentionAreaStatistic()
	{
		return getRetentionAreaStatistic(true);
	}

	@JsonIgnore
	public StatisticsBean getRetentionAreaStatistic(boolean isLocalDest)
	{
		// Same summing for the retention area.
		long compressedSize = 0;
		long uncompressedSize = 0;
		long fileCount = 0;
		for (AbstractDestination dest: getDestinationSettings().getDestinationList())
		{
			if (dest instanceof LocalDestination && !isLocalDest)
			{
				continue;
			}
			StatisticsBean bean = dest.getStatistics().getRetentionArea();
			compressedSize += bean == null ? 0 : bean.getCompressedSize();
			uncompressedSize += bean == null ? 0 : bean.getUncompressedSize();
			fileCount += bean == null ? 0 : bean.getFileCount();
		}
		return new StatisticsBean(StatisticsBean.Type.RETENTION_AREA, compressedSize, uncompressedSize, fileCount);
	}

	public void resetLastOffice365DSCTime()
	{
		// Only "Office 365 Exchange Online" and "Google Workspace" sets reset their destinations.
		if ("Office 365 Exchange Online".equals(getType()) || "Google Workspace".equals(getType()))
		{
			for (AbstractDestination dest: getDestinationSettings().getDestinationList())
			{
				resetLastOffice365DSCTime(dest);
			}
		}
	}

	public void resetLastOffice365DSCTime(AbstractDestination dest)
	{
		// -1 is stored as the destination's last Office 365 DSC time.
		dest.getStatistics().setLastOffice365DSCTime(-1);
	}

	public static boolean isZeroOutVirtualDiskSwapFile(final DeltaSettings pSetting, final String pSetType)
	{
		// Only the two virtualization types return anything but false.
		if (!("Microsoft Windows Virtualization".equals(pSetType) || "VMware Virtualization".equals(pSetType)))
		{
			return false;
		}

		// Null settings give true.
		if (pSetting == null)
		{
			return true;
		}

		// Otherwise the answer is the settings' isBackupSwapFile value.
		return pSetting.isBackupSwapFile();
	}

	public static boolean isZeroOutVirtualDiskUnAllocatedClusters(final DeltaSettings pSetting, final String pSetType)
	{
		// Only the two virtualization types return anything but false.
		if (!("Microsoft Windows Virtualization".equals(pSetType) || "VMware Virtualization".equals(pSetType)))
		{
			return false;
		}

		// Null settings give true.
		if (pSetting == null)
		{
			return true;
		}

		// Otherwise the answer is the settings' isCompressed value.
		return pSetting.isCompressed();
	}

	public boolean isAllowEmptyPathSource()
	{
		if (allowEmptyPathSourceCache != null)
		{
			return allowEmptyPathSourceCache;
		}

		// Only "Cloud File" sets allow empty-path sources; the answer is cached on the first call.
		allowEmptyPathSourceCache = "Cloud File".equals(getType());
		return allowEmptyPathSourceCache;
	}

	/**
	 * Migrates retention policy settings from the schedule settings.
	 *
	 * @return true if the settings are migrated, false otherwise.
	 */
	public boolean migrateRetentionPolicySettings()
	{
		// Works on whatever objects the two getters return.
		RetentionPolicySettings rps = getRetentionPolicySettings();
		ScheduleSettings ss = getScheduleSettings();
		return migrateRetentionPolicySettings(rps, ss);
	}

	/**
	 * Migrates retention policy settings from the schedule settings.
	 *
	 * @param rps retention policy settings for migration
	 * @param ss schedule settings
	 * @return true if the settings are migrated, false otherwise.
	 */
	public static boolean migrateRetentionPolicySettings(RetentionPolicySettings rps, ScheduleSettings ss)
	{
		// Runs only once: a retention object that already has an enable value is left alone and
		// false is returned.
		if (rps.getEnableValue() != null)
		{
			return false;
		}

		// The enabled flag is copied from the schedule settings.
		boolean isRpsEnabled = ss.isRetentionPolicyEnabled();
		rps.setEnabled(isRpsEnabled);
		return true;
	}

	public static boolean isValidBackupSetID(String sBSetID)
	{
		// A null ID throws IllegalArgumentException instead of returning false.
		if (sBSetID == null)
		{
			throw new IllegalArgumentException("[BackupSet.isValidBackupSetID] sBSetID is null.");
		}

		// Valid IDs are "0" or exactly 13 digits with an optional leading '-'. Examples:
		// "1234567890123" and "-1234567890123" are valid, "123" is not.
		return StringUtil.isEqual("0", sBSetID) || sBSetID.matches("^[-]?[0-9]{13}$");
	}

	public boolean migrateNetworkSourceSettings()
	{
		try
		{
			// Store multiple NetworkResource and corresponding
			// NetworkShareBindings into the NetworkSourceSettings.
			//
			// Step 1: get all possible paths from different places, and
			// Step 2: verify if any of them can be bound by NetworkShareFactory
			// For those that are bound successfully, check if their corresponding NetworkResources
			// (if any) are stored in NetworkResourceList; if corresponding NetworkResources are
			// NOT available in the NetworkResourceList, add them into the NetworkResourceList.
			// Create a NetworkShareBinding object and call "updateNetworkResource" to store
			// this object into to the NetworkSourceSettings.

			NetworkSourceSettings nss = this.getNetworkSourceSettings();
			// Runs only once per set.
			if (nss.isMigrated()) return false;

			NetworkResourceList nrl = nss.getNetworkResourceList();

			// Candidate paths include local destinations, because false is passed.
			List<String> paths = this.getAllPossibleNetworkPaths(false);
			for (String path: paths)
			{
				// A path that NetShareUtil does not recognise as a network path is skipped.
				NetSharePath share = NetShareUtil.getInstance().createPath(path, false);
				if (share == null)
				{
					// not a valid network path, skip it
					continue;
				}

				// A path with no existing resource gets a new one for its share root.
				NetworkResource nr = nss.findRelatedNetworkResource(path);
				if (nr == null)
				{
					// no old NetworkResource exists, create one
					nr = new NetworkResource(share.getRoot(), null, null, null, null);
				}

				// Stored credentials are used when the resource has them, otherwise NoCredentials.
				Credentials creds = nss.getCredentials(nr);
				NetShareTarget nsb = NetShareUtil.getInstance().createTarget(share.getProtocol(), path,
					creds != null ?
					new NetShareLoginCredentials(creds.getUser(), creds.getPassword()):
					new NoCredentials(), "");

				// The resource is added to the list and its binding stored for every recognised
				// path.
				nrl.addNetworkResource(nr);
				nss.updateNetworkResource(nsb);
			}

			// Marked migrated only after every path is processed.
			nss.setMigrated(true);

			// Any exception gives false and leaves the set unmarked, so the migration runs again
			// next time; entries already added stay.
			return true;
		}
		catch (Exception e)
		{
			// suppress the error and return false
			return false;
		}
	}

	public List<String> getAllPossibleNetworkPaths(boolean isMigratingToBlock)
	{
		// Paths may repeat; callers deal with duplicates.
		List<String> list = new ArrayList<>();

		list.add(getWorkingDir());
		list.addAll(getSelectedSourceList());

		// Only effective filters count here, unlike getNetworkResourcePathInUseList, which reads
		// every filter.
		for (AbstractFilter filter : getEffectiveFilterList())
		{
			list.add(filter.getTopDir());
		}

		for (Command command : getPreCommandList())
		{
			list.add(command.getWorkingDir());
		}

		for (Command command : getPostCommandList())
		{
			list.add(command.getWorkingDir());
		}

		// When migrating to block, destinations are not added.
		if (isMigratingToBlock)
		{
			return list;
		}

		// Local destinations, including those inside pooled destinations
		for (AbstractDestination dest: this.getDestinationSettings().getDestinationList())
		{
			// Only local destinations add their top directories, members of pooled destinations
			// included.
			if (dest instanceof PooledDestination)
			{
				PooledDestination pooledDestination = (PooledDestination) dest;
				for (AbstractDestination pooledDest: pooledDestination.getDestinationList())
				{
					if (pooledDest instanceof LocalDestination)
					{
						list.add(pooledDest.getTopDir());
					}
				}
			}
			else
			{
				if (dest instanceof LocalDestination)
					list.add(dest.getTopDir());
			}
		}

		return list;
	}

	/**
	 * A destination whose data migrated from an older version is not yet finished or verified, so
	 * the backup set cannot run on it (thrown by the profile BackupSet's validateDestination).
	 */
	public static class IncompleteDataMigrationException extends Exception
	{
		/**
		 * Carries only a message; no cause is attached.
		 */
		public IncompleteDataMigrationException(String message)
		{
			super(message);
		}
	}

	/** Debug output of this class, on when the system property is "true" (any case). */
	public static final boolean DEBUG_MODE = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.cxp.cloud.BackupSet.debug"));

	/** Rethrows any throwable without declaring checked exceptions; callers write "throw rethrow$(t)". */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is thrown as it is,
		// checked or not; the RuntimeException return type only lets callers write "throw
		// rethrow$(t)".
		throw (T) thrown;
	}
}
