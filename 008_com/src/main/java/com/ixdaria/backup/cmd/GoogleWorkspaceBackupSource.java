/*
 * Tracks which Google Workspace sources a backup set selects, under two category keys, "Users" and
 * "Shared Drives", using the ItemCounter base. load stores the set and counts each category. The
 * setters fill item lists under the same keys, and the getters read totals back. Folder selection
 * is tested against two fixed entries. Group selection is found by scanning the set's selected
 * source paths for the prefix that GoogleWorkspaceGroupSource keys start with.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.SimpleFileEntry;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupApi;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.List;

public class GoogleWorkspaceBackupSource extends ItemCounter<GoogleWorkspaceBackupItem> implements GoogleWorkspaceBackupApi
{
    /**
     * Fixed entries passed to backupSet.isSelected; being static, every instance tests the same
     * two paths.
     */
    private static final FileEntry2 usersFolder = new SimpleFileEntry("Google Workspace/Users", "USERS");
    private static final FileEntry2 sharedDrivesFolder = new SimpleFileEntry("Google Workspace/Shared Drives", "SHARED_DRIVES");

	public GoogleWorkspaceBackupSource(BackupSet backupSet)
	{
		super(backupSet);
	}

	@Override
	public void load(BackupSet bset)
	{
		// A null set leaves the backupSet already held and its counts untouched.
		if (bset == null)
			return;

		this.backupSet = bset;

        selectUsers(bset);
        selectSharedDrives(bset);
	}

	public void selectUsers(BackupSet backupSet)
	{
        countSelected(backupSet, "Users");
	}

	public void selectSharedDrives(BackupSet backupSet)
	{
        countSelected(backupSet, "Shared Drives");
	}

	/**
	 * Linear scan that returns true at the first selected path with the group prefix and false for
	 * an empty list; it dereferences backupSet, so a set must already be held.
	 */
	private boolean hasUserGroupSource()
    {
        for (SelectedSource src : backupSet.getSelectedSourceKeyList())
        {
            if (src.getPath().startsWith("Google Workspace/Users (Group)"))
                return true;
        }
        return false;
    }

	public boolean hasUsers()                        { return isUsersSelected(); }

	public boolean hasUserGroups()                   { return hasUserGroupSource(); }

	public boolean isUsersSelected()            	 { return backupSet.isSelected(usersFolder); }

    public boolean hasSharedDrives()                 { return isSharedDrivesSelected(); }

	public boolean isSharedDrivesSelected()            { return backupSet.isSelected(sharedDrivesFolder); }	

	/**
	 * getUsersSize and getUsersBytes both end in getSelectedCount("Users"), while getUsersCount
	 * asks getSize; the shared-drive getters follow the same split.
	 */
	public long getUsersSize()                      { return getUsersBytes(); }

	public long getUsersCount()                     { return getSize("Users"); }

	public long getUsersBytes()                     { return getSelectedCount("Users"); }

    /**
     * Users go under the "Users" key through putItems; groups are not put there but handed to
     * setGroups.
     */
    public void setUsersAndGroups(List<GoogleWorkspaceBackupItem> users, List<GoogleWorkspaceGroupSource> groups)
    {
        putItems("Users", users);
        setGroups(groups);
    }

    public long getSharedDrivesSize()                { return getSharedDrivesBytes(); }

    public long getSharedDrivesCount()               { return getSize("Shared Drives"); }

    public long getSharedDrivesBytes()               { return getSelectedCount("Shared Drives"); }

    public void setSharedDrives(List<GoogleWorkspaceBackupItem> files)
    {
        putItems("Shared Drives", files);
    }
}
