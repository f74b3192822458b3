/*
 * Holds two fixed directory filters for Google Workspace backups, one for users and one for shared
 * drives, each pairing a display path with an id.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.IFilterable;

/**
 * Paths are rooted at "Google Workspace", the same root used by
 * GoogleWorkspaceGroup.getDirectoryPath.
 */
public class GoogleWorkspaceDirectories extends NodeBase<FileEntry> implements com.ixdaria.obx.core.backup.googleworkspace.GwsCloudBackupMgr
{
    private static final IFilterable usersDirectory = new Filterable$BasicDirectory("Google Workspace/Users", "USERS");
    /**
     * The id "SHARED_DRIVES" is a string literal, not taken from an enum.
     */
    private static final IFilterable sharedDrivesDirectory = new Filterable$BasicDirectory("Google Workspace/Shared Drives", "SHARED_DRIVES");
}
