package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.io.Crypto;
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

	protected final static String BSET_PROP_WORKING_DIR = "working-dir";

	protected final static String BSET_PROP_LOG_RETENTION_DAYS = "log-retention-days";

	protected final static String BSET_PROP_LAN_DOMAIN = "lan-domain";

	protected final static String BSET_PROP_LAN_USERNAME = "lan-username";

	protected final static String BSET_PROP_LAN_PASSWORD = "lan-password";

	protected final static String BSET_PROP_LOGIN_AS_WIN_USER_ENABLED = "login-as-win-user-enabled";

	protected final static String BSET_PROP_SHADOW_COPY_ENABLED = "shadow-copy-enabled";

	protected final static String BSET_PROP_FILE_VIEWER_ENABLED = "file-viewer-enabled";

	protected final static String BSET_PROP_LOG_OUT_TYPE = "log-out-type";

	protected final static String BSET_PROP_DELETE_TEMP_FILE = "delete-temp-file";

	protected final static String BSET_PROP_BSET_UPLOAD_PERMISSION = "bset-upload-permission";

	protected final static String BSET_PROP_COMPRESS_TYPE = "compress-type";

	protected final static String BSET_PROP_FOLLOW_LINK = "follow-link";

	protected final static String BSET_PROP_SETTINGS_MIGRATED = "settings-migrated";

	protected final static String BSET_PROP_CLIENT_VERSION = "clientVersion";

	protected final static String BSET_PROP_CLIENT_VERSION_VERIFIED = "is-client-version-verified";

	protected final static String BSET_PROP_IS_DELETE = "is-delete";

	protected final static long BSET_DEFAULT_TRANSFER_SIZE = 256 * 1024;

	protected final static int BSET_DEFAULT_LOG_RETENTION_DAYS = 60;

	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	protected static final String[] PAGEFILE_NAMES = new String[] {"Pagefile.sys"};

	private final Object lock1 = new Object();

	private final Object lock2 = new Object();

	/**
	 * This Module object represents the backup set type of the file backup.
	 */
	public static final BackupSet.Module FILE_MODULE = new BackupSet.Module("FILE", "BSETTYPE_FILE", true, true, true);

	public static final BackupSet.Module cloudFileModule = new BackupSet.Module("Cloud File", "BSETTYPE_CLOUD_FILE", true, true, true);

	/**
	 * This Module object represents the backup set type of Google Workspace.
	 */
	public static final BackupSet.Module googleWorkspaceModule = new BackupSet.Module("Google Workspace", "BSETTYPE_GWS", true, true, true);

	/**
	 * This Module object represents the backup set type of Linux Bare Metal.
	 */
	public static final BackupSet.Module linuxBareMetalModule = new BackupSet.Module("Linux Bare Metal", "BSETTYPE_LINUX_BARE_METAL", false, true, false);

	/**
	 * This Module object represents the backup set type of Lotus Domino.
	 */
	public static final BackupSet.Module lotusDominoModule = new BackupSet.Module("Lotus Domino", "BSETTYPE_LOTUS_DOMINO", true, true, false);

	/**
	 * This Module object represents the backup set type of Lotus Notes.
	 */
	public static final BackupSet.Module lotusNotesModule = new BackupSet.Module("Lotus Notes", "BSETTYPE_LOTUS_NOTES", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft Exchange Server.
	 */
	public static final BackupSet.Module msExchangeServerModule = new BackupSet.Module("Microsoft Exchange Server", "BSETTYPE_MSEX", true, false, false);

	/**
	 * This Module object represents the backup set type of Exchange Mail.
	 */
	public static final BackupSet.Module msExchangeMailModule = new BackupSet.Module("Microsoft Exchange Mail", "BSETTYPE_MSEX_MAIL", true, false, false);

	/**
	 * This Module object represents the backup set type of Exchange Mail (MAPI).
	 */
	public static final BackupSet.Module msExchangeMapiMailModule = new BackupSet.Module("Microsoft Exchange Mail (MAPI)", "BSETTYPE_MSEX_MAPIMAIL", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft SQL Server.
	 */
	public static final BackupSet.Module msSqlServerModule = new BackupSet.Module("Microsoft SQL Server", "BSETTYPE_MSSQL", true, false, false);

	/**
	 * This Module object represents the backup set type of MS Windows System Backup.
	 */
	public static final BackupSet.Module msWindowsSystemBackupModule = new BackupSet.Module("Microsoft Windows System Backup", "BSETTYPE_MSSYSTEM", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft System State.
	 */
	public static final BackupSet.Module systemStateModule = new BackupSet.Module("System State", "BSETTYPE_MSSYSTATE", true, false, false);

	/**
	 * This Module object represents the backup set type of Microsoft Windows Virtualization.
	 */
	public static final BackupSet.Module msWindowsVirtualizationModule = new BackupSet.Module("Microsoft Windows Virtualization", "BSETTYPE_MSHYPERV", true, false, false);

	/**
	 * This Module object represents the backup set type of MySQL.
	 */
	public static final BackupSet.Module mySqlModule = new BackupSet.Module("MySQL", "BSETTYPE_MYSQL", true, true, true);

	/**
	 * This Module object represents the backup set type of MariaDB.
	 */
	public static final BackupSet.Module mariaDbModule = new BackupSet.Module("MariaDB", "BSETTYPE_MARIADB", true, true, true);

	/**
	 * This Module object represents the backup set type of Office 365 Exchange Online.
	 */
	public static final BackupSet.Module office365ExchangeOnlineModule = new BackupSet.Module("Office 365 Exchange Online", "BSETTYPE_OFFICE365", true, true, true);

	/**
	 * This Module object represents the backup set type of Oracle.
	 */
	public static final BackupSet.Module oracleDatabaseModule = new BackupSet.Module("Oracle Database Server", "BSETTYPE_ORACLE", true, true, false);

	/**
	 * This Module object represents the backup set type of PostgreSQL.
	 */
	public static final BackupSet.Module postgreSqlModule = new BackupSet.Module("PostgreSQL", "BSETTYPE_POSTGRESQL", true, true, true);

	/**
	 * This Module object represents the backup set type of ProxmoxVE.
	 */
	public static final BackupSet.Module proxmoxVeModule = new BackupSet.Module("ProxmoxVE", "BSETTYPE_PROXMOX_VE", true, true, false);

	/**
	 * This Module object represents the backup set type of Tibero.
	 */
	public static final BackupSet.Module teberoDatabaseModule = new BackupSet.Module("Tibero Database Server", "BSETTYPE_TIBERO", true, true, false);

	/**
	 * This Module object represents the backup set type of ShadowProtect Bare Metal.
	 */
	public static final BackupSet.Module shadowProtectBareMetalModule = new BackupSet.Module("ShadowProtect Bare Metal",
																							 "BSETTYPE_SHADOWPROTECT",
																							 true,
																							 false,
																							 false);

	/**
	 * This Module object represents the backup set type of vmware virtualization.
	 */
	public static final BackupSet.Module vmwareVirtualizationModule = new BackupSet.Module("VMware Virtualization",
																							 "BSETTYPE_VMWARE",
																							 true,
																							 true,
																							 true);

	protected boolean overwriteEnabled = false;

	protected boolean enableBackupEFSFile = true;

	protected String backupSetName = null;

	protected List<BackupSet.ReadOnlySource> readOnlySources = null;

	protected final static Random random = new Random();

	private boolean ensureTopDirExistenceInLogin = true;

	private boolean checksumEnabled = true;

	protected static Crypto crypto = null;

	private List<? extends AbstractFilter> cachedFilters = null;

	private HashMap<String, IAccessInfo> accessInfoCache = new HashMap<String, IAccessInfo>();

	private final Office365ShortcutSettings office365ShortcutSettings = new Office365ShortcutSettings();

	private Boolean allowEmptyPathSourceCache = null;

	private final static String metadataFileName = FileType.METADATA.getNameWithPrefix(
																					   MetaDataType.PACKER.getNameWithPrefix(
																															  FolderType.LIST_FOLDER_ITEM.getNameWithPrefix(
																																													 "")));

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
		super(className, id, name, type, settings, scheduleSettings, encryptionSettings,
			   destinationSettings, preemptedValuesSettings, "", 0L, 0L, 0L);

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
		setCdpSettings(cdpSettings);
		setBandwidthControlSettings(bandwidthControlSettings);
		setDeduplicationSettings(deduplicationSettings);
		setRecycleBinSettings(recycleBinSettings);
		setRestoreDrillSettings(restoreDrillSettings);
		setFileViewerEnabled(fileViewerEnabled);
	}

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

	protected String migratePath(String path)
	{
		return path;
	}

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
		boolean isNewVersion = false;

		if (clientVersion != null && !"".equals(clientVersion)) {
			isNewVersion = !StringUtil.isEqual(clientVersion, getClientVersion());

			if (isNewVersion) {
				setClientVersion(clientVersion);
			}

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

    @JsonIgnore
	public List<SelectedSource> getSelectedSourceKeyList()
	{
		return (List<SelectedSource>) getSubKeys(SelectedSource.class);
	}

	public void setSelectedSourceKeyList(List<SelectedSource> sslkList)
	{
		setSubKeys(sslkList, SelectedSource.class.getName());
	}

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

		addSubKey(index, new SelectedSource(migratePath(path)));
	}

	public SelectedSource removeSelectedSource(String path)
	{
		if (path == null)
			return null;

		IKey key = removeSubKeys(new SelectedSource(migratePath(path)));

		return (key instanceof SelectedSource) ? (SelectedSource) key : null;
	}

	public <T extends AbstractSource> List<T> removeChildSource(String parentSource, List<T> srcList, boolean subfolder)
	{
		List<T> list = new LinkedList<T>();

		for (Iterator<T> it = srcList.iterator(); it.hasNext();) {
			T src = it.next();

			if (isChildPath(parentSource, src.getPath(), subfolder)) {
				it.remove();
				list.add(src);
			}
		}

		return list;
	}

	public List<SelectedSource> removeChildSelectedSource(String parentSource, boolean sub)
	{
		boolean subFolder = isLocalFilesBackup() && sub; // only for local filesystem
		List<String> selectedList = getSelectedSourceList();
		List<SelectedSource> list = new ArrayList<SelectedSource>();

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

	public void removeAllSelectedSources()
	{
		removeSubKeys(SelectedSource.class);
	}

	public void addSelectedSources(List<String> paths)
	{
		if (paths == null || paths.isEmpty())
			return;

		for (String s : paths) {
			addSelectedSource(s);
		}
	}

	public void updateIncludeShortcuts(long setId)
	{
		removeIncludeShortcuts();
		addSelectedSource("Includes:" + setId);
	}


}
