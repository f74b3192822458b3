/*
 * Tracks an Office 365 backup set's selection in four categories keyed "Users", "Groups", "Site
 * Collections" and "Public Folders", with counts kept by the ItemCounter base. load stores the set
 * and runs the four select methods in turn. The setters put item lists under the same keys, and
 * the Total, Count and Size getters read them back. Users differ from the rest: when
 * skipExcludedUsers is on, both counting and storing pass a predicate that drops excluded users,
 * so the flag should be set before load or setSelectedUsers.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.SimpleFileEntry;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.Office365BackupItem;
import com.ixdaria.obx.core.backup.office365.Office365UserNode;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.List;

public class Office365BackupSource extends ItemCounter<Office365BackupItem> implements Constant, IOffice365Constants
{
	/**
	 * Fixed entries passed to backupSet.isSelected, named after the Office365DummyFolder
	 * constants; static, so shared by every instance.
	 */
	private static final FileEntry2 usersFolder = new SimpleFileEntry("Office 365/Users", Office365DummyFolder.USERS.name());
	private static final FileEntry2 groupsFolder = new SimpleFileEntry("Office 365/Groups", Office365DummyFolder.GROUPS.name());
	private static final FileEntry2 siteCollectionsFolder = new SimpleFileEntry("Office 365/Site Collections", Office365DummyFolder.SITE_COLLECTIONS.name());
	private static final FileEntry2 publicFoldersFolder = new SimpleFileEntry("Office 365/Public Folders", Office365DummyFolder.PUBLIC_FOLDER_STORE.name());

	/**
	 * Off by default; read by the user predicates in selectUsers and setSelectedUsers.
	 */
	private boolean skipExcludedUsers;

	public Office365BackupSource(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	public void load(BackupSet bset)
	{
		// A null set keeps the backupSet already held.
		if (bset == null)
			return;

		this.backupSet = bset;

		selectUsers(bset);
		selectGroups(bset);
		selectSiteCollections(bset);
		selectPublicFolders(bset);
	}

	public void setSkipExcludedUsers(boolean skipExcludedUsers)
	{
		this.skipExcludedUsers = skipExcludedUsers;
	}

	/**
	 * Worked cases: with the flag off, every item is counted. With it on, a non-excluded
	 * Office365UserNode is counted, an excluded one is not, and an item of any other type is not
	 * either, because the instanceof test fails. The lambda reads the field each time it runs, not
	 * when it is created.
	 */
	public void selectUsers(BackupSet backupSet)
	{
		// when skipping, only users that are not excluded are counted
		countSelectedMatching(backupSet, "Users",
			item -> !skipExcludedUsers
				|| (item instanceof Office365UserNode && !(((Office365UserNode) item).isExcluded())));
	}

	public void selectGroups(BackupSet backupSet)
	{
		countSelected(backupSet, "Groups");
	}

	public void selectSiteCollections(BackupSet backupSet)
	{
		countSelected(backupSet, "Site Collections");
	}

	public void selectPublicFolders(BackupSet backupSet)
	{
		countSelected(backupSet, "Public Folders");
	}

	/**
	 * Returns true at the first selected source path with the prefix and false for an empty list;
	 * it needs a non-null backupSet.
	 */
	private boolean hasSelectedSourceWithPrefix(String prefix)
	{
		for (SelectedSource src : backupSet.getSelectedSourceKeyList())
		{
			if (src.getPath().startsWith(prefix))
				return true;
		}
		return false;
	}

	public boolean hasUsers()                        { return isUsersSelected(); }

	/**
	 * Meant to match Office365GroupSource keys, which are this prefix followed by a slash and the
	 * group name.
	 */
	public boolean hasUserGroups()                   { return hasSelectedSourceWithPrefix("Office 365/Users (Group)"); }

	public boolean isUsersSelected()                 { return backupSet.isSelected(usersFolder); }

	public boolean hasGroups()                       { return isGroupsSelected(); }

	public boolean isGroupsSelected()                { return backupSet.isSelected(groupsFolder); }

	public boolean hasSiteCollections()              { return isSiteCollectionsSelected(); }

	public boolean isSiteCollectionsSelected()       { return backupSet.isSelected(siteCollectionsFolder); }

	public boolean hasPublicFolders()                { return isPublicFoldersSelected(); }

	public boolean isPublicFoldersSelected()         { return backupSet.isSelected(publicFoldersFolder); }

	/**
	 * Total returns Size, Size is getSelectedCount, and Count is getSize; every category below
	 * uses the same three-way split.
	 */
	public long getUsersTotal()                             { return getUsersSize(); }
	public long getUsersCount()                             { return getSize("Users"); }
	public long getUsersSize()                              { return getSelectedCount("Users"); }

	/**
	 * Uses the same predicate as selectUsers, so with the flag on, excluded users are left out of
	 * the stored "Users" list; the group list goes to setGroups, not under a key.
	 */
	public void setSelectedUsers(List<Office365UserNode> userNodeList,
		List<Office365GroupSource> office365GroupList,
		List<Office365UserNode> modifiedExclusionList)
	{
		putItemsMatching("Users", userNodeList,
			item -> !skipExcludedUsers
				|| (item instanceof Office365UserNode && !(((Office365UserNode) item).isExcluded())));
		setGroups(office365GroupList);
	}

	public long getGroupsTotal()                            { return getGroupsSize(); }
	public long getGroupsCount()                            { return getSize("Groups"); }
	public long getGroupsSize()                             { return getSelectedCount("Groups"); }

	/**
	 * Puts the list under "Groups" through putItems, separate from the setGroups call that
	 * setSelectedUsers makes.
	 */
	public void setGroups2(List<? extends Office365BackupItem> list)
	{
		putItems("Groups", list);
	}

	public long getSiteCollectionsTotal()                   { return getSiteCollectionsSize(); }
	public long getSiteCollectionsCount()                   { return getSize("Site Collections"); }
	public long getSiteCollectionsSize()                    { return getSelectedCount("Site Collections"); }

	public void setSiteCollections(List<? extends Office365BackupItem> list)
	{
		putItems("Site Collections", list);
	}

	public long getPublicFoldersTotal()                     { return getPublicFoldersSize(); }
	public long getPublicFoldersCount()                     { return getSize("Public Folders"); }
	public long getPublicFoldersSize()                      { return getSelectedCount("Public Folders"); }

	public void setPublicFolders(List<? extends Office365BackupItem> list)
	{
		putItems("Public Folders", list);
	}
}
