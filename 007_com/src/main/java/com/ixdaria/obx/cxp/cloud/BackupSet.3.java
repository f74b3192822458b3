package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import java.util.HashMap;
import java.util.List;

/**
 * Backup Set
 *
 */
@JsonPropertyOrder({"type"})
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	protected static final String[] SYSTEM_FILE_NAMES = {"Pagefile.sys"};

	private final Object recycleBinLock = new Object();
	private final Object restoreDrillLock = new Object();
	protected boolean overwriteEnabled = false;

	protected boolean enableBackupEFSFile = true;

	protected String backupSetName = null;
	protected List<ReadOnlySource> readOnlySources = null;
	private HashMap<String, IAccessInfo> accessInfoCache = new HashMap<String, IAccessInfo>();
	private final Office365ShortcutSettings office365ShortcutSettings = new Office365ShortcutSettings();

	public RunBackupSettings getRunBackupSettings()
	{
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
		if (cdpSettings == null)
		{
			return;
		}

		String type = getType();
		if (("FILE".equals(type) && //
				cdpSettings instanceof DatabaseCDPSettings) //
				|| (!"FILE".equals(type) && cdpSettings instanceof FileCDPSettings))
		{
			throw new RuntimeException("Wrong type of CDP settings for " + type + " type backup set.");
		}

		if ("FILE".equals(type))
		{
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
		if (deduplicationSettings == null)
		{
			deduplicationSettings = new DeduplicationSettings();
		}

		deduplicationSettings.setSettingsMigrated(true);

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

	public NetworkSourceSettings getNetworkSourceSettings()
	{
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
		List keyList = getSubKeys(DeduplicationSettings.class);
		if (!keyList.isEmpty())
		{
			return (DeduplicationSettings) keyList.get(0);
		}
		else
		{
			DeduplicationSettings s = new DeduplicationSettings();
			String type = getType();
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
		synchronized (recycleBinLock)
		{
			List keyList = getSubKeys(RecycleBinSettings.class);
			if (!keyList.isEmpty())
			{
				return (RecycleBinSettings) keyList.get(0);
			}
			else
			{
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

	protected boolean isCdpSettingsEqual(BackupSet target)
	{
		return isEqual(getCdpSettings(), target.getCdpSettings());
	}

	@Override
	public boolean equals(Object obj)
	{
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
		return "Backup Set" + //
				": ID = " + getID() + //
				", Name = " + getName() + //
				", Transfer Size = " + getTransferSize() + //
				", Type = " + getType() + //
				", Working Dir = " + getWorkingDir() + //
				", Log Retention Days = " + getLogRetentionDays() + //
				", Lan Domain = " + getLanDomain() + //
				", Lan Username = " + getLanUsername() + //
				", Lan Password = " + getLanPassword() + //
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
		return (BackupSet) clone(new BackupSet());
	}

	@Override
	public BackupSet copy(IKey key)
	{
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
		if (bs == null)
		{
			return clone();
		}

		super.copy(bs);

		bs.overwriteEnabled = overwriteEnabled;

		bs.enableBackupEFSFile = enableBackupEFSFile;

		bs.backupSetName = backupSetName;

		bs.readOnlySources = ListUtil.mergeClones(readOnlySources, bs.readOnlySources);

		bs.accessInfoCache = (HashMap<String, IAccessInfo>) accessInfoCache.clone();
		bs.office365ShortcutSettings.copyFrom(office365ShortcutSettings.duplicate());
		return bs;
	}

	@JsonIgnore
	public boolean isCDPSkipSystemFiles()
	{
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
		return isEnable(getScheduleSettings().getComputerName(), "*");
	}

	// Checks whether the comma-separated host list matches the given host name ("*" matches all).
	public static boolean isEnable(String hosts, String self)
	{
		if ("*".equals(hosts))
		{
			return true;
		}

		if (hosts == null || "".equals(hosts.trim()) || self == null)
		{
			return false;
		}

		if ("*".equals(self))
		{
			return true;
		}

		String[] names = StringUtil.split(hosts, ",");
		for (String name : names)
		{
			if (SystemInfo.IS_WINDOWS)
			{
				if (name.equalsIgnoreCase(self))
				{
					return true;
				}
			}
			else
			{
				if (name.equals(self) || hosts.equals("localhost") || hosts.equals("localhost.localdomain"))
				{
					return true;
				}
			}
		}

		return false;
	}

	public static boolean isEnable(String hosts)
	{
		return isEnable(hosts, SystemInfo.getLocalhostName());
	}

	protected boolean isSpoolingType()
	{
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
		String typeName = getVMwareType();
		if (typeName != null)
		{
			try
			{
				return VMHost.Type.getInstance(typeName).ordinal();
			}
			catch (VMHostException e)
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
		return false;
	}

	@JsonIgnore
	public boolean is_Move_Copy_Type()
	{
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
		return isNoSrcSelected(true);
	}

	public boolean isNoSrcSelected(boolean isSourceOnly)
	{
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

		List<AbstractFilter> filterList = (List<AbstractFilter>) fs.getFilterList();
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
		return enableBackupEFSFile;
	}

	public void setEnableBackupEFSFile(boolean value)
	{
		this.enableBackupEFSFile = value;
	}

	public static boolean isUNCPath(String path)
	{
		return FileUtil.getUNCSharePath(path) != null;
	}

	public boolean containUNCPath()
	{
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

}
