package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.microsoft.graph.resource.User;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.LogEventObject;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.ShortcutPathResolver;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@JsonPropertyOrder(value = { "type" })
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	/**
	 * Names of the Windows page file.
	 */
	protected static final String[] PAGEFILE_NAMES = new String[] { "Pagefile.sys" };
	
	public static final Module FILE_MODULE = new Module("FILE", "BSETTYPE_FILE", true, true, true);
	
	public boolean doesPassDeselFilter(IFilterable filterable, final boolean reqLocal)
	{
		String path = filterable.getPath();
		boolean onlyLocal = this.isLocalFilesBackup() && reqLocal;
		
		int filStatus = this.calculateFilStatus(filterable, this.getEffectiveFilterList(), onlyLocal);
		if (0 == filStatus)
		{ // Accepted by filter
			return true;
		}
		else if (1 == filStatus)
		{ // Blocked by filter
			return false;
		}

		return (null == this.findLongestMatchedInSrcList(path, this.getDeselectedSourceKeyList(), onlyLocal));
	}
	
	@JsonIgnore
	public boolean isSupportRunOnServer()
	{
		String type = this.getType();

		return "Cloud File".equals(type) || "Office 365 Exchange Online".equals(type) || "Google Workspace".equals(type);
	}

	@JsonIgnore
	public boolean isRunOnClient()
	{
		return !this.isRunOnServer();
	}

	public boolean isRunOnServer()
	{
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
		if (!this.isLocalFilesBackup() || !NixUtil.IS_SUPPORTED)
			return true;

		NixUtil nixUtil = SystemUtil.getNixUtil();
		if ("FILE".equals(this.getType()) || !strict)
		{
			final boolean backupable = (path != null && !"".equals(path) && !nixUtil.isFileSystemPath(path));

			final boolean liveDebug = DebugLog2.debugEnabled;
			if (liveDebug)
				DebugLog2.debugFiltered("BackupSet", "isPathBackupable", "Path is" + (backupable ? "" : " NOT") + " backup-able: " + path);

			return backupable;
		}

		return true;
	}

	public boolean isLocalFilesBackup()
	{
		String type = this.getType();

		if ("VMware Virtualization".equals(type))
		{
			return VMHost.isLocalFilesBackupName(this.getApplicationVersion());
		}
		else if ("Cloud File".equals(type) || "Office 365 Exchange Online".equals(type) || "Google Workspace".equals(type))
		{
			return false;
		}
		
		return true;
	}
	
	protected String getO365AppendMailboxesPath(String path)
	{
		if (path == null || "".equals(path) || "Office 365 Exchange Online".equals(path) || !path.contains("/") || !path.startsWith("Office 365 Exchange Online/"))
			return path;
		
		String SRCTYPE_O365_MAILBOXES = "Office 365 Exchange Online/Mailboxes";
		String SRCTYPE_O365_PUBLICFOLDERS = "Office 365 Exchange Online/Public Folders";
		if (SRCTYPE_O365_MAILBOXES.equals(path) || SRCTYPE_O365_PUBLICFOLDERS.equals(path) || 
				path.startsWith(SRCTYPE_O365_MAILBOXES) || path.startsWith(SRCTYPE_O365_PUBLICFOLDERS))
			return path;

		String[] paths = StringUtil.split(path, "/");
		if (paths != null && paths.length >= 2)
		{ // Append "Mailboxes" to path so that the data path is ready for backup/restore
			return SRCTYPE_O365_MAILBOXES + path.substring("Office 365 Exchange Online".length());
		}
		
		return path;
	}
	
	public static String getO365RemoveMailboxesPath(String path)
	{
		String SRCTYPE_O365_MAILBOXES = "Office 365 Exchange Online/Mailboxes";
		if (path == null || "".equals(path) || "Office 365 Exchange Online".equals(path) || !path.startsWith(SRCTYPE_O365_MAILBOXES))
			return path;

		if (SRCTYPE_O365_MAILBOXES.equals(path))
			return "Office 365 Exchange Online";

		return "Office 365 Exchange Online" + path.substring(SRCTYPE_O365_MAILBOXES.length());
	}
	
	/** Converts the selected and deselected source paths from the old Office 365 path format to the current one.
	 */
	public void migrateOffice365Source(final Office365BackupMgr theO365BackupSetMgr)
	{
		ArrayList<String> newPathList = new ArrayList<String>();
		for (String origPath : this.getSelectedSourceList())
		{
			newPathList.addAll(migrateOffice365SourcePath(origPath, theO365BackupSetMgr, true));
		}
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
		
		if (origPath == null)
		{
			return newPathList;
		}
		else if ("Office 365".equals(origPath) || origPath.startsWith("Office 365/"))
		{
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
					if (DEBUG_MODE)
						System.out.println("Cannot migrate OneNote file: " + origPath);
				}
			}
			
			newPathList.add(origPath);
		}
		else if (pathIsIncludeShortcuts(origPath))
		{ // Not to override value if the path is "<Include shortcuts for>"
			newPathList.add(origPath);
		}
		else
		{
			String SRCTYPE_PUBLICFOLDERS = "Office 365/Public Folders";

			if ("".equals(origPath) || "Office 365 Exchange Online".equals(origPath) || !origPath.contains("/") || !origPath.startsWith("Office 365 Exchange Online/"))
			{ // It is the all mailboxes root and the all public folders root
				if (isSelected)
				{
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
						newPathList.add("Office 365" + origPath.substring("Office 365 Exchange Online".length()));
					}
				}
				else if (origPath.startsWith(SRCTYPE_O365_MAILBOXES))
				{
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
						if (srcPaths.length > 3)
							sel_mailbox += "/" + StringUtil.merge(srcPaths, "/", 3, srcPaths.length - 3);

						newPathList.add(sel_mailbox);
					}
				}
				else
				{
					// i.e. "/Office 365 Exchange Online/user01" or "/Office 365 Exchange Online/user01/Email/Inbox"
					String ALL_USERS_NEW = SRCTYPE_USERS + "/" + srcPaths[1]; // "/Office 365/Users/user01/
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
		AbstractApplicationSettings appSetting = this.getApplicationSettings();
		
		if (!(appSetting instanceof Office365ExchangeOnlineSettings))
			throw new RuntimeException("[BackupSet.setOffice365ShortcutSelected] Wrong type of application settings for office365 type backup set.");
			
		Office365ExchangeOnlineSettings o365Settings = (Office365ExchangeOnlineSettings)appSetting;
		if (isEmailSelected)
			o365Settings.setOutlook(true);
		
		if (isPublicFolderSelected)
			o365Settings.setPublicFolders(true);
	}
	
	public boolean isApplicationSupportBackupMacResourceData()
	{
		return SystemInfo.IS_MAC && "FILE".equals(this.getType());
	}

	public String getCloudFileSourceType()
	{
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
		if (hasIncludeShortcuts())
		{
			return ShortcutPathResolver.resolveIncludeShortcuts(this.getIncludeShortcuts(), theMgr);
		}
		else
		{
			AbstractApplicationSettings appSetting = this.getApplicationSettings();
			
			if (!(appSetting instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.getOffice365BackupSrcShortCutPath] Wrong type of application settings for office365 type backup set.");
			
			Office365ExchangeOnlineSettings o365Settings = (Office365ExchangeOnlineSettings)appSetting;
			return ShortcutPathResolver.resolveExchangeSettings(o365Settings, theMgr);
		}
	}

	public void reviseSelectedUserGroupsPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		ExchangeOnlineManager user_mgr = theO365BackupSetMgr.getExchangeMgr().getOnlineManager();
		CloudEvent cloudEvent = user_mgr.getCloudEvent();
		
		// Collect the selected user paths, directly or through the selected user groups
		boolean bRootPathIncluded = false;
		Set<String> setUsersPath = new HashSet<String>();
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
			if (!"Ungrouped".equals(group) && user_mgr.findGroup(group) == null)
			{ // The user group does not exist
				cloudEvent.logError(new LogEventObject(cloudEvent, ObxMessages.MessageBundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", selPath)));
				continue;
			}
			
			setUsersPath.addAll(theO365BackupSetMgr.listUserPaths(group));
		}
		
		Set<String> setDeselPath = new HashSet<String>();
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
				cloudEvent.logError(new LogEventObject(cloudEvent, ObxMessages.MessageBundle.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", deselPath)));
				continue;
			}
			
			for(String path1 : theO365BackupSetMgr.listUserPaths(group))
			{
				if (!setUsersPath.contains(path1))
					setDeselPath.add(path1);
			}
		}
		
		Iterator<CloudNode> filteredIt = theO365BackupSetMgr.listNodes("Office 365/Users", null, null);
		try
		{
			while (filteredIt.hasNext())
			{
				CloudNode node = filteredIt.next();
				String path = node.getPath();
				boolean needSel = setUsersPath.remove(path);
				
				// Add the child only if the filter does not block it
				int status = this.calculateFilStatus(node);
				if (status == 1 || ((bRootPathIncluded == false) && (status != 0) && (needSel == false)) || setDeselPath.contains(path))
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

		// Append the remaining selected user paths
		setUsersPath.forEach(this::addSelectedSource);
	}

	public void reviseSelectedGroupsPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		try
		{
			if (theO365BackupSetMgr.isPersonalSiteEnabled())
				return;

			String methodName = "[BackupSet.reviseSelectedGroupsPath] ";
			
			try
			{
				this.reviseM365SelectedTopDataNodesPath(theO365BackupSetMgr, Office365BackupMgr.createGroupsNode(), "GROUPS");

				ExchangeOnlineManager em = theO365BackupSetMgr.getExchangeMgr().getOnlineManager();
				CloudEvent cloudEvent = em.getCloudEvent();

				// Keep a selected group only if at least one of its users is selected
				Set<String> selectedUsers = getChildrenSelectedSource("Office 365/Users", false, false).stream().map(FileUtil::getName).collect(Collectors.toSet());
				for (String selectedGroup : removeChildrenSelectedSource("Office 365/Groups", false))
				{
					String groupName = FileUtil.getName(selectedGroup);
					List<User> groupMembers = new ArrayList<>();
					groupMembers.addAll(em.getGroupMembers(groupName));
					groupMembers.addAll(em.getGroupOwners(groupName));
					if (groupMembers.stream().map(User::getUserPrincipalName).anyMatch(selectedUsers::contains))
					{
						addSelectedSource(selectedGroup);
						continue;
					}
					
					String errorMsg = ObxMessages.MessageBundle.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_GROUP", selectedGroup);
					cloudEvent.logWarning(new LogEventObject(cloudEvent, errorMsg));
				}
			}
			catch (Exception e) 
			{ 
				throw new Exception(methodName + e.getMessage(), e);
			}
		}
		catch (Throwable thrown)
		{ // Rethrow checked exceptions without declaring them
			throw rethrow$(thrown);
		}
	}
	
	public void reviseSelectedSiteCollectionsPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		if (theO365BackupSetMgr.isPersonalSiteEnabled())
			return;

		this.reviseM365SelectedTopDataNodesPath(theO365BackupSetMgr, Office365BackupMgr.createSiteCollectionsNode(), "SITE_COLLECTIONS");
	}

	public void reviseSelectedPublicFoldersPath(final Office365BackupMgr theO365BackupSetMgr)
	{
		if (theO365BackupSetMgr.isPersonalSiteEnabled())
			return;

		this.reviseM365SelectedTopDataNodesPath(theO365BackupSetMgr, Office365BackupMgr.createPublicFoldersNode(), "PUBLIC_FOLDERS");
	}

	private void reviseM365SelectedTopDataNodesPath(final Office365BackupMgr theO365BackupSetMgr, CloudNode theTopNode, String theFilterType)
	{
		String rootPath = theTopNode.getPath();

		// Collect the selected paths under the root node, apart from the root itself
		boolean bRootPathIncluded = false;
		Set<String> selectedPathSet = new HashSet<String>();
		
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
		for(String deSelPath : removeChildrenDeselectedSource(rootPath, false))
		{
			if (!selectedPathSet.contains(deSelPath))
				setDeselPath.add(deSelPath);
		}

		if (!bRootPathIncluded && selectedPathSet.isEmpty())
		{ // does not cover this object type
			List<M365Filter> m365FilterList = this.getM365FilterList();
			if (m365FilterList == null || m365FilterList.stream().noneMatch(filter -> filter.isInclude() && StringUtil.isEqual(filter.getTargetType(), theFilterType)))
				return;
		}

		Iterator<CloudNode> filteredIt;
		if ("Office 365/Site Collections".equals(rootPath))
		{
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

		selectedPathSet.forEach(this::addSelectedSource);
	}

	public static String getOffice365MigrationPath(String path)
	{
		if (path == null || "".equals(path))
			return path;

		final String OFFICE_365_PATH = "Office 365";

		if (OFFICE_365_PATH.equals(path) || path.startsWith(OFFICE_365_PATH + "/"))
			return path;

		String[] paths = StringUtil.split(path, "/");
		if (paths.length == 1)
		{ // i.e. "/Office 365 Exchange Online" or "/Office 365 Exchange Online/"
			return OFFICE_365_PATH;
		}

		List<String> lstPathComponent = new ArrayList<String>();
		lstPathComponent.add(OFFICE_365_PATH);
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
		return !this.isOffice365PathFormatOutdated(false);
	}
	
	public boolean isOffice365PathFormatOutdated(final boolean includeOneNote)
	{
		String type = this.getType();

		if (!"Office 365 Exchange Online".equals(type))
			return false;

		Object theAppSetting = this.getApplicationSettings();
		if (!(theAppSetting instanceof Office365ExchangeOnlineSettings))
			throw new RuntimeException("[BackupSet.isOffice365PathFormatOutdated] applicationSettings is not instance of Office365ExchangeOnlineSettings for backup set '" + this.getName() + " (" + this.getID() + ")'");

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

	@JsonIgnore
	public String getBackupSeparator()
	{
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
		return isPreemptedBackupSetID(this.getID());
	}
}
