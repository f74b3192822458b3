package com.ixdaria.obx.cxp.cloud;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable.BasicDirectory;
import com.ixdaria.cbs.MigrationContext;
import com.ixdaria.cbs.PathRemapper;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365ShortcutUtil;
import com.ixdaria.obx.cxp.IConstant;
import com.ixdaria.obx.cxp.cloud.BackupSet.Office365ShortcutSettings.ShortcutType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@JsonTypeInfo(include = As.PROPERTY, use = Id.CLASS, property = "class") // to include actual class name here
@JsonPropertyOrder({ "type" })
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	public final static Module FILE_MODULE = new Module("FILE", "BSETTYPE_FILE", true, true, true);

	private List<? extends AbstractFilter> cachedFilters = null;
	private HashMap<String, IAccessInfo> accessInfoCache = new HashMap<String, IAccessInfo>(); // cached access info
	private final Office365ShortcutSettings office365ShortcutSettings = new Office365ShortcutSettings();

	/**
	 * Remove the "include shortcuts" and return them as List of {@link SelectedSource}.
	 * 
	 * @return The list of {@link SelectedSource} that was removed by the method
	 */
	public List<SelectedSource> removeIncludeShortcuts()
	{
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
	public Office365ShortcutSettings getIncludeShortcuts()
	{
		office365ShortcutSettings.reset();
		office365ShortcutSettings.setValue(getIncludesShortcutValue());
		return office365ShortcutSettings;
	}

	@JsonIgnore
	public GwsShortcutSettings getGwsShortcutSettings()
	{
		return new GwsShortcutSettings(getIncludesShortcutValue());
	}

	@JsonIgnore
	private long getIncludesShortcutValue()
	{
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
		Office365ShortcutSettings includeShortcuts = getIncludeShortcuts();
		return Office365ShortcutUtil.isOutlookIncluded(includeShortcuts) || Office365ShortcutUtil.isOneDriveIncluded(includeShortcuts) || Office365ShortcutUtil.isPersonalSiteIncluded(includeShortcuts) || Office365ShortcutUtil.isUserArchiveIncluded(includeShortcuts) ||
					 Office365ShortcutUtil.isUserTeamsChatIncluded(includeShortcuts);
	}

	@JsonIgnore
	public boolean isGroupDataIncluded()
	{
		Office365ShortcutSettings includeShortcuts = getIncludeShortcuts();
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

	public void migrateDropboxBusinessSource(MigrationContext migrationContext)
	{
		if (migrationContext == null) throw new IllegalArgumentException("DropboxBusinessManager cannot be null");

		PathRemapper pathRemapper = new PathRemapper(migrationContext);
		List<SelectedSource> selectedSourceKeys = getSelectedSourceKeyList();
		List<SelectedSource> selectedSourceKeysTemp = new ArrayList<SelectedSource>(selectedSourceKeys.size());
		for (SelectedSource ss : selectedSourceKeys)
		{
			String selectedPath = ss.getPath();
			selectedSourceKeysTemp.add(new SelectedSource(migrateCloudFileSourcePath(pathRemapper.remap(ss.getPath()))));
		}

		List<DeselectedSource> deselectedSourceKeys = getDeselectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeysTemp = new ArrayList<DeselectedSource>(deselectedSourceKeys.size());
		for (DeselectedSource ds : deselectedSourceKeys)
		{
			deselectedSourceKeysTemp.add(new DeselectedSource(migrateCloudFileSourcePath(pathRemapper.remap(ds.getPath()))));
		}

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
		HashMap<String, String> siteCollectionMap = new HashMap<String, String>();

		if (cloudBackupMgr == null)
		{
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
		AbstractApplicationSettings as = getApplicationSettings();
		if (!(as instanceof Office365ExchangeOnlineSettings)) return false;
		Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) as;
		AppCredentials credentials = (AppCredentials) getAccessInfo(settings.getDestination());
		boolean isLegacyAuth = Office365Helper.isLegacyAuth(credentials.getUsername(), credentials.getPassword(), credentials.getProxyInfo());

		final String OFFICE365_HEADER = "Office 365";
		final String OFFICE365_GROUPS = "Office 365/Groups";
		final String OFFICE365_USERS = "Office 365/Users";
		final String OFFICE365_PUBLIC_FOLDERS = "Office 365/Public Folders";
		final String OFFICE365_SITE_COLLECTIONS = "Office 365/Site Collections";

		Office365ShortcutSettings includeShortcuts = new Office365ShortcutSettings(0);
		HashSet<String> newSelected = new HashSet<String>();
		HashSet<String> deselectList = new HashSet<String>();

		HashMap<String, String> teamSiteMap = null;
		if (!isLegacyAuth)
		{
			if (!isExcludeAccessDenied) if (isSelected(new BasicDirectory(OFFICE365_HEADER,
					Office365DummyFolder.OFFICE365.name())))
			{
				newSelected.add(OFFICE365_GROUPS);
				includeShortcuts.setEnabled(ShortcutType.GROUP_MAIL, true);
			}
		}

		// Include Office 365/Users if the mail, OneDrive or personal site option is set or
		// Office 365/Users is fully selected.
		boolean isOffice365UsersFullySelected = isSelected(new BasicDirectory(OFFICE365_USERS,
				Office365DummyFolder.USERS.name()));
		boolean isOffice365UsersPartiallySelected = false;
		if (!isOffice365UsersFullySelected) isOffice365UsersPartiallySelected = isPartial(OFFICE365_USERS);

		if (settings.isOutlook() || isOffice365UsersFullySelected)
		{
			newSelected.add(OFFICE365_USERS);
			includeShortcuts.setEnabled(ShortcutType.OUTLOOK, true);
		}

		if (settings.isOneDrive() || isOffice365UsersFullySelected)
		{
			newSelected.add(OFFICE365_USERS);
			includeShortcuts.setEnabled(ShortcutType.ONEDRIVE, true);
		}

		if (settings.isPersonalSite() || isOffice365UsersFullySelected)
		{
			newSelected.add(OFFICE365_USERS);
			includeShortcuts.setEnabled(ShortcutType.PERSONAL_SITE, true);
		}

		// Include Office 365/Users if public folders select option is selected or any public folders is
		// selected.
		// - construct Office 365/Users if not partially selected
		// - construct Office 365/Public Folders
		if (settings.isPublicFolders() ||
				isSelected(new BasicDirectory(OFFICE365_PUBLIC_FOLDERS, Office365DummyFolder.PUBLIC_FOLDER_STORE.name())))
		{
			if (!isOffice365UsersPartiallySelected) newSelected.add(OFFICE365_USERS);
			isOffice365UsersFullySelected = true; // sync up with isOffice365UsersFullySelected of Users
			newSelected.add(OFFICE365_PUBLIC_FOLDERS);
		}

		// Include Office 365/Users and Office 365/Groups if site collections option is selected or any
		// site collections is selected.
		// - construct Office 365/Site Collections, Office 365/Groups and Office 365/Users if not
		// partially selected
		if (!isExcludeAccessDenied &&
				(settings.isSiteCollections() || isSelected(
						new BasicDirectory(OFFICE365_SITE_COLLECTIONS, Office365DummyFolder.SITE_COLLECTIONS.name()))))
		{
			newSelected.add(OFFICE365_SITE_COLLECTIONS);
			if (!isOffice365UsersPartiallySelected) newSelected.add(OFFICE365_USERS);
			isOffice365UsersFullySelected = true; // sync up with isOffice365UsersFullySelected of Users
			newSelected.add(OFFICE365_GROUPS);
			includeShortcuts.setEnabled(ShortcutType.GROUP_SITE, true);
		}

		// Transfer the original selected source list to the setSelected list
		List<AbstractSource> sourceList = new ArrayList<AbstractSource>();
		sourceList.addAll(getDeselectedSourceKeyList()); // process deselected data first as data may be subsequently re-added
		sourceList.addAll(getSelectedSourceKeyList());
		for (AbstractSource ss : sourceList)
		{
			String path = ss.getPath();
			boolean isDeselected = ss instanceof DeselectedSource;
			String[] pathSplit = StringUtil.split(path, "/");

			if (isDeselected && pathSplit.length < 3)
			{
				if (newSelected.contains(path)) newSelected.remove(path);
				continue;
			}

			if (pathSplit.length < 3) continue;
			if (pathSplit.length > 3 && isDeselected && !isExcludeAccessDenied && !isLegacyAuth)
			{
				continue; // ignore the deselected data
			}

			String id = pathSplit.length == 3 ? path : StringUtil.merge(pathSplit, "/", 3);
			String selectPath = id;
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
				if (!newSelected.contains(selectPath))
				{
					newSelected.add(selectPath);
				}
				if (deselectList.contains(selectPath)) deselectList.remove(selectPath);
			}

			selectPathSplit = StringUtil.split(selectPath, "/");
			if ("Groups".equals(selectPathSplit[1])) // migrate select path group data to group shortcut
			{
				includeShortcuts.setEnabled(ShortcutType.GROUP_SITE, true);
			}
			else if ("Users".equals(selectPathSplit[1])) // migrate select path user data to user shortcut
			{
				isOffice365UsersFullySelected = true;

				boolean isRoot = selectPathSplit.length == 3;
				if (!includeShortcuts.isEnabled(ShortcutType.OUTLOOK))
				{
					if ((isRoot && isRelated(
							new BasicDirectory(id + "/Outlook", Office365DummyFolder.OUTLOOK.name()))) ||
							(pathSplit.length > 3 && "Outlook".equals(pathSplit[3])))
					{
						includeShortcuts.setEnabled(ShortcutType.OUTLOOK, !isDeselected);
					}
				}
				else if (isDeselected && pathSplit.length == 4 && "Outlook".equals(pathSplit[3]))
				{
					includeShortcuts.setEnabled(ShortcutType.OUTLOOK, false);
				}

				if (!includeShortcuts.isEnabled(ShortcutType.ONEDRIVE))
				{
					if ((isRoot && isRelated(
							new BasicDirectory(id + "/OneDrive", Office365DummyFolder.ONEDRIVE.name()))) ||
							(pathSplit.length > 3 && "OneDrive".equals(pathSplit[3])))
					{
						includeShortcuts.setEnabled(ShortcutType.ONEDRIVE, !isDeselected);
					}
				}
				else if (isDeselected && pathSplit.length == 4 && "OneDrive".equals(pathSplit[3]))
				{
					includeShortcuts.setEnabled(ShortcutType.ONEDRIVE, false);
				}

				if (!includeShortcuts.isEnabled(ShortcutType.PERSONAL_SITE))
				{
					if ((isRoot && isRelated(
							new BasicDirectory(id + "/Personal Site", Office365DummyFolder.PERSONAL_SITE.name()))) ||
							(pathSplit.length > 3 && "Personal Site".equals(pathSplit[3])))
					{
						includeShortcuts.setEnabled(ShortcutType.PERSONAL_SITE, !isDeselected);
					}
				}
				else if (isDeselected && pathSplit.length == 4 && "Personal Site".equals(pathSplit[3]))
				{
					includeShortcuts.setEnabled(ShortcutType.PERSONAL_SITE, false);
				}
			}
		}

		if (!isOffice365UsersFullySelected) newSelected.add(OFFICE365_USERS); // to keep Users root node

		// Update the selected source list
		setSelectedSourceList(new ArrayList<String>(newSelected));
		setDeselectedSourceList(new ArrayList<String>(deselectList));

		// Update the include shortcut option
		long val = includeShortcuts.getValue();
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
		isAbsMatch = !"Office 365 Exchange Online".equals(getType()) && isAbsMatch;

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
		removeSubKeys(DeselectedSource.class);
	}

	@Deprecated
	public InFileDeltaSettings getInFileDeltaSettings()
	{
		List<InFileDeltaSettings> ifdsList = getSubKeys(InFileDeltaSettings.class);
		return !ifdsList.isEmpty() ? ifdsList.get(0) : new InFileDeltaSettings();
	}

	@Deprecated
	public void setInFileDeltaSettings(InFileDeltaSettings ifds)
	{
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
		RetentionPolicySettings rps = getRetentionPolicySettings();
		return rps.isEnabled();
	}

	/**
	 * Gets All Commands.
	 */
	private List<Command> getCommandList()
	{
		return getSubKeys(Command.class);
	}

	/**
	 * Gets the pre-command list.
	 */
	public List<Command> getPreCommandList()
	{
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
		Command com = (Command) getSubKeyByID(id, Command.class);
		if (com == null) return null;

		return "pre".equals(com.getType()) ? com : null;
	}

	/**
	 * Adds a pre-command.
	 */
	public void addPreCommand(Command com)
	{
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
		for (int i = 0; i < subKeys.size(); i++)
		{
			IKey key = subKeys.get(i);

			if (!(key instanceof Command))
			{
				continue;
			}
			if (comType == null || comType.equals(((Command) key).getType()))
			{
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
		if (commandId == null || "".equals(commandId) || commandType == null || "".equals(commandType)) return null;

		IKey key = removeSubKeyByID(commandId, Command.class);
		return key instanceof Command && StringUtil.isEqual(commandType, ((Command) key).getType())
					 ?
					 (Command) key : null;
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

}
