package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

/**
 * The Microsoft 365 source shortcuts of a server-run (OBM) backup set from 9.2 on: the users, with
 * the services backed up for each (Outlook, Outlook archive, OneDrive, personal site, Teams chat),
 * the groups, with theirs (group mail, group site, Teams channel), the SharePoint sites and the
 * public folders; for users, groups, sites and public folders whether all of them are backed up
 * and how many are selected. EditUser fills it from the set's shortcut settings and selected
 * sources, EditSource writes it back, MS365SourceExplorer keeps a copy of it. In no file: written
 * with the members those callers and editSourceShortcutTop.jsp use, in the form of
 * EditSourceBean$BackupSourceBean (mode "edit", the OFFICE365_SHORTCUT page's applied module).
 */
public class EditSourceBean$Office365SourceShortcutBeanOBM extends EditSourceBean$SourceShortcutBean
{
	private boolean userOutlook;
	private boolean userOutlookArchive;
	private boolean userOneDrive;
	private boolean userPersonalSite;
	private boolean userTeamsChat;
	private boolean allUsers;
	private boolean groups;
	private boolean groupMail;
	private boolean groupSite;
	private boolean groupTeamsChannel;
	private boolean allGroups;
	private boolean sharePointSites;
	private boolean allSharePointSites;
	private boolean publicFolders;
	private boolean allPublicFolders;
	private long usersCount;
	private long groupsCount;
	private long sharePointSitesCount;
	private long publicFoldersCount;

	public EditSourceBean$Office365SourceShortcutBeanOBM()
	{
		// The users and groups items show their services as child check boxes.
		super(true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.OFFICE365_SHORTCUT.getName()));
	}

	/**
	 * EditSourceBean's default for the converted shortcuts: every service and "all" check box set
	 * to aChecked (the one caller passes true; plainest reading of the flag); counts stay 0.
	 */
	public EditSourceBean$Office365SourceShortcutBeanOBM(boolean aChecked)
	{
		this();
		userOutlook = aChecked;
		userOutlookArchive = aChecked;
		userOneDrive = aChecked;
		userPersonalSite = aChecked;
		userTeamsChat = aChecked;
		allUsers = aChecked;
		groups = aChecked;
		groupMail = aChecked;
		groupSite = aChecked;
		groupTeamsChannel = aChecked;
		allGroups = aChecked;
		sharePointSites = aChecked;
		allSharePointSites = aChecked;
		publicFolders = aChecked;
		allPublicFolders = aChecked;
	}

	public boolean isUserOutlook()
	{
		return userOutlook;
	}

	public void setUserOutlook(boolean userOutlook)
	{
		this.userOutlook = userOutlook;
	}

	public boolean isUserOutlookArchive()
	{
		return userOutlookArchive;
	}

	public void setUserOutlookArchive(boolean userOutlookArchive)
	{
		this.userOutlookArchive = userOutlookArchive;
	}

	public boolean isUserOneDrive()
	{
		return userOneDrive;
	}

	public void setUserOneDrive(boolean userOneDrive)
	{
		this.userOneDrive = userOneDrive;
	}

	public boolean isUserPersonalSite()
	{
		return userPersonalSite;
	}

	public void setUserPersonalSite(boolean userPersonalSite)
	{
		this.userPersonalSite = userPersonalSite;
	}

	public boolean isUserTeamsChat()
	{
		return userTeamsChat;
	}

	public void setUserTeamsChat(boolean userTeamsChat)
	{
		this.userTeamsChat = userTeamsChat;
	}

	public boolean isAllUsers()
	{
		return allUsers;
	}

	public void setAllUsers(boolean allUsers)
	{
		this.allUsers = allUsers;
	}

	public boolean isGroups()
	{
		return groups;
	}

	public void setGroups(boolean groups)
	{
		this.groups = groups;
	}

	public boolean isGroupMail()
	{
		return groupMail;
	}

	public void setGroupMail(boolean groupMail)
	{
		this.groupMail = groupMail;
	}

	public boolean isGroupSite()
	{
		return groupSite;
	}

	public void setGroupSite(boolean groupSite)
	{
		this.groupSite = groupSite;
	}

	public boolean isGroupTeamsChannel()
	{
		return groupTeamsChannel;
	}

	public void setGroupTeamsChannel(boolean groupTeamsChannel)
	{
		this.groupTeamsChannel = groupTeamsChannel;
	}

	public boolean isAllGroups()
	{
		return allGroups;
	}

	public void setAllGroups(boolean allGroups)
	{
		this.allGroups = allGroups;
	}

	public boolean isSharePointSites()
	{
		return sharePointSites;
	}

	public void setSharePointSites(boolean sharePointSites)
	{
		this.sharePointSites = sharePointSites;
	}

	public boolean isAllSharePointSites()
	{
		return allSharePointSites;
	}

	public void setAllSharePointSites(boolean allSharePointSites)
	{
		this.allSharePointSites = allSharePointSites;
	}

	public boolean isPublicFolders()
	{
		return publicFolders;
	}

	public void setPublicFolders(boolean publicFolders)
	{
		this.publicFolders = publicFolders;
	}

	public boolean isAllPublicFolders()
	{
		return allPublicFolders;
	}

	public void setAllPublicFolders(boolean allPublicFolders)
	{
		this.allPublicFolders = allPublicFolders;
	}

	public long getUsersCount()
	{
		return usersCount;
	}

	public void setUsersCount(long usersCount)
	{
		this.usersCount = usersCount;
	}

	public long getGroupsCount()
	{
		return groupsCount;
	}

	public void setGroupsCount(long groupsCount)
	{
		this.groupsCount = groupsCount;
	}

	public long getSharePointSitesCount()
	{
		return sharePointSitesCount;
	}

	public void setSharePointSitesCount(long sharePointSitesCount)
	{
		this.sharePointSitesCount = sharePointSitesCount;
	}

	public long getPublicFoldersCount()
	{
		return publicFoldersCount;
	}

	public void setPublicFoldersCount(long publicFoldersCount)
	{
		this.publicFoldersCount = publicFoldersCount;
	}

	@Override
	public EditSourceBean$Office365SourceShortcutBeanOBM clone()
	{
		return clone(new EditSourceBean$Office365SourceShortcutBeanOBM());
	}

	@Override
	public EditSourceBean$Office365SourceShortcutBeanOBM clone(EditSourceBean$AbstractSettingsBean aCloneToBean)
	{
		// A null target falls back to a freshly constructed bean.
		if (aCloneToBean == null)
		{
			return clone();
		}
		if (!(aCloneToBean instanceof EditSourceBean$Office365SourceShortcutBeanOBM))
		{
			throw new IllegalArgumentException("[Office365SourceShortcutBeanOBM.clone] Invalid type. Office365SourceShortcutBeanOBM object is required.");
		}
		EditSourceBean$Office365SourceShortcutBeanOBM target = (EditSourceBean$Office365SourceShortcutBeanOBM) super.clone(aCloneToBean);
		target.setUserOutlook(isUserOutlook());
		target.setUserOutlookArchive(isUserOutlookArchive());
		target.setUserOneDrive(isUserOneDrive());
		target.setUserPersonalSite(isUserPersonalSite());
		target.setUserTeamsChat(isUserTeamsChat());
		target.setAllUsers(isAllUsers());
		target.setGroups(isGroups());
		target.setGroupMail(isGroupMail());
		target.setGroupSite(isGroupSite());
		target.setGroupTeamsChannel(isGroupTeamsChannel());
		target.setAllGroups(isAllGroups());
		target.setSharePointSites(isSharePointSites());
		target.setAllSharePointSites(isAllSharePointSites());
		target.setPublicFolders(isPublicFolders());
		target.setAllPublicFolders(isAllPublicFolders());
		target.setUsersCount(getUsersCount());
		target.setGroupsCount(getGroupsCount());
		target.setSharePointSitesCount(getSharePointSitesCount());
		target.setPublicFoldersCount(getPublicFoldersCount());
		return target;
	}
}
