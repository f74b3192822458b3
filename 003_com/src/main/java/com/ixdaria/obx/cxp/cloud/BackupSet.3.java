package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.ProxmoxAppVersions;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VMHostType;
import com.ixdaria.sharepoint.VmException;
import com.ixdaria.sharepoint.VmwareConstants;
import com.ixdaria.obx.cxp.IConstant;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{

	private final BackupSetState includeShortcuts = new BackupSetState();

	private final Object secondLock = new Object();

	public RestoreDrillSettings getRestoreDrillSettings()
	{
		synchronized (secondLock)
		{
			// The getter creates and registers default settings when none exist, so reading it
			// changes this object. equals calls it on both sides, so comparing can add settings to
			// either backup set.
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

	protected boolean fileViewerOverride = false;

	protected boolean enableBackupEFSFile = true;

	protected String clientVersion = null;
	protected List readOnlySourceList = null;

	private HashMap accessInfoCache = new HashMap();

	protected boolean isCdpSettingsEqual(BackupSet object)
	{
		return isEqual(this.getCdpSettings(), object.getCdpSettings());
	}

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

		// Compared through an overridable method so subclasses can change how CDP settings match.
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

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Backup Set: ID = ").append(getID()).append(", Name = ").append(getName()).append(", Transfer Size = ").append(getTransferSize()).append(", Type = ").append(getType()).append(", Working Dir = ").append(getWorkingDir()).append(", Log Retention Days = ").append(getLogRetentionDays()).append(", Lan Domain = ").append(getLanDomain()).append(", Lan Username = ").append(getLanUsername()).append(", Lan Password = ").append(getLanPassword()).append(", Shadow Copy Enabled = ").append(isShadowCopyEnabled()).append(", Logout Type = ").append(getLogoutType()).append(", Delete Temp File = ").append(isDeleteTempFile()).append(", Upload Permission = ").append(isUploadPermission()).append(", Compression Type = ").append(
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

	@Override
	public BackupSet clone()
	{
		return (BackupSet) clone(new BackupSet());
	}

	@Override
	public BackupSet copy(IKey object)
	{
		// A null argument yields a fresh clone rather than an exception; an argument of any other
		// type throws.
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
		// A null target gives a clone, so the caller always receives a usable copy.
		if (target == null)
		{
			return clone();
		}

		// The parent state is copied first; the fields of this class follow.
		super.copy(target);

		// copy the loose attributes
		target.fileViewerOverride = this.fileViewerOverride;

		target.enableBackupEFSFile = this.enableBackupEFSFile;
		target.clientVersion = this.clientVersion;
		target.readOnlySourceList = cloneReadOnlySourceList(this.readOnlySourceList,
				target.readOnlySourceList);
		// HashMap.clone is shallow, so keys and values are shared with this object.
		target.accessInfoCache = (HashMap) (this.accessInfoCache.clone());
		// includeShortcuts is final, so only its value can be copied, not the reference.
		target.includeShortcuts.setValue(this.includeShortcuts.getValue());

		return target;
	}

	/**
	 * Rebuilds the target list to mirror the source list, reusing the target's own entries where
	 * indexOfKey finds a key match. The order follows the source. A null source returns null
	 * whatever the target holds. A null target yields a new list; otherwise the same target
	 * instance is refilled and returned.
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

			// Each matching entry is removed from the target list, so it is reused at most once.
			// Entries of the target with no match in the source are dropped by the clear below.
			// For example, source [A, B] and target [B, C] give [clone of A, B updated from
			// source], and C is gone.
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
		// Defaults to true whenever the CDP settings are not file CDP settings.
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
		// Ignored without error for other CDP settings types.
		if (getCdpSettings() instanceof FileCDPSettings)
		{
			((FileCDPSettings) getCdpSettings()).setExcludeSystemFiles(cdpSkipSystemFiles);
		}
	}

	public boolean isResolvedFromDefaultBset()
	{
		return this.fileViewerOverride;
	}

	public void signalResolvingFromDefaultBset()
	{
		this.fileViewerOverride = true;
	}

	/**
	 * Passing "*" as the local name makes this true for any non-blank computer name, whichever
	 * host is listed.
	 */
	public boolean isScheduleRunOnOther()
	{
		String computerName = this.getScheduleSettings().getComputerName();
		return isEnable(computerName, "*");
	}

	/**
	 * A computer name of "*" matches every host, even a null local name. A null or blank name
	 * matches none. A local name of "*" matches any non-blank name. Otherwise the name is split on
	 * commas and compared entry by entry, ignoring case on Windows and exactly elsewhere. For
	 * example, "PC1,pc2" matches local "PC2" on Windows only.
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

				if (computerName.equals("localhost") || computerName.equals("localhost.localdomain"))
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
	 * The type must match one of these strings exactly, including case.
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
	 * Returns -1 when the settings are not VMware settings, when the version is not in the known
	 * list, or when the host type lookup throws.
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
	 * Only the listed backup set types are restricted. Any other type accepts every backup type,
	 * including null. For a listed type, a null or unlisted backup type fails with "Invalid backup
	 * type".
	 */
	public void checkValidBackupType(String backupType)
	{
		try
		{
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

	public boolean useEncryptedRAF()
	{
		return false;
	}

	/**
	 * Exact, case-sensitive match on the type name.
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
	 * System State always counts as having a source. Other non-FILE types count as empty when
	 * nothing is selected. A FILE set with no selection still counts as having a source when its
	 * filters are enabled and non-empty. With includeGlobalFilters false, only filters that are
	 * not global count.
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

	public static boolean isUNCPath(String path)
	{
		return FileUtil.getUncSharePath(path) != null;
	}

	/**
	 * Checks the working dir, the system backup target, selected sources, filter top dirs, local
	 * destinations only, and command working dirs. The source, filter, destination and command
	 * lists are iterated directly, so they must not be null here.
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
	 * Outside Windows this is never compulsory. When the set does not run on the client, both the
	 * LAN domain and the LAN username must be non-empty.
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
	 * Tries to create the directory when it is absent. Any exception from the creation gives false
	 * instead of propagating.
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
	 * settings must not be null, since its version is read first. A MAPI set counts only when its
	 * mail mode is not "EWS".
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

	public String getBackupJobName(TimeZone tz)
	{
		return LogPrefixProvider.getPrefix(System.currentTimeMillis(), tz);
	}

	public boolean isCdpRun(String localHostname)
	{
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
			// Only the exact value "1" counts; null or any other value gives false.
			return "1".equals(getMSSQLAuth());
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			return false;
		}
		else if ("VMware Virtualization".equals(type))
		{
			int hostType = getVMwareTypeOrdinal();
			// The -1 check must come first, because -1 is also returned for unknown versions and
			// would index outside the array.
			return hostType != -1 && VmwareConstants.winAuthenRequired[hostType];
		}

		// Reached for every type not handled above, and also for Exchange Server when the version
		// test fails. In those cases the answer is whether the set is a multiple-host one.
		return isMultipleHostBackupSet();
	}

	public String[] getCdpComputerNames()
	{
		AbstractCDPSettings cdpSettings = this.getCdpSettings();
		String names = cdpSettings == null ? null : cdpSettings.getComputerName();

		// The trimmed value is assigned back before the test, so surrounding spaces are removed
		// before splitting. Null or blank gives null rather than an empty array.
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
	public List getNextStartStops(TimeZone tz)
	{
		List c = new LinkedList();
		ScheduleSettings sched = this.getScheduleSettings();
		// Schedule entries are added only when this host appears in the schedule's computer names.
		// The CDP entry below is added regardless.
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

}
