package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.bfs.db.sqlite.DatabaseConfig;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable.BasicDirectory;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.NetworkShareBinding;
import com.ixdaria.cbs.NetworkShareFactory;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.util.netshare.NetSharePath;
import com.ixdaria.obx.util.netshare.NetShareLoginCredentials;
import com.ixdaria.obx.util.netshare.NoCredentials;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@JsonPropertyOrder("type")
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	public static final boolean USE_PLAIN_FILE_INPUT_STREAM = "true"
		.equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	// Cached result of isAllowEmptyPathSource()
	private Boolean allowEmptyPathSourceCache = null;

	private static final String metadataFileName = "metadata";

	@JsonIgnore
	public static boolean isPreemptedBackupSetID(String sBSetID)
	{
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
		return new DatabaseConfig(type, "Microsoft Exchange Mail (MAPI)".equals(type) ? getExchangeServerMailMode() : "",
			getBackupSeparator(), isSubIndexType(), workingDir, info.getProductType(), backupSetId);
	}

	public boolean isSubIndexType()
	{
		return false;
	}

	public static boolean isSubIndexType(String sType, String sServerMailMode)
	{
		return false;
	}

	public boolean isEWSType()
	{
		String type = getType();
		return isEWSType(type, "Microsoft Exchange Mail (MAPI)".equals(type) ? getExchangeServerMailMode() : null);
	}

	public static boolean isEWSType(String sType, String sServerMailMode)
	{
		return "Office 365 Exchange Online".equals(sType) ||
			"Microsoft Exchange Mail (MAPI)".equals(sType) && "EWS".equals(sServerMailMode);
	}

	@JsonIgnore
	public List<NetworkResource> getNetworkResourcePathInUseList()
	{
		List<String> paths = new LinkedList<>();
		paths.add(getWorkingDir());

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
		if (paths == null)
		{
			paths = new LinkedList<>();
		}

		AbstractCDPSettings cdpSettings = getCdpSettings();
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
		boolean isSettingsMigrated = false;
		AbstractCDPSettings cdpSettings = getCdpSettings();
		DailySchedule migDailySchedule = null;
		ScheduleSettings schSettings = getScheduleSettings();
		for (DailySchedule dailySchedule: schSettings.getDailyScheduleList())
		{
			if (dailySchedule.isMigratedFromCdp())
			{
				migDailySchedule = dailySchedule;
			}
		}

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

				migDailySchedule.setName(name);
				schSettings.addDailySchedule(migDailySchedule);
			}

			// Updates the settings on the daily schedule with the cdp settings
			migDailySchedule.setMigratedFromCdp(true);
			migDailySchedule.setBackupInterval(cdpSettings.getBackupInterval());
			migDailySchedule.setTime(new AbstractSchedule.Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
			                                  -1, 0));

			// Copy backup type from cdp settings to schedule
			if (cdpSettings instanceof DatabaseCDPSettings)
			{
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
				schSettings.addDailySchedule(migDailySchedule);
				schSettings.setComputerName(cdpSettings.getComputerName());
			}
			setScheduleSettings(schSettings);

			// Removes the CDP Settings
			this.removeSubKeys(AbstractCDPSettings.class);
			isSettingsMigrated = true;
		}
		return isSettingsMigrated;
	}

	protected static boolean isOldOneNoteFormat(String sPath)
	{
		return FileUtil.getName(sPath).startsWith(metadataFileName);
	}

	@JsonIgnore
	public List<SelectedSource> getSelectedShortcutKeyList()
	{
		List<SelectedSource> sharedResourceSourceList = new LinkedList<>();
		for (SelectedSource selectedSource: getSelectedSourceKeyList())
		{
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

		if ("Microsoft Exchange Mail (MAPI)".equals(type) &&
			MapiExMessageBackupManager.isPublicFolderPathStatic(ver) &&
			!"EWS".equals(getExchangeServerMailMode()))
		{
			throw new Exception("This backup set does not support to operate in current backup client version.");
		}
	}

	public void migrateCloudFileSource()
	{
		if (!"Cloud File".equals(getType()))
		{
			return;
		}

		boolean isMigrated = false;
		List<SelectedSource> sSrcList = getSelectedSourceKeyList();
		List<SelectedSource> updSrcList = new ArrayList<>(sSrcList.size());
		for (SelectedSource sSrc : sSrcList)
		{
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

		if (!isMigrated)
		{
			return;
		}

		for (SelectedSource sSrc : updSrcList)
		{
			String path = sSrc.getPath();
			if (removeSelectedSource(path) == null)
			{
				continue;
			}

			if (!isSelected(new BasicDirectory(path), false))
			{
				addSelectedSource(path);
			}
		}
	}

	private static String migrateCloudFileSourcePath(String path)
	{
		if (path == null)
		{
			return "";
		}

		if (path.startsWith("/"))
		{
			return null;
		}

		return "/" + path;
	}

	@JsonIgnore
	public String getLastBackupJobID()
	{
		String lastBackupJobID = "";
		for (AbstractDestination dest: getDestinationSettings().getDestinationList())
		{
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
		if (!isGuiMode)
		{
			return false;
		}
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
		dest.getStatistics().setLastOffice365DSCTime(-1);
	}

	public static boolean isZeroOutVirtualDiskSwapFile(final DeltaSettings pSetting, final String pSetType)
	{
		if (!("Microsoft Windows Virtualization".equals(pSetType) || "VMware Virtualization".equals(pSetType)))
		{
			return false;
		}

		if (pSetting == null)
		{
			return true;
		}

		return pSetting.isBackupSwapFile();
	}

	public static boolean isZeroOutVirtualDiskUnAllocatedClusters(final DeltaSettings pSetting, final String pSetType)
	{
		if (!("Microsoft Windows Virtualization".equals(pSetType) || "VMware Virtualization".equals(pSetType)))
		{
			return false;
		}

		if (pSetting == null)
		{
			return true;
		}

		return pSetting.isCompressed();
	}

	public boolean isAllowEmptyPathSource()
	{
		if (allowEmptyPathSourceCache != null)
		{
			return allowEmptyPathSourceCache;
		}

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
		if (rps.getEnableValue() != null)
		{
			return false;
		}

		boolean isRpsEnabled = ss.isRetentionPolicyEnabled();
		rps.setEnabled(isRpsEnabled);
		return true;
	}

	public static boolean isValidBackupSetID(String sBSetID)
	{
		if (sBSetID == null)
		{
			throw new IllegalArgumentException("[BackupSet.isValidBackupSetID] sBSetID is null.");
		}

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
			if (nss.isMigrated()) return false;

			NetworkResourceList nrl = nss.getNetworkResourceList();

			List<String> paths = this.getAllPossibleNetworkPaths(false);
			for (String path: paths)
			{
				NetSharePath share = NetworkShareFactory.getNetSharePath(path, false);
				if (share == null)
				{
					// not a valid network path, skip it
					continue;
				}

				NetworkResource nr = nss.findRelatedNetworkResource(path);
				if (nr == null)
				{
					// no old NetworkResource exists, create one
					nr = new NetworkResource(share.getRoot(), null, null, null, null);
				}

				Credentials creds = nss.getCredentials(nr);
				NetworkShareBinding nsb = new NetworkShareBinding(share,
					creds != null ?
					new NetShareLoginCredentials(creds.getUser(), creds.getPassword()):
					new NoCredentials(), "");

				nrl.addNetworkResource(nr);
				nss.updateNetworkResource(nsb);
			}

			nss.setMigrated(true);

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
		List<String> list = new ArrayList<>();

		list.add(getWorkingDir());
		list.addAll(getSelectedSourceList());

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

		if (isMigratingToBlock)
		{
			return list;
		}

		// Local destinations, including those inside pooled destinations
		for (AbstractDestination dest: this.getDestinationSettings().getDestinationList())
		{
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
}
