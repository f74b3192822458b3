package com.ixdaria.backup.cmd;

import java.util.ArrayList;

/**
 * Fixed root paths of a Google Workspace backup, listed in the order they are added.
 */
class GoogleWorkspaceRootPaths extends ArrayList<String>
{
	GoogleWorkspaceRootPaths()
	{
		// List of root level paths for Google Workspace Backup
		add("Google Workspace");
		add("Google Workspace/Users");
		add("Google Workspace/Shared Drives");
	}
}
