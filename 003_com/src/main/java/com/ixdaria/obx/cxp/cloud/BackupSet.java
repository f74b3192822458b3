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

public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	/**
	 * The property is read once when the class loads, and only "true", in any case, enables it.
	 * Changing the property later has no effect.
	 */
	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	protected static final String excludedFileNames[] = {"Pagefile.sys"};
	private final Object firstLock = new Object();
	private final Object secondLock = new Object();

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
	public static final FlaggedOption PROXMOX_VE_TYPE = new FlaggedOption("ProxmoxVE", "BSETTYPE_PROXMOX_VE", true, true, false);
	public static final FlaggedOption typeTibero = new FlaggedOption("Tibero Database Server", "BSETTYPE_TIBERO", true, true, false);
	public static final FlaggedOption typeShadowProtect = new FlaggedOption("ShadowProtect Bare Metal", "BSETTYPE_SHADOWPROTECT", true, false, false);
	public static final FlaggedOption typeVmware = new FlaggedOption("VMware Virtualization", "BSETTYPE_VMWARE", true, true, true);

	protected boolean fileViewerOverride = false;
	protected boolean enableBackupEFSFile = true;
	protected String cachedPath = null;
	protected List cachedPathList = null;
	protected static final Random random = new Random();

	protected static com.ixdaria.afc.io.FileHandler fileHandler = null;
	private List cachedSourceList = null;
	private Boolean cachedState = null;
	private static final String packerMetadataPath;

	/**
	 * The order matters, because each append builds on the previous result to give the packer
	 * metadata path.
	 */
	static
	{
		// built step by step: list folder item, then packer, then metadata
		String listFolderItemPath = ListType.LIST_FOLDER_ITEM.append("");
		String packerPath = ExtType.PACKER.append(listFolderItemPath);
		packerMetadataPath = ItemType.METADATA.append(packerPath);
	}

	public BackupSet()
	{
		// Each default-built set gets a new ID from generateID(). The type "FILE" is the name
		// given to typeFile. The defaults here match the fallbacks in the getters below, so keep
		// them in step.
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
		// This constructor always records this class's name and a new PreemptedValuesSettings. A
		// subclass that needs its own class name uses the protected constructor.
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
		// The vault name, vid, latest schedule and limited retention value always start empty or
		// zero here. The remaining settings are stored through setters after the base store
		// exists.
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

		// The setters run in a fixed order, and null lists for the selected and deselected sources
		// leave those entries unset.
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
		setSelectedSourceList(selectedSourceList);
		setDeselectedSourceList(deselectedSourceList);
		setInFileDeltaSettings(inFileDeltaSettings);
		setFilterSettings(filterSettings);
		setRetentionPolicySettings(retentionPolicySettings);
		setPreCommandList(preCommandList);
		setPostCommandList(postCommandList);
		setReminderSettings(reminderSettings);
		setRunBackupSettings(runBackupSettings);
		setCdpSettings(cdpSettings);
		setBandwidthControlSettings(bandwidthControlSettings);
		setDeduplicationSettings(deduplicationSettings);
		setRecycleBinSettings(recycleBinSettings);
		setRestoreDrillSettings(restoreDrillSettings);
		setFileViewerEnabled(fileViewerEnabled);
	}

	/**
	 * A stored value of the wrong type falls back to 262144 (256 × 1024), the same default the
	 * no-arg constructor uses.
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

	public int getLogRetentionDays()
	{
		try
		{
			// A value of the wrong type gives 60, which matches the constructor default.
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

	public Value getLogRetentionDaysValue()
	{
		return getValue("log-retention-days");
	}

	public void setLogRetentionDaysReadOnly(boolean readOnly)
	{
		updateValueReadOnly("log-retention-days", readOnly);
	}

    public Credentials getNetworkCredentials(String sourcePath)
    {
		return getNetworkSourceSettings().getCredentials(sourcePath);
    }
    
    /**
     * Per-path credentials from the network source settings take priority. Otherwise the set-wide
     * LAN domain, username and password are used. An empty or null username counts as absent, and
     * then null is returned, so callers must handle null.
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

	public boolean isLoginAsWinUserEnabled()
	{
		try
		{
			// If the flag has never been stored, the result follows from whether a LAN password is
			// set. Once the flag is stored, its boolean wins even when the password is empty.
			if (getLoginAsWinUserEnabledValue() == null) {
				return !getLanPassword().isEmpty();
			}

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

	public boolean isFileViewerEnabled()
	{
		try
		{
			// A missing value reads as false, and so does a value of the wrong type.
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

	public boolean isDeleteTempFile()
	{
		try
		{
			// The fallback is true, which matches the constructor default.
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

	public boolean isUploadPermission()
	{
		try
		{
			// A value of the wrong type counts as permitted, which matches the constructor
			// default.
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

	public boolean isFollowLink()
	{
		try
		{
			// The fallback is true, which matches the constructor default.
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
	
	public boolean isSettingsMigrated()
	{
		try
		{
			// A missing value is treated as migrated, and so is a value of the wrong type.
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
	
	protected String migratePath(String path)
	{
		return path;
	}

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
	 * Returns true only when the stored version actually changed. A null or empty version leaves
	 * both the version and the verified flag untouched and returns false. An equal version still
	 * marks the set verified. This method locks the same monitor as getClientVersion and
	 * setClientVersion, so the compare and the set happen as one step.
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
	 * This is private. The flag changes only through the constructor and setVerifiedClientVersion.
	 */
	private void setClientVersionVerified(boolean clientVersionVerified)
	{
		updateValue("is-client-version-verified", clientVersionVerified);
	}

	/**
	 * This is a plain prefix match with no separator check, so a path "C:\Data" also counts
	 * "C:\Database".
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
	 * The returned list is newly built, so adding to it changes no stored setting.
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
	 * A null list is ignored and keeps the stored entries. Paths are stored as given, without
	 * migratePath, unlike addSelectedSource.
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
		setSubKeys(selectedSourceKeyList, "com.ixdaria.obx.cxp.cloud.SelectedSource");
	}

	/**
	 * The path is compared exactly as given, without migratePath. The first equal entry is
	 * returned, or null when none matches.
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

		// Paths pass through migratePath, so stored entries match the form that
		// removeSelectedSource looks up. The base implementation returns the path unchanged, and
		// an index of -1 comes from the one-argument overload.
		addSubKey(i, new SelectedSource(migratePath(path)));
	}

	public SelectedSource removeSelectedSource(String path)
	{
		if (path == null)
		{
			return null;
		}

		// Removal matches by a SelectedSource key built from the migrated path. Null is returned
		// when the removed key is not a SelectedSource.
		IKey iKey = removeSubKeys(new SelectedSource(migratePath(path)));
		if (iKey instanceof SelectedSource)
		{
			return (SelectedSource)iKey;
		}
		return null;
	}

	/**
	 * Matching entries are removed in place from the caller's list through its iterator, so that
	 * list must support Iterator.remove. The removed sources are returned in their original order.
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

	public List removeChildSelectedSource(String path, boolean checkSlash)
	{
		// The caller's checkSlash applies only to local files backup sets. For every other type,
		// isChildPath gets false.
		boolean checkSlashForLocalFilesBackupSet = isLocalFilesBackup() && checkSlash;
		List sourceList = getSelectedSourceList();
		List list = new ArrayList();

		// The loop runs over the fresh path list from getSelectedSourceList, so removing stored
		// sub keys inside the loop does not disturb the iteration. An entry is null when
		// removeSelectedSource finds no SelectedSource.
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
	 * Returns the matching child paths. When remove is true, the matching entries are also deleted
	 * from the stored selection. The loop works on a fresh path list, so deleting during iteration
	 * is allowed.
	 */
	public List getChildrenSelectedSource(String path, boolean checkSlash, boolean remove)
	{
		// Office 365 sets never use the slash check. The string matches the name given to
		// typeOffice365.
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
	 * This mirrors getChildrenSelectedSource, but reads and removes deselected sources.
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
		removeSubKeys(SelectedSource.class);
	}

	// add selected sources
	public void addSelectedSources(List selectedList)
	{
		if (selectedList != null && !selectedList.isEmpty())
		{
			for (Iterator it = selectedList.iterator(); it.hasNext();)
			{
				addSelectedSource((String) it.next());
			}
		}
	}

    /**
     * Every "Includes:" entry is removed, not just the first. The removed SelectedSource objects
     * are returned.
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
	 * Existing "Includes:" entries are removed before the new one is added, which keeps at most
	 * one such entry. For example, a value of 5 is stored as the selected source "Includes:5".
	 */
	public void updateIncludeShortcuts(long value)
	{
		removeIncludeShortcuts();
		addSelectedSource("Includes:" + value);
	}
	
    private final BackupSetState includeShortcuts = new BackupSetState();

    /**
     * The same BackupSetState instance is returned on every call, reset and refilled each time, so
     * a caller that keeps the reference sees its contents replaced by the next call.
     */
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
     * Only the first "Includes:" entry counts, and 0 is returned when there is none. The suffix is
     * parsed with Long.parseLong, so "Includes:12" gives 12, and a non-numeric suffix throws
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
     * The prefix match is case-sensitive, and a null path throws NullPointerException.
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
    
	private HashMap accessInfoCache = new HashMap();
	
	/**
	 * True when any of the five user items is set in the include-shortcuts value. This refills the
	 * shared state from getIncludeShortcuts.
	 */
	public boolean isUserDataIncluded()
	{
		BackupSetState bsettingsState = getIncludeShortcuts();
		return IncludeShortcutUtil.includesFirstUserItem(bsettingsState) || IncludeShortcutUtil.includesSecondUserItem(bsettingsState) || IncludeShortcutUtil.includesThirdUserItem(bsettingsState) || IncludeShortcutUtil.includesFourthUserItem(bsettingsState) || IncludeShortcutUtil.includesFifthUserItem(bsettingsState);
	}

	/**
	 * True when any of the three group items is set. This also refills the shared state.
	 */
	public boolean isGroupDataIncluded()
	{
		BackupSetState bsettingsState = getIncludeShortcuts();
		return IncludeShortcutUtil.includesFirstGroupItem(bsettingsState) || IncludeShortcutUtil.includesSecondGroupItem(bsettingsState) || IncludeShortcutUtil.includesThirdGroupItem(bsettingsState);
	}

	/**
	 * The returned list is newly built from the deselected keys. Changing it changes no stored
	 * setting.
	 */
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

	private boolean ensureTopDirExistenceInLogin = true;

	private boolean allowed = true;

}
