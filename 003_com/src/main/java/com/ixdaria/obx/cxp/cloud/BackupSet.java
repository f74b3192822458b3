/*
 * Holds the settings of one backup set as named values and typed sub-keys in the inherited key
 * store, and adds the rules that turn that raw data into behaviour. Selected and deselected source
 * paths, together with the sorted effective filter list, decide whether a path is backed up:
 * filters are checked first, then the longest matching selection is compared with any deeper
 * deselection. Type-specific accessors check getType() before they read or create the matching
 * application-settings sub-key, and most of them throw for the wrong type. Other parts build
 * crypto and stream pipelines for a backup run, compute schedule start and stop times, and rewrite
 * older Office 365, Dropbox and Cloud File source paths in place. Several getters store a default
 * sub-key or value the first time they are read, so even reading can change the store.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ExtType;
import com.ixdaria.sharepoint.IncludeShortcutUtil;
import com.ixdaria.sharepoint.ItemType;
import com.ixdaria.sharepoint.ListType;
import com.ixdaria.obx.cxp.IConstant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import com.ixdaria.ani.util.TypedPath;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.sharepoint.CloudFileEntry;
import com.ixdaria.sharepoint.DropboxBusinessManager;
import com.ixdaria.sharepoint.ExchangeUserFilter;
import com.ixdaria.sharepoint.Office365BackupMgr;
import com.ixdaria.sharepoint.SourceMigrator;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.ProxmoxAppVersions;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VMHostType;
import com.ixdaria.sharepoint.VmException;
import com.ixdaria.sharepoint.VmwareConstants;
import java.io.File;
import java.util.TimeZone;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.sharepoint.DropboxScope;
import java.util.zip.CRC32;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.lotus.LotusConstants;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.ani.util.DetailedFileItem;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.ani.util.PathFileItem;
import com.ixdaria.ani.util.SimpleFileItem;
import com.ixdaria.ani.util.SizedFileItem;
import com.ixdaria.sharepoint.VmwareSupport;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.afc.io.ChecksumInputStream;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.io.FileStreams;
import com.ixdaria.afc.io.LocalFileStreams;
import com.ixdaria.afc.util.RootUtil;
import com.ixdaria.ani.util.BasicFileItem;
import com.ixdaria.ani.util.BasicStatFileItem;
import com.ixdaria.ani.util.StatFileItem;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.ExchangeOnlineSourceUtil;
import com.ixdaria.sharepoint.VmHost;
import com.ixdaria.obx.core.backup.file.FileStreamProvider;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.Checksum;
import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.io.StreamFlags;
import com.ixdaria.afc.io.StreamPipeline;
import com.ixdaria.afc.io.WrappedStream;
import com.ixdaria.afc.microsoft.MsvmDiskStream;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.CategorizedRecord;
import com.ixdaria.sharepoint.ChunkHeader;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.CloudFileBackupMgr;
import com.ixdaria.sharepoint.DeltaConfig;
import com.ixdaria.sharepoint.DeltaFileGenerator;
import com.ixdaria.sharepoint.DeltaOptions;
import com.ixdaria.sharepoint.DeltaUtil;
import com.ixdaria.sharepoint.DiskDeltaConfig;
import com.ixdaria.sharepoint.ExchangeOnlineManager;
import com.ixdaria.sharepoint.ExchangeUserInfo;
import com.ixdaria.sharepoint.GwsBackupMgr;
import com.ixdaria.sharepoint.MsvmFullDeltaBuilder;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.ProxmoxDiskSource;
import com.ixdaria.sharepoint.ProxmoxFullDeltaBuilder;
import com.ixdaria.sharepoint.RecordingInputStream;
import com.ixdaria.sharepoint.ShadowProtectException;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.ShortcutPaths;
import com.ixdaria.sharepoint.SortableCloudFile;
import com.ixdaria.sharepoint.VMwareVddkDataInputStream;
import com.ixdaria.sharepoint.VirtualDiskRetryStream;
import com.ixdaria.obx.core.backup.file.BackupOptions;
import com.ixdaria.obx.core.backup.file.BackupStatistics;
import com.ixdaria.obx.core.backup.file.InFileDeltaV3Util;
import java.io.DataOutputStream;
import java.util.stream.Collectors;
import com.ixdaria.afc.util.CalendarUtil;
import com.ixdaria.afc.util.ReleasableIterator;
import com.ixdaria.sharepoint.BlockDbListener;
import com.ixdaria.sharepoint.ListAllSitesPolicy;
import com.ixdaria.sharepoint.ListAllUsersPolicy;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import java.util.Calendar;

public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	/**
	 * Read once when the class loads; only the text "true", in any case, turns it on, and an
	 * absent property leaves it false. When it is on, getCrypto clears both the compression and
	 * the encryption algorithm for streams built with command info.
	 */
	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	/**
	 * Names that isExcludePaths appends to each Windows drive root; a path equal to root plus one
	 * of these names, ignoring case, gets filter status 1 even when the filters would keep it.
	 */
	protected static final String excludedFileNames[] = {"Pagefile.sys"};
	/**
	 * Monitor for the get-or-create of the recycle-bin sub-key, so two threads cannot each store a
	 * fresh RecycleBinSettings. Only the recycle-bin getter and setter use it.
	 */
	private final Object firstLock = new Object();
	/**
	 * Monitor for the get-or-create of the restore-drill sub-key, kept apart from firstLock so the
	 * two settings never wait on each other.
	 */
	private final Object secondLock = new Object();

	/**
	 * Each FlaggedOption pairs a type name with a resource key and three flags; the first argument
	 * is the same string that getType() is compared against throughout this class, such as "FILE"
	 * here.
	 */
	public static final FlaggedOption typeFile = new FlaggedOption("FILE", "BSETTYPE_FILE", true, true, true);
	public static final FlaggedOption typeCloudFile = new FlaggedOption("Cloud File", "BSETTYPE_CLOUD_FILE", true, true, true);
	public static final FlaggedOption typeGoogleWorkspace = new FlaggedOption("Google Workspace", "BSETTYPE_GWS", true, true, true);
	public static final FlaggedOption typeLinuxBareMetal = new FlaggedOption("Linux Bare Metal", "BSETTYPE_LINUX_BARE_METAL", false, true, false);
	public static final FlaggedOption typeLotusDomino = new FlaggedOption("Lotus Domino", "BSETTYPE_LOTUS_DOMINO", true, true, false);
	public static final FlaggedOption typeLotusNotes = new FlaggedOption("Lotus Notes", "BSETTYPE_LOTUS_NOTES", true, false, false);
	public static final FlaggedOption typeMsExchangeServer = new FlaggedOption("Microsoft Exchange Server", "BSETTYPE_MSEX", true, false, false);
	public static final FlaggedOption typeMsExchangeMail = new FlaggedOption("Microsoft Exchange Mail", "BSETTYPE_MSEX_MAIL", true, false, false);
	public static final FlaggedOption typeMsExchangeMapiMail = new FlaggedOption("Microsoft Exchange Mail (MAPI)", "BSETTYPE_MSEX_MAPIMAIL", true, false, false);
	public static final FlaggedOption typeMsSqlServer = new FlaggedOption("Microsoft SQL Server", "BSETTYPE_MSSQL", true, false, false);
	public static final FlaggedOption typeMsSystemBackup = new FlaggedOption("Microsoft Windows System Backup", "BSETTYPE_MSSYSTEM", true, false, false);
	public static final FlaggedOption typeSystemState = new FlaggedOption("System State", "BSETTYPE_MSSYSTATE", true, false, false);
	public static final FlaggedOption typeMsHyperV = new FlaggedOption("Microsoft Windows Virtualization", "BSETTYPE_MSHYPERV", true, false, false);
	public static final FlaggedOption typeMySql = new FlaggedOption("MySQL", "BSETTYPE_MYSQL", true, true, true);
	public static final FlaggedOption typeMariaDb = new FlaggedOption("MariaDB", "BSETTYPE_MARIADB", true, true, true);
	public static final FlaggedOption typeOffice365 = new FlaggedOption("Office 365 Exchange Online", "BSETTYPE_OFFICE365", true, true, true);
	public static final FlaggedOption typeOracle = new FlaggedOption("Oracle Database Server", "BSETTYPE_ORACLE", true, true, false);
	public static final FlaggedOption typePostgreSql = new FlaggedOption("PostgreSQL", "BSETTYPE_POSTGRESQL", true, true, true);
	/**
	 * The name "ProxmoxVE" is the type string used by isMultipleHostBackupSet,
	 * isApplicationSupportOpenDirect and getBackupSeparator.
	 */
	public static final FlaggedOption PROXMOX_VE_TYPE = new FlaggedOption("ProxmoxVE", "BSETTYPE_PROXMOX_VE", true, true, false);
	public static final FlaggedOption typeTibero = new FlaggedOption("Tibero Database Server", "BSETTYPE_TIBERO", true, true, false);
	public static final FlaggedOption typeShadowProtect = new FlaggedOption("ShadowProtect Bare Metal", "BSETTYPE_SHADOWPROTECT", true, false, false);
	public static final FlaggedOption typeVmware = new FlaggedOption("VMware Virtualization", "BSETTYPE_VMWARE", true, true, true);

	/**
	 * A plain field outside the key store, read by isResolvedFromDefaultBset and set once by
	 * signalResolvingFromDefaultBset; copy(BackupSet) carries it to the target.
	 */
	protected boolean fileViewerOverride = false;
	/**
	 * A plain field behind isEnableBackupEFSFile, true until changed by the setter; it lives
	 * outside the key store and only copy(BackupSet) moves it to another set.
	 */
	protected boolean enableBackupEFSFile = true;
	protected String cachedPath = null;
	protected List cachedPathList = null;
	protected static final Random random = new Random();

	protected static com.ixdaria.afc.io.FileHandler fileHandler = null;
	private List cachedSourceList = null;
	private Boolean cachedState = null;
	/**
	 * Assigned once in the static block below; it is final, so the block must give it a value
	 * before the class can be used.
	 */
	private static final String packerMetadataPath;

	static
	{
		// built step by step: list folder item, then packer, then metadata
		String listFolderItemPath = ListType.LIST_FOLDER_ITEM.append("");
		String packerPath = ExtType.PACKER.append(listFolderItemPath);
		packerMetadataPath = ItemType.METADATA.append(packerPath);
	}

	/**
	 * Builds a FILE set with a generated ID, 262144-byte transfer size, 60-day log retention and
	 * default sub-settings. The null source and command lists add no sub-keys, because
	 * setSelectedSourceList and setDeselectedSourceList return early on null.
	 */
	public BackupSet()
	{
		this(generateID(), // id
			"", // name
			262144, // transferSize
			"FILE", // type
			"", // workingDir
			60, // logRetentionDays
			"", // lanDomain
			"", // lanUsername
			"", // lanPassword
			false, // shadowCopyEnabled
			"", // logoutType
			true, // deleteTempFile
			true, // uploadPermission
			"", // compressType
			false, // delete
			true, // followLink
			true, // settingsMigrated
			"", // clientVersion
			false, // clientVersionVerified
			new FileSettings(), // applicationSettings
			null, // selectedSourceList
			null, // deselectedSourceList
			new InFileDeltaSettings(), // inFileDeltaSettings
			new ScheduleSettings(), // scheduleSettings
			new FilterSettings(), // filterSettings
			new RetentionPolicySettings(), // retentionPolicySettings
			null, // preCommandList
			null, // postCommandList
			new ReminderSettings(), // reminderSettings
			new RunBackupSettings(), // runBackupSettings
			new FileCDPSettings(), // cdpSettings
			new EncryptionSettings(), // encryptionSettings
			new DestinationSettings(), // destinationSettings
			new BandwidthControlSettings(), // bandwidthControlSettings
			new DeduplicationSettings(), // deduplicationSettings
			new RecycleBinSettings(), // recycleBinSettings
			new RestoreDrillSettings(), // restoreDrillSettings
			false); // fileViewerEnabled
	}

	/**
	 * Public full constructor; it passes this class's name as className and adds a new
	 * PreemptedValuesSettings, which is the one argument callers cannot choose here.
	 */
	public BackupSet(String id, // id
					 String name, // name
					 long transferSize, // transferSize
					 String type, // type
					 String workingDir, // workingDir
					 int logRetentionDays, // logRetentionDays
					 String lanDomain, // lanDomain
					 String lanUsername, // lanUsername
					 String lanPassword, // lanPassword
					 boolean shadowCopyEnabled, // shadowCopyEnabled
					 String logoutType, // logoutType
					 boolean deleteTempFile, // deleteTempFile
					 boolean uploadPermission, // uploadPermission
					 String compressType, // compressType
					 boolean delete, // delete
					 boolean followLink, // followLink
					 boolean settingsMigrated, // settingsMigrated
					 String clientVersion, // clientVersion
					 boolean clientVersionVerified, // clientVersionVerified
					 AbstractApplicationSettings applicationSettings, // applicationSettings
					 List selectedSourceList, // selectedSourceList
					 List deselectedSourceList, // deselectedSourceList
					 InFileDeltaSettings inFileDeltaSettings, // inFileDeltaSettings
					 ScheduleSettings scheduleSettings, // scheduleSettings
					 FilterSettings filterSettings, // filterSettings
					 RetentionPolicySettings retentionPolicySettings, // retentionPolicySettings
					 List preCommandList, // preCommandList
					 List postCommandList, // postCommandList
					 ReminderSettings reminderSettings, // reminderSettings
					 RunBackupSettings runBackupSettings, // runBackupSettings
					 AbstractCDPSettings cdpSettings, // cdpSettings
					 EncryptionSettings encryptionSettings, // encryptionSettings
					 DestinationSettings destinationSettings, // destinationSettings
					 BandwidthControlSettings bandwidthControlSettings, // bandwidthControlSettings
					 DeduplicationSettings deduplicationSettings, // deduplicationSettings
					 RecycleBinSettings recycleBinSettings, // recycleBinSettings
					 RestoreDrillSettings restoreDrillSettings, // restoreDrillSettings
					 boolean fileViewerEnabled)
	{ // fileViewerEnabled
		// Subclasses call the protected constructor with their own class name; this path always
		// uses BackupSet's name.
		this(BackupSet.class.getName(), // className
			id, // id
			name, // name
			transferSize, // transferSize
			type, // type
			workingDir, // workingDir
			logRetentionDays, // logRetentionDays
			lanDomain, // lanDomain
			lanUsername, // lanUsername
			lanPassword, // lanPassword
			shadowCopyEnabled, // shadowCopyEnabled
			logoutType, // logoutType
			deleteTempFile, // deleteTempFile
			uploadPermission, // uploadPermission
			compressType, // compressType
			delete, // delete
			followLink, // followLink
			settingsMigrated, // settingsMigrated
			clientVersion, // clientVersion
			clientVersionVerified, // clientVersionVerified
			applicationSettings, // applicationSettings
			selectedSourceList, // selectedSourceList
			deselectedSourceList, // deselectedSourceList
			inFileDeltaSettings, // inFileDeltaSettings
			scheduleSettings, // scheduleSettings
			filterSettings, // filterSettings
			retentionPolicySettings, // retentionPolicySettings
			preCommandList, // preCommandList
			postCommandList, // postCommandList
			reminderSettings, // reminderSettings
			runBackupSettings, // runBackupSettings
			cdpSettings, // cdpSettings
			encryptionSettings, // encryptionSettings
			destinationSettings, // destinationSettings
			bandwidthControlSettings, // bandwidthControlSettings
			new PreemptedValuesSettings(), // preemptedValueSettings
			deduplicationSettings, // deduplicationSettings
			recycleBinSettings, // recycleBinSettings
			restoreDrillSettings, // restoreDrillSettings
			fileViewerEnabled); // fileViewerEnabled
	}

	/**
	 * The superclass receives identity, type and the core settings objects, with an empty vault
	 * name and zero vid, latest schedule and limited retention value. Every other argument is
	 * stored through its public setter, so the same null and type rules apply as for later edits.
	 */
	protected BackupSet(String className, // className
						String id, // id
						String name, // name
						long transferSize, // transferSize
						String type, // type
						String workingDir, // workingDir
						int logRetentionDays, // logRetentionDays
						String lanDomain, // lanDomain
						String lanUsername, // lanUsername
						String lanPassword, // lanPassword
						boolean shadowCopyEnabled, // shadowCopyEnabled
						String logoutType, // logoutType
						boolean deleteTempFile, // deleteTempFile
						boolean uploadPermission, // uploadPermission
						String compressType, // compressType
						boolean delete, // delete
						boolean followLink, // followLink
						boolean settingsMigrated, // settingsMigrated
						String clientVersion, // clientVersion
						boolean clientVersionVerified, // clientVersionVerified
						AbstractApplicationSettings applicationSettings, // applicationSettings
						List selectedSourceList, // selectedSourceList
						List deselectedSourceList, // deselectedSourceList
						InFileDeltaSettings inFileDeltaSettings, // inFileDeltaSettings
						ScheduleSettings scheduleSettings, // scheduleSettings
						FilterSettings filterSettings, // filterSettings
						RetentionPolicySettings retentionPolicySettings, // retentionPolicySettings
						List preCommandList, // preCommandList
						List postCommandList, // postCommandList
						ReminderSettings reminderSettings, // reminderSettings
						RunBackupSettings runBackupSettings, // runBackupSettings
						AbstractCDPSettings cdpSettings, // cdpSettings
						EncryptionSettings encryptionSettings, // encryptionSettings
						DestinationSettings destinationSettings, // destinationSettings
						BandwidthControlSettings bandwidthControlSettings, // bandwidthControlSettings
						PreemptedValuesSettings preemptedValuesSettings, // preemptedValuesSettings
						DeduplicationSettings deduplicationSettings, // deduplicationSettings
						RecycleBinSettings recycleBinSettings, // recycleBinSettings
						RestoreDrillSettings restoreDrillSettings, // restoreDrillSettings
						boolean fileViewerEnabled) // fileViewerEnabled
	{
		super(className, // className
			id, // id
			name, // name
			type, // type
			applicationSettings, // applicationSettings
			scheduleSettings, // scheduleSettings
			encryptionSettings, // encryptionSettings
			destinationSettings, // destinationSettings
			preemptedValuesSettings, // preemptedValuesSettings
			"", // vaultName
			0, // vid
			0, // latestSchedule
			0); // limitedRetValue

		// These setters write into the store the super() call has just set up; the type is already
		// set, which setCdpSettings below depends on.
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
		// A null list leaves the selections untouched rather than clearing them; see
		// setSelectedSourceList.
		setSelectedSourceList(selectedSourceList);
		setDeselectedSourceList(deselectedSourceList);
		setInFileDeltaSettings(inFileDeltaSettings);
		setFilterSettings(filterSettings);
		setRetentionPolicySettings(retentionPolicySettings);
		// Passing null here still rewrites the Command sub-keys: existing pre-commands are removed
		// and nothing is added.
		setPreCommandList(preCommandList);
		setPostCommandList(postCommandList);
		setReminderSettings(reminderSettings);
		setRunBackupSettings(runBackupSettings);
		// setCdpSettings checks the CDP class against getType(), so a FILE set must get
		// FileCDPSettings and any other type DatabaseCDPSettings, or the constructor throws.
		setCdpSettings(cdpSettings);
		setBandwidthControlSettings(bandwidthControlSettings);
		setDeduplicationSettings(deduplicationSettings);
		setRecycleBinSettings(recycleBinSettings);
		setRestoreDrillSettings(restoreDrillSettings);
		setFileViewerEnabled(fileViewerEnabled);
	}

	/**
	 * Stored under "transfer-size"; a value of the wrong type gives 262144, the same number the
	 * default constructor stores.
	 */
	public long getTransferSize()
	{
		try
		{
			return getLongValue("transfer-size");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 262144;
		}
	}

	public void setTransferSize(long transferSize)
	{
		updateValue("transfer-size", transferSize);
	}

	/**
	 * A working-dir value of the wrong type reads as an empty string; containUNCPath and
	 * getNetworkResourcePathInUseList both read this path.
	 */
	public String getWorkingDir()
	{
		try
		{
			return getStringValue("working-dir");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setWorkingDir(String workingDir)
	{
		updateValue("working-dir", workingDir);
	}

	/**
	 * Falls back to 60 days when the stored value is not an integer, matching the default
	 * constructor.
	 */
	public int getLogRetentionDays()
	{
		try
		{
			return getIntegerValue("log-retention-days");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 60;
		}
	}

	public void setLogRetentionDays(int logRetentionDays)
	{
		updateValue("log-retention-days", logRetentionDays);
	}

	/**
	 * Returns the raw Value object rather than its int, so callers can see whether the setting
	 * exists and read its state.
	 */
	public Value getLogRetentionDaysValue()
	{
		return getValue("log-retention-days");
	}

	/**
	 * Only changes the read-only mark on the stored value; the number of days is left as it is.
	 */
	public void setLogRetentionDaysReadOnly(boolean readOnly)
	{
		updateValueReadOnly("log-retention-days", readOnly);
	}

    /**
     * When no NetworkSourceSettings sub-key exists, the lookup runs on a fresh empty one that is
     * not stored.
     */
    public Credentials getNetworkCredentials(String sourcePath)
    {
		return getNetworkSourceSettings().getCredentials(sourcePath);
    }
    
    /**
     * Per-path network credentials win; otherwise the LAN account is used when a username is set.
     * Example: no entry for the path, domain "CORP", username "bob" gives Credentials with the
     * fixed computer-name literal below, the user built by generateUser("CORP", "bob") and the LAN
     * password. An empty or null username gives null.
     */
    public Credentials getEffectiveNetworkCredentials(String sourcePath)
    {
		Credentials creds = getNetworkCredentials(sourcePath);
		if (creds != null)
		{
			return creds;
		}
		
		String lanUsername = getLanUsername();
		if (lanUsername != null && !"".equals(lanUsername))
		{
			creds = new Credentials("DummyComputerName", Credentials.generateUser(getLanDomain(), lanUsername), getLanPassword());
			return creds;
		}
		
		return null;
    }

	/**
	 * While "login-as-win-user-enabled" has never been stored, the answer is whether a LAN
	 * password is set; once stored, the stored flag decides. Example: no stored flag and LAN
	 * password "x" gives true.
	 */
	public boolean isLoginAsWinUserEnabled()
	{
		try
		{
			if (getLoginAsWinUserEnabledValue() == null) {
				return !getLanPassword().isEmpty();
			}

			// The default false only matters if the value vanished between the null check and this
			// read.
			return getBooleanValue("login-as-win-user-enabled", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setLoginAsWinUserEnabled(boolean loginAsWinUserEnabled)
	{
		updateValue("login-as-win-user-enabled", loginAsWinUserEnabled);
	}

	public Value getLoginAsWinUserEnabledValue()
	{
		return getValue("login-as-win-user-enabled");
	}

	/**
	 * These LAN fields are what isWinAuthenCompulsory checks for server-run sets and what
	 * getEffectiveNetworkCredentials falls back to.
	 */
	public String getLanDomain()
	{
		try
		{
			return getStringValue("lan-domain");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLanDomain(String lanDomain)
	{
		updateValue("lan-domain", lanDomain);
	}

	public String getLanUsername()
	{
		try
		{
			return getStringValue("lan-username");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLanUsername(String lanUsername)
	{
		updateValue("lan-username", lanUsername);
	}

	/**
	 * Read by getEffectiveNetworkCredentials and by isLoginAsWinUserEnabled; toString prints
	 * asterisks instead of it.
	 */
	public String getLanPassword()
	{
		try
		{
			return getStringValue("lan-password");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLanPassword(String lanPassword)
	{
		updateValue("lan-password", lanPassword);
	}

	/**
	 * A shadow-copy value of the wrong type reads as false.
	 */
	public boolean isShadowCopyEnabled()
	{
		try
		{
			return getBooleanValue("shadow-copy-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setShadowCopyEnabled(boolean shadowCopyEnabled)
	{
		updateValue("shadow-copy-enabled", shadowCopyEnabled);
	}

	public Value getShadowCopyEnabledValue()
	{
		return getValue("shadow-copy-enabled");
	}

	public void setShadowCopyEnabledReadOnly(boolean readOnly)
	{
		updateValueReadOnly("shadow-copy-enabled", readOnly);
	}

	/**
	 * Missing or wrongly typed values both read as false; equals compares this flag last.
	 */
	public boolean isFileViewerEnabled()
	{
		try
		{
			return getBooleanValue("file-viewer-enabled", false);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setFileViewerEnabled(boolean fileViewerEnabled)
	{
		updateValue("file-viewer-enabled", fileViewerEnabled);
	}

	public Value getFileViewerEnabledValue()
	{
		return getValue("file-viewer-enabled");
	}

	public void setFileViewerEnabledReadOnly(boolean readOnly)
	{
		updateValueReadOnly("file-viewer-enabled", readOnly);
	}

	public String getLogoutType()
	{
		try
		{
			return getStringValue("log-out-type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLogoutType(String logoutType)
	{
		updateValue("log-out-type", logoutType);
	}

	/**
	 * Defaults to true when the stored value is not a boolean, matching the default constructor.
	 */
	public boolean isDeleteTempFile()
	{
		try
		{
			return getBooleanValue("delete-temp-file");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setDeleteTempFile(boolean deleteTempFile)
	{
		updateValue("delete-temp-file", deleteTempFile);
	}

	/**
	 * A wrongly typed upload-permission value reads as true, the same as the default constructor.
	 */
	public boolean isUploadPermission()
	{
		try
		{
			return getBooleanValue("bset-upload-permission");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setUploadPermission(boolean uploadPermission)
	{
		updateValue("bset-upload-permission", uploadPermission);
	}

	public Value getUploadPermissionValue()
	{
		return getValue("bset-upload-permission");
	}

	public void setUploadPermissionReadOnly(boolean readOnly)
	{
		updateValueReadOnly("bset-upload-permission", readOnly);
	}

	public String getCompressType()
	{
		try
		{
			return getStringValue("compress-type");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setCompressType(String compressType)
	{
		updateValue("compress-type", compressType);
	}

	public Value getCompressTypeValue()
	{
		return getValue("compress-type");
	}

	public void setCompressTypeReadOnly(boolean readOnly)
	{
		updateValueReadOnly("compress-type", readOnly);
	}

	/**
	 * Stored under "is-delete"; a wrongly typed value reads as false.
	 */
	public boolean isDelete()
	{
		try
		{
			return getBooleanValue("is-delete");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	public void setDelete(boolean delete)
	{
		updateValue("is-delete", delete);
	}

	/**
	 * A wrongly typed follow-link value reads as true, matching the default constructor.
	 */
	public boolean isFollowLink()
	{
		try
		{
			return getBooleanValue("follow-link");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}

	public void setFollowLinkReadOnly(boolean readOnly)
	{
		updateValueReadOnly("follow-link", readOnly);
	}

	public void setFollowLink(boolean followLink)
	{
		updateValue("follow-link", followLink);
	}

	public Value getFollowLinkValue()
	{
		return getValue("follow-link");
	}
	
	/**
	 * Both a missing value and a wrongly typed one read as true.
	 */
	public boolean isSettingsMigrated()
	{
		try
		{
			return getBooleanValue("settings-migrated", true);
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return true;
		}
	}
	
	public void setSettingsMigrated(boolean settingsMigrated)
	{
		updateValue("settings-migrated", settingsMigrated);
	}
	
	/**
	 * Identity here; addSelectedSource, removeSelectedSource, addDeselectedSource and
	 * removeDeselectedSource pass every path through it, so subclasses can rewrite paths in one
	 * place.
	 */
	protected String migratePath(String path)
	{
		return path;
	}

	/**
	 * Synchronized with the setter and setVerifiedClientVersion, so the compare-and-set in
	 * setVerifiedClientVersion sees a stable value. An empty result also makes isNewBset return
	 * true.
	 */
	public synchronized String getClientVersion()
	{
		try
		{
			return getStringValue("clientVersion");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public synchronized void setClientVersion(String clientVersion)
	{
		updateValue("clientVersion", clientVersion);
	}
	
	/**
	 * Null or empty input returns false without marking the version verified. Otherwise the
	 * version is stored only when it differs, the verified flag is set to true in both cases, and
	 * the result says whether it changed. Example: stored "9.1", argument "9.3" gives true; a
	 * second call with "9.3" gives false.
	 */
	public synchronized boolean setVerifiedClientVersion(String clientVersion) {
		//return true if version changed
		if (clientVersion == null || "".equals(clientVersion)) {
			return false;
		}
		boolean eq = StringUtil.isEqual(clientVersion, getClientVersion());
		if (!eq) {
			setClientVersion(clientVersion);
		}
		setClientVersionVerified(true);
		return !eq;
	}	
	
	public boolean isClientVersionVerified()
	{
		try
		{
			return getBooleanValue("is-client-version-verified");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return false;
		}
	}

	/**
	 * Private, so outside code can set the verified flag only through setVerifiedClientVersion,
	 * which always sets it to true.
	 */
	private void setClientVersionVerified(boolean clientVersionVerified)
	{
		updateValue("is-client-version-verified", clientVersionVerified);
	}

	/**
	 * Counts by plain string prefix, not by path segment: with path "C:\data" an entry "C:\data2"
	 * also counts.
	 */
	public int countSelectedSourceListUnderPath(String path)
	{
		List selectedSourceKeyList = getSelectedSourceKeyList();
		int size = 0;
		for (Iterator it = selectedSourceKeyList.iterator(); it.hasNext(); )
		{
			SelectedSource selectedSource = (SelectedSource)it.next();
			if (selectedSource.getPath().startsWith(path))
			{
				size++;
			}
		}
		return size;
	}

	/**
	 * Builds a new list of path strings in stored order; changing the returned list does not
	 * change the selection.
	 */
	public List getSelectedSourceList()
	{
		List selectedSourceKeyList = getSelectedSourceKeyList();
		List selectedSourceList = new ArrayList(selectedSourceKeyList.size());
		for (Iterator it = selectedSourceKeyList.iterator(); it.hasNext(); )
		{
			SelectedSource selectedSource = (SelectedSource)it.next();
			selectedSourceList.add(selectedSource.getPath());
		}
		return selectedSourceList;
	}

	/**
	 * Null leaves the selection as it is; otherwise the whole selection is replaced. Unlike
	 * addSelectedSource, paths are not passed through migratePath.
	 */
	public void setSelectedSourceList(List selectedSourceList)
	{
		if (selectedSourceList == null)
		{
			return;
		}

		List selectedSourceKeyList = new ArrayList(selectedSourceList.size());
		for (Iterator it = selectedSourceList.iterator(); it.hasNext(); )
		{
			String path = (String)it.next();
			selectedSourceKeyList.add(new SelectedSource(path));
		}
		setSelectedSourceKeyList(selectedSourceKeyList);
	}

	public List getSelectedSourceKeyList()
	{
		return getSubKeys(SelectedSource.class);
	}

	public void setSelectedSourceKeyList(List selectedSourceKeyList)
	{
		// Replaces the SelectedSource sub-keys, named here by their fully qualified class name,
		// with the given keys.
		setSubKeys(selectedSourceKeyList, "com.ixdaria.obx.cxp.cloud.SelectedSource");
	}

	/**
	 * Exact match through StringUtil.isEqual; the first equal entry is returned.
	 */
	public SelectedSource getSelectedSource(String path)
	{
		if (path == null)
		{
			return null;
		}

		List selectedSourceKeyList = getSelectedSourceKeyList();
		for (Iterator it = selectedSourceKeyList.iterator(); it.hasNext(); )
		{
			SelectedSource selectedSource = (SelectedSource)it.next();
			if (StringUtil.isEqual(path, selectedSource.getPath()))
			{
				return selectedSource;
			}
		}
		return null;
	}

	/**
	 * Null paths are ignored; otherwise it forwards with index -1, the same index every
	 * single-argument add in this class uses.
	 */
	public void addSelectedSource(String path)
	{
		if (path == null)
		{
			return;
		}

		addSelectedSource(-1, path);
	}

	public void addSelectedSource(int i, String path)
	{
		if (path == null)
		{
			return;
		}

		// The path goes through migratePath before the key is built.
		addSubKey(i, new SelectedSource(migratePath(path)));
	}

	public SelectedSource removeSelectedSource(String path)
	{
		if (path == null)
		{
			return null;
		}

		// Removal works by an equal key built from the migrated path; the result is returned only
		// when the removed key really is a SelectedSource.
		IKey iKey = removeSubKeys(new SelectedSource(migratePath(path)));
		if (iKey instanceof SelectedSource)
		{
			return (SelectedSource)iKey;
		}
		return null;
	}

	/**
	 * Removes the matching sources from the caller's list in place through its iterator and
	 * returns them; the stored selection is not touched. The flag reaches isChildPath as its
	 * ignore-case switch.
	 */
	public List removeChildSource(String parentPath, List sourceList, boolean checkSlash)
	{
		List list = new LinkedList();

		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			AbstractSource source = (AbstractSource)itr.next();
			String childPath = source.getPath();
			if (isChildPath(parentPath, childPath, checkSlash))
			{
				itr.remove();
				list.add(source);
			}
		}
		return list;
	}

	/**
	 * The flag is honoured only for local-files sets. It iterates a list of path strings built
	 * before the loop, so removing keys from the store inside the loop is allowed.
	 */
	public List removeChildSelectedSource(String path, boolean checkSlash)
	{
		boolean checkSlashForLocalFilesBackupSet = isLocalFilesBackup() && checkSlash;
		List sourceList = getSelectedSourceList();
		List list = new ArrayList();

		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			String childPath = (String)itr.next();
			if (isChildPath(path, childPath, checkSlashForLocalFilesBackupSet))
			{
				SelectedSource selectedSource = removeSelectedSource(childPath);
				list.add(selectedSource);
			}
		}
		return list;
	}

	public List removeChildrenSelectedSource(String path, boolean checkSlash)
	{
		return getChildrenSelectedSource(path, checkSlash, true);
	}

	/**
	 * Office 365 sets always pass false for the flag; for others it reaches isChildPath as the
	 * ignore-case switch. With remove true the matching keys are also deleted from the store, and
	 * the returned list holds the matching paths either way.
	 */
	public List getChildrenSelectedSource(String path, boolean checkSlash, boolean remove)
	{
		boolean checkSlashForNonOffice365BackupSet =
			"Office 365 Exchange Online".equals(getType()) == false && checkSlash;
		List sourceList = getSelectedSourceList();
		List list = new ArrayList();

		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			String childPath = (String)itr.next();
			if (isChildPath(path, childPath, checkSlashForNonOffice365BackupSet) == false)
			{
				continue;
			}

			if (remove)
			{
				removeSelectedSource(childPath);
			}

			list.add(childPath);
		}

		return list;
	}

	public List removeChildrenDeselectedSource(String path, boolean checkSlash)
	{
		return getChildrenDeselectedSource(path, checkSlash, true);
	}

	/**
	 * Mirrors getChildrenSelectedSource for the deselected list, with the same Office 365 rule for
	 * the flag.
	 */
	public List getChildrenDeselectedSource(String path, boolean checkSlash, boolean remove)
	{
		boolean checkSlashForNonOffice365BackupSet =
			"Office 365 Exchange Online".equals(getType()) == false && checkSlash;
		List sourceList = getDeselectedSourceList();
		List list = new ArrayList();

		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			String childPath = (String)itr.next();
			if (isChildPath(path, childPath, checkSlashForNonOffice365BackupSet) == false)
			{
				continue;
			}

			if (remove)
			{
				removeDeselectedSource(childPath);
			}

			list.add(childPath);
		}

		return list;
	}

	// remove all SelectedSource
	public void removeAllSelectedSources()
	{
		// Removes every SelectedSource sub-key, include-shortcut entries included.
		removeSubKeys(SelectedSource.class);
	}

	// add selected sources
	public void addSelectedSources(List selectedList)
	{
		// Null and empty lists are both ignored; every path goes through addSelectedSource, so
		// nulls are skipped and paths migrated.
		if (selectedList != null && !selectedList.isEmpty())
		{
			for (Iterator it = selectedList.iterator(); it.hasNext();)
			{
				addSelectedSource((String) it.next());
			}
		}
	}

    /**
     * Removes every "Includes:" entry and returns the removed keys.
     */
    public List removeIncludeShortcuts()
    {
		List sourceList = getSelectedSourceList();
		List list = new ArrayList();

		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			String childPath = (String)itr.next();
			if (pathIsIncludeShortcuts(childPath) == false)
			{
				continue;
			}

			SelectedSource selectedSource = removeSelectedSource(childPath);
			list.add(selectedSource);
		}
		
		return list;
    }
    
	/**
	 * Clearing first keeps at most one "Includes:<value>" entry in the selection. Example: value 5
	 * stores "Includes:5".
	 */
	public void updateIncludeShortcuts(long value)
	{
		removeIncludeShortcuts();
		addSelectedSource("Includes:" + value);
	}
	
    /**
     * One instance per backup set; getIncludeShortcuts resets and reloads it on every call, so
     * every caller gets this same object with fresh content.
     */
    private final BackupSetState includeShortcuts = new BackupSetState();

    public BackupSetState getIncludeShortcuts()
    {
		includeShortcuts.reset();
		includeShortcuts.setValue(getIncludesShortcutValue());
		return includeShortcuts;
    }
    
   	public GwsShortcutSettings getGwsShortcutSettings()
   	{
   		return new GwsShortcutSettings(getIncludesShortcutValue());
   	}

    /**
     * Parses the number after "Includes:" in the first such entry. Example: "Includes:12" gives
     * 12. No entry gives 0, and text after the prefix that is not a long throws
     * NumberFormatException.
     */
    private long getIncludesShortcutValue()
    {
		List sourceList = getSelectedSourceList();
		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			String childPath = (String)itr.next();
			if (pathIsIncludeShortcuts(childPath) == false)
			{
				continue;
			}
			
			String strLongValue = childPath.substring("Includes:".length());
			long longValue = Long.parseLong(strLongValue);
			
			return longValue;
		}

		return 0L;
    }
    
    /**
     * A null path throws NullPointerException, because startsWith is called on it.
     */
    public static boolean pathIsIncludeShortcuts(String path)
    {
    	return path.startsWith("Includes:");
    }
    
	public boolean hasIncludeShortcuts()
	{
		List sourceList = getSelectedSourceList();
		for (Iterator itr = sourceList.iterator(); itr.hasNext(); )
		{
			String childPath = (String)itr.next();
			if (pathIsIncludeShortcuts(childPath) == false)
			{
				continue;
			}

			return true;
		}

		return false;
	}
    
	/**
	 * Access info per destination ID, filled lazily by getAccessInfo and shallow-cloned by
	 * copy(BackupSet).
	 */
	private HashMap accessInfoCache = new HashMap();
	
	/**
	 * True when any of the five user items is set in the include-shortcut flags; each call reloads
	 * the shared BackupSetState first.
	 */
	public boolean isUserDataIncluded()
	{
		BackupSetState bsettingsState = getIncludeShortcuts();
		return IncludeShortcutUtil.includesFirstUserItem(bsettingsState) || IncludeShortcutUtil.includesSecondUserItem(bsettingsState) || IncludeShortcutUtil.includesThirdUserItem(bsettingsState) || IncludeShortcutUtil.includesFourthUserItem(bsettingsState) || IncludeShortcutUtil.includesFifthUserItem(bsettingsState);
	}

	/**
	 * True when any of the three group items is set in the include-shortcut flags.
	 */
	public boolean isGroupDataIncluded()
	{
		BackupSetState bsettingsState = getIncludeShortcuts();
		return IncludeShortcutUtil.includesFirstGroupItem(bsettingsState) || IncludeShortcutUtil.includesSecondGroupItem(bsettingsState) || IncludeShortcutUtil.includesThirdGroupItem(bsettingsState);
	}

	public List getDeselectedSourceList()
	{
		List deselectedSourceKeyList = getDeselectedSourceKeyList();
		List list = new ArrayList(deselectedSourceKeyList.size());

		for (Iterator itr = deselectedSourceKeyList.iterator(); itr.hasNext(); )
		{
			DeselectedSource deselectedSource = (DeselectedSource)itr.next();
			list.add(deselectedSource.getPath());
		}

		return list;
	}

	/**
	 * Plain field outside the key store behind the ensure-top-dir getter and setter;
	 * copy(BackupSet) does not carry it over.
	 */
	private boolean ensureTopDirExistenceInLogin = true;

	/**
	 * Backs isVerifyBucketLocationInLogin and its setter; true until changed.
	 */
	private boolean allowed = true;
	/**
	 * The effective filter list that isFiltered fetches once and keeps; setFilterSettings clears
	 * it so the next check fetches again.
	 */
	private List cachedFilterSettings = null;

	/**
	 * Same rules as setSelectedSourceList: null leaves the list alone, and paths are stored
	 * without migratePath.
	 */
	public void setDeselectedSourceList(final List newSelectedSourceList)
	{
		if ( newSelectedSourceList == null )
		{
			return;
		}
		List sels = new ArrayList( newSelectedSourceList.size() );
		for ( Iterator iter = newSelectedSourceList.iterator(); iter.hasNext(); )
		{
			String path = ( String ) iter.next();
			DeselectedSource ds = new DeselectedSource( path );
			sels.add( ds );
		}
		setDeselectedSourceKeyList( sels );
	}

	public List getDeselectedSourceKeyList()
	{
		return getSubKeys( DeselectedSource.class );
	}

	public void setDeselectedSourceKeyList( List newSelectedSourceList )
	{
		setSubKeys( newSelectedSourceList, "com.ixdaria.obx.cxp.cloud.DeselectedSource" );
	}

	/**
	 * Exact match through StringUtil.isEqual; the first equal entry wins.
	 */
	public DeselectedSource getDeselectedSource( String path )
	{
		if ( path == null )
		{
			return null;
		}
		List sels = getDeselectedSourceKeyList();
		DeselectedSource s = null;
		for ( Iterator iter = sels.iterator(); iter.hasNext(); )
		{
			s = ( DeselectedSource ) iter.next();
			if ( StringUtil.isEqual( path, s.getPath() ) )
			{
				return s;
			}
		}
		return null;
	}

	/**
	 * Converts every selected and deselected path with SourceMigrator, then adds the leading slash
	 * through migrateCloudFileSourcePath. Both lists are rebuilt in full before either is written
	 * back.
	 */
	public void migrateDropboxBusinessSource( DropboxBusinessManager oauth20Mgr )
	{
		if ( oauth20Mgr == null )
		{
			throw new IllegalArgumentException( "DropboxBusinessManager cannot be null" );
		}
		SourceMigrator migrator = new SourceMigrator( oauth20Mgr );

		List ls = getSelectedSourceKeyList();
		String path;
		List sss = new ArrayList( ls.size() );
		for ( Iterator iter = ls.iterator(); iter.hasNext(); )
		{
			SelectedSource ss = ( SelectedSource ) iter.next();
			path = ss.getPath();
			sss.add( new SelectedSource( migrateCloudFileSourcePath(migrator.convert( ss.getPath() ))  ) );
		}

		ls = getDeselectedSourceKeyList();
		List ds = new ArrayList( ls.size() );
		for ( Iterator iter = ls.iterator(); iter.hasNext(); )
		{
			DeselectedSource s = ( DeselectedSource ) iter.next();
			ds.add( new DeselectedSource( migrateCloudFileSourcePath(migrator.convert( s.getPath() ))) );
		}

		setSelectedSourceKeyList( sss );
		setDeselectedSourceKeyList( ds );
	}

	/**
	 * Maps the path of each site collection to its group id.
	 * 
	 * @param oauth20Mgr the manager to list the site collections with; a new one is created if null
	 * @return map of site collection path to group id
	 * @throws CloudException 
	 * @throws IOException 
	 */
	private HashMap initTeamSitePathToGroupIdMap(Office365BackupMgr oauth20Mgr) throws CloudException, IOException 
	{
			// Reverses the site-collection map: its keys are group IDs and its values entries, so
			// the result maps entry path to group ID. A null manager is replaced by one built for
			// this set with an empty destination set ID.
			HashMap map = new HashMap();
			if (oauth20Mgr == null) 
			{
				oauth20Mgr = new Office365BackupMgr(this, "");
			}
			Map sitemap = oauth20Mgr.getSiteCollectionMap();
			for (Iterator it = sitemap.entrySet().iterator(); it.hasNext(); ) 
			{
				Map.Entry entry = (Map.Entry) it.next();
				String groupId = (String) entry.getKey();
				CloudFileEntry con = (CloudFileEntry) entry.getValue();
				map.put(con.getPath(), groupId);
			}
			return map;
	}

	/**
	 * Passes a null manager; one is created only if a "Site Collections" path needs a group
	 * lookup.
	 */
	public boolean migrateMS365V92Source(boolean isPublicGroup) throws  CloudException, IOException
	{
		return migrateMS365V92Source(null, isPublicGroup);
	}

	/**
	 * Rebuilds selected and deselected paths plus include-shortcut flags from the older
	 * per-category flags in the Office 365 settings and the old paths. It returns false, changing
	 * nothing, when the settings are not Office365ExchangeOnlineSettings, and true after writing
	 * the new lists and flags.
	 */
	public boolean migrateMS365V92Source(Office365BackupMgr oauth20Mgr, boolean isPublicGroup) throws  CloudException, IOException
	{

		if ( !( this.getApplicationSettings() instanceof Office365ExchangeOnlineSettings ) )
		{
			return false;
		}

		Office365ExchangeOnlineSettings appSettings = ( Office365ExchangeOnlineSettings ) this.getApplicationSettings();
		// The destination's access info, taken from the cache when present, supplies tenant, app
		// ID and key for the legacy check.
		CloudConnection aci = ( CloudConnection ) this.getAccessInfo( appSettings.getDestination() );
		// Legacy tenants, like public-group mode, keep deeper deselections out of the result and
		// select whole second-level nodes.
		boolean isLegacy = ExchangeUserFilter.isLegacyUser( aci.getTenantId(), aci.getAppId(), aci.getAppKey() );

		String mspath;
		String publicGroup;
		String teamSite;
		String sitespath;

		mspath = "Office 365/Users";
		publicGroup = "Office 365/Groups";
		teamSite = "Office 365/Site Collections";
		sitespath = "Office 365/Public Folders";
		boolean userSelected = false;
		boolean userPartial = false;

		// All category flags start cleared and are set one by one below; the result is stored as
		// an "Includes:" entry at the end.
		BackupSetState newIncludeShortcuts = new BackupSetState( 0 );
		// Hash sets, so repeated paths collapse and the written lists come out in hash order, not
		// the old order.
		Set selmap = new HashSet();
		Set desemap = new HashSet();

		HashMap teamSitePathToGroupIdMap = null;

		if (!isLegacy && !isPublicGroup && isSelected( new TypedPath( "Office 365", AttributeType.OFFICE365.name() ) ) )
		{
			// A selected "Office 365" root is migrated to "Office 365/Groups"
			selmap.add( "Office 365/Groups");
			newIncludeShortcuts.set( Office365Category.GROUP_MAIL, true );
		}

		// A fully selected Users root turns on the Outlook, OneDrive and personal-site categories
		// below.
		userSelected = isSelected( new TypedPath( mspath, AttributeType.USERS.name() ) );
		if ( !userSelected )
		{
			// Only checked when the Users root is not fully selected; a partial Users root stops
			// the public-folder and site-collection steps from adding the whole root.
			userPartial = isPartial( mspath );
		}

		if ( appSettings.isOutlook() || userSelected )
		{
			selmap.add( mspath );
			newIncludeShortcuts.set( Office365Category.OUTLOOK, true );
		}

		if ( appSettings.isOneDrive() || userSelected )
		{
			selmap.add( mspath );
			newIncludeShortcuts.set( Office365Category.ONEDRIVE, true );
		}

		if ( appSettings.isPersonalSite() || userSelected )
		{
			selmap.add( mspath );
			newIncludeShortcuts.set( Office365Category.PERSONAL_SITE, true );
		}

		// Public folders selected either way add the public-folder root, the Users root unless
		// partial, and mark users as handled so the fallback at the end is skipped.
		if ( appSettings.isPublicFolders() || isSelected( new TypedPath( sitespath, AttributeType.PUBLIC_FOLDER_STORE.name() ) ) )
		{
			if ( !userPartial )
			{
				selmap.add( mspath );
			}
			userSelected = true;
			selmap.add( sitespath );
		}

		// Skipped in public-group mode; otherwise site collections select the site and Groups
		// roots and turn on the group-site flag.
		if ( !isPublicGroup &&(appSettings.isSiteCollections() ||isSelected( new TypedPath( teamSite, AttributeType.SITE_COLLECTIONS.name() ) )) )
		{
			selmap.add( teamSite );
			if ( !userPartial )
			{
				selmap.add( mspath );
			}
			userSelected = true;
			selmap.add( publicGroup );
			newIncludeShortcuts.set( Office365Category.GROUP_SITE, true );
		}

		String ms365path;
		String[] ps;
		String usersPath;
		String p;

		// Deselected keys come first, so a later selected key for the same mapped path can take it
		// back out of the deselected set.
		List ls = new ArrayList();
		ls.addAll(this.getDeselectedSourceKeyList());
		ls.addAll(this.getSelectedSourceKeyList());
		for ( Iterator iter = ls.iterator(); iter.hasNext(); )
		{
			AbstractSource s = ( AbstractSource ) iter.next();
			boolean isDeself = s instanceof DeselectedSource;
			ms365path = s.getPath();

			// Example: "Office 365/Users/alice/Outlook" splits into four parts, and index 1 names
			// the tree.
			ps = StringUtil.split( ms365path, "/" );

			// Deselected paths of one or two parts only cancel an equal selection and never enter
			// the deselected set.
			if ( isDeself && ps.length < 3 )
			{
				// A deselected top-level folder cancels its selection
				if ( selmap.contains( ms365path ) )
				{
					selmap.remove( ms365path );
				}
				continue;
			}

			// Paths shorter than three parts are skipped, and so are deeper deselections unless
			// the set is legacy or in public-group mode.
			if ( ps.length < 3 || ( ps.length > 3 && isDeself && !isPublicGroup && !isLegacy ) )
			{
				continue;
			}

			// Reduce the path to its first three segments
			p = ( ps.length == 3 ? ms365path : StringUtil.join( ps, "/", 3 ) );

			// Starts as the three-part path; only site-collection paths are rewritten below.
			String mapped = p;
			// Example: "Office 365/Site Collections/hr" whose site maps to group "g1" becomes
			// "Office 365/Groups/g1"; unmapped sites keep their path. The map is built at most
			// once per call.
			if ( "Site Collections".equals( ps[1] ) )
			{
				if ( teamSitePathToGroupIdMap == null )
				{
					teamSitePathToGroupIdMap = initTeamSitePathToGroupIdMap(oauth20Mgr);
				}
				String groupId = (String) teamSitePathToGroupIdMap.get( mapped );
				if ( groupId != null )
				{
					mapped = "Office 365/Groups/" + groupId;
				}
			}

			// In legacy or public-group mode a deselection is not stored; it still falls through
			// to the flag updates below.
			if ( isDeself )
			{
				if ( !isPublicGroup && !isLegacy )
				{
					desemap.add( mapped );
					continue;
				}
			}
			else if ( "Users".equals( ps[1] ) )
			{
				// A user path is always selected and any earlier deselection of it dropped.
				if ( !selmap.contains( mapped ) )
				{
					selmap.add( mapped );
				}
				desemap.remove( mapped );
			}
			else
			{
				// The two-part tree root, for example "Office 365/Groups".
				usersPath = StringUtil.join( ps, "/", 2 );
				// Legacy and public-group modes select the whole tree root; otherwise only the
				// three-part path is selected, and only when its tree root is not already
				// selected.
				if ( isPublicGroup  || isLegacy )
				{
					if ( !selmap.contains( usersPath ) )
					{
						selmap.add( usersPath );
					}
					desemap.remove( usersPath );
				}
				else
				{
					if ( !selmap.contains( usersPath ) )
					{
						selmap.add( mapped );
					}
					desemap.remove( mapped );
				}
			}

			// The mapped path has at least three parts, so index 1 always exists.
			String[] mappedParts = StringUtil.split( mapped, "/" );

			if ( "Groups".equals( mappedParts[1] ) )
			{
				newIncludeShortcuts.set( Office365Category.GROUP_SITE, true );
			}
			else if ( "Users".equals( mappedParts[1] ) )
			{
				userSelected = true;
				// A three-part users path is a user root such as "Office 365/Users/alice"; deeper
				// paths name one category under a user.
				boolean isUserRoot = mappedParts.length == 3;

				// The first qualifying path sets each category flag, cleared when that path is a
				// deselection. Once set, only a four-part deselection naming that category clears
				// it again.
				if ( !newIncludeShortcuts.isSet( Office365Category.OUTLOOK ) )
				{
					if ( isUserRoot && this.isRelated( new TypedPath( p + "/Outlook", AttributeType.OUTLOOK.name() ) )
							|| ps.length > 3 && "Outlook".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.OUTLOOK, !isDeself );
					}
				}
				else
				{
					if ( isDeself && ps.length == 4 && "Outlook".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.OUTLOOK, false );
					}
				}

				if ( !newIncludeShortcuts.isSet( Office365Category.ONEDRIVE ) )
				{
					if ( isUserRoot && this.isRelated( new TypedPath( p + "/OneDrive", AttributeType.ONEDRIVE.name() ) )
							|| ps.length > 3 && "OneDrive".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.ONEDRIVE, !isDeself );
					}
				}
				else
				{
					if ( isDeself && ps.length == 4 && "OneDrive".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.ONEDRIVE, false );
					}
				}

				if ( !newIncludeShortcuts.isSet( Office365Category.PERSONAL_SITE ) )
				{
					if ( isUserRoot && this.isRelated( new TypedPath( p + "/Personal Site", AttributeType.PERSONAL_SITE.name() ) )
							|| ps.length > 3 && "Personal Site".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.PERSONAL_SITE, !isDeself );
					}
				}
				else
				{
					if ( isDeself && ps.length == 4 && "Personal Site".equals( ps[3] ) )
					{
						newIncludeShortcuts.set( Office365Category.PERSONAL_SITE, false );
					}
				}
			}
		}

		if ( !userSelected )
		{
			// Keep the users folder selected even if no user is selected
			selmap.add( mspath );
		}
		// Selections and deselections are replaced in full with the computed sets.
		this.setSelectedSourceList( new ArrayList( selmap ) );
		this.setDeselectedSourceList( new ArrayList( desemap ) );

		// The flags are stored as a single "Includes:<n>" selection and also applied to the cached
		// state object, so both agree without a reload.
		long ss = newIncludeShortcuts.toFlags();
		this.updateIncludeShortcuts( ss );
		this.includeShortcuts.apply( ss );

		return true;
	}

	public void addDeselectedSource( String sel )
	{
		if ( sel == null )
		{
			return;
		}
		addDeselectedSource( -1, sel );
	}

	/**
	 * The path goes through migratePath, like selected sources; nulls are ignored.
	 */
	public void addDeselectedSource( int index, String sel )
	{
		if ( sel == null )
		{
			return;
		}
		IKey s = new DeselectedSource( migratePath( sel ) );
		addSubKey( index, s );
	}

	public DeselectedSource removeDeselectedSource( String delSel )
	{
		if ( delSel == null )
		{// no sel -- return null
			return null;
		}
		// Removes by an equal key built from the migrated path; only a real DeselectedSource is
		// returned.
		IKey k = removeSubKeys( new DeselectedSource( migratePath( delSel ) ) );
		if ( k instanceof DeselectedSource )
		{
			return ( DeselectedSource ) k;
		}
		else
		{ // not the right subkey -- return null
			return null;
		}
	}

	/**
	 * Office 365 sets always use false for the flag, which reaches isChildPath as its ignore-case
	 * switch. Matches are collected first and removed afterwards, so the list being iterated is
	 * never changed. Entries that fail to remove appear as null in the result.
	 */
	public List removeChildDeselectedSource( String parentPath, boolean isLegacy )
	{
		if ( "Office 365 Exchange Online".equals( this.getType() ) )
		{
			isLegacy = false;
		}
		List selectedSourceList = getDeselectedSourceList();
		List removedList = new ArrayList();
		List allChild = new ArrayList();

		for ( Iterator iter = selectedSourceList.iterator(); iter.hasNext(); )
		{
			String path = ( String ) iter.next();
			if ( isChildPath( parentPath, path, isLegacy ) )
			{
				allChild.add( path );
			}
		}
		for ( Iterator iter = allChild.iterator(); iter.hasNext(); )
		{
			String delSelectedSource = ( String ) iter.next();
			removedList.add( removeDeselectedSource( delSelectedSource ) );
		}
		return removedList;

	}

	/**
	 * Null and empty lists are ignored; each path goes through addDeselectedSource.
	 */
	public void addDeselectedSources( List newDeselectedSources )
	{
		if ( newDeselectedSources == null || newDeselectedSources.isEmpty() )
		{
			return;
		}
		for ( Iterator iter = newDeselectedSources.iterator(); iter.hasNext(); )
		{
			String newDeselectedSource = ( String ) iter.next();
			addDeselectedSource( newDeselectedSource );
		}
	}

	public void removeAllDeselectedSources()
	{
		removeSubKeys( DeselectedSource.class );
	}

	public InFileDeltaSettings getInFileDeltaSettings()
	{
		// The first stored InFileDeltaSettings is returned. When none exists a fresh default is
		// returned but not stored, so edits to it are lost unless it is passed back to the setter.
		List subKeyList = getSubKeys( InFileDeltaSettings.class );
		if ( ! subKeyList.isEmpty() )
		{
			return ( InFileDeltaSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new InFileDeltaSettings();
		}
	}

	public void setInFileDeltaSettings( InFileDeltaSettings inFileDeltaSettings )
	{
		// Null removes the sub-key; otherwise setSubKey stores the given object.
		if ( inFileDeltaSettings == null )
		{ // this will remove inFileDeltaSettings
			removeSubKeys( InFileDeltaSettings.class );
		}
		else
		{
			setSubKey( inFileDeltaSettings );
		}
	}

	public FilterSettings getFilterSettings()
	{
		// Same get pattern: a missing FilterSettings gives an unsaved default.
		List subKeyList = getSubKeys( FilterSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( FilterSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new FilterSettings();
		}
	}

	public void setFilterSettings( FilterSettings filterSettings )
	{
		if ( filterSettings == null )
		{ // this will remove filterSettings
			removeSubKeys( FilterSettings.class );
		}
		else
		{
			setSubKey( filterSettings );
		}
		
		// Cleared on every set, null included, so isFiltered fetches the new filters on its next
		// call.
		cachedFilterSettings = null;
	}

	public RetentionPolicySettings getRetentionPolicySettings()
	{
		// A missing RetentionPolicySettings gives an unsaved default; isRetentionPolicyEnabled
		// then reads that default's flag.
		List subKeyList = getSubKeys( RetentionPolicySettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( RetentionPolicySettings ) subKeyList.get( 0 );
		}
		else
		{
			return new RetentionPolicySettings();
		}
	}

	public void setRetentionPolicySettings( RetentionPolicySettings retentionPolicySettings )
	{
		if ( retentionPolicySettings == null )
		{ // this will remove retentionPolicySettings
			removeSubKeys( RetentionPolicySettings.class );
		}
		else
		{
			setSubKey( retentionPolicySettings );
		}
	}

	public boolean isRetentionPolicyEnabled()
	{
		return getRetentionPolicySettings().isEnabled();
	}

	/**
	 * Every Command sub-key, pre and post together; callers tell them apart by getType().
	 */
	private List getCommandList()
	{
		return getSubKeys( Command.class );
	}

	public List getPreCommandList()
	{
		// Keeps only commands whose type is "pre", in stored order.
		List cmds = getCommandList();
		List preCmds = new LinkedList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"pre".equals( cmd.getType() ) )
			{
				continue;
			}
			preCmds.add( cmd );
		}
		return preCmds;
	}

	/**
	 * The whole input is checked before anything changes, so one post-command in the list throws
	 * and leaves the store untouched.
	 */
	public void setPreCommandList( List preCmds )
	{
		if ( preCmds != null )
		{
			for ( Iterator iter = preCmds.iterator(); iter.hasNext(); )
			{
				Command pre = ( Command ) iter.next();
				if ( !"pre".equals( pre.getType() ) )
				{
					throw new RuntimeException(
							"The input parameter must be pre-command only for method setPreCommandList" );
				}
			}
		}

		// Existing pre-commands are dropped from the full command list, the new ones are appended
		// after the remaining post-commands, and all Command sub-keys are then replaced. A null
		// list just removes every pre-command.
		List cmds = getCommandList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"pre".equals( cmd.getType() ) )
			{
				continue;
			}
			iter.remove();
		}

		if ( preCmds != null )
		{
			cmds.addAll( preCmds );
		}

		setSubKeys( cmds, "com.ixdaria.obx.cxp.cloud.Command" );
	}

	public Command getPreCommand( String cmdID )
	{
		// Looks up by ID among all commands and returns null when the match is a post-command.
		Command c = ( Command ) getSubKeyByID( cmdID, Command.class );
		if ( c == null )
		{
			return null;
		}
		else
		{
			return "pre".equals( c.getType() ) ? c : null;
		}
	}

	public void addPreCommand( Command preCmd )
	{
		// Null or non-pre commands throw instead of being ignored, unlike the source adders.
		if ( preCmd == null || !"pre".equals( preCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be pre-command only for method addPreCommand" );
		}
		addPreCommand( -1, preCmd );
	}

	public void addPreCommand( int index, Command preCmd )
	{
		if ( preCmd == null || !"pre".equals( preCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be pre-command only for method addPreCommand" );
		}
		addSubKey( index, preCmd );
	}

	public void removePreCommand( Command preCmd )
	{
		if ( preCmd == null || !"pre".equals( preCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be pre-command only for method removePreCommand" );
		}
		removeSubKeys( preCmd );
	}

	/**
	 * Works on the subKeys field directly under this object's monitor; the index steps back after
	 * each removal so the next element is not skipped. A null type removes every command.
	 */
	private synchronized void removeAllCommands( String type )
	{
		for ( int i = 0; i < subKeys.size(); i++ )
		{
			IKey subkey = ( IKey ) subKeys.get( i );
			if ( subkey instanceof Command )
			{
				String cmdType = ( ( Command ) subkey ).getType();
				if ( type == null || type.equals( cmdType ) )
				{
					subKeys.remove( i-- );
				}
			}
		}
	}

	public void removeAllPreCommands()
	{
		removeAllCommands( "pre" );
	}

	public List getPostCommandList()
	{
		List cmds = getCommandList();
		List postCmds = new LinkedList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"post".equals( cmd.getType() ) )
			{
				continue;
			}
			postCmds.add( cmd );
		}
		return postCmds;
	}

	/**
	 * Mirror of setPreCommandList: validate everything first, then keep the pre-commands and
	 * append the new post-commands.
	 */
	public void setPostCommandList( List postCmds )
	{
		if ( postCmds != null )
		{
			for ( Iterator iter = postCmds.iterator(); iter.hasNext(); )
			{
				Command post = ( Command ) iter.next();
				if ( !"post".equals( post.getType() ) )
				{
					throw new RuntimeException(
							"The input parameter must be post-command only for method setPostCommandList" );
				}
			}
		}

		List cmds = getCommandList();
		for ( Iterator iter = cmds.iterator(); iter.hasNext(); )
		{
			Command cmd = ( Command ) iter.next();
			if ( !"post".equals( cmd.getType() ) )
			{
				continue;
			}
			iter.remove();
		}

		if ( postCmds != null )
		{
			cmds.addAll( postCmds );
		}

		setSubKeys( cmds, "com.ixdaria.obx.cxp.cloud.Command" );
	}

	public Command getPostCommand( String cmdID )
	{
		Command c = ( Command ) getSubKeyByID( cmdID, Command.class );
		if ( c == null )
		{
			return null;
		}
		else
		{
			return "post".equals( c.getType() ) ? c : null;
		}
	}

	public void addPostCommand( Command postCmd )
	{
		if ( postCmd == null || !"post".equals( postCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be post-command only for method addPostCommand" );
		}
		addPostCommand( -1, postCmd );
	}

	public void addPostCommand( int index, Command postCmd )
	{
		if ( postCmd == null || !"post".equals( postCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be post-command only for method addPostCommand" );
		}
		addSubKey( index, postCmd );
	}

	public void removePostCommand( Command postCmd )
	{
		if ( postCmd == null || !"post".equals( postCmd.getType() ) )
		{
			throw new RuntimeException( "The input parameter must be post-command only for method removePostCommand" );
		}
		removeSubKeys( postCmd );
	}

	public void removeAllPostCommands()
	{
		removeAllCommands( "post" );
	}

	/**
	 * An empty or null ID or type returns null. The command is removed only when its type matches,
	 * so asking for "post" with a pre-command's ID removes nothing.
	 */
	public Command removeCommand( String cmdId, String cmdType )
	{
		if ( cmdId == null || "".equals( cmdId ) || cmdType == null || "".equals( cmdType ) )
		{
			return null;
		}

		IKey k = getSubKeyByID( cmdId, Command.class );
		if ( k instanceof Command && StringUtil.isEqual( cmdType, ( ( Command ) k ).getType() ) )
		{
			removeSubKeyByID( cmdId, Command.class );
			return ( Command ) k;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * A missing ReminderSettings gives an unsaved default.
	 */
	public ReminderSettings getReminderSettings()
	{
		List subKeyList = getSubKeys( ReminderSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( ReminderSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new ReminderSettings();
		}
	}

	public void setReminderSettings( ReminderSettings reminderSettings )
	{
		if ( reminderSettings == null )
		{ // this will remove reminderSettings
			removeSubKeys( ReminderSettings.class );
		}
		else
		{
			setSubKey( reminderSettings );
		}
	}

	/**
	 * A missing RunBackupSettings gives an unsaved default.
	 */
	public RunBackupSettings getRunBackupSettings()
	{
		List subKeyList = getSubKeys( RunBackupSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( RunBackupSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new RunBackupSettings();
		}
	}

	public void setRunBackupSettings( RunBackupSettings runBackupSettings )
	{
		if ( runBackupSettings == null )
		{ // this will remove runBackupSettings
			removeSubKeys( RunBackupSettings.class );
		}
		else
		{
			setSubKey( runBackupSettings );
		}
	}
	
	/**
	 * FILE sets use FileCDPSettings and every other type DatabaseCDPSettings; a missing sub-key
	 * gives an unsaved default of that class.
	 */
	public AbstractCDPSettings getCdpSettings()
	{
		if ("FILE".equals( this.getType() ) )
		{
			List subKeyList = getSubKeys( FileCDPSettings.class );
			if ( !subKeyList.isEmpty() )
			{
				return ( AbstractCDPSettings ) subKeyList.get( 0 );
			}
			else
			{
				return new FileCDPSettings();
			}
		}
		
		List subKeyList = getSubKeys( DatabaseCDPSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( AbstractCDPSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new DatabaseCDPSettings();
		}
	}
	
	/**
	 * Unlike the other setters, null is ignored instead of removing anything.
	 */
	public void setCdpSettings( AbstractCDPSettings cdpSettings )
	{
		if ( cdpSettings == null )
		{
			return;
		}
		String type = this.getType();
		// A CDP class that does not fit the type throws, so the stored class always matches what
		// getCdpSettings looks up.
		if ("FILE".equals( type ) && (cdpSettings instanceof DatabaseCDPSettings) 
				|| (!"FILE".equals( type ) && (cdpSettings instanceof FileCDPSettings)))
		{
			throw new RuntimeException("Wrong type of CDP settings for " + type + " type backup set.");
		}
		if ("FILE".equals( type ) )
		{ 
			setSubKey( cdpSettings, "com.ixdaria.obx.cxp.cloud.FileCDPSettings");
		}
		else
		{
			setSubKey( cdpSettings, "com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings");
		}
	}
	
	/**
	 * Always marks the deduplication settings migrated. The enabled flag is copied from in-file
	 * delta settings only for existing sets; a new set, one with an empty client version, keeps
	 * the deduplication object's own flag. A null deduplication argument is replaced by a new
	 * default.
	 */
	public DeduplicationSettings migrateInFileDeltaSettings( InFileDeltaSettings ifdSettings, DeduplicationSettings dSettings )
	{
		if ( dSettings == null )
		{
			dSettings = new DeduplicationSettings();
		}
		dSettings.setSettingsMigrated( true );
		
		//No dedup migration is needed for new obm release installation
		if ( ifdSettings != null && !isNewBset() )
		{
			dSettings.setEnabled( ifdSettings.isEnabled() );
		}

		return dSettings;
	}

	/**
	 * It is a new bset only if the clientVersion is empty
	 * 
	 * @return true if new bset, otherwise return false
	 */
	private boolean isNewBset()
	{
		// A set counts as new until a client version has been stored.
		String clientVersion = this.getClientVersion();
		return clientVersion == null || "".equals( clientVersion );
	}
	
	public BandwidthControlSettings getBandwidthControlSettings()
	{
		List subKeyList = getSubKeys( BandwidthControlSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( BandwidthControlSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new BandwidthControlSettings();
		}
	}

	public void setBandwidthControlSettings( BandwidthControlSettings bandwidthControlSettings )
	{
		if ( bandwidthControlSettings == null )
		{ // this will remove bandwidthControlSettings
			removeSubKeys( BandwidthControlSettings.class );
		}
		else
		{
			setSubKey( bandwidthControlSettings );
		}
	}

	public NetworkSourceSettings getNetworkSourceSettings()
	{
		List subKeyList = getSubKeys( NetworkSourceSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( NetworkSourceSettings ) subKeyList.get( 0 );
		}
		else
		{
			return new NetworkSourceSettings();
		}
	}

	public void setNetworkSourceSettings( NetworkSourceSettings networkSourceSettings )
	{
		if ( networkSourceSettings == null )
		{ // this will remove networkSourceSettings
			removeSubKeys( NetworkSourceSettings.class );
		}
		else
		{
			setSubKey( networkSourceSettings );
		}
	}
	
	/**
	 * Unlike most getters, a missing DeduplicationSettings is created and stored, so reading it
	 * once adds the sub-key.
	 */
	public DeduplicationSettings getDeduplicationSettings()
	{
		List subKeyList = getSubKeys( DeduplicationSettings.class );
		if ( !subKeyList.isEmpty() )
		{
			return ( DeduplicationSettings ) subKeyList.get( 0 );
		}
		else
		{
			DeduplicationSettings deduplicationSettings = new DeduplicationSettings();
			String backupSetType = this.getType();
			// VMware and Hyper-V sets start with the virtualization block size; all other types
			// use the default block size.
			deduplicationSettings.setBlockSize( ( "VMware Virtualization".equals( backupSetType ) || "Microsoft Windows Virtualization".equals( backupSetType ) ) ? DeduplicationSettings.VIRTUALIZATION_BLOCK_SIZE : DeduplicationSettings.DEFAULT_BLOCK_SIZE );
			this.setDeduplicationSettings( deduplicationSettings );
			return deduplicationSettings;
		}
	}

	public void setDeduplicationSettings( DeduplicationSettings deduplicationSettings )
	{
		if ( deduplicationSettings == null )
		{ // this will remove deduplicationSettings
			removeSubKeys( DeduplicationSettings.class );
		}
		else
		{
			setSubKey( deduplicationSettings );
		}
	}

	public RecycleBinSettings getRecycleBinSettings()
	{
		// The monitor makes check-then-create atomic; the nested call to setRecycleBinSettings
		// takes the same monitor again, which Java allows.
		synchronized ( firstLock )
		{
			List subkeys = this.getSubKeys( RecycleBinSettings.class );
			if ( !subkeys.isEmpty() )
			{
				return ( RecycleBinSettings ) subkeys.get( 0 );
			}
			else
			{
				RecycleBinSettings recyclebinSettings = new RecycleBinSettings();
				this.setRecycleBinSettings( recyclebinSettings );
				return ( recyclebinSettings );
			}
		}
	}

	public void setRecycleBinSettings( RecycleBinSettings recyclebinSettings )
	{
		synchronized ( firstLock )
		{
			if ( recyclebinSettings == null )
			{ // this will remove recyclebinSettings
				removeSubKeys( RecycleBinSettings.class );
			}
			else
			{
				setSubKey( recyclebinSettings );
			}
		}
	}

	public RestoreDrillSettings getRestoreDrillSettings()
	{
		// Same get-or-create as recycle-bin settings, on its own monitor; the first read stores a
		// default.
		synchronized (secondLock)
		{
			List keyList = getSubKeys(RestoreDrillSettings.class);
			if (keyList.isEmpty() == false) // already have one
			{
				RestoreDrillSettings obj = (RestoreDrillSettings) keyList.get(0);
				return obj;
			}

			RestoreDrillSettings newObj = new RestoreDrillSettings();
			setRestoreDrillSettings(newObj);
			return newObj;
		}
	}

	public void setRestoreDrillSettings(RestoreDrillSettings restoreDrillSettings)
	{
		synchronized (secondLock)
		{
			if (restoreDrillSettings == null)
			{
				removeSubKeys(RestoreDrillSettings.class);
			}
			else
			{
				setSubKey(restoreDrillSettings);
			}
		}
	}

	/**
	 * A plain field, separate from the stored value returned by getClientVersion; copy(BackupSet)
	 * transfers it.
	 */
	protected String clientVersion = null;
	/**
	 * Cache filled by getReadOnlySourceList; null means it has not been built yet.
	 */
	protected List readOnlySourceList = null;

	/**
	 * Protected, so subclasses can compare CDP settings their own way; equals calls it near the
	 * end.
	 */
	protected boolean isCdpSettingsEqual(BackupSet object)
	{
		return isEqual(this.getCdpSettings(), object.getCdpSettings());
	}

	/**
	 * Compares settings one by one through the getters and stops at the first difference. Because
	 * the deduplication, recycle-bin and restore-drill getters store defaults when missing,
	 * calling equals can add those sub-keys to both sets.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object instanceof BackupSet == false)
		{
			return false;
		}

		BackupSet bset = (BackupSet) object;

		// basic backup set properties ======================================
		if (!StringUtil.isEqual(this.getID(), bset.getID()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getName(), bset.getName()))
		{
			return false;
		}
		if (this.getTransferSize() != bset.getTransferSize())
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getType(), bset.getType()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getWorkingDir(), bset.getWorkingDir()))
		{
			return false;
		}
		if (this.getLogRetentionDays() != bset.getLogRetentionDays())
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getLanDomain(), bset.getLanDomain()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getLanUsername(), bset.getLanUsername()))
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getLanPassword(), bset.getLanPassword()))
		{
			return false;
		}
		if (this.isShadowCopyEnabled() != bset.isShadowCopyEnabled())
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getLogoutType(), bset.getLogoutType()))
		{
			return false;
		}
		if (this.isDeleteTempFile() != bset.isDeleteTempFile())
		{
			return false;
		}
		if (this.isUploadPermission() != bset.isUploadPermission())
		{
			return false;
		}
		if (!StringUtil.isEqual(this.getCompressType(), bset.getCompressType()))
		{
			return false;
		}

		if (this.isDelete() != bset.isDelete())
		{
			return false;
		}

		if (this.isFollowLink() != bset.isFollowLink())
		{
			return false;
		}

		// isEqual compares sub-setting objects; the source and command lists are compared as
		// lists, in order.
		if (!isEqual(this.getApplicationSettings(), bset.getApplicationSettings()))
		{
			return false;
		}

		// check source list =====================================================
		if (!ListUtil.isEqual(this.getSelectedSourceList(), bset.getSelectedSourceList()))
		{
			return false;
		}
		if (!ListUtil.isEqual(this.getDeselectedSourceList(), bset.getDeselectedSourceList()))
		{
			return false;
		}

		if (!isEqual(this.getInFileDeltaSettings(), bset.getInFileDeltaSettings()))
		{
			return false;
		}

		// check schedule settings ==========================================
		if (!isEqual(this.getScheduleSettings(), bset.getScheduleSettings()))
		{
			return false;
		}

		// check filter settings ==========================================
		if (!isEqual(this.getFilterSettings(), bset.getFilterSettings()))
		{
			return false;
		}

		// check retention policy settings ======================================
		if (!isEqual(this.getRetentionPolicySettings(),
						bset.getRetentionPolicySettings()))
		{
			return false;
		}

		// check pre commands ==============================================
		if (!ListUtil.isEqual(this.getPreCommandList(), bset.getPreCommandList()))
		{
			return false;
		}

		// check post commands ======================================
		if (!ListUtil.isEqual(this.getPostCommandList(), bset.getPostCommandList()))
		{
			return false;
		}

		// check reminder settings ==========================================
		if (!isEqual(this.getReminderSettings(), bset.getReminderSettings()))
		{
			return false;
		}

		// check run backup settings ==========================================
		if (!isEqual(this.getRunBackupSettings(), bset.getRunBackupSettings()))
		{
			return false;
		}

		// check destination settings ======================================

		if (!isEqual(this.getDestinationSettings(), bset.getDestinationSettings()))
		{
			return false;
		}

		// check encryption settings ==========================================
		if (!isEqual(this.getEncryptionSettings(), bset.getEncryptionSettings()))
		{
			return false;
		}

		// check bandwidth control settings ==========================================
		if (!isEqual(this.getBandwidthControlSettings(), bset.getBandwidthControlSettings()))
		{
			return false;
		}

		// check preempted settings ==========================================
		if (!isEqual(this.getPreemptedValuesSettings(), bset.getPreemptedValuesSettings()))
		{
			return false;
		}

		// check Deduplication Settings ========================================
		if (!isEqual(this.getDeduplicationSettings(), bset.getDeduplicationSettings()))
		{
			return false;
		}

		// check Recycle Bin Settings ========================================
		if (!isEqual(this.getRecycleBinSettings(), bset.getRecycleBinSettings()))
		{
			return false;
		}

		// check restore drill settings
		if (!isEqual(this.getRestoreDrillSettings(), bset.getRestoreDrillSettings()))
		{
			return false;
		}

		// CDP settings go through the overridable helper, not isEqual directly.
		if (isCdpSettingsEqual(bset) == false)
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getOwner(), bset.getOwner()))
		{
			return false;
		}

		if (this.isOpenDirectEnabled() != bset.isOpenDirectEnabled())
		{
			return false;
		}

		if (this.isFileViewerEnabled() != bset.isFileViewerEnabled())
		{
			return false;
		}

		return true;
	}

	/**
	 * Lists every setting, with the LAN password replaced by asterisks. It calls the same getters
	 * as equals, so it can also store missing default sub-keys.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Backup Set: ID = ").append(getID()).append(", Name = ").append(getName()).append(", Transfer Size = ").append(getTransferSize()).append(", Type = ").append(getType()).append(", Working Dir = ").append(getWorkingDir()).append(", Log Retention Days = ").append(getLogRetentionDays()).append(", Lan Domain = ").append(getLanDomain()).append(", Lan Username = ").append(getLanUsername()).append(", Lan Password = ").append("********").append(", Shadow Copy Enabled = ").append(isShadowCopyEnabled()).append(", Logout Type = ").append(getLogoutType()).append(", Delete Temp File = ").append(isDeleteTempFile()).append(", Upload Permission = ").append(isUploadPermission()).append(", Compression Type = ").append(
						getCompressType()).append(", Delete = ").append(isDelete()).append(", Follow Link = ").append(
								isFollowLink()).append(", Client Version = ").append(getClientVersion()).append(", Client Version Verified = ").append(isClientVersionVerified()).append(", Resolved From Default Bset = ").append(isResolvedFromDefaultBset()).append(", Backup EFS = ").append(isEnableBackupEFSFile()).append(", Application Settings = [").append(toString(getApplicationSettings())).append("], Selected Source List = [").append(
						ListUtil.toString(getSelectedSourceList(), 100)).append("], Deselected Source List = [").append(
								ListUtil.toString(getDeselectedSourceList(), 100)).append("], In File Delta Settings = [").append(
										toString(getInFileDeltaSettings())).append("], Schedule Settings = [").append(toString(getScheduleSettings())).append(
												"], Filter Settings = [").append(toString(getFilterSettings())).append(
														"], Retention Policy Settings = [").append(
																toString(getRetentionPolicySettings())).append(
																		"], Pre Command List = [").append(ListUtil.toString(
																				getPreCommandList())).append(
																						"], Post Command List = [").append(
																								ListUtil.toString(
																										getPostCommandList())).append("], Reminder Settings = [").append(
																												toString(
																														getReminderSettings())).append(
																														"], Run Backup Settings = [").append(
																																toString(
																																		getRunBackupSettings())).append(
																																				"], Cdp Settings = [").append(
																																				toString(
																																				getCdpSettings())).append(
																																				"], Encryption Settings = [").append(
																																						toString(
																																								getEncryptionSettings())).append(
																																										"], Destination Settings = [").append(
																																												toString(
																																														getDestinationSettings())).append(
																																														"], Bandwidth Control Settings = [").append(
																																																toString(
																																																		getBandwidthControlSettings())).append(
																																																		"], Preempted Values Settings = [").append(
																																																				toString(
																																																						getPreemptedValuesSettings())).append(
																																																						"]], Deduplication Settings = [").append(
																																																								toString(
																																																										getDeduplicationSettings())).append("], Recycle Bin Settings = [").append(toString(getRecycleBinSettings())).append("], Restore Drill Settings = [").append(toString(getRestoreDrillSettings())).append(", File Viewer Enabled = ").append(isFileViewerEnabled()).append(", Owner = [").append(getOwner()).append("]");

		return sb.toString();
	}

	/**
	 * Copies this set into a new default-constructed BackupSet; the default's fresh ID and values
	 * are overwritten by the copy.
	 */
	@Override
	public BackupSet clone()
	{
		return (BackupSet) clone(new BackupSet());
	}

	/**
	 * Null gives a clone; any IKey that is not a BackupSet throws.
	 */
	@Override
	public BackupSet copy(IKey object)
	{
		if (object == null)
		{
			return clone();
		}
		if (object instanceof BackupSet == false)
		{
			throw new IllegalArgumentException(
					"[BackupSet.copy] Incompatible type, BackupSet object is required.");
		}

		return copy((BackupSet) object);
	}

	/**
	 * Copy the content of this object into the target one.
	 *
	 * @param target <b>BackupSet</b>
	 * @return the target BackupSet
	 */
	public BackupSet copy(BackupSet target)
	{
		// A null target falls back to clone().
		if (target == null)
		{
			return clone();
		}

		// The superclass copies the stored values and sub-keys; the lines below move the plain
		// fields that live outside that store.
		super.copy(target);

		// copy the loose attributes
		target.fileViewerOverride = this.fileViewerOverride;

		target.enableBackupEFSFile = this.enableBackupEFSFile;
		target.clientVersion = this.clientVersion;
		// Read-only sources are merged into the target's existing list, so ReadOnlySource objects
		// already held by the target are reused.
		target.readOnlySourceList = cloneReadOnlySourceList(this.readOnlySourceList,
				target.readOnlySourceList);
		// HashMap.clone is shallow: both sets then share the same IAccessInfo objects, though
		// adding or removing entries in one map does not affect the other.
		target.accessInfoCache = (HashMap) (this.accessInfoCache.clone());
		// Only the flag value is copied; the target keeps its own BackupSetState object.
		target.includeShortcuts.setValue(this.includeShortcuts.getValue());

		return target;
	}

	/**
	 * Null source gives null. Each source entry is copied into the target entry with an equal key,
	 * taken out of the target list, or cloned when no match exists. Target entries with no match
	 * are dropped. The target list is cleared and refilled, so the caller's list object stays the
	 * same.
	 */
	public static List cloneReadOnlySourceList(List sourceList, List targetList)
	{
		if (sourceList == null)
		{
			return null;
		}

		if (targetList == null)
		{
			targetList = new ArrayList(0);
		}

		ArrayList newList = new ArrayList(sourceList.size());
		for (Iterator i = sourceList.iterator(); i.hasNext();)
		{
			ReadOnlySource source = (ReadOnlySource) i.next();

			int idx = indexOfKey(targetList, source);

			ReadOnlySource target = idx == -1 ? null : (ReadOnlySource) targetList.remove(idx);
			if (target != null)
			{
				source.copy(target);
			}
			else
			{
				target = source.clone();
			}

			newList.add(target);
		}

		targetList.clear();
		targetList.addAll(newList);

		return targetList;
	}

	/**
	 * Get CDP Skip System Files setting.
	 */

	public boolean isCDPSkipSystemFiles()
	{
		// Only FileCDPSettings carries this flag; every other CDP type reports true.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			return ((FileCDPSettings) getCdpSettings()).isExcludeSystemFiles();
		}

		return true;
	}

	/**
	 * Set CDP Skip System Files setting.
	 */
	public void setCDPSkipSystemFiles(boolean cdpSkipSystemFiles)
	{
		// The change goes to the object returned by getCdpSettings; when no FileCDPSettings
		// sub-key is stored, that is an unsaved default and the change is lost.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			((FileCDPSettings) getCdpSettings()).setExcludeSystemFiles(cdpSkipSystemFiles);
		}
	}

	public boolean isResolvedFromDefaultBset()
	{
		// True only after signalResolvingFromDefaultBset has been called on this object, or copied
		// from one where it was.
		return this.fileViewerOverride;
	}

	public void signalResolvingFromDefaultBset()
	{
		this.fileViewerOverride = true;
	}

	public boolean isScheduleRunOnOther()
	{
		String computerName = this.getScheduleSettings().getComputerName();
		// Passing "*" as the host name makes any non-blank computer-name setting count: "*"
		// matches on the first check, blank fails, and every other value matches the "*" host.
		return isEnable(computerName, "*");
	}

	/**
	 * Rules: a setting of "*" matches every host; blank or null matches none; a null host matches
	 * none. Otherwise the setting is a comma-separated list compared per name, ignoring case on
	 * Windows and exactly elsewhere.
	 */
	public static boolean isEnable(String computerName, String localHostName)
	{
		if ("*".equals(computerName))
		{
			return true;
		}

		if (computerName == null || "".equals(computerName.trim()))
			return false;

		if (localHostName == null)
			return false;
		if ("*".equals(localHostName))
		{
			return true;
		}

		String[] nameList = StringUtil.split(computerName, ",");
		for (int i = 0; i < nameList.length; i++)
		{
			String name = nameList[i];
			if (SystemInfo.IS_WINDOWS)
			{
				if (name.equalsIgnoreCase(localHostName))
				{
					return true;
				}
			}
			else
			{
				if (name.equals(localHostName))
				{
					return true;
				}

				// Off Windows, a listed "localhost" or "localhost.localdomain" matches any host.
				// Example: "srv1,localhost" on host "srv9" gives true.
				if (name.equals("localhost") || name.equals("localhost.localdomain"))
				{
					return true;
				}
			}
		}

		return false;
	}

	public static boolean isEnable(String computerName)
	{
		return isEnable(computerName, SystemInfo.getLocalHostName());
	}

	/**
	 * True for exactly nine type names: Oracle, both Lotus types, Exchange Server, SQL Server,
	 * MySQL, MariaDB, System State and Windows System Backup.
	 */
	protected boolean isSpoolingType()
	{
		String type = this.getType();
		return "Oracle Database Server".equals(type)
				|| "Lotus Domino".equals(type)
				|| "Lotus Notes".equals(type)
				|| "Microsoft Exchange Server".equals(type)
				|| "Microsoft SQL Server".equals(type)
				|| "MySQL".equals(type)
				|| "MariaDB".equals(type)
				|| "System State".equals(type)
				|| "Microsoft Windows System Backup".equals(type);
	}

	/**
	 * Null when the settings are not VMwareSettings or the stored version is not in
	 * VmwareConstants.appVersions.
	 */
	public String getVMwareType()
	{
		if (!(getApplicationSettings() instanceof VMwareSettings))
		{
			return null;
		}
		String version = ((VMwareSettings) getApplicationSettings()).getVersion();
		int i = ApplicationType.indexOf(VmwareConstants.appVersions, version);
		if (i != -1)
		{
			return VmwareConstants.appVersions[i].getAppVersion();
		}
		return null;
	}

	/**
	 * -1 when there is no VMware type or VMHostType rejects it. isRunWinAuthenBackupSet uses any
	 * other result as an index into VmwareConstants.winAuthenRequired.
	 */
	public int getVMwareTypeOrdinal()
	{
		String type = getVMwareType();
		if (type != null)
		{
			try
			{
				int t = VMHostType.fromAppVersion(type).ordinal();
				return t;
			}
			catch (VmException e)
			{
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Each listed type accepts only its own backup-type names; types not listed accept any value.
	 * Example: an Oracle set given "DIFFERENTIAL" throws "Invalid backup type".
	 */
	public void checkValidBackupType(String backupType)
	{
		try
		{
			// ok stays true unless a listed type rejects the backup type.
			String c = getType();
			boolean ok = true;
			if ("Microsoft Exchange Server".equals(c))
			{
				if ("DATABASE".equals(backupType)
						|| "COPY".equals(backupType)
						|| "DIFFERENTIAL".equals(backupType)
						|| "LOG".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("Microsoft SQL Server".equals(c))
			{
				if ("DATABASE".equals(backupType)
						|| "DIFFERENTIAL".equals(backupType)
						|| "LOG".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("Oracle Database Server".equals(c)
						|| "Tibero Database Server".equals(c))
			{
				if ("DATABASE".equals(backupType)
						|| "LOG".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("Lotus Domino".equals(c))
			{
				if ("DATABASE".equals(backupType)
						|| "LOG".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("Lotus Notes".equals(c))
			{
				if ("DATABASE".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("MySQL".equals(c))
			{
				if ("DATABASE".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("MariaDB".equals(c))
			{
				if ("DATABASE".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("PostgreSQL".equals(c))
			{
				if ("DATABASE".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("ShadowProtect Bare Metal".equals(c))
			{
				if ("DATABASE".equals(backupType)
						|| "DIFFERENTIAL".equals(backupType)
						|| "LOG".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			else if ("Linux Bare Metal".equals(c))
			{
				if ("DATABASE".equals(backupType))
				{
					ok = true;
				}
				else
				{
					ok = false;
				}
			}
			if (!ok)
			{
				throw new Exception("Invalid backup type");
			}
		}
		catch (Throwable t)
		{
			// rethrown without declaring the checked exception
			throw rethrow(t);
		}
	}

	/**
	 * Returns false in this class.
	 */
	public boolean useEncryptedRAF()
	{
		return false;
	}

	/**
	 * True only for FILE, Cloud File and Hyper-V sets.
	 */
	public boolean is_Move_Copy_Type()
	{
		String type = this.getType();
		return "FILE".equals(type) || "Cloud File".equals(type)
				|| "Microsoft Windows Virtualization".equals(type);
	}

	public boolean isNoSrcSelected()
	{
		return isNoSrcSelected(true);
	}

	/**
	 * System State never counts as empty, and any selected source means a source exists. Non-FILE
	 * sets with no selection are empty. A FILE set also counts enabled filters: with
	 * includeGlobalFilters true any filter counts, otherwise only filters that GlobalFilterPolicy
	 * does not mark global. Example: one global filter and the flag false gives true.
	 */
	public boolean isNoSrcSelected(boolean includeGlobalFilters)
	{
		String bsetType = getType();
		if ("System State".equals(bsetType))
		{
			return false;
		}

		List list = getSelectedSourceList();
		if (list != null && list.size() > 0)
		{
			return false;
		}

		if (!"FILE".equals(bsetType))
		{
			return true;
		}

		FilterSettings fs = getFilterSettings();
		if (fs == null || !fs.isEnabled())
		{
			return true;
		}

		List filterList = fs.getFilterList();
		if (filterList != null && filterList.size() > 0)
		{
			if (includeGlobalFilters)
			{
				return false;
			}

			for (Iterator i = filterList.iterator(); i.hasNext(); /* */)
			{
				AbstractFilter filter = (AbstractFilter) i.next();
				if (!GlobalFilterPolicy.isGlobal(filter.getID()))
				{
					return false;
				}
			}
		}

		return true;
	}

	public boolean isEnableBackupEFSFile()
	{
		return this.enableBackupEFSFile;
	}

	public void setEnableBackupEFSFile(boolean backupEFSFile)
	{
		this.enableBackupEFSFile = backupEFSFile;
	}

	/**
	 * A path is UNC when FileUtil finds a share part in it.
	 */
	public static boolean isUNCPath(String path)
	{
		return FileUtil.getUncSharePath(path) != null;
	}

	/**
	 * Checks, in order, the working directory, the system-backup target, selected sources, filter
	 * top directories, local destinations and command working directories, and returns at the
	 * first UNC path.
	 */
	public boolean containUNCPath()
	{
		if (isUNCPath(getWorkingDir()))
		{
			return true;
		}

		String type = this.getType();
		if (("Microsoft Windows System Backup".equals(type) || "System State".equals(type))
				&& isBackupTargetAsUNCPath())
		{
			return true;
		}

		for (Iterator i = getSelectedSourceList().iterator(); i.hasNext();)
		{
			String path = (String) i.next();
			if (isUNCPath(path))
			{
				return true;
			}
		}

		for (Iterator i = getFilterSettings().getFilterList().iterator(); i.hasNext();)
		{
			AbstractFilter filter = (AbstractFilter) i.next();
			if (isUNCPath(filter.getTopDir()))
			{
				return true;
			}
		}

		for (Iterator i = getDestinationSettings().getDestinationList().iterator(); i.hasNext();)
		{
			AbstractDestination destination = (AbstractDestination) i.next();
			if (destination instanceof LocalDestination && isUNCPath(destination.getTopDir()))
			{
				return true;
			}
		}

		for (Iterator i = getCommandList().iterator(); i.hasNext();)
		{
			Command command = (Command) i.next();
			if (isUNCPath(command.getWorkingDir()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Only the two Windows system types have a backup target; every other type gives false.
	 */
	public boolean isBackupTargetAsUNCPath()
	{
		String type = this.getType();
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
		return backupTarget != null && isUNCPath(backupTarget);
	}

	public boolean isWinAuthenCompulsory()
	{
		return isWinAuthenCompulsory(SystemInfo.IS_WINDOWS);
	}

	/**
	 * Off Windows it is never required. Server-run sets need it when both LAN domain and username
	 * are set; client-run sets need it when the type needs Windows authentication or any UNC path
	 * is in use.
	 */
	protected boolean isWinAuthenCompulsory(boolean isWinSys)
	{
		if (isWinSys == false)
		{
			return false;
		}

		if (!isRunOnClient())
		{
			return getLanDomain() != null && !"".equals(getLanDomain())
					&& getLanUsername() != null && !"".equals(getLanUsername());
		}

		return isRunWinAuthenBackupSet() || containUNCPath();
	}

	/**
	 * A missing directory is created; true only if it exists afterwards, and any exception gives
	 * false.
	 */
	public static boolean isDirExist(File dir)
	{

		if (FileUtil.exists2(dir))
		{
			return true;
		}
		else
		{
			try
			{
				FileUtil.mkdirs(dir);
				return FileUtil.exists2(dir);
			}
			catch (Exception e)
			{
				return false;
			}
		}
	}

	public boolean isMultipleHostBackupSet()
	{
		return isMultipleHostBackupSet(getType(), getApplicationSettings());
	}

	/**
	 * True for four type and version combinations. A MAPI mail set in EWS mode is excluded; the
	 * mode lookup, which throws for non-MAPI types, only runs once the type test has passed.
	 */
	public static boolean isMultipleHostBackupSet(String type, AbstractApplicationSettings settings)
	{
		String version = settings.getVersion();
		return ("Microsoft Exchange Server".equals(type)
				&& MSExchangeBackupManager.isMultipleHostVersion(version))
				|| ("Microsoft Exchange Mail (MAPI)".equals(type)
						&& MAPIExMessageBackupManager.isMultipleHostVersion(version)
						&& !"EWS".equals(getExchangeServerMailMode(type, settings)))
				|| ("Microsoft Windows Virtualization".equals(type)
						&& MSHyperVManager.isClusterVersion(version))
				|| ("ProxmoxVE".equals(type)
						&& ProxmoxAppVersions.isClusterVersion(version));
	}

	/**
	 * The job name is the log prefix for the current time in the given zone.
	 */
	public String getBackupJobName(TimeZone tz)
	{
		return LogPrefixProvider.getPrefix(System.currentTimeMillis(), tz);
	}

	public boolean isCdpRun(String localHostname)
	{
		// True when this host is in the CDP computer-name list; see isEnable for the matching
		// rules.
		String computerName = this.getCdpSettings().getComputerName();
		return isEnable(computerName, localHostname);
	}

	public boolean isScheduleRun(String localHostname)
	{
		String computerName = this.getScheduleSettings().getComputerName();
		return isEnable(computerName, localHostname);
	}

	public boolean isRunWinAuthenBackupSet()
	{
		return isRunWinAuthenBackupSet(SystemInfo.IS_WINDOWS);
	}

	/**
	 * FILE and Hyper-V never need it; MAPI mail needs it in MAPI mode, SQL Server when
	 * authentication is "1", VMware when the winAuthenRequired table says so for its host type. An
	 * Exchange Server set whose version is not a Windows-authentication version, and every
	 * unlisted type, fall through to isMultipleHostBackupSet.
	 */
	protected boolean isRunWinAuthenBackupSet(boolean isWinSys)
	{

		if (isWinSys == false)
		{
			return false;
		}

		String type = this.getType();

		if ("FILE".equals(type))
		{
			return false;
		}

		if ("Microsoft Exchange Server".equals(type))
		{
			if ((getApplicationSettings() instanceof MSExchangeSettings) && MSExchangeBackupManager.isWinAuthenVersion(getApplicationSettings().getVersion()))
			{
				return true;
			}
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return "MAPI".equals(getExchangeServerMailMode());
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			return "1".equals(getMSSQLAuth());
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return false;
		}
		else if ("VMware Virtualization".equals(type))
		{
			int hostType = getVMwareTypeOrdinal();
			return hostType != -1 && VmwareConstants.winAuthenRequired[hostType];
		}

		return isMultipleHostBackupSet();
	}

	/**
	 * The CDP computer names, trimmed and split on commas; blank or missing gives null rather than
	 * an empty array.
	 */
	public String[] getCdpComputerNames()
	{
		AbstractCDPSettings cdpSettings = this.getCdpSettings();
		String names = cdpSettings == null ? null : cdpSettings.getComputerName();

		if (names == null || "".equals(names = names.trim()))
		{
			return null;
		}

		return StringUtil.split(names, ",");
	}

	public String[] getScheduleComputerNames()
	{
		ScheduleSettings schedSettings = this.getScheduleSettings();
		String names = schedSettings == null ? null : schedSettings.getComputerName();

		if (names == null || "".equals(names = names.trim()))
		{
			return null;
		}

		return StringUtil.split(names, ",");
	}
	/**
	 * Schedule entries count only when this host is enabled in the schedule computer names; the
	 * database CDP entry is added after them when it exists.
	 */
	public List getNextStartStops(TimeZone tz)
	{
		List c = new LinkedList();
		ScheduleSettings sched = this.getScheduleSettings();
		if (sched != null && BackupSet.isEnable(sched.getComputerName()))
		{
			c.addAll(getNextStartStops(sched.getDailyScheduleList(), tz));
			c.addAll(getNextStartStops(sched.getWeeklyScheduleList(), tz));
			c.addAll(getNextStartStops(sched.getMonthlyScheduleList(), tz));
			c.addAll(getNextStartStops(sched.getCustomScheduleList(), tz));
		}

		DbCdpStartStop cdpInfo = getDbCdpNextStartStop(tz);
		if (cdpInfo != null)
		{
			c.add(cdpInfo);
		}

		return c;
	}
	// for checksum and delta file names
	protected static final Random random2 = new Random();

	/**
	 * Get AbstractSchedule list's next start stops
	 * 
	 * @param scheduleList {@link AbstractSchedule} list.
	 * @param timeZone {@link TimeZone}.
	 * @return next start stops in {@link DbCdpStartStop} list.
	 */
	public List getNextStartStops(List scheduleList, TimeZone timeZone)
	{
		// Schedules with no next start and stop are skipped.
		LinkedList nextStartStops = new LinkedList();
		if (scheduleList != null)
		{
			for (AbstractSchedule schedule : (List<AbstractSchedule>) scheduleList)
			{
				DbCdpStartStop nextStartStop = schedule.getNextStartStop(timeZone);
				if (nextStartStop == null)
				{
					continue;
				}
				nextStartStops.add(nextStartStop);
			}
		}
		return nextStartStops;
	}

	/**
	 * Get the backup set's next start stop.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @return next start stop in {@link DbCdpStartStop}.
	 */
	private DbCdpStartStop getDbCdpNextStartStop(TimeZone timeZone)
	{
		DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
		return dbCdpSchedule != null ? dbCdpSchedule.getNextStartStop(timeZone) : null;
	}

	/**
	 * Null unless the CDP settings are DatabaseCDPSettings and this host is in their computer-name
	 * list; the schedule is built from the CDP backup type and interval.
	 */
	protected DbCdpSchedule getDbCdpSchedule()
	{
		// Database CDP setting.
		AbstractCDPSettings cdpSetting = getCdpSettings();
		if (!(cdpSetting instanceof DatabaseCDPSettings))
		{
			return null;
		}
		DatabaseCDPSettings dbCdpSettings = (DatabaseCDPSettings) cdpSetting;
		if (!BackupSet.isEnable(dbCdpSettings.getComputerName()))
		{
			return null;
		}

		String frequencyType = dbCdpSettings.getBackupType();
		int frequency = dbCdpSettings.getBackupInterval();
		DbCdpSchedule dbCdpSchedule = new DbCdpSchedule(frequencyType, frequency);
		return dbCdpSchedule;
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop atScheduledTime(TimeZone timeZone)
	{
		return this.atScheduledTime(timeZone, true);
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @param isCheckDBCDP indicates whether to check the database cdp setting.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop atScheduledTime(TimeZone timeZone, boolean isCheckDBCDP)
	{
		// Gathers daily, weekly, monthly and custom schedules for this host, adds database CDP
		// when asked, and returns the earliest matching entry.
		ArrayList scheduleList = new ArrayList();

		// Schedule backup setting.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && BackupSet.isEnable(scheduleSettings.getComputerName()))
		{
			scheduleList.addAll(scheduleSettings.getDailyScheduleList());
			scheduleList.addAll(scheduleSettings.getWeeklyScheduleList());
			scheduleList.addAll(scheduleSettings.getMonthlyScheduleList());
			scheduleList.addAll(scheduleSettings.getCustomScheduleList());
		}

		// Database CDP setting.
		if (isCheckDBCDP)
		{
			DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
			if (dbCdpSchedule != null)
			{
				scheduleList.add(dbCdpSchedule);
			}
		}
		return atScheduledTime(scheduleList, timeZone);
	}

	private DbCdpStartStop atScheduledTime(List schedules, TimeZone timeZone)
	{
		if (schedules == null)
		{
			return null;
		}
		DbCdpStartStop smallestStartStop = null;
		// The first entry found fixes the type. Later entries replace it only when they have the
		// same type and compare earlier. Example: type A at 10:00 found first, then type B at
		// 09:00, keeps the type A entry.
		for (AbstractSchedule schedule : (List<AbstractSchedule>) schedules)
		{
			DbCdpStartStop startStop = schedule.atScheduledTime(timeZone, this);
			if (startStop == null)
			{
				continue;
			}
			if (smallestStartStop == null)
			{
				smallestStartStop = startStop;
			}
			else if (smallestStartStop.type == startStop.type)
			{
				if (smallestStartStop.compareTo(startStop) > 0)
				{
					smallestStartStop = startStop;
				}
			}
		}
		return smallestStartStop;
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop isScheduledTime(TimeZone timeZone)
	{
		return this.isScheduledTime(timeZone, true);
	}

	/**
	 * Get the backup set's start stop for configured schedule at the specific date and time.
	 * 
	 * @param timeZone {@link TimeZone}.
	 * @param isCheckDBCDP indicates whether to check the database cdp setting.
	 * @return start stop in {@link DbCdpStartStop}.
	 */
	public DbCdpStartStop isScheduledTime(TimeZone timeZone, boolean isCheckDBCDP)
	{
		// Same gathering as atScheduledTime, but each schedule answers isScheduledTime.
		ArrayList scheduleList = new ArrayList();

		// Schedule backup setting.
		ScheduleSettings scheduleSettings = getScheduleSettings();
		if (scheduleSettings != null && BackupSet.isEnable(scheduleSettings.getComputerName()))
		{
			scheduleList.addAll(scheduleSettings.getDailyScheduleList());
			scheduleList.addAll(scheduleSettings.getWeeklyScheduleList());
			scheduleList.addAll(scheduleSettings.getMonthlyScheduleList());
			scheduleList.addAll(scheduleSettings.getCustomScheduleList());
		}

		// Database CDP setting.
		if (isCheckDBCDP)
		{
			DbCdpSchedule dbCdpSchedule = getDbCdpSchedule();
			if (dbCdpSchedule != null)
			{
				scheduleList.add(dbCdpSchedule);
			}
		}
		return isScheduledTime(scheduleList, timeZone);
	}

	private DbCdpStartStop isScheduledTime(List schedules, TimeZone timeZone)
	{
		if (schedules == null)
		{
			return null;
		}

		// Same choice rule as atScheduledTime: the first entry's type decides, and only earlier
		// entries of that type replace it.
		DbCdpStartStop smallestStartStop = null;
		for (AbstractSchedule schedule : (List<AbstractSchedule>) schedules)
		{
			DbCdpStartStop startStop = schedule.isScheduledTime(timeZone, this);
			if (startStop == null)
			{
				continue;
			}
			if (smallestStartStop == null)
			{
				smallestStartStop = startStop;
			}
			else if (smallestStartStop.type == startStop.type)
			{
				if (smallestStartStop.compareTo(startStop) > 0)
				{
					smallestStartStop = startStop;
				}
			}
		}
		return smallestStartStop;
	}

	/**
	 * Builds "<crc>_<random>_<ext>" in dir, where crc is the hex CRC32 of the path's bytes in the
	 * platform charset. The random part can be negative and so contain a minus sign. The extension
	 * marks local checksum files.
	 */
	public final File getChecksumFile(String file, boolean isCreateLocal, String dir)
	{
		String extension = "chk.tmp";
		if (isCreateLocal)
		{
			extension = "local_chk.tmp";
		}
		File path = new File(dir);
		CRC32 crc = new CRC32();
		crc.update(file.getBytes());
		String checksumfile = Long.toString(crc.getValue(), 16) + "_" + random2.nextInt() + "_" + extension;
		return new File(path, checksumfile);
	}

	/**
	 * Same naming as getChecksumFile, with the delta extensions; the random part makes two calls
	 * for one path give different names.
	 */
	public final File getDeltaFile(String file, boolean isDownload, String dir)
	{
		String extension = "delta.tmp";
		if (isDownload)
		{
			extension = "local_delta.tmp";
		}
		File path = new File(dir);
		CRC32 crc = new CRC32();
		crc.update(file.getBytes());
		String deltafile = Long.toString(crc.getValue(), 16) + "_" + random2.nextInt() + "_" + extension;
		return new File(path, deltafile);
	}

	/**
	 * Returns the text from the second double-backslash match up to the character before
	 * "Microsoft Network", or null when any marker is missing.
	 */
	private String parseLine(String line)
	{
		String serverName = null;
		String searchStr = "\\\\";
		int pos0 = line.indexOf(searchStr);
		int pos1 = line.indexOf(searchStr, pos0 + 1);
		int pos2 = line.indexOf("Microsoft Network", pos1);
		if (pos0 >= 0 && pos1 > 0 && pos2 > 0)
		{
			serverName = line.substring(pos1, pos2 - 1);
		}
		return serverName;
	}

	/**
	 * Get the Lotus library path.
	 * 
	 * @return the Lotus library path.
	 * @throws IOException if the Lotus library path cannot be retrieved.
	 */
	public String getLDLibraryPath() throws IOException
	{
		// Domino and Notes each pass their own ini path and a Domino flag to the native init;
		// every other type returns an empty string. LotusException is rethrown as IOException.
		try
		{
			if ("Lotus Domino".equals(getType()))
			{
				return LotusBackupManager.invokeNativeInit(getLotusDominoNotesIniPath(), true);
			}
			else if ("Lotus Notes".equals(getType()))
			{
				return LotusBackupManager.invokeNativeInit(getLotusNotesNotesIniPath(), false);
			}
			else
			{
				return "";
			}
		}
		catch (com.ixdaria.afc.lotus.LotusException le)
		{
			throw new IOException(le);
		}
	}

	/**
	 * Any Throwable from the writability check gives false; the stack trace is printed only in
	 * debug mode.
	 */
	public static boolean checkWritable(File file)
	{
		try
		{
			FileUtil.checkDirectoryWritable(file);
			return true;
		}
		catch (Throwable t)
		{
			if (DebugLog.debugEnabled)
			{
				t.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Paths starting with "/" are taken as existing. UNC paths check "\\server\share" from the
	 * second and third segments; others check the first segment, such as "C:" for "C:\data".
	 */
	public boolean isDriveExist(String path)
	{
		if (!path.startsWith("/"))
		{
			String[] stringItem = StringUtil.split(path, File.separator);
			if (path.startsWith("\\\\"))
			{
				String shareDrive = "\\\\" + stringItem[2] + File.separator + stringItem[3];
				return new File(shareDrive).exists();
			}
			String drive = stringItem[0];
			return new File(drive).exists();
		}
		return true;
	}

	public boolean isEnforcementBackupSet()
	{
		return DefaultBackupSetPolicy.isEnforcement(getID());
	}

	/**
	 * Return true if path1 equals path2 or path2 is one of path1's parent directories.
	 */
	public static boolean isParentPath(String path1, String path2, boolean ignoreCase)
	{
		// The ignore-case flag applies only to the equality test; the ancestor walk uses
		// File.equals. Example: "/a/b/c" and "/a" give true, "/a/bc" and "/a/b" give false.
		if (ignoreCase ? path1.equalsIgnoreCase(path2) : path1.equals(path2))
		{
			return true;
		}
		File parent1 = new File(path1).getParentFile();
		File parent2 = new File(path2);
		for (; parent1 != null; parent1 = parent1.getParentFile())
		{
			if (parent1.equals(parent2))
			{
				return true;
			}
		}
		return false;
	}

	/*========== Application Version Start ==========*/

	/**
	 * Retrieve the backup set's application version, applicable to all application types.
	 * 
	 * @return {@link String}.
	 */
	public String getApplicationVersion()
	{
		// Null when no application settings are stored.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings != null ? applicationSettings.getVersion() : null;
	}

	/**
	 * Set the backup set's application version, applicable to all application types.
	 * 
	 * @param version the application version.
	 */
	public void setApplicationVersion(String version)
	{
		// Creates settings of the class that matches the type when none exist; existing settings
		// of any class are kept and only get the new version.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		// Prepare application settings object.
		if (applicationSettings == null)
		{
			String backupSetType = getType();
			if ("FILE".equals(backupSetType))
			{
				applicationSettings = new FileSettings();
			}
			else if ("Linux Bare Metal".equals(backupSetType))
			{
				applicationSettings = new LinuxBareMetalSettings();
			}
			else if ("Lotus Domino".equals(backupSetType))
			{
				applicationSettings = new LotusDominoSettings();
			}
			else if ("Lotus Notes".equals(backupSetType))
			{
				applicationSettings = new LotusNotesSettings();
			}
			else if ("Oracle Database Server".equals(backupSetType))
			{
				applicationSettings = new OracleSettings();
			}
			else if ("Tibero Database Server".equals(backupSetType))
			{
				applicationSettings = new TiberoSettings();
			}
			else if ("Microsoft Exchange Server".equals(backupSetType))
			{
				applicationSettings = new MSExchangeSettings();
			}
			else if ("Microsoft Exchange Mail".equals(backupSetType))
			{
				applicationSettings = new MSExMailboxSettings();
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))
			{
				applicationSettings = new MSExMailboxSettings();
			}
			else if ("Microsoft SQL Server".equals(backupSetType))
			{
				applicationSettings = new MSSQLSettings();
			}
			else if ("Microsoft Windows Virtualization".equals(backupSetType))
			{
				applicationSettings = new MSHypervSettings();
			}
			else if ("Microsoft Windows System Backup".equals(backupSetType))
			{
				applicationSettings = new MSWindowsSystemSettings();
			}
			else if ("MySQL".equals(backupSetType))
			{
				applicationSettings = new MySQLSettings();
			}
			else if ("MariaDB".equals(backupSetType))
			{
				applicationSettings = new MariaDBSettings();
			}
			else if ("PostgreSQL".equals(backupSetType))
			{
				applicationSettings = new PostgreSQLSettings();
			}
			else if ("ShadowProtect Bare Metal".equals(backupSetType))
			{
				applicationSettings = new ShadowProtectSettings();
			}
			else if ("System State".equals(backupSetType))
			{
				applicationSettings = new MSWindowsSystemStateSettings();
			}
			else if ("VMware Virtualization".equals(backupSetType))
			{
				applicationSettings = new VMwareSettings();
			}
			else if ("Cloud File".equals(backupSetType))
			{
				applicationSettings = new CloudFileSettings();
			}
			else if ("Office 365 Exchange Online".equals(backupSetType))
			{
				applicationSettings = new Office365ExchangeOnlineSettings();
			}
		}

		// Set application version.
		applicationSettings.setVersion(version);

		// Set application settings.
		setApplicationSettings(applicationSettings);
	}
	/*========== Application Version End ==========*/

	/*========== Cloud File Start ==========*/

	/**
	 * Retrieve the backup set's cloud file destination, applicable to Cloud File application type.
	 * 
	 * @return {@link AbstractDestination}.
	 */
	public AbstractDestination getCloudFileDestination()
	{
		// Throws for any type but Cloud File; null when the stored settings are not
		// CloudFileSettings.
		if (!"Cloud File".equals(getType()))
		{
			throw new RuntimeException("Method getCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof CloudFileSettings ? ((CloudFileSettings) applicationSettings).getDestination() : null;
	}

	/**
	 * Set the backup set's cloud file destination, applicable to Cloud File application type.
	 * 
	 * @param destination the cloud file destination.
	 */
	public void setCloudFileDestination(AbstractDestination destination)
	{
		if (!"Cloud File".equals(getType()))
		{
			throw new RuntimeException("Method setCloudFileDestination is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare cloud file settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Settings of another class are replaced by a fresh CloudFileSettings before the
		// destination is set on it.
		if (!(applicationSettings instanceof CloudFileSettings))
		{
			applicationSettings = new CloudFileSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set cloud file destination.
		((CloudFileSettings) applicationSettings).setDestination(destination);
	}
	/*========== Cloud File End ==========*/

	/*========== Dropbox Start ==========*/

	/**
	 * Retrieve the backup set's Dropbox source scope, applicable to Cloud File with Dropbox destination.
	 * 
	 * @return {@link DropboxScope}.
	 */
	public DropboxScope getDropboxSourceScope()
	{
		// Returns null rather than throwing for non-Cloud File sets or non-Dropbox destinations.
		if (!"Cloud File".equals(getType()))
		{
			return null;
		}
		AbstractDestination dest = getCloudFileDestination();
		if (!(dest instanceof DropboxDestination))
		{
			return null;
		}
		DropboxDestination dropboxDest = (DropboxDestination) dest;
		return dropboxDest.getScope();
	}
	/*========== Dropbox End ==========*/

	/*========== Exchange Server Start ==========*/

	/**
	 * Retrieve the backup set's Exchange Server Mail source, applicable to Microsoft Exchange Mail (Exchange Web Service) application type.
	 * 
	 * @return {@link ExchangeServerMailSource}.
	 */
	public ExchangeServerMailSource getExchangeServerMailSource()
	{
		String backupSetType = getType();
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		// The mode lookup itself throws for types other than MAPI mail, so only a MAPI set in EWS
		// mode gets past here.
		String exchangeServerMailMode = getExchangeServerMailMode(backupSetType, applicationSettings);
		if (!"EWS".equals(exchangeServerMailMode))
		{
			throw new RuntimeException("Method getExchangeServerMailSource is not available for \"" + backupSetType + "\" type with mode \"" + exchangeServerMailMode + "\" backup set.");
		}

		return applicationSettings instanceof MSExMailboxSettings ? ((MSExMailboxSettings) applicationSettings).getSource() : null;
	}

	/**
	 * Set the backup set's Exchange Server Mail source, applicable to Microsoft Exchange Mail (Exchange Web Service) application type.
	 * 
	 * @param source the Exchange Server Mail source.
	 */
	public void setExchangeServerMailSource(ExchangeServerMailSource source)
	{
		String backupSetType = getType();
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		// Same mode check as the getter; wrong type or mode throws before anything is changed.
		String exchangeServerMailMode = getExchangeServerMailMode(backupSetType, applicationSettings);
		if (!"EWS".equals(exchangeServerMailMode))
		{
			throw new RuntimeException("Method setExchangeServerMailSource is not available for \"" + backupSetType + "\" type with mode \"" + exchangeServerMailMode + "\" backup set.");
		}

		// Prepare Exchange Server Mail settings object.
		if (!(applicationSettings instanceof MSExMailboxSettings))
		{
			applicationSettings = new MSExMailboxSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Exchange Server Mail source.
		((MSExMailboxSettings) applicationSettings).setSource(source);
	}

	/**
	 * Retrieve the backup set's Exchange Server Mail mode, applicable to Microsoft Exchange Mail (MAPI) application type.
	 * 
	 * @return {@link String}.
	 */
	public String getExchangeServerMailMode()
	{
		return getExchangeServerMailMode(getType(), getApplicationSettings());
	}

	/**
	 * Throws for any type but MAPI mail; null when the settings are not MSExMailboxSettings.
	 */
	private static String getExchangeServerMailMode(String type, AbstractApplicationSettings applicationSettings)
	{
		if (!"Microsoft Exchange Mail (MAPI)".equals(type))
		{
			throw new RuntimeException("Method getExchangeServerMailMode is not available for \"" + type + "\" type backup set.");
		}

		return applicationSettings instanceof MSExMailboxSettings ? ((MSExMailboxSettings) applicationSettings).getMode() : null;
	}

	/**
	 * Exchange 2016 is checked before 2013; any other version throws.
	 */
	public static ExchangeVersion getExchangeServerMailRequestServerVersion(String version)
	{
		if (MSExchangeBackupManager.isExchange2016(version))
		{
			return ExchangeVersion.EXCHANGE_2016;
		}
		else if (MSExchangeBackupManager.isExchange2013(version))
		{
			return ExchangeVersion.EXCHANGE_2013;
		}
		else
		{
			throw new RuntimeException("[BackupSet.getExchangeServerMailRequestServerVersion] This application version \"" + version + "\" is not supported.");
		}
	}
	/*========== Exchange Server End ==========*/

	/*========== Google Workspace Start ==========*/

	/**
	 * Retrieve the backup set's Google Workspace settings, applicable to Google Workspace application type.
	 * 
	 * @return {@link GoogleWorkspaceSettings}.
	 */
	public GoogleWorkspaceSettings getGoogleWorkspaceSettings()
	{
		// Throws for non-Google Workspace sets; null when the stored settings are of another
		// class.
		if (!"Google Workspace".equals(getType()))
		{
			throw new RuntimeException("Method getGoogleWorkspaceSettings is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof GoogleWorkspaceSettings ? (GoogleWorkspaceSettings) applicationSettings : null;
	}

	/**
	 * Retrieve the backup set's Google Workspace source, applicable to Google Workspace application type.
	 * 
	 * @return {@link GoogleWorkspaceSource}.
	 */
	public GoogleWorkspaceSource getGoogleWorkspaceSource()
	{
		// Retrieve Google Workspace backup set's settings.
		GoogleWorkspaceSettings settings = getGoogleWorkspaceSettings();

		// Null when no Google Workspace settings are stored.
		return settings != null ? settings.getSource() : null;
	}

	/**
	 * Set the backup set's Google Workspace source.
	 * 
	 * @param source the Google Workspace source.
	 */
	public void setGoogleWorkspaceSource(GoogleWorkspaceSource source)
	{
		if (!"Google Workspace".equals(getType()))
		{
			throw new RuntimeException("Method setGoogleWorkspaceSource is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Google Workspace settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Settings of another class are replaced by fresh Google Workspace settings before the
		// source is set.
		if (!(applicationSettings instanceof GoogleWorkspaceSettings))
		{
			applicationSettings = new GoogleWorkspaceSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Google Workspace source.
		((GoogleWorkspaceSettings) applicationSettings).setSource(source);
	}
	/*========== Google Workspace End ==========*/

	/*========== Lotus Domino Start ==========*/

	/**
	 * Retrieve the backup set's Lotus Domino ini file path, applicable to Lotus Domino application type.
	 * 
	 * @return {@link String}.
	 */
	public String getLotusDominoNotesIniPath()
	{
		// The ini path is what getLDLibraryPath and calculateFilStatus pass to the Lotus native
		// calls.
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method getLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof LotusDominoSettings ? ((LotusDominoSettings) applicationSettings).getNotesIniPath() : null;
	}

	/**
	 * Set the backup set's Lotus Domino ini file path, applicable to Lotus Domino application type.
	 * 
	 * @param path the ini file path.
	 */
	public void setLotusDominoNotesIniPath(String path)
	{
		if (!"Lotus Domino".equals(getType()))
		{
			throw new RuntimeException("Method setLotusDominoNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Lotus Domino settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof LotusDominoSettings))
		{
			applicationSettings = new LotusDominoSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Lotus Domino ini file path.
		((LotusDominoSettings) applicationSettings).setNotesIniPath(path);
	}
	/*========== Lotus Domino End ==========*/

	/*========== Lotus Notes Start ==========*/

	/**
	 * Retrieve the backup set's Lotus Notes ini file path, applicable to Lotus Notes application type.
	 * 
	 * @return {@link String}.
	 */
	public String getLotusNotesNotesIniPath()
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method getLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof LotusNotesSettings ? ((LotusNotesSettings) applicationSettings).getNotesIniPath() : null;
	}

	/**
	 * Set the backup set's Lotus Notes ini file path, applicable to Lotus Notes application type.
	 * 
	 * @param path the ini file path.
	 */
	public void setLotusNotesNotesIniPath(String path)
	{
		if (!"Lotus Notes".equals(getType()))
		{
			throw new RuntimeException("Method setLotusNotesNotesIniPath is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Lotus Notes settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof LotusNotesSettings))
		{
			applicationSettings = new LotusNotesSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Lotus Notes ini file path.
		((LotusNotesSettings) applicationSettings).setNotesIniPath(path);
	}
	/*========== Lotus Notes End ==========*/

	/*========== Microsoft Exchange Start ==========*/

	/**
	 * Retrieve the backup set's Microsoft Exchange include system state flag, applicable to Microsoft Exchange application type.
	 * 
	 * @return <code>True</code> if Microsoft Exchange is enabled to include system state for backup, <code>False</code> otherwise.
	 */
	public boolean isMSExchangeBackupIncludeSystemState()
	{
		// Settings of another class read as false rather than throwing.
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method isMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSExchangeSettings ? ((MSExchangeSettings) applicationSettings).isBackupSystemState() : false;
	}

	/**
	 * Set the backup set's Microsoft Exchange include system state flag, applicable to Microsoft Exchange application type.
	 * 
	 * @param backupSystemState the flag to include system state for backup or not.
	 */
	public void setMSExchangeBackupIncludeSystemState(boolean backupSystemState)
	{
		if (!"Microsoft Exchange Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSExchangeBackupIncludeSystemState is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft Exchange settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSExchangeSettings))
		{
			applicationSettings = new MSExchangeSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set backup of Microsoft Exchange system state flag.
		((MSExchangeSettings) applicationSettings).setBackupSystemState(backupSystemState);
	}
	/*========== Microsoft Exchange End ==========*/

	/*========== Microsoft SQL Server Start ==========*/

	/**
	 * Retrieve the backup set's Microsoft SQL Server backup mode, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server backup mode.
	 */
	public String getMSSQLBackupMode()
	{
		// The getters in this block throw for non-SQL Server sets and return null when the
		// settings are not MSSQLSettings.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getBackupMode() : null;
	}

	/**
	 * Set the backup set's Microsoft SQL Server backup mode, applicable to Microsoft SQL Server application type.
	 * 
	 * @param backupMode the backup mode.
	 */
	public void setMSSQLBackupMode(String backupMode)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLBackupMode is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server backup mode.
		((MSSQLSettings) applicationSettings).setBackupMode(backupMode);
	}

	/**
	 * Retrieve the backup set's Microsoft SQL Server, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server.
	 */
	public String getMSSQLServer()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getServer() : null;
	}

	/**
	 * Set the backup set's Microsoft SQL Server, applicable to Microsoft SQL Server application type.
	 * 
	 * @param server the MS SQL server name.
	 */
	public void setMSSQLServer(String server)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLServer is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server.
		((MSSQLSettings) applicationSettings).setServer(server);
	}

	/**
	 * Retrieve the backup set's Microsoft SQL Server login name, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server login name.
	 */
	public String getMSSQLLoginID()
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getLoginID() : null;
	}

	/**
	 * Set the backup set's Microsoft SQL Server login name, applicable to Microsoft SQL Server application type.
	 * 
	 * @param loginID the MS SQL login name.
	 */
	public void setMSSQLLoginID(String loginID)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLLoginID is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server login name.
		((MSSQLSettings) applicationSettings).setLoginID(loginID);
	}

	/**
	 * Retrieve the backup set's Microsoft SQL Server authentication, applicable to Microsoft SQL Server application type.
	 * 
	 * @return MS SQL Server authentication.
	 */
	public String getMSSQLAuth()
	{
		// Without MSSQLSettings this gives "0"; isRunWinAuthenBackupSet treats only "1" as Windows
		// authentication.
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method getMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		return applicationSettings instanceof MSSQLSettings ? ((MSSQLSettings) applicationSettings).getAuthentication() : "0";
	}

	/**
	 * Set the backup set's Microsoft SQL Server authentication, applicable to Microsoft SQL Server application type.
	 * 
	 * @param auth MS SQL Server authentication.
	 */
	public void setMSSQLAuth(String auth)
	{
		if (!"Microsoft SQL Server".equals(getType()))
		{
			throw new RuntimeException("Method setMSSQLAuth is not available for \"" + getType() + "\" type backup set.");
		}

		// Prepare Microsoft SQL Server settings object.
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (!(applicationSettings instanceof MSSQLSettings))
		{
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}

		// Set Microsoft SQL Server authentication.
		((MSSQLSettings) applicationSettings).setAuthentication(auth);
	}  
	/**
	 *  Get Microsoft SQL Server database server password
	 * 
	 */
	public String getMSSQLPassword() {
		if(!"Microsoft SQL Server".equals(getType())) {
			throw new RuntimeException("Method getMSSQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (applicationSettings instanceof MSSQLSettings) {
			ret = ((MSSQLSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set Microsoft SQL Server database server password
	 * 
	 * @param password
	 */
	public void setMSSQLPassword(String password) 
	{
		if(!"Microsoft SQL Server".equals(getType())) {
			throw new RuntimeException("Method setMSSQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof MSSQLSettings)) {
			applicationSettings = new MSSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MSSQLSettings)applicationSettings).setPassword(password);
	}

	/**
	 * Get MySQL backup set username
	 */
	public String getMySQLUsername() {
		// MySQL accessors compare the exact class, so settings of a subclass of MySQLSettings read
		// as missing and are replaced on write.
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getUsername();
		}
		return ret;
	}
	
	/**
	 * Set MySQL backup set username
	 * 
	 * @param username
	 */
	public void setMySQLUsername(String username) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();

		// Anything other than exactly MySQLSettings, null included, is replaced by a fresh
		// MySQLSettings before the username is set.
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setUsername(username);
		return;
	}

	/**
	 * Get MariaDB backup set username
	 */
	public String getMariaDBUsername() {
		// MariaDB accessors also compare the exact class and return null otherwise.
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getUsername();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB backup set username
	 * 
	 * @param username
	 */
	public void setMariaDBUsername(String username) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBUsername is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setUsername(username);
		return;
	}
	
	/**
	 * Get MySQL database server password
	 * 
	 */
	public String getMySQLPassword() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set MySQL database server password
	 * 
	 * @param password
	 */
	public void setMySQLPassword(String password) 
	{
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLPassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setPassword(password);
		return;
	}

	/**
	 * Get MariaDB database server password
	 * 
	 */
	public String getMariaDBPassword() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBPassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if (applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB database server password
	 * 
	 * @param password
	 */
	public void setMariaDBPassword(String password) 
	{
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBPassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setPassword(password);
	}
	
	/**
	 * Get MySQL host name, IP address, or FQDN of the database server
	 * 
	 * @return String
	 */
	public String getMySQLHost() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set MySQL host name, IP address, or FQDN of the database server
	 * 
	 * @param host
	 */
	public void setMySQLHost(String host) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setHost(host);
		return;
	}
	
	/**
	 * Get MariaDB host name, IP address, or FQDN of the database server
	 * 
	 * @return String
	 */
	public String getMariaDBHost() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB host name, IP address, or FQDN of the database server
	 * 
	 * @param host
	 */
	public void setMariaDBHost(String host) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setHost(host);
		return;
	}

	/**
	 * Get MariaDB host type.
	 * 
	 * @return String host type name 
	 */
	public String getMariaDBHostType() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDbHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getHostType();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB host type.
	 * 
	 * @param hostType host type name
	 */
	public void setMariaDBHostType(String hostType) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDbHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setHostType(hostType);
		return;
	}

	/**
	 * Get MySQL port number
	 * 
	 * @return String
	 */
	public String getMySQLPort() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLPort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set MySQL port number
	 * 
	 * @param port
	 */
	public void setMySQLPort(String port) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLPort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setPort(port);
		return;
	}

	/**
	 * Get MariaDB port number
	 * 
	 * @return String
	 */
	public String getMariaDBPort() {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method getMariaDBPort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MariaDBSettings.class) {
			ret = ((MariaDBSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set MariaDB port number
	 * 
	 * @param port
	 */
	public void setMariaDBPort(String port) {
		if(!"MariaDB".equals(getType())) {
			throw new RuntimeException("Method setMariaDBPort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MariaDBSettings.class) {
			applicationSettings = new MariaDBSettings();
			setApplicationSettings(applicationSettings);
		}
		((MariaDBSettings)applicationSettings).setPort(port);
		return;
	}
	
	/**
	 * Get Mysqldump file path
	 * 
	 * @return String
	 */
	public String getMysqldumpPath() {
		// Shared by MySQL and MariaDB; unlike the other accessors it uses instanceof
		// MySQLSettings.
		String type = getType();
		if(!"MySQL".equals(type) && !"MariaDB".equals(type)) {
			throw new RuntimeException("Method getMysqldumpPath is not available for \"" + type + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof MySQLSettings) {
			ret = ((MySQLSettings)applicationSettings).getMysqldumpPath();
		}
		return ret;
	}

	/**
	 * Set Mysqldump file path
	 * 
	 * @param mysqldumpPath
	 */
	public void setMysqldumpPath(String mysqldumpPath) {
		String type = getType();
		if(!"MySQL".equals(type) && !"MariaDB".equals(type)) {
			throw new RuntimeException("Method setMysqldumpPath is not available for \"" + type + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// Null settings give a null class, which never equals either settings class, so fresh
		// settings are created.
		Class settingsClass = (applicationSettings != null)? applicationSettings.getClass() : null;
		boolean b = "MySQL".equals(type);
		if(b) {
			if(settingsClass != MySQLSettings.class) {
				applicationSettings = new MySQLSettings();
				setApplicationSettings(applicationSettings);
			}
		} else {
			if(settingsClass != MariaDBSettings.class) {
				applicationSettings = new MariaDBSettings();
				setApplicationSettings(applicationSettings);
			}
		}
		((MySQLSettings)applicationSettings).setMysqldumpPath(mysqldumpPath);
		return;
	}
	
	/**
	 * Get MySQL host type.
	 * 
	 * @return String host type name 
	 */
	public String getMySQLHostType() {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method getMySQLHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == MySQLSettings.class) {
			ret = ((MySQLSettings)applicationSettings).getHostType();
		}
		return ret;
	}
	
	/**
	 * Set MySQL host type.
	 * 
	 * @param hostType host type name
	 */
	public void setMySQLHostType(String hostType) {
		if(!"MySQL".equals(getType())) {
			throw new RuntimeException("Method setMySQLHostType is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != MySQLSettings.class) {
			applicationSettings = new MySQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((MySQLSettings)applicationSettings).setHostType(hostType);
		return;
	}

	/**
	 * Get Office 365 Exchange Online backup destination.
	 * 
	 * @return Destination
	 */
	public Office365ExchangeOnlineDestination getOffice365ExchangeOnlineDestination() {
		// Null when the settings are not Office365ExchangeOnlineSettings;
		// isListingM365OrganizationAllowed treats null as not allowed.
		if(!"Office 365 Exchange Online".equals(getType())) {
			throw new RuntimeException("Method getOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set."); 
		}
		Office365ExchangeOnlineDestination ret = null;
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof Office365ExchangeOnlineSettings) {
			ret = ((Office365ExchangeOnlineSettings)applicationSettings).getDestination();
		}
		return ret;
	}
	
	/**
	 * Set Office 365 Exchange Online backup destination.
	 * 
	 * @param destination
	 */
	public void setOffice365ExchangeOnlineDestination(Office365ExchangeOnlineDestination destination) {
		if(!"Office 365 Exchange Online".equals(getType())) {
			throw new RuntimeException("Method setOffice365ExchangeOnlineDestination is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof Office365ExchangeOnlineSettings)) {
			applicationSettings = new Office365ExchangeOnlineSettings();
			setApplicationSettings(applicationSettings);
		}
		((Office365ExchangeOnlineSettings)applicationSettings).setDestination(destination);
	}	

	/**
	 * Get Oracle last Archived log name.
	 */
	public String getOracleLastArchivedLogName() {
		// Oracle accessors use instanceof, so subclasses of OracleSettings are accepted.
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getLastArchivedLogName();
		}
		return ret;
	}
	
	/**
	 * Set Oracle last Archived log name.
	 * 
	 * @param lastArchivedLogName
	 */
	public void setOracleLastArchivedLogName(String lastArchivedLogName) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleLastArchivedLogName is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setLastArchivedLogName(lastArchivedLogName);
	}

	/**
	 * Get Oracle login ID.
	 */
	public String getOracleLoginID() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleLoginID is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getLoginID();
		}
		return ret;
	}
	
	/**
	 * Set Oracle login ID.
	 * 
	 * @param loginID
	 */
	public void setOracleLoginID(String loginID) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleLoginID is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setLoginID(loginID);
	}
	
	/**
	 * Get Oracle login password.
	 */
	public String getOraclePassword() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOraclePassword is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getPassword();
		}
		return ret;
	}
	
	/**
	 * Set Oracle login password.
	 * 
	 * @param password
	 */
	public void setOraclePassword(String password) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOraclePassword is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setPassword(password);
	}

	/**
	 * Get Oracle database server host name, IP address, or FQDN.
	 */
	public String getOracleHost() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set Oracle database server host name, IP address, or FQDN.
	 * 
	 * @param host
	 */
	public void setOracleHost(String host) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setHost(host);
	}

	/**
	 * Get Oracle database server port number.
	 */
	public String getOraclePort() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOraclePort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set Oracle database server port number.
	 * 
	 * @param port
	 */
	public void setOraclePort(String port) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOraclePort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setPort(port);
	}

	/**
	 * Get Oracle database server SID name.
	 */
	public String getOracleSID() {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method getOracleSID is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings instanceof OracleSettings) {
			ret = ((OracleSettings)applicationSettings).getSID();
		}
		return ret;
	}
	
	/**
	 * Set Oracle database server SID name.
	 * 
	 * @param sid
	 */
	public void setOracleSID(String sid) {
		if(!"Oracle Database Server".equals(getType())) {
			throw new RuntimeException("Method setOracleSID is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(!(applicationSettings instanceof OracleSettings)) {
			applicationSettings = new OracleSettings();
			setApplicationSettings(applicationSettings);
		}
		((OracleSettings)applicationSettings).setSID(sid);
	}

	/**
	 * Get PostgreSQL host name, IP address, or FQDN of the database server
	 * 
	 * @return String
	 */
	public String getPostgreSQLHost() {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method getPostgreSQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		// PostgreSQL accessors compare the exact class, like MySQL's.
		if(applicationSettings != null && applicationSettings.getClass() == PostgreSQLSettings.class) {
			ret = ((PostgreSQLSettings)applicationSettings).getHost();
		}
		return ret;
	}
	
	/**
	 * Set PostgreSQL host name, IP address, or FQDN of the database server
	 * 
	 * @param host
	 */
	public void setPostgreSQLHost(String host) {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method setPostgreSQLHost is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != PostgreSQLSettings.class) {
			applicationSettings = new PostgreSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((PostgreSQLSettings)applicationSettings).setHost(host);
	}
	
	/**
	 * Get PostgreSQL port number
	 * 
	 * @return String
	 */
	public String getPostgreSQLPort() {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method getPostgreSQLPort is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == PostgreSQLSettings.class) {
			ret = ((PostgreSQLSettings)applicationSettings).getPort();
		}
		return ret;
	}
	
	/**
	 * Set PostgreSQL port number
	 * 
	 * @param port
	 */
	public void setPostgreSQLPort(String port) {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method setPostgreSQLPort is not available for \"" + getType() + "\" type backup set."); 
		}

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != PostgreSQLSettings.class) {
			applicationSettings = new PostgreSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((PostgreSQLSettings)applicationSettings).setPort(port);
	}
	
	/**
	 * Get PostgreSQL username
	 * 
	 * @return String
	 */
	public String getPostgreSQLUsername() {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method getPostgreSQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		String ret = null;

		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings != null && applicationSettings.getClass() == PostgreSQLSettings.class) {
			ret = ((PostgreSQLSettings)applicationSettings).getUsername();
		}
		return ret;
	}

	/**
	 * Set PostgreSQL username
	 * 
	 * @param username
	 */
	public void setPostgreSQLUsername(String username) {
		if(!"PostgreSQL".equals(getType())) {
			throw new RuntimeException("Method setPostgreSQLUsername is not available for \"" + getType() + "\" type backup set."); 
		}
		
		AbstractApplicationSettings applicationSettings = getApplicationSettings();
		if(applicationSettings == null || applicationSettings.getClass() != PostgreSQLSettings.class) {
			applicationSettings = new PostgreSQLSettings();
			setApplicationSettings(applicationSettings);
		}
		((PostgreSQLSettings)applicationSettings).setUsername(username);
	}
	public String getPostgreSQLPassword()
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "getPostgreSQLPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings != null && settings.getClass() == PostgreSQLSettings.class)
		{
			return ((PostgreSQLSettings)settings).getPassword();
		}
		else
		{
			return null;
		}
	}
	
	public void setPostgreSQLPassword(String sValue)
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "setPostgreSQLPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != PostgreSQLSettings.class)
		{
			settings = new PostgreSQLSettings();
			setApplicationSettings(settings);
		}
		
		((PostgreSQLSettings)settings).setPassword(sValue);
	}
	
	public String getPostgreSQLDumpPath()
	{
		String sType = getType();
		if (!"PostgreSQL".equals(sType))
		{
			throw new RuntimeException("Method " + "getPostgreSQLDumpPath" + " is not available for \"" + sType + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		// The dump-path getter uses instanceof, unlike the other PostgreSQL getters.
		if (settings instanceof PostgreSQLSettings)
		{
			return ((PostgreSQLSettings)settings).getPostgreSQLDumpPath();
		}
		else
		{
			return null;
		}
	}
	
	public void setPostgreSQLDumpPath(String sValue)
	{
		String sType = getType();
		if (!"PostgreSQL".equals(sType))
		{
			throw new RuntimeException("Method " + "setPostgreSQLDumpPath" + " is not available for \"" + sType + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		Class clazz = settings != null?settings.getClass():null;
		if (clazz != PostgreSQLSettings.class)
		{
			settings = new PostgreSQLSettings();
			setApplicationSettings(settings);			
		}
		
		((PostgreSQLSettings)settings).setPostgreSQLDumpPath(sValue);
	}
	
	public String getPostgreSQLHostType()
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "getPostgreSQLHostType" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings != null && settings.getClass() == PostgreSQLSettings.class)
		{
			return ((PostgreSQLSettings)settings).getHostType();
		}
		else
		{
			return null;
		}
	}
	
	public void setPostgreSQLHostType(String sValue)
	{
		if (!"PostgreSQL".equals(getType()))
		{
			throw new RuntimeException("Method " + "setPostgreSQLHostType" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		if (settings == null || settings.getClass() != PostgreSQLSettings.class)
		{
			settings = new PostgreSQLSettings();
			setApplicationSettings(settings);
		}
		
		((PostgreSQLSettings)settings).setHostType(sValue);
	}
	
	/**
	 * Sends each request to the accessor for the set's database type; every other type gives null.
	 */
	public String getSQLDumpHost()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLHost();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBHost();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLHost();
		}
		else
		{
			return null;
		}
	}

	
	public String getSQLDumpHostType()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLHostType();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBHostType();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLHostType();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Three separate checks with no else, so for any other type nothing happens and nothing is
	 * thrown.
	 */
	public void setSQLDumpHostType(String sValue)
	{
		if ("MySQL".equals(getType()))
		{
			setMySQLHostType(sValue);
		}
		if ("MariaDB".equals(getType()))
		{
			setMariaDBHostType(sValue);			
		}
		if ("PostgreSQL".equals(getType()))
		{
			setPostgreSQLHostType(sValue);
		}
	}
	
	public String getSQLDumpPort()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLPort();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBPort();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLPort();
		}
		else
		{
			return null;
		}
	}
	
	public String getSQLDumpUsername()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLUsername();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBUsername();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLUsername();
		}
		else
		{
			return null;
		}
	}
	
	public String getSQLDumpPassword()
	{
		if ("MySQL".equals(getType()))
		{
			return getMySQLPassword();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMariaDBPassword();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLPassword();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * MySQL and MariaDB share the mysqldump path.
	 */
	public String getSQLDumpPath()
	{
		if ("MySQL".equals(getType()))
		{
			return getMysqldumpPath();
		}
		else if ("MariaDB".equals(getType()))
		{
			return getMysqldumpPath();			
		}
		else if ("PostgreSQL".equals(getType()))
		{
			return getPostgreSQLDumpPath();
		}
		else
		{
			return null;
		}
	}	

	public String getTiberoLastArchivedLogName()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoLastArchivedLogName" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();		
		
		// Tibero accessors use instanceof and return null for settings of another class.
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getLastArchivedLog();
		}
		else
		{
			return null;
		}
	}

	public void setTiberoLastArchivedLogName(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoLastArchivedLogName" + " is not available for \"" + getType() + "\" type backup set.");
		}
			
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
			
		}
			
		((TiberoSettings)settings).setLastArchivedLog(sValue);
		
	}
	
	public String getTiberoLoginID()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoLoginID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getLoginID();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoLoginID(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoLoginID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setLoginID(sValue);
		
	}
	
	public String getTiberoPassword()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getPassword();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoPassword(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setPassword(sValue);
		
	}
	
	public String getTiberoHost()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getHost();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoDBHost(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setHost(sValue);
		
	}
	
	public String getTiberoPort()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getPort();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoPort(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setPort(sValue);
		
	}
	
	public String getTiberoSID()
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "getTiberoSID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof TiberoSettings)
		{
			return ((TiberoSettings)settings).getSID();
		}
		else
		{
			return null;
		}
	}
	
	public void setTiberoSID(String sValue)
	{
		if (!"Tibero Database Server".equals(getType()))
		{
			throw new RuntimeException("Method " + "setTiberoSID" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof TiberoSettings))
		{
			settings = new TiberoSettings();
			setApplicationSettings(settings);
		}
		
		((TiberoSettings)settings).setSID(sValue);
		
	}

	public String getShadowProtectInstallLocation()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "getShadowProtectInstallLocation" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof ShadowProtectSettings)
		{
			return ((ShadowProtectSettings)settings).getInstallLocation();
		}
		else
		{
			return null;
		}
	}
	
	public void setShadowProtectInstallLocation(String sValue)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "setShadowProtectInstallLocation" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof ShadowProtectSettings))
		{
			settings = new ShadowProtectSettings();
			setApplicationSettings(settings);
		}
		
		((ShadowProtectSettings)settings).setInstallLocation(sValue);
		
	}

	/**
	 * Settings of another class give 0.
	 */
	public int getShadowProtectEncryptionAlgorithm()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "getShadowProtectEncryptionAlgorithm" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof ShadowProtectSettings)
		{
			return ((ShadowProtectSettings)settings).getEncryptionAlgorithm();
		}
		else
		{
			return 0;
		}
	}
	
	public void setShadowProtectEncryptionAlgorithm(int iValue)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "setShadowProtectEncryptionAlgorithm" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof ShadowProtectSettings))
		{
			settings = new ShadowProtectSettings();
			setApplicationSettings(settings);
		}
		
		((ShadowProtectSettings)settings).setEncryptionAlgorithm(iValue);
		
	}

	public String getShadowProtectEncryptionPassword()
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "getShadowProtectEncryptionPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof ShadowProtectSettings)
		{
			return ((ShadowProtectSettings)settings).getEncryptionPassword();
		}
		else
		{
			return null;
		}
	}
	
	public void setShadowProtectEncryptionPassword(String sValue)
	{
		if (!"ShadowProtect Bare Metal".equals(getType()))
		{
			throw new RuntimeException("Method " + "setShadowProtectEncryptionPassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof ShadowProtectSettings))
		{
			settings = new ShadowProtectSettings();
			setApplicationSettings(settings);
		}
		
		((ShadowProtectSettings)settings).setEncryptionPassword(sValue);
		
	}	
	
	/**
	 * VMware accessors throw for other types and return null, or false for the CBT flag, when the
	 * settings are of another class.
	 */
	public String getVMwareUsername()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareUsername" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getUsername();
		}
		else
		{
			return null;
		}
	}

	public void setVMwareUsername(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareUsername" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setUsername(sValue);
		
	}
	
	public String getVMwarePassword()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwarePassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getPassword();
		}
		else
		{
			return null;
		}
	}

	public void setVMwarePassword(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwarePassword" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setPassword(sValue);
		
	}

	public String getVMwareHost()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getHost();
		}
		else
		{
			return null;
		}
	}

	public void setVMwareHost(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setHost(sValue);
		
	}

	public String getVMwarePort()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareHost" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getPort();
		}
		else
		{
			return null;
		}
	}

	public void setVMwarePort(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwarePort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setPort(sValue);
	}
	
	public String getVMwareSSHPort()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "getVMwareSSHPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).getSSHPort();
		}
		else
		{
			return null;
		}
	}

	public void setVMwareSSHPort(String sValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareSSHPort" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setSSHPort(sValue);
	}
	
	public boolean isVMwareAutoEnableCBT()
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "isVMwareAutoEnableCBT" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(settings instanceof VMwareSettings)
		{
			return ((VMwareSettings)settings).isAutoEnableCBT();
		}
		else
		{
			return false;
		}
	}

	public void setVMwareAutoEnableCBT(boolean bValue)
	{
		if (!"VMware Virtualization".equals(getType()))
		{
			throw new RuntimeException("Method " + "setVMwareAutoEnableCBT" + " is not available for \"" + getType() + "\" type backup set.");
		}
		
		AbstractApplicationSettings settings = getApplicationSettings();
		
		if(!(settings instanceof VMwareSettings))
		{
			settings = new VMwareSettings();
			setApplicationSettings(settings);
		}
		
		((VMwareSettings)settings).setAutoEnableCBT(bValue);
		
	}
	
	/**
	 * Stored under "owner"; getEffectiveOwner uses it directly for single-host sets.
	 */
	public void setOwner(String sValue)
	{
		updateValue("owner", sValue);		
	}
	
	public String getOwner()
	{
		try
		{
			return getStringValue("owner");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public Value getOwnerValue()
	{
		return getValue("owner");		
	}
	
	/**
	 * A null or empty owner is shown as "-".
	 */
	public String getDisplayOwner()
	{
		String sOwner = getOwner();
		return sOwner == null || "".equals(sOwner)?"-":sOwner;
	}
	
	/**
	 * Multi-host sets join the distinct hosts from the schedule and CDP lists with commas; the
	 * HashMap values come out in no fixed order. A blank result is shown as "-".
	 */
	public String getEffectiveOwner()
	{
		String sEffectiveOwner = "";
		
		if (isMultipleHostBackupSet())
		{
			HashMap hmScheduleCDPOwner = getEffectiveOwnerSet();
			if (hmScheduleCDPOwner != null && !hmScheduleCDPOwner.isEmpty())
			{
				sEffectiveOwner = StringUtil.join(hmScheduleCDPOwner.values().toArray(new String[hmScheduleCDPOwner.size()]),",");
			}
		}
		else
		{
			sEffectiveOwner = getOwner();
		}
		
		return sEffectiveOwner == null || "".equals(sEffectiveOwner)?"-":sEffectiveOwner;
	}
	
	// Owners collected from the schedule and CDP host lists, or from the single owner
	protected HashMap getEffectiveOwnerSet()
	{
		// The map is passed to splitHostListToSet, which fills it from each host list.
		HashMap map = new HashMap();

		if (isMultipleHostBackupSet())
		{
			splitHostListToSet(map,getScheduleHostList());
			splitHostListToSet(map,getCDPHostList());
		}
		else
		{
			splitHostListToSet(map,getOwner());
		}
		
		return map;
	}

    protected String lotusDataPath = null;

    /**
     * Server-run sets need a non-empty host and store it under its lower-case form, so case
     * variants collapse to one entry. Client-run sets run the inherited handling, then add the
     * owner and CDP host lists.
     */
    @Override
    public void addHostListToSet(HashMap hm, String sHostList) {
        if (isRunOnServer()) {
            if (sHostList == null || "".equals(sHostList)) {
                throw new RuntimeException("[BackupSet.addHostListToSet] Unable to obtain CBS host.");
            }
            hm.put(sHostList.toLowerCase(), sHostList);
        } else {
            super.addHostListToSet(hm, sHostList);
            splitHostListToSet(hm, getOwner());
            splitHostListToSet(hm, getCDPHostList());
        }
    }

    /**
     * An empty string when no schedule settings exist.
     */
    protected String getScheduleHostList() {
        ScheduleSettings scheduleSettings = getScheduleSettings();
        return scheduleSettings == null ? "" : scheduleSettings.getComputerName();
    }

    protected String getCDPHostList() {
        AbstractCDPSettings cdpSettings = getCdpSettings();
        return cdpSettings == null ? "" : cdpSettings.getComputerName();
    }

    public void setOpenDirectEnabled(boolean value) {
        updateValue("openDirect-enabled", value);
    }

    /**
     * A missing value is stored as false on first read, so this getter can change the store. A
     * value that is not a BooleanValue reads as false.
     */
    public boolean isOpenDirectEnabled() {
        Value v = getValue("openDirect-enabled");

        if (v == null) {
            addValue(new BooleanValue("openDirect-enabled", false));
            return false;
        } else {
            if (v instanceof BooleanValue) {
                BooleanValue bv = (BooleanValue) v;
                return bv.getBoolean();
            }

            return false;
        }
    }

    public Value getOpenDirectEnabledValue() {
        return getValue("openDirect-enabled");
    }

    public void setOpenDirectEnabledReadOnly(boolean value) {
        updateValueReadOnly("openDirect-enabled", value);
    }

    public void setLastUploadLogToServerTime(long value) {
        updateValue("last-upload-log-to-server-time", value);
    }

    /**
     * -1 when the value is missing or of the wrong type; the type error is swallowed.
     */
    public long getLastUploadLogToServerTime() {
        long value = -1;

        try {
            value = getLongValue("last-upload-log-to-server-time", -1);
        } catch (SettingException$InvalidValueTypeExpt e) {}

        return value;
    }

    /**
     * This indicated the backup set type supports open direct.
     */
    public boolean isApplicationSupportOpenDirect()
    {
        return isApplicationSupportOpenDirect(getType(), getApplicationVersion());
    }

    /**
     * @param type
     *            backup set type
     * @param version
     *            version of backup set
     */
    public static boolean isApplicationSupportOpenDirect(String type, String version) {
        // FILE, Hyper-V and Proxmox always qualify; VMware only when VmwareSupport accepts the
        // version.
        if ("FILE".equals(type) ||
                "Microsoft Windows Virtualization".equals(type) ||
                "ProxmoxVE".equals(type)) {
            return true;
        } else if ("VMware Virtualization".equals(type) &&
                VmwareSupport.isOpenDirectSupported(version)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Indicate if open direct of the given backup set type is presented as granular restore.
     *
     * @param type
     *            backup set type
     */
    public static boolean isOpenDirectNameAsGranularRestore(String type) {
        return "VMware Virtualization".equals(type)
                || "Microsoft Windows Virtualization".equals(type)
                || "ProxmoxVE".equals(type);
    }

    /**
     * Calculate filter status with given file path
     *
     * @param f
     *            Given file
     * @return filter status
     */
    public int calculateFilStatus(FileItem f)
    {
        // Case is ignored on Windows only.
        return calculateFilStatus(f, SystemInfo.IS_WINDOWS);
    }

    /**
     * Calculate filter status with given file path
     *
     * @param f
     *            Given file object
     * @param ic
     *            true to  ignore path case sensitivity
     * @return filter status
     */
    public int calculateFilStatus(FileItem f, boolean ic) {
        // Uses the sorted effective filter list.
        return calculateFilStatus(f, getEffectiveFilterList(), ic);
    }

    /**
     * Calculate filter status with given file path
     *
     * @param f
     *            Given file object
     * @param flt
     *            Given filter list
     * @param ic
     *            Case insensitive
     * @return filter status
     */
    public int calculateFilStatus(FileItem f, List flt, boolean ic) {
        // Status 0 and 1 decide the result for callers such as isSelected, 0 selecting and 1
        // excluding; any other status leaves the decision to the source lists. Case is ignored
        // only for local-files sets.
        String sPath2Check = f.getPath();
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        if (DebugLog.debugEnabled) {
            DebugLog.debug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check);
        }

        // For Lotus sets the path is rebuilt under the data directory read from notes.ini.
        // Example: after the root and separator are trimmed, "mail\a.nsf" with data directory
        // "D:\Data" becomes "D:\Data\mail\a.nsf".
        if ("Lotus Domino".equals(getType())) {
            sPath2Check = StringUtil.trimLeading(sPath2Check, LotusConstants.DOMINO_ROOT);
            sPath2Check = StringUtil.trimLeading(sPath2Check, File.separator);

            try {
                // Read once per object and kept; if the native call fails, the stack trace is
                // printed and the path is joined to "null".
                if (lotusDataPath == null) {
                    lotusDataPath = LotusBackupManager.invokeNative(getLotusDominoNotesIniPath());
                }

                sPath2Check = lotusDataPath + File.separator + sPath2Check;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return AbstractFilter.getStatus(flt, new PathFileItem(sPath2Check), bIgnorePathCase);
        } else if ("Lotus Notes".equals(getType())) {
            sPath2Check = StringUtil.trimLeading(sPath2Check, LotusConstants.NOTES_ROOT);
            sPath2Check = StringUtil.trimLeading(sPath2Check, File.separator);

            try {
                if (lotusDataPath == null) {
                    lotusDataPath = LotusBackupManager.invokeNative(getLotusNotesNotesIniPath());
                }

                sPath2Check = lotusDataPath + File.separator + sPath2Check;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return AbstractFilter.getStatus(flt, new PathFileItem(sPath2Check), bIgnorePathCase);
        } else {
            int iFilterStatus = AbstractFilter.getStatus(flt, f, bIgnorePathCase);
            if (DebugLog.debugEnabled) {
                DebugLog.debug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check + "; Filter.getStatus: " + iFilterStatus);
            }
            // A Windows excluded system file is forced to status 1 unless the filters already gave
            // 1.
            if (iFilterStatus != 1) {
                if (isExcludePaths(sPath2Check)) {
                    iFilterStatus = 1;
                }
            }

            return iFilterStatus;
        }
    }

    /**
     * Clears both lists, read-only entries included.
     */
    public void deselectAll()
    {
        removeAllSelectedSources();
        removeAllDeselectedSources();
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be
     * deselected. Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param bs
     *            backup settings
     * @param ic
     *            true to  ignore path case sensitivity
     */
    public void deselectAll(FileItem dir, BackupSettings bs, boolean ic)
    {
        // Read-only entries are taken out first so toggling never changes them, and put back at
        // the end. Each doUserSelect call flips the path: a selected path is deselected, and a
        // partial one has its children cleared.
        String sPath2Deselect = dir.getPath();
        List selected = getSelectedSourceKeyList();
        List readOnlySource = getReadOnlySelectedSourceKeyList(selected);
        selected.removeAll(readOnlySource);
        List deselected = getDeselectedSourceKeyList();
        List readOnlyDestination = getReadOnlyDeselectedSourceKeyList(deselected);
        deselected.removeAll(readOnlyDestination);
        boolean isSelected = isSelected(dir, selected, deselected, ic);
        boolean isPartial = isPartial(sPath2Deselect, selected, deselected, ic);

        if (isPartial || isSelected) {
            if (!isPartial && isSelected) {
                doUserSelect(dir, selected, deselected, bs, false, ic);
            } else if (isPartial && isSelected == false) {
                doUserSelect(dir, selected, deselected, bs, false, ic);
            } else if (isPartial && isSelected) {
                doUserSelect(dir, selected, deselected, bs, false, ic);

                isSelected = isSelected(dir, selected, deselected, ic);
                isPartial = isPartial(sPath2Deselect, selected, deselected, ic);

                if (isPartial && isSelected == false) {
                    doUserSelect(dir, selected, deselected, bs, false, ic);
                }
            }
        }

        selected.addAll(readOnlySource);
        setSelectedSourceKeyList(selected);
        deselected.addAll(readOnlyDestination);
        setDeselectedSourceKeyList(deselected);
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be selected.
     * Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param bs
     *            backup settings
     * @param inc
     *            include sub folder
     * @param ic
     *            true to  ignore path case sensitivity
     */
    public void doUserSelect(FileItem dir, BackupSettings bs, boolean inc, boolean ic)
    {
        // One flip of the path with read-only entries kept out, then both lists are written back.
        List selected = getSelectedSourceKeyList();
        List readOnlySource = getReadOnlySelectedSourceKeyList(selected);
        selected.removeAll(readOnlySource);
        List deselected = getDeselectedSourceKeyList();
        List readOnlyDestination = getReadOnlyDeselectedSourceKeyList(deselected);
        deselected.removeAll(readOnlyDestination);
        doUserSelect(dir, selected, deselected, bs, inc, ic);

        selected.addAll(readOnlySource);
        setSelectedSourceKeyList(selected);
        deselected.addAll(readOnlyDestination);
        setDeselectedSourceKeyList(deselected);
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be selected.
     * Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param selectedSource
     *            selected source
     * @param deselectedSource
     *            deselected source
     * @param bs
     *            backup settings
     * @param inc
     *            include sub folder
     * @param ic
     *            true to  ignore path case sensitivity
     */
    protected void doUserSelect(FileItem dir, List selectedSource, List deselectedSource, BackupSettings bs, boolean inc, boolean ic)
    {
        String sPath2Select = dir.getPath();
        // Drive roots such as "C:\" count only on Windows; "\\" and "/" count everywhere.
        boolean isRootDir = SystemInfo.IS_WINDOWS && sPath2Select.endsWith(":\\");
        isRootDir = isRootDir || sPath2Select.equals("\\\\") || sPath2Select.equals("/");

        boolean needAdjust = false;
        if (!isRootDir) {
            // One trailing separator is removed. Example: "D:\data\" becomes "D:\data", and the
            // FileItem is rebuilt, keeping size and time for a SizedFileItem.
            if (sPath2Select.endsWith("\\")) {
                sPath2Select = sPath2Select.substring(0, sPath2Select.lastIndexOf("\\"));
                needAdjust = true;
            } else if (sPath2Select.endsWith("/")) {
                sPath2Select = sPath2Select.substring(0, sPath2Select.lastIndexOf("/"));
                needAdjust = true;
            }

            if (needAdjust) {
                if (dir instanceof SizedFileItem) {
                    dir = new DetailedFileItem(sPath2Select, dir.isDir(), dir.getExtType(), ((SizedFileItem) dir).size(), ((SizedFileItem) dir).lastModified());
                } else {
                    dir = new SimpleFileItem(sPath2Select, dir.isDir(), dir.getExtType());
                }
            }
        }

        doUserSelectItem(dir, selectedSource, deselectedSource, bs, inc, ic);
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be selected.
     * Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param selectedSources
     *            Selected Path
     * @param deselectedSources
     *            Deselected Path
     * @param bs
     *            backup settings
     * @param recursive
     *            true to  select sub folder files
     * @param ic
     *            true to  ignore path case sensitivity
     */
    private void doUserSelectItem(FileItem dir, List selectedSources, List deselectedSources, BackupSettings bs, boolean recursive, boolean ic)
    {
        // Flips the selection of one path in the given lists, working out the current state first.
        // Blank paths are ignored.
        String sPath2Select = dir.getPath();

        if (sPath2Select == null || "".equals(sPath2Select.trim())) {
            return;
        }

        // Case is ignored only for local-files sets.
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        boolean bChecked = isSelected(dir, selectedSources, deselectedSources, bIgnorePathCase);
        boolean bPartial = isPartial(sPath2Select, selectedSources, deselectedSources, bIgnorePathCase);

        if (bChecked) {
            if (bPartial) {
                try {
                    int index = -1;
                    if (bs == null) {
                        // Without backup settings, the children are listed from the local file system
                        File[] files = new File(sPath2Select).listFiles();

                        for (int i = 0; files != null && i < files.length; i++) {
                            String childPath = files[i].getPath();
                            index = BackupSet.indexOfPath(deselectedSources, childPath, bIgnorePathCase);
                            if (index != -1) {
                                deselectedSources.remove(index);
                            } else {
                                selectedSources.add(new SelectedSource(childPath));
                            }
                        }
                    } else {
                        // Children come from the backup settings, with an empty second argument
                        // and the recursive flag. Each child either loses its deselection or is
                        // added as a selection.
                        List list = bs.listChildPaths(sPath2Select, "", recursive);
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            String childPath = (String) iter.next();
                            index = BackupSet.indexOfPath(deselectedSources, childPath, bIgnorePathCase);
                            if (index != -1) {
                                deselectedSources.remove(index);
                            } else {
                                selectedSources.add(new SelectedSource(childPath));
                            }
                        }
                    }

                    // If the Parent Directory is the top selected by dir parameter, then
                    // add the dir to deselectedSources to avoid unselected become selected implicitly.
                    String sParent = getSelectedBy(dir, selectedSources, deselectedSources, bIgnorePathCase);
                    // When the selecting entry is the path itself, that entry is removed;
                    // otherwise the path is added as a deselection.
                    if (sParent != null && (sParent.length() == sPath2Select.length())) {
                        // remove the sParent from selectedSources
                        int parentIndex = BackupSet.indexOfPath(selectedSources, sParent, bIgnorePathCase);
                        selectedSources.remove(parentIndex);
                    } else {
                        // for those unselected sub folders, add them into deselected list
                        deselectedSources.add(new DeselectedSource(sPath2Select));
                    }
                } catch (Exception e) {
                    // Exceptions from listing children are wrapped as RuntimeException.
                    throw new RuntimeException(e);
                }
            } else { // bChecked && ! bPartial
                // A selected, non-partial path is either its own entry, which is removed, or
                // selected through an ancestor, which is cancelled by a deselection.
                int index = BackupSet.indexOfPath(selectedSources, sPath2Select, bIgnorePathCase);
                if (index != -1) {
                    selectedSources.remove(index);
                } else {
                    deselectedSources.add(new DeselectedSource(sPath2Select));
                }
            }
        } else { // ! bChecked
            // An unselected partial path has every child entry cleared; if it then counts as
            // selected through an ancestor, a deselection keeps it unselected.
            if (bPartial) {
                removeChildSrcInSelectedList(sPath2Select, selectedSources, bIgnorePathCase);
                removeChildSrcInDeselectedList(sPath2Select, deselectedSources, bIgnorePathCase);

                if (isSelected(dir, selectedSources, deselectedSources, bIgnorePathCase)) {
                    deselectedSources.add(new DeselectedSource(sPath2Select));
                }
            } else { // ! bChecked && ! bPartial
                // A plain unselected path either drops its own deselection or gains a selection.
                // Example: "C:\a" deselected under a selected "C:\" loses the deselection and is
                // selected through "C:\" again.
                int index = BackupSet.indexOfPath(deselectedSources, sPath2Select, bIgnorePathCase);
                if (index != -1) {
                    deselectedSources.remove(index);
                } else {
                    selectedSources.add(new SelectedSource(sPath2Select));
                }
            }
        }
    }

    /**
     * Remove the given path and the paths below it from the deselected list.
     *
     * @param sBasePath
     *            A path basing to be deleted
     * @param deselectedSources
     *            The deselected list.
     * @param bIgnorePathCase
     *            true to  ignore path case sensitivity
     */
    protected void removeChildSrcInDeselectedList(String sBasePath, List deselectedSources, boolean bIgnorePathCase)
    {
        // Removes the base path and entries below it. An entry that shares the base's parent is a
        // sibling and is kept, for example "C:\abc" next to "C:\ab". The index steps back after
        // each removal.
        bIgnorePathCase = isLocalFilesBackup() && bIgnorePathCase;

        for (int i = 0; i < deselectedSources.size(); i++) {
            DeselectedSource ds = (DeselectedSource) deselectedSources.get(i);
            String sSrc = ds.getPath();

            if (fileStartWith(sSrc, sBasePath, bIgnorePathCase)) {
                if (sSrc.length() >= sBasePath.length()) {
                    if (StringUtil.isEqual(sBasePath, sSrc, bIgnorePathCase) == false) {
                        String sBaseParent = FileUtil.getParent(sBasePath);
                        String sSrcParent = FileUtil.getParent(sSrc);

                        if (sBaseParent == null || sSrcParent == null || !StringUtil.isEqual(sBaseParent, sSrcParent, bIgnorePathCase)) {
                            deselectedSources.remove(i);
                            i--;
                        }
                    } else {
                        deselectedSources.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Remove the given path and the paths below it from the selected list.
     *
     * @param sBasePath
     *            A path basing to be deleted
     * @param selectedSources
     *            The selected list.
     * @param bIgnorePathCase
     *            true to  ignore path case sensitivity
     */
    protected void removeChildSrcInSelectedList(String sBasePath, List selectedSources, boolean bIgnorePathCase)
    {
        // Same removal for selected entries, decided by isChildPath.
        bIgnorePathCase = isLocalFilesBackup() && bIgnorePathCase;

        for (int i = 0; i < selectedSources.size(); i++) {
            SelectedSource ss = (SelectedSource) selectedSources.get(i);
            String sSrc = ss.getPath();

            if (isChildPath(sBasePath, sSrc, bIgnorePathCase)) {
                selectedSources.remove(i);
                i--;
            }
        }
    }

    /**
     * True when the child equals the parent or lies below it; the third argument switches
     * case-insensitive matching.
     */
    private boolean isChildPath(String parent, String child, boolean ignoreCase)
    {
        if (fileStartWith(child, parent, ignoreCase)) {
            if (child.length() >= parent.length()) {
                if (!StringUtil.isEqual(child, parent, ignoreCase)) {
                    String parentsParent = FileUtil.getParent(parent);
                    String childsParent = FileUtil.getParent(child);

                    // Paths sharing the same parent are siblings, not parent and child
                    if (parentsParent != null && childsParent != null && StringUtil.isEqual(parentsParent, childsParent, ignoreCase)) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Check if first file path simply starts with second file path
     *
     * @param sPath
     *            Path to check
     * @param sStartWith
     *            Path shall the <b>sPath</b> begins with.
     * @param ic
     *            true to  ignore case in the path comparison.
     * @return true if <b>sPath</b> starts with <b>sStartWith</b>
     */
    public boolean fileStartWith(String sPath, String sStartWith, boolean ic) {
        // Null paths, or a prefix longer than the path, give false. An empty prefix matches
        // everything when empty sources are allowed.
        if (sPath == null || sStartWith == null || sStartWith.length() > sPath.length()) {
            return false;
        }

        // An empty source path stands for the root
        if (isAllowEmptyPathSource() && sStartWith.length() == 0) {
            return true;
        }

        char[] path = sPath.toCharArray();
        char[] startWith = sStartWith.toCharArray();
        int len = sPath.length();
        int startWithLen = sStartWith.length();

        for (int i = 0; i < len && i < startWithLen; i++) {
            char path_t = path[i];
            char startWith_t = startWith[i];

            // A character mismatch is allowed only with ignore-case, and only between an ASCII
            // letter and its other case, which differ by 32 in code.
            if ((path_t != startWith_t) &&
                    ((ic && ((path_t + 32 != startWith_t || 'A' > path_t || path_t > 'Z' || 'a' > startWith_t || startWith_t > 'z')) &&
                     ((startWith_t + 32 != path_t || 'A' > startWith_t || startWith_t > 'Z' || 'a' > path_t || path_t > 'z'))) ||
                            (!ic))) {
                return false;
            }
        }

        // The character loop checks only the prefix, so isParentPath then confirms a real
        // ancestor. Example: "C:\Data2" against "C:\Data" passes the loop but gives false here.
        return isParentPath(sPath, sStartWith, ic);
    }

    /**
     * Find the source which selected the argument file. The argument file is assumed to be selected by
     * backup. In case when multiple source is possible, the longest one is returned.
     *
     * @param file
     *            The argument file
     * @param selectedSource
     *            The selected source.
     * @param deselectedSource
     *            The deselected source.
     * @param bIgnorePathCase
     *            true to  ignore path case sensitivity
     * @return The selected source.
     */
    private String getSelectedBy(FileItem file, List selectedSource, List deselectedSource, boolean bIgnorePathCase)
    {
        // The path must be selected in the first place. An exact selection is returned at once;
        // otherwise the longest selection that is a real ancestor wins, or null.
        char fileSeparator = File.separatorChar;

        //if not selected, then return null.
        if (isSelected(file, selectedSource, deselectedSource, bIgnorePathCase) == false) {
            return null;
        }

        String sPath2Compare = file.getPath();
        bIgnorePathCase = isLocalFilesBackup() && bIgnorePathCase;
        String selectedBy = null;

        for (Iterator iter = selectedSource.iterator(); iter.hasNext();) {
            SelectedSource ss = (SelectedSource) iter.next();
            String sOneSel = ss.getPath();

            if (StringUtil.isEqual(sPath2Compare, sOneSel, bIgnorePathCase)) {
                return sOneSel;
            } else {
                if (fileStartWith(sPath2Compare, sOneSel, bIgnorePathCase) == false) {
                    continue;
                }

                int compareLen = sPath2Compare.length();
                int selLen = sOneSel.length();

                if (compareLen >= selLen) {
                    // Longer matches replace shorter ones. The separator test after the match
                    // rules out prefixes that only look alike, such as "C:\a" for "C:\ab".
                    if ((selectedBy == null) || (selectedBy.length() < selLen)) {
                        if (compareLen == selLen) {
                            selectedBy = sOneSel;
                        } else if (sPath2Compare.charAt(sOneSel.length()) == fileSeparator) {
                            selectedBy = sOneSel;
                        }
                    }
                }
            }
        }

        return selectedBy;
    }

    /**
     * Find the index of the given path within the list. Case handling follows the platform default.
     */
    public static int indexOfPath(List lstSrc, String sPath) {
        // Case is ignored on Windows only.
        return indexOfPath(lstSrc, sPath, SystemInfo.IS_WINDOWS);
    }

    /**
     * Find the index of the given path within the list. It may be case
     * insensitive if the given boolean enables it.
     *
     * @param lstSrc
     *            source to find the path
     * @param sPath
     *            path or string to look for within a source.
     * @param ic
     *            case set to true if the matching should be case insensitive
     */
    public static int indexOfPath(List lstSrc, String sPath, boolean ic) {
        // Linear search, first equal path wins; list elements must be AbstractSource.
        if (lstSrc == null || lstSrc.isEmpty() == true) {
            return -1;
        }

        for (int i = 0; i < lstSrc.size(); i++) {
            if (StringUtil.isEqual(sPath, ((AbstractSource) lstSrc.get(i)).getPath(), ic)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts with an empty longest path, so any match counts.
     */
    public String findLongestMatchedInSrcList(String pathToCheck, List srcList, boolean ignoreCase)
    {
        return findLongestMatchedInSrcList(pathToCheck, srcList, "", ignoreCase);
    }

    /**
     * Returns the longest source that is the path or an ancestor of it and is longer than
     * curLongestPath, or null when none is found. isSelected passes the selection it found, so
     * only deeper deselections count. Example: selected "C:\a", deselected "C:\a\b", path
     * "C:\a\b\c" gives "C:\a\b", while a deselected "C:\" would be ignored.
     */
    public String findLongestMatchedInSrcList(String pathToCheck, List srcList, String curLongestPath, boolean ignoreCase)
    {
        if (pathToCheck == null || "".equals(pathToCheck))
        {
            return null;
        }

        boolean found = false;

        if (srcList == null) {
            return null;
        }

        if (curLongestPath == null) {
            curLongestPath = "";
        }

        for (Iterator iter = srcList.iterator(); iter.hasNext();)
        {
            AbstractSource src = (AbstractSource) iter.next();
            String sOneSrc = src.getPath();

            // An empty source path stands for the root
            if (isAllowEmptyPathSource() && sOneSrc.length() == 0) {
                curLongestPath = sOneSrc;
                found = true;
            }

            if(fileStartWith(pathToCheck, sOneSrc, ignoreCase)){
                if((pathToCheck.length() >= sOneSrc.length()) && (curLongestPath.length() < sOneSrc.length())){

                    // Walks up the path's parents to confirm the source is a real ancestor, not
                    // just a string prefix.
                    for(String sTmpFile = pathToCheck; sTmpFile != null; sTmpFile = FileUtil.getParent(sTmpFile))
                    {
                        if(StringUtil.isEqual(sTmpFile, sOneSrc, ignoreCase)){
                            curLongestPath = sOneSrc;
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        return found ? curLongestPath : null;
    }

    /**
     * Only on Windows: each drive root string is joined directly to each excluded name and
     * compared ignoring case, so a root "C:\" with "Pagefile.sys" matches "c:\pagefile.sys".
     */
    private boolean isExcludePaths(String path) {

        if (!SystemInfo.IS_WINDOWS) {
            return false;
        }

        ArrayList l = DriveUtil.getDriveRoots();

        for (Iterator iterator = l.iterator(); iterator.hasNext();)
        {
            String sWinPath = (String) iterator.next();

            for (int i = 0; i < excludedFileNames.length; i++) {
                String sFullPath = sWinPath + excludedFileNames[i];

                if (sFullPath.equalsIgnoreCase(path)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Indicate if the given directory contains selected component. This will not include itself (can be
     * selective by itself)
     *
     * @param sPath
     *            A directory to be checked for
     * @return true if the path is to a partially selected directory.
     */
    public boolean isPartial(String sPath) {
        // Case is ignored on Windows only.
        return this.isPartial(sPath, SystemInfo.IS_WINDOWS);
    }


    /**
     * Determine if the given directory contains selected component. This will not include itself (can be
     * selective by itself)
     *
     * @param sPath
     *            A directory to be checked for
     * @param ic
     *            case is set to true if ignore case is wanted
     * @return true if the path is to a partially selected directory.
     */
    public synchronized boolean isPartial(String sPath, boolean ic)
    {
        // Reads both lists, evaluates them, and writes the same lists back, all under this
        // object's monitor.
        List selected = getSelectedSourceKeyList();
        List deselected = getDeselectedSourceKeyList();
        boolean b = false;
        b = isPartial(sPath, selected, deselected, ic);
        setSelectedSourceKeyList(selected);
        setDeselectedSourceKeyList(deselected);

        return b;
    }

    /**
     * No extra filter list.
     */
    protected boolean isPartial(String sPath, List selectedSource, List deselectedSource, boolean ic) {
        return isPartial(sPath, selectedSource, deselectedSource, null, ic);
    }

    /**
     * Determine if the argument path contains any sub-path that is selected. Either selected or
     * deselected.
     */
    public boolean isPartial(String sPath, List selected, List deselected, List flst) {
        // Case is ignored on Windows only.
        return isPartial(sPath, selected, deselected, flst, SystemInfo.IS_WINDOWS);
    }

    /**
     * Determine if the argument path contains any sub-path that is selected. Either selected or
     * deselected.
     *
     * @param ic
     *            true to  ignore path case sensitivity
     */
    public boolean isPartial(String sPath, List selected, List deselected, List flst, boolean ic)
    {
        // True when something below the path, and not the path itself, is selected, deselected, or
        // the top directory of an include or only filter. Example: "C:\a" with selection
        // "C:\a\b\c" is partial; "C:\a" with selection "C:\a" is not.
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        boolean isRootDir = SystemInfo.IS_WINDOWS && sPath.endsWith(":\\");
        isRootDir = isRootDir || sPath.equals("\\\\") || sPath.equals("/");

        if (!isRootDir) {
            if (sPath.endsWith("\\")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("\\"));
            } else if (sPath.endsWith("/")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("/"));
            }
        }

        if (DebugLog.debugEnabled) {
            DebugLog.trace("BackupSet", "isPartial", sPath);
        }

        if (flst != null) {
            for (Iterator iter = flst.iterator(); iter.hasNext();)
            {
                AbstractFilter f = (AbstractFilter) iter.next();
                if (f.isInclude() || f.isOnly()) {
                    // The walk starts at the filter's parent, so a filter rooted exactly at the
                    // path does not make it partial.
                    for (String sTmpPath = FileUtil.getParent(f.getTopDir()); sTmpPath != null; sTmpPath = FileUtil.getParent(sTmpPath)) {
                        if (StringUtil.isEqual(sTmpPath, sPath, bIgnorePathCase)) {
                            if (DebugLog.debugEnabled) {
                                DebugLog.trace("BackupSet", "isPartial", sPath + " is partial");
                            }
                            return true;
                        }
                    }
                }
            }
        }

        if (selected != null) {
            for (Iterator iter = selected.iterator(); iter.hasNext();)
            {
                SelectedSource ss = (SelectedSource) iter.next();
                String sTmpPath = ss.getPath();
                if (fileStartWith(sTmpPath, sPath, bIgnorePathCase)) {
                    // Strictly longer only, then the parent walk confirms the entry really lies
                    // below the path.
                    if (sTmpPath.length() > sPath.length()) {
                        for (String s = sTmpPath; s != null; s = FileUtil.getParent(s)) {
                            DebugLog.trace("BackupSet", "isPartial : alselected selected parent", s);
                            if (StringUtil.isEqual(s, sPath, bIgnorePathCase)) {
                                if (DebugLog.debugEnabled) {
                                    DebugLog.trace("BackupSet", "isPartial", sPath + " is partial");
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }

        if (deselected != null) {
            for (Iterator iter = deselected.iterator(); iter.hasNext();) {
                DeselectedSource ds = (DeselectedSource) iter.next();
                String sTmpDePath = ds.getPath();
                if (fileStartWith(sTmpDePath, sPath, bIgnorePathCase)) {
                    if (sTmpDePath.length() > sPath.length()) {
                        for (String s = sTmpDePath; s != null; s = FileUtil.getParent(s)) {
                            if (StringUtil.isEqual(s, sPath, bIgnorePathCase)) {
                                if (DebugLog.debugEnabled) {
                                    DebugLog.trace("BackupSet", "isPartial", sPath + " is partial");
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }

        if (DebugLog.debugEnabled) {
            DebugLog.trace("BackupSet", "isPartial", sPath + " is NOT partial");
        }

        return false;
    }

    /**
     * Used to check whether the file provided, is backed up or selected in an account.
     *
     * @param f
     *            the file to check
     * @return true if the file or its sub directories are selected
     */
    public boolean isRelated(FileItem f) {
        return this.isRelated(f, SystemInfo.IS_WINDOWS);
    }

    /**
     * Indicate if the given file is related to the current selected and deselected lists.
     */
    public synchronized boolean isRelated(FileItem f, boolean ic)
    {
        // Reads both lists, checks them, and writes them back under this object's monitor.
        List selected = getSelectedSourceKeyList();
        List deselected = getDeselectedSourceKeyList();
        boolean b = false;
        b = isRelated(f, selected, deselected, ic);
        setSelectedSourceKeyList(selected);
        setDeselectedSourceKeyList(deselected);

        return b;
    }

    /**
     * Indicate if the given file object is selected or its sub directories are selected.
     *
     * @param f
     *            The file object to be checked for
     * @return true if the file object is selected or its sub directories are selected.
     */
    protected boolean isRelated(FileItem f, List selectedSource, List deselectedSource, boolean ic)
    {
        String sPath2Relate = f.getPath();
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        // SystemState.bkf is never related for System State and Exchange Server sets.
        if (StringUtil.isEqual(sPath2Relate, "SystemState.bkf", bIgnorePathCase) &&
                ("System State".equals(getType()) || "Microsoft Exchange Server".equals(getType()))) {
            return false;
        }

        // Related means partial or selected.
        if ((isPartial(sPath2Relate, selectedSource, deselectedSource, bIgnorePathCase)) ||
                (isSelected(f, selectedSource, deselectedSource, bIgnorePathCase))) {
            return true;
        }

        return false;
    }

    /**
     * Indicate if the given file is filtered out.
     *
     * @param f
     *            The file to be checked for
     * @return true if the given file is filtered out
     */
    public boolean isFiltered(FileItem f) {
        // Case is ignored on Windows only.
        return this.isFiltered(f, SystemInfo.IS_WINDOWS);
    }

	protected static Crypto fileInputStreamFactory = null;

	/**
	 * Checking a Filter status.
	 *   Return true if the file is filtered by one of the effective filters
	 */
	public boolean isFiltered(FileItem file, boolean local)
	{
		// The filter list is fetched once and kept until setFilterSettings clears it. The first
		// filter returning 0 or 1 makes the file filtered; status 2 does so only for a directory
		// under an "only" filter; other statuses move on to the next filter.
		local = isLocalFilesBackup() && local;

		List filters = cachedFilterSettings;
		if (filters == null)
		{
			filters = getEffectiveFilterList();
			cachedFilterSettings = filters;
		}

		for (Iterator i = filters.iterator(); i.hasNext();)
		{
			AbstractFilter filter = (AbstractFilter) i.next();
			int filStatus = filter.getStatus(file, local);
			switch (filStatus) {
				case 0:
				case 1:
					return true;

				case 2:
					if (file.isDir() && filter.isOnly())
					{
						return true;
					}
			}
		}

		return false;
	}

	/**
	 * Case is ignored on Windows only.
	 */
	public boolean isSelected(FileItem file)
	{
		return isSelected(file, SystemInfo.IS_WINDOWS);
	}

	/**
	 * Reads both lists, checks them, and writes them back under this object's monitor.
	 */
	public synchronized boolean isSelected(FileItem file, boolean local)
	{
		List selectedSourceList = getSelectedSourceKeyList();
		List deselectedSourceList = getDeselectedSourceKeyList();
		boolean selected = isSelected(file, selectedSourceList, deselectedSourceList, local);
		setSelectedSourceKeyList(selectedSourceList);
		setDeselectedSourceKeyList(deselectedSourceList);
		return (selected);
	}

	/**
	 * Checking if a file is selected
	 * 	Return true if selected
	 */
	protected boolean isSelected(FileItem file, List selectedSourceList, List deselectedSourceList, boolean local)
	{

		// Effective filters decide first; otherwise the source lists decide, with no extra filter
		// list.
		int filterstatus = calculateFilStatus(file, getEffectiveFilterList(), local);
		if (filterstatus == 0)
		{
			return true;
		}
		else if (filterstatus == 1)
		{
			return false;
		}
		else
		{
			return isSelected(file, selectedSourceList, deselectedSourceList, null, local);
		}
	}

	/**
	 * Checking if a file is selected
	 * 	Return true if selected
	 */
	public boolean isSelected(FileItem directory, List selectedSourceList, List deselectedSourceList, List additionalFilterList, boolean localPath)
	{
		// Trims one trailing separator except at roots, checks the extra filters, then compares
		// the longest selection with any deeper deselection. Example: selected "C:\a", deselected
		// "C:\a\b"; "C:\a\b\x" is not selected and "C:\a\c" is.
		String path = directory.getPath();
		localPath = isLocalFilesBackup() && localPath;

		// Drive roots such as C:\ are kept as they are
		if (SystemInfo.IS_WINDOWS && path.endsWith(":\\"))
		{
		}

		// The roots \\ and / are kept as they are
		else if (path.equals("\\\\") || path.equals("/"))
		{
		}
		else
		{
			// Strip a trailing separator
			boolean pathChanged = false;
			if (path.endsWith("\\"))
			{
				path = path.substring(0, path.lastIndexOf("\\"));
				pathChanged = true;
			}
			else if (path.endsWith("/"))
			{
				path = path.substring(0, path.lastIndexOf("/"));
				pathChanged = true;
			}
			if (pathChanged)
			{
				// Size and time are kept when the item carries them.
				if (directory instanceof StatFileItem)
					directory = new BasicStatFileItem(path, directory.isDir(), directory.getExtType(), ((StatFileItem) directory).size(), ((StatFileItem) directory).lastModified());
				else
					directory = new BasicFileItem(path, directory.isDir(), directory.getExtType());
			}
		}

		// Checking if a file is selected
		int filterstatus = calculateFilStatus(directory, additionalFilterList, localPath);

		if (filterstatus == 0)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSet", "isSelected", path + " is selected");
			}
			return true;
		}
		else if (filterstatus == 1)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSet", "isSelected", path + " is NOT selected");
			}
			return false;
		}
		else
		{
			// Null means no selection covers the path.
			String selectedPath = findLongestMatchedInSrcList(path, selectedSourceList, localPath);
			boolean selected = (selectedPath != null);

			// by now, find the deselected source
			if (findLongestMatchedInSrcList(path, deselectedSourceList, selectedPath, localPath) != null)
			{
				selected = false;
			}

			if (DebugLog.debugEnabled)
			{
				if (selected)
				{
					DebugLog.debug("BackupSet", "isSelected", path + " is selected");
				}
				else
				{
					DebugLog.debug("BackupSet", "isSelected", path + " is NOT selected");
				}
			}

			return selected;
		}
	}

	/**
	 * Remove duplicate source paths from a list, e.g.
	 *   1. \test\abc and \test\abc
	 * 	 2. \test\abc and \test\abc\xyz
	 *   3. \test\abc and \test
	 */
	public void removeDuplicate(List paths, boolean localPath)
	{
		// Keeps only the shortest ancestor of overlapping paths, in place. Example: ["C:\a\b",
		// "C:\a", "D:\x", "C:\a"] becomes ["C:\a", "D:\x"]: the first entry is dropped for its
		// ancestor, and the repeated "C:\a" is dropped as equal.
		localPath = isLocalFilesBackup() && localPath;
		int i = 0;
		while (i < paths.size())
		{

			boolean isDuplicatePath = false;
			String path1 = (String) paths.get(i);

			int j = i + 1;
			while (j < paths.size())
			{
				String path2 = (String) paths.get(j);
				if (StringUtil.pathEquals(path1, path2, localPath))
				{
					// same path
					paths.remove(j);
				}
				else if (fileStartWith(path1, path2, localPath))
				{
					// path1 starts with path2
					paths.remove(i);
					// The item at i was removed, so i stays the same and the next item moves into
					// its place.
					isDuplicatePath = true;
					break;
				}
				else if (fileStartWith(path2, path1, localPath))
				{
					// path2 starts with path1
					paths.remove(j);
				}
				else
				{
					j++;
				}
			}

			if (!isDuplicatePath)
			{
				i = i + 1;
			}
		}
	}

	/**
	 *	Return all searching Roots of the Backup Source  
	 * 
	 */
	public List getRootSources(boolean localPath)
	{
		// Collects existing selected sources, using a file's parent, and include-filter top
		// directories, then removes nested duplicates. On Windows each root is made canonical.
		LinkedList roots = new LinkedList();
		List selectedSources = getSelectedSourceList();
		for (Iterator i = selectedSources.iterator(); i.hasNext();)
		{
			String selectedSource = (String) i.next();

			File selectedSourceFile = new File(selectedSource);
			if (!FileUtil.exists(selectedSourceFile))
				continue;

			String root = selectedSource;
			if (FileUtil.isFile(selectedSourceFile))
			{
				root = selectedSourceFile.getParent();
			}

			if (SystemInfo.IS_WINDOWS)
			{
				try
				{
					root = (new File(root)).getCanonicalPath();
				}
				catch (IOException e)
				{
					// The message is printed and the root is kept as it was.
					System.out.println(e.getMessage());
				}
			}
			roots.add(root);
		}

		List filters = getEffectiveFilterList();
		for (Iterator i = filters.iterator(); i.hasNext();)
		{
			AbstractFilter filter = (AbstractFilter) i.next();
			if (!filter.isInclude())
			{
				continue;
			}

			String topDir = filter.getTopDir();
			try
			{
				// A path that cannot be resolved keeps the filter's own top directory.
				topDir = FileUtil.resolvePath(topDir);
			}
			catch (FileNotFoundException e1)
			{
				// keep the filter's own top directory
			}

			List roots2 = null;
			if ("".equals(topDir))
			{
				// no top directory: use all roots
				roots2 = RootUtil.getRoots();
			}
			else
			{
				roots2 = new ArrayList(1);
				roots2.add(topDir);
			}

			for (Iterator iter = roots2.iterator(); iter.hasNext();)
			{
				String root = (String) iter.next();

				// we should remove slash at the end
				if (new File(root).getParentFile() != null && root.endsWith(File.separator))
				{
					// The check on the line above keeps filesystem roots such as "C:\" and "/"
					// whole, since they have no parent.
					root = root.substring(0, root.length() - 1);
				}

				// skip the network root \\ and the entries directly under it
				if (root.startsWith("\\\\") && ("\\\\".equals(root) || (new File(root).getParent().equals("\\\\"))))
					continue;

				// A failed canonical path falls back to the absolute path.
				File rootFile = new File(root);
				if (SystemInfo.IS_WINDOWS)
				{
					try
					{
						// use the canonical path, falling back to the absolute path
						root = rootFile.getCanonicalPath();
					}
					catch (Exception e)
					{
						root = rootFile.getAbsolutePath();
					}
				}

				roots.add(root);
			}
		}

		removeDuplicate(roots, localPath);
		return roots;
	}

	/**
	 * Read-only entries are set aside so the flips never change them. The number of doUserSelect
	 * calls depends on the starting state.
	 */
	public void selectAll(FileItem file, BackupSettings backupSetting, boolean localPath)
	{
		String path = file.getPath();

		List selectedSources = getSelectedSourceKeyList();
		List readOnlySelectedSources = getReadOnlySelectedSourceKeyList(selectedSources);
		selectedSources.removeAll(readOnlySelectedSources);
		List deselectedSources = getDeselectedSourceKeyList();
		List readOnlyDeselectedSources = getReadOnlyDeselectedSourceKeyList(deselectedSources);
		deselectedSources.removeAll(readOnlyDeselectedSources);

		boolean selected = isSelected(file, selectedSources, deselectedSources, localPath);
		boolean partial = isPartial(path, selectedSources, deselectedSources, localPath);

		// A path that is already selected and not partial needs no change.
		if (partial || !selected)
		{
			// case 2: not partial and not select
			if (!partial && !selected)
			{
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
			}
			// case 3: partial but not select
			else if (partial && !selected)
			{
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
			}
			// case 4: partial and select
			else if (partial && selected)
			{
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
			}
		}

		selectedSources.addAll(readOnlySelectedSources);
		setSelectedSourceKeyList(selectedSources);

		deselectedSources.addAll(readOnlyDeselectedSources);
		setDeselectedSourceKeyList(deselectedSources);
	}

	/**
	 * Get the last Temp directory of a Backup Destination 
	 */
	public String getRelativeTempFolder(AbstractDestination dest, String backupSetId)
	{
		// Uses the platform separator.
		return getRelativeTempFolder(dest, backupSetId, File.separator);
	}

	/**
	 * Example: ID "1700000000000", display type "Local", destination "d1", separator "/" gives
	 * "1700000000000/Local@d1". Multi-host sets add the host name, so each host gets its own
	 * folder. A null destination gives just the ID.
	 */
	public String getRelativeTempFolder(AbstractDestination dest, String backupSetId, String fileSeparator)
	{
		if (dest == null)
			return backupSetId;

		String tempFolder = backupSetId + fileSeparator + dest.getDisplayType() + "@" + dest.getID();

		// Handle multiple hosts backup set temp folder 
		if (isMultipleHostBackupSet())
		{
			tempFolder = tempFolder + fileSeparator + SystemInfo.getHostName();
		}

		return tempFolder;
	}

	/**
	 * Get the temp directory of a File Viewer Index 
	 */
	public String getFileViewerIndex(AbstractDestination dest, String backupSetId)
	{
		return getFileViewerIndex(dest, backupSetId, File.separator);
	}

	/**
	 * Same layout as the temp folder but without the host part.
	 */
	public String getFileViewerIndex(AbstractDestination dest, String backupSetId, String fileSep)
	{
		if (dest == null)
			return backupSetId;

		return backupSetId + fileSep + dest.getDisplayType() + "@" + dest.getID();
	}

	/**
	 * Disabled or missing filters give a new empty list. Otherwise the list returned by
	 * getFilterList is sorted in place and returned, so filters must be Comparable.
	 */
	public List getEffectiveFilterList()
	{
		final FilterSettings filterSettings = getFilterSettings();
		List filterList = (filterSettings != null && filterSettings.isEnabled()) //
				? filterSettings.getFilterList()
				: null;
		if (filterList == null)
		{
			return new LinkedList();
		}
		else
		{
			Collections.sort(filterList);
			return filterList;
		}
	}

	/**
	 * Null for non-Office 365 sets and for disabled filters.
	 */
	public List getM365FilterList()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return null;
		}

		final FilterSettings filterSettings = getFilterSettings();
		return (filterSettings != null && filterSettings.isEnabled()) //
				? filterSettings.getM365FilterList()
				: null;
	}

	/**
	 * Does nothing for other types.
	 */
	public void removeM365FilterList()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return;
		}

		final FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null)
		{
			filterSettings.removeM365FilterList();
		}
	}

	/**
	 * Null for non-Google Workspace sets and for disabled filters.
	 */
	public List getGwsFilterList()
	{
		if (!"Google Workspace".equals(getType()))
		{
			return null;
		}

		FilterSettings filterSettings = getFilterSettings();
		return (filterSettings != null && filterSettings.isEnabled()) //
				? filterSettings.getGwsFilterList()
				: null;
	}

	public boolean isReadOnly(String path)
	{
		return isReadOnly(path, SystemInfo.IS_WINDOWS);
	}

	/**
	 * Case is ignored only for local-files sets; a null path gives false.
	 */
	public boolean isReadOnly(String path, boolean localPath)
	{
		//Search the source list, return true if applicable
		localPath = (isLocalFilesBackup() && localPath);

		List list = getReadOnlySourceList();

		ReadOnlySource readOnlySource = null;
		String topDir = null;
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			readOnlySource = (ReadOnlySource) it.next();
			topDir = readOnlySource.getTopDir();

			if ((path != null) && readOnlySource.isApplicable(path, topDir, localPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Built once from the read-only selected and deselected keys and kept; nothing in this class
	 * clears it, so later changes to the source lists do not show here.
	 */
	public List getReadOnlySourceList()
	{
		if (readOnlySourceList != null)
		{
			return readOnlySourceList;
		}
		List selectedSourceList = new LinkedList(getReadOnlySelectedSourceKeyList());
		selectedSourceList.addAll(getReadOnlyDeselectedSourceKeyList());

		List readOnlySourceList = new ArrayList(selectedSourceList.size());
		for (Iterator i = selectedSourceList.iterator(); i.hasNext();)
		{
			AbstractSource readOnlySource = (AbstractSource) i.next();
			// Each entry gets a unique name from the "ReadOnlySource-" prefix; the flag records
			// whether it came from a selection.
			readOnlySourceList.add(new ReadOnlySource(this, ReadOnlySource.getAvailableFilterName(readOnlySourceList, "ReadOnlySource-"), readOnlySource.getPath(), readOnlySource instanceof SelectedSource));
		}
		this.readOnlySourceList = readOnlySourceList;
		return readOnlySourceList;
	}

	/**
	 * Return all the selected read-Only source 
	 * 
	 */
	public List getReadOnlySelectedSourceKeyList()
	{
		return getReadOnlySelectedSourceKeyList(getSelectedSourceKeyList());
	}

	/**
	 * Static filter on isReadOnly; null gives an empty list.
	 */
	public static List getReadOnlySelectedSourceKeyList(List selectedSources)
	{
		LinkedList readOnlySelectedSources = new LinkedList();
		if (selectedSources != null)
		{
			for (Iterator i = selectedSources.iterator(); i.hasNext();)
			{
				SelectedSource selectedSource = (SelectedSource) i.next();
				if (selectedSource.isReadOnly())
				{
					readOnlySelectedSources.add(selectedSource);
				}
			}
		}

		return (readOnlySelectedSources);
	}

	/**
	 * Return all the deselected read-only source
	 * 
	 */
	public List getReadOnlyDeselectedSourceKeyList()
	{
		return getReadOnlyDeselectedSourceKeyList(getDeselectedSourceKeyList());
	}

	public static List getReadOnlyDeselectedSourceKeyList(List deselectedSources)
	{
		LinkedList readOnlyDeselectedSources = new LinkedList();
		if (deselectedSources != null)
		{
			for (Iterator i = deselectedSources.iterator(); i.hasNext();)
			{
				DeselectedSource deselectedSource = (DeselectedSource) i.next();
				if (deselectedSource.isReadOnly())
				{
					readOnlyDeselectedSources.add(deselectedSource);
				}
			}
		}

		return (readOnlyDeselectedSources);
	}

	/**
	 * No selection and no effective filter means no source. An Office 365 set is the exception
	 * when its application settings still name a source.
	 */
	public boolean isNoBackupSourceSelected()
	{
		if (getSelectedSourceList().isEmpty() && getEffectiveFilterList().isEmpty())
		{
			if (!hasIncludeShortcuts() && "Office 365 Exchange Online".equals(getType()))
			{
				AbstractApplicationSettings appSettings = getApplicationSettings();
				if (appSettings == null || !(appSettings instanceof Office365ExchangeOnlineSettings))
				{
					return true;
				}
				Office365ExchangeOnlineSettings exo365Settings = (Office365ExchangeOnlineSettings) appSettings;
				if (ExchangeOnlineSourceUtil.hasBackupSource(exo365Settings))
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Empty in this class, so isSupportMultipleDatabaseBackupTypes gives false.
	 */
	public ApplicationType[] getBackupTypes()
	{
		return new ApplicationType[0];
	}

	/**
	 * Needs at least two backup types, one named "DATABASE".
	 */
	public boolean isSupportMultipleDatabaseBackupTypes()
	{
		// Return true if there is more than one backup type and one of them is DATABASE
		boolean isSupported = false;
		ApplicationType[] backupTypes = getBackupTypes();
		if (backupTypes == null || backupTypes.length <= 1)
		{
			return isSupported;
		}
		
		for (ApplicationType bt: backupTypes)
		{
			if (bt != null && "DATABASE".equals(bt.getName()))
			{
				isSupported = true;
				break;
			}
		}
		return isSupported;
	}

	public TimeZone getTimeZone()
	{
		return TimeZone.getDefault();
	}

	public String getBackupJobName()
	{
		return getBackupJobName(getTimeZone());
	}

	/**
	 * "I" when deduplication is on and not migrating data, otherwise "F". Reading the
	 * deduplication settings may store a default.
	 */
	public String getDeltaType()
	{
		DeduplicationSettings deduplicationSettings = getDeduplicationSettings();
		return deduplicationSettings.isEnabled() && !deduplicationSettings.isMigrateData() ? "I" : "F";
	}

	public String getPlainTextEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		return (encryptionSettings != null ? encryptionSettings.getPlainTextKey() : null);
	}

	public String getNasEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		return (encryptionSettings != null ? encryptionSettings.getNasKey() : null);
	}

	/**
	 * The ID is trimmed first; a blank or unknown ID throws rather than returning null.
	 */
	public AbstractDestination getDestination(String destinationId)
	{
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

	/**
	 *  Cloud backup sets use no proxy settings
	 */
	public ProxySettings getProxySettings()
	{
		// Null here, and getAccessInfo passes it on.
		return (null);
	}

	/**
	 * 	Return the access info of a destination, cached by destination ID.
	 */
	public IAccessInfo getAccessInfo(String destID)
	{
		return (getAccessInfo(getDestination(destID)));
	}

	/**
	 * Cached per destination ID. An entry stays until setAccessInfo replaces it or
	 * removeCachedAccessInfo drops it, so a key or proxy change needs one of those.
	 */
	public IAccessInfo getAccessInfo(AbstractDestination dest)
	{
		// Get cached Access Info
		String destID = dest.getID();
		IAccessInfo accessInfo = (IAccessInfo) accessInfoCache.get(destID);
		if (accessInfo != null)
		{
			return (accessInfo);
		}

		// Built from the plain-text encryption key and the proxy settings.
		accessInfo = dest.getAccessInfo(getPlainTextEncryptionKey(), getProxySettings());
		accessInfoCache.put(destID, accessInfo);

		return (accessInfo);
	}

	/*
	 *	Replace the cached Access Info of the destination.
	 */
	public void setAccessInfo(AbstractDestination dest, IAccessInfo accessInfo)
	{
		String destID = dest.getID();
		accessInfoCache.put(destID, accessInfo);
	}

	public IAccessInfo removeCachedAccessInfo(AbstractDestination dest)
	{
		return (IAccessInfo) accessInfoCache.remove(dest.getID());
	}

	public InputStream getInputStream(String path, boolean isCD, boolean isLocal, long offset, FileStreamProvider afcFile, StagingSpooler stagingSpooler, String csid) throws IOException
	{
		if (("Cloud File".equals(getType()) //
				|| "Office 365 Exchange Online".equals(getType()) //
				|| ("Microsoft Exchange Mail (MAPI)".equals(getType()) && "EWS".equals(getExchangeServerMailMode())) //
				|| "Google Workspace".equals(getType())) //
				&& (afcFile != null))
		{
			// Cloud-based types read through the provider at the given offset; MAPI mail counts
			// only in EWS mode.
			return (afcFile.getInputStream(path, offset));
		}
		else if (isLocal)
		{
			// Local reads ignore the offset.
			return (LocalFileStreams.open(path));
		}
		else
		{
			// Stream mode without staging
			return (FileStreams.open(path, true, offset, false, false, isApplicationSupportBackupMacResourceData(), 65536));
		}
	}

	public boolean isEnsureTopDirExistenceInLogin()
	{
		return ensureTopDirExistenceInLogin;
	}

	public void setEnsureTopDirExistenceInLogin(boolean b)
	{
		this.ensureTopDirExistenceInLogin = b;
	}

	public boolean isVerifyBucketLocationInLogin()
	{
		return allowed;
	}

	public void setVerifyBucketLocationInLogin(boolean b)
	{
		allowed = b;
	}

	/**
	 * Reads the whole file in 64 KiB blocks through a CRC32 wrapper and returns the checksum. Both
	 * streams are closed even if reading fails.
	 */
	public static Checksum genRawFileChecksum(String path) throws IOException
	{
		File file = new File(path);

		InputStream fis = new FileInputStream(file);
		ChecksumInputStream cis = new ChecksumInputStream(fis, new CRC32());

		try
		{
			byte[] buf = new byte[65536];
			int len = 0;
			while (len != -1)
			{
				len = cis.read(buf);
			}
		}
		finally
		{
			cis.close();
			fis.close();
		}

		return (cis.getChecksum());
	}

	/**
	 * True when either VMware or Hyper-V run direct is supported.
	 */
	public boolean isApplicationSupportRunDirect()
	{
		return isApplicationSupportVMwareRunDirect() || isApplicationSupportHyperVRunDirect();
	}

    public boolean isPlatformSupportVMwareRunDirect()
    {
    	return SystemInfo.IS_WINDOWS;
    }

    public boolean isApplicationSupportVMwareRunDirect()
    {
		// Windows only, and only for a VMware set whose product version VmHost reports as
		// installed.
		return isPlatformSupportVMwareRunDirect() && ("VMware Virtualization".equals(getType()) && VmHost.isProductInstalled(getApplicationVersion()));
	}

	public boolean isApplicationSupportHyperVRunDirect()
	{
		// Windows only, and only for Hyper-V sets with Hyper-V available.
		return SystemInfo.IS_WINDOWS && ("Microsoft Windows Virtualization".equals(getType()) && MSHyperVManager.isAvailable());
	}

	public boolean isRunDirectEnabled(AbstractDestination dest)
	{
		return isVMwareRunDirectEnabled(dest) || isHyperVRunDirectEnabled(dest);
	}

	public boolean isVMwareRunDirectEnabled(AbstractDestination dest)
	{
		// VMware run direct can be on for local or OBS destinations; Hyper-V only for local ones.
		boolean isLocalRunDirectEnabled = dest instanceof LocalDestination && ((LocalDestination) dest).isRunDirectEnabled();
		boolean isObsRunDirectEnabled = dest instanceof ObsDestination && ((ObsDestination) dest).isRunDirectEnabled();

		return isApplicationSupportVMwareRunDirect() && (isLocalRunDirectEnabled || isObsRunDirectEnabled);
	}

	public boolean isHyperVRunDirectEnabled(AbstractDestination dest)
	{
		return isApplicationSupportHyperVRunDirect() && dest instanceof LocalDestination && dest.isRunDirectEnabled();
	}

	public boolean isSupportRestoreLinkFile()
	{
		return (isSupportRestoreLinkFile(getType(), getApplicationVersion()));
	}

	public static boolean isSupportRestoreLinkFile(String appType, String appVersion)
	{
		return ("VMware Virtualization".equals(appType) && VmHost.isProductInstalled(appVersion));
	}

	public synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination dest)
	{
		return getCrypto(cmdInfo, dest, null, 1);
	}

	/**
	 * One shared instance for all sets, created lazily under the class monitor with an empty
	 * encryption algorithm.
	 */
	private synchronized static Crypto getRunDirectCrypto()
	{
		if (BackupSet.fileInputStreamFactory != null)
		{
			return BackupSet.fileInputStreamFactory;
		}
		BackupSet.fileInputStreamFactory = Crypto.newInstance();
		BackupSet.fileInputStreamFactory.setEncryptAlgorithm("");
		return BackupSet.fileInputStreamFactory;
	}

	protected synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo)
	{
		return getCrypto(cmdInfo, null, null, 1);
	}

	/**
	 * Open direct or run direct returns the shared instance with no encryption. Otherwise a keyed
	 * Crypto is built, or an unkeyed one when the key is empty, and its compression is chosen from
	 * command info, destination and file.
	 */
	public synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination dest, String file, long fileSize)
	{
		if (isOpenDirectEnabled() || isRunDirectEnabled(dest))
		{
			Crypto crypto = getRunDirectCrypto();
			return (crypto);
		}

		EncryptionSettings encryptionSettings = getEncryptionSettings();
		Crypto crypto = null;
		// A missing encryption setting or an empty key gives an instance with no key.
		if ((encryptionSettings == null) || "".equals(getPlainTextEncryptionKey()))
		{
			crypto = Crypto.newInstance();
		}
		else
		{
			crypto = new Crypto(getPlainTextEncryptionKey(), encryptionSettings.getAlgorithm(), encryptionSettings.getMode(), "PKCS7Padding", encryptionSettings.getKeyLength());
		}

		if (cmdInfo == null)
		{
			// No command info gives default gzip, still off for media and empty files.
			setCryptoCompressAlgorithm(crypto, "GzipDefaultCompression", file, fileSize, getType());
		}
		else if (usePlainFileInputStream) // plain file input stream
		{
			crypto.setCompressAlgorithm("");
			crypto.setEncryptAlgorithm("");
		}
		else
		{
			String compressAlgorithm = getCompressType();

			// When custom compression is not allowed, or Snappy is stored, local destinations get
			// Snappy and all others best-speed gzip, which the helper maps to default gzip.
			if (!cmdInfo.getConfigManager().isCustomCompressionAllowed() || //
					"SnappyDefaultCompression".equals(compressAlgorithm))
			{
				compressAlgorithm = dest instanceof com.ixdaria.obx.cxp.cloud.LocalDestination ? //
						"SnappyDefaultCompression" //
						: "GzipBestSpeedCompression";
			}
			setCryptoCompressAlgorithm(crypto, compressAlgorithm, file, fileSize, getType());
		}

		return crypto;
	}
	/**
	 * Best-speed gzip becomes default gzip. MySQL and MariaDB always use the given mode. Other
	 * types turn compression off for media files and for sizes of 0 or less, so a 0-byte file gets
	 * "".
	 */
	private static void setCryptoCompressAlgorithm(StreamPipeline sp, String compressMode, String fileName, long fileSize, String type)
	{
		if (sp == null)
		{
			return;
		}

		if ("GzipBestSpeedCompression".equals(compressMode))
		{
			compressMode = "GzipDefaultCompression";
		}

		if ("MySQL".equals(type) || "MariaDB".equals(type))
		{
			sp.setCompressAlgorithm(compressMode);
		}
		else
		{
			// Media files and empty files are not compressed
			boolean notMedia = fileName == null || "".equals(fileName) || !BackupStatistics.isMediaFile(fileName);
			boolean dontCompress = !notMedia || fileSize <= 0L;

			sp.setCompressAlgorithm(dontCompress ? "" : compressMode);
		}
	}

	/**
	 * No direct copy stream and a buffer size of 0.
	 */
	public WrappedStream getUserInputStream(String filePath, boolean includeDir, boolean collectFileChecksum, StreamPipeline streamBuilder, long fileSize, boolean includeDeselected, BackupOptions filter, StagingSpooler spooler, String type, AbstractDestination destination, DeltaConfig deltaConfig, BackupFile2 file, boolean deleteSrc, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException, InterruptedException
	{
		return getUserInputStream(filePath, includeDir, collectFileChecksum, streamBuilder, fileSize, null, 0, includeDeselected, filter, spooler, type, destination, deltaConfig, file, deleteSrc, deltaOptions, incrBakDate);
	}

	// Read the requested data and optionally copy it chunk by chunk to directStream
	public WrappedStream getUserInputStream(String filePath, boolean includeDir, boolean collectFileChecksum, StreamPipeline streamBuilder, long fileSize, DataOutputStream directStream, int bufferSize, boolean includeDeselected, BackupOptions filter, StagingSpooler spooler, String type, AbstractDestination destination, DeltaConfig deltaConfig, BackupFile2 file, boolean deleteSrc, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException, InterruptedException
	{
		// A SizedInputStream's own length replaces the passed size; a null stream gives null.
		InputStream is = getInputStream(filePath, includeDir, collectFileChecksum, fileSize, filter, spooler, type);
		if (is instanceof SizedInputStream)
		{
			fileSize = ((SizedInputStream) is).getLength();
		}
		return is != null ? getUserInputStream(streamBuilder, is, deltaConfig, file, filePath, fileSize, directStream, bufferSize, includeDeselected, deleteSrc, deltaOptions, incrBakDate) : null;
	}

	// Read the input stream and optionally copy the data chunk by chunk to directStream
	public WrappedStream getUserInputStream(StreamPipeline streamBuilder, InputStream is, DeltaConfig deltaConfig, BackupFile2 file, String fileName, long fileSize, DataOutputStream directStream, int bufferSize, boolean doEncrypt, boolean deleteSrc, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException, InterruptedException
	{
		// +++ Set up required streams +++/
		if (!streamBuilder.isEncryptionReady() || !streamBuilder.isCompressionReady())
		{
			// The encryption flag is set only when the pipeline is not yet fully set up, so a
			// pipeline already prepared keeps its settings.
			streamBuilder.setEncryptEnabled(doEncrypt);
		}

		// deleteSrc takes the block-delta path, which returns a ChunkHeader.
		if (deleteSrc)
		{
			return getBlockEncryptedInputStream(streamBuilder, is, file, fileName, fileSize, deltaConfig, deltaOptions, incrBakDate);
		}
		else
		{
			if (directStream != null)
			{
				// With a direct stream, every chunk read is also written to it; disk-delta configs
				// are flagged.
				boolean isDiskDelta = (deltaConfig instanceof DiskDeltaConfig);
				is = new RecordingInputStream(is, directStream, bufferSize, isDiskDelta);
			}

			boolean calculateChecksum = !DeltaUtil.checksumDisabled;
			// Hard links are never treated as encrypted content.
			boolean isEncrypted = !file.isHardLink() && file.isContentEncrypted();

			return streamBuilder.wrap(is, fileSize, new StreamFlags(calculateChecksum, calculateChecksum, isEncrypted));
		}
	}

	/**
	 * Picks a builder by type and stream class: VMware full delta, Hyper-V disk and Proxmox full
	 * delta; everything else goes through DeltaFileGenerator. File-like types, including MAPI mail
	 * in EWS mode, are marked as file-system directories.
	 */
	public ChunkHeader getBlockEncryptedInputStream(StreamPipeline streamBuilder, InputStream is, BackupFile2 file, String filePath, long fileSize, DeltaConfig deltaConfig, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException
	{
		String appType = getType();

		boolean isFileSystemDirectory = "FILE".equals(appType) || "Cloud File".equals(appType) || "Office 365 Exchange Online".equals(appType) ||
			("Microsoft Exchange Mail (MAPI)".equals(appType) && "EWS".equals(getExchangeServerMailMode()));
		InFileDeltaV3Util inFileDeltaV3Util = new InFileDeltaV3Util(null, file, streamBuilder, this);

		// VMware and Proxmox streams must be full-delta streams or the call throws.
		if ("VMware Virtualization".equals(appType) && is instanceof VMwareVddkDataInputStream)
		{
			if (((VMwareVddkDataInputStream) is).isFullDelta())
			{
				return new VirtualDiskRetryStream(deltaConfig, deltaOptions, filePath, fileSize, file.getClientPath(), null, null, (VMwareVddkDataInputStream) is, -1, Long.MAX_VALUE, isFileSystemDirectory, false, true, true, inFileDeltaV3Util, getID(), incrBakDate, getWorkingDir()).build();
			}
			else
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}
		}
		else if ("Microsoft Windows Virtualization".equals(appType) && is instanceof MsvmDiskStream)
		{
			return new MsvmFullDeltaBuilder(deltaConfig, deltaOptions, filePath, fileSize, file.getClientPath(), null, null, (MsvmDiskStream) is, Long.MAX_VALUE, false, true, true, inFileDeltaV3Util, getID(), incrBakDate, getWorkingDir()).build();
		}
		else if ("ProxmoxVE".equals(appType) && is instanceof ProxmoxDiskSource)
		{
			if (((ProxmoxDiskSource) is).isFullDelta())
			{
				return new ProxmoxFullDeltaBuilder(deltaConfig, deltaOptions, filePath, ((ProxmoxDiskSource) is).getSize(), file.getClientPath(), null, null, is, -1, Long.MAX_VALUE, isFileSystemDirectory, false, true, true, inFileDeltaV3Util, getID(), incrBakDate, getWorkingDir()).build();
			}
			else
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}
		}

		return new DeltaFileGenerator(deltaConfig, deltaOptions, filePath, fileSize, file.getClientPath(), null, null, is, -1, Long.MAX_VALUE, isFileSystemDirectory, false, true, true, inFileDeltaV3Util).getHeader();
	}

	public BackupSettings getApplicationManager(String destSetId)
		throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
	{
		return getApplicationManager(destSetId, true, true);
	}

	/**
	 * Only Cloud File, Office 365 and Google Workspace get a manager; every other type gets null.
	 */
	public BackupSettings getApplicationManager(String destSetId, boolean includeUI, boolean encrypted)
		throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
	{
		String type = getType();

		if ("Cloud File".equals(type))
		{
			return new CloudFileBackupMgr(this, destSetId, encrypted);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return new Office365BackupMgr(this, destSetId, encrypted);
		}
		else if ("Google Workspace".equals(type))
		{
			return new GwsBackupMgr(this, destSetId, encrypted);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Filter status 0 passes and 1 fails; otherwise the path passes unless a deselection covers
	 * it.
	 */
	public boolean doesPassDeselFilter(PathEntry entry, boolean includeAncestor)
	{
		String path = entry.getPath();

		boolean supportLinkFile = isLocalFilesBackup() && includeAncestor;
		int filStatus = calculateFilStatus(entry, getEffectiveFilterList(), supportLinkFile);

		// 0 and 1 are decided by the filters; any other status is decided by the deselected sources
		if (filStatus == 0)
		{
			return true;
		}
		else if (filStatus == 1)
		{
			return false;
		}
		else
		{
			return (findLongestMatchedInSrcList(path, getDeselectedSourceKeyList(), supportLinkFile) == null);
		}
	}

	/**
	 * Only the three cloud types can run on the server.
	 */
	public boolean isSupportRunOnServer()
	{
		String srcType = getType();

		return "Cloud File".equals(srcType) || "Office 365 Exchange Online".equals(srcType) || "Google Workspace".equals(srcType);
	}

	public boolean isRunOnClient()
	{
		return !isRunOnServer();
	}

	/**
	 * For those types the settings class must match or this throws; every other type runs on the
	 * client.
	 */
	public boolean isRunOnServer()
	{
		String srcType = getType();

		if ("Cloud File".equals(srcType))
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof CloudFileSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Cloud File Settings is not available.");

			return ((CloudFileSettings) srcSetting).isRunOnServer();
		}
		else if ("Office 365 Exchange Online".equals(srcType))
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Microsoft 365 Exchange Online Settings is not available.");

			return ((Office365ExchangeOnlineSettings) srcSetting).isRunOnServer();
		}
		else if ("Google Workspace".equals(srcType))
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof GoogleWorkspaceSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Google Workspace Settings is not available.");

			return ((GoogleWorkspaceSettings) srcSetting).isRunOnServer();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Only local-files sets on systems with NixUtil are checked. There, directories of non-FILE
	 * sets always pass, and other paths pass when non-empty and not a file-system path.
	 */
	public boolean isPathBackupable(String path, boolean isDirectory)
	{
		if (isLocalFilesBackup() && NixUtil.available)
		{
			NixUtil nixUtil = FsUtilRegistry.getNixUtil();

			if (!"FILE".equals(getType()) && isDirectory)
			{
				return true;
			}
			else
			{
				boolean r = path != null && !"".equals(path) && !nixUtil.isFileSystemPath(path);

				if (DebugLog.debugEnabled)
				{
					DebugLog.debug("BackupSet", "isPathBackupable", "Path is" + (r ? "" : " NOT") + " backup-able: " + path);
				}

				return r;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * VMware counts as local when its product is remote; the three cloud types never do.
	 */
	public boolean isLocalFilesBackup()
	{
		String appType = getType();

		if ("VMware Virtualization".equals(appType))
		{
			return VmHost.isRemoteProduct(getApplicationVersion());
		}

		return !"Cloud File".equals(appType) && !"Office 365 Exchange Online".equals(appType) && !"Google Workspace".equals(appType);
	}

	/**
	 * Adds the "Mailboxes" segment to old Office 365 Exchange Online paths. Example: "Office 365
	 * Exchange Online/alice/Inbox" becomes "Office 365 Exchange Online/Mailboxes/alice/Inbox".
	 * Paths already under Mailboxes or Public Folders, and roots, are unchanged.
	 */
	protected String getO365AppendMailboxesPath(String srcPath)
	{
		final String BS_ID_O365_MB_PATH = "Office 365 Exchange Online/Mailboxes";
		final String BS_ID_O365_PF_PATH = "Office 365 Exchange Online/Public Folders";

		if (srcPath == null || "".equals(srcPath) || "Office 365 Exchange Online".equals(srcPath) || !srcPath.contains("/") || !srcPath.startsWith("Office 365 Exchange Online/"))
		{
			return srcPath;
		}
		else if (BS_ID_O365_MB_PATH.equals(srcPath) || BS_ID_O365_PF_PATH.equals(srcPath) || srcPath.startsWith(BS_ID_O365_MB_PATH) || srcPath.startsWith(BS_ID_O365_PF_PATH))
		{
			return srcPath;
		}
		else
		{
			String[] ss = StringUtil.split(srcPath, "/");

			if (ss != null && ss.length >= 2)
			{
				return BS_ID_O365_MB_PATH + srcPath.substring("Office 365 Exchange Online".length());
			}
			else
			{
				return srcPath;
			}
		}
	}

	/**
	 * Reverse of the above. Example: ".../Mailboxes/alice" becomes "Office 365 Exchange
	 * Online/alice", and the Mailboxes root becomes the plain root.
	 */
	public static String getO365RemoveMailboxesPath(String srcPath)
	{
		final String BS_ID_O365_MB_PATH = "Office 365 Exchange Online/Mailboxes";

		if (srcPath == null || "".equals(srcPath) || "Office 365 Exchange Online".equals(srcPath) || !srcPath.startsWith(BS_ID_O365_MB_PATH))
		{
			return srcPath;
		}
		else
		{
			if (BS_ID_O365_MB_PATH.equals(srcPath))
			{
				return "Office 365 Exchange Online";
			}
			else
			{
				return "Office 365 Exchange Online" + srcPath.substring(BS_ID_O365_MB_PATH.length());
			}
		}
	}

	/**
	 * Each old path maps to zero or more new paths. Selections expand roots into user entries,
	 * while deselections of roots drop out, because they are migrated without children.
	 */
	public void migrateOffice365Source(Office365BackupMgr mgr)
	{
		// Prepare new selected source list
		ArrayList newSelectedSrcList = new ArrayList();

		List oldSelectedList = (List) getSelectedSourceList();
		for (Iterator it = oldSelectedList.iterator(); it.hasNext();)
		{
			String srcPath = (String) it.next();

			ArrayList newMigrateSrcList = migrateOffice365SourcePath(srcPath, mgr, true);

			newSelectedSrcList.addAll(newMigrateSrcList);
		}

		setSelectedSourceList(newSelectedSrcList);

		// Prepare new deselected source list
		ArrayList newDeselectedSrcList = new ArrayList();

		List oldDeselectedList = (List) getDeselectedSourceList();
		for (Iterator it2 = oldDeselectedList.iterator(); it2.hasNext();)
		{
			String srcPath2 = (String) it2.next();

			ArrayList newMigrateSrcList2 = migrateOffice365SourcePath(srcPath2, mgr, false);

			newDeselectedSrcList.addAll(newMigrateSrcList2);
		}

		setDeselectedSourceList(newDeselectedSrcList);
	}

	/**
	 * Paths already in the "Office 365" tree are kept, apart from old OneNote names, and so are
	 * include-shortcut entries. Roots expand into flags or per-user Outlook paths; other old paths
	 * are rewritten into the "Office 365/Users" or public-folder layout.
	 */
	private ArrayList migrateOffice365SourcePath(String srcPath, Office365BackupMgr mgr, boolean includeChild)
	{
		ArrayList newSrcList = new ArrayList();

		if (srcPath == null)
		{
			return newSrcList;
		}
		else if ("Office 365".equals(srcPath) || srcPath.startsWith("Office 365/"))
		{
			if (isOldOneNoteFormat(srcPath))
			{
				String fileName = FileUtil.getBaseName(srcPath);

				try
				{
					// The name is encoded twice
					String encodedName = ExtType.encodeName(ExtType.encodeName(fileName));

					// Only the base name is re-encoded; on failure the old path is kept.
					srcPath = FileUtil.getParentPath(srcPath) + "/" + encodedName;
				}
				catch (Exception e)
				{
					if (T_)
					{
						System.out.println("Cannot migrate OneNote file: " + srcPath);
					}
				}
			}

			newSrcList.add(srcPath);
			return newSrcList;
		}
		else if (pathIsIncludeShortcuts(srcPath))
		{
			newSrcList.add(srcPath);
			return newSrcList;
		}
		else
		{
			final String BS_ID_O365NEW_PF_PATH = "Office 365/Public Folders";

			if ("".equals(srcPath) || "Office 365 Exchange Online".equals(srcPath) || !srcPath.contains("/") || !srcPath.startsWith("Office 365 Exchange Online/"))
			{
				if (includeChild)
				{
					// An enabled manager sets the Outlook and public-folder flags instead of
					// listing every user.
					if (mgr.isEnabled())
					{
						setOffice365ShortcutSelected(true, true);
					}
					else
					{
						// Outlook of every user, then the public folders
						for (Iterator it = mgr.getCloudMgr().getItems().iterator(); it.hasNext();)
						{
							// Each user's path gets an "/Outlook" suffix.
							SortableCloudFile mi = (SortableCloudFile) it.next();

							newSrcList.add(mi.getPath() + "/Outlook");
						}

						newSrcList.add(BS_ID_O365NEW_PF_PATH);
					}
				}

				return newSrcList;
			}
			else
			{
				final String BS_ID_O365_MB_PATH = "Office 365 Exchange Online/Mailboxes";
				final String BS_ID_O365_PF_PATH = "Office 365 Exchange Online/Public Folders";
				final String BS_ID_O365USERS = "Office 365/Users";

				String[] ss = StringUtil.split(srcPath, "/");

				// Example: "Office 365 Exchange Online/Public Folders/p" becomes "Office
				// 365/Public Folders/p"; the two-part root is handled only with children.
				if (srcPath.startsWith(BS_ID_O365_PF_PATH))
				{
					if (ss.length == 2)
					{
						if (includeChild)
						{
							if (mgr.isEnabled())
							{
								setOffice365ShortcutSelected(false, true);
							}
							else
							{
								newSrcList.add(BS_ID_O365NEW_PF_PATH);
							}
						}
					}
					else
					{
						newSrcList.add("Office 365" + srcPath.substring("Office 365 Exchange Online".length()));
					}
				}
				else if (srcPath.startsWith(BS_ID_O365_MB_PATH))
				{
					if (ss.length == 2)
					{
						if (includeChild)
						{
							if (mgr.isEnabled())
							{
								setOffice365ShortcutSelected(true, false);
							}
							else
							{
								for (Iterator it = mgr.getCloudMgr().getItems().iterator(); it.hasNext();)
								{
									SortableCloudFile mi = (SortableCloudFile) it.next();

									newSrcList.add(mi.getPath() + "/Outlook");
								}
							}
						}
					}
					else
					{
						// Office 365 Exchange Online/Mailboxes/<user>/... becomes Office 365/Users/<user>/Outlook/...
						String outlookPath = BS_ID_O365USERS + "/" + ss[2] + "/Outlook";

						// Example: ".../Mailboxes/alice/Inbox/a" becomes "Office
						// 365/Users/alice/Outlook/Inbox/a".
						if (ss.length > 3)
						{
							outlookPath = outlookPath + "/" + StringUtil.join(ss, "/", 3, ss.length - 3);
						}
						newSrcList.add(outlookPath);
					}
				}
				else
				{
					// Office 365 Exchange Online/<user>/... becomes Office 365/Users/<user>/Outlook/...
					String outlookPath = BS_ID_O365USERS + "/" + ss[1] + "/Outlook";

					// Example: "Office 365 Exchange Online/alice/Inbox" becomes "Office
					// 365/Users/alice/Outlook/Inbox".
					if (ss.length > 2)
					{
						outlookPath = outlookPath + "/" + StringUtil.join(ss, "/", 2, ss.length - 2);
					}
					newSrcList.add(outlookPath);
				}

				return newSrcList;
			}
		}
	}

	/**
	 * Only sets flags to true, never clears them; the wrong settings class throws.
	 */
	private void setOffice365ShortcutSelected(boolean outlook, boolean publicFolders)
	{
		AbstractApplicationSettings srcSetting = getApplicationSettings();

		if (!(srcSetting instanceof Office365ExchangeOnlineSettings))
		{
			throw new RuntimeException("[BackupSet.setOffice365ShortcutSelected] Wrong type of application settings for office365 type backup set.");
		}

		Office365ExchangeOnlineSettings o = (Office365ExchangeOnlineSettings) srcSetting;

		if (outlook)
		{
			o.setOutlook(true);
		}

		if (publicFolders)
		{
			o.setPublicFolders(true);
		}
	}

	/**
	 * Only FILE sets, and only where the system supports Mac resource data.
	 */
	public boolean isApplicationSupportBackupMacResourceData()
	{
		return SystemInfo.macResourceSupported && ("FILE".equals(getType()));
	}

	/*
	 * Get source type for cloud file backup set
	 */
	public String getCloudFileSourceType()
	{
		// Any Throwable, including the wrong-type exception, gives null.
		try
		{
			AbstractDestination destination = getCloudFileDestination();
			return (destination != null) ? destination.getType() : null;
		}
		catch (Throwable e)
		{
			return null;
		}
	}

	/*
	 * Resolves the shortcut source paths, from the include shortcuts if there are any, else from the application settings
	 */
	public ArrayList getOffice365BackupSrcShortCutPath(Office365BackupMgr mgr)
	{
		// Include-shortcut flags win; otherwise the older per-category settings are resolved.
		if (hasIncludeShortcuts())
		{
			return ShortcutPaths.resolve(getIncludeShortcuts(), mgr);
		}
		else
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.getOffice365BackupSrcShortCutPath] Wrong type of application settings for office365 type backup set.");

			Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) srcSetting;
			return ShortcutPaths.resolve(settings, mgr);
		}
	}

	/**
	 * Rebuilds the user selection: explicit users and members of selected user groups are
	 * gathered, the old entries removed, then every user is walked and re-added when filters, root
	 * selection or explicit choice allow and no deselection applies.
	 */
	public void reviseSelectedUserGroupsPath(Office365BackupMgr mgr)
		throws CloudException2
	{
		ExchangeOnlineManager exchangeMgr = mgr.getCloudMgr().getExchangeManager();
		ProgressListener2 pl = exchangeMgr.getProgressListener();

		List selectedList = removeChildrenSelectedSource("Office 365/Users", false);
		boolean containsRoot = false;
		Set set1 = new HashSet(); // users/usergroups
		for (Iterator it = selectedList.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();

			// A selected Users root selects every user not ruled out.
			if (Office365BackupMgr.isUsersRoot(sp))
			{
				containsRoot = true;
			}
			else if (Office365BackupMgr.isUserRootDir(sp))
			{
				set1.add(sp);
			}
		}
		selectedList = removeChildrenSelectedSource("Office 365/Users (Group)", false);
		for (Iterator it = selectedList.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();

			if (!Office365BackupMgr.isUsersGroupRoot(sp))
			{
				continue;
			}

			String groupId = FileUtil.getBaseName(sp);

			// An unknown group other than "Ungrouped" is reported as missing; known groups add
			// their users.
			if (!"Ungrouped".equals(groupId) && exchangeMgr.getGroupById(groupId) == null)
			{
				pl.reportError(new CategorizedRecord(pl, ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", sp)));
			}
			else
			{
				List userPaths = mgr.listUserPaths(groupId);
				set1.addAll(userPaths);
			}
		}

		List list2 = removeChildrenDeselectedSource("Office 365/Users", false);
		Set deselSet = new HashSet(); // users/usergroups
		for (Iterator it = list2.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();

			// A deselection is kept only for users not also explicitly selected.
			if (Office365BackupMgr.isUserRootDir(sp) && !set1.contains(sp))
			{
				deselSet.add(sp);
			}
		}
		list2 = removeChildrenDeselectedSource("Office 365/Users (Group)", false);
		for (Iterator it = list2.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();
			if (!Office365BackupMgr.isUsersGroupRoot(sp))
			{
				continue;
			}

			String groupId = FileUtil.getBaseName(sp);
			if (!"Ungrouped".equals(groupId) && exchangeMgr.getGroupById(groupId) == null)
			{
				pl.reportError(new CategorizedRecord(pl, ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", sp)));
			}
			else
			{
				List userPaths = mgr.listUserPaths(groupId);
				for (Iterator it2 = userPaths.iterator(); it2.hasNext();)
				{
					String userPath = (String) it2.next();

					if (!set1.contains(userPath))
					{
						deselSet.add(userPath);
					}
				}
			}
		}

		// run the tree walking
		Iterator rootIT = mgr.listItems("Office 365/Users", null, null);
		// The walk closes the iterator even when it fails.
		try
		{
			while (rootIT.hasNext())
			{
				CloudFileEntry root_mi = (CloudFileEntry) rootIT.next();
				String rootPath = root_mi.getPath();
				int filStatus = this.calculateFilStatus(root_mi);

				// Status 1 excludes the user whatever else applies.
				if (filStatus == 1) //deselected
				{
					continue;
				}

				// not decided by the filters and not in the selected users / user groups
				if (!containsRoot && (filStatus != 0) && !set1.contains(rootPath))
				{
					continue;
				}

				// Deselected users are skipped even under a selected root.
				if (deselSet.contains(rootPath))
				{
					continue;
				}

				addSelectedSource(rootPath);
			}
		}
		finally
		{
			if (rootIT instanceof CloseableIterator)
			{
				((CloseableIterator) rootIT).close();
			}
		}
	}

	/**
	 * Revises the Groups node like other top nodes, then keeps each selected group only if a
	 * member or user of it is among the selected users, warning about the rest. All failures are
	 * rethrown unchecked, with the method name in the message.
	 */
	public void reviseSelectedGroupsPath(Office365BackupMgr mgr)
	{
		try
		{
			String METHOD = "[BackupSet.reviseSelectedGroupsPath] ";
			try
			{
				String NODE_N_MEET = "Groups";

				CloudFileEntry rootMI = new CloudFileEntry("Office 365/Groups", NODE_N_MEET, NODE_N_MEET, AttributeType.GROUPS, true);
				reviseM365SelectedTopDataNodesPath(mgr, rootMI);

				ExchangeOnlineManager exchangeMgr = mgr.getCloudMgr().getExchangeManager();
				ProgressListener2 pl = exchangeMgr.getProgressListener();

				// IDs of the users selected under the users node
				Set<String> userIDs = ((List<String>) getChildrenSelectedSource("Office 365/Users", false, false)).stream().map(FileUtil::getBaseName).collect(Collectors.toSet());

				// Filter group source selected based on its member inside user selection
				List selectedList = removeChildrenSelectedSource("Office 365/Groups", false);
				for (Iterator it = selectedList.iterator(); it.hasNext();)
				{
					String sp = (String) it.next();
					String groupId = FileUtil.getBaseName(sp);

					List<ExchangeUserInfo> allUserIDs = new ArrayList<>();
					allUserIDs.addAll(exchangeMgr.getGroupMembers(groupId));
					allUserIDs.addAll(exchangeMgr.getGroupUsers(groupId));

					// Member and user IDs are matched against the base names of the selected user
					// paths.
					boolean containedInUsers = allUserIDs.stream().map(ExchangeUserInfo::getUserId).anyMatch(userIDs::contains);
					if (containedInUsers)
					{
						addSelectedSource(sp);
					}
					else
					{
						String errMsg = ObxResources.resources.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_GROUP", sp);
						pl.reportWarning(new CategorizedRecord(pl, errMsg));
					}
				}
			}
			catch (Exception e)
			{
				throw new Exception(METHOD + e.getMessage(), e);
			}
		}
		catch (Throwable undeclared)
		{
			throw rethrow$(undeclared);
		}
	}

	/**
	 * Revises selections under the site-collections node.
	 */
	public void reviseSelectedSiteCollectionsPath(Office365BackupMgr mgr)
		throws CloudException, CloudException2
	{
		String NODE_N_MEET = "Site Collections";
		CloudFileEntry rootMI = new CloudFileEntry("Office 365/Site Collections", NODE_N_MEET, NODE_N_MEET, AttributeType.SITE_COLLECTIONS, true);
		reviseM365SelectedTopDataNodesPath(mgr, rootMI);
	}

	/**
	 * Revises selections under the public-folder node.
	 */
	public void reviseSelectedPublicFoldersPath(Office365BackupMgr mgr)
		throws CloudException, CloudException2
	{
		String NODE_N_MEET = "Public Folders";
		CloudFileEntry rootMI = new CloudFileEntry("Office 365/Public Folders", NODE_N_MEET, NODE_N_MEET, AttributeType.PUBLIC_FOLDER, true);
		reviseM365SelectedTopDataNodesPath(mgr, rootMI);
	}
  /**
   * Cached by isAllowEmptyPathSource on first call.
   */
  private Boolean allowEmptyPathSource = null;

  private static final String metadataKey;

  /**
   * Takes every selection and deselection under the node out of the store, then walks the node's
   * children and re-adds each one that filters, a selection of the node itself, or an explicit
   * selection allow, unless it is deselected.
   */
  private void reviseM365SelectedTopDataNodesPath(
      Office365BackupMgr mgr, CloudFileEntry cloudEntry)
      throws CloudException, CloudException2 {

    String cloudPath = cloudEntry.getPath();

    boolean matchSelf = false;
    Set<String> childrenSelectedPathSet = new HashSet<>();
    // matchSelf records whether the node itself was selected.
    List<String> selectedPathList = removeChildrenSelectedSource(cloudPath, false);
    for (String selectedPath : selectedPathList) {
      if (StringUtil.isEqual(selectedPath, cloudPath)) {
        matchSelf = true;
      }
      else {
        childrenSelectedPathSet.add(selectedPath);
      }
    }

    Set<String> childrenDeselectedPathSet = new HashSet<>();
    List<String> deselectedPathList = removeChildrenDeselectedSource(cloudPath, false);
    for (String deselectedPath : deselectedPathList) {
      // A path both selected and deselected counts as selected.
      if (!childrenSelectedPathSet.contains(deselectedPath)) {
        childrenDeselectedPathSet.add(deselectedPath);
      }
    }

    Iterator<CloudFileEntry> iterator;
    // Site collections are listed through listUserGroups, other nodes through listChildItems.
    if ("Office 365/Site Collections".equals(cloudPath)) {
      iterator = mgr.listUserGroups(cloudEntry);
    }
    else {
      iterator = mgr.listChildItems(cloudEntry);
    }
    try {
      while (iterator.hasNext()) {
        CloudFileEntry childCloudEntry = iterator.next();
        String childCloudPath = childCloudEntry.getPath();

        // Skip children that are filtered out, not selected or deselected
        int filStatus = calculateFilStatus(childCloudEntry);
        // Example: node not selected, child with filter status 2 and not explicitly selected is
        // skipped; an explicitly selected child with no deselection is re-added.
        if (filStatus == 1) {
          continue;
        }
        else if (!matchSelf && filStatus != 0 && !childrenSelectedPathSet.contains(childCloudPath)) {
          continue;
        }
        else if (childrenDeselectedPathSet.contains(childCloudPath)) {
          continue;
        }

        addSelectedSource(childCloudPath);
      }
    }
    finally {
      // Releasable iterators are released even when the walk fails.
      if (iterator instanceof ReleasableIterator) {
        ((ReleasableIterator) iterator).release();
      }
    }
  }

  /**
   * Converts an old path into the "Office 365" layout, ignoring its first segment. Example:
   * "Office 365 Exchange Online/Mailboxes/alice/Inbox" gives "Office
   * 365/Users/alice/Outlook/Inbox"; a one-segment path gives "Office 365".
   */
  public static String getOffice365MigrationPath(String cloudPath) {
    if (cloudPath == null || "".equals(cloudPath)) {
      return cloudPath;
    }
    else if ("Office 365".equals(cloudPath) || cloudPath.startsWith("Office 365/")) {
      return cloudPath;
    }
    else {
      String[] tokens = StringUtil.split(cloudPath, "/");
      if (tokens.length == 1) {
        return "Office 365";
      }
      List<String> cloudPathList = new ArrayList<>();
      cloudPathList.add("Office 365");
      if (tokens[1].equals("Public Folders")) {
        cloudPathList.add(tokens[1]);
        if (tokens.length > 2) {
          for (int i = 2; i < tokens.length; i++) {
            cloudPathList.add(tokens[i]);
          }
        }
      }
      else {
        cloudPathList.add("Users");
        if (tokens[1].equals("Mailboxes")) {
          if (tokens.length > 2) {
            cloudPathList.add(tokens[2]);
          }
          if (tokens.length > 3) {
            cloudPathList.add("Outlook");
            for (int i = 3; i < tokens.length; i++) {
              cloudPathList.add(tokens[i]);
            }
          }
        }
        else {
          cloudPathList.add(tokens[1]);
          if (tokens.length > 2) {
            cloudPathList.add("Outlook");
            for (int i = 2; i < tokens.length; i++) {
              cloudPathList.add(tokens[i]);
            }
          }
        }
      }
      return StringUtil.join(cloudPathList.toArray(), "/");
    }
  }

  public boolean isOffice365AllV3Paths() {
    return !isOffice365PathFormatOutdated(false);
  }

  /**
   * Other types are never outdated; Office 365 with other settings throws. Any source path
   * starting with the old root is outdated, and in pre-migrate mode so is an old OneNote name.
   */
  public boolean isOffice365PathFormatOutdated(boolean premigrateMode) {
    if (!"Office 365 Exchange Online".equals(getType())) {
      return false;
    }
    else if (!(getApplicationSettings() instanceof Office365ExchangeOnlineSettings)) {
      throw new RuntimeException(
          "[BackupSet.isOffice365PathFormatOutdated] applicationSettings is not instance of Office365ExchangeOnlineSettings for backup set '" +
              getName() + " (" + getID() + ")'");
    }
    else {
      List<AbstractSource> sourceList = getSubKeys(AbstractSource.class);
      for (AbstractSource source : sourceList) {
        if (source == null) {
          continue;
        }
        String path = source.getPath();
        if (path == null) {
          continue;
        }
        if (path.startsWith("Office 365 Exchange Online")) {
          return true;
        }
        else if (premigrateMode && isOldOneNoteFormat(path)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returns the path separator for the set's type; MAPI mail depends on its mode, and an unknown
   * type throws.
   */
  public String getBackupSeparator() {
    String backupType = getType();
    if ("FILE".equals(backupType)) {
      return FILE_SEPARATOR;
    }
    else if ("Cloud File".equals(backupType)) {
      return "/";
    }
    else if ("Google Workspace".equals(backupType)) {
      return "/";
    }
    else if ("Linux Bare Metal".equals(backupType)) {
      return "/";
    }
    else if ("Lotus Domino".equals(backupType)) {
      return LOTUS_DOMINO_SEPARATOR;
    }
    else if ("Lotus Notes".equals(backupType)) {
      return LOTUS_NOTES_SEPARATOR;
    }
    else if ("Microsoft Exchange Server".equals(backupType)) {
      return "\\";
    }
    else if ("Microsoft Exchange Mail".equals(backupType)) { // MFILE
      return "\\";
    }
    else if ("Microsoft Exchange Mail (MAPI)".equals(backupType)) { // MAPI
      return "EWS".equals(getExchangeServerMailMode()) ? "/" : "\\"; // EWS : MAPI/MFILE
    }
    else if ("Microsoft SQL Server".equals(backupType)) {
      // Both backup modes give a backslash.
      return "1".equals(getMSSQLBackupMode()) ? "\\" : "\\";
    }
    else if ("Microsoft Windows Virtualization".equals(backupType)) {
      return "\\";
    }
    else if ("Microsoft Windows System Backup".equals(backupType)) {
      return WINDOWS_SYSTEM_BACKUP_SEPARATOR;
    }
    else if ("MySQL".equals(backupType)) {
      return MYSQL_SEPARATOR;
    }
    else if ("MariaDB".equals(backupType)) {
      return MARIADB_SEPARATOR;
    }
    else if ("Office 365 Exchange Online".equals(backupType)) {
      return "/";
    }
    else if ("Oracle Database Server".equals(backupType)) {
      return ORACLE_SEPARATOR;
    }
    else if ("PostgreSQL".equals(backupType)) {
      return POSTGRESQL_SEPARATOR;
    }
    else if ("Tibero Database Server".equals(backupType)) {
      return TIBERO_SEPARATOR;
    }
    else if ("ShadowProtect Bare Metal".equals(backupType)) {
      return SHADOW_PROTECT_SEPARATOR;
    }
    else if ("System State".equals(backupType)) {
      return SYSTEM_STATE_SEPARATOR;
    }
    else if ("VMware Virtualization".equals(backupType)) {
      return "/";
    }
    else if ("ProxmoxVE".equals(backupType)) {
      return "/";
    }
    else {
      throw new RuntimeException(
          "[BackupSet.getBackupSeparator] Unclassified backup set type: " + backupType);
    }
  }

  public boolean isPreemptedBackupSet() {
    return isPreemptedBackupSetID(getID());
  }

  /**
   * A preempted ID starts with a minus sign; null and empty give false.
   */
  public static boolean isPreemptedBackupSetID(String id) {
    return id != null && id.length() >= 1 && id.charAt(0) == '-';
  }

  /**
   * The ID is read as a number with any minus sign removed. Example: "-1700000000000" gives
   * 1700000000000; a non-numeric ID throws.
   */
  public long getCreationTime() {
    String sId = getID();
    if (isPreemptedBackupSetID(sId)) {
      sId = sId.substring(1);
    }

    try {
      return Long.parseLong(sId);
    }
    catch (NumberFormatException ex) {
      throw new RuntimeException("[BackupSet.getCreationTime] Invalid backup set ID: " + sId);
    }
  }

  public BlockDbListener getBackupSetIndexInfo(
      AbstractCommandInfo commandInfo, String blockDbLockDir, String backupSourceDir) {

    String bsetType = getType();
    // The mail mode is looked up only for MAPI sets, since the lookup throws for other types.
    String ewsPrivateMode =
        "Microsoft Exchange Mail (MAPI)".equals(bsetType) ? getExchangeServerMailMode() : "";
    return new BlockDbListener(
        bsetType, ewsPrivateMode, getBackupSeparator(), isSubIndexType(), blockDbLockDir,
        commandInfo.getCloudType(), backupSourceDir);
  }

  /**
   * False in this class.
   */
  public boolean isSubIndexType() {
    return false;
  }

  public static boolean isSubIndexType(String backupType, String ewsPrivateMode) {
    return false;
  }

  public boolean isEWSType() {
    String bsType = getType();
    return BackupSet.isEWSType(
        bsType, "Microsoft Exchange Mail (MAPI)".equals(bsType) ? getExchangeServerMailMode() : null);
  }

  /**
   * Office 365 always; MAPI mail only in EWS mode.
   */
  public static boolean isEWSType(String bsType, String ewsMode) {
    return "Office 365 Exchange Online".equals(bsType)
        || ("Microsoft Exchange Mail (MAPI)".equals(bsType) && "EWS".equals(ewsMode));
  }

  /**
   * Starts with the working directory. FILE sets add network resources, sources, filter and CDP
   * top directories. All sets add destination top directories, expanding pools one level, then
   * command working directories.
   */
  public List getNetworkResourcePathInUseList() {
    List<String> pathList = new LinkedList<>();
    pathList.add(getWorkingDir());
    if ("FILE".equals(getType())) {
      NetworkSourceSettings nwSettings = getNetworkSourceSettings();
      // toStringList returns the list to use from here on.
      pathList = nwSettings.getNetworkResourceList().toStringList(pathList);
      pathList.addAll(getSelectedSourceList());
      pathList.addAll(getDeselectedSourceList());

      FilterSettings fSettings = getFilterSettings();
      List<AbstractFilter> filterList = fSettings.getFilterList();
      for (AbstractFilter filter : filterList) {
        pathList.add(filter.getTopDir());
      }

      pathList = getCDPNetworkResourcePathInUseList(pathList);
    }
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    for (AbstractDestination dest : destList) {
      if (dest instanceof PooledDestination) {
        List<AbstractDestination> poolDestList = ((PooledDestination) dest).getDestinationList();
        for (AbstractDestination destination : poolDestList) {
          pathList.add(destination.getTopDir());
        }
      }
      else {
        pathList.add(dest.getTopDir());
      }
    }

    List<Command> preCmdList = getPreCommandList();
    for (Command cmd : preCmdList) {
      pathList.add(cmd.getWorkingDir());
    }

    List<Command> postCmdList = getPostCommandList();
    for (Command cmd : postCmdList) {
      pathList.add(cmd.getWorkingDir());
    }

    return pathList;
  }

  /**
   * Only FileCDPSettings filters add paths; a null list is replaced by a new one.
   */
  protected List getCDPNetworkResourcePathInUseList(List pathList) {
    if (pathList == null) {
      pathList = new LinkedList();
    }
    AbstractCDPSettings cdpSettings = getCdpSettings();
    if (cdpSettings instanceof FileCDPSettings) {
      List<AbstractFilter> filterList = ((FileCDPSettings) cdpSettings).getFilterList();
      for (AbstractFilter filter : filterList) {
        pathList.add(filter.getTopDir());
      }
    }
    return pathList;
  }

  /**
   * Turns CDP into a daily schedule marked as migrated, reusing one if it exists. CDP must be on
   * with a positive interval; the schedule takes that interval, the current hour and minute, and
   * the backup type when known. When the schedule settings were disabled, only this schedule
   * remains and takes the CDP computer names. CDP is then removed. With CDP off, any earlier
   * migrated schedule is deleted. Returns whether anything changed.
   */
  public boolean migrateCdpSettingsToPeriodicSchedule() {
    boolean b = false;
    AbstractCDPSettings cdpSettings = getCdpSettings();
    DailySchedule migratedPeriodicSchedule = null;
    ScheduleSettings scheduleSettings = getScheduleSettings();
    List<DailySchedule> dailyScheduleList = scheduleSettings.getDailyScheduleList();
    for (DailySchedule dailySchedule : dailyScheduleList) {
      // The last schedule marked as migrated is the one reused.
      if (dailySchedule.isMigratedFromCdp()) {
        migratedPeriodicSchedule = dailySchedule;
      }
    }

    if (cdpSettings.isEnable() && cdpSettings.getBackupInterval() > 0) {
      Calendar now = CalendarUtil.getCalendar();
      if (migratedPeriodicSchedule == null) {
        String newNameOfPeriodicSchedule =
            "Periodic Schedule migrated from CDP created on " + now.getTime().toString();
        Set<String> scheduleNameSet = new HashSet<>();
        for (AbstractSchedule schedule : (List<AbstractSchedule>) scheduleSettings.getScheduleList()) {
          scheduleNameSet.add(schedule.getName());
        }
        // A name already in use gets the current milliseconds added in parentheses.
        if (scheduleNameSet.contains(newNameOfPeriodicSchedule)) {
          newNameOfPeriodicSchedule = newNameOfPeriodicSchedule + "(" +
              System.currentTimeMillis() + ")";
        }
        // Use OBS DailySchedule for OBS backup sets
        if (this instanceof com.ixdaria.obx.cxp.obs.BackupSet) {
          // OBS backup sets get the OBS schedule class so the v6 backup type can be set on it.
          migratedPeriodicSchedule = new com.ixdaria.obx.cxp.obs.DailySchedule();
        }
        else {
          migratedPeriodicSchedule = new DailySchedule();
        }
        migratedPeriodicSchedule.setName(newNameOfPeriodicSchedule);
        scheduleSettings.addDailySchedule(migratedPeriodicSchedule);
      }
      migratedPeriodicSchedule.setMigratedFromCdp(true);
      migratedPeriodicSchedule.setBackupInterval(cdpSettings.getBackupInterval());
      migratedPeriodicSchedule.setTime(new TimeOfDay(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), -1, 0));
      // Use database CDP backup type if available
      if (cdpSettings instanceof DatabaseCDPSettings) {
        migratedPeriodicSchedule.setBackupType(((DatabaseCDPSettings) cdpSettings).getBackupType());
      }
      else if (cdpSettings instanceof CdpSettings &&
          migratedPeriodicSchedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule) {
        // Set v6 backup type
        String backupType = ((CdpSettings) cdpSettings).getBackupType();
        migratedPeriodicSchedule.setBackupType(backupType);
        migratedPeriodicSchedule.setV6BackupType(backupType);
      }

      // Disabled schedule settings are cleared to hold only the migrated schedule, and take the
      // CDP computer names.
      if (!scheduleSettings.isEnable()) {
        scheduleSettings.removeAllSubKeys();
        scheduleSettings.addDailySchedule(migratedPeriodicSchedule);
        scheduleSettings.setComputerName(cdpSettings.getComputerName());
      }
      setScheduleSettings(scheduleSettings);
      // CDP sub-keys are removed so the migration happens only once.
      removeSubKeys(AbstractCDPSettings.class);
      b = true;
    }
    else if (migratedPeriodicSchedule != null) {
      // CDP no longer active: the earlier migrated schedule is removed.
      scheduleSettings.removeDailySchedule(migratedPeriodicSchedule);
      b = true;
    }

    return b;
  }

  /**
   * An old OneNote entry is one whose base name starts with metadataKey.
   */
  protected static boolean isOldOneNoteFormat(String cloudPath) {
    String baseName = FileUtil.getBaseName(cloudPath);
    return baseName.startsWith(metadataKey);
  }

  /**
   * Selections whose path starts with "[shortcut]".
   */
  public List getSelectedShortcutKeyList() {
    LinkedList shortcutList = new LinkedList();
    List<SelectedSource> selectedKeyList = getSelectedSourceKeyList();
    for (SelectedSource selectedSource : selectedKeyList) {
      if (selectedSource.getPath().startsWith("[shortcut]")) {
        shortcutList.add(selectedSource);
      }
    }
    return shortcutList;
  }

  /**
   * Check if the given type of backup set supported in file delta V3.
   * @param backupSetType
   * @return
   */
  public static final boolean isSupportInFileDeltaV3(String backupSetType) {
    // True for every type.
    return true;
  }

  /**
   * Check if the given backup set type and backup destination storage supports ignore corrupted data.
   * @param backupSetType
   * @param localStorage
   *   "1"=Local/Primary Destination,
   *   "2"=Secondary Destination,
   *   "3"=Offline Destination
   * @return
   */
  public static final boolean isSupportIgnoreCorruptedData(
      String backupSetType, String localStorage) {
    // True for every type and storage.
    return true;
  }

  /**
   * Exactly four types: VMware, Hyper-V, Proxmox and SQL Server.
   */
  public static boolean isSupportCBT(String s) {
    boolean b =
        "VMware Virtualization".equals(s) ||
            "Microsoft Windows Virtualization".equals(s) ||
            "ProxmoxVE".equals(s) ||
            "Microsoft SQL Server".equals(s);
    return b;
  }

  /**
   * Legacy MAPI mail versions not in EWS mode are rejected with an undeclared checked exception.
   */
  public void checkSupportMultipleHostMigration() {
    try {
      String bsetType = getType();
      String ver = getApplicationVersion();
      if ("Microsoft Exchange Mail (MAPI)".equals(bsetType) && MAPIExMessageBackupManager.isLegacyVersion(ver) && !"EWS"
          .equals(getExchangeServerMailMode())) {
        throw new Exception("This backup set does not support to operate in current backup client version.");
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Perform the migration of the backup source path of Cloud File backup set.
   */
  public void migrateCloudFileSource() {
    // Adds a leading slash to every Cloud File source path once. If anything changed, each
    // selection is removed and re-added only when nothing else still selects it, which drops
    // nested duplicates. Example: "a" and "a/b" become "/a" and "/a/b"; "/a" is re-added, and
    // "/a/b" stays covered by "/a".
    if (!"Cloud File".equals(getType())) {
      return;
    }

    boolean isMigrated = false;

    // Migrate selected sources

    List<SelectedSource> selectedList = getSelectedSourceKeyList();
    List<SelectedSource> revisedSelectedList = new ArrayList<>(selectedList.size());
    for (SelectedSource s : selectedList) {
      String newPath = migrateCloudFileSourcePath(s.getPath());
      if (newPath != null) {
        s.setPath(newPath);
        isMigrated = true;
      }
      revisedSelectedList.add(s);
    }
    setSelectedSourceKeyList(revisedSelectedList);

    // Migrate deselected sources

    List<DeselectedSource> deselectedList = getDeselectedSourceKeyList();
    List<DeselectedSource> revisedDeselectedList = new ArrayList<>();
    for (DeselectedSource d : deselectedList) {
      String newPath = migrateCloudFileSourcePath(d.getPath());
      if (newPath != null) {
        d.setPath(newPath);
        isMigrated = true;
      }
      revisedDeselectedList.add(d);
    }
    setDeselectedSourceKeyList(revisedDeselectedList);

    // Already-migrated paths return null, so a second run changes nothing and stops here.
    if (!isMigrated) {
      return;
    } // No migration performed at all

    // Refresh the selected sources

    for (SelectedSource s : revisedSelectedList) {
      String oldPath = s.getPath();
      // Null means the entry was already dropped.
      SelectedSource oldSelected = removeSelectedSource(oldPath);
      if (oldSelected == null) {
        continue;
      }
      // Checked with case kept, against the lists as they stand now, so earlier entries are
      // settled first.
      if (!isSelected(new PathEntry(oldPath), false)) {
        addSelectedSource(oldPath); // Add it back
      }
      // Else it is still selected, no addition is required
    }
  }

  /**
   * Returns the migrated path, or null if the input path needs no migration
   * @param cloudEntryPath
   * @return
   */
  private static String migrateCloudFileSourcePath(String cloudEntryPath) {
    // Null gives "", a leading slash gives null meaning already migrated, and anything else gets a
    // slash. Example: "Docs" gives "/Docs".
    if (cloudEntryPath == null) {
      return "";
    }
    else if (cloudEntryPath.startsWith("/")) {
      // Start with a slash means its migrated before, no more migration is required
      return null;
    }
    else {
      return "/" + cloudEntryPath;
    }
  }

  /**
   * The greatest job ID by string order across destinations; "" when there are none.
   */
  public String getLastBackupJobID() {
    String lastBackupJobID = "";
    List<AbstractDestination> destinationList = getDestinationSettings().getDestinationList();
    for (AbstractDestination destination : destinationList) {
      if (
          destination.getStatistics().getLastBackupJobID().compareTo(lastBackupJobID) > 0) {
        lastBackupJobID = destination.getStatistics().getLastBackupJobID();
      }
    }
    return lastBackupJobID;
  }

  /**
   * Checks if listing M365 Organization is allowed
   *
   * @param backupListFirst whether the backup list is taken first
   * @return True if listing M365 Organization is allowed
   */
  public boolean isListingM365OrganizationAllowed(boolean backupListFirst) {
    // Uses the set's Office 365 destination, so non-Office 365 sets throw.
    return isListingM365OrganizationAllowed(getOffice365ExchangeOnlineDestination(), backupListFirst);
  }

  /*
  - Without backup list first, it always return false.
  - Otherwise return true only if list all users or list all sites is allowed
    on the destination
   */
  public static boolean isListingM365OrganizationAllowed(final Office365ExchangeOnlineDestination dest, boolean backupListFirst) {
    if (!backupListFirst) {
      return false;
    }
    return (dest != null) &&
        ((dest.getListAllUsersStatus() == ListAllUsersPolicy.ALLOW) ||
            (dest.getListAllSitesStatus() == ListAllSitesPolicy.ALLOW));
  }

  public StatisticsBean getDataAreaStatistic() {
    return getDataAreaStatistic(true);
  }

  /**
   * Sums the data-area figures of every destination; missing figures count as 0. Server-side sums
   * skip local destinations.
   */
  public StatisticsBean getDataAreaStatistic(boolean isClient) {
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    long compressedSize = 0;
    long uncompressedSize = 0;
    long fileCount = 0;
    for (AbstractDestination dest : destList) {
      if ((dest instanceof LocalDestination) && !isClient) {
        continue;
      }
      StatisticsBean messageStatistics = dest.getStatistics().getDataArea();
      compressedSize += (messageStatistics == null ? 0 : messageStatistics.getCompressedSize());
      uncompressedSize += (messageStatistics == null ? 0 : messageStatistics.getUncompressedSize());
      fileCount += (messageStatistics == null ? 0 : messageStatistics.getFileCount());
    }
    return new StatisticsBean(StatisticsTypes.DATA_AREA, compressedSize, uncompressedSize, fileCount);
  }

  public StatisticsBean getRecycleBinStatistic() {
    return getRecycleBinStatistic(true);
  }

  public StatisticsBean getRecycleBinStatistic(boolean isClient) {
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    long compressedSize = 0;
    long uncompressedSize = 0;
    long fileCount = 0;
    for (AbstractDestination dest : destList) {
      // Server-side sums skip the OBS package's local destinations.
      if ((dest instanceof com.ixdaria.obx.cxp.obs.LocalDestination) && !isClient) {
        continue;
      }
      StatisticsBean messageStatistics = dest.getStatistics().getRecycleBin();
      compressedSize += (messageStatistics == null ? 0 : messageStatistics.getCompressedSize());
      uncompressedSize += (messageStatistics == null ? 0 : messageStatistics.getUncompressedSize());
      fileCount += (messageStatistics == null ? 0 : messageStatistics.getFileCount());
    }
    return new StatisticsBean(StatisticsTypes.RECYCLE_BIN, compressedSize, uncompressedSize, fileCount);
  }

  public StatisticsBean getRetentionAreaStatistic() {
    return getRetentionAreaStatistic(true);
  }

  /**
   * Same summing for the retention area, skipping local destinations for server-side sums.
   */
  public StatisticsBean getRetentionAreaStatistic(boolean isClient) {

    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    long compressedSize = 0;
    long uncompressedSize = 0;
    long fileCount = 0;
    for (AbstractDestination dest : destList) {

      if ((dest instanceof LocalDestination) && !isClient) {
        continue;
      }
      StatisticsBean retentionStatistics = dest.getStatistics().getRetentionArea();
      compressedSize += (retentionStatistics == null ? 0 : retentionStatistics.getCompressedSize());
      uncompressedSize += (retentionStatistics == null ? 0 : retentionStatistics.getUncompressedSize());
      fileCount += (retentionStatistics == null ? 0 : retentionStatistics.getFileCount());
    }
    return new StatisticsBean(StatisticsTypes.RETENTION_AREA, compressedSize, uncompressedSize, fileCount);
  }

  /**
   * Only Office 365 and Google Workspace sets reset the time, to -1 for each destination.
   */
  public void resetLastOffice365DSCTime() {
    if (!"Office 365 Exchange Online".equals(getType()) && !"Google Workspace".equals(getType())) {
      return;
    }
    List<AbstractDestination> destList = getDestinationSettings().getDestinationList();
    for (AbstractDestination dest : destList) {
      resetLastOffice365DSCTime(dest);
    }
  }

  public void resetLastOffice365DSCTime(final AbstractDestination dest) {
    dest.getStatistics().setLastOffice365DSCTime(-1);
  }

  /**
   * Only Hyper-V and VMware; a null config counts as enabled.
   */
  public static boolean isZeroOutVirtualDiskSwapFile(DeltaConfig deltaConfig, String bsetType) {
    if (!"Microsoft Windows Virtualization".equals(bsetType) && !"VMware Virtualization".equals(bsetType)) {
      return false;
    }
    return deltaConfig == null || deltaConfig.isSwapFileEnabled();
  }

  /**
   * Same rule as the swap-file check, for unallocated clusters.
   */
  public static boolean isZeroOutVirtualDiskUnAllocatedClusters(DeltaConfig deltaConfig, String bsetType) {
    if (!"Microsoft Windows Virtualization".equals(bsetType) && !"VMware Virtualization".equals(bsetType)) {
      return false;
    }
    return deltaConfig == null || deltaConfig.isUnallocatedEnabled();
  }

  /**
   * To obtain if the source is allowed to be empty
   * @return true if the source is allowed to be empty, false otherwise
   */
  public boolean isAllowEmptyPathSource() {
    // Cached on first call, so a later type change does not update it; only Cloud File allows an
    // empty source path.
    if (allowEmptyPathSource != null) {
      return allowEmptyPathSource;
    }
    else {
      // For OBS/Cloud backup set, only Cloud File backup set allows no defined path
      allowEmptyPathSource = "Cloud File".equals(getType());

      return allowEmptyPathSource;
    }
  }

  /**
   * Sets the enabled flag of the retention policy settings from the schedule settings
   * if the retention policy settings do not have one yet.
   */
  public boolean migrateRetentionPolicySettings() {
    // Copies the schedule's retention flag when the retention settings have none.
    RetentionPolicySettings retentionPolicySettings = getRetentionPolicySettings();
    ScheduleSettings scheduleSettings = getScheduleSettings();
    return migrateRetentionPolicySettings(retentionPolicySettings, scheduleSettings);
  }

  /**
   * Only when no enabled value is stored; a stored value is kept. Returns true when the flag was
   * copied.
   */
  public static boolean migrateRetentionPolicySettings(RetentionPolicySettings retentionPolicySettings,
      ScheduleSettings scheduleSettings) {
    if (retentionPolicySettings.getEnableValue() != null) {
      // Keep the retention setting from configuration
      return false;
    }

    retentionPolicySettings.setEnabled(scheduleSettings.isRetentionPolicyEnabled());
    return true;
  }

  /**
   * Valid IDs are "0" or exactly 13 digits with an optional leading minus. Example:
   * "1700000000000" is valid, "123" is not; null throws.
   */
  public static boolean isValidBackupSetID(String sBSetID) {
    if (sBSetID == null) {
      throw new IllegalArgumentException("[BackupSet.isValidBackupSetID] sBSetID is null.");
    }
    else {
      return StringUtil.isEqual("0", sBSetID) || sBSetID.matches("^[-]?[0-9]{13}$");
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to a type variable is erased at runtime, so any Throwable, checked ones included,
    // leaves unchanged; the RuntimeException return type lets callers write "throw
    // sneakyThrow(t)".
    throw (T) thrown;
  }

}
